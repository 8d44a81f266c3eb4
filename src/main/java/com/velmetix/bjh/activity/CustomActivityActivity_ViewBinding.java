/*
 * Wires the activity's view fields to views looked up by id under a root view, then clears them
 * again on unbind. Each lookup goes through findRequiredViewAsType, which fails with the named
 * field in its message if the view is missing or has the wrong type. The ids come from two
 * different R classes, matching the ones used in the activity's annotations.
 */
package com.velmetix.bjh.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.tallatra.bjhpm.R;

import com.velmetix.bjh.common.view.NullView;
import com.velmetix.bjh.common.view.TitleView;

public class CustomActivityActivity_ViewBinding implements Unbinder {
  private CustomActivityActivity target;

  @UiThread
  public CustomActivityActivity_ViewBinding(CustomActivityActivity target) {
    // The single-argument constructor uses the window's decor view as the root, so it must run
    // after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomActivityActivity_ViewBinding(CustomActivityActivity target, View source) {
    this.target = target;

    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TitleView.class);
    target.tvDay = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.tv_day, "field 'tvDay'", TextView.class);
    target.tvHour = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.tv_hour, "field 'tvHour'", TextView.class);
    target.tvMin = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.tv_min, "field 'tvMin'", TextView.class);
    target.tvSec = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.tv_sec, "field 'tvSec'", TextView.class);
    target.llAdv = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.ll_adv, "field 'llAdv'", LinearLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.nullView = Utils.findRequiredViewAsType(source, R.id.null_view, "field 'nullView'", NullView.class);
    target.llDJS = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.ll_djs, "field 'llDJS'", LinearLayout.class);
    target.tvDJSType = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.tv_djs_type, "field 'tvDJSType'", TextView.class);
    target.llTime = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.ll_time, "field 'llTime'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomActivityActivity target = this.target;
    // The target is cleared before the fields are nulled, so a second unbind throws instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.tvDay = null;
    target.tvHour = null;
    target.tvMin = null;
    target.tvSec = null;
    target.llAdv = null;
    target.rv = null;
    target.nullView = null;
    target.llDJS = null;
    target.tvDJSType = null;
    target.llTime = null;
  }
}
