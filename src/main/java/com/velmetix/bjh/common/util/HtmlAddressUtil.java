/*
 * Holds one web page URL, built from HttpUtil's HTML base URL plus a fixed route.
 */
package com.velmetix.bjh.common.util;

import com.velnetro.common_base.volleyutils.HttpUtil;

public class HtmlAddressUtil {
    /**运动相关*/
    public static final String SPORT_HTML_ADDRESS = HttpUtil.BASE_URL_HTML+ "sleep_new_version/#/run/";

}
