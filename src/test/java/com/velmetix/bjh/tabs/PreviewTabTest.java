/*
 * Drives the auction preview tab with stubbed live, lot and review lists. The first test checks
 * live rows by status, booking, a WeChat share caught by a proxy in place of the static `IWXAPI`,
 * and the screen and extras each row opens. The second toggles a lot reminder on and off. The
 * third checks that two countdowns ending on one tick reload the live list once.
 */
package com.velmetix.bjh.tabs;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.velmetix.bjh.R;
import com.velmetix.bjh.testutil.StandIn;
import com.velnetro.common_base.BaseApplication;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Tab 2: auction preview lots, lives, booking, sharing and what its rows open. */
public class PreviewTabTest extends TabsBase {
    /**
     * Saved when the test object is built, so `restoreApi` can put the real API back after a test
     * swaps in its proxy.
     */
    private final IWXAPI api = BaseApplication.api;

    @After
    public void restoreApi() {
        BaseApplication.api = api;
    }

    /** The row of the preview list showing s, laid out in the list itself (row taps need its position). */
    View laid(String s) {
        RecyclerView rv = main.findViewById(R.id.rvPreview);
        // Scrolls to each position and lays out the list, so the holder for p is bound; positions
        // not laid out give null and are skipped.
        for (int p = 0; p < rv.getAdapter().getItemCount(); p++) {
            rv.scrollToPosition(p);
            RecyclerView.ViewHolder h = ((RecyclerView) lay(rv)).findViewHolderForAdapterPosition(p);
            if (h != null && text(h.itemView, s) != null) return h.itemView;
        }
        throw new AssertionError("no row " + s);
    }

    void opens(Class<?> c, String beanId) {
        // `next` consumes the started intent, so each call checks the next screen in order.
        Intent i = next();
        assertEquals(c.getName(), i.getComponent().getClassName());
        assertEquals(beanId, i.getStringExtra("bean_id"));
    }

    @Test
    public void livesLoadBookingShareAndRowsOpen() throws Exception {
        // Three lives with `liveStatus` 2, 3 and 1. Status 2 shows the live label; 3 shows "7次观看 |
        // 2宝贝" from `num` 7 and `goodsNum` 2. Status 1 shows "35人已预约" from `num` 35, plus the
        // booking button because `liveBook` is false.
        StandIn.ok("live", "api/PreAuction/preSlideLive", "{\"nav\":[],\"preview_nav\":[],\"slide\":[],\"liveList\":["
                + "{\"liveId\":31,\"liveName\":\"翡翠直播\",\"liveStatus\":2,\"streamUrl\":\"rtmp://s/31\",\"num\":5,\"clickNum\":9},"
                + "{\"liveId\":32,\"liveName\":\"珍珠回放\",\"liveStatus\":3,\"num\":7,\"goodsNum\":2},"
                + "{\"liveId\":33,\"liveName\":\"明晚预告\",\"liveStatus\":1,\"num\":35,\"timeDiff\":3600,\"liveBook\":false}]}");
        // The same lot sits in the subject list and the item list. Its `shareUrl` gets
        // `share_user_id=7` appended in the share path checked below; 7 is the user id of both the
        // stored login and the `getUserInfoToKo` reply.
        String lot = "{\"id\":901,\"subject_id\":5,\"name\":\"和田玉籽料\",\"make_num\":3,\"initial_price\":\"800\",\"shareUrl\":\"/p/lot?id=901\",\"thumb_pic\":\"\"}";
        StandIn.ok("live", "api/PreAuction/getAppAuctionList", "{\"title\":\"春拍\",\"preNewTitleColor\":\"333333\",\"preSubjectColor\":\"b90d2e\","
                + "\"isBooked\":false,\"share\":{\"url\":\"/p/a\"},\"articleModuleTitle\":\"拍品故事\",\"articleData\":[{\"articleId\":71,\"articleTitle\":\"鉴赏要点\"}],"
                + "\"subject\":[{\"name\":\"玉石\",\"item_num\":1,\"itemList\":[" + lot + "]}],\"item\":[" + lot + "]}");
        StandIn.ok("live", "api/preAuction/getReviewGoodsNew", "{\"name\":\"往期回顾\",\"lookMore\":\"去看看\",\"reviewList\":[{\"id\":1,\"name\":\"秋拍回顾\","
                + "\"item_total\":30,\"goodsNum\":1,\"article_data\":[],\"goods\":[{\"id\":905,\"name\":\"翡翠手镯\",\"hammer_price\":\"5000\",\"subject_id\":6}]}]}");
        StandIn.ok("live", "api/index/bookAuction", "{\"message\":\"预约成功\",\"type\":0}");
        StandIn.ok("live", "api/user/getUserInfoToKo", "{\"user_id\":\"7\",\"nickname\":\"林\"}");
        // A one-slot array lets the proxy's lambda hand the captured request back to the test.
        SendMessageToWX.Req[] shared = new SendMessageToWX.Req[1];
        // The proxy records the argument of `sendReq`, answers true from any boolean method and
        // null from all others.
        BaseApplication.api = (IWXAPI) java.lang.reflect.Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class[]{IWXAPI.class},
                (o, m, a) -> {
                    if (m.getName().equals("sendReq")) shared[0] = (SendMessageToWX.Req) a[0];
                    return m.getReturnType() == boolean.class ? true : null;
                });
        start();
        tab(2);
        View live = laid("翡翠直播"), replay = laid("珍珠回放"), coming = laid("明晚预告");
        assertNotNull(text(live, "直播中"));
        assertNotNull(text(replay, "7次观看 | 2宝贝"));
        assertNotNull(text(coming, "35人已预约"));
        assertNotNull(text(coming, "预约直播"));

