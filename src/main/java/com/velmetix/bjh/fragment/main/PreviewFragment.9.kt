package com.velmetix.bjh.fragment.main

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.velmetix.bjh.R
import com.velmetix.bjh.common.adapter.MyViewHolder
import com.velmetix.bjh.common.fragment.BaseFragment
import com.velmetix.bjh.common.util.Utils
import com.velmetix.bjh.entity.HomeDiscoverInfo
import com.velmetix.bjh.entity.PreviewAllInfo
import com.velmetix.bjh.entity.PreviewBannerAndLiveInfo
import me.devilsen.czxing.compat.ContextCompat

/**
 * Preview list screen; it refreshes the remind, sold and live states of rows that are already
 * shown.
 */
class PreviewFragment : BaseFragment(), View.OnClickListener {

    private var list = ArrayList<HomeDiscoverInfo>()

    private lateinit var bannerAndLiveInfo: PreviewBannerAndLiveInfo

    lateinit var allInfo: PreviewAllInfo


    /**
     * 刷新预展发起提醒的状态
     */
    fun updataActionRemindStatus() {
        // Only rows with a bound ViewHolder are touched. Rows without one are skipped, and their
        // items do not get the fresh values copied below.
        val itemCount: Int = list.size
        for (index in 0 until itemCount) {
            val info: HomeDiscoverInfo = list[index]
            val holder: RecyclerView.ViewHolder? =
                rvPreview.findViewHolderForAdapterPosition(index)
            if (info != null && holder != null) {
                val mHolder = holder as MyViewHolder
                if (info.type == 2) {
                    val remindTv: TextView = mHolder.getView(R.id.tv_start_remind) as TextView
                    val tvPrice: TextView = mHolder.getView(cn.tallatra.bjhpm.R.id.tv_market_price) as TextView
                    val ivRemind: ImageView = mHolder.getView(R.id.iv_remind) as ImageView
                    val item: PreviewAllInfo.ItemBean = info.item as PreviewAllInfo.ItemBean
                    // allInfo is lateinit and must be assigned before this runs, or the access
                    // throws. Rows of type 2, 10 and 11 must hold a PreviewAllInfo.ItemBean, or
                    // the cast above throws.
                    for (data in allInfo.item) {
                        if (item.id == data.id) {
                            // Copy the fresh state into the row's own item so later binds of this
                            // row see it.
                            item.is_remind = data.is_remind
                            item.is_sell = data.is_sell
                            item.make_num = data.make_num
                            val mark: String =
                                if (item.evaluate_desc.isNullOrEmpty()) "" else "${item.evaluate_desc}"
                            val price =
                                if (item.market_price.isNullOrEmpty()) "" else if (item.market_price.toDouble() > 0) "市场价：￥" + item.market_price else ""

                            // Spaces are ignored when measuring length. For example, "市场价：￥12000"
                            // (10 chars) plus "预约人数：35人" (8 chars) leaves room for a mark of up to
                            // 10 chars. An 11-char mark makes 29, so the price is dropped.
                            val str =
                                if (price.isNullOrEmpty() && mark.isNullOrEmpty()) "预约人数：${item.make_num}人"
                                else if (!price.isNullOrEmpty() && !mark.isNullOrEmpty()) {
                                    val str = "${price}       ${mark}          预约人数：${item.make_num}人"
                                    // too long for one line: drop the price part
                                    if (str.replace(" ", "").length > 28) {
                                        "${mark}          预约人数：${item.make_num}人"
                                    } else str
                                } else "${price}${mark}          预约人数：${item.make_num}人"

                            tvPrice.text = str
                            if (item.is_sell == 1) {
                                remindTv.setTextColor(Color.parseColor("#b1b1b1"))
                                remindTv.text = "已结缘"
                                Utils.setDrawableLeft(context, remindTv, -1)
                            } else {
                                if (item.is_remind) {
                                    remindTv.text = "已设提醒"
                                    remindTv.setTextColor(Color.parseColor("#b1b1b1"))
                                    Utils.setDrawableLeftPadding(
                                        context,
                                        remindTv,
                                        Utils.changeIconColor(context, R.drawable.kptx_icon, "#b1b1b1"),
                                        7
                                    )
                                    ivRemind.setVisibility(View.GONE)
                                } else {
                                    remindTv.text = "开拍提醒"
                                    remindTv.setTextColor(ContextCompat.getColor(context, R.color.black))
                                    Utils.setDrawableLeftPadding(
                                        context,
                                        remindTv,
                                        Utils.changeIconColor(context, R.drawable.kptx_icon, "#000000"),
                                        7
                                    )
                                }
                            }
                            // This runs after the sold and remind branches, so "已流拍" overrides
                            // whatever text and color they set.
                            if (item.pass == 1) {
                                remindTv.setTextColor(Color.parseColor("#b1b1b1"))
                                remindTv.text = "已流拍"
                                Utils.setDrawableLeft(context, remindTv, -1)
                            }
                        }
                    }
                } else if (info.type == 10 || info.type == 11) {
                    val remindTv: TextView = mHolder.getView(R.id.tv_start_remind) as TextView
                    val tvBook: TextView = mHolder.getView(R.id.tv_book_num) as TextView
                    val item: PreviewAllInfo.ItemBean = info.item as PreviewAllInfo.ItemBean
                    for (data in allInfo.item) {
                        if (item.id == data.id) {
                            item.is_remind = data.is_remind
                            item.is_sell = data.is_sell
                            item.make_num = data.make_num
                            tvBook.text = "预约人数：${item.make_num}人"
                            if (item.is_sell == 1) {
                                remindTv.setTextColor(Color.parseColor("#b1b1b1"))
                                remindTv.text = "已结缘"
                                Utils.setDrawableLeft(context, remindTv, -1)
                            } else {
                                if (item.is_remind) {
                                    // Both states show the same text; only the color and icon tint
                                    // tell reminded from not reminded.
                                    remindTv.text = "提醒"
                                    remindTv.setTextColor(Color.parseColor("#b1b1b1"))
                                    Utils.setDrawableLeftPadding(
                                        context,
                                        remindTv,
                                        Utils.changeIconColor(context, R.drawable.kptx_icon, "#b1b1b1"),
                                        7
                                    )
                                } else {
                                    remindTv.text = "提醒"
                                    remindTv.setTextColor(ContextCompat.getColor(context, R.color.black))
                                    Utils.setDrawableLeftPadding(
                                        context,
                                        remindTv,
                                        Utils.changeIconColor(context, R.drawable.kptx_icon, "#000000"),
                                        7
                                    )
                                }
                            }
                            if (item.pass == 1) {
                                remindTv.setTextColor(Color.parseColor("#b1b1b1"))
                                remindTv.text = "已流拍"
                                Utils.setDrawableLeft(context, remindTv, -1)
                            }
                        }
                    }
                } else if (info.type == 8) {
                    var item: PreviewBannerAndLiveInfo.LiveListBean =
                        info.item as PreviewBannerAndLiveInfo.LiveListBean
                    // bannerAndLiveInfo is lateinit and must be assigned before a type 8 row is
                    // reached.
                    for (data in bannerAndLiveInfo.liveList) {
                        if (item.liveId == data.liveId) {
                            // A live row is redrawn from the live entry whose liveId matches.
                            setLiveBaseData(mHolder, data)
                            item = data
                        }
                    }

                }
            }
        }
    }

