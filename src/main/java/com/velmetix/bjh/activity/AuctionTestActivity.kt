/*
 * Runs a scripted trial auction in a chat-style screen, driven by one AuctionTestInfo loaded from
 * the server. After loading, a chain of handler.postDelayed steps posts host and bidder messages
 * into list, raises currPrice and updates the price header. The flags isInTS1, isInTS2 and
 * isCanClicked decide what the price buttons do. The user first takes the +100 bubble prompt, is
 * then outbid, and finally picks 100, 200 or 500 to win. A 3-2-1 countdown leads to an end dialog
 * that either closes the screen or calls setStep1 to replay from an empty chat and a zero price,
 * and onDestroy drops every pending step and cancels both animators.
 */
package com.velmetix.bjh.activity

import android.animation.Animator
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.os.Handler
import android.os.Message
import android.view.View
import android.view.animation.DecelerateInterpolator

import androidx.recyclerview.widget.LinearLayoutManager

import com.velmetix.bjh.BJHApplication
import com.velmetix.bjh.R
import com.velmetix.bjh.common.activity.BaseActivity
import com.velmetix.bjh.common.adapter.MyBaseAdapter
import com.velmetix.bjh.common.adapter.MyViewHolder
import com.velmetix.bjh.common.util.Utils
import com.velmetix.bjh.common.view.MessageDialog
import com.velmetix.bjh.common.view.TSMessageDialog
import com.velmetix.bjh.entity.AuctionTestInfo
import com.velmetix.bjh.entity.ChatRecordInfo
import com.velmetix.bjh.view.ADDialog
import com.velmetix.bjh.view.AnimationUtil
import com.velmetix.bjh.view.WrapContentLinearLayoutManager
import com.velmetix.bjh.vollaydata.VollayRequest
import com.velnetro.common_base.utils.CommonUtils
import com.velnetro.common_base.utils.ScreenUtils
import com.velnetro.common_base.volleyutils.HttpUtil
import com.velnetro.common_base.volleyutils.VollayInterface
import com.ethanhua.skeleton.SkeletonScreen
import kotlinx.android.synthetic.main.activity_auction_test.*

import java.util.ArrayList
import java.util.HashMap

/**
 * 竞拍试拍页面
 */
class AuctionTestActivity : BaseActivity(), View.OnClickListener {
    /**
     * True while the bubble iv_ts1 shows after the second scripted bid. In this phase only price1
     * moves the script on, and other taps make the bubble jump.
     */
    private var isInTS1 = false
    /**
     * Set when the third scripted bidder outbids the user and cleared when the user confirms a
     * bid; while it is true, tapping iv_detail does nothing.
     */
    private var isInTS2 = false
    /**
     * Endless bounce of the bubble, started by setNormalAnim and started again after each short
     * jump from setOtherClickedAnim.
     */
    private var animatorNormal: ObjectAnimator? = null
    /**
     * Assigned only in getData's onSuccess, before initView and setStep1 read it. list1 feeds the
     * intro and countdown messages, and list2 feeds the auction-phase bidders.
     */
    lateinit var info: AuctionTestInfo
    /**
     * Backing list of the chat adapter: sendMsg appends to it, while setStep1 and setStep2 clear
     * it.
     */
    private val list = ArrayList<ChatRecordInfo>()
    private var adapter: MyBaseAdapter<ChatRecordInfo>? = null
    /**
     * Running price in yuan, reset to 0 by setStep1. Two scripted bids make it 200, the bubble bid
     * 300 and the third bidder 400, so a final user bid of 200 gives 600, which the end toast
     * reports.
     */
    private var currPrice: Int = 0
    private lateinit var goodsName: String
    /**
     * Opened by setOtherUserSendMoney3 and closed once the user confirms a sendMoney bid, so the
     * price buttons open a bid dialog only in that window.
     */
    private var isCanClicked = false
    /**
     * Id of the signed-in user, read in onResume; the adapter puts rows whose user_id equals it on
     * the right side.
     */
    private var userId = ""
    /**
     * Short two-cycle jump of the bubble, played when the user taps something other than price1
     * during the bubble phase.
     */
    private var animator: ObjectAnimator? = null
    /**
     * Placeholder layout over rlBac, shown until the auction data arrives.
     */
    private lateinit var skeletonScreen: SkeletonScreen


