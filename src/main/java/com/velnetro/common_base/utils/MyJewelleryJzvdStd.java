/*
 * Extends the JzvdStd video player so the start button keeps a fixed play icon through state and
 * UI changes. It hides the top bar and turns on progress saving. It also reports playback start
 * and natural completion to an optional CompletePlay listener. Fullscreen moves this view into the
 * activity's decor view and sets the music stream volume to 4, leaving fullscreen sets it to 0,
 * and preparing sets it according to the current screen mode.
 */
package com.velnetro.common_base.utils;

import android.content.Context;
import android.media.AudioManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.jzvd.JZUtils;
import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.velnetro.common_base.R;

public class MyJewelleryJzvdStd extends JzvdStd {

    private CompletePlay completePlay;
    public MyJewelleryJzvdStd(Context context) {
        super(context);
    }

    public MyJewelleryJzvdStd(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void init(Context context) {
        super.init(context);
        this.startButton.setImageResource(R.drawable.ic_play_live_video);
        this.topContainer.setVisibility(GONE);
        // SAVE_PROGRESS is a static field on Jzvd, so setting it here applies to every player in
        // the process, not only this one.
        Jzvd.SAVE_PROGRESS=true;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        v.getId();
    }

    @Override
    public void gotoFullscreen() {
        gotoFullscreenTime = System.currentTimeMillis();
        ViewGroup vg = (ViewGroup) getParent();
        jzvdContext = vg.getContext();
        // The layout params, child index and size are captured while the view is still attached,
        // because removeView below detaches it and the old slot can no longer be read from the
        // parent.
        blockLayoutParams = this.getLayoutParams();
        blockIndex = vg.indexOfChild(this);
        blockWidth = this.getWidth();
        blockHeight = this.getHeight();
        vg.removeView(this);
        cloneAJzvd(vg);
        // The original parent is pushed onto the shared CONTAINER_LIST after cloneAJzvd has been
        // given it, so the list records where this view came from.
        CONTAINER_LIST.add(vg);
        // The activity is found from the original parent's context, and adding this view to the
        // decor view with MATCH_PARENT on both axes makes it cover the whole window.
        final ViewGroup vp = (ViewGroup) (JZUtils.scanForActivity(jzvdContext)).getWindow().getDecorView();
        final FrameLayout.LayoutParams fullLayout = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        vp.addView(this, fullLayout);
        setScreenFullscreen();
        JZUtils.hideStatusBar(jzvdContext);
        JZUtils.setRequestedOrientation(jzvdContext, NORMAL_ORIENTATION);
        JZUtils.hideSystemUI(jzvdContext);
        mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 4, 0);
        // 第一个参数为音乐流，第二个为音量，第三个是标志位，定义为0即可。
    }

    @Override
    public void gotoNormalScreen() {
        super.gotoNormalScreen();
        mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
    }

    @Override
    public void setUp(String url, String title, int screen) {
        super.setUp(url, title, screen);
        this.startButton.setImageResource(R.drawable.ic_play_live_video);
    }

    @Override
    public int getLayoutId() {
        return R.layout.jz_layout_std_list;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return super.onTouch(v, event);
    }

    @Override
    public void startVideo() {
        // A null or empty current URL returns before playback starts and before the listener is
        // told. getCurrentUrl is cast to String, so a non-String value throws ClassCastException.
        if (TextUtils.isEmpty((String) jzDataSource.getCurrentUrl())) return;
        super.startVideo();
        // The listener runs only after super.startVideo has returned, so playback setup comes
        // first.
        if (completePlay != null) {
            completePlay.StartPlay();
        }
    }

    @Override
    public void onStateNormal() {
        super.onStateNormal();
        this.startButton.setImageResource(R.drawable.ic_play_live_video);
    }

    @Override
    public void onStatePreparing() {
        super.onStatePreparing();

        // The volume depends on the screen mode: fullscreen gets a nonzero index, and inline
        // playback gets 0.
        if (screen == SCREEN_FULLSCREEN) {
            mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 100, 0);
        } else {
            mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
        }
    }

    @Override
    public void onStatePlaying() {
        super.onStatePlaying();
    }

    @Override
    public void onStatePause() {
        super.onStatePause();
        this.startButton.setImageResource(R.drawable.ic_play_live_video);
    }

    @Override
    public void onStateError() {
        super.onStateError();
    }

    @Override
    public void onStateAutoComplete() {
        super.onStateAutoComplete();
        // The completion callback fires before the icon is reset, so the listener runs while the
        // base completion state is already applied.
        if (completePlay != null) {
            completePlay.CompleteStart();
        }
        this.startButton.setImageResource(R.drawable.ic_play_live_video);
    }

    @Override
    public void changeUiToNormal() {
        super.changeUiToNormal();
    }

    @Override
    public void changeUiToPreparing() {
        super.changeUiToPreparing();
    }

    @Override
    public void changeUiToPlayingShow() {
        super.changeUiToPlayingShow();
    }

    @Override
    public void changeUiToPlayingClear() {
        super.changeUiToPlayingClear();
    }

    @Override
    public void changeUiToPauseShow() {
        super.changeUiToPauseShow();
    }

    @Override
    public void changeUiToPauseClear() {
        super.changeUiToPauseClear();
    }

    @Override
    public void changeUiToComplete() {
        super.changeUiToComplete();
        this.startButton.setImageResource(R.drawable.ic_play_live_video);
        // Hiding the replay text leaves the reset start button as the only visible control once
        // playback completes.
        this.replayTextView.setVisibility(GONE);
    }

    @Override
    public void changeUiToError() {
        super.changeUiToError();
    }

    @Override
    public void onInfo(int what, int extra) {
        super.onInfo(what, extra);
    }

    @Override
    public void onError(int what, int extra) {
        super.onError(what, extra);
    }

    public interface CompletePlay {

        //开始
        void StartPlay();

        //播放完成
        void CompleteStart();
    }

    /**
     * Each call replaces any earlier listener, and passing null stops both callbacks, since each
     * call site checks for null first.
     */
    public void setCompleteListeren(CompletePlay listener) {

        completePlay = listener;
    }
}
