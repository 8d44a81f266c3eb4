/*
 * Empty handler for order cancellation: both success and failure are ignored.
 */
package com.velmetix.bjh.fragment

import com.velnetro.common_base.volleyutils.VollayInterface

class CancelLiveOrderCallback : VollayInterface.AsynCallBack {
    override fun onSuccess(success: Any?) {
    }

    override fun onFiled(filed: Any?) {
    }
}
