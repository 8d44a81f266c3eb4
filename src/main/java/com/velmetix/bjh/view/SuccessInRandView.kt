/*
 * Shows a 52dp banner that announces a user taking a numbered seat. setSuccessData fills in the
 * name, level and rank text, picks the background and the optional dragon image, and then starts
 * the animation. The banner slides in and stays for 2000 ms after the slide-in ends. It then
 * slides out and is set to GONE.
 */
package com.velmetix.bjh.view

import android.content.Context
import android.text.Html
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.TranslateAnimation
import android.widget.RelativeLayout

import com.velmetix.bjh.R
import com.velmetix.bjh.common.util.Utils
import com.velmetix.bjh.entity.ChatRecordInfo
import kotlinx.android.synthetic.main.layout_success_in_pm_rand.view.*

class SuccessInRandView : RelativeLayout {

    // Each constructor inflates the same layout with no parent and adds it at full width and 52dp
    // height, so these sizes replace the layout root's own params.
    constructor(context: Context?) : super(context) {
        val view = LayoutInflater.from(context).inflate(R.layout.layout_success_in_pm_rand, null)
        addView(view, ViewGroup.LayoutParams.MATCH_PARENT, Utils.dp2px(52f))
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        val view = LayoutInflater.from(context).inflate(R.layout.layout_success_in_pm_rand, null)
        addView(view, ViewGroup.LayoutParams.MATCH_PARENT, Utils.dp2px(52f))
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        val view = LayoutInflater.from(context).inflate(R.layout.layout_success_in_pm_rand, null)
        addView(view, ViewGroup.LayoutParams.MATCH_PARENT, Utils.dp2px(52f))
    }

    fun setSuccessData(chatRecordInfo: ChatRecordInfo) {
        // Nicknames longer than 4 characters are shortened with an ellipsis
        val nameHtml = if (chatRecordInfo.user_info.nick.length > 4) "${chatRecordInfo.user_info.nick.substring(0, 4)}...  " else "${chatRecordInfo.user_info.nick}   "
        // For example, the nick "Alexander" becomes "Alex...  ", while "Bob" becomes "Bob   " with
        // three trailing spaces.
        tv_name.text = "恭喜 $nameHtml"
        // userLevel7 takes precedence over userLevel whenever it is non-null.
        levelView.setMemberLevelData(if (chatRecordInfo.user_info.userLevel7 == null) chatRecordInfo.user_info.userLevel else chatRecordInfo.user_info.userLevel7, chatRecordInfo.user_info.userLevelName, chatRecordInfo.user_info.medalImg, true)

        // Html.fromHtml renders the rank number enlarged by the big tag, between top_text and the
        // closing phrase.
        tv_rand.text = Html.fromHtml("${chatRecordInfo.user_info.top_text}第 <big>${chatRecordInfo.user_info.rankNo}</big> 席！")

        showSuccessInRandAnim()
        Utils.showImgUrl(context, R.drawable.star, iv_bac)

        // The dragon image appears only when userLevel7 is exactly 7. Otherwise it is hidden, so a
        // banner reused for another user does not keep it.
        if (iv_dragon != null && chatRecordInfo.user_info.userLevel7 != null && chatRecordInfo.user_info.userLevel7 == 7) {
            iv_dragon.visibility = View.VISIBLE
            Utils.showImgUrlNoCrop(context, "https://cdn.example/user/long7.gif", iv_dragon)
        } else {
            iv_dragon?.visibility = View.GONE
        }
    }

    // 弹出动画
    private fun showSuccessInRandAnim() {
        val anim = AnimationUtils.loadAnimation(context, R.anim.member_liveroom_in) as TranslateAnimation
        // Making the view visible before starting the animation lets the slide-in be seen.
        visibility = View.VISIBLE
        startAnimation(anim)
        anim.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}
            override fun onAnimationEnd(animation: Animation) {
                // The slide-out is posted 2000 ms after the slide-in ends, which keeps the banner
                // on screen for that long.
                handler.postDelayed({
                    showSuccessInRandAnimOut()
                }, 2000)
            }

            override fun onAnimationRepeat(animation: Animation) {
            }
        })
    }

    private fun showSuccessInRandAnimOut() {
        val anim = AnimationUtils.loadAnimation(context, R.anim.member_liveroom_out) as TranslateAnimation
        startAnimation(anim)
        anim.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}
            override fun onAnimationEnd(animation: Animation) {
                // Hiding the view after the slide-out leaves it GONE until the next setSuccessData
                // call shows it again.
                visibility = View.GONE
            }

            override fun onAnimationRepeat(animation: Animation) {
            }
        })
    }
}