    override fun getLayoutResId(): Int {
        return R.layout.activity_auction_test
    }

    override fun doFlow() {
        // Covers the screen with a skeleton first, then starts the single request whose success
        // drives everything else.
        skeletonScreen = CommonUtils.setSkeletonScreen(rlBac, R.layout.activity_auction_test_default)

        getData()
    }


    private fun initView() {
        // Runs only after info has loaded, so every click handler wired here can read info.
        iv_back.setOnClickListener(this)
        money.setOnClickListener(this)
        keyboard.setOnClickListener(this)
        iv_detail.setOnClickListener(this)
        price1.setOnClickListener(this)
        price2.setOnClickListener(this)
        price3.setOnClickListener(this)
        iv_money_icon.setImageResource(R.drawable.money_unchecked)
        iv_fm.setImageResource(R.drawable.ic_live_shop_sample)

        //聊天室默认不能输入
        content.isEnabled = false

        //初始化聊天室的adapter
        adapter = object : MyBaseAdapter<ChatRecordInfo>(context, list, R.layout.list_item_chatroom) {
            // Rows are recycled, so each branch sets the visibility of every block it relies on
            // instead of assuming a fresh layout. Type 1 is a bid: when user_id matches userId it
            // uses the right-side own-bid block, otherwise the left-side bidder block. An
            // is_invalid of 1 replaces the raise text with the invalid-bid label.
            override fun convert(holder: MyViewHolder, info: ChatRecordInfo, position: Int) {
                holder.setText(cn.tallatra.bjhpm.R.id.tv_time, info.time)
                when {
                    info.type == 1 -> {
                        if (info.user_id == userId) {//自己出价 消息在右侧
                            holder.getView<View>(R.id.rl_left).visibility = View.GONE
                            holder.getView<View>(R.id.rl_right).visibility = View.GONE
                            holder.getView<View>(R.id.ll_hb).visibility = View.GONE
                            holder.getView<View>(R.id.ll_cj).visibility = View.GONE
                            holder.getView<View>(R.id.rl_img).visibility = View.GONE
                            holder.getView<View>(R.id.tv_left_text).visibility = View.GONE
                            holder.getView<View>(R.id.ll_cj_again).visibility = View.GONE
                            holder.getView<View>(R.id.ll_yz).visibility = View.GONE
                            holder.getView<View>(R.id.rl_right).visibility = View.VISIBLE
                            holder.getView<View>(R.id.ll_cj_mine).visibility = View.VISIBLE
                            holder.getView<View>(R.id.tv_right_text).visibility = View.GONE
                            holder.getView<View>(R.id.tv_left_text).visibility = View.GONE
                            holder.setImageURI(R.id.riv_header_mine, info.head)
                                    .setText(R.id.tv_name_right, info.nick)
                                    .setText(R.id.comment_content1_mine, info.price)
                                    .setText(R.id.comment_content2_mine, if (info.is_invalid == 1) "无效出价" else "本次加价  ${info.money}元")
                        } else {//其他人出价 消息在左侧
                            holder.getView<View>(R.id.rl_right).visibility = View.GONE
                            holder.getView<View>(R.id.ll_cj_mine).visibility = View.GONE
                            holder.getView<View>(R.id.tv_right_text).visibility = View.GONE
                            holder.getView<View>(R.id.tv_left_text).visibility = View.GONE
                            holder.getView<View>(R.id.rl_left).visibility = View.VISIBLE
                            holder.getView<View>(R.id.ll_cj_again).visibility = View.VISIBLE
                            holder.getView<View>(R.id.ll_cj).visibility = View.GONE
                            holder.getView<View>(R.id.ll_yz).visibility = View.GONE
                            holder.getView<View>(R.id.ll_hb).visibility = View.GONE
                            holder.getView<View>(R.id.rl_img).visibility = View.GONE
                            holder.getView<View>(R.id.iv_mz).visibility = View.GONE
                            holder.setImageURI(R.id.riv_header, info.head)
                                    .setText(R.id.tv_name_left, info.nick)
                                    .setText(R.id.comment_user_content1, info.price)
                                    .setText(R.id.tv_price_add, if (info.is_invalid == 1) "无效出价" else "本次加价  ${info.money}元")
                        }

                    }
                    // Type 2 is a host bid, always on the left with the iv_mz badge and the title
                    // text shown.
                    info.type == 2 ->//消息在左侧
                    {
                        holder.getView<View>(R.id.rl_right).visibility = View.GONE
                        holder.getView<View>(R.id.ll_cj_mine).visibility = View.GONE
                        holder.getView<View>(R.id.tv_right_text).visibility = View.GONE
                        holder.getView<View>(R.id.rl_left).visibility = View.VISIBLE
                        holder.getView<View>(R.id.ll_cj).visibility = View.VISIBLE
                        holder.getView<View>(R.id.rl_right).visibility = View.GONE
                        holder.getView<View>(R.id.ll_hb).visibility = View.GONE
                        holder.getView<View>(R.id.rl_img).visibility = View.GONE
                        holder.getView<View>(R.id.tv_left_text).visibility = View.GONE
                        holder.getView<View>(R.id.ll_cj_again).visibility = View.GONE
                        holder.getView<View>(R.id.ll_yz).visibility = View.GONE
                        holder.getView<View>(R.id.iv_mz).visibility = View.VISIBLE
                        holder.setImageURI(R.id.riv_header, info.head)
                                .setText(R.id.tv_name_left, info.nick)
                                .setText(R.id.comment_host_content1, info.price)
                                .setText(R.id.comment_host1_title, info.content)
                                .setText(R.id.tv_price_add1, if (info.is_invalid == 1) "无效出价" else "本次加价  ${info.money}元")
                    }
                    // Type 3 is platform text. When the sender is not userId it shows in
                    // tv_left_text on the left with the iv_mz badge.
                    info.type == 3 ->//平台文字消息 按用户区分
                    {
                        holder.getView<View>(R.id.rl_right).visibility = View.GONE
                        holder.getView<View>(R.id.ll_cj_mine).visibility = View.GONE
                        holder.getView<View>(R.id.tv_right_text).visibility = View.GONE
                        if (info.user_id == userId) {
                            holder.getView<View>(R.id.rl_right).visibility = View.GONE
                        } else {//平台的消息 及其他用户的消息在左侧
                            holder.getView<View>(R.id.rl_left).visibility = View.VISIBLE
                            holder.getView<View>(R.id.rl_right).visibility = View.GONE
                            holder.getView<View>(R.id.ll_hb).visibility = View.GONE
                            holder.getView<View>(R.id.ll_cj).visibility = View.GONE
                            holder.getView<View>(R.id.rl_img).visibility = View.GONE
                            holder.getView<View>(R.id.tv_left_text).visibility = View.VISIBLE
                            holder.getView<View>(R.id.ll_cj_again).visibility = View.GONE
                            holder.getView<View>(R.id.ll_yz).visibility = View.GONE
                            holder.setText(R.id.tv_name_left, info.nick)
                            holder.setText(R.id.tv_left_text, info.content)
                            holder.getView<View>(R.id.iv_mz).visibility = View.VISIBLE
                            holder.setImageURI(R.id.riv_header, info.head)
                        }
                    }
                    // Types 4 and 6 touch no views, so such a row keeps whatever visibility its
                    // recycled holder last had.
                    info.type == 4 ->
                    {

                    }
                    // Types 5 and 102 are plain chat text, and the user's own text goes in
                    // tv_right_text on the right.
                    info.type == 5 || info.type == 102 ->//文字消息
                    {
                        if (info.user_id == userId) {//用户自己的消息 在右侧
                            holder.getView<View>(R.id.rl_left).visibility = View.GONE
                            holder.getView<View>(R.id.rl_right).visibility = View.GONE
                            holder.getView<View>(R.id.ll_hb).visibility = View.GONE
                            holder.getView<View>(R.id.ll_cj).visibility = View.GONE
                            holder.getView<View>(R.id.rl_img).visibility = View.GONE
                            holder.getView<View>(R.id.tv_left_text).visibility = View.GONE
                            holder.getView<View>(R.id.ll_cj_again).visibility = View.GONE
                            holder.getView<View>(R.id.ll_yz).visibility = View.GONE
                            holder.getView<View>(R.id.rl_right).visibility = View.VISIBLE
                            holder.getView<View>(R.id.ll_cj_mine).visibility = View.GONE
                            holder.getView<View>(R.id.tv_right_text).visibility = View.VISIBLE
                            holder.setImageURI(R.id.riv_header_mine, info.head)
                                    .setText(R.id.tv_name_right, info.nick)
                                    .setText(R.id.tv_right_text, info.content)

                        } else {//其他用户的
                            if (info.type == 3)
                            {
                                holder.getView<View>(R.id.rl_right).visibility = View.GONE
                                holder.getView<View>(R.id.ll_cj_mine).visibility = View.GONE
                                holder.getView<View>(R.id.tv_right_text).visibility = View.GONE
                                if (info.user_id == userId) {
                                    holder.getView<View>(R.id.rl_right).visibility = View.GONE
                                } else {//平台的消息 及其他用户的消息在左侧
                                    holder.getView<View>(R.id.rl_left).visibility = View.VISIBLE
                                    holder.getView<View>(R.id.rl_right).visibility = View.GONE
                                    holder.getView<View>(R.id.ll_hb).visibility = View.GONE
                                    holder.getView<View>(R.id.ll_cj).visibility = View.GONE
                                    holder.getView<View>(R.id.rl_img).visibility = View.GONE
                                    holder.getView<View>(R.id.tv_left_text).visibility = View.VISIBLE
                                    holder.getView<View>(R.id.ll_cj_again).visibility = View.GONE
                                    holder.getView<View>(R.id.ll_yz).visibility = View.GONE
                                    holder.setText(R.id.tv_name_left, info.nick)
                                    holder.setText(R.id.tv_left_text, info.content)
                                    holder.getView<View>(R.id.iv_mz).visibility = View.VISIBLE
                                    holder.setImageURI(R.id.riv_header, info.head)
                                }
                            }else {
                                // Text from other users sits on the left like platform text, but
                                // without the iv_mz badge.
                                holder.getView<View>(R.id.iv_mz).visibility = View.GONE
                                holder.getView<View>(R.id.rl_right).visibility = View.GONE
                                holder.getView<View>(R.id.ll_cj_mine).visibility = View.GONE
                                holder.getView<View>(R.id.tv_right_text).visibility = View.GONE
                                holder.getView<View>(R.id.rl_left).visibility = View.VISIBLE
                                holder.getView<View>(R.id.rl_right).visibility = View.GONE
                                holder.getView<View>(R.id.ll_hb).visibility = View.GONE
                                holder.getView<View>(R.id.ll_cj).visibility = View.GONE
                                holder.getView<View>(R.id.rl_img).visibility = View.GONE
                                holder.getView<View>(R.id.tv_left_text).visibility = View.VISIBLE
                                holder.getView<View>(R.id.ll_cj_again).visibility = View.GONE
                                holder.getView<View>(R.id.ll_yz).visibility = View.GONE
                                holder.getView<View>(R.id.iv_mz).visibility = View.GONE
                                holder.setText(R.id.tv_name_left, info.nick)
                                holder.setImageURI(R.id.riv_header, info.head)
                                holder.setText(R.id.tv_left_text, info.content)
                            }
                        }
                    }
                    info.type == 6 ->
                    {

                    }
                }
            }
        }
        rvChat.adapter = adapter

        // stackFromEnd anchors the rows at the bottom as in a chat, and the scroll call below
        // targets the last item.
        val layoutManager = WrapContentLinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        layoutManager.stackFromEnd = true
        layoutManager.scrollToPositionWithOffset(adapter!!.itemCount - 1, Int.MIN_VALUE)
        rvChat.layoutManager = layoutManager
    }


