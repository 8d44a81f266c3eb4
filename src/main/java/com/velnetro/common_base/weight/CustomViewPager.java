/*
 * Adds nothing to ViewPager beyond the two-argument constructor that layout inflation calls.
 */
package com.velnetro.common_base.weight;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager of the casket cards (MainStarViewHolder).
 */
public class CustomViewPager extends ViewPager {
    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
