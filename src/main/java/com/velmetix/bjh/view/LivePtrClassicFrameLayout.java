/*
 * Pull-to-refresh frame that keeps mostly horizontal drags away from its pull handling. Each MOVE
 * is compared with the DOWN point: when the drag angle from horizontal is under 45°, the event
 * goes to the inherited dispatchTouchEventSupper instead of the normal dispatch.
 * setCanScroll(false) sends every event that way. A copy of the last normally dispatched event is
 * kept and replayed when a null event arrives.
 */
package com.velmetix.bjh.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class LivePtrClassicFrameLayout extends PtrClassicFrameLayout {
    /**
     * When false, the angle check is skipped and every non-null event bypasses the pull handling.
     */
    private boolean isCanScroll = true;
    private float mDownX;
    private float mDownY;

    public void setCanScroll(boolean canScroll) {
        isCanScroll = canScroll;
    }

    public LivePtrClassicFrameLayout(Context context) {
        super(context);
    }

    public LivePtrClassicFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LivePtrClassicFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private MotionEvent preev;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev == null) {
            if (preev != null) {
                return super.dispatchTouchEvent(preev);
            } else {
                return true;
            }
        }
        if (!isCanScroll) {
            return dispatchTouchEventSupper(ev);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                // X is view-relative but Y is screen-relative (raw), and each MOVE is measured
                // against the same kind of coordinate.
                mDownY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float curX = ev.getX();
                float curY = ev.getRawY();
                float xDist = Math.abs(curX - mDownX);
                float yDist = Math.abs(curY - mDownY);
                // Example: dx 30 and dy 10 give r 0.33, and atan is about 18° < 45°, so the drag
                // counts as horizontal. dx 0 gives Infinity (atan 90°), which does not count, and
                // 0/0 gives NaN, whose comparison is false.
                double r = yDist / xDist;
                boolean isUp = Math.atan(r) < Math.toRadians(45);
                if (isUp) {
                    return dispatchTouchEventSupper(ev);
                }
                break;
        }
        // The previous copy is recycled before a new one is obtained, so only one pooled
        // MotionEvent is held at a time.
        if (preev != null) {
            preev.recycle();
        }
        preev = MotionEvent.obtain(ev);
        return super.dispatchTouchEvent(ev);
    }
}
