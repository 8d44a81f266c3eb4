package com.velmetix.bjh.common.util;

import android.text.TextUtils;

import java.util.List;

public class StringUtils {
    /** Joins the items with the separator ("a | b"). */
    public static String listToString(List<?> list, String separator) {
        return list == null ? "" : TextUtils.join(separator, list);
    }
}
