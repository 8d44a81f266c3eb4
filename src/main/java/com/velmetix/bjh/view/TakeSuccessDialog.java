/*
 * Shows a confirmation dialog about 70% of the screen wide that closes through its confirm view.
 * Inflation, the click hookup and window sizing all happen in init, which onCreate calls, so the
 * window attributes are set once the dialog is being created.
 */
package com.velmetix.bjh.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.velmetix.bjh.R;

public class TakeSuccessDialog extends AlertDialog implements View.OnClickListener {

    private Context context;
    private TextView tvComfire;
    private ClickListenerInterface clickListenerInterface;

    public interface ClickListenerInterface {
        public void doClicked();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_comfire:
                dismiss();
                break;
        }
    }

    public TakeSuccessDialog(Context context) {
        super(context, R.style.dialog);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }


    public void init() {
        // With a null parent, the root's layout params are not applied, so the window width set
        // below decides the size.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_take_sccess, null);
        setContentView(view);
        tvComfire = view.findViewById(R.id.tv_comfire);

        tvComfire.setOnClickListener(this::onClick);


        Window dialogWindow = getWindow();

        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        DisplayMetrics d = context.getResources().getDisplayMetrics();

        // Example: a display 1080 pixels wide gives 756 pixels, and the cast drops any fraction.
        lp.width = (int) (d.widthPixels * 0.7);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);

        // Only outside touches are blocked; setCancelable is left unchanged, so back keeps the
        // dialog's default cancel behaviour.
        setCanceledOnTouchOutside(false);
    }


    public void setClicklistener(ClickListenerInterface clickListenerInterface) {
        this.clickListenerInterface = clickListenerInterface;
    }

}
