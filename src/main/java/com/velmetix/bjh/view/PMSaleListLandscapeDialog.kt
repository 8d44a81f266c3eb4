/*
 * Shows a ranking sheet built from one SaleListInfo: a header row with the current user's avatar,
 * nickname, level, rank and amount from userRankInfo, and a scrolling list of ranked entries from
 * rankList. All views are bound once in the init block. The list rows are filled by an anonymous
 * MyBaseAdapter whose convert styles rows by position. The window is then pinned to the right edge
 * at full height and fixed width. Clicks on the close icon, rule text and send-price text all come
 * back to this dialog's onClick.
 */
package com.velmetix.bjh.view

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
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
 * Uses the right_dialog style and acts as its own click listener, so the listener must be
 * registered on each clickable view in init.
 */
class PMSaleListLandscapeDialog(context: Context, private val saleListInfo: SaleListInfo) : Dialog(context, R.style.right_dialog), View.OnClickListener {
    init {
        // Must run before any findViewById call below, since those look up views in this content
        // layout.
        setContentView(LayoutInflater.from(context).inflate(R.layout.layout_pm_sale_list_landscape, null))

        findViewById<ImageView>(R.id.iv_close).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_rule).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_send_price).setOnClickListener(this)

        Utils.showImgUrl(context, saleListInfo.userRankInfo.head, findViewById<RoundImageView>(R.id.iv_header))
        findViewById<TextView>(R.id.tv_nickname).text = saleListInfo.userRankInfo.nick
        findViewById<LiveLevelView>(R.id.levelView_user).setMemberLevelData(saleListInfo.userRankInfo.userLevel7.toInt(), saleListInfo.userRankInfo.userLevelName, saleListInfo.userRankInfo.medalImg, true)
        // The dragon image is optional in the layout, so its absence is tolerated; it is shown
        // only when the user's level equals exactly 7.
        if (findViewById<ImageView>(R.id.iv_dragon_user) != null) {
            if (saleListInfo.userRankInfo.userLevel7 != null && saleListInfo.userRankInfo.userLevel7 == 7) {
                findViewById<ImageView>(R.id.iv_dragon_user).visibility = View.VISIBLE
                Utils.showImgUrlNoCrop(context, R.drawable.pic_long, findViewById<ImageView>(R.id.iv_dragon_user))
            } else {
                findViewById<ImageView>(R.id.iv_dragon_user).visibility = View.GONE
            }
        }

        // An empty rankList shows the placeholder view with its image and text instead of rows.
        if (saleListInfo.rankList.size > 0) {
            findViewById<NullView>(R.id.null_view).visibility = View.GONE
        } else {
            findViewById<NullView>(R.id.null_view).visibility = View.VISIBLE
            findViewById<NullView>(R.id.null_view).setImgUrl(R.drawable.ic_null_view_pic)
            findViewById<NullView>(R.id.null_view).setNullText("还没有人入席哦～等你来冲榜！")
        }

        // A positive rankNo is shown as its number, so rankNo 5 becomes "5"; zero or a negative
        // value shows the fixed label instead.
        findViewById<TextView>(R.id.tv_rand).text = if (saleListInfo.userRankInfo.rankNo > 0) saleListInfo.userRankInfo.rankNo.toString() + "" else "未上榜"

        // Ranks 1 to 3 get one text color in italics, and every other value, including unranked,
        // gets a second color in normal style.
        if (saleListInfo.userRankInfo.rankNo > 0 && saleListInfo.userRankInfo.rankNo < 4) {
            findViewById<TextView>(R.id.tv_rand).setTextColor(Color.parseColor("#91651A"))
            findViewById<TextView>(R.id.tv_rand).setTypeface(null, Typeface.ITALIC)
        } else {
            findViewById<TextView>(R.id.tv_rand).setTextColor(Color.parseColor("#9B9B9B"))
            findViewById<TextView>(R.id.tv_rand).setTypeface(null, Typeface.NORMAL)
        }

        findViewById<TextView>(R.id.tv_curr_money).text = saleListInfo.userRankInfo.hammerTotalPrice.toString()

        Utils.doParentRound(findViewById(R.id.view_rand_bac), 10)
        findViewById<RecyclerView>(R.id.rv_list).adapter = object : MyBaseAdapter<SaleListInfo.RankListBean>(context, saleListInfo.rankList, R.layout.list_item_sale_rand_landscape) {
            // Runs for each visible row; position is zero-based, so position 0 is rank 1.
            override fun convert(holder: MyViewHolder?, item: SaleListInfo.RankListBean?, position: Int) {
                holder!!.setText(R.id.tv_name, item!!.nick)
                        .setImageURI(R.id.riv_header, item.head)
                        .setText(R.id.tv_total_money, item.hammerPrice)
                val levelView = holder.getView(R.id.levelView) as LiveLevelView
                val tv_total_money = holder.getView(R.id.tv_total_money) as TextView

                levelView.setMemberLevelData(item.userLevel7.toInt(), item.userLevelName, item.medalImg, true)

                // The cast is nullable because this row layout may not contain iv_dragon.
                val iv_dragon = holder.getView(R.id.iv_dragon) as ImageView?
                if (iv_dragon != null) {
                    if (item.userLevel7 != null && item.userLevel7 == 7) {
                        iv_dragon.visibility = View.VISIBLE
                        Utils.showImgUrlNoCrop(context, R.drawable.pic_long, iv_dragon)
                    } else {
                        iv_dragon.visibility = View.GONE
                    }
                }

                // Both branches set the background, so a recycled row never keeps a previous
                // item's highlight.
                if (item.isSelected) {
                    (holder.getView(R.id.cl_bac) as ConstraintLayout).setBackgroundColor(Color.parseColor("#C9FFF6E7"))
                } else {
                    (holder.getView(R.id.cl_bac) as ConstraintLayout).setBackgroundColor(ContextCompat.getColor(context, R.color.transparent))
                }

                val view_head_bac = holder.getView(R.id.view_head_bac) as View
                val iv_mz = holder.getView(R.id.iv_mz) as ImageView
                val iv_rand = holder.getView(R.id.iv_rand) as ImageView
                val tv_rand = holder.getView(R.id.tv_rand) as TextView
                // The first-three color is set on every bind and replaced only in the last branch,
                // so a recycled row from a lower rank does not keep the grey.
                tv_total_money.setTextColor(Color.parseColor("#91651A"))

                // Positions 0, 1 and 2 show a medal and a rank icon and hide the numeric text;
                // every later position hides those and shows position plus one, so position 4
                // shows "5".
                if (position == 0) {
                    view_head_bac.visibility = View.VISIBLE
                    iv_mz.visibility = View.VISIBLE
                    iv_mz.setImageResource(R.drawable.ic_first_mz)
                    iv_rand.visibility = View.VISIBLE
                    tv_rand.visibility = View.GONE
                    iv_rand.setImageResource(R.drawable.one)
                } else if (position == 1) {
                    view_head_bac.visibility = View.VISIBLE
                    iv_mz.visibility = View.VISIBLE
                    iv_mz.setImageResource(R.drawable.two_mz)
                    iv_rand.visibility = View.VISIBLE
                    tv_rand.visibility = View.GONE
                    iv_rand.setImageResource(R.drawable.two)
                } else if (position == 2) {
                    view_head_bac.visibility = View.VISIBLE
                    iv_mz.visibility = View.VISIBLE
                    iv_mz.setImageResource(R.drawable.three_mz)
                    iv_rand.visibility = View.VISIBLE
                    tv_rand.visibility = View.GONE
                    iv_rand.setImageResource(R.drawable.three)
                } else {
                    view_head_bac.visibility = View.GONE
                    iv_mz.visibility = View.GONE
                    iv_rand.visibility = View.GONE
                    tv_rand.visibility = View.VISIBLE
                    tv_rand.text = (position + 1).toString() + ""
                    tv_total_money.setTextColor(Color.parseColor("#9B9B9B"))
                }
            }
        }
        // Without a layout manager the RecyclerView lays out no rows.
        findViewById<RecyclerView>(R.id.rv_list).layoutManager = LinearLayoutManager(context)

        //设置窗口的相关属性
        val window = window!!
        // The attributes are edited on a copy and written back, so the size only takes effect on
        // the assignment below.
        val p = window.attributes
        window.setGravity(Gravity.RIGHT)
        p.height = WindowManager.LayoutParams.MATCH_PARENT
        // The width is 375 dp converted to pixels, while the height fills the screen.
        p.width = Utils.dp2px(375f)
        window.attributes = p
        // A tap outside the panel or the back key closes the dialog.
        setCanceledOnTouchOutside(true)
        setCancelable(true)
    }

    /**
     * Both the close icon and the send-price text just dismiss the dialog, and the rule text shows
     * ruleText as a toast.
     */
    override fun onClick(view: View?) {
        // A null view throws here, and ids not listed fall through without any action.
        when (view!!.id) {
            R.id.iv_close -> {
                dismiss()
            }
            R.id.tv_rule -> {
                Utils.showToast(saleListInfo.ruleText)
            }
            R.id.tv_send_price -> {
                dismiss()
            }


        }
    }

    override fun dismiss() {
        super.dismiss()
    }

    interface ClickListenerInterface {
        fun doLQ()
    }

}
