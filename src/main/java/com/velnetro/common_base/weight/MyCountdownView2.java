/*
 * Replaces setTime so each call shows the time at once and restarts a CountDownTimer that redraws
 * every second. Detaching from the window cancels the timer.
 */
package com.velnetro.common_base.weight;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;

/**
 * MyCountdownView that counts down by itself from the time set.
 */
public class MyCountdownView2 extends MyCountdownView {
    private CountDownTimer timer;

    public MyCountdownView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setTime(long millis) {
        super.setTime(millis);
        // Cancelling the previous timer stops two countdowns from writing to the same boxes.
        if (timer != null) timer.cancel();
        timer = new CountDownTimer(millis, 1000) {
            @Override
            public void onTick(long left) {
                // MyCountdownView2.super calls the base setTime, not this override, so a tick
                // starts no new timer.
                MyCountdownView2.super.setTime(left);
            }

            @Override
            public void onFinish() {
                MyCountdownView2.super.setTime(0);
            }
        }.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (timer != null) timer.cancel();
    }
}
