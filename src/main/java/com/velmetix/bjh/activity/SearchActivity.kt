/*
 * Provides the search entry screen, where a keyword is typed or picked from search-history and
 * search-discovery tag lists and then opened in SearchResultActivity. onResume clears the header
 * list and fetches both record lists; the success callback adds a header only for each non-empty
 * list and rebuilds the adapter, whose rows read the shared searchList. goSearchResult and tag
 * clicks all end in goSearch, which starts the result screen with request code 1008.
 * onActivityResult puts the returned name back into the field, and an EventBus message with code
 * 1012 closes the screen.
 */
package com.velmetix.bjh.activity

import android.content.Intent
import android.os.Handler
import android.os.Message
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.ImageView

import androidx.recyclerview.widget.LinearLayoutManager

import com.velmetix.bjh.R
import com.velmetix.bjh.adapter.SearchTagViewAdapter
import com.velmetix.bjh.common.activity.BaseActivity
import com.velmetix.bjh.common.adapter.MyBaseAdapter
import com.velmetix.bjh.common.adapter.MyViewHolder
import com.velmetix.bjh.common.util.Utils
import com.velmetix.bjh.common.view.MessageDialog
import com.velmetix.bjh.entity.EventMsg
import com.velmetix.bjh.entity.SearchInfo
import com.velmetix.bjh.entity.SearchListInfo
import com.velmetix.bjh.vollaydata.VollayRequest
import com.velmetix.bjh.view.FlowTagView
import com.velnetro.common_base.volleyutils.HttpUtil
import com.velnetro.common_base.volleyutils.VollayInterface

