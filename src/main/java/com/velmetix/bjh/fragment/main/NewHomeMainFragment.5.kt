package com.velmetix.bjh.fragment.main

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.velmetix.bjh.R
import com.velmetix.bjh.activity.ArticleDetailActivity
import com.velmetix.bjh.activity.BoomGoodsActivity
import com.velmetix.bjh.activity.GoodsDetailActivity
import com.velmetix.bjh.activity.WKTVideoActivity
import com.velmetix.bjh.adapter.HomeMultiTypeAdapter
import com.velmetix.bjh.adapter.TagViewSellingPointsAdapter
import com.velmetix.bjh.common.adapter.MyViewHolder
import com.velmetix.bjh.common.fragment.BaseFragment
import com.velmetix.bjh.common.util.Utils
import com.velmetix.bjh.entity.HomeActivityListInfo
import com.velmetix.bjh.entity.HomeDiscoverInfo
import com.velmetix.bjh.entity.HomeRecInfo
import com.velmetix.bjh.entity.ZBGoodsInfo
import com.velmetix.bjh.view.FlowTagView
import com.velmetix.bjh.view.MoneyTextView
import com.velmetix.bjh.view.WeekNewGoodsCarouselLayout
import com.velmetix.bjh.vollaydata.VollayRequest
import com.velnetro.common_base.utils.CollectMsgUtils
import com.velnetro.common_base.volleyutils.HttpUtil
import com.velnetro.common_base.weight.RoundedCornersTransformation2
import com.luck.picture.lib.tools.DoubleUtils
import java.util.ArrayList
import java.util.HashMap

