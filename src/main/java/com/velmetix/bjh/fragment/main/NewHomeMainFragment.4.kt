package com.velmetix.bjh.fragment.main

import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.velmetix.bjh.R
import com.velmetix.bjh.common.adapter.MyViewHolder
import com.velmetix.bjh.common.fragment.BaseFragment
import com.velmetix.bjh.common.util.Utils
import com.velmetix.bjh.entity.HomeActivityListInfo
import com.velmetix.bjh.entity.HomeDiscoverInfo
import com.velmetix.bjh.view.AppreciateGoodsCarouselLayout
import com.velmetix.bjh.vollaydata.VollayRequest
import com.velnetro.common_base.utils.ScreenUtils
import com.velnetro.common_base.volleyutils.VollayInterface
import com.luck.picture.lib.tools.DoubleUtils
import java.util.ArrayList

class NewHomeMainFragment : BaseFragment() {

    /**
     * The holder must be non-null, and info.item must be an AdvancedInfoBean, or the cast throws.
     */
    private fun setCustomization(info: HomeDiscoverInfo, position: Int, holder: MyViewHolder?) {
        val customizationInfo = info.item as HomeActivityListInfo.AdvancedInfoBean
        // A null or empty name is shown as "" and the view is hidden below.
        holder!!.setText(cn.tallatra.bjhpm.R.id.tv_title, if (customizationInfo.name.isNullOrEmpty()) "" else customizationInfo.name)
                .setText(R.id.tv_desc, if (customizationInfo.sub_name.isNullOrEmpty()) "" else customizationInfo.sub_name)
        val titleTv = holder.getView(cn.tallatra.bjhpm.R.id.tv_title) as TextView
        val descTv = holder.getView(R.id.tv_desc) as TextView
        if (customizationInfo.name.isNullOrEmpty())
            titleTv.visibility = View.GONE
        else
            titleTv.visibility = View.VISIBLE
        if (customizationInfo.sub_name.isNullOrEmpty())
            descTv.visibility = View.GONE
        else
            descTv.visibility = View.VISIBLE
        val imageUrl = holder.getView(cn.tallatra.bjhpm.R.id.iv_pic) as ImageView
        // Scale only when both dimensions are positive, since a zero width would make the ratio
        // zero and the height infinite. Otherwise the image loads into the view's existing size.
        if (customizationInfo.width>0&&customizationInfo.height>0){
            Log.i("wrr",customizationInfo.height.toString()+"/ratil"+customizationInfo.width)
            val params = imageUrl.layoutParams as ConstraintLayout.LayoutParams
            // Scale the image to the screen width minus the side margins, keeping its aspect ratio
            val ratil = customizationInfo.width.toFloat()/ (ScreenUtils.getWidth(context)-Utils.dp2px(26f))
            Log.i("wrr",ratil.toString()+"/ratil")
            params.width = (ScreenUtils.getWidth(context)-Utils.dp2px(26f)).toInt()
            // Dividing by the ratio keeps the aspect ratio. For example, a 1000x600 image with
            // 500px of available width gives a ratio of 2 and a height of 300px.
            params.height = (customizationInfo.height / ratil).toInt()
            Log.i("wrr",(customizationInfo.height/ ratil).toString()+"/height")
            imageUrl.layoutParams = params
            holder.setImageURINoCrop(cn.tallatra.bjhpm.R.id.iv_pic,customizationInfo.img_url,1)
        }else{
            holder.setImageURINoCrop(cn.tallatra.bjhpm.R.id.iv_pic,customizationInfo.img_url,1)
        }
        // A tap does nothing when and_url is empty.
        holder.itemView.setOnClickListener { if (!TextUtils.isEmpty(customizationInfo.and_url))
            Utils.jumpCustomPage(context,customizationInfo.and_url)}
    }

