/*
 * Static helpers that build request bodies and send them through one shared VollayResponse
 * instance held in a static field.
 */
package com.velnetro.common_base.volleyutils;

import android.util.Log;

import com.velnetro.common_base.BaseApplication;

import java.util.HashMap;
import java.util.Map;

public class VollayRequest {
    private static VollayResponse vollayInterface = new VollayResponse();

    /**
     * 更新用户设备 id
     */
    public static void updataDevId(String device_id, VollayInterface.AsynCallBack asynCallBack) {
        Map<String, String> params = new HashMap<>();
        params.put("device_id", device_id);
        vollayInterface.getResponse("api/user.new_user/updateUserDeviceId", params, asynCallBack);
    }

    public static void collectMsg(String request) {
        //未设置该标记时不上报
        if (!BaseApplication.sp.getBoolean("is_first_show_user_xy", false)) {
            return;
        }
        Log.i("wrr321", request);
        // No callback is passed, so the outcome is not observed here.
        vollayInterface.getResponse(com.velnetro.common_base.volleyutils.HttpUtil.BASE_URL_COLLECT_MSG, request);
    }
}
