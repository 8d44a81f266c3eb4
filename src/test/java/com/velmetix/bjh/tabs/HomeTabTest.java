/*
 * Tests the home tab of the main screen that TabsBase starts. feed sets replies for five
 * endpoints, so each test starts from the same content: a live row, a recommended article, an
 * announcement, a search word, and popup data with a gift. Tests find rows in the home list by
 * their text, click them and read the intents started, or check paging and the gift dialog. A test
 * that needs a different reply sets it after feed, before start.
 */
package com.velmetix.bjh.tabs;

import static org.junit.Assert.*;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import com.velmetix.bjh.R;
import com.velmetix.bjh.fragment.main.NewHomeMainFragment;
import com.velmetix.bjh.testutil.StandIn;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;


/** Tab 0: the feed, its entries and floats, the gift popup. */
public class HomeTabTest extends TabsBase {

    private void feed() {
        StandIn.ok("main", "api/index.new_index/appSlides", "{\"media\":{\"isMedia\":0},\"banner\":[],\"mission\":[],"
                + "\"announcement\":[{\"content\":\"新人福利上线\",\"and_url\":\"\"}],\"app_index_config\":{\"logoPic\":\"l\"},"
                + "\"newBanner\":[{\"advId\":\"31\",\"mainTitle\":\"春季拍卖\",\"andUrl\":\"YZFragment\",\"bannerType\":1,\"btnStyle\":1,\"btnText\":\"去看看\",\"contentType\":1}],"
                + "\"consumeLoginInfo\":{\"canLogin\":true}}");
        StandIn.ok("live", "api/appActive/appNewIndex", "{\"searchWord\":[\"翡翠手镯\"],\"newApp\":[{\"type\":1,\"liveInfo\":"
                + "{\"name\":\"周末专场\",\"session\":88,\"liveName\":\"宝石直播间\",\"bookDesc\":\"预约\"}}],\"flowContent\":{}}");
        // Content 1 has resource_id 501, which the article intent must carry as bean_id.
        StandIn.ok("main", "api/content.content/index", "{\"list\":[{\"id\":\"1\",\"resource_id\":\"501\",\"title\":\"和田玉小识\",\"type\":1}]}");
        StandIn.ok("media", "user/info", "{\"is_sign\":true}");
        // The gift g1 and its content are what the popup dialog must show.
        StandIn.ok("main", "api/index.new_index/popup", "{\"slides\":{\"auction_show\":1,\"bag_show\":1,\"deposit_stat\":1,"
                + "\"gift\":{\"id\":\"g1\",\"content\":\"金条一枚\"}},\"popups\":{}}");
    }

    @Test
    public void feedLoadsRowsAndEntries() {
        feed();
        start();
        assertNotNull(row(R.id.rv_home, "宝石直播间"));
        View rec = row(R.id.rv_home, "和田玉小识");
        assertNotNull(row(R.id.rv_home, "新人福利上线"));
        assertEquals("任务", ((android.widget.TextView) main.findViewById(R.id.tv_signin)).getText().toString());
        // The first slides request carries is_restart "1".
        assertEquals("1", StandIn.requests("main", "api/index.new_index/appSlides").get(0).params.get("is_restart"));

        click(rec);
        Intent art = next();
        // The regex strips the package, so only the simple class name is compared.
        assertEquals("ArticleDetailActivity", art.getComponent().getShortClassName().replaceAll(".*\\.", ""));
        assertEquals("501", art.getStringExtra("bean_id"));
        // Opening a recommendation also records a click request on the media host.
        assertNotNull(StandIn.last("media", "api/contentstream.index/click"));

        ((androidx.recyclerview.widget.RecyclerView) main.findViewById(R.id.rv_home)).scrollBy(0, 400); // the top bar fades in
        StandIn.await();
        main.findViewById(R.id.search_bac).performClick();
        Intent search = next();
        // The first search word is passed as bean_id, with "Home" as where it came from.
        assertEquals("翡翠手镯", search.getStringExtra("bean_id"));
        assertEquals("Home", search.getStringExtra("from"));
        gap();
        main.findViewById(R.id.rl_signin).performClick();
        assertEquals("SignInActivity", nextName());
        gap();
        main.findViewById(R.id.rl_calendar).performClick();
        assertEquals("ActivityCalendarActivity", nextName());
        gap();
        View bzj = main.findViewById(R.id.iv_bzj);
        assertEquals(View.VISIBLE, bzj.getVisibility());
        bzj.performClick();
        assertEquals("BZJActivity", nextName());

        gap();
        // The live row starts no activity; it moves the main pager to tab 1.
        click(row(R.id.rv_home, "宝石直播间"));
        assertEquals(1, ((androidx.viewpager.widget.ViewPager) main.findViewById(R.id.vp_main)).getCurrentItem());
    }

