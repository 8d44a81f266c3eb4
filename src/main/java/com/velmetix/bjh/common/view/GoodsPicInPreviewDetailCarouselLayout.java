/*
 * Shows a swipeable pager of product preview entries, each drawn either as a video player or as a
 * still image depending on whether the entry carries a video string. setImageResources stores the
 * list, flag and listener, builds the adapter and jumps to the first page. The adapter then
 * inflates one page per pager position, mapping that position back into the list with a modulo. On
 * each page selection the page-change listener stops all videos, reports playback as stopped and
 * passes the wrapped index to the caller. The listener field is shared by the adapter and the
 * page-change listener and is set when the adapter is built.
 */
package com.velmetix.bjh.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.jzvd.Jzvd;

import com.velmetix.bjh.R;
import com.velmetix.bjh.common.util.Utils;
import com.velmetix.bjh.entity.PreviewGoodsDetailInfo;
import com.velnetro.common_base.utils.MyListJzvdStd;
import com.velnetro.common_base.utils.NetUtil;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * 预览商品图片/视频信息控件
 */
public class GoodsPicInPreviewDetailCarouselLayout extends LinearLayout {

    // 图片轮播视图
    public ViewPager mAdvPager = null;
    // 滚动图片视图适配器
    private ImageCycleAdapter mAdvAdapter;
    private Context mContext;

    // 轮播数据实体类集合
    ArrayList<PreviewGoodsDetailInfo.PicListBean> imageNameList;
    //是否需要自动播放
    private boolean isNeedAutoPlay = false;

    public GoodsPicInPreviewDetailCarouselLayout(Context context) {
        super(context);
        this.mContext = context;
        initView();
    }

    public GoodsPicInPreviewDetailCarouselLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initView();
    }

    public GoodsPicInPreviewDetailCarouselLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initView();
    }

    /**
     * Called from every constructor: inflates the layout into this view and attaches the
     * page-change listener, so mAdvPager is non-null once construction finishes.
     */
    private void initView() {
        LayoutInflater.from(mContext).inflate(R.layout.layout_goods_pic_in_preview_detail, this);
        mAdvPager = findViewById(R.id.mvp);
        mAdvPager.addOnPageChangeListener(new GuidePageChangeListener());
    }

    /**
     * Passes the index straight to the pager; with more than one entry the pager reports
     * Integer.MAX_VALUE pages, so any index shows entry currItem modulo the list size.
     */
    public void setCurrItem(int currItem){
        mAdvPager.setCurrentItem(currItem);
    }

    /**
     * 装填图片数据
     *
     * @param imageNameList
     * @param imageCycleViewListener
     */
    public void setImageResources(boolean isNeedAutoPlay, ArrayList<PreviewGoodsDetailInfo.PicListBean> imageNameList, ImageCycleViewListener imageCycleViewListener) {
        // The flag is read later by the adapter as each page is inflated, so it must be stored
        // before the adapter is created below.
        this.isNeedAutoPlay = isNeedAutoPlay;
        this.imageNameList = imageNameList;
        // An empty list leaves any earlier adapter and listener in place.
        if (imageNameList.size() != 0) {
            mAdvAdapter = new ImageCycleAdapter(mContext, imageNameList, imageCycleViewListener);
            mAdvPager.setAdapter(mAdvAdapter);
            mAdvPager.setCurrentItem(0);
            // Keeping as many offscreen pages as there are entries lets neighbouring pages, and
            // their players, stay attached while the user swipes.
            mAdvPager.setOffscreenPageLimit(imageNameList.size());
        }
    }

    /**
     * 图片轮播视图加载适配器
     */
    private class ImageCycleAdapter extends PagerAdapter {

        private ArrayList<PreviewGoodsDetailInfo.PicListBean> mAdList = new ArrayList<>();
        private Context mContext;

        /**
         * Also stores the listener in the outer class's field, which the page-change listener
         * reads as well.
         */
        public ImageCycleAdapter(Context context, ArrayList<PreviewGoodsDetailInfo.PicListBean> adList,
                                 ImageCycleViewListener imageCycleViewListener) {
            mContext = context;
            mAdList = adList;
            mImageCycleViewListener = imageCycleViewListener;
        }

        @Override
        public int getCount() {
            // A single entry gives one page that cannot scroll; any other size reports
            // Integer.MAX_VALUE pages so swiping appears endless, with instantiateItem wrapping
            // the position.
            return mAdList.size() == 1 ? 1 : Integer.MAX_VALUE;
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        @Override
        public void destroyItem(ViewGroup arg0, int arg1, Object arg2) {
            // The object is the root view returned by instantiateItem; the cast assumes that root
            // is a ConstraintLayout.
            ConstraintLayout cl = (ConstraintLayout) arg2;
            mAdvPager.removeView(cl);
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            PreviewGoodsDetailInfo.PicListBean  imageCycleView = null;
            if (mAdList.size() != 0) {
                // Example: with 3 entries, pager position 7 shows entry 7 % 3 = 1.
                imageCycleView = mAdList.get(position % mAdList.size());
            }
            View view = LayoutInflater.from(mContext).inflate(R.layout.layout_goods_pic, container, false);

            ImageView iv_pic = view.findViewById(cn.tallatra.bjhpm.R.id.iv_pic);
            ImageView iv_zoom = view.findViewById(R.id.iv_zoom);
            MyListJzvdStd jzvdStd = view.findViewById(R.id.jzvdStd);
            // A non-empty video string selects the video branch, where the pic value then serves
            // as the player's poster image.
            if (!imageCycleView.getVideo().isEmpty()) {
                //视频
                jzvdStd.setVisibility(VISIBLE);
                iv_pic.setVisibility(GONE);
                iv_zoom.setVisibility(GONE);
                jzvdStd.setUp(imageCycleView.getVideo(), "", 0);
                Glide.with(mContext).load(imageCycleView.getPic()).into(jzvdStd.posterImageView);
                // Forwards the player's start and completion callbacks to the caller as
                // onVideoPlay(true) and onVideoPlay(false).
                jzvdStd.setCompleteListeren(new MyListJzvdStd.CompletePlay() {
                    @Override
                    public void CompleteStart() {
                        mImageCycleViewListener.onVideoPlay(false);
                    }

                    @Override
                    public void StartPlay() {
                        mImageCycleViewListener.onVideoPlay(true);
                    }
                });
                //网络状态为1且需要自动播放时，第一项视频直接播放
                if (NetUtil.getNetWorkState(mContext) == 1) {
                    if (isNeedAutoPlay) {
                        if (position == 0)
                            jzvdStd.startVideo();
                    }
                }
            } else {
                //图片
                jzvdStd.setVisibility(GONE);
                iv_pic.setVisibility(VISIBLE);
                iv_zoom.setVisibility(VISIBLE);
                Utils.showImgUrl(mContext, imageCycleView.getPic(), iv_pic);
            }
            // Unlike onImageChange, the click reports the raw pager position rather than the
            // position modulo the list size.
            iv_pic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mImageCycleViewListener.onImageClick(position, v);
                }
            });

            // The view is added here and removed again in destroyItem, as PagerAdapter expects.
            container.addView(view);
            return view;
        }
    }

    /**
     * 轮播控件的监听事件
     *
     */
    public interface ImageCycleViewListener {

        /**
         * 单击图片事件
         *
         * @param position
         * @param imageView
         */
        void onImageClick(int position, View imageView);

        /**
         * 滑动到某一条
         *
         * @param position
         */
        void onImageChange(int position);

        /**
         * 视频播放状态
         *
         * @param isPlay
         */
        void onVideoPlay(boolean isPlay);
    }

    /**
     * 填充控件监听事件
     */
    private ImageCycleViewListener mImageCycleViewListener;

    /**
     * 图片滚动当前图片下标
     *
     */
    private final class GuidePageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageSelected(int pos) {
            // Whenever a page is selected, any playing video on any page is stopped and the caller
            // is told playback has ended.
            Jzvd.releaseAllVideos();
            mImageCycleViewListener.onVideoPlay(false);
            if (mImageCycleViewListener != null && imageNameList.size() > 0) {
                // The wrapped index is passed so callers receive a list index; for example pos 5
                // with 2 entries gives 1.
                mImageCycleViewListener.onImageChange(pos % imageNameList.size());
            }
        }
    }

}
