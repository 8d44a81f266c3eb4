package com.velmetix.bjh.shop;

import static com.velmetix.bjh.shop.Shop.*;
import static org.junit.Assert.*;

import android.widget.EditText;

import com.velmetix.bjh.R;
import com.velmetix.bjh.activity.TXActivity;
import com.velmetix.bjh.activity.WalletActivity;
import com.velmetix.bjh.testutil.StandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Wallet: balance and withdrawal limits. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {
    @Before
    public void setUp() {
        login();
    }

    @Test
    public void balanceShown_withdrawRefusesBelowOneAndAboveBalance_sendsValidAmount() throws Exception {
        StandIn.ok("main", "api/user.user/getUserInfo", "{\"balance\":\"50.00\",\"income\":\"80\",\"outcome\":\"30\"}");
        StandIn.ok("main", "api/shop.deposit/balance", "{\"deposit\":\"200\",\"depositList\":[]}");
        WalletActivity w = open(WalletActivity.class);
        assertTrue(texts(w), texts(w).contains("50.00"));
        click(w, R.id.tv_tx);
        TXActivity tx = open(nextOf(TXActivity.class));
        assertTrue(texts(tx).contains("当前余额为¥50.00，最低提现1元"));
        EditText et = tx.findViewById(R.id.et_num);

        et.setText("0.5");
        click(tx, R.id.tv_tx);
        assertEquals("提现金额必须大于1元", ShadowToast.getTextOfLatestToast());
        pause();
        et.setText("60");
        StandIn.await();
        assertEquals("余额不足", ShadowToast.getTextOfLatestToast());
        assertEquals("6", et.getText().toString());
        assertNull(StandIn.last("main", "api/user.user/withdrawByUserId"));

        StandIn.ok("main", "api/user.user/withdrawByUserId", "\"提现申请已提交\"");
        pause();
        et.setText("20");
        click(tx, R.id.tv_tx);
        assertEquals("20", body("main", "api/user.user/withdrawByUserId").getString("money"));
        assertEquals("提现申请已提交", ShadowToast.getTextOfLatestToast());
    }
}
