/*
 * Starts list videos automatically while a RecyclerView scrolls, stops them once they scroll out
 * of view, and measures how much of a view is on screen. Each scroll handler runs only on Wi-Fi.
 * It walks the attached children and picks the first one whose video view is fully visible. It
 * starts that video by clicking its start button, or by starting the carousel's own playback. The
 * handlers share the static positionInList with onScrollReleaseAllVideos, which uses it to decide
 * when to release the playing video.
 */
package com.velmetix.bjh.common.util;

import android.graphics.Rect;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.JZUtils;
import cn.jzvd.Jzvd;

import com.velmetix.bjh.view.JewelleryPicsCarouselLayout;
import com.velnetro.common_base.utils.MyListJzvdStd;

public class NewAutoPlayUtils {
    /**
     * 在列表中正在播放的位置
     */
    public static int positionInList = -1;

    /**
     * Private constructor, because only static members are used.
     */
    private NewAutoPlayUtils() {
    }

    /**
     * 根据总高度自动播放视频
     *
     * @param mRecyclerView
     */
    public static void onScrollPlayVideo(final RecyclerView mRecyclerView, final int videoId, final int mFirstVisibleItem, final int mLastVisibleItem) {
        // Child index i is taken as adapter position mFirstVisibleItem + i, so child 0 is assumed
        // to be the first visible item. This overload never updates positionInList.
        if (JZUtils.isWifiConnected(mRecyclerView.getContext())) {
            for (int i = 0; i <= mLastVisibleItem - mFirstVisibleItem; i++) {
                final View listItem = mRecyclerView.getChildAt(i);
                View videoView = listItem.findViewById(videoId);

                if (videoView != null && videoView instanceof Jzvd) {
                    MyListJzvdStd jzvdStd = (MyListJzvdStd) videoView;
                    float viewVisibleArea = getViewVisiblePercent(jzvdStd);
                    // Only a ratio of exactly 1, meaning the whole height is shown, counts. The
                    // loop stops at the first fully visible video even when it is not started.
                    if (viewVisibleArea == 1) {
                        if (positionInList != mFirstVisibleItem + i) {
                            if (!TextUtils.isEmpty((String) jzvdStd.jzDataSource.getCurrentUrl())) {
                                if (positionInList == i) {
                                    return;
                                }
                                // Starts playback through the same click path a user tap takes, so
                                // the player's own state handling runs.
                                jzvdStd.startButton.performClick();
                            }
                        }
                        break;
                    }
                }
            }
        }
    }

    /**
     * Carousel variant. It starts the first fully visible JewelleryPicsCarouselLayout, and any
     * exception, including a null child, ends the call silently.
     */
    public static void onScrollPlayVideoInVp(final RecyclerView mRecyclerView, final int videoId, final int mFirstVisibleItem, final int mLastVisibleItem) {
        try {
            if (JZUtils.isWifiConnected(mRecyclerView.getContext())) {
                for (int i = 0; i <= mLastVisibleItem - mFirstVisibleItem; i++) {
                    final View listItem = mRecyclerView.getChildAt(i);
                    View carouselView = listItem.findViewById(videoId);
                    if (carouselView != null && carouselView instanceof JewelleryPicsCarouselLayout) {
                        JewelleryPicsCarouselLayout jzvdStd = (JewelleryPicsCarouselLayout) carouselView;
                        float viewVisibleArea = getViewVisiblePercent(jzvdStd);
                        if (viewVisibleArea == 1) {
                            if (positionInList != i + mFirstVisibleItem) {
                                jzvdStd.startVideoPlay();

                            }
                            break;
                        }
                    }
                }
            }
        } catch (Exception e) {

        }

    }

