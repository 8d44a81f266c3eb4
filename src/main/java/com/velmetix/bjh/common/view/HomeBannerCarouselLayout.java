/*
 * Runs the home banner carousel: each banner entry becomes a HomeBannerView, created once per data
 * load and reused directly as a pager page, with only the selected one running. setImageResources
 * destroys the previous views, builds new ones, sizes the progress steps and installs the adapter.
 * The page-change listener then restarts the selected view, pauses the rest and advances the
 * progress bar. currPlayPosition keeps the selected index so setRestart can resume the right view
 * after setPause. A looping bounce animation runs on an arrow image from construction until
 * destory cancels it.
 */
package com.velmetix.bjh.common.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.velmetix.bjh.R;
import com.velmetix.bjh.entity.NewBannerInfo;
import com.velmetix.bjh.view.HomeBannerView;

import java.util.ArrayList;

/**
 * 首页banner自定义轮播图
 **/

public class HomeBannerCarouselLayout extends LinearLayout {

    // 图片轮播视图
    public ViewPager mAdvPager = null;
    // 滚动图片视图适配器
    private ImageCycleAdapter mAdvAdapter;
    private ImageView mImageView = null;

    private ViewGroup mGroup;

    private Context mContext;
    /**
     * One view per banner entry; the adapter shows these same instances as pages instead of
     * inflating new ones.
     */
    ArrayList<HomeBannerView> bannerViews = new ArrayList<>();

    private ProgressBar pb;
    /**
     * Progress step per banner, for example 3 banners give 100 / 3 = 33, so the bar shows 33, 66
     * and 99.
     */
    private int itemProgress = 0; // 每一个item的进度

    /**
     * Index into bannerViews of the selected banner, already wrapped from the pager position.
     */
    private int currPlayPosition = 0;

    /**
     * Both constructors run the same setup: inflate the layout, attach the page listener, show the
     * arrow and start its animation.
     */
    public HomeBannerCarouselLayout(Context context) {
        super(context);
        this.mContext = context;
        LayoutInflater.from(context).inflate(R.layout.ad_cycle_home_view, this);
        mAdvPager = findViewById(R.id.adv_pager);
        pb = findViewById(R.id.pb);
        mAdvPager.addOnPageChangeListener(new GuidePageChangeListener());
        mGroup = findViewById(R.id.viewGroup);
        ImageView iv_arrow = findViewById(R.id.iv_arrow);
        iv_arrow.setVisibility(View.VISIBLE);
        setArrowAnim(iv_arrow);
    }

