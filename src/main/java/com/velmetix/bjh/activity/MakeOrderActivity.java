/*
 * Drives the order-confirmation screen. On start it loads the default shipping address, the order
 * data and the available coupons, then asks the server for a price preview by calling makeOrder
 * with an empty action, and setInfo renders totals, points usage, presale deposit details and
 * exchange goods. Pressing pay checks the address, the loaded preview, points-agreement consent
 * and phone binding, then sends the same request with "submit_order". It then fetches the order
 * serial number and starts Alipay, WeChat or UnionPay payment, using either a saved pay type or a
 * chooser dialog. Results from other screens arrive in onActivityResult, and shared fields such as
 * info, orderPriceInfo, is_use_jf, coupon_id, order_id and order_sn carry state between the
 * asynchronous callbacks.
 */
package com.velmetix.bjh.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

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
import com.velmetix.bjh.common.view.TitleView;
import com.velmetix.bjh.entity.AddressDetailInfo;
import com.velmetix.bjh.entity.NewComfireOrderInfo;
import com.velmetix.bjh.entity.OrderPriceInfo;
import com.velmetix.bjh.entity.OrderSNInfo;
import com.velmetix.bjh.entity.PayResult;
import com.velmetix.bjh.entity.RedemptionGoodsInfo;
import com.velmetix.bjh.entity.WXInfo;
import com.velmetix.bjh.view.CustomizationGoodInfo;
import com.velmetix.bjh.view.PayTypeDialog;
import com.velmetix.bjh.vollaydata.VollayRequest;
import com.velnetro.common_base.entry.ErrorMsg;
import com.velnetro.common_base.utils.CommonUtils;
import com.velnetro.common_base.utils.Constants;
import com.velnetro.common_base.volleyutils.HttpUtil;
import com.velnetro.common_base.volleyutils.VollayInterface;
import com.luck.picture.lib.tools.DoubleUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.unionpay.UPPayAssistEx;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 确认订单
 * 普通订单 = 0;
 * 积分订单 = 1;
 */
public class MakeOrderActivity extends MBaseActivity {
    /**
     * Lists the cart lines of the order; setInfo refills its backing list from info.getCartList()
     * after each price preview.
     */
    @BindView(cn.tallatra.bjhpm.R.id.rv)
    RecyclerView rv;
    @BindView(cn.tallatra.bjhpm.R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    /**
     * Coupon tag: getYHQData sets it to the availability text, and setInfo replaces it with the
     * discount when the coupon fee is not the text "0".
     */
    @BindView(R.id.tv_tag)
    TextView tvTag;
    /**
     * Points used by a points order, or "0宝币" when the user's points do not cover the goods'
     * points price.
     */
    @BindView(R.id.tv_bb_price)
    TextView tvBBPrice;
    @BindView(R.id.tv_money_name)
    TextView tvMoneyName;
    @BindView(cn.tallatra.bjhpm.R.id.tv_market_price)
    TextView tvMarketPrice;
    @BindView(R.id.tv_yf_price)
    TextView tvYFPrice;
    /**
     * Shows the points amount for points orders and the coupon amount for normal orders; setInfo
     * chooses the text.
     */
    @BindView(R.id.tv_discounts_price)
    TextView tvDiscountsPrice;

    @BindView(R.id.note)
    EditText etNote;
    @BindView(R.id.tv_no_address)
    TextView tvNoAddress;
    @BindView(R.id.rl_address)
    RelativeLayout rlAddress;
    /**
     * Final figure at the bottom: the deposit for a presale cart, otherwise the cash total or
     * points plus cash.
     */
    @BindView(R.id.totalMoney)
    TextView totalMoney;
    @BindView(R.id.rl_bb_dh)
    RelativeLayout rlBBDH;
    @BindView(R.id.rl_yh)
    RelativeLayout rlYH;
    @BindView(R.id.rl_yhq)
    RelativeLayout rlYHQ;
    @BindView(R.id.tv_yh)
    TextView tvYH;

    @BindView(R.id.tv_order_type)
    TextView tvOrderType;

    @BindView(R.id.ll_dj)
    LinearLayout llDJ;

    @BindView(R.id.tv_dj)
    TextView tvDJ;
    @BindView(R.id.tv_end_money)
    TextView tvEndMoney;
    @BindView(R.id.cgi)
    CustomizationGoodInfo customizationGoodInfo;

    @BindView(R.id.totalNumInfo)
    TextView tvTotalNum;
    @BindView(R.id.ll_dj_msg)
    LinearLayout llDJMsg;

    @BindView(R.id.tv_dj1)
    TextView tvDJ1;
    @BindView(R.id.tv_end_money_time)
    TextView tvEndMoneyTime;
    @BindView(R.id.tv_freight)
    TextView tvFreight;
    @BindView(R.id.tv_dj2)
    TextView tvDJ2;

    @BindView(R.id.rl_yf)
    RelativeLayout rlYF;

    @BindView(R.id.tv_hj)
    TextView tvHJ;
    @BindView(R.id.rv_redemption_good)
    RecyclerView rvRedemptionGoods;

    @BindView(R.id.ll_redemption)
    LinearLayout llRedemption;

    @BindView(R.id.tv_redemption)
    TextView tvRedemption;


    @BindView(cn.tallatra.bjhpm.R.id.title_view)
    TitleView titleView;

    /**
     * Consent checkbox, made visible by getData only when the user's points cover the goods'
     * points price; its state is copied into sureChecked.
     */
    @BindView(R.id.cb_sure)
    CheckBox cbSure;

    @BindView(R.id.view_bottom_line)
    View viewBottomLine;

    /**
     * Adapter over list; it reads info and is_use_jf while binding, so rows are bound only after
     * setInfo has filled list.
     */
    MyBaseAdapter<NewComfireOrderInfo.CartListBean> adapter;
    private List<NewComfireOrderInfo.CartListBean> list = new ArrayList<>();
    private String type = "1";
    private String id = "";
    /**
     * Shipping fields sent with every makeOrder call. They are filled by getDefaultAddress or by
     * an address-screen result with code 1001, and the pay button treats an empty consignee as
     * having no address.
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
     * Coupon chosen on the coupon screen (result 1002); it is passed to both getComfireNewOrder
     * and makeNewOrder, so it changes the preview and the submitted order.
     */
    private String coupon_id = "";
    /**
     * 1 when the user's points cover the goods' points price, otherwise 0. getData and setInfo
     * both set it, it is sent as a string to makeNewOrder, and it decides the price texts and
     * whether consent is required before paying.
     */
    private int is_use_jf = 0;
    /**
     * Order data from getComfireNewOrder; most methods read it without a null check, so they run
     * only after getData has succeeded.
     */
    private NewComfireOrderInfo info;

    //上报
    private String webFrom = "";
    /**
     * Both values are read from the launching intent in initView. When webFrom is non-empty,
     * dateToServer is called with stage 3 on opening and with stage 4 and the new order id after
     * submission; both results are ignored.
     */
    private String eventId = "";

    /**
     * Created as a field, so it handles messages on the activity's main thread. It receives the
     * Alipay result map that goPay's background thread posts as what 1003; what 2001 carries text
     * to show and closes the loading dialog.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1003:
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     *对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    payResult.getResult();
                    // Only the status "9000" counts as success: the payment-return screen opens
                    // with type "1" and PAY_STATUS 1 is reported. Every other status shows a
                    // failure toast, opens the order details, closes this screen and reports
                    // PAY_STATUS 0; both reports use PAY_TYPE "1".
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        //支付成功
                        Intent intent = new Intent(context, AliBackActivity.class);
                        intent.putExtra("bean_id", order_id);
                        intent.putExtra("type", "1");
                        startActivity(intent);

                        Map<String, String> parame = new HashMap<>();
                        parame.put("ORDER_SN", order_sn);
                        parame.put("PAY_TYPE", "1");
                        parame.put("PAY_STATUS", "1");
                        VollayRequest.collectMsg(Utils.parseCollectMsgParame(context, "TE_ORDPAY_RES", "确认订单页", parame));
                    } else {
                        // 其他值都按支付失败处理，包括用户主动取消支付，或者系统返回的错误
                        Utils.showToast(context, "支付失败");
                        Utils.startActivity(context, OrderInfoActivity.class, order_id);
                        finish();
                        Map<String, String> parame = new HashMap<>();
                        parame.put("ORDER_SN", order_sn);
                        parame.put("PAY_TYPE", "1");
                        parame.put("PAY_STATUS", "0");
                        VollayRequest.collectMsg(Utils.parseCollectMsgParame(context, "TE_ORDPAY_RES", "确认订单页", parame));

                    }
                    break;
                case 2001:
                    Utils.showToast(context, msg.obj.toString());
                    LoadingDialogUtils.closeDialog(dialog);
                    break;
            }
        }
    };
    /**
     * Set only when getOrderSN succeeds; the payment result handlers and the contact button read
     * them, so before submission the chat entry gets an empty order id.
     */
    private String order_id = "";
    private String order_sn = "";
    /**
     * Price preview from makeOrder with an empty action; it stays null until the first preview
     * returns, and isBindPhone refuses to submit while it is null.
     */
    OrderPriceInfo orderPriceInfo;
    /**
     * Last recommended exchange-goods response; deleteSelectGoods copies its list back in when the
     * selected list becomes empty.
     */
    RedemptionGoodsInfo goodsInfo;
    MyBaseAdapter<RedemptionGoodsInfo.GoodsListBean> myBaseAdapter;
    /**
     * Mode 1 is the horizontal recommendation strip, where scrolling to the end or tapping an item
     * opens the exchange screen. Mode 2 is the vertical list of selected goods, where only a long
     * press acts and offers deletion.
     */
    private int modleType = 1;//1.水平 2.垂直 ,水平的时候可以点击去换购商品，

    /**
     * Backing list shared by every adapter that setRedemptionGoods builds; it holds
     * recommendations in mode 1 and the user's selected goods in mode 2.
     */
    private List<RedemptionGoodsInfo.GoodsListBean> redemptionGoods = new ArrayList<>();

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_order_dfk;
    }

