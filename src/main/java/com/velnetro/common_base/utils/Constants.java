/*
 * Gathers app-wide constants in one class: string keys and flag values, integer request, message
 * and action codes, three validation regular expressions, and a chain of file paths on external
 * storage. The final String and int fields are compile-time constants, so their values are copied
 * into the classes that use them, and changing one here means recompiling those classes too. The
 * path fields work differently: they are static but not final, and are built once, when the class
 * is first initialized, from Environment.getExternalStorageDirectory(). Each path is built from
 * the one declared before it.
 */
package com.velnetro.common_base.utils;

import android.os.Environment;

/**
 * Holds only static fields, so callers read them as Constants.NAME without creating an instance.
 */
public class Constants {

    // 付款类型
    public static final String PAY_SUCCESS = "pay_SUCCESS";// 付款成功

    public static final String PAY_FAILED = "pay_failed";// 付款失败

    //数据错误，需要再次请求
    public static final String NEED_AGAIN_REQUEST = "888";

    //需要登录
    public static final String NEED_LOGIN = "999";

    //发现了有效数据，需要再次刷新界面
    public static final String NEED_REFRESH = "998";

    public static final String CASKET_EDIT_CONTENT = "edit_content";//自建请愿单编辑完

    public static final String LIVE_BOOK = "live_book";//拍品是否预约

    public static final String LIVE_SECOND = "live_second";//拍品还有多久开始(秒)

    public static final String TIME_COMPLETE = "time_complete";//直播时间走完

    public static final String PUP_LIVE_ID = "pup_live_id";//拍品id

    public static final String PUP_REVIEW_LIVE_ID = "pup_review_live_id";//拍品回顾id

    public static final String PRE_LB_ID = "pre_lb_id";//预展拍品id

    public static final String PRE_AUCTION_STAT = "pre_auction_stat";//拍品状态

    public static final String CHANGE_LAYOUT = "change_layout";//更改布局

    public static final String PRE_AD_ID = "pre_ad_id";//拍品id

    public static final String PRE_AD_LIVE_ID = "pre_ad_live_id";//场次id

    public static final String CHANGE_YZ_TAB = "change_yz_tab";//预展更改tab

    public static final String CLOSE_LIVE_FLOAT = "close_live_float";//关闭直播小窗口

    public static final String LIVE_LIST_HINT1 = "live_list_hint1";//直播tab

    /**
     * A relative path with a hash fragment, so it only works once appended to a base URL; the part
     * after # stays in the browser and is not sent to the server.
     */
    public static final String COLLECT_CARD_HTML_ADDRESS = "sleep_new_version/index.html#/card";   // 收集卡片页面地址

    public static final String MY_HOME_CASKET_HINT = "my_home_casket_hint";//便签墙介绍提示

    public static final String LQ_CASKET = "lq_casket";

    public static final String MY_CASKET_DETAIL_HINT = "my_casket_detail_hint";//便签墙详情提示

    public static final String SELECT_CASKET_STYLE_HINT = "select_casket_style_hint";//便签墙选择提示

    public static final String ADD_CASKET_DETAIL_HINT = "add_casket_detail_hint";//便签墙详情提示

    public static final String ADD_CASKET_HINT = "add_casket_hint";//便签墙编辑提示

    public static final String MY_CASKET_HINT = "my_casket_hint";//便签墙提示

    public static final String CASKET_TYPE = "casket_type";//便签墙类型

    public static final String IS_SHOW_PM_SCREEN_SET_GUIDE = "is_show_pm_screen_set_guide";//是否首次进入进入拍卖页面扫描页面开启大屏竖屏提示

    public static final String MY_CASKET_HINT1 = "my_casket_hint1";//便签墙list提示

    public static final String MY_CASKET_HINT2 = "my_casket_hint2";//便签墙文本框提示

    public static final String MY_HOME_MAIN_CASKET_HINT = "my_home_main_casket_hint";//便签墙主页介绍提示

    public static final String IS_FIRST_SHOW_USER_XY = "is_first_show_user_xy";//是否已显示用户协议

    public static final String IS_SHOW_REMIND_IN_PREVIEW_GOODS = "is_show_remind_in_preview_goods";//预展列表拍品未注册是否已提醒

