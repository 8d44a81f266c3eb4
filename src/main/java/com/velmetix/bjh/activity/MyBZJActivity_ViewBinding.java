/*
 * Binds the deposit screen's views into MyBZJActivity's annotated fields and connects the three
 * refund buttons to its onViewClicked. Construction looks up every view from the given root and
 * assigns it to its field. unbind reverses this by clearing the fields and detaching the click
 * listeners. The instance must be unbound at most once.
 */
package com.velmetix.bjh.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.tallatra.bjhpm.R;

import com.velmetix.bjh.common.view.NullView;
import com.velmetix.bjh.common.view.TitleView;

public class MyBZJActivity_ViewBinding implements Unbinder {
  private MyBZJActivity target;

  /**
   * These three views are kept so unbind can remove the click listeners it set.
   */
  private View tvTKView;
  private View tvTK2View;
  private View tvTK3View;

  @UiThread
  public MyBZJActivity_ViewBinding(MyBZJActivity target) {
    // With no root given, the activity's window decor view is searched, so the layout must already
    // be set on the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyBZJActivity_ViewBinding(final MyBZJActivity target, View source) {
    this.target = target;

    View view;
    // A missing view or a view of the wrong class makes this call fail with the field name in the
    // message, so the layout and these fields must stay in step.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TitleView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.nullView = Utils.findRequiredViewAsType(source, R.id.null_view, "field 'nullView'", NullView.class);
    view = Utils.findRequiredView(source, com.velmetix.bjh.R.id.tv_tk, "field 'tvTK' and method 'onViewClicked'");
    target.tvTK = Utils.castView(view, com.velmetix.bjh.R.id.tv_tk, "field 'tvTK'", TextView.class);
    tvTKView = view;
    // The debouncing listener ignores a click that comes too soon after another, which limits
    // repeated refund prompts from fast taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, com.velmetix.bjh.R.id.tv_tk2, "field 'tvTK2' and method 'onViewClicked'");
    target.tvTK2 = Utils.castView(view, com.velmetix.bjh.R.id.tv_tk2, "field 'tvTK2'", TextView.class);
    tvTK2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, com.velmetix.bjh.R.id.tv_tk3, "field 'tvTK3' and method 'onViewClicked'");
    target.tvTK3 = Utils.castView(view, com.velmetix.bjh.R.id.tv_tk3, "field 'tvTK3'", TextView.class);
    tvTK3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvMoney2 = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.bzj2, "field 'tvMoney2'", TextView.class);
    target.tvMoney3 = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.bzj3, "field 'tvMoney3'", TextView.class);
    target.rlBac1 = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.rl_bac1, "field 'rlBac1'", RelativeLayout.class);
    target.rlBac2 = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.rl_bac2, "field 'rlBac2'", RelativeLayout.class);
    target.tvSyb1 = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.tv1, "field 'tvSyb1'", TextView.class);
    target.tvSyb2 = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.tv_syb2, "field 'tvSyb2'", TextView.class);
    target.tvSyb3 = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.tv_syb3, "field 'tvSyb3'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyBZJActivity target = this.target;
    // A second unbind throws because target was already cleared on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.rv = null;
    target.nullView = null;
    target.tvTK = null;
    target.tvTK2 = null;
    target.tvTK3 = null;
    target.tvMoney = null;
    target.tvMoney2 = null;
    target.tvMoney3 = null;
    target.rlBac1 = null;
    target.rlBac2 = null;
    target.tvSyb1 = null;
    target.tvSyb2 = null;
    target.tvSyb3 = null;

    // Detaching the listeners removes their references to the activity after unbinding.
    tvTKView.setOnClickListener(null);
    tvTKView = null;
    tvTK2View.setOnClickListener(null);
    tvTK2View = null;
    tvTK3View.setOnClickListener(null);
    tvTK3View = null;
  }
}
