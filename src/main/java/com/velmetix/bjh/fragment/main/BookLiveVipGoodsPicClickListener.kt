/*
 * Handles taps on a VIP goods image. An item with an mp4 starts PlayVideoActivity with it under
 * "arg0". Otherwise it opens goods detail when is_show_goods_content is 1, or shows
 * private_white_img in a dialog. Only the two non-video paths report the tap through setGoodsClick
 * with the adapter's session.
 */
package com.velmetix.bjh.fragment.main

import android.content.Intent
import android.text.TextUtils
import android.view.View

import com.velmetix.bjh.activity.PlayVideoActivity
import com.velmetix.bjh.entity.LivingListInfo

class BookLiveVipGoodsPicClickListener(
    private val adapter: BookLiveVipGoodsAdapter, private val info: LivingListInfo.GoodsListBean, private val position: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        if (!TextUtils.isEmpty(info.mp4)) {
            val intent = Intent(adapter.fragment.context, PlayVideoActivity::class.java)
            intent.putExtra("arg0", info.mp4)
            adapter.fragment.context.startActivity(intent)
        } else if (info.is_show_goods_content == 1) {
            adapter.fragment.seeGoodsDetail(info.goods_id, position)
            adapter.fragment.setGoodsClick(adapter.session, info.goods_id)
        } else {
            adapter.fragment.seeDialogGoodsDetail(info.private_white_img)
            adapter.fragment.setGoodsClick(adapter.session, info.goods_id)
        }
    }
}
