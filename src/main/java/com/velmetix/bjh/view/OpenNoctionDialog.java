/*
 * Shows a dialog with a single open button and passes both outcomes to a listener set by the
 * caller: tapping tv_open dismisses it and calls doOpen, and the back key closes it and calls
 * doBack. onCreate calls init, which inflates the layout, wires the button and sizes the window.
 * Both paths call the listener directly, so setClicklistener must be called before the user can
 * tap or press back.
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
import android.widget.TextView;

import com.velmetix.bjh.R;

public class OpenNoctionDialog extends Dialog implements View.OnClickListener {

    private Context context;
    private ClickListenerInterface clickListenerInterface;

    private TextView tvOpen;

    public OpenNoctionDialog(Context context) {
        super(context, R.style.dialog);
        this.context = context;

    }

    @Override
    public void onClick(View v) {
        int id=v.getId();
        if(id==R.id.tv_open){
            // The dialog is dismissed before doOpen runs.
            dismiss();
            clickListenerInterface.doOpen();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();


    }
    public void init() {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_open_noction, null);
        setContentView(view);


        tvOpen=view.findViewById(R.id.tv_open);
        tvOpen.setOnClickListener(this);

        Window dialogWindow;
        dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        DisplayMetrics d = context.getResources().getDisplayMetrics(); // 获取屏幕尺寸
        // 75% of screen width with height wrapping the content; a 1080 px wide screen gives 810.
        lp.width = (int) (d.widthPixels * 0.75);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);

        // Taps outside do not close it, leaving the button and the back key as the only ways out.
        setCanceledOnTouchOutside(false);


    }

    @Override
    public void onBackPressed() {
        // super cancels the dialog, since dialogs are cancelable by default, and then doBack runs.
        super.onBackPressed();
        clickListenerInterface.doBack();
    }

    public interface ClickListenerInterface {
        void doOpen();
        void doBack();

    }

    public void setClicklistener(ClickListenerInterface clickListenerInterface) {
        this.clickListenerInterface = clickListenerInterface;
    }

}
