/*
 * Screen for paying a deposit, either in cash through WeChat or Alipay, or in 宝币 points. doFlow
 * sets up the views and then loads BZJPayInfo from the server, and that object supplies the
 * amounts, the license text and the point balance. The user picks cash or points, checks the
 * agreement box and presses btn_do. The cash path asks the server for an order and then hands it
 * to the WeChat SDK, or runs Alipay's PayTask on a worker thread that posts its result to handler.
 * The points path confirms with a dialog first and then calls the server directly.
 */
package com.velmetix.bjh.activity;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.velmetix.bjh.BJHApplication;
import com.velmetix.bjh.R;
import com.velmetix.bjh.common.activity.MBaseActivity;
import com.velmetix.bjh.common.util.Utils;
import com.velmetix.bjh.common.view.DianshiXieYiDialog;
import com.velmetix.bjh.common.view.LoadingDialogUtils;
import com.velmetix.bjh.common.view.MessageDialog;
import com.velmetix.bjh.common.view.TitleView;
import com.velmetix.bjh.entity.BZJPayInfo;
import com.velmetix.bjh.entity.PayResult;
import com.velmetix.bjh.entity.WXInfo;
import com.velmetix.bjh.view.PayTypeDialog;
import com.velmetix.bjh.vollaydata.VollayRequest;
import com.velnetro.common_base.utils.Constants;
import com.velnetro.common_base.utils.NetUtil;
import com.velnetro.common_base.volleyutils.VollayInterface;
import com.google.gson.Gson;
import com.luck.picture.lib.tools.DoubleUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;

import java.util.HashMap;
import java.util.Map;

/**
 * 缴纳保证金
 */
public class BZJActivity extends MBaseActivity {

    /**
     * These are filled by BZJActivity_ViewBinding; title_view and tv_money resolve through
     * cn.tallatra.bjhpm.R and the others through this app's R.
     */
    @BindView(cn.tallatra.bjhpm.R.id.title_view)
    TitleView titleView;
    @BindView(R.id.btn_do)
    Button btnDO;
    @BindView(cn.tallatra.bjhpm.R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_velnetro_coin)
    TextView tvVelnetroCoin;
    @BindView(R.id.rl_money)
    RelativeLayout rlMoney;
    @BindView(R.id.rl_velnetro_coin)
    RelativeLayout rlVelnetroCoin;
    @BindView(R.id.iv_velnetro_coin_select)
    ImageView ivVelnetroCoinSelect;
    @BindView(R.id.iv_money_select)
    ImageView ivMoneySelect;
    @BindView(R.id.tv_xy)
    TextView tvXY;
    @BindView(R.id.cb)
    CheckBox cb;
    @BindView(R.id.tv_money_title)
    TextView tvMoneyTitle;
    @BindView(R.id.tv_velnetro_coin_title)
    TextView tvVelnetroCoinTitle;

    /**
     * Mirrors the agreement checkbox; btn_do proceeds only while it is true, whatever the button's
     * background shows.
     */
    private boolean isChecked = false;
    /**
     * Set from the "bean_id" and "path_url" extras, copied to BJHApplication, and sent again in
     * the Alipay success report.
     */
    private String param;
    private String pageUrl;
    /**
     * Set to the current instance in initView; the checkbox listener writes isChecked through it.
     */
    public static BZJActivity bzjActivity;
    /**
     * Editor on BJHApplication.sp, used only by isSavePayType.
     */
    private SharedPreferences.Editor editor;
    /**
     * The loading dialog, shared by getPayInfo and doPay; each call replaces it and closes it in
     * both of its callbacks.
     */
    private Dialog dialog;
    /**
     * Stays null until getPayInfo succeeds, and btn_do and the points option do nothing useful
     * before then.
     */
    private BZJPayInfo bzjPayInfo;
    private int payType = 1;//默认 支付方式  1   现金    2   宝币
    private static final int PAY_USE_MONEY = 1;   //支付方式  现金
    private static final int PAY_USE_VELNETRO_COIN = 2;   //支付方式  宝币

