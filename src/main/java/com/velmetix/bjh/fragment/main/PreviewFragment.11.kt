package com.velmetix.bjh.fragment.main

import android.content.Intent
import android.os.Handler
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.fastjson.JSON
import com.velmetix.bjh.R
import com.velmetix.bjh.activity.LBLQActivity
import com.velmetix.bjh.adapter.PreviewMultiTypeAdapter
import com.velmetix.bjh.common.adapter.MyViewHolder
import com.velmetix.bjh.common.fragment.BaseFragment
import com.velmetix.bjh.common.util.ChatServiceUtils
import com.velmetix.bjh.common.util.Utils
import com.velmetix.bjh.entity.EventMsg
import com.velmetix.bjh.entity.HomeDiscoverInfo
import com.velmetix.bjh.entity.LBData
import com.velmetix.bjh.entity.PreviewAllInfo
import com.velmetix.bjh.entity.PreviewBannerAndLiveInfo
import com.velmetix.bjh.view.AliplayerView
import com.velmetix.bjh.view.AliplayerViewInfo
import com.velmetix.bjh.view.LBDialog
import com.velmetix.bjh.vollaydata.VollayRequest
import com.velnetro.common_base.utils.CommonUtils
import com.velnetro.common_base.utils.TimeUtils
import com.velnetro.common_base.volleyutils.HttpUtil
import com.velnetro.common_base.volleyutils.VollayInterface

