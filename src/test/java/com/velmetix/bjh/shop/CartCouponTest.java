/*
 * Exercises the cart, the swap-goods page, the coupon tabs and the gift bag against canned replies
 * from the main and live hosts, after the shared login in setUp. Each test sets the reply for a
 * path before the screen or tap that requests it. It then reads back the posted body or the last
 * request to check what was sent. The cart test is one sequence whose steps depend on each other:
 * the quantity and selection set early decide the totals and the ids that the later delete and
 * settle steps post.
 */
package com.velmetix.bjh.shop;

import static com.velmetix.bjh.shop.Shop.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.velmetix.bjh.R;
import com.velmetix.bjh.activity.GiftBagActivity;
import com.velmetix.bjh.activity.MakeOrderActivity;
import com.velmetix.bjh.activity.MyYHQActivity;
import com.velmetix.bjh.activity.RedmeptionGoodsActivity;
import com.velmetix.bjh.activity.ShopCartActivity;
import com.velmetix.bjh.testutil.StandIn;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Cart (quantities, selection, delete, settle), swap goods, my coupons by tab, the gift bag. */
@RunWith(RobolectricTestRunner.class)
public class CartCouponTest {
    @Before
    public void setUp() {
        login();
    }

    @Test
    public void cart_quantityWithinStock_selectTotals_delete_settle() throws Exception {
        // Two lines: c1 at 100 with stock 2, and c2 at 50 with stock 0. Only c1 counts toward the
        // opening 结算(1) and ¥100.0, so c2, with no stock, is not counted.
        StandIn.ok("main", "api/shop.shop/myCart", "[{\"id\":\"c1\",\"name\":\"足金手镯\",\"price\":\"100\",\"num\":1,\"stock\":2,\"stat\":\"1\"},"
                + "{\"id\":\"c2\",\"name\":\"银戒指\",\"price\":\"50\",\"num\":1,\"stock\":0,\"stat\":\"1\"}]");
        ShopCartActivity a = open(ShopCartActivity.class);
        ListView lv = a.findViewById(R.id.list_shopping_cart);
        // The list rows exist as children only after a layout pass, so layout is run again after
        // steps that redraw the list, before getChildAt is used.
        layout(lv);
        assertTrue(texts(a), texts(a).contains("足金手镯") && texts(a).contains("银戒指") && texts(a).contains("结算(1)") && texts(a).contains("¥100.0"));

        StandIn.ok("main", "api/shop.shop/saveCartNum", "null");
        // Adding one to c1 posts num 2, and the total becomes ¥200.0 (2 × 100).
        click(lv.getChildAt(0).findViewById(R.id.tv_add));
        assertEquals("c1", body("main", "api/shop.shop/saveCartNum").getString("cid"));
        assertEquals("2", body("main", "api/shop.shop/saveCartNum").getString("num"));
        assertTrue(texts(a).contains("¥200.0"));
        layout(lv);
        // A third unit would pass the stock of 2, so the screen shows 库存不足 and sends nothing;
        // saveCartNum still has its single request.
        click(lv.getChildAt(0).findViewById(R.id.tv_add));
        assertEquals("库存不足", ShadowToast.getTextOfLatestToast());
        assertEquals(1, StandIn.requests("main", "api/shop.shop/saveCartNum").size());

        // Unticking c1 leaves nothing selected, so the settle that follows is refused with a
        // toast.
        click(lv.getChildAt(0).findViewById(R.id.cb));
        assertTrue(texts(a).contains("结算(0)"));
        click(a, R.id.tv_settlement);
        assertEquals("请选择商品后结算", ShadowToast.getTextOfLatestToast());
        layout(lv);
        // Ticked again so the settle at the end has c1 to send.
        click(lv.getChildAt(0).findViewById(R.id.cb));

        StandIn.ok("main", "api/shop.shop/delCart", "null");
        layout(lv);
        // The second row is c2; deleting it posts its cid and removes it from the shown list.
        click(lv.getChildAt(1).findViewById(R.id.tv_delete));
        assertEquals("c2", body("main", "api/shop.shop/delCart").getString("cid"));
        assertFalse(texts(a).contains("银戒指"));

        StandIn.ok("main", "api/shop.order/fromCar", "{}");
        click(a, R.id.tv_settlement);
        // Settling posts the selected ids as cids, passes them to the order screen as bean_id and
        // closes the cart.
        assertEquals("c1", body("main", "api/shop.order/fromCar").getString("cids"));
        Intent mo = nextOf(MakeOrderActivity.class);
        assertEquals("c1", mo.getStringExtra("bean_id"));
        assertTrue(a.isFinishing());
    }

