/*
 * Holds a single shared string key constant for the obtain number.
 */
package com.velmetix.bjh.floatdialog.util;

public class Constants_LM {
    //领取积分
    public static final String OBTAIN_NUMBER = "daytask_obtain_number";
}
