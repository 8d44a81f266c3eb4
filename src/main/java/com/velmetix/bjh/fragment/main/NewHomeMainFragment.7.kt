package com.velmetix.bjh.fragment.main

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.velmetix.bjh.BJHApplication
import com.velmetix.bjh.R
import com.velmetix.bjh.common.adapter.MyViewHolder
import com.velmetix.bjh.common.fragment.BaseFragment
import com.velmetix.bjh.common.util.Utils
import com.velmetix.bjh.common.view.HomeBannerCarouselLayout
import com.velmetix.bjh.entity.BannerMissionInfo
import com.velmetix.bjh.entity.HomeActivityListInfo
import com.velmetix.bjh.entity.HomeDiscoverInfo
import com.velmetix.bjh.view.AliplayerView
import com.velmetix.bjh.view.AppreciateGoodsCarouselLayout
import com.velmetix.bjh.view.LiveChatView
import com.velmetix.bjh.view.MarqueeView
import com.velmetix.bjh.view.WeekNewGoodsCarouselLayout
import com.velmetix.bjh.vollaydata.VollayRequest
import com.velnetro.common_base.utils.ScreenUtils
import com.luck.picture.lib.tools.DoubleUtils

class NewHomeMainFragment : BaseFragment() {

    private var aliPlayerView: AliplayerView? = null
    private var liveChatView: LiveChatView? = null
    private var tvLiveGo: TextView? = null
    private var liveBookId: Int = 0
    var bannerCarouselLayout: HomeBannerCarouselLayout? = null
    var weekNewGoodsCarouselLayout: WeekNewGoodsCarouselLayout? = null
    var appreciateGoodsCarouselLayout: AppreciateGoodsCarouselLayout? = null

    private fun setLiveBookData(holder: MyViewHolder?, homeDiscoverInfo: HomeDiscoverInfo?, position: Int) {
        val liveInfoBean = homeDiscoverInfo!!.item as HomeActivityListInfo.LiveInfoBean
        // Holds the session of the most recently bound item, not of any item in particular.
        liveBookId = liveInfoBean.session

        holder!!.setText(cn.tallatra.bjhpm.R.id.tv_title, liveInfoBean.name)
                .setText(R.id.tv_desc, liveInfoBean.modelSubName)
                .setText(cn.tallatra.bjhpm.R.id.tv_time, liveInfoBean.time_desc)
                .setText(R.id.tv_go, liveInfoBean.bookDesc)
                .setText(R.id.tv_month, liveInfoBean.monthShow)
                .setText(R.id.tv_day, liveInfoBean.dayShow)
                .setText(R.id.tv_live_name, liveInfoBean.liveName)
                .setText(R.id.tv_live_desc, liveInfoBean.liveIntro)
                .setImageURI(cn.tallatra.bjhpm.R.id.iv_pic, liveInfoBean.mainImage, 1)

        // Keeps the button of the most recently bound holder. Earlier bindings are overwritten.
        tvLiveGo = holder.getView(R.id.tv_go) as TextView

        val tvLiveName = holder.getView(R.id.tv_live_name) as TextView

        val tvTitle = holder.getView(cn.tallatra.bjhpm.R.id.tv_title) as TextView
        val tvSubTitle = holder.getView(R.id.tv_desc) as TextView

        // Empty title and subtitle are hidden rather than left as blank rows.
        if (liveInfoBean.name.isNullOrEmpty()) {
            tvTitle.visibility = View.GONE
        } else {
            tvTitle.visibility = View.VISIBLE
        }

        if (liveInfoBean.modelSubName.isNullOrEmpty()) {
            tvSubTitle.visibility = View.GONE
        } else {
            tvSubTitle.visibility = View.VISIBLE
        }

        val params = tvLiveName.layoutParams as ConstraintLayout.LayoutParams
        // Without an intro, the live name moves down to 25dp to fill the space the intro would
        // use.
        if (liveInfoBean.liveIntro.isNullOrEmpty()) {
            params.topMargin = Utils.dp2px(25f)
        } else {
            params.topMargin = Utils.dp2px(15f)
        }
        tvLiveName.layoutParams = params

        holder.itemView.setOnClickListener {
            // Rapid repeat taps are dropped so the detail page opens only once.
            if (!DoubleUtils.isFastDoubleClick()) {
                goLiveDetail(liveInfoBean)
            }
        }
    }

    private fun goLiveDetail(liveInfoBean: HomeActivityListInfo.LiveInfoBean) {
        Utils.jumpCustomPage(context, "RecLiveFragment?bean_id=${liveInfoBean.session}")
        val map = HashMap<String, String?>()
        map["PAGE_ID"] = "Home"
        map["F_ID"] = "10026"
        map["F_NAME"] = "averageImg"
        map["SHARE_URL"] = "com.velmetix.activity.LiveDetailActivity"
        map["SHARE_TITLE"] = "直播详情"
        map["SHARE_PARAM"] = liveInfoBean.session.toInt().toString()
        VollayRequest.collectMsg(Utils.parseCollectMsgParame(context, "TE_RESOURCE_CLICK", "首页", map))
    }

