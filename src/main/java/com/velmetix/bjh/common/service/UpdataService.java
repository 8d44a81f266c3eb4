/*
 * onStartCommand starts one worker thread per start request. The thread streams the response body
 * into the fixed apk path and records whether it succeeded. It then posts the outcome to the
 * main-thread handler, which installs or toasts and calls stopSelf(startId); that call stops the
 * service only if no later start has arrived.
 */
package com.velmetix.bjh.common.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import com.velmetix.bjh.BJHApplication;
import com.velmetix.bjh.common.util.CommonUtil;
import com.velmetix.bjh.common.util.Utils;
import com.velnetro.common_base.utils.Constants;
import com.velnetro.common_base.volleyutils.HttpUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载更新包（BJHApplication.APP_UPDATA_URL，相对地址接在 BASE_URL 后）到 SDCARD_DOWNLOAD_PATH_APK，完成后交给安装器
 */
public class UpdataService extends Service {
    /**
     * Results are posted here so the install call and the toast run on the main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        // Read once per start, before the thread runs, so a later change to APP_UPDATA_URL does
        // not affect this download.
        final String down = BJHApplication.APP_UPDATA_URL;
        new Thread(() -> {
            boolean ok = false;
            try {
                // Addresses starting with "http" (https too) are used as given; anything else is
                // appended to BASE_URL, e.g. "app/x.apk" becomes BASE_URL + "app/x.apk".
                String path = down != null && down.startsWith("http") ? down : HttpUtil.BASE_URL + down;
                HttpURLConnection conn = (HttpURLConnection) new URL(path).openConnection();
                File dir = new File(Constants.SDCARD_DOWNLOAD_PATH);
                if (!dir.exists()) dir.mkdirs();
                File apk = new File(Constants.SDCARD_DOWNLOAD_PATH_APK);
                // A package left from an earlier download is deleted first, so the stream writes a
                // fresh file.
                if (apk.exists()) apk.delete();
                try (InputStream in = conn.getInputStream(); FileOutputStream fos = new FileOutputStream(apk)) {
                    byte[] buffer = new byte[8192];
                    int len;
                    while ((len = in.read(buffer)) > 0) fos.write(buffer, 0, len);
                }
                // Success means a status below 300, read after the body; statuses that make
                // getInputStream throw end in the catch instead, leaving ok false.
                ok = conn.getResponseCode() < 300;
            } catch (Exception e) {
                Log.i("wrr", e.toString());
            }
            final boolean done = ok;
            handler.post(() -> {
                if (done) {
                    CommonUtil.insertSoftWare(UpdataService.this, Constants.SDCARD_DOWNLOAD_PATH_APK);
                } else {
                    Utils.showToast("升级出现异常，请重新下载");
                }
                stopSelf(startId);
            });
        }).start();
        // Not sticky: if the process dies mid-download, the system does not restart the service to
        // retry.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
