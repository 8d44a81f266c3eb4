/*
 * A LinearLayout that inflates a goods carousel: a ViewPager of goods cards above a horizontal
 * RecyclerView strip of thumbnails, both drawing from the one goods list. setImageResources fills
 * that list, rebuilds the pager adapter and attaches the page listener. startImageCycle or
 * startImageTimerTask then posts a Handler task that advances the pager one page every 5000 ms.
 * Each selected page is reported to the listener as index modulo the goods count and scrolls the
 * strip. When a scroll settles or a touch lifts, the countdown restarts. With two or more goods
 * the pager reports Int.MAX_VALUE pages, so advancing never runs out.
 */
package com.velmetix.bjh.view

import android.content.Context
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
import com.velmetix.bjh.adapter.MyHomePicAdapter
import com.velmetix.bjh.common.adapter.MyViewHolder
import com.velmetix.bjh.common.util.Utils
import com.velmetix.bjh.entity.HomeActivityListInfo.JewelrySavorInfoBean.JewelrySavorBean
import com.velnetro.common_base.utils.ScreenUtils
import com.velnetro.common_base.weight.RoundedCornersTransformation2

class AppreciateGoodsCarouselLayout : LinearLayout {

    private lateinit var vpAdapter: GoodsVPAdapter
    private lateinit var vpGoods: ViewPager
    private lateinit var rvPic: RecyclerView
    /**
     * Filled in place by setImageResources rather than replaced, so the pager adapter and the
     * object handed to picAdapter at construction refer to the same list.
     */
    private var goods: ArrayList<JewelrySavorBean> = arrayListOf()
    private var bacImg: String? = null
    private lateinit var picAdapter: MyHomePicAdapter<JewelrySavorBean>
    /**
     * Set true by stopImageTimerTask and false by startImageTimerTask; the timer task reposts
     * itself only while this is false.
     */
    private var isStop: Boolean = false
    /**
     * 页面切换监听
     */
    private var guidePageChangeListance: GuidePageChangeListener? = null
    /**
     * 轮播图的监听器
     */
    private var mImageCycleViewListener: ImageCycleViewListener? = null
    /**
     * One third of the screen width after 26dp; for example a 1080px screen with dp2px(26f)
     * returning 78 gives (1080 - 78) / 3 = 334.
     */
    private var itemWidth: Int = 0

    inner class GuidePageChangeListener : ViewPager.OnPageChangeListener {

        override fun onPageScrolled(arg0: Int, arg1: Float, arg2: Int) {

        }

        override fun onPageSelected(index: Int) {


            // With one good the pager has a single page, so nothing is reported. Otherwise an
            // index such as 9 with 4 goods maps to position 1.
            if (goods.size > 1) {
                currIndex = index
                mImageCycleViewListener!!.onImageChange(index % goods.size)

                val i = index % goods.size
                setCurrPic(i)
            }

        }

        /**
         * state滑动中的状态 有三种状态（0，1，2）
         * 1：正在滑动，
         * 2：滑动完毕，
         * 0：什么都没做。
         */
        override fun onPageScrollStateChanged(state: Int) {

            // Idle state restarts the timer, so the next automatic advance comes 5000 ms after any
            // swipe or advance settles, not on a fixed beat.
            if (state == 0) {
                startImageTimerTask()
            }
        }

    }


    /**
     *
     * 自定义轮播图片的点击和图片切换接口
     *
     * 点击接口方法onImageClick()，切换接口onImageChange()
     *
     */
    interface ImageCycleViewListener {

        /**
         * 单击图片事件
         *
         * @param position
         * @param imageView
         */
        fun onImageClick(position: Int, imageView: View?)

        /**
         * 切换图片
         */
        fun onImageChange(position: Int)
    }

    constructor(context: Context?) : super(context) {
        initView()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView()
    }

