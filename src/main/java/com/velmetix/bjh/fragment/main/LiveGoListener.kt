/*
 * Handles the dialog's go button by closing the dialog and sending a broadcast with action jump_yz
 * from the fragment's context. Whatever receives that action decides what happens next.
 */
package com.velmetix.bjh.fragment.main

import android.content.Intent
import com.velmetix.bjh.view.ActionStatShowDialog

class LiveGoListener(
    private val callback: LBDataCallback,
    private val actionStatShowDialog: ActionStatShowDialog
) : ActionStatShowDialog.ClickListenerInterface {
    override fun doGo() {
        actionStatShowDialog.dismiss()
        val intent = Intent("jump_yz")
        callback.fragment.context.sendBroadcast(intent)
    }
}
