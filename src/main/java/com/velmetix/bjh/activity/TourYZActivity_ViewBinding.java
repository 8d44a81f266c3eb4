/*
 * Binds TourYZActivity's tab list, title text, header, pager, scroll view, picture and title view
 * to layout views. It also routes taps on the rule and coupon rows to onViewCLicked. Both
 * clickable views are kept in fields so unbind can detach their listeners later.
 */
package com.velmetix.bjh.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velmetix.bjh.R;
import com.velmetix.bjh.common.view.StickHeadScrollView;
import com.velmetix.bjh.common.view.TitleView;

public class TourYZActivity_ViewBinding implements Unbinder {
  private TourYZActivity target;

  private View rlRuleView;

  private View rlYhqView;

  @UiThread
  public TourYZActivity_ViewBinding(TourYZActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TourYZActivity_ViewBinding(final TourYZActivity target, View source) {
    this.target = target;

    View view;
    target.rvType = Utils.findRequiredViewAsType(source, R.id.rv_type, "field 'rvType'", RecyclerView.class);
    target.tvTypeName = Utils.findRequiredViewAsType(source, R.id.tv_type_name, "field 'tvTypeName'", TextView.class);
    target.rlHead = Utils.findRequiredViewAsType(source, R.id.rl_topView, "field 'rlHead'", RelativeLayout.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
    target.sv = Utils.findRequiredViewAsType(source, R.id.sv, "field 'sv'", StickHeadScrollView.class);
    target.ivPic = Utils.findRequiredViewAsType(source, cn.tallatra.bjhpm.R.id.iv_pic, "field 'ivPic'", ImageView.class);
    target.titleView = Utils.findRequiredViewAsType(source, cn.tallatra.bjhpm.R.id.title_view, "field 'titleView'", TitleView.class);
    // The "required" lookup fails with an error naming onViewCLicked if the layout lacks the rule
    // row.
    view = Utils.findRequiredView(source, R.id.rl_rule, "method 'onViewCLicked'");
    rlRuleView = view;
    // DebouncingOnClickListener drops taps that arrive in quick succession, so a fast double tap
    // opens one dialog rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewCLicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_yhq, "method 'onViewCLicked'");
    rlYhqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewCLicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TourYZActivity target = this.target;
    // Nulling the target first makes a second unbind throw instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvType = null;
    target.tvTypeName = null;
    target.rlHead = null;
    target.vp = null;
    target.sv = null;
    target.ivPic = null;
    target.titleView = null;

    // Removing the listeners drops the views' hold on the anonymous listeners, which in turn
    // reference the activity.
    rlRuleView.setOnClickListener(null);
    rlRuleView = null;
    rlYhqView.setOnClickListener(null);
    rlYhqView = null;
  }
}
