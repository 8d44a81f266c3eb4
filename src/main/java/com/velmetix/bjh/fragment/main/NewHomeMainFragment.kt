package com.velmetix.bjh.fragment.main

import android.app.Dialog
import android.content.SharedPreferences
import android.os.Build
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.airbnb.lottie.LottieAnimationView
import com.velmetix.bjh.BJHApplication
import com.velmetix.bjh.R
import com.velmetix.bjh.activity.CanLoginAppActivity
import com.velmetix.bjh.activity.LoginActivity
import com.velmetix.bjh.adapter.HomeMultiTypeAdapter
import com.velmetix.bjh.common.fragment.BaseFragment
import com.velmetix.bjh.common.util.Utils
import com.velmetix.bjh.common.view.GoodsLaminateCarouselLayout
import com.velmetix.bjh.common.view.HomeBannerCarouselLayout
import com.velmetix.bjh.entity.BannerMissionInfo
import com.velmetix.bjh.entity.HomeActivityListInfo
import com.velmetix.bjh.entity.HomeDiscoverInfo
import com.velmetix.bjh.entity.LBData
import com.velmetix.bjh.view.AliplayerView
import com.velmetix.bjh.view.AppreciateGoodsCarouselLayout
import com.velmetix.bjh.view.LiveChatView
import com.velmetix.bjh.view.MarqueeView
import com.velmetix.bjh.view.SubPtrClassicFrameLayout
import com.velmetix.bjh.view.WeekNewGoodsCarouselLayout
import com.velmetix.bjh.vollaydata.VollayRequest
import com.velnetro.common_base.utils.CommonUtils
import com.velnetro.common_base.volleyutils.VollayInterface
import com.ethanhua.skeleton.SkeletonScreen
import com.google.gson.Gson

class NewHomeMainFragment : BaseFragment() {


    private val mDataList = arrayListOf<HomeDiscoverInfo>()
    var rvHome: RecyclerView?= null
    var ivBZJ:ImageView?= null
    var ivNew: LottieAnimationView?= null
    var ivLogo: ImageView?= null
    private var tvLiveGo: TextView?= null
    var mPtrFrame: SubPtrClassicFrameLayout?= null
    var marqueeView: MarqueeView?= null
    var clAll: ConstraintLayout?= null

