package com.velmetix.bjh.fragment.main

import android.graphics.Color
import android.util.Log
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.velmetix.bjh.BJHApplication
import com.velmetix.bjh.R
import com.velmetix.bjh.adapter.PreviewMultiTypeAdapter
import com.velmetix.bjh.common.fragment.BaseFragment
import com.velmetix.bjh.common.util.Utils
import com.velmetix.bjh.entity.HomeDiscoverInfo
import com.velmetix.bjh.entity.PreviewAllInfo
import com.velmetix.bjh.entity.PreviewBannerAndLiveInfo
import com.velmetix.bjh.entity.PreviewReviewGoodsListInfo
import com.velmetix.bjh.vollaydata.VollayRequest
import com.velnetro.common_base.volleyutils.HttpUtil
import com.velnetro.common_base.volleyutils.VollayInterface
import me.devilsen.czxing.compat.ContextCompat

class PreviewFragment : BaseFragment(), View.OnClickListener {

    private val list = ArrayList<HomeDiscoverInfo>()
    private lateinit var previewMultiTypeAdapter: PreviewMultiTypeAdapter

    private lateinit var allInfo: PreviewAllInfo
    private lateinit var bannerAndLiveInfo: PreviewBannerAndLiveInfo
    private lateinit var listInfo: PreviewReviewGoodsListInfo
    private val types = ArrayList<PreviewAllInfo.SubjectBean>()

    private var titleColor = ""
    private var pageMainColor = ""

    private lateinit var goodsBtnText: String
    private lateinit var reviewBtnText: String
    private var isBigPic = false

    var isClsoeFloat = false
    var distance = 0

    private var mIsRefreshing = false
    private var articleHeight = 0
    private var itemHeight = 0
    private var headHeight = 0

