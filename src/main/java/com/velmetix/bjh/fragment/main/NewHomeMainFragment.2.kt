package com.velmetix.bjh.fragment.main

import android.graphics.Bitmap
import android.graphics.Color
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.velmetix.bjh.BJHApplication
import com.velmetix.bjh.R
import com.velmetix.bjh.adapter.HomeMultiTypeAdapter
import com.velmetix.bjh.common.adapter.MyViewHolder
import com.velmetix.bjh.common.fragment.BaseFragment
import com.velmetix.bjh.common.util.Utils
import com.velmetix.bjh.common.view.HomeBannerCarouselLayout
import com.velmetix.bjh.entity.BannerMissionInfo
import com.velmetix.bjh.entity.HomeActivityListInfo
import com.velmetix.bjh.entity.HomeDiscoverInfo
import com.velmetix.bjh.entity.HomeRecInfo
import com.velmetix.bjh.view.AliplayerView
import com.velmetix.bjh.view.AppreciateGoodsCarouselLayout
import com.velmetix.bjh.view.LiveChatView
import com.velmetix.bjh.view.SubPtrClassicFrameLayout
import com.velmetix.bjh.view.WeekNewGoodsCarouselLayout
import com.velmetix.bjh.vollaydata.VollayRequest
import com.velnetro.common_base.volleyutils.VollayInterface
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import org.greenrobot.eventbus.EventBus

@Suppress("UNCHECKED_CAST")
class NewHomeMainFragment : BaseFragment() {
    var rvHome: RecyclerView? = null //主页列表
    val mDataList = ArrayList<HomeDiscoverInfo>()//数据列表
    private var isCanScroll = false//控制列表不过滚时上拉刷新
    private var isChangeLogo = false
    internal var isPageHide = false
    internal var page = 0

    var mPtrFrame: SubPtrClassicFrameLayout? = null
    var tvSignIn: TextView? = null//签到
    var tvCalendarText: TextView? = null//日历文字
    var tvDay: TextView? = null//当前日
    var ivSignIn: ImageView? = null//签到图标
    var ivTask: ImageView? = null//任务图标
    var ivLogo: ImageView? = null//logo图标
    var ivSearchIcon: ImageView? = null//搜索图标
    var ivCalendarBac: ImageView? = null//日历背景
    var topView: ImageView? = null//头部背景图片
    var bannerCarouselLayout: HomeBannerCarouselLayout? = null//banner轮播
    var weekNewGoodsCarouselLayout: WeekNewGoodsCarouselLayout? = null//本周新品
    var appreciateGoodsCarouselLayout: AppreciateGoodsCarouselLayout? = null//珠宝鉴赏
    private var liveChatView: LiveChatView? = null//直播聊天
    private var aliPlayerView: AliplayerView? = null//视频播放
    var multiTypeAdapter: HomeMultiTypeAdapter? = null//列表适配器
    private var logoPicNormal: String? = null//logo图片
    private var logoPicFloat: String? = null//logo悬浮图片
    private var recivier: RefreahRecivier? = null//刷新广播接收

