/*
 * Collects a pay password in steps through a PassWordLayout and sends it with
 * VollayRequest.setPayPWD. The bean_id extra picks the flow: "2" asks for a new password twice,
 * and any other value asks for the old password first, then the new one twice. onFinished picks
 * the next step by checking which of oldPWD and pwd1 are still empty. commitPWD checks that the
 * two new entries match before sending, and clearData resets all entries so the flow starts over.
 */
package com.velmetix.bjh.activity;

import android.app.Dialog;
import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;

import butterknife.BindView;

import com.velmetix.bjh.R;
import com.velmetix.bjh.common.activity.MBaseActivity;
import com.velmetix.bjh.common.util.Constants;
import com.velmetix.bjh.common.util.Utils;
import com.velmetix.bjh.common.view.LoadingDialogUtils;
import com.velmetix.bjh.common.view.TitleView;
import com.velmetix.bjh.view.PassWordLayout;
import com.velmetix.bjh.vollaydata.VollayRequest;
import com.velnetro.common_base.volleyutils.VollayInterface;

/**
 * 设置密码
 */
public class SetPWDActivity extends MBaseActivity {
    @BindView(R.id.tv_title_pwd)
    TextView tvTitle;


    @BindView(cn.tallatra.bjhpm.R.id.title_view)
    TitleView titleView;
    @BindView(R.id.passLayout)
    PassWordLayout passWordLayout;
    /**
     * Picks the flow and comes from the bean_id extra. Callers must supply it, because equals is
     * called on it directly.
     */
    private String type;
    /**
     * The empty string means "not entered yet"; onFinished relies on that to choose the next step,
     * and so does pwd1 below.
     */
    private String oldPWD = "";
    private String pwd1 = "";
    private String pwd2 = "";
    private Dialog dialog;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_set_pwd;
    }

    @Override
    public void doFlow() {
        initView();
    }

    private void initView() {
        Utils.setTitleStyle(titleView, "设置密码", this);
        type = getIntent().getStringExtra("bean_id");
        if (type.equals("2")) {
            tvTitle.setText("请输入密码");
        } else {
            tvTitle.setText("请输入旧密码");
        }
        passWordLayout.setPwdChangeListener(new PassWordLayout.pwdChangeListener() {
            @Override
            public void onChange(String pwd) {
                Log.e("密码改变", "change");
            }

            @Override
            public void onNull() {
                Log.e("密码改变", "null");
            }

            // Runs once the layout is full. Trace for type "2": the first entry "123456" goes into
            // pwd1 and the layout is cleared. The second entry goes into pwd2 and commitPWD runs,
            // with oldPWD still "" in the request.
            @Override
            public void onFinished(String pwd) {
                Log.e("密码改变", "结束");
                //首先判断type
                if (type.equals("2")) {
                    if (TextUtils.isEmpty(pwd1)) {
                        pwd1 = pwd;
                        passWordLayout.removeAllPwd();
                        tvTitle.setText("请再次输入密码");
                    } else {
                        pwd2 = pwd;
                        commitPWD();
                    }
                } else {
                    if (TextUtils.isEmpty(oldPWD)) {
                        oldPWD = pwd;
                        passWordLayout.removeAllPwd();
                        tvTitle.setText("请输入新密码");
                    } else {
                        // In the change flow oldPWD is filled first, so reaching this point means
                        // the entry is the new password or its confirmation.
                        if (TextUtils.isEmpty(pwd1)) {
                            pwd1 = pwd;
                            passWordLayout.removeAllPwd();
                            tvTitle.setText("请再次输入新密码");
                        } else {
                            pwd2 = pwd;
                            commitPWD();
                        }
                    }
                }
            }
        });
    }


    //提交密码
    private void commitPWD() {
        // On a mismatch nothing is sent. clearData also empties oldPWD, so the change flow starts
        // again from the old password.
        if (!pwd1.equals(pwd2)) {
            //密码不一致
            Utils.showToast("两次密码输入不一致，请重新输入");
            clearData();
        } else {
            dialog = LoadingDialogUtils.createLoadingDialog(context, "加载中...");
            VollayRequest.setPayPWD(oldPWD, pwd1, new VollayInterface.AsynCallBack() {
                @Override
                public void onSuccess(Object data) {
                    LoadingDialogUtils.closeDialog(dialog);
                    clearData();
                    // The activity closes only after the request succeeds; the server's reply text
                    // is then shown as a toast.
                    finish();
                    Utils.showToast(data.toString());
                }

                @Override
                public void onFiled(Object data) {
                    // The dialog is closed on every failure; "888" resends the typed entries, any
                    // other failure resets them and shows the returned text.
                    LoadingDialogUtils.closeDialog(dialog);
                    if (Constants.NEED_AGAIN_REQUEST.equals(data.toString())) {
                        commitPWD();
                    } else {
                        clearData();
                        Utils.showToast(data.toString());
                    }
                }
            });
        }
    }

    private void clearData() {
        // Emptying all three entries puts onFinished back at its first step, and the prompt is
        // reset to match type.
        oldPWD = "";
        pwd1 = "";
        pwd2 = "";
        if (type.equals("2")) {
            tvTitle.setText("请输入密码");
        } else {
            tvTitle.setText("请输入旧密码");
        }
        passWordLayout.removeAllPwd();
    }
}
