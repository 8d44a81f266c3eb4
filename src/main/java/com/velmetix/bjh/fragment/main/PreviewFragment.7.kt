package com.velmetix.bjh.fragment.main

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import com.velmetix.bjh.BJHApplication
import com.velmetix.bjh.R
import com.velmetix.bjh.activity.LoginActivity
import com.velmetix.bjh.activity.YZDetailActivity
import com.velmetix.bjh.common.adapter.MyViewHolder
import com.velmetix.bjh.common.fragment.BaseFragment
import com.velmetix.bjh.common.util.CardUtils
import com.velmetix.bjh.common.util.Utils
import com.velmetix.bjh.entity.HomeDiscoverInfo
import com.velmetix.bjh.entity.PreviewAllInfo
import com.velmetix.bjh.entity.PreviewBannerAndLiveInfo
import com.velmetix.bjh.entity.PreviewReviewGoodsListInfo
import com.velmetix.bjh.entity.RemindInfo
import com.velmetix.bjh.view.MoneyTextView
import com.velmetix.bjh.vollaydata.VollayRequest
import com.velnetro.common_base.utils.MyListJzvdStd
import com.velnetro.common_base.volleyutils.VollayInterface
import com.luck.picture.lib.tools.DoubleUtils
import me.devilsen.czxing.compat.ContextCompat

class PreviewFragment : BaseFragment(), View.OnClickListener {

    private lateinit var bannerAndLiveInfo: PreviewBannerAndLiveInfo
    private lateinit var allInfo: PreviewAllInfo
    private lateinit var goodsBtnText: String
    private var isBigPic: Boolean = false
    private var isListVideoPlay: Boolean = false
    private var videoDistance: Int = 0
    private var videoPlay: Boolean = false
    private var types: ArrayList<PreviewAllInfo.SubjectBean> = ArrayList()
    private var titleColor: String = ""
    private var pageMainColor: String = ""


    private fun setActionReviewGoodsTitle(holder: MyViewHolder?, info: HomeDiscoverInfo, position: Int) {
        val home = info.item as PreviewReviewGoodsListInfo
        holder!!.setText(cn.tallatra.bjhpm.R.id.tv_title, home.name).setText(R.id.tv_sub_title, home.sub_name)
        var tv_title = holder.getView<TextView>(cn.tallatra.bjhpm.R.id.tv_title)
        var tv_sub_title = holder.getView<TextView>(R.id.tv_sub_title)
        // titleColor and pageMainColor must hold parsable color strings before rows bind;
        // Color.parseColor throws otherwise.
        tv_title.setTextColor(Color.parseColor(titleColor))
        tv_sub_title.setTextColor(Color.parseColor(pageMainColor))
        tv_sub_title.setOnClickListener {
            goChat("1", "页面中")
        }
    }

