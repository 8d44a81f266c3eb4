package com.velmetix.bjh.fragment.main

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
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
import com.velmetix.bjh.view.MoneyTextView
import com.velmetix.bjh.vollaydata.VollayRequest
import com.velnetro.common_base.utils.ScreenUtils
import com.velnetro.common_base.volleyutils.HttpUtil
import com.velnetro.common_base.weight.TagTextView
import com.luck.picture.lib.tools.DoubleUtils
import me.devilsen.czxing.compat.ContextCompat

class PreviewFragment : BaseFragment(), View.OnClickListener
{
    private lateinit var goodsBtnText: String //商品按钮文字
    private val list = ArrayList<HomeDiscoverInfo>() //全部
    private val types = ArrayList<PreviewAllInfo.SubjectBean>()//展会专场
    private lateinit var bannerAndLiveInfo: PreviewBannerAndLiveInfo
    internal lateinit var allInfo: PreviewAllInfo
    private var currTabPos=0//当前标签位置
    private var articleHeight = 0
    internal var pageMainColor = ""

    private fun setAuctionPreviewArticles(holder: MyViewHolder?, info: HomeDiscoverInfo?, position: Int)
    {
        // item must be a PreviewAllInfo for this row type, otherwise the cast throws
        // ClassCastException.
        val headerInfo = info!!.item as PreviewAllInfo
        holder!!.setText(R.id.tv_article_title, headerInfo.articleModuleTitle)
        val rvArticle = holder.getView<RecyclerView>(R.id.rv_article)
        val articleGroup = holder.getView<Group>(R.id.articleGroup)
        val tvMore = holder.getView<TextView>(R.id.tv_more)
        val tvMoreText = holder.getView<TextView>(R.id.tv_more_text)
        // 默认最多展示的文章数
        val maxSeeNum = 2
        val articals = ArrayList<PreviewAllInfo.ArticleDataBean>()
        if (headerInfo.articleData.size <= 0)
        {
            articleGroup.visibility = View.GONE
            tvMore.visibility = View.GONE
            tvMoreText.visibility = View.GONE
        }
        else if (headerInfo.articleData.size > maxSeeNum && !headerInfo.isLookMore)
        {
            tvMore.visibility = View.VISIBLE
            tvMoreText.visibility = View.VISIBLE
            articleGroup.visibility = View.VISIBLE
            articals.addAll(headerInfo.articleData.subList(0, maxSeeNum))
        }
        else
        {
            articleGroup.visibility = View.VISIBLE
            tvMore.visibility = View.GONE
            tvMoreText.visibility = View.GONE
            articals.addAll(headerInfo.articleData)
        }

        val myBaseAdapter = object : MyBaseAdapter<PreviewAllInfo.ArticleDataBean>(context, articals, R.layout.list_item_preview_article)
        {
            override fun convert(holder: MyViewHolder?, info: PreviewAllInfo.ArticleDataBean?, position: Int)
            {
                holder!!.setImageURI(cn.tallatra.bjhpm.R.id.iv_pic, info!!.articlePic, 5)
                val tvTitle = holder.getView<TagTextView>(cn.tallatra.bjhpm.R.id.tv_title)
                val tags = ArrayList<String>()
                if (!info.articleTag.isNullOrEmpty())
                {
                    tags.add(info.articleTag)
                }
                tvTitle.setContentAndTag(info.articleTitle, tags, R.layout.tag2, pageMainColor)
                // The divider is hidden on the first row, so it only separates consecutive
                // articles.
                if (position == 0)
                {
                    holder.getView<View>(R.id.viewLine).visibility = View.GONE
                }
                else
                {
                    holder.getView<View>(R.id.viewLine).visibility = View.VISIBLE
                }
            }
        }
        rvArticle.layoutManager = LinearLayoutManager(context)
        rvArticle.adapter = myBaseAdapter

        // 展开全部文章
        tvMore.setOnClickListener(object : View.OnClickListener
        {
            override fun onClick(v: View?)
            {
                tvMore.visibility = View.GONE
                tvMoreText.visibility = View.GONE
                // articals holds copies of the element references, so clearing it leaves
                // headerInfo.articleData intact for the refill.
                articals.clear()
                articals.addAll(headerInfo.articleData)
                myBaseAdapter.notifyDataSetChanged()
                // Each newly shown article adds 80dp, less 37dp once. Example: five articles add
                // (5 - 2) * 80 - 37 = 203dp.
                articleHeight += (headerInfo.articleData.size - maxSeeNum) * Utils.dp2px(80f) - Utils.dp2px(37f)
                // Kept on the data bean so a later rebind takes the full-list branch instead of
                // collapsing again.
                headerInfo.isLookMore = true
            }
        })

        myBaseAdapter.setOnItemClickListener(object : MyBaseAdapter.OnItemClickListener
        {
            override fun onItemClick(view: View?, position: Int)
            {
                // Ignores rapid repeat taps, and only articles with a positive id open details and
                // are reported.
                if (!DoubleUtils.isFastDoubleClick())
                {
                    if (articals[position].articleId > 0)
                    {
                        Utils.startActivity(context, ArticleDetailActivity::class.java, articals[position].articleId.toString())
                        val map = HashMap<String, String>()
                        map.put("PAGE_ID", "AuctionHome")
                        map.put("F_ID", "10032")
                        map.put("F_NAME", "contentlist")
                        // Reported index is 1-based.
                        map.put("I_INDEX", (position + 1).toString())
                        map.put("SHARE_URL", HttpUtil.ACTIVITY_BASE_NAME + "ArticleDetailActivity")
                        map.put("SHARE_TITLE", "文章详情")
                        map.put("SHARE_PARAM", articals[position].articleId.toString())
                        VollayRequest.collectMsg(Utils.parseCollectMsgParame(context, "TE_RESOURCE_CLICK", "预展页面", map))
                    }
                }
            }

            override fun onItemLongClick(view: View?, position: Int)
            {
            }
        })
    }

