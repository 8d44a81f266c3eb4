/*
 * Builds the preview page as one multi-type RecyclerView whose rows live in list; each row is a
 * HomeDiscoverInfo whose numeric type picks a set* binder in the adapter's convert. Loading runs
 * in a fixed chain. getBannerAndLiveData clears list and adds the banner, navigation and live rows
 * through setBannerDataInfo. getData then appends the header, tab, subject-title, goods and
 * article rows in setListData, and getReviewGoods appends the review rows and the bottom row
 * before starting the countdown through handler. Pixel sums in headHeight, itemHeight,
 * articleHeight and each subject's cumulative heights are compared with distance to pick, show and
 * scroll to subject tabs, while mIsRefreshing blocks touches during a load.
 */
package com.velmetix.bjh.fragment.main

import `in`.srain.cube.views.ptr.PtrDefaultHandler
import `in`.srain.cube.views.ptr.PtrFrameLayout
import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Color
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.iwgang.countdownview.CountdownView
import cn.jzvd.Jzvd
import cn.jzvd.JzvdStd
import com.alibaba.fastjson.JSON
import com.luck.picture.lib.tools.DoubleUtils
import com.velmetix.bjh.BJHApplication
import com.velmetix.bjh.R
import com.velmetix.bjh.activity.ArticleDetailActivity
import com.velmetix.bjh.activity.LoginActivity
import com.velmetix.bjh.activity.YZDetailActivity
import com.velmetix.bjh.adapter.PreviewMultiTypeAdapter
import com.velmetix.bjh.common.adapter.MyBaseAdapter
import com.velmetix.bjh.common.adapter.MyViewHolder
import com.velmetix.bjh.common.fragment.BaseFragment
import com.velmetix.bjh.common.util.CardUtils
import com.velmetix.bjh.common.util.ChatServiceUtils
import com.velmetix.bjh.common.util.Constants
import com.velmetix.bjh.common.util.Utils
import com.velmetix.bjh.common.view.PreviewBannerCarouselLayout
import com.velmetix.bjh.entity.EventMsg
import com.velmetix.bjh.entity.HomeDiscoverInfo
import com.velmetix.bjh.entity.LBData
import com.velmetix.bjh.entity.PreviewAllInfo
import com.velmetix.bjh.entity.PreviewBannerAndLiveInfo
import com.velmetix.bjh.entity.PreviewReviewGoodsListInfo
import com.velmetix.bjh.entity.RemindInfo
import com.velmetix.bjh.view.AliplayerView
import com.velmetix.bjh.view.AliplayerViewInfo
import com.velmetix.bjh.view.LBDialog
import com.velmetix.bjh.view.MoneyTextView
import com.velmetix.bjh.vollaydata.VollayRequest
import com.velnetro.common_base.BaseApplication
import com.velnetro.common_base.utils.CommonUtils
import com.velnetro.common_base.utils.MyListJzvdStd
import com.velnetro.common_base.utils.ScreenUtils
import com.velnetro.common_base.utils.TimeUtils
import com.velnetro.common_base.volleyutils.HttpUtil
import com.velnetro.common_base.volleyutils.VollayInterface
import com.velnetro.common_base.weight.TagTextView
import java.util.ArrayList
import java.util.HashMap
import androidx.core.content.ContextCompat
import kotlinx.android.synthetic.main.fragment_preview.*
import kotlin.jvm.internal.Ref
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class PreviewFragment : BaseFragment(), View.OnClickListener {

    /**
     * Review-section response, assigned only in getReviewGoods; setClasses reads its reviewList,
     * so that path needs a completed review load first.
     */
    private lateinit var listInfo: PreviewReviewGoodsListInfo
    /**
     * Banner, navigation and live data. It is assigned in getBannerAndLiveData before
     * setBannerDataInfo and getData(true) run, and every goods binder reads liveList.size and
     * preview_nav.size from it to work out row positions.
     */
    private lateinit var bannerAndLiveInfo: PreviewBannerAndLiveInfo
    /**
     * Main preview response, set in getData; setListData, the goods binders and
     * updataActionRemindStatus all read it, so none of them may run before the first successful
     * getData.
     */
    private lateinit var allInfo: PreviewAllInfo
    /**
     * One entry per live row whose liveStatus is 2, each holding that row's adapter position and
     * its player. setLiveData finds a player by position, onResume, onPause and onGetMessage play
     * or pause all of them, and setBannerDataInfo and onDestroy destroy them.
     */
    private var aliplayers = ArrayList<AliplayerViewInfo>()
    /**
     * Pixel height above the subject section: the status bar plus the fixed title area, the live
     * rows, the slide banner and the navigation row, as summed in setListData.
     */
    private var headHeight: Int = 0
    /**
     * Extra pixel height of the article block (type 13), started by getArticlesHeight and grown
     * when the article "more" button expands the list; setClasses adds it to its scroll distance.
     */
    private var articleHeight: Int = 0
    private lateinit var linearLayoutManager: LinearLayoutManager
    private lateinit var gridLayoutManager: GridLayoutManager

    /**
     * True from the start of getBannerAndLiveData until the review load or a failure ends. While
     * true, the list's touch listener consumes every touch, navigation clicks are ignored and
     * doTimeDown does not start another reload.
     */
    private var mIsRefreshing: Boolean = false
    /**
     * Main-thread handler that drives the countdown: TIME_CODE messages run doTimeDown, and it
     * also runs the tick runnable and the delayed tab scroll.
     */
    private val handler: Handler
    // 预约商品详情倒计时
    private val TIME_CODE = 80010
    /**
     * Current tick runnable; startTime replaces it and onPause removes its pending posts.
     */
    private var timerRunnable: Runnable? = null
    private var thread: Thread? = null
    /**
     * Stays false until doTimeDown has looped over at least one row. Until then the tick runnable
     * reposts itself without delay, and after that it reposts itself every 1000 ms.
     */
    private var timerIsInit: Boolean = false

    // 开播列表播放
    private var isListVideoPlay: Boolean = false
    /**
     * Live-row count from the previous banner load, starting at -1 so the first load never matches
     * and always rebuilds the list; an unchanged count on a non-forced load skips the rebuild.
     */
    private var preLiveListNum: Int = -1

    /**
     * Treated as the list's current vertical scroll offset in pixels: tvTop scrolls by -distance
     * to reach the top, and the tab logic subtracts it from target offsets.
     */
    var distance: Int = 0

    /**
     * Hotline number copied from bannerAndLiveInfo in setBannerDataInfo; goCall does nothing while
     * it is null or empty.
     */
    private var phone: String? =  null //手机号码

    // 视频预览
    var videoPlay = false
    /**
     * Video callbacks set this to 0 when a list video starts and to -1 when it completes; this
     * class only writes it.
     */
    var videoDistance: Int = 0
    /**
     * Height in pixels of the header row (type 0): 40dp of top space, the measured heights of both
     * title views and 197dp when a picture or video is shown. getTabTopHeight adds it to
     * headHeight.
     */
    private var itemHeight: Int = 0


    /**
     * Adapter over list; its convert switches on each row's type and delegates to one binder per
     * type.
     */
    private lateinit var previewMultiTypeAdapter: PreviewMultiTypeAdapter

    /**
     * All rows of rvPreview in display order. It is cleared only in initView and
     * setBannerDataInfo, and every other loader only appends to it.
     */
    private var list: ArrayList<HomeDiscoverInfo> = ArrayList()

    /**
     * Copy of allInfo.subject used both as the data of the sticky tab strip rvType and for each
     * subject's cumulative heights; the selected entry has isChecked set.
     */
    private var types: ArrayList<PreviewAllInfo.SubjectBean> = ArrayList()
    private lateinit var typeAdapter: MyBaseAdapter<PreviewAllInfo.SubjectBean>

    /**
     * Title colour as "#" plus the server value, set in setListData and passed to Color.parseColor
     * by the title binders.
     */
    private var titleColor: String = ""
    /**
     * Theme colour as "#" plus allInfo.preSubjectColor, set in setListData; tabs, buttons and
     * number badges all pass it to Color.parseColor, so it must hold a parseable colour before any
     * row binds.
     */
    var pageMainColor: String = ""
    private var page: Int = 1

    /**
     * Handler() with no argument takes the looper of the constructing thread, so the fragment must
     * be created on the main thread for view updates in doTimeDown to be valid.
     */
    init {
        handler = object : Handler() {
            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                if (msg.what == TIME_CODE) {
                    doTimeDown()
                }
            }
        }
    }

    /**
     * Tab index last applied by setTabScrollSelect; -1 forces the first call to update.
     */
    private var lastItemPos: Int = -1
    /**
     * Button text for review goods, taken from listInfo.lookMore and used by setActionReviewGoods.
     */
    private var reviewBtnText: String = ""

    /**
     * True until the first successful getData; onResume only refreshes remind states with
     * getData(false) after that.
     */
    private var isFirstIn: Boolean = true

    /**
     * BaseFragment hook run once the view exists; all one-time wiring happens in initView.
     */
    override fun doFlow(view: View?) {
        initView()
    }
    /**
     * Gift data from getLBData; showLBDialog and both claim calls dereference it, so they assume a
     * completed getLBData.
     */
    var lbData: LBData? = null
    /**
     * Every resume reloads banner and live data (which itself rebuilds the list only when the live
     * count changed) and the gift data.
     */
    override fun onResume() {
        super.onResume()
        getBannerAndLiveData(false)
        getLBData()
        isPause = false
        // After the first load, a resume also refetches the main data, but only to patch remind
        // and live states of visible rows through updataActionRemindStatus.
        if (!isFirstIn) {
            getData(false)
        }
        // Live players only resume when the home tab position recorded in BJHApplication is 2,
        // which onGetMessage also uses for play or pause.
        if (BJHApplication.CUR_HOME_POSITION == 2) {
            for (info in aliplayers) {
                info.aliplayerView.play()
            }
        }
    }

    /**
     * Set when the floating bar is closed; nothing in this class reads it again.
     */
    private var isClsoeFloat: Boolean = false
    /**
     * Goods button text from allInfo.itemTitle, set in setListData before rows bind.
     */
    private var goodsBtnText: String? = null
    /**
     * Set by setTabClicked; while true, setTabPosAndVisibility stops changing the selected tab on
     * scroll.
     */
    var isTabClicked:Boolean = false
    /**
     * Index of the last tapped tab, used for the TAB_ID, TAB_NAME and I_INDEX tracking fields.
     */
    private var currTabPos:Int = 0
    /**
     * Editor on the shared preferences; it stores the first-remind guide flag and the chosen
     * picture mode preview_pic_model.
     */
    private lateinit var editor: SharedPreferences.Editor
    private var isSideFloatScale = false
    /**
     * True for the large-picture goods layout (type 2), false for the two-column grid (types 10
     * and 11). It picks which cumulative subject height the tab logic uses and which texts
     * setOrCancelRemind writes.
     */
    private var isBigPic = false
    /**
     * Guards the hide animation of rvType so repeated scroll events start only one.
     */
    var isInAnim = false
    /**
     * Paused flag, set in onPause and cleared in onResume.
     */
    private var isPause = false
    /**
     * Stops the countdown view, pauses every live player and removes the tick runnable. A
     * TIME_CODE message that is already queued may still run once.
     */
    override fun onPause() {
        super.onPause()
        isPause = true
        if (view!!.findViewById<CountdownView>(R.id.cv) != null)
            view!!.findViewById<CountdownView>(R.id.cv).stop()
        for (info in aliplayers) {
            info.aliplayerView.pause()
        }
        // Only the runnable is removed; startTime is what posts it again after the next load.
        timerRunnable?.let { handler.removeCallbacks(it) }
    }

    /**
     * One-time setup: clears rows, registers for EventBus (onDestroy unregisters), sizes both
     * status-bar spacers and wires the main list, the tab strip, the floating buttons and
     * pull-to-refresh. It must run before any loader, because they all use previewMultiTypeAdapter
     * and typeAdapter.
     */
    private fun initView() {
        list.clear()
        Jzvd.setVideoImageDisplayType(0)
        EventBus.getDefault().register(this)


        //设置状态栏高度
        var lp = tv_status_bar.layoutParams as LinearLayout.LayoutParams
        // Both spacers get the real status-bar height so the two title bars start below it.
        var lp1 = tv_status_bar1.layoutParams as LinearLayout.LayoutParams
        lp.height = Utils.getStatusBarHeight(context)
        lp1.height = Utils.getStatusBarHeight(context)
        tv_status_bar.layoutParams = lp
        tv_status_bar1.layoutParams = lp1
        ivLogo.setImageDrawable(Utils.changeIconColor(context,R.drawable.velnetro_logo_in_preview_black, "#000000"))//换颜色

        // The placeholder stays visible until getData succeeds for the first time.
        defaultView.visibility = View.VISIBLE
        editor = BaseApplication.sp.edit()

        // convert dispatches on the row type. Type 3 has no binder, and types 10 and 11 exist only
        // in grid mode, where each item takes one of the two columns of gridLayoutManager.
        previewMultiTypeAdapter = object : PreviewMultiTypeAdapter(context, list) {

            override fun convert(holder: MyViewHolder?, info: HomeDiscoverInfo?, position: Int) {
                when (info!!.type) {
                    0
                    -> setHeader(holder, info, position)
                    1
                    -> setActionTabs(holder, info, position)
                    2
                    -> setActionGoods(holder, info, position)
                    4
                    -> setActionReviewGoodsTitle(holder, info, position)
                    5
                    -> setBottom(holder, info, position)
                    6
                    -> setBanner(holder, info, position)
                    7
                    -> setClasses(holder, info, position)
                    8
                    -> setLiveData(holder, info, position)
                    9
                    -> setPreviewReview(holder, info, position)
                    10
                    -> setActionGoodsGrid(holder, info, position)
                    11
                    -> setActionGoodsGridBig(holder, info, position)
                    12
                    -> setAuctionSubjectTitleData(holder, info, position)
                    13
                    -> setAuctionPreviewArticles(holder, info, position)
                }

            }
        }
        // Two spans. The grid goods rows (10 and 11) rely on this to sit side by side; how other
        // row types span is not set in this method.
        gridLayoutManager = GridLayoutManager(context, 2)
        linearLayoutManager = LinearLayoutManager(context)
        rvPreview.layoutManager = gridLayoutManager
        rvPreview.adapter = previewMultiTypeAdapter
        //刷新时拦截触摸
        rvPreview.setOnTouchListener(object: View.OnTouchListener{
            // Returning mIsRefreshing consumes every touch while a load runs, so the list cannot
            // scroll or be tapped during the rebuild.
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                return mIsRefreshing
            }

        })
        //分栏
        rvPreview.addItemDecoration(PreviewItemDecoration())
        //点击事件
        previewMultiTypeAdapter.setOnItemClickListener(object : PreviewMultiTypeAdapter.OnItemClickListener {
            override fun onItemLongClick(view: View?, position: Int) {

            }

            // A position of -1 is ignored, presumably a click on a row that is no longer in the
            // adapter.
            override fun onItemClick(view: View?, position: Int) {
                if(position==-1){return}
                // Only the bottom row (5), live rows (8) and goods rows (2, 10) react here; every
                // other row type handles clicks inside its own binder.
                when (list[position].type) {
                    5 -> {
                        goChat("1","页面中")
                    }
                    8 -> {
                        // Live-status values: 1 does nothing here, 2 opens the live stream with
                        // its stream URL and 3 opens the replay by live id.
                        val item = list[position].item as PreviewBannerAndLiveInfo.LiveListBean
                        when {
                            item.liveStatus != null && item.liveStatus == 1 -> {

                            }
                            item.liveStatus != null && item.liveStatus == 2 -> {
                                Utils.getLiveMsg(context, item.liveId.toString(), item.streamUrl)
                            }
                            item.liveStatus != null && item.liveStatus == 3 -> {
                                Utils.getReviewLiveMsg(context, item.liveId.toString())
                            }
                            else -> {
                            }
                        }
                    }
                    // Opens the goods detail by id and then logs a TE_RESOURCE_CLICK tracking
                    // event for the goods list.
                    2,
                    10 -> {
                        val item = list[position].item as PreviewAllInfo.ItemBean
                        Utils.startActivity(
                            context,
                            YZDetailActivity::class.java,
                            item.id.toString()
                        );

                        //预展页面-商品点击埋点
                        var map = HashMap<String, String>()
                        map["PAGE_ID"] = "AuctionHome"
                        map["F_ID"] = "10033"
                        map["F_NAME"] = "goodlist"
                        // Index reported for the goods: position+1 minus (currTabPos+1 when there
                        // are tabs) minus 4 minus the live count. Example: position 10, currTabPos
                        // 0, two tabs and two live rows gives 11-5-2 = 4.
                        map["I_INDEX"] =
                            (position + 1 - ((if (types.size >= 1) (currTabPos + 1) else 0) + 4) - bannerAndLiveInfo.liveList.size).toString()
                        map["TAB_ID"] = (currTabPos + 1).toString()
                        map["TAB_NAME"] =
                            types[currTabPos].date + types[currTabPos].name
                        map["SHARE_URL"] = HttpUtil.ACTIVITY_BASE_NAME+"YZDetailActivity"
                        map["SHARE_PARAM"] = item.id.toString()
                        VollayRequest.collectMsg(
                            Utils.parseCollectMsgParame(
                                context, "TE_RESOURCE_CLICK",
                                "预展页面", map
                            )
                        )
                    }

                    else
                    -> {
                    }
                }
            }

        })

        //设置tab
        typeAdapter = object : MyBaseAdapter<PreviewAllInfo.SubjectBean>(
            context,
            types,
            R.layout.list_item_yz_tyoe
        ) {
            // Binds one tab of the sticky strip. The checked tab gets the theme colour, bold time
            // text and a round theme-coloured background, and the others are grey without a
            // background.
            override fun convert(
                holder: MyViewHolder?,
                t: PreviewAllInfo.SubjectBean?,
                position: Int
            ) {
                val tv_type = holder!!.getView<TextView>(cn.tallatra.bjhpm.R.id.tv_type)
                val tv_time = holder!!.getView<TextView>(cn.tallatra.bjhpm.R.id.tv_time)
                holder!!.setText(cn.tallatra.bjhpm.R.id.tv_type, t!!.name + "·" + t!!.item_num + "件")
                    .setText(cn.tallatra.bjhpm.R.id.tv_time, t!!.date)
                if (t!!.isChecked) {
                    tv_time.setTextColor(Color.parseColor(pageMainColor))
                    tv_type.setTextColor(resources.getColor(R.color.white))
                    tv_type.background =
                        Utils.changeIconColor(this@PreviewFragment.context, R.drawable.btn_preview_cir, pageMainColor)
                    Utils.setTextBold(tv_time, true)

                } else {
                    tv_time.setTextColor(resources.getColor(R.color.colorGray6_7))
                    tv_type.setTextColor(resources.getColor(R.color.colorGray69))
                    tv_type.background =
                        null
                    Utils.setTextBold(tv_time, false)
                }
                if (position == (types.size-1)) {
                    holder!!.getView<View>(R.id.view_line).setVisibility(View.GONE);
                } else {
                    holder!!.getView<View>(R.id.view_line).setVisibility(View.GONE);
                }
            }
        }

        // The tab strip shows typeAdapter; a tab tap goes through setTabClicked, as do taps in the
        // header's own tab row.
        rvType.adapter = typeAdapter as RecyclerView.Adapter<RecyclerView.ViewHolder>?
        typeAdapter.setOnItemClickListener(object :
            MyBaseAdapter.OnItemClickListener {
            override fun onItemLongClick(view: View?, position: Int) {}
            // Position -1 is ignored the same way as in the main list.
            override fun onItemClick(view: View?, position: Int) {
                if(position==-1){return}
                setTabClicked(position)
            }
        });
        // Scroll events go to PreviewScrollListener, which receives this fragment.
        rvPreview.addOnScrollListener(PreviewScrollListener(this))
        viewFloatPM.setOnClickListener(this)
        iv_float_close.setOnClickListener(this)
        tvKF.setOnClickListener(this)
        tvHotLine.setOnClickListener(this)
        ivLB.setOnClickListener(this)
        tvTop.setOnClickListener(this)

        //下拉刷新
        mPtr.setPtrHandler(object : PtrDefaultHandler() {
            // Pull-to-refresh releases all list videos and forces a full reload; true makes
            // getBannerAndLiveData rebuild even when the live count is unchanged.
            override fun onRefreshBegin(frame: PtrFrameLayout?) {
                Jzvd.releaseAllVideos()
                getBannerAndLiveData(true)
            }
        })

    }

    /**
     * Binds the article block (type 13). At most maxSeeNum articles show until "more" is tapped,
     * and headerInfo.isLookMore keeps the block expanded when the row binds again.
     */
    private fun setAuctionPreviewArticles(holder: MyViewHolder?, info: HomeDiscoverInfo?, position: Int)
    {
        val headerInfo = info!!.item as PreviewAllInfo
        holder!!.setText(R.id.tv_article_title, headerInfo.articleModuleTitle)
        val rvArticle = holder.getView<RecyclerView>(R.id.rv_article)
        val articleGroup = holder.getView<Group>(R.id.articleGroup)
        val tvMore = holder.getView<TextView>(R.id.tv_more)
        val tvMoreText = holder.getView<TextView>(R.id.tv_more_text)
        // 默认最多展示的文章数
        val maxSeeNum = 2
        // Working list for the inner adapter; the "more" handler refills this same instance so the
        // adapter sees the change.
        val articals = ArrayList<PreviewAllInfo.ArticleDataBean>()
        // Three cases: no articles hides the group and the more button; more than two and not yet
        // expanded shows the first two plus the button; otherwise all are shown with no button.
        if (headerInfo.articleData.size <= 0)
        {
            articleGroup.visibility = View.GONE
            tvMore.visibility = View.GONE
            tvMoreText.visibility = View.GONE
        }
        else if (headerInfo.articleData.size > maxSeeNum && !headerInfo.isLookMore)
        {
            tvMore.visibility = View.VISIBLE
            tvMoreText.visibility = View.VISIBLE
            articleGroup.visibility = View.VISIBLE
            articals.addAll(headerInfo.articleData.subList(0, maxSeeNum))
        }
        else
        {
            articleGroup.visibility = View.VISIBLE
            tvMore.visibility = View.GONE
            tvMoreText.visibility = View.GONE
            articals.addAll(headerInfo.articleData)
        }

        // Each article shows its picture, its title with an optional tag in the theme colour, and
        // a divider above every entry but the first.
        val myBaseAdapter = object : MyBaseAdapter<PreviewAllInfo.ArticleDataBean>(context, articals, R.layout.list_item_preview_article)
        {
            override fun convert(holder: MyViewHolder?, info: PreviewAllInfo.ArticleDataBean?, position: Int)
            {
                holder!!.setImageURI(cn.tallatra.bjhpm.R.id.iv_pic, info!!.articlePic, 5)
                val tvTitle = holder.getView<TagTextView>(cn.tallatra.bjhpm.R.id.tv_title)
                val tags = ArrayList<String>()
                if (!info.articleTag.isNullOrEmpty())
                {
                    tags.add(info.articleTag)
                }
                tvTitle.setContentAndTag(info.articleTitle, tags, R.layout.tag2, pageMainColor)
                if (position == 0)
                {
                    holder.getView<View>(R.id.viewLine).visibility = View.GONE
                }
                else
                {
                    holder.getView<View>(R.id.viewLine).visibility = View.VISIBLE
                }
            }
        }
        rvArticle.layoutManager = LinearLayoutManager(context)
        rvArticle.adapter = myBaseAdapter

        // 展开全部文章
        tvMore.setOnClickListener(object : View.OnClickListener
        {
            override fun onClick(v: View?)
            {
                tvMore.visibility = View.GONE
                tvMoreText.visibility = View.GONE
                articals.clear()
                articals.addAll(headerInfo.articleData)
                myBaseAdapter.notifyDataSetChanged()
                // Keeps articleHeight in step with the expanded list: it adds 80dp for each
                // article past the first two and removes the 37dp of the more button. Example:
                // five articles add 3*80dp - 37dp.
                articleHeight += (headerInfo.articleData.size - maxSeeNum) * Utils.dp2px(80f) - Utils.dp2px(37f)
                // Saving the flag on the data bean means a later rebind of this row shows every
                // article.
                headerInfo.isLookMore = true
            }
        })

        myBaseAdapter.setOnItemClickListener(object : MyBaseAdapter.OnItemClickListener
        {
            override fun onItemClick(view: View?, position: Int)
            {
                // Fast double taps are dropped, and articles with an id of 0 or below are not
                // opened or logged.
                if (!DoubleUtils.isFastDoubleClick())
                {
                    if (articals[position].articleId > 0)
                    {
                        Utils.startActivity(context, ArticleDetailActivity::class.java, articals[position].articleId.toString())
                        val map = HashMap<String, String>()
                        map.put("PAGE_ID", "AuctionHome")
                        map.put("F_ID", "10032")
                        map.put("F_NAME", "contentlist")
                        map.put("I_INDEX", (position + 1).toString())
                        map.put("SHARE_URL", HttpUtil.ACTIVITY_BASE_NAME + "ArticleDetailActivity")
                        map.put("SHARE_TITLE", "文章详情")
                        map.put("SHARE_PARAM", articals[position].articleId.toString())
                        VollayRequest.collectMsg(Utils.parseCollectMsgParame(context, "TE_RESOURCE_CLICK", "预展页面", map))
                    }
                }
            }

            override fun onItemLongClick(view: View?, position: Int)
            {
            }
        })
    }

    /**
     * Binds a subject title row (type 12), added only when there is more than one subject: a
     * divider in the theme colour and "name·count" text.
     */
    private fun setAuctionSubjectTitleData(holder: MyViewHolder?, info: HomeDiscoverInfo, position: Int)
    {
        val bean = info.item as PreviewAllInfo.SubjectBean
        holder!!.getView<View>(R.id.view_line).setBackgroundColor(Color.parseColor(pageMainColor))
        holder.setText(cn.tallatra.bjhpm.R.id.tv_name, bean.name + "·" + bean.item_num + "件")
    }

    /**
     * Binds the last item of an odd-sized subject in grid mode (type 11) with a picture, title,
     * number, booking count, start price and remind label.
     */
    private fun setActionGoodsGridBig(holder: MyViewHolder?, info: HomeDiscoverInfo, p: Int)
    {
        val itemInfo = info.item as PreviewAllInfo.ItemBean
        holder!!.setImageURINoCrop(cn.tallatra.bjhpm.R.id.iv_pic, itemInfo.thumb_pic, 5)
            .setText(cn.tallatra.bjhpm.R.id.tv_title, itemInfo.name)
            .setText(R.id.tv_go, goodsBtnText)
            .setText(R.id.tv_number, itemInfo.number)
            .setText(R.id.tv_book_num, "预约人数：" + itemInfo.make_num + "人")

        val ivVideo = holder.getView<ImageView>(R.id.iv_video) //视频
        val viewNumBac = holder.getView<View>(R.id.view_num_bac)
        viewNumBac.setBackgroundColor(Color.parseColor(pageMainColor))
        ivVideo.visibility = View.GONE

        val itemMtv = holder.getView<MoneyTextView>(cn.tallatra.bjhpm.R.id.mtv)
        val tvStartRemind = holder.getView<TextView>(R.id.tv_start_remind)
        // Maximum width for the price: half the screen minus 30dp and 45dp.
        val itemWidth = ScreenUtils.getWidth(context) / 2 - Utils.dp2px(30f) - Utils.dp2px(45f)
        itemMtv.setMoneyMaxWidth(itemWidth)
        itemMtv.setText("" + itemInfo.initial_price)
        itemMtv.setSybText("起拍价：￥")
        itemMtv.setMoneyTextTypeface()
        val tvGo = holder.getView<TextView>(R.id.tv_go)
        tvGo.background = Utils.changeIconColor(context, R.drawable.btn_preview_cir, pageMainColor)

        // Label precedence: is_sell == 1 shows the grey sold label with no icon; otherwise the
        // remind label is grey when already reminded and black when not; pass == 1 finally
        // overrides both with the grey passed label.
        if (itemInfo.is_sell == 1)
        {
            tvStartRemind.setTextColor(Color.parseColor("#b1b1b1"))
            tvStartRemind.text = "已结缘"
            Utils.setDrawableLeft(context, tvStartRemind, -1)
        }
        else
        {
            tvStartRemind.text = "提醒"
            if (itemInfo.is_remind)
            {
                tvStartRemind.setTextColor(Color.parseColor("#b1b1b1"))
                Utils.setDrawableLeftPadding(context, tvStartRemind, Utils.changeIconColor(context, R.drawable.kptx_icon, "#b1b1b1"), 7)
            }
            else
            {
                tvStartRemind.setTextColor(ContextCompat.getColor(context, R.color.black))
                Utils.setDrawableLeftPadding(context, tvStartRemind, Utils.changeIconColor(context, R.drawable.kptx_icon, "#000000"), 7)
            }
        }

        if (itemInfo.pass == 1)
        {
            tvStartRemind.setTextColor(Color.parseColor("#b1b1b1"))
            tvStartRemind.text = "已流拍"
            Utils.setDrawableLeft(context, tvStartRemind, -1)
        }

        // For a sold item the label opens the detail page; otherwise it toggles the remind through
        // setOrCancelRemind, which also rewrites the booking count.
        tvStartRemind.setOnClickListener(object : View.OnClickListener
        {
            override fun onClick(v: View?)
            {
                if (itemInfo.is_sell == 1)
                {
                    Utils.startActivity(context, YZDetailActivity::class.java, itemInfo.id.toString())
                }
                else
                {
                    setOrCancelRemind(itemInfo.id.toString(), tvStartRemind, holder.getView(R.id.tv_book_num), itemInfo)
                }
            }
        })
        // The row at (number of subjects when there is more than one, else 0) + allInfo.item.size
        // + live count + 3 is taken as the last goods row and gets the bottom-rounded background.
        // Example with a navigation row: one live row, two subjects and nine items gives 2+9+1+3 =
        // 15.
        val cl = holder.getView<ConstraintLayout>(R.id.cl)
        val clLeft = holder.getView<ConstraintLayout>(R.id.clLeft)
        // 最后一个商品使用底部圆角背景
        if (p == (if (types.size == 1) 0 else types.size) + allInfo.item.size + bannerAndLiveInfo.liveList.size + 3)
        {
            cl.setBackgroundResource(R.drawable.dialog_bg6_bottom)
        }
        else
        {
            cl.setBackgroundColor(ContextCompat.getColor(context, R.color.white))

        }

        clLeft.setOnClickListener(object : View.OnClickListener
        {
            override fun onClick(v: View?)
            {
                Utils.startActivity(context, YZDetailActivity::class.java, itemInfo.id.toString())
                val map = HashMap<String, String>()
                map.put("PAGE_ID", "AuctionHome")
                map.put("F_ID", "10033")
                map.put("F_NAME", "goodlist")
                // Same goods-index formula as the main list's click handler, here applied to p.
                map.put("I_INDEX", (p + 1 - ((if (types.size >= 1) currTabPos + 1 else 0) + 4 + bannerAndLiveInfo.liveList.size)).toString())
                map.put("TAB_ID", (currTabPos + 1).toString())
                map.put("TAB_NAME", types[currTabPos].date + types[currTabPos].name)
                map.put("SHARE_URL", HttpUtil.ACTIVITY_BASE_NAME + "YZDetailActivity")
                map.put("SHARE_PARAM", itemInfo.id.toInt().toString())
                VollayRequest.collectMsg(Utils.parseCollectMsgParame(context, "TE_RESOURCE_CLICK", "预展页面", map))
            }
        })

    }


    /**
     * 设置直播数据
     */
    private fun setLiveData(holder: MyViewHolder?, info: HomeDiscoverInfo, position: Int) {
        // Binds a live row (type 8). Status 1 shows an upcoming live with a video or picture and a
        // booking button, 2 shows the running stream in a pooled player, and any other value shows
        // a replay with view and goods counts.
        var mPreviewBannerAndLiveInfo: PreviewBannerAndLiveInfo.LiveListBean =
            info.item as PreviewBannerAndLiveInfo.LiveListBean
        var liveStatus = mPreviewBannerAndLiveInfo.liveStatus
        holder!!.setText(cn.tallatra.bjhpm.R.id.tv_title, mPreviewBannerAndLiveInfo.liveName)
            .setText(cn.tallatra.bjhpm.R.id.tv_name, mPreviewBannerAndLiveInfo.anchorLiveName)
            .setImageURI(cn.tallatra.bjhpm.R.id.riv_head, mPreviewBannerAndLiveInfo.ipHead)
            .setImageURI(R.id.iv_thumb, mPreviewBannerAndLiveInfo.videoImg, 5)

        var ll_live = holder.getView(R.id.ll_live) as LinearLayout
        var iv_living = holder.getView(R.id.iv_living) as ImageView
        var tv_type_name = holder.getView(R.id.tv_type_name) as TextView
        var jzvdStd = holder.getView(R.id.jzvdStd) as MyListJzvdStd
        var iv_thumb = holder.getView(R.id.iv_thumb) as ImageView
        var iv_play = holder.getView(R.id.iv_play) as ImageView
        var mSurfaceView = holder.getView(R.id.mSurfaceView) as FrameLayout
        var cl_live = holder.getView(R.id.cl_live) as ConstraintLayout
        var tv_sub_name = holder.getView(R.id.tv_sub_name) as TextView
        var tv_yy = holder.getView(R.id.tv_yy) as TextView
        var tv_yy_num = holder.getView(R.id.tv_yy_num) as TextView
        var tv_love_num = holder.getView(R.id.tv_love_num) as TextView
        var iv_love = holder.getView(R.id.iv_love) as ImageView
        var iv_like = holder.getView(R.id.iv_like) as ImageView
        var tv_btn = holder.getView(R.id.tv_btn) as TextView
        iv_like.setVisibility(View.GONE)

        Utils.doParentRound(mSurfaceView, 20)
        // Each branch sets visibility for every status-dependent view, because holders are reused
        // across rows of different status.
        when (liveStatus) {
            1 -> {
                mSurfaceView.setVisibility(View.GONE)
                ll_live.setBackground(
                    Utils.changeIconColor(
                        context,
                        R.drawable.bac_preview_shape,
                        "#6DAEFA"
                    )
                )
                tv_type_name.setText("直播预约中")
                iv_living.setImageResource(R.drawable.ic_yy_in_preview)

                iv_play.setVisibility(View.GONE)

                tv_sub_name.setText("距开播:")
                // Without an mp4 the upcoming live shows its cover picture; with one it shows the
                // list video player with the cover as the poster.
                if (mPreviewBannerAndLiveInfo.mp4.isNullOrEmpty()) {
                    iv_thumb.setVisibility(View.VISIBLE)
                    Utils.showImgUrl(
                        context,
                        mPreviewBannerAndLiveInfo.videoImg,
                        iv_thumb,
                        5
                    )
                    jzvdStd.setVisibility(View.GONE)
                } else {
                    jzvdStd.setVisibility(View.VISIBLE)
                    iv_thumb.setVisibility(View.GONE)
                    jzvdStd.setUp(
                        mPreviewBannerAndLiveInfo.mp4,
                        "",
                        0
                    )

                    Utils.showImgUrl(
                        context,
                        mPreviewBannerAndLiveInfo.videoImg,
                        (holder.getView(R.id.jzvdStd) as JzvdStd).posterImageView
                    )
                    // Video start and completion only update videoPlay and videoDistance.
                    jzvdStd.setCompleteListeren(object : MyListJzvdStd.CompletePlay {

                        override fun CompleteStart() {
                            videoDistance = -1
                            videoPlay = false
                        }

                        override fun StartPlay() {
                            videoDistance = 0
                            videoPlay = true
                        }
                    })
                }

                tv_yy.setVisibility(View.VISIBLE)
                tv_yy_num.setVisibility(View.VISIBLE)
                tv_btn.setVisibility(View.GONE)
                iv_love.setVisibility(View.GONE)
                tv_love_num.setVisibility(View.GONE)
                tv_yy_num.setText(mPreviewBannerAndLiveInfo.num.toString() + "人已预约")
                // Booking state: not booked shows the active booking button, booked shows the grey
                // booked button; tapping a booked one only shows a toast.
                if (!mPreviewBannerAndLiveInfo.liveBook) {
                    tv_yy.setTextColor(resources.getColor(R.color.qing))
                    tv_yy.setBackgroundResource(R.drawable.border_qing_cirf)
                    tv_yy.setText("预约直播")
                } else {
                    tv_yy.setTextColor(resources.getColor(R.color.colorGrayc9))
                    tv_yy.setBackgroundResource(R.drawable.border_c9_cir20)
                    tv_yy.setText("已预约")
                }
                // The click calls doYY only when not yet booked; doYY updates this bean and these
                // views itself on success.
                tv_yy.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        if (mPreviewBannerAndLiveInfo.liveBook) {
                            Utils.showToast("您已预约，直播开始前会通知你")
                        } else {
                            doYY(
                                mPreviewBannerAndLiveInfo.liveId.toString(),
                                tv_yy,
                                tv_yy_num,
                                mPreviewBannerAndLiveInfo
                            )
                        }

                    }

                })
            }
            // Live-now branch: the stream plays in an AliplayerView from aliplayers, matched by
            // adapter position, so this row needs the player setBannerDataInfo created for the
            // same position.
            2 -> {
                tv_sub_name.setText(mPreviewBannerAndLiveInfo.num.toString() + "次观看")
                ll_live.setBackground(
                    Utils.changeIconColor(
                        context,
                        R.drawable.bac_preview_shape,
                        "#EB365B"
                    )
                )
                tv_type_name.setText("直播中")
                holder.setImageURI(R.id.iv_living, R.drawable.ic_living)
                iv_play.setVisibility(View.GONE)
                jzvdStd.setVisibility(View.GONE)
                iv_like.setVisibility(View.VISIBLE)
                Utils.showImgUrl(context, R.drawable.zan, iv_like)
                mSurfaceView.setVisibility(View.VISIBLE)
                // When several entries share a position, the last match wins.
                var aliplayerView: AliplayerView? = null
                for (info in aliplayers) {
                    if (info.position == position) {
                        aliplayerView = info.aliplayerView
                    }
                }

                // The parent is read before the player is added here, so it is the container from
                // an earlier bind, if any.
                var parent: ViewParent? = aliplayerView!!.getParent()

                aliplayerView.setStreamData(mPreviewBannerAndLiveInfo.streamUrl)
                // The stream starts only while the home tab position is 2, matching onResume and
                // onGetMessage.
                if (BJHApplication.CUR_HOME_POSITION == 2) {
                    aliplayerView.play()
                }
                iv_thumb.setVisibility(View.VISIBLE)

                aliplayerView.setStatelistener(LivingStateListener(iv_thumb))
                // A View can have only one parent, so the player is detached from its old
                // container before being added to this row's surface.
                if (parent != null) {  //删除parent中的view
                    (parent as ViewGroup).removeAllViews()
                }
                mSurfaceView.addView(aliplayerView)

                tv_yy.setVisibility(View.GONE)
                tv_yy_num.setVisibility(View.GONE)
                tv_btn.setVisibility(View.GONE)
                iv_love.setVisibility(View.VISIBLE)
                tv_love_num.setVisibility(View.VISIBLE)
                tv_love_num.setText(mPreviewBannerAndLiveInfo.clickNum.toString())
            }
            else -> {
                // Replay subtitle: a null goodsNum gives an empty text, goodsNum of 0 or less
                // gives only the view count, and a positive one also appends the goods count.
                tv_sub_name.setText(
                    if (mPreviewBannerAndLiveInfo.goodsNum != null) {
                        if ((mPreviewBannerAndLiveInfo.goodsNum.toInt() ?: 0) <= 0) {
                            mPreviewBannerAndLiveInfo.num.toString() +
                                    "次观看"
                        } else {
                            mPreviewBannerAndLiveInfo.num.toString() +
                                    "次观看 | " +
                                    mPreviewBannerAndLiveInfo.goodsNum.toString() + "宝贝"
                        }
                    } else {
                        ""
                    }
                )
                ll_live.setBackground(
                    Utils.changeIconColor(
                        context,
                        R.drawable.bac_preview_shape,
                        "#798DA6"
                    )
                )
                tv_type_name.setText("直播回放")
                holder.setImageURI(R.id.iv_living, R.drawable.ic_hf)
                iv_play.setVisibility(View.VISIBLE)
                iv_thumb.setVisibility(View.VISIBLE)
                mSurfaceView.setVisibility(View.GONE)
                jzvdStd.setVisibility(View.GONE)
                tv_yy.setVisibility(View.GONE)
                tv_yy_num.setVisibility(View.GONE)
                tv_btn.setVisibility(View.VISIBLE)
                iv_love.setVisibility(View.GONE)
                tv_love_num.setVisibility(View.GONE)
            }
        }
        // A thumbnail tap depends on status: 1 opens the cover as a big picture, 2 opens the live
        // stream and 3 opens the replay.
        iv_thumb.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {

                when (mPreviewBannerAndLiveInfo.liveStatus) {
                    //                    可预约
                    1 -> {
                        Utils.seeBigPic(context, mPreviewBannerAndLiveInfo.videoImg)
                    }
                    //                    直播中
                    2 -> {
                        Utils.getLiveMsg(
                            context,
                            mPreviewBannerAndLiveInfo.liveId.toString(),
                            mPreviewBannerAndLiveInfo.streamUrl
                        )
                    }
                    //                    已回放
                    3 -> {
                        Utils.getReviewLiveMsg(
                            context,
                            mPreviewBannerAndLiveInfo.liveId.toString()
                        )
                    }
                }
            }
        })

    }


    /**
     * 预约直播
     */
    private fun doYY(
        liveId: String, tv_yy: TextView, tv_yy_num: TextView,
        info: PreviewBannerAndLiveInfo.LiveListBean
    ) {
        // Books a live. On success it shows the booked state, adds one to the bean's count and
        // posts an EventMsg with code 1014 so that other subscribers refresh.
        VollayRequest.doYY(liveId, object : VollayInterface.AsynCallBack {

            override fun onSuccess(success: Any) {
                tv_yy.setText("已预约")
                // Only the bean and these two views are updated locally; the list is not reloaded.
                val eventMessage = EventMsg("更新列表", 1014)
                EventBus.getDefault().post(eventMessage)
                tv_yy.setTextColor(resources.getColor(R.color.colorGrayc9))
                tv_yy.setBackgroundResource(R.drawable.border_c9_cir20)
                tv_yy.setText("已预约")

                info.liveBook = true
                // Incrementing the bean keeps the count right if the row rebinds before the next
                // load.
                info.num = info.num + 1
                tv_yy_num.setText(info.num.toString() + "人已预约")

                Utils.showToast("预约成功，直播开始前会通知您。")
                var map: HashMap<String, String> = HashMap()
                map["PAGE_ID"] = "AuctionHome"
                map["LIVE_ID"] = liveId
                VollayRequest.collectMsg(
                    Utils.parseCollectMsgParame(
                        context,
                        "TE_LIVEBOOK_SUCCESS",
                        "直播主页", map
                    )
                )
            }

            //失败
            override fun onFiled(filed: Any) {
                // A NEED_LOGIN failure shows nothing here; any other failure shows the
                // already-booked toast.
                if (filed.toString() != Constants.NEED_LOGIN) {
                    Utils.showToast("您已预约，直播开始前会通知你")
                }
            }
        })
    }

    /**
     * Binds a grid goods cell (type 10): two per row, using itemPosition, the item's index within
     * its subject, for the dividers and the last-row corners.
     */
    private fun setActionGoodsGrid(holder: MyViewHolder?, info: HomeDiscoverInfo, position: Int) {
        val itemInfo = info.item as PreviewAllInfo.ItemBean
        val view1 = holder!!.getView<View>(R.id.view1)
        val view2 = holder.getView<View>(R.id.view2)
        val itemPosition = itemInfo.itemPosition
        // The top divider is hidden for indices 0 and 1, the first grid row of the subject.
        // Example: index 4 shows it and index 1 hides it.
        if (itemPosition != 0 && itemPosition != 1) {
            view1.visibility = View.VISIBLE
        } else {
            view1.visibility = View.GONE
        }
        // Even indices are left-column cells and show the second divider.
        if (itemPosition % 2 == 0) {
            view2.visibility = View.VISIBLE
        } else {
            view2.visibility = View.GONE
        }
        holder.setImageURINoCrop(cn.tallatra.bjhpm.R.id.iv_pic, itemInfo.thumb_pic)
            .setText(cn.tallatra.bjhpm.R.id.tv_title, itemInfo.name)
            .setText(R.id.tv_go, goodsBtnText)
            .setText(R.id.tv_number, itemInfo.number)
            .setText(R.id.tv_book_num, "\u9884\u7ea6\u4eba\u6570\uff1a" + itemInfo.make_num + "\u4eba")
        val ivVideo = holder.getView(R.id.iv_video) as ImageView
        holder.getView<View>(R.id.view_num_bac).setBackgroundColor(Color.parseColor(pageMainColor))
        ivVideo.visibility = View.GONE
        val mtv = holder.getView(cn.tallatra.bjhpm.R.id.mtv) as MoneyTextView
        mtv.setMoneyMaxWidth(ScreenUtils.getWidth(context) / 2 - Utils.dp2px(30f) - Utils.dp2px(45f))
        val tvRemind = holder.getView(R.id.tv_start_remind) as TextView
        mtv.setText("" + itemInfo.initial_price)
        mtv.setSybText("\u8d77\u62cd\u4ef7\uff1a\uffe5")
        mtv.setMoneyTextTypeface()
        (holder.getView(R.id.tv_go) as TextView).background =
            Utils.changeIconColor(context, R.drawable.btn_preview_cir, pageMainColor)
        // Same label order as the big cell: the sold state first, then the reminded or
        // not-reminded colour, and pass == 1 last.
        if (itemInfo.is_sell == 1) {
            tvRemind.setTextColor(Color.parseColor("#b1b1b1"))
            tvRemind.text = "\u5df2\u7ed3\u7f18"
            Utils.setDrawableLeft(context, tvRemind, -1)
        } else {
            tvRemind.text = "\u63d0\u9192"
            if (itemInfo.is_remind) {
                tvRemind.setTextColor(Color.parseColor("#b1b1b1"))
                Utils.setDrawableLeftPadding(context, tvRemind,
                    Utils.changeIconColor(context, R.drawable.kptx_icon, "#b1b1b1"), 7)
            } else {
                tvRemind.setTextColor(ContextCompat.getColor(context, R.color.black))
                Utils.setDrawableLeftPadding(context, tvRemind,
                    Utils.changeIconColor(context, R.drawable.kptx_icon, "#000000"), 7)
            }
        }
        if (itemInfo.pass == 1) {
            tvRemind.setTextColor(Color.parseColor("#b1b1b1"))
            tvRemind.text = "\u5df2\u6d41\u62cd"
            Utils.setDrawableLeft(context, tvRemind, -1)
        }
        // A sold item opens the detail page; any other item toggles the remind and updates
        // tv_book_num.
        tvRemind.setOnClickListener {
            if (itemInfo.is_sell != 1) {
                setOrCancelRemind(
                    itemInfo.id.toInt().toString(),
                    tvRemind,
                    holder.getView(R.id.tv_book_num) as TextView,
                    itemInfo
                )
            } else {
                Utils.startActivity(context, YZDetailActivity::class.java, itemInfo.id.toInt().toString())
            }
        }
        // lastGoodsPosition counts the three fixed rows before the goods, the live rows, every
        // goods item and the subject titles that exist when there is more than one subject.
        val cl = holder.getView(R.id.cl) as ConstraintLayout
        // Adapter position of the last goods item: header rows, live rows, goods and type titles
        val lastGoodsPosition = 3 + bannerAndLiveInfo.liveList.size + allInfo.item.size +
                (if (types.size > 1) types.size else 0)
        // Corners are set only when the last subject has an even count, so its final two cells
        // share the bottom row: the last one takes the right-rounded background and the one before
        // it the left-rounded one. Example: lastGoodsPosition 15 makes 15 right and 14 left.
        if (types[types.size - 1].item_num.toInt() % 2 == 0) {
            if (position == lastGoodsPosition) {
                cl.setBackgroundResource(R.drawable.dialog_bg6_bottom_ri)
            } else if (position == lastGoodsPosition - 1) {
                cl.setBackgroundResource(R.drawable.dialog_bg6_bottom_left)
            } else {
                cl.setBackgroundResource(R.color.white)
            }
        }
    }

    /**
     * Binds a review row (type 9) with a title, a count text, a video or picture, a short article
     * list and a short goods grid; both lists expand in place when their "more" is tapped.
     */
    private fun setPreviewReview(holder: MyViewHolder?, info: HomeDiscoverInfo, position: Int) {
        val reviewInfo = info.item as PreviewReviewGoodsListInfo.ReviewListBean
        holder!!.setText(cn.tallatra.bjhpm.R.id.tv_title, reviewInfo.nameX)
        val jzvdStd = holder.getView(R.id.jzvdStd) as MyListJzvdStd
        val ivPic = holder.getView(cn.tallatra.bjhpm.R.id.iv_pic) as ImageView
        val tvMore = holder.getView(R.id.tv_more) as TextView
        val tvMoreText = holder.getView(R.id.tv_more_text) as TextView
        val tvMoreGoods = holder.getView(R.id.tv_more_goods) as TextView
        val tvMoreGoodsText = holder.getView(R.id.tv_more_goods_text) as TextView
        val rvArtical = holder.getView(R.id.rv_article) as RecyclerView
        val artcialGroup = holder.getView(R.id.gp_artical) as Group
        val goodsGroup = holder.getView(R.id.gp_goods) as Group
        val tvGoodsNum = holder.getView(R.id.tv_review_goods_num) as TextView
        // The count text combines item_total and goodsNum.
        tvGoodsNum.text = "\u5171" + reviewInfo.item_total +
                "\u4ef6\u53c2\u62cd\uff0c\u5f53\u524d\u5c55\u51fa" + reviewInfo.goodsNum + "\u4ef6"
        // Media choice: a video shows the list player with the picture as the poster, a picture
        // alone shows the image, and neither hides both.
        if (!reviewInfo.video.isNullOrEmpty()) {
            jzvdStd.visibility = View.VISIBLE
            ivPic.visibility = View.INVISIBLE
            jzvdStd.setUp(reviewInfo.video, "", 0)
            Utils.showImgUrl(context, reviewInfo.pic, (holder.getView(R.id.jzvdStd) as JzvdStd).posterImageView)
            Utils.doParentRound(jzvdStd, 10)
            jzvdStd.setCompleteListeren(object : MyListJzvdStd.CompletePlay {
                override fun CompleteStart() {
                    videoDistance = -1
                    videoPlay = false
                }

                override fun StartPlay() {
                    videoDistance = 0
                    videoPlay = true
                }
            })
        } else if (!reviewInfo.pic.isNullOrEmpty()) {
            jzvdStd.visibility = View.GONE
            ivPic.visibility = View.VISIBLE
            Utils.showImgUrl(context, reviewInfo.pic, ivPic, 5)
        } else {
            jzvdStd.visibility = View.GONE
            ivPic.visibility = View.GONE
        }
        // A picture tap opens it big, even when the image view is hidden behind the video.
        ivPic.setOnClickListener {
            Utils.seeBigPic(context, reviewInfo.pic)
        }
        val rvGoods = holder.getView(R.id.rv_goods) as RecyclerView

        // At most two articles are shown until "more" is tapped
        var articals = ArrayList<PreviewReviewGoodsListInfo.ReviewListBean.ArticleDataBean>()
        // Articles: none hides the group, more than two shows the first two and the button,
        // otherwise all show.
        if (reviewInfo.article_data.size <= 0) {
            artcialGroup.visibility = View.GONE
            tvMore.visibility = View.GONE
            tvMoreText.visibility = View.GONE
        } else if (reviewInfo.article_data.size > 2) {
            tvMore.visibility = View.VISIBLE
            tvMoreText.visibility = View.VISIBLE
            artcialGroup.visibility = View.VISIBLE
            articals.addAll(reviewInfo.article_data.subList(0, 2))
        } else {
            artcialGroup.visibility = View.VISIBLE
            tvMore.visibility = View.GONE
            tvMoreText.visibility = View.GONE
            articals.addAll(reviewInfo.article_data)
        }
        // The adapter receives the same articals instance that the "more" handler later refills.
        val articleAdapter = ArticleAdapter(this, Ref.ObjectRef<Any>().apply { element = articals },
            context, articals, R.layout.list_item_preview_review_article)
        rvArtical.layoutManager = LinearLayoutManager(context)
        rvArtical.adapter = articleAdapter
        articleAdapter.setOnItemClickListener(object : MyBaseAdapter.OnItemClickListener {
            override fun onItemClick(view: View?, position: Int) {
                val articleId = articals[position].articleId
                // Only non-empty ids other than "0" open the article detail.
                if (!articleId.isNullOrEmpty() && articleId != "0") {
                    Utils.startActivity(context, ArticleDetailActivity::class.java, articals[position].articleId)
                }
            }

            override fun onItemLongClick(view: View?, position: Int) {}
        })
        // Expanding refills the shared list, refreshes the adapter and hides the button; the row
        // is not remeasured here.
        tvMore.setOnClickListener {
            articals.clear()
            articals.addAll(reviewInfo.article_data)
            articleAdapter.notifyDataSetChanged()
            tvMore.visibility = View.GONE
            tvMoreText.visibility = View.GONE
        }

        // At most four goods are shown until "more" is tapped
        var goods = ArrayList<PreviewReviewGoodsListInfo.GoodsBean>()
        // Goods follow the same pattern with a limit of four.
        if (reviewInfo.goods.size <= 0) {
            goodsGroup.visibility = View.GONE
            tvMoreGoods.visibility = View.GONE
            tvMoreGoodsText.visibility = View.GONE
        } else if (reviewInfo.goods.size > 4) {
            tvMoreGoods.visibility = View.VISIBLE
            tvMoreGoodsText.visibility = View.VISIBLE
            goodsGroup.visibility = View.VISIBLE
            goods.addAll(reviewInfo.goods.subList(0, 4))
        } else {
            goodsGroup.visibility = View.VISIBLE
            tvMoreGoods.visibility = View.GONE
            tvMoreGoodsText.visibility = View.GONE
            goods.addAll(reviewInfo.goods)
        }
        // As with the articles, goods is shared with the adapter and refilled by the "more"
        // handler.
        val goodsAdapter = GoodsAdapter(this, Ref.ObjectRef<Any>().apply { element = goods },
            context, goods, R.layout.list_item_preview_review_goods)
        rvGoods.layoutManager = GridLayoutManager(context, 2)
        rvGoods.adapter = goodsAdapter
        goodsAdapter.setOnItemClickListener(object : MyBaseAdapter.OnItemClickListener {
            override fun onItemClick(view: View?, position: Int) {
                Utils.startActivity(context, YZDetailActivity::class.java, goods[position].id.toInt().toString())
                val bean = goods[position]
                val map = HashMap<String, String>()
                map["PAGE_ID"] = "AuctionHome"
                map["VIEW_PATH"] = HttpUtil.ACTIVITY_BASE_NAME + "PreviewFragment"
                map["F_ID"] = "10034"
                // PAGE_PARAM is the goods subject id as an integer string, or empty when it is
                // null.
                map["PAGE_PARAM"] =
                    if (bean.subject_id != null) bean.subject_id.toInt().toString() else ""
                map["F_NAME"] = "goodlist"
                map["I_INDEX"] = (position + 1).toString()
                map["SHARE_URL"] = HttpUtil.ACTIVITY_BASE_NAME + "YZDetailActivity"
                map["SHARE_PARAM"] = bean.id.toInt().toString()
                VollayRequest.collectMsg(
                    Utils.parseCollectMsgParame(
                        context,
                        "TE_RESOURCE_CLICK",
                        "\u9884\u5c55\u9875\u9762",
                        map
                    )
                )
            }

            override fun onItemLongClick(view: View?, position: Int) {}
        })
        tvMoreGoods.setOnClickListener {
            goods.clear()
            goods.addAll(reviewInfo.goods)
            goodsAdapter.notifyDataSetChanged()
            tvMoreGoods.visibility = View.GONE
            tvMoreGoodsText.visibility = View.GONE
        }

        val clBac = holder.getView(cn.tallatra.bjhpm.R.id.clBac) as ConstraintLayout
        val params = clBac.layoutParams as GridLayoutManager.LayoutParams
        // list.size - 2 is the last review row, because getReviewGoods always appends the bottom
        // row (type 5) after the reviews; only that row loses its 15dp bottom margin.
        if (position == list.size - 2) {
            params.bottomMargin = 0
        } else {
            params.bottomMargin = Utils.dp2px(15f)
        }
    }


    /**
     * Binds the navigation row (type 7) as a four-column grid. The entry at index 3 scrolls to the
     * review section; every other entry opens its and_url page.
     */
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
        rvClasses?.layoutManager = GridLayoutManager(context, 4)
        rvClasses?.adapter = classesAdapter
        classesAdapter.setOnItemClickListener(object : MyBaseAdapter.OnItemClickListener {
            override fun onItemClick(view: View?, position: Int) {
                //没有数据刷新中时，不响应item点击
                if (mIsRefreshing) {
                    // Navigation taps are ignored while a load is running, since the row positions
                    // and heights are about to change.
                    return
                }
                // Index 3 scrolls only when the review list is non-empty, and it reads listInfo,
                // which getReviewGoods assigns.
                if (position != 3) {
                    Utils.jumpCustomPage(context, navs[position].and_url)
                } else if (listInfo!!.reviewList.size > 0) {
                    // totalH counts grid rows: ceil(item_num / 2) for each subject. Example:
                    // subjects of 3 and 4 items give 2 + 2 = 4 rows.
                    var totalH: Int = 0
                    types.forEach {
                        var itemCount = it.item_num?.toInt()!! / 2
                        if (it.item_num?.toInt()!! % 2 != 0) {
                            itemCount += 1
                        }
                        totalH += itemCount
                    }
                    // Title rows cost 50dp each when there is more than one subject; with one or
                    // none, 50dp is subtracted instead. 65dp and the tab top offset are added.
                    var headResultTotalH =
                        (if (types.size <= 1) -Utils.dp2px(50f) else Utils.dp2px(50f) * types.size) + Utils.dp2px(65f) + getTabTopHeight()
                    var statusBarH = 0
                    // Big mode uses 519dp per item of allInfo.item, and grid mode uses 380dp per
                    // grid row.
                    if (isBigPic) {
                        statusBarH = Utils.dp2px(519f) * allInfo.item!!.size
                    } else {
                        statusBarH = Utils.dp2px(380f) * totalH
                    }
                    // Subtracting distance turns the absolute offset into a scroll amount from the
                    // current position.
                    val resultTotalH2 = headResultTotalH + statusBarH - distance
                    // The article block height is added, and 15dp is removed when there are no
                    // subjects.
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

    /**
     * Binds the banner row (type 6): a backdrop image, two shortcut entries from nav[0] and
     * nav[1], and the slide carousel. Any exception, such as a nav list shorter than two, is
     * caught and leaves the rest of this row unbound.
     */
    private fun setBanner(holder: MyViewHolder?, info: HomeDiscoverInfo, position: Int) {
        try {

            val bannerAndLiveInfo = info.item as PreviewBannerAndLiveInfo
            val ivBac = holder!!.getView(cn.tallatra.bjhpm.R.id.ivBac) as ImageView
            val bannerCarouselLayout = holder.getView(R.id.bannerCarouselLayout) as PreviewBannerCarouselLayout
            val pamar = bannerCarouselLayout.layoutParams as ConstraintLayout.LayoutParams
            // Without preNewListPic there is no backdrop and the carousel sits at the top; with it
            // the carousel moves 13dp down, the same 13dp setListData adds to headHeight.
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
            // The backdrop covers the status bar plus 85dp.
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

            // On a plain background the shortcuts use grey icons and #999999 text; over a backdrop
            // they use coloured icons and white text.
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
                    // The second shortcut calls the hotline when it has no link, and opens the
                    // link only when it is longer than five characters.
                    val andUrl = bannerAndLiveInfo!!.nav[1].and_url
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



                // Rounds the carousel corners and hides it when there are no slides; otherwise the
                // slides are loaded and cycling starts.
                Utils.doParentRound(bannerCarouselLayout as View, Utils.dp2px(5f))
                if (bannerAndLiveInfo.slide.size <= 0) {
                    bannerCarouselLayout.visibility = View.GONE
                } else {
                    bannerCarouselLayout.visibility = View.VISIBLE
                    bannerCarouselLayout.setImageResources(
                        bannerAndLiveInfo.slide,
                        object : PreviewBannerCarouselLayout.ImageCycleViewListener {
                            override fun onImageChange(position: Int) {}
                            override fun onImageClick(position: Int, imageView: View?) {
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
        // Finds the subject whose section covers the current scroll. headBottomCurr is how far the
        // list has scrolled past the top of the subject section. Example: distance 1500 and a tab
        // top of 1000 give 500, so with cumulative heights 900 and 1800 the first subject (index
        // 0) is picked.
        val headBottomCurr =distance - getTabTopHeight()
        // The first subject whose cumulative height is larger wins; big mode compares
        // itemHeightBig and grid mode itemHeight.
        val pos = types.indexOfFirst { subToke ->
            if (isBigPic) headBottomCurr < subToke.itemHeightBig else headBottomCurr < subToke.itemHeight
        }
        // -1 means the scroll is past every subject: the strip fades out once, with isInAnim
        // blocking repeated starts until the animation ends.
        if (pos == -1) {
            if (view!!.findViewById<RecyclerView>(R.id.rvType).visibility != View.GONE && !isInAnim) {
                isInAnim = true
                setTypeAnim(View.GONE)
            }
        } else if (types.size > 1) {
            // The strip is shown only for more than one subject; it starts at alpha 0 so the
            // fade-in does not flash.
            if (view!!.findViewById<RecyclerView>(R.id.rvType).visibility != View.VISIBLE) {
                view!!.findViewById<RecyclerView>(R.id.rvType).visibility = View.VISIBLE
                view!!.findViewById<RecyclerView>(R.id.rvType).alpha = 0f
                setTypeAnim(View.VISIBLE)
            }
        }

        // While a tab tap is being honoured, scrolling does not move the selection.
        if (!isTabClicked) {
            setTabScrollSelect(pos)
        }
    }

    /**
     * Runs a 500 ms slide and fade on rvType: show moves it up from 30px while fading in, and hide
     * reverses both.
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
        // The hide path sets the strip to GONE and frees isInAnim only once the slide ends, so the
        // view stays drawn while fading.
        y1.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                if (isShow == View.GONE) {
                    view!!.findViewById<RecyclerView>(R.id.rvType).visibility = View.GONE
                    isInAnim = false
                }
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationStart(animation: Animator) {
            }
        })
    }

    /**
     * 滚动类型查询颜色变化
     * @param itemPos 当前位置子表位置
     */
    private fun setTabScrollSelect(itemPos: Int) {
        // Repeated calls for the same index return early, so scroll events do not rebind the strip
        // each frame.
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
        // Marks only itemPos as checked and refreshes every tab so the old selection loses its
        // highlight.
        typeAdapter.notifyItemRangeChanged(0, types.size)
    }

    /**
     * 子表类型变量距离顶部菊Y
     */
    internal fun getTabTopHeight(): Int {
        // Pixel offset of the subject section: headHeight plus the header row height, minus a 15dp
        // overlap.
        return (headHeight + itemHeight - Utils.dp2px(15f))
    }

    /**
     * 顶部二级菜单点击
     */
    private fun setTabClicked(position: Int) {
        // Selects a tab and scrolls the list to its subject.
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

        // The target offset is the cumulative height of the subjects before this one, taken from
        // the one before it, and 0 for the first tab.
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
            // Runs 100 ms later and reads distance at that time. Example: a tab top of 1200, a
            // previous cumulative height of 3000 and distance 500 scroll by 3700.
            view!!.findViewById<RecyclerView>(R.id.rvPreview).scrollBy(
                0,
                getTabTopHeight() + scrollPos - distance
            )

        }, 100)
        typeAdapter.notifyDataSetChanged()
    }

    /**
     * Binds the closing row (type 5) with fixed grey text; a tap opens chat with item id "1".
     */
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
        // Binds one review goods cell, called from outside this class, with a white-back picture,
        // the hammer price and reviewBtnText on a theme-coloured button.
        holder!!.setImageURINoCrop(cn.tallatra.bjhpm.R.id.iv_pic, goodsInfo!!.white_back_pic,)
            .setText(cn.tallatra.bjhpm.R.id.tv_title, goodsInfo.name)
            .setText(R.id.tv_go, reviewBtnText)
        //首页结缘品，显示结缘品列表,设置个数
        val mtv = holder.getView(cn.tallatra.bjhpm.R.id.mtv) as MoneyTextView
        val iv_video = holder.getView(R.id.iv_video) as ImageView
        mtv.setText(goodsInfo.hammer_price.toString() + "")
        mtv.setSybText("结缘价：￥")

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


    /**
     * Binds the review section title (type 4); its subtitle opens chat the same way as the bottom
     * row.
     */
    private fun setActionReviewGoodsTitle(holder: MyViewHolder?, info: HomeDiscoverInfo, position: Int) {
        val home = info.item as PreviewReviewGoodsListInfo
        holder!!.setText(cn.tallatra.bjhpm.R.id.tv_title, home.name).setText(R.id.tv_sub_title, home.sub_name)
        var tv_title = holder.getView<TextView>(cn.tallatra.bjhpm.R.id.tv_title)
        var tv_sub_title = holder.getView<TextView>(R.id.tv_sub_title)
        tv_title.setTextColor(Color.parseColor(titleColor))
        tv_sub_title.setTextColor(Color.parseColor(pageMainColor))
        tv_sub_title.setOnClickListener {
            goChat("1", "页面中")
        }
    }

    /**
     * Binds a big goods card (type 2) with price lines, remind and share buttons, a first-visit
     * remind guide, an optional video and last-row corner rounding.
     */
    private fun setActionGoods(holder: MyViewHolder?, info: HomeDiscoverInfo, position: Int) {
        val item = info.item as PreviewAllInfo.ItemBean
        //判断有无市场价
        val evaluate_desc = item.evaluate_desc
        // evaluateText is empty or the evaluate description.
        val evaluateText = if (evaluate_desc.isNullOrEmpty()) {
            ""
        } else {
            evaluate_desc.toString()
        }
        // A market price counts only when it is non-empty and greater than 0.
        val marketPrice = if (item.market_price.isNullOrEmpty() || item.market_price.toDouble() <= 0) {
            ""
        } else {
            "市场价：￥" + item.market_price
        }
        // Line choice: with neither value only the booking count shows; with both, all three join
        // unless the text without spaces exceeds 28 characters, in which case the price is
        // dropped; with one value it precedes the count.
        var makeNum = if (marketPrice.isEmpty() && evaluateText.isEmpty()) {
            "预约人数：" + item.make_num + "人"
        } else if (marketPrice.isNotEmpty() && evaluateText.isNotEmpty()) {
            val s = marketPrice + "       " + evaluateText + "          预约人数：" + item.make_num + "人"
            // Example: a 10-character price part, an 8-character evaluation and an 8-character
            // count give 26, so all three stay.
            if (s.replace(" ", "").length > 28) {
                evaluateText + "          预约人数：" + item.make_num + "人"
            } else {
                s
            }
        } else {
            marketPrice + evaluateText + "          预约人数：" + item.make_num + "人"
        }
        holder!!.setText(R.id.tv_number, item.number)
            .setText(R.id.tv_goods_name, item.name).setText(R.id.tv_start_remind, if (item.is_remind) "已设提醒" else "开拍提醒").setText(R.id.tv_go, goodsBtnText).setText(
                cn.tallatra.bjhpm.R.id.tv_market_price,
                makeNum

            )
        CardUtils.setCardShadowColor(
            holder.getView<CardView>(R.id.card_view),
            resources.getColor(R.color.gray_line4),
            resources.getColor(R.color.transparent)
        )
        val tvRemind = holder.getView<TextView>(R.id.tv_start_remind)
        val tvGo = holder.getView<TextView>(R.id.tv_go)
        val tvShare = holder.getView<TextView>(cn.tallatra.bjhpm.R.id.tv_share)
        val ivRemind = holder.getView<ImageView>(R.id.iv_remind)
        holder.getView<View>(R.id.view_num_bac).setBackgroundColor(Color.parseColor(pageMainColor))
        tvGo.background = Utils.changeIconColor(
            context,
            R.drawable.btn_preview_cir,
            pageMainColor
        )
        tvGo.text = goodsBtnText
        //只在第一个商品上显示提醒引导
        var positionNew = position - 2
        // positionNew removes the banner row and, when present, the navigation row.
        if (bannerAndLiveInfo.preview_nav.size > 0) {
            positionNew = position - 3
        }
        // The bouncing guide appears only on the first goods row (the live rows, the header and,
        // for several subjects, a title row come first), and only until the preference flag is
        // set, the item is reminded or it is sold.
        if (positionNew == bannerAndLiveInfo.liveList.size + 1 + (if (types.size <= 1) 0 else 1) && !BJHApplication.sp.getBoolean(
                "is_show_remind_in_preview_goods",
                false
            ) && !item.is_remind && item.is_sell != 1
        ) {
            ivRemind.visibility = View.VISIBLE
            setRemindAnimal(ivRemind)
        } else {
            ivRemind.visibility = View.GONE
        }
        // Same label order as the grid cells, but the text is set in the bind chain: set-remind or
        // start-remind.
        if (item.is_sell == 1) {
            tvRemind.setTextColor(Color.parseColor("#b1b1b1"))
            tvRemind.text = "已结缘"
            Utils.setDrawableLeft(context, tvRemind, -1)
        } else if (item.is_remind) {
            tvRemind.setTextColor(Color.parseColor("#b1b1b1"))
            Utils.setDrawableLeftPadding(
                context,
                tvRemind,
                Utils.changeIconColor(context, R.drawable.kptx_icon, "#b1b1b1"),
                7
            )
        } else {
            tvRemind.setTextColor(ContextCompat.getColor(context, R.color.black))
            Utils.setDrawableLeftPadding(
                context,
                tvRemind,
                Utils.changeIconColor(context, R.drawable.kptx_icon, "#000000"),
                7
            )
        }
        if (item.pass == 1) {
            tvRemind.setTextColor(Color.parseColor("#b1b1b1"))
            tvRemind.text = "已流拍"
            Utils.setDrawableLeft(context, tvRemind, -1)
        }

        // Share is debounced and runs doShareMiniProgrammer with integer-string ids.
        tvShare.setOnClickListener {
            if (!DoubleUtils.isFastDoubleClick()) {
                doShareMiniProgrammer(
                    item.id.toInt().toString(),
                    item.subject_id.toInt().toString(), item.shareUrl, item.thumb_pic, item.name
                )
            }
        }
        // The first tap on a remind label stores the flag, so the guide never shows again, even
        // for a tap that is then dropped as a fast double tap.
        tvRemind.setOnClickListener {
            // commit writes synchronously before the click continues.
            editor.putBoolean("is_show_remind_in_preview_goods", true)
            editor.commit()
            if (!DoubleUtils.isFastDoubleClick()) {
                ivRemind.visibility = View.GONE
                if (item.is_sell == 1) {//已结缘
                    Utils.startActivity(context, YZDetailActivity::class.java, item.id.toInt().toString())
                } else {
                    setOrCancelRemind(item.id.toInt().toString(), tvRemind, holder.getView<View>(cn.tallatra.bjhpm.R.id.tv_market_price) as TextView, item)
                }
            }
        }


        val mtv = holder.getView<MoneyTextView>(cn.tallatra.bjhpm.R.id.mtv)
        mtv.setText(item.initial_price)
        mtv.setSybText("起拍价：￥")
        mtv.setMoneyTextTypeface()
        val jzvdStd = holder.getView<MyListJzvdStd>(R.id.jzvdStd)
        val iv_pic = holder.getView<ImageView>(cn.tallatra.bjhpm.R.id.iv_pic)
        Utils.doParentRound(jzvdStd, Utils.dp2px(3f))
        // Without a video the thumbnail shows; with one, the list player shows and the picture
        // becomes its poster.
        if (item.video.isNullOrEmpty()) {
            iv_pic.visibility = View.VISIBLE
            jzvdStd.visibility = View.INVISIBLE
            holder.setImageURINoCrop(cn.tallatra.bjhpm.R.id.iv_pic, item.thumb_pic, 5)
        } else {
            jzvdStd.visibility = View.VISIBLE
            iv_pic.visibility = View.GONE
            jzvdStd.setUp(item.video, "", 0)
            Utils.showImgUrl(context, item.pic, jzvdStd.posterImageView)
            // Besides the shared video flags, these callbacks set isListVideoPlay, which the
            // layout switch checks before releasing videos.
            jzvdStd.setCompleteListeren(object : MyListJzvdStd.CompletePlay {
                override fun CompleteStart() {
                    videoDistance = -1
                    videoPlay = false
                    isListVideoPlay = true
                }

                override fun StartPlay() {
                    videoDistance = 0
                    isListVideoPlay = false
                    videoPlay = true
                }
            })
        }
        // Same last-row test as the grid formulas, written as parts: 1 + navigation row + live
        // rows + 1 + goods + subject titles. Example: a navigation row, one live row, nine items
        // and two subjects give 2+1+1+9+2 = 15.
        val banSize = if (bannerAndLiveInfo.preview_nav.size > 0) {
            1
        } else {
            0
        }
        val liveSize = bannerAndLiveInfo.liveList.size
        val reviewSize = 1
        val goodsSize = allInfo.item.size
        val section = if (types.size <= 1) {
            0
        } else {
            types.size
        }
        //最后一个商品使用底部背景
        val cl_bac = holder.getView<ConstraintLayout>(R.id.cl_bac)
        if (position == 1 + banSize + liveSize + reviewSize + goodsSize + section) {
            cl_bac.setBackgroundResource(R.drawable.dialog_bg6_bottom)
        } else {
            cl_bac.setBackgroundResource(R.color.white)
        }
    }

    /**
     * Starts an endless bounce on the guide, 0 to 30 px and back every 1500 ms. The animator is
     * kept in the view's tag so that the next bind of a recycled view cancels it instead of
     * stacking a second one.
     */
    private fun setRemindAnimal(ivRemind: ImageView) {
        (ivRemind.getTag(R.id.iv_remind) as? Animator)?.cancel()
        val valueAnimator = ObjectAnimator.ofFloat(ivRemind, "translationY", 0.0f, 30f, 0.0f)
        valueAnimator.repeatCount = ValueAnimator.INFINITE
        valueAnimator.setDuration(1500)
        valueAnimator.start()
        ivRemind.setTag(R.id.iv_remind, valueAnimator)
    }

    /**
     * Toggles the goods remind on the server; the response type says which way it went.
     */
    private fun setOrCancelRemind(specialId: String, tvRemind: TextView, tvMarketPrice: TextView?,item: PreviewAllInfo.ItemBean) {
        VollayRequest.setCancelOrRemindInPreviewView(specialId, object : VollayInterface.AsynCallBack {
            // Only the bean and the passed views are updated, so a later rebind shows the new
            // state.
            override fun onSuccess(obj:Any) {
                val Info = obj as RemindInfo
                Utils.showToast(Info.message)
                // Type 0 means cancelled: the flag is cleared, one booking is removed and the
                // label turns black, with the label text depending on isBigPic.
                if(Info.type==0){//取消
                    item.is_remind=false
                    item.make_num=item.make_num.toInt() - 1
                    tvRemind.setTextColor(ContextCompat.getColor(context, R.color.black))
                    Utils.setDrawableLeftPadding(
                        context,
                        tvRemind,
                        Utils.changeIconColor(context, R.drawable.kptx_icon, "#000000"),
                        7
                    )
                    if(isBigPic){
                        tvRemind.text = "开拍提醒"
                    }else{
                        tvRemind.text = "提醒"
                    }
                }else{
                    // Any other type means set: the label turns grey, one booking is added and a
                    // TE_AUCTIONPROGOODS_BOOK event is logged.
                    if(isBigPic){
                        tvRemind.text = "已设提醒"
                    }else{
                        tvRemind.text = "提醒"
                    }
                    tvRemind.setTextColor(Color.parseColor("#b1b1b1"))
                    Utils.setDrawableLeftPadding(
                        context,
                        tvRemind,
                        Utils.changeIconColor(context, R.drawable.kptx_icon, "#b1b1b1"),
                        7
                    )
                    item.is_remind = true
                    item.make_num = item.make_num.toInt() + 1
                    val map = HashMap<String, String>()
                    map.put("PAGE_ID", "AuctionHome")
                    map.put("GOODS_ID", specialId)
                    map.put("PAGE_PARAM", item.subject_id.toInt().toString())
                    VollayRequest.collectMsg(Utils.parseCollectMsgParame(context,"TE_AUCTIONPROGOODS_BOOK","预展主页", map))
                }
                // The count line is rebuilt: big mode shows the market price and the count, grid
                // mode only the count.
                if(isBigPic){
                    tvMarketPrice!!.text = "市场价：￥" + item.market_price + "            预约人数：" + item.make_num + "人"
                }else{
                    tvMarketPrice!!.text = "预约人数：" + item.make_num + "人"
                }

            }

            override fun onFiled(obj: Any) {
                // NEED_LOGIN opens the login screen, NEED_AGAIN_REQUEST is ignored and anything
                // else is shown as a toast.
                when(val msg=obj.toString()){
                    Constants.NEED_LOGIN->  Utils.startActivityNoSameActivity(context, LoginActivity::class.java)
                    Constants.NEED_AGAIN_REQUEST->{}
                    else->{
                        Utils.showToast(context,msg)
                    }
                }
            }
        })
    }

    /**
     * Binds the header row (type 0) with titles, the start time, the booking button and the
     * preview video or picture.
     */
    private fun setHeader(holder: MyViewHolder?, info: HomeDiscoverInfo?, position: Int) {
        val headerInfo: PreviewAllInfo = info!!.item as PreviewAllInfo
        holder!!.setText(R.id.tv_sub_title, headerInfo.subject_title)
            .setText(cn.tallatra.bjhpm.R.id.tv_title, headerInfo.title)
            .setText(R.id.tv_start_time, "开拍时间：" + headerInfo.next_begin_time)
        val jzvdStd = holder.getView(R.id.jzvdStd) as MyListJzvdStd
        val previewImg = holder.getView(R.id.iv_pre_img) as ImageView
        Utils.doParentRound(jzvdStd, Utils.dp2px(5f))
        val tvTitle = holder.getView(cn.tallatra.bjhpm.R.id.tv_title) as TextView
        val tvSubTitle = holder.getView(R.id.tv_sub_title) as TextView
        val tvArticleTitle = holder.getView(R.id.tv_article_title) as TextView
        val tvBookAction = holder.getView(R.id.tv_book) as TextView
        tvTitle.setTextColor(Color.parseColor(titleColor))
        tvSubTitle.setTextColor(Color.parseColor(titleColor))
        // Empty titles are hidden so they take no space.
        if (headerInfo.subject_title.isNullOrEmpty()) {
            tvSubTitle.visibility = View.GONE
        } else {
            tvSubTitle.visibility = View.VISIBLE
        }
        if (headerInfo.title.isNullOrEmpty()) {
            tvTitle.visibility = View.GONE
        } else {
            tvTitle.visibility = View.VISIBLE
        }
        tvBookAction.setTextColor(ContextCompat.getColor(context, R.color.white))
        // 改变 drawable 颜色
        val drawable = Utils.changeIconColor(context, R.drawable.ic_clock_preview, "#ffffff")
        Utils.setDrawableLeftPadding(context, tvBookAction, drawable, 5)

        // Booked shows a grey booked button; not booked shows the theme-coloured booking button.
        if (headerInfo.isBooked) {
            tvBookAction.text = "已预约"
            tvBookAction.background = Utils.changeIconColor(context, R.drawable.btn_preview_cir, "#C8C8C8")
        } else {
            tvBookAction.text = "预约拍卖"
            tvBookAction.background = Utils.changeIconColor(context, R.drawable.btn_preview_cir, pageMainColor)
        }

        tvBookAction.setOnClickListener {
            setBookAction(tvBookAction)
        }

        // Starting the header video logs a banner TE_RESOURCE_CLICK with index 1 and sets the
        // shared video flags.
        jzvdStd.setCompleteListeren(object : MyListJzvdStd.CompletePlay {
            override fun StartPlay() {
                val map1: MutableMap<String, String> = HashMap()
                map1["PAGE_ID"] = "AuctionHome"
                map1["F_ID"] = "10031"
                map1["F_NAME"] = "banner"
                map1["I_INDEX"] = "1"
                VollayRequest.collectMsg(
                    Utils.parseCollectMsgParame(
                        context,
                        "TE_RESOURCE_CLICK",
                        "预展页面",
                        map1
                    )
                );
                videoDistance = 0
                videoPlay = true
            }

            override fun CompleteStart() {
                videoDistance = -1
                videoPlay = false
            }
        })
        // Without a video the picture view shows; when previewPic is also empty, both the picture
        // and the player are hidden.
        if (headerInfo.previewVideo.isNullOrEmpty()) {
            previewImg.visibility = View.VISIBLE
            jzvdStd.visibility = View.INVISIBLE
            Utils.showImgUrl(context, headerInfo.preNewListPic, previewImg)
            if (headerInfo.previewPic.isNullOrEmpty()) {
                previewImg.visibility = View.GONE
                jzvdStd.visibility = View.GONE
            }
            holder.setImageURI(R.id.iv_pre_img, headerInfo.previewPic, 10)
        } else {
            jzvdStd.visibility = View.VISIBLE
            previewImg.visibility = View.GONE
            jzvdStd.setUp(headerInfo.previewVideo, "", 0)
            Utils.showImgUrl(this.context, headerInfo.previewPic, (holder.getView(R.id.jzvdStd) as JzvdStd).posterImageView)
        }
        previewImg.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                Utils.seeBigPic(context, headerInfo.previewPic)
            }
        })


    }

    /**
     * Binds the tab row (type 1): the module title, the count subtitle, subject tabs when there is
     * more than one subject, and the big and small layout switch.
     */
    private fun setActionTabs(holder: MyViewHolder?, info: HomeDiscoverInfo, position: Int) {
        val moduleInfo: PreviewAllInfo = info.item as PreviewAllInfo
        holder!!.setText(cn.tallatra.bjhpm.R.id.tv_title, moduleInfo.preModuleTitle)
            .setText(R.id.tv_goods_num, moduleInfo.sub_title)
        val tvChange = holder.getView(R.id.tv_change) as TextView
        // The switch shows only when changeImageModelSwitch is 1.
        tvChange.setTextColor(Color.parseColor(pageMainColor))
        // 根据接口返回字段来判断是否需要展示 预展页面的 切换项目
        if (allInfo.changeImageModelSwitch != 1) {
            tvChange.visibility = View.GONE
        } else {
            tvChange.visibility = View.VISIBLE
        }
        val rvTab = holder.getView(R.id.rv_tab) as RecyclerView
        // With more than one subject the tabs scroll horizontally, and a tap goes through
        // setTabClicked like the sticky strip.
        if (moduleInfo.subject.size > 1) {
            rvTab.visibility = View.VISIBLE
            val adapter = PreviewActionTabAdapter(this, moduleInfo, context, moduleInfo.subject, R.layout.list_item_preview_action_tab)
            rvTab.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            rvTab.adapter = adapter
            adapter.setOnItemClickListener(object : MyBaseAdapter.OnItemClickListener {
                override fun onItemClick(view: View?, position: Int) {
                    setTabClicked(position)
                }

                override fun onItemLongClick(view: View?, position: Int) {
                }

            })
        } else {
            rvTab.visibility = View.GONE
        }
        // The label and icon name the layout a tap switches to.
        if (isBigPic) {
            tvChange.text = "切换小图"
            Utils.setDrawableLeftPadding(
                context,
                tvChange,
                Utils.changeIconColor(context, R.drawable.small_layout, pageMainColor),
                5
            )
        } else {
            tvChange.text = "切换大图"
            Utils.setDrawableLeftPadding(
                context,
                tvChange,
                Utils.changeIconColor(context, R.drawable.big_layout, pageMainColor),
                5
            )
        }
        tvChange.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // A playing list video is released first, because the rows are rebound with new
                // layouts.
                if (isListVideoPlay) {
                    JzvdStd.releaseAllVideos()
                    isListVideoPlay = false;
                }
                // To big: every grid row (10 or 11) becomes type 2 and preview_pic_model is stored
                // as 0.
                if (!isBigPic) {
                    isBigPic = true
                    tvChange.text = "切换小图"
                    editor.putInt("preview_pic_model", 0)
                    Utils.setDrawableLeftPadding(
                        context,
                        tvChange,
                        Utils.changeIconColor(context, R.drawable.small_layout, pageMainColor),
                        5
                    )
                    // Only row types change in place; positions stay the same, so the position
                    // formulas keep working.
                    for (item in list) {
                        if (item.type == 10 || item.type == 11) {
                            item.type = 2
                        }
                    }
                } else {
                    isBigPic = false
                    editor.putInt("preview_pic_model", 1)
                    tvChange.text = "切换大图"
                    Utils.setDrawableLeftPadding(
                        context,
                        tvChange,
                        Utils.changeIconColor(context, R.drawable.big_layout, pageMainColor),
                        5
                    )
                    // To grid: preview_pic_model becomes 1 and each type 2 row becomes 11 when it
                    // is the lone last item of an odd subject, otherwise 10.
                    val preRecyclerView = view!!.findViewById(R.id.rvPreview) as RecyclerView
                    preRecyclerView.layoutManager = gridLayoutManager
                    for (item in list) {
                        if (item.type == 2) {
                            val data: PreviewAllInfo.ItemBean = item.item as PreviewAllInfo.ItemBean
                            if (data.isLastAloneItem) {
                                item.type = 11
                            } else {
                                item.type = 10
                            }
                        }
                    }
                }
                // One full rebind applies the new types, and the stored mode is committed;
                // setListData reads it back on the next load.
                previewMultiTypeAdapter!!.notifyDataSetChanged()
                editor.commit()
            }
        })
    }

    /**
     * Toggles the auction booking on the server; response type 1 means it is now cancelled, and
     * any other value means booked, which also logs TE_AUCTIONPRO_BOOK.
     */
    private fun setBookAction(tvBookAction: TextView) {
        VollayRequest.setBookAction(object : VollayInterface.AsynCallBack {
            override fun onSuccess(success: Any?) {
                val bean : RemindInfo = success as RemindInfo
                Utils.showToast(bean.message)
                if (bean.type == 1) {
                    tvBookAction.text = "预约拍卖"
                    tvBookAction.background = Utils.changeIconColor(context, R.drawable.btn_preview_cir, pageMainColor)
                } else {
                    tvBookAction.text = "已预约"
                    tvBookAction.background = Utils.changeIconColor(context, R.drawable.btn_preview_cir, "#C8C8C8")
                    val map1: MutableMap<String, String> = HashMap()
                    map1["PAGE_ID"] = "AuctionHome"
                    VollayRequest.collectMsg(
                        Utils.parseCollectMsgParame(
                            context,
                            "TE_AUCTIONPRO_BOOK",
                            "预展主页",
                            map1
                        )
                    )
                }
            }

            override fun onFiled(filed: Any?) {
                Utils.showToast(filed.toString())
            }
        })
    }

    /**
     * Loads the main preview data. true rebuilds the rows after the banner rows through
     * setListData; false only patches visible remind and live states.
     */
    private fun getData(isNeedUpDataList: Boolean) {
        VollayRequest.getPreviewNewData(object : VollayInterface.AsynCallBack {
            override fun onSuccess(success: Any?) {
                // setBannerDataInfo has already put the banner and live rows into list.
                allInfo = success as PreviewAllInfo
                isFirstIn = false
                defaultView.visibility = View.GONE
                mPtr.refreshComplete()
                // setListData appends to list, so it must follow setBannerDataInfo's clear;
                // getBannerAndLiveData keeps that order.
                if (isNeedUpDataList) setListData() else updataActionRemindStatus()
            }

            // A failure frees the touch block and ends the pull-to-refresh animation.
            override fun onFiled(filed: Any?) {
                mIsRefreshing = false
                mPtr.refreshComplete()
                Utils.showToast(filed.toString())
            }

        })
    }

    /**
     * 刷新预展发起提醒的状态
     */
    fun updataActionRemindStatus() {
        // Patches visible rows from the fresh allInfo and bannerAndLiveInfo without rebinding.
        // Rows with no bound view holder are skipped entirely, data included.
        val itemCount: Int = list.size
        for (index in 0 until itemCount) {
            val info: HomeDiscoverInfo = list[index]
            val holder: RecyclerView.ViewHolder? =
                rvPreview.findViewHolderForAdapterPosition(index)
            // findViewHolderForAdapterPosition returns null for rows that are not laid out.
            if (info != null && holder != null) {
                val mHolder = holder as MyViewHolder
                // Big cards: the bean is matched by id in allInfo.item, the remind, sold and
                // booking fields are copied, and the price line and label are rebuilt with the
                // same rules as setActionGoods.
                if (info.type == 2) {
                    val remindTv: TextView = mHolder.getView(R.id.tv_start_remind) as TextView
                    val tvPrice: TextView = mHolder.getView(cn.tallatra.bjhpm.R.id.tv_market_price) as TextView
                    val ivRemind: ImageView = mHolder.getView(R.id.iv_remind) as ImageView
                    val item: PreviewAllInfo.ItemBean = info.item as PreviewAllInfo.ItemBean
                    for (data in allInfo.item) {
                        if (item.id == data.id) {
                            item.is_remind = data.is_remind
                            item.is_sell = data.is_sell
                            item.make_num = data.make_num
                            // Same text rules as setActionGoods: the price counts only when
                            // greater than 0, and over 28 non-space characters the price is
                            // dropped.
                            val mark: String =
                                if (item.evaluate_desc.isNullOrEmpty()) "" else "${item.evaluate_desc}"
                            val price =
                                if (item.market_price.isNullOrEmpty()) "" else if (item.market_price.toDouble() > 0) "市场价：￥" + item.market_price else ""

                            val str =
                                if (price.isNullOrEmpty() && mark.isNullOrEmpty()) "预约人数：${item.make_num}人"
                                else if (!price.isNullOrEmpty() && !mark.isNullOrEmpty()) {
                                    val str = "${price}       ${mark}          预约人数：${item.make_num}人"
                                    // too long for one line: drop the price part
                                    if (str.replace(" ", "").length > 28) {
                                        "${mark}          预约人数：${item.make_num}人"
                                    } else str
                                } else "${price}${mark}          预约人数：${item.make_num}人"

                            tvPrice.text = str
                            // The label order is the same as at bind time, except that a reminded
                            // item also hides the guide arrow.
                            if (item.is_sell == 1) {
                                remindTv.setTextColor(Color.parseColor("#b1b1b1"))
                                remindTv.text = "已结缘"
                                Utils.setDrawableLeft(context, remindTv, -1)
                            } else {
                                if (item.is_remind) {
                                    remindTv.text = "已设提醒"
                                    remindTv.setTextColor(Color.parseColor("#b1b1b1"))
                                    Utils.setDrawableLeftPadding(
                                        context,
                                        remindTv,
                                        Utils.changeIconColor(context, R.drawable.kptx_icon, "#b1b1b1"),
                                        7
                                    )
                                    ivRemind.setVisibility(View.GONE)
                                } else {
                                    remindTv.text = "开拍提醒"
                                    remindTv.setTextColor(ContextCompat.getColor(context, R.color.black))
                                    Utils.setDrawableLeftPadding(
                                        context,
                                        remindTv,
                                        Utils.changeIconColor(context, R.drawable.kptx_icon, "#000000"),
                                        7
                                    )
                                }
                            }
                            if (item.pass == 1) {
                                remindTv.setTextColor(Color.parseColor("#b1b1b1"))
                                remindTv.text = "已流拍"
                                Utils.setDrawableLeft(context, remindTv, -1)
                            }
                        }
                    }
                } else if (info.type == 10 || info.type == 11) {
                    // Grid cells are matched the same way, but only the booking count and the
                    // remind label change.
                    val remindTv: TextView = mHolder.getView(R.id.tv_start_remind) as TextView
                    val tvBook: TextView = mHolder.getView(R.id.tv_book_num) as TextView
                    val item: PreviewAllInfo.ItemBean = info.item as PreviewAllInfo.ItemBean
                    for (data in allInfo.item) {
                        if (item.id == data.id) {
                            item.is_remind = data.is_remind
                            item.is_sell = data.is_sell
                            item.make_num = data.make_num
                            tvBook.text = "预约人数：${item.make_num}人"
                            if (item.is_sell == 1) {
                                remindTv.setTextColor(Color.parseColor("#b1b1b1"))
                                remindTv.text = "已结缘"
                                Utils.setDrawableLeft(context, remindTv, -1)
                            } else {
                                if (item.is_remind) {
                                    remindTv.text = "提醒"
                                    remindTv.setTextColor(Color.parseColor("#b1b1b1"))
                                    Utils.setDrawableLeftPadding(
                                        context,
                                        remindTv,
                                        Utils.changeIconColor(context, R.drawable.kptx_icon, "#b1b1b1"),
                                        7
                                    )
                                } else {
                                    remindTv.text = "提醒"
                                    remindTv.setTextColor(ContextCompat.getColor(context, R.color.black))
                                    Utils.setDrawableLeftPadding(
                                        context,
                                        remindTv,
                                        Utils.changeIconColor(context, R.drawable.kptx_icon, "#000000"),
                                        7
                                    )
                                }
                            }
                            if (item.pass == 1) {
                                remindTv.setTextColor(Color.parseColor("#b1b1b1"))
                                remindTv.text = "已流拍"
                                Utils.setDrawableLeft(context, remindTv, -1)
                            }
                        }
                    }
                } else if (info.type == 8) {
                    // Live rows take the fresh bean with the same liveId from bannerAndLiveInfo,
                    // and its counts and booking state are applied to the visible views.
                    var item: PreviewBannerAndLiveInfo.LiveListBean =
                        info.item as PreviewBannerAndLiveInfo.LiveListBean
                    for (data in bannerAndLiveInfo.liveList) {
                        if (item.liveId == data.liveId) {
                            setLiveBaseData(mHolder, data)
                            item = data
                        }
                    }

                }
            }
        }
    }

    /**
     * Refreshes the counters of a bound live row: status 1 updates the booking count and button,
     * status 2 the view count and likes; other statuses are left as they are.
     */
    private fun setLiveBaseData(mHolder: MyViewHolder, item: PreviewBannerAndLiveInfo.LiveListBean?) {
        val liveStatus = item!!.liveStatus
        val tvBottom = mHolder.getView(R.id.tv_sub_name) as TextView
        val tvYY = mHolder.getView(R.id.tv_yy) as TextView
        val tvNum = mHolder.getView(R.id.tv_yy_num) as TextView
        val tvLoveNum = mHolder.getView(R.id.tv_love_num) as TextView
        when (liveStatus) {
            1 -> {
                tvNum.text = "${item.num}人已预约"
                if (!item.liveBook) {
                    tvYY.setTextColor(resources.getColor(R.color.qing))
                    tvYY.setBackgroundResource(R.drawable.border_qing_cirf)
                    tvYY.text = "预约直播"
                } else {
                    tvYY.setTextColor(resources.getColor(R.color.colorGrayc9))
                    tvYY.setBackgroundResource(R.drawable.border_c9_cir20)
                    tvYY.text = "已预约"
                }
            }
            2 -> {
                tvBottom.text = "${item.num}次观看"
                tvLoveNum.text = item.clickNum.toInt().toString()
            }
        }
    }


    /**
     * Builds every row from allInfo and appends it after the banner rows, recomputing the pixel
     * offsets that the tab logic uses. The review rows are loaded last.
     */
    internal fun setListData() {
        headHeight = 0
        itemHeight = 0

        // goodsBtnText, titleColor and pageMainColor are set before any row is added, since the
        // binders read them.
        goodsBtnText = allInfo.itemTitle
        view!!.findViewById<ConstraintLayout>(R.id.clBac).setBackgroundColor(Color.parseColor("#ffffff"))

        titleColor = "#${allInfo.preNewTitleColor}"
        pageMainColor = "#${allInfo.preSubjectColor}"

        //浮标图标添加颜色
        val newDrawable = Utils.changeIconColor(context, R.drawable.btn_preview_cir, pageMainColor)
        val topDrawable = Utils.changeIconColor(context, R.drawable.btn_preview_cir, pageMainColor)

        view!!.findViewById<View>(R.id.viewFloatBac).background = newDrawable
        view!!.findViewById<TextView>(R.id.tvTop).background = topDrawable

        view!!.findViewById<TextView>(R.id.tvTitle1).text = allInfo.subject_title
        view!!.findViewById<TextView>(R.id.tvTitle2).text = allInfo.title
        Log.i("wrrsr", Utils.getStatusBarHeight(context).toString())

        // Status-bar heights above 120 px lose 10dp; then the 85dp title bar is added.
        headHeight = (if(Utils.getStatusBarHeight(context)>120){
            Utils.getStatusBarHeight(context) - Utils.dp2px(10f)
        } else {
            Utils.getStatusBarHeight(context)
        }) + Utils.dp2px(85f)

        // Title heights are not known until layout, so pre-draw listeners add them to itemHeight
        // later, after this method returns.
        itemHeight += Utils.dp2px(40f)//顶部空白高度
        if (!allInfo.subject_title.isNullOrEmpty()) {
            //测量中标题高度
            val vto = view!!.findViewById<TextView>(R.id.tvTitle1).viewTreeObserver
            // Each listener removes itself at once so its height is added only once.
            vto.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
                    override fun onPreDraw(): Boolean {
                        view!!.findViewById<TextView>(R.id.tvTitle1).viewTreeObserver.removeOnPreDrawListener(this)
                        val height: Int = view!!.findViewById<TextView>(R.id.tvTitle1).measuredHeight
                        itemHeight += height
                        return true
                    }
                })
        }
        if (!allInfo.title.isNullOrEmpty()) {
            //测量主标题高度
            val vto = view!!.findViewById<TextView>(R.id.tvTitle2).viewTreeObserver
            vto.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
                    override fun onPreDraw(): Boolean {
                        view!!.findViewById<TextView>(R.id.tvTitle2).viewTreeObserver.removeOnPreDrawListener(this)
                        val height: Int = view!!.findViewById<TextView>(R.id.tvTitle2).measuredHeight
                        itemHeight += height
                        return true
                    }
                })
        }
        // The 197dp media block counts when there is a video, or a picture without a video.
        if (allInfo.previewVideo.isNullOrEmpty()) {
            if (!allInfo.previewPic.isNullOrEmpty()) {
                itemHeight += Utils.dp2px(197f)//广告大图
            }
        } else{
            itemHeight += Utils.dp2px(197f)//广告视频
        }

        // The tab list mirrors the subjects, and the first one starts selected.
        types.clear()
        types.addAll(allInfo.subject)

        if (types.size > 0) types[0].isChecked = true

        //设置拍品分类对应个数
        val gridManager =
            GridLayoutManager(context, if (types.size == 0) 2 else types.size)
        // The sticky strip uses one column per subject, or 2 when there are none.
        view!!.findViewById<RecyclerView>(R.id.rvType).layoutManager = gridManager

        //添加头部轮播图和标题分类
        list.add(HomeDiscoverInfo(0, allInfo))
        // The header is always the first of these rows; the tab row follows only when there are
        // subjects.
        if (allInfo.subject.size > 0) {
            list.add(HomeDiscoverInfo(1, allInfo))
        }

        // A backdrop switches the logo and title to the light versions.
        if (!allInfo.preNewListPic.isNullOrEmpty()){
            view!!.findViewById<ImageView>(R.id.iv_logo).setImageResource(R.drawable.velnetro_logo_in_preview)
            view!!.findViewById<TextView>(R.id.tv_title_name).setTextColor(ContextCompat.getColor(context, R.color.white))
        } else{
            view!!.findViewById<ImageView>(R.id.iv_logo).setImageResource(R.drawable.velnetro_logo_in_preview_black)
            view!!.findViewById<TextView>(R.id.tv_title_name).setTextColor(ContextCompat.getColor(context, R.color.black))
        }

        // Each live row adds 360dp; the factor is applied before the dp conversion.
        headHeight += Utils.dp2px(360f*bannerAndLiveInfo.liveList.size)
        // The slide banner adds 184dp, and 13dp more with a backdrop, matching the carousel margin
        // in setBanner.
        if (bannerAndLiveInfo.slide.size > 0){
            headHeight += Utils.dp2px(184f)
            if (!allInfo.preNewListPic.isNullOrEmpty()) {
                headHeight += Utils.dp2px(13f)
            }
        }

        if (bannerAndLiveInfo.preview_nav.size > 0){
            headHeight += Utils.dp2px(110f)
        }

        var index = 0
        //添加拍品详细内容
        articleHeight = 0
        // articleHeight is reset and recomputed for the new data.
        getArticlesHeight()
        for (subject in allInfo.subject) {
            // Title rows (type 12) only appear with more than one subject.
            if (allInfo.subject.size > 1) {
                list.add(HomeDiscoverInfo(12, subject))
            }
            val titleHeight = Utils.dp2px(50f)
            val itemBigHeight = Utils.dp2px(519f)
            // Heights are cumulative: each subject adds 50dp of title plus its rows to the
            // previous subject's total. Example in big mode: 3 items give 50 + 3*519dp.
            subject.itemHeightBig = titleHeight + itemBigHeight * types[index].item_num + if (index == 0) 0 else types[index - 1].itemHeightBig

            // Grid mode counts ceil(item_num / 2) rows of 380dp. Example: subjects of 3 and 4
            // items give 810dp, then 810 + 810 = 1620dp.
            var itemSmallNum = types[index].item_num / 2
            if (types[index].item_num % 2 != 0) itemSmallNum++
            val itemSmallHeight = Utils.dp2px(380f)
            subject.itemHeight = titleHeight + itemSmallHeight * itemSmallNum + if (index == 0) 0 else types[index - 1].itemHeight
            var i = 0
            for (info in subject.itemList) {
                // Unless auction_type is 2, every item is a big card (type 2) and isBigPic becomes
                // true.
                if (allInfo.auction_type == null || allInfo.auction_type!! != 2) {
                    isBigPic = true
                    list.add(HomeDiscoverInfo(2, info))
                } else {
                    // itemPosition is the item's index within its subject; the grid divider and
                    // corner rules use it.
                    info.itemPosition = i
                    // In an odd-sized subject the final item has no partner and is flagged as the
                    // lone item. Example: for 5 items, index 4.
                    if (subject.item_num % 2 != 0 && subject.item_num != null && subject.item_num!! == (i + 1)){
                        info.isLastAloneItem = true
                    }
                    // The stored user choice overrides the server's pre_pic_status when one
                    // exists.
                    val picStatus: Int = BJHApplication.sp.getInt("preview_pic_model", -1)
                    if (picStatus != -1) allInfo.pre_pic_status = picStatus
                    // A value of 1 selects the grid (type 10, or 11 for the lone item); anything
                    // else, null included, selects big cards.
                    if (allInfo.pre_pic_status == null || allInfo.pre_pic_status!! != 1) {
                        isBigPic = true
                        list.add(HomeDiscoverInfo(2, info))
                    } else {
                        isBigPic = false
                        if (subject.item_num % 2 == 0) list.add(HomeDiscoverInfo(10, info))//小图双数
                        else {
                            if (info.isLastAloneItem){
                                list.add(HomeDiscoverInfo(11, info))
                            } else {
                                list.add(HomeDiscoverInfo(10, info))
                            }
                        }//小图单数
                    }
                }
                i++
            }
            index++
        }

        if (allInfo.articleData.size > 0){
            list.add(HomeDiscoverInfo(13, allInfo))
        }

        // A full refresh is needed because list was rebuilt; the review rows follow
        // asynchronously.
        previewMultiTypeAdapter.notifyDataSetChanged()

        getReviewGoods()
    }

    private fun getReviewGoods(){
        VollayRequest.getReviewGoodsList(object : VollayInterface.AsynCallBack {
            override fun onSuccess(success: Any?) {
                // The new rows start at the current end, so only that range is announced.
                val startPosition = list.size
                listInfo = success as PreviewReviewGoodsListInfo
                reviewBtnText = listInfo.lookMore
                if (listInfo.reviewList.size > 0){
                    list.add(HomeDiscoverInfo(4, listInfo))
                }
                for (info in listInfo.reviewList){
                    list.add(HomeDiscoverInfo(9, info))
                }
                // The bottom row is always added, so it stays the last row and the review margin
                // rule can rely on that.
                list.add(HomeDiscoverInfo(5, null))

                previewMultiTypeAdapter.notifyItemRangeInserted(startPosition, list.size - startPosition)
                // The countdown starts only after the whole list exists, and the touch block then
                // ends.
                startTime()
                mIsRefreshing = false
            }

            // On failure no review or bottom rows are added; only the touch block is cleared.
            override fun onFiled(filed: Any?) {
                mIsRefreshing = false
            }

        })
    }


    /**
     * Handles the floating and title-bar buttons; the ids come from the layout, and the tracked
     * ones log an event after acting.
     */
    override fun onClick(v: View?) {
        when (v!!.id) {
            cn.tallatra.bjhpm.R.id.viewFloatPM -> {
                Utils.go2Auction(context)
                val params: MutableMap<String, String> = HashMap()
                params["PAGE_ID"] = "AuctionHome"
                params["F_ID"] = "10035"
                params["F_NAME"] = "floatFloor"
                params["I_INDEX"] = "1"
                params["SHARE_URL"] = HttpUtil.ACTIVITY_BASE_NAME + "PMActivity"
                VollayRequest.collectMsg(
                    Utils.parseCollectMsgParame(
                        context,
                        "TE_RESOURCE_CLICK",
                        "预展页面",
                        params
                    )
                )
            }
            cn.tallatra.bjhpm.R.id.tvHotLine -> { //phone
                goCall()

                val params: MutableMap<String, String> = HashMap()
                params["PAGE_ID"] = "AuctionHome"
                params["ITEM_ID"] = "1"
                params["ITEM_NAME"] = "官方热线"
                VollayRequest.collectMsg(
                    Utils.parseCollectMsgParame(
                        context,
                        "TE_PAGEITEM_CLICK",
                        "预展主页",
                        params
                    )
                )
            }
            cn.tallatra.bjhpm.R.id.tvKF -> { //悬浮
                goChat("2", "悬浮")
            }
            cn.tallatra.bjhpm.R.id.tvTop -> {
                // Scrolling by -distance returns the list to offset 0.
                view!!.findViewById<RecyclerView>(R.id.rvPreview).smoothScrollBy(0, -distance)
            }
            cn.tallatra.bjhpm.R.id.ivLB -> showLBDialog()
            // Closing hides the whole floating group for the rest of this view's life.
            cn.tallatra.bjhpm.R.id.iv_float_close -> {
                isClsoeFloat = true
                view!!.findViewById<Group>(R.id.floatBottomGroup).visibility = View.GONE
            }
        }
    }

    /**
     * Calls only when a hotline number came with the banner data.
     */
    private fun goCall() {
        if (!TextUtils.isEmpty(phone)) {
            Utils.intent2Call(context, phone)
        }
    }

    /**
     * Opens customer chat for the AuctionHome page with the given item id and name.
     */
    private fun goChat(itemId: String, itemName: String) {
        ChatServiceUtils.go2Chat(
            context,
            null,
            0,
            "",
            "",
            "",
            "AuctionHome",
            itemId,
            itemName
        )
    }

    /**
     * Loads gift data and shows ivLB only when bag_show is 1.
     */
    private fun getLBData() {
        VollayRequest.getLBData(object : VollayInterface.AsynCallBack {
            override fun onSuccess(success: Any) {
                lbData = success as LBData

                if (lbData!!.slides.bag_show == 1) {
                    requireView().findViewById<ImageView>(R.id.ivLB).visibility = View.VISIBLE
                } else {
                    requireView().findViewById<ImageView>(R.id.ivLB).visibility = View.GONE

                }
            }

            // A NEED_AGAIN_REQUEST failure retries at once, with no delay or limit, for as long as
            // that code returns.
            override fun onFiled(filed: Any) {
                if (Constants.NEED_AGAIN_REQUEST == filed.toString()) {
                    getLBData()
                }
            }
        })
    }

    /**
     * Opens the gift dialog only when a gift exists; its clicks go to LBClickListener with this
     * fragment.
     */
    private fun showLBDialog() {
        if (null != lbData!!.slides.gift) {
            var dialog = LBDialog(context, lbData)
            dialog.show()
            dialog.setClicklistener(LBClickListener(this, dialog))
        }
    }

    internal fun doLQLBSW(
        xm: String,
        userPhone: String,
        address: String
    ) {
        // Claims the gift with the given details. On success it shows the message and reloads the
        // gift data so that the icon state follows.
        VollayRequest.doLQLBSW(lbData!!.slides.gift.id, xm, userPhone, address, object : VollayInterface.AsynCallBack {
            override fun onSuccess(success: Any) {
                Utils.showToast(success.toString())
                getLBData()
            }

            // NEED_LOGIN is silent, NEED_AGAIN_REQUEST retries with the same arguments and
            // anything else is shown as a toast.
            override fun onFiled(filed: Any) {
                if (Constants.NEED_LOGIN != filed.toString())
                    if (Constants.NEED_AGAIN_REQUEST == filed.toString()) {
                        doLQLBSW(xm, userPhone, address)
                    } else {
                        Utils.showToast(filed.toString())
                    }
            }
        })
    }

    internal fun doLQLB() {
        // Same claim flow as doLQLBSW, without the details.
        VollayRequest.doLQLB(lbData!!.slides.gift.id, object : VollayInterface.AsynCallBack {
            override fun onSuccess(success: Any) {
                Utils.showToast(success.toString())
                getLBData()
            }

            override fun onFiled(filed: Any) {
                if (Constants.NEED_LOGIN != filed.toString())
                    if (Constants.NEED_AGAIN_REQUEST == filed.toString()) {
                        doLQLB()
                    } else {
                        Utils.showToast(filed.toString())
                    }
            }
        })
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_preview
    }

    /**
     * Undoes the registration made in initView and releases every live player.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        if (thread != null) {
            thread = null
        }
        for (aliplayer in aliplayers) {
            aliplayer.aliplayerView.destory()
        }
    }

    /**
     * 分享小程序
     */
    private fun doShareMiniProgrammer(
        id: String,
        subjectId: String,
        shareUrl: String,
        thumbPic: String,
        name: String
    ) {
        // Shares the goods as a mini program and logs TE_SHARE_CLICK. Both run on a new background
        // thread, and any exception there is swallowed.
        if (thread != null) {
            thread = null
        }

        // The work runs off the main thread. Utils.shareMini and the logging are called with
        // context directly, so it may be null if the fragment is detached.
        thread = object : Thread() {
            override fun run() {
                super.run()
                try {
                    Utils.shareMini(
                        context,
                        "gh_placeholder",
                        HttpUtil.BASE_URL_SHOP,
                        name,
                        name,
                        Utils.addShareUrl(shareUrl),
                        thumbPic,
                        ""
                    )

                    val map = HashMap<String, String>()
                    map["PAGE_ID"] = "AuctionHome"
                    map["SHARE_STATUS"] = "1"
                    // The logged share URL is the page share URL from allInfo, not the goods
                    // shareUrl.
                    map["SHARE_URL"] = Utils.addShareUrl(allInfo.share.url)
                    map["SHARE_TYPE"] = "3"
                    map["SHARE_PARAM"] = subjectId
                    map["PAGE_PARAM"] = id
                    VollayRequest.collectMsg(
                        Utils.parseCollectMsgParame(
                            context,
                            "TE_SHARE_CLICK",
                            "预展页面",
                            map
                        )
                    )
                } catch (e: Exception) {

                }
            }

        }
        thread!!.start()
    }

    //获取轮播图和直播数据
    private fun getBannerAndLiveData(isRefresh: Boolean) {
        // First step of each load. It blocks touches, fetches banner and live data and caches it
        // as JSON in previewBannerInfo.txt.
        mIsRefreshing = true
        VollayRequest.getPreviewBannerAndLiveData(object : VollayInterface.AsynCallBack {
            override fun onSuccess(success: Any?) {
                bannerAndLiveInfo = success as PreviewBannerAndLiveInfo
                CommonUtils.saveFileInfo(
                    context,
                    JSON.toJSONString(bannerAndLiveInfo),
                    "previewBannerInfo.txt"
                )

                // With an unchanged live count and no forced refresh, the rows stay as they are
                // and only the countdown restarts. Example: 2 live rows before and after a plain
                // resume means no rebuild.
                if (preLiveListNum == bannerAndLiveInfo.liveList.size && !isRefresh) {//相同的数据，此时不刷新adapter,只启动定时器
                    startTime()
                    mIsRefreshing = false
                    return
                }
                preLiveListNum = bannerAndLiveInfo.liveList.size

                //组装数据
                setBannerDataInfo()
                // The banner rows must be in place first; getData(true) then appends the rest
                // through setListData.
                getData(true)
            }

            // A failure clears the touch block and stops the pull-to-refresh animation; the old
            // rows stay.
            override fun onFiled(filed: Any?) {
                mIsRefreshing = false
                mPtr.refreshComplete()
            }
        })
    }

    /**
     * 设置banner等数据
     */
    private fun setBannerDataInfo() {
        // Starts a rebuild. It drops every row and destroys the old players, since their positions
        // refer to the old list.
        list.clear()
        for (aliplayer in aliplayers) {
            aliplayer.aliplayerView.destory()
        }
        aliplayers.clear()

        phone = bannerAndLiveInfo.phone

        if (bannerAndLiveInfo.titleIcon.isNullOrEmpty()) {
            requireView().findViewById<ImageView>(R.id.ivTitleIcon).visibility = View.GONE
            requireView().findViewById<ImageView>(R.id.ivTitleIcon1).visibility = View.GONE
        } else {
            requireView().findViewById<ImageView>(R.id.ivTitleIcon).visibility = View.VISIBLE
            requireView().findViewById<ImageView>(R.id.ivTitleIcon1).visibility = View.VISIBLE
            Utils.showImgUrlNoCrop(context, bannerAndLiveInfo.titleIcon, requireView().findViewById<ImageView>(R.id.ivTitleIcon1))
            Utils.showImgUrlNoCrop(context, bannerAndLiveInfo.titleIcon, requireView().findViewById<ImageView>(R.id.ivTitleIcon))
        }

        // The banner row is always at position 0, and the navigation row follows at 1 when
        // present; the goods position formulas assume this order.
        list.add(HomeDiscoverInfo(6, bannerAndLiveInfo))

        if (bannerAndLiveInfo.preview_nav.size > 0) {
            val preview_nav = bannerAndLiveInfo.preview_nav
            list.add(HomeDiscoverInfo(7, preview_nav))
        }
        // Live rows come next in server order.
        for (bean in bannerAndLiveInfo.liveList) {
            list.add(HomeDiscoverInfo(8, bean))
            if (bean.liveStatus != null && bean.liveStatus == 2) {//播放中
                //播放器
                val aliplayerView = AliplayerView(context)
                aliplayerView.setInit()
                // The player is stored with the row's position, list.size - 1, which setLiveData
                // later matches. Rows appended later do not shift it.
                aliplayers.add(AliplayerViewInfo(list.size - 1, aliplayerView))
            }
        }
        previewMultiTypeAdapter.notifyDataSetChanged()

    }

    /**
     * Restarts the once-a-second tick: any pending runnable is removed first so that only one
     * chain posts TIME_CODE.
     */
    private fun startTime() {
        if (timerRunnable != null) {
            handler.removeCallbacks(timerRunnable)
        }

        timerRunnable = object : Runnable {
            override fun run() {
                handler.sendEmptyMessage(TIME_CODE)
                // After initialisation the next tick comes 1000 ms later; before it, the runnable
                // posts again at once.
                if (timerIsInit) {
                    handler.postDelayed(this, 1000)
                } else {
                    handler.post(this)
                }
            }
        }
        // The first tick runs on the next pass of the main looper.
        handler.post(timerRunnable!!)
    }

    /**
     * Once per tick, counts down every upcoming live row and writes the remaining time into the
     * rows that are bound. Exceptions stop the pass silently.
     */
    private fun doTimeDown() {
        try {
            val count = list.size
            for (i in 0 until count) {
                val info = list[i]
                var holder: MyViewHolder? = null

                // Only rows with a bound view holder have their text updated; timeDiff counts down
                // for every live row, laid out or not.
                if (requireView().findViewById<RecyclerView>(R.id.rvPreview).findViewHolderForAdapterPosition(i) != null) {
                    holder = requireView().findViewById<RecyclerView>(R.id.rvPreview).findViewHolderForAdapterPosition(i) as MyViewHolder
                }

                // Set on the first row visited, which moves the tick loop to the 1000 ms delay.
                timerIsInit = true
                run {
                    if (info.type == 8) {//直播
                        val bean = (info.item) as PreviewBannerAndLiveInfo.LiveListBean

                        if (bean.liveStatus != null) {
                            // Only status 1 rows count down; timeDiff is in seconds.
                            if (bean.liveStatus == 1) {
                                //距开始时间
                                if (bean.timeDiff.toInt() <= 0) {
                                    // When a countdown reaches 0 or below and no load is running,
                                    // a forced reload fetches the new live state.
                                    if (!mIsRefreshing) getBannerAndLiveData(true)//时间倒计时为零，更新数据
                                } else {
                                    // The label shows timeDiff converted to milliseconds. Example:
                                    // 90 becomes 90000 ms.
                                    holder?.getView<TextView>(R.id.tv_sub_name)?.text =
                                        "距开播:" + TimeUtils.setTimeFormat(
                                            bean.timeDiff.toInt() * 1000L,
                                            true,
                                            false,
                                            "天",
                                            "时",
                                            "分",
                                            "秒"
                                        )

                                    // The decrement runs whether or not a holder exists, so
                                    // off-screen rows stay in time.
                                    bean.timeDiff = bean.timeDiff.toInt() - 1
                                }
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * EventBus subscriber, active between initView and onDestroy.
     */
    @Subscribe
    fun onGetMessage(message: EventMsg) {
        when (message.code) {
            // Code 1018: a position of 2 plays every live player, and any other position pauses
            // them all.
            1018 -> if (message.position == 2) {//放到可视位置进行播放，不可见停止播放
                for (aliplayer in aliplayers) {
                    if (aliplayer != null) {
                        aliplayer.aliplayerView.play()
                    }
                }
            } else {
                for (aliplayer in aliplayers) {
                    if (aliplayer != null) {
                        aliplayer.aliplayerView.pause()
                    }
                }
            }
            // Code 1020 with message "0" marks the header's data as booked and rebinds the whole
            // list.
            1020 -> //预约
                for (info in list) {
                    if (info.type == 0) {
                        if ("0" == message.msg) {
                            var itemInfo = info.item as PreviewAllInfo
                            itemInfo.booked = true
                            info.item = itemInfo
                            previewMultiTypeAdapter.notifyDataSetChanged()
                        }
                    }
                }
        }
    }

    /**
     * 计算精彩推荐高度
     */
    private fun getArticlesHeight() {
        // Estimates the article block height before layout.
        if (allInfo != null) {
            if (allInfo.articleData.size > 0) {
                // Any articles add 53dp of title. More than two add two 80dp rows plus 37dp for
                // the more button, otherwise 80dp per article. Example: one article gives 53 + 80
                // = 133dp.
                articleHeight = articleHeight + Utils.dp2px(53f)
                if (allInfo.articleData.size > 2) {
                    articleHeight =
                        articleHeight + Utils.dp2px(80f) * 2 + Utils.dp2px(37f)
                } else {
                    articleHeight =
                        articleHeight + allInfo.articleData.size * Utils.dp2px(80f)
                }
            } else {
                // Without articles the value drops by 15dp.
                articleHeight -= Utils.dp2px(15f)
            }
        }
    }

    /**
     * 预展导航：每项显示图标和名称，点击由 setClasses 处理
     */
    class ClassesAdapter(fragment: PreviewFragment, navs: List<PreviewBannerAndLiveInfo.PreviewNavBean>, context: Context?,
                         list: MutableList<PreviewBannerAndLiveInfo.PreviewNavBean>?, layoutId: Int) :
        MyBaseAdapter<PreviewBannerAndLiveInfo.PreviewNavBean>(context, list, layoutId) {
        /**
         * Each navigation cell shows its name and icon; clicks are wired in setClasses.
         */
        override fun convert(holder: MyViewHolder?, t: PreviewBannerAndLiveInfo.PreviewNavBean?, position: Int) {
            holder!!.setText(cn.tallatra.bjhpm.R.id.tv_name, t!!.navName).setImageURI(R.id.iv_icon, t.navPic)
        }
    }
}