    @Test
    public void swapGoods_addCountsTowardsLimit_backReturns1015() throws Exception {
        // limitNum 2 with goods_num 0 makes the counter read 0/2. The row carries swap_id w7,
        // while swapIdStr s1 belongs to the whole list.
        StandIn.ok("live", "api/swap/swapGoodsList", "{\"swapIdStr\":\"s1\",\"limitNum\":\"2\",\"goodsList\":[{\"goods_id\":\"7\",\"goods_name\":\"珍珠耳钉\","
                + "\"store_count\":3,\"shop_price\":\"299\",\"swap_price\":\"99\",\"swap_id\":\"w7\",\"goods_num\":0}]}");
        RedmeptionGoodsActivity a = open(RedmeptionGoodsActivity.class, "bean_id", "c1,c3");
        // The cart ids handed in as bean_id are posted unchanged as goodsId.
        assertEquals("c1,c3", body("live", "api/swap/swapGoodsList").getString("goodsId"));
        assertTrue(texts(a), texts(a).contains("珍珠耳钉") && texts(a).contains("享超值换购，您还可换购超值商品0/2件"));
        StandIn.ok("live", "api/swap/addSwapCart", "{\"goodsNum\":1}");
        click(row(a.findViewById(R.id.rv), 0).findViewById(R.id.tv_add));
        // The body pairs the row's swap id with operationType 1 and the list's swapIdStr. The
        // reply's goodsNum 1 moves the counter to 1/2.
        JSONObject b = body("live", "api/swap/addSwapCart");
        assertEquals("w7", b.getString("swapId"));
        assertEquals("1", b.getString("operationType"));
        assertEquals("s1", b.getString("swapIdStr"));
        assertTrue(texts(a).contains("享超值换购，您还可换购超值商品1/2件"));
        a.onBackPressed();
        // Leaving by back sets result code 1015 for the caller.
        assertEquals(1015, shadowOf(a).getResultCode());
    }

    @Test
    public void myCouponsByTab_copyCode_useGoesHome() {
        // Three lists feed three tabs: validCoupons, inValidCouponsUsed and the empty
        // inValidCouponsOut.
        StandIn.ok("live", "api/coupon/myCouponList", "{\"validCoupons\":[{\"name\":\"满1000减100\",\"money\":\"100\",\"condition\":\"1000\",\"category\":1,"
                + "\"end_time\":\"2027-01-01\",\"code\":\"Q1\"}],\"inValidCouponsUsed\":[{\"name\":\"无门槛券\",\"money\":\"20\",\"condition\":\"0\",\"category\":1,"
                + "\"end_time\":\"2026-01-01\",\"code\":\"Q2\"}],\"inValidCouponsOut\":[]}");
        MyYHQActivity a = open(MyYHQActivity.class);
        String[] tabs = new String[3];
        // Each fragment's type argument (0, 1 or 2) is its tab index, so the loop files each tab's
        // text under that index whatever order the manager lists the fragments in.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) tabs[f.getArguments().getInt("type")] = texts(f.getView());
        // A condition of 1000 reads 满1000元可用, a condition of 0 reads 无门槛, and the empty third list
        // shows its empty-state text.
        assertTrue(tabs[0], tabs[0].contains("满1000减100") && tabs[0].contains("满1000元可用") && tabs[0].contains("去使用") && tabs[0].contains("券码：Q1"));
        assertTrue(tabs[1], tabs[1].contains("无门槛券") && tabs[1].contains("无门槛") && tabs[1].contains("已使用"));
        assertTrue(tabs[2], tabs[2].contains("您还没有失效的优惠券哦"));

        RecyclerView rv = null;
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (f.getArguments().getInt("type") == 0) rv = f.getView().findViewById(R.id.rv);
        View r = row(rv, 0);
        // Tapping the code row copies the code and shows a toast. Tapping 去使用 sends a jump_home
        // broadcast, read as the last broadcast sent.
        click(r.findViewById(R.id.rl_code));
        assertEquals("券码已复制成功，请联系顾问使用。", ShadowToast.getTextOfLatestToast());
        click(r.findViewById(R.id.tv_use));
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        assertEquals("jump_home", sent.get(sent.size() - 1).getAction());
    }

