/*
 * Binds each ranked goods row in a multi-type list. It fills price, name and picture, and labels
 * the row by its list position. It styles the rank badge and label text by whether the row is
 * first, second or later. Tapping any row sends the fragment to its boom page through
 * BoomRandItemClickListener.
 */
package com.velmetix.bjh.fragment.main

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.widget.ImageView
import android.widget.TextView

import cn.tallatra.bjhpm.R

import com.velmetix.bjh.adapter.BoomMultiTypeAdapter
import com.velmetix.bjh.common.adapter.MyViewHolder
import com.velmetix.bjh.entity.HomeActivityListInfo
import com.velmetix.bjh.entity.ZBGoodsInfo
import com.velmetix.bjh.view.MoneyTextView

class BoomRandAdapter(val fragment: NewHomeMainFragment, private val boomInfo: HomeActivityListInfo.PositiveGoodsBean, list: List<ZBGoodsInfo>, context: Context) : BoomMultiTypeAdapter(list, context) {
    override fun convert(holder: MyViewHolder?, info: ZBGoodsInfo?, position: Int) {
        val mtv = holder!!.getView<MoneyTextView>(R.id.mtv)
        val ivRand = holder.getView<ImageView>(com.velmetix.bjh.R.id.iv_rand)
        val tvRandText = holder.getView<TextView>(com.velmetix.bjh.R.id.tv_rand_text)
        mtv!!.setText(info!!, false, true)
        mtv.setMoneyTextTypeface()
        holder.setText(R.id.tv_name, info.goods_name) // 名字
                .setImageURI(R.id.iv_pic, info.white_bottom_img)
                .setText(com.velmetix.bjh.R.id.tv_rand_text, "TOP." + (position + 1))
        // A new typeface is created from the fragment's assets on every bind.
        val mTypeFace = Typeface.createFromAsset(fragment.context.assets, "font/FELIXTITLINGMT.OTF")
        tvRandText!!.typeface = mTypeFace
        if (position == 0) {
            ivRand.setImageResource(com.velmetix.bjh.R.drawable.ic_boom_one)
            tvRandText.setTextColor(Color.parseColor("#F5D44E"))
        } else if (position == 1) {
            ivRand.setImageResource(com.velmetix.bjh.R.drawable.ic_boom_two)
            tvRandText.setTextColor(Color.parseColor("#B1B1B1"))
        } else {
            ivRand.setImageResource(com.velmetix.bjh.R.drawable.ic_boom_three)
            tvRandText.setTextColor(Color.parseColor("#D2AB86"))
        }
        // A fresh listener is made per bind, and it does not carry the row's item or position.
        holder.itemView.setOnClickListener(BoomRandItemClickListener(this))
    }

}
