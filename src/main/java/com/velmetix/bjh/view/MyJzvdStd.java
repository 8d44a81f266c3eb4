/*
 * Extends JzvdStd's state callbacks: each hook first lets the player run its own handling, then
 * calls the matching listener if one is set.
 */
package com.velmetix.bjh.view;

import android.content.Context;
import android.util.AttributeSet;

import cn.jzvd.JzvdStd;

/** Video player that tells when playing starts and when a video has played to its end. */
public class MyJzvdStd extends JzvdStd {
    private CompletePlay completePlay;
    private StartPlay startPlay;

    public MyJzvdStd(Context context) {
        super(context);
    }

    public MyJzvdStd(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCompleteListence(CompletePlay completePlay) {
        this.completePlay = completePlay;
    }

    public void setStartListeren(StartPlay startPlay) {
        this.startPlay = startPlay;
    }

    @Override
    public void onStatePlaying() {
        super.onStatePlaying();
        // Runs each time the player switches to the playing state, so a resume after a pause also
        // reports a start.
        if (startPlay != null) startPlay.playStart();
    }

    @Override
    public void onStateAutoComplete() {
        super.onStateAutoComplete();
        // Reached when playback runs to the end by itself.
        if (completePlay != null) completePlay.playComplete();
    }

    public interface CompletePlay {
        void playComplete();
    }

    public interface StartPlay {
        void playStart();
    }
}
