/*
 * On window attach, if the fragment has a goods carousel, posts a runnable that starts its image
 * cycle 3000 ms later; detaching does nothing.
 */
package com.velmetix.bjh.fragment.main

import android.view.View

class AppreciateAttachListener(val fragment: NewHomeMainFragment) : View.OnAttachStateChangeListener {
    override fun onViewAttachedToWindow(v: View) {
        if (fragment.appreciateGoodsCarouselLayout != null) {
            fragment.handler.postDelayed(AppreciateStartRunnable(this), 3000)
        }
    }

    override fun onViewDetachedFromWindow(v: View) {

    }

}
