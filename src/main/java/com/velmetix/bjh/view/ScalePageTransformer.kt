package com.velmetix.bjh.view

import android.view.View

import androidx.viewpager.widget.ViewPager

class ScalePageTransformer : ViewPager.PageTransformer {
    //We can tweak this if we want.
    var scale = 0.9f
    override fun transformPage(page: View, position: Float) {
        // From 0 to 1 the page shrinks from 1 to scale: at 0.5 it is 0.95.
        if (position >= 0 && position <= 1) {
            //These values help animate 1 view's scaleY property at a time
            page.scaleY = scale + (1 - scale) * (1 - position)
        } else if (position > -1 && position < 0) {
            // At -0.5 this gives 0.95.
            page.scaleY = 1 + (1 - scale) * position
        } else {
            page.scaleY = scale
        }
    }
}
