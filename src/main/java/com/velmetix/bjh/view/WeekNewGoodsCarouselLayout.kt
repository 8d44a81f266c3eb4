/*
 * Shows a carousel of goods: a ViewPager of goods cards, a horizontal strip of thumbnails below
 * it, and left/right arrows. All of them are fed from the shared goods list that setImageResources
 * fills. With more than one good, the pager reports Integer.MAX_VALUE pages and maps each page to
 * goods[page % size], so swiping never reaches an end. A Handler runnable advances one page on a
 * timer, and touches, thumbnail clicks and page-settle events stop or restart it. Each page
 * selection updates currIndex, the isSelect flags behind the thumbnail borders, and the listener's
 * onImageChange; setImageResources installs the pager adapter and page listener, so the pager has
 * no pages until it is called.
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
import com.velmetix.bjh.entity.ZBGoodsInfo

class WeekNewGoodsCarouselLayout:LinearLayout {
    lateinit var vpGoods:ViewPager
    private lateinit var ivLeft:ImageView
    private lateinit var ivRight:ImageView
    private lateinit var rvPic:RecyclerView

    private lateinit var vpAdapter:GoodsVPAdapter
    private lateinit var picAdapter:MyBaseAdapter<ZBGoodsInfo>

    /**
     * Kept so setImageResources can detach the previous listener before adding a new one;
     * otherwise every call would stack another listener.
     */
    private var guidePageChangeListance:GuidePageChangeListener? = null

    /**
     * Shared by both adapters and all listeners, and it is the same list object handed to
     * picAdapter, so setImageResources changes it in place rather than replacing it.
     */
    var goods = ArrayList<ZBGoodsInfo>()

    /**
     * Raw pager page index of the last selected page, which can be far above goods.size; thumbnail
     * clicks divide it by goods.size to stay in the current lap.
     */
    var currIndex = 0

    /**
     * Set by stopImageTimerTask; the timer runnable reposts itself only while this is false.
     */
    var isStop = false
    var mImageCycleViewListener: ImageCycleViewListener? = null

    /**
     * All three constructors repeat the same setup: inflate the layout, bind the views, attach the
     * thumbnail adapter and wire the touch and arrow listeners.
     */
    constructor(context: Context?):super(context){
        val view = LayoutInflater.from(context).inflate(R.layout.layout_week_new_goods_carousel,null)

        addView(view,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT)

        vpGoods = view.findViewById(R.id.vp_goods)
        ivLeft = view.findViewById(R.id.iv_left)
        ivRight = view.findViewById(R.id.iv_right)
        rvPic = view.findViewById(R.id.rv_pic)

        // Thumbnail binder: the selected good gets the lighter border colour and the others get
        // the darker one; isSelect is set by setImageResources and onPageSelected.
        picAdapter = object :MyBaseAdapter<ZBGoodsInfo>(context,goods,R.layout.list_item_home_limittime_goods_pic){
            override fun convert(holder: MyViewHolder?, info: ZBGoodsInfo?, position: Int) {
                holder!!.setImageURI(cn.tallatra.bjhpm.R.id.iv_pic,info!!.white_bottom_img_thumb,7)

                val ivBorder = holder.getView(R.id.iv_border) as ImageView

                if (info.isSelect){
                    ivBorder.setBackgroundColor(Color.parseColor("#f8f8f8"))
                }else{
                    ivBorder.setBackgroundColor(Color.parseColor("#E4E4E4"))
                }

                val params = ivBorder.layoutParams as ConstraintLayout.LayoutParams
                params.rightMargin = Utils.dp2px(5.toFloat())

            }
        }

        rvPic.adapter = picAdapter
        rvPic.layoutManager = LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,false)

        picAdapter.setOnItemClickListener(object : MyBaseAdapter.OnItemClickListener {
            override fun onItemClick(view: View?, position: Int) {
                if (position >= 0){
                    stopImageTimerTask()
                    // Jumps within the current lap of the endless pager. With 4 goods and
                    // currIndex 10, p is 2, and tapping thumbnail 1 selects page 9, which
                    // onPageSelected maps back to good 1. The timer is stopped first so it cannot
                    // move the page during the jump.
                    val p = currIndex/goods.size
                    vpGoods.setCurrentItem(p*goods.size + position,false)

                }
            }

            override fun onItemLongClick(view: View?, position: Int) {

            }

        })



        // Keeps up to 20 pages on each side alive, so nearby pages are not rebuilt while swiping.
        vpGoods.offscreenPageLimit = 20
        vpGoods.setOnTouchListener(object :View.OnTouchListener{
            override fun onTouch(p0: View?, p1: MotionEvent?): Boolean {

                // Restarts auto-advance when the finger lifts; returning false leaves the swipe
                // itself to the ViewPager.
                if (p1!!.action == MotionEvent.ACTION_UP){
                    if (goods.size != 1)
                        startImageTimerTask()
                }
                return false
            }

        })

        ivLeft.setOnClickListener(object :OnClickListener{
            override fun onClick(p0: View?) {
                // Moves one page back; onPageSelected then updates the arrows, thumbnails and
                // listener.
                vpGoods.setCurrentItem(vpGoods.currentItem-1)
            }

        })

        ivRight.setOnClickListener(object :OnClickListener{
            override fun onClick(p0: View?) {
                vpGoods.setCurrentItem(vpGoods.currentItem+1)
            }

        })

    }
    /**
     * Same setup as the one-argument constructor, used when the view is inflated from XML.
     */
    constructor(context: Context?,attrs: AttributeSet?):super(context,attrs){
        val view = LayoutInflater.from(context).inflate(R.layout.layout_week_new_goods_carousel,null)

        addView(view,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT)

        vpGoods = view.findViewById(R.id.vp_goods)
        ivLeft = view.findViewById(R.id.iv_left)
        ivRight = view.findViewById(R.id.iv_right)
        rvPic = view.findViewById(R.id.rv_pic)

        picAdapter = object :MyBaseAdapter<ZBGoodsInfo>(context,goods,R.layout.list_item_home_limittime_goods_pic){
            override fun convert(holder: MyViewHolder?, info: ZBGoodsInfo?, position: Int) {
                holder!!.setImageURI(cn.tallatra.bjhpm.R.id.iv_pic,info!!.white_bottom_img_thumb,7)

                val ivBorder = holder.getView(R.id.iv_border) as ImageView

                if (info.isSelect){
                    ivBorder.setBackgroundColor(Color.parseColor("#f8f8f8"))
                }else{
                    ivBorder.setBackgroundColor(Color.parseColor("#E4E4E4"))
                }

                val params = ivBorder.layoutParams as ConstraintLayout.LayoutParams
                params.rightMargin = Utils.dp2px(5.toFloat())

            }
        }

        rvPic.adapter = picAdapter
        rvPic.layoutManager = LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,false)

        picAdapter.setOnItemClickListener(object : MyBaseAdapter.OnItemClickListener {
            override fun onItemClick(view: View?, position: Int) {
                if (position >= 0){
                    stopImageTimerTask()
                    val p = currIndex/goods.size
                    vpGoods.setCurrentItem(p*goods.size + position,false)

                }
            }

            override fun onItemLongClick(view: View?, position: Int) {

            }

        })



        vpGoods.offscreenPageLimit = 20
        vpGoods.setOnTouchListener(object :View.OnTouchListener{
            override fun onTouch(p0: View?, p1: MotionEvent?): Boolean {

                if (p1!!.action == MotionEvent.ACTION_UP){
                    if (goods.size != 1)
                        startImageTimerTask()
                }
                return false
            }

        })

        ivLeft.setOnClickListener(object :OnClickListener{
            override fun onClick(p0: View?) {
                vpGoods.setCurrentItem(vpGoods.currentItem-1)
            }

        })

        ivRight.setOnClickListener(object :OnClickListener{
            override fun onClick(p0: View?) {
                vpGoods.setCurrentItem(vpGoods.currentItem+1)
            }

        })
    }

    /**
     * Same setup as the other constructors, with a default style attribute.
     */
    constructor(context: Context?,attrs: AttributeSet?,defStyleAttr:Int):super(context,attrs,defStyleAttr){
        val view = LayoutInflater.from(context).inflate(R.layout.layout_week_new_goods_carousel,null)

        addView(view,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT)

        vpGoods = view.findViewById(R.id.vp_goods)
        ivLeft = view.findViewById(R.id.iv_left)
        ivRight = view.findViewById(R.id.iv_right)
        rvPic = view.findViewById(R.id.rv_pic)

        picAdapter = object :MyBaseAdapter<ZBGoodsInfo>(context,goods,R.layout.list_item_home_limittime_goods_pic){
            override fun convert(holder: MyViewHolder?, info: ZBGoodsInfo?, position: Int) {
                holder!!.setImageURI(cn.tallatra.bjhpm.R.id.iv_pic,info!!.white_bottom_img_thumb,7)

                val ivBorder = holder.getView(R.id.iv_border) as ImageView

                if (info.isSelect){
                    ivBorder.setBackgroundColor(Color.parseColor("#f8f8f8"))
                }else{
                    ivBorder.setBackgroundColor(Color.parseColor("#E4E4E4"))
                }

                val params = ivBorder.layoutParams as ConstraintLayout.LayoutParams
                params.rightMargin = Utils.dp2px(5.toFloat())

            }
        }

        rvPic.adapter = picAdapter
        rvPic.layoutManager = LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,false)

        picAdapter.setOnItemClickListener(object : MyBaseAdapter.OnItemClickListener {
            override fun onItemClick(view: View?, position: Int) {
                if (position >= 0){
                    stopImageTimerTask()
                    val p = currIndex/goods.size
                    vpGoods.setCurrentItem(p*goods.size + position,false)

                }
            }

            override fun onItemLongClick(view: View?, position: Int) {

            }

        })



        vpGoods.offscreenPageLimit = 20
        vpGoods.setOnTouchListener(object :View.OnTouchListener{
            override fun onTouch(p0: View?, p1: MotionEvent?): Boolean {

                if (p1!!.action == MotionEvent.ACTION_UP){
                    if (goods.size != 1)
                        startImageTimerTask()
                }
                return false
            }

        })

        ivLeft.setOnClickListener(object :OnClickListener{
            override fun onClick(p0: View?) {
                vpGoods.setCurrentItem(vpGoods.currentItem-1)
            }

        })

        ivRight.setOnClickListener(object :OnClickListener{
            override fun onClick(p0: View?) {
                vpGoods.setCurrentItem(vpGoods.currentItem+1)
            }

        })
    }

    /**
     * A Handler built with no Looper argument binds to the thread creating the view, so timer
     * ticks change pages on that thread.
     */
    val mHandler = Handler()

    /**
     * Public entry points: startImageCycle schedules the first tick, and pushImageCycle cancels
     * any pending one.
     */
    fun startImageCycle() {
        startImageTimerTask()
    }

    fun pushImageCycle() {
        stopImageTimerTask()
        Log.i("weeknew","结束了2")
    }


    /**
     * Cancels any pending tick before posting a new one 3000 ms later, so repeated calls never
     * queue more than one runnable.
     */
    fun startImageTimerTask() {
        Log.i("weeknew","开始了")
        stopImageTimerTask()
        mHandler.postDelayed(mImageTimerTask, 3000)
    }


    fun stopImageTimerTask() {

        isStop = true
        mHandler.removeCallbacks(mImageTimerTask)
    }



    /**
     * Each tick advances one page unless there is exactly one good, then reposts itself after 5000
     * ms unless isStop is set. Advancing also leads to onPageScrollStateChanged, whose idle
     * callback calls startImageTimerTask and schedules the next tick after 3000 ms.
     */
    private val mImageTimerTask = object :Runnable{
        override fun run() {
            if (goods != null){

                if (goods.size!=1){

                    vpGoods.setCurrentItem(vpGoods.currentItem + 1)
                    Log.i("weeknew","开始了1")
                }
                if (!isStop){
                    Log.i("weeknew","开始了2")
                    mHandler.postDelayed(this,5000)
                }
            }

        }
    }


    /**
     * Replaces the content: copies zbgoods into the shared list, marks only the first good as
     * selected to match page 0, rebuilds the pager adapter and page listener, sets arrow
     * visibility and sizes the thumbnail strip.
     */
    fun setImageResources(zbgoods:ArrayList<ZBGoodsInfo>, imageCycleViewListener: ImageCycleViewListener){
        goods.clear()
        goods.addAll(zbgoods)
        mImageCycleViewListener = imageCycleViewListener

        if (goods.size > 0)
        for (x in 0 until goods.size) goods[x].isSelect = x == 0


        picAdapter.notifyDataSetChanged()

        if (goods.size>=0){
            // A new adapter instance makes the ViewPager rebuild its pages from the new list.
            vpAdapter = GoodsVPAdapter()
            vpGoods.adapter = vpAdapter
        }

        // Removing the old listener keeps repeated calls from registering several, each of which
        // would fire onImageChange.
        guidePageChangeListance?.let { vpGoods.removeOnPageChangeListener(it) }
        guidePageChangeListance = GuidePageChangeListener()
        vpGoods.addOnPageChangeListener(guidePageChangeListance!!)

        // The pager starts at page 0, so only the right arrow is shown; with one good or none,
        // both arrows are hidden.
        if (goods.size > 1){
            ivRight.visibility = View.VISIBLE
            ivLeft.visibility = View.GONE
        }else{

            ivRight.visibility = View.GONE
            ivLeft.visibility = View.GONE
        }

        val params = rvPic.layoutParams as ConstraintLayout.LayoutParams
        // Each thumbnail gets 55 dp, so 3 goods give a 165 dp strip, while 5 or more are capped at
        // 275 dp and the strip scrolls.
        if (goods.size >=5){
            params.width = Utils.dp2px(275.toFloat())
        }else{
            params.width = Utils.dp2px(55.toFloat()) * goods.size
        }

        rvPic.layoutParams = params



    }

    /**
     * Keeps the thumbnails, arrows and currIndex in step with the pager.
     */
    inner class GuidePageChangeListener:ViewPager.OnPageChangeListener{
        override fun onPageScrollStateChanged(state: Int) {
            // State 0 is ViewPager.SCROLL_STATE_IDLE: once a swipe, arrow move or timer move
            // settles, the timer is restarted.
            if (state == 0){
                Log.i("weeknew","开始了3")
                startImageTimerTask()
            }

        }

        override fun onPageScrolled(arg0: Int, arg1: Float, arg2: Int) {
        }

        override fun onPageSelected(index: Int) {
            // Skipped with one good, since the pager then has a single page and nothing to sync.
            if (goods.size>1){
                currIndex = index
                // Page 0 is the only page without a previous one, so the left arrow is hidden only
                // there.
                if (index==0){
                    ivLeft.visibility = View.GONE
                }else{
                    ivRight.visibility = View.VISIBLE
                    ivLeft.visibility = View.VISIBLE
                }


                mImageCycleViewListener!!.onImageChange(index % goods.size)


                // Maps the raw page to a good. With 4 goods, page 9 gives i = 1, so only goods[1]
                // is marked selected and the strip scrolls to it.
                val i = index % goods.size
                for (index in (0..(goods.size-1))){
                    if (i==index){

                        goods[index].isSelect = true
                    }else{
                        goods[index].isSelect = false
                    }
                }

                // scrollToPosition only brings the thumbnail into view; notifyDataSetChanged
                // redraws every border with the new flags.
                rvPic.scrollToPosition(i)

                picAdapter.notifyDataSetChanged()

            }
        }

    }

    /**
     * Serves goods as pages; each page view is its own key object, hence the identity check in
     * isViewFromObject.
     */
    inner class GoodsVPAdapter:PagerAdapter(){
        override fun isViewFromObject(view: View, obj: Any): Boolean {
            return view == obj
        }
        override fun getCount(): Int {
            // Integer.MAX_VALUE pages make the pager endless for two or more goods, and positions
            // wrap with % goods.size.
            return if (goods.size>1)
                Integer.MAX_VALUE
            else
                goods.size
        }

        /**
         * Inflates a fresh page view on each call, fills it from goods[position % size] and adds
         * it to the container. The click reports the wrapped index, so callers get a goods index
         * and not the raw page.
         */
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            var info = if (goods.size!=0) goods[position%goods.size]else null

            val view = LayoutInflater.from(context).inflate(R.layout.layout_vp_week_new_goods,null)

            val ivPic = view.findViewById(cn.tallatra.bjhpm.R.id.iv_pic) as ImageView
            val clBac = view.findViewById(R.id.cl_bac) as ConstraintLayout
            val tvName = view.findViewById(cn.tallatra.bjhpm.R.id.tv_name) as TextView
            val mtv = view.findViewById(cn.tallatra.bjhpm.R.id.mtv) as MoneyTextView

            mtv.setText(info!!)

            // A non-empty fix_goods_tag replaces the price prefix with the tag followed by a colon
            // and yen sign, and clears the tag name.
            if (info.fix_goods_tag!=null&&!info.fix_goods_tag!!.isEmpty()){
                mtv.setSybText(info.fix_goods_tag + ":￥")
                mtv.setTagName("")
            }

            mtv.setMoneyTextTypeface()

            tvName.setText(info.goods_name)

            Utils.showImgUrl(context,info.white_bottom_img,ivPic)

            clBac.setOnClickListener(object :OnClickListener{
                override fun onClick(p0: View?) {
                    if (goods.size!=0){
                        mImageCycleViewListener!!.onImageClick(position % goods.size, p0)
                    }
                }

            })

            container.addView(view)

            return view
        }

        /**
         * Removes the page view created in instantiateItem; the cast expects the page layout's
         * root to be a ConstraintLayout.
         */
        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            var v = `object` as ConstraintLayout
            vpGoods.removeView(v)
        }

    }

    /**
     * Callback for the owner; both positions are indexes into goods after wrapping.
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
         * Called on every page selection when there is more than one good, with the wrapped goods
         * index.
         */
        fun onImageChange(position: Int)
    }

}
