/*
 * Binds UseYHQActivity's title view, coupon RecyclerView and empty-state view to views in its
 * layout, and clears them on unbind. The one-argument constructor searches the activity window's
 * decor view.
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

public class UseYHQActivity_ViewBinding implements Unbinder {
  private UseYHQActivity target;

  @UiThread
  public UseYHQActivity_ViewBinding(UseYHQActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UseYHQActivity_ViewBinding(UseYHQActivity target, View source) {
    this.target = target;

    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TitleView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.nullView = Utils.findRequiredViewAsType(source, R.id.null_view, "field 'nullView'", NullView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UseYHQActivity target = this.target;
    // A second unbind throws, because the first one already nulled the stored target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.rv = null;
    target.nullView = null;
  }
}
