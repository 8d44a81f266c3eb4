/*
 * Shows a rounded, swipeable pager of live-stream cards with a row of indicator images under it.
 * Each card either counts down to a bookable start or offers to watch now. setImageResources
 * stores the list and the load time, rebuilds one indicator per entry and installs
 * ImageCycleAdapter, whose pages read that list and currTime to fill their views and timers. Page
 * changes reach GuidePageChangeListener, which repaints the indicators from mImageViews. Taps and
 * finished countdowns go out through ImageCycleViewListener, and a booking goes through
 * VollayRequest.doYY before the page marks itself as booked.
 */
package com.velmetix.bjh.common.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Outline;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.velmetix.bjh.R;
import com.velmetix.bjh.activity.PlayVideoActivity;
import com.velmetix.bjh.common.util.Constants;
import com.velmetix.bjh.common.util.Utils;
import com.velmetix.bjh.entity.RecLiveInfo;
import com.velmetix.bjh.vollaydata.VollayRequest;
import com.velnetro.common_base.volleyutils.VollayInterface;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Only the one-argument constructor inflates the layout and finds the pager and indicator group,
 * so the other methods expect the view to have been built that way.
 */
public class LiveLayoutCarouselLayout extends LinearLayout {
    public ViewPager mAdvPager = null;
    private ImageCycleAdapter mAdvAdapter;
    private ViewGroup mGroup;
    private ImageView mImageView = null;
    /**
     * Holds one indicator per entry of the last list given to setImageResources; its length is
     * what onPageSelected uses to map a page to an indicator.
     */
    private ImageView[] mImageViews = null;
    private Context mContext;
    /**
     * A value of 1 selects fixed 22x2 dp bars using btn_main_z and btn_white_z; any other value
     * selects wrap-content images using ad_line_select and ad_unselect_gray.
     */
    private int type = 2;
    /**
     * Time in ms when the current list was loaded; each page's countdown subtracts the time passed
     * since then from its time_diff.
     */
    private long currTime = 0;
    /**
     * Same list the adapter shows; the timer task reads its size so it does not advance a single
     * page.
     */
    List<RecLiveInfo> lists;

    public LiveLayoutCarouselLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public LiveLayoutCarouselLayout(Context context) {
        super(context);
        this.mContext = context;
        // Assigns the field to itself, so type keeps its initial value of 2.
        this.type = type;
        LayoutInflater.from(context).inflate(R.layout.ad_cycle_view_live, this);
        mAdvPager = findViewById(R.id.adv_pager);
        mAdvPager.addOnPageChangeListener(new GuidePageChangeListener());
        mGroup = findViewById(R.id.viewGroup);
        // Clipping to an outline needs API 21, which is why this constructor carries @RequiresApi.
        doParentRound(mAdvPager);
    }

