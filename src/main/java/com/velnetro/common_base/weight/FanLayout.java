/*
 * All placement happens in onLayout. Each setter stores its value and requests a layout, and
 * rotation adds to an angle that onLayout turns into every child's position and tilt. Children are
 * measured at their own wanted size, while the layout takes the size its parent offers.
 */
package com.velnetro.common_base.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its children out evenly on a wheel (radius itemOffset) whose centre sits at the top (gravity 1), the
 * bottom (2) or the middle (0) of the layout, moved down by bearingOffset; child i stands at the wheel's rotation
 * minus (itemAddDirection 1) or plus i steps of 360/count degrees, 0 degrees being straight up. rotation(d) turns
 * the wheel by d degrees.
 */
public class FanLayout extends ViewGroup {
    /**
     * Accumulated degrees, not wrapped into 0–360.
     */
    private float viewRotation;
    private int gravity, bearingOffset, itemOffset, itemAddDirection;
    private OnItemRotateListener listener;

    public FanLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface OnItemRotateListener {
        void onRotate(float rotation);
    }

    public void setOnItemRotateListener(OnItemRotateListener listener) {
        this.listener = listener;
    }

    /**
     * Listeners get the accumulated angle, not the delta.
     */
    public void rotation(float degrees) {
        viewRotation += degrees;
        requestLayout();
        if (listener != null) listener.onRotate(viewRotation);
    }

    public float getViewRotation() {
        return viewRotation;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
        requestLayout();
    }

    public int getBearingOffset() {
        return bearingOffset;
    }

    public void setBearingOffset(int bearingOffset) {
        this.bearingOffset = bearingOffset;
        requestLayout();
    }

    public int getItemOffset() {
        return itemOffset;
    }

    public void setItemOffset(int itemOffset) {
        this.itemOffset = itemOffset;
        requestLayout();
    }

    public int getItemAddDirection() {
        return itemAddDirection;
    }

    public void setItemAddDirection(int itemAddDirection) {
        this.itemAddDirection = itemAddDirection;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // UNSPECIFIED lets each child take its natural size, whatever size this layout gets.
        measureChildren(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int n = getChildCount();
        if (n == 0) return;
        // A gravity other than 1 or 2 centres the wheel vertically; bearingOffset then moves it
        // down, or up when negative.
        float cx = (r - l) / 2f, cy = (gravity == 1 ? 0 : gravity == 2 ? b - t : (b - t) / 2f) + bearingOffset;
        // With 4 children and itemAddDirection 1, step is -90, so the children sit at rotation,
        // rotation-90, rotation-180 and rotation-270.
        float step = 360f / n * (itemAddDirection == 1 ? -1 : 1);
        for (int i = 0; i < n; i++) {
            View child = getChildAt(i);
            double a = Math.toRadians(viewRotation + i * step);
            // Screen y grows downward, hence minus cos: angle 0 puts the child itemOffset above
            // the centre, and 90 puts it to the right.
            int x = (int) (cx + itemOffset * Math.sin(a)), y = (int) (cy - itemOffset * Math.cos(a));
            int w = child.getMeasuredWidth(), h = child.getMeasuredHeight();
            // Right and bottom use w - w/2 so odd sizes keep their full width: w 5 spans x-2 to
            // x+3.
            child.layout(x - w / 2, y - h / 2, x + w - w / 2, y + h - h / 2);
            // Each child tilts by its own angle, so its top points away from the centre like a
            // spoke.
            child.setRotation((float) Math.toDegrees(a));
        }
    }
}
