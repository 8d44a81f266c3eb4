// Stand-in for the Alibaba SDK's StringUtil (not served): null or empty text.
package com.alibaba.sdk.android.ams.common.util;

public class StringUtil {
    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }
}
