/*
 * Opens more activity screens against StandIn replies and checks the requests they send, the rows
 * they render and the screen a tap starts. Each test queues replies, opens a screen, acts on views
 * found by their text, then awaits and asserts on the last request body, toasts and started
 * intents. Setup writes a token and user id so screens act as signed in, and teardown closes them.
 * Countdown tests derive start and end times from the current clock, so the timers cross their
 * limits after a few ticks.
 */
package com.velmetix.bjh.content;

import static com.velmetix.bjh.content.Ui.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.velmetix.bjh.R;
import com.velmetix.bjh.activity.*;
import com.velmetix.bjh.testutil.StandIn;
import com.velnetro.common_base.BaseApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Limited-time activity rows, calendar date pick, appraisal videos, column video, week activity page. */
@RunWith(RobolectricTestRunner.class)
public class ActivityScreensTest {
    /**
     * Path prefixes for the calendar and limited-time endpoints.
     */
    private static final String CAL = "api/user.activity/", LT = "api/TimeLimitActive/";

    @Before
    public void setUp() {
        StandIn.start();
        BaseApplication.sp.edit().putString("token", "tk").putString("user_id", "77").putBoolean("is_first_show_user_xy", true).commit();
    }

    @After
    public void tearDown() {
        closeAll();
    }

    /** The first laid-out list with id inside the pages of pager vp. */
    private static RecyclerView page(Activity a, int vp, int id) {
        // Child 0 is the first page view the ViewPager holds, which is not necessarily its current
        // item; it must already exist, or the lookup fails with a null.
        return list((RecyclerView) ((ViewGroup) a.findViewById(vp)).getChildAt(0).findViewById(id));
    }

