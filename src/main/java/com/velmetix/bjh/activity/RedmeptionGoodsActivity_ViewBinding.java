/*
 * Looks up the activity's title view, goods grid, empty-state view, total label and animation
 * container by id, and stores them in its fields. unbind clears those fields again.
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

import com.velmetix.bjh.common.view.NullView;
import com.velmetix.bjh.common.view.TitleView;

public class RedmeptionGoodsActivity_ViewBinding implements Unbinder {
  private RedmeptionGoodsActivity target;

  @UiThread
  public RedmeptionGoodsActivity_ViewBinding(RedmeptionGoodsActivity target) {
    // With no source view given, the lookups search the activity's whole decor view, so the layout
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RedmeptionGoodsActivity_ViewBinding(RedmeptionGoodsActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field when the id is absent or the view has
    // another type.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TitleView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.nullView = Utils.findRequiredViewAsType(source, R.id.null_view, "field 'nullView'", NullView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.tv_total, "field 'tvTotal'", TextView.class);
    target.rlContailer = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.rl_contailer, "field 'rlContailer'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RedmeptionGoodsActivity target = this.target;
    // A second unbind throws instead of doing nothing. target is cleared before the fields, which
    // is what makes this check work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.rv = null;
    target.nullView = null;
    target.tvTotal = null;
    target.rlContailer = null;
  }
}
