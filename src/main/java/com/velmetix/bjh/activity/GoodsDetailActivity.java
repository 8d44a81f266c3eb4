/*
 * Shows one product's detail screen. Product and activity ids come from the launching Intent;
 * getData loads the product record from the server and an HTML description into a bridge WebView.
 * setInfo turns that record into a numeric mode (fromType) and uses it to set the price area and
 * the buy button's label, enablement and background. Clicks on the buy bar branch on that mode, on
 * the active-info type and, in the fallback path, on the button's current label, so the labels act
 * as state. A presale countdown and the activity bar's timer both call getData again when they run
 * out, and a floating video window is swapped in on resume and restored on destroy.
 */
package com.velmetix.bjh.activity;

import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.JZUtils;

import com.velmetix.bjh.BJHApplication;
import com.velmetix.bjh.R;
import com.velmetix.bjh.common.activity.MBaseActivity;
import com.velmetix.bjh.common.util.ChatServiceUtils;
import com.velmetix.bjh.common.util.Utils;
import com.velmetix.bjh.common.util.WebViewSetUtils;
import com.velmetix.bjh.common.view.GoodDetailImageCarouselLayout;
import com.velmetix.bjh.common.view.LoadingDialogUtils;
import com.velmetix.bjh.common.view.RoundImageView;
import com.velmetix.bjh.common.view.RuleDialog;
import com.velmetix.bjh.common.view.TitleView;
import com.velmetix.bjh.entity.FloatWindowInfo;
import com.velmetix.bjh.entity.ImageTypeInfo;
import com.velmetix.bjh.entity.LiveWindowInfo;
import com.velmetix.bjh.entity.ZBGoodsDetailInfo;
import com.velmetix.bjh.view.BuyGoodsUtils;
import com.velmetix.bjh.view.GoodsDetailActivityBar;
import com.velmetix.bjh.view.LiveUtils;
import com.velmetix.bjh.view.MoneyTextView;
import com.velmetix.bjh.view.PopupWindowUtils;
import com.velmetix.bjh.vollaydata.VollayRequest;
import com.velnetro.common_base.utils.CommonUtils;
import com.velnetro.common_base.volleyutils.HttpUtil;
import com.velnetro.common_base.volleyutils.VollayInterface;
import com.velnetro.common_base.utils.Constants;
import com.ethanhua.skeleton.SkeletonScreen;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.luck.picture.lib.tools.DoubleUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.devilsen.czxing.compat.ContextCompat;

/**
 * The BindView fields are read as soon as doFlow runs, so they must already be injected by then;
 * most handlers also rely on info having been filled by getData.
 */
public class GoodsDetailActivity extends MBaseActivity {

    @BindView(R.id.ivB)
    ImageView ivB;
    @BindView(R.id.ivS)
    ImageView ivS;
    @BindView(R.id.ivHB)
    ImageView ivBackHome;
    @BindView(R.id.webView)
    BridgeWebView webView;
    @BindView(R.id.sv)
    NestedScrollView sv;
    @BindView(R.id.ll_adv)
    LinearLayout llAdv;
    /**
     * These ids come from a second R class; the OnClick list and the switch in onViewClicked must
     * use the same class for tv_chat, or the click will not match its case.
     */
    @BindView(cn.tallatra.bjhpm.R.id.tv_name)
    TextView tvName;
    /**
     * Shows the goods price; in the prom_type 4 block it stays visible only for modes 0 and 6.
     */
    @BindView(R.id.mtv_price)
    MoneyTextView mtvMoney;
    @BindView(R.id.tv_kc)
    TextView tvKC;
    @BindView(R.id.tv_xl)
    TextView tvXL;
    @BindView(R.id.tv_pj)
    TextView tvPJ;
    @BindView(R.id.tv_select)
    TextView tvSelect;
    @BindView(R.id.ll_info)
    LinearLayout llInfo;
    @BindView(R.id.tv_info)
    TextView tvInfo;
    /**
     * Receives the mode and record through setData, gets presale countdown ticks through
     * setYSTime, and reports timer end and live-booking taps back through callbacks set in
     * initView.
     */
    @BindView(R.id.activity_bar)
    GoodsDetailActivityBar activityBar;
    /**
     * Its visibility is written many times in setInfo and the last write wins; the hide-price flag
     * is checked last, so it hides this area whatever came before.
     */
    @BindView(R.id.rl_common_price)
    RelativeLayout rlCommonPrice;
    @BindView(cn.tallatra.bjhpm.R.id.tv_chat)
    TextView tvChat;
    /**
     * Its text is read back in onViewClicked and videoGo to choose an action, so any label literal
     * changed here must also change in those string comparisons.
     */
    @BindView(R.id.tv_buy)
    TextView tvBuy;
    /**
     * Its enabled flag is read again at the end of setInfo to pick text colour and in the
     * deposit-line check, so the order of writes in setInfo matters.
     */
    @BindView(R.id.ll_buy)
    LinearLayout llBuy;
    @BindView(cn.tallatra.bjhpm.R.id.title_view)
    TitleView titleView;
    @BindView(R.id.rl_all)
    RelativeLayout rlAll;
    @BindView(R.id.tv_ys_remind)
    TextView tvYSRemind;
    @BindView(R.id.tv_ys_rule)
    TextView tvYSRule;
    @BindView(R.id.tv_desc_detail)
    TextView tvDesc;
    /**
     * Hidden when both the stock and sales texts end up hidden, and always hidden for active type
     * 8.
     */
    @BindView(R.id.rl_sale)
    RelativeLayout rlSale;
    @BindView(R.id.tv_dj)
    TextView tvDJ;
    /**
     * Shrinks to zero height by animation after a successful booking in doBookLiveBar.
     */
    @BindView(R.id.rl_book_live_info)
    RelativeLayout rlBookLiveInfo;
    @BindView(R.id.riv_book_head)
    RoundImageView rivBookHead;
    @BindView(R.id.tv_book_live_name)
    TextView tvBookLiveName;
    @BindView(R.id.tv_book_live_time)
    TextView tvBookLiveTime;
    @BindView(R.id.tv_book_live)
    TextView tvBookLive;
    /**
     * Spacer for the status bar; initView sizes it to the status bar height.
     */
    @BindView(R.id.tv_st)
    TextView tvSt;

