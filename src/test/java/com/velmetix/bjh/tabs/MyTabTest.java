/*
 * Loads the user's page on the fourth tab with stubbed replies for user info, order counts, casket
 * config and the entry grid. It then checks the header texts and order badges, and taps each grid
 * entry and header control to check which screen starts and with which `bean_id`. The second test
 * makes the casket config fail and checks that the casket entry then starts nothing.
 */
package com.velmetix.bjh.tabs;

import static org.junit.Assert.*;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velmetix.bjh.R;
import com.velmetix.bjh.fragment.main.MyFragment;
import com.velmetix.bjh.testutil.StandIn;

import org.junit.Test;

/** Tab 4: the user's page and every entry on it. */
public class MyTabTest extends TabsBase {

    @Test
    public void pageLoadsAndEachEntryOpensItsScreen() {
        // The asserts below read these fields back: `name`, `erp_info.intergral` (520 becomes the
        // points label), `consumeMedalLevel.level` and `out_info.sign_yanzhi`.
        StandIn.ok("main", "api/user.user/getUserInfo", "{\"name\":\"林小姐\",\"phone\":\"13800000000\",\"tel\":\"400-800\","
                + "\"erp_info\":{\"intergral\":520},\"out_info\":{\"sign_yanzhi\":\"签到领颜值\"},\"level_rights\":[{}],"
                + "\"consumeMedalLevel\":{\"level\":\"V3\",\"img\":\"\"}}");
        // Four order counts; the badges at the badges check below expect "2", "1", "" and "3", so
        // a count of 0 (`waitRecive`) leaves an empty description.
        StandIn.ok("live", "api/user/appOrderListNum", "{\"waitPay\":2,\"waitSend\":1,\"waitRecive\":0,\"complete\":3}");
        // A success reply here lets the casket entry open its screen; the second test shows a
        // failed config leaves that tap with nothing started.
        StandIn.ok("main", "api/casket.index/config", "{\"cover_pic\":1}");
        // Each row holds the label shown, the module type and `and_url`; the test expects a tap on
        // the label to start the activity whose simple class name equals `and_url`.
        String[][] grid = {{"我的消息", "wdxx", "MyMsgActivity"}, {"我的钱包", "wdqb", "WalletActivity"},
                {"优惠券", "yhq", "MyYHQActivity"}, {"收货地址", "shdz", "AddressListActivity"},
                {"首饰盒", "ssh", "MyCasketActivity"}, {"投诉与建议", "tsyjy", "SuggestActivity"},
                {"我的关注", "wdgz", "MyGZListActivity"}};
        StringBuilder module = new StringBuilder();
        // Joins the rows as JSON objects and skips the comma before the first one, e.g. two rows
        // give `{...},{...}`.
        for (String[] g : grid) module.append(module.length() == 0 ? "" : ",").append("{\"name\":\"" + g[0] + "\",\"type\":\"" + g[1] + "\",\"and_url\":\"" + g[2] + "\"}");
        StandIn.ok("main", "api/user.new_user/getUserConfig", "{\"module\":[" + module + "],\"advice_module\":[],\"userSlide\":[]}");
        start();
        tab(4);
        View my = page(MyFragment.class);
        assertEquals("林小姐", ((TextView) my.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("宝币  520", ((TextView) my.findViewById(R.id.tv_bb_num)).getText().toString());
        assertEquals("V3", ((TextView) my.findViewById(R.id.tv_level)).getText().toString());
        assertEquals("签到领颜值", ((TextView) my.findViewById(R.id.tv_signin)).getText().toString());
        assertNotNull(StandIn.last("live", "api/user/appOrderListNum"));
        Object[][] badges = {{R.id.rl_dfk, "2"}, {R.id.rl_dfh, "1"}, {R.id.rl_dsh, ""}, {R.id.rl_dpj, "3"}};
        for (Object[] b : badges) {
            // The badge is the second child of the order button's parent, and its content
            // description carries the count.
            ViewGroup f = (ViewGroup) my.findViewById((Integer) b[0]).getParent();
            assertEquals(b[1], f.getChildAt(1).getContentDescription().toString());
        }

        // `lay` gives this list a fixed size so its rows exist to be found; `gap` waits out the
        // app's 800 ms double-tap guard before each tap.
        View rv = my.findViewById(R.id.rv_bbgn);
        for (String[] g : grid) {
            gap();
            click(text(lay(rv), g[0]));
            // `nextName` strips the package, so it compares with `and_url`; the label in the
            // message names the entry that failed.
            assertEquals(g[0], g[2], nextName());
        }
        // Each entry holds a view id, the expected simple class name and the expected `bean_id`
        // extra, or null to skip that check: all orders pass "0", pending payment "1".
        Object[][] entries = {{R.id.iv_set, "SettingActivity", null}, {R.id.rl_all_order, "OrderListActivity", "0"},
                {R.id.rl_dfk, "OrderListActivity", "1"}, {R.id.tv_signin, "SignInActivity", null},
                {R.id.view_member_bac, "MemberRightsActivity", null}};
        for (Object[] e : entries) {
            gap();
            my.findViewById((Integer) e[0]).performClick();
            Intent i = next();
            assertNotNull((String) e[1], i);
            // The regex drops everything up to the last dot, leaving the simple class name.
            assertEquals(e[1], i.getComponent().getClassName().replaceAll(".*\\.", ""));
            if (e[2] != null) assertEquals(e[2], i.getStringExtra("bean_id"));
        }
    }

    @Test
    public void casketEntryWaitsForAFailedConfig() {
        StandIn.ok("main", "api/user.user/getUserInfo", "{\"name\":\"林小姐\",\"tel\":\"400-800\",\"erp_info\":{\"intergral\":520},\"out_info\":{},"
                + "\"level_rights\":[{}],\"consumeMedalLevel\":{\"level\":\"V3\",\"img\":\"\"}}");
        // The config reply fails with code 500.
        StandIn.fail("main", "api/casket.index/config", 500, "网络错误");
        StandIn.ok("main", "api/user.new_user/getUserConfig", "{\"module\":[{\"name\":\"首饰盒\",\"type\":\"ssh\",\"and_url\":\"\"}],"
                + "\"advice_module\":[],\"userSlide\":[]}");
        start();
        tab(4);
        View rv = page(MyFragment.class).findViewById(R.id.rv_bbgn);
        // Confirms the failed config request went out before the tap.
        assertNotNull(StandIn.last("main", "api/casket.index/config"));
        gap();
        click(text(lay(rv), "首饰盒"));
        // Null means no activity was started by the tap.
        assertNull(nextName());
    }
}
