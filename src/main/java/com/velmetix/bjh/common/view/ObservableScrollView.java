/*
 * Makes a ScrollView report every scroll position change to a single optional listener, for
 * example so a host can react to the vertical offset t.
 */
package com.velmetix.bjh.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class ObservableScrollView extends ScrollView {

    private OnObservableScrollViewScrollChanged mOnObservableScrollViewScrollChanged;

    public ObservableScrollView(Context context) {
        // Both shorter constructors chain down to the three-argument one, so setup lives in one
        // place.
        this(context, null);
    }

    public ObservableScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ObservableScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnObservableScrollViewScrollChanged(OnObservableScrollViewScrollChanged onObservableScrollViewScrollChanged) {
        mOnObservableScrollViewScrollChanged = onObservableScrollViewScrollChanged;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // The parent runs first, so the scroll offsets are already applied when the listener is
        // called.
        super.onScrollChanged(l, t, oldl, oldt);
        if (mOnObservableScrollViewScrollChanged != null) {
            mOnObservableScrollViewScrollChanged.onObservableScrollViewScrollChanged(l, t, oldl, oldt);
        }
    }

    /**
     * 用于接收滚动变化的时间回调
     */
    public interface OnObservableScrollViewScrollChanged {
        /**
         * l and t are the new horizontal and vertical scroll origins, and oldl and oldt the
         * previous ones.
         */
        void onObservableScrollViewScrollChanged(int l, int t, int oldl, int oldt);
    }
}