    private fun initView() {
        // 通过导入布局的方式添加图片轮播的视图
        val view = LayoutInflater.from(context).inflate(R.layout.layout_appreciate_goods_carousel, null) as View
        this.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        itemWidth = (ScreenUtils.getWidth(context) - Utils.dp2px(26f)) / 3
        // 初始化视图
        vpGoods = view.findViewById(R.id.vp_goods)
        rvPic = view.findViewById(R.id.rv_pic)
        // Binds each thumbnail's thumb_pic into iv_pic, passing 7 to setImageURI.
        picAdapter = object : MyHomePicAdapter<JewelrySavorBean>(context, goods, R.layout.list_item_home_appreciate_pic) {
            override fun convert(holder: MyViewHolder?, info: JewelrySavorBean?, position: Int) {
                holder!!.setImageURI(cn.tallatra.bjhpm.R.id.iv_pic, info!!.thumb_pic, 7)
                holder.getView<ImageView>(R.id.iv_border)
            }
        }

        rvPic.adapter = picAdapter
        // Kept in the llm field so setCurrPic and setImageResources can scroll the strip later.
        llm = object : LinearLayoutManager(context, HORIZONTAL, false) {
            override fun canScrollHorizontally(): Boolean {
                return super.canScrollHorizontally()
            }
        }
        rvPic.layoutManager = llm

        picAdapter.setOnItemClickListener(object : MyHomePicAdapter.OnItemClickListener {
            override fun onItemClick(view: View?, position: Int) {
                if (position >= 0) {
                    // Thumbnail clicks report the item position modulo the goods count and pass no
                    // view.
                    mImageCycleViewListener!!.onImageClick(position % goods.size, null)
                }
            }

            override fun onItemLongClick(view: View?, position: Int) {

            }
        })

        // Keeps up to 10 pages on each side of the current one alive instead of rebuilding them.
        vpGoods.offscreenPageLimit = 10


        // Returns false so the ViewPager still handles the gesture itself; a finger lift restarts
        // the countdown unless there is exactly one good.
        vpGoods.setOnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_UP && goods.size != 1) {
                startImageTimerTask()
            }
            false
        }

    }


    private var currIndex: Int = 0
    /**
     * 开始轮播图切换
     */
    fun startImageCycle() {
        startImageTimerTask()
    }


    fun pushImageCycle() {
        stopImageTimerTask()
        Log.i("weeknew", "结束了2")
    }


    /**
     * 开始轮播(手动控制自动轮播与否，便于资源控制)
     */
    fun startImageTimerTask() {
        Log.i("weeknew", "开始了")
        // Removing any pending task first means repeated starts leave only one queued task.
        stopImageTimerTask()
        isStop = false
        // 5秒后执行轮播任务
        mHandler.postDelayed(mImageTimerTask, 5000)
    }

    /**
     * 停止轮播(手动控制自动轮播与否，便于资源控制)
     */
    fun stopImageTimerTask() {
        isStop = true
        mHandler.removeCallbacks(mImageTimerTask)
    }

    private fun setCurrPic(index: Int) {

        // The strip is only scrolled when there are more than three thumbnails; otherwise it stays
        // where it is.
        if (goods.size > 3) {
            val scroller = LinearTopSmoothScroller(context, false)
            scroller.targetPosition = index
            llm!!.startSmoothScroll(scroller)
        }

    }

    /**
     * Created with no Looper argument, so it posts to the Looper of the thread that builds this
     * view.
     */
    internal val mHandler = Handler()

    /**
     * 图片自动轮播Task
     */
    private val mImageTimerTask = object : Runnable {
        override fun run() {

            if (goods != null) {
                if (goods.size != 1) {

                    // Moves forward one page; because the count is Int.MAX_VALUE and pages use
                    // position modulo size, this wraps back through the goods visually.
                    vpGoods.currentItem = vpGoods.currentItem + 1
                    Log.i("weeknew", "开始了1" )

                }

                // stopImageTimerTask also removes pending callbacks, so a stop between posts ends
                // the loop here.
                if (!isStop) {
                    Log.i("weeknew", "开始了2" )
                    // 下次轮播时间
                    mHandler.postDelayed(this, 5000)
                }
            }
        }
    }

    inner class GoodsVPAdapter : PagerAdapter() {
        override fun getCount(): Int {
            // Zero or one good gives the real count. More gives Int.MAX_VALUE, so the page index
            // can keep growing.
            if (goods.size <= 1) return goods.size
            else return Int.MAX_VALUE
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {

            val bean = if (goods.size != 0) {
                // Maps the virtual page to a real good, e.g. position 7 with 3 goods gives
                // goods[1].
                goods[position % goods.size]
            } else null
            val view: View = LayoutInflater.from(context).inflate(R.layout.layout_vp_appreciate_goods, null)
            val ivPic = view.findViewById<ImageView>(cn.tallatra.bjhpm.R.id.iv_pic)
            val clBg = view.findViewById<ConstraintLayout>(R.id.cl_bac)
            val tvName = view.findViewById<TextView>(cn.tallatra.bjhpm.R.id.tv_name)
            val ivBac = view.findViewById<ImageView>(R.id.iv_name_bac)
            val tvTag = view.findViewById<TextView>(R.id.tv_tag)


            tvName.text=bean!!.name
            tvTag.text=bean.sub_name
            com.velnetro.common_base.utils.CommonUtils.showImgUrl(context, bean.pic, ivPic, 8, RoundedCornersTransformation2.CornerType.TOP)
            Utils.showImgUrl(context, bacImg, ivBac)
            // The tag label is hidden when sub_name is null or empty.
            if (bean.sub_name.isNullOrEmpty()) {
                tvTag.visibility = View.GONE
            } else {
                tvTag.visibility = View.VISIBLE
            }
            // Clicking the card reports the real position and the clicked view to the listener.
            clBg.setOnClickListener {
                if (goods.size != 0) {
                    mImageCycleViewListener!!.onImageClick(position % goods.size, it)
                }
            }

            (container).addView(view)

            return view

        }

        override fun isViewFromObject(view: View, obj: Any): Boolean {
            return view === obj
        }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            val cl: ConstraintLayout = obj as ConstraintLayout
            vpGoods.removeView(cl)

        }
    }

    private var llm: LinearLayoutManager? = null
    /**
     * 设置轮播图片资源
     *
     * @param zbgoods                轮播商品数据
     * @param bacPic                 名称背景图片链接
     * @param imageCycleViewListener 图片轮播监听
     */
    fun setImageResources(zbgoods: ArrayList<JewelrySavorBean>, bacPic: String, imageCycleViewListener: ImageCycleViewListener) {
        // Clearing and refilling keeps the shared list instance that picAdapter was built with.
        this.goods.clear()
        this.goods.addAll(zbgoods)
        this.bacImg = bacPic
        mImageCycleViewListener = imageCycleViewListener

        picAdapter.notifyDataSetChanged()

        // With more than three goods the strip starts with item 1 at the left edge.
        if (goods.size > 3) {
            llm!!.scrollToPositionWithOffset(1, 0)
        }

        if (goods.size >= 0) {
            // A new adapter on every call makes the pager rebuild its pages from the new data.
            vpAdapter = GoodsVPAdapter()
            vpGoods.adapter = vpAdapter
        }

        // 添加图片轮播监听
        guidePageChangeListance?.let { vpGoods.removeOnPageChangeListener(it) }
        guidePageChangeListance = GuidePageChangeListener()
        vpGoods.addOnPageChangeListener(guidePageChangeListance!!)
    }
}
