/*
 * Presents gifts as pages of a ViewPager, each page a four-column grid over one inner list of
 * GiftListInfo, with indicator images in mGroup following the current page. setImageResources
 * keeps the outer list in lists, rebuilds one indicator per page and installs ImageCycleAdapter. A
 * tap in a grid reports the gift to ImageCycleViewListener and makes it the only checked gift on
 * that page. Automatic paging depends on mImageTimerTask, which advances a page and reposts itself
 * through mHandler every five seconds until isStop is set, while touch and scroll-state callbacks
 * call the start and stop methods. The pager and indicator group exist only after the one-argument
 * constructor inflates them.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.velmetix.bjh.R;
import com.velmetix.bjh.common.adapter.MyBaseAdapter;
import com.velmetix.bjh.common.adapter.MyViewHolder;
import com.velmetix.bjh.common.util.Utils;
import com.velmetix.bjh.entity.GiftListInfo;

import java.util.ArrayList;
import java.util.List;

public class GiftLayoutCarouselLayout extends LinearLayout {
    public ViewPager mAdvPager = null;
    private ImageCycleAdapter mAdvAdapter;
    private ImageView mImageView = null;
    private ImageView[] mImageViews = null;

    private Context mContext;
    private ViewGroup mGroup;
    private int type = 2;

    /**
     * Has no body, so none of its callers schedule mImageTimerTask; only a task that is already
     * posted keeps paging.
     */
    public void startImageTimerTask() {

    }

    private Handler mHandler = new Handler();
    /**
     * Each run steps to the next page unless there is exactly one, then posts itself again after
     * 5000 ms unless isStop is true. Past the last page ViewPager keeps the final index; for
     * example, with four pages, asking for index 4 from index 3 stays at 3.
     */
    private Runnable mImageTimerTask = new Runnable() {
        public void run() {
            // Until setImageResources builds the indicator array, a run neither pages nor reposts.
            if (mImageViews != null) {
                if (lists.size() != 1) {
                    mAdvPager.setCurrentItem(mAdvPager.getCurrentItem() + 1);
                }
                if (!isStop) {
                    mHandler.postDelayed(mImageTimerTask, 5 * 1000);
                }
            }
        }
    };

    private final class GuidePageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrollStateChanged(int arg0) {

            // Idle is 0, dragging 1 and settling 2; only idle triggers a restart request.
            switch (arg0) {
                case 1:
                    break;
                case 2:

                    break;
                case 0:
                    startImageTimerTask();
                    break;
            }
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageSelected(int pos) {
            // Pages and indicators are both sized from the same list, so pos % length equals pos.
            // For example, with 4 pages, selecting page 1 gives indicator 1 the selected drawable
            // and the other three the unselected one. A lone page skips this, matching its
            // indicator having no background.
            if (mImageViews.length > 1) {
                pos = pos % mImageViews.length;
                if (type == 1) {
                    mImageViews[pos].setBackgroundResource(R.drawable.btn_main_z);
                } else {
                    mImageViews[pos].setBackgroundResource(R.drawable.ad_line_select);
                }
                for (int i = 0; i < mImageViews.length; i++) {
                    if (pos != i) {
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
     * Only stopImageTimerTask writes this, and it sets it true; nothing here resets it, so the
     * first stop ends self-reposting for good.
     */
    private boolean isStop;
    /**
     * One inner list per page; the adapter's getCount reads its size.
     */
    List<List<GiftListInfo>> lists;

    public GiftLayoutCarouselLayout(Context context) {
        super(context);
        this.mContext = context;

        this.type = type;
        LayoutInflater.from(mContext).inflate(R.layout.ad_cycle_view_lin, this);
        mAdvPager = findViewById(R.id.adv_pager);
        mAdvPager.addOnPageChangeListener(new GuidePageChangeListener());
        mAdvPager.setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Down, cancel and other non-move actions pause paging while the user handles the
                // pager, and release asks to resume unless there is one page. Returning false
                // keeps ViewPager's own swipe handling.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP:
                        if (lists.size() != 1) {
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
        mGroup = findViewById(R.id.viewGroup);

    }

    /**
     * Skips the inflation done by the other constructor, leaving mAdvPager and mGroup null,
     * although the methods below rely on both views.
     */
    public GiftLayoutCarouselLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 装载分页数据并生成指示点
     *
     * @param path
     */
    public void setImageResources(List<List<GiftListInfo>> path, ImageCycleViewListener imageCycleViewListener) {
        this.lists = path;
        // Removing old indicators first keeps their number equal to the new page count across
        // repeated calls.
        mGroup.removeAllViews();

        final int count = path.size();
        mImageViews = new ImageView[count];
        for (int i = 0; i < count; i++) {
            mImageView = new ImageView(mContext);
            LayoutParams params;
            // Indicators are 22 x 2 dp bars with a 10 px margin for type 1, otherwise wrap-content
            // images with a 30 px margin.
            if (type == 1) {
                params = new LayoutParams(Utils.dp2px(22), Utils.dp2px(2));
                params.leftMargin = 10;
            } else {
                params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.leftMargin = 30;
            }
            mImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            mImageView.setAdjustViewBounds(true);
            mImageView.setLayoutParams(params);
            mImageViews[i] = mImageView;
            // With more than one page the first indicator starts selected, in line with the pager
            // opening on page 0; a single page's indicator gets no drawable.
            if (count > 1) {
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

            mGroup.addView(mImageViews[i]);
        }

        // No adapter is created for an empty list, leaving any previous adapter attached.
        if (path.size() != 0) {
            mAdvAdapter = new ImageCycleAdapter(mContext, path, imageCycleViewListener);
            mAdvPager.setAdapter(mAdvAdapter);
        }

        if (count > 1) {
            startImageTimerTask();
        }
    }

    /**
     * 开始轮播(手动控制自动轮播与否，便于资源控制)
     */
    public void startImageCycle() {
        startImageTimerTask();
    }

    /**
     * 停止轮播(手动控制自动轮播与否，便于资源控制)
     */
    public void pushImageCycle() {
        stopImageTimerTask();
    }

    /**
     * 停止广告滚动轮播
     */
    public void stopImageTimerTask() {
        // isStop blocks a task already running from reposting, and removeCallbacks cancels the one
        // still queued.
        isStop = true;
        mHandler.removeCallbacks(mImageTimerTask);
    }

    private class ImageCycleAdapter extends PagerAdapter {

        /**
         * 分页礼物列表
         */
        private List<List<GiftListInfo>> mAdList = new ArrayList<>();

        /**
         * 礼物点击监听回调
         */
        private ImageCycleViewListener mImageCycleViewListener;

        private Context mContext;

        public ImageCycleAdapter(Context context, List<List<GiftListInfo>> adList,
                                 ImageCycleViewListener imageCycleViewListener) {
            mContext = context;

            mAdList = adList;

            mImageCycleViewListener = imageCycleViewListener;
        }

        @Override
        public int getCount() {
            // Reads the outer lists field, which is the same list object that setImageResources
            // stores in mAdList.
            return lists.size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        @Override
        public void destroyItem(ViewGroup container, int arg1, Object arg2) {
            RelativeLayout view = (RelativeLayout) arg2;
            mAdvPager.removeView(view);
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {

            // Inflated without attaching and then added by hand, so the same view can be returned
            // as the key that isViewFromObject matches by reference.
            View view = LayoutInflater.from(container.getContext()).inflate(R.layout.layout_gz, container, false);
            container.addView(view);

            final List<GiftListInfo> infos = mAdList.get(position);
            final int size = mAdList.size();
            RecyclerView rv = view.findViewById(cn.tallatra.bjhpm.R.id.rv);
            final MyBaseAdapter<GiftListInfo> adapter = new MyBaseAdapter<GiftListInfo>(mContext,
                    infos, R.layout.list_item_gift) {
                @Override
                public void convert(MyViewHolder holder, GiftListInfo info, int index) {
                    // The price suffix depends on the pay type: pay type 1 shows the price
                    // followed by 颜值, and any other value by 宝币. For example, price 10 with pay
                    // type 2 shows 10宝币.
                    holder.setText(cn.tallatra.bjhpm.R.id.tv_name, info.getGift_name())
                            .setText(R.id.tv_price, info.getGift_pay_type() == 1 ? info.getGift_price() + "颜值" : info.getGift_price() + "宝币")
                            .setImageURINoCrop(cn.tallatra.bjhpm.R.id.iv_pic, info.getGift_img());
                    TextView tvPrice = holder.getView(R.id.tv_price);
                    // A checked gift gets the translucent white background and a white price;
                    // unchecked gifts fall back to a transparent background and gray price, which
                    // the rebinding in onItemClick relies on to clear the old selection.
                    if (info.isCheck()) {
                        holder.getView(R.id.ll_bac).setBackgroundResource(R.color.transparent_white1);
                        tvPrice.setTextColor(mContext.getResources().getColor(R.color.white));
                    } else {
                        holder.getView(R.id.ll_bac).setBackgroundResource(R.color.transparent);
                        tvPrice.setTextColor(mContext.getResources().getColor(R.color.colorGray4_5));
                    }
                }
            };
            rv.setAdapter(adapter);
            rv.setNestedScrollingEnabled(false);
            // Four columns, so a page of 8 gifts fills two rows; nested scrolling is switched off
            // for the grid.
            rv.setLayoutManager(new GridLayoutManager(mContext, 4));
            adapter.setOnItemClickListener(new MyBaseAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View v, int position2) {
                    // The listener hears of the tapped gift before the check flags change. The
                    // loop then leaves exactly one checked gift on this page: with 8 gifts and
                    // position2 5, index 5 turns true and indices 0 to 4 and 6 to 7 turn false.
                    // Lists on other pages are untouched, so each page keeps its own selection.
                    mImageCycleViewListener.onClick(infos.get(position2));
                    for (int i = 0; i < infos.size(); i++) {
                        if (i == position2) {
                            infos.get(position2).setCheck(true);
                        } else {
                            infos.get(i).setCheck(false);
                        }
                    }
                    // Rebinds every row on the page so that convert redraws both the old and the
                    // new selection.
                    adapter.notifyItemRangeChanged(0, infos.size());
                }

                @Override
                public void onItemLongClick(View v, int position2) {
                }
            });

            return view;
        }
    }

    public interface ImageCycleViewListener {

        public void onClick(GiftListInfo info);
    }
}
