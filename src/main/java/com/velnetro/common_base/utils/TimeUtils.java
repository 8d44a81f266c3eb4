/*
 * Formats millisecond durations as zero-padded day, hour, minute and second text with chosen
 * units. It also parses date strings into epoch milliseconds and finds the weekday of a yyyy-MM-dd
 * date. All three setTimeFormat overloads pass through getTimeFormat, which splits getDHMS's
 * underscore-joined fields and picks them by position.
 */
package com.velnetro.common_base.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {
    public static String setTimeFormat(long time,boolean showHour,boolean isChinese) {
        // Without isChinese every separator is a colon and the seconds get no suffix. For example,
        // 90061000 ms with showHour gives "01:01:01:01".
        String dayUnit = ":", hourUnit = ":", minuteUnit = ":", secondUnit = "";
        if (isChinese) {
            dayUnit = " 天 ";
            hourUnit = " 时 ";
            minuteUnit = " 分 ";
            secondUnit = " 秒 ";
        }
        return getTimeFormat(time, showHour,true, dayUnit, hourUnit, minuteUnit, secondUnit);
    }

    public static String setTimeFormat(long time,boolean showHour,String dayUnit, String hourUnit, String minuteUnit, String secondUnit) {
        return getTimeFormat(time, showHour, true, dayUnit, hourUnit, minuteUnit, secondUnit);
    }

    public static String setTimeFormat(long time, boolean showHour, boolean showZero, String dayUnit, String hourUnit, String minuteUnit, String secondUnit) {
        return getTimeFormat(time, showHour, showZero, dayUnit, hourUnit, minuteUnit, secondUnit);
    }

    /**
     * @param time 毫秒
     * @param showHour 是否显示天
     * @param showZero 是否显示前面为0的天
     * @param dayUnit 天单位
     * @param hourUnit 时单位
     * @param minuteUnit 分单位
     * @param secondUnit 秒单位
     */
    private static String getTimeFormat(long time,boolean showHour,boolean showZero,String dayUnit, String hourUnit, String minuteUnit, String secondUnit) {
        // The fields by index are 0 days, 1 hours within the day, 2 total hours, 3 minutes and 4
        // seconds.
        String[] split = getDHMS(time).split("_");

        String result = "";
        String day ;
        // With showHour, days are shown alongside hours within the day. For 90061000 ms with
        // Chinese units this gives "01 天 01 时 01 分 01 秒 ". Without showHour, total hours absorb
        // the days, giving "25 时 01 分 01 秒 ".
        if (showHour) {
            // A "00" day is dropped only when showZero is false, and the first two overloads
            // always pass true.
            if (split[0].equals("00")) {
                if (showZero) {
                    day = split[0] + dayUnit;

                }else {
                    day = "";
                }
            }else {
                day = split[0] + dayUnit;
            }
            String hours = split[1] + hourUnit;
            String allHours = split[2] + hourUnit;
            String minutes = split[3] + minuteUnit;
            String seconds = split[4] + secondUnit;//秒

            result = day+hours + minutes + seconds;
        } else {
            String hours = split[2] + hourUnit;
            String minutes = split[3] + minuteUnit;
            String seconds = split[4] + secondUnit;
            result = hours + minutes + seconds;
        }
        return result;
    }

    /**
     * 将毫秒拆分为 天_时_总小时_分_秒，各项不足两位补0
     * @param ms 毫秒
     */
    public static String getDHMS(long ms) {
        // Zero or negative input yields all-zero fields rather than negative values.
        if (ms <= 0) {
            return "00_00_00_00_00";
        }

        // For example, 90061000 ms gives
        // "01_01_25_01_01", and leftover milliseconds below 1000 are dropped.
        long  days = ms / 60000 / 60 / 24;

        // Each smaller unit subtracts the whole larger units first, so hours stay below 24,
        // minutes below 60 and seconds below 60.
        long hours = (ms - days * 60000 * 60 * 24) / 60000 / 60 ; // 时

        long minutes = (ms - days * 60000 * 60 * 24 - hours * 60000 * 60) /60000 ; // 分

        long seconds = (ms - days * 60000 * 60 * 24 - hours * 60000 * 60 - minutes * 60000 ) / 1000; // 秒

        // The total is not capped at 24 hours, because whole days are folded back in.
        long all = ms / 1000 / 60 /60; //全部的小时


        // Padding applies only below 10, so larger values keep all their digits. For example, 125
        // total hours stays "125".
        String strDay = days < 10 ? "0" + days : "" + days; // 天
        String strHour = hours < 10 ? "0" + hours : "" + hours;// 时
        String strAllHours = all < 10 ? "0" + all : "" + all;// 时
        String strMinute = minutes < 10 ? "0" + minutes : "" + minutes;// 分
        String strSecond = seconds < 10 ? "0" + seconds : "" + seconds;// 秒
        return strDay + "" + "_" + strHour + "_" + strAllHours + "_" + strMinute + "_" + strSecond;
    }

    /*
     * 将时间转换为时间戳
     */
    public static long getStringToDate(String timeString, String format) {
        // The formatter uses the default locale and time zone. A parse failure returns 0, which is
        // the same value as the epoch itself.
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        Date date = new Date();

        try {
            date = sdf.parse(timeString);
        } catch (ParseException e) {
            e.printStackTrace();
            return 0L;
        }
        return date.getTime();
    }

    /**
     * 根据日期获得星期
     */

    public static int getDayOfWeek(String date){

        //首先定义一个calendar，必须使用getInstance()进行实例化

        Calendar aCalendar = Calendar.getInstance();

        //里面野可以直接插入date类型
        if (date.equals("")) {
            // An empty string selects the current time. A null argument throws
            // NullPointerException at the equals check.
            aCalendar.setTime(new Date(System.currentTimeMillis()));
        }else {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            Date currentTime_2 = null;
            try {
                currentTime_2 = sdf.parse(date);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // If parsing fails, the calendar keeps the current time it was created with, so an
            // unparsable date gives today's weekday.
            if (currentTime_2 != null) {
                aCalendar.setTime(new Date(currentTime_2.getTime()));
            }
        }

        // Calendar numbers the days from 1 for Sunday through 7 for Saturday.
        return aCalendar.get(Calendar.DAY_OF_WEEK);
    }
    public static String getDayOfWeekFormat2Text(String data) {
        int dayOfWeek = getDayOfWeek(data);
        String week="";
        // Each Calendar weekday maps to its Chinese day character, so Sunday (1) becomes "日". Any
        // value outside 1 to 7 would leave the empty string.
        switch (dayOfWeek) {
            case 1:
                week = "日";
                break;
            case 2:
                week = "一";
                break;
            case 3:
                week="二";
                break;
            case 4:
                week="三";
                break;
            case 5:
                week = "四";
                break;
            case 6:
                week = "五";
                break;
            case 7:
                week = "六";
                break;
        }
        return week;
    }

}
