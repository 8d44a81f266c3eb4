/*
 * Runs the login screen, where WeChat, phone-number and account/password login are each refused
 * until the agreement checkbox is ticked. A WeChat request goes out through the WeChat SDK, and
 * the result comes back as an EventBus message that onGetMessage hands to doLogin. The
 * account/password path goes to doOtherLogin instead, and both server logins end in doLoginInfo.
 * doLoginInfo saves the returned user fields in BJHApplication.sp, then opens MainActivity or
 * starts phone binding through JVerification one-tap (doAutoBind, parsePhone) or
 * BindPhoneActivity. The loading dialog, the preferences editor and the registrations made in
 * initView are shared by all these steps and released in onDestroy.
 */
package com.velmetix.bjh.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jiguang.verifysdk.api.JVerifyUIClickCallback;
import cn.jiguang.verifysdk.api.JVerifyUIConfig;
import cn.jiguang.verifysdk.api.LoginSettings;
import cn.jiguang.verifysdk.api.PreLoginListener;
import cn.jiguang.verifysdk.api.VerifyListener;

import com.velmetix.bjh.BJHApplication;
import com.velmetix.bjh.MainActivity;
import com.velmetix.bjh.R;
import com.velmetix.bjh.common.activity.MBaseActivity;
import com.velmetix.bjh.common.util.Constants;
import com.velmetix.bjh.common.util.EnvDetector;
import com.velmetix.bjh.common.util.Utils;
import com.velmetix.bjh.common.view.LoadingDialogUtils;
import com.velmetix.bjh.common.view.MessageDialog;
import com.velmetix.bjh.entity.EventMsg;
import com.velmetix.bjh.entity.LoginBean;
import com.velmetix.bjh.view.LiveUtils;
import com.velmetix.bjh.view.OtherLoginDialog;
import com.velmetix.bjh.vollaydata.VollayRequest;
import com.velnetro.common_base.BaseApplication;
import com.velnetro.common_base.utils.DeviceInfoModel;
import com.velnetro.common_base.volleyutils.HttpUtil;
import com.velnetro.common_base.volleyutils.VollayInterface;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Views are injected by ButterKnife from the layout returned by getLayoutResId, and clicks on the
 * listed ids all go through getViewClicked.
 */
