/*
 * Exercises the order list, order detail, pending-payment, refund and review screens against
 * canned replies keyed by host and path. order builds one order JSON from an id and a status code.
 * The order number, status text and express number all follow the id, so a value like SF82 traces
 * back to order 82. DETAIL extends one such order with address, amounts and refund reasons, and
 * tests patch it with String.replace to get variants. Each test sets a path's reply before the tap
 * or open that requests it. It then reads the recorded request body to check what the screen sent.
 */
package com.velmetix.bjh.shop;

import static com.velmetix.bjh.shop.Shop.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.velmetix.bjh.R;
import com.velmetix.bjh.activity.AddressListActivity;
import com.velmetix.bjh.activity.ComfireResultActivity;
import com.velmetix.bjh.activity.EditAddressActivity;
import com.velmetix.bjh.activity.EvaluateActivity;
import com.velmetix.bjh.activity.GoodPJListActivity;
import com.velmetix.bjh.activity.OrderInfoActivity;
import com.velmetix.bjh.activity.OrderDFKActivity;
import com.velmetix.bjh.activity.OrderListActivity;
import com.velmetix.bjh.activity.PayableInfoActivity;
import com.velmetix.bjh.activity.SeeExpressActivity;
import com.velmetix.bjh.entity.GoodsBean;
import com.velmetix.bjh.testutil.StandIn;
import com.velmetix.bjh.view.ReturnMoneyDialog;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

/** My orders: tabs, row actions (remind, logistics, instalments, open), detail with refund, review writing and reading. */
@RunWith(RobolectricTestRunner.class)
public class OrdersTest {
    /**
     * extra is spliced in raw just before the closing brace, so it must be empty or begin with a
     * comma, as in ",\"is_show_delivery\":1".
     */
    static String order(String id, String code, String extra) {
        return "{\"order_id\":\"" + id + "\",\"order_sn\":\"SN" + id + "\",\"order_status_code\":\"" + code + "\",\"order_status_desc\":\"状态" + id + "\","
                + "\"is_use_order_status\":1,\"goodsNum\":\"1\",\"price_int_num\":\"1999.00\",\"expressNoAll\":\"SF" + id + "\",\"goods_integral\":0,"
                + "\"goods_list\":[{\"goods_id\":\"5\",\"goods_name\":\"足金手镯\",\"goods_num\":\"1\",\"price_num\":\"1999.00\",\"member_goods_price_num\":\"1999.00\"}]" + extra + "}";
    }

    @Before
    public void setUp() {
        login();
    }

