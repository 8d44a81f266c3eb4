/*
 * Connects AddDiaryActivity's fields to views found under a root view and routes taps on tv_right
 * and iv_left to its onViewClicked through debouncing listeners. The one-argument constructor uses
 * the window's decor view as that root. unbind reverses every field assignment, detaches both
 * listeners and can run only once.
 */
package com.velmetix.bjh.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velmetix.bjh.R;

public class AddDiaryActivity_ViewBinding implements Unbinder {
    private AddDiaryActivity target;

    /**
     * Clickable views kept so unbind can remove their listeners after the activity fields are
     * cleared.
     */
    private View tvRightView;
    private View tvLeftView;

    @UiThread
    public AddDiaryActivity_ViewBinding(AddDiaryActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddDiaryActivity_ViewBinding(final AddDiaryActivity target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_t, "field 'tvTitle'", TextView.class);
        // A single lookup serves both the tvRight field and its click handler.
        view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
        target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
        tvRightView = view;
        // DebouncingOnClickListener drops a tap that follows another too quickly; tv_right taps
        // are also checked by DoubleUtils inside onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_left, "field 'tvLeft' and method 'onViewClicked'");
        target.tvLeft = Utils.castView(view, R.id.iv_left, "field 'tvLeft'", ImageView.class);
        tvLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rvPhoto = Utils.findRequiredViewAsType(source, R.id.rv_photo, "field 'rvPhoto'", RecyclerView.class);
        target.rlTS = Utils.findRequiredViewAsType(source, R.id.rl_ts, "field 'rlTS'", RelativeLayout.class);
        // This id comes from the cn.tallatra.bjhpm R class, unlike the others.
        target.scrollView = Utils.findRequiredViewAsType(source, cn.tallatra.bjhpm.R.id.nsv, "field 'scrollView'", NestedScrollView.class);
        target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AddDiaryActivity target = this.target;
        // A second unbind fails here because the first one nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tvRight = null;
        target.tvLeft = null;
        target.rvPhoto = null;
        target.rlTS = null;
        target.scrollView = null;
        target.etContent = null;

        // Detaching the listeners releases the views' hold on the activity captured in each
        // listener.
        tvRightView.setOnClickListener(null);
        tvRightView = null;
        tvLeftView.setOnClickListener(null);
        tvLeftView = null;

    }
}
