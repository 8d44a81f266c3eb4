/*
 * Drives the jewellery-box screens end to end under Robolectric: choosing a box style, listing and
 * creating boxes, box detail with selection, delete and move, adding and editing items, and item
 * diaries. setUp starts StandIn, stores a token and several hint flags in shared preferences, and
 * answers the box-list route with BOXES. Each test then registers replies with StandIn.ok or
 * StandIn.fail before opening an activity, drives its views through the Ui helpers, and checks the
 * bodies read back with sent and the intents started next. Screens pass ids between each other as
 * intent extras, so several tests open the following activity with the intent the previous one
 * started.
 */
package com.velmetix.bjh.content;

import static com.velmetix.bjh.content.Ui.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velmetix.bjh.R;
import com.velmetix.bjh.activity.*;
import com.velmetix.bjh.testutil.StandIn;
import com.velnetro.common_base.BaseApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Jewellery box: style choice, boxes, box detail, items and diaries. */
@RunWith(RobolectricTestRunner.class)
public class CasketTest {
    /**
     * Two boxes with ids 5 and 6; the second has jewelry_total 0, so its quick-see row reads
     * "Pearls(0件)" and opening it sends bean_id "6". is_create 1 makes the add button show a
     * dialog quoting user_level_name, while createAndRenameBox swaps it to 0 to reach
     * AddCasketActivity instead.
     */
    private static final String BOXES = "{\"nick\":\"Ann\",\"head\":\"\",\"user_level\":2,\"user_level_name\":\"名媛\","
            + "\"is_create\":1,\"total\":2,\"create_num\":2,\"list\":[{\"id\":5,\"name\":\"Rings\",\"jewelry_total\":1,"
            + "\"jewelry_list\":[{\"pic\":\"a.png\"}]},{\"id\":6,\"name\":\"Pearls\",\"jewelry_total\":0,\"jewelry_list\":[]}]}";

    @Before
    public void setUp() {
        StandIn.start();
        // commit writes synchronously, so the token and hint flags are stored before any activity
        // below reads preferences.
        BaseApplication.sp.edit().putString("token", "tk").putBoolean("casket_float_show", true)
                .putBoolean("my_casket_hint1", true).putBoolean("my_casket_detail_hint", true).commit();
        // Default reply for the box list; a test that needs a different list registers its own
        // body for this route after setUp.
        StandIn.ok("main", "api/casket.index/info", BOXES);
    }

    @Test
    public void chooseStyleThenBrowseBoxesInThreeLayouts() throws Exception {
        StandIn.ok("main", "api/casket.index/saveUser", "null", "ok");
        Activity style = open(SelectCasketStyleActivity.class);
        assertEquals("Ann", text(style, cn.tallatra.bjhpm.R.id.tv_name));
        // Tapping create before any style is chosen only toasts, and StandIn.last returning null
        // shows no saveUser request went out.
        click(style, R.id.iv_create);
        assertEquals("请选择您最喜欢的创建方式", toast());
        assertNull(StandIn.last("main", "api/casket.index/saveUser"));
        // Choosing rl_style2 makes the create request carry style "2"; the style screen then
        // starts MyCasketActivity and finishes.
        click(style, R.id.rl_style2);
        click(style, R.id.iv_create);
        assertEquals("2", sent("api/casket.index/saveUser").getString("style"));
        assertEquals(MyCasketActivity.class.getName(), nextName());
        assertTrue(style.isFinishing());

        Activity box = open(MyCasketActivity.class);
        RecyclerView rv = box.findViewById(R.id.rv_casket);
        // The list starts as a grid; tv_right switches it to a non-grid layout and stores
        // casket_type 1 in preferences.
        assertTrue(rv.getLayoutManager() instanceof GridLayoutManager);
        assertEquals(2, rv.getAdapter().getItemCount());
        click(box, R.id.tv_right);
        assertFalse(rv.getLayoutManager() instanceof GridLayoutManager);
        assertEquals(1, BaseApplication.sp.getInt("casket_type", 0));
        // Quick-see mode changes the button to the back label and shows rows as name plus item
        // count.
        click(box, R.id.tv_quick_see);
        assertEquals("<  返回", text(box, R.id.tv_quick_see));
        assertNotNull(find(list(box, R.id.rv_casket), "Pearls(0件)"));
        // Row 1 is Pearls, so the started detail intent carries its id 6 as the string "6".
        row(box, R.id.rv_casket, 1);
        Intent detail = next();
        assertEquals(MyCasketDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("6", detail.getStringExtra("bean_id"));
        // With is_create 1 the add button opens a dialog containing the quoted level name, and
        // next() returning null confirms no activity was started.
        click(box, R.id.iv_add);
        assertNotNull(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "“名媛”"));
        assertNull(next());
    }

