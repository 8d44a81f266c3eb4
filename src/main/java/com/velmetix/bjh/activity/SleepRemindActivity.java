/*
 * Reuses SignInRemindActivity's switch, intent handling and undo-on-failure flow, changing only
 * the title and sending the new state through setSleepPush instead.
 */
package com.velmetix.bjh.activity;

import com.velmetix.bjh.vollaydata.VollayRequest;
import com.velnetro.common_base.volleyutils.VollayInterface;

/**
 * 睡觉提醒开关（设置页）：bean_id 为 sleep_open，切换走 setSleepPush。
 */
public class SleepRemindActivity extends SignInRemindActivity {
    @Override
    protected String getTitleText() {
        return "睡觉提醒";
    }

    @Override
    protected void send(int open, VollayInterface.AsynCallBack callBack) {
        VollayRequest.setSleepPush(open, callBack);
    }
}
