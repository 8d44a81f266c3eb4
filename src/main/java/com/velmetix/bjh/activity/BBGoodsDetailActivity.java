/*
 * Shows one points-redeemable goods item and drives its exchange or purchase. getData loads the
 * detail by the id and activity id read from the launching intent, and setInfo fills the header,
 * carousel, price, embedded page and buy button. getUserInfo fetches the user's current points
 * into haveBB, which the click handler compares with the item's required points. The buy button's
 * text acts as the state: onViewClicked reads it to choose booking, arrival reminder or the
 * isBindPhone path. From isBindPhone the flow goes either to doExchangeYHQ or through
 * getIsHasMobile to doBuy, doSelectCart and the order screen. Analytics events are sent through
 * collectMsg on show, pause, share and button clicks.
 */
package com.velmetix.bjh.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velmetix.bjh.BJHApplication;
import com.velmetix.bjh.R;
import com.velmetix.bjh.common.activity.MBaseActivity;
import com.velmetix.bjh.common.util.ChatServiceUtils;
import com.velmetix.bjh.common.util.Utils;
import com.velmetix.bjh.common.util.WebViewSetUtils;
import com.velmetix.bjh.common.view.GoodDetailImageCarouselLayout;
import com.velmetix.bjh.common.view.LoadingDialogUtils;
import com.velmetix.bjh.common.view.MessageDialog;
import com.velmetix.bjh.common.view.SureExchageYHQDialog;
import com.velmetix.bjh.common.view.TitleView;
import com.velmetix.bjh.entity.ImageTypeInfo;
import com.velmetix.bjh.entity.UserInfo;
import com.velmetix.bjh.entity.ZBGoodsDetailInfo;
import com.velmetix.bjh.view.PopupWindowUtils;
import com.velmetix.bjh.view.SubPtrClassicFrameLayout;
import com.velmetix.bjh.vollaydata.VollayRequest;
import com.velnetro.common_base.volleyutils.HttpUtil;
import com.velnetro.common_base.volleyutils.VollayInterface;
import com.velnetro.common_base.utils.Constants;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.luck.picture.lib.tools.DoubleUtils;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BBGoodsDetailActivity extends MBaseActivity {
    @BindView(R.id.webView)
    BridgeWebView webView;
    @BindView(R.id.ll_adv)
    LinearLayout llAdv;
    @BindView(cn.tallatra.bjhpm.R.id.title_view)
    TitleView titleView;
    @BindView(R.id.tv_mart_price)
    TextView tvMarketPrice;
    @BindView(cn.tallatra.bjhpm.R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    /**
     * Rebuilt on each setInfo from the gallery; type 1 marks the entry that opens the video
     * player, type 0 an image for the photo browser.
     */
    private ArrayList<ImageTypeInfo> imgUrls = new ArrayList<ImageTypeInfo>();
    private String good_id;
    /**
     * Stays "0" unless the intent carries a non-empty "act_id"; sent with the detail request, the
     * buy request and the show event.
     */
    private String act_id = "0";
    @BindView(cn.tallatra.bjhpm.R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.ivS)
    ImageView ivS;
    @BindView(R.id.ivB)
    ImageView ivB;
    @BindView(R.id.ivHB)
    ImageView ivHomeBack;
    private ZBGoodsDetailInfo info;
    private GoodDetailImageCarouselLayout imageCarouselLayout;
    @BindView(R.id.tv_buy)
    TextView tvBuy;
    private SubPtrClassicFrameLayout mPtrFrame;
    /**
     * Read from the "from" extra, defaulting to 0; only the value 4 changes behaviour, by adding
     * the new-user notice in getIsHasMobile.
     */
    private int fromType = 0;
    /**
     * Loading dialog shared by doYY and doExchangeYHQ; each reassigns it before its request and
     * closes it in both callbacks.
     */
    private Dialog dialog;
    /**
     * Set in onResume and subtracted in onPause to report stay time, so each report covers one
     * resume-to-pause span.
     */
    private long enterTime = 0;
    /**
     * Static handle to the live instance, set in initView and cleared in onDestroy only when it
     * still points at this instance, so a newer screen's handle is not wiped.
     */
    public static BBGoodsDetailActivity goodsDetailActivity;
    /**
     * Stays 0 until getUserInfo succeeds, so a buy tap before then compares the price against 0
     * points.
     */
    private long haveBB;//现有宝币
    @BindView(R.id.tv_level_limit)
    TextView tvLevelLimit;
    @BindView(R.id.tv_dh_time)
    TextView tvDHTime;
    UserInfo userInfo;
    @BindView(R.id.sv)
    NestedScrollView sv;
    @BindView(R.id.tv_st)
    TextView tvSt;
    @Override
    public void doFlow() {
        // initView must run first because it reads good_id and act_id from the intent, and getData
        // sends both.
        initView();
        setupWebView();
        getData();
        getUserInfo();
    }

    private void setupWebView() {
        // JavaScript is needed for the resize call that onPageFinished injects into the loaded
        // page.
        webView.getSettings().setJavaScriptEnabled(true);
        // When a page finishes loading, this client asks the page for its body height and sends it
        // back through the "MyApp" bridge, so the WebView can grow to fit its content inside the
        // scroll view.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String s) {
                //在html结束时调用获取html高度的函数
                webView.loadUrl("javascript:MyApp.resize(document.body.getBoundingClientRect().height)");
                super.onPageFinished(webView, s);
            }
        });
        //和JS绑定的类
        webView.addJavascriptInterface(this, "MyApp");

    }

    /**
     * Receives the page height in CSS pixels and converts it to device pixels by screen density.
     * For example, a height of 800 at density 3.0 gives 2400 px, with the width set to the full
     * screen width.
     */
    @JavascriptInterface
    public void resize(final float height) {
        //布局参数只能在主线程中修改
        runOnUiThread(new Runnable() {
            public void run() {
                webView.setLayoutParams(new LinearLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels, (int) (height * getResources().getDisplayMetrics().density)));
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reset on every resume so the stay time reported in onPause does not include time spent
        // on other screens.
        enterTime = System.currentTimeMillis();

    }

    /**
     * Sharing runs on a new background thread. Any exception, for example from missing share data
     * in the loaded detail, is logged and reported as a "分享失败" toast posted back to the UI thread.
     */
    private void doShareMiniProgrammer() {
        new Thread() {
            public void run() {
                super.run();
                try {
                    // Takes the share title, remark, mini-program path and image from the loaded
                    // detail; both callers check that info is non-null before calling this.
                    Utils.shareMini(context, "YOUR_MINI_PROGRAM_ID", HttpUtil.BASE_URL, info.getGoods().getShareInfo().getShareTitle(), info.getGoods().getShareInfo().getShareRemark(), info.getGoods().getShare_mini_url(), info.getGoods().getShareInfo().getShareImg(), Utils.addShareUrl("?goods_id=" + good_id + "&fromId=17"));
                    // Records the shared page path with the goods id; both callbacks ignore the
                    // result, so a failed record does not stop the share event below.
                    VollayRequest.doShareRecord("/pages/goods/goodsInfo/goodsInfo?goods_id=" + good_id, new VollayInterface.AsynCallBack() {
                        @Override
                        public void onSuccess(Object result) {

                        }

                        @Override
                        public void onFiled(Object errMsg) {

                        }
                    });
                    Map<String, String> map = new HashMap<String, String>();
                    map.put("PAGE_ID", "GoodsDetail");
                    map.put("SHARE_STATUS", "1");
                    // The share URL is the mini-program path plus the goods id query, which
                    // Utils.addShareUrl builds from "?goods_id=" and the id.
                    map.put("SHARE_URL", info.getGoods().getShare_mini_url()+ Utils.addShareUrl("?goods_id=" + good_id));
                    map.put("GOODS_ID",good_id);
                    map.put("SHARE_PARAM",good_id);
                    VollayRequest.collectMsg(Utils.parseCollectMsgParame(context, "TE_SHARE_CLICK", "商品详情页", map));

                } catch (Exception e) {
                    Log.e("wrr", "share", e);
                    runOnUiThread(new Runnable() {
                        public void run() {
                            Utils.showToast("分享失败");
                        }
                    });
                }
            }

        }.start();
    }

    /**
     * Logs the reminder tap, then asks the server to notify the user on restock. On success the
     * label changes to "已设置提醒", which the click handler later treats as done and answers with a
     * toast only.
     */
    private void doRemindHaveGoods() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("PAGE_ID", "GoodsDetail");
        map.put("PAGE_PARAM", "" + info.getGoods().getGoods_id());
        VollayRequest.collectMsg(Utils.parseCollectMsgParame(context, "TE_GDSBOOK_REMIND", "商品详情", map));
        VollayRequest.doRemindHaveGoods(info.getGoods().getGoods_id(), "0", new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object result) {
                Utils.showToast(result.toString());
                tvBuy.setText("已设置提醒");
                // The button stays enabled so a later tap can still reach the "already set" toast
                // in onViewClicked.
                tvBuy.setEnabled(true);
                tvBuy.setBackgroundColor(getResources().getColor(R.color.colorGray3));


            }

            @Override
            public void onFiled(Object errMsg) {
                Utils.showToast( errMsg.toString());
            }
        });
    }
    /**
     * 初始化view
     */
    private void initView() {
        // On KitKat and later, tvSt is shown as a spacer whose height equals the status bar, so
        // the content starts below the status bar.
        if (Build.VERSION.SDK_INT>= Build.VERSION_CODES.KITKAT) {
            tvSt.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams lp=tvSt.getLayoutParams();
            lp.height= Utils.getStatusBarHeight(context);
            tvSt.setLayoutParams(lp);
        }
        // The title bar starts fully transparent and is faded in by the scroll listener below.
        titleView.setAlpha(0);
        goodsDetailActivity = this;
        Utils.setTitleStyle(titleView, "商品详情", this);
        titleView.setRightIcon(R.drawable.three_point_black);
        titleView.setRightLeftIcon(R.drawable.ic_share_new);
        // Maps scroll distance to title opacity over the first 550 px. For example, scrollY 275
        // gives 275/550 = 0.5. At 550 or more the title is fully opaque and the floating back,
        // share and more icons are hidden.
        sv.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView nestedScrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                Log.i("wrr","i:"+scrollX+"  i1:"+scrollY+"   i2"+oldScrollX+"   i3:"+oldScrollY);
                float alpha=0f;
                if(scrollY>=550){
                    alpha=1f;
                    ivB.setVisibility(View.GONE);
                    ivHomeBack.setVisibility(View.GONE);
                    ivS.setVisibility(View.GONE);

                }else{
                    alpha=(float)scrollY/(float) 550;
                    ivB.setVisibility(View.VISIBLE);
                    ivS.setVisibility(View.VISIBLE);
                    ivHomeBack.setVisibility(View.VISIBLE);
                }
                titleView.setAlpha(alpha);
            }
        });
        // The title's right icons repeat the floating icons: the more popup is anchored on
        // ivHomeBack, as in the ivHB click, and share needs loaded info.
        titleView.setOnRightClickListener(new TitleView.OnRightClickListener() {
            @Override
            public void rightClick() {
                PopupWindowUtils.showMorePopup(context, ivHomeBack);
            }
        });
        titleView.setOnRightLeftClickListener(new TitleView.OnRightLeftClickListener() {
            @Override
            public void rightLeftClick() {
                if (info != null) {
                    doShareMiniProgrammer();
                }

            }
        });


        // The goods id comes from the "bean_id" extra; a missing "act_id" extra keeps the default
        // "0" rather than becoming null.
        good_id = getIntent().getStringExtra("bean_id");
        fromType = getIntent().getIntExtra("from", 0);
        if (!TextUtils.isEmpty(getIntent().getStringExtra("act_id"))) {
            act_id = getIntent().getStringExtra("act_id");
        }


        imageCarouselLayout = new GoodDetailImageCarouselLayout(context, 2);
        llAdv.addView(imageCarouselLayout);


        // Pulling to refresh reloads both the detail and the points balance; getData ends the
        // refresh animation in both its callbacks.
        mPtrFrame = findViewById(R.id.rotate_header_grid_view_frame);
        mPtrFrame.setLastUpdateTimeRelateObject(this);
        mPtrFrame.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                getData();
                getUserInfo();

            }
        });
    }

    /**
     * On success, stores the user and copies the points balance into haveBB for the buy checks. A
     * login-required error opens the login screen without finishing this one; a retry error calls
     * this method again.
     */
    private void getUserInfo() {
        VollayRequest.getUserInfo(new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object result) {
                userInfo=(UserInfo)result;
                haveBB=userInfo.getErp_info().getIntergral();

            }

            @Override
            public void onFiled(Object errMsg) {
                Log.i("wrr",errMsg.toString());
                if(errMsg.toString().equals(Constants.NEED_LOGIN)){
                    Utils.startActivityNoSameActivity(context,LoginActivity.class);
                }else if(Constants.NEED_AGAIN_REQUEST.equals(errMsg.toString())){
                    getUserInfo();
                }
            }
        });

    }

    /**
     * One handler serves the floating icons, buy, chat and review buttons; most branches act only
     * after info has loaded.
     */
    @OnClick({R.id.ivB,R.id.ivHB,R.id.ivS, R.id.tv_buy, cn.tallatra.bjhpm.R.id.tv_chat,R.id.tv_pj})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivS:
                if (info != null) {
                    doShareMiniProgrammer();
                }
                break;
            case R.id.ivB:
               finish();
                break;
            case R.id.ivHB:
                PopupWindowUtils.showMorePopup(context, ivHomeBack);
                break;

            case R.id.tv_buy:
                // Taps too close together are ignored so one press cannot start two requests or
                // dialogs.
                if (!DoubleUtils.isFastDoubleClick()) {
                    if (info == null) {
                        return;
                    }
                    // The label set by setInfo, doYY or doRemindHaveGoods decides the action.
                    // "预约兑换" books, "到货提醒" sets a restock reminder, and "已设置提醒" only shows a
                    // toast. Any other label reaches the purchase checks below.
                    String btnType=tvBuy.getText().toString();
                    if("预约兑换".equals(btnType)){
                        doYY();
                        return;
                    }
                    if("到货提醒".equals(btnType)){
                        doRemindHaveGoods();
                        return;
                    }
                    if("已设置提醒".equals(btnType)){
                        Utils.showToast("您已设置到货提醒！到货后将通知您");
                        return;
                    }
                    Map<String, String> map = new HashMap<String, String>();
                    map.put("GOODS_SN", info.getGoods().getGoods_sn());
                    map.put("GOODS_ID", good_id);
                    map.put("ORDER_TYPE", "1");
                    VollayRequest.collectMsg(Utils.parseCollectMsgParame(context, "TE_ORDBUY_CLICK", "商品详情页", map));


                    // Blocks users whose level does not allow exchange, using the server's level
                    // text; goods without integral_extend skip this check.
                    if (info.getGoods().getIntegral_extend() != null&&info.getGoods().getIntegral_extend().getIsExchange()!=1) {
                        Utils.showToast(info.getGoods().getIntegral_extend().getLevelDesc());
                        return;
                    }

                    // A coupon id other than "0" marks a coupon exchange, which needs the full
                    // points. For example, an integral of "500" with haveBB 300 gives "宝币不足".
                    // Ordinary goods with too few points instead offer an original-price purchase
                    // through a confirm dialog.
                    if (!info.getGoods().getCoupon_id().equals("0")) {//代金券兑换
                        if (haveBB >= Double.valueOf(info.getGoods().getIntegral())) {
                            isBindPhone();
                        } else {
                            Utils.showToast( "宝币不足");
                        }
                    } else {
                        if (haveBB >= Double.valueOf(info.getGoods().getIntegral())) {
                            isBindPhone();
                        } else {
                            final MessageDialog messageDialog = new MessageDialog(context, "您的宝币不足，将以原价购买", "购买", "取消");
                            messageDialog.show();
                            messageDialog.setClicklistener(new MessageDialog.ClickListenerInterface() {

                                @Override
                                public void doConfirm() {
                                    messageDialog.dismiss();
                                    // Confirming still goes through isBindPhone; the purchase
                                    // event is logged with ORDER_TYPE "0" so it is counted apart
                                    // from the ORDER_TYPE "1" event sent earlier.
                                    isBindPhone();
                                    if(info !=null) {
                                        Map<String, String> map = new HashMap<String, String>();
                                        map.put("GOODS_SN", info.getGoods().getGoods_sn());
                                        map.put("GOODS_ID", good_id);
                                        map.put("ORDER_TYPE", "0");//0原价购买
                                        VollayRequest.collectMsg(Utils.parseCollectMsgParame(context, "TE_ORDBUY_CLICK", "商品详情页", map));
                                    }

                                }

                                @Override
                                public void doCancel() {
                                    messageDialog.dismiss();

                                }

                            });
                        }
                    }

                }
                break;
            case cn.tallatra.bjhpm.R.id.tv_chat:
                if (info != null) {
                    // Opens customer chat with the loaded detail, a "good-" prefixed key, the
                    // goods id and this screen's class name for returning.
                    ChatServiceUtils.go2Chat(context,info,0,"","good-"+good_id,good_id,HttpUtil.ACTIVITY_BASE_NAME+"BBGoodsDetailActivity");
                    Map<String, String> map = new HashMap<String, String>();
                    map.put("PAGE_ID", "GoodsDetail");
                    VollayRequest.collectMsg(Utils.parseCollectMsgParame(context, "TE_ADVISER_CLICK", "我的主页", map));
                }
                break;
            case R.id.tv_pj:
                // Opens the review list for this goods id.
                Utils.startActivity(context,GoodPJListActivity.class,good_id);
                break;

        }

    }

    /**
     * Books the exchange while showing a loading dialog; on success the button becomes "已预约" and
     * is disabled so the booking cannot be repeated.
     */
    private void doYY() {
        dialog = LoadingDialogUtils.createLoadingDialog(context, "加载中...");
        VollayRequest.doBBYY(good_id, new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object result) {
                LoadingDialogUtils.closeDialog(dialog);
                Utils.showLongToast( result.toString());
                tvBuy.setText("已预约");
                tvBuy.setEnabled(false);
            }

            @Override
            public void onFiled(Object errMsg) {
                LoadingDialogUtils.closeDialog(dialog);
                Utils.showToast( errMsg.toString());
            }
        });
    }


    /**
     * Asks for confirmation before exchanging points for a coupon. On success it opens the user's
     * coupon list and finishes this screen; on failure it shows the server message and stays.
     */
    public void doExchangeYHQ(final String bindPhone) {

        final SureExchageYHQDialog messageDialog = new SureExchageYHQDialog(context);
        messageDialog.show();
        messageDialog.setClicklistener(new SureExchageYHQDialog.ClickListenerInterface() {
            @Override
            public void doConfirm() {
                messageDialog.dismiss();
                // The loading dialog is created only after the confirm dialog closes, and both
                // callbacks close it.
                dialog = LoadingDialogUtils.createLoadingDialog(context, "加载中...");
                VollayRequest.bbExchangeYHQ(good_id, bindPhone, new VollayInterface.AsynCallBack() {
                    @Override
                    public void onSuccess(Object result) {
                        Utils.showToast("兑换成功");
                        LoadingDialogUtils.closeDialog(dialog);

                        Utils.startActivity(context,MyYHQActivity.class);
                        BBGoodsDetailActivity.this.finish();

                    }

                    @Override
                    public void onFiled(Object errMsg) {
                        Utils.showToast( errMsg.toString());
                        LoadingDialogUtils.closeDialog(dialog);
                    }
                });
            }

            @Override
            public void doCancel() {
                messageDialog.dismiss();
            }

        });
    }

    /**
     * Requires a mobile number on the loaded user before any exchange or purchase; an empty number
     * stops the flow with a bind-phone toast. Coupon goods go straight to the coupon confirm
     * dialog; other goods go through getIsHasMobile.
     */
    private void isBindPhone() {
        String bindPhone = info.getUser().getMobile();
        if (!TextUtils.isEmpty(bindPhone)) {
            if (!info.getGoods().getCoupon_id().equals("0")) {
                doExchangeYHQ(bindPhone);
            } else {
                getIsHasMobile(bindPhone);
            }
        } else {
            Utils.showToast("请先绑定手机号");
        }
    }

    /**
     * On success, stores the detail and renders it; setInfo and every buy path depend on info
     * being set here. A login-required error opens login and finishes this screen, and other
     * errors are shown as a toast.
     */
    private void getData() {
        VollayRequest.getZBGoodDetail(good_id, act_id, new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object result) {
                mPtrFrame.refreshComplete();
                info = (ZBGoodsDetailInfo) result;
                setInfo();

            }

            @Override
            public void onFiled(Object errMsg) {
                mPtrFrame.refreshComplete();
                if (Constants.NEED_LOGIN.equals(errMsg.toString())) {
                    Utils.startActivityNoSameActivity(context, com.velmetix.bjh.activity.LoginActivity.class);
                    finish();
                } else {
                    Utils.showToast(context, errMsg.toString());
                }
            }
        });
    }


    private void getIsHasMobile(final String bindPhone) {//是否需要新人验证
        // Repeats the level check here, since this method is also reached from the original-price
        // dialog.
        if (info.getGoods().getIntegral_extend() != null&&info.getGoods().getIntegral_extend().getIsExchange()!=1) {
            Utils.showToast(info.getGoods().getIntegral_extend().getLevelDesc());
            return;
        }

        // Booking-only goods need an existing booking; without one the server's no-booking text is
        // shown and the purchase stops.
        if(info.getGoods().getIntegral_extend()!=null&&info.getGoods().getIntegral_extend().getIsBookGoods()==1&&info.getGoods().getIntegral_extend().getHasBook()!=1){
            Utils.showToast( info.getGoods().getIntegral_extend().getNoBookDesc());
            return;
        }
        // Appending "" turns isOld into text, so the comparison with "0" works whatever type the
        // getter returns.
        String isOld = info.getUser().getIsOld() + "";
        // Every branch ends in doBuy; for fromType 4, a user who is not new only gets an extra
        // notice that the original price applies.
        if (fromType == 4) {
            if ("0".equals(isOld)) {
                doBuy(bindPhone);
            } else {
                Utils.showToast( "你不是新人哦，将以原价购买");
                doBuy(bindPhone);
            }
        } else {
            doBuy(bindPhone);
        }
    }

    /**
     * Renders the loaded detail. It also rebuilds the carousel list, loads the embedded page with
     * the user's token, logs the page-show event, and finally sets the buy button from booking
     * status and stock.
     */
    private void setInfo() {
        if (!TextUtils.isEmpty(info.getGoods().getGoods_remark())) {
            tvDesc.setVisibility(View.VISIBLE);
            tvDesc.setText(info.getGoods().getGoods_remark());
        } else {
            tvDesc.setVisibility(View.GONE);

        }
        tvMarketPrice.setText("原价:¥" + info.getGoods().getMarket_price());
        // The strike-through shows the market price as the crossed-out original price.
        tvMarketPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); // 加中间线
        imgUrls.clear();
        // Only the first gallery image is marked as the video cover when a video exists. For
        // example, three images with a video give types 1, 0, 0.
        for (int i = 0; i < info.getGallery().size(); i++) {
            ZBGoodsDetailInfo.GalleryBean galleryBean = info.getGallery().get(i);
            if (info.getGoods_mp4() != null && i == 0) {
                imgUrls.add(new ImageTypeInfo(galleryBean.getImage_url(), 1));
            } else {
                imgUrls.add(new ImageTypeInfo(galleryBean.getImage_url(), 0));
            }
        }

        if (imgUrls.size() != 0) {
            imageCarouselLayout.setImageResources(imgUrls, new GoodDetailImageCarouselLayout.ImageCycleViewListener() {
                @Override
                public void onImageClick(int postion, View imageView) {
                    List<String> urls = new ArrayList<String>();
                    for (ImageTypeInfo typeInfo : imgUrls) {
                        urls.add(typeInfo.getImgUrl());
                    }
                      // A type 1 entry opens the video player with the goods video URL; any other
                      // entry opens the zoomable browser at the tapped image.
                      if(imgUrls.get(postion).getType()==1){
                          Intent intent = new Intent(BBGoodsDetailActivity.this.context, PlayVideoActivity.class);
                          intent.putExtra("arg0",info.getGoods_mp4().getVideo_url());
                          BBGoodsDetailActivity.this.startActivity(intent);

                      }else{
                          Intent intent = new Intent();
                          String[] utls = new String[imgUrls.size()];
                          utls = urls.toArray(utls);
                          intent.putExtra("imageUrls", utls);
                          intent.putExtra("curImageUrl", imgUrls.get(postion).getImgUrl());
                          intent.putExtra("IS_ZOOM", true);
                          intent.setClass(context, PhotoBrowserActivity.class);
                          BBGoodsDetailActivity.this.context.startActivity(intent);

                      }

                }
            });
            int size = imgUrls.size();

        }

        tvName.setText(info.getGoods().getGoods_name());
        // When the cash part is above zero, both parts are shown. For example, integral 500 and
        // shop price 9.9 give "500宝币 + 9.9元"; a shop price of 0 gives "500宝币".
        tvMoney.setText(Double.valueOf(info.getGoods().getShop_price()) > 0 ? info.getGoods().getIntegral() + "宝币 + " + info.getGoods().getShop_price() + "元" : info.getGoods().getIntegral() + "宝币");


        final String htmlUrl = HttpUtil.BASE_URL_HTML + "sleep_new_version/#/goods";

        // The query passes the goods id and the stored token and union id from shared preferences,
        // so the page can identify the user.
        String str = "?is_json=1&access_type=0&erp_sku_id=0&is_from_cart=0&id=" + good_id + "&from=0&requestFrom=userCenter&platform=3&token=" + BJHApplication.sp.getString("token", "") + "&unionKey=" + BJHApplication.sp.getString("union_id", "");

        new WebViewSetUtils(context, null, webView, htmlUrl + str);
        Map<String, String> map = new HashMap<String, String>();
        map.put("GOODS_ID", good_id);
        map.put("GOODS_SN", info.getGoods().getGoods_sn());
        map.put("GOODS_TYPE", "1");//宝币
        map.put("F_PAGE_PARAM", good_id);
        // Falls back to the preference key name itself when no previous screen name is stored.
        map.put("F_PAGE_ID", BJHApplication.sp.getString(BJHApplication.PRE_ACTIVITY_NAME, BJHApplication.PRE_ACTIVITY_NAME));
        map.put("ACTIVITY_ID", act_id);
        map.put("ACTIVITY_TYPE", "宝币商品");
        VollayRequest.collectMsg(Utils.parseCollectMsgParame(context, "TE_GOODSDT_SHOW", "商品详情页", map));


        // The level limit line is shown only when integral_extend exists and its level text is
        // non-empty.
        if (info.getGoods().getIntegral_extend() != null) {
            if(!TextUtils.isEmpty(info.getGoods().getIntegral_extend().getLevelDesc())) {
                tvLevelLimit.setText(info.getGoods().getIntegral_extend().getLevelDesc());
                tvLevelLimit.setVisibility(View.VISIBLE);
            }else{
                tvLevelLimit.setVisibility(View.GONE);
            }
        }else{
            tvLevelLimit.setVisibility(View.GONE);
        }
        if(info.getGoods().getIntegral_extend()!=null&& !TextUtils.isEmpty(info.getGoods().getIntegral_extend().getTimeDesc())){
            tvDHTime.setVisibility(View.VISIBLE);
            tvDHTime.setText("兑换时间："+info.getGoods().getIntegral_extend().getTimeDesc());
        }else{
            tvDHTime.setVisibility(View.GONE);
        }
       // For booking goods, status 1 offers booking, or shows a disabled "已预约" if already booked.
       // Status 2 allows immediate exchange. Status 3 offers a reminder where allowed, or shows
       // sold out. Other statuses leave the label as it was.
       if( info.getGoods().getIntegral_extend()!=null) {
           if (info.getGoods().getIntegral_extend().getIsBookGoods() == 1) {
               if (info.getGoods().getIntegral_extend().getGoodsBookStatus() == 1) {//预约中
                   tvBuy.setText("预约兑换");
                   tvBuy.setEnabled(true);
                   if (info.getGoods().getIntegral_extend().getIsBook() == 1) {
                       tvBuy.setText("已预约");
                       tvBuy.setEnabled(false);
                   }

               } else if (info.getGoods().getIntegral_extend().getGoodsBookStatus() == 2) {//可立即兑换
                   tvBuy.setText("立即兑换");
                   tvBuy.setEnabled(true);
               } else if (info.getGoods().getIntegral_extend().getGoodsBookStatus() == 3) {//兑换结束
                   if (info.getGoods().isCanRemind()) {
                       if(info.getGoods().isBookRemind()) {
                           tvBuy.setEnabled(true);
                           tvBuy.setText("已设置提醒");
                           tvBuy.setBackgroundColor(getResources().getColor(R.color.colorGray3));
                       }else{
                           tvBuy.setEnabled(true);
                           tvBuy.setText("到货提醒");

                       }
                   } else {
                       tvBuy.setText("已售罄");
                       tvBuy.setEnabled(false);
                   }
               }

           }
       }
        // Runs after the booking branch, so zero or negative stock overrides any label set above.
        // For example, status 2 with store count "0" ends as "到货提醒" or "已售罄".
        if (Integer.valueOf(info.getGoods().getStore_count()) <= 0) {//没库存
            if (info.getGoods().isCanRemind()) {
                if(info.getGoods().isBookRemind()) {
                    tvBuy.setEnabled(true);
                    tvBuy.setText("已设置提醒");
                    tvBuy.setBackgroundColor(getResources().getColor(R.color.colorGray3));
                }else{
                    tvBuy.setEnabled(true);
                    tvBuy.setText("到货提醒");
                }
            } else {
                tvBuy.setEnabled(false);
                tvBuy.setText("已售罄");
            }
        }

    }

    /**
     * Adds one unit to the cart with the goods' promotion type, the activity id and the bound
     * phone; on success the item is selected and the order screen opens.
     */
    private void doBuy(final String bindPhone) {
        VollayRequest.doBuy(good_id, 1, "0", "", info.getGoods().getProm_type(), act_id, bindPhone, new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object result) {
                doSelectCart();
            }

            @Override
            public void onFiled(Object errMsg) {
                Utils.showToast( errMsg.toString());
            }
        });
    }

    private void doSelectCart() {
        // Selects this goods in the cart before the order screen opens; a failure shows the server
        // message and stays on this screen.
        VollayRequest.doSeclectCart(good_id, "0", new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object result) {
                Utils.startActivity(context, MakeOrderActivity.class);

            }

            @Override
            public void onFiled(Object errMsg) {
                Log.i("wrr", errMsg.toString());
                Utils.showToast(errMsg.toString());
            }
        });
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_bb_goods_detail;
    }

    @Override
    protected void onDestroy() {
        // Clears the static handle only if no newer instance has replaced it.
        if (goodsDetailActivity == this) {
            goodsDetailActivity = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // Reports the page view with stay time in whole seconds. For example, 45 900 ms since
        // onResume gives 45, because the long division drops the fraction.
        Map<String, String> map = new HashMap<String, String>();
        map.put("PAGE_ID", "GoodsDetail");
        map.put("PAGE_PARAM", good_id);
        map.put("F_PAGE_ID", Utils.getCurrHomeFragmentName(BJHApplication.sp.getString(BJHApplication.PRE_ACTIVITY_NAME, BJHApplication.PRE_ACTIVITY_NAME)));
        map.put("STAY_TIME", "" + (System.currentTimeMillis() - this.enterTime) / 1000);
        VollayRequest.collectMsg(Utils.parseCollectMsgParame(context, "TE_PAGE_SHOW", "商品详情页", map));
        super.onPause();
    }

    /**
     * 页面加载完成后为图片添加点击监听的WebViewClient
     */
    public class MyWebViewClient extends WebViewClient {
        //页面加载完成后,添加js监听代码
        @Override
        public void onPageFinished(WebView view, String url) {
            // JavaScript is enabled again on both page start and finish, so the script injected
            // after loading can run.
            view.getSettings().setJavaScriptEnabled(true);
            super.onPageFinished(view, url);
            // Called after the superclass finishes its own handling. The injected script walks
            // every img element on the page and refers to window.imagelistener.openImage with each
            // image's src.
            addImageClickListener(view);//添加图片点击js
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            view.getSettings().setJavaScriptEnabled(true);
            super.onPageStarted(view, url, favicon);
        }


        /**
         * 此方法中为js添加本地图片监听函数
         */
        private void addImageClickListener(WebView webView) {
            //遍历所有的图片,并添加onclick函数,函数的功能是在图片点击的时候调用本地java接口并传递url过去
            webView.loadUrl("javascript:(function(){" +
                    "var objs = document.getElementsByTagName('img'); " +
                    "for(var i=0;i<objs.length;i++)  " +
                    "{    objs[i].\u03bfnclick=function()" +
                    "      {" +
                    "          window.imagelistener.openImage(this.src);" +
                    "      }" +
                    "  }" +
                    "})()");
        }
    }

}
