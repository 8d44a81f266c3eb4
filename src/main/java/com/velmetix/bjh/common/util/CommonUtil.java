/*
 * Static helpers for an Android app. They build update and confirmation dialogs, read the network
 * type and local IP, start an APK install, check external storage, size and delete directory
 * trees, trim trailing substrings, limit decimal input in an EditText, and map a sale's ended or
 * time-left state to a label or a code. The only shared state is the static mCustomProgressDialog:
 * showUpdateCancel2 sets it and hideDiag dismisses and clears it, so dialogs from
 * showUpdateCancel2 are closed through hideDiag. cleanAllCache calls cleanDisk, which uses
 * removeLastStr to normalise the path before joining child names.
 */
package com.velmetix.bjh.common.util;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.velmetix.bjh.R;
import com.velnetro.common_base.utils.Constants;

import java.io.File;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

public class CommonUtil {

    /**
     * 自定义ProgressDialog
     */
    public static Dialog mCustomProgressDialog;

    /**
     * 自定义更新提示框
     */
    public static void showUpdateCancel2(Context context, String mTitle, String mMessage,
                                         View.OnClickListener mUpdateListener,
                                         View.OnClickListener mCancleListener) {
        // Each call dismisses the previously tracked dialog before replacing it, so hideDiag
        // reaches the dialog from the most recent call.
        hideDiag();
        // The views looked up below must exist in update_dialog, since findViewById returns null
        // for a missing id and the setText or setOnClickListener call after it would then throw.
        mCustomProgressDialog = new Dialog(context, R.style.CustomProgressDialog);
        mCustomProgressDialog.setContentView(R.layout.update_dialog);
        mCustomProgressDialog.getWindow().getAttributes().gravity = Gravity.CENTER;

        // Back presses and outside touches don't close the dialog, and nothing here dismisses it
        // on click, so the supplied listeners must call hideDiag themselves.
        mCustomProgressDialog.setCancelable(false);
        mCustomProgressDialog.getWindow().setGravity(Gravity.CENTER);
        // 获取Dialog布局
        TextView title = mCustomProgressDialog.findViewById(R.id.dialog_title);
        title.setText(mTitle);
        TextView msg = mCustomProgressDialog.findViewById(R.id.dialog_msg);
        msg.setText(mMessage);
        TextView update = mCustomProgressDialog.findViewById(R.id.dialog_update);
        update.setOnClickListener(mUpdateListener);
        TextView cancel = mCustomProgressDialog.findViewById(R.id.dialog_cancel);
        cancel.setOnClickListener(mCancleListener);
        mCustomProgressDialog.show();
    }

    /**
     * The null check makes a second call do nothing, so callers can call this whether or not a
     * dialog is showing.
     */
    public static void hideDiag() {
        if (mCustomProgressDialog != null) {
            mCustomProgressDialog.dismiss();
            mCustomProgressDialog = null;
        }
    }

    /**
     * 提示框2个按钮
     */
    public static void showUpdateCancel(Context context, int isupdate, String mTitle, String mMessage,
                                        DialogInterface.OnClickListener mUpdateListener, DialogInterface.OnClickListener mCancleListener) {
        // Builds a plain two-button AlertDialog that can't be cancelled; AlertDialog dismisses
        // itself after either button's listener runs, so unlike showUpdateCancel2 no static
        // reference is kept.
        AlertDialog.Builder updateDialog = new AlertDialog.Builder(context);
        updateDialog.setCancelable(false);
        updateDialog.setTitle(mTitle);
        updateDialog.setMessage(mMessage);
        updateDialog.setInverseBackgroundForced(true);

        updateDialog.setPositiveButton("更新", mUpdateListener);
        updateDialog.setNegativeButton("取消", mCancleListener);
        AlertDialog dialog = updateDialog.create();
        dialog.show();
    }

    // 判断应用是否已安装
    @SuppressLint("SdCardPath")
    public static boolean isInstallByread(String packageName) {
        // Treats the package as installed exactly when a directory named after it exists under
        // /data/data, as reported by File.exists.
        return new File("/data/data/" + packageName).exists();
    }

