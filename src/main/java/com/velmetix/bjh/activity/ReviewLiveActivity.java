/*
 * Plays back a recorded live session and lays the room's chat, product strip, shop, red-packet,
 * intimacy and purchase flows over the video player. A WebSocket opened in onResume carries
 * everything: each incoming frame is split into a numeric code and a data string and posted to the
 * main-thread handler, whose switch updates the shared goods list, sale count, chat list and
 * dialogs. goodBeans is the master goods list; upDataReviewGoods derives reviewGoods from it for
 * the horizontal strip, and seekToVideo moves the player to a selected good's time point. A
 * purchase runs from the phone check through buyGoods, makeLiveOrder and goPay, and its result
 * comes back through the handler, the pay broadcast receiver or onActivityResult. SendMsg is the
 * single outgoing path and sends only while the socket is open.
 */
package com.velmetix.bjh.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.Xfermode;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.provider.Settings;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import anylife.scrolltextview.ScrollTextView;

import butterknife.BindView;

import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jzvd.JZUtils;
import cn.jzvd.Jzvd;

import com.airbnb.lottie.LottieAnimationView;
import com.alipay.sdk.app.PayTask;
import com.velmetix.bjh.BJHApplication;
import com.velmetix.bjh.R;
import com.velmetix.bjh.common.activity.MBaseActivity;
import com.velmetix.bjh.common.adapter.MyBaseAdapter;
import com.velmetix.bjh.common.adapter.MyViewHolder;
import com.velmetix.bjh.common.util.ChatServiceUtils;
import com.velmetix.bjh.common.util.Utils;
import com.velmetix.bjh.common.view.LoadingDialogUtils;
import com.velmetix.bjh.common.view.MessageDialog;
import com.velmetix.bjh.entity.AddressDetailInfo;
import com.velmetix.bjh.entity.EventMsg;
import com.velmetix.bjh.entity.GoodBean;
import com.velmetix.bjh.entity.HBPicInfo;
import com.velmetix.bjh.entity.KefuImgEntranceConfigInfo;
import com.velmetix.bjh.entity.LeveInfo;
import com.velmetix.bjh.entity.LiveChatInfo;
import com.velmetix.bjh.entity.LiveGoodsDetailInfo;
import com.velmetix.bjh.entity.LiveHBInfo;
import com.velmetix.bjh.entity.LiveHBOpenInfo;
import com.velmetix.bjh.entity.LiveInitInfo;
import com.velmetix.bjh.entity.LiveOrderInfo;
import com.velmetix.bjh.entity.LivePayPopInfo;
import com.velmetix.bjh.entity.MiniProgramShareInfo;
import com.velmetix.bjh.entity.OpacityBean;
import com.velmetix.bjh.entity.OrderCodeInfo;
import com.velmetix.bjh.entity.PayResult;
import com.velmetix.bjh.entity.PayStatusInfo;
import com.velmetix.bjh.entity.ReviewUrlInfo;
import com.velmetix.bjh.entity.UserLevelBean;
import com.velmetix.bjh.entity.WXInfo;
import com.velmetix.bjh.entity.YZInfo;
import com.velmetix.bjh.view.BindPhoneDialog;
import com.velmetix.bjh.view.GoodsDetailDialog;
import com.velmetix.bjh.view.LiveHBDetailDialog;
import com.velmetix.bjh.view.LiveHBDialog;
import com.velmetix.bjh.view.LiveLevelView;
import com.velmetix.bjh.view.LiveOrderDialog;
import com.velmetix.bjh.view.LivePayOkDialog;
import com.velmetix.bjh.view.LiveShopDialog;
import com.velmetix.bjh.view.LiveTagTextView;
import com.velmetix.bjh.view.LiveUtils;
import com.velmetix.bjh.view.MyReviewJzvdStd;
import com.velmetix.bjh.view.MyWebSocketClient;
import com.velmetix.bjh.view.PayTypeDialog;
import com.velmetix.bjh.view.QMDDialog;
import com.velmetix.bjh.view.SoftKeyBoardListener;
import com.velmetix.bjh.vollaydata.VollayRequest;
import com.velnetro.common_base.utils.Constants;
import com.velnetro.common_base.utils.MIUI;
import com.velnetro.common_base.utils.PermissionUtils;
import com.velnetro.common_base.volleyutils.HttpUtil;
import com.velnetro.common_base.volleyutils.VollayInterface;
import com.velnetro.common_base.weight.RoundedCornersTransformation2;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.tools.DoubleUtils;
import com.luck.picture.lib.tools.ScreenUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.unionpay.UPPayAssistEx;
import com.wapchief.likestarlibrary.like.TCHeartLayout;

import java.net.URI;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.java_websocket.handshake.ServerHandshake;
import org.json.JSONException;
import org.json.JSONObject;

public class ReviewLiveActivity extends MBaseActivity {


    /**
     * Replay player bound by ButterKnife; getReviewUrl sets its source, seekToVideo and
     * seekToVideoInList move it, and clearWindow fades its bottom controls along with the overlay.
     */
    @BindView(cn.tallatra.bjhpm.R.id.jz_video)
    MyReviewJzvdStd myJzvdStd;
    @BindView(R.id.iv_yy)
    ImageView ivYY;
    @BindView(R.id.tv_yy_name)
    TextView tvYYName;
    @BindView(R.id.rl_banner)
    RelativeLayout rlBanner;
    @BindView(R.id.iv_kf)
    ImageView ivKF;
    @BindView(R.id.iv_report)
    ImageView ivReport;
    /**
     * Overlay whose alpha also acts as a mode flag: at 0 the interface counts as cleared, and
     * onViewClicked and both list click listeners then do nothing except bring it back through
     * clearWindow.
     */
    @BindView(R.id.rl_clear_window)
    RelativeLayout rlClearWindow;
    /**
     * Set when the socket delivers code 1; later full refreshes (code 9) and intimacy data (code
     * 13) are parsed into separate locals and do not replace it.
     */
    private LiveInitInfo liveInitInfo;
    private MyBaseAdapter<LiveChatInfo> adapter;
    /**
     * Adapter over reviewGoods, not goodBeans, so the strip shows only the goods upDataReviewGoods
     * kept.
     */
    private MyBaseAdapter<GoodBean> reviewAdaoter;
    /**
     * Rebuilt on each onResume that is not a return from payment or goods detail, and set to null
     * by closeConnect; SendMsg and the reconnect task both check it before use.
     */
    private MyWebSocketClient client;
    private int winHeight;
    private int winWidth;
    /**
     * Turns true on the first 80008 tick that visits at least one good; until then the startTime
     * runnable reposts itself with no delay instead of once per second.
     */
    private boolean timerIsInit = false;
    /**
     * Seconds taken from the "live_second" extra; upDataReviewGoods selects the good whose time
     * point equals it and then resets it to 0, and since kept goods have a time point above 0 no
     * later rebuild can match again.
     */
    private long liveSecond = 0;
    /**
     * Chat rows shown by adapter; initView seeds one empty entry and code 51 trims the list back
     * to 20 after each append.
     */
    private List<LiveChatInfo> list = new ArrayList<>();
    /**
     * Rebuilt from goodBeans by upDataReviewGoods; its indices are what seekToVideo,
     * currReviewItem and the strip's click positions refer to.
     */
    private List<GoodBean> reviewGoods = new ArrayList<>();
    /**
     * Master goods list for the room, replaced by codes 1 and 9, patched in place by codes 3, 7
     * and 8, counted down by the 80008 ticker, and passed to LiveShopDialog when that dialog is
     * first built.
     */
    private List<GoodBean> goodBeans = new ArrayList<>();
    ImageView ivClose, ivNoctionClose, ivCurrPic, ivBuying, tvGift, tvDZ;
    private ImageView tvShare;
    LinearLayout llChatAree, llEnter, llNoction, llHeadLevel, llLqQmd, llPublicQmd, llChat;
    private LottieAnimationView ivShop;
    RelativeLayout rlHead, rlBottom, rlCurrGood, rlShop, rlGift, rlReview;
    private TextView tvLookNum, tvEnterName, tvHeadLevelName, tvHeadQmdNum, tvLqNum, tvAddQMD;
    private ScrollTextView tvNoction;
    TextView tvStatus, tvCurrName, tvCurrPrice, tvLikeNum, tvSaleNum, tvQuickSee, tvNoReview, tvChat, tvDD, tvSend;

    private RelativeLayout rlHeadInfo;

    RecyclerView rvChat, rvReview;
    private String session;
    private String userId;
    private String nickname;
    private String moblie;
    private String steamUrl;
    private String res;
    /**
     * Number of on-sale goods this viewer may see; codes 1 and 9 derive it from the server's
     * onSaleNum and code 8 recounts it from goodBeans.
     */
    private int saleNum;
    /**
     * Viewer level from code 1, compared against each good's limit_level_see to hide level-gated
     * goods.
     */
    private int userLevel;
    /**
     * Full wake lock created in initView, acquired in onResume and released in onPause, so the
     * screen stays on only while the activity is in front.
     */
    private PowerManager.WakeLock mWakeLockTag;
    LiveLevelView levelView1Enter, levelView2Enter;
    EditText etChat;
    private TCHeartLayout tcHeartLayout;
    private LiveShopDialog liveShopDialog;
    LiveOrderDialog liveOrderDialog;
    private LiveOrderInfo liveOrderInfoCurr;
    private ImageView ivHeadLevel;
    /**
     * Registered in initView for the "pay_failed" and "pay_SUCCESS" broadcasts and unregistered in
     * onDestroy.
     */
    private payResultReceiver payResultReceiver;
    private SharedPreferences.Editor editor;
    /**
     * Time of the last ACTION_DOWN on rlClearWindow; ACTION_UP subtracts it into moveTime to tell
     * a tap from a press.
     */
    private long currentMS;
    private long moveTime;

    /**
     * mPaint, layerId and linearGradient belong to the fade drawn by doTopGradualEffect; layerId
     * is saved in onDraw and restored in onDrawOver of the same frame.
     */
    private Paint mPaint;
    private int layerId;
    private LinearGradient linearGradient;
    /**
     * Set in every onResume so that onPause can report whole seconds spent on the page as
     * STAY_TIME.
     */
    private long enterTime = 0;
    /**
     * Index into reviewGoods of the selected good; -1 means none, and upDataReviewGoods opens the
     * strip only when it is not -1.
     */
    private int currReviewItem = -1;

    /**
     * Filled by getNextLiveMsg and used when the banner is tapped to book that live.
     */
    private String nextLiveId;
    /**
     * Set by makeLiveOrder and used by the cancel, status and popup requests; getLivePayPop
     * empties it after its first answer.
     */
    private String orderId;
    /**
     * Set on any successful payment; showLivePayOkDialog consumes it to show a plain success toast
     * when the server sends no popup data.
     */
    private boolean isPayRuesultSucess = false;

    /**
     * moveX and moveY add up the absolute finger travel between successive touch events since the
     * last ACTION_UP, while DownX and DownY hold the previous event's position.
     */
    private float DownY = 0, moveX, moveY;
    private float DownX;
    private long preTime;
    private boolean isMoved = false;

    /**
     * is_old comes from the intent and may be replaced by getISOld; enterType starts at 1, becomes
     * 2 after the intimacy reward is collected, and is passed to each new QMDDialog.
     */
    private int is_old, enterType = 1;

    /**
     * Becomes true once code 1 has filled goodBeans; openShopcart refuses to open before then.
     */
    private boolean isInit = false;

