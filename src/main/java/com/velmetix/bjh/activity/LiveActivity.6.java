package com.velmetix.bjh.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jiguang.verifysdk.api.JVerificationInterface;

import com.airbnb.lottie.LottieAnimationView;
import com.velmetix.bjh.BJHApplication;
import com.velmetix.bjh.R;
import com.velmetix.bjh.common.activity.MBaseActivity;
import com.velmetix.bjh.common.util.Utils;
import com.velmetix.bjh.common.view.LoadingDialogUtils;
import com.velmetix.bjh.entity.GoodBean;
import com.velmetix.bjh.entity.LiveChatInfo;
import com.velmetix.bjh.entity.LiveGetCouponInfo;
import com.velmetix.bjh.entity.LiveInitInfo;
import com.velmetix.bjh.entity.QXDInfo;
import com.velmetix.bjh.view.ChangeQXDDialog;
import com.velmetix.bjh.view.LiveGetCouponDialog;
import com.velmetix.bjh.view.LiveLevelUpDialog;
import com.velmetix.bjh.view.LiveShopDialog;
import com.velmetix.bjh.vollaydata.VollayRequest;
import com.velnetro.common_base.utils.NetUtil;
import com.velnetro.common_base.volleyutils.VollayInterface;
import com.luck.picture.lib.tools.DoubleUtils;
import com.wapchief.likestarlibrary.like.TCHeartLayout;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.json.JSONException;
import org.json.JSONObject;

public class LiveActivity extends MBaseActivity {
    private Dialog dialog;

    private boolean isCanSeeLive = false;//是否能正常看直播
    private String userId;
    private String session;//直播间ID

    private QXDInfo qxdInfo;

    private List<LiveChatInfo> list = new ArrayList<>();
    private List<GoodBean> goodBeans = new ArrayList<>();
    private int saleNum = 0;
    private int is_old = 0;

    /**
     * Current stream definition level; changed only through ChangeQXDDialog.
     */
    private int currQXD = 1;
    private Runnable r;

    private boolean isHaveTrumpet = true;

    private RelativeLayout rlPMYY;
    private TextView tvPMYY;

    private RelativeLayout rlClearWindow;

    private String goods_id;

    ImageView ivDeposit;

    LinearLayout llNoction;
    LinearLayout rlCurrGood;
    private boolean timerIsInit = false;

    private String steamUrl;

    //真实点赞频道
    private TCHeartLayout tcHeartLayout;

    private LottieAnimationView ivHand;

    private String bindPhone = "";

    private boolean iSSeeGoodsDetail = false;

    //暂存点击要看的商品详情还记id
    private String seeGoodsDetailId = "";

    //是否显示优惠券
    private boolean isShowServer = false;
    private boolean isShowCoupon = false;

    /**
     * -1 until a purchase sets it from the shop dialog.
     */
    private int isNeedAddr = -1;//控制拍卖后是不是直接去填地址 1直接去

    private boolean noctionShowOrHide = false;

    private List<String> recommendGoodsBookIds = new ArrayList<>();


