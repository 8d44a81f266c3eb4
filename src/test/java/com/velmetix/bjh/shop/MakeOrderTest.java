/*
 * Drives the order confirmation screen under Robolectric with canned server replies. It checks
 * what the first load shows, swaps the address and coupon through their chooser screens, then
 * submits and inspects the request bodies the screen sent. Replies are set per host and path
 * before the step that needs them. Setting a later reply on the same path changes what the next
 * request gets, so each step first sets up its replies and then acts. returnFrom runs a real
 * chooser activity and feeds its result back. PayTest reuses cart, replies and HOME to reach the
 * same screen.
 */
package com.velmetix.bjh.shop;

import static com.velmetix.bjh.shop.Shop.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;


import com.velmetix.bjh.R;
import com.velmetix.bjh.activity.AddressListActivity;
import com.velmetix.bjh.activity.BindPhoneActivity;
import com.velmetix.bjh.activity.MakeOrderActivity;
import com.velmetix.bjh.activity.UseYHQActivity;
import com.velmetix.bjh.testutil.StandIn;
import com.velmetix.bjh.view.PayTypeDialog;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Order confirmation: what loads, address, coupon, note, coins, the phone gate and submit. */
@RunWith(RobolectricTestRunner.class)
public class MakeOrderTest {
    /**
     * Builds the cart reply with one line item. coins is the goods' coin price and userCoins the
     * user's balance. cart("0", "0") is the plain cash case, and cart("300", "500") is the
     * part-pay case in the second test.
     */
    static String cart(String coins, String userCoins) {
        return "{\"goods_integral\":\"" + coins + "\",\"user_integral\":\"" + userCoins + "\",\"is_gold_goods\":0,"
                + "\"cartList\":[{\"goods_id\":\"5\",\"goods_name\":\"足金手镯\",\"goods_num\":\"1\",\"goods_price_num\":\"1999\",\"spec_key_name\":\"圈口:17号\",\"prom_type\":0}],"
                + "\"totalPrice\":{\"num\":\"1\"}}";
    }

    /**
     * Price preview reply for cart3. Tests make variants with String.replace: the coupon step
     * swaps couponFee 0 for 100 and 1999.00 for 1899.00. Those exact substrings must stay as
     * written or the replacements silently do nothing.
     */
    static final String PRICE = "{\"postFee\":\"0\",\"delivery_type\":\"顺丰\",\"couponFee\":\"0\",\"goodsFee_num\":\"1999\",\"payables_num\":\"1999.00\",\"all_goods_price\":\"1999\"}";

    /** Replies for a confirmation screen: cart, price preview, default address (given) and coupons. */
    static void replies(String cart, String address) {
        // These must be set before open(), because the first screen content checked below comes
        // from the cart, price and default address replies.
        StandIn.ok("live", "api/cart/cart2", cart);
        StandIn.ok("live", "api/cart/cart3", PRICE);
        StandIn.ok("main", "api/user.new_user/getDefaultAddress", address);
        StandIn.ok("live", "api/coupon/cartCouponList", "[{\"list_id\":\"31\",\"name\":\"满1000减100\",\"money\":\"100\",\"category\":1,\"end_time\":\"2030-01-01\"}]");
    }

    /**
     * Default address reply. Its district code is replaced by the picked address later, and the
     * submit checks that areaCode comes from the picked one (310101).
     */
    static final String HOME = "{\"name\":\"张三\",\"tel\":\"13800000001\",\"provinceName\":\"浙江省\",\"cityName\":\"杭州市\",\"districtName\":\"西湖区\",\"detail\":\"文三路1号\",\"province\":33,\"city\":3301,\"district\":330106}";

    @Before
    public void setUp() {
        login();
    }

