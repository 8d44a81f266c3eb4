/*
 * Fills a floating card with one bid record from a chat: nickname, avatar, a level tag or an
 * alternative icon, the price, a bid status, and optional member level, dragon and rank badges.
 * Each constructor inflates the layout once and adds it as a child. setData then finds the child
 * views by id and passes them, with the record, to setPrice, which sets texts and visibility.
 * setData only works after construction, because the views it looks up come from that inflation.
 */
package com.velmetix.bjh.view

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.velmetix.bjh.R
import com.velmetix.bjh.common.util.Utils
import com.velmetix.bjh.common.view.RoundImageView
import com.velmetix.bjh.entity.ChatRecordInfo

class PMFloatPriceInfoView : RelativeLayout {

    constructor(context: Context?) : super(context) {
        init();
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        init();
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init();
    }

    private fun init() {
        // The layout is inflated with a null parent, so its root layout params are dropped;
        // addView then gives it full width and content height.
        var view = LayoutInflater.from(context).inflate(R.layout.layout_pm_float_price_info, null);
        addView(view, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    fun setData(info: ChatRecordInfo, userId: String) {
        var cl_other = findViewById<ConstraintLayout>(R.id.cl_other);
        // The container is made visible on every call, whatever its state in the layout.
        cl_other.visibility = View.VISIBLE
        var tv_nickname_other = findViewById<TextView>(R.id.tv_nickname_other)
        var tv_level_other = findViewById<TextView>(R.id.tv_level_other)
        var riv_head_other = findViewById<RoundImageView>(R.id.riv_head_other)
        var iv_mz_other = findViewById<ImageView>(R.id.iv_mz_other)
        var tv_price_other = findViewById<TextView>(R.id.tv_price_other)
        var tv_status_other = findViewById<TextView>(R.id.tv_status_other)
        var tv_title_other = findViewById<TextView>(R.id.tv_title_other)
        var levelView_other = findViewById<LiveLevelView>(R.id.levelView_other)
        var tv_rand_other = findViewById<TextView>(R.id.tv_rand_other)
        var iv_dragon = findViewById<ImageView>(R.id.iv_dragon)
        setPrice(
            tv_nickname_other,
            tv_level_other,
            riv_head_other,
            iv_mz_other,
            tv_price_other,
            tv_status_other,
            tv_title_other,
            levelView_other,
            tv_rand_other,
            iv_dragon,
            info, userId
        );
    }

    fun setPrice(
        tvNickname: TextView,
        tvLevel: TextView,
        rivHead: RoundImageView,
        ivMZ: ImageView,
        tvPrice: TextView,
        tvStatus: TextView,
        tvTitle: TextView,
        levelView: LiveLevelView,
        tvInRand: TextView,
        ivDragon: ImageView,
        info: ChatRecordInfo,
        userId: String
    ) {
        // The dragon is hidden first so a reused card never keeps a badge from an earlier record;
        // only the userLevel7 == 7 branch below shows it again.
        ivDragon.setVisibility(View.GONE)
        tvNickname.text = info.nick
        tvLevel.text = info.levelName
        Utils.showImgUrl(context, info.head, rivHead)
        // Types 1, 5 and 102 show the text level tag, which is hidden again when levelName is
        // empty; every other type shows ivMZ instead.
        if (info.type == 1 || info.type == 5 || info.type == 102) {
            tvLevel.setVisibility(View.VISIBLE)
            ivMZ.setVisibility(View.GONE)
            if (TextUtils.isEmpty(info.levelName)) {
                tvLevel.setVisibility(View.GONE)
            }
        } else {
            tvLevel.setVisibility(View.GONE)
            ivMZ.setVisibility(View.VISIBLE)
        }
        tvPrice.text = (info.price.toString() + "")
        // Only type 2 puts the record's content before the "bid ￥" label.
        if (info.type == 2) {
            tvTitle.text = (info.content + "出价￥")
        } else {
            tvTitle.text = ("出价￥")
        }
        // Status checks run in priority order: an invalid flag wins over isLeadPrice. Then 1 means
        // leading and 2 means deal closed, and any other value, including null, means out. The
        // newline stacks the two characters vertically.
        if (info.is_invalid == 1) {
            tvStatus.text = ("无效出价")
            tvStatus.setTextColor(Color.parseColor("#F2D7B1"))
        } else if (info.isLeadPrice != null && info.isLeadPrice == 1) {
            tvStatus.setTextColor(Color.parseColor("#FFF9F0"))
            tvStatus.text = ("领\n先")
        } else if (info.isLeadPrice != null && info.isLeadPrice == 2) {
            tvStatus.setTextColor(Color.parseColor("#FFF9F0"))
            tvStatus.text = ("成\n交")
        } else {
            tvStatus.setTextColor(Color.parseColor("#F2D7B1"))
            tvStatus.text = ("出\n局")
        }
        val rankInfo = info.rankInfo
        if (rankInfo != null) {
            if (rankInfo.userLevel != null) {
                levelView.visibility = View.VISIBLE
                // userLevel7 takes precedence when present. For example, userLevel 3 with
                // userLevel7 7 passes 7 and shows the dragon.
                val tempLevel = if (rankInfo.userLevel7 == null) rankInfo.userLevel else rankInfo.userLevel7
                levelView.setMemberLevelData(tempLevel, rankInfo.levelNameX, rankInfo.medalImg, true)
                // Level 7 members get the animated dragon badge
                if (rankInfo.userLevel7 != null && rankInfo.userLevel7 == 7) {
                    ivDragon.setVisibility(View.VISIBLE)
                    Utils.showImgUrlNoCrop(context, "https://media.example/img/user/long7.gif", ivDragon)
                } else {
                    ivDragon.setVisibility(View.GONE)
                }
            } else {
                levelView.visibility = View.GONE
                ivDragon.setVisibility(View.GONE)
            }
            // A rankNo of 2 gives "名媛榜 第2席". Zero or negative hides the rank line.
            if (rankInfo.rankNo > 0) {
                tvInRand.text = ("名媛榜 第" + rankInfo.rankNo + "席")
                tvInRand.setVisibility(View.VISIBLE)
            } else {
                tvInRand.setVisibility(View.GONE)
            }
        } else {
            // Without rankInfo both badges are hidden; the dragon was already hidden at the start.
            levelView.visibility = View.GONE
            tvInRand.setVisibility(View.GONE)
        }
    }
}
