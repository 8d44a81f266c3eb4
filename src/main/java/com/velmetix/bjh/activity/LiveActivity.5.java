package com.velmetix.bjh.activity;

import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Build;
import android.os.PowerManager;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import anylife.scrolltextview.ScrollTextView;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.aliyun.player.AliPlayer;
import com.aliyun.player.AliPlayerFactory;
import com.aliyun.player.IPlayer;
import com.velmetix.bjh.BJHApplication;
import com.velmetix.bjh.R;
import com.velmetix.bjh.common.activity.MBaseActivity;
import com.velmetix.bjh.common.adapter.MyBaseAdapter;
import com.velmetix.bjh.common.adapter.MyViewHolder;
import com.velmetix.bjh.common.util.Utils;
import com.velmetix.bjh.common.view.SensitiveWordsUtils;
import com.velmetix.bjh.entity.LiveChatInfo;
import com.velmetix.bjh.livegift.LPAnimationManager;
import com.velmetix.bjh.view.LiveLevelView;
import com.velmetix.bjh.view.LiveTagTextView;
import com.velmetix.bjh.view.ShareHappyNoctionView;
import com.velmetix.bjh.view.WrapContentLinearLayoutManager;
import com.velmetix.bjh.view.XCDanmuView;
import com.velmetix.bjh.vollaydata.VollayRequest;
import com.velnetro.common_base.BaseApplication;
import com.velnetro.common_base.utils.ColorUtils;
import com.velnetro.common_base.utils.CommonUtils;
import com.velnetro.common_base.utils.LiveHeartUtils;
import com.wapchief.likestarlibrary.like.TCHeartLayout;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Live room screen. It plays the stream in steamUrl on mSurfaceView through an AliPlayer and shows
 * the chat list, the bottom action bar, notices and the gift animation container.
 */
