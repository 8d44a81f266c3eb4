/*
 * Runs the settings screen: links to the account, address, payment and agreement pages, cache
 * clearing, app update, logout, and a hidden entry into an environment screen. Each onResume
 * reloads two server states, the live-take switch text and the version info. The version reply
 * decides whether the update hint or the version label is shown. onViewclicked later reads that
 * visibility to decide whether to start an update, and opens the sleep-remind page only once the
 * reply has stored version. Logout clears the stored login values through the shared-preferences
 * editor made in initView.
 */
package com.velmetix.bjh.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.velmetix.bjh.BJHApplication;
import com.velmetix.bjh.R;
import com.velmetix.bjh.common.activity.MBaseActivity;
import com.velmetix.bjh.common.util.CleanMessageUtil;
import com.velmetix.bjh.common.util.UpdateUtil;
import com.velmetix.bjh.common.util.Utils;
import com.velmetix.bjh.common.view.MessageDialog;
import com.velmetix.bjh.common.view.TitleView;
import com.velmetix.bjh.entity.VersionBean;
import com.velmetix.bjh.vollaydata.VollayRequest;
import com.velnetro.common_base.volleyutils.HttpUtil;
import com.velnetro.common_base.volleyutils.VollayInterface;
import com.luck.picture.lib.tools.DoubleUtils;

/**
 * 设置
 */
public class SettingActivity extends MBaseActivity {

