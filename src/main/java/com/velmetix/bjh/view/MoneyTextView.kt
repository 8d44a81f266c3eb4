/*
 * Shows a price in a RelativeLayout that inflates R.layout.layout_money_text, which holds tvSyb,
 * tvMoney and an activity tag view inside a ConstraintLayout. Each constructor stores attrs and
 * defStyleAttr and then calls init(). init() reads styled attributes into the size, color, bold
 * and tag fields and applies them to the child views. The setText overloads pick a price string,
 * either from a ZBGoodsInfo or from plain arguments, and most of them pass it to setMoneyText.
 * setMoneyText chooses between the price and a fixed hidden-price text and decides whether the tag
 * shows. The remaining setters restyle the children after init() has run.
 */
package com.velmetix.bjh.view

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.velmetix.bjh.R
import com.velmetix.bjh.common.util.Utils
import com.velmetix.bjh.entity.ZBGoodsInfo
import com.velnetro.common_base.utils.ConstraintUtil

import me.devilsen.czxing.compat.ContextCompat

class MoneyTextView : RelativeLayout {
    var tvSyb: TextView? = null
    var tvMoney: TextView? = null
    var tvActivityName: TextView? = null
    /**
     * These three values are compared against the integer read from styled index 4 to pick how
     * tvSyb lines up with tvMoney.
     */
    private var GRAVITY_TOP: Int = 0
    private val GRAVITY_CENTER = 1
    private val GRAVITY_BOTTOM = 2

    var moneyBold = false
    var sybBold = false

    /**
     * Stored in pixels, and 0 means unset; it is used only for the hidden-price text in
     * setMoneyText.
     */
    var wordTextSize: Int = 0