    private var isChangeLogo = false  // 图片是否更改，第一次进入为false
    private var isInAutoRefresh = false
    var multiTypeAdapter:HomeMultiTypeAdapter ?=null
    /**
     * The editor is created when the fragment instance is constructed, so BJHApplication.sp must
     * already be initialised by then.
     */
    private val editor: SharedPreferences.Editor = BJHApplication.sp.edit()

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
    private var isNormalIn= true
    private var isADNormalIn= true
    private var bannerCarouselLayout: HomeBannerCarouselLayout?= null
    private var goodsLaminateCarouselLayout: GoodsLaminateCarouselLayout?= null
    private var weekNewGoodsCarouselLayout: WeekNewGoodsCarouselLayout?= null
    private var appreciateGoodsCarouselLayout: AppreciateGoodsCarouselLayout?= null
    /**
     * Created with the no-argument Handler constructor, so it is bound to the looper of the thread
     * that constructs the fragment. Only message what 82 is handled, and it reloads from the
     * cached files.
     */
    private val handler: Handler = object : Handler(){
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if(msg.what== 82){
                initData()
            }

        }
    }
    private var lbData: LBData ?= null

    private var liveBookId = 0
    var skeletonScreen: SkeletonScreen?= null
    private lateinit var recivier:RefreahRecivier
    var distance = 0
    private var dialog: Dialog?= null
    private var liveChatView:LiveChatView?= null
    private var aliPlayerView:AliplayerView ?= null
    private var isPageHide :Boolean = false
    private var logoPicNormal = ""
    private var logoPicFloat = ""

    private fun initData() {
        // On SDK 28 and lower the cached files are never read, so the skeleton always shows.
        if(Build.VERSION.SDK_INT<= 28){
            skeletonScreen = CommonUtils.setSkeletonScreen(clAll,R.layout.fragment_discover_default)
        }else {
            val homeBannerContent = CommonUtils.getFileContent(context, "HomeBannerInfo.txt")
            val homeActivityMissionContent = CommonUtils.getFileContent(context, "HomeActivityInfo.txt")
            if(!TextUtils.isEmpty(homeBannerContent)){
                val bannerMissionInfo = Gson().fromJson(homeBannerContent, BannerMissionInfo::class.java)
                setBannerInfoToList(bannerMissionInfo)
            }
            // Only the activity cache decides the skeleton. Cached banner data alone still leaves
            // the skeleton showing. multiTypeAdapter must be assigned before this point or the !!
            // throws.
            if(!TextUtils.isEmpty(homeActivityMissionContent)){
                val homeActivityInfo = Gson().fromJson(homeActivityMissionContent, HomeActivityListInfo::class.java)
                setActivityDataToList(homeActivityInfo)
                multiTypeAdapter!!.notifyDataSetChanged()
            }else{
                skeletonScreen = CommonUtils.setSkeletonScreen(clAll,R.layout.fragment_discover_default)
            }
        }

    }

    /**
     * isPageHide is set before anything pauses. Each player or carousel is paused only if it was
     * created.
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
     * Views must exist before the listeners are attached, so this order matters.
     */
    override fun doFlow(view: View?) {
        initView(view)
        setClickListence()
    }



    var isFirst = true


    private var refreshTime = 0L

    /**
     * 获取首页轮播和任务信息；isResume 为 true 且不是第一次时只刷新头部数据
     */
    private fun getMissBannerInfo(isResume: Boolean = false) {
        // Kept so the success callback can log how long the request took.
        refreshTime = System.currentTimeMillis()
        Log.i("wrrtime", refreshTime.toString() + "时间")

        // Sends 1 until a request succeeds, because isFirst is cleared only in onSuccess. After a
        // failure the next call still sends 1.
        VollayRequest.getHomeBannerMission( if(isFirst) 1 else 0,object : VollayInterface.AsynCallBack{
            override fun onSuccess(success: Any) {
                Log.i("wrrtime", (System.currentTimeMillis() - refreshTime).toString() + "时间")

                if(mPtrFrame!= null){
                    mPtrFrame!!.refreshComplete()
                    // isInAutoRefresh is reset only when the refresh layout exists.
                    isInAutoRefresh = false
                }
                val bannerMissionInfo = success as BannerMissionInfo
                val userId = BJHApplication.sp.getString("user_id", "")
                // The listed user ids skip the login permission check.
                if("10131" != userId && "10083" != userId && "9447" != userId && "10146" != userId && "10374" != userId){
                    if (!bannerMissionInfo.consumeLoginInfo.isCanLogin && BJHApplication.IS_ENVIRONMENT_ON_LINE) {
                        Utils.startActivityNoSameActivity(
                            context,
                            CanLoginAppActivity::class.java
                        )
                        // Marks this response object as allowed after the launch. The next
                        // response is checked again.
                        bannerMissionInfo.consumeLoginInfo.isCanLogin = true
                    }
                }

                isTour = bannerMissionInfo.isTour
                setTopConfig(bannerMissionInfo)
                // A resume after the first load refreshes only the header. Item 0 is replaced only
                // when it exists and has type 0, but the circle data is updated either way.
                if(isResume && !isFirst){
                    if(mDataList.size >0 && mDataList[0].type ==0){
                        mDataList[0].item = bannerMissionInfo
                        multiTypeAdapter!!.notifyItemChanged(0)
                    }
                    updataCircleData()
                }else{
                    getActivityInfo(bannerMissionInfo)
                }
                // Runs on every successful response, including resume refreshes, so the page opens
                // each time the flag is 1.
                if(bannerMissionInfo.media.isMedia== 1){
                    Utils.jumpCustomPage(context,bannerMissionInfo.media.url)
                }
                val sdkInt = Build.VERSION.SDK_INT
                // Cleared after the header and list logic, so the first response still takes the
                // full-load path.
                isFirst=false
                if(bannerMissionInfo.suspensionAnnouncement!= null){
                    setFloatInfo(bannerMissionInfo.suspensionAnnouncement)
                }
            }

            override fun onFiled(filed: Any) {
                if(mPtrFrame!= null){
                    mPtrFrame!!.refreshComplete()
                }
                // "999" opens login and "888" requests again with a full reload. Any other failure
                // only ends the pull refresh.
                if(filed.toString() == "999"){
                    Utils.startActivityNoSameActivity(context,LoginActivity::class.java)
                }else if("888" == filed.toString()){
                    getMissBannerInfo(false)
                }
            }
        })
    }
    private var isCanScroll = false

    var isTour= 0


    private var page = 1
    private var currSearchWord= ""


}