    @Test
    public void createAndRenameBox() throws Exception {
        // Swaps is_create to 0 so the add button starts AddCasketActivity rather than showing the
        // level dialog.
        StandIn.ok("main", "api/casket.index/info", BOXES.replace("\"is_create\":1", "\"is_create\":0"));
        BaseApplication.sp.edit().putBoolean("my_casket_hint", true).putBoolean("add_casket_hint", true).commit();
        Activity box = open(MyCasketActivity.class);
        click(box, R.id.iv_add);
        assertEquals(AddCasketActivity.class.getName(), nextName());
        StandIn.ok("main", "api/casket.index/save", "null", "保存成功");
        Activity add = open(AddCasketActivity.class);
        assertEquals("新建首饰盒", text(add, R.id.tv_t));
        // Saving with an empty name only toasts; the request checked below is the one sent after
        // both fields are typed.
        click(add, R.id.tv_right);
        assertEquals("请输入首饰盒名称", toast());
        type(add, R.id.et_name, "Gold");
        type(add, R.id.et_content, "daily");
        click(add, R.id.tv_right);
        assertEquals("Gold", sent("api/casket.index/save").getString("name"));
        // A new box is saved with an empty id, and the screen returns result code 1002 before
        // finishing.
        assertEquals("", sent("api/casket.index/save").getString("id"));
        assertEquals(1002, shadowOf(add).getResultCode());
        assertTrue(add.isFinishing());

        // The title joins name and jewelry_total, giving "Gold(0件)".
        StandIn.ok("main", "api/casket.index/detail", "{\"name\":\"Gold\",\"describe\":\"daily\",\"jewelry_total\":0,\"list\":[]}");
        Activity detail = open(MyCasketDetailActivity.class, "bean_id", "5");
        assertEquals("Gold(0件)", text(detail, cn.tallatra.bjhpm.R.id.tv_title));
        // The edit intent carries the box name; opening AddCasketActivity with it switches the
        // title to edit mode and prefills the description.
        click(detail, R.id.iv_edit);
        Intent edit = next();
        assertEquals("Gold", edit.getStringExtra("name"));
        Activity rename = open(AddCasketActivity.class, edit);
        assertEquals("编辑首饰盒", text(rename, R.id.tv_t));
        assertEquals("daily", text(rename, R.id.et_content));
        type(rename, R.id.et_name, "Golden");
        click(rename, R.id.tv_right);
        // The edit save sends the box id "5" taken from bean_id along with the new name.
        assertEquals("5", sent("api/casket.index/save").getString("id"));
        assertEquals("Golden", sent("api/casket.index/save").getString("name"));
    }