    private  var appreciateGoodsCarouselLayout: AppreciateGoodsCarouselLayout?=null
    private fun setAppreciate(info: HomeDiscoverInfo, position: Int, holder: MyViewHolder?) {
        val appreciateInfo = info.item as HomeActivityListInfo.JewelrySavorInfoBean
        holder!!.setText(cn.tallatra.bjhpm.R.id.tv_title, if (appreciateInfo.name.isNullOrEmpty()) "" else appreciateInfo.name)
                .setText(R.id.tv_desc, if (appreciateInfo.sub_name.isNullOrEmpty()) "" else appreciateInfo.sub_name)
        val titleTv = holder.getView(cn.tallatra.bjhpm.R.id.tv_title) as TextView
        val descTv = holder.getView(R.id.tv_desc) as TextView
        if (appreciateInfo.name.isNullOrEmpty())
            titleTv.visibility = View.GONE
        else
            titleTv.visibility = View.VISIBLE
        if (appreciateInfo.sub_name.isNullOrEmpty())
            descTv.visibility = View.GONE
        else
            descTv.visibility = View.VISIBLE
        val cycleLayout = holder.getView(R.id.wncl) as LinearLayout

        // The carousel must be created before any appreciate row binds, or this throws. The
        // jewelrySavor list must be an ArrayList for the cast to succeed.
        appreciateGoodsCarouselLayout!!.setImageResources(appreciateInfo.jewelrySavor as ArrayList<HomeActivityListInfo.JewelrySavorInfoBean.JewelrySavorBean>, appreciateInfo.back_img, object : AppreciateGoodsCarouselLayout.ImageCycleViewListener {
            override fun onImageChange(position: Int) {
            }

            override fun onImageClick(position: Int, imageView: View?) {
                if (!DoubleUtils.isFastDoubleClick() && !TextUtils.isEmpty(appreciateInfo.and_url))
                    // The position indexes jewelrySavor, so the link carries the id of the tapped
                    // item. Fast repeat taps are ignored.
                    Utils.jumpCustomPage(context, appreciateInfo.and_url+"?bean_id="+appreciateInfo.jewelrySavor.get(position).id)
            }
        })
        // The carousel is shared between rows, so detach it from its previous container first
        val parent = appreciateGoodsCarouselLayout!!.getParent();
        // A view can have only one parent, and addView throws if it still has one. Clearing the
        // old container also empties everything else in it.
        if (parent != null) {
            (parent as ViewGroup?)!!.removeAllViews();
        }
        cycleLayout.addView(appreciateGoodsCarouselLayout)
        val listener = AppreciateAttachStateListener(this)
        holder.itemView.addOnAttachStateChangeListener(listener)
        // The tag keeps only the listener added by the latest bind.
        holder.itemView.setTag(listener)
        holder.itemView.setOnClickListener { if (!TextUtils.isEmpty(appreciateInfo.and_url))
            Utils.jumpCustomPage(context,appreciateInfo.and_url) }
    }

    /**
     * 记录资源点击
     */
    private fun recordResourceClick(id: String?) {
        VollayRequest.resourceClicked(id, ResourceClickCallback() as VollayInterface.AsynCallBack)
    }

    private fun setRecTitleData(info: HomeDiscoverInfo, position: Int, holder: MyViewHolder) {
        val titleTv = holder.getView(cn.tallatra.bjhpm.R.id.tv_title) as TextView
        val descTv = holder.getView(R.id.tv_desc) as TextView
        // Without an item, both texts are hidden and their old text is left unchanged.
        if (info.item != null) {
            val titleInfo = info.item as HomeActivityListInfo.FlowContentBean
            holder.setText(cn.tallatra.bjhpm.R.id.tv_title, titleInfo.name)
                    .setText(R.id.tv_desc, titleInfo.sub_name)
            if (titleInfo.name.isNullOrEmpty())
                titleTv.visibility = View.GONE
            else
                titleTv.visibility = View.VISIBLE
            if (titleInfo.sub_name.isNullOrEmpty())
                descTv.visibility = View.GONE
            else
                descTv.visibility = View.VISIBLE
        } else {
            titleTv.visibility = View.GONE
            descTv.visibility = View.GONE
        }
    }
}
