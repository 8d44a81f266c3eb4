package com.velmetix.bjh.content;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.velmetix.bjh.testutil.StandIn;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;


/** Small view and server helpers for the content tests. */
final class Ui {
    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Starts a screen with string extras given as name, value pairs and waits for its first replies. */
    static <T extends Activity> T open(Class<T> c, String... extras) {
        Intent i = new Intent(app(), c);
        for (int k = 0; k < extras.length; k += 2) i.putExtra(extras[k], extras[k + 1]);
        return open(c, i);
    }

    private static final java.util.List<org.robolectric.android.controller.ActivityController<?>> opened = new java.util.ArrayList<>();

    static <T extends Activity> T open(Class<T> c, Intent i) {
        org.robolectric.android.controller.ActivityController<T> ac = Robolectric.buildActivity(c, i);
        opened.add(ac);
        T a = ac.setup().get();
        StandIn.await();
        return a;
    }

    /** Destroys every screen open() started (their EventBus subscriptions would outlive the test). */
    static void closeAll() {
        for (org.robolectric.android.controller.ActivityController<?> c : opened) {
            try {
                c.pause().stop();
            } catch (RuntimeException ignored) {
            }
            try {
                c.destroy();
            } catch (RuntimeException ignored) {
            }
        }
        opened.clear();
    }

    static Intent next() {
        return shadowOf(app()).getNextStartedActivity();
    }

    /** The next started screen's class name (null when none). */
    static String nextName() {
        Intent i = next();
        return i == null ? null : i.getComponent().getClassName();
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        StandIn.await();
    }

    static void type(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The first view under root whose text is s, else the first that contains s, or null. */
    static TextView find(View root, String s) {
        TextView t = find(root, s, true);
        return t != null ? t : find(root, s, false);
    }

    private static TextView find(View root, String s, boolean whole) {
        if (root instanceof TextView) {
            String t = ((TextView) root).getText().toString();
            if (whole ? t.equals(s) : t.contains(s)) return (TextView) root;
        }
        if (root instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
            TextView t = find(((ViewGroup) root).getChildAt(i), s, whole);
            if (t != null) return t;
        }
        return null;
    }

    static boolean shows(Activity a, String s) {
        return find(a.getWindow().getDecorView(), s) != null;
    }

    /** Taps the view with text s in the latest dialog. */
    static void tapDialog(String s) {
        Dialog d = ShadowDialog.getLatestDialog();
        find(d.getWindow().getDecorView(), s).performClick();
        StandIn.await();
    }

    /** Taps row pos of the list with id. */
    static void row(Activity a, int id, int pos) {
        list(a, id).findViewHolderForAdapterPosition(pos).itemView.performClick();
        StandIn.await();
    }

    /** The list with id, laid out so that its rows exist. */
    static RecyclerView list(Activity a, int id) {
        return list((RecyclerView) a.findViewById(id));
    }

    static RecyclerView list(RecyclerView rv) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        return rv;
    }

    /** Taps the list row that shows text s under root. */
    static void tapRow(View root, String s) {
        rowOf(root, s).performClick();
        StandIn.await();
    }

    /** The list row that shows text s under root. */
    static View rowOf(View root, String s) {
        View v = find(root, s);
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        return v;
    }

    static View dialog() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** Grants the media permissions, taps the add tile (row pos of list id), answers the picker with an image and waits
     *  until the upload (on the app's own thread) has added it to the list. */
    static void pickPhoto(Activity a, int id, int pos) throws Exception {
        int n = list(a, id).getAdapter().getItemCount();
        shadowOf(app()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        row(a, id, pos);
        java.io.File f = java.io.File.createTempFile("pic", ".jpg");
        java.nio.file.Files.write(f.toPath(), new byte[]{1, 2, 3});
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(android.net.Uri.fromFile(f)));
        StandIn.until(() -> list(a, id).getAdapter().getItemCount() > n);
    }

    /** Waits until some request to the stand-ins mentions s (work the app does on its own threads). */
    static void sentSome(String s) throws InterruptedException {
        StandIn.until(() -> StandIn.requests().stream().anyMatch(r -> r.toString().contains(s)));
    }

    /** Path of a small PNG on disk, for pictures the app downloads before sharing. */
    static String png() throws Exception {
        java.io.File f = java.io.File.createTempFile("img", ".png");
        java.nio.file.Files.write(f.toPath(), java.util.Base64.getDecoder().decode(
                "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNkYPhfDwAChwGA60e6kgAAAABJRU5ErkJggg=="));
        return f.getPath();
    }

    /** Request body of the last call to main/path. */
    static JSONObject sent(String path) throws Exception {
        return sent("main", path);
    }

    static JSONObject sent(String host, String path) throws Exception {
        StandIn.await();
        return new JSONObject(StandIn.last(host, path).body);
    }

    /** Lets seconds pass on the main looper, and 850 ms of real time (the app's double-tap guard reads the wall clock). */
    static void tick(int seconds) throws InterruptedException {
        Thread.sleep(850);
        ShadowLooper.idleMainLooper(seconds * 1000L, java.util.concurrent.TimeUnit.MILLISECONDS);
    }
}
