/*
 * Drives list autoplay from a RecyclerView's scroll callbacks, and only on wifi. onScrollPlayVideo
 * walks the visible rows first to last, wires each MyListJzvdStd's start and complete events to
 * hide or show that row's cover, and starts the first video that is fully on screen.
 * positionInList is shared static state holding the adapter position now playing, or -1 for none.
 * onScrollReleaseAllVideos releases the player and resets the position when the playing row
 * scrolls mostly out of view. getViewVisiblePercent gives both methods the visible ratio.
 */
package com.velnetro.common_base.utils;

import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.Jzvd;

/**
 * Plays the first fully visible list video on wifi (hiding its cover view) and releases videos scrolled out.
 */
public class AutoPlayUtils {
    /** 在列表中正在播放的位置 */
    public static int positionInList = -1;

    /**
     * videoId: 列表项中的 MyListJzvdStd, coverId: 播放时隐藏、未播放时显示的封面
     */
    public static void onScrollPlayVideo(RecyclerView rv, int videoId, int coverId, int itemCount, int first, int last) {
        // Returns at once unless the state is 1 (wifi), so mobile data (0) and no network (-1)
        // never autoplay.
        if (NetUtil.getNetWorkState(rv.getContext()) != 1) return;
        // Child index i stands for adapter position first + i; for example first=5 and last=8
        // checks children 0 to 3 as positions 5 to 8.
        for (int i = 0; i <= last - first; i++) {
            View item = rv.getChildAt(i);
            if (item == null) return;
            View video = item.findViewById(videoId);
            View cover = item.findViewById(coverId);
            if (!(video instanceof MyListJzvdStd)) continue;
            MyListJzvdStd jzvdStd = (MyListJzvdStd) video;
            // The listener is set again on each scroll so that it captures the cover of the row
            // this player now sits in.
            jzvdStd.setCompleteListeren(new MyListJzvdStd.CompletePlay() {
                @Override
                public void StartPlay() {
                    if (cover != null) cover.setVisibility(View.GONE);
                }

                @Override
                public void CompleteStart() {
                    if (cover != null) cover.setVisibility(View.VISIBLE);
                }
            });
            // Only a player with ratio exactly 1 qualifies, and the loop stops at the first such
            // one even if it is already playing.
            if (getViewVisiblePercent(jzvdStd) == 1) {
                // Skipping the position already playing keeps scrolling from restarting it, and a
                // player without a URL is never started.
                if (positionInList != first + i && jzvdStd.jzDataSource != null
                        && !TextUtils.isEmpty((String) jzvdStd.jzDataSource.getCurrentUrl())) {
                    jzvdStd.startButton.performClick();
                    positionInList = first + i;
                }
                break;
            }
        }
        // Every other attached child gets its cover shown again; positionInList - first converts
        // the playing adapter position back to a child index.
        for (int n = 0; positionInList != -1 && n < Math.min(itemCount, rv.getChildCount()); n++) {
            View cover = rv.getChildAt(n).findViewById(coverId);
            if (n != positionInList - first && cover != null) cover.setVisibility(View.VISIBLE);
        }
    }

    /** 滑动中，正在播放的视频可视比例小于 minPercent 时停止 */
    public static void onScrollReleaseAllVideos(int first, int last, float minPercent) {
        if (Jzvd.CURRENT_JZVD == null || positionInList < 0) return;
        // Releases only when the playing position is at or past the edges of the visible range and
        // too little is showing. For example, first=3, last=9, position 3 and 30% visible with
        // minPercent 0.5 releases.
        if ((positionInList <= first || positionInList >= last - 1) && getViewVisiblePercent(Jzvd.CURRENT_JZVD) < minPercent) {
            Jzvd.releaseAllVideos();
            positionInList = -1;
        }
    }

    /** 在屏幕内的可视比例 0~1 */
    public static float getViewVisiblePercent(View view) {
        Rect rect = new Rect();
        // Returns 0 for null, for an unmeasured view (height 0) or for a view with no visible
        // part, which also avoids dividing by zero.
        if (view == null || view.getHeight() == 0 || !view.getLocalVisibleRect(rect)) return 0;
        // For example, 300 of 400 pixels visible gives 0.75.
        return (rect.bottom - rect.top) / (float) view.getHeight();
    }
}
