/*
 * Drives the auction screen PMActivity under Robolectric against the StandIn socket and HTTP
 * replies. Each test signs in, opens the screen, and pushes a room-init message of type 100 on the
 * "pm" socket path, built by init. It then waits on StandIn and idles the main looper, so that
 * posted UI work has run before the test checks views, toasts, dialogs or the messages the screen
 * sent. The order push, StandIn.await, tick is needed for every socket message. leave closes every
 * opened screen after each test, so the next test's room gets no relays from an old socket.
 */
package com.velmetix.bjh.live;

import static com.velmetix.bjh.live.Live.*;
import static org.junit.Assert.*;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velmetix.bjh.R;
import com.velmetix.bjh.activity.PMActivity;
import com.velmetix.bjh.testutil.StandIn;
import com.velmetix.bjh.view.FullPMJDDialog;
import com.velmetix.bjh.view.PPXXDialog;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The auction room: lot, prices and chat from the socket; a bid by an approved user; a user who may not bid. */
@RunWith(RobolectricTestRunner.class)
public class AuctionTest {
    /**
     * Only user_stat varies: the tests expect 2 to allow bidding and 1 to show the may-not-bid
     * text. The lot's steps are bid1 = 100, bid2 = 200 and bid3 = 500, and the price list's top
     * entry is 1200. Tests edit this text with String.replace, so keys such as "video_switch":0
     * and "auction_stat":2 must stay written exactly as here.
     */
    static String init(int userStat) {
        return "{\"type\":100,\"user_stat\":" + userStat + ",\"nick\":\"Ann\",\"head\":\"h\",\"bid_config\":{\"title\":\"Spring sale\","
                + "\"auction_stat\":2,\"video_switch\":0},\"current_goods\":{\"id\":\"31\",\"stat\":3,\"is_today_goods\":1,"
                + "\"name\":\"Jade bangle\",\"market_price\":\"5000\",\"initial_price\":1000,\"cert\":[],\"bid1\":100,\"bid2\":200,"
                + "\"bid3\":500},\"price_list\":[{\"price\":\"1200\",\"nick\":\"Bea\"}],\"chat_record\":[{\"type\":5,"
                + "\"nick\":\"Cy\",\"user_id\":\"9\",\"content\":\"good luck\"}],\"auctionLiveDefinitionNew\":[],\"auctionRatioList\":[]}";
    }

    private PMActivity enter(int userStat) throws Exception {
        signIn();
        PMActivity pm = open(new Intent(app(), PMActivity.class));
        // This checks that the screen asked for the room state (type 100) before the reply is
        // pushed.
        assertFalse(sent("pm", 100).isEmpty());
        StandIn.ws.push("pm", init(userStat));
        StandIn.await();
        // One second of looper time lets delayed main-thread updates from the init message run.
        tick(1);
        return pm;
    }

    @After
    public void leave() {
        closeAll();
    }

