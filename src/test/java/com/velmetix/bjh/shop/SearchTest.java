/*
 * Covers the goods search and browsing screens against canned replies. These are the new search
 * screen with its history and found tags, its results screen, and the older search screen with
 * category and sort pop-ups. They also include the category lists, the activity goods lists,
 * seckill, the side-bar category screen and the brand picker. Each test sets the reply for a host
 * and path and opens the screen. It checks the shown text and the request sent, then taps a row
 * and checks the extras of the goods detail intent. Reply variants are made by String.replace on
 * GOOD, and pause() separates successive taps.
 */
package com.velmetix.bjh.shop;

import static com.velmetix.bjh.shop.Shop.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.velmetix.bjh.R;
import com.velmetix.bjh.activity.BoomGoodsActivity;
import com.velmetix.bjh.activity.CategoryActivity;
import com.velmetix.bjh.activity.ClassesActivity;
import com.velmetix.bjh.activity.GoodsDetailActivity;
import com.velmetix.bjh.activity.NewUserGoodsActivity;
import com.velmetix.bjh.activity.NineNineActivity;
import com.velmetix.bjh.activity.SearchActivity;
import com.velmetix.bjh.activity.SearchGoodActivity;
import com.velmetix.bjh.activity.SearchResultActivity;
import com.velmetix.bjh.activity.SeckillActivity;
import com.velmetix.bjh.activity.SelectBrandActivity;
import com.velmetix.bjh.testutil.StandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Goods search (new and old screens), category lists (plain and with side bar), the brand picker, the new-user / 9.9 / hot-seller lists, seckill. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    /**
     * One goods item reused by several list replies. goods_id is a JSON number here, yet detail
     * intents must carry it as the string "5".
     */
    static final String GOOD = "{\"goods_id\":5,\"goods_name\":\"足金手镯\",\"goods_remark\":\"古法\",\"shop_price\":\"1999\",\"store_count\":\"8\",\"sales_sum_base\":3}";

    @Before
    public void setUp() {
        login();
    }

    @Test
    public void search_historyAndFound_resultsAndTags_clearHistory() throws Exception {
        // searchRecord feeds the history section and searchRecordBack the found section.
        StandIn.ok("live", "api/goods/getUserSearchRecordByID", "{\"searchRecord\":[{\"content\":\"金镯\"}],\"searchRecordBack\":[{\"content\":\"钻戒\"}]}");
        SearchActivity s = open(SearchActivity.class, "bean_id", "手镯", "from", "Home");
        String shown = texts(s);
        assertTrue(shown, shown.contains("历史搜索") && shown.contains("金镯") && shown.contains("搜索发现") && shown.contains("钻戒"));

        ((EditText) s.findViewById(R.id.et_search)).setText("  ");
        click(s, R.id.tv_search);
        assertEquals("请输入正确的内容", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        ((EditText) s.findViewById(R.id.et_search)).setText("项链");
        click(s, R.id.tv_search);
        Intent r = nextOf(SearchResultActivity.class);
        assertEquals("项链", r.getStringExtra("bean_id"));
        // The from extra given to the search screen is passed on unchanged to the results screen.
        assertEquals("Home", r.getStringExtra("from"));

        StandIn.ok("live", "api/goods/addSearchRecord", "null");
        StandIn.ok("live", "api/goods/allGoodsList", "{\"goods\":[" + GOOD + "]}");
        // Opening the results screen first records the search word, then lists goods with it as
        // content.
        SearchResultActivity res = open(r);
        assertEquals("项链", body("live", "api/goods/addSearchRecord").getString("content"));
        assertEquals("项链", body("live", "api/goods/allGoodsList").getString("content"));
        shown = texts(res);
        assertTrue(shown, shown.contains("足金手镯") && shown.contains("古法"));
        click(row(res.findViewById(R.id.mrvResult), 0));
        assertEquals("5", nextOf(GoodsDetailActivity.class).getStringExtra("bean_id"));
        // Tapping a found tag on the results screen queries again with that tag as content.
        tap(res.findViewById(R.id.flowtagview), "钻戒");
        assertEquals("钻戒", body("live", "api/goods/allGoodsList").getString("content"));

        StandIn.ok("live", "api/goods/deleteSearchRecordByID", "null");
        // Clearing history asks for confirmation. After confirming, the delete request is sent and
        // the history heading disappears.
        click(row(s.findViewById(R.id.rv_list), 0).findViewById(R.id.iv_clear));
        tap(dialog(), "确认");
        assertNotNull(StandIn.last("live", "api/goods/deleteSearchRecordByID"));
        assertFalse(texts(s).contains("历史搜索"));
    }

    @Test
    public void oldSearch_keywordCategoryAndSort() throws Exception {
        StandIn.ok("main", "api/shop.shop/goodsCategory", "{\"categories\":[{\"id\":\"2\",\"name\":\"手镯\"}],\"sortType\":[{\"id\":\"0\",\"name\":\"综合\"},{\"id\":\"3\",\"name\":\"价格\"}]}");
        StandIn.ok("main", "api/shop.shop/findGoods", "{\"list\":[{\"id\":\"5\",\"name\":\"足金手镯\",\"price\":\"1999\",\"saleNum\":\"3\",\"stock\":\"8\"}]}");
        SearchGoodActivity a = open(SearchGoodActivity.class, "bean_id", "gold");
        // findGoods is read through params, not a JSON body. The opening word from bean_id is sent
        // as name.
        assertEquals("gold", StandIn.last("main", "api/shop.shop/findGoods").params.get("name"));
        assertTrue(texts(a), texts(a).contains("足金手镯") && texts(a).contains("月销3    剩余8"));

        click(a, R.id.tv_all_type);
        PopupWindow w = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView cats = w.getContentView().findViewById(R.id.rv_category);
        click(row(cats, 1)); // 手镯
        // Picking a category queries again with its id. The later sort pick keeps that
        // category_id, so the two filters combine.
        assertEquals("2", StandIn.last("main", "api/shop.shop/findGoods").params.get("category_id"));
        click(a, R.id.tv_type);
        w = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        click(row(w.getContentView().findViewById(R.id.rv_category), 1)); // 价格
        assertEquals("3", StandIn.last("main", "api/shop.shop/findGoods").params.get("sort_type"));
        assertEquals("2", StandIn.last("main", "api/shop.shop/findGoods").params.get("category_id"));
        assertTrue(texts(a).contains("价格"));
        ((EditText) a.findViewById(R.id.et_search)).setText("足金 手镯&戒指");
        click(a, R.id.tv_search);
        assertEquals("足金 手镯&戒指", StandIn.last("main", "api/shop.shop/findGoods").params.get("name"));
        click(row(a.findViewById(R.id.rv), 0));
        assertEquals("5", nextOf(GoodsDetailActivity.class).getStringExtra("bean_id"));
    }

    @Test
    public void categoryList_showsGoods_opensDetail() throws Exception {
        StandIn.ok("live", "api/goods/goodCatListNew", "{\"cat\":[{\"name\":\"手镯\",\"goodsList\":{\"goods\":[" + GOOD + "]}}]}");
        CategoryActivity a = open(CategoryActivity.class, "name", "手镯", "bean_id", "2");
        assertEquals("2", body("live", "api/goods/goodCatListNew").getString("cat_id"));
        String shown = texts(a);
        // Sales and stock on each row come from sales_sum_base 3 and store_count 8.
        assertTrue(shown, shown.contains("手镯") && shown.contains("足金手镯") && shown.contains("已售3件") && shown.contains("库存8"));
        click(row(a.findViewById(R.id.rv), 0));
        Intent d = nextOf(GoodsDetailActivity.class);
        assertEquals("5", d.getStringExtra("bean_id"));
        // Plain category goods open detail with act_id "0".
        assertEquals("0", d.getStringExtra("act_id"));
    }

    @Test
    public void activityGoodsLists_eachAsksItsTypeAndOpensDetailFromIt() {
        StandIn.ok("live", "api/AppActive/appActiveGoods", "{\"goods\":[{\"goods_id\":5,\"goods_name\":\"足金手镯\",\"goods_remark\":\"古法\",\"shop_price\":\"99\","
                + "\"market_price\":\"199.00\",\"store_count\":\"0\",\"sales_sum\":7,\"sales_sum_base\":7,\"activity_id\":9,\"second_id\":9}]}");
        // Each entry holds the screen class, the activity_type it must send, the from extra on its
        // detail intent, and a text it must show. For example, the 9.9 list sends "3", shows sold
        // out because store_count is "0", and opens detail with from 1.
        Object[][] lists = {{NewUserGoodsActivity.class, "1", 4, "¥199"}, {NineNineActivity.class, "3", 1, "已售罄"}, {BoomGoodsActivity.class, "2", 3, "NO.1"}};
        for (Object[] l : lists) {
            android.app.Activity a = open((Class<android.app.Activity>) l[0]);
            // All three screens share one reply path, so body reads the latest request, which
            // belongs to the screen just opened.
            assertEquals(l[1], body("live", "api/AppActive/appActiveGoods").optString("activity_type"));
            String shown = texts(a);
            assertTrue(l[0] + shown, shown.contains("足金手镯") && shown.contains((String) l[3]));
            pause();
            click(row(a.findViewById(R.id.rv), 0));
            Intent d = nextOf(GoodsDetailActivity.class);
            assertEquals("5", d.getStringExtra("bean_id"));
            // Every list opens detail with the reply's activity_id 9 as act_id.
            assertEquals("9", d.getStringExtra("act_id"));
            assertEquals(l[2], d.getIntExtra("from", -1));
            a.finish();
        }
    }

    @Test
    public void nineNine_failedRefreshKeepsGoodsToOpen() {
        StandIn.ok("live", "api/AppActive/appActiveGoods", "{\"goods\":[{\"goods_id\":5,\"goods_name\":\"足金手镯\",\"shop_price\":\"99\","
                + "\"market_price\":\"199.00\",\"store_count\":\"2\",\"sales_sum\":7,\"activity_id\":9}]}");
        NineNineActivity a = open(NineNineActivity.class);
        // The refresh fails with 500 after a good first load. The downward drag on the pull frame
        // starts it, so two requests are recorded. The goods from the first load must still show
        // and still open.
        StandIn.fail("live", "api/AppActive/appActiveGoods", 500, "加载失败");
        StandIn.drag(a.findViewById(R.id.rotate_header_grid_view_frame), 10, 800);
        assertEquals(2, StandIn.requests("live", "api/AppActive/appActiveGoods").size());
        assertTrue(texts(a), texts(a).contains("足金手镯"));
        click(row(a.findViewById(R.id.rv), 0));
        assertEquals("5", nextOf(GoodsDetailActivity.class).getStringExtra("bean_id"));
    }

    @Test
    public void seckill_sessionGoods_bookBeforeStart_openDetail() throws Exception {
        // One session, id 21, with one goods entry. Its id 31 is the seckill goods id and its
        // goods_id 5 the goods itself.
        StandIn.ok("live", "api/AppActive/secKill", "{\"sessionIndex\":0,\"list\":[{\"id\":\"21\",\"title\":\"20:00场\",\"goods\":[{\"id\":31,\"goods_id\":5,"
                + "\"goods_name\":\"足金手镯\",\"rate\":\"5折\",\"shop_price\":\"999.00\",\"price\":\"1999.00\",\"store_count\":\"3\",\"sales_sum_base\":2,"
                + "\"second_start_time\":4102444800,\"second_end_time\":4102448400}]}]}");
        SeckillActivity a = open(SeckillActivity.class);
        // The session id is sent as skill_id when the screen loads.
        assertEquals("21", body("live", "api/AppActive/secKill").getString("skill_id"));
        String shown = texts(a);
        assertTrue(shown, shown.contains("20:00场") && shown.contains("足金手镯") && shown.contains("5折") && shown.contains("¥1999") && shown.contains("预约"));
        RecyclerView rv = a.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.rv);
        StandIn.ok("live", "api/AppActive/bookSec", "null", "预约成功");
        // Booking sends the seckill goods id 31 and toasts the reply's message. The row then shows
        // the booked text.
        click(row(rv, 0).findViewById(R.id.tv_buy));
        assertEquals("31", body("live", "api/AppActive/bookSec").getString("seconds_goods_id"));
        assertEquals("预约成功", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertTrue(texts(rv).contains("已预约"));
        pause();
        click(row(rv, 0));
        Intent d = nextOf(GoodsDetailActivity.class);
        // Seckill goods open detail with the seckill goods id 31 as act_id, not the activity id,
        // and with from 2.
        assertEquals("31", d.getStringExtra("act_id"));
        assertEquals(2, d.getIntExtra("from", -1));
    }

    @Test
    public void classes_noCategories_searchWordStillGoesToSearch() {
        // With an empty cat list, tapping search must still open the search screen with the first
        // searchWord.
        StandIn.ok("live", "api/goods/goodCatListNew", "{\"searchWord\":[\"金条\"],\"cat\":[]}");
        ClassesActivity a = open(ClassesActivity.class);
        click(a, R.id.tvSearch);
        assertEquals("金条", nextOf(SearchActivity.class).getStringExtra("bean_id"));
    }

    @Test
    public void brandPicker_hotAndGrouped_searchReturnsChoice() throws Exception {
        String brand = "{\"id\":1,\"name\":\"金福\",\"en_name\":\"Jinfu\"}";
        // hot_list feeds the hot section, brand the lettered groups, and search_list the search
        // results.
        StandIn.ok("main", "api/casket.brand/list", "{\"brand_list\":[],\"hot_list\":[" + brand + "],\"brand\":[{\"key\":\"J\",\"list\":[" + brand + "]}],\"search_list\":[]}");
        SelectBrandActivity a = open(SelectBrandActivity.class);
        String shown = texts(a);
        assertTrue(shown, shown.contains("选择品牌") && shown.contains("热门品牌") && shown.contains("J") && shown.contains("金福"));
        ((EditText) a.findViewById(R.id.et_search)).setText("xx");
        StandIn.await();
        assertEquals("xx", body("main", "api/casket.brand/list").getString("keyword"));
        assertTrue(a.findViewById(R.id.tv_no).isShown());
        // With one match, tv_no hides. Picking row 0 ends with result code 1002, brand id "1" and
        // a name joined as en_name/name.
        StandIn.ok("main", "api/casket.brand/list", "{\"brand_list\":[],\"hot_list\":[],\"brand\":[],\"search_list\":[" + brand + "]}");
        ((EditText) a.findViewById(R.id.et_search)).setText("jin");
        StandIn.await();
        assertFalse(a.findViewById(R.id.tv_no).isShown());
        click(row(a.findViewById(R.id.rv_search), 0));
        assertEquals(1002, shadowOf(a).getResultCode());
        assertEquals("1", shadowOf(a).getResultIntent().getStringExtra("bean_id"));
        assertEquals("Jinfu/金福", shadowOf(a).getResultIntent().getStringExtra("name"));
    }

    @Test
    public void classes_sideBarAndGoods_searchWordGoesToSearch() {
        // Two categories: the first has a cat_remark, and the second holds a copy of GOOD renamed
        // and given id 6.
        StandIn.ok("live", "api/goods/goodCatListNew", "{\"searchWord\":[\"金条\"],\"cat\":[{\"name\":\"手镯\",\"cat_remark\":\"古法\",\"goodsList\":{\"goods\":[" + GOOD + "]}},"
                + "{\"name\":\"戒指\",\"goodsList\":{\"goods\":[" + GOOD.replace("足金手镯", "钻石戒指").replace(":5,", ":6,") + "]}}]}");
        ClassesActivity a = open(ClassesActivity.class);
        String left = texts(a.findViewById(R.id.rv_left)), right = texts(a.findViewById(R.id.rv_right));
        assertTrue(left, left.contains("手镯") && left.contains("戒指"));
        assertTrue(right, right.contains("/古法") && right.contains("足金手镯") && right.contains("钻石戒指") && right.contains("已售3件"));
        pause();
        // Index 3 lands on the second category's goods, id 6, so the right list holds more rows
        // than the two goods alone.
        click(row(a.findViewById(R.id.rv_right), 3));
        assertEquals("6", nextOf(GoodsDetailActivity.class).getStringExtra("bean_id"));
        pause();
        click(a, R.id.tvSearch);
        Intent s = nextOf(SearchActivity.class);
        assertEquals("金条", s.getStringExtra("bean_id"));
        // The first searchWord is passed as bean_id, together with type 1.
        assertEquals(1, s.getIntExtra("type", 0));
    }
}
