package com.velmetix.bjh.activity;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.os.CountDownTimer;
import android.os.PowerManager;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import anylife.scrolltextview.ScrollTextView;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.aliyun.player.AliPlayer;
import com.velmetix.bjh.R;
import com.velmetix.bjh.common.activity.MBaseActivity;
import com.velmetix.bjh.common.adapter.MyBaseAdapter;
import com.velmetix.bjh.entity.AllGiftListInfo;
import com.velmetix.bjh.entity.GoodBean;
import com.velmetix.bjh.entity.HBPicInfo;
import com.velmetix.bjh.entity.LiveChatInfo;
import com.velmetix.bjh.entity.LiveInitInfo;
import com.velmetix.bjh.entity.LiveOrderInfo;
import com.velmetix.bjh.entity.LivePMYYInfo;
import com.velmetix.bjh.entity.LotteryInfo;
import com.velmetix.bjh.entity.MemberInLiveChangeInfo;
import com.velmetix.bjh.entity.QXDInfo;
import com.velmetix.bjh.entity.RedPacketRainInfo;
import com.velmetix.bjh.view.BindPhoneDialog;
import com.velmetix.bjh.view.BookNextLiveDialog;
import com.velmetix.bjh.view.IdentityMedalDialog;
import com.velmetix.bjh.view.LadySeatDialog;
import com.velmetix.bjh.view.LiveDepositDialog;
import com.velmetix.bjh.view.LiveGetCouponDialog;
import com.velmetix.bjh.view.LiveGiftDialog;
import com.velmetix.bjh.view.LiveHBDetailDialog;
import com.velmetix.bjh.view.LiveHBDialog;
import com.velmetix.bjh.view.LiveLevelView;
import com.velmetix.bjh.view.LiveLotteryDialog;
import com.velmetix.bjh.view.LiveOrderDialog;
import com.velmetix.bjh.view.LiveShopDialog;
import com.velmetix.bjh.view.MyWebSocketClient;
import com.velmetix.bjh.view.QMDDialog;
import com.velmetix.bjh.view.QuickContentInputDialog;
import com.velmetix.bjh.view.RedPacketRainApplyAndResultDialog;
import com.velmetix.bjh.view.RedPacketRainInProgressDialog;
import com.velmetix.bjh.view.ShareHappyNoctionView;
import com.velmetix.bjh.view.XCDanmuView;
import com.wapchief.likestarlibrary.like.TCHeartLayout;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

public class LiveActivity extends MBaseActivity {

    private static final String TAG = "LiveActivity";
    /**
     * A registered receiver has to be unregistered before the activity is destroyed, or the
     * context leaks. Inside this class, the bare name refers to this field.
     */
    private payResultReceiver payResultReceiver;
    /**
     * ButterKnife cannot bind private or static fields, which is why this one and the other bound
     * views are package-private.
     */
    @BindView(R.id.mSurfaceView)
    SurfaceView mSurfaceView = null;
    private AliPlayer aliyunVodPlayer;

    /**
     * A CountDownTimer keeps ticking after the screen is left unless it is cancelled.
     */
    private CountDownTimer countDownTimer, closeCountDownTimer, goodsShowCountDownTimer;
    CountDownTimer timerReply;
    CountDownTimer timerTrumpet;
    CountDownTimer timerLottery;

    RelativeLayout llBanner;
    private RelativeLayout rlShop;
    private IdentityMedalDialog identityMedalDialog;
    LinearLayout llEnter, llNoction, rlCurrGood, llHeadLevel, llLevelPopup, llFirstBuyPopup, llLqQmd, llPublicQmd;
    RecyclerView rvChat;
    TextView tvChat, tvQXD, tvCurrPrice, tvCurrName;
    ImageView tvDZ;
    TextView tvSaleNum, tvLikeNum, tvLqNum, tvHeadQmdNum, tvHeadLevelName, tvEnterName, tvRandPopup;
    private ImageView ivPMIcon;
    TextView tvFirstBuyNamePopup;
    private TextView tvMyPriceNameGoods, tvMYZXDescGoods;
    private LiveDepositDialog liveDepositDialog;
    LiveHBDialog liveHBDialog;
    LiveHBDetailDialog liveHBPublicDetailDialog;
    private LiveShopDialog liveShopDialog;
    private LiveGetCouponDialog liveGetCouponDialog;
    private LiveGiftDialog liveGiftDialog;
    private LiveOrderDialog liveOrderDialog;
    private LiveOrderInfo liveOrderInfoCurr;
    ImageView ivKF, ivDeposit, ivCurrPic, ivNoctionClose;
    private ImageView ivCloseYY;
    ImageView ivBuying, ivHeadLevel;
    private ImageView ivLevelIcon, ivNoctionShow, ivRedPacketRain;
    private LottieAnimationView ivHand, ivShop;
    LottieAnimationView ivSpeaking;
    private ImageView tvGift, tvShare, tvMedal;
    ImageView ivFloatWindow;
    private ShareHappyNoctionView shareHappyNoctionView;
    private TextView tvSend, tvReply;
    private LiveInitInfo liveInitInfo;//直播间初始化信息
    private LivePMYYInfo livePMYYInfo;
    private QXDInfo qxdInfo;
    private int layerId, userLevel;
    private String res, orderId;
    private String nickname, steamUrl, userId;
    private String bbNum, goods_id, moblie, session, yzNum;
    TextView tvStatus, tvAddQMD;
    private TextView tvLookNum, tvLevelDesc, tvPMTitle, tvPMDesc, tvTrumpetNum, tvDD, tvRandName, tvQGStatus;
    private TextView tvDesc, tvEnterText, tvSYB, tvSitDown, tvXS, tvXKZX;
    private TextView tvCenterStatus, tvNewNoctionTitle, tvNewNoctionDesc, tvNewNoctionDescHide, tvNewNoctionShow;
    private TextView tvEnterSeatName, tvLotteryTime, tvRedPacketRainTime;
    ImageView ivClose;
    private TextView tvFlagPopup;
    private ImageView ivClosePopup, ivFlagPopup, ivReport;
    private LinearLayout llXS, llpb, llNewEnter, llNewNoction, llNormalSeat;
    private ImageView ivFloat;
    private RelativeLayout rlClose, rlFlagPopup;
    RelativeLayout rlSpeaking;
    View rlBottom;
    RelativeLayout rlBottomLive, rlQXD;
    private RelativeLayout rlMedal, rlHead, rlPMYY, rlHeadInfo, rlTrumpet, rlLottety, rlClearWindow, rlNewNoctionShow, rlRedPacketRain;
    ValueAnimator valueAnimator, noctionValueAnimator;
    private ScrollTextView tvNoction;
    private Paint mPaint;
    private LinearGradient linearGradient;
    private TextView tvPMYY;
    private LinearLayout llChatArea;
    private View llChatAree;
    private RelativeLayout llSeat;
    private LinearLayout mGiftContainer;
    private TCHeartLayout tcHeartLayout;
    private XCDanmuView mDanmuView;
    private int winWidth;
    private int winHeight;
    private int showItemId;
    private int cjId;
    private int isHideCoupon;

