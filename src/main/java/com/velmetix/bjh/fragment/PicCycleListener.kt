/*
 * Supplies the carousel's image-change and image-click callbacks with empty bodies, so swipes and
 * taps trigger nothing.
 */
package com.velmetix.bjh.fragment

import android.view.View

import com.velmetix.bjh.common.view.NewBannerCarouselLayout

class PicCycleListener : NewBannerCarouselLayout.ImageCycleViewListener{
    override fun onImageChange(position: Int) {

    }

    override fun onImageClick(position: Int, imageView: View?) {

    }

}