    public HomeBannerCarouselLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        LayoutInflater.from(context).inflate(R.layout.ad_cycle_home_view, this);
        mAdvPager = findViewById(R.id.adv_pager);
        pb = findViewById(R.id.pb);
        mAdvPager.addOnPageChangeListener(new GuidePageChangeListener());
        mGroup = findViewById(R.id.viewGroup);
        ImageView iv_arrow = findViewById(R.id.iv_arrow);
        iv_arrow.setVisibility(View.VISIBLE);
        setArrowAnim(iv_arrow);
    }


    /**
     * Destroys every banner view and cancels the arrow animation.
     */
    public void destory() {
        for (HomeBannerView itemView : bannerViews) {
            itemView.destroy();
        }
        if (null != animatorNormal) {
            animatorNormal.cancel();
        }
    }

    private ObjectAnimator animatorNormal;

    private void setArrowAnim(ImageView itemImage) {
        // A running animation is cancelled first, so calling this again does not leave two
        // animators moving the arrow.
        if (null != animatorNormal && animatorNormal.isRunning()) {
            animatorNormal.cancel();
        }


        // The 12 keyframes are spread evenly over the 5000 ms cycle: the arrow sits 60 px up for
        // about 2.7 s, drops through -30 to 0 over about 0.9 s, then rests at 0 before repeating.
        animatorNormal = ObjectAnimator.ofFloat(itemImage, "translationY",
                -60, -60, -60, -60,
                -60, -60, -60,
                -30,
                0,0,0,0

        );
        animatorNormal.setRepeatCount(ObjectAnimator.INFINITE);
        animatorNormal.setDuration(5000);
        animatorNormal.start();
    }

    /**
     * 装填图片数据
     *
     * @param imageNameList
     * @param imageCycleViewListener
     */
    public void setImageResources(ArrayList<NewBannerInfo> imageNameList, ImageCycleViewListener imageCycleViewListener) {

        // Reset so the first banner counts as the playing one after a reload.
        currPlayPosition = 0;

        // Old views are destroyed before the list is cleared and refilled; the new adapter
        // receives this same list instance.
        for (HomeBannerView itemView : bannerViews) {
            itemView.destroy();
        }
        bannerViews.clear();

        // Integer division; an empty list gives 0 instead of dividing by zero.
        itemProgress = imageNameList.size() == 0 ? 0 : 100 / imageNameList.size();

        for (NewBannerInfo info : imageNameList) {
            HomeBannerView bannerView = new HomeBannerView(mContext);
            bannerView.setData(info);
            bannerViews.add(bannerView);
        }
        // The progress bar only appears with two or more banners, starting at one step.
        if (bannerViews.size() > 1) {
            pb.setProgress(itemProgress);
            pb.setVisibility(VISIBLE);
        } else {
            pb.setVisibility(GONE);
        }

        // An empty list detaches the adapter so no old pages remain shown.
        if (imageNameList.size() != 0) {
            mAdvAdapter = new ImageCycleAdapter(mContext, bannerViews, imageCycleViewListener);
            mAdvPager.setAdapter(mAdvAdapter);
        } else {
            mAdvPager.setAdapter(null);
        }
        if (bannerViews.size() > 0) {
            // Starts the first banner here rather than waiting for a page selection.
            bannerViews.get(0).setRestart();
        }
    }

    /**
     * Pauses every banner, whichever is selected.
     */
    public void setPause() {
        for (HomeBannerView itemView : bannerViews) {
            itemView.setPause();
        }
    }

    /**
     * Resumes only the banner at currPlayPosition and keeps the others paused.
     */
    public void setRestart() {
        Log.i("currPlayPosition", currPlayPosition + "");
        for (int i = 0; i < bannerViews.size(); i++) {
            HomeBannerView itemView = bannerViews.get(i);
            if (i == currPlayPosition) {
                itemView.setRestart();
            } else {
                itemView.setPause();
            }
        }
    }

    /**
     * 图片轮播视图加载适配器
     */
    private class ImageCycleAdapter extends PagerAdapter {

        private ArrayList<HomeBannerView> mAdList = new ArrayList<>();
        private Context mContext;

        public ImageCycleAdapter(Context context, ArrayList<HomeBannerView> adList, ImageCycleViewListener imageCycleViewListener) {
            mContext = context;
            mAdList = adList;
            mImageCycleViewListener = imageCycleViewListener;

        }

        @Override
        public int getCount() {
            // One banner gives a single page; otherwise Integer.MAX_VALUE pages make swiping
            // endless, wrapped by modulo in instantiateItem.
            return mAdList.size() == 1 ? 1 : Integer.MAX_VALUE;
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        /**
         * Nothing is removed here because pages are the shared banner views; instantiateItem
         * detaches a view from its current parent before adding it again.
         */
        @Override
        public void destroyItem(ViewGroup arg0, int arg1, Object arg2) {
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            HomeBannerView itemView = mAdList.get(position % mAdList.size());

            // The same view can be asked for at another position while still attached, for example
            // positions 2 and 4 with 2 banners, and addView rejects a child that already has a
            // parent.
            ViewGroup parent = (ViewGroup) itemView.getParent();
            if (null != parent) {
                parent.removeView(itemView);
            }
            // The click listener is replaced on each instantiation and reports the wrapped index.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mImageCycleViewListener != null)
                        mImageCycleViewListener.onImageClick(position % mAdList.size());
                }
            });
            container.addView(itemView);
            return itemView;
        }
    }

    /**
     * 轮播控件的监听事件
     */
    public interface ImageCycleViewListener {

        /**
         * 单击图片事件
         *
         * @param position
         */
        void onImageClick(int position);

        /**
         * 滑动到某一条
         *
         * @param position
         */
        void onImageChange(int position);

    }

    /**
     * 填充控件监听事件
     */
    private ImageCycleViewListener mImageCycleViewListener;

    /**
     * 图片滚动当前图片下标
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
            // Example: pos 7 with 3 banners selects index 1.
            currPlayPosition = pos % bannerViews.size();

            for (int i = 0; i < bannerViews.size(); i++) {
                HomeBannerView itemView = bannerViews.get(i);
                if ((pos % bannerViews.size()) == i) {
                    itemView.setRestart();
                } else {
                    itemView.setPause();
                }
            }

            // Progress grows with the index: with 3 banners and index 1 the bar shows 33 * 2 = 66.
            pb.setProgress(itemProgress * ((pos % bannerViews.size()) + 1));
        }
    }

}
