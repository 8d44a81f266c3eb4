/*
 * Extends JzvdStd for list rows. startVideo refuses to start without a data source or with an
 * empty current URL, and after a start and after completion it calls the optional CompletePlay
 * listener. AutoPlayUtils uses that listener to hide and show the row's cover.
 */
package com.velnetro.common_base.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import cn.jzvd.JzvdStd;

/**
 * List item video player that tells an optional CompletePlay listener when playback starts and when it completes.
 */
public class MyListJzvdStd extends JzvdStd {
    private CompletePlay completePlay;

    public MyListJzvdStd(Context context) {
        super(context);
    }

    public MyListJzvdStd(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void startVideo() {
        // The guard means StartPlay fires only after a start has actually begun, never for a row
        // without a URL.
        if (jzDataSource == null || TextUtils.isEmpty((String) jzDataSource.getCurrentUrl())) return;
        super.startVideo();
        if (completePlay != null) completePlay.StartPlay();
    }

    @Override
    public void onStateAutoComplete() {
        super.onStateAutoComplete();
        // The listener runs after the superclass has handled completion.
        if (completePlay != null) completePlay.CompleteStart();
    }

    public interface CompletePlay {
        //开始
        void StartPlay();

        //播放完成
        void CompleteStart();
    }

    public void setCompleteListeren(CompletePlay completePlay) {
        this.completePlay = completePlay;
    }
}
