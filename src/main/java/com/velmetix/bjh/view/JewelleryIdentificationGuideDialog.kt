/*
 * Shows a looping animated guide image in a dialog that closes itself after a timer. The dialog
 * sizes to its content and can be dismissed with the back button or a touch outside it. The init
 * block inflates the layout, starts the animation, sets the window attributes and then starts the
 * countdown.
 */
package com.velmetix.bjh.view

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.velmetix.bjh.R

class JewelleryIdentificationGuideDialog(context: Context) : Dialog(context, R.style.dialog_tran80), View.OnClickListener {
    private var ivPic: ImageView? = null

    override fun dismiss() {
        super.dismiss()
    }

    override fun onClick(v: View?) {

        when (v!!.id) {
        }

    }


    private var closeCountDownTimer: CountDownTimer? = null

    private fun closeWindowDialog(time: Long) {
        // Cancels any earlier timer before making a new one, so repeated calls leave only the
        // latest countdown pending.
        if (closeCountDownTimer != null) {
            if (closeCountDownTimer != null) closeCountDownTimer!!.cancel()
        }
        closeCountDownTimer = object : CountDownTimer(time, 1000) {
            // The 1000 ms tick does nothing; only onFinish acts.
            override fun onTick(millisUntilFinished: Long) {

            }

            override fun onFinish() {
                dismiss()
            }
        }
        if (closeCountDownTimer != null) closeCountDownTimer!!.start()
    }

    interface ClickListenerInterface {

        fun doLQ();

    }

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_jewellery_identification_guide, null)
        this.setContentView(view)
        ivPic = view.findViewById(R.id.iv_pic) as ImageView



        ivPic!!.setImageResource(R.drawable.guide_anim)
        // The cast assumes guide_anim is an AnimationDrawable. setOneShot(false) makes it loop
        // until the dialog closes.
        val animationDrawable = ivPic!!.getDrawable() as AnimationDrawable
        animationDrawable.setOneShot(false)
        animationDrawable.start()

        val dialogWindow = this.window
        val lp = dialogWindow!!.attributes
        lp.width = ViewGroup.LayoutParams.WRAP_CONTENT
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
        dialogWindow.attributes = lp
        this.setCanceledOnTouchOutside(true)
        this.setCancelable(true)

        closeWindowDialog(5000) //5秒后关闭
    }
}
