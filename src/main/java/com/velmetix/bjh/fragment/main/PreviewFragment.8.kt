package com.velmetix.bjh.fragment.main

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.jzvd.JzvdStd
import com.velmetix.bjh.R
import com.velmetix.bjh.common.adapter.MyBaseAdapter
import com.velmetix.bjh.common.adapter.MyViewHolder
import com.velmetix.bjh.common.fragment.BaseFragment
import com.velmetix.bjh.common.util.Utils
import com.velmetix.bjh.entity.HomeDiscoverInfo
import com.velmetix.bjh.entity.PreviewAllInfo
import com.velmetix.bjh.entity.RemindInfo
import com.velmetix.bjh.vollaydata.VollayRequest
import com.velnetro.common_base.utils.MyListJzvdStd
import com.velnetro.common_base.volleyutils.VollayInterface
import me.devilsen.czxing.compat.ContextCompat

// 预展页面

class PreviewFragment : BaseFragment(), View.OnClickListener {
    private var isBigPic = false
    var isListVideoPlay = false
    var videoDistance = 0
    var videoPlay = false
    private var list = arrayListOf<HomeDiscoverInfo>()

    lateinit var allInfo: PreviewAllInfo

    // 标题颜色
    private var titleColor = ""
    var pageMainColor = ""

