package com.velmetix.bjh.fragment.main

import android.animation.Animator
import android.animation.ObjectAnimator
import android.graphics.Color
import android.os.Handler
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.velmetix.bjh.R
import com.velmetix.bjh.common.adapter.MyBaseAdapter
import com.velmetix.bjh.common.adapter.MyViewHolder
import com.velmetix.bjh.common.fragment.BaseFragment
import com.velmetix.bjh.common.util.Utils
import com.velmetix.bjh.common.view.PreviewBannerCarouselLayout
import com.velmetix.bjh.entity.HomeDiscoverInfo
import com.velmetix.bjh.entity.PreviewAllInfo
import com.velmetix.bjh.entity.PreviewBannerAndLiveInfo
import com.velmetix.bjh.entity.PreviewReviewGoodsListInfo
import com.velmetix.bjh.view.MoneyTextView
import com.velnetro.common_base.utils.ScreenUtils
import com.luck.picture.lib.tools.DoubleUtils
import me.devilsen.czxing.compat.ContextCompat

class PreviewFragment : BaseFragment(), View.OnClickListener {


    private var isBigPic = false //是拍品大图模式
    var isInAnim = false    //子表动画进行中
    var distance: Int = 0   //推拽的距离
    var pageMainColor = "" //主题色

    /**
     * 点击类型和滚动切换
     */
    var isTabClicked: Boolean = false  //tab点击后不要出来
    private var currTabPos: Int = 0 //tab当前位置
    private var lastItemPos = 0 //上次选中的子表位置
    private var mIsRefreshing: Boolean = false //是否正在刷新数据，用于设置是否响应item点击事件
    private var headHeight = 0         //头部区域高度
    private var articleHeight = 0//活动文章区域高度
    private var reviewBtnText: String? = null  //本届结果状态
    private var itemHeight = 0
    private var types: ArrayList<PreviewAllInfo.SubjectBean> = ArrayList()   //分类拍品列表数量
    private lateinit var typeAdapter: MyBaseAdapter<PreviewAllInfo.SubjectBean>
    private val handler = Handler()
    private lateinit var allInfo: PreviewAllInfo

    private fun setClasses(holder: MyViewHolder?, info: HomeDiscoverInfo, position: Int) {
        val navs =
            info.item as ArrayList<PreviewBannerAndLiveInfo.PreviewNavBean>
        val rvClasses: RecyclerView? = (holder!!.getView(R.id.rv_classes) as RecyclerView)
        val classesAdapter =
            ClassesAdapter(
                this,
                navs,
                context,
                navs as MutableList<PreviewBannerAndLiveInfo.PreviewNavBean>?,
                R.layout.list_item_preview_class
            )
        // Classes are laid out four per row.
        rvClasses?.layoutManager = GridLayoutManager(context, 4)
        rvClasses?.adapter = classesAdapter
        classesAdapter.setOnItemClickListener(object : MyBaseAdapter.OnItemClickListener {
            override fun onItemClick(view: View?, position: Int) {
                //没有数据刷新中时，不响应item点击
                if (mIsRefreshing) {
                    return
                }
                // Entries other than index 3 open their own link. Index 3 scrolls down to the
                // result area, but only when reviewList has entries.
                if (position != 3) {
                    Utils.jumpCustomPage(context, navs[position].and_url)
                } else if (listInfo!!.reviewList.size > 0) {
                    var totalH: Int = 0
                    types.forEach {
                        // Rows per subject are half of item_num, rounded up; for example, 5 items
                        // give 2 + 1 = 3 rows. A null item_num throws here.
                        var itemCount = it.item_num?.toInt()!! / 2
                        if (it.item_num?.toInt()!! % 2 != 0) {
                            itemCount += 1
                        }
                        totalH += itemCount
                    }
                    // With at most one subject, 50dp is taken away instead of added. Otherwise
                    // 50dp is added per subject, so 3 subjects give 150dp + 65dp +
                    // getTabTopHeight().
                    var headResultTotalH =
                        (if (types.size <= 1) -Utils.dp2px(50f) else Utils.dp2px(50f) * types.size) + Utils.dp2px(65f) + getTabTopHeight()
                    var statusBarH = 0
                    // In big-picture mode each entry of allInfo.item counts 519dp. Otherwise each
                    // row counts 380dp, so 3 rows add 1140dp.
                    if (isBigPic) {
                        statusBarH = Utils.dp2px(519f) * allInfo.item!!.size
                    } else {
                        statusBarH = Utils.dp2px(380f) * totalH
                    }
                    // The distance already scrolled is subtracted because smoothScrollBy takes a
                    // relative offset, not a target position.
                    val resultTotalH2 = headResultTotalH + statusBarH - distance
                    // When there are no subjects, 15dp is removed from the total.
                    val resultTotalH = resultTotalH2 + articleHeight -
                            if (types?.size == 0) {
                                Utils.dp2px(15f)
                            } else
                                0


                    this@PreviewFragment.view!!.findViewById<RecyclerView>(R.id.rvPreview).smoothScrollBy(
                        0,
                        resultTotalH
                    )
                }
            }

            override fun onItemLongClick(view: View?, position: Int) {

            }
        })
    }

