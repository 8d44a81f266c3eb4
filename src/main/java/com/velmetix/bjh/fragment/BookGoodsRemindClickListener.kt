/*
 * Passes the goods bean and the row's remind TextView to fragment.doGoodsYY with the live id. It
 * then reports the click and skips fast repeat taps.
 */
package com.velmetix.bjh.fragment

import android.view.View
import android.widget.TextView

import com.velmetix.bjh.entity.NewLiveInfo
import com.luck.picture.lib.tools.DoubleUtils

/**
 * tvRemind is held so the fragment receives the exact view that was bound for this row.
 */
internal class BookGoodsRemindClickListener(private val adapter: BookGoodsAdapter, private val info: NewLiveInfo.GoodsListBean,
                                            private val tvRemind: TextView) : View.OnClickListener {

    override fun onClick(v: View?) {
        if (!DoubleUtils.isFastDoubleClick()) {
            adapter.fragment.doGoodsYY(info, tvRemind, adapter.fragment.liveId)
            adapter.fragment.goodsClickCollectMsg(info.goods_id)
        }
    }
}
