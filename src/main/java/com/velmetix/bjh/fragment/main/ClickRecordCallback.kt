/*
 * Reply handler for the click-record request that ignores both success and failure.
 */
package com.velmetix.bjh.fragment.main

import com.velnetro.common_base.volleyutils.VollayInterface

class ClickRecordCallback : VollayInterface.AsynCallBack {
    override fun onSuccess(success: Any?) {}
    override fun onFiled(filed: Any?) {}
}