    /**
     * Requires allInfo, bannerAndLiveInfo and the view to be set. Rows are appended to list, and
     * the two heights are recomputed from zero.
     */
    internal fun setListData() {
        headHeight = 0
        itemHeight = 0

        goodsBtnText = allInfo.itemTitle
        view!!.findViewById<ConstraintLayout>(R.id.clBac).setBackgroundColor(Color.parseColor("#ffffff"))

        // Server colors come without the leading '#', which Color.parseColor needs.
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

        // A status bar taller than 120px is reduced by 10dp before the 85dp title bar is added.
        headHeight = (if(Utils.getStatusBarHeight(context)>120){
            Utils.getStatusBarHeight(context) - Utils.dp2px(10f)
        } else {
            Utils.getStatusBarHeight(context)
        }) + Utils.dp2px(85f)

        itemHeight += Utils.dp2px(40f)//顶部空白高度
        if (!allInfo.subject_title.isNullOrEmpty()) {
            //测量中标题高度
            val vto = view!!.findViewById<TextView>(R.id.tvTitle1).viewTreeObserver
            // Height is only known after layout, so it is added on the next pre-draw pass and
            // itemHeight is incomplete until then. The listener removes itself so it adds once.
            vto.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
                    override fun onPreDraw(): Boolean {
                        view!!.findViewById<TextView>(R.id.tvTitle1).viewTreeObserver.removeOnPreDrawListener(this)
                        val height: Int = view!!.findViewById<TextView>(R.id.tvTitle1).measuredHeight
                        itemHeight += height
                        // Returning true lets the current frame draw.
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
        // A video and a picture each take the same 197dp slot, counted once.
        if (allInfo.previewVideo.isNullOrEmpty()) {
            if (!allInfo.previewPic.isNullOrEmpty()) {
                itemHeight += Utils.dp2px(197f)//广告大图
            }
        } else{
            itemHeight += Utils.dp2px(197f)//广告视频
        }

        types.clear()
        types.addAll(allInfo.subject)

        // The first type starts selected.
        if (types.size > 0) types[0].isChecked = true

        //设置拍品分类对应个数
        val gridManager =
            GridLayoutManager(context, if (types.size == 0) 2 else types.size)
        view!!.findViewById<RecyclerView>(R.id.rvType).layoutManager = gridManager

        //添加头部轮播图和标题分类
        list.add(HomeDiscoverInfo(0, allInfo))
        if (allInfo.subject.size > 0) {
            list.add(HomeDiscoverInfo(1, allInfo))
        }

        // The white logo and title go over a background picture; black is used otherwise.
        if (!allInfo.preNewListPic.isNullOrEmpty()){
            view!!.findViewById<ImageView>(R.id.iv_logo).setImageResource(R.drawable.velnetro_logo_in_preview)
            view!!.findViewById<TextView>(R.id.tv_title_name).setTextColor(ContextCompat.getColor(context, R.color.white))
        } else{
            view!!.findViewById<ImageView>(R.id.iv_logo).setImageResource(R.drawable.velnetro_logo_in_preview_black)
            view!!.findViewById<TextView>(R.id.tv_title_name).setTextColor(ContextCompat.getColor(context, R.color.black))
        }

        // Each live entry adds 360dp. The total is converted in one call.
        headHeight += Utils.dp2px(360f*bannerAndLiveInfo.liveList.size)
        if (bannerAndLiveInfo.slide.size > 0){
            headHeight += Utils.dp2px(184f)
            // The banner gets 13dp more when a list background picture is present.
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
        getArticlesHeight()
        for (subject in allInfo.subject) {
            // The subject separator row (type 12) appears only when there are several subjects.
            if (allInfo.subject.size > 1) {
                list.add(HomeDiscoverInfo(12, subject))
            }
            val titleHeight = Utils.dp2px(50f)
            val itemBigHeight = Utils.dp2px(519f)
            // Cumulative height: 50dp title plus 519dp per item plus the previous subject's total,
            // read through types because it holds the same objects as allInfo.subject. Three items
            // then two give 1607dp, then 50 + 1038 + 1607 = 2695dp.
            subject.itemHeightBig = titleHeight + itemBigHeight * types[index].item_num + if (index == 0) 0 else types[index - 1].itemHeightBig

            // Small pictures sit two per row, so the row count rounds up: 5 items give 3 rows of
            // 380dp.
            var itemSmallNum = types[index].item_num / 2
            if (types[index].item_num % 2 != 0) itemSmallNum++
            val itemSmallHeight = Utils.dp2px(380f)
            subject.itemHeight = titleHeight + itemSmallHeight * itemSmallNum + if (index == 0) 0 else types[index - 1].itemHeight
            var i = 0
            for (info in subject.itemList) {
                // A null or non-2 auction_type always uses big-picture rows (type 2) and skips
                // position tagging.
                if (allInfo.auction_type == null || allInfo.auction_type!! != 2) {
                    isBigPic = true
                    list.add(HomeDiscoverInfo(2, info))
                } else {
                    info.itemPosition = i
                    // Only the last item of an odd-sized subject is marked as standing alone. With
                    // item_num 5, that is i = 4.
                    if (subject.item_num % 2 != 0 && subject.item_num != null && subject.item_num!! == (i + 1)){
                        info.isLastAloneItem = true
                    }
                    // A stored picture mode overrides the server's pre_pic_status. -1 means
                    // nothing is stored.
                    val picStatus: Int = BJHApplication.sp.getInt("preview_pic_model", -1)
                    if (picStatus != -1) allInfo.pre_pic_status = picStatus
                    if (allInfo.pre_pic_status == null || allInfo.pre_pic_status!! != 1) {
                        isBigPic = true
                        list.add(HomeDiscoverInfo(2, info))
                    } else {
                        isBigPic = false
                        // Even counts use type 10 for every item. Odd counts switch to type 11 for
                        // the lone last item.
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

        previewMultiTypeAdapter.notifyDataSetChanged()

        getReviewGoods()
    }

    private fun getReviewGoods(){
        VollayRequest.getReviewGoodsList(object : VollayInterface.AsynCallBack {
            override fun onSuccess(success: Any?) {
                // Captured before appending, so the notified position is where the new rows begin.
                val startPosition = list.size
                listInfo = success as PreviewReviewGoodsListInfo
                reviewBtnText = listInfo.lookMore
                if (listInfo.reviewList.size > 0){
                    list.add(HomeDiscoverInfo(4, listInfo))
                }
                for (info in listInfo.reviewList){
                    list.add(HomeDiscoverInfo(9, info))
                }
                // The footer (type 5) is added even when there are no reviews.
                list.add(HomeDiscoverInfo(5, null))

                previewMultiTypeAdapter.notifyItemInserted(startPosition)
                startTime()
                // The flag is cleared on both success and failure so it never stays set after a
                // request ends.
                mIsRefreshing = false
            }

            override fun onFiled(filed: Any?) {
                mIsRefreshing = false
            }

        })
    }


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
                // A negative dy scrolls toward the top by distance pixels.
                view!!.findViewById<RecyclerView>(R.id.rvPreview).smoothScrollBy(0, -distance)
            }
            cn.tallatra.bjhpm.R.id.ivLB -> showLBDialog()
            cn.tallatra.bjhpm.R.id.iv_float_close -> {
                isClsoeFloat = true
                view!!.findViewById<Group>(R.id.floatBottomGroup).visibility = View.GONE
            }
        }
    }
}
