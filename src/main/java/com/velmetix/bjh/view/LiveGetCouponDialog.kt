/*
 * Shows a coupon offer dialog that closes itself after a six-second countdown unless the user taps
 * to claim. Tapping claim stops the countdown and calls the ClickListenerInterface passed to
 * setClicklistener. The caller then passes the outcome to showResult, which either dismisses with
 * a toast or switches the content through setPageType. One CountDownTimer field is shared: each
 * restart cancels the previous timer, and dismiss cancels it as well.
 */
package com.velmetix.bjh.view

import android.app.Dialog
import android.content.Context
import android.os.CountDownTimer
import android.text.Html
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import com.velmetix.bjh.R
import com.velmetix.bjh.common.util.Utils
import com.velmetix.bjh.entity.LiveCouponGetResultInfo
import com.velmetix.bjh.entity.LiveGetCouponInfo
import com.luck.picture.lib.tools.DoubleUtils

/**
 * The page constants 0, 1 and 2 choose which branch of setPageType lays out the content area.
 */
class LiveGetCouponDialog(
	context: Context,
	private val couponInfo: LiveGetCouponInfo
) : Dialog(context, R.style.dialog_tran80), View.OnClickListener {
	
	private var NORMAL_PAGE = 0
	private var clickListenerInterface: ClickListenerInterface? = null
	private var closeCountDownTimer: CountDownTimer? = null
	private val NO_COUPON_PAGE = 1
	private val COUPON_CONFITION_FAILD_PAGE = 2
	private lateinit var groupUnGet:Group
	private lateinit var groupNoCoupon:Group
	private lateinit var groupNeedGet:Group
	private lateinit var clContent:ConstraintLayout
	private lateinit var ivClose:ImageView
	private lateinit var tvMoney:TextView
	private lateinit var tvCondition:TextView
	private lateinit var tvGet:TextView
	private lateinit var tvCloseTime:TextView
	private lateinit var tvSeeLive:TextView
	private lateinit var tvUnGetMsg:TextView
	private lateinit var tvProgressText:TextView

	/**
	 * Binds every view, then opens on the normal page with a 6000 ms countdown. The back key can
	 * cancel the dialog, but an outside touch cannot.
	 */
	init {
		val inflate = LayoutInflater.from(context).inflate(R.layout.layout_get_coupon, null)
		setContentView(inflate)
		groupUnGet = inflate.findViewById(R.id.gp_unget)
		groupNoCoupon = inflate.findViewById(R.id.gp_no_condition)
		groupNeedGet = inflate.findViewById(R.id.gp_needget)
		clContent = inflate.findViewById(cn.tallatra.bjhpm.R.id.cl_content)
		ivClose = inflate.findViewById(cn.tallatra.bjhpm.R.id.iv_close)
		tvMoney = inflate.findViewById(cn.tallatra.bjhpm.R.id.tv_money)
		tvCondition = inflate.findViewById(R.id.tv_condition)
		tvGet = inflate.findViewById(R.id.tv_get)
		tvCloseTime = inflate.findViewById(R.id.tv_close_time)
		tvSeeLive = inflate.findViewById(R.id.tv_see_live)
		tvUnGetMsg = inflate.findViewById(R.id.tv_unget_msg)
		tvProgressText = inflate.findViewById(R.id.tv_progress_text)
		ivClose.setOnClickListener(this)
		tvGet.setOnClickListener(this)
		tvSeeLive.setOnClickListener(this)
		setPageType(NORMAL_PAGE, null)
		closeWindowDialog(6000)
		val dialogWindow = window
		val attributes = dialogWindow.attributes
		attributes.width = ViewGroup.LayoutParams.WRAP_CONTENT
		attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT
		dialogWindow.attributes = attributes
		this.setCanceledOnTouchOutside(false)
		this.setCancelable(true)
	}

	/**
	 * Each branch edits the same layoutParams object, and the final assignment applies it.
	 * Example: an empty goods_des with condition "20" shows the text built from "20", condition
	 * "0" shows the fixed text, and a non-empty goods_des replaces both.
	 */
	private fun setPageType(
		pageType: Int,
		liveCouponGetResultInfo: LiveCouponGetResultInfo?
	) {
		val layoutParams = clContent.layoutParams
		if (pageType == NORMAL_PAGE) {
			layoutParams.height = Utils.dp2px(190f)
			groupNoCoupon.visibility = View.GONE
			groupNeedGet.visibility = View.VISIBLE
			tvMoney.setText("￥" + couponInfo.money)
			if (couponInfo.goods_des.isNullOrEmpty()) {
				if (couponInfo.condition.equals("0")) {
					tvCondition.text ="无门槛"
				} else {
					tvCondition.text = "满" + couponInfo.condition + "元可用"
				}
			} else {
				tvCondition.text = couponInfo.goods_des
			}
		} else if (pageType == NO_COUPON_PAGE) {
			layoutParams.height = Utils.dp2px(167f)
			groupNoCoupon.visibility = View.VISIBLE
			groupNeedGet.visibility = View.GONE
			// Claiming cancelled the countdown, so this page starts a fresh six-second one.
			closeWindowDialog(6000)
		} else {
			groupUnGet.setVisibility(View.VISIBLE)
			tvGet.setVisibility(View.GONE)
			tvCloseTime.setVisibility(View.GONE)
			// This page requires result info and throws without it.
			if (liveCouponGetResultInfo == null) {
				throw NullPointerException()
			}
			tvUnGetMsg.setText(liveCouponGetResultInfo.msg)

			// Grow the content area to fit the message once it has been measured
			var viewTreeObserver = tvUnGetMsg.viewTreeObserver;
			// The message's height is only known after layout, so the height is set again here.
			// Example: at density 2 with a 60 px message, the height is 380 + 60 - 26 = 414 px.
			viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
				override fun onGlobalLayout() {
					clContent.viewTreeObserver.removeOnGlobalLayoutListener(this)
					var hight =  tvUnGetMsg.measuredHeight
					Log.i("wrrheight",hight.toString()+"")
					layoutParams.height = Utils.dp2px(190f) + hight - Utils.dp2px(13f)
					clContent.layoutParams = layoutParams
				}
			})
			// Only the value part is wrapped in the coloured font tag; the key and condition
			// around it stay plain.
			val text = liveCouponGetResultInfo.show.key.toString() +"<font color='#FF276C'>"+ liveCouponGetResultInfo.show.value +"</font>"+ liveCouponGetResultInfo.show.condition
			tvProgressText.text = Html.fromHtml(text)
		}
		clContent.layoutParams = layoutParams
	}

	/**
	 * Cancels any running timer first so that two countdowns never race. Each one-second tick
	 * shows whole seconds by integer division, so 5400 ms shows 5.
	 */
	private fun closeWindowDialog(time: Long) {
		if (closeCountDownTimer != null) {
			closeCountDownTimer?.cancel()
		}
		closeCountDownTimer = object : CountDownTimer(time, 1000) {
			override fun onTick(millisUntilFinished: Long) {
				tvCloseTime.text = Html.fromHtml("<font color='#FF204D'>"+""+millisUntilFinished/1000+"</font> 秒后自动关闭")
			}

			override fun onFinish() {
				dismiss()
			}
		}
		closeCountDownTimer?.start()
	}

	override fun onClick(v: View?) {
		when(v!!.id){
			cn.tallatra.bjhpm.R.id.iv_close->{
				dismiss()
			}
			R.id.tv_see_live->{
				dismiss()
			}
			R.id.tv_get->{
				// isFastDoubleClick drops repeated taps. The countdown is stopped so the dialog
				// stays open while the result is awaited. A listener must be set before this tap,
				// or the !! throws.
				if (!DoubleUtils.isFastDoubleClick()) {
					tvGet.text = "领取中..."
					if (closeCountDownTimer != null) {
						closeCountDownTimer?.cancel()
					}
					clickListenerInterface!!.doLQ()
				}
			}
		}
	}

	/**
	 * Cancelling here keeps onFinish from firing on a dialog that was already closed by hand.
	 */
	override fun dismiss() {
		super.dismiss()
		if (closeCountDownTimer != null) {
			closeCountDownTimer?.cancel()
		}
	}

	fun setClicklistener(clickListenerInterface: ClickListenerInterface?) {
		this.clickListenerInterface = clickListenerInterface
	}

	interface ClickListenerInterface {
		fun doLQ()
	}

	/**
	 * Statuses 1 and 3 close the dialog with a toast, and 2 shows the no-coupon page. Status 4
	 * shows the condition page only when show is present. Any other status leaves the dialog open
	 * with its countdown still stopped.
	 */
	fun showResult(resultInfo: LiveCouponGetResultInfo){
		when(resultInfo.status){
			1->{
				dismiss()
				Utils.showToast(resultInfo.msg)
			}
			2 -> {
				setPageType(NO_COUPON_PAGE, null)
			}
			3->{
				dismiss()
				Utils.showToast(resultInfo.msg)
			}
			4->{
				if (resultInfo.show != null) {
					setPageType(COUPON_CONFITION_FAILD_PAGE, resultInfo)
				} else {
					dismiss()
					Utils.showToast(resultInfo.msg)
				}
			}
		}
	}
}
