/*
 * Shows the rights of one member level in a two-column grid. doFlow first binds the views, builds
 * the adapter over the shared list and themes the header by the level read from the "type"
 * argument. Then getData asks VollayRequest for that level's rights. The success callback appends
 * the results into the same list the adapter holds, refreshes the adapter and fills the count
 * label. Tapping the service label opens a chat, and tapping an item opens its androidUrl when one
 * is set.
 */
package com.velmetix.bjh.fragment

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.velmetix.bjh.R
import com.velmetix.bjh.common.adapter.MyBaseAdapter
import com.velmetix.bjh.common.adapter.MyViewHolder
import com.velmetix.bjh.common.fragment.BaseFragment
import com.velmetix.bjh.common.util.ChatServiceUtils
import com.velmetix.bjh.common.util.Utils
import com.velmetix.bjh.entity.AllRightsInfo
import com.velmetix.bjh.entity.MemberUserInfo
import com.velmetix.bjh.vollaydata.VollayRequest
import com.velnetro.common_base.volleyutils.HttpUtil
import com.velnetro.common_base.volleyutils.VollayInterface
import com.luck.picture.lib.tools.DoubleUtils

import me.devilsen.czxing.compat.ContextCompat

class MemberRightsDetailFragment : BaseFragment() {
    /**
     * Backing store shared with the adapter. getData appends to it, and the grid shows new items
     * only after notifyDataSetChanged.
     */
    var list = ArrayList<MemberUserInfo.RightsDiffBean>()
    var rvRight: RecyclerView? = null
    var tvRightNum: TextView? = null
    var ivBac: ImageView? = null
    var tvKF: TextView? = null

    var adapter: MyBaseAdapter<MemberUserInfo.RightsDiffBean>? = null
    /**
     * Member level taken from the "type" argument. It picks the header theme and is sent with the
     * rights request.
     */
    var level = 0

    override fun getLayoutResId(): Int {
        return R.layout.layout_member_rights_in_detail
    }

    /**
     * initView must run before getData, because the callback dereferences adapter and tvRightNum,
     * which are set there.
     */
    override fun doFlow(view: View?) {
        initView(view!!)
        getData()
    }