    @BindView(cn.tallatra.bjhpm.R.id.title_view)
    TitleView titleView;
    @BindView(R.id.ll_root)
    LinearLayout llRoot;
    @BindView(R.id.tv_cache)
    TextView tvCache;
    @BindView(R.id.rl_clear)
    RelativeLayout rlClear;
    @BindView(R.id.tv_version_name)
    TextView tvVersionName;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.tv_account_safe)
    TextView tvAccountSafe;
    @BindView(R.id.tv_updata_remind)
    TextView tvUpDataRemind;
    @BindView(R.id.tv_sleep_status)
    TextView tvSleepStatus;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_take_status)
    TextView tvTakeStatus;
    @BindView(R.id.tv_about_us)
    TextView tvAboutUs;
    /**
     * Null until isNeedUpdata succeeds; until then the sleep-remind click does nothing.
     */
    private VersionBean version;
    /**
     * Editor on the application's shared preferences. It is created in initView and used only by
     * logout.
     */
    private SharedPreferences.Editor editor;
    /**
     * Counts taps on the title's right button and goes back to 0 after the environment screen
     * opens.
     */
    private int times = 0;
    /**
     * Set once in initView; the hidden entry works only within 5000 ms of that moment.
     */
    private long exitTime = 0;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_setting;
    }

    @Override
    public void doFlow() {
        initView();
    }


    private void getLiveTake(){
        // The reply must read exactly "1" to show 开启, and any other value shows 关闭. A failure
        // leaves the old text in place.
        VollayRequest.takeLongTimeLive(3, new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object data) {
                if ("1".equals(data.toString())) {
                    tvTakeStatus.setText("开启");
                } else {
                    tvTakeStatus.setText("关闭");
                }
            }

            @Override
            public void onFiled(Object data) {

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs every time the screen comes back to the front, so both values are refreshed after
        // returning from any page opened here.
        getLiveTake();
        isNeedUpdata();
    }

    private void initView() {
        Utils.setTitleStyle(titleView, "设置", this);
        editor = BJHApplication.sp.edit();
        tvVersionName.setText("当前版本" + Utils.getAppVersionName(context));
        exitTime = System.currentTimeMillis();
        // If measuring the cache throws, tvCache keeps the text it had in the layout.
        try {
            String cache = CleanMessageUtil.getTotalCacheSize(context);
            tvCache.setText(cache);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Each right-button tap counts toward the hidden environment entry.
        titleView.setOnRightClickListener(new TitleView.OnRightClickListener() {
            @Override
            public void rightClick() {
                jump2EnvironmentActivity();
            }
        });
    }

    @OnClick({R.id.rl_clear, R.id.rl_updata, R.id.tv_version, R.id.tv_loginout, R.id.tv_xy, R.id.tv_about_us,
            R.id.tv_about_us1, R.id.tv_account_safe, R.id.rl_take_sleep, R.id.tv_address, R.id.rl_take_live,
            R.id.tv_user_xy, R.id.rl_pay_type, R.id.tv_person_msg})
    public void onViewclicked(View v) {
        switch (v.getId()) {
            case R.id.rl_pay_type:
                //设置支付方式
                Utils.startActivity(context,PayTypeActivity.class);
                break;
            case R.id.rl_take_live:
                // isFastDoubleClick drops a second tap that comes too soon after the first, so one
                // burst of taps opens one page.
                if (!DoubleUtils.isFastDoubleClick()) {
                    Utils.startActivity(context, LongTimeTakeLiveActivity.class);
                }
                break;
            case R.id.tv_person_msg:
                if (!DoubleUtils.isFastDoubleClick()) {
                    Utils.startActivity(context, PersonMsgActivity.class);
                }
                break;
            case R.id.rl_take_sleep:
                if (!DoubleUtils.isFastDoubleClick()) {
                    if (version != null) {
                        // The sleep_open flag from the version reply is passed on as a string, so
                        // 1 becomes "1".
                        Utils.startActivity(context, SleepRemindActivity.class, version.getSleep_open() + "");
                    }
                }

                break;
            case R.id.tv_address:
                //地址管理
                Utils.startActivity(context, AddressListActivity.class);

                break;
            case R.id.tv_xy:
                //隐私政策
                Intent it = new Intent(context, WebViewActivity.class);
                it.putExtra("title", "隐私政策");
                it.putExtra("path_url", HttpUtil.BASE_URL + "index/index/privacy_policy");
                startActivity(it);
                break;
            case R.id.tv_user_xy:
                //用户协议
                Intent intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("title", "用户协议");
                intent.putExtra("path_url", HttpUtil.BASE_URL + "index/index/user_agreement");
                startActivity(intent);
                break;
            case R.id.rl_clear:
                MessageDialog md = new MessageDialog(context, "温馨提示", "确认清除缓存吗？", "确认", "取消");
                md.show();
                md.setClicklistener(new MessageDialog.ClickListenerInterface() {
                    @Override
                    public void doConfirm() {
                        md.dismiss();
                        // The size is read again after clearing, so tvCache shows what is left.
                        CleanMessageUtil.clearAllCache(context);
                        Utils.showToast(context, "缓存已全部清除");
                        try {
                            String cache = CleanMessageUtil.getTotalCacheSize(context);
                            tvCache.setText(cache);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void doCancel() {
                        md.dismiss();
                    }
                });
                break;
            case R.id.rl_updata:
                // isNeedUpdata sets this to GONE when stat is not 1, so GONE marks that a newer
                // version exists. Before the reply arrives, the layout's own visibility decides.
                if (tvVersionName.getVisibility() == View.GONE) {
                    //需要更新
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        if (getPackageManager().canRequestPackageInstalls()) {
                            install();
                        } else {
                            ActivityCompat.requestPermissions(this,
                                    new String[]{"android.permission.REQUEST_INSTALL_PACKAGES"}, 100);
                        }
                    }else{
                        install();
                    }

                } else {
                    Utils.showToast("当前已是最新版本");
                }
                break;
            case R.id.tv_loginout:
                MessageDialog logoutDialog = new MessageDialog(context, "确认注销登录吗？", "注销", "取消");
                logoutDialog.show();
                logoutDialog.setClicklistener(new MessageDialog.ClickListenerInterface() {
                    @Override
                    public void doConfirm() {
                        logoutDialog.dismiss();
                        // All four keys are written as empty strings. commit() writes them
                        // synchronously before the jump_login broadcast is sent and the login
                        // screen starts.
                        editor.putString("login_key", "");//退出登录
                        editor.putString("token", "");//退出登录
                        editor.putString("user_id", "");//退出登录
                        editor.putString("user_phone", "");
                        editor.commit();
                        //发送广播，清除退出登录
                        Intent intent = new Intent("jump_login");
                        sendBroadcast(intent);
                        Utils.goLoginActivity(context);
                        finish();
                    }

                    @Override
                    public void doCancel() {
                        logoutDialog.dismiss();

                    }
                });

                break;
            case R.id.tv_about_us:
                //关于我们
                Utils.startActivity(context, AboutUsActivity.class);
                break;
            case R.id.tv_about_us1:
                //关于我们
                Utils.startActivity(context, AbountUSActivity.class);
                break;
            case R.id.tv_account_safe:
                //账户安全
                Utils.startActivity(context, AccountSafeActivity.class);
                break;
        }
    }

    private void isNeedUpdata() {
        // Sends the installed version code as a string. A stat of 1 shows the version label, and
        // user_security_show 1 shows the account-safety row.
        VollayRequest.upData("" + Utils.getVersionCode(context), new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object data) {
                version = (VersionBean) data;
                if (version.getStat() == 1) {
                    tvUpDataRemind.setVisibility(View.GONE);
                    tvVersionName.setVisibility(View.VISIBLE);
                } else {
                    tvUpDataRemind.setVisibility(View.VISIBLE);
                    tvVersionName.setVisibility(View.GONE);
                }
                if (version.getUser_security_show() == 1) {
                    tvAccountSafe.setVisibility(View.VISIBLE);
                } else {
                    tvAccountSafe.setVisibility(View.GONE);

                }
                if (version.getSleep_open() == 1) {
                    tvSleepStatus.setText("开启");
                } else {
                    tvSleepStatus.setText("关闭");
                }

            }

            @Override
            public void onFiled(Object data) {

            }
        });
    }

    private void install() {
        // The listener's doNext is empty, so nothing else runs from here after the update step.
        UpdateUtil upDataUtil = new UpdateUtil(this);
        upDataUtil.setUpdateListener(new UpdateUtil.UpdateListener() {
            @Override
            public void doNext() {
                //下一步
            }
        });
        upDataUtil.update();

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 100 is the code of the install-permission request in onViewclicked, and install() runs
        // when that result arrives.
        if (requestCode == 100) {
            install();
        }
    }

    private void jump2EnvironmentActivity() {
        // Example: six taps within 5 s of initView. The sixth tap makes times 6, passes both
        // checks, opens EnvironmentActivity and resets times to 0. After 5 s, times keeps rising
        // and the screen never opens.
        times++;
        if (times > 5) {
            if (System.currentTimeMillis() - exitTime < 5000) {
                times = 0;
                Utils.startActivity(context, EnvironmentActivity.class);
            }

        }

    }

}
