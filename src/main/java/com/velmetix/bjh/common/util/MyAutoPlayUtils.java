/*
 * Controls autoplay of video players in a scrolling RecyclerView. onScrollPlayVideo scans the
 * visible rows and restarts the first VideoPlayerView that is at least 90% visible, storing its
 * position in the static positionInList. onScrollReleaseAllVideos pauses the current player once
 * its visibility drops below a threshold and resets that position to -1. Both use
 * getViewVisiblePercent, and the static field means one tracked video per process.
 */
package com.velmetix.bjh.common.util;

import android.graphics.Rect;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.velmetix.bjh.view.VideoPlayerView;

/**
 * 处理Playvideo的滚动播放的工具类
 */
public class MyAutoPlayUtils {
    private MyAutoPlayUtils() {
    }

    /**
     * -1 means no tracked player; otherwise the list position of the started player, used to avoid
     * restarting the same item.
     */
    public static int positionInList = -1;

    /**
     * 滚动触发播放操作
     */
    public static VideoPlayerView onScrollPlayVideo(RecyclerView listView, int videoPlayerId, int firstVisibleItem, int lastVisibleItem) {
        int count = lastVisibleItem - firstVisibleItem;

        float percent = 0.9f;
        Log.i("ScrollListener", "播放了1");

        // 遍历所有可见的条目
        for (int i = 0; i <= count; i++) {
            //获取view
            View item = listView.getChildAt(i);
            if (item != null) {
                View itemView = item.findViewById(videoPlayerId);
                Log.i("ScrollListener", "播放了2");
                // 如果有控件，计算是否完全显示
                if (itemView != null && itemView instanceof VideoPlayerView) {
                    VideoPlayerView videoPlayerController = (VideoPlayerView) itemView;
                    Log.i("ScrollListener", "播放了3");
                    // 如果90%都显示了，就直接让视频播放，还需要记录下当前播放位置，
                    if (getViewVisiblePercent(itemView) >= percent) {
                        // Only the first row past 90% is considered: if it is already the tracked
                        // position, null is returned without checking later rows, so a playing
                        // video isn't restarted.
                        if (positionInList != i + firstVisibleItem) {
                            videoPlayerController.setRestart();
                            positionInList = i + firstVisibleItem;
                            Log.i("ScrollListener", "播放了");
                            return videoPlayerController;
                        }
                        return null;
                    }
                }
            }
        }
        return null;
    }

    /**
     * 如果view还在播放视频就暂停
     * @param currentView
     * @param firstVisibleItem  当前第一个可见item
     * @param lastVisibleItem   当前最后一个可见item
     * @param minPercent
     */
    public static void onScrollReleaseAllVideos(View currentView, int firstVisibleItem, int lastVisibleItem, float minPercent) {

        if (currentView == null) {
            return;
        }
        Log.i("scrollPlay", positionInList + "/position");
        if (positionInList >= 0) {
            Log.i("scrollPlay", positionInList + "/position" + firstVisibleItem + "/firstVisiblePosition" + lastVisibleItem + "/lastVisiblePosition");
            Log.i("scrollPlay1", getViewVisiblePercent(currentView) + "percent" + positionInList + "/position" + firstVisibleItem + "/firstVisiblePosition" + lastVisibleItem + "/lastVisiblePosition");
            // The cast requires currentView to be a VideoPlayerView; clearing positionInList lets
            // a later scroll start a player again.
            if (getViewVisiblePercent(currentView) < minPercent) {
                Log.i("scrollPlay", "停了");
                ((VideoPlayerView) currentView).setPause();
                positionInList = -1;
            }
        }
    }

    /**
     * @param view
     * @return 获取view的可见比例
     */
    public static float getViewVisiblePercent(View view) {
        if(view == null){
            return 0f;
        }

        // Visible height divided by full height, from getLocalVisibleRect; for example, 180 of 200
        // pixels gives 0.9, and a fully hidden view returns 0.
        float height = view.getHeight();
        Rect rect = new Rect();
        //获取item的可见区域坐标
        boolean visible = view.getLocalVisibleRect(rect);
        if (!visible) {
            return 0f;
        }
        // 返回可见高度
        return (rect.bottom - rect.top) / height;
    }
}