    /**
     * 当前状态信息
     */
    @SuppressLint("SetTextI18n")
    private fun currPriceInfo(currPrice: String, cjr: String) {
        // Callers pass both header lines as complete strings, so the label wording lives at each
        // call site.
        tv_curr_price.text = currPrice
        tv_cjr.text = cjr
    }

    override fun onResume() {
        super.onResume()
        // Read again on every resume so that rows bind against the current account; when no id is
        // stored it becomes "-1".
        userId = BJHApplication.sp.getString("user_id", "-1").toString()
    }

    /**
     * 未开始阶段 发送介绍消息
     */
    private fun setStep1() {
        // Clears the chat and the price so that a replay from the end dialog starts exactly like
        // the first run.
        list.clear()
        adapter!!.notifyDataSetChanged()
        currPrice = 0
        goodsName = info.name
        Utils.showImgUrl(context, info.pic, iv_fm)
        tv_type.text = "未开始"
        tv_name.text = goodsName
        tv_market_price.text = "市场价 ￥${info.market_price}"
        currPriceInfo("起拍价：￥${info.initial_price}", "未出价")
        // Each list1 entry is guarded by a size check. A shorter list only skips that message, and
        // the timing chain still runs.
        if (info.list1.size > 0)
            sendMsg(info.list1[0].name, info.list1[0].pic, "", info.list1[0].content, 3, "", "")
        input_container.visibility = View.VISIBLE
        add_container.visibility = View.GONE
        // Timeline: second intro message after 1 s, third after 2 s through sendThreeText, then
        // setStep2 waits 5 s more, so bidding starts about 7 s after setStep1.
        handler.postDelayed({
            if (info.list1.size > 1) {
                sendMsg(info.list1[1].name, info.list1[1].pic, "", info.list1[1].content, 3, "", "")
            }
            sendThreeText()
        }, 1000)
    }

