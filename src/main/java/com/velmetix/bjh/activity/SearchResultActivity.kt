/*
 * Shows paged product search results for the keyword passed in the intent extra "bean_id", along
 * with a row of tappable search tags. doFlow runs initView first, which reads the keyword, wires
 * the buttons, binds the adapter to the shared list and adds the scroll listener. Next, doRecord
 * records the keyword and fills the tag row, and then getData loads the first page. The fields
 * text and page are shared state: tag clicks and the bottom-of-list scroll listener change them
 * and then call getData. getData's callback appends to list and notifies the adapter.
 */
package com.velmetix.bjh.activity

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.velmetix.bjh.R
import com.velmetix.bjh.adapter.TagViewSellingPointsAdapter
import com.velmetix.bjh.common.activity.BaseActivity
import com.velmetix.bjh.common.adapter.MyBaseAdapter
import com.velmetix.bjh.common.adapter.MyViewHolder
import com.velmetix.bjh.common.util.Utils
import com.velmetix.bjh.entity.EventMsg
import com.velmetix.bjh.entity.SearchInfo
import com.velmetix.bjh.entity.SearchListInfo
import com.velmetix.bjh.entity.ZBGoodsInfo
import com.velmetix.bjh.view.FlowTagView
import com.velmetix.bjh.view.MoneyTextView
import com.velmetix.bjh.vollaydata.VollayRequest
import com.velnetro.common_base.volleyutils.VollayInterface
import com.velnetro.common_base.weight.SQLFlowLayout

import me.devilsen.czxing.compat.ContextCompat

import org.greenrobot.eventbus.EventBus

class SearchResultActivity : BaseActivity() {

    /**
     * Backs the adapter directly, so every change here must be followed by a notify call; a
     * trailing item with an empty goods_name marks the end of results and is drawn as the tv_null
     * row.
     */
    val list = arrayListOf<ZBGoodsInfo>()
    /**
     * Appended to, never cleared, by the getSearchList callback; each entry becomes one tag view.
     */
    val hots = ArrayList<SearchInfo>()

    var adapter: MyBaseAdapter<ZBGoodsInfo>? = null
    /**
     * Current keyword, set from "bean_id" in initView and replaced on a tag click; it is sent with
     * every result request and analytics event.
     */
    var text = ""
    /**
     * One-based page index: reset to 1 on a tag click, raised by the scroll listener and lowered
     * again when a request fails.
     */
    var page = 1
    override fun getLayoutResId(): Int {
        return R.layout.activity_search_result
    }

    /**
     * initView must run first because it sets text and creates adapter, which getData's callback
     * dereferences with !!.
     */
    override fun doFlow() {
        initView()
        doRecord()
        getData()
    }

    private fun doRecord() {
        // The outcome of recording the keyword is ignored on both success and failure.
        VollayRequest.doRecordSearchContent(text, object : VollayInterface.AsynCallBack {
            override fun onSuccess(success: Any?) {

            }

            override fun onFiled(filed: Any?) {

            }
        })
        // The response is cast to SearchListInfo, and its searchRecordBack entries become one
        // inflated tag view each in flowtagview.
        VollayRequest.getSearchList(object : VollayInterface.AsynCallBack {
            override fun onSuccess(success: Any?) {

                var info: SearchListInfo = success as SearchListInfo
                hots.addAll(info.searchRecordBack)
                // The index is captured per tag so a click can report its one-based position; the
                // third tag sends I_INDEX "3".
                for ((index, hot) in hots.withIndex()) {
                    var view = LayoutInflater.from(context).inflate(R.layout.list_item_tag_search_text, null)
                    var tv_text: TextView? = view!!.findViewById(R.id.tv_text)
                    tv_text!!.setBackgroundResource(R.drawable.bac_cir_white)
                    tv_text!!.setTextColor(ContextCompat.getColor(context, R.color.black))
                    Utils.setDrawableLeft(context, tv_text, -1)
                    tv_text.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View?) {

                            // Resetting to page 1 makes getData clear list before adding the new
                            // keyword's results.
                            page = 1
                            text = hot.content

                            var tv_search: TextView = findViewById(R.id.tv_search)
                            tv_search.setText(text)
                            getData()
                            var map = HashMap<String, String>()
                            // The "from" extra must be present, or !! throws inside the click
                            // handler.
                            map.put("SOURCE_ID", intent.getStringExtra("from")!!)
                            map.put("KEY_WORD", text)
                            map.put("I_INDEX", "" + (index + 1))
                            VollayRequest.collectMsg(Utils.parseCollectMsgParame(context, "TE_SEARCH_CLICK", "搜索结果页", map))
                        }
                    })
                    tv_text!!.setText(hot.content)
                    findViewById<SQLFlowLayout>(R.id.flowtagview).addView(view)
                }
            }

