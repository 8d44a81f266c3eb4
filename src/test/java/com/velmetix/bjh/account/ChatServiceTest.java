/*
 * Drives the customer-service chat screen with Robolectric and checks the list adapter, the bound
 * row views and the recorded request bodies. Replies for the message-poll and send paths are
 * registered with StandIn before each screen opens, because the screen polls as soon as it is set
 * up. Each test registers a standing empty poll reply first, then a one-off history reply where it
 * needs one. Every screen is opened through chat, so tearDown can destroy it and stop its poll
 * timer before setUp resets state for the next test.
 */
package com.velmetix.bjh.account;

import static com.velmetix.bjh.account.Ui.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.velmetix.bjh.R;
import com.velmetix.bjh.activity.ChatServiceActivity;
import com.velmetix.bjh.entity.ZBGoodsDetailInfo;
import com.velmetix.bjh.testutil.StandIn;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Customer-service chat: history, a text, a picture. */
@RunWith(RobolectricTestRunner.class)
public class ChatServiceTest {
    /**
     * Paths of the history poll and of the send call, both on the "live" host; the poll path is
     * the one the screen's timer calls again and again.
     */
    private static final String MSG = "api/kefu/getUserMsg", SEND = "api/kefu/userSendSms";

    @Before
    public void setUp() throws Exception {
        // Ui state is reset and StandIn started before any screen is built, so each test sees only
        // the replies it registers itself.
        Ui.reset();
        StandIn.start();
        // Camera and storage permissions are granted up front, so the picture picker in the send
        // test opens without a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** The screen's poll timer outlives the test unless the screen is destroyed. */
    @After
    public void tearDown() {
        for (ActivityController<ChatServiceActivity> a : opened) a.destroy();
    }

    /**
     * Only chat adds to this list; a screen built any other way would not be destroyed in
     * tearDown, and its timer would keep running.
     */
    private final List<ActivityController<ChatServiceActivity>> opened = new ArrayList<>();

    /**
     * Runs the screen to its resumed state with setup, records the controller for tearDown and
     * returns the activity; a null intent opens the plain chat, and an intent with a bean extra
     * also shows a pending goods card.
     */
    private ChatServiceActivity chat(Intent i) {
        ActivityController<ChatServiceActivity> a = Robolectric.buildActivity(ChatServiceActivity.class, i).setup();
        opened.add(a);
        return a.get();
    }

    @Test
    public void loadsHistorySendsTextAndPicture() throws Exception {
        // The history answers the first poll only: the screen polls every 2 s on a timer.
        StandIn.ok("live", MSG, "[]");
        // This one-off history with a single system text is what the first poll receives, so the
        // row count below must be exactly one.
        StandIn.once("live", MSG, "{\"status\":true,\"code\":200,\"msg\":\"\",\"data\":"
                + "[{\"id\":\"41\",\"isSys\":1,\"content\":\"您好，有什么可以帮您\",\"addtime\":\"1700000000\",\"type\":1}]}");
        // The send path answers with null data; the test only inspects what was sent.
        StandIn.ok("live", SEND, "null");
        Activity c = chat(null);
        // Waits for the first poll's reply to be applied before the rows are counted.
        StandIn.await();
        RecyclerView rv = c.findViewById(R.id.rv_chat_list);
        assertEquals(1, rv.getAdapter().getItemCount());

        ((EditText) c.findViewById(R.id.et_content)).setText("戒指有货吗");
        tap(c.findViewById(R.id.btn_send));
        StandIn.await();
        // body parses the JSON of the latest send request; a typed text goes out with type "1".
        JSONObject text = body("live", SEND);
        assertEquals("1", text.getString("type"));
        assertEquals("戒指有货吗", text.getString("text"));

        // rlVideo starts the picture picker for a result; the test takes that intent and answers
        // it with a three-byte temp file, so no real picker runs.
        tap(c.findViewById(R.id.rlVideo));
        Intent pick = shadowOf(c).getNextStartedActivityForResult().intent;
        File img = File.createTempFile("chat", ".jpg");
        Files.write(img.toPath(), new byte[]{1, 2, 3});
        shadowOf(c).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(img)));
        // Polls until the newest recorded send carries a filename, which tells the multipart
        // picture apart from the earlier text send.
        StandIn.until(() -> StandIn.last("live", SEND).body.contains("filename=")); // upload thread
        String upload = StandIn.last("live", SEND).body;
        // The picture must go out under the part name image with the temp file's own name, and
        // with a type part of 2, against 1 for a typed text.
        assertTrue(upload.contains("name=\"image\"; filename=\"" + img.getName() + "\""));
        assertTrue(upload.contains("name=\"type\"\r\n\r\n2"));
    }

    @Test
    public void recycledRowsShowTheirOwnPriceAndCard() throws Exception {
        StandIn.ok("live", MSG, "[]");
        // Four history rows: two shop-side goods cards (type 3) with different price fields, an
        // activity row (type 5) with an empty image list, and a type 4 row.
        StandIn.once("live", MSG, "{\"status\":true,\"code\":200,\"msg\":\"\",\"data\":["
                + card("41", 1, "{\"goods_name\":\"戒指\",\"price\":\"0\",\"integral\":\"500\",\"is_integral_good\":1,\"is_show_book_price\":1,\"market_price\":\"3999\"}") + ","
                + card("42", 1, "{\"goods_name\":\"手镯\",\"price\":\"1299\",\"is_show_book_price\":0,\"market_price\":\"3999\"}") + ","
                + "{\"id\":\"43\",\"isSys\":1,\"content\":\"新品活动\",\"addtime\":\"1700000000\",\"type\":5,\"img_list\":[]},"
                + "{\"id\":\"44\",\"isSys\":1,\"content\":\"x\",\"addtime\":\"1700000000\",\"type\":4}]}");
        Activity c = chat(null);
        StandIn.await();
        RecyclerView rv = c.findViewById(R.id.rv_chat_list);
        RecyclerView.Adapter a = rv.getAdapter();
        assertEquals(4, a.getItemCount());
        // One holder is created for row 0's view type and then bound to every row in turn, as a
        // recycled row would be, so any field left over from an earlier row would show up.
        RecyclerView.ViewHolder h = a.createViewHolder(rv, a.getItemViewType(0));
        a.bindViewHolder(h, 0);
        a.bindViewHolder(h, 1); // the same holder, as the list does when it recycles rows
        // After row 1 is bound over row 0, the market-price view must be visible and show row 1's
        // own 3999.
        TextView market = h.itemView.findViewById(R.id.tv_syb1);
        assertEquals(View.VISIBLE, market.getVisibility());
        assertEquals("市场价：￥3999", market.getText().toString());
        // The activity row is bound and then the type 4 row; the activity section must end up
        // hidden, even though the same holder just showed an activity.
        a.bindViewHolder(h, 2);
        a.bindViewHolder(h, 3);
        assertEquals(View.GONE, h.itemView.findViewById(R.id.rl_right_activity).getVisibility());
    }

    @Test
    public void pendingLiveIntegralCardWithThousandsPrice() throws Exception {
        StandIn.ok("live", MSG, "[]");
        // The bean, with a comma-grouped priceShow of 1,299, is passed as the bean extra; the poll
        // returns no history, so row 0 is the pending card built from it.
        ZBGoodsDetailInfo bean = new Gson().fromJson("{\"goods\":{\"goods_id\":7,\"goods_name\":\"金条\",\"original_img\":\"a.jpg\","
                + "\"priceShow\":\"1,299\",\"integral\":\"500\",\"is_integral_good\":1,\"live_recommend_goods\":1,\"market_price\":\"3999.00\"}}",
                ZBGoodsDetailInfo.class);
        Activity c = chat(new Intent(RuntimeEnvironment.getApplication(), ChatServiceActivity.class).putExtra("bean", bean));
        StandIn.await();
        RecyclerView rv = c.findViewById(R.id.rv_chat_list);
        // For an integral good the price joins the integral and priceShow as given: 500 and 1,299
        // give "500宝币+1,299元", keeping the comma.
        assertEquals("500宝币+1,299元", ((TextView) row(rv, 0).findViewById(R.id.tv_money)).getText().toString());
    }

    @Test
    public void assistantIntegralCardWithThousandsPrice() throws Exception {
        StandIn.ok("live", MSG, "[]");
        // The same integral good, sent from the assistant side (isSys 2) with price 1,299, is
        // shown in the left-hand price view.
        StandIn.once("live", MSG, "{\"status\":true,\"code\":200,\"msg\":\"\",\"data\":["
                + card("41", 2, "{\"goods_name\":\"金条\",\"price\":\"1,299\",\"integral\":\"500\",\"is_integral_good\":1}") + "]}");
        Activity c = chat(null);
        StandIn.await();
        RecyclerView rv = c.findViewById(R.id.rv_chat_list);
        // On this path the same price reads 1299.0: the comma is dropped and the number is printed
        // as a decimal, unlike the pending card above.
        assertEquals("500宝币+1299.0元", ((TextView) row(rv, 0).findViewById(R.id.tv_money_left)).getText().toString());
    }

    @Test
    public void slowPollAddsItsMessagesOnce() throws Exception {
        String reply = "{\"status\":true,\"code\":200,\"msg\":\"\",\"data\":"
                + "[{\"id\":\"41\",\"isSys\":1,\"content\":\"您好\",\"addtime\":\"1700000000\",\"type\":1}]}";
        StandIn.ok("live", MSG, "[]");
        Activity c = chat(null);
        StandIn.await();
        // Counts the polls made so far, so the waits below can tell when one, and then two,
        // further polls have gone out.
        int polls = StandIn.requests("live", MSG).size();
        // An answer that comes in over 2 s late: the main thread takes it only after the next poll went out.
        StandIn.once("live", MSG, reply);
        // Waits on the timer thread alone until a new poll has been sent while the main looper
        // still holds queued work, which is the late-answer case described above.
        onTimer(() -> StandIn.requests("live", MSG).size() > polls && !shadowOf(Looper.getMainLooper()).isIdle());
        // The following poll gets the same reply, so both answers carry message 41.
        StandIn.once("live", MSG, reply);
        onTimer(() -> StandIn.requests("live", MSG).size() > polls + 1);
        StandIn.await();
        // The second new poll still sends an empty msg_id, so the late answer had not been applied
        // when that poll went out.
        assertEquals("", new JSONObject(StandIn.requests("live", MSG).get(polls + 1).body).getString("msg_id"));
        // Message 41 arrives twice but must appear in the list once.
        assertEquals(1, ((RecyclerView) c.findViewById(R.id.rv_chat_list)).getAdapter().getItemCount());
    }

    /** Waits for the app's timer thread without running the main looper, which StandIn.until would do. */
    private static void onTimer(BooleanSupplier cond) throws InterruptedException {
        // Checks the condition every 10 ms for up to 30 s (30_000_000_000 ns) and fails with the
        // stall message after that; it only sleeps, so queued main-thread work stays unrun.
        for (long end = System.nanoTime() + 30_000_000_000L; !cond.getAsBoolean(); Thread.sleep(10))
            assertTrue("the poll timer stalled", System.nanoTime() < end);
    }

    /**
     * Builds a goods-card row (type 3, goods_id 7) from the shop side (isSys 1) or the assistant
     * side (2); goodsInfo is spliced in as raw JSON, so the caller must pass a valid object.
     */
    private static String card(String id, int isSys, String goodsInfo) {
        return "{\"id\":\"" + id + "\",\"isSys\":" + isSys + ",\"content\":\"a.jpg\",\"addtime\":\"1700000000\",\"type\":3,\"goods_id\":7,\"goodsInfo\":" + goodsInfo + "}";
    }
}
