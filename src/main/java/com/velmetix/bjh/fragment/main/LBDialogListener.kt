/*
 * Handles the claim button of LBDialog: it closes the dialog, then reads the fragment's lbData to
 * choose a path. If deposit_stat is 1, a message dialog offers the deposit flow. A coupon-only
 * gift is claimed at once. Any other gift needs a stored user_id, and then the user fills in
 * WriteAddressDialog; without one, the user goes to login.
 */
package com.velmetix.bjh.fragment.main

import android.text.TextUtils

import com.velmetix.bjh.BJHApplication
import com.velmetix.bjh.common.view.MessageDialog
import com.velmetix.bjh.view.LBDialog
import com.velmetix.bjh.view.WriteAddressDialog

class LBDialogListener(val fragment: NewHomeMainFragment,private val lbDialog:LBDialog) :
    LBDialog.ClickListenerInterface {
    override fun doLQ() {
        lbDialog.dismiss()
        // lbData is force-unwrapped, so it must be loaded before this button can be pressed.
        val data = fragment.lbData!!.slides
        if (data.deposit_stat == 1) {
            val messageDialog = MessageDialog(
                fragment.context,
                "请先缴纳保证金获得拍卖资格,才可领取大礼包",
                "去缴纳",
                "知道了"
            )
            messageDialog.show()
            messageDialog.setClicklistener(MessageDialogListener(this,messageDialog))
        } else {
            val gift = data.gift
            if (gift.only_coupon == 1) {
                fragment.doLQLB()
            } else {
                // An empty or missing user_id in shared preferences counts as logged out.
                if (!TextUtils.isEmpty(BJHApplication.sp.getString("user_id", ""))) {

                    val writeAddressDialog = WriteAddressDialog(fragment.context)
                    writeAddressDialog.show()
                    writeAddressDialog.setClicklistener(WriteAddressListener(this ,writeAddressDialog))

                } else {
                    //跳转到登录页面
                    fragment.doLogin()
                }
            }
        }
    }
}
