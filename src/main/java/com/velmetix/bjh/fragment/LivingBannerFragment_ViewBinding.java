/*
 * Binds LivingBannerFragment's annotated fields to views found by id in the inflated layout, and
 * wires rl_click to onViewClicked through a debouncing listener. Each lookup fails with an error
 * naming the field if the view is missing or of another type. unbind clears every field and the
 * click listener so the fragment keeps no views.
 */
package com.velmetix.bjh.fragment;

import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velmetix.bjh.R;

public class LivingBannerFragment_ViewBinding implements Unbinder {
  private LivingBannerFragment target;

  /**
   * Kept so unbind can detach the click listener.
   */
  private View rlClickView;

  /**
   * Runs on the UI thread; each findRequiredViewAsType throws if the id is absent or the view has
   * a different type.
   */
  @UiThread
  public LivingBannerFragment_ViewBinding(final LivingBannerFragment target, View source) {
    this.target = target;

    View view;
    target.mSurfaceView = Utils.findRequiredViewAsType(source, R.id.mSurfaceView, "field 'mSurfaceView'", SurfaceView.class);
    target.rvChat = Utils.findRequiredViewAsType(source, R.id.rv_chat, "field 'rvChat'", RecyclerView.class);
    target.ivLike = Utils.findRequiredViewAsType(source, R.id.iv_like, "field 'ivLike'", ImageView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvDZ = Utils.findRequiredViewAsType(source, R.id.tv_dz, "field 'tvDZ'", TextView.class);
    target.ivLiving = Utils.findRequiredViewAsType(source, R.id.iv_living, "field 'ivLiving'", ImageView.class);
    // Resolved from cn.tallatra.bjhpm.R to match the fragment's annotation. Both must use the same R
    // class.
    target.tvTitle = Utils.findRequiredViewAsType(source, cn.tallatra.bjhpm.R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvNum2 = Utils.findRequiredViewAsType(source, R.id.tv_num2, "field 'tvNum2'", TextView.class);
    target.sivPic = Utils.findRequiredViewAsType(source, R.id.siv_pic, "field 'sivPic'", ImageView.class);
    target.sivBac = Utils.findRequiredViewAsType(source, R.id.siv_bac, "field 'sivBac'", ImageView.class);
    target.rlDZ = Utils.findRequiredViewAsType(source, R.id.rl_dz, "field 'rlDZ'", RelativeLayout.class);
    target.tvDO = Utils.findRequiredViewAsType(source, R.id.tv_do, "field 'tvDO'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_click, "method 'onViewClicked'");
    rlClickView = view;
    // Drops a click that follows another too closely before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * A second call throws, because target is cleared on the first.
   */
  @Override
  @CallSuper
  public void unbind() {
    LivingBannerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSurfaceView = null;
    target.rvChat = null;
    target.ivLike = null;
    target.tvNum = null;
    target.tvDZ = null;
    target.ivLiving = null;
    target.tvTitle = null;
    target.tvNum2 = null;
    target.sivPic = null;
    target.sivBac = null;
    target.rlDZ = null;
    target.tvDO = null;

    rlClickView.setOnClickListener(null);
    rlClickView = null;
  }
}
