package com.velnetro.common_base.utils;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * Grows a view's width from one percentage of its parent's width to another (a filling progress bar).
 */
public class XHAnim {
    private View view;
    private ValueAnimator animator;

    public XHAnim(Context context) {
    }

    public void setView(View view) {
        this.view = view;
    }

    /** from/to: 父布局宽度的百分比, duration 毫秒 */
    public void setChangeWidthAnim(int from, int to, long duration) {
        animator = ValueAnimator.ofInt(from, to).setDuration(duration);
        animator.addUpdateListener(a -> {
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            lp.width = ((View) view.getParent()).getWidth() * (int) a.getAnimatedValue() / 100;
            view.setLayoutParams(lp);
        });
    }

    public void start() {
        if (animator != null) animator.start();
    }
}
