/*
 * Builds one swipeable card per membership level for a ViewPager, combining a single user's
 * profile with a list of level entries. For each page, instantiateItem inflates a fresh layout,
 * binds its views into the adapter's fields, and picks texts and visibilities by comparing the
 * page's level_id with the user's current level. It then applies per-level colors, background,
 * progress drawable and click handlers before adding the view to the container. The inflated view
 * itself is the page key, which isViewFromObject and destroyItem rely on. The view fields are
 * overwritten on every call, so afterwards they point only at the most recently built page.
 */
package com.velmetix.bjh.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager.widget.PagerAdapter

import com.velmetix.bjh.R
import com.velmetix.bjh.activity.MemberUpdataStrategyActivity
import com.velmetix.bjh.common.util.ChatServiceUtils
import com.velmetix.bjh.common.util.Utils
import com.velmetix.bjh.common.view.RoundImageView
import com.velmetix.bjh.entity.MemberUserInfo
import com.velnetro.common_base.volleyutils.HttpUtil

import java.util.ArrayList

import me.devilsen.czxing.compat.ContextCompat

class MemberRightsVPAdapter : PagerAdapter {

    private var context: Context
    /**
     * Supplies the avatar, current level, coin balance and total spent; the same values are shown
     * on every card.
     */
    private var userInfo: MemberUserInfo.UserInfoBean
    /**
     * One entry per page: the list order sets the page order, and its size is the page count.
     */
    private var datas: ArrayList<MemberUserInfo.LevelListBean>

    /**
     * Reassigned to the newest page's views by each instantiateItem call and used only within that
     * call.
     */
    private var clBac:ConstraintLayout?=null
    private var tvNickname:TextView?=null
    private var tvKF:TextView?=null
    private var tvDiscount:TextView?=null
    private var tvVelnetroCoinNum:TextView?=null
    private var tvUpdataMoney:TextView?=null
    private var tvUseMoney:TextView?=null
    private var tvUpdataMsg:TextView?=null
    private var tvUpdataMsg1:TextView?=null
    private var rivHead: RoundImageView?=null
    private var rivHeadBac: RoundImageView?=null
    private var pbMoney: ProgressBar?=null

    constructor(
        context: Context,
        userInfo:MemberUserInfo.UserInfoBean,
        datas: ArrayList<MemberUserInfo.LevelListBean>
    ) {
        this.context = context
        this.userInfo = userInfo
        this.datas = datas
    }

    /**
     * View does not override equals, so this compares references against the view instantiateItem
     * returned as its key.
     */
    override fun isViewFromObject(view: View, any: Any): Boolean {
        return (view == any)
    }

    /**
     * An empty list gives a pager with no pages, so instantiateItem is never called.
     */
    override fun getCount(): Int {
        return datas.size
    }

