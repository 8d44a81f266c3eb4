/*
 * Tests the payment step after an order is submitted. submit reuses MakeOrderTest's replies to
 * reach the confirmation screen, sets the submit and dopay replies, and taps pay, which leaves the
 * pay-type dialog open. The WeChat test swaps BJHApplication.api for a dynamic proxy that records
 * the PayReq given to sendReq. It then drives WXPayEntryActivity.onResp with a failing code and a
 * success code. The UnionPay test reads the outcome from the toast and the next activity. It then
 * calls the protected onActivityResult by reflection to deliver a paid result.
 */
package com.velmetix.bjh.shop;

import static com.velmetix.bjh.shop.Shop.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.RadioGroup;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.velmetix.bjh.BJHApplication;
import com.velmetix.bjh.R;
import com.velmetix.bjh.activity.AliBackActivity;
import com.velmetix.bjh.activity.MakeOrderActivity;
import com.velmetix.bjh.activity.OrderInfoActivity;
import com.velmetix.bjh.testutil.StandIn;
import com.velmetix.bjh.view.PayTypeDialog;
import com.velnetro.common_base.BaseApplication;
import com.velnetro.common_base.utils.Constants;

import cn.tallatra.bjhpm.wxapi.WXPayEntryActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/** Paying a submitted order: the pay-type dialog and the saved type; WeChat and UnionPay legs. */
@RunWith(RobolectricTestRunner.class)
public class PayTest {
    /**
     * One dopay reply carries fields for every pay type. The WeChat leg copies prepayid, package
     * and sign into the PayReq it sends.
     */
    static final String PAY = "{\"appid\":\"wxa\",\"partnerid\":\"p1\",\"prepayid\":\"pre1\",\"noncestr\":\"n1\",\"timestamp\":\"1700\","
            + "\"package\":\"Sign=WXPay\",\"sign\":\"s1\",\"aliStr\":\"ali-order-88\",\"tn\":\"tn88\"}";

    @Before
    public void setUp() {
        login();
        // IS_IN_SHOP_BANKSHOW is a static field, so this value stays set for later tests in the
        // same process too.
        BaseApplication.IS_IN_SHOP_BANKSHOW = 1;
    }

    /** Submits an order on the confirmation screen (the saved pay type, if any, decides the next step). */
    private MakeOrderActivity submit() {
        MakeOrderTest.replies(MakeOrderTest.cart("0", "0"), MakeOrderTest.HOME);
        MakeOrderActivity a = open(MakeOrderActivity.class);
        StandIn.ok("main", "api/user.user/isBindPhone", "\"13800000000\"");
        // cart3 answers order id 88 and cart4 order number SN88, which dopay later sends as
        // order_sn.
        StandIn.ok("live", "api/cart/cart3", "\"88\"");
        StandIn.ok("live", "api/cart/cart4", "{\"order_sn\":\"SN88\"}");
        StandIn.ok("live", "api/wxpay/dopay", PAY);
        pause();
        click(a, R.id.pay);
        return a;
    }

    @Test
    public void weChat_dialogChoiceSaved_requestFromReply_paidOpensResult() {
        PayReq[] sent = new PayReq[1];
        // The proxy answers true for boolean methods and null for every other method, and keeps
        // the request passed to sendReq in sent[0].
        BJHApplication.api = (IWXAPI) Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class[]{IWXAPI.class},
                (p, m, args) -> {
                    if (m.getName().equals("sendReq")) sent[0] = (PayReq) args[0];
                    return m.getReturnType() == boolean.class ? true : null;
                });
        submit();
        Dialog d = dialog(PayTypeDialog.class);
        ((RadioGroup) d.findViewById(R.id.rg)).check(R.id.rb0);
        // Ticking cb keeps the chosen type, which is then read back from the shared preferences as
        // "weixin".
        d.findViewById(R.id.cb).performClick();
        click(d.findViewById(R.id.tv_pay));
        assertEquals("weixin", body("live", "api/wxpay/dopay").optString("payType"));
        assertEquals("SN88", body("live", "api/wxpay/dopay").optString("order_sn"));
        assertEquals("pre1", sent[0].prepayId);
        assertEquals("Sign=WXPay", sent[0].packageValue);
        assertEquals("s1", sent[0].sign);
        assertEquals("weixin", BaseApplication.sp.getString(Constants.PAY_TYPE, ""));

        WXPayEntryActivity w = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        PayResp no = new PayResp();
        no.errCode = -2;
        // A non-zero code opens no result screen. Code 0 opens AliBackActivity with order id 88
        // and type 2.
        w.onResp(no);
        assertNull(nextOf(AliBackActivity.class));
        PayResp ok = new PayResp();
        ok.errCode = 0;
        w.onResp(ok);
        Intent r = nextOf(AliBackActivity.class);
        assertEquals("88", r.getStringExtra("bean_id"));
        assertEquals("2", r.getStringExtra("type"));
    }

    @Test
    public void unionPay_standInUnpaidGoesToOrder_paidAnswerOpensResult() throws Exception {
        MakeOrderActivity a = submit();
        ((RadioGroup) dialog(PayTypeDialog.class).findViewById(R.id.rg)).check(R.id.rb2);
        click(dialog(PayTypeDialog.class).findViewById(R.id.tv_pay));
        assertEquals("unionPay", body("live", "api/wxpay/dopay").optString("payType"));
        // Without a paid answer, the UnionPay leg toasts failure and opens the order detail for 88
        // instead of the result screen.
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertEquals("88", nextOf(OrderInfoActivity.class).getStringExtra("bean_id"));
        assertNull(nextOf(AliBackActivity.class));

        // A fresh order is submitted, because the first run ended on the order detail.
        a = submit();
        ((RadioGroup) dialog(PayTypeDialog.class).findViewById(R.id.rg)).check(R.id.rb2);
        click(dialog(PayTypeDialog.class).findViewById(R.id.tv_pay));
        // onActivityResult is protected on Activity, so it is called by reflection with request
        // code 10 and pay_result "success". That opens the result screen with type 3.
        Method m = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
        m.setAccessible(true);
        m.invoke(a, 10, Activity.RESULT_OK, new Intent().putExtra("pay_result", "success"));
        assertEquals("3", nextOf(AliBackActivity.class).getStringExtra("type"));
    }
}
