/*
 * Fills the fragment's two annotated view fields by id in the constructor and clears them in
 * unbind. findRequiredViewAsType throws if a view is missing or of another type.
 */
package com.velmetix.bjh.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.tallatra.bjhpm.R;

import com.velmetix.bjh.common.view.NullView;

public class YZChildFragment_ViewBinding implements Unbinder {
    private YZChildFragment target;

    @UiThread
    public YZChildFragment_ViewBinding(YZChildFragment target, View source) {
        this.target = target;

        target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rvContent'", RecyclerView.class);
        target.nullView = Utils.findRequiredViewAsType(source, R.id.null_view, "field 'nullView'", NullView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        YZChildFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared before the fields, so a second unbind call reaches the exception
        // above.
        this.target = null;

        target.rvContent = null;
        target.nullView = null;
    }
}
