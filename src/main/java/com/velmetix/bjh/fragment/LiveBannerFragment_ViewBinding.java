/*
 * Attaches views from an inflated layout to the fields of a LiveBannerFragment and detaches them
 * again. The constructor fills the fragment's bound fields in declaration order. unbind clears the
 * same fields and drops its own reference to the fragment, so each binding object can be unbound
 * once.
 */
package com.velmetix.bjh.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velmetix.bjh.R;
import com.velmetix.bjh.common.view.RoundImageView;
import com.velmetix.bjh.common.view.SquareImageView;
import com.velnetro.common_base.weight.AutoPollRecyclerView;

/**
 * Binds the fourteen views of LiveBannerFragment. Each lookup is required: a missing id or a wrong
 * view type throws here with the field name. tvTitle uses cn.tallatra.bjhpm.R, and every other id
 * uses com.velmetix.bjh.R.
 */
public class LiveBannerFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; that null then marks the binding as spent.
   */
  private LiveBannerFragment target;

  @UiThread
  public LiveBannerFragment_ViewBinding(LiveBannerFragment target, View source) {
    this.target = target;

    // The quoted field name only labels the exception findRequiredViewAsType raises when the view
    // is absent or has another class.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.siv_pic, "field 'imageView'", SquareImageView.class);
    target.imageViewBac = Utils.findRequiredViewAsType(source, R.id.siv_bac, "field 'imageViewBac'", SquareImageView.class);
    target.ivLiving = Utils.findRequiredViewAsType(source, R.id.iv_living, "field 'ivLiving'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, cn.tallatra.bjhpm.R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTitle1 = Utils.findRequiredViewAsType(source, R.id.tv_title1, "field 'tvTitle1'", TextView.class);
    target.rivPoint = Utils.findRequiredViewAsType(source, R.id.riv_point, "field 'rivPoint'", RoundImageView.class);
    target.tvTypeName = Utils.findRequiredViewAsType(source, R.id.tv_type_name, "field 'tvTypeName'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvDo = Utils.findRequiredViewAsType(source, R.id.tv_do, "field 'tvDo'", TextView.class);
    target.tvDJS = Utils.findRequiredViewAsType(source, R.id.tv_djs, "field 'tvDJS'", TextView.class);
    target.ivPlay = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'ivPlay'", ImageView.class);
    target.llLiving = Utils.findRequiredViewAsType(source, R.id.ll_live, "field 'llLiving'", LinearLayout.class);
    target.llTime = Utils.findRequiredViewAsType(source, R.id.ll_time, "field 'llTime'", LinearLayout.class);
    target.rvGoods = Utils.findRequiredViewAsType(source, R.id.rv_goods, "field 'rvGoods'", AutoPollRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveBannerFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every field the constructor set, so afterwards the fragment's own code sees null
    // views, as the rvGoods check in onDestroy allows for.
    target.imageView = null;
    target.imageViewBac = null;
    target.ivLiving = null;
    target.tvTitle = null;
    target.tvTitle1 = null;
    target.rivPoint = null;
    target.tvTypeName = null;
    target.tvNum = null;
    target.tvDo = null;
    target.tvDJS = null;
    target.ivPlay = null;
    target.llLiving = null;
    target.llTime = null;
    target.rvGoods = null;
  }
}
