/*
 * Looks up the five views that YZActivity declares with @BindView and stores them in its fields,
 * and unbind sets the same five back to null. No listeners are attached here, so unbinding only
 * clears references.
 */
package com.velmetix.bjh.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.tallatra.bjhpm.R;

import com.velmetix.bjh.common.view.TitleView;

public class YZActivity_ViewBinding implements Unbinder {
  private YZActivity target;

  @UiThread
  public YZActivity_ViewBinding(YZActivity target) {
    // Binds against the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YZActivity_ViewBinding(YZActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type throws, and the message
    // names the field.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TitleView.class);
    target.rvType = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.rv_type, "field 'rvType'", RecyclerView.class);
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    target.rlNull = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.rl_null, "field 'rlNull'", RelativeLayout.class);
    target.tvTypeName = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.tv_type_name, "field 'tvTypeName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YZActivity target = this.target;
    // Calling unbind a second time throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.rvType = null;
    target.rvContent = null;
    target.rlNull = null;
    target.tvTypeName = null;
  }
}
