/*
 * Handles a click on the bar's live control by opening the live stream for the current activity.
 */
package com.velmetix.bjh.view

import android.view.View

import com.velmetix.bjh.common.util.Utils

internal class GoodsDetailActivityBarLiveListener(private val bar: GoodsDetailActivityBar) : View.OnClickListener {

    override fun onClick(view: View?) {
        if (bar.info!!.activeInfo?.liveStatus != null) {
            // Acts only when liveStatus equals 2. It passes activeId and streamUrl to
            // Utils.getLiveMsg.
            if (bar.info!!.activeInfo!!.liveStatus == 2) {
                Utils.getLiveMsg(bar.context, bar.info!!.activeInfo!!.activeId, bar.info!!.activeInfo!!.streamUrl)
            }
        }
    }
}