    @Test
    public void listByTab_remind_logistics_instalments_openDetail() throws Exception {
        // Two orders in one reply: 81 waiting to ship, and 82 waiting to be received with the
        // delivery and instalment flags set.
        StandIn.ok("live", "api/user/getOrderListNew", "{\"list\":[" + order("81", "WAITSEND", "") + ","
                + order("82", "WAITRECEIVE", ",\"is_show_delivery\":1,\"is_show_instalment\":1") + "]}");
        OrderListActivity a = open(OrderListActivity.class, "bean_id", "2");
        Set<String> types = new HashSet<>();
        // Each tab fragment asks the same path with its own type. The types are therefore gathered
        // from every recorded request rather than read from the last one only.
        for (standin.StandInServer.Req r : StandIn.requests("live", "api/user/getOrderListNew")) types.add(new JSONObject(r.body).getString("type"));
        assertTrue(types.toString(), types.contains("WAITSEND"));
        RecyclerView rv = null;
        // Each fragment carries its type in its arguments, which is the only way the WAITSEND list
        // is told apart here, since every tab got the same reply.
        for (Fragment f : a.getSupportFragmentManager().getFragments())
            if ("WAITSEND".equals(f.getArguments().getString("type"))) rv = f.getView().findViewById(R.id.rv);
        String shown = texts(rv);
        assertTrue(shown, shown.contains("状态81") && shown.contains("共计1件商品，实付：¥1999") && shown.contains("足金手镯"));

        View waitSend = row(rv, 0), waitReceive = row(rv, 1);
        // The waiting-to-ship row hides its logistics button, and the waiting-to-receive row hides
        // its remind button.
        assertEquals(View.GONE, waitSend.findViewById(R.id.tv_express).getVisibility());
        // The reply's data is null and its message is what the remind toast shows.
        StandIn.ok("live", "api/user/remindOrder", "null", "已提醒发货");
        click(waitSend.findViewById(R.id.tv_remind));
        assertEquals("81", body("live", "api/user/remindOrder").getString("order_id"));
        assertEquals("已提醒发货", ShadowToast.getTextOfLatestToast());

        assertEquals(View.GONE, waitReceive.findViewById(R.id.tv_remind).getVisibility());
        click(waitReceive.findViewById(R.id.tv_express));
        // The logistics screen gets the express number as the code extra and sends it back as
        // express_no when it loads.
        Intent ex = nextOf(SeeExpressActivity.class);
        assertEquals("SF82", ex.getStringExtra("code"));
        StandIn.ok("live", "api/order/getOrderShip", "{\"shipping_name\":\"顺丰\",\"express_no\":\"SF82\",\"list\":[{\"context\":\"已签收\",\"time\":\"2026-12-01\"}]}");
        SeeExpressActivity se = open(ex);
        assertEquals("SF82", body("live", "api/order/getOrderShip").getString("express_no"));
        assertTrue(texts(se).contains("物流公司：顺丰") && texts(se).contains("已签收"));

        click(waitReceive.findViewById(R.id.tv_payable));
        // The instalments screen gets order id 82 as bean_id and asks getErpOrderInfo with it as
        // erpOrderId. Of the two periods, A is paid with 999 and B expired. The header shows the
        // 1000 still owed and the count 2.
        Intent pi = nextOf(PayableInfoActivity.class);
        assertEquals("82", pi.getStringExtra("bean_id"));
        StandIn.ok("live", "api/user/getErpOrderInfo", "{\"instalmentCount\":2,\"wait_pay_money\":\"1000\",\"instalmentDetail\":["
                + "{\"indexChar\":\"A\",\"instalmentTime\":\"2026-11-01\",\"instalmentPerCount\":\"999\",\"status\":1,\"statusStr\":\"已还款\"},"
                + "{\"indexChar\":\"B\",\"instalmentTime\":\"2026-12-01\",\"instalmentPerCount\":\"1000\",\"status\":2,\"statusStr\":\"已过期\"}]}");
        PayableInfoActivity p = open(pi);
        assertEquals("82", body("live", "api/user/getErpOrderInfo").getString("erpOrderId"));
        shown = texts(p);
        assertTrue(shown, shown.contains("分期金额：￥1000") && shown.contains("共分2期") && shown.contains("还款金额：￥999") && shown.contains("已过期"));

        ListView goods = waitReceive.findViewById(R.id.mlv);
        // An item click on the nested goods list opens the detail of that row's order, 82, not of
        // the goods.
        goods.performItemClick(goods.getAdapter().getView(0, null, goods), 0, 0);
        assertEquals("82", nextOf(OrderInfoActivity.class).getStringExtra("bean_id"));
    }

    @Test
    public void listPullUpAtTheEndLoadsNextPage() throws Exception {
        // Page one holds 20 orders with ids 1 to 20, and the next reply has only order 21, so a
        // working load-more ends with 21 rows.
        StringBuilder page1 = new StringBuilder(order("1", "WAITSEND", ""));
        for (int i = 2; i <= 20; i++) page1.append(",").append(order("" + i, "WAITSEND", ""));
        StandIn.ok("live", "api/user/getOrderListNew", "{\"list\":[" + page1 + "]}");
        OrderListActivity a = open(OrderListActivity.class, "bean_id", "2");
        View tab = null;
        for (Fragment f : a.getSupportFragmentManager().getFragments())
            if ("WAITSEND".equals(f.getArguments().getString("type"))) tab = f.getView();
        RecyclerView rv = tab.findViewById(R.id.rv);
        View frame = tab.findViewById(R.id.rotate_header_grid_view_frame);
        StandIn.ok("live", "api/user/getOrderListNew", "{\"list\":[" + order("21", "WAITSEND", "") + "]}");
        // With the last row in view, an upward drag from near the bottom of the pull frame asks
        // for the next page: p "2" with the same tab type.
        rv.scrollToPosition(19);
        StandIn.drag(frame, frame.getHeight() - 10, 10);
        JSONObject sent = body("live", "api/user/getOrderListNew");
        assertEquals("WAITSEND", sent.getString("type"));
        assertEquals("2", sent.getString("p"));
        assertEquals(21, rv.getAdapter().getItemCount());
        // Row 20 is only bound after scrolling to it and idling the main looper, so its view
        // holder exists only then.
        rv.scrollToPosition(20);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(texts(rv.findViewHolderForAdapterPosition(20).itemView).contains("状态21"));
    }

