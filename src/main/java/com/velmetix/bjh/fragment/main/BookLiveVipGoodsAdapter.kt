/*
 * Binds each goods row of a live listing into a recycled view, styling it by the adapter-wide VIP
 * and grid flags and by the item's own booking, decoration and video fields. convert fills the
 * picture, name and a struck-through price line. It then picks colours and backgrounds for the
 * chat button and the reminder label. Last, it attaches click listeners that receive this adapter,
 * the item and, for the picture, its position. Because rows are recycled, each visibility and
 * colour choice below is set in both branches, so no earlier row's look carries over.
 */
package com.velmetix.bjh.fragment.main

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import cn.tallatra.bjhpm.R

import com.velmetix.bjh.common.adapter.MyBaseAdapter
import com.velmetix.bjh.common.adapter.MyViewHolder
import com.velmetix.bjh.common.util.Utils
import com.velmetix.bjh.entity.LivingListInfo

import kotlin.jvm.internal.Ref

import androidx.core.content.ContextCompat

/**
 * isVip and isGird are fixed for the whole adapter, so every row it binds shares one palette and
 * one icon size, while fragment supplies the context and resources used for colour lookups.
 */
class BookLiveVipGoodsAdapter(
    internal val fragment: LiveListFragment,
    internal val isVip: Boolean,
    internal val isGird: Boolean,
    internal val session: String,
    internal val diveDivideInfo: LivingListInfo.DiveDivideListBean,
    internal val layoutRef: Ref.IntRef,
    context: Context,
    list: List<LivingListInfo.GoodsListBean>,
    layoutRes: Int
) : MyBaseAdapter<LivingListInfo.GoodsListBean>(context, list, layoutRes) {
    /**
     * Both holder and info are forced with !!, so a null holder or item reaching this method
     * throws instead of being skipped.
     */
    override fun convert(holder: MyViewHolder?, info: LivingListInfo.GoodsListBean?, position: Int) {
        holder!!.setImageURI(R.id.iv_pic, info!!.original_img_big, 8).setText(R.id.tv_name, info.goods_name).setText(R.id.tv_market_price, "市场价:￥" + info.market_price)
        val price = holder.getView<TextView>(R.id.tv_market_price)
        // Only goods with text_decoration 1 that are also integral goods swap the market price for
        // the integral price under a different prefix; for example integral_price 99 gives
        // "原价：￥99", and any other combination keeps the market price text set above.
        if (info.getText_decoration() == 1 && info.getIs_integral_good() == 1) {
            price.text = "原价：￥" + info.getIntegral_price()
        }
        if (isVip) {
            price.setTextColor(Color.parseColor("#AA9681"))
        } else {
            price.setTextColor(ContextCompat.getColor(fragment.context, com.velmetix.bjh.R.color.colorGray69))
        }
        val yy = holder.getView<TextView>(com.velmetix.bjh.R.id.tv_yy)
        // The strike-through is applied after the text is chosen, so it covers whichever price
        // label is shown.
        Utils.setZHLine(price)
        // INVISIBLE rather than GONE keeps the price line's space, so hiding it for recommended
        // goods with crossing turned off does not shift the row's layout.
        if (info.getLive_recommend_goods() == 1 && info.getIs_show_crossed() == 0) {
            price.visibility = View.INVISIBLE
        } else {
            price.visibility = View.VISIBLE
        }
        val zx = holder.getView<TextView>(R.id.tv_chat)
        if (isVip) {
            zx.setBackgroundResource(com.velmetix.bjh.R.drawable.bac_d39857_cir)
            zx.setTextColor(ContextCompat.getColor(fragment.context, com.velmetix.bjh.R.color.white))
        } else {
            zx.setBackgroundResource(com.velmetix.bjh.R.drawable.border_main_cirf)
            zx.setTextColor(ContextCompat.getColor(fragment.context, com.velmetix.bjh.R.color.new_main_color))
        }
        // An unbooked item shows the first label with a tinted bell icon; grid rows use the small
        // icon with padding 3, list rows the larger one with padding 0.
        if (!info.isBooked) {
            if (isVip) {
                yy.setTextColor(Color.parseColor("#A67133"))
                yy.setBackgroundResource(com.velmetix.bjh.R.drawable.bac_book_in_live_shape)
                if (isGird) {
                    Utils.setDrawableLeftPadding(fragment.context, yy, Utils.changeIconColor(fragment.context, com.velmetix.bjh.R.drawable.ic_tz_small, "#A67133"), 3)
                } else {
                    Utils.setDrawableLeftPadding(fragment.context, yy, Utils.changeIconColor(fragment.context, com.velmetix.bjh.R.drawable.ic_tz_yellow, "#A67133"), 0)
                }
            } else {
                yy.setTextColor(ContextCompat.getColor(fragment.context, com.velmetix.bjh.R.color.qing))
                yy.setBackgroundResource(com.velmetix.bjh.R.drawable.border_qing_cirf)
                if (isGird) {
                    Utils.setDrawableLeftPadding(fragment.context, yy, Utils.changeIconColor(fragment.context, com.velmetix.bjh.R.drawable.ic_tz_small, "#6DAEFA"), 3)
                } else {
                    Utils.setDrawableLeftPadding(fragment.context, yy, Utils.changeIconColor(fragment.context, com.velmetix.bjh.R.drawable.ic_tz_yellow, "#6DAEFA"), 0)
                }
            }
            yy.text = "上架提醒"
        } else {
            // A booked item shows the second label in a white-on-grey style for VIP and a light
            // grey outline otherwise, with the white icon recoloured to match.
            if (isVip) {
                yy.setTextColor(fragment.resources.getColor(com.velmetix.bjh.R.color.white))
                yy.setBackgroundResource(com.velmetix.bjh.R.drawable.bac_gray4_5_cir)
                Utils.setDrawableLeft(fragment.context, yy, com.velmetix.bjh.R.drawable.ic_tz_white)
                if (isGird) {
                    Utils.setDrawableLeftPadding(fragment.context, yy, Utils.changeIconColor(fragment.context, com.velmetix.bjh.R.drawable.ic_tz_white, "#ffffff"), 0)
                } else {
                    Utils.setDrawableLeftPadding(fragment.context, yy, Utils.changeIconColor(fragment.context, com.velmetix.bjh.R.drawable.ic_tz_white_big, "#ffffff"), 0)
                }
            } else {
                yy.setTextColor(fragment.resources.getColor(com.velmetix.bjh.R.color.colorGrayc9))
                yy.setBackgroundResource(com.velmetix.bjh.R.drawable.border_c9_cir20)
                if (isGird) {
                    Utils.setDrawableLeftPadding(fragment.context, yy, Utils.changeIconColor(fragment.context, com.velmetix.bjh.R.drawable.ic_tz_white, "#c9c9c9"), 0)
                } else {
                    Utils.setDrawableLeftPadding(fragment.context, yy, Utils.changeIconColor(fragment.context, com.velmetix.bjh.R.drawable.ic_tz_white_big, "#c9c9c9"), 0)
                }
            }
            yy.text = "已设提醒"
        }
        // Listeners are created on every bind so they hold the item now bound to this recycled
        // view; the label view is handed over too.
        yy.setOnClickListener(BookLiveVipBookClickListener(this, info, yy))
        holder.getView<TextView>(R.id.tv_chat).setOnClickListener(BookLiveVipChatClickListener(this, info))
        // The play badge appears only when the item has a non-empty mp4 value; null or empty hides
        // it entirely.
        if (info.getMp4().isNullOrEmpty()) {
            holder.getView<ImageView>(com.velmetix.bjh.R.id.iv_play).visibility = View.GONE
        } else {
            holder.getView<ImageView>(com.velmetix.bjh.R.id.iv_play).visibility = View.VISIBLE
        }
        // The picture listener also gets the adapter position of the row.
        holder.getView<ImageView>(R.id.iv_pic).setOnClickListener(BookLiveVipPicClickListener(this, info, position))
    }
}
