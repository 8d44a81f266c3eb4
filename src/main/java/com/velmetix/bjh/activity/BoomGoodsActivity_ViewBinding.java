/*
 * Binds BoomGoodsActivity's annotated view fields to views found under a source view, and sends
 * ivB clicks to onViewCLicked through a debouncing listener. The one-argument constructor uses the
 * activity window's decor view as the source. unbind nulls the fields and detaches the click
 * listener. A second call to unbind throws.
 */
package com.velmetix.bjh.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velmetix.bjh.R;
import com.velmetix.bjh.common.view.TitleView;

public class BoomGoodsActivity_ViewBinding implements Unbinder {
  private BoomGoodsActivity target;

  /**
   * Holds the ivB view so unbind can remove its click listener after the field is cleared.
   */
  private View ivBView;

  @UiThread
  public BoomGoodsActivity_ViewBinding(BoomGoodsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BoomGoodsActivity_ViewBinding(final BoomGoodsActivity target, View source) {
    this.target = target;

    View view;
    target.sv = Utils.findRequiredViewAsType(source, R.id.sv, "field 'sv'", NestedScrollView.class);
    target.rv = Utils.findRequiredViewAsType(source, cn.tallatra.bjhpm.R.id.rv, "field 'rv'", RecyclerView.class);
    target.titleView = Utils.findRequiredViewAsType(source, cn.tallatra.bjhpm.R.id.title_view, "field 'titleView'", TitleView.class);
    target.tvSt = Utils.findRequiredViewAsType(source, R.id.tv_st, "field 'tvSt'", TextView.class);
    // One lookup serves both the ivB field and the click handler; the debouncing listener filters
    // out rapid repeated clicks.
    view = Utils.findRequiredView(source, R.id.ivB, "field 'ivB' and method 'onViewCLicked'");
    target.ivB = Utils.castView(view, R.id.ivB, "field 'ivB'", ImageView.class);
    ivBView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewCLicked(p0);
      }
    });
    target.ivBac = Utils.findRequiredViewAsType(source, cn.tallatra.bjhpm.R.id.iv_bac, "field 'ivBac'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BoomGoodsActivity target = this.target;
    // target is cleared on the first unbind, so any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sv = null;
    target.rv = null;
    target.titleView = null;
    target.tvSt = null;
    target.ivB = null;
    target.ivBac = null;

    ivBView.setOnClickListener(null);
    ivBView = null;
  }
}
