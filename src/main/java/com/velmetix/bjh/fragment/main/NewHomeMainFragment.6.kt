package com.velmetix.bjh.fragment.main

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.velmetix.bjh.R
import com.velmetix.bjh.activity.MomentsActivitysActivity
import com.velmetix.bjh.activity.WeekNewActivity
import com.velmetix.bjh.common.adapter.MyViewHolder
import com.velmetix.bjh.common.fragment.BaseFragment
import com.velmetix.bjh.common.util.Utils
import com.velmetix.bjh.common.view.GoodsLaminateCarouselLayout
import com.velmetix.bjh.entity.BannerInfo
import com.velmetix.bjh.entity.BannerMissionInfo
import com.velmetix.bjh.entity.HomeActivityListInfo
import com.velmetix.bjh.entity.HomeDiscoverInfo
import com.velmetix.bjh.view.AutoPollLimitTimeAdapter
import com.velmetix.bjh.vollaydata.VollayRequest
import com.velnetro.common_base.volleyutils.VollayInterface
import com.velnetro.common_base.weight.AutoPollRecyclerView
import com.luck.picture.lib.tools.DoubleUtils

class NewHomeMainFragment : BaseFragment() {

    private var isTour = 0

    fun goWeekNew() {
        // Navigation starts before the tracking event is sent.
        Utils.startActivity(context, WeekNewActivity::class.java)
        // 每周上新
        var map = HashMap<String, String>()
        map["PAGE_ID"] = "Home"
        map["F_ID"] = "10028"
        map["F_NAME"] = "averageImg"
        map["SHARE_URL"] =
            "com.velmetix.bjh.activity.WeekNewActivity"
        map["SHARE_TITLE"] =
            "每周上新"
        VollayRequest.collectMsg(
            Utils.parseCollectMsgParame(
                context,
                "TE_RESOURCE_CLICK",
                "首页",
                map
            )
        )
    }

    private fun setBannerPic(holder: MyViewHolder?, info: HomeDiscoverInfo, position: Int) {
        var dataList = info.item as ArrayList<BannerInfo>
        // Only the first banner is used, and an empty list throws here.
        holder!!.setImageURI(cn.tallatra.bjhpm.R.id.iv_pic, dataList[0].pic, 8)
        holder.getView(cn.tallatra.bjhpm.R.id.iv_pic).setOnClickListener {
            if (!DoubleUtils.isFastDoubleClick()) {
                if (!dataList[0].and_url.isNullOrEmpty()) {
                    Utils.jumpCustomPage(context, dataList[0].and_url)
                    var map = HashMap<String, String>()
                    map["PAGE_ID"] = "Home"
                    map["F_ID"] = "10003"
                    // F_INDEX is 1-based: position 0 is reported as "1".
                    map["F_INDEX"] = (position + 1).toString()
                    map["F_NAME"] = "averageImg"
                    map["SHARE_URL"] =
                        Utils.TruncateUrlPage(
                            dataList[0].and_url!!,
                            0
                        )
                    VollayRequest.collectMsg(
                        Utils.parseCollectMsgParame(
                            context,
                            "TE_RESOURCE_CLICK",
                            "首页",
                            map
                        )
                    )
                }
            }
        }
    }

    private fun setLimitTimeData(
        holder: MyViewHolder?,
        info: HomeDiscoverInfo,
        position: Int
    ) {
        val limitTimeInfoBean =
            info.item as HomeActivityListInfo.LimitTimeInfoBean
        holder!!.setText(R.id.tv_sub, if (limitTimeInfoBean.modelSubName.isNullOrEmpty()) {
            ""
        } else {
            // Newlines become spaces, so each text ends up as a single line.
            limitTimeInfoBean.modelSubName.replace("\n", " ")
        }).setText(
            cn.tallatra.bjhpm.R.id.tv_content, if (limitTimeInfoBean.sub_name.isNullOrEmpty()) {
                ""
            } else {
                limitTimeInfoBean.sub_name.replace("\n", " ")
            }
        ).setText(cn.tallatra.bjhpm.R.id.tv_title, limitTimeInfoBean.name).setImageURI(
            cn.tallatra.bjhpm.R.id.iv_pic,
            if (limitTimeInfoBean.back_img.isNullOrEmpty()) "" else limitTimeInfoBean.back_img,
            1
        )
        var ivUpDataMsg = holder.getView(R.id.iv_updata_msg) as ImageView
        var arView = holder.getView(R.id.arv) as AutoPollRecyclerView
        var viewLine = holder.getView(R.id.view_line)
        var tvTitle = holder.getView(cn.tallatra.bjhpm.R.id.tv_title) as TextView
        var tvSub = holder.getView(R.id.tv_sub) as TextView
        if (limitTimeInfoBean.name.isNullOrEmpty()) {
            tvTitle.visibility = View.GONE
        } else {
            tvTitle.visibility = View.VISIBLE
        }
        if (limitTimeInfoBean.modelSubName.isNullOrEmpty()) {
            tvSub.visibility = View.GONE
        } else {
            tvSub.visibility = View.VISIBLE
        }
        if (limitTimeInfoBean.app_ad.isNullOrEmpty()) {
            viewLine.visibility = View.GONE
        } else {
            viewLine.visibility = View.VISIBLE
        }
        // Any value other than 1 hides the red dot; the shake animation is attached only when the
        // dot is shown.
        if (limitTimeInfoBean.is_show_friend_red != 1) {
            ivUpDataMsg.visibility = View.GONE
        } else {
            ivUpDataMsg.visibility = View.VISIBLE
            setMomentAnimator(holder, ivUpDataMsg)
        }
        if (limitTimeInfoBean.imgList.size > 0) {
            arView.visibility = View.VISIBLE
            // A new adapter is built and started on every bind. Both an image tap and an item tap
            // lead to goLimitTime.
            var adapter =
                AutoPollLimitTimeAdapter(
                    context, limitTimeInfoBean.imgList,
                    limitTimeInfoBean.border_img, false
                )
            arView.setAdapter(adapter)
            arView.setLayoutManager(LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false))
            arView.start()
            adapter.setOnItemClickListener(object :
                AutoPollLimitTimeAdapter.OnItemClickListener {
                override fun onItemClick() {
                    goLimitTime(ivUpDataMsg)
                }
            })
        } else {
            arView.visibility = View.GONE
        }

