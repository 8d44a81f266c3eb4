/*
 * Looks up the title bar, grid, empty-state view and "more video" text of an AllJSVideoActivity
 * layout and assigns them to the activity's fields. unbind nulls those fields again. None of these
 * views gets a listener here, so unbind has only fields to clear.
 */
package com.velmetix.bjh.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.tallatra.bjhpm.R;

import com.velmetix.bjh.common.view.NullView;
import com.velmetix.bjh.common.view.TitleView;

public class AllJSVideoActivity_ViewBinding implements Unbinder {
  private AllJSVideoActivity target;

  @UiThread
  public AllJSVideoActivity_ViewBinding(AllJSVideoActivity target) {
    // Uses the decor view as the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AllJSVideoActivity_ViewBinding(AllJSVideoActivity target, View source) {
    this.target = target;

    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TitleView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.nullView = Utils.findRequiredViewAsType(source, R.id.null_view, "field 'nullView'", NullView.class);
    target.tvMoreVideo = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.tv_more_video, "field 'tvMoreVideo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllJSVideoActivity target = this.target;
    // The target is cleared first, which makes a second unbind call throw instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.rv = null;
    target.nullView = null;
    target.tvMoreVideo = null;
  }
}
