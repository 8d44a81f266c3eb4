/*
 * Sets up process-wide state when the app starts: the "bjh" preferences, the environment flag read
 * from them, activity lifecycle callbacks and a crash handler that saves the stack trace before
 * handing the crash on. The many public static fields are shared mutable state that screens write
 * and read to pass values between each other, so each holds whatever was last set until the
 * process restarts. getContext returns the instance stored in onCreate, so it is null before
 * onCreate runs. regToWx must run before api is used, and exitApp calls finishAll on the
 * ActivityManage before killing the process.
 */
package com.velnetro.common_base;

import android.app.Application;
import android.content.SharedPreferences;
import android.os.Process;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.velnetro.common_base.utils.ActivityLifeCycle;
import com.velnetro.common_base.utils.ActivityManage;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Base application: shared preferences, the WeChat api, the activity set, the crash log and the
 * values that screens hand to each other.
 */
public class BaseApplication extends Application {
    private static final String WX_APP_ID = "YOUR_WECHAT_APP_ID";

    /**
     * Opened in onCreate, so it is null before then; other classes read it statically.
     */
    public static SharedPreferences sp;
    /**
     * Stays null until regToWx creates and registers it.
     */
    public static IWXAPI api;
    /** Read once by HttpUtil when it loads; sp int "environment" 1 means the test servers. */
    public static boolean IS_ENVIRONMENT_ON_LINE = true;

    public static String PRE_ACTIVITY_NAME = "", ORDER_SN = "", ORDER_ID = "", AMOUNT = "", PAGEURL = "",
            PAGEPARAM = "", CUSTOM_PATH_URL = "", AUCTION_GOODS_ID = "", DEV_ID = "", APP_UPDATA_URL = "";
    public static String MINI_LIVE_PATH = "", MINI_LIVE_WEBURL = "", MINI_LIVE_USERNAME = "", MINI_LIVE_IMAGE = "",
            MINI_LIVE_TITLE = "", MINI_LIVE_DESC = "";
    public static String MINI_GOODS_PATH = "", MINI_GOODS_WEBURL = "", MINI_GOODS_USERNAME = "", MINI_GOODS_IMAGE = "",
            MINI_GOODS_TITLE = "", MINI_GOODS_DESC = "";
    public static int PAY_TYPE, FROM_ID, IS_START_ACTIVITY, IS_BACK_HOME, IS_SHOW_ARTC, CUR_HOME_POSITION,
            IS_IN_LIVE_BANKSHOW, IS_IN_SHOP_BANKSHOW, USER_STAT, NET_SPEED;
    public static boolean CAN_REQUEST, IS_ALREAD_JUMP, REFRESH_GZ, IS_ACTION_ING, IS_LIVE_IN_HOME,
            IS_LIVE_IN_FLOAT_WINDOW;

    private static BaseApplication instance;
    private static Thread.UncaughtExceptionHandler systemHandler;
    private final ActivityManage activityManage = new ActivityManage();

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        sp = getSharedPreferences("bjh", MODE_PRIVATE);
        // Any stored value other than 1 selects the online servers, including the -1 default when
        // the key is absent.
        IS_ENVIRONMENT_ON_LINE = sp.getInt("environment", -1) != 1;
        registerActivityLifecycleCallbacks(new ActivityLifeCycle());
        // The crash is kept under "error" for WelcomeActivity to upload on the next start.
        if (systemHandler == null) {
            systemHandler = Thread.getDefaultUncaughtExceptionHandler();
        }
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> {
            StringWriter writer = new StringWriter();
            e.printStackTrace(new PrintWriter(writer));
            // commit writes synchronously, so the trace is stored before the previous handler
            // normally ends the process; an asynchronous apply could be lost.
            sp.edit().putString("error", writer.toString()).commit();
            if (systemHandler != null) {
                // Handing the crash on keeps the platform's usual crash behaviour after the trace
                // is saved.
                systemHandler.uncaughtException(thread, e);
            }
        });
    }

    public static BaseApplication getContext() {
        return instance;
    }

    public ActivityManage getActivityManage() {
        return activityManage;
    }

    public void regToWx() {
        api = WXAPIFactory.createWXAPI(this, WX_APP_ID, true);
        api.registerApp(WX_APP_ID);
    }

    public void exitApp() {
        activityManage.finishAll();
        Process.killProcess(Process.myPid());
    }
}
