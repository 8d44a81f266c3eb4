/*
 * Writes a Bitmap as a PNG into the disk cache directory on a background thread and reports the
 * byte count or the failure through a callback.
 */
package com.velmetix.bjh.common.util;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class SaveFileUtils {

    /**
     * Both methods are called on the worker thread, not the UI thread.
     */
    public interface SaveResultCallback {
        void onSavedSuccess(long nBytes);

        void onSavedFailed();
    }

    /**
     * 保存图片 Bitmap到本地文件夹
     *
     * @param bmp
     */
    public static void savePhoto(final Context mContext, final Bitmap bmp, final SaveResultCallback saveResultCallback) {
        final File sdDir = FileUtils.getDiskCacheDir(mContext);
        // Without a cache directory the method returns and the callback is never called.
        if (sdDir == null) return;
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The empty child name makes appDir the cache directory itself.
                File appDir = new File(sdDir, "");
                if (!appDir.exists()) {
                    appDir.mkdir();
                }
                //给图片命名
                SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
                // Names go down to the second, so two saves in the same second write the same file
                // and the later one replaces it.
                String fileName = format.format(new Date());
                final File newPhotoFile = new File(appDir, fileName + ".png");
                FileOutputStream fos = null;
                try {
                    fos = new FileOutputStream(newPhotoFile);
                    //向图片中写入字节流
                    bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
                    fos.flush();
                    fos.close();

                    // The length is read after the stream is closed, so it is the full size on
                    // disk.
                    saveResultCallback.onSavedSuccess(newPhotoFile.length());
                } catch (FileNotFoundException e) {
                    saveResultCallback.onSavedFailed();
                    e.printStackTrace();
                } catch (IOException e) {
                    saveResultCallback.onSavedFailed();
                    e.printStackTrace();
                } finally {
                    if (fos != null) {
                        try {
                            fos.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }

            }
        }).start();


    }
}