        // The booking tap sends `bookAuction`; the toast shows the reply's message, and the header
        // then shows the booked label.
        click(text(laid("预约拍卖"), "预约拍卖"));
        assertNotNull(StandIn.last("live", "api/index/bookAuction"));
        assertEquals("预约成功", ShadowToast.getTextOfLatestToast());
        assertNotNull(text(laid("春拍"), "已预约"));

        click(laid("和田玉籽料").findViewById(cn.tallatra.bjhpm.R.id.tv_share));
        // The share finishes off the main thread, so `until` polls until the recorded requests
        // include `TE_SHARE_CLICK`, then reads the captured request.
        StandIn.until(() -> StandIn.requests().toString().contains("TE_SHARE_CLICK"));
        WXMiniProgramObject mini = (WXMiniProgramObject) shared[0].message.mediaObject;
        assertEquals("/p/lot?id=901&share_user_id=7", mini.path);
        assertEquals("和田玉籽料", shared[0].message.title);
        // `PAGE_PARAM` carries the lot id 901.
        assertTrue(StandIn.requests().toString().contains("\"PAGE_PARAM\":\"901\""));

        click(laid("和田玉籽料"));
        opens(com.velmetix.bjh.activity.YZDetailActivity.class, "901");
        gap();
        // The article list is laid out before its title is looked up; `articleId` 71 becomes the
        // `bean_id`.
        click(text(lay(laid("拍品故事")), "鉴赏要点"));
        opens(com.velmetix.bjh.activity.ArticleDetailActivity.class, "71");
        View review = laid("秋拍回顾");
        // Built from `item_total` 30 and `goodsNum` 1.
        assertNotNull(text(review, "共30件参拍，当前展出1件"));
        gap();
        click(text(lay(review), "翡翠手镯"));
        opens(com.velmetix.bjh.activity.YZDetailActivity.class, "905");
        // Tapping the live thumbnail first requests user info with the `liveId` 31 as session,
        // then starts the live screen with `streamUrl` as `path_url`.
        click(laid("翡翠直播").findViewById(R.id.iv_thumb));
        assertTrue(StandIn.last("live", "api/user/getUserInfoToKo").body.contains("\"session\":\"31\""));
        Intent i = next();
        assertEquals(com.velmetix.bjh.activity.LiveActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("rtmp://s/31", i.getStringExtra("path_url"));
        // A status-3 row opens the replay screen with its `liveId` as `bean_id` and `is_review`
        // true.
        click(laid("珍珠回放").findViewById(R.id.iv_thumb));
        i = next();
        assertEquals(com.velmetix.bjh.activity.ReviewLiveActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("32", i.getStringExtra("bean_id"));
        assertTrue(i.getBooleanExtra("is_review", false));
    }

    @Test
    public void lotsLoadAndReminderSetsAndCancels() {
        String lot = "{\"id\":901,\"subject_id\":5,\"name\":\"和田玉籽料\",\"make_num\":3,\"is_remind\":false,\"initial_price\":\"800\",\"market_price\":\"1200\",\"number\":\"A01\"}";
        StandIn.ok("live", "api/PreAuction/preSlideLive", "{\"nav\":[],\"preview_nav\":[],\"slide\":[],\"liveList\":[]}");
        StandIn.ok("live", "api/PreAuction/getAppAuctionList", "{\"title\":\"春拍\",\"preNewTitleColor\":\"333333\",\"preSubjectColor\":\"b90d2e\",\"itemTitle\":\"拍品\",\"subject_title\":\"玉石专场\",\"articleData\":[],"
                + "\"subject\":[{\"name\":\"玉石\",\"item_num\":1,\"itemList\":[" + lot + "]}],\"item\":[" + lot + "]}");
        StandIn.ok("live", "api/PreAuction/doLike", "{\"message\":\"提醒已设置\",\"type\":1}");
        start();
        tab(2);
        View name = laid("和田玉籽料");
        assertNotNull(name);
        View row = name;
        while (text(row, "提醒") == null) row = (View) row.getParent();
        TextView remind = (TextView) text(row, "提醒");
        click(remind);
        assertEquals("提醒已设置", ShadowToast.getTextOfLatestToast());
        // The reminder request carries the lot id 901.
        assertTrue(StandIn.last("live", "api/PreAuction/doLike").body.contains("901"));
        // Replaces the reply so the second tap gets `type` 0 and the cancel message.
        StandIn.ok("live", "api/PreAuction/doLike", "{\"message\":\"提醒已取消\",\"type\":0}");
        // Waits out the double-tap guard, which would otherwise drop the second tap.
        gap();
        click(remind);
        assertEquals("提醒已取消", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void livesStartingTogetherRefreshOnce() {
        // Both previews have `timeDiff` 3, so both countdowns end after the same 3 s.
        StandIn.ok("live", "api/PreAuction/preSlideLive", "{\"nav\":[],\"preview_nav\":[],\"slide\":[],\"liveList\":["
                + "{\"liveId\":33,\"liveName\":\"明晚预告\",\"liveStatus\":1,\"num\":35,\"timeDiff\":3,\"liveBook\":false},"
                + "{\"liveId\":34,\"liveName\":\"明晚专场\",\"liveStatus\":1,\"num\":8,\"timeDiff\":3,\"liveBook\":false}]}");
        StandIn.ok("live", "api/PreAuction/getAppAuctionList", "{\"title\":\"春拍\",\"preNewTitleColor\":\"333333\",\"preSubjectColor\":\"b90d2e\",\"articleData\":[],\"subject\":[],\"item\":[]}");
        StandIn.ok("live", "api/preAuction/getReviewGoodsNew", "{\"name\":\"往期回顾\",\"lookMore\":\"去看看\",\"reviewList\":[]}");
        start();
        tab(2);
        // Counts list loads after the tab's first load, so only countdown reloads are counted
        // next.
        int loads = StandIn.requests("live", "api/PreAuction/preSlideLive").size();
        // both countdowns reach zero on the same tick, and tick on while the reload is out
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        // Lets the reload the countdown started finish; exactly one more request is expected even
        // though two countdowns ended.
        StandIn.await();
        assertEquals(loads + 1, StandIn.requests("live", "api/PreAuction/preSlideLive").size());
    }
}