    @Test
    public void loads_chooseAddressAndCoupon_note_phoneGate_submitOpensPayment() throws Exception {
        replies(cart("0", "0"), HOME);
        MakeOrderActivity a = open(MakeOrderActivity.class);
        String shown = texts(a);
        assertTrue(shown, shown.contains("张三") && shown.contains("浙江省杭州市西湖区文三路1号") && shown.contains("足金手镯")
                && shown.contains("¥1999.00") && shown.contains("普通订单") && shown.contains("共计1件商品"));

        // Reply for the address chooser's list and the detail of the picked row. returnFrom picks
        // row 0, id "9", so addrDetail must be asked with address_id 9.
        StandIn.ok("main", "api/shop.shop/myAddress", "{\"list\":[{\"id\":\"9\",\"name\":\"李四\",\"tel\":\"13900000002\",\"detail\":\"南京路2号\"}]}");
        StandIn.ok("main", "api/shop.shop/addrDetail", "{\"name\":\"李四\",\"tel\":\"13900000002\",\"provinceName\":\"上海市\",\"cityName\":\"上海市\",\"districtName\":\"黄浦区\",\"detail\":\"南京路2号\",\"province\":31,\"city\":3101,\"district\":310101}");
        returnFrom(a, R.id.rl_address, AddressListActivity.class);
        assertEquals("9", body("main", "api/shop.shop/addrDetail").getString("address_id"));
        assertTrue(texts(a).contains("上海市上海市黄浦区南京路2号"));

        // After a coupon is chosen the screen re-prices. cart2 is sent again with coupon_id 31,
        // the only coupon row, and this cart3 reply lowers the payable from 1999.00 to 1899.00.
        StandIn.ok("live", "api/cart/cart3", PRICE.replace("\"couponFee\":\"0\"", "\"couponFee\":\"100\"").replace("1999.00", "1899.00"));
        returnFrom(a, R.id.rl_yhq, UseYHQActivity.class);
        assertEquals("31", body("live", "api/cart/cart2").getString("coupon_id"));
        assertTrue(texts(a).contains("¥1899.00"));

        ((EditText) a.findViewById(R.id.note)).setText("请包装好");
        // An empty phone string counts as no bound phone, so the pay tap must open the bind-phone
        // screen instead of submitting.
        StandIn.ok("main", "api/user.user/isBindPhone", "\"\"");
        pause(); // since the address tap
        click(a, R.id.pay);
        assertNotNull(nextOf(BindPhoneActivity.class));

        pause();
        // With a phone bound, the submit goes through. cart3 with act submit_order answers the new
        // order id as a bare JSON string, and cart4 is then asked with that id, 88, to get the
        // order number.
        StandIn.ok("main", "api/user.user/isBindPhone", "\"13900000002\"");
        StandIn.ok("live", "api/cart/cart3", "\"88\"");
        StandIn.ok("live", "api/cart/cart4", "{\"order_sn\":\"SN88\"}");
        click(a, R.id.pay);
        JSONObject order = body("live", "api/cart/cart3");
        assertEquals("submit_order", order.getString("act"));
        assertEquals("31", order.getString("coupon_id"));
        assertEquals("李四", order.getString("consignee"));
        assertEquals("310101", order.getString("areaCode"));
        // The note is sent wrapped in a JSON object string under cart_form_data, not as a field of
        // its own.
        assertEquals("{\"user_note\":\"请包装好\"}", order.getString("cart_form_data"));
        assertEquals("0", order.getString("is_use_integral"));
        assertEquals("88", body("live", "api/cart/cart4").getString("order_id"));
        assertTrue(dialog() instanceof PayTypeDialog && dialog().isShowing());
    }

    @Test
    public void coinsPartPay_needsAgreement_thenSendsIntegral() throws Exception {
        // The goods cost 300 coins and the user holds 500, so the screen shows coins plus cash:
        // 300 coins plus the 1699.00 payable from this preview.
        replies(cart("300", "500"), HOME);
        StandIn.ok("live", "api/cart/cart3", PRICE.replace("1999.00", "1699.00"));
        MakeOrderActivity a = open(MakeOrderActivity.class);
        assertTrue(texts(a).contains("300宝币+1699.00元"));
        click(a, R.id.pay);
        // Without the agreement box ticked, the tap stops at a toast before the phone check is
        // even requested.
        assertEquals("请先勾选同意", ShadowToast.getTextOfLatestToast());
        assertNull(StandIn.last("main", "api/user.user/isBindPhone"));

        // Ticking cb_sure lifts the gate, and the later submit then sends is_use_integral 1
        // instead of 0.
        a.findViewById(R.id.cb_sure).performClick();
        pause();
        StandIn.ok("main", "api/user.user/isBindPhone", "\"13800000000\"");
        StandIn.ok("live", "api/cart/cart3", "\"89\"");
        StandIn.ok("live", "api/cart/cart4", "{\"order_sn\":\"SN89\"}");
        click(a, R.id.pay);
        assertEquals("1", body("live", "api/cart/cart3").getString("is_use_integral"));
    }

    /** Taps the row that opens a chooser, picks the chooser's first row and hands its result back. */
    static void returnFrom(Activity a, int id, Class<? extends Activity> chooser) {
        click(a, id);
        // nextOf gives the intent the tapped row started. The chooser is built from that same
        // intent so it sees the extras the screen passed.
        Intent i = nextOf(chooser);
        org.robolectric.android.controller.ActivityController<? extends Activity> cc = org.robolectric.Robolectric.buildActivity(chooser, i).setup();
        // Lets the chooser's own list request finish so its first row exists before it is tapped.
        StandIn.await();
        Activity c = cc.get();
        click(row(c.findViewById(R.id.rv), 0));
        // The chooser is taken through pause, stop and destroy before its result is delivered, as
        // if it had finished.
        cc.pause().stop().destroy();
        // The result is matched to the original request through its intent. The await that follows
        // lets the re-query the result starts (addrDetail or cart2) finish before the caller
        // asserts.
        shadowOf(a).receiveResult(i, shadowOf(c).getResultCode(), shadowOf(c).getResultIntent());
        StandIn.await();
    }
}
