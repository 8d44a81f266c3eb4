/*
 * Drives a LiveActivity under Robolectric through the room's server pushes and the buttons that
 * open its extra dialogs, then checks what each dialog sends back. Each test enters a room with
 * room() and feeds it messages with push(code, json). It clicks views found under a dialog's decor
 * view and calls StandIn.await() before reading results. It then checks the messages the room sent
 * on the "live" channel through sent() and the HTTP request bodies through body(). HTTP replies
 * are set with StandIn.ok or StandIn.fail before the click that needs them, and the liveId
 * assertions show that the entered room is live 9.
 */
package com.velmetix.bjh.live;

import static com.velmetix.bjh.live.Live.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.velmetix.bjh.R;
import com.velmetix.bjh.activity.BZJActivity;
import com.velmetix.bjh.activity.ChatServiceActivity;
import com.velmetix.bjh.activity.LiveActivity;
import com.velmetix.bjh.testutil.StandIn;
import com.velmetix.bjh.view.BuyTrumpetDialog;
import com.velmetix.bjh.view.EditTrumpetDialog;
import com.velmetix.bjh.view.LadySeatDialog;
import com.velmetix.bjh.view.LiveGetCouponDialog;
import com.velmetix.bjh.view.LiveGiftDialog;
import com.velmetix.bjh.view.LiveHBDialog;
import com.velmetix.bjh.view.LiveLotteryDialog;
import com.velmetix.bjh.view.QMDDialog;
import com.velmetix.bjh.view.RedPacketRainApplyAndResultDialog;
import com.velmetix.bjh.view.RedPacketRainInProgressDialog;
import com.velmetix.bjh.view.ShareDialog;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The room's server pushes and the buttons that open its extras: coupons, red packets, gifts, lottery, trumpet, ... */
@RunWith(RobolectricTestRunner.class)
public class LiveRoomMessagesTest {
    /**
     * JUnit runs this after every test, whether it passed or failed, so each test starts from
     * closeAll() having run.
     */
    @After
    public void leave() {
        closeAll();
    }

    /**
     * Fails with the message "dialog not shown" when the lookup returned null, instead of a
     * NullPointerException on getWindow(). The decor view is the window's root, so findViewById on
     * it reaches every view of the dialog.
     */
    private static View decor(android.app.Dialog d) {
        assertNotNull("dialog not shown", d);
        return d.getWindow().getDecorView();
    }

    @Test
    public void couponPushIsClaimedAndRedPacketOpened() throws Exception {
        room();
        // The coupon fields pushed here are the ones the claim must echo back: coupon_id c1 and
        // condition_type_value 100.
        push(19, "{\"coupon_id\":\"c1\",\"condition_type\":\"1\",\"condition_type_value\":\"100\",\"money\":\"10\",\"condition\":\"100\"}");
        gap();
        // Clicks the claim button of the coupon dialog that the push opened. StandIn.await() then
        // lets the send finish before sent() is read.
        decor(dialog(LiveGetCouponDialog.class)).findViewById(R.id.tv_get).performClick();
        StandIn.await();
        // sent(channel, type) gives the room's messages of that type in order. Here content is a
        // JSON object rather than a string.
        JSONObject get = sent("live", "get_coupon").get(0).getJSONObject("content");
        assertEquals("c1", get.getString("coupon_id"));
        assertEquals("100", get.getString("condition_type_value"));
        // The server's answer to the claim: its msg must become the latest toast, and the same
        // coupon dialog must no longer be showing.
        push(20, "{\"status\":1,\"msg\":\"领取成功\"}");
        assertEquals("领取成功", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog(LiveGetCouponDialog.class).isShowing());

        // A red packet push with id h1. Opening it sends grab_redpack, whose content is the bare
        // id string rather than an object.
        push(15, "{\"id\":\"h1\"}");
        decor(dialog(LiveHBDialog.class)).findViewById(R.id.iv_open).performClick();
        StandIn.await();
        assertEquals("h1", sent("live", "grab_redpack").get(0).getString("content"));
        // The grab result carries money 8.88, which must appear among the texts shown by the same
        // LiveHBDialog.
        push(16, "{\"status\":1,\"money\":\"8.88\",\"info\":{\"send_name\":\"Host\",\"title\":\"Lucky\"},\"log\":[]}");
        assertTrue(shown(decor(dialog(LiveHBDialog.class))).contains("8.88"));
    }

