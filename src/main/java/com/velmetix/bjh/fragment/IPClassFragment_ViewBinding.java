/*
 * Binds the fragment's nullView and rvVideo fields to the views with ids null_view and rv inside
 * the given root, failing if either view is missing or has the wrong type. unbind clears both
 * fields.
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

public class IPClassFragment_ViewBinding implements Unbinder {
  private IPClassFragment target;

  @UiThread
  public IPClassFragment_ViewBinding(IPClassFragment target, View source) {
    this.target = target;

    target.nullView = Utils.findRequiredViewAsType(source, R.id.null_view, "field 'nullView'", NullView.class);
    target.rvVideo = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rvVideo'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IPClassFragment target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of clearing fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nullView = null;
    target.rvVideo = null;
  }
}