    public static final String IS_FIRST_SHOW_ZS = "is_first_show_zs";//是否已显示钻石提示

    public static final String IS_FIRST_SHOW_PM = "is_first_show_pm";//是否已显示喇叭提示(pm)

    public static final String IS_SHOW_TRUNPET_HAND_TS = "is_show_trumpet_hand_ts";//是否已显示喇叭手提示

    public static final String IS_SHOW_TRUNPET_TS = "is_show_trumpet_ts";//是否已显示喇叭提示

    public static final String IS_FIRST_SHOW_PPJD = "is_first_show_ppjd";//是否已显示pp拍卖介绍

    public static final String PREVIEW_PIC_MODEL = "preview_pic_model";// 预展模式（1：点开看大了，0：默认没点开看）

    public static final String SCREEN_MODEL = "screen_model";// 大屏模式（0：非大屏，1：默认大屏，2：竖屏大屏）

    public static final String YZ_LAYOUT = "yz_layout";// 预展布局

    public static final String CURRENT_POSITION = "currentposition";// 当前围观人数

    public static final String POSITION = "position";

    public static final String JUMP_ACTIVITY = "jump_activity";// 跳转hj

    public static final String JUMP_HOME = "jump_home";// 跳转首页

    public static final String JUMP_HOME_VIDEO = "home_video";// 跳转首页到视频

    public static final String JUMP_HOME_BRAND = "home_brand";// 跳转首页到品牌

    public static final String JUMP_HOME_TJ = "jump_live_tj";// 跳转直播tj

    public static final String JUMP_LIVE_LIST = "jump_live_list";// 跳转直播list

    public static final String JUMP_LOGIN = "jump_login";// 跳转登录

    public static final String JUMP_MY = "jump_my";// 跳转my

    public static final String JUMP_YZ = "jump_yz";// 跳转yz

    public static final String YZ_NUM = "yz_num";

    public static final String CHANGE_GZ_NUM = "change_gz_num";// 更新gz消息

    public static final String IS_OLD = "is_old";// 是否是老用户（true，是）

    public static final String IS_FIRST_GZ = "is_first_gz";// 是否第一次点击关注

    public static final String IS_REVIEW = "is_review";// 是否是苹果审核

    /**
     * The request codes from here down to FOR_RESULT_COMMON all have different values, and a
     * result handler can only tell them apart by value; adding a code that equals an existing one
     * would send both results to the same branch.
     */
    public static final int REQUEST_CODE_APP_INSTALL = 1001;//更新app

    public static final int WEBVIEW_ERROR = 1008;//加载htmlError

    /**
     * Negative, so it does not equal REQUEST_CODE_APP_INSTALL's 1001 even though the digits are
     * the same.
     */
    public static final int HIDE_SKETETON = -1001;//取消骨架屏

    public static final int INIT_DATA = 82;//初始化数据

    public static final int EVENT_5005 = 5005;//意向续费

    public static final int FOR_RESULT1004 = 1004;//获取照片

    public static final int FOR_RESULT1003 = 1003;//获取地址列表

    public static final int FOR_RESULT1002 = 1002;//公用地址列表

    public static final int FOR_RESULT1010 = 1010;

    public static final int FOR_RESULT1011 = 1011;

    public static final int FOR_RESULT1012 = 1012;

    public static final int FOR_RESULT1015 = 1015;

    public static final int FOR_RESULT2001 = 2001;//选择地址

    public static final int FOR_RESULT_COMMON = 8015;//gouyong

    public static final String TYPE = "type";

    public static final String TOKEN = "token";

    public static final String USER_ID = "user_id";

    public static final String FROM = "from";

    public static final String IS_END = "is_end";

    public static final String UNION_ID = "union_id";

    public static final String SESSION_ID = "session_id";

    public static final String OPEN_ID = "open_id";

    public static final String HEAD_PIC = "head_pic";

    public static final String LOCATION_CITY = "location_city";//city

    public static final String LOCATION_LAT = "location_lat";

    public static final String LOCATION_LNG = "location_lng";

    public static final String USER_PHONE = "user_phone";

    public static final String HTML_DESC = "html_desc";

    public static final String CODE = "code";

    public static final String GET_WEATHER = "get_weather";


    public static final String ERROR_MSG = "error";

