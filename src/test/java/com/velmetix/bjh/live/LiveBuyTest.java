/*
 * Tests buying goods in the live room and the two live-order lists: the LiveOrderActivity screen
 * and the room's LiveOrderDialog. Each test registers StandIn HTTP replies before the tap that
 * triggers them. It then waits and checks request bodies with body, socket messages with sent,
 * toasts, and the activities started, found with nextOf. An address pick is played back with
 * receiveResult using request code 1001 on the screen that asked for it. leave resets the static
 * IS_IN_LIVE_BANKSHOW, which some tests set to 1, and closes every screen that was opened.
 */
package com.velmetix.bjh.live;

import static com.velmetix.bjh.live.Live.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.velmetix.bjh.BJHApplication;
import com.velmetix.bjh.R;
import com.velmetix.bjh.activity.AddressListActivity;
import com.velmetix.bjh.activity.EditAddressActivity;
import com.velmetix.bjh.activity.LiveActivity;
import com.velmetix.bjh.activity.LiveOrderActivity;
import com.velmetix.bjh.activity.LoginActivity;
import com.velmetix.bjh.testutil.StandIn;
import com.velmetix.bjh.view.BindPhoneDialog;
import com.velmetix.bjh.view.LiveOrderDialog;
import com.velmetix.bjh.view.LiveShopDialog;
import com.velmetix.bjh.view.PayTypeDialog;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Buying a live item in the room (phone gate, login gate, address, pay type, order) and the live-orders screen. */
@RunWith(RobolectricTestRunner.class)
public class LiveBuyTest {
    @After
    public void leave() {
        // The field is static, so it would keep 1 into later tests in the same JVM without this
        // reset.
        BJHApplication.IS_IN_LIVE_BANKSHOW = 0;
        closeAll();
    }

    /** Opens the room's goods list and taps the first item's buy button. */
    private void tapBuy(LiveActivity room) {
        // rl_shop opens LiveShopDialog, and one second of looper time lets its list fill. row
        // returns null if "Pearl ring" is not shown, which makes the findViewById call fail.
        room.findViewById(R.id.rl_shop).performClick();
        StandIn.await();
        tick(1);
        row(dialog(LiveShopDialog.class).getWindow().getDecorView(), "Pearl ring").findViewById(R.id.tv_pay).performClick();
        StandIn.await();
    }

    /** The room, with goods that need an address. */
    private LiveActivity needAddress() throws Exception {
        LiveActivity room = room();
        // String.replace changes every occurrence, so each on-sale item in INIT whose JSON ends
        // with "is_on_sale":1} gains is_need_address 1.
        push(1, LiveRoomTest.INIT.replace("\"is_on_sale\":1}", "\"is_on_sale\":1,\"is_need_address\":1}"));
        return room;
    }