import kotlinx.android.synthetic.main.activity_search.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class SearchActivity : BaseActivity() {
    /**
     * Rows are the header strings in list; each row's tags come from searchList, matched by header
     * text.
     */
    var adapter: MyBaseAdapter<String>? = null
    val list: ArrayList<String> = ArrayList()
    /**
     * Hint text taken from the "bean_id" extra; used as the keyword when the field is empty.
     */
    var text = ""
    var type = 0//为1时打开页面即搜索

    override fun getLayoutResId(): Int {
        return R.layout.activity_search
    }

    override fun doFlow() {
        initView()
    }

    /**
     * Holds the last successful fetch; the adapter dereferences it with !!, so setAdapter must
     * only run after a success has stored it.
     */
    var searchList: SearchListInfo? = null

    override fun onResume() {
        super.onResume()
        // Clearing before each fetch stops headers piling up across repeated resumes.
        list.clear()
        getSearchList_2()
    }

    private fun getSearchList_2() {
        VollayRequest.getSearchList(object : VollayInterface.AsynCallBack {
            override fun onSuccess(success: Any?) {
                searchList = success as SearchListInfo
                // A header is added only when its list has entries, so an empty history yields no
                // history row.
                if (searchList!!.searchRecord.size > 0) {
                    list.add("历史搜索")
                }
                if (searchList!!.searchRecordBack.size > 0) {
                    list.add("搜索发现")
                }
                setAdapter()
            }

            // On failure the adapter is not rebuilt, and list stays empty after the clear above.
            override fun onFiled(filed: Any?) {

            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)


    }

    private fun initView() {
        // Registration must pair with the unregister in onDestroy.
        EventBus.getDefault().register(this)
        text = intent.getStringExtra("bean_id")
        et_search.hint = text
        list.add("历史搜索")
        list.add("搜索发现")
        iv_back.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }
        })
        et_search.isFocusable = true
        et_search.isFocusableInTouchMode = true
        et_search.requestFocus()
        Utils.showSoftInputFromWindow(et_search)
        // Returning false leaves the IME's default handling of the action in place.
        et_search.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                goSearchResult()
            }
            false
        }
        tv_search.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                goSearchResult()
            }
        })
        // With type 1 the search starts at once; the field is still empty then, so the hint text
        // is searched.
        type = intent.getIntExtra("type", 0)
        if (type == 1) {
            goSearchResult()
        }
        et_search.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The clear icon is shown only while the field has text.
                if (s!!.isEmpty()) {
                    iv_close.visibility = View.GONE
                } else if (s.isNotEmpty()) {
                    iv_close.visibility = View.VISIBLE
                }
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })
        iv_close.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                et_search.setText("")

            }
        })
    }

    private fun goSearchResult() {
        // Priority: typed text, then the hint text, otherwise a toast asking for input.
        val s = et_search.text.toString()
        if (s.isNotEmpty()) {
            goSearch(s)
        } else {
            if (text.isNotEmpty()) {
                goSearch(text)
            } else {
                Utils.showToast("请输入搜索内容")
            }
        }
    }

    private fun setAdapter() {
        adapter = object : MyBaseAdapter<String>(context, list, R.layout.list_item_search_rec) {
            override fun convert(holder: MyViewHolder?, info: String?, position: Int) {
                holder!!.setText(cn.tallatra.bjhpm.R.id.tv_title, info)
                val iv_clear = holder.getView(R.id.iv_clear) as ImageView
                val tagView = holder.getView(R.id.tagView) as FlowTagView
                val aadap = SearchTagViewAdapter(context)
                tagView.setAdapter(aadap)
                val someStrings = ArrayList<SearchInfo>()
                // Any header other than the history one shows searchRecordBack, and only the
                // history row gets a clear button.
                if (info == "历史搜索") {
                    iv_clear.visibility = View.VISIBLE
                    someStrings.addAll(searchList!!.searchRecord)
                } else {
                    iv_clear.visibility = View.GONE
                    someStrings.addAll(searchList!!.searchRecordBack)

                }
                aadap.setItems(someStrings)
                iv_clear.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        doClearSearchRecord(position)
                    }
                })
                tagView.setItemClickListener(object : FlowTagView.TagItemClickListener {
                    override fun itemClick(i: Int) {
                        // The tapped index i is looked up in the same list chosen above, so tag
                        // order must match the adapter's items.
                        var content: SearchInfo? = null
                        if (info == "历史搜索") {
                            content = searchList!!.searchRecord.get(i)
                        } else {
                            content = searchList!!.searchRecordBack.get(i)
                        }
                        goSearch(content.content)
                    }
                })
            }
        }
        rv_list.layoutManager = LinearLayoutManager(context)
        rv_list.adapter = adapter
    }

    /**
     * position is the adapter row of the history header; confirming drops that row locally before
     * asking the server to clear.
     */
    internal fun doClearSearchRecord(position: Int) {
        val dialog = MessageDialog(context, "确认删除全部历史记录", "确认", "取消")
        dialog.setClicklistener(object : MessageDialog.ClickListenerInterface {
            override fun doConfirm() {
                list.removeAt(position)
                setAdapter()
                dialog.dismiss()
                doClear()
            }

            override fun doCancel() {
                dialog.dismiss()
            }
        })
        dialog.show()
    }

    /**
     * The server result is ignored in both cases, so a failed clear is not shown to the user.
     */
    private fun doClear() {
        VollayRequest.clearSearchRecord(object : VollayInterface.AsynCallBack {
            override fun onSuccess(success: Any?) {
            }

            override fun onFiled(filed: Any?) {
            }
        })
    }

    /**
     * Spaces and newlines are stripped, e.g. " a b\n" becomes "ab"; input made only of them is
     * rejected with a toast.
     */
    internal fun goSearch(text: String) {
        et_search.setText("")
        var name = text.replace(" ", "").replace("\n", "")
        if (name.isEmpty()) {
            Utils.showToast("请输入正确的内容")
            return
        }
        // This local intent shadows the activity's intent, so the later getStringExtra("from")
        // reads the value copied from the launching intent.
        var intent = Intent(context, SearchResultActivity::class.java)
        intent.putExtra("bean_id", name)
        intent.putExtra("from", getIntent().getStringExtra("from"))
        intent.putExtra("type", type)
        // Request code 1008 is what onActivityResult checks to restore the keyword.
        startActivityForResult(intent, 1008)
        // 搜索埋点
        val keyValues = HashMap<String, String>()
        keyValues["SOURCE_ID"] = intent.getStringExtra("from")
        // The analytics keyword is the raw text, not the stripped name sent to the result screen.
        keyValues["KEY_WORD"] = text
        keyValues.put("PAGE_ID", HttpUtil.ACTIVITY_BASE_NAME + "SearchACtivity")
        VollayRequest.collectMsg(Utils.parseCollectMsgParame(context, "TE_SEARCH_CLICK", "搜索结果页", keyValues))
    }

    /**
     * Only used to post the delayed keyboard request; no messages are handled beyond the default.
     */
    private val handler : Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)

        }

    }


    @Subscribe
    fun onGetMessage(message: EventMsg) {
        // Code 1012 closes this screen; other codes are ignored.
        if (message.code == 1012) {
            finish()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (data == null) {
            return
        }

        if (requestCode == 1008) {
            // Resetting type stops later searches from passing the auto-search flag on to the
            // result screen.
            type = 0
            val name = data.getStringExtra("name")
            et_search.setText(name)
            // Moves the cursor to the end of the restored keyword.
            et_search.setSelection(name.length)
            // The keyboard is requested after 300 ms, so it opens once the returning screen has
            // settled.
            handler.postDelayed(Runnable {
                kotlin.run {
                    Utils.showSoftInputFromWindow(et_search)
                }
            }, 300)
        }
    }
}
