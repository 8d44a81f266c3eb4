package com.velnetro.common_base.weight;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

/**
 * Side pages turn about their bottom centre and shrink a little, as cards on a wheel.
 */
public class RotationPageTransformer implements ViewPager.PageTransformer {
    private static final float MAX_ROTATION = 15f, MIN_SCALE = 0.85f;

    @Override
    public void transformPage(@NonNull View page, float position) {
        float p = Math.max(-1f, Math.min(1f, position));
        page.setPivotX(page.getWidth() / 2f);
        page.setPivotY(page.getHeight());
        page.setRotation(p * MAX_ROTATION);
        float scale = 1 - (1 - MIN_SCALE) * Math.abs(p);
        page.setScaleX(scale);
        page.setScaleY(scale);
    }
}