    /**
     * 判断当前网络是否为wifi
     */
    public static boolean isWifi(Context context) {
        // Looks only at the active network: TYPE_WIFI gives true, and any other type or no active
        // network (null info) gives false.
        ConnectivityManager cm = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE));
        NetworkInfo info = cm.getActiveNetworkInfo();
        if (info != null) {
            if (info.getType() == ConnectivityManager.TYPE_WIFI) {// 判断是wifi还是gprs
                return true;
            } else {
                // ConnectivityManager.TYPE_MOBILE:
                return false;
            }
        }
        return false;
    }

    /**
     * 获取wifi下的本地ip地址
     */
    public static String getLocalIpAddressOfWifi(Context context) {
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        int ipAddress = wifiInfo.getIpAddress();
        return (ipAddress & 0xFF) + "." + ((ipAddress >> 8) & 0xFF) + "." + ((ipAddress >> 16) & 0xFF) + "."
                + (ipAddress >> 24 & 0xFF);
    }

    // 获取没有wifi的本地ip地址
    public static String getLocalIpAddressOfNoWifi(Context context) {
        try {
            // Returns the first non-loopback address of the first interface that has one, in
            // enumeration order, whether IPv4 or IPv6; it returns null when only loopback
            // addresses exist or a SocketException occurs.
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); ) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress()) {
                        return inetAddress.getHostAddress().toString();
                    }
                }
            }
        } catch (SocketException ex) {
            System.out.println(ex.toString());
        }
        return null;
    }

    /**
     * 安装软件
     */
    public static void insertSoftWare(Context context, String mFileUri) {

        // A missing file returns silently and failures to start the installer are only logged, so
        // callers get no signal that installation didn't begin.
        File ToInstallFile = new File(mFileUri);
        if (!ToInstallFile.exists())
            return;

        try {
            //判断版本大于等于7.0
            Log.i("wrr", "到这里了" + mFileUri + "#" + ToInstallFile);
            if (Build.VERSION.SDK_INT >= 24) {
                //参数1 上下文, 参数2 Provider主机地址 和配置文件中保持一致   参数3  共享的文件
                Uri contentUri = FileProvider.getUriForFile(context, "cn.tallatra.bjhpm.FileProvider", ToInstallFile);
                Intent installApk = new Intent(Intent.ACTION_VIEW);
                // NEW_TASK lets startActivity work from a non-Activity context; setFlags replaces
                // all flags, which is why the read grant is added after it with addFlags.
                installApk.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                //授予临时uri读取权限
                installApk.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                installApk.setDataAndType(contentUri, "application/vnd.android.package-archive");
                context.startActivity(installApk);
            } else {
                Intent installApk = new Intent(Intent.ACTION_VIEW);
                installApk.setDataAndType(Uri.parse("file://" + ToInstallFile.toString()), "application/vnd.android.package-archive");
                installApk.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(installApk);
            }
        } catch (Exception e) {
            Log.i("wrr", e.toString());
        }
    }

    /**
     * True only when the state is exactly MEDIA_MOUNTED; read-only mounts and every other state
     * give false.
     */
    public static boolean hasSdcard() {
        String state = Environment.getExternalStorageState();
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean isOpenNetwork(Context context) {
        ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connManager.getActiveNetworkInfo() != null) {
            return connManager.getActiveNetworkInfo().isAvailable();
        }
        return false;
    }

    /**
     * The positive button opens wireless settings, and the negative button dismisses the dialog
     * and then calls application.onTerminate.
     */
    public static void setNetworkMethod(final Context context, final Application application) {
        new AlertDialog.Builder(context)
                .setTitle("网络设置提示")
                .setMessage("网络连接不可用,是否进行设置?")
                .setPositiveButton("设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = null;
                        // Above API 10 the public settings action is used; older versions target
                        // the settings app's wireless activity by explicit component with a VIEW
                        // action.
                        if (Build.VERSION.SDK_INT > 10) {
                            intent = new Intent(
                                    android.provider.Settings.ACTION_WIRELESS_SETTINGS);
                        } else {
                            intent = new Intent();
                            ComponentName component = new ComponentName(
                                    "com.android.settings",
                                    "com.android.settings.WirelessSettings");
                            intent.setComponent(component);
                            intent.setAction("android.intent.action.VIEW");
                        }
                        context.startActivity(intent);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        dialog.dismiss();
                        application.onTerminate();

                    }
                }).create().show();

    }

    // 计算文件大小
    public static double getFileSize(File f) {
        // Sums file lengths in bytes recursively. A plain file or unlistable directory gives 0
        // because listFiles returns null, so a file's own size isn't counted; for example, a
        // directory holding a 100-byte file and a subdirectory with 50 bytes gives 150.0.
        double size = 0;
        File flist[] = f.listFiles();
        if (flist != null) {
            for (int i = 0; i < flist.length; i++) {
                if (flist[i].isDirectory()) {
                    size = size + getFileSize(flist[i]);
                } else {
                    size = size + flist[i].length();
                }
            }
        }
        return size;
    }

    // 清除缓存
    public static void cleanAllCache() {
        // Only the image directory from Constants is cleared, and the result of cleanDisk is not
        // checked.
        String imgs_path = Constants.SDCARD_IMG_PATH;
        cleanDisk(imgs_path);
    }

    /**
     * Deletes depth first: files directly, subdirectories by recursion, then the directory itself
     * last, because File.delete fails on a non-empty directory. Only a null path returns false;
     * failed deletes are ignored and still return true.
     */
    public static boolean cleanDisk(String disk_path) {
        if (disk_path == null) {
            return false;
        }
        File file = new File(disk_path);
        // A path that isn't a directory, including one that doesn't exist, is deleted and reported
        // as true.
        if (!file.isDirectory()) {
            file.delete();
            return true;
        }
        // Stripping trailing slashes keeps the joins below to one separator, e.g. "img//" becomes
        // "img" and child "a.png" becomes "img/a.png".
        disk_path = removeLastStr(disk_path, "/");
        String f[] = file.list();
        // An empty or unlistable directory is removed right away.
        if (f == null || f.length < 1) {
            file.delete();
            return true;
        }
        for (int i = 0; i < f.length; i++) {
            String newstr = disk_path + "/" + f[i];
            File childFile = new File(newstr);
            if (!childFile.isDirectory()) {
                childFile.delete();
            } else {
                cleanDisk(newstr);
            }
        }
        file.delete();
        return true;
    }

    /**
     * 去掉字符串末尾连续出现的指定字符串
     */
    public static String removeLastStr(String p_bigstr, String p_smallstr) {
        // Either argument null gives null. The small string becomes a regex followed by "+$", so
        // "/" on "a/b//" gives "a/b", but with "ab" the plus applies only to "b", turning "xabbb"
        // into "x"; characters such as "." act as regex symbols.
        if (p_bigstr == null || p_smallstr == null) {
            return null;
        }
        return p_bigstr.replaceAll(p_smallstr + "+$", "");
    }


    /**
     * 判断输入框输入小数的点后位数是不是正确
     */
    public static void setPricePoint(CharSequence s, EditText edtText, int pointNumber) {
        // A pointNumber of 0 is raised to 1, so at least one decimal digit is always allowed.
        if (pointNumber == 0) {
            pointNumber = 1;
        }
        //保留到小数点后pointNumber位
        if (s.toString().contains(".")) {
            // Digits after the point are length - 1 - indexOf("."); when that exceeds pointNumber
            // the text is cut to indexOf(".") + pointNumber + 1 characters. With pointNumber 2,
            // "12.345" has 3 decimals, becomes "12.34" and the cursor moves to the end.
            if (s.length() - 1 - s.toString().indexOf(".") > pointNumber) {
                s = s.toString().subSequence(0, s.toString().indexOf(".") + (pointNumber + 1));
                edtText.setText(s);
                edtText.setSelection(s.length());
            }
        }
        //限制第一个输入不能为点
        if (s.toString().trim().substring(0).equals(".")) {
            s = "0" + s;
            edtText.setText(s);
            edtText.setSelection(2);
        }
        // A leading 0 followed by anything but "." collapses to "0", e.g. "05" becomes "0". Each
        // setText here fires any TextWatcher on edtText again, so this method may run a second
        // time on the corrected text.
        if (s.toString().startsWith("0")
                && s.toString().trim().length() > 1) {
            if (!s.toString().substring(1, 2).equals(".")) {
                edtText.setText(s.subSequence(0, 1));
                edtText.setSelection(1);
            }
        }
    }

    /**
     * 获取抢购应该显示的状态名
     */
    public static String getLimitTimeStatusName(boolean limitEnded, long timeUntilEnd){
        long currentTime = System.currentTimeMillis()/1000;
        String status = "";
        // limitEnded wins over timeUntilEnd; otherwise a positive timeUntilEnd means not yet
        // started and zero or negative means in progress.
        if(limitEnded){
            //已结束
            status = "已结束";
        } else if(timeUntilEnd>0){
            //预告
            status = "预告";
        } else {
            //抢购中
            status = "抢购中";
        }
        return status;
    }

    /**
     * 获取抢购应该显示的状态SN
     * 1已结束  2进行中 3未开始
     */
    public static String getLimitTimeStatus(boolean limitEnded, long timeUntilEnd){
        long currentTime = System.currentTimeMillis()/1000;
        String status = "";
        // Same decision as getLimitTimeStatusName, returned as codes: "1" ended, "3" not started,
        // "2" in progress; keep both methods in step when changing the rules.
        if(limitEnded){
            //已结束
            status = "1";
        } else if(timeUntilEnd>0){
            //预告
            status = "3";
        } else {
            //抢购中
            status = "2";
        }
        return status;
    }


}
