/*
 * Drives article detail, IP and column home pages, the IP live tab, the followed-columns list and
 * the add-follow screen under Robolectric. setUp starts StandIn and stores a token and a flag in
 * shared preferences. Each test registers replies per host ("resource" or "live") before opening
 * an activity, then checks the request fields read back with sent, the labels and visibility on
 * screen, and the intents started next. Follow and unfollow on every screen go through the shared
 * OP route, where type "1" follows and "2" unfollows.
 */
package com.velmetix.bjh.content;

import static com.velmetix.bjh.content.Ui.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.velmetix.bjh.R;
import com.velmetix.bjh.activity.*;
import com.velmetix.bjh.testutil.StandIn;
import com.velnetro.common_base.BaseApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Article detail, IP / column home with its live tab, my follows and adding follows. */
@RunWith(RobolectricTestRunner.class)
public class ColumnsTest {
    /**
     * Shared column operation route on the resource host; tests read its type and column_id
     * fields.
     */
    private static final String OP = "api/column.Index/operation";

    @Before
    public void setUp() {
        StandIn.start();
        BaseApplication.sp.edit().putString("token", "tk").putBoolean("is_first_show_user_xy", true).commit();
    }

    @Test
    public void articleShowsLikesAndFollowsInArticleLink() throws Exception {
        // Link with the app scheme and an activity class name as host; the test expects bean_id
        // "8", so the part after "|" is not passed on.
        String href = "bjhpm://com.velmetix.bjh.activity.GoodsDetailActivity?bean_id=8|x";
        StandIn.ok("resource", "api/resource.Index/detail", "{\"title\":\"Pearl care\",\"tags\":\"care,pearl\",\"praises\":\"3\","
                + "\"is_praise\":0,\"views\":\"12\",\"content\":\"<a href='" + href + "'>g</a>\"}");
        StandIn.ok("resource", "api/resource.Index/operation", "null", "点赞成功");
        Activity a = open(ArticleDetailActivity.class, "bean_id", "51");
        // The detail request sends the opened id as resource_id, and the views count is shown in
        // tv_share_num.
        assertEquals("51", sent("resource", "api/resource.Index/detail").getString("resource_id"));
        assertEquals("12", text(a, R.id.tv_share_num));
        assertTrue(shows(a, "Pearl care"));
        // With is_praise 0, tapping like sends operation "0" and shows the server message.
        click(a, R.id.like_view);
        assertEquals("0", sent("resource", "api/resource.Index/operation").getString("operation"));
        assertEquals("点赞成功", toast());
        WebView web = a.findViewById(R.id.webview);
        // The page's WebViewClient claims the link, returning true, and starts GoodsDetailActivity
        // with bean_id "8".
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, href));
        Intent goods = next();
        assertEquals(GoodsDetailActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals("8", goods.getStringExtra("bean_id"));
    }

    /**
     * Builds a columnInfo body around the given columns JSON; ip.id 12 is the value later sent as
     * ip to the live routes.
     */
    private static String ip(String columns) {
        return "{\"name\":\"Amy\",\"is_follow\":0,\"columns\":" + columns + ",\"ip\":{\"id\":12,\"ip_name\":\"Amy\","
                + "\"fans_cardinality\":\"9\",\"platform_label\":\"鉴定师\",\"introduction\":\"Gem expert\"}}";
    }

    @Test
    public void ipHomeFollowsAndUnfollows() throws Exception {
        StandIn.ok("resource", "api/column.Index/columnInfo", ip("[]"));
        StandIn.ok("live", "api/app/returnIpStatus", "{\"liveStatus\":1}");
        StandIn.ok("resource", OP, "null", "关注成功");
        Activity home = open(IpHomeActivity.class, "bean_id", "7");
        assertEquals("7", sent("resource", "api/column.Index/columnInfo").getString("column_id"));
        // The live status request uses the IP id 12, and liveStatus 1 makes ll_living visible.
        assertEquals("12", sent("live", "api/app/returnIpStatus").getString("ip"));
        assertEquals("Amy", text(home, cn.tallatra.bjhpm.R.id.tv_name));
        assertEquals("粉丝：9", text(home, R.id.tv_fans_num));
        assertEquals(View.VISIBLE, home.findViewById(R.id.ll_living).getVisibility());
        // Following sends type "1" for column 7, flips the label and raises fans from 9 to 10;
        // unfollowing sends type "2" and restores both.
        click(home, R.id.tv_gz);
        assertEquals("1", sent("resource", OP).getString("type"));
        assertEquals("7", sent("resource", OP).getString("column_id"));
        assertEquals("已关注", text(home, R.id.tv_gz));
        assertEquals("粉丝：10", text(home, R.id.tv_fans_num));
        click(home, R.id.tv_gz);
        assertEquals("2", sent("resource", OP).getString("type"));
        assertEquals("+关注", text(home, R.id.tv_gz));
        assertEquals("粉丝：9", text(home, R.id.tv_fans_num));
    }

    @Test
    public void ipHomeTabsShowColumnNamesAndTurnPages() {
        // Two columns give two tabs, named from each column's name.
        StandIn.ok("resource", "api/column.Index/columnInfo", ip("[{\"name\":\"直播\",\"id\":\"c5\",\"tag\":5},{\"name\":\"课程\",\"id\":\"c2\",\"tag\":2}]"));
        Activity home = open(IpHomeActivity.class, "bean_id", "7");
        View siv = home.findViewById(R.id.siv);
        // The first tab starts selected; tapping the second moves the ViewPager to page 1 and
        // swaps the selection.
        android.widget.TextView live = find(siv, "直播"), course = find(siv, "课程");
        assertTrue(live != null && course != null && live.isSelected());
        course.performClick();
        StandIn.await();
        assertEquals(1, ((androidx.viewpager.widget.ViewPager) home.findViewById(R.id.vp)).getCurrentItem());
        assertTrue(course.isSelected() && !live.isSelected());
    }

    @Test
    public void otherColumnHomeFollowCountsFollowers() throws Exception {
        // This screen reads its follower count from expand.follows, so 20 becomes "20人关注" and 21
        // after following.
        StandIn.ok("resource", "api/column.Index/columnInfo", "{\"name\":\"Pearls\",\"content\":\"sea\",\"is_follow\":0,"
                + "\"expand\":{\"follows\":\"20\"},\"columns\":[]}");
        StandIn.ok("resource", OP, "null", "关注成功");
        Activity home = open(OtherHomeActivity.class, "bean_id", "9");
        assertEquals("Pearls", text(home, cn.tallatra.bjhpm.R.id.tv_name));
        assertEquals("20人关注", text(home, R.id.tv_fans_num));
        click(home, R.id.tv_gz);
        assertEquals("9", sent("resource", OP).getString("column_id"));
        assertEquals("已关注", text(home, R.id.tv_gz));
        assertEquals("21人关注", text(home, R.id.tv_fans_num));
    }

    @Test
    public void ipLiveTabBooksNoticeAndOpensIt() throws Exception {
        // A tag 5 column makes the page load the live list with ip "12"; its book list has one
        // entry with is_book 0, which shows the booking label.
        StandIn.ok("resource", "api/column.Index/columnInfo", ip("[{\"name\":\"直播\",\"id\":\"c5\",\"tag\":5}]"));
        StandIn.ok("live", "api/app/appHomeLiveList", "{\"headShow\":[],\"replayList\":[],\"bookList\":[{\"id\":33,"
                + "\"name\":\"Pearl night\",\"is_book\":0,\"time_formate\":\"20:00\",\"num\":5}]}");
        StandIn.ok("live", "api/app/appUserBookLive", "null", "ok");
        Activity home = open(IpHomeActivity.class, "bean_id", "7");
        assertEquals("12", sent("live", "api/app/appHomeLiveList").getString("ip"));
        View decor = home.getWindow().getDecorView();
        assertNotNull(find(decor, "预约提醒"));
        // After booking, the success toast appears; tapping the row opens LiveDetailActivity with
        // id 33.
        tick(1);
        find(decor, "预约提醒").performClick();
        StandIn.await();
        assertNotNull(StandIn.last("live", "api/app/appUserBookLive"));
        assertEquals("预约提醒成功", toast());
        tick(1);
        tapRow(decor, "Pearl night");
        Intent live = next();
        assertEquals(LiveDetailActivity.class.getName(), live.getComponent().getClassName());
        assertEquals("33", live.getStringExtra("bean_id"));
    }

    @Test
    public void ipLiveTabBookingSignedOutOnlyOpensLogin() throws Exception {
        // With no token, the booking tap opens LoginActivity, sends no booking request and leaves
        // the label unchanged.
        BaseApplication.sp.edit().remove("token").commit();
        StandIn.ok("resource", "api/column.Index/columnInfo", ip("[{\"name\":\"直播\",\"id\":\"c5\",\"tag\":5}]"));
        StandIn.ok("live", "api/app/appHomeLiveList", "{\"headShow\":[],\"replayList\":[],\"bookList\":[{\"id\":33,"
                + "\"name\":\"Pearl night\",\"is_book\":0,\"time_formate\":\"20:00\",\"num\":5}]}");
        StandIn.ok("live", "api/app/appUserBookLive", "null", "ok");
        Activity home = open(IpHomeActivity.class, "bean_id", "7");
        View decor = home.getWindow().getDecorView();
        find(decor, "预约提醒").performClick();
        StandIn.await();
        assertEquals(LoginActivity.class.getName(), next().getComponent().getClassName());
        assertNull(StandIn.last("live", "api/app/appUserBookLive"));
        assertNotNull(find(decor, "预约提醒"));
    }

    @Test
    public void otherColumnHomeFailedLoadShowsEmptyAndFollowWaits() throws Exception {
        // A failed load shows null_view and the server message as a toast, and follow then sends
        // nothing.
        StandIn.fail("resource", "api/column.Index/columnInfo", 500, "加载失败");
        Activity home = open(OtherHomeActivity.class, "bean_id", "9");
        assertEquals(View.VISIBLE, home.findViewById(R.id.null_view).getVisibility());
        assertEquals("加载失败", toast());
        click(home, R.id.tv_gz);
        assertNull(StandIn.last("resource", OP));
    }

    @Test
    public void myFollowsUnfollowAndOpenColumn() throws Exception {
        // total 1 gives the "全部(1)" row; the single followed column has id 5.
        StandIn.ok("resource", "api/column.index/userColumnAction", "{\"total\":1,\"parent\":[{\"id\":\"2\",\"child_count\":1}],"
                + "\"data\":[{\"id\":\"5\",\"name\":\"Jade\",\"pid\":2}]}");
        StandIn.ok("resource", OP, "null", "已取消关注");
        Activity my = open(MyGZListActivity.class);
        assertNotNull(find(list(my, R.id.rv), "全部(1)"));
        // Reads the followed list from rv1 inside the first page of the ViewPager.
        View decor = list((androidx.recyclerview.widget.RecyclerView) ((android.view.ViewGroup) my.findViewById(R.id.vp)).getChildAt(0).findViewById(R.id.rv1));
        tapRow(decor, "Jade");
        Intent col = next();
        assertEquals(OtherHomeActivity.class.getName(), col.getComponent().getClassName());
        assertEquals("5", col.getStringExtra("bean_id"));
        // Request count is taken before unfollowing so a reload of the list afterwards can be
        // detected.
        int before = StandIn.requests("resource", "api/column.index/userColumnAction").size();
        // The cancel icon reveals a confirm control; confirming sends type "2" for column 5 and
        // reloads the list.
        decor.findViewById(R.id.iv_cancel_gz).performClick();
        decor.findViewById(R.id.tv_cancel_gz).performClick();
        StandIn.await();
        assertEquals("2", sent("resource", OP).getString("type"));
        assertEquals("5", sent("resource", OP).getString("column_id"));
        assertEquals("已取消关注", toast());
        assertTrue(StandIn.requests("resource", "api/column.index/userColumnAction").size() > before);
    }

    @Test
    public void addFollowFromRecommendedColumns() throws Exception {
        // One recommended column not yet followed; following it sends type "1" with id 6 and the
        // row then shows the followed label.
        StandIn.ok("resource", "api/column.Index/index", "[{\"id\":\"6\",\"name\":\"Ruby\",\"pid\":2,\"is_follow\":0}]");
        StandIn.ok("resource", OP, "null", "关注成功");
        Activity add = open(AddGZActivity.class);
        View decor = add.getWindow().getDecorView();
        assertNotNull(find(decor, "Ruby"));
        tick(1);
        find(decor, "+关注").performClick();
        StandIn.await();
        assertEquals("1", sent("resource", OP).getString("type"));
        assertEquals("6", sent("resource", OP).getString("column_id"));
        assertNotNull(find(decor, "已关注"));
    }

    @Test
    public void otherColumnHomeShowsColumnOfAnotherKind() {
        // A column with tag 1 still gets a tab named from its name.
        StandIn.ok("resource", "api/column.Index/columnInfo", "{\"name\":\"Pearls\",\"is_follow\":0,\"expand\":{\"follows\":\"20\"},"
                + "\"columns\":[{\"name\":\"资讯\",\"id\":\"c7\",\"tag\":1}]}");
        Activity home = open(OtherHomeActivity.class, "bean_id", "9");
        assertEquals("Pearls", text(home, cn.tallatra.bjhpm.R.id.tv_name));
        assertNotNull(find(home.findViewById(R.id.siv), "资讯"));
    }
}
