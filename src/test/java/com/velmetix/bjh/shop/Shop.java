/*
 * Helpers the shop tests share. login writes a token and user into the application's shared
 * preferences before a test. open builds and sets up an activity from an intent and then calls
 * StandIn.await, while next and nextOf read the intents of activities started since. texts, tap
 * and find walk only visible views, depth first, and lay out each RecyclerView they meet so its
 * rows exist before they are read. body merges the last recorded request's JSON body with its
 * query parameters, so an assertion need not care which of the two carried a field.
 */
package com.velmetix.bjh.shop;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.velmetix.bjh.testutil.StandIn;
import com.velnetro.common_base.BaseApplication;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;


/** Small helpers for the shop tests: a signed-in user, screens from intents, views' texts, request bodies. */
final class Shop {
    static void login() {
        StandIn.start();
        // commit writes synchronously, so the values are in place before the first activity under
        // test reads them.
        BaseApplication.sp.edit().putBoolean("is_first_show_user_xy", true).putString("token", "tk")
                .putString("user_id", "7").putString("user_phone", "13800000000").commit();
    }

    static Intent intent(Class<?> c, String... extras) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), c);
        // Extras come as key, value pairs: ("a","1","b","2") puts two extras. An odd count throws
        // ArrayIndexOutOfBoundsException when it reads the missing value of the last key.
        for (int k = 0; k < extras.length; k += 2) i.putExtra(extras[k], extras[k + 1]);
        return i;
    }

    @SuppressWarnings("unchecked")
    static <T extends Activity> T open(Intent i) {
        try {
            // The class is taken from the intent's component, so an intent caught by next or
            // nextOf can be opened as it is. setup runs create, start and resume, and
            // StandIn.await is called before the activity is returned.
            T a = Robolectric.buildActivity((Class<T>) Class.forName(i.getComponent().getClassName()), i).setup().get();
            StandIn.await();
            return a;
        } catch (ClassNotFoundException e) {
            // A class name that cannot be loaded becomes an AssertionError, so the test fails
            // instead of declaring a checked exception.
            throw new AssertionError(e);
        }
    }

    static <T extends Activity> T open(Class<T> c, String... extras) {
        return open(intent(c, extras));
    }

    /** The next activity started, or null. */
    static Intent next() {
        // Each call takes one intent off Robolectric's queue of started activities, so a second
        // call returns the one started after it.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static Intent nextOf(Class<?> c) {
        // Drains the queue until a match is found: intents before the match are discarded, and if
        // nothing matches the queue ends empty and null is returned. Intents without a component
        // are skipped.
        for (Intent i; (i = next()) != null; ) if (i.getComponent() != null && i.getComponent().getClassName().equals(c.getName())) return i;
        return null;
    }

    static void click(Activity a, int id) {
        click(a.findViewById(id));
    }

    static void click(View v) {
        v.performClick();
        // Every click is followed by StandIn.await, so callers need not call it themselves.
        StandIn.await();
    }

    /** Every shown text under the view, one line each. */
    static String texts(View v) {
        StringBuilder b = new StringBuilder();
        collect(v, b);
        return b.toString();
    }

    static String texts(Activity a) {
        return texts(a.getWindow().getDecorView());
    }

    static String texts(Dialog d) {
        return texts(d.getWindow().getDecorView());
    }

    private static void collect(View v, StringBuilder b) {
        // A view that is not VISIBLE is skipped together with all its children, so text under a
        // GONE or INVISIBLE parent never appears.
        if (v.getVisibility() != View.VISIBLE) return;
        // The list is laid out before its children are counted, since a list that has not been
        // laid out has no row views.
        if (v instanceof RecyclerView) layout(v);
        // Empty texts add no line. An EditText is a TextView, so its content is collected too.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) b.append(((TextView) v).getText()).append('\n');
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), b);
    }

    /** Lays a list out so that its rows exist. */
    static void layout(View v) {
        // An exact 1080 by 4000 pixel box is forced, so rows are created even when the test window
        // gives the list no size. Rows beyond 4000 pixels are still not created.
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 4000);
    }

    /** Row i of a list (laid out first). */
    static View row(RecyclerView rv, int i) {
        layout(rv);
        // Null when row i lies outside the laid-out 4000 pixels or the list has fewer rows.
        return rv.getLayoutManager().findViewByPosition(i);
    }

    /** Turns a switch (animated: the state changes when the animation ends). */
    static void check(com.suke.widget.SwitchButton sb, boolean on) {
        sb.setChecked(on);
        // Idling the main looper for one second lets the switch's animation end, so isChecked
        // reports the new state.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
    }

    /** Taps the shown view whose text is exactly t (buttons without ids, e.g. in MessageDialog). */
    static void tap(View root, String t) {
        View v = find(root, t);
        // The message lists every visible text under root, to show what was there instead.
        if (v == null) throw new AssertionError("no \"" + t + "\" in " + texts(root));
        click(v);
    }

    static void tap(Dialog d, String t) {
        tap(d.getWindow().getDecorView(), t);
    }

    private static View find(View v, String t) {
        if (v.getVisibility() != View.VISIBLE) return null;
        // Only an exact match counts: contentEquals compares the whole text, so "OK" does not
        // match "OK!". The first match in depth-first child order is returned.
        if (v instanceof TextView && t.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View f = find(((ViewGroup) v).getChildAt(i), t);
            if (f != null) return f;
        }
        return null;
    }

    static Dialog dialog() {
        // Null if no dialog has been shown since Robolectric's last reset.
        return ShadowDialog.getLatestDialog();
    }

    /** The last shown dialog of that class. */
    @SuppressWarnings("unchecked")
    static <T extends Dialog> T dialog(Class<T> c) {
        T last = null;
        // Keeps overwriting as it goes, so the last one shown of that class wins. Null if none is
        // of that class.
        for (Dialog d : ShadowDialog.getShownDialogs()) if (c.isInstance(d)) last = (T) d;
        return last;
    }

    /** The last request's JSON body with its query parameters added. */
    static JSONObject body(String host, String path) {
        try {
            standin.StandInServer.Req r = StandIn.last(host, path);
            // An empty body becomes an empty object. Query parameters overwrite body fields of the
            // same name: body {"page":"1"} with the parameter page=2 gives page "2".
            JSONObject o = r.body.isEmpty() ? new JSONObject() : new JSONObject(r.body);
            for (java.util.Map.Entry<String, String> e : r.params.entrySet()) o.put(e.getKey(), e.getValue());
            return o;
        } catch (Exception e) {
            // Any failure is reported with the list of recorded requests, including a request that
            // was never recorded or a body that is not a JSON object.
            throw new AssertionError("no request " + host + "/" + path + " in " + StandIn.requests(), e);
        }
    }

    /** Lets the 800 ms double-tap guard (wall clock) pass. */
    static void pause() {
        try {
            // 850 ms clears the 800 ms guard with 50 ms to spare. This is a real sleep, not looper
            // time, because the guard reads the wall clock.
            Thread.sleep(850);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }
}
