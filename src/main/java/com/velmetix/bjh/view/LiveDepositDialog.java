/*
 * Shows a fixed-size image dialog that closes itself after a given number of seconds. onCreate
 * inflates the layout, wires the close and picture clicks, and starts a CountDownTimer that
 * rewrites the countdown text every second. Closing by the close button, the back key or the
 * timer's end all go through closeDialog, which cancels the timer, calls the listener's
 * closeDialog, then dismisses. The listener from setClicklistener is used without a null check, so
 * it must be set before any of these can happen.
 */
package com.velmetix.bjh.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import cn.tallatra.bjhpm.R;

import com.velmetix.bjh.common.util.Utils;

public class LiveDepositDialog extends AlertDialog implements View.OnClickListener {

    private Context context;
    private ClickListenerInterface clickListenerInterface;
    private ImageView ivClose;
    private ImageView ivPic;
    private String img;
    private TextView tvCountdown;
    private int second;
    private CountDownTimer timer;
    /**
     * Set by manualCloseDialog to stop onFinish from closing; countDownTime resets it to false, so
     * updataMsg re-arms the automatic close.
     */
    private boolean isManualClose=false;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                closeDialog();
                break;
            case R.id.iv_pic:
                // A picture tap only notifies the listener; the dialog stays open.
                clickListenerInterface.doClicked();
                break;
        }
    }

    public void manualCloseDialog(){
        isManualClose=true;
    }

    public LiveDepositDialog(Context context, String img, int second) {
        super(context, com.velmetix.bjh.R.style.dialog_deposit);
        this.context = context;
        this.img = img;
        this.second = second;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    public void init() {
        View view = LayoutInflater.from(context).inflate(com.velmetix.bjh.R.layout.layout_deposit_dialog, null);
        setContentView(view);
        ivClose = view.findViewById(R.id.iv_close);
        ivPic = view.findViewById(R.id.iv_pic);
        tvCountdown = view.findViewById(com.velmetix.bjh.R.id.tv_countdown);
        ivClose.setOnClickListener(this);
        ivPic.setOnClickListener(this);
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        context.getResources().getDisplayMetrics();
        lp.width =  ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        // Outside touches do not cancel; only the close button, back key or timer end close it.
        setCanceledOnTouchOutside(false);
        countDownTime(second);
    }

    @Override
    public void onBackPressed() {
        // The superclass cancels the dialog; closeDialog still runs so the timer stops and the
        // listener hears of the close.
        super.onBackPressed();
        closeDialog();
    }

    private void countDownTime(int second) {
        isManualClose=false;
        // Cancelling the old timer keeps updataMsg from leaving two timers that would both close
        // the dialog.
        if (timer != null) {
            timer.cancel();
        }
        Utils.showImgUrlNoCrop(context,img,ivPic);
        ivPic.setScaleType(ImageView.ScaleType.FIT_XY);
        // The total is second*1000 ms with 1000 ms ticks; for second=5 the text starts at 5 and
        // counts down by integer division of the remaining milliseconds, and onFinish fires at
        // about 5 s.
        timer = new CountDownTimer(second * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tvCountdown.setText(millisUntilFinished / 1000 + "秒后自动关闭");
            }

            @Override
            public void onFinish() {
                if(!isManualClose)
                {
                    closeDialog();
                }
            }
        };
        timer.start();
    }

    public void setClicklistener(ClickListenerInterface clickInterface) {
        this.clickListenerInterface = clickInterface;
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    public interface ClickListenerInterface {
        public void doClicked();

        void closeDialog();
    }

    /**
     * Loads into ivPic and tvCountdown set up in init, so it is meant to be called only after the
     * dialog has been created.
     */
    public void updataMsg(int second) {
        countDownTime(second);
    }

    private void closeDialog() {
        // Nulling the timer makes a later countDownTime or closeDialog skip cancelling it.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        clickListenerInterface.closeDialog();
        dismiss();
    }

}