    /**
     * Binds the album header, which getData always puts first in the list. The item must be a
     * PreviewAllInfo or the cast throws.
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
        // Color.parseColor throws on an empty or malformed string. titleColor starts as "", so
        // this may only run after getData has set it.
        tvTitle.setTextColor(Color.parseColor(titleColor))
        tvSubTitle.setTextColor(Color.parseColor(titleColor))
        // Subtitle and title collapse when empty, so no blank line is left behind.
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

        // Grey background marks a booked auction; the unbooked state uses the page main color.
        if (headerInfo.isBooked) {
            tvBookAction.text = "已预约"
            tvBookAction.background = Utils.changeIconColor(context, R.drawable.btn_preview_cir, "#C8C8C8")
        } else {
            tvBookAction.text = "预约拍卖"
            tvBookAction.background = Utils.changeIconColor(context, R.drawable.btn_preview_cir, pageMainColor)
        }

        // The listener is replaced on every bind, so one tap sends one booking request.
        tvBookAction.setOnClickListener {
            setBookAction(tvBookAction)
        }

        // videoDistance is 0 while the header video plays and -1 once it completes. videoPlay
        // mirrors the same state.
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
        // With no video, the player is made INVISIBLE so it keeps its space while the image shows.
        // If previewPic is empty too, both become GONE and the block takes no space.
        if (headerInfo.previewVideo.isNullOrEmpty()) {
            previewImg.visibility = View.VISIBLE
            jzvdStd.visibility = View.INVISIBLE
            Utils.showImgUrl(context, headerInfo.preNewListPic, previewImg)
            if (headerInfo.previewPic.isNullOrEmpty()) {
                previewImg.visibility = View.GONE
                jzvdStd.visibility = View.GONE
            }
            // Runs after the showImgUrl call above, loading previewPic into the same view.
            holder.setImageURI(R.id.iv_pre_img, headerInfo.previewPic, 10)
        } else {
            jzvdStd.visibility = View.VISIBLE
            previewImg.visibility = View.GONE
            // An empty title is passed; only the poster image is set for the player.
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
     * Binds a module header. Module items follow it in the list.
     */
    private fun setActionTabs(holder: MyViewHolder?, info: HomeDiscoverInfo, position: Int) {
        val moduleInfo: PreviewAllInfo = info.item as PreviewAllInfo
        holder!!.setText(cn.tallatra.bjhpm.R.id.tv_title, moduleInfo.preModuleTitle)
            .setText(R.id.tv_goods_num, moduleInfo.sub_title)
        val tvChange = holder.getView(R.id.tv_change) as TextView
        tvChange.setTextColor(Color.parseColor(pageMainColor))
        // 根据接口返回字段来判断是否需要展示 预展页面的 切换项目
        if (allInfo.changeImageModelSwitch != 1) {
            tvChange.visibility = View.GONE
        } else {
            tvChange.visibility = View.VISIBLE
        }
        val rvTab = holder.getView(R.id.rv_tab) as RecyclerView
        // A tab strip is only useful with two or more subjects. A single subject hides it.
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
        // The label names the layout a tap switches to, not the current one.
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
                // A playing list video is released before the item types change under it.
                if (isListVideoPlay) {
                    JzvdStd.releaseAllVideos()
                    isListVideoPlay = false;
                }
                // Switching to big pictures stores 0 under preview_pic_model; switching back
                // stores 1.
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
                    // Types 10 and 11 both fold into type 2 here.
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
                    // Throws if the fragment has no view. The grid manager is put back before the
                    // types are rewritten.
                    val preRecyclerView = view!!.findViewById(R.id.rvPreview) as RecyclerView
                    preRecyclerView.layoutManager = gridLayoutManager
                    // Type 2 splits by isLastAloneItem: the last item of a module becomes 11, the
                    // others 10. isLastAloneItem is only written in getData while isBigPic is
                    // true.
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
                // The adapter is refreshed before the stored preference is committed.
                previewMultiTypeAdapter!!.notifyDataSetChanged()
                editor.commit()
            }
        })
    }

    private fun setBookAction(tvBookAction: TextView) {
        VollayRequest.setBookAction(object : VollayInterface.AsynCallBack {
            override fun onSuccess(success: Any?) {
                val bean : RemindInfo = success as RemindInfo
                Utils.showToast(bean.message)
                // A type of 1 means the booking is now off. Only the booking direction sends the
                // TE_AUCTIONPRO_BOOK event.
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

    private fun getData(isNeedUpDataList: Boolean) {
        VollayRequest.getPreviewNewData(object : VollayInterface.AsynCallBack {
            override fun onSuccess(success: Any?) {
                val bean : PreviewAllInfo = success as PreviewAllInfo
                // Without the flag, new entries are appended to the existing list, not replacing
                // it.
                if (isNeedUpDataList) {
                    list.clear()
                }
                // allInfo must be set before any module header binds, because setActionTabs reads
                // it and it is lateinit.
                allInfo = bean
                titleColor = bean.getDefinedTitleColor()
                pageMainColor = bean.getDefinedMainColor()
                list.add(
                    HomeDiscoverInfo(
                        null, bean, TYPE_PRE_ALBUM
                    )
                )
                val size = bean.data.size
                for (module in bean.data) {
                    list.add(HomeDiscoverInfo(null, module, TYPE_PRE_MODULE))
                    val itemSize = module.items.size
                    for (i in 0 until itemSize) {
                        if (isBigPic) {
                            // In each module the last item, index itemSize - 1, gets the single
                            // type. With 3 items, indexes 0 and 1 are left and 2 is single.
                            val lastAlone = i == itemSize - 1
                            module.items[i].isLastAloneItem = i == itemSize - 1
                            // This reads as "not (one module and one subject)". Only a page with
                            // exactly one module holding one subject gets TYPE_PRE_BIG_PIC. For
                            // example, two modules with one subject each still use the left/single
                            // types.
                            if (if (size == 1 && module.subject.size == 1) false else true) {
                                if (lastAlone) {
                                    list.add(HomeDiscoverInfo(null, module.items[i], TYPE_SINGLE_PRE_IMG))
                                } else {
                                    list.add(HomeDiscoverInfo(null, module.items[i], TYPE_PRE_IMG_LEFT))
                                }
                            } else {
                                list.add(HomeDiscoverInfo(null, module.items[i], TYPE_PRE_BIG_PIC))
                            }
                        } else {
                            list.add(HomeDiscoverInfo(null, module.items[i], TYPE_PRE_IMG_LEFT))
                        }
                    }
                }
                // The span lookup is set before the adapter gets the list, so the grid sizes each
                // type on the first layout.
                bean.setDataList(list)
                setSpanSizeLookup()
                previewMultiTypeAdapter!!.setList(list)
                previewMultiTypeAdapter!!.notifyDataSetChanged()
            }

            override fun onFiled(filed: Any?) {
                Utils.showToast(filed.toString())
            }

        })
    }
}
