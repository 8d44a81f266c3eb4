/*
 * When the ad dialog is clicked, it closes the dialog and asks the fragment to load live info
 * using the popup's event id and stream url.
 */
package com.velmetix.bjh.fragment.main

import com.velmetix.bjh.view.HostADDialog

class HostADClickListener(
    private val callback: LBDataCallback,
    private val adDialog: HostADDialog
) : HostADDialog.ClickListenerInterface {

    override fun doClicked() {
        adDialog.dismiss()
        // lbData!! throws if the fragment's lbData is null when the click arrives.
        callback.fragment.getLiveMsg(
            callback.fragment.lbData!!.popups.event_id,
            callback.fragment.lbData!!.popups.stream_url
        )

    }
}
