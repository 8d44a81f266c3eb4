/*
 * Binds past live sessions into a replay list: title, start day, a view count with an optional
 * goods count, a cover image, up to two goods previews and a label whose background follows the
 * private flag. Rows are recycled, so each preview, button and label state is set in both branches
 * rather than left from an earlier row.
 */
package com.velmetix.bjh.fragment.main

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import cn.tallatra.bjhpm.R

import com.velmetix.bjh.common.adapter.MyBaseAdapter
import com.velmetix.bjh.common.adapter.MyViewHolder
import com.velmetix.bjh.common.util.Utils
import com.velmetix.bjh.entity.LivingListInfo

import java.util.ArrayList

class ReviewDataAdapter(
    private val fragment: LiveListFragment,
    private val reviewsLiveData: ArrayList<*>,
    context: Context,
    list: List<LivingListInfo>,
    layoutRes: Int
) : MyBaseAdapter<LivingListInfo>(context, list, layoutRes) {
    override fun convert(holder: MyViewHolder?, info: LivingListInfo?, position: Int) {
        // The summary joins the view count and, only when goods exist, a goods count; for example
        // num 120 with 3 goods gives "120次观看 | 3件宝贝", and 0 goods leaves just "120次观看 ".
        holder!!.setText(R.id.tv_name, info!!.liveTitle).setText(R.id.tv_time, info.liveStartDay).setText(com.velmetix.bjh.R.id.tv_data, "${info.num}次观看 " + (if (info.liveReplayGoods.num > 0) "| " + info.liveReplayGoods.num + "件宝贝" else "")).setImageURI(R.id.iv_pic, info.mainImage, 7)
        val iv1 = holder.getView<ImageView>(com.velmetix.bjh.R.id.iv_pic1)
        val iv2 = holder.getView<ImageView>(com.velmetix.bjh.R.id.iv_pic2)
        // One preview item shows iv1 and hides iv2, two or more show both, and an empty list hides
        // both previews and the button; INVISIBLE keeps their space so row height stays the same.
        if(info.liveReplayGoods.list.size > 0){
            iv1.visibility = View.VISIBLE
            Utils.showImgUrl(fragment.context, info.liveReplayGoods.list[0].original_img, iv1, 7)
            if(info.liveReplayGoods.list.size > 1){
                iv2.visibility = View.VISIBLE
                Utils.showImgUrl(fragment.context, info.liveReplayGoods.list[1].original_img, iv2, 7)
            }else{
                iv2.visibility = View.INVISIBLE
            }
            val tvBtn = holder.getView<TextView>(com.velmetix.bjh.R.id.tv_btn)
            tvBtn.visibility = View.VISIBLE
        }else {
            iv1.visibility = View.INVISIBLE
            iv2.visibility = View.INVISIBLE
            val tvBtn = holder.getView<TextView>(com.velmetix.bjh.R.id.tv_btn)
            tvBtn.visibility = View.INVISIBLE
        }

        val livePayState = holder.getView<TextView>(com.velmetix.bjh.R.id.tv_lable)
        // Only isPrivateLive equal to 1 selects the VIP background; 0 or any other value falls
        // back to the default one.
        if(info.isPrivateLive == 1){
            livePayState.setBackgroundResource(com.velmetix.bjh.R.drawable.bac_live_hf_vip)
        }else{
            livePayState.setBackgroundResource(com.velmetix.bjh.R.drawable.bac_live_hf)
        }
    }
}