    private fun sendThreeText() {
        handler.postDelayed({
            if (info.list1.size > 2) {
                sendMsg(info.list1[2].name, info.list1[2].pic, "", info.list1[2].content, 3, "", "")
            }
            setStep2()
        }, 1000)
    }

    /**
     * 开始拍卖 清空消息后发送第一条消息
     * 之后其他人出价
     */
    private fun setStep2() {
        // Swaps the text input for the price buttons and clears the intro chat before the first
        // auction-phase message.
        handler.postDelayed({
            tv_type.text = "拍卖中"
            input_container.visibility = View.GONE
            add_container.visibility = View.VISIBLE
            list.clear()
            adapter!!.notifyDataSetChanged()
            if (info.list2.size > 0) {
                sendMsg(info.list2[0].name, info.list2[0].pic, "", info.list2[0].content, 3, "", "")
            }
            setOtherUserSendMoney1()
        }, 5000L)
    }

    /**
     * 第一个人 +100出价
     */
    private fun setOtherUserSendMoney1() {
        handler.postDelayed({
            // The header always rises by 100, while the raise shown in the row comes from the
            // entry's bid_price. The fixed user ids "1" and "2" are compared with userId to place
            // the row.
            currPrice += 100
            if (info.list2.size > 1) {
                sendMsg(info.list2[1].name, info.list2[1].pic, "1", info.list2[1].content, 1, "$currPrice", info.list2[1].bid_price.toInt().toString())
                currPriceInfo("当前价：￥$currPrice", "出价人 ${info.list2[1].name}")
            }
            setOtherUserSendMoney2()
        }, 1000)
    }

