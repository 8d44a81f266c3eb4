/*
 * Confirm dialog whose views are built in code during onCreate: an optional bold title, the
 * message as plain text or parsed HTML, then a cancel and a confirm button, or confirm alone when
 * single is set. Every public constructor passes through the private one, which fills in default
 * labels. Clicks read the listener field at click time, so it may be set any time before a click.
 */
package com.velmetix.bjh.common.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Confirm dialog: optional title, a message, a confirm and (unless single) a cancel button. The
 * listener decides whether to dismiss. An int flag of 1 renders the message as HTML.
 */
public class MessageDialog extends Dialog {
    private final Context context;
    /**
     * title and msg may be null or empty. ok and cancel are never empty after construction.
     */
    private final String title, msg, ok, cancel;
    private final boolean single, html;
    /**
     * Optional. When null, both buttons just dismiss. When set, the buttons do not dismiss, so its
     * methods must call dismiss themselves.
     */
    private ClickListenerInterface clickListenerInterface;

    public interface ClickListenerInterface {
        void doConfirm();

        void doCancel();
    }

    public MessageDialog(Context context, String msg, String ok, String cancel) {
        this(context, null, msg, ok, cancel, false, false);
    }

    public MessageDialog(Context context, String msg, String ok, String cancel, boolean single) {
        this(context, null, msg, ok, cancel, single, false);
    }

    /**
     * Only the value 1 turns on HTML. Any other int gives plain text.
     */
    public MessageDialog(Context context, String msg, String ok, String cancel, int html) {
        this(context, null, msg, ok, cancel, false, html == 1);
    }

    public MessageDialog(Context context, String title, String msg, String ok, String cancel) {
        this(context, title, msg, ok, cancel, false, false);
    }

    private MessageDialog(Context context, String title, String msg, String ok, String cancel, boolean single, boolean html) {
        super(context);
        this.context = context;
        this.title = title;
        this.msg = msg;
        // Null or empty labels fall back to the default texts, so the buttons are never blank.
        this.ok = TextUtils.isEmpty(ok) ? "确定" : ok;
        this.cancel = TextUtils.isEmpty(cancel) ? "取消" : cancel;
        this.single = single;
        this.html = html;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, otherwise the window feature request fails.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        float d = context.getResources().getDisplayMetrics().density;
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding((int) (20 * d), (int) (20 * d), (int) (20 * d), (int) (12 * d));
        GradientDrawable bac = new GradientDrawable();
        bac.setColor(Color.WHITE);
        bac.setCornerRadius(10 * d);
        layout.setBackground(bac);
        // A null or empty title adds no view at all, so the message moves up to the top.
        if (!TextUtils.isEmpty(title)) {
            TextView tvTitle = text(title, 17, Color.BLACK);
            tvTitle.setTypeface(Typeface.DEFAULT_BOLD);
            layout.addView(tvTitle);
        }
        TextView tvMsg = text("", 15, 0xFF333333);
        // With html set, msg must not be null, because it goes straight to Html.fromHtml.
        tvMsg.setText(html ? Html.fromHtml(msg) : msg);
        tvMsg.setPadding(0, (int) (12 * d), 0, (int) (16 * d));
        layout.addView(tvMsg);

        LinearLayout buttons = new LinearLayout(context);
        if (!single) {
            TextView tvCancel = text(cancel, 15, 0xFF999999);
            tvCancel.setOnClickListener(v -> {
                if (clickListenerInterface != null) clickListenerInterface.doCancel(); else dismiss();
            });
            // Width 0 with weight 1 splits the row evenly between the buttons. In single mode,
            // confirm alone takes the whole row.
            buttons.addView(tvCancel, new LinearLayout.LayoutParams(0, (int) (40 * d), 1));
        }
        TextView tvOk = text(ok, 15, 0xFF853345);
        tvOk.setOnClickListener(v -> {
            if (clickListenerInterface != null) clickListenerInterface.doConfirm(); else dismiss();
        });
        buttons.addView(tvOk, new LinearLayout.LayoutParams(0, (int) (40 * d), 1));
        layout.addView(buttons);
        setContentView(layout);

        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The dialog is 80% of the screen width, for example 864 px on a 1080 px screen, and as
        // tall as its content.
        window.setLayout((int) (context.getResources().getDisplayMetrics().widthPixels * 0.8), WindowManager.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Creates a centered label. sp goes to setTextSize, which reads it as scaled pixels.
     */
    private TextView text(String s, int sp, int color) {
        TextView tv = new TextView(context);
        tv.setText(s);
        tv.setTextSize(sp);
        tv.setTextColor(color);
        tv.setGravity(Gravity.CENTER);
        return tv;
    }

    public void setClicklistener(ClickListenerInterface clickListenerInterface) {
        this.clickListenerInterface = clickListenerInterface;
    }
}
