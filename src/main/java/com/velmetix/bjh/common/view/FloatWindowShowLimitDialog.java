/*
 * onCreate shows a message with a confirm button and a cancel button, and onClick sends each tap
 * to the listener set by setClicklistener. Back and outside taps are disabled, so the user leaves
 * the dialog through one of the two buttons. Without a listener, either button simply dismisses
 * the dialog.
 */
package com.velmetix.bjh.common.view;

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
 * Asks for the overlay permission the floating live window needs: confirm opens the settings,
 * cancel goes on without the window. The listener dismisses the dialog.
 */
public class FloatWindowShowLimitDialog extends AlertDialog implements View.OnClickListener {

    private Context context;
    private ClickListenerInterface clickListenerInterface;

    public interface ClickListenerInterface {
        void doConfirm();

        void doCancel();
    }

    /**
     * Only the dialog style is set here; the content is inflated in onCreate on first show.
     */
    public FloatWindowShowLimitDialog(Context context) {
        super(context, R.style.dialog);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(context).inflate(R.layout.layout_float_window_limit, null);
        setContentView(view);
        ((TextView) view.findViewById(R.id.tv_content)).setText("开启悬浮窗权限后，离开直播间也可以继续观看直播");
        TextView tvConfirm = view.findViewById(R.id.tv_confirm);
        TextView tvCancel = view.findViewById(R.id.tv_cancel);
        tvConfirm.setText("去开启");
        tvCancel.setText("暂不开启");
        tvConfirm.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        // Both sizes are WRAP_CONTENT, so the window takes the size of the inflated layout.
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        // Both flags together ignore the back key and touches outside, leaving the buttons as the
        // only choices.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    @Override
    public void onClick(View v) {
        // With a listener set, closing is left to its callbacks; this branch is the only place the
        // dialog dismisses itself.
        if (clickListenerInterface == null) {
            dismiss();
        } else if (v.getId() == R.id.tv_confirm) {
            clickListenerInterface.doConfirm();
        } else {
            clickListenerInterface.doCancel();
        }
    }

    public void setClicklistener(ClickListenerInterface clickListenerInterface) {
        this.clickListenerInterface = clickListenerInterface;
    }
}
