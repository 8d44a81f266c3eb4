/*
 * Opens a live shopping room the way the live list does, then checks the data shown on entry,
 * chat, likes, clarity switching and goods. Before each test, enter() signs in and answers the
 * user info and clarity list. It also writes a one-word sensitive-word file, calls
 * Utils.getLiveMsg for live 9 and opens the activity that call led to. Tests usually push INIT
 * with code 1 first to fill the room, then push further messages, click views, and read view text
 * or the room's sent messages. playing() reads the player's current source uri by reflection,
 * which lets the clarity test see the stream change.
 */
package com.velmetix.bjh.live;

import static com.velmetix.bjh.live.Live.*;
import static org.junit.Assert.*;

import android.widget.EditText;

import com.velmetix.bjh.R;
import com.velmetix.bjh.activity.LiveActivity;
import com.velmetix.bjh.common.util.Utils;
import com.velmetix.bjh.testutil.StandIn;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;

/** The live shopping room: entering from the live list, chat, likes, clarity and goods. */
@RunWith(RobolectricTestRunner.class)
public class LiveRoomTest {
    /**
     * Room data used in the tests with push code 1. It holds two goods on sale (onSaleNum 2),
     * likeNum 12 and count 300, which fill the sale, like and watch counters, and horns are closed
     * (isOpen 0).
     */
    static final String INIT = "{\"liveConfig\":{\"live_coupon_switch\":1,\"live_speak_num_limit\":30},\"live_room_id\":1,"
            + "\"goods\":[{\"goods_id\":11,\"goods_name\":\"Pearl ring\",\"shop_price\":\"99\",\"market_price\":\"199\",\"is_on_sale\":1},"
            + "{\"goods_id\":12,\"goods_name\":\"Jade\",\"shop_price\":\"50\",\"market_price\":\"80\",\"is_on_sale\":1}],\"onSaleNum\":2,"
            + "\"likeNum\":\"12\",\"count\":300,\"userIntimacyFlag\":0,\"intimacy_value\":\"5\",\"allImg\":[],\"kefuImgEntranceConfig\":{},"
            + "\"liveHorn\":{\"speed\":\"5\",\"isOpen\":0}}";

    /**
     * Set by enter() before each test and used by every test and by playing().
     */
    LiveActivity room;

    @Before
    public void enter() throws Exception {
        signIn();
        StandIn.ok("live", "api/user/getUserInfoToKo", "{\"user_id\":\"7\",\"is_old\":1,\"moblie\":\"13800000000\",\"nickname\":\"Ann\"}");
        StandIn.ok("live", "api/live/returnDefinitionLevel", "{\"ld\":{\"suffix\":\"rtmp://s/9_ld\"},\"list\":["
                + "{\"name\":\"高清\",\"suffix\":\"rtmp://s/9_hd\",\"lowDelay\":\"artc://s/9_hd\",\"min\":0},"
                + "{\"name\":\"标清\",\"suffix\":\"rtmp://s/9_sd\",\"lowDelay\":\"artc://s/9_sd\",\"min\":0}]}");
        // The word list holds just "badword" and is written to the app's files dir before the room
        // opens. The chat test relies on that word being masked.
        Files.write(new File(app().getFilesDir(), "SensitiveWords.txt").toPath(),
                "{\"version\":\"1\",\"list\":[\"badword\"]}".getBytes());
        // Starts entry into live 9 with its stream url. After await, open(next()) builds the
        // activity from the intent this produced.
        Utils.getLiveMsg(app(), "9", "rtmp://s/9");
        StandIn.await();
        room = open(next());
    }

    private String playing() {
        // Reads aliyunVodPlayer.source.uri through reflection, so renaming either private field
        // breaks this helper and the clarity test.
        Object src = ReflectionHelpers.getField(ReflectionHelpers.getField(room, "aliyunVodPlayer"), "source");
        return ReflectionHelpers.getField(src, "uri");
    }

    @After
    public void leave() {
        closeAll();
    }

