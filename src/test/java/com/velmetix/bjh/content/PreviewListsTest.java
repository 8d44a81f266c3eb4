/*
 * Robolectric tests that drive the auction preview lists against replies set in StandIn, then
 * check request bodies, toasts, shown texts and the intents the screens start. setUp stores a
 * token and the first-show flag and sets one list reply with two sessions of one lot each, which
 * the session-tab list, the tour pages and the tab fragment all read. Each test opens a screen
 * through Ui, finds rows by their text, taps them and reads the next started intent. The
 * old-session tests add a login key and their own list and items paths.
 */
package com.velmetix.bjh.content;

import static com.velmetix.bjh.content.Ui.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.velmetix.bjh.R;
import com.velmetix.bjh.activity.*;
import com.velmetix.bjh.testutil.StandIn;
import com.velnetro.common_base.BaseApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Auction preview lists: the session-tab list, a preview tab page, the tour preview pages and the old session lists. */
@RunWith(RobolectricTestRunner.class)
public class PreviewListsTest {
    /**
     * Both paths are on the "main" host, which is the host the one-argument Ui.sent reads from.
     */
    private static final String LIST = "api/subject.subject/getSubjectList", REMIND = "api/subject.subject/remindToggle";

    @Before
    public void setUp() {
        StandIn.start();
        // Written with commit before any screen opens, so the token and the first-show flag are
        // already stored when setup runs.
        BaseApplication.sp.edit().putString("token", "tk").putBoolean("is_first_show_user_xy", true).commit();
        // Session A holds lot 21 with alert 2, user_num 3 and initial_price 100, which the tests
        // expect as "3人预约" and "起拍价：¥100". Session B holds lot 22 with alert 1 and user_num 0.
        StandIn.ok("main", LIST, "{\"pic\":\"\",\"list\":[{\"id\":\"1\",\"name\":\"Session A\",\"date\":\"12-20\",\"itemList\":[{\"id\":\"21\","
                + "\"name\":\"Lot A\",\"alert\":2,\"stat\":1,\"user_num\":3,\"initial_price\":\"100\"}]},{\"id\":\"2\",\"name\":\"Session B\","
                + "\"date\":\"12-21\",\"itemList\":[{\"id\":\"22\",\"name\":\"Lot B\",\"alert\":1,\"user_num\":0}]}]}");
    }

    @Test
    public void sessionListRemindsAndSwitchesTabs() throws Exception {
        StandIn.ok("main", REMIND, "{\"message\":\"预约成功\",\"type\":2}");
        Activity yz = open(YZActivity.class);
        View decor = yz.getWindow().getDecorView();
        assertTrue(shows(yz, "3人预约") && shows(yz, "起拍价：¥100"));
        // Only the first session's lots are listed at this point, since Lot A is gone once Session
        // B is picked, so this button belongs to lot 21.
        find(decor, "预约提醒").performClick();
        StandIn.await();
        assertEquals("21", sent(REMIND).getString("item_id"));
        assertEquals("预约成功", toast());
        // After the type 2 reply the same row shows "已预约" and its count rises from 3 to 4.
        assertTrue(shows(yz, "已预约") && shows(yz, "4人预约"));
        // tapRow climbs from the matching text view to the direct child of a RecyclerView and
        // clicks that row, then waits on StandIn.
        tapRow(yz.findViewById(R.id.rv_type), "Session B");
        assertNull(find(decor, "Lot A"));
        tapRow(decor, "Lot B");
        // next() takes the next started intent from the shadow application, so each tap that opens
        // a screen is read once, in order.
        Intent lot = next();
        assertEquals(YZDetailActivity.class.getName(), lot.getComponent().getClassName());
        assertEquals("22", lot.getStringExtra("bean_id"));
    }

    /** The tour page list that shows s. */
    private static View page(Activity a, String s) {
        // Only pages the ViewPager has attached as children are searched.
        android.view.ViewGroup vp = a.findViewById(R.id.vp);
        for (int i = 0; i < vp.getChildCount(); i++) {
            // list() measures the page's list at 1080 wide and up to 5000 high and lays it out, so
            // its rows exist before find searches them.
            View rv = list((androidx.recyclerview.widget.RecyclerView) vp.getChildAt(i).findViewById(R.id.rv));
            if (find(rv, s) != null) return rv;
        }
        // No attached page shows s; tapRow on this null would fail when rowOf climbs its parents.
        return null;
    }

    @Test
    public void tourPreviewPagesPerSessionOpenLots() throws Exception {
        // The tour screen builds its session tabs and one page per session from the same list
        // reply.
        Activity tour = open(TourYZActivity.class);
        assertNotNull(find(list(tour, R.id.rv_type), "Session B"));
        // Lot A sits on the first session's page, and its detail intent carries bean_id 21.
        tapRow(page(tour, "Lot A"), "Lot A");
        assertEquals("21", next().getStringExtra("bean_id"));
        tapRow(list(tour, R.id.rv_type), "Session B");
        // Picking the second session moves the pager to index 1, whose page then lists Lot B.
        assertEquals(1, ((androidx.viewpager.widget.ViewPager) tour.findViewById(R.id.vp)).getCurrentItem());
        tapRow(page(tour, "Lot B"), "Lot B");
        assertEquals("22", next().getStringExtra("bean_id"));
    }

