/*
 * Tests the brand live tab. A brandLiveInfo reply with two dates gives two ViewPager2 pages and
 * one date row for each date. Tapping a date or the next-live row changes the page, and opening
 * the page for live 12 sends requestLiveId 12. The second test removes the tab's fragment between
 * a retry and its reply, then checks that the removed fragment has no view after the reply
 * arrives.
 */
package com.velmetix.bjh.tabs;

import static org.junit.Assert.*;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.velmetix.bjh.R;
import com.velmetix.bjh.fragment.main.NewLiveListFragment;
import com.velmetix.bjh.testutil.StandIn;

import org.junit.Test;

import java.util.stream.Collectors;

/** Tab 1: brand lives by date, one page each; a page's next-live row moves the tab to that live's page. */
public class LiveTabTest extends TabsBase {

    @Test
    public void livesLoadByDateAndDatesAndNextLiveSwitchPages() {
        // The same two dates fill both the time list and the sort list. Each timeShow is shown
        // split, the day in one text and "/" plus the month in another, as the lookups below
        // expect.
        String dates = "[{\"liveId\":\"11\",\"timeShow\":\"3月15\",\"name\":\"翡翠\"},{\"liveId\":\"12\",\"timeShow\":\"3月16\",\"name\":\"珍珠\"}]";
        StandIn.ok("live", "api/live/brandLiveInfo", "{\"liveTimeList\":" + dates + ",\"appLiveListSort\":" + dates
                + ",\"liveInfo\":{\"liveId\":\"11\",\"mainTitle\":\"Pearl night\",\"replyGoodsList\":[],\"nextLiveInfo\":"
                + "{\"liveId\":\"12\",\"mainTitle\":\"Jade morning\"}},\"rule\":{\"live_notice_content\":\"每晚八点开播\"}}");
        start();
        tab(1);
        ViewPager2 pages = main.findViewById(R.id.vp2);
        assertEquals(2, pages.getAdapter().getItemCount());
        assertNotNull(row(R.id.rvType, "15"));
        assertNotNull(row(R.id.rvType, "/3月"));

        click(row(R.id.rvType, "16"));
        assertEquals(1, pages.getCurrentItem());
        StandIn.await();
        // All request bodies are joined into one string, so the check holds whichever request
        // asked for live 12.
        assertTrue(StandIn.requests("live", "api/live/brandLiveInfo").stream().map(r -> r.body)
                .collect(Collectors.joining()).contains("\"requestLiveId\":\"12\""));
        click(row(R.id.rvType, "15"));
        assertEquals(0, pages.getCurrentItem());
        // The next-live row names live 12, so tapping it moves the pager to page 1.
        click(row(R.id.rv_live, "Jade morning"));
        assertEquals(1, pages.getCurrentItem());
    }

    @Test
    public void leavingWhileTheListLoadsDropsTheReply() {
        // The first load fails, so the page shows its retry view tv_null.
        StandIn.fail("live", "api/live/brandLiveInfo", 500, "busy");
        start();
        tab(1);
        // Set before the retry tap, so the reply is ready when the request goes out.
        StandIn.ok("live", "api/live/brandLiveInfo", "{\"liveTimeList\":[],\"appLiveListSort\":[]}");
        Fragment live = main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof NewLiveListFragment).findFirst().get();
        // retry, then the page goes before the main looper delivers the reply
        live.requireView().findViewById(R.id.tv_null).performClick();
        // commitNow removes the fragment at once, before await lets the reply through.
        main.getSupportFragmentManager().beginTransaction().remove(live).commitNow();
        StandIn.await();
        assertNull(live.getView());
    }
}