    /**
     * 根据总高度自动播放视频
     *
     * @param mRecyclerView
     */
    public static void onScrollPlayVideo(final RecyclerView mRecyclerView, final int videoId, final int rlId, int mFirstVisibleItem, final int mLastVisibleItem) {
        //没选中之前就控制定为-1
        Log.i("liveinlive", mLastVisibleItem + "/" + mFirstVisibleItem + "/" + mRecyclerView.getChildCount());
        // A first position of -1, which means nothing is visible yet, is treated as 0 so the loop
        // bounds stay usable.
        if (mFirstVisibleItem == -1) {
            mFirstVisibleItem = 0;
        }
        if (JZUtils.isWifiConnected(mRecyclerView.getContext())) {
            for (int i = 0; i <= mLastVisibleItem - mFirstVisibleItem; i++) {
                View listItem = mRecyclerView.getChildAt(i);
                // Children not attached yet are skipped rather than ending the scan.
                if (listItem == null) {
                    continue;
                }
                View videoView = listItem.findViewById(videoId);
                RelativeLayout rlHead = listItem.findViewById(rlId);

                if (videoView != null && videoView instanceof Jzvd) {
                    MyListJzvdStd jzvdStd = (MyListJzvdStd) videoView;

                    // The listener is set again on every scroll pass. It shows the rlId header
                    // when playback completes and hides it when playback starts.
                    jzvdStd.setCompleteListeren(new MyListJzvdStd.CompletePlay() {
                        @Override
                        public void CompleteStart() {
                            if (rlHead != null)
                                rlHead.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void StartPlay() {
                            if (rlHead != null)
                                rlHead.setVisibility(View.GONE);
                        }
                    });


                    float viewVisibleArea = getViewVisiblePercent(jzvdStd);
                    if (viewVisibleArea == 1) {
                        if (positionInList != mFirstVisibleItem + i) {
                            Log.i("wrr", "可以播放");
                            if (!TextUtils.isEmpty((String) jzvdStd.jzDataSource.getCurrentUrl())) {
                                jzvdStd.startButton.performClick();
                            }
                            // The position is recorded even when the URL is empty, so the same
                            // item is not retried until another item becomes the fully visible
                            // one.
                            positionInList = mFirstVisibleItem + i;
                        } else {
                            Log.i("wrr", "不可以播放");
                        }
                        break;
                    }
                }
            }
        }
    }

    public static void onScrollPlayVideo(final RecyclerView mRecyclerView, final int videoId, final int rlId, final int itemCount, final int mFirstVisibleItem, final int mLastVisibleItem) {
        if (JZUtils.isWifiConnected(mRecyclerView.getContext())) {
            for (int i = 0; i <= mLastVisibleItem - mFirstVisibleItem; i++) {
                View listItem = mRecyclerView.getChildAt(i);
                // A missing child ends the whole method, so the header pass below is also skipped.
                if (listItem == null)
                    return;
                View videoView = listItem.findViewById(videoId);
                final RelativeLayout rlHead = listItem.findViewById(rlId);

                if (videoView != null && videoView instanceof Jzvd) {
                    MyListJzvdStd jzvdStd = (MyListJzvdStd) videoView;

                    jzvdStd.setCompleteListeren(new MyListJzvdStd.CompletePlay() {
                        @Override
                        public void CompleteStart() {
                            rlHead.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void StartPlay() {
                            rlHead.setVisibility(View.GONE);
                        }
                    });


                    float viewVisibleArea = getViewVisiblePercent(jzvdStd);
                    if (viewVisibleArea == 1) {
                        if (positionInList != mFirstVisibleItem + i) {

                            if (!TextUtils.isEmpty((String) jzvdStd.jzDataSource.getCurrentUrl())) {
                                jzvdStd.startButton.performClick();
                                // Unlike the five-argument overload, the position is recorded only
                                // when playback was actually started.
                                positionInList = mFirstVisibleItem + i;
                            }

                        }
                        break;
                    }
                }
            }
            // Shows the header on every attached child except the playing one; with
            // mFirstVisibleItem 3 and positionInList 4, child 1 is left alone.
            if (positionInList != -1)
                for (int n = 0; n < itemCount; n++) {
                    View listItem = mRecyclerView.getChildAt(n);
                    if (mFirstVisibleItem + n != positionInList && listItem != null) {
                        RelativeLayout rlHead = listItem.findViewById(rlId);
                        rlHead.setVisibility(View.VISIBLE);
                    }
                }
        }
    }

    /**
     * 滑动中，可视比例小于该值时停止播放
     *
     * @param mFirstVisibleItem
     * @param mLastVisibleItem
     * @param minPercent
     */
    public static void onScrollReleaseAllVideos(int mFirstVisibleItem, int mLastVisibleItem, float minPercent) {
        // Returns when no player is current.
        if (Jzvd.CURRENT_JZVD == null) return;
        if (positionInList >= 0) {
            //播放位置在可见范围的边缘或之外
            if (positionInList <= mFirstVisibleItem || positionInList >= mLastVisibleItem - 1) {
                //可视面积返回值0~1
                float visibleArea = getViewVisiblePercent(Jzvd.CURRENT_JZVD);
                if (visibleArea < minPercent) {
                    Jzvd.releaseAllVideos();
                }
            }
        }
    }

    /**
     * 获得在屏幕内的可视面积0~1
     *
     * @param currentPlay
     * @return
     */
    public static float getViewVisiblePercent(View currentPlay) {
        // Returns the visible part of the height as a fraction; for a height of 400 with a local
        // visible rect from 100 to 400, it gives 300 / 400 = 0.75.
        if (currentPlay == null)
            return 0;
        float playViewHeight = currentPlay.getHeight();
        Rect playRect = new Rect();
        // 是否大于0
        if (!currentPlay.getLocalVisibleRect(playRect)) {
            return 0;
        }
        return (playRect.bottom - playRect.top)
                / playViewHeight;
    }
}
