package com.velnetro.common_base.utils;

import android.net.Uri;
import android.text.TextUtils;

/**
 * Splits a jump address (and_url, e.g. "com.velmetix.bjh.activity.GoodsDetailActivity?bean_id=12") for the
 * collected records.
 */
public class CollectMsgUtils {
    /** 页面: 地址 "?" 之前的部分 */
    public static String getAndUrlPageUrl(String andUrl) {
        if (TextUtils.isEmpty(andUrl)) return "";
        return andUrl.contains("?") ? andUrl.substring(0, andUrl.indexOf('?')) : andUrl;
    }

    /** 参数: bean_id (没有时 id) */
    public static String getAndUrlId(String andUrl) {
        if (TextUtils.isEmpty(andUrl) || !andUrl.contains("?")) return "";
        Uri uri = Uri.parse("x://x" + andUrl.substring(andUrl.indexOf('?')));
        String id = uri.getQueryParameter("bean_id");
        if (id == null) id = uri.getQueryParameter("id");
        return id == null ? "" : id;
    }
}
