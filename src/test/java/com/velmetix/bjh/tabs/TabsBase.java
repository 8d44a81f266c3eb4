package com.velmetix.bjh.tabs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velmetix.bjh.MainActivity;
import com.velmetix.bjh.R;
import com.velmetix.bjh.testutil.StandIn;
import com.velnetro.common_base.BaseApplication;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Shared steps: a stored login, the home replies every start needs, the main screen and its tabs. */
@RunWith(RobolectricTestRunner.class)
public abstract class TabsBase {
    static final int[] TABS = {R.id.rb0, R.id.tab1, R.id.tab2, R.id.tab3, R.id.tab4};
    final Application app = RuntimeEnvironment.getApplication();
    MainActivity main;
    private org.robolectric.android.controller.ActivityController<MainActivity> screen;

    @Before
    public void login() {
        StandIn.start();
        BaseApplication.sp.edit().putBoolean("is_first_show_user_xy", true).putString("token", "tk")
                .putString("user_phone", "13800000000").putString("user_id", "7").commit();
        StandIn.ok("main", "api/index.new_index/appSlides", "{\"media\":{\"isMedia\":0},\"banner\":[],\"mission\":[],"
                + "\"announcement\":[],\"app_index_config\":{\"logoPic\":\"l\"},\"newBanner\":[],\"consumeLoginInfo\":{\"canLogin\":true}}");
        StandIn.ok("main", "api/index.new_index/popup", "{\"slides\":{},\"popups\":{}}");
    }

    /** Closes the screen (pages sit on the process-wide EventBus); idles first so ButterKnife's static debounce resets. */
    @org.junit.After
    public void close() {
        shadowOf(android.os.Looper.getMainLooper()).idle();
        if (screen != null) screen.pause().stop().destroy();
    }

    MainActivity start() {
        screen = Robolectric.buildActivity(MainActivity.class).setup();
        main = screen.get();
        StandIn.await();
        return main;
    }

    void tab(int i) {
        main.findViewById(TABS[i]).performClick();
        StandIn.await();
    }

    /** Waits out the 800 ms (wall clock) in which the app drops a second tap; lets ButterKnife's debounce reset. */
    static void gap() {
        shadowOf(android.os.Looper.getMainLooper()).idle();
        try {
            Thread.sleep(850);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** Lays out v at a fixed size (generated layouts may leave a list no room on the test screen). */
    static View lay(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 2400);
        return v;
    }

    /** The view of the tab page of class c (ids repeat across pages). */
    View page(Class<?> c) {
        for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments())
            if (c.isInstance(f)) return f.getView();
        return null;
    }

    Intent next() {
        return shadowOf(app).getNextStartedActivity();
    }

    String nextName() {
        Intent i = next();
        return i == null ? null : i.getComponent().getClassName().replaceAll(".*\\.", "");
    }

    /** First shown view under root whose text contains s, or null. */
    static View text(View root, String s) {
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(s)) return root;
        if (root instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
            View v = text(((ViewGroup) root).getChildAt(i), s);
            if (v != null) return v;
        }
        return null;
    }

    View shown(String s) {
        return text(main.getWindow().getDecorView(), s);
    }

    /** Binds the rows of list rvId one by one (as the list does on scroll); the view showing text s, or null. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    View row(int rvId, String s) {
        androidx.recyclerview.widget.RecyclerView rv = main.findViewById(rvId);
        androidx.recyclerview.widget.RecyclerView.Adapter a = rv.getAdapter();
        for (int p = 0; p < a.getItemCount(); p++) {
            androidx.recyclerview.widget.RecyclerView.ViewHolder h = a.createViewHolder(rv, a.getItemViewType(p));
            a.bindViewHolder(h, p);
            View v = text(h.itemView, s);
            if (v != null) return v;
        }
        return null;
    }

    void click(String s) {
        click(shown(s));
    }

    /** Clicks v, or its nearest clickable parent. */
    void click(View v) {
        if (v == null) throw new AssertionError("not shown");
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
        StandIn.await();
    }
}
