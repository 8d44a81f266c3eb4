/*
 * Plays a queue of share notices one at a time in a banner that the user cannot scroll.
 * addShareHappy adds each entry to a shared list, and an entry starts at once only when the list
 * was empty. startShareHappy fills the views and then measures the content after a short delay.
 * Content too wide for the banner slides left at 5 ms per pixel, and shorter content stays still
 * for 1.5 s. Either path ends in a 500 ms fade and then setReset, which drops the entry and starts
 * the next one or calls allAnimEnd when none is left.
 */
package com.velmetix.bjh.view

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.text.Html
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.animation.LinearInterpolator
import android.widget.HorizontalScrollView
import android.widget.RelativeLayout
import android.widget.TextView
import com.velmetix.bjh.BJHApplication
import com.velmetix.bjh.R
import com.velmetix.bjh.common.util.Utils
import com.velmetix.bjh.entity.ShareHappyInfo
import com.velnetro.common_base.utils.ScreenUtils
import kotlinx.android.synthetic.main.lauout_share_happy_noction.view.*

class ShareHappyNoctionView(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) :HorizontalScrollView(context, attrs, defStyleAttr){
    // Entries are kept in arrival order, and index 0 is the one on screen. It stays in the list
    // until its fade finishes, so the list's size shows whether playback is running.
    private val contents = ArrayList<ShareHappyInfo>()
    private var mContext: Context? = null
    private var mTouchSlop = 0
    internal var clickListenerInterface: ClickListenerInterface? = null
    // Swallows all touches so the banner cannot be scrolled by the user
    override fun onTouchEvent(ev: MotionEvent?): Boolean {
            return true

    }
        private var downY = 0
        constructor(context: Context?):this(context, null)
        constructor(context: Context?, attrs: AttributeSet?):this(context, attrs, android.R.attr.horizontalScrollViewStyle)
        // Places the blessing button 90dp and the right view 35dp in from the screen's right edge,
        // and widens the background to the screen width minus 20dp. For example, on a 1080 px
        // screen with 3x density these come to 810, 975 and 1020 px.
        init {
            // The banner row spans the full width and is fixed at 35dp high.
            addView(LayoutInflater.from(context).inflate(R.layout.lauout_share_happy_noction, null),LayoutParams.MATCH_PARENT, Utils.dp2px(35f))
            overScrollMode= OVER_SCROLL_NEVER
            isVerticalScrollBarEnabled=false
            isHorizontalScrollBarEnabled=false
            // A listener must be set through setClicklistener before the first tap.
            findViewById<TextView>(R.id.tv_blessing).setOnClickListener {
               clickListenerInterface!!.doSendQuickMsg()

            }
            val params=tv_blessing.layoutParams as RelativeLayout.LayoutParams
            val rightParams=view_right.layoutParams as RelativeLayout.LayoutParams
            val bacParams=view_bac.layoutParams as RelativeLayout.LayoutParams
            params.leftMargin=ScreenUtils.getWidth(BJHApplication.getContext())-Utils.dp2px(90f)
            rightParams.leftMargin=ScreenUtils.getWidth(BJHApplication.getContext())-Utils.dp2px(35f)
            bacParams.width=ScreenUtils.getWidth(BJHApplication.getContext())-Utils.dp2px(20f)
            tv_blessing.layoutParams=params
            view_right.layoutParams=rightParams
            view_bac.layoutParams=bacParams
            this.mContext = context
            this.mTouchSlop = ViewConfiguration.get(context).scaledTouchSlop
        }

