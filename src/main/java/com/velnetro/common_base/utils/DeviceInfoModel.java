/*
 * Reads device details fresh on each call from Build, the display metrics and the connectivity and
 * telephony services, through one shared instance that holds no state.
 */
package com.velnetro.common_base.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

/**
 * Device details sent with login and analytics requests.
 */
public class DeviceInfoModel {
    private static final DeviceInfoModel INSTANCE = new DeviceInfoModel();

    public static DeviceInfoModel getInstance() {
        return INSTANCE;
    }

    public String getPhoneModel() {
        return Build.MODEL;
    }

    public String getOS() {
        return "Android " + Build.VERSION.RELEASE;
    }

    /** Screen size in pixels, e.g. "1080*2340". */
    public String getResolution(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Gives width before height in the current orientation.
        return dm.widthPixels + "*" + dm.heightPixels;
    }

    /** "WIFI", "MOBILE" or "NONE". */
    public String getNetMode(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // A connected network reports the system's type label, such as "WIFI" or "MOBILE"; no
        // network, or one that is not connected, gives "NONE".
        return info == null || !info.isConnected() ? "NONE" : info.getTypeName();
    }

    public String getNetOperator(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Gives "" when the telephony service is missing.
        return tm == null ? "" : tm.getNetworkOperatorName();
    }
}
