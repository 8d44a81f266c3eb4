/*
 * Binds one row per divide entry of a booked live session. Type 1 rows show a title header and
 * keep the nested goods list flush beneath it, while other types hide the header and push the list
 * down by 10dp. Filling that nested list is handed to the fragment's setBookLiveGoodsData, and the
 * row's chat area opens a chat keyed by the session's liveId.
 */
package com.velmetix.bjh.fragment.main

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import cn.tallatra.bjhpm.R

import com.velmetix.bjh.common.adapter.MyBaseAdapter
import com.velmetix.bjh.common.adapter.MyViewHolder
import com.velmetix.bjh.common.util.ChatServiceUtils
import com.velmetix.bjh.common.util.Utils
import com.velmetix.bjh.entity.LivingListInfo

class BookLiveAdapter(
    private val fragment: LiveListFragment, private val bookLiveData: LivingListInfo, context: Context, list: MutableList<LivingListInfo.DiveDivideListBean?>?, layout: Int
) : MyBaseAdapter<LivingListInfo.DiveDivideListBean?>(context, list, layout) {
    override fun convert(holder: MyViewHolder?, data: LivingListInfo.DiveDivideListBean?, pos: Int) {
        val tvTitle = holder!!.getView<TextView>(R.id.tv_title)
        val tvName = holder.getView<TextView>(R.id.tv_sub)
        val rv = holder.getView<RecyclerView>(R.id.rv_goods)
        val lp = rv.layoutParams as ConstraintLayout.LayoutParams
        if (data!!.type == 1) {
            tvName.visibility = View.VISIBLE
            tvTitle.visibility = View.VISIBLE
            // With a sub name, e.g. name "A" and sub_name "B", the title reads "A / " and the sub
            // view "B"; otherwise the sub view is cleared so a recycled row keeps no stale text.
            if (TextUtils.isEmpty(data.sub_name)) {
                tvTitle.text = data.name
                tvName.text = ""
            } else {
                tvTitle.text = data.name + " / "
                tvName.text = data.sub_name
            }
            lp.topMargin = Utils.dp2px(0f)
        } else {
            tvName.visibility = View.GONE
            tvTitle.visibility = View.GONE
            lp.topMargin = Utils.dp2px(10f)
        }
        // Reassigning the params makes the view lay out again with the changed top margin.
        rv.layoutParams = lp
        val liveId = bookLiveData.liveId
        fragment.setBookLiveGoodsData(holder, data, pos, liveId)
        holder.getView<View>(R.id.view_chat_bac).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                ChatServiceUtils.go2Chat(fragment.context, null, 0, "", "", bookLiveData.liveId, "LiveHome")
            }
        })
    }
}
