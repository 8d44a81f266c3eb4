// Stand-in for the indicator library's OnTransitionTextListener (not served): gives a tab's text the selected or
// unselected colour and size (sp).
package com.shizhefei.view.indicator.transition;

import android.view.View;
import android.widget.TextView;

public class OnTransitionTextListener {
    private int selectColor, unSelectColor;
    private boolean colors;
    private float selectSize, unSelectSize;

    public OnTransitionTextListener setColor(int selectColor, int unSelectColor) {
        this.selectColor = selectColor;
        this.unSelectColor = unSelectColor;
        colors = true;
        return this;
    }

    public OnTransitionTextListener setSize(float selectSize, float unSelectSize) {
        this.selectSize = selectSize;
        this.unSelectSize = unSelectSize;
        return this;
    }

    /**
     * This stub sets only the two end states, while the library's listener blends colour and size
     * as the pager scrolls.
     */
    public void onTransition(View tab, boolean selected) {
        if (!(tab instanceof TextView)) return;
        TextView t = (TextView) tab;
        if (colors) t.setTextColor(selected ? selectColor : unSelectColor);
        if (selectSize > 0 && unSelectSize > 0) t.setTextSize(selected ? selectSize : unSelectSize);
    }
}
