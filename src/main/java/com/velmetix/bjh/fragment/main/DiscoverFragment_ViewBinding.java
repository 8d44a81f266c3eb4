/*
 * Binds DiscoverFragment's RecyclerView, root layout and two clickable ImageViews with
 * ButterKnife. Both images route their taps to onViewClicked through debounced listeners. Their
 * views are also kept in this binder, so unbind can detach the listeners after nulling the
 * fragment's fields.
 */
package com.velmetix.bjh.fragment.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velmetix.bjh.R;

public class DiscoverFragment_ViewBinding implements Unbinder {
  private DiscoverFragment target;

  /**
   * Hold the same views as target.ivLB and target.ivBZJ, but they outlive the unbind step that
   * nulls those fields.
   */
  private View viewIvLb;
  private View viewIvBzj;

  @UiThread
  public DiscoverFragment_ViewBinding(final DiscoverFragment target, View source) {
    this.target = target;

    View view;
    target.rvRec = Utils.findRequiredViewAsType(source, R.id.rv_rec, "field 'rvRec'", RecyclerView.class);
    // Found untyped first so the same object can serve both as the listener host and, after
    // castView checks it is an ImageView, as the typed field.
    view = Utils.findRequiredView(source, R.id.iv_lb, "field 'ivLB' and method 'onViewClicked'");
    target.ivLB = Utils.castView(view, R.id.iv_lb, "field 'ivLB'", ImageView.class);
    viewIvLb = view;
    // Both images share onViewClicked, so the fragment must tell them apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_bzj, "field 'ivBZJ' and method 'onViewClicked'");
    target.ivBZJ = Utils.castView(view, R.id.iv_bzj, "field 'ivBZJ'", ImageView.class);
    viewIvBzj = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscoverFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvRec = null;
    target.ivLB = null;
    target.ivBZJ = null;
    target.rlRoot = null;

    // Detaching matters because each listener keeps the fragment reachable through its captured
    // target.
    viewIvLb.setOnClickListener(null);
    viewIvLb = null;
    viewIvBzj.setOnClickListener(null);
    viewIvBzj = null;
  }
}
