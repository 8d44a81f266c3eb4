/*
 * Drives the address book screens under Robolectric with canned server replies, checking the list,
 * editing an entry, deleting it and adding a new one. The replies set in setUp for the region list
 * and the saved list are shared by all three tests. Each test then sets the replies its own steps
 * need before the screen or tap that sends the request. It reads the posted body back by path, so
 * the assertions check both what the screens show and which fields they send.
 */
package com.velmetix.bjh.shop;

import static com.velmetix.bjh.shop.Shop.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.suke.widget.SwitchButton;
import com.velmetix.bjh.R;
import com.velmetix.bjh.activity.AddressListActivity;
import com.velmetix.bjh.activity.EditAddressActivity;
import com.velmetix.bjh.testutil.StandIn;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Address book: list, edit (default switch), delete; adding with the region picker; missing fields refused. */
@RunWith(RobolectricTestRunner.class)
public class AddressTest {
    /**
     * One province with one city and one district. The add test confirms the picker on this tree
     * and expects the ids 33, 3301 and 330106 in the saved body, so changing an id here changes
     * those assertions.
     */
    static final String AREAS = "{\"status\":1,\"area\":[{\"id\":33,\"name\":\"浙江省\",\"children\":[{\"id\":3301,\"name\":\"杭州市\","
            + "\"children\":[{\"id\":330106,\"name\":\"西湖区\",\"children\":[]}]}]}]}";

    @Before
    public void setUp() {
        login();
        StandIn.ok("main", "api/index.new_index/areaUpdate", "{\"status\":1}");
        // Without this areaList reply, the region picker in the add test would have no province,
        // city or district to confirm.
        StandIn.ok("main", "api/index.new_index/areaList", AREAS);
        // The single saved address has id "9" and isDefault 0; the edit test later saves it with
        // is_default "1".
        StandIn.ok("main", "api/shop.shop/myAddress", "{\"list\":[{\"id\":\"9\",\"name\":\"李四\",\"tel\":\"13900000002\",\"detail\":\"南京路2号\",\"isDefault\":0}]}");
    }

    @Test
    public void list_editSetsDefault_delete() throws Exception {
        AddressListActivity l = open(AddressListActivity.class);
        String shown = texts(l);
        assertTrue(shown, shown.contains("李四") && shown.contains("13900000002") && shown.contains("南京路2号"));
        // The tap only starts the editor. Its addrDetail reply is set next, before open builds the
        // activity that requests it.
        click(row(l.findViewById(R.id.rv), 0).findViewById(R.id.tv_edit));

        StandIn.ok("main", "api/shop.shop/addrDetail", "{\"name\":\"李四\",\"tel\":\"13900000002\",\"provinceName\":\"上海市\",\"cityName\":\"上海市\","
                + "\"districtName\":\"黄浦区\",\"detail\":\"南京路2号\",\"province\":31,\"city\":3101,\"district\":310101,\"isDefault\":0}");
        EditAddressActivity e = open(nextOf(EditAddressActivity.class));
        // The list passes the row id on, and the editor posts it as address_id.
        assertEquals("9", body("main", "api/shop.shop/addrDetail").getString("address_id"));
        // The region label joins provinceName, cityName and districtName with hyphens.
        assertTrue(texts(e).contains("上海市-上海市-黄浦区"));
        assertEquals("李四", ((EditText) e.findViewById(R.id.et_name)).getText().toString());
        ((EditText) e.findViewById(R.id.et_address_detail)).setText("南京路8号");
        // Turning the switch on is what makes the save post is_default "1" instead of the 0 from
        // addrDetail.
        check((SwitchButton) e.findViewById(R.id.sb), true);
        StandIn.ok("main", "api/shop.shop/saveAddress", "null", "保存成功");
        click(e, R.id.tv_save);
        JSONObject s = body("main", "api/shop.shop/saveAddress");
        assertEquals("9", s.getString("addr_id"));
        assertEquals("南京路8号", s.getString("detail"));
        // Only the detail text was edited, so district still carries the numeric code 310101 from
        // addrDetail, and addr_id carries the id being updated.
        assertEquals("310101", s.getString("district"));
        assertEquals("1", s.getString("is_default"));
        // A successful save closes the editor.
        assertTrue(e.isFinishing());

        // Opened directly with bean_id 9. The tv_right tap only shows a confirm dialog, and
        // delAddress is sent after tapping 删除 in it.
        e = open(EditAddressActivity.class, "bean_id", "9");
        click(e.findViewById(R.id.tv_right));
        StandIn.ok("main", "api/shop.shop/delAddress", "null", "删除成功");
        tap(dialog(), "删除");
        assertEquals("9", body("main", "api/shop.shop/delAddress").getString("address_id"));
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertTrue(e.isFinishing());
    }

