/*
 * Tests the limited-time activities tab of the main screen that TabsBase starts. Each activeList
 * entry in the reply becomes one tab and one ViewPager page, and a page's rows show its activities
 * and their goods. The first test goes from a goods picture to the intent it starts, then from a
 * tab label to the page it selects. The second checks that a pull-down reload that returns no
 * entries leaves neither the old pages nor the old tab labels.
 */
package com.velmetix.bjh.tabs;

import static org.junit.Assert.*;

import android.content.Intent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.velmetix.bjh.R;
import com.velmetix.bjh.fragment.main.MomentsActivitysFragment;
import com.velmetix.bjh.testutil.StandIn;

import org.junit.Test;

/** Tab 3: limited-time activities, one tab and page each; a page's rows show the activity's goods, which open. */
public class ActivitiesTabTest extends TabsBase {

    @Test
    public void activitiesLoadAndTabsOpenThem() {
        // Two pictures: type 0 is an image, and type 1 is a video with a url. Below, the image is
        // expected to open the photo browser and the video the player.
        String pics = "[{\"type\":0,\"img\":\"http://p/1.jpg\",\"zipImg\":\"\",\"width\":600,\"height\":800},"
                + "{\"type\":1,\"img\":\"http://p/2.jpg\",\"url\":\"http://v/2.mp4\",\"zipImg\":\"\",\"width\":600,\"height\":800}]";
        // Only the first entry holds an activity, id 41 with content c1. The second entry's list
        // is empty.
        StandIn.ok("live", "api/TimeLimitActive/activeList", "{\"config\":{\"bg_img\":\"\"},\"assistantInfo\":{},\"activeList\":["
                + "{\"title\":\"10:00\",\"remark\":\"已开抢\",\"isChecked\":1,\"isEnd\":0,\"list\":[{\"id\":41,\"name\":\"珍珠周\",\"start_time\":1,\"end_time\":2,\"contentList\":"
                + "[{\"id\":\"c1\",\"activeId\":\"41\",\"content\":\"南洋金珠项链\",\"commentList\":[],\"imgNewList\":" + pics + "}]}]},"
                + "{\"title\":\"20:00\",\"remark\":\"即将开始\",\"isChecked\":0,\"list\":[]}]}");
        start();
        tab(3);
        View page = page(MomentsActivitysFragment.class);
        ViewPager vp = page.findViewById(R.id.vp_momber);
        assertEquals(2, vp.getAdapter().getCount());
        assertEquals(0, vp.getCurrentItem());
        // The page's list is laid out before searching so its rows exist. Its id comes from the
        // cn.tallatra.bjhpm resources, not the app's.
        View rows = lay(vp.getChildAt(0).findViewById(cn.tallatra.bjhpm.R.id.rv));
        assertNotNull(text(rows, "珍珠周"));
        View goods = (View) text(rows, "南洋金珠项链").getParent();
        while (goods.findViewById(R.id.ltpc) == null) goods = (View) goods.getParent();
        ViewPager vpPics = goods.findViewById(R.id.ltpc).findViewById(R.id.vp_pics);
        click(vpPics.getChildAt(0).findViewById(cn.tallatra.bjhpm.R.id.iv_pic));
        Intent i = next();
        assertEquals(com.velmetix.bjh.activity.PhotoBrowserActivity.class.getName(), i.getComponent().getClassName());
        // Only the image's url is passed, and the content and activity ids travel as strings.
        assertArrayEquals(new String[]{"http://p/1.jpg"}, i.getStringArrayExtra("imageUrls"));
        assertEquals("c1", i.getStringExtra("DYNAMIC_ID"));
        assertEquals("41", i.getStringExtra("ACTIVITY_ID"));
        click(vpPics.getChildAt(1).findViewById(cn.tallatra.bjhpm.R.id.iv_pic));
        i = next();
        assertEquals(com.velmetix.bjh.activity.PlayVideoActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("http://v/2.mp4", i.getStringExtra("arg0"));

        View tabs = lay(page.findViewById(R.id.rv_tab));
        assertNotNull(text(tabs, "已开抢"));
        // Tapping the second tab's label moves the pager to page 1.
        click(text(tabs, "即将开始"));
        assertEquals(1, vp.getCurrentItem());
    }

    @Test
    public void refreshWithNoActivitiesLeavesNoOldTabs() {
        // none is a reply with an empty activeList. The first reply fills it with two empty
        // entries by replacing its "[]".
        String list = "api/TimeLimitActive/activeList", none = "{\"config\":{\"bg_img\":\"\"},\"assistantInfo\":{},\"activeList\":[]}";
        StandIn.ok("live", list, none.replace("[]", "[{\"title\":\"10:00\",\"remark\":\"已开抢\",\"isChecked\":1,\"isEnd\":0,\"list\":[]},"
                + "{\"title\":\"20:00\",\"remark\":\"即将开始\",\"isChecked\":0,\"list\":[]}]"));
        start();
        tab(3);
        View page = page(MomentsActivitysFragment.class);
        ViewPager vp = page.findViewById(R.id.vp_momber);
        assertEquals(2, vp.getAdapter().getCount());
        // Set just before the drag, so the reload that the drag starts gets the empty list.
        StandIn.ok("live", list, none);
        StandIn.drag(vp.getChildAt(0).findViewById(R.id.mPtrFrame), 10, 800); // pull down: the tab reloads
        // Both old pages go, and the tab bar no longer shows the second label.
        assertEquals(0, vp.getAdapter().getCount());
        assertNull(text(lay(page.findViewById(R.id.rv_tab)), "即将开始"));
    }
}
