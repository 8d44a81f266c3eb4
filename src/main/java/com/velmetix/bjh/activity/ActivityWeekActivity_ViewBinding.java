/*
 * Binds the week activity's title bar, banner image and list from a root view into the activity's
 * fields, and clears them on unbind. No click handlers are attached here.
 */
package com.velmetix.bjh.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.tallatra.bjhpm.R;

import com.velmetix.bjh.common.view.TitleView;

public class ActivityWeekActivity_ViewBinding implements Unbinder {
  private ActivityWeekActivity target;

  @UiThread
  public ActivityWeekActivity_ViewBinding(ActivityWeekActivity target) {
    // The decor view serves as the root, so the ids are searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityWeekActivity_ViewBinding(ActivityWeekActivity target, View source) {
    this.target = target;

    // A missing or mistyped view raises an exception naming the field.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TitleView.class);
    target.ivBanner = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.iv_banner, "field 'ivBanner'", ImageView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityWeekActivity target = this.target;
    // A second unbind() throws because target is nulled first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.ivBanner = null;
    target.rv = null;
  }
}
