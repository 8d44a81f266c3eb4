package com.velmetix.bjh.live;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.velmetix.bjh.testutil.StandIn;
import com.velnetro.common_base.BaseApplication;

import org.json.JSONObject;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Shared steps of the live-area tests: a signed-in user, the room's sockets, what the screen shows. */
final class Live {
    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    static void signIn() {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        StandIn.start();
        BaseApplication.sp.edit().putString("token", "tk").putString("user_id", "7").putString("name", "Ann")
                .putString("user_phone", "13800000000").commit();
    }

    private static final List<org.robolectric.android.controller.ActivityController<?>> opened = new ArrayList<>();

    /** Closes the screens a test opened (and so their sockets), so a later test's room gets no relays from them. */
    static void closeAll() {
        for (org.robolectric.android.controller.ActivityController<?> c : opened)
            try {
                c.pause().stop().destroy();
            } catch (RuntimeException ignored) {
            }
        opened.clear();
    }

    static Intent next() {
        return shadowOf(app()).getNextStartedActivity();
    }

    @SuppressWarnings("unchecked")
    static <T extends Activity> T open(Intent i) throws Exception {
        if (i == null) throw new AssertionError(org.robolectric.shadows.ShadowToast.getTextOfLatestToast() + " " + StandIn.requests());
        Class<T> c = (Class<T>) Class.forName(i.getComponent().getClassName());
        org.robolectric.android.controller.ActivityController<T> ac = Robolectric.buildActivity(c, i).setup();
        opened.add(ac);
        T a = ac.get();
        StandIn.await();
        return a;
    }

    /** Messages the socket path ("live"/"pm") received, as JSON, whose "type" is type. */
    static List<JSONObject> sent(String path, Object type) throws Exception {
        List<JSONObject> l = new ArrayList<>();
        for (String s : StandIn.ws.received())
            if (s.startsWith(path + " ")) {
                JSONObject o = new JSONObject(s.substring(path.length() + 1));
                if (String.valueOf(type).equals(o.optString("type"))) l.add(o);
            }
        return l;
    }

    /** Live-room push {"code", "data"} to every client of the live socket. */
    static void push(int code, String data) {
        StandIn.ws.push("live", "{\"code\":" + code + ",\"data\":" + JSONObject.quote(data) + "}");
        StandIn.await();
    }

    static void tick(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Texts of all shown text views under v, joined by "|". */
    static String shown(View v) {
        View r = v.getRootView();
        r.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        r.layout(0, 0, 1080, 1920);
        StringBuilder b = new StringBuilder();
        collect(v, b);
        return b.toString();
    }

    private static void collect(View v, StringBuilder b) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) b.append(((TextView) v).getText()).append('|');
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), b);
    }

    /** Lays out v's window and taps the shown text t (or its nearest clickable parent). */
    static boolean click(View v, String t) {
        shown(v);
        if (v instanceof TextView && t.contentEquals(((TextView) v).getText())) {
            View p = v;
            while (p != null && !p.hasOnClickListeners()) p = p.getParent() instanceof View ? (View) p.getParent() : null;
            (p == null ? v : p).performClick();
            return true;
        }
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (click(((ViewGroup) v).getChildAt(i), t)) return true;
        return false;
    }
}
