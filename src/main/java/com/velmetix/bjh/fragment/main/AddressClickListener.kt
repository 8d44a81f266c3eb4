/*
 * Closes the WriteAddressDialog once it reports success and forwards the entered name, phone and
 * address to doLQLBSW on the fragment reached through the given LBClickListener.
 */
package com.velmetix.bjh.fragment.main

import com.velmetix.bjh.view.WriteAddressDialog

class AddressClickListener(lbClickListener: LBClickListener, writeAddressDialog: WriteAddressDialog) : WriteAddressDialog.ClickListenerInterface{

    private var lbClickListener : LBClickListener? = null;
    private var writeAddressDialog : WriteAddressDialog? = null

    init {
        this.lbClickListener = lbClickListener;
        this.writeAddressDialog = writeAddressDialog;

    }
    /**
     * The fragment is reached through lbClickListener, so that listener's fragment must still be
     * set here, or the !! throws.
     */
    override fun doSuccess(name: String, phone: String, address: String) {
        writeAddressDialog!!.dismiss()
        lbClickListener!!.fragment!!.doLQLBSW(name, phone, address)


    }
}
