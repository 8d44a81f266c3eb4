/*
 * Shows a two-pane category browser: a left list of categories and a two-column right grid that
 * flattens every category into one header row followed by its goods. initData loads the list once,
 * builds the flattened right list and the tPosition index of header rows, then calls initLeft and
 * initRight, which bind adapters to those same lists. Tapping a category scrolls the grid to its
 * header. Scrolling the grid moves a floating title and, through leftAdapterUpadata, re-highlights
 * the matching category. The search bar opens SearchActivity with the word the marquee currently
 * shows.
 */
package com.velmetix.bjh.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.velmetix.bjh.R
import com.velmetix.bjh.adapter.ClassRightAdapter
import com.velmetix.bjh.adapter.TagViewSellingPointsAdapter
import com.velmetix.bjh.common.activity.BaseActivity
import com.velmetix.bjh.common.adapter.MyBaseAdapter
import com.velmetix.bjh.common.adapter.MyViewHolder
import com.velmetix.bjh.common.util.Utils
import com.velmetix.bjh.entity.ZBGoodsInfo
import com.velmetix.bjh.entity.ZBGoodsListInfo
import com.velmetix.bjh.entity.ZBGoodsListInfo.CatBean
import com.velmetix.bjh.vollaydata.VollayRequest
import com.velmetix.bjh.view.FlowTagView
import com.velmetix.bjh.view.MarqueeView
import com.velmetix.bjh.view.MoneyTextView
import com.velnetro.common_base.utils.CommonUtils
import com.velnetro.common_base.volleyutils.VollayInterface
import com.ethanhua.skeleton.SkeletonScreen
import com.luck.picture.lib.tools.DoubleUtils
import me.devilsen.czxing.compat.ContextCompat

class ClassesActivity : BaseActivity(), View.OnClickListener {

    /**
     * Categories in server order. CatBean.isHeader is reused here as the selected flag, and at
     * most one is true after leftAdapterUpadata.
     */
    var left = arrayListOf<CatBean>()
    /**
     * Flattened grid data: for each category, one built header ZBGoodsInfo with isHeader true,
     * then that category's goods.
     */
    var right = arrayListOf<ZBGoodsInfo>()
    var classAdapter: MyBaseAdapter<CatBean>? = null
    var goodsAdapter: ClassRightAdapter? = null
    var rightManager: GridLayoutManager? = null
    /**
     * Index in right of each header row, in the same order as left, so tPosition[i] is where
     * category i starts. For example, two categories of 3 and 2 goods give [0, 4].
     */
    var tPosition = arrayListOf<Int>()
    /**
     * Return codes of getItemRightOrLeft, naming which grid column an item sits in.
     */
    val ITEM_RIGHT = 0
    val ITEM_LEFT = 1
    /**
     * Last seen first-visible position in the right grid. It starts at 0 and changes only in
     * onScrolled.
     */
    private var first: Int = 0
    /**
     * Height of the floating title, read on each scroll state change. It stays 0 until the first
     * one.
     */
    private var tHeight: Int = 0
    /**
     * Word sent to SearchActivity. It stays empty unless the load returns search words.
     */
    private var currSearchWord: String? = ""
    var skeletonScreen: SkeletonScreen? = null

    /**
     * initView runs first so skeletonScreen exists before the load callback hides it.
     */
    override fun doFlow() {
        initView()
        initData()
    }

