/*
 * Runs the launch screen and decides where the app goes after it. doFlow shows a privacy dialog on
 * first run and calls initView only once the user accepts; otherwise it calls initView at once.
 * getData always runs and fetches the startup config, which can set isHaveAd and adBean. initView
 * either forwards a deep link to MainActivity and finishes, or starts a 2-second countdown whose
 * end calls doNext. doNext shows the ad once if one was loaded in time, then opens the main or
 * login screen. Callbacks share one SharedPreferences editor, the timer and the player.
 */
package com.velmetix.bjh.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jiguang.verifysdk.api.JVerificationInterface;

import com.alibaba.fastjson.JSON;
import com.aliyun.loader.MediaLoader;
import com.aliyun.player.AliPlayer;
import com.aliyun.player.AliPlayerFactory;
import com.aliyun.player.IPlayer;
import com.aliyun.player.source.UrlSource;
import com.velmetix.bjh.BJHApplication;
import com.velmetix.bjh.MainActivity;
import com.velmetix.bjh.R;
import com.velmetix.bjh.common.activity.WelcomeBaseActivity;
import com.velmetix.bjh.common.util.Utils;
import com.velmetix.bjh.entity.BannerMissionInfo;
import com.velmetix.bjh.entity.SensitiveWordsInfo;
import com.velmetix.bjh.entity.WelcomeConfigInfo;
import com.velmetix.bjh.view.UserPrivacyDialog;
import com.velmetix.bjh.vollaydata.VollayRequest;
import com.velnetro.common_base.BaseApplication;
import com.velnetro.common_base.utils.AppStatusManager;
import com.velnetro.common_base.utils.CommonUtils;
import com.velnetro.common_base.volleyutils.HttpUtil;
import com.velnetro.common_base.volleyutils.VollayInterface;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 启动页
 */

public class WelcomeActivity extends WelcomeBaseActivity {

    /**
     * Shows the video ad. Tapping it skips the remaining countdown through onViewClicked.
     */
    @BindView(R.id.mSurfaceView)
    SurfaceView mSurfaceView;

    @BindView(R.id.iv_ad)
    ImageView ivAd;
    @BindView(R.id.iv_arrow)
    ImageView ivArrow;

