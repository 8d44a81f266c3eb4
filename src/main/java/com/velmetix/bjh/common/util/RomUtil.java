/*
 * Each check lowercases Build.MANUFACTURER and Build.BRAND joined by a space and returns true when
 * any listed name appears anywhere in that text.
 */
package com.velmetix.bjh.common.util;

import android.os.Build;

/** Tells the phone maker's system apart by the manufacturer and brand names. */
public class RomUtil {
    private static boolean is(String... names) {
        String s = (Build.MANUFACTURER + " " + Build.BRAND).toLowerCase();
        // Substring match, so a brand text that merely contains a listed name also counts.
        for (String n : names) if (s.contains(n)) return true;
        return false;
    }

    public static boolean isEmui() {
        return is("huawei", "honor");
    }

    public static boolean isMiui() {
        return is("xiaomi", "redmi");
    }

    public static boolean isVivo() {
        return is("vivo");
    }

    public static boolean isOppo() {
        return is("oppo", "realme", "oneplus");
    }
}
