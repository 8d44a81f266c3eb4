/*
 * Shows a list of goods as a stacked card carousel. Later pages are slid left behind the current
 * card and shrunk. Each card shows a product picture and a price label chosen from the item's
 * flags. setImageResources stores the list, installs an adapter whose virtual positions wrap
 * modulo the list size, and sets the stacking transformer. A Handler task advances one card at a
 * time, touches pause it, and each selected page is reported to the listener as a real index.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.velmetix.bjh.R;
import com.velmetix.bjh.common.util.Utils;
import com.velmetix.bjh.entity.ZBGoodsInfo;

import java.util.ArrayList;

/**
 * @Description: 商品叠层轮播控件
 */
public class GoodsLaminateCarouselLayout extends LinearLayout {

    public ViewPager mAdvPager = null;
    private ImageCycleAdapter mAdvAdapter;
    private Context mContext;
    /**
     * Read by the touch listener, timer task and page listener, so it must be set through
     * setImageResources before any touch or page change.
     */
    ArrayList<ZBGoodsInfo> imageNameList;


    public GoodsLaminateCarouselLayout(Context context) {
        this(context, null);
    }

    public GoodsLaminateCarouselLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        LayoutInflater.from(context).inflate(R.layout.layout_goods_laminate, this);
        mAdvPager = findViewById(R.id.mvp);
        mAdvPager.addOnPageChangeListener(new GuidePageChangeListener());
        // A touch down or cancel pauses auto-advance. Lifting re-posts it after 3000 ms unless
        // there is exactly one item. Returning false lets the ViewPager still handle the swipe.
        mAdvPager.setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_MOVE:
                        break;
                    case MotionEvent.ACTION_UP:
                        if (imageNameList.size() != 1) {
                            startImageTimerTask(1);
                        }