    /**
     * Built with the no-argument constructor while the activity is created, so it runs on the main
     * looper; the socket thread, the Alipay thread and the ticker all post here, which keeps list
     * and view changes on one thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // msg.what is the frame's "code" field and msg.obj its "data" string, except for the
            // local codes 80008 from the ticker and 1003 from the Alipay thread, where obj is that
            // payment's result map.
            switch (msg.what) {
                case 1:
                    Log.i("wrr", msg.obj.toString());
                    // Code 1 delivers room initialisation; it arrives after the "init_info" frame
                    // that onOpen sends.
                    liveInitInfo = Utils.parse2Class(msg.obj.toString(), LiveInitInfo.class);
                    userLevel = liveInitInfo.getUser_level();
                    // Rooms with id 1 or 3 show the shop button and drop the order button; any
                    // other room makes both INVISIBLE, so they keep their space in the layout.
                    if (liveInitInfo.getLive_room_id() == 1 || liveInitInfo.getLive_room_id() == 3) {
                        tvDD.setVisibility(View.GONE);
                        rlShop.setVisibility(View.VISIBLE);
                    } else {
                        tvDD.setVisibility(View.INVISIBLE);
                        rlShop.setVisibility(View.INVISIBLE);
                    }
                    // Replaces the whole goods list and marks each good as booked when its id is
                    // in recommendGoodsBookIds, which is loaded by a separate request and may
                    // still be empty here.
                    goodBeans.clear();
                    goodBeans.addAll(liveInitInfo.getGoods());
                    // Starts from the server's count and subtracts each on-sale good this viewer
                    // cannot see; for example onSaleNum 5 with one new-only good for an old user
                    // and one good limited to level 3 for a level-2 viewer gives 3.
                    saleNum = liveInitInfo.getOnSaleNum();
                    for (int i = 0; i < goodBeans.size(); i++) {
                        goodBeans.get(i).setRecommendGoodsBook(checkIsRecommendBooked(goodBeans.get(i).getGoods_id()));
                        if (goodBeans.get(i).getIs_on_sale() == 1) {
                            if (goodBeans.get(i).getOnly_new_see() == 1 && is_old == 1) {
                                saleNum--;
                            }
                            if (goodBeans.get(i).getOnly_new_see() == 2 && userLevel < goodBeans.get(i).getLimit_level_see()) {
                                saleNum--;
                            }
                        }
                    }


                    tvLikeNum.setText(liveInitInfo.getLikeNum());
                    tvLookNum.setText(liveInitInfo.getReplayNum() + "次 观看");
                    tvSaleNum.setText(saleNum + "");
                    // Rebuilding the strip, restarting the ticker and applying the service-entry
                    // config all depend on goodBeans and userLevel being set above, so they follow
                    // them.
                    upDataReviewGoods();
                    startTime();
                    showKefuConfig(liveInitInfo.getKefuImgEntranceConfig());
                    isInit = true;
                    break;
                case 51:
                    // Code 51 appends a batch of chat rows, dropping the oldest whenever the list
                    // passes 20; with 19 rows and a batch of 3 the list ends at 20, having lost
                    // its two oldest entries.
                    List<LiveChatInfo> newList = (List<LiveChatInfo>) Utils.parse2Array(msg.obj.toString(), new TypeToken<ArrayList<LiveChatInfo>>() {
                    }.getType());
                    for (int i = 0; i < newList.size(); i++) {
                        list.add(newList.get(i));
                        if (list.size() > 20) {
                            list.remove(0);
                        }
                    }
                    adapter.notifyDataSetChanged();
                    // Keeps the newest row in view after each batch.
                    rvChat.scrollToPosition(list.size() - 1);
                    break;
                case 3:
                    // Code 3 updates stock for the matching good and sets its status to 0, then
                    // hands the parsed good to the shop dialog if one exists.
                    GoodBean goodBean = Utils.parse2Class(msg.obj.toString(), GoodBean.class);
                    for (int i = 0; i < goodBeans.size(); i++) {
                        if (goodBean.getGoods_id() == goodBeans.get(i).getGoods_id()) {
                            goodBeans.get(i).setStore_count(goodBean.getStore_count());
                            goodBeans.get(i).setStatus(0);
                        }
                    }

                    if (liveShopDialog != null) {
                        liveShopDialog.setGoodBeanH(goodBean);
                    }

                    break;
                case 7:
                    // Code 7 does the same as code 3 but sets status 1 and calls the dialog's
                    // setGoodBean with is_old.
                    GoodBean goodBean1 = Utils.parse2Class(msg.obj.toString(), GoodBean.class);
                    for (int i = 0; i < goodBeans.size(); i++) {
                        if (goodBean1.getGoods_id() == goodBeans.get(i).getGoods_id()) {
                            goodBeans.get(i).setStore_count(goodBean1.getStore_count());
                            goodBeans.get(i).setStatus(1);
                        }
                    }

                    if (liveShopDialog != null) {
                        liveShopDialog.setGoodBean(goodBean1, is_old);
                    }

                    break;
                case 4:
                    // Code 4 carries the like count as plain text.
                    tvLikeNum.setText(msg.obj.toString());

                    break;
                case 9:
                    // Code 9 delivers a full goods list; it recomputes saleNum the same way as
                    // code 1 but does not set the booked flag on the new goods or touch userLevel
                    // and the shop button.
                    LiveInitInfo liveInitInfo1 = Utils.parse2Class(msg.obj.toString(), LiveInitInfo.class);
                    saleNum = liveInitInfo1.getOnSaleNum();
                    for (int i = 0; i < liveInitInfo1.getGoods().size(); i++) {
                        if (liveInitInfo1.getGoods().get(i).getIs_on_sale() == 1) {
                            if (liveInitInfo1.getGoods().get(i).getOnly_new_see() == 1 && is_old == 1) {
                                saleNum--;
                            }
                            if (liveInitInfo1.getGoods().get(i).getOnly_new_see() == 2 && userLevel < liveInitInfo1.getGoods().get(i).getLimit_level_see()) {
                                saleNum--;
                            }
                        }
                    }

                    // The count shown here is the server's onSaleNum less the goods this viewer
                    // cannot see.
                    tvSaleNum.setText(saleNum + "");
                    // Both branches replace goodBeans; when the shop dialog exists it receives the
                    // new list and count first.
                    if (liveShopDialog != null) {
                        Log.i("wrr", "daozheli le");
                        liveShopDialog.setGoodBeans(liveInitInfo1.getGoods(), saleNum, is_old);
                        goodBeans.clear();
                        goodBeans.addAll(liveInitInfo1.getGoods());
                    } else {
                        goodBeans.clear();
                        goodBeans.addAll(liveInitInfo1.getGoods());
                    }
                    upDataReviewGoods();
                    break;
                case 10:
                    // Code 10 positions and shows the banner image only when window_image is
                    // non-empty; server sizes are scaled by 1.5, so a width of 100 becomes 150 px
                    // and a top of 40 becomes a 60 px margin.
                    OpacityBean opacityBean = Utils.parse2Class(msg.obj.toString(), OpacityBean.class);
                    if (!TextUtils.isEmpty(opacityBean.getWindow_image())) {
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int) (opacityBean.getWidth() * 1.5), (int) (opacityBean.getHeight() * 1.5));
                        layoutParams.setMargins(0, (int) (opacityBean.getTop() * 1.5), (int) (opacityBean.getRight() * 1.5), 0);
                        ivBanner.setLayoutParams(layoutParams);
                        Utils.showImgUrlNoCrop(context, opacityBean.getWindow_image(), ivBanner);
                        // The server's opacity value is applied directly as the view alpha.
                        ivBanner.setAlpha(opacityBean.getOpacity());
                    }
                    break;
                case 5:
                    GoodBean goodBean2 = Utils.parse2Class(msg.obj.toString(), GoodBean.class);
                    // Since && binds tighter than ||, the card is skipped when (old user and
                    // new-only good) or (level-gated good and viewer below its level); every other
                    // good shows in the current-good card.
                    if (is_old == 1 && goodBean2.getOnly_new_see() == 1 || goodBean2.getOnly_new_see() == 2 && userLevel < goodBean2.getLimit_level_see()) {
                    } else {

                        rlCurrGood.setVisibility(View.VISIBLE);
                        Utils.showImgUrl(context, goodBean2.getImg(), ivCurrPic);
                        tvCurrName.setText(goodBean2.getGoods_name());
                        tvCurrPrice.setText("现场价 ¥" + goodBean2.getShop_price());
                        // Each code-5 frame schedules its own hide 3000 ms later.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                rlCurrGood.setVisibility(View.GONE);
                            }
                        }, 3000);
                    }
                    break;
                case 17:
                    // Code 17 carries the details requested by a "goods_info" frame and shows them
                    // in a dialog.
                    LiveGoodsDetailInfo liveGoodsDetailInfo = Utils.parse2Class(msg.obj.toString(), LiveGoodsDetailInfo.class);
                    GoodsDetailDialog.showDialog(getSupportFragmentManager(), liveGoodsDetailInfo);
                    break;

                case 13:
                    // Code 13 refreshes the level badge and intimacy value in the header and opens
                    // a new QMDDialog built with the current enterType.
                    LiveInitInfo liveInitInfo2 = Utils.parse2Class(msg.obj.toString(), LiveInitInfo.class);
                    headInfo(liveInitInfo2.getLevel());
                    // The value is inserted as HTML so it renders in the pink colour given by the
                    // font tag.
                    tvHeadQmdNum.setText(Html.fromHtml("亲密度        </font> <font color='#E64072'>" + liveInitInfo2.getIntimacy_value() + " </font>"));
                    QMDDialog qmdDialog = new QMDDialog(context, enterType, liveInitInfo2);
                    qmdDialog.show();
                    qmdDialog.setClicklistener(new QMDDialog.ClickListenerInterface() {
                        @Override
                        public void doLQ() {
                            // After collecting, later dialogs are built with enterType 2, the
                            // collect button gives way to the public badge, and the intimacy data
                            // is requested again.
                            enterType = 2;
                            llLqQmd.setVisibility(View.GONE);
                            llPublicQmd.setVisibility(View.VISIBLE);
                            SendMsg("get_intimacy", "");
                        }

                        @Override
                        public void doShare() {
                            qmdDialog.dismiss();
                            shareLive();
                        }

                        @Override
                        public void doComment() {
                            qmdDialog.dismiss();
                            llChat.setVisibility(View.VISIBLE);
                            rlBottom.setVisibility(View.GONE);
                            Utils.showSoftInputFromWindow(etChat);
                        }

                        @Override
                        public void doBuy() {
                            qmdDialog.dismiss();
                            openShopcart();
                        }

                        @Override
                        public void doYY(String live_id) {
                            doYYNext(live_id, qmdDialog);
                        }
                    });
                    break;

                case 8:
                    // Code 8 patches one good field by field, matched by goods_id, and then
                    // recounts saleNum over the whole list instead of starting from a server
                    // count.
                    GoodBean updataGood = Utils.parse2Class(msg.obj.toString(), GoodBean.class);
                    int onSaleCount = 0;
                    for (int i = 0; i < goodBeans.size(); i++) {
                        if (updataGood.getGoods_id() == goodBeans.get(i).getGoods_id()) {
                            goodBeans.get(i).setGoods_name(updataGood.getGoods_name());
                            goodBeans.get(i).setMarket_price(updataGood.getMarket_price());
                            goodBeans.get(i).setShop_price(updataGood.getShop_price());
                            goodBeans.get(i).setIs_need_address(updataGood.getIs_need_address());
                            goodBeans.get(i).setIs_integral_good(updataGood.getIs_integral_good());
                            goodBeans.get(i).setText_decoration(updataGood.getText_decoration());
                            goodBeans.get(i).setIntegral_price(updataGood.getIntegral_price());
                            goodBeans.get(i).setIntegral(updataGood.getIntegral());
                            goodBeans.get(i).setIs_show_goods_content(updataGood.getIs_show_goods_content());
                            goodBeans.get(i).setOriginal_img(updataGood.getOriginal_img());
                            goodBeans.get(i).setAttr_img(updataGood.getAttr_img());
                            // frist_on_sale is set only when a good moves from off sale to on sale
                            // while the shop dialog is visible, and is compared before is_on_sale
                            // is overwritten below.
                            if (updataGood.getIs_on_sale() != goodBeans.get(i).getIs_on_sale() && updataGood.getIs_on_sale() == 1) {
                                if (liveShopDialog != null && liveShopDialog.isShowing()) {
                                    goodBeans.get(i).setFrist_on_sale(true);
                                }
                            }
                            goodBeans.get(i).setIs_on_sale(updataGood.getIs_on_sale());
                            goodBeans.get(i).setStore_count(updataGood.getStore_count());
                            goodBeans.get(i).setSort(updataGood.getSort());
                            goodBeans.get(i).setLimit_level_see(updataGood.getLimit_level_see());
                            goodBeans.get(i).setReal_count(updataGood.getReal_count());
                            goodBeans.get(i).setStatus(updataGood.getStatus());
                            goodBeans.get(i).setPay_type(updataGood.getPay_type());

                            goodBeans.get(i).setGoods_content(updataGood.getGoods_content());

                            goodBeans.get(i).setImgList(updataGood.getImgList());
                            goodBeans.get(i).setReplayType(updataGood.getReplayType());
                            goodBeans.get(i).setOnly_new_see(updataGood.getOnly_new_see());
                            goodBeans.get(i).setGoods_tag(updataGood.getGoods_tag());
                            goodBeans.get(i).setGoods_tag_img(updataGood.getGoods_tag_img());
                            goodBeans.get(i).setGoods_tag_color(updataGood.getGoods_tag_color());
                            goodBeans.get(i).setGoods_remark(updataGood.getGoods_remark());
                            goodBeans.get(i).setIs_rush_rate(updataGood.getIs_rush_rate());
                            goodBeans.get(i).setGoods_rate(updataGood.getGoods_rate());//当前费率
                            goodBeans.get(i).setNew_goods_rate(updataGood.getNew_goods_rate());//新费率
                            goodBeans.get(i).setGoods_rate_name(updataGood.getGoods_rate_name());//费率包名称

                            goodBeans.get(i).setGoods_no(updataGood.getGoods_no());
                            goodBeans.get(i).setIs_buy_time(updataGood.getIs_buy_time());
                            goodBeans.get(i).setStart_down_time(updataGood.getStart_down_time());
                            goodBeans.get(i).setEnd_down_time(updataGood.getEnd_down_time());
                            goodBeans.get(i).setBuy_time_status(updataGood.getBuy_time_status());
                        }
                        // This check runs for every good, updated or not, counting on-sale goods
                        // that are neither new-only for an old user nor above the viewer's level;
                        // three on-sale goods with one gated above the viewer's level give 2.
                        if (goodBeans.get(i).getIs_on_sale() == 1) {
                            if (goodBeans.get(i).getOnly_new_see() == 1 && is_old == 1) {
                            } else {
                                if (goodBeans.get(i).getOnly_new_see() == 2 && userLevel < goodBeans.get(i).getLimit_level_see()) {
                                } else
                                    onSaleCount++;
                            }
                        }
                    }

                    saleNum = onSaleCount;
                    tvSaleNum.setText(saleNum + "");
                    if (liveShopDialog != null) {
                        liveShopDialog.setGoodBean(updataGood, is_old);
                    }
                    break;

                case 15:
                    // Code 15 announces a red packet; pictures from getHBInfo, when loaded and
                    // non-empty, replace those in the frame, and any open packet dialog is closed
                    // before the new one is shown.
                    LiveHBInfo liveHBInfo = Utils.parse2Class(msg.obj.toString(), LiveHBInfo.class);
                    if (hbPicInfo != null) {
                        if (!TextUtils.isEmpty(hbPicInfo.getPic_1())) {
                            liveHBInfo.setPic_1(hbPicInfo.getPic_1());
                        }
                        if (!TextUtils.isEmpty(hbPicInfo.getPic_2())) {
                            liveHBInfo.setPic_2(hbPicInfo.getPic_2());
                        }
                    }
                    if (liveHBDialog != null) {
                        liveHBDialog.dismiss();
                    }
                    liveHBDialog = new LiveHBDialog(context, liveHBInfo);
                    liveHBDialog.show();
                    liveHBDialog.setClicklistener(new LiveHBDialog.ClickListenerInterface() {
                        @Override
                        public void doSee(LiveHBOpenInfo openInfo) {

                            // openType records which button sent "grab_redpack" so that the
                            // code-16 reply is routed to the right dialog: 2 for viewing details
                            // with the packet's own id, 1 for opening with the id the dialog
                            // supplies.
                            openType = 2;
                            SendMsg("grab_redpack", liveHBInfo.getId());
                        }

                        @Override
                        public void open(String redpack_id) {
                            openType = 1;
                            SendMsg("grab_redpack", redpack_id);
                        }
                    });

                    break;

                case 16:
                    // Code 16 answers a grab: for an open it fills the existing packet dialog,
                    // otherwise it closes that dialog and shows the detail dialog.
                    LiveHBOpenInfo liveHBInfo1 = Utils.parse2Class(msg.obj.toString(), LiveHBOpenInfo.class);
                    if (openType == 1) {
                        if (liveHBDialog != null)
                            liveHBDialog.setHBData(liveHBInfo1);
                    } else {
                        liveHBDialog.dismiss();
                        new LiveHBDetailDialog(context, liveHBInfo1).show();
                    }

                    break;
                // Codes 2, 6 and 11 are received but change nothing.
                case 2:
                case 6:
                case 11:

                    break;
                // Code 80008 is the one-second tick from startTime; each good with is_buy_time 1
                // moves through buy_time_status 1, counting start_down_time to 0, then status 2,
                // counting end_down_time to 0, then status 3.
                case 80008:

                    for (int i = 0; i < goodBeans.size(); i++) {
                        GoodBean timerBean = goodBeans.get(i);
                        // Set inside the loop, so an empty goods list never switches the ticker to
                        // its one-second pace.
                        timerIsInit = true;
                        if (timerBean != null) {
                            if (timerBean.getIs_rush_rate() == 1 && timerBean.getIs_buy_time() == 1) {
                                if (timerBean.getBuy_time_status() == 1) {
                                    // A status changes one tick after its counter reaches 0: with
                                    // start_down_time 2 the ticks give 1, then 0, and the third
                                    // tick moves the good to status 2.
                                    if (timerBean.getStart_down_time() > 0) {
                                        timerBean.setStart_down_time(timerBean.getStart_down_time() - 1);
                                        if (liveShopDialog != null) {
                                            // Only the row at this goodBeans index is refreshed
                                            // while counting, and the whole dialog list when a
                                            // status changes.
                                            liveShopDialog.updataTime(i);
                                        }
                                    } else {
                                        timerBean.setStart_down_time(0);
                                        // For rush-rate goods the move to status 2 also switches
                                        // goods_rate to new_goods_rate and sets isfristShow.
                                        timerBean.setGoods_rate(timerBean.getNew_goods_rate());
                                        timerBean.setIsfristShow(true);
                                        timerBean.setBuy_time_status(2);
                                        if (liveShopDialog != null) {
                                            liveShopDialog.notifyDataSetChange();
                                        }
                                    }
                                } else if (timerBean.getBuy_time_status() == 2) {
                                    if (timerBean.getEnd_down_time() > 0) {
                                        timerBean.setEnd_down_time(timerBean.getEnd_down_time() - 1);
                                        if (liveShopDialog != null) {
                                            liveShopDialog.updataTime(i);
                                        }
                                    } else {
                                        timerBean.setEnd_down_time(0);
                                        timerBean.setBuy_time_status(3);
                                        if (liveShopDialog != null) {
                                            liveShopDialog.notifyDataSetChange();
                                        }
                                    }
                                }

                            } else if (timerBean.getIs_buy_time() == 1) {
                                if (timerBean.getBuy_time_status() == 1) {
                                    if (timerBean.getStart_down_time() > 0) {
                                        timerBean.setStart_down_time(timerBean.getStart_down_time() - 1);
                                        if (liveShopDialog != null) {
                                            liveShopDialog.updataTime(i);
                                        }
                                    } else {
                                        timerBean.setStart_down_time(0);
                                        timerBean.setBuy_time_status(2);
                                        if (liveShopDialog != null) {
                                            liveShopDialog.notifyDataSetChange();
                                        }
                                    }
                                } else if (timerBean.getBuy_time_status() == 2) {
                                    if (timerBean.getEnd_down_time() > 0) {
                                        timerBean.setEnd_down_time(timerBean.getEnd_down_time() - 1);
                                        if (liveShopDialog != null) {
                                            liveShopDialog.updataTime(i);
                                        }
                                    } else {
                                        timerBean.setEnd_down_time(0);
                                        timerBean.setBuy_time_status(3);
                                        if (liveShopDialog != null) {
                                            liveShopDialog.notifyDataSetChange();
                                        }
                                    }
                                }
                            }
                        }
                    }
                    break;
                case 10006:
                    // Code 10006 reapplies the customer-service entry config sent after
                    // initialisation.
                    KefuImgEntranceConfigInfo kefuImgEntranceConfigInfo = Utils.parse2Class(msg.obj.toString(), KefuImgEntranceConfigInfo.class);
                    showKefuConfig(kefuImgEntranceConfigInfo);
                    break;
                case 1003:
                    // Code 1003 is posted by the Alipay thread in goPay; a resultStatus of "9000"
                    // counts as success and any other value as failure.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();
                    if (TextUtils.equals(payResult.getResultStatus(), "9000")) {
                        isPayRuesultSucess = true;
                        // On success the order id is sent as "goods_init", the saved pay type is
                        // kept, and the result is logged with status 1.
                        SendMsg("goods_init", orderId);
                        isSavePayType(true);
                        is_normal_play_back = true;
                        Map<String, String> aliParms = new HashMap<>();
                        aliParms.put("PAGE_ID", "ReLiveDetail");
                        aliParms.put("LIVE_ID", session);
                        aliParms.put("ORDER_SN", BJHApplication.ORDER_SN);
                        aliParms.put("PAY_TYPE", "1");
                        aliParms.put("PAY_STATUS", "1");
                        VollayRequest.collectMsg(Utils.parseCollectMsgParame(context, "TE_ORDPAY_RES", "回放直播详情页", aliParms));
                    } else {
                        // On failure the order is released with "cancel_pay", and if this was the
                        // first payment the saved pay type is cleared, so the next order asks
                        // again.
                        Utils.showToast(context, "支付失败");
                        SendMsg("cancel_pay", orderId);
                        isSavePayType(false);
                        is_normal_play_back = true;
                        Map<String, String> aliParms = new HashMap<>();
                        aliParms.put("PAGE_ID", "ReLiveDetail");
                        aliParms.put("LIVE_ID", session);
                        aliParms.put("ORDER_SN", BJHApplication.ORDER_SN);
                        aliParms.put("PAY_TYPE", "1");
                        aliParms.put("PAY_STATUS", "0");
                        VollayRequest.collectMsg(Utils.parseCollectMsgParame(context, "TE_ORDPAY_RES", "回放直播详情页", aliParms));
                    }
                    break;
                case 2001:
                    // Code 2001 shows the server's text and closes any loading dialog held in
                    // dialog.
                    Utils.showToast(context, msg.obj.toString());
                    LoadingDialogUtils.closeDialog(dialog);
                    break;

            }
        }
    };

    /**
     * Scans the booked ids as strings, so id 12 matches "12"; an empty list gives false.
     */
    private boolean checkIsRecommendBooked(int id) {
        for (String bookGoodsId : recommendGoodsBookIds) {
            if (bookGoodsId.equals(id + "")) {
                return true;
            }
        }
        return false;
    }

