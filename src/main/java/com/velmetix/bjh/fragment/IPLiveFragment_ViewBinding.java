/*
 * Binds IPLiveFragment's three RecyclerViews and its NullView from the inflated view;
 * findRequiredViewAsType throws if a view is missing or has another type. unbind clears the
 * fields.
 */
package com.velmetix.bjh.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velmetix.bjh.R;
import com.velmetix.bjh.common.view.NullView;

public class IPLiveFragment_ViewBinding implements Unbinder {
  private IPLiveFragment target;

  @UiThread
  public IPLiveFragment_ViewBinding(IPLiveFragment target, View source) {
    this.target = target;

    target.rv1 = Utils.findRequiredViewAsType(source, R.id.rv1, "field 'rv1'", RecyclerView.class);
    target.rv2 = Utils.findRequiredViewAsType(source, R.id.rv2, "field 'rv2'", RecyclerView.class);
    target.rv3 = Utils.findRequiredViewAsType(source, R.id.rv3, "field 'rv3'", RecyclerView.class);
    // This id is resolved from the cn.tallatra.bjhpm R class, while the three lists use
    // com.velmetix.bjh.R.
    target.nullView = Utils.findRequiredViewAsType(source, cn.tallatra.bjhpm.R.id.null_view, "field 'nullView'", NullView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IPLiveFragment target = this.target;
    // target is nulled before the fields are cleared, so a second unbind throws here instead of
    // clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv1 = null;
    target.rv2 = null;
    target.rv3 = null;
    target.nullView = null;
  }
}
