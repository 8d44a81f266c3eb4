/*
 * Shows one live-stream entry as a banner page, built from a RecLiveInfo and a timestamp passed in
 * the fragment arguments. initView, run from doFlow, picks one of two layouts: when time_diff
 * exceeds 3 the entry is upcoming, with a booking button, a scrolling goods strip and a countdown
 * timer; otherwise it is shown as live with a watch button. Both click listeners branch on tvDo's
 * current text, so the text set in initView or after a successful booking also acts as state.
 * Clicks log analytics events through VollayRequest.collectMsg, and onDestroy stops the goods
 * scroller and the timer.
 */
package com.velmetix.bjh.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.velmetix.bjh.BJHApplication;
import com.velmetix.bjh.R;
import com.velmetix.bjh.activity.LiveDetailActivity;
import com.velmetix.bjh.activity.LoginActivity;
import com.velmetix.bjh.common.fragment.BaseFragment;
import com.velmetix.bjh.common.util.Constants;
import com.velmetix.bjh.common.util.Utils;
import com.velmetix.bjh.common.view.RoundImageView;
import com.velmetix.bjh.common.view.SquareImageView;
import com.velmetix.bjh.entity.RecLiveInfo;
import com.velmetix.bjh.vollaydata.VollayRequest;
import com.velnetro.common_base.volleyutils.HttpUtil;
import com.velnetro.common_base.volleyutils.VollayInterface;
import com.velnetro.common_base.weight.AutoPollGoodAdapter;
import com.velnetro.common_base.weight.AutoPollRecyclerView;
import com.luck.picture.lib.tools.DoubleUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LiveBannerFragment extends BaseFragment {

    @BindView(R.id.siv_pic)
    SquareImageView imageView;
    @BindView(R.id.siv_bac)
    SquareImageView imageViewBac;
    @BindView(R.id.iv_living)
    ImageView ivLiving;
    @BindView(cn.tallatra.bjhpm.R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_title1)
    TextView tvTitle1;
    @BindView(R.id.riv_point)
    RoundImageView rivPoint;
    @BindView(R.id.tv_type_name)
    TextView tvTypeName;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_do)
    TextView tvDo;
    @BindView(R.id.tv_djs)
    TextView tvDJS;
    @BindView(R.id.iv_play)
    ImageView ivPlay;
    @BindView(R.id.ll_live)
    LinearLayout llLiving;
    @BindView(R.id.ll_time)
    LinearLayout llTime;
    @BindView(R.id.rv_goods)
    AutoPollRecyclerView rvGoods;

    /**
     * From the "type" argument; logged as I_INDEX one-based, so pos 0 is reported as "1".
     */
    private int pos;
    /**
     * Read from the "bean" argument and shared with both click listeners, which read it on each
     * tap; a successful booking updates is_book and num on this object.
     */
    private RecLiveInfo info;
    private List<String> goods = new ArrayList<>();
    private AutoPollGoodAdapter goodsAdapter;
    /**
     * Millisecond timestamp from the "time" argument; the countdown subtracts the time elapsed
     * since it, measured with System.currentTimeMillis.
     */
    private long currTime = 0;
    /**
     * Kept so a later initView run can cancel the earlier countdown and onDestroy can stop it;
     * stays null in the live layout.
     */
    private CountDownTimer countDownTimer;



    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_live_banner;
    }

    @Override
    public void doFlow(View view) {
        initView();
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    private void initView() {
        // "type" is unboxed from Integer, so a missing entry throws NullPointerException here.
        info = getArguments().getParcelable("bean");
        currTime = getArguments().getLong("time");
        pos = (Integer) getArguments().get("type");
        Utils.showImgUrl(context,info.getMain_image(),imageView,8);
        Utils.showImgUrl(context, R.drawable.ic_lb_live_bac,imageViewBac,8);
        // Created on the still-empty goods list; the upcoming branch adds items to that same list
        // and then calls notifyDataSetChanged.
        goodsAdapter = new AutoPollGoodAdapter(context,goods,false);
        rvGoods.setAdapter(goodsAdapter);
        //        默认水平滚动
        LinearLayoutManager manager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        rvGoods.setLayoutManager(manager);
        if(info.getIsShowRedPoint() == 1){
            rivPoint.setVisibility(View.VISIBLE);
        }else {
            rivPoint.setVisibility(View.GONE);
        }
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(info != null) {
                    // Every text the upcoming branch puts on tvDo contains "预约", and the live
                    // branch sets "立即观看". This test therefore sends upcoming entries to the detail
                    // page with LIVE_STATUS "2" and live ones to the login or live path.
                    if (tvDo.getText().toString().contains("预约")) {
                        Utils.startActivity(context, LiveDetailActivity.class,"" + info.getId());
                        Map<String, String> map = new HashMap<>();
                        map.put("PAGE_ID", "LiveHome");
                        map.put("I_INDEX", "" + (pos + 1));
                        map.put("LIVE_ID", "" + info.getId());
                        map.put("F_ID", "10008");
                        map.put("F_NAME", "banner");
                        map.put("SHARE_TITLE", info.getName());
                        map.put("SHARE_PARAM", "" + info.getId());
                        map.put("SHARE_URL", HttpUtil.ACTIVITY_BASE_NAME + "LiveDetailActivity");
                        map.put("LIVE_STATUS", "2");
                        map.put("LIVE_ID",""+info.getId());
                        VollayRequest.collectMsg(Utils.parseCollectMsgParame(context, "TE_RESOURCE_CLICK", "直播页", map));
                    } else {
                        //登录状态
                        if (!TextUtils.isEmpty(BJHApplication.sp.getString("token", ""))) {
                            //直播进入
                            if (!DoubleUtils.isFastDoubleClick()) {
                                // Entry needs a non-empty stored token and is skipped on a rapid
                                // second tap; the event with LIVE_STATUS "1" is logged after the
                                // live request starts.
                                Utils.getLiveMsg(context,"" + info.getId(), info.getStream_url());
                                Map<String, String> map = new HashMap<>();
                                map.put("PAGE_ID", "LiveHome");
                                map.put("I_INDEX", "" + (pos + 1));
                                map.put("LIVE_ID", "" + info.getId());
                                map.put("F_ID", "10008");
                                map.put("F_NAME", "banner");
                                map.put("SHARE_TITLE", info.getName());
                                map.put("SHARE_PARAM", "" + info.getId());
                                map.put("SHARE_URL", HttpUtil.ACTIVITY_BASE_NAME + "LiveActivity");
                                map.put("LIVE_STATUS", "1");
                                map.put("LIVE_ID",""+info.getId());
                                VollayRequest.collectMsg(Utils.parseCollectMsgParame(context, "TE_RESOURCE_CLICK", "直播页", map));
                            }
                        } else {
                            // Without a token the user goes to login and no event is logged.
                            Utils.startActivityNoSameActivity(context, LoginActivity.class);
                        }
                    }
                }
            }
        });

        tvDo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(info != null) {
                    // This LIVE_STATUS "0" event is sent on every tap before any branching, so the
                    // booking-success and watch paths log a second event as well.
                    Map<String, String> map = new HashMap<>();
                    map.put("PAGE_ID", "LiveHome");
                    map.put("LIVE_ID", "" + info.getId());
                    map.put("SHARE_TITLE", info.getName());
                    map.put("LIVE_STATUS", "0");
                    map.put("F_ID", "10008");
                    map.put("F_NAME", "banner");
                    VollayRequest.collectMsg(Utils.parseCollectMsgParame(context, "TE_RESOURCE_CLICK", "直播页", map));
                    if (tvDo.getText().toString().contains("预约")) {
                        // The "已预约" text set when is_book is non-zero leaves tvDo enabled. Taps on
                        // an entry booked earlier therefore reach the toast in the else branch
                        // instead of sending a new request.
                        if (!tvDo.getText().toString().contains("已预约")) {
                            VollayRequest.doYY("" + info.getId(), new VollayInterface.AsynCallBack() {
                                @Override
                                public void onSuccess(Object o) {
                                    Utils.showToast("预约提醒成功");
                                    tvDo.setText("已预约");
                                    tvDo.setEnabled(false);
                                    info.setIs_book(1);
                                    tvDo.setTextColor(context.getResources().getColor(R.color.white));
                                    // A count abbreviated with "万" is left unchanged. Any other
                                    // count must parse as an integer, e.g. "12" becomes "13" and
                                    // the label reads "13人预约".
                                    if (!info.getNum().contains("万")) {
                                        info.setNum("" + (Integer.valueOf(info.getNum()) + 1));
                                        tvNum.setText(info.getNum() + "人预约");
                                    }
                                    // Announces the booked id under action "banneryy" for any
                                    // registered receiver.
                                    Intent intent = new Intent("banneryy");
                                    intent.putExtra("bean_id",info.getId());
                                    context.sendBroadcast(intent);
                                    //                                banner预约成功收集
                                    Map<String,String> map = new HashMap<>();
                                    map.put("LIVE_ID", ""+info.getId());
                                    map.put("PAGE_ID", "LiveHome");
                                    VollayRequest.collectMsg(Utils.parseCollectMsgParame(context, "TE_LIVEBOOK_SUCCESS", "直播主页", map));
                                }

                                @Override
                                public void onFiled(Object o) {
                                    Log.i("wrr", o.toString());
                                    // A failure result equal to Constants.NEED_LOGIN gets no
                                    // toast; any other failure is reported as already booked.
                                    if (!o.toString().equals(Constants.NEED_LOGIN)) {
                                        Utils.showToast("您已预约");
                                    }
                                }
                            });
                        } else {
                            Utils.showToast("您已预约，直播开始前会通知你");
                        }
                    } else {
                        //登录状态
                        if (!TextUtils.isEmpty(BJHApplication.sp.getString("token", ""))) {
                            //直播进入
                            if (!DoubleUtils.isFastDoubleClick()) {
                                // Unlike the image click, this path logs before entering the live
                                // page and uses F_ID "10010" with F_NAME "contentlist".
                                Map<String, String> map1 = new HashMap<>();
                                map1.put("PAGE_ID", "LiveHome");
                                map1.put("LIVE_ID", "" + info.getId());
                                map1.put("SHARE_TITLE", info.getName());
                                map1.put("LIVE_STATUS", "1");
                                map1.put("F_ID", "10010");
                                map1.put("F_NAME", "contentlist");
                                VollayRequest.collectMsg(Utils.parseCollectMsgParame(context, "TE_RESOURCE_CLICK", "直播页", map1));
                                Utils.getLiveMsg(context,"" + info.getId(), info.getStream_url());
                            }
                        } else {
                            Utils.startActivityNoSameActivity(context, LoginActivity.class);
                        }
                    }
                }
            }
        });
        // These are the defaults for both states: only tvTitle is shown and the goods strip is
        // hidden. The upcoming branch overrides them.
        tvTitle.setText(info.getName());
        tvTitle1.setText(info.getName());
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle1.setVisibility(View.GONE);
        rvGoods.setVisibility(View.GONE);
        // time_diff counts seconds, since the timer below multiplies it by 1000; a value of 3 or
        // less takes the live layout.
        if (info.getTime_diff() > 3) {
            tvNum.setText(info.getNum()+"人预约");
            tvTitle.setVisibility(View.GONE);
            tvTitle1.setVisibility(View.VISIBLE);
            Utils.setTextBold(tvDo,true);
            llTime.setVisibility(View.VISIBLE);
            if(info.getShowGoodsList() != null && info.getShowGoodsList().size()>0){
                rvGoods.setVisibility(View.VISIBLE);
                goods.addAll(info.getShowGoodsList());
                goodsAdapter.notifyDataSetChanged();
                // Auto-scrolling starts only with more than four goods: five items start it, four
                // stay still.
                if (goods.size()>4){
                    rvGoods.start();
                }
            }else {
                rvGoods.setVisibility(View.GONE);
            }
            llLiving.setVisibility(View.VISIBLE);
            llLiving.setBackgroundResource(R.drawable.bac_yy_shape);
            tvTypeName.setText("预约");
            ivLiving.setImageResource(R.drawable.ic_yy_new);
            // Only is_book 0 gives "立即预约" with tvDo enabled; any other value shows "已预约".
            if(info.getIs_book() == 0){
                tvDo.setText("立即预约");
                tvDo.setEnabled(true);
                tvDo.setTextColor(context.getResources().getColor(R.color.white));
            }else {
                tvDo.setTextColor(context.getResources().getColor(R.color.white));
                tvDo.setText("已预约");
            }
            // Stops a countdown left by an earlier initView run before a new one replaces it.
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            // The remaining time is time_diff as measured at currTime, minus the time elapsed
            // since then. For example, time_diff 3600 with currTime 10 s ago gives 3,590,000 ms. A
            // zero or negative duration makes CountDownTimer call onFinish right away.
            countDownTimer = new CountDownTimer(info.getTime_diff()*1000L - (System.currentTimeMillis() - currTime), 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Splits the remainder into days, hours, minutes and seconds by successive
                    // subtraction. For example, 90,061,000 ms gives 1, 1, 1, 1 and the text
                    // "距开始：01天01时01分01秒", with each part padded to two digits.
                    long day = millisUntilFinished / (24*60*60*1000);//单位天
                    millisUntilFinished = millisUntilFinished - (day*24*60*60*1000);
                    long hour = (millisUntilFinished) / (60 * 60 * 1000);//小时
                    millisUntilFinished = millisUntilFinished - (hour * 60 * 60 * 1000);
                    long min = millisUntilFinished / (60 * 1000);//分钟
                    millisUntilFinished = millisUntilFinished - (min * 60 * 1000);
                    long s = millisUntilFinished / 1000;//秒
                    long dd = millisUntilFinished / (60 * 60 * 1000);
                    // With less than a day left the day part is dropped, e.g. 3,723,000 ms shows
                    // "距开始：01时02分03秒".
                    if(day == 0) {
                        tvDJS.setText("距开始：" + (hour < 10 ? "0" + hour : hour) + "时" + (min < 10 ? "0" + min : min) + "分" + (s < 10 ? "0" + s : s) + "秒");
                    }else {
                        tvDJS.setText("距开始：" + (day < 10 ? "0" + day : day) + "天" + (hour < 10 ? "0" + hour : hour) + "时" + (min < 10 ? "0" + min : min) + "分" + (s < 10 ? "0" + s : s) + "秒");
                    }
                }

                @Override
                public void onFinish() {
                    // Broadcasts action "time_complete" with no extras when the countdown ends.
                    Intent intent = new Intent("time_complete");
                    context.sendBroadcast(intent);
                }
            }.start();
            if(!TextUtils.isEmpty(info.getMp4())) {
                ivPlay.setVisibility(View.VISIBLE);
            }else {
                ivPlay.setVisibility(View.GONE);
            }
        } else {
            // Live layout: tvNum shows a view count instead of bookings, tvDo becomes a bordered
            // "立即观看" button, and no timer is created.
            ivPlay.setVisibility(View.GONE);
            tvNum.setText(info.getNum() + "次观看");
            Utils.setTextBold(tvDo,false);
            tvDo.setTextColor(getResources().getColor(R.color.white));
            tvDo.setBackgroundResource(R.drawable.border_white_cir);
            tvDo.setText("立即观看");
            llTime.setVisibility(View.GONE);
            llLiving.setVisibility(View.VISIBLE);
            llLiving.setBackgroundResource(R.drawable.bac_living_shape);
            Utils.showImgUrl(context, R.drawable.ic_living, ivLiving);
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // rvGoods is null-checked before its scroller is stopped. Cancelling the timer keeps
        // onTick from writing to tvDJS and onFinish from broadcasting after destruction.
        if(rvGoods!= null) {
            rvGoods.stop();
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }
}
