/*
 * Binds the rows of goods that can be booked. In these rows the price view is hidden and the
 * button shows a fixed label. A remind button is styled from info.isBook. Each of the three
 * clickable views gets a listener that holds this adapter and the row's bean, so a click reaches
 * NewLiveFragment through adapter.fragment.
 */
package com.velmetix.bjh.fragment

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.velmetix.bjh.R
import com.velmetix.bjh.common.adapter.MyBaseAdapter
import com.velmetix.bjh.common.adapter.MyViewHolder
import com.velmetix.bjh.entity.NewLiveInfo
import com.velmetix.bjh.view.MoneyTextView

import me.devilsen.czxing.compat.ContextCompat

internal class BookGoodsAdapter(val fragment: NewLiveFragment, val liveInfo: NewLiveInfo.MicroPageInfoBean, context: Context, list: List<NewLiveInfo.GoodsListBean>, layoutItemId: Int) : MyBaseAdapter<NewLiveInfo.GoodsListBean>(context, list, layoutItemId) {

    override fun convert(holder: MyViewHolder?, info: NewLiveInfo.GoodsListBean?, position: Int) {
        // Both holder and info are force-unwrapped, so a null from MyBaseAdapter throws here
        // instead of binding a blank row.
        holder!!.setImageURI(cn.tallatra.bjhpm.R.id.iv_pic, info!!.white_bottom_img)
                .setText(R.id.tv_goods_name, info.goods_name)
                .setText(R.id.tv_get_price, "获取直播价")
        val mtv = holder.getView<MoneyTextView>(cn.tallatra.bjhpm.R.id.mtv)
        // The price is hidden in this list, while GoodsAdapter shows shop_price in the same view.
        mtv.visibility = View.GONE
        val tvRemind = holder.getView<TextView>(cn.tallatra.bjhpm.R.id.tv_remind)
        val tvChat = holder.getView<TextView>(R.id.tv_get_price)
        // New listeners are made on every bind, so a recycled row always clicks through with the
        // bean it now shows.
        tvChat.setOnClickListener(BookGoodsChatClickListener(this, info))
        tvRemind.setOnClickListener(BookGoodsRemindClickListener(this, info, tvRemind))
        // Both branches set the colour, the background and the text. A recycled row therefore
        // never keeps the booked look of its last bean.
        if (!info.isBook) {
            tvRemind.setTextColor(ContextCompat.getColor(fragment.context, R.color.black))
            tvRemind.setBackgroundResource(R.drawable.border_black1_cir)
            tvRemind.text = "上架提醒"
        } else {
            tvRemind.setTextColor(Color.parseColor("#727272"))
            tvRemind.setBackgroundResource(R.drawable.border_gray_3_cir1)
            tvRemind.text = "已设提醒"
        }
        val ivPic = holder.getView<ImageView>(cn.tallatra.bjhpm.R.id.iv_pic)
        ivPic.setOnClickListener(BookGoodsPicClickListener(this, info))
    }
}
