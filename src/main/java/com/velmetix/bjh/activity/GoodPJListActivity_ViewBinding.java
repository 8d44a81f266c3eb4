/*
 * Fills GoodPJListActivity's title, list and placeholder fields from views under a root view and
 * nulls them in unbind. All three ids come from the R class imported here, while the activity
 * takes its layout and row ids from com.velmetix.bjh.R.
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

public class GoodPJListActivity_ViewBinding implements Unbinder {
  private GoodPJListActivity target;

  @UiThread
  public GoodPJListActivity_ViewBinding(GoodPJListActivity target) {
    // Uses the decor view as the root, which requires the layout to be inflated first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodPJListActivity_ViewBinding(GoodPJListActivity target, View source) {
    this.target = target;

    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TitleView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.nullView = Utils.findRequiredViewAsType(source, R.id.null_view, "field 'nullView'", NullView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodPJListActivity target = this.target;
    // Throws on a second unbind, because target is nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the same three fields the constructor assigned, so the activity no longer references
    // these views.
    target.titleView = null;
    target.rv = null;
    target.nullView = null;
  }
}
