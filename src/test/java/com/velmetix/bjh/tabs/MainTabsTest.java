/*
 * Tests how the main screen that TabsBase starts moves between its five tabs: by tapping, by the
 * jump_* broadcasts, and by the page names Utils.jumpCustomPage accepts. at checks that the pager,
 * BaseApplication.CUR_HOME_POSITION and the checked radio button all agree on the tab.
 */
package com.velmetix.bjh.tabs;

import static org.junit.Assert.*;

import android.content.Intent;
import android.widget.RadioButton;

import androidx.viewpager.widget.ViewPager;

import com.velmetix.bjh.R;
import com.velmetix.bjh.common.util.Utils;
import com.velmetix.bjh.testutil.StandIn;
import com.velnetro.common_base.BaseApplication;

import org.junit.Test;

/** Tab taps, the jump_* broadcasts and the old page names of deep links. */
public class MainTabsTest extends TabsBase {

    private void at(int tab) {
        assertEquals(tab, ((ViewPager) main.findViewById(R.id.vp_main)).getCurrentItem());
        assertEquals(tab, BaseApplication.CUR_HOME_POSITION);
        // The array maps tabs 0 to 4 to their radio button ids, so any other index throws.
        assertTrue(((RadioButton) main.findViewById(new int[]{R.id.rb0, R.id.rb1, R.id.rb2, R.id.rb3, R.id.rb4}[tab])).isChecked());
    }

    @Test
    public void tapsSwitchTabsAndLoadTheirData() {
        start();
        at(0);
        tab(2);
        at(2);
        // Showing a tab makes it load its data, seen here as a recorded request.
        assertNotNull(StandIn.last("live", "api/PreAuction/preSlideLive"));
        tab(4);
        at(4);
        assertNotNull(StandIn.last("main", "api/user.user/getUserInfo"));
        tab(0);
        at(0);
    }

    @Test
    public void broadcastsAndPageNamesReachTheirTabs() {
        start();
        String[] actions = {"jump_live_list", "jump_yz", "jump_activity", "jump_home"};
        // tabs[i] is the tab expected for actions[i], and below also for pages[i].
        int[] tabs = {1, 2, 3, 0};
        for (int i = 0; i < actions.length; i++) {
            app.sendBroadcast(new Intent(actions[i]));
            StandIn.await();
            at(tabs[i]);
        }
        String[] pages = {"RecLiveFragment?bean_id=5", "YZFragment", "ShopFragment", "HomeMianFragment"};
        for (int i = 0; i < pages.length; i++) {
            Utils.jumpCustomPage(main, pages[i]);
            StandIn.await();
            // Each page name starts MainActivity again, and the current screen must end on the
            // matching tab.
            assertEquals("MainActivity", nextName());
            at(tabs[i]);
        }
        app.sendBroadcast(new Intent("jump_login"));
        StandIn.await();
        // jump_login finishes the main screen.
        assertTrue(main.isFinishing());
    }
}