    @Test
    public void add_refusesMissingFields_pickerSetsRegion() throws Exception {
        AddressListActivity l = open(AddressListActivity.class);
        pause();
        click(l, R.id.tv_add);
        EditAddressActivity e = open(nextOf(EditAddressActivity.class));
        assertNull(e.getIntent().getStringExtra("bean_id"));
        // The checks run in a fixed order: name, then a valid phone (10000000000 is refused), then
        // the region, then the detail. Each save stops at the first failing field.
        click(e, R.id.tv_save);
        assertEquals("请输入收货人姓名", ShadowToast.getTextOfLatestToast());
        ((EditText) e.findViewById(R.id.et_name)).setText("王五");
        ((EditText) e.findViewById(R.id.et_phone)).setText("10000000000");
        click(e, R.id.tv_save);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        ((EditText) e.findViewById(R.id.et_phone)).setText("13700000003");
        click(e, R.id.tv_save);
        assertEquals("请选择地区", ShadowToast.getTextOfLatestToast());

        click(e, R.id.tv_select_ssq);
        // Confirming the picker without changing it takes the first entry at each level of AREAS.
        tap(dialog(), "确定");
        assertTrue(texts(e), texts(e).contains("浙江省-杭州市-西湖区"));
        click(e, R.id.tv_save);
        assertEquals("请输入详细地址", ShadowToast.getTextOfLatestToast());
        // None of the refused saves reached the server.
        assertNull(StandIn.last("main", "api/shop.shop/saveAddress"));

        ((EditText) e.findViewById(R.id.et_address_detail)).setText("文三路1号");
        StandIn.ok("main", "api/shop.shop/saveAddress", "null", "保存成功");
        click(e, R.id.tv_save);
        JSONObject s = body("main", "api/shop.shop/saveAddress");
        // A new address is posted with addr_id "0", and its region fields are the ids from AREAS.
        assertEquals("0", s.getString("addr_id"));
        assertEquals("13700000003", s.getString("tel"));
        assertEquals("33", s.getString("province"));
        assertEquals("3301", s.getString("city"));
        assertEquals("330106", s.getString("district"));
    }

    @Test
    public void editFromOrder_returnsStoredRegionNames() throws Exception {
        StandIn.ok("main", "api/shop.shop/addrDetail", "{\"name\":\"李四\",\"tel\":\"13900000002\",\"provinceName\":\"上海市\",\"cityName\":\"上海市\","
                + "\"districtName\":\"黄浦区\",\"detail\":\"南京路2号\",\"province\":31,\"city\":3101,\"district\":310101,\"isDefault\":0}");
        Intent i = intent(EditAddressActivity.class, "bean_id", "9");
        // With type 2, the save hands a result back to the caller.
        i.putExtra("type", 2);
        EditAddressActivity e = open(i);
        StandIn.ok("main", "api/shop.shop/saveAddress", "null", "保存成功");
        click(e, R.id.tv_save);
        Intent r = shadowOf(e).getResultIntent();
        // The result is code 1001. It carries the names from addrDetail's provinceName, cityName
        // and districtName, and district_code is its numeric district as a string.
        assertEquals(1001, shadowOf(e).getResultCode());
        assertEquals("上海市", r.getStringExtra("province"));
        assertEquals("上海市", r.getStringExtra("city"));
        assertEquals("黄浦区", r.getStringExtra("district"));
        assertEquals("310101", r.getStringExtra("district_code"));
    }
}
