/*
 * Binds the views of an AllVideoActivity layout, including two lists, a scroll view and a linear
 * layout, into that activity's fields. It routes taps on the "more column" text to onViewClicked.
 * The one-argument constructor looks views up from the window's decor view. The two-argument
 * constructor throws when an id is missing or has the wrong type. The clickable view is kept here
 * so unbind can detach its listener after the activity fields are nulled.
 */
package com.velmetix.bjh.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.tallatra.bjhpm.R;

import com.velmetix.bjh.common.view.TitleView;
import com.velnetro.common_base.weight.ObservableScrollView;

public class AllVideoActivity_ViewBinding implements Unbinder {
  private AllVideoActivity target;

  /**
   * The only view given a listener here. It is held so unbind can clear that listener.
   */
  private View tvMoreColumnView;

  @UiThread
  public AllVideoActivity_ViewBinding(AllVideoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AllVideoActivity_ViewBinding(final AllVideoActivity target, View source) {
    this.target = target;

    View view;
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TitleView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.rvVideo = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.rv_video, "field 'rvVideo'", RecyclerView.class);
    view = Utils.findRequiredView(source, com.velmetix.bjh.R.id.tv_more_column, "field 'tvMoreColumn' and method 'onViewClicked'");
    target.tvMoreColumn = Utils.castView(view, com.velmetix.bjh.R.id.tv_more_column, "field 'tvMoreColumn'", TextView.class);
    tvMoreColumnView = view;
    // The debouncing listener drops a click that follows one already handled, then forwards the
    // tapped view to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvMoreVideo = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.tv_more_video, "field 'tvMoreVideo'", TextView.class);
    target.llZSJT = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.ll_zsjt, "field 'llZSJT'", LinearLayout.class);
    target.nsv = Utils.findRequiredViewAsType(source, R.id.nsv, "field 'nsv'", ObservableScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllVideoActivity target = this.target;
    // The target is nulled before the fields, so unbind may be called only once; a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.rv = null;
    target.rvVideo = null;
    target.tvMoreColumn = null;
    target.tvMoreVideo = null;
    target.llZSJT = null;
    target.nsv = null;

    // Detaching the listener removes the anonymous class that still references the activity.
    tvMoreColumnView.setOnClickListener(null);
    tvMoreColumnView = null;
  }
}
