/*
 * Butter Knife view binding for NewUserGoodsActivity: it assigns five required views to the
 * activity's fields and attaches a debounced click listener to ivB that forwards to onViewCLicked.
 * unbind clears the fields once, detaches that listener and drops the kept view.
 */
package com.velmetix.bjh.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velmetix.bjh.R;
import com.velmetix.bjh.common.view.TitleView;

public class NewUserGoodsActivity_ViewBinding implements Unbinder {
    private NewUserGoodsActivity target;

    /**
     * Kept only so unbind can remove the click listener it set.
     */
    private View ivBView;

    @UiThread
    public NewUserGoodsActivity_ViewBinding(NewUserGoodsActivity target) {
        // Without an explicit source, lookups go through the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NewUserGoodsActivity_ViewBinding(final NewUserGoodsActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws when the id is missing or the view has the wrong type, naming the
        // field in the message.
        target.sv = Utils.findRequiredViewAsType(source, R.id.sv, "field 'sv'", NestedScrollView.class);
        target.rv = Utils.findRequiredViewAsType(source, cn.tallatra.bjhpm.R.id.rv, "field 'rv'", RecyclerView.class);
        target.titleView = Utils.findRequiredViewAsType(source, cn.tallatra.bjhpm.R.id.title_view, "field 'titleView'", TitleView.class);
        target.tvSt = Utils.findRequiredViewAsType(source, R.id.tv_st, "field 'tvSt'", TextView.class);
        // ivB is found as a plain View first and then cast, because the same view also receives
        // the click listener; the description names both the field and the method.
        view = Utils.findRequiredView(source, R.id.ivB, "field 'ivB' and method 'onViewCLicked'");
        target.ivB = Utils.castView(view, R.id.ivB, "field 'ivB'", ImageView.class);
        ivBView = view;
        // DebouncingOnClickListener drops rapid repeat clicks before calling doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewCLicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        NewUserGoodsActivity target = this.target;
        // A second unbind call throws here, because target is nulled right after the check.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.sv = null;
        target.rv = null;
        target.titleView = null;
        target.tvSt = null;
        target.ivB = null;

        // The listener is detached so the view no longer calls back into the released activity.
        ivBView.setOnClickListener(null);
        ivBView = null;
    }
}
