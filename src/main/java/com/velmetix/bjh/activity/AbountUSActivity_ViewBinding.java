/*
 * Binds an AbountUSActivity to its layout. The constructor fills titleView, tvVersionName, tvXY,
 * tvYS, ivLogo and rv from the source view. The three views for tv_xy, tv_ys and iv_logo also get
 * debounced listeners that call onViewClicked. unbind nulls those fields, detaches the listeners,
 * and may be called only once.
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

import com.velmetix.bjh.common.view.TitleView;

public class AbountUSActivity_ViewBinding implements Unbinder {
  private AbountUSActivity target;

  private View tvXyClickView;

  private View tvYsClickView;

  private View ivLogoClickView;

  @UiThread
  public AbountUSActivity_ViewBinding(AbountUSActivity target) {
    // The decor view serves as the lookup root, which covers the whole content of the activity's
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AbountUSActivity_ViewBinding(final AbountUSActivity target, View source) {
    this.target = target;

    View view;
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TitleView.class);
    target.tvVersionName = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.tv_version_name, "field 'tvVersionName'", TextView.class);
    // Each clickable view is found once and then used for two things: it is cast into the activity
    // field, and it gets the click listener.
    view = Utils.findRequiredView(source, com.velmetix.bjh.R.id.tv_xy, "field 'tvXY' and method 'onViewClicked'");
    target.tvXY = Utils.castView(view, com.velmetix.bjh.R.id.tv_xy, "field 'tvXY'", TextView.class);
    tvXyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.velmetix.bjh.R.id.tv_ys, "field 'tvYS' and method 'onViewClicked'");
    target.tvYS = Utils.castView(view, com.velmetix.bjh.R.id.tv_ys, "field 'tvYS'", TextView.class);
    tvYsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Because the logo is bound as a click target, the hidden number draw in getNum is reachable
    // from a tap on it.
    view = Utils.findRequiredView(source, R.id.iv_logo, "field 'ivLogo' and method 'onViewClicked'");
    target.ivLogo = Utils.castView(view, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    ivLogoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The grid is bound as a field only and gets no listener, so unbind has nothing to detach for
    // it.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AbountUSActivity target = this.target;
    // The null check on target is what makes a repeated unbind throw instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.tvVersionName = null;
    target.tvXY = null;
    target.tvYS = null;
    target.ivLogo = null;
    target.rv = null;

    // The listeners are detached so the anonymous classes, which hold the activity, stop being
    // referenced from the views.
    tvXyClickView.setOnClickListener(null);
    tvXyClickView = null;
    tvYsClickView.setOnClickListener(null);
    tvYsClickView = null;
    ivLogoClickView.setOnClickListener(null);
    ivLogoClickView = null;
  }
}