    fun setBannerData(holder: MyViewHolder?, info: HomeDiscoverInfo?, position: Int) {
        val bannerMissionInfo: BannerMissionInfo = info!!.item as BannerMissionInfo
        val llAdv = holder!!.getView(R.id.ll_adv) as LinearLayout

        val ivBac = holder.getView(cn.tallatra.bjhpm.R.id.iv_bac) as ImageView
        val ivBacDefault = holder.getView(R.id.iv_bac_default) as ImageView
        val marqueeViewBanner = holder.getView(R.id.marqueeView_banner) as MarqueeView
        val ivLB = holder.getView(R.id.iv_lb) as ImageView
        val viewLB = holder.getView(R.id.view_lb) as View

        val layoutParams: ViewGroup.LayoutParams = llAdv.layoutParams
        // Example: screen 2000px, density 3, status bar 72px gives 2000 - 150 + 72 - 315 = 1607px.
        layoutParams.height = ScreenUtils.getHeight(this@NewHomeMainFragment.context) - Utils.dp2px(50f) + Utils.getStatusBarHeight(this@NewHomeMainFragment.context) - Utils.dp2px(105f)
        llAdv.layoutParams = layoutParams
        //公告
        if (bannerMissionInfo.announcement != null) {
            if (bannerMissionInfo.announcement.size > 0) {
                marqueeViewBanner.visibility = View.VISIBLE
                ivLB.visibility = View.VISIBLE
                if (!bannerMissionInfo.announcement[0].pic.isNullOrEmpty()) {
                    Utils.showImgUrlNoCrop(this@NewHomeMainFragment.context, bannerMissionInfo.announcement[0].pic, ivLB)
                }
                viewLB.visibility = View.VISIBLE

                val info: MutableList<String> = ArrayList()
                for (bean in bannerMissionInfo.announcement) {
                    info.add(bean.content)
                }
                //设置循环的View数组
                marqueeViewBanner.startWithList(info)
                // With one announcement (or none), flipping is stopped after the list is set, so
                // the single line stays still.
                if (info.size <= 1) {
                    marqueeViewBanner.stopFlipping()
                }
                //循环View点击事件监听
                marqueeViewBanner.setOnItemClickListener { position, textView ->
                    if (!DoubleUtils.isFastDoubleClick()) {
                        // position matches the announcement index, because the list above holds
                        // one entry per announcement, in the same order.
                        Utils.jumpCustomPage(this@NewHomeMainFragment.context, bannerMissionInfo.announcement[position].and_url)
                    }
                }
            } else {
                marqueeViewBanner.visibility = View.GONE
                ivLB.visibility = View.GONE
                viewLB.visibility = View.GONE
            }
        } else {
            marqueeViewBanner.visibility = View.GONE
            ivLB.visibility = View.GONE
            viewLB.visibility = View.GONE
        }


        val clLive = holder.getView(R.id.cl_live) as ConstraintLayout
        val mSurfaceView = holder.getView(R.id.mSurfaceView) as FrameLayout

        // aliPlayerView is one shared instance moved between containers. A View may have only one
        // parent, so it is detached here before addView further down. removeAllViews also empties
        // the old container.
        if (aliPlayerView!!.parent != null) {
            (aliPlayerView!!.parent as ViewGroup).removeAllViews()
        }

        // The previous LiveChatView's timer is stopped before the reference is replaced by this
        // holder's view. Otherwise the old one keeps running with nothing holding it.
        if (liveChatView != null) {
            liveChatView!!.stopTimerTask()
        }
        liveChatView = holder.getView(R.id.livechatview) as LiveChatView

        // Status 2 shows the live block and hides the banner. Any other status shows the banner,
        // or nothing when newBanner is empty.
        if (bannerMissionInfo.event_status == 2) {
            clLive.visibility = View.VISIBLE
            llAdv.visibility = View.GONE
            getChatData(bannerMissionInfo.event_id.toInt())
            // A clickNum of the literal text "false" is shown as "0". Any other value is shown as
            // it is.
            holder.setText(
                    R.id.tv_love_num, if ("false" == bannerMissionInfo.clickNum) {
                "0"
            } else {
                bannerMissionInfo.clickNum
            }
            )

            aliPlayerView!!.setStreamData(bannerMissionInfo.stream_url)
            aliPlayerView!!.play()
            mSurfaceView.addView(aliPlayerView)

        } else {
            clLive.visibility = View.GONE

            if (bannerMissionInfo.newBanner.size == 0) {
                llAdv.visibility = View.GONE
            } else {
                llAdv.visibility = View.VISIBLE
                bannerCarouselLayout!!.setImageResources(bannerMissionInfo.newBanner, object : HomeBannerCarouselLayout.ImageCycleViewListener {
                    override fun onImageClick(pos: Int) {
                        bannerJump(bannerMissionInfo.newBanner[pos], pos)
                        val map = HashMap<String, String?>()
                        map["PAGE_ID"] = "Home"
                        map["F_ID"] = "10001"
                        // F_INDEX is 1-based, so the first banner reports "1".
                        map["F_INDEX"] = (pos + 1).toString()
                        map["F_NAME"] = "banner"
                        if (!bannerMissionInfo.newBanner[pos].andUrl.isNullOrEmpty()) {
                            val url = bannerMissionInfo.newBanner[pos].andUrl
                            val sharePath: String = Utils.TruncateUrlPage(url, 0)
                            map["SHARE_URL"] = sharePath
                            val mapParam: Map<String, String?> = Utils.URLRequest(bannerMissionInfo.newBanner[pos].andUrl)
                            // Each entry writes SHARE_PARAM, so only the value from the last entry
                            // iterated is kept.
                            for (mutableEntry in mapParam) {
                                val key = mutableEntry.key
                                val value = mutableEntry.value
                                if (key.contains("path_url")) {
                                    // index is the first '=', or the second one if "title" appears
                                    // anywhere in the url. param is everything after it. For
                                    // "a?title=x&path_url=p?k=1", param is "p?k=1", so the token
                                    // is joined with '&'.
                                    var index: Int = url.indexOf("=", 0)
                                    if (url.contains("title")) {
                                        index = url.indexOf("=", index + 1)
                                    }
                                    var param = url.substring(index + 1, url.length)
                                    // The '&' branch also appends the time. The '?' branch starts
                                    // a new query without it.
                                    param += if (param.contains("?")) {
                                        "&token=" + BJHApplication.sp.getString("token", "") + "&unionKey=" + BJHApplication.sp.getString("union_id", "") + "&time=" + System.currentTimeMillis()
                                    } else {
                                        "?token=" + BJHApplication.sp.getString("token", "") + "&unionKey=" + BJHApplication.sp.getString("union_id", "")
                                    }
                                    map["SHARE_PARAM"] = param
                                } else {
                                    map["SHARE_PARAM"] = value
                                }
                            }
                        }
                        VollayRequest.collectMsg(Utils.parseCollectMsgParame(this@NewHomeMainFragment.context, "TE_RESOURCE_CLICK", "首页", map))
                    }

                    override fun onImageChange(position: Int) {
                    }
                })
                // bannerCarouselLayout is also one shared instance, so it is taken out of any
                // earlier parent before llAdv adds it.
                if (bannerCarouselLayout!!.getParent() != null) {
                    (bannerCarouselLayout!!.getParent() as ViewGroup).removeAllViews()
                }
                llAdv.addView(bannerCarouselLayout)
            }
        }

        holder.getView(R.id.viewClick).setOnClickListener {
            if (!DoubleUtils.isFastDoubleClick()) {
                Utils.getLiveMsg(this@NewHomeMainFragment.context, bannerMissionInfo.event_id, bannerMissionInfo.stream_url)
                val map = HashMap<String?, String?>()
                map["PAGE_ID"] = "Home"
                map["F_ID"] = "10000"
                map["F_INDEX"] = "1"
                map["F_NAME"] = "averageImg"
                map["SHARE_URL"] = "com.velmetix.bjh.activity.LiveActivity"
                map["SHARE_TITLE"] = "直播详情"
                map["SHARE_PARAM"] = bannerMissionInfo.event_id
                VollayRequest.collectMsg(Utils.parseCollectMsgParame(this@NewHomeMainFragment.context, "TE_RESOURCE_CLICK", "首页", map))
            }
        }

        val rvClass = holder.getView(R.id.rv_class) as RecyclerView
        val params = rvClass.layoutParams as ConstraintLayout.LayoutParams
        val params1 = ivLB.layoutParams as ConstraintLayout.LayoutParams
        // When both the banner and the live block are gone, the class list takes their space. It
        // drops to 110dp, or the announcement drops to 120dp with the list 15dp below it.
        if (llAdv.visibility == View.GONE && clLive.visibility == View.GONE) {
            if (ivLB.visibility == View.VISIBLE) {
                params1.topMargin = Utils.dp2px(120f)
                params.topMargin = Utils.dp2px(15f)
            } else {
                params.topMargin = Utils.dp2px(110f)
            }
        } else {
            params.topMargin = Utils.dp2px(15f)
            params1.topMargin = Utils.dp2px(25f)
        }
        rvClass.layoutParams = params
        ivLB.layoutParams = params1


    }

}
