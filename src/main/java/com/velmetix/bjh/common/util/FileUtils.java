package com.velmetix.bjh.common.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class FileUtils {
    /** The app's external cache folder when storage is mounted, else its internal cache folder. */
    public static File getDiskCacheDir(Context context) {
        File dir = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) ? context.getExternalCacheDir() : null;
        return dir != null ? dir : context.getCacheDir();
    }
}
