/*
 * Checks whether this app may draw overlays.
 */
package com.velnetro.common_base.utils;

import android.content.Context;
import android.provider.Settings;

public class PermissionUtils {
    /** 悬浮窗权限 */
    public static boolean hasPermission(Context context) {
        return Settings.canDrawOverlays(context);
    }
}