    /**
     * With entry flag 1 the image is scaled by 1.5 and placed by screen percentage, so a 2000 px
     * high screen with bottom percent 10 gives a 200 px bottom margin; any other flag hides the
     * entry.
     */
    private void showKefuConfig(KefuImgEntranceConfigInfo kefuImgEntranceConfigInfo) {
        if (kefuImgEntranceConfigInfo.getKefuImgEntrance() == 1) {
            ivKF.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ivKF.getLayoutParams();
            layoutParams.width = (int) (kefuImgEntranceConfigInfo.getEntranceImgWidth() * 1.5);
            layoutParams.height = (int) (kefuImgEntranceConfigInfo.getEntranceImgHeight() * 1.5);
            // Multiplying before dividing keeps integer precision; dividing first would give 0 for
            // any percent below 100.
            layoutParams.bottomMargin = ScreenUtils.getScreenHeight(context) * kefuImgEntranceConfigInfo.getImgBottomPercent() / 100;
            layoutParams.rightMargin = Utils.getScreenWidth(this) * kefuImgEntranceConfigInfo.getImgRightPercent() / 100;
            ivKF.setLayoutParams(layoutParams);
            Utils.showImgUrlNoCrop(context, kefuImgEntranceConfigInfo.getKefuEntranceImg(), ivKF);
        } else {
            ivKF.setVisibility(View.GONE);
        }
    }

    private boolean isFirstIn = true;
    /**
     * isOpenSocket follows onOpen and onError; restTimes counts failed attempts since the last
     * successful open.
     */
    private boolean isOpenSocket = false;
    private int restTimes = 0;

    /**
     * Rebuilds the strip from goodBeans, keeping on-sale goods with a time point above 0, stock
     * above 0, and either no level gate or a level the viewer has reached.
     */
    private void upDataReviewGoods() {
        reviewGoods.clear();
        reviewAdaoter.notifyDataSetChanged();
        // Walking backwards puts the goods in reverse goodBeans order, so the last good in
        // goodBeans becomes strip index 0.
        for (int i = goodBeans.size() - 1; i >= 0; i--) {
            if (goodBeans.get(i).getTimePoint() > 0 && goodBeans.get(i).getIs_on_sale() == 1) {
                if (goodBeans.get(i).getOnly_new_see() != 2 || userLevel >= goodBeans.get(i).getLimit_level_see()) {
                    if (goodBeans.get(i).getStore_count() > 0)
                        reviewGoods.add(goodBeans.get(i));
                }
            }
        }


        // Selects the good whose time point equals the entry second: with liveSecond 120 and strip
        // time points 300 and 120 the selection becomes index 1.
        if (liveSecond >= 0) {
            for (int j = 0; j < reviewGoods.size(); j++) {
                if (reviewGoods.get(j).getTimePoint() == liveSecond) {
                    currReviewItem = j;
                    liveSecond = 0;
                }
            }
        }

        // tvNoReview stays hidden in both cases; an empty strip also hides the toggle that opens
        // it.
        if (reviewGoods.size() == 0) {
            tvNoReview.setVisibility(View.GONE);
            tvQuickSee.setVisibility(View.GONE);

        } else {
            tvQuickSee.setVisibility(View.VISIBLE);
            tvNoReview.setVisibility(View.GONE);
            if (currReviewItem != -1) {
                rlReview.setVisibility(View.VISIBLE);
                rvChat.setVisibility(View.GONE);
                Utils.setDrawableRight(context, tvQuickSee, R.drawable.quick_see_up_icon, 11, 11, 6, 6);
                // seekToVideo moves the player only when isFristIn is already false, so this first
                // call marks and scrolls to the good without seeking; the starting position comes
                // from the progress that getReviewUrl saves.
                if (myJzvdStd != null && isFristIn) {
                    seekToVideo(currReviewItem);
                    isFristIn = false;
                }
            } else {
                reviewAdaoter.notifyDataSetChanged();
            }
        }


    }