    @Test
    public void approvedUserBidsAndSeesNewPrice() throws Exception {
        // user_stat 2 is an approved bidder, so the bid buttons must be shown.
        PMActivity pm = enter(2);
        assertEquals("Spring sale", text(pm, R.id.tv_action_name));
        assertEquals("Jade bangle", text(pm, R.id.tv_goods_name));
        // The current price comes from the top price_list entry, 1200.
        assertTrue(text(pm, cn.tallatra.bjhpm.R.id.tv_curr_price).contains("1200"));
        assertEquals(View.VISIBLE, pm.findViewById(R.id.btn_container).getVisibility());
        pm.findViewById(cn.tallatra.bjhpm.R.id.money).performClick();
        tick(1);
        // Choosing price1 and confirming is expected to send the lot's bid1 step, so the sent
        // content below is "100".
        pm.findViewById(cn.tallatra.bjhpm.R.id.price1).performClick();
        // click returns false when no shown text matches, so a missing confirm button fails here
        // rather than silently.
        assertTrue(click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "加价"));
        StandIn.await();
        JSONObject bid = sent("pm", 1).get(0);
        assertEquals("100", bid.getString("content"));
        // The bidder id "7" is the user_id that signIn stored in shared preferences.
        assertEquals("7", bid.getString("user_id"));
        // The echoed bid puts 1300 on top of the price list, and the shown current price must
        // follow it.
        StandIn.ws.push("pm", "{\"type\":1,\"message_type\":1,\"user_id\":\"7\",\"nick\":\"Ann\",\"price\":\"1300\",\"content\":\"Ann 出价1300\",\"price_list\":"
                + "[{\"price\":\"1300\",\"nick\":\"Ann\"},{\"price\":\"1200\",\"nick\":\"Bea\"}]}");
        StandIn.await();
        tick(1);
        // The first argument prints the shown price when the check fails.
        assertTrue(text(pm, cn.tallatra.bjhpm.R.id.tv_curr_price), text(pm, cn.tallatra.bjhpm.R.id.tv_curr_price).contains("1300"));
    }

    @Test
    public void roomWithOneClarityAndABidWithoutPriceListStaysOpen() throws Exception {
        signIn();
        PMActivity pm = open(new Intent(app(), PMActivity.class));
        // Inserts a single clarity entry, which must appear as the first clarity label.
        StandIn.ws.push("pm", init(2).replace("\"auctionLiveDefinitionNew\":[]",
                "\"auctionLiveDefinitionNew\":[{\"name\":\"高清\",\"suffix\":\"rtmp://p/31_hd\",\"min\":0}]"));
        StandIn.await();
        tick(1);
        assertEquals("高清", text(pm, R.id.tv_qxd1));
        // A bid with no price field and an empty price_list must neither finish the screen nor
        // replace the 1200 shown.
        StandIn.ws.push("pm", "{\"type\":1,\"message_type\":1,\"user_id\":\"9\",\"nick\":\"Cy\",\"content\":\"Cy 出价\",\"price_list\":[]}");
        StandIn.await();
        tick(1);
        assertFalse(pm.isFinishing());
        assertTrue(text(pm, cn.tallatra.bjhpm.R.id.tv_curr_price).contains("1200"));
    }

    @Test
    public void userWhoMayNotBidIsToldWhy() throws Exception {
        // user_stat 1 must show the contact-an-adviser text and hide the bid buttons.
        PMActivity pm = enter(1);
        assertEquals("参加拍卖请联系顾问", text(pm, R.id.tv_login));
        assertEquals(View.GONE, pm.findViewById(R.id.btn_container).getVisibility());
    }

    @Test
    public void lotInfoWithoutEstimateOrMarketPriceOpens() throws Exception {
        PMActivity pm = enter(2);
        // The reply must be registered before the tap that requests it; it lacks the estimate and
        // market-price fields.
        StandIn.ok("main", "api/auction.auction/getAuctionGoodsDetail", "{\"name\":\"Jade bangle\",\"initialPrice\":\"1000\"}");
        pm.findViewById(R.id.float_ppxx).performClick();
        StandIn.await();
        // dialog returns null if no PPXXDialog was shown, which fails here with a
        // NullPointerException.
        View d = dialog(PPXXDialog.class).getWindow().getDecorView();
        assertEquals(View.GONE, d.findViewById(R.id.tv_gj).getVisibility());
        assertEquals(View.GONE, d.findViewById(R.id.tv_scj).getVisibility());
    }

    @Test
    public void fullScreenPriceMustBeChosenAgainAfterTheLotChanges() throws Exception {
        signIn();
        PMActivity pm = open(new Intent(app(), PMActivity.class));
        // Adds auction_ratio 3 to bid_config, which makes the full-screen price list rv_cj
        // available.
        StandIn.ws.push("pm", init(2).replace("\"video_switch\":0", "\"video_switch\":0,\"auction_ratio\":3"));
        StandIn.await();
        tick(1);
        // Chooses the second price; the type-8 push below then changes the lot to 32, whose steps
        // are bid4 to bid6.
        item(pm.findViewById(R.id.rv_cj), 1).performClick();
        StandIn.ws.push("pm", "{\"type\":8,\"itemInfo\":{\"id\":\"32\",\"stat\":3,\"is_today_goods\":1,\"name\":\"Ruby\","
                + "\"market_price\":\"900\",\"initial_price\":100,\"cert\":[],\"bid4\":40,\"bid5\":50,\"bid6\":60}}");
        StandIn.await();
        tick(1);
        pm.findViewById(R.id.tv_full_comfire).performClick();
        tick(1);
        // Confirming without a new choice must ask for a price, so a choice made for lot 31 is not
        // carried over to lot 32.
        assertEquals("请选择出价价格", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void reminderAnsweredAfterATabSwitchMarksItsOwnLot() throws Exception {
        signIn();
        PMActivity pm = open(new Intent(app(), PMActivity.class));
        StandIn.ws.push("pm", init(2).replace("\"auction_stat\":2", "\"auction_stat\":2,\"auction_ratio\":3"));
        StandIn.await();
        tick(1);
        // Tab A holds lots 1 and 2, and tab B holds lot 3, all with stat 1.
        StandIn.ok("main", "api/auction.auction/auctionRecords", "[{\"mark\":\"A\",\"items\":[{\"id\":1,\"stat\":1},{\"id\":2,\"stat\":1}]},"
                + "{\"mark\":\"B\",\"items\":[{\"id\":3,\"stat\":1}]}]");
        StandIn.ok("main", "api/subject.subject/remindToggle", "{\"message\":\"ok\",\"type\":2}");
        pm.findViewById(R.id.iv_full_pp).performClick(); // full screen: the lot list panel
        StandIn.await();
        View panel = dialog(FullPMJDDialog.class).getWindow().getDecorView();
        RecyclerView lots = panel.findViewById(cn.tallatra.bjhpm.R.id.rv_content);
        // Books a reminder for lot 2 (row 1 of tab A), then switches to tab B before StandIn.await
        // lets the reply arrive.
        item(lots, 1).findViewById(R.id.tv_yy).performClick();
        item(panel.findViewById(R.id.rv_type), 1).performClick(); // tab B, before the reply
        StandIn.await();
        assertEquals("2", body("main", "api/subject.subject/remindToggle").getString("item_id"));
        item(panel.findViewById(R.id.rv_type), 0).performClick();
        // Back on tab A, row 1 (lot 2) must show the booked text, so the late reply was applied to
        // the lot that was tapped, not to whatever row sat at that position in tab B.
        assertEquals("已预约", ((TextView) item(lots, 1).findViewById(R.id.tv_yy)).getText().toString());
    }
}
