package com.velmetix.bjh.view;

import android.content.Context;

import androidx.recyclerview.widget.LinearSmoothScroller;

/** Smooth scroller that brings the target row to the start of the list, or just into view when toTop is false. */
public class LinearTopSmoothScroller extends LinearSmoothScroller {
    private final boolean toTop;

    public LinearTopSmoothScroller(Context context, boolean toTop) {
        super(context);
        this.toTop = toTop;
    }

    @Override
    protected int getVerticalSnapPreference() {
        return toTop ? SNAP_TO_START : SNAP_TO_ANY;
    }

    @Override
    protected int getHorizontalSnapPreference() {
        return toTop ? SNAP_TO_START : SNAP_TO_ANY;
    }
}
