package com.velmetix.bjh.tabs;

import static org.junit.Assert.*;

import android.view.View;
import android.widget.TextView;

import com.velmetix.bjh.R;
import com.velmetix.bjh.testutil.StandIn;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Tab 2: auction preview lots and a lot's start reminder. */
public class PreviewTabTest extends TabsBase {

    @Test
    public void lotsLoadAndReminderSetsAndCancels() {
        String lot = "{\"id\":901,\"subject_id\":5,\"name\":\"和田玉籽料\",\"make_num\":3,\"is_remind\":false,\"initial_price\":\"800\",\"market_price\":\"1200\",\"number\":\"A01\"}";
        StandIn.ok("live", "api/PreAuction/preSlideLive", "{\"nav\":[],\"preview_nav\":[],\"slide\":[],\"liveList\":[]}");
        StandIn.ok("live", "api/PreAuction/getAppAuctionList", "{\"title\":\"春拍\",\"preNewTitleColor\":\"333333\",\"preSubjectColor\":\"b90d2e\",\"itemTitle\":\"拍品\",\"subject_title\":\"玉石专场\",\"articleData\":[],"
                + "\"subject\":[{\"name\":\"玉石\",\"item_num\":1,\"itemList\":[" + lot + "]}],\"item\":[" + lot + "]}");
        StandIn.ok("live", "api/PreAuction/doLike", "{\"message\":\"提醒已设置\",\"type\":1}");
        start();
        tab(2);
        View name = row(R.id.rvPreview, "和田玉籽料");
        assertNotNull(name);
        View row = name;
        while (text(row, "提醒") == null) row = (View) row.getParent();
        TextView remind = (TextView) text(row, "提醒");
        click(remind);
        assertEquals("提醒已设置", ShadowToast.getTextOfLatestToast());
        assertTrue(StandIn.last("live", "api/PreAuction/doLike").body.contains("901"));
        StandIn.ok("live", "api/PreAuction/doLike", "{\"message\":\"提醒已取消\",\"type\":0}");
        gap();
        click(remind);
        assertEquals("提醒已取消", ShadowToast.getTextOfLatestToast());
    }
}
