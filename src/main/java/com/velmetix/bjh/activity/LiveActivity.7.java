package com.velmetix.bjh.activity;

import android.animation.ValueAnimator;
import android.content.SharedPreferences;
import android.os.CountDownTimer;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.core.content.ContextCompat;

import anylife.scrolltextview.ScrollTextView;
import com.velmetix.bjh.BJHApplication;
import com.velmetix.bjh.R;
import com.velmetix.bjh.common.activity.MBaseActivity;
import com.velmetix.bjh.common.util.Utils;
import com.velmetix.bjh.entity.EventMsg;
import com.velmetix.bjh.entity.LiveInitInfo;
import com.velmetix.bjh.entity.LivePMYYInfo;
import com.velmetix.bjh.entity.LivePayPopInfo;
import com.velmetix.bjh.entity.MedalListInfo;
import com.velmetix.bjh.entity.RedPacketRainInfo;
import com.velmetix.bjh.entity.RedPacketRainResultInfo;
import com.velmetix.bjh.entity.RemindInfo;
import com.velmetix.bjh.entity.UserLevelBean;
import com.velmetix.bjh.view.LiveLotteryDialog;
import com.velmetix.bjh.view.LivePayOkDialog;
import com.velmetix.bjh.view.LiveShopDialog;
import com.velmetix.bjh.view.RedPacketRainApplyAndResultDialog;
import com.velmetix.bjh.view.RedPacketRainInProgressDialog;
import com.velmetix.bjh.vollaydata.VollayRequest;
import com.velnetro.common_base.volleyutils.VollayInterface;
import com.luck.picture.lib.tools.DoubleUtils;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

public class LiveActivity extends MBaseActivity {
    LiveLotteryDialog liveLotteryDialog;

    private SharedPreferences.Editor editor;

    private boolean isPayRuesultSucess=false;

    private RedPacketRainInfo redPacketRainInfo;
    private int redPacketRainTime = 0;//红包雨距开始的时间
    private int redPacketRainEndTime = -1;//如果大于0，就是距离结束的时间
    private boolean noctionShowOrHide = false;//新公告面板的显示隐藏状态

    private int noctionTextHeight = 0;//公告里面的文字高度
    private int noctionShowTime = 0;//无操作隐藏公告时间

    private boolean isVipLive = false;
    private TextView tvPMYY;
    private RelativeLayout rlPMYY;
    private LinearLayout llNewNoction;

    private RelativeLayout rlClearWindow;
    LinearLayout llNoction;
    private ScrollTextView tvNoction;

    private CountDownTimer closeCountDownTimer;
    //预约信息
    private LivePMYYInfo livePMYYInfo;
    private LiveShopDialog liveShopDialog;
    private String session;

    private TextView tvNewNoctionTitle;
    private TextView tvNewNoctionDesc;
    private TextView tvNewNoctionShow;
    private TextView tvNewNoctionDescHide;
    private RelativeLayout rlNewNoctionShow;
    private ImageView ivNoctionShow;
    private ImageView ivReport;

    private RelativeLayout rlRedPacketRain;//红包雨图片控件
    private RedPacketRainInProgressDialog redPacketRainInProgressDialog;
    RedPacketRainApplyAndResultDialog redPacketRainApplyAndResultDialog;

    private int canClearWindowTime = 0;//倒计时多久才可以关闭窗口
    private String redPacketId = "";//点击关闭的红包id
    private boolean canClearWindow = true;//是否可以关闭窗口