    @Test
    public void boxDetailSelectDeleteAndMove() throws Exception {
        // The first item has name and price and renders "Ring | ¥99"; the second has only
        // brand_name.
        StandIn.ok("main", "api/casket.index/detail", "{\"name\":\"Rings\",\"jewelry_total\":2,\"list\":["
                + "{\"id\":11,\"name\":\"Ring\",\"price\":\"99\"},{\"id\":12,\"brand_name\":\"Tif\"}]}");
        StandIn.ok("main", "api/casket.jewelry/delete", "null", "已删除");
        Activity detail = open(MyCasketDetailActivity.class, "bean_id", "5");
        assertNotNull(find(list(detail, R.id.rv), "Ring | ¥99"));
        // Tapping an item opens its detail for a result, passing the item id 11.
        row(detail, R.id.rv, 0);
        Intent item = shadowOf(detail).getNextStartedActivityForResult().intent;
        assertEquals(MyCasketChlidDetailActivity.class.getName(), item.getComponent().getClassName());
        assertEquals("11", item.getStringExtra("bean_id"));
        // tv_right enters selection mode; deleting with nothing selected is refused with a toast.
        click(detail, R.id.tv_right);
        click(detail, R.id.tv_popup_delete);
        assertEquals("您没有选择要删除的首饰", toast());
        // Second selection pass picks row 1 (id 12); after the confirm dialog the delete sends
        // "12" and the detail is requested again, making two detail requests in total.
        click(detail, R.id.tv_right);
        row(detail, R.id.rv, 1);
        tick(1);
        click(detail, R.id.tv_popup_delete);
        tapDialog("删除");
        assertEquals("12", sent("api/casket.jewelry/delete").getString("id"));
        assertEquals(2, StandIn.requests("main", "api/casket.index/detail").size());

        tick(1);
        click(detail, R.id.tv_right);
        row(detail, R.id.rv, 0);
        // Move with row 0 selected passes the chosen item ids as bean_ids, here just "11".
        click(detail, R.id.tv_popup_move);
        Intent move = shadowOf(detail).getNextStartedActivityForResult().intent;
        assertEquals("11", move.getStringExtra("bean_ids"));
        StandIn.ok("main", "api/casket.jewelry/moveList", "[{\"id\":\"6\",\"name\":\"Pearls\",\"jewelry_num\":0}]");
        StandIn.ok("main", "api/casket.jewelry/move", "null", "移动成功");
        Activity target = open(MoveCasketActivity.class, move);
        // The move screen asks for target boxes with the current box id 5.
        assertEquals("5", sent("api/casket.jewelry/moveList").getString("id"));
        // Tapping the only target sends item id 11 with casket_id 6, returns result 1002 and shows
        // the server message as a toast.
        row(target, R.id.rv, 0);
        assertEquals("11", sent("api/casket.jewelry/move").getString("id"));
        assertEquals("6", sent("api/casket.jewelry/move").getString("casket_id"));
        assertEquals(1002, shadowOf(target).getResultCode());
        assertEquals("移动成功", toast());
    }

    @Test
    public void addItemNeedsPhotoThenSendsEveryField() throws Exception {
        BaseApplication.sp.edit().putBoolean("add_casket_detail_hint", true).commit();
        StandIn.ok("main", "api/velnetro.old/upFile", "\"http://img/p1.png\"");
        StandIn.ok("main", "api/casket.brand/attrList", "[{\"id\":\"3\",\"name\":\"Ring\"}]");
        StandIn.ok("main", "api/casket.jewelry/save", "null", "保存成功");
        Activity add = open(AddCasketDetailActivity.class, "bean_id", "5");
        // Saving with no photo sends no save request.
        click(add, R.id.tv_right);
        assertNull(StandIn.last("main", "api/casket.jewelry/save"));
        // Picking a photo uploads it straight away through upFile.
        pickPhoto(add, R.id.rv_photo, 0);
        assertNotNull(StandIn.last("main", "api/velnetro.old/upFile"));
        // The material dialog lists attrList entries; choosing Ring shows it and later sends its
        // id 3 as material_id.
        click(add, R.id.rl_ss);
        tapRow(dialog(), "Ring");
        assertEquals("Ring", text(add, R.id.tv_ss));
        click(add, R.id.rl_brand);
        Intent brand = shadowOf(add).getNextStartedActivityForResult().intent;
        assertEquals(SelectBrandActivity.class.getName(), brand.getComponent().getClassName());
        // The brand comes back as an activity result; once a brand is set the rl_code row becomes
        // visible.
        shadowOf(add).receiveResult(brand, 1, new Intent().putExtra("name", "Tif").putExtra("bean_id", "1"));
        assertEquals(android.view.View.VISIBLE, add.findViewById(R.id.rl_code).getVisibility());
        // The date dialog is confirmed with its default, so buy_time is compared with whatever
        // tv_time shows rather than a fixed date.
        click(add, R.id.rl_time);
        tapDialog("确定");
        type(add, R.id.et_money, "1200");
        type(add, R.id.et_code, "SN1");
        click(add, R.id.tv_right);
        org.json.JSONObject save = sent("api/casket.jewelry/save");
        assertEquals("http://img/p1.png,", save.getString("pics"));
        assertEquals("5", save.getString("casket_id"));
        assertEquals("3", save.getString("material_id"));
        assertEquals("1", save.getString("brand_id"));
        assertEquals("1200", save.getString("price"));
        assertEquals("SN1", save.getString("goods_sn"));
        assertEquals(text(add, R.id.tv_time), save.getString("buy_time"));
        assertTrue(add.isFinishing());
    }

