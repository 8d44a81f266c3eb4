/*
 * Runs Alipay payV2 with wxInfo.aliStr on the thread that starts it. It posts the result to the
 * fragment's handler as message 1003.
 */
package com.velmetix.bjh.fragment

import android.os.Message

import com.alipay.sdk.app.PayTask
import com.velmetix.bjh.entity.WXInfo

internal class PayRunnable(private val callback: GoPayCallback, private val wxInfo: WXInfo) : Runnable {

    override fun run() {
        // 构造PayTask 对象
        val alipay = PayTask(callback.fragment.activity)
        // 调用支付接口，获取支付结果
        val result = alipay.payV2(wxInfo.aliStr, true)

        val msg = Message()
        // The handler tells this payment result apart by what 1003.
        msg.what = 1003
        msg.obj = result
        callback.fragment.handler.sendMessage(msg)
    }
}
