package com.velmetix.bjh.fragment.main

import android.app.Dialog
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import com.velmetix.bjh.activity.ActivityCalendarActivity
import com.velmetix.bjh.activity.BoomGoodsActivity
import com.velmetix.bjh.activity.GoodsDetailActivity
import com.velmetix.bjh.activity.NewUserGoodsActivity
import com.velmetix.bjh.activity.NineNineActivity
import com.velmetix.bjh.activity.SearchActivity
import com.velmetix.bjh.activity.SignInActivity
import com.velmetix.bjh.common.fragment.BaseFragment
import com.velmetix.bjh.common.util.Utils
import com.velmetix.bjh.entity.LBData
import com.velmetix.bjh.view.ADDialog
import com.velmetix.bjh.view.LBDialog
import com.velmetix.bjh.view.LiveChatView
import com.velmetix.bjh.vollaydata.VollayRequest
import com.velnetro.common_base.volleyutils.VollayInterface
import com.luck.picture.lib.tools.DoubleUtils

// This excerpt of NewHomeMainFragment covers the click listeners of the home screen,
// the search entry, the live chat feed and the floating promotion and ad dialogs.
// Members used here but declared elsewhere in the class:
//   fun getRlCalendar(): RelativeLayout?
//   fun getBZJInfo()
class NewHomeMainFragment : BaseFragment() {

    var currSearchWord: String? = null

    private var lbData: LBData? = null
    private var searchBac: View? = null
    private var ivLB: ImageView? = null
    private var rlCalendar: RelativeLayout? = null
    private var rlSignIn: RelativeLayout? = null
    private var liveChatView: LiveChatView? = null
    private var ivBZJ: ImageView? = null
    private var dialog: Dialog? = null

