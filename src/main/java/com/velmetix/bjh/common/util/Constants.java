/*
 * Holds the app's shared string keys, response codes, request codes, validation patterns and
 * storage paths. The path fields are built once, when the class initializes, by chaining off the
 * external storage root, so each derived path is fixed at that moment. The other constants are
 * plain strings and ints, and their values, not their field names, are what any comparison or
 * lookup sees.
 */
package com.velmetix.bjh.common.util;

import android.os.Environment;

public class Constants {
    public static final String CODE = "code";
    /**
     * These codes are strings, so they must be compared with equals against string values, not as
     * numbers.
     */
    public static final String NEED_AGAIN_REQUEST = "888";//重新请求登录再调用该接口

    /**
     * Read from external storage when the class first loads. The trailing slash lets each path
     * below append a folder name directly. The field is not final, but the derived paths are built
     * from its value at load time, so reassigning it later leaves every path below unchanged.
     */
    public static String SDCARD = Environment.getExternalStorageDirectory().getPath()
            + "/";
    /**
     * Static fields initialize from top to bottom, so each path must be declared after the one it
     * extends. With a root of /sd/, this gives /sd/bjhpm/.
     */
    public static String SDCARD_PATH = SDCARD + "bjhpm/";// SD卡中所建的存储程序文件的文件夹路径
    public static String SDCARD_IMG_PATH = SDCARD_PATH + "images/";// SD卡中所建的存储图片文件的文件夹路径
    public static String SDCARD_VIDEO_PATH = SDCARD_PATH + "videos/";// SD卡中所建的存储视频文件的文件夹路径
    public static String SDCARD_DOWNLOAD_PATH = SDCARD_PATH + "download/";// SD卡中所建的存储下载文件的文件夹路径
    /**
     * With that root, the package file resolves to /sd/bjhpm/download/bjhpm.apk.
     */
    public static String SDCARD_DOWNLOAD_PATH_APK = SDCARD_DOWNLOAD_PATH + "bjhpm.apk";// 下载的安装包文件路径
    public static String SDCARD_IMG_CUT_TEMP = SDCARD_IMG_PATH + "tmp.jpg";// SD卡中所建的存储作为缓存的图片文件的文件路径
    public static String SDCARD_ICON_PATH = SDCARD_IMG_PATH + "icon.png";// 图标图片文件路径

    /**
     * IMG_CACHE_PATH spells out the cache folder itself, so it equals CACHE_PATH plus image/ only
     * while both keep the same folder name.
     */
    public static String CACHE_PATH = SDCARD_PATH+"cache/";
    public static String IMG_CACHE_PATH = SDCARD_PATH+"cache/image/";

    public static String WELCOME_PIC = SDCARD_IMG_PATH+"welcomePic.jpg";

    /**
     * Request code for an install result, so it must differ from any other request code used by
     * the same activity.
     */
    public static final int REQUEST_CODE_APP_INSTALL = 1001;
    public static final String NEED_LOGIN = "999";
    public static final String NEED_REFRESH = "998";

    public static final String ENVIRONMENT = "environment";