    var defStyleAttr: Int = -1
    var attrs: AttributeSet? = null
    /**
     * Sizes are kept in pixels: at a scaledDensity of 3, the 14sp default becomes 42 px, and
     * init() converts it back to sp before applying it.
     */
    var sybTextSize: Int = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14f, resources.displayMetrics).toInt()
    var moneyTextSize: Int = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14f, resources.displayMetrics).toInt()
    var activityTag: Drawable = resources.getDrawable(R.drawable.tag_activity)
    var sybTextColor: Int = ContextCompat.getColor(context, R.color.black)
    var moneyTextColor: Int = ContextCompat.getColor(context, R.color.black)
    var cl: ConstraintLayout? = null


    /**
     * Kotlin runs the property initializers above before each constructor body, so the pixel
     * sizes, colors and tag drawable already hold their defaults when init() reads them.
     */
    constructor(context: Context?) : super(context) {
        init()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        // attrs must be assigned before init(), because init() passes it to
        // obtainStyledAttributes.
        this.attrs = attrs
        init()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        this.attrs = attrs
        this.defStyleAttr = defStyleAttr
        init()
    }

    fun init() {
        // The layout is inflated without a root and then added with WRAP_CONTENT, so its own root
        // layout params are not used.
        val view = LayoutInflater.from(context).inflate(R.layout.layout_money_text, null)
        addView(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        tvSyb = view.findViewById(R.id.mtv_syb)
        tvMoney = view.findViewById(R.id.mtv_money)
        tvActivityName = view.findViewById(R.id.tv_activity_name)
        cl = view.findViewById(R.id.cl)

        // Numeric arguments are indices into R.styleable.MoneyTextViewStyle
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.MoneyTextViewStyle, defStyleAttr, 0)
        // Each hasValue check leaves the default from the field initializer in place when the
        // attribute is absent.
        if (typedArray.hasValue(1)) {
            moneyTextColor = typedArray.getColor(1, moneyTextColor)
        }
        if (typedArray.hasValue(5)) {
            sybTextColor = typedArray.getColor(5, sybTextColor)
        }

        if (typedArray.hasValue(2)) {
            moneyTextSize = typedArray.getDimensionPixelSize(2, moneyTextSize)
        }
        if (typedArray.hasValue(6)) {
            sybTextSize = typedArray.getDimensionPixelSize(6, sybTextSize)
        }

        if (typedArray.hasValue(9)) {
            wordTextSize = typedArray.getDimensionPixelSize(9, wordTextSize)
        }

        if (typedArray.hasValue(0)) {
            moneyBold = typedArray.getBoolean(0, moneyBold)
        }

        if (typedArray.hasValue(3)) {
            sybBold = typedArray.getBoolean(3, sybBold)
        }


        if (typedArray.hasValue(R.styleable.MoneyTextViewStyle_tagBackground)) {
            activityTag = typedArray.getDrawable(R.styleable.MoneyTextViewStyle_tagBackground)!!
        }

        // The constraint change is made only when index 4 is given. Value 0 aligns the tops and
        // adds a 4dp top margin to tvSyb, value 1 constrains both top and bottom to tvMoney, and
        // value 2 aligns baselines. Any other value commits without a change.
        if (typedArray.hasValue(4)) {
            val GRAVITY = typedArray.getInt(4, GRAVITY_BOTTOM)
            val baseLine = ConstraintUtil(cl).begin()
            if (GRAVITY == GRAVITY_TOP) {
                baseLine.Top_toTopOf(R.id.mtv_syb, R.id.mtv_money)
                baseLine.setMarginTop(R.id.mtv_syb, Utils.dp2px(4f))
            } else if (GRAVITY == GRAVITY_CENTER) {
                baseLine.Top_toTopOf(R.id.mtv_syb, R.id.mtv_money)
                baseLine.Bottom_toBottomOf(R.id.mtv_syb, R.id.mtv_money)
            } else if (GRAVITY == GRAVITY_BOTTOM) {
                baseLine.baseline_toBaseline(R.id.mtv_syb, R.id.mtv_money)
            }
            baseLine.commit()
        }
        // The TypedArray is recycled only after every attribute is read, so no getter may be moved
        // below this line.
        typedArray.recycle()


        // The textSize setter takes sp, so the stored pixel value is converted back first.
        tvSyb!!.textSize = Utils.px2sp(context, sybTextSize).toFloat()
        tvSyb!!.setTextColor(sybTextColor)

        tvMoney!!.textSize = Utils.px2sp(context, moneyTextSize).toFloat()
        tvMoney!!.setTextColor(moneyTextColor)
        Utils.setTextBold(tvMoney!!, moneyBold)
        Utils.setTextBold(tvSyb!!, sybBold)

        tvActivityName!!.background = activityTag
    }


    fun setText(money: String) {
        tvMoney!!.text = money
    }


    fun setSybText(text: String) {
        tvSyb!!.text = text
    }

    fun setMoneyTextTypeface() {
        val typeFace = Typeface.createFromAsset(context.assets, "font/FELIXTITLINGMT.OTF")
        tvMoney!!.typeface = typeFace
    }

    /**
     * The argument is a color resource id, not a color value. A null argument throws
     * NullPointerException before either view changes.
     */
    fun setTextColor(color: Int?) {
        tvMoney!!.setTextColor(ContextCompat.getColor(context,
            color ?: throw NullPointerException()))
        tvSyb!!.setTextColor(ContextCompat.getColor(context,
            color))
    }

    fun setText(info: ZBGoodsInfo) {
        // When is_active_price is 1 the active price is shown, otherwise the shop price. ".00" is
        // stripped, so "12.00" becomes "12" while "12.50" stays unchanged.
        var price = if (info.is_active_price == 1) {
            info.active_price
        } else {
            info.shop_price
        }

        price = price.replace(".00", "")

        setMoneyText(price,info.is_hide_price, info.active_name,true)
    }

    fun setText(info: ZBGoodsInfo, isInList: Boolean) {
        // Outside a list, priceShow is used as given here. setMoneyText still strips ".00" from
        // it.
        val price = if (!isInList) {
            info.priceShow
        } else {
            val priceTemp = if (info.is_active_price == 1) {
                info.active_price
            } else {
                info.shop_price
            }
            priceTemp.replace(".00", "")
        }

        setMoneyText(price,info.is_hide_price, info.active_name,true)
    }

    fun setText(info: ZBGoodsInfo, isShowTag: Boolean, isInList: Boolean) {
        val price = if (!isInList) {
            info.priceShow
        } else  if(info.is_active_price === 1) {
            info.active_price.replace(".00", "")
        }else{
            info.shop_price.replace(".00", "")
        }

        setMoneyText(price,info.is_hide_price, info.active_name,isShowTag)
    }


    /**
     * With isHidePrice 1, tvSyb is hidden and a fixed text replaces the price. That text uses
     * wordTextSize when it is set. Otherwise it uses the money size minus 3sp plus padding, so 42
     * px at a scaledDensity of 3 gives 14 − 3 = 11sp. Any other isHidePrice value restores the
     * symbol, the size and zero padding, so reused views do not keep the hidden-price style.
     */
    private fun setMoneyText(price:String?,isHidePrice:Int,activityName:String?,isShowTag: Boolean){
        if (isHidePrice == 1) {
            tvSyb!!.visibility = View.GONE
            tvMoney!!.text = "咨询价格"
            if (wordTextSize != 0) {
                tvMoney!!.textSize = Utils.px2sp(context, wordTextSize).toFloat()
                tvMoney!!.setPadding(0, 0, 0, 0)
            } else {
                tvMoney!!.textSize = Utils.px2sp(context, moneyTextSize).toFloat() - 3
                tvMoney!!.setPadding(0, Utils.dp2px(3f), 0, Utils.dp2px(2f))
            }
        } else {
            // A null or empty price shows an empty string rather than "null".
            tvMoney!!.text = if (price.isNullOrEmpty()) "" else price!!.replace(".00", "")
            tvSyb!!.visibility = View.VISIBLE
            tvMoney!!.textSize = Utils.px2sp(context, moneyTextSize).toFloat()
            tvMoney!!.setPadding(0, 0, 0, 0)
        }

        // The tag shows only when isShowTag is true and activityName has text. Otherwise it is set
        // to GONE, so it takes no space.
        if(isShowTag && !activityName.isNullOrEmpty()){
            tvActivityName!!.visibility = View.VISIBLE
            tvActivityName!!.text = activityName
        }else{
            tvActivityName!!.visibility = View.GONE
        }


    }

    fun setText(shop_price: String?, isHidePrice: Int, activityName: String?) {
        setMoneyText(shop_price,isHidePrice,activityName,true)
    }

    fun setMoneyMaxWidth(maxWidth: Int) {
        if (tvMoney != null) {
            tvMoney!!.maxWidth = maxWidth
        }
    }


    /**
     * First applies the normal price and tag logic. It then moves the tag's constraints and
     * margins through ConstraintUtil and restyles it as plain red 10sp text with no background or
     * padding. These changes persist for later setText calls on the same view.
     */
    fun setTextInDis(shop_price: String?, isHidePrice: Int, activityName: String?) {
        setMoneyText(shop_price,isHidePrice,activityName,true)
        val baseLine = ConstraintUtil(cl).begin()
        baseLine.Top_toTopOf(R.id.tv_activity_name, -1)
        baseLine.setMarginLeft(R.id.tv_activity_name, Utils.dp2px(4f))
        baseLine.setMarginBottom(R.id.tv_activity_name, Utils.dp2px(2f))
        baseLine.commit()
        tvActivityName!!.background = null
        tvActivityName!!.setTextColor(Color.parseColor("#ea362a"))

        tvActivityName!!.setPadding(0, 0, 0, 0)
        tvActivityName!!.textSize = 10f
    }


    fun setTagTextColor(level_type: Int?) {
        // A null level_type or one outside 1..6 gets the same color as level 1.
        tvActivityName!!.setTextColor(ContextCompat.getColor(context, when (level_type ?: -1) {
            1 -> R.color.bm_bar_color
            2 -> R.color.tgbm_bar_color
            3 -> R.color.zsbm_bar_color
            4 -> R.color.my_bar_color
            5 -> R.color.fsmy_bar_color
            6 -> R.color.zzmy_bar_color
            else -> R.color.bm_bar_color
        }))
    }

    /**
     * bac is a drawable resource id. textColor must be a string that Color.parseColor accepts, or
     * that call throws IllegalArgumentException.
     */
    fun setTagDrawable(bac:Int,textColor:String){
        tvActivityName!!.setBackgroundResource(bac)
        tvActivityName!!.setTextColor(Color.parseColor(textColor))
    }

    fun setTagName( text: String?){
        // Unlike setMoneyText, this shows the tag whenever text is non-empty, with no isShowTag
        // check.
        if(text.isNullOrEmpty()){
            tvActivityName!!.visibility =View.GONE
        }else{
            tvActivityName!!.visibility =View.VISIBLE
            tvActivityName!!.text = text
        }
    }



}