public class LiveActivity extends MBaseActivity {
    private MyBaseAdapter<LiveChatInfo> adapter;
    private AliPlayer aliyunVodPlayer;
    private String bbNum;
    private SharedPreferences.Editor editor;
    ImageView ivBuying;
    ImageView ivClose;
    private ImageView ivClosePopup;
    private ImageView ivCloseYY;
    ImageView ivCurrPic;
    ImageView ivDeposit;
    private ImageView ivFlagPopup;
    private ImageView ivFloat;
    ImageView ivFloatWindow;
    private LottieAnimationView ivHand;
    ImageView ivHeadLevel;
    ImageView ivKF;
    private ImageView ivLevelIcon;
    ImageView ivNoctionClose;
    private ImageView ivNoctionShow;
    private ImageView ivPMIcon;
    private ImageView ivRedPacketRain;
    private ImageView ivReport;
    private LottieAnimationView ivShop;
    LottieAnimationView ivSpeaking;
    LiveLevelView levelView1Enter;
    LiveLevelView levelView2Enter;
    private LiveLevelView levelViewEnter;
    RelativeLayout llBanner;
    private LinearLayout llChatArea;
    private View llChatAree;
    LinearLayout llEnter;
    LinearLayout llFirstBuyPopup;
    LinearLayout llHeadLevel;
    LinearLayout llLevelPopup;
    LinearLayout llLqQmd;
    private LinearLayout llNewEnter;
    private LinearLayout llNewNoction;
    LinearLayout llNoction;
    private LinearLayout llNormalSeat;
    LinearLayout llPublicQmd;
    private RelativeLayout llSeat;
    private LinearLayout llXS;
    private LinearLayout llpb;
    private XCDanmuView mDanmuView;
    private LinearLayout mGiftContainer;
    private PowerManager.WakeLock mWakeLockTag;
    private String moblie;
    private String nickname;
    private payResultReceiver payResultReceiver;
    private ProgressBar pb;
    View rlBottom;
    RelativeLayout rlBottomLive;
    private RelativeLayout rlClearWindow;
    LinearLayout rlCurrGood;
    private RelativeLayout rlFlagPopup;
    private RelativeLayout rlHead;
    private RelativeLayout rlHeadInfo;
    private RelativeLayout rlLottety;
    private RelativeLayout rlMedal;
    private RelativeLayout rlNewNoctionShow;
    private RelativeLayout rlPMYY;
    RelativeLayout rlQXD;
    private RelativeLayout rlRedPacketRain;
    private RelativeLayout rlShop;
    RelativeLayout rlSpeaking;
    private RelativeLayout rlTrumpet;
    RecyclerView rvChat;
    private String session;
    private ShareHappyNoctionView shareHappyNoctionView;
    private String steamUrl;
    private TCHeartLayout tcHeartLayout;
    TextView tvAddQMD;
    private TextView tvCenterStatus;
    TextView tvChat;
    TextView tvCurrName;
    TextView tvCurrPrice;
    private TextView tvDD;
    ImageView tvDZ;
    private TextView tvDesc;
    TextView tvEnterName;
    private TextView tvEnterSeatName;
    private TextView tvEnterText;
    TextView tvFirstBuyNamePopup;
    private TextView tvFlagPopup;
    private ImageView tvGift;
    TextView tvHeadLevelName;
    TextView tvHeadQmdNum;
    private TextView tvLevelDesc;
    TextView tvLikeNum;
    private TextView tvLookNum;
    private TextView tvLotteryTime;
    TextView tvLqNum;
    private TextView tvMYZXDescGoods;
    private ImageView tvMedal;
    private TextView tvMyPriceNameGoods;
    private TextView tvNewNoctionDesc;
    private TextView tvNewNoctionDescHide;
    private TextView tvNewNoctionShow;
    private TextView tvNewNoctionTitle;
    private ScrollTextView tvNoction;
    private TextView tvPMDesc;
    private TextView tvPMTitle;
    private TextView tvPMYY;
    private TextView tvProgress;
    private TextView tvQGStatus;
    TextView tvQXD;
    private TextView tvRandName;
    TextView tvRandPopup;
    private TextView tvRedPacketRainTime;
    private TextView tvReply;
    private TextView tvSYB;
    TextView tvSaleNum;
    private ImageView tvShare;
    private TextView tvSitDown;
    TextView tvStatus;
    private TextView tvTrumpetNum;
    private TextView tvXKZX;
    private TextView tvXS;
    private String userId;
    /**
     * Holds the longer screen side and winWidth holds the shorter, whatever the orientation was
     * when initView ran.
     */
    private int winHeight;
    private int winWidth;
    private String yzNum;
    /**
     * ButterKnife fills this field. Binding must happen before initView, because the surface
     * callback is added to it there.
     */
    @BindView(R.id.mSurfaceView)
    SurfaceView mSurfaceView = null;
    private List<LiveChatInfo> list = new ArrayList<>();
    private int is_old = 0;
    /**
     * Set true when a drag starts and false only when the list goes idle, so a fling that is still
     * settling keeps it true.
     */
    private boolean isSrcolling = false;
    private boolean shareHappyNoctionShow = false;
    /**
     * While true, the touch listener on rvChat consumes every event, so the user cannot scroll or
     * tap the chat.
     */
    private boolean mIsRefreshing = false;

