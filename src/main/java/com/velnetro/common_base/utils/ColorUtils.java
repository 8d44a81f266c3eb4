/*
 * Normalises server colour strings into a form Color.parseColor accepts, falling back to white.
 */
package com.velnetro.common_base.utils;

import android.graphics.Color;
import android.text.TextUtils;

public class ColorUtils {
    /** 服务端颜色 ("ff0000" / "#ff0000") 转成可解析的 "#..."，无效时白色 */
    public static String checkRGB(String rgb) {
        if (TextUtils.isEmpty(rgb)) return "#FFFFFF";
        String c = rgb.trim().startsWith("#") ? rgb.trim() : "#" + rgb.trim();
        try {
            // Parsing only validates the string; "ff0000" becomes "#ff0000", while "red" becomes
            // "#red", fails and gives white.
            Color.parseColor(c);
            return c;
        } catch (IllegalArgumentException e) {
            return "#FFFFFF";
        }
    }
}
