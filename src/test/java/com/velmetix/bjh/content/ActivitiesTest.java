/*
 * Exercises activity-related screens against StandIn replies. Before each test a token and user id
 * are saved in BaseApplication.sp, and opened screens are closed afterwards. The calendar tests
 * register CalendarStore under the calendar authority so reminder inserts and deletions can be
 * counted. The other tests check which request parameters a screen sends, what it renders and
 * which page a tap starts. Month bodies come from a small string helper so each test states only
 * the fields it varies.
 */
package com.velmetix.bjh.content;

import static com.velmetix.bjh.content.Ui.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.provider.CalendarContract;
import android.view.View;

import com.velmetix.bjh.R;
import com.velmetix.bjh.activity.*;
import com.velmetix.bjh.testutil.StandIn;
import com.velnetro.common_base.BaseApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Activity calendar with device reminders, weekly new, limited-time tabs, custom activity page, red-packet winners. */
@RunWith(RobolectricTestRunner.class)
public class ActivitiesTest {
    /**
     * Shared path prefix of the calendar endpoints; each use appends the method name.
     */
    private static final String CAL = "api/user.activity/";

    @Before
    public void setUp() {
        StandIn.start();
        // commit() writes synchronously, so the signed-in values are in place before any screen
        // opens; one test later removes user_id to reach the login branch.
        BaseApplication.sp.edit().putString("token", "tk").putString("user_id", "77").putBoolean("is_first_show_user_xy", true).commit();
    }

    @After
    public void tearDown() {
        closeAll();
    }

    /**
     * Builds a month with a single day; only the month number and date vary, and the year is
     * always 2026. For example, month(12, "2026-12-01") yields month 12 whose only day is
     * 2026-12-01 with is_day 1.
     */
    private static String month(int m, String date) {
        return "{\"year\":\"2026\",\"month\":" + m + ",\"dateList\":[{\"week\":0,\"day\":\"1\",\"date\":\"" + date
                + "\",\"is_day\":1,\"is_show\":1,\"tag\":\"展\",\"tag_color\":\"#ff0000\"}]}";
    }

    /** The device calendar: keeps inserted events, counts deletions. */
    public static class CalendarStore extends android.content.ContentProvider {
        /**
         * Static so the test can read what the provider instance built by Robolectric received;
         * because it is static, each test that uses it must clear it first.
         */
        static final java.util.List<android.content.ContentValues> events = new java.util.ArrayList<>();
        /**
         * Counts delete calls, whatever the selection, rather than rows.
         */
        static int deleted;

        @Override public boolean onCreate() { return true; }
        @Override public android.database.Cursor query(android.net.Uri u, String[] p, String s, String[] a, String o) { return null; }
        @Override public String getType(android.net.Uri u) { return null; }
        @Override public int update(android.net.Uri u, android.content.ContentValues v, String s, String[] a) { return 0; }
        /**
         * Returns the running call count as the affected-row number.
         */
        @Override public int delete(android.net.Uri u, String s, String[] a) { return ++deleted; }

        @Override
        public android.net.Uri insert(android.net.Uri u, android.content.ContentValues v) {
            // Only inserts whose path ends in events are recorded; other inserts, such as reminder
            // rows, still get an id back but are not kept.
            if (u.getPath().endsWith("events")) events.add(v);
            // The id is the recorded event count plus one, appended to the URI with its query
            // stripped; after the first event is stored, the returned URI ends in /2.
            return android.content.ContentUris.withAppendedId(u.buildUpon().clearQuery().build(), events.size() + 1);
        }
    }

