/*
 * Displays one live-stream goods item and runs its booking, restock-reminder and purchase flows.
 * Each onResume calls getData, which stores the server reply in info; setInfo then repaints the
 * page and sets the label on tvBuy, and onViewClicked uses that label to choose an action. A
 * purchase passes through isBindPhone, buyGoods, an optional address step and makeLiveOrder, then
 * goPay, which branches to Alipay, WeChat or UnionPay. Results return through handler for Alipay,
 * through onActivityResult for the address pickers and UnionPay, and through payStatus, which
 * polls 600 ms after each resume. The fields info, orderId, bindPhone, is_old, is2Address and
 * session carry state between these asynchronous steps, and outcomes are posted as EventMsg events
 * on the default EventBus.
 */
package com.velmetix.bjh.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Point;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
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

import cn.iwgang.countdownview.CountdownView;

import com.alipay.sdk.app.PayTask;
import com.velmetix.bjh.BJHApplication;
import com.velmetix.bjh.R;
import com.velmetix.bjh.common.activity.MBaseActivity;
import com.velmetix.bjh.common.util.ChatServiceUtils;
import com.velmetix.bjh.common.util.Utils;
import com.velmetix.bjh.common.util.WebViewSetUtils;
import com.velmetix.bjh.common.view.GoodDetailImageCarouselLayout;
import com.velmetix.bjh.common.view.LoadingDialogUtils;
import com.velmetix.bjh.common.view.MessageDialog;
import com.velmetix.bjh.common.view.TitleView;
import com.velmetix.bjh.entity.AddressDetailInfo;
import com.velmetix.bjh.entity.EventMsg;
import com.velmetix.bjh.entity.ImageTypeInfo;
import com.velmetix.bjh.entity.OrderCodeInfo;
import com.velmetix.bjh.entity.PayResult;
import com.velmetix.bjh.entity.PayStatusInfo;
import com.velmetix.bjh.entity.WXInfo;
import com.velmetix.bjh.entity.ZBGoodsDetailInfo;
import com.velmetix.bjh.view.BindPhoneDialog;
import com.velmetix.bjh.view.PayTypeDialog;
import com.velmetix.bjh.view.PopupWindowUtils;
import com.velmetix.bjh.vollaydata.VollayRequest;
import com.velnetro.common_base.utils.Constants;
import com.velnetro.common_base.volleyutils.HttpUtil;
import com.velnetro.common_base.volleyutils.VollayInterface;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.luck.picture.lib.tools.DoubleUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.unionpay.UPPayAssistEx;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class LiveGoodsDetailActivity extends MBaseActivity {


    /**
     * Starts fully transparent in initView and fades in as the page scrolls, becoming opaque once
     * scrollY reaches 550.
     */
    @BindView(cn.tallatra.bjhpm.R.id.title_view)
    TitleView titleView;
    @BindView(R.id.sv)
    NestedScrollView sv;
    /**
     * Shows the goods HTML page whose URL setInfo builds. Its height is set from JavaScript
     * through resize, so the page scrolls with the outer NestedScrollView and not on its own.
     */
    @BindView(R.id.webView)
    BridgeWebView webView;
    @BindView(cn.tallatra.bjhpm.R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_xl)
    TextView tvXL;
    @BindView(R.id.tv_kc)
    TextView tvKC;
    @BindView(R.id.tv_sale_num)
    TextView tvSaleNum;
    @BindView(R.id.rl_stat_time)
    LinearLayout rlStatTime;
    @BindView(R.id.tv_stat_unstart)
    TextView tvStat;
    /**
     * The text on this button acts as state: onViewClicked compares it against fixed labels such
     * as 到货提醒, 立即预约 and 预约提醒. Any change to a label written in setInfo or in a callback must be
     * matched in that comparison.
     */
    @BindView(R.id.tv_buy)
    TextView tvBuy;
    @BindView(R.id.tv_select)
    TextView tvSelect;
    @BindView(R.id.tv_pj)
    TextView tvPJ;
    @BindView(R.id.tv_tj)
    TextView tvTJ;
    @BindView(R.id.tv_tj_num)
    TextView tvTJNum;
    @BindView(R.id.tv_jjsw)
    TextView tvJJSQ;
    @BindView(R.id.tv_info)
    TextView tvInfo;
    @BindView(R.id.tv_now_price)
    TextView tvNowPrice;
    /**
     * Holds the main price, the hidden-price text, or coins plus cash for integral goods,
     * depending on the branches taken in setInfo.
     */
    @BindView(cn.tallatra.bjhpm.R.id.tv_money)
    TextView tvMoney;
    /**
     * Struck-through reference price. setInfo hides it, or adds a top margin, depending on booking
     * mode and the crossed-price flag.
     */
    @BindView(R.id.tv_mart_price)
    TextView tvMarketPrice;
    @BindView(R.id.cv_ms)
    CountdownView cvMs;
    @BindView(R.id.cv_custom)
    CountdownView cvCustom;
    @BindView(R.id.tv_stat_text)
    TextView tvStatText;
    @BindView(R.id.tv_act_end)
    TextView tvActEnd;

    @BindView(R.id.tv_dj)
    TextView tvDJ;
    /**
     * Prefix shown before the price. Booking mode replaces its text with the booking-price name.
     */
    @BindView(R.id.tv_syb1)
    TextView tvSYB;
    @BindView(R.id.tv_myzx)
    TextView tvMYZX;

    @BindView(R.id.tv_level_limit)
    TextView tvLevelLimit;

    @BindView(R.id.ll_info)
    LinearLayout llInfo;

    @BindView(R.id.rl_activity)
    RelativeLayout rlActivity;

    @BindView(R.id.ll_adv)
    LinearLayout llAdv;
    @BindView(R.id.rl_stat)
    RelativeLayout rlStat;

    //普通价格布局
    @BindView(R.id.rl_common_price)
    RelativeLayout rlCommonPrice;

    //自定义价格布局
    @BindView(R.id.rl_custom_activity)
    RelativeLayout rlCustomActivity;
    /**
     * Views of the custom-price block. None of them is written anywhere in this class.
     */
    @BindView(R.id.tv_custom_now_price)
    TextView tvCustomNowPrice;
    @BindView(R.id.tv_custom_old_price)
    TextView tvCustomOldPrice;
    @BindView(R.id.tv_custom_djs_name)
    TextView tvCustomDJSName;
    @BindView(R.id.tv_alread_sale)
    TextView tvAlreadSale;
    @BindView(R.id.tv_white_bac)
    TextView tvWhiteBac;
    @BindView(R.id.tv_desc)
    TextView tvDesc;

    @BindView(R.id.tv_tag)
    TextView tvTag;

    /**
     * ivB, ivS and ivHomeBack float over the carousel. The scroll listener hides all three once
     * the title bar becomes opaque.
     */
    @BindView(R.id.ivB)
    ImageView ivB;
    @BindView(R.id.ivS)
    ImageView ivS;
    @BindView(R.id.ivHB)
    ImageView ivHomeBack;
    /**
     * Spacer sized to the status-bar height in initView, so the content starts below the status
     * bar.
     */
    @BindView(R.id.tv_st)
    TextView tvSt;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_live_goods_detail;
    }

    /**
     * initView runs first because it reads good_id and type from the intent and creates the
     * carousel, both of which setInfo needs. setupWebView then installs the page client and the
     * MyApp bridge before setInfo starts any page load.
     */
    @Override
    public void doFlow() {
        initView();

        setupWebView();
    }

    /**
     * A WebViewClient that re-enables JavaScript around each load and, when a page finishes, makes
     * every img element call window.imagelistener.openImage with its src. setupWebView installs a
     * different client on webView.
     */
    public class MyWebViewClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            // JavaScript is switched on in both callbacks so the injected script below can run on
            // whatever page has just loaded.
            view.getSettings().setJavaScriptEnabled(true);
            super.onPageFinished(view, url);
            addImageClickListener(view);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            view.getSettings().setJavaScriptEnabled(true);
            super.onPageStarted(view, url, favicon);
        }


        /**
         * Runs a self-invoking script through a javascript: URL. The script loops over
         * document.getElementsByTagName('img') and gives each image a handler that passes this.src
         * to the page-side imagelistener object.
         */
        private void addImageClickListener(WebView webView) {
            webView.loadUrl("javascript:(function(){" +
                    "var objs = document.getElementsByTagName('img'); " +
                    "for(var i=0;i<objs.length;i++)  " +
                    "{    " +
                    "objs[i].\u03bfnclick=function()  " +
                    "    {  " +
                    "        window.imagelistener.openImage(this.src);  " +
                    "    }  " +
                    "}" +
                    "})()");
        }
    }

    @OnClick({2131231102, 2131231105, 2131231113, 2131232233, 2131232252, 2131232589})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivB:
                finish();
                break;
            case R.id.ivHB:
                PopupWindowUtils.showMorePopup(context, ivHomeBack);
                break;
            case R.id.ivS:
                // Share data comes from info.getGoods().getShareInfo(), so sharing waits until the
                // details have loaded.
                if (info != null) {
                    doShareMiniProgrammer();
                }
                break;
            case R.id.tv_buy:

                if (info != null) {
                    // isFastDoubleClick drops a rapid second tap so one press cannot start two
                    // orders. The analytics block below sits outside this guard and fires on every
                    // tap.
                    if (!DoubleUtils.isFastDoubleClick()) {

                        // The order of checks matters. A live-recommended item outside booking
                        // mode (type != 1) always books, whatever the label says; after that the
                        // label chosen by setInfo decides; only then does the purchase path run.
                        if (info.getGoods().getLive_recommend_goods() == 1 && type != 1) {
                            doRecommedBook();
                        } else if (tvBuy.getText().toString().equals("到货提醒")) {
                            doRemindHaveGoods();
                        } else if (tvBuy.getText().toString().equals("立即预约")) {
                            doYYGoods();
                        } else if (tvBuy.getText().toString().equals("预约提醒")) {
                            doRecommedBook();
                        } else if (info.getGoods().getIs_integral_good() == 1 && Double.valueOf(TextUtils.isEmpty(info.getGoods().getShop_price()) ? "0" : info.getGoods().getShop_price()) <= 0) {
                            MessageDialog messageDialog = new MessageDialog(context, "确定要消耗<font color='#F2503E'>" + info.getGoods().getIntegral() + "宝币</font>兑换该商品吗？", "确定", "再想想", 1);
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
                    }
                    // Records the order-submit click with goods SN, goods id and ORDER_TYPE "0".
                    // The inner null check repeats the outer one.
                    if (info != null) {
                        Map<String, String> map = new HashMap<>();
                        map.put("GOODS_SN", info.getGoods().getGoods_sn());
                        map.put("GOODS_ID", good_id);
                        map.put("ORDER_TYPE", "0");
                        VollayRequest.collectMsg(Utils.parseCollectMsgParame(context, "TE_ORDSUB_CLICK", "商品详情页", map));
                    }
                }
                break;
            case cn.tallatra.bjhpm.R.id.tv_chat:
                if (info != null) {
                    // Opens the customer chat for this item, using "good-" plus the goods id as
                    // the chat key and GoodsDetail as the source page.
                    ChatServiceUtils.go2Chat(context, info, 0, "", "good-" + good_id, good_id, "GoodsDetail");
                }
                break;
            case R.id.tv_pj:
                Utils.startActivity(context, GoodPJListActivity.class, good_id);
                break;
        }
    }

    /**
     * Books a notification for a live-recommended item, using session (the live scene copied from
     * info in setInfo) and the goods id. On success the button turns grey and reads 已预约, but it
     * stays enabled.
     */
    private void doRecommedBook() {
        VollayRequest.doRecommedBook(session, info.getGoods().getGoods_id(), new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object result) {
                Utils.showToast("预约成功!商品开售将通知您。");
                tvBuy.setBackgroundResource(R.color.colorGray3);
                tvBuy.setText("已预约");

                Map<String, String> map = new HashMap<>();
                map.put("PAGE_ID", HttpUtil.ACTIVITY_BASE_NAME + "LiveGoodsDetailActivity");
                map.put("LIVE_ID", session);
                map.put("PAGE_PARAM", good_id);
                // The booking analytics event is sent only after the server accepts the booking.
                VollayRequest.collectMsg(Utils.parseCollectMsgParame(context, "TE_GDSBOOK_REMIND", "直播商品详情页", map));
            }

            @Override
            public void onFiled(Object error) {
                Utils.showToast(error.toString());
            }
        });
    }

    /**
     * Registers a restock reminder for this goods id. On success the button is disabled, so the
     * reminder cannot be set twice from this page; failures only show the server message.
     */
    private void doRemindHaveGoods() {
        VollayRequest.doRemindHaveGoods(info.getGoods().getGoods_id(), "0", new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object result) {
                Utils.showToast(result.toString());
                tvBuy.setText("已设置提醒");
                tvBuy.setEnabled(false);
            }

            @Override
            public void onFiled(Object error) {
                Utils.showToast(error.toString());
            }
        });
    }

    /**
     * Reserves the item in booking mode (type 1). The analytics event is sent before the request,
     * so it is logged even when the reservation fails.
     */
    private void doYYGoods() {
        Map<String, String> map = new HashMap<>();
        map.put("PAGE_ID", HttpUtil.ACTIVITY_BASE_NAME + "LiveGoodsDetailActivity");
        map.put("PAGE_PARAM", good_id);
        map.put("LIVE_ID", session);
        VollayRequest.collectMsg(Utils.parseCollectMsgParame(context, "TE_GDSBOOK_REMIND", "直播预告", map));
        // On success the button is disabled and reads 已预约, matching what setInfo shows when
        // getIsBooked is non-zero on the next load.
        VollayRequest.doLiveDetailGoodsYY("" + info.getGoods().getGoods_id(), new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object result) {
                Utils.showToast(result.toString());
                tvBuy.setText("已预约");
                tvBuy.setEnabled(false);
            }

            @Override
            public void onFiled(Object error) {
                Utils.showToast(error.toString());
            }
        });
    }

    /**
     * Shares the item as a mini program on a background thread, then records the share and sends
     * an analytics event. Any exception, for example from a null share object, is swallowed and
     * skips every later step in the try block.
     */
    private void doShareMiniProgrammer() {
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    // Appends fromId=17 with "&" when the URL already has a query and with "?"
                    // otherwise. For example "/p/a" becomes "/p/a?fromId=17" and "/p/a?x=1"
                    // becomes "/p/a?x=1&fromId=17".
                    Utils.shareMini(context, "MINI_PROGRAM_ORIGINAL_ID", HttpUtil.BASE_URL, info.getGoods().getShareInfo().getShareTitle(),
                            info.getGoods().getShareInfo().getShareRemark(), Utils.addShareUrl(
                                    info.getGoods().getShare_mini_url().contains("?") ? info.getGoods().getShare_mini_url() + "&fromId=17" : info.getGoods().getShare_mini_url() + "?fromId=17")
                            , info.getGoods().getShareInfo().getShareImg(), "");
                    // The share record uses a fixed goods-info path with goods_id and sid
                    // (activity_id). Its result callbacks are left empty, so failures are ignored.
                    VollayRequest.doShareRecord("/pages/goods/goodsInfo/goodsInfo?goods_id=" + good_id + "&sid=" + activity_id, new VollayInterface.AsynCallBack() {
                        @Override
                        public void onSuccess(Object result) {

                        }

                        @Override
                        public void onFiled(Object error) {

                        }
                    });

                    Map<String, String> map = new HashMap<>();
                    map.put("PAGE_ID", "GoodsDetail");
                    map.put("SHARE_STATUS", "1");
                    map.put("SHARE_TYPE", "3");
                    // Unlike the shared link, the analytics URL is built without the fromId
                    // parameter.
                    map.put("SHARE_URL", Utils.addShareUrl(info.getGoods().getShare_mini_url()));
                    map.put("SHARE_PARAM", good_id);
                    map.put("GOODS_ID", good_id);
                    VollayRequest.collectMsg(Utils.parseCollectMsgParame(context, "TE_SHARE_CLICK", "商品详情页", map));
                } catch (Exception e) {

                }
            }
        }.start();
    }


    /**
     * Copied from the goods data in setInfo. When it equals 1, buyGoods first looks up a delivery
     * address before creating the order.
     */
    private int isNeedAddr;

    /**
     * Fetches the item details for good_id. On success it stores the result in info and repaints
     * through setInfo. It runs from onResume and again when the launch countdown ends. A
     * NEED_LOGIN error opens the login screen and closes this one; any other error only shows a
     * toast.
     */
    private void getData() {
        Log.i("wrr", "act_id:" + act_id);

        VollayRequest.getLiveGoodDetail(good_id, new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object result) {
                info = (ZBGoodsDetailInfo) result;

                setInfo();
            }

            @Override
            public void onFiled(Object error) {
                if (Constants.NEED_LOGIN.equals(error.toString())) {
                    Utils.startActivityNoSameActivity(context, LoginActivity.class);
                    finish();
                } else
                    Utils.showToast(context, error.toString());
            }
        });
    }

    /**
     * Live scene id taken from the goods data. It stays null until the first load and is sent with
     * bookings and payment analytics.
     */
    private String session;

    /**
     * Rebuilds the entire page from info on every load, so each visibility and text is set
     * explicitly and nothing carries over. The button label is written in several passes and each
     * later write wins: stock state, pay type, booking mode, stock state again, live-recommend
     * override, and finally the launch countdown.
     */
    private void setInfo() {
        isNeedAddr = info.getGoods().getIs_need_address();
        session = info.getGoods().getLive_scene();
        if (!TextUtils.isEmpty(info.getGoods().getGoods_remark())) {
            tvDesc.setVisibility(View.VISIBLE);
            tvDesc.setText(info.getGoods().getGoods_remark());
        } else {
            tvDesc.setVisibility(View.GONE);
        }

        // The gallery list is cleared first because setInfo runs on every resume and countdown
        // reload; without this the images would pile up.
        imgUrls.clear();

        for (int i = 0; i < info.getGallery().size(); i++) {
            ZBGoodsDetailInfo.GalleryBean galleryBean = info.getGallery().get(i);
            // When the item has a video, the first gallery image is tagged type 1 and acts as the
            // video cover; every other image is type 0.
            if (info.getGoods_mp4() != null && i == 0) {
                imgUrls.add(new ImageTypeInfo(galleryBean.getImage_url(), 1));
            } else {
                imgUrls.add(new ImageTypeInfo(galleryBean.getImage_url(), 0));
            }
        }
        if (imgUrls.size() != 0) {
            imageCarouselLayout.setImageResources(imgUrls, new GoodDetailImageCarouselLayout.ImageCycleViewListener() {
                @Override
                public void onImageClick(int position, View imageView) {
                    List<String> stringList = new ArrayList<>();
                    for (ImageTypeInfo imageTypeInfo : imgUrls) {
                        stringList.add(imageTypeInfo.getImgUrl());
                    }
                    // Tapping the type-1 cover plays the video in PlayVideoActivity. Any other
                    // image opens the photo browser with the full URL list, which includes the
                    // cover, starting at the image that was tapped.
                    if (imgUrls.get(position).getType() == 1) {
                        Intent intent = new Intent(context, PlayVideoActivity.class);
                        intent.putExtra("arg0", info.getGoods_mp4().getVideo_url());
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent();
                        intent.putExtra("imageUrls", stringList.toArray(new String[imgUrls.size()]));
                        intent.putExtra("curImageUrl", imgUrls.get(position).getImgUrl());
                        intent.putExtra("IS_ZOOM", true);
                        intent.setClass(context, PhotoBrowserActivity.class);
                        context.startActivity(intent);
                    }
                }
            });
        }
        // store_count arrives as a string and is parsed with Integer.valueOf, so a non-numeric
        // value throws. At zero or below the button offers a restock reminder when the server
        // allows one, and is otherwise disabled as sold out.
        if (Integer.valueOf(info.getGoods().getStore_count()) <= 0) {
            if (info.getGoods().isCanRemind()) {
                tvBuy.setEnabled(true);
                tvBuy.setText("到货提醒");
            } else {
                tvBuy.setEnabled(false);
                tvBuy.setText("已售罄");
            }
        } else {
            tvBuy.setEnabled(true);
        }
        if (TextUtils.isEmpty(info.getGoods().getLevel_desc())) {
            tvLevelLimit.setVisibility(View.GONE);
        } else {
            tvLevelLimit.setVisibility(View.VISIBLE);
            tvLevelLimit.setText(info.getGoods().getLevel_desc());
        }

        // For integral goods with text_decoration 1 the crossed price is the integral price,
        // labelled 原价; every other case shows the market price. replace removes every ".00", so
        // "199.00" becomes "199" while "199.50" is left unchanged.
        if (info.getGoods().getIs_integral_good() == 1) {
            if (info.getGoods().getText_decoration() == 1) {
                tvMarketPrice.setText("原价:¥" + info.getGoods().getIntegral_price().replace(".00", ""));
            } else {
                tvMarketPrice.setText("市场价:¥" + info.getGoods().getMarket_price().replace(".00", ""));
            }
        } else {
            tvMarketPrice.setText("市场价:¥" + info.getGoods().getMarket_price().replace(".00", ""));
        }
        // setFlags replaces all paint flags with strike-through alone, which is why anti-aliasing
        // has to be switched back on afterwards.
        tvMarketPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        tvMarketPrice.getPaint().setAntiAlias(true);
        tvName.setText(info.getGoods().getGoods_name());
        tvKC.setText("库存" + info.getGoods().getStore_count() + "件");
        tvXL.setText("已售" + info.getGoods().getSales_sum_base() + "件");
        tvSelect.setVisibility(View.GONE);
        tvPJ.setVisibility(View.GONE);


        Log.i("wrr", info.getGoods().getSecond_end_time() * 1000L + "");
        Log.i("wrr", info.getGoods().getSecond_start_time() * 1000L + "");
        Log.i("wrr", System.currentTimeMillis() + "");


        // Default layout for each render: the activity block is hidden, the common price block is
        // shown, and the button gets its normal background.
        rlActivity.setVisibility(View.GONE);
        rlCommonPrice.setVisibility(View.VISIBLE);
        tvBuy.setBackgroundResource(R.drawable.pressed_mian_gray);

        tvDJ.setVisibility(View.GONE);

        if (info.getGoods().getIs_integral_good() == 1) {
            tvSYB.setVisibility(View.GONE);
            // The active price takes the place of the shop price when is_active_price is 1.
            String money = (info.getGoods().getIs_active_price() == 1 ? info.getGoods().getActive_price() : info.getGoods().getShop_price());
            money = money.replace(".00", "");


            // Coins come first and the cash part is added only when it is positive. Integral 500
            // with money "9.90" shows "500宝币+9.90元"; with "0" it shows "500宝币".
            tvMoney.setText(info.getGoods().getIntegral() + "宝币" + (Double.valueOf(money) > 0 ? "+" + money + "元" : ""));
        } else {
            // The celebrity price, with its marker view, applies only when the item enables it and
            // the user's level is at least 4.
            if (info.getGoods().getIs_celebrity_price() == 1 && info.getUser_level() >= 4) {
                tvMoney.setText(info.getGoods().getCelebrity_price());
                tvMYZX.setVisibility(View.VISIBLE);
            } else {
                String money = (info.getGoods().getIs_active_price() == 1 ? info.getGoods().getActive_price() : info.getGoods().getShop_price());
                money = money.replace(".00", "");
                tvMoney.setText(money);
                tvMYZX.setVisibility(View.GONE);
            }
            tvSYB.setVisibility(View.VISIBLE);
        }


        tvDJ.setVisibility(View.GONE);

        // pay_type 1 means the item is sold by deposit, and the label changes to match.
        if (info.getGoods().getPay_type() == 1) {
            if (info.getGoods().getIs_integral_good() == 1) {
                tvBuy.setText("定金兑换");
            } else {
                tvBuy.setText("支付定金");
            }
            tvDJ.setVisibility(View.GONE);
        } else {
            if (info.getGoods().getIs_integral_good() == 1) {
                tvBuy.setText("立即兑换");
            } else {
                tvBuy.setText("支付");
            }
        }

        llInfo.setVisibility(View.GONE);

        // type comes from the intent, and 1 puts the page into booking mode. The label then
        // reflects getIsBooked: 立即预约 routes taps to doYYGoods, while 已预约 disables the button.
        if (type == 1) {
            if (info.getGoods().getIsBooked() == 0) {
                tvBuy.setEnabled(true);
                tvBuy.setText("立即预约");
            } else {
                tvBuy.setEnabled(false);
                tvBuy.setText("已预约");
            }
            if (info.getGoods().getIs_show_book_price() == 1) {
                if (info.getGoods().getIs_integral_good() == 1) {
                    tvSYB.setVisibility(View.VISIBLE);
                    tvSYB.setText(info.getGoods().getBook_price_name() + "：");
                } else {
                    tvSYB.setText(info.getGoods().getBook_price_name() + "：￥");
                }
            } else {
                // With the booking price hidden, the common price block is removed and the crossed
                // price gets a 20 dp top margin to keep its spacing. The cast requires the crossed
                // price's parent to be a LinearLayout.
                rlCommonPrice.setVisibility(View.GONE);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tvMarketPrice.getLayoutParams();
                layoutParams.topMargin = Utils.dp2px((20));
                tvMarketPrice.setLayoutParams(layoutParams);
            }
        }

        String url = HttpUtil.BASE_URL_HTML + "sleep_new_version/#/goods";
        // The page URL carries the goods id, the activity id as sid, and the token and union_id
        // read from shared preferences; WebViewSetUtils loads it into webView.
        String parames = "?is_json=1&access_type=0&erp_sku_id=0&is_from_cart=0&id=" + good_id + "&sid=" + activity_id + "&from=0&requestFrom=userCenter&platform=3&token=" + BJHApplication.sp.getString("token", "") + "&unionKey=" + BJHApplication.sp.getString("union_id", "");
        new WebViewSetUtils(context, null, webView,
                url + parames);
        Log.e("wrr4", BJHApplication.PRE_ACTIVITY_NAME);
        String ACTIVITY_TYPE = "";
        // Maps fromType to the activity-type label for the show event, with values outside 0 to 4
        // reported as 直播商品. The field is initialised to 0, which gives 普通商品.
        switch (fromType) {
            case 0:
                ACTIVITY_TYPE = "普通商品";
                break;
            case 1:
                ACTIVITY_TYPE = "天天特价";
                break;
            case 2:
                ACTIVITY_TYPE = "限时秒杀";
                break;
            case 3:
                ACTIVITY_TYPE = "爆款排行榜";
                break;
            case 4:
                ACTIVITY_TYPE = "新人专享";
                break;
            default:
                ACTIVITY_TYPE = "直播商品";
                break;
        }
        Map<String, String> map = new HashMap<>();
        map.put("GOODS_ID", good_id);
        map.put("GOODS_SN", info.getGoods().getGoods_sn());
        map.put("GOODS_TYPE", "0");
        map.put("F_PAGE_PARAM", good_id);
        // The previous page name is read from preferences, falling back to the key itself; a
        // stored "Home" is reported as ActHome.
        map.put("F_PAGE_ID", BJHApplication.sp.getString(BJHApplication.PRE_ACTIVITY_NAME, BJHApplication.PRE_ACTIVITY_NAME).equals("Home") ? "ActHome" : BJHApplication.sp.getString(BJHApplication.PRE_ACTIVITY_NAME, BJHApplication.PRE_ACTIVITY_NAME));
        map.put("ACTIVITY_ID", act_id);
        map.put("ACTIVITY_TYPE", ACTIVITY_TYPE);
        VollayRequest.collectMsg(Utils.parseCollectMsgParame(context, "TE_GOODSDT_SHOW", "商品详情页", map));

        // The stock check is applied a second time because the pay-type block above overwrote the
        // sold-out label. For example, with zero stock and no reminder the text goes 已售罄, then 支付,
        // then back to 已售罄, with the button staying disabled.
        if (Integer.valueOf(info.getGoods().getStore_count()) <= 0) {
            if (info.getGoods().isCanRemind()) {
                tvBuy.setEnabled(true);
                tvBuy.setText("到货提醒");
            } else {
                tvBuy.setEnabled(false);
                tvBuy.setText("已售罄");
            }
        }

        // live_book defaults to true, so the live-recommend override applies unless the caller
        // passes false. It can replace the price with hide-price text and show or hide the crossed
        // price.
        if (info.getGoods().getLive_recommend_goods() == 1 && getIntent().getBooleanExtra("live_book", true)) {
            //预约严选
            if (info.getGoods().getIs_hide_price() == 1) {
                tvMoney.setText(info.getGoods().getHide_price_text());
                tvMoney.setVisibility(View.VISIBLE);

                tvSYB.setVisibility(View.VISIBLE);
                tvMYZX.setVisibility(View.GONE);
            }
            if (info.getGoods().getIs_show_crossed() != 1) {
                tvMarketPrice.setVisibility(View.GONE);
            } else {
                tvMarketPrice.setVisibility(View.VISIBLE);
            }
            // Only an item in stock gets the booking label here. An empty stock keeps the sold-out
            // or reminder state set just above.
            if (Integer.valueOf(info.getGoods().getStore_count()) > 0) {
                tvBuy.setEnabled(true);
                if (info.getGoods().isRecommendGoodsBook()) {
                    tvBuy.setBackgroundResource(R.color.colorGray3);
                    tvBuy.setText("已预约");
                } else {
                    tvBuy.setBackgroundResource(R.drawable.pressed_blue_gray);
                    tvBuy.setText("预约提醒");
                }
            }
        }

        //判断秒签逻辑
        if (info.getGoods().getFirst_buy_second_diff() > 0) {
            // A positive first_buy_second_diff is the number of seconds until sale opens. This
            // check runs last so it overrides every earlier label, and the countdown reloads the
            // page when that time is reached.
            tvBuy.setText("即将开抢");
            tvBuy.setEnabled(false);
            setCountDown(info.getGoods().getFirst_buy_second_diff());
        }
    }

    /**
     * Cancels any running timer first, so repeated renders leave only one pending reload. Seconds
     * become milliseconds: 90 gives a 90000 ms timer with 1 s ticks. onTick does nothing, and
     * onFinish reloads through getData so the server decides the new state.
     */
    private void setCountDown(long second) {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        countDownTimer = new CountDownTimer(second * 1000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                getData();
            }
        };
        countDownTimer.start();
    }

    /**
     * Booking mode flag taken from the "type" intent extra; setInfo and onViewClicked compare it
     * with 1.
     */
    private int type = 0;

    private int fromType = 0;

    /**
     * Set on each resume; onPause subtracts it to report the time spent on the page.
     */
    private long enterTime = 0;
    private ZBGoodsDetailInfo info;
    private ArrayList<ImageTypeInfo> imgUrls = new ArrayList<>();
    private GoodDetailImageCarouselLayout imageCarouselLayout;
    public static LiveGoodsDetailActivity goodsDetailActivity;
    private String good_id;
    /**
     * act_id is logged and sent as ACTIVITY_ID. activity_id is replaced by the "act_id" intent
     * extra when that extra is non-empty, and is used as sid in the page URL and the share record.
     */
    private String act_id = "0";
    private String activity_id = "0";
    /**
     * Set when makeLiveOrder succeeds. payStatus and the payment events use it, and it is empty
     * until an order exists.
     */
    private String orderId = "";
    CountDownTimer countDownTimer;
    /**
     * Editor created from BJHApplication.sp in initView. It stores the bound phone and the
     * pay-type preferences and writes them with commit.
     */
    private SharedPreferences.Editor editor;


    /**
     * The first resume loads at once. Later resumes, such as returning from a payment app or the
     * address screen, wait one second before reloading.
     */
    private boolean isNormal = true;

    @Override
    protected void onResume() {
        super.onResume();

        if (isNormal) {
            getData();
            isNormal = false;
        } else {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    getData();
                }
            }, 1000);
        }
        // The stay timer restarts on every resume, so each onPause reports only the latest visit.
        enterTime = System.currentTimeMillis();
        // 600 ms after each resume the pay status of orderId is checked, unless the resume follows
        // the add-address screen. is2Address is cleared afterwards, so only that one resume skips
        // the check.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!is2Address) {
                    payStatus();
                }
                is2Address = false;
            }
        }, 600);
    }

    /**
     * The longer screen side is always kept as height. Both 1080x2340 and 2340x1080 give winHeight
     * 2340 and winWidth 1080.
     */
    private int winHeight, winWidth;

    private void initView() {

        Point p = new Point();
        Display display = getWindowManager().getDefaultDisplay();
        display.getSize(p);
        if (p.x > p.y) {
            winHeight = p.x;
            winWidth = p.y;
        } else {
            winHeight = p.y;
            winWidth = p.x;
        }

        // Registers with EventBus; onDestroy unregisters. The empty onGetMessage subscriber is
        // what lets the registration succeed.
        EventBus.getDefault().register(this);
        // On API 19 and up the spacer is set to the status-bar height, so content is not drawn
        // beneath the status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            tvSt.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams p2 = tvSt.getLayoutParams();
            p2.height = Utils.getStatusBarHeight(context);
            tvSt.setLayoutParams(p2);
        }
        editor = BJHApplication.sp.edit();
        //标题
        titleView.setAlpha(0);
        Utils.setTitleStyle(titleView, "商品详情", this);
        titleView.setRightIcon(R.drawable.share);
        // Fades the title bar in with scroll: alpha is scrollY / 550, capped at 1. For example
        // scrollY 275 gives 0.5; at 550 or more the bar is opaque and the floating buttons are
        // hidden.
        sv.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (scrollY >= 550) {
                    ivB.setVisibility(View.GONE);
                    ivS.setVisibility(View.GONE);
                    ivHomeBack.setVisibility(View.GONE);
                } else {
                    ivB.setVisibility(View.VISIBLE);
                    ivS.setVisibility(View.VISIBLE);
                    ivHomeBack.setVisibility(View.VISIBLE);
                }
                float alpha = (float) scrollY / 550;
                if (scrollY >= 550) {
                    alpha = 1;
                }
                titleView.setAlpha(alpha);
            }
        });
        titleView.setOnRightClickListener(new TitleView.OnRightClickListener() {
            @Override
            public void rightClick() {
                if (info != null) {
                    doShareMiniProgrammer();
                }
            }
        });
        // good_id comes from "bean_id" and is null when the extra is missing. Requests and
        // analytics all use it.
        good_id = getIntent().getStringExtra("bean_id");
        type = getIntent().getIntExtra("type", 0);
        if (!TextUtils.isEmpty(getIntent().getStringExtra("act_id"))) {
            activity_id = getIntent().getStringExtra("act_id");
        }
        // The carousel is built in code and added to the advert container; setInfo fills it once
        // the details arrive.
        imageCarouselLayout = new GoodDetailImageCarouselLayout(context, 2);
        llAdv.addView(imageCarouselLayout);
    }

    /**
     * A single loading-dialog reference is shared by the phone-binding requests. Each request
     * assigns a new dialog, and closeDialog acts on whichever one is current.
     */
    private Dialog dialog;
    BindPhoneDialog bindPhoneDialog;

    /**
     * Last bound phone the server returned or the user entered; empty means none is bound.
     */
    private String bindPhone = "";

    /**
     * First step of a purchase: asks the server for the bound phone. An empty result leads to
     * getBindPhone; otherwise the purchase goes on. NEED_AGAIN_REQUEST retries the same call,
     * NEED_LOGIN opens the login screen, and any other error is dropped silently.
     */
    private void isBindPhone() {
        VollayRequest.isBindPhone(new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object result) {
                Log.i("wrr", result.toString());
                bindPhone = result.toString();
                if (TextUtils.isEmpty(bindPhone)) {
                    getBindPhone(good_id);
                } else {
                    buyGoods(good_id, bindPhone);
                }
            }

            @Override
            public void onFiled(Object error) {
                if (error.toString().equals(Constants.NEED_AGAIN_REQUEST)) {
                    isBindPhone();
                } else if (error.toString().equals(Constants.NEED_LOGIN)) {
                    Utils.startActivityNoSameActivity(context, LoginActivity.class);
                }
            }
        });
    }

    /**
     * User flag passed to the order request. It stays 0 until getISOld reads it from the server,
     * and commitPhone and parsePhone skip that lookup once it is 1.
     */
    private int is_old = 0;

    /**
     * Set only when the user is sent to create a new address, so the next onResume skips its
     * pay-status poll.
     */
    private boolean is2Address = false;

    /**
     * Chooses the address path when isNeedAddr is 1. Otherwise the order is created with every
     * address field empty.
     */
    private void buyGoods(String id, String bindPhone) {

        if (isNeedAddr == 1) {
            getDefaultAddress(id, this.bindPhone);
        } else {
            makeLiveOrder(id, bindPhone, "", "", "", "", "", "", "", "", "");
        }

    }

    /**
     * Handles three cases. With no address at all (null or an empty province) the user is sent to
     * the add-address screen with is2Address set. A default address orders straight away. A
     * non-default address opens the address list. Both screens return through request code 1001
     * with good_id and bind_phone passed back.
     */
    private void getDefaultAddress(String id, String bindPhone) {
        VollayRequest.getDefaultAddress(new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object result) {
                AddressDetailInfo bean = (AddressDetailInfo) result;
                if (bean == null || TextUtils.isEmpty(bean.getProvinceName())) {
                    is2Address = true;
                    Utils.showToast("该商品需选择收货地址后购买");
                    Intent intent = new Intent(context, EditAddressActivity.class);
                    intent.putExtra("type", 2);
                    intent.putExtra("good_id", id);
                    intent.putExtra("bind_phone", bindPhone);
                    startActivityForResult(intent, 1001);
                } else {
                    if (bean.getIsDefault() == 1) {
                        makeLiveOrder(id, bindPhone, bean.getProvinceName(), bean.getProvince() + "", bean.getCityName(), bean.getCity() + "", bean.getDistrictName() + "", bean.getDistrict() + "", bean.getDetail(), bean.getName(), bean.getTel());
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
            public void onFiled(Object error) {
                Utils.showToast(error.toString());
            }
        });
    }

    /**
     * Creates the order and keeps its id in orderId. It posts "store", then either finishes a
     * coins-only exchange or starts payment. Exceptions thrown while building the request are
     * swallowed, so such a failure shows nothing.
     */
    private void makeLiveOrder(String id, String bindPhone, String province, String province_code, String city, String city_code, String district, String district_code, String address, String name, String tel) {
        try {
            VollayRequest.getLiveGoodOrderId(is_old, Utils.getVersionCode(context), id, bindPhone, province, province_code, city, city_code, district, district_code, address, name, tel, new VollayInterface.AsynCallBack() {
                @Override
                public void onSuccess(Object result) {
                    final OrderCodeInfo orderCodeInfo = (OrderCodeInfo) result;
                    orderId = orderCodeInfo.getOrder_id();
                    sendMsg("store", id);
                    // Uses the saved pay type when there is one, which skips the picker.
                    // isSavePayType clears it after a failed first payment.
                    final String payType = BJHApplication.sp.getString(Constants.PAY_TYPE, "");
                    // getIsTotalCoin 1 means coins covered the whole order, so no payment step
                    // follows.
                    if (orderCodeInfo.getIsTotalCoin() == 1) {
                        Utils.showToast("兑换成功");
                        sendMsg("goods_init", orderId);
                    } else {
                        String payType1 = payType;
                        // When IS_IN_LIVE_BANKSHOW is 0, a saved unionPay choice is ignored and
                        // the picker is shown instead.
                        if (BJHApplication.IS_IN_LIVE_BANKSHOW == 0) {
                            if ("unionPay".equals(payType)) {
                                payType1 = "";
                            }
                        }

                        if (!TextUtils.isEmpty(payType1)) {
                            goPay(payType1, orderCodeInfo.getOrder_sn());
                        } else {
                            // Lets the user pick a pay method. Closing the picker posts cancel_pay
                            // for the new order.
                            PayTypeDialog viewHolderBottom = new PayTypeDialog(context, 1);
                            viewHolderBottom.show();
                            viewHolderBottom.setClicklistener(new PayTypeDialog.ClickListenerInterface() {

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
                }

                @Override
                public void onFiled(Object error) {
                    Utils.showLongToast(error.toString());
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * Wraps a tag and a payload in an EventMsg and posts it to the default EventBus. This
     * activity's own subscriber ignores it.
     */
    private void sendMsg(String tag, String msg) {
        EventMsg eventMsg = new EventMsg(tag, msg);
        EventBus.getDefault().post(eventMsg);
    }

    /**
     * 支付结果返回回调
     */
    private static final int SDK_PAY_FLAG = 1003;

    /**
     * Created with the no-argument constructor during construction, so it is bound to the main
     * thread's looper. It receives Alipay results and also runs the delayed reloads and pay checks
     * from onResume. onDestroy sets it to null.
     */
    private Handler handler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        isSavePayType(true);
                        // After a success the first-payment preference is updated, and goods_init
                        // is posted one second later. The payment analytics record the global
                        // order SN that goPay stored.
                        Utils.showToast(context, "支付成功");
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                sendMsg("goods_init", orderId);
                            }
                        }, 1000);

                        Map<String, String> map = new HashMap<>();
                        map.put("PAGE_ID", "LiveDetail");
                        map.put("LIVE_ID", session);
                        map.put("ORDER_SN", BJHApplication.ORDER_SN);
                        map.put("PAY_TYPE", "1");
                        map.put("PAY_STATUS", "1");
                        VollayRequest.collectMsg(Utils.parseCollectMsgParame(context, "TE_ORDPAY_RES", "直播详情页", map));
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。

                        isSavePayType(false);

                        // A failure may clear the saved pay type and posts cancel_pay for the
                        // current order; the analytics report PAY_STATUS "0".
                        Utils.showToast(context, "支付失败");
                        sendMsg("cancel_pay", orderId);

                        Map<String, String> map = new HashMap<>();
                        map.put("PAGE_ID", "LiveDetail");
                        map.put("LIVE_ID", session);
                        map.put("ORDER_SN", BJHApplication.ORDER_SN);
                        map.put("PAY_TYPE", "1");
                        map.put("PAY_STATUS", "0");
                        VollayRequest.collectMsg(Utils.parseCollectMsgParame(context, "TE_ORDPAY_RES", "直播详情页", map));
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * Checks the bound phone a second time. If none is bound it warns the user and opens the bind
     * dialog; otherwise the purchase goes on. Its NEED_AGAIN_REQUEST retry calls isBindPhone, not
     * itself.
     */
    private void getBindPhone(String id) {
        VollayRequest.isBindPhone(new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object result) {
                Log.i("wrr", result.toString());
                bindPhone = result.toString();
                if (TextUtils.isEmpty(bindPhone)) {
                    Utils.showToast("您还没有绑定手机号！");
                    doShowOtherBindPhone(id);
                } else {
                    buyGoods(id, bindPhone);
                }
            }

            @Override
            public void onFiled(Object error) {
                if (error.toString().equals(Constants.NEED_AGAIN_REQUEST)) {
                    isBindPhone();
                } else if (error.toString().equals(Constants.NEED_LOGIN)) {
                    Utils.startActivityNoSameActivity(context, LoginActivity.class);
                }
            }
        });
    }

    /**
     * Binds a phone from a token and only reports the result; no purchase follows.
     * NEED_AGAIN_REQUEST retries with the same token.
     */
    private void parsePhone(String token) {

        dialog = LoadingDialogUtils.createLoadingDialog(context, "加载中...");
        VollayRequest.parsePhoneNum(token, new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object result) {
                LoadingDialogUtils.closeDialog(dialog);
                Utils.showToast("绑定手机号成功");
            }

            @Override
            public void onFiled(Object error) {
                if (error.toString().equals(Constants.NEED_AGAIN_REQUEST)) {
                    parsePhone(token);
                } else if (error.toString().equals(Constants.NEED_LOGIN)) {
                    Utils.startActivityNoSameActivity(context, LoginActivity.class);
                } else {
                    // Casts error to String, so this path expects the callback to pass a String.
                    // An already-bound phone gets a blocking dialog instead of a toast.
                    if (((String) error).contains("该手机号已被绑定")) {
                        MessageDialog messageDialog = new MessageDialog(context, "此手机号已被其他账号绑定，无法继续绑定，请更换手机号绑定", "", "", true);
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
                        Utils.showToast(error.toString());
                    }
                }
                LoadingDialogUtils.closeDialog(dialog);
            }
        });
    }

    /**
     * Reports the page view with its stay time in whole seconds, using integer division: 12750 ms
     * gives "12". The previous page is resolved through getCurrHomeFragmentName.
     */
    @Override
    protected void onPause() {
        Map<String, String> map = new HashMap<>();
        map.put("PAGE_ID", "GoodsDetail");
        map.put("PAGE_PARAM", good_id);
        map.put("F_PAGE_ID", Utils.getCurrHomeFragmentName(BJHApplication.sp.getString(BJHApplication.PRE_ACTIVITY_NAME, BJHApplication.PRE_ACTIVITY_NAME)));
        map.put("STAY_TIME", (System.currentTimeMillis() - enterTime) / 1000 + "");
        VollayRequest.collectMsg(Utils.parseCollectMsgParame(context, "TE_PAGE_SHOW", "商品详情页", map));
        super.onPause();
    }

    /**
     * Opens the phone-entry dialog. A commit sends the phone and code to commitPhone, and the
     * change action does nothing.
     */
    private void doShowOtherBindPhone(final String id) {
        bindPhoneDialog = new BindPhoneDialog(context);
        bindPhoneDialog.show();
        bindPhoneDialog.setClicklistener(new BindPhoneDialog.ClickListenerInterface() {

            @Override
            public void doCommit(final String phone, String code) {
                commitPhone(phone, code, id, bindPhoneDialog);
            }

            @Override
            public void doChange() {

            }
        });
    }

    /**
     * Binds the entered phone with country code 86. On success it saves user_phone, updates
     * bindPhone and resumes the purchase, going through getISOld first unless is_old is already 1.
     */
    private void commitPhone(final String phone, String code, final String id, final BindPhoneDialog bindPhoneDialog) {
        dialog = LoadingDialogUtils.createLoadingDialog(context, "加载中...");

        VollayRequest.liveBindPhone(phone, "86", code, new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object result) {
                if (bindPhoneDialog != null) {
                    bindPhoneDialog.dismiss();
                }
                editor.putString("user_phone", phone);
                editor.commit();
                Utils.showToast("绑定手机成功");
                LoadingDialogUtils.closeDialog(dialog);
                bindPhone = phone;

                if (is_old == 1) {
                    buyGoods(id, bindPhone);
                } else {
                    getISOld(id, bindPhone);
                }
                if (bindPhoneDialog != null) {
                    bindPhoneDialog.dismiss();
                }
            }

            @Override
            public void onFiled(Object error) {
                if (error.toString().equals(Constants.NEED_LOGIN)) {
                    Utils.startActivityNoSameActivity(context, LoginActivity.class);
                } else if (error.toString().equals(Constants.NEED_AGAIN_REQUEST)) {
                    // On a retry the current dialog is closed and commitPhone opens a new one. The
                    // return skips the close at the end so that new dialog stays up.
                    LoadingDialogUtils.closeDialog(dialog);
                    commitPhone(phone, code, id, bindPhoneDialog);
                    return;
                } else {
                    if (((String) error).contains("该手机号已被绑定")) {
                        MessageDialog messageDialog = new MessageDialog(context, "此手机号已被其他账号绑定，无法继续绑定，请更换手机号绑定", "", "", true);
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
                        Utils.showToast(error.toString());
                    }
                }
                LoadingDialogUtils.closeDialog(dialog);
            }
        });
    }

    /**
     * Looks up the user flag for the phone, posts it as judgeUserMobile, then continues to
     * buyGoods with the stored bindPhone.
     */
    private void getISOld(String id, String bindPhone) {
        VollayRequest.getIsOld(bindPhone, new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object result) {
                PayStatusInfo payStatusInfo = (PayStatusInfo) result;
                is_old = payStatusInfo.getIs_old();

                sendMsg("judgeUserMobile", is_old + "");
                buyGoods(id, LiveGoodsDetailActivity.this.bindPhone);
            }

            @Override
            public void onFiled(Object error) {
                Utils.showToast(error.toString());
            }
        });
    }

    /**
     * Asks the server for payment parameters for order_sn. It stores the SN globally for the
     * result analytics, then branches on payType: "aliPay", "weixin", and any other value goes to
     * UnionPay. The analytics PAY_TYPE codes are 1, 0 and 3 respectively.
     */
    public void goPay(final String payType, final String order_sn) {
        VollayRequest.doLivePay(payType, order_sn, new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object result) {

                final WXInfo wxInfo = (WXInfo) result;
                BJHApplication.ORDER_SN = order_sn;
                if (payType.equals("aliPay")) {
                    Map<String, String> map = new HashMap<>();
                    map.put("PAGE_ID", "LiveDetail");
                    map.put("LIVE_ID", session);
                    map.put("ORDER_SN", order_sn);
                    map.put("PAY_TYPE", "1");
                    map.put("GOODS_ID", good_id);
                    VollayRequest.collectMsg(Utils.parseCollectMsgParame(context, "TE_ORDPAY_CLICK", "直播详情页", map));

                    Runnable payRunnable = new Runnable() {

                        @Override
                        public void run() {
                            // payV2 blocks until the Alipay flow ends, so it runs on its own
                            // thread, and its result map is handed to handler as an SDK_PAY_FLAG
                            // message.
                            PayTask alipay = new PayTask(LiveGoodsDetailActivity.this);
                            Map<String, String> result = alipay.payV2(wxInfo.getAliStr(), true);

                            Message msg = new Message();
                            msg.what = SDK_PAY_FLAG;
                            msg.obj = result;
                            // handler is read into a local because onDestroy sets the field to
                            // null; a result that arrives after that is discarded.
                            Handler payHandler = handler;
                            if (payHandler != null) {
                                payHandler.sendMessage(msg);
                            }
                        }
                    };

                    // 必须异步调用
                    Thread payThread = new Thread(payRunnable);
                    payThread.start();
                } else if (payType.equals("weixin")) {

                    Map<String, String> map = new HashMap<>();
                    map.put("PAGE_ID", "LiveDetail");
                    map.put("LIVE_ID", session);
                    map.put("ORDER_SN", order_sn);
                    map.put("PAY_TYPE", "0");
                    VollayRequest.collectMsg(Utils.parseCollectMsgParame(context, "TE_ORDPAY_CLICK", "直播详情页", map));

                    PayReq request = new PayReq();
                    // WeChat payment is sent through the global API object. PAY_TYPE 3 is kept
                    // globally; no callback here receives the result, so the resume pay check in
                    // payStatus reports it.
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
                    // UnionPay starts with the server's tn and the BANK_MODEL mode. Its result
                    // comes back through onActivityResult under a pay_result extra.
                    UPPayAssistEx.startPay(context, null, null, wxInfo.getTn(), HttpUtil.BANK_MODEL);

                    Map<String, String> map = new HashMap<>();
                    map.put("PAGE_ID", "LiveDetail");
                    map.put("LIVE_ID", session);
                    map.put("ORDER_SN", order_sn);
                    map.put("PAY_TYPE", "3");
                    map.put("GOODS_ID", good_id);
                    VollayRequest.collectMsg(Utils.parseCollectMsgParame(context, "TE_ORDPAY_CLICK", "直播详情页", map));
                }
            }

            @Override
            public void onFiled(Object error) {
                Utils.showToast(error.toString());
            }
        });
    }

    /**
     * Acts only while PAY_FIRST is "1". Success moves it to "2"; failure clears the saved PAY_TYPE
     * so the next order asks again. When PAY_FIRST is empty or any other value, nothing changes.
     */
    private void isSavePayType(boolean isSuccess) {
        String payFirst = BJHApplication.sp.getString(Constants.PAY_FIRST, "");
        if ("1".equals(payFirst)) {
            if (isSuccess) {
                editor.putString(Constants.PAY_FIRST, "2");
                editor.commit();
            } else {
                editor.putString(Constants.PAY_TYPE, "");
                editor.commit();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters from EventBus, removes pending reloads and pay checks, and cancels the
        // launch timer. handler is then nulled so that a late Alipay result is dropped.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        handler = null;
    }


    @Subscribe
    public void onGetMessage(EventMsg message) {

    }

    /**
     * Like the one-argument version, but on success it saves the phone from the result and
     * continues the purchase for id, going through getISOld first unless is_old is 1.
     */
    private void parsePhone(final String id, String token) {

        dialog = LoadingDialogUtils.createLoadingDialog(context, "加载中...");
        VollayRequest.parsePhoneNum(token, new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object result) {
                LoadingDialogUtils.closeDialog(dialog);
                bindPhone = (String) result;
                editor.putString("user_phone", result.toString());
                editor.commit();
                if (is_old == 1) {
                    buyGoods(id, bindPhone);
                } else {
                    getISOld(id, bindPhone);
                }
            }

            @Override
            public void onFiled(Object error) {
                if (error.toString().equals(Constants.NEED_AGAIN_REQUEST)) {
                    parsePhone(id, token);
                } else if (error.toString().equals(Constants.NEED_LOGIN)) {
                    Utils.startActivityNoSameActivity(context, LoginActivity.class);
                } else {
                    if (((String) error).contains("该手机号已被绑定")) {
                        MessageDialog messageDialog = new MessageDialog(context, "此手机号已被其他账号绑定，无法继续绑定，请更换手机号绑定", "", "", true);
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
                        Utils.showToast(error.toString());
                    }
                }
                LoadingDialogUtils.closeDialog(dialog);
            }
        });
    }

    /**
     * After each page load the client calls MyApp.resize with the page body's height. MyApp is
     * this activity, exposed through addJavascriptInterface, so the WebView grows to fit its
     * content.
     */
    private void setupWebView() {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);

        //重写WebViewClient
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // The height is measured in CSS pixels once the page finishes; resize converts it
                // to device pixels.
                webView.loadUrl("javascript:MyApp.resize(document.body.getBoundingClientRect().height)");
                super.onPageFinished(view, url);
            }
        });

        //添加js调用接口
        webView.addJavascriptInterface(LiveGoodsDetailActivity.this, "MyApp");
    }


    /**
     * Called from JavaScript off the UI thread, so the layout change is posted with runOnUiThread.
     * The height is scaled by density, for example 800 at 2.75 gives 2200 px, and the width is the
     * full screen width.
     */
    @JavascriptInterface
    public void resize(final float height) {
        // views may only be resized on the UI thread
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                webView.setLayoutParams(new LinearLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels, (int) (height * getResources().getDisplayMetrics().density)));
            }
        });
    }

    /**
     * Converts dp to px with rounding: 10 dp at density 2.75 gives 27.5 + 0.5 = 28. If the density
     * lookup throws, the dp value is returned unchanged.
     */
    private int dp2Pix(Context context, float dpValue) {
        try {
            float scale = context.getResources().getDisplayMetrics().density;
            return (int) (dpValue * scale + 0.5f);
        } catch (Exception e) {
            return (int) dpValue;
        }
    }

    /**
     * Converts px to dp with rounding: 28 px at density 2.75 gives 10.18 + 0.5, truncated to 10.
     */
    private int px2dip(Context context, int pxValue) {

        final float scale = context.getResources().getDisplayMetrics().density;

        return (int) (pxValue / scale + 0.5f);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request 1001 is the address screen. It returns the contact, the region codes and the
        // good_id and bind_phone passed in, and nothing happens when data is null or bind_phone is
        // empty. The local good_id hides the field.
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
            String address = data.getStringExtra("address");
            String bind_phone = data.getStringExtra("bind_phone");
            String good_id = data.getStringExtra("good_id");

            if (TextUtils.isEmpty(bind_phone)) {
                return;
            }

            makeLiveOrder(good_id, bind_phone, province, province_code, city, city_code, district, district_code, address, name, phone);
        } else {
            if (data == null) {
                return;
            }
            /**
             * 支付成功或失败都走此方法
             */
            String str = data.getExtras().getString("pay_result");
            // Every other request code is handled as a UnionPay result read from the pay_result
            // extra. getExtras must not be null. A value other than success, fail or cancel leaves
            // msg empty, and an empty toast is shown.
            Log.i("wrr", str);
            String msg = "";
            if (str.equalsIgnoreCase("success")) {
                msg = "支付成功！";
                sendMsg("goods_init", orderId);
                Map<String, String> map = new HashMap<>();
                map.put("PAGE_ID", "LiveDetail");
                map.put("LIVE_ID", session);
                map.put("ORDER_SN", BJHApplication.ORDER_SN);
                map.put("PAY_TYPE", "3");
                map.put("PAY_STATUS", "1");
                VollayRequest.collectMsg(Utils.parseCollectMsgParame(context, "TE_ORDPAY_RES", "直播详情页", map));
            } else if (str.equalsIgnoreCase("fail")) {
                msg = "支付失败！";
                sendMsg("cancel_pay", orderId);

                Map<String, String> map = new HashMap<>();
                map.put("PAGE_ID", "LiveDetail");
                map.put("LIVE_ID", session);
                map.put("ORDER_SN", BJHApplication.ORDER_SN);
                map.put("PAY_TYPE", "3");
                // UnionPay failures report PAY_STATUS "2"; Alipay failures report "0".
                map.put("PAY_STATUS", "2");
                VollayRequest.collectMsg(Utils.parseCollectMsgParame(context, "TE_ORDPAY_RES", "直播详情页", map));
            } else if (str.equalsIgnoreCase("cancel")) {
                msg = "用户取消了支付";
                sendMsg("cancel_pay", orderId);
            }
            Utils.showToast(msg);
        }
    }

    /**
     * Queries the server for orderId's status. "1" shows success and posts goods_init with an
     * empty payload; any other status posts cancel_pay. Errors are ignored. It runs on every
     * resume except the one after the add-address screen, even when orderId is still empty.
     */
    public void payStatus() {
        VollayRequest.getPayStatus(orderId, new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object result) {
                PayStatusInfo payStatusInfo = (PayStatusInfo) result;
                if ("1".equals(payStatusInfo.getPayStatus())) {
                    Utils.showToast("支付成功");
                    sendMsg("goods_init", "");
                } else {
                    sendMsg("cancel_pay", orderId);
                }
            }

            @Override
            public void onFiled(Object error) {
            }
        });
    }

}
