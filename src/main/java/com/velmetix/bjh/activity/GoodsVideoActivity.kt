/*
 * Shows one goods item's name, image and price, plays its explain video in a loop, and decides
 * what the buy button does from the loaded data. doFlow runs initView first, which reads the
 * "bean_id" extra that getData then sends. The success callback stores the result in info and
 * fills the views through setData. Each buy click reads info again: for an activity of type 8 it
 * finishes with result code 1015, opens a replay, or asks the server for the live status in
 * isLiveClose; with no activity it opens chat when no price is shown and otherwise finishes with
 * 1015.
 */
package com.velmetix.bjh.activity

import android.content.Intent
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import cn.jzvd.Jzvd
import com.velmetix.bjh.R
import com.velmetix.bjh.common.activity.MBaseActivity
import com.velmetix.bjh.common.util.ChatServiceUtils
import com.velmetix.bjh.common.util.Utils
import com.velmetix.bjh.entity.LiveWindowInfo
import com.velmetix.bjh.view.MoneyTextView
import com.velmetix.bjh.vollaydata.VollayRequest
import com.velnetro.common_base.utils.MyJzvdStdNoFull
import com.velnetro.common_base.volleyutils.HttpUtil
import com.velnetro.common_base.volleyutils.VollayInterface

class GoodsVideoActivity : MBaseActivity() {
    var info: LiveWindowInfo? = null
    /**
     * Holds the "bean_id" extra; initView sets it and getData sends it, so initView has to run
     * first.
     */
    private var id_2 = ""
    /**
     * Adds nothing to the default message handling; its only use is posting the delayed video
     * restart in setData.
     */
    var handler = object: Handler(){
        override fun handleMessage(msg: Message?) {
            super.handleMessage(msg)
        }

    }
    override fun doFlow() {
        initView()
        getData()
    }

    override fun onPause() {
        super.onPause()
        // Stops every player when the activity leaves the foreground, which also ends the replay
        // loop started in setData.
        Jzvd.releaseAllVideos()
    }

    override fun onBackPressed() {
        // The player gets the back press first; the activity only closes when Jzvd.backPress()
        // reports it did not handle it.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed()
    }

    private fun initView() {
        id_2 = intent.getStringExtra("bean_id")
        findViewById<TextView>(R.id.tvBuy).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Does nothing until a successful getData response has set info.
                if (info == null) {
                    return
                }
                // With an activity attached, only activeType 8 does anything; a null type or any
                // other type makes the click a no-op.
                if (info!!.activeInfo != null) {
                    var activeType: Int? = info!!.activeInfo.activeType
                    //活动类型
                    if (activeType != null) {
                        if (activeType == 8) {
                            var liveStatus: Int? =
                                info!!.activeInfo.liveStatus //2：开播 3：回看
                            // Trace: liveStatus 2 asks the server through isLiveClose, 3 opens the
                            // replay, and null or any other value returns result 1015 to the
                            // caller and closes.
                            if (liveStatus == null || liveStatus != 2) {
                                if (liveStatus == null || liveStatus != 3) {
                                    var intent = Intent()
                                    setResult(1015, intent)
                                    finish()
                                } else { //直播结束,显示回看页面
                                    // Passes the activity id and its second field to
                                    // Utils.getReviewLiveMsg.
                                    Utils.getReviewLiveMsg(
                                        context, info!!.activeInfo.activeId,
                                        info!!.activeInfo.second
                                    )
                                }
                            } else {
                                isLiveClose()
                            }
                        }
                    }
                } else {
                    var priceShow = info!!.priceShow
                    // A null or empty priceShow matches the "咨询顾问" label set in setData, so the
                    // click opens chat tagged with this activity's name instead of returning a
                    // result.
                    if (priceShow == null || priceShow.isEmpty()) {
                        ChatServiceUtils.go2Chat(
                            context,
                            null,
                            0,
                            "",
                            "",
                            "",
                            HttpUtil.ACTIVITY_BASE_NAME + "GoodsVideoActivity"
                        )
                    } else {
                        var intent = Intent()
                        setResult(1015, intent)
                        finish()
                    }
                }

            }
        })
        findViewById<ImageView>(R.id.iv_back).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }
        })
    }

    /**
     * Only reached for liveStatus 2, after info and activeInfo were checked to be non-null.
     */
    private fun isLiveClose() {
        VollayRequest.getLiveStatus(info!!.activeInfo.activeId,
            object : VollayInterface.AsynCallBack {
                override fun onSuccess(success: Any) {
                    Log.i("liveutils", "接口返回：$success")
                    // A response whose text is "0" is handled like a non-live status, with result
                    // 1015 and finish; any other response opens the live page with the stream URL.
                    if ("0" == success.toString()) {
                        var intent = Intent()
                        setResult(1015, intent)
                        finish()
                    } else {
                        Utils.getLiveMsg(
                            context, info!!.activeInfo.activeId,
                            info!!.activeInfo.streamUrl
                        )
                    }
                }

                // Failure is ignored, so the click then has no visible effect.
                override fun onFiled(filed: Any) {}
            })
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_goods_video
    }

    private fun getData() {
        VollayRequest.getGoodsVideoInfo(id_2, object : VollayInterface.AsynCallBack {
            override fun onSuccess(success: Any?) {
                // Casts the untyped result; if the request fails, info stays null, the buy button
                // stays inert and the views keep their layout defaults.
                info = success as LiveWindowInfo
                setData()
            }

            override fun onFiled(filed: Any?) {}
        })
    }

    private fun setData() {
        findViewById<TextView>(R.id.tv_name).text = info!!.goods_name
        Utils.showImgUrl(context, info!!.original_img, findViewById(R.id.iv_pic))

        var priceShow = info!!.priceShow
        // Null or empty priceShow switches the button to the consult label and blanks the price
        // through MoneyTextView's three-argument setText.
        if (priceShow == null || priceShow.isEmpty()) {
            findViewById<TextView>(R.id.tvBuy).text = "咨询顾问"
            findViewById<MoneyTextView>(R.id.mtv).setText("", 1, "")
        } else {
            findViewById<MoneyTextView>(R.id.mtv).setText(info!!.priceShow)
            findViewById<TextView>(R.id.tvBuy).text = "立即购买"
        }
        // Without an explain URL the video view is never set up, so only name, image and price are
        // shown.
        if (TextUtils.isEmpty(info!!.explainUrl)) {
            return
        }
        Jzvd.setVideoImageDisplayType(0);
        findViewById<MyJzvdStdNoFull>(R.id.jz_video).setUp(info!!.explainUrl, "", 0)
        findViewById<MyJzvdStdNoFull>(R.id.jz_video).startVideo()
        findViewById<MyJzvdStdNoFull>(R.id.jz_video).setCompleteListence (object : MyJzvdStdNoFull.CompletePlay{
            // On each completion the same URL is set up and started again after 10 ms on handler,
            // so the video loops until onPause releases all players.
            override fun playComplete() {
                handler.postDelayed(object :Runnable{
                    override fun run() {
                        findViewById<MyJzvdStdNoFull>(R.id.jz_video).setUp(info!!.explainUrl, "", 0)
                        findViewById<MyJzvdStdNoFull>(R.id.jz_video).startVideo()
                    }

                },10)

            }

        })

    }
}
