// Stand-in for PictureSelector v2's DoubleUtils (not served): a second click within 800 ms is a fast double click.
package com.luck.picture.lib.tools;

public class DoubleUtils {
    private static long lastClickTime;

    public static boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        if (time - lastClickTime < 800) {
            return true;
        }
        lastClickTime = time;
        return false;
    }
}
