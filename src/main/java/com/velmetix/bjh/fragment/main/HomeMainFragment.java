/*
 * Hosts a two-page home screen: a ViewPager with DiscoverFragment and AttentionFragment, a
 * RadioGroup acting as its tab bar, a status-bar spacer, a task/sign-in shortcut, an
 * activity-calendar shortcut and a badge counting followed-resource updates. doFlow builds the
 * views, installs listeners and fetches the badge count, while onResume reloads the task label and
 * calendar info from the server each time. The pager and radio group drive each other: selecting a
 * page checks and restyles its tab, and checking a tab moves the pager. A broadcast receiver,
 * registered in initView and unregistered in onDestroy, lets other screens jump to page 0 or
 * request a throttled badge refresh. Tab switches and shortcut clicks also report click events
 * through VollayRequest.collectMsg.
 */
package com.velmetix.bjh.fragment.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.velmetix.bjh.BJHApplication;
import com.velmetix.bjh.R;
import com.velmetix.bjh.activity.ActivityCalendarActivity;
import com.velmetix.bjh.activity.SignInActivity;
import com.velmetix.bjh.common.adapter.FragmentAdapter;
import com.velmetix.bjh.common.fragment.BaseFragment;
import com.velmetix.bjh.common.util.Utils;
import com.velmetix.bjh.common.view.RoundImageView;
import com.velmetix.bjh.entity.EventMsg;
import com.velmetix.bjh.entity.MXInfo;
import com.velmetix.bjh.entity.YZInfo;
import com.velmetix.bjh.fragment.BrandFragment;
import com.velmetix.bjh.vollaydata.VollayRequest;
import com.velnetro.common_base.utils.TimeUtils;
import com.velnetro.common_base.volleyutils.VollayInterface;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import q.rorbin.badgeview.QBadgeView;

public class HomeMainFragment extends BaseFragment {