    public static final String PHONE = "phone";

    public static final String INFO = "info";

    public static final String BANNER_YY = "banneryy";

    public static final String TITLE = "title";

    public static final String CONTENT = "content";

    public static final String TIME = "time";

    public static final String LOGIN_TYPE = "login_type";

    public static final String LOGIN_KEY = "login_key";

    public static final String NAME = "name";

    public static final String NUM = "num";

    public static final String PLAY_PRE = "play_pre";

    public static final String PLAY_NEXT = "play_next";

    public static final String UPDATA_INFO = "updatainfo";

    public static final String CLOSE_FLOAT_WINDOW = "close_float_window";// 关闭悬浮框

    public static final String WELCOME_IMG = "welcome_img";// 欢迎界面图片

    public static final String COMPANY_LOGO = "company_logo";// 公司log

    public static final String COMPANY_NAME = "company_name";// 公司名字

    public static final String LOGIN_IMG = "login_img";// 登陆界面图片

    public static final String PATH_URL = "path_url";

    public static final String GOOD_ID = "good_id";

    public static final String GOOD_PRICE = "good_price";

    public static final String GOOD_NAME = "good_name";

    public static final String GOOD_IMG = "good_img";

    public static final String GOOD_NUM = "good_num";

    public static final String SHOW_LIVE_CLEAR_WINDOW_TIMES = "show_live_clear_window_times";// 显示直播清晰度对话框的次数

    public static final String ReFresh_LIVE = "redresh_live";

    public static final String BIND_PHONE = "bind_phone";

    public static final String ENVIRONMENT = "environment";

    public static final String ERP_ID = "erp_id";

    public static final String BEAN = "bean";

    public static final String BIG_BEAN = "big_bean";

    public static final String ACT_ID = "act_id";

    public static final String BEAN_ID = "bean_id";

    public static final String BIG_TYPE = "big_type";

    public static final String SIGNIN_ID = "signin_id";

    public static final String DEV_ID = "dev_id";

    public static final String TAB_LIVE_REFRESH = "tab_live_refreah";

    public static final String TAB_HOME_REFRESH = "tab_home_refreah";

    public static final String TAB_ACTIVITY_REFRESH = "tab_activity_refreah";

    public static final String FROM_USERID = "from_userid";

    public static final String QXD_TYPE = "qxd_type";

    public static final String QXD_SPEED = "qxd_speed";

    public static final String BB_NUM = "bb_num";

    public static final String BEAN_IDS = "bean_ids";

    public static final String HB_IDS = "hb_ids";

    public static final String DO_REFRASH = "do_refrash";

    public static final String ADDRESS = "address";//详细地址

    public static final String ADDRESS_ID = "address_id";

    public static final String ADDRESS_TYPE = "address_type";//1:新增地址，2:修改地址

    public static final String ADDRESS_PROVINCE_CODE = "province_code";//省份代号

    public static final String ADDRESS_PROVINCE = "province";//省份

    public static final String ADDRESS_CITY_CODE = "city_code";//城市代号

    public static final String ADDRESS_CITY = "city";//城市

    public static final String ADDRESS_DISTRICT_CODE = "district_code";//地区代号

    public static final String ADDRESS_DISTRICT = "district";//地区

    /**
     * Unlike the keys around them, PAY_FIRST and PAY_TYPE are static but not final, so their
     * values are not copied into callers, and any assignment at runtime changes the key that every
     * reader sees.
     */
    public static String PAY_FIRST = "pay_first";//是否第一次

    public static String PAY_TYPE = "pay_type";//付款方式(支付宝：aliPay，微信：weixin)

    /**
     * ALI_PAY and WECHAT_PAY hold the two payment values listed in PAY_TYPE's comment, and
     * BANK_PAY adds a third; the comparison is case-sensitive, so "aliPay" and "alipay" differ.
     */
    public static final String ALI_PAY = "aliPay";

    public static final String WECHAT_PAY = "weixin";

    public static final String BANK_PAY = "unionPay";

    public static final String CASKET_FLOAT_SHOW = "casket_float_show";//显示便签墙浮动点赞按钮

    public static final String CASKET_MAIN_SHOW = "casket_main_show";//显示便签墙主页点赞按钮