                        break;
                    default:
                        stopImageTimerTask();
                        break;
                }
                return false;
            }
        });
    }

    /**
     * Assigned by the adapter's constructor, so it stays null until setImageResources has run with
     * a non-empty list; page clicks and onPageSelected call it.
     */
    private ImageCycleViewListener mImageCycleViewListener;

    /**
     * 将获取的内容显示到控件上面
     *
     * @param imageNameList
     * @param imageCycleViewListener
     */
    public void setImageResources(ArrayList<ZBGoodsInfo> imageNameList, ImageCycleViewListener imageCycleViewListener) {
        this.imageNameList = imageNameList;
        if (imageNameList.size() != 0) {//有资源的情况下
            mAdvAdapter = new ImageCycleAdapter(mContext, imageNameList, imageCycleViewListener);
            mAdvPager.setAdapter(mAdvAdapter);
            // Keeps three pages on each side of the current one alive, so the cards stacked behind
            // it exist to be drawn.
            mAdvPager.setOffscreenPageLimit(3);
            // Passing true draws pages from last to first, so the current card is painted over the
            // cards behind it.
            mAdvPager.setPageTransformer(true, new ViewPager.PageTransformer() {
                @Override
                public void transformPage(@NonNull View page, float position) {
                    // Position 0 is the current card and negative positions lie to its left;
                    // neither is translated or scaled.
                    if (position <= 0) {
                        page.setTranslationX(0);
                    } else {
                        // Width 1000 at position 1 gives a translation of -944 and a scale of
                        // 0.92. Position 2 gives -1888 and 0.84. Each deeper card's unscaled left
                        // edge sits 56 px further right and the card is 8 percent smaller.
                        int width = page.getWidth();
                        //后面的页面向左平移叠在当前页后，每层露出 56 像素
                        float tranValue = -width * position + ((56f) * position);
                        page.setTranslationX(tranValue);
                        //按位置逐层缩小，用缩小后的宽度除以原宽度
                        float scale = (width - ((80f) * position)) / width;
                        page.setScaleY(scale);
                        page.setScaleX(scale);
                    }
                }
            });
        }
    }

    /**
     * 填充ViewPager页面的适配器
     */
    private class ImageCycleAdapter extends PagerAdapter {

        private ArrayList<ZBGoodsInfo> mAdList = new ArrayList<>();

        private Context mContext;


        public ImageCycleAdapter(Context context, ArrayList<ZBGoodsInfo> adList, ImageCycleViewListener imageCycleViewListener) {
            mContext = context;
            mAdList = adList;
            // Writes the outer view's listener field, which page clicks and onPageSelected both
            // call.
            mImageCycleViewListener = imageCycleViewListener;
        }

        @Override
        public int getCount() {
            // Any size other than one gives Integer.MAX_VALUE virtual pages. The adapter is only
            // installed for a non-empty list, so in practice this means two or more items.
            return mAdList.size() != 1 ? Integer.MAX_VALUE : 1;
        }

        @Override
        public boolean isViewFromObject(View view, Object obj) {
            return view == obj;
        }

        /**
         * 载入图片进去，用当前的position 除以 图片数组长度取余数是关键
         */
        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            ZBGoodsInfo resviceData = null;
            if (mAdList.size() != 0) {
                resviceData = mAdList.get(position % mAdList.size());
            }
            // Inflated against the container without attaching, so its layout params come from the
            // pager before the addView below.
            View view = LayoutInflater.from(mContext).inflate(R.layout.layout_home_vp_goods, container, false);
            final ImageView mImageView = view.findViewById(cn.tallatra.bjhpm.R.id.iv_pic);
            final TextView nameView = view.findViewById(cn.tallatra.bjhpm.R.id.tv_name);
            nameView.setVisibility(View.VISIBLE);
            // Live-price branch: shows shop_price_default after the live-price label. When the
            // item is a live recommendation with is_hide_price set to 1, the hide-price text
            // replaces it.
            if (resviceData.getIs_show_book_price() == 1) {//显示直播价：
                String imageUrl = resviceData.getShop_price_default();
                nameView.setText("直播价：" + imageUrl);
                if (resviceData.getLive_recommend_goods() == 1 && resviceData.getIs_hide_price() == 1) {//直播推荐商品  隐藏价格
                    String hide_price_text = "直播价：￥" + resviceData.getHide_price_text();
                    nameView.setText(hide_price_text);
                }
            } else {

                // The label reads original price only when text_decoration and is_integral_good
                // are both 1; otherwise it reads market price. Utils.setZHLine is applied in
                // either case.
                if (resviceData.getText_decoration() == 1 && resviceData.getIs_integral_good() == 1) {//显示原价
                    String imageUrl = resviceData.getShop_price_default();
                    nameView.setText("原价：" + imageUrl);
                } else {//市场
                    String str = "市场价：" + resviceData.getShop_price_default();
                    nameView.setText(str);
                }
                Utils.setZHLine(nameView);

                // A live recommendation whose is_show_crossed is 0 gets no price label at all.
                if (resviceData.getIs_show_crossed() == 0 && resviceData.getLive_recommend_goods() == 1) {//原价市场价不显示
                    nameView.setVisibility(View.GONE);
                }

            }

            mImageView.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (mAdList.size() != 0) {
                        // Passes the real index, so virtual position 8 with 3 items reports 2.
                        mImageCycleViewListener.onImageClick(position % mAdList.size(), v);
                    }
                }
            });
            container.addView(view);

            // Loads the item's original_img into the picture view after the page is attached.
            Utils.showImgUrl(mContext, resviceData.getOriginal_img(), mImageView, 5);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The root of layout_home_vp_goods must be a ConstraintLayout, or this cast throws
            // ClassCastException.
            ConstraintLayout pageLayout = (ConstraintLayout) object;
            mAdvPager.removeView(pageLayout);

        }

    }

    // 开始轮播图切换
    public void startImageCycle() {
        // 开始轮播
        startImageTimerTask(2);
    }

    // 暂停轮播图切换
    public void pushImageCycle() {
        stopImageTimerTask();
    }

    // 延时开启轮播线程
    public void startImageTimerTask(int i) {
        // Removes any queued task so repeated calls do not stack advances, then clears isStop so
        // the task keeps re-posting itself. The first advance comes 3000 ms after this call.
        stopImageTimerTask();
        isStop = false;
        // 图片需要延时后滚动
        mHandler.postDelayed(mImageTimerTask, 3000);
    }

    // 暂停轮播
    public void stopImageTimerTask() {
        isStop = true;
        // 停止线程
        mHandler.removeCallbacks(mImageTimerTask);
    }

    /**
     * Created together with the view, so its tasks run on the Looper of the thread that constructs
     * the view.
     */
    private Handler mHandler = new Handler();

    /**
     * 图片自动轮播Task
     */

    private Runnable mImageTimerTask = new Runnable() {

        @Override
        public void run() {
            // Does nothing until a list has been set. With exactly one item the pager stays put,
            // but the task still re-posts every 5000 ms while isStop is false.
            if (imageNameList != null) {
                // 设置当前的位置item,并且执行动画
                if (imageNameList.size() != 1) {
                    mAdvPager.setCurrentItem(mAdvPager.getCurrentItem() + 1);
                }
                // 切换
                if (!isStop) {
                    mHandler.postDelayed(mImageTimerTask, 5000);
                }
            }
        }

    };
    private boolean isStop;

    /**
     * ViewPager滚动监听
     */
    private final class GuidePageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrollStateChanged(int s) {
            // State 0 is ViewPager.SCROLL_STATE_IDLE, so auto-advance restarts whenever a swipe or
            // a programmatic scroll settles.
            switch (s) {
                case 0:
                    //自动轮播
                    startImageTimerTask(3);
                    break;

            }
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageSelected(int position) {
            // An empty list skips the callback, which also avoids a modulo by zero.
            if (imageNameList.size() != 0) {
                mImageCycleViewListener.onImageChange(position % imageNameList.size());
            }
        }
    }


    public interface ImageCycleViewListener {


        /**
         * 单击图片事件
         */
        public void onImageClick(int position, View parent);

        /**
         * Receives the real list index of the newly selected card.
         */
        public void onImageChange(int position);
    }

}
