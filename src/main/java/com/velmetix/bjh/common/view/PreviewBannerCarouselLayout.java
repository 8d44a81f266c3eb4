/*
 * Shows slides, each either a picture or a video, in a ViewPager with a row of indicator views.
 * setImageResources builds one indicator per slide and an adapter that reports Integer.MAX_VALUE
 * pages when there are several slides and maps each position modulo the list size, so paging
 * forward never ends. A Handler-posted Runnable advances the page while isStop is false. Touch,
 * scroll-state changes and video playback stop or restart it, and onPageSelected releases playing
 * videos and moves the highlighted indicator.
 */
package com.velmetix.bjh.common.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.jzvd.Jzvd;

import com.velmetix.bjh.R;
import com.velmetix.bjh.common.util.Utils;
import com.velmetix.bjh.entity.PreviewBannerAndLiveInfo;
import com.velnetro.common_base.utils.MyListJzvdStd;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * 轮播
 */
public class PreviewBannerCarouselLayout extends LinearLayout {
    private Context mContext;
    /**
     * 图片轮播视图
     */
    public ViewPager mAdvPager = null;
    private ImageCycleAdapter mAdvAdapter;
    private ImageView mImageView = null;
    private ImageView[] mImageViews = null;//这个是放小白点的
    private ViewGroup mGroup;
    /**
     * 轮播监听
     */
    private ImageCycleViewListener mImageCycleViewListener;

    /**
     * The drawables and widths are used only for the dot style (type 1), with widths in dp
     * converted by Utils.dp2px. A selectWidth of 0 switches to fixed drawables with 18 dp selected
     * and 11 dp normal widths.
     */
    private int drawableNormal = R.drawable.bac_cir_whitetran;
    private int drawableSelect = R.drawable.bac_cir_white;
    private int normalWidth = 4;
    private int selectWidth = 12;

    /**
     * Set and cleared by the video callbacks in the adapter. onPageSelected reads it to decide
     * whether to release videos.
     */
    private boolean isOnPlay = false;// 是否正在播放视频
    private int type = 1;//1圆点指示器，其他为线条指示器

    /**
     * 判断是否停止
     */
    private boolean isStop;

    /**
     * Lets code choose the indicator style. The XML constructor keeps the field defaults above.
     */
    public PreviewBannerCarouselLayout(Context context, int _type, int _drawableNormal, int _drawableSelect, int _normalWidth, int _selectWidth) {
        super(context);
        mContext = context;
        type = _type;
        drawableNormal = _drawableNormal;
        drawableSelect = _drawableSelect;
        normalWidth = _normalWidth;
        selectWidth = _selectWidth;

        init();
    }