    /**
     * Shows the live chat feed for one live room. liveId must be non-null or the call throws. A
     * failed request leaves the view untouched.
     */
    private fun getChatData(liveId: Int?) {
        VollayRequest.getLiveChatData(liveId!!, object : VollayInterface.AsynCallBack {
            override fun onSuccess(success: Any) {
                success as List<Nothing>
                // An empty list neither replaces the chat data nor starts the timer, so the view
                // keeps whatever it showed before.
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
        // Search only opens while the calendar view's alpha is above 0.1. The calendar and sign-in
        // taps use the same rule, so all three entries go dead together when it is faded out.
        if (rlCalendar!!.alpha > 0.1) {
            val intent = Intent(context, SearchActivity::class.java)
            // The current search word goes under "bean_id". Type 1 is added only when the caller
            // asks to go straight to results.
            intent.putExtra("bean_id", currSearchWord)
            intent.putExtra("from", "Home")
            if (isGoResult) {
                intent.putExtra("type", 1)
            }
            startActivity(intent)
            // Analytics records the click only after the search page has been started, and only
            // when the alpha check above passed.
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


    private fun setClickListence() {
        ivLB!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (!DoubleUtils.isFastDoubleClick()) {
                    // This reopens the gift dialog from the cached response. lbData must already
                    // have been loaded by getLBData, and the dialog only appears when slides is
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
                    // The visibility check reads the calendar view through getRlCalendar(), the
                    // same threshold goSearch uses.
                    if (getRlCalendar()!!.alpha > 0.1f) {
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
                    if (getRlCalendar()!!.alpha > 0.1f) {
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
     * Loads the float and popup data once. A failure is silent and leaves lbData as it was.
     */
    internal fun getLBData() {
        VollayRequest.getLBData(object : VollayInterface.AsynCallBack {
            override fun onSuccess(data: Any) {
                lbData = data as LBData
                var map: MutableMap<String, String> = HashMap()
                map.put("PAGE_ID", "Home")
                map.put("F_ID", "26001")
                // The safe call skips this put when floatFloor is null. showPageCollect still
                // receives the separate map.
                pagePowers.floatFloor?.put("PAGE_ID","Home")
                Utils.showPageCollect("26001","floatFloor","首页",map,pagePowers.floatFloor)
                // Both dialogs can open from one response, the slides dialog first and then the ad
                // popup.
                if (lbData!!.slides != null) {
                    showLBDialog()
                }
                if (lbData!!.popups != null) {
                    showADDialog()
                }
            }

            override fun onFiled(filed: Any) {
            }

        })
    }

    /**
     * Callers must ensure slides is non-null, because slides.gift is read directly. No dialog is
     * shown when gift is null.
     */
    internal fun showLBDialog() {
        if (lbData!!.slides.gift != null) {
            val dialog = LBDialog(
                context,
                lbData
            )
            dialog.show()
            dialog.setClicklistener(object : LBDialog.ClickListenerInterface {
                override fun doClicked(position: Int) {
                    // The dialog is dismissed before any navigation or broadcast.
                    dialog.dismiss()
                    // position indexes the parallel lists types, url_types, url_ids, stream_urls
                    // and jump_urls, so each must have an entry for every clickable position. An
                    // unlisted type only closes the dialog.
                    when (lbData!!.slides.types[position]) {
                        1 -> {
                            val intent = Intent("jump_activity")
                            context.sendBroadcast(intent)
                        }
                        2 -> {
                            val intent = Intent("jump_live_list")
                            context.sendBroadcast(intent)
                        }
                        5 -> {
                            // For type 5, url_type picks the target. Any value other than 1 to 4
                            // does nothing after the dismiss.
                            if (lbData!!.slides.url_types[position] === 1) {
                                Utils.getMsData(context)
                            } else if (lbData!!.slides.url_types[position] === 2) {
                                Utils.startActivity(context,NewUserGoodsActivity::class.java)
                            }else if (lbData!!.slides.url_types[position] === 3) {
                                Utils.startActivity(context,NineNineActivity::class.java)
                            }else if (lbData!!.slides.url_types[position] === 4) {
                                Utils.startActivity(context,BoomGoodsActivity::class.java)
                            }

                        }
                        3 -> {
                            getLiveMsg(
                                lbData!!.slides.url_ids[position].toString() + "",
                                lbData!!.slides.stream_urls[position]
                            )
                        }
                        4 -> {
                            val from: Int
                            // Maps url_type to the "from" extra: 1→2, 2→4, 3→1, 4→3, anything
                            // else→0. showADDialog uses the same table.
                            from = if (lbData!!.slides.url_types[position] === 1) {
                                2
                            } else if (lbData!!.slides.url_types[position] === 2) {
                                4
                            } else if (lbData!!.slides.url_types[position] === 3) {
                                1
                            } else if (lbData!!.slides.url_types[position] === 4) {
                                3
                            } else {
                                0
                            }
                            val it = Intent(context, GoodsDetailActivity::class.java)
                            it.putExtra(
                                "bean_id",
                                lbData!!.slides.url_ids[position]
                                    .toString() + ""
                            )
                            it.putExtra("act_id", "")
                            it.putExtra("from", from)
                            startActivity(it)
                        }
                        6-> {
                            // Only the part before the first "?" is passed on, e.g. "a/b?x=1"
                            // gives "a/b". A URL with no "?" is passed whole.
                            var urls = lbData!!.slides.jump_urls[position].split("?")
                            Utils.jumpCustomPage(context,urls[0])
                        }
                    }
                }
            })
        }
    }

    /**
     * Records the resource click with the live id, then hands off to Utils.getLiveMsg to open the
     * room.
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
     * Callers must ensure popups is non-null. The type codes match the slides dialog, but the
     * values come from popups.ad, with stream_urlX for live and and_url for type 6.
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
                // An ad type outside 1 to 6 only closes the dialog.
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
                    val from: Int
                    // Same url_type to "from" table as the slides dialog.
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
                    // Unlike the slides dialog, and_url is passed without cutting off a query
                    // part.
                    Utils.jumpCustomPage(context,lbData!!.popups.ad.and_url)
                }
            }
        })
    }


}
