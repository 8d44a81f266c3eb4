/*
 * Shows a dialog with a title and content loaded into a WebView, plus a close icon and a text
 * control that accepts. The content and the optional title come from the constructor, and the view
 * is built in onCreate through init. The window is sized as a fraction of the screen. Closing only
 * dismisses; accepting dismisses and then calls the callback set through setClicklistener.
 */
package com.velmetix.bjh.common.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.velmetix.bjh.R;
import com.velmetix.bjh.common.util.Utils;

public class UserXieYiDialog extends AlertDialog {

    private Context context;
    private String content;
    private String title;
    private WebView webView;
    private TextView tvTY;

    /**
     * This constructor leaves title null, so the title TextView shows no text.
     */
    public UserXieYiDialog(Context context, String content) {
        super(context, R.style.dialog);
        this.context = context;
        this.content = content;
    }

    public UserXieYiDialog(Context context, String content, String title) {
        super(context, R.style.dialog);
        this.context = context;
        this.content = content;
        this.title = title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    /**
     * Runs from onCreate, because setContentView and getWindow need the dialog to be created.
     */
    public void init() {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_user_xieyi, null);
        setContentView(view);
        tvTY = view.findViewById(R.id.tv_ty);
        webView = view.findViewById(R.id.webView);
        TextView tvTitle = view.findViewById(cn.tallatra.bjhpm.R.id.tv_title);
        ImageView imageView = view.findViewById(cn.tallatra.bjhpm.R.id.iv_close);
        Utils.setWebView(context, webView, content, "");
        tvTitle.setText(title);
        tvTY.setText("已阅读并同意");
        imageView.setOnClickListener(new clickListener());
        tvTY.setOnClickListener(new clickListener());
        //得到当前显示设备的宽度，单位是像素
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        DisplayMetrics d = context.getResources().getDisplayMetrics();
        // Width is 85% and height 65% of the screen in pixels; for example, a 1080×1920 screen
        // gives a 918×1248 px dialog.
        lp.width = (int) (d.widthPixels * 0.85); //设置宽度
        lp.height = (int) (d.heightPixels * 0.65);//设置高度
        dialogWindow.setAttributes(lp);
        // A touch outside the window dismisses the dialog without calling the accept callback.
        this.setCanceledOnTouchOutside(true); // 外部点击取消
    }

    public interface ClickListenerInterface {

        void doTY();

    }

    private ClickListenerInterface clickListenerInterface;

    public void setClicklistener(ClickListenerInterface clickListenerInterface) {
        this.clickListenerInterface = clickListenerInterface;
    }

    /**
     * One instance is created for each control, and both dispatch on the tapped view's id.
     */
    private class clickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {

            switch (v.getId()) {
                case cn.tallatra.bjhpm.R.id.iv_close:
                    dismiss();
                    break;
                case R.id.tv_ty:
                    // The callback is called without a null check, so setClicklistener must be
                    // called before the user can accept.
                    dismiss();
                    clickListenerInterface.doTY();
                    break;
            }
        }

    }

}
