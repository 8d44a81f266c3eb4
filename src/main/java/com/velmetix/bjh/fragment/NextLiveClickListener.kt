/*
 * Each click posts an EventMsg holding the next live's liveId with code 1028 on the default
 * EventBus, leaving the response to its subscribers.
 */
package com.velmetix.bjh.fragment

import android.view.View

import com.velmetix.bjh.entity.EventMsg
import com.velmetix.bjh.entity.NewLiveInfo

import org.greenrobot.eventbus.EventBus

internal class NextLiveClickListener(private val liveInfo: NewLiveInfo.NextLiveInfoBean) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        EventBus.getDefault().post(EventMsg(liveInfo.liveId, 1028))
    }
}
