/*
 * Writes reminders into the device calendar through the CalendarContract provider, under a local
 * calendar account that calendarId finds or creates. addCalendarEvent inserts a ten-minute event
 * and then a reminder row pointing at the new event's id. containCalendarEvent and
 * deleteCalendarEvent share the MATCH selection, so an event is identified by exact title,
 * description and start time. Every event sharing that triple is found or deleted together.
 */
package com.velnetro.common_base.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;

import java.util.TimeZone;

/**
 * Reminders in the device calendar through CalendarContract; an event is found by title, description and start.
 */
public class CalendarReminderUtils {
    private static final String ACCOUNT = "BJH";

    /** 本应用的日历账户 id, 没有时创建 */
    private static long calendarId(Context context) {
        ContentResolver cr = context.getContentResolver();
        // Looks up the calendar only by account name and uses the first matching row.
        try (Cursor c = cr.query(CalendarContract.Calendars.CONTENT_URI, new String[]{CalendarContract.Calendars._ID},
                CalendarContract.Calendars.ACCOUNT_NAME + "=?", new String[]{ACCOUNT}, null)) {
            if (c != null && c.moveToFirst()) return c.getLong(0);
        }
        ContentValues v = new ContentValues();
        v.put(CalendarContract.Calendars.NAME, ACCOUNT);
        v.put(CalendarContract.Calendars.ACCOUNT_NAME, ACCOUNT);
        v.put(CalendarContract.Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL);
        v.put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, ACCOUNT);
        v.put(CalendarContract.Calendars.VISIBLE, 1);
        v.put(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL, CalendarContract.Calendars.CAL_ACCESS_OWNER);
        v.put(CalendarContract.Calendars.SYNC_EVENTS, 1);
        v.put(CalendarContract.Calendars.CALENDAR_TIME_ZONE, TimeZone.getDefault().getID());
        v.put(CalendarContract.Calendars.OWNER_ACCOUNT, ACCOUNT);
        // Creating a calendar is a sync-adapter operation, so the URI carries
        // CALLER_IS_SYNCADAPTER along with the account name and type that the inserted row must
        // match.
        Uri uri = CalendarContract.Calendars.CONTENT_URI.buildUpon()
                .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, ACCOUNT)
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL).build();
        Uri added = cr.insert(uri, v);
        // Returns -1 when the insert fails; otherwise the new id is the last path segment of the
        // returned content URI.
        return added == null ? -1 : Long.parseLong(added.getLastPathSegment());
    }

    /** 添加日历事件及提醒: startTime 毫秒, previousDate 提前天数 */
    public static void addCalendarEvent(Context context, String title, String description, long startTime, int previousDate) {
        long id = calendarId(context);
        // Without a calendar, nothing is written.
        if (id < 0) return;
        ContentValues e = new ContentValues();
        e.put(CalendarContract.Events.CALENDAR_ID, id);
        e.put(CalendarContract.Events.TITLE, title);
        e.put(CalendarContract.Events.DESCRIPTION, description);
        e.put(CalendarContract.Events.DTSTART, startTime);
        // The event ends 10 * 60 * 1000 = 600000 ms, or ten minutes, after it starts.
        e.put(CalendarContract.Events.DTEND, startTime + 10 * 60 * 1000);
        e.put(CalendarContract.Events.HAS_ALARM, 1);
        e.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
        Uri event = context.getContentResolver().insert(CalendarContract.Events.CONTENT_URI, e);
        // If the event insert fails, no reminder is added.
        if (event == null) return;
        ContentValues r = new ContentValues();
        r.put(CalendarContract.Reminders.EVENT_ID, Long.parseLong(event.getLastPathSegment()));
        // Minutes before the start: previousDate 1 gives 1440, and 0 alerts at the start time
        // itself.
        r.put(CalendarContract.Reminders.MINUTES, previousDate * 24 * 60);
        r.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
        context.getContentResolver().insert(CalendarContract.Reminders.CONTENT_URI, r);
    }

    /**
     * The bind arguments must follow this order: title, description, start.
     */
    private static final String MATCH = CalendarContract.Events.TITLE + "=? AND " + CalendarContract.Events.DESCRIPTION
            + "=? AND " + CalendarContract.Events.DTSTART + "=?";

    public static boolean containCalendarEvent(Context context, String title, String description, long startTime) {
        // startTime is passed as decimal text because selection arguments are strings.
        try (Cursor c = context.getContentResolver().query(CalendarContract.Events.CONTENT_URI,
                new String[]{CalendarContract.Events._ID}, MATCH, new String[]{title, description, "" + startTime}, null)) {
            // A null cursor counts as not found; one or more matching rows count as found.
            return c != null && c.getCount() > 0;
        }
    }

    /**
     * Removes every event whose title, description and start all match.
     */
    public static void deleteCalendarEvent(Context context, String title, String description, long startTime) {
        context.getContentResolver().delete(CalendarContract.Events.CONTENT_URI, MATCH,
                new String[]{title, description, "" + startTime});
    }
}