    /**
     * Runs after right is filled and after initLeft has set classAdapter, which the scroll
     * listener dereferences through leftAdapterUpadata.
     */
    fun initRight() {
        rightManager = GridLayoutManager(context, 2)
        goodsAdapter = object : ClassRightAdapter(context, right) {
            @SuppressLint("SetTextI18n")
            override fun convert(holder: MyViewHolder?, info: ZBGoodsInfo?, position: Int) {
                val goods = info!!
                // Header rows show the category's name, banner image and remark. Goods rows show a
                // product card.
                if (goods.isHeader) {
                    holder!!.setText(R.id.tv_title, goods.getGoods_name()).setImageURI(R.id.iv_pic, goods.img_url, 8)
                    val ivPic = holder.getView(R.id.iv_pic) as ImageView
                    val tvDesc = holder.getView(R.id.tv_desc) as TextView
                    // A present remark is shown after a slash, and an empty or null one clears the
                    // text.
                    if (goods.getGoods_remark() == null || goods.getGoods_remark().length == 0) {
                        tvDesc.text = ""
                    } else {
                        tvDesc.text = "/" + goods.getGoods_remark()
                    }
                    // Hides the banner when the category has no image URL. Tapping the banner
                    // opens the category's and_url through Utils.jumpCustomPage.
                    if (goods.img_url == null || goods.img_url.length == 0) {
                        ivPic.visibility = View.GONE
                    } else {
                        ivPic.visibility = View.VISIBLE
                    }
                    ivPic.setOnClickListener {
                        Utils.jumpCustomPage(this@ClassesActivity.context, goods.getAnd_url())
                    }
                } else {
                    val tvName = holder!!.setText(R.id.tv_name, goods.getGoods_name())
                            .setText(R.id.tv_desc, goods.getGoods_remark())
                            .setImageURI(R.id.iv_pic, goods.getOriginal_img(), 8)
                            .getView(R.id.mtv) as MoneyTextView
                    tvName.setText(goods, true)
                    val flowTagView = holder.getView(R.id.flowtagview) as FlowTagView
                    val tvSaleNum = holder!!.getView(R.id.tv_sale_num) as TextView
                    val tvDesc = holder!!.getView(R.id.tv_desc) as TextView
                    val ivYsq = holder!!.getView(R.id.iv_ysq) as ImageView
                    // The iv_ysq image is shown only when the stock count is zero or negative.
                    if (goods.getStore_count().toInt() <= 0) {
                        ivYsq.visibility = View.VISIBLE
                    } else {
                        ivYsq.visibility = View.GONE
                    }
                    // When this card has no remark, its description view stays visible only if the
                    // other card in the same row has one, so both cards in a row reserve the same
                    // space. A left-column item checks position + 1, a right-column item checks
                    // position - 1, and the list edges count as no partner.
                    if (TextUtils.isEmpty(goods.getGoods_remark())) {
                        if (getItemRightOrLeft(position) == ITEM_LEFT) {
                            if ((position + 1) >= right.size) {
                                tvDesc.visibility = View.GONE
                            } else {
                                val next = right.get(position + 1)
                                if (TextUtils.isEmpty(next.getGoods_remark())) {
                                    tvDesc.visibility = View.GONE
                                } else {
                                    tvDesc.visibility = View.VISIBLE
                                }
                            }
                        } else {
                            if ((position - 1) < 0) {
                                tvDesc.visibility = View.GONE
                            } else {
                                val next = right.get(position - 1)
                                if (TextUtils.isEmpty(next.getGoods_remark())) {
                                    tvDesc.visibility = View.GONE
                                } else {
                                    tvDesc.visibility = View.VISIBLE
                                }
                            }
                        }
                    } else {
                        tvDesc.visibility = View.VISIBLE
                    }

                    // A stock of exactly 1 shows a one-item limit. Otherwise a positive base sales
                    // count shows units sold, and failing that the stock count is shown.
                    if (goods.getStore_count().toInt() == 1) {
                        tvSaleNum.setText("仅限1件")
                    } else if (goods.getStore_count().toInt() == 1) {

                    } else {
                        if (goods.getSales_sum_base() > 0) {
                            tvSaleNum.setText("已售" + goods.getSales_sum_base() + "件")
                        } else {
                            tvSaleNum.setText("库存" + goods.getStore_count())
                        }
                    }
                    // Tags and the sale line share one slot: a non-empty goods_tag_style shows the
                    // tag view and hides the sale count, otherwise the reverse. The tag adapter is
                    // set either way.
                    if (goods.goods_tag_style != null && goods.goods_tag_style.size > 0) {
                        flowTagView.visibility = View.VISIBLE
                        tvSaleNum.visibility = View.GONE
                    } else {
                        flowTagView.visibility = View.GONE
                        tvSaleNum.visibility = View.VISIBLE
                    }
                    flowTagView.setAdapter(TagViewSellingPointsAdapter(this@ClassesActivity.context, goods.goods_tag_style))
                }
            }
        }
        findViewById<RecyclerView>(R.id.rv_right).apply {
            layoutManager = rightManager
            adapter = goodsAdapter
            goodsAdapter!!.setOnItemClickListener(object : MyBaseAdapter.OnItemClickListener {
                override fun onItemLongClick(view: View?, position: Int) {
                }

                // Negative positions and header rows are ignored. A goods row opens
                // GoodsDetailActivity with its goods id as a string, guarded against fast double
                // taps.
                override fun onItemClick(view: View?, position: Int) {
                    if (position < 0) {
                    } else {
                        if (!this@ClassesActivity.right.get(position).isHeader) {
                            if (!DoubleUtils.isFastDoubleClick()) {
                                Utils.startActivity(this@ClassesActivity.context, GoodsDetailActivity::class.java, this@ClassesActivity.right[position].getGoods_id().toString())
                            }
                        }
                    }
                }

            })
            // This sets the first title without waiting for a scroll; an empty right list leaves
            // the title unset.
            if (this@ClassesActivity.right.isNotEmpty() && this@ClassesActivity.right[first].isHeader) {
                this@ClassesActivity.findViewById<TextView>(R.id.rightTitle).text = this@ClassesActivity.right[first].getGoods_name()
            }
        }
        findViewById<RecyclerView>(R.id.rv_right).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Cached here so onScrolled can offset the title by its own height.
                tHeight = findViewById<TextView>(R.id.rightTitle).height
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // When the first visible item is a header, the floating title sits tHeight above
                // that header's top, clamped at 0. For example, a header top of 100 with tHeight
                // 40 puts the title at y 60, and a top of 30 puts it at 0.
                if (right[first].isHeader) {
                    val view = (rightManager!!).findViewByPosition(first)
                    view?.let {
                        if (view.top >= tHeight) {
                            findViewById<TextView>(R.id.rightTitle).y = (view.top - tHeight).toFloat()
                        } else {
                            findViewById<TextView>(R.id.rightTitle).y = 0f
                        }
                    }
                }

                // When the first visible position changes, the title resets to y 0 and takes that
                // item's name, which is a product name when the top row is a goods card.
                var firstVisibleItemPosition = (rightManager!!).findFirstVisibleItemPosition()
                if (first != firstVisibleItemPosition && firstVisibleItemPosition >= 0) {
                    first = firstVisibleItemPosition
                    findViewById<TextView>(R.id.rightTitle).y = 0f
                    if (right.get(first).isHeader) {
                        findViewById<TextView>(R.id.rightTitle).text = right.get(first).getGoods_name()
                    } else {
                        findViewById<TextView>(R.id.rightTitle).text = right.get(first).getGoods_name()
                    }
                }
                // A category is highlighted only when its name equals the title text, so the
                // highlight follows headers reaching the top. Having the last item fully in view
                // highlights the last category, even if its header never reached the top.
                for (i in 0 until left.size) {
                    val name = left.get(i).name
                    if (name == findViewById<TextView>(R.id.rightTitle).text.toString()) {
                        leftAdapterUpadata(i)
                    }
                }
                if ((rightManager!!).findLastCompletelyVisibleItemPosition() == right.size - 1) {
                    leftAdapterUpadata(left.size - 1)
                }

            }
        })
    }

    /**
     * Marks only pos as selected in left and rebinds the whole list. A pos outside 0 until
     * left.size clears every selection.
     */
    private fun leftAdapterUpadata(pos: Int) {
        for (i in 0 until left.size) {
            if (i == pos) {
                left.get(i).isHeader = true
            } else {
                left.get(i).isHeader = false
            }
        }
        classAdapter!!.notifyDataSetChanged()
    }

    /**
     * Binds categories to the left list. The selected one gets the visible line and 15sp bold
     * black text on white, and the others get 13sp regular gray text on transparent.
     */
    fun initLeft() {
        classAdapter = object : MyBaseAdapter<CatBean>(context, left, R.layout.list_item_classes) {
            override fun convert(holder: MyViewHolder?, info: CatBean?, position: Int) {
                val category = info!!
                holder!!.setText(R.id.tv_name, category.name)
                val tvName = holder.getView(R.id.tv_name) as TextView
                var viewLine = holder.getView<View>(R.id.view_line)
                if (category.isHeader) {
                    viewLine.visibility = View.VISIBLE
                    tvName.textSize = 15f
                    Utils.setTextBold(tvName, true)
                    tvName.setBackgroundColor(ContextCompat.getColor(this@ClassesActivity.context, R.color.white))
                    tvName.setTextColor(ContextCompat.getColor(this@ClassesActivity.context, R.color.black))
                } else {
                    tvName.textSize = 13f
                    tvName.setBackgroundColor(ContextCompat.getColor(this@ClassesActivity.context, R.color.transparent))
                    viewLine.visibility = View.GONE
                    Utils.setTextBold(tvName, false)
                    tvName.setTextColor(ContextCompat.getColor(this@ClassesActivity.context, R.color.colorGray69))
                }
            }
        }
        findViewById<RecyclerView>(R.id.rv_left).apply {
            adapter = classAdapter
            layoutManager = LinearLayoutManager(this@ClassesActivity.context)
        }
        classAdapter!!.setOnItemClickListener(object : MyBaseAdapter.OnItemClickListener {
            override fun onItemLongClick(view: View?, position: Int) {
            }

            // Highlights the tapped category and scrolls the grid so its header row sits at the
            // top. This relies on tPosition having one entry per category and on initRight having
            // created rightManager.
            override fun onItemClick(view: View?, position: Int) {
                leftAdapterUpadata(position)
                (rightManager!!).scrollToPositionWithOffset(tPosition.get(position), 0)
            }
        })
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initView() {
        findViewById<TextView>(R.id.tvSearch).setOnClickListener(this)
        findViewById<View>(R.id.viewBac).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            finish()
        }
        // Placeholder layout covering clAll until the load succeeds. The failure callback leaves
        // it shown.
        skeletonScreen = CommonUtils.setSkeletonScreen(findViewById<ConstraintLayout>(R.id.clAll), R.layout.activity_classes_default)
    }


    override fun getLayoutResId(): Int {
        return R.layout.activity_classes
    }

    /**
     * Sends the current marquee word as bean_id and the activity's class name as from. type 1 is
     * added only when isGoResult is true.
     */
    fun goSearch(isGoResult: Boolean) {
        var intent = Intent(context, SearchActivity::class.java)
        intent.putExtra("bean_id", currSearchWord)
        intent.putExtra("from", "com.velmetix.bjh.activity.ClassesActivity")
        if (isGoResult) {
            intent.putExtra("type", 1)
        }
        startActivity(intent)
    }

    /**
     * Requests the goods list with argument "0" and builds both lists before any adapter exists,
     * so the adapters see filled data when they are created.
     */
    private fun initData() {
        VollayRequest.getZBGoodsList("0", object : VollayInterface.AsynCallBack {
            override fun onSuccess(success: Any?) {
                skeletonScreen?.hide()
                val info = success as ZBGoodsListInfo
                // For each category, the loop appends a header built from its name, ad image,
                // and_url and remark, then its goods, which keeps right in the same category order
                // as left.
                left.addAll(info.cat)
                left.forEach {
                    val absInfo = ZBGoodsInfo()
                    absInfo.isHeader = true
                    absInfo.setGoods_name(it.name)
                    absInfo.img_url = it.app_ad_img
                    absInfo.and_url = it.and_url
                    absInfo.setGoods_remark(it.cat_remark)
                    right.add(absInfo)
                    right.addAll(it.getGoodsList().getGoods())
                }
                // Header indices are collected after the whole list is built, giving tPosition one
                // entry per category.
                for (i in 0 until right.size) {
                    if (right.get(i).isHeader) {
                        tPosition.add(i)
                    }
                }
                initLeft()
                initRight()
                // With search words, the marquee starts cycling them and currSearchWord tracks
                // whichever word it shows. Without them, currSearchWord stays empty.
                if (info.searchWord.size > 0) {
                    currSearchWord = info.searchWord.get(0)
                    findViewById<MarqueeView>(R.id.marqueeView).apply {
                        startWithList(info.searchWord)
                        setOnItemChangeListener(object : MarqueeView.OnItemChangeListener {
                            override fun onItemChange(text: String?) {
                                currSearchWord = text
                            }
                        })
                    }
                }
            }

            // Failure does nothing: the lists stay empty and the skeleton stays visible.
            override fun onFiled(filed: Any?) {
            }
        })
    }


    /**
     * Finds the last header index below pos and measures the distance to it: an odd distance means
     * the left column and an even one the right. With headers at 0 and 4, pos 5 gives distance 1
     * (left) and pos 6 gives 2 (right). Positions at or before the first header measure from 0.
     */
    fun getItemRightOrLeft(pos: Int): Int {
        //寻找到哪竖行
        var p = 0
        tPosition.forEach {
            if (it < pos) {
                p = it
            }

        }
        return if (((pos - p) % 2 == 0)) ITEM_RIGHT else ITEM_LEFT
    }

    /**
     * Both search views open SearchActivity under a fast double-tap guard: viewBac without the
     * result flag, tvSearch with it.
     */
    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.viewBac -> {
                if (!DoubleUtils.isFastDoubleClick()) {
                    goSearch(false)
                }
            }
            R.id.tvSearch -> {
                if (!DoubleUtils.isFastDoubleClick()) {
                    goSearch(true)
                }
            }
        }
    }
}