    /**
     * 设置头部
     */
    private fun setTopConfig(bannerMissionInfo: BannerMissionInfo) {
        if (bannerMissionInfo.app_index_config == null) return
        // logoPic must be non-null here or this throws, while a missing logoTopPic falls back to
        // an empty string.
        logoPicNormal = bannerMissionInfo.app_index_config!!.logoPic!!
        logoPicFloat = bannerMissionInfo.app_index_config!!.logoTopPic ?: ""

        if (isChangeLogo) {
            Utils.showImgUrlNoCrop(context, bannerMissionInfo.app_index_config!!.logoTopPic, ivLogo)
        } else {
            Utils.showImgUrlNoCrop(context, bannerMissionInfo.app_index_config!!.logoPic, ivLogo)
        }
        if (bannerMissionInfo.app_index_config!!.topPic == null || bannerMissionInfo.app_index_config!!.topPic!!.isEmpty()) {
            topView!!.setImageResource(R.drawable.dialog_bg)
        } else {
            Utils.showImgUrl(context, bannerMissionInfo.app_index_config!!.topPic, topView)
        }
        Utils.showImgUrl(context, bannerMissionInfo.app_index_config!!.searchPic, ivSearchIcon)
        Utils.showImgUrl(context, bannerMissionInfo.app_index_config!!.calendarPic, ivCalendarBac)
        Utils.showImgUrlNoCrop(context, bannerMissionInfo.app_index_config!!.signPic, ivSignIn)
        Utils.showImgUrlNoCrop(context, bannerMissionInfo.app_index_config!!.missionPic, ivTask)
        if (bannerMissionInfo.app_index_config!!.charColor != null && bannerMissionInfo.app_index_config!!.charColor!!.isNotEmpty()) {
            // Color.parseColor needs a leading "#", so a bare hex value gets one. The prefix is
            // written back into the config, so later calls with the same object find it already
            // there. A value that still isn't a valid color makes parseColor throw.
            if (!bannerMissionInfo.app_index_config!!.charColor!!.contains("#")) {
                bannerMissionInfo.app_index_config!!.charColor =
                    "#" + bannerMissionInfo.app_index_config!!.charColor
            }
            tvSignIn!!.setTextColor(Color.parseColor(bannerMissionInfo.app_index_config!!.charColor))
            tvCalendarText!!.setTextColor(Color.parseColor(bannerMissionInfo.app_index_config!!.charColor))
            tvDay!!.setTextColor(Color.parseColor(bannerMissionInfo.app_index_config!!.charColor))
        }
        ivLogo!!.setOnClickListener { }
    }

    /**
     * 设置banner轮播图数据
     */
    internal fun setBannerInfoToList(bannerMissionInfo: BannerMissionInfo?) {
        if (bannerMissionInfo != null) {
            // The banner row (type 0) is kept at index 0. If it already exists it is updated in
            // place; otherwise it is inserted at the front, so the other rows keep their order.
            if (mDataList.size > 0) {
                if (mDataList[0].type == 0) {
                    mDataList[0].setItem(bannerMissionInfo)
                } else {
                    mDataList.add(0, HomeDiscoverInfo(0, bannerMissionInfo))
                }
            } else {
                mDataList.add(0, HomeDiscoverInfo(0, bannerMissionInfo))
            }

            // The mission row (type 2) is appended after whatever rows are already in the list,
            // and only when missions exist.
            if (bannerMissionInfo.mission != null && bannerMissionInfo.mission.size > 0) {
                mDataList.add(HomeDiscoverInfo(2, bannerMissionInfo.mission))
            }
        }
    }

    // 刷新珠宝圈的点赞、评论、鲜花数
    private fun updataCircleData() {
        VollayRequest.getHomeActivityListData(object : VollayInterface.AsynCallBack {
            override fun onSuccess(success: Any?) {
                val info = success as HomeActivityListInfo
                try {
                    var circleInfoBean: HomeActivityListInfo.CircleInfoBean? = null
                    // If several entries have type 13, the last one wins.
                    for (bean in info.newApp) {
                        if (bean.type == 13) {
                            circleInfoBean = bean.circleInfo
                        }
                    }
                    if (circleInfoBean == null) return
                    // Only rows that currently have a bound view holder get the new counts. The
                    // row model is updated too, so rebinding shows the same numbers. Any exception
                    // in this loop is swallowed, so rows updated before it keep their new values.
                    for (i in 0 until mDataList.size) {
                        val info1 = mDataList[i]
                        var holder: MyViewHolder? = null
                        if (rvHome!!.findViewHolderForAdapterPosition(i) != null) {
                            holder = rvHome!!.findViewHolderForAdapterPosition(i) as MyViewHolder
                        }
                        if (holder != null && info1.type == 12) {
                            holder
                                .setText(R.id.tv_zan, circleInfoBean.praiseTotal.toString())
                                .setText(R.id.tv_msg, circleInfoBean.commentTotal.toString())
                                .setText(R.id.tv_flower_num, circleInfoBean.flowerTotal.toString())
                            info1.setItem(circleInfoBean)
                        }
                    }
                } catch (e: Exception) {
                }
            }

            override fun onFiled(filed: Any?) {
            }
        })
    }

    /**
     *加载活动数据
     */
    private fun getActivityInfo(bannerMissionInfo: BannerMissionInfo) {
        VollayRequest.getHomeActivityListData(object : VollayInterface.AsynCallBack {
            override fun onSuccess(success: Any?) {
                // The banner and mission rows go in before the activity rows, so the activity rows
                // follow them.
                setBannerInfoToList(bannerMissionInfo)
                setActivityDataToList(success as HomeActivityListInfo)
            }

            override fun onFiled(filed: Any?) {
            }
        })
    }