    // A later entry waits in the list until setReset reaches it after the current entry fades.
    fun addShareHappy(shareHappyInfo: ShareHappyInfo){
        contents.add(shareHappyInfo)
        if (contents.size<=1) {
            startShareHappy(shareHappyInfo)
        }
    }
    fun startShareHappy(shareHappyInfo: ShareHappyInfo){
        // The nickname is shown in bold, padded with spaces, ahead of the plain message text.
        var text= Html.fromHtml("<b>   " + shareHappyInfo.nickname + "    </b>" + shareHappyInfo.content)
        tv_content.text= text
        tv_blessing_content.setText(shareHappyInfo.title)
        // The level badge is shown only when a consume level exists and its img is non-empty. A
        // missing level or an empty img hides it.
        shareHappyInfo.consumeLevel?.apply {
            if (!TextUtils.isEmpty(img))
            {
                levelView.visibility = View.VISIBLE
                levelView.setMemberLevelData(this)
            }
            else
            {
                levelView.visibility = View.GONE
            }
        }?:run {
            levelView.visibility = View.GONE
        }

        // The fade of the previous entry left alpha at 0, so it is restored before the next entry
        // shows.
        alpha=1f
        visibility = View.VISIBLE
        // The 500 ms delay lets the new text lay out first. Measuring with unspecified specs (0,
        // 0) yields the content's full natural width.
        this.cl_content.postDelayed({
            this.cl_content.measure(0, 0)
            val width=this.cl_content.measuredWidth
            // For example, with a 1080 px screen at 3x density the limit is 690 px, so content
            // 1000 px wide scrolls 1020 px over 5100 ms.
            if (width>ScreenUtils.getWidth(BJHApplication.getContext())-Utils.dp2px(130f)){
                setAnim(width+20,shareHappyInfo)
            }
            else{
                setDelayTime(shareHappyInfo)
            }
        },500)
    }
    private fun setDelayTime(shareHappyInfo: ShareHappyInfo){
        this.cl_content.postDelayed({
            setGoneAndResetAmin(0,shareHappyInfo)
        },1500)
    }
    fun setAnim(width: Int,shareHappyInfo: ShareHappyInfo){
        // The content moves left by its whole width plus a 20 px margin, so it leaves the banner
        // completely before the fade starts.
        val scrollAnim = ObjectAnimator.ofFloat(cl_content, "translationX", 0f,  0f-width)
        scrollAnim.duration = (width*5).toLong()
        scrollAnim.interpolator = android.view.animation.LinearInterpolator()
        scrollAnim.start()
        scrollAnim.addListener(object : Animator.AnimatorListener{
            override fun onAnimationRepeat(animation: Animator?) {

            }

            override fun onAnimationEnd(animation: Animator?) {
                setGoneAndResetAmin(width,shareHappyInfo)
            }

            override fun onAnimationCancel(animation: Animator?) {

            }

            override fun onAnimationStart(animation: Animator?) {

            }

        })

    }
    // Fades the whole banner from alpha 1 to 0 over 500 ms and then hands the same width and entry
    // to setReset.
    private  fun setGoneAndResetAmin(width: Int,shareHappyInfo: ShareHappyInfo){
        val fadeAnim=ValueAnimator.ofFloat(1f,0f)
       fadeAnim.start()
        fadeAnim.duration=500
        fadeAnim.addUpdateListener(object :ValueAnimator.AnimatorUpdateListener{
            override fun onAnimationUpdate(animation: ValueAnimator) {
                var cuall=animation.animatedValue as Float
                alpha=cuall
            }

        })
        fadeAnim.addListener(object : Animator.AnimatorListener{
            override fun onAnimationRepeat(animation: Animator?) {
            }

            override fun onAnimationEnd(animation: Animator?) {
                setReset(width,shareHappyInfo)
            }

            override fun onAnimationCancel(animation: Animator?) {
            }

            override fun onAnimationStart(animation: Animator?) {
            }
        })

    }
    fun setReset(width: Int,shareHappyInfo: ShareHappyInfo){
        // Drops the finished entry, which is the queue head. An entry already cleared by stop
        // leaves the banner and the queue as they are.
        if (contents.remove(shareHappyInfo)) {
            visibility = View.GONE
            if(contents.size>0){
                var info=contents[0]
                startShareHappy(info)
            }else{
                // Fires only when the finished entry was still queued and nothing follows it.
                clickListenerInterface!!.allAnimEnd()
            }
        }
       // Snaps the scrolled content back to translationX 0 within 1 ms so the next entry starts
       // unshifted. A width of 0 means the content never moved.
       if (width>0){
            val resetAnim = ObjectAnimator.ofFloat(cl_content, "translationX", 0f-width,  0f)
            resetAnim.duration = 1
            resetAnim.interpolator = LinearInterpolator()
            resetAnim.start()
        }
    }
        fun setClicklistener(clickListenerInterface: ClickListenerInterface?) {
            this.clickListenerInterface = clickListenerInterface
        }

        interface ClickListenerInterface {
            fun doSendQuickMsg()
            fun allAnimEnd()
        }
    // Hides the banner and empties the queue, so the next addShareHappy starts playback again
    // right away.
    fun stop(){
        visibility = View.GONE
        contents.clear()
        cl_content.clearAnimation()
    }

}
