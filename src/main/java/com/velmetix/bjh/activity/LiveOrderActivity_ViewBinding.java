/*
 * Binds the three views that LiveOrderActivity injects with @BindView, looking each one up by id
 * in the given root view, and clears them again in unbind. The one-argument constructor uses the
 * window's decor view as that root.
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

public class LiveOrderActivity_ViewBinding implements Unbinder {
  private LiveOrderActivity target;

  @UiThread
  public LiveOrderActivity_ViewBinding(LiveOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveOrderActivity_ViewBinding(LiveOrderActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent or the view has another type; the quoted
    // string names the field in that error.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TitleView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.nullView = Utils.findRequiredViewAsType(source, R.id.null_view, "field 'nullView'", NullView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveOrderActivity target = this.target;
    // The target is nulled on the first call, so a second unbind throws here instead of clearing
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.rv = null;
    target.nullView = null;
  }
}
