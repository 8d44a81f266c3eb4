/*
 * Makes the status bar transparent and lets the page draw underneath it. It also chooses light or
 * dark status icons from a single flag.
 */
package com.velmetix.bjh.common.view;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class StatusBarUtil {
    /** Lays the page under a transparent status bar; darkFont gives dark status icons. */
    public static void setImmersiveStatusBar(Activity activity, boolean darkFont) {
        Window w = activity.getWindow();
        // The translucent flag would add a grey scrim, so it is cleared before the color is set.
        w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        w.setStatusBarColor(Color.TRANSPARENT);
        // LAYOUT_FULLSCREEN puts the content under the bar. Pages must leave their own top inset,
        // because nothing here adds padding.
        int f = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        w.getDecorView().setSystemUiVisibility(darkFont ? f | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : f);
    }
}