// Binds the home list rows (recommendation items, boom ranking and the weekly
// new-goods carousel) to their views and wires their click handling.
class NewHomeMainFragment : BaseFragment() {
    private var multiTypeAdapter: HomeMultiTypeAdapter? = null
    private var weekNewGoodsCarouselLayout: WeekNewGoodsCarouselLayout? = null
    /**
     * 发现
     */
    private fun setRecData(
        homeDiscoverInfo: HomeDiscoverInfo,
        position: Int,
        holder: MyViewHolder
    ) {
        // The cast throws ClassCastException unless this row's item is a HomeRecInfo.
        val info = homeDiscoverInfo.item as HomeRecInfo //发现数据

        holder.setImageURINoCrop(
            cn.tallatra.bjhpm.R.id.iv_pic,
            info.thumb,
            5
        ).setText(
            cn.tallatra.bjhpm.R.id.tv_name,
            info.title
        )//图片名字

        val iv_pic =
            holder.getView<ImageView>(cn.tallatra.bjhpm.R.id.iv_pic)
        // Rows with a zero img_height keep the layout's own size. Otherwise the width is half of
        // the screen minus a 19dp gutter, and the height keeps the image ratio. For example, a
        // 1000x1500 image in a 500px column gets a height of 1500 * (500 / 1000) = 750.
        if (info.img_height != 0) {
            val layoutParams = iv_pic.layoutParams
            //设置宽度
            val picWidth = ((Utils.getScreenWidth(
                activity
            ) - Utils.dp2px(19f)) / 2).toFloat()
            layoutParams.width = picWidth.toInt()
            //设置高度
            val height = info.img_height * (picWidth / info.img_width)
            layoutParams.height = height.toInt()
            iv_pic.layoutParams = layoutParams
        }
        // Types 0, 1 and 2 are content rows that show a view count and channel. Every other type
        // is treated as a goods row with price, sales and tags.
        if (info.type == 0 || info.type == 1 || info.type == 2) {
            //是页面,文章，视频
            val iv_video =
                holder.getView<View>(R.id.iv_video)
            if (info.type == 2) {
                //视频
                iv_video.visibility = View.VISIBLE
            } else {
                iv_video.visibility = View.GONE
            }

            if (TextUtils.isEmpty(info.label)) {
                holder.getView<View>(R.id.tv_tag).visibility =
                    View.GONE
            } else {
                holder.getView<View>(R.id.tv_tag).visibility =
                    View.VISIBLE
                holder.setText(
                    R.id.tv_tag,
                    info.label
                )
            }
            // price_holder and channel_holder are always set opposite to each other, so a recycled
            // row never shows both.
            holder.getView<View>(R.id.price_holder).visibility =
                View.GONE
            holder.getView<View>(R.id.channel_holder).visibility =
                View.VISIBLE
            //显示频道/视频
            holder.setText(
                R.id.tv_views,
                "" + info.watch_num
            )
            // With no ip, both the avatar and the channel name are hidden.
            if (info.ip != null) {
                holder.getView<View>(R.id.riv_channel).visibility =
                    View.VISIBLE
                holder.getView<View>(R.id.tv_channel_name).visibility =
                    View.VISIBLE
                holder.setImageURI(
                    R.id.riv_channel,
                    info.ip.avatar
                ).setText(
                    R.id.tv_channel_name,
                    info.ip.ip_name
                )
            } else {
                holder.getView<View>(R.id.riv_channel).visibility =
                    View.GONE
                holder.getView<View>(R.id.tv_channel_name).visibility =
                    View.GONE
            }
        } else {
            //商品//没有视频标签,有价格
            holder.getView<View>(R.id.iv_video).visibility =
                View.GONE
            if (TextUtils.isEmpty(info.label)) {
                holder.getView<View>(R.id.tv_tag).visibility =
                    View.GONE
            } else {
                holder.getView<View>(R.id.tv_tag).visibility =
                    View.VISIBLE
                holder.setText(
                    R.id.tv_tag,
                    info.label
                )
            }
            holder.getView<View>(R.id.price_holder).visibility =
                View.VISIBLE
            holder.getView<View>(R.id.channel_holder).visibility =
                View.GONE
            //销量
            holder.setText(
                R.id.tv_sale_num,
                "销量" + info.sales_num
            )
            //售价
            val mtv =
                holder.getView<MoneyTextView>(cn.tallatra.bjhpm.R.id.mtv)
            mtv.setTextInDis(
                info.shop_price,
                info.is_hide_price,
                info.active_name
            )
            //卖点
            val tv_design =
                holder.getView<FlowTagView>(R.id.tv_design)
            // setTagAdapter always receives at least one element. When there are no tags, the view
            // is hidden and a single blank bean is passed instead. That one-element list is also
            // stored back on info.goods_tag_style.
            val goodsTags =
                if (info.goods_tag_style != null && info.goods_tag_style.size > 0) {
                    tv_design.visibility =
                        View.VISIBLE
                    info.goods_tag_style
                } else {
                    tv_design.visibility =
                        View.GONE
                    val list =
                        ArrayList<HomeRecInfo.GoodsTagStyleBean>()
                    list.add(HomeRecInfo.GoodsTagStyleBean())
                    info.goods_tag_style = list
                    list
                }
            setTagAdapter(tv_design, goodsTags)
        }
        // position is captured at bind time and used both for the refresh and for the reported
        // index.
        holder.itemView.setOnClickListener(View.OnClickListener { v: View? ->
            //跳转
            //增加浏览数
            if ((info.type == 0 || info.type == 1 || info.type == 2)
                && Utils.isNumber(info.watch_num)
            ) {
                // The count is only bumped when watch_num parses as a number, which also keeps the
                // !! and toInt() from throwing. notifyItemChanged rebinds the row so tv_views
                // shows the new value.
                info.watch_num = (info.watch_num!!.toInt() + 1).toString()
                multiTypeAdapter!!.notifyItemChanged(position)
            }
            val itemMap =
                HashMap<String?, String?>()
            itemMap.put(
                "PAGE_ID",
                "Home"
            )
            itemMap.put(
                "TAB_ID",
                "1"
            )
            itemMap.put(
                "TAB_NAME",
                "发现"
            )
            itemMap.put(
                "F_ID",
                "10019"
            )
            // The reported index is the adapter position minus 5, so a row at position 5 reports
            // "0".
            itemMap.put(
                "10019",
                "" + (position - 5)
            )
            itemMap.put(
                "F_NAME",
                "contentlist"
            )
            // Types 3 and 4 open goods detail. Any other type opens nothing but is still reported
            // below, without SHARE_* keys.
            if (info.type == 0) {
                Utils.jumpCustomPage(
                    context,
                    info.and_url
                )
                itemMap.put(
                    "SHARE_URL",
                    CollectMsgUtils.getAndUrlPageUrl(info.and_url)
                )
                itemMap.put(
                    "SHARE_PARAM",
                    CollectMsgUtils.getAndUrlId(info.and_url)
                )
            } else if (info.type == 1) {
                //资源文章详情
                Utils.startActivity(
                    context,
                    ArticleDetailActivity::class.java,
                    info.resource_id
                )
                itemMap.put(
                    "SHARE_URL",
                    HttpUtil.ACTIVITY_BASE_NAME + "ArticleDetailActivity"
                )
                itemMap.put(
                    "SHARE_TITLE",
                    "文章详情"
                )
                itemMap.put(
                    "SHARE_PARAM",
                    info.resource_id
                )
            } else if (info.type == 2) {
                //视频详情
                Utils.startActivity(
                    context,
                    WKTVideoActivity::class.java,
                    info.resource_id
                )
                itemMap.put(
                    "SHARE_URL",
                    HttpUtil.ACTIVITY_BASE_NAME + "WKTVideoActivity"
                )
                itemMap.put(
                    "SHARE_TITLE",
                    "视频详情"
                )
                itemMap.put(
                    "SHARE_PARAM",
                    info.resource_id
                )
            } else if (info.type == 3 || info.type == 4) {
                //商品详情
                Utils.startActivity(
                    context,
                    GoodsDetailActivity::class.java,
                    info.resource_id
                )
                itemMap.put(
                    "SHARE_URL",
                    HttpUtil.ACTIVITY_BASE_NAME + "GoodsDetailActivity"
                )
                itemMap.put(
                    "SHARE_TITLE",
                    "商品详情"
                )
                itemMap.put(
                    "SHARE_PARAM",
                    info.resource_id
                )
            }
            VollayRequest.collectMsg(
                Utils.parseCollectMsgParame(
                    context,
                    "TE_RESOURCE_CLICK",
                    "首页",
                    itemMap
                )
            )
            // This runs for every click, whatever the type.
            recordResourceClick(info.id)
        })
    }

