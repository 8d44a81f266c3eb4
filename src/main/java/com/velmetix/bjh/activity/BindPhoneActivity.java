/*
 * Runs a two-step phone binding screen. In step 1 the user types a number and an area code, and
 * getVCode asks for a verification code. On success pageType becomes 2 and setPageType swaps in
 * the code entry and countdown button. When the code entry is full, onFinished sends the code
 * through ReminderUserChagne if the bean_id extra is "4", and through doBindPhone otherwise. The
 * back button and setPageType both read pageType, and step 2 shows the phone number saved by
 * getVCode.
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
import com.velmetix.bjh.entity.ClassInfo;
import com.velmetix.bjh.view.PassWordLayout;
import com.velmetix.bjh.vollaydata.VollayRequest;
import com.velnetro.common_base.volleyutils.VollayInterface;
import com.luck.picture.lib.tools.DoubleUtils;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 绑定手机号
 */
public class BindPhoneActivity extends MBaseActivity {

    //  1 输入手机号  ，       2 输入验证码
    private int pageType = 1;

    @BindView(R.id.tv_title1)
    TextView tvTitle1;
    @BindView(cn.tallatra.bjhpm.R.id.tv_title2)
    TextView tvTitle2;
    @BindView(R.id.rl_phone)
    RelativeLayout rlPhone;
    @BindView(R.id.tv_send)
    TextView tvSend;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(cn.tallatra.bjhpm.R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.tb)
    NewTimeButton timeButton;
    @BindView(cn.tallatra.bjhpm.R.id.title_view)
    TitleView titleView;
    @BindView(R.id.passLayout)
    PassWordLayout passWordLayout;
    /**
     * Loading dialog for the current request. Each request replaces it, and that request's
     * callbacks close it.
     */
    private Dialog dialog;
    /**
     * One-shot timer that opens the soft keyboard after a delay. onDestroy cancels it in case the
     * task has not run yet.
     */
    private Timer timer;
    /**
     * The number with its spaces removed. getVCode and ReminderUserChagne set it, and the step-2
     * subtitle displays it.
     */
    private String phone;
    private SharedPreferences.Editor editor;
    private String goType = "";
    /**
     * The bean_id extra, or "" when absent. "4" sends the finished code to the change-phone flow.
     * In doBindPhone, "1" and "2" choose what happens after success, and any other value opens
     * BZJActivity.
     */
    private String id = "";
    @BindView(cn.tallatra.bjhpm.R.id.viewBac)
    View viewBac;
    @BindView(R.id.et_qh)
    EditText etQH;
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_bind_phone;
    }

    @Override
    public void doFlow() {
        initView();
    }




    private void initView() {
        if (getIntent().getStringExtra("bean_id")!=null){
            id = getIntent().getStringExtra("bean_id");
        }

        // Editor used by doBindPhone to save user_phone after a successful bind.
        editor = BJHApplication.sp.edit();
        Utils.setTitleStyle(titleView, "");
        titleView.setStatusBarVisible();

        titleView.setOnLeftClickListener(new TitleView.OnLeftClickListener() {
            @Override
            public void leftClick() {
                if (!DoubleUtils.isFastDoubleClick()) {
                    // On step 2, back returns to step 1 and stops the countdown instead of closing
                    // the screen.
                    if (pageType == 2 ){
                        pageType = 1;
                        setPageType();
                        if (timeButton!=null){
                            timeButton.onDestroy();
                        }
                    }else {
                        finish();
                    }
                }
            }
        });

        // Stays disabled until the watcher sees at least five characters.
        tvSend.setEnabled(false);
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s == null || s.length() == 0) {
                    ivClose.setVisibility(View.GONE);
                    tvSend.setEnabled(false);
                } else {
                    ivClose.setVisibility(View.VISIBLE);
                    //设置手机号格式
                    StringBuilder sb = new StringBuilder();
                    // Rebuilds the text as 3-4-4 groups. A space is kept only at input index 3 or
                    // 8; any other space is dropped. When the builder reaches length 4 or 9
                    // without a trailing space, a space goes in before the last char. Example:
                    // "13812345678" becomes "138 1234 5678".
                    for (int i = 0; i < s.length(); i++) {
                        if (i != 3 && i != 8 && s.charAt(i) == ' ') {
                            continue;
                        } else {
                            sb.append(s.charAt(i));
                            if ((sb.length() == 4 || sb.length() == 9) && sb.charAt(sb.length() - 1) != ' ') {
                                sb.insert(sb.length() - 1, ' ');
                            }
                        }
                    }
                    // Only rewrites when the text differs. setText fires this watcher again, and
                    // on that pass the text is already formatted, so the loop stops.
                    if (!sb.toString().equals(s.toString())) {
                        // Cursor normally lands after the typed char. If the rebuilt text has a
                        // space at start, an insert skips past it and a delete steps back.
                        // Example: typing "1" at start 3 into "138" gives "138 1" with index 5.
                        int index = start + 1;
                        if (start < sb.length() && sb.charAt(start) == ' ') {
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

                        etPhone.setText(sb.toString());
                        // Clamped because index can run past the end of the shorter rebuilt text.
                        etPhone.setSelection(Math.min(index, sb.length()));
                    }
                    String trim = etPhone.getText().toString().trim();
                    // Length counts the inserted spaces, so "138 1" already enables sending.
                    if (trim.length() >= 5) {
                        tvSend.setEnabled(true);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        passWordLayout.setPwdChangeListener(new PassWordLayout.pwdChangeListener() {
            @Override
            public void onChange(String str) {
                Log.e("密码改变", "change");
            }

            @Override
            public void onNull() {
                Log.e("密码改变", "null");
            }

            // Fires once the code entry is full; str is the whole code.
            @Override
            public void onFinished(String str) {
                Log.e("密码改变", "结束");
                if ("4".equals(id)){
                    ReminderUserChagne(str ,1);
                }else {
                    doBindPhone(str);
                }
            }
        });

        // 显示软键盘
        etPhone.setFocusable(true);
        etPhone.setFocusableInTouchMode(true);
        etPhone.requestFocus();
        // Opens the keyboard 200 ms after focusing. The task runs on the timer's own thread.
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                Utils.showSoftInputFromWindow(etPhone);
            }
        }, 200);

        // Applies the step-1 layout, since pageType starts at 1.
        setPageType();

    }

    /**
     * 变更手机号
     * @param str 验证码
     */
    private void ReminderUserChagne(final String str , int q) {
        // Validates the same way as getVCode: spaces stripped, and both number and area code
        // required.
        String trim = etPhone.getText().toString().trim();
        String phoneNumber = trim.replaceAll(" ", "");
        String qh = etQH.getText().toString().trim();
        phone = phoneNumber;
        if (TextUtils.isEmpty(phoneNumber)) {
            Utils.showToast(this, "请输入正确的手机号");
            return;
        }
        if (TextUtils.isEmpty(qh)) {
            Utils.showToast(this, "请输入正确的国家和地区代码");
            return;
        }

        // Called first with q=1. Response type 1 repeats the call at once with q=2. Type 2 shows
        // the server message with a merge button, and only confirming repeats with q=2. Null data
        // counts as success and closes the screen. Any other type does nothing.
        VollayRequest.checkUserChangePhone(phoneNumber ,qh ,str ,q, new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object data) {
                ClassInfo classInfo = (ClassInfo) data;
                if (classInfo != null){
                    if (classInfo.getType() == 1){
                        ReminderUserChagne(str ,2);
                    }else if (classInfo.getType() == 2 ){
                        MessageDialog messageDialog = new MessageDialog(context, classInfo.getMsg(),"合并", "取消");
                        messageDialog.show();
                        messageDialog.setClicklistener(new MessageDialog.ClickListenerInterface() {
                            @Override
                            public void doConfirm() {
                                ReminderUserChagne(str ,2);
                                messageDialog.dismiss();
                            }

                            @Override
                            public void doCancel() {
                                messageDialog.dismiss();
                                passWordLayout.removeAllPwd();
                            }
                        });
                    }
                }else {
                    Utils.showToast("绑定成功");
                    finish();
                }
            }

            @Override
            public void onFiled(Object data) {
                // A failure clears the entered code so the user can type it again.
                String msg = data.toString();
                Utils.showToast(msg);
                passWordLayout.removeAllPwd();
            }
        });
    }


    /**
     * tb and tv_send both request a code. viewBac is bound here but falls to default and does
     * nothing.
     */
    @OnClick({cn.tallatra.bjhpm.R.id.iv_close, R.id.tb, R.id.tv_send, cn.tallatra.bjhpm.R.id.viewBac})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case cn.tallatra.bjhpm.R.id.iv_close:
                if (!DoubleUtils.isFastDoubleClick()) {
                    // Clearing fires the watcher, which hides this icon and disables tv_send.
                    etPhone.setText("");
                }
                break;
            case R.id.tb:
                if (!DoubleUtils.isFastDoubleClick()) {
                    // 获取验证码
                    getVCode();
                }
                break;
            case R.id.tv_send:
                if (!DoubleUtils.isFastDoubleClick()) {
                    // 获取验证码
                    getVCode();
                }
                break;

            default:
                break;
        }
    }

    /**
     * 设置不同的页面
     */
    private void setPageType() {
        // Step 1 shows the phone row, tv_send and viewBac. Any other pageType shows the countdown
        // button and a subtitle with phone.
        if (pageType == 1) {
            rlPhone.setVisibility(View.VISIBLE);
            tvTitle1.setText("绑定其他手机号");
            tvTitle2.setText("一键绑定或帐号出现异常时，可通过手机号找回");
            tvSend.setVisibility(View.VISIBLE);
            viewBac.setVisibility(View.VISIBLE);

            timeButton.setVisibility(View.GONE);

        } else {
            rlPhone.setVisibility(View.GONE);
            tvTitle1.setText("输入验证码");
            tvTitle2.setText(Html.fromHtml("BOJEM宝姐APP已将验证码发送至<font color='#853345'>" + phone + "</font>"));
            tvSend.setVisibility(View.GONE);
            timeButton.setVisibility(View.VISIBLE);
            viewBac.setVisibility(View.GONE);

        }


    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so it does not outlive the screen.
        timeButton.onDestroy();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }


    /**
     * 获取验证码
     */
    private void getVCode() {
        String trim = etPhone.getText().toString().trim();
        // Sends digits only, e.g. "138 1234 5678" becomes "13812345678".
        String phoneNumber = trim.replaceAll(" ", "");
        String qh = etQH.getText().toString().trim();
        phone = phoneNumber;
        if (TextUtils.isEmpty(phoneNumber)) {
            Utils.showToast(this, "请输入正确的手机号");
            return;
        }
        if (TextUtils.isEmpty(qh)) {
            Utils.showToast(this, "请输入正确的国家和地区代码");
            return;
        }

        // Disabled while the request runs. Success and ordinary failures re-enable it, but the
        // already-bound failure leaves it disabled.
        timeButton.setEnabled(false);
        dialog = LoadingDialogUtils.createLoadingDialog(context, "加载中...");
        VollayRequest.getNewVCode(phoneNumber ,qh ,new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object data) {
                LoadingDialogUtils.closeDialog(dialog);
                timeButton.setEnabled(true);
                String msg = data.toString();
                Utils.showToast(context, msg);

                // Step 2 starts only after the server confirms, and the countdown begins there.
                pageType = 2;
                setPageType();
                timeButton.onTimeStart();

            }

            @Override
            public void onFiled(Object data) {
                LoadingDialogUtils.closeDialog(dialog);


                // The failure payload is cast to String. A message containing the already-bound
                // text gets a fixed dialog; anything else is toasted.
                String msg = (String) data;
                if (msg.contains("该手机号已被绑定")){
                    MessageDialog messageDialog = new MessageDialog(context, "此手机号已被其他账号绑定，无法继续绑定，请更换手机号绑定","", "", true);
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
                }else {
                    timeButton.setEnabled(true);
                    Utils.showToast(context, msg);
                }

            }
        });
    }


    /**
     * 绑定手机号
     *
     */
    private void doBindPhone(final String str) {
        // Only the number is checked for emptiness here. qh is sent as typed.
        String trim = etPhone.getText().toString().trim();
        String phoneNumber = trim.replaceAll(" ", "");
        String qh = etQH.getText().toString().trim();
        if (TextUtils.isEmpty(phoneNumber)) {
            Utils.showToast(this, "请输入正确的手机号");
            return;
        }
        dialog = LoadingDialogUtils.createLoadingDialog(context, "加载中...");

        VollayRequest.liveBindPhone(phoneNumber , qh ,str, new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object data) {

                String msg = data.toString();
                Utils.showToast(msg);
                LoadingDialogUtils.closeDialog(dialog);

                // Saves the number without spaces. commit writes synchronously before the screen
                // closes.
                editor.putString("user_phone", phoneNumber);
                editor.commit();


                // The screen finishes before routing. "1" then opens MainActivity and broadcasts
                // jump_home. "2" and "4" only finish. Any other id, including "", opens
                // BZJActivity.
                finish();



                if ("1".equals(id)){

                    Utils.startActivity(context, MainActivity.class);
                    Intent intent = new Intent("jump_home");
                    sendBroadcast(intent);
                }else if ("2".equals(id) || "4".equals(id)){
                    finish();
                }else {
                    Utils.startActivity(context, BZJActivity.class);
                }
            }

            @Override
            public void onFiled(Object data) {
                LoadingDialogUtils.closeDialog(dialog);
                String msg = (String) data;

                if (msg.contains("该手机号已被绑定")){
                    MessageDialog messageDialog = new MessageDialog(context, "此手机号已被其他账号绑定，无法继续绑定，请更换手机号绑定","", "", true);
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
                }else {
                    Utils.showToast(context, msg);
                }
                // Every failure clears the entered code, whichever message was shown.
                passWordLayout.removeAllPwd();
            }
        });
    }


}
