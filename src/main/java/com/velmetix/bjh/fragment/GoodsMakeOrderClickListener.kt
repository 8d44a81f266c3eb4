/*
 * Starts an order for the tapped goods using the saved phone, then reports the click. This
 * listener has no double-click guard.
 */
package com.velmetix.bjh.fragment

import android.view.View

import com.velmetix.bjh.BJHApplication
import com.velmetix.bjh.entity.NewLiveInfo

internal class GoodsMakeOrderClickListener(private val adapter: GoodsAdapter, private val info: NewLiveInfo.GoodsListBean) : View.OnClickListener {

    override fun onClick(v: View?) {
        // An empty string is passed when no phone is saved under user_phone.
        adapter.fragment.makeLiveOrder(info.goods_id, BJHApplication.sp.getString("user_phone", ""))
        adapter.fragment.goodsClickCollectMsg(info.goods_id)
    }
}
