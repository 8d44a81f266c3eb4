/*
 * Ignores both the success and the failure reply of the request that closes the announcement.
 */
package com.velmetix.bjh.fragment.main

import com.velnetro.common_base.volleyutils.VollayInterface

// 关闭 公告
class CloseFloatAnnouncementCallback : VollayInterface.AsynCallBack {
    override fun onSuccess(success: Any?) {}
    override fun onFiled(filed: Any?) {}
}
