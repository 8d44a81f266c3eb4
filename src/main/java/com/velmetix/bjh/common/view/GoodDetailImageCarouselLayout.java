/*
 * Shows a product's entries as a paged, self-advancing carousel with a current/total counter.
 * setImageResources stores the list and installs an adapter that maps each virtual page to list
 * index position modulo size, giving an endless strip. A Handler-posted task advances the pager.
 * Touches, the idle scroll state and the public start and pause calls cancel or re-post that task.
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

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.velmetix.bjh.R;
import com.velmetix.bjh.common.util.Utils;
import com.velmetix.bjh.entity.ImageTypeInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 商品详情图片轮播控件
 */
public class GoodDetailImageCarouselLayout extends LinearLayout {

    public ViewPager mAdvPager = null;
    private ImageCycleAdapter mAdvAdapter;



    private Context mContext;

    /**
     * Set by setImageResources. The touch listener, timer task and page listener read its size, so
     * it must be set before any touch or page change.
     */
    List<ImageTypeInfo> imageNameList;

    private ImageView mImageView = null;
    private ImageView[] mImageViews = null;
    private int type = 2;

    private TextView tvNum;

    public GoodDetailImageCarouselLayout(Context context) {
        super(context);
        mContext = context;
        this.type = type;
        int layoutId = 0 ;
        // type has not been given a new value at this point, so it is still 2 and ad_cycle_view is
        // the layout inflated.
        if (type ==2 ){
            layoutId = R.layout.ad_cycle_view ;
        }else {
            layoutId = R.layout.ad_cycle_view_lin ;
        }
         LayoutInflater.from(context).inflate(layoutId, this);
        mAdvPager = findViewById(R.id.adv_pager);
        mAdvPager.addOnPageChangeListener(new GuidePageChangeListener());
        // Any touch other than a move or a lift, such as ACTION_DOWN, cancels the pending
        // auto-advance. Lifting re-posts it unless the list holds exactly one entry. Returning
        // false leaves the event to the ViewPager, so swiping still works.
        mAdvPager.setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_MOVE:
                        break;
                    case MotionEvent.ACTION_UP:
                        if(imageNameList.size()!=1) {
                            startImageTimerTask();
                        }
                        break;
                    default:
                        stopImageTimerTask();
                        break;
                }
                return false;
            }
        });
        tvNum = findViewById(R.id.tv_num);

    }
    public GoodDetailImageCarouselLayout(Context context, int type) {
        super(context);
        mContext = context;
        this.type = type;
        // Always inflates good_detail_ad_cycle_view, whatever type was passed.
        LayoutInflater.from(context).inflate(R.layout.good_detail_ad_cycle_view, this);
        mAdvPager = findViewById(R.id.adv_pager);
        mAdvPager.addOnPageChangeListener(new GuidePageChangeListener());
        // Same pause-on-touch, resume-on-lift handling as the one-argument constructor.
        mAdvPager.setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_MOVE:
                        break;
                    case MotionEvent.ACTION_UP:
                        if(imageNameList.size()!=1) {
                            startImageTimerTask();
                        }
                        break;
                    default:
                        stopImageTimerTask();
                        break;
                }
                return false;
            }
        });
        tvNum = findViewById(R.id.tv_num);

    }

    public GoodDetailImageCarouselLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    /**
     * 将获取的内容显示到控件上面
     * @param imageNameList
     * @param imageCycleViewListener
     */
    public void setImageResources(List<ImageTypeInfo> imageNameList, ImageCycleViewListener imageCycleViewListener) {
        this.imageNameList = imageNameList;
        int pageNum = imageNameList.size();
        // The counter starts at page one, for example 1/3 for three entries. An empty list shows
        // 1/0 and installs no adapter.
        tvNum.setText("1/"+pageNum);
        if (imageNameList.size() != 0) {//有资源的情况下
            mAdvAdapter = new ImageCycleAdapter(mContext,imageNameList,imageCycleViewListener);
            mAdvPager.setAdapter(mAdvAdapter);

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
         *
         * @param parent
         */
        public void onImageClick(int position, View parent);
    }

    /**
     * 填充ViewPager页面的适配器
     *
     */
    private class ImageCycleAdapter extends PagerAdapter {

        /**
         * Holds the same list object passed to setImageResources, not a copy.
         */
        private List<ImageTypeInfo> mAdList = new ArrayList<>();

        private Context mContext;

        private ImageCycleViewListener mImageCycleViewListener;
        public ImageCycleAdapter(Context context, List<ImageTypeInfo> adList,
                                 ImageCycleViewListener imageCycleViewListener) {
            mContext = context;
            mAdList = adList;
            mImageCycleViewListener = imageCycleViewListener;
        }

        @Override
        public int getCount() {
            // More than one entry yields Integer.MAX_VALUE virtual pages, so swiping never reaches
            // an end; a single entry gives exactly one page.
            return mAdList.size() > 1 ? Integer.MAX_VALUE : 1;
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
            String imageUrl;
            if (mAdList.size() != 0) {
                // Virtual position 7 with 3 entries maps to list index 1.
                imageUrl = mAdList.get(position % mAdList.size()).getImgUrl();
            } else {
                imageUrl = "";
            }


            // Inflated without a parent, then attached to the container below before the image
            // load starts.
            View view = LayoutInflater.from(mContext).inflate(R.layout.layout_goods_detail_video_img, null);
            ImageView mImageView = view.findViewById(cn.tallatra.bjhpm.R.id.iv_pic);
            ImageView ivPlay = view.findViewById(R.id.iv_play);

            // Entries of type 1 show the play overlay over the picture.
            if (mAdList.get(position % mAdList.size()).getType() == 1) {
                ivPlay.setVisibility(VISIBLE);
            } else {
                ivPlay.setVisibility(GONE);
            }

            mImageView.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (mAdList.size() != 0) {
                        // Reports the real list index, not the virtual position, to the listener.
                        mImageCycleViewListener.onImageClick(position % mAdList.size(), v);
                    }
                }
            });
            container.addView(view);
            Utils.showImgUrl(mContext,imageUrl,mImageView);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Relies on the root of layout_goods_detail_video_img being a ConstraintLayout; any
            // other root type makes this cast throw ClassCastException.
            ConstraintLayout pageLayout = (ConstraintLayout) object;
            mAdvPager.removeView(pageLayout);
        }

    }

    // 开始轮播图切换
    public void startImageCycle() {
        // 开始轮播
        startImageTimerTask();
    }

    // 暂停轮播图切换
    public void pushImageCycle() {
        stopImageTimerTask();
    }

    // 延时开启轮播线程
    public void startImageTimerTask() {
        // Stopping first removes any queued task, so repeated calls do not stack several pending
        // advances. The first advance comes 3000 ms later.
        stopImageTimerTask();
        // 图片需要延时后滚动
        mHandler.postDelayed(mImageTimerTask, 3000);
    }

    // 暂停轮播
    public void stopImageTimerTask() {
        // A running task checks isStop to decide whether to re-post itself.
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
            // Advances one page only when mImageViews is non-null and the list does not hold
            // exactly one entry. It then re-posts itself every 5000 ms while isStop is false.
            if (mImageViews != null) {
                // 设置当前的位置item,并且执行动画
                if(imageNameList.size()!=1) {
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
     *
     */
    private final class GuidePageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrollStateChanged(int s) {
            // State 0 is ViewPager.SCROLL_STATE_IDLE, so the auto-advance countdown restarts each
            // time a scroll settles.
            switch (s) {
                case 0:
                    startImageTimerTask();
                    break;

            }
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageSelected(int index) {
            // The counter is left unchanged for a single entry. With three entries, virtual index
            // 5 gives position 2 and shows 3/3.
            if(imageNameList.size()>1){
                int position = index % imageNameList.size();
                tvNum.setText((position+1)+"/"+imageNameList.size());
            }


        }
    }


}
