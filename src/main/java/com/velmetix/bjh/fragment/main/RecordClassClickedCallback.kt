/*
 * Reply handler for recording a category click. It shows the tag view only when the returned
 * EventMsg has mark_type 3 and sets it to GONE, taking no space, for any other value. A failure
 * leaves the view as it was.
 */
package com.velmetix.bjh.fragment.main

import android.view.View
import android.widget.TextView
import com.velmetix.bjh.entity.EventMsg
import com.velnetro.common_base.volleyutils.VollayInterface

// 点击 分类
class RecordClassClickedCallback(private val tvTag: TextView) : VollayInterface.AsynCallBack {
    override fun onSuccess(success: Any?) {
        val eventMsg = success as EventMsg
        if (eventMsg.mark_type == 3) {
            tvTag.visibility = View.VISIBLE
        } else {
            tvTag.visibility = View.GONE
        }
    }

    override fun onFiled(filed: Any?) {}
}
