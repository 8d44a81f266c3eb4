/*
 * Builds a bottom dialog for a red packet rain event in one of four states: a sign-up prompt, a
 * signed-up wait screen, a no-prize notice, or a prize list. The constructor picks the state from
 * the result object, the sign flag and the award count, then shows the matching views and wires
 * both buttons. The host drives the countdown through setCountdownTime and receives taps through
 * the listener passed to setClicklistener, which must be set before either button is tapped.
 */
package com.velmetix.bjh.view

import android.app.Dialog
import android.content.Context
import android.os.CountDownTimer
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.velmetix.bjh.R
import com.velmetix.bjh.common.adapter.MyBaseAdapter
import com.velmetix.bjh.common.adapter.MyViewHolder
import com.velmetix.bjh.common.util.Utils
import com.velmetix.bjh.common.view.RoundImageView
import com.velmetix.bjh.entity.RedPacketRainInfo
import com.velmetix.bjh.entity.RedPacketRainResultInfo
import com.velmetix.bjh.vollaydata.VollayRequest
import com.velnetro.common_base.volleyutils.VollayInterface

/**
 * Description: (红包雨报名红包雨结果弹窗)
 */

class RedPacketRainApplyAndResultDialog constructor(context: Context, redPacketRainInfo: RedPacketRainInfo? = null, resultInfo: RedPacketRainResultInfo? = null) : Dialog(context, R.style.bottom_dialog) {

    private var mContext: Context? = null
    private var redPacketRainInfo: RedPacketRainInfo? = null
    private var resultInfo: RedPacketRainResultInfo? = null
    private var clickListenerInterface: ClickListenerInterface? = null
    /**
     * Set once in the constructor and never reassigned; the later branches and the click handler
     * all read it.
     */
    private var type = 1
    /**
     * Seconds left before the event, copied from timeDiff; formatTime lowers it by one on every
     * call.
     */
    private var time = 0
    private var closeCountDownTimer: CountDownTimer? = null;

