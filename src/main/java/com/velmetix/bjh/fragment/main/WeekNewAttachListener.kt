/*
 * When a registered view attaches and the fragment's weekNewGoodsCarouselLayout is not null, it
 * posts a WeekNewRunnable to the fragment's handler. That runnable starts the carousel cycle after
 * 3000 ms. Detaching does nothing.
 */
package com.velmetix.bjh.fragment.main

import android.view.View

class WeekNewAttachListener(val fragment: NewHomeMainFragment) : View.OnAttachStateChangeListener {
    override fun onViewAttachedToWindow(v: View) {
        fragment.weekNewGoodsCarouselLayout?.apply {
            fragment.handler.postDelayed(WeekNewRunnable(this@WeekNewAttachListener), 3000)
        }
    }

    override fun onViewDetachedFromWindow(v: View) {

    }
}
