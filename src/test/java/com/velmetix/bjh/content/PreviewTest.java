/*
 * Walks the auction lot detail screen through one test: it loads lot 21, steps back and forward
 * between lots by their last and next ids, sets a reminder, opens the deposit screen, shares, and
 * checks that a like refused with code 10001 sends the user to login. The detail and like replies
 * are set on the "live" host and changed between taps, so each tap is answered by the reply set
 * just before it.
 */
package com.velmetix.bjh.content;

import static com.velmetix.bjh.content.Ui.*;
import static org.junit.Assert.*;

import android.app.Activity;

import com.velmetix.bjh.R;
import com.velmetix.bjh.activity.*;
import com.velmetix.bjh.testutil.StandIn;
import com.velnetro.common_base.BaseApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Auction preview: lot detail with neighbours, remind and share. */
@RunWith(RobolectricTestRunner.class)
public class PreviewTest {
    private static final String DETAIL = "api/PreAuction/getAppAuctionGoodsInfo", LIKE = "api/PreAuction/doLike";

    @Before
    public void setUp() {
        StandIn.start();
        BaseApplication.sp.edit().putString("token", "tk").putBoolean("is_first_show_user_xy", true).commit();
        BaseApplication.getContext().regToWx(); // as after the privacy consent
    }

    /**
     * Builds a detail reply whose lastId and nextId name the neighbours; an empty lastId is what
     * makes "previous" show the first-lot toast. sharePic is a local PNG path from Ui.png.
     */
    private static String lot(String id, String last, String next) throws Exception {
        return "{\"id\":\"" + id + "\",\"name\":\"Lot " + id + "\",\"subject_id\":4,\"preSubjectColor\":\"853345\",\"isLike\":0,"
                + "\"is_sell\":0,\"isShowPay\":1,\"appIsPay\":2,\"lastId\":\"" + last + "\",\"nextId\":\"" + next + "\","
                + "\"picList\":[],\"item\":[],\"desc\":[],\"shareInfo\":{\"shareTitle\":\"Lot\",\"shareAddress\":\"/p\",\"sharePic\":\"" + png() + "\"}}";
    }

    @Test
    public void lotDetailStepsRemindsAndShares() throws Exception {
        StandIn.ok("live", DETAIL, lot("21", "", "22"));
        Activity lot = open(YZDetailActivity.class, "bean_id", "21");
        assertEquals("21", sent("live", DETAIL).getString("goods_id"));
        assertEquals("设置提醒", text(lot, R.id.tv_remind));
        // Lot 21 has an empty lastId, so the previous tap only shows a toast.
        click(lot, R.id.tvPrevious);
        assertEquals("当前已经是第一件啦~", toast());
        // The reply is swapped before the next tap, so the reload answers with lot 22, whose
        // lastId is 21.
        StandIn.ok("live", DETAIL, lot("22", "21", ""));
        click(lot, R.id.tvNext);
        assertEquals("22", sent("live", DETAIL).getString("goods_id"));
        // A type 1 reply turns the button text to "已设提醒".
        StandIn.ok("live", LIKE, "{\"message\":\"设置成功\",\"type\":1}");
        click(lot, R.id.tv_remind);
        assertEquals("22", sent("live", LIKE).getString("item_id"));
        assertEquals("已设提醒", text(lot, R.id.tv_remind));
        assertEquals("设置成功", toast());
        click(lot, R.id.tv_bzj);
        assertEquals(MyBZJActivity.class.getName(), nextName());
        click(lot, R.id.tvShare);
        // Sharing runs off the main thread, so the test waits until some request mentions
        // TE_SHARE_CLICK.
        sentSome("TE_SHARE_CLICK");
        // A like failing with code 10001 opens LoginActivity.
        StandIn.fail("live", LIKE, 10001, "x");
        click(lot, R.id.tv_remind);
        assertEquals(LoginActivity.class.getName(), nextName());
    }
}
