/*
 * Binds the fragment's RecyclerView and null view from the inflated layout and sets both fields to
 * null on unbind. The constructor throws if either view id is missing or has the wrong type.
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

public class YZExchangeRecordFragment_ViewBinding implements Unbinder {
    private YZExchangeRecordFragment target;

    @UiThread
    public YZExchangeRecordFragment_ViewBinding(YZExchangeRecordFragment target, View source) {
        this.target = target;

        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
        target.nullView = Utils.findRequiredViewAsType(source, R.id.null_view, "field 'nullView'", NullView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        YZExchangeRecordFragment target = this.target;
        // unbind may run only once. It sets target to null, so a second call reaches this check
        // and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rv = null;
        target.nullView = null;
    }
}
