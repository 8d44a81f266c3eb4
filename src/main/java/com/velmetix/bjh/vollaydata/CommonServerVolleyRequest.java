/*
 * Unlike the other request classes, each method builds a full URL from
 * HttpUtil.BASE_URL_COMMON_SERVER. It calls getCommonServerResponse on its own shared
 * VollayResponse and passes a JSON string. Results arrive through the callback.
 */
package com.velmetix.bjh.vollaydata;

import com.google.gson.reflect.TypeToken;
import com.velmetix.bjh.entity.CommonOssInfo;
import com.velmetix.bjh.entity.UploadVideoInfo;
import com.velnetro.common_base.volleyutils.HttpUtil;
import com.velnetro.common_base.volleyutils.VollayInterface;
import com.velnetro.common_base.volleyutils.VollayResponse;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 公共服务请求 (OSS 配置, 视频上传凭证), on the public host beside file/getOssSignatureV2.
 */
public class CommonServerVolleyRequest {

    private static VollayResponse vollayInterface = new VollayResponse();

    /** OSS 配置项 (endpoint, bucket, directory, cname) */
    public static void getOSSMsg(VollayInterface.AsynCallBack callBack) {
        // Passes an extra "list" argument and an empty JSON object string, along with the list
        // type token.
        vollayInterface.getCommonServerResponse(HttpUtil.BASE_URL_COMMON_SERVER + "file/getOssConfig", "list", "{}",
                new TypeToken<ArrayList<CommonOssInfo>>() {}.getType(), callBack);
    }

    /** 视频上传凭证 ({title, fileName}) */
    public static void getVideoUploadMsg(JSONObject object, VollayInterface.AsynCallBack callBack) {
        // object is sent in its toString form; a null object throws a NullPointerException here,
        // before any request.
        vollayInterface.getCommonServerResponse(HttpUtil.BASE_URL_COMMON_SERVER + "file/getVideoUploadAuth",
                object.toString(), UploadVideoInfo.class, callBack);
    }
}