    @Test
    public void boundUserWithDefaultAddressOrdersAndPaysByChosenType() throws Exception {
        LiveActivity room = needAddress();
        // With the flag at 1, the test expects a PayTypeDialog after the order is placed.
        BJHApplication.IS_IN_LIVE_BANKSHOW = 1;
        // A non-empty phone means the user is bound, and the isDefault address is available, so
        // the order goes out without a bind dialog or an address screen.
        StandIn.ok("main", "api/user.user/isBindPhone", "\"13800000000\"");
        StandIn.ok("main", "api/user.new_user/getDefaultAddress", "{\"provinceName\":\"浙江\",\"province\":33,\"cityName\":\"杭州\","
                + "\"city\":3301,\"districtName\":\"西湖\",\"district\":330106,\"detail\":\"1 Lake Rd\",\"name\":\"Ann\",\"tel\":\"13800000000\",\"isDefault\":1}");
        StandIn.ok("live", "api/live/addLiveOrder", "{\"order_id\":\"501\",\"order_sn\":\"SN501\",\"isTotalCoin\":0}");
        StandIn.ok("live", "api/wxpay/dopay", "{\"tn\":\"tn1\"}");
        tapBuy(room);
        // goods_id 11 is the Pearl ring from INIT. mobile comes from isBindPhone, the wx_ fields
        // from the default address, and is_old 1 from the getUserInfoToKo reply that room()
        // registered.
        JSONObject order = body("live", "api/live/addLiveOrder");
        assertEquals("11", order.getString("goods_id"));
        assertEquals("13800000000", order.getString("mobile"));
        assertEquals("浙江", order.getString("wx_province"));
        assertEquals("1 Lake Rd", order.getString("wx_address"));
        assertEquals("1", order.getString("is_old"));
        // Placing the order must also send a "store" socket message carrying the goods id.
        assertEquals("11", sent("live", "store").get(0).getString("content"));

        PayTypeDialog pay = dialog(PayTypeDialog.class);
        ((RadioGroup) pay.findViewById(R.id.rg)).check(R.id.rb2);
        pay.findViewById(R.id.tv_pay).performClick();
        StandIn.await();
        assertEquals("unionPay", body("live", "api/wxpay/dopay").getString("payType"));
        assertEquals("SN501", body("live", "api/wxpay/dopay").getString("order_sn"));
        // The test expects the cancelled-payment toast and a cancel_pay socket message carrying
        // order id 501.
        assertEquals("用户取消了支付", ShadowToast.getTextOfLatestToast());
        assertEquals("501", sent("live", "cancel_pay").get(0).getString("content"));
    }

    @Test
    public void signedOutGoesToLoginAndUnboundUserBindsPhoneThenPicksAddress() throws Exception {
        LiveActivity room = needAddress();
        // Code 10001 on the phone check must start LoginActivity and send no order request.
        StandIn.fail("main", "api/user.user/isBindPhone", 10001, "login");
        tapBuy(room);
        assertNotNull(nextOf(LoginActivity.class));
        assertNull(StandIn.last("live", "api/live/addLiveOrder"));

        // An empty phone string means unbound, and an empty default address means none is saved.
        // The order reply sets isTotalCoin 1.
        StandIn.ok("main", "api/user.user/isBindPhone", "\"\"");
        StandIn.ok("main", "api/user.user/bindPhoneByUser", "{}");
        StandIn.ok("main", "api/user.new_user/getDefaultAddress", "{}");
        StandIn.ok("live", "api/live/addLiveOrder", "{\"order_id\":\"502\",\"order_sn\":\"SN502\",\"isTotalCoin\":1}");
        // Idles the looper and waits 850 ms of wall time, so the second tap on the same buy button
        // does not follow the first too closely.
        gap();
        tapBuy(room);
        // The unbound case must toast a bind-phone message and show BindPhoneDialog.
        assertEquals("您还没有绑定手机号！", ShadowToast.getTextOfLatestToast());
        BindPhoneDialog bind = dialog(BindPhoneDialog.class);
        ((EditText) bind.findViewById(R.id.et_phone)).setText("13900000000");
        ((EditText) bind.findViewById(R.id.et_code)).setText("1234");
        bind.findViewById(R.id.tv_commit).performClick();
        StandIn.await();
        // The bind request carries the phone typed into et_phone.
        assertEquals("13900000000", body("main", "api/user.user/bindPhoneByUser").getString("phone"));
        Intent edit = nextOf(EditAddressActivity.class);
        // With no default address, the test expects EditAddressActivity, started with the goods id
        // and the newly bound phone.
        assertEquals("11", edit.getStringExtra("good_id"));
        assertEquals("13900000000", edit.getStringExtra("bind_phone"));

        // Returns the filled-in address to the room as if the edit screen had finished with code
        // 1001. The order then goes out with that city, district and name.
        shadowOf(room).receiveResult(edit, 1001, new Intent().putExtra("name", "Bo").putExtra("phone", "13900000000")
                .putExtra("province", "浙江").putExtra("province_code", "33").putExtra("city", "杭州").putExtra("city_code", "3301")
                .putExtra("district", "西湖").putExtra("district_code", "330106").putExtra("address", "2 Hill St")
                .putExtra("bind_phone", "13900000000").putExtra("good_id", "11"));
        StandIn.await();
        JSONObject order = body("live", "api/live/addLiveOrder");
        assertEquals("杭州", order.getString("wx_city"));
        assertEquals("西湖", order.getString("wx_district"));
        assertEquals("Bo", order.getString("name"));
        // With isTotalCoin 1, the test expects the exchange-success toast and a goods_init message
        // carrying order id 502 instead of a pay dialog.
        assertEquals("兑换成功", ShadowToast.getTextOfLatestToast());
        assertEquals("502", sent("live", "goods_init").get(0).getString("content"));
    }

