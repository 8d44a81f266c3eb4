/*
 * Renders a user level badge: a pill-shaped row holding an icon loaded from a URL and a level
 * name, whose background drawable and text colour are chosen by an integer level code. Each
 * constructor inflates layout_level into this RelativeLayout and caches its icon, row and name
 * views, so any setter may be called right after construction. setQMDLevelData maps icon codes 0–4
 * to one set of border backgrounds, while the member setters map codes 0–7 to another set.
 * setMemberLevelData(info) picks a code and delegates to the four-argument form, and the member
 * setters first restore white text and a base icon width so a reused view does not keep level 6/7
 * styling.
 */
package com.velmetix.bjh.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.velmetix.bjh.R
import com.velmetix.bjh.common.util.Utils
import com.velmetix.bjh.entity.UserLevelBean
import me.devilsen.czxing.compat.ContextCompat

class LiveLevelView : RelativeLayout {
    /**
     * Assigned by every constructor right after inflation, so all setters can use them.
     */
    private lateinit var ivLevel: ImageView
    private lateinit var llLevel: LinearLayout
    private lateinit var tvLevelName: TextView

    /**
     * All three constructors repeat the same inflate, add and lookup steps, so a change to any of
     * them must be made in each.
     */
    constructor(context: Context?) : super(context) {

        // Inflated with no parent, so the layout root's own size params are dropped; addView then
        // gives it wrap-content width and height inside this view.
        val view = LayoutInflater.from(getContext()).inflate(R.layout.layout_level, null)
        addView(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        ivLevel = view.findViewById(R.id.iv_leve)
        llLevel = view.findViewById(R.id.ll_level)
        tvLevelName = view.findViewById(R.id.tv_level_name)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {

        val view = LayoutInflater.from(getContext()).inflate(R.layout.layout_level, null)
        addView(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        ivLevel = view.findViewById(R.id.iv_leve)
        llLevel = view.findViewById(R.id.ll_level)
        tvLevelName = view.findViewById(R.id.tv_level_name)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {

        val view = LayoutInflater.from(getContext()).inflate(R.layout.layout_level, null)
        addView(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        ivLevel = view.findViewById(R.id.iv_leve)
        llLevel = view.findViewById(R.id.ll_level)
        tvLevelName = view.findViewById(R.id.tv_level_name)
    }

    /**
     * Shows the view and styles it by info.getIcon(). Codes 0–3 load the remote image and pick a
     * border background, and code 4 uses a local icon on its own background. Any other code still
     * loads the image but keeps the previous background; for example, icon 9 leaves whatever
     * border an earlier call set.
     */
    fun setQMDLevelData(info: UserLevelBean) {
        if (ivLevel != null && tvLevelName != null && llLevel != null) {
            setVisibility(View.VISIBLE)
            tvLevelName.setText(info.getLevel())
            val i = info.getIcon()
            // Skipped for code 4, which takes its icon from a local resource instead.
            if (i != 4) {
                Utils.showImgUrlNoCrop(getContext(), info.getImg(), ivLevel)
            }
            when (i) {
                0 -> {

                    llLevel.setBackground(getResources().getDrawable(R.drawable.border_xf_cirf))

                }
                1 -> {

                    llLevel.setBackground(getResources().getDrawable(R.drawable.border_tf_cirf))

                }
                2 -> {

                    llLevel.setBackground(getResources().getDrawable(R.drawable.border_zf_cirf))

                }
                3 -> {

                    llLevel.setBackground(getResources().getDrawable(R.drawable.border_za_cirf))

                }
                4 -> {

                    llLevel.setBackground(getResources().getDrawable(R.drawable.border_gf_cirf))
                    ivLevel.setImageResource(R.drawable.ic_gfhf_icon)

                }
            }
        }
    }

    /**
     * Adapts a UserLevelBean to the four-argument overload, with inPm fixed to false.
     */
    fun setMemberLevelData(info: UserLevelBean) {
        if (ivLevel != null && tvLevelName != null && llLevel != null) {
            tvLevelName.setTextColor(ContextCompat.getColor(getContext(), R.color.white))
            // A getIcon7() of -1 falls back to getIcon(). For example, icon7 -1 with icon 3 gives
            // code 3, while icon7 5 gives 5 whatever icon is.
            val icon = if (info.getIcon7() == -1) info.getIcon() else info.getIcon7()
            setMemberLevelData(icon, info.getLevel(), info.getImg(), false)
        }
    }

    /**
     * Styles the badge for member code level. inPm adds a right margin after the name and, when
     * there is no image, a left margin before the icon. The row is hidden when levelName is empty,
     * though a background is still chosen.
     */
    fun setMemberLevelData(level: Int, levelName: String, img: String, inPm: Boolean) {
        if (ivLevel != null && tvLevelName != null && llLevel != null) {
            // Reset to white on every call because codes 6 and 7 replace it below; without this, a
            // reused view would keep that colour.
            tvLevelName.setTextColor(ContextCompat.getColor(getContext(), R.color.white))
            // Both casts throw ClassCastException unless the icon and name sit directly inside a
            // LinearLayout.
            val ivLP = ivLevel.getLayoutParams() as LinearLayout.LayoutParams
            val tvLP = tvLevelName.getLayoutParams() as LinearLayout.LayoutParams
            llLevel.setVisibility(View.VISIBLE)
            tvLevelName.setText(levelName)
            Utils.showImgUrlNoCrop(getContext(), img, ivLevel)
            // The width is set in stages and the last write wins: the base value, then 0 when img
            // is empty, then dp2px(18f) for codes 6 and 7. An empty img with level 6 ends at
            // dp2px(18f), while an empty img with level 2 ends at 0.
            ivLP.width = Utils.dp2px(15f)
            if (inPm) {
                tvLP.rightMargin = Utils.dp2px(3f)
            }

            if (TextUtils.isEmpty(img)) ivLP.width = Utils.dp2px(0f)
            if (inPm) {
                if (TextUtils.isEmpty(img)) ivLP.leftMargin = Utils.dp2px(3f)
            }

            if (levelName.length == 0) llLevel.setVisibility(View.GONE)

            // Codes outside 0–7 leave the background from any earlier call unchanged.
            if (level == 0) {//新人
                llLevel.setBackgroundResource(R.drawable.bac_xr_in_live)
            } else if (level == 1) {//学粉
                llLevel.setBackgroundResource(R.drawable.bac_xf_in_live)
            }
            else if (level == 2) {//正式班
                llLevel.setBackgroundResource(R.drawable.bac_zsbm_in_live)
            } else if (level == 3) {//特工班
                llLevel.setBackgroundResource(R.drawable.bac_tgbm_in_live)
            } else if (level == 4) {//密员
                llLevel.setBackgroundResource(R.drawable.bac_my_in_live)
            } else if (level == 5) {//幅首密员
                llLevel.setBackgroundResource(R.drawable.bac_fsmy_in_live)
            } else if (level == 6) {//正主密员
                llLevel.setBackgroundResource(R.drawable.bac_zzmy_in_live)
                ivLP.width = Utils.dp2px(18f)
                tvLevelName.setTextColor(ContextCompat.getColor(getContext(), R.color.zzmy_text_color_in_level))
            } else if (level == 7) {
                llLevel.setBackgroundResource(R.drawable.bac_zzmy_in_live)
                ivLP.width = Utils.dp2px(18f)
                tvLevelName.setTextColor(ContextCompat.getColor(getContext(), R.color.zzmy_text_color_in_level))
            }
            // Writing the params back makes the view request a new layout with the changed width
            // and margins.
            ivLevel.setLayoutParams(ivLP)
            tvLevelName.setLayoutParams(tvLP)
        }
    }

    /**
     * Compact form of the member setter: row height dp2px(14f), text size 8 sp and a base icon
     * width of dp2px(11f), with the same level-to-background mapping and no inPm margins.
     */
    fun setMemberLevelSmallData(level: Int, levelName: String, img: String) {
        if (ivLevel != null && tvLevelName != null && llLevel != null) {
            // Only the row height changes here; the width keeps whatever the layout gives it.
            val layoutParams = llLevel.getLayoutParams() as ViewGroup.LayoutParams
            layoutParams.height = Utils.dp2px(14f)
            llLevel.setLayoutParams(layoutParams)


            tvLevelName.setTextColor(ContextCompat.getColor(getContext(), R.color.white))
            tvLevelName.setTextSize(8f)
            val ivLP = ivLevel.getLayoutParams() as LinearLayout.LayoutParams
            val tvLP = tvLevelName.getLayoutParams() as LinearLayout.LayoutParams
            llLevel.setVisibility(View.VISIBLE)
            tvLevelName.setText(levelName)
            Utils.showImgUrlNoCrop(getContext(), img, ivLevel)
            ivLP.width = Utils.dp2px(11f)
            // With no image the icon collapses to 0 width, but codes 6 and 7 below set it back to
            // dp2px(18f).
            if (TextUtils.isEmpty(img)) ivLP.width = Utils.dp2px(0f)

            if (levelName.length == 0) llLevel.setVisibility(View.GONE)

            // Same mapping as the full-size setter; codes outside 0–7 keep the previous
            // background.
            if (level == 0) {//新人
                llLevel.setBackgroundResource(R.drawable.bac_xr_in_live)
            } else if (level == 1) {//学粉
                llLevel.setBackgroundResource(R.drawable.bac_xf_in_live)
            }
            else if (level == 2) {//正式班
                llLevel.setBackgroundResource(R.drawable.bac_zsbm_in_live)
            } else if (level == 3) {//特工班
                llLevel.setBackgroundResource(R.drawable.bac_tgbm_in_live)
            } else if (level == 4) {//密员
                llLevel.setBackgroundResource(R.drawable.bac_my_in_live)
            } else if (level == 5) {//幅首密员
                llLevel.setBackgroundResource(R.drawable.bac_fsmy_in_live)
            } else if (level == 6) {//正主密员
                llLevel.setBackgroundResource(R.drawable.bac_zzmy_in_live)
                ivLP.width = Utils.dp2px(18f)
                tvLevelName.setTextColor(ContextCompat.getColor(getContext(), R.color.zzmy_text_color_in_level))
            } else if (level == 7) {
                llLevel.setBackgroundResource(R.drawable.bac_zzmy_in_live)
                ivLP.width = Utils.dp2px(18f)
                tvLevelName.setTextColor(ContextCompat.getColor(getContext(), R.color.zzmy_text_color_in_level))
            }
            // Applied last so every width change above takes effect.
            ivLevel.setLayoutParams(ivLP)
            tvLevelName.setLayoutParams(tvLP)
        }
    }
}