    //常量
    public static final String PRE_AUCTION_STAT = "pre_auction_stat";//上一个界面的拍卖状态
    /**
     * Key strings follow. Two constants with the same value could not be told apart wherever both
     * are used as keys.
     */
    public static final String ADDRESS = "address";
    public static final String ADDRESS_TYPE = "address_type";
    public static final String TOKEN = "token";
    public static final String AUCTION_TITLE = "auction_title";
    public static final String AUCTION_CONTENT = "auction_content";
    public static final String AUCTION_URL = "auction_url";
    public static final String HB_IDS = "hb_ids";
    public static final String TYPE = "type";
    public static final String PRE_LB_ID = "pre_lb_id";
    public static final String TITLE = "title";
    /**
     * Eleven digits: a leading 1, a second digit from 1 to 9 and nine more, so 13912345678 matches
     * and 10912345678 fails. It has no ^ or $, so it checks the whole input only through
     * String.matches or Matcher.matches.
     */
    public static final String PHONE_REGEX = "[1][123456789]\\d{9}";
    /**
     * Six to twelve ASCII letters or digits, and the two lookaheads reject all-digit and
     * all-letter input. So abc123 passes, 123456 and abcdef fail, and any other character, such as
     * _, fails.
     */
    public static final String PWD_REGEX = "(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,12}";
    public static final String HEAD_PIC = "head_pic";
    public static final String USER_PHONE = "user_phone";
    public static final String ADDRESS_PROVINCE = "province";
    public static final String ADDRESS_CITY = "city";
    public static final String ADDRESS_DISTRICT = "district";
    public static final String NUM = "num";
    public static final String HTML_DESC = "html_desc";
    public static final String CONTENT = "content";
    public static final String NAME = "name";
    public static final String PREVIEW_URL = "preview_url";
    public static final String PREVIEW_TITLE = "preview_title";
    public static final String QXD_TYPE = "qxd_type";
    public static final String PREVIEW_CONTENT = "preview_content";
    public static final String LOCATION_LNG = "location_lng";
    public static final String LOCATION_LAT = "location_lat";
    public static final String LOCATION_CITY = "location_city";
    public static final String WECHAT_PAY = "weixin";
    public static final String ALI_PAY = "aliPay";
    public static final String BANK_PAY = "bank";
    /**
     * Unlike the keys around them, these two are not final and may be reassigned at run time.
     */
    public static String PAY_TYPE = "pay_type";
    public static String PAY_FIRST = "pay_first";
    public static final String PAY_SUCCESS = "pay_SUCCESS";
    /**
     * Either exactly 15 digits, or 17 digits followed by a digit or X/x, and each alternative
     * carries its own anchors.
     */
    public static final String IDCARD_REGEX = "^\\d{15}$|^\\d{17}[0-9Xx]$";
    /**
     * Seven distinct int values from 1 to 7, so each can be told apart in a switch.
     */
    public static final int SHARE_MINI_INDEX = 1;
    public static final int SHARE_MINI_LIVE_LIST = 2;
    public static final int SHARE_MINI_VIDEO = 3;
    public static final int SHARE_MINI_LIVE = 4;
    public static final int SHARE_MINI_GOODS = 5;
    public static final int SHARE_MINI_PREVIEW = 6;
    public static final int SHARE_MINI_CLASSIFY = 7;
    public static final String SHARE_URL = "share_url";
    public static final String PHONE = "phone";
    public static final String USER_ID = "user_id";
    public static final String ACT_ID = "act_id";
    public static final String OPEN_ID = "open_id";
    public static final String UNION_ID = "union_id";
    public static final String INDEX_TITLE = "index_title";
    public static final String INDEX_CONTENT = "index_content";
    public static final String BEAN_ID = "bean_id";
    public static final String LOGIN_TYPE = "login_type";
    public static final String FROM = "from";
    public static final String LOGIN_KEY = "login_key";
    public static final String PAY_FAILED = "pay_failed";
    public static final String INDEX_URL = "index_url";
    public static final String PATH_URL = "path_url";
    public static final String GOOD_IMG = "good_img";
    public static final String BEAN = "bean";

    //Intent传参字段
    public static final String UPDATA_INFO = "updatainfo";
    public static final String SIGNIN_ID = "signin_id";
    public static final String ADDRESS_ID = "address_id";
    public static final String COMPANY_NAME = "company_name";
    public static final String COMPANY_LOGO = "company_logo";

    //通知刷新页面状态
    public static final String CHANGE_LAYOUT = "change_layout";
    public static final String YZ_NUM = "yz_num";
    public static final String CHANGE_GZ_NUM = "change_gz_num";
    public static final String BB_NUM = "bb_num";//爆版
    public static final String BIG_TYPE = "big_type";
    public static final String YZ_LAYOUT = "yz_layout";
    public static final String CHANGE_YZ_TAB = "change_yz_tab";
    public static final String GOOD_NAME = "good_name";
    public static final String GOOD_PRICE = "good_price";
    public static final String GOOD_NUM = "good_num";
    public static final String DO_REFRASH = "do_refrash";
    public static final String IS_OLD = "is_old";
    public static final String PLAY_NEXT = "play_next";
    public static final String PLAY_PRE = "play_pre";
    public static final String ReFresh_LIVE = "redresh_live";

    //主页activity  fragment间通讯常量
    public static final String IS_FIRST_SHOW_PPJD = "is_first_show_ppjd";
    public static final String IS_FIRST_SHOW_PM = "is_first_show_pm";
    public static final String IS_FIRST_SHOW_ZS = "is_first_show_zs";
    public static final String GET_WEATHER = "get_weather";

    public static final String TAB_HOME_REFRESH = "tab_home_refreah";
    public static final String TAB_LIVE_REFRESH = "tab_live_refreah";
    public static final String TAB_ACTIVITY_REFRESH = "tab_activity_refreah";

    public static final String JUMP_HOME = "jump_home";
    public static final String JUMP_HOME_BRAND = "home_brand";
    public static final String JUMP_HOME_VIDEO = "home_video";
    public static final String JUMP_HOME_TJ = "jump_live_tj";
    public static final String JUMP_LIVE_LIST = "jump_live_list";
    public static final String JUMP_LOGIN = "jump_login";
    public static final String JUMP_YZ = "jump_yz";
    public static final String JUMP_ACTIVITY = "jump_activity";

    public static final String IS_FIRST_SHOW_USER_XY = "is_first_show_user_xy";

    public static final String IS_FIRST_GZ = "is_first_gz";

}
