/*
 * Shows a horizontally swiping image carousel with a row of thumbnails under it and an "n/total"
 * counter. setImageResources loads the shared goods list, sizes the ViewPager from the tallest
 * image ratio, installs a fresh GoodsVPAdapter and a fresh GuidePageChangeListener. The pager
 * reports a virtual page count of Integer.MAX_VALUE and maps each page to goods by modulo, so
 * swiping appears endless. A Handler timer advances the page, and an idle scroll, a finger lift or
 * a thumbnail tap restarts or stops that timer. The isSelect flags in goods are the state shared
 * between the pager and the thumbnail adapter.
 */
package com.velmetix.bjh.view

import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import com.velmetix.bjh.R
import com.velmetix.bjh.common.adapter.MyBaseAdapter
import com.velmetix.bjh.common.adapter.MyViewHolder
import com.velmetix.bjh.common.util.Utils
import com.velmetix.bjh.entity.MomentsActivitysInfo
import com.velnetro.common_base.utils.ScreenUtils

/**
 * Describe: 限时购，商品轮播带列表选择
 */
class LimitTimePicsCarouselLayout : LinearLayout {
    /**
     * Mutated in place by setImageResources rather than reassigned, so the list object handed to
     * picAdapter at construction stays the same one the pager reads.
     */
    private var goods: ArrayList<MomentsActivitysInfo.ImgNewListBean> = ArrayList()
    private lateinit var vpAdapter: GoodsVPAdapter
    private lateinit var vpGoods: ViewPager
    private lateinit var tvNum: TextView
    private lateinit var rvPic: RecyclerView
    private lateinit var picAdapter: MyBaseAdapter<MomentsActivitysInfo.ImgNewListBean>
    /**
     * Kept so the previous listener can be removed before a new one is added; otherwise each
     * setImageResources call would stack another listener.
     */
    private var guidePageChangeListance: GuidePageChangeListener? = null
    /**
     * Screen width minus 40dp, set in setImageResources; every pager page computes its image
     * height from it, so pages must be created after that call.
     */
    private var maxWidth: Int = 0
    private var mImageCycleViewListener: ImageCycleViewListener? = null
    /**
     * Passed back unchanged through onImageChange so the caller can tell which carousel fired.
     */
    private var id = ""
    private var oneId = ""//一级类目
    private var isEnd = 1
    private var beginDeff: Long = 0

