/*
 * Tag click handler that, unless DoubleUtils reports a fast repeat click, hands the position, the
 * adapter's classes and the tag view to the fragment.
 */
package com.velmetix.bjh.fragment.main

import android.view.View
import android.widget.TextView

import com.luck.picture.lib.tools.DoubleUtils

class ClassTagClickListener(private val adapter: ClassesAdapter, private val position: Int, private val tvTag: TextView) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (!DoubleUtils.isFastDoubleClick()) {
            adapter.fragment.doRecordClassClicked(position, adapter.classes, tvTag)
        }
    }

}