    /**
     * 装填图片数据
     *
     * @param imageUrlList
     */
    public void setImageResources(List<RecLiveInfo> imageUrlList, ImageCycleViewListener listener) {
        // Recorded first so that pages instantiated later, after swiping, measure their countdowns
        // from this same moment.
        currTime = System.currentTimeMillis();
        lists = imageUrlList;
        // 清除所有子视图
        mGroup.removeAllViews();
        // 图片广告数量
        final int imageCount = imageUrlList.size();
        // The array is rebuilt on each call, so indicators from an earlier list are dropped
        // together with the views removed from mGroup.
        mImageViews = new ImageView[imageCount];
        for (int i = 0; i < imageCount; i++) {
            mImageView = new ImageView(mContext);
            LinearLayout.LayoutParams layoutParams;
            if (type == 1) {
                layoutParams = new LayoutParams(Utils.dp2px(22), Utils.dp2px(2));
                // Margins are raw pixels, while the bar size above is converted from dp.
                layoutParams.leftMargin = 10;
            } else {
                layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                layoutParams.leftMargin = 30;
            }
            mImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            mImageView.setAdjustViewBounds(true);
            mImageView.setLayoutParams(layoutParams);
            mImageViews[i] = mImageView;
            // With a single entry no background is set, so a lone indicator stays blank; the first
            // indicator starts selected to match page 0.
            if (imageCount > 1) {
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

        // An empty list leaves any earlier adapter on the pager, although the indicators have
        // already been cleared.
        if (imageUrlList.size() != 0) {
            mAdvAdapter = new ImageCycleAdapter(mContext, imageUrlList, listener);
            mAdvPager.setAdapter(mAdvAdapter);
        }
        // Auto-advance is requested only when there is more than one page.
        if (imageCount > 1) {
            startImageTimerTask();
        }

    }


    /**
     * 开始轮播
     */
    public void startImageCycle() {
        startImageTimerTask();
    }

    public void startImageTimerTask() {

    }


    public void pushImageCycle() {
        stopImageTimerTask();
    }




    public void ondestory() {
    }


    /**
     * 停止轮播
     */
    public void stopImageTimerTask() {
        isStop = true;
        // isStop also keeps a run that is already executing from posting itself again.
        mHandler.removeCallbacks(mImageTimerTask);
    }

    private boolean isStop;

    /**
     * The no-argument Handler binds to the looper of the thread that builds the view, so the timer
     * task runs there and may touch the pager.
     */
    private Handler mHandler = new Handler();

    // 使用Handler发送消息,更新图片
    private Runnable mImageTimerTask = new Runnable() {

        // Each run advances one page and reposts itself every 5000 ms until isStop is set; a
        // non-null mImageViews implies lists is set, because setImageResources assigns lists
        // first.
        public void run() {
            if (mImageViews != null) {
                if (lists.size() != 1) {
                    mAdvPager.setCurrentItem(mAdvPager.getCurrentItem() + 1);
                }
                if (!isStop) {
                    // 每隔5秒循环执行run方法
                    mHandler.postDelayed(mImageTimerTask, 5000);
                }
            }
        }
    };


    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void doParentRound(View view) {
        // The outline spans the view's current width and height, and clipToOutline makes the
        // pager's pages clip to its rounded corners.
        view.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                int left = 0;
                int top = 0;
                int right = view.getWidth();
                int bottom = view.getHeight();
                // The radius is in pixels, not dp.
                float cornerRadius = 20f;
                outline.setRoundRect(left, top, right, bottom, cornerRadius);
            }
        });
        view.setClipToOutline(true);
    }


    private class ImageCycleAdapter extends PagerAdapter {

        /**
         * 直播数据列表
         */
        private List<RecLiveInfo> mAdList = new ArrayList<RecLiveInfo>();
        private Context mContext;
        private ImageCycleViewListener mImageCycleViewListener;
        /**
         * Maps each page view to its running countdown so destroyItem can cancel the timer of a
         * page leaving the pager; pages without a countdown have no entry.
         */
        private Map<Object, CountDownTimer> mTimers = new HashMap<>();

        /**
         * The list is held by reference, so setIs_book and setNum after a booking change the same
         * objects the outer class holds in lists.
         */
        public ImageCycleAdapter(Context context, List<RecLiveInfo> adList, ImageCycleViewListener listener) {
            this.mContext = context;
            this.mAdList = adList;
            this.mImageCycleViewListener = listener;
        }

        @Override
        public int getCount() {
            return mAdList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object obj) {
            // instantiateItem returns the page view itself as its key, so identity comparison is
            // enough.
            return view == obj;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            View view = LayoutInflater.from(container.getContext()).inflate(R.layout.layout_live_head_show, container, false);
            container.addView(view);
            String url = "";
            String text = "";
            long time = 0;
            String num = "0";
            String id = "";
            String video_address = "";
            // getCount returns the list size, so position is within range whenever the pager calls
            // this.
            if (mAdList.size() != 0) {//有广告
                url = mAdList.get(position).getMain_image();
                text = mAdList.get(position).getName();
                time = mAdList.get(position).getTime_diff();
                num = mAdList.get(position).getNum();
                id = mAdList.get(position).getId() + "";
                video_address = mAdList.get(position).getMp4();
            }
            SquareImageView mImageView = view.findViewById(R.id.siv_pic);
            SquareImageView siv_bac = view.findViewById(R.id.siv_bac);
            ImageView iv_living = view.findViewById(R.id.iv_living);
            TextView tv_title = view.findViewById(cn.tallatra.bjhpm.R.id.tv_title);
            RoundImageView riv_point = view.findViewById(R.id.riv_point);
            TextView tv_type_nam = view.findViewById(R.id.tv_type_name);
            TextView tv_num = view.findViewById(R.id.tv_num);
            TextView tv_do = view.findViewById(R.id.tv_do);
            TextView tv_djs = view.findViewById(R.id.tv_djs);
            ImageView iv_play = view.findViewById(R.id.iv_play);
            LinearLayout ll_live = view.findViewById(R.id.ll_live);
            LinearLayout ll_time = view.findViewById(R.id.ll_time);

            Utils.showImgUrl(mContext, url, mImageView);
            Utils.showImgUrl(mContext, R.drawable.ic_lb_live_bac, siv_bac);
            if (mAdList.get(position).getIsShowRedPoint() == 1) {
                riv_point.setVisibility(VISIBLE);
            } else {
                riv_point.setVisibility(GONE);
            }
            //图片点击事件
            mImageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mAdList.size() != 0) {
                        // Booking pages have 预约 in tv_do's text (立即预约 or 已预约), so tapping the
                        // image does nothing there; on a watch page it reports onSeeClick.
                        if (tv_do.getText().toString().contains("预约")) {

                        } else {
                            mImageCycleViewListener.onSeeClick(position);
                        }
                    }
                }
            });
            tv_do.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mAdList.size() != 0) {
                        if (tv_do.getText().toString().contains("预约")) {
                            if (!tv_do.getText().toString().contains("已预约")) {
                                // Only a page showing 立即预约 sends the request, and the entry and
                                // button change only in onSuccess.
                                VollayRequest.doYY(mAdList.get(position).getId() + "", new VollayInterface.AsynCallBack() {
                                    @Override
                                    public void onSuccess(Object result) {
                                        Map<String, String> params = new HashMap<>();
                                        params.put("LIVE_ID", mAdList.get(position).getId() + "");
                                        params.put("PAGE_ID", "LiveHome");
                                        VollayRequest.collectMsg(Utils.parseCollectMsgParame(mContext, "TE_LIVEBOOK_SUCCESS", "直播", params));
                                        Utils.showToast("预约提醒成功");
                                        tv_do.setText("已预约");
                                        tv_do.setEnabled(false);
                                        mAdList.get(position).setIs_book(1);
                                        tv_do.setTextColor(mContext.getResources().getColor(R.color.white));
                                        // Counts written with 万 are abbreviated and are left
                                        // unchanged; otherwise the count is parsed and
                                        // incremented, e.g. "12" becomes "13" and the label reads
                                        // 13人预约.
                                        if (!mAdList.get(position).getNum().contains("万")) {
                                            mAdList.get(position).setNum((Integer.valueOf(mAdList.get(position).getNum()) + 1) + "");
                                            tv_num.setText(mAdList.get(position).getNum() + "人预约");
                                        }

                                        mImageCycleViewListener.onYYClick(position);
                                    }

                                    @Override
                                    public void onFiled(Object result) {
                                        Log.i("wrr", result.toString());
                                        // A NEED_LOGIN result shows no toast; any other failure is
                                        // reported as already booked.
                                        if (!result.toString().equals(Constants.NEED_LOGIN)) {
                                            Utils.showToast("您已预约");
                                        }
                                    }
                                });
                            } else {
                                Utils.showToast("您已预约，直播开始前会通知你");
                            }
                        } else {
                            // On a watch page tv_do reads 立即观看, which lacks 预约, so the tap is
                            // reported the same way as an image tap.
                            mImageCycleViewListener.onSeeClick(position);
                        }


                    }
                }
            });
            iv_play.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    //跳转到视频播放页面
                    Intent intent = new Intent(mContext, PlayVideoActivity.class);
                    // The activity receives the entry's mp4 address under the key arg0.
                    intent.putExtra("arg0", mAdList.get(position).getMp4());
                    mContext.startActivity(intent);

                }
            });

            tv_title.setText(text);
            // A time_diff above 3 treats the stream as not yet started and shows the booking
            // layout with a countdown; 3 or less shows the watch layout, e.g. time_diff 0 gives
            // 立即观看 and a view count.
            if (time > 3) {
                tv_num.setText(num + "人预约");
                Utils.setTextBold(tv_do, true);
                ll_time.setVisibility(VISIBLE);
                ll_live.setVisibility(VISIBLE);
                tv_type_nam.setText("预约");
                iv_living.setImageResource(R.drawable.ic_yy_new);
                // A page rebuilt after a booking shows 已预约 because onSuccess set is_book to 1 on
                // the shared entry.
                if (mAdList.get(position).getIs_book() == 0) {
                    tv_do.setText("立即预约");
                    tv_do.setEnabled(true);
                    tv_do.setTextColor(mContext.getResources().getColor(R.color.white));
                } else {
                    tv_do.setTextColor(mContext.getResources().getColor(R.color.white));
                    tv_do.setText("已预约");
                }
                // 剩余时间减去自数据加载以来已经过去的时间
                long myBigTime = mAdList.get(position).getTime_diff() * 1000;
                long nowBigTime = System.currentTimeMillis();
                // Example: time_diff 120 and the page built 30 s after setImageResources give
                // 120000 - 30000 = 90000 ms left, counted down in 1000 ms ticks.
                long countTime = myBigTime - (nowBigTime - currTime);
                Log.i("wrr21", "重新加载了时间:" + mAdList.get(position).getTime_diff() * 1000 + "/" + currTime);
                // When it finishes, the listener's onTimeComplete is called once per page that
                // started a timer and was not destroyed first (destroyItem cancels it).
                mTimers.put(view, new CountDownTimer(countTime, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // 计算出天，时，分，秒
                        long leftDay = millisUntilFinished / (1000 * 60 * 60 * 24);
                        // Peels off whole days, then hours, minutes and seconds by subtracting
                        // each unit's share; 90061000 ms gives 1 day, 1 hour, 1 minute and 1
                        // second.
                        long day = millisUntilFinished - leftDay * (1000 * 60 * 60 * 24);
                        long leftHour = day / (1000 * 60 * 60);
                        long hour = day - leftHour * (1000 * 60 * 60);
                        long leftMinute = hour / (1000 * 60);
                        long minute = hour - leftMinute * (1000 * 60);
                        long leftSecond = minute / 1000;
                        // totalMineute holds the total in whole hours, so dividing it by 24 tells
                        // whether at least a day remains; 90061000 ms gives 25, so the day form is
                        // used.
                        long totalMineute = millisUntilFinished / (1000 * 60 * 60);

                        // 格式化的字符串
                        if (totalMineute / 24 == 0) {
                            // Under a day, each field is zero-padded to two digits, e.g. 3723000
                            // ms shows 距开始：01时02分03秒.
                            tv_djs.setText("距开始：" + (leftHour < 10 ? ("0" + leftHour) : leftHour) + "时" + (leftMinute < 10 ? ("0" + leftMinute) : leftMinute)
                                    + "分" + (leftSecond < 10 ? ("0" + leftSecond) : leftSecond) + "秒");
                        } else {
                            // Days are padded too, so 90061000 ms shows 距开始：01天01时01分01秒.
                            tv_djs.setText("距开始：" + (leftDay < 10 ? ("0" + leftDay) : leftDay) + "天" + (leftHour < 10 ? ("0" + leftHour) : leftHour) + "时" + (leftMinute < 10 ? ("0" + leftMinute) : leftMinute)
                                    + "分" + (leftSecond < 10 ? ("0" + leftSecond) : leftSecond) + "秒");
                        }

                    }

                    // If the data is older than time_diff, countTime is zero or negative and
                    // CountDownTimer finishes at once, calling this without any tick.
                    public void onFinish() {
                        mImageCycleViewListener.onTimeComplete();
                    }
                }.start());

                // The play button appears only on a booking page whose entry has an mp4 address.
                if (!TextUtils.isEmpty(video_address)) {
                    iv_play.setVisibility(VISIBLE);
                } else {
                    iv_play.setVisibility(GONE);
                }
            } else {
                // The watch layout hides the play button and the countdown row and shows the
                // living icon instead of the booking one.
                iv_play.setVisibility(GONE);
                tv_num.setText(num + "次观看");
                Utils.setTextBold(tv_do, false);
                tv_do.setTextColor(getResources().getColor(R.color.white));
                tv_do.setBackgroundResource(R.drawable.border_white_cir);
                tv_do.setText("立即观看");
                ll_time.setVisibility(GONE);
                ll_live.setVisibility(VISIBLE);
                Utils.showImgUrl(mContext, R.drawable.ic_living, iv_living);

            }
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The cast expects the inflated page root to be a LinearLayout; the timer is found by
            // the same object that instantiateItem used as its key.
            LinearLayout view = (LinearLayout) object;
            // Cancelling here stops a page that has left the pager from updating tv_djs or calling
            // onTimeComplete later.
            CountDownTimer timer = mTimers.remove(object);
            if (timer != null) {
                timer.cancel();
            }
            container.removeView(view);
        }

    }

    /**
     * 轮播控件的监听事件
     */
    public static interface ImageCycleViewListener {

        /**
         * 点击事件
         *
         * @param position
         */
        public void onSeeClick(int position);

        /**
         * Takes no argument, so the listener cannot tell which page's countdown ended.
         */
        void onTimeComplete();

        /**
         * Called after a booking request succeeds and the entry is marked booked, with that page's
         * position.
         */
        void onYYClick(int positon);

    }

    private final class GuidePageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int state) {

        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageSelected(int index) {
            // A single indicator was never given a background, so nothing is repainted then.
            if (mImageViews.length > 1) {
                // getCount equals the list size, which equals the array length, so the modulo only
                // keeps the index in range; index 2 of 3 selects the third indicator.
                int selectItems = index % mImageViews.length;
                if (type == 1) {
                    mImageViews[selectItems].setBackgroundResource(R.drawable.btn_main_z);
                } else {
                    mImageViews[selectItems].setBackgroundResource(R.drawable.ad_line_select);
                }

                // Every other indicator is reset to the unselected drawable, so exactly one shows
                // as selected.
                for (int i = 0; i < mImageViews.length; i++) {
                    if (selectItems != i) {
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
}