    /**
     * initView must run first because it binds the adapters and reads the intent extras that later
     * callbacks use. The three requests then run at the same time, and their callbacks can finish
     * in any order.
     */
    @Override
    public void doFlow() {

        initView();
        getData();

        getYHQData();


        getDefaultAddress();


    }

    /**
     * Shows the address block only when the response has a non-empty province name; otherwise it
     * shows the no-address prompt and leaves the shipping fields unchanged. Failures are ignored.
     */
    private void getDefaultAddress() {
        VollayRequest.getDefaultAddress(new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object result) {
                AddressDetailInfo info = (AddressDetailInfo) result;
                if (info == null || TextUtils.isEmpty(info.getProvinceName())) {
                    rlAddress.setVisibility(View.GONE);
                    tvNoAddress.setVisibility(View.VISIBLE);
                    return;
                }
                rlAddress.setVisibility(View.VISIBLE);
                tvNoAddress.setVisibility(View.GONE);
                tvName.setText(info.getName());
                tvPhone.setText(info.getTel());
                tvAddress.setText(info.getProvinceName() + info.getCityName() + info.getDistrictName() + info.getDetail());


                // These fields go into makeOrder; the numeric region codes become strings by
                // concatenation with an empty string.
                mobile = info.getTel();
                consignee = info.getName();
                address = info.getDetail();
                city_name = info.getCityName();
                city_code = info.getCity() + "";
                district_name = info.getDistrictName();
                district_code = info.getDistrict() + "";
                province_name = info.getProvinceName();
                province_code = info.getProvince() + "";


            }

            @Override
            public void onFiled(Object error) {

            }
        });
    }


    /**
     * Fetches the order data for the current coupon, decides points usage, then requests a price
     * preview; setInfo renders when that preview returns. Coupon selection, exchange-goods changes
     * and deletions call it again, so every change re-prices the order.
     */
    private void getData() {
        VollayRequest.getComfireNewOrder(
                coupon_id, new VollayInterface.AsynCallBack() {
                    @Override
                    public void onSuccess(Object result) {
                        info = (NewComfireOrderInfo) result;

                        // The points price is parsed as a double here but compared as longs below,
                        // so both values must be whole-number strings. Example: user 500 and goods
                        // 300 give is_use_jf 1 and show the checkbox, while user 200 gives 0 and
                        // hides it. Without a points price, is_use_jf keeps its earlier value.
                        if (Double.valueOf(info.getGoods_integral()) > 0) {

                            if (Long.valueOf(info.getUser_integral()) >= Long.valueOf(info.getGoods_integral())) {
                                //显示同意协议
                                cbSure.setVisibility(View.VISIBLE);

                                viewBottomLine.setVisibility(View.VISIBLE);
                                is_use_jf = 1;
                            } else {
                                is_use_jf = 0;
                                cbSure.setVisibility(View.GONE);
                                viewBottomLine.setVisibility(View.GONE);
                            }
                        }

                        // The preview uses the same coupon_id already sent to getComfireNewOrder.
                        makeOrder("", coupon_id);
                    }

                    @Override
                    public void onFiled(Object error) {

                    }
                });

    }


    /**
     * Loading dialog shared by several requests; each makeOrder call overwrites it, and callbacks
     * close whichever dialog the field holds at that moment.
     */
    private Dialog dialog;

    /**
     * One endpoint serves two purposes. With an empty act it returns an OrderPriceInfo preview for
     * setInfo; with "submit_order" it creates the order and returns its id as text for getOrderSN.
     * JSONObject.quote escapes the note, so the note a"b is sent as {"user_note":"a\"b"}.
     */
    private void makeOrder(String act, String coupon_id) {
        String desc = etNote.getText().toString() == null ? "" : etNote.getText().toString().trim();
        dialog = LoadingDialogUtils.createLoadingDialog(context, "加载中...");
        VollayRequest.makeNewOrder(act, mobile, address, consignee, city_name, province_name, district_name, city_code, province_code, district_code, coupon_id, "{\"user_note\":" + JSONObject.quote(desc) + "}", is_use_jf + "", new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object result) {
                LoadingDialogUtils.closeDialog(dialog);
                // The type of the result depends on act, so this cast holds only for the preview
                // call.
                if (TextUtils.isEmpty(act)) {
                    orderPriceInfo = (OrderPriceInfo) result;
                    setInfo();
                } else {
                    String order_id = result.toString();
                    // An empty id stops the flow with a toast; the loading dialog is already
                    // closed and no serial number is requested.
                    if (TextUtils.isEmpty(order_id)) {
                        Utils.showToast("订单错误");
                        return;
                    }
                    getOrderSN(order_id);

                    // Stage 4 report for visits that arrived from a web source, carrying the id of
                    // the order just created.
                    if (!TextUtils.isEmpty(webFrom)) {
                        String goodsId =
                                getIntent().getStringExtra("goodsId");
                        VollayRequest.dateToServer(goodsId, webFrom, eventId, 4, order_id,
                                new VollayInterface.AsynCallBack() {
                                    @Override
                                    public void onSuccess(Object result) {

                                    }

                                    @Override
                                    public void onFiled(Object error) {

                                    }
                                });
                    }


                }
            }

            @Override
            public void onFiled(Object error) {
                LoadingDialogUtils.closeDialog(dialog);
                // Error code 20002 closes this screen and still shows the message. Other ErrorMsg
                // codes only show their message, and other failures are shown through toString.
                if (error instanceof ErrorMsg) {
                    ErrorMsg msg = (ErrorMsg) error;
                    if ("20002".equals(msg.getCode())) {
                        finish();
                    }
                    Utils.showToast(msg.getMsg().toString());
                } else {
                    Utils.showToast(error.toString());
                }
            }
        });
    }


    /**
     * Runs after submission. It stores the order id and serial number for the payment callbacks,
     * reports the submission, then pays with the saved pay type or, if none is saved, through
     * PayTypeDialog. Failure code 20001 closes the screen.
     */
    private void getOrderSN(String order_id) {
        VollayRequest.getOrderSN(order_id, new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object result) {
                OrderSNInfo orderSNInfo = (OrderSNInfo) result;
                // The field is assigned only here, so order_id stays empty if this request fails.
                MakeOrderActivity.this.order_id = order_id;

                order_sn = orderSNInfo.getOrder_sn();

                String pay = BJHApplication.sp.getString(Constants.PAY_TYPE, "");

                Map<String, String> parame = new HashMap<>();
                parame.put("ORDER_SN", orderSNInfo.getOrder_sn());
                // ORDER_TYPE is 1 for a points order and 0 otherwise, the same test setInfo uses.
                // AMOUNT is the payable amount from the last preview, so orderPriceInfo must be
                // loaded, which isBindPhone ensures.
                parame.put("ORDER_TYPE", Double.valueOf(info.getGoods_integral()) > 0 ? "1" : "0");
                parame.put("AMOUNT", orderPriceInfo.getPayables_num());
                parame.put("MOBILE", tvPhone.getText().toString());
                parame.put("CONSIGNEE", tvName.getText().toString());
                // When BJHApplication.IS_IN_SHOP_BANKSHOW is 0, a saved "unionPay" choice is
                // cleared, so the chooser dialog appears instead.
                if (BJHApplication.IS_IN_SHOP_BANKSHOW == 0) {
                    if ("unionPay".equals(pay)) {
                        pay = "";
                    }
                }

                VollayRequest.collectMsg(Utils.parseCollectMsgParame(context, "TE_ORDSUB_CLICK", "确认订单页", parame));


                if (!TextUtils.isEmpty(pay)) {
                    goPay(pay, orderSNInfo.getOrder_sn());
                } else {
                    PayTypeDialog dialog = new PayTypeDialog(context, 2);
                    dialog.show();
                    dialog.setClicklistener(new PayTypeDialog.ClickListenerInterface() {
                        @Override
                        public void dopayType(String payType) {
                            goPay(payType, orderSNInfo.getOrder_sn());
                        }

                        @Override
                        public void doClose() {
                            // Closing the chooser leaves the created order unpaid: its details
                            // screen opens and this screen closes.
                            Utils.startActivity(context, OrderInfoActivity.class, order_id);
                            finish();
                        }
                    });
                }
            }

            @Override
            public void onFiled(Object error) {
                if (error instanceof ErrorMsg) {
                    ErrorMsg msg = (ErrorMsg) error;
                    if ("20001".equals(msg.getCode())) {
                        finish();
                    }
                    Utils.showToast(msg.getMsg().toString());
                } else {
                    Utils.showToast(error.toString());
                }

            }
        });
    }


    /**
     * Editor over BJHApplication.sp, created in initView; writes through it use commit, which
     * saves synchronously.
     */
    private SharedPreferences.Editor editor;

    /**
     * Reads intent extras, binds the cart adapter and the listeners, and reports stage 3 for
     * web-sourced visits. It also publishes this instance in the static makeOrderActivity, which
     * onDestroy clears.
     */
    private void initView() {
        webFrom = getIntent().getStringExtra("webFrom");
        eventId = getIntent().getStringExtra("eventId");
        editor = BJHApplication.sp.edit();
        Utils.setTitleStyle(titleView, "确认订单", this);
        makeOrderActivity = this;
        adapter = new MyBaseAdapter<NewComfireOrderInfo.CartListBean>(context, list, R.layout.list_item_good) {
            @Override
            public void convert(MyViewHolder holder, NewComfireOrderInfo.CartListBean item, int position) {

                // Each cart row shows name, image, quantity and spec. The name is cut to one line
                // with an ellipsis in both branches; only the spec view's visibility differs.
                holder.setText(cn.tallatra.bjhpm.R.id.tv_name, item.getGoods_name())
                        .setImageURI(cn.tallatra.bjhpm.R.id.iv_pic, item.getImage(), 5)
                        .setText(R.id.tv_num, "x" + item.getGoods_num());

                TextView tvSpec = holder.getView(R.id.tv_spec);
                TextView tvName = holder.getView(cn.tallatra.bjhpm.R.id.tv_name);
                if (!TextUtils.isEmpty(item.getSpec_key_name())) {
                    tvSpec.setText(item.getSpec_key_name());
                    tvSpec.setVisibility(View.VISIBLE);
                    tvName.setMaxLines(1);
                    tvName.setEllipsize(TextUtils.TruncateAt.END);
                } else {
                    tvSpec.setVisibility(View.GONE);
                    tvName.setMaxLines(1);
                    tvName.setEllipsize(TextUtils.TruncateAt.END);
                }

                //说明有积分
                if (Double.valueOf(info.getGoods_integral()) > 0) {

                    if (is_use_jf == 0) {
                        holder.setText(cn.tallatra.bjhpm.R.id.tv_money, item.getGoods_price_num()).setText(R.id.tv_syb, "¥");
                    } else {
                        holder.setText(cn.tallatra.bjhpm.R.id.tv_money, info.getGoods_integral() + "宝币" + "+" + item.getGoods_price_num() + "元").setText(R.id.tv_syb, "");
                    }

                } else {
                    holder.setText(cn.tallatra.bjhpm.R.id.tv_money, item.getGoods_price_num()).setText(R.id.tv_syb, "¥");
                }


            }
        };
        rv.setAdapter(adapter);
        LinearLayoutManager linearLayoutManager =
                new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        rv.setNestedScrollingEnabled(false);
        rv.setLayoutManager(linearLayoutManager);


        etNote.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {

                // The toast appears on every change while the note has 199 or more characters;
                // this listener does not cut the text.
                if (etNote.getText().length() >= 199) {
                    Utils.showToast("备注最多输入200字");
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // In horizontal mode, scrolling until the last item sits at the right edge opens the
        // exchange screen; isFastDoubleClick throttles the repeated scroll events so one swipe
        // does not open it many times. Vertical mode returns at once.
        rvRedemptionGoods.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                if (modleType == 2) return;
                // The last attached child must both reach the list's inner right edge and be the
                // adapter's final position. Example: with 5 items, position 4 whose right edge
                // equals width minus right padding triggers the jump.
                View lastChildView = recyclerView.getLayoutManager().getChildAt(recyclerView.getLayoutManager().getChildCount() - 1);
                int lastChildBottom = lastChildView.getRight();
                int recyclerBottom = recyclerView.getRight() - recyclerView.getPaddingRight();
                int lastPosition = recyclerView.getLayoutManager().getPosition(lastChildView);
                if (lastChildBottom == recyclerBottom && lastPosition == recyclerView.getLayoutManager().getItemCount() - 1) {
                    if (DoubleUtils.isFastDoubleClick()) return;
                    go2RedmeptionGoodsList();
                }

            }
        });

        /**
         * 是否同意积分换购的协议协议选择
         */
        cbSure.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

                // Submission of a points order is blocked in isBindPhone until this is true.
                sureChecked = b;

            }
        });



        // Stage 3 report, sent before any order exists, so the order id argument is empty.
        if (!TextUtils.isEmpty(webFrom)) {
            String goodsId =
                    getIntent().getStringExtra("goodsId");
            VollayRequest.dateToServer(goodsId, webFrom, eventId, 3, "",
                    new VollayInterface.AsynCallBack() {
                        @Override
                        public void onSuccess(Object result) {

                        }

                        @Override
                        public void onFiled(Object error) {

                        }
                    });
        }
    }


    /**
     * Does nothing until info has loaded. It reports the click, labelled "去换购" in mode 1 and
     * "重新换购" in mode 2 with the first cart line's goods id, then opens the exchange screen with
     * all cart goods ids. onActivityResult reloads the selection only if that screen answers with
     * result code 1015.
     */
    private void go2RedmeptionGoodsList() {
        if (info != null) {
            Map<String, String> parame = new HashMap<>();
            parame.put("PAGE_ID", "ConfirmOrder");
            parame.put("ITEM_ID", modleType == 2 ? "1" : "0");
            parame.put("ITEM_NAME", modleType == 2 ? "重新换购" : "去换购");
            // Needs at least one cart line, since get(0) fails on an empty list.
            parame.put("PAGE_PARAM", info.getCartList().get(0).getGoods_id() + "");
            VollayRequest.collectMsg(Utils.parseCollectMsgParame(context, "TE_PAGEITEM_CLICK", "确认订单页", parame));


            Intent intent = new Intent(context, RedmeptionGoodsActivity.class);
            intent.putExtra("bean_id", parseList2String());
            startActivityForResult(intent, 1015);

        }


    }

    private void changeNum(int position) {
        dialog = LoadingDialogUtils.createLoadingDialog(context, "加载中...");


    }


    /**
     * Renders the preview together with info: freight, cart rows, order type, points or coupon
     * discount, item count, coupon tag, customization info, presale deposit or total, and finally
     * recommendations. It repeats getData's points comparison to set is_use_jf.
     */
    private void setInfo() {
        // PostFee must parse as a number. Above zero the text reads e.g. "<delivery type>发货 ¥8";
        // otherwise it reads "<delivery type>免邮".
        if (Double.valueOf(orderPriceInfo.getPostFee()) > 0) {
            tvFreight.setText(orderPriceInfo.getDelivery_type() + "发货 ¥" + orderPriceInfo.getPostFee());
        } else {
            tvFreight.setText(orderPriceInfo.getDelivery_type() + "免邮");
        }
        tvYFPrice.setText("¥" + orderPriceInfo.getPostFee());

        list.clear();
        list.addAll(info.getCartList());
        adapter.notifyDataSetChanged();


        // A points order hides the coupon row and shows the points row. If the user has too few
        // points, zero is shown; e.g. goods 300 and user 200 show "0宝币" and "- 0".
        if (Double.valueOf(info.getGoods_integral()) > 0) {

            rlYHQ.setVisibility(View.GONE);
            tvOrderType.setText("宝币订单");
            Utils.setDrawableLeftPadding(context, tvOrderType, R.drawable.make_order_bb_icon, 10);

            if (Double.valueOf(info.getGoods_integral()) > Double.valueOf(info.getUser_integral())) {
                tvBBPrice.setText("0宝币");
                tvDiscountsPrice.setText("- 0");
            } else {
                tvBBPrice.setText(info.getGoods_integral() + "宝币");
                tvDiscountsPrice.setText("- " + info.getGoods_integral());
            }


            rlBBDH.setVisibility(View.VISIBLE);

            tvYH.setText("宝币" + "数量");
            tvMarketPrice.setText("¥" + orderPriceInfo.getAll_goods_price());


            // The coupon row returns only when points are used and cash is still owed. Commas are
            // stripped before parsing, so "1,299.00" becomes 1299.0.
            if (Long.valueOf(info.getUser_integral()) >= Long.valueOf(info.getGoods_integral())) {
                is_use_jf = 1;
                if (Double.valueOf(orderPriceInfo.getPayables_num().replaceAll(",", "")) > 0) {
                    rlYHQ.setVisibility(View.VISIBLE);
                }
            } else {
                is_use_jf = 0;
            }


        } else {
            tvOrderType.setText("普通订单");
            Utils.setDrawableLeftPadding(context, tvOrderType, R.drawable.shop_icon, 10);
            rlBBDH.setVisibility(View.GONE);
            // For normal orders, the coupon row is hidden when getIs_gold_goods() is 1.
            if (info.getIs_gold_goods() == 1) {
                rlYHQ.setVisibility(View.GONE);
            } else {
                rlYHQ.setVisibility(View.VISIBLE);
            }
            tvYH.setText("优惠");
            // A whole coupon amount gets ".00" appended, so "5" shows as "- ¥ 5.00", while "5.5"
            // stays "- ¥ 5.5".
            tvDiscountsPrice.setText("- ¥ " + (orderPriceInfo.getCouponFee().contains(".") ? orderPriceInfo.getCouponFee()
                    : (orderPriceInfo.getCouponFee() + ".00")));
            tvMarketPrice.setText("¥" + orderPriceInfo.getGoodsFee_num());
        }

        tvTotalNum.setText("共计" + info.getTotalPrice().getNum() + "件商品");

        // The comparison is on text, so only exactly "0" keeps getYHQData's availability text in
        // grey. Any other value, "0.00" included, shows e.g. "-¥5" in the main colour.
        if (!orderPriceInfo.getCouponFee().equals("0")) {
            tvTag.setText("-¥" + orderPriceInfo.getCouponFee());

            tvTag.setTextColor(getResources().getColor(R.color.main_color));
        } else {
            tvTag.setTextColor(getResources().getColor(R.color.colorGray6_7));
        }


        if (info.getCartList().size() > 0) {
            customizationGoodInfo.setInfo(info.getCartList().get(0).getGoodsMadeContent(), info.getPresell_info() == null);
        }
        // The size check above guards only the customization line; this check reads the first cart
        // line directly. Prom_type 4 switches to deposit display, with the total labelled "定金：".
        if (info.getCartList().get(0).getProm_type() == 4) {
            llDJ.setVisibility(View.GONE);
            tvHJ.setText("定金：");
            if (info.getPresell_info() != null) {
                totalMoney.setText("¥" + info.getPresell_info().getPresell_earnest_num());
            }

            if (info.getPresell_info() != null) {
                llDJMsg.setVisibility(View.VISIBLE);
                // The time at which the final payment opens is shown only when Is_presell_time is
                // 1. The fee and freight rows are hidden and the goods-amount line shows the
                // deposit instead.
                if (info.getPresell_info().getIs_presell_time() == 1) {
                    tvEndMoneyTime.setVisibility(View.VISIBLE);
                } else {
                    tvEndMoneyTime.setVisibility(View.GONE);
                }

                tvDJ.setText("￥" + info.getPresell_info().getPresell_earnest_num());
                tvEndMoney.setText("￥" + info.getPresell_info().getPresell_tailMoney_num());
                tvEndMoneyTime.setText(info.getPresell_info().getPresell_start_time_two() + "开始支付尾款");


                tvMoneyName.setText("定金");
                tvMarketPrice.setText("¥" + info.getPresell_info().getPresell_earnest_num());
                rlYH.setVisibility(View.GONE);
                rlYF.setVisibility(View.GONE);
            } else {
                llDJMsg.setVisibility(View.GONE);
            }


        } else {

            llDJ.setVisibility(View.GONE);
            tvHJ.setText("总计：");
            // For other orders the total is points plus cash when points are used, e.g.
            // "300宝币+12.50元", otherwise "¥12.50".
            if (Double.valueOf(info.getGoods_integral()) > 0) {
                if (is_use_jf == 1) {
                    totalMoney.setText(info.getGoods_integral() + "宝币" + "+" + orderPriceInfo.getPayables_num() + "元");
                } else {
                    totalMoney.setText("¥" + orderPriceInfo.getPayables_num());
                }

            } else {
                totalMoney.setText("¥" + orderPriceInfo.getPayables_num());
            }


        }

        // 未选过换购商品时才加载推荐换购商品
        if (!isHGSelectGoods) {
            getRecRedemptionGoods();
        }


    }

    /**
     * Set true by getSelectRedemptionGoods when the server returns selected goods; while it is
     * true, setInfo skips reloading recommendations, so the vertical list is kept.
     */
    private boolean isHGSelectGoods = false;//判断是否换购过商品，如果选择过，不进行切换


    /**
     * Requests recommendations for the current cart ids with the arguments 1, 1. A non-empty
     * answer replaces redemptionGoods and rebuilds the adapter; an empty one hides the section.
     * The final setRedemptionGoods call runs at once, before the response arrives, over whatever
     * the list holds at that moment.
     */
    private void getRecRedemptionGoods() {
        //推荐换购商品
        VollayRequest.getRecRedemptionGoods(parseList2String(), 1, 1, new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object result) {
                goodsInfo = (RedemptionGoodsInfo) result;
                if (goodsInfo.getGoodsList().size() > 0) {
                    llRedemption.setVisibility(View.VISIBLE);
                    redemptionGoods.clear();
                    redemptionGoods.addAll(goodsInfo.getGoodsList());
                    setRedemptionGoods();
                } else {
                    llRedemption.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFiled(Object error) {

            }
        });
        setRedemptionGoods();
    }


    /**
     * Rebuilds the adapter and layout manager on each call because modleType chooses both the item
     * layout and the orientation. Callers fill the shared redemptionGoods list first.
     */
    private void setRedemptionGoods() {
        int layout = modleType == 2 ? R.layout.list_item_redemption_goods_vertical : R.layout.list_item_redemption_goods;

        myBaseAdapter = new MyBaseAdapter<RedemptionGoodsInfo.GoodsListBean>(context, redemptionGoods, layout) {
            @Override
            public void convert(MyViewHolder holder, RedemptionGoodsInfo.GoodsListBean redemptionGoodsBean, int position) {
                holder.setImageURI(cn.tallatra.bjhpm.R.id.iv_pic, redemptionGoodsBean.getOriginal_img(), 5)
                        .setText(cn.tallatra.bjhpm.R.id.tv_title, redemptionGoodsBean.getGoods_name())
                        .setText(R.id.tv_old_price, "￥" + redemptionGoodsBean.getShop_price())
                        .setText(R.id.tv_num, "x" + redemptionGoodsBean.getGoods_num())
                        .setText(R.id.tv_price, redemptionGoodsBean.getSwap_price() + "");

                TextView tvMoneySyb = holder.getView(R.id.tv_money_syb);
                TextView tvOldPrice = holder.getView(R.id.tv_old_price);
                CommonUtils.setZHLine(tvOldPrice);
                // The label is HTML, so only the currency sign is drawn in black.
                tvMoneySyb.setText(Html.fromHtml("换购价:<font color='#000000'>￥</font>"));
            }
        };
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, modleType == 1 ? LinearLayoutManager.HORIZONTAL : LinearLayoutManager.VERTICAL, false);
        rvRedemptionGoods.setAdapter(myBaseAdapter);
        rvRedemptionGoods.setNestedScrollingEnabled(false);
        rvRedemptionGoods.setLayoutManager(linearLayoutManager);
        myBaseAdapter.setOnItemClickListener(new MyBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                //去换购

                if (modleType == 2) return;

                go2RedmeptionGoodsList();

            }

            @Override
            public void onItemLongClick(View view, int position) {
                if (modleType == 1) return;

                //删除商品
                MessageDialog deleteDialog = new MessageDialog(context, "确定要删除选中的商品吗？", "确定", "取消");
                deleteDialog.show();
                deleteDialog.setClicklistener(new MessageDialog.ClickListenerInterface() {
                    @Override
                    public void doConfirm() {
                        deleteDialog.dismiss();
                        deleteSelectGoods(position);
                    }

                    @Override
                    public void doCancel() {
                        deleteDialog.dismiss();
                    }
                });
            }
        });
    }

    /**
     * 删除已选的换购商品
     *
     * @param position
     */
    private void deleteSelectGoods(int position) {
        // Deletes the item at position on the server by its goods and swap ids, then removes it
        // from the list. If the list becomes empty, the view falls back to the horizontal
        // recommendations from goodsInfo. Every success ends with getData, which re-prices the
        // order.
        VollayRequest.deleteSelectGoods(redemptionGoods.get(position).getGoods_id(), redemptionGoods.get(position).getSwap_id(), new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object result) {
                Utils.showToast(result.toString());
                redemptionGoods.remove(position);
                myBaseAdapter.notifyDataSetChanged();
                if (redemptionGoods.size() == 0) {
                    tvRedemption.setText("去换购");
                    redemptionGoods.addAll(goodsInfo.getGoodsList());
                    modleType = 1;
                    setRedemptionGoods();
                }

                getData();
            }

            @Override
            public void onFiled(Object error) {
                Utils.showToast(error.toString());
            }
        });
    }

    /**
     * Address, new-address and coupon screens answer through onActivityResult, which checks the
     * result codes 1001 and 1002, not the request codes.
     */
    @OnClick({R.id.contact, R.id.pay, R.id.rl_address, R.id.rl_yhq, R.id.tv_no_address, R.id.tv_redemption})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.contact:
                //联系客服
                if (!DoubleUtils.isFastDoubleClick()) {
                    // 用订单编号代替accid，用空字符串代替goodDesc
                    ChatServiceUtils.go2Chat(context, null, 0, "", "confirm_order-" + order_id, order_id, "ConfirmOrder", false, orderPriceInfo != null ? orderPriceInfo.getPayables_num() : "0");
                }
                break;
            case R.id.pay:
                String desc = etNote.getText().toString() == null ? "" : etNote.getText().toString().trim();
                // An empty consignee means no address has been loaded or chosen. From the dialog,
                // the address list opens if the no-address prompt is hidden; otherwise the
                // new-address editor opens.
                if (TextUtils.isEmpty(consignee)) {

                    MessageDialog dialog = new MessageDialog(context, "您还没有收货地址，赶快去设置一个吧", "去设置", "取消");
                    dialog.show();
                    dialog.setClicklistener(new MessageDialog.ClickListenerInterface() {
                        @Override
                        public void doConfirm() {

                            dialog.dismiss();

                            if (tvNoAddress.getVisibility() == View.GONE) {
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
                        public void doCancel() {
                            dialog.dismiss();
                        }
                    });
                } else {
                    // Throttles double taps before the submission checks in isBindPhone.
                    if (DoubleUtils.isFastDoubleClick()) return;
                    isBindPhone();
                }
                break;

            case R.id.rl_address:
                Intent intent = new Intent(context, AddressListActivity.class);
                intent.putExtra("type", 2);
                startActivityForResult(intent, 1001);
                break;

            case R.id.rl_yhq:

                Intent couponIntent = new Intent(context, UseYHQActivity.class);
                startActivityForResult(couponIntent, 1002);


                break;
            case R.id.tv_no_address:
                Intent editAddressIntent = new Intent(context, EditAddressActivity.class);
                editAddressIntent.putExtra("type", 2);
                startActivityForResult(editAddressIntent, 1001);

                break;


            case R.id.tv_redemption:
                //去换购
                go2RedmeptionGoodsList();
                break;
        }
    }

    /**
     * Checks before submitting: the price preview must be loaded and, for points orders, consent
     * must be ticked. Empty text from the server opens BindPhoneActivity; any other text submits
     * with the current coupon. NEED_AGAIN_REQUEST retries this method, NEED_LOGIN opens login, and
     * other failures are silent.
     */
    private void isBindPhone() {
        if (orderPriceInfo == null) {
            Utils.showToast("数据加载中，请稍后...");
            return;
        }

        if (is_use_jf == 1 && !sureChecked) {
            Utils.showToast("请先勾选同意");
            return;
        }

        VollayRequest.isBindPhone(new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object result) {
                Log.i("wrr", result.toString());
                if (TextUtils.isEmpty(result.toString())) {
                    LoadingDialogUtils.closeDialog(dialog);
                    Utils.startActivity(context, BindPhoneActivity.class);
                } else {
                    //可继续往下走
                    makeOrder("submit_order", coupon_id);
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

    private void doOrder(String parame) {

        dialog = LoadingDialogUtils.createLoadingDialog(context, "加载中...");
    }

    private void doCartOrder(String ids) {

        dialog = LoadingDialogUtils.createLoadingDialog(context, "加载中...");
    }


    /**
     * Dispatches on resultCode: 1001 is an address, 1002 a coupon, 1015 exchange goods, and any
     * other code is read as the UnionPay result. A null data returns early, so a screen closed
     * without data changes nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }

        if (resultCode == 1001) {
            if (data != null) {
                // Replaces every shipping field with the returned extras; the visible block
                // updates only when a name comes back.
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
                    tvNoAddress.setVisibility(View.GONE);
                    rlAddress.setVisibility(View.VISIBLE);

                    tvName.setText(consignee);
                    tvPhone.setText(mobile);
                    tvAddress.setText(province_name + city_name + district_name + address);

                }
            }

        } else if (resultCode == 1002) {
            if (data != null) {
                // coupon_id is updated either way, but re-pricing happens only when the good_price
                // extra is non-empty.
                String coupon_ids = data.getStringExtra("good_price");
                coupon_id = data.getStringExtra("bean_id");
                if (!TextUtils.isEmpty(coupon_ids)) {
                    getData();
                }

            }

        } else if (resultCode == 1015) {
            getSelectRedemptionGoods();
        } else {

            /**
             * 银联支付返回
             */
            String pay_reslut = data.getExtras().getString("pay_result");
            Log.i("wrr", pay_reslut);
            if (pay_reslut.equalsIgnoreCase("success")) {
                Intent intent = new Intent(context, AliBackActivity.class);
                intent.putExtra("bean_id", order_id);
                intent.putExtra("type", "3");
                startActivity(intent);


                Map<String, String> parame = new HashMap<>();
                parame.put("ORDER_SN", order_sn);
                parame.put("PAY_TYPE", "3");
                parame.put("PAY_STATUS", "1");
                VollayRequest.collectMsg(Utils.parseCollectMsgParame(context, "TE_ORDPAY_RES", "确认订单页", parame));


            } else if (pay_reslut.equalsIgnoreCase("fail") || pay_reslut.equalsIgnoreCase("cancel")) {
                Utils.showToast(context, "支付失败");
                Utils.startActivity(context, OrderInfoActivity.class, order_id);
                finish();

                Map<String, String> parame = new HashMap<>();
                parame.put("ORDER_SN", order_sn);
                parame.put("PAY_TYPE", "3");
                parame.put("PAY_STATUS", "0");
                VollayRequest.collectMsg(Utils.parseCollectMsgParame(context, "TE_ORDPAY_RES", "确认订单页", parame));
            }

        }
    }

    /**
     * 重新换购跳转回来需要判断
     */
    private void getSelectRedemptionGoods() {
        // Called after the exchange screen returns. A non-empty selection switches to mode 2,
        // labels the button "重新换购" and sets isHGSelectGoods so setInfo keeps the selection. An
        // empty one returns to mode 1 so recommendations reload. Every success ends with getData.
        VollayRequest.getSelectRedemption(new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object result) {
                RedemptionGoodsInfo selectRedemptionGoodsInfo = (RedemptionGoodsInfo) result;
                if (selectRedemptionGoodsInfo.getGoodsList().size() > 0) {
                    redemptionGoods.clear();
                    tvRedemption.setText("重新换购");
                    modleType = 2;
                    redemptionGoods.addAll(selectRedemptionGoodsInfo.getGoodsList());
                    setRedemptionGoods();

                    isHGSelectGoods = true;
                } else {
                    modleType = 1;
                    isHGSelectGoods = false;
                }

                getData();

            }

            @Override
            public void onFiled(Object error) {

            }
        });
    }


    /**
     * Copy of cbSure's state; it starts false, so a points order needs an explicit tick.
     */
    private boolean sureChecked = false;


    /**
     * Sets only the tag text, "无可用" for an empty list and "可用" otherwise; setInfo may overwrite it
     * later with the discount.
     */
    private void getYHQData() {
        VollayRequest.getCanUseYHQ(new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object result) {
                List<?> list = (List<?>) result;

                if (list.size() == 0) {

                    tvTag.setText("无可用");
                } else {
                    tvTag.setText("可用");
                }
            }

            @Override
            public void onFiled(Object error) {

            }
        });
    }

    /**
     * Reports the pay click, asks the server to prepare payment for order_sn, and starts the
     * client for payType from the returned WXInfo. "aliPay" runs on a new thread and posts its
     * result to handler as 1003, "weixin" sends a PayReq, and any other value starts UnionPay with
     * the returned tn. UnionPay answers through onActivityResult.
     */
    public void goPay(String payType, String order_sn) {
        Map<String, String> parame = new HashMap<>();
        parame.put("ORDER_SN", order_sn);
        parame.put("PAGE_ID", "ConfirmOrder");
        if (Double.valueOf(info.getGoods_integral()) > 0) {
            parame.put("ORDER_TYPE", "1");
        } else {
            parame.put("ORDER_TYPE", "0");
        }
        // PAY_TYPE is 1 only for Alipay; WeChat and UnionPay both report 0.
        parame.put("PAY_TYPE", payType.equals("aliPay") ? "1" : "0");
        VollayRequest.collectMsg(Utils.parseCollectMsgParame(context, "TE_ORDPAY_CLICK", "确认订单页", parame));
        VollayRequest.doLivePay(payType, order_sn, new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object result) {
                WXInfo wxInfo = (WXInfo) result;
                if (payType.equals("aliPay")) {
                    Runnable payRunnable = new Runnable() {

                        @Override
                        public void run() {
                            // payV2 blocks until the user finishes, hence the separate thread; its
                            // second argument asks the SDK to show its own loading view.
                            PayTask alipay = new PayTask(MakeOrderActivity.this);
                            Map<String, String> result = alipay.payV2(wxInfo.getAliStr(), true);
                            Message msg = new Message();
                            msg.what = 1003;
                            msg.obj = result;
                            handler.sendMessage(msg);
                        }
                    };
                    // 必须异步调用支付结果异步等待接口
                    Thread payThread = new Thread(payRunnable);
                    payThread.start();


                } else if ("weixin".equals(payType)) {
                    PayReq payReq = new PayReq();
                    // Pay type 1, order id and serial number are stored in BJHApplication statics
                    // before the WeChat request is sent.
                    BJHApplication.PAY_TYPE = 1;
                    BJHApplication.ORDER_ID = order_id;
                    BJHApplication.ORDER_SN = order_sn;
                    payReq.appId = wxInfo.getAppid();
                    payReq.partnerId = wxInfo.getPartnerid();
                    payReq.prepayId = wxInfo.getPrepayid();
                    payReq.nonceStr = wxInfo.getNoncestr();
                    payReq.timeStamp = wxInfo.getTimestamp();
                    payReq.packageValue = wxInfo.getPackageX();
                    payReq.sign = wxInfo.getSign();
                    payReq.extData = "app data"; // optional
                    BJHApplication.api.sendReq(payReq);
                } else {
                    UPPayAssistEx.startPay(context, null, null, wxInfo.getTn(), HttpUtil.BANK_MODEL);
                }

            }

            @Override
            public void onFiled(Object error) {
                Utils.showToast(error.toString());
            }
        });
    }


    private void isSavePayType(boolean isSave) {
        if ("1".equals(BJHApplication.sp.getString(Constants.PAY_FIRST, ""))) {
            //说明是第一次充值，需要做这种情况的处理：这种情况下，上次订单跳转时候选择的，默认于下次再充值的时候，优先选择，
            if (isSave) {
                editor.putString(Constants.PAY_FIRST, "2");
                editor.commit();
            } else {

                editor.putString(Constants.PAY_TYPE, "");
                editor.commit();
            }


        }
    }

    private void parsePhone(String token) {

        dialog = LoadingDialogUtils.createLoadingDialog(context, "加载中...");
        VollayRequest.parsePhoneNum(token, new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object result) {
                LoadingDialogUtils.closeDialog(dialog);
                editor.putString("user_phone", result.toString());
                editor.commit();
                Utils.showToast("绑定手机号成功");
            }

            @Override
            public void onFiled(Object error) {
                if (error.toString().equals(Constants.NEED_AGAIN_REQUEST)) {
                    parsePhone(token);
                } else if (error.toString().equals(Constants.NEED_LOGIN)) {
                    Utils.startActivityNoSameActivity(context, LoginActivity.class);
                } else if (((String) error).contains("该手机号已被绑定")) {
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
                LoadingDialogUtils.closeDialog(dialog);
            }
        });

    }

    /**
     * Clears the static reference only if it still points to this instance, so a newer screen's
     * reference survives. It then calls delCart and ignores the result.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (makeOrderActivity == this) {
            makeOrderActivity = null;
        }
        VollayRequest.delCart(new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object result) {

            }

            @Override
            public void onFiled(Object error) {

            }
        });
    }

    public static MakeOrderActivity makeOrderActivity;

    /**
     * Joins the goods ids of all cart lines with "_" and puts no separator after the last one;
     * e.g. ids 12, 34 and 56 give "12_34_56", and one line gives "12". It needs info to be loaded.
     */
    private String parseList2String() {
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i <= info.getCartList().size() - 1; i++) {
            if (i < info.getCartList().size() - 1) {
                stringBuffer.append(info.getCartList().get(i).getGoods_id() + "_");
            } else {
                stringBuffer.append(info.getCartList().get(i).getGoods_id() + "");
            }

        }
        return stringBuffer.toString();
    }
}
