package com.velmetix.bjh.activity;
import android.annotation.SuppressLint;
import android.os.CountDownTimer;
import android.os.Message;
import android.os.PowerManager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import anylife.scrolltextview.ScrollTextView;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.aliyun.player.AliPlayer;
import com.velmetix.bjh.BJHApplication;
import com.velmetix.bjh.common.activity.MBaseActivity;
import com.velmetix.bjh.common.util.Utils;
import com.velmetix.bjh.entity.AllGiftListInfo;
import com.velmetix.bjh.entity.EventMsg;
import com.velmetix.bjh.entity.LiveHornBean;
import com.velmetix.bjh.view.LiveLotteryDialog;
import com.velmetix.bjh.view.LiveUtils;
import com.velmetix.bjh.view.MyWebSocketClient;
import com.velmetix.bjh.vollaydata.VollayRequest;
import com.velnetro.common_base.volleyutils.HttpUtil;
import com.velnetro.common_base.volleyutils.VollayInterface;

import java.net.URI;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import org.java_websocket.handshake.ServerHandshake;
import org.json.JSONException;
import org.json.JSONObject;

public class LiveActivity extends MBaseActivity {

    private AliPlayer aliyunVodPlayer;//播放器
    private LottieAnimationView ivHand;
    private PowerManager.WakeLock mWakeLockTag;
    private String session; //直播的id
    AllGiftListInfo allGiftListInfo;
    private long enterTime = 0;
    private String steamUrl;//直播流 的地址
    private ImageView ivReport;//举报
    private boolean isPause;//onPause后为true
    private MyWebSocketClient client;
    //喇叭
    private TextView tvTrumpetNum;
    private boolean isHaveTrumpet = true;
    CountDownTimer timerTrumpet;
    CountDownTimer timerLottery;
    CountDownTimer timerReply;
    private RelativeLayout rlLottety;//抽奖
    private TextView tvLotteryTime;
    private ScrollTextView tvNoction;//右下角的通知消息（抽奖，发放喇叭等消息）
    private TextView tvReply;
    LiveLotteryDialog liveLotteryDialog;//抽奖
    LinearLayout llNoction;
    private boolean isOpenSocket = false;//是否建立scoket连接了
    private Timer timer;//发固定时间的socket消息   心跳socket消息
    private boolean isPayBack = false;//支付返回
    private boolean iSSeeGoodsDetail = false;//是否是查看商品详情
    /**
     * 是否第一次进来
     */
    private boolean isFristIn = true;
    /**
     * 是否退到后台
     */
    private boolean isOnPause;
    private int lottetyTime = 0;//抽奖剩余秒数


    private int restTimes = 0;//重连次数

    /**
     * 小喇叭家加载
     *
     * @param horn
     */
    private void updataUserTrumpetMsg(LiveHornBean horn) {
        if (horn.getIsOpen() == 1) {//开启小喇叭
            if (horn.getUserHornInfo() != null) {//有小喇叭
                isHaveTrumpet = true;

                // A countdown of 1 second or less is not counted down; the value text is shown
                // directly instead.
                if (horn.getUserHornInfo().getCountdown() > 1) {//小喇叭剩余时间大于1时显示倒计时
                    countDownTrumpet(horn.getUserHornInfo().getCountdown());

                } else {
                    tvTrumpetNum.setText(horn.getUserHornInfo().getValue());

                }
                //无新手引导时隐藏
                if (horn.getIsHandShow() != 1) {
                    ivHand.setVisibility(View.GONE);
                } else {
                    ivHand.setVisibility(View.VISIBLE);
                    ivHand.setAnimation("手指.json");
                    ivHand.setRepeatCount(LottieDrawable.INFINITE);
                    ivHand.playAnimation();
                }
                tvTrumpetNum.setVisibility(View.VISIBLE);

            } else {
                // Without horn info the view shows the fixed label instead of a count, and its
                // visibility is left as it was.
                isHaveTrumpet = false;
                tvTrumpetNum.setText("黄金喇叭");
            }

        } else {//不显示喇叭 
            tvTrumpetNum.setVisibility(View.GONE);
            ivHand.setVisibility(View.GONE);
        }
    }

    @SuppressLint("NewApi")
    @Override
    public void doFlow() {
        // An exception in any step skips every later step in this list and is only logged.
        try {


            initView();
            setlistence();
            getHBInfo();
            getGiftList();
            getQXDData();
            fromShareLive();
            getISCLoseCoupon();
            getMiniProgramShareMsg();
            getReportStatus();

        } catch (Exception e) {
            Log.i("wrr", e.toString());
        }
    }

