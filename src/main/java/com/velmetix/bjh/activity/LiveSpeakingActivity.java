/*
 * Plays a replay stream for one session with a goods card over it, and takes the viewer from that
 * card through ordering and payment. The goods, session and user ids come in as intent extras.
 * getData loads the goods and stream URL, setInfo starts playback and fills the card, and
 * setGoodsStatus, re-run by a countdown timer, decides the buy button's text and state. A pay tap
 * goes through isBindPhone, buyGoods, an optional address step, makeLiveOrder and goPay, which
 * hands off to the Alipay, WeChat or UnionPay SDK. Results return through the handler,
 * onActivityResult or a broadcast receiver; each reports a tracking event and posts an EventBus
 * message.
 */
package com.velmetix.bjh.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.aliyun.player.AliPlayer;
import com.aliyun.player.AliPlayerFactory;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.nativeclass.TrackInfo;
import com.aliyun.player.source.UrlSource;
import com.velmetix.bjh.BJHApplication;
import com.velmetix.bjh.R;
import com.velmetix.bjh.common.activity.MBaseActivity;
import com.velmetix.bjh.common.util.Utils;
import com.velmetix.bjh.common.view.MessageDialog;
import com.velmetix.bjh.entity.AddressDetailInfo;
import com.velmetix.bjh.entity.EventMsg;
import com.velmetix.bjh.entity.GoodBean;
import com.velmetix.bjh.entity.OrderCodeInfo;
import com.velmetix.bjh.entity.PayResult;
import com.velmetix.bjh.entity.PayStatusInfo;
import com.velmetix.bjh.entity.SpeakingGoodsInfo;
import com.velmetix.bjh.entity.WXInfo;
import com.velmetix.bjh.view.PayTypeDialog;
import com.velmetix.bjh.vollaydata.VollayRequest;
import com.velnetro.common_base.utils.CommonUtils;
import com.velnetro.common_base.utils.Constants;
import com.velnetro.common_base.utils.TimeUtils;
import com.velnetro.common_base.utils.XHAnim;
import com.velnetro.common_base.volleyutils.HttpUtil;
import com.velnetro.common_base.volleyutils.VollayInterface;
import com.luck.picture.lib.tools.DoubleUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.unionpay.UPPayAssistEx;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 回放讲解
 */
public class LiveSpeakingActivity extends MBaseActivity {

