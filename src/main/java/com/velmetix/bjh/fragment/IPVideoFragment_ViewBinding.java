/*
 * Binds the RecyclerView and NullView of IPVideoFragment with ButterKnife, and nulls them in
 * unbind so the fragment stops referencing views it no longer shows.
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

public class IPVideoFragment_ViewBinding implements Unbinder {
  private IPVideoFragment target;

  @UiThread
  public IPVideoFragment_ViewBinding(IPVideoFragment target, View source) {
    this.target = target;

    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    // NullView is a custom class, so the cast checks against it rather than a platform type; the
    // layout must declare that exact class or a subclass.
    target.nullView = Utils.findRequiredViewAsType(source, R.id.null_view, "field 'nullView'", NullView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IPVideoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.nullView = null;
  }
}
