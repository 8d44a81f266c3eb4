/*
 * Shows a pull-to-refresh list of jewellery entries, each with a picture and video carousel, like,
 * chat and share actions, and sends analytics events for page views, item clicks and shares.
 * doFlow runs initView, which wires the adapter, scroll listeners and title bar, and then getData,
 * which fills the shared list and calls notifyDataSetChanged on the adapter. Video playback is
 * coordinated through the playingId and isPlaying fields, the scroll and detach listeners, and
 * onPause, which all release Jzvd players. The music volume read in initView is restored in
 * onPause.
 */
package com.velmetix.bjh.activity

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.jzvd.Jzvd

import com.velmetix.bjh.BJHApplication
import com.velmetix.bjh.R
import com.velmetix.bjh.common.activity.MBaseActivity
import com.velmetix.bjh.common.adapter.MyBaseAdapter
import com.velmetix.bjh.common.adapter.MyViewHolder
import com.velmetix.bjh.common.util.ChatServiceUtils
import com.velmetix.bjh.common.util.NewAutoPlayUtils
import com.velmetix.bjh.common.util.Utils
import com.velmetix.bjh.entity.JewelryIdentificationInfo
import com.velmetix.bjh.entity.MomentsActivitysInfo
import com.velmetix.bjh.view.JewelleryIdentificationGuideDialog
import com.velmetix.bjh.view.JewelleryPicsCarouselLayout
import com.velmetix.bjh.view.LinearTopSmoothScroller
import com.velmetix.bjh.view.MyFooterView
import com.velmetix.bjh.view.PopupWindowUtils
import com.velmetix.bjh.view.ShareDialog
import com.velmetix.bjh.vollaydata.VollayRequest
import com.velnetro.common_base.volleyutils.HttpUtil
import com.velnetro.common_base.volleyutils.VollayInterface

import `in`.srain.cube.views.ptr.PtrDefaultHandler2
import `in`.srain.cube.views.ptr.PtrFrameLayout
import `in`.srain.cube.views.ptr.footerView

import kotlinx.android.synthetic.main.activity_jewellery_identification.*

class JewelleryIdentificationActivity : MBaseActivity() {
    // Order matters: getData's success callback uses adapter!!, so initView must create the
    // adapter first.
    override fun doFlow() {
        initView()
        getData()
    }

