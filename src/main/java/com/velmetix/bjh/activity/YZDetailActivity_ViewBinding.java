/*
 * Binds YZDetailActivity's views by resource id into its fields and sends clicks on the back,
 * share and remind images to the activity's onViewClicked. The constructor must run after the
 * activity's layout is set, because every lookup is required. unbind nulls each field, detaches
 * the three click listeners and may run only once per binding.
 */
package com.velmetix.bjh.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velmetix.bjh.R;
import com.velmetix.bjh.view.MyJzvdStd;

public class YZDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses its null state to reject a second call.
   */
  private YZDetailActivity target;

  /**
   * Holds each clickable view apart from the target fields, so unbind can still reach the view to
   * remove its listener after the fields are nulled.
   */
  private View view2131230944;

  private View view2131231004;

  private View view2131231001;

  @UiThread
  public YZDetailActivity_ViewBinding(YZDetailActivity target) {
    // Searches the window's decor view, so the ids may sit anywhere in the activity's content
    // hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YZDetailActivity_ViewBinding(final YZDetailActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws an IllegalStateException naming the field if the id is absent or
    // the view has another class, so a layout edit fails here rather than later.
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    // One lookup serves both the field and the click wiring, and the description names both uses.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131230944 = view;
    // The debouncing listener drops a tap that arrives while an earlier debounced click is still
    // being handled, so a fast double tap won't run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three images share this handler, so the activity must tell them apart by the passed
        // view, for example by its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onViewClicked'");
    target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
    view2131231004 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_remind, "field 'ivRemind' and method 'onViewClicked'");
    target.ivRemind = Utils.castView(view, R.id.iv_remind, "field 'ivRemind'", ImageView.class);
    view2131231001 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSCJ = Utils.findRequiredViewAsType(source, R.id.tv_scj, "field 'tvSCJ'", TextView.class);
    target.tvQPJ = Utils.findRequiredViewAsType(source, R.id.tv_qpj, "field 'tvQPJ'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.llDetail = Utils.findRequiredViewAsType(source, R.id.ll_detail, "field 'llDetail'", LinearLayout.class);
    target.llZS = Utils.findRequiredViewAsType(source, R.id.ll_zs, "field 'llZS'", LinearLayout.class);
    target.rvZS = Utils.findRequiredViewAsType(source, R.id.rv_zs, "field 'rvZS'", RecyclerView.class);
    target.rvDetail = Utils.findRequiredViewAsType(source, R.id.rv_detail, "field 'rvDetail'", RecyclerView.class);
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'tvDetail'", TextView.class);
    target.tvZS = Utils.findRequiredViewAsType(source, R.id.tv_zs, "field 'tvZS'", TextView.class);
    target.myJzvdStd = Utils.findRequiredViewAsType(source, R.id.jz_video, "field 'myJzvdStd'", MyJzvdStd.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YZDetailActivity target = this.target;
    // A second unbind finds target null and throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStatus = null;
    target.ivBack = null;
    target.ivShare = null;
    target.ivRemind = null;
    target.ivPic = null;
    target.tvTitle = null;
    target.tvSCJ = null;
    target.tvQPJ = null;
    target.rv = null;
    target.llDetail = null;
    target.llZS = null;
    target.rvZS = null;
    target.rvDetail = null;
    target.tvDetail = null;
    target.tvZS = null;
    target.myJzvdStd = null;

    // Removing the listener drops the anonymous class that holds the activity, and the stored view
    // is then released.
    view2131230944.setOnClickListener(null);
    view2131230944 = null;
    view2131231004.setOnClickListener(null);
    view2131231004 = null;
    view2131231001.setOnClickListener(null);
    view2131231001 = null;
  }
}