    @Test
    public void liveOrdersListAndFixingAnAddress() throws Exception {
        signIn();
        StandIn.ok("live", "api/order/appLiveOrderList", "[{\"order_id\":\"501\",\"goods_name\":\"Pearl ring\",\"goods_price\":\"99\","
                + "\"shipping_status\":0,\"goods_pay_type\":0,\"need_address\":1},{\"order_id\":\"502\",\"goods_name\":\"Jade\","
                + "\"goods_price\":\"50\",\"shipping_status\":1,\"need_address\":0,\"consignee\":\"Ann\",\"mobile\":\"138\","
                + "\"wx_province\":\"浙江\",\"wx_city\":\"杭州\",\"wx_district\":\"西湖\",\"wx_address\":\"1 Lake Rd\"}]");
        LiveOrderActivity a = open(new Intent(app(), LiveOrderActivity.class));
        // The first load of the list must ask for page 1.
        assertEquals("1", body("live", "api/order/appLiveOrderList").getString("page"));
        View list = a.findViewById(R.id.rv);
        String s = shown(list);
        // shown joins the visible texts with "|". Order 502's address is expected as province,
        // city, district and street run together with no separators.
        assertTrue(s, s.contains("现场价：¥99") && s.contains("待发货") && s.contains("已发货") && s.contains("浙江杭州西湖1 Lake Rd"));

        // The update replies with data null, which is treated as success.
        StandIn.ok("live", "api/live/updateOrderAddressById", "null");
        // people carries the name from the picked address.
        assertEquals("Bo", fixAddress(a, list).getString("people"));
    }

    @Test
    public void liveOrderAddressTheServerDidNotSaveIsNotShown() throws Exception {
        signIn();
        StandIn.ok("live", "api/order/appLiveOrderList", "[{\"order_id\":\"501\",\"goods_name\":\"Pearl ring\",\"goods_price\":\"99\","
                + "\"shipping_status\":0,\"goods_pay_type\":0,\"need_address\":1}]");
        LiveOrderActivity a = open(new Intent(app(), LiveOrderActivity.class));
        // Registered after the screen opens, so the failure only affects the address update and
        // not the list load.
        StandIn.fail("live", "api/live/updateOrderAddressById", 500, "保存失败");
        View list = a.findViewById(R.id.rv);
        row(list, "Pearl ring").findViewById(R.id.tv_no_address).performClick();
        shadowOf(a).receiveResult(nextOf(AddressListActivity.class), 1001, new Intent().putExtra("name", "Bo").putExtra("phone", "139")
                .putExtra("province", "江苏").putExtra("city", "南京").putExtra("district", "玄武").putExtra("address", "3 Bell Rd"));
        StandIn.await();
        assertEquals("501", body("live", "api/live/updateOrderAddressById").getString("order_id"));
        assertEquals("保存失败", ShadowToast.getTextOfLatestToast());
        // After a failed save, the missing-address button stays visible, so no address was written
        // into the row.
        assertEquals(View.VISIBLE, row(list, "Pearl ring").findViewById(R.id.tv_no_address).getVisibility());
    }

