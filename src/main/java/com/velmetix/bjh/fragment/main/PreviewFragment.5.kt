package com.velmetix.bjh.fragment.main

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.jzvd.JzvdStd
import com.velmetix.bjh.R
import com.velmetix.bjh.activity.ArticleDetailActivity
import com.velmetix.bjh.activity.YZDetailActivity
import com.velmetix.bjh.common.adapter.MyBaseAdapter
import com.velmetix.bjh.common.adapter.MyViewHolder
import com.velmetix.bjh.common.fragment.BaseFragment
import com.velmetix.bjh.common.util.Utils
import com.velmetix.bjh.entity.HomeDiscoverInfo
import com.velmetix.bjh.entity.PreviewAllInfo
import com.velmetix.bjh.entity.PreviewBannerAndLiveInfo
import com.velmetix.bjh.entity.PreviewReviewGoodsListInfo
import com.velmetix.bjh.view.MoneyTextView
import com.velmetix.bjh.vollaydata.VollayRequest
import com.velnetro.common_base.utils.MyListJzvdStd
import com.velnetro.common_base.utils.ScreenUtils
import com.velnetro.common_base.volleyutils.HttpUtil
import me.devilsen.czxing.compat.ContextCompat

// Binds the goods grid items and the review cards, with their article and goods lists,
// to their view holders.
class PreviewFragment : BaseFragment() ,View.OnClickListener{

    private var list=ArrayList<HomeDiscoverInfo>()
    private var types=ArrayList<PreviewAllInfo.SubjectBean>()

    lateinit var allInfo:PreviewAllInfo
    private lateinit var bannerAndLiveInfo:PreviewBannerAndLiveInfo

    var pageMainColor=""
    private lateinit var goodsBtnText:String

    var videoDistance=0
    var videoPlay=false