    /**
     * Covers rlAll until the first detail response arrives, and is hidden on both success and
     * failure.
     */
    private SkeletonScreen skeletonScreen;
    /**
     * Null until getZBGoodDetail succeeds and replaced on every reload; most click branches check
     * it for null before use.
     */
    private ZBGoodsDetailInfo info;
    /**
     * good_id comes from the "bean_id" extra; typeParam is only set inside the share thread.
     */
    private String good_id, typeParam;
    private Dialog dialog;
    /**
     * When webFrom is non-empty, chat clicks report it to the server and buy clicks copy both
     * values into info.
     */
    private String webFrom, eventId;
    /**
     * Reset on every resume; used by the 1500 ms back-press guard and for the stay time sent on
     * pause.
     */
    private long enterTime;
    private GoodDetailImageCarouselLayout imageCarouselLayout;
    /**
     * Reused list that setInfo clears and refills; the carousel click listener reads it at click
     * time, so a position indexes the current list.
     */
    private ArrayList<ImageTypeInfo> imgUrls = new ArrayList<>();
    /**
     * The "act_id" extra goes into activity_id (sent as sid), while act_id starts as "0" and is
     * overwritten in setInfo with activity or second ids before being passed to buying and
     * analytics.
     */
    private String act_id = "0", activity_id = "0";
    /**
     * Comes from the "from" extra (default 0). setInfo derives it only while it is 0, so once a
     * load sets it to a non-zero mode, later reloads keep that mode.
     */
    private int fromType = 0;
    /**
     * Snapshot of the floating player's state taken in initView; getLiveMinWindow and onDestroy
     * decide from it.
     */
    private FloatWindowInfo floatWindowInfo;
    /**
     * Only used for postDelayed calls; messages are not handled beyond the default.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };
    /**
     * Explanation video URL from the last getLiveMinWindow response; when non-empty, onPause
     * removes the floating window.
     */
    private String speakingVideo = "";

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_goods_detail;
    }

    /**
     * initView fills good_id, the mode and activity_id from the Intent, which the later data and
     * live-window requests send.
     */
    @Override
    public void doFlow() {
        initView();
        // Needed for the javascript: URL below to run the height callback.
        webView.getSettings().setJavaScriptEnabled(true);

        //页面加载完后由 JS 回传内容高度
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Runs after every page load, so each load resizes the WebView to the page's full
                // content height.
                webView.loadUrl("javascript:MyApp.resize(document.body.getBoundingClientRect().height)");
                super.onPageFinished(view, url);
            }
        });
        // Exposes this activity to the page under the name "MyApp"; only methods marked
        // @JavascriptInterface, here resize, are callable from the page.
        webView.addJavascriptInterface(this, "MyApp");

    }

    /**
     * Called from the WebView's bridge thread, so the layout change is posted to the UI thread.
     * The CSS height is multiplied by screen density to get pixels: a 1200 px page on a 3.0
     * density screen gives 3600 px, at full screen width.
     */
    @JavascriptInterface
    //更新页面
    public void resize(final float height) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                webView.setLayoutParams(new LinearLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels, (int) (height * getResources().getDisplayMetrics().density)));
            }
        });
    }

    /**
     * getData runs only while isCanResume is true; the doSeeBigPic listener in getData clears it.
     * The live-window check and the enterTime reset run on every resume.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (isCanResume) {
            getData();
            isCanResume = true;
        }
        enterTime = System.currentTimeMillis();
        getLiveMinWindow();
    }

    /**
     * Ignores back presses within 1500 ms of the last resume: resumed at t, a press at t+1200 is
     * dropped and a press at t+1600 goes through.
     */
    @Override
    public void onBackPressed() {
        if (System.currentTimeMillis() - enterTime <= 1500) {
            return;
        }
        super.onBackPressed();
    }

    /**
     * Asks the server for this goods' explanation video. When one exists, the floating window is
     * removed and a new one is started 300 ms later, resuming at the progress saved for that URL.
     * Failures are ignored.
     */
    private void getLiveMinWindow() {
        VollayRequest.getLiveMinMsgInfo(good_id, new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object resultBean) {
                final LiveWindowInfo liveWindowInfo = (LiveWindowInfo) resultBean;
                speakingVideo = liveWindowInfo.getGoodsExplainUrl();
                // Skips replacement when the snapshot shows an in-live stream of videoType 0, so
                // that stream keeps playing; an empty explanation URL also skips.
                if ((floatWindowInfo == null || floatWindowInfo.getVideoType() != 0 || !floatWindowInfo.isInLive()) && !TextUtils.isEmpty(liveWindowInfo.getGoodsExplainUrl())) {
                    LiveUtils.remove(context);
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            LiveUtils.initLive(context, liveWindowInfo.getGoodsExplainUrl(), good_id, false, 2, JZUtils.getSavedProgress(context, liveWindowInfo.getGoodsExplainUrl()));
                        }
                    }, 300);
                }
            }

            @Override
            public void onFiled(Object error) {
            }
        });
    }

    /**
     * Runs on a new thread. The "type" extra, when present, is logged first; then the mini-program
     * share, the share record and the analytics event go out. Any exception ends the thread
     * quietly, so a record missing share info just produces no share.
     */
    private void doShareMiniProgrammer() {
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    typeParam = getIntent().getStringExtra("type");
                    if (!TextUtils.isEmpty(typeParam)) {
                        webGoGoodsDetail();
                    } else {
                        typeParam = "";
                    }
                    // The share path gets its extra parameters with "&" when it already contains
                    // "?" and with "?" otherwise, then goes through Utils.addShareUrl; title,
                    // remark and image come from the goods' share info.
                    Utils.shareMini(context, "YOUR_MINI_PROGRAM_ORIGINAL_ID", HttpUtil.BASE_URL, info.getGoods().getShareInfo().getShareTitle(), info.getGoods().getShareInfo().getShareRemark(), Utils.addShareUrl(info.getGoods().getShare_mini_url().contains("?") ? info.getGoods().getShare_mini_url() + "&fromId=17&type" + typeParam : info.getGoods().getShare_mini_url() + "?fromId=17&type" + typeParam), info.getGoods().getShareInfo().getShareImg(), "");

                    // Records the shared page path with the goods id and activity_id as sid; the
                    // result is not used.
                    VollayRequest.doShareRecord("/pages/goods/goodsInfo/goodsInfo?goods_id=" + good_id + "&sid=" + activity_id, new VollayInterface.AsynCallBack() {
                        @Override
                        public void onSuccess(Object resultBean) {
                        }

                        @Override
                        public void onFiled(Object error) {
                        }
                    });

                    Map<String, String> map = new HashMap<>();
                    map.put("PAGE_ID", "GoodsDetail");
                    map.put("SHARE_STATUS", "1");
                    map.put("SHARE_TYPE", "3");
                    map.put("SHARE_URL", Utils.addShareUrl(info.getGoods().getShare_mini_url()));
                    map.put("GOODS_ID", good_id);
                    map.put("SHARE_PARAM", good_id);
                    VollayRequest.collectMsg(Utils.parseCollectMsgParame(context, "TE_SHARE_CLICK", "商品详情页", map));
                } catch (Exception e) {
                }
            }
        }.start();
    }

    /**
     * Takes a field-by-field copy of LiveUtils.getLiveInfo() at startup, so later decisions use
     * the state as it was when the screen opened.
     */
    private void initView() {
        floatWindowInfo = new FloatWindowInfo();
        FloatWindowInfo liveInfo = LiveUtils.getLiveInfo();
        floatWindowInfo.setVideoType(liveInfo.getVideoType());
        floatWindowInfo.setStreamUrl(liveInfo.getStreamUrl());
        floatWindowInfo.setSeesion(liveInfo.getSeesion());
        floatWindowInfo.setInLive(liveInfo.isInLive());
        // On KitKat and later the tvSt spacer is shown at status bar height so the content starts
        // below the status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //透明状态栏
            tvSt.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams layoutParams = tvSt.getLayoutParams();
            layoutParams.height = Utils.getStatusBarHeight(context);
            tvSt.setLayoutParams(layoutParams);
        }
        // The title starts fully transparent and the scroll listener fades it in.
        titleView.setAlpha(0);
        Utils.setTitleStyle(titleView, "商品详情", this);
        titleView.setRightIcon(R.drawable.three_point_black);
        titleView.setRightLeftIcon(R.drawable.ic_share_new);

        skeletonScreen = CommonUtils.setSkeletonScreen(rlAll, R.layout.activity_goods_detail_default);
        // Title alpha is scrollY/550, capped at 1. At scrollY 275 alpha is 0.5 and the three
        // floating icons stay visible; from 550 on the title is opaque and the icons are hidden,
        // since the title's own icons take over.
        sv.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                float alpha;
                if (scrollY >= 550) {
                    alpha = 1;
                    ivB.setVisibility(View.GONE);
                    ivS.setVisibility(View.GONE);
                    ivBackHome.setVisibility(View.GONE);
                } else {
                    alpha = (float) scrollY / 550;
                    ivB.setVisibility(View.VISIBLE);
                    ivS.setVisibility(View.VISIBLE);
                    ivBackHome.setVisibility(View.VISIBLE);
                }
                titleView.setAlpha(alpha);
            }
        });
        titleView.setOnRightClickListener(new TitleView.OnRightClickListener() {
            @Override
            public void rightClick() {
                // The popup is anchored to ivBackHome, the same anchor the ivHB click uses.
                PopupWindowUtils.showMorePopup(context, ivBackHome);
            }
        });
        titleView.setOnRightLeftClickListener(new TitleView.OnRightLeftClickListener() {
            @Override
            public void rightLeftClick() {
                // Share needs info's share fields, so it only runs after the first successful
                // load.
                if (info != null) {
                    doShareMiniProgrammer();
                }
            }
        });
        webFrom = getIntent().getStringExtra("webFrom");
        eventId = getIntent().getStringExtra("eventId");
        good_id = getIntent().getStringExtra("bean_id");
        fromType = getIntent().getIntExtra("from", 0);
        // An empty or missing "act_id" extra keeps activity_id at "0".
        if (!TextUtils.isEmpty(getIntent().getStringExtra("act_id"))) {
            activity_id = getIntent().getStringExtra("act_id");
        }

        imageCarouselLayout = new GoodDetailImageCarouselLayout(context, 2);
        llAdv.addView(imageCarouselLayout);

        // When the bar's countdown ends, a full reload redraws labels for the new phase.
        activityBar.onTimeFinish(new GoodsDetailActivityBar.TimeFinish() {
            @Override
            public void timeFinish() {
                getData();
            }
        });
        // Reads info's active info, so it relies on info having been loaded; bookType 1 goes to
        // doBookSpeak and every other value to doBookLive.
        activityBar.onLiveBook(new GoodsDetailActivityBar.LiveBook() {
            @Override
            public void doLiveBook() {
                if (info.getActiveInfo().getBookType() == 1) {
                    doBookSpeak();
                } else {
                    doBookLive();
                }
            }
        });
    }

    /**
     * Sends the share type and goods id to the share log; only called from the share thread when
     * the "type" extra is non-empty, and the result is ignored.
     */
    private void webGoGoodsDetail() {
        VollayRequest.shareLog(typeParam, good_id, new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object resultBean) {

            }

            @Override
            public void onFiled(Object error) {

            }
        });
    }

    /**
     * Books with the active id and goods id; on success the server message is toasted and the bar
     * is marked booked, and on failure the error text is toasted.
     */
    private void doBookLive() {
        VollayRequest.doYY(info.getActiveInfo().getActiveId(), good_id, new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object resultBean) {
                Utils.showToast(resultBean.toString());
                activityBar.setAlreadBook();

            }

            @Override
            public void onFiled(Object error) {
                Utils.showToast(error.toString());
            }
        });
    }

    /**
     * Like doBookLive but through a different request with an empty first argument; on success it
     * also sets isBook on the active info so later reads of info see the booking.
     */
    private void doBookSpeak() {

        VollayRequest.doLiveDetailGoodsYY("", good_id, info.getActiveInfo().getActiveId(), new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object resultBean) {
                Utils.showToast(resultBean.toString());
                info.getActiveInfo().setIsBook(true);
                activityBar.setAlreadBook();
            }

            @Override
            public void onFiled(Object error) {
                Utils.showToast(error.toString());
            }
        });

    }

    /**
     * One handler for nine views; the ivS, ivHB and rl_book_live_info cases need info loaded, and
     * each case except back and reviews checks that first.
     */
    @OnClick({R.id.ivB, R.id.ivHB, R.id.tv_pj, R.id.tv_ys_rule, cn.tallatra.bjhpm.R.id.tv_chat, R.id.tv_book_live, R.id.ll_buy, R.id.ivS, R.id.rl_book_live_info})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivB:
                finish();
                break;
            case R.id.ivHB:
                PopupWindowUtils.showMorePopup(context, ivBackHome);
                break;
            case R.id.tv_pj:
                Utils.startActivity(context, GoodPJListActivity.class, good_id);
                break;
            case R.id.tv_ys_rule:
                // The rule dialog opens only when the goods have presell info.
                if (info.getGoods().getPresell_info() != null) {
                    new RuleDialog(context, info.getGoods().getPresell_info().getPresellRule(), "预售规则").show();
                }
                break;
            case R.id.rl_book_live_info:
                if (info != null) {
                    Utils.jumpCustomPage(context, "RecLiveFragment?bean_id=" + info.getGoods().getBookLiveInfo().getId());
                }
                break;
            // When already booked, the toast is shown and return ends the method without a new
            // request.
            case R.id.tv_book_live:
                if (info != null) {
                    if (info.getGoods().getBookLiveInfo().isLiveBook()) {
                        Utils.showToast("您已预约，直播开始前会通知你");
                        return;
                    }
                    doBookLiveBar();
                }
                break;
            case R.id.ivS:
                if (info != null) {
                    doShareMiniProgrammer();
                }
                break;
            case cn.tallatra.bjhpm.R.id.tv_chat:
                // Opens chat with the full record, logs the click, and when the page was opened
                // with webFrom reports it with type 1; the report's result is ignored.
                if (info != null) {
                    ChatServiceUtils.go2Chat(context, info, 0, "", "good-" + good_id, good_id, HttpUtil.ACTIVITY_BASE_NAME + "GoodsDetailActivity");

                    Map<String, String> map = new HashMap<>();
                    map.put("PAGE_ID", "GoodsDetail");
                    VollayRequest.collectMsg(Utils.parseCollectMsgParame(context, "TE_ADVISER_CLICK", "我的主页", map));

                    if (!TextUtils.isEmpty(webFrom)) {
                        VollayRequest.dateToServer(good_id, webFrom, eventId, 1, "", new VollayInterface.AsynCallBack() {
                            @Override
                            public void onSuccess(Object s) {
                            }

                            @Override
                            public void onFiled(Object error) {
                            }
                        });
                    }
                }
                break;
            // Main buy path. A fast double click skips the action, but the buy-click analytics at
            // the end still fires, since it sits outside that check.
            case R.id.ll_buy:
                if (info != null) {
                    if (!DoubleUtils.isFastDoubleClick()) {
                        // With active info, type 8 opens the live room for live status 2, the
                        // replay for status 3 and buys otherwise; type 1 books the second-kill
                        // goods; any other type does nothing.
                        if (info != null && info.getActiveInfo() != null) {
                            if (info.getActiveInfo().getActiveType() == 8) {
                                if (info.getActiveInfo().getLiveStatus() == 2) {
                                    Utils.getLiveMsg(context, info.getActiveInfo().getActiveId(), info.getActiveInfo().getStreamUrl());
                                } else if (info.getActiveInfo().getLiveStatus() == 3) {
                                    Utils.getReviewLiveMsg(context, info.getActiveInfo().getActiveId(), info.getActiveInfo().getSecond());
                                } else {
                                    getIsHasMobile();
                                }
                            } else if (info.getActiveInfo().getActiveType() == 1) {//二次秒杀
                                doYYMS(info.getActiveInfo().getSecKillingGoodsId());
                            }
                        } else {
                            // Without active info the action follows the label setInfo chose.
                            // "立即预约" books by mode (5 and 2 only), "前往订单页面" opens the order,
                            // "设置提醒" books the presale reminder, "到货提醒" books the restock
                            // reminder, "已设置提醒" only toasts, and any other label buys. Disabled
                            // labels never arrive here because llBuy is not clickable.
                            if (tvBuy.getText().toString().equals("立即预约")) {
                                if (info != null) {
                                    if (fromType == 5) {
                                        doYYActivityGoods(info.getGoods().getBook_id());
                                    } else if (fromType == 2) {
                                        doYYMS(info.getGoods().getBook_id());
                                    }
                                }
                            } else if (tvBuy.getText().toString().equals("前往订单页面")) {
                                payEndMoney();
                            } else if (tvBuy.getText().toString().equals("设置提醒")) {
                                doYYDJYS();
                            } else if (tvBuy.getText().toString().equals("到货提醒")) {
                                doRemindHaveGoods();
                            } else if (tvBuy.getText().toString().equals("已设置提醒")) {
                                Utils.showToast("您已设置到货提醒！到货后将通知您");
                            } else {
                                getIsHasMobile();
                            }
                        }
                    }
                    if (info != null) {
                        Map<String, String> map = new HashMap<>();
                        map.put("GOODS_SN", info.getGoods().getGoods_sn());
                        map.put("GOODS_ID", good_id);
                        map.put("ORDER_TYPE", "0");
                        VollayRequest.collectMsg(Utils.parseCollectMsgParame(context, "TE_ORDBUY_CLICK", "商品详情页", map));
                    }
                }
                break;
        }
    }

    /**
     * Books the live session by id. On success it flags the booking in info and the button, then
     * animates rlBookLiveInfo's height from 85 dp to 0 over 500 ms.
     */
    private void doBookLiveBar() {
        VollayRequest.doYY(info.getGoods().getBookLiveInfo().getId(), new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object resultBean) {
                Utils.showToast("预约成功，直播开始前会通知您。");
                info.getGoods().getBookLiveInfo().setLiveBook(true);
                setLiveBookBtnStatus(true);

                ValueAnimator valueAnimator = ValueAnimator.ofFloat(1f, 0f);
                valueAnimator.start();
                valueAnimator.setDuration(500);
                valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        float animatedValue = (Float) animation.getAnimatedValue();
                        ViewGroup.LayoutParams layoutParams = rlBookLiveInfo.getLayoutParams();
                        // Height scales with the animated value: if dp2px(85) returns 255, a value
                        // of 0.5 gives 127 px and the end value 0 hides the row.
                        layoutParams.height = (int) ((Utils.dp2px(85)) * animatedValue);
                        rlBookLiveInfo.setLayoutParams(layoutParams);
                    }
                });
            }

            @Override
            public void onFiled(Object error) {
                Utils.showToast(error.toString());
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 1015 restarts the buy flow through videoGo, whatever the request code.
        if (resultCode == 1015) {
            videoGo();
        }
    }

    /**
     * Logs the reminder click, then requests a restock reminder. On success the button stays
     * enabled with the "已设置提醒" label and gray background, so the next tap only shows the
     * already-set toast.
     */
    private void doRemindHaveGoods() {
        Map<String, String> map = new HashMap<>();
        map.put("PAGE_ID", "GoodsDetail");
        map.put("PAGE_PARAM", info.getGoods().getGoods_id() + "");
        VollayRequest.collectMsg(Utils.parseCollectMsgParame(context, "TE_GDSBOOK_REMIND", "商品详情", map));
        VollayRequest.doRemindHaveGoods(info.getGoods().getGoods_id(), "0", new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object resultBean) {
                Utils.showToast(resultBean.toString());
                tvBuy.setText("已设置提醒");
                tvBuy.setTextColor(ContextCompat.getColor(context, R.color.white));
                llBuy.setEnabled(true);
                llBuy.setBackgroundColor(getResources().getColor(R.color.colorGray3));
            }

            @Override
            public void onFiled(Object error) {
                Utils.showToast(error.toString());
            }
        });

    }

    /**
     * Books the presale reminder; on success the button is disabled and relabelled so it cannot be
     * booked twice.
     */
    private void doYYDJYS() {
        VollayRequest.doDJYSYY(good_id, new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object resultBean) {
                Utils.showToast(resultBean.toString());
                llBuy.setEnabled(false);
                tvBuy.setText("预约成功");
            }

            @Override
            public void onFiled(Object error) {
                Utils.showToast(error.toString());
            }
        });

    }

    /**
     * Opens the presale order and closes this screen only when the order id is non-empty;
     * otherwise the tap does nothing.
     */
    private void payEndMoney() {
        if (!TextUtils.isEmpty(info.getGoods().getPresell_info().getOrder_id())) {
            Utils.startActivity(context, OrderInfoActivity.class, info.getGoods().getPresell_info().getOrder_id());
            finish();
        }
    }

    private boolean isCanResume = true;

    /**
     * Starts two loads at once: the HTML description through WebViewSetUtils and the goods record
     * through getZBGoodDetail. Each call builds a new WebViewSetUtils and listener.
     */
    private void getData() {
        Log.i("wrr", "act_id:" + act_id);

        String weburl = HttpUtil.BASE_URL_HTML + "sleep_new_version/#/goods";
        // Token and union id come from shared preferences, empty when unset. For good_id "123" and
        // activity_id "0" the query contains "id=123&sid=0".
        String query = "?is_json=1&access_type=0&erp_sku_id=0&is_from_cart=0&" + "id=" + good_id + "&sid=" + activity_id + "&from=0&" + "requestFrom=userCenter&platform=3&token=" + BJHApplication.sp.getString("token", "") + "&unionKey=" + BJHApplication.sp.getString("union_id", "");

        WebViewSetUtils webViewSetUtils = new WebViewSetUtils(context, null, webView, weburl + query);

        webViewSetUtils.setEventlistener(new WebViewSetUtils.EventListenerInterface() {
            @Override
            public void doSeeBigPic() {
                // Clearing this makes later resumes skip the reload.
                isCanResume = false;
            }

            @Override
            public void doStartShake() {
            }

            @Override
            public void doEndShake() {
            }
        });


        VollayRequest.getZBGoodDetail(good_id, activity_id, new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object resultBean) {
                if (skeletonScreen != null) {
                    skeletonScreen.hide();
                }
                // Every success replaces the whole record, and setInfo then redraws from it.
                info = (ZBGoodsDetailInfo) resultBean;

                // An empty stock count becomes "0", because setInfo parses it with
                // Integer.valueOf, which would throw on an empty string.
                if (info.getGoods() != null && TextUtils.isEmpty(info.getGoods().getStore_count())) {
                    info.getGoods().setStore_count("0");
                }

                if (info != null) {
                    setInfo();
                    setLiveBookInfo();
                }
            }

            @Override
            public void onFiled(Object error) {
                // A login-required error opens login and closes this screen; any other error is
                // toasted. The skeleton is hidden in both cases.
                if (Constants.NEED_LOGIN.equals(error.toString())) {
                    Utils.startActivityNoSameActivity(context, LoginActivity.class);
                    finish();
                } else {
                    Utils.showToast(context, error.toString());
                }
                if (skeletonScreen != null) {
                    skeletonScreen.hide();
                }
            }
        });
    }

    /**
     * Toggles only the small live-booking button's text and background; nothing else is touched.
     */
    public void setLiveBookBtnStatus(boolean isBook) {
        if (isBook) {
            tvBookLive.setText("已预约");
            tvBookLive.setBackgroundResource(R.drawable.bac_gray4_5_cir);
        } else {
            tvBookLive.setText("预约直播");
            tvBookLive.setBackgroundResource(R.drawable.bac_yy_shape);
        }
    }

    /**
     * The row is hidden when there is no book-live info or its id is empty; otherwise head image,
     * name, start text and booked state are filled in.
     */
    private void setLiveBookInfo() {
        if (info.getGoods().getBookLiveInfo() == null || TextUtils.isEmpty(info.getGoods().getBookLiveInfo().getId())) {
            rlBookLiveInfo.setVisibility(View.GONE);
        } else {
            rlBookLiveInfo.setVisibility(View.VISIBLE);
            Utils.showImgUrl(context, info.getGoods().getBookLiveInfo().getIpHead(), rivBookHead);
            tvBookLiveName.setText(info.getGoods().getBookLiveInfo().getName());
            tvBookLiveTime.setText(info.getGoods().getBookLiveInfo().getStart_time_desc());
            setLiveBookBtnStatus(info.getGoods().getBookLiveInfo().isLiveBook());
        }
    }

    /**
     * Buy entry point. webFrom and eventId are copied into info when present. Mode 4 shows a toast
     * for users whose isOld is not 0 but still buys; both branches call doBuy with act_id.
     */
    private void getIsHasMobile() {
        info.getUser().getMobile();
        if (!TextUtils.isEmpty(webFrom)) {
            info.setFrom(webFrom);
            info.setEventId(eventId);
        }
        String isOld = info.getUser().getIsOld() + "";
        if (fromType == 4) { //新人专享
            if (!"0".equals(isOld)) {
                Utils.showToast("你不是新人哦，将以原价购买");
            }
            BuyGoodsUtils.doBuy(context, info, act_id);
        } else {
            BuyGoodsUtils.doBuy(context, info, act_id);
        }
    }

    /**
     * Redraws the whole screen from info. Steps run in a fixed order and later ones overwrite
     * earlier labels: mode derivation, gallery, stock baseline, texts, active-info or mode branch,
     * presale block, attributes, analytics, reminder override, hide-price override and text
     * colour.
     */
    private void setInfo() {
        if (!TextUtils.isEmpty(info.getGoods().getGoods_remark())) {
            tvDesc.setVisibility(View.VISIBLE);
            tvDesc.setText(info.getGoods().getGoods_remark());
        } else {
            tvDesc.setVisibility(View.GONE);
        }

        activityBar.setVisibility(View.VISIBLE);
        // Runs only while the mode is 0. For prom_type 0 or 4, activity_type 1, 2 and 3 map to
        // modes 4, 3 and 1 and take the activity id; is_in_active 1 outside presell time gives 5;
        // VIP type 1 outside presell time gives 6. prom_type 1 gives mode 2 with the activity id.
        // Example: prom_type 0, activity_type 2 gives mode 3.
        if (fromType == 0) {
            if (info.getGoods().getProm_type() == 0 || info.getGoods().getProm_type() == 4) {
                if (info.getGoods().getActivity_type() == 1) {
                    act_id = info.getGoods().getActivity_id() + "";
                    fromType = 4;
                } else if (info.getGoods().getActivity_type() == 2) {
                    fromType = 3;
                    act_id = info.getGoods().getActivity_id() + "";
                } else if (info.getGoods().getActivity_type() == 3) {
                    act_id = info.getGoods().getActivity_id() + "";
                    fromType = 1;
                } else if (info.getGoods().getIs_in_active() == 1 && (info.getGoods().getPresell_info() == null || !"1".equals(info.getGoods().getPresell_info().getIs_presell_time()))) { //美啊时刻
                    fromType = 5;
                } else if (info.getGoods().getVipInfo() != null && info.getGoods().getVipInfo().getVipType() == 1 && (info.getGoods().getPresell_info() == null || !"1".equals(info.getGoods().getPresell_info().getIs_presell_time()))) {//美啊VIP
                    fromType = 6;
                } else {
                    fromType = 0;
                }
            } else if (info.getGoods().getProm_type() == 1) {//秒杀活动
                act_id = info.getGoods().getActivity_id() + "";
                fromType = 2;
            }
        }

        activityBar.setData(fromType, info);

        imgUrls.clear();
        // When a goods video exists, the first gallery image is flagged type 1 so tapping it plays
        // the video; every other image is type 0.
        for (int i = 0; i < info.getGallery().size(); i++) {
            ZBGoodsDetailInfo.GalleryBean imgBean = info.getGallery().get(i);
            if (info.getGoods_mp4() != null && i == 0) {
                imgUrls.add(new ImageTypeInfo(imgBean.getImage_url(), 1));
            } else {
                imgUrls.add(new ImageTypeInfo(imgBean.getImage_url(), 0));
            }
        }
        //设置图片资源
        if (imgUrls.size() != 0) {
            imageCarouselLayout.setImageResources(imgUrls, new GoodDetailImageCarouselLayout.ImageCycleViewListener() {
                @Override
                public void onImageClick(int position, View imageView) {
                    List<String> urls = new ArrayList<>();
                    for (ImageTypeInfo gallery : imgUrls) {
                        urls.add(gallery.getImgUrl());
                    }

                    // Type 1 opens the video player with the goods video URL; other images open
                    // the photo browser with every image URL and the tapped one as current.
                    if (imgUrls.get(position).getType() == 1) {
                        Intent intent = new Intent(context, PlayVideoActivity.class);
                        intent.putExtra("arg0", info.getGoods_mp4().getVideo_url());
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent();
                        intent.putExtra("imageUrls", urls.toArray(new String[imgUrls.size()]));
                        intent.putExtra("curImageUrl", imgUrls.get(position).getImgUrl());
                        intent.putExtra("IS_ZOOM", true);
                        intent.setClass(context, PhotoBrowserActivity.class);
                        context.startActivity(intent);
                    }
                }
            });
        }


        // Baseline stock state that later branches may overwrite: out of stock becomes an enabled
        // restock button when reminders are allowed, else a disabled sold-out button.
        if (Integer.valueOf(info.getGoods().getStore_count()) <= 0) {
            if (info.getGoods().isCanRemind()) {
                llBuy.setEnabled(true);
                tvBuy.setText("到货提醒");
            } else {
                llBuy.setEnabled(false);
                tvBuy.setText("已售罄");
            }
        } else {
            llBuy.setEnabled(true);
        }
        tvName.setText(info.getGoods().getGoods_name());
        mtvMoney.setText(info.getGoods(), false, false);
        tvKC.setText("库存" + info.getGoods().getStore_count() + "件");


        if (info.getGoods().getIs_show_sale_num() == 1) {
            tvXL.setVisibility(View.VISIBLE);
            tvXL.setText("已售" + info.getGoods().getSales_sum_base() + "件");
        } else {
            tvXL.setVisibility(View.GONE);
        }
        if (info.getGoods().getStore_sale_show() == 1) {
            tvKC.setVisibility(View.VISIBLE);
        } else {
            tvKC.setVisibility(View.GONE);
        }
        // When only the sales text would show, it is moved into tvKC's slot. Example: sales shown,
        // stock hidden, so tvKC shows the sales text and tvXL is hidden; when both are hidden the
        // whole sale row hides.
        if (tvKC.getVisibility() == View.GONE && tvXL.getVisibility() == View.VISIBLE) {
            tvKC.setText(tvXL.getText().toString());
            tvKC.setVisibility(View.VISIBLE);
            tvXL.setVisibility(View.GONE);
        }
        if (tvKC.getVisibility() == View.GONE && tvXL.getVisibility() == View.GONE) {
            rlSale.setVisibility(View.GONE);
        }


        tvSelect.setVisibility(View.GONE);


        tvPJ.setVisibility(View.GONE);

        if (info.getGoods().getIs_made_goods() == 1) {
            tvBuy.setText("立即定制");
        }
        // Active info takes precedence over the mode branches below.
        if (info.getActiveInfo() != null) {
            // Active type 8 hides price and sales rows. Live status 1 gets its own label, and
            // every other status the go-to-buy label; zero stock then overrides to a disabled
            // sold-out button.
            if (info.getActiveInfo().getActiveType() == 8) {
                rlCommonPrice.setVisibility(View.GONE);
                rlSale.setVisibility(View.GONE);
                if (info.getActiveInfo().getLiveStatus() == 1) {//未开始

                    llBuy.setEnabled(true);
                    tvBuy.setText("当前价购买");
                } else if (info.getActiveInfo().getLiveStatus() == 2) {//进行中
                    llBuy.setEnabled(true);
                    tvBuy.setText("前往购买");
                } else {
                    llBuy.setEnabled(true);
                    tvBuy.setText("前往购买");
                }
                if (Integer.valueOf(info.getGoods().getStore_count()) <= 0) {
                    llBuy.setEnabled(false);
                    tvBuy.setText("已售罄");
                }
            } else if (info.getActiveInfo().getActiveType() == 1) {
                act_id = info.getGoods().getSecond_id() + "";
                rlCommonPrice.setVisibility(View.GONE);
                long currentTime = System.currentTimeMillis();
                if (info.getActiveInfo().getActiveStartTime() * 1000L > currentTime) {
                    if (Integer.valueOf(info.getGoods().getStore_count()) <= 0) {
                        if (info.getGoods().isCanRemind()) {
                            llBuy.setEnabled(true);
                            tvBuy.setText("到货提醒");
                        } else {
                            tvBuy.setText("已售罄");
                            llBuy.setEnabled(false);
                        }
                    } else {
                        if (info.getActiveInfo().getIsBook()) {
                            llBuy.setEnabled(false);
                            tvBuy.setText("已预约");
                        } else {
                            llBuy.setEnabled(true);
                            tvBuy.setText("立即预约");
                        }
                    }
                } else if (info.getActiveInfo().getActiveEndTime() * 1000L < currentTime) {
                    if (Integer.valueOf(info.getGoods().getStore_count()) <= 0) {
                        if (info.getGoods().isCanRemind()) {
                            llBuy.setEnabled(true);
                            tvBuy.setText("到货提醒");
                        } else {
                            tvBuy.setText("已售罄");
                            llBuy.setEnabled(false);
                        }
                    } else {
                        if (info.getGoods().isCanRemind()) {
                            llBuy.setEnabled(true);
                            tvBuy.setText("到货提醒");
                        } else {
                            tvBuy.setText("已结束");
                            llBuy.setEnabled(false);
                        }
                    }
                } else {
                    if (Integer.valueOf(info.getGoods().getStore_count()) <= 0) {
                        if (info.getGoods().isCanRemind()) {
                            llBuy.setEnabled(true);
                            tvBuy.setText("到货提醒");
                        } else {
                            tvBuy.setText("已售罄");
                            llBuy.setEnabled(false);
                        }
                    } else {
                        if (info.getGoods().getIs_made_goods() == 1) {
                            tvBuy.setText("立即定制");
                        } else {
                            tvBuy.setText("立即购买");
                        }
                        llBuy.setEnabled(true);
                    }
                }
                llBuy.setBackgroundResource(R.drawable.pressed_red_gray);
            }
        } else {
            // Without active info the mode decides. Modes 0, 1, 3 and 4 only set price visibility,
            // background and the out-of-stock fallback, keeping the baseline label when in stock.
            if (fromType == 0) {
                activityBar.setVisibility(View.GONE);
                rlCommonPrice.setVisibility(View.VISIBLE);
                llBuy.setBackgroundResource(R.drawable.pressed_mian_gray);
                if (Integer.valueOf(info.getGoods().getStore_count()) <= 0) {
                    if (info.getGoods().isCanRemind()) {
                        llBuy.setEnabled(true);
                        tvBuy.setText("到货提醒");
                    } else {
                        llBuy.setEnabled(false);
                        tvBuy.setText("已售罄");
                    }
                }
            } else if (fromType == 1) {//天天特价
                act_id = info.getGoods().getSecond_id() + "";
                rlCommonPrice.setVisibility(View.GONE);
                llBuy.setBackgroundResource(R.drawable.pressed_red_gray);
                if (Integer.valueOf(info.getGoods().getStore_count()) <= 0) {
                    if (info.getGoods().isCanRemind()) {
                        llBuy.setEnabled(true);
                        tvBuy.setText("到货提醒");
                    } else {
                        llBuy.setEnabled(false);
                        tvBuy.setText("已售罄");
                    }
                }
            } else if (fromType == 2) {//限时秒杀
                act_id = info.getGoods().getSecond_id() + "";
                rlCommonPrice.setVisibility(View.GONE);
                long currentTime = System.currentTimeMillis();
                if (info.getGoods().getSecond_start_time() * 1000L > currentTime) {
                    if (Integer.valueOf(info.getGoods().getStore_count()) <= 0) {
                        if (info.getGoods().isCanRemind()) {
                            llBuy.setEnabled(true);
                            tvBuy.setText("到货提醒");
                        } else {
                            tvBuy.setText("已售罄");
                            llBuy.setEnabled(false);
                        }
                    } else {
                        if (info.getGoods().isBooked()) {
                            llBuy.setEnabled(false);
                            tvBuy.setText("已预约");
                        } else {
                            llBuy.setEnabled(true);
                            tvBuy.setText("立即预约");
                        }
                    }

                } else if (info.getGoods().getSecond_end_time() * 1000L < currentTime) {
                    if (Integer.valueOf(info.getGoods().getStore_count()) <= 0) {
                        if (info.getGoods().isCanRemind()) {
                            llBuy.setEnabled(true);
                            tvBuy.setText("到货提醒");
                        } else {
                            tvBuy.setText("已售罄");
                            llBuy.setEnabled(false);
                        }
                    } else {
                        if (info.getGoods().isCanRemind()) {
                            llBuy.setEnabled(true);
                            tvBuy.setText("到货提醒");
                        } else {
                            tvBuy.setText("已结束");
                            llBuy.setEnabled(false);
                        }
                    }
                } else {
                    if (Integer.valueOf(info.getGoods().getStore_count()) <= 0) {
                        if (info.getGoods().isCanRemind()) {
                            llBuy.setEnabled(true);
                            tvBuy.setText("到货提醒");
                        } else {
                            tvBuy.setText("已售罄");
                            llBuy.setEnabled(false);
                        }
                    } else {
                        if (info.getGoods().getIs_made_goods() == 1) {
                            tvBuy.setText("立即定制");
                        } else {
                            tvBuy.setText("立即购买");
                        }
                        llBuy.setEnabled(true);
                    }
                }
                llBuy.setBackgroundResource(R.drawable.pressed_red_gray);
            } else if (fromType == 3) {//爆款排行榜
                act_id = info.getGoods().getSecond_id() + "";
                rlCommonPrice.setVisibility(View.GONE);
                llBuy.setBackgroundResource(R.drawable.pressed_red_gray);
                if (Integer.valueOf(info.getGoods().getStore_count()) <= 0) {
                    if (info.getGoods().isCanRemind()) {
                        llBuy.setEnabled(true);
                        tvBuy.setText("到货提醒");
                    } else {
                        llBuy.setEnabled(false);
                        tvBuy.setText("已售罄");
                    }
                }
            } else if (fromType == 4) {//新人专享
                act_id = info.getGoods().getSecond_id() + "";
                rlCommonPrice.setVisibility(View.GONE);
                llBuy.setBackgroundResource(R.drawable.pressed_red_gray);
                if (Integer.valueOf(info.getGoods().getStore_count()) <= 0) {
                    if (info.getGoods().isCanRemind()) {
                        llBuy.setEnabled(true);
                        tvBuy.setText("到货提醒");
                    } else {
                        llBuy.setEnabled(false);
                        tvBuy.setText("已售罄");
                    }
                }
            } else if (fromType == 5) {
                act_id = info.getGoods().getSecond_id() + "";
                rlCommonPrice.setVisibility(View.GONE);
                llBuy.setBackgroundResource(R.drawable.pressed_red_gray);
                long currentTime = System.currentTimeMillis();
                if (info.getGoods().getSecond_start_time() * 1000L > currentTime) {
                    if (info.getGoods().isBooked()) {
                        llBuy.setEnabled(false);
                        tvBuy.setText("已预约");
                    } else {
                        llBuy.setEnabled(true);
                        tvBuy.setText("立即预约");
                    }
                } else if (info.getGoods().getSecond_end_time() * 1000L > currentTime) {
                    llBuy.setEnabled(true);
                    if (info.getGoods().getIs_made_goods() == 1) {
                        tvBuy.setText("立即定制");
                    } else {
                        tvBuy.setText("立即抢购");
                    }
                } else {
                    if (info.getGoods().isCanRemind()) {
                        llBuy.setEnabled(true);
                        tvBuy.setText("到货提醒");
                    } else {
                        llBuy.setEnabled(false);
                        tvBuy.setText("已结束");
                    }
                }
                if (Integer.valueOf(info.getGoods().getStore_count()) <= 0) {
                    if (info.getGoods().isCanRemind()) {
                        llBuy.setEnabled(true);
                        tvBuy.setText("到货提醒");
                    } else {
                        llBuy.setEnabled(false);
                        tvBuy.setText("已售罄");
                    }
                }
            } else if (fromType == 6) {
                rlCommonPrice.setVisibility(View.GONE);
                if (Integer.valueOf(info.getGoods().getStore_count()) <= 0) {
                    if (info.getGoods().isCanRemind()) {
                        llBuy.setEnabled(true);
                        tvBuy.setText("到货提醒");
                    } else {
                        llBuy.setEnabled(false);
                        tvBuy.setText("已售罄");
                    }
                }
                switch (info.getGoods().getVipInfo().getVipLevel()) {
                    case 1:
                        llBuy.setBackgroundResource(R.drawable.pressed_bm_gray);
                        break;
                    case 2:
                        llBuy.setBackgroundResource(R.drawable.pressed_zs_gray);
                        break;
                    case 3:
                        llBuy.setBackgroundResource(R.drawable.pressed_tgbm_gray);
                        break;
                    case 4:
                        llBuy.setBackgroundResource(R.drawable.pressed_my_gray);
                        break;
                    case 5:
                        llBuy.setBackgroundResource(R.drawable.pressed_fsmy_gray);
                        break;
                    case 6:
                        llBuy.setBackgroundResource(R.drawable.pressed_zzmy_gray);
                        tvBuy.setTextColor(ContextCompat.getColor(context, R.color.zzmy_money_color));
                        break;
                }
            }
        }

        // Presale goods. The price row hides first for VIP presale, then for mode 5, and shows
        // otherwise; the amount shows only in modes 0 and 6.
        if (info.getGoods().getProm_type() == 4) {
            if (info.getGoods().getVipInfo() != null && info.getGoods().getVipInfo().getVipType() == 1 && (info.getGoods().getPresell_info() == null || !"1".equals(info.getGoods().getPresell_info().getIs_presell_time()))) {
                rlCommonPrice.setVisibility(View.GONE);//美啊VIP预售最高优先级

            } else if (fromType == 5) {//美啊时刻第二优先级
                rlCommonPrice.setVisibility(View.GONE);
            } else {
                rlCommonPrice.setVisibility(View.VISIBLE);
            }
            if (fromType != 0 && fromType != 6) {
                mtvMoney.setVisibility(View.GONE);
            } else {
                mtvMoney.setVisibility(View.VISIBLE);
            }
            tvDJ.setVisibility(View.GONE);
            // The deposit line shows for every mode except 5; mode 5 shows it only inside its sale
            // window and while the button is still enabled.
            if (fromType != 5 || (fromType == 5 && info.getGoods().getSecond_start_time() * 1000L < System.currentTimeMillis() && info.getGoods().getSecond_end_time() * 1000L > System.currentTimeMillis() && llBuy.isEnabled())) {
                tvYSRemind.setVisibility(View.VISIBLE);
                tvBuy.setTextSize(15);
            }
            if (!TextUtils.isEmpty(info.getGoods().getPresell_show_bar())) {
                tvYSRemind.setText("定金：¥" + info.getGoods().getPresell_show_bar());
            } else {
                // Without a display bar, the earnest has ".00" removed, so "199.00" shows as
                // "199".
                tvYSRemind.setText("定金：¥" + info.getGoods().getPresell_info().getPresell_earnest().replace(".00", ""));
            }
            // Copies the button's colour state list so the deposit line matches the button text.
            tvYSRemind.setTextColor(tvBuy.getTextColors());

            if (fromType != 5) {
                if (info.getGoods().getIs_made_goods() == 1) {
                    tvBuy.setText("立即定制");
                } else {
                    tvBuy.setText("支付定金");
                }
            }
            // Milliseconds until presale start: a start 60 s from now gives 60000; the value is
            // negative once the start has passed.
            long delay = info.getGoods().getPresell_info().getPresell_start_time_s() * 1000L - System.currentTimeMillis();

            // Only in presell time does the presale phase decide the label: 2 reservation, 3
            // deposit, 4 final payment, 5 sold out, 1 ended. Phases 2, 3 and paid 4 start the
            // countdown that reloads when it ends.
            if (info.getGoods().getPresell_info() != null && "1".equals(info.getGoods().getPresell_info().getIs_presell_time())) {//如果是预售时间
                activityBar.setVisibility(View.VISIBLE);
                tvYSRemind.setVisibility(View.VISIBLE);
                tvBuy.setTextSize(15);
                tvYSRule.setVisibility(View.VISIBLE);
                tvYSRemind.setText("支付尾款后" + info.getGoods().getPresell_info().getDelivery_cycle() + "天内发货");
                tvDJ.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(info.getGoods().getActive_name())) {
                    tvDJ.setText(info.getGoods().getActive_name());
                } else {
                    tvDJ.setText("预售价");
                }
                // The "设置提醒" label set here sends a tap to doYYDJYS, which disables the button on
                // success.
                if (info.getGoods().getPresell_info().getPresell_end_app() == 2) {//预约阶段
                    if (info.getGoods().isBooked()) {
                        llBuy.setEnabled(false);
                        tvBuy.setText("预约成功");
                    } else {
                        llBuy.setEnabled(true);
                        tvBuy.setText("设置提醒");
                    }
                    countDownYSTime(delay);
                } else if (info.getGoods().getPresell_info().getPresell_end_app() == 3) {//支付定金阶段
                    if (info.getGoods().getIs_made_goods() == 1) {
                        tvBuy.setText("立即定制");
                    } else {
                        tvBuy.setText("支付定金");
                    }
                    llBuy.setEnabled(true);
                    countDownYSTime(delay);
                } else if (info.getGoods().getPresell_info().getPresell_end_app() == 4) {//支付尾款阶段
                    // A paid deposit shows "前往订单页面", which onViewClicked sends to payEndMoney.
                    if (info.getGoods().getPresell_info().getIs_buy() == 1) {
                        tvBuy.setText("前往订单页面");
                        llBuy.setEnabled(true);
                        countDownYSTime(delay);
                    } else {
                        tvYSRemind.setVisibility(View.GONE);
                        if (info.getGoods().isCanRemind()) {
                            llBuy.setEnabled(true);
                            tvBuy.setText("到货提醒");
                        } else {
                            tvBuy.setText("预售已结束");
                            llBuy.setEnabled(false);
                        }
                    }
                } else if (info.getGoods().getPresell_info().getPresell_end_app() == 5) {//售罄阶段
                    tvYSRemind.setVisibility(View.GONE);
                    if (info.getGoods().isCanRemind()) {
                        llBuy.setEnabled(true);
                        tvBuy.setText("到货提醒");
                    } else {
                        tvBuy.setText("预售已结束");
                        llBuy.setEnabled(false);
                    }
                } else if (info.getGoods().getPresell_info().getPresell_end_app() == 1) {//已结束阶段
                    if (info.getGoods().getPresell_info().getIs_buy() == 1) {
                        tvBuy.setText("定金已结束");
                        tvYSRemind.setVisibility(View.GONE);
                        llBuy.setEnabled(false);
                    } else {
                        tvYSRemind.setVisibility(View.GONE);
                        if (info.getGoods().isCanRemind()) {
                            llBuy.setEnabled(true);
                            tvBuy.setText("到货提醒");
                        } else {
                            tvBuy.setText("预售已结束");
                            llBuy.setEnabled(false);
                        }
                    }
                }
            }

            // Zero stock overrides every presale label last and restores the larger text size.
            if (Integer.valueOf(info.getGoods().getStore_count()) <= 0) {
                tvBuy.setTextSize(16);
                if (info.getGoods().isCanRemind()) {
                    llBuy.setEnabled(true);
                    tvBuy.setText("到货提醒");
                } else {
                    llBuy.setEnabled(false);
                    tvBuy.setText("已售罄");
                }
                tvYSRemind.setVisibility(View.GONE);

            }
        }

        //商品属性，每行一项
        if (info.getGoods().getAttr().size() == 0) {
            llInfo.setVisibility(View.GONE);
        } else {
            llInfo.setVisibility(View.VISIBLE);
            String infoStr = "";
            for (int i = 0; i < info.getGoods().getAttr().size(); i++) {
                if (i == info.getGoods().getAttr().size() - 1) {
                    infoStr = infoStr + info.getGoods().getAttr().get(i).getAttr_name() + ":" + info.getGoods().getAttr().get(i).getAttr_value();
                } else {
                    infoStr = infoStr + info.getGoods().getAttr().get(i).getAttr_name() + ":" + info.getGoods().getAttr().get(i).getAttr_value() + "\n";
                }
            }
            tvInfo.setText(infoStr);
        }

        Log.e("wrr4", BJHApplication.PRE_ACTIVITY_NAME);
        // Analytics label for modes 0 to 4; modes 5 and 6 send an empty type.
        String actType = "";
        if (fromType == 0)
            actType = "普通商品";
        else if (fromType == 1)
            actType = "天天特价";
        else if (fromType == 2)
            actType = "限时秒杀";
        else if (fromType == 3)
            actType = "爆款排行榜";
        else if (fromType == 4)
            actType = "新人专享";
        Map<String, String> map = new HashMap<>();
        map.put("GOODS_ID", good_id);
        map.put("GOODS_SN", info.getGoods().getGoods_sn());
        map.put("GOODS_TYPE", "0");
        map.put("F_PAGE_PARAM", good_id);
        // The stored previous page name is sent as is, except "Home" becomes "ActHome"; when
        // nothing is stored, the key itself is the default.
        map.put("F_PAGE_ID", BJHApplication.sp.getString(BJHApplication.PRE_ACTIVITY_NAME, BJHApplication.PRE_ACTIVITY_NAME).equals("Home") ? "ActHome" : BJHApplication.sp.getString(BJHApplication.PRE_ACTIVITY_NAME, BJHApplication.PRE_ACTIVITY_NAME));
        map.put("ACTIVITY_ID", act_id);
        map.put("ACTIVITY_TYPE", actType);
        VollayRequest.collectMsg(Utils.parseCollectMsgParame(context, "TE_GOODSDT_SHOW", "商品详情页", map));
        // A reminder already booked overrides any earlier label with an enabled gray "已设置提醒"
        // button.
        if (info.getGoods().isCanRemind() && info.getGoods().isBookRemind()) {
            tvBuy.setText("已设置提醒");
            llBuy.setEnabled(true);
            llBuy.setBackgroundColor(getResources().getColor(R.color.colorGray3));
        }

        // Hidden price hides the price row. When in stock, the buy bar is hidden and the chat
        // button takes the mode's primary colour, or the VIP level's colour in mode 6. Otherwise
        // the buy bar shows and chat stays white with gray text.
        if (info.getGoods().getIs_hide_price() == 1) {
            rlCommonPrice.setVisibility(View.GONE);
            if (Integer.valueOf(info.getGoods().getStore_count()) > 0) {
                llBuy.setVisibility(View.GONE);
                tvChat.setTextColor(ContextCompat.getColor(context, R.color.white));
                if (fromType == 5 || fromType == 4 || fromType == 3 || fromType == 2 || fromType == 1) {
                    tvChat.setBackgroundResource(R.drawable.pressed_red_gray);
                } else if (fromType == 6) {
                    switch (info.getGoods().getVipInfo().getVipLevel()) {
                        case 1:
                            tvChat.setBackgroundResource(R.drawable.pressed_bm_gray);
                            break;
                        case 2:
                            tvChat.setBackgroundResource(R.drawable.pressed_zs_gray);
                            break;
                        case 3:
                            tvChat.setBackgroundResource(R.drawable.pressed_tgbm_gray);
                            break;
                        case 4:
                            tvChat.setBackgroundResource(R.drawable.pressed_my_gray);
                            break;
                        case 5:
                            tvChat.setBackgroundResource(R.drawable.pressed_fsmy_gray);
                            break;
                        case 6:
                            tvChat.setBackgroundResource(R.drawable.pressed_zzmy_gray);
                            tvChat.setTextColor(ContextCompat.getColor(context, R.color.zzmy_money_color));
                            break;
                    }
                } else {
                    tvChat.setBackgroundResource(R.drawable.pressed_mian_gray);
                }
            }
        } else {
            llBuy.setVisibility(View.VISIBLE);
            tvChat.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
            tvChat.setTextColor(ContextCompat.getColor(context, R.color.colorGray6_7));
        }
        // Disabled and reminder-set buttons get white text on their gray backgrounds.
        if (!llBuy.isEnabled() || tvBuy.getText().toString().equals("已设置提醒")) {
            tvBuy.setTextColor(ContextCompat.getColor(context, R.color.white));
        }

    }

    /**
     * The loading dialog is kept in the field and closed on both success and failure; success
     * disables the button as booked.
     */
    private void doYYActivityGoods(String book_id) {
        dialog = LoadingDialogUtils.createLoadingDialog(context, "加载中...");
        VollayRequest.doYYActivityGoods(book_id, new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object resultBean) {
                llBuy.setEnabled(false);
                tvBuy.setText("已预约");
                Utils.showToast(resultBean.toString());
                LoadingDialogUtils.closeDialog(dialog);
            }

            @Override
            public void onFiled(Object error) {
                Utils.showToast(error.toString());
                LoadingDialogUtils.closeDialog(dialog);
            }
        });
    }

    /**
     * Books the second-kill slot; success disables the button as booked, and both outcomes toast
     * the server text and close the dialog held in the field.
     */
    private void doYYMS(String book_id) {
        VollayRequest.doMSYY(book_id, new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object resultBean) {
                llBuy.setEnabled(false);
                tvBuy.setText("已预约");
                Utils.showToast(resultBean.toString());
                LoadingDialogUtils.closeDialog(dialog);
            }

            @Override
            public void onFiled(Object error) {
                Utils.showToast(error.toString());
                LoadingDialogUtils.closeDialog(dialog);

            }
        });
    }

    /**
     * The single presale countdown; kept so it can be replaced or cancelled.
     */
    CountDownTimer timer;

    /**
     * The previous timer is cancelled first, so reloads never leave two countdowns running. Each
     * 1000 ms tick pushes the remaining milliseconds to the bar, and the finish reloads the page:
     * 5500 ms gives about five ticks.
     */
    private void countDownYSTime(long time) {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        timer = new CountDownTimer(time, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                activityBar.setYSTime(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                getData();
            }
        };

        timer.start();
    }


    @Override
    protected void onPause() {
        // The explanation video window is removed only when one was fetched for this goods.
        if (!TextUtils.isEmpty(speakingVideo)) {
            LiveUtils.remove(context);
        }
        Map<String, String> map = new HashMap<>();
        map.put("PAGE_ID", "GoodsDetail");
        map.put("PAGE_PARAM", good_id);
        map.put("F_PAGE_ID", Utils.getCurrHomeFragmentName(BJHApplication.sp.getString(BJHApplication.PRE_ACTIVITY_NAME, BJHApplication.PRE_ACTIVITY_NAME)));
        // Stay time in whole seconds by integer division: 4999 ms gives 4.
        map.put("STAY_TIME", "" + (System.currentTimeMillis() - enterTime) / 1000);
        VollayRequest.collectMsg(Utils.parseCollectMsgParame(context, "TE_PAGE_SHOW", "商品详情页", map));
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops a pending finish from calling getData on a destroyed screen.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        // The floating window is removed unless the snapshot shows an in-live videoType 0 stream,
        // which stays as it was.
        if (floatWindowInfo == null || (!floatWindowInfo.isInLive() || floatWindowInfo.getVideoType() != 0)) {
            LiveUtils.remove(context);
        }
        // An in-live videoType 1 stream is removed above and rebuilt 500 ms later from the
        // snapshot's URL and session, at its saved progress.
        if (floatWindowInfo != null && floatWindowInfo.isInLive() && floatWindowInfo.getVideoType() == 1) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Log.i("wrr", "执行了ondestory");
                    LiveUtils.initLive(context, floatWindowInfo.getStreamUrl(), floatWindowInfo.getSeesion(), true,
                            floatWindowInfo.getVideoType(), JZUtils.getSavedProgress(context, floatWindowInfo.getStreamUrl()));
                }
            }, 500);

        }
        super.onDestroy();
    }

    /**
     * Re-runs the buy after result 1015 only for goods with options: stock above 1, a non-empty
     * spec list or a non-zero configure flag. Stock "1" with no specs and flag 0 does nothing.
     * Active type 8 must not be live or replay; without active info the label must not be one of
     * the five special labels.
     */
    private void videoGo() {
        if (!DoubleUtils.isFastDoubleClick()) {
            if (info != null && info.getActiveInfo() != null) {
                if (info.getActiveInfo().getActiveType() == 8) {
                    if (info.getActiveInfo().getLiveStatus() != 2 && info.getActiveInfo().getLiveStatus() != 3) {//直接加入购物车，直接购买的
                        if (Integer.valueOf(info.getGoods().getStore_count()) > 1 || info.getGoods_spec_list().size() > 0 || info.getGoods().getIs_no_made_configure() != 0) {//多属性
                            getIsHasMobile();
                        }
                    }
                }
            } else {
                if (!tvBuy.getText().toString().equals("立即预约") && !tvBuy.getText().toString().equals("前往订单页面") && !tvBuy.getText().toString().equals("设置提醒") && !tvBuy.getText().toString().equals("到货提醒") && !tvBuy.getText().toString().equals("已设置提醒")) {
                    if (Integer.valueOf(info.getGoods().getStore_count()) > 1 || info.getGoods_spec_list().size() > 0 || info.getGoods().getIs_no_made_configure() != 0) {//多属性
                        getIsHasMobile();
                    }
                }
            }
        }
    }
}
