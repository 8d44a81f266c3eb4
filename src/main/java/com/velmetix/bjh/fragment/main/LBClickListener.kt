/*
 * Reacts to the claim action of an LBDialog by closing it and choosing a follow-up from the
 * fragment's lbData and the stored user_id. It also acts as the owner that the other listeners use
 * to reach the fragment, so fragment is public.
 */
package com.velmetix.bjh.fragment.main

import android.text.TextUtils

import com.velmetix.bjh.BJHApplication
import com.velmetix.bjh.common.view.MessageDialog
import com.velmetix.bjh.view.LBDialog
import com.velmetix.bjh.view.WriteAddressDialog

class LBClickListener(fragment: PreviewFragment, lbDialog: LBDialog) : LBDialog.ClickListenerInterface{

    var fragment : PreviewFragment? = null;
    private var lbDialog : LBDialog? = null

    init {
        this.fragment = fragment;
        this.lbDialog = lbDialog;

    }
    /**
     * Branch order matters: deposit_stat 1 wins over only_coupon. If only_coupon is not 1 and
     * user_id is empty, nothing happens after the dialog closes.
     */
    override fun doLQ() {
        lbDialog!!.dismiss()
        val is_bzj = fragment!!.lbData!!.slides.deposit_stat
        if (is_bzj == 1) {
            val messageDialog = MessageDialog(fragment!!.context, "请先缴纳保证金获得拍卖资格,才可领取大礼包", "去缴纳", "知道了")
            messageDialog.show()
            // Confirming this dialog opens the deposit page through MessageClickListener.
            messageDialog.setClicklistener(MessageClickListener(this, messageDialog))
        } else if (fragment!!.lbData!!.slides.gift.only_coupon == 1) {
            fragment!!.doLQLB()
        } else if (!TextUtils.isEmpty(BJHApplication.sp.getString("user_id", ""))) {
            val writeAddressDialog = WriteAddressDialog(fragment!!.context)
            writeAddressDialog.show()
            // On submit, AddressClickListener passes the entered details to the fragment's
            // doLQLBSW.
            writeAddressDialog.setClicklistener(AddressClickListener(this, writeAddressDialog))
        }
    }
}