import java.util.ArrayList
import java.util.HashMap

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class PreviewFragment : BaseFragment(), View.OnClickListener {

    internal lateinit var allInfo: PreviewAllInfo
    private var articleHeight = 0//精彩推荐高度
    private lateinit var bannerAndLiveInfo: PreviewBannerAndLiveInfo
    internal var lbData: LBData? = null
    private var mIsRefreshing = false

    //定时器
    private var timerRunnable: Runnable? = null
    private var thread: Thread? = null
    private val TIME_CODE = 0
    //首次倒计时执行后置为true，此后每秒执行一次
    private var timerIsInit = false
    private lateinit var handler: Handler

    private val list = ArrayList<HomeDiscoverInfo>()//所有的数据
    private val aliplayers = ArrayList<AliplayerViewInfo>()//直播播放器集合
    private var preLiveListNum = 0
    private lateinit var previewMultiTypeAdapter: PreviewMultiTypeAdapter
    private lateinit var phone: String

    private fun goCall() {
        // phone is lateinit and only set in setBannerDataInfo, so calling this before the first
        // banner load throws.
        if (!TextUtils.isEmpty(phone)) {
            Utils.intent2Call(context, phone)
        }
    }

    private fun goChat(itemId: String, itemName: String) {
        ChatServiceUtils.go2Chat(
            context,
            null,
            0,
            "",
            "",
            "",
            "AuctionHome",
            itemId,
            itemName
        )
    }

    private fun getLBData() {
        VollayRequest.getLBData(object : VollayInterface.AsynCallBack {
            override fun onSuccess(success: Any) {
                lbData = success as LBData

                // requireView throws if the fragment's view is gone by the time the response
                // arrives.
                if (lbData!!.slides.bag_show == 1) {
                    requireView().findViewById<ImageView>(R.id.ivLB).visibility = View.VISIBLE
                } else {
                    requireView().findViewById<ImageView>(R.id.ivLB).visibility = View.GONE

                }
            }

            override fun onFiled(filed: Any) {
                // A failure code of "888" retries at once, with no limit on attempts.
                if ("888" == filed.toString()) {
                    getLBData()
                }
            }
        })
    }

    private inner class ShowLBDialogClickListener internal constructor(private val dialog: LBDialog) :
        LBDialog.ClickListenerInterface {

        override fun onClick(view: View) {

            when (view.id) {
                R.id.ok_text       //确定
                -> {

                    dialog.dismiss()
                    // Status 1 is unclaimed: a gift with attr entries opens LBLQActivity as type
                    // 1, otherwise it is claimed directly. Status 2 is claimed: a virtual gift is
                    // sent with an empty name, phone and address, otherwise LBLQActivity opens as
                    // type 2.
                    if (lbData!!.slides.status == 1) {//未领取
                        if (null != lbData!!.slides.gift.attr && lbData!!.slides.gift.attr.size > 0) {
                            val intent = Intent(context, LBLQActivity()::class.java)
                            intent.putExtra("type", 1)
                            intent.putExtra("data", lbData)
                            startActivity(intent)
                        } else {
                            doLQLB()
                        }
                    } else if (lbData!!.slides.status == 2) {//已领取
                        if (lbData!!.slides.gift.isVirtual == 1) {
                            doLQLBSW("", "", "")
                        } else {
                            val intent = Intent(context, LBLQActivity()::class.java)
                            intent.putExtra("type", 2)
                            intent.putExtra("data", lbData)
                            startActivity(intent)
                        }
                    }
                }
            }
        }
    }

    private fun showLBDialog() {
        // lbData must already be loaded; the !! throws if getLBData has not succeeded.
        if (null != lbData!!.slides.gift) {
            var dialog = LBDialog(context, lbData)
            dialog.show()
            dialog.setClicklistener(ShowLBDialogClickListener(dialog))
        }
    }

    internal fun doLQLBSW(
        xm: String,
        userPhone: String,
        address: String
    ) {
        VollayRequest.doLQLBSW(lbData!!.slides.gift.id, xm, userPhone, address, object : VollayInterface.AsynCallBack {
            override fun onSuccess(success: Any) {
                Utils.showToast(success.toString())
                // On success the gift data is reloaded so its status and the ivLB icon follow the
                // claim.
                getLBData()
            }

            override fun onFiled(filed: Any) {
                // "999" shows nothing, "888" retries with the same arguments, and any other
                // failure text is shown as a toast.
                if ("999" != filed.toString())
                    if ("888" == filed.toString()) {
                        doLQLBSW(xm, userPhone, address)
                    } else {
                        Utils.showToast(filed.toString())
                    }
            }
        })
    }

    internal fun doLQLB() {
        VollayRequest.doLQLB(lbData!!.slides.gift.id, object : VollayInterface.AsynCallBack {
            override fun onSuccess(success: Any) {
                Utils.showToast(success.toString())
                getLBData()
            }

            override fun onFiled(filed: Any) {
                if ("999" != filed.toString())
                    if ("888" == filed.toString()) {
                        doLQLB()
                    } else {
                        Utils.showToast(filed.toString())
                    }
            }
        })
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_preview
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering here pairs the EventBus subscription with the fragment's lifetime, and
        // every player is destroyed with it.
        EventBus.getDefault().unregister(this)
        if (thread != null) {
            thread = null
        }
        for (aliplayer in aliplayers) {
            aliplayer.aliplayerView.destory()
        }
    }

    /**
     * 分享小程序
     */
    private fun doShareMiniProgrammer(
        id: String,
        subjectId: String,
        shareUrl: String,
        thumbPic: String,
        name: String
    ) {
        if (thread != null) {
            thread = null
        }

        // Sharing and the click report run off the main thread; any exception is swallowed so the
        // thread just ends.
        thread = object : Thread() {
            override fun run() {
                super.run()
                try {
                    Utils.shareMini(
                        context,
                        "gh_placeholder",
                        HttpUtil.BASE_URL_SHOP,
                        name,
                        name,
                        Utils.addShareUrl(shareUrl),
                        thumbPic,
                        ""
                    )

                    val map = HashMap<String, String>()
                    map["PAGE_ID"] = "AuctionHome"
                    map["SHARE_STATUS"] = "1"
                    map["SHARE_URL"] = Utils.addShareUrl(allInfo.share.url)
                    map["SHARE_TYPE"] = "3"
                    map["SHARE_PARAM"] = subjectId
                    map["PAGE_PARAM"] = id
                    VollayRequest.collectMsg(
                        Utils.parseCollectMsgParame(
                            context,
                            "TE_SHARE_CLICK",
                            "预展页面",
                            map
                        )
                    )
                } catch (e: Exception) {

                }
            }

        }
        thread!!.start()
    }

    //获取轮播图和直播数据
    private fun getBannerAndLiveData(isRefresh: Boolean) {
        mIsRefreshing = true
        VollayRequest.getPreviewBannerAndLiveData(object : VollayInterface.AsynCallBack {
            override fun onSuccess(success: Any?) {
                bannerAndLiveInfo = success as PreviewBannerAndLiveInfo
                // The raw response is written to previewBannerInfo.txt before the comparison, so
                // the file is updated even when the list is not rebuilt.
                CommonUtils.saveFileInfo(
                    context,
                    JSON.toJSONString(bannerAndLiveInfo),
                    "previewBannerInfo.txt"
                )

                // With the same live count and no forced refresh, the list and players are kept
                // and only the timer restarts; the count is the only thing compared.
                if (preLiveListNum == bannerAndLiveInfo.liveList.size && !isRefresh) {//相同的数据，此时不刷新adapter,只启动定时器
                    startTime()
                    mIsRefreshing = false
                    return
                }
                preLiveListNum = bannerAndLiveInfo.liveList.size

                //组装数据
                setBannerDataInfo()
                getData(true)
            }

            override fun onFiled(filed: Any?) {
                mIsRefreshing = false
            }
        })
    }

    /**
     * 设置banner等数据
     */
    private fun setBannerDataInfo() {
        // Existing players are destroyed before the list is cleared so no player outlives the row
        // it belonged to.
        list.clear()
        for (aliplayer in aliplayers) {
            aliplayer.aliplayerView.destory()
        }
        aliplayers.clear()

        phone = bannerAndLiveInfo.phone

        if (bannerAndLiveInfo.titleIcon.isNullOrEmpty()) {
            requireView().findViewById<ImageView>(R.id.ivTitleIcon).visibility = View.GONE
            requireView().findViewById<ImageView>(R.id.ivTitleIcon1).visibility = View.GONE
        } else {
            requireView().findViewById<ImageView>(R.id.ivTitleIcon).visibility = View.VISIBLE
            requireView().findViewById<ImageView>(R.id.ivTitleIcon1).visibility = View.VISIBLE
            Utils.showImgUrlNoCrop(context, bannerAndLiveInfo.titleIcon, requireView().findViewById<ImageView>(R.id.ivTitleIcon1))
            Utils.showImgUrlNoCrop(context, bannerAndLiveInfo.titleIcon, requireView().findViewById<ImageView>(R.id.ivTitleIcon))
        }

        // Row types: 6 is the banner block, 7 the nav row (only when preview_nav is non-empty), 8
        // one row per live entry.
        list.add(HomeDiscoverInfo(6, bannerAndLiveInfo))

        if (bannerAndLiveInfo.preview_nav.size > 0) {
            val preview_nav = bannerAndLiveInfo.preview_nav
            list.add(HomeDiscoverInfo(7, preview_nav))
        }
        for (bean in bannerAndLiveInfo.liveList) {
            list.add(HomeDiscoverInfo(8, bean))
            if (bean.liveStatus != null && bean.liveStatus == 2) {//播放中
                //播放器
                val aliplayerView = AliplayerView(context)
                aliplayerView.setInit()
                // list.size - 1 is the adapter position of the live row just added; with banner at
                // 0 and nav at 1, the first live row is at 2.
                aliplayers.add(AliplayerViewInfo(list.size - 1, aliplayerView))
            }
        }

    }

    /**
     * Any earlier runnable is removed first so only one ticks; two would each post TIME_CODE and
     * advance every countdown twice per second.
     */
    private fun startTime() {
        if (timerRunnable != null) {
            handler.removeCallbacks(timerRunnable)
        }

        timerRunnable = object : Runnable {
            override fun run() {
                handler.sendEmptyMessage(TIME_CODE)
                // Until doTimeDown sets timerIsInit (on its first pass over a non-empty list), the
                // runnable reposts with no delay; after that it posts once every 1000 ms.
                if (timerIsInit) {
                    handler.postDelayed(this, 1000)
                } else {
                    handler.post(this)
                }
            }
        }
        handler.post(timerRunnable!!)
    }

    private fun doTimeDown() {
        try {
            val count = list.size
            for (i in 0 until count) {
                val info = list[i] as HomeDiscoverInfo
                var holder: MyViewHolder? = null

                // Only rows with a bound view holder are updated, so timeDiff only counts down for
                // rows currently laid out in the RecyclerView.
                if (requireView().findViewById<RecyclerView>(R.id.rvPreview).findViewHolderForAdapterPosition(i) != null) {
                    holder = requireView().findViewById<RecyclerView>(R.id.rvPreview).findViewHolderForAdapterPosition(i) as MyViewHolder
                }

                timerIsInit = true
                if (holder != null) {
                    if (info.type == 8) {//直播
                        val bean = (info.item) as PreviewBannerAndLiveInfo.LiveListBean

                        if (bean.liveStatus != null) {
                            if (bean.liveStatus == 1) {
                                //距开始时间
                                if (bean.timeDiff.toInt() <= 0) {
                                    getBannerAndLiveData(true)//时间倒计时为零，更新数据
                                } else {
                                    // timeDiff is in seconds and is multiplied by 1000 for the
                                    // formatter; for example 3661 becomes 3,661,000 ms, split into
                                    // day, hour, minute and second units.
                                    holder.getView<TextView>(R.id.tv_sub_name)!!.text =
                                        "距开播:" + TimeUtils.setTimeFormat(
                                            bean.timeDiff.toInt() * 1000L,
                                            true,
                                            false,
                                            "天",
                                            "时",
                                            "分",
                                            "秒"
                                        )

                                    bean.timeDiff = bean.timeDiff.toInt() - 1
                                }
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
        }
    }

    @Subscribe
    fun onGetMessage(message: EventMsg) {
        when (message.code) {
            // Position 2 plays every live player; any other position pauses them all.
            1018 -> if (message.position == 2) {//放到可视位置进行播放，不可见停止播放
                for (aliplayer in aliplayers) {
                    if (aliplayer != null) {
                        aliplayer.aliplayerView.play()
                    }
                }
            } else {
                for (aliplayer in aliplayers) {
                    if (aliplayer != null) {
                        aliplayer.aliplayerView.pause()
                    }
                }
            }
            1020 -> //预约
                for (info in list) {
                    if (info.type == 0) {
                        // Only a message of "0" marks type-0 rows as booked; the adapter is
                        // refreshed once per matching row.
                        if ("0" == message.msg) {
                            var itemInfo = info.item as PreviewAllInfo
                            itemInfo.booked = true
                            info.item = itemInfo
                            previewMultiTypeAdapter.notifyDataSetChanged()
                        }
                    }
                }
        }
    }

    /**
     * 计算精彩推荐高度
     */
    private fun getArticlesHeight() {
        // articleHeight is added to rather than reset, so each call adds again. One article adds
        // 53 + 80 = 133 dp; three or more add 53 + 2 × 80 + 37 = 250 dp; none subtracts 15 dp.
        if (allInfo != null) {
            if (allInfo.articleData.size > 0) {
                articleHeight = articleHeight + Utils.dp2px(53f)
                if (allInfo.articleData.size > 2) {
                    articleHeight =
                        articleHeight + Utils.dp2px(80f) * 2 + Utils.dp2px(37f)
                } else {
                    articleHeight =
                        articleHeight + allInfo.articleData.size * Utils.dp2px(80f)
                }
            } else {
                articleHeight -= Utils.dp2px(15f)
            }
        }
    }
}
