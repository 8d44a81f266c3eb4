/*
 * Static helpers over one private SharedPreferences file whose name comes from getSpName, so every
 * method works on the same store. put chooses the typed setter from the value's runtime class, and
 * get chooses the typed getter from the default's class. A value must therefore be read back with
 * a default of the type it was written as. Writes end with apply, which updates memory at once and
 * writes to disk in the background.
 */
package com.velmetix.bjh.floatdialog.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

/**
 *
 *@Description: SharedPreferences
 *
 */


public class SpUtil {

    /**
     * 保存键值对
     */
    public static void put(Context context, String key, Object value) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(getSpName(), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Any other type falls through to toString. A Double is stored as text and must be read
        // with a String default, and a null value throws NullPointerException at toString.
        if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (int) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (long) value);
        } else {
            editor.putString(key, value.toString());
        }
        editor.apply();
    }


    /**
     * 获取值
     */
    public static Object get(Context context, String key, Object defaultObject) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(getSpName(), Context.MODE_PRIVATE);
        // The default's type selects the getter. A default of any other type, including null,
        // skips the lookup and returns null. Reading a key with a getter of another type than it
        // was stored with makes SharedPreferences throw ClassCastException.
        if (defaultObject instanceof String) {
            return sharedPreferences.getString(key, (String) defaultObject);
        } else if (defaultObject instanceof Integer) {
            return sharedPreferences.getInt(key, (int) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sharedPreferences.getBoolean(key, (boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sharedPreferences.getFloat(key, (float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sharedPreferences.getLong(key, (long) defaultObject);
        }
        return null;
    }


    /**
     * 移除某个key值数据
     */
    public static void remove(Context context, String key) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(getSpName(), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.remove(key);
        editor.apply();
    }

    /**
     * 清除所有数据
     */
    public static void clear(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(getSpName(), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.clear();
        editor.apply();
    }


    //是否包含某个key
    public static boolean contains(Context context, String key) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(getSpName(), Context.MODE_PRIVATE);
        return sharedPreferences.contains(key);
    }

    public static Map<String, ?> getAll(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(getSpName(), Context.MODE_PRIVATE);
        return sharedPreferences.getAll();
    }


    //sharedPreferences名称
    private static String getSpName() {
        // Every helper opens this one name with MODE_PRIVATE. Changing it moves all reads and
        // writes to another file and leaves data under the old name unread.
        return "fojing_sp";
    }

}
