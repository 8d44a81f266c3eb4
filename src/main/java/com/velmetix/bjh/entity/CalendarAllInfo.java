/*
 * Lombok bean: a date string, a nullable is_remind flag, and month and activity lists.
 */
package com.velmetix.bjh.entity;

import java.util.List;

import lombok.Data;

@Data
public class CalendarAllInfo {

    private String date;
    private Integer is_remind;
    private List<CalendarMonthInfo> list;
    private List<DayActivityInfo> activity;
}
