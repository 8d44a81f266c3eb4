/*
 * Binds each icon-module item to its row view: the item supplies the name and icon, and Glide
 * loads the tag background from the banner's nav_pic, which is the same for every row. The tag
 * shows only when mark_type is 3, and then the fragment's setTagAnimator animates it. Clicks go to
 * a ClassTagClickListener that holds this adapter, the row position and the tag view.
 */
package com.velmetix.bjh.fragment.main

import android.content.Context
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.velmetix.bjh.R
import com.velmetix.bjh.common.adapter.MyBaseAdapter
import com.velmetix.bjh.common.adapter.MyViewHolder
import com.velmetix.bjh.entity.BannerMissionInfo
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions

class ClassesAdapter(val fragment:NewHomeMainFragment,val bannerMissionInfo: BannerMissionInfo,val classes:ArrayList<BannerMissionInfo.IconModuleBean>,context: Context,
                     list: List<BannerMissionInfo.IconModuleBean>, layoutId: Int) : MyBaseAdapter<BannerMissionInfo.IconModuleBean>(context, list, layoutId) {
    override fun convert(holder: MyViewHolder?, t: BannerMissionInfo.IconModuleBean?, position: Int) {
        // Both holder and item are force-unwrapped, so a null for either throws here. The name
        // view is looked up in a different R class from the other views.
        holder!!.setText(cn.tallatra.bjhpm.R.id.tv_name, t!!.name).setImageURI(R.id.iv_icon, t.pic)
        val tvTag = holder.getView(R.id.tv_tag) as TextView
        val options = RequestOptions().placeholder(R.drawable.new_pic_default)
                .transform(CenterCrop())
                .error(R.drawable.new_pic_default)
        // The default picture shows while loading and again if the load fails. A half-size
        // thumbnail is requested first, and the result goes to a ClassTagDrawableTarget that wraps
        // the tag view.
        Glide.with(fragment.context)
                .load(bannerMissionInfo.nav_pic)
                .apply(options)
                .thumbnail(0.5f).into(ClassTagDrawableTarget(tvTag))
        // Both branches set the visibility, so a reused view does not keep the tag from an earlier
        // item.
        if (t.mark_type == 3){
            tvTag.visibility = View.VISIBLE
            // 设置标签无限循环动画
            val mark = t.mark
            fragment.setTagAnimator(holder, tvTag,mark,position)
        } else{
            tvTag.visibility = View.GONE
        }
        val clClick = holder.getView(R.id.cl_click) as ConstraintLayout
        // Each bind attaches a new listener, which replaces the one set for the view's earlier
        // position.
        clClick.setOnClickListener(ClassTagClickListener(this, position, tvTag))
    }
}