    private void isShowReprot() {
        // Moves the report icon to 50dp from the top when the new notice panel is showing, and to
        // 15dp otherwise. Does nothing while the icon is hidden.
        if (ivReport.getVisibility() == View.VISIBLE) {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) ivReport.getLayoutParams();
            if (llNewNoction.getVisibility() == View.VISIBLE) {
                lp.topMargin = Utils.dp2px(50);
            } else {
                lp.topMargin = Utils.dp2px(15);
            }
            ivReport.setLayoutParams(lp);
        }
    }

    private void showOrHideNoction(LiveInitInfo.LiveAnnouncementBean liveAnnouncement) {
        if (liveAnnouncement == null) {
            llNewNoction.setVisibility(View.GONE);
        } else {
            initLiveNoction();
            llNewNoction.setVisibility(View.VISIBLE);
            tvNewNoctionDesc.setText(liveAnnouncement.getContent());
            tvNewNoctionDescHide.setText(liveAnnouncement.getContent());
            ViewTreeObserver viewTreeObserver = tvNewNoctionDescHide.getViewTreeObserver();
            // Measures the hidden copy of the text after layout, so the height is known before the
            // panel animates open. The listener removes itself, so it runs once per announcement.
            viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    tvNewNoctionDescHide.requestLayout();
                    noctionTextHeight = tvNewNoctionDescHide.getHeight();
                    // A time of zero or less leaves the panel collapsed and sets no auto-hide
                    // time.
                    if (liveAnnouncement.getTime() > 0) {
                        noctionShowOrHide = true;
                        showOrHideNoctionAnim();
                        noctionShowTime = liveAnnouncement.getTime();
                    }
                    viewTreeObserver.removeOnGlobalLayoutListener(this);
                }
            });
        }
        // Runs in both branches, so the icon moves whether the panel is shown or hidden.
        isShowReprot();
    }

    private int preNoctionTextHeight=0;
    private boolean preNoctionShowOrHide=false;
    ValueAnimator noctionValueAnimator;
    private void showOrHideNoctionAnim() {
        // The panel cannot animate until the text height is measured; a zero height means the
        // layout pass has not run yet.
        if(noctionTextHeight<=0)return;
        // Cancel any running animation so two animators never write the same layout params.
        if(noctionValueAnimator!=null){
            noctionValueAnimator.cancel();
        }
        preNoctionTextHeight=noctionTextHeight;
        // When the open/closed state has not changed, only the description height is set and the
        // size, rotation and alpha are left alone.
        final boolean isSameShow=preNoctionShowOrHide == noctionShowOrHide;
        preNoctionShowOrHide=noctionShowOrHide;

        LinearLayout.LayoutParams llpTitle = (LinearLayout.LayoutParams) tvNewNoctionTitle.getLayoutParams();
        LinearLayout.LayoutParams llpDesc = (LinearLayout.LayoutParams) tvNewNoctionDesc.getLayoutParams();
        final LinearLayout.LayoutParams llp = (LinearLayout.LayoutParams) rlNewNoctionShow.getLayoutParams();
        final RelativeLayout.LayoutParams rllp = (RelativeLayout.LayoutParams) llNewNoction.getLayoutParams();

        // Progress runs from 0 to 1 over 250 ms. Opening grows the width from 62dp to 133dp (62 +
        // 71); at progress 0.5 the width is about 97.5dp.
        noctionValueAnimator = ValueAnimator.ofFloat(0, 1).setDuration(250);
        noctionValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float progress = (float) animation.getAnimatedValue();
                if (noctionShowOrHide) {
                    if (!isSameShow) {
                        llp.width = (int) (Utils.dp2px(62) + Utils.dp2px(71) * progress);
                        rllp.width=(int) (Utils.dp2px(62) + Utils.dp2px(71) * progress);
                        llp.height = (int) (Utils.dp2px(22) + Utils.dp2px(2) * progress);
                        llpTitle.height = (int) (Utils.dp2px(30) * progress);
                        llpDesc.height = (int) (noctionTextHeight * progress);

                        ivNoctionShow.setRotation(180 * progress);
                        tvNewNoctionTitle.setAlpha(progress);
                        tvNewNoctionDesc.setAlpha(progress);
                    } else {
                        llpDesc.height = (int) (preNoctionTextHeight + ((noctionTextHeight - preNoctionTextHeight)) * progress);
                    }
                    // The label and background change only on the final frame. A cancelled
                    // animation keeps the previous label.
                    if (progress == 1) {
                        tvNewNoctionShow.setText("收起");
                        if (isVipLive) {
                            rlNewNoctionShow.setBackgroundResource(R.drawable.bac_noction_vip_in_live_title_show);
                        } else {
                            rlNewNoctionShow.setBackgroundResource(R.drawable.bac_noction_normal_in_live_title_show);
                        }
                    }
                } else {
                    // Closing reverses the opening: width goes from 133dp to 62dp, height from
                    // 24dp to 22dp, and the title height from 30dp to 0.
                    llp.width = (int) (Utils.dp2px(133) - Utils.dp2px(71) * progress);
                    rllp.width=(int) (Utils.dp2px(133) - Utils.dp2px(71) * progress);
                    llp.height = (int) (Utils.dp2px(24) - Utils.dp2px(2) * progress);
                    llpTitle.height = (int) (Utils.dp2px(30) * (1 - progress));
                    tvNewNoctionTitle.setAlpha(1 - progress);
                    tvNewNoctionDesc.setAlpha(1 - progress);
                    llpDesc.height = (int) (noctionTextHeight * (1 - progress));
                    if (progress == 1) {
                        tvNewNoctionShow.setText("公告");
                        if (isVipLive) {
                            rlNewNoctionShow.setBackgroundResource(R.drawable.bac_noction_vip_in_live_title_unshow);
                        } else {
                            rlNewNoctionShow.setBackgroundResource(R.drawable.bac_noction_normal_in_live_title_unshow);
                        }
                    }
                    ivNoctionShow.setRotation(180 * (1 - progress));
                }
                // The params were changed in place; setting them again triggers the relayout.
                tvNewNoctionDesc.setLayoutParams(llpDesc);
                tvNewNoctionTitle.setLayoutParams(llpTitle);
                rlNewNoctionShow.setLayoutParams(llp);
                llNewNoction.setLayoutParams(rllp);
            }
        });
        noctionValueAnimator.start();
    }


    /**
     * Requires redPacketRainInfo to be set. With send type 1 and redPacketRainTime at most 3, the
     * rain opens directly. Otherwise a time above 1 shows the sign-up dialog with no result.
     * Otherwise only users who signed up can enter.
     */
    private void judgeRedPacketRainShowType() {
        if (redPacketRainInfo.getSendType() == 1 && redPacketRainTime <= 3) {
            showRedPacketRainInProgress();
        } else {
            if (redPacketRainTime > 1) {//红包雨还没发送
                showRedPacketRainData(null);
            } else {
                if (redPacketRainInfo.getSign()) {//已报名
                    showRedPacketRainInProgress();
                } else {
                    Utils.showToast("您没有报名活动");
                }
            }
        }
    }

    private void showRedPacketRainInProgress() {
        // Blocks clearWindow while the rain dialog is on screen.
        canClearWindow = false;
        // Replace any earlier rain dialog, and close the lottery dialog so the two never overlap.
        if (redPacketRainInProgressDialog != null) {
            redPacketRainInProgressDialog.dismiss();
            redPacketRainInProgressDialog = null;
        }
        if (liveLotteryDialog != null && liveLotteryDialog.isShowing()) {
            liveLotteryDialog.dismiss();
        }
        // The dialog reads both time differences from the info object, so copy them in before
        // constructing it.
        redPacketRainInfo.setTimeDiff(redPacketRainTime);
        redPacketRainInfo.setEndTimeDiff(redPacketRainEndTime);
        redPacketRainInProgressDialog = new RedPacketRainInProgressDialog(context, redPacketRainInfo);
        redPacketRainInProgressDialog.show();
        redPacketRainInProgressDialog.setClicklistener(new RedPacketRainInProgressDialog.ClickListenerInterface() {
            @Override
            public void doClick(String redPacketId) {
                SendMsg("redEnvelopeRainClick", redPacketId);
            }

            @Override
            public void doDismiss(@NotNull String redPacketId) {
                // Keeps the id of the closed red packet. The parameter has the same name as the
                // field, hence the qualified name.
                LiveActivity.this.redPacketId=redPacketId;
                canClearWindowTime = 3;
                rlRedPacketRain.setVisibility(View.GONE);
                judgeRainAndLottetyDistance();
            }
        });
    }

    private void getRedPacketRainResult(String redPacketId) {
        VollayRequest.getRedPacketRainResult(redPacketId, new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object model) {
                RedPacketRainResultInfo resultInfo = (RedPacketRainResultInfo) model;
                // A null result becomes an empty result with an empty award list, so the dialog
                // still opens with a result.
                if (resultInfo == null) {
                    resultInfo = new RedPacketRainResultInfo();
                    resultInfo.setUserAwardResult(new ArrayList<>());
                }
                showRedPacketRainData(resultInfo);
            }

            @Override
            public void onFiled(Object err) {
                Utils.showToast(err.toString());
            }
        });
    }

    private void showRedPacketRainData(final RedPacketRainResultInfo resultInfo) {
        // Only one apply/result dialog exists at a time. resultInfo is null when the dialog is
        // opened for sign-up.
        if (redPacketRainApplyAndResultDialog != null) {
            redPacketRainApplyAndResultDialog.dismiss();
            redPacketRainApplyAndResultDialog = null;
        }
        redPacketRainInfo.setEndTimeDiff(redPacketRainEndTime);
        redPacketRainInfo.setTimeDiff(redPacketRainTime);
        redPacketRainApplyAndResultDialog = new RedPacketRainApplyAndResultDialog(context, redPacketRainInfo, resultInfo);
        redPacketRainApplyAndResultDialog.show();
        redPacketRainApplyAndResultDialog.setClicklistener(new RedPacketRainApplyAndResultDialog.ClickListenerInterface() {
            @Override
            public void doShare() {
                shareLive(resultInfo.getShareTitle());
                collectMsgFunction("3", "分享");
            }

            @Override
            public void doApply() {
                collectMsgFunction("14", "红包雨报名");
            }
        });
    }

    private void clearWindow() {
        // Ignores double taps, and taps while the red packet rain blocks it.
        if (DoubleUtils.isFastDoubleClick() || !canClearWindow) return;
        // Full alpha means the window is showing and fades out; any other alpha fades in from 0.
        float start = (rlClearWindow.getAlpha() >= 1) ? 1f : 0;
        if (start == 1) {
            // The hint message is fetched on at most the first 3 hides. The count persists in
            // shared preferences under this key.
            int closeTimes = BJHApplication.sp.getInt("show_live_clear_window_times", 0);
            if (closeTimes < 3) {
                getClearWindowMsg();
                editor.putInt("show_live_clear_window_times", closeTimes + 1);
                editor.commit();
            }
            // The notices are hidden when the window hides and are not shown again when it fades
            // back in.
            tvNoction.setVisibility(View.GONE);
            llNoction.setVisibility(View.GONE);
        }
        ValueAnimator clearWindowAlphaAni = ValueAnimator.ofFloat(start, 1 - start).setDuration(300);
        clearWindowAlphaAni.start();
        clearWindowAlphaAni.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float progress = (float) animation.getAnimatedValue();
                rlClearWindow.setAlpha(progress);
            }
        });
    }

    private void getClearWindowMsg() {
        VollayRequest.getClearWindowMsg(new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object model) {
                Utils.showToast(model.toString());
            }

            @Override
            public void onFiled(Object err) {
            }
        });
    }

    /**
     * 执行预约
     */
    private void doPMYY() {
        // Requires livePMYYInfo to be set.
        VollayRequest.setBookAction(livePMYYInfo.getSubject_id(), new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object model) {
                tvPMYY.setText("已预约");
                tvPMYY.setTextColor(ContextCompat.getColor(context, R.color.colorGray5));
                // Leaves the "booked" label visible for one second before the panel hides.
                closePMYY(1000);
                RemindInfo remindInfo = (RemindInfo) model;
                Utils.showToast(remindInfo.getMessage());
                Map<String, String> dataMap = new HashMap<>();
                dataMap.put("PAGE_ID", "LiveDetail");
                dataMap.put("LIVE_ID", session);
                dataMap.put("PAGE_PARAM", livePMYYInfo.getSubject_id());
                dataMap.put("SHARE_TITLE", livePMYYInfo.getSub_title());
                VollayRequest.collectMsg(Utils.parseCollectMsgParame(context, "TE_AUCTIONPRO_BOOK", "直播详情页", dataMap));
                // Event code 1020 tells other subscribers the subject was booked.
                EventBus.getDefault().post(new EventMsg(livePMYYInfo.getSubject_id(), 1020));
            }

            @Override
            public void onFiled(Object err) {
                Utils.showToast(err.toString());
            }
        });
    }

    /**
     * 消失PMYY
     */
    private void closePMYY(long mili) {
        // Cancel the previous timer so only the latest delay hides the panel.
        if (closeCountDownTimer != null) {
            closeCountDownTimer.cancel();
            closeCountDownTimer = null;
        }
        // Used only as a delay: onTick does nothing and the panel hides in onFinish.
        closeCountDownTimer = new CountDownTimer(mili, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                if (rlPMYY.getVisibility() == View.VISIBLE) {
                    rlPMYY.setVisibility(View.GONE);
                }
            }
        };
        closeCountDownTimer.start();
    }

    private void getMedalData() {
        // The tap is tracked before the request, whether or not it succeeds.
        collectMsgFunction("8", "会员勋章");
        VollayRequest.getMedalListData(session, new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object model) {
                MedalListInfo medalListInfo = (MedalListInfo) model;
                showIdentityDialog(medalListInfo);
            }

            @Override
            public void onFiled(Object err) {
                Utils.showToast(err.toString());
            }
        });
    }

    /**
     * 支付成功检测勋章信息
     */
    private void showLivePayOkDialog(LivePayPopInfo info){
        // With no popup data, a plain toast is shown instead, and only when a successful payment
        // was flagged. The flag is cleared so the toast shows once.
        if (info != null){
            LivePayOkDialog livePayOkDialog=new LivePayOkDialog(context,info);
            livePayOkDialog.setClicklistener(new LivePayOkDialog.ClickListenerInterface() {
                @Override
                public void doSeeLadySeat() {
                    livePayOkDialog.dismiss();
                    //查看坐席
                    showLadySeat("5","名媛雅座");
                }

                @Override
                public void doSeeQMD() {
                    livePayOkDialog.dismiss();
                    if (liveShopDialog != null && liveShopDialog.isShowing()) {
                        liveShopDialog.dismiss();
                    }
                    SendMsg("get_mission", "");
                }

                @Override
                public void updataMedalPic(String url) {
                    isShowMedalPic(url);
                }

                @Override
                public void shareHappy(String matter,UserLevelBean userLevelBean) {
                    JSONObject param=new JSONObject();
                    try {
                        param.put("goods_name",matter);
                        param.put("level",userLevelBean.getLevel());
                        param.put("icon",userLevelBean.getIcon());
                        param.put("img",userLevelBean.getImg());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    SendMsg("payShare", param);
                    collectMsgFunction("16", "分享喜悦");
                }
            });
            livePayOkDialog.show();
        }else if(isPayRuesultSucess){
            Utils.showToast("支付成功");
            isPayRuesultSucess=false;
        }
    }
}