    @Test
    public void limitedTimeRowsRemindLikeAndOpenArticle() throws Exception {
        // One checked session holding activity 41. Its single content item c1 has one comment and
        // links article 51. assistantName is prefixed to the comment, giving Lily：Nice.
        StandIn.ok("live", LT + "activeList", "{\"config\":{\"bg_img\":\"\"},\"assistantInfo\":{\"assistantName\":\"Lily\"},\"activeList\":["
                + "{\"title\":\"10:00\",\"remark\":\"已开抢\",\"isChecked\":1,\"isEnd\":0,\"type\":2,\"list\":[{\"id\":41,\"name\":\"Pearl week\","
                + "\"start_time\":1,\"end_time\":2,\"contentList\":[{\"id\":\"c1\",\"activeId\":\"41\",\"content\":\"Sea pearls today\","
                + "\"commentList\":[\"Nice\"],\"articleInfo\":{\"articleTitle\":\"Pearl story\",\"articleId\":51}}]}]}]}");
        StandIn.ok("live", LT + "limitActiveBook", "null", "提醒成功");
        StandIn.ok("live", LT + "bookActiveContent", "{\"isLike\":1}");
        Activity a = open(MomentsActivitysActivity.class);
        RecyclerView rv = page(a, R.id.vp_momber, cn.tallatra.bjhpm.R.id.rv);
        assertTrue(find(rv, "Pearl week") != null && find(rv, "Sea pearls today") != null && find(rv, "Lily：Nice") != null);
        ((View) find(rv, "设置提醒").getParent()).performClick();
        StandIn.await();
        // The click goes to the remind label's parent, and the request carries activity id 41.
        assertEquals("41", sent("live", LT + "limitActiveBook").getString("activeId"));
        assertEquals("提醒成功", toast());
        assertNotNull(find(list(rv), "已设提醒"));
        View row = rowOf(rv, "Sea pearls today");
        // The like icon sends the content id c1, not the activity id.
        row.findViewById(R.id.iv_like1).performClick();
        StandIn.await();
        assertEquals("c1", sent("live", LT + "bookActiveContent").getString("id"));
        tick(1);
        // The article block opens the article page, passing articleId 51 as bean_id.
        row.findViewById(R.id.cl_article).performClick();
        StandIn.await();
        Intent article = next();
        assertEquals(ArticleDetailActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("51", article.getStringExtra("bean_id"));
    }

    @Test
    public void endedLimitedTimeListShowsRowsAndLoadsMore() throws Exception {
        // isEnd 1 selects the ended session, whose list holds two activities, one without content.
        StandIn.ok("live", LT + "activeList", "{\"config\":{\"bg_img\":\"\"},\"assistantInfo\":{},\"activeList\":["
                + "{\"title\":\"10:00\",\"remark\":\"已结束\",\"isChecked\":1,\"isEnd\":1,\"list\":["
                + "{\"id\":41,\"name\":\"Pearl week\",\"start_time\":1,\"end_time\":2,\"contentList\":[{\"id\":\"c1\",\"activeId\":\"41\",\"content\":\"Sea pearls today\"}]},"
                + "{\"id\":42,\"name\":\"Jade week\",\"start_time\":1,\"end_time\":2,\"contentList\":[]}]}]}");
        Activity a = open(MomentsActivitysActivity.class);
        RecyclerView rv = page(a, R.id.vp_momber, cn.tallatra.bjhpm.R.id.rv);
        assertTrue(find(rv, "Sea pearls today") != null && find(rv, "Jade week") != null);
        // The next reply brings a further activity, 43, to be appended.
        StandIn.ok("live", LT + "activeList", "{\"config\":{\"bg_img\":\"\"},\"assistantInfo\":{},\"activeList\":["
                + "{\"title\":\"10:00\",\"isEnd\":1,\"list\":[{\"id\":43,\"name\":\"Opal week\",\"start_time\":1,\"end_time\":2,"
                + "\"contentList\":[{\"id\":\"c3\",\"activeId\":\"43\",\"content\":\"Opals\",\"commentList\":[]}]}]}]}");
        // Dragging from near the bottom to the top scrolls to the end of the list, which must
        // trigger a further load.
        StandIn.drag(rv, rv.getHeight() - 10, 10);
        assertEquals("3", sent("live", LT + "activeList").getString("page"));
        assertNotNull(find(list(rv), "Opal week"));
    }

    @Test
    public void calendarPickedDateLoadsItsActivities() throws Exception {
        // is_day 1 marks the day loaded at open; only day 2 has is_show 1 and a tag, so only it
        // should carry the red point.
        StandIn.ok("main", CAL + "calendar", "{\"is_remind\":0,\"activity\":[],\"list\":[{\"year\":\"2026\",\"month\":12,\"dateList\":["
                + "{\"week\":2,\"day\":\"1\",\"date\":\"2026-12-01\",\"is_day\":1,\"is_show\":0},"
                + "{\"week\":3,\"day\":\"2\",\"date\":\"2026-12-02\",\"is_day\":0,\"is_show\":1,\"tag\":\"展\"}]}]}");
        StandIn.ok("main", CAL + "getCalendarInfo", "{\"activity\":[{\"id\":\"5\",\"name\":\"Pearl fair\",\"status\":3}]}");
        Activity cal = open(ActivityCalendarActivity.class);
        assertEquals("2026-12-01", sent(CAL + "getCalendarInfo").getString("date"));
        assertNotNull(find(list(cal, R.id.rv_content), "Pearl fair"));
        // Queued before the pick, so the second getCalendarInfo gets a different activity.
        StandIn.ok("main", CAL + "getCalendarInfo", "{\"activity\":[{\"id\":\"6\",\"name\":\"Jade fair\",\"status\":3,\"channelName\":\"Shop\"}]}");
        // Day cells live in the first page of the vp pager.
        RecyclerView days = page(cal, R.id.vp, R.id.rv_calendar);
        View day2 = rowOf(days, "2");
        assertEquals(View.VISIBLE, day2.findViewById(R.id.riv_red_point).getVisibility());
        day2.performClick();
        StandIn.await();
        assertEquals("2026-12-02", sent(CAL + "getCalendarInfo").getString("date"));
        View rows = list(cal, R.id.rv_content);
        // The picked day's rows replace the previous ones, and channelName appears after the
        // source label.
        assertTrue(find(rows, "Jade fair") != null && find(rows, "来源：Shop") != null && find(rows, "Pearl fair") == null);
        assertEquals(View.GONE, list(days).findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.riv_red_point).getVisibility());
    }

