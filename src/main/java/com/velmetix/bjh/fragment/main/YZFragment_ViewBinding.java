/*
 * Binds the fragment's layout to its fields. The constructor finds each view in source by id,
 * casts it and stores it on target, and gives four views a click listener that forwards to
 * target.onViewClicked. The views carrying those listeners are also kept here so unbind can detach
 * them. The constructor must run once the fragment's view exists, and unbind once, when that view
 * is torn down; after unbind the target's view fields are null.
 */
package com.velmetix.bjh.fragment.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.tallatra.bjhpm.R;
import cn.iwgang.countdownview.CountdownView;

public class YZFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment only between construction and unbind; null marks that the bindings are
   * cleared.
   */
  private YZFragment target;

  /**
   * Views with a click listener, kept so unbind can remove the listener; tv_pm has no fragment
   * field, so this reference is its only handle.
   */
  private View viewIvChange;
  private View viewTvPm;
  private View viewIvLb;
  private View viewIvBzj;

  @UiThread
  public YZFragment_ViewBinding(final YZFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the quoted field if the id is absent from source or
    // the view has another type, so the layout and the field types must agree.
    target.rvType = Utils.findRequiredViewAsType(source, R.id.rv_type, "field 'rvType'", RecyclerView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    // Found as a plain View first so one reference serves both the cast into the field and the
    // listener below.
    view = Utils.findRequiredView(source, R.id.iv_change, "field 'ivChange' and method 'onViewClicked'");
    target.ivChange = Utils.castView(view, R.id.iv_change, "field 'ivChange'", ImageView.class);
    viewIvChange = view;
    // The debouncing listener lets a rapid double tap reach onViewClicked once. The tapped view is
    // passed on, so onViewClicked can branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llTitlePlace = Utils.findRequiredViewAsType(source, R.id.ll_title_place, "field 'llTitlePlace'", LinearLayout.class);
    target.rlHead = Utils.findRequiredViewAsType(source, R.id.rl_head, "field 'rlHead'", LinearLayout.class);
    target.rlNull = Utils.findRequiredViewAsType(source, R.id.rl_null, "field 'rlNull'", RelativeLayout.class);
    target.viewLine = Utils.findRequiredViewAsType(source, R.id.view_line, "field 'viewLine'", View.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
    target.tvTypeName = Utils.findRequiredViewAsType(source, R.id.tv_type_name, "field 'tvTypeName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_lb, "field 'ivLB' and method 'onViewClicked'");
    target.ivLB = Utils.castView(view, R.id.iv_lb, "field 'ivLB'", ImageView.class);
    viewIvLb = view;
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
    target.cv = Utils.findRequiredViewAsType(source, R.id.cv, "field 'cv'", CountdownView.class);
    view = Utils.findRequiredView(source, R.id.tv_pm, "method 'onViewClicked'");
    viewTvPm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    YZFragment target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvType = null;
    target.tvStatus = null;
    target.ivChange = null;
    target.llTitlePlace = null;
    target.rlHead = null;
    target.rlNull = null;
    target.viewLine = null;
    target.vp = null;
    target.tvTypeName = null;
    target.ivLB = null;
    target.ivBZJ = null;
    target.cv = null;

    // The anonymous listeners hold the fragment, so detaching them stops these views from keeping
    // it reachable after unbind.
    viewIvChange.setOnClickListener(null);
    viewIvChange = null;
    viewTvPm.setOnClickListener(null);
    viewTvPm = null;
    viewIvLb.setOnClickListener(null);
    viewIvLb = null;
    viewIvBzj.setOnClickListener(null);
    viewIvBzj = null;
  }
}
