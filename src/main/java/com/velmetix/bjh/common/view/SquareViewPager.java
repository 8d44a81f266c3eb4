/*
 * ViewPager made square in the same way as SquareImageView, plus a switch that can turn off
 * swiping. While scrollable is false it neither intercepts nor handles touches. Pages can still
 * change through code.
 */
package com.velmetix.bjh.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/** ViewPager as tall as it is wide, whose swiping can be switched off. */
public class SquareViewPager extends ViewPager {
    /**
     * Starts true, so swiping works until setScrollable(false) is called.
     */
    private boolean scrollable = true;

    public SquareViewPager(Context context) {
        super(context);
    }

    public SquareViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height takes the width spec, so the pager is as tall as it is wide.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false here lets touches reach the child pages while swiping is off.
        return scrollable && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // With swiping off, the pager reports the event as unhandled, so it may pass on to the
        // parent.
        return scrollable && super.onTouchEvent(ev);
    }
}
