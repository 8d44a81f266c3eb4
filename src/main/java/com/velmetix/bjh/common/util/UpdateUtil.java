/*
 * Checks the server for a newer app version and, depending on the returned stat, either continues
 * silently or shows an update dialog. update() requests version data; on success check() chooses
 * between calling the listener's doNext and softWareUpdate(). The dialog sends the user to a
 * vendor app store on recognised ROMs, and otherwise starts UpdataService with the download URL.
 * UpgradeRunnable is a separate downloader that streams the APK to a fixed path and reports
 * progress, success or failure to its handler.
 */
package com.velmetix.bjh.common.util;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.alibaba.sdk.android.ams.common.util.StringUtil;
import com.velmetix.bjh.BJHApplication;
import com.velmetix.bjh.common.service.UpdataService;
import com.velmetix.bjh.entity.VersionBean;
import com.velmetix.bjh.view.UpdataApplicationDialog;
import com.velmetix.bjh.vollaydata.VollayRequest;
import com.velnetro.common_base.utils.Constants;
import com.velnetro.common_base.volleyutils.HttpUtil;
import com.velnetro.common_base.volleyutils.VollayInterface;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * description：版本更新工具
 */

public class UpdateUtil {
    private PackageInfo packageInfo = null;
    // 1 静默更新 2 有更新但是不是强制更新 3 有更新且是强制更新
    private VersionBean version;
    /**
     * Must be assigned before a download runs, because the handler calls setProgress on it.
     */
    public ProgressDialog progress;
    private Context mContext;
    // 进度
    private int progressNum = 0;
    /**
     * Message codes sent by the download thread to downHandler.
     */
    private static final int RESULT_DOWN_PROGRESS = 3;
    private static final int RESULT_DOWN_SUCCESS = 4;
    private static final int RESULT_DOWN_FAIL = 5;