    @Test
    public void giftBag_couponsAndGoodsTabs() {
        // With is_goods 1 the screen shows the tab bar that leads to the gifts list.
        StandIn.ok("main", "api/coupon.coupon/getCouponListByUserId", "{\"is_goods\":1,\"list\":[{\"code\":\"G1\",\"price\":\"50\",\"note\":\"满500可用\",\"time\":\"2027-01-01\",\"stat\":1}]}");
        // stat 2 on the gift reads 已发货, shown with its express code.
        StandIn.ok("main", "api/prize.gift/getGoodsListByUserId", "{\"list\":[{\"id\":\"3\",\"title\":\"银手链\",\"stat\":2,\"expressCompany\":\"顺丰\",\"expressCode\":\"SF9\",\"expressTime\":\"2026-12-01\"}]}");
        GiftBagActivity a = open(GiftBagActivity.class);
        StandIn.await();
        String shown = texts(a);
        assertTrue(shown, shown.contains("拍卖大礼包") && shown.contains("优惠券码:G1") && shown.contains("满500可用"));
        assertTrue(a.findViewById(R.id.ll_tab).isShown());
        click(a, R.id.rb1);
        shown = texts(a);
        assertTrue(shown, shown.contains("银手链") && shown.contains("快递单号：SF9") && shown.contains("已发货"));
    }

    @Test
    public void giftBagCouponsPullAgainAfterFailedPulls() {
        // One coupon row. Later replies swap its code to G2 and G3 so each reload can be told
        // apart by what is shown.
        String list = "api/coupon.coupon/getCouponListByUserId", row = "{\"is_goods\":0,\"list\":[{\"code\":\"G1\",\"price\":\"50\",\"note\":\"n\",\"time\":\"t\",\"stat\":1}]}";
        StandIn.ok("main", list, row);
        GiftBagActivity a = open(GiftBagActivity.class);
        View ptr = a.findViewById(R.id.rotate_header_grid_view_frame);
        StandIn.fail("main", list, 500, "网络错误");
        layout(ptr); // room below the one row, so a pull-up is at the list's end
        StandIn.drag(ptr, 800, 10); // pull up: page 2 fails
        assertEquals("2", StandIn.last("main", list).params.get("page"));
        // After the failed page 2, the next pull-up asks for page 2 again, not page 3, so the page
        // number only advances on a successful load.
        StandIn.ok("main", list, row.replace("G1", "G2"));
        layout(ptr);
        StandIn.drag(ptr, 800, 10); // pull up again: page 2 once more
        assertEquals("2", StandIn.last("main", list).params.get("page"));
        assertTrue(texts(a), texts(a).contains("优惠券码:G2"));

        StandIn.fail("main", list, 500, "网络错误");
        StandIn.drag(ptr, 10, 800); // pull down: the refresh fails
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1)); // the header's least loading time
        // After the failed refresh and the header's minimum time, a second pull-down still reloads
        // page 1 and replaces the list with G3.
        StandIn.ok("main", list, row.replace("G1", "G3"));
        StandIn.drag(ptr, 10, 800); // pull down again: page 1 reloads
        assertEquals("1", StandIn.last("main", list).params.get("page"));
        assertTrue(texts(a), texts(a).contains("优惠券码:G3"));
    }
}
