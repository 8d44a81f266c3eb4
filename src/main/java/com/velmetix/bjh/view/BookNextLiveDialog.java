/*
 * Shows a fixed-size prompt naming the next live session, with a close icon and a booking action
 * whose tap is reported through ClickListenerInterface. init, run from onCreate, fills in the name
 * and attaches both click handlers. It then starts a nine-second CountDownTimer that rewrites the
 * countdown label each second and dismisses the dialog when it ends. dismiss is overridden so
 * every close path also cancels and drops that timer.
 */
package com.velmetix.bjh.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import cn.tallatra.bjhpm.R;

import com.velmetix.bjh.entity.BookInfo;

public class BookNextLiveDialog extends AlertDialog implements View.OnClickListener {
    private Context context;
    private BookInfo bookInfo;
    private ImageView ivClose;
    private ClickListenerInterface clickListenerInterface;
    private TextView tvTime, tvName;
    /**
     * Created by countDownTime and cleared by dismiss; null once the dialog has been dismissed.
     */
    CountDownTimer countDownTimer;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case com.velmetix.bjh.R.id.tv_yy:
                // is is true when getNextSessionId equals getNext_session. The dialog is not
                // dismissed here, so the listener decides what follows the tap.
                boolean is = bookInfo.getNextSessionId().equals(bookInfo.getNext_session());
                clickListenerInterface.doClicked(bookInfo.getNextSessionId(), is);
                break;
        }
    }

    public BookNextLiveDialog(Context context, BookInfo bookInfo) {
        super(context, com.velmetix.bjh.R.style.dialog);
        this.context = context;
        this.bookInfo=bookInfo;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }


    public void init() {
        View view = LayoutInflater.from(context).inflate(com.velmetix.bjh.R.layout.layout_live_book_live, null);
        setContentView(view);

        ivClose = view.findViewById(R.id.iv_close);
        tvTime = view.findViewById(R.id.tv_time);
        tvName = view.findViewById(R.id.tv_name);

        TextView tvYy = view.findViewById(com.velmetix.bjh.R.id.tv_yy);

        tvName.setText(bookInfo.getNextSessionName());

        ivClose.setOnClickListener(this);
        tvYy.setOnClickListener(this);

        // Counts 9000 ms in 1000 ms steps, ending in a dismiss.
        countDownTime(9000);

        Window window = getWindow();
        WindowManager.LayoutParams attri = window.getAttributes();
        DisplayMetrics dm = this.context.getResources().getDisplayMetrics();
        window.setGravity(Gravity.CENTER);
        attri.width = WindowManager.LayoutParams.WRAP_CONTENT;
        attri.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attri);
        // Outside touches do not close it; here only the close icon or the end of the timer do.
        setCanceledOnTouchOutside(false);

    }


    public void setClicklistener(ClickListenerInterface clickListenerInterface) {
        this.clickListenerInterface = clickListenerInterface;

    }


    public interface ClickListenerInterface {
        void doClicked(String sessionId, boolean is);
    }


    private void countDownTime(long millisInFuture) {
        countDownTimer = new CountDownTimer(millisInFuture, 1000) {
            public void onTick(long millisUntilFinished) {
                // Whole seconds left by integer division, e.g. 8600 ms gives 8; below 1000 ms the
                // result is 0 and the label keeps its last value until onFinish.
                long time = millisUntilFinished / 1000;
                if (time > 0) {
                    tvTime.setText(Html.fromHtml("<font color='#FF204D'>" + time + "</font> 秒后自动关闭"));
                }
            }

            public void onFinish() {
                dismiss();
            }
        };

        countDownTimer.start();
    }


    @Override
    public void dismiss() {
        // Cancelling here also stops the timer when the close icon is used early. Nulling the
        // field makes any later dismiss skip the cancel.
        super.dismiss();
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }
}
