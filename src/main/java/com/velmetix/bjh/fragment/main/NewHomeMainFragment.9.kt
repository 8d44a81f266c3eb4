package com.velmetix.bjh.fragment.main

import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Handler
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.velmetix.bjh.R
import com.velmetix.bjh.activity.LoginActivity
import com.velmetix.bjh.common.fragment.BaseFragment
import com.velmetix.bjh.common.util.Utils
import com.velmetix.bjh.common.view.HomeBannerCarouselLayout
import com.velmetix.bjh.common.view.LoadingDialogUtils
import com.velmetix.bjh.common.view.MessageDialog
import com.velmetix.bjh.entity.BannerMissionInfo
import com.velmetix.bjh.entity.EventMsg
import com.velmetix.bjh.entity.LBData
import com.velmetix.bjh.entity.NewBannerInfo
import com.velmetix.bjh.entity.YZInfo
import com.velmetix.bjh.view.SubPtrClassicFrameLayout
import com.velmetix.bjh.vollaydata.VollayRequest
import com.velnetro.common_base.utils.CollectMsgUtils
import com.velnetro.common_base.volleyutils.VollayInterface
import java.util.HashMap
import kotlinx.android.synthetic.main.fragment_home_new.*
import org.greenrobot.eventbus.Subscribe

/**
 * 新的首页
 */
class NewHomeMainFragment : BaseFragment() {
    var lbData: LBData? = null
    private var isCanScroll = false
    private var liveBookId = 0
    private var refreshTime: Long = 0
    private var isInAutoRefresh = false
    var page = 0
    /**
     * Handler() binds to the looper of the thread that creates the fragment.
     */
    val handler = Handler()
    var tvSignIn: TextView? = null
    var ivTask: ImageView? = null
    var ivSignIn: ImageView? = null
    var tvDay: TextView? = null
    var ivNew: LottieAnimationView? = null
    var rvHome: RecyclerView? = null
    private var bannerCarouselLayout: HomeBannerCarouselLayout? = null
    var mPtrFrame: SubPtrClassicFrameLayout? = null
    private var dialog: Dialog? = null
    private var tvLiveGo: TextView? = null

    @Subscribe
    fun onGetMessage(message: EventMsg) {
        when (message.code) {
            // The label changes only when message.msg equals liveBookId as a decimal string, for
            // example 42 and "42".
            1014 -> if (tvLiveGo != null && liveBookId.toString() == message.msg) tvLiveGo?.text = "了解更多"
            1024 -> {
                // Resets paging to the first page and turns scrolling off before the banner and LB
                // data are reloaded.
                page = 1
                isCanScroll = false
                getMissBannerInfo(false)
                getLBData()

            }
            // Position 0 resumes the carousel, and any other position pauses it.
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

    fun doLQLB() {
        dialog = LoadingDialogUtils.createLoadingDialog(context, "加载中...")
        // lbData must already be loaded, or the !! throws before any request is sent.
        VollayRequest.doLQLB(lbData!!.slides.gift.id, object : VollayInterface.AsynCallBack {
            override fun onSuccess(success: Any) {
                LoadingDialogUtils.closeDialog(dialog)
                Utils.showToast(success.toString())
                getLBData()
            }

            override fun onFiled(filed: Any) {
                LoadingDialogUtils.closeDialog(dialog)
                // "999" means the user is not logged in and opens the login prompt; "888" repeats
                // the same request.
                if (filed.toString() == "999") {
                    doLogin()
                } else if ("888" == filed.toString()) {
                    // Each repeat creates a new loading dialog and stores it in dialog, and
                    // repeats go on for as long as the failure is "888".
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
                if (filed.toString() == "999") {
                    doLogin()
                } else if ("888" == filed.toString()) {
                    // Repeats with the same name, phone and address, under the same "888" rule as
                    // doLQLB.
                    doLQLBSW(name, phone, address)
                } else {
                    Utils.showToast(filed.toString())
                }
            }
        })
    }

    private fun getYZInfo() {
        VollayRequest.getYZInfo(object : VollayInterface.AsynCallBack {
            override fun onSuccess(success: Any) {
                // Signed-in users see the task entry and the others see the sign-in entry; the
                // bound views must exist when the callback runs.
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
                // Status 0 hides the animation view, and any other status shows it and plays it.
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

    private fun bannerJump(bannerInfo: NewBannerInfo, pos: Int) {
        //统计信息，首页的banner上报
        val map = HashMap<String, String>()
        map["PAGE_ID"] = "Home"
        map["TAB_ID"] = "1"
        map["TAB_NAME"] = "发现"
        map["F_ID"] = "10001"
        map["F_NAMW"] = "banner"
        // I_INDEX is 1-based, so position 0 is reported as "1".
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
     * Both outcomes are ignored, so the click record never affects the UI.
     */
    internal inner class ClickRecordCallback : VollayInterface.AsynCallBack {
        override fun onSuccess(success: Any) {}
        override fun onFiled(filed: Any) {}
    }

    private fun setFloatInfo(suspensionAnnouncement: BannerMissionInfo.AnnouncementBean) {
        var col = suspensionAnnouncement.color
        // Falls back to a fixed color when the value is null, empty or has no '#', so parseColor
        // and the icon tint get a usable color.
        if (col.isNullOrEmpty() || !col.contains("#")) col = "#B90D2E"
        bottom_float.visibility = View.VISIBLE
        tv_float_go.background = Utils.changeIconColor(context, R.drawable.bac_cir_float_go, col)
        tv_float_go.text = suspensionAnnouncement.copywriting
        tv_float_content.setTextColor(Color.parseColor(col))
        tv_float_content.text = suspensionAnnouncement.content
        Utils.showImgUrl(context, suspensionAnnouncement.pic, iv_float_icon)
        view_float_bac.setOnClickListener {
            Utils.jumpCustomPage(context, suspensionAnnouncement.and_url)
            closeFloatAnnouncement(suspensionAnnouncement.id)
        }
        iv_close_float.setOnClickListener { closeFloatAnnouncement(suspensionAnnouncement.id) }
    }

    private fun closeFloatAnnouncement(s: String) {
        // The bar is hidden at once, whatever the server replies.
        bottom_float.visibility = View.GONE
        VollayRequest.closeHomeFloatAnnouncement(s, CloseFloatAnnouncementCallback())
    }

    internal inner class CloseFloatAnnouncementCallback : VollayInterface.AsynCallBack {
        override fun onSuccess(success: Any) {}
        override fun onFiled(filed: Any) {}
    }

    inner class RefreahRecivier : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if ("tab_home_refreah" == intent.action) { //如果是点击当前的fragment而且触发滚动到顶部的事件
                // Refresh only when more than 3000 ms have passed since refreshTime and no auto
                // refresh is already pending; repeated taps inside that window do nothing.
                if (System.currentTimeMillis() - refreshTime > 3000 && !isInAutoRefresh) {
                    //滚动到顶部
                    rvHome!!.scrollToPosition(0)
                    // Scrolling on the refresh frame is enabled before the delayed autoRefresh
                    // fires.
                    mPtrFrame!!.setCanScroll(true)
                    //触发刷新动作
                    isInAutoRefresh = true
                    // Delayed 300 ms so that autoRefresh runs after the scroll-to-top request
                    // rather than in the same step.
                    handler.postDelayed({ mPtrFrame!!.autoRefresh() }, 300)
                }
            }
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_home_new
    }


}
