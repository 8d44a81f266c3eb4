package com.velmetix.bjh.account;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velmetix.bjh.testutil.StandIn;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Small view and request helpers for the account tests. */
final class Ui {
    /** ButterKnife ignores clicks until its re-enable post runs; a looper reset between tests can drop that post. */
    static void reset() throws Exception {
        java.lang.reflect.Field f = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        f.setAccessible(true);
        f.setBoolean(null, true);
    }

    /** Clicks, then runs what the click posted. */
    static void tap(View v) {
        v.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static String nextName() {
        Intent i = next();
        return i == null ? null : i.getComponent().getShortClassName().replaceAll(".*\\.", "");
    }

    @SuppressWarnings("unchecked")
    static <T extends Activity> T open(Intent i) throws Exception {
        T a = Robolectric.buildActivity((Class<T>) Class.forName(i.getComponent().getClassName()), i).setup().get();
        StandIn.await();
        return a;
    }

    /** Row i of a list the generated layout may leave unsized or off screen: lays the list out first. */
    static View row(androidx.recyclerview.widget.RecyclerView rv, int i) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        return rv.getChildAt(i);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Clicks the first view showing exactly this text under root; false when there is none. */
    static boolean click(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root.performClick();
        if (root instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++)
            if (click(((ViewGroup) root).getChildAt(i), text)) return true;
        return false;
    }

    /** Taps the button with this text in the latest dialog, then lets replies come in. */
    static void dialog(String button) {
        Dialog d = ShadowDialog.getLatestDialog();
        if (!click(d.getWindow().getDecorView(), button)) throw new AssertionError("no button " + button);
        StandIn.await();
    }

    static JSONObject body(String host, String path) throws Exception {
        return new JSONObject(StandIn.last(host, path).body);
    }
}
