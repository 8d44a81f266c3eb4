/*
 * Chains animations: when the watched animator ends, it starts animatorX and animatorY together.
 * It ignores repeat, cancel and start events.
 */
package com.velmetix.bjh.fragment.main

import android.animation.Animator
import android.animation.ObjectAnimator

class TagScaleEndListener(private val animatorX: ObjectAnimator,private val animatorY: ObjectAnimator) : Animator.AnimatorListener {
    override fun onAnimationRepeat(animation: Animator) {}

    /**
     * Android also calls this after a cancel, so cancelling the watched animator still starts the
     * next pair.
     */
    override fun onAnimationEnd(animation: Animator) {
        animatorX.start()
        animatorY.start()
    }

    override fun onAnimationCancel(animation: Animator) {}

    override fun onAnimationStart(animation: Animator) {}
}
