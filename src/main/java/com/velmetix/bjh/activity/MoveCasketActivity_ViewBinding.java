/*
 * Finds MoveCasketActivity's title, list and empty-state views by id under a source view, which is
 * the window's decor view by default. Each view must exist and have the expected type.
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

public class MoveCasketActivity_ViewBinding implements Unbinder {
  private MoveCasketActivity target;

  @UiThread
  public MoveCasketActivity_ViewBinding(MoveCasketActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MoveCasketActivity_ViewBinding(MoveCasketActivity target, View source) {
    this.target = target;

    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TitleView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.nullView = Utils.findRequiredViewAsType(source, R.id.null_view, "field 'nullView'", NullView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MoveCasketActivity target = this.target;
    // A second unbind call throws, because the target reference is cleared just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled only after the target check passes.
    target.titleView = null;
    target.rv = null;
    target.nullView = null;
  }
}
