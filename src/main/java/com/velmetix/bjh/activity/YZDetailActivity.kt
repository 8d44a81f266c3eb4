/*
 * Shows the detail page for one preview auction item, fetched by the id passed in the intent extra
 * "bean_id". getData requests the item, and setInfo puts it into a two-row RecyclerView. Both rows
 * wrap the same PreviewGoodsDetailInfo: setPart1 binds the picture carousel, prices and
 * parameters, and setPart2 binds the keeper video and description pictures. Scroll, carousel and
 * video callbacks share the distance and videoPlay fields, which control when the floating share
 * button appears and when playing video is released. The previous/next buttons swap id and call
 * getData again. The isNeedResume flag stops onResume from reloading after the image viewer or
 * sharing returns.
 */
package com.velmetix.bjh.activity

import android.app.Dialog
import android.graphics.Color
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.jzvd.Jzvd
import cn.jzvd.JzvdStd

import com.velmetix.bjh.R
import com.velmetix.bjh.adapter.PreviewDetailMultiTypeAdapter
import com.velmetix.bjh.common.activity.MBaseActivity
import com.velmetix.bjh.common.adapter.MyBaseAdapter
import com.velmetix.bjh.common.adapter.MyViewHolder
import com.velmetix.bjh.common.util.ChatServiceUtils
import com.velmetix.bjh.common.util.Constants
import com.velmetix.bjh.common.util.Utils
import com.velmetix.bjh.common.view.GoodsPicInPreviewDetailCarouselLayout
import com.velmetix.bjh.common.view.LoadingDialogUtils
import com.velmetix.bjh.common.view.RoundImageView
import com.velmetix.bjh.entity.HomeDiscoverInfo
import com.velmetix.bjh.entity.PreviewGoodsDetailInfo
import com.velmetix.bjh.entity.RemindInfo
import com.velmetix.bjh.view.MoneyTextView
import com.velmetix.bjh.vollaydata.VollayRequest
import com.velnetro.common_base.utils.MyListJzvdStd
import com.velnetro.common_base.utils.ScreenUtils
import com.velnetro.common_base.volleyutils.HttpUtil
import com.velnetro.common_base.volleyutils.VollayInterface
import com.bumptech.glide.Glide

import kotlinx.android.synthetic.main.activity_preview_goods_detail.*

class YZDetailActivity : MBaseActivity(), View.OnClickListener {
    // Scroll offset in pixels past which the floating share button becomes visible; setInfo
    // recomputes it for each loaded item.
    private var shareDistance: Int = 0
    // The most recently loaded detail. It is lateinit, so onClick returns early until the first
    // successful load has assigned it.
    private lateinit var info: PreviewGoodsDetailInfo
    // Accumulated vertical scroll of rvDetail in pixels, summed from onScrolled deltas; getData
    // resets it to 0 together with the scroll position.
    private var distance = 0
    // Scroll accumulated since a video started; only counted while videoPlay is true, and reset
    // whenever playback starts or stops.
    private var videoDistance = 0
    // Set by the carousel's onVideoPlay and the keeper video's start/complete callbacks; the
    // scroll listener reads it to decide whether to track videoDistance.
    private var videoPlay = false
    // Holds the background thread started by doShareMiniProgrammer; onPause and a new share only
    // drop this reference.
    private var thread: Thread? = null
    lateinit var dialog: Dialog
    private lateinit var preDetailAdapter: PreviewDetailMultiTypeAdapter
    private var subjecColor = "#ffffff"
    private var enableColor = "#999999"
    // Backing list of the rvDetail adapter; setInfo refills it with exactly two rows per load.
    private var allList = ArrayList<HomeDiscoverInfo>()
    // Id of the item currently shown; next/previous overwrite it before calling getData, and chat,
    // deposit and reminder calls send it.
    private lateinit var id: String
    // True until the first getData callback, success or failure, clears it; onResume uses it to
    // decide carousel autoplay.
    private var isFirstIn: Boolean = true
    // Stops every Jzvd player when the page leaves the foreground, so video does not keep playing
    // behind other screens.
    override fun onPause() {
        super.onPause()
        Jzvd.releaseAllVideos()
        if (thread != null) {
            thread = null
        }

    }