    /**
     * Wires the whole room in a fixed order. Receivers are registered first, then the window size
     * is read, then views are looked up, listeners attached and intent extras read. The player and
     * the chat adapter are built last, and doTopGradualEffect runs after every view exists.
     */
    private void initView() {
        BaseApplication.CAN_REQUEST = true;
        EventBus.getDefault().register(this);
        // The action strings must match the senders exactly, including case. Each register here
        // needs a matching unregister when the activity ends, or Android reports a leaked
        // receiver.
        payResultReceiver = new payResultReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("pay_failed");
        filter.addAction("pay_SUCCESS");
        registerReceiver(payResultReceiver, filter);

        editor = BJHApplication.sp.edit();
        SensitiveWordsUtils.init(context);
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        // Example: a 1080x2340 portrait screen gives winWidth 1080 and winHeight 2340, and
        // 2340x1080 in landscape gives the same pair. Equal sides take the else branch.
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
        tvLookNum = (TextView) rlHead.findViewById(R.id.tv_look_num);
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
        // Forced visible here, whatever the layout declares.
        ivFloatWindow.setVisibility(View.VISIBLE);
        tvStatus = (TextView) rlHead.findViewById(R.id.tv_status);
        llNoction = (LinearLayout) findViewById(R.id.ll_noction);
        ivNoctionClose = (ImageView) findViewById(R.id.iv_noction_close);
        tvNoction = (ScrollTextView) findViewById(R.id.tv_noction);
        tvNoction.setTextColor(getResources().getColor(R.color.white));
        // Inflated with a null parent, so the root layout_* attributes of layout_chat are dropped.
        // addView then gives it the default LinearLayout params.
        llChatAree = LayoutInflater.from(context).inflate(R.layout.layout_chat, null);
        llChatArea = findViewById(R.id.ll_chat_area);
        llChatArea.addView(llChatAree);
        rlPMYY = llChatAree.findViewById(R.id.rl_pm_yy);
        ivCloseYY = llChatAree.findViewById(R.id.iv_close_yy);
        ivPMIcon = llChatAree.findViewById(R.id.iv_yy_icon);
        tvPMTitle = llChatAree.findViewById(R.id.tv_pm_title);
        tvPMDesc = llChatAree.findViewById(R.id.tv_pm_desc);
        tvPMYY = llChatAree.findViewById(R.id.tv_pm_yy);
        rvChat = (RecyclerView) llChatAree.findViewById(R.id.rv_chat);
        tvEnterText = llChatAree.findViewById(R.id.tv_enter_text);
        rlCurrGood = (LinearLayout) llChatAree.findViewById(R.id.rl_curr_good);
        llLevelPopup = (LinearLayout) llChatAree.findViewById(R.id.ll_level_popup);
        llFirstBuyPopup = (LinearLayout) llChatAree.findViewById(R.id.ll_first_buy_popup);
        tvFirstBuyNamePopup = (TextView) llChatAree.findViewById(R.id.tv_first_buy_level_name_popup);
        ivCurrPic = (ImageView) llChatAree.findViewById(R.id.iv_curr_pic);
        ivKF = (ImageView) findViewById(R.id.iv_kf);
        tvCurrName = (TextView) llChatAree.findViewById(R.id.tv_curr_name);
        tvRandPopup = (TextView) llChatAree.findViewById(R.id.tv_rand_popup);
        rlFlagPopup = llChatAree.findViewById(R.id.rl_flag_popup);
        ivFlagPopup = llChatAree.findViewById(R.id.iv_flag_popup);
        tvFlagPopup = llChatAree.findViewById(R.id.tv_flag_popup);
        ivClosePopup = llChatAree.findViewById(R.id.iv_close_popup);
        llpb = (LinearLayout) llChatAree.findViewById(R.id.ll_pb);
        llXS = (LinearLayout) llChatAree.findViewById(R.id.ll_xs);
        tvDesc = llChatAree.findViewById(R.id.tv_desc);
        tvXKZX = llChatAree.findViewById(R.id.tv_xkzx);
        tvMyPriceNameGoods = llChatAree.findViewById(R.id.tv_my_price_name_goods);
        tvMYZXDescGoods = llChatAree.findViewById(R.id.tv_myzx_desc_goods);
        tvLevelDesc = llChatAree.findViewById(R.id.tv_level_desc);
        pb = (ProgressBar) llChatAree.findViewById(R.id.pb);
        tvProgress = (TextView) llChatAree.findViewById(R.id.tv_progress);
        tvQGStatus = (TextView) llChatAree.findViewById(R.id.tv_qg_status);
        tvCenterStatus = llChatAree.findViewById(R.id.tv_center_status);
        tvXS = llChatAree.findViewById(R.id.tv_xs);
        tvSYB = llChatAree.findViewById(R.id.tv_syb);
        tvCurrPrice = llChatAree.findViewById(cn.tallatra.bjhpm.R.id.tv_curr_price);
        ivSpeaking = llChatAree.findViewById(R.id.iv_speaking);
        rlSpeaking = llChatAree.findViewById(R.id.rl_speaking);
        ivDeposit = findViewById(R.id.iv_deposit);
        llEnter = (LinearLayout) findViewById(R.id.ll_enter);

        // These three views are searched only inside llEnter, so an id reused elsewhere in the
        // screen is not picked up.
        ivBuying = llEnter.findViewById(R.id.iv_buying);
        levelView1Enter = llEnter.findViewById(R.id.levelView1Enter);
        levelView2Enter = llEnter.findViewById(R.id.levelView2Enter);

        tvEnterName = llEnter.findViewById(R.id.tv_enter_name);


        rlBottomLive = findViewById(R.id.rl_bottom_live);
        // Same null-parent inflation as the chat area. The bottom bar's root layout params come
        // from rlBottomLive.addView, not from the XML.
        rlBottom = LayoutInflater.from(context).inflate(R.layout.layout_live_bottpm, null);
        shareHappyNoctionView = findViewById(R.id.shareHappyView);
        Utils.doParentRound(shareHappyNoctionView, Utils.dp2px(5));
        rlBottomLive.addView(rlBottom);
        tvLikeNum = (TextView) rlBottom.findViewById(R.id.tv_like_num);
        tvDZ = rlBottom.findViewById(R.id.tv_dz);
        rlShop = rlBottom.findViewById(R.id.rl_shop);
        rlMedal = rlBottom.findViewById(R.id.rl_medal);
        tvDD = (TextView) rlBottom.findViewById(R.id.tv_dd);
        tvGift = (ImageView) rlBottom.findViewById(R.id.tv_gift);
        tvMedal = rlBottom.findViewById(R.id.tv_medal);
        tvShare = (ImageView) rlBottom.findViewById(cn.tallatra.bjhpm.R.id.tv_share);
        tvSaleNum = (TextView) rlBottom.findViewById(R.id.tv_sale_num);
        tvChat = (TextView) rlBottom.findViewById(cn.tallatra.bjhpm.R.id.tv_chat);
        llNewNoction = findViewById(R.id.ll_new_noction);
        ivReport = findViewById(R.id.iv_report);
        tvNewNoctionTitle = (TextView) findViewById(R.id.rv_new_noction_title);
        tvNewNoctionDesc = (TextView) findViewById(R.id.tv_new_noction_desc);
        tvNewNoctionDescHide = (TextView) findViewById(R.id.tv_new_noction_desc_hide);
        rlNewNoctionShow = findViewById(R.id.rl_noction_show);
        tvNewNoctionShow = findViewById(R.id.tv_noction_show);
        ivNoctionShow = findViewById(R.id.iv_noction_show);
        llPublicQmd = findViewById(R.id.ll_public_qmd);
        llHeadLevel = llPublicQmd.findViewById(R.id.ll_head_level);
        ivHeadLevel = llPublicQmd.findViewById(R.id.iv_head_level);
        tvHeadLevelName = llPublicQmd.findViewById(R.id.tv_head_level_name);
        tvHeadQmdNum = llPublicQmd.findViewById(R.id.tv_head_qmd_num);
        llBanner = findViewById(R.id.ll_banner);
        llLqQmd = (LinearLayout) findViewById(R.id.ll_lq_qmd);
        tvLqNum = findViewById(R.id.tv_lq_num);
        tvAddQMD = findViewById(R.id.tv_add);
        // The manager is initialised with this activity before the gift container is handed to it
        // further down. Keep that order.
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
        // Loads shop.json from the app's assets and loops it with no end, starting at once.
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


        // Only on API 19 and up is the status-bar spacer shown and sized. rlQXD is pushed down by
        // the status bar height plus 63dp. Example: a 72px status bar at density 3 gives 72 + 189
        // = 261px top margin. The cast requires rlQXD's parent to be a RelativeLayout.
        if (Build.VERSION.SDK_INT >= 19) {
            tvStatus.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams layoutParams = tvStatus.getLayoutParams();
            layoutParams.height = Utils.getStatusBarHeight(context);
            tvStatus.setLayoutParams(layoutParams);
            RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) rlQXD.getLayoutParams();
            layoutParams1.topMargin = Utils.getStatusBarHeight(context) + Utils.dp2px(63);
            rlQXD.setLayoutParams(layoutParams1);
        }

