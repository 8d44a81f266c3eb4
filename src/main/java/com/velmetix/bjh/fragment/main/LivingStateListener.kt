/*
 * Toggles a thumbnail over an AliplayerView: it is hidden once playback starts and shown again on
 * an error.
 */
package com.velmetix.bjh.fragment.main

import android.view.View
import android.widget.ImageView

import com.velmetix.bjh.view.AliplayerView

class LivingStateListener(private val ivThumb: ImageView) : AliplayerView.StateListenerInterface {
    override fun onPlay() {
        ivThumb.visibility = View.GONE
    }

    override fun onError() {
        ivThumb.visibility = View.VISIBLE
    }
}