        holder.itemView.setOnClickListener {
            goLimitTime(ivUpDataMsg)
        }
    }

    private fun goLimitTime(ivUpDataMsg: ImageView?) {
        // The red dot is hidden before the double-click check, so even a suppressed second tap
        // clears it.
        ivUpDataMsg!!.visibility = View.GONE
        if (!DoubleUtils.isFastDoubleClick()) {
            // isTour starts at 0, so the shop page is the default destination.
            if (isTour == 1) {
                Utils.startActivityNoSameActivity(context, MomentsActivitysActivity::class.java)
            } else {
                Utils.jumpCustomPage(context, "ShopFragment")
            }
            var map = HashMap<String, String>()
            map["PAGE_ID"] = "Home"
            map["F_ID"] = "10018"
            map["F_NAME"] = "averageImg"
            map["SHARE_URL"] =
                "com.velmetix.bjh.activity.MomentsActivitysActivity"
            map["SHARE_TITLE"] =
                "限时活动"
            VollayRequest.collectMsg(
                Utils.parseCollectMsgParame(
                    context,
                    "TE_RESOURCE_CLICK",
                    "首页",
                    map
                )
            )
        }
    }

    private fun setMomentAnimator(holder: MyViewHolder, tvMomentNew: ImageView) {
        // The itemView tag stores the listener added on the last bind, so a recycled holder drops
        // it instead of stacking listeners. The tag must only ever hold an
        // OnAttachStateChangeListener; setTagAnimator shares this slot.
        if (holder.itemView.getTag() != null) {
            holder.itemView.removeOnAttachStateChangeListener(holder.itemView.getTag() as View.OnAttachStateChangeListener)
        }
        val momentAnimatorListener: View.OnAttachStateChangeListener =
            object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    // Rotation plays only when the item attaches to the window: 0 to 10 to 0 to
                    // -10 to 0 degrees, 250 ms per step.
                    ObjectAnimator.ofFloat(tvMomentNew, "rotation", 0.0f, 10.0f, 0.0f, -10.0f, 0f)
                        .setDuration(1000)
                        .start()
                }

                override fun onViewDetachedFromWindow(v: View) {
                    tvMomentNew.clearAnimation()
                }
            }
        holder.itemView.addOnAttachStateChangeListener(momentAnimatorListener)
        holder.itemView.setTag(momentAnimatorListener)
    }

    private fun setClassesData(
        holder: MyViewHolder?,
        info: HomeDiscoverInfo?,
        position: Int
    ) {
        var rvClass = holder!!.getView(R.id.rv_class) as RecyclerView
        var listBean = info!!.item as BannerMissionInfo
        var iconModuleData = ArrayList<BannerMissionInfo.IconModuleBean>()
        if (listBean.icon_module != null) {
            iconModuleData = listBean.icon_module
        }
        var adapter =
            ClassesAdapter(
                this, listBean, iconModuleData,
                context, iconModuleData, R.layout.list_item_home_class
            )
        // This keeps the inner grid from taking scroll events from the outer list.
        rvClass.isNestedScrollingEnabled = false
        // The span count is the icon count clamped to 1..4: 3 icons give 3 columns, 7 give 4
        // columns over two rows. An empty list still needs 1, because GridLayoutManager rejects a
        // span count below 1.
        rvClass.layoutManager = GridLayoutManager(
            context,
            if (iconModuleData.size <= 4) {
                if (iconModuleData.size <= 0) {
                    1
                } else iconModuleData.size
            } else 4
        )
        rvClass.adapter = adapter
    }


    fun doRecordClassClicked(
        position: Int,
        classes: ArrayList<BannerMissionInfo.IconModuleBean>,
        tvTag: TextView
    ) {
        // The click is recorded on the server even when there is no link to open.
        if (!classes[position].and_url.isNullOrEmpty()) {
            Utils.jumpCustomPage(context, classes[position].and_url)
            var map = HashMap<String, String>()
            map["PAGE_ID"] = "Home"
            map["F_ID"] = "10025"
            map["F_INDEX"] = (position + 1).toString()
            map["F_NAME"] = "icon"
            map["SHARE_URL"] =
                Utils.TruncateUrlPage(
                    classes[position].and_url,
                    0
                )
            map["SHARE_TITLE"] = classes[position].name
            VollayRequest.collectMsg(
                Utils.parseCollectMsgParame(
                    context,
                    "TE_RESOURCE_CLICK",
                    "首页",
                    map
                )
            )
        }
        VollayRequest.doRecordClassClicked(classes[position].id,
            object : VollayInterface.AsynCallBack {
                // The tag is hidden only after the server confirms the click.
                override fun onSuccess(objects: ArrayList<Any>) {
                    tvTag.visibility = View.GONE
                }
            })
    }

    /**
     * 类别上标签动画
     */
    fun setTagAnimator(
        holder: MyViewHolder,
        tvTag: TextView,
        mark: String,
        position: Int
    ) {
        if (holder.itemView.getTag() != null) {
            holder.itemView.removeOnAttachStateChangeListener(holder.itemView.getTag() as View.OnAttachStateChangeListener)
        }
        setTagScale(tvTag, mark, position)
        val yearAlarmAnimatorListener: View.OnAttachStateChangeListener =
            object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                }

                override fun onViewDetachedFromWindow(v: View) {
                    v.clearAnimation()
                }
            }
        holder.itemView.addOnAttachStateChangeListener(yearAlarmAnimatorListener)
        holder.itemView.setTag(yearAlarmAnimatorListener)
    }

    /**
     * Each scale animator has 9 keyframes over 1000 ms, 125 ms apart: the tag pops from 1.1 to 0.1
     * and back to 1.0 within 250 ms, then holds full size for the remaining 750 ms.
     */
    private fun setTagScale(tvTag: TextView, mark: String, position: Int) {
        var a1: ObjectAnimator =
            ObjectAnimator.ofFloat(tvTag, "scaleX", 1.1f, 0.1f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f)
        var a2: ObjectAnimator =
            ObjectAnimator.ofFloat(tvTag, "scaleY", 1.1f, 0.1f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f)
        var a3 = ObjectAnimator.ofFloat(tvTag, "rotation", 0.0f, 10.0f, 0.0f, -10.0f, 0f)
        // repeatCount 1 plays the scale twice, so onAnimationRepeat fires once per run; the
        // rotation (repeatCount 2) plays three times, 3000 ms in all.
        a1.repeatCount = 1;
        a2.repeatCount = 1;
        a3.repeatCount = 2;

        a1.duration = 1000
        a2.duration = 1000
        a3.duration = 1000
        a1.start()
        a2.start()
        // split always returns at least one element, so an empty mark shows an empty label. For
        // "NEW,HOT" the tag shows "NEW" for the first scale pass and "HOT" from the repeat on.
        var list = mark.split(",")
        if (list.size > 0) {
            tvTag.text = list[0]
        }
        // count is never reset, so only the first repeat ever swaps the text to the second entry.
        var count = 0
        a1.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator?) {
                count++
                if (count == 1 && list.size > 1) {
                    tvTag.text = list[1]
                }
            }


            // The loop runs scale, then rotation, then scale again (restarted in a3's
            // onAnimationEnd) and never stops by itself; only cancelling a3 also cancels a1 and
            // a2.
            override fun onAnimationEnd(animation: Animator?) {
                a3.start()
            }

            override fun onAnimationCancel(animation: Animator?) {

            }

            override fun onAnimationStart(animation: Animator?) {


            }


        })

        a3.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator?) {

            }

            override fun onAnimationEnd(animation: Animator?) {
                a2.start()
                a1.start()

            }

            override fun onAnimationCancel(animation: Animator?) {
                a2.cancel()
                a1.cancel()
            }

            override fun onAnimationStart(animation: Animator?) {
                a1.cancel()
                a2.cancel()
            }


        })

    }

    var goodsLaminateCarouselLayout: GoodsLaminateCarouselLayout? = null

    var tvLiveGo: TextView? = null

    var liveBookId = 0
}