    /**
     * 获取举报开关状态
     */
    private void getReportStatus() {
        //判断举报开关是否打开
        VollayRequest.getReportStatus(new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object model) {
                if (((EventMsg) model).getReportSwitch() == 1) {//是否开启举报开关
                    ivReport.setVisibility(View.VISIBLE);
                } else ivReport.setVisibility(View.GONE);
            }

            @Override
            public void onFiled(Object model) {

            }
        });
    }


    /**
     * 获取所有的礼物
     */
    private void getGiftList() {
        VollayRequest.getLiveGiftList(new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object model) {
                allGiftListInfo = (AllGiftListInfo) model;
            }

            @Override
            public void onFiled(Object model) {

            }
        });
    }

    /**
     * 倒计时计算
     *
     * @param countdown 秒数
     */
    private void countDownTrumpet(long countdown) {

        // Cancel the running timer first so two countdowns never write the same text view.
        if (timerTrumpet != null) {
            timerTrumpet.cancel();
            timerTrumpet = null;
        }
        // countdown is in seconds; the timer takes milliseconds and ticks once per second.
        timerTrumpet = new CountDownTimer(countdown * 1000, 1000) {
            @Override
            @SuppressLint("NewApi")
            public void onTick(long millisUntilFinished) {
                // Hours are counted within the day and days are not shown: 90,061,000 ms (1 day 1
                // h 1 min 1 s) displays "01:01:01", and below one hour the prefix is fixed as
                // "00:".
                long day = millisUntilFinished / (24 * 60 * 60 * 1000);//单位天
                long hour = (millisUntilFinished - day * (24 * 60 * 60 * 1000)) / (60 * 60 * 1000);//单位时
                long minute = (millisUntilFinished - day * (24 * 60 * 60 * 1000) - hour * (60 * 60 * 1000)) / (60 * 1000);//单位分
                long second = ((millisUntilFinished - day * (24 * 60 * 60 * 1000) - hour * (60 * 60 * 1000)) - minute * (60 * 1000)) / 1000;
                if (hour == 0) {
                    tvTrumpetNum.setText(("00:" + (minute < 10 ? "0" + minute : minute) + ":" + (second < 10 ? "0" + second : second)));

                } else tvTrumpetNum.setText(((hour < 10 ? "0" + hour : hour) + ":" + (minute < 10 ? "0" + minute : minute) + ":" + (second < 10 ? "0" + second : second)));

            }

            @Override
            public void onFinish() {
                SendMsg("userHornInfo", "");//倒计时完成 去获得小喇叭
            }
        }.start();

    }


    /**
     * 抽奖倒计时
     *
     * @param countdown 秒数
     */
    private void countDownLottory(long countdown) {
        if (timerLottery != null) {
            timerLottery.cancel();
            timerLottery = null;
        }

        timerLottery = new CountDownTimer(countdown * 1000, 1000) {
            @Override
            @SuppressLint("NewApi")
            public void onTick(long millisUntilFinished) {
                tvLotteryTime.setText(formatTiem(millisUntilFinished));
                // Remaining seconds, truncated, e.g. 59,800 ms gives 59.
                lottetyTime = (int) (millisUntilFinished / 1000);
            }

            @Override
            public void onFinish() {
                rlLottety.setVisibility(View.GONE);
                judgeRainAndLottetyDistance();
                // The dialog opens only when it already exists and is not showing.
                if (liveLotteryDialog != null && !liveLotteryDialog.isShowing())//倒计时结束弹出抽奖框
                    showLotteryDialog(true);
            }
        }.start();

    }

    /**
     * 格式化抽奖时间
     *
     * @param l 毫秒数
     * @return 分:秒
     */
    private String formatTiem(long l) {
        long day = l / (24 * 60 * 60 * 1000);//单位天
        long hour = (l - day * (24 * 60 * 60 * 1000)) / (60 * 60 * 1000);//单位时
        long minute = (l - day * (24 * 60 * 60 * 1000) - hour * (60 * 60 * 1000)) / (60 * 1000);//单位分
        // Only total minutes and seconds reach the output, so hours fold into the minutes:
        // 3,725,000 ms gives totalMinute 62 and second 5, shown as "62:05".
        long second = ((l - day * (24 * 60 * 60 * 1000) - hour * (60 * 60 * 1000)) - minute * (60 * 1000)) / 1000;
        long totalMinute = l / (60 * 1000);//总分钟数
        //只显示分和秒
        return (totalMinute < 10 ? "0" + totalMinute : totalMinute) + ":" + (second < 10 ? "0" + second : second);

    }

    /**
     * 回复显示倒计时
     */
    private void countDownReply() {
        if (timerReply != null) {
            timerReply.cancel();
            timerReply = null;
        }

        // Reply text stays for 10 seconds and is then hidden; a new call restarts the 10 s.
        timerReply = new CountDownTimer(10 * 1000, 1000) {//10秒看回复
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                tvReply.setVisibility(View.GONE);

            }
        }.start();


    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            isOnPause = false;
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    LiveUtils.remove(context);
                }
            }, 100);

            // Start of the stay measured by onPause.
            enterTime = System.currentTimeMillis();
            isBindPhone();//判断是否绑定手机，没绑定弹出绑定手机框
            llNoction.setVisibility(View.GONE);
            tvNoction.setVisibility(View.GONE);
            tvNoction.setText("");    //滚动框的文字恢复初始状态
            if (mWakeLockTag != null) mWakeLockTag.acquire();
            // Pairs with onPause: while viewing goods detail the socket is left open there, so it
            // is not reconnected here.
            if (!iSSeeGoodsDetail) //查看商品详情 不进去建立连接
                connectSocket();//连接socket 接收服务器推送消息
            // After returning from payment the player is not restarted; the flag is cleared and
            // payment status is queried after 1 s. iSSeeGoodsDetail is cleared only in the other
            // branch.
            if (!isPayBack) { //支付返回不播放
                if (aliyunVodPlayer != null) {
                    aliyunVodPlayer.prepare();
                    aliyunVodPlayer.start();//播放
                }
                iSSeeGoodsDetail = false;//去除查看商品详情标记  
                isPayBack = false;
            } else { //直接请求
                isPayBack = false;
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        payStatus();//判断支付状态
                        getLivePayPop();//获取支付结果弹窗信息
                    }
                }, 1000);
            }
            getRecommendGoodsBookIds();
        } catch (Exception e) {
            Log.i("wrr", e.toString());
        }

    }


    /**
     * 建立和服务器的websocket连接
     */
    private void connectSocket() {
        URI uri = URI.create(HttpUtil.SOCKET_URL);
        client = new MyWebSocketClient(uri) {
            @Override
            public void onMessage(String message) {
                Log.e("wrr", message);
                JSONObject jsonObj = null;
                try {
                    jsonObj = new JSONObject(message);
                    // The work is handed to the handler so the push is processed off the socket
                    // thread; a message without an int "code" or a "data" field throws
                    // JSONException and is dropped.
                    Message msg = new Message();
                    msg.what = jsonObj.getInt("code");
                    msg.obj = jsonObj.getString("data");
                    handler.sendMessage(msg);//交给handler处理推送消息
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Exception ex) {
                isOpenSocket = false;
                // The counter is incremented before the check, so at most 100 reconnects are
                // scheduled, 5 s apart; onOpen resets it to 0 so the limit counts consecutive
                // failures only.
                restTimes++;
                if (restTimes <= 100) {//最多重连100次
                    if (handler == null) return;
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Skips the retry when the socket is already open again by the time
                            // the delay ends.
                            if (client != null && !client.isOpen())
                                client.reconnect();
                        }
                    }, 5000L);
                }
                super.onError(ex);
            }

            @Override
            public void onOpen(ServerHandshake arg0) {
                super.onOpen(arg0);
                isOpenSocket = true;
                restTimes = 0;
                // init_info is sent before login, right after the connection opens.
                SendMsg("init_info", "");
                SendMsg("login", "来了");
            }
        };

        try {
            // Blocks the calling thread until the handshake opens or fails; the heartbeat timer
            // below is started either way.
            client.connectBlocking();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        timer = new Timer();
        // Heartbeat first fires after 1 s and then every 25 s on the Timer thread, not the UI
        // thread. Each call to connectSocket creates a new Timer in this field.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                SendMsg("test", "");    //心跳消息
            }
        },1000,25000);
    }


    /**
     * 上报停留时长，断开scoket连接
     */
    @Override
    protected void onPause() {
        isOnPause = true;
        isFristIn = false;
        isPause = true;
        Map<String, String> param = new HashMap<>();
        param.put("PAGE_ID", "LiveDetail");
        param.put("PAGE_PARAM", session);
        param.put("F_PAGE_ID", Utils.getCurrHomeFragmentName(BJHApplication.sp.getString(BJHApplication.PRE_ACTIVITY_NAME, BJHApplication.PRE_ACTIVITY_NAME)));
        long endtime = System.currentTimeMillis();
        // Stay time in whole seconds since the last onResume, e.g. 95,400 ms gives "95".
        param.put("STAY_TIME", "" + ((endtime - enterTime) / 1000));

        VollayRequest.collectMsg(Utils.parseCollectMsgParame(context, "TE_PAGE_SHOW", "直播详情页", param));
        super.onPause();
        // Releases the wake lock acquired in onResume.
        if (mWakeLockTag != null) mWakeLockTag.release();
        if (!iSSeeGoodsDetail) //查看商品详情不断开链接
            closeConnect();
        if (!isPayBack && aliyunVodPlayer != null)//支付返回不停止视频
            aliyunVodPlayer.stop();
        showLiveWindow(this, steamUrl, -1);
    }


    /**
     * 上报支付方式
     *
     * @param type   支付类型
     * @param result 支付结果
     */
    private void reportPayStatus(String type, String result) {
        Map<String, String> param = new HashMap<>();
        param.put("PAGE_ID", "LiveDetail");
        param.put("LIVE_ID", session);
        param.put("ORDER_SN", BJHApplication.ORDER_SN);
        param.put("PAY_TYPE", type);
        param.put("PAY_STATUS", result);

        VollayRequest.collectMsg(Utils.parseCollectMsgParame(context, "TE_ORDPAY_RES", "直播详情页", param));
    }

}
