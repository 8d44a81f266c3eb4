/*
 * Shows a list of live goods as a ViewPager carousel that appears endless and advances on a
 * Handler timer. setImageResources stores the list, builds the adapter, starts at item 1 and
 * installs a page transformer that shrinks pages away from the center. The adapter reports
 * Integer.MAX_VALUE pages and maps each position onto the list modulo its size. The timer, the
 * touch listener and the page-change listener share the isStop flag. Any touch other than a move
 * pauses the timer, lifting a finger restarts it, and each settled scroll reschedules it unless
 * the carousel was stopped.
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
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.velmetix.bjh.R;
import com.velmetix.bjh.common.util.Utils;
import com.velmetix.bjh.entity.LivingListInfo;

import java.util.ArrayList;

/**
 * 轮播
 */
public class LiveGoodsCarouselLayout extends LinearLayout {
    public ViewPager mAdvPager = null;
    private ImageCycleAdapter mAdvAdapter;
    /**
     * Null until setImageResources runs; the timer task and the touch handler check it before use.
     */
    ArrayList<LivingListInfo.LiveIngGoodsListLBean> imageNameList;
    private Context mContext;
    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that
     * builds this view.
     */
    private Handler mHandler = new Handler();
    /**
     * 自动轮播任务
     */
    private Runnable mImageTimerTask = new Runnable() {
        @Override
        public void run() {
            // The timer can be started before any list is loaded, so it does nothing until one
            // exists.
            if (imageNameList != null) {
                // A single-item list has a pager count of 1, so there is nowhere to advance to;
                // the task keeps rescheduling itself without moving.
                if (imageNameList.size() != 1) {
                    mAdvPager.setCurrentItem(mAdvPager.getCurrentItem() + 1);
                }
                if (!isStop) {
                    mHandler.postDelayed(mImageTimerTask, 5000);
                }
            }
        }
    };
    /**
     * Starts false and is read by both the timer task and the page-change listener; only
     * stopImageTimerTask sets it to true.
     */
    private boolean isStop;
    private ImageCycleViewListener mImageCycleViewListener;

    public LiveGoodsCarouselLayout(Context context) {
        super(context);
        mContext = context;
        initView();

    }

