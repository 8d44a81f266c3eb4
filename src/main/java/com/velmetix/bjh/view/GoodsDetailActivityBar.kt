/*
 * Builds a promotion bar for a goods detail page: it inflates one layout that holds several
 * alternative panels and shows the one that fits a ZBGoodsDetailInfo. The panels are a
 * member-price bar, a live-stream bar, a shared activity bar with a countdown, a custom flash-sale
 * panel and a presale deposit panel. The constructors inflate the layout and bind the views. The
 * host then registers callbacks with onTimeFinish and onLiveBook and calls setData, which tries
 * the member price first, then activeInfo's type, then the caller's fromType, and finally applies
 * the presale overlay. Every countdown that setData starts reports expiry through the shared
 * TimeFinish callback, and the booking button calls LiveBook, guarded by a flag that setAlreadBook
 * raises and setData clears.
 */
package com.velmetix.bjh.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Paint
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group

import cn.iwgang.countdownview.CountdownView

import com.velmetix.bjh.R
import com.velmetix.bjh.common.util.Utils
import com.velmetix.bjh.common.view.RoundImageView
import com.velmetix.bjh.entity.ZBGoodsDetailInfo
import com.velmetix.bjh.entity.ZBGoodsInfo
import com.velnetro.common_base.weight.MyCountdownView2
import com.luck.picture.lib.tools.DoubleUtils

import me.devilsen.czxing.compat.ContextCompat

/**
 * @Features :商品详情限时秒杀活动条、直播活动条
 */
