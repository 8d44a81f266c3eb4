/*
 * Glide target that, once a drawable finishes loading, sets it as the given tag TextView's
 * background rather than as an image source.
 */
package com.velmetix.bjh.fragment.main

import android.graphics.drawable.Drawable
import android.widget.TextView

import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition

class ClassTagDrawableTarget(private val tvTag: TextView) : SimpleTarget<Drawable>() {
    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        tvTag.background = resource
    }
}
