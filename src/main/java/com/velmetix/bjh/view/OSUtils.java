package com.velmetix.bjh.view;

import android.os.Build;

public class OSUtils {
    /** Meizu's Flyme names itself in the build display id. */
    public static boolean isFlyme() {
        return String.valueOf(Build.DISPLAY).toLowerCase().contains("flyme") || "meizu".equalsIgnoreCase(Build.MANUFACTURER);
    }
}
