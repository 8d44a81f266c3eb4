/*
 * Builds a bottom dialog that shows a sale ranking from one SaleListInfo: the current user's
 * avatar, nickname, level, rank and total, followed by a scrolling list of ranked entries. All
 * views are filled once, in the init block, right after the layout is set as the content view.
 * Each row in the list is bound by an anonymous MyBaseAdapter whose convert method styles
 * positions 0 to 2 with medal images and numbers the remaining rows. onClick reacts to three
 * views, and the window is pinned to the bottom at full width.
 */
package com.velmetix.bjh.view

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.velmetix.bjh.R
import com.velmetix.bjh.common.adapter.MyBaseAdapter
import com.velmetix.bjh.common.adapter.MyViewHolder
import com.velmetix.bjh.common.util.Utils
import com.velmetix.bjh.common.view.NullView
import com.velmetix.bjh.common.view.RoundImageView
import com.velmetix.bjh.entity.SaleListInfo
import me.devilsen.czxing.compat.ContextCompat

/**
 * The data is fixed when the dialog is constructed, so showing changed data needs a new dialog
 * instance.
 */
class PMSaleListDialog(context: Context, private val saleListInfo: SaleListInfo) :
    Dialog(context, R.style.bottom_dialog), View.OnClickListener {

    interface ClickListenerInterface {
        fun doLQ()
    }

    override fun dismiss() {
        super.dismiss()
    }

    /**
     * p0 is force-unwrapped, so a null view throws. Ids not listed here are ignored. tv_send_price
     * only closes the dialog, the same as iv_close.
     */
    override fun onClick(p0: View?) {
        when (p0!!.id) {
            R.id.iv_close -> {
                dismiss()
            }
            R.id.tv_rule -> {
                // Shows the rule text from the data as a toast instead of opening a separate
                // screen.
                Utils.showToast(saleListInfo.ruleText)
            }
            R.id.tv_send_price -> {
                dismiss()
            }
        }
    }

    //将布局设置给Dialog
    init {
        // The layout is inflated with no parent, so its root layout params are not applied. The
        // window size set at the end of init decides the dialog's size instead.
        val view =
            LayoutInflater.from(context).inflate(R.layout.layout_pm_sale_list, null)
        setContentView(view)

        //一定要在setContentView之后调用，否则无效
        findViewById<ImageView>(R.id.iv_close).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_rule).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_send_price).setOnClickListener(this)
        Utils.showImgUrl(
            context,
            saleListInfo!!.userRankInfo.head,
            findViewById<RoundImageView>(R.id.iv_header)
        )
        findViewById<TextView>(R.id.tv_nickname).text = saleListInfo!!.userRankInfo.nick
        findViewById<LiveLevelView>(R.id.levelView_user).setMemberLevelData(saleListInfo!!.userRankInfo.userLevel7,saleListInfo!!.userRankInfo.userLevelName,saleListInfo!!.userRankInfo.medalImg,true)
        //处于第七用户等级
        if (findViewById<ImageView>(R.id.iv_dragon_new) != null) {
            // The dragon image appears only when userLevel7 is exactly 7. A null level or any
            // other value hides it. The null check on the view above lets the layout leave out
            // iv_dragon_new.
            if (saleListInfo!!.userRankInfo.userLevel7 != null && saleListInfo!!.userRankInfo.userLevel7 == 7) {
                (findViewById<ImageView>(R.id.iv_dragon_new)).visibility =
                    View.VISIBLE
                Utils.showImgUrlNoCrop(
                    context,
                    R.drawable.pic_long,
                    findViewById<ImageView>(R.id.iv_dragon_new)
                )
            } else {
                (findViewById<ImageView>(R.id.iv_dragon_new)).visibility =
                    View.GONE
            }
        }

        // An empty rankList shows the empty-state view with its image and text. Any entries hide
        // it.
        if (saleListInfo!!.rankList.size > 0) {
            (findViewById<NullView>(R.id.null_view)).visibility =
                View.GONE
        } else {
            (findViewById<NullView>(R.id.null_view)).visibility =
                View.VISIBLE
            findViewById<NullView>(R.id.null_view).setImgUrl(R.drawable.ic_null_view_pic)
            findViewById<NullView>(R.id.null_view).setNullText("还没有人入席哦～等你来冲榜！")
        }

        // rankNo is converted to Int. Any value of 0 or below counts as not ranked and shows a
        // placeholder text instead of a number. For example, a rankNo of 2 shows "2".
        findViewById<TextView>(R.id.tv_rand).text = if (saleListInfo!!.userRankInfo.rankNo.toInt() > 0) {
            saleListInfo!!.userRankInfo.rankNo.toString()
        } else {
            "未上榜"
        }
        // Ranks 1 to 3 get the highlight color and italic text. Rank 4 and above, and unranked
        // users, get the same plain color and normal style that list rows from the fourth onward
        // use.
        if (saleListInfo!!.userRankInfo.rankNo.toInt() > 0) {
            if(saleListInfo!!.userRankInfo.rankNo.toInt() < 4){
                findViewById<TextView>(R.id.tv_rand).setTextColor(Color.parseColor("#91651A"))
                findViewById<TextView>(R.id.tv_rand).setTypeface(null, Typeface.ITALIC)
            } else {
                findViewById<TextView>(R.id.tv_rand).setTextColor(Color.parseColor("#9B9B9B"))
                findViewById<TextView>(R.id.tv_rand).setTypeface(null,Typeface.NORMAL)
            }
        }else {
            findViewById<TextView>(R.id.tv_rand).setTextColor(Color.parseColor("#9B9B9B"))
            findViewById<TextView>(R.id.tv_rand).setTypeface(null,Typeface.NORMAL)
        }
        findViewById<TextView>(R.id.tv_curr_money).text = saleListInfo!!.userRankInfo.hammerTotalPrice.toString()

        // Rounds the corners of the background behind the user's rank summary, using a radius of
        // 10.
        Utils.doParentRound(findViewById<View>(R.id.view_rand_bac), 10)

        // The adapter is given rankList directly. Rows follow the list's order, so position 0 is
        // shown as first place.
        val adapter =
            object : MyBaseAdapter<SaleListInfo.RankListBean>(
                context,
                saleListInfo.rankList,
                R.layout.list_item_sale_rand
            ) {
                override fun convert(
                    viewHolder: MyViewHolder?,
                    t: SaleListInfo.RankListBean?,
                    position: Int
                ) {
                    // The setters are chained, which means setText and setImageURI return the view
                    // holder. hammerPrice is passed to setText as it is.
                    viewHolder!!.setText(R.id.tv_name, t!!.nick).setImageURI(
                        R.id.riv_header,
                        t.head
                    ).setText(R.id.tv_total_money, t.hammerPrice)
                    val levelView = viewHolder.getView(R.id.levelView) as LiveLevelView
                    val tvTotalMoney = viewHolder.getView(R.id.tv_total_money) as TextView
                    levelView.setMemberLevelData(t.userLevel7,t.userLevelName,t.medalImg,true)
                    // This cast is nullable, unlike the others, so a row layout without iv_dragon
                    // is skipped. When the view is present, the same rule as the header applies:
                    // it shows only for level 7.
                    var ivDragon = viewHolder.getView(R.id.iv_dragon) as ImageView?
                    if (ivDragon != null) {
                        if (t.userLevel7 != null && t.userLevel7 == 7) {
                            ivDragon.visibility = View.VISIBLE
                            Utils.showImgUrlNoCrop(context, R.drawable.pic_long, ivDragon)
                        } else {
                            ivDragon.visibility = View.GONE
                        }
                    }
                    //选中项显示背景色
                    if (t.isSelected) {
                        // A selected row at position 0 uses a drawable background. This differs
                        // from the plain color used for other selected rows, presumably so the top
                        // of the list can have a shaped edge. Rows that are not selected are reset
                        // to transparent so a recycled view drops an earlier highlight.
                        if (position == 0) {
                            (viewHolder.getView(R.id.cl_bac) as ConstraintLayout).setBackgroundResource(
                                R.drawable.bac_fff6e7_top_cir
                            )
                        } else {
                            (viewHolder.getView(R.id.cl_bac) as ConstraintLayout).setBackgroundColor(
                                Color.parseColor("#FFF6E7")
                            )
                        }
                    } else {
                        (viewHolder.getView(R.id.cl_bac) as ConstraintLayout).setBackgroundColor(
                            ContextCompat.getColor(context, R.color.transparent)
                        )
                    }

                    val viewHeadBac = viewHolder.getView<View>(R.id.view_head_bac)
                    val ivMz = viewHolder.getView(R.id.iv_mz) as ImageView
                    val ivRand = viewHolder.getView(R.id.iv_rand) as ImageView
                    val tvRand = viewHolder.getView(R.id.tv_rand) as TextView

                    // The color is reset on every bind and then overridden only for position 3 and
                    // beyond. Likewise, each branch below sets the visibility of all four rank
                    // views, so recycled rows never keep another position's medal state.
                    tvTotalMoney.setTextColor(Color.parseColor("#91651A"))
                    //显示名次
                    if (position == 0) {
                        viewHeadBac.visibility = View.VISIBLE
                        ivMz.visibility = View.VISIBLE
                        ivMz.setImageResource(R.drawable.ic_first_mz)
                        ivRand.visibility = View.VISIBLE
                        tvRand.visibility = View.GONE
                        ivRand.setImageResource(R.drawable.one)
                    } else if (position == 1) {
                        viewHeadBac.visibility = View.VISIBLE
                        ivMz.visibility = View.VISIBLE
                        ivMz.setImageResource(R.drawable.two_mz)
                        ivRand.visibility = View.VISIBLE
                        tvRand.visibility = View.GONE
                        ivRand.setImageResource(R.drawable.two)
                    } else if (position == 2) {
                        viewHeadBac.visibility = View.VISIBLE
                        ivMz.visibility = View.VISIBLE
                        ivMz.setImageResource(R.drawable.three_mz)
                        ivRand.visibility = View.VISIBLE
                        tvRand.visibility = View.GONE
                        ivRand.setImageResource(R.drawable.three)
                    } else {
                        viewHeadBac.visibility = View.GONE
                        ivMz.visibility = View.GONE
                        ivRand.visibility = View.GONE
                        tvRand.visibility = View.VISIBLE
                        // The displayed rank is position plus one. For example, position 3 shows
                        // "4".
                        tvRand.text = "${position + 1}"
                        tvTotalMoney.setTextColor(Color.parseColor("#9B9B9B"))
                    }
                }
            }

        // The adapter and the vertical LinearLayoutManager are both attached before the dialog is
        // shown.
        findViewById<RecyclerView>(R.id.rv_list).adapter = adapter
        findViewById<RecyclerView>(R.id.rv_list).layoutManager = LinearLayoutManager(context)

        //获取Dialog所在的窗体
        val dialogWindow = window
        //获取窗口对应的布局参数
        val lp = dialogWindow.attributes
        //设置窗体位置
        dialogWindow.setGravity(Gravity.BOTTOM)
        //宽度按照设备的宽度
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT
        //设置窗口高度为545dp
        lp.height = Utils.dp2px(545f)
        //将属性设置给窗体
        dialogWindow.attributes = lp

        // Tapping outside the dialog dismisses it.
        setCanceledOnTouchOutside(true)

        // The back key also cancels the dialog.
        setCancelable(true)
    }
}
