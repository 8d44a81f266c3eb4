/*
 * Handles the dialog's go button by closing the dialog and opening the auction screen with the
 * fragment's context.
 */
package com.velmetix.bjh.fragment.main

import com.velmetix.bjh.common.util.Utils
import com.velmetix.bjh.view.ActionStatShowDialog
import com.luck.picture.lib.tools.DoubleUtils

class AuctionGoListener(
    private val callback: LBDataCallback,
    private val actionStatShowDialog: ActionStatShowDialog
) : ActionStatShowDialog.ClickListenerInterface {
    override fun doGo() {
        // A fast second tap is ignored, so one press opens the auction only once.
        if (!DoubleUtils.isFastDoubleClick()) {
            actionStatShowDialog.dismiss()
            Utils.go2Auction(callback.fragment.context)
        }
    }
}
