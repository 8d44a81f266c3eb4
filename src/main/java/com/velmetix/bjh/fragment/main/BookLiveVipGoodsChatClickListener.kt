/*
 * Opens chat from a VIP goods item, passing its goods_id and the owning adapter's session with
 * fixed null, 0 and empty-string arguments.
 */
package com.velmetix.bjh.fragment.main

import android.view.View

import com.velmetix.bjh.common.util.ChatServiceUtils
import com.velmetix.bjh.entity.LivingListInfo

class BookLiveVipGoodsChatClickListener(private val adapter: BookLiveVipGoodsAdapter, private val info: LivingListInfo.GoodsListBean) :
    View.OnClickListener {
    override fun onClick(view: View) {
        ChatServiceUtils.go2Chat(adapter.fragment.context, null, 0, info.goods_id, "", adapter.session, "LiveHome")
    }
}