    private fun setTagAdapter(
        flowLayout: FlowTagView,
        strings: List<HomeRecInfo.GoodsTagStyleBean>
    ) {
        val adapter: TagViewSellingPointsAdapter = TagViewSellingPointsAdapter(context, strings)
        flowLayout.setAdapter(adapter)
    }

    private fun setBoomRandData(holder: MyViewHolder?, info: HomeDiscoverInfo, position: Int) {
        // The cast throws ClassCastException unless this row's item is a PositiveGoodsBean. A null
        // holder throws at the !! below.
        val bean = info.item as HomeActivityListInfo.PositiveGoodsBean
        holder!!.setText(
            R.id.tv_boom_title,
            if (TextUtils.isEmpty(bean.name)) "" else bean.name
        ).setText(
            R.id.tv_boom_desc,
            if (TextUtils.isEmpty(bean.sub_name)) "" else bean.sub_name
        ).setText(
            R.id.tv_ad_title,
            if (TextUtils.isEmpty(bean.ad_title)) "" else bean.ad_title
        ).setText(
            R.id.tv_more,
            "查看更多"
        ).setImageURINoCrop(
            cn.tallatra.bjhpm.R.id.iv_bac,
            if (TextUtils.isEmpty(bean.back_img)) "" else bean.back_img,
            1,
            RoundedCornersTransformation2.CornerType.TOP
        )
        val cl_bac = holder.getView<ConstraintLayout>(R.id.cl_bac)
        // Without back_color, cl_bac keeps whatever background it already has.
        if (!TextUtils.isEmpty(bean.back_color)) {
            cl_bac.background =
                Utils.changeIconColor(context, R.drawable.bac_gray_cir8, bean.back_color)
        }
        val tv_boom_title = holder.getView<TextView>(R.id.tv_boom_title)
        val tv_boom_desc = holder.getView<TextView>(R.id.tv_boom_desc)
        if (TextUtils.isEmpty(bean.name)) {
            tv_boom_title.visibility = View.GONE
        } else {
            tv_boom_title.visibility = View.VISIBLE
        }
        if (TextUtils.isEmpty(bean.sub_name)) {
            tv_boom_desc.visibility = View.GONE
        } else {
            tv_boom_desc.visibility = View.VISIBLE
        }
        if (TextUtils.isEmpty(bean.ad_title)) {
            val view_title_line = holder.getView<View>(R.id.view_title_line)
            view_title_line.visibility = View.GONE
        } else {
            val view_title_line = holder.getView<View>(R.id.view_title_line)
            view_title_line.visibility = View.VISIBLE
        }
        val rv_boom_goods = holder.getView<RecyclerView>(R.id.rv_boom_goods)
        // A new adapter is built on every bind from bean.goods. Nested scrolling is off so the
        // inner list does not scroll apart from the home list.
        val boomGoodsAdapter = BoomGoodsAdapter(this, bean, bean.goods, context)
        rv_boom_goods.adapter = boomGoodsAdapter
        rv_boom_goods.layoutManager = LinearLayoutManager(context)
        rv_boom_goods.isNestedScrollingEnabled = false
        // A tap anywhere on the row opens the ranking page.
        holder.itemView.setOnClickListener {
            //跳转爆品排行榜
            goBoomPage()
        }
    }

