/*
 * Shows one item that is redeemed with points. It reads the item id, an optional activity id and
 * the source from the launching intent, loads the item detail and the user info, and fills text
 * views, an image carousel and an embedded web page that is sized to its content. Buying runs
 * doBuy, then the SKU dialog if needed, then needSelectAddress, which opens an address screen for
 * a result; onActivityResult copies the returned address into fields, and doExchange submits them
 * with skuId. Because info, skuId and the address fields carry state between these async steps,
 * the buy, share and chat handlers do nothing until info has loaded. Analytics events are posted
 * when the detail is shown, when it is shared and on every pause.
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

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velmetix.bjh.BJHApplication;
import com.velmetix.bjh.R;
import com.velmetix.bjh.common.activity.MBaseActivity;
import com.velmetix.bjh.common.util.ChatServiceUtils;
import com.velmetix.bjh.common.util.Constants;
import com.velmetix.bjh.common.util.Utils;
import com.velmetix.bjh.common.util.WebViewSetUtils;
import com.velmetix.bjh.common.view.GoodDetailImageCarouselLayout;
import com.velmetix.bjh.common.view.LoadingDialogUtils;
import com.velmetix.bjh.common.view.MessageDialog;
import com.velmetix.bjh.common.view.TitleView;
import com.velmetix.bjh.entity.ImageTypeInfo;
import com.velmetix.bjh.entity.ServerGoodsDetail;
import com.velmetix.bjh.entity.UserInfo;
import com.velmetix.bjh.view.PopupWindowUtils;
import com.velmetix.bjh.view.SelectBirthdayGiftDialog;
import com.velmetix.bjh.view.SubPtrClassicFrameLayout;
import com.velmetix.bjh.vollaydata.VollayRequest;
import com.velnetro.common_base.volleyutils.HttpUtil;
import com.velnetro.common_base.volleyutils.VollayInterface;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.luck.picture.lib.tools.DoubleUtils;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ServerBBGoodsDetailActivity extends MBaseActivity {

    @BindView(R.id.ll_adv)
    LinearLayout llAdv;
    /**
     * Created and added to llAdv once, in initView; setInfo only swaps the images it shows.
     */
    private GoodDetailImageCarouselLayout imageCarouselLayout;
    /**
     * Cleared and refilled in setInfo on every successful load, so a pull-to-refresh replaces the
     * images instead of appending to them.
     */
    private ArrayList<ImageTypeInfo> imgUrls = new ArrayList<>();
    @BindView(cn.tallatra.bjhpm.R.id.title_view)
    TitleView titleView;
    /**
     * Taken from the "bean_id" extra and passed unchanged to every request and analytics map; it
     * is null if the extra is missing.
     */
    private String good_id;
    /**
     * Shared by doYY and doExchangeYHQ; each call overwrites it before its own request and closes
     * it in that request's callbacks.
     */
    private Dialog dialog;
    /**
     * Keeps "0" unless the intent carries a non-empty "act_id"; sent as ACTIVITY_ID in the
     * detail-shown event.
     */
    private String act_id = "0";
    @BindView(R.id.tv_st)
    TextView tvSt;
    @BindView(R.id.ivHB)
    ImageView ivHomeBack;
    @BindView(R.id.ivS)
    ImageView ivS;
    @BindView(R.id.ivB)
    ImageView ivB;
    @BindView(R.id.sv)
    NestedScrollView sv;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.tv_mart_price)
    TextView tvMarketPrice;

    @BindView(R.id.tv_dh_time)
    TextView tvDHTime;
    @BindView(cn.tallatra.bjhpm.R.id.tv_money)
    TextView tvMoney;
    @BindView(cn.tallatra.bjhpm.R.id.tv_name)
    TextView tvName;

    @BindView(R.id.tv_buy)
    TextView tvBuy;
    /**
     * Null until the first getData succeeds, and replaced on every refresh; the buy, share and
     * chat paths check it first because they read its fields.
     */
    private ServerGoodsDetail info;
    UserInfo userInfo;
    /**
     * Overwritten with the integral value from the user's ERP info on each successful getUserInfo.
     */
    private long haveBB;
    private int fromType = 0;
    private SubPtrClassicFrameLayout mPtrFrame;
    /**
     * Reset on every onResume, so the stay time in onPause covers only the latest visible stretch,
     * not the whole life of the activity.
     */
    private long enterTime = 0;
    @BindView(R.id.webView)
    BridgeWebView webView;
    @BindView(R.id.tv_level_limit)
    TextView tvLevelLimit;
    public static ServerBBGoodsDetailActivity goodsDetailActivity;


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_bb_goods_detail;
    }

    /**
     * initView has to run first: it reads good_id from the intent and creates mPtrFrame, and both
     * are used by getData's callbacks. getData and getUserInfo then run as separate async
     * requests, and either may finish first.
     */
    @Override
    public void doFlow() {
        initView();
        setupWebView();
        getData();
        getUserInfo();
    }

    /**
     * Registers this activity as the JavaScript object "MyApp". When a page finishes loading in
     * the client set here, the page is asked to report its body height back through resize, so the
     * WebView inside the scroll view grows to fit its whole content.
     */
    private void setupWebView() {
        webView.getSettings().setJavaScriptEnabled(true);//是否允许执行js，默认为false。设置true时，会提醒可能造成XSS漏洞
        // 设置支持Javascript(true则允许执行js)
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                // Measures the rendered body height in CSS pixels and passes it to resize on this
                // activity.
                webView.loadUrl("javascript:MyApp.resize(document.body.getBoundingClientRect().height)");
                super.onPageFinished(view, url);
            }
        });
        // Page scripts can only reach the methods annotated with @JavascriptInterface on this
        // object, which here means resize.
        webView.addJavascriptInterface(ServerBBGoodsDetailActivity.this,"MyApp");
    }


    /**
     * Called from the WebView's JavaScript bridge thread. Converts CSS pixels to device pixels
     * with the screen density, e.g. a height of 800 at density 3.0 gives a 2400 px tall view that
     * spans the full screen width.
     */
    @JavascriptInterface
    public void resize(final float height) {
        // 布局参数只能在主线程修改
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                webView.setLayoutParams(new LinearLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels, (int) (height * getResources().getDisplayMetrics()
                        .density)));//最重要的代码
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        enterTime = System.currentTimeMillis();
    }

    /**
     * Runs on a new background thread so the share call and the two network records don't block
     * the UI. Any exception ends the thread quietly, and the steps after the failing one are
     * skipped. Callers check that info is non-null first, because every share field comes from it.
     */
    private void doShareMiniProgrammer() {
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    Utils.shareMini(context, "YOUR_MINI_PROGRAM_ID", HttpUtil.BASE_URL, info.getGoods_name(), info.getGoods_remark(), info.getShare_mini_url(),
                            info.getOriginal_img(), Utils.addShareUrl("?goods_id=" + good_id + "&fromId=17"));
                    // Records the share on the server; both callbacks are empty, so the outcome
                    // has no effect here.
                    VollayRequest.doShareRecord(info.getShare_mini_url(), new VollayInterface.AsynCallBack() {
                        @Override
                        public void onSuccess(Object result) {
                        }

                        @Override
                        public void onFiled(Object result) {

                        }
                    });
                    Map<String, String> map = new HashMap<>();
                    map.put("PAGE_ID", "GoodsDetail");
                    map.put("SHARE_STATUS", "1");
                    // The share URL is the mini-program URL followed by the goods_id query that
                    // Utils.addShareUrl builds.
                    map.put("SHARE_URL", info.getShare_mini_url() + Utils.addShareUrl("?goods_id=" + good_id));
                    map.put("SHARE_PARAM", good_id);
                    map.put("GOODS_ID", good_id);
                    VollayRequest.collectMsg(Utils.parseCollectMsgParame(context, "TE_SHARE_CLICK", "商品详情页", map));
                } catch (Exception e) {
                }
            }
        }.start();

    }

    private void initView() {
        //适配沉浸式状态栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // The spacer view takes the status bar's height so the content starts below the bar.
            tvSt.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams layoutParams = tvSt.getLayoutParams();
            layoutParams.height = Utils.getStatusBarHeight(context);
            tvSt.setLayoutParams(layoutParams);
        }
        // Starts fully transparent, matching the alpha the scroll listener gives at scrollY 0.
        titleView.setAlpha(0);
        // The static field holds whichever instance ran initView last, until that instance is destroyed.
        goodsDetailActivity = this;
        Utils.setTitleStyle(titleView, "商品详情", this);
        titleView.setRightIcon(R.drawable.three_point_black);
        titleView.setRightLeftIcon(R.drawable.ic_share_new);
        //设置拉伸标题栏透明度方法
        sv.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // scrollY is the vertical scroll offset. The title fades in linearly over the first 550
                // px, e.g. scrollY = 275 gives alpha 0.5. From 550 px on, it is fully opaque and the
                // floating back, share and more icons are hidden.
                float alpha = 0f;
                Log.i("wrr", "i:" + scrollX + "  i1:" + scrollY + "   i2" + oldScrollX + "   i3:" + oldScrollY);
                if (scrollY >= 550) {
                    alpha = 1;
                    ivB.setVisibility(View.GONE);
                    ivHomeBack.setVisibility(View.GONE);
                    ivS.setVisibility(View.GONE);
                } else {
                    alpha = ((float) scrollY / 550);
                    ivB.setVisibility(View.VISIBLE);
                    ivS.setVisibility(View.VISIBLE);
                    ivHomeBack.setVisibility(View.VISIBLE);
                }
                titleView.setAlpha(alpha);
            }
        });
        //绑定title右边按钮点击事件
        titleView.setOnRightClickListener(new TitleView.OnRightClickListener() {
            @Override
            public void rightClick() {
                // The more-options popup is anchored to the floating home button in both places
                // that open it.
                PopupWindowUtils.showMorePopup(context, ivHomeBack);
            }
        });
        //title右边分享事件
        titleView.setOnRightLeftClickListener(new TitleView.OnRightLeftClickListener() {
            @Override
            public void rightLeftClick() {
                // Sharing is ignored until the detail has loaded, since doShareMiniProgrammer
                // reads its fields.
                if (info != null) {
                    doShareMiniProgrammer();
                }
            }
        });
        // These extras are read before doFlow calls getData, which needs good_id.
        good_id = getIntent().getStringExtra("bean_id");
        fromType = getIntent().getIntExtra("from", 0);
        // The default "0" is replaced only by a non-empty value, so a missing or empty extra both
        // keep "0".
        if (!TextUtils.isEmpty(getIntent().getStringExtra("act_id"))) {
            act_id = getIntent().getStringExtra("act_id");
        }
        //设置顶部图轮播
        imageCarouselLayout = new GoodDetailImageCarouselLayout(context, 2);
        llAdv.addView(imageCarouselLayout);
        mPtrFrame = findViewById(R.id.rotate_header_grid_view_frame);
        mPtrFrame.setLastUpdateTimeRelateObject(this);
        // Pull-to-refresh reloads both the detail and the user info. Only getData's callbacks call
        // refreshComplete, so the header retracts once the detail request ends, on success or
        // failure.
        mPtrFrame.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                getData();
                getUserInfo();
            }
        });
    }

    /**
     * On success, caches the user and their integral balance. On failure, a NEED_LOGIN result
     * opens the login screen through the no-duplicate helper. A NEED_AGAIN_REQUEST result calls
     * this method again, as many times as the server keeps returning it; any other failure is only
     * logged.
     */
    private void getUserInfo() {
        VollayRequest.getUserInfo(new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object result) {
                userInfo = (UserInfo) result;
                //获取余额字段
                haveBB = userInfo.getErp_info().getIntergral();
            }

            @Override
            public void onFiled(Object resultMsg) {
                Log.i("wrr", resultMsg.toString());
                if (resultMsg.toString().equals(Constants.NEED_LOGIN)) {
                    Utils.startActivityNoSameActivity(context, LoginActivity.class);
                } else if (Constants.NEED_AGAIN_REQUEST.equals(resultMsg.toString())) {
                    getUserInfo();
                }
            }
        });
    }

    @OnClick({R.id.ivHB, R.id.tv_buy, R.id.ivS, R.id.tv_pj, R.id.ivB, cn.tallatra.bjhpm.R.id.tv_chat})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_buy:
                // The fast-double-click check drops repeated taps, so one press can't start two
                // purchase flows.
                if (!DoubleUtils.isFastDoubleClick()) {
                    if (info != null) {
                        doBuy();
                    }
                }
                break;
            case R.id.ivB:
                finish();
                break;
            case cn.tallatra.bjhpm.R.id.tv_chat:
                if (info != null) {
                    // The chat is opened with "good-" plus the item id, e.g. "good-42" for item
                    // 42, and the item id is passed again on its own.
                    ChatServiceUtils.go2Chat(context, null, 0, "", "good-" + good_id, good_id, "GoodsDetail");
                }
                break;
            case R.id.ivS:
                if (info != null) {
                    doShareMiniProgrammer();
                }
                break;
            case R.id.tv_pj:
                // Opens the review list for this item; it needs no loaded detail, only good_id.
                Utils.startActivity(context, GoodPJListActivity.class, good_id);
                break;
            case R.id.ivHB:
                PopupWindowUtils.showMorePopup(context, ivHomeBack);
                break;
        }
    }

    /**
     * Shows a loading dialog and sends the reservation. On success it shows the server's message,
     * labels the buy button as reserved and disables it so it can't be pressed again; on failure
     * it only shows the message.
     */
    private void doYY() {
        dialog = LoadingDialogUtils.createLoadingDialog(context, "加载中...");
        VollayRequest.doBBYY(good_id, new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object result) {
                LoadingDialogUtils.closeDialog(dialog);
                Utils.showLongToast(result.toString());
                tvBuy.setText("已预约");
                tvBuy.setEnabled(false);
            }

            @Override
            public void onFiled(Object resultMsg) {
                LoadingDialogUtils.closeDialog(dialog);
                Utils.showToast(resultMsg.toString());
            }
        });
    }

    /**
     * Asks for confirmation first; cancelling just dismisses the prompt. On confirm it sends the
     * exchange with the given phone. On success it opens the coupon list and closes this screen;
     * the loading dialog is closed on both paths.
     */
    public void doExchangeYHQ(final String bindPhone) {
        final MessageDialog messageDialog = new MessageDialog(context, "确定要兑换该优惠券吗", "确认", "取消");
        messageDialog.show();
        messageDialog.setClicklistener(new MessageDialog.ClickListenerInterface() {
            @Override
            public void doConfirm() {
                messageDialog.dismiss();
                dialog = LoadingDialogUtils.createLoadingDialog(context, "加载中...");
                VollayRequest.bbExchangeYHQ(good_id, bindPhone, new VollayInterface.AsynCallBack() {
                    @Override
                    public void onSuccess(Object result) {
                        Utils.showToast("兑换成功");
                        LoadingDialogUtils.closeDialog(dialog);
                        Utils.startActivity(context, MyYHQActivity.class);
                        finish();
                    }

                    @Override
                    public void onFiled(Object result) {
                        Utils.showToast(result.toString());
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
     * Stores the parsed detail and renders it. On failure, NEED_LOGIN sends the user to log in and
     * closes this screen, because the detail can't be shown without a session; other errors are
     * shown as a toast.
     */
    private void getData() {
        VollayRequest.getServerZBGoodDetail(good_id, new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object result) {
                mPtrFrame.refreshComplete();
                info = (ServerGoodsDetail) result;
                setInfo();
            }

            @Override
            public void onFiled(Object resultMsg) {
                mPtrFrame.refreshComplete();
                if (Constants.NEED_LOGIN.equals(resultMsg.toString())) {
                    Utils.startActivityNoSameActivity(context, LoginActivity.class);
                    finish();
                } else {
                    Utils.showToast(context, resultMsg.toString());
                }
            }
        });
    }

    /**
     * Requires info to be set. Each optional text (remark, pickup time) is hidden when empty
     * instead of left showing stale content.
     */
    private void setInfo() {
        if (!TextUtils.isEmpty(info.getGoods_remark())) {
            tvDesc.setVisibility(View.VISIBLE);
            tvDesc.setText(info.getGoods_remark());
        } else {
            tvDesc.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(info.getShow_time())) {
            tvDHTime.setVisibility(View.VISIBLE);
            tvDHTime.setTextColor(getResources().getColor(R.color.colorGray69));
            tvDHTime.setText("领取时间：" + info.getShow_time());
        } else {
            tvDHTime.setVisibility(View.GONE);
        }
        tvMarketPrice.setText("原价:¥" + info.getMarket_price());
        tvMarketPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //设置中划线
        imgUrls.clear();
        for (String imageUrl : info.getGoods_images()) {
            imgUrls.add(new ImageTypeInfo(imageUrl, 0));
        }
        // The carousel is updated only when there is at least one image; an empty list leaves
        // whatever it showed before.
        if (imgUrls.size() != 0) {
            imageCarouselLayout.setImageResources(imgUrls, new GoodDetailImageCarouselLayout.ImageCycleViewListener() {
                @Override
                public void onImageClick(int position, View imageView) {
                    Intent intent = new Intent();
                    // The full image list and the tapped URL go to the photo browser. The array
                    // size equals the number of goods images because imgUrls is built from that
                    // same list.
                    intent.putExtra("imageUrls", info.getGoods_images().toArray(new String[imgUrls.size()]));
                    intent.putExtra("curImageUrl", imgUrls.get(position).getImgUrl());
                    intent.putExtra("IS_ZOOM", true);
                    intent.setClass(context, PhotoBrowserActivity.class);
                    context.startActivity(intent);
                }
            });
        }
        tvName.setText(info.getGoods_name());
        tvMoney.setText(info.getIntegral() + "宝币");
        tvMoney.setTextColor(getResources().getColor(R.color.text_red));
        // The hash-route URL gets a query with the item id, fixed flags, and the token and
        // union_id from shared preferences, each empty if not stored; e.g. item 42 gives
        // "...serviceGoods?is_json=1&...&id=42&from=0&...".
        String webUrl = HttpUtil.BASE_URL_HTML + "sleep_new_version/#/serviceGoods";
        String identity = "?is_json=1&access_type=0&erp_sku_id=0&is_from_cart=0&id=" + good_id + "&from=" + 0
                + "&requestFrom=userCenter&platform=3&token=" + BJHApplication.sp.getString("token", "") + "&unionKey=" + BJHApplication.sp
                .getString("union_id", "");
        // The full URL and the WebView are handed to WebViewSetUtils.
        WebViewSetUtils setUtils = new WebViewSetUtils(context, null, webView, webUrl + identity);
        //统计页面
        Map<String, String> par = new HashMap<>();
        par.put("GOODS_ID", good_id);
        par.put("GOODS_TYPE", "1");
        par.put("F_PAGE_PARAM", good_id);
        // When no previous page name is stored, the preference key itself is used as the value.
        par.put("F_PAGE_ID", BJHApplication.sp.getString(BJHApplication.PRE_ACTIVITY_NAME, BJHApplication.PRE_ACTIVITY_NAME));
        par.put("ACTIVITY_ID", act_id);
        par.put("ACTIVITY_TYPE", "宝币商品");
        // Posted on every successful load, so each pull-to-refresh records another detail-shown
        // event.
        VollayRequest.collectMsg(Utils.parseCollectMsgParame(context, "TE_GOODSDT_SHOW", "商品详情页", par));
    }

    /**
     * A non-empty SKU list requires a choice first. A null or empty list goes straight to address
     * selection with skuId left at "0".
     */
    private void doBuy() {
        if (info.getSku() != null) {
            if (info.getSku().size() > 0) {
                showSku();
            } else {
                needSelectAddress();
            }
        } else {
            needSelectAddress();
        }
    }

    /**
     * If the user already has at least one address, the address list opens; otherwise the address
     * editor opens. Both use type 2 and request code 1001. A failed lookup does nothing, so the
     * buy tap has no visible result.
     */
    private void needSelectAddress() {
        VollayRequest.getAddressList(1, new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object result) {
                if (((List) result).size() > 0) {
                    Intent intent = new Intent(context, AddressListActivity.class);
                    intent.putExtra("type", 2);
                    startActivityForResult(intent, 1001);
                } else {
                    Intent intent = new Intent(context, EditAddressActivity.class);
                    intent.putExtra("type", 2);
                    startActivityForResult(intent, 1001);
                }
            }

            @Override
            public void onFiled(Object result) {
            }
        });
    }

    @Override
    protected void onPause() {
        //统计商品详情页停留时长
        Map<String, String> par = new HashMap<>();
        par.put("PAGE_ID", "GoodsDetail");
        par.put("PAGE_PARAM", good_id);
        par.put("F_PAGE_ID", Utils.getCurrHomeFragmentName(BJHApplication.sp.getString(BJHApplication.PRE_ACTIVITY_NAME, BJHApplication
                .PRE_ACTIVITY_NAME)));
        // The stay time is in whole seconds by integer division, e.g. resumed at 10000 ms and
        // paused at 25700 ms gives "15".
        par.put("STAY_TIME", (System.currentTimeMillis() - enterTime) / 1000 + "");
        VollayRequest.collectMsg(Utils.parseCollectMsgParame(context, "TE_PAGE_SHOW", "商品详情页", par));
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Cleared only if it still points at this instance, so destroying an older instance
        // doesn't wipe a newer one's reference.
        if (goodsDetailActivity == this) {
            goodsDetailActivity = null;
        }
        super.onDestroy();
    }

    /**
     * Built on the first buy and reused afterwards; later buys show the same dialog with the
     * user's last selection, because the flags are reset only when it is built.
     */
    SelectBirthdayGiftDialog selectBirthdayGiftDialog;

    private void showSku() {
        if (selectBirthdayGiftDialog != null) {
            selectBirthdayGiftDialog.show();
        } else {
            // Marks only the first SKU as selected, e.g. with three SKUs the selection flags are
            // true, false, false.
            for (int i = 0; i < info.getSku().size(); i++) {
                if (i == 0) {
                    info.getSku().get(i).setSelected(true);
                } else {
                    info.getSku().get(i).setSelected(false);
                }
            }
            selectBirthdayGiftDialog = new SelectBirthdayGiftDialog(context, info.getSku());
            selectBirthdayGiftDialog.show();
            selectBirthdayGiftDialog.setClicklistener(new SelectBirthdayGiftDialog.ClickListenerInterface() {
                @Override
                public void doSelect(String skuId) {
                    // The chosen SKU is kept for doExchange, which is reached only after the
                    // address screen returns.
                    ServerBBGoodsDetailActivity.this.skuId = skuId;
                    needSelectAddress();
                }
            });
        }

    }


    /**
     * Stays "0" when the item has no SKUs, and is sent as-is in that case.
     */
    String skuId = "0";


    /**
     * Filled from the address screen's result intent in onActivityResult, then read by doExchange.
     */
    private String mobile = "";
    private String address = "";
    private String consignee = "";
    private String city_name = "";
    private String city_code = "";
    private String province_name = "";
    private String province_code = "";
    private String district_name = "";
    private String district_code = "";

    /**
     * Matches on the result code 1001, not the request code, and ignores a null intent. Each field
     * is overwritten, and is null when its extra is absent. The exchange is sent only when a
     * consignee name came back.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }
        if (resultCode == 1001 && data != null) {
            consignee = data.getStringExtra("name");
            mobile = data.getStringExtra("phone");
            province_name = data.getStringExtra("province");
            province_code = data.getStringExtra("province_code");
            district_name = data.getStringExtra("district");
            district_code = data.getStringExtra("district_code");
            city_name = data.getStringExtra("city");
            city_code = data.getStringExtra("city_code");
            address = data.getStringExtra("address");
            if (!TextUtils.isEmpty(consignee)) {
                doExchange();
            }
        }
    }

    /**
     * Submits the item, the SKU, the contact and the address names. On success it closes the
     * screen and shows the server's message; on failure it only shows the message, so the user can
     * try again.
     */
    private void doExchange() {
        VollayRequest.exchangeServer(good_id, skuId, mobile, address, consignee, city_name, province_name, district_name, new VollayInterface
                .AsynCallBack() {
            @Override
            public void onSuccess(Object result) {
                finish();
                Utils.showToast(result.toString());
            }

            @Override
            public void onFiled(Object result) {
                Utils.showToast(result.toString());
            }
        });
    }

    /**
     * Turns JavaScript on when a page starts and when it finishes. After the page finishes, it
     * runs a script that loops over every img element and sets a function on each that passes the
     * image's src to window.imagelistener.openImage.
     */
    public class MyWebViewClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            view.getSettings().setJavaScriptEnabled(true);
            super.onPageFinished(view, url);
            addImageClickListener(view);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            view.getSettings().setJavaScriptEnabled(true);
            super.onPageStarted(view, url, favicon);
        }

        // 注入js函数监听
        private void addImageClickListener(WebView webView) {
            webView.loadUrl("javascript:(function(){" +
                    "var objs = document.getElementsByTagName('img'); " +
                    "for(var i=0;i<objs.length;i++)  " +
                    "{    objs[i].οnclick=function()      {          window.imagelistener.openImage(this.src);      }  }" +
                    "})()");
        }
    }

}
