/*
 * After a successful address entry, it closes the address dialog. It then reaches the fragment
 * through the owning LBDialogListener and passes the name, phone and address to doLQLBSW.
 */
package com.velmetix.bjh.fragment.main

import com.velmetix.bjh.view.WriteAddressDialog

class WriteAddressListener(private val outer: LBDialogListener,private val writeAddressDialog: WriteAddressDialog) :
    WriteAddressDialog.ClickListenerInterface {
    override fun doSuccess(name: String, phone: String, address: String) {
        // 领取礼包
        writeAddressDialog.dismiss()
        outer.fragment.doLQLBSW(name, phone, address)
    }

}