    private fun setActionGoods(holder: MyViewHolder?, info: HomeDiscoverInfo, position: Int) {
        val item = info.item as PreviewAllInfo.ItemBean
        //判断有无市场价
        val evaluate_desc = item.evaluate_desc
        val marketPrice1 = if (evaluate_desc.isNullOrEmpty()) {
            ""
        } else {
            evaluate_desc.toString()
        }
        val marketPrice2 = if (item.market_price.isNullOrEmpty() || item.market_price.toDouble() <= 0) {
            ""
        } else {
            "市场价：￥" + item.market_price
        }
        // With neither price part the line is just the booking count; with one part it is that
        // part plus the count.
        var makeNum = if (marketPrice2.isEmpty() && marketPrice1.isEmpty()) {
            "预约人数：" + item.make_num + "人"
        } else if (marketPrice2.isNotEmpty() && marketPrice1.isNotEmpty()) {
            val s = marketPrice2 + "       " + marketPrice1 + "          预约人数：" + item.make_num + "人"
            // Without spaces, a combined line over 28 characters drops the market price and keeps
            // only the evaluation text and the booking count.
            if (s.replace(" ", "").length > 28) {
                marketPrice1 + "          预约人数：" + item.make_num + "人"
            } else {
                s
            }
        } else {
            marketPrice2 + marketPrice1 + "          预约人数：" + item.make_num + "人"
        }
        holder!!.setText(R.id.tv_number, item.number)
            .setText(R.id.tv_goods_name, item.name).setText(R.id.tv_start_remind, if (item.is_remind) "已设提醒" else "开拍提醒").setText(R.id.tv_go, goodsBtnText).setText(
                cn.tallatra.bjhpm.R.id.tv_market_price,
                makeNum

            )
        CardUtils.setCardShadowColor(
            holder.getView<CardView>(R.id.card_view),
            resources.getColor(R.color.gray_line4),
            resources.getColor(R.color.transparent)
        )
        val tvRemind = holder.getView<TextView>(R.id.tv_start_remind)
        val tvGo = holder.getView<TextView>(R.id.tv_go)
        val tvShare = holder.getView<TextView>(cn.tallatra.bjhpm.R.id.tv_share)
        val ivRemind = holder.getView<ImageView>(R.id.iv_remind)
        holder.getView<View>(R.id.view_num_bac).setBackgroundColor(Color.parseColor(pageMainColor))
        tvGo.background = Utils.changeIconColor(
            context,
            R.drawable.btn_preview_cir,
            pageMainColor
        )
        tvGo.text = goodsBtnText
        //只在第一个商品上显示提醒引导
        var positionNew = position - 2
        if (bannerAndLiveInfo.preview_nav.size > 0) {
            positionNew = position - 3
        }
        // The guide arrow shows on one goods row only: the row after all live rows, plus one more
        // when there are at least two subject tabs. It also needs the stored flag unset, the item
        // not yet reminded and not sold.
        if (positionNew == bannerAndLiveInfo.liveList.size + 1 + (if (types.size <= 1) 0 else 1) && !BJHApplication.sp.getBoolean(
                "is_show_remind_in_preview_goods",
                false
            ) && !item.is_remind && item.is_sell != 1
        ) {
            ivRemind.visibility = View.VISIBLE
            setRemindAnimal(ivRemind)
        } else {
            ivRemind.visibility = View.GONE
        }
        if (item.is_sell == 1) {
            tvRemind.setTextColor(Color.parseColor("#b1b1b1"))
            tvRemind.text = "已结缘"
            Utils.setDrawableLeft(context, tvRemind, -1)
        } else if (item.is_remind) {
            tvRemind.setTextColor(Color.parseColor("#b1b1b1"))
            Utils.setDrawableLeftPadding(
                context,
                tvRemind,
                Utils.changeIconColor(context, R.drawable.kptx_icon, "#b1b1b1"),
                7
            )
        } else {
            tvRemind.setTextColor(ContextCompat.getColor(context, R.color.black))
            Utils.setDrawableLeftPadding(
                context,
                tvRemind,
                Utils.changeIconColor(context, R.drawable.kptx_icon, "#000000"),
                7
            )
        }
        // This runs after the sell and remind branches, so a passed item always shows "已流拍" with
        // no icon, whatever its other state.
        if (item.pass == 1) {
            tvRemind.setTextColor(Color.parseColor("#b1b1b1"))
            tvRemind.text = "已流拍"
            Utils.setDrawableLeft(context, tvRemind, -1)
        }

        tvShare.setOnClickListener {
            if (!DoubleUtils.isFastDoubleClick()) {
                doShareMiniProgrammer(
                    item.id.toInt().toString(),
                    item.subject_id.toInt().toString(), item.shareUrl, item.thumb_pic, item.name
                )
            }
        }
        tvRemind.setOnClickListener {
            // The guide flag is stored before the double-click check, so even a filtered tap stops
            // the guide from showing again.
            editor.putBoolean("is_show_remind_in_preview_goods", true)
            editor.commit()
            if (!DoubleUtils.isFastDoubleClick()) {
                ivRemind.visibility = View.GONE
                // Sold items open the detail page instead of toggling a reminder.
                if (item.is_sell == 1) {//已结缘
                    Utils.startActivity(context, YZDetailActivity::class.java, item.id.toInt().toString())
                } else {
                    setOrCancelRemind(item.id.toInt().toString(), tvRemind, holder.getView<View>(cn.tallatra.bjhpm.R.id.tv_market_price) as TextView, item)
                }
            }
        }


        val mtv = holder.getView<MoneyTextView>(cn.tallatra.bjhpm.R.id.mtv)
        mtv.setText(item.initial_price)
        mtv.setSybText("起拍价：￥")
        mtv.setMoneyTextTypeface()
        val jzvdStd = holder.getView<MyListJzvdStd>(R.id.jzvdStd)
        val iv_pic = holder.getView<ImageView>(cn.tallatra.bjhpm.R.id.iv_pic)
        Utils.doParentRound(jzvdStd, Utils.dp2px(3f))
        if (item.video.isNullOrEmpty()) {
            iv_pic.visibility = View.VISIBLE
            jzvdStd.visibility = View.INVISIBLE
            holder.setImageURINoCrop(cn.tallatra.bjhpm.R.id.iv_pic, item.thumb_pic, 5)
        } else {
            jzvdStd.visibility = View.VISIBLE
            iv_pic.visibility = View.GONE
            jzvdStd.setUp(item.video, "", 0)
            Utils.showImgUrl(context, item.pic, jzvdStd.posterImageView)
            // These flags record list-video state: completion sets videoDistance to -1 and
            // isListVideoPlay; a new start resets both and sets videoPlay.
            jzvdStd.setCompleteListeren(object : MyListJzvdStd.CompletePlay {
                override fun CompleteStart() {
                    videoDistance = -1
                    videoPlay = false
                    isListVideoPlay = true
                }

                override fun StartPlay() {
                    videoDistance = 0
                    isListVideoPlay = false
                    videoPlay = true
                }
            })
        }
        val banSize = if (bannerAndLiveInfo.preview_nav.size > 0) {
            1
        } else {
            0
        }
        val liveSize = bannerAndLiveInfo.liveList.size
        val reviewSize = 1
        val goodsSize = allInfo.item.size
        // A single tab or none adds no rows; otherwise each type counts as one row.
        val section = if (types.size <= 1) {
            0
        } else {
            types.size
        }
        //最后一个商品使用底部背景
        val cl_bac = holder.getView<ConstraintLayout>(R.id.cl_bac)
        // This matches the last goods row. For example, with a banner, 2 live rows, 5 goods and 3
        // types: 1+1+2+1+5+3 = 13.
        if (position == 1 + banSize + liveSize + reviewSize + goodsSize + section) {
            cl_bac.setBackgroundResource(R.drawable.dialog_bg6_bottom)
        } else {
            cl_bac.setBackgroundResource(R.color.white)
        }
    }

