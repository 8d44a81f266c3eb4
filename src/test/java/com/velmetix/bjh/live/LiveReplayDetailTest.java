/*
 * Tests the live replay screen ReviewLiveActivity and the upcoming-live page LiveDetailActivity.
 * Utils.getReviewLiveMsg and Utils.startActivity start these screens after their HTTP replies are
 * registered, and nextOf plus open bring them up. The replay test then pushes chat history and
 * room state on the "live" socket. It checks the socket messages the replay sends (init_info,
 * goods_info, text, store) and a purchase. The detail test books the live, posts a comment and
 * urges, pausing with gap between taps. leave resets the static IS_IN_LIVE_BANKSHOW and closes the
 * opened screens.
 */
package com.velmetix.bjh.live;

import static com.velmetix.bjh.live.Live.*;
import static org.junit.Assert.*;

import android.content.Intent;
import android.widget.EditText;

import com.velmetix.bjh.BJHApplication;
import com.velmetix.bjh.R;
import com.velmetix.bjh.activity.LiveDetailActivity;
import com.velmetix.bjh.activity.ReviewLiveActivity;
import com.velmetix.bjh.common.util.Constants;
import com.velmetix.bjh.common.util.Utils;
import com.velmetix.bjh.testutil.StandIn;
import com.velmetix.bjh.view.LiveShopDialog;
import com.velmetix.bjh.view.WantInputDialog;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;


/** Live replay (load, chat history, goods strip, text, buy) and the upcoming-live detail page (book, comment, urge). */
@RunWith(RobolectricTestRunner.class)
public class LiveReplayDetailTest {
    @After
    public void leave() {
        BJHApplication.IS_IN_LIVE_BANKSHOW = 0;
        closeAll();
    }

    @Test
    public void replayLoadsShowsChatSelectsGoodsSendsTextAndBuys() throws Exception {
        signIn();
        StandIn.ok("live", "api/user/getUserInfoToKo", "{\"user_id\":\"7\",\"is_old\":1,\"moblie\":\"13800000000\",\"nickname\":\"Ann\"}");
        StandIn.ok("live", "api/live/sendVideoInfo", "[{\"PlayAuth\":\"http://v/9.mp4\"}]");
        // Needs the user-info and video-info replies registered first. The test expects the
        // PlayAuth URL to become the player's source.
        Utils.getReviewLiveMsg(app(), "9", 90);
        StandIn.await();
        ReviewLiveActivity r = open(nextOf(ReviewLiveActivity.class));
        // The replay must announce itself with session "9" and liveType 2.
        JSONObject init = sent("live", "init_info").get(0);
        assertEquals("9", init.getString("session"));
        assertEquals(2, init.getInt("liveType"));
        // The player, chat list, review strip and its container are read by private field name, so
        // renaming those fields breaks this test.
        cn.jzvd.Jzvd player = ReflectionHelpers.getField(r, "myJzvdStd");
        assertEquals("http://v/9.mp4", player.jzDataSource.getCurrentUrl());

        // Code 51 carries past chat, which must appear in rvChat.
        push(51, "[{\"nickname\":\"Bea\",\"content\":\"earlier chat\"}]");
        assertTrue(shown(ReflectionHelpers.getField(r, "rvChat")).contains("earlier chat"));
        // Gives the two on-sale items time points 90 and 30 and a store_count, and swaps the live
        // count for replayNum 40.
        push(1, LiveRoomTest.INIT.replace("\"199\",\"is_on_sale\":1}", "\"199\",\"is_on_sale\":1,\"timePoint\":90,\"store_count\":3}")
                .replace("\"80\",\"is_on_sale\":1}", "\"80\",\"is_on_sale\":1,\"timePoint\":30,\"store_count\":3}")
                .replace("\"count\":300", "\"replayNum\":40"));
        tick(1);
        assertEquals("40次 观看", text(r, R.id.tv_look_num));
        // Four more seconds of looper time must make the goods strip rlReview visible.
        tick(4);
        assertEquals(android.view.View.VISIBLE, ((android.view.View) ReflectionHelpers.getField(r, "rlReview")).getVisibility());
        androidx.recyclerview.widget.RecyclerView strip = ReflectionHelpers.getField(r, "rvReview");
        // The first tap on row 0 sends nothing; the second tap sends goods_info with goods id 12.
        item(strip, 0).performClick();
        StandIn.await();
        assertTrue(sent("live", "goods_info").isEmpty());
        item(strip, 0).performClick();
        StandIn.await();
        assertEquals("12", sent("live", "goods_info").get(0).getString("content"));

        r.findViewById(cn.tallatra.bjhpm.R.id.tv_chat).performClick();
        ((EditText) r.findViewById(R.id.et_chat)).setText("lovely");
        r.findViewById(R.id.tv_send).performClick();
        StandIn.await();
        JSONObject t = sent("live", "text").get(0);
        assertEquals("lovely", t.getString("content"));
        // Chat sent from the replay also carries liveType 2.
        assertEquals(2, t.getInt("liveType"));

        BJHApplication.IS_IN_LIVE_BANKSHOW = 1;
        // A saved PAY_TYPE of unionPay lets the test expect dopay right after the order, with no
        // pay-type choice made on screen.
        BJHApplication.sp.edit().putString(Constants.PAY_TYPE, "unionPay").commit();
        StandIn.ok("main", "api/user.user/isBindPhone", "\"13800000000\"");
        StandIn.ok("live", "api/live/addLiveOrder", "{\"order_id\":\"601\",\"order_sn\":\"SN601\",\"isTotalCoin\":0}");
        StandIn.ok("live", "api/wxpay/dopay", "{\"tn\":\"tn1\"}");
        r.findViewById(R.id.rl_shop).performClick();
        StandIn.await();
        tick(1);
        row(dialog(LiveShopDialog.class).getWindow().getDecorView(), "Pearl ring").findViewById(R.id.tv_pay).performClick();
        StandIn.await();
        assertEquals("11", body("live", "api/live/addLiveOrder").getString("goods_id"));
        assertEquals("11", sent("live", "store").get(0).getString("content"));
        assertEquals("SN601", body("live", "api/wxpay/dopay").getString("order_sn"));
    }

