/*
 * Forwards a tap on a VIP goods item's label to the fragment's doGoodsYY with that label and the
 * adapter's session, isVip and isGird values.
 */
package com.velmetix.bjh.fragment.main

import android.view.View
import android.widget.TextView

import com.velmetix.bjh.entity.LivingListInfo

class BookLiveVipGoodsYyClickListener(
    private val adapter: BookLiveVipGoodsAdapter, private val info: LivingListInfo.GoodsListBean, private val tvYY: TextView
) : View.OnClickListener {
    override fun onClick(view: View) {
        adapter.fragment.doGoodsYY(info, tvYY, adapter.session, adapter.isVip, adapter.isGird)
    }
}
