/*
 * Confirm closes the message dialog and calls the fragment's getBZJInfo through the owning
 * LBDialogListener. Cancel only closes the dialog.
 */
package com.velmetix.bjh.fragment.main

import com.velmetix.bjh.common.view.MessageDialog

class MessageDialogListener(private val outer: LBDialogListener,private val messageDialog: MessageDialog) :
    MessageDialog.ClickListenerInterface {
    override fun doConfirm() {
        messageDialog.dismiss()
        outer.fragment.getBZJInfo()
    }

    override fun doCancel() {
        messageDialog.dismiss()
    }

}