    /**
     * 第二个人 +100出价
     */
    private fun setOtherUserSendMoney2() {
        handler.postDelayed({
            // The second scripted bid brings the price to 200, after which the bubble appears and
            // isInTS1 restricts the buttons to the +100 prompt.
            currPrice += 100
            if (info.list2.size > 2) {
                sendMsg(info.list2[2].name, info.list2[2].pic, "2", info.list2[2].content, 1, "$currPrice", info.list2[2].bid_price.toInt().toString())
                currPriceInfo("当前价：￥$currPrice", "出价人 ${info.list2[2].name}")
            }
            //之后弹气泡
            iv_ts1.visibility = View.VISIBLE
            setNormalAnim(iv_ts1)//气泡上下跳动动画
            isInTS1 = true
        }, 1000)
    }

    /**
     * 将消息加入集合
     * 并通知适配器刷新数据
     */
    private fun sendMsg(nick: String, head: String, userId: String, content: String, type: Int, currPrice: String, money: String) {
        // The local info and the userId parameter shadow the activity's fields, so the row owner
        // is whatever id the caller passes.
        val info = ChatRecordInfo()
        info.content = content
        info.type = type
        info.nick = nick
        info.head = head
        info.user_id = userId
        info.price = currPrice
        info.money = money
        info.price = currPrice
        // Current time in epoch seconds, passed as a string and formatted as HH:mm:ss by
        // Utils.formatTime.
        info.time = Utils.formatTime((System.currentTimeMillis() / 1000).toString(), "HH:mm:ss")
        list.add(info)
        // Refreshes the whole list, then scrolls so the newly added last row is visible.
        adapter!!.notifyDataSetChanged()
        rvChat.scrollToPosition(list.size - 1)
    }


