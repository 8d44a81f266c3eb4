// Stand-in for the indicator library's ScrollIndicatorView (not served): a horizontally scrolling row of tab views
// with a bar under the selected one; clicking a tab selects it (IndicatorViewPager joins it to a ViewPager).
package com.shizhefei.view.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;

/**
 * Shows tab views in a horizontally scrolling row and draws the ColorBar at the edges of the
 * selected tab only, so the bar jumps from tab to tab, unlike the library's indicator, which
 * slides the bar between tabs as the pager scrolls.
 */
public class ScrollIndicatorView extends HorizontalScrollView {
    final LinearLayout tabs;
    private ColorBar bar;
    private OnTransitionTextListener transition;
    int current = -1;
    OnTabClick onTabClick;

    interface OnTabClick {
        void onClick(int position);
    }

    public ScrollIndicatorView(Context context) {
        this(context, null);
    }

    public ScrollIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        tabs = new LinearLayout(context);
        addView(tabs, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setScrollBar(ColorBar bar) {
        this.bar = bar;
        invalidate();
    }

    public void setOnTransitionListener(OnTransitionTextListener listener) {
        transition = listener;
        select(current);
    }

    void setTabs(View[] views) {
        tabs.removeAllViews();
        for (int i = 0; i < views.length; i++) {
            final int position = i;
            views[i].setOnClickListener(v -> {
                if (onTabClick != null) onTabClick.onClick(position);
            });
            tabs.addView(views[i], new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    void select(int position) {
        current = position;
        for (int i = 0; i < tabs.getChildCount(); i++) {
            View tab = tabs.getChildAt(i);
            tab.setSelected(i == position);
            if (transition != null) transition.onTransition(tab, i == position);
        }
        if (position >= 0 && position < tabs.getChildCount()) {
            View tab = tabs.getChildAt(position);
            post(() -> smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0));
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (bar != null && current >= 0 && current < tabs.getChildCount()) {
            View tab = tabs.getChildAt(current);
            bar.draw(canvas, tab.getLeft(), tab.getRight(), getHeight() - getPaddingBottom());
        }
    }
}
