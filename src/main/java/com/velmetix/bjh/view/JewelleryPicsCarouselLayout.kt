/*
 * Shows a swipeable strip of jewellery images and, for entries of type 1, a video player, with a
 * "current/total" counter, and advances the images on a timer. setImageResources loads goods,
 * builds a new GoodsVPAdapter and registers one GuidePageChangeListener; the adapter reads goods
 * for every page it builds. Auto-advance runs through mHandler: startImageTimerTask cancels any
 * pending run and schedules mImageTimerTask, which moves one page forward. When that scroll
 * settles, the listener calls startImageTimerTask again, so each finished scroll schedules the
 * next one. Page changes, image clicks and video start and finish are reported to
 * ImageCycleViewListener together with id.
 */
package com.velmetix.bjh.view

import android.content.Context
import android.os.Handler
import android.text.TextUtils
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
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import cn.jzvd.Jzvd

import com.velmetix.bjh.R
import com.velmetix.bjh.common.util.Utils
import com.velmetix.bjh.entity.MomentsActivitysInfo
import com.velnetro.common_base.utils.MyJewelleryJzvdStd

/**
 * @Description:
 * 珠宝图片轮播
 */
class JewelleryPicsCarouselLayout : LinearLayout {
    private var currIndex = 0
    /**
     * Decides whether mImageTimerTask reposts itself after 5000 ms; stopImageTimerTask sets it to
     * true and nothing in this class sets it back to false.
     */
    var isStop = false

    /**
     * Holds the video view of the most recently built type-1 page, so startVideoPlay and getJZVD
     * act on that page only; it stays null until such a page is instantiated.
     */
    private var myJzvdStd: MyJewelleryJzvdStd? = null
    private lateinit var guidePageChangeListance: GuidePageChangeListener
    private lateinit var vpAdapter: GoodsVPAdapter
    /**
     * The list is refilled by setImageResources, but the beans are the caller's own objects, so
     * the isSelect flags written here are visible to the caller.
     */
    var goods = arrayListOf<MomentsActivitysInfo.ImgNewListBean>()
    var mImageCycleViewListener: ImageCycleViewListener? = null
    lateinit var vpGoods: ViewPager
    /**
     * Handed back unchanged in onImageChange and onVideoPlay so the receiver can tell which
     * carousel fired.
     */
    var id = ""
    private var maxWidth = 0
    private lateinit var tvNum: TextView

    /**
     * Inflates the layout, keeps three pages on each side alive and restarts the timer when a
     * finger lifts; returning false lets the pager still handle the swipe. A single entry is
     * skipped since there is nothing to advance to.
     */
    constructor(context: Context?) : super(context) {
        val view: View =
            LayoutInflater.from(getContext())
                .inflate(R.layout.layout_jewellery_pics_carousel, null)
        addView(view, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        vpGoods = view.findViewById<ViewPager>(R.id.vp_pics)
        tvNum = view.findViewById(R.id.tv_num)
        vpGoods.setOffscreenPageLimit(3)
        vpGoods.setOnTouchListener(object : OnTouchListener {
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                if (event.action == MotionEvent.ACTION_UP){
                    if (goods.size != 1){
                        startImageTimerTask()
                    }
                }
                return false
            }
        })
    }

