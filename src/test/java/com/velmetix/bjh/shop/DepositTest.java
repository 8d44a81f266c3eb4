/*
 * Checks the auction deposit screens: the balance and refund on my deposit, and paying a deposit
 * by WeChat or by coins. setUp logs in and resets the stored pay type, so no pay type saved by an
 * earlier test carries over. The WeChat test replaces the app's IWXAPI with a dynamic proxy that
 * records the PayReq it is sent. It then drives the WeChat result screen directly with a success
 * response, so no WeChat app is involved.
 */
package com.velmetix.bjh.shop;

import static com.velmetix.bjh.shop.Shop.*;
import static org.junit.Assert.*;

import android.app.Dialog;
import android.widget.RadioGroup;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.velmetix.bjh.BJHApplication;
import com.velmetix.bjh.R;
import com.velmetix.bjh.activity.BZJActivity;
import com.velmetix.bjh.activity.MyBZJActivity;
import com.velmetix.bjh.activity.PayOkActivity;
import com.velmetix.bjh.testutil.StandIn;
import com.velmetix.bjh.view.PayTypeDialog;
import com.velnetro.common_base.BaseApplication;
import com.velnetro.common_base.utils.Constants;

import cn.tallatra.bjhpm.wxapi.WXPayEntryActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Proxy;

/** Auction deposit: my deposit and its refund; paying one by WeChat or by coins. */
@RunWith(RobolectricTestRunner.class)
public class DepositTest {
    /**
     * The deposit costs 500 in cash or 1000 coins. The user holds 800, so the coin option is
     * refused until the test raises the holding to 1200.
     */
    static final String INFO = "{\"money\":500,\"intergral\":1000,\"user_intergral\":800,\"isNewClient\":1,\"money_title\":\"现金缴纳\",\"intergral_title\":\"宝币缴纳\"}";

    @Before
    public void setUp() {
        login();
        BaseApplication.sp.edit().putString(Constants.PAY_TYPE, "").commit();
    }

    @Test
    public void myDeposit_listAndRefund() throws Exception {
        // The first balance reply has deposit_stat 2, the state in which the refund button is
        // offered.
        StandIn.ok("main", "api/shop.deposit/balance", "{\"deposit\":\"500\",\"depositList\":[{\"auction_type\":2,\"type\":1,\"deposit\":\"500\",\"deposit_stat\":2}]}");
        StandIn.ok("main", "api/shop.deposit/index", "{\"is_show\":0,\"list\":[{\"note\":\"缴纳保证金\",\"time\":\"2026-12-01\",\"money\":\"+500\",\"is_done\":0}]}");
        MyBZJActivity a = open(MyBZJActivity.class);
        String shown = texts(a);
        assertTrue(shown, shown.contains("保证金") && shown.contains("500") && shown.contains("元") && shown.contains("申请退款") && shown.contains("缴纳保证金"));
        click(a, R.id.tv_tk);
        assertTrue(texts(dialog()).contains("确定要申请退还保证金？申请后将不能参加拍卖"));
        StandIn.ok("main", "api/shop.deposit/refund", "null", "已提交退款申请");
        // The balance is loaded again after the refund, and its deposit_stat 3 is what makes the
        // row read 退款中.
        StandIn.ok("main", "api/shop.deposit/balance", "{\"deposit\":\"500\",\"depositList\":[{\"auction_type\":2,\"type\":1,\"deposit\":\"500\",\"deposit_stat\":3}]}");
        tap(dialog(), "确认");
        assertEquals("2", body("main", "api/shop.deposit/refund").getString("type"));
        assertTrue(texts(a).contains("退款中"));
        // A second tap while the refund awaits review only shows a toast; refund still has one
        // request.
        click(a, R.id.tv_tk);
        assertEquals("退款申请待审核", ShadowToast.getTextOfLatestToast());
        assertEquals(1, StandIn.requests("main", "api/shop.deposit/refund").size());
    }

