/*
 * Shows one live session as a vertical RecyclerView feed, with playback, booking, goods, chat and
 * payment handling. getData fetches the session and setInfo flattens it into HomeDiscoverInfo rows
 * with integer types, which the anonymous adapter's convert routes to one set* binder per type.
 * Scroll callbacks and EventBus messages decide when inline video players start, pause or are
 * destroyed. A payment runs makeLiveOrder, then LiveOrderCallback, then goPay, then PayCallback;
 * the outcome comes back through the handler, onActivityResult or the payStatus check that runs on
 * resume, and orderId plus BJHApplication.ORDER_SN carry the order between these steps.
 */
package com.velmetix.bjh.fragment

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.velmetix.bjh.BJHApplication
import com.velmetix.bjh.R
import com.velmetix.bjh.adapter.NewLiveMultiTypeAdapter
import com.velmetix.bjh.common.adapter.MyBaseAdapter
import com.velmetix.bjh.common.adapter.MyViewHolder
import com.velmetix.bjh.common.util.ChatServiceUtils
import com.velmetix.bjh.common.util.Constants
import com.velmetix.bjh.common.util.MyAutoPlayUtils
import com.velmetix.bjh.common.util.Utils
import com.velmetix.bjh.common.view.NewBannerCarouselLayout
import com.velmetix.bjh.common.view.RoundImageView
import com.velmetix.bjh.entity.EventMsg
import com.velmetix.bjh.entity.HomeDiscoverInfo
import com.velmetix.bjh.entity.LiveAllListInfo
import com.velmetix.bjh.entity.NewLiveInfo
import com.velmetix.bjh.entity.PayResult
import com.velmetix.bjh.entity.PayStatusInfo
import com.velmetix.bjh.view.NewLiveChatView
import com.velmetix.bjh.view.VideoPlayerView
import com.velmetix.bjh.vollaydata.VollayRequest
import com.velnetro.common_base.utils.ScreenUtils
import com.velnetro.common_base.volleyutils.HttpUtil
import com.velnetro.common_base.volleyutils.VollayInterface
import com.luck.picture.lib.tools.DoubleUtils

import me.devilsen.czxing.compat.ContextCompat

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * The primary constructor takes the session id, but initView later overwrites liveId from the
 * "bean_id" argument, so the bundle decides which session is loaded.
 */
class NewLiveFragment(internal var liveId: String) : Fragment() {
    /**
     * Fragment re-creation by the framework needs a no-argument constructor; liveId starts empty
     * until initView reads the arguments.
     */
    constructor() : this("")

    /**
     * Created once in initView and reused for every reload; setInfo and goBookLive dereference it
     * with !!, so neither may run before initView.
     */
    private var adapter: NewLiveMultiTypeAdapter? = null
    private var rvLive: RecyclerView? = null
    /**
     * Backing rows for the adapter, rebuilt in place by setInfo; the video and chat cleanup loops
     * walk its indices to find bound holders.
     */
    private val list = ArrayList<HomeDiscoverInfo>()
    /**
     * Number of pages in the surrounding live list, taken from appLiveListSort.size on every
     * successful load; the up/down logic compares currIndex against totalPage - 1.
     */
    private var totalPage = 0
    /**
     * Zero-based page index read from the "position" argument; newInstance does not put that key,
     * so such fragments read the default 0.
     */
    private var currIndex = 0
    /**
     * canUp and canDown gate the tv_up and tv_down clicks and are set by setInfo from currIndex
     * and totalPage.
     */
    private var canUp = false
    private var canDown = false
    /**
     * Player last returned by MyAutoPlayUtils; onScrolled passes it back so visible-range release
     * can treat it specially.
     */
    private var currPlayer: VideoPlayerView? = null
    /**
     * Sum of every dy seen by onScrolled; it is only changed there, so it measures the total
     * vertical travel since the listener was attached.
     */
    private var scrollDistance = 0