    @Test
    public void calendarDayRemindersGoIntoDeviceCalendar() throws Exception {
        // Registers CalendarStore under the com.android.calendar authority that CalendarContract
        // URIs use, so the activity's inserts and deletes reach it.
        org.robolectric.Robolectric.setupContentProvider(CalendarStore.class, "com.android.calendar");
        // Reset here because the store's fields are static.
        CalendarStore.events.clear();
        CalendarStore.deleted = 0;
        // The next test leaves these permissions ungranted to check the behaviour without calendar
        // access.
        shadowOf(app()).grantPermissions(android.Manifest.permission.READ_CALENDAR, android.Manifest.permission.WRITE_CALENDAR);
        String day = "\"activity\":[{\"id\":\"4\",\"name\":\"Pearl fair\",\"brief\":\"b\",\"status\":1,\"times\":3600,"
                + "\"start_time\":1800000000,\"remind_id\":0}]";
        // The calendar reply holds two months and one activity for the day; is_remind 0 leaves the
        // subscription switch off at first.
        StandIn.ok("main", CAL + "calendar", "{\"is_remind\":0," + day + ",\"list\":[" + month(12, "2026-12-01") + "," + month(1, "2027-01-01") + "]}");
        StandIn.ok("main", CAL + "getCalendarInfo", "{" + day + "}");
        StandIn.ok("main", CAL + "createCalendarRemind", "{\"id\":\"88\"}");
        // The extra argument is the reply message, which later appears as the toast after
        // cancelling.
        StandIn.ok("main", CAL + "delCalendarRemind", "null", "已取消提醒");
        Activity cal = open(ActivityCalendarActivity.class);
        assertEquals("2026年12月", text(cal, R.id.tv_curr_month));
        // On open, the first day of the first month is requested for its activities.
        assertEquals("2026-12-01", sent(CAL + "getCalendarInfo").getString("date"));
        View decor = list(cal, R.id.rv_content);
        // Tapping the row's reminder sends createCalendarRemind and, after success, inserts the
        // event into CalendarStore.
        find(decor, "设置提醒").performClick();
        StandIn.await();
        assertEquals("4", sent(CAL + "createCalendarRemind").getString("activity_id"));
        // type is 0 for a row's reminder; the subscription switch below sends 1.
        assertEquals("0", sent(CAL + "createCalendarRemind").getString("type"));
        assertEquals("设置提醒成功！", toast());
        assertEquals("Pearl fair", CalendarStore.events.get(0).getAsString(CalendarContract.Events.TITLE));
        find(decor, "取消提醒").performClick();
        StandIn.await();
        // The delete uses the id that createCalendarRemind returned (88), not the activity id 4.
        assertEquals("88", sent(CAL + "delCalendarRemind").getString("id"));
        assertEquals("已取消提醒", toast());
        assertEquals(1, CalendarStore.deleted);
        // Turning the switch on sends a type 1 createCalendarRemind and stores a second event,
        // giving two in total.
        click(cal, R.id.view_sb);
        assertEquals("1", sent(CAL + "createCalendarRemind").getString("type"));
        assertTrue(((com.suke.widget.SwitchButton) cal.findViewById(R.id.sb)).isChecked());
        assertEquals(2, CalendarStore.events.size());
        // month() always writes year 2026, so the second month reads 2026 with month 1 even though
        // its date lies in 2027.
        click(cal, R.id.rl_next_month);
        assertEquals("2026年1月", text(cal, R.id.tv_curr_month));
    }

    @Test
    public void calendarKeepsSubscriptionWhileCalendarAccessIsMissing() throws Exception {
        // The subscription is on, but no calendar permission was granted in this test.
        StandIn.ok("main", CAL + "calendar", "{\"is_remind\":1,\"activity\":[],\"list\":[" + month(12, "2026-12-01") + "]}");
        StandIn.ok("main", CAL + "getCalendarInfo", "{\"activity\":[{\"id\":\"5\",\"name\":\"Pearl fair\",\"status\":3}]}");
        StandIn.ok("main", CAL + "delCalendarRemind", "null", "已取消提醒");
        Activity cal = open(ActivityCalendarActivity.class);
        assertEquals("2026年12月", text(cal, R.id.tv_curr_month));
        // No delete request went out even though its reply was queued, and the switch stays on.
        assertNull(StandIn.last("main", CAL + "delCalendarRemind"));
        assertTrue(((com.suke.widget.SwitchButton) cal.findViewById(R.id.sb)).isChecked());
    }

