/*
 * Handles both buttons of the message dialog that LBClickListener shows. Each button closes the
 * dialog, and confirm then opens the deposit page from the fragment's context, passing
 * "AuctionHome" and an empty string.
 */
package com.velmetix.bjh.fragment.main

import com.velmetix.bjh.common.util.Utils
import com.velmetix.bjh.common.view.MessageDialog

class MessageClickListener(lbClickListener: LBClickListener, messageDialog : MessageDialog) : MessageDialog.ClickListenerInterface{

    private var lbClickListener : LBClickListener? = null;
    private var messageDialog : MessageDialog? = null

    init {
        this.lbClickListener = lbClickListener;
        this.messageDialog = messageDialog;

    }
    override fun doConfirm() {
        messageDialog!!.dismiss()
        Utils.goDepositPage(lbClickListener!!.fragment!!.context, "AuctionHome", "")
    }

    /**
     * Cancel only closes the dialog and leaves the current screen as it is.
     */
    override fun doCancel() {
        messageDialog!!.dismiss()

    }
}
