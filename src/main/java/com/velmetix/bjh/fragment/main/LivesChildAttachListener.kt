/*
 * Releases the shared video player when a list row scrolls off screen, but only when that row's
 * player holds the URL now playing. Full-screen playback is left running even after its row has
 * gone.
 */
package com.velmetix.bjh.fragment.main

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import cn.tallatra.bjhpm.R
import cn.jzvd.Jzvd

/**
 * 滑出的项若为当前正在播放且非全屏的视频，则立刻释放
 */
class LivesChildAttachListener : RecyclerView.OnChildAttachStateChangeListener {
    override fun onChildViewAttachedToWindow(view: View) {
    }

    override fun onChildViewDetachedFromWindow(view: View) {
        val jzvd = view.findViewById<Jzvd>(R.id.jz_video)
        if (jzvd != null) {
            if (Jzvd.CURRENT_JZVD != null) {
                if (jzvd.jzDataSource.containsTheUrl(Jzvd.CURRENT_JZVD.jzDataSource.currentUrl)) {
                    if (Jzvd.CURRENT_JZVD != null && Jzvd.CURRENT_JZVD.screen != Jzvd.SCREEN_FULLSCREEN) {
                        Jzvd.releaseAllVideos()
                    }
                }
            }
        }
    }
}
