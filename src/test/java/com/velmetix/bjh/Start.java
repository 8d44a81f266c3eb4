/*
 * Runs the app's first two screens in a fixed screen configuration: start() launches the
 * manifest's launcher intent, accepts a consent dialog if one is showing, lets virtual time run
 * until the splash finishes, then builds the activity the splash started. launch builds an
 * activity from an intent's component name, texts flattens the visible view tree into labelled
 * strings, and write renders the decor view into a PNG file. StandIn is started first and awaited
 * after each step so replies are in before the next check.
 */
package com.velmetix.bjh;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.velmetix.bjh.testutil.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

/**
 * The app's start (`mvn -B test -Dtest=Start`): the stand-in servers answer from stubs/standin/replies, the manifest's
 * launcher runs through the splash (the first-run consent accepted), and the next screen's texts are printed and its
 * picture written to target/start/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Start {

    @Test
    public void start() throws Exception {
        StandIn.start();
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertNotNull("no launcher activity in the manifest", launch);
        Activity splash = launch(launch);
        System.out.println("launcher: " + splash.getClass().getName() + " (application " + app.getClass().getName() + ")");
        // Waits for the requests made while the splash was created to be answered before looking
        // for a dialog.
        StandIn.await();
        Dialog consent = ShadowDialog.getLatestDialog();
        // No dialog, or one already closed, means nothing to accept; the run goes on to the wait
        // loop either way.
        if (consent != null && consent.isShowing()) {
            System.out.println("consent dialog: " + texts(consent.getWindow().getDecorView()) + " -> accept");
            consent.findViewById(R.id.tv_sure).performClick();
        }
        // At most 30 steps of one virtual second each, stopping once the splash is finishing; a
        // splash that waits 3 seconds ends the loop after about 3 steps, and if it never finishes
        // the check below fails when nothing was started.
        for (int s = 0; s < 30 && !splash.isFinishing(); s++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
            StandIn.await();
        }
        // getNextStartedActivity removes and returns the oldest start not yet read, so this is the
        // first activity the splash started.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertNotNull("the splash opened nothing", next);
        Activity screen = launch(next);
        StandIn.await();

        View decor = screen.getWindow().getDecorView();
        List<String> texts = texts(decor);
        System.out.println("screen: " + screen.getClass().getName());
        texts.forEach(t -> System.out.println("  " + t));
        // Each request key appears once, in first-seen order.
        System.out.println("requests: " + StandIn.requests().stream().map(r -> r.key).distinct().collect(Collectors.toList()));
        File png = write(decor, new File("target/start/screen.png"));
        System.out.println("picture: " + png.getAbsolutePath() + " (" + png.length() + " bytes)");
        assertFalse(texts.isEmpty());
    }

    @SuppressWarnings("unchecked")
    private static Activity launch(Intent intent) throws ClassNotFoundException {
        // The cast is unchecked; an intent without an explicit component fails here with a
        // NullPointerException, and an unknown class name with ClassNotFoundException.
        Class<? extends Activity> c = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(c, intent).setup().get();
    }

    /** Visible texts of the view tree: "text", "[button] text", "[field] text|hint". */
    private static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        // isShown is false when the view or any ancestor is not visible, so a hidden container
        // drops its whole subtree.
        if (!v.isShown()) return out;
        if (v instanceof TextView) {
            TextView tv = (TextView) v;
            String t = tv.getText().toString().trim();
            // An empty field falls back to its hint, so a [field] entry may hold either the text
            // or the hint.
            if (v instanceof EditText && t.isEmpty() && tv.getHint() != null) t = tv.getHint().toString();
            // EditText is tested before clickability, so a clickable field is still labelled
            // [field]; text that is empty after trimming is skipped.
            if (!t.isEmpty()) out.add((v instanceof EditText ? "[field] " : v.isClickable() ? "[button] " : "") + t);
        }
        if (v instanceof ViewGroup) {
            // Children are visited depth first in index order, so the list follows the layout
            // order.
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(texts(((ViewGroup) v).getChildAt(i)));
        }
        return out;
    }

    private static File write(View decor, File out) throws Exception {
        int w = decor.getWidth(), h = decor.getHeight();
        // A decor not yet laid out has zero size; it is then measured and laid out at the display
        // size, which the config qualifiers make 720 by 1280 pixels (360dp and 640dp at xhdpi's
        // factor of 2).
        if (w == 0 || h == 0) {
            w = decor.getResources().getDisplayMetrics().widthPixels;
            h = decor.getResources().getDisplayMetrics().heightPixels;
            decor.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
            decor.layout(0, 0, w, h);
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        // Filling with white first makes areas the views leave transparent come out white in the
        // file.
        bitmap.eraseColor(Color.WHITE);
        // Real pixels are drawn only because the class runs in native graphics mode.
        decor.draw(new Canvas(bitmap));
        out.getParentFile().mkdirs();
        try (FileOutputStream fos = new FileOutputStream(out)) {
            // The quality argument is ignored for PNG, which is lossless; the assert fails the
            // test when compress returns false.
            assertTrue(bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos));
        }
        return out;
    }
}
