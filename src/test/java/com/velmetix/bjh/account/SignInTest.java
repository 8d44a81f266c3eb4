/*
 * Drives the daily sign-in screen through one scripted session. Replies for user info, missions,
 * banner and profile are queued with StandIn before the activity is built. Each later step queues
 * the next replies, acts on a view, then awaits before asserting. Ui.reset runs first so
 * ButterKnife-bound clicks are not swallowed because of an earlier test.
 */
package com.velmetix.bjh.account;

import static com.velmetix.bjh.account.Ui.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.velmetix.bjh.R;
import com.velmetix.bjh.activity.SignInActivity;
import com.velmetix.bjh.testutil.StandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Daily sign-in (My -> tv_signin): sign in, then claim a finished task's reward. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    /**
     * Builds the user/info reply. signed sets is_sign, raises sign_num from 3 to 4 and sets the
     * second sign_data day's state to 1, while total becomes yanzhi. For example, yz(true, 105)
     * yields yanzhi 105 and sign_num 4, which tv_signin_day is later expected to show.
     */
    private static String yz(boolean signed, int total) {
        return "{\"yanzhi\":" + total + ",\"sign_num\":" + (signed ? 4 : 3) + ",\"card_number\":1,\"is_sign\":" + signed
                + ",\"exist_lost_sign\":false,\"sign_data\":[{\"name\":\"1天\",\"value\":5,\"state\":1},{\"name\":\"2天\",\"value\":5,\"state\":"
                + (signed ? 1 : 0) + "}]}";
    }

    @Before
    public void setUp() throws Exception {
        Ui.reset();
        StandIn.start();
    }

    @Test
    public void signInThenClaimTaskReward() throws Exception {
        // Replies are queued before the activity is built so that whatever it requests during
        // setup() finds them waiting.
        StandIn.ok("media", "user/info", yz(false, 100));
        StandIn.ok("main", "api/user.new_user/mission", "[{\"id\":9,\"title\":\"观看视频\",\"complete_num\":\"1\",\"avail_num\":\"1\","
                + "\"descp\":\"看满3分钟\",\"finished\":1,\"sub_type\":2}]");
        StandIn.ok("main", "api/user.new_user/banner", "[]");
        StandIn.ok("main", "api/user.user/getUserInfo", "{\"name\":\"Ann\"}");
        Activity s = Robolectric.buildActivity(SignInActivity.class).setup().get();
        StandIn.await();
        assertEquals("颜值：100", text(s, R.id.tv_yz));
        assertEquals("立即签到", text(s, R.id.tv_signin));
        assertEquals("Ann", text(s, R.id.tv_name));
        assertEquals(View.VISIBLE, s.findViewById(R.id.view_adv).getVisibility());
        assertEquals(2, ((RecyclerView) s.findViewById(R.id.rv)).getAdapter().getItemCount());

        StandIn.ok("media", "user/signIn", "{\"value\":5}");
        // user/info is answered again with the signed body, total 100 + 5 = 105, matching the
        // value the signIn reply grants.
        StandIn.ok("media", "user/info", yz(true, 105));
        tap(s.findViewById(R.id.tv_signin));
        StandIn.await();
        assertNotNull(StandIn.last("media", "user/signIn"));
        assertEquals("已签到", text(s, R.id.tv_signin));
        assertFalse(s.findViewById(R.id.tv_signin).isEnabled());
        assertEquals("4", text(s, R.id.tv_signin_day));

        RecyclerView tasks = s.findViewById(R.id.rv_task);
        assertEquals("领取", ((android.widget.TextView) row(tasks, 0).findViewById(R.id.tv_do)).getText().toString());
        StandIn.ok("main", "api/user.new_user/drawMission", "{\"points\":20}");
        Thread.sleep(850); // taps within 800 ms of the last one are ignored
        row(tasks, 0).performClick();
        StandIn.await();
        assertEquals("9", body("main", "api/user.new_user/drawMission").getString("mission_id"));
        // The 125 is the re-read total of 105 plus the 20 points in the drawMission reply.
        assertEquals("颜值：125", text(s, R.id.tv_yz));
        assertEquals("已完成", ((android.widget.TextView) row(tasks, 0).findViewById(R.id.tv_do)).getText().toString());
    }
}
