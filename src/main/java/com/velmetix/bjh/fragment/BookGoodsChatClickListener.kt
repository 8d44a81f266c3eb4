/*
 * Opens the chat for one goods row with the live id. It then reports the goods click, and a fast
 * repeat tap is ignored.
 */
package com.velmetix.bjh.fragment

import android.view.View

import com.velmetix.bjh.entity.NewLiveInfo
import com.luck.picture.lib.tools.DoubleUtils

internal class BookGoodsChatClickListener(private val adapter: BookGoodsAdapter, private val info: NewLiveInfo.GoodsListBean) : View.OnClickListener {

    override fun onClick(v: View?) {
        // A tap that DoubleUtils flags as a fast repeat does nothing, so neither goChat nor the
        // report runs twice.
        if (!DoubleUtils.isFastDoubleClick()) {
            adapter.fragment.goChat(info.goods_id, adapter.fragment.liveId)
            adapter.fragment.goodsClickCollectMsg(info.goods_id)
        }
    }
}
