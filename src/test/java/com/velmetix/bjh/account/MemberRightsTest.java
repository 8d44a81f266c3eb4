/*
 * Walks the member centre from the level list to the upgrade-strategy screen, then on to the right
 * detail of the next level. Replies for each screen are registered with StandIn before it opens.
 * Each later screen is opened from the intent the one before it started, so the values passed
 * along, such as bean_id, are the ones under test. setUp also registers an empty share-info reply
 * for every test.
 */
package com.velmetix.bjh.account;

import static com.velmetix.bjh.account.Ui.*;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velmetix.bjh.R;
import com.velmetix.bjh.activity.MemberRightDetailActivity;
import com.velmetix.bjh.activity.MemberRightsActivity;
import com.velmetix.bjh.activity.MemberUpdataStrategyActivity;
import com.velmetix.bjh.testutil.StandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Member centre: levels and rights, upgrade strategy, right detail of the next level. */
@RunWith(RobolectricTestRunner.class)
public class MemberRightsTest {
    /**
     * Two levels, level 1 marked current and level 2 next, reused as levelList by the level,
     * strategy and level-list replies.
     */
    private static final String LEVELS = "[{\"level_id\":1,\"level_name\":\"白银\",\"amount\":\"100\",\"is_current_level\":1,\"rightsDiff\":[]},"
            + "{\"level_id\":2,\"level_name\":\"黄金\",\"amount\":\"1000\",\"rightsDiff\":[]}]";

    @Before
    public void setUp() throws Exception {
        Ui.reset();
        StandIn.start();
        // Empty share-info reply, registered before any member screen opens.
        StandIn.ok("live", "api/UserRights/userVipShareInfo", "{}");
    }

    @Test
    public void levelsRightsStrategyAndRightDetail() throws Exception {
        // The list is expected to show two rows: row 0 with the level view, and row 1 with the
        // type 8 VIP section from userAnotherPage.
        StandIn.ok("live", "api/UserRights/userLevel", "{\"userInfo\":{\"level\":1,\"head_pic\":\"\",\"velnetro_coin\":10,"
                + "\"total_amount\":\"100\"},\"levelList\":" + LEVELS + ",\"currentLevel\":0}");
        StandIn.ok("live", "api/user/userAnotherPage", "[{\"type\":8,\"title\":\"VIP服务\",\"sub_title\":\"专属\","
                + "\"userRights\":[{\"rights_name\":\"专属顾问\",\"rights_explain\":\"一对一\",\"rights_img\":\"\"}]}]");
        Activity m = Robolectric.buildActivity(MemberRightsActivity.class).setup().get();
        StandIn.await();
        RecyclerView rv = m.findViewById(R.id.rvMember);
        assertEquals(2, rv.getAdapter().getItemCount());
        // Tapping tv_updata_msg in row 0 starts the strategy screen; its intent is taken later
        // with next.
        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_updata_msg).performClick();
        // Row 1 may not be laid out yet, so the list scrolls to it and the main looper is idled
        // before its holder is looked up.
        rv.scrollToPosition(1);
        shadowOf(getMainLooper()).idle();
        View vip = rv.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("VIP服务", ((TextView) vip.findViewById(R.id.tv_title)).getText().toString());
        RecyclerView rights = vip.findViewById(R.id.rv_server);
        assertEquals(1, rights.getAdapter().getItemCount());
        Intent strategy = next();
        assertEquals(MemberUpdataStrategyActivity.class.getName(), strategy.getComponent().getClassName());

        // amountDiff 900 and nextLevelName fill the upgrade message; rv_grade and rv_content are
        // each expected to hold two rows.
        StandIn.ok("live", "api/UserRights/upgradeStrategy", "{\"amountDiff\":\"900\",\"nextLevelName\":\"黄金\",\"levelList\":" + LEVELS
                + ",\"velnetroLevel\":[{\"level_name\":\"白银\",\"levelRange\":\"100-999\"}],"
                + "\"usContentList\":[{\"title\":\"如何升级\",\"list\":[{\"content\":\"多消费\"}]}]}");
        Activity s = open(strategy);
        assertEquals("继续消费900元，可以升级黄金。", text(s, R.id.tv_updata_msg));
        assertEquals(2, ((RecyclerView) s.findViewById(R.id.rv_grade)).getAdapter().getItemCount());
        assertEquals(2, ((RecyclerView) s.findViewById(R.id.rv_content)).getAdapter().getItemCount());
        // The to-right link opens the right detail with bean_id "2", the id of the next level.
        s.findViewById(R.id.tv_to_right).performClick();
        Intent detail = next();
        assertEquals(MemberRightDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("2", detail.getStringExtra("bean_id"));

        StandIn.ok("live", "api/UserRights/userLevelList", "{\"levelList\":" + LEVELS + ",\"currentLevel\":0}");
        StandIn.ok("live", "api/UserRights/userAllRights", "{\"rightNum\":\"8\",\"allRightList\":[{\"rights_name\":\"生日礼\",\"is_show\":1}]}");
        Activity d = open(detail);
        // The detail pager starts on page 1, and the rights request carries level "2" as a string.
        assertEquals(1, ((androidx.viewpager.widget.ViewPager) d.findViewById(R.id.vpRight)).getCurrentItem());
        assertTrue(StandIn.requests("live", "api/UserRights/userAllRights").stream().anyMatch(r -> r.body.contains("\"level\":\"2\"")));
    }
}
