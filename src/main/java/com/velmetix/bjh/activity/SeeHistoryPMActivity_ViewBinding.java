/*
 * Binds SeeHistoryPMActivity's three @BindView fields to the views with matching ids.
 * findRequiredViewAsType fails if a view is missing or has the wrong type. unbind nulls those
 * fields again.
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

public class SeeHistoryPMActivity_ViewBinding implements Unbinder {
  private SeeHistoryPMActivity target;

  @UiThread
  public SeeHistoryPMActivity_ViewBinding(SeeHistoryPMActivity target) {
    // Without an explicit root, the views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SeeHistoryPMActivity_ViewBinding(SeeHistoryPMActivity target, View source) {
    this.target = target;

    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TitleView.class);
    target.nullView = Utils.findRequiredViewAsType(source, R.id.null_view, "field 'nullView'", NullView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SeeHistoryPMActivity target = this.target;
    // Clearing target makes unbind a one-time operation, and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.nullView = null;
    target.rv = null;
  }
}
