/*
 * Binds goods entries by showing or hiding two views based on position, then hands the holder,
 * item and position to the fragment's setActionReviewGoods for the rest of the binding. The item
 * count is read from the list inside the goods reference, which must hold an ArrayList, or the
 * cast fails.
 */
package com.velmetix.bjh.fragment.main

import android.content.Context
import android.view.View

import com.velmetix.bjh.R
import com.velmetix.bjh.common.adapter.MyBaseAdapter
import com.velmetix.bjh.common.adapter.MyViewHolder
import com.velmetix.bjh.entity.PreviewReviewGoodsListInfo

import java.util.ArrayList

import kotlin.jvm.internal.Ref

class GoodsAdapter : MyBaseAdapter<PreviewReviewGoodsListInfo.GoodsBean> {

    private var fragment: PreviewFragment? = null
    private var goods : Ref.ObjectRef<*>? = null

    constructor(previewFragment: PreviewFragment?, goods : Ref.ObjectRef<*>, context: Context?, mDatas: MutableList<PreviewReviewGoodsListInfo.GoodsBean>?, layoutId: Int) : super(context, mDatas, layoutId) {
        this.fragment = previewFragment
        this.goods = goods
    }

    override fun convert(holder: MyViewHolder?, info: PreviewReviewGoodsListInfo.GoodsBean?, position: Int) {
        val view1 = holder!!.getView<View>(R.id.view1)
        val view2 = holder.getView<View>(R.id.view2)
        // view1 is hidden for the last two positions. For example, with 5 goods, positions 3 and 4
        // hide it and positions 0 to 2 show it. With one item, size - 2 is -1, so only position 0
        // matches.
        if (position == (goods!!.element as ArrayList<*>).size - 1 || position == (goods!!.element as ArrayList<*>).size - 2) {
            view1.visibility = View.GONE
        } else {
            view1.visibility = View.VISIBLE
        }
        // view2 shows on even positions (0, 2, 4…) and is hidden on odd ones.
        if (position % 2 == 0) {
            view2.visibility = View.VISIBLE
        } else {
            view2.visibility = View.GONE
        }
        fragment!!.setActionReviewGoods(holder, info, position)
    }
}
