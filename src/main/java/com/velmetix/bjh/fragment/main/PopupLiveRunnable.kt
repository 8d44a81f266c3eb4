/*
 * Starts the popup live stream from the fragment's lbData, then stores that stream's id under
 * pup_live_id through the fragment's editor.
 */
package com.velmetix.bjh.fragment.main

import android.content.Context
import com.velmetix.bjh.view.LiveUtils

class PopupLiveRunnable(private val callback: LBDataCallback) : Runnable {
    override fun run() {
        // The replay runnable passes 1 and a saved progress as the last two arguments, while this
        // one passes 0 for both.
        LiveUtils.initLive(
            callback.fragment.activity as Context?,
            callback.fragment.lbData!!.popups.popup_switch_stream,
            callback.fragment.lbData!!.popups.popup_switch_id,
            false,
            0,
            0
        )
        callback.fragment.editor.putString(
            "pup_live_id",
            callback.fragment.lbData!!.popups.popup_switch_id
        )
        // The id only persists once commit runs, after putString.
        callback.fragment.editor.commit()

    }

}
