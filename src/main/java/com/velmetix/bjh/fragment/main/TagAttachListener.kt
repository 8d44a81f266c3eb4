/*
 * Attach-state listener whose two callbacks are both empty, so registering it has no effect.
 */
package com.velmetix.bjh.fragment.main

import android.view.View

class TagAttachListener : View.OnAttachStateChangeListener {
    override fun onViewAttachedToWindow(v: View) {
    }

    override fun onViewDetachedFromWindow(v: View) {

    }
}