    @Test
    public void feedShowsRecommendationsWhenActivityListFails() {
        feed();
        // The activity list answers 500, which replaces the reply feed set. The recommendations
        // still load while the live row is absent.
        StandIn.fail("live", "api/appActive/appNewIndex", 500, "busy");
        start();
        assertNotNull(row(R.id.rv_home, "和田玉小识"));
        assertNull(row(R.id.rv_home, "宝石直播间"));
    }

    @Test
    public void dragAtTheEndOfTheFeedAsksTheNextPageOnce() {
        feed();
        start();
        View rv = main.findViewById(R.id.rv_home);
        // The list's end is in view (the test screen gives the list no height): a finger drags,
        // holds and lifts, and both scroll states (dragging, idle) meet the bottom before page 2
        // is answered.
        long t = android.os.SystemClock.uptimeMillis();
        // Each row gives the action, its time after t in ms, and y, with x fixed at 100. The
        // finger goes down at y 100, moves to 300, holds there from 50 to 500 ms, and lifts at 550
        // ms.
        for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, 0, 100}, {MotionEvent.ACTION_MOVE, 50, 300},
                {MotionEvent.ACTION_MOVE, 500, 300}, {MotionEvent.ACTION_UP, 550, 300}})
            rv.dispatchTouchEvent(MotionEvent.obtain(t, t + e[1], e[0], 100, e[2], 0));
        StandIn.await();
        // Takes the page field out of each body. One request for page 1 and one for page 2 shows
        // the next page was asked for only once, although both scroll states reached the end.
        assertEquals(java.util.Arrays.asList("1", "2"), StandIn.requests("main", "api/content.content/index").stream()
                .map(r -> r.body.replaceAll(".*\"page\":\"(\\d+)\".*", "$1")).collect(java.util.stream.Collectors.toList()));
    }

    @Test
    public void giftPopupShowsOncePerGiftAndFloatReopensIt() {
        feed();
        start();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNotNull(text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "金条一枚"));
        ShadowDialog.getLatestDialog().dismiss();
        // reset clears the recorded dialogs, so a null below means no new dialog was shown.
        ShadowDialog.reset();
        tab(2);
        // Counted after leaving home, so the check below sees exactly the one request caused by
        // coming back.
        int asked = StandIn.requests("main", "api/index.new_index/popup").size();
        tab(0); // home shows again and reloads the popup data: same gift, no popup
        assertEquals(asked + 1, StandIn.requests("main", "api/index.new_index/popup").size());
        assertNull(ShadowDialog.getLatestDialog());
        // The gift float reopens the popup although that gift has already been shown.
        page(NewHomeMainFragment.class).findViewById(R.id.iv_lb).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void emptyWeekNewAndAppreciateRowsShow() {
        feed();
        // Replaces the activity list with a type 3 weekly row and a type 11 appreciation row, both
        // with empty item lists, to check that their titles still show.
        StandIn.ok("live", "api/appActive/appNewIndex", "{\"searchWord\":[],\"newApp\":[{\"type\":3,\"newInfo\":{\"name\":\"每周上新\",\"goods\":[]}},"
                + "{\"type\":11,\"jewelrySavorInfo\":{\"name\":\"珠宝鉴赏\",\"back_img\":\"b\",\"jewelrySavor\":[]}}],\"flowContent\":{}}");
        start();
        View rv = lay(main.findViewById(R.id.rv_home)); // the rows and their carousels are laid out on screen
        assertNotNull(text(rv, "每周上新"));
        assertNotNull(text(rv, "珠宝鉴赏"));
    }
}
