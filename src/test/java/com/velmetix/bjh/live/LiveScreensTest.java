/*
 * Checks several screens around live selling. These are the long-term live subscription switch,
 * auction history reached from the auction room, the live tab's channel page, routing of push
 * popups through MainActivity, and the replay explanation price. liveTab() answers the main page
 * and brand live info, sets a first-show flag and opens MainActivity on tab1. push(...) starts
 * PopupPushActivity with the given extras and returns the MainActivity intent it led to. Each test
 * signs in first and answers the endpoints it needs through StandIn, and closeAll() runs after
 * every test.
 */
package com.velmetix.bjh.live;

import static com.velmetix.bjh.live.Live.*;
import static org.junit.Assert.*;

import android.content.Intent;
import android.view.View;

import com.suke.widget.SwitchButton;
import com.velmetix.bjh.MainActivity;
import com.velmetix.bjh.R;
import com.velmetix.bjh.activity.GoodsDetailActivity;
import com.velmetix.bjh.activity.LiveActivity;
import com.velmetix.bjh.activity.LiveSpeakingActivity;
import com.velmetix.bjh.activity.LongTimeTakeLiveActivity;
import com.velmetix.bjh.activity.PMActivity;
import com.velmetix.bjh.activity.PopupPushActivity;
import com.velmetix.bjh.activity.SeeHistoryPMActivity;
import com.velmetix.bjh.activity.YZDetailActivity;
import com.velmetix.bjh.fragment.NewLiveFragment;
import com.velmetix.bjh.testutil.StandIn;
import com.velnetro.common_base.BaseApplication;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Long-term live subscription, auction history, push popup routing. */
@RunWith(RobolectricTestRunner.class)
public class LiveScreensTest {
    @After
    public void leave() {
        closeAll();
    }

    @Test
    public void longTermSubscriptionShowsStateAndSwitches() throws Exception {
        signIn();
        // longTimeBook answering 1 makes the switch start checked. The first request asks with
        // type 3.
        StandIn.ok("live", "api/app/longTimeBook", "1");
        LongTimeTakeLiveActivity a = open(new Intent(app(), LongTimeTakeLiveActivity.class));
        assertEquals("3", new org.json.JSONObject(StandIn.requests("live", "api/app/longTimeBook").get(0).body).getString("type"));
        SwitchButton sb = a.findViewById(R.id.sb);
        assertTrue(sb.isChecked());
        // The next call fails with code 500. Unchecking sends type 2, and the failure message
        // becomes the latest toast.
        StandIn.fail("live", "api/app/longTimeBook", 500, "订阅失败");
        sb.setChecked(false);
        tick(1);
        StandIn.await();
        assertEquals("2", body("live", "api/app/longTimeBook").getString("type"));
        assertEquals("订阅失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void auctionHistoryFromAuctionRoomListsSalesAndOpensOne() throws Exception {
        signIn();
        StandIn.ok("main", "api/auction.auction/getAuctionHistoryRecordList", "{\"list\":[{\"id\":\"31\",\"name\":\"Jade bangle\","
                + "\"pic\":\"p\",\"hammerUser\":\"Bea\",\"hammerPrice\":\"1300\",\"marketPrice\":\"5000\"}]}");
        PMActivity pm = open(new Intent(app(), PMActivity.class));
        // tv_login in PMActivity leads to SeeHistoryPMActivity, which is opened from the started
        // intent.
        pm.findViewById(R.id.tv_login).performClick();
        SeeHistoryPMActivity h = open(nextOf(SeeHistoryPMActivity.class));
        String s = shown(h.findViewById(R.id.rv));
        // Each row shows buyer, hammer price and market price with the exact prefixes and spacing
        // in these strings.
        assertTrue(s, s.contains("成交人  Bea") && s.contains("成交价 ¥1300") && s.contains("市场价 ¥5000"));
        row(h.findViewById(R.id.rv), "Jade bangle").performClick();
        // Clicking the row opens YZDetailActivity with the record's id as bean_id and its name as
        // title.
        Intent d = nextOf(YZDetailActivity.class);
        assertEquals("31", d.getStringExtra("bean_id"));
        assertEquals("Jade bangle", d.getStringExtra("title"));
    }

    @Test
    public void liveTabChannelPageShowsTheLiveAndOpensItsRoom() throws Exception {
        signIn();
        // The page gets one text component and a next-live block. With them, the row list must
        // hold 4 items, including the live's title.
        MainActivity main = liveTab("\"microPageInfo\":[{\"type\":\"textComponent\","
                + "\"title\":\"About pearls\",\"content\":\"Sea pearls tonight\"}],\"nextLiveInfo\":{\"liveId\":\"12\","
                + "\"mainTitle\":\"Jade morning\",\"subTitle\":\"明天 10:00\"}");
        StandIn.await();
        View page = null;
        // NewLiveFragment sits as a child of a top-level fragment, so both managers are scanned;
        // if several match, the last one found is kept.
        for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments())
            for (androidx.fragment.app.Fragment c : f.getChildFragmentManager().getFragments())
                if (c instanceof NewLiveFragment) page = c.getView();
        assertNotNull(page);
        androidx.recyclerview.widget.RecyclerView rows = page.findViewById(R.id.rv_live);
        assertTrue(shown(rows).contains("Pearl night live"));
        assertEquals(4, rows.getAdapter().getItemCount());
        gap();
        row(rows, "Pearl night live").performClick();
        StandIn.await();
        Intent live = nextOf(LiveActivity.class);
        // The row opens LiveActivity for live 11 with its streamUrl as path_url.
        assertEquals("11", live.getStringExtra("bean_id"));
        assertEquals("rtmp://s/11", live.getStringExtra("path_url"));
    }

