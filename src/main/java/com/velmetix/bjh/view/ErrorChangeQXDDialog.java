/*
 * onCreate fills in the message and both button labels in code, routes both clicks to onClick, and
 * blocks closing by an outside touch so that a button is normally used. onClick closes the dialog
 * first and then tells the listener which button was tapped.
 */
package com.velmetix.bjh.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.velmetix.bjh.R;

/**
 * Shown after repeated playback errors or stalls: 1 keeps the current line, 2 switches to the
 * smoothest line. Either choice closes the dialog.
 */
public class ErrorChangeQXDDialog extends AlertDialog implements View.OnClickListener {

    private Context context;
    private ClickListenerInterface clickListenerInterface;

    public interface ClickListenerInterface {
        void doChange(int which);
    }

    public ErrorChangeQXDDialog(Context context) {
        super(context, R.style.dialog);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(context).inflate(R.layout.layout_error_change_qxd, null);
        setContentView(view);
        ((TextView) view.findViewById(R.id.tv_content)).setText("当前线路播放不畅，是否切换到流畅线路？");
        TextView tvCancel = view.findViewById(R.id.tv_cancel);
        TextView tvChange = view.findViewById(R.id.tv_change);
        tvCancel.setText("继续观看");
        tvChange.setText("切换线路");
        tvCancel.setOnClickListener(this);
        tvChange.setOnClickListener(this);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        // The back key can still cancel it, since cancelable is left at its default, and then no
        // choice is reported.
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void onClick(View v) {
        // Dismissing first means the dialog is already closing when the listener starts a line
        // switch.
        dismiss();
        if (clickListenerInterface != null) {
            // Every view other than tv_change reports 1, so any new clickable view wired here
            // would count as keep.
            clickListenerInterface.doChange(v.getId() == R.id.tv_change ? 2 : 1);
        }
    }

    public void setClicklistener(ClickListenerInterface clickListenerInterface) {
        this.clickListenerInterface = clickListenerInterface;
    }
}
