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
import android.animation.ObjectAnimator;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.animation.AlphaAnimation;
import com.velmetix.bjh.BJHApplication;
import com.velmetix.bjh.common.util.Utils;
import com.velmetix.bjh.common.view.LoadingDialogUtils;
import com.velmetix.bjh.common.view.MessageDialog;
import com.velmetix.bjh.entity.BookInfo;
import com.velmetix.bjh.entity.DMInfo;
import com.velmetix.bjh.entity.GetGiftMsgInfo;
import com.velmetix.bjh.entity.KefuImgEntranceConfigInfo;
import com.velmetix.bjh.entity.LiveAddQMDInfo;
import com.velmetix.bjh.entity.LiveConfigBean;
import com.velmetix.bjh.entity.LiveCouponGetResultInfo;
import com.velmetix.bjh.entity.LiveDepositInfo;
import com.velmetix.bjh.entity.LiveEnterUserInfo;
import com.velmetix.bjh.entity.LiveGetCouponInfo;
import com.velmetix.bjh.entity.LiveGoodsDetailInfo;
import com.velmetix.bjh.entity.LiveHBInfo;
import com.velmetix.bjh.entity.LiveHBOpenInfo;
import com.velmetix.bjh.entity.LiveHornBean;
import com.velmetix.bjh.entity.LiveNoctionInfo;
import com.velmetix.bjh.entity.LiveReplyInfo;
import com.velmetix.bjh.entity.OpacityBean;
import com.velmetix.bjh.entity.PayResult;
import com.velmetix.bjh.entity.ShareHappyInfo;
import com.velmetix.bjh.entity.UserLevelBean;
import com.velmetix.bjh.livegift.AnimMessage;
import com.velmetix.bjh.livegift.LPAnimationManager;
import com.velmetix.bjh.view.GoodsDetailDialog;
import com.velmetix.bjh.view.TrumpetTSDialog;
import com.google.gson.reflect.TypeToken;
import java.util.Map;
import android.graphics.Color;
import androidx.core.content.ContextCompat;
import com.velmetix.bjh.vollaydata.VollayRequest;
import com.velnetro.common_base.volleyutils.VollayInterface;
import com.luck.picture.lib.tools.ScreenUtils;
import android.annotation.SuppressLint;
import com.airbnb.lottie.LottieDrawable;
import com.velmetix.bjh.entity.EventMsg;
import com.velmetix.bjh.view.LiveUtils;
import com.velnetro.common_base.volleyutils.HttpUtil;
import java.net.URI;
import java.util.HashMap;
import java.util.TimerTask;
import org.java_websocket.handshake.ServerHandshake;
import org.json.JSONException;
import org.json.JSONObject;
import android.content.IntentFilter;
import android.graphics.Point;
import android.os.Build;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import androidx.annotation.NonNull;
import com.aliyun.player.AliPlayerFactory;
import com.aliyun.player.IPlayer;
import com.velmetix.bjh.common.adapter.MyViewHolder;
import com.velmetix.bjh.common.view.SensitiveWordsUtils;
import com.velmetix.bjh.view.LiveTagTextView;
import com.velmetix.bjh.view.WrapContentLinearLayoutManager;
import com.velnetro.common_base.BaseApplication;
import com.velnetro.common_base.utils.ColorUtils;
import com.velnetro.common_base.utils.CommonUtils;
import com.velnetro.common_base.utils.LiveHeartUtils;
import org.greenrobot.eventbus.EventBus;
import android.animation.AnimatorSet;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import cn.jiguang.verifysdk.api.JVerificationInterface;
import com.velmetix.bjh.view.ChangeQXDDialog;
import com.velmetix.bjh.view.LiveLevelUpDialog;
import com.velnetro.common_base.utils.NetUtil;
import com.luck.picture.lib.tools.DoubleUtils;
import android.view.ViewTreeObserver;
import com.velmetix.bjh.entity.LivePayPopInfo;
import com.velmetix.bjh.entity.MedalListInfo;
import com.velmetix.bjh.entity.RedPacketRainResultInfo;
import com.velmetix.bjh.entity.RemindInfo;
import com.velmetix.bjh.view.LivePayOkDialog;
import org.jetbrains.annotations.NotNull;
import com.velmetix.bjh.common.util.ChatServiceUtils;
import com.velmetix.bjh.entity.BZJPayInfo;
import com.velmetix.bjh.entity.BaseInfo;
import com.velmetix.bjh.entity.ClassInfo;
import com.velmetix.bjh.view.EditTrumpetDialog;
import android.provider.Settings;
import androidx.annotation.Nullable;
import com.velmetix.bjh.entity.AddressDetailInfo;
import com.velmetix.bjh.entity.BuyTrumpetInfo;
import com.velmetix.bjh.entity.OrderCodeInfo;
import com.velmetix.bjh.view.BuyTrumpetDialog;
import com.velmetix.bjh.view.PayTypeDialog;
import com.velmetix.bjh.view.ShareDialog;
import com.velnetro.common_base.utils.Constants;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.Xfermode;
import com.alipay.sdk.app.PayTask;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.nativeclass.TrackInfo;
import com.velmetix.bjh.entity.LeveInfo;
import com.velmetix.bjh.entity.WXInfo;
import com.velmetix.bjh.view.ErrorChangeQXDDialog;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.unionpay.UPPayAssistEx;
import android.app.Activity;
import android.net.Uri;
import com.aliyun.player.source.UrlSource;
import com.velmetix.bjh.common.view.FloatWindowShowLimitDialog;
import com.velmetix.bjh.entity.PayStatusInfo;
import com.velmetix.bjh.view.OSUtils;
import com.velnetro.common_base.utils.MIUI;
import com.velnetro.common_base.utils.PermissionUtils;
import org.greenrobot.eventbus.Subscribe;
import com.velmetix.bjh.entity.VelnetroMoneyInfo;
import com.velmetix.bjh.entity.LiveCouponInfo;
import com.velmetix.bjh.entity.MiniProgramShareInfo;
import com.velmetix.bjh.view.LiveYHQDialog;
import com.velnetro.common_base.utils.TimeUtils;

/**
 * Live room screen. Socket and payment results arrive as handler messages. Most carry a JSON
 * string in msg.obj that is parsed into an entity before use.
 *
 * Live room screen. It plays the stream in steamUrl on mSurfaceView through an AliPlayer and shows
 * the chat list, the bottom action bar, notices and the gift animation container.
 *
 * @Description: 直播页面
 *
 * Live room screen: holds the player, the chat socket, the chat fade and the in-room payment flow;
 * onDestroy releases all of them.
 *
 * Live room screen. It plays the stream through AliPlayer with selectable quality, binds a phone
 * number before buying, and asks for overlay permission for the floating window.
 *
 * 直播
 */
public class LiveActivity extends MBaseActivity {


    private static final String TAG = "LiveActivity";
    /**
     * Listens for the pay_SUCCESS and pay_failed broadcasts that end a weixin payment; initView
     * registers it and onDestroy unregisters it when it is not null.
     */
    private payResultReceiver payResultReceiver;
    @BindView(R.id.mSurfaceView)
    SurfaceView mSurfaceView = null;
    //播放器
    private AliPlayer aliyunVodPlayer;

    /**
     * countDownTimer feeds the time-limited label tvXS in showCountDown, closeCountDownTimer hides
     * the booking card rlPMYY in closePMYY, and goodsShowCountDownTimer hides the current-goods
     * popup in showGoodsPopupTime. Each one is cancelled before a new one is made, and again in
     * onDestroy.
     */
    private CountDownTimer countDownTimer, closeCountDownTimer, goodsShowCountDownTimer;
    /**
     * Hides tvReply ten seconds after a reply message. countDownReply cancels and restarts it on
     * every reply, so a burst of replies keeps the line up until ten seconds after the last one.
     */
    CountDownTimer timerReply;
    /**
     * Shows the remaining wait in tvTrumpetNum as a clock. When it runs out it sends userHornInfo
     * so the server pushes fresh horn data (case 40).
     */
    CountDownTimer timerTrumpet;
    /**
     * Counts the lottery down into tvLotteryTime and lottetyTime; when it ends the lottery entry
     * is hidden and the lottery dialog may open.
     */
    CountDownTimer timerLottery;

    /**
     * Parent of the floating images. Case 1 and case 33 remove all its children and add one
     * ImageView per entry that passes the is_show_all filter.
     */
    RelativeLayout llBanner;
    /**
     * Cart entry in the bottom bar. Case 1 shows it only when live_room_id is 1 or 3 and otherwise
     * makes it INVISIBLE, which keeps its space in the layout.
     */
    private RelativeLayout rlShop;
    /**
     * Built on the first medal tap and reused; later taps only pass new data to it and show it
     * again.
     */
    private IdentityMedalDialog identityMedalDialog;
    /**
     * llLqQmd and llPublicQmd are shown one at a time: case 1 picks one by userIntimacyFlag, and
     * the QMD dialog's doLQ switches to llPublicQmd.
     */
    LinearLayout llEnter, llNoction, rlCurrGood, llHeadLevel, llLevelPopup, llFirstBuyPopup, llLqQmd, llPublicQmd;
    /**
     * Chat list. Its adapter draws the list field, and a scroll listener sets isSrcolling while
     * the user drags so new messages do not pull the list to the bottom.
     */
    RecyclerView rvChat;
    /**
     * tvQXD shows the name of the stream line picked by currQXD; changeQXD rewrites it on each
     * switch.
     */
    TextView tvChat, tvQXD, tvCurrPrice, tvCurrName;
    ImageView tvDZ;
    /**
     * tvSaleNum shows saleNum, the count of on-sale goods this user may see; cases 1, 8 and 9
     * recompute it.
     */
    TextView tvSaleNum, tvLikeNum, tvLqNum, tvHeadQmdNum, tvHeadLevelName, tvEnterName, tvRandPopup;
    private ImageView ivPMIcon;
    TextView tvFirstBuyNamePopup;
    private TextView tvMyPriceNameGoods, tvMYZXDescGoods;
    /**
     * Created by showDepositState the first time the bond state asks for the countdown pop-up,
     * then reused; closeLiveDepositDialog calls manualCloseDialog on it before dismiss.
     */
    private LiveDepositDialog liveDepositDialog;
    /**
     * Replaced by case 15 on each new red packet; case 16 writes the grab result into it while
     * openType is 1.
     */
    LiveHBDialog liveHBDialog;
    /**
     * Detail dialog for a red packet result, made by case 16 when openType is not 1; case 15 and
     * case 16 dismiss the old one first.
     */
    LiveHBDetailDialog liveHBPublicDetailDialog;
    //商品
    private LiveShopDialog liveShopDialog;
    /**
     * Made again by showCouponDialog for each coupon push; case 20 passes the claim result to it
     * when it exists.
     */
    private LiveGetCouponDialog liveGetCouponDialog;
    /**
     * Created once in getVelnetroCoin and later only shown again, so values given to its
     * constructor, such as bbNum, are not passed a second time.
     */
    private LiveGiftDialog liveGiftDialog;
    /**
     * Order list dialog; getAllLiveOrder dismisses the old one and builds a new one on each call.
     * onActivityResult updates it after an address is picked.
     */
    private LiveOrderDialog liveOrderDialog;
    /**
     * The order whose address is being edited. do2Address sets it before starting the address list
     * with request code 1001, and onActivityResult writes the picked address into it.
     */
    private LiveOrderInfo liveOrderInfoCurr;
    /**
     * ivKF is the service entry placed by showKefuConfig, ivDeposit the bond entry animated by
     * setDepositAnim, ivCurrPic the picture in the current-goods popup.
     */
    ImageView ivKF, ivDeposit, ivCurrPic, ivNoctionClose;
    private ImageView ivCloseYY;
    ImageView ivBuying, ivHeadLevel;
    /**
     * ivRedPacketRain shows the float icon of the current red packet rain; initRedPacketInfo loads
     * it.
     */
    private ImageView ivLevelIcon, ivNoctionShow, ivRedPacketRain;
    /**
     * ivHand is the looping finger hint on the horn entry, shown when the horn data asks for it;
     * ivShop loops shop.json from initView on.
     */
    private LottieAnimationView ivHand, ivShop;
    LottieAnimationView ivSpeaking;
    /**
     * tvGift shows either the room's gift picture or the built-in gift icon, chosen in case 1;
     * tvMedal shows the medal picture from isShowMedalPic.
     */
    private ImageView tvGift, tvShare, tvMedal;
    /**
     * Floating-window button; a tap clears the close_live_float preference and calls
     * showLiveWindow with goWhere 0.
     */
    ImageView ivFloatWindow;
    /**
     * Shows share-happy items; while it plays, shareHappyNoctionShow makes case 70 drop scrolling
     * notices until its allAnimEnd callback.
     */
    private ShareHappyNoctionView shareHappyNoctionView;
    /**
     * tvReply shows the anchor's last reply; case 49 fills it and countDownReply hides it.
     */
    private TextView tvSend, tvReply;
    /**
     * Set by case 1. showInput and shareLive read it without a null check, so they depend on case
     * 1 having arrived.
     */
    private LiveInitInfo liveInitInfo;//直播间初始化信息
    //预约信息
    private LivePMYYInfo livePMYYInfo;
    /**
     * Stream line list from getQXDData. It stays null until that request succeeds; changeQXD and
     * the error listener return early while it is null.
     */
    private QXDInfo qxdInfo;
    /**
     * layerId holds the canvas layer saved in the chat decoration's onDraw and restored in
     * onDrawOver. userLevel comes from case 1 and gates which goods count and show.
     */
    private int layerId, userLevel;
    /**
     * orderId is set by makeLiveOrder and sent with goods_init and cancel_pay; getLivePayPop
     * clears it once the pay pop-up is fetched.
     */
    private String res, orderId;
    // steamUrl: 直播流 的地址
    // steamUrl: 播流的地址
    private String nickname, steamUrl, userId;
    // session: 用户身份标识
    // session: 直播的id
    // session: 直播间ID
    private String bbNum, goods_id, moblie, session, yzNum;
    /**
     * tvAddQMD shows the intimacy gain from case 14 and fades out after two seconds.
     */
    TextView tvStatus, tvAddQMD;
    // tvTrumpetNum: 喇叭
    private TextView tvLookNum, tvLevelDesc, tvPMTitle, tvPMDesc, tvTrumpetNum, tvDD, tvRandName, tvQGStatus;
    private TextView tvDesc, tvEnterText, tvSYB, tvSitDown, tvXS, tvXKZX;
    private TextView tvCenterStatus, tvNewNoctionTitle, tvNewNoctionDesc, tvNewNoctionDescHide, tvNewNoctionShow;
    /**
     * tvLotteryTime and tvRedPacketRainTime show mm:ss from formatTiem for the lottery and the red
     * packet rain.
     */
    private TextView tvEnterSeatName, tvLotteryTime, tvRedPacketRainTime;
    /**
     * Room close button. A tap finishes at once when close_live_float holds this session and
     * otherwise goes through isShowFloatWindow.
     */
    ImageView ivClose;
    private TextView tvFlagPopup;
    // ivReport: 举报
    private ImageView ivClosePopup, ivFlagPopup, ivReport;
    private LinearLayout llXS, llpb, llNewEnter, llNewNoction, llNormalSeat;
    /**
     * ivFloat shows the lottery entry's float picture loaded in getLottety.
     */
    private ImageView ivFloat;
    private RelativeLayout rlClose, rlFlagPopup;
    /**
     * Holds the speaking animation in the goods popup; showPopupGoods shows it only for goods
     * whose replay type is 2.
     */
    RelativeLayout rlSpeaking;
    /**
     * The bottom bar inflated from layout_live_bottpm and added to rlBottomLive in initView; like,
     * cart, gift, share and chat views are looked up inside it.
     */
    View rlBottom;
    /**
     * rlQXD opens the line dialog; on SDK 19 and above initView pushes it down by the status bar
     * height plus 63dp. getQXDData hides it when the line list cannot be fetched.
     */
    RelativeLayout rlBottomLive, rlQXD;
    // rlNewNoctionShow: 最新公告
    // rlLottety: 抽奖
    // rlRedPacketRain: 红包雨图片控件
    private RelativeLayout rlMedal, rlHead, rlPMYY, rlHeadInfo, rlTrumpet, rlLottety, rlClearWindow, rlNewNoctionShow, rlRedPacketRain;
    /**
     * valueAnimator drives the seat bar width and noctionValueAnimator the notice panel; each is
     * cancelled before reuse and in onDestroy.
     */
    ValueAnimator valueAnimator, noctionValueAnimator;
    //右下角的通知消息（抽奖，发放喇叭等消息）
    private ScrollTextView tvNoction;
    /**
     * mPaint and linearGradient draw the fade at the top of the chat list in doTopGradualEffect.
     */
    private Paint mPaint;
    private LinearGradient linearGradient;
    /**
     * Its text doubles as state: onViewClicked books only while it reads 预约, and doPMYY changes it
     * to 已预约 on success.
     */
    private TextView tvPMYY;
    /**
     * llChatArea is the holder in the activity layout; llChatAree is the layout_chat view inflated
     * into it, and most chat-area views are looked up inside it.
     */
    private LinearLayout llChatArea;
    private View llChatAree;
    /**
     * Seat bar in the head area; setSeatHeadInfo shows it when seat info exists and hides it when
     * the info is null.
     */
    private RelativeLayout llSeat;
    /**
     * Gift animation container handed to LPAnimationManager in initView; case 37 queues gift
     * messages that play in it.
     */
    private LinearLayout mGiftContainer;
    //真实点赞频道
    private TCHeartLayout tcHeartLayout;
    /**
     * Horn message view; case 1 sets its speed from the horn config and starts it, and case 41
     * adds messages unless the screen is paused.
     */
    private XCDanmuView mDanmuView;
    private int winWidth;
    private int winHeight;
    //展示商品id
    private int showItemId;
    //抽奖 编号
    private int cjId;
    /*获取是否需要隐藏代金卷*/
    private int isHideCoupon = 0;

    //礼物
    AllGiftListInfo allGiftListInfo;
    /**
     * bindPhoneDialog is the manual phone binding dialog; bookNextLiveDialog is replaced by
     * showLiveBook on each book push.
     */
    BindPhoneDialog bindPhoneDialog;
    BookNextLiveDialog bookNextLiveDialog;
    /**
     * Shows the sign-up state or the result of a red packet rain; the 80008 tick updates its
     * countdown while it shows and dismisses it when the rain starts.
     */
    RedPacketRainApplyAndResultDialog redPacketRainApplyAndResultDialog;
    /**
     * Rain-in-progress dialog, rebuilt by showRedPacketRainInProgress; its dismiss callback starts
     * the three-second wait before the result is fetched.
     */
    private RedPacketRainInProgressDialog redPacketRainInProgressDialog;
    /**
     * Current rain info from getRedPacketRainInfo or case 10016; rlRedPacketRain is made visible
     * only when it is not null, so taps on that entry can read it.
     */
    private RedPacketRainInfo redPacketRainInfo;
    /**
     * Red packet pictures fetched by getHBInfo; case 15 copies any non-empty picture into each new
     * red packet before showing it.
     */
    HBPicInfo hbPicInfo;
    //抽奖 更新信息
    LotteryInfo lotteryInfo;
    /**
     * Seat info from setSeatHeadInfo; case 10009 writes the new consume level into it, so that
     * case needs a seat update to have arrived first.
     */
    MemberInLiveChangeInfo memberInLiveChangeInfo;
    /**
     * ladySeatDialog is built once in showLadySeat and reused; qmdDialog is rebuilt on each case
     * 13; dialog is the shared loading dialog that many requests open and close.
     */
    private LadySeatDialog ladySeatDialog;
    private QMDDialog qmdDialog;
    private Dialog dialog;

    /**
     * Chat adapter over the list field; every insertion is followed by notifyDataSetChanged.
     */
    private MyBaseAdapter<LiveChatInfo> adapter;
    /**
     * Websocket to the room server. connectSocket replaces it on each call and closeConnect closes
     * it and sets it to null.
     */
    private MyWebSocketClient client;
    /**
     * Shared editor on BJHApplication.sp; each write in this class is followed by commit.
     */
    private SharedPreferences.Editor editor;
    /**
     * FULL_WAKE_LOCK created in initView, acquired in onResume and released in onPause, so the
     * screen stays on only while the room is in front.
     */
    private PowerManager.WakeLock mWakeLockTag;
    private ViewGroup.LayoutParams para;

    /**
     * Tasks on a java.util.Timer run on a background thread, so any view change they make has to
     * be posted back to the main thread.
     */
    //发固定时间的socket消息   心跳socket消息
    private Timer timer;
    /**
     * Worker thread of the last mini-program share; onDestroy only drops the reference.
     */
    private Thread thread;

    /**
     * Badges on the entrance banner: levelView1Enter shows the intimacy medal and levelView2Enter
     * the consume medal, both filled by case 11 and hidden by case 23.
     */
    LiveLevelView levelView1Enter, levelView2Enter;
    /**
     * Consume badge in the seat entrance banner filled by showNewEnterAnim.
     */
    private LiveLevelView levelViewEnter;
    /**
     * The tick runnable made by startTime; it is kept so a later startTime and onDestroy can
     * remove it.
     */
    private Runnable r;

    private TextView tvProgress;
    private ProgressBar pb;

    /*点击清除浮窗*/
    private float DownX;
    /**
     * Total finger travel since ACTION_DOWN on the clear-window layer; clearTouchListtener adds
     * each step's absolute change and zeroes both sums on ACTION_UP.
     */
    private float moveX = 0;
    /**
     * Time of ACTION_DOWN, used to tell a short tap from a drag.
     */
    private long currentMS;
    /**
     * Time of the last entrance banner; cases 11 and 23 share it, so any two banners are at least
     * two seconds apart and messages in between are dropped.
     */
    private long preTime;

    // Receives the WeChat pay result broadcasts and reports the outcome.
    /**
     * Both actions set is_normal_play_back to true, whether the payment succeeded or failed. Any
     * other action is ignored.
     */
    // Success and failure both set is_normal_play_back. They differ only in the second
    // status sent ("1" or "0").
    private class payResultReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("pay_SUCCESS".equals(action)) {
                // The report sent below uses type "0", the same type goPay logs for the weixin
                // path.
                doWXPaySuccess();