    //type=1:未报名倒计时 type=2:已报名等待开奖    type=4:未中奖   type=3:是中奖
    init {
        this.redPacketRainInfo = redPacketRainInfo
        this.resultInfo = resultInfo
        mContext = context
        setContentView(LayoutInflater.from(context).inflate(R.layout.layout_red_packet_rain_apply_and_result, null))
        val ivBack: ImageView = findViewById(R.id.ivBac)
        val layoutParamsBac = ivBack.layoutParams as ConstraintLayout.LayoutParams

        val tvApply: TextView = findViewById(R.id.tv_apply)
        val layoutParamsApply = tvApply.layoutParams as ConstraintLayout.LayoutParams
        // redPacketRainInfo is read here in every state, so it must be non-null even when only a
        // result is shown.
        time = redPacketRainInfo!!.timeDiff
        // Example: no result with sign false gives 1; a result whose userAwardResult has two
        // entries gives 3, and an empty list gives 4.
        type = if (null == resultInfo) {
            if (!redPacketRainInfo.sign) {
                1
            } else {
                2
            }
        } else {
            if (resultInfo.userAwardResult.size > 0) {
                3
            } else {
                4
            }
        }

        if (type == 1) {//未报名
            // Each state sets its own background height (370, 335, 205 or 420 dp) through the
            // layout params fetched above.
            layoutParamsBac.height = Utils.dp2px(370f)
            val gp: Group = findViewById(R.id.gp_apply)
            gp.visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_apply).text = redPacketRainInfo.button1Desc
            findViewById<TextView>(R.id.tv_title).text = redPacketRainInfo.name.toString()
            // A coinCondition of zero or less shows the no-threshold text instead of a price.
            findViewById<TextView>(R.id.tv_apply_content).text =
                    if (redPacketRainInfo.coinCondition > 0) "支付${redPacketRainInfo.coinCondition}宝币" else "无门槛"
        } else if (type == 2) {//已报名等待开
            layoutParamsBac.height = Utils.dp2px(335f)
            val gp: Group = findViewById(R.id.gp_detail_time)
            gp.visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_title2).text = redPacketRainInfo.name.toString()
            Utils.showImgUrl(context, redPacketRainInfo.headPic, findViewById<RoundImageView>(R.id.riv_head))
            findViewById<TextView>(R.id.tv_apply).text = redPacketRainInfo.button2Desc
        } else if (type == 4) {//未中奖
            layoutParamsBac.height = Utils.dp2px(205f)
            findViewById<TextView>(R.id.tv_title3).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_title3).text = resultInfo!!.tipText
            findViewById<TextView>(R.id.tv_apply).text = resultInfo.btnTextObj.btnNoAward
            layoutParamsApply.bottomMargin = Utils.dp2px(20f)
            findViewById<TextView>(R.id.tv_ts).visibility = View.GONE
        } else {//中奖
            findViewById<TextView>(R.id.tv_title4).text = resultInfo!!.tipText
            layoutParamsBac.height = Utils.dp2px(420f)
            val gp: Group = findViewById(R.id.gp_award)
            gp.visibility = View.VISIBLE
            layoutParamsApply.leftMargin = Utils.dp2px(5f)
            layoutParamsApply.bottomMargin = Utils.dp2px(20f)
            findViewById<TextView>(R.id.tv_apply).text = resultInfo.btnTextObj.btnRight
            findViewById<TextView>(R.id.tv_share).text = resultInfo.btnTextObj.btnLeft
            findViewById<TextView>(R.id.tv_ts).visibility = View.GONE
            setawardData()
        }
        // In state 1 the tap starts the sign-up request and tells the listener at once, without
        // waiting for the reply; in every other state it only closes the dialog.
        findViewById<TextView>(R.id.tv_apply).setOnClickListener {
            if (type == 1) {
                doApplyActivity()
                clickListenerInterface!!.doApply()
            } else {
                dismiss()
            }
        }
        // Closes the dialog first, then hands control to the listener's doShare.
        findViewById<TextView>(R.id.tv_share).setOnClickListener {
            dismiss()
            clickListenerInterface!!.doShare()
        }

        // Pins the window to the bottom edge at full width, with height following the content.
        val dialogWindow = this.window
        val lp = dialogWindow!!.attributes
        dialogWindow.setGravity(Gravity.BOTTOM) //dialog显示在底部
        lp.width = WindowManager.LayoutParams.MATCH_PARENT//宽度全屏
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        dialogWindow.attributes = lp
        setCanceledOnTouchOutside(true)
        setCancelable(true)
    }

    /**
     * On success it marks the local info as signed, shows the server message and closes; on
     * failure it only shows the message and leaves the dialog open for another try.
     */
    private fun doApplyActivity() {
        VollayRequest.applyRedPacketRianActivity(redPacketRainInfo!!.id, object : VollayInterface.AsynCallBack {
            override fun onSuccess(o: Any?) {
                redPacketRainInfo!!.sign = true
                Utils.showToast(o.toString())
                dismiss()
            }

            override fun onFiled(o: Any?) {
                Utils.showToast(o.toString())
            }
        })
    }

    /**
     * Each call uses up one second through formatTime, so the host should call it once per second;
     * states 3 and 4 skip the update and leave time unchanged.
     */
    fun setCountdownTime() {
        if (type == 1) {
            findViewById<TextView>(R.id.tv_time).text = formatTime()
        } else if (type == 2) {
            findViewById<TextView>(R.id.tv_time2).text = "开始倒计时：${formatTime()}"

        }
    }

    /**
     * Decrements first, then splits the rest. Example: time 3726 becomes 3725, diff is 3,725,000
     * ms, giving 1 hour, 2 minutes and 5 seconds, so the string reads 62 分 05 秒. Values under ten
     * are zero-padded.
     */
    private fun formatTime(): String {
        time -= 1
        val mss: Long = 1000
        val diff: Long = time * mss
        val days = diff / (1000 * 60 * 60 * 24)
        val hours = (diff - days * (1000 * 60 * 60 * 24)) / (1000 * 60 * 60)
        val minutes = (diff - days * (1000 * 60 * 60 * 24) - hours * (1000 * 60 * 60)) / (1000 * 60)
        val seconds = (diff - days * (1000 * 60 * 60 * 24) - hours * (1000 * 60 * 60) - minutes * (1000 * 60)) / 1000
        // the minute part shows the total minutes, not the minutes within the hour
        return "${if (diff / (1000 * 60) < 10) "0${diff / (1000 * 60)}" else "${diff / (1000 * 60)}"} 分 ${if (seconds < 10) "0$seconds" else seconds} 秒";
    }

    private fun setawardData() {
        // Each row shows position+1 as its rank, then the gift image, name and description.
        val adapter = object : MyBaseAdapter<RedPacketRainResultInfo.UserAwardResultBean>(mContext, resultInfo!!.userAwardResult, R.layout.list_item_award) {
            override fun convert(viewHolder: MyViewHolder?, info: RedPacketRainResultInfo.UserAwardResultBean?, position: Int) {
                viewHolder!!.setText(R.id.tv_num, "${position + 1}").setImageURI(R.id.iv_pic, info!!.giftImg).setText(R.id.tv_name, info.giftName).setText(R.id.tv_content, info.giftDesc)
            }
        }

        findViewById<RecyclerView>(R.id.rv_award).adapter = adapter
        findViewById<RecyclerView>(R.id.rv_award).layoutManager = LinearLayoutManager(context)
    }

    /**
     * Cancels any earlier timer first so only one close is pending, then dismisses after
     * delayMillis; the one-second ticks do nothing.
     */
    private fun closeWindowDialog(delayMillis: Long) {
        if (closeCountDownTimer != null) {
            closeCountDownTimer?.cancel()
        }
        closeCountDownTimer = object : CountDownTimer(delayMillis, 1000) {
            // 第二个参数是间隔回调时间
            override fun onTick(millisUntilFinished: Long) {
            }

            override fun onFinish() {
                dismiss()
            }
        }.start()
    }

    override fun dismiss() {
        super.dismiss()
    }

    fun setClicklistener(clickListenerInterface: ClickListenerInterface?) {
        this.clickListenerInterface = clickListenerInterface
    }

    /**
     * doApply fires on the sign-up tap and doShare on the share tap.
     */
    interface ClickListenerInterface {
        fun doApply()
        fun doShare()
    }
}