    @Test
    public void upcomingLiveBooksTakesACommentAndUrges() throws Exception {
        signIn();
        StandIn.ok("live", "api/live/getBookInfo", "{\"info\":{\"id\":5,\"name\":\"Pearl night\",\"intro\":\"New pearls\","
                + "\"time_desc\":\"3月15 20:00\",\"live_status\":1},\"isBook\":0,\"isUrge\":0,\"timeDiff\":3600,\"bookNum\":12,"
                + "\"type\":1,\"goodsList\":[]}");
        StandIn.ok("live", "api/live/appDiscussInfo", "[{\"name\":\"Bea\",\"content\":\"can't wait\",\"type\":1}]");
        StandIn.ok("live", "api/app/appUserBookLive", "{}");
        StandIn.ok("live", "api/live/addLiveDiscuss", "null");
        StandIn.ok("live", "api/live/urgeGoods", "\"催更成功\"");
        Utils.startActivity(app(), LiveDetailActivity.class, "5");
        LiveDetailActivity d = open(nextOf(LiveDetailActivity.class));
        // The detail request passes the id "5" given to startActivity as live_scene.
        assertEquals("5", body("live", "api/live/getBookInfo").getString("live_scene"));
        assertTrue(shown(d.getWindow().getDecorView()).contains("Pearl night|"));
        // isBook 0 shows the book button, and bookNum 12 shows the count.
        assertEquals("立即预约", text(d, R.id.tv_yy));
        assertEquals("12人已预约", text(d, R.id.tv_yy_num));
        assertTrue(shown(d.findViewById(R.id.rv_chat)).contains("can't wait"));

        d.findViewById(R.id.tv_yy).performClick();
        StandIn.await();
        assertEquals("预约提醒成功", ShadowToast.getTextOfLatestToast());
        assertEquals("已预约", text(d, R.id.tv_yy));
        // The count becomes 13 even though the registered getBookInfo reply still says 12.
        assertEquals("13人已预约", text(d, R.id.tv_yy_num));

        gap();
        d.findViewById(R.id.rl_chat).performClick();
        WantInputDialog in = dialog(WantInputDialog.class);
        ((EditText) in.findViewById(R.id.et_chat)).setText("want the ring");
        in.findViewById(R.id.tv_send).performClick();
        StandIn.await();
        JSONObject c = body("live", "api/live/addLiveDiscuss");
        assertEquals("want the ring", c.getString("content"));
        assertEquals("5", c.getString("live_scene"));
        // The comment list is requested twice, once on open and once after the new comment is
        // posted.
        assertEquals(2, StandIn.requests("live", "api/live/appDiscussInfo").size());

        gap();
        d.findViewById(R.id.tv_cg).performClick();
        StandIn.await();
        // Urging must change the button text and send live_scene 5.
        assertEquals("已催更", text(d, R.id.tv_cg));
        assertEquals("5", body("live", "api/live/urgeGoods").getString("live_scene"));
    }
}