    static final String DETAIL = order("88", "WAITRECEIVE", ",\"consignee\":\"张三\",\"mobile\":\"13800000001\",\"wx_province\":\"浙江省\",\"wx_city\":\"杭州市\","
            + "\"wx_district\":\"西湖区\",\"wx_address\":\"文三路1号\",\"freight\":\"0\",\"add_time\":\"1700000000\",\"pay_time\":\"0\",\"order_amount_num\":\"1999.00\","
            + "\"coupon_price\":\"0\",\"total_amount_num\":\"1999.00\",\"goods_total_num\":\"1\",\"isShowRefundButton\":1,\"is_show_delivery\":1,"
            + "\"goodsStatusChangeList\":[],\"refundReason\":[{\"name\":\"不想要了\",\"value\":3},{\"name\":\"尺寸不合适\",\"value\":5}]");

    @Test
    public void balanceOrderWithoutPresellInfo_andEmptyCouponPrice_listAndDetailShow() throws Exception {
        // Fields of a balance order: prom type 4, pay_status 2, 1500 still due and 500 paid. The
        // list row shows price_int_num 1999 as the balance due plus a pay-balance button, while
        // the detail shows final_payment_num 1500.
        String balance = ",\"order_prom_type\":4,\"pay_status\":2,\"order_status\":0,\"final_payment_num\":\"1500\",\"paid_money_num\":\"500\"";
        StandIn.ok("live", "api/user/getOrderListNew", "{\"list\":[" + order("83", "WAITPAY", balance) + "]}");
        OrderListActivity a = open(OrderListActivity.class, "bean_id", "1");
        RecyclerView rv = null;
        for (Fragment f : a.getSupportFragmentManager().getFragments())
            if ("WAITPAY".equals(f.getArguments().getString("type"))) rv = f.getView().findViewById(R.id.rv);
        String shown = texts(rv);
        assertTrue(shown, shown.contains("待支付尾款：¥1999") && shown.contains("支付尾款"));

        // coupon_price becomes an empty string instead of a number, and the balance fields are
        // appended right after it. The detail must still render, including the pay button.
        StandIn.ok("live", "api/order/order_detail", DETAIL.replace("WAITRECEIVE", "WAITPAY").replace("\"coupon_price\":\"0\"", "\"coupon_price\":\"\"" + balance));
        OrderInfoActivity d = open(OrderInfoActivity.class, "bean_id", "83");
        shown = texts(d);
        assertTrue(shown, shown.contains("尾款：") && shown.contains("￥1500"));
        assertEquals(View.VISIBLE, d.findViewById(R.id.pay).getVisibility());

        // Prom type 8 with an empty coupon price. The detail must still show the consignee and the
        // waiting-to-receive text.
        StandIn.ok("live", "api/order/order_detail", DETAIL.replace("\"coupon_price\":\"0\"", "\"coupon_price\":\"\",\"order_prom_type\":8"));
        d = open(OrderInfoActivity.class, "bean_id", "88");
        assertTrue(texts(d), texts(d).contains("张三") && texts(d).contains("等待收货中"));
    }

    @Test
    public void pendingOrder_payCarriesTheAddressPickedOnTheScreen() throws Exception {
        StandIn.ok("live", "api/order/order_detail", DETAIL);
        OrderDFKActivity a = open(OrderDFKActivity.class, "bean_id", "88");
        click(a, R.id.rl_address);
        // The address chooser's result is handed back with result code 1001 and the picked fields
        // as extras. The pay request must then carry the picked address_id 31, not an address from
        // the order.
        shadowOf(a).receiveResult(nextOf(AddressListActivity.class), 1001, new Intent().putExtra("name", "李四")
                .putExtra("phone", "13900000002").putExtra("address", "江苏省南京市玄武区北京东路2号").putExtra("address_id", "31"));
        assertTrue(texts(a).contains("江苏省南京市玄武区北京东路2号"));
        click(a, R.id.pay);
        JSONObject pay = body("main", "api/shop.order/pay");
        assertEquals("88", pay.getString("order_id"));
        assertEquals("31", pay.getString("address_id"));
    }