    @Test
    public void previewTabPageRemindsAndOpensLot() throws Exception {
        StandIn.ok("main", REMIND, "{\"message\":\"预约成功\",\"type\":2}");
        // A bare FragmentActivity, taken through create, start and resume by setup, only hosts the
        // fragment.
        androidx.fragment.app.FragmentActivity host = org.robolectric.Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class).setup().get();
        com.velmetix.bjh.fragment.YZChildFragment page = new com.velmetix.bjh.fragment.YZChildFragment();
        android.os.Bundle args = new android.os.Bundle();
        args.putInt("type", 0); // as YZFragment gives each tab page its index
        page.setArguments(args);
        // commitNow attaches the fragment at once, so its view exists before the wait lets the
        // list request be answered.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        StandIn.await();
        androidx.recyclerview.widget.RecyclerView rv = page.getView().findViewById(R.id.rv);
        // Each list(rv) call lays the list out again, so rows bound after a reply are found.
        assertNotNull(find(list(rv), "起拍价：¥100"));
        find(list(rv), "预约提醒").performClick();
        StandIn.await();
        assertEquals("21", sent(REMIND).getString("item_id"));
        assertTrue(find(list(rv), "已预约") != null && find(list(rv), "4人预约") != null);
        tapRow(list(rv), "Lot A");
        Intent lot = next();
        assertEquals(YZDetailActivity.class.getName(), lot.getComponent().getClassName());
        assertEquals("21", lot.getStringExtra("bean_id"));
    }

    @Test
    public void oldSessionsOpenLotsWithReminder() throws Exception {
        // The old-session screens send the stored login_key, which the list request carries as
        // loginKey "lk".
        BaseApplication.sp.edit().putString("login_key", "lk").putString("user_id", "77").commit();
        // This reply is a bare array; totalCount 5 with subjectStat 1 is expected to show
        // "即将开始：5件拍品".
        StandIn.ok("main", "SubjectApp/list", "[{\"id\":\"3\",\"name\":\"Spring sale\",\"time\":\"12-20\",\"totalCount\":\"5\",\"subjectStat\":1}]");
        StandIn.ok("main", "SubjectApp/items", "[{\"id\":\"31\",\"name\":\"Jade\",\"remind\":2}]");
        StandIn.ok("main", REMIND, "{\"message\":\"设置成功\",\"type\":2}");
        Activity one = open(SeeYZOneActivity.class);
        assertEquals("lk", sent("SubjectApp/list").getString("loginKey"));
        assertNotNull(find(list(one, R.id.rv), "即将开始：5件拍品"));
        tapRow(list(one, R.id.rv), "Spring sale");
        Intent session = next();
        assertEquals("3", session.getStringExtra("bean_id"));
        // The intent SeeYZOneActivity started is passed on, so SeeYZTwoActivity gets bean_id 3 and
        // asks for items with id 3.
        Activity two = open(SeeYZTwoActivity.class, session);
        assertEquals("3", sent("SubjectApp/items").getString("id"));
        // find prefers an exact text match, so "提醒" picks the reminder button even where other
        // texts contain it.
        find(list(two, R.id.rv), "提醒").performClick();
        StandIn.await();
        assertEquals("31", sent(REMIND).getString("item_id"));
        assertEquals("设置成功", toast());
        // After the type 2 reply the button reads "取消提醒".
        assertNotNull(find(list(two, R.id.rv), "取消提醒"));
    }

    @Test
    public void oldSessionsKeepRowsWhenRefreshFails() throws Exception {
        BaseApplication.sp.edit().putString("login_key", "lk").putString("user_id", "77").commit();
        StandIn.ok("main", "SubjectApp/list", "[{\"id\":\"3\",\"name\":\"Spring sale\",\"time\":\"12-20\",\"totalCount\":\"5\",\"subjectStat\":1}]");
        Activity one = open(SeeYZOneActivity.class);
        // The list path now fails with code 500, so the pull-to-refresh that follows gets an
        // error.
        StandIn.fail("main", "SubjectApp/list", 500, "加载失败");
        StandIn.drag(one.findViewById(R.id.rotate_header_grid_view_frame), 10, 800);
        // Two list requests: the first load and the failed refresh.
        assertEquals(2, StandIn.requests("main", "SubjectApp/list").size());
        tapRow(list(one, R.id.rv), "Spring sale");
        // The row from the first load still opens session 3 after the failed refresh.
        assertEquals("3", next().getStringExtra("bean_id"));
    }
}
