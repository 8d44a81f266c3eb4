package com.velmetix.bjh.view;

import android.content.Context;
import android.util.AttributeSet;

import cn.jzvd.JzvdStd;

/**
 * Replay player of a recorded live: reports each new second of playback (the replayed chat follows
 * it), taps on the picture and the end of the video; its control bar can be faded with the screen.
 */
public class MyReviewJzvdStd extends JzvdStd {

    private VisableClick visableClick;
    private long lastSecond = -1;

    public MyReviewJzvdStd(Context context) {
        super(context);
    }

    public MyReviewJzvdStd(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface VisableClick {
        void visableClick();

        void timerChat(long currLiveTime);

        void videoComplete();
    }

    public void setVisableListeren(VisableClick visableClick) {
        this.visableClick = visableClick;
    }

    public void seekTo(long position) {
        if (mediaInterface != null && (state == STATE_PLAYING || state == STATE_PAUSE)) {
            mediaInterface.seekTo(position);
        }
    }

    public void setBottomAlpha(float alpha) {
        if (bottomContainer != null) bottomContainer.setAlpha(alpha);
        if (bottomProgressBar != null) bottomProgressBar.setAlpha(alpha);
    }

    @Override
    public void onProgress(int progress, long position, long duration) {
        super.onProgress(progress, position, duration);
        long second = position / 1000;
        if (second != lastSecond) {
            lastSecond = second;
            if (visableClick != null) visableClick.timerChat(second);
        }
    }

    @Override
    public void onClickUiToggle() {
        super.onClickUiToggle();
        if (visableClick != null) visableClick.visableClick();
    }

    @Override
    public void onStateAutoComplete() {
        super.onStateAutoComplete();
        lastSecond = -1;
        if (visableClick != null) visableClick.videoComplete();
    }
}