    @Test
    public void editingAnItemKeepsItsPurchaseDate() throws Exception {
        // buy_time is the value the editor must show and send back unchanged.
        StandIn.ok("main", "api/casket.jewelry/detail", "{\"id\":\"11\",\"ujb_id\":5,\"name\":\"Ring\",\"price\":\"99\","
                + "\"pic\":[\"a.png\"],\"buy_time\":\"2023-05-06\",\"list\":[]}");
        StandIn.ok("main", "api/casket.jewelry/save", "null", "保存成功");
        Activity item = open(MyCasketChlidDetailActivity.class, "bean_id", "11");
        // tv_right opens an options dialog whose edit entry starts AddCasketDetailActivity with
        // the item data.
        click(item, R.id.tv_right);
        tapDialog("编辑");
        Activity editor = open(AddCasketDetailActivity.class, next());
        assertEquals("2023-05-06", text(editor, R.id.tv_time));
        tick(1);
        click(editor, R.id.tv_right);
        org.json.JSONObject save = sent("api/casket.jewelry/save");
        // The edit save keeps the item id 11 and the original purchase date.
        assertEquals("11", save.getString("id"));
        assertEquals("2023-05-06", save.getString("buy_time"));
    }

    @Test
    public void itemDetailWithDiaryEditDeleteAndShare() throws Exception {
        // One diary entry with id 31, so deleting it leaves the diary list empty.
        StandIn.ok("main", "api/casket.jewelry/detail", "{\"id\":\"11\",\"ujb_id\":5,\"nick\":\"Ann\",\"describe\":\"gift\","
                + "\"name\":\"Ring\",\"price\":\"99\",\"pic\":[\"a.png\"],\"create_at\":\"2024-01-01\","
                + "\"list\":[{\"id\":31,\"describe\":\"party\",\"create_at\":\"2024-02-01\",\"pic\":[\"b.png\"]}]}");
        StandIn.ok("main", "api/casket.diary/delete", "null", "删除成功");
        Activity item = open(MyCasketChlidDetailActivity.class, "bean_id", "11");
        // The item's describe text is shown in the title view.
        assertEquals("gift", text(item, cn.tallatra.bjhpm.R.id.tv_title));
        assertNotNull(find(list(item, R.id.rv_diary), "party"));
        click(item, R.id.tv_right);
        tapDialog("编辑");
        Intent edit = next();
        Activity editor = open(AddCasketDetailActivity.class, edit);
        assertEquals("编辑", text(editor, R.id.tv_t));
        // The editor shows the price with a ¥ prefix.
        assertEquals("¥99", text(editor, R.id.et_money));

        // Deleting the only diary sends id 31 and hides the whole ll_diary section.
        list(item, R.id.rv_diary).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_delete).performClick();
        tapDialog("删除");
        assertEquals("31", sent("api/casket.diary/delete").getString("id"));
        assertEquals(android.view.View.GONE, item.findViewById(R.id.ll_diary).getVisibility());

