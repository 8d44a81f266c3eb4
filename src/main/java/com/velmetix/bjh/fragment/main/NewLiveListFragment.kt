/*
 * Runs a live-stream page made of a horizontal tab strip and a ViewPager2 of child live pages.
 * getData fetches the list and clears and refills the tab entries, the page entries and the page
 * fragments, then returns to the last selected page. Swiping a page updates the tabs through
 * setTabClicked, and tapping a tab moves the pager through setPageClicked; both match entries by
 * liveId. EventBus messages coded 1026–1032 carry selection, scroll distance and refresh state
 * between this fragment and other subscribers. A Handler counts timeDiff down once per tick and
 * reloads the list when it reaches zero.
 */
package com.velmetix.bjh.fragment.main

import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.util.Log
import android.view.View
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.widget.ViewPager2

import com.velmetix.bjh.R
import com.velmetix.bjh.common.adapter.MyBaseAdapter
import com.velmetix.bjh.common.adapter.MyFragmentAdapter
import com.velmetix.bjh.common.adapter.MyViewHolder
import com.velmetix.bjh.common.fragment.BaseFragment
import com.velmetix.bjh.common.util.Utils
import com.velmetix.bjh.common.view.NoDataView
import com.velmetix.bjh.common.view.RuleInLiveDialog
import com.velmetix.bjh.entity.EventMsg
import com.velmetix.bjh.entity.LiveAllListInfo
import com.velmetix.bjh.entity.LiveTimeListInfo
import com.velmetix.bjh.fragment.NewLiveFragment
import com.velmetix.bjh.vollaydata.VollayRequest
import com.velnetro.common_base.volleyutils.VollayInterface

import `in`.srain.cube.views.ptr.PtrDefaultHandler2
import `in`.srain.cube.views.ptr.PtrFrameLayout

import kotlinx.android.synthetic.main.fragment_new_live_list.*

import androidx.core.content.ContextCompat

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

//直播页
class NewLiveListFragment : BaseFragment() {

    override fun getLayoutResId(): Int {
        return R.layout.fragment_new_live_list
    }

    /**
     * Index of the page last selected by swiping. It is restored after every reload, and only on
     * page 0 does showBacAndTabTextColor toggle pull-to-refresh.
     */
    var currPageIndex = 0


    /**
     * The order matters: initView registers with EventBus and attaches the pager adapter, and
     * setLiveTypeData creates typeAdapter. Both must happen before getData, because its success
     * path dereferences typeAdapter with !!.
     */
    override fun doFlow(view: View?) {
        initView()
        setLiveTypeData()
        getData("")
    }


    override fun onResume() {
        super.onResume()
        // Reloads on resume only after a 1031 event has set isGoLive; otherwise the existing pages
        // are kept.
        if (isGoLive) {
            getData("")
            isGoLive = false
        }
    }

    private var isGoLive = false

    var myFragmentAdapter: MyFragmentAdapter? = null

    /**
     * Dropping all callbacks and messages also cancels the pending isGetData reset and any
     * countdown ticks still queued.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * Only the countdown runnable is removed, and onResume does not restart it. It runs again only
     * when a later successful response calls startTime.
     */
    override fun onPause() {
        super.onPause()
        if (handler != null && timeRunnable != null) {
            handler?.removeCallbacks(timeRunnable!!)
        }
    }

    /**
     * The current countdown runnable, kept so that startTime and onPause can remove it.
     */
    private var timeRunnable: Runnable? = null

    /**
     * The rule from the latest successful response. ivNewRule opens a dialog only when this rule
     * and its notice content are non-null.
     */
    var rule: LiveAllListInfo.RuleBean? = null


