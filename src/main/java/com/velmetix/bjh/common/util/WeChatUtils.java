/*
 * Opens a WeChat mini program page through the app's shared WeChat API instance, with the mini
 * program type taken from HttpUtil.
 */
package com.velmetix.bjh.common.util;

import com.velmetix.bjh.BJHApplication;
import com.velnetro.common_base.volleyutils.HttpUtil;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;

public class WeChatUtils {

    /**
     * 跳转小程序
     *
     * @param userName
     * @param path
     */
    public static void jumpMinProgramePage(String userName, String path) {
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = userName; // 填小程序原始id
        req.path = path;                  //拉起小程序页面的可带参路径，不填默认拉起小程序首页
        req.miniprogramType = HttpUtil.MINIPROGRAM_SHARE_TYPE;// 可选打开 开发版，体验版和正式版
        // BJHApplication.api is a static field and must be set before this is called.
        BJHApplication.api.sendReq(req);
    }
}
