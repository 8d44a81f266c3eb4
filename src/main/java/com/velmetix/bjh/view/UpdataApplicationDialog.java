/*
 * Shows an update prompt with a message, an update button and, unless the update is required, a
 * back view. Both clicks are forwarded to the ClickListenerInterface given through
 * setClicklistener. The constructor only stores the text and the flag, and init, run from
 * onCreate, inflates the layout and applies them. Back presses and outside touches do not close
 * the dialog, so closing it is left to the listener or the caller.
 */
package com.velmetix.bjh.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.velmetix.bjh.R;

public class UpdataApplicationDialog extends Dialog implements View.OnClickListener {

    private Context context;
    private TextView tvContent;
    private Button btnUpdata;
    private ImageView ivBack;
    private String content;
    private boolean isUpdata;
    private ClickListenerInterface clickListenerInterface;

    public interface ClickListenerInterface {
        public void doClose();

        public void doUpdata();
    }


    /**
     * The parameter named String holds the message text. Passing true for isUpdata hides the back
     * view, which leaves update as the only choice.
     */
    public UpdataApplicationDialog(Context context, String String, boolean isUpdata) {
        super(context, R.style.dialog);
        this.context = context;
        this.content = String;
        this.isUpdata = isUpdata;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }


    public void init() {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_updata_application, null);
        setContentView(view);
        tvContent = view.findViewById(cn.tallatra.bjhpm.R.id.tv_content);
        btnUpdata = view.findViewById(R.id.btn_updata);
        ivBack = view.findViewById(cn.tallatra.bjhpm.R.id.iv_back);

        if (isUpdata) {
            // GONE also removes the back view from the layout, so it takes no space.
            ivBack.setVisibility(View.GONE);
        } else {
            ivBack.setVisibility(View.VISIBLE);
        }

        ivBack.setOnClickListener(this::onClick);

        btnUpdata.setOnClickListener(this::onClick);
        // Appends a line feed and a carriage return after the message, which adds a trailing line
        // to the text.
        tvContent.setText(content + "\n\r");


        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        DisplayMetrics d = context.getResources().getDisplayMetrics();

        // Example: a display 1080 pixels wide gives 810 pixels.
        lp.width = (int) (d.widthPixels * 0.75);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);

        setCanceledOnTouchOutside(false);
        setCancelable(false);
        //监听返回键
        setOnKeyListener(new OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Consumes the down and up of a single back press. Held-key repeats return false
                // and reach default handling, which does not cancel because setCancelable(false)
                // was set.
                return keyCode == KeyEvent.KEYCODE_BACK
                        && event.getRepeatCount() == 0;
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_updata:
                // setClicklistener must be called before the user clicks. Nothing here dismisses
                // the dialog, so what happens to it next is up to the listener.
                clickListenerInterface.doUpdata();
                break;
            case cn.tallatra.bjhpm.R.id.iv_back:
                clickListenerInterface.doClose();
                break;
        }
    }


    public void setClicklistener(ClickListenerInterface clickListenerInterface) {
        this.clickListenerInterface = clickListenerInterface;
    }

}