    private fun setActionGoodsGrid(holder: MyViewHolder?, info: HomeDiscoverInfo, position: Int) {
        // The row's item must be an ItemBean, otherwise the cast throws.
        val itemInfo = info.item as PreviewAllInfo.ItemBean
        val view1 = holder!!.getView(R.id.view1)
        val view2 = holder.getView(R.id.view2)
        val itemPosition = itemInfo.itemPosition
        // itemPosition 0 and 1 are the first two cells, so view1 is hidden only for them.
        if (itemPosition != 0 && itemPosition != 1) {
            view1.visibility = View.VISIBLE
        } else {
            view1.visibility = View.GONE
        }
        // view2 shows for even itemPosition (0, 2, 4, ...) and is hidden for odd ones.
        if (itemPosition % 2 == 0) {
            view2.visibility = View.VISIBLE
        } else {
            view2.visibility = View.GONE
        }
        // goodsBtnText is lateinit and must be assigned before the first goods row binds.
        holder.setImageURINoCrop(cn.tallatra.bjhpm.R.id.iv_pic, itemInfo.thumb_pic)
            .setText(cn.tallatra.bjhpm.R.id.tv_title, itemInfo.name)
            .setText(R.id.tv_go, goodsBtnText)
            .setText(R.id.tv_number, itemInfo.number)
            .setText(R.id.tv_book_num, "\u9884\u7ea6\u4eba\u6570\uff1a" + itemInfo.make_num + "\u4eba")
        val ivVideo = holder.getView(R.id.iv_video) as ImageView
        // pageMainColor must hold a color string that Color.parseColor accepts before any goods
        // row is bound, or parseColor throws.
        holder.getView(R.id.view_num_bac).setBackgroundColor(Color.parseColor(pageMainColor))
        ivVideo.visibility = View.GONE
        val mtv = holder.getView(cn.tallatra.bjhpm.R.id.mtv) as MoneyTextView
        // Example: a 1080px-wide screen at density 3 gives 540 - 90 - 135 = 315px.
        mtv.setMoneyMaxWidth(ScreenUtils.getWidth(context) / 2 - Utils.dp2px(30f) - Utils.dp2px(45f))
        val tvRemind = holder.getView(R.id.tv_start_remind) as TextView
        mtv.setText("" + itemInfo.initial_price)
        mtv.setSybText("\u8d77\u62cd\u4ef7\uff1a\uffe5")
        mtv.setMoneyTextTypeface()
        (holder.getView(R.id.tv_go) as TextView).background =
            Utils.changeIconColor(context, R.drawable.btn_preview_cir, pageMainColor)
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
        // This check runs after the is_sell branch, so pass == 1 overrides the text, color and
        // drawable set there.
        if (itemInfo.pass == 1) {
            tvRemind.setTextColor(Color.parseColor("#b1b1b1"))
            tvRemind.text = "\u5df2\u6d41\u62cd"
            Utils.setDrawableLeft(context, tvRemind, -1)
        }
        // The tap toggles the reminder whenever is_sell is not 1, including when pass is 1. A sold
        // item opens its detail page instead.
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
        val cl = holder.getView(R.id.cl) as ConstraintLayout
        // Adapter position of the last goods item: header rows, live rows, goods and type titles
        val lastGoodsPosition = 3 + bannerAndLiveInfo.liveList.size + allInfo.item.size +
                (if (types.size > 1) types.size else 0)
        // Corner backgrounds are set only when the last type's item_num is even, so the last row
        // holds two cells. The last position gets the right-corner background and the one before
        // it the left. With an odd count, cl keeps whatever background it had.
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
        tvGoodsNum.text = "\u5171" + reviewInfo.item_total +
                "\u4ef6\u53c2\u62cd\uff0c\u5f53\u524d\u5c55\u51fa" + reviewInfo.goodsNum + "\u4ef6"
        // A video takes precedence over a picture. ivPic is kept INVISIBLE rather than GONE so it
        // still takes up layout space.
        if (!reviewInfo.video.isNullOrEmpty()) {
            jzvdStd.visibility = View.VISIBLE
            ivPic.visibility = View.INVISIBLE
            jzvdStd.setUp(reviewInfo.video, "", 0)
            Utils.showImgUrl(context, reviewInfo.pic, (holder.getView(R.id.jzvdStd) as JzvdStd).posterImageView)
            Utils.doParentRound(jzvdStd, 10)
            // videoDistance and videoPlay are fragment fields shared by every review card, so the
            // latest start or completion from any card sets them.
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
        ivPic.setOnClickListener {
            Utils.seeBigPic(context, reviewInfo.pic)
        }
        val rvGoods = holder.getView(R.id.rv_goods) as RecyclerView

        // At most two articles are shown until "more" is tapped
        var articals = ArrayList<PreviewReviewGoodsListInfo.ReviewListBean.ArticleDataBean>()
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
        val articleAdapter = object : MyBaseAdapter<PreviewReviewGoodsListInfo.ReviewListBean.ArticleDataBean>(
            context, articals, R.layout.list_item_preview_review_article
        ) {
            override fun convert(
                holder: MyViewHolder?,
                t: PreviewReviewGoodsListInfo.ReviewListBean.ArticleDataBean?,
                position: Int
            ) {
                // This reads from articals rather than t, so it follows the list that "more"
                // refills.
                holder!!.setText(cn.tallatra.bjhpm.R.id.tv_title, articals[position].title)
            }
        }
        rvArtical.layoutManager = LinearLayoutManager(context)
        rvArtical.adapter = articleAdapter
        articleAdapter.setOnItemClickListener(object : MyBaseAdapter.OnItemClickListener {
            override fun onItemClick(view: View?, position: Int) {
                val articleId = articals[position].articleId
                // Taps on articles with an empty id or id "0" do nothing.
                if (!articleId.isNullOrEmpty() && articleId != "0") {
                    Utils.startActivity(context, ArticleDetailActivity::class.java, articals[position].articleId)
                }
            }

            override fun onItemLongClick(view: View?, position: Int) {}
        })
        // Refilling the same ArrayList the adapter holds, then notifying, shows every article
        // without creating a new adapter.
        tvMore.setOnClickListener {
            articals.clear()
            articals.addAll(reviewInfo.article_data)
            articleAdapter.notifyDataSetChanged()
            tvMore.visibility = View.GONE
            tvMoreText.visibility = View.GONE
        }

        // At most four goods are shown until "more" is tapped
        var goods = ArrayList<PreviewReviewGoodsListInfo.GoodsBean>()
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
        val goodsAdapter = object : MyBaseAdapter<PreviewReviewGoodsListInfo.GoodsBean>(
            context, goods, R.layout.list_item_preview_review_goods
        ) {
            override fun convert(holder: MyViewHolder?, t: PreviewReviewGoodsListInfo.GoodsBean?, position: Int) {
                holder!!.setImageURINoCrop(cn.tallatra.bjhpm.R.id.iv_pic, goods[position].thumb_pic)
                    .setText(cn.tallatra.bjhpm.R.id.tv_title, goods[position].name)
            }
        }
        // The goods list shows two cells per row.
        rvGoods.layoutManager = GridLayoutManager(context, 2)
        rvGoods.adapter = goodsAdapter
        goodsAdapter.setOnItemClickListener(object : MyBaseAdapter.OnItemClickListener {
            override fun onItemClick(view: View?, position: Int) {
                // The detail page is opened before the click is reported.
                Utils.startActivity(context, YZDetailActivity::class.java, goods[position].id.toInt().toString())
                val bean = goods[position]
                val map = HashMap<String, String>()
                map["PAGE_ID"] = "AuctionHome"
                map["VIEW_PATH"] = HttpUtil.ACTIVITY_BASE_NAME + "PreviewFragment"
                map["F_ID"] = "10034"
                map["PAGE_PARAM"] =
                    if (bean.subject_id != null) bean.subject_id.toInt().toString() else ""
                map["F_NAME"] = "goodlist"
                // I_INDEX is one-based: the first cell reports "1".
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
        // This refills the same list the goods adapter was built with, so notifyDataSetChanged
        // shows all goods.
        tvMoreGoods.setOnClickListener {
            goods.clear()
            goods.addAll(reviewInfo.goods)
            goodsAdapter.notifyDataSetChanged()
            tvMoreGoods.visibility = View.GONE
            tvMoreGoodsText.visibility = View.GONE
        }

        val clBac = holder.getView(cn.tallatra.bjhpm.R.id.clBac) as ConstraintLayout
        // The cast requires this row to live in a RecyclerView with a GridLayoutManager, otherwise
        // it throws.
        val params = clBac.layoutParams as GridLayoutManager.LayoutParams
        // Position list.size - 2 is treated as the last review card, with one more item after it
        // in list. That card gets no bottom margin, and the others get 15dp.
        if (position == list.size - 2) {
            params.bottomMargin = 0
        } else {
            params.bottomMargin = Utils.dp2px(15f)
        }
    }

}