    @Test
    public void giftIsSentAndTrumpetBought() throws Exception {
        // room() here also takes channel, path and reply triples, so the gift list (one gift, id
        // 3, "Rose") and the user info are answered while the room opens.
        LiveActivity room = room("live", "api/app/giftList", "{\"appearance\":[{\"id\":3,\"gift_name\":\"Rose\",\"gift_price\":\"5\","
                + "\"gift_img\":\"rose.png\",\"gift_pay_type\":1}],\"velnetro_coin\":[]}",
                "live", "api/user/getUserInfoToKo", "{\"user_id\":\"7\",\"is_old\":1,\"yanzhi\":\"50\",\"velnetroCoin\":\"100\"}");
        // The coin balance and reward replies must be in place before tv_send is clicked.
        StandIn.ok("live", "api/live/getVelnetroCoin", "{\"velnetroCoin\":\"100\"}");
        StandIn.ok("live", "api/app/liveReward", "\"ok\"");
        gap();
        room.findViewById(R.id.tv_gift).performClick();
        StandIn.await();
        View gifts = decor(dialog(LiveGiftDialog.class));
        // Selects the first row, Rose, of the gift list. This rv id is taken from
        // cn.tallatra.bjhpm.R, not from the app's own R.
        item(gifts.findViewById(cn.tallatra.bjhpm.R.id.rv), 0).performClick();
        gifts.findViewById(R.id.tv_send).performClick();
        StandIn.await();
        // One send has three checked effects. The liveReward body carries giftId 3. A reward
        // message carries content that is a JSON string holding the gift name. A chat text line
        // combines a fixed prefix with the gift name and carries the gift's image.
        assertEquals("3", body("live", "api/app/liveReward").getString("giftId"));
        assertEquals("Rose", new JSONObject(sent("live", "reward").get(0).getString("content")).getString("giftName"));
        JSONObject line = sent("live", "text").get(0);
        assertEquals("送出Rose", line.getString("content"));
        assertEquals("rose.png", line.getString("gift_img"));

        // The horn list offers one package, h2, priced at 20 coins, and buyHorn answers with a
        // plain string.
        StandIn.ok("live", "api/app/hornList", "[{\"id\":\"h2\",\"name\":\"10条\",\"type\":1,\"type_num\":\"10\",\"velnetro_coin\":20}]");
        StandIn.ok("live", "api/app/buyHorn", "\"购买成功\"");
        // Push 40 with isOpen 1 comes before the trumpet click. That click sends closeHornPop with
        // content "2" before the buy dialog is used.
        push(40, "{\"isOpen\":1}");
        room.findViewById(R.id.rl_trumpet).performClick();
        StandIn.await();
        assertEquals("2", sent("live", "closeHornPop").get(0).getString("content"));
        // The sb view in BuyTrumpetDialog buys the listed package, so the body must hold hornId h2
        // and this room's liveId 9.
        decor(dialog(BuyTrumpetDialog.class)).findViewById(R.id.sb).performClick();
        StandIn.await();
        assertEquals("h2", body("live", "api/app/buyHorn").getString("hornId"));
        assertEquals("9", body("live", "api/app/buyHorn").getString("liveId"));
    }

