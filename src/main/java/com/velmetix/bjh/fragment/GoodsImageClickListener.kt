/*
 * Shows the row's picture enlarged and reports the goods click. It acts like
 * BookGoodsPicClickListener but is bound to a GoodsAdapter.
 */
package com.velmetix.bjh.fragment

import android.view.View

import com.velmetix.bjh.common.util.Utils
import com.velmetix.bjh.entity.NewLiveInfo

internal class GoodsImageClickListener(private val adapter: GoodsAdapter, private val info: NewLiveInfo.GoodsListBean) : View.OnClickListener {

    override fun onClick(v: View?) {
        Utils.seeBigPic(adapter.fragment.context, info.white_bottom_img)
        adapter.fragment.goodsClickCollectMsg(info.goods_id)

    }
}