            override fun onFiled(filed: Any?) {

            }
        })
    }

    fun getData() {

        VollayRequest.getSearchResult(text, page, object : VollayInterface.AsynCallBack {
            override fun onSuccess(success: Any?) {
                // Page 1 replaces the content, while later pages append to it.
                if (page == 1) {
                    list.clear()
                }
                // The size before the append is the insert position; with 20 items and 10 new
                // ones, this leads to notifyItemRangeInserted(20, 10).
                var current = list.size
                var temp = (success as ArrayList<ZBGoodsInfo>)

                // An empty first page shows the no-result group through isHaveData; any other
                // response hides that group and shows the list.
                if (page == 1 && temp.size == 0) {
                    isHaveData()
                } else {
                    var gpNoResult: Group = findViewById(R.id.gpNoResult)
                    gpNoResult.visibility = View.GONE
                    var mrvResult: RecyclerView = findViewById(R.id.mrvResult)
                    mrvResult.visibility = View.VISIBLE
                }
                list.addAll(temp)

                // True when list is empty or already ends in an empty-name item, so at most one
                // end marker is ever added.
                var lastIsNotProduct = list.isEmpty() || list.get(list.size - 1).goods_name.isNullOrEmpty()

                // an empty item at the end marks that no more results follow
                if (!lastIsNotProduct && temp.size <= 0) {
                    // With 40 products and an empty page 3, list grows to 41. An empty first page
                    // leaves list empty, so no marker is added.
                    list.add(ZBGoodsInfo())
                }
                // A start size of 0 means list was empty before the append, so the whole adapter
                // is refreshed.
                if (current == 0) {
                    adapter!!.notifyDataSetChanged()
                } else {
                    adapter!!.notifyItemRangeInserted(current, list.size - current)
                }

            }

            override fun onFiled(filed: Any?) {
                // Step back so the next scroll to the bottom requests the same page again.
                if (page > 1) {
                    page--
                }
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Back goes through doFinish so the event for type 1 is also posted here.
     */
    override fun onBackPressed() {
        doFinish()
    }

    private fun initView() {

        // The "bean_id" extra is required and becomes the initial keyword.
        text = intent.getStringExtra("bean_id")!!
        var iv_back: ImageView = findViewById(R.id.iv_back)
        iv_back.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {

                doFinish()
            }
        })

        var flowtagview: SQLFlowLayout = findViewById(R.id.flowtagview)
        flowtagview.setDefaultDisplayMode(0)
        var tv_search: TextView = findViewById(R.id.tv_search)
        // Tapping the search text returns the current keyword under "name" with result code 1008
        // and finishes; iv_close does the same with an empty name.
        tv_search.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {

                var intent = Intent()
                intent.putExtra("name", text)
                setResult(1008, intent)
                finish()
            }
        })
        var iv_close: ImageView = findViewById(R.id.iv_close)
        iv_close.setOnClickListener {
            var intent = Intent()
            intent.putExtra("name", "")
            setResult(1008, intent)
            finish()
        }

        tv_search.setText(text)
        adapter = object : MyBaseAdapter<ZBGoodsInfo>(context, list, R.layout.list_item_search_goods) {
            // Null items and end markers hide the goods group and both sale labels and show
            // tv_null instead.
            override fun convert(holder: MyViewHolder?, info: ZBGoodsInfo?, position: Int) {
                var gpGoods: Group = holder!!.getView(R.id.gpGoods)
                var tv_null: TextView = holder.getView(R.id.tv_null)
                var tv_sale_num: TextView = holder.getView(R.id.tv_sale_num)
                var tv_sale_num1: TextView = holder.getView(R.id.tv_sale_num1)
                if (info == null || info.goods_name.isNullOrEmpty()) {
                    gpGoods.visibility = View.GONE
                    tv_null.visibility = View.VISIBLE
                    tv_sale_num1.visibility = View.GONE
                    tv_sale_num.visibility = View.GONE
                } else {
                    gpGoods.visibility = View.VISIBLE
                    tv_null.visibility = View.GONE
                    holder.setImageURI(cn.tallatra.bjhpm.R.id.iv_pic, info!!.img_url, 5)
                            .setText(cn.tallatra.bjhpm.R.id.tv_name, info.goods_name)
                            .setText(R.id.tv_desc, info.goods_remark)
                    var mtv: MoneyTextView = holder.getView(cn.tallatra.bjhpm.R.id.mtv)
                    mtv.setText(info)
                    var flowtagview1: FlowTagView = holder.getView(cn.tallatra.bjhpm.R.id.flowtagview)

                    // One unit in stock shows a single-item label; otherwise the label shows
                    // sales_sum_base when it is positive, else store_count. Both labels get the
                    // same text, and only one of them is shown.
                    if (info.store_count.toInt() == 1) {
                        tv_sale_num.setText("仅限1件")
                        tv_sale_num1.setText("仅限1件")
                    } else {
                        if (info.sales_sum_base > 0) {
                            tv_sale_num.setText("已售" + info.sales_sum_base + "件")
                            tv_sale_num1.setText("已售" + info.sales_sum_base + "件")
                        } else {
                            tv_sale_num.setText("库存" + info.store_count)
                            tv_sale_num1.setText("库存" + info.store_count)
                        }
                    }
                    // Items with tags show the tag view and tv_sale_num; items without tags hide
                    // the tag view and show tv_sale_num1 instead.
                    if (info.goods_tag_style == null || info.goods_tag_style!!.size <= 0) {
                        flowtagview1.visibility = View.GONE
                        tv_sale_num1!!.visibility = View.VISIBLE
                        tv_sale_num!!.visibility = View.GONE
                    } else {
                        flowtagview1.visibility = View.VISIBLE
                        tv_sale_num1.visibility = View.GONE
                        tv_sale_num.visibility = View.VISIBLE

                        flowtagview1.setAdapter(TagViewSellingPointsAdapter(this@SearchResultActivity.context, info.goods_tag_style))
                    }
                }
            }
        }

        var llm = LinearLayoutManager(context)
        var mrvResult: RecyclerView = findViewById(R.id.mrvResult)
        mrvResult.layoutManager = llm

        mrvResult = findViewById(R.id.mrvResult)
        mrvResult.adapter = adapter
        adapter!!.setOnItemClickListener(object : MyBaseAdapter.OnItemClickListener {
            override fun onItemClick(view: View?, position: Int) {
                // End-marker rows ignore clicks; product rows open the detail page with goods_id
                // as a string and log the one-based position.
                if (!list.get(position).goods_name.isNullOrEmpty()) {
                    Utils.startActivity(context, GoodsDetailActivity::class.java,
                            "" + list.get(position).goods_id

                    )
                    var map = HashMap<String, String>()
                    map.put("SOURCE_ID", intent.getStringExtra("from")!!)
                    map.put("KEY_WORD", text)
                    map.put("I_INDEX", "" + (position + 1))
                    map.put("SHARE_PARAM", list.get(position).goods_id.toString())
                    VollayRequest.collectMsg(Utils.parseCollectMsgParame(context, "TE_SEARCH_RESULT_CLICK", "搜索结果页", map))
                }
            }

            override fun onItemLongClick(view: View?, position: Int) {

            }

        })
        mrvResult = findViewById(R.id.mrvResult)
        mrvResult.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // The bottom check passes when offset plus extent reaches the range, for example 2200
            // + 800 >= 3000. It also needs the idle state, at least one child, and a last item
            // that is not the end marker.
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                //到底
                if (newState == RecyclerView.SCROLL_STATE_IDLE && list.isNotEmpty() && !list.get(list.size - 1).goods_name.isNullOrEmpty() && recyclerView.childCount > 0 && recyclerView.computeVerticalScrollOffset() + recyclerView.computeVerticalScrollExtent() >= recyclerView.computeVerticalScrollRange()) {

                    // Settling at the bottom requests another page, unless the end marker has
                    // been added.
                    page++
                    getData()
                }
            }
        })
    }

    private fun doFinish() {
        // Only type 1 posts EventMsg code 1012 on the default EventBus before finishing; any other
        // value, including a missing extra, just finishes.
        if (intent.getIntExtra("type", 0) == 1) {
            EventBus.getDefault().post(EventMsg("杀死页面", 1012))
        }
        finish()
    }

    /**
     * Shows the empty state: the list is cleared and hidden, and the adapter is refreshed so no
     * stale rows stay bound.
     */
    private fun isHaveData() {
        var gpNoResult: Group = findViewById(R.id.gpNoResult)
        gpNoResult.visibility = View.VISIBLE
        list.clear()
        var mrvResult: RecyclerView = findViewById(R.id.mrvResult)
        mrvResult.visibility = View.GONE
        adapter!!.notifyDataSetChanged()
    }
}
