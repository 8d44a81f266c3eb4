/*
 * Binds OrderWQActivity's titleView, rv and nullView fields to views found by id, and clears them
 * again on unbind. The one-argument constructor searches the activity's decor view, and a missing
 * or mistyped view makes findRequiredViewAsType throw. unbind nulls target first, so a second call
 * throws IllegalStateException.
 */
package com.velmetix.bjh.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.tallatra.bjhpm.R;

import com.velmetix.bjh.common.view.NullView;
import com.velmetix.bjh.common.view.TitleView;

public class OrderWQActivity_ViewBinding implements Unbinder {
  private OrderWQActivity target;

  @UiThread
  public OrderWQActivity_ViewBinding(OrderWQActivity target) {
    // Must run after the content view is set, since the decor view is the tree that gets searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderWQActivity_ViewBinding(OrderWQActivity target, View source) {
    this.target = target;

    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TitleView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.nullView = Utils.findRequiredViewAsType(source, R.id.null_view, "field 'nullView'", NullView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderWQActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.rv = null;
    target.nullView = null;
  }
}