    override fun onClick(v: View?) {
        // Price buttons act by phase. During the bubble only price1 advances and the others make
        // the bubble jump; after the user is outbid, isCanClicked lets them open a dialog for 100,
        // 200 or 500.
        when (v!!.id) {
            cn.tallatra.bjhpm.R.id.iv_back -> {
                finish()
            }
            cn.tallatra.bjhpm.R.id.iv_detail ->//点击查看拍品图
            {
                // While the bubble shows, the tap makes it jump instead of opening the picture,
                // and while isInTS2 is set the tap is ignored.
                if (isInTS1)
                    setOtherClickedAnim(iv_ts1)
                else if (!isInTS2) {
                    if (!info.item_pic.isNullOrEmpty()) {
                        // The picture dialog is the screen width minus 30 dp wide.
                        val adDialog = ADDialog(context, info.item_pic, ScreenUtils.getWidth(context) - Utils.dp2px(30f))
                        adDialog.show()
                        adDialog.setClicklistener(object : ADDialog.ClickListenerInterface {
                            override fun doClicked() {
                            }
                        })
                    }
                }

            }
            cn.tallatra.bjhpm.R.id.price1 -> {
                // A tap here ends the bubble phase: it stops the bounce, hides the bubble and
                // opens the +100 confirmation.
                if (isInTS1) {
                    isInTS1 = false
                    if (animatorNormal != null) {
                        animatorNormal!!.cancel()
                        iv_ts1.visibility = View.GONE
                    }
                    setTSMessageDialog()
                } else {
                    if (isCanClicked)
                        sendMoney(100)
                }

            }
            cn.tallatra.bjhpm.R.id.price2 -> {
                if (isInTS1)
                    setOtherClickedAnim(iv_ts1)
                else {
                    if (isCanClicked)
                        sendMoney(200)
                }
            }
            cn.tallatra.bjhpm.R.id.price3 -> {
                if (isInTS1)
                    setOtherClickedAnim(iv_ts1)
                else {
                    if (isCanClicked)
                        sendMoney(500)
                }
            }
        }
    }

    private fun setTSMessageDialog() {
        // Confirming adds 100 to the header price under the stored user name without posting a
        // chat row, then schedules the third scripted bid.
        val tsMessageDialog = TSMessageDialog(context, "温馨提示", "您确定加价100吗？", "加价", "取消")
        tsMessageDialog.show()
        tsMessageDialog.setClicklistener(object : TSMessageDialog.ClickListenerInterface {
            override fun doConfirm() {
                tsMessageDialog.dismiss()
                currPrice += 100
                currPriceInfo("当前价：￥$currPrice", "出价人 ${BJHApplication.sp.getString("name", "")}")
                Utils.showToast("加价成功，您的出价为当前最高出价！", R.drawable.bac_cir_white, "#BE9F7B", 17)
                setOtherUserSendMoney3()
            }

            override fun doCancel() {
                TODO("Not yet implemented")
            }
        })
    }


    /**
     * 用户加价
     */
    @SuppressLint("SetTextI18n")
    private fun sendMoney(money: Int) {
        // Cancelling only closes the dialog and leaves isCanClicked set, so the user can pick
        // again. Confirming posts the user's own bid row and starts the countdown.
        val messageDialog = MessageDialog(context, "温馨提示", "您确定加价${money}吗？", "加价", "取消")
        messageDialog.show()
        messageDialog.setClicklistener(object : MessageDialog.ClickListenerInterface {
            override fun doConfirm() {
                messageDialog.dismiss()
                currPrice += money
                // Passing the stored user_id makes the adapter draw this bid on the right as the
                // user's own.
                sendMsg(BJHApplication.sp.getString("name", "").toString(), BJHApplication.sp.getString("head_pic", "").toString(), BJHApplication.sp.getString("user_id", "").toString(), "", 1, "$currPrice", "$money")
                currPriceInfo("当前价：￥$currPrice", "出价人 ${BJHApplication.sp.getString("name", "")}")
                // Closing isCanClicked blocks any further bid once the countdown is scheduled.
                isCanClicked = false
                setStep3()//竞拍人未再出价，拍品截拍倒计时！
                isInTS2 = false
            }

            override fun doCancel() {
                messageDialog.dismiss()
            }
        })

    }

