/*
 * Each scroll change calls onScrolling and re-arms one delayed stop callback, so onScrollStop
 * fires only after the position has held still for the delay.
 */
package com.velnetro.common_base.weight;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

/**
 * Scroll view that reports scrolling and, 100 ms after the last move, that scrolling stopped.
 */
public class ObservableScrollView extends NestedScrollView {
    private OnScrollStatusListener listener;
    private final Runnable stop = () -> {
        if (listener != null) listener.onScrollStop();
    };

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollStatusListener(OnScrollStatusListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (listener == null) return;
        listener.onScrolling();
        // Removing before posting pushes the stop back on every move: 10 moves 30 ms apart give
        // one stop about 100 ms after the last.
        removeCallbacks(stop);
        postDelayed(stop, 100);
    }

    public interface OnScrollStatusListener {
        void onScrollStop();

        void onScrolling();
    }
}
