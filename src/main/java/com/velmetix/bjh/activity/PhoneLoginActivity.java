/*
 * Runs a two-step phone sign-in screen: step one takes a phone number and an area code and
 * requests a verification code, and step two collects the code through a PassWordLayout and logs
 * in. The pageType field (1 or 2) picks which step's views are shown. A successful code request
 * moves it to step two, and the title bar's back action moves it back to step one. The number is
 * regrouped with spaces as it is typed, and the spaces are stripped again before each request. A
 * successful login is saved to shared preferences and announced by broadcast, then the user is
 * sent to the main screen or the bind-phone screen.
 */
package com.velmetix.bjh.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velmetix.bjh.BJHApplication;
import com.velmetix.bjh.MainActivity;
import com.velmetix.bjh.R;
import com.velmetix.bjh.common.activity.MBaseActivity;
import com.velmetix.bjh.common.util.Utils;
import com.velmetix.bjh.common.view.LoadingDialogUtils;
import com.velmetix.bjh.common.view.MessageDialog;
import com.velmetix.bjh.common.view.NewTimeButton;
import com.velmetix.bjh.common.view.TitleView;
import com.velmetix.bjh.entity.LoginBean;
import com.velmetix.bjh.view.PassWordLayout;
import com.velmetix.bjh.vollaydata.VollayRequest;
import com.velnetro.common_base.BaseApplication;
import com.velnetro.common_base.utils.DeviceInfoModel;
import com.velnetro.common_base.volleyutils.VollayInterface;
import com.luck.picture.lib.tools.DoubleUtils;

import java.util.Timer;
import java.util.TimerTask;
import java.util.logging.Handler;