        // One empty entry is added before the adapter is built. This keeps getItemCount() - 1
        // below from being negative when the count follows the list. With no nickname, the row
        // gets no bubble and no badges.
        list.add(new LiveChatInfo());

        // getStringExtra returns null for a missing key, so any of these fields can be null.
        // is_old falls back to 0.
        session = getIntent().getStringExtra("bean_id");
        yzNum = getIntent().getStringExtra("yz_num");
        bbNum = getIntent().getStringExtra("bb_num");
        userId = getIntent().getStringExtra("user_id");
        moblie = getIntent().getStringExtra("phone");
        steamUrl = getIntent().getStringExtra("path_url");
        nickname = getIntent().getStringExtra("name");
        is_old = getIntent().getIntExtra("is_old", 0);



        // The lock is only created here, not acquired. getSystemService can return null, and then
        // mWakeLockTag stays null, so later uses must check it.
        final PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        if (powerManager != null) {
            mWakeLockTag = powerManager.newWakeLock(PowerManager.FULL_WAKE_LOCK
                    , "bjh:WakeLock");
        }

        // Built on the application context rather than the activity.
        aliyunVodPlayer = AliPlayerFactory.createAliPlayer(getApplicationContext());

        aliyunVodPlayer.setScaleMode(IPlayer.ScaleMode.SCALE_ASPECT_FILL);
        aliyunVodPlayer.setConfig(CommonUtils.setLiveConfig(aliyunVodPlayer, 3000));
        // The player renders only while the surface exists. It is attached on create, redrawn on
        // size change and detached on destroy, so it never draws into a released surface.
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
        tcHeartLayout = (TCHeartLayout) findViewById(R.id.heart_layout);
        LiveHeartUtils.init(tcHeartLayout);

