/*
 * Connects EvaluateActivity to its layout through ButterKnife. The constructor looks up each view
 * by id under the given root and assigns it to the activity's field; for the five stars, the add
 * button and the publish button it also sets a listener that forwards to onViewClicked. The views
 * given listeners are kept here so unbind can remove those listeners and null the activity's
 * fields. unbind works once per binding and only after the constructor has run.
 */
package com.velmetix.bjh.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.tallatra.bjhpm.R;

import com.velmetix.bjh.common.view.MyListView;
import com.velmetix.bjh.common.view.TitleView;

public class EvaluateActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null target means the bindings are already gone.
     */
    private EvaluateActivity target;

    /**
     * Views holding a click listener, kept only so unbind can detach it.
     */
    private View iv1ClickView;
    private View iv2ClickView;
    private View iv3ClickView;
    private View iv4ClickView;
    private View iv5ClickView;
    private View ivAddClickView;
    private View publishClickView;

    @UiThread
    public EvaluateActivity_ViewBinding(EvaluateActivity target) {
        // Without a source view the window's decor view is searched, so the activity's layout must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EvaluateActivity_ViewBinding(final EvaluateActivity target, View source) {
        this.target = target;

        // title_view and rv come from cn.tallatra.bjhpm.R while the other ids come from
        // com.velmetix.bjh.R. All of them must resolve inside the same inflated layout, or the
        // required lookup throws.
        target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TitleView.class);
        View view;
        // findRequiredView throws if the id is absent and castView throws if the view is not an
        // ImageView; the description string names the field in that error.
        view = Utils.findRequiredView(source, com.velmetix.bjh.R.id.iv1, "field 'iv1' and method 'onViewClicked'");
        target.iv1 = Utils.castView(view, com.velmetix.bjh.R.id.iv1, "field 'iv1'", ImageView.class);
        iv1ClickView = view;
        // DebouncingOnClickListener ignores further clicks until the main thread has handled the
        // current one, so rapid taps do not run onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, com.velmetix.bjh.R.id.iv2, "field 'iv2' and method 'onViewClicked'");
        target.iv2 = Utils.castView(view, com.velmetix.bjh.R.id.iv2, "field 'iv2'", ImageView.class);
        iv2ClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, com.velmetix.bjh.R.id.iv3, "field 'iv3' and method 'onViewClicked'");
        target.iv3 = Utils.castView(view, com.velmetix.bjh.R.id.iv3, "field 'iv3'", ImageView.class);
        iv3ClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, com.velmetix.bjh.R.id.iv4, "field 'iv4' and method 'onViewClicked'");
        target.iv4 = Utils.castView(view, com.velmetix.bjh.R.id.iv4, "field 'iv4'", ImageView.class);
        iv4ClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, com.velmetix.bjh.R.id.iv5, "field 'iv5' and method 'onViewClicked'");
        target.iv5 = Utils.castView(view, com.velmetix.bjh.R.id.iv5, "field 'iv5'", ImageView.class);
        iv5ClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // mlv is bound without a listener.
        target.mlv = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.mlv, "field 'mlv'", MyListView.class);
        view = Utils.findRequiredView(source, com.velmetix.bjh.R.id.iv_add, "field 'ivAdd' and method 'onViewClicked'");
        target.ivAdd = Utils.castView(view, com.velmetix.bjh.R.id.iv_add, "field 'ivAdd'", ImageView.class);
        ivAddClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
        target.etContent = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.et_content, "field 'etContent'", EditText.class);
        // tv_publish has no field; only its click is bound.
        view = Utils.findRequiredView(source, com.velmetix.bjh.R.id.tv_publish, "method 'onViewClicked'");
        publishClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        EvaluateActivity target = this.target;
        // A second unbind throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Target is cleared first so a later unbind sees the bindings as gone.
        this.target = null;

        target.titleView = null;
        target.iv1 = null;
        target.iv2 = null;
        target.iv3 = null;
        target.iv4 = null;
        target.iv5 = null;
        target.mlv = null;
        target.ivAdd = null;
        target.rv = null;
        target.etContent = null;

        // Removing the listeners stops these views from holding a reference back to the activity.
        iv1ClickView.setOnClickListener(null);
        iv1ClickView = null;
        iv2ClickView.setOnClickListener(null);
        iv2ClickView = null;
        iv3ClickView.setOnClickListener(null);
        iv3ClickView = null;
        iv4ClickView.setOnClickListener(null);
        iv4ClickView = null;
        iv5ClickView.setOnClickListener(null);
        iv5ClickView = null;
        ivAddClickView.setOnClickListener(null);
        ivAddClickView = null;
        publishClickView.setOnClickListener(null);
        publishClickView = null;
    }
}
