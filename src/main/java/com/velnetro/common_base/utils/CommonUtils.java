/*
 * Groups independent static helpers used across screens: package version, private files, live
 * player settings, the collect log record, view and drawable shortcuts, and image loading. Most of
 * them catch exceptions and return a neutral value (0, "" or "{}") instead of throwing.
 * parseCollectMsgParame and getCurrHomeFragmentName read BaseApplication's static fields and
 * preferences, so they need BaseApplication.onCreate to have run.
 */
package com.velnetro.common_base.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aliyun.player.AliPlayer;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.SkeletonScreen;
import com.velnetro.common_base.BaseApplication;
import com.velnetro.common_base.weight.RoundedCornersTransformation2;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

import org.json.JSONObject;

public class CommonUtils {

    /**
     * Returns 0 if the package lookup fails.
     */
    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            return 0;
        }
    }

    private static String getVersionName(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // A missing versionName and a failed lookup both give "".
            return info.versionName == null ? "" : info.versionName;
        } catch (Exception e) {
            return "";
        }
    }

    /** 保存到应用私有文件 */
    public static void saveFileInfo(Context context, String content, String fileName) {
        // MODE_PRIVATE replaces any existing content of the file; a failure is only printed, so
        // the caller cannot tell it happened.
        try (FileOutputStream out = context.openFileOutput(fileName, Context.MODE_PRIVATE)) {
            out.write(content.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** 读取应用私有文件，没有时为 "" */
    public static String getFileContent(Context context, String fileName) {
        // Reads from getFilesDir, the directory that openFileOutput writes to, so this pairs with
        // saveFileInfo by file name.
        File file = new File(context.getFilesDir(), fileName);
        try {
            // The whole file is read into memory as UTF-8 text.
            return file.exists() ? new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8) : "";
        } catch (Exception e) {
            return "";
        }
    }

    /** 直播低延时配置: maxDelay 毫秒 */
    public static PlayerConfig setLiveConfig(AliPlayer player, int maxDelay) {
        // Edits and returns the config object taken from the player.
        PlayerConfig config = player.getConfig();
        config.mMaxDelayTime = maxDelay;
        // Caps the high buffer at the allowed delay; for example a 3000 ms buffer with maxDelay
        // 1000 becomes 1000.
        config.mHighBufferDuration = Math.min(config.mHighBufferDuration, maxDelay);
        // Sets the network timeout to 5000 ms.
        config.mNetworkTimeout = 5000;
        return config;
    }

    /** MainActivity is recorded as "Home"; it stands for the tab on show. */
    public static String getCurrHomeFragmentName(String name) {
        // Any name other than "Home" is returned unchanged.
        if (!"Home".equals(name)) return name;
        String[] tabs = {"Home", "LiveHome", "AuctionHome", "ActHome", "My"};
        int p = BaseApplication.CUR_HOME_POSITION;
        // Tab positions 0 to 4 map to names, so position 2 gives "AuctionHome"; an out-of-range
        // position keeps "Home".
        return p >= 0 && p < tabs.length ? tabs[p] : name;
    }

    /** Builds the JSON record that VollayRequest.collectMsg posts to the collect host. */
    public static String parseCollectMsgParame(Context context, String type, String pageName, Map<String, ?> params) {
        try {
            JSONObject o = new JSONObject();
            o.put("LOG_TYPE", type);
            o.put("PAGE_NAME", pageName);
            o.put("TIME", System.currentTimeMillis());
            o.put("USER_ID", BaseApplication.sp.getString("user_id", ""));
            o.put("TOKEN", BaseApplication.sp.getString("token", ""));
            o.put("PLATFORM", "android");
            // Uses the application instance when no context is passed.
            o.put("VERSION", getVersionName(context == null ? BaseApplication.getContext() : context));
            o.put("FROM_ID", BaseApplication.FROM_ID);
            // Extra params are added last, so a key such as "TIME" in params overwrites the base
            // value.
            if (params != null) for (Map.Entry<String, ?> e : params.entrySet()) o.put(e.getKey(), e.getValue());
            return o.toString();
        } catch (Exception e) {
            // Any failure while building the JSON gives the empty object "{}".
            return "{}";
        }
    }

    public static boolean isAppOnForeground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // A missing service or an empty process list counts as background.
        if (am == null || am.getRunningAppProcesses() == null) return false;
        // Checks only this package's process, and only IMPORTANCE_FOREGROUND counts.
        for (ActivityManager.RunningAppProcessInfo p : am.getRunningAppProcesses())
            if (p.processName.equals(context.getPackageName()))
                return p.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
        return false;
    }

    public static int dp2px(int dp) {
        // Uses the system display density and adds 0.5 to round; for example 5 dp at density 1.5
        // gives 7.5 + 0.5 = 8 px.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // Falls back to 24 dp when the platform dimension is not found.
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : dp2px(24);
    }

    /** round: 圆角 dp */
    public static void showImgUrl(Context context, Object url, ImageView iv, int round,
                                  RoundedCornersTransformation2.CornerType type) {
        Glide.with(context).load(url).apply(new RequestOptions().transform(new RoundedCornersTransformation2(round, 0,
                type, RoundedCornersTransformation2.ScaleType.CENTER_CROP))).into(iv);
    }

    /** 中划线 (原价) */
    public static void setZHLine(TextView tv) {
        // setFlags replaces all the paint's flags with these two.
        tv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
    }

    /** 纯色圆角背景 */
    public static Drawable getDrawable(String color, int radius) {
        GradientDrawable d = new GradientDrawable();
        // parseColor throws on an invalid string, so server values should pass through
        // ColorUtils.checkRGB first.
        d.setColor(Color.parseColor(color));
        // The radius is in pixels.
        d.setCornerRadius(radius);
        return d;
    }

    /** 不可用时 disabled, 可用时 enabled */
    public static void setSelectorDrawable(View view, Drawable disabled, Drawable enabled) {
        StateListDrawable d = new StateListDrawable();
        // A StateListDrawable uses the first state that matches; the empty state matches
        // everything, so it must be added last.
        d.addState(new int[]{android.R.attr.state_enabled}, enabled);
        d.addState(new int[]{}, disabled);
        view.setBackground(d);
    }

    /** 宽度 (dp) */
    public static void setWeightLength(View view, int dp) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        // The view must already have layout params; only the width is replaced, converted from dp.
        lp.width = dp2px(dp);
        view.setLayoutParams(lp);
    }

    /** 加载中的骨架屏 */
    public static SkeletonScreen setSkeletonScreen(View view, int layoutId) {
        // Returns the skeleton screen so the caller can remove it once content loads.
        return Skeleton.bind(view).load(layoutId).show();
    }

    public static SkeletonScreen setSkeletonScreen(RecyclerView rv, RecyclerView.Adapter<?> adapter, int layoutId, int count) {
        return Skeleton.bind(rv).adapter(adapter).load(layoutId).count(count).show();
    }
}
