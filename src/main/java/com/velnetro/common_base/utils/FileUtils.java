/*
 * Deletes one regular file by path.
 */
package com.velnetro.common_base.utils;

import java.io.File;

public class FileUtils {
    /** 删除单个文件 */
    public static boolean deleteSingleFile(String path) {
        File file = new File(path);
        // Returns false for directories, for missing paths and when the delete fails.
        return file.isFile() && file.delete();
    }
}
