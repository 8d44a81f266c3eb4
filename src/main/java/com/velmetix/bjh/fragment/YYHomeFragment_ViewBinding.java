/*
 * Links YYHomeFragment's annotated fields to views in an inflated layout and sends clicks on both
 * clickable views to onViewClicked. The constructor looks up each required view and fails if one
 * is missing or has the wrong type. unbind clears every field and listener. It can run only once,
 * because a second call finds target null and throws.
 */
package com.velmetix.bjh.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.iwgang.countdownview.CountdownView;

import com.velmetix.bjh.R;

public class YYHomeFragment_ViewBinding implements Unbinder {
  private YYHomeFragment target;

  /**
   * These views are kept so unbind can remove the click listeners set on them.
   */
  private View rlYYLiveClickView;
  private View tvYYClickView;

  @UiThread
  public YYHomeFragment_ViewBinding(final YYHomeFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rl_yy_live, "field 'rlYYLive' and method 'onViewClicked'");
    target.rlYYLive = Utils.castView(view, R.id.rl_yy_live, "field 'rlYYLive'", RelativeLayout.class);
    rlYYLiveClickView = view;
    // ButterKnife's debouncing listener drops extra clicks that arrive in quick succession. This
    // stops a double tap from starting the booking twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These ids come from cn.tallatra.bjhpm.R while the others come from com.velmetix.bjh.R. Both must
    // resolve to views in the same inflated layout.
    target.ivPic = Utils.findRequiredViewAsType(source, cn.tallatra.bjhpm.R.id.iv_pic, "field 'ivPic'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, cn.tallatra.bjhpm.R.id.tv_name, "field 'tvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_yy, "field 'tvYY' and method 'onViewClicked'");
    target.tvYY = Utils.castView(view, R.id.tv_yy, "field 'tvYY'", TextView.class);
    tvYYClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvStatusName = Utils.findRequiredViewAsType(source, R.id.tv_status_name, "field 'tvStatusName'", TextView.class);
    target.ivPlayGif = Utils.findRequiredViewAsType(source, R.id.iv_play_gif, "field 'ivPlayGif'", ImageView.class);
    target.llStatusBac = Utils.findRequiredViewAsType(source, R.id.ll_status_bac, "field 'llStatusBac'", LinearLayout.class);
    target.cv = Utils.findRequiredViewAsType(source, cn.tallatra.bjhpm.R.id.cv, "field 'cv'", CountdownView.class);
    target.tvTimes = Utils.findRequiredViewAsType(source, cn.tallatra.bjhpm.R.id.tv_time, "field 'tvTimes'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YYHomeFragment target = this.target;
    // target is cleared first, so any later unbind call fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlYYLive = null;
    target.ivPic = null;
    target.tvName = null;
    target.tvYY = null;
    target.tvStatusName = null;
    target.ivPlayGif = null;
    target.llStatusBac = null;
    target.cv = null;
    target.tvTimes = null;

    // Removing the listeners stops the views from calling back into a fragment whose bound fields
    // are now null.
    rlYYLiveClickView.setOnClickListener(null);
    rlYYLiveClickView = null;
    tvYYClickView.setOnClickListener(null);
    tvYYClickView = null;
  }
}
