/*
 * Connects AddGZFragment to its layout with ButterKnife. The constructor stores the RecyclerView
 * found under R.id.rv in the fragment, and unbind clears that reference.
 */
package com.velmetix.bjh.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.tallatra.bjhpm.R;

public class AddGZFragment_ViewBinding implements Unbinder {
  private AddGZFragment target;

  @UiThread
  public AddGZFragment_ViewBinding(AddGZFragment target, View source) {
    this.target = target;

    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddGZFragment target = this.target;
    // target is nulled before the fields are, so a second unbind fails here instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
  }
}
