/*
 * Binds the fragment's rv and nullView fields to views found under the given source view, failing
 * at bind time if either id is missing or has the wrong type. unbind nulls both fields and drops
 * the target. Calling unbind a second time throws IllegalStateException because the target is
 * already gone.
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

public class YZMXFragment_ViewBinding implements Unbinder {
  private YZMXFragment target;

  @UiThread
  public YZMXFragment_ViewBinding(YZMXFragment target, View source) {
    this.target = target;

    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.nullView = Utils.findRequiredViewAsType(source, R.id.null_view, "field 'nullView'", NullView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YZMXFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.nullView = null;
  }
}
