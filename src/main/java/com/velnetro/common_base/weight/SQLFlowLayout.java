/*
 * One routine, flow, serves both passes: onMeasure runs it without placing children to learn the
 * height, and onLayout runs it again to place them, so both passes wrap the same way. The
 * layout-params overrides make sure every child carries MarginLayoutParams, which flow casts to.
 */
package com.velnetro.common_base.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its children out left to right, wrapping into rows; display mode 0 shows every row, any other mode only the
 * first two.
 */
public class SQLFlowLayout extends ViewGroup {
    private int displayMode;

    public SQLFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDefaultDisplayMode(int mode) {
        displayMode = mode;
        requestLayout();
    }

    /** Lays the children out (when place) and gives the height used. */
    private int flow(int width, boolean place) {
        // rows counts the first row as 1; bottom tracks the lowest edge of any placed row.
        int x = getPaddingLeft(), y = getPaddingTop(), rowH = 0, rows = 1, bottom = y;
        for (int i = 0; i < getChildCount(); i++) {
            View c = getChildAt(i);
            if (c.getVisibility() == GONE) continue;
            MarginLayoutParams lp = (MarginLayoutParams) c.getLayoutParams();
            int w = c.getMeasuredWidth() + lp.leftMargin + lp.rightMargin, h = c.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // A child that does not fit starts a new row unless it is first on its row, so an
            // oversized child sits alone instead of leaving an empty row.
            if (x + w > width - getPaddingRight() && x > getPaddingLeft()) {
                x = getPaddingLeft();
                y += rowH;
                rowH = 0;
                rows++;
            }
            // In a limited mode, children from the third row on add no height and, when placing,
            // are laid out at zero size.
            if (displayMode != 0 && rows > 2) {
                if (place) c.layout(0, 0, 0, 0);
                continue;
            }
            if (place) c.layout(x + lp.leftMargin, y + lp.topMargin, x + lp.leftMargin + c.getMeasuredWidth(), y + lp.topMargin + c.getMeasuredHeight());
            x += w;
            rowH = Math.max(rowH, h);
            bottom = y + rowH;
        }
        return bottom + getPaddingBottom();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Children may be as wide as the whole spec width; padding and margins are only applied
        // later, by flow.
        measureChildren(MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.AT_MOST), heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(width, resolveSize(flow(width, false), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Wrapping is recomputed from the final width, which can differ from the width used in
        // measuring.
        flow(r - l, true);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }
}
