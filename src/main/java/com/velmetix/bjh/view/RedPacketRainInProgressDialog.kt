/*
 * Shows a full-screen red packet rain dialog that runs on one CountDownTimer. If timeDiff is
 * positive, it first counts down to the start (currType 1), then switches to the rush phase
 * (currType 2). In the rush phase a FallingView drops items, the red packet image wobbles, and
 * each tap raises clickNum and calls doClick. When the rush timer ends, the dialog reports
 * doDismiss with the event id or an empty string and then dismisses itself. Dismissing cancels the
 * timer and the animator sets.
 */
package com.velmetix.bjh.view

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Dialog
import android.content.Context
import android.os.CountDownTimer
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.Group

import com.velmetix.bjh.R
import com.velmetix.bjh.common.util.Utils
import com.velmetix.bjh.entity.RedPacketRainInfo
import com.velmetix.bjh.falling.FallingView
import com.cj.customwidget.page.falling.FallingAdapter

/**
 * The layout inflated in the constructor must provide every view id looked up here, because each
 * findViewById result is used without a null check.
 */
class RedPacketRainInProgressDialog :
    Dialog, View.OnClickListener {
    private var redPacketRainInfo: RedPacketRainInfo
    /**
     * Only one timer is kept; closeWindowDialog replaces it and dismiss clears it.
     */
    private var closeCountDownTimer: CountDownTimer? = null

    /**
     * 1 means waiting for the start and 2 means rushing; the timer callbacks read it to pick the
     * label and the finish behaviour.
     */
    private var currType = 1
    /**
     * Counts taps during the rush; at finish, a count of zero together with sendType 1 makes
     * doDismiss receive an empty string.
     */
    var clickNum = 0
    var ivSizeSet: AnimatorSet? = null
    var numSet: AnimatorSet? = null

    private var initRedPacketSet: AnimatorSet? = null

    /**
     * Grows by one per encouraging image shown and is wrapped by the list size, so images repeat
     * in turn.
     */
    var currEncouragingTextIndex = 0

    constructor(context: Context, redPacketRainInfo: RedPacketRainInfo) : super(
        context,
        R.style.dialog
    ) {
        this.redPacketRainInfo = redPacketRainInfo
        setContentView(LayoutInflater.from(context).inflate(R.layout.layout_red_packet_rain_in_progress, null))
        findViewById<ImageView>(R.id.iv_red_packet).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                setAnimAndNum()
            }
        })
        Utils.showImgUrlNoCrop(context,redPacketRainInfo.bgImg,findViewById<ImageView>(R.id.iv_bac))
        // Both stay hidden until the first tap or the first encouraging image reveals them.
        findViewById<TextView>(R.id.tv_click_num).visibility = View.INVISIBLE
        findViewById<ImageView>(R.id.iv_text).visibility = View.INVISIBLE
        Utils.showImgUrl(context, redPacketRainInfo.rainIcon, findViewById<ImageView>(R.id.iv_red_packet))
        val dialogWindow: Window? = window
        val m: DisplayMetrics = DisplayMetrics()
        val p: WindowManager.LayoutParams? = dialogWindow?.attributes // 获取对话框当前的参数值
        dialogWindow?.setLayout(m.widthPixels, dialogWindow.attributes.height)
        dialogWindow?.decorView?.setPadding(0, 0, 0, 0)
        // MATCH_PARENT in both directions, plus the zero decor padding, makes the dialog cover the
        // whole screen.
        p?.width = WindowManager.LayoutParams.MATCH_PARENT
        p?.height = WindowManager.LayoutParams.MATCH_PARENT
        dialogWindow?.attributes = p
        // With onBackPressed empty as well, only the rush timer's onFinish closes the dialog.
        setCanceledOnTouchOutside(false)
        setCancelable(false)
        // timeDiff is in seconds until the start; zero or a negative value skips the wait and goes
        // straight to the rush.
        if (redPacketRainInfo.timeDiff > 0) {
            currType = 1
        } else {
            currType = 2
        }
        if (currType == 1) {
            // Seconds become milliseconds, so timeDiff 5 gives a 5000 ms waiting timer.
            closeWindowDialog(redPacketRainInfo.timeDiff * 1000L)
            findViewById<Group>(R.id.gp_time1).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_time2).visibility = View.GONE
            findViewById<TextView>(R.id.tv_time_text).visibility = View.GONE
            // The tappable packet appears only when showRushTime runs.
            findViewById<ImageView>(R.id.iv_red_packet).visibility = View.GONE
        } else {
            showRushTime(redPacketRainInfo.endTimeDiff)
        }
    }

    private var clickListenerInterface: ClickListenerInterface? = null

    interface ClickListenerInterface {
        fun doDismiss(id: String)
        fun doClick(id: String)
    }

    /**
     * This must be called before any tap or rush finish, because those paths call the listener
     * with !!.
     */
    fun setClicklistener(clickListenerInterface: ClickListenerInterface?) {
        this.clickListenerInterface = clickListenerInterface
    }

    private fun showRushTime(rushSecond: Int) {
        findViewById<FallingView>(R.id.fallingView).adapter = FallingAdapter().apply {
            // Ten items per rush second, so rushSecond 8 gives the list 0..79, which is 80 items.
            val d = (0 until rushSecond * 10).asIterable().toList()
            this.setData(d)
        }
        findViewById<FallingView>(R.id.fallingView).startFalling()
        findViewById<Group>(R.id.gp_time1).visibility = View.GONE
        findViewById<TextView>(R.id.tv_time2).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tv_time_text).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.iv_red_packet).visibility = View.VISIBLE
        // The rush timer lasts rushSecond seconds, and its onFinish closes the dialog.
        closeWindowDialog(rushSecond * 1000L)
        showRedPacketInitAnim()
    }

    /**
     * 关闭窗口
     */
    private fun closeWindowDialog(long: Long) {
        // Cancelling first keeps one timer alive when the waiting timer's onFinish starts the rush
        // timer through showRushTime.
        closeCountDownTimer?.cancel()
        closeCountDownTimer = null
        closeCountDownTimer = object : CountDownTimer(long, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                if (currType == 1) {
                    // Adding 1000 before dividing rounds the label up, so 4300 ms left shows as 5.
                    findViewById<TextView>(R.id.tv_time).text = "${((millisUntilFinished + 1000) / 1000).toString()}s后 红包雨 开抢"
                    // Lowers endTimeDiff by one second per waiting tick, so the rush started in
                    // onFinish lasts only for the time that remains.
                    redPacketRainInfo.endTimeDiff = redPacketRainInfo.endTimeDiff - 1
                } else {
                    findViewById<TextView>(R.id.tv_time2).text = "${((millisUntilFinished + 1000) / 1000).toString()}s"
                    // Shows an image on even whole seconds that are at most rainTime - 3; with
                    // rainTime 10 that happens at 6, 4 and 2 seconds left.
                    if ((redPacketRainInfo.rainTime - 3).toLong() >= (millisUntilFinished / 1000) && (millisUntilFinished / 1000) % 2 == 0L) {
                        setEncouragingTextAnim()
                    }
                }
            }

            override fun onFinish() {
                if (currType == 1) {
                    currType = 2
                    showRushTime(redPacketRainInfo.endTimeDiff)
                } else {
                    // The event id is reported unless sendType is 1 and no tap was made; in that
                    // case an empty string is sent.
                    if (redPacketRainInfo.sendType == null || redPacketRainInfo.sendType != 1 || clickNum > 0) {
                        clickListenerInterface!!.doDismiss(redPacketRainInfo.id)
                    } else {
                        clickListenerInterface!!.doDismiss("")
                    }
                    // The dismiss override also stops the timer and the animator sets.
                    dismiss()
                }
            }
        }
        closeCountDownTimer?.start()
    }

    private fun setEncouragingTextAnim() {
        if (findViewById<ImageView>(R.id.iv_text).visibility == View.INVISIBLE) {
            findViewById<ImageView>(R.id.iv_text).visibility = View.VISIBLE
        }
        // The image is chosen round robin; with 3 images and index 4, image 4 % 3 = 1 is loaded.
        Utils.showImgUrlNoCrop(
            context,
            redPacketRainInfo.encourageImg.get(
                currEncouragingTextIndex % redPacketRainInfo.encourageImg.size
            ),
            findViewById<ImageView>(R.id.iv_text)
        )
        currEncouragingTextIndex++
        val set = AnimatorSet()
        // Each image pops from 70% to full size over 700 ms, linearly.
        val objectAnimatorX = ObjectAnimator.ofFloat(findViewById<ImageView>(R.id.iv_text), "scaleX", 0.7F, 1F)
        val objectAnimatorY = ObjectAnimator.ofFloat(findViewById<ImageView>(R.id.iv_text), "scaleY", 0.7F, 1F)
        set.playTogether(objectAnimatorX, objectAnimatorY)
        set.duration = 700
        set.interpolator = LinearInterpolator()
        set.start()
    }


    override fun onClick(p0: View?) {
        when (p0!!.id) {
        }
    }

    override fun dismiss() {
        super.dismiss()
        // Stopping the timer here keeps onTick and onFinish from touching views after the dialog
        // is gone.
        closeCountDownTimer?.cancel()
        closeCountDownTimer = null
        if (ivSizeSet != null) {
            ivSizeSet?.end()
            ivSizeSet?.removeAllListeners()
            ivSizeSet?.cancel()
        }
        if (numSet != null) {
            numSet?.end()
            numSet?.removeAllListeners()
            numSet?.cancel()
        }
        if (initRedPacketSet != null) {
            initRedPacketSet?.end()
            initRedPacketSet?.removeAllListeners()
            initRedPacketSet?.cancel()
        }
    }

    /**
     * Left empty so that the back key cannot close the dialog during the rain.
     */
    override fun onBackPressed() {
    }

    private fun setAnimAndNum() {
        if (initRedPacketSet != null) {
            initRedPacketSet?.cancel()
            if (clickNum == 0) {
                // On the first tap the wobble tilt is returned to upright over 60 ms; later taps
                // skip this.
                findViewById<ImageView>(R.id.iv_red_packet).animate().rotation(0f).setDuration(60).start()
            }
            initRedPacketSet?.removeAllListeners()
            initRedPacketSet?.end()
        }
        if (findViewById<TextView>(R.id.tv_click_num).visibility == View.INVISIBLE) {
            findViewById<TextView>(R.id.tv_click_num).visibility = View.VISIBLE
        }
        clickNum++
        findViewById<TextView>(R.id.tv_click_num).text = "点击 +${clickNum}"
        findViewById<TextView>(R.id.tv_click_num).visibility = View.VISIBLE
        // The previous pulse is stopped so that quick taps restart the pulse from the normal size.
        if (ivSizeSet != null) {
            ivSizeSet?.removeAllListeners()
            ivSizeSet?.end()
            ivSizeSet?.cancel()
        }
        if (numSet != null) {
            numSet?.removeAllListeners()
            numSet?.end()
            numSet?.cancel()
        }
        ivSizeSet = AnimatorSet()
        // The pulse goes 1 → 1.2 → 1 in 100 ms on both axes.
        val objectAnimatorX = ObjectAnimator.ofFloat(findViewById<ImageView>(R.id.iv_red_packet), "scaleX", 1F, 1.2F, 1F)
        val objectAnimatorY = ObjectAnimator.ofFloat(findViewById<ImageView>(R.id.iv_red_packet), "scaleY", 1F, 1.2F, 1F)
        ivSizeSet?.playTogether(objectAnimatorX, objectAnimatorY)
        ivSizeSet?.duration = 100
        ivSizeSet?.interpolator = LinearInterpolator()
        ivSizeSet?.start()
        // One doClick per tap, carrying the event id.
        clickListenerInterface!!.doClick(redPacketRainInfo.id)
    }

    /**
     * A set with two wobbles runs as one cycle, and its onAnimationEnd starts a new cycle, so the
     * wobble repeats.
     */
    private fun showRedPacketInitAnim() {
        if (initRedPacketSet != null) {
            initRedPacketSet?.cancel()
            initRedPacketSet?.removeAllListeners()
            initRedPacketSet?.end()
        }
        initRedPacketSet = AnimatorSet()
        val a1 = createRedPacketAnimation()
        val a2 = createRedPacketAnimation()
        // play(a1).after(a2) runs a2 first, then a1; each waits 1000 ms and then plays for 1000
        // ms, so one cycle takes about 4 seconds.
        initRedPacketSet?.play(a1)?.after(a2)
        initRedPacketSet?.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator?) {}
            override fun onAnimationEnd(animation: Animator?) {
                showRedPacketInitAnim()
            }

            override fun onAnimationCancel(animation: Animator?) {}
            override fun onAnimationStart(animation: Animator?) {}
        })
        initRedPacketSet?.start()
    }

    private fun createRedPacketAnimation(): ObjectAnimator {
        // The keyframes swing the image ±10 degrees twice and end at 0, so back-to-back wobbles
        // join without a jump.
        val animator: ObjectAnimator = ObjectAnimator.ofFloat(
            findViewById<ImageView>(R.id.iv_red_packet), "rotation",
            0F,
            10F, 0F, -10F, 0F, 10F, 0F, -10F, 0F
        )
        // The rotation pivot is set in dp converted to pixels, so the image swings about the point
        // (75dp, 150dp) and not about its centre.
        findViewById<ImageView>(R.id.iv_red_packet).pivotX = Utils.dp2px(75f).toFloat()
        findViewById<ImageView>(R.id.iv_red_packet).pivotY = Utils.dp2px(150f).toFloat()
        animator.duration = 1000
        animator.startDelay = 1000
        return animator
    }
}