        tick(1);
        // Share starts AddDiaryActivity with the item id as bean_id.
        click(item, cn.tallatra.bjhpm.R.id.tv_share);
        Intent share = next();
        assertEquals("11", share.getStringExtra("bean_id"));
        StandIn.ok("main", "api/velnetro.old/upFile", "\"http://img/d1.png\"");
        StandIn.ok("main", "api/casket.diary/save", "null", "分享成功");
        Activity diary = open(AddDiaryActivity.class, share);
        pickPhoto(diary, R.id.rv_photo, 0);
        type(diary, R.id.et_content, "dinner");
        tick(1);
        click(diary, R.id.tv_right);
        // The diary save sends the item id, the uploaded image joined with a trailing comma, and
        // the typed content.
        org.json.JSONObject body = sent("api/casket.diary/save");
        assertEquals("11", body.getString("id"));
        assertEquals("http://img/d1.png,", body.getString("images"));
        assertEquals("dinner", body.getString("content"));
        assertTrue(diary.isFinishing());
    }

    @Test
    public void itemDiariesStayWhenReloadFails() throws Exception {
        // Two diaries, so after deleting one the other must still be listed.
        StandIn.ok("main", "api/casket.jewelry/detail", "{\"id\":\"11\",\"ujb_id\":5,\"name\":\"Ring\",\"pic\":[],\"list\":["
                + "{\"id\":31,\"describe\":\"party\",\"create_at\":\"2024-02-01\",\"pic\":[\"b.png\"]},"
                + "{\"id\":32,\"describe\":\"tea\",\"create_at\":\"2024-02-02\",\"pic\":[\"c.png\"]}]}");
        StandIn.ok("main", "api/casket.diary/delete", "null", "删除成功");
        // Built through ActivityController instead of open so the test can pause, resume and
        // finally destroy the activity.
        org.robolectric.android.controller.ActivityController<MyCasketChlidDetailActivity> c = org.robolectric.Robolectric
                .buildActivity(MyCasketChlidDetailActivity.class, new Intent(app(), MyCasketChlidDetailActivity.class).putExtra("bean_id", "11")).setup();
        StandIn.await();
        Activity item = c.get();
        // From here the detail reload fails; pause and resume trigger a second detail request, as
        // the count of 2 shows.
        StandIn.fail("main", "api/casket.jewelry/detail", 500, "加载失败");
        c.pause().resume();
        StandIn.await();
        assertEquals(2, StandIn.requests("main", "api/casket.jewelry/detail").size());
        // After the failed reload the list still holds both diaries, and deleting the first
        // removes only "party".
        list(item, R.id.rv_diary).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_delete).performClick();
        tapDialog("删除");
        assertEquals("31", sent("api/casket.diary/delete").getString("id"));
        assertNull(find(list(item, R.id.rv_diary), "party"));
        assertNotNull(find(list(item, R.id.rv_diary), "tea"));
        // Dragging the header frame down triggers a third detail request; with the route still
        // failing, "tea" stays listed.
        StandIn.drag(item.findViewById(R.id.rotate_header_grid_view_frame), 10, 800);
        assertEquals(3, StandIn.requests("main", "api/casket.jewelry/detail").size());
        assertNotNull(find(list(item, R.id.rv_diary), "tea"));
        c.pause().stop().destroy();
    }

    @Test
    public void itemDeleteWaitsForTheItemToLoad() throws Exception {
        // The item detail never loads, so tapping delete neither opens a dialog nor sends a delete
        // request.
        StandIn.fail("main", "api/casket.jewelry/detail", 500, "加载失败");
        Activity item = open(MyCasketChlidDetailActivity.class, "bean_id", "11");
        click(item, R.id.tv_delete);
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(StandIn.last("main", "api/casket.jewelry/delete"));
    }
}
