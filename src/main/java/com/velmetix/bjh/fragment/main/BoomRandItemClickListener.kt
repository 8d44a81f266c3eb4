/*
 * Sends the adapter's fragment to its boom page, whichever row was tapped.
 */
package com.velmetix.bjh.fragment.main

import android.view.View

class BoomRandItemClickListener(private val adapter: BoomRandAdapter) : View.OnClickListener {
    override fun onClick(v: View?) {
        adapter.fragment.goBoomPage()
    }

}