    /**
     * Inflates the carousel layout and wires the thumbnail list, the thumbnail tap handler and the
     * touch handler; the other two constructors repeat the same setup.
     */
    constructor(context: Context?) : super(context) {
        val view = LayoutInflater.from(getContext())
            .inflate(R.layout.layout_limit_time_pics_carousel, null)
        addView(view, LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        vpGoods = view.findViewById(R.id.vp_pics)
        tvNum = view.findViewById(R.id.tv_num)
        rvPic = view.findViewById(R.id.rv_pic)
        // Binds each thumbnail: a play badge for type 1, and a translucent black border when
        // isSelect is true, otherwise white.
        picAdapter = object : MyBaseAdapter<MomentsActivitysInfo.ImgNewListBean>(
            getContext(), goods, R.layout.list_item_home_limittime_goods_pic
        ) {
            override fun convert(
                holder: MyViewHolder?,
                info: MomentsActivitysInfo.ImgNewListBean?,
                position: Int
            ) {
                holder!!.setImageURI(R.id.iv_pic, info!!.thumbImg)
                val ivBac = holder.getView(R.id.iv_border) as ImageView
                val ivPic = holder.getView(R.id.iv_pic) as ImageView
                val ivPlay = holder.getView(R.id.iv_play) as ImageView
                if (info.type == 1) {
                    ivPlay.visibility = View.VISIBLE
                } else {
                    ivPlay.visibility = View.GONE
                }
                if (info.isSelect) {
                    ivBac.setBackgroundColor(Color.parseColor("#32000000"))
                } else {
                    ivBac.setBackgroundColor(Color.parseColor("#ffffff"))
                }
                // The border gets a 10dp right margin to space the thumbnails, while the picture
                // is inset 1dp on every side so the border colour shows as a 1dp frame around it.
                var bacParams = ivBac.layoutParams as ConstraintLayout.LayoutParams
                bacParams!!.rightMargin = Utils.dp2px(10f)
                ivBac.layoutParams = bacParams
                var picParams = ivPic.layoutParams as ConstraintLayout.LayoutParams
                picParams!!.topMargin = Utils.dp2px(1f)
                picParams!!.bottomMargin = Utils.dp2px(1f)
                picParams!!.rightMargin = Utils.dp2px(1f)
                picParams!!.leftMargin = Utils.dp2px(1f)
                ivPic.layoutParams = picParams
            }
        }
        rvPic.adapter = picAdapter
        rvPic.layoutManager = LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false)
        // Maps a thumbnail index to a page in the same lap of the virtual list, so the pager jumps
        // without scrolling back across earlier laps.
        picAdapter.setOnItemClickListener(object : MyBaseAdapter.OnItemClickListener {
            override fun onItemClick(view: View?, position: Int) {
                if (position >= 0) {
                    stopImageTimerTask()
                    // Example: with 4 goods and currIndex 10, n = 2, so tapping thumbnail 1
                    // selects page 1 + 2 * 4 = 9.
                    val n = currIndex / goods.size
                    vpGoods.setCurrentItem(
                        position + n * goods.size,
                        false//设置当前默认选中页面
                    )
                }
            }

            override fun onItemLongClick(view: View?, position: Int) {
            }
        })
        // Keeps up to 20 pages on each side of the current page attached instead of destroying and
        // re-inflating them.
        vpGoods.offscreenPageLimit = 20//设置缓存页面数量
        // Lifting a finger restarts the auto-advance countdown unless there is only one image;
        // returning false leaves the swipe itself to the ViewPager.
        vpGoods.setOnTouchListener(object : OnTouchListener {
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                if (event.action == MotionEvent.ACTION_UP) {
                    if (goods.size != 1) {
                        startImageTimerTask()
                    }
                }
                return false
            }
        })
    }

    /**
     * Same setup as the single-argument constructor, used when the view is inflated from XML.
     */
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        val view = LayoutInflater.from(getContext())
            .inflate(R.layout.layout_limit_time_pics_carousel, null)
        addView(view, LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        vpGoods = view.findViewById(R.id.vp_pics)
        tvNum = view.findViewById(R.id.tv_num)
        rvPic = view.findViewById(R.id.rv_pic)
        picAdapter = object : MyBaseAdapter<MomentsActivitysInfo.ImgNewListBean>(
            getContext(), goods, R.layout.list_item_home_limittime_goods_pic
        ) {
            override fun convert(
                holder: MyViewHolder?,
                info: MomentsActivitysInfo.ImgNewListBean?,
                position: Int
            ) {
                holder!!.setImageURI(R.id.iv_pic, info!!.thumbImg)
                val ivBac = holder.getView(R.id.iv_border) as ImageView
                val ivPic = holder.getView(R.id.iv_pic) as ImageView
                val ivPlay = holder.getView(R.id.iv_play) as ImageView
                if (info.type == 1) {
                    ivPlay.visibility = View.VISIBLE
                } else {
                    ivPlay.visibility = View.GONE
                }
                if (info.isSelect) {
                    ivBac.setBackgroundColor(Color.parseColor("#32000000"))
                } else {
                    ivBac.setBackgroundColor(Color.parseColor("#ffffff"))
                }
                var bacParams = ivBac.layoutParams as ConstraintLayout.LayoutParams
                bacParams!!.rightMargin = Utils.dp2px(10f)
                ivBac.layoutParams = bacParams
                var picParams = ivPic.layoutParams as ConstraintLayout.LayoutParams
                picParams!!.topMargin = Utils.dp2px(1f)
                picParams!!.bottomMargin = Utils.dp2px(1f)
                picParams!!.rightMargin = Utils.dp2px(1f)
                picParams!!.leftMargin = Utils.dp2px(1f)
                ivPic.layoutParams = picParams
            }
        }
        rvPic.adapter = picAdapter
        rvPic.layoutManager = LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false)
        picAdapter.setOnItemClickListener(object : MyBaseAdapter.OnItemClickListener {
            override fun onItemClick(view: View?, position: Int) {
                if (position >= 0) {
                    stopImageTimerTask()
                    val n = currIndex / goods.size
                    vpGoods.setCurrentItem(
                        position + n * goods.size,
                        false//设置当前默认选中页面
                    )
                }
            }

            override fun onItemLongClick(view: View?, position: Int) {

            }
        })
        vpGoods.offscreenPageLimit = 20//设置缓存页面数量
        vpGoods.setOnTouchListener(object : OnTouchListener {
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                if (event.action == MotionEvent.ACTION_UP) {
                    if (goods.size != 1) {
                        startImageTimerTask()
                    }
                }
                return false
            }
        })
    }

    /**
     * Same setup again, for inflation with a default style attribute; this copy keeps its own note
     * about the thumbnail tap.
     */
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        val view = LayoutInflater.from(getContext())
            .inflate(R.layout.layout_limit_time_pics_carousel, null)
        addView(view, LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        vpGoods = view.findViewById(R.id.vp_pics)
        tvNum = view.findViewById(R.id.tv_num)
        rvPic = view.findViewById(R.id.rv_pic)
        picAdapter = object : MyBaseAdapter<MomentsActivitysInfo.ImgNewListBean>(
            getContext(), goods, R.layout.list_item_home_limittime_goods_pic
        ) {
            override fun convert(
                holder: MyViewHolder?,
                info: MomentsActivitysInfo.ImgNewListBean?,
                position: Int
            ) {
                holder!!.setImageURI(R.id.iv_pic, info!!.thumbImg)
                val ivBac = holder.getView(R.id.iv_border) as ImageView
                val ivPic = holder.getView(R.id.iv_pic) as ImageView
                val ivPlay = holder.getView(R.id.iv_play) as ImageView
                if (info.type == 1) {
                    ivPlay.visibility = View.VISIBLE
                } else {
                    ivPlay.visibility = View.GONE
                }
                if (info.isSelect) {
                    ivBac.setBackgroundColor(Color.parseColor("#32000000"))
                } else {
                    ivBac.setBackgroundColor(Color.parseColor("#ffffff"))
                }
                var bacParams = ivBac.layoutParams as ConstraintLayout.LayoutParams
                bacParams!!.rightMargin = Utils.dp2px(10f)
                ivBac.layoutParams = bacParams
                var picParams = ivPic.layoutParams as ConstraintLayout.LayoutParams
                picParams!!.topMargin = Utils.dp2px(1f)
                picParams!!.bottomMargin = Utils.dp2px(1f)
                picParams!!.rightMargin = Utils.dp2px(1f)
                picParams!!.leftMargin = Utils.dp2px(1f)
                ivPic.layoutParams = picParams
            }
        }
        rvPic.adapter = picAdapter
        rvPic.layoutManager = LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false)
        picAdapter.setOnItemClickListener(object : MyBaseAdapter.OnItemClickListener {
            override fun onItemClick(view: View?, position: Int) {
                //根据当前选中的第几项获取当前数量，可以获取到该页
                if (position >= 0) {
                    stopImageTimerTask()
                    val n = currIndex / goods.size
                    vpGoods.setCurrentItem(
                        position + n * goods.size, false//设置当前默认选中页面
                    )
                }
            }

            override fun onItemLongClick(view: View?, position: Int) {
            }
        })
        vpGoods.offscreenPageLimit = 20//设置缓存页面数量
        vpGoods.setOnTouchListener(object : OnTouchListener {
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                if (event.action == MotionEvent.ACTION_UP) {
                    if (goods.size != 1) {
                        startImageTimerTask()
                    }
                }
                return false
            }
        })
    }

    /**
     * Created with no Looper argument, so it posts to the looper of the thread that builds the
     * view.
     */
    private val mHandler = Handler()
    /**
     * Set to true by stopImageTimerTask; the timer task checks it before reposting itself.
     */
    private var isStop = false

    //刷新图片
    private val mImageTimerTask = object : Runnable {
        // Advances one page unless there is a single image; the advance triggers onPageSelected
        // and, once the pager settles, onPageScrollStateChanged, which restarts the timer.
        override fun run() {
            if (goods != null) {
                if (goods.size != 1) {
                    vpGoods.setCurrentItem(vpGoods.currentItem + 1)//切换当前显示的图片
                    Log.i("weeknew", "开始了1")
                }
                // The 5-second self-repost happens only while isStop is false, and
                // startImageTimerTask sets it to true before every post.
                if (!isStop) {
                    Log.i("weeknew", "开始了2")
                    mHandler.postDelayed(this, 5000)//每5秒切换一次图片显示
                }
            }
        }

    }

    /**
     * Virtual page index from the last onPageSelected, updated only when there is more than one
     * image; thumbnail taps divide it by goods.size to find the current lap.
     */
    var currIndex = 0

    //开始轮播
    fun startImageCycle() {
        startImageTimerTask()
    }

    /**
     * Public entry to halt auto-advance, for example when the carousel leaves the screen.
     */
    fun pushImageCycle() {
        stopImageTimerTask()
        Log.i("weeknew", "结束了2")
    }

    //开始图片滚动任务
    fun startImageTimerTask() {
        Log.i("weeknew", "开始了")
        // Cancelling first means repeated calls never leave two timer posts queued; only the
        // latest 3-second countdown survives.
        stopImageTimerTask()
        //3秒后滚动图片
        mHandler.postDelayed(mImageTimerTask, 3000)

    }

    //停止图片滚动任务
    fun stopImageTimerTask() {
        // Removes only callbacks for mImageTimerTask, so other messages on the same handler are
        // left alone.
        isStop = true
        mHandler.removeCallbacks(mImageTimerTask)
    }

    /**
     * Must be called before the carousel shows anything; it replaces the data, resizes the pager,
     * installs a new adapter and listener, and resets the counter and thumbnail selection to the
     * first image.
     */
    fun setImageResources(
        zbgoods: ArrayList<MomentsActivitysInfo.ImgNewListBean>,
        oneId: String,
        id: String,
        isEnd: Int,
        beginDeff: Long,
        imageCycleViewListener: ImageCycleViewListener
    ) {
        // Clearing and refilling keeps the same list instance that picAdapter holds; an empty
        // input leaves both the pager and the thumbnails empty.
        goods.clear()
        goods.addAll(zbgoods)
        this.id = id
        this.oneId = oneId
        this.isEnd = isEnd
        this.beginDeff = beginDeff
        mImageCycleViewListener = imageCycleViewListener
        // Only the first thumbnail starts selected, matching page 0 of the new adapter.
        if (goods.size > 0) {
            for (x in 0 until goods.size) goods[x].isSelect = x == 0
        }
        picAdapter.notifyDataSetChanged()
        // 取所有图片中最大的高宽比
        var height = 0f
        // Keeps the largest height/width ratio. Example: 800x600 gives 0.75 and 500x500 gives 1.0,
        // so height ends at 1.0.
        for (bean in goods) {
            if (height < bean.height.toFloat() / bean.width.toInt()) {
                height = bean.height.toFloat() / bean.width.toInt()
            }
        }
        // Example: a 1080px screen at density 3 gives 1080 - 120 = 960, so with ratio 1.0 the
        // pager becomes 960px tall.
        maxWidth = ScreenUtils.getWidth(getContext()) - Utils.dp2px(40f)

        var params = vpGoods.layoutParams as ConstraintLayout.LayoutParams
        Log.i("wrr", "${(maxWidth * height).toInt()}/height/${height}/${maxWidth}")
        params!!.height = (maxWidth * height).toInt()
        vpGoods.layoutParams = params
        if (goods.size >= 0) {
            // A new adapter instance resets the pager to virtual page 0 and discards pages bound
            // to the old data.
            vpAdapter = GoodsVPAdapter()//设置适配器
            vpGoods.adapter = vpAdapter
        }
        if (goods.size > 1) {
            rvPic.visibility = View.VISIBLE
        } else {
            rvPic.visibility = View.GONE
        }
        // Swapping the listener keeps exactly one GuidePageChangeListener attached after repeated
        // calls.
        guidePageChangeListance?.let { vpGoods.removeOnPageChangeListener(it) }
        guidePageChangeListance = GuidePageChangeListener()
        vpGoods.addOnPageChangeListener(guidePageChangeListance!!)
        if (goods.size > 1) {
            tvNum.visibility = View.VISIBLE
        } else {
            tvNum.visibility = View.GONE
        }
        // Starts at "1/size" because the new adapter opens on page 0; with fewer than two images
        // the counter and thumbnails are hidden.
        tvNum.text = "1/" + goods.size
    }

    /**
     * Inflates one page per virtual position, each showing the image for position modulo the list
     * size.
     */
    inner class GoodsVPAdapter : PagerAdapter() {
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            // Example: with 3 goods, virtual page 7 shows goods[1], so any page index maps to a
            // real item.
            val imgBean =
                if (goods.size == 0) null else goods[position % goods.size]//获取下标，循环利用imgBean
            val view = LayoutInflater.from(getContext())
                .inflate(R.layout.layout_goods_pic_in_limit_time, null)
            val imageView = view.findViewById<ImageView>(R.id.iv_pic)
            val ivPlay: ImageView = view.findViewById(R.id.iv_play)
            var ivZoom: ImageView = view.findViewById(R.id.iv_zoom)
            ivZoom.visibility = View.GONE
            var params = imageView.layoutParams as ConstraintLayout.LayoutParams
            // Each page uses its own image ratio against maxWidth, so images shorter than the
            // tallest one sit inside the pager height set earlier.
            params!!.height =
                (maxWidth * (imgBean!!.height.toFloat() / imgBean!!.width.toInt())).toInt()
            imageView.layoutParams = params
            Utils.showImgUrlNoCrop(getContext(), imgBean!!.zipImg, imageView)
            if (imgBean!!.type == 1) {
                ivPlay.visibility = View.VISIBLE
            } else {
                ivPlay.visibility = View.GONE
            }
            imageView.setOnClickListener {
                // Reports the real item index, not the virtual page, so the caller can index its
                // own list directly.
                mImageCycleViewListener!!.onImageClick(position % goods.size, it)
            }
            container.addView(view)
            return view
        }

        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            // instantiateItem returns the inflated view itself as the page key, so identity
            // comparison is enough.
            return view === `object`
        }

        override fun getCount(): Int {
            if (goods.size == 0) {
                return 0
            }
            // One image gets a single page so it cannot be swiped; otherwise the huge count lets
            // swiping run on without reaching an end.
            return if (goods.size == 1) 1 else Integer.MAX_VALUE//设置成最大，使用户看不到边界
        }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            // The cast requires the root of layout_goods_pic_in_limit_time to be a
            // ConstraintLayout; any other root type throws ClassCastException here.
            vpGoods.removeView(obj as ConstraintLayout)
        }
    }

    /**
     * Keeps the counter, caller callback and thumbnail selection in step with the pager, and
     * restarts the timer when scrolling settles.
     */
    inner class GuidePageChangeListener : ViewPager.OnPageChangeListener {
        override fun onPageScrollStateChanged(state: Int) {
            when (state) {
                ViewPager.SCROLL_STATE_IDLE -> {
                    //当页面停止滑动
                    Log.i("weeknew", "开始了3")
                    // Fires after both user swipes and timer-driven advances, so each settled page
                    // schedules the next advance 3 seconds later.
                    startImageTimerTask()
                }
            }
        }

        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int
        ) {
        }

        /**
         * With a single image nothing is updated. Example: index 7 with 3 goods shows "2/3",
         * reports position 1 and selects thumbnail 1.
         */
        override fun onPageSelected(index: Int) {
            if (goods.size > 1) {
                currIndex = index//获取当前界面下标
                tvNum.text =
                    (index % goods.size + 1).toString() + "/" + goods.size//设置上方描述图文
                mImageCycleViewListener!!.onImageChange(index % goods.size, id)

                //同步缩略图列表的选中状态
                val n = index % goods.size
                // Exactly one item ends up with isSelect true, and convert reads that flag when
                // the thumbnails are rebound.
                for (x in 0 until goods.size) {
                    if (n == x) {
                        goods!![x].isSelect = true
                    } else {
                        goods!![x].isSelect = false
                    }
                }
                // Brings the selected thumbnail into view before rebinding the whole list.
                rvPic.scrollToPosition(n)
                picAdapter.notifyDataSetChanged()


            }
        }

    }

    /**
     * Callbacks the host supplies through setImageResources; onImageClick and onImageChange
     * receive real item indexes, never virtual page numbers.
     */
    interface ImageCycleViewListener {
        fun onImageClick(position: Int, imageView: View?)

        fun onVideoPlay(id: String, isPlaying: Boolean)
        fun onImageChange(
            position: Int,
            id: String
        )//当前图片改变时通知
    }
}
