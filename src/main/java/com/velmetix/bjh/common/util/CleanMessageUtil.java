/*
 * Sizes and empties the internal and external cache folders by walking them recursively. A null or
 * missing folder counts as zero bytes and is skipped when clearing.
 */
package com.velmetix.bjh.common.util;

import android.content.Context;

import java.io.File;
import java.util.Locale;

/** Size and clearing of the app's cache folders (internal and external). */
public class CleanMessageUtil {
    public static String getTotalCacheSize(Context context) {
        double size = size(context.getCacheDir()) + size(context.getExternalCacheDir());
        if (size < 1024) return "0K";
        String[] units = {"K", "M", "G"};
        int i = -1;
        // Divides by 1024 at most three times: 5,242,880 bytes gives 5120, then 5.00 with i 1, so
        // "5.00M"; anything under 1024 bytes returned "0K" above.
        while (size >= 1024 && i < 2) {
            size /= 1024;
            i++;
        }
        return String.format(Locale.US, "%.2f%s", size, units[i]);
    }

    public static void clearAllCache(Context context) {
        delete(context.getCacheDir());
        delete(context.getExternalCacheDir());
    }

    private static long size(File f) {
        if (f == null || !f.exists()) return 0;
        if (f.isFile()) return f.length();
        long s = 0;
        File[] list = f.listFiles();
        if (list != null) for (File c : list) s += size(c);
        return s;
    }

    private static void delete(File dir) {
        File[] list = dir == null ? null : dir.listFiles();
        if (list == null) return;
        // Each child is emptied before it is deleted because File.delete fails on a non-empty
        // folder; the two top folders themselves are kept.
        for (File c : list) {
            delete(c);
            c.delete();
        }
    }
}
