/*
 * Dialog that shows the coin rules page in a WebView, loaded from HttpUtil.BASE_URL plus a fixed
 * path. Its one button closes the dialog and then calls doOpen on the listener. init runs from
 * onCreate and sizes the window to 75% of the screen width. An outside tap cancels without calling
 * doOpen.
 */
package com.velmetix.bjh.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.TextView;

import com.velmetix.bjh.R;
import com.velmetix.bjh.common.util.Utils;
import com.velnetro.common_base.volleyutils.HttpUtil;

/**
 * 币币规则弹窗
 */
public class BBRuleDialog extends Dialog implements View.OnClickListener {
    private Context context;
    private String content;
    private WebView webView;
    private TextView tvOpen;
    private ClickListenerInterface clickListenerInterface;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Dismisses before the callback, so the dialog is already closing when doOpen runs.
            // setClicklistener must have been called before the tap.
            case R.id.tv_open:
                this.dismiss();
                clickListenerInterface.doOpen();
                break;
        }
    }

    public BBRuleDialog(Context context, String content) {
        super(context, R.style.dialog);
        this.context = context;
        this.content = content;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    public void init() {

        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.layout_bb_rule, null);
        setContentView(view);

        tvOpen = view.findViewById(R.id.tv_open);
        webView = view.findViewById(R.id.webView);

        // The page address is HttpUtil.BASE_URL joined with the rules path.
        Utils.setWebView(context, webView, HttpUtil.BASE_URL + "index/index/coin_rules", "");

        tvOpen.setOnClickListener(this::onClick);

        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // 获取屏幕尺寸
        DisplayMetrics d = context.getResources().getDisplayMetrics();
        // Example: a 1080 px wide screen gives (int)(1080 * 0.75) = 810 px.
        lp.width = (int) (d.widthPixels * 0.75); // 宽度设置为屏幕的0.75
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        // Cancelling by an outside tap closes the dialog without calling doOpen.
        this.setCanceledOnTouchOutside(true);

    }


    public interface ClickListenerInterface {
        void doOpen();

    }

    public void setClicklistener(ClickListenerInterface clickListenerInterface) {
        this.clickListenerInterface = clickListenerInterface;
    }
}