public class PhoneLoginActivity extends MBaseActivity {
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.tb)
    NewTimeButton timeButton;
    @BindView(R.id.passLayout)
    PassWordLayout passWordLayout;
    @BindView(R.id.title_view)
    TitleView titleView;
    @BindView(R.id.viewBac)
    View viewBac;
    @BindView(R.id.tv_send)
    TextView tvSend;
    @BindView(R.id.tv_title1)
    TextView tvTitle1;
    @BindView(R.id.tv_title2)
    TextView tvTitle2;  @BindView(R.id.rl_phone)
    RelativeLayout rlPhone;
    @BindView(R.id.et_qh)
    EditText etQH;
    /**
     * Loading dialog of the request in flight; each request replaces it, and the callbacks close
     * it.
     */
    private Dialog dialog;
    private SharedPreferences.Editor editor;
    /**
     * Number sent in the last code request, with spaces removed; setPageType shows it in the
     * step-two subtitle.
     */
    private String phone;
    /**
     * 1 shows the phone-entry step and 2 the code-entry step; setPageType must be called after
     * changing it for the views to follow.
     */
    private int pageType = 1;
    /**
     * Delays the soft keyboard after focus is requested; onDestroy cancels it.
     */
    private Timer timer;
    private Handler handler;
    private String goType = "";

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_phone_login;
    }


    @Override
    public void doFlow() {
        initView();
    }

    /**
     * Wires every listener and then shows step one; editor comes from the application-wide
     * preferences and is reused later by doLoginInfo.
     */
    private void initView() {
        editor = BJHApplication.sp.edit();
        Utils.setTitleStyle(titleView, "");
        titleView.setStatusBarVisible();
        titleView.setOnLeftClickListener(new TitleView.OnLeftClickListener() {
            @Override
            public void leftClick() {
                // On step two, back returns to step one and releases the resend countdown instead
                // of closing the screen.
                if (!DoubleUtils.isFastDoubleClick()) {
                    if (pageType == 2) {
                        pageType = 1;
                        setPageType();
                        if (timeButton != null) {
                            timeButton.onDestroy();
                        }
                    } else {
                        finish();
                    }
                }
            }
        });
        // Sending stays disabled until the number field holds text.
        tvSend.setEnabled(false);
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!(s == null || s.length() == 0)) {
                    ivClose.setVisibility(View.VISIBLE);
                    // Rebuilds the text as groups of 3, 4 and 4 digits. Typing "1381" makes the
                    // builder length 4 with a digit last, so a space is inserted before it, giving
                    // "138 1"; the same happens at length 9.
                    StringBuilder builder = new StringBuilder();
                    for (int i = 0; i < s.length(); i++) {
                        // Positions 3 and 8 are the separator slots; spaces elsewhere are dropped
                        if (i == 3 || i == 8 || s.charAt(i) != ' ') {
                            builder.append(s.charAt(i));
                            if ((builder.length() == 4 || builder.length() == 9) && builder.charAt(builder.length() - 1) != ' ') {
                                builder.insert(builder.length() - 1, ' ');
                            }
                        }
                    }
                    // The text is only rewritten when the grouping changed, because setText calls
                    // this listener again and an unchanged result is what ends that second pass.
                    if (!builder.toString().equals(s.toString())) {
                        // Cursor target starts one past the edit. Typing "1" after "138" gives
                        // start 3 and before 0, and index 3 of "138 1" is a space, so index goes
                        // from 4 to 5 and the cursor lands after the digit. A deletion next to a
                        // space moves it back one instead.
                        int index = start + 1;
                        if (start < builder.length() && builder.charAt(start) == ' ') {
                            if (before == 0) {
                                index++;
                            } else {
                                index--;
                            }
                        } else {
                            if (before == 1) {
                                index--;
                            }
                        }
                        etPhone.setText(builder.toString());
                        // min keeps the cursor inside the rewritten text.
                        etPhone.setSelection(Math.min(index, builder.length()));
                    }
                    // Five trimmed characters, as in "138 1", are four digits plus the inserted
                    // space.
                    if (etPhone.getText().toString().trim().length() >= 5) {
                        tvSend.setEnabled(true);
                    }
                } else {
                    ivClose.setVisibility(View.GONE);
                    tvSend.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        passWordLayout.setPwdChangeListener(new PassWordLayout.pwdChangeListener() {
            @Override
            public void onChange(String s) {
                Log.e("密码改变", "change");
            }

            @Override
            public void onNull() {
                Log.e("密码改变", "null");
            }

            @Override
            public void onFinished(String s) {
                Log.e("密码改变", "结束");
                // The finished code goes straight into the login request together with the number
                // still in the field.
                doPhoneLogin(s);
            }
        });

        etPhone.setFocusable(true);
        etPhone.setFocusableInTouchMode(true);
        etPhone.requestFocus();
        timer = new Timer();
        // Runs 200 ms after focus is requested.
        timer.schedule(new TimerTask() {
            public void run() {
                Utils.showSoftInputFromWindow(etPhone);
            }
        }, 200);
        setPageType();
    }

    /**
     * R.id.tb resends the code; R.id.viewBac is wired to this handler but does nothing here.
     */
    @OnClick({R.id.iv_close, R.id.tv_send, R.id.tb, R.id.viewBac})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                if (!DoubleUtils.isFastDoubleClick()) {
                    etPhone.setText("");
                }
                break;
            case R.id.tv_send:
                if (!DoubleUtils.isFastDoubleClick()) {
                    getVCode();
                }
                break;
            // The countdown button resends the code through the same request as tv_send.
            case R.id.tb:
                if (!DoubleUtils.isFastDoubleClick()) {
                    getVCode();
                }
                break;

        }
    }

    /**
     * Swaps the phone row and send button for the countdown button. The step-two subtitle embeds
     * the number saved by getVCode, so getVCode must run before pageType becomes 2.
     */
    private void setPageType() {
        if (pageType == 1) {
            rlPhone.setVisibility(View.VISIBLE);
            tvTitle1.setText("手机号登录");
            tvSend.setVisibility(View.VISIBLE);
            viewBac.setVisibility(View.VISIBLE);
            timeButton.setVisibility(View.GONE);
        } else {
            rlPhone.setVisibility(View.GONE);
            tvTitle1.setText("输入验证码");
            tvTitle2.setText(Html.fromHtml("DemoMall APP已将验证码发送至<font color='#853345'>" + phone + "</font>"));
            tvSend.setVisibility(View.GONE);
            timeButton.setVisibility(View.VISIBLE);
            viewBac.setVisibility(View.GONE);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the countdown button and cancels the keyboard timer along with the activity.
        timeButton.onDestroy();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    private void doPhoneLogin(String sCode) {

        // Spaces from the live grouping are removed so only digits are sent, e.g. "138 1234 5678"
        // becomes "13812345678".
        String phone = etPhone.getText().toString().trim().replaceAll(" ", "");
        String qhdm = etQH.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            Utils.showToast(this, "请输入正确的手机号");
            return;
        }
        dialog = LoadingDialogUtils.createLoadingDialog(context, "加载中...");
        // Sends the code with the app version and device details. On success the result is cast to
        // LoginBean; on failure its text is shown as a toast.
        VollayRequest.doPhoneLogin(phone, sCode, Utils.getAppVersionName(context),
                DeviceInfoModel.getInstance().getPhoneModel(), DeviceInfoModel.getInstance().getResolution(context),
                DeviceInfoModel.getInstance().getNetMode(context), DeviceInfoModel.getInstance().getOS(),
                DeviceInfoModel.getInstance().getNetOperator(context), new VollayInterface.AsynCallBack() {
                    @Override
                    public void onSuccess(Object data) {
                        LoginBean loginBean = (LoginBean) data;
                        doLoginInfo(loginBean);
                    }

                    @Override
                    public void onFiled(Object result) {
                        LoadingDialogUtils.closeDialog(dialog);
                        LoadingDialogUtils.closeDialog(dialog);
                        String name = result.toString();
                        Utils.showToast(name);
                    }
                });
    }

    /**
     * Stores the session fields under fixed keys. commit writes them synchronously before the
     * "updatainfo" broadcast, so receivers see the new values.
     */
    private void doLoginInfo(LoginBean loginBean) {
        LoadingDialogUtils.closeDialog(dialog);
        editor.putString("user_id", loginBean.getId());
        editor.putString("login_key", loginBean.getLogin_key());
        editor.putString("token", loginBean.getToken());
        editor.putString("union_id", loginBean.getUnionid());
        editor.putString("head_pic", loginBean.getHead());
        editor.putString("name", loginBean.getNick());
        editor.putString("open_id", loginBean.getOpenid());
        editor.putString("user_phone", loginBean.getPhone());
        editor.commit();
        sendBroadcast(new Intent("updatainfo"));
        // A phone_bind of 1 finishes this screen and opens MainActivity; any other value keeps it
        // open and starts BindPhoneActivity with "1".
        if (loginBean.getPhone_bind() == 1) {
            Log.i("wrr", "第六步" + System.currentTimeMillis());
            finish();
            Utils.startActivity(context, MainActivity.class);
        } else {
            LoadingDialogUtils.closeDialog(dialog);
            Utils.startActivity(context, BindPhoneActivity.class, "1");
        }
        // Reports the launch-success event on both branches.
        VollayRequest.collectMsg(Utils.parseCollectMsgParame(context, "TE_LAUNCH_SUCCESS", "登录页", null));
    }

    /**
     * Checks the number and the area code, then requests a code.
     */
    private void getVCode() {
        String phone = etPhone.getText().toString().trim().replaceAll(" ", "");
        String qhdm = etQH.getText().toString().trim();
        // The stripped number is kept for the step-two subtitle.
        this.phone = phone;
        if (TextUtils.isEmpty(phone)) {
            Utils.showToast(this, "请输入正确的手机号");
            return;
        }
        if (TextUtils.isEmpty(qhdm)) {
            Utils.showToast(this, "请输入正确的国家和地区代码");
            return;
        }
        // The countdown button is disabled while the request runs so it cannot fire a second
        // request.
        timeButton.setEnabled(false);
        dialog = LoadingDialogUtils.createLoadingDialog(context, "加载中...");
        VollayRequest.getNewVCode(phone, qhdm, new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object data) {
                LoadingDialogUtils.closeDialog(dialog);
                timeButton.setEnabled(true);
                Utils.showToast(context, data.toString());
                // Only a successful send moves to step two and starts the countdown.
                pageType = 2;
                setPageType();
                timeButton.onTimeStart();
            }

            @Override
            public void onFiled(Object result) {
                LoadingDialogUtils.closeDialog(dialog);
                // Failures arrive as a String. A message containing the phrase saying the number
                // is already bound gets a dialog whose buttons both just dismiss it, instead of a
                // toast.
                String msg = (String) result;
                if (msg.contains("该手机号已被绑定")) {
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
                    timeButton.setEnabled(true);
                    Utils.showToast(context, result.toString());
                }
            }
        });
    }

}
