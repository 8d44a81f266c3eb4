/*
 * Exercises the first-run consent on WelcomeActivity, the SMS login screen reached from
 * LoginActivity, and BindPhoneActivity, each against StandIn started afresh in setUp. Screens are
 * built up to resume with Robolectric, driven by setting text and clicking views, and the next
 * screen is read from the application's shadow through next(). tick moves the main looper's
 * virtual clock so delayed steps run. Request bodies are checked by parsing the last recorded body
 * for a path as JSON, and stored state through BaseApplication.sp.
 */
package com.velmetix.bjh;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.velmetix.bjh.activity.BindPhoneActivity;
import com.velmetix.bjh.activity.LoginActivity;
import com.velmetix.bjh.activity.WelcomeActivity;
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

import java.time.Duration;

/** The start: splash and consent, login by SMS, phone binding. */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        StandIn.start();
    }

    @Test
    public void firstLaunchAsksConsent_acceptGoesToLogin_exitCloses() {
        Activity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // With nothing stored, WelcomeActivity shows the consent dialog as it is created.
        Dialog consent = ShadowDialog.getLatestDialog();
        assertTrue(consent.isShowing());
        consent.findViewById(R.id.tv_sure).performClick();
        // Three virtual seconds let the splash's delayed step run before the next screen is read.
        tick(3);
        assertTrue(BaseApplication.sp.getBoolean("is_first_show_user_xy", false));
        // Accepting stores is_first_show_user_xy as true and opens LoginActivity.
        assertEquals(LoginActivity.class.getName(), next().getComponent().getClassName());
        assertTrue(welcome.isFinishing());

        // Clearing the preferences brings back the first-run state, so the dialog shows again for
        // the exit path.
        BaseApplication.sp.edit().clear().commit();
        welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_exit).performClick();
        tick(3);
        assertTrue(welcome.isFinishing());
        // next() already removed the LoginActivity start above, so null here means the exit path
        // started nothing.
        assertNull(next());
        assertFalse(BaseApplication.sp.getBoolean("is_first_show_user_xy", false));
    }

    @Test
    public void launchWithStoredLoginOpensMain() {
        // With the consent flag, a token and a phone stored, the splash opens MainActivity without
        // the login screen, and the config request still goes out.
        BaseApplication.sp.edit().putBoolean("is_first_show_user_xy", true).putString("token", "tk")
                .putString("user_phone", "13800000000").commit();
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        StandIn.await();
        tick(3);
        assertEquals(MainActivity.class.getName(), next().getComponent().getClassName());
        assertNotNull(StandIn.last("main", "api/index.new_index/getConfig"));
    }

    @Test
    public void smsLogin_wrongCodeStays_rightCodeStoresTokenAndOpensMain() throws Exception {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((CheckBox) login.findViewById(R.id.cb)).setChecked(true);
        login.findViewById(R.id.tv_phone_login).performClick();
        Intent open = next();
        // The phone screen is built from the very intent LoginActivity started, so its extras
        // reach it.
        Activity phone = Robolectric.buildActivity(activity(open), open).setup().get();
        StandIn.ok("main", "api/user.user/sendSmsToUserBindPhone", "null", "验证码已发送");
        // The login path is stubbed to fail with code 20001 and its msg before any code is typed.
        StandIn.fail("main", "api/user.user/phoneLogin", 20001, "验证码错误");
        requestCode(phone, "13812345678");
        // After the code request succeeds, tv_title1 switches to the text checked here.
        assertEquals("输入验证码", text(phone, R.id.tv_title1));
        JSONObject sms = body("api/user.user/sendSmsToUserBindPhone");
        assertEquals("13812345678", sms.getString("phone"));
        // country carries the et_qh value exactly as typed.
        assertEquals("86", sms.getString("country"));

        // Filling the code field is enough to send the login; no submit tap follows.
        typeCode(phone, "111111");
        // The failed login's msg appears as a toast, and the screen stays open with no new start.
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(phone.isFinishing());
        assertNull(next());

        // Stubbing the path again makes the next login answer with a token.
        StandIn.ok("main", "api/user.user/phoneLogin",
                "{\"id\":\"77\",\"token\":\"tk-77\",\"phone\":\"13812345678\",\"phone_bind\":1}");
        typeCode(phone, "123456");
        // The login body names the code verifyCode, while the binding request below uses
        // verify_code.
        JSONObject login2 = body("api/user.user/phoneLogin");
        assertEquals("13812345678", login2.getString("phone"));
        assertEquals("123456", login2.getString("verifyCode"));
        // A successful login stores the reply's token and id under token and user_id, opens
        // MainActivity and finishes the phone screen.
        assertEquals("tk-77", BaseApplication.sp.getString("token", ""));
        assertEquals("77", BaseApplication.sp.getString("user_id", ""));
        assertEquals(MainActivity.class.getName(), next().getComponent().getClassName());
        assertTrue(phone.isFinishing());
    }

    @Test
    public void bindPhoneAfterLoginStoresPhoneAndOpensMain() throws Exception {
        // bean_id "1" is the entry extra given to the binding screen here; AccountTest sees the
        // change-phone row open it with "4".
        Activity bind = Robolectric.buildActivity(BindPhoneActivity.class,
                new Intent(app, BindPhoneActivity.class).putExtra("bean_id", "1")).setup().get();
        StandIn.ok("main", "api/user.user/sendSmsToUserBindPhone", "null", "验证码已发送");
        StandIn.ok("main", "api/user.user/bindPhoneByUser", "null", "绑定成功");
        requestCode(bind, "13912345678");
        typeCode(bind, "654321");
        JSONObject req = body("api/user.user/bindPhoneByUser");
        assertEquals("13912345678", req.getString("phone"));
        assertEquals("654321", req.getString("verify_code"));
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        // The bound number is saved under user_phone, MainActivity opens, and a jump_home
        // broadcast goes out.
        assertEquals("13912345678", BaseApplication.sp.getString("user_phone", ""));
        assertEquals(MainActivity.class.getName(), next().getComponent().getClassName());
        assertTrue(shadowOf(app).getBroadcastIntents().stream().anyMatch(i -> "jump_home".equals(i.getAction())));
    }

    private Intent next() {
        // Removes and returns the oldest started intent not yet read, or null when there is none.
        return shadowOf(app).getNextStartedActivity();
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activity(Intent i) throws ClassNotFoundException {
        // Resolves the class from the intent's explicit component; an intent without one fails
        // with a NullPointerException.
        return (Class<? extends Activity>) Class.forName(i.getComponent().getClassName());
    }

    /** Types the phone and area code and taps send; waits for the code request's answer. */
    private static void requestCode(Activity a, String phone) {
        ((EditText) a.findViewById(R.id.et_phone)).setText(phone);
        ((EditText) a.findViewById(R.id.et_qh)).setText("86");
        tick(1); // the send button ignores a tap within 800 ms of the last one
        a.findViewById(R.id.tv_send).performClick();
        StandIn.await();
    }

    private static void typeCode(Activity a, String code) {
        ((EditText) ((ViewGroup) a.findViewById(R.id.passLayout)).getChildAt(1)).setText(code);
        StandIn.await();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static JSONObject body(String path) throws Exception {
        // Parses the last request to the main server for the path; StandIn.last returns null when
        // there was none, so this then throws a NullPointerException.
        return new JSONObject(StandIn.last("main", path).body);
    }

    private static void tick(int seconds) {
        // Runs every main-looper task due within that many virtual seconds, including delayed
        // posts.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }
}