    public LiveGoodsCarouselLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();

    }

    public LiveGoodsCarouselLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();

    }

    private void initView() {
        // With a non-null root and attachment, inflate returns this layout itself, so the lookup
        // searches the inflated children.
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_goods_live_vp, this);
        mAdvPager = view.findViewById(R.id.mvp);
        mAdvPager.addOnPageChangeListener(new GuidePageChangeListener());
        mAdvPager.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false leaves the event to the pager, so swiping still works.
                // ACTION_DOWN and ACTION_CANCEL fall to default and stop the timer. After a cancel
                // it stays stopped until the next ACTION_UP or startImageCycle, because the idle
                // callback skips restarting while isStop is true.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_MOVE:
                        break;
                    case MotionEvent.ACTION_UP:
                        //抬起开始继续
                        if (imageNameList != null && imageNameList.size() != 1) {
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
     * 装载直播商品列表并开始显示
     *
     * @param imageNameList 商品列表
     */
    public void setImageResources(ArrayList<LivingListInfo.LiveIngGoodsListLBean> imageNameList, ImageCycleViewListener mAdCycleViewListener) {
        this.imageNameList = imageNameList;
        // An empty list leaves the pager with no adapter.
        if (imageNameList.size() != 0) {
            mAdvAdapter = new ImageCycleAdapter(mContext, imageNameList, mAdCycleViewListener);
            mAdvPager.setAdapter(mAdvAdapter);
            // Keeps three pages on each side of the current one alive.
            mAdvPager.setOffscreenPageLimit(3);//mAdvPager加载item长度
            // With several items, item 1 maps to list element 1. For three items, items 1, 2, 3
            // show elements 1, 2, 0. For a one-item list the count is 1, so the pager clamps this
            // request to 0.
            mAdvPager.setCurrentItem(1);//ViewPager跳转到第几个
            //配置动画
            mAdvPager.setPageTransformer(true, new ViewPager.PageTransformer() {
                @Override
                public void transformPage(@NonNull View page, float position) {
                    //position表示当前的页面相对于中心的位置，如当前页面在中心，它的position就是0，它右边的页面依次是１，2，3．．．，
                    //左边依次是－１，－２，－３．．．
                    float scale = 0.75f;
                    float alpha = 0.8f;
                    //如果页面是显示在中心或者可以向左滑或者可以向右滑
                    if (position >= 0 && position <= 1) {
                        //向左滑动时，左边的page一直在原来页面的左边，所以我们要维持原状看到page最大
                        //向右滑动时，右边的page一直进到原来页面的右边，所以我们也要维持原状看到page最大
                        //所以，如果页面一直保持在中心或者其左右两边，我们就保持页面原状，position的值在0~1或0~-1之间
                        page.setScaleY(scale + (1 - scale) * (1 - position));
                        // The variable named alpha holds the horizontal floor here, so width goes
                        // from 1 down to 0.8. At 0.5 it is 0.9.
                        page.setScaleX(alpha + (1 - alpha) * (1 - position));
                    } else if (position > -1 && position < 0) {//如果正在由中心向左滑动或者由中心向右滑动
                        // Mirrors the right side. At -0.5 it is 0.25 × -0.5 + 1 = 0.875.
                        page.setScaleY((1 - scale) * position + 1);//左边的page由1~scale变化
                        page.setScaleX((1 - alpha) * position + 1);
                    } else {//如果page不在中心，就恢复其原本形态（设置纵向和横向缩放为下限值）
                        page.setScaleY(scale);
                        page.setScaleX(alpha);
                    }
                }
            });
        }
    }

    /**
     * 开始轮播(手动控制自动轮播与否，便于资源控制)
     */
    public void startImageCycle() {
        startImageTimerTask(2);
    }

    /**
     * 暂停轮播——用于节省资源
     */
    public void pushImageCycle() {
        stopImageTimerTask();
    }

    /**
     * 开始轮播
     *
     * @param time 未使用
     */
    public void startImageTimerTask(int time) {
        // Removing any pending post first keeps repeated starts from running two timer chains at
        // once.
        stopImageTimerTask();
        isStop = false;
        //3秒后开始切换图片
        mHandler.postDelayed(mImageTimerTask, 3000);
    }

    /**
     * 停止轮播——用于节省资源
     */
    public void stopImageTimerTask() {
        // Setting the flag also stops a task that is already running from posting itself again.
        // removeCallbacks only drops a post that has not yet run.
        isStop = true;
        mHandler.removeCallbacks(mImageTimerTask);
    }


    /**
     * 轮播控件的监听事件
     */
    public static interface ImageCycleViewListener {

        /**
         * 单击图片事件
         *
         * @param position
         * @param imageView
         */
        public void onImageClick(int position, View imageView);

        /**
         * 滑动图片事件
         *
         * @param position
         */
        public void onImageChange(int position);
    }

    /**
     * 填充ViewPager的页面适配器
     */
    private class ImageCycleAdapter extends PagerAdapter {

        /**
         * 商品数据列表
         */
        private ArrayList<LivingListInfo.LiveIngGoodsListLBean> mAdList = new ArrayList<LivingListInfo.LiveIngGoodsListLBean>();

        private Context mContext;


        public ImageCycleAdapter(Context context, ArrayList<LivingListInfo.LiveIngGoodsListLBean> adList, ImageCycleViewListener imageCycleViewListener) {
            mContext = context;
            // Keeps the caller's list reference rather than a copy.
            mAdList = adList;

            // Writes the outer view's listener field, which the click handlers read later.
            mImageCycleViewListener = imageCycleViewListener;
        }


        @Override
        public int getCount() {
            // Integer.MAX_VALUE makes forward paging effectively endless. A single item gives one
            // static page.
            return mAdList.size() != 1 ? Integer.MAX_VALUE : 1;
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // instantiateItem returns the page view itself as its key.
            return arg0 == arg1;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The root of layout_living_goods is assumed to be a ConstraintLayout; any other root
            // type would throw here.
            ConstraintLayout imageView = (ConstraintLayout) object;
            mAdvPager.removeView(imageView);
        }

        @Override
        public Object instantiateItem(final ViewGroup container, final int position) {
            LivingListInfo.LiveIngGoodsListLBean value = null;
            if (mAdList.size() != 0) {
                // Maps the virtual position onto the list. For four items, position 9 gives 9 % 4
                // = 1.
                value = mAdList.get(position % mAdList.size());
            }
            View view = LayoutInflater.from(mContext).inflate(R.layout.layout_living_goods, container, false);
            ImageView imageView = view.findViewById(cn.tallatra.bjhpm.R.id.iv_pic);
            TextView tvName = view.findViewById(cn.tallatra.bjhpm.R.id.tv_name);
            TextView tvPriceName = view.findViewById(R.id.tv_price_name);
            ConstraintLayout clClick = view.findViewById(R.id.cl_click);
            TextView tvMoney = view.findViewById(cn.tallatra.bjhpm.R.id.tv_money);
            container.addView(view);
            tvName.setText(value.getGoods_name());
            Utils.showImgUrl(mContext, value.getOriginal_img(), imageView, 7);
            tvPriceName.setText(value.getGoods_icon());
            tvMoney.setText(value.getShop_price());
            // When both flags equal 1, the hide-price text replaces the shop price just set.
            if (value.getLive_recommend_goods() == 1 && value.getIs_hide_price() == 1) {
                tvMoney.setText(value.getHide_price_text());
            }

            //上面是设置每一个item的属性
            clClick.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reports the raw pager position rather than the list index. For a three-item
                    // list, item 5 shows element 2, so the listener must reduce the position
                    // modulo the list size.
                    mImageCycleViewListener.onImageClick(position, view);
                }
            });

            return view;


        }
    }

    /**
     * ViewPager的监听器
     * 当ViewPager中页面的状态发生改变时调用
     */
    private final class GuidePageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int arg0) {
            switch (arg0) {
                case 1:// 手势拖动中
                    break;
                case 2:// 界面切换中
                    break;
                case 0:// 滑动结束，即切换完毕或者加载完毕
                    // restart timer when scrolled, unless the carousel is paused.
                    if (!isStop) {
                        // This also fires after the timer's own smooth scroll settles. It replaces
                        // the task's pending 5000 ms post with a 3000 ms one, so the effective
                        // interval is about 3 s plus the scroll time.
                        startImageTimerTask(3);
                    }
                    break;
            }
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageSelected(int arg0) {
        }
    }


}