        adapter = new MyBaseAdapter<LiveChatInfo>(context, list, R.layout.list_item_chat) {
            @Override
            public void convert(MyViewHolder holder, LiveChatInfo data, final int position) {

                String nickname = "";
                // Gift rows cut nicknames longer than 3 characters to their first 2 plus "...".
                // For example "abcd" becomes "ab...", while "abc" is kept whole. Both this branch
                // and the "3" branch call length() on the nickname, so it must be non-null there.
                if (!TextUtils.isEmpty(data.getGift_img())) {
                    holder.getView(cn.tallatra.bjhpm.R.id.tv_share).setVisibility(View.GONE);
                    holder.getView(R.id.iv_gift).setVisibility(View.VISIBLE);
                    holder.setImageURINoCrop(R.id.iv_gift, data.getGift_img());
                    nickname = data.getNickname().length() > 3 ? data.getNickname().substring(0, 2) + "..." : data.getNickname();
                    nickname = nickname + " ";

                } else if ("3".equals(data.getText_type())) {
                    holder.getView(R.id.iv_gift).setVisibility(View.GONE);
                    holder.getView(cn.tallatra.bjhpm.R.id.tv_share).setVisibility(View.VISIBLE);
                    // Nicknames longer than 5 characters become their first 4 plus "...". For
                    // example "abcdef" becomes "abcd...".
                    nickname = data.getNickname().length() > 5 ? data.getNickname().substring(0, 4) + "..." : data.getNickname();
                    nickname = nickname + "";
                } else if ("5".equals(data.getText_type())) {
                    holder.getView(R.id.iv_gift).setVisibility(View.GONE);
                    holder.getView(cn.tallatra.bjhpm.R.id.tv_share).setVisibility(View.GONE);

                    if (!TextUtils.isEmpty(data.getNickname())) {
                        // Type "5" rows separate the name from the content with two spaces. Other
                        // rows use a full-width colon, and an empty name gets no separator at all.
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
                String finalNickname1 = nickname;
                // A fresh listener is attached on every bind, so a recycled row never keeps the
                // previous row's handler. The logged LIVE_ID is session, which may be null.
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

                // This runs after setText on the same view, so what setContentAndTag writes is
                // what the row finally shows.
                LiveTagTextView textView = (LiveTagTextView) holder.getView(cn.tallatra.bjhpm.R.id.tv_content);
                // the intimacy medal is only shown when the user's intimacy flag is set
                textView.setContentAndTag(finalNickname1 + content,
                        data.getUserIntimacyFlag() == 1 ? data.getIntimacyMedalLevel() : null,
                        data.getConsumeMedalLevel());

                LiveLevelView level1 = (LiveLevelView) holder.getView(R.id.levelView1);
                LiveLevelView level2 = (LiveLevelView) holder.getView(R.id.levelView2);
                ImageView ivDragon = (ImageView) holder.getView(cn.tallatra.bjhpm.R.id.iv_dragon);
                if (TextUtils.isEmpty(data.getNickname()) || "3".equals(data.getText_type())) {
                    holder.getView(R.id.ll_bac).setBackground(null);
                    level1.setVisibility(View.GONE);
                    level2.setVisibility(View.GONE);
                } else {
                    holder.getView(R.id.ll_bac).setBackgroundResource(R.drawable.border_tranwhite10_cirf);
                    // The intimacy badge needs a level object, a non-empty image and a flag of 1.
                    // If any is missing, the badge is hidden.
                    if (data.getIntimacyMedalLevel() != null && !TextUtils.isEmpty(data.getIntimacyMedalLevel().getImg()) && data.getUserIntimacyFlag() == 1) {
                        level1.setVisibility(View.VISIBLE);
                        level1.setQMDLevelData(data.getIntimacyMedalLevel());
                    } else {
                        level1.setVisibility(View.GONE);
                    }

                    // Hidden first so a recycled row does not keep a dragon from its previous
                    // data.
                    ivDragon.setVisibility(View.GONE);
                    if (data.getConsumeMedalLevel() != null && !TextUtils.isEmpty(data.getConsumeMedalLevel().getImg())) {
                        level2.setVisibility(View.VISIBLE);
                        level2.setMemberLevelData(data.getConsumeMedalLevel());

                        // The dragon image appears only when icon7 equals 7.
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

        final WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(this, RecyclerView.VERTICAL, false);
        // Rows stack from the bottom, so a short chat sits against the lower edge.
        layoutManager.setStackFromEnd(true);
        // Called before the manager is attached to rvChat. The position is kept as pending and
        // applied at the first layout.
        layoutManager.scrollToPositionWithOffset(adapter.getItemCount() - 1, Integer.MIN_VALUE);

        adapter.setOnItemClickListener(new MyBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // A tap on a chat row calls clearWindow only while rlClearWindow is fully
                // transparent.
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

        rvChat.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Returning true swallows the event while a refresh is running. Returning false
                // lets RecyclerView handle it normally.
                if (mIsRefreshing) {
                    return true;
                }
                return false;
            }
        });

        shareHappyNoctionView.setClicklistener(new ShareHappyNoctionView.ClickListenerInterface() {
            @Override
            public void doSendQuickMsg() {
                getQuickContents();

                // Logged after the quick message request is started.
                collectMsgFunction("17", "祝贺");
            }

            @Override
            public void allAnimEnd() {
                // Cleared only when every animation of the view has ended, so nothing is cleared
                // while one is still playing.
                shareHappyNoctionShow = false;
            }
        });

        // Runs last, after every view above has been found and laid out.
        doTopGradualEffect();

    }

}
