/*
 * Reads display dimensions in pixels from DisplayMetrics and uses the width to tell which half of
 * the screen an x coordinate falls in.
 */
package com.velnetro.common_base.utils;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public class ScreenUtils {

    public static int getWidth(Context context) {

        DisplayMetrics dm = new DisplayMetrics();

        // The application context's WindowManager is used here, so any Context works for the width
        // and height lookups.
        WindowManager windowManager = (WindowManager) context.getApplicationContext()
                .getSystemService(Context.WINDOW_SERVICE);

        windowManager.getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    /**
     * 获得屏幕高度
     */
    public static int getHeight(Context context) {

        DisplayMetrics dm = new DisplayMetrics();

        WindowManager windowManager = (WindowManager) context.getApplicationContext()
                .getSystemService(Context.WINDOW_SERVICE);

        windowManager.getDefaultDisplay().getMetrics(dm);

        return dm.heightPixels;
    }



    /**
     * 获取屏幕真实高度，单位为px
     *
     */
    public static int getWindowSizeHeight(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity)context).getWindowManager().getDefaultDisplay().getRealMetrics(dm);
        int width = dm.widthPixels;//获取宽度
        return dm.heightPixels;//获取高度
    }


    /**
     * 判断x轴是否在屏幕右半部
     * @param x x轴坐标
     */
    public static boolean isInRight(Context context, int x){
        // With a width of 1080, x = 540 is neither right nor left, so a point on the exact
        // midpoint fails both checks.
        return x > getWidth(context)/2;
    }

    /**
     * 判断x轴是否在屏幕左半部
     * @param x x轴坐标
     */
    public static boolean isInLeft(Context context, int x){
        return x < getWidth(context)/2;
    }
}
