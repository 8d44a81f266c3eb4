/*
 * Request callback that ignores both the success and the failure result.
 */
package com.velmetix.bjh.fragment.main

import com.velnetro.common_base.volleyutils.VollayInterface

class OpenCircleCallback : VollayInterface.AsynCallBack {

    override fun onSuccess(success: Any?) {

    }

    override fun onFiled(filed: Any?) {

    }
}
