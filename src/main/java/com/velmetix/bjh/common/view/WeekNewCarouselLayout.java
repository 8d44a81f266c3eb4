/*
 * Shows pages of goods in a ViewPager, each page a three-column grid, with a row of page
 * indicators and automatic paging on a Handler timer. setImageResources must be called first: it
 * stores the pages, rebuilds one indicator ImageView per page and installs a new
 * ImageCycleAdapter. The adapter reports Integer.MAX_VALUE pages when there is more than one and
 * maps each position back with a modulo, so stepping forward wraps around. startImageTimerTask,
 * the touch listener and the idle scroll state share mHandler, mImageTimerTask and isStop to
 * start, pause and resume the paging, while onPageSelected moves the selected indicator drawable.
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

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.velmetix.bjh.R;
import com.velmetix.bjh.common.adapter.MyBaseAdapter;
import com.velmetix.bjh.common.adapter.MyViewHolder;
import com.velmetix.bjh.common.util.Utils;
import com.velmetix.bjh.entity.ZBGoodsInfo;
import com.velmetix.bjh.view.MoneyTextView;
import com.velnetro.common_base.weight.RoundedCornersTransformation2;

import java.util.ArrayList;
import java.util.List;

/**
 * The inflated layout is attached as children of this LinearLayout, so the pager and indicator
 * group are found with findViewById on this view.
 */
public class WeekNewCarouselLayout extends LinearLayout {
    public ViewPager mAdvPager = null;
    private ImageCycleAdapter mAdvAdapter;
    private ImageView mImageView = null;
    /**
     * One indicator per page, in page order; stays null until setImageResources runs, and the
     * timer task checks for that null.
     */
    private ImageView[] mImageViews = null;
    /**
     * Outer list is the pages, inner list the goods shown on one page.
     */
    List<List<ZBGoodsInfo>> imageNameList = new ArrayList<>();
    private long currTime = 0;
    /**
     * Read by the timer task after each run; when true the task does not post itself again.
     */
    private boolean isStop;
    private Context mContext;
    /**
     * 1 selects 22x2 dp bar indicators with the btn_ drawables; any other value selects
     * wrap-content indicators with the ad_ drawables.
     */
    private int type = 2;
    private ViewGroup mGroup;