    private fun initView() {
        // A non-empty bean_id makes the first successful load scroll to that entry; getData then
        // clears it.
        id_2 = intent.getStringExtra("bean_id")
        audioManager = getSystemService(Context.AUDIO_SERVICE) as AudioManager
        // Saved so onPause can put the music stream back to this level after videos may have
        // changed it.
        currVolume = audioManager!!.getStreamVolume(AudioManager.STREAM_MUSIC);
        BJHApplication.IS_ALREAD_JUMP = false
        Utils.setTitleStyle(titleView, "珠宝鉴赏", this)
        titleView.setRightIcon(R.drawable.three_point_black)
        titleView.setRightLeftIcon(R.drawable.ic_share_new)
        normalHeight = Utils.getScreenHeight(this) - Utils.getStatusBarHeight(context) - Utils.dp2px(125F)
        titleView.setOnRightClickListener { PopupWindowUtils.showMorePopup(context, findViewById<ImageView>(R.id.ivIcon)) }
        titleView.setOnRightLeftClickListener { shareJewellery() }
        // Binds from the shared list, so getData's clear and addAll followed by
        // notifyDataSetChanged is enough to redraw.
        adapter = object : MyBaseAdapter<JewelryIdentificationInfo.ListBean>(context, list, R.layout.list_item_jewelry_identification) {
            override fun convert(holder: MyViewHolder?, info: JewelryIdentificationInfo.ListBean?, position: Int) {
                holder!!.setText(cn.tallatra.bjhpm.R.id.tv_name, info!!.name).setText(R.id.tv_desc, info.brief)

                val tvLike = holder.getView(R.id.tv_like) as TextView
                val ivLike = holder.getView(R.id.iv_like) as ImageView
                // The count is appended only when positive, so like_num 0 shows the prefix alone
                // and 12 shows the prefix plus "12".
                tvLike.text = "喜欢 " + if (info.like_num > 0) info.like_num.toString() else ""
                if (info.is_like == 1) ivLike.setImageResource(R.drawable.ic_like_in_jewwlry) else ivLike.setImageResource(R.drawable.ic_unlike_in_jewelry)

                val jpcl = holder.getView(R.id.jpcl) as JewelleryPicsCarouselLayout
                if (info.pic_list != null && info.pic_list.size > 0) {
                    jpcl.visibility = View.VISIBLE
                    // The listener records which item's video is playing, so a swipe away from
                    // that item's video can stop it.
                    jpcl.setImageResources(info.pic_list, info.id, object : JewelleryPicsCarouselLayout.ImageCycleViewListener {
                        override fun onVideoPlay(id: String, isPlay: Boolean) {
                            playingId = id
                            isPlaying = isPlay
                        }

                        override fun onImageChange(position: Int, id: String) {
                            // Stops playback only when the carousel that changed page is the one
                            // whose video was reported playing.
                            if (playingId == id && isPlaying) Jzvd.releaseAllVideos()
                        }

                        override fun onImageClick(position: Int, imageView: View?) {
                            // Type 1 entries pass their url and the others their img; seeBigPic
                            // picks the video or photo screen from that string.
                            seeBigPic(info.pic_list, if (info.pic_list[position].type == 1) info.pic_list[position].url else info.pic_list[position].img, info, position)
                        }
                    })
                    // A first entry of type 1 keeps the carousel from cycling on its own.
                    if (info.pic_list[0].type != 1) jpcl.startImageCycle()
                } else {
                    jpcl.visibility = View.GONE
                }

                holder.getView<View>(R.id.tv_server).setOnClickListener {
                    // Sends the 1-based row number, so row 0 is sent as 1.
                    ChatServiceUtils.go2Chat(context, null, 0, info.id, "", info.id, "JewelleryIdentification", position+1)
                }
                holder.getView<View>(R.id.ll_like).setOnClickListener {
                    // The like request updates the row only when the server answers; the analytics
                    // click is sent right away, whatever the result.
                    doLikeData(info, holder)
                    doItemClicked(info.id, position, "2", "喜欢")

                }
                holder.getView<View>(cn.tallatra.bjhpm.R.id.tv_share).setOnClickListener{
                    // Runs off the main thread, so the image share and both analytics calls happen
                    // there, including doItemClicked.
                    Thread(Runnable {
                        Utils.shareImgToWX(info.cover_pic)
                        val map = HashMap<String,String>()
                        map["PAGE_ID"] = HttpUtil.ACTIVITY_BASE_NAME+"JewelleryIdentificationActivity"
                        map["SHARE_STATUS"] = "1"
                        // Type 3 marks a share of a single item; the title-bar share uses 1 and 2.
                        map["SHARE_TYPE"] = "3"
                        map["SHARE_PARAM"] = info.id
                        map["PAGE_PARAM"] = info.id
                        VollayRequest.collectMsg(Utils.parseCollectMsgParame(context, "TE_SHARE_CLICK", "珠宝鉴赏", map))

                        doItemClicked(info.id, position, "3", "分享")
                    }).start()
                }
                // restart the image carousel once the item is attached again
                val attachListener: View.OnAttachStateChangeListener = object: View.OnAttachStateChangeListener {
                    // The cycle restarts 3 seconds after re-attach and only under the same
                    // first-entry rule used when binding.
                    override fun onViewAttachedToWindow(v: View) { if (jpcl!=null && info.pic_list != null && info.pic_list.size > 0 && info.pic_list[0].type != 1) handler.postDelayed(object: Runnable {
                        override fun run() {
                            jpcl.startImageCycle()
                        }
                    }, 3000) }
                    override fun onViewDetachedFromWindow(v: View) {
                    }
                }
                (holder.itemView.getTag() as? View.OnAttachStateChangeListener)?.let { holder.itemView.removeOnAttachStateChangeListener(it) }
                holder.itemView.addOnAttachStateChangeListener(attachListener)
                holder.itemView.setTag(attachListener)
            }
        }
        val llm = LinearLayoutManager(context)
        rvJewelrys.adapter = adapter
        rvJewelrys.layoutManager = llm
        rvJewelrys.itemAnimator = null
        mPtr.footerView = MyFooterView(context, "更多藏品 请咨询顾问", "#999999")
        mPtr.setPtrHandler(object : PtrDefaultHandler2() {
            // page is never changed, so each refresh reloads the same page and replaces the list.
            override fun onRefreshBegin(frame: PtrFrameLayout?) {  getData() }
            // Load-more fetches nothing; it only closes the footer, which shows a fixed message.
            override fun onLoadMoreBegin(frame: PtrFrameLayout?) { mPtr.refreshComplete() }
        })
        adapter!!.setOnItemClickListener(object : MyBaseAdapter.OnItemClickListener{
            override fun onItemClick(view: View?, position: Int) {
                // The guard stops clicks on positions outside the list, such as a footer row, from
                // indexing past the end.
                if(position<list.size) {
                    val info: JewelryIdentificationInfo.ListBean = list[position]
                    val imgsUrls = arrayListOf<String>()
                    // Opens the browser with the item's single cover picture, not its carousel
                    // pictures.
                    imgsUrls.add(info.pic)
                    val intent = Intent()
                    intent.putExtra("imageUrls", imgsUrls.toTypedArray())
                    intent.putExtra("curImageUrl", info.pic)
                    intent.putExtra("ACTIVITY_ID", info.id)
                    intent.putExtra("I_INDEX", (position+1).toString())
                    intent.putExtra("IS_ZOOM", true)
                    intent.setClass(context, PhotoBrowserActivity::class.java)
                    context.startActivity(intent)
                    doItemClicked(info.id, position, "1", "查看图片")
                }
            }
            override fun onItemLongClick(view: View?, position: Int) {
            }
        })

        rvJewelrys.addOnScrollListener(object : RecyclerView.OnScrollListener(){
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Auto-play is tried only once scrolling stops, over the range of partly
                    // visible rows.
                    NewAutoPlayUtils.onScrollPlayVideoInVp(recyclerView, R.id.jpcl, llm.findFirstVisibleItemPosition(), llm.findLastVisibleItemPosition());
                }

            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val firstVisiblePosition = (findViewById<RecyclerView>(R.id.rvJewelrys).layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition()
                // -1 means no row is fully visible; an unchanged position returns early, so each
                // new top row is reported only once.
                if (firstVisiblePosition == -1 || firstVisiblePosition == preFirstVisible) return
                preFirstVisible = firstVisiblePosition
                pageShow(firstVisiblePosition)
                // Reached only when the fully visible top row changes, so players are released at
                // most once per change.
                if(dy!=0) NewAutoPlayUtils.onScrollReleaseAllVideos(llm.findFirstVisibleItemPosition(), llm.findLastVisibleItemPosition(), .2f)
            }
        })

