/*
 * In onCreate it sets the title text, renders content in a WebView and sizes the window from the
 * display. The close icon or a touch outside dismisses it.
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

/**
 * Rules of a live-room feature (medals, lady seats): a title over the rule page given as html.
 */
public class CommonRuleDialog extends Dialog {

    private Context context;
    private String title;
    private String content;

    public CommonRuleDialog(Context context, String title, String content) {
        super(context, R.style.dialog);
        this.context = context;
        this.title = title;
        this.content = content;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(context).inflate(R.layout.layout_common_rule, null);
        setContentView(view);
        ((TextView) view.findViewById(cn.tallatra.bjhpm.R.id.tv_title)).setText(title);
        WebView webView = view.findViewById(R.id.webView);
        // content is html text, not a URL. It is decoded as UTF-8, and with no base URL relative
        // links have no page to resolve against.
        webView.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null);
        view.findViewById(cn.tallatra.bjhpm.R.id.iv_close).setOnClickListener(v -> dismiss());

        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        DisplayMetrics d = context.getResources().getDisplayMetrics();
        // Example: a 1080 x 2340 display gives an 864 x 1404 dialog.
        lp.width = (int) (d.widthPixels * 0.8);
        lp.height = (int) (d.heightPixels * 0.6);
        dialogWindow.setAttributes(lp);
        setCanceledOnTouchOutside(true);
    }
}
