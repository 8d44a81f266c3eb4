/*
 * Shows a horizontally paged carousel in which each page is a two-column grid of goods images
 * built from one inner list. When there is more than one inner list, the pager reports
 * Integer.MAX_VALUE pages and maps each position to a list by taking it modulo the list count, so
 * it can keep moving forward. A Handler-posted runnable advances one page at a time and reposts
 * itself while isStop is false. When the pager settles to idle, the timer restarts, and
 * startImageTimerTask always cancels any queued post first. Item taps are passed to the caller as
 * a list index and an item index.
 */
package com.velmetix.bjh.common.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.velmetix.bjh.R;
import com.velmetix.bjh.common.adapter.MyBaseAdapter;
import com.velmetix.bjh.common.adapter.MyViewHolder;
import com.velmetix.bjh.entity.ZBGoodsInfo;

import java.util.ArrayList;
import java.util.List;

public class WeekHomeCarouselLayout extends LinearLayout {
    
    public ViewPager mAdvPager = null;
    private ImageCycleAdapter mAdvAdapter;
    private Context mContext;
    private ImageView mImageView = null;
    /**
     * Replaced by setImageResources; the timer reads its size to decide whether to advance.
     */
    List<List<ZBGoodsInfo>> imageNameList = new ArrayList<List<ZBGoodsInfo>>();
    private long currTime = 0L;
    private int type=2;
    private boolean isStop;

    public WeekHomeCarouselLayout(Context context) {
        super(context);
        mContext = context;
        this.type = type;
        LayoutInflater.from(context).inflate(R.layout.ad_cycle_view_home_week, this);
        mAdvPager = findViewById(R.id.adv_pager);
        mAdvPager.addOnPageChangeListener(new GuidePageChangeListener());
    }
    public WeekHomeCarouselLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        LayoutInflater.from(context).inflate(R.layout.ad_cycle_view_home_week, this);
        mAdvPager = findViewById(R.id.adv_pager);
        mAdvPager.addOnPageChangeListener(new GuidePageChangeListener());

    }

    /**
     * An empty list still replaces imageNameList but leaves any earlier adapter on the pager.
     */
    public void setImageResources(List<List<ZBGoodsInfo>> list, ImageCycleViewListener listener) {
        currTime = System.currentTimeMillis();
        imageNameList = list;

        if (list.size() != 0) {
            mAdvAdapter = new ImageCycleAdapter(mContext, list, listener);
            mAdvPager.setAdapter(mAdvAdapter);
        }
    }

    public void startImageCycle(){
        startImageTimerTask();
    }

    /**
     * Despite its name, this only stops auto-advance.
     */
    public void pushImageCycle(){
        stopImageTimerTask();
    }

    public interface ImageCycleViewListener {
        /** 单击图片事件 */
        void onItemClick(int topListPosition,int bottomPosition);
    }

    //页面滚动状态变化监听
    private final class GuidePageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int arg0) {
            // Every settle restarts the timer, whether it follows a user swipe or the timer's own
            // advance, so auto-advance also resumes after stopImageTimerTask once the user swipes.
            if (arg0 == ViewPager.SCROLL_STATE_IDLE) {
                startImageTimerTask();
            }
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageSelected(int arg0) {

        }

    }

    //自定义adapter
    private class ImageCycleAdapter extends PagerAdapter {

        private List<List<ZBGoodsInfo>> mAdList = new ArrayList<List<ZBGoodsInfo>>();
        private Context mContext;
        private ImageCycleViewListener mImageCycleViewListener;

        public ImageCycleAdapter(Context context, List<List<ZBGoodsInfo>> adList, ImageCycleViewListener imageCycleViewListener) {
            mContext = context;
            mAdList = adList;
            mImageCycleViewListener = imageCycleViewListener;
        }

        @Override
        public int getCount() {
            // With three lists the count is Integer.MAX_VALUE, and position 7 shows list 7 % 3 =
            // 1; a single list gives one page and no paging.
            return mAdList.size() != 1?Integer.MAX_VALUE:1 ;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // The page is inflated without attaching and then added to the container, which the
            // PagerAdapter contract requires.
            View view = LayoutInflater.from(container.getContext()).inflate(R.layout.layout_week_new,container,false);
            container.addView(view);

            List<ZBGoodsInfo> myList = null;
            // The adapter is only created from non-empty lists, so myList is normally set here.
            if (mAdList.size()!=0){
                myList = mAdList.get(position % mAdList.size());
            }

            RecyclerView rv = view.findViewById(cn.tallatra.bjhpm.R.id.rv);

            MyBaseAdapter<ZBGoodsInfo> myBaseAdapter = new MyBaseAdapter<ZBGoodsInfo>(mContext,myList,R.layout.list_item_img_week) {
                @Override
                public void convert(MyViewHolder holder, ZBGoodsInfo item, int position) {
                    //装载商品图
                    holder.setImageURI(R.id.siv,item.getOriginal_img(),3);
                }
            };
            rv.setAdapter(myBaseAdapter);
            // GridLayoutManager with span count 2 lays the goods out in two columns.
            rv.setLayoutManager(new GridLayoutManager(mContext,2));

            myBaseAdapter.setOnItemClickListener(new MyBaseAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int itemPosition) {

                    // position is the raw pager index, so it is reduced modulo the list count.
                    mImageCycleViewListener.onItemClick(position % mAdList.size(),itemPosition);

                }

                @Override
                public void onItemLongClick(View view, int position) {

                }
            });

            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The cast requires the page layout's root to be a LinearLayout, and the page is
            // removed from the pager that serves as the container.
            LinearLayout currentView = (LinearLayout) object;
            mAdvPager.removeView(currentView);
        }
    }

    //handler和timerTask
    private Handler mHandler = new Handler();
    private Runnable mImageTimerTask = new Runnable() {
        @Override
        public void run() {
            // With exactly one list the page is not advanced, but the task still reposts;
            // exceptions from setCurrentItem are swallowed.
            if(imageNameList.size()!=1){
                try{mAdvPager.setCurrentItem(mAdvPager.getCurrentItem()+1);}catch (Exception e){}
            }
            // startImageTimerTask clears isStop, so the task reposts itself until
            // stopImageTimerTask; a settled page also restarts the timer.
            if(!isStop) {
                mHandler.postDelayed(mImageTimerTask, 2000);
            }
        }
    };

    //开启轮播
    public void startImageTimerTask() {
        // Cancelling first keeps repeated starts from stacking several posts; the first advance
        // comes after 3 seconds.
        stopImageTimerTask();
        isStop = false;
        mHandler.postDelayed(mImageTimerTask, 3000);
    }

    //停止轮播
    public void  stopImageTimerTask() {
        // removeCallbacks drops queued posts, and isStop stops run from reposting at its end.
        isStop = true;
        mHandler.removeCallbacks(mImageTimerTask);
    }

}