    @Override
    public void doFlow() {
        // getPayInfo only starts the request; the labels are filled later in its callback.
        initView();
        getPayInfo();

    }

    private void initView() {
        editor = BJHApplication.sp.edit();
        Utils.setTitleStyle(titleView, "缴纳保证金", this);
        titleView.setStatusBarVisible();
        // Missing extras leave these null, and the nulls are still stored in the BJHApplication
        // statics.
        param = getIntent().getStringExtra("bean_id");
        pageUrl = getIntent().getStringExtra("path_url");
        BJHApplication.PAGEPARAM = param;
        BJHApplication.PAGEURL = pageUrl;
        bzjActivity = this;  //把当前BZJActivity赋值给一个静态变量
        titleView.setOnLeftClickListener(new TitleView.OnLeftClickListener() {
            @Override
            public void leftClick() {
                finish();
            }
        });
        // Only the button background changes here; the button stays clickable, and onViewClicked
        // checks isChecked instead.
        cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The parameter shadows the field, so the field is reached through the static
                // reference set above.
                bzjActivity.isChecked = isChecked;
                if (isChecked) {
                    btnDO.setBackgroundResource(R.drawable.btn_new_main_cir_selector);
                } else {

                    btnDO.setBackgroundResource(R.drawable.btn_gray_cir);
                }

            }
        });
    }


    @OnClick({R.id.btn_do, R.id.rl_money, R.id.tv_xy, R.id.rl_velnetro_coin})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_do:
                // isFastDoubleClick skips a tap that comes too soon after the previous one, on top
                // of the binding's own debouncing.
                if (!DoubleUtils.isFastDoubleClick()) {
                    if (isChecked) {
                        // A network state of -1 and a bzjPayInfo not yet loaded both lead to the
                        // same no-network toast.
                        if (NetUtil.getNetWorkState(context) != -1 && bzjPayInfo != null) {
                            if (payType == PAY_USE_MONEY) {
                                // This local String shadows the int payType field and holds the
                                // saved payment channel.
                                String payType = BJHApplication.sp.getString(Constants.PAY_TYPE, "");
                                // A saved "unionPay" counts as unset, so the user is asked again.
                                // For example, "unionPay" becomes "" and shows the dialog,
                                // "weixin" goes to doPay("1"), and any other non-empty value goes
                                // to doPay("2").
                                if ("unionPay".equals(payType)){
                                    payType = "";
                                }

                                if (TextUtils.isEmpty(payType)) {
                                    final PayTypeDialog payTypeDialog = new PayTypeDialog(context, 3);
                                    payTypeDialog.show();
                                    payTypeDialog.setClicklistener(new PayTypeDialog.ClickListenerInterface() {
                                        @Override
                                        public void dopayType(String type) {
                                            payTypeDialog.dismiss();
                                            // The dialog's choice maps the same way as the saved
                                            // value: "weixin" gives "1", anything else gives "2".
                                            if (type.equals("weixin")) {
                                                doPay("1");
                                            } else {
                                                doPay("2");
                                            }
                                        }

                                        @Override
                                        public void doClose() {
                                            payTypeDialog.dismiss();
                                        }
                                    });
                                } else {
                                    if (payType.equals("weixin")) {
                                        doPay("1");
                                    } else {
                                        doPay("2");
                                    }
                                }


                            } else {   //宝币支付
                                // Points are spent only after the user confirms the amount in
                                // doPayUseVelnetroCoinMsg.
                                doPayUseVelnetroCoinMsg();
                            }

                        } else {
                            Utils.showToast("没有网络连接哦");
                            return;
                        }

                    } else {
                        Utils.showToast("请先勾选同意");
                    }
                }

                break;

            case R.id.tv_xy:
                if (!DoubleUtils.isFastDoubleClick()) {
                    DianshiXieYiDialog dianshiXieYiDialog = new DianshiXieYiDialog(context, bzjPayInfo.getDepositLicense());
                    dianshiXieYiDialog.show();
                }


                break;
            case R.id.rl_money:
                // Switching back to cash needs no check, unlike the points option below.
                ivMoneySelect.setImageResource(R.drawable.pay_model_selected);
                ivVelnetroCoinSelect.setImageResource(R.drawable.pay_model_unselect);
                payType = PAY_USE_MONEY;
                break;
            case R.id.rl_velnetro_coin:
                if (bzjPayInfo != null) {
                    // Points can be chosen only if the cost is no more than the balance. For
                    // example, a cost of 500 with 300 held shows the toast and keeps payType; with
                    // 600 held the selection switches. Nothing happens while bzjPayInfo is null.
                    if (bzjPayInfo.getIntergral() > bzjPayInfo.getUser_intergral()) {
                        Utils.showToast("宝币不足（当前持有：" + bzjPayInfo.getUser_intergral() + "宝币）");
                    } else {
                        ivMoneySelect.setImageResource(R.drawable.pay_model_unselect);
                        ivVelnetroCoinSelect.setImageResource(R.drawable.pay_model_selected);
                        payType = PAY_USE_VELNETRO_COIN;
                    }
                }


                break;
        }
    }

    //宝币支付信息
    private void doPayUseVelnetroCoinMsg() {
        // The dialog shows the point cost from bzjPayInfo; confirming starts the request and then
        // dismisses the dialog.
        final MessageDialog dialog = new MessageDialog(context, "是否确认消耗" + bzjPayInfo.getIntergral() + "宝币缴纳拍卖保证金？", "确认", "取消");
        dialog.show();
        dialog.setClicklistener(new MessageDialog.ClickListenerInterface() {
            @Override
            public void doConfirm() {
                doPayUseVelnetroCoin();
                dialog.dismiss();
            }

            @Override
            public void doCancel() {
                dialog.dismiss();
            }
        });
    }

    /**
     * 发起保证金支付
     *
     * @param type 1 微信支付，其他为支付宝支付
     */
    private void doPay(final String type) {
        // A flag of 1 sends "1", and any other value sends "0".
        String isNewClient = bzjPayInfo.getIsNewClient() == 1 ? "1" : "0";
        dialog = LoadingDialogUtils.createLoadingDialog(context, "加载中...");
        VollayRequest.doDepositPay(isNewClient, type, new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object success) {
                LoadingDialogUtils.closeDialog(dialog);
                String result = (String) success;
                // For "1" the server reply is JSON for a WeChat order; any other type treats the
                // reply as an Alipay order string.
                if (type.equals("1")) { // 微信支付
                    WXInfo wxInfo = new Gson().fromJson(result, WXInfo.class);
                    PayReq req = new PayReq();
                    BJHApplication.PAY_TYPE = 2;
                    if (wxInfo == null) {
                        Utils.showToast("支付失败");
                        return;
                    }
                    // The order fields are copied unchanged into PayReq; sendReq only hands the
                    // request off, and no payment result comes back in this method.
                    req.appId = wxInfo.getAppid();
                    req.partnerId = wxInfo.getPartnerid();
                    req.prepayId = wxInfo.getPrepayid();
                    req.nonceStr = wxInfo.getNoncestr();
                    req.timeStamp = wxInfo.getTimestamp();
                    req.packageValue = wxInfo.getPackageX();
                    req.sign = wxInfo.getSign();
                    req.extData = "app data"; // optional
                    BJHApplication.api.sendReq(req);

                } else {  // 支付宝支付
                    // payV2 blocks, so it runs on a new thread; the result map reaches the main
                    // thread through handler as message 1003.
                    Runnable payRunnable = new Runnable() {
                        @Override
                        public void run() {
                            PayTask alipay = new PayTask(BZJActivity.this);
                            Map<String, String> result = alipay.payV2(success.toString(), true);
                            Message msg = new Message();
                            msg.what = 1003;
                            msg.obj = result;
                            handler.sendMessage(msg);
                        }
                    };
                    Thread payThread = new Thread(payRunnable);
                    payThread.start();
                }
            }

            @Override
            public void onFiled(Object data) {
                LoadingDialogUtils.closeDialog(dialog);
                // When the failure data equals NEED_AGAIN_REQUEST, the same request is sent again
                // with the same type, once for each such reply; any other failure is shown as a
                // toast.
                if (Constants.NEED_AGAIN_REQUEST.equals(data.toString())) {
                    doPay(type);  // 返回 888 时重新请求一次

                } else {
                    Utils.showToast(data.toString());
                }

            }
        });
    }

    /**
     * 获取付保证金支付信息
     */
    private void getPayInfo() {
        dialog = LoadingDialogUtils.createLoadingDialog(context, "加载中...");
        VollayRequest.getBZJPayInfo(new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object data) {
                LoadingDialogUtils.closeDialog(dialog);
                // The cast relies on VollayRequest passing a BZJPayInfo. AMOUNT stores the money
                // as text (100 becomes "100") for the later success report.
                bzjPayInfo = (BZJPayInfo) data;
                tvMoney.setText(bzjPayInfo.getMoney() + "元");
                tvVelnetroCoin.setText(bzjPayInfo.getIntergral() + "宝币");
                BJHApplication.AMOUNT = bzjPayInfo.getMoney() + "";
                tvVelnetroCoinTitle.setText(bzjPayInfo.getIntergral_title());
                tvMoneyTitle.setText(bzjPayInfo.getMoney_title());
            }

            @Override
            public void onFiled(Object data) {
                LoadingDialogUtils.closeDialog(dialog);
                Utils.showToast(context, data.toString());
            }
        });
    }

    /**
     * Acts only while PAY_FIRST is "1". Success changes PAY_FIRST to "2". Failure clears PAY_TYPE,
     * so the next cash payment shows the channel dialog again.
     */
    private void isSavePayType(boolean aliPayResult) {
        String isFirst = BJHApplication.sp.getString(Constants.PAY_FIRST, "");
        if ("1".equals(isFirst)) {
            if (aliPayResult) {
                editor.putString(Constants.PAY_FIRST, "2");
                editor.commit();
            } else {
                editor.putString(Constants.PAY_TYPE, "");
                editor.commit();

            }
        }
    }

    /**
     * Created on the main thread as a field initializer with no looper given, so handleMessage
     * runs on the main looper.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1003:
                    Map<String, String> resultObj = (Map<String, String>) msg.obj;
                    PayResult payResult = new PayResult(resultObj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        Utils.showToast(context, "支付成功");
                        // On success it opens PayOkActivity and reports the amount, page url and
                        // bean id; unlike the points path, this activity is not finished.
                        Utils.startActivity(context, PayOkActivity.class);
                        Map<String, String> parame = new HashMap<>();
                        parame.put("AMOUNT", BJHApplication.AMOUNT);
                        parame.put("F_PAGE_ID", pageUrl);
                        parame.put("F_PAGE_PARAM", param);
                        VollayRequest.collectMsg(Utils.parseCollectMsgParame(context, "TE_DEPOSIT_SUCCESS", "保证金", parame));
                    } else {
                        Utils.showToast(context, "支付失败");
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected int getLayoutResId() {
        // Layout providing every id listed in the @BindView fields.
        return R.layout.activity_bzj;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    //宝币支付
    private void doPayUseVelnetroCoin() {
        // Shows no loading dialog. Success opens PayOkActivity and closes this screen; failure
        // only shows the server's message.
        VollayRequest.doPayUseVelnetroCoin(new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object data) {
                Utils.startActivity(context, PayOkActivity.class);
                finish();
            }

            @Override
            public void onFiled(Object data) {
                Utils.showToast(data.toString());
            }
        });
    }


}