    /**
     * seeGoodsDetailId and iSSeeGoodsDetail are set when the shop opens a goods-detail page, so
     * onPause keeps the socket and onResume skips creating a new one.
     */
    private String seeGoodsDetailId = "";
    private boolean iSSeeGoodsDetail = false;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_review_live;
    }

    /**
     * Sets up the views, then starts independent requests whose callbacks fill the report icon,
     * red-packet pictures, next-live banner and share data in whatever order they return.
     */
    @Override
    public void doFlow() {
        initView();
        setlistence();
        getHBInfo();
        getNextLiveMsg();
        getMiniProgramShareMsg();
        getReportStatus();
    }

    /**
     * Shows the report icon only when the server's switch is 1; a failed request leaves the view
     * as laid out.
     */
    private void getReportStatus() {
        VollayRequest.getReportStatus(new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object object) {
                if (((EventMsg) object).getReportSwitch() == 1) {
                    ivReport.setVisibility(View.VISIBLE);
                } else {
                    ivReport.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFiled(Object object) {

            }
        });
    }

    /**
     * isFristIn is cleared by whichever runs first, getReviewUrl or the selection branch of
     * upDataReviewGoods, and gates the seek in seekToVideo.
     */
    private boolean isFristIn = true;
    private String liveUrl = "";
    /**
     * Booked goods ids, refreshed on every resume and also handed to the shop dialog.
     */
    private List<String> recommendGoodsBookIds = new ArrayList<>();

    /**
     * Runs on every return to the screen: reloads the replay source, restarts timing for the
     * page-stay report, rechecks the bound phone and takes the wake lock before deciding whether
     * to reconnect.
     */
    @Override
    protected void onResume() {
        super.onResume();
        LiveUtils.remove(context);
        getReviewUrl();
        enterTime = System.currentTimeMillis();
        isBindPhone();
        tvNoction.setVisibility(View.GONE);
        if (mWakeLockTag != null) {
            mWakeLockTag.acquire();
        }
        // Returning from payment or goods detail keeps the connection from before, so a new client
        // is built only after a normal pause.
        if (!isPayBack) {
            if (!iSSeeGoodsDetail) {
                URI uri = URI.create(HttpUtil.SOCKET_URL);
                // Callbacks run on the socket library's thread, which is why each frame is
                // forwarded as a Message instead of touching views here.
                client = new MyWebSocketClient(uri) {

                    @Override
                    public void onMessage(String message) {
                        Log.e("wrr", message);
                        try {
                            // Frames that are not JSON, or lack an integer "code" or a "data"
                            // string, are logged and dropped.
                            JSONObject jsonObject = new JSONObject(message);
                            Message msg = new Message();
                            msg.what = jsonObject.getInt("code");
                            msg.obj = jsonObject.getString("data");
                            handler.sendMessage(msg);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Exception ex) {
                        isOpenSocket = false;
                        restTimes++;
                        if (restTimes <= 100) {
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (client != null && !client.isOpen()) {
                                        client.reconnect();
                                    }
                                }
                            }, 1000 * 5);
                        }

                        super.onError(ex);
                    }

                    @Override
                    public void onOpen(ServerHandshake handshake) {

                        // A successful open clears the retry count and asks for room data first
                        // and then announces the viewer, so code 1 arrives for this connection.
                        super.onOpen(handshake);
                        isOpenSocket = true;
                        restTimes = 0;
                        SendMsg("init_info", "");
                        SendMsg("login", "来了");
                    }
                };
                // connect starts the handshake on the socket's own thread and returns at once.
                client.connect();
            }
            // Both flags are spent here, so the next resume reconnects normally.
            isPayBack = false;
            iSSeeGoodsDetail = false;
        } else {
            // After payment the check waits one second before asking for order status and the
            // success popup.
            isPayBack = false;
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    payStatus();
                    getLivePayPop();
                }
            }, 1000);
        }
        getRecommendGoodsBookIds();
        // The previous heartbeat timer is cancelled first so repeated resumes do not stack timers;
        // the new one sends "test" after 1 s and every 50 s.
        if (timer != null) timer.cancel();
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Runs on the Timer thread; SendMsg reads client into a local, so a concurrent
                // closeConnect can only make it skip sending.
                SendMsg("test", "");
            }
        }, 1000, 50000);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        // The page-stay report is built before super.onPause, using enterTime from the last
        // onResume.
        Map<String, String> pauseParms = new HashMap<>();
        pauseParms.put("PAGE_ID", "ReLiveDetail");
        pauseParms.put("PAGE_PARAM", session);
        pauseParms.put("F_PAGE_ID", Utils.getCurrHomeFragmentName(BJHApplication.sp.getString(BJHApplication.PRE_ACTIVITY_NAME, BJHApplication.PRE_ACTIVITY_NAME)));
        pauseParms.put("STAY_TIME", (System.currentTimeMillis() - enterTime) / 1000 + "");
        VollayRequest.collectMsg(Utils.parseCollectMsgParame(context, "TE_PAGE_SHOW", "回放直播详情页", pauseParms));
        super.onPause();
        Jzvd.releaseAllVideos();
        if (mWakeLockTag != null) {
            mWakeLockTag.release();
        }
        // Leaving for payment or goods detail keeps the socket so that state is still current on
        // return; other pauses close it.
        if (!isPayBack && !iSSeeGoodsDetail)
            closeConnect();
        // Offers the floating player when this screen was opened as a replay.
        showLiveWindow();
    }

    /**
     * Removing the old runnable first means a repeated code 1 replaces the ticker instead of
     * running two at once.
     */
    private void startTime() {
        if (handler != null && r != null) {
            handler.removeCallbacks(r);
        }
        r = new Runnable() {
            @Override
            public void run() {
                // Each run posts tick 80008; before the first tick that sees a good it reposts at
                // once, afterwards once per second.
                handler.sendEmptyMessage(80008);
                if (timerIsInit) {
                    Log.i("wrr接收", "执行2");
                    handler.postDelayed(this, 1000);
                } else {
                    handler.post(this);
                }
            }
        };
        //正式开启定时器
        handler.post(r);

    }

    private Runnable r;


    /**
     * Registers the payment receiver, measures the screen, finds the views, reads the intent
     * extras and builds both adapters; doFlow calls it before any network request.
     */
    private void initView() {
        payResultReceiver = new payResultReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("pay_failed");
        filter.addAction("pay_SUCCESS");
        //注册receiver
        ContextCompat.registerReceiver(this, payResultReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
        editor = BJHApplication.sp.edit();

        // Takes the longer side as winHeight whatever the orientation, so 2340 x 1080 gives
        // winHeight 2340 and winWidth 1080 both ways.
        Display display = getWindowManager().getDefaultDisplay();
        Point outSize = new Point();
        display.getSize(outSize);
        if (outSize.x > outSize.y) {
            winHeight = outSize.x;
            winWidth = outSize.y;
        } else {
            winHeight = outSize.y;
            winWidth = outSize.x;
            Log.i("error", "收到通知了");
        }

        // Child views are looked up inside their containers because included layouts repeat the
        // same ids.
        rlHead = findViewById(R.id.rl_head);
        tvLookNum = rlHead.findViewById(R.id.tv_look_num);
        rlHeadInfo = rlHead.findViewById(R.id.rl_head_info);
        ivClose = rlHead.findViewById(cn.tallatra.bjhpm.R.id.iv_close);
        tvStatus = rlHead.findViewById(R.id.tv_status);

        llNoction = findViewById(R.id.ll_noction);
        ivNoctionClose = findViewById(R.id.iv_noction_close);
        tvNoction = findViewById(R.id.tv_noction);
        tvNoction.setTextColor(getResources().getColor(R.color.white));

        llChatAree = findViewById(R.id.ll_chat_area);
        llChatAree.setVisibility(View.VISIBLE);
        rvChat = llChatAree.findViewById(R.id.rv_chat);
        rvReview = llChatAree.findViewById(R.id.rv_review);
        rlReview = llChatAree.findViewById(R.id.rl_review);
        tvNoReview = llChatAree.findViewById(R.id.tv_no_review);

        tvQuickSee = findViewById(R.id.tv_qucik_see);

        rlCurrGood = llChatAree.findViewById(R.id.rl_curr_good);
        ivCurrPic = llChatAree.findViewById(R.id.iv_curr_pic);
        tvCurrName = llChatAree.findViewById(R.id.tv_curr_name);
        tvCurrPrice = llChatAree.findViewById(cn.tallatra.bjhpm.R.id.tv_curr_price);

        llEnter = findViewById(R.id.ll_enter);
        ivBuying = llEnter.findViewById(R.id.iv_buying);
        levelView1Enter = llEnter.findViewById(R.id.levelView1Enter);
        levelView2Enter = llEnter.findViewById(R.id.levelView2Enter);
        tvEnterName = llEnter.findViewById(R.id.tv_enter_name);
        rlBottom = findViewById(R.id.rl_bottom_live);
        tvLikeNum = rlBottom.findViewById(R.id.tv_like_num);
        tvGift = rlBottom.findViewById(R.id.tv_gift);
        rlGift = rlBottom.findViewById(R.id.rl_gift);
        tvGift.setVisibility(View.GONE);
        rlGift.setVisibility(View.GONE);
        tvDZ = rlBottom.findViewById(R.id.tv_dz);
        rlShop = rlBottom.findViewById(R.id.rl_shop);
        tvDD = rlBottom.findViewById(R.id.tv_dd);
        tvShare = rlBottom.findViewById(cn.tallatra.bjhpm.R.id.tv_share);
        tvSaleNum = rlBottom.findViewById(R.id.tv_sale_num);
        tvChat = rlBottom.findViewById(cn.tallatra.bjhpm.R.id.tv_chat);
        ivShop = rlBottom.findViewById(R.id.iv_shop);
        tvChat.setVisibility(View.GONE);

        llChat = findViewById(R.id.ll_chat);
        etChat = llChat.findViewById(R.id.et_chat);
        tvSend = llChat.findViewById(R.id.tv_send);

        llPublicQmd = findViewById(R.id.ll_public_qmd);
        llHeadLevel = llPublicQmd.findViewById(R.id.ll_head_level);
        ivHeadLevel = llPublicQmd.findViewById(R.id.iv_head_level);
        tvHeadLevelName = llPublicQmd.findViewById(R.id.tv_head_level_name);
        tvHeadQmdNum = llPublicQmd.findViewById(R.id.tv_head_qmd_num);
        ivBanner = findViewById(R.id.iv_banner);
        llLqQmd = findViewById(R.id.ll_lq_qmd);
        tvLqNum = findViewById(R.id.tv_lq_num);
        tvAddQMD = findViewById(R.id.tv_add);
        RelativeLayout rlMedal = rlBottom.findViewById(R.id.rl_medal);
        rlMedal.setVisibility(View.GONE);


        // Every clickable view goes through onViewClicked, which ignores taps while the overlay is
        // cleared.
        ivClose.setOnClickListener(this::onViewClicked);
        ivReport.setOnClickListener(this::onViewClicked);
        llLqQmd.setOnClickListener(this::onViewClicked);
        ivNoctionClose.setOnClickListener(this::onViewClicked);
        tvDZ.setOnClickListener(this::onViewClicked);
        tvShare.setOnClickListener(this::onViewClicked);
        tvDD.setOnClickListener(this::onViewClicked);
        rlShop.setOnClickListener(this::onViewClicked);
        tvChat.setOnClickListener(this::onViewClicked);
        tvSend.setOnClickListener(this::onViewClicked);
        llPublicQmd.setOnClickListener(this::onViewClicked);
        tvQuickSee.setOnClickListener(this::onViewClicked);
        ivBanner.setOnClickListener(this::onViewClicked);
        ivKF.setOnClickListener(this::onViewClicked);
        rlHeadInfo.setOnClickListener(this::onViewClicked);
        // Keeps the banner's layout params so they are at hand for later changes.
        para = ivBanner.getLayoutParams();


        // Sizes the spacer to the status bar height so the header starts below it.
        if (Build.VERSION.SDK_INT >= 19) {
            tvStatus.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams para = tvStatus.getLayoutParams();
            para.height = Utils.getStatusBarHeight(context);
            tvStatus.setLayoutParams(para);

        }

        //添加一个默认的直播间提示
        LiveChatInfo liveChatInfo = new LiveChatInfo();
        list.add(liveChatInfo);
        // "bean_id" becomes session, which is sent in every socket frame and most requests;
        // "live_second" is read again in getReviewUrl.
        is_old = getIntent().getIntExtra("is_old", 0);
        session = getIntent().getStringExtra("bean_id");
        userId = getIntent().getStringExtra("user_id");
        moblie = getIntent().getStringExtra("phone");
        steamUrl = getIntent().getStringExtra("path_url");
        nickname = getIntent().getStringExtra("name");
        liveSecond = getIntent().getLongExtra("live_second", 0);
        PowerManager pm;
        pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        if (pm != null) {
            // A full wake lock keeps screen and keyboard lit; it is only created here, and
            // acquired and released by the lifecycle methods.
            mWakeLockTag = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK, "bjh:WakeLock");
        }

        ivShop.setAnimation("shop.json");
        // A repeat count of -1 makes the shop animation loop without end.
        ivShop.setRepeatCount(-1);
        ivShop.playAnimation();
        tvDD.setVisibility(View.GONE);

        //创建爱心效果
        tcHeartLayout = findViewById(R.id.heart_layout);
        // The forty like bubbles and the 2500 ms animation time go to the heart layout that tv_dz
        // triggers through addFavor.
        int[] listDZ = new int[]{R.drawable.dz1, R.drawable.dz2, R.drawable.dz3, R.drawable.dz4,
                R.drawable.dz5, R.drawable.dz6, R.drawable.dz7, R.drawable.dz8,
                R.drawable.dz9, R.drawable.dz10, R.drawable.dz11, R.drawable.dz12,
                R.drawable.dz13, R.drawable.dz14, R.drawable.dz15, R.drawable.dz16,
                R.drawable.dz17, R.drawable.dz18, R.drawable.dz19, R.drawable.dz20,
                R.drawable.dz21, R.drawable.dz22, R.drawable.dz23, R.drawable.dz24,
                R.drawable.dz25, R.drawable.dz26, R.drawable.dz27, R.drawable.dz28,
                R.drawable.dz29, R.drawable.dz30, R.drawable.dz31, R.drawable.dz32,
                R.drawable.dz33, R.drawable.dz34, R.drawable.dz35, R.drawable.dz36,
                R.drawable.dz37, R.drawable.dz38, R.drawable.dz39, R.drawable.dz40};

        tcHeartLayout.setDrawableIds(listDZ);
        tcHeartLayout.setAnimalTime(2500);

        // Rows come in three kinds: gift rows (gift image set), share rows (text_type "3", with a
        // share button) and plain rows showing "nickname：content", or only content when there is
        // no nickname.
        adapter = new MyBaseAdapter<LiveChatInfo>(context, list, R.layout.list_item_chat) {
            @Override
            public void convert(MyViewHolder holder, LiveChatInfo liveChatInfo, int position) {
                String news;
                if (!TextUtils.isEmpty(liveChatInfo.getGift_img())) {
                    holder.getView(cn.tallatra.bjhpm.R.id.tv_share).setVisibility(View.GONE);
                    holder.getView(R.id.iv_gift).setVisibility(View.VISIBLE);
                    holder.setImageURINoCrop(R.id.iv_gift, liveChatInfo.getGift_img());
                    // Gift rows cut nicknames longer than 4 characters to 3 plus "...", so "ABCDE"
                    // becomes "ABC...". Type "3" rows cut nicknames longer than 6 to 5 plus "...".
                    // A null nickname shows as empty on these two paths.
                    news = (liveChatInfo.getNickname() == null ? "" : liveChatInfo.getNickname().length() > 4 ? liveChatInfo.getNickname().substring(0, 3) + "..." : liveChatInfo.getNickname()) + "    ";
                } else {
                    holder.getView(R.id.iv_gift).setVisibility(View.GONE);
                    if ("3".equals(liveChatInfo.getText_type())) {
                        holder.getView(cn.tallatra.bjhpm.R.id.tv_share).setVisibility(View.VISIBLE);
                        news = (liveChatInfo.getNickname() == null ? "" : liveChatInfo.getNickname().length() > 6 ? liveChatInfo.getNickname().substring(0, 5) + "..." : liveChatInfo.getNickname()) + "    ";
                    } else {
                        holder.getView(cn.tallatra.bjhpm.R.id.tv_share).setVisibility(View.GONE);
                        news = TextUtils.isEmpty(liveChatInfo.getNickname()) ? "" : liveChatInfo.getNickname() + "：";
                    }
                }
                // The share listener is set on every row, though only type "3" rows show the
                // button.
                holder.getView(cn.tallatra.bjhpm.R.id.tv_share).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        shareLive();
                    }
                });
                String text = TextUtils.isEmpty(liveChatInfo.getContent()) ? "" : liveChatInfo.getContent();
                holder.setText(cn.tallatra.bjhpm.R.id.tv_content, news + text);
                LiveTagTextView liveTagTextView = holder.getView(cn.tallatra.bjhpm.R.id.tv_content);
                // The same text is passed again with both medal levels so the tag view can draw
                // the medals.
                liveTagTextView.setContentAndTag(news + text, liveChatInfo.getIntimacyMedalLevel(), liveChatInfo.getConsumeMedalLevel());
                LiveLevelView levelView1 = holder.getView(R.id.levelView1);
                LiveLevelView levelView2 = holder.getView(R.id.levelView2);
                ImageView iv_dragon = holder.getView(cn.tallatra.bjhpm.R.id.iv_dragon);
                // Rows without a nickname, such as the seeded first entry, and share rows get no
                // bubble background and no level badges.
                if (TextUtils.isEmpty(liveChatInfo.getNickname()) || "3".equals(liveChatInfo.getText_type())) {
                    holder.getView(R.id.ll_bac).setBackground(null);
                    levelView1.setVisibility(View.GONE);
                    levelView2.setVisibility(View.GONE);
                } else {
                    holder.getView(R.id.ll_bac).setBackgroundResource(R.drawable.border_tranwhite10_cirf);
                    if (liveChatInfo.getIntimacyMedalLevel() != null && !TextUtils.isEmpty(liveChatInfo.getIntimacyMedalLevel().getImg())) {
                        levelView1.setVisibility(View.VISIBLE);
                        levelView1.setQMDLevelData(liveChatInfo.getIntimacyMedalLevel());
                    } else {
                        levelView1.setVisibility(View.GONE);
                    }
                    iv_dragon.setVisibility(View.GONE);
                    if (liveChatInfo.getConsumeMedalLevel() != null && !TextUtils.isEmpty(liveChatInfo.getConsumeMedalLevel().getImg())) {
                        levelView2.setVisibility(View.VISIBLE);
                        levelView2.setMemberLevelData(liveChatInfo.getConsumeMedalLevel());
                        // A consumption medal whose icon7 is 7 also shows an animated image beside
                        // the badges.
                        if (liveChatInfo.getConsumeMedalLevel().getIcon7() == 7) {
                            iv_dragon.setVisibility(View.VISIBLE);
                            Utils.showImgUrlNoCrop(context, "https://assets.example/user/long7.gif", iv_dragon);
                        } else {
                            iv_dragon.setVisibility(View.GONE);
                        }
                    } else {
                        levelView2.setVisibility(View.GONE);
                    }
                }
            }
        };
        rvChat.setAdapter(adapter);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        rvChat.setLayoutManager(manager);
        // Tapping a chat row while the overlay is cleared brings it back.
        adapter.setOnItemClickListener(new MyBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (rlClearWindow.getAlpha() <= 0) {
                    clearWindow();
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });

        doTopGradualEffect();

        // The checked good shows its detail panel and every other good its price panel, so the
        // first tap on a good selects it and a second tap asks for details.
        reviewAdaoter = new MyBaseAdapter<GoodBean>(context, reviewGoods, R.layout.list_item_reviewgoods) {
            @Override
            public void convert(MyViewHolder holder, GoodBean goodBean, int position) {
                if (goodBean.isCheck()) {
                    holder.getView(R.id.ll_detail).setVisibility(View.VISIBLE);
                    holder.getView(R.id.ll_money).setVisibility(View.GONE);
                } else {
                    holder.getView(R.id.ll_detail).setVisibility(View.GONE);
                    holder.getView(R.id.ll_money).setVisibility(View.VISIBLE);
                }
                // A goods number of "0" or empty hides the number label.
                if ("0".equals(goodBean.getGoods_no()) || TextUtils.isEmpty(goodBean.getGoods_no())) {
                    holder.getView(R.id.tv_num).setVisibility(View.GONE);
                } else {
                    holder.getView(R.id.tv_num).setVisibility(View.VISIBLE);
                }
                holder.setText(R.id.tv_num, goodBean.getGoods_no() + "")
                        .setImageURI(cn.tallatra.bjhpm.R.id.iv_pic, goodBean.getOriginal_img(), 5, RoundedCornersTransformation2.CornerType.ALL)
                        .setText(cn.tallatra.bjhpm.R.id.tv_title, goodBean.getGoods_name());

                TextView tvMoney1 = holder.getView(R.id.tv_money1);
                TextView tvMoney2 = holder.getView(R.id.tv_money2);
                TextView tvMyzxReview = holder.getView(R.id.tv_myzx_review);
                TextView tvSybLeft = holder.getView(R.id.tv_syb);
                TextView tvSybRight = holder.getView(R.id.tv_syb1);
                TextView tvOldPrice = holder.getView(R.id.tv_old_price);
                tvOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                tvOldPrice.getPaint().setAntiAlias(true);
                // Integral goods show points plus cash only when shop_price is above 0: integral
                // 100 and price "9.9" give "100宝币+9.9元", while price "0" gives "100宝币".
                if (goodBean.getIs_integral_good() == 1) {
                    tvMoney1.setText(goodBean.getIntegral() + "宝币" + (Double.valueOf(goodBean.getShop_price()) > 0 ? "+" + goodBean.getShop_price() + "元" : ""));
                    tvMoney2.setText(goodBean.getIntegral() + "宝币" + (Double.valueOf(goodBean.getShop_price()) > 0 ? "+" + goodBean.getShop_price() + "元" : ""));
                    tvSybLeft.setVisibility(View.GONE);
                    tvSybRight.setVisibility(View.GONE);
                    if (goodBean.getText_decoration() == 1) {
                        tvOldPrice.setText("¥" + goodBean.getIntegral_price());
                    } else {
                        tvOldPrice.setText("¥" + goodBean.getMarket_price());
                    }
                } else {
                    tvSybLeft.setVisibility(View.VISIBLE);
                    tvSybRight.setVisibility(View.VISIBLE);
                    // Viewers at level 4 or above see the celebrity price and its label when the
                    // good offers one.
                    if (goodBean.getIs_celebrity_price() == 1 && userLevel >= 4) {
                        tvMoney1.setText(goodBean.getCelebrity_price());
                        tvMoney2.setText(goodBean.getCelebrity_price());
                        tvMyzxReview.setVisibility(View.VISIBLE);
                    } else {
                        tvMoney1.setText(goodBean.getShop_price());
                        tvMoney2.setText(goodBean.getShop_price());
                        tvMyzxReview.setVisibility(View.GONE);
                    }
                    tvOldPrice.setText("¥" + goodBean.getMarket_price());
                }
                // For recommended goods the hidden-price text replaces the price and
                // is_show_crossed decides whether the struck-through old price is shown.
                if (goodBean.getLive_recommend_goods() == 1) {
                    if (goodBean.getIs_hide_price() == 1) {
                        tvSybLeft.setVisibility(View.VISIBLE);
                        tvSybRight.setVisibility(View.VISIBLE);
                        tvMoney1.setText(goodBean.getHide_price_text());
                        tvMoney2.setText(goodBean.getHide_price_text());
                    }
                    if (goodBean.getIs_show_crossed() == 1) {
                        tvOldPrice.setVisibility(View.VISIBLE);
                    } else {
                        tvOldPrice.setVisibility(View.GONE);
                    }
                }
            }

        };

        rvReview.setAdapter(reviewAdaoter);
        LinearLayoutManager reviewManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        rvReview.setLayoutManager(reviewManager);

        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
            }

            @Override
            public void keyBoardHide(int height) {
                rlBottom.setVisibility(View.VISIBLE);
                llChat.setVisibility(View.GONE);
            }
        });


        reviewAdaoter.setOnItemClickListener(new MyBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The size check guards against a click arriving after the strip was rebuilt with
                // fewer goods.
                if (reviewGoods.size() > position) {
                    if (rlClearWindow.getAlpha() <= 0) {
                        clearWindow();
                        return;
                    }
                    // A second tap on the selected good asks for its details (answered by code
                    // 17); a tap on any other good selects it and seeks.
                    if (reviewGoods.get(position).isCheck()) {
                        SendMsg("goods_info", reviewGoods.get(position).getGoods_id() + "");
                    } else {
                        if (myJzvdStd != null) {
                            seekToVideo(position);
                        }
                    }
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });

        // Treats a touch as a tap when it lasts under 300 ms and travels under 20 px on each axis:
        // down, moves of 5 and 5 px, then up at 200 ms gives moveX 10 and toggles the overlay.
        rlClearWindow.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Log.i("wrr,tou", event.getAction() + "");
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        DownX = event.getX();
                        DownY = event.getY();
                        currentMS = System.currentTimeMillis();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        moveX += Math.abs(event.getX() - DownX);
                        moveY += Math.abs(event.getY() - DownY);
                        DownX = event.getX();
                        DownY = event.getY();
                        break;
                    case MotionEvent.ACTION_UP:
                        moveTime = System.currentTimeMillis() - currentMS;
                        if (moveTime < 300 && moveX < 20 && moveY < 20) {
                            clearWindow();
                            moveX = moveY = 0;
                            // A tap returns false so the event can reach views below; any other
                            // gesture is consumed, and the travel totals are reset either way.
                            return false;
                        }
                        moveX = moveY = 0;
                        break;
                }
                return true;
            }
        });

    }

    /**
     * Position -1 means the chosen good is not in the strip, so the player seeks straight to the
     * given second when it lies within the video; 90 s becomes 90000 ms.
     */
    private void seekToVideoInList(int position, long time) {
        if (position == -1) {
            if (myJzvdStd != null && position < reviewGoods.size()) {
                long duration = myJzvdStd.getDuration();
                long targetDuration = time * 1000;
                if (duration > targetDuration)
                    myJzvdStd.seekTo(targetDuration);
            }
        } else {
            seekToVideo(position);
        }

    }

    /**
     * Checks only the good at position, scrolls it to the left edge of the strip and, once
     * isFristIn is false, seeks to its time point if the video is long enough; a time point of 300
     * seeks to 300000 ms.
     */
    private void seekToVideo(int position) {
        currReviewItem = position;
        for (int i = 0; i < reviewGoods.size(); i++) {
            if (position == i) {
                reviewGoods.get(i).setCheck(true);
            } else {
                reviewGoods.get(i).setCheck(false);
            }
        }
        reviewAdaoter.notifyDataSetChanged();
        rvReview.scrollToPosition(position);
        ((LinearLayoutManager) rvReview.getLayoutManager()).scrollToPositionWithOffset(position, 0);
        if (!isFristIn) {
            if (myJzvdStd != null && position < reviewGoods.size() && myJzvdStd.getDuration() > reviewGoods.get(position).getTimePoint() * 1000) {
                myJzvdStd.seekTo(reviewGoods.get(position).getTimePoint() * 1000);
            }
        }
    }

    /**
     * Banner image found in initView and sized by code 10; a tap books the next live.
     */
    ImageView ivBanner;

    /**
     * Showing slides the banner in from the right screen edge and starts an endless 0.8 to 1.0
     * pulse on ivYY; hiding slides it out to the right.
     */
    private void showBannerAinmer(boolean is_hidden) {
        rlBanner.setVisibility(View.VISIBLE);
        DisplayMetrics dm = new DisplayMetrics();
        ObjectAnimator animator;
        //获取屏幕信息
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        if (!is_hidden) {
            animator = new ObjectAnimator();
            animator = ObjectAnimator.ofFloat(rlBanner, "translationX", screenWidth, 0).setDuration(1000);
            AnimatorSet animSet = new AnimatorSet();
            ObjectAnimator animatoreWx = ObjectAnimator.ofFloat(ivYY, "scaleX", 0.8f, 1.0f);
            ObjectAnimator animatoreWy = ObjectAnimator.ofFloat(ivYY, "scaleY", 0.8f, 1.0f);
            animatoreWx.setRepeatCount(ValueAnimator.INFINITE);
            animatoreWx.setInterpolator(new LinearInterpolator());
            animatoreWy.setRepeatCount(ValueAnimator.INFINITE);
            animatoreWy.setInterpolator(new LinearInterpolator());
            animSet.setDuration(1200);
            animSet.setInterpolator(new LinearInterpolator());
            animSet.play(animatoreWx).with(animatoreWy);
            animSet.start();
        } else {
            animator = new ObjectAnimator();
            animator = ObjectAnimator.ofFloat(rlBanner, "translationX", 0, screenWidth);
        }
        animator.setInterpolator(new LinearInterpolator());
        // This setDuration(500) applies to both directions, replacing the 1000 set on the slide-in
        // animator.
        animator.setDuration(500).start();
    }

    /**
     * Sends "buying" on each open; the dialog is built once with the current goods and afterwards
     * only shown again, with later changes reaching it through its setters.
     */
    private void openShopcart() {

        if (!isInit) {
            Utils.showToast("数据加载中...");
            return;
        }
        SendMsg("buying", "");
        if (liveShopDialog != null) {
            if (!liveShopDialog.isShowing()) {
                liveShopDialog.show();
            }
            return;
        }
        liveShopDialog = new LiveShopDialog(context, saleNum, goodBeans, -1, is_old, userLevel, true, true, false, recommendGoodsBookIds, session);
        liveShopDialog.show();
        liveShopDialog.setClicklistener(new LiveShopDialog.ClickListenerInterface() {
            @Override
            public void showOrder() {
                liveShopDialog.dismiss();
                getAllLiveOrder();
            }

            @Override
            public void doSeeDetail(String id) {
                SendMsg("goods_info", id);
                Map<String, String> buyParms = new HashMap<>();
                buyParms.put("PAGE_ID", "LiveDetail");
                buyParms.put("LIVE_ID", session);
                buyParms.put("GOODS_ID", id);
                VollayRequest.collectMsg(Utils.parseCollectMsgParame(context, "TE_LIVEGOODS_CLICK", "直播详情页", buyParms));
            }

            @Override
            public void doPay(String id, int isNeedAddr) {
                // goods_id and isNeedAddr1 are stored because the purchase may continue later in
                // another callback or in onActivityResult.
                goods_id = id;
                isNeedAddr1 = isNeedAddr;
                // Without a cached phone the bind check runs first; with one the order starts and
                // the click is logged with cost_price for pay_type 1 goods and shop_price
                // otherwise.
                if (TextUtils.isEmpty(bindPhone)) {
                    getBindPhone(id);
                } else {
                    buyGoods(id, bindPhone);
                    String price = "";
                    for (int i = 0; i < goodBeans.size(); i++) {
                        if (id.equals("" + goodBeans.get(i).getGoods_id())) {
                            if (goodBeans.get(i).getPay_type() == 1) {
                                price = goodBeans.get(i).getCost_price();
                            } else {
                                price = goodBeans.get(i).getShop_price();
                            }
                        }
                    }

                    Map<String, String> buyParms = new HashMap<>();
                    buyParms.put("PAGE_ID", "ReLiveDetail");
                    buyParms.put("LIVE_ID", session);
                    buyParms.put("GOODS_ID", id);
                    buyParms.put("ORDER_TYPE", "3");
                    buyParms.put("PAY_AMOUNT", price);
                    VollayRequest.collectMsg(Utils.parseCollectMsgParame(context, "TE_LIVEORD_CLICK", "回放直播详情页", buyParms));

                }
            }

            @Override
            public void doSeeReview(long seekTime, int id, boolean isReview) {
                liveShopDialog.dismiss();
                // Looks the good up in the strip by id, the last match winning; when it is absent
                // the position stays -1 and the player seeks to seekTime directly.
                int position = -1;
                for (int i = 0; i < reviewGoods.size(); i++) {
                    if (reviewGoods.get(i).getGoods_id() == id) {
                        position = i;
                    }
                }
                seekToVideoInList(position, seekTime);
            }

            @Override
            public void showYHQ() {

            }

            @Override
            public void bookSuccess(String id) {
                Map<String, String> buyParms = new HashMap<>();
                buyParms.put("PAGE_ID", "ReLiveDetail");
                buyParms.put("LIVE_ID", session);
                buyParms.put("GOODS_ID", id);
                buyParms.put("LIVE_RECOMMEND_GOODS", "1");
                VollayRequest.collectMsg(Utils.parseCollectMsgParame(context, "TE_LIVEGOODS_BOOK", "回放直播详情页", buyParms));
            }

            // Setting iSSeeGoodsDetail before starting the detail page keeps the socket open
            // across it.
            @Override
            public void seeGoodsDetail(String id) {
                seeGoodsDetailId = id;
                iSSeeGoodsDetail = true;
                Intent intent = new Intent(context, LiveGoodsDetailActivity.class);
                intent.putExtra("bean_id", seeGoodsDetailId);
                startActivity(intent);
            }
        });
    }

    /**
     * Address requirement of the good being bought: 1 sends buyGoods through the address lookup;
     * -1 until a purchase starts.
     */
    private int isNeedAddr1 = -1;

    /**
     * Fetches the bound phone and continues the purchase when one exists; otherwise it opens the
     * phone-binding dialog for this good.
     */
    private void getBindPhone(String id) {
        VollayRequest.isBindPhone(new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object object) {
                Log.i("wrr", object.toString());
                bindPhone = object.toString();
                if (TextUtils.isEmpty(bindPhone)) {
                    Utils.showToast("您还没有绑定手机号！");
                    doShowOtherBindPhone(id);
                } else {
                    buyGoods(id, bindPhone);
                }
            }

            @Override
            public void onFiled(Object object) {
                // On a retry signal only isBindPhone runs, which refreshes bindPhone without
                // continuing this purchase.
                if (object.toString().equals(Constants.NEED_AGAIN_REQUEST)) {
                    isBindPhone();
                } else if (object.toString().equals(Constants.NEED_LOGIN)) {
                    Utils.startActivityNoSameActivity(context, LoginActivity.class);
                }
            }
        });
    }

    private Dialog dialog;
    private ViewGroup.LayoutParams para;

    public void onViewClicked(View v) {
        // While the overlay is cleared every button is inert; the chat and strip listeners restore
        // it instead.
        if (rlClearWindow.getAlpha() <= 0) {
            return;
        }
        switch (v.getId()) {
            case cn.tallatra.bjhpm.R.id.iv_close:
                finish();
                break;
            case R.id.iv_noction_close:
                llNoction.setVisibility(View.GONE);
                break;
            case cn.tallatra.bjhpm.R.id.tv_chat:
                llChat.setVisibility(View.VISIBLE);
                rlBottom.setVisibility(View.GONE);
                Utils.showSoftInputFromWindow(etChat);
                break;
            case R.id.tv_send:
                // Trimmed text of 1 to 20 characters is sent as a "text" frame; 21 characters get
                // a warning and keep the input open, and empty text does nothing.
                String text = etChat.getText().toString().trim();
                if (!TextUtils.isEmpty(text)) {
                    if (text.length() > 20) {
                        Utils.showToast("最多只能输入20个文字哦");
                        return;
                    }
                    SendMsg("text", text);
                    etChat.setText("");
                    llChat.setVisibility(View.GONE);
                    rlBottom.setVisibility(View.VISIBLE);
                    InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(etChat.getWindowToken(), 0); //强制隐藏键盘
                }
                break;
            case R.id.tv_dz:

                // The heart animation plays locally at once while the like goes to the socket; the
                // new total comes back as code 4.
                tcHeartLayout.addFavor();
                SendMsg("like", "");
                Map<String, String> lovepParms = new HashMap<>();
                lovepParms.put("PAGE_ID", "ReLiveDetail");
                lovepParms.put("LIVE_ID", session);
                VollayRequest.collectMsg(Utils.parseCollectMsgParame(context, "TE_LIKE_CLICK", "直播详情", lovepParms));

                break;
            case cn.tallatra.bjhpm.R.id.tv_share:
                shareLive();
                Map<String, String> shareParms = new HashMap<>();
                shareParms.put("PAGE_ID", "ReLiveDetail");
                shareParms.put("LIVE_ID", session);
                shareParms.put("ITEM_ID", "3");
                shareParms.put("ITEM_NAME", "分享");
                VollayRequest.collectMsg(Utils.parseCollectMsgParame(context, "TE_LIVEITEM_CLICK", "回放直播详情页", shareParms));

                break;
            case R.id.tv_dd:
                getAllLiveOrder();
                Map<String, String> orderParms = new HashMap<>();
                orderParms.put("PAGE_ID", "ReLiveDetail");
                orderParms.put("LIVE_ID", session);
                orderParms.put("ITEM_ID", "2");
                orderParms.put("ITEM_NAME", "订单");
                VollayRequest.collectMsg(Utils.parseCollectMsgParame(context, "TE_LIVEITEM_CLICK", "回放直播详情页", orderParms));

                break;
            case R.id.rl_shop:
                openShopcart();
                Map<String, String> shopParms = new HashMap<>();
                shopParms.put("PAGE_ID", "ReLiveDetail");
                shopParms.put("LIVE_ID", session);
                shopParms.put("ITEM_ID", "1");
                shopParms.put("ITEM_NAME", "购物车");
                VollayRequest.collectMsg(Utils.parseCollectMsgParame(context, "TE_LIVEITEM_CLICK", "回放直播详情页", shopParms));
                break;
            // Both intimacy views send "get_mission" over the socket.
            case R.id.ll_lq_qmd:
            case R.id.ll_public_qmd:
                SendMsg("get_mission", "");
                break;
            case R.id.tv_qucik_see:
                goodsChatsShow();
                break;
            // Books the live stored by getNextLiveMsg; with no dialog passed, doYYNext slides the
            // banner away afterwards.
            case R.id.iv_banner:
                doYYNext(nextLiveId, null);
                break;
            case R.id.iv_kf:
                ChatServiceUtils.go2Chat(context, null, 0, "", "", session, "LiveDetail");
                break;
            case R.id.iv_report:
                // The double-click guard stops two report screens opening from one quick double
                // tap.
                if (!DoubleUtils.isFastDoubleClick())
                    Utils.startActivity(context, SuggestActivity.class);
                break;
        }
    }

    /**
     * Switches the area between the goods strip and the chat list, matching the arrow on
     * tvQuickSee to the state.
     */
    private void goodsChatsShow() {
        if (rlReview.getVisibility() == View.VISIBLE) {
            rlReview.setVisibility(View.GONE);
            rvChat.setVisibility(View.VISIBLE);
            Utils.setDrawableRight(context, tvQuickSee, R.drawable.quick_see_down_icon, 11, 11, 6, 6);
        } else {
            rlReview.setVisibility(View.VISIBLE);
            rvChat.setVisibility(View.GONE);
            Utils.setDrawableRight(context, tvQuickSee, R.drawable.quick_see_up_icon, 11, 11, 6, 6);
        }
    }

    private String goods_id;

    /**
     * Goods with isNeedAddr1 1 go through the default-address lookup; others create the order with
     * empty address fields.
     */
    private void buyGoods(String id, String bindPhone) {
        if (isNeedAddr1 == 1) {
            getDefaultAddress(id, bindPhone);
        } else {
            makeLiveOrder(id, bindPhone, "", "", "", "", "", "", "", "", "");
        }
    }

    /**
     * A default address creates the order directly; an address that is not default opens the list,
     * and no address opens the editor, both with request 1001 carrying good_id and bind_phone so
     * onActivityResult can resume the order.
     */
    private void getDefaultAddress(String id, String phone) {
        VollayRequest.getDefaultAddress(new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object object) {
                AddressDetailInfo addressDetailInfo = (AddressDetailInfo) object;
                if (addressDetailInfo != null && !TextUtils.isEmpty(addressDetailInfo.getProvinceName())) {
                    if (addressDetailInfo.getIsDefault() == 1) {
                        makeLiveOrder(id, phone, addressDetailInfo.getProvinceName(), addressDetailInfo.getProvince() + "",
                                addressDetailInfo.getCityName(), addressDetailInfo.getCity() + "", addressDetailInfo.getDistrictName() + "", addressDetailInfo.getDistrict() + "", addressDetailInfo.getDetail(),
                                addressDetailInfo.getName(), addressDetailInfo.getTel());
                    } else {
                        Utils.showToast("该商品需选择收货地址后购买");
                        Intent intent = new Intent(context, AddressListActivity.class);
                        intent.putExtra("type", 2);
                        intent.putExtra("good_id", id);
                        intent.putExtra("bind_phone", phone);
                        startActivityForResult(intent, 1001);
                    }
                } else {
                    Utils.showToast("该商品需选择收货地址后购买");
                    Intent intent = new Intent(context, EditAddressActivity.class);
                    intent.putExtra("type", 2);
                    intent.putExtra("good_id", id);
                    intent.putExtra("bind_phone", phone);
                    startActivityForResult(intent, 1001);
                }
            }

            @Override
            public void onFiled(Object object) {

            }
        });
    }

    /**
     * Creates the order on the server; on success it records orderId and sends "store", then
     * finishes at once for all-coin orders, pays with the saved pay type, or asks for one.
     */
    private void makeLiveOrder(String id, String phone, String province, String provinceCode, String city, String cityCode, String district, String disCode, String address, String name, String newPhone) {
        try {
            VollayRequest.getLiveGoodOrderId(is_old, Utils.getVersionCode(context), id, phone, province, provinceCode, city, cityCode, district, disCode, address, name, newPhone, new VollayInterface.AsynCallBack() {
                @Override
                public void onSuccess(Object object) {
                    OrderCodeInfo orderCodeInfo = (OrderCodeInfo) object;
                    orderId = orderCodeInfo.getOrder_id();
                    SendMsg("store", id);
                    if (orderCodeInfo.getIsTotalCoin() == 1) {
                        Utils.showToast("兑换成功");
                        SendMsg("goods_init", orderId);
                        return;
                    }

                    String payType = BJHApplication.sp.getString(Constants.PAY_TYPE, "");
                    // With IS_IN_LIVE_BANKSHOW 0 a saved "unionPay" choice is dropped, so the
                    // pay-type dialog appears instead.
                    if (BJHApplication.IS_IN_LIVE_BANKSHOW == 0) {
                        if ("unionPay".equals(payType)) {
                            payType = "";
                        }
                    }
                    if (!TextUtils.isEmpty(payType)) {
                        goPay(payType, orderCodeInfo.getOrder_sn());
                        return;
                    }
                    PayTypeDialog payTypeDialog = new PayTypeDialog(context, 1);
                    payTypeDialog.show();
                    payTypeDialog.setClicklistener(new PayTypeDialog.ClickListenerInterface() {
                        @Override
                        public void dopayType(String payType) {
                            goPay(payType, orderCodeInfo.getOrder_sn());
                        }

                        @Override
                        public void doClose() {
                            // Closing the pay-type dialog releases the order over the socket.
                            SendMsg("cancel_pay", orderId);
                        }
                    });
                }

                @Override
                public void onFiled(Object object) {
                    Utils.showLongToast(object.toString());
                }
            });
        } catch (Exception e) {

        }
    }

    private int openType = 1;
    LiveHBDialog liveHBDialog;

    /**
     * Replaces any open order dialog; haveAddrGood is true when any room good needs an address,
     * and is passed to the new dialog.
     */
    private void getAllLiveOrder() {
        VollayRequest.getLiveOrder(session, new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object object) {
                List<LiveOrderInfo> liveOrderInfos = (List<LiveOrderInfo>) object;
                if (liveOrderDialog != null) {
                    liveOrderDialog.dismiss();
                }
                boolean haveAddrGood = false;
                for (GoodBean goodBean : goodBeans) {
                    if (goodBean.getIs_need_address() == 1) {
                        haveAddrGood = true;
                    }
                }
                liveOrderDialog = new LiveOrderDialog(context, liveOrderInfos, haveAddrGood);
                liveOrderDialog.show();

                liveOrderDialog.setClicklistener(new LiveOrderDialog.ClickListenerInterface() {
                    @Override
                    public void do2Address(LiveOrderInfo liveOrderInfo) {
                        // The order is kept so the address returned with result 1001 can be
                        // written into it.
                        liveOrderInfoCurr = liveOrderInfo;
                        Intent intent = new Intent(context, AddressListActivity.class);
                        intent.putExtra("type", 2);
                        startActivityForResult(intent, 1001);
                    }

                    @Override
                    public void dosetDefaultAddress() {
                        Intent intent = new Intent(context, AddressListActivity.class);
                        intent.putExtra("type", 3);
                        startActivityForResult(intent, 1003);
                    }
                });
            }

            @Override
            public void onFiled(Object object) {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Tests resultCode 1001, not requestCode, to recognise an address result, so address
        // screens must return 1001 as their result code.
        if (resultCode == 1001) {
            if (data == null) {
                return;
            }
            String consignee = data.getStringExtra("name");
            String phone = data.getStringExtra("phone");
            String province = data.getStringExtra("province");
            String province_code = data.getStringExtra("province_code");
            String district = data.getStringExtra("district");
            String district_code = data.getStringExtra("district_code");
            String city = data.getStringExtra("city");
            String city_code = data.getStringExtra("city_code");
            String address = data.getStringExtra("address");

            String bind_phone = data.getStringExtra("bind_phone");
            String good_id = data.getStringExtra("good_id");
            // A consignee without bind_phone is an address for an existing order and is saved to
            // it; a bind_phone means the address came from a purchase and creates the order.
            if (!TextUtils.isEmpty(consignee) && TextUtils.isEmpty(bind_phone)) {
                liveOrderInfoCurr.setConsignee(consignee);
                liveOrderInfoCurr.setMobile(phone);
                liveOrderInfoCurr.setWx_province(province);
                liveOrderInfoCurr.setWx_city(city);
                liveOrderInfoCurr.setWx_district(district);
                liveOrderInfoCurr.setWx_address(address);
                if (liveOrderDialog != null) {
                    liveOrderDialog.updataMSg(liveOrderInfoCurr);
                }
                saveAddress(liveOrderInfoCurr.getOrder_id(), consignee, phone, province, city, district, address, province_code, city_code, district_code);
            } else if (!TextUtils.isEmpty(bind_phone)) {
                makeLiveOrder(good_id, bind_phone, province, province_code, city, city_code, district, district_code, address, consignee, phone);

            }
        } else if (requestCode == 1003) {
                if (liveOrderDialog != null && liveOrderDialog.isShowing()) {
                    liveOrderDialog.updataDefaultAddress();
                }

        } else {
            //处理交易结果
            if (data == null) {
                return;
            }
            String msg = "";
            String str = data.getExtras().getString("pay_result");
            Log.i("wrr", str);
            if (str.equalsIgnoreCase("success")) {
                isPayRuesultSucess = true;
                Map<String, String> buyParms = new HashMap<>();
                buyParms.put("PAGE_ID", "LiveDetail");
                buyParms.put("LIVE_ID", session);
                buyParms.put("ORDER_SN", BJHApplication.ORDER_SN);
                buyParms.put("PAY_TYPE", "3");
                buyParms.put("PAY_STATUS", "1");
                VollayRequest.collectMsg(Utils.parseCollectMsgParame(context, "TE_ORDPAY_RES", "直播详情页", buyParms));

                msg = "支付成功！";
            } else if (str.equalsIgnoreCase("fail")) {
                Map<String, String> buyParms = new HashMap<>();
                buyParms.put("PAGE_ID", "LiveDetail");
                buyParms.put("LIVE_ID", session);
                buyParms.put("ORDER_SN", BJHApplication.ORDER_SN);
                buyParms.put("PAY_TYPE", "3");
                buyParms.put("PAY_STATUS", "2");
                VollayRequest.collectMsg(Utils.parseCollectMsgParame(context, "TE_ORDPAY_RES", "直播详情页", buyParms));
                msg = "支付失败！";
            } else if (str.equalsIgnoreCase("cancel")) {
                msg = "用户取消了支付";
            }
            Utils.showToast(msg);
        }
    }

    /**
     * On failure the server's message is shown and the order list reloaded, so the dialog reflects
     * what was actually saved.
     */
    private void saveAddress(String order_id, String consignee, String phone, String province, String city, String district, String address, String province_code, String city_code, String district_code) {
        VollayRequest.saveLiveAddress(order_id, consignee, phone, province, city, district, address, province_code, city_code, district_code, new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object object) {

            }

            @Override
            public void onFiled(Object object) {
                Utils.showToast(object.toString());
                getAllLiveOrder();
            }
        });
    }

    /**
     * Sharing always goes through the mini-program path.
     */
    private void shareLive() {

        String url = HttpUtil.BASE_URL_HTML + "auction/#/share?liveId=" + session;

        doShareMiniProgrammer();
    }

    private Thread thread;


    /**
     * Runs on a new thread; any exception in the share or its logging is swallowed, so a failure
     * shows nothing to the viewer.
     */
    private void doShareMiniProgrammer() {
        thread = new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    Utils.shareMini(context, 4, Utils.addShareUrl("?session=" + session + "&share=1&user_id=" + userId));
                    doShare();
                    Map<String, String> shareParms = new HashMap<>();
                    shareParms.put("PAGE_ID", "ReLiveDetail");
                    shareParms.put("SHARE_STATUS", "1");
                    shareParms.put("SHARE_URL", Utils.addShareUrl(BJHApplication.MINI_LIVE_PATH));
                    shareParms.put("SHARE_PARAM", session);
                    shareParms.put("LIVE_ID", session);
                    VollayRequest.collectMsg(Utils.parseCollectMsgParame(context, "TE_SHARE_CLICK", "直播详情页", shareParms));

                } catch (Exception e) {

                }
            }
        };
        thread.start();
    }

    private void doShare() {
        VollayRequest.doShareRecord("4?session=" + session + "&share=1&user_id=" + userId + "&fromId = 13", new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object object) {

            }

            @Override
            public void onFiled(Object object) {

            }
        });
    }

    /**
     * Fades the top of the chat list: onDraw opens an offscreen layer before the rows draw, and
     * onDrawOver masks it with DST_IN before restoreToCount composites it.
     */
    public void doTopGradualEffect() {
        mPaint = new Paint();
        final Xfermode xfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);
        mPaint.setXfermode(xfermode);
        // Alpha rises from 0 at y 0 to opaque at y 100 and CLAMP keeps it opaque below, so in the
        // 200 px rectangle only the first 100 px fade and the rest stay as drawn.
        linearGradient = new LinearGradient(
                0, 0, 0, 100, new int[]{0, 0xFF000000}, null, Shader.TileMode.CLAMP);

        rvChat.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
                super.onDrawOver(c, parent, state);
                mPaint.setXfermode(xfermode);
                mPaint.setShader(linearGradient);
                c.drawRect(0, 0, parent.getRight(), 200, mPaint);
                mPaint.setXfermode(null);
                c.restoreToCount(layerId);
            }

            @Override
            public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
                super.onDraw(c, parent, state);
                // Saving here and restoring in onDrawOver depends on RecyclerView calling onDraw
                // before its children and onDrawOver after them within one frame.
                layerId = c.saveLayer(0, 0, parent.getWidth(), parent.getHeight(), null, Canvas.ALL_SAVE_FLAG);
            }

            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
            }
        });
    }


    /**
     * Cancels the heartbeat, closes the socket, drops the receiver, releases players and stops the
     * ticker so nothing posts into a finished activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timer != null) timer.cancel();
        closeConnect();
        if (payResultReceiver != null) {
            unregisterReceiver(payResultReceiver);
        }
        Jzvd.releaseAllVideos();
        if (handler != null && r != null) {
            handler.removeCallbacks(r);
        }
        if (thread != null)
            thread = null;
        JVerificationInterface.clearPreLoginCache();
    }

    /**
     * Setting client to null in finally, even when close throws, stops SendMsg and any pending
     * reconnect from using the old client.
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
     * Every outgoing frame carries identity, version, session and the given type and content;
     * is_old is added only for "init_info".
     */
    private void SendMsg(String type, String content) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("user_id", userId);
            jsonObject.put("openid", BJHApplication.sp.getString("open_id", ""));
            jsonObject.put("nickname", nickname);
            jsonObject.put("type", type);
            jsonObject.put("version", Utils.getVersionCode(context));
            jsonObject.put("content", content);
            jsonObject.put("session", session);
            jsonObject.put("liveType", 2);
            if ("init_info".equals(type))
                jsonObject.put("is_old", is_old);
            jsonObject.put("watchFrom", 3);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Reading client once into a local avoids it becoming null between the open check and send
        // when closeConnect runs from another call; frames sent while closed are dropped.
        MyWebSocketClient socketClient = client;
        if (socketClient != null && socketClient.isOpen()) {
            socketClient.send(jsonObject.toString());
        }

    }

    /**
     * Icon values 0 to 3 each pick a border and icon for the level badge; any other value leaves
     * the badge as it was.
     */
    private void headInfo(LeveInfo level) {
        tvHeadLevelName.setText(level.getLevel());
        if (level.getIcon() == 0) {
            llHeadLevel.setBackground(getResources().getDrawable(R.drawable.border_xf_cirf));
            Utils.showImgUrl(context, R.drawable.ic_xf_icon, ivHeadLevel);
        } else if (level.getIcon() == 1) {
            llHeadLevel.setBackground(getResources().getDrawable(R.drawable.border_tf_cirf));
            Utils.showImgUrl(context, R.drawable.ic_tf_icon, ivHeadLevel);
        } else if (level.getIcon() == 2) {
            llHeadLevel.setBackground(getResources().getDrawable(R.drawable.border_zf_cirf));
            Utils.showImgUrl(context, R.drawable.ic_zf_icon, ivHeadLevel);
        } else if (level.getIcon() == 3) {
            llHeadLevel.setBackground(getResources().getDrawable(R.drawable.border_za_cirf));
            Utils.showImgUrl(context, R.drawable.ic_za_icon, ivHeadLevel);
        }
    }

    /**
     * Receives the WeChat payment outcome from the two actions registered in initView and logs it
     * with pay type 0.
     */
    private class payResultReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("pay_SUCCESS".equals(action)) {
                //微信支付成功
                doWXPaySuccess();
                is_normal_play_back = true;
                Map<String, String> buyParms = new HashMap<>();
                buyParms.put("PAGE_ID", "ReLiveDetail");
                buyParms.put("LIVE_ID", session);
                buyParms.put("ORDER_SN", BJHApplication.ORDER_SN);
                buyParms.put("PAY_TYPE", "0");
                buyParms.put("PAY_STATUS", "1");
                VollayRequest.collectMsg(Utils.parseCollectMsgParame(context, "TE_ORDPAY_RES", "回放直播详情页", buyParms));
            } else if ("pay_failed".equals(action)) {
                doWXPayFailed();
                is_normal_play_back = true;
                Map<String, String> buyParms = new HashMap<>();
                buyParms.put("PAGE_ID", "ReLiveDetail");
                buyParms.put("LIVE_ID", session);
                buyParms.put("ORDER_SN", BJHApplication.ORDER_SN);
                buyParms.put("PAY_TYPE", "0");
                buyParms.put("PAY_STATUS", "0");
                VollayRequest.collectMsg(Utils.parseCollectMsgParame(context, "TE_ORDPAY_RES", "回放直播详情页", buyParms));
            }
        }
    }

    /**
     * Unlike the Alipay path, which sends orderId, success here sends "goods_init" with empty
     * content.
     */
    public void doWXPaySuccess() {
        isPayRuesultSucess = true;
        SendMsg("goods_init", "");
        isSavePayType(true);
    }

    public void doWXPayFailed() {
        isSavePayType(false);
        SendMsg("cancel_pay", orderId);
    }

    /**
     * isPayBack is set by goPay before leaving for a payment app, so the next onResume skips
     * reconnecting and instead checks the order status.
     */
    private boolean isPayBack = false, is_normal_play_back;

    /**
     * One server call returns the data for all three payment kinds: Alipay gets its order string,
     * WeChat its request fields, and anything else goes to UnionPay with the tn.
     */
    public void goPay(String payType, String order_sn) {
        isPayBack = true;
        dialog = LoadingDialogUtils.createLoadingDialog(context, "加载中");
        VollayRequest.doLivePay(payType, order_sn, new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object object) {
                dialog.dismiss();
                WXInfo wxInfo = (WXInfo) object;
                // The order number is stored globally so that later result logs in the receiver,
                // handler and onActivityResult can include it.
                BJHApplication.ORDER_SN = order_sn;
                if (payType.equals("aliPay")) {
                    Map<String, String> buyParms = new HashMap<>();
                    buyParms.put("PAGE_ID", "ReLiveDetail");
                    buyParms.put("LIVE_ID", session);
                    buyParms.put("ORDER_SN", order_sn);
                    buyParms.put("PAY_TYPE", "1");
                    buyParms.put("GOODS_ID", goods_id);
                    VollayRequest.collectMsg(Utils.parseCollectMsgParame(context, "TE_ORDPAY_CLICK", "回放直播详情页", buyParms));
                    is_normal_play_back = true;
                    // payV2 blocks until the Alipay flow ends, so it runs on its own thread and
                    // posts the result map back as code 1003.
                    Runnable payRunnable = new Runnable() {   //这里注意要放在子线程
                        @Override
                        public void run() {
                            PayTask alipay = new PayTask(ReviewLiveActivity.this);  //参数表示当前Activity 是支付Activity
                            Map<String, String> result = alipay.payV2(wxInfo.getAliStr(), true);
                            Message msg = new Message();
                            msg.what = 1003;
                            msg.obj = result;
                            handler.sendMessage(msg);
                        }
                    };
                    Thread payThread = new Thread(payRunnable);   //创建线程
                    payThread.start();       //开启线程
                } else if (payType.equals("weixin")) {
                    Map<String, String> buyParms = new HashMap<>();
                    buyParms.put("PAGE_ID", "ReLiveDetail");
                    buyParms.put("LIVE_ID", session);
                    buyParms.put("ORDER_SN", order_sn);
                    buyParms.put("PAY_TYPE", "0");
                    VollayRequest.collectMsg(Utils.parseCollectMsgParame(context, "TE_ORDPAY_CLICK", "回放直播详情页", buyParms));
                    is_normal_play_back = false;
                    // The WeChat result arrives later as a broadcast handled by payResultReceiver.
                    PayReq request = new PayReq();
                    BJHApplication.PAY_TYPE = 4;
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
                    // The UnionPay result arrives through onActivityResult.
                    UPPayAssistEx.startPay(context, null, null, wxInfo.getTn(), HttpUtil.BANK_MODEL);
                    Map<String, String> buyParms = new HashMap<>();
                    buyParms.put("PAGE_ID", "LiveDetail");
                    buyParms.put("LIVE_ID", session);
                    buyParms.put("ORDER_SN", order_sn);
                    buyParms.put("PAY_TYPE", "3");
                    buyParms.put("GOODS_ID", goods_id);
                    VollayRequest.collectMsg(Utils.parseCollectMsgParame(context, "TE_ORDPAY_CLICK", "直播详情页", buyParms));
                }
            }

            @Override
            public void onFiled(Object object) {
                Utils.showToast(object.toString());
                dialog.dismiss();
            }
        });
    }

    /**
     * Only caches the bound phone; on a retry signal it calls itself again, and on a login signal
     * it opens the login screen.
     */
    private void isBindPhone() {
        VollayRequest.isBindPhone(new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object object) {
                bindPhone = object.toString();
            }

            @Override
            public void onFiled(Object object) {
                if (object.toString().equals(Constants.NEED_AGAIN_REQUEST)) {
                    isBindPhone();
                } else if (object.toString().equals(Constants.NEED_LOGIN)) {
                    Utils.startActivityNoSameActivity(context, LoginActivity.class);
                }
            }
        });
    }

    private String bindPhone = "";

    /**
     * Exchanges a phone-verification token for the bound phone, stores it in preferences and
     * continues the purchase, checking old-user status first when is_old is 1.
     */
    private void parsePhone(String id, String token) {
        dialog = LoadingDialogUtils.createLoadingDialog(context, "加载中...");
        VollayRequest.parsePhoneNum(token, new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object object) {
                LoadingDialogUtils.closeDialog(dialog);
                bindPhone = (String) object;
                editor.putString("user_phone", object.toString());
                editor.commit();
                if (is_old == 1) {
                    getISOld(id, bindPhone);
                } else {
                    buyGoods(id, bindPhone);
                }
            }

            @Override
            public void onFiled(Object object) {
                if (object.toString().equals(Constants.NEED_AGAIN_REQUEST)) {
                    parsePhone(id, token);
                } else if (object.toString().equals(Constants.NEED_LOGIN)) {
                    Utils.startActivityNoSameActivity(context, LoginActivity.class);
                } else {
                    if (((String) object).contains("该手机号已被绑定")) {
                        final MessageDialog messageDialog = new MessageDialog(context, "此手机号已被其他账号绑定，无法继续绑定，请更换手机号绑定", "", "", true);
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
                        Utils.showToast(object.toString());
                    }

                }
                LoadingDialogUtils.closeDialog(dialog);
            }
        });
    }

    /**
     * Converts dp to pixels, rounding to nearest: 10 dp at density 3 gives 30.5 and so 30; if the
     * metrics cannot be read the dp value is returned unchanged.
     */
    private int dp2Pix(Context context, float dp) {
        float density;
        try {
            density = context.getResources().getDisplayMetrics().density;
        } catch (Exception e) {
            return (int) dp;
        }
        return (int) (dp * density + 0.5f);
    }

    /**
     * The dialog stays open until commitPhone succeeds, which then continues the purchase of the
     * good given by id.
     */
    private void doShowOtherBindPhone(String id) {
        BindPhoneDialog bindPhoneDialog = new BindPhoneDialog(context);
        bindPhoneDialog.show();
        bindPhoneDialog.setClicklistener(new BindPhoneDialog.ClickListenerInterface() {
            @Override
            public void doCommit(String phone, String code) {
                commitPhone(phone, code, id, bindPhoneDialog);
            }

            @Override
            public void doChange() {

            }
        });

    }

    /**
     * On success the phone is stored and the purchase continues like parsePhone; a retry passes
     * null, so the binding dialog is no longer dismissed by that attempt.
     */
    private void commitPhone(final String phone, String code, final String id, final BindPhoneDialog bindPhoneDialog) {
        dialog = LoadingDialogUtils.createLoadingDialog(context, "加载中...");
        VollayRequest.liveBindPhone(phone, "86", code, new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object object) {
                if (bindPhoneDialog != null)
                    bindPhoneDialog.dismiss();
                editor.putString("user_phone", phone);
                editor.commit();
                Utils.showToast("绑定手机成功");
                LoadingDialogUtils.closeDialog(dialog);
                bindPhone = phone;
                if (is_old == 1) {
                    getISOld(id, bindPhone);
                } else {
                    buyGoods(id, bindPhone);
                }
            }

            @Override
            public void onFiled(Object object) {
                if (object.toString().equals(Constants.NEED_LOGIN)) {
                    Utils.startActivityNoSameActivity(context, LoginActivity.class);
                } else if (object.toString().equals(Constants.NEED_AGAIN_REQUEST)) {
                    commitPhone(phone, code, id, null);
                } else {
                    if (((String) object).contains("该手机号已被绑定")) {
                        final MessageDialog messageDialog = new MessageDialog(context, "此手机号已被其他账号绑定，无法继续绑定，请更换手机号绑定", "", "", true);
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
                        Utils.showToast(object.toString());
                    }

                }
                LoadingDialogUtils.closeDialog(dialog);
            }
        });
    }

    /**
     * Red-packet pictures from getHBInfo; when loaded they override the pictures in code-15
     * frames.
     */
    HBPicInfo hbPicInfo;

    private void getHBInfo() {
        VollayRequest.getHBPic(new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object object) {
                hbPicInfo = (HBPicInfo) object;
            }

            @Override
            public void onFiled(Object object) {

            }
        });
    }

    /**
     * When a next live exists its name fills the banner and the banner slides in.
     */
    private void getNextLiveMsg() {
        VollayRequest.getNextLiveMsg(new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object object) {
                YZInfo yzInfo = (YZInfo) object;
                if (yzInfo != null) {
                    tvYYName.setText(yzInfo.getName());
                    nextLiveId = yzInfo.getLiveId();
                    showBannerAinmer(false);
                }
            }

            @Override
            public void onFiled(Object object) {

            }
        });
    }

    /**
     * From the intimacy dialog a successful booking updates that dialog and sends
     * "subscribeNextLive"; from the banner the banner slides away on success or failure.
     */
    private void doYYNext(String live_id, QMDDialog qmdDialog) {
        dialog = LoadingDialogUtils.createLoadingDialog(context, "加载中...");
        VollayRequest.doYY(live_id, new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object object) {
                Map<String, String> lovepParms = new HashMap<>();
                lovepParms.put("LIVE_ID", live_id);
                lovepParms.put("PAGE_ID", "ReLiveDetail");
                VollayRequest.collectMsg(Utils.parseCollectMsgParame(context, "TE_LIVEBOOK_SUCCESS", "直播回放", lovepParms));
                LoadingDialogUtils.closeDialog(dialog);
                Utils.showToast(object.toString());
                if (qmdDialog != null) {
                    qmdDialog.updataYYMsg();
                    SendMsg("subscribeNextLive", "");
                } else {
                    showBannerAinmer(true);
                }
            }

            @Override
            public void onFiled(Object object) {
                LoadingDialogUtils.closeDialog(dialog);
                Utils.showToast(object.toString());
                if (qmdDialog == null) {
                    showBannerAinmer(true);
                }

            }
        });
    }

    /**
     * On the first call the "live_second" extra, when positive, is saved as progress for this URL,
     * so 90 is stored as 90000 ms before the player starts.
     */
    private void getReviewUrl() {
        VollayRequest.getReviewUrl(session, new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object object) {
                List<ReviewUrlInfo> reviewUrlInfos = (List<ReviewUrlInfo>) object;
                // With no source, or an empty playAuth, the player is hidden; the strip still
                // opens after 3 s if there are goods.
                if (reviewUrlInfos == null || reviewUrlInfos.size() == 0) {
                    myJzvdStd.setVisibility(View.GONE);
                } else {
                    if (!TextUtils.isEmpty(reviewUrlInfos.get(0).getPlayAuth())) {
                        liveUrl = reviewUrlInfos.get(0).getPlayAuth();
                        if (isFristIn) {
                            long time = getIntent().getLongExtra("live_second", -1);
                            if (time > 0)
                                JZUtils.saveProgress(context, liveUrl, time * 1000);
                            isFristIn = false;
                        }
                        Jzvd.setVideoImageDisplayType(2);
                        myJzvdStd.setUp(reviewUrlInfos.get(0).getPlayAuth(), "", 1);
                        myJzvdStd.setVisableListeren(new MyReviewJzvdStd.VisableClick() {
                            @Override
                            public void visableClick() {

                            }

                            @Override
                            public void timerChat(long currLiveTime) {
                                // Position 0 means playback restarted, so the old chat is cleared
                                // before the log for that moment is requested.
                                if (currLiveTime == 0)
                                    list.clear();
                                SendMsg("playbackChatLog", currLiveTime + "");
                            }

                            @Override
                            public void videoComplete() {
                                // A finished video restarts after 1 s, so the replay loops.
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        myJzvdStd.startVideo();
                                    }
                                }, 1000);
                            }
                        });
                        myJzvdStd.startVideo();
                    } else {
                        myJzvdStd.setVisibility(View.GONE);
                    }
                }
                showReviewGoodsnavBar();
            }

            @Override
            public void onFiled(Object object) {

            }
        });
    }


    /**
     * Opens the goods strip 3 s later if it has goods by then.
     */
    private void showReviewGoodsnavBar() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (reviewGoods.size() > 0) {
                    rlReview.setVisibility(View.VISIBLE);
                    rvChat.setVisibility(View.GONE);
                    Utils.setDrawableRight(context, tvQuickSee, R.drawable.quick_see_up_icon, 11, 11, 6, 6);
                }


            }
        }, 3000);
    }

    /**
     * Acts only while PAY_FIRST is "1": success marks it "2", and failure clears the saved pay
     * type so makeLiveOrder shows the chooser next time.
     */
    private void isSavePayType(boolean isSuc) {
        if ("1".equals(BJHApplication.sp.getString(Constants.PAY_FIRST, ""))) {
            if (isSuc) {
                editor.putString(Constants.PAY_FIRST, "2");
                editor.commit();
            } else {
                editor.putString(Constants.PAY_TYPE, "");
                editor.commit();
            }
        }
    }

    /**
     * A pay status of "1" refreshes goods; anything else shows a failure toast and releases the
     * order.
     */
    public void payStatus() {
        VollayRequest.getPayStatus(orderId, new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object object) {
                if ("1".equals(((PayStatusInfo) object).getPayStatus())) {
                    SendMsg("goods_init", "");
                } else {
                    Utils.showToast("支付失败");
                    SendMsg("cancel_pay", orderId);
                }
            }

            @Override
            public void onFiled(Object object) {

            }
        });
    }

    /**
     * Updates is_old from the phone, tells the socket, then continues the purchase with the cached
     * phone.
     */
    private void getISOld(final String id, String phone) {
        VollayRequest.getIsOld(phone, new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object object) {
                is_old = ((PayStatusInfo) object).getIs_old();
                SendMsg("judgeUserMobile", is_old + "");
                buyGoods(id, bindPhone);
            }

            @Override
            public void onFiled(Object object) {

            }
        });

    }

    private Timer timer;

    /**
     * Copies the live and goods share settings into global fields that the share helpers read.
     */
    private void getMiniProgramShareMsg() {
        VollayRequest.getMiniProgramShareMsg(session, new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object object) {
                MiniProgramShareInfo info = (MiniProgramShareInfo) object;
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
            public void onFiled(Object object) {

            }
        });
    }


    /**
     * With popup data the success dialog is shown; without it a plain toast appears once, since
     * the flag is cleared afterwards.
     */
    private void showLivePayOkDialog(LivePayPopInfo livePayPopInfo) {
        if (livePayPopInfo != null) {
            LivePayOkDialog livePayOkDialog = new LivePayOkDialog(context, livePayPopInfo);
            livePayOkDialog.setClicklistener(new LivePayOkDialog.ClickListenerInterface() {
                @Override
                public void doSeeLadySeat() {
                    livePayOkDialog.dismiss();
                }

                @Override
                public void doSeeQMD() {
                    livePayOkDialog.dismiss();
                    SendMsg("get_mission", "");
                }

                @Override
                public void shareHappy(String msg, UserLevelBean userLevelBean) {

                }

                @Override
                public void updataMedalPic(String medalUrl) {

                }
            });
            livePayOkDialog.show();
        } else {
            if (isPayRuesultSucess) {
                Utils.showToast("支付成功");
                isPayRuesultSucess = false;
            }
        }
    }

    /**
     * Clears orderId on either answer, so the popup is requested at most once per order.
     */
    private void getLivePayPop() {
        if (TextUtils.isEmpty(orderId))
            return;
        VollayRequest.getLivePayPopInfo(orderId, new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object object) {
                orderId = "";
                LivePayPopInfo livePayPopInfo = (LivePayPopInfo) object;
                showLivePayOkDialog(livePayPopInfo);
            }

            @Override
            public void onFiled(Object object) {
                orderId = "";
            }
        });
    }


    /**
     * Refreshes booked ids on each resume and passes them to an existing shop dialog.
     */
    private void getRecommendGoodsBookIds() {
        VollayRequest.getRecommendGoodsBookIds(session, new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object object) {
                recommendGoodsBookIds.clear();
                recommendGoodsBookIds.addAll((List<String>) object);
                if (liveShopDialog != null)
                    liveShopDialog.setRecommendBookIds(recommendGoodsBookIds);
            }

            @Override
            public void onFiled(Object object) {

            }
        });
    }

    /**
     * Toggles the overlay between fully shown and cleared over 300 ms; an alpha caught mid-fade
     * such as 0.5 counts as cleared and animates from 0 to 1.
     */
    private void clearWindow() {
        if (!DoubleUtils.isFastDoubleClick()) {
            float currentAlpha;
            if (rlClearWindow.getAlpha() >= 1) {
                currentAlpha = 1;
                // The hint about clearing is fetched only on the first three clears, counted in
                // preferences.
                int times = BJHApplication.sp.getInt("show_live_clear_window_times", 0);
                if (times < 3) {
                    getClearWindowMsg();
                    editor.putInt("show_live_clear_window_times", times + 1);
                    editor.commit();
                }

            } else {
                currentAlpha = 0;
            }
            ValueAnimator valueAnimator = ValueAnimator.ofFloat(currentAlpha, (1 - currentAlpha));
            valueAnimator.setDuration(300);
            valueAnimator.start();
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    Float alpha = (Float) animation.getAnimatedValue();
                    rlClearWindow.setAlpha(alpha);
                    if (myJzvdStd != null) {
                        myJzvdStd.setBottomAlpha(alpha);
                    }

                }
            });
        }

    }

    private void getClearWindowMsg() {
        VollayRequest.getClearWindowMsg(new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object object) {
                Utils.showToast(object.toString());
            }

            @Override
            public void onFiled(Object object) {

            }
        });
    }

    /**
     * Runs only when the intent's "is_review" flag is true and the overlay permission for this
     * Android version or ROM is granted, passing the saved progress so the floating player resumes
     * where this one stopped.
     */
    public void showLiveWindow() {
        try {
            if (getIntent().getBooleanExtra("is_review", false)) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (Settings.canDrawOverlays(context)) {
                        LiveUtils.initLive(context, liveUrl, session, true, 1, JZUtils.getSavedProgress(context, liveUrl));
                    }
                } else {
                    if (MIUI.rom()) {
                        if (PermissionUtils.hasPermission(context))
                            LiveUtils.initLive(context, liveUrl, session, true, 1, JZUtils.getSavedProgress(context, liveUrl));
                    } else {
                        LiveUtils.initLive(context, liveUrl, session, true, 1, JZUtils.getSavedProgress(context, liveUrl));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setlistence() {
    }
}