    AllGiftListInfo allGiftListInfo;
    BindPhoneDialog bindPhoneDialog;
    BookNextLiveDialog bookNextLiveDialog;
    RedPacketRainApplyAndResultDialog redPacketRainApplyAndResultDialog;
    private RedPacketRainInProgressDialog redPacketRainInProgressDialog;
    private RedPacketRainInfo redPacketRainInfo;
    HBPicInfo hbPicInfo;
    LotteryInfo lotteryInfo;
    MemberInLiveChangeInfo memberInLiveChangeInfo;
    private LadySeatDialog ladySeatDialog;
    private QMDDialog qmdDialog;
    private Dialog dialog;

    private MyBaseAdapter<LiveChatInfo> adapter;
    private MyWebSocketClient client;
    private SharedPreferences.Editor editor;
    /**
     * A held wake lock keeps the device awake until it is released, so every acquire needs a
     * matching release before the activity goes away.
     */
    private PowerManager.WakeLock mWakeLockTag;
    private ViewGroup.LayoutParams para;

    /**
     * Tasks on a java.util.Timer run on a background thread, so any view change they make has to
     * be posted back to the main thread.
     */
    private Timer timer;
    private Thread thread;

    LiveLevelView levelView1Enter, levelView2Enter;
    private LiveLevelView levelViewEnter;
    private Runnable r;

    private TextView tvProgress;
    private ProgressBar pb;

    private float DownX;
    private float moveX;
    private long currentMS;
    private long preTime;

    // Receives the WeChat pay result broadcasts and reports the outcome.
    private class payResultReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Calling equals on the constant keeps a null action from throwing. Any action other
            // than these two is ignored.
            if ("pay_SUCCESS".equals(action)) {
                doWXPaySuccess();

                // Set on both outcomes before reporting, so the flag no longer depends on whether
                // the payment went through.
                is_normal_play_back = true;
                // The second argument carries the result, "1" here and "0" in the failure branch;
                // the first is "0" in both.
                reportPayStatus("0", "1");

            } else if ("pay_failed".equals(action)) {
                doWXPayFailed();

                is_normal_play_back = true;
                reportPayStatus("0", "0");

            }
        }
    }

    /**
     * 0：正常切换
     * 1：查看详情切换
     * 2：充值切换
     * 3：客服
     * 4：默认
     */
    private static final int DEFAUlT = 0, GO_GOODS_DETAIL = 1, GO_DEPOSIT = 2, GO_KEFU = 3, DEFAUlT_BTN = 4, DEFAUlT_BACKGROUND = -1;
    /**
     * Starts at 1, the GO_GOODS_DETAIL code, not DEFAUlT.
     */
    private int openType = 1;



    QuickContentInputDialog inputDialog;
    LiveLotteryDialog liveLotteryDialog;
    private boolean isPause;
    private boolean isOnPause;
    private int restTimes = 0;
    private boolean isCanSeeLive = false;
    /**
     * Starts empty, never null, so size checks work before any message arrives.
     */
    private List<LiveChatInfo> list = new ArrayList<>();
    private List<GoodBean> goodBeans = new ArrayList<>();
    private int saleNum = 0;
    private int is_old = 0;
    private int currQXD = 1;
    private boolean isPlayed = false;
    /**
     * Starts true and is cleared only by code elsewhere.
     */
    private boolean isHaveTrumpet = true;
    private boolean isOpenSocket = false;
    private boolean timerIsInit = false;
    private int enterType = 1;
    private boolean isPayBack = false;
    private String bindPhone = "";
    private boolean isSrcolling = false;
    private boolean is_normal_play_back = false;
    private long enterTime = 0L;
    private boolean iSSeeGoodsDetail = false;
    private String seeGoodsDetailId = "";
    private boolean isShowServer = false;
    private boolean isShowCoupon = false;
    private boolean isPayRuesultSucess = false;
    private boolean isShowMedal = false;

    /**
     * True until the first entry has been handled.
     */
    private boolean isFristIn = true;
    private float DownY = 0.0F;
    private float moveY = 0.0F;
    private long moveTime = 0L;
    private boolean isMoved = false;
    private boolean shareHappyNoctionShow = false;


}
