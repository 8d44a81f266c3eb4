/*
 * Wires seven views of the replay screen into ReviewLiveActivity's fields: the video player, a
 * banner, two icons, a clear-window container, a report icon and a name label. unbind releases
 * them again. The constructor must run after the activity's layout exists, since every lookup
 * requires its view, and unbind may run only once.
 */
package com.velmetix.bjh.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.tallatra.bjhpm.R;

import com.velmetix.bjh.view.MyReviewJzvdStd;

public class ReviewLiveActivity_ViewBinding implements Unbinder {
  private ReviewLiveActivity target;

  @UiThread
  public ReviewLiveActivity_ViewBinding(ReviewLiveActivity target) {
    // Uses the activity's decor view as the search root, which covers its whole content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReviewLiveActivity_ViewBinding(ReviewLiveActivity target, View source) {
    this.target = target;

    // Ids come from both cn.tallatra.bjhpm.R and com.velmetix.bjh.R. Each lookup throws if the view is
    // missing or of the wrong type.
    target.myJzvdStd = Utils.findRequiredViewAsType(source, R.id.jz_video, "field 'myJzvdStd'", MyReviewJzvdStd.class);
    target.rlBanner = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.rl_banner, "field 'rlBanner'", RelativeLayout.class);
    target.ivYY = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.iv_yy, "field 'ivYY'", ImageView.class);
    target.ivKF = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.iv_kf, "field 'ivKF'", ImageView.class);
    target.rlClearWindow = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.rl_clear_window, "field 'rlClearWindow'", RelativeLayout.class);
    target.ivReport = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.iv_report, "field 'ivReport'", ImageView.class);
    target.tvYYName = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.tv_yy_name, "field 'tvYYName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReviewLiveActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind hit the check above and throw.
    this.target = null;

    // Setting each field to null drops the activity's references to these views once unbinding is
    // done.
    target.myJzvdStd = null;
    target.rlBanner = null;
    target.ivYY = null;
    target.ivKF = null;
    target.rlClearWindow = null;
    target.ivReport = null;
    target.tvYYName = null;
  }
}