    @Test
    public void roomOrderListShowsOrdersAndFixesAnAddress() throws Exception {
        LiveActivity room = room();
        StandIn.ok("live", "api/live/returnLiveOrder", "[{\"order_id\":\"501\",\"goods_name\":\"Pearl ring\",\"goods_price\":\"99\","
                + "\"shipping_status\":0,\"goods_pay_type\":1,\"need_address\":1},{\"order_id\":\"502\",\"goods_name\":\"Jade\","
                + "\"goods_integral\":100,\"goods_price\":\"0\",\"shipping_status\":1}]");
        room.findViewById(R.id.rl_shop).performClick();
        StandIn.await();
        dialog(LiveShopDialog.class).findViewById(R.id.tv_order).performClick();
        StandIn.await();
        // The order list request carries session "9", the room that room() entered.
        assertEquals("9", body("live", "api/live/returnLiveOrder").getString("session"));
        View list = dialog(LiveOrderDialog.class).getWindow().getDecorView();
        String s = shown(list);
        // The header counts both orders. Order 502 is expected to show its goods_integral 100 as a
        // coin price rather than its goods_price of 0.
        assertTrue(s, s.contains("全部订单  2") && s.contains("已预定") && s.contains("现场价:100宝币") && s.contains("已发货"));

        StandIn.ok("live", "api/live/updateOrderAddressById", "null");
        // The room is passed as the screen because the order dialog belongs to it, so the address
        // result must be delivered to the room.
        fixAddress(room, list);
    }

    @Test
    public void roomOrderAddressTheServerDidNotSaveIsNotShown() throws Exception {
        LiveActivity room = room();
        StandIn.ok("live", "api/live/returnLiveOrder", "[{\"order_id\":\"501\",\"goods_name\":\"Pearl ring\",\"goods_price\":\"99\","
                + "\"shipping_status\":0,\"goods_pay_type\":1,\"need_address\":1}]");
        room.findViewById(R.id.rl_shop).performClick();
        StandIn.await();
        dialog(LiveShopDialog.class).findViewById(R.id.tv_order).performClick();
        StandIn.await();
        StandIn.fail("live", "api/live/updateOrderAddressById", 500, "保存失败");
        row(dialog(LiveOrderDialog.class).getWindow().getDecorView(), "Pearl ring").findViewById(R.id.tv_no_address).performClick();
        shadowOf(room).receiveResult(nextOf(AddressListActivity.class), 1001, new Intent().putExtra("name", "Bo").putExtra("phone", "139")
                .putExtra("province", "江苏").putExtra("city", "南京").putExtra("district", "玄武").putExtra("address", "3 Bell Rd"));
        StandIn.await();
        assertEquals("501", body("live", "api/live/updateOrderAddressById").getString("order_id"));
        assertEquals("保存失败", ShadowToast.getTextOfLatestToast());
        LiveOrderDialog orders = dialog(LiveOrderDialog.class);
        // A failed save must leave the order dialog open with the missing-address button still
        // showing.
        assertTrue(orders.isShowing());
        assertEquals(View.VISIBLE, row(orders.getWindow().getDecorView(), "Pearl ring").findViewById(R.id.tv_no_address).getVisibility());
    }

    /** Taps order 501's missing-address button and picks an address: the update request, checked and shown. */
    private static JSONObject fixAddress(Activity screen, View list) throws Exception {
        row(list, "Pearl ring").findViewById(R.id.tv_no_address).performClick();
        Intent pick = nextOf(AddressListActivity.class);
        // The address list must be opened with type extra 2.
        assertEquals(2, pick.getIntExtra("type", 0));
        shadowOf(screen).receiveResult(pick, 1001, new Intent().putExtra("name", "Bo").putExtra("phone", "139")
                .putExtra("province", "江苏").putExtra("province_code", "32").putExtra("city", "南京").putExtra("city_code", "3201")
                .putExtra("district", "玄武").putExtra("district_code", "320102").putExtra("address", "3 Bell Rd"));
        StandIn.await();
        JSONObject save = body("live", "api/live/updateOrderAddressById");
        assertEquals("501", save.getString("order_id"));
        assertEquals("南京", save.getString("cityName"));
        // areaCode takes the picked district_code, 320102, and cityName takes the city name.
        assertEquals("320102", save.getString("areaCode"));
        // The row must show the new address without a reload, joined as province, city, district
        // and street.
        assertTrue(shown(list).contains("江苏南京玄武3 Bell Rd"));
        return save;
    }
}
