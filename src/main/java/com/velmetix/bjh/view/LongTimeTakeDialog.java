/*
 * Small centred dialog with a cancel button that dismisses it and an action button that hands the
 * tap to a listener set by the caller; tapping outside does not close it.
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

public class LongTimeTakeDialog extends AlertDialog implements View.OnClickListener {

    private TextView tvCancel,tvTake;
    private Context context;
    private ClickListenerInterface clickListenerInterface;

    public interface ClickListenerInterface {
        void doClicked();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Cancel closes the dialog itself, while the action button leaves dismissal to the
        // listener.
        if (id == R.id.tv_cancel) {
            dismiss();
        } else if (id == R.id.tv_take) {
            // setClicklistener must be called before this button is tapped, because the listener
            // is called directly.
            clickListenerInterface.doClicked();
        }
    }

    public LongTimeTakeDialog(Context context) {
        super(context, R.style.dialog);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }


    public void init() {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_longtime_take, null);
        setContentView(view);

        tvCancel = view.findViewById(R.id.tv_cancel);
        tvTake= view.findViewById(R.id.tv_take);
        tvCancel.setOnClickListener(this);
        tvTake.setOnClickListener(this);

        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        context.getResources().getDisplayMetrics(); // 获取屏幕尺寸
        // Both dimensions wrap the inflated layout, so the style sets the position and the layout
        // sets the size.
        lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        setCanceledOnTouchOutside(false);
    }

    public void setClicklistener(ClickListenerInterface clickListenerInterface) {
        this.clickListenerInterface = clickListenerInterface;
    }
}
