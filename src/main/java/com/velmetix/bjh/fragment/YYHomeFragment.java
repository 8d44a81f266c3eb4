/*
 * Shows one live broadcast card built from a LiveListInfo passed in the fragment arguments, and
 * lets the user book the broadcast or enter it. setInfo draws the card in one of two states: live,
 * with a view count, or upcoming, with a countdown that switches the card to the live look when it
 * ends and a button whose label reflects is_book. Clicks read the button's current text to choose
 * an action, so that label also acts as the state the click handler works from. A "refresh_yy"
 * broadcast fetches the home live list again and redraws the card from the entry whose index
 * equals the "type" argument.
 */
package com.velmetix.bjh.fragment;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.tallatra.bjhpm.R;
import cn.iwgang.countdownview.CountdownView;

import com.velmetix.bjh.BJHApplication;
import com.velmetix.bjh.activity.LoginActivity;
import com.velmetix.bjh.common.fragment.BaseFragment;
import com.velmetix.bjh.common.util.Constants;
import com.velmetix.bjh.common.util.Utils;
import com.velmetix.bjh.common.view.LoadingDialogUtils;
import com.velmetix.bjh.entity.LiveListInfo;
import com.velmetix.bjh.vollaydata.VollayRequest;
import com.velnetro.common_base.volleyutils.VollayInterface;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class YYHomeFragment extends BaseFragment {

    @BindView(R.id.iv_pic)
    ImageView ivPic;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(com.velmetix.bjh.R.id.tv_yy)
    TextView tvYY;
    @BindView(com.velmetix.bjh.R.id.rl_yy_live)
    RelativeLayout rlYYLive;
    @BindView(com.velmetix.bjh.R.id.tv_status_name)
    TextView tvStatusName;
    @BindView(com.velmetix.bjh.R.id.iv_play_gif)
    ImageView ivPlayGif;
    @BindView(R.id.tv_time)
    TextView tvTimes;
    @BindView(com.velmetix.bjh.R.id.ll_status_bac)
    LinearLayout llStatusBac;
    @BindView(R.id.cv)
    CountdownView cv;
    /**
     * The item currently shown. updataMsg replaces it, and the click and booking code read its id
     * and stream URL.
     */
    private LiveListInfo infos;
    private Dialog dialog;
    /**
     * Stored as the raw "type" string. getYYLive parses it with Integer.valueOf, so it must hold a
     * decimal integer by the time a refresh arrives.
     */
    private String position;
    private ResfreshYYReciver resfreshYYReciver;

    @Override
    protected int getLayoutResId() {
        return com.velmetix.bjh.R.layout.fragment_home_yy;
    }

    @Override
    public void doFlow(View layout) {
        initView();
    }

    private void initView() {
        // The arguments must carry a Parcelable under "bean" and a string under "type". If the
        // fragment has no arguments at all, this call throws.
        infos = getArguments().getParcelable("bean");
        position = getArguments().getString("type");
        setInfo(infos);
        // When the view is set up again, the receiver from the earlier setup is removed here
        // before a new one takes its place.
        if (resfreshYYReciver != null)
            context.unregisterReceiver(resfreshYYReciver);
        resfreshYYReciver = new ResfreshYYReciver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("refresh_yy");
        // Registered once per view setup; a receiver from an earlier view is unregistered first,
        // and the current one in onDestroy. Every registration needs that matching unregister.
        context.registerReceiver(resfreshYYReciver, intentFilter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //注销广播接收者
        if (resfreshYYReciver != null)
            context.unregisterReceiver(resfreshYYReciver);
    }

    /**
     * Both branches set the status background, the icon, the status text, which of cv and tvTimes
     * is visible, and all of tvYY's enabled, background, colour and text. This lets a card be
     * redrawn from either state without keeping values from the previous one.
     */
    private void setInfo(LiveListInfo info) {
        Utils.showImgUrlLeft(context, info.getMain_image(), ivPic);
        tvName.setText(info.getName());
        if (info.getIs_live() == 1) {
            llStatusBac.setBackground(getResources().getDrawable(com.velmetix.bjh.R.drawable.borderc_red_cir4f));
            //播放gif图
            Utils.showImgUrl(context, com.velmetix.bjh.R.drawable.ic_living, ivPlayGif);
            tvStatusName.setText("正在直播");
            tvTimes.setText(info.getNum() + "次观看");
            cv.setVisibility(View.GONE);
            tvTimes.setVisibility(View.VISIBLE);
            tvYY.setEnabled(true);
            tvYY.setBackground(getResources().getDrawable(com.velmetix.bjh.R.drawable.border_red_cirf));
            tvYY.setTextColor(getResources().getColor(com.velmetix.bjh.R.color.live_red));
            tvYY.setText("立即进入");
        } else {
            cv.setVisibility(View.VISIBLE);
            tvTimes.setVisibility(View.GONE);
            Utils.showImgUrl(context, com.velmetix.bjh.R.drawable.ic_clock, ivPlayGif);//动态的钟表图
            // time_diff is treated as seconds until the start. For example, 90 becomes 90000 ms
            // and the countdown runs from 1 min 30 s.
            cv.start((info.getTime_diff()) * 1000L);//开始时间差
            cv.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
                @Override
                public void onEnd(CountdownView cv) {
                    // Sets is_live on the shared info object, so later reads of it see the
                    // broadcast as live. The view changes below match the live branch, and the
                    // button now reads "立即进入", which the click handler treats as enter.
                    info.setIs_live(1);
                    llStatusBac.setBackground(getResources().getDrawable(com.velmetix.bjh.R.drawable.borderc_red_cir4f));
                    Utils.showImgUrl(context, com.velmetix.bjh.R.drawable.ic_living, ivPlayGif);
                    tvStatusName.setText("正在直播");
                    tvTimes.setText(info.getNum() + "次观看");
                    cv.setVisibility(View.GONE);
                    tvTimes.setVisibility(View.VISIBLE);
                    tvYY.setEnabled(true);
                    tvYY.setBackground(getResources().getDrawable(com.velmetix.bjh.R.drawable.border_red_cirf));
                    tvYY.setTextColor(getResources().getColor(com.velmetix.bjh.R.color.live_red));
                    tvYY.setText("立即进入");
                }
            });
            llStatusBac.setBackground(getResources().getDrawable(com.velmetix.bjh.R.drawable.borderc_main_cir4f));
            tvStatusName.setText("预约");
            // A booked item gets a disabled, grey button. An unbooked one gets an enabled button
            // labelled "立即预约".
            if (info.getIs_book() == 1) {
                tvYY.setText("已预约");
                tvYY.setEnabled(false);
                tvYY.setBackground(getResources().getDrawable(com.velmetix.bjh.R.drawable.border_gray_cir20));
                tvYY.setTextColor(getResources().getColor(com.velmetix.bjh.R.color.colorGray4_5));
            } else {
                tvYY.setEnabled(true);
                tvYY.setText("立即预约");
                tvYY.setBackground(getResources().getDrawable(com.velmetix.bjh.R.drawable.border_main_cirf));
                tvYY.setTextColor(getResources().getColor(com.velmetix.bjh.R.color.main_color));
            }
        }
    }

    /**
     * The whole card and the button share this handler. The action comes from tvYY's text, so any
     * other label, such as "已预约", does nothing.
     */
    @OnClick({com.velmetix.bjh.R.id.tv_yy, com.velmetix.bjh.R.id.rl_yy_live})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case com.velmetix.bjh.R.id.rl_yy_live:
            case com.velmetix.bjh.R.id.tv_yy:
                // An empty token counts as not logged in, and each action sends the user to
                // LoginActivity instead.
                String token = BJHApplication.sp.getString("token", "");
                String yy = tvYY.getText().toString();
                if (yy.equals("立即预约")) {
                    if (!TextUtils.isEmpty(token)) {
                        doYY();
                    } else {
                        Utils.startActivityNoSameActivity(context, LoginActivity.class);
                    }
                } else if (yy.equals("立即进入")) {
                    if (!TextUtils.isEmpty(token)) {
                        Utils.getLiveMsg(context, infos.getId() + "", infos.getStream_url());
                    } else {
                        Utils.startActivityNoSameActivity(context, LoginActivity.class);
                    }
                }
                break;
        }
    }

    private void doYY() {
        final String token = BJHApplication.sp.getString("token", "");
        if (TextUtils.isEmpty(token)) {
            Utils.showToast("你还没有登录");
            Utils.startActivityNoSameActivity(context, LoginActivity.class);
        }
        // The loading dialog opens before the request starts, and both callbacks close it.
        dialog = LoadingDialogUtils.createLoadingDialog(context, "加载中...");
        VollayRequest.doYY(infos.getId() + "", new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object data) {
                // After a successful booking, an analytics event is sent with the live id and the
                // page id.
                Map<String, String> parame = new HashMap<>();
                parame.put("LIVE_ID", infos.getId() + "");
                parame.put("PAGE_ID", "LiveDetail");
                VollayRequest.collectMsg(Utils.parseCollectMsgParame(context, "TE_LIVEBOOK_SUCCESS", "直播回放", parame));
                Utils.showToast("预约提醒成功");
                LoadingDialogUtils.closeDialog(dialog);
                // Only the button is switched to the booked look here, matching the is_book 1
                // branch of setInfo.
                tvYY.setText("已预约");
                tvYY.setEnabled(false);
                tvYY.setBackground(getResources().getDrawable(com.velmetix.bjh.R.drawable.border_gray_cir20));
                tvYY.setTextColor(getResources().getColor(com.velmetix.bjh.R.color.colorGray4_5));
            }

            @Override
            public void onFiled(Object data) {
                // A failure equal to Constants.NEED_LOGIN is not shown. Any other failure text
                // appears as a toast.
                if (!data.toString().equals(Constants.NEED_LOGIN)) {
                    Utils.showToast(data.toString());
                }
                LoadingDialogUtils.closeDialog(dialog);
            }
        });
    }

    /**
     * Does nothing while context is null. Otherwise it replaces infos and redraws every view
     * through setInfo.
     */
    public void updataMsg(LiveListInfo infos) {
        if (context != null) {
            this.infos = infos;
            setInfo(infos);
        }
    }
    /**
     * 刷新一下页面的数据
     */
    private void getYYLive() {
        //获取预约列表
        VollayRequest.getHomeLiveList(new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object data) {
                // The loop looks for the index equal to position. For example, position "2" with a
                // list of 5 redraws from element 2, while a list of 2 or fewer leaves the card
                // unchanged.
                List<LiveListInfo> yyInfos = (List<LiveListInfo>) data;
                for (int i = 0; i < yyInfos.size(); i++) {
                    int pos=Integer.valueOf(position);
                    if(i==pos){
                        updataMsg(yyInfos.get(i));
                    }
                }
            }

            @Override
            public void onFiled(Object data) {
            }
        });
    }

    private class ResfreshYYReciver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            Log.i("wrr","刷新了1");

            // The filter registers only this action, so the check passes for every broadcast this
            // receiver gets.
            if (action.equals("refresh_yy")) {
                Log.i("wrr","刷新了");
                getYYLive();
            }
        }
    }
}
