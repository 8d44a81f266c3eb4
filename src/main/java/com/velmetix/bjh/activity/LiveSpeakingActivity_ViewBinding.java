/*
 * Connects LiveSpeakingActivity's view fields to its layout and sends clicks on four views (pay,
 * back, share and close) to the activity's single onViewClicked, which receives the clicked view.
 * The four click sources are kept in fields of this binding so unbind can detach their listeners;
 * unbind also nulls every view field on the activity. unbind may be called only once.
 * DebouncingOnClickListener is Butter Knife's listener that ignores rapid repeat clicks.
 */
package com.velmetix.bjh.activity;

import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velmetix.bjh.R;

public class LiveSpeakingActivity_ViewBinding implements Unbinder {
  private LiveSpeakingActivity target;

  /**
   * These four views are held only so unbind can remove their listeners; only tvPay is also a
   * field on the activity.
   */
  private View tvPayView;

  private View tvBackView;

  private View ivShareView;

  private View ivCloseView;

  @UiThread
  public LiveSpeakingActivity_ViewBinding(LiveSpeakingActivity target) {
    // With no root given, ids are searched across the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveSpeakingActivity_ViewBinding(final LiveSpeakingActivity target, View source) {
    this.target = target;

    // One local is reused for each view that needs a click listener.
    View view;
    // Each required lookup fails at bind time if the id is absent or the view is not the requested
    // class; the quoted string names the field in that error.
    target.mSurfaceView = Utils.findRequiredViewAsType(source, R.id.mSurfaceView, "field 'mSurfaceView'", SurfaceView.class);
    target.cvQG = Utils.findRequiredViewAsType(source, R.id.cv_qg, "field 'cvQG'", TextView.class);
    // Some ids come from cn.tallatra.bjhpm.R and the rest from com.velmetix.bjh.R, so each id must stay
    // in the class that defines it.
    target.tvName = Utils.findRequiredViewAsType(source, cn.tallatra.bjhpm.R.id.tv_name, "field 'tvName'", TextView.class);
    target.ivPic = Utils.findRequiredViewAsType(source, cn.tallatra.bjhpm.R.id.iv_pic, "field 'ivPic'", ImageView.class);
    target.tvXKZX = Utils.findRequiredViewAsType(source, R.id.tv_xkzx, "field 'tvXKZX'", TextView.class);
    target.tvLevelDesc = Utils.findRequiredViewAsType(source, R.id.tv_level_desc, "field 'tvLevelDesc'", TextView.class);
    target.tvActivityPrice = Utils.findRequiredViewAsType(source, R.id.tv_activity_price, "field 'tvActivityPrice'", TextView.class);
    target.tvMarketPrice = Utils.findRequiredViewAsType(source, cn.tallatra.bjhpm.R.id.tv_market_price, "field 'tvMarketPrice'", TextView.class);
    // tv_pay is both a field and a click source, so it is found once as a plain View, cast for the
    // field, and that same instance gets the listener.
    view = Utils.findRequiredView(source, R.id.tv_pay, "field 'tvPay' and method 'onViewClicked'");
    target.tvPay = Utils.castView(view, R.id.tv_pay, "field 'tvPay'", TextView.class);
    tvPayView = view;
    // target is a final parameter so the anonymous listeners can capture it and call onViewClicked
    // with the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.tvSYB = Utils.findRequiredViewAsType(source, R.id.tv_syb, "field 'tvSYB'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.llXS = Utils.findRequiredViewAsType(source, R.id.ll_xs, "field 'llXS'", LinearLayout.class);
    target.cvXS = Utils.findRequiredViewAsType(source, R.id.cv_xs, "field 'cvXS'", TextView.class);
    target.tvCenterStatus = Utils.findRequiredViewAsType(source, R.id.tv_center_status, "field 'tvCenterStatus'", TextView.class);
    target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tvProgress'", TextView.class);
    target.tvQGStatus = Utils.findRequiredViewAsType(source, R.id.tv_qg_status, "field 'tvQGStatus'", TextView.class);
    target.llPB = Utils.findRequiredViewAsType(source, R.id.ll_pb, "field 'llPB'", LinearLayout.class);
    target.rlFlag = Utils.findRequiredViewAsType(source, R.id.rl_flag, "field 'rlFlag'", RelativeLayout.class);
    target.ivFlag = Utils.findRequiredViewAsType(source, R.id.iv_flag, "field 'ivFlag'", ImageView.class);
    target.tvFlag = Utils.findRequiredViewAsType(source, R.id.tv_flag, "field 'tvFlag'", TextView.class);
    target.llLevel = Utils.findRequiredViewAsType(source, R.id.ll_level, "field 'llLevel'", LinearLayout.class);
    target.pb = Utils.findRequiredViewAsType(source, R.id.pb, "field 'pb'", ProgressBar.class);
    // viewPB is bound as a plain View, so no type cast is checked.
    target.viewPB = Utils.findRequiredView(source, R.id.view_pb, "field 'viewPB'");
    // tv_back, iv_share and iv_close have no field on the activity; they are looked up only to
    // attach the shared click handler.
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onViewClicked'");
    tvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "method 'onViewClicked'");
    ivShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, cn.tallatra.bjhpm.R.id.iv_close, "method 'onViewClicked'");
    ivCloseView = view;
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
    LiveSpeakingActivity target = this.target;
    // The target is cleared before the fields are nulled, so a repeated unbind throws instead of
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSurfaceView = null;
    target.cvQG = null;
    target.tvName = null;
    target.ivPic = null;
    target.tvXKZX = null;
    target.tvLevelDesc = null;
    target.tvActivityPrice = null;
    target.tvMarketPrice = null;
    target.tvPay = null;
    target.llContent = null;
    target.tvSYB = null;
    target.tvDesc = null;
    target.llXS = null;
    target.cvXS = null;
    target.tvCenterStatus = null;
    target.tvProgress = null;
    target.tvQGStatus = null;
    target.llPB = null;
    target.rlFlag = null;
    target.ivFlag = null;
    target.tvFlag = null;
    target.llLevel = null;
    target.pb = null;
    target.viewPB = null;

    // Removing the listeners drops the references from these views back to the activity held by
    // the anonymous listeners; the binding's own references are then cleared.
    tvPayView.setOnClickListener(null);
    tvPayView = null;
    tvBackView.setOnClickListener(null);
    tvBackView = null;
    ivShareView.setOnClickListener(null);
    ivShareView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
  }
}
