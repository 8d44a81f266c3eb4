/*
 * Feeds scroll data straight into PreviewFragment's fields. It always accumulates distance,
 * accumulates videoDistance only while videoPlay is set, and clears isTabClicked when the user
 * starts a drag. Each scroll step ends with the fragment recomputing its tab position and
 * visibility.
 */
package com.velmetix.bjh.fragment.main

import androidx.recyclerview.widget.RecyclerView
import cn.jzvd.Jzvd
import com.velnetro.common_base.utils.ScreenUtils

/**
 * 预展列表滚动：累计滚动距离，视频播放中滑过三分之一屏即停止，并按位置切换子表标签
 */
class PreviewScrollListener(private val fragment: PreviewFragment) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        // A drag by the user hands the tab selection back to the scroll position.
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) fragment.isTabClicked = false
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // dy is signed, so scrolling back up subtracts and distance stays the net offset.
        fragment.distance += dy
        if (fragment.videoPlay) {
            fragment.videoDistance += dy
            // Math.abs counts either direction. Example: on a 2400 px tall screen the limit is
            // 800, so 801 px of net scroll since playback started releases it.
            if (Math.abs(fragment.videoDistance) > ScreenUtils.getHeight(recyclerView.context) / 3) {
                Jzvd.releaseAllVideos()
                // Reset so the next playback measures from zero.
                fragment.videoDistance = 0
                fragment.videoPlay = false
            }
        }
        // Called on every scroll event, including programmatic scrolls, so the tab state tracks
        // even non-user movement.
        fragment.setTabPosAndVisibility()
    }
}
