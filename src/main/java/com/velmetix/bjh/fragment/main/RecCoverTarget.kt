/*
 * Glide target that does not display the loaded cover bitmap; it only copies the bitmap's width
 * and height into the given HomeRecInfo.
 */
package com.velmetix.bjh.fragment.main

import android.graphics.Bitmap
import com.velmetix.bjh.entity.HomeRecInfo
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition

class RecCoverTarget(private val recInfo: HomeRecInfo) : SimpleTarget<Bitmap?>() {
    override fun onResourceReady(bitmap: Bitmap?, transition: Transition<in Bitmap?>?) {
        // bitmap!! throws if Glide hands over a null bitmap.
        val width = bitmap!!.width
        val height = bitmap.height
        recInfo.img_height = height
        recInfo.img_width = width
    }
}
