/*
 * Robolectric tests for the video screens: the course column list with its watch-time count and
 * task card dialog, the micro-lesson video with one like, the full-screen player, the goods
 * explanation video whose buy button returns a result code, and the course tab on an IP home page.
 * Each test sets replies on the "resource", "main" or "live" host, opens a screen, taps views and
 * checks the request fields, shown texts, started intents or stored preferences.
 */
package com.velmetix.bjh.content;

import static com.velmetix.bjh.content.Ui.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import cn.jzvd.Jzvd;

import com.velmetix.bjh.R;
import com.velmetix.bjh.activity.*;
import com.velmetix.bjh.common.util.Utils;
import com.velmetix.bjh.testutil.StandIn;
import com.velnetro.common_base.BaseApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Video column list with the watch task, micro-lesson video, full-screen video, goods explanation video. */
@RunWith(RobolectricTestRunner.class)
public class VideoJobsTest {
    @Before
    public void setUp() {
        StandIn.start();
        BaseApplication.sp.edit().putString("token", "tk").putBoolean("is_first_show_user_xy", true).commit();
    }

    @Test
    public void columnListCountsWatchTimeAndShowsTaskCard() throws Exception {
        // resource_count 3 is expected to show as "共3课时".
        StandIn.ok("resource", "api/course.Index/index", "{\"total\":1,\"data\":[{\"id\":\"8\",\"name\":\"Pearl course\",\"desc\":\"d\","
                + "\"expand\":{\"shares\":\"2\",\"praises\":\"4\"},\"resource_count\":3,\"is_praise\":0}]}");
        StandIn.ok("resource", "api/resource.Index/index", "{\"total\":1,\"data\":[{\"title\":\"Jade clip\",\"resource_id\":71,\"type\":1}]}");
        // The mission card named "Jade card" is expected in a dialog once a second has passed.
        StandIn.ok("main", "api/user.new_user/getMissionCardsInfo", "{\"card\":{\"img\":\"\",\"name\":\"Jade card\"},\"media\":{\"isMedia\":0}}");
        StandIn.ok("resource", "api/course.Index/operation", "null", "ok");
        // opening and shown bracket setup, so the watch time stored on pause can be bounded from
        // both sides.
        long opening = System.currentTimeMillis();
        // Built with its own controller, which the test keeps so it can pause the screen at the
        // end.
        ActivityController<AllVideoActivity> c = Robolectric.buildActivity(AllVideoActivity.class).setup();
        long shown = System.currentTimeMillis();
        StandIn.await();
        Activity all = c.get();
        // decor here is the rv_video list, laid out so its rows exist, not the window's decor
        // view.
        View decor = list(all, R.id.rv_video);
        assertTrue(find(decor, "Pearl course") != null && find(decor, "共3课时") != null);
        // tick sleeps 850 ms of real time, then runs the main looper forward one second.
        tick(1);
        StandIn.await();
        assertNotNull(find(dialog(), "Jade card"));
        // The like view found inside the course row sends course_id 8.
        decor.findViewById(R.id.rl_zan).performClick();
        StandIn.await();
        assertEquals("8", sent("resource", "api/course.Index/operation").getString("course_id"));
        tapRow(list(all, R.id.rv), "Jade clip");
        Intent video = next();
        assertEquals(WKTVideoActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("71", video.getStringExtra("bean_id"));
        // A second tick, so this tap comes more than 850 ms of wall time after the previous one.
        tick(1);
        tapRow(list(all, R.id.rv_video), "Pearl course");
        assertEquals("8", next().getStringExtra("bean_id"));
        long leaving = System.currentTimeMillis();
        c.pause();
        // The added time lies between the visit's wall time measured inside and outside resume and pause.
        long watched = BaseApplication.sp.getLong("Video" + Utils.getTodayStartTime(), 0);
        // Worked example: opening 0, shown 300, leaving 2300 and 2350 after pause allow any stored
        // value from 2000 to 2350 ms.
        assertTrue(watched >= leaving - shown && watched <= System.currentTimeMillis() - opening);
    }

    @Test
    public void microLessonShowsAndLikesOnce() throws Exception {
        StandIn.ok("main", "api/content.content/show", "{\"title\":\"Jade 101\",\"desc\":\"how to tell\",\"shares\":\"5\",\"praises\":\"3\","
                + "\"is_praise\":0,\"video_url\":\"http://v/1.mp4\",\"list\":[]}");
        // The like goes to the resource host even though the detail comes from main.
        StandIn.ok("resource", "api/resource.Index/operation", "null", "ok");
        Activity wkt = open(WKTVideoActivity.class, "bean_id", "71");
        assertEquals("71", sent("api/content.content/show").getString("id"));
        assertEquals("Jade 101", text(wkt, R.id.tv_title));
        assertEquals("how to tell", text(wkt, R.id.tv_desc));
        click(wkt, R.id.rl_zan);
        // The first like sends operation "0".
        assertEquals("0", sent("resource", "api/resource.Index/operation").getString("operation"));
        click(wkt, R.id.rl_zan);
        // The second tap on the like view sends no further request, so the count stays at one.
        assertEquals(1, StandIn.requests("resource", "api/resource.Index/operation").size());
        click(wkt, R.id.iv_back);
        assertTrue(wkt.isFinishing());
    }

    @Test
    public void fullScreenVideoPlaysGivenAddress() {
        // The address is passed as the "arg0" extra, and the player's data source must hold the
        // same URL.
        Activity play = open(PlayVideoActivity.class, "arg0", "http://v/full.mp4");
        assertEquals("http://v/full.mp4", ((Jzvd) play.findViewById(R.id.jz_video)).jzDataSource.getCurrentUrl().toString());
        click(play, R.id.iv_back);
        assertTrue(play.isFinishing());
    }

    @Test
    public void goodsVideoBuyReturnsToLiveRoomWhenNotLive() throws Exception {
        // The goods' active info names live 5 with liveStatus 2, and isInLive answers "0".
        StandIn.ok("live", "api/goods/goodsExplainInfo", "{\"goods_name\":\"Ruby\",\"priceShow\":\"99\",\"explainUrl\":\"http://v/e.mp4\","
                + "\"activeInfo\":{\"activeType\":8,\"liveStatus\":2,\"activeId\":\"5\"}}");
        StandIn.ok("live", "api/app/isInLive", "0");
        Activity goods = open(GoodsVideoActivity.class, "bean_id", "31");
        assertEquals("31", sent("live", "api/goods/goodsExplainInfo").getString("goodsId"));
        assertEquals("Ruby", text(goods, cn.tallatra.bjhpm.R.id.tv_name));
        assertEquals("立即购买", text(goods, R.id.tvBuy));
        click(goods, R.id.tvBuy);
        assertEquals("5", sent("live", "api/app/isInLive").getString("liveId"));
        // The buy tap asks whether live 5 is running, then finishes with result code 1015.
        assertEquals(1015, shadowOf(goods).getResultCode());
        assertTrue(goods.isFinishing());
    }

    @Test
    public void columnCourseTabShowsAbbreviatedLikeCount() {
        StandIn.ok("resource", "api/column.Index/columnInfo", "{\"name\":\"Amy\",\"is_follow\":0,\"columns\":[{\"name\":\"课程\",\"id\":\"c2\",\"tag\":2}],"
                + "\"ip\":{\"id\":12,\"ip_name\":\"Amy\",\"fans_cardinality\":\"9\",\"platform_label\":\"鉴定师\",\"introduction\":\"\"}}");
        // praises is given as "1.2w".
        StandIn.ok("resource", "api/course.Index/index", "{\"total\":1,\"data\":[{\"id\":\"8\",\"name\":\"Pearl course\",\"desc\":\"d\","
                + "\"expand\":{\"shares\":\"2.1w\",\"praises\":\"1.2w\"},\"resource_count\":3,\"is_praise\":0}]}");
        Activity home = open(IpHomeActivity.class, "bean_id", "7");
        View rows = list(home, R.id.rv);
        assertNotNull(find(rows, "Pearl course"));
        // "1.2w" is expected as 12000, that is 1.2 times 10000; find also matches it inside a
        // longer text.
        assertNotNull(find(rows, "12000"));
    }
}