    @Test
    public void liveTabWithoutAnOrderChecksAndCancelsNoPayment() throws Exception {
        signIn();
        // checkOrderPayStatus is answered, yet the test requires that neither it nor
        // cancelLiveOrder is ever requested. The live page must still be resumed.
        StandIn.ok("live", "api/app/checkOrderPayStatus", "{\"payStatus\":\"0\"}");
        MainActivity main = liveTab("\"microPageInfo\":[]");
        StandIn.await();
        tick(1);
        StandIn.await();
        boolean shown = false;
        for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments())
            for (androidx.fragment.app.Fragment c : f.getChildFragmentManager().getFragments())
                if (c instanceof NewLiveFragment && c.isResumed()) shown = true;
        assertTrue(shown);
        assertNull(StandIn.last("live", "api/app/checkOrderPayStatus"));
        assertNull(StandIn.last("live", "api/live/cancelLiveOrder"));
    }

    /** The main screen on the live tab, whose channel page shows live 11 with the given liveInfo fields. */
    private MainActivity liveTab(String liveInfo) throws Exception {
        // Registers the slides, user info and brandLiveInfo replies. liveInfo is spliced into the
        // live 11 object just before its closing brace, so it must be comma-free field text.
        StandIn.ok("main", "api/index.new_index/appSlides", "{\"media\":{\"isMedia\":0},\"banner\":[],\"mission\":[],"
                + "\"announcement\":[],\"app_index_config\":{\"logoPic\":\"l\"},\"newBanner\":[],\"consumeLoginInfo\":{\"canLogin\":true}}");
        StandIn.ok("live", "api/user/getUserInfoToKo", "{\"user_id\":\"7\",\"is_old\":1}");
        // The same one-entry list serves as both liveTimeList and appLiveListSort.
        String dates = "[{\"liveId\":\"11\",\"timeShow\":\"3月15\",\"name\":\"翡翠\"}]";
        StandIn.ok("live", "api/live/brandLiveInfo", "{\"liveTimeList\":" + dates + ",\"appLiveListSort\":" + dates + ",\"liveInfo\":"
                + "{\"liveId\":\"11\",\"liveStatus\":2,\"mainTitle\":\"Pearl night live\",\"streamUrl\":\"rtmp://s/11\","
                + "\"messageList\":[],\"liveIngGoodsList\":[],\"replyGoodsList\":[]," + liveInfo + "},\"rule\":{}}");
        // The flag is set to true before MainActivity opens, the same way as in
        // pushOpensTheNamedScreenThroughMain.
        BaseApplication.sp.edit().putBoolean("is_first_show_user_xy", true).commit();
        MainActivity main = open(new Intent(app(), MainActivity.class));
        main.findViewById(R.id.tab1).performClick();
        return main;
    }

    /**
     * kv holds key, value pairs put as string extras. An odd count throws an
     * ArrayIndexOutOfBoundsException on kv[k + 1].
     */
    private Intent push(String... kv) {
        Intent i = new Intent(app(), PopupPushActivity.class);
        for (int k = 0; k < kv.length; k += 2) i.putExtra(kv[k], kv[k + 1]);
        Robolectric.buildActivity(PopupPushActivity.class, i).setup();
        return nextOf(MainActivity.class);
    }

    @Test
    public void pushOpensTheNamedScreenThroughMain() throws Exception {
        signIn();
        StandIn.ok("main", "api/index.new_index/appSlides", "{\"media\":{\"isMedia\":0},\"banner\":[],\"mission\":[],"
                + "\"announcement\":[],\"app_index_config\":{\"logoPic\":\"l\"},\"newBanner\":[],\"consumeLoginInfo\":{\"canLogin\":true}}");
        StandIn.ok("live", "api/user/getUserInfoToKo", "{\"user_id\":\"7\",\"is_old\":1,\"moblie\":\"13800000000\"}");
        BaseApplication.sp.edit().putBoolean("is_first_show_user_xy", true).commit();
        // With no type extra, the popup must lead to no MainActivity intent.
        assertNull(push("title", "t", "summary", "no type"));

        // Type 2 with eventId 9 and streamUrl goes through MainActivity to LiveActivity for that
        // live. closeAll() then clears the screens before the next push.
        open(push("title", "t", "type", "2", "eventId", "9", "streamUrl", "rtmp://s/9"));
        StandIn.await();
        Intent live = nextOf(LiveActivity.class);
        assertEquals("9", live.getStringExtra("bean_id"));
        assertEquals("rtmp://s/9", live.getStringExtra("path_url"));
        closeAll();

        // Type 16 goes to GoodsDetailActivity with goodsId 88 as bean_id. from_id "5" must end up
        // as the int 5 in BaseApplication.FROM_ID.
        open(push("type", "16", "goodsId", "88", "from_id", "5"));
        assertEquals("88", nextOf(GoodsDetailActivity.class).getStringExtra("bean_id"));
        assertEquals(5, BaseApplication.FROM_ID);
    }

    @Test
    public void replayExplanationOfACoinItemWithoutCashPriceShowsTheCoins() throws Exception {
        signIn();
        // A coin item (is_integral_good 1) with an empty shop_price must show its integral 500
        // with the coin suffix as its price.
        StandIn.ok("live", "api/app/returnLiveExplainUrl", "{\"url\":\"http://v/5.mp4\",\"goodsInfo\":{\"goods_id\":5,"
                + "\"goods_name\":\"Coin cup\",\"is_integral_good\":1,\"integral\":\"500\",\"shop_price\":\"\"}}");
        LiveSpeakingActivity a = open(new Intent(app(), LiveSpeakingActivity.class).putExtra("bean_id", "5").putExtra("session_id", "9"));
        assertEquals("500宝币", text(a, R.id.tv_activity_price));
    }
}
