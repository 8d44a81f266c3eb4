/*
 * Drives a home feed in which mDataList holds every row as a HomeDiscoverInfo, and the adapter's
 * convert switch maps each row's integer type to one binder method; row 0 is kept for the banner
 * header. initView wires the views, the two-column grid, scroll paging and pull-to-refresh, then
 * posts INIT_DATA so initData can show cached content or a skeleton. onResume, pull-to-refresh and
 * EventBus code 1024 call getMissBannerInfo. Its response restyles the top bar and either patches
 * row 0 or reloads the activity rows, while getData appends recommendation pages as page grows.
 * The carousels and the player are single instances, moved into whichever row binds them.
 */
package com.velmetix.bjh.fragment.main

import `in`.srain.cube.views.ptr.PtrDefaultHandler
import `in`.srain.cube.views.ptr.PtrFrameLayout
import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Build
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.ethanhua.skeleton.SkeletonScreen
import com.google.gson.Gson
import com.luck.picture.lib.tools.DoubleUtils
import com.velmetix.bjh.BJHApplication
import com.velmetix.bjh.R
import com.velmetix.bjh.activity.ActivityCalendarActivity
import com.velmetix.bjh.activity.ArticleDetailActivity
import com.velmetix.bjh.activity.BoomGoodsActivity
import com.velmetix.bjh.activity.CanLoginAppActivity
import com.velmetix.bjh.activity.GoodsDetailActivity
import com.velmetix.bjh.activity.LoginActivity
import com.velmetix.bjh.activity.MomentsActivitysActivity
import com.velmetix.bjh.activity.NewUserGoodsActivity
import com.velmetix.bjh.activity.NineNineActivity
import com.velmetix.bjh.activity.SearchActivity
import com.velmetix.bjh.activity.SignInActivity
import com.velmetix.bjh.activity.WKTVideoActivity
import com.velmetix.bjh.activity.WeekNewActivity
import com.velmetix.bjh.adapter.HomeMultiTypeAdapter
import com.velmetix.bjh.adapter.TagViewSellingPointsAdapter
import com.velmetix.bjh.common.adapter.MyViewHolder
import com.velmetix.bjh.common.fragment.BaseFragment
import com.velmetix.bjh.common.util.Utils
import com.velmetix.bjh.common.view.GoodsLaminateCarouselLayout
import com.velmetix.bjh.common.view.HomeBannerCarouselLayout
import com.velmetix.bjh.common.view.LoadingDialogUtils
import com.velmetix.bjh.common.view.MessageDialog
import com.velmetix.bjh.entity.BannerInfo
import com.velmetix.bjh.entity.BannerMissionInfo
import com.velmetix.bjh.entity.EventMsg
import com.velmetix.bjh.entity.HomeActivityListInfo
import com.velmetix.bjh.entity.HomeDiscoverInfo
import com.velmetix.bjh.entity.HomeRecInfo
import com.velmetix.bjh.entity.LBData
import com.velmetix.bjh.entity.NewBannerInfo
import com.velmetix.bjh.entity.YZInfo
import com.velmetix.bjh.entity.ZBGoodsInfo
import com.velmetix.bjh.view.ADDialog
import com.velmetix.bjh.view.AliplayerView
import com.velmetix.bjh.view.AppreciateGoodsCarouselLayout
import com.velmetix.bjh.view.AutoPollLimitTimeAdapter
import com.velmetix.bjh.view.FlowTagView
import com.velmetix.bjh.view.LBDialog
import com.velmetix.bjh.view.LiveChatView
import com.velmetix.bjh.view.MarqueeView
import com.velmetix.bjh.view.MoneyTextView
import com.velmetix.bjh.view.SpaceItemDecoration
import com.velmetix.bjh.view.SubPtrClassicFrameLayout
import com.velmetix.bjh.view.WeekNewGoodsCarouselLayout
import com.velmetix.bjh.vollaydata.VollayRequest
import com.velnetro.common_base.utils.CollectMsgUtils
import com.velnetro.common_base.utils.CommonUtils
import com.velnetro.common_base.utils.Constants
import com.velnetro.common_base.utils.ScreenUtils
import com.velnetro.common_base.volleyutils.HttpUtil
import com.velnetro.common_base.volleyutils.VollayInterface
import com.velnetro.common_base.weight.AutoPollRecyclerView
import com.velnetro.common_base.weight.RoundedCornersTransformation2
import java.util.ArrayList
import java.util.Calendar
import java.util.HashMap
import kotlinx.android.synthetic.main.fragment_home_new.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class NewHomeMainFragment : BaseFragment() {


    /**
     * Backing list shared with multiTypeAdapter, so every mutation here must be followed by a
     * notify call. Row types used in this class are 0 banner header, 1 class icons, 2 mission
     * picture, 3 live, 4 limited time, 5 weekly new, 6 ranking, 8 recommendation, 9 end marker, 10
     * recommendation title, 12 circle, 13 customization and 14 appreciation. Index 0 is expected
     * to be the type 0 row.
     */
    val mDataList = arrayListOf<HomeDiscoverInfo>()
    var rvHome: RecyclerView?= null
    var ivBZJ:ImageView?= null
    var ivNew: LottieAnimationView?= null
    var ivLogo: ImageView?= null
    private var tvLiveGo: TextView?= null
    var mPtrFrame: SubPtrClassicFrameLayout?= null
    var marqueeView: MarqueeView?= null
    var clAll: ConstraintLayout?= null

    private var isChangeLogo = false  // 图片是否更改，第一次进入为false
    /**
     * Set by RefreahRecivier when it starts an automatic refresh and cleared only on a successful
     * banner response. While it is true, further tab taps are ignored.
     */
    private var isInAutoRefresh = false
    var multiTypeAdapter:HomeMultiTypeAdapter ?=null
    val editor: SharedPreferences.Editor = BJHApplication.sp.edit()

    var ivTask: ImageView?= null
    var tvSignIn: TextView?= null
    var rlSignIn: RelativeLayout?= null

    var rlCalendar: RelativeLayout?= null
    var ivLB: ImageView?= null
    var tvDay: TextView?= null
    var tvCalendarText:TextView ?= null
    var ivSignIn: ImageView?= null
    var ivCalendarBac: ImageView?= null
    var ivSearchIcon: ImageView?= null
    var topView: ImageView ?=null
    var searchBac: View?= null
    var searchLine: View?= null
    var isNormalIn= true
    var isADNormalIn= true
    var bannerCarouselLayout: HomeBannerCarouselLayout?= null
    var goodsLaminateCarouselLayout: GoodsLaminateCarouselLayout?= null
    var weekNewGoodsCarouselLayout: WeekNewGoodsCarouselLayout?= null
    var appreciateGoodsCarouselLayout: AppreciateGoodsCarouselLayout?= null
    /**
     * Bound to the looper of the thread that creates the fragment. It runs initData for INIT_DATA
     * messages and also carries the delayed RefreshRunnable posted by RefreahRecivier.
     */
    val handler: Handler = object : Handler(){
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if(msg.what== Constants.INIT_DATA){
                initData()
            }

        }
    }
    var lbData: LBData ?= null

    /**
     * Session of the live row bound most recently. onGetMessage compares it with the message text
     * for code 1014 before it changes tvLiveGo.
     */
    private var liveBookId = 0
    var skeletonScreen: SkeletonScreen?= null
    /**
     * Registered in initView for the "tab_home_refreah" action and unregistered in onDestroy; the
     * two calls must stay paired.
     */
    private var recivier: RefreahRecivier? = null
    /**
     * Running sum of every dy reported by onScrolled, in pixels. It drives the fade of the top bar
     * and the logo swap.
     */
    var distance = 0
    private var dialog: Dialog?= null
    private var liveChatView:LiveChatView?= null
    private var aliPlayerView:AliplayerView ?= null
    /**
     * True between onPause and onResume.
     */
    var isPageHide :Boolean = false
    /**
     * Logo URLs stored by setTopConfig so that onScrolled can swap between them without the config
     * object. An empty float URL disables the swap.
     */
    private var logoPicNormal = ""
    private var logoPicFloat = ""

    /**
     * On API 28 and below this always shows the skeleton. On newer devices it first tries to
     * rebuild the list from cached JSON files. Example: a banner file is present but the activity
     * file is empty, so the banner and mission rows are added to mDataList but not announced, and
     * the skeleton is shown instead.
     */
    private fun initData() {
        if(Build.VERSION.SDK_INT<= 28){
            skeletonScreen = CommonUtils.setSkeletonScreen(clAll,R.layout.fragment_discover_default)
        }else {
            val homeBannerContent = CommonUtils.getFileContent(context, "HomeBannerInfo.txt")
            val homeActivityMissionContent = CommonUtils.getFileContent(context, "HomeActivityInfo.txt")
            if(!TextUtils.isEmpty(homeBannerContent)){
                val bannerMissionInfo = Gson().fromJson(homeBannerContent, BannerMissionInfo::class.java)
                setBannerInfoToList(bannerMissionInfo)
            }
            if(!TextUtils.isEmpty(homeActivityMissionContent)){
                val homeActivityInfo = Gson().fromJson(homeActivityMissionContent, HomeActivityListInfo::class.java)
                setActivityDataToList(homeActivityInfo)
                // The adapter is notified only when activity rows were restored from the cache;
                // rows added from the banner file alone wait for a later notify.
                multiTypeAdapter!!.notifyDataSetChanged()
            }else{
                skeletonScreen = CommonUtils.setSkeletonScreen(clAll,R.layout.fragment_discover_default)
            }
        }

    }

    /**
     * Stops the player and the three carousels so they do not run while hidden; onResume restarts
     * the same set.
     */
    override fun onPause() {
        super.onPause()
        isPageHide = true
        if(aliPlayerView!= null){
            aliPlayerView!!.pause()
        }
        if(weekNewGoodsCarouselLayout!= null){
            weekNewGoodsCarouselLayout!!.pushImageCycle()
        }
        if(appreciateGoodsCarouselLayout!= null){
            appreciateGoodsCarouselLayout!!.pushImageCycle()
        }
        if(bannerCarouselLayout!= null){
            bannerCarouselLayout!!.setPause()
        }
    }


    /**
     * initView must run before setClickListence, because the listeners are attached to views that
     * initView looks up, and those views are accessed with !!.
     */
    override fun doFlow(view: View?) {
        initView(view)
        setClickListence()
    }



    /**
     * True until the first successful banner response. It is sent to the server as 1 or 0 and
     * decides whether a resume only patches the header.
     */
    var isFirst = true


    /**
     * Start time of the last banner request. RefreahRecivier ignores tab taps that come within
     * 3000 ms of it.
     */
    private var refreshTime = 0L

    /**
     * 获取首页轮播和任务信息；isResume 为 true 且不是第一次时只刷新头部数据
     */
    private fun getMissBannerInfo(isResume: Boolean = false) {
        // Example: the first onResume has isFirst true, so the full path through getActivityInfo
        // runs. Later resumes take the header-only path, and pull-to-refresh passes false, so it
        // always takes the full path.
        refreshTime = System.currentTimeMillis()
        Log.i("wrrtime", refreshTime.toString() + "时间")

        // The first request of the fragment's life sends 1 and every later one sends 0, because
        // isFirst is cleared on success.
        VollayRequest.getHomeBannerMission( if(isFirst) 1 else 0,object : VollayInterface.AsynCallBack{
            override fun onSuccess(success: Any) {
                Log.i("wrrtime", (System.currentTimeMillis() - refreshTime).toString() + "时间")

                // Ends the pull-to-refresh animation and releases the auto-refresh lock taken by
                // RefreahRecivier.
                if(mPtrFrame!= null){
                    mPtrFrame!!.refreshComplete()
                    isInAutoRefresh = false
                }
                val bannerMissionInfo = success as BannerMissionInfo
                val userId = BJHApplication.sp.getString("user_id", "")
                // For any user id other than the five listed, a response reporting isCanLogin
                // false in the online environment opens CanLoginAppActivity. The flag is then set
                // to true on this response object only, so the next response can open the activity
                // again.
                if("10131" != userId && "10083" != userId && "9447" != userId && "10146" != userId && "10374" != userId){
                    if (!bannerMissionInfo.consumeLoginInfo.isCanLogin && BJHApplication.IS_ENVIRONMENT_ON_LINE) {
                        Utils.startActivityNoSameActivity(
                            context,
                            CanLoginAppActivity::class.java
                        )
                        bannerMissionInfo.consumeLoginInfo.isCanLogin = true
                    }
                }

                // Kept for goLimitTime, which chooses its destination from this value.
                isTour = bannerMissionInfo.isTour
                setTopConfig(bannerMissionInfo)
                // Header-only update: the new banner object replaces the item of row 0 if that row
                // has type 0, and only circle counts are refreshed. In every other case the
                // activity rows are rebuilt through ActivityInfoCallback.
                if(isResume && !isFirst){
                    if(mDataList.size >0 && mDataList[0].type ==0){
                        mDataList[0].item = bannerMissionInfo
                        multiTypeAdapter!!.notifyItemChanged(0)
                    }
                    updataCircleData()
                }else{
                    getActivityInfo(bannerMissionInfo)
                }
                // A media flag of 1 makes every successful response jump to media.url, including
                // responses to resume refreshes.
                if(bannerMissionInfo.media.isMedia== 1){
                    Utils.jumpCustomPage(context,bannerMissionInfo.media.url)
                }
                val sdkInt = Build.VERSION.SDK_INT
                // Cleared only after the branch above has read it, so the first response still
                // takes the full path.
                isFirst=false
                if(bannerMissionInfo.suspensionAnnouncement!= null){
                    setFloatInfo(bannerMissionInfo.suspensionAnnouncement)
                }
            }

            // A failure stops the refresh animation but leaves isInAutoRefresh as it was.
            // NEED_AGAIN_REQUEST retries with false, so a failed header-only refresh comes back as
            // a full reload.
            override fun onFiled(filed: Any) {
                if(mPtrFrame!= null){
                    mPtrFrame!!.refreshComplete()
                }
                if(filed.toString() == Constants.NEED_LOGIN){
                    Utils.startActivityNoSameActivity(context,LoginActivity::class.java)
                }else if(Constants.NEED_AGAIN_REQUEST == filed.toString()){
                    getMissBannerInfo(false)
                }
            }
        })
    }
    /**
     * False from the start of a pull-to-refresh, or EventBus code 1024, until getData succeeds.
     * While it is false, the touch listener consumes touches and bottom hits request no page.
     */
    private var isCanScroll = false
    /**
     * Set when a bottom hit requests the next page and cleared by either getData callback, so only
     * one page request is in flight.
     */
    private var isLoadingMore = false

    var isTour= 0


    /**
     * One-based page index for getHomeRecList. It is reset to 1 by a refresh and incremented
     * before each load-more. A failed load does not roll it back.
     */
    var page = 1
    /**
     * Passed to SearchActivity as the bean_id extra.
     */
    var currSearchWord: String? = ""



    /**
     * 设置头部
     */
    private fun setTopConfig(bannerMissionInfo: BannerMissionInfo) {
        // Without an app_index_config the top bar keeps its current images and colors. logoPic is
        // read with !!, while a missing logoTopPic becomes an empty string.
        if (bannerMissionInfo.app_index_config == null) return
        logoPicNormal = bannerMissionInfo.app_index_config!!.logoPic!!
        logoPicFloat = bannerMissionInfo.app_index_config!!.logoTopPic ?: ""

        // Picks the logo that matches the current scroll state, so a refresh made while the list
        // is scrolled keeps the float logo.
        if (isChangeLogo) {
            Utils.showImgUrlNoCrop(context, bannerMissionInfo.app_index_config!!.logoTopPic, ivLogo)
        } else {
            Utils.showImgUrlNoCrop(context, bannerMissionInfo.app_index_config!!.logoPic, ivLogo)
        }
        // A null or empty topPic falls back to the dialog_bg drawable instead of a remote image.
        if (bannerMissionInfo.app_index_config!!.topPic == null || bannerMissionInfo.app_index_config!!.topPic!!.isEmpty()) {
            topView!!.setImageResource(R.drawable.dialog_bg)
        } else {
            Utils.showImgUrl(context, bannerMissionInfo.app_index_config!!.topPic, topView)
        }
        Utils.showImgUrl(context, bannerMissionInfo.app_index_config!!.searchPic, ivSearchIcon)
        Utils.showImgUrl(context, bannerMissionInfo.app_index_config!!.calendarPic, ivCalendarBac)
        Utils.showImgUrlNoCrop(context, bannerMissionInfo.app_index_config!!.signPic, ivSignIn)
        Utils.showImgUrlNoCrop(context, bannerMissionInfo.app_index_config!!.missionPic, ivTask)
        // The color is applied only when it is non-empty. Color.parseColor throws
        // IllegalArgumentException for strings it cannot parse.
        if (bannerMissionInfo.app_index_config!!.charColor != null && bannerMissionInfo.app_index_config!!.charColor!!.isNotEmpty()) {
            // A color without '#' is prefixed and written back into the config object. Example:
            // "FF3300" becomes "#FF3300".
            if (!bannerMissionInfo.app_index_config!!.charColor!!.contains("#")) {
                bannerMissionInfo.app_index_config!!.charColor =
                    "#" + bannerMissionInfo.app_index_config!!.charColor
            }
            tvSignIn!!.setTextColor(Color.parseColor(bannerMissionInfo.app_index_config!!.charColor))
            tvCalendarText!!.setTextColor(Color.parseColor(bannerMissionInfo.app_index_config!!.charColor))
            tvDay!!.setTextColor(Color.parseColor(bannerMissionInfo.app_index_config!!.charColor))
        }
        ivLogo!!.setOnClickListener(TopConfigClickListener)
    }

    /**
     * 设置banner轮播图数据
     */
    internal fun setBannerInfoToList(bannerMissionInfo: BannerMissionInfo?) {
        // A null argument changes nothing. Otherwise the type 0 row at index 0 gets its item
        // replaced in place, or a new type 0 row is inserted at index 0, so the banner header
        // always ends up first.
        if (bannerMissionInfo != null) {
            if (mDataList.size > 0) {
                if (mDataList[0].type == 0) {
                    mDataList[0].setItem(bannerMissionInfo)
                } else {
                    mDataList.add(0, HomeDiscoverInfo(0, bannerMissionInfo))
                }
            } else {
                mDataList.add(0, HomeDiscoverInfo(0, bannerMissionInfo))
            }

            // A non-empty mission list adds a type 2 row at the end of the list on every call,
            // whatever rows are already there. setBannerPic relies on this size check, because it
            // reads element 0.
            if (bannerMissionInfo.mission != null && bannerMissionInfo.mission.size > 0) {
                mDataList.add(HomeDiscoverInfo(2, bannerMissionInfo.mission))
            }
        }
    }

    // 刷新珠宝圈的点赞、评论、鲜花数
    private fun updataCircleData() {
        // Reloads the activity list and takes circleInfo from the last bean of server type 13. It
        // then patches the counters of type 12 rows in place rather than notifying the adapter.
        // Any exception in this work is caught and dropped.
        VollayRequest.getHomeActivityListData(object : VollayInterface.AsynCallBack {
            override fun onSuccess(success: Any?) {
                val info = success as HomeActivityListInfo
                try {
                    var circleInfoBean: HomeActivityListInfo.CircleInfoBean? = null
                    for (bean in info.newApp) {
                        if (bean.type == 13) {
                            circleInfoBean = bean.circleInfo
                        }
                    }
                    // Return here leaves onSuccess when no circle data came back, and every row
                    // stays as it was.
                    if (circleInfoBean == null) return
                    for (i in 0 until mDataList.size) {
                        val discoverInfo = mDataList[i]
                        var holder: MyViewHolder? = null
                        // findViewHolderForAdapterPosition gives null for rows that are not laid
                        // out. Only visible rows get new counter text, but setItem below also runs
                        // only for them, so rows off screen keep the old item and rebind with the
                        // old counts.
                        if (rvHome!!.findViewHolderForAdapterPosition(i) != null) {
                            holder = rvHome!!.findViewHolderForAdapterPosition(i) as MyViewHolder
                        }
                        if (holder != null && discoverInfo.type == 12) {
                            holder
                                .setText(R.id.tv_zan, circleInfoBean.praiseTotal.toString())
                                .setText(R.id.tv_msg, circleInfoBean.commentTotal.toString())
                                .setText(R.id.tv_flower_num, circleInfoBean.flowerTotal.toString())
                            discoverInfo.setItem(circleInfoBean)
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
        // ActivityInfoCallback receives the fragment and the banner response, so it can rebuild
        // the rows from both.
        VollayRequest.getHomeActivityListData(ActivityInfoCallback(this, bannerMissionInfo))
    }

    /**
     * 推荐列表
     */
    internal fun getData() {
        // Appends one page of recommendations as type 8 rows and keeps a single type 9 end row,
        // which appears only after a page comes back empty.
        VollayRequest.getHomeRecList(page, object : VollayInterface.AsynCallBack {
            override fun onSuccess(success: Any) {
                // List size before the append. The notify logic below uses it to tell a plain
                // insert from a change in which an end row was removed.
                val size = mDataList.size
                val list = success as List<HomeRecInfo>
                for (info in list) {
                    // Each recommendation becomes its own type 8 row, and its cover is loaded as a
                    // bitmap into a RecCoverTarget made for that item.
                    mDataList.add(HomeDiscoverInfo(8, info))
                    // 预加载图片
                    Glide.with(context).asBitmap().load(info.thumb).into(RecCoverTarget(info))
                }
                // Example: page 3 returns no items and the list ends with a type 8 row, so one
                // type 9 row is added. When page 4 later returns items, every type 9 row is
                // removed again.
                if (list.size > 0) {
                    mDataList.removeAll { it.type == 9 }
                } else {
                    if (mDataList.size > 0 && mDataList[mDataList.size - 1].type != 9) {
                        mDataList.add(HomeDiscoverInfo(9, null))
                    }
                }
                // On page 1 every row is refreshed; later pages report the rows inserted from the
                // old size, or a full change when an end row was removed.
                if (page == 1) {
                    multiTypeAdapter!!.notifyItemRangeChanged(0, mDataList.size)
                } else if (size + list.size > mDataList.size) {
                    multiTypeAdapter!!.notifyDataSetChanged()
                } else {
                    multiTypeAdapter!!.notifyItemRangeInserted(size, mDataList.size - size)
                }
                // The first success after a refresh also sets isCanScroll, which lets the touch
                // listener pass touches again.
                mPtrFrame!!.refreshComplete()
                isCanScroll = true
                isLoadingMore = false
            }

            // isCanScroll is not set on failure. A failed first page after a refresh therefore
            // leaves the list locked until the next success.
            override fun onFiled(filed: Any) {
                mPtrFrame!!.refreshComplete()
                isLoadingMore = false
            }
        })
    }

    /**
     * 添加活动列表数据到列表
     */
    fun setActivityDataToList(activityListInfo: HomeActivityListInfo) {
        // Maps server module types to row types and appends the rows in server order: 1 to 3, 2 to
        // 4, 3 to 5, 4 to 6, 11 to 14, 12 to 13 and 13 to 12. Any other type, or a bean missing
        // its payload, adds no row. The caller has to notify the adapter.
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
     * Each resume reloads the float data, the sign-in and calendar state and the banner
     * (header-only after the first load). It also restarts the media that onPause stopped.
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
        // Undoes the EventBus registration in initView. EventBus rejects registering the same
        // subscriber twice, so initView should run once per instance.
        EventBus.getDefault().unregister(this)
        if (recivier != null) context.unregisterReceiver(recivier)
        bannerCarouselLayout?.destory()
        liveChatView?.stopTimerTask()
        aliPlayerView?.destory()
    }

    /**
     * Looks up the header views, builds the shared carousels and the player, and registers the
     * refresh receiver. It then sets the adapter, layout, scroll listeners and pull-to-refresh
     * handler, and finally posts INIT_DATA.
     */
    private fun initView(view: View?) {
        EventBus.getDefault().register(this)
        rvHome = view!!.findViewById(R.id.rv_home)
        searchBac = view.findViewById(R.id.search_bac)
        topView = view.findViewById(R.id.topView)
        ivSearchIcon = view.findViewById(R.id.iv_search_icon)
        ivLogo = view.findViewById(cn.tallatra.bjhpm.R.id.iv_logo)
        ivLB = view.findViewById(R.id.iv_lb)
        ivBZJ = view.findViewById(R.id.iv_bzj)
        tvDay = view.findViewById(R.id.tv_day)
        tvCalendarText = view.findViewById(R.id.tv_calendar_text)
        ivNew = view.findViewById(R.id.iv_new)
        ivCalendarBac = view.findViewById(R.id.iv_calendar_bac)
        rlCalendar = view.findViewById(R.id.rl_calendar)
        rlSignIn = view.findViewById(R.id.rl_signin)
        tvSignIn = view.findViewById(R.id.tv_signin)
        ivTask = view.findViewById(R.id.iv_task)
        ivSignIn = view.findViewById(R.id.iv_signin)
        marqueeView = view.findViewById(cn.tallatra.bjhpm.R.id.marqueeView)
        clAll = view.findViewById(R.id.cl_all)
        searchLine = view.findViewById(R.id.search_line)
        // Each carousel and the player is created once here. Binder methods move that single
        // instance into whichever row holder they bind.
        bannerCarouselLayout = HomeBannerCarouselLayout(context)

        //周新轮播图
        weekNewGoodsCarouselLayout = WeekNewGoodsCarouselLayout(context)
        //美好回忆轮播图
        appreciateGoodsCarouselLayout = AppreciateGoodsCarouselLayout(context)

        goodsLaminateCarouselLayout = GoodsLaminateCarouselLayout(context)

        aliPlayerView = AliplayerView(context)
        // The player is initialized once, before setBannerData gives it a stream or onResume calls
        // play.
        aliPlayerView!!.setInit()

        // The receiver is registered on the fragment's context and needs the matching
        // unregisterReceiver in onDestroy.
        recivier = RefreahRecivier()
        val filter = IntentFilter()
        filter.addAction("tab_home_refreah")
        context.registerReceiver(recivier, filter)
        // Dispatches each row to its binder by type. Type 0 binds both the banner block and the
        // class icon grid inside the same holder. Type 9 and unknown types bind nothing here.
        multiTypeAdapter = object : HomeMultiTypeAdapter(mDataList, context) {
            override fun convert(holder: MyViewHolder?, info: HomeDiscoverInfo?, position: Int) {
                when (info!!.type) {
                    0 -> {
                        setBannerData(holder, info, position)
                        setClassesData(holder, info, position)
                    }
                    2 -> {
                        setBannerPic(holder, info, position)
                    }
                    6 -> {
                        setBoomRandData(holder, info, position)
                    }
                    1 -> {
                        setClassesData(holder, info, position)
                    }
                    4 -> {
                        setLimitTimeData(holder, info, position)
                    }
                    3 -> {
                        setLiveBookData(holder, info, position)
                    }
                    5 -> {
                        setWeekNewData(holder, info, position)
                    }

                    8 -> {
                        setRecData(info, position, holder!!)
                    }

                    12 -> {
                        setCircle(info, position, holder!!)
                    }
                    13 -> {
                        setCustomization(info, position, holder!!)
                    }
                    14 -> {
                        setAppreciate(info, position, holder!!)
                    }
                    10 -> {
                        setRecTitleData(info, position, holder!!)
                    }
                }
            }

        }
        rvHome!!.adapter = multiTypeAdapter
        // The cast assumes the default item animator, which is a SimpleItemAnimator. With change
        // animations off, notifyItemChanged calls such as the row 0 patch or the watch count
        // update rebind in place without a crossfade.
        val animator = rvHome!!.itemAnimator as SimpleItemAnimator
        animator.supportsChangeAnimations = false

        // Two-column vertical grid. GAP_HANDLING_NONE stops the layout manager from moving items
        // on its own, so the scroll listener calls invalidateSpanAssignments itself.
        val staggeredGridLayoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        staggeredGridLayoutManager.gapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_NONE
        rvHome!!.layoutManager = staggeredGridLayoutManager
        val space = SpaceItemDecoration(0, Utils.dp2px(7f))
        rvHome!!.addItemDecoration(space)
        // Returning true consumes the touch before RecyclerView gets it, so the list cannot be
        // dragged while isCanScroll is false.
        rvHome!!.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                return !isCanScroll
            }
        })
        rvHome!!.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                //重新计算瀑布流各项的列分配
                staggeredGridLayoutManager.invalidateSpanAssignments()
                val viewCount = recyclerView.childCount
                // Despite the names, these three values are pixel measures: offset, visible extent
                // and total range. Example: offset 3000 plus extent 1500 reaches a range of 4500,
                // which counts as the bottom.
                val mFirstVisibleItem = recyclerView.computeVerticalScrollOffset()
                val mVisibleItemCount = recyclerView.computeVerticalScrollExtent()
                val mTotalItemCount = recyclerView.computeVerticalScrollRange()
                // Bottom detection runs only when the scroll state changes, not on every scrolled
                // pixel, and only while children are attached.
                if (viewCount > 0) {
                    if (mFirstVisibleItem + mVisibleItemCount >= mTotalItemCount) {
                        // The next page is requested only while scrolling is enabled and no page
                        // request is pending. This keeps a bottom hit during a refresh from also
                        // paging.
                        if (isCanScroll && !isLoadingMore) {
                            isLoadingMore = true
                            page++
                            getData()
                        }
                    }
                }
            }

            // Fades the top bar in over the first 50dp of scroll. Example: at density 3, 50dp is
            // 150 px, so a distance of 90 px gives a rate of 0.6.
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                distance += dy
                val totalHeight = Utils.dp2px(50f)
                // The rate is clamped at 1 once the distance passes 50dp, and it falls back toward
                // 0 as the list returns to the top.
                var rate = if (distance <= totalHeight) {
                    distance * 1f / totalHeight
                } else {
                    1f
                }
                topView!!.alpha = rate
                marqueeView!!.alpha = rate
                rlSignIn!!.alpha = rate
                rlCalendar!!.alpha = rate
                searchBac!!.alpha = rate
                ivSearchIcon!!.alpha = rate
                searchLine!!.alpha = rate

                // isChangeLogo makes each swap happen once per crossing of 0.6, not on every
                // scroll event. Example: a distance of 100 of 150 px gives 0.67 and loads the
                // float logo once, and scrolling back to 80 px (0.53) restores the normal logo.
                if (rate > 0.6) {
                    if (logoPicFloat.isNotEmpty() && !isChangeLogo) {
                        Utils.showImgUrlNoCrop(context, logoPicFloat, ivLogo)
                        isChangeLogo = true
                    }
                } else {
                    if (isChangeLogo) {
                        Utils.showImgUrlNoCrop(context, logoPicNormal, ivLogo)
                        isChangeLogo = false
                    }
                }
            }
        })
        // Pull-to-refresh resets paging and locks touches until the first page arrives. It then
        // reloads banner and float data on the full path, because false is passed.
        mPtrFrame = view.findViewById(R.id.rotate_header_grid_view_frame)
        mPtrFrame!!.setLastUpdateTimeRelateObject(this)
        mPtrFrame!!.setPtrHandler(object : PtrDefaultHandler() {
            override fun onRefreshBegin(frame: PtrFrameLayout?) {
                page = 1
                isCanScroll = false
                getMissBannerInfo(false)
                getLBData()
            }
        })

        // The calendar badge animation is set to loop forever, but getYZInfo decides whether it
        // shows and plays.
        ivNew!!.setAnimation("calendar_new.json")
        ivNew!!.repeatCount = ValueAnimator.INFINITE
        // Shows the device's day of the month until the server calendar response replaces it.
        tvDay!!.text = "" + Calendar.getInstance().get(Calendar.DAY_OF_MONTH)


        // initData is posted rather than called. It therefore runs after doFlow has also attached
        // the click listeners.
        handler.sendEmptyMessage(Constants.INIT_DATA)
    }

    /**
     * Binds a circle card. Empty titles are hidden, the tag group is hidden when tag_type is "0",
     * and the new badge shows only when is_new equals 1.
     */
    private fun setCircle(info: HomeDiscoverInfo, position: Int, holder: MyViewHolder?) {
        val circleInfo = info.item as HomeActivityListInfo.CircleInfoBean
        val tempTitle: String? = circleInfo.name
        val tempSubTitle: String? = circleInfo.sub_name
        holder!!.setText(cn.tallatra.bjhpm.R.id.tv_title, if (tempTitle.isNullOrEmpty()) "" else circleInfo.name)
                .setText(R.id.tv_desc, if (tempSubTitle.isNullOrEmpty()) "" else circleInfo.sub_name)
                .setImageURI(cn.tallatra.bjhpm.R.id.iv_pic, circleInfo.pic, 1)
                .setText(cn.tallatra.bjhpm.R.id.tv_name, circleInfo.title)
                .setText(R.id.tv_zan, circleInfo.praiseTotal.toString())
                .setText(R.id.tv_msg, circleInfo.commentTotal.toString())
                .setText(R.id.tv_flower_num, circleInfo.flowerTotal.toString())
                .setText(R.id.tv_tag_name, circleInfo.tag_name)
                .setImageURI(R.id.iv_tag_icon, circleInfo.tag_icon)
                .setImageURINoCrop(R.id.iv_tag_bac, circleInfo.tag_type)
        if (circleInfo.tag_type == "0") {
            holder.getView<Group>(R.id.tag).visibility = View.GONE
        } else {
            holder.getView<Group>(R.id.tag).visibility = View.VISIBLE
        }

        if (circleInfo.is_new == null || circleInfo.is_new != 1) {
            holder.getView<TextView>(R.id.tv_new).visibility = View.GONE
        } else {
            holder.getView<TextView>(R.id.tv_new).visibility = View.VISIBLE
        }
        val tvTitle: TextView = holder.getView(cn.tallatra.bjhpm.R.id.tv_title)
        val tvSubTitle: TextView = holder.getView(R.id.tv_desc)
        if (tempTitle.isNullOrEmpty()) {
            tvTitle.visibility = View.GONE
        } else {
            tvTitle.visibility = View.VISIBLE
        }
        if (tempSubTitle.isNullOrEmpty()) {
            tvSubTitle.visibility = View.GONE
        } else {
            tvSubTitle.visibility = View.VISIBLE
        }
        // A tap with a non-empty and_url navigates, hides the new badge on this holder only, and
        // reports the visit through openCircle. Taps with an empty URL do nothing.
        holder.itemView.setOnClickListener {
            var url = circleInfo.and_url
            if (!TextUtils.isEmpty(url)) {
                Utils.jumpCustomPage(context, url)
                holder.getView<TextView>(R.id.tv_new).visibility = View.GONE
                openCircle()
            }
        }
    }

    /**
     * 打开了圈子一级页面
     */
    private fun openCircle() {
        // The result is handled by OpenCircleCallback; the row is not refreshed here.
        VollayRequest.openCircle(OpenCircleCallback())
    }

    /**
     * Binds the customization card. When the server sends both dimensions, the image is stretched
     * to the screen width less 26dp. Otherwise the layout params are left as they are and only the
     * image is loaded.
     */
    private fun setCustomization(info: HomeDiscoverInfo, position: Int, holder: MyViewHolder?) {
        val customizationInfo = info.item as HomeActivityListInfo.AdvancedInfoBean
        holder!!.setText(cn.tallatra.bjhpm.R.id.tv_title, if (customizationInfo.name.isNullOrEmpty()) "" else customizationInfo.name)
                .setText(R.id.tv_desc, if (customizationInfo.sub_name.isNullOrEmpty()) "" else customizationInfo.sub_name)
        val titleTv = holder.getView(cn.tallatra.bjhpm.R.id.tv_title) as TextView
        val descTv = holder.getView(R.id.tv_desc) as TextView
        if (customizationInfo.name.isNullOrEmpty())
            titleTv.visibility = View.GONE
        else
            titleTv.visibility = View.VISIBLE
        if (customizationInfo.sub_name.isNullOrEmpty())
            descTv.visibility = View.GONE
        else
            descTv.visibility = View.VISIBLE
        val imageUrl = holder.getView(cn.tallatra.bjhpm.R.id.iv_pic) as ImageView
        if (customizationInfo.width>0&&customizationInfo.height>0){
            Log.i("wrr",customizationInfo.height.toString()+"/ratil"+customizationInfo.width)
            val params = imageUrl.layoutParams as ConstraintLayout.LayoutParams
            // Scale the image to the screen width minus the side margins, keeping its aspect ratio
            val ratil = customizationInfo.width.toFloat()/ (ScreenUtils.getWidth(context)-Utils.dp2px(26f))
            Log.i("wrr",ratil.toString()+"/ratil")
            params.width = (ScreenUtils.getWidth(context)-Utils.dp2px(26f)).toInt()
            // Example: a 750x300 image on a 1080 px screen at density 3 gives 1002 px of width.
            // The ratio is 750/1002 = 0.7485, so the height is 300/0.7485 = 400.8, truncated to
            // 400 px.
            params.height = (customizationInfo.height / ratil).toInt()
            Log.i("wrr",(customizationInfo.height/ ratil).toString()+"/height")
            imageUrl.layoutParams = params
            holder.setImageURINoCrop(cn.tallatra.bjhpm.R.id.iv_pic,customizationInfo.img_url,1)
        }else{
            holder.setImageURINoCrop(cn.tallatra.bjhpm.R.id.iv_pic,customizationInfo.img_url,1)
        }
        holder.itemView.setOnClickListener { if (!TextUtils.isEmpty(customizationInfo.and_url))
            Utils.jumpCustomPage(context,customizationInfo.and_url)}
    }

    /**
     * Binds the appreciation card around the shared appreciateGoodsCarouselLayout. Clicking a
     * carousel item opens and_url with the clicked item's id added as the bean_id query.
     */
    private fun setAppreciate(info: HomeDiscoverInfo, position: Int, holder: MyViewHolder?) {
        val appreciateInfo = info.item as HomeActivityListInfo.JewelrySavorInfoBean
        holder!!.setText(cn.tallatra.bjhpm.R.id.tv_title, if (appreciateInfo.name.isNullOrEmpty()) "" else appreciateInfo.name)
                .setText(R.id.tv_desc, if (appreciateInfo.sub_name.isNullOrEmpty()) "" else appreciateInfo.sub_name)
        val titleTv = holder.getView(cn.tallatra.bjhpm.R.id.tv_title) as TextView
        val descTv = holder.getView(R.id.tv_desc) as TextView
        if (appreciateInfo.name.isNullOrEmpty())
            titleTv.visibility = View.GONE
        else
            titleTv.visibility = View.VISIBLE
        if (appreciateInfo.sub_name.isNullOrEmpty())
            descTv.visibility = View.GONE
        else
            descTv.visibility = View.VISIBLE
        val cycleLayout = holder.getView(R.id.wncl) as LinearLayout

        // The list is cast to ArrayList, so the server model must hold an ArrayList there. Double
        // clicks and an empty and_url are ignored for carousel clicks.
        appreciateGoodsCarouselLayout!!.setImageResources(appreciateInfo.jewelrySavor as ArrayList<HomeActivityListInfo.JewelrySavorInfoBean.JewelrySavorBean>, appreciateInfo.back_img, object : AppreciateGoodsCarouselLayout.ImageCycleViewListener {
            override fun onImageChange(position: Int) {
            }

            override fun onImageClick(position: Int, imageView: View?) {
                if (!DoubleUtils.isFastDoubleClick() && !TextUtils.isEmpty(appreciateInfo.and_url))
                    Utils.jumpCustomPage(context, appreciateInfo.and_url+"?bean_id="+appreciateInfo.jewelrySavor.get(position).id)
            }
        })
        // The carousel is shared between rows, so detach it from its previous container first
        val parent = appreciateGoodsCarouselLayout!!.getParent();
        // removeAllViews clears every child of the previous container, not only the carousel.
        if (parent != null) {
            (parent as ViewGroup?)!!.removeAllViews();
        }
        cycleLayout.addView(appreciateGoodsCarouselLayout)
        // The previous attach listener is kept in the itemView tag and removed first, so a rebound
        // holder never stacks listeners. setWeekNewData, setMomentAnimator and setTagAnimator use
        // the same tag slot.
        val listener = AppreciateAttachListener(this)
        (holder.itemView.getTag() as? View.OnAttachStateChangeListener)?.let { holder.itemView.removeOnAttachStateChangeListener(it) }
        holder.itemView.addOnAttachStateChangeListener(listener)
        holder.itemView.setTag(listener)
        holder.itemView.setOnClickListener { if (!TextUtils.isEmpty(appreciateInfo.and_url))
            Utils.jumpCustomPage(context,appreciateInfo.and_url) }
    }

    /**
     * 记录资源点击
     */
    private fun recordResourceClick(id: String?) {
        // Results go to RecordResourceClickCallback; nothing in the list changes here.
        VollayRequest.resourceClicked(id, RecordResourceClickCallback())
    }

    /**
     * A title row with a null item hides both texts instead of keeping the values from a recycled
     * view.
     */
    private fun setRecTitleData(info: HomeDiscoverInfo, position: Int, holder: MyViewHolder) {
        val titleTv = holder.getView(cn.tallatra.bjhpm.R.id.tv_title) as TextView
        val descTv = holder.getView(R.id.tv_desc) as TextView
        if (info.item != null) {
            val titleInfo = info.item as HomeActivityListInfo.FlowContentBean
            holder.setText(cn.tallatra.bjhpm.R.id.tv_title, titleInfo.name)
                    .setText(R.id.tv_desc, titleInfo.sub_name)
            if (titleInfo.name.isNullOrEmpty())
                titleTv.visibility = View.GONE
            else
                titleTv.visibility = View.VISIBLE
            if (titleInfo.sub_name.isNullOrEmpty())
                descTv.visibility = View.GONE
            else
                descTv.visibility = View.VISIBLE
        } else {
            titleTv.visibility = View.GONE
            descTv.visibility = View.GONE
        }
    }

    /**
     * 发现
     */
    private fun setRecData(
        homeDiscoverInfo: HomeDiscoverInfo,
        position: Int,
        holder: MyViewHolder
    ) {
        // Binds a recommendation tile. Content types 0, 1 and 2 show the view count and the
        // channel, and other types show price, sales and selling-point tags.
        val info = homeDiscoverInfo.item as HomeRecInfo //发现数据

        holder.setImageURINoCrop(
            cn.tallatra.bjhpm.R.id.iv_pic,
            info.thumb,
            5
        ).setText(
            cn.tallatra.bjhpm.R.id.tv_name,
            info.title
        )//图片名字

        val iv_pic =
            holder.getView<ImageView>(cn.tallatra.bjhpm.R.id.iv_pic)
        // Column width is half of the screen less 19dp, and height keeps the image's ratio.
        // Example: a 1080 px screen at density 3 gives (1080 - 57)/2 = 511.5, so a 600x800 image
        // becomes 511 x 682 px. A zero img_height leaves the size from the last bind.
        if (info.img_height != 0) {
            val layoutParams = iv_pic.layoutParams
            //设置宽度
            val picWidth = ((Utils.getScreenWidth(
                activity
            ) - Utils.dp2px(19f)) / 2).toFloat()
            layoutParams.width = picWidth.toInt()
            //设置高度
            val height = info.img_height * (picWidth / info.img_width)
            layoutParams.height = height.toInt()
            iv_pic.layoutParams = layoutParams
        }
        // Types 0, 1 and 2 are content entries, and only type 2 shows the video icon.
        if (info.type == 0 || info.type == 1 || info.type == 2) {
            //是页面,文章，视频
            val iv_video =
                holder.getView<View>(R.id.iv_video)
            if (info.type == 2) {
                //视频
                iv_video.visibility = View.VISIBLE
            } else {
                iv_video.visibility = View.GONE
            }

            if (TextUtils.isEmpty(info.label)) {
                holder.getView<View>(R.id.tv_tag).visibility =
                    View.GONE
            } else {
                holder.getView<View>(R.id.tv_tag).visibility =
                    View.VISIBLE
                holder.setText(
                    R.id.tv_tag,
                    info.label
                )
            }
            holder.getView<View>(R.id.price_holder).visibility =
                View.GONE
            holder.getView<View>(R.id.channel_holder).visibility =
                View.VISIBLE
            //显示频道/视频
            holder.setText(
                R.id.tv_views,
                "" + info.watch_num
            )
            if (info.ip != null) {
                holder.getView<View>(R.id.riv_channel).visibility =
                    View.VISIBLE
                holder.getView<View>(R.id.tv_channel_name).visibility =
                    View.VISIBLE
                holder.setImageURI(
                    R.id.riv_channel,
                    info.ip.avatar
                ).setText(
                    R.id.tv_channel_name,
                    info.ip.ip_name
                )
            } else {
                holder.getView<View>(R.id.riv_channel).visibility =
                    View.GONE
                holder.getView<View>(R.id.tv_channel_name).visibility =
                    View.GONE
            }
        } else {
            //商品//没有视频标签,有价格
            holder.getView<View>(R.id.iv_video).visibility =
                View.GONE
            if (TextUtils.isEmpty(info.label)) {
                holder.getView<View>(R.id.tv_tag).visibility =
                    View.GONE
            } else {
                holder.getView<View>(R.id.tv_tag).visibility =
                    View.VISIBLE
                holder.setText(
                    R.id.tv_tag,
                    info.label
                )
            }
            holder.getView<View>(R.id.price_holder).visibility =
                View.VISIBLE
            holder.getView<View>(R.id.channel_holder).visibility =
                View.GONE
            //销量
            holder.setText(
                R.id.tv_sale_num,
                "销量" + info.sales_num
            )
            //售价
            val mtv =
                holder.getView<MoneyTextView>(cn.tallatra.bjhpm.R.id.mtv)
            mtv.setTextInDis(
                info.shop_price,
                info.is_hide_price,
                info.active_name
            )
            //卖点
            val tv_design =
                holder.getView<FlowTagView>(R.id.tv_design)
            // An empty or null tag list is replaced with a one-element list holding a default
            // bean, which is also written back to info, while the tag view is hidden. The adapter
            // therefore always gets a non-empty list.
            val goodsTags =
                if (info.goods_tag_style != null && info.goods_tag_style.size > 0) {
                    tv_design.visibility =
                        View.VISIBLE
                    info.goods_tag_style
                } else {
                    tv_design.visibility =
                        View.GONE
                    val list =
                        ArrayList<HomeRecInfo.GoodsTagStyleBean>()
                    list.add(HomeRecInfo.GoodsTagStyleBean())
                    info.goods_tag_style = list
                    list
                }
            setTagAdapter(tv_design, goodsTags)
        }
        holder.itemView.setOnClickListener(View.OnClickListener { v: View? ->
            //跳转
            //增加浏览数
            if ((info.type == 0 || info.type == 1 || info.type == 2)
                && Utils.isNumber(info.watch_num)
            ) {
                // For content types with a numeric watch_num, the count is increased locally and
                // the row rebinds at once, before the detail page opens.
                info.watch_num = (info.watch_num!!.toInt() + 1).toString()
                multiTypeAdapter!!.notifyItemChanged(position)
            }
            // The report map is filled for every tap. Type 0 opens and_url, types 1 and 2 open
            // article or video details, and types 3 and 4 open goods details. Any other type only
            // reports.
            val itemMap =
                HashMap<String?, String?>()
            itemMap.put(
                "PAGE_ID",
                "Home"
            )
            itemMap.put(
                "TAB_ID",
                "1"
            )
            itemMap.put(
                "TAB_NAME",
                "发现"
            )
            itemMap.put(
                "F_ID",
                "10019"
            )
            itemMap.put(
                "10019",
                "" + (position - 5)
            )
            itemMap.put(
                "F_NAME",
                "contentlist"
            )
            if (info.type == 0) {
                Utils.jumpCustomPage(
                    context,
                    info.and_url
                )
                itemMap.put(
                    "SHARE_URL",
                    CollectMsgUtils.getAndUrlPageUrl(info.and_url)
                )
                itemMap.put(
                    "SHARE_PARAM",
                    CollectMsgUtils.getAndUrlId(info.and_url)
                )
            } else if (info.type == 1) {
                //资源文章详情
                Utils.startActivity(
                    context,
                    ArticleDetailActivity::class.java,
                    info.resource_id
                )
                itemMap.put(
                    "SHARE_URL",
                    HttpUtil.ACTIVITY_BASE_NAME + "ArticleDetailActivity"
                )
                itemMap.put(
                    "SHARE_TITLE",
                    "文章详情"
                )
                itemMap.put(
                    "SHARE_PARAM",
                    info.resource_id
                )
            } else if (info.type == 2) {
                //视频详情
                Utils.startActivity(
                    context,
                    WKTVideoActivity::class.java,
                    info.resource_id
                )
                itemMap.put(
                    "SHARE_URL",
                    HttpUtil.ACTIVITY_BASE_NAME + "WKTVideoActivity"
                )
                itemMap.put(
                    "SHARE_TITLE",
                    "视频详情"
                )
                itemMap.put(
                    "SHARE_PARAM",
                    info.resource_id
                )
            } else if (info.type == 3 || info.type == 4) {
                //商品详情
                Utils.startActivity(
                    context,
                    GoodsDetailActivity::class.java,
                    info.resource_id
                )
                itemMap.put(
                    "SHARE_URL",
                    HttpUtil.ACTIVITY_BASE_NAME + "GoodsDetailActivity"
                )
                itemMap.put(
                    "SHARE_TITLE",
                    "商品详情"
                )
                itemMap.put(
                    "SHARE_PARAM",
                    info.resource_id
                )
            }
            VollayRequest.collectMsg(
                Utils.parseCollectMsgParame(
                    context,
                    "TE_RESOURCE_CLICK",
                    "首页",
                    itemMap
                )
            )
            // The resource click is recorded for every type, including those that open nothing.
            recordResourceClick(info.id)
        })
    }

    /**
     * A new adapter is built on every bind, so the tag views always follow the current item.
     */
    private fun setTagAdapter(
        flowLayout: FlowTagView,
        strings: List<HomeRecInfo.GoodsTagStyleBean>
    ) {
        val adapter: TagViewSellingPointsAdapter = TagViewSellingPointsAdapter(context, strings)
        flowLayout.setAdapter(adapter)
    }

    /**
     * Binds the ranking card. back_color tints the background only when it is given, and the
     * nested goods list gets a new adapter and layout manager on each bind.
     */
    private fun setBoomRandData(holder: MyViewHolder?, info: HomeDiscoverInfo, position: Int) {
        val bean = info.item as HomeActivityListInfo.PositiveGoodsBean
        holder!!.setText(
            R.id.tv_boom_title,
            if (TextUtils.isEmpty(bean.name)) "" else bean.name
        ).setText(
            R.id.tv_boom_desc,
            if (TextUtils.isEmpty(bean.sub_name)) "" else bean.sub_name
        ).setText(
            R.id.tv_ad_title,
            if (TextUtils.isEmpty(bean.ad_title)) "" else bean.ad_title
        ).setText(
            R.id.tv_more,
            "查看更多"
        ).setImageURINoCrop(
            cn.tallatra.bjhpm.R.id.iv_bac,
            if (TextUtils.isEmpty(bean.back_img)) "" else bean.back_img,
            1,
            RoundedCornersTransformation2.CornerType.TOP
        )
        val cl_bac = holder.getView<ConstraintLayout>(R.id.cl_bac)
        if (!TextUtils.isEmpty(bean.back_color)) {
            cl_bac.background =
                Utils.changeIconColor(context, R.drawable.bac_gray_cir8, bean.back_color)
        }
        val tv_boom_title = holder.getView<TextView>(R.id.tv_boom_title)
        val tv_boom_desc = holder.getView<TextView>(R.id.tv_boom_desc)
        if (TextUtils.isEmpty(bean.name)) {
            tv_boom_title.visibility = View.GONE
        } else {
            tv_boom_title.visibility = View.VISIBLE
        }
        if (TextUtils.isEmpty(bean.sub_name)) {
            tv_boom_desc.visibility = View.GONE
        } else {
            tv_boom_desc.visibility = View.VISIBLE
        }
        if (TextUtils.isEmpty(bean.ad_title)) {
            val view_title_line = holder.getView<View>(R.id.view_title_line)
            view_title_line.visibility = View.GONE
        } else {
            val view_title_line = holder.getView<View>(R.id.view_title_line)
            view_title_line.visibility = View.VISIBLE
        }
        val rv_boom_goods = holder.getView<RecyclerView>(R.id.rv_boom_goods)
        val boomGoodsAdapter = BoomRandAdapter(this, bean, bean.goods, context)
        rv_boom_goods.adapter = boomGoodsAdapter
        rv_boom_goods.layoutManager = LinearLayoutManager(context)
        // Nested scrolling is turned off so the inner list does not take scroll gestures from the
        // outer feed.
        rv_boom_goods.isNestedScrollingEnabled = false
        holder.itemView.setOnClickListener {
            //跳转爆品排行榜
            goBoomPage()
        }
    }

    /**
     * 跳转爆品
     */
    internal fun goBoomPage() {
        // Navigation and report run only when the tap is not a fast double click.
        if (!DoubleUtils.isFastDoubleClick()) {
            Utils.startActivity(
                context,
                BoomGoodsActivity::class.java
            )

            val itemMap =
                HashMap<String?, String?>()
            itemMap.put(
                "PAGE_ID",
                "Home"
            )
            itemMap.put(
                "F_ID",
                "10005"
            )
            itemMap.put(
                "F_NAME",
                "averageImg"
            )
            itemMap.put(
                "SHARE_URL",
                "com.velmetix.bjh.activity.BoomGoodsActivity"
            )
            itemMap.put(
                "SHARE_TITLE",
                "爆品排行榜"
            )
            VollayRequest.collectMsg(
                Utils.parseCollectMsgParame(
                    context,
                    "TE_RESOURCE_CLICK",
                    "首页",
                    itemMap
                )
            )
        }
    }

    /**
     * Binds the weekly-new card around the shared weekNewGoodsCarouselLayout. Carousel taps and
     * row taps both lead to goWeekNew.
     */
    private fun setWeekNewData(holder: MyViewHolder?, info: HomeDiscoverInfo, position: Int) {
        val bean = info.item as HomeActivityListInfo.NewInfoBean
        holder!!.setText(
            cn.tallatra.bjhpm.R.id.tv_title,
            if (TextUtils.isEmpty(bean.name)) "" else bean.name
        ).setText(
            R.id.tv_desc,
            if (TextUtils.isEmpty(bean.sub_name)) "" else bean.sub_name
        ).setImageURI(
            R.id.iv_banner,
            if (TextUtils.isEmpty(bean.back_img)) "" else bean.back_img, 1
        )
        val tv_title = holder.getView<TextView>(cn.tallatra.bjhpm.R.id.tv_title)
        val tv_desc = holder.getView<TextView>(R.id.tv_desc)
        if (TextUtils.isEmpty(bean.name)) {
            tv_title.visibility = View.GONE
        } else {
            tv_title.visibility = View.VISIBLE
        }
        if (TextUtils.isEmpty(bean.sub_name)) {
            tv_desc.visibility = View.GONE
        } else {
            tv_desc.visibility = View.VISIBLE
        }
        val wncl = holder.getView<LinearLayout>(R.id.wncl)

        // The cast needs the goods list to be an ArrayList of ZBGoodsInfo.
        weekNewGoodsCarouselLayout!!.setImageResources(
            bean.goods as ArrayList<ZBGoodsInfo>,
            object : WeekNewGoodsCarouselLayout.ImageCycleViewListener {
                override fun onImageClick(position: Int, imageView: View?) {
                    if (!DoubleUtils.isFastDoubleClick()) {
                        //跳转周新品
                        goWeekNew()
                    }
                }

                override fun onImageChange(position: Int) {
                }
            })
        // The single carousel is taken out of whichever holder had it before it is added here,
        // because a view can have only one parent.
        if (weekNewGoodsCarouselLayout!!.getParent() != null) {
            (weekNewGoodsCarouselLayout!!.getParent() as ViewGroup).removeAllViews() //找到weekNewGoodsCarouselLayout的父布局并删除
        }
        wncl.addView(weekNewGoodsCarouselLayout) //将weekNewGoodsCarouselLayout加进设置在该位置
        //设置侦听器
        val attachStateChangeListener: View.OnAttachStateChangeListener =
            WeekNewAttachListener(this)
        (holder.itemView.getTag() as? View.OnAttachStateChangeListener)?.let { holder.itemView.removeOnAttachStateChangeListener(it) }
        // Same tag-slot pattern as setAppreciate: the old listener is removed before this one is
        // added and stored.
        holder.itemView.addOnAttachStateChangeListener(attachStateChangeListener)
        holder.itemView.setTag(attachStateChangeListener)
        holder.itemView.setOnClickListener(View.OnClickListener { v: View? ->
            if (!DoubleUtils.isFastDoubleClick()) {
                //跳转周新品
                goWeekNew()
            }
        })
    }


    /**
     * Has no double-click guard of its own; both callers check DoubleUtils first.
     */
    fun goWeekNew() {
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

    /**
     * Uses only the first BannerInfo of the mission list. setBannerInfoToList adds this row only
     * for a non-empty list, so element 0 exists.
     */
    private fun setBannerPic(holder: MyViewHolder?, info: HomeDiscoverInfo, position: Int) {
        var dataList = info.item as ArrayList<BannerInfo>
        holder!!.setImageURI(cn.tallatra.bjhpm.R.id.iv_pic, dataList[0].pic, 8)
        holder.getView<View>(cn.tallatra.bjhpm.R.id.iv_pic).setOnClickListener {
            if (!DoubleUtils.isFastDoubleClick()) {
                if (!dataList[0].and_url.isNullOrEmpty()) {
                    Utils.jumpCustomPage(context, dataList[0].and_url)
                    var map = HashMap<String, String>()
                    map["PAGE_ID"] = "Home"
                    map["F_ID"] = "10003"
                    // The reported index is one-based. Example: a row at adapter position 1 is
                    // reported as 2.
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
        // Line breaks in the subtitles are replaced with spaces so each stays on one line.
        holder!!.setText(R.id.tv_sub, if (limitTimeInfoBean.modelSubName.isNullOrEmpty()) {
            ""
        } else {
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
        var viewLine = holder.getView<View>(R.id.view_line)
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
        // The red badge is shown, and gets a wobble on attach, only when is_show_friend_red equals
        // 1.
        if (limitTimeInfoBean.is_show_friend_red != 1) {
            ivUpDataMsg.visibility = View.GONE
        } else {
            ivUpDataMsg.visibility = View.VISIBLE
            setMomentAnimator(holder, ivUpDataMsg)
        }
        // A non-empty image list gets a new horizontal auto-scrolling adapter and is started on
        // every bind. Its item clicks go through goLimitTime like row clicks do.
        if (limitTimeInfoBean.imgList.size > 0) {
            arView.visibility = View.VISIBLE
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

    /**
     * Hides the red badge before the double-click check, so even a filtered tap clears it. When
     * isTour is 1 it opens MomentsActivitysActivity, otherwise it jumps to "ShopFragment"; the
     * report names the activity in both cases.
     */
    private fun goLimitTime(ivUpDataMsg: ImageView?) {
        ivUpDataMsg!!.visibility = View.GONE
        if (!DoubleUtils.isFastDoubleClick()) {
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

    /**
     * Replaces the holder's stored attach listener with one that plays a one-second rotation
     * wobble (0, 10, 0, -10, 0 degrees) each time the row attaches.
     */
    private fun setMomentAnimator(holder: MyViewHolder, tvMomentNew: ImageView) {
        if (holder.itemView.getTag() != null) {
            holder.itemView.removeOnAttachStateChangeListener(holder.itemView.getTag() as View.OnAttachStateChangeListener)
        }
        val momentAnimatorListener: View.OnAttachStateChangeListener =
            object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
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

    /**
     * Span count equals the number of icons, limited to the range 1 to 4. Example: 3 icons give 3
     * columns, 0 give 1, and 7 give 4 columns on two rows.
     */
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
        rvClass.isNestedScrollingEnabled = false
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


    /**
     * Navigation and the report happen only when the icon has an and_url, but the click is
     * recorded with the server every time. tvTag goes to RecordClassClickedCallback.
     */
    fun doRecordClassClicked(
        position: Int,
        classes: ArrayList<BannerMissionInfo.IconModuleBean>,
        tvTag: TextView
    ) {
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
        VollayRequest.doRecordClassClicked(classes[position].id, RecordClassClickedCallback(tvTag))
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
        // Starts the tag loop at once if the row is already attached, restarts it on every attach
        // and stops it on detach. The listener goes into the shared itemView tag slot.
        if (holder.itemView.getTag() != null) {
            holder.itemView.removeOnAttachStateChangeListener(holder.itemView.getTag() as View.OnAttachStateChangeListener)
        }
        if (holder.itemView.isAttachedToWindow) setTagScale(tvTag, mark, position)
        val yearAlarmAnimatorListener: View.OnAttachStateChangeListener =
            object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    setTagScale(tvTag, mark, position)
                }

                override fun onViewDetachedFromWindow(v: View) {
                    v.clearAnimation()
                    stopTagScale(tvTag)
                }
            }
        holder.itemView.addOnAttachStateChangeListener(yearAlarmAnimatorListener)
        holder.itemView.setTag(yearAlarmAnimatorListener)
    }

    /**
     * Scales in X and Y from 1.1 to 0.1 and back to 1.0 and then holds. Each run lasts 1000 ms and
     * repeats once, so 2000 ms in total. The rotation then wobbles for three runs, 3000 ms, and
     * the scale starts again.
     */
    private fun setTagScale(tvTag: TextView, mark: String, position: Int) {
        var a1: ObjectAnimator =
            ObjectAnimator.ofFloat(tvTag, "scaleX", 1.1f, 0.1f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f)
        var a2: ObjectAnimator =
            ObjectAnimator.ofFloat(tvTag, "scaleY", 1.1f, 0.1f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f)
        var a3 = ObjectAnimator.ofFloat(tvTag, "rotation", 0.0f, 10.0f, 0.0f, -10.0f, 0f)
        a1.repeatCount = 1;
        a2.repeatCount = 1;
        a3.repeatCount = 2;

        a1.duration = 1000
        a2.duration = 1000
        a3.duration = 1000
        // Any loop still running for this tag is stopped before a3 becomes the new token, so two
        // loops never drive the same view.
        stopTagScale(tvTag)
        // a3 under key R.id.tv_tag acts as the loop's token. Both end handlers restart only while
        // the stored value is this same a3.
        tvTag.setTag(R.id.tv_tag, a3)
        a1.start()
        a2.start()
        // mark holds comma-separated labels. The first is shown at once, and the second replaces
        // it after the first scale cycle.
        var list = mark.split(",")
        if (list.size > 0) {
            tvTag.text = list[0]
        }
        // count belongs to this call and keeps growing across loops, so the text changes only
        // once. Example: "A,B" shows A, then B after the first repeat, and stays B.
        var count = 0
        a1.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {
                count++
                if (count == 1 && list.size > 1) {
                    tvTag.text = list[1]
                }
            }


            // The loop runs scale, then rotation, then scale again (restarted in a3's
            // onAnimationEnd) while the tag is attached and this run is the latest for the view.
            override fun onAnimationEnd(animation: Animator) {
                if (tvTag.isAttachedToWindow && tvTag.getTag(R.id.tv_tag) === a3) a3.start()
            }

            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationStart(animation: Animator) {


            }


        })

        a3.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {

            }

            override fun onAnimationEnd(animation: Animator) {
                if (tvTag.isAttachedToWindow && tvTag.getTag(R.id.tv_tag) === a3) {
                    a2.start()
                    a1.start()
                }

            }

            // Cancelling the rotation also cancels the scale pair, which is how stopTagScale ends
            // the whole loop.
            override fun onAnimationCancel(animation: Animator) {
                a2.cancel()
                a1.cancel()
            }

            // Starting the rotation cancels the scale pair, so the two phases never overlap.
            override fun onAnimationStart(animation: Animator) {
                a1.cancel()
                a2.cancel()
            }


        })

    }

    /**
     * The token is cleared before cancel. The onAnimationEnd that cancel triggers then finds no
     * match and does not start the loop again.
     */
    private fun stopTagScale(tvTag: TextView) {
        val running = tvTag.getTag(R.id.tv_tag) as? Animator
        tvTag.setTag(R.id.tv_tag, null)
        running?.cancel()
    }

    /**
     * Binds the live booking card. It also stores the session and the booking text view in fields,
     * so a later EventBus 1014 message can update the text.
     */
    private fun setLiveBookData(holder: MyViewHolder?, homeDiscoverInfo: HomeDiscoverInfo?, position: Int) {
        val liveInfoBean = homeDiscoverInfo!!.item as HomeActivityListInfo.LiveInfoBean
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

        tvLiveGo = holder.getView(R.id.tv_go) as TextView

        val tvLiveName = holder.getView(R.id.tv_live_name) as TextView

        val tvTitle = holder.getView(cn.tallatra.bjhpm.R.id.tv_title) as TextView
        val tvSubTitle = holder.getView(R.id.tv_desc) as TextView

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

        // The live name moves down to 25dp when there is no intro and sits at 15dp when there is
        // one.
        val params = tvLiveName.layoutParams as ConstraintLayout.LayoutParams
        if (liveInfoBean.liveIntro.isNullOrEmpty()) {
            params.topMargin = Utils.dp2px(25f)
        } else {
            params.topMargin = Utils.dp2px(15f)
        }
        tvLiveName.layoutParams = params

        holder.itemView.setOnClickListener {
            if (!DoubleUtils.isFastDoubleClick()) {
                goLiveDetail(liveInfoBean)
            }
        }
    }

    /**
     * Reports a resource click with the session as the share parameter after jumping to the live
     * page.
     */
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

    /**
     * Binds the banner header. It sizes the banner area, fills the announcement marquee, and shows
     * either the live player with chat or the banner carousel. Margins are then adjusted for
     * whichever blocks are visible.
     */
    fun setBannerData(holder: MyViewHolder?, info: HomeDiscoverInfo?, position: Int) {
        val bannerMissionInfo: BannerMissionInfo = info!!.item as BannerMissionInfo
        val llAdv = holder!!.getView(R.id.ll_adv) as LinearLayout

        val ivBac = holder.getView(cn.tallatra.bjhpm.R.id.iv_bac) as ImageView
        val ivBacDefault = holder.getView(R.id.iv_bac_default) as ImageView
        val marqueeViewBanner = holder.getView(R.id.marqueeView_banner) as MarqueeView
        val ivLB = holder.getView(R.id.iv_lb) as ImageView
        val viewLB = holder.getView(R.id.view_lb) as View

        val layoutParams: ViewGroup.LayoutParams = llAdv.layoutParams
        // Example: on a 2340 px screen at density 3 with a 72 px status bar, the height is 2340 -
        // 150 + 72 - 315 = 1947 px.
        layoutParams.height = ScreenUtils.getHeight(this@NewHomeMainFragment.context) - Utils.dp2px(50f) + Utils.getStatusBarHeight(this@NewHomeMainFragment.context) - Utils.dp2px(105f)
        llAdv.layoutParams = layoutParams
        //公告
        if (bannerMissionInfo.announcement != null) {
            // The first announcement's pic is used as the marquee icon, and every announcement's
            // content becomes one marquee line.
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
                // With one line or none, flipping stops so a single line stays still.
                if (info.size <= 1) {
                    marqueeViewBanner.stopFlipping()
                }
                //循环View点击事件监听
                marqueeViewBanner.setOnItemClickListener { position, textView ->
                    if (!DoubleUtils.isFastDoubleClick()) {
                        // The marquee index matches the announcement list, because lines were
                        // added in the same order.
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

        // Detaches the single player from its previous container, clearing all of that container's
        // children, before it can be added here.
        if (aliPlayerView!!.parent != null) {
            (aliPlayerView!!.parent as ViewGroup).removeAllViews()
        }

        // The previous chat view's timer is stopped before the field points at this holder's chat
        // view; getChatData later feeds the new one.
        if (liveChatView != null) {
            liveChatView!!.stopTimerTask()
        }
        liveChatView = holder.getView(R.id.livechatview) as LiveChatView

        // An event_status of 2 means the live block replaces the banner. A clickNum of "false" is
        // shown as 0.
        if (bannerMissionInfo.event_status == 2) {
            clLive.visibility = View.VISIBLE
            llAdv.visibility = View.GONE
            getChatData(bannerMissionInfo.event_id.toInt())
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

            // With no newBanner items the banner area is hidden; otherwise the shared carousel
            // gets the new images and moves into this holder.
            if (bannerMissionInfo.newBanner.size == 0) {
                llAdv.visibility = View.GONE
            } else {
                llAdv.visibility = View.VISIBLE
                // bannerJump sends its own report and records the click. This listener then sends
                // a second report with the one-based index and the share path and parameter.
                bannerCarouselLayout!!.setImageResources(bannerMissionInfo.newBanner, object : HomeBannerCarouselLayout.ImageCycleViewListener {
                    override fun onImageClick(pos: Int) {
                        bannerJump(bannerMissionInfo.newBanner[pos], pos)
                        val map = HashMap<String, String?>()
                        map["PAGE_ID"] = "Home"
                        map["F_ID"] = "10001"
                        map["F_INDEX"] = (pos + 1).toString()
                        map["F_NAME"] = "banner"
                        if (!bannerMissionInfo.newBanner[pos].andUrl.isNullOrEmpty()) {
                            val url = bannerMissionInfo.newBanner[pos].andUrl
                            val sharePath: String = Utils.TruncateUrlPage(url, 0)
                            map["SHARE_URL"] = sharePath
                            val mapParam: Map<String, String?> = Utils.URLRequest(bannerMissionInfo.newBanner[pos].andUrl)
                            // Each query entry overwrites SHARE_PARAM, so the value left is the
                            // one from the last entry iterated.
                            for (mutableEntry in mapParam) {
                                val key = mutableEntry.key
                                val value = mutableEntry.value
                                // For a path_url key, SHARE_PARAM becomes everything after the
                                // first '=', or after the second '=' when the URL contains
                                // "title". Example: "P?path_url=Q?x=1" gives "Q?x=1", which
                                // already has '?', so token, unionKey and time are added with '&'.
                                if (key.contains("path_url")) {
                                    var index: Int = url.indexOf("=", 0)
                                    if (url.contains("title")) {
                                        index = url.indexOf("=", index + 1)
                                    }
                                    var param = url.substring(index + 1, url.length)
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
                if (bannerCarouselLayout!!.getParent() != null) {
                    (bannerCarouselLayout!!.getParent() as ViewGroup).removeAllViews()
                }
                llAdv.addView(bannerCarouselLayout)
            }
        }

        // The click overlay opens the live room for event_id whatever block is visible, and
        // reports it as index 1.
        holder.getView<View>(R.id.viewClick).setOnClickListener {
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
        // When neither the banner nor the live block shows, the class grid moves up. It sits 110dp
        // down without the announcement icon, or 15dp below the icon when the icon is pushed to
        // 120dp.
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


    /**
     * liveId is read with !!. A non-empty chat list is handed to whichever LiveChatView the last
     * setBannerData stored.
     */
    private fun getChatData(liveId: Int?) {
        VollayRequest.getLiveChatData(liveId!!, object : VollayInterface.AsynCallBack {
            override fun onSuccess(success: Any) {
                success as List<Nothing>
                if (success.size > 0) {
                    liveChatView!!.setData(success)
                    liveChatView!!.startTimerTask()
                }
            }

            override fun onFiled(filed: Any) {
            }
        })
    }

    /**
     * @param isGoResult 是否直接跳转到搜索结果页
     */
    fun goSearch(isGoResult: Boolean) {
        // Acts only when the top bar is more than 10% visible, which is a scroll of over 5dp (0.1
        // x 50dp). isGoResult adds type 1 so the search page can skip to results.
        if (rlCalendar!!.alpha > 0.1) {
            val intent = Intent(context, SearchActivity::class.java)
            intent.putExtra("bean_id", currSearchWord)
            intent.putExtra("from", "Home")
            if (isGoResult) {
                intent.putExtra("type", 1)
            }
            startActivity(intent)
            var map: MutableMap<String, String> = HashMap()
            map.put("PAGE_ID", "Home")
            map.put("ITEM_ID", "4")
            map.put("ITEM_NAME", "搜索")
            VollayRequest.collectMsg(
                Utils.parseCollectMsgParame(
                    context,
                    "TE_PAGEITEM_CLICK",
                    "首页",
                    map
                )
            )
            Utils.clickedCollectMsg(context, "Home", "", "首页")
        }
    }


    /**
     * Attaches the top bar listeners. Calendar and sign-in share the fade threshold of goSearch,
     * while the gift and deposit buttons are guarded only against double clicks.
     */
    private fun setClickListence() {
        ivLB!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (!DoubleUtils.isFastDoubleClick()) {
                    // lbData is read with !!, and the dialog and report run only when slides is
                    // present.
                    if (lbData!!.slides != null) {
                        showLBDialog()
                        var map: MutableMap<String, String> = HashMap()
                        map.put("PAGE_ID", "Home")
                        map.put("F_ID", "26001")
                        map.put("F_NAME", "floatFloor")
                        map.put("ITEM_ID", "2")
                        map.put("ITEM_NAME", "拍卖大礼包")
                        VollayRequest.collectMsg(
                            Utils.parseCollectMsgParame(
                                context,
                                "TE_FLOAT_CLICK",
                                "首页",
                                map
                            )
                        )
                        Utils.clickedCollectMsg(context, "Home", "", "首页")
                    }
                }
            }
        })
        ivBZJ!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (!DoubleUtils.isFastDoubleClick()) {
                    getBZJInfo()
                    var map: MutableMap<String, String> = HashMap()
                    map.put("PAGE_ID", "Home")
                    map.put("ITEM_ID", "1")
                    map.put("F_ID", "26001")
                    map.put("F_NAME", "floatFloor")
                    map.put("ITEM_NAME", "拍卖保证金")
                    map.put("SHARE_URL", "com.velmetix.bjh.BZJActivity")
                    map.put("SHARE_TITLE", "拍卖保证金")
                    VollayRequest.collectMsg(
                        Utils.parseCollectMsgParame(
                            context,
                            "TE_FLOAT_CLICK",
                            "首页",
                            map
                        )
                    )
                    Utils.clickedCollectMsg(context, "Home", "", "首页")
                }
            }
        })

        searchBac!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // 首页搜索
                goSearch(false)
            }
        })

        rlCalendar!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (!DoubleUtils.isFastDoubleClick()) {
                    // Same visibility threshold as goSearch.
                    if (rlCalendar!!.alpha > 0.1f) {
                        Utils.startActivity(context, ActivityCalendarActivity::class.java)
                        var map: MutableMap<String, String> = HashMap()
                        map.put("ITEM_ID", "2")
                        map.put("ITEM_NAME", "活动日历")
                        map.put("PAGE_ID", "Home")
                        VollayRequest.collectMsg(
                            Utils.parseCollectMsgParame(
                                context,
                                "TE_PAGEITEM_CLICK",
                                "首页",
                                map
                            )
                        )
                    }
                }
            }

        })

        rlSignIn!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (!DoubleUtils.isFastDoubleClick()) {
                    // Checks rlCalendar's alpha, which onScrolled keeps equal to rlSignIn's.
                    if (rlCalendar!!.alpha > 0.1f) {
                        Utils.startActivity(context, SignInActivity::class.java)
                        var map: MutableMap<String, String> = HashMap()
                        map.put("ITEM_ID", "1")
                        map.put("ITEM_NAME", "每日签到")
                        map.put("PAGE_ID", "Home")
                        VollayRequest.collectMsg(
                            Utils.parseCollectMsgParame(
                                context,
                                "TE_PAGEITEM_CLICK",
                                "首页",
                                map
                            )
                        )
                    }
                }
            }

        })
    }


    /**
     * Loads the float and popup data; LBDataCallback applies it and retries on "888".
     */
    internal fun getLBData() {
        VollayRequest.getLBData(LBDataCallback(this))
    }

    /**
     * Shows the gift dialog only when slides holds a gift. LBDialogListener gets both the fragment
     * and the dialog it handles.
     */
    internal fun showLBDialog() {
        if (lbData!!.slides.gift != null) {
            val dialog = LBDialog(
                context,
                lbData
            )
            dialog.show()
            dialog.setClicklistener(LBDialogListener(this, dialog))
        }
    }

    /**
     * Reports the live click before Utils.getLiveMsg opens the live room.
     */
    internal fun getLiveMsg(id: String, stream_url: String) {
        var map: MutableMap<String, String> = HashMap()
        map.put("PAGE_ID", "Home")
        map.put("TAB_ID", "1")
        map.put("TAB_NAME", "发现")
        map.put("SHARE_URL", "home")
        map.put("LIVE_ID", id)
        VollayRequest.collectMsg(
            Utils.parseCollectMsgParame(
                context,
                "TE_RESOURCE_CLICK",
                "首页",
                map
            )
        )
        Utils.getLiveMsg(
            context,
            id, stream_url
        )
    }

    /**
     * The dialog shows ad_pic. A tap dismisses it and then branches on ad.type: 1 and 2 broadcast
     * intents, 3 opens a live room, 4 opens goods details, 5 opens a page chosen by url_type and 6
     * jumps to and_url.
     */
    internal fun showADDialog() {
        var adDialog = ADDialog(
            context,
            lbData!!.popups.ad.ad_pic
        )
        adDialog.show()
        adDialog.setClicklistener(object : ADDialog.ClickListenerInterface {
            override fun doClicked() {
                adDialog.dismiss()
                // Every branch reads lbData when the tap happens, so a getLBData between showing
                // and tapping changes what a tap does.
                if (lbData!!.popups.ad.type == 1) {
                    val intent = Intent("jump_activity")
                    context.sendBroadcast(intent)
                } else if (lbData!!.popups.ad.type == 2) {
                    val intent = Intent("jump_live_list")
                    context.sendBroadcast(intent)
                } else if (lbData!!.popups.ad.type == 5) {
                    if (lbData!!.popups.ad.url_type === 1) {
                        Utils.getMsData(context)
                    } else if (lbData!!.popups.ad.url_type === 2) {
                        Utils.startActivity(context,NewUserGoodsActivity::class.java)
                    }else if (lbData!!.popups.ad.url_type === 3) {
                        Utils.startActivity(context,NineNineActivity::class.java)
                    }else if (lbData!!.popups.ad.url_type === 4) {
                        Utils.startActivity(context,BoomGoodsActivity::class.java)
                    }

                } else if (lbData!!.popups.ad.type == 3) {
                    getLiveMsg(
                        lbData!!.popups.ad.url_id
                            .toString() + "", lbData!!.popups.ad.stream_urlX
                    )
                } else if (lbData!!.popups.ad.type == 4) {
                    // Translates url_type into the from extra of the goods page: 1 to 2, 2 to 4, 3
                    // to 1, 4 to 3 and anything else to 0.
                    val from: Int
                    from = if (lbData!!.popups.ad.url_type === 1) {
                        2
                    } else if (lbData!!.popups.ad.url_type === 2) {
                        4
                    } else if (lbData!!.popups.ad.url_type === 3) {
                        1
                    } else if (lbData!!.popups.ad.url_type === 4) {
                        3
                    } else {
                        0
                    }
                    val it = Intent(context, GoodsDetailActivity::class.java)
                    it.putExtra("bean_id", lbData!!.popups.ad.url_id.toString() + "")
                    it.putExtra("act_id", "")
                    it.putExtra("from",  from)
                    startActivity(it)
                }else if (lbData!!.popups.ad.type == 6) {
                    Utils.jumpCustomPage(context,lbData!!.popups.ad.and_url)
                }
            }
        })
    }



    /**
     * Handles EventBus messages. 1014 changes the booking text when msg equals the bound session,
     * 1024 repeats the pull-to-refresh reload, and 1018 restarts the banner for position 0 and
     * pauses it otherwise.
     */
    @Subscribe
    fun onGetMessage(message: EventMsg) {
        when (message.code) {
            1014 -> if (tvLiveGo != null && liveBookId.toString() == message.msg) tvLiveGo?.text = "了解更多"
            1024 -> {
                page = 1
                isCanScroll = false
                getMissBannerInfo(false)
                getLBData()

            }
            1018 -> if (message.position == 0) {
                if (bannerCarouselLayout != null) {
                    bannerCarouselLayout?.setRestart()
                }
            } else {
                if (bannerCarouselLayout != null) {
                    bannerCarouselLayout?.setPause()
                }
            }
            else -> {
            }
        }
    }

    fun getBZJInfo() {
        Utils.goDepositPage(context, "Home", "")
    }

    /**
     * Claims the gift while a loading dialog shows and reloads the float data on success.
     * NEED_LOGIN opens a login prompt, NEED_AGAIN_REQUEST calls this method again, and other
     * failures show their text.
     */
    fun doLQLB() {
        dialog = LoadingDialogUtils.createLoadingDialog(context, "加载中...")
        VollayRequest.doLQLB(lbData!!.slides.gift.id, object : VollayInterface.AsynCallBack {
            override fun onSuccess(success: Any) {
                LoadingDialogUtils.closeDialog(dialog)
                Utils.showToast(success.toString())
                getLBData()
            }

            override fun onFiled(filed: Any) {
                LoadingDialogUtils.closeDialog(dialog)
                if (filed.toString() == Constants.NEED_LOGIN) {
                    doLogin()
                } else if (Constants.NEED_AGAIN_REQUEST == filed.toString()) {
                    // Each retry makes a new loading dialog and replaces the dialog field; the
                    // earlier one was closed just before.
                    doLQLB()
                } else {
                    Utils.showToast(filed.toString())
                }
            }
        })
    }

    fun doLogin() {
        val messageDialog = MessageDialog(context, "您未登录", "需要登录后才能领取，是否立即登录？", "登录", "取消")
        messageDialog.show()
        messageDialog.setClicklistener(object : MessageDialog.ClickListenerInterface {
            override fun doConfirm() {
                messageDialog.dismiss()
                Utils.startActivityNoSameActivity(context, LoginActivity::class.java)
            }

            override fun doCancel() {
                messageDialog.dismiss()
            }
        })
    }

    /**
     * Same flow as doLQLB, but it also sends the shipping name, phone and address and passes them
     * unchanged on retry.
     */
    fun doLQLBSW(name: String, phone: String, address: String) {
        dialog = LoadingDialogUtils.createLoadingDialog(context, "加载中...")
        VollayRequest.doLQLBSW(lbData!!.slides.gift.id, name, phone, address, object : VollayInterface.AsynCallBack {
            override fun onSuccess(success: Any) {
                LoadingDialogUtils.closeDialog(dialog)
                Utils.showToast(success.toString())
                getLBData()
            }

            override fun onFiled(filed: Any) {
                LoadingDialogUtils.closeDialog(dialog)
                if (filed.toString() == Constants.NEED_LOGIN) {
                    doLogin()
                } else if (Constants.NEED_AGAIN_REQUEST == filed.toString()) {
                    doLQLBSW(name, phone, address)
                } else {
                    Utils.showToast(filed.toString())
                }
            }
        })
    }

    /**
     * Runs two separate requests whose callbacks change different views, so their order does not
     * matter and a failure in either one is ignored.
     */
    private fun getYZInfo() {
        VollayRequest.getYZInfo(object : VollayInterface.AsynCallBack {
            override fun onSuccess(success: Any) {
                // A signed-in user sees the task icon and task text; otherwise the sign-in icon
                // and text show.
                if ((success as YZInfo).isIs_sign) {
                    tvSignIn!!.text = "任务"
                    ivSignIn!!.visibility = View.GONE
                    ivTask!!.visibility = View.VISIBLE
                } else {
                    tvSignIn!!.text = "签到"
                    ivSignIn!!.visibility = View.VISIBLE
                    ivTask!!.visibility = View.GONE
                }
            }

            override fun onFiled(filed: Any) {}
        })
        VollayRequest.getHomeCalenderInfo(object : VollayInterface.AsynCallBack {
            override fun onSuccess(success: Any) {
                val msg = success as EventMsg
                tvDay!!.text = msg.day
                // Status 0 hides the calendar animation; any other value shows it and plays the
                // loop set in initView.
                if (msg.status == 0) {
                    ivNew!!.visibility = View.GONE
                    ivNew!!.clearAnimation()
                } else {
                    ivNew!!.visibility = View.VISIBLE
                    ivNew!!.playAnimation()
                }
            }

            override fun onFiled(filed: Any) {}
        })
    }

    /**
     * Reports with the URL split into page and id, jumps to andUrl, then records the click under
     * advId with the server.
     */
    private fun bannerJump(bannerInfo: NewBannerInfo, pos: Int) {
        //统计信息，首页的banner上报
        val map = HashMap<String, String>()
        map["PAGE_ID"] = "Home"
        map["TAB_ID"] = "1"
        map["TAB_NAME"] = "发现"
        map["F_ID"] = "10001"
        map["F_NAMW"] = "banner"
        map["I_INDEX"] = "" + (pos + 1).toString()
        map["SHARE_URL"] = CollectMsgUtils.getAndUrlPageUrl(bannerInfo.andUrl)
        map["SHARE_PARAM"] = CollectMsgUtils.getAndUrlId(bannerInfo.andUrl)
        VollayRequest.collectMsg(Utils.parseCollectMsgParame(context, "TE_RESOURCE_CLICK", "首页", map))
        //跳转到banner对应的页面
        Utils.jumpCustomPage(context, bannerInfo.andUrl)
        //记录一下点击事件
        clickRecord(bannerInfo.advId)
    }

    private fun clickRecord(advId: String) {
        VollayRequest.HomeBannerClickRecord(advId, ClickRecordCallback())
    }

    /**
     * A color that is missing or has no '#' is replaced by the fixed default before use. Both
     * tapping the bar and its close button hide it and tell the server it was closed.
     */
    private fun setFloatInfo(suspensionAnnouncement: BannerMissionInfo.AnnouncementBean) {
        var col = suspensionAnnouncement.color
        if (col.isNullOrEmpty() || !col.contains("#")) col = "#B90D2E"
        bottom_float.visibility = View.VISIBLE
        tv_float_go.background = Utils.changeIconColor(context, R.drawable.bac_cir_float_go, col)
        tv_float_go.text = suspensionAnnouncement.copywriting
        tv_float_content.setTextColor(Color.parseColor(col))
        tv_float_content.text = suspensionAnnouncement.content
        Utils.showImgUrl(context, suspensionAnnouncement.pic, iv_float_icon)
        // A bar tap both navigates and closes the announcement, so it is not shown again for this
        // bind.
        view_float_bac.setOnClickListener {
            Utils.jumpCustomPage(context, suspensionAnnouncement.and_url)
            closeFloatAnnouncement(suspensionAnnouncement.id)
        }
        iv_close_float.setOnClickListener { closeFloatAnnouncement(suspensionAnnouncement.id) }
    }

    /**
     * Hides the bar at once, before the server call, whose result goes to
     * CloseFloatAnnouncementCallback.
     */
    private fun closeFloatAnnouncement(s: String) {
        bottom_float.visibility = View.GONE
        VollayRequest.closeHomeFloatAnnouncement(s, CloseFloatAnnouncementCallback())
    }
    inner class RefreahRecivier : BroadcastReceiver() {
        /**
         * Exposes the enclosing fragment to code that holds only the receiver.
         */
        val fragment = this@NewHomeMainFragment
        override fun onReceive(context: Context, intent: Intent) {
            if ("tab_home_refreah" == intent.action) { //如果是点击当前的fragment而且触发滚动到顶部的事件
                // A tab tap triggers a refresh only if 3000 ms have passed since the last banner
                // request began and no auto refresh is pending. Example: a tap 2 s after a request
                // is ignored.
                if (System.currentTimeMillis() - refreshTime > 3000 && !isInAutoRefresh) {
                    //滚动到顶部
                    rvHome!!.scrollToPosition(0)
                    mPtrFrame!!.setCanScroll(true)
                    //触发刷新动作
                    isInAutoRefresh = true
                    // The refresh is started by RefreshRunnable 300 ms after the scroll to top,
                    // through the fragment's handler.
                    handler.postDelayed(RefreshRunnable(this), 300)
                }
            }
        }
    }

    /**
     * The same layout supplies the synthetic view fields used by setFloatInfo.
     */
    override fun getLayoutResId(): Int {
        return R.layout.fragment_home_new
    }


}
