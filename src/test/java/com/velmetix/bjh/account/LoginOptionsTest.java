/*
 * Exercises the other ways into the app from the login screen, and the notice shown when login is
 * blocked. The tests cover the WeChat button with no WeChat installed, the account-and-password
 * dialog through to the bind-phone screen, and the phone fields' handling of a typed space. The
 * login-blocked notice sends feedback and clears the stored login. Replies are registered with
 * StandIn before the tap that needs them, and stored values are read back from BaseApplication.sp.
 */
package com.velmetix.bjh.account;

import static com.velmetix.bjh.account.Ui.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.app.Dialog;
import android.widget.CheckBox;
import android.widget.EditText;

import com.velmetix.bjh.R;
import com.velmetix.bjh.activity.BindPhoneActivity;
import com.velmetix.bjh.activity.CanLoginAppActivity;
import com.velmetix.bjh.activity.LoginActivity;
import com.velmetix.bjh.activity.PhoneLoginActivity;
import com.velmetix.bjh.testutil.StandIn;
import com.velnetro.common_base.BaseApplication;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Login screen's other ways in (account+password, WeChat, one-click bind) and the login-blocked notice. */
@RunWith(RobolectricTestRunner.class)
public class LoginOptionsTest {
    /**
     * Account-and-password login path on the "main" host.
     */
    private static final String CS = "api/wechat.wechat/csLogin";

    @Before
    public void setUp() throws Exception {
        Ui.reset();
        StandIn.start();
    }

    @Test
    public void accountLogin_oneClickUnavailableFallsBackToSmsBind_weChatAbsentIsTold() throws Exception {
        BaseApplication.getContext().regToWx(); // as after the consent the launch asks for
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((CheckBox) login.findViewById(R.id.cb)).setChecked(true);
        // The agreement box is ticked first; with no WeChat present, the tap must end in the
        // not-installed toast.
        tap(login.findViewById(R.id.rl_login));
        assertEquals("微信未安装，需安装微信才能登录", ShadowToast.getTextOfLatestToast());

        // The other-login link opens a dialog; its fields and button are reached through the
        // latest shown dialog.
        tap(login.findViewById(R.id.tv_other_login));
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.et_username)).setText("shop01");
        // With a user name but no password, the dialog asks for the password and sends nothing,
        // which the absence of a recorded request confirms.
        tap(d.findViewById(R.id.tv_do_login));
        assertEquals("请输入密码后进行登录", ShadowToast.getTextOfLatestToast());
        assertNull(StandIn.last("main", CS));

        // The reply carries a token, an empty phone and phone_bind 0, the case where the user
        // still has to bind a phone.
        StandIn.ok("main", CS, "{\"id\":\"31\",\"token\":\"tk-31\",\"phone\":\"\",\"phone_bind\":0}");
        ((EditText) d.findViewById(R.id.et_pwd)).setText("secret");
        tap(d.findViewById(R.id.tv_do_login));
        StandIn.await();
        JSONObject sent = body("main", CS);
        assertEquals("shop01", sent.getString("userName"));
        assertEquals("secret", sent.getString("passWord"));
        // The returned token is stored under the token key.
        assertEquals("tk-31", BaseApplication.sp.getString("token", ""));
        android.content.Intent bind = next();
        assertTrue(bind.getComponent().getClassName().endsWith("BindPhoneActivity"));
        // The bind screen is opened with bean_id "1".
        assertEquals("1", bind.getStringExtra("bean_id"));
    }

    @Test
    public void phoneFieldsTakeATypedSpace() {
        // The phone-login and bind-phone screens are both checked the same way.
        for (Class<? extends Activity> c : java.util.Arrays.asList(PhoneLoginActivity.class, BindPhoneActivity.class)) {
            Activity a = Robolectric.buildActivity(c).setup().get();
            EditText phone = a.findViewById(R.id.et_phone);
            phone.setText("138 1");
            // A space appended after the typed "138 1" must leave the text unchanged, so a space
            // the user types is not taken.
            phone.getText().append(" ");
            assertEquals("138 1", phone.getText().toString());
        }
    }

    @Test
    public void loginBlockedNoticeSendsFeedbackAndDropsLogin() {
        // Stored login values that the blocked notice must clear by the end.
        BaseApplication.sp.edit().putString("token", "tk").putString("user_id", "5").commit();
        // canLogin is false, with a nick and two image names; the list is expected to hold one row
        // per image.
        StandIn.ok("main", "api/index.new_index/noLoginInfo", "{\"canLogin\":false,\"nick\":\"Ann\",\"imgList\":[\"a.png\",\"b.png\"],"
                + "\"content\":{\"content1\":\"账号受限\",\"content2\":\"2\",\"content3\":\"3\",\"content4\":\"我要反馈\"},"
                + "\"miniInfo\":{\"originalId\":\"gh_1\",\"path\":\"p\"}}");
        StandIn.ok("main", "api/user.user/noLoginAdvice", "null");
        org.robolectric.android.controller.ActivityController<CanLoginAppActivity> c =
                Robolectric.buildActivity(CanLoginAppActivity.class).setup();
        StandIn.await();
        Activity a = c.get();
        androidx.recyclerview.widget.RecyclerView rv = a.findViewById(R.id.rv);
        assertEquals(2, rv.getAdapter().getItemCount());
        assertEquals("Ann", ((android.widget.TextView) rv.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        // Tapping feedback on the first row sends the advice request and shows the confirmation
        // toast.
        rv.getChildAt(0).findViewById(R.id.tv_feedback).performClick();
        StandIn.await();
        assertNotNull(StandIn.last("main", "api/user.user/noLoginAdvice"));
        assertEquals("反馈成功，我们将尽快为您解决。请稍后再次登录", ShadowToast.getTextOfLatestToast());
        // After finish the screen still does not report itself as finishing; the stored token and
        // user id are then expected to be empty once it is paused.
        a.finish();
        assertFalse(a.isFinishing());
        c.pause();
        assertEquals("", BaseApplication.sp.getString("token", "x"));
        assertEquals("", BaseApplication.sp.getString("user_id", "x"));
    }
}
