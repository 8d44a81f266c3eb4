/*
 * Builds its eight children in code, alternating each number view with its unit view, and keeps
 * them in two parallel arrays. show is the one place that turns milliseconds into the four numbers
 * and hides the day pair when days are off.
 */
package com.velnetro.common_base.weight;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velnetro.common_base.utils.CommonUtils;

/**
 * Shows a remaining time set by setTime as day, hour, minute and second boxes (white digits on the time
 * background colour) with their units ("天 时 分 秒", or colons after setTimeTextColon) in the text colour.
 */
public class MyCountdownView extends LinearLayout {
    /**
     * The same index in both arrays belongs together: 0 day, 1 hour, 2 minute, 3 second.
     */
    private final TextView[] numbers = new TextView[4], units = new TextView[4];
    private boolean showDay = true;

    public MyCountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        String[] unit = {"天", "时", "分", "秒"};
        for (int i = 0; i < 4; i++) {
            numbers[i] = new TextView(context);
            numbers[i].setTextColor(Color.WHITE);
            numbers[i].setTextSize(11);
            numbers[i].setPadding(CommonUtils.dp2px(2), 0, CommonUtils.dp2px(2), 0);
            units[i] = new TextView(context);
            units[i].setText(unit[i]);
            units[i].setTextSize(11);
            units[i].setPadding(CommonUtils.dp2px(2), 0, CommonUtils.dp2px(2), 0);
            addView(numbers[i]);
            addView(units[i]);
        }
        // Starts with black number boxes showing zeros until a time is set.
        setTimeBacColor("#000000");
        show(0);
    }

    /** 剩余时间 (毫秒) */
    public void setTime(long millis) {
        show(millis);
    }

    private void show(long millis) {
        // Negative input is clamped to 0, and integer division drops the part below a second.
        long s = Math.max(0, millis / 1000);
        // Without days, hours are not taken modulo 24: 90061000 ms (1 day 1 h 1 min 1 s) shows
        // 25:01:01.
        long[] v = {s / 86400, showDay ? s / 3600 % 24 : s / 3600, s / 60 % 60, s % 60};
        // Days are not padded; the other values are zero-padded to two digits.
        for (int i = 0; i < 4; i++) numbers[i].setText(String.format(i == 0 ? "%d" : "%02d", v[i]));
        numbers[0].setVisibility(showDay ? VISIBLE : GONE);
        units[0].setVisibility(showDay ? VISIBLE : GONE);
    }

    /**
     * Takes effect at the next setTime; the current text and visibility stay as they are.
     */
    public void isShowDay(boolean showDay) {
        this.showDay = showDay;
    }

    public void setTimeTextColor(String color) {
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
        for (TextView u : units) u.setTextColor(Color.parseColor(color));
    }

    public void setTimeBacColor(String color) {
        for (TextView n : numbers) {
            GradientDrawable bac = new GradientDrawable();
            bac.setColor(Color.parseColor(color));
            bac.setCornerRadius(CommonUtils.dp2px(2));
            n.setBackground(bac);
        }
    }

    /** 时分秒之间用冒号 */
    public void setTimeTextColon() {
        units[1].setText(":");
        units[2].setText(":");
        units[3].setText("");
    }
}