    override fun getLayoutResId(): Int = R.layout.activity_preview_goods_detail

    override fun doFlow() {
        initView()

    }

    // Passed to the carousel in setPart1 to decide whether it starts playing automatically.
    private var isNeedAutoPlay: Boolean = true
    // Cleared just before opening the big-picture viewer or sharing, so the next onResume skips
    // the reload once and keeps the scroll position.
    private var isNeedResume: Boolean = true
    // onResume drives loading: the first resume loads the item, since doFlow only builds the
    // views. Autoplay is enabled only while isFirstIn is still true.
    override fun onResume() {
        super.onResume()
        if (isFirstIn) {
            isNeedAutoPlay = true
        }else{
            isNeedAutoPlay = false
        }
      // When isNeedResume is false, the reload is skipped and the flag is re-armed, so only the
      // single return from the viewer or share is exempt.
      if(isNeedResume){
          getData()
      }else{
          isNeedResume =true
      }
    }

    // Sets the title, reads the item id, builds the two-type adapter over allList, wires the click
    // listeners to onClick and installs the scroll listener.
    private fun initView() {
        Utils.setTitleStyle(titleView, "拍品详情", this)
        id = intent.getStringExtra("bean_id")
        // Rows are dispatched on HomeDiscoverInfo.type: 0 goes to setPart1 and 1 to setPart2. Any
        // other type is left unbound.
        preDetailAdapter =
            object : PreviewDetailMultiTypeAdapter(context, allList) {
                override fun convert(holder: MyViewHolder?, info: HomeDiscoverInfo?, position: Int) {
                    when {
                        info!!.type == 0 -> {
                            setPart1(holder, info!!, position)
                        }
                        info!!.type == 1 -> {
                            setPart2(holder, info!!, position)
                        }
                    }
                }
            }
        rvDetail.layoutManager = LinearLayoutManager(context)
        rvDetail.adapter = preDetailAdapter
        tvNext.setOnClickListener(this)
        tvPrevious.setOnClickListener(this)
        tvShare.setOnClickListener(this)
        view_btn.setOnClickListener(this)
        tv_remind.setOnClickListener(this)
        tv_bzj.setOnClickListener(this)
        rvDetail.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
            }

            // Keeps the running scroll total for the share button and the per-video scroll total
            // that releases playing video.
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                distance += dy
                Log.i("wrrdis", videoDistance.toString())
                if (videoPlay) {
                    videoDistance += dy

                    // Scrolling more than a third of the screen height in either direction while a
                    // video plays releases it; for example, with a 2340 px screen the limit is 780
                    // px.
                    if (Math.abs(videoDistance) > ScreenUtils.getHeight(context) / 3) {
                        JzvdStd.releaseAllVideos()
                        videoDistance = 0
                        videoPlay = false
                    }
                }

