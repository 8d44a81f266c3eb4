/*
 * Builds one pager page per membership level. Each page gets a heading that compares the user's
 * level with the page's level, text colours chosen by the page's level_id, and a horizontal
 * RecyclerView listing that level's rightsDiff entries. Tapping a row opens its androidUrl.
 * Tapping the more view opens MemberRightDetailActivity for that level. The listeners capture
 * bigPos and datas rather than the shared view fields.
 */
package com.velmetix.bjh.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter

import com.velmetix.bjh.R
import com.velmetix.bjh.activity.MemberRightDetailActivity
import com.velmetix.bjh.common.adapter.MyBaseAdapter
import com.velmetix.bjh.common.adapter.MyViewHolder
import com.velmetix.bjh.common.util.Utils
import com.velmetix.bjh.common.view.RoundImageView
import com.velmetix.bjh.entity.MemberUserInfo
import com.luck.picture.lib.tools.DoubleUtils

import me.devilsen.czxing.compat.ContextCompat

class MemberRightsVPBottomAdapter(
        private var context: Context,
        private var userInfo: MemberUserInfo.UserInfoBean,
        private var datas: ArrayList<MemberUserInfo.LevelListBean>) : PagerAdapter() {

    /**
     * These three fields are reassigned on every instantiateItem call. Once the pager has built
     * neighbouring pages, they point at the last page built, not necessarily the visible one.
     */
    var rvRight: RecyclerView? = null
    var tvNowRight: TextView? = null
    var tvMore: TextView? = null

    override fun isViewFromObject(view: View, any: Any): Boolean {
        return view == any
    }

    override fun getCount(): Int {
        return datas.size
    }

    override fun instantiateItem(container: ViewGroup, bigPos: Int): Any {
        val view = LayoutInflater.from(context).inflate(R.layout.layout_member_rights_bottom, container, false)
        rvRight = view.findViewById(R.id.rv_now_rights)
        tvNowRight = view.findViewById(R.id.tv_now_right)
        tvMore = view.findViewById(R.id.tv_more)
        val levelId = userInfo.level
        // If the user's level is at or above this page's level_id, the heading says the rights are
        // already unlocked with rights_num. Otherwise it names the page's level_name with its
        // rights_num. For example, a user at level 3 on a level_id 4 page takes the second branch.
        if (levelId >= datas[bigPos].level_id) {
            tvNowRight!!.text = "当前已解锁" + datas[bigPos].rights_num + "项权益"
        } else {
            tvNowRight!!.text = datas[bigPos].level_name + "可享受" + datas[bigPos].rights_num + "项权益"
        }
        // Pages with level_id 6 use zzmy_text_color for both header texts, and every other level
        // uses white. The row binder below repeats the same check so the rows match their page.
        if (datas[bigPos].level_id == 6) {
            tvNowRight!!.setTextColor(ContextCompat.getColor(context, R.color.zzmy_text_color))
            tvMore!!.setTextColor(ContextCompat.getColor(context, R.color.zzmy_text_color))
        } else {
            tvNowRight!!.setTextColor(ContextCompat.getColor(context, R.color.white))
            tvMore!!.setTextColor(ContextCompat.getColor(context, R.color.white))
        }
        val nowRightAdapter = object : MyBaseAdapter<MemberUserInfo.RightsDiffBean>(
                context, datas[bigPos].rightsDiff,
                R.layout.list_item_member_rights) {
            override fun convert(holder: MyViewHolder, info: MemberUserInfo.RightsDiffBean, position: Int) {
                holder.setText(R.id.tv_right_name, info.rights_name)
                        .setText(R.id.tv_right_content, info.rights_explain)
                        .setImageURI(R.id.riv_right_icon, info.rights_img)
                val rivIcon = holder.getView(R.id.riv_right_icon) as RoundImageView
                val tvUnShow = holder.getView(R.id.tv_unshow) as TextView
                val tvName = holder.getView(R.id.tv_right_name) as TextView
                val tvContent = holder.getView(R.id.tv_right_content) as TextView

                // When is_show is 1, the right counts as available: the lock label is hidden and
                // the icon is fully opaque. Any other value shows level_name plus the unlock text
                // and dims the icon to 0.56 alpha.
                if (info.is_show == 1) {
                    tvUnShow.visibility = View.GONE
                    rivIcon.alpha = 1.0f
                } else {
                    tvUnShow.visibility = View.VISIBLE
                    tvUnShow.text = info.level_name + "解锁"
                    rivIcon.alpha = 0.56f
                }

                // Each branch sets every colour and the lock drawable with 2dp padding, so a
                // rebound row keeps nothing from its previous binding.
                if (this@MemberRightsVPBottomAdapter.datas[bigPos].level_id == 6) {
                    tvContent.setTextColor(ContextCompat.getColor(this@MemberRightsVPBottomAdapter.context, R.color.zzmy_text_color))
                    tvName.setTextColor(ContextCompat.getColor(this@MemberRightsVPBottomAdapter.context, R.color.zzmy_text_color))
                    tvUnShow.setTextColor(ContextCompat.getColor(this@MemberRightsVPBottomAdapter.context, R.color.zzmy_text_color))
                    Utils.setDrawableLeftPadding(this@MemberRightsVPBottomAdapter.context, tvUnShow, R.drawable.ic_right_suo_gold, Utils.dp2px(2f))
                } else {
                    tvContent.setTextColor(ContextCompat.getColor(this@MemberRightsVPBottomAdapter.context, R.color.white))
                    tvName.setTextColor(ContextCompat.getColor(this@MemberRightsVPBottomAdapter.context, R.color.white))
                    tvUnShow.setTextColor(ContextCompat.getColor(this@MemberRightsVPBottomAdapter.context, R.color.white))
                    Utils.setDrawableLeftPadding(this@MemberRightsVPBottomAdapter.context, tvUnShow, R.drawable.ic_rifht_suo, Utils.dp2px(2f))
                }
            }
        }

        val linearLayoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        rvRight!!.adapter = nowRightAdapter
        rvRight!!.layoutManager = linearLayoutManager
        nowRightAdapter.setOnItemClickListener(object : MyBaseAdapter.OnItemClickListener {
            override fun onItemClick(view: View?, position: Int) {
                // Taps arriving too soon after the previous one are dropped. Otherwise the row's
                // androidUrl is opened only when it is non-null and non-empty, and any other tap
                // does nothing.
                if (!DoubleUtils.isFastDoubleClick()) {
                    val rightsItem = datas[bigPos].rightsDiff[position]
                    if (rightsItem.androidUrl != null && rightsItem.androidUrl.isNotEmpty()) {
                        Utils.jumpCustomPage(context, datas[bigPos].rightsDiff[position].androidUrl)
                    }
                }
            }

            override fun onItemLongClick(view: View?, position: Int) {

            }
        })

        tvMore!!.setOnClickListener {
            // The page's level_id is passed as a string argument to the detail screen.
            Utils.startActivity(context, MemberRightDetailActivity::class.java, datas[bigPos].level_id.toString())
        }
        container.addView(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }
}
