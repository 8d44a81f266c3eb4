/*
 * Rotates the tag's text and then hands off to the next animator. Each repeat of the watched
 * animation shows the next string in marks, and the end of that animation starts animatorR.
 */
package com.velmetix.bjh.fragment.main

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.widget.TextView

import kotlin.jvm.internal.Ref

class TagScaleListener(private val animatorR: ObjectAnimator,private val marks: List<String>,private val position: Ref.IntRef,private val tvTag: TextView) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        animatorR.start()
    }
    override fun onAnimationRepeat(animation: Animator) {
        super.onAnimationRepeat(animation)
        // With an empty list, neither the text nor the index changes, so the list is never read.
        if (marks.size>0) {
            // The index lives in a Ref.IntRef, so it carries over between callbacks. It wraps to
            // 0: with 3 marks it runs 1, 2, 0, 1.
            position.element++
            if (position.element >= marks.size)
                position.element = 0
            tvTag.text = marks[position.element]
        }
    }

}
