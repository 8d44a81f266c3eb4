/*
 * Handles the order-creation response by storing the order id on the fragment. It then pays at
 * once with the saved pay type, or asks the user through PayTypeDialog when none applies.
 */
package com.velmetix.bjh.fragment

import android.text.TextUtils

import com.velmetix.bjh.BJHApplication
import com.velmetix.bjh.common.util.Utils
import com.velmetix.bjh.entity.OrderCodeInfo
import com.velmetix.bjh.view.PayTypeDialog
import com.velnetro.common_base.utils.Constants
import com.velnetro.common_base.volleyutils.VollayInterface

internal class MakeLiveOrderCallback
    (val fragment: NewLiveFragment, val goodsId: String) : VollayInterface.AsynCallBack {

    override fun onSuccess(success: Any) {
        val orderCodeInfo = success as OrderCodeInfo
        // orderId is stored before paying so that PayTypeClickListener.doClose can cancel this
        // order.
        fragment.orderId = orderCodeInfo.order_id
        //根据本地保存的支付方式选取，如果没有，就弹框让用户选
        var pay_type = BJHApplication.sp.getString(Constants.PAY_TYPE, "")
        // A saved unionPay is dropped while IS_IN_LIVE_BANKSHOW is 0. For example, a saved
        // unionPay with the flag at 0 opens the dialog, but with the flag at 1 it calls goPay
        // directly.
        if (BJHApplication.IS_IN_LIVE_BANKSHOW == 0 && ("unionPay" == pay_type)) {
            pay_type = ""
        }
        if (!TextUtils.isEmpty(pay_type)) {
            fragment.goPay(pay_type, orderCodeInfo.order_sn, goodsId)
        } else {
            val payTypeDialog = PayTypeDialog(fragment.getContext(), 1)
            payTypeDialog.show()
            //点击弹框事件
            payTypeDialog.setClicklistener(PayTypeClickListener(this, orderCodeInfo))
        }

    }

    // Failure text is shown as a long toast, and no order id is stored.
    override fun onFiled(filed: Any) {
        Utils.showLongToast(filed.toString())
    }
}
