/*
 * A full-screen sign-in prompt that a tap outside it does not close; tapping its image calls the
 * listener's doSignIn and then dismisses the dialog. init, run from onCreate, inflates the layout,
 * wires the image click and sizes the window. The listener must be registered with
 * setClicklistener before the image is tapped, since onClick calls it directly.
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
import android.widget.ImageView;

import com.velmetix.bjh.R;

public class SignInDialog extends AlertDialog implements View.OnClickListener {
    private Context context;
    private ImageView ivSignIn;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_signin:
                // The listener runs before dismiss, so it is called while the dialog is still
                // showing.
                clickListenerInterface.doSignIn();
                dismiss();
                break;
        }
    }


    public SignInDialog(Context context) {
        super(context, R.style.dialog);
        this.context = context;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();

    }


    public void init() {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.layout_signin, null);


        setContentView(view);
        ivSignIn = view.findViewById(R.id.iv_signin);
        ivSignIn.setOnClickListener(this);

        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        DisplayMetrics d = this.context.getResources().getDisplayMetrics(); // 获取屏幕尺寸
        // Both dimensions match the parent, so the window covers the whole screen rather than a
        // measured size.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT; // 宽度为屏幕的1倍
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);
        // Outside taps are ignored, so within this class only the image tap dismisses the dialog.
        this.setCanceledOnTouchOutside(false);
    }

    public interface ClickListenerInterface {
        public void doSignIn();
    }

    public void setClicklistener(ClickListenerInterface clickListenerInterface) {
        this.clickListenerInterface = clickListenerInterface;
    }

    private ClickListenerInterface clickListenerInterface;


}