    @BindView(R.id.vp)
    ViewPager vp;
    @BindView(R.id.rg)
    RadioGroup rg;
    @BindView(R.id.rb0)
    RadioButton rb0;
    @BindView(R.id.rb1)
    RadioButton rb1;
    @BindView(R.id.riv1)
    RoundImageView riv1;
    @BindView(R.id.riv2)
    RoundImageView riv2;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_res_num)
    TextView tvResNum;
    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.tv_task)
    TextView tvTask;
    @BindView(R.id.tv_day)
    TextView tvDay;
    @BindView(R.id.tv_week)
    TextView tvWeek;
    @BindView(R.id.iv_new)
    LottieAnimationView ivNew;
    @BindView(R.id.iv_calendar_bac)
    LottieAnimationView ivCalendarBac;


    /**
     * List order is page order: index 0 is discover, index 1 is attention.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private DiscoverFragment discoverFragment;
    private AttentionFragment attentionFragment;
    private BrandFragment brandFragment;
    private FragmentManager fragmentManager;
    private DoJumpRecivier recivier;

    /**
     * Written only by onPageSelected; the receiver reads it to skip a jump when page 0 is already
     * showing.
     */
    private int currPosition = 1;  //当前首页位置 0=》发现 1=》关注
    /**
     * Written only by the radio listener; the refresh broadcast reloads the badge only while this
     * is 0.
     */
    private int currIndex = 0;

    /**
     * One badge instance, rebound to tvResNum on each update so counts replace each other rather
     * than stacking.
     */
    private QBadgeView qBadgeView;


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The receiver is created in initView, so it stays null if doFlow never reached that step
        // or threw before it.
        if (recivier != null) {
            context.unregisterReceiver(recivier);
        }
    }


    @Override
    public void doFlow(View v) {
        // Any exception is logged and swallowed, so a failure in initView also skips setListener
        // and getResNum, leaving the screen partly set up.
        try {
            initView();
            setListener();
            getResNum();
        } catch (Exception e) {
            Log.e("wrr", e.toString());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the sign-in/task label and calendar reflect the server after
        // returning from SignInActivity or the calendar screen.
        getYZInfo();
    }

    /**
     * Time in ms of the last getResNum call; the receiver ignores refresh broadcasts arriving
     * within 3 seconds of it.
     */
    private long refreshTime = 0;

    private void initView() {
        Map<String, String> map = new HashMap<>();
        map.put("TAB_ID", "1");
        map.put("TAB_NAME", "发现");
        map.put("PAGE_ID", "Home");
        // Reports the initial discover-tab selection with the same event onPageSelected sends for
        // page 0.
        VollayRequest.collectMsg(Utils.parseCollectMsgParame(context, "TE_TAB_CLICK", "首页", map));

        Utils.showImgUrl(context, R.drawable.signin_ts, ivIcon);

        // On KitKat and later the spacer is sized to the status bar height so content starts below
        // it; on older versions it is removed from layout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            tvStatus.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams layoutParams = tvStatus.getLayoutParams();
            layoutParams.height = Utils.getStatusBarHeight(context);
            tvStatus.setLayoutParams(layoutParams);
        } else {
            tvStatus.setVisibility(View.GONE);
        }
        qBadgeView = new QBadgeView(getActivity());
        riv1.setVisibility(View.VISIBLE);
        riv2.setVisibility(View.INVISIBLE);
        recivier = new DoJumpRecivier();
        IntentFilter filter = new IntentFilter();
        filter.addAction("jump_home");
        filter.addAction("jump_live_list");
        filter.addAction("tab_home_refreah");
        // Registered on the fragment's context; onDestroy must unregister it through that same
        // context.
        context.registerReceiver(recivier, filter);
        discoverFragment = new DiscoverFragment();
        attentionFragment = new AttentionFragment();
        brandFragment = new BrandFragment();
        fragmentManager = getChildFragmentManager();
        fragments.add(discoverFragment);
        fragments.add(attentionFragment);
        FragmentAdapter adapter = new FragmentAdapter(fragmentManager, fragments);
        // The adapter and first page are set before setListener runs, so no page-change callback
        // fires here and the tab styling below has to be applied by hand.
        vp.setAdapter(adapter);
        vp.setCurrentItem(0);
        rb0.setChecked(true);
        Utils.setTextBold(rb0, true);
        Utils.setTextBold(rb1, false);
        rb0.setTextSize(20);
        rb1.setTextSize(18);

        // Both Lottie animations loop with no end until the view is destroyed.
        ivNew.setAnimation("calendar_new.json");
        ivNew.setRepeatCount(LottieDrawable.INFINITE);
        ivNew.playAnimation();
        ivCalendarBac.setAnimation("calendar_bac.json");
        ivCalendarBac.setRepeatCount(LottieDrawable.INFINITE);
        ivCalendarBac.playAnimation();
        // Local day of month is shown only until getHomeCalenderInfo replaces it with server
        // values.
        tvDay.setText(Calendar.getInstance().get(Calendar.DAY_OF_MONTH) + "");
        tvWeek.setText("周" + TimeUtils.getDayOfWeekFormat2Text(""));
    }

    private void setListener() {
        vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // The selected tab gets bold text at size 20, the other regular at 18, and only
                // its indicator image is visible; INVISIBLE keeps the hidden indicator's layout
                // space.
                switch (i) {
                    case 0:
                        currPosition = 0;
                        // After a swipe, checking the button fires the radio listener, which asks
                        // the pager for the page it is already on, so the cycle ends there.
                        rb0.setChecked(true);
                        Utils.setTextBold(rb0, true);
                        Utils.setTextBold(rb1, false);
                        rb0.setTextSize(20);
                        rb1.setTextSize(18);
                        riv1.setVisibility(View.VISIBLE);
                        riv2.setVisibility(View.INVISIBLE);
                        // Swipes and tab taps both pass through here, so each one sends a
                        // TE_TAB_CLICK event.
                        Map<String, String> map = new HashMap<>();
                        map.put("TAB_ID", "1");
                        map.put("TAB_NAME", "发现");
                        map.put("PAGE_ID", "Home");
                        VollayRequest.collectMsg(Utils.parseCollectMsgParame(context, "TE_TAB_CLICK", "首页", map));
                        break;
                    case 1:
                        currPosition = 1;
                        rb1.setChecked(true);
                        Utils.setTextBold(rb1, true);
                        Utils.setTextBold(rb0, false);
                        rb1.setTextSize(20);
                        rb0.setTextSize(18);
                        riv2.setVisibility(View.VISIBLE);
                        riv1.setVisibility(View.INVISIBLE);
                        map = new HashMap<>();
                        map.put("TAB_ID", "2");
                        map.put("TAB_NAME", "关注");
                        map.put("PAGE_ID", "Home");
                        VollayRequest.collectMsg(Utils.parseCollectMsgParame(context, "TE_TAB_CLICK", "首页", map));
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int id) {
                switch (id) {
                    case R.id.rb0:
                        vp.setCurrentItem(0);
                        // Returning to page 0 re-enables badge reloads from the refresh broadcast.
                        currIndex = 0;
                        break;
                    case R.id.rb1:
                        vp.setCurrentItem(1);
                        currIndex = 1;
                        // Opening the attention tab sets the badge number to 0, clearing the
                        // displayed count.
                        qBadgeView.bindTarget(tvResNum).setBadgeNumber(0)
                                .setExactMode(false).setShowShadow(false)
                                .setGravityOffset(0, 6, true)
                                .setBadgeBackgroundColor(getResources().getColor(R.color.msg_red))
                                .setBadgeTextSize(12, true);
                        break;
                }
            }
        });
    }

    /**
     * Acts on jump_home and tab_home_refreah; any other received action falls through with no
     * effect.
     */
    private class DoJumpRecivier extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String act = intent.getAction();
            if ("jump_home".equals(act)) {
                // Only moves when not already on page 0; onPageSelected then restyles the tabs and
                // updates currPosition.
                if (currPosition != 0)
                    vp.setCurrentItem(0);
            } else if ("tab_home_refreah".equals(act)) {
                // Example: last refresh at 10,000 ms; a broadcast at 12,500 gives 2,500 and is
                // ignored, one at 13,500 gives 3,500 and reloads, provided the discover tab is
                // selected.
                if ((System.currentTimeMillis() - refreshTime) > 3 * 1000) {
                    if (currIndex == 0)
                        getResNum();
                }
            }
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_main_home;
    }

    /**
     * Clicks arrive here through the binding class's listeners; the view id picks the action.
     */
    @OnClick({R.id.rl_task, R.id.rl_calendar})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_calendar:
                //活动日历
                Utils.startActivity(context, ActivityCalendarActivity.class);
                Map<String, String> map = new HashMap<>();
                map.put("TAB_ID", "3");
                map.put("TAB_NAME", "活动日历");
                map.put("PAGE_ID", "Home");
                VollayRequest.collectMsg(Utils.parseCollectMsgParame(context, "TE_TAB_CLICK", "首页", map));
                break;
            case R.id.rl_task:
                //任务
                Utils.startActivity(context, SignInActivity.class);
                map = new HashMap<>();
                map.put("PAGE_ID", "Home");
                VollayRequest.collectMsg(Utils.parseCollectMsgParame(context, "TE_SIGN_CLICK", "首页", map));
                break;
        }
    }

    /**
     * 获取关注小红点
     */
    private void getResNum() {
        // Stamped before the request is sent, so the 3-second throttle counts from the send, and
        // even a failed request holds off the next refresh.
        refreshTime = System.currentTimeMillis();
        VollayRequest.getResourceUpdataNum(0, new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object obj) {
                MXInfo info = (MXInfo) obj;
                // Sets the shared BJHApplication flag to whether any updates exist, true for a
                // total above 0.
                if (info.getTotal() > 0) {
                    BJHApplication.REFRESH_GZ = true;
                } else {
                    BJHApplication.REFRESH_GZ = false;
                }
                // Shows the server total; with exact mode off, large counts are shown in shortened
                // form.
                qBadgeView.bindTarget(tvResNum).setBadgeNumber(info.getTotal())
                        .setExactMode(false).setShowShadow(false)
                        .setGravityOffset(0, 6, true)
                        .setBadgeBackgroundColor(context.getResources().getColor(R.color.msg_red))
                        .setBadgeTextSize(12, true);
            }

            @Override
            public void onFiled(Object obj) {
            }
        });
    }

    /**
     * 获取任务签到和活动日历
     */
    private void getYZInfo() {
        VollayRequest.getYZInfo(new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object obj) {
                YZInfo info = (YZInfo) obj;
                // Once signed in, the shortcut shows the task icon and label; otherwise it prompts
                // to sign in.
                if (info.isIs_sign()) {
                    Utils.showImgUrlNoCrop(context, R.drawable.new_home_task, ivIcon);
                    tvTask.setText("任务");
                } else {
                    Utils.showImgUrlNoCrop(context, R.drawable.signin_ts, ivIcon);
                    tvTask.setText("签到");
                }
            }

            @Override
            public void onFiled(Object obj) {

            }
        });
        VollayRequest.getHomeCalenderInfo(new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object obj) {
                EventMsg msg = (EventMsg) obj;
                // Server day and week text overwrite the local values set in initView.
                tvDay.setText(msg.getDay());
                tvWeek.setText(msg.getWeek());
                // Status 0 hides the looping "new" animation; any other value shows it.
                if (msg.getStatus() == 0) {
                    ivNew.setVisibility(View.GONE);
                } else {
                    ivNew.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFiled(Object obj) {

            }
        });
    }
}
