/*
 * Shows a row's white_bottom_img enlarged and reports the goods click. Unlike the chat and remind
 * listeners, it has no double-click guard.
 */
package com.velmetix.bjh.fragment

import android.view.View

import com.velmetix.bjh.common.util.Utils
import com.velmetix.bjh.entity.NewLiveInfo

internal class BookGoodsPicClickListener(private val adapter: BookGoodsAdapter, private val info: NewLiveInfo.GoodsListBean) : View.OnClickListener {

    override fun onClick(v: View?) {
        Utils.seeBigPic(adapter.fragment.context, info.white_bottom_img)
        adapter.fragment.goodsClickCollectMsg(info.goods_id)

    }
}
