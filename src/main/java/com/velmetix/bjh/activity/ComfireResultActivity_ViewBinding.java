/*
 * Butter Knife binding for ComfireResultActivity. It finds the title view, the title text and the
 * two buttons under a root view and assigns them to the activity's fields. Clicks on both buttons
 * go through debouncing listeners to the activity's onViewClicked(View), which tells them apart by
 * the view id. The buttons are also kept here so that unbind() can remove their listeners.
 * unbind() then clears the four fields, and a second call throws.
 */
package com.velmetix.bjh.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.tallatra.bjhpm.R;

import com.velmetix.bjh.common.view.TitleView;

public class ComfireResultActivity_ViewBinding implements Unbinder {
  private ComfireResultActivity target;

  /**
   * Held only so that unbind() can detach the listener; the activity's tv1 field is cleared
   * separately.
   */
  private View tv1Clickable;

  private View tv2Clickable;

  @UiThread
  public ComfireResultActivity_ViewBinding(ComfireResultActivity target) {
    // The decor view is the search root, so all four ids must be in the content hierarchy;
    // otherwise the lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ComfireResultActivity_ViewBinding(final ComfireResultActivity target, View source) {
    this.target = target;

    View view;
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TitleView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Found once as a plain view, then cast for the field and reused as the click target.
    view = Utils.findRequiredView(source, com.velmetix.bjh.R.id.tv1, "field 'tv1' and method 'onViewClicked'");
    target.tv1 = Utils.castView(view, com.velmetix.bjh.R.id.tv1, "field 'tv1'", TextView.class);
    tv1Clickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.velmetix.bjh.R.id.tv2, "field 'tv2' and method 'onViewClicked'");
    target.tv2 = Utils.castView(view, com.velmetix.bjh.R.id.tv2, "field 'tv2'", TextView.class);
    tv2Clickable = view;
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
    ComfireResultActivity target = this.target;
    // A null target means unbind() already ran, since the next line clears it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.tvTitle = null;
    target.tv1 = null;
    target.tv2 = null;

    // Removing the listeners drops the anonymous classes' references to the activity.
    tv1Clickable.setOnClickListener(null);
    tv1Clickable = null;
    tv2Clickable.setOnClickListener(null);
    tv2Clickable = null;
  }
}
