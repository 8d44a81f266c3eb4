/*
 * Binds each goods item into a list row: the base adapter supplies the list and layout and calls
 * convert per position, which loads the item's image into iv_pic and toggles the tv_tag label. The
 * fragment and liveIngGoodsList are only stored here.
 */
package com.velmetix.bjh.fragment

import android.content.Context
import android.view.View
import android.widget.TextView

import cn.tallatra.bjhpm.R

import com.velmetix.bjh.common.adapter.MyBaseAdapter
import com.velmetix.bjh.common.adapter.MyViewHolder
import com.velmetix.bjh.entity.NewLiveInfo

class NewLiveGoodsAdapter(
    private val fragment: NewLiveFragment,
    internal val  liveIngGoodsList: MutableList<Any?>,
    context: Context,
    goodsList: List<NewLiveInfo.GoodsListBean>,
    layoutId: Int
) : MyBaseAdapter<NewLiveInfo.GoodsListBean>(context, goodsList, layoutId) {
    override fun convert(holder: MyViewHolder?, info: NewLiveInfo.GoodsListBean?, position: Int) {
        holder!!
        info!!
        // A null or empty image value is replaced before the call, so setImageURI never receives
        // null.
        holder.setImageURI(R.id.iv_pic, if (info.getGoodsImg().isNullOrEmpty()) "" else info.getGoodsImg())
        val txtTag = holder.getView(com.velmetix.bjh.R.id.tv_tag) as TextView
        // Null or 0 hides the tag and only 1 shows it. Both branches set visibility because a
        // reused row may keep the previous item's state.
        if (info.isExplainGoods == null || info.isExplainGoods != 1) {
            txtTag.visibility = View.GONE
        } else {
            txtTag.visibility = View.VISIBLE
        }
    }
}
