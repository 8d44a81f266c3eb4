/*
 * Rejects clicks that come within 2000 ms of the previous call.
 */
package com.velmetix.bjh.common.util;

/**
 * description：防止快速点击
 */

public class NoFastClickUtils {
    private static int spaceTime = 2000;
    private static long lastClickTime;


    public static boolean isFastClick() {
        long curClickTime = System.currentTimeMillis();
        long timeD = curClickTime - lastClickTime;
        // The time is stored even for rejected calls, so steady tapping stays blocked.
        lastClickTime = curClickTime;
        return timeD <= spaceTime;
    }
}
