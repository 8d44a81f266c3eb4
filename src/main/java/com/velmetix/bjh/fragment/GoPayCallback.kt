/*
 * Takes the server's payment parameters for an order and starts the chosen channel. The response
 * is cast to WXInfo in every case. aliPay runs PayRunnable on a new thread, weixin sends a PayReq
 * through BJHApplication.api, and any other pay_type starts UnionPay with wxInfo.tn. Each branch
 * also sends a TE_ORDPAY_CLICK event, with PAY_TYPE codes 1, 0 and 3.
 */
package com.velmetix.bjh.fragment

import com.velmetix.bjh.BJHApplication
import com.velmetix.bjh.common.util.Utils
import com.velmetix.bjh.entity.WXInfo
import com.velmetix.bjh.vollaydata.VollayRequest
import com.velnetro.common_base.volleyutils.HttpUtil
import com.velnetro.common_base.volleyutils.VollayInterface
import com.tencent.mm.opensdk.modelpay.PayReq
import com.unionpay.UPPayAssistEx

internal class GoPayCallback(val fragment: NewLiveFragment, val orderSn: String, val pay_type: String, val goods_id: String) : VollayInterface.AsynCallBack {
    override fun onSuccess(success: Any) {
        // The cast throws ClassCastException if the request returns any other type.
        val wxInfo = success as WXInfo
        // The order sn is stored globally before branching, so it is set whichever channel runs.
        BJHApplication.ORDER_SN = orderSn
        if (pay_type == "aliPay") {
            var dataMap = HashMap<String, String>()
            dataMap["PAGE_ID"] = "LiveHome"
            dataMap["LIVE_ID"] = fragment.liveId
            dataMap["ORDER_SN"] = orderSn
            dataMap["PAY_TYPE"] = "1"
            dataMap["GOODS_ID"] = goods_id
            VollayRequest.collectMsg(Utils.parseCollectMsgParame(fragment.context, "TE_ORDPAY_CLICK", "直播列表页", dataMap))
            // PayTask.payV2 blocks, so it runs off the main thread, and its result returns through
            // fragment.handler.
            val payRunnable = PayRunnable(this, wxInfo)
            Thread(payRunnable).start()

        } else if (pay_type == "weixin") {
            var dataMap = HashMap<String, String>()
            dataMap["PAGE_ID"] = "LiveHome"
            dataMap["LIVE_ID"] = fragment.liveId
            dataMap["ORDER_SN"] = orderSn
            dataMap["PAY_TYPE"] = "0"
            VollayRequest.collectMsg(Utils.parseCollectMsgParame(fragment.context, "TE_ORDPAY_CLICK", "直播列表页", dataMap))

            val req = PayReq()
            // PAY_TYPE is set to 3 only on the weixin path. The other branches leave it unchanged.
            BJHApplication.PAY_TYPE = 3
            req.appId = wxInfo.getAppid()
            req.partnerId = wxInfo.getPartnerid()
            req.prepayId = wxInfo.getPrepayid()
            req.nonceStr = wxInfo.getNoncestr()
            req.timeStamp = wxInfo.getTimestamp()
            req.packageValue = wxInfo.getPackageX()
            req.sign = wxInfo.getSign()
            req.extData = "app data"
            BJHApplication.api.sendReq(req)
        } else {
            // UnionPay is started before its event is sent. This event uses PAGE_ID LiveDetail and
            // includes GOODS_ID, which the weixin event leaves out.
            UPPayAssistEx.startPay(fragment.context, null, null, wxInfo.tn, HttpUtil.BANK_MODEL)
            var dataMap = HashMap<String, String>()
            dataMap["PAGE_ID"] = "LiveDetail"
            dataMap["LIVE_ID"] = fragment.liveId
            dataMap["ORDER_SN"] = orderSn
            dataMap["PAY_TYPE"] = "3"
            dataMap["GOODS_ID"] = goods_id
            VollayRequest.collectMsg(Utils.parseCollectMsgParame(fragment.context, "TE_ORDPAY_CLICK", "直播列表页", dataMap))
        }
    }

    /**
     * A failure shows only the message text as a toast; no payment starts.
     */
    override fun onFiled(filed: Any) {
        Utils.showToast(filed.toString())
    }
}
