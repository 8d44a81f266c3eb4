/*
 * Each time a view it is registered on attaches to a window, it runs AnimationUtils.scaleView on
 * the given image with 1000 and true. Detaching does nothing.
 */
package com.velmetix.bjh.fragment.main

import android.view.View
import android.widget.ImageView

import com.velnetro.common_base.utils.AnimationUtils

class MomentAttachListener(private val tvMomentNew: ImageView) : View.OnAttachStateChangeListener{
    override fun onViewAttachedToWindow(v: View) {
       AnimationUtils.scaleView(tvMomentNew,1000,true)
    }

    override fun onViewDetachedFromWindow(v: View) {

    }

}
