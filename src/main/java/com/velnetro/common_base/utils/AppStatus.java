/*
 * Two int status codes: normal is 1, recycle is -1.
 */
package com.velnetro.common_base.utils;

/**
 * 功能描述： app状态（是否正常，是否需要回收）
 */

public class AppStatus {
    public static final int STATUS_NORMAL=1;
    public static final int STATUS_RECYCLE=-1;
}