    private fun setBanner(holder: MyViewHolder?, info: HomeDiscoverInfo, position: Int) {
        // Any exception while binding the banner is swallowed, which leaves the views bound only
        // up to that point.
        try {

            val bannerAndLiveInfo = info.item as PreviewBannerAndLiveInfo
            val ivBac = holder!!.getView(cn.tallatra.bjhpm.R.id.ivBac) as ImageView
            val bannerCarouselLayout = holder.getView(R.id.bannerCarouselLayout) as PreviewBannerCarouselLayout
            val pamar = bannerCarouselLayout.layoutParams as ConstraintLayout.LayoutParams
            // Without a background picture, the carousel sits flush at the top. With one, it is
            // pushed down 13dp.
            if (allInfo.preNewListPic.isNullOrEmpty()) {
                ivBac.setImageResource(
                    ContextCompat.getColor(
                        context,
                        R.color.transparent
                    )
                )
                pamar.topMargin = Utils.dp2px(0f)
            } else {
                Utils.showImgUrlNoCropNoDefault(context, allInfo.preNewListPic, ivBac)

                pamar.topMargin = Utils.dp2px(13f)
            }
            bannerCarouselLayout.layoutParams = pamar

            val pamar2 = ivBac.layoutParams as ConstraintLayout.LayoutParams
            // The background covers the status bar plus 85dp.
            pamar2.height = Utils.getStatusBarHeight(context)+Utils.dp2px(85f)
            ivBac.layoutParams = pamar2


            val rec1 = holder.getView(R.id.rec1) as ConstraintLayout
            val rec2 = holder.getView(R.id.rec2) as ConstraintLayout
            val ivIcon0 = rec1.findViewById<ImageView>(R.id.iv_rec)
            val tvText0 = rec1.findViewById<TextView>(R.id.tv_rec)
            val ivIcon1 = rec2.findViewById<ImageView>(R.id.iv_rec)
            val tvText1 = rec2.findViewById<TextView>(R.id.tv_rec)
            tvText0.alpha = 0.7f
            tvText0.textSize = 11f
            tvText1.alpha = 0.7f
            tvText1.textSize = 11f

            // On a plain background, gray icons and #999999 text are used. On a picture, colored
            // icons and white text are used. nav must hold at least two entries.
            if (allInfo.preNewListPic.isNullOrEmpty()) {
                tvText0.setTextColor(Color.parseColor("#999999"))
                tvText1.setTextColor(Color.parseColor("#999999"))
                Utils.showImgUrl(context, bannerAndLiveInfo.nav[0].gray_pic, ivIcon0)
                Utils.showImgUrl(context, bannerAndLiveInfo.nav[1].gray_pic, ivIcon1)
            } else {
                tvText0.setTextColor(Color.parseColor("#ffffff"))
                tvText1.setTextColor(Color.parseColor("#ffffff"))
                Utils.showImgUrl(context, bannerAndLiveInfo.nav[0].pic, ivIcon0)
                Utils.showImgUrl(context, bannerAndLiveInfo.nav[1].pic, ivIcon1)
            }
            tvText0.text = bannerAndLiveInfo.nav[0].content
            tvText1.text = bannerAndLiveInfo.nav[1].content


            tvText1.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    val andUrl = bannerAndLiveInfo!!.nav[1].and_url
                    // An empty link places a call. A link of 5 characters or fewer is ignored.
                    if (andUrl.isNullOrEmpty()) {
                        //没配链接时拨打电话
                        goCall()
                    } else {
                        if (bannerAndLiveInfo!!.nav[1].and_url.length > 5) {
                            Utils.jumpCustomPage(context, bannerAndLiveInfo.nav[1].and_url)
                        }
                    }
                }
            })
            tvText0.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    Utils.jumpCustomPage(context, bannerAndLiveInfo.nav[0].and_url)
                }
            })



                Utils.doParentRound(bannerCarouselLayout as View, Utils.dp2px(5f))
                // An empty slide list hides the carousel, and no cycling is started.
                if (bannerAndLiveInfo.slide.size <= 0) {
                    bannerCarouselLayout.visibility = View.GONE
                } else {
                    bannerCarouselLayout.visibility = View.VISIBLE
                    bannerCarouselLayout.setImageResources(
                        bannerAndLiveInfo.slide,
                        object : PreviewBannerCarouselLayout.ImageCycleViewListener {
                            override fun onImageChange(position: Int) {}
                            override fun onImageClick(position: Int, imageView: View?) {
                                // Repeated fast clicks on a slide open the link only once.
                                if (!DoubleUtils.isFastDoubleClick()) {
                                    Utils.jumpCustomPage(context, bannerAndLiveInfo.slide[position].and_url)
                                }
                            }
                        })
                    bannerCarouselLayout.startImageCycle()
                }
            } catch (e: Exception) {

            }
    }



    /**
     * 设置子表现在位置
     */
    internal fun setTabPosAndVisibility() {
        val headBottomCurr =distance - getTabTopHeight()
        // itemHeight and itemHeightBig are treated as the offset where each subject ends. The
        // first subject whose end is still below the current position is the one on screen.
        val pos = types.indexOfFirst { subToke ->
            if (isBigPic) headBottomCurr < subToke.itemHeightBig else headBottomCurr < subToke.itemHeight
        }
        // A result of -1 means the list has scrolled past every subject, so the type bar is
        // hidden. isInAnim stops the hide animation from restarting on every scroll event until it
        // finishes.
        if (pos == -1) {
            if (view!!.findViewById<RecyclerView>(R.id.rvType).visibility != View.GONE && !isInAnim) {
                isInAnim = true
                setTypeAnim(View.GONE)
            }
        } else if (types.size > 1) {
            if (view!!.findViewById<RecyclerView>(R.id.rvType).visibility != View.VISIBLE) {
                view!!.findViewById<RecyclerView>(R.id.rvType).visibility = View.VISIBLE
                // Alpha is set to 0 before the animation so the fade starts from invisible.
                view!!.findViewById<RecyclerView>(R.id.rvType).alpha = 0f
                setTypeAnim(View.VISIBLE)
            }
        }

        // While a tab-click scroll is in progress, the scroll position does not change the
        // selected tab.
        if (!isTabClicked) {
            setTabScrollSelect(pos)
        }
    }

    /**
     * isShow must be View.VISIBLE or View.GONE. The bar slides 30px and fades over 500ms.
     */
    internal fun setTypeAnim(isShow: Int) {
        val y1 = ObjectAnimator.ofFloat(
            view!!.findViewById<RecyclerView>(R.id.rvType), "translationY", if (isShow == View.VISIBLE) 30f else
                0f,
            if (isShow == View.VISIBLE) 0f else 30f
        )
        val alpha = ObjectAnimator.ofFloat(
            view!!.findViewById<RecyclerView>(R.id.rvType),
            "alpha",
            if (isShow == View.VISIBLE) 0f else 1f,
            if (isShow == View.VISIBLE) 1f else 0f
        )
        y1.repeatCount = 0
        alpha.repeatCount = 0
        y1.duration = 500
        alpha.duration = 500
        y1.start()
        alpha.start()
        y1.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator?) {
            }

            override fun onAnimationEnd(animation: Animator?) {
                // Only the hide animation sets the bar to GONE and clears isInAnim. A show
                // animation leaves isInAnim unchanged.
                if (isShow == View.GONE) {
                    view!!.findViewById<RecyclerView>(R.id.rvType).visibility = View.GONE
                    isInAnim = false
                }
            }

            override fun onAnimationCancel(animation: Animator?) {
            }

            override fun onAnimationStart(animation: Animator?) {
            }
        })
    }

    /**
     * 滚动类型查询颜色变化
     * @param itemPos 当前位置子表位置
     */
    private fun setTabScrollSelect(itemPos: Int) {
        // If the position has not changed, the adapter is not redrawn.
        if (lastItemPos == itemPos)
            return
        lastItemPos = itemPos
        types.forEachIndexed { index, subToke ->
            if (index == itemPos) {
                subToke.isChecked = true
            } else {
                subToke.isChecked = false
            }
        }
        typeAdapter.notifyItemRangeChanged(0, types.size)
    }

    /**
     * 子表类型变量距离顶部菊Y
     */
    internal fun getTabTopHeight(): Int {
        // For example, headHeight 400, itemHeight 300 and 15dp of 45px give 655.
        return (headHeight + itemHeight - Utils.dp2px(15f))
    }

    /**
     * 顶部二级菜单点击
     */
    private fun setTabClicked(position: Int) {
        currTabPos = position

        types.forEachIndexed { index, subToke ->
            if (position == index) {
                subToke.isChecked = true
            } else {
                subToke.isChecked = false
            }
        }
        isTabClicked = true
        var scrollPos = 0

        // Tab 0 scrolls to the top of the subject list. Any other tab scrolls to where the
        // previous subject ends.
        if (position != 0) {
            if (isBigPic) {
                scrollPos = types[position - 1].itemHeightBig
            } else {
                scrollPos = types[position - 1].itemHeight
            }
        }
        /**
         * 延时后根据 distance 用 scrollBy 移动 rvPreview
         */
        handler.postDelayed(Runnable {
            // The delta is worked out when the runnable runs, using distance at that time. For
            // example, tab top 655 + scrollPos 1200 − distance 900 scrolls by 955.
            view!!.findViewById<RecyclerView>(R.id.rvPreview).scrollBy(
                0,
                getTabTopHeight() + scrollPos - distance
            )

        }, 100)
        typeAdapter.notifyDataSetChanged()
    }

    private fun setBottom(holder: MyViewHolder?, info: HomeDiscoverInfo, position: Int) {
        val tv_bottom = holder!!.getView(R.id.tv_bottom) as TextView
        tv_bottom.text = "了解更多拍品 请咨询顾问"
        tv_bottom.setTextColor(ContextCompat.getColor(context, R.color.colorGray4_5))
        tv_bottom.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                goChat("1", "页面中")
            }
        })
    }


    /**
     * 结果区-结缘品列表的数据
     * @param goodsInfo 结果区-结缘品大图模式-图片数据
     */
    internal fun setActionReviewGoods(
        holder: MyViewHolder?,
        goodsInfo: PreviewReviewGoodsListInfo.GoodsBean?,
        position: Int
    ) {
        // goodsInfo must not be null.
        holder!!.setImageURINoCrop(cn.tallatra.bjhpm.R.id.iv_pic, goodsInfo!!.white_back_pic,)
            .setText(cn.tallatra.bjhpm.R.id.tv_title, goodsInfo.name)
            .setText(R.id.tv_go, reviewBtnText)
        //首页结缘品，显示结缘品列表,设置个数
        val mtv = holder.getView(cn.tallatra.bjhpm.R.id.mtv) as MoneyTextView
        val iv_video = holder.getView(R.id.iv_video) as ImageView
        mtv.text = goodsInfo.hammer_price.toString() + ""
        mtv.setSybText("结缘价：￥")

        // The price width is capped at half the screen minus 75dp.
        mtv.setMoneyMaxWidth(ScreenUtils.getWidth(context) / 2 - Utils.dp2px(30f) - Utils.dp2px(45f))
        mtv.setMoneyTextTypeface()
        //视频
        iv_video.visibility = View.GONE
        //按钮背景
        (holder.getView(R.id.tv_go) as TextView).background =
            Utils.changeIconColor(
                context,
                R.drawable.btn_preview_cir,
                pageMainColor
            )
    }

}
