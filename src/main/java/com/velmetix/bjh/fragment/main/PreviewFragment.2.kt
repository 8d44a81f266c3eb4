package com.velmetix.bjh.fragment.main

import android.content.SharedPreferences
import android.graphics.Color
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.jzvd.Jzvd
import com.velmetix.bjh.R
import com.velmetix.bjh.activity.YZDetailActivity
import com.velmetix.bjh.adapter.PreviewMultiTypeAdapter
import com.velmetix.bjh.common.adapter.MyBaseAdapter
import com.velmetix.bjh.common.adapter.MyViewHolder
import com.velmetix.bjh.common.fragment.BaseFragment
import com.velmetix.bjh.common.util.Utils
import com.velmetix.bjh.entity.HomeDiscoverInfo
import com.velmetix.bjh.entity.PreviewAllInfo
import com.velmetix.bjh.entity.PreviewBannerAndLiveInfo
import com.velmetix.bjh.vollaydata.VollayRequest
import com.velnetro.common_base.BaseApplication
import com.velnetro.common_base.volleyutils.HttpUtil
import `in`.srain.cube.views.ptr.PtrDefaultHandler
import `in`.srain.cube.views.ptr.PtrFrameLayout
import org.greenrobot.eventbus.EventBus

class PreviewFragment : BaseFragment(), View.OnClickListener {

    private var currTabPos = 0
    private var mIsRefreshing = false
    private var list = ArrayList<HomeDiscoverInfo>()
    private var types = ArrayList<PreviewAllInfo.SubjectBean>()

    private lateinit var editor: SharedPreferences.Editor
    private lateinit var gridLayoutManager: GridLayoutManager
    private lateinit var linearLayoutManager: LinearLayoutManager
    private lateinit var previewMultiTypeAdapter: PreviewMultiTypeAdapter
    private lateinit var typeAdapter: MyBaseAdapter<PreviewAllInfo.SubjectBean>
    var pageMainColor = ""

    private fun initView() {
        // Cleared first so that running setup again does not append rows to stale data.
        list.clear()
        Jzvd.setVideoImageDisplayType(0)
        // EventBus throws if the same subscriber registers twice, so initView must run only once
        // per registration.
        EventBus.getDefault().register(this)


        //设置状态栏高度
        var lp = tv_status_bar.layoutParams as LinearLayout.LayoutParams
        var lp1 = tv_status_bar1.layoutParams as LinearLayout.LayoutParams
        // Both spacer views take the status bar height so the content starts below it.
        lp.height = Utils.getStatusBarHeight(context)
        lp1.height = Utils.getStatusBarHeight(context)
        tv_status_bar.layoutParams = lp
        tv_status_bar1.layoutParams = lp1
        ivLogo.setImageDrawable(Utils.changeIconColor(context,R.drawable.velnetro_logo_in_preview_black, "#000000"))//换颜色

        defaultView.visibility = View.VISIBLE
        editor = BaseApplication.sp.edit()

        previewMultiTypeAdapter = object : PreviewMultiTypeAdapter(context, list) {

            override fun convert(holder: MyViewHolder?, info: HomeDiscoverInfo?, position: Int) {
                // Only the listed types are bound; any other type value, 3 included, leaves the
                // row unbound.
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
        // Two spans, so goods rows can be laid out two per line.
        gridLayoutManager = GridLayoutManager(context, 2)
        linearLayoutManager = LinearLayoutManager(context)
        rvPreview.layoutManager = gridLayoutManager
        rvPreview.adapter = previewMultiTypeAdapter
        //刷新时拦截触摸
        rvPreview.setOnTouchListener(object: View.OnTouchListener{
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                // Returning true consumes every touch while a refresh runs, so the list cannot be
                // scrolled or clicked during the reload.
                return mIsRefreshing
            }

        })
        //分栏
        rvPreview.addItemDecoration(PreviewItemDecoration())
        //点击事件
        previewMultiTypeAdapter.setOnItemClickListener(object : PreviewMultiTypeAdapter.OnItemClickListener {
            override fun onItemLongClick(view: View?, position: Int) {

            }

            override fun onItemClick(view: View?, position: Int) {
                // -1 means the click has no adapter position, and list[-1] would throw.
                if(position==-1){return}
                when (list[position].type) {
                    5 -> {
                        goChat("1","页面中")
                    }
                    8 -> {
                        // Items of type 8 must carry a LiveListBean, or this cast throws
                        // ClassCastException.
                        val item = list[position].item as PreviewBannerAndLiveInfo.LiveListBean
                        when {
                            // Status 1 and unknown or null statuses do nothing on click; 2 opens
                            // the live stream and 3 opens the recorded one.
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
                    2,
                    10 -> {
                        // Types 2 and 10 both carry an ItemBean and open the same detail page.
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
                        map["I_INDEX"] =
                            (position + 1 - ((if (types.size >= 1) (currTabPos + 1) else 0) + 4) - bannerAndLiveInfo.liveList.size).toString()
                        map["TAB_ID"] = (currTabPos + 1).toString()
                        // currTabPos must be a valid index into types here, or this lookup throws.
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
                    // pageMainColor must hold a color string that Color.parseColor accepts before
                    // a checked tab binds, otherwise it throws IllegalArgumentException.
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

        rvType.adapter = typeAdapter as RecyclerView.Adapter<RecyclerView.ViewHolder>?
        typeAdapter.setOnItemClickListener(object :
            MyBaseAdapter.OnItemClickListener {
            override fun onItemLongClick(view: View?, position: Int) {}
            override fun onItemClick(view: View?, position: Int) {
                if(position==-1){return}
                setTabClicked(position)
            }
        });
        // The scroll listener gets the fragment itself so it can react to the list position.
        rvPreview.addOnScrollListener(PreviewScrollListener(this))
        viewFloatPM.setOnClickListener(this)
        iv_float_close.setOnClickListener(this)
        tvKF.setOnClickListener(this)
        tvHotLine.setOnClickListener(this)
        ivLB.setOnClickListener(this)
        tvTop.setOnClickListener(this)

        //下拉刷新
        mPtr.ptrHandler = object : PtrDefaultHandler() {
            override fun onRefreshBegin(frame: PtrFrameLayout?) {
                // Stop every player before the data reloads so no video keeps playing in rows that
                // are about to be replaced.
                Jzvd.releaseAllVideos()
                getBannerAndLiveData(true)
            }
        }

    }
}
