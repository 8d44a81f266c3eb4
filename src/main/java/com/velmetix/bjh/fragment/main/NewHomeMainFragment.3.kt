package com.velmetix.bjh.fragment.main

import android.animation.ValueAnimator
import android.content.IntentFilter
import android.os.Handler
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.airbnb.lottie.LottieAnimationView
import com.velmetix.bjh.R
import com.velmetix.bjh.adapter.HomeMultiTypeAdapter
import com.velmetix.bjh.common.adapter.MyViewHolder
import com.velmetix.bjh.common.fragment.BaseFragment
import com.velmetix.bjh.common.util.Utils
import com.velmetix.bjh.common.view.GoodsLaminateCarouselLayout
import com.velmetix.bjh.common.view.HomeBannerCarouselLayout
import com.velmetix.bjh.entity.HomeActivityListInfo
import com.velmetix.bjh.entity.HomeDiscoverInfo
import com.velmetix.bjh.view.AliplayerView
import com.velmetix.bjh.view.AppreciateGoodsCarouselLayout
import com.velmetix.bjh.view.MarqueeView
import com.velmetix.bjh.view.SpaceItemDecoration
import com.velmetix.bjh.view.SubPtrClassicFrameLayout
import com.velmetix.bjh.view.WeekNewGoodsCarouselLayout
import com.velmetix.bjh.vollaydata.VollayRequest
import com.velnetro.common_base.volleyutils.VollayInterface
import `in`.srain.cube.views.ptr.PtrDefaultHandler
import `in`.srain.cube.views.ptr.PtrFrameLayout
import java.util.Calendar
import org.greenrobot.eventbus.EventBus

class NewHomeMainFragment : BaseFragment() {
    var rvHome: RecyclerView? = null

    internal var page: Int = 0
    private val mDataList = ArrayList<HomeDiscoverInfo>()
    var multiTypeAdapter: HomeMultiTypeAdapter? = null
    var searchBac: View? = null
    var topView: ImageView? = null
    var ivSearchIcon: ImageView? = null
    var ivLogo: ImageView? = null
    var ivLB: ImageView? = null
    var ivBZJ: ImageView? = null
    var tvDay: TextView? = null
    var rlCalendar: RelativeLayout? = null
    var rlSignIn: RelativeLayout? = null
    var tvSignIn: TextView? = null
    var ivSignIn: ImageView? = null
    var marqueeView: MarqueeView? = null
    var clAll: ConstraintLayout? = null
    var searchLine: View? = null
    var ivNew: LottieAnimationView? = null
    private var isCanScroll: Boolean = false
    private var isChangeLogo: Boolean = false
    private var logoPicNormal: String = ""
    private var logoPicFloat: String = ""
    var tvCalendarText: TextView? = null
    var ivCalendarBac: ImageView? = null
    var ivTask: ImageView? = null
    private var recivier: RefreahRecivier? = null
    var mPtrFrame: SubPtrClassicFrameLayout? = null
    var bannerCarouselLayout: HomeBannerCarouselLayout? = null
    var weekNewGoodsCarouselLayout: WeekNewGoodsCarouselLayout? = null
    var appreciateGoodsCarouselLayout: AppreciateGoodsCarouselLayout? = null
    var goodsLaminateCarouselLayout: GoodsLaminateCarouselLayout? = null
    private val handler: Handler

    private var aliPlayerView: AliplayerView? = null