class GoodsDetailActivityBar : RelativeLayout {
    /**
     * Inflates without a parent, so the layout root's own layout_* attributes are not applied; the
     * explicit MATCH_PARENT width and WRAP_CONTENT height set them instead. initView must run
     * after inflation, because every view field below stays null until it does.
     */
    constructor(context: Context?) : super(context) {
        val root = LayoutInflater.from(getContext()).inflate(R.layout.layout_goods_detail_activity_bar, null, false)
        val params = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )
        addView(root, params)
        initView(root)
    }

    /**
     * Runs the same inflate-and-bind sequence as the one-argument constructor; attrs only reaches
     * the RelativeLayout super call.
     */
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        val root = LayoutInflater.from(getContext()).inflate(R.layout.layout_goods_detail_activity_bar, null, false)
        val params = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )
        addView(root, params)
        initView(root)
    }

    /**
     * Runs the same inflate-and-bind sequence; attrs and defStyleAttr only reach the super call,
     * and the inflated content ignores them.
     */
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        val root = LayoutInflater.from(getContext()).inflate(R.layout.layout_goods_detail_activity_bar, null, false)
        val params = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )
        addView(root, params)
        initView(root)
    }

    /**
     * This callback is shared by every countdown listener in setData and startCustomDJS. Those
     * listeners call it through !!, so onTimeFinish must register it before any countdown reaches
     * zero.
     */
    var timeFinish: TimeFinish? = null
    /**
     * Holds the struck-through line price in the discount branches, a recommend count for fromType
     * 3 and fixed text for fromType 4.
     */
    var tvTJNum: TextView? = null
    var tvAlreadSale: TextView? = null
    var tvStatText: TextView? = null
    var tvTag: TextView? = null
    var tvTJ //推荐
            : TextView? = null
    var tvSaleNum: TextView? = null
    var tvStat: TextView? = null
    var tvWhiteBac: TextView? = null
    var tvJJSQ: TextView? = null
    var cvMs: CountdownView? = null
    var rlActivity: RelativeLayout? = null
    var rlStat: RelativeLayout? = null
    var rlStatTime: LinearLayout? = null

    //超级爆款,新人专享,天天特价布局
    var mtvActivity: MoneyTextView? = null

    //会员价
    var mtvMember: MoneyTextView? = null
    var clMember: ConstraintLayout? = null
    var tvMember: TextView? = null
    var tvMemberSaleNum: TextView? = null
    var tvMemberOldPrice: TextView? = null
    /**
     * Set through onLiveBook; while it is null, taps on the booking button do nothing.
     */
    var liveBook: LiveBook? = null
    var clLive //直播活动条
            : ConstraintLayout? = null

    var tvLiveMoney: MoneyTextView? = null
    var tvLiveMarketPrice: TextView? = null
    var tvLiveTag: TextView? = null
    var tvLiveStatusName: TextView? = null
    var waveView: WaveView? = null
    var gpLiving //直播中的控件
            : Group? = null
    var tvLiveDjs //倒计时
            : TextView? = null
    var cvLive: CountdownView? = null
    var tvLiveActivityBarYY: TextView? = null
    var gpLive //直播预告的控件
            : Group? = null
    var tvLiveReplay //直播回放中的控件
            : TextView? = null
    /**
     * Holds the last value passed to setData. The booking click reads info!!.activeInfo.book, so
     * that click needs setData to have run at least once.
     */
    var info: ZBGoodsDetailInfo? = null
    private var alreadyBooked = false
    var rivHead //头像
            : RoundImageView? = null

    //自定义时间秒杀
    var rlCustomActivity: RelativeLayout? = null
    var mtvCustom: MoneyTextView? = null
    var tvCustomOldPrice: TextView? = null
    var tvCustomDJSName: TextView? = null
    var tvActEnd: TextView? = null
    var cvCustom: CountdownView? = null

    //预售
    var rlDjActivityShow: RelativeLayout? = null
    var rlOtherActivityShow: RelativeLayout? = null
    var tvYSDJMoney: TextView? = null
    var tvYSDJEndMoney: TextView? = null
    var tvYSStatusName: TextView? = null
    var myCountdownView: MyCountdownView2? = null

    /**
     * Binds every field by id from the inflated root. The fields stay nullable and later code
     * reaches them with !!, so an id missing from the layout throws at first use rather than here.
     */
    private fun initView(root: View) {
        rlCustomActivity = root.findViewById<RelativeLayout>(R.id.rl_custom_activity)
        mtvCustom = root.findViewById<MoneyTextView>(R.id.mtv_custom)
        tvCustomOldPrice = root.findViewById<TextView>(R.id.tv_custom_old_price)
        tvCustomDJSName = root.findViewById<TextView>(R.id.tv_custom_djs_name)
        tvActEnd = root.findViewById<TextView>(R.id.tv_act_end)
        cvCustom = root.findViewById<CountdownView>(R.id.cv_custom)
        rlActivity = root.findViewById<RelativeLayout>(R.id.rl_activity)

//预售活动布局
        rlDjActivityShow = root.findViewById<RelativeLayout>(R.id.rl_dj_activity_show)
        // The presale views are shown by setData's presale section, which makes rlActivity
        // visible, shows rlDjActivityShow and hides rlOtherActivityShow.
        tvYSDJMoney = root.findViewById<TextView>(R.id.tv_ys_dj_money)
        tvYSDJEndMoney = root.findViewById<TextView>(R.id.tv_ys_dj_end_money)
        tvYSStatusName = root.findViewById<TextView>(R.id.tv_ys_status_name)
        myCountdownView = root.findViewById<MyCountdownView2>(R.id.myCountdownview)

        //普通活动布局
        rlOtherActivityShow = root.findViewById<RelativeLayout>(R.id.rl_other_activity_show)
        tvTJNum = root.findViewById<TextView>(R.id.tv_tj_num)
        tvSaleNum = root.findViewById<TextView>(R.id.tv_sale_num)
        tvTag = root.findViewById<TextView>(R.id.tv_tag)
        tvTJ = root.findViewById<TextView>(R.id.tv_tj)
        tvAlreadSale = root.findViewById<TextView>(R.id.tv_alread_sale)
        rlStat = root.findViewById<RelativeLayout>(R.id.rl_stat)
        tvStat = root.findViewById<TextView>(R.id.tv_stat_unstart)
        tvWhiteBac = root.findViewById<TextView>(R.id.tv_white_bac)
        tvJJSQ = root.findViewById<TextView>(R.id.tv_jjsw)
        rlStatTime = root.findViewById<LinearLayout>(R.id.rl_stat_time)
        mtvActivity = root.findViewById<MoneyTextView>(R.id.mtv_activity)
        tvStatText = root.findViewById<TextView>(R.id.tv_stat_text)
        tvMemberSaleNum = root.findViewById<TextView>(R.id.tv_member_sale_num)
        tvMember = root.findViewById<TextView>(R.id.tv_member)
        cvMs = root.findViewById<CountdownView>(R.id.cv_ms)
        rivHead = root.findViewById<RoundImageView>(cn.tallatra.bjhpm.R.id.riv_head)
        clLive = root.findViewById<ConstraintLayout>(R.id.cl_live)
        clMember = root.findViewById<ConstraintLayout>(R.id.cl_member)
        tvLiveMoney = root.findViewById<MoneyTextView>(R.id.mtv_live_money)
        mtvMember = root.findViewById<MoneyTextView>(R.id.mtv_member)
        tvLiveMarketPrice = root.findViewById<TextView>(R.id.tv_live_marketprice)
        tvMemberOldPrice = root.findViewById<TextView>(R.id.tv_member_old_price)
        tvLiveTag = root.findViewById<TextView>(R.id.tv_live_tag)
        tvLiveStatusName = root.findViewById<TextView>(R.id.tv_live_status_name)
        waveView = root.findViewById<WaveView>(R.id.waveView)
        gpLiving = root.findViewById<Group>(R.id.gp_living)
        tvLiveDjs = root.findViewById<TextView>(R.id.tv_live_djs)
        cvLive = root.findViewById<CountdownView>(R.id.cv_live)
        tvLiveActivityBarYY = root.findViewById<TextView>(R.id.tv_live_bar_yy)
        gpLive = root.findViewById<Group>(R.id.gp_live)
        tvLiveReplay = root.findViewById<TextView>(R.id.tv_live_replay)
        // Fast repeat taps are dropped first. A booking is requested only when a LiveBook handler
        // is registered, the data says the item is not booked, and setAlreadBook has not run since
        // the last setData.
        tvLiveActivityBarYY!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (DoubleUtils.isFastDoubleClick()) return
                if (liveBook != null && !info!!.activeInfo.book && !alreadyBooked) liveBook!!.doLiveBook()
            }
        })
        rivHead!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (DoubleUtils.isFastDoubleClick()) return
            }
        })
    }

    /**
     * @param time 预约时间
     * @return void
     * @desc 设置预售倒计时
     */
    fun setYSTime(time: Long) {
        // setData never starts this presale countdown, so the host must call this method for the
        // presale panel to count down.
        myCountdownView!!.setTime(time)
    }

    /**
     * @param fromType 对应的活动类型
     * @return void
     * @desc 设置活动以及预售
     */
    @SuppressLint("SetTextI18n")
    fun setData(fromType: Int, info: ZBGoodsDetailInfo? = null) {
        // Stores info for the booking click. Clearing the local booked mark makes each new data
        // set start from its own activeInfo.book value.
        this.info = info
        alreadyBooked = false
        // info must be non-null despite the default; the !! throws otherwise. vipType falls back
        // to 0 when vipInfo is null, which keeps the member branch off.
        val vipType = info!!.goods.vipInfo?.vipType ?: 0
        // The member-price bar takes priority over every other panel, but only with vipType 1 and
        // when no presale is inside its window (is_presell_time is not "1"). Its early return
        // means the live, activity and presale code below never runs in that case.
        if (info.goods.vipInfo != null && vipType == 1 && (info.goods.presell_info == null || "1" != info.goods.presell_info.is_presell_time)) {
            clMember!!.setVisibility(View.VISIBLE)
            mtvMember!!.setText(info.goods, true, false)
            tvMemberOldPrice!!.text = info.goods.linePrice
            tvMemberOldPrice!!.paint.setAntiAlias(true) //设置抗锯齿
            // Assigning flags replaces the paint's existing flags rather than adding to them,
            // which leaves the line price struck through and anti-aliased.
            tvMemberOldPrice!!.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
            tvMember!!.text = info.goods.vipInfo.vipMark
            mtvMember!!.setTagTextColor(info.goods.vipInfo.vipLevel)
            tvMemberSaleNum!!.text = info.goods.vipInfo.vipDesc
            mtvMember!!.setTagName(info.goods.vipInfo.vipPriceName)
            // These defaults equal the level-1 styling, so any vipLevel outside 1–6 falls back to
            // it. mapolloColor stays white for every level except 6, which also swaps the price
            // tag drawable.
            var mcolorRes: Int = R.drawable.bm_bac_bac
            var commcolor: Int = R.color.bm_bar_color
            var drawRes = R.drawable.bm_bar_more
            var mapolloColor = R.color.white
            when (info.goods.vipInfo.vipLevel) {
                1 -> {
                    mcolorRes = R.drawable.bm_bac_bac
                    commcolor = R.color.bm_bar_color
                    drawRes = R.drawable.bm_bar_more
                }
                2 -> {
                    mcolorRes = R.drawable.tgbm_bar_bac
                    commcolor = R.color.tgbm_bar_color
                    drawRes = R.drawable.tgbm_bar_more
                }
                3 -> {
                    mcolorRes = R.drawable.zsbm_bar_bac
                    commcolor = R.color.zsbm_bar_color
                    drawRes = R.drawable.zzbm_bar_more
                }
                4 -> {
                    mcolorRes = R.drawable.my_bar_bac
                    commcolor = R.color.my_bar_color
                    drawRes = R.drawable.my_bar_more
                }
                5 -> {
                    mcolorRes = R.drawable.fsmy_bar_bac
                    commcolor = R.color.fsmy_bar_color
                    drawRes = R.drawable.fsmy_bar_more
                }
                6 -> {
                    mcolorRes = R.drawable.zzmy_bar_bac
                    commcolor = R.color.zzmy_bar_color
                    mapolloColor = R.color.zzmy_money_color
                    mtvMember!!.setTagDrawable(R.drawable.tag_zzmy_bac, "#000000")
                    drawRes = R.drawable.zzmy_bar_more
                }
            }
            // Applies the background, label colour and arrow drawable chosen by the when block;
            // the price views take mapolloColor.
            clMember!!.setBackgroundResource(mcolorRes)
            tvMember!!.setTextColor(ContextCompat.getColor(context, commcolor))
            tvMemberSaleNum!!.setTextColor(ContextCompat.getColor(context, commcolor))
            mtvMember!!.setTextColor(mapolloColor)
            tvMemberOldPrice!!.setTextColor(ContextCompat.getColor(context, mapolloColor))
            Utils.setDrawableRight(context, tvMemberSaleNum!!, drawRes, 0, 0, 0, 0)
            // Both member labels open the page at vipInfo.androidAddress. The listeners capture
            // this call's info, not the field, and each member-branch setData replaces them.
            tvMember!!.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    if (DoubleUtils.isFastDoubleClick()) return
                    Utils.jumpCustomPage(context, info.goods.vipInfo.androidAddress)
                }
            })
            tvMemberSaleNum!!.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    if (DoubleUtils.isFastDoubleClick()) return
                    Utils.jumpCustomPage(context, info.goods.vipInfo.androidAddress)
                }
            })
            return
        }
        // Reached only when the member bar was not shown. When activeInfo is present, fromType and
        // the presale section are skipped entirely. An activeType other than 8 or 1 then changes
        // nothing.
        if (info.activeInfo != null) {
            if (info.activeInfo.activeType != null && info.activeInfo.activeType == 8) {
                // The live bar shows activePrice with the struck line price; its three sub-states
                // switch the groups and the background.
                clLive!!.setVisibility(View.VISIBLE)
                tvLiveMoney!!.setText(info.activeInfo.activePrice)
                tvLiveMarketPrice!!.text = info.goods.linePrice
                // Names of up to 4 characters get a width of 10dp per character plus 19dp, so 2
                // characters give 39dp and 4 give 59dp. Longer names keep the width from the
                // layout.
                if (info.activeInfo.activePriceName.length <= 4) {
                    val param = tvLiveTag!!.layoutParams
                    param.width =
                        Utils.dp2px(10 * info.activeInfo.activePriceName.length.toFloat() + 19)
                    tvLiveTag!!.layoutParams = param
                }
                tvLiveTag!!.text = info.activeInfo.activePriceName
                // liveStatus 1 shows the preview group and a countdown. Status 2 shows the live
                // group with the wave animation and the anchor avatar. Any other value, null
                // included, shows the replay label. gpLiving becomes INVISIBLE rather than GONE in
                // the other states, so it keeps its space.
                if (info.activeInfo.liveStatus != null && info.activeInfo.liveStatus == 1) {
                    //直播预告
                    tvLiveReplay!!.visibility = View.GONE
                    gpLiving!!.visibility = View.INVISIBLE
                    gpLive!!.visibility = View.VISIBLE
                    clLive!!.setBackgroundResource(R.drawable.ic_live_goods_activity_bac_live)

                    //倒计时
                    cvLive!!.start((info.activeInfo.timeDiff * 1000).toLong())
                    // timeDiff is multiplied by 1000 before start, so it is in seconds: timeDiff
                    // 90 gives a 90,000 ms countdown. On expiry, timeFinish is called with !!.
                    cvLive!!.setOnCountdownEndListener {
                        //时间耗尽
                        timeFinish!!.timeFinish()
                    }
                    //立即预约
                    if (!info.activeInfo.book) {
                        // The label follows the data's book flag. setAlreadBook can later switch
                        // the button to the booked look without new data.
                        tvLiveActivityBarYY!!.text = "立即预约"
                        tvLiveActivityBarYY!!.setBackgroundResource(R.drawable.bac_cir_blue)
                    } else {
                        tvLiveActivityBarYY!!.text = "已预约"
                        tvLiveActivityBarYY!!.setBackgroundResource(R.drawable.bac_gray_cir)
                    }
                } else if (info.activeInfo.liveStatus != null && info.activeInfo.liveStatus == 2) {
                    //直播中
                    waveView!!.setWaveStart(true)
                    tvLiveReplay!!.visibility = View.GONE
                    gpLiving!!.visibility = View.VISIBLE
                    gpLive!!.visibility = View.GONE
                    clLive!!.setBackgroundResource(R.drawable.ic_live_goods_detail_activity_bac)
                    Utils.showImgUrl(context, info.activeInfo.anchorImg, rivHead)
                } else {
                    //直播回放
                    tvLiveReplay!!.visibility = View.VISIBLE
                    gpLiving!!.visibility = View.INVISIBLE
                    gpLive!!.visibility = View.GONE
                    clLive!!.setBackgroundResource(R.drawable.ic_live_goods_detail_activity_bac_replay)
                }
            } else if (info.activeInfo.activeType != null && info.activeInfo.activeType == 1) {
                //限时秒杀
                rlActivity!!.visibility = View.VISIBLE
                // activeType 1 drives the shared activity panel from activeInfo's start and end
                // times. These are epoch seconds, multiplied by 1000 to compare with
                // currentTimeMillis.
                rlActivity!!.setBackgroundResource(R.drawable.detail_ms_bac)
                tvTag!!.text = "限时秒杀"
                tvTJ!!.visibility = View.GONE
                tvSaleNum!!.visibility = View.VISIBLE
                tvSaleNum!!.text = "仅限" + info.goods.store_count + "件"
                tvAlreadSale!!.visibility = View.GONE
                // A single clock read feeds every comparison and every countdown length, so the
                // chosen state and the remaining time agree. Example: activeStartTime 100 and now
                // 40,000 ms gives the not-started state with a 60,000 ms countdown.
                val curTime = System.currentTimeMillis()
                if (info.activeInfo.activeStartTime * 1000 > curTime) {
                    //未开始
                    if (info.goods.store_count.toInt() <= 0) {
                        // Zero or negative stock replaces the status text with sold out in each
                        // time state. In the not-started state, the countdown to the start still
                        // runs.
                        tvStat!!.text = "已售罄"
                    } else {
                        tvStat!!.text = "未开始"
                        tvStatText!!.text = "距开始"
                    }
                    tvStat!!.visibility = View.VISIBLE
                    tvJJSQ!!.visibility = View.GONE
                    tvWhiteBac!!.visibility = View.GONE
                    rlStat!!.visibility = View.VISIBLE
                    cvMs!!.start(info.activeInfo.activeStartTime * 1000 - curTime)
                    cvMs!!.setOnCountdownEndListener {
                        //时间耗尽
                        timeFinish!!.timeFinish()
                    }
                } else if (info.activeInfo.activeEndTime * 1000 < curTime) {
                    //已结束
                    if (info.goods.store_count.toInt() <= 0) {
                        tvStat!!.text = "已售罄"
                    } else {
                        tvStat!!.text = "已结束"
                    }
                    // Once the end has passed, the countdown row is hidden and only the status
                    // label remains.
                    rlStatTime!!.visibility = View.GONE
                    rlStat!!.visibility = View.VISIBLE
                    tvWhiteBac!!.visibility = View.GONE
                    tvJJSQ!!.visibility = View.GONE
                    tvStat!!.visibility = View.VISIBLE
                } else {
                    //进行中
                    if (info.goods.store_count.toInt() <= 0) {
                        // While running with no stock, the countdown row is hidden and sold out is
                        // shown instead.
                        rlStatTime!!.visibility = View.GONE
                        tvWhiteBac!!.visibility = View.GONE
                        tvJJSQ!!.visibility = View.GONE
                        tvStat!!.text = "已售罄"
                        tvStat!!.visibility = View.VISIBLE
                    } else {
                        // While running with stock, the countdown counts to the end. Example:
                        // activeEndTime 500 and now 300,000 ms gives 200,000 ms.
                        rlStatTime!!.visibility = View.VISIBLE
                        tvWhiteBac!!.visibility = View.VISIBLE
                        tvJJSQ!!.visibility = View.VISIBLE
                        tvStat!!.visibility = View.GONE
                        tvStatText!!.text = "距结束"
                        cvMs!!.start(info.activeInfo.activeEndTime * 1000 - curTime)
                        cvMs!!.setOnCountdownEndListener {
                            //时间耗尽
                            timeFinish!!.timeFinish()
                        }
                    }
                    rlStat!!.visibility = View.VISIBLE
                }
                // Price and struck-through line price are filled in every activeType 1 state.
                mtvActivity!!.setText(info.goods, false, false)
                tvTJNum!!.text = info.goods.linePrice
                //设置中横线
                tvTJNum!!.paint.setAntiAlias(true)
                tvTJNum!!.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
            }
        } else {
            // With no activeInfo, the caller's fromType picks the panel. fromType 0 hides the
            // activity bar, and values outside 0–5 leave the views as they were before this call.
            if (fromType == 0) {
                rlActivity!!.visibility = View.GONE
            } else if (fromType == 1) {
                //天天特价
                rlActivity!!.visibility = View.VISIBLE
                rlActivity!!.setBackgroundResource(R.drawable.detail_tj_bac)
                tvTag!!.text = "天天特价"
                tvTJ!!.visibility = View.GONE
                tvSaleNum!!.visibility = View.GONE
                tvAlreadSale!!.visibility = View.VISIBLE
                tvAlreadSale!!.text = "已售" + info.goods.sales_sum_base + "件"
                rlStat!!.visibility = View.GONE
                rlStatTime!!.visibility = View.GONE
                // The second argument is true only when vipType is 3, the same condition that sets
                // the tag name and drawable just below.
                mtvActivity!!.setText(
                    info.goods,
                    info.goods.vipInfo != null && info.goods.vipInfo.vipType != null && info.goods.vipInfo.vipType == 3,
                    false
                )
                if (info.goods.vipInfo != null && info.goods.vipInfo.vipType != null && info.goods.vipInfo.vipType == 3) {
                    mtvActivity!!.setTagName(info.goods.vipInfo.vipPriceName)
                    mtvActivity!!.setTagDrawable(R.drawable.yellow_activity_tag, "#da2268")
                }
                tvTJNum!!.text = info.goods.linePrice
                //设置中横线
                tvTJNum!!.paint.setAntiAlias(true)
                tvTJNum!!.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
            } else if (fromType == 2) {
                //限时秒杀
                rlActivity!!.visibility = View.VISIBLE
                rlActivity!!.setBackgroundResource(R.drawable.detail_ms_bac)
                tvTag!!.text = "限时秒杀"
                tvTJ!!.visibility = View.GONE
                tvSaleNum!!.visibility = View.VISIBLE
                tvSaleNum!!.text = "仅限" + info.goods.store_count + "件"
                tvAlreadSale!!.visibility = View.GONE
                // fromType 2 uses the same three time states as activeType 1, but reads goods
                // second_start_time and second_end_time, which are also epoch seconds.
                val curTime = System.currentTimeMillis()
                if (info.goods.second_start_time * 1000 > curTime) {
                    //未开始
                    if (info.goods.store_count.toInt() <= 0) {
                        // With no stock before the start, sold out is shown, yet the countdown to
                        // the start is still started and reports through timeFinish.
                        rlStatTime!!.visibility = View.GONE
                        rlStat!!.visibility = View.VISIBLE
                        tvWhiteBac!!.visibility = View.GONE
                        tvJJSQ!!.visibility = View.GONE
                        tvStat!!.text = "已售罄"
                        tvStat!!.visibility = View.VISIBLE
                        rlStatTime!!.visibility = View.VISIBLE
                        cvMs!!.start(info.goods.second_start_time * 1000 - curTime)
                        cvMs!!.setOnCountdownEndListener {
                            //时间耗尽
                            timeFinish!!.timeFinish()
                        }
                    } else {
                        rlStat!!.visibility = View.VISIBLE
                        tvWhiteBac!!.visibility = View.GONE
                        tvJJSQ!!.visibility = View.GONE
                        tvStat!!.text = "未开始"
                        tvStat!!.visibility = View.VISIBLE
                        tvStatText!!.text = "距开始"
                        cvMs!!.start(info.goods.second_start_time * 1000 - curTime)
                        cvMs!!.setOnCountdownEndListener {
                            //时间耗尽
                            timeFinish!!.timeFinish()
                        }
                    }
                } else if (info.goods.second_end_time * 1000 < curTime) {
                    //已结束
                    if (info.goods.store_count.toInt() <= 0) {
                        // After the end, both stock cases hide the countdown row and differ only
                        // in the status text.
                        rlStatTime!!.visibility = View.GONE
                        rlStat!!.visibility = View.VISIBLE
                        tvWhiteBac!!.visibility = View.GONE
                        tvJJSQ!!.visibility = View.GONE
                        tvStat!!.text = "已售罄"
                        tvStat!!.visibility = View.VISIBLE
                    } else {
                        rlStatTime!!.visibility = View.GONE
                        rlStat!!.visibility = View.VISIBLE
                        tvWhiteBac!!.visibility = View.GONE
                        tvJJSQ!!.visibility = View.GONE
                        tvStat!!.text = "已结束"
                        tvStat!!.visibility = View.VISIBLE
                    }
                } else {
                    //进行中
                    if (info.goods.store_count.toInt() <= 0) {
                        rlStatTime!!.visibility = View.GONE
                        rlStat!!.visibility = View.VISIBLE
                        tvWhiteBac!!.visibility = View.GONE
                        tvJJSQ!!.visibility = View.GONE
                        tvStat!!.text = "已售罄"
                        tvStat!!.visibility = View.VISIBLE
                    } else {
                        // While running with stock, the countdown row, the background and the
                        // ending label are shown, and the countdown targets second_end_time.
                        rlStatTime!!.visibility = View.VISIBLE
                        rlStat!!.visibility = View.VISIBLE
                        tvWhiteBac!!.visibility = View.VISIBLE
                        tvWhiteBac!!.visibility = View.VISIBLE
                        tvJJSQ!!.visibility = View.VISIBLE
                        tvStat!!.visibility = View.GONE
                        tvStatText!!.text = "距结束"
                        cvMs!!.start(info.goods.second_end_time * 1000 - curTime)
                        cvMs!!.setOnCountdownEndListener {
                            //时间耗尽
                            timeFinish!!.timeFinish()
                        }
                    }
                }
                // The price and the struck line price are set after every fromType 2 state.
                mtvActivity!!.setText(info.goods, false, false)
                tvTJNum!!.text = info.goods.linePrice
                //设置中横线
                tvTJNum!!.paint.setAntiAlias(true)
                tvTJNum!!.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
            } else if (fromType == 3) {
                //超级爆款
                rlActivity!!.visibility = View.VISIBLE
                // fromType 3 shows no countdown or sale count. The tag branch keys on vipType 2
                // here, unlike fromType 1, which uses 3.
                rlActivity!!.setBackgroundResource(R.drawable.detail_bk_bac)
                tvTag!!.text = "超级爆款"
                tvTJ!!.visibility = View.VISIBLE
                tvSaleNum!!.visibility = View.GONE
                tvAlreadSale!!.visibility = View.GONE
                rlStat!!.visibility = View.GONE
                rlStatTime!!.visibility = View.GONE
                mtvActivity!!.setText(
                    info.goods,
                    info.goods.vipInfo != null && info.goods.vipInfo.vipType != null && info.goods.vipInfo.vipType == 2,
                    false
                )
                if (info.goods.vipInfo != null && info.goods.vipInfo.vipType != null && info.goods.vipInfo.vipType == 2) {
                    mtvActivity!!.setTagName(info.goods.vipInfo.vipPriceName)
                    mtvActivity!!.setTagDrawable(R.drawable.yellow_activity_tag, "#DA2268")
                }
                // tvTJNum shows a recommend count here instead of a line price.
                tvTJNum!!.text = info.goods.fictitious_recommend_num.toString() + "人推荐"
            } else if (fromType == 4) {
                //新人专享
                rlActivity!!.visibility = View.VISIBLE
                // fromType 4 shows fixed texts and the price only, with no countdown and no line
                // price.
                rlActivity!!.setBackgroundResource(R.drawable.detail_xr_pic)
                tvTag!!.text = "新人专享"
                tvTJ!!.visibility = View.VISIBLE
                tvTJ!!.text = "仅限新人首单"
                tvSaleNum!!.visibility = View.GONE
                tvAlreadSale!!.visibility = View.GONE
                rlStat!!.visibility = View.GONE
                rlStatTime!!.visibility = View.GONE
                tvTJNum!!.text = "新人礼物"
                mtvActivity!!.setText(info.goods, false, false)
            } else if (fromType == 5) {
                //自定义限时秒杀
                rlActivity!!.visibility = View.GONE
                // fromType 5 hides the shared bar and uses the separate custom panel with its own
                // countdown.
                rlCustomActivity!!.visibility = View.VISIBLE
                mtvCustom!!.setText(info.goods, false, false)
                mtvCustom!!.setTagName(info.goods.active_name)
                mtvCustom!!.setTagDrawable(R.drawable.yellow_activity_tag, "#EE0027")
                tvCustomOldPrice!!.text = info.goods.linePrice
                tvCustomOldPrice!!.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
                // The start is checked before the end. Example: start 200, end 500 and now 300,000
                // ms passes the start, so the label becomes the ending text with a 200,000 ms
                // countdown.
                val time = System.currentTimeMillis()
                tvActEnd!!.visibility = View.GONE
                if (info.goods.second_start_time * 1000 > time) {
                    tvCustomDJSName!!.text = "距离开抢还有："
                    startCustomDJS(info.goods.second_start_time * 1000 - time)
                } else if (info.goods.second_end_time * 1000 > time) {
                    tvCustomDJSName!!.text = "距离结束还有："
                    startCustomDJS(info.goods.second_end_time * 1000 - time)
                } else {
                    // Once both times have passed, the ended texts show and cvCustom is hidden.
                    tvActEnd!!.visibility = View.VISIBLE
                    tvCustomDJSName!!.text = "已结束"
                    cvCustom!!.visibility = View.GONE
                }
            }
            // This section runs after any fromType branch and overrides it while the presale
            // window is active. rlActivity is forced visible with the deposit background, even
            // after fromType 0 or 5 hid it.
            if (info.goods.presell_info != null && "1" == info.goods.presell_info.is_presell_time) {
                rlActivity!!.visibility = View.VISIBLE
                rlOtherActivityShow!!.visibility = View.GONE
                rlDjActivityShow!!.visibility = View.VISIBLE
                rlActivity!!.setBackgroundResource(R.drawable.ic_ys_dj)
                //定金
                if (!TextUtils.isEmpty(info.goods.presell_show_bar)) {
                    // The deposit text prefers presell_show_bar. Otherwise it uses presell_earnest
                    // with ".00" removed, so "120.00" becomes "120" while "120.50" stays as it is.
                    tvYSDJMoney!!.text = "定金：¥" + info.goods.presell_show_bar
                } else {
                    tvYSDJMoney!!.text =
                        "定金：¥" + info.goods.presell_info.presell_earnest.replace(".00", "")
                }
                //尾款
                tvYSDJEndMoney!!.text = "尾款：¥" + info.goods.presellTail_show_bar
                // presell_end_app chooses the countdown label. The stages where the presale is
                // over hide myCountdownView and shrink the label to 15sp, or 16sp for case 1 with
                // is_buy 1. Values outside 1–5 leave the label unchanged.
                if (info.goods.presell_info.presell_end_app == 2) {
                    tvYSStatusName!!.text = "距预售开始"
                } else if (info.goods.presell_info.presell_end_app == 3) {
                    tvYSStatusName!!.text = "距支付定金结束"
                } else if (info.goods.presell_info.presell_end_app == 4) {
                    // For stage 4, is_buy 1 keeps the countdown visible with the tail-payment
                    // label; any other is_buy shows the presale as over.
                    if (info.goods.presell_info.is_buy == 1) {
                        tvYSStatusName!!.text = "距支付尾款结束"
                    } else {
                        tvYSStatusName!!.text = "预售已结束"
                        tvYSStatusName!!.textSize = 15f
                        myCountdownView!!.visibility = View.GONE
                    }
                } else if (info.goods.presell_info.presell_end_app == 5) {
                    tvYSStatusName!!.text = "预售已结束"
                    tvYSStatusName!!.textSize = 15f
                    myCountdownView!!.visibility = View.GONE
                } else if (info.goods.presell_info.presell_end_app == 1) {
                    // For stage 1, both is_buy cases hide the countdown and differ only in text
                    // and size.
                    if (info.goods.presell_info.is_buy == 1) {
                        tvYSStatusName!!.text = "定金支付已结束"
                        tvYSStatusName!!.textSize = 16f
                        myCountdownView!!.visibility = View.GONE
                    } else {
                        tvYSStatusName!!.text = "预售已结束"
                        myCountdownView!!.visibility = View.GONE
                        tvYSStatusName!!.textSize = 15f
                    }
                }
            }
        }
    }

    //自定义秒杀倒计时开始
    private fun startCustomDJS(time: Long) {
        // Starts cvCustom for the given milliseconds and reports expiry through timeFinish; only
        // the fromType 5 branch calls this method.
        cvCustom!!.start(time)
        cvCustom!!.setOnCountdownEndListener {
            //时间耗尽
            timeFinish!!.timeFinish()
        }
    }

    /**
     * Registers the handler that the booking button calls. Because setData does not touch
     * liveBook, the registration lasts across data updates.
     */
    fun onLiveBook(liveBook: LiveBook) {
        this.liveBook = liveBook
    }

    /**
     * Invoked from the booking button click once the booking checks in initView pass.
     */
    interface LiveBook {
        fun doLiveBook()
    }

    /**
     * Changes the button's look and marks the item as booked until the next setData, so the click
     * handler does not book again.
     */
    fun setAlreadBook() {
        alreadyBooked = true
        tvLiveActivityBarYY!!.text = "已预约"
        tvLiveActivityBarYY!!.setBackgroundResource(R.drawable.bac_gray_cir)
    }

    /**
     * Fired when the live preview, activity or custom countdown reaches zero; the presale
     * myCountdownView is not wired to it in this class.
     */
    interface TimeFinish {
        fun timeFinish()
    }

    /**
     * Must run before any countdown that setData starts can expire, because the end listeners call
     * timeFinish with !!.
     */
    fun onTimeFinish(timeFinish: TimeFinish) {
        this.timeFinish = timeFinish
    }
}