    private fun setAuctionSubjectTitleData(holder: MyViewHolder?, info: HomeDiscoverInfo, position: Int)
    {
        val bean = info.item as PreviewAllInfo.SubjectBean
        // pageMainColor must hold a color string Color.parseColor accepts before binding, or it
        // throws IllegalArgumentException.
        holder!!.getView<View>(R.id.view_line).setBackgroundColor(Color.parseColor(pageMainColor))
        holder.setText(cn.tallatra.bjhpm.R.id.tv_name, bean.name + "·" + bean.item_num + "件")
    }

    private fun setActionGoodsGridBig(holder: MyViewHolder?, info: HomeDiscoverInfo, p: Int)
    {
        val itemInfo = info.item as PreviewAllInfo.ItemBean
        holder!!.setImageURINoCrop(cn.tallatra.bjhpm.R.id.iv_pic, itemInfo.thumb_pic, 5)
            .setText(cn.tallatra.bjhpm.R.id.tv_title, itemInfo.name)
            .setText(R.id.tv_go, goodsBtnText)
            .setText(R.id.tv_number, itemInfo.number)
            .setText(R.id.tv_book_num, "预约人数：" + itemInfo.make_num + "人")

        val ivVideo = holder.getView<ImageView>(R.id.iv_video) //视频
        val viewNumBac = holder.getView<View>(R.id.view_num_bac)
        viewNumBac.setBackgroundColor(Color.parseColor(pageMainColor))
        ivVideo.visibility = View.GONE

        val itemMtv = holder.getView<MoneyTextView>(cn.tallatra.bjhpm.R.id.mtv)
        val tvStartRemind = holder.getView<TextView>(R.id.tv_start_remind)
        // Half the screen width less 75dp. Example: a 1080px screen at density 3 gives 540 - 90 -
        // 135 = 315px.
        val itemWidth = ScreenUtils.getWidth(context) / 2 - Utils.dp2px(30f) - Utils.dp2px(45f)
        itemMtv.setMoneyMaxWidth(itemWidth)
        itemMtv.setText("" + itemInfo.initial_price)
        itemMtv.setSybText("起拍价：￥")
        itemMtv.setMoneyTextTypeface()
        val tvGo = holder.getView<TextView>(R.id.tv_go)
        tvGo.background = Utils.changeIconColor(context, R.drawable.btn_preview_cir, pageMainColor)

        if (itemInfo.is_sell == 1)
        {
            tvStartRemind.setTextColor(Color.parseColor("#b1b1b1"))
            tvStartRemind.text = "已结缘"
            Utils.setDrawableLeft(context, tvStartRemind, -1)
        }
        else
        {
            tvStartRemind.text = "提醒"
            if (itemInfo.is_remind)
            {
                tvStartRemind.setTextColor(Color.parseColor("#b1b1b1"))
                Utils.setDrawableLeftPadding(context, tvStartRemind, Utils.changeIconColor(context, R.drawable.kptx_icon, "#b1b1b1"), 7)
            }
            else
            {
                tvStartRemind.setTextColor(ContextCompat.getColor(context, R.color.black))
                Utils.setDrawableLeftPadding(context, tvStartRemind, Utils.changeIconColor(context, R.drawable.kptx_icon, "#000000"), 7)
            }
        }

        // Runs after the sold/remind block on purpose, so a failed lot overrides both the sold and
        // the remind label.
        if (itemInfo.pass == 1)
        {
            tvStartRemind.setTextColor(Color.parseColor("#b1b1b1"))
            tvStartRemind.text = "已流拍"
            Utils.setDrawableLeft(context, tvStartRemind, -1)
        }

        tvStartRemind.setOnClickListener(object : View.OnClickListener
        {
            override fun onClick(v: View?)
            {
                // Sold items open the detail page; any other item, including a failed one, toggles
                // the reminder.
                if (itemInfo.is_sell == 1)
                {
                    Utils.startActivity(context, YZDetailActivity::class.java, itemInfo.id.toString())
                }
                else
                {
                    setOrCancelRemind(itemInfo.id.toString(), tvStartRemind, holder.getView(R.id.tv_book_num), itemInfo)
                }
            }
        })
        // The last goods row is at the position summed in the check below: one row per subject
        // (none counted when there is exactly one), every item, every live entry, plus three fixed
        // rows. Adding or removing a row above the goods list shifts this sum.
        val cl = holder.getView<ConstraintLayout>(R.id.cl)
        val clLeft = holder.getView<ConstraintLayout>(R.id.clLeft)
        // 最后一个商品使用底部圆角背景
        if (p == (if (types.size == 1) 0 else types.size) + allInfo.item.size + bannerAndLiveInfo.liveList.size + 3)
        {
            cl.setBackgroundResource(R.drawable.dialog_bg6_bottom)
        }
        else
        {
            cl.setBackgroundColor(ContextCompat.getColor(context, R.color.white))

        }

        clLeft.setOnClickListener(object : View.OnClickListener
        {
            override fun onClick(v: View?)
            {
                Utils.startActivity(context, YZDetailActivity::class.java, itemInfo.id.toString())
                val map = HashMap<String, String>()
                map.put("PAGE_ID", "AuctionHome")
                map.put("F_ID", "10033")
                map.put("F_NAME", "goodlist")
                // Gives a 1-based index within the goods list by subtracting the rows above it.
                // These are four fixed rows, every live entry, and currTabPos + 1 subject rows
                // when any subject exists. Example: p = 8, currTabPos = 0, two live entries gives
                // 8 + 1 - (1 + 4 + 2) = 2.
                map.put("I_INDEX", (p + 1 - ((if (types.size >= 1) currTabPos + 1 else 0) + 4 + bannerAndLiveInfo.liveList.size)).toString())
                map.put("TAB_ID", (currTabPos + 1).toString())
                // types must hold an entry at currTabPos, or this throws
                // IndexOutOfBoundsException.
                map.put("TAB_NAME", types[currTabPos].date + types[currTabPos].name)
                map.put("SHARE_URL", HttpUtil.ACTIVITY_BASE_NAME + "YZDetailActivity")
                // toInt() drops any fractional part of the id.
                map.put("SHARE_PARAM", itemInfo.id.toInt().toString())
                VollayRequest.collectMsg(Utils.parseCollectMsgParame(context, "TE_RESOURCE_CLICK", "预展页面", map))
            }
        })

    }

}
