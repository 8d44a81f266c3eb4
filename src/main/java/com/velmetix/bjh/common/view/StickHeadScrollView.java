package com.velmetix.bjh.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.widget.NestedScrollView;

/**
 * Scroll view whose pager fills the screen below a sticking head: once the content above has
 * scrolled away the head stays on top and the pager's lists scroll on.
 */
public class StickHeadScrollView extends NestedScrollView {
    public StickHeadScrollView(Context context) {
        super(context);
    }

    public StickHeadScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void resetHeight(final View head, final View pager) {
        post(() -> {
            pager.getLayoutParams().height = getHeight() - head.getHeight();
            pager.requestLayout();
        });
    }
}