public class LoginActivity extends MBaseActivity {

    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.rl_phone)
    RelativeLayout rlPhone;
    @BindView(R.id.cb)
    CheckBox cb;

    @BindView(R.id.rl_login)
    RelativeLayout rlLogin;

    @BindView(R.id.iv_head)
    ImageView ivhead;

    @BindView(cn.tallatra.bjhpm.R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_other_login)
    TextView tvOtherLogin;
    @BindView(R.id.tv_build)
    TextView tvBuild;
    @BindView(R.id.tv_xy2)
    TextView tvXY2;
    @BindView(cn.tallatra.bjhpm.R.id.iv_bac)
    ImageView ivBac;
    @BindView(R.id.iv_go)
    ImageView ivGo;
    private int maxID = 0;
    /**
     * Copy of the agreement checkbox state, updated only by the listener set in initView;
     * phoneLogin, otherLogin and wxLogin show a toast and stop while it is false.
     */
    private boolean isCBChecked = false;
    /**
     * Set to true when parsePhone's server call succeeds and to false when it fails.
     */
    private boolean isBindSuccess = false;
    /**
     * Editor over BJHApplication.sp, created in initView; doLoginInfo and parsePhone depend on
     * initView having got that far, and each of their writes ends with commit.
     */
    private SharedPreferences.Editor editor;
    private String weixin;
    private String nick;
    private int gender;
    private String city;
    private String head;
    private String openId;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_login;
    }

    /**
     * Any exception from initView is caught and dropped, so setup stops at the step that threw
     * while the screen stays open.
     */
    @Override
    public void doFlow() {
        try {
            initView();
        } catch (Exception e) {

        }
    }

    private void initView() {
        // Registration lets onGetMessage receive the WeChat login result; onDestroy undoes it.
        EventBus.getDefault().register(this);
        LiveUtils.remove(context);
        // The receiver finishes this screen on a "jump_home" broadcast; onDestroy unregisters it
        // only when this field is non-null.
        recivier = new DoJumpRecivier();
        IntentFilter filter = new IntentFilter();
        filter.addAction("jump_home");
        this.registerReceiver(recivier, filter);
        editor = BJHApplication.sp.edit();

        // A background image URL stored under "login_img" is used when present and non-empty;
        // otherwise the bundled drawable is shown.
        String image_url = BJHApplication.sp.getString("login_img", "");
        if (!TextUtils.isEmpty(image_url)) {
            Utils.showImgUrl(context, image_url, ivBac);
        } else {
            Utils.showImgUrl(context, R.drawable.login_bac, ivBac);
        }

        cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            /**
             * <p>Called when the checked state of a compound button has changed.</p>
             *
             * @param buttonView The compound button view whose state has changed.
             * @param isChecked  The new checked state of buttonView.
             */
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isCBChecked = isChecked;
            }
        });
        tvXY2.setText(Html.fromHtml("<font color='#ffffff'>和</font>[隐私政策]"));
        // When started with extra "bean_id" equal to "1", the box is ticked in code. If that
        // changes its state, the listener sets isCBChecked first, so wxLogin passes its check and
        // the WeChat request starts without a tap.
        if ("1".equals(getIntent().getStringExtra("bean_id"))) {
            cb.setChecked(true);
            wxLogin();
        }

        // Pre-login runs only after the verify SDK has initialised, with a 3000 ms timeout; its
        // result is ignored, and it happens ahead of the loginAuth call in doAutoBind.
        if (JVerificationInterface.isInitSuccess()) {
            //预取号尽量在前置页面进行（比如App登录引导页面）
            JVerificationInterface.preLogin(context, 3000, new PreLoginListener() {
                @Override
                public void onResult(int code, String content, String operator, String startTimeMillis) {
                }
            });
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Closes any loading dialog left open when the user returns to this screen, for example
        // after wxLogin handed control to WeChat.
        if (dialog != null) {
            LoadingDialogUtils.closeDialog(dialog);
            LoadingDialogUtils.closeDialog(dialog);
        }
    }

    @OnClick({R.id.rl_login, R.id.tv_other_login, R.id.tv_phone_login, R.id.tv_xy, R.id.tv_xy2, 2131231194, R.id.tv_build})
    public void getViewClicked(View v) {
        switch (v.getId()) {
            case R.id.tv_xy2:
                Intent privacyIntent = new Intent(context, WebViewActivity.class);
                privacyIntent.putExtra("title", "隐私政策");
                privacyIntent.putExtra("path_url", HttpUtil.BASE_URL + "index/index/privacy_policy");
                startActivity(privacyIntent);
                break;
            case R.id.tv_xy:
                Intent agreementIntent = new Intent(context, WebViewActivity.class);
                agreementIntent.putExtra("title", "用户协议");
                agreementIntent.putExtra("path_url", HttpUtil.BASE_URL + "index/index/user_agreement");
                startActivity(agreementIntent);
                break;
            case R.id.rl_login:
                wxLogin();
                break;
            // Tapping the build label replaces its text with the environment summary from
            // EnvDetector.
            case R.id.tv_build:
                String s = EnvDetector.printEnvironmentInfo();
                tvBuild.setText(s);
                break;
            case R.id.tv_phone_login:
                phoneLogin();
                break;
            case R.id.tv_other_login:
                otherLogin();
                break;
            default:
                break;
        }
    }

    /**
     * Opens the phone-number login screen through the helper that avoids stacking a second copy of
     * the same activity.
     */
    private void phoneLogin() {
        if (!isCBChecked) {
            Utils.showToast("请勾选用户协议和隐私政策后登陆");
        } else {
            Utils.startActivityNoSameActivity(context, PhoneLoginActivity.class);
        }
    }

    /**
     * Shows the account/password dialog; its doLogin callback passes the entered account and
     * password to doOtherLogin.
     */
    private void otherLogin() {
        if (!isCBChecked) {
            Utils.showToast("请勾选用户协议和隐私政策后登陆");
        } else {
            submitPrivacyGrantResult(true);
            OtherLoginDialog dialogOther = new OtherLoginDialog(context);
            dialogOther.show();
            dialogOther.setClicklistener(new OtherLoginDialog.ClickListenerInterface() {
                @Override
                public void doLogin(String account, String p) {
                    doOtherLogin(account, p);
                }
            });
        }
    }

    /**
     * Shows a loading dialog, then the success result is cast to LoginBean and finished by
     * doLoginInfo. On failure the dialog is closed and the failure object's text is shown as a
     * toast.
     */
    private void doOtherLogin(String account, String p) {
        dialog = LoadingDialogUtils.createLoadingDialog(context, "加载中...");
        VollayRequest.doOtherLogin(account, p, new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object bean) {
                LoginBean loginBean = (LoginBean) bean;
                doLoginInfo(loginBean);
            }

            @Override
            public void onFiled(Object bean) {
                LoadingDialogUtils.closeDialog(dialog);
                LoadingDialogUtils.closeDialog(dialog);
                Utils.showToast(bean.toString());
            }
        });
    }

    /**
     * Checks the agreement box and then whether WeChat is installed, and stops with a toast if
     * either fails. It then shows a loading dialog and sends an auth request; the reply arrives
     * later as an EventMsg handled by onGetMessage.
     */
    private void wxLogin() {
        if (!isCBChecked) {
            Utils.showToast("请勾选用户协议和隐私政策后登陆");
        } else {
            submitPrivacyGrantResult(true);
            if (!BJHApplication.api.isWXAppInstalled()) {//判断微信客户端是否安装
                Utils.showToast("微信未安装，需安装微信才能登录");
                return;
            }
            Log.i("wrr", "" + "第一步" + System.currentTimeMillis());
            dialog = LoadingDialogUtils.createLoadingDialog(context, "加载中...");
            final SendAuth.Req req = new SendAuth.Req();
            // Scope snsapi_userinfo asks WeChat for a code that allows reading the user's profile;
            // state is returned unchanged with the response.
            req.scope = "snsapi_userinfo";
            req.state = "bjj_android";
            BaseApplication.api.sendReq(req);
        }
    }

    /**
     * Exchanges the WeChat code on the server, sending along the app version, the WeChat supported
     * API level, the device model, screen resolution, network mode, OS and carrier; both callbacks
     * behave like those in doOtherLogin.
     */
    private void doLogin(String code) {
        dialog = LoadingDialogUtils.createLoadingDialog(context, "加载中...");
        VollayRequest.doLogin(code,
                Utils.getAppVersionName(context),
                BaseApplication.api.getWXAppSupportAPI() + "",
                DeviceInfoModel.getInstance().getPhoneModel(),
                DeviceInfoModel.getInstance().getResolution(context),
                DeviceInfoModel.getInstance().getNetMode(context),
                DeviceInfoModel.getInstance().getOS(),
                DeviceInfoModel.getInstance().getNetOperator(context)
                , new VollayInterface.AsynCallBack() {
                    @Override
                    public void onSuccess(Object bean) {
                        LoginBean loginBean = (LoginBean) bean;
                        doLoginInfo(loginBean);
                    }

                    @Override
                    public void onFiled(Object bean) {
                        LoadingDialogUtils.closeDialog(dialog);
                        LoadingDialogUtils.closeDialog(dialog);
                        Utils.showToast(bean.toString());
                    }
                });
    }

    /**
     * Shared end point for both login paths. It saves the user fields and broadcasts "updatainfo",
     * then chooses the next screen. Whichever branch runs, a launch-success event for this page is
     * reported at the end.
     */
    private void doLoginInfo(LoginBean bean) {
        LoadingDialogUtils.closeDialog(dialog);
        editor.putString("user_id", bean.getId());
        editor.putString("login_key", bean.getLogin_key());
        editor.putString("token", bean.getToken());
        editor.putString("union_id", bean.getUnionid());
        editor.putString("head_pic", bean.getHead());
        editor.putString("name", bean.getNick());
        editor.putString("open_id", bean.getOpenid());
        editor.putString("user_phone", bean.getPhone());
        // commit returns only after the values are stored, so the "updatainfo" broadcast below
        // goes out after the new credentials are in place.
        editor.commit();
        sendBroadcast(new Intent("updatainfo"));
        // A phone_bind value of 1 means login is complete: this screen finishes and MainActivity
        // opens. Any other value leads to binding a phone number.
        if (bean.getPhone_bind() == 1) {
            Log.i("wrr", "" + "第六步" + System.currentTimeMillis());
            finish();
            Utils.startActivity(context, MainActivity.class);
        } else {
            LoadingDialogUtils.closeDialog(dialog);
            // One-tap binding is tried only when JVerification reports it can verify on this
            // device; otherwise the manual BindPhoneActivity opens with extra "1".
            if (JVerificationInterface.checkVerifyEnable(context)) {
                doAutoBind();
            } else {
                Utils.startActivity(context, BindPhoneActivity.class, "1");
            }
        }
        VollayRequest.collectMsg(Utils.parseCollectMsgParame(context, "TE_LAUNCH_SUCCESS", "登录页", null));
    }

    /**
     * Opens the one-tap auth page styled by getFullScreenPortraitConfig, with the same config
     * passed for both arguments. The result code selects the branch: 6001 or 6003 opens manual
     * binding, 6002 closes this screen, and 6000 hands the token to parsePhone. Other codes only
     * close the loading dialog and log.
     */
    private void doAutoBind() {
        // The LoginSettings built here is not passed to loginAuth, so its auto-finish setting does
        // not take part in the call below.
        final LoginSettings settings = new LoginSettings();
        settings.setAutoFinish(false);
        JVerificationInterface.setCustomUIWithConfig(getFullScreenPortraitConfig(), getFullScreenPortraitConfig());
        JVerificationInterface.loginAuth(context, new VerifyListener() {
            @Override
            public void onResult(int code, String token, String operator) {
                LoadingDialogUtils.closeDialog(dialog);
                Log.e("wrr", "onResult: code=" + code + ",operator=" + operator);
                String content = "operator=" + operator + ",code=" + code + "\ncontent=" + token;
                if (code == 6001 || code == 6003) {
                    JVerificationInterface.dismissLoginAuthActivity();
                    Utils.startActivity(context, BindPhoneActivity.class, "1");
                } else if (code == 6002) {
                    JVerificationInterface.dismissLoginAuthActivity();
                    if (!is2Bind) {
                        is2Bind = false;
                    }
                    finish();
                } else if (code == 6000) {
                    // token为登录凭证，需要发送给开发者服务器验证
                    parsePhone(token);
                }
            }
        });
    }

    /**
     * Sends the one-tap token to the server. On success it saves the returned number as
     * "user_phone", closes the auth page, opens MainActivity and finishes.
     */
    private void parsePhone(String token) {
        VollayRequest.parsePhoneNum(token, new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object bean) {
                LoadingDialogUtils.closeDialog(dialog);
                JVerificationInterface.dismissLoginAuthActivity();
                editor.putString("user_phone", bean.toString());
                editor.commit();
                Utils.showToast("绑定手机号成功");
                Utils.startActivity(context, MainActivity.class);
                isBindSuccess = true;
                finish();
            }

            @Override
            public void onFiled(Object bean) {
                isBindSuccess = false;
                // The stored token is cleared before branching, so every failure path, including
                // the retry, continues with an empty token.
                editor.putString("token", "");
                editor.commit();
                // NEED_AGAIN_REQUEST repeats the same call with the same one-tap token through
                // this method, with no retry count. NEED_LOGIN reopens this login screen.
                if (bean.toString().equals(Constants.NEED_AGAIN_REQUEST)) {
                    parsePhone(token);
                } else if (bean.toString().equals(Constants.NEED_LOGIN)) {
                    Utils.startActivityNoSameActivity(context, LoginActivity.class);
                } else if (((String) bean).contains("手机号已被绑定")) {
                    MessageDialog messageDialog = new MessageDialog(context, "此手机号已被其他账号绑定，无法继续绑定，请更换手机号绑定", "", "", true);
                    messageDialog.show();
                    messageDialog.setClicklistener(new MessageDialog.ClickListenerInterface() {
                        @Override
                        public void doConfirm() {
                            messageDialog.dismiss();
                            JVerificationInterface.dismissLoginAuthActivity();
                            Utils.startActivity(context, BindPhoneActivity.class, "1");
                        }

                        @Override
                        public void doCancel() {
                            messageDialog.dismiss();
                        }
                    });

                } else {
                    Utils.showToast(bean.toString());
                }
                LoadingDialogUtils.closeDialog(dialog);
                LoadingDialogUtils.closeDialog(dialog);
            }
        });
    }

    /**
     * Builds the one-tap auth page with the logo and navigation bar hidden, the number at offset
     * 190 and a "bind this number" button at offset 300. Three centred text views are added,
     * placed by their dp margins from the top.
     */
    private JVerifyUIConfig getFullScreenPortraitConfig() {
        JVerifyUIConfig.Builder configBuilder = new JVerifyUIConfig.Builder();
        configBuilder.setSloganTextColor(0xFFD0D0D9).setLogoOffsetY(103);
        configBuilder.setLogoHidden(true);
        configBuilder.setNumFieldOffsetY(190);
        configBuilder.setPrivacyState(true);
        configBuilder.setNavHidden(true);
        configBuilder.setNumberColor(getResources().getColor(R.color.black));
        configBuilder.setNumberSize(25);
        configBuilder.setNumberTextBold(true);
        // Supplies the toast that asks the user to agree to the verification terms.
        configBuilder.enableHintToast(true, Toast.makeText(context, "请同意认证服务条款", Toast.LENGTH_SHORT));
        //设置自定义登录按钮的背景图
        configBuilder.setLogBtnImgPath("btn_main_cir_selector");
        //设置登录按钮字体颜色
        configBuilder.setLogBtnTextColor(Color.WHITE);
        //设置登陆按钮文字
        configBuilder.setLogBtnText("本机号码一键绑定");
        configBuilder.setLogBtnOffsetY(300);
        configBuilder.setLogBtnWidth(300);
        //设置登录按钮高度
        configBuilder.setLogBtnHeight(45);
        configBuilder.setAppPrivacyColor(0XFFBBBCC5, 0XFF8998FF);
        configBuilder.setPrivacyText("绑定即同意《"
                , "》并授权Acme获取本机号码");
        // The privacy checkbox is shown, and setPrivacyState is called here with false after the
        // earlier call with true.
        configBuilder.setPrivacyCheckboxHidden(false);
        configBuilder.setPrivacyState(false);
        configBuilder.setPrivacyTextCenterGravity(true);
        configBuilder.setPrivacyTextSize(12);
        configBuilder.setPrivacyOffsetX(30);
        configBuilder.setPrivacyCheckboxSize(13);


        // Places the "bind another number" link 370 dp from the top, centred; dp2px converts the
        // margin to pixels.
        RelativeLayout.LayoutParams widgetParams5 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        widgetParams5.setMargins(0, Utils.dp2px(370), 0, 0);
        widgetParams5.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        widgetParams5.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);

        // 在授权页面下方添加自定义组件
        TextView otherPhone = new TextView(context);
        otherPhone.setText("绑定其他手机号 >");
        otherPhone.setLayoutParams(widgetParams5);
        // Tapping the link closes the loading dialog, sets is2Bind and opens manual binding with
        // extra "1".
        configBuilder.addCustomView(otherPhone, false, new JVerifyUIClickCallback() {
            @Override
            public void onClicked(Context context, View view) {
                LoadingDialogUtils.closeDialog(dialog);
                is2Bind = true;
                Utils.startActivity(context, BindPhoneActivity.class, "1");

            }
        });

        LinearLayout.LayoutParams mSightColumn = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mSightColumn.setMargins(25, 0, 25, 0);
        RelativeLayout.LayoutParams widgetParams4 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        widgetParams4.setMargins(0, Utils.dp2px(70), 0, 0);
        widgetParams4.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        widgetParams4.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        // Bold 25sp black title placed 70 dp from the top; it is given no click callback.
        TextView phoneBind = new TextView(context);
        phoneBind.setText("绑定手机号");
        phoneBind.setTextColor(getResources().getColor(R.color.black));
        Utils.setTextBold(phoneBind, true);
        phoneBind.setTextSize(25);
        phoneBind.setLayoutParams(widgetParams4);
        configBuilder.addCustomView(phoneBind, false, null);

        RelativeLayout.LayoutParams widgetParams2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        widgetParams2.setMargins(0, Utils.dp2px(110), 0, 0);
        widgetParams2.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        widgetParams2.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);

        // 在授权页面下方添加自定义组件
        TextView phoneBindWord = new TextView(context);
        phoneBindWord.setText("一键登录或帐号出现异常时，可通过手机号找回");
        phoneBindWord.setTextColor(getResources().getColor(R.color.colorGray5));
        phoneBindWord.setTextSize(13);
        phoneBindWord.setLayoutParams(widgetParams2);
        configBuilder.addCustomView(phoneBindWord, false, null);


        return configBuilder.build();
    }

    private void submitPrivacyGrantResult(boolean b) {
    }

    /**
     * Single loading dialog shared by all requests; each new request replaces it, and each
     * callback closes whichever dialog is current.
     */
    private Dialog dialog;
    /**
     * Set to true when the user picks the "bind another number" link on the auth page.
     */
    boolean is2Bind = false;

    /**
     * Listens for the "jump_home" action registered in initView and finishes this screen when it
     * arrives.
     */
    private class DoJumpRecivier extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("jump_home".equals(action)) {
                LoginActivity.this.finish();
            }

        }
    }

    private DoJumpRecivier recivier;

    /**
     * Dismisses the loading dialog so its window does not outlive the activity, then undoes the
     * receiver and EventBus registrations made in initView.
     */
    @Override
    protected void onDestroy() {
        if (dialog != null) {
            dialog.dismiss();
        }
        super.onDestroy();
        if (recivier != null) this.unregisterReceiver(recivier);
        EventBus.getDefault().unregister(this);
    }

    /**
     * With no threadMode given, EventBus calls this on the posting thread. Code 1010 passes the
     * message text to doLogin as the WeChat code, code 1011 shows the text as a toast, and other
     * codes are ignored.
     */
    @Subscribe
    public void onGetMessage(EventMsg msg) {
        int code = msg.getCode();
        if (code == 1010) {
            LoadingDialogUtils.closeDialog(dialog);
            doLogin(msg.getMsg());
        } else if (code == 1011) {
            LoadingDialogUtils.closeDialog(dialog);
            Utils.showToast(msg.getMsg());
        }
    }
}
