/*
 * Binds the rows of goods that can be bought now: picture, name, price and a buy button whose
 * label depends on pay_type. Tapping the image opens the enlarged picture. Tapping the button
 * creates an order through GoodsMakeOrderClickListener, which leads on to MakeLiveOrderCallback.
 */
package com.velmetix.bjh.fragment

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.velmetix.bjh.R
import com.velmetix.bjh.common.adapter.MyBaseAdapter
import com.velmetix.bjh.common.adapter.MyViewHolder
import com.velmetix.bjh.entity.NewLiveInfo
import com.velmetix.bjh.view.MoneyTextView

internal class GoodsAdapter(val fragment: NewLiveFragment, val liveInfo: NewLiveInfo, context: Context, list: List<NewLiveInfo.GoodsListBean>,
                            layoutItemId: Int) : MyBaseAdapter<NewLiveInfo.GoodsListBean>(context, list, layoutItemId) {

    override fun convert(holder: MyViewHolder?, info: NewLiveInfo.GoodsListBean?, position: Int) {
        holder!!.setImageURI(cn.tallatra.bjhpm.R.id.iv_pic, info!!.white_bottom_img)
                .setText(R.id.tv_goods_name, info.goods_name)
                .setText(R.id.tv_get_price, if (info.pay_type != 1) "即刻购买" else "支付定金")
        val mtv = holder.getView<MoneyTextView>(cn.tallatra.bjhpm.R.id.mtv)
        mtv.setText(info.shop_price)
        val tvRemind = holder.getView<TextView>(cn.tallatra.bjhpm.R.id.tv_remind)
        val tvChat = holder.getView<TextView>(R.id.tv_get_price)
        // The remind button is hidden because these rows are bought, not booked.
        tvRemind.visibility = View.GONE
        val ivPic = holder.getView<ImageView>(cn.tallatra.bjhpm.R.id.iv_pic)
        // Listeners are replaced on each bind, so recycled rows act on their current bean.
        ivPic.setOnClickListener(GoodsImageClickListener(this, info))
        tvChat.setOnClickListener(GoodsMakeOrderClickListener(this, info))
    }
}