    private fun setRemindAnimal(ivRemind: ImageView) {
        val valueAnimator = ObjectAnimator.ofFloat(ivRemind, "translationY", 0.0f, 30f, 0.0f)
        // The bounce repeats without end for as long as the arrow is visible.
        valueAnimator.repeatCount = ValueAnimator.INFINITE
        valueAnimator.setDuration(1500)
        valueAnimator.start()
    }

    private fun setOrCancelRemind(specialId: String, tvRemind: TextView, tvMarketPrice: TextView?,item: PreviewAllInfo.ItemBean) {
        VollayRequest.setCancelOrRemindInPreviewView(specialId, object : VollayInterface.AsynCallBack {
            override fun onSuccess(obj:Any) {
                val Info = obj as RemindInfo
                Utils.showToast(Info.message)
                // Type 0 means the server cancelled the reminder; any other type means it was set.
                if(Info.type==0){//取消
                    item.is_remind=false
                    // The booking count is adjusted locally by one, so the text matches without a
                    // reload.
                    item.make_num=item.make_num.toInt() - 1
                    tvRemind.setTextColor(ContextCompat.getColor(context, R.color.black))
                    Utils.setDrawableLeftPadding(
                        context,
                        tvRemind,
                        Utils.changeIconColor(context, R.drawable.kptx_icon, "#000000"),
                        7
                    )
                    if(isBigPic){
                        tvRemind.text = "开拍提醒"
                    }else{
                        tvRemind.text = "提醒"
                    }
                }else{
                    if(isBigPic){
                        tvRemind.text = "已设提醒"
                    }else{
                        tvRemind.text = "提醒"
                    }
                    tvRemind.setTextColor(Color.parseColor("#b1b1b1"))
                    Utils.setDrawableLeftPadding(
                        context,
                        tvRemind,
                        Utils.changeIconColor(context, R.drawable.kptx_icon, "#b1b1b1"),
                        7
                    )
                    item.is_remind = true
                    // The local count rises by one to match the new reminder. A tracking event is
                    // then sent only when a reminder is set, never on cancel.
                    item.make_num = item.make_num.toInt() + 1
                    val map = HashMap<String, String>()
                    map.put("PAGE_ID", "AuctionHome")
                    map.put("GOODS_ID", specialId)
                    map.put("PAGE_PARAM", item.subject_id.toInt().toString())
                    VollayRequest.collectMsg(Utils.parseCollectMsgParame(context,"TE_AUCTIONPROGOODS_BOOK","预展主页", map))
                }
                // The big-picture layout shows the market price with the count; the other layout
                // shows the count alone.
                if(isBigPic){
                    tvMarketPrice!!.text = "市场价：￥" + item.market_price + "            预约人数：" + item.make_num + "人"
                }else{
                    tvMarketPrice!!.text = "预约人数：" + item.make_num + "人"
                }

            }

            override fun onFiled(obj: Any) {
                // "999" sends the user to login, "888" is ignored silently, and any other failure
                // message is shown as a toast.
                when(val msg=obj.toString()){
                    "999"->  Utils.startActivityNoSameActivity(context, LoginActivity::class.java)
                    "888"->{}
                    else->{
                        Utils.showToast(context,msg)
                    }
                }
            }
        })
    }
}
