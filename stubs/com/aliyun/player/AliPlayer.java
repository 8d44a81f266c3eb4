// Stand-in for the Aliyun AliPlayer (not served): decodes nothing; takes the source and reports, on the main
// thread as the real player does, states (1 initialized, 2 prepared, 3 started, 4 paused, 5 stopped, 7 error),
// prepared, rendering start and seek complete to the listeners set. A stream has no end, so it never completes.
package com.aliyun.player;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.SurfaceHolder;

import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.source.UrlSource;

public class AliPlayer {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private PlayerConfig config = new PlayerConfig();
    private UrlSource source;
    private int state;
    private boolean prepared;
    private IPlayer.OnErrorListener onError;
    private IPlayer.OnPreparedListener onPrepared;
    private IPlayer.OnRenderingStartListener onRenderingStart;
    private IPlayer.OnSeekCompleteListener onSeekComplete;
    private IPlayer.OnStateChangedListener onStateChanged;

    private void state(int s) {
        state = s;
        if (onStateChanged != null) onStateChanged.onStateChanged(s);
    }

    public void setDataSource(UrlSource source) {
        this.source = source;
        prepared = false;
        state(1);
    }

    public void prepare() {
        final boolean ok = source != null && !TextUtils.isEmpty(source.getUri());
        prepared = ok;
        handler.post(() -> {
            if (!ok) {
                state(7);
                if (onError != null) onError.onError(new ErrorInfo());
                return;
            }
            state(2);
            if (onPrepared != null) onPrepared.onPrepared();
        });
    }

    public void start() {
        handler.post(() -> {
            if (!prepared || state == 3) return;
            state(3);
            if (onRenderingStart != null) onRenderingStart.onRenderingStart();
        });
    }

    public void pause() {
        if (state == 3) state(4);
    }

    public void stop() {
        prepared = false;
        handler.removeCallbacksAndMessages(null);
        state(5);
    }

    public void release() {
        prepared = false;
        handler.removeCallbacksAndMessages(null);
        onStateChanged = null;
    }

    public void seekTo(long position) {
        handler.post(() -> {
            if (onSeekComplete != null) onSeekComplete.onSeekComplete();
        });
    }

    public PlayerConfig getConfig() {
        return config;
    }

    public void setConfig(PlayerConfig config) {
        this.config = config;
    }

    /**
     * setScaleMode, setLoop, setMute, setDisplay and redraw ignore their arguments here, while
     * Aliyun's player applies them to scaling, looping, sound and the surface it draws on.
     */
    public void setScaleMode(IPlayer.ScaleMode mode) {
    }

    public void setLoop(boolean loop) {
    }

    public void setMute(boolean mute) {
    }

    public void setDisplay(SurfaceHolder holder) {
    }

    public void redraw() {
    }

    public void setOnCompletionListener(IPlayer.OnCompletionListener l) {
    }

    public void setOnErrorListener(IPlayer.OnErrorListener l) {
        onError = l;
    }

    public void setOnPreparedListener(IPlayer.OnPreparedListener l) {
        onPrepared = l;
    }

    public void setOnRenderingStartListener(IPlayer.OnRenderingStartListener l) {
        onRenderingStart = l;
    }

    public void setOnSeekCompleteListener(IPlayer.OnSeekCompleteListener l) {
        onSeekComplete = l;
    }

    public void setOnStateChangedListener(IPlayer.OnStateChangedListener l) {
        onStateChanged = l;
    }

    /**
     * These six listener setters drop the listener, so those events never arrive here, unlike
     * Aliyun's player, which reports them during playback.
     */
    public void setOnVideoSizeChangedListener(IPlayer.OnVideoSizeChangedListener l) {
    }

    public void setOnInfoListener(IPlayer.OnInfoListener l) {
    }

    public void setOnLoadingStatusListener(IPlayer.OnLoadingStatusListener l) {
    }

    public void setOnSubtitleDisplayListener(IPlayer.OnSubtitleDisplayListener l) {
    }

    public void setOnTrackChangedListener(IPlayer.OnTrackChangedListener l) {
    }

    public void setOnSnapShotListener(IPlayer.OnSnapShotListener l) {
    }
}