    /**
     * Same setup as the one-argument constructor.
     */
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        val view: View =
            LayoutInflater.from(getContext())
                .inflate(R.layout.layout_jewellery_pics_carousel, null)
        addView(view, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        vpGoods = view.findViewById<ViewPager>(R.id.vp_pics)
        tvNum = view.findViewById(R.id.tv_num)
        vpGoods.setOffscreenPageLimit(3)
        vpGoods.setOnTouchListener(object : OnTouchListener {
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                if (event.action == MotionEvent.ACTION_UP){
                    if (goods.size !=1){
                        startImageTimerTask()
                    }
                }
                return false
            }
        })
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        val view: View =
            LayoutInflater.from(getContext())
                .inflate(R.layout.layout_jewellery_pics_carousel, null)
        addView(view, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        vpGoods = view.findViewById<ViewPager>(R.id.vp_pics)
        tvNum = view.findViewById(R.id.tv_num)
        vpGoods.setOffscreenPageLimit(3)
        vpGoods.setOnTouchListener(object : OnTouchListener {
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                if (event.action == MotionEvent.ACTION_UP){
                    if (goods.size != 1){
                        startImageTimerTask()
                    }
                }
                return false
            }
        })
    }

    /**开始轮播图切换
     */
    fun startImageCycle() {
        // setImageResources does not start the timer, so it starts here, on a touch release or
        // when a scroll settles.
        startImageTimerTask()
    }

    fun pushImageCycle() {
        stopImageTimerTask()
        Log.i("weeknew","结束了2")
    }


    /**开始轮播
     */
    fun startImageTimerTask() {
        Log.i("weeknew","开始了")
        // Cancelling first keeps at most one pending run, so calls from touches, settled scrolls
        // and callers do not stack into faster switching; it also sets isStop to true.
        stopImageTimerTask()
        if (goods.size>0){
            val o = goods.get(0)
            // If the first entry is a video, nothing is scheduled, so a list led by a video never
            // auto-advances.
            if (o.type != 1){
                // 图片滚动
                mHandler.postDelayed(mImageTimerTask, 3000)
            }
        }
    }

    /**停止轮播
     */
    fun stopImageTimerTask() {
        this.isStop = true
        mHandler.removeCallbacks(mImageTimerTask)
    }

    /*初始化Views等UI
 */
    fun setImageResources(zbgoods: ArrayList<MomentsActivitysInfo.ImgNewListBean>,
                           id: String,imageCycleViewListener: ImageCycleViewListener) {
        // A new adapter is set on every call rather than updating the old one, so all pages are
        // rebuilt and the pager starts again at its first page.
        goods.clear()
        goods.addAll(zbgoods)
        this.id = id
        mImageCycleViewListener = imageCycleViewListener
        if (goods.size>0){
            val o = goods.get(0)
            // Only the first entry is marked here; the others keep the flags the caller gave them
            // until onPageSelected rewrites all of them.
            o.isSelect = true
        }
        if (goods.size>=0) {
            vpAdapter = GoodsVPAdapter()
            vpGoods.setAdapter(vpAdapter)
        }
        // Removing the earlier listener keeps exactly one registered; otherwise each call would
        // add another and fire the callbacks several times per page.
        if (::guidePageChangeListance.isInitialized) vpGoods.removeOnPageChangeListener(guidePageChangeListance)
        guidePageChangeListance = GuidePageChangeListener()
        vpGoods.addOnPageChangeListener(guidePageChangeListance)
        if (goods.size > 1){
            tvNum.visibility = View.VISIBLE
        }else{
            tvNum.visibility = View.GONE
        }
        // Matches the new adapter's first page, e.g. three entries show "1/3"; the counter is
        // hidden when there are fewer than two.
        tvNum.setText("1/"+goods.size)
    }

    //对外接口 视频控制接口
    fun startVideoPlay(){
        if (myJzvdStd!=null){
            // Plays only while page 0 is showing and the stored player has a data source with a
            // non-empty current URL.
            if (vpGoods.getCurrentItem() == 0){
                if (myJzvdStd!!.jzDataSource !=null){
                    var url = myJzvdStd!!.jzDataSource.currentUrl as String
                    if (!TextUtils.isEmpty(url)){
                        myJzvdStd!!.startVideo()
                    }
                }
            }
        }
    }

    //对外接口 视频控制接口
    fun getJZVD(): Jzvd? {
        if (myJzvdStd!=null){
            return myJzvdStd
        }
        return null
    }


    // 轮播控件的监听事件
    interface ImageCycleViewListener {
        //滚动监听
        fun onImageChange(position: Int,id:String)

        //点击图片回调
        fun onImageClick(position: Int, imageView: View?)

        /**
         * isPlaying is true when the video starts and false when it completes, as forwarded by
         * GoodsVPAdapter.
         */
        fun onVideoPlay(id:String,isPlaying: Boolean)
    }

    inner class GuidePageChangeListener : ViewPager.OnPageChangeListener {
        override fun onPageScrollStateChanged(state: Int) {
            // Each settled scroll, from a swipe or from mImageTimerTask's setCurrentItem,
            // schedules the next step with the 3000 ms delay; this keeps auto-advance going while
            // isStop stays true.
            if (state == ViewPager.SCROLL_STATE_IDLE) {
                Log.i("weeknew","开始了3")
                startImageTimerTask()
            }
        }

        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int
        ) {
        }

        override fun onPageSelected(pos: Int) {
            // With an endless count, positions run far past the list, so they are folded: with 3
            // entries, position 7 gives 7 % 3 = 1, the counter reads "2/3" and the listener gets
            // 1. mImageCycleViewListener must be set, which setImageResources does.
            if (goods.size > 1){
                currIndex = pos
                tvNum.text = "${ pos%goods.size +1}/${goods.size}"
                mImageCycleViewListener!!.onImageChange(pos%goods.size,id)
                val position = pos%goods.size
                // Exactly one bean ends with isSelect true, the one at the folded position.
                for (i in 0 until goods.size){
                    if (position == i){
                        val o = goods.get(i)
                        o.isSelect = true
                    }else{
                        val o = goods.get(i)
                        o.isSelect = false
                    }
                }
            }
        }
    }

    /**
     * 商品的适配器
     */
    inner class GoodsVPAdapter : PagerAdapter() {
        /**
         * Empty and single-entry lists, and lists led by a video, report their real size, so they
         * do not loop.
         */
        override fun getCount(): Int {
            if (goods.size <= 1){
                return goods.size
            }else{
                if (goods.size>0){
                    val o = goods.get(0)
                    if (o.type == 1){
                        return goods.size
                    }
                }
                // Any list of two or more items not led by a video (type 1) reports an
                // effectively endless count, so swiping and auto-advance never reach an end; every
                // position is folded back with position % goods.size.
                return Int.MAX_VALUE
            }
        }

        override fun isViewFromObject(view: View, obj: Any): Boolean {
            return view === obj
        }

        /**
         * getCount returns 0 for an empty list, so the pager never asks for a page then. A new
         * view is inflated for each position, and with the endless count one bean can back many
         * positions.
         */
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            var goodsInfo : MomentsActivitysInfo.ImgNewListBean? = null
            if (goods.size != 0){
                goodsInfo = goods.get(position % goods.size)
            }
            val fl =
                LayoutInflater.from(context).inflate(R.layout.layout_goods_pic_in_jewellery, null)
            val ivPic = fl.findViewById<ImageView>(cn.tallatra.bjhpm.R.id.iv_pic)
            val ivPlay = fl.findViewById<ImageView>(R.id.iv_play)
            val ivZoom = fl.findViewById<ImageView>(R.id.iv_zoom)
            val jzvdStd = fl.findViewById<MyJewelleryJzvdStd>(R.id.mjs)
            ivZoom.visibility = View.GONE
            // Video entries hide the image, load url into the player with zipImg as poster and
            // store the player in myJzvdStd; start and completion become onVideoPlay true and
            // false.
            if (goodsInfo!!.type == 1) {
                ivPic.visibility = View.GONE
                jzvdStd.visibility = View.VISIBLE
                jzvdStd.setUp(goodsInfo.url, "", 0)
                Utils.showImgUrl(context, goodsInfo.zipImg, jzvdStd.posterImageView)
                myJzvdStd = jzvdStd
                jzvdStd.setCompleteListeren(object :MyJewelleryJzvdStd.CompletePlay{
                    override fun StartPlay() {
                        mImageCycleViewListener?.onVideoPlay(id,true)
                    }

                    override fun CompleteStart() {
                        mImageCycleViewListener?.onVideoPlay(id,false)
                    }

                })
            } else {
                ivPic.visibility = View.VISIBLE
                jzvdStd.visibility = View.GONE
                Utils.showImgUrlNoCrop(this@JewelleryPicsCarouselLayout.context, goodsInfo.zipImg, ivPic)
            }
            // Reports the folded index, e.g. position 10 with 4 entries reports 2; the image view
            // is hidden on video pages, so those never reach onImageClick.
            ivPic.setOnClickListener(object : OnClickListener {
                override fun onClick(v: View) {
                    mImageCycleViewListener!!.onImageClick(position % goods.size, v)
                }
            })
            container.addView(fl)
            return fl
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            // The root inflated in instantiateItem must be a ConstraintLayout or this cast throws.
            val cl = `object` as ConstraintLayout
            vpGoods.removeView(cl)
        }
    }

    /**
     * Made with the no-argument constructor, so it posts to the looper of the thread that creates
     * the view.
     */
    private val mHandler: Handler = Handler()
    private val mImageTimerTask: Runnable = object : Runnable {
        override fun run() { // 切换当前显示的图片
            if (goods != null){
                if (goods.size != 1){
                    // Moves one page forward, which never reaches an end under the endless count.
                    // The settled scroll then calls startImageTimerTask, which cancels the 5000 ms
                    // repost below and schedules a 3000 ms one instead.
                    vpGoods.setCurrentItem(vpGoods.getCurrentItem() + 1)
                    Log.i("weeknew","开始了1")
                }
                if (isStop == false) {
                    Log.i("weeknew","开始了2")
                    mHandler.postDelayed(this, 5000)
                }
            }
        }
    }
}