    @BindView(R.id.iv_pic)
    ImageView ivPic;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_level_desc)
    TextView tvLevelDesc;
    @BindView(R.id.tv_market_price)
    TextView tvMarketPrice;
    @BindView(R.id.tv_activity_price)
    TextView tvActivityPrice;
    @BindView(R.id.pb)
    ProgressBar pb;
    @BindView(R.id.tv_pay)
    TextView tvPay;
    @BindView(R.id.cv_qg)
    TextView cvQG;
    @BindView(R.id.tv_qg_status)
    TextView tvQGStatus;
    @BindView(R.id.tv_progress)
    TextView tvProgress;
    @BindView(R.id.cv_xs)
    TextView cvXS;
    @BindView(R.id.iv_flag)
    ImageView ivFlag;
    @BindView(R.id.tv_flag)
    TextView tvFlag;
    @BindView(R.id.rl_flag)
    RelativeLayout rlFlag;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.mSurfaceView)
    SurfaceView mSurfaceView;
    @BindView(R.id.tv_syb)
    TextView tvSYB;
    @BindView(R.id.ll_xs)
    LinearLayout llXS;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.tv_xkzx)
    TextView tvXKZX;
    @BindView(R.id.view_pb)
    View viewPB;
    @BindView(R.id.tv_center_status)
    TextView tvCenterStatus;
    @BindView(R.id.ll_pb)
    LinearLayout llPB;
    @BindView(R.id.ll_level)
    LinearLayout llLevel;
    /**
     * Goods shown on the card, taken from speakingGoodsInfo. It stays null until getData succeeds,
     * which is why the pay click checks it first; the countdown also rewrites its time and status
     * fields in place.
     */
    GoodBean info;
    private AliPlayer aliyunVodPlayer;
    private String goodsId;
    private int isNeedAddr;//1是需要 地址
    /**
     * Session id from the intent; it goes into every tracking map, the recommend-book request and
     * the share URL.
     */
    private String session;
    /**
     * Set by makeLiveOrder from the server's order_id. It is the payload of the goods_init and
     * cancel_pay events and the id payStatus queries. Before any order it is empty, so the
     * onResume status check then asks about "".
     */
    private String orderId = "";//保存订单号
    private String userId = "";
    /**
     * Runs on the main thread. Message 1003 carries the Alipay result map from the pay thread in
     * goPay. Message 10005 re-prepares and restarts the player.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Alipay delivers its result on a background thread; it is handled here so toasts
                // and events are raised on the main thread.
                case 1003:
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 同步返回需要验证的信息
                     */
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        //支付成功
                        Utils.showToast(context, "支付成功");
                        // The goods_init event is posted one second after the success toast, not
                        // at once, while the status report is sent straight away.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                sendMsg("goods_init", orderId);
                            }
                        }, 1000);
                        // Pay type "1" matches the code that goPay's Alipay branch sends with
                        // TE_ORDPAY_CLICK, so click and result events pair up.
                        reportPayStatus("1", "1");
                    } else {
                        //支付失败
                        Utils.showToast(context, "支付失败");
                        // Any status other than "9000", cancellation included, is treated as
                        // failure: the order is announced as cancelled and reported with status
                        // "0".
                        sendMsg("cancel_pay", orderId);
                        reportPayStatus("1", "0");
                    }
                    break;
                case 10005:
                    if (aliyunVodPlayer != null) {

                        // prepare is called before start because a player that has stopped or
                        // failed cannot be started again without preparing.
                        aliyunVodPlayer.prepare();
                        aliyunVodPlayer.start();
                    }
                    break;
            }
        }
    };
    String bindPhone = "";
    /**
     * Sent as the first argument of getLiveGoodOrderId. It stays 0 unless getISOld stores the
     * server's is_old value.
     */
    private int is_old = 0;
    SpeakingGoodsInfo speakingGoodsInfo;
    private PayResultReceiver payResultReceiver;
    /**
     * Holds the current countdown so that showCountDown can cancel it before starting another and
     * onDestroy can stop it.
     */
    CountDownTimer countDownTimer;
    /**
     * Set when an older timer is cancelled and cleared by the next tick of the new one. onFinish
     * skips the status refresh while it is still set.
     */
    private boolean isCancel = false;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_live_speaking;
    }

    @Override
    public void doFlow() {
        // initView must come first: it creates the player and receiver that the response from
        // getData will use.
        initView();
        getData();
    }

    /**
     * Sends one TE_ORDPAY_RES tracking event. payType is "1" for Alipay, "0" for the broadcast
     * path and "3" for the activity-result path. payStatus is "1" for success and "0" for failure.
     */
    private void reportPayStatus(String payType, String payStatus) {
        Map<String, String> map = new HashMap<>();
        map.put("PAGE_ID", HttpUtil.ACTIVITY_BASE_NAME + "LiveSpeakingActivity");
        map.put("LIVE_ID", session);
        // Taken from the application-wide ORDER_SN that goPay sets, not from orderId, so it names
        // the last order sent to a pay SDK.
        map.put("ORDER_SN", BJHApplication.ORDER_SN);
        map.put("PAY_TYPE", payType);
        map.put("PAY_STATUS", payStatus);
        VollayRequest.collectMsg(Utils.parseCollectMsgParame(context, "TE_ORDPAY_RES", "回放讲解页", map));
    }

    private void initView() {
        // Listens for the pay_SUCCESS and pay_failed broadcasts and turns them into pay status
        // reports with type "0".
        payResultReceiver = new PayResultReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("pay_failed");
        intentFilter.addAction("pay_SUCCESS");
        registerReceiver(payResultReceiver, intentFilter);

        // The card stays hidden until setInfo has goods data, so the buttons cannot be used on
        // empty fields.
        llContent.setVisibility(View.GONE);
        userId = getIntent().getStringExtra("user_id");
        goodsId = getIntent().getStringExtra("bean_id");
        session = getIntent().getStringExtra("session_id");
        // Built with the application context. The fill scale mode and the 5000 value passed to the
        // shared live-config helper apply to every source loaded later.
        aliyunVodPlayer = AliPlayerFactory.createAliPlayer(getApplicationContext());
        aliyunVodPlayer.setScaleMode(IPlayer.ScaleMode.SCALE_ASPECT_FILL);//按全屏播放
        aliyunVodPlayer.setConfig(CommonUtils.setLiveConfig(aliyunVodPlayer, 5000));
        // Binds the player's output to the surface's lifecycle: attach on create, redraw on size
        // change and detach before the surface is gone, so the player never draws into a destroyed
        // surface.
        mSurfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                aliyunVodPlayer.setDisplay(holder);
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                aliyunVodPlayer.redraw();
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                aliyunVodPlayer.setDisplay(null);
            }
        });
    }

    private void getData() {
        // On failure nothing happens, so the card stays hidden and no stream starts.
        VollayRequest.getSpeakingGoodsInfo(goodsId, session, new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object o) {
                speakingGoodsInfo = (SpeakingGoodsInfo) o;
                info = speakingGoodsInfo.getGoodsInfo();
                setInfo();
            }

            @Override
            public void onFiled(Object o) {

            }
        });
    }


    private void setInfo() {
        // The button background is reset first; setGoodsStatus may later swap it for a
        // recommend-book style.
        tvPay.setBackgroundResource(R.drawable.btn_buy_selector);
        llContent.setVisibility(View.VISIBLE);
        // Playback starts here and not in initView because the stream URL only arrives with the
        // goods response.
        UrlSource urlSource = new UrlSource();
        urlSource.setUri(speakingGoodsInfo.getUrl());
        aliyunVodPlayer.setDataSource(urlSource);
        aliyunVodPlayer.prepare();
        aliyunVodPlayer.start();
        // Saved for buyGoods, which asks for a delivery address only when this is 1.
        isNeedAddr = info.getIs_need_address();
        Utils.showImgUrl(context, info.getOriginal_img(), ivPic, 4);
        tvName.setText(info.getGoods_name());
        if (TextUtils.isEmpty(info.getLevel_desc())) {
            tvLevelDesc.setVisibility(View.GONE);
        } else {
            tvLevelDesc.setVisibility(View.VISIBLE);
            tvLevelDesc.setText(info.getLevel_desc());
        }

        // The market price is shown with a strike-through so it reads as the old price beside the
        // activity price.
        tvMarketPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        TextPaint tp = tvMarketPrice.getPaint();
        tp.setAntiAlias(true);
        if (info.getIs_integral_good() == 1) {
            // Coin goods show the coin amount and add the cash part only when shop_price is above
            // zero. For example, integral 200 with shop_price "9.9" shows "200宝币+9.9元". With an
            // empty shop_price it is read as "0", so the text is just "200宝币".
            tvActivityPrice.setText(info.getIntegral() + "宝币" + (Double.valueOf(TextUtils.isEmpty(info.getShop_price()) ? "0" : info.getShop_price()) > 0 ? "+" + info.getShop_price() + "元" : ""));
            tvSYB.setText("");
            if (info.getText_decoration() == 1) {
                // For coin goods, text_decoration 1 switches the crossed-out price from the market
                // price to integral_price with the 原价 label.
                tvMarketPrice.setText("原价:¥" + info.getIntegral_price());
            } else {
                tvMarketPrice.setText("市场价:¥" + info.getMarket_price());
            }
        } else {
            tvSYB.setText("¥");
            tvActivityPrice.setText("" + info.getShop_price());
            tvMarketPrice.setText("市场价:¥" + info.getMarket_price());
        }

        // The tag badge appears only when goods_tag has text. An empty image URL is still passed
        // to the loader, and the text color falls back to white when no color is set.
        if (!TextUtils.isEmpty(info.getGoods_tag())) {
            rlFlag.setVisibility(View.VISIBLE);
            tvFlag.setText(info.getGoods_tag());
            String url = "";
            if (!TextUtils.isEmpty(info.getGoods_tag_img())) {
                url = info.getGoods_tag_img();
            }
            Utils.showImgUrlNoCrop(context, url, ivFlag);
            tvFlag.setTextColor(Color.parseColor(TextUtils.isEmpty(info.getGoods_tag_color()) ? "#ffffff" : info.getGoods_tag_color()));
        } else {
            rlFlag.setVisibility(View.GONE);
        }

        if (TextUtils.isEmpty(info.getLevel_desc())) {
            tvLevelDesc.setVisibility(View.GONE);
        } else {
            tvLevelDesc.setVisibility(View.VISIBLE);
            tvLevelDesc.setText(info.getLevel_desc());
        }

        // The badge text has a priority order: coin exchange wins over new-customer-only, and
        // neither hides the badge.
        if (info.getIs_integral_good() == 1) {
            tvXKZX.setVisibility(View.VISIBLE);
            tvXKZX.setText("宝币兑换");
        } else if (info.getOnly_new_see() == 1) {
            tvXKZX.setVisibility(View.VISIBLE);
            tvXKZX.setText("新客专享");
        } else {
            tvXKZX.setVisibility(View.GONE);
        }

        // The level row is kept only if at least one of its two children is visible, so an empty
        // row does not take up space.
        if (tvXKZX.getVisibility() == View.VISIBLE || tvLevelDesc.getVisibility() == View.VISIBLE) {
            llLevel.setVisibility(View.VISIBLE);
        } else {
            llLevel.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(info.getGoods_remark())) {
            tvDesc.setVisibility(View.GONE);
        } else {
            tvDesc.setVisibility(View.VISIBLE);
            tvDesc.setText(info.getGoods_remark());
        }
        // The button state is worked out after the card is filled because setGoodsStatus reads the
        // visibility of llLevel set above.
        setGoodsStatus();
    }

    /**
     * Decides the flash-sale row, the button text and the button's enabled state from the goods
     * fields. It is re-run by the countdown's onFinish after the time fields are zeroed, so a
     * goods item moves from status 1 to 2 to 3.
     */
    private void setGoodsStatus() {
        if (info.getIs_buy_time() == 1) {
            llPB.setVisibility(View.GONE);
            llXS.setVisibility(View.VISIBLE);

            // The server times are in seconds and are turned into milliseconds for the timer. For
            // example, start_down_time 90 gives a 90000 ms countdown to the start of the sale.
            if (info.getStart_down_time() > 0) {
                info.setBuy_time_status(1);//即将开抢
                showCountDown(info.getStart_down_time() * 1000, false);
            } else if (info.getEnd_down_time() > 0) {
                info.setBuy_time_status(2);//正在抢购
                showCountDown(info.getEnd_down_time() * 1000, false);
            } else {
                // With both times at zero the sale is over, and the label shows 已结束 with no timer
                // running.
                info.setBuy_time_status(3);//抢购结束
                cvXS.setVisibility(View.VISIBLE);
                cvXS.setText("已结束");
            }
        } else {
            llPB.setVisibility(View.GONE);
            llXS.setVisibility(View.GONE);
        }

        // When a sale row and the level row are both showing, the description is hidden to make
        // room.
        if (llPB.getVisibility() == View.VISIBLE || llXS.getVisibility() == View.VISIBLE) {
            if (llLevel.getVisibility() == View.VISIBLE) {
                tvDesc.setVisibility(View.GONE);
            }

        }

        // Out of stock with status 1 shows a disabled 抢购中, except after the sale has ended. Out of
        // stock with status 0 shows a disabled 已售罄. Any other case goes to setBtnTxt.
        if (info.getStore_count() < 1 && info.getStatus() == 1) {
            if (info.getBuy_time_status() != 3) {
                tvPay.setText("抢购中");
                tvPay.setEnabled(false);
            }
        } else if (info.getStore_count() < 1 && info.getStatus() == 0) {
            tvPay.setText("已售罄");
            tvPay.setEnabled(false);
        } else {
            setBtnTxt(tvPay);
        }
        // The market price is hidden only for recommend goods (live_recommend_goods 1) that have
        // is_show_crossed other than 1. In every other combination it is shown.
        if (!(info.getIs_show_crossed() == 1 || info.getLive_recommend_goods() != 1)) {
            tvMarketPrice.setVisibility(View.GONE);
        } else {
            tvMarketPrice.setVisibility(View.VISIBLE);
        }
        // Recommend goods turn the pay button into a reminder booking. This overrides the text set
        // above, except for the sold-out case with status 0.
        if (info.getLive_recommend_goods() == 1) {
            if (info.getIs_hide_price() == 1) {
                tvActivityPrice.setText(info.getHide_price_text());
                tvActivityPrice.setVisibility(View.VISIBLE);
                tvSYB.setVisibility(View.VISIBLE);
            }
            if (info.getStore_count() >= 1 || info.getStatus() != 0) {
                if (info.isRecommendGoodsBook()) {
                    tvPay.setBackgroundResource(R.drawable.btn_live_recommenf_bac_enable);
                    tvPay.setText("已预约");
                } else {
                    tvPay.setBackgroundResource(R.drawable.btn_live_recommenf_bac);
                    tvPay.setText("预约提醒");
                }
            }
        }
    }

    private void setlistence() {
        aliyunVodPlayer.setOnCompletionListener(new IPlayer.OnCompletionListener() {

            @Override
            public void onCompletion() {
            }
        });
        aliyunVodPlayer.setOnErrorListener(new IPlayer.OnErrorListener() {
            @Override
            public void onError(ErrorInfo errorInfo) {
                handler.sendEmptyMessage(10005);
            }
        });
        aliyunVodPlayer.setOnPreparedListener(new IPlayer.OnPreparedListener() {
            @Override
            public void onPrepared() {
                Log.i("wrr", "准备成功事件");
            }
        });
        aliyunVodPlayer.setOnVideoSizeChangedListener(new IPlayer.OnVideoSizeChangedListener() {
            @Override
            public void onVideoSizeChanged(int i, int i1) {

            }
        });
        aliyunVodPlayer.setOnRenderingStartListener(new IPlayer.OnRenderingStartListener() {
            @Override
            public void onRenderingStart() {

            }
        });
        aliyunVodPlayer.setOnInfoListener(new IPlayer.OnInfoListener() {
            @Override
            public void onInfo(InfoBean infoBean) {
            }
        });
        aliyunVodPlayer.setOnLoadingStatusListener(new IPlayer.OnLoadingStatusListener() {
            @Override
            public void onLoadingBegin() {

            }

            @Override
            public void onLoadingProgress(int i, float v) {
            }

            @Override
            public void onLoadingEnd() {
                Log.i("wrr", "缓冲结束。");
            }
        });
        aliyunVodPlayer.setOnSeekCompleteListener(new IPlayer.OnSeekCompleteListener() {
            @Override
            public void onSeekComplete() {

            }
        });
        aliyunVodPlayer.setOnSubtitleDisplayListener(new IPlayer.OnSubtitleDisplayListener() {
            @Override
            public void onSubtitleExtAdded(int i, String s) {

            }

            @Override
            public void onSubtitleShow(int i, long l, String s) {

            }

            @Override
            public void onSubtitleHide(int i, long l) {

            }

            @Override
            public void onSubtitleHeader(int i, String s) {

            }
        });
        aliyunVodPlayer.setOnTrackChangedListener(new IPlayer.OnTrackChangedListener() {
            @Override
            public void onChangedSuccess(TrackInfo trackInfo) {

            }

            @Override
            public void onChangedFail(TrackInfo trackInfo, ErrorInfo errorInfo) {

            }
        });
        aliyunVodPlayer.setOnStateChangedListener(new IPlayer.OnStateChangedListener() {
            @Override
            public void onStateChanged(int i) {

            }
        });
        aliyunVodPlayer.setOnSnapShotListener(new IPlayer.OnSnapShotListener() {
            @Override
            public void onSnapShot(Bitmap bitmap, int i, int i1) {

            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        // prepare runs before start because onPause stops the player.
        if (aliyunVodPlayer != null) {
            aliyunVodPlayer.prepare();
            aliyunVodPlayer.start();
        }
        // Checks the last order's pay status each time the screen returns, since an external pay
        // app may have finished while it was in the background.
        payStatus();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (aliyunVodPlayer != null) {
            // Stopping, rather than pausing, in the background means onResume reloads the source
            // through prepare.
            aliyunVodPlayer.stop();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the native player; later surface callbacks and handler messages still refer to
        // aliyunVodPlayer.
        if (aliyunVodPlayer != null) {
            aliyunVodPlayer.release();
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * Handles the close, back, share and pay buttons. Close only hides the goods card and leaves
     * playback running.
     */
    @OnClick({R.id.iv_close, R.id.tv_pay, R.id.tv_back, R.id.iv_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                llContent.setVisibility(View.GONE);
                break;
            case R.id.tv_back:
                finish();
                break;
            case R.id.iv_share:
                doShareMiniProgrammer();
                break;
            case R.id.tv_pay:
                // Nothing happens before the goods have loaded, or on a second tap within the
                // double-click window.
                if (info == null || DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                // Recommend goods are booked for a reminder instead of being bought.
                if (info.getLive_recommend_goods() == 1) {
                    doRecommedBook();
                    return;
                }
                // Goods paid wholly in coins (shop_price empty or not above zero) need the user to
                // confirm the coin spend before the order flow starts. All other goods go straight
                // to isBindPhone.
                if (info.getIs_integral_good() == 1 && Double.valueOf(TextUtils.isEmpty(info.getShop_price()) ? "0" : info.getShop_price()) <= 0) {
                    final MessageDialog messageDialog = new MessageDialog(context, "确定要消耗<font color='#F2503E'>" + info.getIntegral() + "宝币</font>兑换该商品吗？", "确定", "再想想", 1);
                    messageDialog.show();
                    messageDialog.setClicklistener(new MessageDialog.ClickListenerInterface() {
                        @Override
                        public void doConfirm() {
                            messageDialog.dismiss();
                            isBindPhone();
                        }

                        @Override
                        public void doCancel() {
                            messageDialog.dismiss();
                        }
                    });
                } else {
                    isBindPhone();
                }
                // The amount reported is cost_price for deposit goods (pay_type 1) and shop_price
                // otherwise.
                String s_price = info.getPay_type() == 1 ? info.getCost_price() : info.getShop_price();
                Map<String, String> map = new HashMap<>();
                map.put("PAGE_ID", HttpUtil.ACTIVITY_BASE_NAME + "LiveSpeakingActivity");
                map.put("LIVE_ID", session);
                map.put("GOODS_ID", info.getGoods_id() + "");
                map.put("ORDER_TYPE", "3");
                map.put("PAY_AMOUNT", s_price);
                // The click event is sent as soon as the flow starts, before the confirm dialog is
                // answered or any order exists.
                VollayRequest.collectMsg(Utils.parseCollectMsgParame(context, "TE_LIVEORD_CLICK", "回放讲解详情页", map));
                break;
        }
    }

    /**
     * On success it marks the goods as booked locally and switches the button to 已预约 without
     * reloading, then sends TE_LIVEGOODS_BOOK. On failure the server message is shown.
     */
    private void doRecommedBook() {
        VollayRequest.doRecommedBook(session, info.getGoods_id(), new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object o) {
                Utils.showToast("预约成功!商品开售将通知您。");
                info.setRecommendGoodsBook(true);

                tvPay.setBackgroundResource(R.drawable.btn_live_recommenf_bac_enable);
                tvPay.setText("已预约");
                Map<String, String> map = new HashMap<>();
                map.put("PAGE_ID", HttpUtil.ACTIVITY_BASE_NAME + "LiveSpeakingActivity");
                map.put("LIVE_ID", session);
                map.put("GOODS_ID", info.getGoods_id() + "");
                map.put("LIVE_RECOMMEND_GOODS", "1");
                VollayRequest.collectMsg(Utils.parseCollectMsgParame(context, "TE_LIVEGOODS_BOOK", "回放讲解页", map));
            }

            @Override
            public void onFiled(Object o) {
                Utils.showToast(o.toString());
            }
        });
    }

    /**
     * First step of buying: it fetches the user's bound phone and continues to buyGoods only when
     * the phone is non-empty.
     */
    private void isBindPhone() {
        VollayRequest.isBindPhone(new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object o) {
                Log.i("wrr", o.toString());
                bindPhone = o.toString();
                if (!TextUtils.isEmpty(bindPhone)) {
                    buyGoods(goodsId, bindPhone);
                }
            }

            @Override
            public void onFiled(Object o) {
                // NEED_AGAIN_REQUEST makes the same request again. Each retry depends on the next
                // reply, so it repeats as long as the server keeps sending that value.
                if (o.toString().equals(Constants.NEED_AGAIN_REQUEST)) {
                    isBindPhone();
                } else if (o.toString().equals(Constants.NEED_LOGIN)) {
                    // NEED_LOGIN opens the login screen, and the purchase is not resumed
                    // afterwards.
                    Utils.startActivityNoSameActivity(context, LoginActivity.class);
                }
            }
        });
    }

    private void doShareMiniProgrammer() {
        // The share runs on a new thread, and any exception it throws is caught and dropped there.
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    // fromId 11 and share=1 go into the shared path together with the session and
                    // user ids.
                    String url = Utils.addShareUrl("?session=" + session + "&share=1&user_id=" + userId + "&fromId=11");
                    Utils.shareMini(context, 4, url);
                    // Announces the share as a text event with the data value "-1"; doShare then
                    // records it on the server.
                    sendMsg("text", "分享了直播间", "-1");
                    doShare();
                } catch (Exception e) {
                }


            }

        }.start();

    }

    /**
     * 分享数据
     */
    private void doShare() {
        // The record string starts with "4", the same value passed to shareMini as the share type.
        String content = "4?session=" + session + "&share=1&user_id=" + userId;
        VollayRequest.doShareRecord(content, new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object o) {

            }

            @Override
            public void onFiled(Object o) {

            }
        });
    }


    /**
     * Sets the button for a goods item that can be bought now. pay_type 1 means a deposit, and
     * coin goods use exchange wording, which gives four possible labels; the button is always
     * enabled here.
     */
    private void setBuyStatus(TextView tvPay) {
        if (info.getPay_type() == 1) {
            if (info.getIs_integral_good() == 1) {
                tvPay.setText("定金兑换");
            } else {
                tvPay.setText("支付定金");
            }
            tvPay.setEnabled(true);
        } else {
            if (info.getIs_integral_good() == 1) {
                tvPay.setText("兑换");
            } else {
                tvPay.setText("支付");
            }
            tvPay.setEnabled(true);
        }
    }

    /**
     * During a flash sale, status 1 keeps the button enabled with 即将开抢, status 2 allows buying and
     * any other status disables it. Goods without a sale window can always be bought.
     */
    private void setBtnTxt(TextView tvPay) {
        if (info.getIs_buy_time() == 1) {
            if (info.getBuy_time_status() == 1) {
                tvPay.setText("即将开抢");
                tvPay.setEnabled(true);
            } else if (info.getBuy_time_status() == 2) {
                setBuyStatus(tvPay);
            } else {
                tvPay.setText("已结束");
                tvPay.setEnabled(false);
            }
        } else {
            setBuyStatus(tvPay);
        }
    }


    /**
     * Goods that need delivery go through the default-address lookup. Others are ordered at once
     * with every address field empty.
     */
    private void buyGoods(String good_id, String bindPhone) {
        if (isNeedAddr == 1) {
            getDefaultAddress(good_id, this.bindPhone);
        } else {
            makeLiveOrder(good_id, bindPhone, "", "", "", "", "", "", "", "", "");
        }
    }

    /**
     * Uses the saved default address if it exists. Otherwise it opens an address screen with
     * request code 1001 and passes good_id and bind_phone along, so onActivityResult can rebuild
     * the order.
     */
    private void getDefaultAddress(String id, String bindPhone) {
        VollayRequest.getDefaultAddress(new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object o) {
                AddressDetailInfo detailInfo = (AddressDetailInfo) o;
                // With no address, or one without a province, the user goes to create one. If an
                // address exists but is not the default, the user goes to the address list
                // instead.
                if (detailInfo == null || TextUtils.isEmpty(detailInfo.getProvinceName())) {
                    Utils.showToast("该商品需选择收货地址后购买");
                    Intent intent = new Intent(context, EditAddressActivity.class);
                    intent.putExtra("type", 2);
                    intent.putExtra("good_id", id);
                    intent.putExtra("bind_phone", bindPhone);
                    startActivityForResult(intent, 1001);
                } else {
                    if (detailInfo.getIsDefault() == 1) {
                        makeLiveOrder(id, bindPhone, detailInfo.getProvinceName(), detailInfo.getProvince() + "", detailInfo.getCityName(), detailInfo.getCity() + "", detailInfo.getDistrictName() + "", detailInfo.getDistrict() + "", detailInfo.getDetail(), detailInfo.getName(), detailInfo.getTel());
                    } else {
                        Utils.showToast("该商品需选择收货地址后购买");
                        Intent intent = new Intent(context, AddressListActivity.class);
                        intent.putExtra("type", 2);
                        intent.putExtra("good_id", id);
                        intent.putExtra("bind_phone", bindPhone);
                        startActivityForResult(intent, 1001);
                    }
                }
            }

            @Override
            public void onFiled(Object o) {

            }
        });
    }

    /**
     * Creates the order on the server with the given address parts (all empty when no delivery is
     * needed), then picks the pay route. Any exception thrown while making the request is caught
     * and dropped.
     */
    private void makeLiveOrder(String good_id, String bindPhone, String province, String provinceCode, String city, String citycode, String district, String districtcode, String adress, String name, String tel) {
        try {
            VollayRequest.getLiveGoodOrderId(is_old, Utils.getVersionCode(context), good_id, bindPhone, province, provinceCode, city, citycode, district, districtcode, adress, name, tel, new VollayInterface.AsynCallBack() {
                @Override
                public void onSuccess(final Object o) {
                    OrderCodeInfo orderCodeInfo = (OrderCodeInfo) o;
                    // orderId is stored before any branch so that later pay results and cancel
                    // events refer to this order.
                    orderId = orderCodeInfo.getOrder_id();
                    // The store event is posted with the goods id straight after the order is
                    // created, before payment.
                    sendMsg("store", good_id);
                    String payType = BJHApplication.sp.getString(Constants.PAY_TYPE, "");
                    // isTotalCoin 1 means the order is settled in coins: success is announced and
                    // no pay SDK is started.
                    if (orderCodeInfo.getIsTotalCoin() == 1) {
                        Utils.showToast("兑换成功");
                        sendMsg("goods_init", orderId);
                        return;
                    } else if (BJHApplication.IS_IN_LIVE_BANKSHOW == 0 && "unionPay".equals(payType)) {
                        payType = "";
                    }
                    // A saved pay type skips the chooser. The chooser passes the picked type to
                    // goPay, and closing it cancels the order.
                    if (!TextUtils.isEmpty(payType)) {
                        goPay(payType, orderCodeInfo.getOrder_sn());
                    } else {
                        PayTypeDialog payTypeDialog = new PayTypeDialog(context, 1);
                        payTypeDialog.show();
                        payTypeDialog.setClicklistener(new PayTypeDialog.ClickListenerInterface() {

                            @Override
                            public void dopayType(String payType) {
                                goPay(payType, orderCodeInfo.getOrder_sn());
                            }

                            @Override
                            public void doClose() {
                                sendMsg("cancel_pay", orderId);
                            }
                        });
                    }

                }

                @Override
                public void onFiled(Object o) {
                    Utils.showLongToast(o.toString());
                }
            });
        } catch (Exception e) {

        }
    }

    /**
     * Posts an EventBus message with a tag and content. The tags used here are goods_init,
     * cancel_pay, store and judgeUserMobile; the three-argument form adds a data field.
     */
    private void sendMsg(String tag, String content) {
        EventMsg eventMsg = new EventMsg(tag, content);
        EventBus.getDefault().post(eventMsg);
    }

    private void sendMsg(String tag, String content, String data) {
        EventMsg eventMsg = new EventMsg(tag, content, data);
        EventBus.getDefault().post(eventMsg);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1001 is the address screen. An order is placed only when it returns a
        // bind_phone, so backing out without one creates nothing.
        if (requestCode == 1001) {
            if (data == null) {
                return;
            }
            String name = data.getStringExtra("name");
            String phone = data.getStringExtra("phone");
            String province = data.getStringExtra("province");
            String province_code = data.getStringExtra("province_code");
            String district = data.getStringExtra("district");
            String district_code = data.getStringExtra("district_code");
            String city = data.getStringExtra("city");
            String city_code = data.getStringExtra("city_code");
            String tv_address = data.getStringExtra("address");
            String bind_phone = data.getStringExtra("bind_phone");
            String good_id = data.getStringExtra("good_id");

            if (!TextUtils.isEmpty(bind_phone))
                makeLiveOrder(good_id, bind_phone, province, province_code, city, city_code, district, district_code, tv_address, name, phone);
        } else {
            // Any other request code is read as a pay result from the extras' pay_result value.
            if (data == null) {
                return;
            }
            String msg = "";
            msg = data.getExtras().getString("pay_result");
            Log.i("wrr", msg);
            String str = "";
            // success and fail are reported with pay type "3". cancel only posts cancel_pay and
            // sends no report. Any other value shows an empty toast.
            if (msg.equalsIgnoreCase("success")) {
                str = "支付成功！";
                sendMsg("goods_init", orderId);
                reportPayStatus("3", "1");
            } else if (msg.equalsIgnoreCase("fail")) {
                str = "支付失败！";
                sendMsg("cancel_pay", orderId);
                reportPayStatus("3", "0");
            } else if (msg.equalsIgnoreCase("cancel")) {
                str = "用户取消了支付";
                sendMsg("cancel_pay", orderId);
            }

            Utils.showToast(str);
        }

    }

    /**
     * Asks the server for pay parameters for order_sn and starts the SDK that paytype names.
     * aliPay and weixin are matched exactly, and any other value goes to UnionPay.
     */
    public void goPay(final String paytype, final String order_sn) {
        VollayRequest.doLivePay(paytype, order_sn, new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object o) {
                final WXInfo wxInfo = (WXInfo) o;
                // ORDER_SN is stored application-wide before the SDK starts, so later status
                // reports name this order.
                BJHApplication.ORDER_SN = order_sn;
                if (paytype.equals("aliPay")) {
                    Map<String, String> map = new HashMap<>();
                    map.put("PAGE_ID", HttpUtil.ACTIVITY_BASE_NAME + "LiveSpeakingActivity");
                    map.put("LIVE_ID", session);
                    map.put("ORDER_SN", order_sn);
                    map.put("PAY_TYPE", "1");
                    map.put("GOODS_ID", goodsId);
                    VollayRequest.collectMsg(Utils.parseCollectMsgParame(context, "TE_ORDPAY_CLICK", "直播详情页", map));
                    // payV2 blocks, so it runs on its own thread and posts its result map to the
                    // handler as message 1003.
                    Runnable payRunnable = new Runnable() {
                        @Override
                        public void run() {
                            PayTask alipay = new PayTask(LiveSpeakingActivity.this);
                            Map<String, String> result = alipay.payV2(wxInfo.getAliStr(), true);

                            Message msg = new Message();
                            msg.what = 1003;
                            msg.obj = result;
                            handler.sendMessage(msg);
                        }
                    };
                    Thread payThread = new Thread(payRunnable);
                    payThread.start();

                } else if (paytype.equals("weixin")) {
                    Map<String, String> map = new HashMap<>();
                    map.put("PAGE_ID", HttpUtil.ACTIVITY_BASE_NAME + "LiveSpeakingActivity");
                    map.put("LIVE_ID", session);
                    map.put("ORDER_SN", order_sn);
                    map.put("PAY_TYPE", "0");
                    VollayRequest.collectMsg(Utils.parseCollectMsgParame(context, "TE_ORDPAY_CLICK", "直播详情页", map));
                    PayReq request = new PayReq();
                    // PAY_TYPE 3 is set application-wide just before the WeChat request. Its
                    // result comes back through the pay_SUCCESS or pay_failed broadcast, not here.
                    BJHApplication.PAY_TYPE = 3;
                    request.appId = wxInfo.getAppid();
                    request.partnerId = wxInfo.getPartnerid();
                    request.prepayId = wxInfo.getPrepayid();
                    request.nonceStr = wxInfo.getNoncestr();
                    request.timeStamp = wxInfo.getTimestamp();
                    request.packageValue = wxInfo.getPackageX();
                    request.sign = wxInfo.getSign();
                    request.extData = "app data"; // optional
                    BJHApplication.api.sendReq(request);
                } else {
                    // UnionPay reports its result to onActivityResult, which is why that method
                    // treats unknown request codes as pay results.
                    UPPayAssistEx.startPay(context, null, null, wxInfo.getTn(), HttpUtil.BANK_MODEL);
                    Map<String, String> map = new HashMap<>();
                    map.put("PAGE_ID", HttpUtil.ACTIVITY_BASE_NAME + "LiveSpeakingActivity");
                    map.put("LIVE_ID", session);
                    map.put("ORDER_SN", order_sn);
                    map.put("PAY_TYPE", "3");
                    map.put("GOODS_ID", goodsId);
                    VollayRequest.collectMsg(Utils.parseCollectMsgParame(context, "TE_ORDPAY_CLICK", "直播详情页", map));

                }

            }

            @Override
            public void onFiled(Object o) {
                Utils.showToast(o.toString());
            }
        });
    }


    private void getISOld(String good_id, String bindPhone) {
        VollayRequest.getIsOld(bindPhone, new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object o) {

                PayStatusInfo info = (PayStatusInfo) o;
                is_old = info.getIs_old();
                sendMsg("judgeUserMobile", "" + is_old);
                buyGoods(good_id, LiveSpeakingActivity.this.bindPhone);
            }

            @Override
            public void onFiled(Object o) {

            }
        });
    }


    private void showCountDown(long end_down_time, final boolean isQG) {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            isCancel = true;
        }
        countDownTimer = new CountDownTimer(end_down_time, 1000) {
            @Override
            public void onTick(long l) {
                isCancel = false;
                if (isQG) {
                    cvQG.setText(TimeUtils.setTimeFormat(l, false, false));
                } else {
                    cvXS.setText(TimeUtils.setTimeFormat(l, false, true));
                }
            }

            @Override
            public void onFinish() {
                if (isCancel) {
                    return;
                }
                if (info.getBuy_time_status() == 1) {
                    info.setStart_down_time(0);
                    info.setGoods_rate(info.getNew_goods_rate());
                    info.setIsfristShow(true);
                } else if (info.getBuy_time_status() == 2) {
                    info.setEnd_down_time(0);
                }
                setGoodsStatus();

            }
        }.start();
    }

    private void showPBAnim() {
        if (info.isIsfristShow()) {
            info.setIsfristShow(false);
            tvQGStatus.setVisibility(View.GONE);
            tvProgress.setVisibility(View.GONE);
            tvCenterStatus.setVisibility(View.VISIBLE);

            pb.setVisibility(View.GONE);
            tvCenterStatus.setText("正在疯抢");
            info.setIsfristShow(false);
            viewPB.setVisibility(View.VISIBLE);
            XHAnim xhAnim = new XHAnim(context);
            xhAnim.setView(viewPB);
            xhAnim.setChangeWidthAnim(0, info.getGoods_rate(), 3000);
            xhAnim.start();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    tvProgress.setText("已抢" + info.getGoods_rate() + "%");
                    tvQGStatus.setVisibility(View.VISIBLE);
                    tvQGStatus.setText("抢购中");
                    tvProgress.setVisibility(View.VISIBLE);
                    tvCenterStatus.setVisibility(View.GONE);
                }
            }, 3000);
        } else {
            viewPB.setVisibility(View.GONE);
            pb.setProgress(info.getGoods_rate());
            pb.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Asks the server about orderId. A pay status of "1" posts goods_init with empty content, and
     * anything else posts cancel_pay for the order. Failures are ignored.
     */
    public void payStatus() {
        VollayRequest.getPayStatus(orderId, new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object o) {
                PayStatusInfo info = (PayStatusInfo) o;
                if ("1".equals(info.getPayStatus())) {
                    sendMsg("goods_init", "");
                } else {
                    sendMsg("cancel_pay", orderId);
                }
            }

            @Override
            public void onFiled(Object o) {
            }
        });
    }


    /**
     * Registered in initView for the two pay broadcasts. It only sends status reports and does not
     * post EventBus messages.
     */
    private class PayResultReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("pay_SUCCESS".equals(action)) {
                // Pay type "0" matches the code goPay's weixin branch sends with its click event.
                reportPayStatus("0", "1");
            } else if ("pay_failed".equals(action)) {
                reportPayStatus("0", "0");
            }
        }

    }
}