    @Test
    public void lotteryIsJoinedAndRedPacketRainEnrolled() throws Exception {
        LiveActivity room = room();
        // The draw config for draw 5 has is_comment 1 and a comment_text, so joining must also
        // post that text as a chat line.
        StandIn.ok("live", "api/live/getDrawConfig", "{\"info\":{\"id\":5,\"name\":\"Pearl draw\",\"is_app_show\":1,\"down_time\":60,"
                + "\"is_in_draw\":0,\"is_comment\":1,\"comment_text\":\"I want it\",\"conditionList\":[]},\"config\":{\"float_img\":\"f\",\"text_color\":\"#333333\"},\"log\":[]}");
        StandIn.ok("live", "api/live/addDrawUser", "null");
        // Push 43 carrying draw id 5 makes the room send isShowAward with the same id. Push 44
        // with is_app_show 1 then fetches the config for live_award_id 5.
        push(43, "5");
        assertEquals("5", sent("live", "isShowAward").get(0).getString("content"));
        push(44, "{\"is_app_show\":1}");
        assertEquals("5", body("live", "api/live/getDrawConfig").getString("live_award_id"));
        // iv_btn joins the draw. addDrawUser gets award id 5, and the configured comment_text goes
        // out as the first text message.
        decor(dialog(LiveLotteryDialog.class)).findViewById(R.id.iv_btn).performClick();
        StandIn.await();
        assertEquals("5", body("live", "api/live/addDrawUser").getString("live_award_id"));
        assertEquals("I want it", sent("live", "text").get(0).getString("content"));

        StandIn.ok("live", "api/RedEnvelopeRain/redEnvelopeRainEnroll", "null");
        // Rain r1 has sendType 2, isSign false and a start 600 ahead (timeDiff). Its entry must
        // become visible, and tv_apply in the dialog it opens posts redEnvelopeRainId r1.
        push(10016, "{\"id\":\"r1\",\"name\":\"Rain\",\"sendType\":2,\"timeDiff\":600,\"endTimeDiff\":700,\"isSign\":false,"
                + "\"coinCondition\":0,\"button1Desc\":\"立即报名\"}");
        assertEquals(View.VISIBLE, room.findViewById(R.id.rl_red_packet_rain).getVisibility());
        room.findViewById(R.id.rl_red_packet_rain).performClick();
        decor(dialog(RedPacketRainApplyAndResultDialog.class)).findViewById(R.id.tv_apply).performClick();
        StandIn.await();
        assertEquals("r1", body("live", "api/RedEnvelopeRain/redEnvelopeRainEnroll").getString("redEnvelopeRainId"));
    }

    @Test
    public void intimacyMissionMedalAndSeat() throws Exception {
        LiveActivity room = room();
        // The intimacy entry sends exactly one get_mission. Push 13 then carries intimacy_value
        // 25, which tv_lq_num must show.
        room.findViewById(R.id.ll_lq_qmd).performClick();
        StandIn.await();
        assertEquals(1, sent("live", "get_mission").size());
        push(13, "{\"intimacy_value\":\"25\",\"level\":{\"level\":\"V1\",\"icon\":0},\"next_level\":{\"time\":\"50\","
                + "\"level_name\":\"V2\",\"icon\":0},\"watchMin\":5,\"click_num\":0,\"text_num\":0,\"share_num\":0}");
        assertEquals("25", text(room, R.id.tv_lq_num));
        // tv_lq in the QMDDialog opened by the push must send get_intimacy exactly once.
        decor(dialog(QMDDialog.class)).findViewById(R.id.tv_lq).performClick();
        StandIn.await();
        assertEquals(1, sent("live", "get_intimacy").size());

        gap();
        room.findViewById(R.id.ll_seat).performClick();
        StandIn.await();
        assertNotNull(dialog(LadySeatDialog.class));
        // Either rank endpoint satisfies this check; it fails only when neither userLiveRankInit
        // nor liveUserConsumeRank was requested.
        assertFalse(StandIn.requests("live", "api/live/userLiveRankInit").isEmpty()
                && StandIn.requests("live", "api/live/liveUserConsumeRank").isEmpty());

        // The medalList reply must be set before tv_medal is clicked. The request carries liveId
        // 9, and IdentityMedalDialog must be showing afterwards.
        StandIn.ok("live", "api/live/medalList", "{\"intimacyList\":[{\"levelName\":\"Silver\",\"value\":\"100\"}],\"levelList\":[],"
                + "\"userIntimacy\":\"25\"}");
        gap();
        room.findViewById(R.id.tv_medal).performClick();
        StandIn.await();
        assertEquals("9", body("live", "api/live/medalList").getString("liveId"));
        assertTrue(dialog(com.velmetix.bjh.view.IdentityMedalDialog.class).isShowing());
    }