    /**
     * 跳转爆品
     */
    internal fun goBoomPage() {
        // A fast second tap is ignored completely, so it neither opens a second screen nor sends a
        // second report.
        if (!DoubleUtils.isFastDoubleClick()) {
            Utils.startActivity(
                context,
                BoomGoodsActivity::class.java
            )

            val itemMap =
                HashMap<String?, String?>()
            itemMap.put(
                "PAGE_ID",
                "Home"
            )
            itemMap.put(
                "F_ID",
                "10005"
            )
            itemMap.put(
                "F_NAME",
                "averageImg"
            )
            itemMap.put(
                "SHARE_URL",
                "com.velmetix.bjh.activity.BoomGoodsActivity"
            )
            itemMap.put(
                "SHARE_TITLE",
                "爆品排行榜"
            )
            VollayRequest.collectMsg(
                Utils.parseCollectMsgParame(
                    context,
                    "TE_RESOURCE_CLICK",
                    "首页",
                    itemMap
                )
            )
        }
    }

    private fun setWeekNewData(holder: MyViewHolder?, info: HomeDiscoverInfo, position: Int) {
        // The cast throws ClassCastException unless this row's item is a NewInfoBean. bean.goods
        // must also be an ArrayList for the cast below.
        val bean = info.item as HomeActivityListInfo.NewInfoBean
        holder!!.setText(
            cn.tallatra.bjhpm.R.id.tv_title,
            if (TextUtils.isEmpty(bean.name)) "" else bean.name
        ).setText(
            R.id.tv_desc,
            if (TextUtils.isEmpty(bean.sub_name)) "" else bean.sub_name
        ).setImageURI(
            R.id.iv_banner,
            if (TextUtils.isEmpty(bean.back_img)) "" else bean.back_img, 1
        )
        val tv_title = holder.getView<TextView>(cn.tallatra.bjhpm.R.id.tv_title)
        val tv_desc = holder.getView<TextView>(R.id.tv_desc)
        if (TextUtils.isEmpty(bean.name)) {
            tv_title.visibility = View.GONE
        } else {
            tv_title.visibility = View.VISIBLE
        }
        if (TextUtils.isEmpty(bean.sub_name)) {
            tv_desc.visibility = View.GONE
        } else {
            tv_desc.visibility = View.VISIBLE
        }
        val wncl = holder.getView<LinearLayout>(R.id.wncl)

        // One carousel instance, held by the fragment, is reused for every bind of this row, and
        // its images are replaced here.
        weekNewGoodsCarouselLayout!!.setImageResources(
            bean.goods as ArrayList<ZBGoodsInfo>,
            object : WeekNewGoodsCarouselLayout.ImageCycleViewListener {
                override fun onImageClick(position: Int, imageView: View?) {
                    if (!DoubleUtils.isFastDoubleClick()) {
                        //跳转周新品
                        goWeekNew()
                    }
                }

                override fun onImageChange(position: Int) {
                }
            })
        // A View can have only one parent, so addView would throw IllegalStateException while the
        // carousel is still attached elsewhere. Note that removeAllViews clears every child of the
        // old parent, not only the carousel.
        if (weekNewGoodsCarouselLayout!!.getParent() != null) {
            (weekNewGoodsCarouselLayout!!.getParent() as ViewGroup).removeAllViews() //找到weekNewGoodsCarouselLayout的父布局并删除
        }
        wncl.addView(weekNewGoodsCarouselLayout) //将weekNewGoodsCarouselLayout加进设置在该位置
        //设置侦听器
        val attachStateChangeListener: View.OnAttachStateChangeListener =
            WeekNewAttachListener(this)
        // The listener is stored as the item view's tag so it can be found again from the view.
        holder.itemView.addOnAttachStateChangeListener(attachStateChangeListener)
        holder.itemView.setTag(attachStateChangeListener)
        // Both the row and the carousel images lead to goWeekNew, each behind the same
        // fast-double-click guard.
        holder.itemView.setOnClickListener(View.OnClickListener { v: View? ->
            if (!DoubleUtils.isFastDoubleClick()) {
                //跳转周新品
                goWeekNew()
            }
        })
    }

}
