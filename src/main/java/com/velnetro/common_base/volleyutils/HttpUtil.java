/*
 * Holds the server addresses that the networking code reads, as mutable static strings. Each one
 * is first set to an online or a test host by BaseApplication.IS_ENVIRONMENT_ON_LINE. The static
 * block sits after every field initializer, so it runs last and calls standin(), whose system
 * property can then overwrite the HTTP and socket addresses. Moving that block above the fields
 * would let the initializers undo the override.
 */
package com.velnetro.common_base.volleyutils;

import com.velnetro.common_base.BaseApplication;

public class HttpUtil {
     /**
      * Each value is picked once, when this class initializes, from
      * BaseApplication.IS_ENVIRONMENT_ON_LINE. Changing that flag later does not switch any of
      * them; the setting read by standin() does.
      */
     public static String SOCKET_URL = BaseApplication.IS_ENVIRONMENT_ON_LINE
           ? "wss://live.appservice.example/wss":"wss://live-test.appservice.example/wss";

     public static String PM_SOCKET_URL = BaseApplication.IS_ENVIRONMENT_ON_LINE
           ? "wss://main.appservice.example/wss":"wss://main-test.appservice.example/wss";
     /**
      * These fields are not final, so any code can repoint them at runtime.
      */
     public static String BASE_URL = BaseApplication.IS_ENVIRONMENT_ON_LINE
           ? "https://main.appservice.example/":"https://main-test.appservice.example/";
    /**
     * Uses the same online and test hosts as BASE_URL, and standin() also gives the two the same
     * value.
     */
    public static String IMG_BASE_URL = BaseApplication.IS_ENVIRONMENT_ON_LINE
        ? "https://main.appservice.example/"
        : "https://main-test.appservice.example/";
    public static String BASE_URL_LIVE = BaseApplication.IS_ENVIRONMENT_ON_LINE
        ? "https://live.appservice.example/"
        : "https://live-test.appservice.example/";
    /**
     * Shares BASE_URL_LIVE's hosts, and standin() points both at the same /live/ prefix.
     */
    public static String BASE_URL_SHOP = BaseApplication.IS_ENVIRONMENT_ON_LINE
            ? "https://live.appservice.example/"
            : "https://live-test.appservice.example/";

    public static String BASE_URL_COMMON_SERVER = BaseApplication.IS_ENVIRONMENT_ON_LINE
            ? "https://public.appservice.example/"
            : "http://public-test.appservice.example/";


    public static String BASE_URL_HTML = BaseApplication.IS_ENVIRONMENT_ON_LINE
            ? "https://html.appservice.example/"
            : "https://html-test.appservice.example/";

    public static String BASE_URL_REFACTOR = BaseApplication.IS_ENVIRONMENT_ON_LINE
            ?"https://main.appservice.example/"
            :"https://main-test.appservice.example/";

    public static String BASE_URL_RESOURCE = BaseApplication.IS_ENVIRONMENT_ON_LINE
            ? "https://resource.appservice.example/"
            : "https://mainapp-test.appservice.example/";

      public static String BASE_URL_MEDIA = BaseApplication.IS_ENVIRONMENT_ON_LINE
            ? "https://media.appservice.example/"
            : "https://media-test.appservice.example/";

    /**
     * Unlike the other HTTP bases, this one ends in a path with no trailing slash, and standin()
     * keeps that form.
     */
    public static String BASE_URL_COLLECT_MSG = BaseApplication.IS_ENVIRONMENT_ON_LINE
            ? "https://collect.appservice.example/app"
            : "https://collect-test.appservice.example/app";
    public static String BANK_MODEL = BaseApplication.IS_ENVIRONMENT_ON_LINE
            ?"00":"00";

    /**
     *分享到小程序类型（0 正式版本 1 开发版 2 体验版本）
     */
    public static int MINIPROGRAM_SHARE_TYPE = BaseApplication.IS_ENVIRONMENT_ON_LINE ? 0:2;

    /**
     * Neither the environment flag nor standin() changes this prefix.
     */
    public  static  String ACTIVITY_BASE_NAME = "com.velmetix.bjh.activity.";

    static { standin(); }

    /**
     * Setting "bjh.standin" = "http://127.0.0.1:PORT ws://127.0.0.1:WSPORT" points every address at the local
     * stand-ins, one path prefix per host (/main/, /live/, ...); unset, the shipped addresses stay.
     */
    public static void standin() {
        // The method is public, so a later call re-reads the property at that moment and
        // overwrites the fields again.
        String s = System.getProperty("bjh.standin");
        if (s == null) return;
        String[] a = s.split(" ");
        String h = a[0];
        BASE_URL = IMG_BASE_URL = BASE_URL_REFACTOR = h + "/main/";
        BASE_URL_LIVE = BASE_URL_SHOP = h + "/live/";
        BASE_URL_COMMON_SERVER = h + "/common/";
        BASE_URL_HTML = h + "/html/";
        BASE_URL_RESOURCE = h + "/resource/";
        BASE_URL_MEDIA = h + "/media/";
        BASE_URL_COLLECT_MSG = h + "/collect/app";
        // With only one token, the socket URLs keep their flag-chosen values.
        if (a.length < 2) return;
        SOCKET_URL = a[1] + "/live";
        PM_SOCKET_URL = a[1] + "/pm";
    }
}