    @Test
    public void depositServiceChatAndShare() throws Exception {
        LiveActivity room = room();
        // The first depositInfo call fails with code 10001. The dialog shown then must contain the
        // text asserted below, and it is dismissed before the second try.
        StandIn.fail("main", "api/shop.deposit/depositInfo", 10001, "login");
        room.findViewById(R.id.iv_deposit).performClick();
        StandIn.await();
        assertTrue(shown(decor(ShadowDialog.getLatestDialog())).contains("您未登录"));
        ShadowDialog.getLatestDialog().dismiss();

        // With depositInfo answered, the click opens BZJActivity. Its result is fed back with
        // result code 1 and no data, and bondInfo must then have been sent at least twice,
        // counting any sends before the result.
        StandIn.ok("main", "api/shop.deposit/depositInfo", "{\"money\":500}");
        gap();
        room.findViewById(R.id.iv_deposit).performClick();
        StandIn.await();
        Intent bzj = nextOf(BZJActivity.class);
        shadowOf(room).receiveResult(bzj, 1, null);
        StandIn.await();
        assertTrue(sent("live", "bondInfo").size() >= 2);

        // The reception rule kefuType 2 makes the service button open ChatServiceActivity.
        StandIn.ok("live", "api/kefu/getReceptionRule", "{\"kefuType\":2}");
        room.findViewById(R.id.iv_kf).performClick();
        StandIn.await();
        assertNotNull(nextOf(ChatServiceActivity.class));

        // tv_share comes from cn.tallatra.bjhpm.R. Choosing tv2 in the share dialog must lead to
        // exactly one record request on the main channel.
        room.findViewById(cn.tallatra.bjhpm.R.id.tv_share).performClick();
        assertNotNull(dialog(ShareDialog.class));
        decor(dialog(ShareDialog.class)).findViewById(R.id.tv2).performClick();
        StandIn.await();
        assertEquals(1, StandIn.requests("main", "api/user.new_user/record").size()); // one share, one record
    }

    @Test
    public void trumpetOwnerSendsTextShownAsDanmaku() throws Exception {
        LiveActivity room = room();
        // The useHorn reply supplies the image that later goes out as hornImg in the useHorn
        // message.
        StandIn.ok("live", "api/app/useHorn", "{\"img\":\"horn.png\",\"width\":\"300\",\"height\":\"40\"}");
        // Push 40 with userHornInfo value 3 shows 3 as the trumpet count. With horns held, the
        // trumpet click opens EditTrumpetDialog rather than the buy dialog seen in
        // giftIsSentAndTrumpetBought.
        push(40, "{\"isOpen\":1,\"userHornInfo\":{\"value\":\"3\",\"countdown\":0}}");
        assertEquals("3", text(room, R.id.tv_trumpet_num));
        room.findViewById(R.id.rl_trumpet).performClick();
        EditTrumpetDialog edit = dialog(EditTrumpetDialog.class);
        // Sending with empty text only toasts. StandIn.last being null shows that no useHorn
        // request was made.
        edit.findViewById(R.id.tv_send).performClick();
        StandIn.await();
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        assertNull(StandIn.last("live", "api/app/useHorn"));
        ((EditText) edit.findViewById(R.id.et_content)).setText(" Pearls tonight ");
        // The text is trimmed before sending, so " Pearls tonight " becomes "Pearls tonight" in
        // the body. The dialog then closes, userHornInfo is sent once, and useHorn carries the
        // text with the reply's image.
        edit.findViewById(R.id.tv_send).performClick();
        StandIn.await();
        JSONObject use = body("live", "api/app/useHorn");
        assertEquals("Pearls tonight", use.getString("text"));
        assertEquals("9", use.getString("liveId"));
        assertFalse(edit.isShowing());
        assertEquals(1, sent("live", "userHornInfo").size());
        JSONObject horn = sent("live", "useHorn").get(0).getJSONObject("content");
        assertEquals("Pearls tonight", horn.getString("content"));
        assertEquals("horn.png", horn.getString("hornImg"));

        // The danmaku flies across and is removed within one idle of the looper: catch it as it is added.
        StringBuilder flown = new StringBuilder();
        ((android.view.ViewGroup) room.findViewById(R.id.danmu)).setOnHierarchyChangeListener(new android.view.ViewGroup.OnHierarchyChangeListener() {
            // Records what shown() gives for each child the moment it enters the danmu container.
            public void onChildViewAdded(View parent, View child) {
                flown.append(shown(child));
            }

            // Removals are ignored; only additions are recorded in flown.
            public void onChildViewRemoved(View parent, View child) {
            }
        });
        // The useHorn content is echoed back as push 41. The recorded text, including the trailing
        // bar, must equal exactly one child's shown output.
        push(41, horn.toString());
        assertEquals("Pearls tonight|", flown.toString());
    }