    /**
     * 竞拍人未再出价，拍品截拍倒计时！
     */
    private fun setStep3() {
        // Countdown chain in which each step schedules the next before posting its message. "3"
        // comes after 2 s, "2" and "1" follow 2 s apart, the hammer falls 1 s later, and the end
        // dialog appears 5 s after that.
        handler.postDelayed({
            AnimationUtil.playAnimation(3, context as Activity, false)
            Utils.showToast("竞拍人未再出价，<font color='#9E7D55'>拍品截拍倒计时！</font>", R.drawable.bac_cir_white, "#BE9F7B", 48)
            setCountdown2()
            if (info.list1.size > 0)
                sendMsg(info.list1[0].name, info.list1[0].pic, "", "倒计时3", 3, "", "")
        }, 2000)
    }

    /**
     * 倒计时运行2
     */
    private fun setCountdown2() {
        handler.postDelayed({
            AnimationUtil.playAnimation(2, context as Activity, false)
            setCountdown1()
            if (info.list1.size > 0)
                sendMsg(info.list1[0].name, info.list1[0].pic, "", "倒计时2", 3, "", "")
        }, 2000)

    }

    /**
     * 倒计时运行1
     */
    private fun setCountdown1() {
        handler.postDelayed({
            AnimationUtil.playAnimation(1, context as Activity, false)
            setCountdownEnd()
            if (info.list1.size > 0)
                sendMsg(info.list1[0].name, info.list1[0].pic, "", "倒计时1", 3, "", "")
        }, 2000)

    }

    /**
     * 倒计时结束
     * 给拍成了发送平台消息
     */
    private fun setCountdownEnd() {
        handler.postDelayed({
            AnimationUtil.playAnimation(0, context as Activity, false)
            // Reports currPrice at the hammer, which is the user's final bid total.
            Utils.showToast("落锤截拍！恭喜您以${currPrice}元拍下该拍品！\"\n", R.drawable.bac_cir_white, "#BE9F7B", 48)
            if (info.list1.size > 0)
                sendMsg(info.list1[0].name, info.list1[0].pic, "", "恭喜您以${currPrice}元拍下${goodsName}!", 3, "", "")
            setEndDialog()//竞拍结束
        }, 1000)
    }


    /**
     * 竞拍结束
     */
    private fun setEndDialog() {
        handler.postDelayed({
            // Uses a fixed text when popup_title is null or empty. Confirm leaves the screen and
            // cancel replays from setStep1.
            val messageDialogEnd = MessageDialog(context, "试拍体验已完成", if (info.popup_title.isNullOrEmpty()) "试拍体验已完成" else info.popup_title, "返回预展", "再试一次")
            messageDialogEnd.show()
            messageDialogEnd.setClicklistener(object : MessageDialog.ClickListenerInterface {
                override fun doConfirm() {
                    messageDialogEnd.dismiss()
                    finish()
                    var params = HashMap<String, String>()
                    // Each choice also sends a TE_PAGEITEM_CLICK event through
                    // VollayRequest.collectMsg, with ITEM_ID "1" for going back and "3" for
                    // another try.
                    params["PAGE_ID"] = HttpUtil.ACTIVITY_BASE_NAME + "AuctionTestActivity"
                    params["ITEM_ID"] = "1"
                    params["ITEM_NAME"] = "返回预展"
                    VollayRequest.collectMsg(Utils.parseCollectMsgParame(context, "TE_PAGEITEM_CLICK", "试拍", params))
                }

                override fun doCancel() {
                    messageDialogEnd.dismiss()
                    setStep1()
                    var params = HashMap<String, String>()
                    params["PAGE_ID"] = HttpUtil.ACTIVITY_BASE_NAME + "AuctionTestActivity"
                    params["ITEM_ID"] = "3"
                    params["ITEM_NAME"] = "再次体验试拍"
                    VollayRequest.collectMsg(Utils.parseCollectMsgParame(context, "TE_PAGEITEM_CLICK", "试拍", params))
                }

            })
        }, 5000L)
        // The success event is sent right away when the hammer falls, not when the dialog appears
        // 5 s later.
        var params = HashMap<String, String>()
        params["PAGE_ID"] = HttpUtil.ACTIVITY_BASE_NAME + "AuctionTestActivity"
        VollayRequest.collectMsg(Utils.parseCollectMsgParame(context, "TE_AUCTIONATTEMPT_SUCCESS", "试拍", params))
    }