    private fun initView() {
        EventBus.getDefault().register(this)

        // The adapter is built over the same list instance that getData later clears, refills and
        // passes to update.
        myFragmentAdapter = MyFragmentAdapter(childFragmentManager, lifecycle, list)
        vp2.adapter = myFragmentAdapter
        vp2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            // Every page change turns off pull-to-refresh; a 1030 event or showBacAndTabTextColor
            // turns it back on. While isGetData is set, the callback returns early, so page resets
            // caused by a reload do not overwrite currPageIndex or send tab analytics.
            override fun onPageSelected(position: Int) {
                mPtrLive.setCanScroll(false)
                if (isGetData) {
                    return
                }
                CurrentPos = position

                if (position >= 0 && position < list.size) {
                    // typeAllList and list are filled from the same response array, so the bounds
                    // check on list also covers typeAllList.
                    setTabClicked(typeAllList[position].liveId)
                    currPageIndex = position
                }
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })
        // Pulling down reloads with a non-empty flag, which enables the 1029 check. Pulling up
        // loads nothing: it ends the gesture and jumps back to the first page.
        mPtrLive.setPtrHandler(object : PtrDefaultHandler2() {
            override fun onRefreshBegin(frame: PtrFrameLayout?) {
                getData("refresh")
            }

            override fun onLoadMoreBegin(frame: PtrFrameLayout?) {
                mPtrLive.refreshComplete()
                if (typeAllList.size > 0) {
                    vp2.currentItem = 0
                }
            }
        })
        no_data_view.setClicklistener(object : NoDataView.ClickListenerInterface {
            override fun doRequest() {
                getData("")
            }
        })
        ivNewRule.setOnClickListener {
            if (rule != null && rule!!.live_notice_content != null) {
                val ruleInLiveDialog = RuleInLiveDialog(context, rule)
                ruleInLiveDialog.show()
            }
        }
    }


    /**
     * Marks the tab whose liveId matches name and unmarks the rest. selPos becomes the last
     * matching index, or 0 if none matches, in which case the first tab is forced on. For example,
     * with liveIds [a,b,c], name "c" gives selPos 2 and "x" checks a. typeList must be non-empty,
     * since index 0 is read.
     */
    fun setTabClicked(name: String) {
        var selPos = 0
        var checkPos = 0
        for (info in typeList) {
            if (info.liveId.equals(name)) {
                info.isCheck = 1
                selPos = checkPos
            } else {
                info.isCheck = 0
            }
            checkPos++
        }
        if (selPos == 0) {
            typeList[0].isCheck = 1
        }

        typeAdapter!!.notifyDataSetChanged()
        // A selection at index 1 scrolls the strip to index 0 instead; any other index is scrolled
        // to directly.
        rvType.scrollToPosition(if (selPos == 1) 0 else selPos)

        // The distance is the value that a 1027 event last stored on the matching page entry, or 0
        // if there is none.
        var distance = 0
        for (info in typeAllList) {
            if (info.liveId.equals(name)) {
                distance = info.distance
            }
        }

        showBacAndTabTextColor(distance)
        EventBus.getDefault().post(EventMsg(name, 1026))

        // TAB_ID is 1-based, so selPos 2 is sent as "3". TAB_NAME joins the selected tab's
        // timeShow and name.
        val hashMap = java.util.HashMap<String, String>()
        hashMap["PAGE_ID"] = "LiveHome"
        hashMap["TAB_ID"] = (selPos + 1).toString()
        hashMap["TAB_NAME"] = typeList[selPos].timeShow.toString() + typeList[selPos].name
        val params =
            Utils.parseCollectMsgParame(context, "TE_TAB_CLICK", "直播主页", hashMap)
        VollayRequest.collectMsg(params)

    }

    /**
     * The adapter is created once in setLiveTypeData and is required by setTabClicked, setLiveData
     * and showBacAndTabTextColor.
     */
    private var typeAdapter: MyBaseAdapter<LiveTimeListInfo>? = null


    /**
     * typeList feeds the tab strip from liveTimeList. typeAllList holds appLiveListSort, and its
     * indexes match the fragments in list and the pager positions.
     */
    var typeList = arrayListOf<LiveTimeListInfo>()
    var typeAllList = arrayListOf<LiveTimeListInfo>()
    val list = arrayListOf<Fragment>()


    private fun setLiveTypeData() {
        typeAdapter = object : MyBaseAdapter<LiveTimeListInfo>(
            context,
            typeList,
            R.layout.list_item_live_type
        ) {
            // Text colour follows isBlackTextColor, which showBacAndTabTextColor flips for all
            // entries at once.
            override fun convert(holder: MyViewHolder?, info: LiveTimeListInfo?, position: Int) {

                val tvDate = holder!!.getView(R.id.tv_date) as TextView
                val tvTitle = holder.getView(cn.tallatra.bjhpm.R.id.tv_title) as TextView

                if (info!!.isBlackTextColor) {
                    tvTitle.setTextColor(ContextCompat.getColor(this@NewLiveListFragment.context, R.color.black))
                    tvDate.setTextColor(ContextCompat.getColor(this@NewLiveListFragment.context, R.color.black))
                } else {
                    tvTitle.setTextColor(ContextCompat.getColor(this@NewLiveListFragment.context, R.color.white))
                    tvDate.setTextColor(ContextCompat.getColor(this@NewLiveListFragment.context, R.color.white))
                }

                // Replay entries show their prefix in the date slot, dated entries are split at the month
                var isBHLive = false
                // The marker is two characters long, so a string containing it is at least two
                // characters long. For example, "5月20" splits into a date of "20" and a title of
                // "/5月". If timeShow has no 月, neither view's text is changed.
                if (info.timeShow.contains("回放")) {
                    tvDate.setText(info.timeShow.substring(0, 2))
                    tvTitle.setText(info.timeShow.substring(2, info.timeShow.length))
                    isBHLive = true
                } else {
                    val arrayList = info.timeShow.split("月")
                    if (arrayList.size > 1) {
                        tvDate.setText((arrayList[1]))
                        tvTitle.setText("/" + arrayList[0] + "月")
                    }
                }


                // A checked replay tab uses 17/17 and a checked dated tab uses 20/14. Unchecked, a
                // replay tab uses 14/14, while a dated tab sets only the date size to 17 and
                // leaves the title size unchanged.
                if (info.isCheck != null && info.isCheck == 1) {
                    if (isBHLive) {
                        tvDate.textSize = 17f
                        tvTitle.textSize = 17f
                    } else {
                        tvDate.textSize = 20f
                        tvTitle.textSize = 14f
                    }
                    Utils.setTextBold(tvDate, true)
                    Utils.setTextBold(tvTitle, true)

                    tvDate.alpha = 1f
                    tvTitle.alpha = 1f
                } else {
                    if (isBHLive) {
                        tvDate.textSize = 14f
                        tvTitle.textSize = 14f
                    } else {
                        tvDate.textSize = 17f
                    }

                    Utils.setTextBold(tvDate, false)
                    Utils.setTextBold(tvTitle, false)
                    tvDate.alpha = 0.7f
                    tvTitle.alpha = 0.7f
                }



                // A tap moves the pager; onPageSelected then refreshes the tab state.
                holder.itemView.setOnClickListener {
                    Log.i("clicked", "点击了" + "1" + position)
                    setPageClicked(info.liveId)
                }
            }
        }
        rvType.setAdapter(typeAdapter)
        rvType.setLayoutManager(LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false))
    }

    /**
     * Finds the last index in typeAllList whose liveId matches, falling back to 0. With [a,b,a],
     * name "a" gives 2.
     */
    fun setPageClicked(name: String) {
        var piterPos = 0
        var checkPos = 0
        for (info in typeAllList) {
            if (info.liveId.equals(name)) {
                piterPos = checkPos
            }
            checkPos++
        }
        vp2.currentItem = piterPos
    }


    /**
     * Set by the first handled tick; from then on the runnable reposts itself one second later
     * instead of at once.
     */
    private var timerIsInit = false
    /**
     * Each TIME_CODE message subtracts one, and a reload starts only on the tick that reaches
     * exactly 0. For example, 3 ticks down through 2, 1 and 0, then refreshes. Lower values do
     * nothing until a response sets timeDiff again.
     */
    private fun doTimeDown() {
        timerIsInit = true
        timeDiff--
        if (timeDiff == 0) {
            Log.i("wrrtime", "dasfsdfsd")
            getData("refresh")
        }
    }

    private var CurrentPos = 0

    /**
     * True from the start of a request until one second after success, or until failure clears it
     * at once.
     */
    var isGetData = false

    /**
     * The first page's liveId before the lists are cleared, compared afterwards to decide whether
     * to post 1029.
     */
    var preFristLiveId = ""
    /**
     * isRefresh acts only as a flag: "refresh" comes from pull-down and the countdown, and "" from
     * every other caller.
     */
    private fun getData(isRefresh: String) {
        Log.i("getdata", "开始请求" + System.currentTimeMillis())
        isGetData = true
        VollayRequest.getNewLiveList(object : VollayInterface.AsynCallBack {
            override fun onSuccess(success: Any?) {
                // A response that arrives after the view is destroyed is ignored, because the
                // synthetic view references would be unusable.
                if (view == null) {
                    return
                }
                no_data_view.visibility = View.GONE

                Log.i("getdata", "结束请求" + System.currentTimeMillis())



                if (mPtrLive != null) {
                    mPtrLive.refreshComplete()
                }
                if (typeAllList.size > 0) {
                    preFristLiveId = typeAllList[0].liveId
                }
                // Clearing before refilling keeps tabs and pages from duplicating, since
                // setLiveData and the loop below only append.
                typeList.clear()
                typeAllList.clear()
                list.clear()
                val info = success as LiveAllListInfo
                val liveInfo = info.liveInfo
                if (liveInfo != null) {
                    // startTime posts its first tick through the handler, so timeDiff is assigned
                    // below before that tick is handled on this thread.
                    if (liveInfo.liveStatus != null && liveInfo.liveStatus == 1 && liveInfo.timeDiff!! > 0) {
                        startTime()
                        timeDiff = liveInfo.timeDiff!!
                    }
                }
                setLiveData(info, "")
                var num = 0
                // Each sorted entry gets one child page, with its liveId as bean_id and its index
                // as position, matching its index in typeAllList.
                for (info in info.appLiveListSort) {
                    val beanList = NewLiveFragment(info.liveId).newInstance(info.liveId)
                    val bundle = Bundle()
                    bundle.putString("bean_id", info.liveId)
                    bundle.putInt("position", num)
                    beanList.arguments = bundle
                    list.add(beanList)
                    num++
                }
                myFragmentAdapter!!.update(list)
                myFragmentAdapter!!.notifyDataSetChanged()



                // The one-second delay keeps page callbacks triggered by the rebuild below from
                // counting as user selections.
                handler.postDelayed(object : Runnable {
                    override fun run() {
                        isGetData = false
                    }
                }, 1000)
                // 1029 is posted only on refresh-type calls where the first page's liveId is the
                // same as before the reload.
                if (typeAllList.size > 0) {
                    if (isRefresh.length > 0) {
                        if (preFristLiveId == typeAllList[0].liveId) {
                            EventBus.getDefault().post(
                                EventMsg(
                                    typeAllList[0].liveId,
                                    1029
                                )
                            )
                        }
                    }
                }

                // The earlier page is restored only if it still exists. For example, index 3 with
                // two entries skips both the jump and the tab update.
                if (typeAllList.size > currPageIndex) {
                    vp2?.setCurrentItem(currPageIndex)
                    setTabClicked(typeAllList[currPageIndex].liveId)
                }

                if (info.rule != null) {
                    rule = info.rule
                    ivNewRule.visibility = View.VISIBLE
                    Utils.showImgUrlNoCrop(context, rule!!.live_notice_btn_img, ivNewRule)
                } else {
                    ivNewRule.visibility = View.GONE
                }

            }

            // On failure the lists keep their previous contents, the retry view is shown, and
            // isGetData is cleared without the delay.
            override fun onFiled(filed: Any?) {
                if (view == null) {
                    return
                }
                no_data_view.visibility = View.VISIBLE
                if (mPtrLive != null) {
                    mPtrLive.refreshComplete()
                }
                isGetData = false
            }
        })
    }


    /**
     * Ticks left before an automatic reload; the initial -1 never reaches 0 by decrementing.
     */
    var timeDiff = -1
    /**
     * Appends without clearing, so it relies on getData having emptied both lists first.
     */
    fun setLiveData(liveAllListInfo: LiveAllListInfo, liveId: String) {
        typeAllList.addAll(liveAllListInfo.appLiveListSort)
        typeList.addAll(liveAllListInfo.liveTimeList)
        typeAdapter!!.notifyDataSetChanged()
    }


    private val TIME_CODE = 80009
    /**
     * The no-argument Handler binds to the creating thread's Looper. Besides countdown ticks, it
     * also runs the delayed isGetData reset.
     */
    val handler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == TIME_CODE) {
                doTimeDown()
            }
        }
    }

    fun jumpToPosition(liveid: String) {
        setPageClicked(liveid)
    }


    /**
     * 1027 stores a page's scroll distance and recolours the header. 1028 selects the page by
     * liveId. 1030 re-enables pull-to-refresh. 1031 schedules a reload on resume. 1032 jumps to a
     * raw pager index.
     */
    @Subscribe
    fun onGetMessage(eventMsg: EventMsg) {
        when (eventMsg.code) {
            1027 -> {
                val liveId = eventMsg.content
                val distance = eventMsg.distance

                for (info in typeAllList) {
                    if (info.liveId.equals(liveId)) {
                        info.distance = distance
                    }
                }
                showBacAndTabTextColor(distance)
            }
            1028 -> {
                setPageClicked(eventMsg.msg)
            }
            1030 -> {
                mPtrLive.setCanScroll(true)
            }
            1031 -> {
                isGoLive = true
            }
            1032 -> {
                vp2.setCurrentItem(eventMsg.position)

            }
        }
    }


    /**
     * Alpha is distance divided by 40dp in pixels. For example, if 40dp is 120px, 60 gives 0.5 and
     * keeps white text, while 90 gives 0.75 and switches to black. typeList[0] shows the current
     * colour state, so the adapter is notified only when the 0.5 threshold is crossed.
     */
    private fun showBacAndTabTextColor(distance: Int) {
        var alpha = distance.toFloat() / Utils.dp2px(40f)
        viewBac.alpha = alpha
        if (alpha.toDouble() > 0.5 && !typeList[0].isBlackTextColor) {
            for (info in typeList) {
                info.isBlackTextColor = true
            }
            typeAdapter!!.notifyDataSetChanged()
        }
        if (alpha.toDouble() <= 0.5 && typeList[0].isBlackTextColor) {
            for (info in typeList) {
                info.isBlackTextColor = false
            }
            typeAdapter!!.notifyDataSetChanged()
        }
        if (currPageIndex == 0) {
            if (distance > 5) {
                mPtrLive.setCanScroll(false)
            } else {
                mPtrLive.setCanScroll(true)
            }
        }
    }


    // Posts a tick message each second once the countdown has started
    fun startTime() {
        // Removing the old runnable first means a second call replaces the countdown instead of
        // running two at once.
        if (handler != null && timeRunnable != null) {
            handler?.removeCallbacks(timeRunnable!!)
        }
        timeRunnable = object : Runnable {
            override fun run() {
                handler?.sendEmptyMessage(TIME_CODE)
                // Before the first tick is handled, the runnable reposts itself at once, so the
                // first two ticks arrive back to back and later ones one second apart.
                if (timerIsInit) {
                    handler?.postDelayed(this, 1000)
                } else {
                    handler?.post(this)
                }
            }
        }
        handler?.post(timeRunnable)
    }


}