    private fun setLiveBaseData(mHolder: MyViewHolder, item: PreviewBannerAndLiveInfo.LiveListBean?) {
        // A null item throws here.
        val liveStatus = item!!.liveStatus
        val tvBottom = mHolder.getView(R.id.tv_sub_name) as TextView
        val tvYY = mHolder.getView(R.id.tv_yy) as TextView
        val tvNum = mHolder.getView(R.id.tv_yy_num) as TextView
        val tvLoveNum = mHolder.getView(R.id.tv_love_num) as TextView
        // Statuses other than 1 and 2 leave the views as they are.
        when (liveStatus) {
            1 -> {
                tvNum.text = "${item.num}人已预约"
                if (!item.liveBook) {
                    tvYY.setTextColor(resources.getColor(R.color.qing))
                    tvYY.setBackgroundResource(R.drawable.border_qing_cirf)
                    tvYY.text = "预约直播"
                } else {
                    tvYY.setTextColor(resources.getColor(R.color.colorGrayc9))
                    tvYY.setBackgroundResource(R.drawable.border_c9_cir20)
                    tvYY.text = "已预约"
                }
            }
            2 -> {
                tvBottom.text = "${item.num}次观看"
                // The fraction is cut off, so 12.9 shows as "12".
                tvLoveNum.text = item.clickNum.toInt().toString()
            }
        }
    }

}
