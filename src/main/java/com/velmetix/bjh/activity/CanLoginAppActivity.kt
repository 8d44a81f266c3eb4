/*
 * Shows a list of images fetched from the server. Only the first image carries a name, three text
 * lines and an underlined feedback link, and every row has an underlined link that opens a WeChat
 * mini program. doFlow builds the adapter over the shared list before requesting data, so the
 * success callback can fill that list and refresh it. The mini program target is saved in miniInfo
 * when data arrives and read when the link is tapped, and each pause of the screen blanks the
 * stored login key, token, user id and phone.
 */
package com.velmetix.bjh.activity

import android.annotation.SuppressLint
import android.content.SharedPreferences
import android.graphics.Paint
import android.os.Build
import android.text.Html
import android.text.Html.FROM_HTML_MODE_LEGACY
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.velmetix.bjh.BJHApplication
import com.velmetix.bjh.R
import com.velmetix.bjh.common.activity.MBaseActivity
import com.velmetix.bjh.common.adapter.MyBaseAdapter
import com.velmetix.bjh.common.adapter.MyViewHolder
import com.velmetix.bjh.common.util.Utils
import com.velmetix.bjh.common.util.WeChatUtils
import com.velmetix.bjh.entity.BannerMissionInfo
import com.velmetix.bjh.entity.CanLiveInfo
import com.velmetix.bjh.vollaydata.VollayRequest
import com.velnetro.common_base.BaseApplication
import com.velnetro.common_base.volleyutils.VollayInterface

class CanLoginAppActivity : MBaseActivity() {
    /**
     * Set in initView from BJHApplication.sp and used in onPause to blank the saved session, so it
     * must exist before the first pause.
     */
    private var editor: SharedPreferences.Editor? = null
    private val list = ArrayList<CanLiveInfo>()
    /**
     * Stays null until getData succeeds, and a tap on the jump link before then does nothing.
     */
    var miniInfo: BannerMissionInfo.MiniInfoBean? = null

    private var myBaseAdapter: MyBaseAdapter<CanLiveInfo>? = null

    override fun getLayoutResId(): Int {
        return R.layout.activity_can_login_app
    }

    override fun doFlow() {
        initView()
        getData()
    }

    private fun getData() {
        VollayRequest.getCanLiveData(object : VollayInterface.AsynCallBack {
            override fun onSuccess(success: Any?) {
                // The cast assumes the request yields a ConsumeLoginInfoBean. One CanLiveInfo is
                // built per image, so three images give three rows, and only row 0 gets nick and
                // content.
                val consumeLoginInfo = success as BannerMissionInfo.ConsumeLoginInfoBean
                miniInfo = consumeLoginInfo.miniInfo
                for ((index, disId) in consumeLoginInfo.imgList.withIndex()) {
                    val info = CanLiveInfo()
                    info.img =disId
                    if (index == 0) {
                        info.content = consumeLoginInfo.content
                        info.nick = consumeLoginInfo.nick
                    }
                    list.add(info)
                }
                // The adapter exists here because doFlow calls initView before getData.
                myBaseAdapter!!.notifyDataSetChanged()
            }

            override fun onFiled(filed: Any?) {}
        })
    }

    private fun initView() {
        editor = BJHApplication.sp.edit()
        myBaseAdapter = object : MyBaseAdapter<CanLiveInfo>(context, list, R.layout.list_item_can_login) {
            @SuppressLint("SetTextI18n")
            override fun convert(holder: MyViewHolder?, item: CanLiveInfo?, position: Int) {
                holder!!.setImageURINoCrop(R.id.iv_pic, item!!.img)
                val group = holder.getView(R.id.gp_content) as Group
                val tvFeedback = holder.getView(R.id.tv_feedback) as TextView
                val tvJump = holder.getView(R.id.tv_jump) as TextView
                // Rows without a nick, which is every row after the first, hide the text group and
                // show only the picture.
                if (item.nick == null || item.nick!!.length == 0) {
                    group.visibility = View.GONE
                } else {
                    group.visibility = View.VISIBLE
                    holder.setText(R.id.tv_name, item.nick)
                            .setText(R.id.tv_content, item.content!!.content1 + "\n" + item.content!!.content2 + "\n" + item.content!!.content3)
                    // API 24 added the flags overload of Html.fromHtml, and older versions use the
                    // single-argument form. The <u> wrapper underlines the feedback text in both
                    // cases.
                    if (Build.VERSION.SDK_INT >= 24) {
                        tvFeedback.text = Html.fromHtml("<u>" + item.content!!.content4 + "</u>", FROM_HTML_MODE_LEGACY)
                    } else {
                        tvFeedback.text = Html.fromHtml("<u>" + item.content!!.content4 + "</u>")
                    }
                    // Feedback is hidden when no token is stored in BaseApplication.sp.
                    if ("" == BaseApplication.sp.getString("token", "")) {
                        tvFeedback.visibility = View.GONE
                    }
                }

                // Listeners are reattached on every bind because row views are recycled.
                tvFeedback.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        doFeedback()
                    }
                })
                // Sets the underline directly on the paint, unlike the HTML route used for the
                // feedback text.
                tvJump.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG)
                tvJump.getPaint().setAntiAlias(true)
                tvJump.setOnClickListener {
                    if (miniInfo != null)
                        WeChatUtils.jumpMinProgramePage(miniInfo!!.originalId, miniInfo!!.path)
                }
            }
        }
        val rv: RecyclerView = findViewById(R.id.rv)
        rv.adapter = myBaseAdapter
        rv.layoutManager = LinearLayoutManager(context)
    }

    internal fun doFeedback() {
        VollayRequest.doFeedback(object : VollayInterface.AsynCallBack {
            override fun onSuccess(success: Any?) {
                Utils.showToast("反馈成功，我们将尽快为您解决。请稍后再次登录")
            }

            override fun onFiled(filed: Any?) {
                Utils.showToast(filed.toString())
            }
        })
    }

    override fun onPause() {
        super.onPause()
        // Blanks the saved session every time the activity pauses, and commit writes
        // synchronously.
        editor!!.putString("login_key", "")
        editor!!.putString("token", "")
        editor!!.putString("user_id", "")
        editor!!.putString("user_phone", "")
        editor!!.commit()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun finish() {
        // Intentionally does not close this screen
    }
}
