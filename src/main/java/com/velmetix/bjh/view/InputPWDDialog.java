/*
 * Shows a payment password dialog that displays the amount with a "¥" prefix above a
 * PassWordLayout. When the layout reports the entry as finished, the dialog dismisses itself and
 * passes the password and amount to commitTX. The close icon dismisses it, and touches outside do
 * not cancel it.
 */
package com.velmetix.bjh.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import cn.tallatra.bjhpm.R;

public class InputPWDDialog extends Dialog implements View.OnClickListener {
    private ImageView ivClose;
    private TextView tvMoney;
    private Context context;
    private ClickListenerInterface clickListenerInterface;
    PassWordLayout passWordLayout;
    private String money;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                this.dismiss();
                break;

        }
    }

    public InputPWDDialog(Context context, String money) {
        // The layout, style and passLayout id come from com.velmetix.bjh.R, while the close and
        // amount ids come from cn.tallatra.bjhpm.R.
        super(context, com.velmetix.bjh.R.style.dialog);
        this.context = context;
        this.money = money;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    public void init() {
        View view = LayoutInflater.from(context).inflate(com.velmetix.bjh.R.layout.layout_intput_pwd, null);
        setContentView(view);

        ivClose = view.findViewById(R.id.iv_close);
        tvMoney = view.findViewById(R.id.tv_money);
        passWordLayout = view.findViewById(com.velmetix.bjh.R.id.passLayout);
        tvMoney.setText("¥"+money);
        passWordLayout.setPwdChangeListener(new PassWordLayout.pwdChangeListener() {
            @Override
            public void onChange(String pwd) {
                Log.e("密码改变", "change");
            }

            @Override
            public void onNull() {
                Log.e("密码改变", "null");
            }

            @Override
            public void onFinished(String pwd) {
                Log.e("密码改变", "结束");
                // The dialog is dismissed before commitTX runs, so the password entry is already
                // gone when the password is handed on.
                InputPWDDialog.this.dismiss();
                commitTX(pwd, money);
            }
        });
        ivClose.setOnClickListener(this);

        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        DisplayMetrics d = context.getResources().getDisplayMetrics(); // 获取屏幕宽、高用

        // The width is 80% of the screen, so a 1080-pixel-wide display gives 864 pixels; the
        // height wraps the content.
        lp.width = (int) (d.widthPixels * 0.8); // 宽度设置为屏幕的0.8
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        // Touches outside the dialog are ignored, so it closes only through the close icon or by
        // finishing the password entry.
        setCanceledOnTouchOutside(false);

    }

    private void commitTX(String pwd, String money) {

    }

    public interface ClickListenerInterface {
        public void doComplete();

    }

    public void setClicklistener(ClickListenerInterface clickListenerInterface) {
        this.clickListenerInterface = clickListenerInterface;
    }

}
