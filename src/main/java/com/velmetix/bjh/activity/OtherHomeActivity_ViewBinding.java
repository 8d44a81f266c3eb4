/*
 * Connects OtherHomeActivity's view fields to views under a root view and sends clicks on two of
 * those views to the activity's onViewClicked. The constructor looks up each required view by id
 * and type and stores it in the activity. It also keeps the two clickable views in its own fields
 * so unbind can detach their listeners later. unbind must be called at most once; it clears every
 * bound field and both listeners so the activity stops holding the views.
 */
package com.velmetix.bjh.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.tallatra.bjhpm.R;

import com.velmetix.bjh.common.view.NullView;
import com.velmetix.bjh.common.view.TitleView;
import com.shizhefei.view.indicator.ScrollIndicatorView;

public class OtherHomeActivity_ViewBinding implements Unbinder {
  private OtherHomeActivity target;

  /**
   * Clickable view bound as tvGZ, kept here so unbind can remove its click listener.
   */
  private View view7f080689;

  /**
   * Clickable view found under rl_more, which has no field in the activity; it is kept only so
   * unbind can remove its listener.
   */
  private View view7f08044b;

  @UiThread
  public OtherHomeActivity_ViewBinding(OtherHomeActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // layout, and the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OtherHomeActivity_ViewBinding(final OtherHomeActivity target, View source) {
    this.target = target;

    View view;
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TitleView.class);
    target.vp = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.vp, "field 'vp'", ViewPager.class);
    target.siv = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.siv, "field 'siv'", ScrollIndicatorView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.tv_num, "field 'tvNum'", TextView.class);
    target.ivThunb = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.iv_thumb, "field 'ivThunb'", ImageView.class);
    // Looked up as a plain View first because the same view is both a field and a click target;
    // castView then checks that it is a TextView.
    view = Utils.findRequiredView(source, com.velmetix.bjh.R.id.tv_gz, "field 'tvGZ' and method 'onViewClicked'");
    target.tvGZ = Utils.castView(view, com.velmetix.bjh.R.id.tv_gz, "field 'tvGZ'", TextView.class);
    view7f080689 = view;
    // The listener passes the clicked view on, so onViewClicked can tell the two clickable views
    // apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvFansNum = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.tv_fans_num, "field 'tvFansNum'", TextView.class);
    target.tvSigntrue = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.tv_signture, "field 'tvSigntrue'", TextView.class);
    target.ivBac = Utils.findRequiredViewAsType(source, R.id.iv_bac, "field 'ivBac'", ImageView.class);
    target.ivLA = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.iv_la, "field 'ivLA'", ImageView.class);
    target.nullView = Utils.findRequiredViewAsType(source, R.id.null_view, "field 'nullView'", NullView.class);
    view = Utils.findRequiredView(source, com.velmetix.bjh.R.id.rl_more, "method 'onViewClicked'");
    view7f08044b = view;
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
    OtherHomeActivity target = this.target;
    // A second unbind finds target null and throws, so callers must unbind only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.vp = null;
    target.siv = null;
    target.tvName = null;
    target.tvNum = null;
    target.ivThunb = null;
    target.tvGZ = null;
    target.tvFansNum = null;
    target.tvSigntrue = null;
    target.ivBac = null;
    target.ivLA = null;
    target.nullView = null;

    // Removing the listeners drops the anonymous classes' references to the activity, which the
    // views would otherwise keep.
    view7f080689.setOnClickListener(null);
    view7f080689 = null;
    view7f08044b.setOnClickListener(null);
    view7f08044b = null;
  }
}
