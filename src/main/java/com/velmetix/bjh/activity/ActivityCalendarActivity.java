/*
 * Shows an activity calendar: one request loads the months, a ViewPager pages one CalendarFragment
 * per month, and picking a day loads that day's activities into a RecyclerView list. getData feeds
 * setData, which fills months, rebuilds the month pages and loads the activity list for each date
 * flagged is_day == 1. After that, EventBus code 1005 from the fragments carries a date string
 * into getAcitivityContent. A one-second Handler tick counts down every not-started row in
 * activitys. Reminders go to the server (type 0 for one row, type 1 for all) and, when calendar
 * permission is held, to the device calendar through CalendarReminderUtils.
 */
package com.velmetix.bjh.activity;

import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.velmetix.bjh.R;
import com.velmetix.bjh.common.activity.MBaseActivity;
import com.velmetix.bjh.common.adapter.MyBaseAdapter;
import com.velmetix.bjh.common.adapter.MyViewHolder;
import com.velmetix.bjh.common.util.Utils;
import com.velmetix.bjh.common.view.MessageDialog;
import com.velmetix.bjh.common.view.NullView;
import com.velmetix.bjh.common.view.RoundImageView;
import com.velmetix.bjh.common.view.TitleView;
import com.velmetix.bjh.entity.CalendarAllInfo;
import com.velmetix.bjh.entity.CalendarMonthInfo;
import com.velmetix.bjh.entity.DayActivityInfo;
import com.velmetix.bjh.entity.EventMsg;
import com.velmetix.bjh.fragment.CalendarFragment;
import com.velmetix.bjh.vollaydata.VollayRequest;
import com.velnetro.common_base.utils.AutoPlayUtils;
import com.velnetro.common_base.utils.CalendarReminderUtils;
import com.velnetro.common_base.utils.CommonUtils;
import com.velnetro.common_base.utils.TimeUtils;
import com.velnetro.common_base.volleyutils.VollayInterface;
import com.velnetro.common_base.weight.ObservableScrollView;
import com.velnetro.common_base.weight.TagTextView;
import com.ethanhua.skeleton.SkeletonScreen;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.suke.widget.SwitchButton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 活动日历
 */