                is_normal_play_back = true;
                reportPayStatus("0", "1");

            } else if ("pay_failed".equals(action)) {
                // Clears a first-pay choice and sends cancel_pay for orderId so the server frees
                // the order.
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
     * Chooses how case 16 shows a grab result: 1, set by the dialog's open callback, writes it
     * into liveHBDialog; 2, set by doSee, replaces the dialogs with a detail dialog.
     */
    private int openType = 1;



    /**
     * Rebuilt by every showInput call with the speak limit from liveInitInfo.
     */
    QuickContentInputDialog inputDialog;
    //抽奖
    LiveLotteryDialog liveLotteryDialog;
    //onPause后为true
    private boolean isPause;
    /**
     * 是否退到后台
     */
    private boolean isOnPause;
    //重连次数
    private int restTimes = 0;
    //是否能正常看直播
    private boolean isCanSeeLive = false;
    /**
     * Starts empty, never null, so size checks work before any message arrives.
     */
    //列表绑定数据
    private List<LiveChatInfo> list = new ArrayList<>();
    /**
     * Goods of the room, replaced by cases 1 and 9 and patched by cases 3, 5, 7, 8 and 10003. The
     * list object itself is passed to LiveShopDialog's constructor, and the 80008 tick edits its
     * entries in place.
     */
    private List<GoodBean> goodBeans = new ArrayList<>();
    /**
     * Count of on-sale goods this user may see; a good counts only when it is on sale, not
     * new-only for an old user, and not above the user's level.
     */
    private int saleNum = 0;
    /**
     * 1 for an old user and 0 for a new one. It comes from the is_old intent extra, getISOld may
     * replace it, and init_info sends it to the server.
     */
    private int is_old = 0;
    /**
     * Index of the current stream line. It starts at 1, the loading listener raises it by one, and
     * both dialogs can set it directly.
     */
    //currQXD清晰度
    private int currQXD = 1;
    /**
     * Becomes true when the player reports state 3; the error listener offers a line change only
     * after that.
     */
    private boolean isPlayed = false;
    /**
     * Chosen by updataUserTrumpetMsg; a horn tap opens the edit dialog when true and the buy
     * dialog when false.
     */
    private boolean isHaveTrumpet = true;
    //是否建立scoket连接了
    //是否连接socket
    private boolean isOpenSocket = false;
    /**
     * Set by the first 80008 message; until then the tick runnable reposts itself without a delay.
     */
    private boolean timerIsInit = false;
    /**
     * 1 while the intimacy claim panel is shown, 2 after it is claimed; it is passed to QMDDialog.
     */
    private int enterType = 1;
    //支付返回
    private boolean isPayBack = false;
    private String bindPhone = "";
    /**
     * True while the chat list is dragged; updataChatMsg then skips the scroll to the last row.
     */
    private boolean isSrcolling = false;
    private boolean is_normal_play_back = false;
    /**
     * Time of the last onResume; onPause reports the difference in whole seconds as STAY_TIME.
     */
    private long enterTime = 0L;
    //是否是查看商品详情
    private boolean iSSeeGoodsDetail = false;
    //暂存点击要看的商品详情还记id
    private String seeGoodsDetailId = "";
    //客服功能由自己服务端控制是否显示
    //是否显示优惠券
    private boolean isShowServer = false;
    //优惠券由自己服务端控制是否显示
    private boolean isShowCoupon = false;
    /**
     * Set when a payment succeeds; showLivePayOkDialog shows a plain success toast once and clears
     * it when no pop-up info comes back.
     */
    private boolean isPayRuesultSucess = false;
    /**
     * Follows whether a medal picture exists; isShowMedalPic sets it together with rlMedal's
     * visibility.
     */
    private boolean isShowMedal = false;

    /**
     * 是否第一次进来
     */
    //是否第一次进直播间
    private boolean isFristIn = true;
    /**
     * DownY and moveY match DownX and moveX on the vertical axis; moveTime is the last touch's
     * duration.
     */
    private float DownY = 0.0F;
    private float moveY = 0.0F;
    private long moveTime = 0L;
    private boolean isMoved = false;
    /**
     * True while share-happy items play; case 70 drops scrolling notices meanwhile and allAnimEnd
     * resets it.
     */
    private boolean shareHappyNoctionShow = false;

    /**
     * An end time of -1 stands until rain info arrives.
     */
    //红包雨出现时间
    //红包雨距开始的时间
    private int redPacketRainTime = 0;

    /**
     * An end time of -1 stands until rain info arrives.
     */
    //红包雨出现时间
    //如果大于0，就是距离结束的时间
    private int redPacketRainEndTime = -1;
    /**
     * The initial 2 makes case 10001 ignore bond info until case 10002 reports another state.
     */
    //保证金显示状态
    private int depositState = 2;
    //判断是否获取下页数据
    private boolean mIsRefreshing = false;
    //新公告面板的显示隐藏状态
    private boolean noctionShowOrHide=false;
    /**
     * Seconds the notice stays up. It is counted down only while noctionShowOrHide is true.
     */
    //无操作隐藏公告时间
    private int noctionShowTime=0;
    /**
     * Chosen by case 1 from is_private_live; it selects the VIP colors and drawables of the notice
     * panel.
     */
    private boolean isVipLive=false;
    //倒计时多久才可以关闭窗口
    private int canClearWindowTime=0;
    //点击关闭的红包id
    private String redPacketId="";
    //是否可以关闭窗口
    private boolean canClearWindow=true;

    //抽奖参与人数
    private int JoinNum=0;

    /**
     * Created when the activity is built, so it runs on the main thread. The socket thread, the
     * Alipay thread and the tick all post here, which makes the switch the one place where pushed
     * data touches views. Any exception inside it is logged and the message is dropped.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                switch (msg.what) {
                    // The one-second tick started by startTime. Each pass counts down the notice
                    // panel, the red packet rain, the clear-window lock and the goods timers in
                    // that order.
                    case 80008:
                        timerIsInit = true;
                        Log.i("wtt","fa1"+"/");
                        // The notice stays open for noctionShowTime ticks: with 5 it collapses on
                        // the fifth tick. When the panel is already closed the counter is reset to
                        // 0, so closing it by hand drops the remaining time.
                        if(noctionShowTime>0&&noctionShowOrHide){
                            noctionShowTime--;
                            if(noctionShowTime==0){
                                noctionShowOrHide=false;
                                showOrHideNoctionAnim();
                            }
                        }else{
                            noctionShowTime=0;
                        }

                        // Lets the sign-up dialog redraw its own countdown every second.
                        if(redPacketRainApplyAndResultDialog!=null&&redPacketRainApplyAndResultDialog.isShowing()){
                            redPacketRainApplyAndResultDialog.setCountdownTime();
                        }
                        // The rain countdown runs only while its entry is visible. With a time of
                        // 5 the label shows 00:05, 00:04 and 00:03, then 00:02 and 00:01, and the
                        // next tick takes the else branch.
                        if (rlRedPacketRain.getVisibility() == View.VISIBLE) {
                            Log.i("wtt","fa1"+"/"+redPacketRainTime);
                            if (redPacketRainTime > 0) {
                                tvRedPacketRainTime.setText(formatTiem(redPacketRainTime * 1000));
                                rlRedPacketRain.setVisibility(View.VISIBLE);
                                // At exactly three seconds left a signed-up user gets the
                                // in-progress dialog, and the sign-up dialog is closed so the two
                                // never overlap.
                                if (redPacketRainTime == 3 && redPacketRainInfo.getSign()) {
                                    showRedPacketRainInProgress();
                                    if(redPacketRainApplyAndResultDialog!=null&&redPacketRainApplyAndResultDialog.isShowing()){
                                        redPacketRainApplyAndResultDialog.dismiss();
                                    }
                                }
                                redPacketRainTime--;
                            } else {
                                // The rain has started: a signed-up user keeps the entry with the
                                // 发放中 label, and anyone else loses the entry while the lottery
                                // entry is laid out again.
                                if(redPacketRainApplyAndResultDialog!=null&&redPacketRainApplyAndResultDialog.isShowing()){
                                    redPacketRainApplyAndResultDialog.dismiss();
                                }
                                if(redPacketRainInfo.getSign()){
                                    tvRedPacketRainTime.setText("发放中");
                                    Log.i("wtt","fa1"+redPacketRainTime);
                                }else{
                                    rlRedPacketRain.setVisibility(View.GONE);
                                    judgeRainAndLottetyDistance();
                                }
                            }

                        }
                        // redPacketRainEndTime keeps counting while the entry shows, so the
                        // in-progress dialog gets the seconds still left when it opens.
                        if (rlRedPacketRain.getVisibility() == View.VISIBLE && redPacketRainEndTime > 0) {
                            redPacketRainEndTime--;
                        }


                        // showRedPacketRainInProgress blocks clearing the screen, and its dismiss
                        // callback sets a three-tick wait. When the wait reaches 0 clearing is
                        // allowed again and the result of the rain is fetched when an id was
                        // saved.
                        if(!canClearWindow){
                            if(canClearWindowTime>0){
                                canClearWindowTime--;
                                if(canClearWindowTime==0){
                                    canClearWindow=true;
                                    if (!TextUtils.isEmpty(redPacketId)) {
                                        getRedPacketRainResult(redPacketId);
                                    }
                                }
                            }
                        }


                        // Goods timers move one second per tick. A good in status 1 counts
                        // start_down_time to 0; the tick after it reaches 0 it moves to status 2,
                        // so a value of N takes N+1 ticks. Status 2 counts end_down_time the same
                        // way into status 3.
                        for (int i=0;i<goodBeans.size();i++){
                            GoodBean goodBean = goodBeans.get(i);
                            if(goodBean!=null){
                                // Rush-rate goods also swap goods_rate for new_goods_rate and set
                                // isfristShow when their start time ends; plain timed goods only
                                // change status.
                                if(goodBean.getIs_rush_rate()==1&&goodBean.getIs_buy_time()==1){
                                    if(goodBean.getBuy_time_status()==1){
                                        if(goodBean.getStart_down_time()>0){
                                            goodBean.setStart_down_time(goodBean.getStart_down_time()-1);
                                            if(liveShopDialog!=null){
                                                liveShopDialog.updataTime(i);
                                            }
                                        }else{
                                            // A status change rebuilds the whole shop list, while
                                            // a plain second only redraws the row at index i.
                                            goodBean.setStart_down_time(0L);
                                            goodBean.setGoods_rate(goodBean.getNew_goods_rate());
                                            goodBean.setIsfristShow(true);
                                            goodBean.setBuy_time_status(2);
                                            if(liveShopDialog!=null){
                                                liveShopDialog.notifyDataSetChange();
                                            }
                                        }
                                    }else  if(goodBean.getBuy_time_status()==2){
                                        if(goodBean.getEnd_down_time()>0){
                                            goodBean.setEnd_down_time(goodBean.getEnd_down_time()-1);
                                            if(liveShopDialog!=null){
                                                liveShopDialog.updataTime(i);
                                            }
                                        }else{
                                            goodBean.setEnd_down_time(0L);
                                            goodBean.setBuy_time_status(3);
                                            if(liveShopDialog!=null){
                                                liveShopDialog.notifyDataSetChange();
                                            }
                                        }
                                    }
                                }else if(goodBean.getIs_buy_time()==1){
                                    if(goodBean.getBuy_time_status()==1){
                                        if(goodBean.getStart_down_time()>0){
                                            goodBean.setStart_down_time(goodBean.getStart_down_time()-1);
                                            if(liveShopDialog!=null){
                                                liveShopDialog.updataTime(i);
                                            }
                                        }else{
                                            goodBean.setStart_down_time(0L);
                                            goodBean.setBuy_time_status(2);
                                            if(liveShopDialog!=null){
                                                liveShopDialog.notifyDataSetChange();
                                            }
                                        }
                                    }else  if(goodBean.getBuy_time_status()==2){
                                        if(goodBean.getEnd_down_time()>0){
                                            goodBean.setEnd_down_time(goodBean.getEnd_down_time()-1);
                                            if(liveShopDialog!=null){
                                                liveShopDialog.updataTime(i);
                                            }
                                        }else{
                                            goodBean.setEnd_down_time(0L);
                                            goodBean.setBuy_time_status(3);
                                            if(liveShopDialog!=null){
                                                liveShopDialog.notifyDataSetChange();
                                            }
                                        }
                                    }
                                }else if(goodBean.getVip_first_buy()==1){
                                    if(goodBean.getFirst_buy_second_diff()>0L){
                                        goodBean.setFirst_buy_second_diff(goodBean.getFirst_buy_second_diff()-1);
                                        if(liveShopDialog!=null){
                                            liveShopDialog.updataTime(i);
                                        }
                                    }
                                }
                            }
                        }

                        break;
                    // Intimacy gain. tvLqNum is updated in both branches; while the claim panel is
                    // hidden a "+N" line fades over half a second after two seconds and the head
                    // level is redrawn.
                    case 14:
                        try {
                            LiveAddQMDInfo liveAddQMDInfo = Utils.parse2Class(msg.obj.toString(), LiveAddQMDInfo.class);
                            tvLqNum.setText(""+liveAddQMDInfo.getIntimacy());
                            if (llLqQmd.getVisibility() == View.VISIBLE) {
                                tvLqNum.setText(""+liveAddQMDInfo.getIntimacy());
                            } else {
                                tvAddQMD.setText(liveAddQMDInfo.getText()+" | 亲密度 + "+liveAddQMDInfo.getAdd_intimacy());
                                tvAddQMD.setVisibility(View.VISIBLE);
                                AlphaAnimation animation = new AlphaAnimation(1, 0);
                                animation.setDuration(500);
                                animation.setStartOffset(2000);
                                animation.setFillAfter(true);
                                tvAddQMD.startAnimation(animation);
                                tvHeadQmdNum.setText(Html.fromHtml("亲密度        <font color='#E64072'>" + liveAddQMDInfo.getIntimacy()+ "</font>"));
                                headInfo(liveAddQMDInfo.getLevel());
                            }
                        } catch (Exception e) {
                        }
                        break;

                    // Someone is buying. The user's own purchase is skipped by comparing user ids,
                    // and the two-second preTime throttle is shared with entrance banners.
                    case 23:
                        LiveEnterUserInfo EnterUserInfo = Utils.parse2Class(msg.obj.toString(), LiveEnterUserInfo.class);
                        if(EnterUserInfo.getUser_id().equals(userId)){
                            return;
                        }
                        if (System.currentTimeMillis() - preTime >= 2000) {
                            preTime = System.currentTimeMillis();
                            llEnter.setVisibility(View.VISIBLE);

                            levelView1Enter.setVisibility(View.GONE);
                            levelView2Enter.setVisibility(View.GONE);
                            ivBuying.setVisibility(View.VISIBLE);
                            tvEnterName.setText(EnterUserInfo.getUser_name()+"    正在购买");
                            llEnter.setBackground(getResources().getDrawable(R.drawable.border_buying_cir4f_tran));
                            // Measures the banner unlimited so it can start exactly its own width
                            // left of its place: a 300 px banner slides from -300 to 15 in half a
                            // second, then fades out over a second after 0.7 s.
                            int w = View.MeasureSpec.makeMeasureSpec(0,
                                    View.MeasureSpec.UNSPECIFIED);
                            int h = View.MeasureSpec.makeMeasureSpec(0,
                                    View.MeasureSpec.UNSPECIFIED);

                            llEnter.measure(w,h);
                            float zu = 0;
                            float width = (float) llEnter.getMeasuredWidth();
                            final float startPosition = zu-width;
                            new ObjectAnimator();
                            ObjectAnimator animator = ObjectAnimator.ofFloat
                                    (llEnter, "translationX", startPosition, 15);
                            animator.setDuration(500);
                            animator.start();
                            AlphaAnimation animation = new AlphaAnimation(1, 0);
                            animation.setDuration(1000);
                            animation.setStartOffset(700);
                            animation.setFillAfter(true);
                            llEnter.startAnimation(animation);
                        }
                        break;
                    // Bond state push. State 2 hides the entry and closes the countdown dialog;
                    // any other state is drawn by showDepositState. The state is stored first so
                    // case 10001 can check it.
                    case 10002:

                        LiveDepositInfo liveDepositInfo = Utils.parse2Class(msg.obj.toString(), LiveDepositInfo.class);
                        depositState=liveDepositInfo.getDeposit_stat();
                        if(liveDepositInfo.getDeposit_stat()==2){
                            setDepositAnim(false);
                            if(liveDepositDialog!=null){
                                closeLiveDepositDialog();
                            }
                        }else{
                            showDepositState(liveDepositInfo.getBondInfo());
                        }
                        break;
                    // Bond info refresh, ignored while depositState is 2, which is also the
                    // starting value until case 10002 reports another state.
                    case 10001:

                        LiveDepositInfo LiveDepositInfo = Utils.parse2Class(msg.obj.toString(), LiveDepositInfo.class);
                        if(depositState==2){
                            return;
                        }
                        showDepositState(LiveDepositInfo.getBondInfo());
                        break;
                    // Chat history. The list is rebuilt with the placeholder row first, then rows
                    // are added in groups of five every 1.5 s: with 12 rows, rows 0-4 come at 0
                    // ms, 5-9 at 1500 ms and 10-11 at 3000 ms.
                    case 24:
                        list.clear();
                        list.add(new LiveChatInfo());
                        List<LiveChatInfo> listChatInfo = Utils.parse2Array(msg.obj.toString(), new TypeToken<ArrayList<LiveChatInfo>>() {
                        }.getType());
                        mIsRefreshing=true;
                        for (int i=0;i<listChatInfo.size();i++){
                            LiveChatInfo info = listChatInfo.get(i);
                            // Rows of text type 4 are skipped here as in updataChatMsg; each added
                            // row scrolls the list to the bottom.
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (!"4".equals(info.getText_type())) {
                                        list.add(info);
                                        adapter.notifyDataSetChanged();
                                        rvChat.scrollToPosition(list.size() - 1);
                                    }
                                }
                            }, ((i/5)*1500));
                        }
                        // Ends the load window at (size / 5) * 1550 ms, with integer division:
                        // 3100 ms for 12 rows, just after the last group. Until then the chat
                        // list's touch listener swallows touches.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mIsRefreshing=false;
                            }
                        }, ((listChatInfo.size()/5)*1550));

                        break;
                    // A single chat message; messages from rankInit are shown four seconds late.
                    case 2:
                    case 10011:
                        LiveChatInfo liveChatInfo = Utils.parse2Class(msg.obj.toString(), LiveChatInfo.class);
                        if ("rankInit".equals(liveChatInfo.getMsgFrom())) {
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    updataChatMsg(liveChatInfo);
                                }
                            }, 4000);
                            return;
                        }
                        updataChatMsg(liveChatInfo);
                        break;
                    // One goods update. A listed good gets every field copied from the push, and a
                    // good not listed yet is put at the front.
                    case 8:
                        GoodBean good8 = Utils.parse2Class(msg.obj.toString(), GoodBean.class);
                        boolean isnew=false;
                        int saleCount=0;
                        // The same loop recounts the visible on-sale goods: three on-sale goods,
                        // one of them new-only, give 2 for an old user.
                        for (int i=0;i<goodBeans.size();i++){
                            if(good8.getGoods_id()==goodBeans.get(i).getGoods_id()){
                                goodBeans.get(i).setGoods_name(good8.getGoods_name());
                                goodBeans.get(i).setMarket_price(good8.getMarket_price());
                                goodBeans.get(i).setShop_price(good8.getShop_price());
                                goodBeans.get(i).setIs_need_address(good8.getIs_need_address());
                                goodBeans.get(i).setIs_integral_good(good8.getIs_integral_good());
                                goodBeans.get(i).setText_decoration(good8.getText_decoration());
                                goodBeans.get(i).setIntegral_price(good8.getIntegral_price());
                                goodBeans.get(i).setIntegral(good8.getIntegral());
                                goodBeans.get(i).setIs_show_goods_content(good8.getIs_show_goods_content());
                                goodBeans.get(i).setOriginal_img(good8.getOriginal_img());
                                goodBeans.get(i).setAttr_img(good8.getAttr_img());
                                // A good that goes on sale while the shop dialog is open is marked
                                // with setFrist_on_sale.
                                if(good8.getIs_on_sale()!=goodBeans.get(i).getIs_on_sale()){
                                    if(good8.getIs_on_sale()==1&&liveShopDialog!=null&&liveShopDialog.isShowing()){
                                        goodBeans.get(i).setFrist_on_sale(true);
                                    }
                                }
                                goodBeans.get(i).setIs_on_sale(good8.getIs_on_sale());
                                goodBeans.get(i).setStore_count(good8.getStore_count());
                                goodBeans.get(i).setSort(good8.getSort());
                                goodBeans.get(i).setLimit_level_see(good8.getLimit_level_see());
                                goodBeans.get(i).setReal_count(good8.getReal_count());
                                goodBeans.get(i).setStatus(good8.getStatus());
                                goodBeans.get(i).setPay_type(good8.getPay_type());
                                goodBeans.get(i).setGoods_content(good8.getGoods_content());
                                goodBeans.get(i).setImgList(good8.getImgList());
                                goodBeans.get(i).setReplayType(good8.getReplayType());
                                goodBeans.get(i).setOnly_new_see(good8.getOnly_new_see());
                                goodBeans.get(i).setGoods_tag(good8.getGoods_tag());
                                goodBeans.get(i).setGoods_tag_img(good8.getGoods_tag_img());
                                goodBeans.get(i).setGoods_tag_color(good8.getGoods_tag_color());
                                goodBeans.get(i).setGoods_remark(good8.getGoods_remark());
                                goodBeans.get(i).setIs_rush_rate(good8.getIs_rush_rate());
                                goodBeans.get(i).setGoods_rate(good8.getGoods_rate());
                                goodBeans.get(i).setNew_goods_rate(good8.getNew_goods_rate());
                                goodBeans.get(i).setGoods_rate_name(good8.getGoods_rate_name());
                                goodBeans.get(i).setGoods_no(good8.getGoods_no());
                                goodBeans.get(i).setIs_buy_time(good8.getIs_buy_time());
                                goodBeans.get(i).setStart_down_time(good8.getStart_down_time());
                                goodBeans.get(i).setEnd_down_time(good8.getEnd_down_time());
                                goodBeans.get(i).setBuy_time_status(good8.getBuy_time_status());
                                goodBeans.get(i).setLevel_desc(good8.getLevel_desc());
                                goodBeans.get(i).setVip_first_buy(good8.getVip_first_buy());
                                goodBeans.get(i).setLive_recommend_goods(good8.getLive_recommend_goods());
                                goodBeans.get(i).setIs_hide_price(good8.getIs_hide_price());
                                goodBeans.get(i).setIs_show_crossed(good8.getIs_show_crossed());
                                goodBeans.get(i).setHide_price_text(good8.getHide_price_text());
                                goodBeans.get(i).setFirst_buy_second_diff(good8.getFirst_buy_second_diff());
                                goodBeans.get(i).setFirst_buy_level(good8.getFirst_buy_level());
                                goodBeans.get(i).setFirst_buy_level_name(good8.getFirst_buy_level_name());
                                isnew=true;
                            }

                            if (goodBeans.get(i).getIs_on_sale() == 1 && !(goodBeans.get(i).getOnly_new_see() == 1 && is_old == 1)&&!(goodBeans.get(i).getOnly_new_see()==2&&userLevel<goodBeans.get(i).getLimit_level_see())) {
                                saleCount++;
                                Log.i("wrr", "商品数量+1：" + saleNum);
                            }
                        }
                        // A good not yet listed is prepended. It is counted by the same rule as
                        // the listed goods above.
                        if(isnew==false){
                            if(good8.getIs_on_sale() == 1 && !(good8.getOnly_new_see() == 1 && is_old == 1)&&!(good8.getOnly_new_see()==2&&userLevel<good8.getLimit_level_see())){
                                saleCount++;
                                Log.i("wrr", "商品数量+2：" + saleNum);
                            }
                            goodBeans.add(0,good8);
                        }
                        saleNum = saleCount;

                        Log.i("wrr", "商品数量：" + saleNum);
                        tvSaleNum.setText("" + saleNum);
                        // The shop dialog receives the pushed good itself, not the patched list
                        // entry.
                        if (liveShopDialog != null) {
                            liveShopDialog.setGoodBean(good8, is_old);
                        }
                        break;
                    // Full goods list. saleNum starts at onSaleNum and drops by one for each
                    // on-sale good this user may not see, for example 5 becomes 4 when one
                    // new-only good is on sale for an old user.
                    case 9:
                        LiveInitInfo liveInitInfo9 = Utils.parse2Class(msg.obj.toString(), LiveInitInfo.class);
                        saleNum = liveInitInfo9.getOnSaleNum();
                        for (int i=0;i<liveInitInfo9.getGoods().size();i++){
                            if (liveInitInfo9.getGoods().get(i).getIs_on_sale() == 1) {
                                if(liveInitInfo9.getGoods().get(i).getOnly_new_see() == 1&&is_old == 1){
                                    saleNum--;
                                }
                                if(liveInitInfo9.getGoods().get(i).getOnly_new_see()==2&&userLevel<liveInitInfo9.getGoods().get(i).getLimit_level_see()){
                                    saleNum--;
                                }
                            }
                        }
                        tvSaleNum.setText("" + saleNum);
                        goodBeans.clear();
                        goodBeans.addAll(liveInitInfo9.getGoods());
                        if (liveShopDialog != null) {
                            liveShopDialog.setGoodBeans(liveInitInfo9.getGoods(), saleNum, is_old);
                        }
                        break;
                    // Stock change: the matching good gets the new store count with status 1 and
                    // flagType 0. Case 3 below does the same with status 0 and passes the good
                    // through setGoodBeanH.
                    case 7:
                        GoodBean good12 = Utils.parse2Class(msg.obj.toString(), GoodBean.class);
                        for (int i=0;i<goodBeans.size();i++) {
                            if(good12.getGoods_id()==goodBeans.get(i).getGoods_id()){
                                goodBeans.get(i).setStore_count(good12.getStore_count());
                                goodBeans.get(i).setStatus(1);
                                goodBeans.get(i).setFlagType(0);
                            }

                        }
                        if (liveShopDialog != null) {
                            liveShopDialog.setGoodBean(good12, is_old);
                        }
                        break;
                    case 3:
                        GoodBean good3 = Utils.parse2Class(msg.obj.toString(), GoodBean.class);
                        for (int i=0;i<goodBeans.size();i++) {
                            if(good3.getGoods_id()==goodBeans.get(i).getGoods_id()){
                                goodBeans.get(i).setStore_count(good3.getStore_count());
                                goodBeans.get(i).setStatus(0);
                                goodBeans.get(i).setFlagType(0);
                            }
                        }
                        if (liveShopDialog != null) {
                            liveShopDialog.setGoodBeanH(good3);
                        }
                        break;
                    // Sets the replay type of a listed good and marks it and the pushed copy with
                    // flagType 1.
                    case 10003:
                        GoodBean good10003 = Utils.parse2Class(msg.obj.toString(), GoodBean.class);
                        for (int i=0;i<goodBeans.size();i++){
                            if(good10003.getGoods_id()==goodBeans.get(i).getGoods_id()){
                                goodBeans.get(i).setReplayType(good10003.getReplayType());
                                goodBeans.get(i).setFlagType(1);
                                good10003.setFlagType(1);
                            }

                        }
                        if (liveShopDialog != null) {
                            liveShopDialog.setGoodBeanH(good10003);
                        }
                        break;
                    // Coupon switch. A live_coupon_switch of 0 turns coupons off; isHideCoupon of
                    // 1 keeps them off for the shop dialog whatever the switch says.
                    case 10004:
                        LiveConfigBean liveisShowCoupon = Utils.parse2Class(msg.obj.toString(), LiveConfigBean.class);
                        isShowCoupon = liveisShowCoupon.getLive_coupon_switch() == 0 ? false : true;
                        if (liveShopDialog != null) {
                            liveShopDialog.setIsShowServer(isShowServer,isHideCoupon!=1?isShowCoupon:false);
                        }
                        break;
                    // Scrolling notice. It is dropped while the screen is cleared (alpha 0) or
                    // share-happy items play.
                    case 70:

                        if(rlClearWindow.getAlpha()<=0||shareHappyNoctionShow){
                            return;
                        }
                        LiveNoctionInfo liveNoctionInfo = Utils.parse2Class(msg.obj.toString(), LiveNoctionInfo.class);

                        // is_show_all 0 shows to everyone, 1 only to new users (is_old 0) and 2
                        // only to old users (is_old 1). The notice stays 340 ms per character, so
                        // 20 characters last 6800 ms.
                        if (liveNoctionInfo.getIs_show_all()==0||(!(is_old==1&&liveNoctionInfo.getIs_show_all()!=2)&&!(is_old==0&&liveNoctionInfo.getIs_show_all()!=1))) {
                            llNoction.setVisibility(View.VISIBLE);
                            tvNoction.setVisibility(View.VISIBLE);
                            tvNoction.setText(liveNoctionInfo.getCarousel_content());
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    llNoction.setVisibility(View.GONE);
                                    tvNoction.setVisibility(View.GONE);
                                }
                            }, liveNoctionInfo.getCarousel_content().length() * 340);
                            tvNoction.setTimes(liveNoctionInfo.getCarousel_content().length() * 340);
                        }
                        break;
                    // Sent by the player's error listener: prepare and start again on the same
                    // source.
                    case 88930:
                        if (null != aliyunVodPlayer) {
                            aliyunVodPlayer.prepare();
                            aliyunVodPlayer.start();
                        }
                        break;
                    case 17:
                        LiveGoodsDetailInfo LiveGoodsDetailInfo = Utils.parse2Class(msg.obj.toString(), LiveGoodsDetailInfo.class);
                        GoodsDetailDialog.showDialog(getSupportFragmentManager(),LiveGoodsDetailInfo);
                        break;

                    // Booking card for an auction; doShowPMYY shows it for ten seconds.
                    case 10010:
                        LivePMYYInfo yy = Utils.parse2Class(msg.obj.toString(), LivePMYYInfo.class);
                        doShowPMYY(yy);
                        break;
                    // Coupon offer; showCouponDialog replaces any open coupon dialog.
                    case 19:
                        LiveGetCouponInfo liveGetCouponInfo = Utils.parse2Class(msg.obj.toString(), LiveGetCouponInfo.class);
                        showCouponDialog(liveGetCouponInfo);
                        break;
                    case 20:
                        LiveCouponGetResultInfo liveCouponGetResultInfo = Utils.parse2Class(msg.obj.toString(), LiveCouponGetResultInfo.class);
                        if (liveGetCouponDialog != null) {
                            liveGetCouponDialog.showResult(liveCouponGetResultInfo);
                        }
                        break;
                    // Room init. bondInfo is sent before the data is parsed and isCanSeeLive is
                    // set, so the bottom buttons work from here on.
                    case 1:
                        SendMsg("bondInfo", "");
                        isCanSeeLive = true;
                        liveInitInfo = Utils.parse2Class(msg.obj.toString(), LiveInitInfo.class);
                        isVipLive=liveInitInfo.getIs_private_live()==1;
                        isShowCoupon = liveInitInfo.getLiveConfig().getLive_coupon_switch() == 0 ? false : true;

                        if(TextUtils.isEmpty(liveInitInfo.getShowGiftImg())){
                            Utils.showImgUrlNoCrop(context,R.drawable.ic_gift,tvGift);
                        }else{
                            Utils.showImgUrlNoCrop(context,liveInitInfo.getShowGiftImg(),tvGift);
                        }
                        isShowMedalPic(liveInitInfo.getShowIntimacyImg());



                        // The goods list is replaced, and saleNum drops by one for each on-sale
                        // good hidden from this user, as in case 9. Each good is also marked with
                        // whether it is in recommendGoodsBookIds.
                        goodBeans.clear();
                        userLevel = liveInitInfo.getUser_level();
                        if (liveInitInfo.getLive_room_id() == 1 || liveInitInfo.getLive_room_id() == 3) {
                            tvDD.setVisibility(View.GONE);
                            rlShop.setVisibility(View.VISIBLE);
                        } else {
                            tvDD.setVisibility(View.INVISIBLE);
                            rlShop.setVisibility(View.INVISIBLE);
                        }

                        goodBeans.addAll(liveInitInfo.getGoods());
                        saleNum = liveInitInfo.getOnSaleNum();

                        for (int i=0;i<goodBeans.size();i++){
                            goodBeans.get(i).setRecommendGoodsBook(checkIsRecommendBooked(goodBeans.get(i).getGoods_id()));
                            if (goodBeans.get(i).getIs_on_sale() == 1) {
                                if(goodBeans.get(i).getOnly_new_see() == 1&&is_old == 1){
                                    saleNum--;
                                }
                                if(goodBeans.get(i).getOnly_new_see()==2&&userLevel<goodBeans.get(i).getLimit_level_see()){
                                    saleNum--;
                                }
                            }
                        }



                        tvLikeNum.setText(liveInitInfo.getLikeNum());
                        tvLookNum.setText(liveInitInfo.getCount() + "次观看");
                        tvSaleNum.setText("" + saleNum);
                        // An ended live finishes the screen, but the rest of this case still runs.
                        if (liveInitInfo.getIsEnd() == 1) {
                            Utils.showToast("直播已经结束啦");
                            finish();
                        }
                        isGoOut(liveInitInfo.getGoOut(),liveInitInfo.getGoOutDesc());
                        // A flag of 0 shows the claim panel with the intimacy value; any other
                        // value shows the public panel with level and value and sets enterType to
                        // 2.
                        if(liveInitInfo.getUserIntimacyFlag()==0){
                            enterType=1;
                            llLqQmd.setVisibility(View.VISIBLE);
                            llPublicQmd.setVisibility(View.INVISIBLE);
                            tvLqNum.setText(liveInitInfo.getIntimacy_value());
                        }else{
                            llLqQmd.setVisibility(View.GONE);
                            llPublicQmd.setVisibility(View.VISIBLE);
                            tvHeadQmdNum.setText(Html.fromHtml("亲密度        </font> <font color='#E64072'>" + liveInitInfo.getIntimacy_value() + " </font>"));
                            headInfo(liveInitInfo.getLevel());
                            enterType=2;
                        }


                        isShowServer(liveInitInfo.getLive_customer_service(),liveInitInfo.getLive_customer_show_all());
                        // The banner is rebuilt only when the list is not empty, so an empty list
                        // leaves earlier images in place.
                        if(liveInitInfo.getAllImg().size()>0){
                            llBanner.removeAllViews();

                            for (int j=0;j<liveInitInfo.getAllImg().size();j++){

                                // Same is_show_all filter as case 70: 1 keeps an image for new
                                // users only, 2 for old users only.
                                if(liveInitInfo.getAllImg().get(j).getIs_show_all()!=0){
                                    if((is_old == 1&&liveInitInfo.getAllImg().get(j).getIs_show_all()!=2)||(is_old==0&&liveInitInfo.getAllImg().get(j).getIs_show_all()!=1)){
                                        continue;
                                    }
                                }

                                ImageView ivBanner=new ImageView(context);
                                // Sizes are scaled by 1.5 and the top margin is 66dp times 1.5
                                // plus top times 1.5; at density 3, with top 20, that is 297 + 30
                                // = 327 px.
                                int width = (int)((double)liveInitInfo.getAllImg().get(j).getWidth()*1.5);
                                int height = (int)((double)liveInitInfo.getAllImg().get(j).getHeight()*1.5);
                                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);
                                // Location 0 centers the image, 1 aligns it left with a left
                                // margin and 2 aligns it right with a right margin; other values
                                // get only the size.
                                if(liveInitInfo.getAllImg().get(j).getLocation()==0){
                                    layoutParams.setMargins(0, (int)((double)Utils.dp2px(66)*1.5+(double)liveInitInfo.getAllImg().get(j).getTop()*1.5), 0, 0);
                                    layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL,RelativeLayout.TRUE);
                                }
                                else if(liveInitInfo.getAllImg().get(j).getLocation()==1){
                                    layoutParams.setMargins((int)((double)liveInitInfo.getAllImg().get(j).getLeft()*1.5), (int)((double)Utils.dp2px(66)*1.5+(double)liveInitInfo.getAllImg().get(j).getTop()*1.5), 0, 0);
                                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT,RelativeLayout.TRUE);
                                }
                                else if(liveInitInfo.getAllImg().get(j).getLocation()==2){
                                    layoutParams.setMargins(0, (int)((double)Utils.dp2px(66)*1.5+(double)liveInitInfo.getAllImg().get(j).getTop()*1.5), (int)((double)liveInitInfo.getAllImg().get(j).getRight()*1.5), 0);
                                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,RelativeLayout.TRUE);
                                }

                                ivBanner.setLayoutParams(layoutParams);
                                Utils.showImgUrlNoCrop(context,liveInitInfo.getAllImg().get(j).getWindow_image(),ivBanner);
                                ivBanner.setAlpha(liveInitInfo.getAllImg().get(j).getOpacity());
                                ivBanner.setScaleType(ImageView.ScaleType.FIT_XY);
                                llBanner.addView(ivBanner,layoutParams);
                            }

                        }
                        // An empty speed becomes 0; a speed that is not a number throws, and the
                        // outer catch skips the rest of this case.
                        mDanmuView.initDanmuItemViews(Integer.valueOf(TextUtils.isEmpty(liveInitInfo.getLiveHorn().getSpeed())?"0":  liveInitInfo.getLiveHorn().getSpeed()));
                        mDanmuView.start();
                        BJHApplication.sp.getBoolean("is_show_trumpet_ts", false);
                        // With the horn open, the hint finger and pop-up follow the horn config,
                        // and closeHornPop "1" is sent after the pop-up is shown.
                        if (liveInitInfo.getLiveHorn().getIsOpen() == 1) {
                            updataUserTrumpetMsg(liveInitInfo.getLiveHorn());
                            if(liveInitInfo.getLiveHorn().getIsPop()==1){
                                TrumpetTSDialog trumpetTSDialog = new TrumpetTSDialog(context, liveInitInfo.getLiveHorn().getPopup_img());
                                trumpetTSDialog.show();
                                SendMsg("closeHornPop", "1");
                            }
                            if(liveInitInfo.getLiveHorn().getIsHandShow()==1){
                                ivHand.setVisibility(View.VISIBLE);
                                ivHand.setAnimation("手指.json");
                                ivHand.setRepeatCount(ValueAnimator.INFINITE);
                                ivHand.playAnimation();
                            }else{
                                ivHand.setVisibility(View.GONE);
                            }
                            tvTrumpetNum.setVisibility(View.VISIBLE);

                        } else {
                            ivHand.setVisibility(View.GONE);
                            tvTrumpetNum.setVisibility(View.GONE);
                        }
                        // After the horn, the lottery entry, the tick, service entry, seat bar,
                        // notice panel and red packet rain are set up in that order.
                        lotteryIsShow(liveInitInfo);
                        startTime();

                        showKefuConfig(liveInitInfo.getKefuImgEntranceConfig());

                        initLadySeat();

                        showOrHideNoction(liveInitInfo.getLiveAnnouncement());
                        getRedPacketRainInfo();

                        break;
                    // Server-side service switch; isShowServer recomputes it for this user.
                    case 27:
                        LiveInitInfo liveInitInfo27 = Utils.parse2Class(msg.obj.toString(), LiveInitInfo.class);
                        isShowServer(liveInitInfo27.getLive_customer_service(),liveInitInfo27.getLive_customer_show_all());

                        break;
                    case 37:
                        // Queues a gift animation built from the pushed sender and gift.
                        GetGiftMsgInfo giftMsgInfo = Utils.parse2Class(msg.obj.toString(), GetGiftMsgInfo.class);
                        LPAnimationManager.addAnimalMessage(new AnimMessage(giftMsgInfo.getNickName(), giftMsgInfo.getUserImg(), 1, giftMsgInfo.getGiftName(), giftMsgInfo.getGiftImg(), giftMsgInfo.getDuration()));
                        break;
                    // Leave check: isGoOut leaves the room when goOut is 0 and a message is given.
                    // Case 71 asks the server for this check.
                    case 72:
                        LiveInitInfo liveInitInfo72 = Utils.parse2Class(msg.obj.toString(), LiveInitInfo.class);

                        isGoOut(liveInitInfo72.getGoOut(),liveInitInfo72.getGoOutDesc());
                        break;
                    case 71:
                        SendMsg("isGoOutLive", "");
                        break;
                    // New red packet. Any open red packet dialogs are dismissed and the close
                    // broadcast is sent before the new dialog is shown.
                    case 15:
                        LiveHBInfo liveHB = Utils.parse2Class(msg.obj.toString(), LiveHBInfo.class);
                        if(hbPicInfo!=null){
                            if(!TextUtils.isEmpty(hbPicInfo.getPic_1())){
                                liveHB.setPic_1(hbPicInfo.getPic_1());
                            }
                            if(!TextUtils.isEmpty(hbPicInfo.getPic_2())){
                                liveHB.setPic_2(hbPicInfo.getPic_2());
                            }
                        }
                        if (liveHBDialog != null) {
                            liveHBDialog.dismiss();
                        }
                        if (liveHBPublicDetailDialog != null) {
                            liveHBPublicDetailDialog.dismiss();
                        }
                        Intent intent = new Intent("close");
                        sendBroadcast(intent);
                        liveHBDialog = new LiveHBDialog(context, liveHB);
                        liveHBDialog.show();
                        // Both callbacks send grab_redpack; openType tells case 16 whether to fill
                        // this dialog or open the detail dialog.
                        liveHBDialog.setClicklistener(new LiveHBDialog.ClickListenerInterface() {
                            @Override
                            public void doSee(LiveHBOpenInfo liveHBOpenInfo) {
                                openType = 2;
                                SendMsg("grab_redpack", liveHB.getId());
                            }

                            @Override
                            public void open(String redpackId) {
                                openType = 1;
                                SendMsg("grab_redpack", redpackId);
                            }
                        });
                        break;
                    case 16:
                        LiveHBOpenInfo liveHBOpenInfo = Utils.parse2Class(msg.obj.toString(), LiveHBOpenInfo.class);

                        if (openType == 1) {
                            if (liveHBDialog != null) {
                                liveHBDialog.setHBData(liveHBOpenInfo);
                            }
                        } else {
                            if (liveHBDialog != null) {
                                liveHBDialog.dismiss();
                            }
                            if (liveHBPublicDetailDialog != null) {
                                liveHBPublicDetailDialog.dismiss();
                            }
                            liveHBPublicDetailDialog = new LiveHBDetailDialog(context, liveHBOpenInfo);
                            liveHBPublicDetailDialog.show();
                        }
                        break;
                    // Alipay result from the pay thread in goPay. On success goods_init is sent
                    // one second later; on failure the order is cancelled. Both paths report type
                    // "1".
                    case 1003:
                        Map<String, Object> alipayMap = (Map<String, Object>) msg.obj;
                        PayResult payResult = new PayResult(alipayMap);
                        String resultInfo = payResult.getResult();
                        String resultStatus = payResult.getResultStatus();
                        // 判断resultStatus 为“9000”则代表支付成功
                        if (TextUtils.equals(resultStatus, "9000")) {
                            isSavePayType(true);
                            is_normal_play_back = true;
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    SendMsg("goods_init", orderId);
                                }
                            }, 1000);
                            isPayRuesultSucess = true;
                            reportPayStatus("1", "1");
                        } else {
                            // 判断resultStatus 为非“9000”则代表可能支付失败
                            isSavePayType(false);
                            Utils.showToast(context, "支付失败");
                            SendMsg("cancel_pay", orderId);
                            is_normal_play_back = true;
                            reportPayStatus("1", "0");
                        }
                        break;
                    // Toast with the text in msg.obj and close of the shared loading dialog.
                    case 2001:
                        Utils.showToast(context, msg.obj.toString());
                        LoadingDialogUtils.closeDialog(dialog);

                        break;
                    // Book-next-live offer, shown by showLiveBook.
                    case 39:
                        BookInfo book = Utils.parse2Class(msg.obj.toString(), BookInfo.class);
                        showLiveBook(book);
                        break;
                    case 10009:
                        //用户消费等级不同，直播间改变用户头像相框
                        UserLevelBean userLevelBean = Utils.parse2Class(msg.obj.toString(), UserLevelBean.class);
                        //刷新展位头像
                        memberInLiveChangeInfo.setConsumeLevelInfo(userLevelBean);
                        // Redraws the seat avatar with the new level picture, or the default head
                        // when none is set.
                        showHeadIcon(memberInLiveChangeInfo.getConsumeLevelInfo()!=null?memberInLiveChangeInfo.getConsumeLevelInfo().getImg():"");
                        break;
                    case 10006:
                        //获取当前可用客服图标配置
                        KefuImgEntranceConfigInfo kefuImgEntranceConfigInfo = Utils.parse2Class(msg.obj.toString(), KefuImgEntranceConfigInfo.class);
                        showKefuConfig(kefuImgEntranceConfigInfo);
                        break;
                    // A member's seat data changed; an open seat dialog reloads too.
                    case 10008:
                        //直播中成员资料改变
                        MemberInLiveChangeInfo memberInLiveChangeInfo1 = Utils.parse2Class(msg.obj.toString(), MemberInLiveChangeInfo.class);
                        setSeatHeadInfo(memberInLiveChangeInfo1);
                        if (ladySeatDialog != null && ladySeatDialog.isShowing()) {
                            ladySeatDialog.setData(false);
                        }
                        break;
                    // Horn data; updataUserTrumpetMsg redraws the entry.
                    case 40:
                        LiveHornBean liveHornBean = Utils.parse2Class(msg.obj.toString(), LiveHornBean.class);
                        updataUserTrumpetMsg(liveHornBean);
                        break;
                    // Horn messages are dropped while the screen is in the background.
                    case 41:
                        if (!isOnPause) {
                            DMInfo dmInfo = Utils.parse2Class(msg.obj.toString(), DMInfo.class);
                            mDanmuView.addMsg(dmInfo);
                        }
                        break;
                    case 42:
                        SendMsg("userHornInfo", "");
                        break;

                    // Lottery draw. Messages not meant for the app are ignored; otherwise the
                    // lottery is fetched with its dialog opened and the entry is hidden.
                    case 44:
                        LiveInitInfo liveInitInfo1 = Utils.parse2Class(msg.obj.toString(), LiveInitInfo.class);
                        int is_app_show = liveInitInfo1.getIs_app_show();
                        if (is_app_show != 1) {
                            return;
                        }
                        getLottety(true);
                        rlLottety.setVisibility(View.GONE);
                        judgeRainAndLottetyDistance();
                        break;
                    case 45:
                        LiveInitInfo liveInitInfo2 = Utils.parse2Class(msg.obj.toString(), LiveInitInfo.class);
                        lotteryIsShow(liveInitInfo2);
                        break;
                    // Lottery id. A positive id asks isShowAward for it; 0 or less hides the
                    // entry.
                    case 43:
                    case 46:
                        cjId = Integer.valueOf(msg.obj.toString());
                        if (cjId > 0) {
                            SendMsg("isShowAward", "" + cjId);
                        } else {
                            rlLottety.setVisibility(View.GONE);
                            judgeRainAndLottetyDistance();
                        }
                        break;
                    // Join count; it is kept for the next dialog and pushed into an open one.
                    case 47:
                        LiveInitInfo liveInitInfo3 = Utils.parse2Class(msg.obj.toString(), LiveInitInfo.class);
                        if (liveInitInfo3.getIs_app_show() != 1) {
                            return;
                        }
                        JoinNum = liveInitInfo3.getNum();
                        if(liveLotteryDialog!=null&&liveLotteryDialog.isShowing()){
                            liveLotteryDialog.upDataJoinNum(liveInitInfo3.getNum());
                        }
                        break;
                    case 48:
                        LiveInitInfo.LevelBean levelBean = Utils.parse2Class(msg.obj.toString(), LiveInitInfo.LevelBean.class);
                        showLevelUp(levelBean);
                        break;
                    // Anchor reply line, kept up for ten seconds after the last reply.
                    case 49:
                        LiveReplyInfo replyInfo = Utils.parse2Class(msg.obj.toString(), LiveReplyInfo.class);
                        tvReply.setText(Html.fromHtml("<font color='#F2503E'>主播回复@" + replyInfo.getNickname() + "</font>    " + replyInfo.getContent()));
                        if(tvReply.getVisibility()!=View.VISIBLE){
                            tvReply.setVisibility(View.VISIBLE);
                        }
                        countDownReply();
                        break;

                    // The anchor mentioned this user: the line shows five seconds and the booking
                    // card is hidden at once by closePMYY(0).
                    case 50:
                        LiveReplyInfo liveReplyInfo = Utils.parse2Class(msg.obj.toString(), LiveReplyInfo.class);
                        tvEnterText.setText(Html.fromHtml("<font color='#D6D6D6'>主播@我：</font>" + liveReplyInfo.getText()));
                        tvEnterText.setVisibility(View.VISIBLE);
                        closePMYY(0);
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                tvEnterText.setVisibility(View.GONE);
                            }
                        }, 5000);
                        break;
                    // Asks for the line list again; getQXDData switches only when it changed.
                    case 55:
                        getQXDData();

                        break;
                    // Goods shown live: the popup opens first. A listed match then gets the replay
                    // type and flagType 1, and the pushed copy loses its name before it goes to
                    // the shop dialog.
                    case 5:
                        GoodBean good5 = Utils.parse2Class(msg.obj.toString(), GoodBean.class);
                        showPopupGoods(good5);

                        for (int i = 0; i < goodBeans.size(); i++) {
                            if(good5.getGoods_id()==goodBeans.get(i).getGoods_id()){
                                goodBeans.get(i).setReplayType(good5.getReplayType());
                                goodBeans.get(i).setFlagType(1);
                                good5.setFlagType(1);
                                good5.setGoods_name("");
                            }

                        }
                        if (liveShopDialog != null) {
                            liveShopDialog.setGoodBeanH(good5);
                        }
                        break;

                    case 6:
                        tvLookNum.setText(msg.obj.toString() + "次观看");
                        break;
                    case 4:
                        tvLikeNum.setText("" + msg.obj.toString());
                        break;
                    // Entrance banner for a user, throttled with case 23 through preTime.
                    case 11:
                        if (System.currentTimeMillis() - preTime >= 2000) {
                            preTime = System.currentTimeMillis();
                            llEnter.setVisibility(View.VISIBLE);

                            ivBuying.setVisibility(View.GONE);
                            LiveEnterUserInfo enterUserInfo = Utils.parse2Class(msg.obj.toString(), LiveEnterUserInfo.class);
                            tvEnterName.setText(enterUserInfo.getNickname() + "来了");
                            // The intimacy badge needs both a medal and an intimacy flag of 1; the
                            // consume badge needs only its medal.
                            if(enterUserInfo.getIntimacyMedalLevel()!=null&&enterUserInfo.getUserIntimacyFlag()==1){
                                levelView1Enter.setVisibility(View.VISIBLE);
                                levelView1Enter.setQMDLevelData(enterUserInfo.getIntimacyMedalLevel());
                            }else{
                                levelView1Enter.setVisibility(levelView1Enter.GONE);
                            }
                            if(enterUserInfo.getConsumeMedalLevel()!=null){
                                levelView2Enter.setVisibility(View.VISIBLE);
                                levelView2Enter.setMemberLevelData(enterUserInfo.getConsumeMedalLevel());
                            }else{
                                levelView2Enter.setVisibility(levelView2Enter.GONE);
                            }
                            // Medal icons 0 to 4 pick a border; any other icon keeps the previous
                            // background.
                            if(enterUserInfo.getUserIntimacyFlag()!=0&&enterUserInfo.getIntimacyMedalLevel()!=null) {
                                int icon = enterUserInfo.getIntimacyMedalLevel().getIcon();
                                if(icon==0){
                                    llEnter.setBackground(getResources().getDrawable(R.drawable.border_xf_cir4f_tran));
                                }else if(icon==1){
                                    llEnter.setBackground(getResources().getDrawable(R.drawable.border_tf_cir4f_tran));
                                }else if (icon==2){
                                    llEnter.setBackground(getResources().getDrawable(R.drawable.border_zf_cir4f_tran_new));
                                }else if (icon==3){
                                    llEnter.setBackground(getResources().getDrawable(R.drawable.border_za_cir4f_tran));
                                }else if (icon==4){
                                    llEnter.setBackground(getResources().getDrawable(R.drawable.border_gf_cir4f_tran));
                                }
                            }else {
                                llEnter.setBackground(getResources().getDrawable(R.drawable.border_null_cir4f_tran));
                            }
                            int w = View.MeasureSpec.makeMeasureSpec(0,
                                    View.MeasureSpec.UNSPECIFIED);
                            int h = View.MeasureSpec.makeMeasureSpec(0,
                                    View.MeasureSpec.UNSPECIFIED);

                            llEnter.measure(w,h);
                            float zu = 0;
                            float width = (float) llEnter.getMeasuredWidth();
                            final float startPosition = zu-width;
                            Log.i("wrr",""+startPosition);
                            new ObjectAnimator();
                            ObjectAnimator animator = ObjectAnimator.ofFloat
                                    (llEnter, "translationX", startPosition, 15);
                            animator.setDuration(500);
                            animator.start();
                            AlphaAnimation animation = new AlphaAnimation(1, 0);
                            animation.setDuration(1000);
                            animation.setStartOffset(700);
                            animation.setFillAfter(true);
                            llEnter.startAnimation(animation);
                        }
                        break;
                    // Intimacy data; the head panel and both numbers are refreshed before a new
                    // QMD dialog opens.
                    case 13:
                        LiveInitInfo liveInitInfo5 = Utils.parse2Class(msg.obj.toString(), LiveInitInfo.class);
                        headInfo(liveInitInfo5.getLevel());
                        tvLqNum.setText(""+liveInitInfo5.getIntimacy_value());
                        tvHeadQmdNum.setText(Html.fromHtml("亲密度        </font> <font color='#E64072'>" + liveInitInfo5.getIntimacy_value() + " </font>"));

                        showQMDDialog(liveInitInfo5);
                        break;
                    // Replaces the floating images with the pushed list, using the same filter and
                    // layout as case 1, but clears them even for an empty list.
                    case 33:
                        //更新直播间悬浮图片
                        List<OpacityBean> opacityBeans = Utils.parse2Array(msg.obj.toString(), new TypeToken<ArrayList<OpacityBean>>() {
                        }.getType());
                        llBanner.removeAllViews();
                        for (int j=0;j<opacityBeans.size();j++){

                            if(opacityBeans.get(j).getIs_show_all()!=0){
                                if((is_old == 1&&opacityBeans.get(j).getIs_show_all()!=2)||(is_old==0&&opacityBeans.get(j).getIs_show_all()!=1)){
                                    continue;
                                }
                            }

                            ImageView ivBanner=new ImageView(context);
                            int width = (int)((double)opacityBeans.get(j).getWidth()*1.5);
                            int height = (int)((double)opacityBeans.get(j).getHeight()*1.5);
                            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);
                            if(opacityBeans.get(j).getLocation()==0){
                                layoutParams.setMargins(0, (int)((double)Utils.dp2px(66)*1.5+(double)opacityBeans.get(j).getTop()*1.5), 0, 0);
                                layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL,RelativeLayout.TRUE);
                            }
                            else if(opacityBeans.get(j).getLocation()==1){
                                layoutParams.setMargins((int)((double)opacityBeans.get(j).getLeft()*1.5), (int)((double)Utils.dp2px(66)*1.5+(double)opacityBeans.get(j).getTop()*1.5), 0, 0);
                                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT,RelativeLayout.TRUE);
                            }
                            else if(opacityBeans.get(j).getLocation()==2){
                                layoutParams.setMargins(0, (int)((double)Utils.dp2px(66)*1.5+(double)opacityBeans.get(j).getTop()*1.5), (int)((double)opacityBeans.get(j).getRight()*1.5), 0);
                                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,RelativeLayout.TRUE);
                            }

                            ivBanner.setLayoutParams(layoutParams);
                            Utils.showImgUrlNoCrop(context,opacityBeans.get(j).getWindow_image(),ivBanner);
                            ivBanner.setAlpha(opacityBeans.get(j).getOpacity());
                            ivBanner.setScaleType(ImageView.ScaleType.FIT_XY);
                            llBanner.addView(ivBanner,layoutParams);
                        }
                        break;
                    // New or removed announcement; a null bean hides the notice panel.
                    case 10015:
                        LiveInitInfo.LiveAnnouncementBean liveAnnouncementBean = Utils.parse2Class(msg.obj.toString(), LiveInitInfo.LiveAnnouncementBean.class);
                        showOrHideNoction(liveAnnouncementBean);
                        break;

                    // New red packet rain info; initRedPacketInfo restarts both counters from it.
                    case 10016:
                        redPacketRainInfo = Utils.parse2Class(msg.obj.toString(), RedPacketRainInfo.class);
                        initRedPacketInfo();
                        break;

                    // Share-happy item. Scrolling notices are hidden and blocked until the view
                    // reports allAnimEnd.
                    case 10019:
                        shareHappyNoctionShow=true;
                        llNoction.setVisibility(View.GONE);
                        tvNoction.setVisibility(View.GONE);
                        ShareHappyInfo shareHappyInfo = Utils.parse2Class(msg.obj.toString(), ShareHappyInfo.class);
                        shareHappyNoctionView.addShareHappy(shareHappyInfo);

                        break;

                    // Live ended: a dialog offers to leave, and the screen finishes after five
                    // seconds either way.
                    case 34:
                        final MessageDialog messageDialog = new MessageDialog(context, "直播已结束", "返回列表", "", true);
                        messageDialog.show();
                        messageDialog.setClicklistener(new MessageDialog.ClickListenerInterface() {
                            @Override
                            public void doConfirm() {
                                messageDialog.dismiss();
                                finish();
                            }

                            @Override
                            public void doCancel() {

                            }
                        });
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                messageDialog.dismiss();
                                finish();
                            }
                        }, 5000);
                        break;
                }
            } catch (Exception e) {
                // Any exception in a case ends handling of that message only; later messages are
                // still handled.
                Log.i("wrr", e.toString());

            }
        }
    };
    private long showDepositDialogTime = 0;
    //抽奖剩余秒数
    private int lottetyTime = 0;

    /**
     * -1 until a purchase sets it from the shop dialog.
     */
    //控制拍卖后是不是直接去填地址 1直接去
    private int isNeedAddr = -1;//是否需要获取地址
    //公告里面的文字高度
    private int noctionTextHeight = 0;
    private int preNoctionTextHeight = 0;
    private boolean preNoctionShowOrHide = false;
    int type = 1;
    boolean isShareBack = false;
    /**
     * 出错的次数
     */
    private int errorTimes = 0;
    private int loadingTimes = 0;
    /**
     * 上次出错的时间
     */
    private long preErrorTime = 0;
    private long preWorkTime = System.currentTimeMillis();
    private boolean isInBind = false;
    private String fromUserId = "";
    private boolean isCancel = false;
    /* 获取直播间支持推荐度的商品bookid*/
    private List<String> recommendGoodsBookIds = new ArrayList<String>();

    /**
     * Fetches rain info over HTTP for this session; failures leave the previous state unchanged.
     */
    private void getRedPacketRainInfo() {
        //红包雨信息
        com.velmetix.bjh.vollaydata.VollayRequest.getRedEnvelopeRainInfo(session, new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object o) {
                redPacketRainInfo = (RedPacketRainInfo) o;
                initRedPacketInfo();
            }

            @Override
            public void onFiled(Object o) {

            }
        });
    }
    /**
     * Starts the rain counters from the info. A sendType of 1 adds three seconds to the end time,
     * so an end diff of 60 becomes 63. A start diff of 0 or less shows the 发放中 label at once; null
     * info hides the entry.
     */
    private void initRedPacketInfo() {
        if (redPacketRainInfo != null) {
            Utils.showImgUrlNoCrop(context,redPacketRainInfo.getFloatIcon(),ivRedPacketRain);
            redPacketRainTime = redPacketRainInfo.getTimeDiff();
            if (redPacketRainInfo.getSendType()==1){
                redPacketRainEndTime = redPacketRainInfo.getEndTimeDiff()+3;
            }else {
                redPacketRainEndTime = redPacketRainInfo.getEndTimeDiff();
            }
            rlRedPacketRain.setVisibility(View.VISIBLE);
            if (redPacketRainInfo.getTimeDiff()<=0){
                tvRedPacketRainTime.setText("发放中");
                Log.i("wtt","fa2"+redPacketRainInfo.getTimeDiff());
            }
            judgeRainAndLottetyDistance();
        }else {
            rlRedPacketRain.setVisibility(View.GONE);
        }
    }

    /**
     * Places the lottery and rain entries side by side. When both show and lottetyTime is less
     * than redPacketRainTime, rain goes to 20dp and the lottery to 63dp, otherwise the other way
     * round; a single entry always goes to 20dp.
     */
    private void judgeRainAndLottetyDistance() {
        RelativeLayout.LayoutParams layLay = (RelativeLayout.LayoutParams) rlLottety.getLayoutParams();
        RelativeLayout.LayoutParams layRedLay = (RelativeLayout.LayoutParams) rlRedPacketRain.getLayoutParams();
        if (rlLottety.getVisibility()== View.VISIBLE && rlRedPacketRain.getVisibility()==View.VISIBLE){
            if (lottetyTime<redPacketRainTime){
                layRedLay.leftMargin= Utils.dp2px(20);
                layLay.leftMargin= Utils.dp2px(63);
            }else {
                layRedLay.leftMargin= Utils.dp2px(63);
                layLay.leftMargin= Utils.dp2px(20);
            }
            rlRedPacketRain.setLayoutParams(layRedLay);
            rlLottety.setLayoutParams(layLay);
        }else {
            if (rlRedPacketRain.getVisibility()==View.VISIBLE){
                layRedLay.leftMargin= Utils.dp2px(20);
                rlRedPacketRain.setLayoutParams(layRedLay);
            }
            if (rlLottety.getVisibility()==View.VISIBLE){
                layLay.leftMargin= Utils.dp2px(20);
                rlLottety.setLayoutParams(layLay);
            }
        }

    }
    /**
     * Adds one chat row. Text type 4 is never shown. Past 30 rows index 1 is removed, so the
     * placeholder at index 0 stays first and the list stays at 30.
     */
    private void updataChatMsg(LiveChatInfo liveChatInfo) {
        if ("4".equals(liveChatInfo.getText_type())) {
            return;
        }
        list.add(liveChatInfo);
        //超过30条后移除消息列表里的第2条消息
        if (list.size() > 30) {
            list.remove(1);
        }
        adapter.notifyDataSetChanged();
        // Scrolls to the new row only while the user is not dragging the list.
        if (!isSrcolling)
            rvChat.scrollToPosition(list.size() - 1);
    }

    //预约
    private void doShowPMYY(LivePMYYInfo livePMYYInfo) {
        // Shows the auction booking card. The goods popup and the mention line are hidden first so
        // they never overlap it, and the card hides itself after ten seconds.
        this.livePMYYInfo = livePMYYInfo;
        if (rlCurrGood.getVisibility() == View.VISIBLE) {
            rlCurrGood.setVisibility(View.GONE);
        }
        if (tvEnterText.getVisibility() == View.VISIBLE) {
            tvEnterText.setVisibility(View.GONE);
        }
        tvPMYY.setText("预约");
        tvPMYY.setTextColor(ContextCompat.getColor(context, R.color.black));
        rlPMYY.setVisibility(View.VISIBLE);
        showPMCardAnim();
        Utils.showImgUrlNoCrop(context, livePMYYInfo.getPic(), ivPMIcon);
        tvPMTitle.setText(livePMYYInfo.getTitle());
        tvPMDesc.setText(livePMYYInfo.getSub_title());
        closePMYY(10 * 1000l);
    }
    //做一个从下方滑入的动画
    private void showPMCardAnim() {
        // Slides the card up from 66dp below its place over half a second.
        ObjectAnimator rotation = ObjectAnimator.ofFloat(rlPMYY, "translationY",
                new float[]{Utils.dp2px(66), 0});
        rotation.setDuration(500);
        rotation.start();
    }

    /**
     * An empty picture hides the medal entry; otherwise it shows the picture.
     */
    private void isShowMedalPic(String img){
        if (TextUtils.isEmpty(img)){
            isShowMedal = false;
            rlMedal.setVisibility(View.GONE);
        }else {
            isShowMedal = true;
            rlMedal.setVisibility(View.VISIBLE);
            Utils.showImgUrlNoCrop(context,img,tvMedal);
        }
    }

    //判断推荐商品是否已预约
    private boolean checkIsRecommendBooked(int id) {
        // Book ids are strings, so the goods id is compared as text: 12 matches "12".
        for (String bookId : recommendGoodsBookIds) {
            if (bookId.equals("" + id)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Fetches this user's seat over HTTP; the result goes through setSeatHeadInfo like case 10008.
     */
    private void initLadySeat() {
        VollayRequest.initLadySeat(session, new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object o) {
                MemberInLiveChangeInfo memberInLiveChangeInfo = (MemberInLiveChangeInfo) o;
                setSeatHeadInfo(memberInLiveChangeInfo);
            }

            @Override
            public void onFiled(Object o) {

            }
        });
    }
    /**
     * Non-null info shows the bar and animates its width. Unless the screen just came back from
     * onPause, the entrance banner and the seat carousel also play. isPause is reset at the end,
     * so only the first update after a pause skips them.
     */
    private void setSeatHeadInfo(MemberInLiveChangeInfo memberInLiveChangeInfo) {
        this.memberInLiveChangeInfo = memberInLiveChangeInfo;
        if (memberInLiveChangeInfo != null) {
            llSeat.setVisibility(View.VISIBLE);
            showSeatBarAnim(memberInLiveChangeInfo.getStatus() == 1,
                    memberInLiveChangeInfo.getRankIndex(), memberInLiveChangeInfo.getConsumeLevelInfo() != null ? memberInLiveChangeInfo.getConsumeLevelInfo().getImg() : "");
            if (!isPause) {
                if (memberInLiveChangeInfo.isShowInRank())
                    showNewEnterAnim();
                if (memberInLiveChangeInfo.getStatus() == 1 && memberInLiveChangeInfo.getRankIndex() > 0 && memberInLiveChangeInfo.isShowInRank()) {
                    tvSitDown.setText(memberInLiveChangeInfo.getNickname() + " 已入席");
                    showSitDownCarousel(1);
                }
            }
        } else {
            if (ladySeatDialog != null) {
                ladySeatDialog.dismiss();
            }
            llSeat.setVisibility(View.GONE);
        }
        isPause = false;
    }

    /**
     * Replaces any open QMD dialog. doLQ switches to the public panel and asks for intimacy, doBuy
     * opens the cart at the top with showItemId -1, and doYY books the next live and tells the
     * socket.
     */
    private void showQMDDialog(final LiveInitInfo liveInitInfo) {
        if (qmdDialog!=null){
            qmdDialog.dismiss();
        }
        qmdDialog = new QMDDialog(context, enterType, liveInitInfo);
        qmdDialog.show();
        qmdDialog.setClicklistener(new QMDDialog.ClickListenerInterface() {
            @Override
            public void doLQ() {
                enterType = 2;
                llLqQmd.setVisibility(View.GONE);
                llPublicQmd.setVisibility(View.VISIBLE);
                SendMsg("get_intimacy", "");
            }

            @Override
            public void doShare() {
                qmdDialog.dismiss();
                shareLive("");
            }

            @Override
            public void doComment() {
                qmdDialog.dismiss();
                showInput(null);
            }

            @Override
            public void doBuy() {
                qmdDialog.dismiss();
                showItemId = -1;
                openShopcart();
            }

            @Override
            public void doYY(String item) {
                doYYNext(item, qmdDialog, true);
            }
        });
    }

    //切换客服配置
    private void showKefuConfig(KefuImgEntranceConfigInfo kefuImgEntranceConfigInfo) {
        // Entry 1 shows the service icon scaled by 1.5. Margins are screen percentages: with a
        // screen height of 2000 px and a bottom percent of 10 the bottom margin is 200 px.
        if (kefuImgEntranceConfigInfo.getKefuImgEntrance()==1){
            ivKF.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ivKF.getLayoutParams();
            params.width= (int) (kefuImgEntranceConfigInfo.getEntranceImgWidth()*1.5);
            params.height= (int) (kefuImgEntranceConfigInfo.getEntranceImgHeight()*1.5);
            params.bottomMargin=ScreenUtils.getScreenHeight(context)*kefuImgEntranceConfigInfo.getImgBottomPercent()/100;
            params.rightMargin= Utils.getScreenWidth(this)*kefuImgEntranceConfigInfo.getImgRightPercent()/100;
            ivKF.setLayoutParams(params);
            Utils.showImgUrlNoCrop(context,kefuImgEntranceConfigInfo.getKefuEntranceImg(),ivKF);
        }else {
            ivKF.setVisibility(View.GONE);
        }
    }

    /**
     * Needs liveDepositDialog to be non-null; callers check that first.
     */
    private void closeLiveDepositDialog() {
        liveDepositDialog.manualCloseDialog();
        liveDepositDialog.dismiss();
    }

    //根据返回的商品信息判断是否有客服功能
    private void isShowServer(String is_all_shop_show,int group) {
        // Service shows only for "1", and then by group: 0 for everyone, 1 for new users, 2 for
        // old users. For example "1" with group 1 and is_old 1 gives false. The result goes to an
        // open shop dialog.
        if ("1".equals(is_all_shop_show)){
            if (is_old==1 && group==2){//老用户
                isShowServer =  true;
            }else if (is_old==0 && group==1){//新用户
                isShowServer =  true;
            }else if (group==0){//任何人
                isShowServer =  true;
            }else{
                isShowServer =  false;
            }
        }else {
            isShowServer =  false;
        }
        if (liveShopDialog!=null)
            liveShopDialog.setIsShowServer(isShowServer,isHideCoupon == 1?false:isShowCoupon);
    }

    /**
     * Bond state 0 hides the entry and the dialog, 1 shows the countdown dialog, and 2 shows the
     * entry. State 1 acts at most once per ten seconds: a second push four seconds later is
     * ignored.
     */
    private void showDepositState(final LiveDepositInfo.BondInfoBean bondInfo) {
        Utils.showImgUrlNoCrop(context,bondInfo.getBond_levitation_img(), ivDeposit);
        ivDeposit.setScaleType(ImageView.ScaleType.FIT_XY);
        if (bondInfo.getBondState()==0){//0不可见
            if (liveDepositDialog!=null){
                closeLiveDepositDialog();
            }
            setDepositAnim(false);
            Log.i("wrr","保证金入口不可见");
        }else if (bondInfo.getBondState()==1){//1弹出倒计弹窗且不可见
            if (System.currentTimeMillis()-showDepositDialogTime>10000){
                showDepositDialogTime = System.currentTimeMillis();
                setDepositAnim(false);
                if (liveDepositDialog!=null){
                    if (!liveDepositDialog.isShowing()){
                        liveDepositDialog.show();
                    }
                    liveDepositDialog.updataMsg(bondInfo.getSecond());
                }else {
                    liveDepositDialog = new LiveDepositDialog(context, bondInfo.getBond_pop_img(), bondInfo.getSecond());
                    liveDepositDialog.show();
                    liveDepositDialog.setClicklistener(new LiveDepositDialog.ClickListenerInterface() {
                        @Override
                        public void doClicked() {
                            needJumpToDepositPage();
                        }

                        @Override
                        public void closeDialog() {
                            Log.i("wrr", "保证金入口可见");
                            setDepositAnim(true);
                        }
                    });
                }
            }
        }else if (bondInfo.getBondState()==2){//2一直显示
            setDepositAnim(true);
            if (liveDepositDialog!=null){
                closeLiveDepositDialog();
            }
        }
    }

    //提示后退出直播间
    private void isGoOut(int code, final String msg) {
        // Code 0 with a message leaves the room: the toast shows, buttons stop working, and after
        // one second every activity but the main one is removed, jump_live_list is broadcast and
        // the screen finishes. An empty message does nothing.
        if (code==0){
            if (TextUtils.isEmpty(msg))
                return;
            Utils.showLongToast(msg);
            isCanSeeLive = false;
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    BJHApplication.getContext().getActivityManage().removeExceptMain();
                    Intent intent_live_list = new Intent("jump_live_list");
                    sendBroadcast(intent_live_list);
                    finish();
                }
            },1000);
        }
    }
    /**
     * 是否显示抽奖入口
     * @param liveInitInfo
     */
    private void lotteryIsShow(LiveInitInfo liveInitInfo){
        // Ignored unless is_app_show is 1. The lottery is fetched with its dialog when the push
        // closes it or when its dialog is already open, and without a dialog when the entry should
        // show.
        if (liveInitInfo.getIs_app_show() != 1) {
            return;
        } else {
            cjId = liveInitInfo.getLive_award_id();
            //关闭抽奖
            if (liveInitInfo.getIs_close()==1)
                getLottety(true);
            else {
                if (liveLotteryDialog != null && liveLotteryDialog.isShowing()){
                    getLottety(true);
                }
            }
            //动画开启更新抽奖信息
            if (liveInitInfo.getIs_show_draw()==1){
                getLottety(false);
                rlLottety.setVisibility(View.VISIBLE);
                judgeRainAndLottetyDistance();
            }else {
                rlLottety.setVisibility(View.GONE);
            }
        }
    }
    /**
     * Sets VIP or normal colors and drawables on the notice panel; showOrHideNoction calls it
     * before each new announcement.
     */
    private void initLiveNoction() {
        if (isVipLive) {
            llNewNoction.setBackgroundResource(R.drawable.bac_noction_vip_in_live);
            tvNewNoctionTitle.setTextColor(Color.parseColor("#482A00"));
            tvNewNoctionDesc.setTextColor(Color.parseColor("#482A00"));
            tvNewNoctionShow.setTextColor(Color.parseColor("#482A00"));
            rlNewNoctionShow.setBackgroundResource(R.drawable.bac_noction_vip_in_live_title_unshow);
            ivNoctionShow.setImageResource(R.drawable.ic_noction_vip_unshow_in_live);
        } else {
            llNewNoction.setBackgroundResource(R.drawable.bac_noction_normal_in_live);
            tvNewNoctionTitle.setTextColor(Color.parseColor("#ffffff"));
            tvNewNoctionDesc.setTextColor(Color.parseColor("#ffffff"));
            tvNewNoctionShow.setTextColor(Color.parseColor("#ffffff"));
            rlNewNoctionShow.setBackgroundResource(R.drawable.bac_noction_normal_in_live_title_unshow);
            ivNoctionShow.setImageResource(R.drawable.ic_noction_unshow_in_live);
        }
    }
    /**
     * Fetches the lottery for cjId. On success the countdown restarts from down_time and the float
     * picture loads; isOpen also opens or updates the dialog. When the lottery is not for the app
     * the entry is hidden.
     */
    private void getLottety(final boolean isOpen) {
        VollayRequest.getLottetyMsg(session, cjId + "", new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object o) {
                lotteryInfo = (LotteryInfo) o;
                if (lotteryInfo.getInfo().getIs_app_show() == 1) {
                    countDownLottory(lotteryInfo.getInfo().getDown_time());
                    Utils.showImgUrlNoCrop(context,lotteryInfo.getConfig().getFloat_img(),ivFloat);
                    if (isOpen) {
                        showLotteryDialog(false);
                    }
                    judgeRainAndLottetyDistance();
                } else {
                    rlLottety.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFiled(Object o) {

            }
        });
    }

    /**
     * 小喇叭家加载
     *
     * @param horn
     */
    private void updataUserTrumpetMsg(LiveHornBean horn) {
        // With a horn, a countdown above 1 second shows the clock and 1 or less shows the value
        // text. Without a horn the label asks to buy one. With the horn closed the entry and the
        // finger are hidden.
        if (horn.getIsOpen() == 1) {//开启小喇叭
            if (horn.getUserHornInfo() != null) {//有小喇叭
                isHaveTrumpet = true;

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
                isHaveTrumpet = false;
                tvTrumpetNum.setText("黄金喇叭");
            }

        } else {//不显示喇叭 
            tvTrumpetNum.setVisibility(View.GONE);
            ivHand.setVisibility(View.GONE);
        }
    }

    /**
     * Setup order: views, player listeners, then the HTTP fetches. initView must run first because
     * the others use the player and views it creates; one try covers all, so a failure skips the
     * steps after it.
     */
    @SuppressLint("NewApi")
    @Override
    public void doFlow() {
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
        // Gift list for LiveGiftDialog; it stays null until this succeeds.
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

        // The countdown is in seconds. onTick shows HH:MM:SS and drops whole days: 3,725,000 ms
        // shows 01:02:05, and 90,000,000 ms (25 h) shows 01:00:00.
        if (timerTrumpet != null) {
            timerTrumpet.cancel();
            timerTrumpet = null;
        }
        timerTrumpet = new CountDownTimer(countdown * 1000, 1000) {
            @Override
            @SuppressLint("NewApi")
            public void onTick(long millisUntilFinished) {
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
        // Restarts the lottery clock. lottetyTime keeps the whole seconds left so
        // judgeRainAndLottetyDistance can compare it with the rain time.
        if (timerLottery != null) {
            timerLottery.cancel();
            timerLottery = null;
        }

        timerLottery = new CountDownTimer(countdown * 1000, 1000) {
            @Override
            @SuppressLint("NewApi")
            public void onTick(long millisUntilFinished) {
                tvLotteryTime.setText(formatTiem(millisUntilFinished));
                lottetyTime = (int) (millisUntilFinished / 1000);
            }

            @Override
            public void onFinish() {
                rlLottety.setVisibility(View.GONE);
                judgeRainAndLottetyDistance();
                // At the end the dialog opens by itself only when a dialog was made before and is
                // not showing.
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
        // Shows total minutes and seconds only, so hours fold into the minutes: 125,000 ms gives
        // 02:05 and 3,725,000 ms gives 62:05.
        long day = l / (24 * 60 * 60 * 1000);//单位天
        long hour = (l - day * (24 * 60 * 60 * 1000)) / (60 * 60 * 1000);//单位时
        long minute = (l - day * (24 * 60 * 60 * 1000) - hour * (60 * 60 * 1000)) / (60 * 1000);//单位分
        long second = ((l - day * (24 * 60 * 60 * 1000) - hour * (60 * 60 * 1000)) - minute * (60 * 1000)) / 1000;
        long totalMinute = l / (60 * 1000);//总分钟数
        //只显示分和秒
        return (totalMinute < 10 ? "0" + totalMinute : totalMinute) + ":" + (second < 10 ? "0" + second : second);

    }

    /**
     * 回复显示倒计时
     */
    private void countDownReply() {
        // Restarts the ten-second hide timer for tvReply; it has no tick work.
        if (timerReply != null) {
            timerReply.cancel();
            timerReply = null;
        }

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

    /**
     * Each resume hides the scrolling notice, takes the wake lock, connects unless a goods detail
     * kept the socket open, and then either plays or checks a payment.
     */
    @Override
    protected void onResume() {
        super.onResume();
        try {
            isOnPause = false;
            // Calls LiveUtils.remove 100 ms after resume.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    LiveUtils.remove(context);
                }
            }, 100);

            enterTime = System.currentTimeMillis();
            isBindPhone();//判断是否绑定手机，没绑定弹出绑定手机框
            llNoction.setVisibility(View.GONE);
            tvNoction.setVisibility(View.GONE);
            tvNoction.setText("");    //滚动框的文字恢复初始状态
            if (mWakeLockTag != null) mWakeLockTag.acquire();
            if (!iSSeeGoodsDetail) //查看商品详情 不进去建立连接
                connectSocket();//连接socket 接收服务器推送消息
            // After a payment the player was left running in onPause, so here the payment is
            // checked one second later instead of restarting playback.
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
            // Reloads recommended book ids on every resume so the shop dialog reflects books made
            // elsewhere.
            getRecommendGoodsBookIds();
        } catch (Exception e) {
            Log.i("wrr", e.toString());
        }

    }


    /**
     * 建立和服务器的websocket连接
     */
    private void connectSocket() {
        // Builds a new client on every call. Each frame must be JSON with an int code and a string
        // data; other frames are logged and dropped.
        URI uri = URI.create(HttpUtil.SOCKET_URL);
        client = new MyWebSocketClient(uri) {
            @Override
            public void onMessage(String message) {
                Log.e("wrr", message);
                JSONObject jsonObj = null;
                try {
                    jsonObj = new JSONObject(message);
                    Message msg = new Message();
                    msg.what = jsonObj.getInt("code");
                    msg.obj = jsonObj.getString("data");
                    handler.sendMessage(msg);//交给handler处理推送消息
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Reconnects five seconds after each error, up to 100 errors in a row; a successful
            // open resets the count.
            @Override
            public void onError(Exception ex) {
                isOpenSocket = false;
                restTimes++;
                if (restTimes <= 100) {//最多重连100次
                    if (handler == null) return;
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (client != null && !client.isOpen())
                                client.reconnect();
                        }
                    }, 5000L);
                }
                super.onError(ex);
            }

            // On open the server gets init_info, then login, in that order.
            @Override
            public void onOpen(ServerHandshake arg0) {
                super.onOpen(arg0);
                isOpenSocket = true;
                restTimes = 0;
                SendMsg("init_info", "");
                SendMsg("login", "来了");
            }
        };

        try {
            // Starts the handshake on the client's own thread; the heartbeat timer below is
            // started right away.
            client.connect();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (timer != null) timer.cancel();
        timer = new Timer();
        // Heartbeat first fires after 1 s and then every 25 s on the Timer thread, not the UI
        // thread. Each call to connectSocket replaces the Timer in this field.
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
        // Reports the stay in whole seconds: a stay of 95,400 ms gives 95.
        isOnPause = true;
        isFristIn = false;
        isPause = true;
        Map<String, String> param = new HashMap<>();
        param.put("PAGE_ID", "LiveDetail");
        param.put("PAGE_PARAM", session);
        param.put("F_PAGE_ID", Utils.getCurrHomeFragmentName(BJHApplication.sp.getString(BJHApplication.PRE_ACTIVITY_NAME, BJHApplication.PRE_ACTIVITY_NAME)));
        long endtime = System.currentTimeMillis();
        param.put("STAY_TIME", "" + ((endtime - enterTime) / 1000));

        VollayRequest.collectMsg(Utils.parseCollectMsgParame(context, "TE_PAGE_SHOW", "直播详情页", param));
        super.onPause();
        if (mWakeLockTag != null) mWakeLockTag.release();
        // A goods detail or deposit page keeps the socket open, and a payment keeps the player
        // running.
        if (!iSSeeGoodsDetail) //查看商品详情不断开链接
            closeConnect();
        if (!isPayBack && aliyunVodPlayer != null)//支付返回不停止视频
            aliyunVodPlayer.stop();
        // goWhere -1 asks showLiveWindow for the floating window when leaving the screen.
        showLiveWindow(this, steamUrl, -1);
    }


    /**
     * 上报支付方式
     *
     * @param type   支付类型
     * @param result 支付结果
     */
    private void reportPayStatus(String type, String result) {
        // type names the pay path ("0", "1" or "3" in this class) and result is "1" for success or
        // "0" for failure; the order number is taken from BJHApplication.ORDER_SN.
        Map<String, String> param = new HashMap<>();
        param.put("PAGE_ID", "LiveDetail");
        param.put("LIVE_ID", session);
        param.put("ORDER_SN", BJHApplication.ORDER_SN);
        param.put("PAY_TYPE", type);
        param.put("PAY_STATUS", result);

        VollayRequest.collectMsg(Utils.parseCollectMsgParame(context, "TE_ORDPAY_RES", "直播详情页", param));
    }

    /**
     * Registers EventBus and the pay receiver, finds all views, reads the intent extras, builds
     * the player and the chat list. Nothing here waits on the network.
     */
    private void initView() {
        BaseApplication.CAN_REQUEST = true;
        EventBus.getDefault().register(this);
        payResultReceiver = new payResultReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("pay_failed");
        filter.addAction("pay_SUCCESS");
        registerReceiver(payResultReceiver, filter);

        editor = BJHApplication.sp.edit();
        SensitiveWordsUtils.init(context);
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;
        int heigh = size.y;
        // the longer screen side is always stored as the height
        if (width > heigh) {
            winHeight = size.x;
            winWidth = size.y;
        } else {
            winHeight = size.y;
            winWidth = size.x;
        }


        llNewEnter = findViewById(R.id.ll_new_enter);
        levelViewEnter = findViewById(R.id.levelview_enter);
        tvEnterSeatName = findViewById(R.id.tv_enter_seat_name);
        rlHead = findViewById(R.id.rl_head);
        tvLookNum = rlHead.findViewById(R.id.tv_look_num);
        rlHeadInfo = rlHead.findViewById(R.id.rl_head_info);
        llSeat = rlHead.findViewById(R.id.ll_seat);
        ivLevelIcon = rlHead.findViewById(R.id.iv_level_icon);
        llNormalSeat = rlHead.findViewById(R.id.ll_normal_seat);
        tvSitDown = rlHead.findViewById(R.id.tv_sit_down);
        tvRandName = rlHead.findViewById(R.id.tv_rand_name);
        // This id comes from cn.tallatra.bjhpm.R, not com.velmetix.bjh.R. The lookup only works if that
        // id is the one used in the inflated layout. The same holds for tv_curr_price, tv_share,
        // tv_chat and tv_content below.
        ivClose = rlHead.findViewById(cn.tallatra.bjhpm.R.id.iv_close);
        ivFloatWindow = rlHead.findViewById(R.id.iv_float_window);
        ivFloatWindow.setVisibility(View.VISIBLE);
        tvStatus = rlHead.findViewById(R.id.tv_status);
        llNoction = findViewById(R.id.ll_noction);
        ivNoctionClose = findViewById(R.id.iv_noction_close);
        tvNoction = findViewById(R.id.tv_noction);
        tvNoction.setTextColor(getResources().getColor(R.color.white));
        llChatAree = LayoutInflater.from(context).inflate(R.layout.layout_chat, null);
        llChatArea = findViewById(R.id.ll_chat_area);
        llChatArea.addView(llChatAree);
        rlPMYY = llChatAree.findViewById(R.id.rl_pm_yy);
        ivCloseYY = llChatAree.findViewById(R.id.iv_close_yy);
        ivPMIcon = llChatAree.findViewById(R.id.iv_yy_icon);
        tvPMTitle = llChatAree.findViewById(R.id.tv_pm_title);
        tvPMDesc = llChatAree.findViewById(R.id.tv_pm_desc);
        tvPMYY = llChatAree.findViewById(R.id.tv_pm_yy);
        rvChat = llChatAree.findViewById(R.id.rv_chat);
        tvEnterText = llChatAree.findViewById(R.id.tv_enter_text);
        rlCurrGood = llChatAree.findViewById(R.id.rl_curr_good);
        llLevelPopup = llChatAree.findViewById(R.id.ll_level_popup);
        llFirstBuyPopup = llChatAree.findViewById(R.id.ll_first_buy_popup);
        tvFirstBuyNamePopup = llChatAree.findViewById(R.id.tv_first_buy_level_name_popup);
        ivCurrPic = llChatAree.findViewById(R.id.iv_curr_pic);
        ivKF = findViewById(R.id.iv_kf);
        tvCurrName = llChatAree.findViewById(R.id.tv_curr_name);
        tvRandPopup = llChatAree.findViewById(R.id.tv_rand_popup);
        rlFlagPopup = llChatAree.findViewById(R.id.rl_flag_popup);
        ivFlagPopup = llChatAree.findViewById(R.id.iv_flag_popup);
        tvFlagPopup = llChatAree.findViewById(R.id.tv_flag_popup);
        ivClosePopup = llChatAree.findViewById(R.id.iv_close_popup);
        llpb = llChatAree.findViewById(R.id.ll_pb);
        llXS = llChatAree.findViewById(R.id.ll_xs);
        tvDesc = llChatAree.findViewById(R.id.tv_desc);
        tvXKZX = llChatAree.findViewById(R.id.tv_xkzx);
        tvMyPriceNameGoods = llChatAree.findViewById(R.id.tv_my_price_name_goods);
        tvMYZXDescGoods = llChatAree.findViewById(R.id.tv_myzx_desc_goods);
        tvLevelDesc = llChatAree.findViewById(R.id.tv_level_desc);
        pb = llChatAree.findViewById(R.id.pb);
        tvProgress = llChatAree.findViewById(R.id.tv_progress);
        tvQGStatus = llChatAree.findViewById(R.id.tv_qg_status);
        tvCenterStatus = llChatAree.findViewById(R.id.tv_center_status);
        tvXS = llChatAree.findViewById(R.id.tv_xs);
        tvSYB = llChatAree.findViewById(R.id.tv_syb);
        tvCurrPrice = llChatAree.findViewById(cn.tallatra.bjhpm.R.id.tv_curr_price);
        ivSpeaking = llChatAree.findViewById(R.id.iv_speaking);
        rlSpeaking = llChatAree.findViewById(R.id.rl_speaking);
        ivDeposit = findViewById(R.id.iv_deposit);
        llEnter = findViewById(R.id.ll_enter);

        ivBuying = llEnter.findViewById(R.id.iv_buying);
        levelView1Enter = llEnter.findViewById(R.id.levelView1Enter);
        levelView2Enter = llEnter.findViewById(R.id.levelView2Enter);

        tvEnterName = llEnter.findViewById(R.id.tv_enter_name);


        rlBottomLive = findViewById(R.id.rl_bottom_live);
        rlBottom = LayoutInflater.from(context).inflate(R.layout.layout_live_bottpm, null);
        shareHappyNoctionView = findViewById(R.id.shareHappyView);
        Utils.doParentRound(shareHappyNoctionView, Utils.dp2px(5));
        rlBottomLive.addView(rlBottom);
        tvLikeNum = rlBottom.findViewById(R.id.tv_like_num);
        tvDZ = rlBottom.findViewById(R.id.tv_dz);
        rlShop = rlBottom.findViewById(R.id.rl_shop);
        rlMedal = rlBottom.findViewById(R.id.rl_medal);
        tvDD = rlBottom.findViewById(R.id.tv_dd);
        tvGift = rlBottom.findViewById(R.id.tv_gift);
        tvMedal = rlBottom.findViewById(R.id.tv_medal);
        tvShare = rlBottom.findViewById(cn.tallatra.bjhpm.R.id.tv_share);
        tvSaleNum = rlBottom.findViewById(R.id.tv_sale_num);
        tvChat = rlBottom.findViewById(cn.tallatra.bjhpm.R.id.tv_chat);
        llNewNoction = findViewById(R.id.ll_new_noction);
        ivReport = findViewById(R.id.iv_report);
        tvNewNoctionTitle = findViewById(R.id.rv_new_noction_title);
        tvNewNoctionDesc = findViewById(R.id.tv_new_noction_desc);
        tvNewNoctionDescHide = findViewById(R.id.tv_new_noction_desc_hide);
        rlNewNoctionShow = findViewById(R.id.rl_noction_show);
        tvNewNoctionShow = findViewById(R.id.tv_noction_show);
        ivNoctionShow = findViewById(R.id.iv_noction_show);
        llPublicQmd = findViewById(R.id.ll_public_qmd);
        llHeadLevel = llPublicQmd.findViewById(R.id.ll_head_level);
        ivHeadLevel = llPublicQmd.findViewById(R.id.iv_head_level);
        tvHeadLevelName = llPublicQmd.findViewById(R.id.tv_head_level_name);
        tvHeadQmdNum = llPublicQmd.findViewById(R.id.tv_head_qmd_num);
        llBanner = findViewById(R.id.ll_banner);
        llLqQmd = findViewById(R.id.ll_lq_qmd);
        tvLqNum = findViewById(R.id.tv_lq_num);
        tvAddQMD = findViewById(R.id.tv_add);
        LPAnimationManager.init(this);
        mGiftContainer = findViewById(R.id.ll_gift_container);
        rlTrumpet = findViewById(R.id.rl_trumpet);
        ivHand = findViewById(R.id.iv_hand);
        ivShop = rlBottom.findViewById(R.id.iv_shop);
        rlLottety = findViewById(R.id.rl_cj);
        tvTrumpetNum = findViewById(R.id.tv_trumpet_num);
        tvLotteryTime = findViewById(R.id.tv_cj_time);
        mDanmuView = findViewById(R.id.danmu);
        tvReply = findViewById(R.id.tv_reply);
        ivFloat = findViewById(R.id.iv_float);
        rlClearWindow = findViewById(R.id.rl_clear_window);

        ivKF.setOnClickListener(this::onViewClicked);
        rlClearWindow.setOnTouchListener(new clearTouchListtener());
        LPAnimationManager.addGiftContainer(mGiftContainer);
        ivShop.setAnimation("shop.json");
        ivShop.setRepeatCount(LottieDrawable.INFINITE);
        ivShop.playAnimation();
        rlQXD = findViewById(R.id.rl_qxd);
        tvQXD = findViewById(R.id.tv_qxd);
        rlRedPacketRain = findViewById(R.id.rl_red_packet_rain);
        tvRedPacketRainTime = findViewById(R.id.tv_red_packet_time);
        ivRedPacketRain = findViewById(R.id.iv_red_packet_icon);


        ivClose.setOnClickListener(this::onViewClicked);
        rlRedPacketRain.setOnClickListener(this::onViewClicked);
        ivClosePopup.setOnClickListener(this::onViewClicked);
        ivDeposit.setOnClickListener(this::onViewClicked);
        ivFloatWindow.setOnClickListener(this::onViewClicked);
        llLqQmd.setOnClickListener(this::onViewClicked);

        ivNoctionClose.setOnClickListener(this::onViewClicked);
        tvDZ.setOnClickListener(this::onViewClicked);
        tvShare.setOnClickListener(this::onViewClicked);
        tvDD.setOnClickListener(this::onViewClicked);
        tvGift.setOnClickListener(this::onViewClicked);
        tvMedal.setOnClickListener(this::onViewClicked);
        rlShop.setOnClickListener(this::onViewClicked);
        tvChat.setOnClickListener(this::onViewClicked);
        llPublicQmd.setOnClickListener(this::onViewClicked);
        rlCurrGood.setOnClickListener(this::onViewClicked);

        rlQXD.setOnClickListener(this::onViewClicked);
        rlTrumpet.setOnClickListener(this::onViewClicked);
        rlLottety.setOnClickListener(this::onViewClicked);
        llSeat.setOnClickListener(this::onViewClicked);
        ivCloseYY.setOnClickListener(this::onViewClicked);
        tvPMYY.setOnClickListener(this::onViewClicked);
        rlHeadInfo.setOnClickListener(this::onViewClicked);
        rlPMYY.setOnClickListener(this::onViewClicked);
        rlNewNoctionShow.setOnClickListener(this::onViewClicked);
        ivReport.setOnClickListener(this::onViewClicked);


        if (Build.VERSION.SDK_INT >= 19) {
            tvStatus.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams layoutParams = tvStatus.getLayoutParams();
            layoutParams.height = Utils.getStatusBarHeight(context);
            tvStatus.setLayoutParams(layoutParams);
            RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) rlQXD.getLayoutParams();
            layoutParams1.topMargin = Utils.getStatusBarHeight(context) + Utils.dp2px(63);
            rlQXD.setLayoutParams(layoutParams1);
        }

        // Index 0 is an empty placeholder row; updataChatMsg trims from index 1 and case 24 puts
        // one back after clearing.
        list.add(new LiveChatInfo());

        // bean_id gives the session that every request and socket message carries.
        session = getIntent().getStringExtra("bean_id");
        yzNum = getIntent().getStringExtra("yz_num");
        bbNum = getIntent().getStringExtra("bb_num");
        userId = getIntent().getStringExtra("user_id");
        moblie = getIntent().getStringExtra("phone");
        steamUrl = getIntent().getStringExtra("path_url");
        nickname = getIntent().getStringExtra("name");
        is_old = getIntent().getIntExtra("is_old", 0);



        final PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        if (powerManager != null) {
            mWakeLockTag = powerManager.newWakeLock(PowerManager.FULL_WAKE_LOCK
                    , "bjh:WakeLock");
        }

        // The player is created before any source is set; getQXDData or changeQXD gives it a
        // source later.
        aliyunVodPlayer = AliPlayerFactory.createAliPlayer(getApplicationContext());

        aliyunVodPlayer.setScaleMode(IPlayer.ScaleMode.SCALE_ASPECT_FILL);
        aliyunVodPlayer.setConfig(CommonUtils.setLiveConfig(aliyunVodPlayer, 3000));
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
        tcHeartLayout = findViewById(R.id.heart_layout);
        LiveHeartUtils.init(tcHeartLayout);

        // Binds one chat row: gift rows show the gift picture, type 3 rows show a share button,
        // and the text color comes from the row's rank color.
        adapter = new MyBaseAdapter<LiveChatInfo>(context, list, R.layout.list_item_chat) {
            @Override
            public void convert(MyViewHolder holder, LiveChatInfo data, final int position) {

                String nickname = "";
                // Gift rows cut nicknames longer than 3 characters to their first 2 plus "...".
                // For example "abcd" becomes "ab...", while "abc" is kept whole. In this branch
                // and the "3" branch a null nickname shows as empty.
                if (!TextUtils.isEmpty(data.getGift_img())) {
                    holder.getView(cn.tallatra.bjhpm.R.id.tv_share).setVisibility(View.GONE);
                    holder.getView(R.id.iv_gift).setVisibility(View.VISIBLE);
                    holder.setImageURINoCrop(R.id.iv_gift, data.getGift_img());
                    nickname = data.getNickname() == null ? "" : data.getNickname().length() > 3 ? data.getNickname().substring(0, 2) + "..." : data.getNickname();
                    nickname = nickname + " ";

                } else if ("3".equals(data.getText_type())) {
                    holder.getView(R.id.iv_gift).setVisibility(View.GONE);
                    holder.getView(cn.tallatra.bjhpm.R.id.tv_share).setVisibility(View.VISIBLE);
                    nickname = data.getNickname() == null ? "" : data.getNickname().length() > 5 ? data.getNickname().substring(0, 4) + "..." : data.getNickname();
                    nickname = nickname + "";
                } else if ("5".equals(data.getText_type())) {
                    holder.getView(R.id.iv_gift).setVisibility(View.GONE);
                    holder.getView(cn.tallatra.bjhpm.R.id.tv_share).setVisibility(View.GONE);

                    if (!TextUtils.isEmpty(data.getNickname())) {
                        nickname = data.getNickname() + "  ";
                    }
                } else {
                    holder.getView(R.id.iv_gift).setVisibility(View.GONE);
                    holder.getView(cn.tallatra.bjhpm.R.id.tv_share).setVisibility(View.GONE);

                    if (!TextUtils.isEmpty(data.getNickname())) {
                        nickname = data.getNickname() + "：";
                    }
                }

                String finalNickname = nickname;
                // A tap on a row's share button opens the share dialog and logs item 6.
                holder.getView(cn.tallatra.bjhpm.R.id.tv_share).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        shareLive("");


                        Map<String, String> parame = new HashMap<String, String>();
                        parame.put("PAGE_ID", "LiveDetail");
                        parame.put("LIVE_ID", session);
                        parame.put("ITEM_NAME", "我也分享");
                        parame.put("ITEM_ID", "6");
                        VollayRequest.collectMsg(Utils.parseCollectMsgParame(LiveActivity.this.context, "TE_LIVEITEM_CLICK", "直播间", parame));
                    }
                });

                String content = "";
                if (!TextUtils.isEmpty(data.getContent())) {
                    content = data.getContent();
                }
                holder.setText(cn.tallatra.bjhpm.R.id.tv_content, finalNickname + content);
                ((TextView) holder.getView(cn.tallatra.bjhpm.R.id.tv_content)).setTextColor(Color.parseColor(ColorUtils.checkRGB(data.getRankRecordRgb())));

                LiveTagTextView textView = holder.getView(cn.tallatra.bjhpm.R.id.tv_content);
                // the intimacy medal is only shown when the user's intimacy flag is set
                textView.setContentAndTag(finalNickname + content,
                        data.getUserIntimacyFlag() == 1 ? data.getIntimacyMedalLevel() : null,
                        data.getConsumeMedalLevel());

                LiveLevelView level1 = holder.getView(R.id.levelView1);
                LiveLevelView level2 = holder.getView(R.id.levelView2);
                ImageView ivDragon = holder.getView(cn.tallatra.bjhpm.R.id.iv_dragon);
                // Rows without a nickname, and share rows, get no background and no badges.
                if (TextUtils.isEmpty(data.getNickname()) || "3".equals(data.getText_type())) {
                    holder.getView(R.id.ll_bac).setBackground(null);
                    level1.setVisibility(View.GONE);
                    level2.setVisibility(View.GONE);
                } else {
                    holder.getView(R.id.ll_bac).setBackgroundResource(R.drawable.border_tranwhite10_cirf);
                    if (data.getIntimacyMedalLevel() != null && !TextUtils.isEmpty(data.getIntimacyMedalLevel().getImg()) && data.getUserIntimacyFlag() == 1) {
                        level1.setVisibility(View.VISIBLE);
                        level1.setQMDLevelData(data.getIntimacyMedalLevel());
                    } else {
                        level1.setVisibility(View.GONE);
                    }

                    ivDragon.setVisibility(View.GONE);
                    if (data.getConsumeMedalLevel() != null && !TextUtils.isEmpty(data.getConsumeMedalLevel().getImg())) {
                        level2.setVisibility(View.VISIBLE);
                        level2.setMemberLevelData(data.getConsumeMedalLevel());

                        // A consume medal with icon7 equal to 7 also shows the dragon image.
                        if (data.getConsumeMedalLevel().getIcon7() == 7) {
                            ivDragon.setVisibility(View.VISIBLE);
                            String dragon = "https://assets.example/user/long7.gif";
                            Utils.showImgUrlNoCrop(LiveActivity.this.context, dragon, ivDragon);
                        } else {
                            ivDragon.setVisibility(View.GONE);
                        }

                    } else {
                        level2.setVisibility(View.GONE);
                    }


                }


            }
        };
        rvChat.setAdapter(adapter);

        // Stacked from the end so short chats sit at the bottom.
        final WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(this, RecyclerView.VERTICAL, false);
        layoutManager.setStackFromEnd(true);
        layoutManager.scrollToPositionWithOffset(adapter.getItemCount() - 1, Integer.MIN_VALUE);

        adapter.setOnItemClickListener(new MyBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Tapping a row while the screen is cleared brings the controls back.
                if (rlClearWindow.getAlpha() <= 0) {
                    clearWindow();
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
        rvChat.setLayoutManager(layoutManager);

        rvChat.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    isSrcolling = true;
                } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    isSrcolling = false;
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

            }
        });

        // Swallows touches while case 24 is still adding history rows.
        rvChat.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (mIsRefreshing) {
                    return true;
                }
                return false;
            }
        });

        // Share-happy callbacks: the quick-message button loads quick texts into the input, and
        // allAnimEnd lets scrolling notices show again.
        shareHappyNoctionView.setClicklistener(new ShareHappyNoctionView.ClickListenerInterface() {
            @Override
            public void doSendQuickMsg() {
                getQuickContents();

                collectMsgFunction("17", "祝贺");
            }

            @Override
            public void allAnimEnd() {
                shareHappyNoctionShow = false;
            }
        });

        doTopGradualEffect();

    }


    /**
     * Fetches quick texts and opens the input with them; failures open nothing.
     */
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
     * Starts one tick chain, removing the earlier runnable first so repeated case 1 messages do
     * not add ticks. Until the first 80008 is handled the runnable reposts without delay, so the
     * first two ticks arrive back to back and the rest one second apart.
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


    /**
     * Hiding clears any animation; showing pops the entry from scale 0 to 1.1 and back to 1 over
     * one second and then adds the shake.
     */
    private void setDepositAnim(boolean isShow) {
        if (!isShow) {
            ivDeposit.clearAnimation();
            ivDeposit.setVisibility(View.GONE);
            Log.i("wrr", "保证金不可见");
        } else {
            Log.i("wrr", "保证金可见");
            ivDeposit.setVisibility(View.VISIBLE);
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


    /**
     * Rocks the entry up to 10 degrees three times within two seconds, starting after three
     * seconds and repeating without end.
     */
    private void shakeAnim() {
        RotateAnimation mAnim = new RotateAnimation(0, 10, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        Interpolator interpolator = new CycleInterpolator(3);
        mAnim.setInterpolator(interpolator);
        mAnim.setDuration(2000);
        mAnim.setStartOffset(3000);
        mAnim.setRepeatCount(Animation.INFINITE);
        ivDeposit.setAnimation(mAnim);
    }


    /**
     * Sends buying first, then opens the shop. A reused dialog scrolls to showItemId, which is -1
     * from the cart button and a goods id after a goods popup.
     */
    private void openShopcart() {
        try {
            Log.i("wrrtime1", "time:" + System.currentTimeMillis());

            SendMsg("buying", "");
            if (liveShopDialog != null) {
                if (!liveShopDialog.isShowing()) {
                    liveShopDialog.show();
                    liveShopDialog.scrollCurrPosition(showItemId);
                    //此处处理是只要屏蔽了就认为不需要显示优惠券
                    liveShopDialog.setIsShowServer(isShowServer, isHideCoupon != 1 ? isShowCoupon : false);
                }
            } else {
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
                        // Orders open only after case 1 made the room usable.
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

                    // Keeps the goods id and address rule for the steps that follow. Without a
                    // cached phone the binding check runs first; otherwise the order starts and
                    // the click is logged with the cost price for pay type 1 and the shop price
                    // otherwise.
                    @Override
                    public void doPay(String id, int isNeedAddress) {
                        goods_id = id;
                        isNeedAddr = isNeedAddress;
                        if (TextUtils.isEmpty(bindPhone)) {
                            getBindPhone(id);
                        } else {
                            buyGoods(id, bindPhone);
                            String price = "";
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

                    // Sets the detail flag so onPause keeps the socket while the review page is
                    // open.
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
            Log.i("LiveActivity", e.toString());
        }


    }


    /**
     * 这个用在从直播界面跳转到另一个页面的处理，直播详情页和另一个界面可能有cocklist点击事件
     *
     * @param goWhere 1 商品详情，2 保证金页面，3 客服
     */
    private void goOtherPageNeedShowFloat(int goWhere) {
        // Stops with a toast when there is no network. Goods detail, deposit and service pages
        // open whether or not the floating window was closed for this session.
        int types = NetUtil.getNetWorkState(context);
        if (types == -1) {
            Utils.showToast("没有网络连接哦");
            return;
        }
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


    /**
     * The flag keeps the socket open while the goods detail page is in front.
     */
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

    /**
     * Asks the server for the bound phone. A phone lets the purchase go on; without one the user
     * either binds by hand or goes through bingPhone, depending on
     * JVerificationInterface.checkVerifyEnable.
     */
    private void getBindPhone(String id) {
        VollayRequest.isBindPhone(new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object obj) {
                Log.i("wrr", obj.toString());
                bindPhone = obj.toString();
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
                // A retry goes through isBindPhone, which only refreshes bindPhone; a login error
                // opens the login screen.
                if (objects.toString().equals(Constants.NEED_AGAIN_REQUEST)) {
                    isBindPhone();
                } else if (objects.toString().equals(Constants.NEED_LOGIN)) {
                    Utils.startActivityNoSameActivity(context, LoginActivity.class);
                }
            }
        });
    }

    /**
     * 显示优惠券弹窗
     */
    private void showCouponDialog(LiveGetCouponInfo liveGetCouponInfo) {
        // Replaces the coupon dialog; claiming sends get_coupon with the coupon id and its
        // condition fields.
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

    /**
     * All taps land here. While the screen is cleared (alpha 0) every tap is ignored, and several
     * buttons also need isCanSeeLive.
     */
    public void onViewClicked(View view) {

        if (rlClearWindow.getAlpha() <= 0) {
            return;
        }

        switch (view.getId()) {
            case R.id.iv_noction_close:
                llNoction.setVisibility(View.GONE);
                break;
            case R.id.rl_noction_show:
                // Flips the notice panel and animates it; the tick then counts down only while it
                // is open.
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
            // With the floating window closed for this session the room finishes; otherwise
            // isShowFloatWindow decides between the small window and finishing.
            case cn.tallatra.bjhpm.R.id.iv_close:
                if (BJHApplication.sp.getString("close_live_float", "").equals(session)) {
                    finish();
                } else {
                    isShowFloatWindow();
                }
                break;
            case R.id.iv_close_popup:
                if (goodsShowCountDownTimer != null) {
                    goodsShowCountDownTimer.cancel();
                }
                rlCurrGood.setVisibility(View.GONE);
                break;
            // Picking a line sets currQXD and switches the stream at once.
            case R.id.rl_qxd:
                if (!DoubleUtils.isFastDoubleClick()) {
                    ChangeQXDDialog changeQXDDialog = new ChangeQXDDialog(context, currQXD, qxdInfo.getList());
                    changeQXDDialog.show();
                    changeQXDDialog.setClicklistener(new ChangeQXDDialog.ClickListenerInterface() {
                        @Override
                        public void doChange(int level) {
                            currQXD = level;
                            changeQXDDialog.dismiss();
                            changeQXD();
                        }
                    });
                }
                collectMsgFunction("14", "清晰度");
                break;
            // Books only while the button still reads 预约; later taps only remind the user it is
            // booked.
            case R.id.tv_pm_yy:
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
            // Clears the stored close flag first, so the floating window is allowed again.
            case R.id.iv_float_window:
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
            // Adds a local heart at once and sends like; the count comes back through case 4.
            case R.id.tv_dz:
                if (!isCanSeeLive) {
                    return;
                }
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
            // Hides the finger hint and tells the server with closeHornPop "2" before opening edit
            // or buy.
            case R.id.rl_trumpet:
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

    /**
     * Moves the report button to 50dp below the top while the notice panel shows and to 15dp
     * otherwise.
     */
    private void isShowReprot() {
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

    /**
     * Measures the full text through a hidden copy on its first layout. A time above 0 then opens
     * the panel and starts the countdown; the listener removes itself so it runs once per
     * announcement.
     */
    private void showOrHideNoction(LiveInitInfo.LiveAnnouncementBean liveAnnouncement) {
        if (liveAnnouncement == null) {
            llNewNoction.setVisibility(View.GONE);
        } else {
            initLiveNoction();
            llNewNoction.setVisibility(View.VISIBLE);
            tvNewNoctionDesc.setText(liveAnnouncement.getContent());
            tvNewNoctionDescHide.setText(liveAnnouncement.getContent());
            ViewTreeObserver viewTreeObserver = tvNewNoctionDescHide.getViewTreeObserver();
            viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    tvNewNoctionDescHide.requestLayout();
                    noctionTextHeight = tvNewNoctionDescHide.getHeight();
                    if (liveAnnouncement.getTime() > 0) {
                        noctionShowOrHide = true;
                        showOrHideNoctionAnim();
                        noctionShowTime = liveAnnouncement.getTime();
                    }
                    viewTreeObserver.removeOnGlobalLayoutListener(this);
                }
            });
        }
        isShowReprot();
    }
    /**
     * Does nothing until the text height is known. Opening widens the panel from 62dp to 133dp,
     * grows the title to 30dp and the text to its height, turns the arrow 180 degrees and fades in
     * over 250 ms; closing plays the same in reverse and ends with the 公告 label.
     */
    private void showOrHideNoctionAnim() {
        if(noctionTextHeight<=0)return;
        if(noctionValueAnimator!=null){
            noctionValueAnimator.cancel();
        }
        preNoctionTextHeight=noctionTextHeight;
        final boolean isSameShow=preNoctionShowOrHide == noctionShowOrHide;
        preNoctionShowOrHide=noctionShowOrHide;

        LinearLayout.LayoutParams llpTitle = (LinearLayout.LayoutParams) tvNewNoctionTitle.getLayoutParams();
        LinearLayout.LayoutParams llpDesc = (LinearLayout.LayoutParams) tvNewNoctionDesc.getLayoutParams();
        final LinearLayout.LayoutParams llp = (LinearLayout.LayoutParams) rlNewNoctionShow.getLayoutParams();
        final RelativeLayout.LayoutParams rllp = (RelativeLayout.LayoutParams) llNewNoction.getLayoutParams();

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
                    if (progress == 1) {
                        tvNewNoctionShow.setText("收起");
                        if (isVipLive) {
                            rlNewNoctionShow.setBackgroundResource(R.drawable.bac_noction_vip_in_live_title_show);
                        } else {
                            rlNewNoctionShow.setBackgroundResource(R.drawable.bac_noction_normal_in_live_title_show);
                        }
                    }
                } else {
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
                tvNewNoctionDesc.setLayoutParams(llpDesc);
                tvNewNoctionTitle.setLayoutParams(llpTitle);
                rlNewNoctionShow.setLayoutParams(llp);
                llNewNoction.setLayoutParams(rllp);
            }
        });
        noctionValueAnimator.start();
    }


    /**
     * With sendType 1 and three seconds or less left, the in-progress dialog opens. Otherwise more
     * than one second left opens sign-up, and after that only a signed-up user gets the
     * in-progress dialog.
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

    /**
     * Blocks clearing the screen and closes the lottery dialog. The live counters are copied into
     * the info first, so the dialog starts from the seconds still left.
     */
    private void showRedPacketRainInProgress() {
        canClearWindow = false;
        if (redPacketRainInProgressDialog != null) {
            redPacketRainInProgressDialog.dismiss();
            redPacketRainInProgressDialog = null;
        }
        if (liveLotteryDialog != null && liveLotteryDialog.isShowing()) {
            liveLotteryDialog.dismiss();
        }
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
                LiveActivity.this.redPacketId=redPacketId;
                canClearWindowTime = 3;
                rlRedPacketRain.setVisibility(View.GONE);
                judgeRainAndLottetyDistance();
            }
        });
    }

    /**
     * A null result becomes an empty award list, so the result dialog still opens.
     */
    private void getRedPacketRainResult(String redPacketId) {
        VollayRequest.getRedPacketRainResult(redPacketId, new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object model) {
                RedPacketRainResultInfo resultInfo = (RedPacketRainResultInfo) model;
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

    /**
     * With a null result the dialog shows sign-up; with a result it shows the awards. The current
     * counters are copied in as in the in-progress dialog.
     */
    private void showRedPacketRainData(final RedPacketRainResultInfo resultInfo) {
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

    /**
     * Fades the controls layer from 1 to 0 or back over 300 ms. The first three hides also show a
     * server tip, counted in show_live_clear_window_times. Fast repeats and a running rain lock
     * are ignored.
     */
    private void clearWindow() {
        if (DoubleUtils.isFastDoubleClick() || !canClearWindow) return;
        float start = (rlClearWindow.getAlpha() >= 1) ? 1f : 0;
        if (start == 1) {
            int closeTimes = BJHApplication.sp.getInt("show_live_clear_window_times", 0);
            if (closeTimes < 3) {
                getClearWindowMsg();
                editor.putInt("show_live_clear_window_times", closeTimes + 1);
                editor.commit();
            }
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
        // On success the button turns to 已预约 in gray, the card hides after one second, the event
        // is logged and an EventMsg is posted on EventBus.
        VollayRequest.setBookAction(livePMYYInfo.getSubject_id(), new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object model) {
                tvPMYY.setText("已预约");
                tvPMYY.setTextColor(ContextCompat.getColor(context, R.color.colorGray5));
                closePMYY(1000);
                RemindInfo remindInfo = (RemindInfo) model;
                Utils.showToast(remindInfo.getMessage());
                Map<String, String> dataMap = new HashMap<>();
                dataMap.put("PAGE_ID", "LiveDetail");
                dataMap.put("LIVE_ID", session);
                dataMap.put("PAGE_PARAM", livePMYYInfo.getSubject_id());
                dataMap.put("SHARE_TITLE", livePMYYInfo.getSub_title());
                VollayRequest.collectMsg(Utils.parseCollectMsgParame(context, "TE_AUCTIONPRO_BOOK", "直播详情页", dataMap));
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
        // Hides the booking card after mili ms when it is still visible; 0 hides it right away.
        if (closeCountDownTimer != null) {
            closeCountDownTimer.cancel();
            closeCountDownTimer = null;
        }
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

    /**
     * Logs the click before the request, so failed requests are counted too.
     */
    private void getMedalData() {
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
        // With pop-up info the success dialog opens; without it a plain success toast shows once
        // per payment.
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

    //显示新用户进入动画
    private void showNewEnterAnim() {
        // The banner background follows consume icons 1 to 6, and no level uses the first style.
        // The banner hides itself when the three-second animator ends.
        if (memberInLiveChangeInfo.getConsumeLevelInfo()==null){
            levelViewEnter.setVisibility(View.GONE);
            llNewEnter.setBackgroundResource(R.drawable.bac_bm_enter);
        }else {
            levelViewEnter.setVisibility(View.VISIBLE);
            levelViewEnter.setMemberLevelData(memberInLiveChangeInfo.getConsumeLevelInfo());
            int icon = memberInLiveChangeInfo.getConsumeLevelInfo().getIcon();
            if (icon==1){
                llNewEnter.setBackgroundResource(R.drawable.bac_bm_enter);
            }else if (icon==2){
                llNewEnter.setBackgroundResource(R.drawable.bac_zsbm_enter);
            }else if (icon==3){
                llNewEnter.setBackgroundResource(R.drawable.bac_tgbm_enter);
            }else if (icon==4){
                llNewEnter.setBackgroundResource(R.drawable.bac_my_enter);
            }else if (icon==5){
                llNewEnter.setBackgroundResource(R.drawable.bac_fsmy_enter);
            }else if (icon==6){
                llNewEnter.setBackgroundResource(R.drawable.bac_zzmy_enter);
            }
        }

        tvEnterSeatName.setText(memberInLiveChangeInfo.getNickname() + ",请入席名媛雅座");
        llNewEnter.setVisibility(View.VISIBLE);
        ValueAnimator animator = ValueAnimator.ofFloat(0, 1);
        animator.start();
        animator.setDuration(3000);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                float animatedValue = (float) animator.getAnimatedValue();
                if (animatedValue==1){
                    llNewEnter.setVisibility(View.GONE);
                }
            }
        });
        llNewEnter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLadySeat( "6","名媛雅座横幅");
            }
        });
    }
    /**
     * Logs the click with the given id, then shows the seat dialog, reloading a reused one.
     */
    private void showLadySeat( String id, String memo) {
        collectMsgFunction(id,memo);
        if (ladySeatDialog!=null){
            ladySeatDialog.show();
            ladySeatDialog.setData(false);
        }else {
            ladySeatDialog = new LadySeatDialog(context,session);
            ladySeatDialog.setClicklistener(new LadySeatDialog.ClickListenerInterface() {
                @Override
                public void doOpenOrCloseMySeat(boolean isOpen, boolean needSet, MemberInLiveChangeInfo memberInLiveChangeInfo) {
                    if (needSet){
                        setSeatHeadInfo(memberInLiveChangeInfo);
                        collectMsgFunction(isOpen?"10":"9",isOpen?"入席雅座":"隐藏身份");

                    }else {
                        if (LiveActivity.this.memberInLiveChangeInfo!=null) {
                            setSeatBarInfo(memberInLiveChangeInfo.getStatus() == 1, memberInLiveChangeInfo.getRankIndex(), memberInLiveChangeInfo.getConsumeLevelInfo() != null ? memberInLiveChangeInfo.getConsumeLevelInfo().getImg() : "", 1);
                        }
                    }
                }

                @Override
                public void doShop() {
                    if (!isCanSeeLive) return ;
                    showItemId=-1;
                    openShopcart();
                    collectMsgFunction("7","名媛雅座购物入席");
                }
            });
            ladySeatDialog.show();
        }
    }

    //轮播显示雅座广告
    private void showSitDownCarousel(int size) {
        // Posts size + 1 swaps two seconds apart: even steps bring the sit-down text in, odd steps
        // bring the normal bar back. With size 1 the text shows for two seconds.
        for (int index=0;index<=size;index++){
            final int finalI = index;
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (finalI %2==0){//偶
                        setInAndOutAnimation(llNormalSeat,tvSitDown);
                    }else {
                        setInAndOutAnimation(tvSitDown,llNormalSeat);
                    }
                }
            },index*2000);
        }
    }

    //设置入场动画
    private void setInAndOutAnimation(View out,View in) {
        // Moves out up by 30dp while fading to 0.2, and moves in from 30dp below while fading to
        // 1, all over one second.
        tvSitDown.setVisibility(View.VISIBLE);
        ObjectAnimator moveOutAnim = ObjectAnimator.ofFloat(out, "translationY", 0, 0-Utils.dp2px(30));
        ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(out, "alpha", 1.0f, 0.2f);
        ObjectAnimator moveInAnin = ObjectAnimator.ofFloat(in, "translationY",  Utils.dp2px(30), 0);
        ObjectAnimator alphInAnim = ObjectAnimator.ofFloat(in, "alpha", 0.2f, 1.0f);
        moveOutAnim.setDuration(1000);
        moveInAnin.setDuration(1000);
        alphaAnim.setDuration(1000);
        alphInAnim.setDuration(1000);
        moveOutAnim.start();
        moveInAnin.start();
        alphaAnim.start();
        alphInAnim.start();
    }
    //设置位置动画
    private void showSeatBarAnim(boolean isOpen,int rand,String iconImg) {
        if (valueAnimator!=null&&valueAnimator.isRunning()) {
            valueAnimator.cancel();
        }
        valueAnimator = ValueAnimator.ofFloat(0, 1);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float animatedValue = (float) animation.getAnimatedValue();
                setSeatBarInfo(isOpen,rand,iconImg,animatedValue);
            }
        });
        valueAnimator.start();
    }

    /**
     * Open grows the bar from 105dp to 145dp and shows the seat number. Closed shrinks it from
     * 145dp to 105dp and shows 名媛雅座 at the end. A label already in the target form jumps straight
     * to the end width.
     */
    private void setSeatBarInfo(boolean isOpen,int rand,String iconImg,float animatedValue) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) llSeat.getLayoutParams();
        if (isOpen){
                if (tvRandName.getText().length()>4)
                    animatedValue=1;
                layoutParams.width=  (int) (animatedValue*Utils.dp2px(40)+Utils.dp2px(105));
                tvRandName.setText("名媛雅座 第"+rand+"席");
                showHeadIcon(iconImg);
        }else {
                if (tvRandName.getText().length()<=4)
                    animatedValue=1;
                layoutParams.width=  (int) (Utils.dp2px(145)-animatedValue*Utils.dp2px(40));
                if (animatedValue>=1) tvRandName.setText("名媛雅座");
                ivLevelIcon.setImageResource(R.drawable.seat_default_head);
        }
        llSeat.setLayoutParams(layoutParams);
    }

    private void showHeadIcon(String iconImg) {
        if (!TextUtils.isEmpty(iconImg))
            Utils.showImgUrlNoCrop(context,iconImg,ivLevelIcon);
        else
            ivLevelIcon.setImageResource(R.drawable.seat_default_head);
    }

    //显示勋章身份
    private void showIdentityDialog(MedalListInfo medalList) {
        if (identityMedalDialog!=null){
            identityMedalDialog.setData(medalList);
            identityMedalDialog.show();
        }else {
            identityMedalDialog = new IdentityMedalDialog(context,medalList);
            identityMedalDialog.show();
        }
    }
    
    /**
     * Replaces any open book dialog. Booking from it does not tell the socket, unlike the QMD
     * dialog's booking.
     */
    private void showLiveBook(BookInfo lessonInfo) {
        if (bookNextLiveDialog!=null) bookNextLiveDialog.dismiss();
        bookNextLiveDialog = new BookNextLiveDialog(context,lessonInfo);
        bookNextLiveDialog.show();
        bookNextLiveDialog.setClicklistener(new BookNextLiveDialog.ClickListenerInterface() {
            @Override
            public void doClicked(String live_id, boolean isYY) { 
                doYYNext(live_id,null,isYY);
                bookNextLiveDialog.dismiss();
            }
        });
    }

    //判断是否需要跳转保证金页面
    private void needJumpToDepositPage() {
        // Asks whether a bond is due. A message asks the user before going on; none goes straight
        // to the deposit page. A failure of 888 also opens it, and a login error offers login.
        dialog = LoadingDialogUtils.createLoadingDialog(context, "加载中...");
        VollayRequest.getBZJPayInfo(new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object result) {
                BZJPayInfo bzjPayInfo= (BZJPayInfo) result;
                LoadingDialogUtils.closeDialog(dialog);
                if (!TextUtils.isEmpty(bzjPayInfo.getDepositMsg())){
                    final MessageDialog messageDialog = new MessageDialog(context,bzjPayInfo.getDepositMsg(),"立即缴纳","取消");
                    messageDialog.show();
                    messageDialog.setClicklistener(new MessageDialog.ClickListenerInterface() {
                        @Override
                        public void doConfirm() {
                            messageDialog.dismiss();
                            goOtherPageNeedShowFloat(2);

                        }

                        @Override
                        public void doCancel() {
                            messageDialog.dismiss();
                        }
                    });
                }else {
                    if (!DoubleUtils.isFastDoubleClick())
                        goDepositPage();
                }
            }

            @Override
            public void onFiled(Object result) {
                LoadingDialogUtils.closeDialog(dialog);
                if (result.toString().equals(Constants.NEED_LOGIN)){//未登录状态
                    MessageDialog messageDialog = new MessageDialog(context, "您未登录", "需要登录后才能缴纳保证金，是否立即登录？", "登录", "取消");
                    messageDialog.show();
                    messageDialog.setClicklistener(new MessageDialog.ClickListenerInterface() {
                        @Override
                        public void doConfirm() {
                            messageDialog.dismiss();
                            Utils.startActivityNoSameActivity(context, LoginActivity.class);
                        }

                        @Override
                        public void doCancel() {
                            messageDialog.dismiss();
                        }
                    });
                }else if ("888".equals(result.toString())){
                    goDepositPage();
                }else {
                    Utils.showToast(result.toString());
                }
            }
        });
    }

    /**
     * The flag keeps the socket open while the deposit page is in front; its return sends bondInfo
     * again.
     */
    private void goDepositPage() {
        iSSeeGoodsDetail=true;
        Intent intent = new Intent(context, BZJActivity.class);
        startActivityForResult(intent,Constants.FOR_RESULT1015);
    }

    /**
     * Opens service chat for this session with the flag that keeps the socket open.
     */
    private void goKeFu() {
        iSSeeGoodsDetail=true;
        ChatServiceUtils.go2Chat( context, null, 0, "", "", session, "LiveDetail");
    }

    /**
     * Back behaves like the close button.
     */
    @Override
    public void onBackPressed() {
        if (BJHApplication.sp.getString("close_live_float","").equals(session))
            finish();
        else
            isShowFloatWindow();
    }

    //未关闭悬浮窗时显示小窗，否则退出直播间
    private void isShowFloatWindow(){
        // Shows the floating window unless it was closed for this session, in which case the room
        // finishes.
        if (!BJHApplication.sp.getBoolean("close_float_window"+session,false)){
            showLiveWindow(LiveActivity.this,steamUrl,0);
        }else {
            finish();
        }
    }

    /**
     * 1 opens goods detail, 2 the deposit page and 3 service; other values do nothing.
     */
    private void isShowFloatWindow2OtherPage(int type){
        if (type==1){//商品详情
            seeGoodsDetail();
        }else if (type==2){//保证金
            goDepositPage();
        }else if (type==3){//客服
            goKeFu();
        }
    }

    /**
     * Opens a new input dialog each time. Sent text goes out as text, and quick texts are logged
     * as item 18.
     */
    public void showInput(List<BaseInfo> contents) {
        if (inputDialog!=null) inputDialog=null;
        inputDialog = new QuickContentInputDialog(LiveActivity.this, liveInitInfo.getLiveConfig().getLive_speak_num_limit(),contents);
        inputDialog.show();
        inputDialog.setOnTextSendListener(new QuickContentInputDialog.OnTextSendListener() {
            @Override
            public void onTextSend(String msg) {
                SendMsg("text",msg);
                if (contents!=null){
                    collectMsgFunction("18","祝贺语");
                }
            }
        });
    }

    //显示抽奖弹窗
    private void showLotteryDialog(boolean isFirst) {
        // Needs lotteryInfo. An open dialog is only updated; otherwise the rain sign-up dialog is
        // closed before a new lottery dialog opens with JoinNum.
        if (lotteryInfo==null) return;
        if (liveLotteryDialog!=null&&liveLotteryDialog.isShowing()){
            liveLotteryDialog.upDataInfo(lotteryInfo,isFirst);
            return;
        }
        if (redPacketRainApplyAndResultDialog!=null&&redPacketRainApplyAndResultDialog.isShowing()) {
            redPacketRainApplyAndResultDialog.dismiss();
        }
        liveLotteryDialog = new LiveLotteryDialog(context,lotteryInfo,JoinNum,isFirst);
        liveLotteryDialog.show();
        liveLotteryDialog.setClicklistener(new LiveLotteryDialog.ClickListenerInterface() {
            @Override
            public void doPressBtn() {
                doJoinLottery(lotteryInfo.getInfo().getComment_text());
            }

            @Override
            public void timeFinish() {
                rlLottety.setVisibility(View.GONE);
                judgeRainAndLottetyDistance();
            }

            @Override
            public void doClose() {
                closeLotteryDialog();
            }

            @Override
            public void doRequestLottery() {
                getLottety(true);
            }
        });
    }

    /**
     * Joins the lottery for cjId; when the lottery needs a comment the text is also sent to chat.
     */
    private void doJoinLottery(String text) {
        dialog = LoadingDialogUtils.createLoadingDialog(context, "加载中...");
        VollayRequest.doJoinLottery(cjId,new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object result) {
                Utils.showToast(result.toString());
                LoadingDialogUtils.closeDialog(dialog);
                if (liveLotteryDialog!=null&&liveLotteryDialog.isShowing()){
                    liveLotteryDialog.joinSuccess();
                }
                if (lotteryInfo.getInfo().getIs_comment()==1)//需要发送言论
                    SendMsg("text", text);


            }

            @Override
            public void onFiled(Object result) {
                Utils.showToast(result.toString());
                LoadingDialogUtils.closeDialog(dialog);
            }
        });
    }


    //关闭抽奖窗
    private void closeLotteryDialog() {
        // Tells the server the dialog was closed; both outcomes are ignored.
        VollayRequest.closeLotteryDialog(cjId,new VollayInterface.AsynCallBack() {
            @Override
            public void onFiled(Object result) {
            }

            @Override
            public void onSuccess(Object result) {
            }
        });
    }

    //显示编辑弹幕
    private void showEditDialog() {
        // Sending needs an open socket; the text has sensitive words replaced with "*" before it
        // goes out.
        EditTrumpetDialog editTrumpetDialog = new EditTrumpetDialog(context);
        editTrumpetDialog.show();
        editTrumpetDialog.setClicklistener(new EditTrumpetDialog.ClickListenerInterface() {
            @Override
            public void doSend(String trumpetContent) {
                if (!isOpenSocket){
                    Utils.showToast("发送失败");
                    return;
                }
                sendTrumpet(SensitiveWordsUtils.replaceSensitiveWord(trumpetContent,"*"));
                editTrumpetDialog.dismiss();
            }

            @Override
            public void doBuy() {
                showTrumpetBuy();
            }
        });

    }

    //发送喇叭，成功后推送消息
    private void sendTrumpet(final String content) {
        // On success the horn count is refreshed, then useHorn carries the text, the user's head
        // picture and the horn image and size.
        VollayRequest.sendTrumpet(content, session, new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object result) {

                ClassInfo object = (ClassInfo) result;
                SendMsg("userHornInfo","");
                String header= BJHApplication.sp.getString("head_pic","");
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("content",content);
                    jsonObject.put("header",header);
                    jsonObject.put("hornImg",object.getImg());
                    jsonObject.put("width",object.getWidth());
                    jsonObject.put("height",object.getHeight());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                SendMsg("useHorn",jsonObject);

                Map<String,String> map = new HashMap<>();
                map.put("PAGE_ID", "LiveDetail");
                map.put("ITEM_ID","2");
                map.put("ITEM_NAME", "发送");
                VollayRequest.collectMsg(Utils.parseCollectMsgParame(context,"TE_LIVEHORN_CLICK","直播详情页",map));

            }

            @Override
            public void onFiled(Object result) {
                Utils.showToast(result.toString());
            }
        });
    }

    /*
    购买喇叭
     */
    private void showTrumpetBuy(){
        // Preselects the first package; buying needs an open socket.
        VollayRequest.getTrumpetPackage(new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object o) {
                List trumpetInfos = (List) o;
                if (trumpetInfos.size() != 0){
                    ((BuyTrumpetInfo) trumpetInfos.get(0)).setSelected(true);
                }

                BuyTrumpetDialog buyTrumpetDialog = new BuyTrumpetDialog(context,trumpetInfos,bbNum);
                buyTrumpetDialog.show();

                buyTrumpetDialog.setClicklistener(new BuyTrumpetDialog.ClickListenerInterface() {
                    @Override
                    public void doBuy(String dqText) {
                        if (!isOpenSocket){
                            Utils.showToast("连接错误");
                            return;
                        }
                        comfireBuyTrumpet(dqText);
                        buyTrumpetDialog.dismiss();
                    }
                });
            }

            @Override
            public void onFiled(Object o) {
                Utils.showToast(o.toString());
            }
        });
    }

    /**
     * On success the horn count is refreshed and bbNum takes the balance returned.
     */
    private void comfireBuyTrumpet(String dqText){
        dialog = LoadingDialogUtils.createLoadingDialog(context, "加载中...");
        VollayRequest.comfireBuyTrumpet(dqText, session, new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object o) {
                LoadingDialogUtils.closeDialog(dialog);
                Utils.showToast("购买成功");
                SendMsg("userHornInfo","");
                bbNum = (String) o;

                Map<String,String> map = new HashMap<>();
                map.put("PAGE_ID","LiveDetail");
                map.put("ITEM_ID","1");
                map.put("ITEM_NAME","购买");

                VollayRequest.collectMsg(Utils.parseCollectMsgParame(context,"TE_LIVEHORN_CLICK","直播详情页",
                        map));
            }

            @Override
            public void onFiled(Object o) {
                LoadingDialogUtils.closeDialog(dialog);
                Utils.showToast(o.toString());
            }
        });
    }

    /*
    处理地址选择、悬浮窗权限和支付结果的返回
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Routes returns from the address pages, the overlay permission settings, the deposit page
        // and the union pay page by request code.
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 1001){
            if (data == null) return;

            try{
                String name = data.getStringExtra("name");
                String mobile = data.getStringExtra("phone");
                String province = data.getStringExtra("province");
                String provinceCode = data.getStringExtra("province_code");
                String city = data.getStringExtra("district");
                String cityCode = data.getStringExtra("district_code");
                String zone = data.getStringExtra("city");
                String zoneCode = data.getStringExtra("city_code");
                String detail = data.getStringExtra("address");
                String bindPhone = data.getStringExtra("bind_phone");
                String goodId = data.getStringExtra("good_id");

                // A picked address with no bind_phone fills the current order and saves it. The
                // extras are read crosswise: city comes from "district", zone from "city", and
                // setWx_city gets zone.
                if (!TextUtils.isEmpty(name) && TextUtils.isEmpty(bindPhone)){
                    liveOrderInfoCurr.setConsignee(name);
                    liveOrderInfoCurr.setMobile(mobile);

                    liveOrderInfoCurr.setWx_province(province);
                    liveOrderInfoCurr.setWx_city(zone);
                    liveOrderInfoCurr.setWx_district(city);
                    liveOrderInfoCurr.setWx_address(detail);

                    if (liveOrderDialog != null){
                        liveOrderDialog.updataMSg(liveOrderInfoCurr);
                    }

                    saveAddress(liveOrderInfoCurr.getOrder_id(),name,mobile,province,
                            zone,city,detail,provinceCode,zoneCode,cityCode);
                }else if(!TextUtils.isEmpty(bindPhone)) {//绑定手机号后下单
                    makeLiveOrder(goodId,bindPhone,province,provinceCode,
                            zone,zoneCode,city,cityCode,detail,name,mobile);
                }

            }catch (Exception e){
                Log.i("LiveActivity",e.toString());
            }

        }else if (requestCode == Constants.FOR_RESULT1010){
            // Each overlay return acts only when the permission is now granted: it opens the
            // floating player, goes on to the page that was asked for, and clears the close flag
            // for this session.
            try {
                if (Build.VERSION.SDK_INT >= 23) {
                    if(Settings.canDrawOverlays(context)) {
                        LiveUtils.initLive(this,steamUrl,session,true,0,0);
                        finish();

                        editor.putBoolean("close_float_window"+session, false);
                        editor.commit();
                    }

                }
            }catch (Exception e){
                // 悬浮窗恢复失败时忽略
            }
        }else if (requestCode == Constants.FOR_RESULT1011){
            try {
                if (Build.VERSION.SDK_INT >= 23) {
                    if(Settings.canDrawOverlays(context)) {
                        seeGoodsDetail();
                        LiveUtils.initLive(this,steamUrl,session,true,0,0);
                        editor.putBoolean("close_float_window"+session, false);
                        editor.commit();
                    }
                }
            }catch (Exception e){
                // 悬浮窗恢复失败时忽略
            }
        }else if (requestCode == Constants.FOR_RESULT1012){
            try {
                if (Build.VERSION.SDK_INT >= 23) {
                    if(Settings.canDrawOverlays(context)) {
                        LiveUtils.initLive(this,steamUrl,session,true,0,0);
                        goDepositPage();
                        editor.putBoolean("close_float_window"+session, false);
                        editor.commit();
                    }
                }
            }catch (Exception e){
                // 悬浮窗恢复失败时忽略
            }
        }else if (requestCode == 1004){
            try {
                if (Build.VERSION.SDK_INT >= 23) {
                    if(Settings.canDrawOverlays(context)) {
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                LiveUtils.initLive(LiveActivity.this,steamUrl,session,true,0,0);
                            }
                        },500);

                        goKeFu();
                        editor.putBoolean("close_float_window"+session, false);
                        editor.commit();
                    }
                }
            }catch (Exception e){
                // 悬浮窗恢复失败时忽略
            }
        } else {
            try {
                if (requestCode == Constants.FOR_RESULT1003){
                    if (liveOrderDialog != null){
                        if (liveOrderDialog.isShowing()){
                            liveOrderDialog.updataDefaultAddress();
                        }
                    }
                } else if (requestCode == Constants.FOR_RESULT1015){
                    SendMsg("bondInfo","");
                }else {
                    // Union pay result: success sends goods_init, failure and cancel send
                    // cancel_pay, and only success and failure are reported.
                    if (data == null) return;
                    String str = "";
                    String string = data.getExtras().getString("pay_result");
                    Log.i("wrr",string);
                    if (string.equalsIgnoreCase("success")) {
                        //直接判断成功
                        str = "支付成功！";
                        isPayRuesultSucess = true;
                        SendMsg("goods_init",orderId);
                        reportPayStatus("3","1");
                    } else if (string.equalsIgnoreCase("fail")) {
                        str = "支付失败！";
                        SendMsg("cancel_pay",orderId);
                        reportPayStatus("3","0");
                    } else if (string.equalsIgnoreCase("cancel")) {
                        str = "用户取消了支付";
                        SendMsg("cancel_pay",orderId);
                    }

                    Utils.showToast(str);
                }
            }catch (Exception e){
                Log.i("LiveActivity",e.toString());
            }
        }
    }


    /*
    购买商品
     */
    private void buyGoods(String goodId,String buy_type){
        // Goods that need an address look up the default address first; others order with empty
        // address fields.
        if (isNeedAddr == 1){
            getDefaultAddress(goodId,bindPhone);
        }else{
            makeLiveOrder(goodId,buy_type,"","","","","",
                    "","","","");
        }
    }

    /**
     * Places the order. Its id is kept and store is sent. A full coin exchange ends with
     * goods_init; otherwise the saved pay type is used or the user picks one, and closing the
     * picker cancels the order.
     */
    private void makeLiveOrder(String id, String buy_type,String privince,String provinceCode,String city,
                               String cityCode,String district,String districtCode,String detail,String name,String mobile){
        try {
            VollayRequest.getLiveGoodOrderId(is_old, Utils.getVersionCode(context),id, buy_type, privince,
                    provinceCode,city,cityCode,district,districtCode,detail, name, mobile, new VollayInterface.AsynCallBack() {
                        @Override
                        public void onSuccess(Object o) {
                            OrderCodeInfo on = (OrderCodeInfo) o;
                            orderId = on.getOrder_id();

                            SendMsg("store",id);

                            //表示兑换成功
                            if (on.getIsTotalCoin() == 1){
                                Utils.showToast("兑换成功");
                                SendMsg("goods_init",orderId);
                            }else{
                                String payType = BJHApplication.sp.getString(Constants.PAY_TYPE,"");

                                // unionPay is dropped when the bank option is off, so the picker
                                // opens instead.
                                if (BJHApplication.IS_IN_LIVE_BANKSHOW == 0 && "unionPay".equals(payType)){
                                    payType = "";
                                }
                                if (!TextUtils.isEmpty(payType)){
                                    goPay(payType,on.getOrder_sn());
                                }else {
                                    PayTypeDialog dialog = new PayTypeDialog(context,1);
                                    dialog.show();

                                    dialog.setClicklistener(new PayTypeDialog.ClickListenerInterface() {
                                        @Override
                                        public void dopayType(String payType) {
                                            goPay(payType,on.getOrder_sn());
                                        }

                                        @Override
                                        public void doClose() {
                                            SendMsg("cancel_pay",orderId);
                                        }
                                    });
                                }
                            }
                        }

                        @Override
                        public void onFiled(Object o) {
                            Utils.showLongToast(o.toString());
                        }
                    });
        }catch (Exception e){
            Log.i("LiveActivity",e.toString());
        }
    }

    /*
    获取直播订单
     */
    private void getAllLiveOrder(){
        // Any good that needs an address makes the order dialog offer address editing.
        try {
            VollayRequest.getLiveOrder(session, new VollayInterface.AsynCallBack() {
                @Override
                public void onSuccess(Object o) {
                    List on = (List) o;
                    if (liveOrderDialog != null){
                        liveOrderDialog.dismiss();
                    }

                    boolean is_need_address = false;

                    for (GoodBean goodBean : goodBeans){
                        if (goodBean.getIs_need_address() == 1)
                            is_need_address = true;
                    }

                    liveOrderDialog = new LiveOrderDialog(context,on,is_need_address);
                    liveOrderDialog.show();

                    liveOrderDialog.setClicklistener(new LiveOrderDialog.ClickListenerInterface() {
                        @Override
                        public void do2Address(LiveOrderInfo liveOrderInfo) {
                            liveOrderInfoCurr = liveOrderInfo;
                            Intent intent = new Intent(context,com.velmetix.bjh.activity.AddressListActivity.class);
                            intent.putExtra("type",2);
                            startActivityForResult(intent,1001);
                        }

                        @Override
                        public void dosetDefaultAddress() {
                            Intent intent = new Intent(context,com.velmetix.bjh.activity.AddressListActivity.class);
                            intent.putExtra("type",3);
                            startActivityForResult(intent,Constants.FOR_RESULT1003);
                        }
                    });

                }

                @Override
                public void onFiled(Object o) {

                }
            });
        }catch (Exception e){
            Log.i("LiveActivity",e.toString());
        }
    }


    /*
    获取默认地址 后调用下单
     */
    private void getDefaultAddress(String goodId,String bind_phone){
        // No address opens the edit page; a non-default address opens the list; only a default
        // address places the order at once. Both pages return with request code 1001.
        VollayRequest.getDefaultAddress(new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object o) {
                AddressDetailInfo on = (AddressDetailInfo) o;
                if (on == null || TextUtils.isEmpty(on.getProvinceName())){
                    Utils.showToast("该商品需选择收货地址后购买");

                    Intent intent = new Intent(context,EditAddressActivity.class);
                    intent.putExtra("type",2);
                    intent.putExtra("good_id",goodId);

                    intent.putExtra("bind_phone",bind_phone);

                    startActivityForResult(intent,1001);
                }else {

                    if (on.getIsDefault() == 1){
                        makeLiveOrder(goodId,bind_phone,on.getProvinceName(),on.getProvince()+"",
                                on.getCityName(),on.getCity()+"",on.getDistrictName()+"",on.getDistrict()+"",on.getDetail(),on.getName(),on.getTel());
                    }else{
                        Utils.showToast("该商品需选择收货地址后购买");

                        Intent intent = new Intent(context,AddressListActivity.class);
                        intent.putExtra("type",2);
                        intent.putExtra("good_id",goodId);

                        intent.putExtra("bind_phone",bind_phone);

                        startActivityForResult(intent,1001);
                    }

                }
            }

            @Override
            public void onFiled(Object o) {

            }
        });
    }


    /**
     * On success nothing more is done. On failure the reason is shown and the order dialog is loaded
     * again, so it shows what the server holds. A thrown exception is only logged.
     */
    private void saveAddress(String id,String name,String phone,String privince,String city,
                             String district,String detail,String provinceCode,String cityCode,String districtCode){
        try{
            VollayRequest.saveLiveAddress(id,name,phone,privince,city,district,detail,provinceCode,
                    cityCode,districtCode,new VollayInterface.AsynCallBack() {
                        @Override
                        public void onSuccess(Object o) {

                        }

                        @Override
                        public void onFiled(Object o) {
                            Utils.showToast(o.toString());
                            getAllLiveOrder();
                        }
                    });
        }catch (Exception e){
            Log.i("LiveActivity",e.toString());
        }
    }
    /**
     * An empty title falls back to the room's share title. WeChat opens the mini program share;
     * moments only logs the click.
     */
    private void shareLive(String title){
        if (TextUtils.isEmpty(title)){
            title = liveInitInfo.getShare_title();
        }

        String share_url = HttpUtil.BASE_URL_HTML + "auction/#/share?liveId=" + session + "&userId=" + userId + "&fromId=12";

            ShareDialog dialog = new ShareDialog(context, title, liveInitInfo.getLive_intro(), share_url, liveInitInfo.getMain_image(), true);
            dialog.show();
            String finalTitle = title;
            dialog.setClicklistener(new ShareDialog.ClickListenerInterface() {
                @Override
                public void shareWechat() {
                    dialog.dismiss();
                    doShareMiniProgrammer(finalTitle);
                }

                @Override
                public void shareWechatMoment() {

                    Map<String,String> map = new HashMap<>();
                    map.put("PAGE_ID","LiveDetail");
                    map.put("SHARE_STATUS","1");
                    map.put("SHARE_URL",BJHApplication.MINI_LIVE_PATH+Utils.addShareUrl("?session="+session+"&share=1&user_id="+userId));
                    map.put("LIVE_ID",session);
                    map.put("SHARE_PARAM",session);
                    map.put("SHARE_TYPE","2");

                    VollayRequest.collectMsg(Utils.parseCollectMsgParame(context,"TE_SHARE_CLICK","直播详情页",
                            map));

                }
            });

    }


    /**
     * Runs the share on a new thread. The chat line goes out with "-1", which marks it as text
     * type 3, the share row the adapter draws with a share button.
     */
    private void doShareMiniProgrammer(String title){
        thread = new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    isShareBack = true;
                    Utils.shareMini(context,BJHApplication.MINI_LIVE_USERNAME,BJHApplication.MINI_LIVE_WEBURL,
                            title, title ,
                            BJHApplication.MINI_LIVE_PATH+ Utils.addShareUrl("?session="+session+"&share=1&user_id="+userId+"&fromId=11"), BJHApplication.MINI_LIVE_IMAGE,"");
                    doShare();

                    SendMsg("text","分享了直播间","-1");


                    Map<String,String> map = new HashMap<>();
                    map.put("PAGE_ID","LiveDetail");
                    map.put("SHARE_STATUS","1");
                    map.put("SHARE_URL",BJHApplication.MINI_LIVE_PATH+Utils.addShareUrl("?session="+session+"&share=1&user_id="+userId));
                    map.put("LIVE_ID",session);
                    map.put("SHARE_PARAM",session);
                    map.put("SHARE_TYPE","1");

                    VollayRequest.collectMsg(Utils.parseCollectMsgParame(context,"TE_SHARE_CLICK","直播详情页",
                            map));

                } catch (Exception e) {

                }

            }
        };
        thread.start();
    }

    /**
     * Records the share on the server; results are ignored.
     */
    private void doShare(){
        VollayRequest.doShareRecord("4?session="+session+"&share=1&user_id="+userId, new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object o) {


            }

            @Override
            public void onFiled(Object o) {

            }
        });

    }

    /**
     * Saves a layer before the rows draw and then draws a transparent-to-black gradient with
     * DST_IN over the top 200 px. The top 100 px of rows fade out, and CLAMP keeps the rows below
     * fully visible.
     */
    public void doTopGradualEffect() {
        try {
            mPaint = new Paint();
            final Xfermode xfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);
            mPaint.setXfermode(xfermode);
            linearGradient = new LinearGradient(0, 0, 0, 100, new int[]{Color.TRANSPARENT, Color.BLACK}, null, Shader.TileMode.CLAMP);
            rvChat.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
                    super.onDrawOver(canvas, parent, state);
                    mPaint.setXfermode(xfermode);
                    mPaint.setShader(linearGradient);
                    canvas.drawRect(0, 0, parent.getRight(), 200, mPaint);
                    mPaint.setXfermode(null);
                    canvas.restoreToCount(layerId);
                }

                @Override
                public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
                    super.onDraw(c, parent, state);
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

    /**
     * Cancels every timer, closes the socket, unregisters receivers, releases the player and stops
     * animations. The handler is cleared and set to null, so later posts from callbacks are not
     * run.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        BaseApplication.getContext().getActivityManage().removeActivity(this);
        try {
            EventBus.getDefault().unregister(this);

            if (countDownTimer != null) {
                countDownTimer.cancel();
                countDownTimer = null;
            }
            if (goodsShowCountDownTimer != null) {
                goodsShowCountDownTimer.cancel();
                goodsShowCountDownTimer = null;
            }
            if (closeCountDownTimer != null) {
                closeCountDownTimer.cancel();
                closeCountDownTimer = null;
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

    /**
     * Always sets client to null, even when close throws.
     */
    private void closeConnect() {
        try {
            if (null != client) {
                client.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            client = null;
        }
    }


    /**
     * Attaches all player listeners; only the error, loading and state listeners change behavior.
     */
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
                // Errors closer than three seconds count once. On the fifth counted error, once
                // playing has started and a further line exists, the user is offered the last
                // line; every error then asks the handler to prepare and start again.
                if ((System.currentTimeMillis() - preErrorTime) > (long) 3000) {
                    errorTimes++;
                    if (qxdInfo == null) return;
                    if (errorTimes == 5 && (currQXD) != (qxdInfo.getList().size() - 1) && isPlayed) {
                        final ErrorChangeQXDDialog errorChangeQXDDialog = new ErrorChangeQXDDialog(context);
                        errorChangeQXDDialog.show();
                        errorChangeQXDDialog.setClicklistener(new ErrorChangeQXDDialog.ClickListenerInterface() {
                            @Override
                            public void doChange(int which) {
                                if (which == 2) {
                                    currQXD = qxdInfo.getList().size() - 1;
                                    changeQXD();
                                }
                            }
                        });
                    }
                    preErrorTime = System.currentTimeMillis();
                }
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

            @Override
            public void onLoadingBegin() {
                // 一段时间内卡顿次数过多时切换清晰度
                if ((System.currentTimeMillis() - preWorkTime) < (long) 2400000) {
                    loadingTimes++;
                    // Steps up one line only on exactly the fifth stall, and only while a further
                    // line of qxdInfo exists.
                    if (loadingTimes == 5 && qxdInfo != null && (currQXD) <= (qxdInfo.getList().size() - 2)) {
                        currQXD++;
                        changeQXD();
                    }
                    if (loadingTimes == 10 && currQXD == 2) {
                        final ErrorChangeQXDDialog errorChangeQXDDialog = new ErrorChangeQXDDialog(context);
                        errorChangeQXDDialog.show();
                        errorChangeQXDDialog.setClicklistener(new ErrorChangeQXDDialog.ClickListenerInterface() {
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
                    // Past 40 minutes with fewer than ten stalls, the window and count start over.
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
                // State 3 marks that playing has begun.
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
     * Builds the standard frame with user, session and version fields and sends it only while the
     * socket is open; otherwise the message is dropped.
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

    /**
     * Same frame with a gift picture, or with text_type 3 instead when gift_img is "-1".
     */
    private void SendMsg(String type, String content, String gift_img) {
        try {
            JSONObject head = new JSONObject();

            try {
                head.put("user_id", userId);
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
     * Sends a JSON object as content; unlike the string overloads it has no version or unionid
     * field.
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

    /**
     * Fills the head level panel; icons 0 to 3 each pick a border and any other icon uses
     * border_gf_cirf.
     */
    private void headInfo(LeveInfo leveInfo) {
        try {
            tvHeadLevelName.setText(leveInfo.getLevel());
            Utils.showImgUrlNoCrop(context, leveInfo.getImg(), ivHeadLevel);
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

    /**
     * Marks the pay type as kept and sends goods_init one second later.
     */
    public void doWXPaySuccess() {
        isSavePayType(true);
        isPayRuesultSucess = true;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                SendMsg("goods_init", "");
            }
        }, 1000);
    }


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
        // isPayBack is set first so onPause keeps the player and onResume checks the payment.
        // Alipay runs on its own thread and answers through case 1003, weixin answers through the
        // broadcast receiver, and union pay answers in onActivityResult.
        isPayBack = true;
        VollayRequest.doLivePay(payType, order_sn, new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object json) {
                WXInfo wxInfo = (WXInfo) json;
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
                            msg.what = 1003;
                            msg.obj = result;
                            handler.sendMessage(msg);
                        }
                    };
                    // 必须异步调用
                    Thread thread = new Thread(payRunnable);
                    thread.start();
                } else if (payType.equals("weixin")) {
                    //集合埋点代码--点击支付
                    Map<String, String> parame = new HashMap<>();
                    parame.put("PAGE_ID", "LiveDetail");
                    parame.put("LIVE_ID", session);
                    parame.put("ORDER_SN", order_sn);
                    parame.put("PAY_TYPE", "0");
                    VollayRequest.collectMsg(Utils.parseCollectMsgParame(context, "TE_ORDPAY_CLICK", "直播详情页", parame));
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
                Utils.showToast(json.toString());
            }
        });
    }

    /**
     * 检查是否绑定了手机号
     */
    private void isBindPhone() {
        // Refreshes bindPhone; an empty phone sends judgeUserMobile "0". A retry error calls this
        // again and a login error opens login.
        VollayRequest.isBindPhone(new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object obj) {
                Log.i("wrr",obj.toString());
                bindPhone = obj.toString();
                if (TextUtils.isEmpty(bindPhone)) {
                    //判断用户是否是老用户
                    SendMsg("judgeUserMobile","0");
                }
            }

            @Override
            public void onFiled(Object obj) {
                if (obj.toString().equals(Constants.NEED_AGAIN_REQUEST)) {
                    isBindPhone();
                } else if (obj.toString().equals(Constants.NEED_LOGIN)) {
                    Utils.startActivityNoSameActivity(context, LoginActivity.class);
                }
            }
        });
    }

    /**
     * 获取是否是老手机号
     */
    private void getISOld(String goodsId, String token) {
        // Stores is_old, tells the socket and continues the purchase.
        VollayRequest.getIsOld(token, new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object obj) {
                is_old = ((PayStatusInfo) obj).getIs_old();
                SendMsg("judgeUserMobile",is_old+"");
                buyGoods(goodsId, bindPhone);
            }

            @Override
            public void onFiled(Object obj) {
            }
        });
    }



    /**
     * Only sets the payment-return flags.
     */
    private void bingPhone(final String goodsID) {
        isPayBack = true;
        is_normal_play_back = true;
    }


    /**
     * Turns a token into the phone, stores it and continues the purchase; old users skip the
     * is_old check.
     */
    private void parsePhone(final String goodsID, String token) {
        dialog = LoadingDialogUtils.createLoadingDialog(context, "加载中...");
        VollayRequest.parsePhoneNum(token, new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object obj) {
                LoadingDialogUtils.closeDialog(dialog);
                bindPhone = (String) obj;
                editor.putString("user_phone", obj.toString());
                editor.commit();
                //如果是老用户
                if (is_old == 1) {
                    buyGoods(goodsID, bindPhone);
                } else {
                    getISOld(goodsID, bindPhone);
                }
            }

            @Override
            public void onFiled(Object obj) {
                if (obj.toString().equals(Constants.NEED_AGAIN_REQUEST)) {
                    parsePhone(goodsID, token);
                } else if (obj.toString().equals(Constants.NEED_LOGIN)) {
                    Utils.startActivityNoSameActivity(context, LoginActivity.class);
                } else {
                    if (((String) obj).contains("该手机号已被绑定")) {
                        //弹框提示手机号已被绑定
                        MessageDialog messageDialog = new MessageDialog(context, "此手机号已被其他账号绑定，无法继续绑定，请更换手机号绑定" , "", "", true);
                        messageDialog.show();
                        messageDialog.setClicklistener(new MessageDialog.ClickListenerInterface() {
                            @Override
                            public void doConfirm() {
                                messageDialog.dismiss();
                            }

                            @Override
                            public void doCancel() {
                                messageDialog.dismiss();
                            }
                        });
                    } else {
                        Utils.showToast(obj.toString());
                    }
                }
                LoadingDialogUtils.closeDialog(dialog);
            }
        });
    }


    /**
     * Rounds to the nearest pixel: 10 dp at density 3 gives 30. A failed lookup returns dp
     * unchanged.
     */
    private int dp2Pix(Context context, float dp) {
        float scale;
        try {
            scale = context.getResources().getDisplayMetrics().density;
        } catch (Exception e) {
            return (int) dp;
        }

        return (int) (dp * scale + 0.5F);
    }

    /**
     * The reverse rounding: 31 px at density 3 gives 10.
     */
    private int px2dip(Context context, int pxValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) ((float) pxValue / scale + 0.5F);
    }

    /**
     * Manual binding dialog; commit checks the code with the server.
     */
    private void doShowOtherBindPhone(final String goodsID) {
        bindPhoneDialog = new BindPhoneDialog(context);
        bindPhoneDialog.show();
        bindPhoneDialog.setClicklistener(new BindPhoneDialog.ClickListenerInterface() {
            @Override
            public void doChange() {
                bingPhone(goodsID);
            }
            @Override
            public void doCommit(String phone, String code) {
                commitPhone(phone, code, goodsID, bindPhoneDialog);
            }
        });

    }

    /**
     * 提交手机号
     */
    private void commitPhone(final String phone, final String code, final String goodsID, final BindPhoneDialog bindPhoneDialog) {
        // Binds with country code "86"; on success the phone is stored and the purchase goes on.
        dialog = LoadingDialogUtils.createLoadingDialog(context, "加载中...");
        VollayRequest.liveBindPhone(phone, "86", code, new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object obj) {
                if (bindPhoneDialog != null) {
                    bindPhoneDialog.dismiss();
                }
                editor.putString("user_phone", phone);
                editor.commit();
                Utils.showToast("绑定手机成功");
                LoadingDialogUtils.closeDialog(dialog);

                bindPhone = phone;

                //如果是老用户
                if (is_old == 1) {
                    buyGoods(goodsID, bindPhone);
                } else {
                    getISOld(goodsID, bindPhone);
                }
                if (bindPhoneDialog != null) {
                    bindPhoneDialog.dismiss();
                }

            }

            @Override
            public void onFiled(Object obj) {
                if (obj.toString().equals(Constants.NEED_LOGIN)) {
                    Utils.startActivityNoSameActivity(context, LoginActivity.class);
                } else if (obj.toString().equals(Constants.NEED_AGAIN_REQUEST)) {
                    commitPhone(phone, code, goodsID, null);
                } else {
                    if (((String) obj).contains("该手机号已被绑定")) {
                        //弹框提示手机号已被绑定
                        MessageDialog messageDialog = new MessageDialog(context, "此手机号已被其他账号绑定，无法继续绑定，请更换手机号绑定" , "", "", true);
                        messageDialog.show();
                        messageDialog.setClicklistener(new MessageDialog.ClickListenerInterface() {
                            @Override
                            public void doConfirm() {
                                messageDialog.dismiss();
                            }

                            @Override
                            public void doCancel() {
                                messageDialog.dismiss();
                            }
                        });
                    } else {
                        Utils.showToast(obj.toString());
                    }
                }
                LoadingDialogUtils.closeDialog(dialog);
            }
        });
    }

    /**
     * 获取红包图片
     */
    private void getHBInfo() {
        // Picture set for red packets; case 15 uses it when present.
        VollayRequest.getHBPic(new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object obj) {
                hbPicInfo = (HBPicInfo) obj;
            }

            @Override
            public void onFiled(Object obj) {

            }
        });
    }

    /**
     * 预约下一场
     */
    private void doYYNext(String id, final QMDDialog qmdDialog, final boolean isSendSocket) {
        // Books the next live; the QMD dialog is updated, and isSendSocket tells the server.
        dialog = LoadingDialogUtils.createLoadingDialog(context, "加载中...");
        VollayRequest.doYY(id, new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object obj) {
                LoadingDialogUtils.closeDialog(dialog);
                Utils.showToast("预约下一场成功");
                if (qmdDialog != null) {
                    qmdDialog.updataYYMsg();
                }
                if (isSendSocket) {
                    SendMsg("subscribeNextLive", "");
                }
            }

            @Override
            public void onFiled(Object obj) {
                LoadingDialogUtils.closeDialog(dialog);
                Utils.showToast(obj.toString());
            }
        });
    }

    /**
     * Acts only while PAY_FIRST is "1": success sets it to "2", and failure clears the saved pay
     * type so the next order asks again.
     */
    private void isSavePayType(boolean isSaveOrder){
        if ("1".equals(BJHApplication.sp.getString(Constants.PAY_FIRST, ""))) {
            if (isSaveOrder){
                editor.putString(Constants.PAY_FIRST,"2");
                editor.commit();
            }else {
                editor.putString(Constants.PAY_TYPE, "");
                editor.commit();
            }
        }
    }


    /**
     * 支付状态和与服务器订单状态比对
     */
    public void payStatus() {
        // Takes orderId before the request, since getLivePayPop may clear the field meanwhile.
        // Status "1" refreshes the goods; anything else cancels the order.
        final String payOrderId = orderId;
        //找单
        VollayRequest.getPayStatus(payOrderId, new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object obj) {
                if ("1".equals(((PayStatusInfo) obj).getPayStatus())) {
                    //已支付,刷新直播间数据
                    SendMsg("goods_init", "");
                } else {
                    //没支付或取消支付
                    SendMsg("cancel_pay", payOrderId);
                }
            }

            @Override
            public void onFiled(Object obj) {

            }
        });

    }

    /**
     * Relays EventBus messages from other screens to the socket, adding the picture when one is
     * set.
     */
    @Subscribe
    public void onGetMessage(EventMsg eventMsg) {
        if (TextUtils.isEmpty(eventMsg.getImg())) {
            SendMsg(eventMsg.getMsg(), eventMsg.getContent());
        } else {
            SendMsg(eventMsg.getMsg(), eventMsg.getContent(), eventMsg.getImg());
        }
    }


    /**
     * Resets the error count and plays the line at currQXD, using the low-delay URL when
     * IS_SHOW_ARTC is 1. An index past the end does nothing.
     */
    private void changeQXD() {
        if (qxdInfo == null) {
            return;
        }
        errorTimes = 0;
        if (currQXD <= (qxdInfo.getList().size() - 1)) {
            tvQXD.setText(qxdInfo.getList().get(currQXD).getName());
            UrlSource urlSource = new UrlSource();
            if (BaseApplication.IS_SHOW_ARTC == 1){
                urlSource.setUri(qxdInfo.getList().get(currQXD).getLowDelay());
            }else {
                urlSource.setUri(qxdInfo.getList().get(currQXD).getSuffix());
            }
            aliyunVodPlayer.setDataSource(urlSource);
            aliyunVodPlayer.prepare();
            aliyunVodPlayer.start();
        }
    }

    /**
     * Skips the result when its ld suffix equals the current one. On first entry the line comes
     * from the first entry whose min is below NET_SPEED, or from the network type; later fetches
     * keep currQXD. On failure the raw stream is played and the selector hidden.
     */
    private void getQXDData() {
        VollayRequest.getQXDData(session, new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object obj) {
                if (LiveActivity.this.qxdInfo != null && LiveActivity.this.qxdInfo.getLd().getSuffix().equals(((QXDInfo) obj).getLd().getSuffix())) {
                    return;
                }

                LiveActivity.this.qxdInfo = (QXDInfo) obj;
                if (isFristIn) {
                    if (BJHApplication.NET_SPEED != 0) {
                        for (int i = 0; i < LiveActivity.this.qxdInfo.getList().size(); i++) {
                            if (BJHApplication.NET_SPEED > LiveActivity.this.qxdInfo.getList().get(i).getMin()) {
                                currQXD = i;
                                break;
                            }
                        }
                    } else {
                        if (NetUtil.getNetWorkState(context) == 1) {
                            currQXD = 0;
                        } else {
                            currQXD = 1;
                        }
                    }
                }
                changeQXD();
            }

            @Override
            public void onFiled(Object obj) {
                rlQXD.setVisibility(View.GONE);
                UrlSource urlSource = new UrlSource();
                urlSource.setUri(steamUrl);
                aliyunVodPlayer.setDataSource(urlSource);
                aliyunVodPlayer.prepare();
                aliyunVodPlayer.start();
            }
        });
    }

    /**
     * goWhere -1 is the pause case, 0 leave, 1 goods detail, 2 deposit, 3 service and 4 plain.
     * Without overlay permission the settings page opens once per session; with it the action runs
     * and -1 opens the floating player.
     */
    public void showLiveWindow(Activity context, String url, final int goWhere) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                if (!Settings.canDrawOverlays(context)) {
                    if (goWhere == -1) {
                        if (BJHApplication.sp.getBoolean(("close_float_window" + this.session), false)) {
                            return;
                        }
                    }
                    editor.putBoolean(("close_float_window" + this.session), true);
                    editor.commit();
                    FloatWindowShowLimitDialog messageDialog = new FloatWindowShowLimitDialog(context);
                    messageDialog.show();
                    messageDialog.setClicklistener(new FloatWindowShowLimitDialog.ClickListenerInterface() {
                        @Override
                        public void doConfirm() {
                            if (goWhere != 0) {
                                messageDialog.dismiss();
                            }
                            // For -1 the request code stays 2001, which onActivityResult handles
                            // in its last branch.
                            int requestCode = 2001;
                            if (goWhere == 1) {
                                requestCode = Constants.FOR_RESULT1011;
                            } else if (goWhere == 2) {
                                requestCode = Constants.FOR_RESULT1012;
                            } else if (goWhere == 3) {
                                requestCode = 1004;
                            } else if (goWhere == 0 || goWhere == 4) {
                                requestCode = Constants.FOR_RESULT1010;
                            }


                            if (OSUtils.isFlyme()) {
                                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                                        Uri.parse("package:" + context.getPackageName()));
                                context.startActivityForResult(intent, requestCode);
                            } else {
                                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                                        Uri.parse("package:" + context.getPackageName()));
                                context.startActivityForResult(intent, requestCode);
                            }
                        }

                        @Override
                        public void doCancel() {
                            messageDialog.dismiss();
                            if (goWhere == 1) {
                                seeGoodsDetail();
                                messageDialog.dismiss();
                                return;
                            } else if (goWhere == 2) {
                                goDepositPage();
                                messageDialog.dismiss();
                                return;
                            } else if (goWhere == 3) {
                                goKeFu();
                                messageDialog.dismiss();
                                return;
                            } else if (goWhere == 0) {
                                messageDialog.dismiss();
                                finish();
                                return;
                            } else if (goWhere == 4) {
                                messageDialog.dismiss();
                                return;
                            }
                        }
                    });
                } else {
                    if (goWhere == 1) {
                        seeGoodsDetail();
                        return;
                    } else if (goWhere == 2) {
                        goDepositPage();
                        return;
                    } else if (goWhere == 3) {
                        goKeFu();
                        return;
                    } else if (goWhere == 0 || goWhere == 4) {
                        context.finish();
                        return;
                    } else if (goWhere == -1) {
                        if (!BJHApplication.sp.getString("close_live_float", "").equals(this.session)) {
                            LiveUtils.initLive(context, url, session, true, 0, 0);
                        }
                    }
                }
            } else {
                //6.0以下
                if (MIUI.rom()) {
                    if (PermissionUtils.hasPermission(context)) {
                        LiveUtils.initLive(context, url, session, true, 0, 0);
                        if (goWhere == 1) {
                            seeGoodsDetail();
                            return;
                        } else if (goWhere == 2) {
                            goDepositPage();
                            return;
                        } else if (goWhere == 3) {
                            goKeFu();
                            return;
                        } else if (goWhere == 0 || goWhere == 4) {
                            context.finish();
                            return;
                        } else if (goWhere == -1) {
                            if (!BJHApplication.sp.getString("close_live_float", "").equals(this.session)) {
                                LiveUtils.initLive(context, url, session, true, 0, 0);
                            }
                        }
                    } else {
                        MIUI.req(context);
                        return;
                    }

                } else {
                    LiveUtils.initLive(context, url, session, true, 0, 0);
                    if (goWhere == 1) {
                        seeGoodsDetail();
                        return;
                    } else if (goWhere == 2) {
                        goDepositPage();
                        return;
                    } else if (goWhere == 3) {
                        goKeFu();
                        return;
                    } else if (goWhere == 0 || goWhere == 4) {
                        context.finish();
                        return;
                    } else if (goWhere == -1) {
                        if (!BJHApplication.sp.getString("close_live_float", "").equals(this.session)) {
                            LiveUtils.initLive(context, url, session, true, 0, 0);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reports the sharing user when the room was opened from a share.
     */
    private void fromShareLive() {
        fromUserId = getIntent().getStringExtra("from_userid");
        if (TextUtils.isEmpty(fromUserId)) {
            return;
        }
        VollayRequest.fromShareLive(fromUserId, session, new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object obj) {

            }

            @Override
            public void onFiled(Object obj) {

            }
        });
    }
	@Override
	protected int getLayoutResId() {
		return R.layout.activity_live;
	}

	/**
	 * Refreshes the coin balance before the gift dialog opens; a sent gift goes out as reward and
	 * as a chat line with its picture.
	 */
	private void getVelnetroCoin() {
		VollayRequest.getVelnetroCoin(new VollayInterface.AsynCallBack() {
			@Override
			public void onSuccess(Object result) {
				VelnetroMoneyInfo velnetroMoneyInfo = (VelnetroMoneyInfo) result;
				bbNum = velnetroMoneyInfo.getVelnetroCoin();
					if (!isCanSeeLive)
						return;
					if (liveGiftDialog != null)
						liveGiftDialog.show();
					else {
						liveGiftDialog = new LiveGiftDialog(context, allGiftListInfo, yzNum, bbNum, session,isOpenSocket);
						liveGiftDialog.show();
						liveGiftDialog.setClicklistener(new LiveGiftDialog.ClickListenerInterface() {
							@Override
							public void doSendGift(String url, String giftName,String newBbNum) {
								String userImg = BJHApplication.sp.getString("head_pic", "");
								JSONObject rewardObj = new JSONObject();
								try {
									rewardObj.put("giftName", giftName);
									rewardObj.put("giftImg", url);
									rewardObj.put("userImg", userImg);
								} catch (JSONException e) {
									e.printStackTrace();
								}
								String rewardStr = rewardObj.toString();
								SendMsg("reward", rewardStr);
								SendMsg("text", "送出" + giftName,url);
								bbNum = newBbNum;
								Map<String,String> map=new HashMap<>();
								map.put("PAGE_ID", "LiveDetail");
								map.put("LIVE_ID",session);
								map.put("ITEM_ID","4");
								map.put("ITEM_NAME","礼物");
								VollayRequest.collectMsg(Utils.parseCollectMsgParame(
										context,"TE_LIVEITEM_CLICK","直播详情页",map));
							}
						});
					}
			}
			@Override
			public void onFiled(Object error) {

			}
		});
	}


	private void getLotteryResult() {
	}


	/**
	 * Loads the coupon list and opens it; using a coupon opens the cart.
	 */
	private void getLiveCouponList() {
		VollayRequest.getLiveCouponList(session, new VollayInterface.AsynCallBack() {
			@Override
			public void onSuccess(Object result) {
				LiveCouponInfo couponInfo = (LiveCouponInfo) result;
				showCOuponList(couponInfo);
			}

			@Override
			public void onFiled(Object error) {

			}
		});
	}

	private void showCOuponList(LiveCouponInfo couponInfo){
		final LiveYHQDialog liveYHQDialog = new LiveYHQDialog(context, couponInfo, session);
		liveYHQDialog.show();

		liveYHQDialog.setClicklistener(new LiveYHQDialog.ClickListenerInterface() {
			@Override
			public void doUseCoupon() {
				liveYHQDialog.dismiss();
				openShopcart();
			}
		});
	}
	/**
	 * Restarts the tvXS clock; isCancel is set on cancel and cleared on each tick.
	 */
	private void showCountDown(long date, boolean isday) {
		if (countDownTimer != null) {
			countDownTimer.cancel();
			isCancel = true;
		}
		countDownTimer = new CountDownTimer(date, 1000) {

			@Override
			public void onTick(long millisUntilFinished) {
				isCancel = false;
				String sDate = TimeUtils.setTimeFormat(millisUntilFinished, false, true);
				tvXS.setText(sDate);
			}

			@Override
			public void onFinish() {
			}
		}.start();

	}

	/**
	 * Shows the popup for a good this user may see. Old users skip new-only goods and level-gated
	 * goods need the user's level.
	 */
	private void showPopupGoods(final GoodBean goodBean){
		Log.i("wrr","到这里了："+"is_old="+is_old+" Only_new_see="+goodBean.getOnly_new_see());
		/*老用户不显示新客专享商品*/
		if(is_old == 1 && goodBean.getOnly_new_see() == 1)
			return;
			/*按用户等级限制可见*/
		if (goodBean.getOnly_new_see() == 2){
			if (userLevel < goodBean.getLimit_level_see()){
				return;
			}
		}
			showItemId = goodBean.getGoods_id();
			rlCurrGood.setVisibility(View.VISIBLE);
			if (rlPMYY.getVisibility() == View.VISIBLE) {
				rlPMYY.setVisibility(View.GONE);
			}
			Utils.showImgUrl(context, goodBean.getImg(), ivCurrPic, 4);
			tvCurrName.setText(goodBean.getGoods_name());
			/*价格显示*/
			if( goodBean.getIs_integral_good() == 1) { //积分商品
				tvCurrPrice.setText(goodBean.getIntegral()+"宝币" + (Double.valueOf(goodBean.getShop_price()) > 0 ? "+"+ goodBean.getShop_price() + "元" : ""));
				tvSYB.setVisibility(View.GONE);
			}else if( goodBean.getIs_celebrity_price() == 1 && userLevel >= 4) { //独家优惠
				tvCurrPrice.setText(""+goodBean.getCelebrity_cost_price().replace(".00",""));
				tvMyPriceNameGoods.setVisibility(View.VISIBLE);
				tvMYZXDescGoods.setText("活动价￥"+goodBean.getShop_price().replace(".00",""));
				Utils.setZHLine(tvMYZXDescGoods);
				tvMYZXDescGoods.setVisibility(View.VISIBLE);
			}else{
				tvCurrPrice.setText(goodBean.getShop_price());
				tvSYB.setVisibility(View.VISIBLE);
				tvMYZXDescGoods.setVisibility(View.GONE);
			}
			/*显示商品tag*/
			if(!TextUtils.isEmpty(goodBean.getGoods_tag())){
				rlFlagPopup.setVisibility(View.VISIBLE);
				tvFlagPopup.setText(goodBean.getGoods_tag());
				Utils.showImgUrlNoCrop(context, TextUtils.isEmpty(goodBean.getGoods_tag_img())?"":goodBean.getGoods_tag_img(), ivFlagPopup);
				tvFlagPopup.setTextColor(Color.parseColor(TextUtils.isEmpty(goodBean.getGoods_tag_color())? "#ffffff":goodBean.getGoods_tag_color()));

			}else{
				rlFlagPopup.setVisibility(View.GONE);
			}

			if("0".equals(goodBean.getGoods_no()) || TextUtils.isEmpty(goodBean.getGoods_no())){
				tvRandPopup.setVisibility(View.GONE);
			}else{
				tvRandPopup.setVisibility(View.VISIBLE);
				tvRandPopup.setText(goodBean.getGoods_no());
			}

			/*是否可语音*/
			if(goodBean.getReplayType() == 2){ //2语音 1文字
				ivSpeaking.setAnimation("speaking.json");
				ivSpeaking.setRepeatCount(LottieDrawable.INFINITE);
				ivSpeaking.playAnimation();
				rlSpeaking.setVisibility(View.VISIBLE);
			}else{
				rlSpeaking.setVisibility(View.GONE);
			}

			/*等级说明*/
			if(TextUtils.isEmpty(goodBean.getLevel_desc())){
				tvLevelDesc.setVisibility(View.GONE);
			}else{
				tvLevelDesc.setVisibility(View.VISIBLE);
				tvLevelDesc.setText(goodBean.getLevel_desc());
			}
			/*显示新客专享、宝币兑换*/
			if(goodBean.getIs_integral_good() == 1) {
				tvXKZX.setVisibility(View.VISIBLE);
				tvXKZX.setText("宝币兑换");
			}else if(goodBean.getOnly_new_see() == 1){
				tvXKZX.setVisibility(View.VISIBLE);
				tvXKZX.setText("新客专享");
			}else{
				tvXKZX.setVisibility(View.GONE);
			}

			/*首单优惠*/
			if(goodBean.getVip_first_buy() ==1) { //支持首单优惠
				/*用户等级>=首单优惠等级*/
				if(userLevel >= goodBean.getFirst_buy_level()){
					llFirstBuyPopup.setVisibility(View.VISIBLE);
				}else{
					llFirstBuyPopup.setVisibility(View.GONE);
				}
			}else{
				llFirstBuyPopup.setVisibility(View.GONE);
			}

			/*其中任一标签显示时才显示标签栏*/
			if(tvXKZX.getVisibility() == View.VISIBLE || tvLevelDesc.getVisibility() == View.VISIBLE
					|| llFirstBuyPopup.getVisibility() == View.VISIBLE){
				llLevelPopup.setVisibility(View.VISIBLE);
			}else{
				llLevelPopup.setVisibility(View.GONE);
			}

			if (TextUtils.isEmpty(goodBean.getGoods_remark())){
				tvDesc.setVisibility(View.GONE); //商品备注
			}else {
				tvDesc.setVisibility(View.VISIBLE); //商品备注
				tvDesc.setText(goodBean.getGoods_remark());
			}

			/*限时特惠*/
			if(goodBean.getIs_buy_time() == 1){
				llpb.setVisibility(View.GONE);
				llXS.setVisibility(View.VISIBLE);
				if( goodBean.getStart_down_time() > 0) { //倒计时未开始
					showCountDown(goodBean.getStart_down_time()*1000,true);
				}else if( goodBean.getEnd_down_time() > 0) { //倒计时未结束
					showCountDown(goodBean.getEnd_down_time()*1000,true);
				}else{
					tvXS.setVisibility(View.VISIBLE);
					tvXS.setText("已结束");
				}
			}else{
				llpb.setVisibility(View.GONE);
				llXS.setVisibility(View.GONE);
			}
			/*进度条或限时显示时，tvDesc不显示*/
			if(llpb.getVisibility() == View.VISIBLE || llXS.getVisibility() == View.VISIBLE){
				tvDesc.setVisibility(View.GONE); //商品备注
			}

			if(goodBean.getLive_recommend_goods() == 1){
				if(goodBean.getIs_hide_price() == 1){ //如果隐藏价格
					tvCurrPrice.setText( goodBean.getHide_price_text());
					tvSYB.setVisibility(View.VISIBLE);
				}
			}
			// The popup hides after nine seconds and stops its clock.
			showGoodsPopupTime(9000);
	}

	/**
	 * Replaces the popup timer; when it ends the popup and the tvXS clock stop.
	 */
	private void showGoodsPopupTime(long time){
		if(goodsShowCountDownTimer != null) {
			goodsShowCountDownTimer.cancel();
		}
		goodsShowCountDownTimer = new CountDownTimer(time,1000){
			@Override
			public void onTick(long millisUntilFinished) {

			}

			@Override
			public void onFinish() {
				rlCurrGood.setVisibility(View.GONE);
				if (countDownTimer != null) {
					countDownTimer.cancel();
					countDownTimer = null;
				}
			}
		}.start();
	}
/**
 * Counts a touch as a tap when it lasts under 300 ms and moves under 20 px on each axis, summing
 * each step: moves of 8 and 6 px give 14 and still clear the screen.
 */
private class clearTouchListtener implements View.OnTouchListener {
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				DownX = event.getRawX();
				DownY = event.getRawY();
				currentMS = System.currentTimeMillis();
				break;
			case MotionEvent.ACTION_MOVE:
				/*防止滑动误触点击*/
				moveX += Math.abs(event.getRawX() - DownX);
				moveY +=Math.abs(event.getRawY() - DownY);
				DownX = event.getRawX();
				DownY = event.getRawY();
				break;
			case MotionEvent.ACTION_UP:
				moveTime = System.currentTimeMillis() - currentMS;
				if(moveTime < 300 && moveX < 20 && moveY < 20){ //移动距离不足20,耗时不足300毫秒
					clearWindow();
					moveX = moveY = 0;
					return false;
				}
				moveX = moveY = 0;
				break;
		}
		return true;
	}
}
	/**
	 * Reads only isHide from the coupon request; 1 keeps coupons off.
	 */
	private void getISCLoseCoupon(){
		VollayRequest.getLiveCouponList(session, new VollayInterface.AsynCallBack() {
			@Override
			public void onSuccess(Object result) {
				LiveCouponInfo info = (LiveCouponInfo) result;
				if(info != null)
					isHideCoupon = info.getIsHide();
			}
			@Override
			public void onFiled(Object error) {
			}
		});
	}

	/* 获取小程序分享信息*/
	private void getMiniProgramShareMsg(){
		// Copies the share settings into application fields that the share methods read.
		VollayRequest.getMiniProgramShareMsg(session, new VollayInterface.AsynCallBack() {
			@Override
			public void onSuccess(Object result) {
				MiniProgramShareInfo info = (MiniProgramShareInfo) result;
				BJHApplication.MINI_LIVE_WEBURL = info.getLive().getWebPageUrl();
				BJHApplication.MINI_LIVE_USERNAME = info.getLive().getUserName();
				BJHApplication.MINI_LIVE_TITLE = info.getLive().getTitle();
				BJHApplication.MINI_LIVE_DESC = info.getLive().getDescription();
				BJHApplication.MINI_LIVE_PATH = info.getLive().getPath();
				BJHApplication.MINI_LIVE_IMAGE = info.getLive().getHdImageUrl();
				BJHApplication.MINI_GOODS_WEBURL = info.getGoods().getWebPageUrl();
				BJHApplication.MINI_GOODS_USERNAME = info.getGoods().getUserName();
				BJHApplication.MINI_GOODS_TITLE = info.getGoods().getTitle();
				BJHApplication.MINI_GOODS_DESC = info.getGoods().getDescription();
				BJHApplication.MINI_GOODS_PATH = info.getGoods().getPath();
				BJHApplication.MINI_GOODS_IMAGE = info.getGoods().getHdImageUrl();
			}
			@Override
			public void onFiled(Object error) {
			}
		});
	}


	/**
	 * Fetches the pay pop-up for orderId and clears the id whatever the outcome.
	 */
	private void getLivePayPop(){
		if(TextUtils.isEmpty(orderId))
			return;
		VollayRequest.getLivePayPopInfo(orderId, new VollayInterface.AsynCallBack() {
			@Override
			public void onSuccess(Object result) {
				orderId = "";
				LivePayPopInfo info = (LivePayPopInfo) result;
				showLivePayOkDialog(info);
			}
			@Override
			public void onFiled(Object error) {
				orderId = "";
			}
		});
	}

	/* 收集直播详情页面点击数据*/
	private void collectMsgFunction(String id,String name){
		Map<String,String> map=new HashMap<>();
		map.put("PAGE_ID", "LiveDetail");
		map.put("LIVE_ID",session);
		map.put("ITEM_ID",id);
		map.put("ITEM_NAME",name);
		VollayRequest.collectMsg(Utils.parseCollectMsgParame(
				context,"TE_LIVEITEM_CLICK","直播详情页",map));
	}
	/**
	 * Replaces the book ids in place and hands them to an open shop dialog.
	 */
	private void getRecommendGoodsBookIds(){
		VollayRequest.getRecommendGoodsBookIds(session, new VollayInterface.AsynCallBack() {
			@Override
			public void onSuccess(Object result) {
				List<String> ids = (List<String>) result;
				recommendGoodsBookIds.clear();
				recommendGoodsBookIds.addAll(ids);
				if(liveShopDialog != null)
					liveShopDialog.setRecommendBookIds(recommendGoodsBookIds);
			}
			@Override
			public void onFiled(Object error) {

			}
		});
	}
}
