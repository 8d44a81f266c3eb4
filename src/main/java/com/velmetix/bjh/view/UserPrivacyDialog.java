/*
 * A modal dialog that shows privacy text in a WebView with confirm and exit buttons, and passes
 * each choice to a ClickListenerInterface set through setClicklistener. The constructor only
 * stores the context and text. The layout is inflated in init, which onCreate calls. The listener
 * must be set before the user can tap a button or press back, because every path out of the dialog
 * calls it.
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

public class UserPrivacyDialog extends Dialog implements View.OnClickListener {
    private TextView tvSure, tvExit;
    private Context context;
    private String content;
    private WebView webView;

    private ClickListenerInterface clickListenerInterface;

    public interface ClickListenerInterface {
        void doSure();

        void doExit();
    }

    @Override
    public void onClick(View view) {
        // Both buttons dismiss the dialog before the callback runs, so the callback sees a dialog
        // that is already closing.
        switch (view.getId()) {
            case R.id.tv_sure:
                dismiss();
                clickListenerInterface.doSure();
                break;
            case R.id.tv_exit:
                dismiss();
                clickListenerInterface.doExit();
                break;
        }
    }

    public UserPrivacyDialog(Context context, String content) {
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
        View view = LayoutInflater.from(context).inflate(R.layout.layout_user_privacy, null);
        setContentView(view);
        tvSure = view.findViewById(R.id.tv_sure);
        tvExit = view.findViewById(R.id.tv_exit);
        webView = view.findViewById(R.id.webView);
        Utils.setWebView(context, webView, content, "");

        tvSure.setOnClickListener(this);
        tvExit.setOnClickListener(this);

        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        DisplayMetrics d = context.getResources().getDisplayMetrics();
        // The window size follows the screen. On a 1080x1920 display this gives 918 by 1152
        // pixels.
        lp.width = (int) (d.widthPixels * 0.85);
        lp.height = (int) (d.heightPixels * 0.6);
        dialogWindow.setAttributes(lp);

        // Touches outside the window are ignored. The dialog therefore closes through its buttons,
        // or through whatever the listener does on back.
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void onBackPressed() {
        // Back does not call super, so it does not dismiss the dialog; it only reports doExit, and
        // closing is left to the listener.
        clickListenerInterface.doExit();
    }

    public void setClicklistener(ClickListenerInterface clickListenerInterface) {
        this.clickListenerInterface = clickListenerInterface;
    }

}