    public PreviewBannerCarouselLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    private void init() {
        // Inflated into this view, so the findViewById calls below search the inflated children.
        LayoutInflater.from(mContext).inflate(R.layout.ad_cycle_view, this);
        mAdvPager = findViewById(R.id.adv_pager);
        mAdvPager.addOnPageChangeListener(new GuidePageChangeListener());
        // ACTION_UP restarts the timer and ACTION_MOVE is ignored. Every other action, such as
        // DOWN or CANCEL, stops it. Returning false leaves the swipe to the ViewPager. This relies
        // on setImageResources having set imageNameList.
        mAdvPager.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP:
                        if (imageNameList.size() != 1) {
                            startImageTimerTask();
                        }
                        break;
                    case MotionEvent.ACTION_MOVE:
                        break;
                    default:
                        stopImageTimerTask();
                }
                return false;
            }
        });

        mGroup = findViewById(R.id.viewGroup);
    }

    /**
     * Holds the caller's own list, since it is assigned and not copied.
     */
    ArrayList<PreviewBannerAndLiveInfo.SlideBean> imageNameList;

    /**
     * 装填图片数据
     *
     * @param imageUrlList 轮播图图片地址 和 点击后所要展示的图片地址
     * @param listener     轮播实现接口
     */
    public void setImageResources(ArrayList<PreviewBannerAndLiveInfo.SlideBean> imageUrlList,
                                  final ImageCycleViewListener listener) {
        imageNameList = imageUrlList;
        // Removes the old indicators so that calling this again does not stack a second row.
        mGroup.removeAllViews();
        int imageCounts = imageNameList.size();
        mImageViews = new ImageView[imageCounts];
        for (int i = 0; i < mImageViews.length; i++) {
            mImageView = new ImageView(mContext);
            LinearLayout.LayoutParams params = null;
            if (type == 1) {
                params = new LinearLayout.LayoutParams(Utils.dp2px(22f),
                        Utils.dp2px(4f));
                // The margins are raw pixels, while the sizes go through dp2px.
                params.leftMargin = 10;
            } else {
                params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.leftMargin = 30;
            }
            mImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            mImageView.setAdjustViewBounds(true);

            mImageViews[i] = mImageView;

            // Indicators are styled only when there are at least two slides. A single slide gets a
            // plain view with no background. For example, with 3 slides, type 1 and selectWidth
            // 12, indicator 0 is 12 dp wide with drawableSelect and the others are normalWidth dp
            // wide.
            if (imageCounts > 1) {
                if (i == 0) {
                    if (type == 1) {
                        if (selectWidth != 0) {
                            mImageViews[i].setBackgroundResource(drawableSelect);
                            params.width = Utils.dp2px(selectWidth);
                        } else {
                            mImageViews[i].setBackgroundResource(R.drawable.bac_bd9365_cir20);
                            params.width = Utils.dp2px(18f);
                        }
                    } else {
                        mImageViews[i].setBackgroundResource(R.drawable.ad_line_select);
                    }
                } else {
                    if (type == 1) {
                        if (selectWidth != 0) {
                            mImageViews[i].setBackgroundResource(drawableNormal);
                            params.width = Utils.dp2px(normalWidth);
                        } else {
                            mImageViews[i].setBackgroundResource(R.drawable.bac_48000000_cir20);
                            params.width = Utils.dp2px(11f);
                        }
                    } else {
                        mImageViews[i].setBackgroundResource(R.drawable.ad_unselect_gray);
                    }
                }
            }
            mImageView.setLayoutParams(params);//设置格式

            mGroup.addView(mImageViews[i]);
        }

        // An empty list leaves any earlier adapter in place and adds no indicators.
        if (imageUrlList.size() != 0) {
            mAdvAdapter = new ImageCycleAdapter(mContext, imageUrlList, listener);
            mAdvPager.setAdapter(mAdvAdapter);
        }
    }

    /**
     * 开始轮播
     */
    public void startImageCycle() {
        startImageTimerTask();
    }

    /**
     * 暂停轮播
     */
    public void pushImageCycle() {
        stopImageTimerTask();
    }

    /**
     * 开始轮播图切换
     */
    private Handler mHandler = new Handler();
    /**
     * mImageViews is null until setImageResources runs, and the chain then stops without posting
     * itself again. With more slides the page index simply grows, which the huge adapter count
     * allows.
     */
    private Runnable mImageTimerTask = new Runnable() {
        @Override
        public void run() {
            if (mImageViews != null) {
                if (imageNameList.size() != 1) {
                    // 下一张
                    mAdvPager.setCurrentItem(mAdvPager.getCurrentItem() + 1);
                }

                if (!isStop) {
                    mHandler.postDelayed(mImageTimerTask, 5 * 1000);
                }
            }
        }
    };

    /**
     * 开始轮播
     */
    public void startImageTimerTask() {
        // Removing pending posts first keeps a single chain alive. The first step comes after 3 s
        // and later ones every 5 s.
        stopImageTimerTask();
        isStop = false;
        // 3秒后切换
        mHandler.postDelayed(mImageTimerTask, 3 * 1000);
    }

    /**
     * 停止轮播
     */
    public void stopImageTimerTask() {
        isStop = true;
        mHandler.removeCallbacks(mImageTimerTask);
    }

    public void destory() {

    }

    /**
     * 轮播控件的监听事件
     */
    static public interface ImageCycleViewListener {
        /**
         * 单击图片事件
         *
         * @param position
         * @param imageView
         */
        public void onImageClick(int position, View imageView);

        /**
         * Receives the slide index, already reduced modulo the slide count.
         */
        public void onImageChange(int position);
    }

    /**
     * 填充ViewPager页面的适配器
     */
    private class ImageCycleAdapter extends PagerAdapter {
        private ArrayList<PreviewBannerAndLiveInfo.SlideBean> mAdList = new ArrayList();
        private Context mContext;

        public ImageCycleAdapter(Context context, ArrayList<PreviewBannerAndLiveInfo.SlideBean> adList, ImageCycleViewListener imageCycleViewListener) {
            mContext = context;
            mAdList = adList;
            // Writes the outer listener field, which onPageSelected also calls.
            mImageCycleViewListener = imageCycleViewListener;
        }

        @Override
        public int getCount() {
            // Any count other than one gives Integer.MAX_VALUE pages. Only a non-empty list gets
            // an adapter, so in practice this means two or more slides.
            return mAdList.size() != 1 ? Integer.MAX_VALUE : 1;
        }

        @Override
        public boolean isViewFromObject(View view, Object obj) {
            return view == obj;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            final PreviewBannerAndLiveInfo.SlideBean imageUrl;

            if (mAdList.size() != 0) {
                // Maps the endless position back onto the list. With 3 slides, position 7 gives
                // slide 1.
                imageUrl = mAdList.get(position % mAdList.size());
            } else {
                imageUrl = null;
            }
            View view = LayoutInflater.from(mContext).inflate(R.layout.layout_preview_banner, null);
            ImageView imageView = view.findViewById(cn.tallatra.bjhpm.R.id.iv_pic);
            final MyListJzvdStd videoPlayer = view.findViewById(R.id.jzvdStd);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mAdList.size() != 0) {
                        mImageCycleViewListener.onImageClick(position % mAdList.size(), v);
                    }
                }
            });
            // An empty video string shows the picture through Utils.showImgUrl. Otherwise the
            // player is set up with the video, and Glide loads the picture as its poster.
            if (imageUrl.getVideo().isEmpty()) {
                videoPlayer.setVisibility(GONE);
                imageView.setVisibility(VISIBLE);
                Utils.showImgUrl(mContext, imageUrl.getPic(), imageView, 5);
            } else {
                videoPlayer.setVisibility(VISIBLE);
                imageView.setVisibility(GONE);
                videoPlayer.setUp(imageUrl.getVideo(), "", 0);
                Glide.with(mContext).load(imageUrl.getPic()).into(videoPlayer.posterImageView);
            }

            // Starting playback stops auto-advance so the video is not paged away. Completion only
            // clears the flag, and the timer restarts on the next idle scroll state or touch-up.
            videoPlayer.setCompleteListeren(new MyListJzvdStd.CompletePlay() {
                @Override
                public void CompleteStart() {
                    isOnPlay = false;

                }

                @Override
                public void StartPlay() {
                    isOnPlay = true;

                    stopImageTimerTask();
                }
            });

            container.addView(view);

            return view;
        }

        /**
         * 销毁position位置的界面
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The cast assumes the root of layout_preview_banner is a ConstraintLayout. mAdvPager
            // is the container passed in here.
            ConstraintLayout root = (ConstraintLayout) object;
            mAdvPager.removeView(root);
        }
    }

    private final class GuidePageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int arg0) {
            // 滚动停止后重新开始切换
            switch (arg0) {
                case ViewPager.SCROLL_STATE_DRAGGING:
                    break;
                case ViewPager.SCROLL_STATE_IDLE:
                    // The timer's own page change also ends in IDLE. That cancels the pending 5 s
                    // post and schedules a 3 s one, so automatic advances end up about 3 s apart
                    // plus the scroll time.
                    startImageTimerTask();
                    break;

                case ViewPager.SCROLL_STATE_SETTLING:

                    break;
                default:
                    break;
            }
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageSelected(int index) {

            // Leaving a page while a video plays releases every Jzvd player and clears the flag.
            if (isOnPlay) {
                Jzvd.releaseAllVideos();
                isOnPlay = false;
            }

            // 设置图片滚动指示器背景
            if (mImageViews.length > 1) {
                mImageCycleViewListener.onImageChange(index % mImageViews.length);

                // With 4 indicators, page 10 maps to indicator 2.
                int newIndex = index % mImageViews.length;
                if (type == 1) {
                    // These are the LinearLayout.LayoutParams set in setImageResources. They are
                    // set again after the width change so the row is laid out anew.
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mImageViews[newIndex].getLayoutParams();
                    if (selectWidth != 0) {
                        mImageViews[newIndex].setBackgroundResource(drawableSelect);
                        params.width = Utils.dp2px(selectWidth);
                    } else {
                        mImageViews[newIndex].setBackgroundResource(R.drawable.bac_bd9365_cir20);
                        params.width = Utils.dp2px(18f);
                    }
                    mImageViews[newIndex].setLayoutParams(params);
                } else {
                    mImageViews[newIndex].setBackgroundResource(R.drawable.ad_line_select);
                }

                // Every indicator except the new one goes back to the normal style and width.
                for (int i = 0; i < mImageViews.length; i++) {
                    if (newIndex != i) {
                        if (type == 1) {
                            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mImageViews[i].getLayoutParams();

                            if (selectWidth != 0) {
                                mImageViews[i].setBackgroundResource(drawableNormal);
                                params.width = Utils.dp2px(normalWidth);
                            } else {
                                mImageViews[i].setBackgroundResource(R.drawable.bac_48000000_cir20);
                                params.width = Utils.dp2px(11f);
                            }
                            mImageViews[i].setLayoutParams(params);
                        } else {
                            mImageViews[i].setBackgroundResource(R.drawable.ad_unselect_gray);
                        }
                    }
                }
            }
        }
    }
}