    @Test
    public void appraisalVideosOpenArticleOrVideo() throws Exception {
        // type 0 rows open the article page and type 1 rows open the video page.
        StandIn.ok("resource", "api/resource.Index/index", "{\"total\":2,\"data\":[{\"title\":\"Ruby talk\",\"resource_id\":61,\"type\":0},"
                + "{\"title\":\"Jade clip\",\"resource_id\":62,\"type\":1}]}");
        Activity js = open(AllJSVideoActivity.class);
        // The screen asks for column 5 from offset 0.
        assertEquals("5", sent("resource", "api/resource.Index/index").getString("column_id"));
        assertEquals("0", sent("resource", "api/resource.Index/index").getString("start"));
        tapRow(list(js, R.id.rv), "Ruby talk");
        Intent article = next();
        assertEquals(ArticleDetailActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("61", article.getStringExtra("bean_id"));
        tick(1);
        tapRow(list(js, R.id.rv), "Jade clip");
        Intent video = next();
        assertEquals(VideoDetailActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("62", video.getStringExtra("bean_id"));
        assertEquals(View.GONE, js.findViewById(R.id.null_view).getVisibility());
        // A total of 0 with no data makes a freshly opened screen show null_view.
        StandIn.ok("resource", "api/resource.Index/index", "{\"total\":0,\"data\":[]}");
        assertEquals(View.VISIBLE, open(AllJSVideoActivity.class).findViewById(R.id.null_view).getVisibility());
    }

    @Test
    public void columnVideoSwitchesLessonsAndFollowsIp() throws Exception {
        String play = "api/resource.Index/getPlayUrl", op = "api/column.Index/operation";
        // is_stop 1 adds the finished suffix to the update line, and two resources make it lesson
        // 2. The follows value of 41 should become 42 after following.
        StandIn.ok("resource", "api/resource.Index/courseDetail", "{\"shares\":\"3\",\"praises\":\"4\",\"is_praise\":0,\"follows\":\"41\","
                + "\"ip_column_id\":12,\"is_follow\":0,\"is_stop\":1,\"content\":\"<p>c</p>\",\"ip\":{\"name\":\"Amy\"},\"share\":{\"url\":\"p\"},"
                + "\"resource\":[{\"title\":\"Lesson one\",\"desc\":\"d1\",\"resource_id\":\"81\"},{\"title\":\"Lesson two\",\"desc\":\"d2\",\"resource_id\":\"82\"}]}");
        StandIn.ok("resource", play, "{\"views\":\"5\",\"url\":\"http://v/1.mp4\",\"shares\":\"1\"}");
        StandIn.ok("resource", op, "null", "ok");
        Activity col = open(ColumnVideoActivity.class, "bean_id", "8");
        assertEquals("8", sent("resource", "api/resource.Index/courseDetail").getString("column_id"));
        assertEquals("Lesson one", text(col, cn.tallatra.bjhpm.R.id.tv_title));
        assertEquals("更新至第2课时    已完结", text(col, R.id.tv_updata));
        // Opening plays the first resource, 81.
        assertEquals("81", sent("resource", play).getString("resource_id"));
        assertEquals("共5次播放", text(col, R.id.tv_play_times));
        RecyclerView ks = list(col, R.id.rv_ks);
        // Scrolling first brings the second lesson row on screen so it can be found and tapped.
        ks.scrollToPosition(1);
        tapRow(list(ks), "第2课时");
        assertEquals("82", sent("resource", play).getString("resource_id"));
        assertEquals("Lesson two", text(col, cn.tallatra.bjhpm.R.id.tv_title));
        // Following sends ip_column_id 12 with type 1.
        click(col, R.id.tv_gz);
        assertEquals("12", sent("resource", op).getString("column_id"));
        assertEquals("1", sent("resource", op).getString("type"));
        assertEquals("已关注", text(col, R.id.tv_gz));
        assertEquals("42粉丝", text(col, R.id.tv_fans_num));
        // The operation now fails with status 500 and a message, so the unfollow attempt (type 2)
        // shows it as a toast and leaves the followed label.
        StandIn.fail("resource", op, 500, "操作失败");
        tick(1);
        click(col, R.id.tv_gz);
        assertEquals("2", sent("resource", op).getString("type"));
        assertEquals("操作失败", toast());
        assertEquals("已关注", text(col, R.id.tv_gz));
        // The head image opens the IP home page for column 12.
        click(col, cn.tallatra.bjhpm.R.id.riv_head);
        Intent ip = next();
        assertEquals(IpHomeActivity.class.getName(), ip.getComponent().getClassName());
        assertEquals("12", ip.getStringExtra("bean_id"));
    }

    @Test
    public void weekActivityCountsDownAndOpensGoods() throws Exception {
        // Times are in seconds relative to now: the activity started a minute ago and ends 20
        // seconds ahead, which the later tick(25) is meant to pass.
        long now = System.currentTimeMillis() / 1000;
        StandIn.ok("live", "api/activity/activeWeekById", "{\"name\":\"Gem week\",\"banner\":\"\",\"info\":[{\"id\":1,\"start_time\":" + (now - 60)
                + ",\"end_time\":" + (now + 20) + ",\"is_show_time\":1,\"and_url\":\"\",\"goods\":[{\"goods_id\":31,\"goods_name\":\"Opal\","
                + "\"shop_price\":\"80.00\",\"market_price\":\"100.00\",\"store_count\":\"1\"}]}]}");
        Activity week = open(ActivityWeekActivity.class, "bean_id", "3");
        assertEquals("3", sent("live", "api/activity/activeWeekById").getString("id"));
        assertTrue(shows(week, "Gem week"));
        RecyclerView rv = list(week, cn.tallatra.bjhpm.R.id.rv);
        assertNotNull(find(rv, "活动结束倒计时"));
        // store_count 1 is rendered as the limited quantity, and the market price drops its .00.
        assertNotNull(find(rv, "限量1件"));
        assertNotNull(find(rv, "市场价：￥100"));
        tick(25);
        assertNotNull(find(rv, "活动已结束"));
        tapRow(list(rv), "Opal");
        Intent goods = next();
        assertEquals(GoodsDetailActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals("31", goods.getStringExtra("bean_id"));
    }

    @Test
    public void weekActivityEndCountdownRunsDuringStartWait() throws Exception {
        long now = System.currentTimeMillis() / 1000;
        // Start is 3 and end 8 seconds ahead, so the screen first counts down to the start. After
        // tick(9), both limits have passed and the row must show the ended state.
        StandIn.ok("live", "api/activity/activeWeekById", "{\"name\":\"Gem week\",\"banner\":\"\",\"info\":[{\"id\":1,\"start_time\":" + (now + 3)
                + ",\"end_time\":" + (now + 8) + ",\"is_show_time\":1,\"and_url\":\"\",\"goods\":[]}]}");
        Activity week = open(ActivityWeekActivity.class, "bean_id", "3");
        RecyclerView rv = list(week, cn.tallatra.bjhpm.R.id.rv);
        assertNotNull(find(rv, "活动开始倒计时"));
        tick(9);
        assertNotNull(find(rv, "活动已结束"));
    }
}
