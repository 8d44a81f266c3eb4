/*
 * Collects a username and password in a full-width dialog pinned to the bottom of the screen and
 * hands them to a listener set by the caller. onCreate calls init, which wires the login and back
 * buttons and gives the window a transparent background with no dimming. login checks both fields
 * and either shows a toast or calls doLogin; it does not dismiss the dialog, whereas tv_back does.
 */
package com.velmetix.bjh.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.velmetix.bjh.R;
import com.velmetix.bjh.common.util.Utils;

public class OtherLoginDialog extends Dialog implements View.OnClickListener {

    private Context context;
    private ClickListenerInterface clickListenerInterface;


    private EditText etName;
    private EditText etPwd;

    public OtherLoginDialog(Context context) {
        super(context, R.style.right_dialog);
        this.context = context;

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_do_login) {
            login();
        } else if (id == R.id.tv_back) {
            dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();


    }

    private void login() {
        // Trimming makes input of only spaces count as empty; the name is checked first, so with
        // both fields blank only the username toast shows.
        String name = etName.getText().toString().trim();
        String pwd = etPwd.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            Utils.showToast("请输入用户名后进行登录");
            return;
        }
        if (TextUtils.isEmpty(pwd)) {
            Utils.showToast("请输入密码后进行登录");
            return;
        }
        // With no listener set, valid input is dropped without any message.
        if (clickListenerInterface != null) {
            clickListenerInterface.doLogin(name, pwd);
        }
    }

    public void init() {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_other_login, null);
        setContentView(view);
        etName = view.findViewById(R.id.et_username);
        etPwd = view.findViewById(R.id.et_pwd);
        TextView tvLogin = view.findViewById(R.id.tv_do_login);
        TextView tvBack = view.findViewById(R.id.tv_back);
        tvLogin.setOnClickListener(this);
        tvBack.setOnClickListener(this);

        Window dialogWindow;
        dialogWindow = getWindow();
        // A transparent background and zero dim leave only the layout's own shapes visible and
        // keep the screen behind at full brightness.
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        dialogWindow.setDimAmount(0f);
        //设置dialog的位置
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Bottom gravity and full screen width pin it to the bottom edge; the height is left as
        // the params already hold it.
        dialogWindow.setGravity(Gravity.BOTTOM);
        DisplayMetrics d = context.getResources().getDisplayMetrics(); // 获取屏幕尺寸
        lp.width = d.widthPixels * 1;
        dialogWindow.setAttributes(lp);
    }


    public interface ClickListenerInterface {
        void doLogin(String name, String pwd);

    }

    public void setClicklistener(ClickListenerInterface clickListenerInterface) {
        this.clickListenerInterface = clickListenerInterface;
    }

}
