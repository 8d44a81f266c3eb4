/*
 * String constants shared by senders and receivers of playback broadcasts: action names to filter
 * on, and extra keys for the current and total time.
 */
package com.velmetix.bjh.common.util;

public class GlobalConsts {
    // 这里定义播放时间更新的action
    public static final String ACTION_UPDATE_PROGRESS2 = "ACTION_UPDATE_PROGRESS2";
    public static final String ACTION_UPDATE_PROGRESS = "ACTION_UPDATE_PROGRESS";
    public static final String ACTION_START_PLAY2 = "ACTION_START_PLAY2";
    public static final String ACTION_START_PLAY = "ACTION_START_PLAY";



    // 通过广播传递数据时使用的键值
    public static final String CURRENT_TIME = "current_time";
    public static final String TOTAL_TIME = "total_time";
}