        rvJewelrys.addOnChildAttachStateChangeListener(object : RecyclerView.OnChildAttachStateChangeListener{
            override fun onChildViewAttachedToWindow(view: View) {
            }

            override fun onChildViewDetachedFromWindow(view: View) {
                // Every row inflates list_item_jewelry_identification, so jpcl is expected in each
                // detached child.
                val jpcl = view.findViewById<JewelleryPicsCarouselLayout>(R.id.jpcl)
                val jzdv =  jpcl.getJZVD()
                // release the playing video when its item scrolls out, unless it is fullscreen
                if (jzdv != null && Jzvd.CURRENT_JZVD != null &&
                        jzdv.jzDataSource.containsTheUrl(Jzvd.CURRENT_JZVD.jzDataSource.currentUrl)
                ) {
                    if (Jzvd.CURRENT_JZVD != null && Jzvd.CURRENT_JZVD.screen != 1
                    ) {
                        Jzvd.releaseAllVideos()
                    }
                }
            }

        });
    }

    private var isFirstIn = true
    private var preFirstVisible = -1
    // firstVisible must be a valid index into list; it comes from the layout manager while the
    // list is filled.
    private fun pageShow(firstVisible: Int) {
        val map = HashMap<String, String>()
        Log.i("wrr", "$firstVisible 位置")
        map["PAGE_ID"] = HttpUtil.ACTIVITY_BASE_NAME + "JewelleryIdentificationActivity"
        map["SHARE_PARAM"] = list[firstVisible].id
        VollayRequest.collectMsg(Utils.parseCollectMsgParame(context, "TE_PAGE_SHOW", "珠宝鉴赏", map))
    }

    // The response carries the new like state; it is written back into info, so a later rebind
    // shows the same state.
    fun doLikeData(info: JewelryIdentificationInfo.ListBean, holder: MyViewHolder){
        val tvLike = holder.getView(R.id.tv_like) as TextView
        val ivLike = holder.getView(R.id.iv_like) as ImageView
        VollayRequest.doJewelryLike(info.id, object : VollayInterface.AsynCallBack {
            override fun onSuccess(success: Any?) {
                // The cast assumes the like request returns a ListBean; any other type throws
                // here.
                val infoNew = success as JewelryIdentificationInfo.ListBean
                info.like_num = infoNew.like_num
                info.is_like = infoNew.is_like
                tvLike.text = "喜欢 " + if (info.like_num > 0) info.like_num.toString() else ""
                if (info.is_like == 1) {
                    ivLike.setImageResource(R.drawable.ic_like_in_jewwlry)
                    // The pop plays only when the item becomes liked, not on unlike.
                    startLikedAnimator(ivLike)
                } else {
                    ivLike.setImageResource(R.drawable.ic_unlike_in_jewelry)
                }
            }

            override fun onFiled(filed: Any?) {
                Utils.showToast(filed.toString())
            }
        })
    }

    // s is the item id. The index is 1-based, e.g. position 4 is sent as "5"; itemId gives the
    // action code: 1 view picture, 2 like, 3 share.
    fun doItemClicked(s: String, position: Int, itemId: String, itemName: String) {
        val map = HashMap<String, String>()
        map["PAGE_ID"] = HttpUtil.ACTIVITY_BASE_NAME + "JewelleryIdentificationActivity"
        map["PAGE_PARAM"] = s
        map["I_INDEX"] = (position + 1).toString()
        map["ITEM_ID"] = itemId
        map["ITEM_NAME"] = itemName
        VollayRequest.collectMsg(Utils.parseCollectMsgParame(context, "TE_PAGEITEM_CLICK", "珠宝鉴赏", map))
    }
    // Does nothing until a load has succeeded, because jewelryIdentificationInfo stays null until
    // then; after that, share must be non-null.
    private fun shareJewellery() {
        jewelryIdentificationInfo?.let {
            // The same webUrl goes to the dialog and to both analytics events, so the reported URL
            // matches the one shared.
            val webUrl = Utils.addShareUrl(it.share!!.url)
            val shareDialog = ShareDialog(context, it.share!!.title, it.share!!.content, webUrl, it.share!!.pic, false)
            shareDialog.show()
            shareDialog.setClicklistener(object : ShareDialog.ClickListenerInterface {
                override fun shareWechat() {
                    shareDialog.dismiss()
                    val map = HashMap<String, String>()
                    map["PAGE_ID"] = HttpUtil.ACTIVITY_BASE_NAME + "JewelleryIdentificationActivity"
                    map["SHARE_STATUS"] = "1"
                    map["SHARE_URL"] = webUrl
                    map["SHARE_TYPE"] = "1"
                    VollayRequest.collectMsg(Utils.parseCollectMsgParame(context, "TE_SHARE_CLICK", "珠宝鉴赏", map))
                }

                override fun shareWechatMoment() {
                    shareDialog.dismiss()
                    val map = HashMap<String, String>()
                    map["PAGE_ID"] = HttpUtil.ACTIVITY_BASE_NAME + "JewelleryIdentificationActivity"
                    map["SHARE_STATUS"] = "1"
                    map["SHARE_URL"] = webUrl
                    map["SHARE_TYPE"] = "2"
                    VollayRequest.collectMsg(Utils.parseCollectMsgParame(context, "TE_SHARE_CLICK", "珠宝鉴赏", map))
                }
            })
        }
    }
    // Handles both the first load and every pull-to-refresh; any failure only closes the refresh
    // indicator.
    private fun getData() {
        VollayRequest.getJewelleryIdentifications(page, object : VollayInterface.AsynCallBack {
            override fun onSuccess(success: Any?) {
                jewelryIdentificationInfo = success as JewelryIdentificationInfo

                // The title from the response replaces the one set in initView.
                Utils.setTitleStyle(titleView, jewelryIdentificationInfo!!.title, this@JewelleryIdentificationActivity)
                list.clear()
                list.addAll(jewelryIdentificationInfo!!.list)
                // Marks the last row as the end only when all items arrived, e.g. total 5 with 5
                // rows sets it on row 4; total 8 with 5 rows sets nothing.
                if (list.size > 0 && list.size == jewelryIdentificationInfo!!.total) list[list.size-1].setIsEnd(1)
                if(list.size==0){
                    nullView.visibility = View.VISIBLE
                }else {
                    nullView.visibility = View.GONE
                }
                // Must come after the list is replaced and before the delayed auto-play, which
                // reads the bound rows.
                adapter!!.notifyDataSetChanged()
                mPtr.refreshComplete()
                if (jewelryIdentificationInfo!!.is_guide == 1){
                    showGuide()
                }
                // The one-second delay lets the rows lay out before auto-play checks row 0.
                handler.postDelayed({
                    NewAutoPlayUtils.onScrollPlayVideoInVp(rvJewelrys, R.id.jpcl, 0, 0) }, 1000)

                // scroll once to the item whose id was passed in
                if (!id_2.isNullOrEmpty()) {
                    var position = 0;
                    // The last row with a matching id wins; with no match, position stays 0 and
                    // the list scrolls to the top.
                    for ((index, value) in list.withIndex()) {
                        if (value.id == id_2) {
                            position = index
                        }
                    }
                    val linearTopSmoothScroller: LinearTopSmoothScroller = LinearTopSmoothScroller(context, true)
                    linearTopSmoothScroller.setTargetPosition(position)
                    val layoutManager: LinearLayoutManager = rvJewelrys.getLayoutManager() as LinearLayoutManager
                    layoutManager.startSmoothScroll(linearTopSmoothScroller)
                    // Cleared so later refreshes keep the user's scroll position.
                    id_2 = ""
                }
            }
            override fun onFiled(filed: Any?) {
                mPtr.refreshComplete()
            }
        })
    }

        // Shown on every successful load whose response has is_guide set to 1, including
        // refreshes.
        fun showGuide(){
            JewelleryIdentificationGuideDialog(context).show()
        }
    // Scales the icon up to 1.2 and back over 300 ms at a constant rate, with both axes together.
    private fun startLikedAnimator(ivLike: ImageView) {
        val set = AnimatorSet()
        set.playTogether(ObjectAnimator.ofFloat(ivLike, "scaleX", 1f, 1.2f, 1f),
                ObjectAnimator.ofFloat(ivLike, "scaleY", 1f, 1.2f, 1f))
        set.setDuration(300)
        set.interpolator = LinearInterpolator()
        set.start()
    }

    var jewelryIdentificationInfo: JewelryIdentificationInfo? = null
    var list = ArrayList<JewelryIdentificationInfo.ListBean>()
    var adapter: MyBaseAdapter<JewelryIdentificationInfo.ListBean>? = null
    private var page = 1
    private var normalHeight = 0

    // Set by the carousel callback and read when the carousel changes page; only one playing item
    // is tracked at a time.
    var playingId = ""
    var isPlaying = false
    private var audioManager: AudioManager?= null
    private var currVolume = 0
    var id_2: String? = null

    override fun getLayoutResId(): Int {
        return R.layout.activity_jewellery_identification
    }

    // Handles no messages itself; it only runs the delayed carousel restarts and auto-play posted
    // to it.
    val handler = object: Handler() {
        override fun handleMessage(msg: Message?) {
            super.handleMessage(msg)
        }

    }

    // Relies on initView having set audioManager and currVolume, which doFlow does first.
    override fun onPause() {
        super.onPause()
        Jzvd.releaseAllVideos()
        audioManager!!.setStreamVolume(AudioManager.STREAM_MUSIC, currVolume, 0)
    }

    override fun onBackPressed() {
        // Jzvd gets the back press first, and the activity closes only if it does not consume it.
        if (Jzvd.backPress()) return
        super.onBackPressed()
    }

    // img is the chosen entry's string; pics gives the photo list, skipping type 1 and empty img
    // values.
    fun seeBigPic(pics: List<MomentsActivitysInfo.ImgNewListBean>, img: String, info: JewelryIdentificationInfo.ListBean, clickPos: Int) {
        val imgsUrls = arrayListOf<String>()
        pics.forEach {
            if (!TextUtils.isEmpty(it.img)) if (it.type != 1) imgsUrls.add(it.img)
        }
        // A string containing ".mp4" opens the video screen instead, e.g. "a.mp4" goes to
        // PlayVideoActivity, while "a.jpg" opens the browser at that image.
        if (img.contains(".mp4")) {
            val intent = Intent(context, PlayVideoActivity::class.java)
            intent.putExtra("arg0", img)
            intent.putExtra("bean_id", info.id)
            startActivity(intent)
        } else {
            val intent = Intent()
            intent.putExtra("imageUrls", imgsUrls.toTypedArray())
            intent.putExtra("curImageUrl", img)
            intent.setClass(context, PhotoBrowserActivity::class.java)
            intent.putExtra("IS_ZOOM", true)
            context.startActivity(intent)
        }
    }
}
