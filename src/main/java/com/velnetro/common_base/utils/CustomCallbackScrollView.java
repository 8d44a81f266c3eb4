/*
 * Extends ScrollView so that each scroll-position change is passed on to one optional listener,
 * set through setCallbacks. ScrollView handles the scroll first, then the new and previous offsets
 * are forwarded.
 */
package com.velnetro.common_base.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class CustomCallbackScrollView extends ScrollView {
    public Callbacks mCallbacks;

    public CustomCallbackScrollView(Context context) {
        super(context);
    }

    public CustomCallbackScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomCallbackScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setCallbacks(Callbacks callbacks) {
        mCallbacks = callbacks;
    }

    /**
     * Only one listener is held, so setting a new one replaces the old one; while it is null,
     * scrolling still works but nothing is notified.
     */
    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mCallbacks != null) {
            mCallbacks.onScrollChanged(l, t, oldl, oldt);
        }
    }

    public interface Callbacks {
        public void onScrollChanged(int l, int t, int oldl, int oldt);
    }

}
