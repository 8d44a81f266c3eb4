/*
 * Messages from addMsg wait in a FIFO queue. next hands them to free rows, top row first, but only
 * after start has been called and the view has a width. show builds one item and slides it across
 * with a linear animator. When the animation ends, show removes the item, frees the row and calls
 * next again, so each row shows at most one message at a time.
 */
package com.velmetix.bjh.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velmetix.bjh.common.util.Utils;
import com.velmetix.bjh.entity.DMInfo;

import java.util.LinkedList;

/**
 * Golden-trumpet danmaku of the live room: messages fly from right to left in a few rows; a row
 * takes the next queued message when its last one has left.
 */
public class XCDanmuView extends RelativeLayout {

    private static final int ROWS = 3;
    private final LinkedList<DMInfo> queue = new LinkedList<>();
    /**
     * busy[i] is true from show until that row's animation ends.
     */
    private final boolean[] busy = new boolean[ROWS];
    private int duration = 8000;
    private boolean started;

    public XCDanmuView(Context context) {
        super(context);
    }

    public XCDanmuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * speed: seconds a message takes to cross the view; 0 or less keeps the default 8 s.
     */
    public void initDanmuItemViews(int speed) {
        // Example: speed 5 gives 5000 ms; only animations started afterwards use it.
        if (speed > 0) duration = speed * 1000;
    }

    public void start() {
        started = true;
        next();
    }

    /**
     * Before start, messages only queue; start then drains them into free rows.
     */
    public void addMsg(DMInfo info) {
        if (info == null) return;
        queue.add(info);
        next();
    }

    private void next() {
        if (!started) return;
        // Each call made before layout schedules its own retry; the busy flags keep a row from
        // taking two messages.
        if (getWidth() == 0) {
            // Not laid out yet: try again shortly.
            if (!queue.isEmpty()) postDelayed(this::next, 500);
            return;
        }
        // Stops when the rows are full or the queue is empty; leftover messages wait for an
        // animation to end.
        for (int row = 0; row < ROWS && !queue.isEmpty(); row++) {
            if (!busy[row]) show(row, queue.poll());
        }
    }

    private void show(final int row, DMInfo info) {
        busy[row] = true;
        int rowHeight = Utils.dp2px(36);
        FrameLayout item = new FrameLayout(getContext());
        ImageView ivBg = new ImageView(getContext());
        // FIT_XY stretches the background picture to whatever width the text needs.
        ivBg.setScaleType(ImageView.ScaleType.FIT_XY);
        item.addView(ivBg, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        LinearLayout ll = new LinearLayout(getContext());
        ll.setGravity(Gravity.CENTER_VERTICAL);
        ll.setPadding(Utils.dp2px(4), 0, Utils.dp2px(12), 0);
        ImageView ivHead = new ImageView(getContext());
        ll.addView(ivHead, new LinearLayout.LayoutParams(Utils.dp2px(28), Utils.dp2px(28)));
        TextView tv = new TextView(getContext());
        tv.setTextColor(Color.WHITE);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tv.setSingleLine(true);
        tv.setPadding(Utils.dp2px(6), 0, 0, 0);
        tv.setText(info.getContent());
        ll.addView(tv);
        item.addView(ll, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, rowHeight));
        Utils.showImgUrlNoCrop(getContext(), info.getHornImg(), ivBg);
        Utils.showImgUrl(getContext(), info.getHeader(), ivHead, 100);

        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, rowHeight);
        // Rows are 36 dp high with 6 dp gaps, so row 2 starts at 2 * 42 = 84 dp.
        lp.topMargin = row * (rowHeight + Utils.dp2px(6));
        addView(item, lp);
        // Measured before layout so its width is known now: the item starts just past the right
        // edge and ends just past the left. The duration is fixed, so a longer item moves faster.
        // A 1080 px view plus a 400 px item means 1480 px in 8 s.
        item.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
        ObjectAnimator anim = ObjectAnimator.ofFloat(item, View.TRANSLATION_X, getWidth(), -item.getMeasuredWidth());
        anim.setDuration(duration);
        anim.setInterpolator(new LinearInterpolator());
        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                removeView(item);
                busy[row] = false;
                next();
            }
        });
        anim.start();
    }
}