    /**
     * The launching intent's data string, set in initView. Without a query it is later handed to
     * MainActivity by doNext as path_url with type "17".
     */
    private String url = "";
    /**
     * Startup image URL cached under welcome_img. getData compares it with the server value to
     * decide whether to show and rewrite it.
     */
    private String welcomeImg = "";

    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.iv_jump)
    ImageView ivJump;

    /**
     * The countdown currently running. startCountDownTime replaces it, and both a tap and
     * onDestroy cancel it so onFinish cannot call doNext again.
     */
    private CountDownTimer timer;
    /**
     * Set only by the getData callback. doNext reads it only while isHaveAd is true, which that
     * same callback set at the same time.
     */
    private WelcomeConfigInfo.ADBean adBean;
    /**
     * True only if the config reply arrived with launch info before doNext ran. doNext clears it
     * before showing the ad, so the ad appears at most once and the next doNext navigates.
     */
    private boolean isHaveAd = false;
    /**
     * Created in initView and released in onDestroy. It stays null when initView never ran, as on
     * the deep-link path or before privacy consent.
     */
    private AliPlayer aliyunVodPlayer;

    /**
     * Created first in doFlow because initView, the dialog callbacks and every network callback
     * write through it.
     */
    private SharedPreferences.Editor editor;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_welcome;
    }

    @Override
    public void doFlow() {

        AppStatusManager.getInstance().setAppStatus(1);
        editor = BJHApplication.sp.edit();

        // The flag stays false until doSure in the privacy dialog stores true. Declining therefore
        // shows the dialog again on the next launch.
        if (!BJHApplication.sp.getBoolean("is_first_show_user_xy", false)) {
            showUserPrivacyDialog();
        } else {
            initView();
        }

        // Runs even while the privacy dialog is open. Its reply must set isHaveAd before the first
        // countdown ends, or no ad is shown.
        getData();
    }

    private void initView() {
        // getDataString returns null without data. TextUtils.isEmpty below treats null and ""
        // alike.
        url = getIntent().getDataString();
        getSensitiveWordsVersion();
        Log.i("wrrw", "" + url);
        // Deep-link path: the query's content parameter is read as JSON with optional type,
        // path_url and from_id. For example, content {"type":"3","path_url":"a%2Fb"} gives the
        // extras type "3" and path_url "a/b", since Uri.decode undoes the percent escape.
        if (!TextUtils.isEmpty(url) && url.contains("?")) {
            String content = Utils.URLRequest(url).get("content");
            Log.i("wrrw", "" + content);
            JSONObject jsonObject;
            try {
                // A missing content parameter becomes "", which JSONObject rejects with
                // JSONException. No activity is started, but the finish below still runs.
                jsonObject = new JSONObject(content == null ? "" : content);
                BaseApplication.IS_START_ACTIVITY = 1;
                Intent intent = new Intent(context, MainActivity.class);
                if (jsonObject.has("type")) {
                    intent.putExtra("type", jsonObject.getString("type"));
                    if (jsonObject.has("path_url")) {
                        intent.putExtra("path_url", Uri.decode(jsonObject.getString("path_url")));
                    }
                }
                // MainActivity is started before from_id is read. If getInt throws on a
                // non-numeric from_id, FROM_ID stays unchanged while the navigation has already
                // happened.
                context.startActivity(intent);
                if (jsonObject.has("from_id")) {
                    BaseApplication.FROM_ID = jsonObject.getInt("from_id");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Finishes whether or not parsing succeeded, so this path never starts the timer or
            // the player and never uploads crashes.
            finish();
            return;
        }

        // A second launch into an existing task finishes here. A non-empty URL without "?" falls
        // through, so the countdown and setup below still run.
        if (!isTaskRoot()) {
            finish();
            if (TextUtils.isEmpty(url)) {
                return;
            }
        }
        editor.commit();
        // A 2-second splash; when it ends, doNext shows the ad or navigates.
        startCountDownTime(2);

        writeActivityName();

        //错误收集
        String error = BJHApplication.sp.getString("error", "");
        // Stored crash text is uploaded unless it mentions SquareImageView, in which case it is
        // just cleared. The key is cleared on upload only in sendCrash's success callback, so a
        // failed upload retries next launch.
        if (!TextUtils.isEmpty(error)) {
            if (!error.contains("SquareImageView")) {
                // On API levels above 28, the two cached files are overwritten with empty text
                // before the crash is sent.
                if (Build.VERSION.SDK_INT > 28) {
                    CommonUtils.saveFileInfo(context, "", "HomeBannerInfo.txt");
                    CommonUtils.saveFileInfo(context, "", "HomeActivityInfo.txt");
                }
                sendCrash(error);
            } else {
                editor.putString("error", "");
                editor.commit();
            }
        }

        // The player is configured here but gets a data source only in doNext, and only for a
        // video ad. It loops muted for the length of the ad countdown.
        aliyunVodPlayer = AliPlayerFactory.createAliPlayer(getApplicationContext());

        aliyunVodPlayer.setScaleMode(IPlayer.ScaleMode.SCALE_ASPECT_FILL);
        aliyunVodPlayer.setConfig(CommonUtils.setLiveConfig(aliyunVodPlayer, 3000));
        aliyunVodPlayer.setLoop(true);
        aliyunVodPlayer.setMute(true);
        // Ties the player's output to the surface's lifecycle. The surface is detached with
        // setDisplay(null) when destroyed, so no frames are drawn to a dead surface.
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

        aliyunVodPlayer.setOnStateChangedListener(new IPlayer.OnStateChangedListener() {
            @Override
            public void onStateChanged(int i) {
                // On state 3 the cover image that doNext put in ivAd is hidden after 200 ms,
                // letting the video behind it show.
                if (i==3){
                    ivAd.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ivAd.setVisibility(View.GONE);
                        }
                    }, 200);
                }
            }
        });

    }


    /**
     * second is in seconds; 5 gives a 5000 ms timer. onTick does nothing and onFinish calls
     * doNext. Each call also reports an open to the server, so a launch with an ad reports twice.
     */
    private void startCountDownTime(long second) {
        timer = new CountDownTimer(second * 1000, 1000) {
            public void onTick(long millisUntilFinished) {
            }

            public void onFinish() {
                doNext();
            }
        };
        timer.start();
        updataOpenTimes();
    }

    /**
     * Both taps cancel the countdown and call doNext at once, so the user moves on a stage
     * immediately. During the ad, that means skipping straight to navigation.
     */
    @OnClick({R.id.iv_ad, R.id.mSurfaceView})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_ad:
            case R.id.mSurfaceView:
                if (timer != null) {
                    timer.cancel();
                }
                doNext();
                break;
            default:
                break;
        }
    }

    /**
     * Two stages share this method: the first call with isHaveAd shows the ad and starts a new
     * countdown, and the call after that navigates.
     */
    private void doNext() {

        if (isHaveAd) {
            isHaveAd = false;

            ivAd.setVisibility(View.VISIBLE);
            ivArrow.setVisibility(View.VISIBLE);
            ivJump.setVisibility(View.VISIBLE);

            AnimationSet animationSet = (AnimationSet) AnimationUtils.
                    loadAnimation(this, R.anim.arrow_right);
            ivArrow.setAnimation(animationSet);

            // Content type 1 is an image banner shown for 5 seconds. Any other type is played as a
            // video for 20 seconds.
            if (adBean.getContentType() == 1) {
                mSurfaceView.setVisibility(View.GONE);
                ivAd.setVisibility(View.VISIBLE);

                Utils.showImgUrl(context, adBean.getBannerImg(), ivAd);

                startCountDownTime(5);
            } else {
                mSurfaceView.setVisibility(View.VISIBLE);
                ivAd.setVisibility(View.VISIBLE);

                // The video's cover image sits in ivAd over the surface until the player's state
                // listener hides it.
                Utils.showImgUrl(context, adBean.getVideoImgUrl(), ivAd);

                // The same URL that getData passed to MediaLoader for a type 2 ad.
                UrlSource urlSource = new UrlSource();
                urlSource.setUri(adBean.getVideoUrl());
                aliyunVodPlayer.setDataSource(urlSource);
                aliyunVodPlayer.prepare();
                aliyunVodPlayer.start();

                startCountDownTime(20);
            }
            // Reports the view for both image and video ads, using adBean's ad id.
            watchVideo();

        } else {
            // Counts as logged in only when both token and user_phone are non-empty; otherwise the
            // login screen opens.
            String token = BJHApplication.sp.getString("token", "");
            String userPhone = BJHApplication.sp.getString("user_phone", "");
            if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(userPhone)) {
                BaseApplication.IS_START_ACTIVITY = 1;
                Intent intent = new Intent(context, MainActivity.class);
                // url can only be a string without "?" here, because query URLs returned earlier
                // in initView. It is passed on as is, tagged with type "17".
                if (!TextUtils.isEmpty(url)) {
                    intent.putExtra("path_url", url);
                    intent.putExtra("type", "17");
                }
                startActivity(intent);
            } else {
                Utils.goLoginActivity(context);
            }
            // Finishes after either destination is opened, so the launch screen is not left in the
            // back stack.
            finish();
        }
    }

    /**
     * Sends the open count; both outcomes are ignored.
     */
    private void updataOpenTimes() {

        VollayRequest.updataOpenTimes(new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object o) {
            }

            @Override
            public void onFiled(Object o) {
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops a pending onFinish from calling doNext, and so opening an activity,
        // after this one is gone.
        if (timer != null) {
            timer.cancel();
        }
        if (aliyunVodPlayer != null) {
            aliyunVodPlayer.release();
        }
    }

    //生成菜单名字 begin-----------------------------------------------------------------------------------------------------------------------
    private void writeActivityName() {
        // Stores a map from activity class name to page tag in preferences, written once. If the
        // PersonMsgActivity key already exists the whole map is skipped, so entries added later
        // reach only fresh installs. Keys written twice keep the last value:
        // com.velmetix.bjh.MainActivity is first "Home" and ends as "MainHome".
        if (!TextUtils.isEmpty(BJHApplication.sp.getString("com.velmetix.bjh.activity." + "PersonMsgActivity", ""))) {
            return;
        }
        editor.putString("com.velmetix.bjh.activity." + "LoginActivity", "Launch");//启动页
        editor.putString("com.velmetix.bjh.activity." + "PMActivity", "AuctionDetail");//拍卖列表
        editor.putString("com.velmetix.bjh.activity." + "SeckillActivity", "SkillList");//秒杀列表
        editor.putString("com.velmetix.bjh.activity." + "NewUserGoodsActivity", "NewList");//新人特价
        editor.putString("com.velmetix.bjh.activity." + "NineNineActivity", "NineList");//9.9包邮
        editor.putString("com.velmetix.bjh.activity." + "BoomGoodsActivity", "PositiveList");//爆款营销
        editor.putString("com.velmetix.bjh.activity." + "AllVideoActivity", "VideoColumn");//商品视频
        editor.putString("com.velmetix.bjh.activity." + "AllJSVideoActivity", "TreasureVideo");//珠宝视频
        editor.putString("com.velmetix.bjh.MainActivity", "Home");
        editor.putString("com.velmetix.bjh.activity." + "SignInActivity", "Sign");//签到
        editor.putString("com.velmetix.bjh.activity." + "BZJActivity", "PayDeposit");//支付保证金
        editor.putString("com.velmetix.bjh.activity." + "AddGZActivity", "AddFollow");//添加关注
        editor.putString("com.velmetix.bjh.activity." + "MyGZListActivity", "MyFollow");//我的关注
        editor.putString("com.velmetix.bjh.activity." + "LiveActivity", "LiveDetail");//直播间详情
        editor.putString("com.velmetix.bjh.activity." + "ReviewLiveActivity", "ReLiveDetail");//回放直播详情
        editor.putString("com.velmetix.bjh.activity." + "VideoDetailActivity", "TreasureDetail");//珠宝视频详情
        editor.putString("com.velmetix.bjh.activity." + "ColumnVideoActivity", "CourseDetail");//课程详情
        editor.putString("com.velmetix.bjh.activity." + "ArticleDetailActivity", "ArticleDetail");//文章详情
        editor.putString("com.velmetix.bjh.activity." + "BBGoodsDetailActivity", "GoodsDetail");//币币商品详情
        editor.putString("com.velmetix.bjh.activity." + "GoodsDetailActivity", "GoodsDetail");//商品详情
        editor.putString("com.velmetix.bjh.activity." + "CategoryActivity", "GoodsList");//分类
        editor.putString("com.velmetix.bjh.activity." + "SettingActivity", "Setting");//设置
        editor.putString("com.velmetix.bjh.activity." + "CollectCardActivity", "CollectImages");//图片收藏
        editor.putString("com.velmetix.bjh.activity." + "OrderListActivity", "MyOrder");//我的珠宝订单

        editor.putString("com.velmetix.bjh.activity." + "MyYZActivity", "MyFacesH5");//我的验证
        editor.putString("com.velmetix.bjh.activity." + "WalletActivity", "MyWallet");//我的钱包
        editor.putString("com.velmetix.bjh.activity." + "GiftBagActivity", "MyGift");//我的礼包
        editor.putString("com.velmetix.bjh.activity." + "MyYHQActivity", "MyCoupon");//我的优惠券
        editor.putString("com.velmetix.bjh.activity." + "MyYHQActivity", "MyCoupon");//我的优惠券
        editor.putString("com.velmetix.bjh.activity." + "AbountUSActivity", "AboutUs");//关于我们
        editor.putString("com.velmetix.bjh.activity." + "SuggestActivity", "FeedBack");//意见反馈
        editor.putString("com.velmetix.bjh.activity." + "SuggestActivity", "FeedBack");//意见反馈
        editor.putString("com.velmetix.bjh.activity." + "SignInRemindActivity", "SignRemind");//签到提醒
        editor.putString("com.velmetix.bjh.activity." + "SleepWebViewActivity", "MakeFaces");//珠宝验机
        editor.putString("com.velmetix.bjh.activity." + "SleepWebViewActivity", "MakeFaces");//珠宝验机
        editor.putString("com.velmetix.bjh.activity." + "YZDetailActivity", "SubgdsDetail");//子商品详情
        editor.putString("com.velmetix.bjh.activity." + "YZDetailActivity", "SubgdsDetail");//子商品详情
        editor.putString("com.velmetix.bjh.activity." + "MakeOrderActivity", "ConfirmOrder");//确认下单
        editor.putString("com.velmetix.bjh.activity." + "AddressListActivity", "ManageAddress");//管理地址
        editor.putString("com.velmetix.bjh.activity." + "PayTypeActivity", "DefaultPayType");//默认支付类型
        editor.putString("com.velmetix.bjh.activity." + "BBShopActivity", "MyCoins");//币币商城
        editor.putString("com.velmetix.bjh.activity." + "BBMXActivity", "MyCoinsDetail");//币币明细
        editor.putString("com.velmetix.bjh.activity." + "SeeExpressActivity", "LogisticsDetail");//物流详情
        editor.putString("com.velmetix.bjh.activity." + "YEActivity", "MyBalance");//我的余额
        editor.putString("com.velmetix.bjh.activity." + "MyBZJActivity", "MyDeposit");//我的保证金
        editor.putString("com.velmetix.bjh.activity." + "MyBZJActivity", "MyDeposit");//我的保证金
        editor.putString("com.velmetix.bjh.activity." + "EditAddressActivity", "AddAddress");//编辑地址
        editor.putString("com.velmetix.bjh.activity." + "PayOkActivity", "PaySuccess");//支付成功
        editor.putString("com.velmetix.bjh.activity." + "AliBackActivity", "PaySuccess");//支付宝返回
        editor.putString("com.velmetix.bjh.activity." + "TXActivity", "BalanceExtract");//余额提现
        editor.putString("com.velmetix.bjh.activity." + "SZMXActivity", "BalanceDetail");//收支明细
        editor.putString("com.velmetix.bjh.activity." + "InterestMakeActivity", "ChooseLike");//选择喜好
        editor.putString("com.velmetix.bjh.activity." + "MyMsgActivity", "MyMessage");//我的消息
        editor.putString("com.velmetix.bjh.activity." + "UseYHQActivity", "CouponList");//优惠券列表
        editor.putString("com.velmetix.bjh.activity." + "MyYHQActivity", "MyCoupon");//我的优惠券
        editor.putString("com.velmetix.bjh.activity." + "WelcomeActivity", "Welcome");//启动页
        editor.putString("com.velmetix.bjh.activity." + "WKTVideoActivity", "VideoDetail");//商品视频详情
        editor.putString("com.velmetix.bjh.activity." + "WebViewActivity", "Web");//H5页面
        editor.putString("com.velmetix.bjh.activity." + "OrderInfoActivity", "OrderDetail");//我珠宝的订单详情
        editor.putString("com.velmetix.bjh.activity." + "AbountUSActivity", "AboutUs");//关于我们
        editor.putString("com.velmetix.bjh.activity." + "AboutUsActivity", "AboutAuction");//关于竞拍

        editor.putString("com.velmetix.bjh.activity." + "OtherHomeActivity", "ColumnDetail");//专栏主页心
        editor.putString("com.velmetix.bjh.activity." + "IpHomeActivity", "ColumnDetail");//IP专栏

        editor.putString("com.velmetix.bjh.activity." + "SportWebViewActivity", "SportFaces");//运动验机
        editor.putString("com.velmetix.bjh.activity." + "ChatServiceActivity", "Adviser");//客服中心
        editor.putString("com.velmetix.bjh.activity." + "TourWebViewActivity", "TourHome");//游乐园
        editor.putString("com.velmetix.bjh.activity." + "CustomActivityActivity", "AutoActivity");//自定义跳转
        editor.putString("com.velmetix.bjh.activity." + "CustomWebViewActivity", "WebView");//H5
        editor.putString("com.velmetix.bjh.activity." + "AlterNicknameActivity", "ModifyNickname");//修改昵称
        editor.putString("com.velmetix.bjh.activity." + "PhotoBrowserActivity", "BigPhoto");//大图查看
        editor.putString("com.velmetix.bjh.activity." + "PictureSelectorActivity", "PictureSelect");//图片选择
        editor.putString("com.velmetix.bjh.activity." + "AccountSafeActivity", "AccountSafe");//账户安全
        // Activities from other libraries are keyed by their own full class names rather than the
        // com.velmetix.bjh.activity prefix.
        editor.putString("com.cmic.sso.sdk.activity.LoginAuthActivity", "LoginAuth");//第三方授权登录页
        editor.putString("com.velmetix.bjh.activity." + "PopupPushActivity", "PopupPush");//底部弹出框页面
        editor.putString("com.velmetix.bjh.activity." + "PlayVideoActivity", "PlayVideo");//视频直播画面
        editor.putString("com.velmetix.bjh.activity." + "BindPhoneActivity", "BindPhone");//绑定手机号码
        editor.putString("com.velmetix.bjh.activity." + "PersonMsgActivity", "ModifyPersonMsg");//修改个人信息
        editor.putString("com.velmetix.bjh.activity." + "TourYZActivity", "TourAuctionGds");
        editor.putString("com.velmetix.bjh.activity." + "ScanActivity", "Scan");
        editor.putString("com.velmetix.bjh.activity." + "SelectCasketStyleActivity", "BoxTypeSelect");

        editor.putString("com.velmetix.bjh.activity." + "MyCasketActivity", "BoxHome");
        editor.putString("com.velmetix.bjh.activity." + "AddCasketActivity", "BoxEdit");
        editor.putString("com.velmetix.bjh.activity." + "MyCasketDetailActivity", "BoxDetail");
        editor.putString("com.velmetix.bjh.activity." + "AddCasketDetailActivity", "BoxJewelryEdit");
        editor.putString("com.velmetix.bjh.activity." + "MyCasketChlidDetailActivity", "BoxJewelryDetail");
        editor.putString("com.velmetix.bjh.activity." + "AddDiaryActivity", "BoxShare");
        editor.putString("com.velmetix.bjh.activity." + "SelectBrandActivity", "BoxBrand");

        editor.putString("com.velmetix.bjh.activity." + "LiveDetailActivity", "VideoPreview");//我的直播预览
        editor.putString("com.velmetix.bjh.activity." + "PersonMsgActivity", "ModifyPersonMsg");//个人主页
        editor.putString("com.velmetix.bjh.activity." + "ActivityCalendarActivity", "ActivityCalendar");//活动日历
        editor.putString("com.velmetix.bjh.activity." + "QuestionnaireSurveyActivity", "Questionnaire");//问卷调查

        editor.putString("com.velmetix.bjh.MainActivity", "MainHome");
        // Activities from libraries are keyed by their own full class names.
        editor.putString("me.devilsen.czxing.ScanActivity", "Scan");
        editor.putString("com.luck.picture.lib.PictureSelectorActivity", "PictureSelect");
        // One commit writes every entry above together.
        editor.commit();
    }

    /**
     * 错误收集
     *
     * @param error
     */
    private void sendCrash(String error) {

        // Sends the stored crash text. Only success clears the error key; a failure keeps it for
        // the next launch's attempt.
        VollayRequest.sendErrorMsg(error, new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object o) {
                Log.e("wrr", o.toString());
                editor.putString("error", "");
                editor.commit();
            }

            @Override
            public void onFiled(Object o) {
                Log.e("wrr", o.toString());
            }
        });

    }

    private void getData() {
        // The cached image is shown at once. A changed server image is only stored below and
        // appears on the next launch, unless nothing was cached.
        welcomeImg = BJHApplication.sp.getString("welcome_img", "");
        if (!TextUtils.isEmpty(welcomeImg)) {
            Utils.showImgUrlNoCrop(context, welcomeImg, ivIcon);
        }

        VollayRequest.getWelcomeConfig(new VollayInterface.AsynCallBack() {
            public void onSuccess(Object o) {
                WelcomeConfigInfo info = (WelcomeConfigInfo) o;

                if (TextUtils.isEmpty(welcomeImg)) {
                    Utils.showImgUrlNoCrop(context, info.getStartup_page_img_new(), ivIcon);
                }

                // Rewrites the cache only when the server URL differs from the one read at
                // startup.
                if (!info.getStartup_page_img_new().equals(welcomeImg)) {
                    editor.putString("welcome_img", info.getStartup_page_img_new());
                    editor.commit();
                }

                // The login image is preloaded into Glide's disk cache with the RESOURCE strategy,
                // and its URL is stored for later use.
                if (!info.getLogin_img().isEmpty()) {
                    RequestOptions options = new RequestOptions()
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
                    Glide.with(context)
                            .load(info.getLogin_img())
                            .apply(options)
                            .preload();
                    editor.putString("login_img", info.getLogin_img());
                    editor.commit();
                }

                // Launch info marks an ad as available. Type 2 preloads the video through
                // MediaLoader plus its cover; other types preload the banner image.
                if (info.getLaunchInfo() != null) {
                    isHaveAd = true;
                    adBean = info.getLaunchInfo();
                    if (adBean.getContentType() == 2) {
                        MediaLoader.getInstance().load(info.getLaunchInfo().getVideoUrl(), 5000);
                        RequestOptions options = new RequestOptions()
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
                        Glide.with(context).load(adBean.getVideoImgUrl())
                                .apply(options)
                                .preload();
                    } else {
                        RequestOptions options = new RequestOptions()
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
                        Glide.with(context).load(adBean.getBannerImg())
                                .apply(options)
                                .preload();
                    }
                } else {
                    // Cleared explicitly so a reply without launch info never leaves an ad
                    // pending.
                    isHaveAd = false;
                }
            }

            public void onFiled(Object o) {
            }
        });

        //首页弹窗信息
        getMissBannerInfo();

    }

    private void getMissBannerInfo() {
        // Fetches the home banner mission for argument 1. On API levels above 28 it saves the
        // result as JSON to HomeBannerInfo.txt, the file initView empties when a crash is
        // uploaded.
        VollayRequest.getHomeBannerMission(1, new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object o) {
                BannerMissionInfo info = (BannerMissionInfo) o;
                if (Build.VERSION.SDK_INT > 28) {
                    CommonUtils.saveFileInfo(context, JSON.toJSONString(info), "HomeBannerInfo.txt");
                }
            }

            @Override
            public void onFiled(Object o) {

            }
        });

    }

    private void getSensitiveWordsVersion() {
        // The version comes from the cached word list and stays "" when no file exists. Any
        // non-empty reply overwrites the file, which must parse as SensitiveWordsInfo on the next
        // launch.
        String json = CommonUtils.getFileContent(context, "SensitiveWords.txt");
        String version = "";
        if (!TextUtils.isEmpty(json)) {
            SensitiveWordsInfo sensitiveWordsInfo = new Gson().fromJson(json, SensitiveWordsInfo.class);
            version = sensitiveWordsInfo.getVersion();
        }
        VollayRequest.getSensitiveWordsVersion(version, new VollayInterface.AsynCallBack() {

            @Override
            public void onSuccess(Object o) {
                if (!TextUtils.isEmpty(o.toString())) {
                    CommonUtils.saveFileInfo(context, o.toString(), "SensitiveWords.txt");
                }

            }

            @Override
            public void onFiled(Object o) {

            }
        });

    }

    private void showUserPrivacyDialog() {
        //默认加载的是隐私政策的页面
        UserPrivacyDialog userPrivacyDialog
                = new UserPrivacyDialog(context, HttpUtil.BASE_URL + "index/index/privacy_policy");
        // Loads the privacy policy page from the base URL.
        userPrivacyDialog.show();
        userPrivacyDialog.setClicklistener(new UserPrivacyDialog.ClickListenerInterface() {

            @Override
            public void doSure() {
                // Accepting runs initView, stores the flag, and only then initializes the
                // verification SDK and WeChat registration, so neither starts before consent.
                WelcomeActivity.this.initView();
                editor.putBoolean("is_first_show_user_xy", true);
                editor.commit();
                JVerificationInterface.init(getApplicationContext());
                BaseApplication.getContext().regToWx();
            }

            @Override
            public void doExit() {
                // Exiting finishes without storing the flag, so the dialog shows again next time.
                WelcomeActivity.this.finish();
            }
        });
    }

    private void watchVideo() {
        // adBean is null when no launch info arrived, so nothing is reported then.
        if (adBean != null) {
            VollayRequest.watchVideo(adBean.getAdvId(), new VollayInterface.AsynCallBack() {
                @Override
                public void onSuccess(Object o) {

                }

                @Override
                public void onFiled(Object o) {

                }
            });
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Every finish of this activity uses these page transitions, including the deep-link path
        // and a privacy-dialog exit.
        overridePendingTransition(R.anim.page_enter, R.anim.page_exit);
    }
}