    /**
     * 其他人第三次出价
     * 之后允许用户再次出价
     */
    private fun setOtherUserSendMoney3() {
        handler.postDelayed({
            // The third scripted bid comes 3 s after the bubble bid and puts the price 100 above
            // the user's. It then shows the outbid toast and opens the price buttons through
            // isCanClicked.
            currPrice += 100
            if (info.list2.size > 2) {
                sendMsg(info.list2[2].name, info.list2[2].pic, "2", info.list2[2].content, 1, "$currPrice", info.list2[2].bid_price.toInt().toString())
                currPriceInfo("当前价：￥$currPrice", "出价人 ${info.list2[2].name}")
                isInTS2 = true
            }
            Utils.showToast("竞拍人再次出价，您的出价已被超越。<br><font color='#9E7D55'>请选择加价金额，再次出价！</font>", R.drawable.bac_cir_white, "#BE9F7B", 17)
            isCanClicked = true
        }, 3000)
    }

    /**
     * 气泡正常动画
     */
    private fun setNormalAnim(view: View) {
        // Cancels a running bounce first, so two endless animators never drive the same view at
        // once.
        if (animatorNormal != null) {
            if (animatorNormal!!.isRunning) {
                animatorNormal!!.cancel()
            }
        }
        // Moves the view 50 px down and back every 1500 ms until it is cancelled.
        animatorNormal = ObjectAnimator.ofFloat(view, "translationY", 0f, 50f, 0f)
        animatorNormal!!.repeatCount = ObjectAnimator.INFINITE
        animatorNormal!!.duration = 1500
        animatorNormal!!.start()
    }

    /**
     * 点击其他的按钮 气泡动画
     */
    private fun setOtherClickedAnim(view: View) {
        if (animator != null) {
            if (animator!!.isRunning) {
                animator!!.cancel()
            }
        }
        animator = ObjectAnimator.ofFloat(view, "translationY", 0f, 50f, 0f)
        // A repeatCount of 1 plays the 500 ms jump twice, about one second in all.
        animator!!.repeatCount = 1
        animator!!.interpolator = DecelerateInterpolator()
        animator!!.duration = 500
        animator!!.start()
        animator!!.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator?) {
            }

            // ObjectAnimator calls onAnimationEnd after a cancel as well, so both a finished jump
            // and an interrupted one resume the endless bounce.
            override fun onAnimationEnd(animation: Animator?) {
                setNormalAnim(view)
            }

            override fun onAnimationCancel(animation: Animator?) {
            }

            override fun onAnimationStart(animation: Animator?) {
            }

        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes every pending script step, so no delayed block touches the views of a destroyed
        // screen.
        handler.removeCallbacksAndMessages(null)
        // animator is cancelled first because its end listener starts animatorNormal again;
        // cancelling animatorNormal next stops that restarted bounce.
        animator?.cancel()
        animatorNormal?.cancel()
    }

    /**
     * Built with the no-argument constructor while the activity is created, so it posts to the
     * main thread's looper. Only postDelayed and removeCallbacksAndMessages are used, and
     * handleMessage adds nothing.
     */
    private val handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
        }
    }
    private fun getData() {
        // On failure nothing happens: the skeleton stays, initView never runs, so no click
        // listeners exist and info is never read.
        VollayRequest.getAuctionTestInfo(object : VollayInterface.AsynCallBack {
            override fun onSuccess(success: Any?) {
                skeletonScreen.hide()
                // initView must run before setStep1, because setStep1 notifies the adapter that
                // initView creates.
                info = success as AuctionTestInfo
                initView()
                setStep1()
            }

            override fun onFiled(filed: Any?) {
            }

        })

    }

}
