/*
 * Singleton click listener whose onClick is empty, so clicks on any view it is set on are ignored.
 */
package com.velmetix.bjh.fragment.main

import android.view.View

object TopConfigClickListener : View.OnClickListener {
    override fun onClick(view: View?) {
    }
}
