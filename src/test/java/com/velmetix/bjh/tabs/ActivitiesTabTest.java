package com.velmetix.bjh.tabs;

import static org.junit.Assert.*;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.velmetix.bjh.R;
import com.velmetix.bjh.fragment.main.MomentsActivitysFragment;
import com.velmetix.bjh.testutil.StandIn;

import org.junit.Test;

/** Tab 3: limited-time activities, one tab and page each. */
public class ActivitiesTabTest extends TabsBase {

    @Test
    public void activitiesLoadAndTabsOpenThem() {
        StandIn.ok("live", "api/TimeLimitActive/activeList", "{\"config\":{\"bg_img\":\"\"},\"activeList\":["
                + "{\"title\":\"10:00\",\"remark\":\"已开抢\",\"isChecked\":1,\"list\":[]},"
                + "{\"title\":\"20:00\",\"remark\":\"即将开始\",\"isChecked\":0,\"list\":[]}]}");
        start();
        tab(3);
        View page = page(MomentsActivitysFragment.class);
        ViewPager vp = page.findViewById(R.id.vp_momber);
        assertEquals(2, vp.getAdapter().getCount());
        assertEquals(0, vp.getCurrentItem());
        View tabs = lay(page.findViewById(R.id.rv_tab));
        assertNotNull(text(tabs, "已开抢"));
        click(text(tabs, "即将开始"));
        assertEquals(1, vp.getCurrentItem());
    }
}
