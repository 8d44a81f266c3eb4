/*
 * Holds the base addresses used by the app's network layer. Every host is chosen once, when the
 * class is initialized, from the application's online-environment flag: live hosts when the flag
 * is true, test hosts otherwise. The HTTPS bases are each assembled as scheme plus a host prefix
 * plus a shared domain suffix ending in a slash, so callers append paths directly.
 */
package com.velmetix.bjh.vollaydata;

import com.velmetix.bjh.BJHApplication;

public class HttpUtil {

    private final static String SOCKET_URL_ON_LINE = "wss://mall.shop.example/wss";
    private final static String SOCKET_URL_TEST = "wss://malltest.shop.example/wss";

    /**
     * Being static final and computed during class initialization, this value keeps whatever the
     * flag was at that moment.
     */
    public final static String SOCKET_URL = BJHApplication.IS_ENVIRONMENT_ON_LINE ? SOCKET_URL_ON_LINE : SOCKET_URL_TEST;


    private final static String PM_SOCKET_URL_ON_LINE = "wss://api.shop.example/wss";
    private final static String PM_SOCKET_URL_TEST = "wss://apitest.shop.example/wss";

    public final static String PM_SOCKET_URL = BJHApplication.IS_ENVIRONMENT_ON_LINE ? PM_SOCKET_URL_ON_LINE : PM_SOCKET_URL_TEST;



    private final static String portral = "https://";
    private final static String host = portral + (BJHApplication.IS_ENVIRONMENT_ON_LINE ? "api" : "apitest");
    /**
     * Unlike the socket addresses, these public bases are not final and can be reassigned at run
     * time.
     */
    public static String BASE_URL = host + ".shop.example/";
    // image host is picked with the environment flag
    public static String IMG_BASE_URL = portral + (BJHApplication.IS_ENVIRONMENT_ON_LINE ? "api" : "apitest") + ".shop.example/";

    private final static String host2 = portral + (BJHApplication.IS_ENVIRONMENT_ON_LINE ? "mall" : "malltest");
    public static String BASE_URL_LIVE = host2 + ".shop.example/";//直播
    public static String BASE_URL_SHOP = (!BJHApplication.IS_ENVIRONMENT_ON_LINE ? host2 : host2) + ".shop.example/";//商品
    public static String BASE_URL_HTML = portral + (BJHApplication.IS_ENVIRONMENT_ON_LINE ? "h5" : "h5-test") + ".shop.example/";// 直播H5

    public static String BASE_URL_REFACTOR = (!BJHApplication.IS_ENVIRONMENT_ON_LINE?host + ".shop.example/":host + ".shop.example/");   // 代码重构域名

    public static String BASE_URL_RESOURCE = portral + (BJHApplication.IS_ENVIRONMENT_ON_LINE?"static":"statictest")+".shop.example/";   // 静态资源域名

    public static String BASE_URL_MEDIA = portral + (BJHApplication.IS_ENVIRONMENT_ON_LINE?"video":"videotest")+".shop.example/";           // 短视频域名


    /**
     * Set to 0 in the online environment and to 1 otherwise.
     */
    public static int MINIPROGRAM_SHARE_TYPE = BJHApplication.IS_ENVIRONMENT_ON_LINE ? 0 : 1;
}
