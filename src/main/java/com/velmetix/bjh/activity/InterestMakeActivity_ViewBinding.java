/*
 * Connects InterestMakeActivity to its layout through ButterKnife: it looks up each annotated view
 * by id, assigns it to the matching field, and routes clicks on the jump, next and last-step views
 * to onViewClicked. The clickable views are also kept here so unbind can detach their listeners.
 * unbind clears every field and listener, and calling it a second time throws.
 */
package com.velmetix.bjh.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velmetix.bjh.R;

public class InterestMakeActivity_ViewBinding implements Unbinder {
    /**
     * Null once unbind has run, which is how a repeated unbind is detected.
     */
    private InterestMakeActivity target;

    /**
     * Held only so unbind can remove the click listeners it installed.
     */
    private View tvJumpView;
    private View tvNextView;
    private View tvLastStepView;

    @UiThread
    public InterestMakeActivity_ViewBinding(InterestMakeActivity target) {
        // Uses the window's decor view as the search root, so the activity's content must already
        // be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public InterestMakeActivity_ViewBinding(final InterestMakeActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with the given description if the id is absent from the layout,
        // so a missing view surfaces at bind time rather than as a later null.
        view = Utils.findRequiredView(source, R.id.tv_jump, "field 'tvJump' and method 'onViewClicked'");
        target.tvJump = Utils.castView(view, R.id.tv_jump, "field 'tvJump'", TextView.class);
        tvJumpView = view;
        // The debouncing listener suppresses rapid repeat clicks before calling onViewClicked,
        // which limits double submission of the step actions.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
        target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
        tvNextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });

        target.rv1 = Utils.findRequiredViewAsType(source, R.id.rv1, "field 'rv1'", RecyclerView.class);
        target.rv2 = Utils.findRequiredViewAsType(source, R.id.rv2, "field 'rv2'", RecyclerView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, cn.tallatra.bjhpm.R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_sub_title, "field 'tvSubTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_last_step, "field 'tvLastStep' and method 'onViewClicked'");
        target.tvLastStep = Utils.castView(view, R.id.tv_last_step, "field 'tvLastStep'", TextView.class);
        tvLastStepView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        InterestMakeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvJump = null;
        target.tvNext = null;
        target.rv1 = null;
        target.rv2 = null;
        target.tvTitle = null;
        target.tvSubTitle = null;
        target.tvLastStep = null;

        // Removing the listeners stops the views from keeping the activity reachable through the
        // click callbacks.
        tvJumpView.setOnClickListener(null);
        tvJumpView = null;
        tvNextView.setOnClickListener(null);
        tvNextView = null;
        tvLastStepView.setOnClickListener(null);
        tvLastStepView = null;
    }
}
