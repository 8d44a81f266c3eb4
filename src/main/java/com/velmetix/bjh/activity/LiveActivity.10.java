package com.velmetix.bjh.activity;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.Xfermode;
import android.os.CountDownTimer;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import cn.jiguang.verifysdk.api.JVerificationInterface;
import com.alipay.sdk.app.PayTask;
import com.aliyun.player.AliPlayer;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.nativeclass.TrackInfo;
import com.velmetix.bjh.BJHApplication;
import com.velmetix.bjh.R;
import com.velmetix.bjh.common.activity.MBaseActivity;
import com.velmetix.bjh.common.util.Utils;
import com.velmetix.bjh.entity.LeveInfo;
import com.velmetix.bjh.entity.LiveChatInfo;
import com.velmetix.bjh.entity.QXDInfo;
import com.velmetix.bjh.entity.WXInfo;
import com.velmetix.bjh.livegift.LPAnimationManager;
import com.velmetix.bjh.view.ErrorChangeQXDDialog;
import com.velmetix.bjh.view.MyWebSocketClient;
import com.velmetix.bjh.view.ShareHappyNoctionView;
import com.velmetix.bjh.vollaydata.VollayRequest;
import com.velnetro.common_base.BaseApplication;
import com.velnetro.common_base.volleyutils.HttpUtil;
import com.velnetro.common_base.volleyutils.VollayInterface;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.unionpay.UPPayAssistEx;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Live room screen: holds the player, the chat socket, the chat fade and the in-room payment flow;
 * onDestroy releases all of them.
 */
public class LiveActivity extends MBaseActivity {


    private MyWebSocketClient client;
    ImageView ivHeadLevel;
    LinearLayout llHeadLevel;
    TextView tvHeadLevelName;
    private AliPlayer aliyunVodPlayer;
    private Paint mPaint;
    private LinearGradient linearGradient;
    private int layerId;
    private String goods_id;
    private String orderId;
    private String nickname;
    private String session;
    private String userId;
    RecyclerView rvChat;
    CountDownTimer timerLottery, timerReply, timerTrumpet;
    private Timer timer;
    private CountDownTimer countDownTimer;
    private ShareHappyNoctionView shareHappyNoctionView;
    ValueAnimator noctionValueAnimator;
    ValueAnimator valueAnimator;
    private payResultReceiver payResultReceiver;
    private QXDInfo qxdInfo;
    private Runnable r;
    private Thread thread;
    private List<LiveChatInfo> list = new ArrayList<>();
    private int is_old = 0;
    /**
     * Index of the current stream line. It starts at 1, the loading listener raises it by one, and
     * both dialogs can set it directly.
     */
    private int currQXD = 1;
    /**
     * Becomes true on the first player state 3 and is never cleared here, so the error dialog can
     * show only once playback has started at least once.
     */
    private boolean isPlayed = false;
    private boolean isPayBack = false;
    private boolean is_normal_play_back = false;
    private boolean isPayRuesultSucess = false;
    /**
     * 出错的次数
     */
    private int errorTimes = 0;
    private int loadingTimes = 0;
    /**
     * 上次出错的时间
     */
    private long preErrorTime = 0;
    /**
     * Starts the first stall-counting window when the activity is constructed, not when playback
     * begins.
     */
    private long preWorkTime = System.currentTimeMillis();