    @Test
    public void redPacketRainInProgressCountsTapsThenShowsResult() throws Exception {
        LiveActivity room = room();
        // The award result has tip text and one award. It must be requested for r2 once the rain
        // is over.
        StandIn.ok("live", "api/RedEnvelopeRain/getAwardResult", "{\"tipText\":\"恭喜抢到\",\"userAwardResult\":[{\"giftName\":\"Gold bean\"}],"
                + "\"btnTextObj\":{\"btnLeft\":\"分享\",\"btnRight\":\"知道了\"}}");
        // Rain r2 has timeDiff 0, endTimeDiff 5 and rainTime 8, so it is already under way. The
        // time label must read the text asserted below.
        push(10016, "{\"id\":\"r2\",\"name\":\"Rain\",\"sendType\":1,\"timeDiff\":0,\"endTimeDiff\":5,\"rainTime\":8,\"isSign\":false,"
                + "\"encourageImg\":[\"e.png\"]}");
        assertEquals("发放中", text(room, R.id.tv_red_packet_time));
        room.findViewById(R.id.rl_red_packet_rain).performClick();
        View rain = decor(dialog(RedPacketRainInProgressDialog.class));
        // Two taps on the packet make the counter read +2. The first redEnvelopeRainClick message
        // carries the rain id r2.
        rain.findViewById(R.id.iv_red_packet).performClick();
        rain.findViewById(R.id.iv_red_packet).performClick();
        assertEquals("点击 +2", ((android.widget.TextView) rain.findViewById(R.id.tv_click_num)).getText().toString());
        assertEquals("r2", sent("live", "redEnvelopeRainClick").get(0).getString("content"));
        // tick(12) goes beyond both rainTime 8 and endTimeDiff 5. The in-progress dialog must have
        // closed, and the result dialog must show the reply's tipText.
        tick(12);
        StandIn.await();
        assertFalse(dialog(RedPacketRainInProgressDialog.class).isShowing());
        assertEquals("r2", body("live", "api/RedEnvelopeRain/getAwardResult").getString("redEnvelopeRainId"));
        assertTrue(shown(decor(dialog(RedPacketRainApplyAndResultDialog.class))).contains("恭喜抢到"));
    }

    @Test
    public void lotteryClosedWhileLoadingIsNotFetchedAgain() throws Exception {
        room();
        // down_time 1 lets tick(2) run out the countdown, and is_comment 0 means joining posts no
        // text. closeTheAward is answered so the close click can finish.
        StandIn.ok("live", "api/live/getDrawConfig", "{\"info\":{\"id\":5,\"name\":\"Pearl draw\",\"is_app_show\":1,\"down_time\":1,"
                + "\"is_in_draw\":0,\"is_comment\":0,\"conditionList\":[]},\"config\":{\"float_img\":\"f\",\"text_color\":\"#333333\"},\"log\":[]}");
        StandIn.ok("live", "api/live/closeTheAward", "null");
        push(43, "5");
        push(44, "{\"is_app_show\":1}");
        tick(2); // the draw's countdown ends: the dialog waits for the result
        decor(dialog(LiveLotteryDialog.class)).findViewById(cn.tallatra.bjhpm.R.id.iv_close).performClick();
        StandIn.await();
        // fetched holds the getDrawConfig count at close. After tick(11) the count must be
        // unchanged, so no further fetch happened, and the lottery dialog must stay hidden.
        int fetched = StandIn.requests("live", "api/live/getDrawConfig").size();
        tick(11);
        StandIn.await();
        assertEquals(fetched, StandIn.requests("live", "api/live/getDrawConfig").size());
        assertFalse(dialog(LiveLotteryDialog.class).isShowing());
    }
}
