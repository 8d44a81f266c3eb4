/*
 * Binds the views of the casket-style selection activity to its fields and routes four click
 * sources to the activity's single onViewClicked handler. The constructors look up every view by
 * id and store it on the target. Four of them also get a debounced click listener, and those views
 * are kept here. A later unbind() call nulls the target's view fields and detaches the listeners,
 * and it may run only once per binding.
 */
package com.velmetix.bjh.activity;

import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.tallatra.bjhpm.R;

import com.airbnb.lottie.LottieAnimationView;
import com.velmetix.bjh.common.view.RoundImageView;
import com.velmetix.bjh.common.view.TitleView;

public class SelectCasketStyleActivity_ViewBinding implements Unbinder {

    /**
     * Set in the constructor and nulled by unbind(), so a null value marks a binding that has
     * already been cleared.
     */
    private SelectCasketStyleActivity target;

    /**
     * Each click view is remembered only so unbind() can remove its listener later; the target
     * fields alone would not cover iv_create, which has no field.
     */
    private View rlStyle1ClickView;
    private View rlStyle2ClickView;
    private View tvOpenClickView;
    private View ivCreateClickView;

    /**
     * Uses the window's decor view as the search root, so the activity's content view must already
     * be set or the required lookups fail.
     */
    @UiThread
    public SelectCasketStyleActivity_ViewBinding(SelectCasketStyleActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SelectCasketStyleActivity_ViewBinding(final SelectCasketStyleActivity target, View source) {
        this.target = target;

        // Ids come from two resource classes: the app package R and com.velmetix.bjh.R.
        target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TitleView.class);
        target.ivStyle1 = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.iv_style1, "field 'ivStyle1'", ImageView.class);
        target.ivStyle2 = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.iv_style2, "field 'ivStyle2'", ImageView.class);
        target.tvExplain = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.tv_explain, "field 'tvExplain'", TextView.class);
        View view;
        // Looked up as a plain View and cast afterwards because the same instance also receives a
        // listener and is kept for unbind. The quoted description names the field and method in
        // the failure message.
        view = Utils.findRequiredView(source, com.velmetix.bjh.R.id.rl_style1, "field 'rlStyle1' and method 'onViewClicked'");
        target.rlStyle1 = Utils.castView(view, com.velmetix.bjh.R.id.rl_style1, "field 'rlStyle1'", RelativeLayout.class);
        rlStyle1ClickView = view;
        // The debouncing listener drops further clicks until it re-enables itself on the main
        // thread, so a fast double tap produces one doClick call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every bound view calls the same handler with the clicked view, so the activity
                // must tell the sources apart from that argument.
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, com.velmetix.bjh.R.id.rl_style2, "field 'rlStyle2' and method 'onViewClicked'");
        target.rlStyle2 = Utils.castView(view, com.velmetix.bjh.R.id.rl_style2, "field 'rlStyle2'", RelativeLayout.class);
        rlStyle2ClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.rivHead = Utils.findRequiredViewAsType(source, R.id.riv_head, "field 'rivHead'", RoundImageView.class);
        target.ivLevel = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.iv_level, "field 'ivLevel'", ImageView.class);
        target.ivHand2 = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.iv_hand2, "field 'ivHand2'", LottieAnimationView.class);
        target.mSurfaceView = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.mSurfaceView, "field 'mSurfaceView'", SurfaceView.class);
        view = Utils.findRequiredView(source, com.velmetix.bjh.R.id.tv_open, "field 'tvOpen' and method 'onViewClicked'");
        target.tvOpen = Utils.castView(view, com.velmetix.bjh.R.id.tv_open, "field 'tvOpen'", TextView.class);
        tvOpenClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.ivHand = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.iv_hand, "field 'ivHand'", LottieAnimationView.class);
        // Only the click is bound here and no field is assigned, so unbind() clears this view's
        // listener but has no target field to null for it.
        view = Utils.findRequiredView(source, com.velmetix.bjh.R.id.iv_create, "method 'onViewClicked'");
        ivCreateClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The field is read into a local and then nulled before any cleanup, so a second unbind()
        // reaches the exception instead of clearing again.
        SelectCasketStyleActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this point the activity's view fields read null, so code that runs after unbind
        // must not touch them.
        target.titleView = null;
        target.ivStyle1 = null;
        target.ivStyle2 = null;
        target.tvExplain = null;
        target.rlStyle1 = null;
        target.rlStyle2 = null;
        target.tvName = null;
        target.rivHead = null;
        target.ivLevel = null;
        target.ivHand2 = null;
        target.mSurfaceView = null;
        target.tvOpen = null;
        target.ivHand = null;

        // Removing the listeners drops the views' references to the anonymous listeners, which
        // capture the activity through target.
        rlStyle1ClickView.setOnClickListener(null);
        rlStyle1ClickView = null;
        rlStyle2ClickView.setOnClickListener(null);
        rlStyle2ClickView = null;
        tvOpenClickView.setOnClickListener(null);
        tvOpenClickView = null;
        ivCreateClickView.setOnClickListener(null);
        ivCreateClickView = null;
    }
}
