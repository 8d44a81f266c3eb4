/*
 * Applies the home popup config response: it stores it on the fragment, sets two application
 * payment flags, toggles the deposit and gift-bag icons, and picks which dialog or floating window
 * to show. Most popups appear once per id: the server id is compared with one saved in shared
 * preferences, and then the new id is saved. Other popups are gated by isNormalIn or isADNormalIn,
 * which are cleared on first use. Floating live and replay windows are posted to the fragment's
 * handler one second later.
 */
package com.velmetix.bjh.fragment.main

import android.os.Build
import android.provider.Settings
import android.view.View

import com.velmetix.bjh.BJHApplication
import com.velmetix.bjh.common.util.Constants
import com.velmetix.bjh.entity.LBData
import com.velmetix.bjh.view.ActionStatShowDialog
import com.velmetix.bjh.view.HostADDialog
import com.velmetix.bjh.view.LiveUtils
import com.velnetro.common_base.volleyutils.VollayInterface

class LBDataCallback(val fragment: NewHomeMainFragment) : VollayInterface.AsynCallBack {

    /**
     * The response must be an LBData; any other type fails the cast with ClassCastException.
     */
    override fun onSuccess(success: Any) {
        fragment.lbData = success as LBData
        BJHApplication.IS_IN_LIVE_BANKSHOW = fragment.lbData!!.union_pay
        BJHApplication.IS_IN_SHOP_BANKSHOW = fragment.lbData!!.union_goods_pay
        // 保证金
        val auction_show = fragment.lbData!!.slides.auction_show
        // Only 1 shows the deposit icon; any other value hides it with GONE, so it takes no layout
        // space.
        if (auction_show == 1) {
            fragment.ivBZJ!!.visibility = View.VISIBLE
        } else {
            fragment.ivBZJ!!.visibility = View.GONE
        }
        // 礼包
        if (fragment.lbData!!.slides.bag_show == 1) {
            fragment.ivLB!!.visibility = View.VISIBLE
        } else {
            fragment.ivLB!!.visibility = View.GONE
        }
        if (fragment.lbData!!.slides.gift != null) {
            // A gift id of "-1" or a popup_type of 5 suppresses the gift dialog and leaves
            // pre_lb_id unchanged.
            if ((fragment.lbData!!.slides.gift.id != "-1") && (fragment.lbData!!.popups.popup_type != 5)) {
                val preLbId = BJHApplication.sp.getString("pre_lb_id", "")
                // Each gift id pops once: the dialog needs an id unlike the saved one, and the id
                // is saved either way.
                if (preLbId != fragment.lbData!!.slides.gift.id) {
                    fragment.showLBDialog()
                }
                fragment.editor.putString("pre_lb_id", fragment.lbData!!.slides.gift.id)
                fragment.editor.commit()
            }
        }
        if (fragment.lbData!!.popups.popup_type == 1) { // 拍卖
            val status = fragment.lbData!!.popups.status
            val preAuctionStat = BJHApplication.sp.getInt("pre_auction_stat", -1)
            // The preview shows only on a change into status 1 with goods_num above 0, so two
            // status-1 responses in a row show it once.
            if ((status == 1) && (preAuctionStat != status)) {
                if (fragment.lbData!!.popups.goods_num > 0) {
                    ActionStatShowDialog(
                        fragment.context, fragment.lbData!!.popups.name + "预展中", "共" + fragment.lbData!!.popups.goods_num + "件拍品等您捡漏 >",
                        fragment.lbData!!.popups.pic, "立即查看"
                    ).also { dialog ->
                        dialog.show()
                        dialog.setClicklistener(LiveGoListener(this, dialog))
                    }
                }
            }
            // The status is saved for every value, so moving from 1 to 2 and back to 1 shows the
            // preview again.
            fragment.editor.putInt("pre_auction_stat", status)
            fragment.editor.commit()
            // Status 2 or 4 shows its dialog only while isNormalIn is true; the flag is cleared
            // before the goods_num check, so a count of 0 still uses it up.
            if (((status == 2) or (status == 4)) && fragment.isNormalIn) { // 拍卖进行中或拍卖即将开始
                fragment.isNormalIn = false
                if (fragment.lbData!!.popups.goods_num > 0) {
                    ActionStatShowDialog(
                        fragment.context, fragment.lbData!!.popups.name + if (status == 2) "拍卖进行中" else "拍卖即将开始", "共" + fragment.lbData!!.popups.goods_num + "件拍品等您捡漏 >",
                        fragment.lbData!!.popups.pic, "立即参拍"
                    ).also { dialog ->
                        dialog.show()
                        dialog.setClicklistener(AuctionGoListener(this, dialog))
                    }
                }
            }
        } else if (fragment.lbData!!.popups.popup_type == 2) { // 直播
            val preAdLiveId = BJHApplication.sp.getString("pre_ad_live_id", "")
            // The id is saved only inside this branch, so a response that arrives while another
            // tab is current doesn't mark the live ad as seen.
            if ((preAdLiveId != fragment.lbData!!.popups.event_id) && (BJHApplication.CUR_HOME_POSITION == 0)) {
                HostADDialog(
                    fragment.context, fragment.lbData!!.popups.live_pic,
                    fragment.lbData!!.popups.anchor_type
                ).also { dialog1 ->
                    dialog1.show()
                    dialog1.setClicklistener(HostADClickListener(this, dialog1))
                }
                fragment.editor.putString("pre_ad_live_id", fragment.lbData!!.popups.event_id)
                fragment.editor.commit()
            }
        } else if (fragment.lbData!!.popups.popup_type == 3) { // 广告
            if (BJHApplication.CUR_HOME_POSITION == 0) {
                // Mode 1 limits each ad_id to one showing; mode 2 shows once per isADNormalIn
                // flag, whatever the id.
                if (fragment.lbData!!.popups.ad.mode_type == 1) { // 同一广告只弹一次
                    val preAdId = BJHApplication.sp.getString("pre_ad_id", "")
                    if (preAdId != fragment.lbData!!.popups.ad.ad_id) {
                        fragment.showADDialog()
                    }
                    fragment.editor.putString("pre_ad_id", fragment.lbData!!.popups.ad.ad_id)
                    fragment.editor.commit()
                } else if ((fragment.lbData!!.popups.ad.mode_type == 2) && (BJHApplication.CUR_HOME_POSITION == 0) && fragment.isADNormalIn) {
                    fragment.isADNormalIn = false
                    fragment.showADDialog()
                }
            }
        }

        // pup_live_id is written by PopupLiveRunnable once the window is shown.
        val pupLiveId = BJHApplication.sp.getString("pup_live_id", "")
        // 仅在首页时显示直播浮窗
        if ((pupLiveId != fragment.lbData!!.popups.popup_switch_id) && (BJHApplication.CUR_HOME_POSITION == 0)) {
            if (fragment.lbData!!.popups.popup_switch == 1) {
                // Exceptions here are swallowed, so the replay check below still runs.
                try {
                    //判断是否有悬浮窗权限
                    if (Build.VERSION.SDK_INT >= 23) {
                        if (Settings.canDrawOverlays(fragment.context) && !fragment.isPageHide) {
                            LiveUtils.remove(fragment.context)
                            fragment.handler.postDelayed(PopupLiveRunnable(this), 1000)
                        }
                    }
                } catch (e: Exception) {
                }

            }
        }
        val pupReviewLiveId = BJHApplication.sp.getString("pup_review_live_id", "")
        val popups = fragment.lbData!!.popups!!
        if (null != popups.popup_replay) {//处理回看的
            if (((pupReviewLiveId != popups.popup_replay.popup_switch_id) && (BJHApplication.CUR_HOME_POSITION == 0))) {
                // A replay switch id of "0", null or empty means no replay window is scheduled.
                if (popups.popup_replay.popup_switch_id != "0" && !popups.popup_replay.popup_switch_id.isNullOrEmpty()) {
                    try {
                        //判断是否有悬浮窗权限
                        if (Build.VERSION.SDK_INT >= 23) {
                            if (Settings.canDrawOverlays(fragment.context) && !fragment.isPageHide) {
                                LiveUtils.remove(fragment.context)
                                fragment.handler.postDelayed(PopupReplayRunnable(this), 1000)
                            }
                        }
                    } catch (e: Exception) {
                    }

                }
            }
        }
        fragment.editor.commit()
    }

    /**
     * Only the NEED_AGAIN_REQUEST marker triggers a new request through getLBData; other failures
     * are dropped.
     */
    override fun onFiled(filed: Any) {
        if (Constants.NEED_AGAIN_REQUEST == filed.toString()) {
            fragment.getLBData()
        }
    }
}
