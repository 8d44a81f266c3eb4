/*
 * Extends a pull-to-refresh frame layout so that moves that are more sideways than vertical skip
 * the pull-to-refresh handling and go through dispatchTouchEventSupper. The same bypass applies to
 * every event while scrolling is switched off. The down point is stored on ACTION_DOWN and
 * compared on each ACTION_MOVE. Each event that reaches the parent dispatch is copied into preev,
 * and a later null event replays that copy.
 */
package com.velmetix.bjh.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class SubPtrClassicFrameLayout extends PtrClassicFrameLayout {

    private float mDownX;
    private float mDownY;

    /**
     * When false, no event updates the down point or preev.
     */
    private boolean isCanScroll= true;

    public void setCanScroll(boolean canScroll) {
        isCanScroll = canScroll;
    }

    public SubPtrClassicFrameLayout(Context context) {
        super(context);
    }

    public SubPtrClassicFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SubPtrClassicFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private MotionEvent preev;
    /**
     * There is {@link  PtrClassicFrameLayout#dispatchTouchEvent(MotionEvent)} method, 这里重写他的事件分发机制
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev==null){
            if (preev!=null){
                return super.dispatchTouchEvent(preev);
            }
            return  true;
        }
        if (!isCanScroll){
            return dispatchTouchEventSupper(ev);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                // X is relative to the view but Y is the raw screen coordinate, and the MOVE
                // branch reads the same pair.
                mDownY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float curX = ev.getX();
                float curY = ev.getRawY();

                // Example: dx 30 and dy 10 give 0.33, which is below tan 45° (about 1), so the
                // move bypasses. With dx 0, the float division gives Infinity, or NaN if dy is
                // also 0, and the move goes to the parent.
                float tanValue = Math.abs(curY - mDownY) / Math.abs(curX - mDownX);
                if (tanValue < Math.tan(Math.toRadians(45))) {
                    // bypass the pull-to-refresh handling for this move
                    return dispatchTouchEventSupper(ev);
                }
                break;
        }
        if (preev!=null){
            // MotionEvent.obtain draws from a pool, so the old copy is recycled before it is
            // replaced.
            preev.recycle();
        }
        preev=MotionEvent.obtain(ev);
        return super.dispatchTouchEvent(ev);
    }
}