    public WeekNewCarouselLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        this.type = type;
        LayoutInflater.from(context).inflate(R.layout.ad_cycle_view_lin_week, this);
        this.mAdvPager = findViewById(R.id.adv_pager);
        this.mAdvPager.addOnPageChangeListener(new GuidePageChangeListener());
        // Returning false leaves the touch to the pager, so swipes still work. A down or cancel
        // event pauses the timer, a move leaves it alone, and an up restarts it unless there is
        // only one page.
        this.mAdvPager.setOnTouchListener(new OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP:
                        if (imageNameList.size() == 1) {
                        } else {
                            startImageTimerTask();
                        }
                        break;
                    case MotionEvent.ACTION_MOVE:
                        break;
                    default:
                        stopImageTimerTask();
                        break;
                }
                return false;
            }
        });
        this.mGroup = findViewById(R.id.viewGroup);
    }

    /**
     * 触发执行任务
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
     * 开始轮播
     */
    public void startImageTimerTask() {
        // Removing the pending post first keeps repeated calls from chaining two runnables, which
        // would page twice per interval.
        stopImageTimerTask();
        isStop = false;
        // The first step comes 3000 ms after a start; later steps are posted 5000 ms apart by the
        // task itself.
        mHandler.postDelayed(mImageTimerTask, 3000);
    }

    /**
     * 停止轮播控制
     */
    public void stopImageTimerTask() {
        // Setting the flag as well as removing the callback stops a task that is already running
        // from posting itself again.
        isStop = true;
        mHandler.removeCallbacks(mImageTimerTask);
    }

    public WeekNewCarouselLayout(Context context) {
        this(context, null);
    }

    /**
     * 装填轮播数据
     *
     * @param imageNameList         每页的商品数据
     * @param imageCycleViewListener 商品的点击监听事件
     */
    public void setImageResources(List<List<ZBGoodsInfo>> imageNameList,
                                  ImageCycleViewListener imageCycleViewListener) {
        // Records when the current data was loaded.
        currTime = System.currentTimeMillis();
        this.imageNameList = imageNameList;
        // 清除所有子视图
        this.mGroup.removeAllViews();
        int imageCount = imageNameList.size();
        this.mImageViews = new ImageView[imageCount];
        LinearLayout.LayoutParams vp;
        // Builds the indicator row; with three pages this adds three ImageViews to mGroup, each
        // with a left margin of 10 px for type 1 and 30 px otherwise.
        for (int i = 0; i < imageCount; i++) {
            mImageView = new ImageView(mContext);
            if (type == 1) {
                vp = new LinearLayout.LayoutParams(Utils.dp2px(22), Utils.dp2px(2));
                vp.leftMargin = 10;
            } else {
                vp = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                vp.leftMargin = 30;
            }
            mImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            mImageView.setAdjustViewBounds(true);
            mImageView.setLayoutParams(vp);
            mImageViews[i] = mImageView;
            // A single page gets no indicator drawable; the group is hidden further down in that
            // case anyway.
            if (imageCount > 1) {
                // Index 0 starts selected, matching what onPageSelected draws for pager position
                // 0.
                if (i == 0) {
                    if (type == 1) {
                        mImageViews[i].setBackgroundResource(R.drawable.btn_main_z);
                    } else {
                        mImageViews[i].setBackgroundResource(R.drawable.ad_line_select);
                    }
                } else {
                    if (type == 1) {
                        mImageViews[i].setBackgroundResource(R.drawable.btn_white_z);
                    } else {
                        mImageViews[i].setBackgroundResource(R.drawable.ad_unselect_gray);
                    }
                }
            }
            this.mGroup.addView(mImageViews[i]);
        }
        // With an empty list the adapter is cleared, so no previous pages remain shown.
        if (imageNameList.size() != 0) {
            mAdvAdapter = new ImageCycleAdapter(mContext, imageNameList, imageCycleViewListener);
            mAdvPager.setAdapter(mAdvAdapter);
        } else {
            mAdvPager.setAdapter(null);
        }
        // The indicator row is shown only when there are two or more pages to switch between.
        if (imageNameList.size() > 1) {
            this.mGroup.setVisibility(View.VISIBLE);
        } else {
            this.mGroup.setVisibility(View.GONE);
        }
    }

    /**
     * 广告切换逻辑
     */
    private Handler mHandler = new Handler();
    /**
     * Steps the pager one page forward and posts itself again while isStop is false.
     */
    private Runnable mImageTimerTask = new Runnable() {
        @Override
        public void run() {

            // Before the first setImageResources the task does nothing and does not post itself
            // again, so the timer ends.
            if (WeekNewCarouselLayout.this.mImageViews != null) {
                if (imageNameList.size() != 1) {
                    try {
                        // Because the adapter count is Integer.MAX_VALUE, adding 1 keeps moving
                        // forward, and the adapter's modulo turns position 3 of three pages back
                        // into page 0.
                        WeekNewCarouselLayout.this.mAdvPager.setCurrentItem(WeekNewCarouselLayout.this.mAdvPager.getCurrentItem() + 1);
                    } catch (Exception e) {

                    }
                }
                // startImageTimerTask clears isStop, so the task reposts itself until
                // stopImageTimerTask; a page change that settles to SCROLL_STATE_IDLE also
                // restarts the timer.
                if (!isStop) {
                    mHandler.postDelayed(mImageTimerTask, 5000);
                }
            }

        }
    };


    /**
     * 轮播图切换事件监听
     */
    private final class GuidePageChangeListener implements ViewPager.OnPageChangeListener {

        /**
         * Each settle after a swipe or an automatic step restarts the countdown at 3000 ms.
         * startImageTimerTask also removes the 5000 ms post the task left, so automatic steps end
         * up about one scroll plus 3000 ms apart.
         */
        public void onPageScrollStateChanged(int state) {
            if (state == ViewPager.SCROLL_STATE_IDLE) {
                startImageTimerTask();
            }
        }

        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        /**
         * Reduces the raw pager position to a page index: with three pages, position 7 gives 7 % 3
         * = 1, so the second indicator is selected and the others are reset.
         */
        public void onPageSelected(int index) {
            // With one page the indicators carry no drawables, so nothing is updated.
            if (WeekNewCarouselLayout.this.mImageViews.length > 1) {
                index = index % mImageViews.length;
                if (type == 1) {
                    mImageViews[index].setBackgroundResource(R.drawable.btn_main_z);
                } else {
                    mImageViews[index].setBackgroundResource(R.drawable.ad_line_select);
                }
                for (int i = 0; i < mImageViews.length; i++) {
                    if (index != i) {
                        if (type == 1) {
                            mImageViews[i].setBackgroundResource(R.drawable.btn_white_z);
                        } else {
                            mImageViews[i].setBackgroundResource(R.drawable.ad_unselect_gray);
                        }

                    }
                }
            }
        }
    }

    /**
     * 轮播控件的监听事件
     */
    public static interface ImageCycleViewListener {
        /**
         * 单击商品事件
         *
         * @param position 页面位置
         * @param m        页内商品位置
         */
        public void onItemClick(int position, int m);
    }


    /**
     * 填充ViewPager的页面适配器
     */
    private class ImageCycleAdapter extends PagerAdapter {
        /**
         * 每页的商品数据
         */
        private List<List<ZBGoodsInfo>> mAdList = new ArrayList<>();
        /**
         * 上下文
         */
        private Context mContext;

        /**
         * Receives the raw pager position and the tapped item's index within that page's grid.
         */
        private ImageCycleViewListener mImageCycleViewListener;

        /**
         * Keeps the caller's list itself, so the pages are the ones passed to setImageResources.
         */
        public ImageCycleAdapter(Context context, List<List<ZBGoodsInfo>> adList, ImageCycleViewListener imageCycleViewListener) {
            mContext = context;
            mAdList = adList;
            this.mImageCycleViewListener = imageCycleViewListener;
        }

        @Override
        public int getCount() {
            // One page gives a count of 1, so it cannot be swiped; otherwise the very large count
            // lets the pager keep scrolling forward.
            return mAdList.size() == 1 ? 1 : Integer.MAX_VALUE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the inflated view itself, so identity is the match.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {


            // Inflated with attachToRoot false and then added by hand, so itemView is the page
            // root rather than the container.
            final View itemView = LayoutInflater.from(container.getContext()).inflate(R.layout.layout_week_new, container, false);
            container.addView(itemView);

            List<ZBGoodsInfo> itemList = null;
            // The size check keeps the modulo below from dividing by zero.
            if (mAdList.size() == 0) {

            } else {
                // Maps the virtual position onto a real page: with three pages, position 4 shows
                // mAdList.get(1).
                itemList = mAdList.get(position % mAdList.size());
            }


            RecyclerView rv = itemView.findViewById(cn.tallatra.bjhpm.R.id.rv);
            // Binds one goods item per grid cell: image with top rounded corners, name,
            // struck-through market price, price view, stock marker and up to two tags.
            MyBaseAdapter adapter = new MyBaseAdapter<ZBGoodsInfo>(mContext, itemList, R.layout.list_item_selected_new_goods) {
                @Override
                public void convert(MyViewHolder holder, ZBGoodsInfo goods, int position) {
                    holder.setImageURI(R.id.siv, goods.getOriginal_img(), 8, RoundedCornersTransformation2.CornerType.TOP)
                            .setText(cn.tallatra.bjhpm.R.id.tv_title, goods.getGoods_name())
                            .setText(R.id.tv_old_price, "￥" + goods.getMarket_price())
                    ;
                    MoneyTextView mtv = holder.getView(cn.tallatra.bjhpm.R.id.mtv);
                    mtv.setText(goods);
                    // A stock count of zero or below shows iv_ysq; the count is parsed from its
                    // string form.
                    if (Integer.valueOf(goods.getStore_count()) <= 0) {
                        holder.getView(R.id.iv_ysq).setVisibility(View.VISIBLE);
                    } else {
                        holder.getView(R.id.iv_ysq).setVisibility(View.GONE);
                    }
                    TextView tvPrice = holder.getView(R.id.tv_old_price);
                    final TextView tv_flag1 = holder.getView(R.id.tv_flag1);
                    final TextView tv_flag2 = holder.getView(R.id.tv_flag2);
                    // Resets the first tag's colour on every bind, because a recycled cell may
                    // still carry week_flag2_color from an item bound in the else branch.
                    tv_flag1.setTextColor(getResources().getColor(R.color.week_flag1_color));
                    Utils.setZHLine(tvPrice);
                    // is_show_days == 1 draws the first tag on bac_week_tag1 in the default
                    // colour; any other value uses bac_week_tag2 with week_flag2_color. Only the
                    // first two entries of getAll are shown, so three tags show the first two.
                    if (goods.getIs_show_days() == 1) {
                        if (goods.getAll().size() == 0) {
                            tv_flag1.setVisibility(View.GONE);
                            tv_flag2.setVisibility(View.GONE);
                        } else if (goods.getAll().size() <= 1) {
                            tv_flag1.setVisibility(View.VISIBLE);
                            tv_flag1.setBackgroundResource(R.drawable.bac_week_tag1);
                            tv_flag1.setText(goods.getAll().get(0));
                            tv_flag2.setVisibility(View.GONE);
                        } else if (goods.getAll().size() > 1) {
                            tv_flag1.setVisibility(View.VISIBLE);
                            tv_flag1.setBackgroundResource(R.drawable.bac_week_tag1);
                            tv_flag1.setText(goods.getAll().get(0));
                            tv_flag2.setVisibility(View.VISIBLE);
                            tv_flag2.setText(goods.getAll().get(1));
                        }
                    } else {
                        tv_flag1.setVisibility(View.GONE);
                        if (goods.getAll().size() == 0) {
                            tv_flag1.setVisibility(View.GONE);
                            tv_flag2.setVisibility(View.GONE);
                        } else if (goods.getAll().size() <= 1) {
                            tv_flag1.setVisibility(View.VISIBLE);
                            tv_flag1.setText(goods.getAll().get(0));
                            tv_flag1.setBackgroundResource(R.drawable.bac_week_tag2);
                            tv_flag1.setTextColor(getResources().getColor(R.color.week_flag2_color));
                            tv_flag2.setVisibility(View.GONE);
                        } else if (goods.getAll().size() > 1) {
                            tv_flag1.setVisibility(View.VISIBLE);
                            tv_flag1.setBackgroundResource(R.drawable.bac_week_tag2);
                            tv_flag1.setTextColor(getResources().getColor(R.color.week_flag2_color));
                            tv_flag1.setText(goods.getAll().get(0));
                            tv_flag2.setVisibility(View.VISIBLE);
                            tv_flag2.setText(goods.getAll().get(1));
                        }
                    }
                }
            };
            rv.setAdapter(adapter);
            // Each page lays its goods out three per row.
            GridLayoutManager layoutManager = new GridLayoutManager(mContext, 3);
            rv.setNestedScrollingEnabled(false);
            rv.setLayoutManager(layoutManager);
            adapter.setOnItemClickListener(new MyBaseAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int n) {
                    // position is the raw pager position captured when the page was built, not
                    // reduced by the modulo; with three pages a tap on the second item of position
                    // 7 reports (7, 1).
                    mImageCycleViewListener.onItemClick(position, n);
                }

                @Override
                public void onItemLongClick(View view, int position) {

                }
            });

            return itemView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The cast assumes layout_week_new has a LinearLayout root; the view is removed from
            // the pager that instantiateItem added it to.
            LinearLayout view = (LinearLayout) object;
            mAdvPager.removeView(view);

        }
    }

}