public class ActivityCalendarActivity extends MBaseActivity {
    /**
     * Root layout that the skeleton placeholder covers until getData gets its first response.
     */
    @BindView(R.id.cl_all)
    ConstraintLayout clAll;
    /**
     * Switches to the other month; hidden when there are fewer than two months.
     */
    @BindView(R.id.rl_next_month)
    RelativeLayout rlNextMonth;
    @BindView(R.id.tv_curr_month)
    TextView tvCurrMonth;
    @BindView(R.id.tv_next_month)
    TextView tvNextMonth;
    /**
     * Shown when any day of the other month has is_show == 1; see isHaveMonthRedPoint.
     */
    @BindView(R.id.riv_red_point_month)
    RoundImageView rivRedPointMonth;
    @BindView(R.id.vp)
    ViewPager vp;
    /**
     * Hidden, with nullViewAll shown, when the calendar request fails or returns no months.
     */
    @BindView(R.id.ll_content)
    LinearLayout rlContent;
    @BindView(R.id.sb)
    SwitchButton sb;
    /**
     * Pages one CalendarFragment per entry of months; it holds the same list object as months.
     */
    InnerFragmentAdapter adapter;
    @BindView(R.id.ll_activity_content)
    LinearLayout llActivityContent;
    @BindView(cn.tallatra.bjhpm.R.id.rv_content)
    RecyclerView rvContent;
    @BindView(cn.tallatra.bjhpm.R.id.nsv)
    ObservableScrollView nsv;
    @BindView(cn.tallatra.bjhpm.R.id.title_view)
    TitleView titleView;
    /**
     * Empty state for the whole page; nullView below covers only an empty day list.
     */
    @BindView(R.id.null_view_all)
    NullView nullViewAll;
    @BindView(cn.tallatra.bjhpm.R.id.null_view)
    NullView nullView;
    /**
     * Binds activitys rows; the click handlers inside it call doRemind and doDelRemind with the
     * row position.
     */
    private MyBaseAdapter<DayActivityInfo> activityAdapter;
    /**
     * Filled once in setData and shared by reference with the pager adapter, so changes to its day
     * flags are seen by both.
     */
    private List<CalendarMonthInfo> months = new ArrayList<>();
    /**
     * Replaced wholesale by each day request; doTimeDown changes its items in place every second.
     */
    private List<DayActivityInfo> activitys = new ArrayList<>();
    /**
     * The self-reposting tick; kept so startTime and onDestroy can remove it.
     */
    private Runnable r;
    private static final int TIME_CODE = 80008;
    /**
     * Stays false until doTimeDown runs its loop for at least one row. Until then the runnable
     * reposts itself with no delay; after that it reposts every 1000 ms.
     */
    private boolean timerIsInit = false;
    /**
     * Server flag for the one-key reminder; when it is 1, the per-row reminder button is hidden.
     */
    private int isRemind = 0;
    private boolean isInitSB = true;
    /**
     * Turns each TIME_CODE message into one doTimeDown pass on the thread that built the activity.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message message) {
            super.handleMessage(message);

            if (message.what == TIME_CODE) {
                doTimeDown();
            }
        }
    };
    /**
     * Index of the month page being shown; with two months, 1 - currMonthPos is the other one.
     */
    private int currMonthPos = 0;
    /**
     * Last getData response; addAllCalendarData reads its activity list.
     */
    private CalendarAllInfo calendarAllInfo;


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_calendar;
    }


    /**
     * The order matters: initView registers EventBus and creates the adapters and skeletonScreen
     * that the getData callbacks use. The permission result arrives later, so every reminder path
     * checks isHavePermissions at the moment it runs.
     */
    @Override
    public void doFlow() {
        initView();
        getData();
        startTime();
        doPermissions();
    }

    private SkeletonScreen skeletonScreen;
    /**
     * Gates every reminder action that writes to the device calendar; it is only set from the
     * permission callbacks.
     */
    private boolean isHavePermissions = false;

    private void initView() {
        EventBus.getDefault().register(this);
        nullViewAll.setNullText("暂时没有日历活动哦！");
        nullViewAll.setImgUrl(R.drawable.ic_null_calendar);

        nullView.setNullText("暂无活动安排~");
        nullView.setNullTextColor(getResources().getColor(R.color.colorGrayc9));
        nullView.setImgUrl(R.drawable.ic_null_calendar);

        // Title bar with a transparent background and white text and icon, drawn over the page
        // header.
        Utils.setTitleStyle(titleView, "活动日历", this);
        titleView.setTitleColor(R.color.white);
        titleView.setLeftIcon(R.drawable.ic_back_white);
        titleView.setBgColor(getResources().getColor(R.color.transparent));

        //日历月份
        adapter = new InnerFragmentAdapter(getSupportFragmentManager(), months);

        vp.setAdapter(adapter);
        // A limit of 3 keeps the neighbouring month pages alive while paging.
        vp.setOffscreenPageLimit(3);

        // When a page is selected, the header labels and pager height follow the new month, and
        // the page index is posted as EventMsg code 1007.
        vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int i) {
                currMonthPos = i;
                setMonthData();
                setVPHeight();
                EventBus.getDefault().post(new EventMsg(1007, i));
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });
        //日历活动

        activityAdapter = new MyBaseAdapter<DayActivityInfo>(context, activitys, R.layout.list_item_calendar_content) {

            @Override
            public void convert(MyViewHolder holder, DayActivityInfo info, int position) {
                holder.setText(cn.tallatra.bjhpm.R.id.tv_title, info.getName())
                        .setText(R.id.tv_channel, "来源：" + info.getChannelName());
                TextView tvTime = holder.getView(cn.tallatra.bjhpm.R.id.tv_time);
                TextView tvGo = holder.getView(R.id.tv_go);
                TagTextView tvDesc = holder.getView(R.id.tv_desc);
                // The brief is shown with a fixed tag in front and hidden when it is empty.
                if (!TextUtils.isEmpty(info.getBrief())) {
                    tvDesc.setVisibility(View.VISIBLE);
                    List<String> tags = new ArrayList<>();
                    tags.add("活动简介");
                    tvDesc.setContentAndTag(info.getBrief(), tags);
                } else {
                    tvDesc.setVisibility(View.GONE);
                }
                // Status 1 means not started. times holds seconds and is multiplied by 1000 for
                // TimeUtils, so times 3661 is passed as 3661000 ms.
                if (info.getStatus() == 1) {
                    tvTime.setText("距离活动开始还有:" + TimeUtils.setTimeFormat(info.getTimes() * 1000, true, true));
                    tvTime.setTextColor(getResources().getColor(R.color.colorGray69));
                    //未开启一键提醒时显示单个活动的提醒按钮
                    if(isRemind!=1){
                        tvGo.setVisibility(View.VISIBLE);
                        if (info.getRemind_id() > 0) {
                            tvGo.setText("取消提醒");
                            tvGo.setBackgroundResource(R.drawable.btn_gray_bac);
                        } else {
                            tvGo.setText("设置提醒");
                            tvGo.setBackgroundResource(R.drawable.clendar_content_select_shape);
                        }
                    }else{
                        tvGo.setVisibility(View.GONE);
                    }
                } else if (info.getStatus() == 2) {
                    tvTime.setText("活动进行中");
                    if (TextUtils.isEmpty(info.getAnd_url())) {
                        tvGo.setVisibility(View.GONE);
                    } else {
                        tvGo.setVisibility(View.VISIBLE);
                        tvGo.setBackgroundResource(R.drawable.btn_calendar_cir_selector);
                        tvGo.setText("立即前往");
                    }
                    tvTime.setTextColor(getResources().getColor(R.color.text_red));
                } else if (info.getStatus() == 3) {
                    tvTime.setText("活动已结束");
                    tvGo.setVisibility(View.GONE);
                    tvTime.setTextColor(getResources().getColor(R.color.colorGrayc9));
                }
                if (TextUtils.isEmpty(info.getChannelName())) {
                    holder.getView(R.id.tv_channel).setVisibility(View.GONE);
                } else {
                    holder.getView(R.id.tv_channel).setVisibility(View.VISIBLE);
                }
                // The player is set up on every bind, so recycled rows never keep an old URL; it
                // is hidden when the video URL is empty.
                JzvdStd jzvdStd = holder.getView(cn.tallatra.bjhpm.R.id.jz_video);
                jzvdStd.setUp(info.getVideo()
                        , ""
                        , JzvdStd.SCREEN_NORMAL);
                Utils.showImgUrl(context, info.getVideo_pic(), jzvdStd.posterImageView);
                if (!TextUtils.isEmpty(info.getVideo())) {
                    jzvdStd.setVisibility(View.VISIBLE);
                    holder.getView(R.id.iv_video_pic).setVisibility(View.VISIBLE);
                } else {
                    jzvdStd.setVisibility(View.GONE);
                    holder.getView(R.id.iv_video_pic).setVisibility(View.GONE);
                }

                if (TextUtils.isEmpty(info.getPic())) {
                    holder.getView(cn.tallatra.bjhpm.R.id.iv_pic).setVisibility(View.GONE);
                } else {
                    holder.getView(cn.tallatra.bjhpm.R.id.iv_pic).setVisibility(View.VISIBLE);
                    holder.setImageURINoCrop(cn.tallatra.bjhpm.R.id.iv_pic, info.getPic(), 5);
                }
                // Dispatches on the button's current label, so the labels set here and in
                // doTimeDown must match these strings exactly.
                tvGo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String goString = tvGo.getText().toString();
                        if ("立即前往".equals(goString)) {
                            Utils.jumpCustomPage(context, info.getAnd_url());
                            Map<String, String> params = new HashMap<>();
                            params.put("ITEM_ID", "3");
                            params.put("ITEM_NAME", "立即前往");
                            params.put("PAGE_ID", "ActivityCalendar");
                            VollayRequest.collectMsg(Utils.parseCollectMsgParame(context, "TE_PAGEITEM_CLICK", "活动日历", params));
                        } else if ("取消提醒".equals(goString)) {
                            Map<String, String> params = new HashMap<>();
                            params.put("ITEM_ID", "7");
                            params.put("ITEM_NAME", "取消提醒");
                            params.put("PAGE_ID", "ActivityCalendar");
                            VollayRequest.collectMsg(Utils.parseCollectMsgParame(context, "TE_PAGEITEM_CLICK", "活动日历", params));
                            // remind_id is sent as a string; type 0 targets only the row at
                            // position.
                            doDelRemind(info.getRemind_id() + "", 0, position);
                        } else if ("设置提醒".equals(goString)) {
                            // Setting a reminder needs permission because doRemind then writes a
                            // device calendar event. Cancelling is not gated here; delCalendar
                            // checks the flag itself.
                            if(isHavePermissions){
                                doRemind(info.getId(), 0, "", position);
                                Map<String, String> params = new HashMap<>();
                                params.put("ITEM_ID", "4");
                                params.put("ITEM_NAME", "设置提醒");
                                params.put("PAGE_ID", "ActivityCalendar");
                                VollayRequest.collectMsg(Utils.parseCollectMsgParame(context, "TE_PAGEITEM_CLICK", "活动日历", params));
                            }else{
                                Utils.showToast("没有日历权限无法设置提醒！");
                            }
                        }
                    }
                });
                // The last row hides its divider line.
                if ((position + 1) == activitys.size()) {
                    holder.getView(R.id.view_line).setVisibility(View.GONE);
                } else {
                    holder.getView(R.id.view_line).setVisibility(View.VISIBLE);
                }
                holder.getView(cn.tallatra.bjhpm.R.id.iv_pic).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });
            }
        };

        LinearLayoutManager llm = new LinearLayoutManager(context);
        rvContent.setAdapter(activityAdapter);
        rvContent.setNestedScrollingEnabled(false);
        rvContent.setLayoutManager(llm);

        // When a row leaves the window while it holds the URL that is playing now, all playback is
        // released, unless the player is fullscreen.
        rvContent.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View view) {

            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View view) {
                Jzvd jzvd = view.findViewById(cn.tallatra.bjhpm.R.id.jz_video);
                if (jzvd != null && Jzvd.CURRENT_JZVD != null && jzvd.jzDataSource.containsTheUrl(Jzvd.CURRENT_JZVD.jzDataSource.getCurrentUrl())) {
                    if (Jzvd.CURRENT_JZVD != null && Jzvd.CURRENT_JZVD.screen != Jzvd.SCREEN_FULLSCREEN) {
                        Jzvd.releaseAllVideos();
                    }
                }
            }

        });
        // When scrolling stops, positionInList is reset to -1 and the visible row range goes to
        // onScrollPlayVideo. While scrolling, the range and a 0.2 ratio go to
        // onScrollReleaseAllVideos.
        nsv.setOnScrollStatusListener(new ObservableScrollView.OnScrollStatusListener() {
            @Override
            public void onScrollStop() {
                Log.i("wrr", "滑动停止");
                AutoPlayUtils.positionInList = -1;
                AutoPlayUtils.onScrollPlayVideo(rvContent, cn.tallatra.bjhpm.R.id.jz_video, R.id.rl_null, activitys.size(), llm.findFirstVisibleItemPosition(), llm.findLastVisibleItemPosition());
            }

            @Override
            public void onScrolling() {
                Log.i("wrr", "正在滑动");
                AutoPlayUtils.onScrollReleaseAllVideos(llm.findFirstVisibleItemPosition(), llm.findLastVisibleItemPosition(), 0.2f);
            }


        });

        // The switch's own click does nothing; toggling goes through the view_sb click in
        // onViewClicked, which checks permission first.
        sb.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.N)
            @Override
            public void onClick(View view) {
            }
        });
        // Placeholder over clAll; both getData callbacks hide it.
        skeletonScreen = CommonUtils.setSkeletonScreen(clAll, R.layout.activity_calendar_default);
    }

    /**
     * Sets the switch before the request answers. On failure, doRemind and doDelRemind set it back
     * from isRemind. Type 1 with an empty id and pos -1 targets all activities.
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    private void setOnkeyRemind(boolean isChecked) {
        sb.setChecked(isChecked);
        Map<String, String> params = new HashMap<>();
        if (isChecked) {//添加
            doRemind("", 1, "", -1);
            params.put("ITEM_ID", "1");
            params.put("ITEM_NAME", "一键订阅提醒");
        } else {
            doDelRemind("", 1, -1);
            params.put("ITEM_ID", "2");
            params.put("ITEM_NAME", "取消一键订阅提醒");
        }
        params.put("PAGE_ID", "ActivityCalendar");
        VollayRequest.collectMsg(Utils.parseCollectMsgParame(context, "TE_PAGEITEM_CLICK", "活动日历", params));
    }

    /**
     * Header text. The other month is index 1 - currMonthPos: at position 0 the header shows
     * months[0] as year and month and months[1] as the next-month label.
     */
    private void setMonthData() {
        if (months.size() > 0) {
            rlNextMonth.setVisibility(View.VISIBLE);
            tvCurrMonth.setText(months.get(currMonthPos).getYear() + "年" + months.get(currMonthPos).getMonth() + "月");
            if (months.size() > 1) {
                tvNextMonth.setText(months.get(1 - currMonthPos).getMonth() + "月");
                isHaveMonthRedPoint();
            } else {
                rlNextMonth.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Needs a non-empty date list for the current month. The cell count is the first day's week
     * value plus the number of days plus 6 minus the last day's week value, divided into rows of
     * 7. For example 3 + 30 + 6 - 4 = 35, which gives 5 rows.
     */
    private void setVPHeight() {
        if (months.isEmpty()) {
            return;
        }
        int day = months.get(currMonthPos).getDateList().get(0).getWeek() + months.get(currMonthPos).getDateList().size() + 6 - months.get(currMonthPos).getDateList().get((months.get(currMonthPos).getDateList().size() - 1)).getWeek();
        int zhou = day / 7;
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) vp.getLayoutParams();
        // Each row is one seventh of (screen width - 50dp) and the total is stretched by 1.05.
        // With a width of 1080 px and 50dp = 150 px: 930 / 7 ≈ 132.9, times 5 rows is about 664,
        // times 1.05 is about 697 px.
        params.height = (int) (((Utils.getScreenWidth(this) - Utils.dp2px(50)) / 7 * zhou) * 1.05);
        params.width = LinearLayout.LayoutParams.MATCH_PARENT;
        vp.setLayoutParams(params);
    }

    /**
     * 请求数据
     */

    private void getData() {
        // On success: stores the response, hides the skeleton and syncs the switch. With is_remind
        // 1 and permission held, setOnkeyRemind(true) sends the type 1 request again and, on
        // success, writes all activities to the device calendar. Without permission only the
        // switch is checked. Any other value calls setOnkeyRemind(false), which sends a type 1
        // delete.
        VollayRequest.getActivityCalendar(new VollayInterface.AsynCallBack() {
            @RequiresApi(api = Build.VERSION_CODES.N)
            @Override
            public void onSuccess(Object result) {
                calendarAllInfo = (CalendarAllInfo) result;
                skeletonScreen.hide();
                isRemind = calendarAllInfo.getIs_remind();
                //当前是否打开一键提醒
                if (isRemind == 1) {
                    if(isHavePermissions){
                        setOnkeyRemind(true);
                    }else{
                        sb.setChecked(true);
                    }
                } else {
                    isInitSB = false;
                    setOnkeyRemind(false);
                }
                setData(calendarAllInfo.getList());
            }

            @Override
            public void onFiled(Object result) {
                // Any failure shows the full-page empty state instead of the calendar.
                rlContent.setVisibility(View.GONE);
                nullViewAll.setVisibility(View.VISIBLE);
                skeletonScreen.hide();
            }
        });
    }

    /**
     * Appends to months. When the list is empty the later steps still run, but setVPHeight returns
     * early and setMonthData does nothing.
     */
    private void setData(List<CalendarMonthInfo> list) {
        months.addAll(list);
        if (months.size() <= 0) {
            rlContent.setVisibility(View.GONE);
            nullViewAll.setVisibility(View.VISIBLE);
        }
        //初始化vp高度
        setVPHeight();
        setMonthData();
        //刷新fragment
        adapter.RefreshFragments(months);
        //显示第一个月
        vp.setCurrentItem(0);

        // One day request is sent for each date in the first month flagged is_day == 1. Each
        // response replaces activitys, so if several dates are flagged, the last response to
        // arrive is the one shown.
        if (months.size() > 0) {
            for (CalendarMonthInfo.DateListBean dataListBean : months.get(0).getDateList()) {
                if (dataListBean.getIs_day() == 1) {
                    getAcitivityContent(dataListBean.getDate());
                }
            }
        }
    }

    /**
     * Code 1005 carries the chosen date string from a month fragment.
     */
    @Subscribe
    public void onGetMessage(EventMsg msg) {
        if (msg.getCode() == 1005) {//选中有活动的日期的时候显示日期的活动数据
            getAcitivityContent(msg.getMsg());
        }
    }

    /**
     * Unregisters from EventBus and stops the tick runnable so no more countdown passes are
     * scheduled.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (handler != null && r != null) {
            handler.removeCallbacks(r);
        }
    }

    /**
     * Removes any earlier runnable first, so only one tick chain runs. Each run sends one
     * TIME_CODE message and then reposts itself.
     */
    private void startTime() {

        if (handler != null && r != null) {
            handler.removeCallbacks(r);
        }
        // runnable
        r = new Runnable() {
            @Override
            public void run() {
                handler.sendEmptyMessage(TIME_CODE);
                if (timerIsInit) {
                    handler.postDelayed(this, 1000);
                } else {
                    handler.post(this);
                }
            }
        };
        // 执行初始化
        handler.post(r);
    }

    //倒计时
    private void doTimeDown() {
        // Walks every row. findViewHolderForAdapterPosition returns null for rows not laid out,
        // and those rows only get their data updated.
        for (int i = 0; i < activitys.size(); i++) {
            DayActivityInfo activityInfo = activitys.get(i);
            MyViewHolder holder = (MyViewHolder) rvContent.findViewHolderForAdapterPosition(i);
            timerIsInit = true;
            // Counts down one second per tick for every row, also those without a view holder, so
            // a row scrolled back into view shows the current time. At zero or below the item
            // switches to status 2, so the next tick shows it as in progress.
            boolean countsDown = activityInfo != null && activityInfo.getStatus() != null && activityInfo.getStatus() == 1;
            if (countsDown) {
                activityInfo.setTimes(activityInfo.getTimes() - 1);
                if (activityInfo.getTimes() <= 0) {
                    activityInfo.setStatus(2);
                }
            }
            // Only rows with a view holder are redrawn here; the others pick up the new state when
            // they are bound again.
            if (activityInfo != null && holder != null) {
                TextView tvTime = holder.getView(cn.tallatra.bjhpm.R.id.tv_time);
                TextView tvGo = holder.getView(R.id.tv_go);
                //活动已结束
                if (activityInfo.getStatus() == 3) {
                    tvGo.setVisibility(View.GONE);
                } else if (activityInfo.getStatus() == 2 && !countsDown) {
                    tvTime.setText("活动进行中");
                    tvTime.setTextColor(getResources().getColor(R.color.text_red));
                    if (TextUtils.isEmpty(activityInfo.getAnd_url())) {
                        tvGo.setVisibility(View.GONE);
                    } else {
                        tvGo.setText("立即前往");
                        tvGo.setVisibility(View.VISIBLE);
                        tvGo.setBackgroundResource(R.drawable.btn_calendar_cir_selector);
                    }
                } else if (countsDown) {
                    tvTime.setText("距离活动开始还有:" + TimeUtils.setTimeFormat(activityInfo.getTimes() * 1000, true, true));

                }
            }

        }
    }

    /**
     * On success: clears the red dot for that date, replaces the list and shows nullView only when
     * the list is empty. On failure: empties the list and shows nullView.
     */
    private void getAcitivityContent(String time) {
        VollayRequest.getActivityContent(time, new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object result) {
                removeDayRedPoint(time);
                CalendarAllInfo calendarInfos = (CalendarAllInfo) result;
                activitys.clear();
                activitys.addAll(calendarInfos.getActivity());
                activityAdapter.notifyDataSetChanged();
                if (activitys.size() > 0) {
                    nullView.setVisibility(View.GONE);
                } else {
                    nullView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFiled(Object result) {
                activitys.clear();
                activityAdapter.notifyDataSetChanged();
                nullView.setVisibility(View.VISIBLE);
            }
        });
    }


    /**
     * Keeps one CalendarFragment per month. getItem attaches the month as "bean" and the page
     * index as "type".
     */
    class InnerFragmentAdapter extends FragmentStatePagerAdapter {
        private List<CalendarMonthInfo> list = new ArrayList<>();
        private List<Fragment> fragments = new ArrayList<>();
        private FragmentManager fm;

        public InnerFragmentAdapter(FragmentManager fm, List<CalendarMonthInfo> msgs) {
            super(fm);
            this.fm = fm;
            // Keeps the caller's list by reference, so it is the activity's months list itself.
            this.list = msgs;
            this.fragments = new ArrayList<>();

            //初始化fragments
            initFragments();
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the fragment created earlier and sets its arguments again on every call.
            Fragment fragment = fragments.get(position);
            Bundle bundle = new Bundle();
            //bundle放入参数
            bundle.putParcelable("bean", list.get(position));
            bundle.putInt("type", position);
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public int getCount() {
            // The count follows fragments, not list, so a change in list size shows only after
            // initFragments runs again in RefreshFragments.
            return this.fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return "" + list.get(position).getMonth();
        }

        public void initFragments() {
            for (CalendarMonthInfo bean : list) {
                CalendarFragment fragment = new CalendarFragment();
                fragments.add(fragment);
            }
        }

        /**
         * Removes the old fragments and runs the removal at once with executePendingTransactions.
         * Only then are new fragments built for msgs and the pager notified.
         */
        public void RefreshFragments(List<CalendarMonthInfo> msgs) {
            //移除缓存的 fragment;
            if (fragments != null) {
                FragmentTransaction ft = fm.beginTransaction();
                for (Fragment f : fragments) {
                    ft.remove(f);
                }
                ft.commitAllowingStateLoss();
                fm.executePendingTransactions();
            }
            //替换 fragments;
            list = msgs;
            fragments = new ArrayList<>();
            initFragments();

            //刷新 FragmentPagerAdapter
            notifyDataSetChanged();
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the ViewPager drop and re-create every page on
            // notifyDataSetChanged, so new fragments replace the removed ones.
            return POSITION_NONE;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops any playing row video when the page goes to the background.
        Jzvd.releaseAllVideos();
    }


    /**
     * Without both calendar permissions, an explanation dialog comes first and only Confirm goes
     * on to the request; Cancel leaves isHavePermissions unchanged. With both permissions already
     * granted, the request still runs, so its callback sets the flag.
     */
    private void doPermissions() {
        if (!XXPermissions.isGrantedPermission(context, "android.permission.READ_CALENDAR", "android.permission.WRITE_CALENDAR")) {
            MessageDialog messageDialog = new MessageDialog(context, "为了方便提示您我们近期的活动我们会获取您日历的读写权限", "同意", "取消");
            messageDialog.show();
            messageDialog.setClicklistener(new MessageDialog.ClickListenerInterface() {
                @Override
                public void doConfirm() {
                    messageDialog.dismiss();
                    doRequestPermissions();
                }

                @Override
                public void doCancel() {
                    messageDialog.dismiss();
                }
            });
        } else {
            doRequestPermissions();
        }
    }

    private void doRequestPermissions() {
        XXPermissions.with(context)
                .permission("android.permission.READ_CALENDAR", "android.permission.WRITE_CALENDAR")
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean allGranted) {
                        // allGranted is true only when every requested permission was granted.
                        isHavePermissions = allGranted;
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                        if (doNotAskAgain) {
                            Utils.showToast("被永久拒绝授权，请手动授予权限");
                        } else {
                            Utils.showToast("获取权限失败");
                        }
                        isHavePermissions = false;
                    }
                });
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    private void doReminderCalendar() {
        CalendarReminderUtils.addCalendarEvent(context, "snfjksdkfs", "https://home.sample.example", System.currentTimeMillis() + 20 * 60 * 1000, 0);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 100:
                // Only the first entry of grantResults decides the flag for request code 100.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    isHavePermissions = true;
                } else {
                    isHavePermissions = false;
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // When the video player consumes the back press, the activity stays open.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    /**
     * The month flip toggles currMonthPos between 0 and 1. setCurrentItem then fires
     * onPageSelected, which also resizes the pager and posts 1007.
     */
    @OnClick({R.id.rl_next_month, R.id.view_sb})
    @RequiresApi(api = Build.VERSION_CODES.N)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_next_month:
                currMonthPos = 1 - currMonthPos;
                vp.setCurrentItem(currMonthPos);
                setMonthData();
                Map<String, String> params = new HashMap<>();
                params.put("ITEM_ID", "6");
                params.put("ITEM_NAME", "月份切换");
                params.put("PAGE_ID", "ActivityCalendar");
                VollayRequest.collectMsg(Utils.parseCollectMsgParame(context, "TE_PAGEITEM_CLICK", "活动日历", params));
                break;
            // The one-key toggle needs permission because turning it on writes every activity to
            // the device calendar.
            case R.id.view_sb:
                if(isHavePermissions){
                    setOnkeyRemind(!sb.isChecked());
                }else{
                    Utils.showToast("没有日历权限无法开启");
                }
                break;
        }
    }


    /**
     * 删除提醒
     */
    private void doDelRemind(String id, int type, int pos) {
        // Type 1 removes the one-key reminder (id empty, pos -1); type 0 removes one row's
        // reminder. Row success clears remind_id, rebinds all rows and deletes the device event
        // that matches the name, brief and start time (seconds × 1000).
        VollayRequest.deleteActivityRemind(type, id, new VollayInterface.AsynCallBack() {
            @RequiresApi(api = Build.VERSION_CODES.N)
            @Override
            public void onSuccess(Object result) {
                if (type == 1) {
                    isRemind = 0;
                    activityAdapter.notifyDataSetChanged();
                } else {
                    activitys.get(pos).setRemind_id(0);
                    activityAdapter.notifyItemRangeChanged(0, activitys.size());
                    delCalendar(activitys.get(pos).getName(), activitys.get(pos).getBrief(), activitys.get(pos).getStart_time() * 1000L);
                    Utils.showToast(result.toString());
                }

            }

            @Override
            public void onFiled(Object result) {
                // A failed one-key request sets the switch back to match isRemind, undoing the
                // change made in setOnkeyRemind.
                if (type == 1) {
                    sb.setChecked(isRemind == 1);
                }
            }
        });
    }

    /**
     * 设置提醒
     */
    private void doRemind(String id, int type, String time, int pos) {
        // Type 1 success sets isRemind to 1, writes every activity of the initial response to the
        // device calendar and rebinds, which hides the per-row buttons. Type 0 success stores the
        // returned reminder id on the row at pos.
        VollayRequest.setActivityRemind(type, id, time, new VollayInterface.AsynCallBack() {
            @RequiresApi(api = Build.VERSION_CODES.N)
            @Override
            public void onSuccess(Object result) {
                if (type == 1) {
                    isRemind = 1;
                    addAllCalendarData();
                    activityAdapter.notifyDataSetChanged();
                } else {
                    DayActivityInfo remind = (DayActivityInfo) result;
                    // An empty returned id becomes 0, so the row shows the set-reminder button
                    // again. An id of "42" becomes remind_id 42, and the row offers cancel.
                    activitys.get(pos).setRemind_id(Integer.valueOf(TextUtils.isEmpty(remind.getId()) ? "0" : remind.getId()));
                    activityAdapter.notifyItemRangeChanged(0, activitys.size());
                    addCalendar(activitys.get(pos).getName(), activitys.get(pos).getBrief(), activitys.get(pos).getStart_time() * 1000L);
                    Utils.showToast("设置提醒成功！");
                }
            }

            @Override
            public void onFiled(Object result) {
                if (type == 1) {
                    sb.setChecked(isRemind == 1);
                }
            }
        });
    }

    /**
     * 清除指定日期的红点
     */
    private void removeDayRedPoint(String time) {
        // Clears is_show on every date that matches time, in all months. EventMsg 1006 is posted
        // even when nothing matched.
        for (CalendarMonthInfo monthInfo : months) {
            for (CalendarMonthInfo.DateListBean dateListBean : monthInfo.getDateList()) {
                if (!TextUtils.isEmpty(time) && time.equals(dateListBean.getDate())) {
                    dateListBean.setIs_show(0);
                }
            }
        }
        EventBus.getDefault().post(new EventMsg("", 1006));
    }

    /**
     * Looks only at the other month (1 - currMonthPos). The dot is shown when any of its days has
     * is_show == 1.
     */
    private void isHaveMonthRedPoint() {
        rivRedPointMonth.setVisibility(View.GONE);
        for (CalendarMonthInfo.DateListBean dataListBean : months.get(1 - currMonthPos).getDateList()) {
            if (dataListBean.getIs_show() == 1) {
                rivRedPointMonth.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 添加日历事件备忘
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    private void addCalendar(String title, String description, long startTime) {
        // Adds the event only when no event with the same title, description and start time
        // already exists, so repeated subscribing does not duplicate it. Without permission it
        // shows a toast and starts the permission flow again.
        if(isHavePermissions){
            boolean isHaveRemind = CalendarReminderUtils.containCalendarEvent(context, title, description, startTime);
            if (!isHaveRemind) {
                CalendarReminderUtils.addCalendarEvent(context, title, description, startTime, 0);
            }
        }else{
            Utils.showToast("没有授予日历权限");
            doPermissions();
        }

    }

    /**
     * 删除事件合备忘
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    private void delCalendar(String title, String description, long startTime) {
        // Deletion matches the event by title, description and start time, the same key
        // addCalendar uses.
        if(isHavePermissions){
            CalendarReminderUtils.deleteCalendarEvent(context, title, description, startTime);
        }else{
            Utils.showToast("没有授予日历权限");
            doPermissions();
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    private void addAllCalendarData() {
        // Reads the activity list of the getData response, not the current day list. Start times
        // are converted from seconds to milliseconds.
        for (DayActivityInfo info : calendarAllInfo.getActivity()) {
            addCalendar(info.getName(), info.getBrief(), info.getStart_time() * 1000L);
        }
    }


}