                // The share button is shown only after scrolling past shareDistance. Visibility is
                // checked first, so it is only changed when the state actually flips.
                if (distance > shareDistance) {
                    if (tvShare.visibility == View.INVISIBLE) {
                        tvShare.visibility = View.VISIBLE
                    }
                } else {
                    if (tvShare.visibility == View.VISIBLE) {
                        tvShare.visibility = View.INVISIBLE
                    }
                }
            }
        })
    }

    // Binds the header row. It reads the activity's info field rather than the infos parameter, so
    // it always shows the last loaded item. Selection state is kept in the picList beans, and the
    // carousel and guide strip share it.
    private fun setPart1(holder: MyViewHolder?, infos: HomeDiscoverInfo, position: Int) {
        val carouselLayout = holder!!.getView<GoodsPicInPreviewDetailCarouselLayout>(R.id.carouselLayout)
    val tvTitle= holder.getView<TextView>(R.id.tv_title)
    val tvMarketPrice= holder.getView<TextView>(R.id.tv_market_price)
    val tv= holder.getView<TextView>(R.id.tv)
    val groupAssistant= holder.getView<Group>(R.id.groupAssistant)
    val groupParamer= holder.getView<Group>(R.id.groupParamer)
    val tvNumber= holder.getView<TextView>(R.id.tvNumber)
    val viewLine= holder.getView<View>(R.id.viewLine)
    val mtv= holder.getView<MoneyTextView>(R.id.mtv)
    val rivHeader= holder.getView<RoundImageView>(R.id.riv_header)
    val tvKfName= holder.getView<TextView>(R.id.tv_kf_name)
    val tvShare= holder.getView<TextView>(R.id.tv_share)
    val tvConsult= holder.getView<TextView>(R.id.tv_consult)
    val tvKfDesc= holder.getView<TextView>(R.id.tv_kf_desc)
    val rvParamer= holder.getView<RecyclerView>(R.id.rv_paramer)
    val rvGuide= holder.getView<RecyclerView>(R.id.rvGuide)
        var sTemp = ""
      var i = 0
        // Marks the first picture as selected so the guide strip highlights it before any carousel
        // change callback arrives.
        for (bean in info.picList) {
            if (i == 0) {

                bean.isSelected = true
            }
            i++
        }
        val guidePicsAdapter = object : MyBaseAdapter<PreviewGoodsDetailInfo.PicListBean?>(
            context,
            info.picList,
            R.layout.list_item_guide_pic
        ) {

            override fun convert(holder: MyViewHolder?, info: PreviewGoodsDetailInfo.PicListBean?, position: Int) {
                holder!!.setImageURI(R.id.iv_pic, info!!.pic, 3)
                val view = holder.getView<View>(R.id.view_select)
                val ivPlay = holder.getView<ImageView>(R.id.iv_play)
                Utils.changeBorderColor(view, subjecColor, 1.5f)
                if (info.video.isNullOrEmpty()) {
                    ivPlay.visibility = View.GONE
                } else {
                    ivPlay.visibility = View.VISIBLE
                }
                if (info.isSelected) {
                    view.visibility = View.VISIBLE
                } else {
                    view.visibility = View.GONE
                }
            }
        }
        rvGuide.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        rvGuide.adapter = guidePicsAdapter
        // The thumbnail strip is hidden when there are zero or one pictures, matching setInfo,
        // which only adds its 75dp to shareDistance when there are more than one.
        if (info.picList.size <= 1) {
            rvGuide.visibility = View.GONE
        } else {
            rvGuide.visibility = View.VISIBLE
        }
        if (info.picList.size > 0) {
            carouselLayout.visibility = View.VISIBLE
            // The carousel gets the same picList instance the guide adapter uses, so its callbacks
            // can update selection and refresh the strip.
            carouselLayout.setImageResources(isNeedAutoPlay, info.picList, object : GoodsPicInPreviewDetailCarouselLayout.ImageCycleViewListener {
                override fun onImageClick(position: Int, imageView: View?) {
                    try {
                        // The viewer is opened as a separate screen, so the reload on return is
                        // suppressed to keep the current state.
                        isNeedResume = false
                        var hasVideo = false
                        val list = ArrayList<String>()
                        for (bean in info.picList) {
                            if (bean.video.isNullOrEmpty()) {
                                list.add(bean.pic)
                            } else {
                                hasVideo = true
                            }
                        }
                        // Video entries are left out of the viewer list, so the index is shifted
                        // down by one when any video exists. For example, with [video, a, b] a tap
                        // at position 2 gives list [a, b] and index 1, which is b.
                        var finalPosition: Int = position
                        if (hasVideo) {
                            finalPosition = finalPosition - 1;
                        }
                        Utils.seeBigPic(context, list, finalPosition, false, true)
                    } catch (e: Exception) {

                    }

                }

                // Marks only the picture at the new carousel position as selected, scrolls the
                // strip to it and redraws every thumbnail to move the highlight.
                override fun onImageChange(position: Int) {
                    var i = 0
                    for (bean in info.picList) {
                        if (position == i) {

                            info.picList[position].isSelected = true
                        } else {
                            info.picList[i].isSelected = false
                        }
                        i++
                    }
                    rvGuide.scrollToPosition(position)
                    guidePicsAdapter.notifyDataSetChanged()
                }

                // Starting or stopping carousel video restarts the scroll count that decides when
                // it gets released.
                override fun onVideoPlay(isPlay: Boolean) {

                    videoDistance = 0
                    videoPlay = isPlay
                }

            })
        } else {
            carouselLayout.visibility = View.GONE

        }
        // Tapping a thumbnail moves the carousel to the same index, since both are built from the
        // same picList.
        guidePicsAdapter.setOnItemClickListener(object : MyBaseAdapter.OnItemClickListener {
            override fun onItemClick(view: View?, position: Int) {
                carouselLayout.setCurrItem(position)
            }

            override fun onItemLongClick(view: View?, position: Int) {
            }


        })


    tvTitle.text = info.name
    val params = tvMarketPrice.layoutParams as ConstraintLayout.LayoutParams
    // Unless is_review_show is 1, the price view shows the starting price and a
    // market-price/estimate line below. Otherwise it shows the hammer price and collapses that
    // line to 5 px.
    if (info.is_review_show != 1) {

        mtv.setText("" + info.initial_price)
        mtv.setSybText("起拍价：￥")
        mtv.setMoneyTextTypeface()
        val tv1 = if (info.evaluate_desc.isNullOrEmpty()) {
            ""
        } else {
            "" + info.evaluate_desc
        }
        // Commas are removed before parsing, so "12,000" becomes 12000.0 and is shown. A value of
        // zero or below gives an empty string.
        val tv2 = if (info.market_price.isNullOrEmpty()) {
            ""
        } else if (info.market_price.replace(",", "").toDouble() > 0) {

            "市场价：￥" + info.market_price

        } else {
            ""
        }
        // If both parts exist, they are joined with seven spaces. If the text without spaces is
        // over 22 characters, only the estimate is kept. For example, an 11-character market-price
        // part plus a 12-character estimate gives 23, so the estimate alone is shown.
        if (tv1.isNotEmpty() || tv2.isNotEmpty()) {
            if (tv1.isNotEmpty() && tv2.isNotEmpty()) {
                sTemp = tv2 + "       " + tv1
                if (sTemp.replace(" ", "").length > 22) {
                    sTemp = tv1
                }
            } else {
                sTemp = tv2 + "" + tv1
            }
        }
        tvMarketPrice.text = sTemp
        params.height = ConstraintLayout.LayoutParams.WRAP_CONTENT
    } else {
        mtv.setText("" + info.hammer_price)
        mtv.setSybText("结缘价：￥")
        mtv.setMoneyTextTypeface()
        params.height = 5
    }
    tvMarketPrice.layoutParams = params
    // The item number, its label and the divider are shown together only when is_show_sn is 1.
    if (info.is_show_sn != 1) {
        tv.visibility = View.GONE
        viewLine.visibility = View.GONE
        tvNumber.visibility = View.GONE
    } else {
        tv.visibility = View.VISIBLE
        tvNumber.visibility = View.VISIBLE
        viewLine.visibility = View.VISIBLE
        tvNumber.text = info.goods_no
    }
    // The assistant block (avatar, name, subtitle) is shown only when assistantInfo is present.
    if (info.assistantInfo != null) {
        groupAssistant.visibility = View.VISIBLE
        Utils.showImgUrl(context, info.assistantInfo.assistantPic, rivHeader)
        tvKfName.text = info.assistantInfo.assistantName
        tvKfDesc.text = info.assistantInfo.subName
    } else {
        groupAssistant.visibility = View.GONE
    }
    if (info.item.size > 0) {
        groupParamer.visibility = View.VISIBLE
        val paramerAdapter: MyBaseAdapter<PreviewGoodsDetailInfo.ItemBean> =
            object : MyBaseAdapter<PreviewGoodsDetailInfo.ItemBean>(context, info.item, R.layout.list_item_goods_paramer) {
                override fun convert(holder: MyViewHolder?, inf: PreviewGoodsDetailInfo.ItemBean?, position: Int) {
                    holder!!.setText(R.id.tv_name, inf!!.name)
                        .setText(R.id.tv_content, inf.value)
                    val view = holder.getView<View>(R.id.view_line)
                    // Only the last parameter row shows its bottom divider line.
                    if (position == info.item.size - 1) {
                        view.visibility = View.VISIBLE
                    } else {
                        view.visibility = View.GONE
                    }
                }
            }
        rvParamer.layoutManager = LinearLayoutManager(context)
        rvParamer.adapter = paramerAdapter
    } else {
        groupParamer.visibility = View.GONE
    }
    tvShare.setOnClickListener { doShareMiniProgrammer() }
    tvConsult.setTextColor(Color.parseColor(subjecColor))
    Utils.changeBorderColor(tvConsult, subjecColor, 1f)
    // The in-page consult button opens chat with item id "1", while the floating button in onClick
    // uses "2", so the chat service can tell the two entry points apart.
    tvConsult.setOnClickListener { go2Chat("1", "页面中") }

    }

    // Opens customer chat for the current id. It reports the page name
    // "PreviewGoodsDetailActivity" along with the entry point id and name.
    private fun go2Chat(itemId: String, itemName: String) {
        ChatServiceUtils.go2Chat(
            context,
            null,
            0,
            "",
            "",
            id,
            HttpUtil.ACTIVITY_BASE_NAME + "PreviewGoodsDetailActivity",
            itemId,
            itemName
        )
    }

    // Binds the second row. The row's item is cast to PreviewGoodsDetailInfo, so setInfo must put
    // the detail object itself into each HomeDiscoverInfo.
    private fun setPart2(holder: MyViewHolder?, infos: HomeDiscoverInfo, position: Int) {
        val info = infos.item as PreviewGoodsDetailInfo
        val groupKeeper: Group = holder!!.getView(R.id.groupKeeper)
        val groupDesc: Group = holder.getView(R.id.groupDesc)
        val tvKeeper: TextView = holder.getView(R.id.tvKeeper)
        val jzvdStd: MyListJzvdStd = holder.getView(R.id.jzvdStd)
        val rvPics: RecyclerView = holder.getView(R.id.rv_pics)
        // When a keeper is present, the video player gets rounded corners, the keeper video URL
        // and a Glide-loaded poster. Otherwise the whole keeper group is hidden.
        if (info.keeperInfo != null) {
            groupKeeper.visibility = View.VISIBLE
            val keeperInfo = info.keeperInfo
            tvKeeper.text = "拍品守护人：" + keeperInfo.keeper
            Utils.doParentRound(jzvdStd, Utils.dp2px(7f))
            jzvdStd.setUp(keeperInfo.keeper_video, "", 0)
            Glide.with(context).load(keeperInfo.keeper_pic).into(jzvdStd.posterImageView)

            // Play start and completion update videoPlay and reset videoDistance, so the scroll
            // listener can release this player once it scrolls far enough.
            jzvdStd.setCompleteListeren(object : MyListJzvdStd.CompletePlay {
                override fun CompleteStart() {
                    videoDistance = 0
                    videoPlay = false;
                }

                override fun StartPlay() {
                    videoPlay = true;
                    videoDistance = 0
                }
            })
        } else {
            groupKeeper.visibility = View.GONE
        }

        // Description pictures are listed vertically only when desc is non-empty; otherwise their
        // group is hidden.
        if (info.desc.size > 0) {
            groupDesc.visibility = View.VISIBLE
            val detailsAdapter: MyBaseAdapter<PreviewGoodsDetailInfo.DescBean> =
                object : MyBaseAdapter<PreviewGoodsDetailInfo.DescBean>(context, info.desc, R.layout.list_item_details) {
                    override fun convert(holder: MyViewHolder?, info: PreviewGoodsDetailInfo.DescBean?, i: Int) {
                        // The caption view is hidden for entries without text, so image-only
                        // entries leave no empty gap.
                        if (info!!.word.isNullOrEmpty()) {
                            val view = holder!!.getView<TextView>(R.id.tv_name)
                            view.visibility = View.GONE
                        } else {
                            val view = holder!!.getView<TextView>(R.id.tv_name)
                            view.visibility = View.VISIBLE
                        }
                        holder.setImageURINoCrop(R.id.iv_pic, info.photo)
                            .setText(R.id.tv_name, info.word)
                    }
                }
            rvPics.layoutManager = LinearLayoutManager(context)
            rvPics.adapter = detailsAdapter
            detailsAdapter.setOnItemClickListener(object : MyBaseAdapter.OnItemClickListener {
                // Opens the tapped description photo full screen and suppresses the reload that
                // would otherwise follow on return.
                override fun onItemClick(view: View, i: Int) {
                    isNeedResume = false
                    Utils.seeBigPic(context, info.desc[i].photo)
                }

                override fun onItemLongClick(view: View, position: Int) {}
            })
        } else {
            groupDesc.visibility = View.GONE
        }
    }

    // Loads the current id. Before the request it shows a loading dialog, stops video and resets
    // scroll state, so a next/previous switch starts from the top.
    private fun getData() {
        dialog = LoadingDialogUtils.createLoadingDialog(context, "数据加载中...")
        Jzvd.releaseAllVideos()
        rvDetail.scrollToPosition(0)
        // Resets the share button's scroll total along with scrollToPosition(0); otherwise the
        // button could stay visible for the new item.
        distance = 0
        VollayRequest.getPreviewGoodsDetail(id, object : VollayInterface.AsynCallBack {
            override fun onSuccess(success: Any?) {
                // Both callbacks clear isFirstIn, so later resumes pass false for carousel
                // autoplay.
                isFirstIn = false
                LoadingDialogUtils.closeDialog(dialog)
                info = success as PreviewGoodsDetailInfo
                if (info == null) {
                    nullView.visibility = View.VISIBLE
                    preNextGroup.visibility = View.GONE
                    tvShare.visibility = View.GONE
                    bootomGroup.visibility = View.GONE
                } else {
                    nullView.visibility = View.GONE
                    rvDetail.visibility = View.VISIBLE
                    preNextGroup.visibility = View.VISIBLE
                    tvShare.visibility = View.INVISIBLE
                    bootomGroup.visibility = View.VISIBLE
                    setInfo()
                }
            }

            // On failure the empty view replaces the list, navigation, share and bottom bar.
            override fun onFiled(filed: Any?) {
                isFirstIn = false
                LoadingDialogUtils.closeDialog(dialog)

                nullView.visibility = View.VISIBLE
                preNextGroup.visibility = View.GONE
                tvShare.visibility = View.GONE
                bootomGroup.visibility = View.GONE
                rvDetail.visibility = View.GONE
            }

        })
    }

    // Computes shareDistance as the header height: screen width for the square carousel, plus 75dp
    // for the strip if there are more than one picture, plus 60dp. For example, 1080 px width at
    // density 3 with several pictures gives 1080 + 225 + 180 = 1485 px.
    private fun setInfo() {
        var jointViewHeight = 0
        //轮播图
        jointViewHeight += ScreenUtils.getWidth(context)
        if (info.picList.size > 1) {
            //miniListView
            jointViewHeight += Utils.dp2px(75f)
        }
        jointViewHeight += Utils.dp2px(60f)
        shareDistance = jointViewHeight
        // The subject color from the server replaces the default white and is used for button
        // tints here and for the consult button and thumbnail borders when rows bind.
        subjecColor = "#" + info.preSubjectColor
        // Two rows wrap the same info object: type 0 for the header and type 1 for the keeper and
        // description section.
        allList.clear()
        allList.add(HomeDiscoverInfo(0, info))
        allList.add(HomeDiscoverInfo(1, info))
        preDetailAdapter!!.notifyDataSetChanged()
        viewFloatBac.background = Utils.changeIconColor(context, R.drawable.btn_main_cir_selector, subjecColor)
        tvShare.background = Utils.changeIconColor(context, R.drawable.btn_main_cir_selector, subjecColor)
        view_btn.background = Utils.changeIconColor(context, R.drawable.btn_main_selector, subjecColor)

        // With neither neighbor, the navigation group is made INVISIBLE, so it keeps its space.
        // Otherwise a missing direction is dimmed to half opacity but still clickable, and onClick
        // shows a toast for it.
        if (info.nextId.isNullOrEmpty() && info.lastId.isNullOrEmpty()) {
            preNextGroup.visibility = View.INVISIBLE
        } else {
            var isPreNone = false
            if (info.lastId.isNullOrEmpty()) {
                isPreNone = true
            }
            preNextGroup.visibility = View.VISIBLE
            tvPrevious.alpha = if (isPreNone) 0.5f else 1.0f
            tvNext.alpha = if (info.nextId.isNullOrEmpty()) 0.5f else 1.0f
        }
        // The reminder label is refreshed for every loaded item.
        if (info.isLike != 1) {
            tv_remind.text = "设置提醒"
        } else {
            tv_remind.text = "已设提醒"
        }
        // The remind button is hidden once is_sell is 1.
        if (info.is_sell == 1) {
            tv_remind.visibility = View.GONE
        } else {
            tv_remind.visibility = View.VISIBLE
        }
        // The deposit button and the tv_apply view are shown or hidden together, based on
        // isShowPay.
        if (info.isShowPay != 1) {
            tv_bzj.visibility = View.GONE
            tv_apply.visibility = View.GONE
        } else {
            tv_bzj.visibility = View.VISIBLE
            tv_apply.visibility = View.VISIBLE
        }
        // In review display mode, both remind and deposit buttons are hidden, whatever the earlier
        // checks decided.
        if (info.is_review_show == 1) {
            tv_remind.visibility = View.GONE
            tv_bzj.visibility = View.GONE
        }
        // When neither action button shows, the chat button gets a 15dp left margin. The margin is
        // not restored when a later item shows the buttons again.
        if (tv_remind.visibility == View.GONE && tv_bzj.visibility == View.GONE) {
            val params = view_btn.layoutParams as ConstraintLayout.LayoutParams
            params.leftMargin = Utils.dp2px(15f)
            view_btn.layoutParams = params
        }
    }

    // Handles the page-level buttons; all of them depend on info, hence the initialization guard.
    override fun onClick(v: View?) {
        if (!::info.isInitialized) return
        when (v!!.id) {
            R.id.tvShare -> {
                doShareMiniProgrammer()
            }
            R.id.view_btn -> {
                go2Chat("2", "右下角")
            }
            R.id.tvNext -> {
                // Switching items replaces id and reloads through getData with autoplay enabled,
                // then sends a click event with ITEM_ID "1".
                if (!info.nextId.isNullOrEmpty()) {
                    id = info.nextId
                    isNeedAutoPlay = true
                    getData()
                    var map = HashMap<String, String>()
                    map["PAGE_ID"] = HttpUtil.ACTIVITY_BASE_NAME + "YZDetailActivity"
                    map["ITEM_ID"] = "1"
                    map["ITEM_NAME"] = "拍品切换"
                    VollayRequest.collectMsg(Utils.parseCollectMsgParame(context, "TE_PAGEITEM_CLICK", "拍品详情页", map))
                } else {
                    Utils.showToast("当前已经是最后一件啦~")
                }
            }
            R.id.tvPrevious -> {
                if (!info.lastId.isNullOrEmpty()) {
                    id = info.lastId
                    isNeedAutoPlay = true
                    getData()
                    var map = HashMap<String, String>()
                    map["PAGE_ID"] = HttpUtil.ACTIVITY_BASE_NAME + "YZDetailActivity"
                    map["ITEM_ID"] = "1"
                    map["ITEM_NAME"] = "拍品切换"
                    VollayRequest.collectMsg(Utils.parseCollectMsgParame(context, "TE_PAGEITEM_CLICK", "拍品详情页", map))
                } else {
                    Utils.showToast("当前已经是第一件啦~")
                }
            }
            // If appIsPay is not 2, the deposit page opens for this item; if it is 2,
            // MyBZJActivity opens instead. Either way a click event with ITEM_ID "2" is sent.
            R.id.tv_bzj -> {
                //是否需要点保证金
                if (info.appIsPay != 2) {
                    Utils.goDepositPage(context, HttpUtil.ACTIVITY_BASE_NAME + "YZDetailActivity", id)
                } else {
                    Utils.startActivity(context, MyBZJActivity::class.java)
                }
                var map = HashMap<String, String>()
                map["PAGE_ID"] = HttpUtil.ACTIVITY_BASE_NAME + "YZDetailActivity"
                map["ITEM_ID"] = "2"
                map["ITEM_NAME"] = "保证金"
                VollayRequest.collectMsg(Utils.parseCollectMsgParame(context, "TE_PAGEITEM_CLICK", "拍品详情页", map))
            }
            R.id.tv_remind -> {
                setOrCancelRemind()
            }
        }
    }

    /**
     * 设置或取消提醒
     */
    private fun setOrCancelRemind() {
        // Toggles the reminder on the server. Response type 0 means the reminder is off; any other
        // type means it is on. Label and info.isLike follow, and only setting it sends a booking
        // event.
        VollayRequest.setCancelOrRemindInPreviewView(id, object : VollayInterface.AsynCallBack {
            override fun onSuccess(success: Any) {
                val remindInfo = success as RemindInfo
                Utils.showToast(remindInfo.message)
                if (remindInfo.type == 0) {
                    tv_remind.text = "设置提醒"
                    info.setIsLike(0)
                } else {
                    tv_remind.text = "已设提醒"
                    info.setIsLike(1)
                    var map = HashMap<String, String>()
                    map["PAGE_ID"] = "AuctionHome"
                    map["TAB_ID"] = info.subject_id.toString()
                    map["GOODS_ID"] = id
                    map["AUCTION_ID"] = info.subject_id.toString()
                    VollayRequest.collectMsg(Utils.parseCollectMsgParame(context, "TE_AUCTIONBOOK_SUCCESS", "拍卖主页", map))
                }
            }

            override fun onFiled(filed: Any) {
                val code = filed.toString()
                // A login-required code opens the login screen, code "888" is ignored silently,
                // and any other code is shown as a toast.
                if (code == Constants.NEED_LOGIN) {
                    //登录
                    Utils.startActivityNoSameActivity(context, LoginActivity::class.java)
                } else if (code == "888") {
                } else {
                    Utils.showToast(context, code)
                }
            }
        })
    }

    /**
     * 分享至小程序
     */
    private fun doShareMiniProgrammer() {
        // Clears isNeedResume so returning from the share flow does not reload the item.
        isNeedResume = false
        if (thread != null) {
            thread = null
        }
        // The share call and the share event run on a new background thread. Any exception there,
        // such as missing shareInfo, is caught and dropped.
        thread = object : Thread() {
            override fun run() {
                super.run()
                try {
                    Utils.shareMini(
                        context, "YOUR_MINI_PROGRAM_ID", HttpUtil.BASE_URL_SHOP,
                        info.shareInfo.shareTitle,
                        info.shareInfo.shareTitle,
                        Utils.addShareUrl(info.shareInfo.shareAddress),
                        info.shareInfo.sharePic,
                        ""
                    )
                    var shareMap = HashMap<String, String>()
                    shareMap["PAGE_ID"] = HttpUtil.ACTIVITY_BASE_NAME + "PreviewGoodsDetailActivity"
                    shareMap["SHARE_STATUS"] = "1"
                    shareMap["SHARE_URL"] = Utils.addShareUrl(info.shareInfo.shareAddress)
                    shareMap["SHARE_TYPE"] = "3"
                    shareMap["SHARE_PARAM"] = info.id
                    shareMap["PAGE_PARAM"] = info.subject_id.toString()
                    VollayRequest.collectMsg(
                        Utils.parseCollectMsgParame(
                            context,
                            "TE_SHARE_CLICK",
                            "预展商品详情",
                            shareMap
                        )
                    )
                } catch (e: Exception) {
                }
            }
        }
        thread!!.start()
    }
}