    /**
     * The three live-reminder actions use distinct values 1 to 3, declared out of numeric order,
     * so code that checks them must compare with these names rather than rely on their order.
     */
    public static final int DO_CANCEL_TAKE_LIVE = 2;//取消提醒

    public static final int DO_TAKE_LIVE = 1;//提醒

    public static final int DO_CHECK_TAKE_LIVE = 3;//检查是否提醒

    /**
     * 滚动分页栏刷新
     */
    public static final int ReFresh = 5000;
    /**
     * Accepts exactly 15 digits, or 17 digits followed by one digit or an upper or lower case X;
     * for example, 17 digits plus "x" matches, while 16 digits or 18 digits ending in "Y" do not.
     */
    public static final String IDCARD_REGEX = "^\\d{15}$|^\\d{17}[0-9Xx]$";//身份证的校验
    /**
     * Matches 11 characters: a 1, then a digit from 1 to 9, then nine more digits. It has no ^ or
     * $, so String.matches checks the whole string, but Matcher.find would also accept it inside a
     * longer string.
     */
    public static final String PHONE_REGEX = "[1][123456789]\\d{9}";//校验手机号
    /**
     * The two lookaheads reject input made only of digits or only of letters, and the class limits
     * it to 6 to 12 ASCII letters or digits; "abc123" passes, while "123456", "abcdef" and "ab12"
     * (only four characters) fail.
     */
    public static final String PWD_REGEX = "(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,12}";
    //6-12位密码：字母和数字组合
    /**
     * 微信和朋友圈分享
     */
    public static final int SHARE_MINI_LIVE = 4;
    public static final int SHARE_MINI_GOODS = 5;
    public static final String SHARE_URL = "share_url";
    /**
     * Evaluated once, at class initialization; reading a compile-time constant from this class
     * does not trigger that, but reading any of these path fields does. The added slash means
     * every path below ends with a folder separator, so names can be appended directly.
     */
    public static String SDCARD = Environment.getExternalStorageDirectory().getPath() + "/";

    /**
     * Each path here reuses the one before it; with an external storage root of /sdcard, this
     * gives /sdcard/bjhpm/ and SDCARD_DOWNLOAD_PATH_APK becomes /sdcard/bjhpm/download/bjhpm.apk.
     * Reassigning SDCARD later does not rebuild these values, because each was computed once.
     */
    public static String SDCARD_PATH = SDCARD + "bjhpm/";
    public static String SDCARD_IMG_PATH = SDCARD_PATH + "images/";
    public static String SDCARD_VIDEO_PATH = SDCARD_PATH + "videos/";
    public static String SDCARD_DOWNLOAD_PATH = SDCARD_PATH + "download/";
    public static String SDCARD_DOWNLOAD_PATH_APK = SDCARD_DOWNLOAD_PATH + "bjhpm.apk";
    public static String SDCARD_IMG_CUT_TEMP = SDCARD_IMG_PATH + "tmp.jpg";
    public static String SDCARD_ICON_PATH = SDCARD_IMG_PATH + "icon.png";
    /**
     * IMG_CACHE_PATH spells out "cache/" again instead of using CACHE_PATH, so the two are built
     * from SDCARD_PATH separately, and reassigning CACHE_PATH does not move IMG_CACHE_PATH.
     */
    public static String CACHE_PATH = SDCARD_PATH + "cache/";
    public static String IMG_CACHE_PATH = SDCARD_PATH + "cache/image/";
    public static String WELCOME_PIC = SDCARD_IMG_PATH + "welcomePic.jpg";


    /**
     * The payment source codes 1 to 3 reuse the same numbers as the CASKET_STYLE codes below, so
     * an int on its own cannot tell which group it belongs to; the context has to decide.
     */
    public static final int USE_IN_LIVE = 1;//支付宝来源(直播)

    public static final int USE_IN_SHOP = 2;//支付宝来源(商品)

    public static final int USE_IN_DEPOSIT = 3;//支付宝来源(保证金)

    public static final int CASKET_STYLE_VP = 1;//便签墙风格(VP)

    public static final int CASKET_STYLE_GRID = 2;//便签墙风格(GRID)

    public static final int CASKET_STYLE_DETAIL = 3;//便签墙风格(DETAIL)

}
