/*
 * Starts the popup replay stream from lbData.popups.popup_replay, then stores its id under
 * pup_review_live_id through the fragment's editor.
 */
package com.velmetix.bjh.fragment.main

import android.content.Context
import android.text.TextUtils
import cn.jzvd.JZUtils
import com.velmetix.bjh.view.LiveUtils

class PopupReplayRunnable(private val callback: LBDataCallback) : Runnable {
    override fun run() {
        LiveUtils.initLive(
            callback.fragment.activity as Context?,
            callback.fragment.lbData!!.popups.popup_replay.popup_switch_stream,
            callback.fragment.lbData!!.popups.popup_replay.popup_switch_id,
            false,
            1,
            if (TextUtils.isEmpty(callback.fragment.lbData!!.popups.popup_replay.popup_switch_stream)) 0 else JZUtils.getSavedProgress(
                callback.fragment.context,
                callback.fragment.lbData!!.popups.popup_replay.popup_switch_stream
            )
        )
        callback.fragment.editor.putString(
            "pup_review_live_id",
            callback.fragment.lbData!!.popups.popup_replay.popup_switch_id
        )
        // The id only persists once commit runs, after putString.
        callback.fragment.editor.commit()

    }

}