    @Test
    public void enterLoadsInfoGoodsCountChatHistoryAndStream() throws Exception {
        // Entering sends init_info with session 9, plus user_id 7 and is_old 1 taken from the
        // getUserInfoToKo reply, and exactly one login.
        JSONObject init = sent("live", "init_info").get(0);
        assertEquals("9", init.getString("session"));
        assertEquals("7", init.getString("user_id"));
        assertEquals(1, init.getInt("is_old"));
        assertEquals(1, sent("live", "login").size());
        // Any stream of room 9 is accepted, whichever clarity was picked at entry.
        assertTrue(playing().contains("9_"));
        push(1, INIT);
        push(24, "[{\"nickname\":\"Bea\",\"content\":\"hello all\"},{\"nickname\":\"Cy\",\"content\":\"nice ring\"}]");
        tick(2);
        assertEquals("12", text(room, R.id.tv_like_num));
        // count 300 is shown with a fixed suffix after the number.
        assertEquals("300次观看", text(room, R.id.tv_look_num));
        assertEquals("2", text(room, R.id.tv_sale_num));
        String screen = shown(room.findViewById(R.id.rv_chat));
        assertTrue(screen, screen.contains("hello all") && screen.contains("nice ring"));
        assertFalse(sent("live", "bondInfo").isEmpty());
    }

    @Test
    public void newGoodNotOnSaleLeavesTheOnSaleCount() throws Exception {
        push(1, INIT);
        assertEquals("2", text(room, R.id.tv_sale_num));
        // Goods pushed with code 8 raise the sale count only when is_on_sale is 1. Goods 13 with 0
        // leave it at 2, and goods 14 with 1 make it 3.
        push(8, "{\"goods_id\":13,\"goods_name\":\"Opal\",\"shop_price\":\"70\",\"market_price\":\"90\",\"is_on_sale\":0}");
        assertEquals("2", text(room, R.id.tv_sale_num));
        push(8, "{\"goods_id\":14,\"goods_name\":\"Ruby\",\"shop_price\":\"60\",\"market_price\":\"90\",\"is_on_sale\":1}");
        assertEquals("3", text(room, R.id.tv_sale_num));
    }

    @Test
    public void chatSendsFilteredTextAndShowsServerLines() throws Exception {
        push(1, INIT);
        room.findViewById(cn.tallatra.bjhpm.R.id.tv_chat).performClick();
        EditText et = ShadowDialog.getLatestDialog().findViewById(R.id.et_chat);
        // Three spaces count as empty: only the prompt toast appears, and the single text message
        // counted below shows that nothing was sent.
        et.setText("   ");
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_send).performClick();
        tick(1);
        assertEquals("请输入聊天内容", ShadowToast.getTextOfLatestToast());
        // The seven letters of badword become seven asterisks, and the words around it stay.
        // Session 9 and nickname Ann come from the room and from the user info reply.
        et.setText("so badword pretty");
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_send).performClick();
        StandIn.await();
        JSONObject m = sent("live", "text").get(0);
        assertEquals("so ******* pretty", m.getString("content"));
        assertEquals("9", m.getString("session"));
        assertEquals("Ann", m.getString("nickname"));
        assertEquals(1, sent("live", "text").size());
        // A server line pushed with code 2 must appear in rv_chat after one tick.
        push(2, "{\"nickname\":\"Dee\",\"content\":\"welcome!\"}");
        tick(1);
        assertTrue(shown(room.findViewById(R.id.rv_chat)).contains("welcome!"));
    }

    @Test
    public void likeClarityGoodsListAndDetail() throws Exception {
        push(1, INIT);
        // One like sends one like message. Push 4 carrying 13 then replaces the counter's 12.
        room.findViewById(R.id.tv_dz).performClick();
        StandIn.await();
        assertEquals(1, sent("live", "like").size());
        push(4, "13");
        assertEquals("13", text(room, R.id.tv_like_num));

        String before = playing();
        room.findViewById(R.id.rl_qxd).performClick();
        // Picks the clarity that is not playing now, so the source must change: sd if the hd
        // stream plays, otherwise hd.
        String choice = before.contains("9_hd") ? "标清" : "高清";
        Live.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), choice);
        tick(1);
        assertEquals(choice, text(room, R.id.tv_qxd));
        assertNotEquals(before, playing());

        // Opening the shop sends buying once. After a tick its dialog must list Pearl ring from
        // INIT.
        room.findViewById(R.id.rl_shop).performClick();
        StandIn.await();
        assertEquals(1, sent("live", "buying").size());
        android.view.View shop = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        tick(1);
        assertTrue(shown(shop), shown(shop).contains("Pearl ring"));
    }

    @Test
    public void giftLineWithoutNicknameIsShown() throws Exception {
        push(1, INIT);
        // A line with gift_img and no nickname must still be rendered in the chat list.
        push(2, "{\"gift_img\":\"g\",\"content\":\"sent a rose\"}");
        tick(1);
        assertTrue(shown(room.findViewById(R.id.rv_chat)).contains("sent a rose"));
    }
}