    @Test
    public void payByWeChat_needsAgreement_requestFromServerReply() throws Exception {
        PayReq[] sent = new PayReq[1];
        // The proxy stores the argument of sendReq and answers true to every boolean method and
        // null to every other method, so any boolean check the screen makes on the API passes.
        BJHApplication.api = (IWXAPI) Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class[]{IWXAPI.class},
                (p, m, args) -> {
                    if (m.getName().equals("sendReq")) sent[0] = (PayReq) args[0];
                    return m.getReturnType() == boolean.class ? true : null;
                });
        StandIn.ok("main", "api/shop.deposit/depositInfo", INFO);
        BZJActivity a = open(BZJActivity.class, "bean_id", "33", "path_url", "LiveActivity");
        assertTrue(texts(a), texts(a).contains("500元") && texts(a).contains("1000宝币") && texts(a).contains("现金缴纳"));
        pause();
        // Paying before ticking the agreement box only shows a toast.
        click(a, R.id.btn_do);
        assertEquals("请先勾选同意", ShadowToast.getTextOfLatestToast());
        a.findViewById(R.id.cb).performClick();
        pause();
        click(a, R.id.btn_do);
        // In the pay-type dialog, rb0 is the choice that leads to the WeChat request, and the
        // dialog's own agreement box must be ticked too before tv_pay.
        Dialog d = dialog(PayTypeDialog.class);
        ((RadioGroup) d.findViewById(R.id.rg)).check(R.id.rb0);
        d.findViewById(R.id.cb).performClick();
        StandIn.ok("main", "api/shop.deposit/pay", "{\"appid\":\"wxa\",\"partnerid\":\"p2\",\"prepayid\":\"pre2\",\"noncestr\":\"n2\",\"timestamp\":\"1700\",\"package\":\"Sign=WXPay\",\"sign\":\"s2\"}");
        click(d.findViewById(R.id.tv_pay));
        JSONObject b = body("main", "api/shop.deposit/pay");
        // The body posts type 1 and isNewClient "1" as given by depositInfo. The reply's prepayid
        // and sign are carried into the PayReq sent to WeChat.
        assertEquals("1", b.getString("type"));
        assertEquals("1", b.getString("isNewClient"));
        assertEquals("pre2", sent[0].prepayId);
        assertEquals("s2", sent[0].sign);

        WXPayEntryActivity w = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        PayResp ok = new PayResp();
        // errCode 0 is WeChat's success code, so the result screen shows the deposit success text.
        ok.errCode = 0;
        w.onResp(ok);
        assertTrue(texts(w), texts(w).contains("缴纳保证金成功"));
    }

    @Test
    public void payByCoins_refusedWhenShort_confirmThenPayOk() {
        StandIn.ok("main", "api/shop.deposit/depositInfo", INFO);
        BZJActivity a = open(BZJActivity.class, "bean_id", "33");
        click(a, R.id.rl_velnetro_coin);
        // The toast reports the 800 held from user_intergral, which is short of the 1000 needed.
        assertEquals("宝币不足（当前持有：800宝币）", ShadowToast.getTextOfLatestToast());
        a.finish();

        // Raising the holding to 1200 covers the 1000 price.
        StandIn.ok("main", "api/shop.deposit/depositInfo", INFO.replace("800", "1200"));
        a = open(BZJActivity.class, "bean_id", "33");
        click(a, R.id.rl_velnetro_coin);
        a.findViewById(R.id.cb).performClick();
        pause();
        click(a, R.id.btn_do);
        // Coin payment asks for confirmation of the amount, posts intergralPay and never pay, then
        // opens the pay-ok screen and closes itself.
        assertTrue(texts(dialog()).contains("是否确认消耗1000宝币缴纳拍卖保证金？"));
        StandIn.ok("main", "api/shop.deposit/intergralPay", "null");
        tap(dialog(), "确认");
        assertNotNull(StandIn.last("main", "api/shop.deposit/intergralPay"));
        assertNull(StandIn.last("main", "api/shop.deposit/pay"));
        assertNotNull(nextOf(PayOkActivity.class));
        assertTrue(a.isFinishing());
    }
}
