/*
 * Covers the points pages under Robolectric: the web page with its JavaScript bridge, the points
 * ledger and redemption records, and the redemption order detail. setUp starts StandIn and stores
 * a token and a flag in shared preferences. Routes here are on the "media" host and their fields
 * are read from StandIn.last(...).params rather than sent; each test checks what the screen shows
 * and which activity it starts next.
 */
package com.velmetix.bjh.content;

import static com.velmetix.bjh.content.Ui.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.velmetix.bjh.R;
import com.velmetix.bjh.activity.*;
import com.velmetix.bjh.testutil.StandIn;
import com.velnetro.common_base.BaseApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Points: my points page, ledger and redemption records, redemption order detail. */
@RunWith(RobolectricTestRunner.class)
public class PointsTest {
    @Before
    public void setUp() {
        StandIn.start();
        BaseApplication.sp.edit().putString("token", "tk").putBoolean("is_first_show_user_xy", true).commit();
    }

    @Test
    public void myPointsPageLoadsAndAnswersItsBridge() {
        // The page loads path_url exactly as passed in the intent.
        Activity page = open(MyYZActivity.class, "path_url", "https://h5.example/web/#/mine?token=tk");
        BridgeWebView web = page.findViewById(R.id.webview);
        assertEquals("https://h5.example/web/#/mine?token=tk", shadowOf(web).getLastLoadedUrl());
        // The goSignin bridge call starts SignInActivity.
        web.invoke("goSignin", "", "cb1");
        assertEquals(SignInActivity.class.getName(), nextName());
        // getAddress opens AddressListActivity for a result; a result with code 1001 is passed
        // back into the page as JavaScript that contains the address.
        web.invoke("getAddress", "{\"type\":1}", "cb1");
        Intent pick = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals(AddressListActivity.class.getName(), pick.getComponent().getClassName());
        shadowOf(page).receiveResult(pick, 1001, new Intent().putExtra("name", "Ann").putExtra("address", "Road 1"));
        assertTrue(shadowOf(web).getLastEvaluatedJavascript().contains("Road 1"));
        // The jump_home broadcast makes the page finish once StandIn.await has let it be
        // delivered.
        app().sendBroadcast(new Intent("jump_home"));
        StandIn.await();
        assertTrue(page.isFinishing());
    }

    @Test
    public void ledgerAndRecordsOpenOrderAndLogistics() throws Exception {
        StandIn.ok("media", "user/yanzhiLog", "[{\"value\":\"+5\",\"time\":\"1700000000\",\"desp\":\"签到\"}]");
        StandIn.ok("media", "user/yanzhiOrderList", "{\"data\":[{\"date\":\"2024-01-01\",\"order\":[{\"orderId\":7,"
                + "\"g_name\":\"Ring\",\"amount\":30,\"order_state\":30,\"goods_type\":0,\"shipping_code\":\"SF1\","
                + "\"order_state_txt\":\"已发货\"}]}]}");
        Activity mx = open(YZMXActivity.class);
        // The ledger requests page "1" first and lists the entry's description and value.
        assertEquals("1", StandIn.last("media", "user/yanzhiLog").params.get("page"));
        assertTrue(shows(mx, "签到") && shows(mx, "+5"));
        // rb1 switches to redemption records, where amount 30 shows as "30颜值" next to the state
        // text.
        click(mx, R.id.rb1);
        assertTrue(shows(mx, "30颜值") && shows(mx, "已发货"));
        // tv_see opens SeeExpressActivity with the shipping code as code.
        mx.getWindow().getDecorView().findViewById(R.id.tv_see).performClick();
        Intent express = next();
        assertEquals(SeeExpressActivity.class.getName(), express.getComponent().getClassName());
        assertEquals("SF1", express.getStringExtra("code"));
        // Tapping the order row opens YZOrderInfoActivity with orderId 7 as bean_id.
        tapRow(mx.getWindow().getDecorView(), "Ring");
        Intent order = next();
        assertEquals(YZOrderInfoActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("7", order.getStringExtra("bean_id"));
    }

    @Test
    public void orderDetailShowsStateAndCopiesNumber() {
        StandIn.ok("media", "user/yanzhiOrderInfo", "{\"orderId\":7,\"g_name\":\"Ring\",\"amount\":30,\"order_state\":30,"
                + "\"goods_type\":0,\"order_sn\":\"SN9\",\"sh_realname\":\"Ann\",\"sh_address\":\"Road 1\",\"freight\":\"0\","
                + "\"price\":\"10.00\",\"real_pay_money\":\"10.00\",\"pay_time\":0,\"addtime_text\":\"2024-01-01\"}");
        Activity info = open(YZOrderInfoActivity.class, "bean_id", "7");
        // The detail request sends bean_id as orderId; order_state 30 selects the shipped status
        // and its waiting hint.
        assertEquals("7", StandIn.last("media", "user/yanzhiOrderInfo").params.get("orderId"));
        assertEquals("卖家已发货", text(info, R.id.tv_status_name));
        assertEquals("等待收货中", text(info, cn.tallatra.bjhpm.R.id.tv_ts));
        assertEquals("订单编号：SN9", text(info, R.id.tv_order_sn));
        assertEquals("Road 1", text(info, R.id.tv_address));
        assertTrue(shows(info, "30颜值"));
        // Copy puts order_sn, "SN9", on the clipboard.
        click(info, R.id.tv_copy);
        assertEquals("SN9", ((android.content.ClipboardManager) app().getSystemService(android.content.Context.CLIPBOARD_SERVICE))
                .getPrimaryClip().getItemAt(0).getText().toString());
    }
}
