/*
 * Classifies the runtime environment from device data. One check looks for vendor keywords in
 * Build fields and then in system properties, another scans this process's cgroup file, and
 * printEnvironmentInfo gathers Build fields and both results into a multi-line string for logging.
 * System properties are read by reflection in getSystemProperty, which returns the caller's
 * default on any failure, so the checks don't throw when a property can't be read.
 */
package com.velmetix.bjh.common.util;

import android.os.Build;
import android.util.Log;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.Method;

public class EnvDetector {
    private static final String TAG = "EnvDetector";
    
    /**
     * 检测是否运行在卓易通环境
     */
    public static boolean isDroiTongEnvironment() {
        // Every field is lowercased first, so matching ignores case; a keyword in manufacturer,
        // brand or model returns true before any property is read.
        String manufacturer = Build.MANUFACTURER.toLowerCase();
        String brand = Build.BRAND.toLowerCase();
        String model = Build.MODEL.toLowerCase();
        
        // 检测制造商、品牌、型号中是否包含"卓易通"相关关键字
        if (manufacturer.contains("zhuoyi") || manufacturer.contains("droi")
                || brand.contains("zhuoyi") || brand.contains("droi")
                || model.contains("zhuoyi") || model.contains("droi")) {
            return true;
        }
        
        // 检测系统属性
        String fingerprint = getSystemProperty("ro.build.fingerprint", "").toLowerCase();
        String hardware = getSystemProperty("ro.hardware", "").toLowerCase();
        
        if (fingerprint.contains("zhuoyi") || fingerprint.contains("droi")
                || hardware.contains("zhuoyi") || hardware.contains("droi")) {
            return true;
        }
        
        return false;
    }
    
    /**
     * 检测是否运行在鸿蒙系统
     */
    public static boolean isHarmonyOS() {
        // 检查特征文件（如鸿蒙特有的系统文件）
        try {
            // 使用try-with-resources确保资源正确关闭
            try (BufferedReader reader = new BufferedReader(new FileReader("/proc/self/cgroup"))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    if (line.toLowerCase().contains("isulad")) {
                        return true;
                    }
                }
            }
        } catch (IOException e) {
            // 忽略异常
        }
        
        return false;
    }
    
    /**
     * 获取系统属性
     */
    public static String getSystemProperty(String key, String defaultValue) {
        try {
            // SystemProperties isn't public API, so it is reached by reflection; invoke gets the
            // Class as receiver, which a static method ignores. Any exception is logged and the
            // default returned.
            Class<?> systemPropClass = Class.forName("android.os.SystemProperties");
            Method getMethod = systemPropClass.getMethod("get", String.class, String.class);
            return (String) getMethod.invoke(systemPropClass, key, defaultValue);
        } catch (Exception e) {
            Log.e(TAG, "Failed to read system property: " + key, e);
            return defaultValue;
        }
    }
    
    /**
     * 打印所有环境信息用于日志记录
     */
    public static String  printEnvironmentInfo() {
        // Each entry is "label: value" on its own line, with no newline after the last one; both
        // checks run again here, so the cgroup file is read on every call.
        StringBuilder info = new StringBuilder();
        info.append("Build.MANUFACTURER: ").append(Build.MANUFACTURER).append("\n");
        info.append("Build.MODEL: ").append(Build.MODEL).append("\n");
        info.append("Build.BRAND: ").append(Build.BRAND).append("\n");
        info.append("Build.DEVICE: ").append(Build.DEVICE).append("\n");
        info.append("Build.PRODUCT: ").append(Build.PRODUCT).append("\n");
        info.append("Build.HARDWARE: ").append(Build.HARDWARE).append("\n");
        info.append("Build.FINGERPRINT: ").append(Build.FINGERPRINT).append("\n");
        info.append("Build.ID: ").append(Build.ID).append("\n");
        info.append("Build.VERSION.RELEASE: ").append(Build.VERSION.RELEASE).append("\n");
        info.append("Build.VERSION.SDK_INT: ").append(Build.VERSION.SDK_INT).append("\n");
        info.append("Build.TAGS: ").append(Build.TAGS).append("\n");
        info.append("Build.TYPE: ").append(Build.TYPE).append("\n");
        info.append("Build.USER: ").append(Build.USER).append("\n");
        info.append("Build.HOST: ").append(Build.HOST).append("\n");
        info.append("Build.TIME: ").append(Build.TIME).append("\n");

        info.append("Build.os: ").append(isHarmonyOS()).append("\n");
        info.append("Build.isDroiTong: ").append(isDroiTongEnvironment()).append("\n");
        info.append("ro.board.platform: ").append(getSystemProperty("ro.board.platform", "unknown"));
        return info.toString();
    }
}
