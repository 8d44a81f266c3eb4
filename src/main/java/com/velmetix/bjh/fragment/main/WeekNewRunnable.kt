/*
 * Starts the fragment's carousel cycle when run. The layout is force-unwrapped, so it must still
 * be non-null at that moment.
 */
package com.velmetix.bjh.fragment.main

class WeekNewRunnable(val listener:WeekNewAttachListener) : Runnable {

    override fun run() {
        listener.fragment.weekNewGoodsCarouselLayout!!.startImageCycle()
    }

}