    private fun initView(view: View) {
        rvRight = view.findViewById(R.id.rv_rights)
        tvRightNum = view.findViewById(R.id.tv_right_num)
        ivBac = view.findViewById(cn.tallatra.bjhpm.R.id.iv_bac)
        tvKF = view.findViewById(R.id.tv_kf)
        // Throws if the fragment was created without arguments. A missing "type" key yields 0,
        // which selects the first theme.
        level = arguments!!.getInt("type")
        adapter = object : MyBaseAdapter<MemberUserInfo.RightsDiffBean>(context, list, R.layout.list_item_rights) {
            override fun convert(holder: MyViewHolder?, info: MemberUserInfo.RightsDiffBean?, position: Int) {
                holder!!
                info!!
                holder.setText(R.id.tv_right_name, info.rights_name)
                        .setText(R.id.tv_right_desc, info.rights_explain)
                        .setText(R.id.tv_unlock_grade, info.level_name + "解锁")
                        .setImageURI(R.id.iv_icon, info.rights_img)
                val ivLock: ImageView = holder.getView(R.id.iv_icon_lock) as ImageView
                val tvUnlockGrade: TextView = holder.getView(R.id.tv_unlock_grade) as TextView
                // When is_show equals 1, the lock icon and the unlock-level label are hidden; any
                // other value shows both. Both branches set visibility because row views are
                // reused for other items.
                if (info.is_show == 1) {
                    ivLock.visibility = View.GONE
                    tvUnlockGrade.visibility = View.GONE
                } else {
                    ivLock.visibility = View.VISIBLE
                    tvUnlockGrade.visibility = View.VISIBLE
                }
            }
        }
        rvRight!!.adapter = adapter
        // Uses two columns, so five rights fill three rows and the last row holds one item.
        val mgr = GridLayoutManager(context, 2)
        rvRight!!.layoutManager = mgr


        // Levels 0 to 5 differ only in header image and button background, all with white text and
        // a white icon. Level 6 uses its own color resource, a brown icon and the fixed text color
        // #633F28. Any level outside 0..6 keeps the layout's defaults.
        when (level) {
            0 -> {
                ivBac!!.setImageResource(R.drawable.ic_member_rights_title_bac_xr)
                tvKF!!.setBackgroundResource(R.drawable.bac_member_right_xr_kf_shape)
                tvRightNum!!.setTextColor(ContextCompat.getColor(context, R.color.white))
                Utils.setDrawableLeftPadding(context,tvKF,R.drawable.white_msg,0)
                tvKF!!.setTextColor(ContextCompat.getColor(context, R.color.white))
            }
            1 -> {
                ivBac!!.setImageResource(R.drawable.ic_member_rights_title_bac_bm)
                tvKF!!.setBackgroundResource(R.drawable.bac_member_right_bm_kf_shape)
                tvRightNum!!.setTextColor(ContextCompat.getColor(context, R.color.white))
                Utils.setDrawableLeftPadding(context,tvKF,R.drawable.white_msg,0)
                tvKF!!.setTextColor(ContextCompat.getColor(context, R.color.white))
            }
            2 -> {
                ivBac!!.setImageResource(R.drawable.ic_member_rights_title_bac_zs)
                tvKF!!.setBackgroundResource(R.drawable.bac_member_right_zs_kf_shape)
                tvRightNum!!.setTextColor(ContextCompat.getColor(context, R.color.white))
                Utils.setDrawableLeftPadding(context,tvKF,R.drawable.white_msg,0)
                tvKF!!.setTextColor(ContextCompat.getColor(context, R.color.white))
            }
            3 -> {
                ivBac!!.setImageResource(R.drawable.ic_member_rights_title_bac_tg)
                tvKF!!.setBackgroundResource(R.drawable.bac_member_right_tg_kf_shape)
                tvRightNum!!.setTextColor(ContextCompat.getColor(context, R.color.white))
                Utils.setDrawableLeftPadding(context,tvKF,R.drawable.white_msg,0)
                tvKF!!.setTextColor(ContextCompat.getColor(context, R.color.white))
            }
            4 -> {
                ivBac!!.setImageResource(R.drawable.ic_member_rights_title_bac_my)
                tvKF!!.setBackgroundResource(R.drawable.bac_member_right_my_kf_shape)
                tvRightNum!!.setTextColor(ContextCompat.getColor(context, R.color.white))
                Utils.setDrawableLeftPadding(context,tvKF,R.drawable.white_msg,0)
                tvKF!!.setTextColor(ContextCompat.getColor(context, R.color.white))
            }
            5 -> {
                ivBac!!.setImageResource(R.drawable.ic_member_rights_title_bac_fsmy)
                tvKF!!.setBackgroundResource(R.drawable.bac_member_right_fsmy_kf_shape)
                tvRightNum!!.setTextColor(ContextCompat.getColor(context, R.color.white))
                Utils.setDrawableLeftPadding(context,tvKF,R.drawable.white_msg,0)
                tvKF!!.setTextColor(ContextCompat.getColor(context, R.color.white))
            }
            6 -> {
                ivBac!!.setImageResource(R.drawable.ic_member_rights_title_bac_zzmy)
                tvKF!!.setBackgroundResource(R.drawable.bac_member_right_zzmy_kf_shape)
                tvRightNum!!.setTextColor(ContextCompat.getColor(context, R.color.member_right_zzmy_color))
                Utils.setDrawableLeftPadding(context,tvKF,R.drawable.msg_brown,0)
                tvKF!!.setTextColor(Color.parseColor("#633F28"))
            }
        }

        // Opens the customer-service chat tagged "member_interest" and passes this screen's
        // activity name, built from HttpUtil.ACTIVITY_BASE_NAME.
        tvKF!!.setOnClickListener {
            ChatServiceUtils.go2Chat(
                    context!!,
                    null,
                    0,
                    "",
                    "member_interest",
                    "", HttpUtil.ACTIVITY_BASE_NAME + "MemberRightsDetailActivity")
        }
        adapter!!.setOnItemClickListener(object : MyBaseAdapter.OnItemClickListener {
            override fun onItemClick(view: View?, position: Int) {
                // Ignores a tap that arrives too soon after the previous one.
                if (!DoubleUtils.isFastDoubleClick()) {
                    val info = list[position]
                    // Items with a null or empty androidUrl do nothing when tapped.
                    if (info.androidUrl.isNullOrEmpty()) {
                        return
                    } else {
                        Utils.jumpCustomPage(context, list[position].androidUrl)
                    }
                }
            }

            override fun onItemLongClick(view: View?, position: Int) {

            }
        })
    }

    /**
     * Loads rights for the current level. The results are appended to list rather than replacing
     * it.
     */
    private fun getData() {
        VollayRequest.getRights(
                level,
                object : VollayInterface.AsynCallBack {
                    override fun onSuccess(success: Any?) {
                        // The request is expected to deliver AllRightsInfo; any other type throws
                        // ClassCastException here.
                        val data = success as AllRightsInfo
                        list.addAll(data.allRightList)
                        adapter!!.notifyDataSetChanged()
                        // The label reads 可享受8项权益 when rightNum is 8.
                        tvRightNum!!.text = "可享受" + data.rightNum + "项权益"
                    }

                    // On failure the grid stays empty and the count label keeps its layout text.
                    override fun onFiled(filed: Any?) {
                    }
                })
    }
}
