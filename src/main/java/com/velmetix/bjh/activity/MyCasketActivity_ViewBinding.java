/*
 * Butter Knife binding that looks up the activity's views in a given root view, assigns them to
 * its annotated fields and wires tv_quick_see and iv_add clicks to onViewClicked. unbind reverses
 * this by nulling the fields and removing both listeners.
 */
package com.velmetix.bjh.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.tallatra.bjhpm.R;

import com.velmetix.bjh.common.view.RoundImageView;
import com.velmetix.bjh.common.view.TitleView;

/**
 * Binds MyCasketActivity's views and click handlers. Ids come from both cn.tallatra.bjhpm.R and
 * com.velmetix.bjh.R, matching the activity's annotations.
 */
public class MyCasketActivity_ViewBinding implements Unbinder {
  private MyCasketActivity target;

  /**
   * Kept so unbind can remove the tv_quick_see listener.
   */
  private View view2131232621;

  /**
   * Kept so unbind can remove the iv_add listener.
   */
  private View view2131231118;

  @UiThread
  public MyCasketActivity_ViewBinding(MyCasketActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCasketActivity_ViewBinding(final MyCasketActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an IllegalStateException naming the field when the id is missing
    // from the layout.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TitleView.class);
    target.rvCasket = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.rv_casket, "field 'rvCasket'", RecyclerView.class);
    view = Utils.findRequiredView(source, com.velmetix.bjh.R.id.tv_quick_see, "field 'tvQuickSee' and method 'onViewClicked'");
    target.tvQuickSee = Utils.castView(view, com.velmetix.bjh.R.id.tv_quick_see, "field 'tvQuickSee'", TextView.class);
    view2131232621 = view;
    // The debouncing listener ignores repeated clicks in quick succession before forwarding to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.rivHead = Utils.findRequiredViewAsType(source, R.id.riv_head, "field 'rivHead'", RoundImageView.class);
    target.ivLevel = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.iv_level, "field 'ivLevel'", ImageView.class);
    target.ivShade = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.iv_shade, "field 'ivShade'", ImageView.class);
    view = Utils.findRequiredView(source, com.velmetix.bjh.R.id.iv_add, "method 'onViewClicked'");
    view2131231118 = view;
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
    MyCasketActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.rvCasket = null;
    target.tvQuickSee = null;
    target.tvName = null;
    target.rivHead = null;
    target.ivLevel = null;
    target.ivShade = null;

    // Removing the listeners drops the references to target that the anonymous listeners hold.
    view2131232621.setOnClickListener(null);
    view2131232621 = null;
    view2131231118.setOnClickListener(null);
    view2131231118 = null;
  }
}
