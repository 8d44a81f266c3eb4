/*
 * Binds ActivityFragment's views with ButterKnife. The constructor fills the fragment's view
 * fields from the inflated layout, and unbind nulls them. rl_more, the one clickable view, is also
 * kept here as viewRlMore so unbind can remove the listener that routes its taps to onViewClicked.
 */
package com.velmetix.bjh.fragment.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velmetix.bjh.R;
import com.shizhefei.view.indicator.ScrollIndicatorView;

public class ActivityFragment_ViewBinding implements Unbinder {
  private ActivityFragment target;

  /**
   * Kept apart from target.rlMore so the listener can still be detached after unbind has nulled
   * the fragment's field.
   */
  private View viewRlMore;

  @UiThread
  public ActivityFragment_ViewBinding(final ActivityFragment target, View source) {
    this.target = target;

    View view;
    target.siv = Utils.findRequiredViewAsType(source, R.id.siv, "field 'siv'", ScrollIndicatorView.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    // Looked up untyped first because the same view feeds both the typed field and the listener;
    // castView then throws if it is not a RelativeLayout.
    view = Utils.findRequiredView(source, R.id.rl_more, "field 'rlMore' and method 'onViewClicked'");
    target.rlMore = Utils.castView(view, R.id.rl_more, "field 'rlMore'", RelativeLayout.class);
    viewRlMore = view;
    // DebouncingOnClickListener passes a click on only when no other debounced click is pending in
    // the same main-loop pass, so rapid double taps reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    target.viewBac = Utils.findRequiredViewAsType(source, cn.tallatra.bjhpm.R.id.viewBac, "field 'viewBac'", View.class);
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.siv = null;
    target.vp = null;
    target.tvStatus = null;
    target.ivIcon = null;
    target.rlMore = null;
    target.llTop = null;
    target.viewBac = null;
    target.llRoot = null;

    // The anonymous listener captures target, so leaving it attached would keep the fragment
    // reachable from the view tree.
    viewRlMore.setOnClickListener(null);
    viewRlMore = null;
  }
}