    private fun initView(view: View?) {
        // EventBus refuses a second registration of the same subscriber, so this method must run
        // only once per fragment instance.
        EventBus.getDefault().register(this)
        rvHome = view!!.findViewById(R.id.rv_home)
        searchBac = view.findViewById(R.id.search_bac)
        topView = view.findViewById(R.id.topView)
        ivSearchIcon = view.findViewById(R.id.iv_search_icon)
        ivLogo = view.findViewById(cn.tallatra.bjhpm.R.id.iv_logo)
        ivLB = view.findViewById(R.id.iv_lb)
        ivBZJ = view.findViewById(R.id.iv_bzj)
        tvDay = view.findViewById(R.id.tv_day)
        tvCalendarText = view.findViewById(R.id.tv_calendar_text)
        ivNew = view.findViewById(R.id.iv_new)
        ivCalendarBac = view.findViewById(R.id.iv_calendar_bac)
        rlCalendar = view.findViewById(R.id.rl_calendar)
        rlSignIn = view.findViewById(R.id.rl_signin)
        tvSignIn = view.findViewById(R.id.tv_signin)
        ivTask = view.findViewById(R.id.iv_task)
        ivSignIn = view.findViewById(R.id.iv_signin)
        marqueeView = view.findViewById(cn.tallatra.bjhpm.R.id.marqueeView)
        clAll = view.findViewById(R.id.cl_all)
        searchLine = view.findViewById(R.id.search_line)
        // These carousels are created in code rather than found in the layout, so they exist
        // before any row binds them.
        bannerCarouselLayout = HomeBannerCarouselLayout(context)

        //周新轮播图
        weekNewGoodsCarouselLayout = WeekNewGoodsCarouselLayout(context)
        //美好回忆轮播图
        appreciateGoodsCarouselLayout = AppreciateGoodsCarouselLayout(context)

        goodsLaminateCarouselLayout = GoodsLaminateCarouselLayout(context)

        aliPlayerView = AliplayerView(context)
        // setInit runs once here, before the player view is placed in any row.
        aliPlayerView!!.setInit()

        recivier = RefreahRecivier()
        val filter = IntentFilter()
        filter.addAction("tab_home_refreah")
        // A broadcast with action "tab_home_refreah" reaches RefreahRecivier while the receiver is
        // registered.
        context.registerReceiver(recivier, filter)
        multiTypeAdapter = object : HomeMultiTypeAdapter(mDataList, context) {
            override fun convert(holder: MyViewHolder?, info: HomeDiscoverInfo?, position: Int) {
                // Binding is chosen by item type. Type 0 fills both banner and class sections, and
                // any type not listed here binds nothing. A null info throws here.
                when (info!!.type) {
                    0 -> {
                        setBannerData(holder, info, position)
                        setClassesData(holder, info, position)
                    }
                    2 -> {
                        setBannerPic(holder, info, position)
                    }
                    6 -> {
                        setBoomRandData(holder, info, position)
                    }
                    1 -> {
                        setClassesData(holder, info, position)
                    }
                    4 -> {
                        setLimitTimeData(holder, info, position)
                    }
                    3 -> {
                        setLiveBookData(holder, info, position)
                    }
                    5 -> {
                        setWeekNewData(holder, info, position)
                    }

                    8 -> {
                        setRecData(info, position, holder!!)
                    }

                    12 -> {
                        setCircle(info, position, holder!!)
                    }
                    13 -> {
                        setCustomization(info, position, holder!!)
                    }
                    14 -> {
                        setAppreciate(info, position, holder!!)
                    }
                    10 -> {
                        setRecTitleData(info, position, holder!!)
                    }
                }
            }

        }
        rvHome!!.adapter = multiTypeAdapter
        // Turning off change animations stops rebound items from cross-fading when they are
        // updated. The cast assumes the list keeps a SimpleItemAnimator.
        val animator = rvHome!!.itemAnimator as SimpleItemAnimator
        animator.supportsChangeAnimations = false

        val staggeredGridLayoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        staggeredGridLayoutManager.gapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_NONE
        rvHome!!.layoutManager = staggeredGridLayoutManager
        val space = SpaceItemDecoration(0, Utils.dp2px(7f))
        rvHome!!.addItemDecoration(space)
        // Consuming the touch while isCanScroll is false blocks all finger scrolling of the list.
        // A pull-to-refresh clears the flag, so the list stays frozen until something sets it back
        // to true.
        rvHome!!.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                return !isCanScroll
            }
        })
        rvHome!!.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                //重新计算瀑布流各项的列分配
                staggeredGridLayoutManager.invalidateSpanAssignments()
                val viewCount = recyclerView.childCount
                val mFirstVisibleItem = recyclerView.computeVerticalScrollOffset()
                val mVisibleItemCount = recyclerView.computeVerticalScrollExtent()
                val mTotalItemCount = recyclerView.computeVerticalScrollRange()
                if (viewCount > 0) {
                    // These are pixel measures, not item indexes. Offset plus visible extent
                    // reaching the total range means the list is scrolled to the bottom.
                    if (mFirstVisibleItem + mVisibleItemCount >= mTotalItemCount) {
                        // The next page is requested only while scrolling is enabled. This keeps a
                        // bottom hit during a refresh from also paging.
                        if (isCanScroll) {
                            page++
                            getData()
                        }
                    }
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // distance sums every dy, so scrolling back up lowers it again.
                distance += dy
                val totalHeight = Utils.dp2px(50f)
                // The header fades in over the first 50dp of scroll. For example, at density 3 the
                // span is 150px, and distance 75 gives alpha 0.5; any distance past 150 stays at
                // 1.
                var rate = if (distance <= totalHeight) {
                    distance * 1f / totalHeight
                } else {
                    1f
                }
                topView!!.alpha = rate
                marqueeView!!.alpha = rate
                rlSignIn!!.alpha = rate
                rlCalendar!!.alpha = rate
                searchBac!!.alpha = rate
                ivSearchIcon!!.alpha = rate
                searchLine!!.alpha = rate

                // The logo is reloaded only when the fade crosses 0.6 in either direction, and
                // isChangeLogo stops repeat loads on every scroll event. With no float logo URL,
                // the logo never switches.
                if (rate > 0.6) {
                    if (logoPicFloat.isNotEmpty() && !isChangeLogo) {
                        Utils.showImgUrlNoCrop(context, logoPicFloat, ivLogo)
                        isChangeLogo = true
                    }
                } else {
                    if (isChangeLogo) {
                        Utils.showImgUrlNoCrop(context, logoPicNormal, ivLogo)
                        isChangeLogo = false
                    }
                }
            }
        })
        mPtrFrame = view.findViewById(R.id.rotate_header_grid_view_frame)
        mPtrFrame!!.setLastUpdateTimeRelateObject(this)
        mPtrFrame!!.setPtrHandler(object : PtrDefaultHandler() {
            override fun onRefreshBegin(frame: PtrFrameLayout?) {
                // A refresh restarts paging at page 1 and locks scrolling before the banner and
                // list requests are sent again.
                page = 1
                isCanScroll = false
                getMissBannerInfo(false)
                getLBData()
            }
        })

        ivNew!!.setAnimation("calendar_new.json")
        // The calendar badge animation loops forever once played.
        ivNew!!.repeatCount = ValueAnimator.INFINITE
        // This is the device's current day of month, shown without zero padding.
        tvDay!!.text = "" + Calendar.getInstance().get(Calendar.DAY_OF_MONTH)


        handler.sendEmptyMessage(82)
    }

    private fun setCircle(info: HomeDiscoverInfo, position: Int, holder: MyViewHolder?) {
        val circleInfo = info.item as HomeActivityListInfo.CircleInfoBean
        val tempTitle: String? = circleInfo.name
        val tempSubTitle: String? = circleInfo.sub_name
        // A null or empty title or subtitle is shown as empty text, and the view is hidden further
        // below.
        holder!!.setText(cn.tallatra.bjhpm.R.id.tv_title, if (tempTitle.isNullOrEmpty()) "" else circleInfo.name)
                .setText(R.id.tv_desc, if (tempSubTitle.isNullOrEmpty()) "" else circleInfo.sub_name)
                .setImageURI(cn.tallatra.bjhpm.R.id.iv_pic, circleInfo.pic, 1)
                .setText(cn.tallatra.bjhpm.R.id.tv_name, circleInfo.title)
                .setText(R.id.tv_zan, circleInfo.praiseTotal.toString())
                .setText(R.id.tv_msg, circleInfo.commentTotal.toString())
                .setText(R.id.tv_flower_num, circleInfo.flowerTotal.toString())
                .setText(R.id.tv_tag_name, circleInfo.tag_name)
                .setImageURI(R.id.iv_tag_icon, circleInfo.tag_icon)
                .setImageURINoCrop(R.id.iv_tag_bac, circleInfo.tag_type)
        // Only tag_type "0" hides the tag group; any other value, null included, shows it.
        if (circleInfo.tag_type == "0") {
            holder.getView<Group>(R.id.tag).visibility = View.GONE
        } else {
            holder.getView<Group>(R.id.tag).visibility = View.VISIBLE
        }

        // The new badge is shown only when is_new is exactly 1.
        if (circleInfo.is_new == null || circleInfo.is_new != 1) {
            holder.getView<TextView>(R.id.tv_new).visibility = View.GONE
        } else {
            holder.getView<TextView>(R.id.tv_new).visibility = View.VISIBLE
        }
        val tvTitle: TextView = holder.getView(cn.tallatra.bjhpm.R.id.tv_title)
        val tvSubTitle: TextView = holder.getView(R.id.tv_desc)
        if (tempTitle.isNullOrEmpty()) {
            tvTitle.visibility = View.GONE
        } else {
            tvTitle.visibility = View.VISIBLE
        }
        if (tempSubTitle.isNullOrEmpty()) {
            tvSubTitle.visibility = View.GONE
        } else {
            tvSubTitle.visibility = View.VISIBLE
        }
        holder.itemView.setOnClickListener {
            // A tap with an empty and_url does nothing. Otherwise the tap opens the page, hides
            // this row's new badge in place, and reports the open.
            var url = circleInfo.and_url
            if (!TextUtils.isEmpty(url)) {
                Utils.jumpCustomPage(context, url)
                holder.getView<TextView>(R.id.tv_new).visibility = View.GONE
                openCircle()
            }
        }
    }

    /**
     * 打开了圈子一级页面
     */
    private fun openCircle() {
        // The open is reported without waiting for the result, and both success and error are
        // ignored.
        VollayRequest.openCircle(object : VollayInterface.AsynCallBack {
            override fun onSuccess(o: Any?) {
            }

            override fun onError(error: String?) {
            }
        })
    }
}