    private void getQuickContents() {
        VollayRequest.getQucikContents(new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object obj) {
                List contents = (List) obj;
                showInput(contents);
            }

            @Override
            public void onFiled(Object s) {

            }
        });
    }

    /**
     * Removes any earlier runnable first so only one tick loop runs at a time. Until timerIsInit
     * is true the runnable reposts itself with no delay, so message 80008 is sent on every pass of
     * the main looper; after that it is sent once every 1000 ms.
     */
    private void startTime() {
        if (handler != null && r != null) {
            handler.removeCallbacks(r);
        }
        r = new Runnable() {
            @Override
            public void run() {
                handler.sendEmptyMessage(80008);
                if (timerIsInit) {
                    handler.postDelayed(this, 1000);
                } else {
                    handler.post(this);
                }
            }
        };
        handler.post(r);
    }


    private void setDepositAnim(boolean isShow) {
        // Clearing the animation before GONE stops the endlessly repeating shake from shakeAnim.
        if (!isShow) {
            ivDeposit.clearAnimation();
            ivDeposit.setVisibility(View.GONE);
            Log.i("wrr", "保证金不可见");
        } else {
            Log.i("wrr", "保证金可见");
            ivDeposit.setVisibility(View.VISIBLE);
            // The scale goes from 0 to 1.1 and settles at 1 over 1000 ms, giving a short overshoot
            // pop.
            ObjectAnimator animatorX = ObjectAnimator.ofFloat(ivDeposit, "scaleX", 0.0f, 1.1f, 1);
            ObjectAnimator animatorY = ObjectAnimator.ofFloat(ivDeposit, "scaleY", 0.0f, 1.1f, 1);
            AnimatorSet animatorSet = new AnimatorSet();//组合动画
            animatorSet.playTogether(animatorX, animatorY);//设置同时执行
            animatorSet.setDuration(1000);
            animatorSet.setInterpolator(new LinearInterpolator());
            animatorSet.start();
            shakeAnim();
        }
    }


    private void shakeAnim() {
        // Rotates between 0 and 10 degrees around the view centre. CycleInterpolator(3) makes
        // three swings within the 2000 ms duration, after a 3000 ms start offset, and it repeats
        // forever.
        RotateAnimation mAnim = new RotateAnimation(0, 10, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        Interpolator interpolator = new CycleInterpolator(3);
        mAnim.setInterpolator(interpolator);
        mAnim.setDuration(2000);
        mAnim.setStartOffset(3000);
        mAnim.setRepeatCount(Animation.INFINITE);
        ivDeposit.setAnimation(mAnim);
    }

    private int showItemId;


    private void openShopcart() {
        try {
            Log.i("wrrtime1", "time:" + System.currentTimeMillis());

            SendMsg("buying", "");
            // The dialog is built once and then reused; its listener is attached only at creation.
            // A reopen only shows it, scrolls to showItemId and refreshes the coupon flags when it
            // is not already visible.
            if (liveShopDialog != null) {
                if (!liveShopDialog.isShowing()) {
                    liveShopDialog.show();
                    liveShopDialog.scrollCurrPosition(showItemId);
                    //此处处理是只要屏蔽了就认为不需要显示优惠券
                    liveShopDialog.setIsShowServer(isShowServer, isHideCoupon != 1 ? isShowCoupon : false);
                }
            } else {
                // isHideCoupon == 1 overrides isShowCoupon here as well, matching the rule in the
                // reuse branch above.
                liveShopDialog = new LiveShopDialog(context, saleNum, goodBeans, showItemId, is_old, userLevel, false, isShowServer, isHideCoupon == 1 ? false : isShowCoupon, recommendGoodsBookIds, session);
                liveShopDialog.show();
                liveShopDialog.setClicklistener(new LiveShopDialog.ClickListenerInterface() {
                    @Override
                    public void showYHQ() {
                        liveShopDialog.dismiss();
                        if (!DoubleUtils.isFastDoubleClick()) {
                            getLiveCouponList();
                        }
                    }

                    @Override
                    public void showOrder() {
                        // Returns without dismissing, so the cart stays open when the live cannot
                        // be watched.
                        if (!isCanSeeLive) {
                            return;
                        }
                        liveShopDialog.dismiss();
                        getAllLiveOrder();
                        collectMsgFunction("2", "订单");
                    }

                    @Override
                    public void bookSuccess(String bookId) {
                        Map<String, String> map = new HashMap<>();
                        map.put("PAGE_ID", "LiveDetail");
                        map.put("LIVE_ID", session);
                        map.put("GOODS_ID", bookId);
                        map.put("LIVE_RECOMMEND_GOODS", "1");
                        VollayRequest.collectMsg(Utils.parseCollectMsgParame(context, "TE_LIVEGOODS_BOOK", "直播详情页", map));
                    }

                    @Override
                    public void doSeeDetail(String id) {
                        SendMsg("goods_info", id);

                        Map<String, String> map = new HashMap<>();
                        map.put("PAGE_ID", "LiveDetail");
                        map.put("LIVE_ID", session);
                        map.put("GOODS_ID", id);
                        VollayRequest.collectMsg(Utils.parseCollectMsgParame(context, "TE_LIVEGOODS_CLICK", "直播详情页", map));
                    }

                    @Override
                    public void doPay(String id, int isNeedAddress) {
                        // Saved before the phone check because, when no phone is cached, the
                        // purchase continues later from getBindPhone's callback.
                        goods_id = id;
                        isNeedAddr = isNeedAddress;
                        // The purchase event is only recorded in the branch that already has a
                        // cached phone; the getBindPhone path buys without recording it.
                        if (TextUtils.isEmpty(bindPhone)) {
                            getBindPhone(id);
                        } else {
                            buyGoods(id, bindPhone);
                            String price = "";
                            // Pay type 1 reports the cost price, any other type the shop price. If
                            // several items match, the last one wins; with no match the event is
                            // sent with an empty amount.
                            for (int i = 0; i < goodBeans.size(); i++) {
                                if (id.equals("" + goodBeans.get(i).getGoods_id())) {
                                    price = goodBeans.get(i).getShop_price();
                                    price = goodBeans.get(i).getPay_type() == 1 ? goodBeans.get(i).getCost_price() : goodBeans.get(i).getShop_price();
                                }
                            }
                            Map<String, String> map = new HashMap<>();
                            map.put("PAGE_ID", "LiveDetail");
                            map.put("LIVE_ID", session);
                            map.put("GOODS_ID", id);
                            map.put("ORDER_TYPE", "3");
                            map.put("PAY_AMOUNT", price);
                            VollayRequest.collectMsg(Utils.parseCollectMsgParame(context, "TE_LIVEORD_CLICK", "直播详情页", map));
                        }
                    }

                    @Override
                    public void doSeeReview(long goodsId, int id, boolean isRecommend) {
                        iSSeeGoodsDetail = true;
                        Intent intent = new Intent(context, LiveSpeakingActivity.class);
                        intent.putExtra("bean_id", id + "");
                        intent.putExtra("session_id", session);
                        intent.putExtra("user_id", userId);
                        startActivity(intent);

                        Map<String, String> map = new HashMap<>();
                        map.put("PAGE_ID", "LiveDetail");
                        map.put("LIVE_ID", session);
                        map.put("GOODS_ID", id + "");
                        map.put("LIVE_RECOMMEND_GOODS", isRecommend ? "1" : "0");
                        VollayRequest.collectMsg(Utils.parseCollectMsgParame(context, "TE_LIVEGOODS_CLICK", "直播详情页", map));
                    }

                    @Override
                    public void seeGoodsDetail(String id) {
                        // Stored before navigating because seeGoodsDetail() may run later, after
                        // the float window choice, and reads this field rather than a parameter.
                        seeGoodsDetailId = id;
                        goOtherPageNeedShowFloat(1);

                        Map<String, String> map = new HashMap<>();
                        map.put("PAGE_ID", "LiveDetail");
                        map.put("LIVE_ID", session);
                        map.put("GOODS_ID", id);
                        VollayRequest.collectMsg(Utils.parseCollectMsgParame(context, "TE_LIVEGOODS_CLICK", "直播详情页", map));
                    }
                });
            }
        } catch (Exception e) {
            // Any exception while opening the cart is only logged, so the user sees no dialog and
            // no error.
            Log.i("LiveActivity", e.toString());
        }


    }


    /**
     * 这个用在从直播界面跳转到另一个页面的处理，直播详情页和另一个界面可能有cocklist点击事件
     *
     * @param goWhere 1 商品详情，2 保证金页面，3 客服
     */
    private void goOtherPageNeedShowFloat(int goWhere) {
        int types = NetUtil.getNetWorkState(context);
        // A network state of -1 means no connection, so nothing is opened and only a toast is
        // shown.
        if (types == -1) {
            Utils.showToast("没有网络连接哦");
            return;
        }
        // When the stored "close_live_float" value equals this session, the page is opened
        // directly; otherwise isShowFloatWindow2OtherPage decides. In the direct branch, a goWhere
        // other than 1, 2 or 3 opens nothing.
        if (BJHApplication.sp.getString("close_live_float", "").equals(session)) {
            if (goWhere == 1) {
                seeGoodsDetail();
            } else if (goWhere == 2) {
                goDepositPage();
            } else if (goWhere == 3) {
                goKeFu();
            }
        } else {
            isShowFloatWindow2OtherPage(goWhere);
        }
    }


    private void seeGoodsDetail() {
        iSSeeGoodsDetail = true;
        Intent intent = new Intent(context, LiveGoodsDetailActivity.class);
        intent.putExtra("bean_id", seeGoodsDetailId);
        startActivity(intent);
    }



    /**
     * 显示升级
     *
     * @param levelBean
     */
    private void showLevelUp(LiveInitInfo.LevelBean levelBean) {
        LiveLevelUpDialog liveLevelUpDialog = new LiveLevelUpDialog(context, levelBean);
        liveLevelUpDialog.show();
    }

    private void getBindPhone(String id) {
        VollayRequest.isBindPhone(new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object obj) {
                Log.i("wrr", obj.toString());
                bindPhone = obj.toString();
                // An empty result means no phone is bound. If one-tap verification is unavailable,
                // the fallback binding flow is used; otherwise a loading dialog is kept in the
                // field while bingPhone runs.
                if (TextUtils.isEmpty(bindPhone)) {
                    Utils.showToast("您还没有绑定手机号！");
                    if (!JVerificationInterface.checkVerifyEnable(context)) {
                        doShowOtherBindPhone(id);
                    } else {
                        dialog = LoadingDialogUtils.createLoadingDialog(context, "加载中...");
                        bingPhone(id);
                    }
                } else {
                    buyGoods(id, bindPhone);
                }


            }

            @Override
            public void onFiled(Object objects) {
                // Only the failure values "888" and "999" are handled; any other failure is
                // dropped without feedback.
                if (objects.toString().equals("888")) {
                    isBindPhone();
                } else if (objects.toString().equals("999")) {
                    Utils.startActivityNoSameActivity(context, LoginActivity.class);
                }
            }
        });
    }


    private int userLevel;

    private LiveGetCouponDialog liveGetCouponDialog;

    /**
     * 显示优惠券弹窗
     */
    private void showCouponDialog(LiveGetCouponInfo liveGetCouponInfo) {
        // Any previous coupon dialog is dismissed first so only one is ever open.
        if (liveGetCouponDialog != null) {
            liveGetCouponDialog.dismiss();
            liveGetCouponDialog = null;
        }
        liveGetCouponDialog = new LiveGetCouponDialog(context, liveGetCouponInfo);
        liveGetCouponDialog.show();
        liveGetCouponDialog.setClicklistener(new LiveGetCouponDialog.ClickListenerInterface() {
            @Override
            public void doLQ() {
                JSONObject object = new JSONObject();
                // If a put fails, the trace is printed and the partly filled object is still sent.
                try {
                    object.put("coupon_id", liveGetCouponInfo.getCoupon_id());
                    object.put("condition_type", liveGetCouponInfo.getCondition_type());
                    object.put("condition_type_value", liveGetCouponInfo.getCondition_type_value());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                SendMsg("get_coupon", object);
            }
        });
    }

    public void onViewClicked(View view) {

        // Every click is ignored while the clear-window layer is fully transparent.
        if (rlClearWindow.getAlpha() <= 0) {
            return;
        }

        switch (view.getId()) {
            case R.id.iv_noction_close:
                llNoction.setVisibility(View.GONE);
                break;
            case R.id.rl_noction_show:
                noctionShowOrHide = !noctionShowOrHide;
                showOrHideNoctionAnim();
                collectMsgFunction("15", "公告");
                break;
            case R.id.iv_close_yy:
                rlPMYY.setVisibility(View.GONE);
                break;
            case R.id.iv_deposit:
                needJumpToDepositPage();
                break;
            case R.id.iv_kf:
                goOtherPageNeedShowFloat(3);
                break;
            case cn.tallatra.bjhpm.R.id.iv_close:
                // If the float window was turned off for this session, the screen closes directly;
                // otherwise the user is offered the float window.
                if (BJHApplication.sp.getString("close_live_float", "").equals(session)) {
                    finish();
                } else {
                    isShowFloatWindow();
                }
                break;
            case R.id.iv_close_popup:
                // Cancelled before hiding so the timer does not keep running for a popup that is
                // already closed.
                if (goodsShowCountDownTimer != null) {
                    goodsShowCountDownTimer.cancel();
                }
                rlCurrGood.setVisibility(View.GONE);
                break;
            case R.id.rl_qxd:
                if (!DoubleUtils.isFastDoubleClick()) {
                    ChangeQXDDialog changeQXDDialog = new ChangeQXDDialog(context, currQXD, qxdInfo.getList());
                    changeQXDDialog.show();
                    changeQXDDialog.setClicklistener(new ChangeQXDDialog.ClickListenerInterface() {
                        @Override
                        public void doChange(int level) {
                            // Set before changeQXD() so it switches to the newly chosen level.
                            currQXD = level;
                            changeQXDDialog.dismiss();
                            changeQXD();
                        }
                    });
                }
                // The tracking call runs even when the double-click guard blocks the dialog.
                collectMsgFunction("14", "清晰度");
                break;
            case R.id.tv_pm_yy:
                // Whether the user has already booked is read from the button text, so the text
                // must stay in sync with the booking state.
                if ("预约".equals(tvPMYY.getText().toString())) {
                    doPMYY();
                } else {
                    Utils.showToast("您已预约，拍卖开始将通知您");
                }
                break;
            case R.id.rl_cj:
                if (!DoubleUtils.isFastDoubleClick()) {
                    getLottety(true);
                }
                collectMsgFunction("13", "抽奖");
                break;
            case R.id.tv_medal:
                if (!DoubleUtils.isFastDoubleClick()) {
                    getMedalData();
                }
                break;
            case R.id.ll_seat:
                if (!DoubleUtils.isFastDoubleClick()) {
                    showLadySeat("5", "名媛雅座");
                }
                break;
            case R.id.iv_report:
                if (!DoubleUtils.isFastDoubleClick()) {
                    Utils.startActivity(context, SuggestActivity.class);
                }
                break;
            case R.id.ll_lq_qmd:
            case R.id.ll_public_qmd:
                Log.i("wrr", "点击了请密度");
                // These cases return rather than break when the live cannot be watched, so the
                // tracking call after them is skipped too.
                if (!isCanSeeLive) {
                    return;
                }
                SendMsg("get_mission", "");

                collectMsgFunction("11", "亲密度");
                break;
            case R.id.tv_gift:
                if (!DoubleUtils.isFastDoubleClick()) {
                    getVelnetroCoin();
                }
                collectMsgFunction("19", "礼物");
                break;
            case R.id.iv_float_window:
                // Overwrites the stored session id so the close_live_float checks no longer match
                // this session. commit() writes synchronously, so the value is stored before
                // showLiveWindow runs.
                editor.putString("close_live_float", "");
                editor.commit();
                showLiveWindow(this, steamUrl, 0);
                break;
            case cn.tallatra.bjhpm.R.id.tv_share:
                if (!isCanSeeLive) {
                    return;
                }
                shareLive("");
                collectMsgFunction("3", "分享");
                break;
            case cn.tallatra.bjhpm.R.id.tv_chat:
                if (!isCanSeeLive) {
                    return;
                }
                showInput(null);
                break;
            case R.id.tv_dz:
                if (!isCanSeeLive) {
                    return;
                }
                // The heart animation plays locally at once, before the like message is sent.
                tcHeartLayout.addFavor();
                SendMsg("like", "");
                Map<String, String> map = new HashMap<>();
                map.put("PAGE_ID", "LiveDetail");
                map.put("LIVE_ID", session);
                VollayRequest.collectMsg(Utils.parseCollectMsgParame(context, "TE_LIKE_CLICK", "直播详情", map));
                break;
            case R.id.rl_shop:
                if (!isCanSeeLive) {
                    return;
                }
                // -1 is used when the cart is opened from the cart button; opening it from the
                // current-goods popup keeps the last showItemId.
                showItemId = -1;
                openShopcart();
                collectMsgFunction("1", "购物车");
                break;
            case R.id.rl_curr_good:
                //打开跳转购物车
                openShopcart();
                break;
            case R.id.rl_red_packet_rain:
                judgeRedPacketRainShowType();
                collectMsgFunction("12", "红包雨");
                break;
            case R.id.rl_trumpet:
                // The hint animation is hidden and closeHornPop is sent before the branch, so both
                // happen whether or not a trumpet is owned.
                ivHand.setVisibility(View.GONE);
                SendMsg("closeHornPop", "2");
                if (isHaveTrumpet) {
                    showEditDialog();
                } else {
                    showTrumpetBuy();
                }
                break;
        }

    }


    private LiveShopDialog liveShopDialog;
    private int isHideCoupon;

    private SharedPreferences.Editor editor;

    private CountDownTimer goodsShowCountDownTimer;
}
