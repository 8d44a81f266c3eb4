/*
 * Binds the calendar activity's views and click handlers from a root view, then releases them on
 * request. The constructor looks up each required view by id, stores it in the matching field of
 * the activity, and routes clicks on the next-month row and the view_sb view to the activity's
 * onViewClicked. unbind() undoes this once: it nulls the activity's fields, detaches both click
 * listeners, and throws if it is called a second time.
 */
package com.velmetix.bjh.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.tallatra.bjhpm.R;

import com.velmetix.bjh.common.view.NullView;
import com.velmetix.bjh.common.view.RoundImageView;
import com.velmetix.bjh.common.view.TitleView;
import com.velnetro.common_base.weight.ObservableScrollView;
import com.suke.widget.SwitchButton;

public class ActivityCalendarActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; it is set to null by unbind(), which is how a repeated unbind is
   * detected.
   */
  private ActivityCalendarActivity target;

  /**
   * Kept only so unbind() can detach its click listener; the activity has no field for this view.
   */
  private View viewSbView;

  /**
   * Same view that is stored in target.rlNextMonth, held here so its listener can be cleared in
   * unbind().
   */
  private View rlNextMonthView;

  @UiThread
  public ActivityCalendarActivity_ViewBinding(ActivityCalendarActivity target) {
    // Searches the whole window by using the decor view as the root, so every id below must exist
    // somewhere in the activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityCalendarActivity_ViewBinding(final ActivityCalendarActivity target,
      View source) {
    this.target = target;

    View view;
    // A view that is missing or has the wrong type raises an exception whose message includes the
    // quoted description. Ids come from whichever R class is written at each call: this imported
    // one or com.velmetix.bjh.R.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TitleView.class);
    target.vp = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.vp, "field 'vp'", ViewPager.class);
    target.rlContent = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.ll_content, "field 'rlContent'", LinearLayout.class);
    target.nullViewAll = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.null_view_all, "field 'nullViewAll'", NullView.class);
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    target.nsv = Utils.findRequiredViewAsType(source, R.id.nsv, "field 'nsv'", ObservableScrollView.class);
    target.nullView = Utils.findRequiredViewAsType(source, R.id.null_view, "field 'nullView'", NullView.class);
    target.llActivityContent = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.ll_activity_content, "field 'llActivityContent'", LinearLayout.class);
    target.sb = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.sb, "field 'sb'", SwitchButton.class);
    // The lookup is split from the cast so the same view can be both stored in a field and given a
    // click listener; the description names both uses for error messages.
    view = Utils.findRequiredView(source, com.velmetix.bjh.R.id.rl_next_month, "field 'rlNextMonth' and method 'onViewClicked'");
    target.rlNextMonth = Utils.castView(view, com.velmetix.bjh.R.id.rl_next_month, "field 'rlNextMonth'", RelativeLayout.class);
    rlNextMonthView = view;
    // The debouncing listener suppresses rapid repeat clicks before forwarding them. Both bound
    // views call the same onViewClicked, which receives the clicked view p0 and can tell them
    // apart by it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCurrMonth = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.tv_curr_month, "field 'tvCurrMonth'", TextView.class);
    target.tvNextMonth = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.tv_next_month, "field 'tvNextMonth'", TextView.class);
    target.rivRedPointMonth = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.riv_red_point_month, "field 'rivRedPointMonth'", RoundImageView.class);
    target.clAll = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.cl_all, "field 'clAll'", ConstraintLayout.class);
    // This view is looked up only to attach a click handler; no field on the activity receives it.
    view = Utils.findRequiredView(source, com.velmetix.bjh.R.id.view_sb, "method 'onViewClicked'");
    viewSbView = view;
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
    ActivityCalendarActivity target = this.target;
    // Clearing this.target before nulling the fields makes a second call fail immediately.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.vp = null;
    target.rlContent = null;
    target.nullViewAll = null;
    target.rvContent = null;
    target.nsv = null;
    target.nullView = null;
    target.llActivityContent = null;
    target.sb = null;
    target.rlNextMonth = null;
    target.tvCurrMonth = null;
    target.tvNextMonth = null;
    target.rivRedPointMonth = null;
    target.clAll = null;

    // The listeners are detached so the views no longer keep anonymous classes that capture the
    // activity.
    rlNextMonthView.setOnClickListener(null);
    rlNextMonthView = null;
    viewSbView.setOnClickListener(null);
    viewSbView = null;
  }
}
