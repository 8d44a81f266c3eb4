/*
 * Extends JzvdStd to stay inline: init hides the fullscreen button and gotoFullscreen does
 * nothing. onStateAutoComplete runs the library's completion handling first and then calls the
 * optional listener, which is set through setCompleteListence.
 */
package com.velnetro.common_base.utils;

import android.content.Context;
import android.util.AttributeSet;

import cn.jzvd.JzvdStd;

/**
 * Video player that stays in its place (no full screen) and tells an optional listener when playback completes.
 */
public class MyJzvdStdNoFull extends JzvdStd {
    private CompletePlay completePlay;

    public MyJzvdStdNoFull(Context context) {
        super(context);
    }

    public MyJzvdStdNoFull(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void init(Context context) {
        super.init(context);
        fullscreenButton.setVisibility(GONE);
    }

    /**
     * Left empty, so any route into full screen has no effect.
     */
    @Override
    public void gotoFullscreen() {
    }

    @Override
    public void onStateAutoComplete() {
        super.onStateAutoComplete();
        if (completePlay != null) completePlay.playComplete();
    }

    public interface CompletePlay {
        void playComplete();
    }

    public void setCompleteListence(CompletePlay completePlay) {
        this.completePlay = completePlay;
    }
}
