/*
 * Prompt dialog shown from a layout resource, with a title, HTML content, and a confirm and a
 * cancel label. Clicks only forward to the listener and never dismiss, so the listener has to
 * close the dialog. Without a listener the buttons do nothing.
 */
package com.velmetix.bjh.common.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.velmetix.bjh.R;

/** Prompt with a title, an html message and confirm / cancel buttons. */
public class TSMessageDialog extends Dialog {
    private final String title, content, ok, cancel;
    private ClickListenerInterface clickListenerInterface;

    public TSMessageDialog(Context context, String title, String content, String ok, String cancel) {
        super(context, R.style.dialog);
        this.title = title;
        this.content = content;
        this.ok = ok;
        this.cancel = cancel;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must supply tv_title, tv_content, tv_ok and tv_cancel, which are looked up
        // right after.
        setContentView(R.layout.dialog_ts_message);
        ((TextView) findViewById(R.id.tv_title)).setText(title);
        ((TextView) findViewById(R.id.tv_content)).setText(Html.fromHtml(content == null ? "" : content));
        TextView tvOk = findViewById(R.id.tv_ok), tvCancel = findViewById(R.id.tv_cancel);
        tvOk.setText(ok);
        tvCancel.setText(cancel);
        tvOk.setOnClickListener(v -> {
            // A click before setClicklistener does nothing, since the field is read when the click
            // happens.
            if (clickListenerInterface != null) clickListenerInterface.doConfirm();
        });
        tvCancel.setOnClickListener(v -> {
            if (clickListenerInterface != null) clickListenerInterface.doCancel();
        });
        // A null or empty cancel label hides the cancel button, leaving a confirm-only prompt.
        tvCancel.setVisibility(cancel == null || cancel.isEmpty() ? View.GONE : View.VISIBLE);
    }

    public void setClicklistener(ClickListenerInterface clickListenerInterface) {
        this.clickListenerInterface = clickListenerInterface;
    }

    public interface ClickListenerInterface {
        void doConfirm();

        void doCancel();
    }
}
