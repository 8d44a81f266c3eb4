/*
 * Tests the goods detail screen: what it shows, choosing a spec and quantity in the SKU dialog,
 * buying, and booking a live preview. GOODS is the shared reply: one spec group, 圈口, whose two
 * items map by key to price entries 101 and 102, each with its own stock. The other tests derive
 * their replies from GOODS by string replacement. A buy sends addCart and unsetSelected with the
 * chosen price entry's item_id, then the order confirmation opens.
 */
package com.velmetix.bjh.shop;

import static com.velmetix.bjh.shop.Shop.*;
import static org.junit.Assert.*;

import android.app.Dialog;
import android.view.ViewGroup;

import com.velmetix.bjh.R;
import com.velmetix.bjh.activity.GoodsDetailActivity;
import com.velmetix.bjh.activity.MakeOrderActivity;
import com.velmetix.bjh.testutil.StandIn;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Goods detail: pictures, price, stock; spec and quantity in the SKU dialog; buy opens the order confirmation. */
@RunWith(RobolectricTestRunner.class)
public class GoodsDetailTest {
    /**
     * Item ids are matched to spec_goods_price by key. Choosing 17号 (12) selects entry 102 at 2099
     * with stock 3, while the goods-level stock is 8.
     */
    static final String GOODS = "{\"goods\":{\"id\":5,\"goods_id\":5,\"goods_name\":\"足金手镯\",\"store_count\":\"8\",\"shop_price\":\"1999.00\","
            + "\"priceShow\":\"1999\",\"is_show_change_num\":1,\"store_sale_show\":1,\"goods_sn\":\"G5\",\"attr\":[]},"
            + "\"gallery\":[{\"image_url\":\"http://127.0.0.1:1/a.jpg\"},{\"image_url\":\"http://127.0.0.1:1/b.jpg\"}],"
            + "\"goods_spec_list\":[{\"spec_name\":\"圈口\",\"spec_list\":[{\"item_id\":\"11\",\"item\":\"16号\",\"state\":1},{\"item_id\":\"12\",\"item\":\"17号\",\"state\":1}]}],"
            + "\"spec_goods_price\":[{\"item_id\":\"101\",\"key\":\"11\",\"price\":\"1999\",\"store_count\":5},{\"item_id\":\"102\",\"key\":\"12\",\"price\":\"2099\",\"store_count\":3}],"
            + "\"user\":{\"isOld\":1,\"mobile\":\"13800000000\"}}";

    @Before
    public void setUp() {
        login();
    }

    @Test
    public void detailLoads_chooseSpecAndQuantity_buyOpensMakeOrder() throws Exception {
        StandIn.ok("live", "api/goods/goodsInfo", GOODS);
        StandIn.ok("live", "api/cart/addCart", "null", "ok");
        StandIn.ok("live", "api/cart/unsetSelected", "null", "ok");
        GoodsDetailActivity a = open(GoodsDetailActivity.class, "bean_id", "5");
        assertEquals("5", body("live", "api/goods/goodsInfo").getString("id"));
        String shown = texts(a);
        // 1/2 is the gallery position over its two images.
        assertTrue(shown, shown.contains("足金手镯") && shown.contains("1999") && shown.contains("库存8件") && shown.contains("1/2"));

        click(a, R.id.ll_buy);
        Dialog sku = dialog();
        assertTrue(texts(sku).contains("圈口"));
        pause();
        // With no spec chosen, confirm is refused and nothing reaches addCart.
        click(sku.findViewById(R.id.tv_comfire));
        assertEquals("请选择完整的规格项", ShadowToast.getTextOfLatestToast());
        assertNull(StandIn.last("live", "api/cart/addCart"));
        ViewGroup tags = sku.findViewById(R.id.tagView);
        tags.getChildAt(1).performClick(); // 17号
        // The stock shown switches from the goods' 8 to the entry's 3.
        assertTrue(texts(sku).contains("库存3件"));
        // Starting from 1, three presses would reach 4, but the count stays at 3.
        sku.findViewById(R.id.tv_add).performClick();
        sku.findViewById(R.id.tv_add).performClick();
        sku.findViewById(R.id.tv_add).performClick(); // stops at the stock of 3
        pause();
        click(sku.findViewById(R.id.tv_comfire));

        JSONObject cart = body("live", "api/cart/addCart");
        assertEquals("5", cart.getString("goods_id"));
        // goods_num is the chosen count, and item_id is the price entry 102, not the spec item 12.
        assertEquals("3", cart.getString("goods_num"));
        assertEquals("102", cart.getString("item_id"));
        assertEquals("102", body("live", "api/cart/unsetSelected").getString("item_id"));
        assertNotNull(nextOf(MakeOrderActivity.class));
    }

    @Test
    public void specWithoutPriceEntry_isNotBoughtAsTheEarlierChoice() throws Exception {
        // Adds 18号 (13) and replaces entry 102 with entry 103 for key 13, so 17号 is left with no
        // price entry at all.
        StandIn.ok("live", "api/goods/goodsInfo", GOODS.replace("{\"item_id\":\"12\",\"item\":\"17号\",\"state\":1}]",
                "{\"item_id\":\"12\",\"item\":\"17号\",\"state\":1},{\"item_id\":\"13\",\"item\":\"18号\",\"state\":1}]")
                .replace("{\"item_id\":\"102\",\"key\":\"12\",\"price\":\"2099\",\"store_count\":3}",
                        "{\"item_id\":\"103\",\"key\":\"13\",\"price\":\"2199\",\"store_count\":0,\"canRemind\":true}"));
        StandIn.ok("live", "api/cart/addCart", "null", "ok");
        GoodsDetailActivity a = open(GoodsDetailActivity.class, "bean_id", "5");
        click(a, R.id.ll_buy);
        Dialog sku = dialog();
        ((ViewGroup) sku.findViewById(R.id.tagView)).getChildAt(0).performClick(); // 16号
        texts(sku);
        // 17号 stays tappable for the reminder goods, but it has no price entry
        ((ViewGroup) sku.findViewById(R.id.tagView)).getChildAt(1).performClick();
        pause();
        click(sku.findViewById(R.id.tv_comfire));
        // Switching from 16号 to 17号 does not keep 16号's entry chosen; confirm is refused and
        // nothing is added.
        assertEquals("请选择完整的规格项", ShadowToast.getTextOfLatestToast());
        assertNull(StandIn.last("live", "api/cart/addCart"));
    }

    @Test
    public void livePreviewBookedOnce() throws Exception {
        // Inserts activeInfo with isBook false ahead of user, so the live bar offers a booking.
        StandIn.ok("live", "api/goods/goodsInfo", GOODS.replace("\"user\":", "\"activeInfo\":{\"activeId\":\"77\",\"activeType\":8,"
                + "\"activePrice\":\"1800\",\"liveStatus\":1,\"timeDiff\":3600,\"bookType\":0,\"isBook\":false,\"activePriceName\":\"直播价\"},\"user\":"));
        StandIn.ok("live", "api/app/appUserBookLive", "null", "预约成功");
        GoodsDetailActivity a = open(GoodsDetailActivity.class, "bean_id", "5");
        click(a, R.id.tv_live_bar_yy);
        // One booking turns the label to 已预约, and a second tap sends no further request.
        assertEquals("已预约", ((android.widget.TextView) a.findViewById(R.id.tv_live_bar_yy)).getText().toString());
        pause();
        click(a, R.id.tv_live_bar_yy); // already booked: no second booking
        assertEquals(1, StandIn.requests("live", "api/app/appUserBookLive").size());
    }
}