    /**
     * Main-thread handler used for delayed autoplay and the resume payment check; message 1003
     * carries a payment result map in msg.obj.
     */
    internal val handler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                1003 -> {
                    run {
                        // The unchecked cast requires msg.obj to be a Map<String, String>; any
                        // other object throws ClassCastException here.
                        val payResult = PayResult(msg.obj as Map<String, String>)
                        val resultInfo = payResult.result
                        val resultStatus = payResult.resultStatus
                        // 判断resultStatus 为9000则代表支付成功
                        if (TextUtils.equals(resultStatus, "9000")) {
                            Utils.showToast(context, "支付成功")
                            val map = HashMap<String, String>()
                            map["PAGE_ID"] = "LiveHome"
                            map["LIVE_ID"] = liveId
                            // ORDER_SN is set by PayCallback.onSuccess, so a 1003 message that
                            // arrives before a successful doLivePay call throws on this !!.
                            map["ORDER_SN"] = BJHApplication.ORDER_SN!!
                            map["PAY_TYPE"] = 1.toString() + ""
                            map["PAY_STATUS"] = 1.toString() + ""
                            VollayRequest.collectMsg(
                                Utils.parseCollectMsgParame(
                                    context,
                                    "TE_ORDPAY_RES",
                                    "直播列表页",
                                    map
                                )
                            )
                        } else {
                            Utils.showToast(context, "支付失败")
                            // On any status other than the success code, the order held in orderId
                            // is cancelled before the failure is reported with PAY_STATUS 0.
                            cancelLiveOrder(orderId)
                            val map = HashMap<String, String>()
                            map["PAGE_ID"] = "LiveHome"
                            map["LIVE_ID"] = liveId
                            map["ORDER_SN"] = BJHApplication.ORDER_SN!!
                            map["PAY_TYPE"] = 1.toString() + ""
                            map["PAY_STATUS"] = 0.toString() + ""
                            VollayRequest.collectMsg(
                                Utils.parseCollectMsgParame(
                                    context,
                                    "TE_ORDPAY_RES",
                                    "直播列表页",
                                    map
                                )
                            )
                        }
                    }
                }
                else -> {
                }
            }
        }
    }
    /**
     * Id of the order awaiting payment, set by LiveOrderCallback; payStatus clears it on confirmed
     * payment, and onResume only checks payment while it is non-empty.
     */
    internal var orderId = ""

    /**
     * Pausing marks the fragment hidden so later 1018 events do not start playback, and resets the
     * autoplay position before pausing every bound player.
     */
    override fun onPause() {
        super.onPause()
        isHide = true
        // Resetting to -1 makes the next onScrollPlayVideo call start from no remembered row.
        MyAutoPlayUtils.positionInList = -1
        closeAllVideo()
    }

    /**
     * Releases players and stops chat timers while the RecyclerView may still hold bound holders;
     * these loops find nothing once the views are gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        destoryAllVideo()
        closeChatView()
        // Pairs with the guarded register in initView, so a destroyed fragment receives no further
        // onGetMessage calls.
        EventBus.getDefault().unregister(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        Log.i("onresume", "创建了")
        return inflater.inflate(R.layout.fragment_new_live, container, false)
    }

    /**
     * All view wiring happens in initView, which needs the inflated view and the fragment
     * arguments.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view)
    }

    /**
     * Loads the session for liveId asynchronously; on success it stores the page count, rebuilds
     * the rows and schedules autoplay, and on failure the previous rows stay on screen.
     */
    private fun getData() {
        // Cleared before the request so the autoplay pass in initPlayVideo does not compare
        // against a row from the previous data.
        MyAutoPlayUtils.positionInList = -1
        VollayRequest.getLiveListInfo(liveId, object : VollayInterface.AsynCallBack {
            override fun onSuccess(success: Any?) {
                val info = success as LiveAllListInfo
                // appLiveListSort is read only for its size, which becomes totalPage for the page
                // buttons.
                totalPage = info.appLiveListSort.size
                setInfo(info)
                // Autoplay is scheduled after setInfo has notified the adapter, so the delayed
                // search sees the new rows.
                initPlayVideo()
            }

            // Failures are ignored: no toast, and the list is not cleared.
            override fun onFiled(filed: Any?) {}
        })
    }

    /**
     * Sets the up/down state for the current page, then rebuilds list from liveInfo in display
     * order: header, micro-page components, reply goods, more/next bar, next live. It needs the
     * fragment's view and a non-null adapter.
     */
    private fun setInfo(liveAllListInfo: LiveAllListInfo) {
        // On the first page only down is enabled; this branch wins even when totalPage is 1. On
        // the last page and in between both are enabled, and the down click wraps the last page to
        // page 0.
        if (currIndex == 0) {
            canUp = false
            canDown = true
            requireView().findViewById<ImageView>(R.id.iv_up).setImageResource(R.drawable.ic_up_unclick)
            requireView().findViewById<ImageView>(R.id.iv_down).setImageResource(R.drawable.ic_down_click)
        } else if (currIndex == totalPage - 1) {
            canUp = true
            canDown = true
            requireView().findViewById<ImageView>(R.id.iv_up).setImageResource(R.drawable.ic_up_click)
            requireView().findViewById<ImageView>(R.id.iv_down).setImageResource(R.drawable.ic_down_click)
        } else {
            canUp = true
            canDown = true
            requireView().findViewById<ImageView>(R.id.iv_up).setImageResource(R.drawable.ic_up_click)
            requireView().findViewById<ImageView>(R.id.iv_down).setImageResource(R.drawable.ic_down_click)
        }
        // Rows are rebuilt from scratch on each load, so no row survives from the previous
        // response.
        list.clear()
        // 列表项类型与 convert 中的分支一一对应
        val live = liveAllListInfo.liveInfo
        if (live != null) {
            // A session with status 2 gets the type 6 living header; every other status, including
            // null, gets the type 0 banner header.
            if (live.liveStatus == null || live.liveStatus != 2) {
                list.add(HomeDiscoverInfo(0, live))
            } else {
                list.add(HomeDiscoverInfo(6, live))
            }
            // Components become rows in their server order; a type string outside the five handled
            // values adds no row.
            val microPageInfoList = live.microPageInfo
            if (microPageInfoList != null && microPageInfoList.size > 0) {
                for (microPageInfoBean in microPageInfoList) {
                    when (microPageInfoBean.type) {
                        "textComponent" -> list.add(
                            HomeDiscoverInfo(
                                1,
                                microPageInfoBean
                            )
                        )
                        "goods" -> list.add(
                            HomeDiscoverInfo(
                                3,
                                microPageInfoBean
                            )
                        )
                        "interval" -> list.add(
                            HomeDiscoverInfo(
                                8,
                                microPageInfoBean
                            )
                        )
                        "adv" -> list.add(
                            HomeDiscoverInfo(
                                9,
                                microPageInfoBean
                            )
                        )
                        "video" -> list.add(
                            HomeDiscoverInfo(
                                2,
                                microPageInfoBean
                            )
                        )
                        else -> {
                        }
                    }
                }
            }
            // A non-empty replyGoodsList adds one type 7 grid row holding the whole list, not one
            // row per item.
            val goodsListBeans = live.replyGoodsList
            if (goodsListBeans.size > 0) {
                list.add(HomeDiscoverInfo(7, live))
            }
            // The type 4 more/next bar is skipped only when there are no micro-page components, no
            // reply goods and the status is not 3. For example, status 1 with two text components
            // still gets the bar, and status 3 with nothing else also gets it.
            if (microPageInfoList.isNullOrEmpty() && goodsListBeans.isNullOrEmpty() && live.liveStatus != 3) {
            } else {
                list.add(HomeDiscoverInfo(4, live))
            }
            // The next-session row is added last, so it sits at the bottom of the feed.
            val nextLiveInfo = live.nextLiveInfo
            if (nextLiveInfo != null) {
                list.add(HomeDiscoverInfo(5, nextLiveInfo))
            }
        }
        // A full refresh because the list was rebuilt in place; the adapter holds the same list
        // object.
        adapter!!.notifyDataSetChanged()
    }

    /**
     * Parses liveId as a decimal number; an empty or non-numeric id throws NumberFormatException.
     */
    fun getLiveId(): Long {
        return liveId.toLong()
    }

    /**
     * True while the fragment is not resumed; the 1018 handler only schedules autoplay when it is
     * false.
     */
    private var isHide = true

    /**
     * Registers for events, reads the session and page index from the arguments, then builds the
     * adapter, scroll behaviour and button handlers. arguments must be set, or the !! throws.
     */
    private fun initView(view: View) {
        // The view can be created again for the same fragment instance, and EventBus throws if the
        // same subscriber registers twice, so registration is checked first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // This overwrites the id passed to the constructor; a bundle without "bean_id" throws
        // here.
        liveId = arguments!!.getString("bean_id")!!
        currIndex = arguments!!.getInt("position")
        Log.i("wrr", "直播ID" + liveId)
        rvLive = view.findViewById(R.id.rv_live)
        // Row types from setInfo map to binders here. Type 8 binds nothing beyond its layout, and
        // any unknown type is left unbound.
        adapter = object : NewLiveMultiTypeAdapter(
            list,
            context
        ) {
            override fun convert(holder: MyViewHolder?, item: HomeDiscoverInfo?, position: Int) {
                when (item!!.type) {
                    0 -> setBannnerData(holder!!, item, position)
                    6 -> setLivingData(holder!!, item, position)
                    4 -> setMoreNext(holder!!, item, position)
                    5 -> setNextLive(
                        holder!!,
                        item,
                        position
                    )
                    8 -> {
                    }
                    3 -> setBookGoodsListData(
                        holder!!,
                        item,
                        position
                    )
                    7 -> setGoodsListData(
                        holder!!,
                        item,
                        position
                    )
                    1 -> setArtice(holder!!, item, position)
                    2 -> setVideo(holder!!, item, position)
                    9 -> setPic(holder!!, item, position)
                    else -> {
                    }
                }
            }
        }
        rvLive!!.adapter = adapter
        val llm = LinearLayoutManager(context)
        rvLive!!.layoutManager = llm
        // Idle scrolls pick which player should run, and each scroll step releases players and
        // toggles the floating buttons.
        rvLive!!.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                //滚动停止, 查看是否有可播放的播放器
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // The search starts at the first completely visible row, so a header only
                    // partly on screen at the top is not chosen.
                    val firstCompletelyVisibleItemPosition =
                        llm.findFirstCompletelyVisibleItemPosition()
                    val videoPlayerView =
                        MyAutoPlayUtils.onScrollPlayVideo(
                            recyclerView,
                            R.id.video_view,
                            firstCompletelyVisibleItemPosition,
                            llm.findLastVisibleItemPosition()
                        )
                    // A null result keeps the previous currPlayer, unlike initPlayVideo, which
                    // stores whatever it gets.
                    if (videoPlayerView != null) {
                        currPlayer = videoPlayerView
                    }
                }
                // Checked on every scroll state change, not only when idle.
                if (recyclerView.childCount > 0 && recyclerView.computeVerticalScrollOffset() + recyclerView.computeVerticalScrollExtent() >= recyclerView.computeVerticalScrollRange()) {
                    EventBus.getDefault().post(EventMsg("滑动到底部", 1030))
                }
            }

            // Called for every scroll step, including the dy of 0 reported after a layout; release
            // only runs for vertical motion.
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (dy != 0) {
                    // The current player and the visible range go to MyAutoPlayUtils, which
                    // decides what to release; 0.8f is passed through unchanged.
                    MyAutoPlayUtils.onScrollReleaseAllVideos(
                        currPlayer,
                        llm.findFirstVisibleItemPosition(),
                        llm.findLastVisibleItemPosition(),
                        0.8f
                    )
                }
                scrollDistance += dy
                // Other screens receive the running distance together with liveId under code 1027
                // on every scroll step.
                EventBus.getDefault().post(EventMsg(1027, liveId, scrollDistance))

                // Compared with the screen height; for example, on a 2340 px tall screen the chat
                // and quick-jump buttons appear once the total scroll passes 2340 px and hide
                // again below it.
                if (scrollDistance > ScreenUtils.getHeight(context)) {
                    //滚动超过一屏时显示咨询和快捷跳转按钮
                    if (requireView().findViewById<ImageView>(R.id.iv_chat).visibility == View.GONE) {
                        requireView().findViewById<ImageView>(R.id.iv_chat).visibility = View.VISIBLE
                        requireView().findViewById<RelativeLayout>(R.id.rl_quick_jump).visibility = View.VISIBLE
                    }
                } else {
                    if (requireView().findViewById<ImageView>(R.id.iv_chat).visibility == View.VISIBLE) {
                        requireView().findViewById<ImageView>(R.id.iv_chat).visibility = View.GONE
                        requireView().findViewById<RelativeLayout>(R.id.rl_quick_jump).visibility = View.GONE
                    }
                }
            }
        })
        // Opens chat with no goods id for the fragment's session.
        requireView().findViewById<ImageView>(R.id.iv_chat).setOnClickListener { goChat("", liveId) }
        requireView().findViewById<TextView>(R.id.tv_up).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // canUp is false only on page 0, so the posted index is never negative; the 1032
                // request is handled outside this fragment.
                if (canUp) {
                    if (!DoubleUtils.isFastDoubleClick()) {
                        EventBus.getDefault()
                            .post(EventMsg(1032, currIndex - 1))
                    }
                }
            }
        })
        // Moves one page forward, or wraps from the last page back to page 0.
        requireView().findViewById<TextView>(R.id.tv_down).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                if (canDown) {
                    if (!DoubleUtils.isFastDoubleClick()) {
                        // For example, with totalPage 5 and currIndex 4, next becomes 0 instead of
                        // 5.
                        var next = currIndex + 1
                        if (currIndex == totalPage - 1) {
                            next = 0
                        }
                        EventBus.getDefault().post(EventMsg(1032, next))
                    }
                }
            }
        })
    }

    /**
     * Binds an image carousel row: the container height follows the image aspect ratio, and a
     * fresh carousel replaces any carousel left in the recycled container.
     */
    private fun setPic(holder: MyViewHolder, item: HomeDiscoverInfo, position: Int) {
        val microPageInfoBean = item.item as NewLiveInfo.MicroPageInfoBean
        val llAdv = holder.getView(R.id.ll_adv) as LinearLayout
        val advParam = llAdv.layoutParams as ConstraintLayout.LayoutParams
        // Height equals screen width divided by image width, times image height. For example, a
        // 1080 px screen and a 750 by 500 image give 1080 / 750 × 500 = 720 px.
        val advScale = (ScreenUtils.getWidth(context)
            .toFloat() / microPageInfoBean.imgInfo.imageWidth
                * microPageInfoBean.imgInfo.imgHeight).toInt()
        advParam.height = advScale
        llAdv.layoutParams = advParam

        val newBannerCarouselLayout =
            NewBannerCarouselLayout(context)

        val urls = ArrayList<String>()
        for (imageBean in microPageInfoBean.imgList) {
            urls.add(imageBean.pic)
        }
        newBannerCarouselLayout.setImageResources(urls, object : NewBannerCarouselLayout.ImageCycleViewListener {
            override fun displayImage(imageURL: String?, imageView: ImageView) {
                Utils.showImgUrl(imageView.context, imageURL, imageView)
            }

            override fun onImageClick(position: Int, imageView: View?) {}
        })
        newBannerCarouselLayout.startImageCycle()
        // The loop runs backwards so removing a child does not shift the indices still to be
        // visited; without it, a recycled holder would stack another carousel on each bind.
        for (i in llAdv.childCount - 1 downTo 0) {
            if (llAdv.getChildAt(i) is NewBannerCarouselLayout) llAdv.removeViewAt(i)
        }
        llAdv.addView(newBannerCarouselLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    /**
     * Sizes the video row to a fixed 750:1000 width-to-height ratio and hands the URL and cover to
     * the player, with false as the third setData argument.
     */
    private fun setVideo(holder: MyViewHolder, item: HomeDiscoverInfo, position: Int) {
        val microPageInfoBean = item.item as NewLiveInfo.MicroPageInfoBean
        val videoPlayerView = holder.getView(R.id.video_view) as VideoPlayerView
        val videoParam = videoPlayerView.layoutParams as ConstraintLayout.LayoutParams
        // For example, a 1080 px wide screen gives 1000 × (1080 / 750) = 1440 px of height.
        val videoScale = (1000.0f * (ScreenUtils.getWidth(context) / 750.0f)).toInt()
        videoParam.height = videoScale
        Log.i(
            "screenParam", ScreenUtils.getWidth(context)
                .toString() + "/width," + (1000.0f * (ScreenUtils.getWidth(
                    context
                ) / 750.0f)).toInt() + "/width"
        )
        videoPlayerView.layoutParams = videoParam
        val videoInfo = microPageInfoBean.videoInfo
        val videoUrl = videoInfo.url
        videoPlayerView.setData(videoUrl, videoInfo.cover, false)
    }

    /**
     * Binds the bar under the header: booking is offered only for status 1, while other statuses
     * show only the chat button relabelled to open the recorded session.
     */
    private fun setMoreNext(holder: MyViewHolder, item: HomeDiscoverInfo, position: Int) {
        val liveInfo = item.item as NewLiveInfo
        val tvBook = holder.getView(R.id.tv_book) as TextView
        val tvChat = holder.getView(cn.tallatra.bjhpm.R.id.tv_chat) as TextView
        tvChat.text =
            if (liveInfo.assistant == null || liveInfo.assistant.length == 0) "在线咨询" else "咨询顾问"
        if (liveInfo.liveStatus != null && liveInfo.liveStatus == 1) {
            tvBook.visibility = View.VISIBLE
            tvChat.visibility = View.VISIBLE
        } else {
            tvBook.visibility = View.GONE
            tvChat.visibility = View.VISIBLE
            tvChat.text = "观看本场珠宝讲解"
        }
        val ivArrow = holder.getView(R.id.iv_arrow) as ImageView
        Utils.showImgUrlNoCrop(
            context,
            "https://media.example/brandlive/down_black.gif",
            ivArrow
        )
        // isBook picks both the grey or black background and the label; goBookLive sets isBook and
        // refreshes the adapter, so this bind shows the booked state afterwards.
        tvBook.setBackgroundResource(if (liveInfo.isBook) R.drawable.bac_gray_cir1 else R.drawable.bac_black_cir)
        tvBook.text = if (liveInfo.isBook) "已预约" else "预约直播"
        tvBook.setOnClickListener {
            if (liveInfo.isBook) {
                Utils.showToast("您已预约，直播开始前会通知你")
            } else {
                val liveId = liveInfo.liveId
                goBookLive(liveId, tvBook, liveInfo)
            }
        }

        // Status is read at click time from the same liveInfo object: status 1 opens chat,
        // anything else opens the recorded session.
        tvChat.setOnClickListener {
            if (liveInfo.liveStatus != null && liveInfo.liveStatus == 1) {
                goChat("", liveInfo.liveId)
            } else {
                seeReviewLive(liveInfo.liveId, liveInfo.mainTitle)
            }
        }
    }

    /**
     * Fills a text component and hides the title or body when it is null or empty, so a body-only
     * component shows no blank title line.
     */
    private fun setArtice(holder: MyViewHolder, item: HomeDiscoverInfo, position: Int) {
        val microPageInfoBean = item.item as NewLiveInfo.MicroPageInfoBean
        holder.setText(R.id.tv_artice_title, microPageInfoBean.title).setText(
            R.id.tv_artice_content,
            microPageInfoBean.content
        )
        val tvTitle = holder.getView(R.id.tv_artice_title) as TextView
        val tvContent = holder.getView(R.id.tv_artice_content) as TextView
        if (microPageInfoBean.title == null || microPageInfoBean.title.length == 0) {
            tvTitle.visibility = View.GONE
        } else {
            tvTitle.visibility = View.VISIBLE
        }
        if (microPageInfoBean.content == null || microPageInfoBean.content.length == 0) {
            tvContent.visibility = View.GONE
        } else {
            tvContent.visibility = View.VISIBLE
        }
    }

    /**
     * Binds the status 2 header: stream player, title, live badge, scrolling chat messages and an
     * optional horizontal goods strip, with the container sized to nearly a full screen.
     */
    private fun setLivingData(holder: MyViewHolder, item: HomeDiscoverInfo, position: Int) {
        val liveInfo = item.item as NewLiveInfo
        val clAll = holder.getView(R.id.cl_all) as ConstraintLayout
        val videoPlayerView = holder.getView(R.id.video_view) as VideoPlayerView
        val tvMainTitle = holder.getView(R.id.tv_main_title) as TextView
        val ivGif = holder.getView(R.id.iv_gif) as ImageView
        val chatView = holder.getView(R.id.chat_view) as NewLiveChatView
        val rvGoods = holder.getView(R.id.rv_goods) as RecyclerView
        val ivArrow = holder.getView(R.id.iv_arrow) as ImageView
        Utils.showImgUrlNoCrop(
            context,
            "https://media.example/brandlive/down_icon.gif",
            ivArrow
        )
        // The stream URL is passed as-is, with true as the third setData argument, the same flag
        // the banner header uses.
        videoPlayerView.setData(liveInfo.streamUrl, liveInfo.appMainImg, true)
        tvMainTitle.text = liveInfo.mainTitle
        Utils.showImgUrlNoCrop(
            context,
            "https://media.example/brandlive/live.gif",
            ivGif
        )

        //设置直播父容器的高度
        val params = clAll.layoutParams as RecyclerView.LayoutParams
        // The height is screen height minus 50 dp plus the status bar height, and 80 dp less when
        // a next session follows. With dp2px(50f) at 150, dp2px(80f) at 240, a 2340 px screen and
        // a 90 px status bar, that is 2280 px, or 2040 px.
        if (liveInfo.nextLiveInfo == null) {
            params.height =
                ScreenUtils.getHeight(context) - Utils.dp2px(50f) + Utils.getStatusBarHeight(
                    context
                )
        } else {
            params.height =
                ScreenUtils.getHeight(context) - Utils.dp2px(50f) + Utils.getStatusBarHeight(
                    context
                ) -
                        Utils.dp2px(80f)
        }


        //设置弹幕
        if (liveInfo.messageList.size > 0) {
            // The timer started here is stopped in closeChatView when the fragment is destroyed.
            chatView.visibility = View.VISIBLE
            chatView.setData(liveInfo.messageList)
            chatView.startTimerTask()
        } else {
            chatView.visibility = View.GONE
        }
        // The strip is hidden when there are no in-progress goods, so no adapter is attached for
        // an empty list.
        if (liveInfo.liveIngGoodsList.size <= 0) {
            rvGoods.visibility = View.GONE
        } else {
            rvGoods.visibility = View.VISIBLE
            setLivingGoodsData(
                rvGoods,
                liveInfo.liveIngGoodsList,
                liveInfo.streamUrl,
                liveInfo.mainTitle
            )
        }
        // The click only acts while the session is status 2 and the tap is not a fast repeat; it
        // enters the live room, posts code 1031 and reports the click.
        holder.itemView.setOnClickListener(object : View.OnClickListener {
            public override fun onClick(v: View) {
                if (liveInfo.liveStatus != null && liveInfo.liveStatus == 2) {
                    if (!DoubleUtils.isFastDoubleClick()) {
                        Utils.getLiveMsg(context, liveInfo.liveId, liveInfo.streamUrl)
                        EventBus.getDefault().post(EventMsg("去直播间", 1031))
                        val map = HashMap<String, String>()
                        map["PAGE_ID"] = "LiveHome"
                        map["F_ID"] = "10008"
                        map["F_NAME"] = "contentlist"
                        // The analytics index is one-based: row position 0 is reported as "1".
                        map["I_INDEX"] = (position + 1).toString() + ""
                        map["SHARE_PARAM"] = liveInfo.liveId
                        map["SHARE_URL"] = HttpUtil.ACTIVITY_BASE_NAME + "LiveActivity"
                        map["SHARE_TITLE"] = liveInfo.mainTitle
                        VollayRequest.collectMsg(
                            Utils.parseCollectMsgParame(
                                context,
                                "TE_RESOURCE_CLICK",
                                "直播主页",
                                map
                            )
                        )
                    }
                }
            }
        })
    }

    /**
     * Attaches a new horizontal adapter for the in-progress goods on each bind; any tap on a good
     * enters the fragment's live session, not a per-good page.
     */
    private fun setLivingGoodsData(
        rvGoods: RecyclerView,
        liveIngGoodsList: List<NewLiveInfo.GoodsListBean>,
        streamUrl: String,
        mainTitle: String
    ) {
        // Each good only shows the fixed "直播中" label and its image; goodsImg is read through !!,
        // so a null item throws.
        val goodsAdapter = object : MyBaseAdapter<NewLiveInfo.GoodsListBean?>(
            context,
            liveIngGoodsList,
            R.layout.list_item_living_goods
        ) {
            override fun convert(holder: MyViewHolder, item: NewLiveInfo.GoodsListBean?, position: Int) {
                holder.setText(R.id.tv_yy, "直播中")
                Utils.showImgUrlNoCrop(context, item!!.goodsImg, holder.getView(R.id.iv_goods) as ImageView)
            }
        }
        rvGoods.adapter = goodsAdapter
        rvGoods.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        rvGoods.isNestedScrollingEnabled = false
        goodsAdapter.setOnItemClickListener(object : MyBaseAdapter.OnItemClickListener {
            override fun onItemClick(view: View?, position: Int) {
                if (!DoubleUtils.isFastDoubleClick()) {
                    // The fragment's liveId is used rather than a per-goods id, so every good in
                    // the strip leads to the same session.
                    Utils.getLiveMsg(context, liveId, streamUrl)
                    EventBus.getDefault().post(EventMsg("去直播间", 1031))
                    val map = HashMap<String, String>()
                    map["PAGE_ID"] = "LiveHome"
                    map["F_ID"] = "10008"
                    map["F_NAME"] = "contentlist"
                    map["I_INDEX"] = (position + 1).toString() + ""
                    map["SHARE_PARAM"] = liveId
                    map["SHARE_URL"] = HttpUtil.ACTIVITY_BASE_NAME + "LiveActivity"
                    map["SHARE_TITLE"] = mainTitle
                    VollayRequest.collectMsg(
                        Utils.parseCollectMsgParame(
                            context,
                            "TE_RESOURCE_CLICK",
                            "直播主页",
                            map
                        )
                    )
                }
            }

            override fun onItemLongClick(view: View?, position: Int) {}
        })
    }

    /**
     * Grid adapter for a goods micro-page component; each item can be booked (type 1) or opened in
     * the live room (type 2), and bean supplies the stream URL and title for the report.
     */
    private inner class BookGoodsAdapter(
        private val bean: NewLiveInfo.MicroPageInfoBean,
        context: Context?,
        datas: List<NewLiveInfo.GoodsListBean>,
        layoutId: Int
    ) : MyBaseAdapter<NewLiveInfo.GoodsListBean?>(context, datas, layoutId) {
        override fun convert(
            holder: MyViewHolder,
            item: NewLiveInfo.GoodsListBean?,
            position: Int
        ) {
            holder.setText(R.id.tv_phone, item!!.goodsPhone)
            holder.setText(R.id.tv_shop_name, item.goodsName)
            holder.setText(R.id.tv_btn, "查看商品")
            holder.setText(R.id.tv_phone, item.goodsPhone)
            holder.setText(R.id.tv_ruzhu_time, item.addTime)
            val tvPhone = holder.getView(R.id.tv_phone) as TextView
            // Goods marked as bought show their phone text in grey instead of black.
            tvPhone.setTextColor(if (item.isBuy) Color.parseColor("#727272") else Color.BLACK)
            val tvBtn = holder.getView(R.id.tv_btn) as TextView
            val tvOpratre = holder.getView(R.id.tv_operate) as TextView
            if (item.isTop) {
                holder.setVisible(R.id.iv_on_sale, true)
            } else {
                holder.setVisible(R.id.iv_on_sale, false)
            }
            // The extra button appears only for type 2 goods, so only those can reach
            // goodsClickCollectMsg from this row.
            if (item.type == 2) {
                tvBtn.visibility = View.VISIBLE
            } else {
                tvBtn.visibility = View.GONE
            }
            // Type 1 goods book once: after doGoodsYY sets isBook, later taps only show the booked
            // toast. Any other type enters the live room and reports the click with F_ID "10008".
            tvOpratre.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    if (!DoubleUtils.isFastDoubleClick()) {
                        if (item.type == 1) {
                            if (item.isBook) {
                                Utils.showToast("您已预约,请留心短信通知")
                            } else {
                                doGoodsYY(item, tvOpratre, liveId)
                            }
                        } else {
                            Utils.getLiveMsg(context, liveId, bean.streamUrl)
                            val map = HashMap<String, String>()
                            map["PAGE_ID"] = "LiveHome"
                            map["F_ID"] = "10008"
                            map["F_NAME"] = "contentlist"
                            map["I_INDEX"] = (position + 1).toString() + ""
                            map["SHARE_PARAM"] = liveId
                            map["SHARE_URL"] = HttpUtil.ACTIVITY_BASE_NAME + "LiveActivity"
                            map["SHARE_TITLE"] = bean.mainTitle
                            VollayRequest.collectMsg(
                                Utils.parseCollectMsgParame(
                                    context,
                                    "TE_RESOURCE_CLICK",
                                    "直播主页",
                                    map
                                )
                            )
                            EventBus.getDefault().post(EventMsg("去直播间", 1031))
                        }
                    }
                }
            })
            // This button has no fast-click guard; each tap enters the room, posts 1031 and sends
            // two reports, the resource click and the goods click.
            tvBtn.setOnClickListener {
                Utils.getLiveMsg(context, liveId, bean.streamUrl)
                val map = HashMap<String, String>()
                map["PAGE_ID"] = "LiveHome"
                map["F_ID"] = item.goodsId
                map["F_NAME"] = "GOODS"
                map["I_INDEX"] = (position + 1).toString() + ""
                map["SHARE_PARAM"] = liveId
                map["SHARE_URL"] = HttpUtil.ACTIVITY_BASE_NAME + "LiveActivity"
                map["SHARE_TITLE"] = bean.mainTitle
                VollayRequest.collectMsg(
                    Utils.parseCollectMsgParame(
                        context,
                        "TE_RESOURCE_CLICK",
                        "直播主页",
                        map
                    )
                )
                EventBus.getDefault().post(EventMsg("去直播间", 1031))
                goodsClickCollectMsg(item.goodsId)
            }
        }
    }

    /**
     * Reports a goods click for the fragment's session with page id "LiveHome".
     */
    internal fun goodsClickCollectMsg(goodsId: String) {
        val map = HashMap<String, String>()
        map["PAGE_ID"] = "LiveHome"
        map["LIVE_ID"] = liveId
        map["GOODS_ID"] = goodsId
        VollayRequest.collectMsg(
            Utils.parseCollectMsgParame(
                context,
                "TE_LIVEGOODS_CLICK",
                "直播主页",
                map
            )
        )
    }

    /**
     * Grid adapter for replay goods; it matches BookGoodsAdapter but titles items from wtitle and
     * takes stream URL and title from the whole session.
     */
    private inner class ReplyGoodsAdapter(
        private val liveInfo: NewLiveInfo,
        context: Context?,
        any: List<NewLiveInfo.GoodsListBean>,
        itemLayout: Int
    ) : MyBaseAdapter<NewLiveInfo.GoodsListBean?>(context, any, itemLayout) {
        override fun convert(holder: MyViewHolder, item: NewLiveInfo.GoodsListBean?, position: Int) {
            holder.setText(R.id.tv_phone, item!!.goodsPhone)
            holder.setText(R.id.tv_shop_name, item.wtitle)
            holder.setText(R.id.tv_btn, "查看商品")
            holder.setText(R.id.tv_phone, item.goodsPhone)
            holder.setText(R.id.tv_ruzhu_time, item.addTime)
            val tvPhone = holder.getView(R.id.tv_phone) as TextView
            tvPhone.setTextColor(if (item.isBuy) Color.parseColor("#727272") else Color.BLACK)
            val tvBtn = holder.getView(R.id.tv_btn) as TextView
            val tvOpratre = holder.getView(R.id.tv_operate) as TextView
            if (item.isTop) {
                holder.setVisible(R.id.iv_on_sale, true)
            } else {
                holder.setVisible(R.id.iv_on_sale, false)
            }
            if (item.type == 2) {
                tvBtn.visibility = View.VISIBLE
            } else {
                tvBtn.visibility = View.GONE
            }
            // Unlike BookGoodsAdapter this click has no fast-click guard, and its report uses the
            // goods id with F_NAME "goods".
            tvOpratre.setOnClickListener {
                if (item.type == 1) {
                    if (item.isBook) {
                        Utils.showToast("您已预约,请留心短信通知")
                    } else {
                        doGoodsYY(item, tvOpratre, liveId)
                    }
                } else {
                    Utils.getLiveMsg(context, liveId, liveInfo.streamUrl)
                    val map = HashMap<String, String>()
                    map["PAGE_ID"] = "LiveHome"
                    map["F_ID"] = item.goodsId
                    map["F_NAME"] = "goods"
                    map["I_INDEX"] = (position + 1).toString() + ""
                    map["SHARE_PARAM"] = liveId
                    map["SHARE_URL"] = HttpUtil.ACTIVITY_BASE_NAME + "LiveActivity"
                    map["SHARE_TITLE"] = liveInfo.mainTitle
                    VollayRequest.collectMsg(
                        Utils.parseCollectMsgParame(
                            context,
                            "TE_RESOURCE_CLICK",
                            "直播主页",
                            map
                        )
                    )
                    EventBus.getDefault().post(EventMsg("去直播间", 1031))
                }
            }
            // Nothing happens while the session has no stream URL; otherwise it enters the room,
            // reports with F_NAME "GOODS" and sends the goods-click report.
            tvBtn.setOnClickListener { view: View? ->
                if (liveInfo.streamUrl != null) {
                    Utils.getLiveMsg(context, liveId, liveInfo.streamUrl)
                    val map = HashMap<String, String>()
                    map["PAGE_ID"] = "LiveHome"
                    map["F_ID"] = item.goodsId
                    map["F_NAME"] = "GOODS"
                    map["I_INDEX"] = (position + 1).toString() + ""
                    map["SHARE_PARAM"] = liveId
                    map["SHARE_URL"] = HttpUtil.ACTIVITY_BASE_NAME + "LiveActivity"
                    map["SHARE_TITLE"] = liveInfo.mainTitle
                    VollayRequest.collectMsg(
                        Utils.parseCollectMsgParame(
                            context,
                            "TE_RESOURCE_CLICK",
                            "直播主页",
                            map
                        )
                    )
                    EventBus.getDefault().post(EventMsg("去直播间", 1031))
                    goodsClickCollectMsg(item.goodsId)
                }
            }
        }
    }

    /**
     * Attaches a two-column booking grid for one goods component; a new adapter is created on
     * every bind, and nested scrolling is off so the outer feed handles scroll.
     */
    private fun setBookGoodsListData(holder: MyViewHolder, item: HomeDiscoverInfo, position: Int) {
        val microPageInfoBean = item.item as NewLiveInfo.MicroPageInfoBean
        val rvGoods = holder.getView(R.id.rv_goods) as RecyclerView
        val bookGoodsAdapter = BookGoodsAdapter(
            microPageInfoBean,
            context,
            microPageInfoBean.goodsList,
            R.layout.list_item_new_live_book_goods
        )
        rvGoods.adapter = bookGoodsAdapter
        rvGoods.layoutManager = GridLayoutManager(context, 2)
        rvGoods.isNestedScrollingEnabled = false
    }

    /**
     * Books a reminder for one good. On success it restyles the given TextView in place and marks
     * the item booked; on failure it shows the server message.
     */
    internal fun doGoodsYY(info: NewLiveInfo.GoodsListBean, tvYY: TextView, session: String) {
        VollayRequest.doLiveDetailGoodsYY(info.goods_id, object : VollayInterface.AsynCallBack {
            override fun onSuccess(success: Any) {
                Utils.showToast("" + success)
                tvYY.setTextColor(Color.parseColor("#727272"))
                tvYY.setBackgroundResource(R.drawable.border_gray_3_cir1)
                tvYY.text = "已设提醒"
                // The flag lives on the shared goods bean, so the next tap and later binds of this
                // item see it as booked.
                info.isBook = true
                val map = HashMap<String, String>()
                map["PAGE_ID"] = "LiveHome"
                map["LIVE_ID"] = session
                map["GOODS_ID"] = info.goods_id
                VollayRequest.collectMsg(
                    Utils.parseCollectMsgParame(
                        context,
                        "TE_LIVEGOODS_BOOK",
                        "直播主页",
                        map
                    )
                )
            }

            override fun onFiled(filed: Any) {
                Utils.showToast("" + filed)
            }
        })
    }

    /**
     * Same grid setup as setBookGoodsListData, fed from the session's replyGoodsList.
     */
    private fun setGoodsListData(holder: MyViewHolder, item: HomeDiscoverInfo, position: Int) {
        val liveInfo = item.item as NewLiveInfo
        val rvGoods = holder.getView(R.id.rv_goods) as RecyclerView
        val bookGoodsAdapter = ReplyGoodsAdapter(
            liveInfo,
            context,
            liveInfo.replyGoodsList,
            R.layout.list_item_new_live_book_goods
        )
        rvGoods.adapter = bookGoodsAdapter
        rvGoods.layoutManager = GridLayoutManager(context, 2)
        rvGoods.isNestedScrollingEnabled = false
    }

    /**
     * First step of payment: the order id returned by the server is kept in orderId and passed
     * straight to goPay.
     */
    private inner class LiveOrderCallback(var goodsId: String) : VollayInterface.AsynCallBack {
        override fun onSuccess(success: Any?) {
            // orderId is stored before paying so the failure and cancel paths and payStatus can
            // find the order later.
            orderId = success.toString()
            goPay("2", orderId, goodsId)
        }

        override fun onFiled(filed: Any?) {}
    }

    /**
     * Creates an order for one good with the app's version code; any exception thrown while
     * building the request is caught, and nothing is reported.
     */
    internal fun makeLiveOrder(goodsId: String, phone: String) {
        try {
            VollayRequest.getLiveGoodOrderId(
                1,
                Utils.getVersionCode(context),
                goodsId,
                phone,
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                LiveOrderCallback(goodsId)
            )
        } catch (e: Exception) {
        }
    }

    /**
     * Cancellation results are discarded on both success and failure.
     */
    private class CancelOrderCallback : VollayInterface.AsynCallBack {
        override fun onSuccess(success: Any?) {}
        override fun onFiled(filed: Any?) {}
    }

    /**
     * On successful payment setup, stores the order number in BJHApplication.ORDER_SN, which the
     * payment result reports read with !!.
     */
    private inner class PayCallback(
        var orderId: String
    ) : VollayInterface.AsynCallBack {
        override fun onSuccess(success: Any?) {
            BJHApplication.ORDER_SN = orderId
        }

        override fun onFiled(filed: Any?) {
            Utils.showToast(filed.toString())
        }
    }

    /**
     * Asks the server to cancel the order; the result is ignored.
     */
    fun cancelLiveOrder(orderId: String) {
        VollayRequest.cancelLiveOrder(orderId, CancelOrderCallback())
    }

    /**
     * Starts payment for order_sn with the given pay type; LiveOrderCallback passes "2".
     */
    fun goPay(payType: String, order_sn: String, goods_id: String) {
        VollayRequest.doLivePay(
            payType,
            order_sn,
            PayCallback(order_sn)
        )
    }

    /**
     * Binds the next-session card: the tag is shown only for status 3, and a click posts the
     * session under code 1030.
     */
    private fun setNextLive(holder: MyViewHolder, item: HomeDiscoverInfo, position: Int) {
        val liveInfo = item.item as NewLiveInfo.NextLiveInfoBean
        val ivNext = holder.getView(R.id.iv_next_live_pic) as ImageView
        val tvTitle = holder.getView(cn.tallatra.bjhpm.R.id.tv_title) as TextView
        val tvTime = holder.getView(cn.tallatra.bjhpm.R.id.tv_time) as TextView
        val tvTag = holder.getView(R.id.tv_tag) as TextView
        if (liveInfo.liveStatus != null && liveInfo.liveStatus == 3) {
            tvTag.visibility = View.VISIBLE
        } else {
            tvTag.visibility = View.GONE
        }
        tvTime.text = liveInfo.subTitle
        tvTitle.text = liveInfo.mainTitle
        Utils.showImgUrl(context, liveInfo.appMainImg, ivNext)
        holder.itemView.setOnClickListener(com.velmetix.bjh.fragment.NextLiveClickListener(liveInfo))
    }

    /**
     * Posts the bound next-session object under code 1030; a null liveInfo throws on click.
     */
    private class NextLiveClickListener(private val liveInfo: NewLiveInfo.NextLiveInfoBean?) :
        View.OnClickListener {
        override fun onClick(view: View) {
            EventBus.getDefault().post(
                EventMsg(
                    liveInfo!!,
                    1030
                )
            )
        }
    }

    /**
     * Binds the non-live header. liveStatus picks the video source and button texts (3 replay, 2
     * stream, 1 preview), and the booking, chat and cover actions follow from it.
     */
    private fun setBannnerData(holder: MyViewHolder, item: HomeDiscoverInfo, position: Int) {
        val bannerInfo = item.item as NewLiveInfo
        val clAll = holder.getView(R.id.cl_all) as ConstraintLayout
        val videoPlayerView = holder.getView(R.id.video_view) as VideoPlayerView
        val tvMainTitle = holder.getView(R.id.tv_main_title) as TextView
        val tvSubTitle = holder.getView(R.id.tv_sub_title) as TextView
        val tvBook = holder.getView(R.id.tv_book) as TextView
        val tvChat = holder.getView(cn.tallatra.bjhpm.R.id.tv_chat) as TextView
        val tvReplyBtn = holder.getView(R.id.tv_reply_btn) as TextView
        val tvHostName = holder.getView(R.id.tv_host_name) as TextView
        val ivHostHead = holder.getView(R.id.iv_host_head) as RoundImageView

        // The host name and avatar appear only when host info exists and the session is not status
        // 3.
        if (bannerInfo.ipInfo != null && (bannerInfo.liveStatus == null || bannerInfo.liveStatus != 3)) {
            val ipInfo = bannerInfo.ipInfo
            tvHostName.text = ipInfo.ipName
            Utils.showImgUrl(context, ipInfo.avatar, ivHostHead)
            tvHostName.visibility = View.VISIBLE
            ivHostHead.visibility = View.VISIBLE
        } else {
            tvHostName.visibility = View.GONE
            ivHostHead.visibility = View.GONE
        }
        val ivArrow = holder.getView(R.id.iv_arrow) as ImageView
        Utils.showImgUrlNoCrop(
            context,
            "https://media.example/brandlive/down_icon.gif",
            ivArrow
        )
        // Any status outside 1, 2 and 3, including null, keeps this empty URL; within those, a
        // null or empty source also becomes empty.
        var url: String? = ""
        if (bannerInfo.liveStatus != null && bannerInfo.liveStatus == 3) {
            url = bannerInfo.replyUrl
            if (url.isNullOrEmpty()) {
                url = ""
            }
            tvBook.text = "观看回放"
            tvReplyBtn.visibility = View.VISIBLE
        } else if (bannerInfo.liveStatus != null && bannerInfo.liveStatus == 2) {
            url = bannerInfo.streamUrl
            if (url.isNullOrEmpty()) {
                url = ""
            }
            tvReplyBtn.visibility = View.GONE
        } else if (bannerInfo.liveStatus != null && bannerInfo.liveStatus == 1) {
            url = bannerInfo.mp4
            if (url.isNullOrEmpty()) {
                url = ""
            }
            tvBook.text = "立即预约"
            tvReplyBtn.visibility = View.GONE
        }

        // The cover image is passed alongside the chosen URL, so an empty URL still has a cover to
        // show.
        videoPlayerView.setData(url, bannerInfo.appMainImg, true)
        tvMainTitle.text = bannerInfo.mainTitle
        tvSubTitle.text = bannerInfo.subTitle
        //设置直播父容器的高度
        val params =
            clAll.layoutParams as RecyclerView.LayoutParams
        // Full height only when the status is not 3 and there are neither micro-page components
        // nor a next session; otherwise 80 dp is taken off, the same arithmetic as setLivingData.
        if ((bannerInfo.liveStatus == null || bannerInfo.liveStatus != 3) && bannerInfo.microPageInfo.isNullOrEmpty() && bannerInfo.nextLiveInfo == null) {
            params.height =
                ScreenUtils.getHeight(context) - Utils.dp2px(50f) + Utils.getStatusBarHeight(
                    context
                )
        } else {
            params.height =
                ScreenUtils.getHeight(context) - Utils.dp2px(50f) + Utils.getStatusBarHeight(
                    context
                ) -
                        Utils.dp2px(80f)
        }
        // Chat opens for this row's session id, which can differ from the fragment's liveId field.
        tvChat.setOnClickListener { goChat("", bannerInfo.liveId) }
        tvChat.text =
            if (bannerInfo.assistant == null || bannerInfo.assistant.length == 0) "在线咨询" else "咨询顾问"
        // For status 1 the color and label come from isBook, overriding the "立即预约" text set above;
        // other statuses reset the color to #333333.
        if (bannerInfo.liveStatus != null && bannerInfo.liveStatus == 1) {
            tvBook.setTextColor(if (bannerInfo.isBook) ContextCompat.getColor(context, R.color.colorGray3) else Color.parseColor(
                "#333333"
            ))
            tvBook.text = if (bannerInfo.isBook) "已预约" else "即刻预约"
        } else {
            tvBook.setTextColor(Color.parseColor("#333333"))
        }
        // Status 1 books or shows the already-booked toast; any other status, including null,
        // opens the recorded session.
        tvBook.setOnClickListener {
            if (!DoubleUtils.isFastDoubleClick()) {
                if (bannerInfo.liveStatus == null || bannerInfo.liveStatus != 1) {
                    seeReviewLive(bannerInfo.liveId, bannerInfo.mainTitle)
                } else {
                    if (bannerInfo.isBook) {
                        Utils.showToast("您已预约，直播开始前会通知你")
                    } else {
                        goBookLive(bannerInfo.liveId, tvBook, bannerInfo)
                    }
                }
            }
        }
        tvMainTitle.setOnClickListener {
            // 指定账号点击标题可直接进入直播间
            val userId =
                BJHApplication.sp.getString("user_id", "")
            if (("10131" == userId || "10083" == userId || "9447" == userId || "10146" == userId || "10374" == userId)) {
                Utils.getLiveMsg(context, bannerInfo.liveId.toString(), bannerInfo.streamUrl)
            }
        }
        // Status 3 opens the replay; status 1 without a preview video opens the cover full-screen
        // and reports F_ID "10010"; any other status does nothing.
        holder.itemView.setOnClickListener(object : View.OnClickListener {
            public override fun onClick(view: View) {
                if (bannerInfo.liveStatus != null && bannerInfo.liveStatus == 3) {
                    seeReviewLive(bannerInfo.liveId, bannerInfo.mainTitle)
                } else if (bannerInfo.liveStatus != null && bannerInfo.liveStatus == 1) {
                    // The cover is shown only when appMainImg is non-empty, so a status 1 session
                    // with neither preview nor cover ignores the tap.
                    if (bannerInfo.mp4.isNullOrEmpty()) {
                        if (bannerInfo.appMainImg.length > 0) {
                            Utils.seeBigPic(context, bannerInfo.appMainImg)
                            val map = HashMap<String, String>()
                            map["PAGE_ID"] = "LiveHome"
                            map["F_ID"] = "10010"
                            map["F_NAME"] = "contentlist"
                            map["I_INDEX"] = (position + 1).toString() + ""
                            map["SHARE_PARAM"] = bannerInfo.appMainImg
                            map["SHARE_URL"] =
                                HttpUtil.ACTIVITY_BASE_NAME + "PhotoBrowserActivity"
                            map["SHARE_TITLE"] = "封面"
                            VollayRequest.collectMsg(
                                Utils.parseCollectMsgParame(
                                    context,
                                    "TE_RESOURCE_CLICK",
                                    "直播主页",
                                    map
                                )
                            )
                        }
                    }
                }
            }
        })
    }

    /**
     * Books the whole session: success marks info booked, posts code 1014 with the session id,
     * refreshes every row and reports the booking.
     */
    private fun goBookLive(session: String, tvBook: TextView, info: NewLiveInfo) {
        VollayRequest.doYY(session, object : VollayInterface.AsynCallBack {
            override fun onSuccess(success: Any) {
                Utils.showToast("预约成功，直播开始前会通知您。")
                EventBus.getDefault().post(EventMsg(session, 1014))
                // The refresh after this rebinds the header and bar rows, which read isBook to
                // show the booked label and grey style.
                info.isBook = true
                adapter!!.notifyDataSetChanged()
                val map = HashMap<String, String>()
                map["PAGE_ID"] = "LiveHome"
                map["LIVE_ID"] = session
                map["ITEM_ID"] = 1.toString() + ""
                map["ITEM_NAME"] = "普通预约"
                VollayRequest.collectMsg(
                    Utils.parseCollectMsgParame(
                        context,
                        "TE_LIVEBOOK_SUCCESS",
                        "直播主页",
                        map
                    )
                )
            }

            // A failure whose text equals Constants.NEED_LOGIN shows nothing; any other failure
            // shows the already-booked toast.
            override fun onFiled(filed: Any) {
                if (Constants.NEED_LOGIN != filed.toString()) {
                    Utils.showToast("您已预约，直播开始前会通知你")
                }
            }
        })
    }

    /**
     * context!! throws if the fragment is not attached when chat is opened.
     */
    internal fun goChat(goodsId: String, liveId: String) {
        ChatServiceUtils.go2Chat(context!!, null, 0, goodsId, "", liveId, "LiveHome")
    }

    /**
     * Opens the recorded session and reports the click; the reported index comes from currIndex,
     * the page, not a row position.
     */
    private fun seeReviewLive(liveId: String, liveTitle: String) {
        Utils.getReviewLiveMsg(context, liveId)
        val map = HashMap<String, String>()
        map["PAGE_ID"] = "LiveHome"
        map["F_ID"] = "10011"
        map["F_NAME"] = "contentlist"
        // One-based page number: page 0 is reported as "1".
        map["I_INDEX"] = (currIndex + 1).toString() + ""
        map["SHARE_PARAM"] = liveId
        map["SHARE_URL"] = HttpUtil.ACTIVITY_BASE_NAME + "ReviewLiveActivity"
        map["SHARE_TITLE"] = liveTitle
        VollayRequest.collectMsg(
            Utils.parseCollectMsgParame(
                context,
                "TE_RESOURCE_CLICK",
                "直播主页",
                map
            )
        )
    }

    /**
     * Waits one second, then resets the autoplay position and picks a player from the visible
     * rows, so the search runs after the list has had a chance to lay out the new rows.
     */
    private fun initPlayVideo() {
        // The !! casts throw inside the posted runnable if rvLive or its layout manager is null
        // when it runs.
        handler.postDelayed(object : Runnable {
            override fun run() {
                MyAutoPlayUtils.positionInList = -1
                Log.i("ScrollListener", "11CHANGE_LIVE_LIST_PAGE")
                val videoPlayerView = MyAutoPlayUtils.onScrollPlayVideo(
                    rvLive,
                    R.id.video_view,
                    (rvLive!!.layoutManager as LinearLayoutManager?)!!.findFirstVisibleItemPosition(),
                    (rvLive!!.layoutManager as LinearLayoutManager?)!!.findLastVisibleItemPosition()
                )
                currPlayer = videoPlayerView
            }
        }, 1000)
    }

    /**
     * Handles EventBus messages on the posting thread, since no thread mode is given: 1018 starts
     * or stops playback, 1026 pauses, 1029 reloads.
     */
    @Subscribe
    fun onGetMessage(message: EventMsg) {
        when (message.code) {
            // With position 1 and the fragment resumed, autoplay is scheduled after one second
            // without resetting positionInList; any other position resets it and pauses every
            // player.
            1018 -> if (message.position == 1) {
                if (!isHide) {

                    handler.postDelayed(object : Runnable {
                        override fun run() {
                            Log.i("ScrollListener", "11CHANGE_LIVE_LIST_PAGE")
                            val videoPlayerView = MyAutoPlayUtils.onScrollPlayVideo(
                                rvLive,
                                R.id.video_view,
                                (rvLive!!.layoutManager as LinearLayoutManager?)!!.findFirstVisibleItemPosition(),
                                (rvLive!!.layoutManager as LinearLayoutManager?)!!.findLastVisibleItemPosition()
                            )
                            currPlayer = videoPlayerView
                        }
                    }, 1000)
                }
            } else {
                MyAutoPlayUtils.positionInList = -1
                closeAllVideo()
            }
            // Code 1026 pauses players without resetting the autoplay position.
            1026 -> closeAllVideo()
            // Reload only when the message names this fragment's session, so several instances can
            // share the event.
            1029 -> if (liveId == message.msg) {
                getData()
            }
        }
    }

    /**
     * Pauses the player in every row that still has a bound holder; any exception, such as rvLive
     * being null before the view exists, is swallowed.
     */
    private fun closeAllVideo() {
        try {
            for (i in list.indices) {
                var holder: MyViewHolder? = null
                // Rows that are off screen or not laid out have no holder and are skipped.
                if (rvLive!!.findViewHolderForAdapterPosition(i) != null) {
                    holder = rvLive!!.findViewHolderForAdapterPosition(i) as MyViewHolder?
                }
                if (holder != null) {
                    val videoPlayerView = holder.getView(R.id.video_view) as VideoPlayerView?
                    if (videoPlayerView != null) {
                        videoPlayerView.setPause()
                        Log.i("ScrollListener", "暂停")
                    }
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Stops the chat timer started in setLivingData for every bound holder that has a chat view;
     * exceptions are swallowed.
     */
    private fun closeChatView() {
        try {
            for (i in list.indices) {
                var holder: MyViewHolder? = null
                if (rvLive!!.findViewHolderForAdapterPosition(i) != null) {
                    holder = rvLive!!.findViewHolderForAdapterPosition(i) as MyViewHolder?
                }
                if (holder != null) {
                    val chatView = holder.getView(R.id.chat_view) as NewLiveChatView?
                    chatView?.stopTimerTask()
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Destroys players rather than pausing them; used only from onDestroy.
     */
    private fun destoryAllVideo() {
        try {
            for (i in list.indices) {
                var holder: MyViewHolder? = null
                if (rvLive!!.findViewHolderForAdapterPosition(i) != null) {
                    holder = rvLive!!.findViewHolderForAdapterPosition(i) as MyViewHolder?
                }
                if (holder != null) {
                    val videoPlayerView = holder.getView(R.id.video_view) as VideoPlayerView?
                    videoPlayerView?.destroy()
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Each resume clears the hidden flag, schedules the pending-payment check and reloads the
     * session, so the feed refreshes every time the fragment returns.
     */
    override fun onResume() {
        super.onResume()
        isHide = false
        // Runs 600 ms after a resume, only if orderId holds an order at that moment.
        handler.postDelayed({ if (orderId.isNotEmpty()) payStatus() }, 600)
        Log.i("onresume", "更新了$liveId")
        // Reloading here also schedules autoplay through initPlayVideo after the response.
        getData()
    }

    /**
     * Asks the server about orderId: status "1" shows success and clears the order; any other
     * status cancels it but keeps orderId, so the next resume checks again.
     */
    fun payStatus() {
        VollayRequest.getPayStatus(orderId, object : VollayInterface.AsynCallBack {
            override fun onSuccess(success: Any) {
                val info = success as PayStatusInfo
                if ("1" == info.payStatus) {
                    Utils.showToast("支付成功")
                    orderId = ""
                } else {
                    cancelLiveOrder(orderId)
                }
            }

            override fun onFiled(filed: Any) {}
        })
    }

    /**
     * Handles the "pay_result" extra from a payment screen: "success", "fail" and "cancel" are
     * matched case-insensitively, and only success and fail are reported, with PAY_TYPE 3.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (data == null) {
            return
        }

        /**
         * 结果result解释：
         * success - 支付成功
         * fail - 支付失败
         * cancel - 取消支付
         */
        val result = data.extras!!.getString("pay_result")
        Log.i("wrr", result)
        var msg = ""
        // The report below needs BJHApplication.ORDER_SN, so a result that arrives before
        // PayCallback succeeded throws here.
        if (result.equals("success", ignoreCase = true)) {
            msg = "支付成功！"
            val map = HashMap<String, String>()
            map["PAGE_ID"] = "LiveHome"
            map["LIVE_ID"] = liveId
            map["ORDER_SN"] = BJHApplication.ORDER_SN!!
            map["PAY_TYPE"] = 3.toString() + ""
            map["PAY_STATUS"] = 1.toString() + ""
            VollayRequest.collectMsg(
                Utils.parseCollectMsgParame(
                    context,
                    "TE_ORDPAY_RES",
                    "直播列表页",
                    map
                )
            )
        } else if (result.equals("fail", ignoreCase = true)) { // 支付失败！
            msg = "支付失败！"
            // Failure cancels the pending order and reports PAY_STATUS 2, not the 0 used by the
            // handler path.
            cancelLiveOrder(orderId)
            val map = HashMap<String, String>()
            map["PAGE_ID"] = "LiveHome"
            map["LIVE_ID"] = liveId
            map["ORDER_SN"] = BJHApplication.ORDER_SN!!
            map["PAY_TYPE"] = 3.toString() + ""
            map["PAY_STATUS"] = 2.toString() + ""
            VollayRequest.collectMsg(
                Utils.parseCollectMsgParame(
                    context,
                    "TE_ORDPAY_RES",
                    "直播列表页",
                    map
                )
            )
        } else if (result.equals("cancel", ignoreCase = true)) {
            // Cancel also cancels the order but sends no report.
            msg = "用户取消了支付"
            cancelLiveOrder(orderId)
        }
        Utils.showToast(msg)
    }

    /**
     * Instance method that builds another fragment for liveId with only "bean_id" in its
     * arguments; it also overwrites this instance's liveId.
     */
    fun newInstance(liveId: String): NewLiveFragment {
        // Writes the receiver's own field before the new fragment is created.
        this.liveId = liveId
        val newLiveFragment = NewLiveFragment(this.liveId)
        val bundle = Bundle()
        bundle.putString("bean_id", this.liveId)
        newLiveFragment.arguments = bundle
        return newLiveFragment
    }

}