    /**
     * 推荐列表
     */
    internal fun getData() {
        VollayRequest.getHomeRecList(page, object : VollayInterface.AsynCallBack {
            override fun onSuccess(success: Any) {
                // Row count before this page is appended, used as the insertion position below.
                val size = mDataList.size
                val list = success as List<HomeRecInfo>
                for (info in list) {
                    mDataList.add(HomeDiscoverInfo(8, info))
                    // 预加载图片
                    Glide.with(context).asBitmap().load(info.thumb).into(object : SimpleTarget<Bitmap>() {
                        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        }
                    })
                }
                // Type 9 is the end-of-list row. Any page with results removes it. An empty page
                // adds it once, only when the list is not empty and its last row is not already
                // type 9. For example, rows [..., 8, 8] with an empty page become [..., 8, 8, 9].
                if (list.size > 0) {
                    mDataList.removeAll { it.type == 9 }
                } else {
                    if (mDataList.size > 0 && mDataList[mDataList.size - 1].type != 9) {
                        mDataList.add(HomeDiscoverInfo(9, null))
                    }
                }
                // On page 1 every row is refreshed; later pages report an insertion starting at
                // the old size.
                if (page == 1) {
                    multiTypeAdapter!!.notifyItemRangeChanged(0, mDataList.size)
                } else {
                    multiTypeAdapter!!.notifyItemInserted(size)
                }
                mPtrFrame!!.refreshComplete()
                // Scrolling-driven loading is enabled only after a successful page load.
                isCanScroll = true
            }

            override fun onFiled(filed: Any) {
                mPtrFrame!!.refreshComplete()
            }
        })
    }

    /**
     * 添加活动列表数据到列表
     */
    fun setActivityDataToList(activityListInfo: HomeActivityListInfo) {
        // Server types are mapped to row types: 1→3, 2→4, 3→5, 4→6, 11→14, 12→13, 13→12. Unknown
        // types and entries with a null payload add no row. The circle row therefore has row type
        // 12, which is what updataCircleData looks for.
        for (bean in activityListInfo.newApp) {
            when {
                bean.type == 1 -> {//直播
                    if (bean.liveInfo != null) mDataList.add(HomeDiscoverInfo(3, bean.liveInfo))
                }
                bean.type == 2 -> {//限时
                    if (bean.limitTimeInfo != null) mDataList.add(HomeDiscoverInfo(4, bean.limitTimeInfo))
                }
                bean.type == 3 -> {//新品尝鲜
                    if (bean.newInfo != null) mDataList.add(HomeDiscoverInfo(5, bean.newInfo))
                }
                bean.type == 4 -> {
                    if (bean.positiveInfo != null) mDataList.add(HomeDiscoverInfo(6, bean.positiveInfo))
                }
                bean.type == 11 -> {//珠宝鉴赏
                    if (bean.jewelrySavorInfo != null) mDataList.add(HomeDiscoverInfo(14, bean.jewelrySavorInfo))
                }
                bean.type == 12 -> {
                    if (bean.advancedInfo != null) mDataList.add(HomeDiscoverInfo(13, bean.advancedInfo))
                }
                bean.type == 13 -> {//珠宝圈
                    if (bean.circleInfo != null) mDataList.add(HomeDiscoverInfo(12, bean.circleInfo))
                }
            }
        }
    }

    /**
     * Every resume reloads the header data and restarts playback and the carousels.
     */
    override fun onResume() {
        super.onResume()
        isPageHide = false
        BJHApplication.IS_LIVE_IN_HOME = false
        getLBData()
        getYZInfo()
        getMissBannerInfo(true)
        aliPlayerView?.play()
        weekNewGoodsCarouselLayout?.startImageCycle()
        appreciateGoodsCarouselLayout?.startImageCycle()
        bannerCarouselLayout?.setRestart()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        // The receiver may never have been registered, so it is unregistered only when set.
        if (recivier != null) context.unregisterReceiver(recivier)
        bannerCarouselLayout?.destory()
        liveChatView?.stopTimerTask()
        aliPlayerView?.destory()
    }
}