    /**
     * Both actions set is_normal_play_back to true, whether the payment succeeded or failed. Any
     * other action is ignored.
     */
    private class payResultReceiver extends BroadcastReceiver {


        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("pay_SUCCESS".equals(action)) {
                doWXPaySuccess();
                is_normal_play_back = true;
                reportPayStatus("0", "1");
            } else if ("pay_failed".equals(action)) {
                doWXPayFailed();
                is_normal_play_back = true;
                reportPayStatus("0", "0");
            }
        }
    }

    /**
     * Fades out the top of the chat list. onDraw opens a layer before the rows are drawn, and
     * onDrawOver blends a gradient into that layer with DST_IN. Only the shared layerId links the
     * two calls, so neither call can be removed or reordered on its own.
     */
    public void doTopGradualEffect() {
        try {
            mPaint = new Paint();
            final Xfermode xfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);
            mPaint.setXfermode(xfermode);
            // The gradient runs over y 0..100 from transparent to black. With CLAMP, every y above
            // 100 stays black, so at y = 50 rows keep about half their alpha and from 100 down to
            // 200 they are unchanged.
            linearGradient = new LinearGradient(0, 0, 0, 100, new int[]{Color.TRANSPARENT, Color.BLACK}, null, Shader.TileMode.CLAMP);
            rvChat.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
                    super.onDrawOver(canvas, parent, state);
                    mPaint.setXfermode(xfermode);
                    mPaint.setShader(linearGradient);
                    // With DST_IN, the pixels already drawn keep only the alpha of this rect. The
                    // rect is 200 px high, but the fade lies in its first 100.
                    canvas.drawRect(0, 0, parent.getRight(), 200, mPaint);
                    mPaint.setXfermode(null);
                    // Closes the layer opened in onDraw, which draws the faded result onto the
                    // screen.
                    canvas.restoreToCount(layerId);
                }

                @Override
                public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
                    super.onDraw(c, parent, state);
                    // This must run before the children are drawn so they land in the layer that
                    // onDrawOver masks.
                    layerId = c.saveLayer(0, 0, parent.getWidth(), parent.getHeight(), null, Canvas.ALL_SAVE_FLAG);
                }

                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                }
            });
        } catch (Exception e) {
            Log.i("LiveActivity", e.toString());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BaseApplication.getContext().getActivityManage().removeActivity(this);
        // One try block covers every release step, so an exception in any of them skips all the
        // steps after it.
        try {
            EventBus.getDefault().unregister(this);

            if (countDownTimer != null) {
                countDownTimer.cancel();
                countDownTimer = null;
            }
            closeConnect();
            LPAnimationManager.release();
            if (payResultReceiver != null) {
                unregisterReceiver(payResultReceiver);
            }
            //取消倒计时
            if (timerTrumpet != null) {
                timerTrumpet.cancel();
                timerTrumpet = null;
            }
            if (timerReply != null) {
                timerReply.cancel();
                timerReply = null;
            }
            if (timerLottery != null) {
                timerLottery.cancel();
                timerLottery = null;
            }
            if (aliyunVodPlayer != null) {
                aliyunVodPlayer.release();
            }
            if (thread != null) {
                thread = null;
            }
            // handler is set to null once its callbacks and messages are removed, and all later
            // uses of it in this class are on that field.
            if (handler != null) {
                if (r != null) {
                    handler.removeCallbacks(r);
                }
            }

            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
            }
            handler = null;
            JVerificationInterface.clearPreLoginCache();

            if (timer != null) {
                timer.cancel();
                timer = null;
            }

            if (valueAnimator != null && valueAnimator.isRunning()) {
                valueAnimator.cancel();
            }

            if (noctionValueAnimator != null && noctionValueAnimator.isRunning()) {
                noctionValueAnimator.cancel();
            }

            if (shareHappyNoctionView != null) {
                shareHappyNoctionView.stop();
            }
        } catch (Exception e) {
            Log.i("LiveActivity", e.toString());
        }
    }

    private void closeConnect() {
        try {
            if (null != client) {
                client.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs even when close throws, so SendMsg's null check stops any later sends on the
            // old client.
            client = null;
        }
    }


    private void setlistence() {
        aliyunVodPlayer.setOnCompletionListener(new IPlayer.OnCompletionListener() {
            @Override
            public void onCompletion() {
            }
        });

        //出错监听，出错次数太多时提示切换线路
        aliyunVodPlayer.setOnErrorListener(new IPlayer.OnErrorListener() {
            @Override
            public void onError(ErrorInfo errorInfo) {
                // Errors that arrive less than 3 seconds after the last counted one are not
                // counted. They also do not move preErrorTime, so a steady burst is counted about
                // once every 3 seconds.
                if ((System.currentTimeMillis() - preErrorTime) > (long) 3000) {
                    errorTimes++;
                    // With no line info, counting continues but no dialog is offered. preErrorTime
                    // is then never updated, so every later error passes the gap check.
                    if (qxdInfo == null) return;
                    // The dialog fires only on exactly the fifth counted error, and only if the
                    // last line is not already selected. The counter is never reset here, so it is
                    // offered once.
                    if (errorTimes == 5 && (currQXD) != (qxdInfo.getList().size() - 1) && isPlayed) {
                        final ErrorChangeQXDDialog dialog1 = new ErrorChangeQXDDialog(context);
                        dialog1.show();
                        dialog1.setClicklistener(new ErrorChangeQXDDialog.ClickListenerInterface() {
                            @Override
                            public void doChange(int which) {
                                if (which == 2) {
                                    // Choice 2 jumps straight to the last entry of qxdInfo's list.
                                    currQXD = qxdInfo.getList().size() - 1;
                                    changeQXD();
                                }
                            }
                        });
                    }
                    preErrorTime = System.currentTimeMillis();
                }
                // Sent on every error, including debounced ones and those with no line info.
                handler.sendEmptyMessage(88930);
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

            // 用于提示事件的通知,比如直播的播放器中可以显示服务器发送的通知消息等。
            @Override
            public void onInfo(InfoBean infoBean) {

            }

        });

        aliyunVodPlayer.setOnLoadingStatusListener(new IPlayer.OnLoadingStatusListener() {

            // Stalls are counted within a 2,400,000 ms (40-minute) window that starts at
            // preWorkTime.
            @Override
            public void onLoadingBegin() {
                // 一段时间内卡顿次数过多时切换清晰度
                if ((System.currentTimeMillis() - preWorkTime) < (long) 2400000) {
                    loadingTimes++;
                    // Steps up one line only on exactly the fifth stall, and only while currQXD is
                    // at most list.size() - 2.
                    if (loadingTimes == 5 && (currQXD) <= (list.size() - 2)) {
                        currQXD++;
                        changeQXD();
                    }
                    // On the tenth stall, the dialog is offered only when the current line is 2.
                    // Choice 2 sets it to 3.
                    if (loadingTimes == 10 && currQXD == 2) {
                        final ErrorChangeQXDDialog dialog1 = new ErrorChangeQXDDialog(context);
                        dialog1.show();
                        dialog1.setClicklistener(new ErrorChangeQXDDialog.ClickListenerInterface() {
                            @Override
                            public void doChange(int which) {
                                if (which == 2) {
                                    currQXD = 3;
                                    changeQXD();
                                }
                            }
                        });
                    }
                } else {
                    // A stall after the window has closed starts a new window, and that stall is
                    // not counted. Once ten stalls have been reached, the window is never
                    // restarted, so no more stalls are counted.
                    if (loadingTimes < 10) {
                        preWorkTime = System.currentTimeMillis();
                        loadingTimes = 0;
                    }
                }
            }

            @Override
            public void onLoadingEnd() {
                Log.i("wrr", "缓冲结束。");
            }

            @Override
            public void onLoadingProgress(int percent, float kbps) {
            }
        });

        // 跳转完成时回调的事件。
        aliyunVodPlayer.setOnSeekCompleteListener(new IPlayer.OnSeekCompleteListener() {
            @Override
            public void onSeekComplete() {

            }
        });

        // 字幕显示/隐藏监听。
        aliyunVodPlayer.setOnSubtitleDisplayListener(new IPlayer.OnSubtitleDisplayListener() {
            @Override
            public void onSubtitleExtAdded(int i, String s) {
            }

            @Override
            public void onSubtitleHeader(int i, String s) {
            }

            @Override
            public void onSubtitleHide(int i, long l) {
            }

            @Override
            public void onSubtitleShow(int i, long l, String s) {

            }
        });

        // 音轨切换成功或者失败的回调。
        aliyunVodPlayer.setOnTrackChangedListener(new IPlayer.OnTrackChangedListener() {
            @Override
            public void onChangedFail(TrackInfo trackInfo, ErrorInfo errorInfo) {

            }

            @Override
            public void onChangedSuccess(TrackInfo trackInfo) {

            }
        });
        // 状态改变事件。
        aliyunVodPlayer.setOnStateChangedListener(new IPlayer.OnStateChangedListener() {
            @Override
            public void onStateChanged(int newState) {
                if (newState == 3) {
                    isPlayed = true;
                }
            }
        });

        // 截图完成事件。
        aliyunVodPlayer.setOnSnapShotListener(new IPlayer.OnSnapShotListener() {
            @Override
            public void onSnapShot(Bitmap bitmap, int i, int i1) {
            }
        });
    }


    /**
     * Messages are dropped without notice when the socket is null or not open. If a put throws,
     * the partly filled object is still sent. is_old is added only for init_info.
     */
    private void SendMsg(String type, String content) {
        try {
            JSONObject head = new JSONObject();

            try {
                head.put("user_id", userId);
                head.put("openid", BJHApplication.sp.getString("open_id", ""));
                head.put("nickname", nickname);
                head.put("type", type);
                head.put("content", content);
                head.put("session", session);
                head.put("version", Utils.getVersionCode(context));
                head.put("liveType", 1);
                head.put("watchFrom", 3);
                head.put("unionid", BaseApplication.sp.getString("union_id", ""));
                if ("init_info".equals(type)) {
                    head.put("is_old", is_old);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (null != client && client.isOpen()) {
                client.send(head.toString());
            }
        } catch (Exception e) {
            Log.i("LiveActivity", e.toString());
        }
    }

    private void SendMsg(String type, String content, String gift_img) {
        try {
            JSONObject head = new JSONObject();

            try {
                head.put("user_id", userId);
                // A gift_img of "-1" sends text_type "3" in place of any gift_img field.
                if ("-1".equals(gift_img)) {
                    head.put("text_type", "3");
                } else {
                    head.put("gift_img", gift_img);
                }
                head.put("openid", BJHApplication.sp.getString("open_id", ""));
                head.put("nickname", nickname);
                head.put("type", type);
                head.put("content", content);
                head.put("unionid", BaseApplication.sp.getString("union_id", ""));
                head.put("version", Utils.getVersionCode(context));
                head.put("session", session);
                head.put("liveType", 1);
                head.put("watchFrom", 3);
                if ("init_info".equals(type)) {
                    head.put("is_old", is_old);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (null != client && client.isOpen()) {
                client.send(head.toString());
            }
        } catch (Exception e) {
            Log.i("LiveActivity", e.toString());
        }
    }

    /**
     * content is sent as a nested object. Unlike the string overloads, this one sends no version
     * or unionid.
     */
    private void SendMsg(String type, JSONObject object) {
        try {
            JSONObject head = new JSONObject();

            try {
                head.put("user_id", userId);
                head.put("openid", BJHApplication.sp.getString("open_id", ""));
                head.put("nickname", nickname);
                head.put("type", type);
                head.put("content", object);
                head.put("session", session);
                head.put("liveType", 1);
                head.put("watchFrom", 3);
                if ("init_info".equals(type)) {
                    head.put("is_old", is_old);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (null != client && client.isOpen()) {
                client.send(head.toString());
            }
        } catch (Exception e) {
            Log.i("LiveActivity", e.toString());
        }
    }

    private Dialog dialog;

    private void headInfo(LeveInfo leveInfo) {
        try {
            tvHeadLevelName.setText(leveInfo.getLevel());
            Utils.showImgUrlNoCrop(context, leveInfo.getImg(), ivHeadLevel);
            // Icon 0 to 3 each pick a border. Any other value falls back to the gf border.
            if (leveInfo.getIcon() == 0) {
                llHeadLevel.setBackground(getResources().getDrawable(R.drawable.border_xf_cirf));
            } else if (leveInfo.getIcon() == 1) {
                llHeadLevel.setBackground(getResources().getDrawable(R.drawable.border_tf_cirf));
            } else if (leveInfo.getIcon() == 2) {
                llHeadLevel.setBackground(getResources().getDrawable(R.drawable.border_zf_cirf));
            } else if (leveInfo.getIcon() == 3) {
                llHeadLevel.setBackground(getResources().getDrawable(R.drawable.border_za_cirf));
            } else  {
                llHeadLevel.setBackground(getResources().getDrawable(R.drawable.border_gf_cirf));
            }
        } catch (Exception e) {
            Log.i("LiveActivity", e.toString());
        }
    }

    public void doWXPaySuccess() {
        isSavePayType(true);
        isPayRuesultSucess = true;
        // goods_init is sent 1 second after the success is recorded.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                SendMsg("goods_init", "");
            }
        }, 1000);
    }


    /**
     * Sends the current orderId with cancel_pay. That field is not set by goPay.
     */
    public void doWXPayFailed() {
        isSavePayType(false);
        SendMsg("cancel_pay", orderId);
    }

    /**
     * 三种购买方式
     *
     * @param payType  支付方式
     * @param order_sn 订单号
     */
    public void goPay(final String payType, final String order_sn) {
        // isPayBack is set before the request, so it stays true even when the request fails.
        isPayBack = true;
        VollayRequest.doLivePay(payType, order_sn, new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object json) {
                WXInfo wxInfo = (WXInfo) json;
                // The order number is stored only after the server returns the payment parameters.
                BJHApplication.ORDER_SN = order_sn;
                if (payType.equals("aliPay")) {
                    //集合埋点代码--点击支付
                    Map<String, String> parame = new HashMap<>();
                    parame.put("PAGE_ID", "LiveDetail");
                    parame.put("LIVE_ID", session);
                    parame.put("ORDER_SN", order_sn);
                    parame.put("PAY_TYPE", "1");
                    parame.put("GOODS_ID", goods_id);
                    VollayRequest.collectMsg(Utils.parseCollectMsgParame(context, "TE_ORDPAY_CLICK", "直播详情页", parame));
                    is_normal_play_back = true;
                    Runnable payRunnable = new Runnable() {
                        @Override
                        public void run() {
                            PayTask payTask = new PayTask(LiveActivity.this);
                            Map<String, String> result = payTask.payV2(wxInfo.getAliStr(), true);
                            Message msg = new Message();
                            // The result map reaches the handler as message 1003.
                            msg.what = 1003;
                            msg.obj = result;
                            handler.sendMessage(msg);
                        }
                    };
                    // 必须异步调用
                    Thread thread = new Thread(payRunnable);
                    // payV2 blocks while the Alipay flow runs, so it is called on a new thread and
                    // not on the main thread.
                    thread.start();
                } else if (payType.equals("weixin")) {
                    //集合埋点代码--点击支付
                    Map<String, String> parame = new HashMap<>();
                    parame.put("PAGE_ID", "LiveDetail");
                    parame.put("LIVE_ID", session);
                    parame.put("ORDER_SN", order_sn);
                    parame.put("PAY_TYPE", "0");
                    VollayRequest.collectMsg(Utils.parseCollectMsgParame(context, "TE_ORDPAY_CLICK", "直播详情页", parame));
                    // The WeChat result arrives later through payResultReceiver, which sets this
                    // flag back to true.
                    is_normal_play_back = false;
                    PayReq req = new PayReq();
                    BJHApplication.PAY_TYPE = 3;
                    req.appId = wxInfo.getAppid();
                    req.partnerId = wxInfo.getPartnerid();
                    req.prepayId = wxInfo.getPrepayid();
                    req.nonceStr = wxInfo.getNoncestr();
                    req.timeStamp = wxInfo.getTimestamp();
                    req.packageValue = wxInfo.getPackageX();
                    req.sign = wxInfo.getSign();
                    req.extData = "app data"; // optional
                    BJHApplication.api.sendReq(req);
                } else {
                    // Every payType other than aliPay and weixin goes to UnionPay. Its event is
                    // logged after startPay, while the other two log theirs first.
                    UPPayAssistEx.startPay(context, null, null, wxInfo.getTn(), HttpUtil.BANK_MODEL);
                    //集合埋点代码--点击支付
                    Map<String, String> parame = new HashMap<>();
                    parame.put("PAGE_ID", "LiveDetail");
                    parame.put("LIVE_ID", session);
                    parame.put("ORDER_SN", order_sn);
                    parame.put("PAY_TYPE", "3");
                    parame.put("GOODS_ID", goods_id);
                    VollayRequest.collectMsg(Utils.parseCollectMsgParame(context, "TE_ORDPAY_CLICK", "直播详情页", parame));
                }
            }

            @Override
            public void onFiled(Object json) {
                // The failure payload is shown to the user as a toast.
                Utils.showToast(json.toString());
            }
        });
    }

}