    @Test
    public void detail_addressTheServerDidNotSaveIsNotKept() throws Exception {
        StandIn.ok("live", "api/order/order_detail", DETAIL.replace("\"coupon_price\":\"0\"", "\"coupon_price\":\"0\",\"order_prom_type\":8"));
        OrderInfoActivity a = open(OrderInfoActivity.class, "bean_id", "88");
        // The address update is made to fail with status 500, so the screen must not keep the
        // edited address.
        StandIn.fail("live", "api/live/updateOrderAddressById", 500, "保存失败");
        click(a, R.id.rl_address);
        // Result code 1001 with the edited fields as extras. The screen posts them to
        // updateOrderAddressById for order 88.
        shadowOf(a).receiveResult(nextOf(EditAddressActivity.class), 1001, new Intent().putExtra("name", "李四").putExtra("phone", "13900000002")
                .putExtra("province", "江苏省").putExtra("city", "南京市").putExtra("district", "玄武区").putExtra("address", "北京东路2号"));
        StandIn.await();
        assertEquals("88", body("live", "api/live/updateOrderAddressById").getString("order_id"));
        assertEquals("保存失败", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100)); // the reload waits 1 s
        StandIn.await();
        String shown = texts(a);
        // After the delayed reload, the server's address is shown again and the edited street is
        // gone.
        assertTrue(shown, shown.contains("浙江省杭州市西湖区文三路1号") && !shown.contains("北京东路2号"));
    }

    @Test
    public void detail_refundNeedsReason_logistics() throws Exception {
        StandIn.ok("live", "api/order/order_detail", DETAIL);
        OrderInfoActivity a = open(OrderInfoActivity.class, "bean_id", "88");
        // The detail request carries the order id under the key id, not order_id.
        assertEquals("88", body("live", "api/order/order_detail").getString("id"));
        String shown = texts(a);
        assertTrue(shown, shown.contains("订单编号：SN88") && shown.contains("张三") && shown.contains("浙江省杭州市西湖区文三路1号")
                && shown.contains("足金手镯") && shown.contains("状态88") && shown.contains("查看物流"));

        click(a, R.id.tv_see_express);
        assertEquals("SF88", nextOf(SeeExpressActivity.class).getStringExtra("code"));

        click(a, R.id.tv_return_money);
        // The refund dialog lists the reasons from refundReason. Submitting with none picked only
        // toasts and sends nothing.
        Dialog d = dialog(ReturnMoneyDialog.class);
        assertTrue(texts(d).contains("尺寸不合适"));
        click(d.findViewById(R.id.tv_submit));
        assertEquals("请选择退款原因", ShadowToast.getTextOfLatestToast());
        // Row 1 is the second reason, whose value 5 is what submitOrderRefund must send as
        // refundReasonValue.
        click(row(d.findViewById(R.id.rv), 1));
        StandIn.ok("live", "api/order/submitOrderRefund", "null", "退款申请已提交");
        // The reload after a successful refund gets this reply with the status text replaced,
        // which the last check looks for.
        StandIn.ok("live", "api/order/order_detail", DETAIL.replace("状态88", "退款中"));
        click(d.findViewById(R.id.tv_submit));
        JSONObject r = body("live", "api/order/submitOrderRefund");
        assertEquals("88", r.getString("orderId"));
        assertEquals("5", r.getString("refundReasonValue"));
        assertEquals("退款申请已提交", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100)); // the reload waits 1 s
        StandIn.await();
        assertTrue(texts(a).contains("退款中"));
    }

    @Test
    public void receiptResult_writeReview_thenReviewsList() throws Exception {
        // The receipt-result screen gets the bought goods as a list extra. Goods id 5 later
        // appears as goodsId in the review payload.
        ArrayList<GoodsBean> goods = new ArrayList<>();
        GoodsBean g = new GoodsBean();
        g.setId("5");
        goods.add(g);
        Intent in = intent(ComfireResultActivity.class, "bean_id", "88").putExtra("bean", goods);
        ComfireResultActivity c = open(in);
        click(c, R.id.tv1);
        EvaluateActivity e = open(nextOf(EvaluateActivity.class));
        // Tapping the fourth star gives score 4. Publishing with empty content is refused with a
        // toast.
        click(e, R.id.iv4);
        click(e, R.id.tv_publish);
        assertEquals("请输入评价内容", ShadowToast.getTextOfLatestToast());
        ((EditText) e.findViewById(R.id.et_content)).setText("很好看 \"闪\"");
        StandIn.ok("main", "api/shop.evaluate/add", "null", "评价成功");
        click(e, R.id.tv_publish);
        JSONObject b = body("main", "api/shop.evaluate/add");
        assertEquals("88", b.getString("order_id"));
        // content is itself a JSON array string with one entry per goods.
        JSONObject pl = new JSONArray(b.getString("content")).getJSONObject(0);
        assertEquals(4, pl.getInt("score"));
        assertEquals("5", pl.getString("goodsId"));
        assertEquals("很好看\"闪\"", pl.getString("content"));
        // A successful publish finishes the review screen.
        assertTrue(e.isFinishing());

        StandIn.ok("main", "shopEvaluateApp/list", "[{\"name\":\"小王\",\"content\":\"做工精致\",\"timie\":\"2026-12-01\",\"reply\":\"谢谢\",\"pics\":[]}]");
        GoodPJListActivity l = open(GoodPJListActivity.class, "bean_id", "5");
        // The review list is asked with the goods id taken from bean_id.
        assertEquals("5", body("main", "shopEvaluateApp/list").getString("goodsId"));
        assertTrue(texts(l).contains("小王") && texts(l).contains("做工精致"));
    }
}
