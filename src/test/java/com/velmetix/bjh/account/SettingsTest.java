/*
 * Checks the settings screen and the screens it reaches: where each entry leads, log out, the
 * environment switch behind repeated title taps, the update check and the two about screens.
 * setting registers the version and sleep-reminder replies, then opens the screen; its stat
 * argument decides whether a newer version is offered. setUp stores a token, user id and phone, so
 * the log-out and environment tests can see them cleared.
 */
package com.velmetix.bjh.account;

import static com.velmetix.bjh.account.Ui.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.velmetix.bjh.R;
import com.velmetix.bjh.activity.AbountUSActivity;
import com.velmetix.bjh.activity.AboutUsActivity;
import com.velmetix.bjh.activity.EnvironmentActivity;
import com.velmetix.bjh.activity.SettingActivity;
import com.velmetix.bjh.common.service.UpdataService;
import com.velmetix.bjh.testutil.StandIn;
import com.velnetro.common_base.BaseApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Settings (My -> iv_set): its entries, log out, the hidden environment switch, app update, the about screens. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Version-info path; its reply also carries the flags that show up as the screen's switch
     * statuses.
     */
    private static final String VERSION = "api/velnetro.old/versionInfo";

    @Before
    public void setUp() throws Exception {
        Ui.reset();
        StandIn.start();
        // Stored login that the log-out and environment tests expect to be emptied.
        BaseApplication.sp.edit().putString("token", "tk").putString("user_id", "7").putString("user_phone", "138").commit();
    }

    /**
     * In these tests stat 1 ends in the latest-version toast and stat 2 in the update dialog; the
     * reply also turns on the security and sleep flags and names app.apk as the download.
     */
    private Activity setting(int stat) {
        StandIn.ok("main", VERSION, "{\"stat\":" + stat + ",\"user_security_show\":1,\"sleep_open\":1,\"andVersion\":\"9.9\","
                + "\"andUpdateDescription\":\"新版说明\",\"andDown\":\"app.apk\"}");
        // The reply is the JSON string "1", which the sleep entry later passes on as bean_id.
        StandIn.ok("live", "api/app/longTimeBook", "\"1\"");
        Activity a = Robolectric.buildActivity(SettingActivity.class).setup().get();
        StandIn.await();
        return a;
    }

    @Test
    public void entriesOpenTheirScreens() {
        Activity s = setting(1);
        assertEquals("开启", text(s, R.id.tv_take_status));
        assertEquals("开启", text(s, R.id.tv_sleep_status));
        // Paired arrays: each tapped id must start the screen at the same index in to, compared by
        // class name with its package stripped off.
        int[] ids = {R.id.tv_account_safe, R.id.tv_about_us, R.id.tv_about_us1, R.id.tv_address, R.id.rl_pay_type, R.id.tv_xy};
        String[] to = {"AccountSafeActivity", "AboutUsActivity", "AbountUSActivity", "AddressListActivity", "PayTypeActivity", "WebViewActivity"};
        for (int i = 0; i < ids.length; i++) {
            tap(s.findViewById(ids[i]));
            Intent n = next();
            assertEquals(to[i], n.getComponent().getShortClassName().replaceAll(".*\\.", ""));
        }
        tap(s.findViewById(R.id.rl_take_sleep));
        Intent sleep = next();
        // The sleep entry's intent carries the "1" from the longTimeBook reply.
        assertEquals("1", sleep.getStringExtra("bean_id"));
        assertTrue(sleep.getComponent().getClassName().endsWith("SleepRemindActivity"));
    }

    @Test
    public void logOutClearsStoredLoginAndGoesToLogin() {
        Activity s = setting(1);
        tap(s.findViewById(R.id.tv_loginout));
        // Confirms log out in the dialog that the tap shows.
        dialog("注销");
        assertEquals("", BaseApplication.sp.getString("token", "x"));
        assertEquals("", BaseApplication.sp.getString("user_id", "x"));
        assertEquals("", BaseApplication.sp.getString("user_phone", "x"));
        assertEquals("LoginActivity", nextName());
        assertTrue(s.isFinishing());
        // Log out also sends a broadcast with the jump_login action.
        assertTrue(shadowOf(app).getBroadcastIntents().stream().anyMatch(i -> "jump_login".equals(i.getAction())));
    }

    @Test
    public void sixQuickTitleTapsOpenEnvironmentSwitchWhichTogglesAndClearsLogin() throws Exception {
        Activity s = setting(1);
        View right = s.findViewById(R.id.title_view).findViewById(R.id.tv_right);
        // Five quick taps start nothing; only the sixth opens the environment screen.
        for (int i = 0; i < 5; i++) right.performClick();
        assertNull(next());
        right.performClick();
        Intent env = next();
        assertEquals(EnvironmentActivity.class.getName(), env.getComponent().getClassName());
        // The stored environment before the switch is -1 when none is stored; the check below
        // expects 1 after the switch in that case, and for 0, and expects 0 only when it was 1.
        int before = BaseApplication.sp.getInt("environment", -1);
        Activity e = open(env);
        // The label follows BaseApplication.IS_ENVIRONMENT_ON_LINE.
        assertEquals(BaseApplication.IS_ENVIRONMENT_ON_LINE ? "现在是正式环境" : "现在是测试环境", text(e, R.id.tvEvnvironment));
        tap(e.findViewById(R.id.tvEvnvironment));
        // Confirming the switch flips the stored environment and empties the token and user id.
        dialog("切换");
        assertEquals(before == 1 ? 0 : 1, BaseApplication.sp.getInt("environment", -1));
        assertEquals("", BaseApplication.sp.getString("token", "x"));
        assertEquals("", BaseApplication.sp.getString("user_id", "x"));
    }

    @Test
    public void newerVersionShowsUpdateDialogAndDownloads_currentSaysLatest() {
        Activity s = setting(1);
        tap(s.findViewById(R.id.rl_updata));
        // With stat 1, tapping update only shows the latest-version toast and no dialog.
        assertEquals("当前已是最新版本", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());

        // Package installs are allowed before the second screen, so the download button can go on
        // to start the update service.
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
        s = setting(2);
        // With stat 2 the update reminder is shown on the screen.
        assertEquals(View.VISIBLE, s.findViewById(R.id.tv_updata_remind).getVisibility());
        tap(s.findViewById(R.id.rl_updata));
        StandIn.await();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The dialog text is the reply's description followed by "\n\r".
        assertEquals("新版说明\n\r", ((android.widget.TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_content)).getText().toString());
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_updata));
        assertEquals(UpdataService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        // The andDown value from the reply ends up in BaseApplication.APP_UPDATA_URL.
        assertEquals("app.apk", BaseApplication.APP_UPDATA_URL);
    }

    @Test
    public void aboutScreensShowServerTextVersionAndAgreements() {
        // The about text comes from the data field of this reply.
        StandIn.ok("main", "api/common.system/aboutUs", "{\"data\":\"拍卖说明\"}");
        Activity about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        StandIn.await();
        assertEquals("拍卖说明", text(about, R.id.tv_content));
        Activity us = Robolectric.buildActivity(AbountUSActivity.class).setup().get();
        // The version line shows 1.0.0, the version name of the app under test.
        assertEquals("当前版本：1.0.0", text(us, R.id.tv_version_name));
        tap(us.findViewById(R.id.tv_ys));
        Intent web = next();
        // The privacy link opens a web screen titled with the privacy-policy text, and its path
        // ends in the privacy_policy page.
        assertEquals("隐私政策", web.getStringExtra("title"));
        assertTrue(web.getStringExtra("path_url").endsWith("index/index/privacy_policy"));
    }
}