    class UpgradeRunnable implements Runnable {
        @SuppressLint("HandlerLeak")
        private Handler downHandler = new Handler() {
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case RESULT_DOWN_PROGRESS:// 下载进度更新
                        progress.setProgress(progressNum);
                        break;

                    case RESULT_DOWN_SUCCESS:// 下载成功
                        // Success is handled only if storage is available and the download
                        // directory exists. The APK is installed from the fixed path, and then the
                        // application's onTerminate is called.
                        File file = new File(Constants.SDCARD_DOWNLOAD_PATH);
                        if (CommonUtil.hasSdcard() && file.exists()) {
                            Log.i("wrr", "下载完成");
                            CommonUtil.insertSoftWare(mContext, Constants
                                    .SDCARD_DOWNLOAD_PATH_APK);

                            BJHApplication app = (BJHApplication) mContext
                                    .getApplicationContext();
                            app.onTerminate();
                        } else {
                            Toast.makeText(mContext,
                                    "提示：手机存储卡存在异常，请检查。",
                                    Toast.LENGTH_SHORT)
                                    .show();
                        }
                        break;

                    // Any exception in the download ends here, after a toast.
                    case RESULT_DOWN_FAIL:// 下载失败

                        Toast.makeText(mContext,
                                "升级出现异常，请重新下载",
                                Toast.LENGTH_SHORT).show();
                        BJHApplication app = (BJHApplication) mContext
                                .getApplicationContext();
                        app.onTerminate();

                        break;
                }
            }
        };

        @Override
        public void run() {
            HttpURLConnection conexion = null;
            InputStream inputStream = null;
            FileOutputStream fos = null;
            try {
                 String downPath = HttpUtil.BASE_URL
                        + version.getAndDown();
                Log.i("wrr",downPath);
                // 下载链接可能已经是完整地址
                if (version.getAndDown() != null
                        && (version.getAndDown().indexOf("http://") != -1
                        || version.getAndDown().indexOf("https://") != -1)) {
                    downPath = version.getAndDown();
                }

                URL url = new URL(downPath);
                conexion = (HttpURLConnection) url.openConnection();
                // 建立连接
                conexion.connect();
                // 1 获取文件长度
                int lenghtOfFile = conexion.getContentLength();
                Log.i("wrr", lenghtOfFile + "");
                // 2 获取URLConnection流
                inputStream = conexion.getInputStream();
                Log.i("wrr", "到这里了1");
                File file = new File(Constants.SDCARD_DOWNLOAD_PATH);
                if (!file.exists()) {
                    file.mkdirs();
                    Log.i("wrr", "到这里了2");
                }
                Log.i("wrr", "到这里了3");
                // The storage check comes after the connection is opened. Returning here sends
                // neither success nor failure, while finally still closes the stream and
                // disconnects.
                if (!CommonUtil.hasSdcard()) {
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(mContext, "提示：手机存储卡存在异常，请检查。",
                                    Toast.LENGTH_SHORT).show();
                        }
                    });
                    return;
                }
                Log.i("wrr", "到这里了4");
                File dowloadFile = new File(
                        Constants.SDCARD_DOWNLOAD_PATH_APK);
                Log.i("wrr", "到这里了5");
                // 若存在同名文件则删除
                if (dowloadFile.exists()) {
                    // Deleting first makes the write start from an empty file.
                    dowloadFile.delete();
                }
                // 3 获取文件输出流
                fos = new FileOutputStream(dowloadFile);
                // 4 创建数据缓冲区
                byte[] buffer = new byte[1024];

                // 5 写入到文件（边读边写）
                int count = 0; // 循环中读取的位置
                int len = 0;
                // 开始时向本地文件中写数据
                while (true) {
                    len = inputStream.read(buffer);
                    if (len > 0) {
                        count += len;
                    }
                    // 计算进程条位置
                    if (lenghtOfFile > 0) {
                        // With 512000 bytes read of 1024000, the progress is (512000 / 1024000) *
                        // 100 = 50.
                        progressNum = (int) (((float) count / lenghtOfFile) * 100);
                    }
                    // 每下载一次，更新进度条
                    downHandler.sendEmptyMessage(RESULT_DOWN_PROGRESS);
                    // Success is posted before the streams are closed; the later closes in finally
                    // go through closeQuietly.
                    if (len < 0) {
                        // 下载完成
                        downHandler.sendEmptyMessage(RESULT_DOWN_SUCCESS);
                        // 6 关闭字节流
                        fos.close();
                        inputStream.close();
                        return;
                    }
                    fos.write(buffer, 0, len);

                }

            } catch (Exception e) {
                Log.i("wrr", e.toString());
                downHandler.sendEmptyMessage(RESULT_DOWN_FAIL);
            } finally {
                closeQuietly(fos);
                closeQuietly(inputStream);
                if (conexion != null) {
                    conexion.disconnect();
                }
            }
        }
    }


    private UpdateListener mListener;


    /**
     * Closes c and ignores an IOException from close; null is accepted.
     */
    private static void closeQuietly(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException ignored) {
            }
        }
    }

    public UpdateUtil(Context context) {
        mContext = context;

    }

    /**
     * Sends the current version code to the server. A failed request does nothing, so doNext is
     * not called in that case.
     */
    public void update() {
        try {
            packageInfo = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        VollayRequest.upData("" + Utils.getVersionCode(mContext), new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object data) {
                version = (VersionBean) data;
                check();
            }

            @Override
            public void onFiled(Object data) {

            }
        });
    }

    public void setUpdateListener(UpdateListener listener) {
        mListener = listener;
    }

    /**
     * Missing or empty version data counts as no update and lets the caller continue.
     */
    private void check() {
        if (version == null || StringUtil.isEmpty(version.getAndVersion())) {
            if (mListener != null) {
                mListener.doNext();
            }
            return;
        }
        // Stat 1 continues without a prompt; any other stat shows the dialog.
        if (version.getStat() == 1) {// 静默升级
            if (mListener != null) {
                mListener.doNext();
            }
        } else {// 有提示的升级
            softWareUpdate();
        }
    }

    /**
     * 应用更新
     */
    private void softWareUpdate() {
        // Only stat 3 makes the dialog forced; 2 and every other value leave it optional.
        boolean forceUpdate = false;
        if (version.getStat() == 2) {
            forceUpdate = false;
        } else if (version.getStat() == 3) {
            forceUpdate = true;
        }

        final UpdataApplicationDialog updataApplicationDialog = new UpdataApplicationDialog(mContext,
                version.getAndUpdateDescription(), forceUpdate);
        updataApplicationDialog.show();
        updataApplicationDialog
                .setClicklistener(new UpdataApplicationDialog.ClickListenerInterface() {
                    public void doUpdata() {
                        // On Huawei, Xiaomi, Vivo and Oppo ROMs the store's detail page for the
                        // package is opened and the dialog stays shown.
                        if (RomUtil.isEmui()) {
                            Utils.launchAppDetail(mContext,"cn.tallatra.bjhpm","com.huawei.appmarket");
                        }else if (RomUtil.isMiui()) {
                            Utils.launchAppDetail(mContext,"cn.tallatra.bjhpm","com.xiaomi.market");
                        }else if (RomUtil.isVivo()) {
                            Utils.launchAppDetail(mContext,"cn.tallatra.bjhpm","com.bbk.appstore");
                        }else if (RomUtil.isOppo()) {
                            Utils.isAvilible(mContext, "com.oppo.market");
                            Utils.launchAppDetail(mContext,"cn.tallatra.bjhpm","com.heytap.market");
                        }else{
                            updataApplicationDialog.dismiss();
                            Utils.showLongToast("开始下载更新文件，请稍后！");
                            // 开始下载软件
                            BJHApplication.APP_UPDATA_URL = version
                                    .getAndDown();
                            Intent intent = new Intent(mContext,
                                    UpdataService.class);
                            mContext.startService(intent);
                        }

                    }

                    // Closing the dialog dismisses it and hands control back to the caller through
                    // doNext.
                    public void doClose() {
                        updataApplicationDialog.dismiss();
                        CommonUtil.hideDiag();
                        if(mListener!=null)
                        mListener.doNext();
                    }

                });
    }

    /**
     * Called whenever the update flow finishes without a prompted download.
     */
    public interface UpdateListener {
        void doNext();
    }

}
