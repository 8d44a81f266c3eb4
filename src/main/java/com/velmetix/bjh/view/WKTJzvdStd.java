package com.velmetix.bjh.view;

import android.content.Context;
import android.util.AttributeSet;

import cn.jzvd.JzvdStd;

/**
 * Player of the short-lesson videos: tells when a video starts playing and when it has played to
 * its end.
 */
public class WKTJzvdStd extends JzvdStd {

    private CompletePlay completePlay;

    public WKTJzvdStd(Context context) {
        super(context);
    }

    public WKTJzvdStd(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface CompletePlay {
        void playComplete();

        void videoPlaying();
    }

    public void setCompleteListeren(CompletePlay completePlay) {
        this.completePlay = completePlay;
    }

    @Override
    public void onStatePlaying() {
        super.onStatePlaying();
        if (completePlay != null) completePlay.videoPlaying();
    }

    @Override
    public void onStateAutoComplete() {
        super.onStateAutoComplete();
        if (completePlay != null) completePlay.playComplete();
    }
}
