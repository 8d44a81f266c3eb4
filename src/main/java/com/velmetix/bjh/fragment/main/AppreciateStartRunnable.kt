/*
 * Starts the fragment's goods carousel image cycle; the carousel must still be non-null when this
 * runs.
 */
package com.velmetix.bjh.fragment.main

class AppreciateStartRunnable(private val listener: AppreciateAttachListener) : Runnable {
    override fun run() {
        listener.fragment.appreciateGoodsCarouselLayout!!.startImageCycle()
    }

}
