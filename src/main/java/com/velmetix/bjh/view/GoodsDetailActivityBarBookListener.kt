/*
 * Handles a click on the goods-detail bar's book control by either showing a toast or starting a
 * live booking.
 */
package com.velmetix.bjh.view

import android.view.View

import com.velmetix.bjh.common.util.Utils

internal class GoodsDetailActivityBarBookListener(private val bar: GoodsDetailActivityBar) : View.OnClickListener {

    override fun onClick(view: View?) {
        // Does nothing when activeInfo is null. If already booked, it only shows a toast.
        if (bar.info!!.activeInfo != null) {
            if (bar.info!!.activeInfo!!.book!!) {
                Utils.showToast("您已预约")
            } else {
                bar.liveBook!!.doLiveBook()
            }
        }
    }
}
