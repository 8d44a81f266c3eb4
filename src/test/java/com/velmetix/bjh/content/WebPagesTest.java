/*
 * Robolectric tests for the web screens and the JS bridge handlers their pages call. Helpers read
 * the WebView's last loaded URL and last evaluated script, and call() passes a handler name and
 * data with callback id "cb1", then waits. The tests check the page each screen loads, the intents
 * bridge calls start, the token they store, the title bar they show or hide, the events and
 * requests they send, and the address and scan answers they give back to the page.
 */
package com.velmetix.bjh.content;

import static com.velmetix.bjh.content.Ui.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.velmetix.bjh.R;
import com.velmetix.bjh.activity.*;
import com.velmetix.bjh.testutil.StandIn;
import com.velnetro.common_base.BaseApplication;

import me.devilsen.czxing.Scanner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Plain, sport, tour and custom web screens and the calls their pages make through the JS bridge. */
@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {
    @Before
    public void setUp() {
        StandIn.start();
        BaseApplication.sp.edit().putString("token", "tk").putBoolean("is_first_show_user_xy", true).commit();
        BaseApplication.getContext().regToWx(); // as after the privacy consent
    }

    /**
     * The address the screen last loaded into its WebView, from the Robolectric shadow.
     */
    private static String loaded(Activity a) {
        return shadowOf((android.webkit.WebView) a.findViewById(R.id.webview)).getLastLoadedUrl();
    }

    /**
     * The last script run in the WebView, which is where the bridge's answers to the page appear.
     */
    private static String js(Activity a) {
        return shadowOf((android.webkit.WebView) a.findViewById(R.id.webview)).getLastEvaluatedJavascript();
    }

    /**
     * The callback id "cb1" is what getToken's answer is expected to name.
     */
    private static void call(Activity a, String name, String data) {
        ((BridgeWebView) a.findViewById(R.id.webview)).invoke(name, data, "cb1");
        StandIn.await();
    }

    @Test
    public void webScreensLoadTheirPages() {
        Activity plain = open(WebViewActivity.class, "path_url", "https://h5.example/about", "title", "关于我们");
        assertTrue(shows(plain, "关于我们"));
        // startsWith lets a screen add to the address it was given.
        assertTrue(loaded(plain).startsWith("https://h5.example/about"));
        assertTrue(loaded(open(SportWebViewActivity.class, "path_url", "https://h5.example/sport")).startsWith("https://h5.example/sport"));
        assertTrue(loaded(open(TourWebViewActivity.class, "path_url", "https://h5.example/tour")).startsWith("https://h5.example/tour"));
        Activity custom = open(CustomWebViewActivity.class, "path_url", "https://h5.example/c", "title", "活动");
        assertTrue(loaded(custom).startsWith("https://h5.example/c"));
        assertTrue(shows(custom, "活动"));
    }

    @Test
    public void bridgeCallsOpenScreensAndAnswerThePage() throws Exception {
        Activity page = open(CustomWebViewActivity.class, "path_url", "https://h5.example/c");
        call(page, "goArticle", "{\"url\":\"https://h5.example/a1\",\"title\":\"A1\"}");
        Intent art = next();
        assertEquals(WebViewActivity.class.getName(), art.getComponent().getClassName());
        assertEquals("https://h5.example/a1", art.getStringExtra("path_url"));
        call(page, "goGoodsDetail", "{\"goods_id\":\"7\",\"activity_id\":\"2\"}");
        Intent goods = next();
        assertEquals(GoodsDetailActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals("7", goods.getStringExtra("bean_id"));
        assertEquals("2", goods.getStringExtra("act_id"));
        // goPreview needs no data and opens the tour preview screen.
        call(page, "goPreview", "");
        assertEquals(TourYZActivity.class.getName(), nextName());
        call(page, "goSignInSuccess", "{\"url\":\"https://h5.example/ok\"}");
        assertEquals("https://h5.example/ok", next().getStringExtra("path_url"));
        // The url names a screen class with a bean_id query, which arrives as the bean_id extra 8.
        call(page, "goCustomPage", "{\"url\":\"GoodsDetailActivity?bean_id=8\"}");
        assertEquals("8", next().getStringExtra("bean_id"));
        // alterToken stores the new token, and getToken then answers the page with it and with
        // cb1.
        call(page, "alterToken", "{\"token\":\"tk2\"}");
        assertEquals("tk2", BaseApplication.sp.getString("token", ""));
        call(page, "getToken", "");
        assertTrue(js(page).contains("tk2") && js(page).contains("cb1"));
        // A non-empty title shows the title bar; an empty one hides it.
        call(page, "showTitleBar", "标题");
        assertEquals(View.VISIBLE, page.findViewById(cn.tallatra.bjhpm.R.id.title_view).getVisibility());
        call(page, "showTitleBar", "");
        assertEquals(View.GONE, page.findViewById(cn.tallatra.bjhpm.R.id.title_view).getVisibility());
        // msg is itself JSON carried as an escaped string.
        call(page, "collectMsg2App", "{\"op\":\"TE_X\",\"page\":\"P\",\"msg\":\"{\\\"PAGE_ID\\\":\\\"H5\\\"}\"}");
        sentSome("TE_X");
        call(page, "doShareNew", "{\"type\":3,\"title\":\"T\",\"desc\":\"D\",\"path_url\":\"/p\",\"img_url\":\"" + png() + "\"}");
        sentSome("TE_SHARE_CLICK");
        // goLive is checked only by the getUserInfoToKo request it makes on the live host.
        call(page, "goLive", "{\"session\":\"9\",\"streamUrl\":\"rtmp://s/9\"}");
        assertNotNull(StandIn.last("live", "api/user/getUserInfoToKo"));
        call(page, "goBack", "");
        assertTrue(page.isFinishing());
    }

    @Test
    public void tourPageGetsAddressAndScanSignIn() throws Exception {
        Activity tour = open(TourWebViewActivity.class, "path_url", "https://h5.example/tour");
        call(tour, "getAddress", "{\"type\":1}");
        Intent pick = shadowOf(tour).getNextStartedActivityForResult().intent;
        assertEquals(AddressListActivity.class.getName(), pick.getComponent().getClassName());
        // The address screen answers with result code 1001 and the address fields, which reach the
        // page through getAppAddress.
        shadowOf(tour).receiveResult(pick, 1001, new Intent().putExtra("name", "Ann").putExtra("phone", "138")
                .putExtra("province", "P").putExtra("city", "C").putExtra("district", "D").putExtra("address", "Road 1"));
        assertTrue(js(tour).contains("getAppAddress") && js(tour).contains("Road 1"));

        // The camera permission is granted before the first scan.
        shadowOf(app()).grantPermissions(android.Manifest.permission.CAMERA);
        call(tour, "goScan", "");
        // Scanned text that is not JSON shows "二维码有误".
        Scanner.deliver(tour, "not json");
        StandIn.await();
        assertEquals("二维码有误", toast());
        StandIn.ok("main", "api/tour/signin", "\"签到成功\"");
        call(tour, "goScan", "");
        // The action address is StandIn's own URL plus "/main/api/tour/signin", so the sign-in
        // post lands on the main host path and carries tour_id 3.
        Scanner.deliver(tour, "{\"action\":\"" + StandIn.http.url() + "/main/api/tour/signin\",\"tour_id\":\"3\"}");
        StandIn.await();
        assertEquals("3", sent("api/tour/signin").getString("tour_id"));
        assertTrue(js(tour).contains("scanSigninResult"));
    }
}
