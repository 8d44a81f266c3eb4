/*
 * Binds each goods item of a booked live session: image, name, remark, price labels, a reminder
 * button and an image tap action. Flags on the item decide whether the market price row and the
 * book price row show. The price row's bottom margin follows whether the market price row is
 * visible. Reminder taps go to the fragment's doGoodsYY with this adapter's session and both
 * trailing flags false. Image taps play the item's mp4, open goods detail, or show the image in a
 * dialog, in that order of priority.
 */
package com.velmetix.bjh.fragment.main

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import cn.tallatra.bjhpm.R

import com.velmetix.bjh.activity.PlayVideoActivity
import com.velmetix.bjh.common.adapter.MyBaseAdapter
import com.velmetix.bjh.common.adapter.MyViewHolder
import com.velmetix.bjh.common.util.Utils
import com.velmetix.bjh.entity.LivingListInfo
import com.velmetix.bjh.entity.LivingListInfo.GoodsListBean

class BookLiveGoodsAdapter(
    private val fragment: LiveListFragment, private val session: String, private val divideInfo: LivingListInfo.DiveDivideListBean?, context: Context,
    list: MutableList<GoodsListBean?>?, layout: Int
) : MyBaseAdapter<GoodsListBean?>(context, list, layout) {
    override fun convert(holder: MyViewHolder?, info: GoodsListBean?, pos: Int) {
        holder!!.setImageURI(R.id.iv_pic, info!!.original_img, 8)
            .setText(R.id.tv_name, info.goods_name)
            .setText(R.id.tv_desc, info.goods_remark)
            .setText(R.id.tv_market_price, "市场价:￥" + info.market_price)

        val tvOldPrice = holder.getView<TextView>(R.id.tv_market_price)
        val textDecoration = info.text_decoration
        // Only when both flags are 1 does the label switch to the integral price; otherwise it
        // keeps the market price text set above.
        if (textDecoration == 1 && info.is_integral_good == 1) {
            tvOldPrice.text = "原价：￥" + info.integral_price
        }
        val tvPrice = holder.getView<TextView>(R.id.tv_price)
        val tvYy = holder.getView<TextView>(R.id.tv_yy)

        Utils.setZHLine(tvOldPrice)

        val lp = tvPrice.layoutParams as ConstraintLayout.LayoutParams
        // Example: live_recommend_goods 1 with is_show_crossed 0 hides the market price and uses a
        // 2dp margin; every other combination shows it with 7.5dp.
        if (info.live_recommend_goods == 1 && info.is_show_crossed == 0) {
            tvOldPrice.visibility = View.GONE

            lp.bottomMargin = Utils.dp2px(2f)
        } else {
            tvOldPrice.visibility = View.VISIBLE

            lp.bottomMargin = Utils.dp2px(7.5f)
        }
        tvPrice.layoutParams = lp

        // This default text is replaced only for recommended items with is_hide_price 1, and the
        // view is hidden unless is_show_book_price is 1.
        tvPrice.text = info.book_price_name + ":" + info.shop_price
        if (info.is_show_book_price == 1) {
            tvPrice.visibility = View.VISIBLE
            if (info.live_recommend_goods == 1 && info.is_hide_price == 1) {
                tvPrice.text = "￥" + info.hide_price_text
            }
        } else {
            tvPrice.visibility = View.GONE
        }

        // Both branches set colour, background and text, so a recycled view never keeps the other
        // state's look.
        if (!info.isBooked) {
            tvYy.setTextColor(fragment.resources.getColor(R.color.qing))
            tvYy.setBackgroundResource(R.drawable.border_qing_cirf)
            tvYy.text = "上架提醒"
        } else {
            tvYy.setTextColor(fragment.resources.getColor(R.color.colorGrayc9))
            tvYy.setBackgroundResource(R.drawable.border_c9_cir20)
            tvYy.text = "已设提醒"
        }

        tvYy.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                fragment.doGoodsYY(info, tvYy, session, false, false)
            }
        })

        if (TextUtils.isEmpty(info.mp4)) {
            holder.getView<ImageView>(R.id.iv_play).visibility = View.GONE
        } else {
            holder.getView<ImageView>(R.id.iv_play).visibility = View.VISIBLE
        }

        holder.getView<ImageView>(R.id.iv_pic).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                if (!TextUtils.isEmpty(info.mp4)) {
                    val intent = Intent(fragment.context, PlayVideoActivity::class.java)
                    intent.putExtra("arg0", info.mp4)
                    fragment.context.startActivity(intent)
                } else if (info.is_show_goods_content == 1) {
                    fragment.seeGoodsDetail(info.goods_id, pos)
                } else {
                    fragment.seeDialogGoodsDetail(info.original_img)
                }
            }
        })
    }
}
