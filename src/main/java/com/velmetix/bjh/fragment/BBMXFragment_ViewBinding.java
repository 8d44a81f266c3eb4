/*
 * Binder that assigns the list, the empty-state view and the divider view from the inflated layout
 * to the fragment's fields, and nulls all three on unbind. The divider is looked up as a plain
 * View with no type check.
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

public class BBMXFragment_ViewBinding implements Unbinder {
  private BBMXFragment target;

  @UiThread
  public BBMXFragment_ViewBinding(BBMXFragment target, View source) {
    this.target = target;

    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.nullView = Utils.findRequiredViewAsType(source, R.id.null_view, "field 'nullView'", NullView.class);
    target.viewline = Utils.findRequiredView(source, com.velmetix.bjh.R.id.viewline, "field 'viewline'");
  }

  @Override
  @CallSuper
  public void unbind() {
    BBMXFragment target = this.target;
    // A repeated unbind fails here, because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.nullView = null;
    target.viewline = null;
  }
}