    override fun instantiateItem(
        container: ViewGroup,
        position: Int
    ): Any {
        // A new view is inflated for every page with attachToRoot false, so it is added to the
        // container by hand at the end of this method.
        var view = LayoutInflater.from(context)
            .inflate(R.layout.layout_member_rights_vp, container, false)

        clBac = view.findViewById(R.id.cl_bac)
        // These three ids resolve through the R class of the cn.tallatra.bjhpm package rather than
        // this module's R.
        tvNickname = view.findViewById(cn.tallatra.bjhpm.R.id.tv_nickname)
        tvKF = view.findViewById(R.id.tv_kf)
        tvDiscount = view.findViewById(R.id.tv_discount)
        tvVelnetroCoinNum = view.findViewById(R.id.tv_velnetro_coin_num)
        tvUpdataMoney = view.findViewById(R.id.tv_updata_money)
        tvUseMoney = view.findViewById(R.id.tv_use_money)
        tvUpdataMsg = view.findViewById(cn.tallatra.bjhpm.R.id.tv_updata_msg)
        tvUpdataMsg1 = view.findViewById(R.id.tv_updata_msg1)
        rivHead = view.findViewById(cn.tallatra.bjhpm.R.id.riv_head)
        rivHeadBac = view.findViewById(R.id.riv_head_bac)
        pbMoney = view.findViewById(R.id.pb_money)

        // The card title is the level's name from the page entry, not the user's nickname.
        tvNickname!!.text = datas.get(position).level_name

        // The user's head_pic is requested for every page, even on cards where the avatar is
        // hidden further down.
        Utils.showImgUrl(
            context,
            userInfo.head_pic,
            rivHead
        )

        // The coin balance is user-wide, so it is the same on every card; it stays visible only on
        // the card matching the user's current level.
        tvVelnetroCoinNum!!.text = "持有宝币："+userInfo.velnetro_coin

        // The discount badge is hidden when the level has no discount text; the text, with a fixed
        // suffix, is assigned either way.
        var len = datas.get(position).discount
        if (len == null||len.length==0){
            tvDiscount!!.visibility = View.GONE
        }else{
            tvDiscount!!.visibility = View.VISIBLE
        }
        tvDiscount!!.text = datas.get(position).discount+"折"

        // Example with a current level of 3: a page at level 2 takes the first branch (already
        // reached), a page at level 3 the second (progress toward the next level), and a page at
        // level 5 the third (spending needed to unlock it).
        var nowLevel = userInfo.level
        var inpLevel = datas.get(position).level_id

        // Level 6 is the highest grade
        if (inpLevel < nowLevel){
            // The avatar, its backdrop and the coin balance belong only to the current-level card,
            // so they are hidden here and the avatar's left margin is set to zero.
            var clParams = rivHead!!.layoutParams as ConstraintLayout.LayoutParams
            clParams.leftMargin = Utils.dp2px(0f)
            rivHead!!.layoutParams = clParams
            rivHeadBac!!.visibility = View.GONE
            rivHead!!.visibility = View.GONE
            tvVelnetroCoinNum!!.visibility = View.GONE
            tvUpdataMoney!!.text = "已达成该等级"
            pbMoney!!.visibility = View.GONE
            tvUseMoney!!.visibility = View.GONE
            // When the user is already at level 6, lower cards show no hint line, and the status
            // text gets extra bottom margin to take up the freed space.
            if (nowLevel == 6){
                tvUpdataMsg1!!.visibility = View.GONE
                tvUpdataMsg!!.visibility = View.GONE
                var clParams = tvUpdataMoney!!.layoutParams as ConstraintLayout.LayoutParams
                clParams.bottomMargin = Utils.dp2px(25f)
                tvUpdataMoney!!.layoutParams = clParams
            }else{
                tvUpdataMsg!!.visibility  = View.GONE
                tvUpdataMsg1!!.visibility = View.VISIBLE
            }
        }else if(datas.get(position).level_id == nowLevel){
            // At level 6 the current card drops the progress bar, the amount and both hints, and
            // keeps only the top-level message with the same extra bottom margin.
            if (nowLevel == 6){
                var clParams = tvUpdataMoney!!.layoutParams as ConstraintLayout.LayoutParams
                clParams.bottomMargin = Utils.dp2px(25f)
                tvUpdataMoney!!.layoutParams = clParams
                tvUpdataMoney!!.text = "已达到最高等级"
                tvUpdataMsg!!.visibility = View.GONE
                tvUpdataMsg1!!.visibility = View.GONE
                pbMoney!!.visibility = View.GONE
                tvUseMoney!!.visibility = View.GONE
            }else{
                // Below level 6, the card shows the remaining amount, the upgrade-strategy hint
                // and the progress area.
                tvUpdataMoney!!.text = "升级还需消费"+datas.get(position).total_amount_diff+"元"
                tvUpdataMsg!!.visibility = View.VISIBLE
                tvUpdataMsg1!!.visibility = View.GONE
                pbMoney!!.visibility = View.VISIBLE
                tvUseMoney!!.visibility = View.VISIBLE
                // Shown as spent over threshold, for example 800/1000; percent is assigned to the
                // bar directly, so it must already be on the bar's max scale.
                tvUseMoney!!.text = "${userInfo.total_amount}/${datas.get(position).next_amount}"
                pbMoney!!.progress = datas.get(position).percent
            }
        }else if(datas.get(position).level_id > nowLevel){
            var clParams = rivHead!!.layoutParams as ConstraintLayout.LayoutParams
            clParams.leftMargin = Utils.dp2px(0f)
            rivHead!!.layoutParams = clParams
            rivHeadBac!!.visibility = View.GONE
            rivHead!!.visibility = View.GONE
            tvVelnetroCoinNum!!.visibility = View.GONE
            var amount = datas.get(position).amount
            tvUpdataMoney!!.text = "累计消费"+amount+"元可升级"+datas.get(position).level_name
            tvUpdataMsg!!.visibility = View.GONE
            tvUpdataMsg1!!.visibility = View.VISIBLE
            pbMoney!!.visibility = View.GONE
            tvUseMoney!!.visibility = View.GONE
        }

        // The top grade uses brown text on a light card, all others white
        if (datas.get(position).level_id!=null&&datas.get(position).level_id == 6){

            tvKF!!.setTextColor(
                Color.parseColor("#633F28")
            )

            tvNickname!!.setTextColor(
                ContextCompat.getColor(context,R.color.member_right_zzmy_color))
            tvDiscount!!.setTextColor(
                ContextCompat.getColor(context,R.color.member_right_zzmy_color))
            tvDiscount!!.setBackgroundResource(R.drawable.border_e9c890_0_5_cir)
            tvVelnetroCoinNum!!.setTextColor(
                ContextCompat.getColor(context,R.color.member_right_zzmy_color))
            tvUpdataMoney!!.setTextColor(
                ContextCompat.getColor(context,R.color.member_right_zzmy_color))
            tvUpdataMsg!!.setTextColor(
                ContextCompat.getColor(context,R.color.member_right_zzmy_color))
            tvUpdataMsg1!!.setTextColor(
                ContextCompat.getColor(context,R.color.member_right_zzmy_color))
            tvUseMoney!!.setTextColor(
                ContextCompat.getColor(context,R.color.member_right_zzmy_color))

            // Swaps the question-mark icon on both hint labels for the brown variant; 3 is passed
            // to the helper as its padding argument.
            Utils.setDrawableLeftPadding(context,tvUpdataMsg!!,R.drawable.ic_member_updata_quesation_brown,3)
            Utils.setDrawableLeftPadding(context,tvUpdataMsg1!!,R.drawable.ic_member_updata_quesation_brown,3)
        }else{
            tvKF!!.setTextColor(
                ContextCompat.getColor(context,R.color.white))
            tvNickname!!.setTextColor(
                ContextCompat.getColor(context,R.color.white))
            tvDiscount!!.setTextColor(
                ContextCompat.getColor(context,R.color.white))
            tvDiscount!!.setBackgroundResource(R.drawable.border_white_0_5_cir)
            tvVelnetroCoinNum!!.setTextColor(
                ContextCompat.getColor(context,R.color.white))
            tvUpdataMoney!!.setTextColor(
                ContextCompat.getColor(context,R.color.white))
            tvUpdataMsg!!.setTextColor(
                ContextCompat.getColor(context,R.color.white))
            tvUpdataMsg1!!.setTextColor(
                ContextCompat.getColor(context,R.color.white))

            // Non-top levels use the default question-mark icon on both hint labels.
            Utils.setDrawableLeftPadding(context,tvUpdataMsg!!,R.drawable.ic_member_updata_quesation,3)
            Utils.setDrawableLeftPadding(context,tvUpdataMsg1!!,R.drawable.ic_member_updata_quesation,3)
            tvUseMoney!!.setTextColor(
                ContextCompat.getColor(context,R.color.white))
        }


        // Card background, service button and progress style per grade
        when (datas.get(position).level_id) {
            // A level_id outside 0 to 6 matches no branch, so the layout's default background,
            // button shape and progress drawable remain.
            0 -> {
                clBac!!.setBackgroundResource(R.drawable.member_xr_bac)
                tvKF!!.setBackgroundResource(R.drawable.bac_member_right_xr_kf_shape)
                pbMoney!!.progressDrawable = context.resources.getDrawable(R.drawable.pg_member_xr_money)
            }
            1 -> {
                tvKF!!.setBackgroundResource(R.drawable.bac_member_right_bm_kf_shape)
                clBac!!.setBackgroundResource(R.drawable.member_bm_bac)
                pbMoney!!.progressDrawable = context.resources.getDrawable(R.drawable.pg_member_bm_money)
            }
            2 -> {
                clBac!!.setBackgroundResource(R.drawable.member_zs_bac)
                tvKF!!.setBackgroundResource(R.drawable.bac_member_right_zs_kf_shape)
                pbMoney!!.progressDrawable = context.resources.getDrawable(R.drawable.pg_member_zs_money)
            }
            3 -> {
                clBac!!.setBackgroundResource(R.drawable.member_tg_bac)
                tvKF!!.setBackgroundResource(R.drawable.bac_member_right_tg_kf_shape)
                pbMoney!!.progressDrawable = context.resources.getDrawable(R.drawable.pg_member_tg_money)
            }
            4 -> {
                clBac!!.setBackgroundResource(R.drawable.member_my_bac)
                tvKF!!.setBackgroundResource(R.drawable.bac_member_right_my_kf_shape)
                pbMoney!!.progressDrawable = context.resources.getDrawable(R.drawable.pg_member_my_money)
            }
            5 -> {
                clBac!!.setBackgroundResource(R.drawable.member_fsmy_bac)
                tvKF!!.setBackgroundResource(R.drawable.bac_member_right_fsmy_kf_shape)
                pbMoney!!.progressDrawable = context.resources.getDrawable(R.drawable.pg_member_fsmy_money)
            }
            6 -> {
                clBac!!.setBackgroundResource(R.drawable.member_zzmy_bac)
                tvKF!!.setBackgroundResource(R.drawable.bac_member_right_zzmy_kf_shape)
                pbMoney!!.progressDrawable = context.resources.getDrawable(R.drawable.pg_member_zzmy_money)
            }
        }

        // Both hint labels open the same upgrade-strategy screen through the adapter's context,
        // not through the page's views.
        tvUpdataMsg!!.setOnClickListener {
            Utils.startActivity(context, MemberUpdataStrategyActivity::class.java)
        }

        tvUpdataMsg1!!.setOnClickListener {
            Utils.startActivity(context, MemberUpdataStrategyActivity::class.java)
        }

        // Opens the customer-service chat tagged member_center, with a source name built from
        // HttpUtil.ACTIVITY_BASE_NAME plus MemberRightsActivity.
        tvKF!!.setOnClickListener {
            ChatServiceUtils.go2Chat(
                context, null, 0, "", "member_center", "",
                HttpUtil.ACTIVITY_BASE_NAME
                        + "MemberRightsActivity")
        }
        // The returned view becomes the key object that the pager later passes to isViewFromObject
        // and destroyItem.
        container.addView(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        // The cast holds because instantiateItem returns the inflated view itself as the page
        // object.
        container.removeView(`object` as View)
    }
}
