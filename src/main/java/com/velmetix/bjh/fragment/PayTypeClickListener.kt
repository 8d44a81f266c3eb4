/*
 * Routes PayTypeDialog choices. A chosen type goes to goPay with the order's sn and goods id, and
 * closing the dialog cancels the order.
 */
package com.velmetix.bjh.fragment

import com.velmetix.bjh.entity.OrderCodeInfo
import com.velmetix.bjh.view.PayTypeDialog

internal class PayTypeClickListener(private val callback: MakeLiveOrderCallback, private val orderCodeInfo: OrderCodeInfo) : PayTypeDialog.ClickListenerInterface {

    override fun dopayType(payType: String) {
        callback.fragment.goPay(payType, orderCodeInfo.order_sn, callback.goodsId)
    }

    override fun doClose() {
        // This relies on the orderId that MakeLiveOrderCallback.onSuccess stored on the fragment.
        callback.fragment.cancelLiveOrder(callback.fragment.orderId)
    }
}
