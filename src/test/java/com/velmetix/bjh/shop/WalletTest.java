/*
 * Robolectric tests for the wallet screens, each starting from the signed-in preferences that
 * setUp writes. A test sets replies with StandIn.ok for the endpoints a screen calls, opens the
 * screen and drives it through clicks, typing and lifecycle steps. It then checks the shown texts,
 * toasts, shared preferences and recorded request bodies. Replies must be set before the screen or
 * action that asks for them, and pause separates actions that the 800 ms double-tap guard would
 * otherwise ignore.
 */
package com.velmetix.bjh.shop;

import static com.velmetix.bjh.shop.Shop.*;
import static org.junit.Assert.*;

import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.suke.widget.SwitchButton;
import com.velmetix.bjh.R;
import com.velmetix.bjh.activity.PayTypeActivity;
import com.velmetix.bjh.activity.SZMXActivity;
import com.velmetix.bjh.activity.SetPWDActivity;
import com.velmetix.bjh.activity.YEActivity;
import com.velmetix.bjh.activity.TXActivity;
import com.velmetix.bjh.activity.WalletActivity;
import com.velmetix.bjh.testutil.StandIn;
import com.velnetro.common_base.BaseApplication;
import com.velnetro.common_base.utils.Constants;

import androidx.fragment.app.Fragment;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Wallet: balance and withdrawal limits, statement tabs, pay password; the default pay type. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {
    @Before
    public void setUp() {
        // Runs before every test, so each screen sees the token and user id.
        login();
    }

    @Test
    public void balanceShown_withdrawRefusesBelowOneAndAboveBalance_sendsValidAmount() throws Exception {
        StandIn.ok("main", "api/user.user/getUserInfo", "{\"balance\":\"50.00\",\"income\":\"80\",\"outcome\":\"30\"}");
        StandIn.ok("main", "api/shop.deposit/balance", "{\"deposit\":\"200\",\"depositList\":[]}");
        WalletActivity w = open(WalletActivity.class);
        // Passing texts as the message shows the whole screen's text when the balance is missing.
        assertTrue(texts(w), texts(w).contains("50.00"));
        click(w, R.id.tv_tx);
        // The withdraw screen is opened from the intent the wallet itself started, so it gets
        // whatever extras the wallet put there.
        TXActivity tx = open(nextOf(TXActivity.class));
        assertTrue(texts(tx).contains("当前余额为¥50.00，最低提现1元"));
        EditText et = tx.findViewById(R.id.et_num);

        // 0.5 is below the one-yuan minimum, so the click is refused with a toast and no request
        // is sent.
        et.setText("0.5");
        click(tx, R.id.tv_tx);
        assertEquals("提现金额必须大于1元", ShadowToast.getTextOfLatestToast());
        // Without this pause the next action would fall within 800 ms of the last click and be
        // ignored.
        pause();
        // With a 50.00 balance, 60 is refused while it is typed, with no click. The screen toasts,
        // and the field is cut back to "6", as asserted below.
        et.setText("60");
        StandIn.await();
        assertEquals("余额不足", ShadowToast.getTextOfLatestToast());
        assertEquals("6", et.getText().toString());
        // Neither refused amount reached the withdraw endpoint.
        assertNull(StandIn.last("main", "api/user.user/withdrawByUserId"));

        // The reply's data is a bare JSON string, and it is asserted below as the toast shown.
        StandIn.ok("main", "api/user.user/withdrawByUserId", "\"提现申请已提交\"");
        pause();
        et.setText("20");
        click(tx, R.id.tv_tx);
        // body merges query parameters, so money is found whether it was sent in the body or in
        // the query.
        assertEquals("20", body("main", "api/user.user/withdrawByUserId").getString("money"));
        assertEquals("提现申请已提交", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void defaultPayType_savedOnLeaving_clearedWhenSwitchedOff() {
        // Both flags are set to 0, and with these values the bank-pay button is asserted hidden
        // below.
        BaseApplication.IS_IN_LIVE_BANKSHOW = 0;
        BaseApplication.IS_IN_SHOP_BANKSHOW = 0;
        // An empty saved type is the no-default state: alipay starts checked and the switch starts
        // off.
        BaseApplication.sp.edit().putString(Constants.PAY_TYPE, "").commit();
        // The controller is kept so the test can drive pause, stop and destroy itself, because
        // leaving the screen is when the choice is saved.
        ActivityController<PayTypeActivity> c = Robolectric.buildActivity(PayTypeActivity.class).setup();
        PayTypeActivity a = c.get();
        assertTrue(texts(a).contains("默认支付方式"));
        assertFalse(a.findViewById(R.id.rb_bankpay).isShown());
        assertTrue(((RadioButton) a.findViewById(R.id.rb_alipay)).isChecked());
        assertFalse(((SwitchButton) a.findViewById(R.id.sb)).isChecked());
        ((RadioGroup) a.findViewById(R.id.rg)).check(R.id.rb_wechatpay);
        check((SwitchButton) a.findViewById(R.id.sb), true);
        // After destroy, the preferences hold "weixin" as PAY_TYPE and "2" as PAY_FIRST for the
        // wechat choice.
        c.pause().stop().destroy();
        assertEquals("weixin", BaseApplication.sp.getString(Constants.PAY_TYPE, ""));
        assertEquals("2", BaseApplication.sp.getString(Constants.PAY_FIRST, ""));

        // A fresh screen reads the saved default back, so wechat starts checked.
        c = Robolectric.buildActivity(PayTypeActivity.class).setup();
        assertTrue(((RadioButton) c.get().findViewById(R.id.rb_wechatpay)).isChecked());
        check((SwitchButton) c.get().findViewById(R.id.sb), false);
        c.pause().stop().destroy();
        // The default "x" tells an empty stored string apart from a missing key. Switched off, the
        // type is stored as "" rather than removed.
        assertEquals("", BaseApplication.sp.getString(Constants.PAY_TYPE, "x"));
    }

    @Test
    public void balance_statementTabsByType() {
        StandIn.ok("main", "api/user.user/getUserInfo", "{\"balance\":\"50.00\"}");
        YEActivity ye = open(YEActivity.class);
        assertTrue(texts(ye).contains("余额") && texts(ye).contains("50.00"));
        click(ye, R.id.tv_mx);
        // The statement reply is set after the click but before open, since opening the screen is
        // what sends its requests.
        StandIn.ok("main", "api/user.user/paymentDetailList", "{\"list\":[{\"typeString\":\"提现\",\"statString\":\"已到账\",\"money\":\"-20\",\"create_time\":\"2026-12-01\"}]}");
        SZMXActivity mx = open(nextOf(SZMXActivity.class));
        assertTrue(texts(mx).contains("余额明细") && texts(mx).contains("收入") && texts(mx).contains("支出"));
        java.util.Set<String> types = new java.util.HashSet<>();
        // Each statement tab sends its own request. String.valueOf turns a missing type parameter
        // into "null", so the set records one tab as "null" next to types 1 and 2.
        for (standin.StandInServer.Req r : StandIn.requests("main", "api/user.user/paymentDetailList")) types.add(String.valueOf(r.params.get("type")));
        assertEquals(new java.util.HashSet<>(java.util.Arrays.asList("null", "1", "2")), types);
        // Every tab got the same one-row reply, so each tab's view must show that row.
        for (Fragment f : mx.getSupportFragmentManager().getFragments()) {
            String t = texts(f.getView());
            assertTrue(t, t.contains("提现") && t.contains("已到账") && t.contains("-20"));
        }
    }

    /**
     * Puts the whole code at once into the second child of passLayout, the EditText the screen
     * reads. StandIn.await then lets the screen react.
     */
    private static void typePwd(SetPWDActivity a, String pwd) {
        ((EditText) ((ViewGroup) a.findViewById(R.id.passLayout)).getChildAt(1)).setText(pwd);
        StandIn.await();
    }

    @Test
    public void payPassword_setNeedsTwoEqualEntries_retriesOnRenewedToken_changeSendsOld() throws Exception {
        // bean_id 2 opens the set flow, which asks for the code twice. bean_id 1 below opens the
        // change flow, which asks for the old code first.
        SetPWDActivity a = open(SetPWDActivity.class, "bean_id", "2");
        assertTrue(texts(a).contains("请输入密码"));
        typePwd(a, "123456");
        assertTrue(texts(a).contains("请再次输入密码"));
        // A second entry that differs is refused with a toast, and the flow returns to the first
        // prompt without sending anything.
        typePwd(a, "654321");
        assertEquals("两次密码输入不一致，请重新输入", ShadowToast.getTextOfLatestToast());
        assertTrue(texts(a).contains("请输入密码"));
        assertNull(StandIn.last("main", "api/user.user/changePayPassword"));
        // The once reply answers only the next request, with code 18009 and a renewed token tk2 as
        // its data. The ok reply then answers the resend, and its message becomes the toast.
        StandIn.ok("main", "api/user.user/changePayPassword", "null", "设置成功");
        StandIn.once("main", "api/user.user/changePayPassword", "{\"status\":false,\"code\":18009,\"msg\":\"\",\"data\":\"tk2\"}");
        typePwd(a, "123456");
        typePwd(a, "123456");
        // Two requests: the first is answered with 18009, the second is the retry.
        assertEquals(2, StandIn.requests("main", "api/user.user/changePayPassword").size());
        JSONObject b = body("main", "api/user.user/changePayPassword");
        assertEquals("123456", b.getString("new_password"));
        // The retry carries tk2 from the 18009 reply, not the tk that login stored.
        assertEquals("tk2", b.getString("token"));
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());

        a = open(SetPWDActivity.class, "bean_id", "1");
        assertTrue(texts(a).contains("请输入旧密码"));
        typePwd(a, "111111");
        assertTrue(texts(a).contains("请输入新密码"));
        typePwd(a, "222222");
        typePwd(a, "222222");
        // The change flow sends the old code together with the new one in a single request.
        b = body("main", "api/user.user/changePayPassword");
        assertEquals("111111", b.getString("old_password"));
        assertEquals("222222", b.getString("new_password"));
    }
}