    @Test
    public void weeklyNewShowsDaysAndOpensGoods() throws Exception {
        String goods = "[{\"goods_id\":31,\"goods_name\":\"Jade ring\",\"store_count\":\"2\",\"market_price\":\"100\",\"shop_price\":\"80\",\"all\":[]}]";
        StandIn.ok("live", "api/activity/newDayActive", "{\"ad\":[],\"share\":{},\"newDay\":[{\"title\":\"周一上新\",\"sub_title\":[],"
                + "\"goods\":" + goods + "},{\"title\":\"本周精选\",\"sub_title\":[],\"goods\":" + goods + "}]}");
        Activity week = open(WeekNewActivity.class);
        assertTrue(shows(week, "周一上新") && shows(week, "本周精选"));
        tick(1);
        tapRow(list(week, R.id.rv), "Jade ring");
        Intent goodsPage = next();
        assertEquals(GoodsDetailActivity.class.getName(), goodsPage.getComponent().getClassName());
        // goods_id 31 is handed on as the bean_id string extra.
        assertEquals("31", goodsPage.getStringExtra("bean_id"));
    }

    @Test
    public void weeklyNewRefreshWithoutFirstDayGoodsDropsItsOldPages() throws Exception {
        String goods = "[{\"goods_id\":31,\"goods_name\":\"Jade ring\",\"store_count\":\"2\",\"market_price\":\"100\",\"shop_price\":\"80\",\"all\":[]}]";
        // FIRST is a placeholder swapped for the first day's goods array, so the two replies
        // differ only there.
        String days = "{\"ad\":[],\"share\":{},\"newDay\":[{\"title\":\"周一上新\",\"sub_title\":[],\"goods\":FIRST},"
                + "{\"title\":\"本周精选\",\"sub_title\":[],\"goods\":" + goods + "}]}";
        StandIn.ok("live", "api/activity/newDayActive", days.replace("FIRST", goods));
        Activity week = open(WeekNewActivity.class);
        // The first-day carousel sits inside rl_adv and has pages after the first load.
        androidx.viewpager.widget.ViewPager pager = week.findViewById(R.id.rl_adv).findViewById(R.id.adv_pager);
        assertTrue(pager.getChildCount() > 0);
        StandIn.ok("live", "api/activity/newDayActive", days.replace("FIRST", "[]"));
        View frame = week.findViewById(R.id.rotate_header_grid_view_frame);
        StandIn.drag(frame, 10, 800); // pull down (the frame is laid out below the carousels here)
        // Two requests show the pull refreshed; the first day now has an empty goods array, so its
        // earlier pages must be removed, leaving zero children.
        assertEquals(2, StandIn.requests("live", "api/activity/newDayActive").size());
        assertEquals(0, pager.getChildCount());
    }

