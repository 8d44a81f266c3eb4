/*
 * Opens a customer-service chat for the calling page. The public go2Chat overloads fill in fixed
 * values and pass everything to goChat. goChat turns the page name into a rule type and value,
 * then fetches chat routing data asynchronously. On success, setInfo chooses between the in-app
 * ChatServiceActivity and a WeChat open customer-service request, and a click event is then sent.
 * On failure only a toast is shown.
 */
package com.velmetix.bjh.common.util

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.widget.Toast

import com.velmetix.bjh.activity.ChatServiceActivity
import com.velmetix.bjh.entity.KefuInfo
import com.velmetix.bjh.entity.ZBGoodsDetailInfo
import com.velmetix.bjh.vollaydata.VollayRequest
import com.velnetro.common_base.BaseApplication
import com.velnetro.common_base.volleyutils.VollayInterface
import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat

import java.net.URLEncoder

import kotlin.jvm.JvmStatic

object ChatServiceUtils {

    /**
     * JvmStatic lets Java call these overloads as static methods. Without JvmOverloads, the
     * defaults for info, type and id apply only to Kotlin callers.
     */
    @JvmStatic
    fun go2Chat(
        context: Context,
        info: ZBGoodsDetailInfo? = null,
        type: Int? = 0,
        id: String? = "",
        addParam: String,
        param: String,
        page: String,
        pos: Int
    ) {
        // This is the only overload that forwards pos. The others pass -1, which the pos > 0 check
        // leaves out of the event.
        goChat(context, info, type, id, addParam, param, page, "", "", false, "", pos)
    }

    @JvmStatic
    fun go2Chat(
        context: Context,
        info: ZBGoodsDetailInfo? = null,
        type: Int? = 0,
        id: String? = "",
        addParam: String,
        param: String,
        page: String
    ) {
        goChat(context, info, type, id, addParam, param, page, "", "", false, "", -1)
    }

    @JvmStatic
    fun go2Chat(
        context: Context,
        info: ZBGoodsDetailInfo? = null,
        type: Int? = 0,
        id: String? = "",
        addParam: String,
        param: String,
        page: String,
        isErpOrder: Boolean,
        erpOrderId: String?
    ) {
        // The ERP flag and id only matter for order pages and the confirm-order page.
        goChat(context, info, type, id, addParam, param, page, "", "", isErpOrder, erpOrderId, -1)
    }

    @JvmStatic
    fun go2Chat(
        context: Context,
        info: ZBGoodsDetailInfo? = null,
        type: Int? = 0,
        id: String? = "",
        addParam: String,
        param: String,
        page: String,
        itemId: String,
        itemName: String
    ) {
        // itemId and itemName only reach the click-event map.
        goChat(context, info, type, id, addParam, param, page, itemId, itemName, false, "", -1)
    }


    //规则类型 1=商品详情页 2=订单页(普通订单) 3=订单页(ERP订单) 4=确认订单 其他的=空字符串
    private fun goChat(
        context: Context,
        info: ZBGoodsDetailInfo? = null,
        type: Int? = 0,
        id: String? = "",
        addParam: String,
        param: String,
        page: String,
        itemId: String,
        itemName: String,
        isErpOrder: Boolean,
        erpOrderId: String?,
        pos: Int
    ) {

        // Pages matching no branch send both values empty. Matching is by substring and the first
        // match wins, so a page name containing both "GoodsDetail" and "ConfirmOrder" gets rule
        // "1".
        var ruleType = ""
        var ruleValue = ""
        if (page.contains("GoodsDetail")) {
            ruleType = "1"
            ruleValue = param
            // An empty value is sent as a single space, so param "" becomes ruleValue " ".
            if (ruleValue.isEmpty()) ruleValue = " "
        } else if (page.contains("OrderInfoActivity") || page.contains("OrderListActivity")) {

            if (isErpOrder) {
                ruleType = "3"
                ruleValue = erpOrderId ?: ""
                if (ruleValue.isEmpty()) ruleValue = " "
            } else {
                ruleType = "2"
                ruleValue = param
                if (ruleValue.isEmpty()) ruleValue = " "

            }


        } else if (page.contains("ConfirmOrder")) {
            ruleType = "4"
            // Unlike the other branches, an empty erpOrderId stays empty here.
            ruleValue = erpOrderId ?: ""

        }

        VollayRequest.getChatRuleData(ruleType, ruleValue, object : VollayInterface.AsynCallBack {
            override fun onSuccess(success: Any?) {

                // The cast expects the request layer to deliver a KefuInfo. Navigation happens
                // before the event is recorded.
                val kefuInfo = success as KefuInfo
                setInfo(kefuInfo, context, info, type!!, id!!, addParam)

                //客服按钮点击埋点
                val map = mutableMapOf<String, String>()
                map["PAGE_ID"] = page
                // This records the raw param, not the space-substituted ruleValue.
                map["PAGE_PARAM"] = param
                // This uses the same test as setInfo, so button type "2" marks the in-app chat and
                // "1" marks the WeChat path.
                map["BUTTON TYPE"] = if (kefuInfo.kefuType?.toInt() == 2) "2" else "1"
                if (!TextUtils.isEmpty(id)) {
                    map["GOODS_ID"] = id!!
                }
                // A zero or negative position is left out.
                if (pos > 0) {
                    map["I_INDEX"] = pos.toString()
                }
                if (itemId.isNotEmpty()) {
                    map["ITEM_ID"] = itemId
                }
                if (itemName.isNotEmpty()) {
                    map["ITEM_NAME"] = itemName
                }

                VollayRequest.collectMsg(
                    Utils.parseCollectMsgParame(context, "TE_ADVISER_CLICK", "客服", map)
                )
            }


            override fun onFiled(filed: Any?) {
                Toast.makeText(context, "客服暂时无法连接，请稍后重试", Toast.LENGTH_SHORT).show()
            }
        })


    }

    private fun setInfo(
        kufuInfo: KefuInfo,
        context: Context,
        info: ZBGoodsDetailInfo? = null,
        type: Int? = 0,
        id: String? = "",
        addParam: String
    ) {
        // kefuType 2 opens the in-app chat screen. Any other value, including null, takes the
        // WeChat path.
        if (kufuInfo.kefuType?.toInt() == 2) {
            val intent = Intent(context, ChatServiceActivity::class.java)
            info?.let {
                intent.putExtra("bean", it);
            }
            // A type of 0 is treated as absent and is not put in the intent.
            if (type != 0)
                intent.putExtra("type", type);
            if (!TextUtils.isEmpty(id)) {
                intent.putExtra("bean_id", id);
            }
            context.startActivity(intent)
        } else {

            // minimum WeChat API level for open customer service chat
            if (BaseApplication.api.wxAppSupportAPI >= 671090490) {
                val req = WXOpenCustomerServiceChat.Req()
                req.corpId = kufuInfo.corpid //企业ID
                req.url =
                    kufuInfo.account_url + "&scene_param=" + URLEncoder.encode("1-$addParam", "utf-8")
                BaseApplication.api.sendReq(req)
            }

        }
    }
}
