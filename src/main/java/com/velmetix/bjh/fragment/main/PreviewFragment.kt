package com.velmetix.bjh.fragment.main

import android.content.SharedPreferences
import android.os.Handler
import android.os.Message
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import cn.iwgang.countdownview.CountdownView
import com.velmetix.bjh.BJHApplication
import com.velmetix.bjh.R
import com.velmetix.bjh.adapter.PreviewMultiTypeAdapter
import com.velmetix.bjh.common.adapter.MyBaseAdapter
import com.velmetix.bjh.common.fragment.BaseFragment
import com.velmetix.bjh.entity.HomeDiscoverInfo
import com.velmetix.bjh.entity.LBData
import com.velmetix.bjh.entity.PreviewAllInfo
import com.velmetix.bjh.entity.PreviewBannerAndLiveInfo
import com.velmetix.bjh.entity.PreviewReviewGoodsListInfo
import com.velmetix.bjh.view.AliplayerViewInfo

class PreviewFragment : BaseFragment(), View.OnClickListener {

    private lateinit var listInfo: PreviewReviewGoodsListInfo
    private lateinit var bannerAndLiveInfo: PreviewBannerAndLiveInfo
    private lateinit var allInfo: PreviewAllInfo
    private var aliplayers = ArrayList<AliplayerViewInfo>()
    private var headHeight: Int = 0
    private var articleHeight: Int = 0
    private lateinit var linearLayoutManager: LinearLayoutManager
    private lateinit var gridLayoutManager: GridLayoutManager

    private var mIsRefreshing: Boolean = false
    private val handler: Handler
    // 预约商品详情倒计时
    private val TIME_CODE = 80010
    private var timerRunnable: Runnable? = null
    private var thread: Thread? = null
    private var timerIsInit: Boolean = false

    // 开播列表播放
    private var isListVideoPlay: Boolean = false
    private var preLiveListNum: Int = -1

    var distance: Int = 0

    private var phone: String? =  null //手机号码

    // 视频预览
    private var videoPlay = false
    private var videoDistance: Int = 0
    private var itemHeight: Int = 0


    private lateinit var previewMultiTypeAdapter: PreviewMultiTypeAdapter

    private var list: ArrayList<HomeDiscoverInfo> = ArrayList()

    private var types: ArrayList<PreviewAllInfo.SubjectBean> = ArrayList()
    private var typeAdapter: MyBaseAdapter<PreviewAllInfo.SubjectBean>? = null

    private var titleColor: String = ""
    private var pageMainColor: String = ""
    private var page: Int = 1

    /**
     * The handler is made in init so it can be a val; the no-argument Handler binds to the Looper
     * of the thread that constructs the fragment. Only TIME_CODE messages drive doTimeDown, and
     * any other message is ignored.
     */
    init {
        handler = object : Handler() {
            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                if (msg.what == TIME_CODE) {
                    doTimeDown()
                }
            }
        }
    }

    private var lastItemPos: Int = -1
    private var reviewBtnText: String = ""

    private var isFirstIn: Boolean = true

    override fun doFlow(view: View?) {
        initView()
    }
    var lbData: LBData? = null
    override fun onResume() {
        super.onResume()
        getBannerAndLiveData(false)
        getLBData()
        isPause = false
        // The first resume skips getData; only later resumes refetch the list.
        if (!isFirstIn) {
            getData(false)
        }
        // Players restart only when CUR_HOME_POSITION is 2; otherwise they stay paused from
        // onPause.
        if (BJHApplication.CUR_HOME_POSITION == 2) {
            for (info in aliplayers) {
                info.aliplayerView.play()
            }
        }
    }

    private var isClsoeFloat: Boolean = false
    private var goodsBtnText: String? = null
    private var isTabClicked:Boolean = false
    private var currTabPos:Int = 0
    private lateinit var editor: SharedPreferences.Editor
    private var isSideFloatScale = false
    private var isBigPic = false
    var isInAnim = false
    private var isPause = false
    override fun onPause() {
        super.onPause()
        isPause = true
        // view!! throws if the fragment's view is already gone. The cv lookup is null-checked
        // because the layout may not contain it.
        if (view!!.findViewById<CountdownView>(R.id.cv) != null)
            view!!.findViewById<CountdownView>(R.id.cv).stop()
        // Every player in aliplayers is paused, the same list onResume plays again.
        for (info in aliplayers) {
            info.aliplayerView.pause()
        }
        // Removing timerRunnable keeps posted countdown ticks from running while paused.
        timerRunnable?.let { handler.removeCallbacks(it) }
    }
}
