/*
 * Detects Xiaomi devices by manufacturer and opens the overlay permission screen, preferring the
 * MIUI editor.
 */
package com.velnetro.common_base.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

public class MIUI {
    /** 是否小米系统 */
    public static boolean rom() {
        return "xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }

    /** 打开悬浮窗权限设置 (MIUI 权限编辑页，没有时系统设置页) */
    public static void req(Context context) {
        // NEW_TASK allows a context that is not an activity to start the screen.
        Intent intent = new Intent("miui.intent.action.APP_PERM_EDITOR")
                .putExtra("extra_pkgname", context.getPackageName()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Falls back to the system overlay settings for this package when no activity handles the
        // MIUI action, so startActivity is not called with an intent nothing can handle.
        if (intent.resolveActivity(context.getPackageManager()) == null)
            intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + context.getPackageName()))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
