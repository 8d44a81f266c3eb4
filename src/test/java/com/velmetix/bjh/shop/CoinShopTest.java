/*
 * Covers the coin shop: the section list with the balance, the goods detail that either exchanges
 * for coins or falls back to full price, coupon exchange, and the coin statement. goods builds the
 * one goods record the tests share, priced at 300 coins, and coins sets the balance that
 * getUserInfo returns. With these, a test can try the same goods first with too few coins and then
 * with enough. Tests that try two balances finish the first detail screen and open a fresh one,
 * which reads the new balance.
 */
package com.velmetix.bjh.shop;

import static com.velmetix.bjh.shop.Shop.*;
import static org.junit.Assert.*;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.velmetix.bjh.R;
import com.velmetix.bjh.activity.BBGoodsDetailActivity;
import com.velmetix.bjh.activity.BBMXActivity;
import com.velmetix.bjh.activity.BBShopActivity;
import com.velmetix.bjh.activity.MakeOrderActivity;
import com.velmetix.bjh.activity.MyYHQActivity;
import com.velmetix.bjh.testutil.StandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Coin shop: sections and balance, goods detail and exchange (coins short / enough), coupon exchange, statement. */
@RunWith(RobolectricTestRunner.class)
public class CoinShopTest {
    /**
     * coupon_id "0" gives plain goods that go through addCart. A coupon id such as "12" makes the
     * buy button exchange for a coupon instead.
     */
    static String goods(String coupon) {
        return "{\"goods_id\":5,\"goods_name\":\"足金转运珠\",\"integral\":\"300\",\"shop_price\":\"0\",\"market_price\":\"399\",\"store_count\":\"5\","
                + "\"sales_sum\":12,\"coupon_id\":\"" + coupon + "\",\"integral_extend\":{\"isExchange\":1,\"levelDesc\":\"\",\"goodsBookStatus\":0,\"isBookGoods\":0}}";
    }

    /**
     * The balance is read from erp_info.intergral in getUserInfo's reply.
     */
    static void coins(int n) {
        StandIn.ok("main", "api/user.user/getUserInfo", "{\"erp_info\":{\"intergral\":" + n + "}}");
    }

    @Before
    public void setUp() {
        login();
    }

    @Test
    public void shopListsSectionsAndBalance_goodsOpensDetail_statementByTab() {
        // user.integral is the balance on the shop page, and the one section holds the goods
        // record with coupon_id 0.
        StandIn.ok("live", "api/AppActive/newIntegralList", "{\"user\":{\"integral\":\"500\"},\"integralList\":[{\"desc\":\"签到\",\"intergral\":10,\"ifAccount\":1}],"
                + "\"list\":[{\"id\":3,\"type_name\":\"宝币商品兑换\",\"goodsList\":[" + goods("0") + "]}]}");
        BBShopActivity a = open(BBShopActivity.class);
        String shown = texts(a);
        assertTrue(shown, shown.contains("宝币兑换") && shown.contains("500") && shown.contains("宝币商品兑换") && shown.contains("足金转运珠")
                && shown.contains("300宝币") && shown.contains("已兑12件"));
        // Goods sit in an inner list inside each section row. The first goods opens the detail
        // with its goods_id 5 as bean_id.
        RecyclerView inner = row(a.findViewById(R.id.rv), 0).findViewById(R.id.rv_item);
        click(row(inner, 0));
        Intent d = nextOf(BBGoodsDetailActivity.class);
        assertEquals("5", d.getStringExtra("bean_id"));

        pause();
        click(a, R.id.tv_mx);
        StandIn.ok("main", "api/user.new_user/getUserIntegralList", "{\"list\":[{\"desc\":\"兑换足金转运珠\",\"intergral\":\"300\",\"type\":2,\"createdTime\":\"2026-12-01\"}]}");
        BBMXActivity mx = open(nextOf(BBMXActivity.class));
        assertTrue(texts(mx).contains("宝币明细"));
        String tab0 = null;
        for (Fragment f : mx.getSupportFragmentManager().getFragments()) if (f.getArguments().getInt("type") == 0) tab0 = texts(f.getView());
        // For this type 2 record the 300 is shown with no plus sign.
        assertTrue(tab0, tab0.contains("兑换足金转运珠") && tab0.contains("300") && !tab0.contains("+300"));
    }

    @Test
    public void exchangeGoods_coinsShortAsksFullPrice_enoughGoesToOrder() {
        StandIn.ok("live", "api/goods/goodsInfo", "{\"gallery\":[],\"goods\":" + goods("0") + ",\"user\":{\"isOld\":1,\"mobile\":\"13800000000\"}}");
        // 100 coins against the 300 price: buying asks to pay the full price, and cancelling sends
        // nothing to addCart.
        coins(100);
        BBGoodsDetailActivity a = open(BBGoodsDetailActivity.class, "bean_id", "5");
        assertTrue(texts(a), texts(a).contains("足金转运珠") && texts(a).contains("300宝币") && texts(a).contains("原价:¥399"));
        pause();
        click(a, R.id.tv_buy);
        assertTrue(texts(dialog()).contains("您的宝币不足，将以原价购买"));
        tap(dialog(), "取消");
        assertNull(StandIn.last("live", "api/cart/addCart"));
        a.finish();

        // With 500 coins the buy goes straight to addCart with one unit and on to the order
        // screen, with no dialog.
        coins(500);
        StandIn.ok("live", "api/cart/addCart", "null");
        StandIn.ok("live", "api/cart/unsetSelected", "null");
        a = open(BBGoodsDetailActivity.class, "bean_id", "5");
        pause();
        click(a, R.id.tv_buy);
        assertEquals("5", body("live", "api/cart/addCart").optString("goods_id"));
        assertEquals("1", body("live", "api/cart/addCart").optString("goods_num"));
        assertNotNull(nextOf(MakeOrderActivity.class));
    }

    @Test
    public void exchangeCoupon_refusedWhenCoinsShort_confirmOpensMyCoupons() {
        StandIn.ok("live", "api/goods/goodsInfo", "{\"gallery\":[],\"goods\":" + goods("12") + ",\"user\":{\"isOld\":1,\"mobile\":\"13800000000\"}}");
        // Coupon goods with too few coins are refused with a toast and no dialog, unlike plain
        // goods.
        coins(100);
        BBGoodsDetailActivity a = open(BBGoodsDetailActivity.class, "bean_id", "5");
        pause();
        click(a, R.id.tv_buy);
        assertEquals("宝币不足", ShadowToast.getTextOfLatestToast());
        a.finish();

        // 300 coins exactly meets the 300 price, which is enough to exchange.
        coins(300);
        a = open(BBGoodsDetailActivity.class, "bean_id", "5");
        pause();
        click(a, R.id.tv_buy);
        StandIn.ok("live", "api/IntegralStore/integralExchangeCoupon", "null");
        tap(dialog(), "确定兑换");
        // Confirming posts goods_id and the mobile from goodsInfo's user, then opens my coupons
        // and closes the detail.
        assertEquals("5", body("live", "api/IntegralStore/integralExchangeCoupon").optString("goods_id"));
        assertEquals("13800000000", body("live", "api/IntegralStore/integralExchangeCoupon").optString("mobile"));
        assertEquals("兑换成功", ShadowToast.getTextOfLatestToast());
        assertNotNull(nextOf(MyYHQActivity.class));
        assertTrue(a.isFinishing());
    }
}
