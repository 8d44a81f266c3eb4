/*
 * Turns the button into a resend countdown. onTimeStart disables it and starts a java.util.Timer
 * that posts a message every second to a Handler. The Handler shows the seconds left and subtracts
 * 1000 ms from time, and once time drops below zero it restores the enabled look and cancels the
 * timer. onDestroy saves the time left with a clock stamp and stops the timer, and onCreate later
 * resumes from whatever remains.
 */
package com.velmetix.bjh.common.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

import com.velmetix.bjh.R;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class NewTimeButton extends AppCompatButton {

    /**
     * Countdown length in milliseconds. Only initTimer reads it, so a value passed to setLenght
     * takes effect from the next start.
     */
    private long lenght = 60 * 1000;// 倒计时长度,默认为60秒

    private Timer t;
    private TimerTask tt;
    private long time;
    private String textafter = "等待(";
    private String textbefore = "重新发送";
    private final String TIME = "time";
    private final String CTIME = "ctime";
    private View.OnClickListener mOnclickListener;

    /**
     * Filled by onDestroy and read by onCreate. It is an instance field, so resuming works only
     * when both are called on the same button object.
     */
    Map<String, Long> timeMap;

    @SuppressLint("HandlerLeak")
    Handler han = new Handler() {
        public void handleMessage(Message msg) {
            // The first tick arrives at once and repeats the value onTimeStart showed. With 60000
            // ms the text reads 60s, 60s, 59s … 0s, then time becomes -1000 and the reset branch
            // runs.
            NewTimeButton.this.setText(textafter + time / 1000 + "s)"); //设置按钮文字
            time -= 1000;
            if (time < 0) {
                NewTimeButton.this.setEnabled(true);
                NewTimeButton.this.setText(textbefore);
                NewTimeButton.this.setTextColor(getResources().getColor(R.color.white));//设置按钮文本色
                NewTimeButton.this.setBackground(getResources().getDrawable(R.drawable.btn_main_cir));
                clearTimer();
            }
        }
    };

    public NewTimeButton(Context context) {
        super(context);
    }

    public NewTimeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 初始化定时器
     */
    private void initTimer() {
        // A cancelled Timer cannot schedule again, so each start builds a fresh Timer and
        // TimerTask.
        time = lenght;
        t = new Timer();
        tt = new TimerTask() {
            @Override
            public void run() {
                han.sendEmptyMessage(0x01);
            }
        };
    }

    /**
     * 清除定时器属性
     */
    private void clearTimer() {

        // Nulling both fields makes repeated calls harmless and lets initTimer replace them.
        if (tt != null) {
            tt.cancel();
            tt = null;
        }
        if (t != null) {
            t.cancel();
        }
        t = null;

    }

    public void onTimeStart() {
        setBackgroundResource(R.drawable.newtimebutton_enable_style);
        initTimer();
        this.setTextColor(getResources().getColor(R.color.colorGray3));//设置按钮文本色
        this.setText(textafter + time / 1000 + "s)");
        this.setEnabled(false);

        t.schedule(tt, 0, 1000);
    }

    /**
     * 保存剩余时间并停止倒计时
     */
    public void onDestroy() {
        if (timeMap == null) {
            timeMap = new HashMap<>();
        }
        timeMap.put(TIME, time);
        timeMap.put(CTIME, System.currentTimeMillis());
        clearTimer();
    }

    /**
     * 恢复上次未完成的倒计时
     *
     * @param savedInstanceState
     */
    public void onCreate(Bundle savedInstanceState) {
        if (timeMap == null) {
            return;
        }
        if (timeMap.size() <= 0) {//木有上次信息，则不进行倒计时
            return;
        }
        // Time elapsed since saving minus the time left. If 30000 ms were saved and onCreate runs
        // 10000 ms later, 10000 - 30000 = -20000, so 20 s remain. A positive result means the
        // countdown already ran out.
        long difference = System.currentTimeMillis() - timeMap.get(CTIME) - timeMap.get(TIME);
        // Cleared before the check, so saved state is used at most once.
        timeMap.clear();
        if (difference > 0) {//如果大于0则说明倒计时已经完成
            return;
        }
        initTimer();
        time = Math.abs(difference);
        t.schedule(tt, 0, 1000);
        this.setText(textafter + time / 1000 + "s)");
        this.setEnabled(false);
    }

    /**
     * 设置计时时候显示的文本
     *
     * @param text
     */
    public NewTimeButton setTextAfter(String text) {
        textafter = text;
        return this;
    }

    /**
     * 设置点击前的文本
     *
     * @param text
     */
    public NewTimeButton setTextBefore(String text) {
        textbefore = text;
        this.setText(textbefore);
        return this;
    }

    /**
     * 设置到计时长度
     *
     * @param lenght 时间 默认毫秒
     */
    public NewTimeButton setLenght(long lenght) {
        this.lenght = lenght;
        return this;
    }
}