    @Test
    public void weeklyNewBannerOpensItsPageAndLogsItsGoods() throws Exception {
        String goods = "[{\"goods_id\":31,\"goods_name\":\"Jade ring\",\"store_count\":\"2\",\"market_price\":\"100\",\"shop_price\":\"80\",\"all\":[]}]";
        // The banner's and_url names the target screen and its bean_id, which the click opens.
        StandIn.ok("live", "api/activity/newDayActive", "{\"ad\":[{\"ad_code\":\"a.png\",\"and_url\":\"GoodsDetailActivity?bean_id=77\","
                + "\"add_time\":1,\"end_time\":4102444800}],\"share\":{},\"newDay\":[{\"title\":\"周一上新\",\"sub_title\":[],"
                + "\"goods\":" + goods + "},{\"title\":\"本周精选\",\"sub_title\":[],\"goods\":[]}]}");
        Activity week = open(WeekNewActivity.class);
        tick(1);
        // This pager is the one inside ll_adv, not the carousel in rl_adv.
        androidx.viewpager.widget.ViewPager banner = week.findViewById(R.id.ll_adv).findViewById(R.id.adv_pager);
        banner.getChildAt(0).performClick();
        StandIn.await();
        Intent page = next();
        assertEquals(GoodsDetailActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("77", page.getStringExtra("bean_id"));
        // The click also logs a record to the collect host's app endpoint naming the carousel and
        // GOODS_ID 77, taken from the banner URL.
        assertTrue(StandIn.requests("collect", "app").stream().anyMatch(r -> r.toString().contains("轮播图") && r.toString().contains("\"GOODS_ID\":\"77\"")));
    }

    @Test
    public void customActivityBooksGoodsAndNeedsLoginToOpen() throws Exception {
        StandIn.ok("live", "api/QueenDay/queenPage", "{\"down_time\":3600,\"is_show_time\":1,\"activity_title\":\"女王节\",\"banner\":[],"
                + "\"goods\":[{\"id\":61,\"goods_id\":31,\"goods_name\":\"Pearl\",\"market_price\":\"100.00\",\"shop_price\":\"80\","
                + "\"make_num\":2,\"is_make\":0,\"store_count\":\"3\"}]}");
        StandIn.ok("live", "api/activity/bookSecondNew", "null", "预约成功");
        // The bean_id extra 5 is sent as activityId.
        Activity page = open(CustomActivityActivity.class, "bean_id", "5");
        assertEquals("5", sent("live", "api/QueenDay/queenPage").getString("activityId"));
        // make_num 2 is rendered as the booking count.
        assertTrue(shows(page, "女王节") && find(list(page, R.id.rv), "2人预约") != null);
        tick(1);
        find(list(page, R.id.rv), "立即预约").performClick();
        StandIn.await();
        // Booking sends the row's id 61, not its goods_id 31.
        assertEquals("61", sent("live", "api/activity/bookSecondNew").getString("activeGoodsId"));
        assertEquals("预约成功", toast());
        // After booking, the row shows the booked state and the count goes from 2 to 3.
        assertTrue(find(list(page, R.id.rv), "已预约") != null && find(list(page, R.id.rv), "3人预约") != null);
        tick(1);
        tapRow(list(page, R.id.rv), "Pearl");
        assertEquals("31", next().getStringExtra("bean_id"));
        // Without user_id, the same tap starts the login screen instead of the goods page.
        BaseApplication.sp.edit().remove("user_id").commit();
        tick(1);
        tapRow(list(page, R.id.rv), "Pearl");
        assertEquals(LoginActivity.class.getName(), nextName());
    }

    @Test
    public void redPacketWinnersList() {
        // With leftLuckyCount 0, both counts in the summary read 2, and period 5 appears as
        // seconds.
        StandIn.ok("main", "api/item.index/luckyMoneyDetail", "{\"alreadyLuckyCount\":2,\"leftLuckyCount\":0,\"content\":\"恭喜发财\","
                + "\"period\":\"5\",\"data\":[{\"nick\":\"Ann\",\"money\":\"1.5\",\"is_top\":1},{\"nick\":\"Bob\",\"money\":\"0.5\",\"is_top\":0}]}");
        Activity hb = open(HBListInfoActivity.class, "bean_id", "14");
        // The id travels as the luckMoneyId parameter, read from params rather than from a JSON
        // body.
        assertEquals("14", StandIn.last("main", "api/item.index/luckyMoneyDetail").params.get("luckMoneyId"));
        assertEquals("总共2个，已领2个，5秒被抢光", text(hb, R.id.tv_num));
        assertEquals("恭喜发财", text(hb, R.id.tv_title_content));
        View rows = list(hb, R.id.rv);
        // The row with is_top 1 carries the best-luck label.
        assertTrue(find(rows, "1.5元") != null && find(rows, "手气最佳") != null && find(rows, "Bob") != null);
        click(hb, R.id.tv_mx);
        assertEquals(SZMXActivity.class.getName(), nextName());
    }

    @Test
    public void limitedTimeTabsStartOnCheckedSession() throws Exception {
        // The second session has isChecked 1, so the pager should open on index 1.
        StandIn.ok("live", "api/TimeLimitActive/activeList", "{\"config\":{\"bg_img\":\"\"},\"assistantInfo\":{},\"activeList\":["
                + "{\"title\":\"10:00\",\"remark\":\"已开抢\",\"isChecked\":0,\"isEnd\":0,\"list\":[]},"
                + "{\"title\":\"14:00\",\"remark\":\"即将开始\",\"isChecked\":1,\"isEnd\":0,\"list\":[]}]}");
        Activity a = open(MomentsActivitysActivity.class);
        // The list is requested from page 1.
        assertEquals("1", sent("live", "api/TimeLimitActive/activeList").getString("page"));
        androidx.viewpager.widget.ViewPager vp = a.findViewById(R.id.vp_momber);
        assertEquals(1, vp.getCurrentItem());
        assertNotNull(find(list(a, R.id.rv_tab), "即将开始"));
        // Tapping the first tab moves the pager back to index 0.
        tapRow(list(a, R.id.rv_tab), "10:00");
        assertEquals(0, vp.getCurrentItem());
    }
}
