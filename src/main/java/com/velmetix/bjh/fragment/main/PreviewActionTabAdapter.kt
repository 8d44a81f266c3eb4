/*
 * A MyBaseAdapter that fills one row per PreviewAllInfo.SubjectBean through convert. The fragment
 * reference is read only for pageMainColor, which is looked up on every bind, so a color change
 * shows on the next rebind.
 */
package com.velmetix.bjh.fragment.main

import android.content.Context
import android.graphics.Color
import android.widget.TextView
import com.velmetix.bjh.common.adapter.MyBaseAdapter
import com.velmetix.bjh.common.adapter.MyViewHolder
import com.velmetix.bjh.entity.PreviewAllInfo

/**
 * 预展专场标签：名称·件数和日期，选中的专场用页面主题色
 */
class PreviewActionTabAdapter(private val fragment: PreviewFragment, moduleInfo: PreviewAllInfo, context: Context?,
                              list: MutableList<PreviewAllInfo.SubjectBean>?, layoutId: Int) :
    MyBaseAdapter<PreviewAllInfo.SubjectBean>(context, list, layoutId) {
    override fun convert(holder: MyViewHolder?, t: PreviewAllInfo.SubjectBean?, position: Int) {
        // Both holder and item are forced non-null with !!, so a null from the base adapter
        // throws. Example: name A with item_num 12 gives A·12件.
        holder!!.setText(cn.tallatra.bjhpm.R.id.tv_type, t!!.name + "·" + t.item_num + "件")
            .setText(cn.tallatra.bjhpm.R.id.tv_time, t.date)
        val tvType = holder.getView<TextView>(cn.tallatra.bjhpm.R.id.tv_type)
        // The color is set in both branches, so a reused row never keeps an earlier item's color.
        // Color.parseColor throws IllegalArgumentException when pageMainColor is not a valid color
        // string.
        tvType.setTextColor(Color.parseColor(if (t.isChecked) fragment.pageMainColor else "#999999"))
    }
}
