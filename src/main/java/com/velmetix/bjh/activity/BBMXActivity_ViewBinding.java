/*
 * Binds BBMXActivity's views from an inflated view tree: three image views, the title bar, a radio
 * group with three radio buttons, and a ViewPager. No click listeners are set here, so unbind only
 * nulls the nine fields. Each lookup is required, so the constructor throws if the layout lacks
 * any id, and a second unbind throws.
 */
package com.velmetix.bjh.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velmetix.bjh.R;
import com.velmetix.bjh.common.view.TitleView;

public class BBMXActivity_ViewBinding implements Unbinder {
  private BBMXActivity target;

  @UiThread
  public BBMXActivity_ViewBinding(BBMXActivity target) {
    // Searches from the window's decor view, so the activity's content view must be set before
    // this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BBMXActivity_ViewBinding(BBMXActivity target, View source) {
    this.target = target;

    // iv0 to iv2 and rb0 to rb2 are bound as three fixed pairs; the activity works with exactly
    // these three of each.
    target.iv0 = Utils.findRequiredViewAsType(source, R.id.iv0, "field 'iv0'", ImageView.class);
    target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv1, "field 'iv1'", ImageView.class);
    target.iv2 = Utils.findRequiredViewAsType(source, R.id.iv2, "field 'iv2'", ImageView.class);
    // Only title_view comes from cn.tallatra.bjhpm.R; the rest resolve through com.velmetix.bjh.R.
    target.titleView = Utils.findRequiredViewAsType(source, cn.tallatra.bjhpm.R.id.title_view, "field 'titleView'", TitleView.class);
    target.rg = Utils.findRequiredViewAsType(source, R.id.rg, "field 'rg'", RadioGroup.class);
    target.rb0 = Utils.findRequiredViewAsType(source, R.id.rb0, "field 'rb0'", RadioButton.class);
    target.rb1 = Utils.findRequiredViewAsType(source, R.id.rb1, "field 'rb1'", RadioButton.class);
    target.rb2 = Utils.findRequiredViewAsType(source, R.id.rb2, "field 'rb2'", RadioButton.class);
    // The ViewPager is bound only as a field; any link between it and the radio group happens in
    // the activity.
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BBMXActivity target = this.target;
    // The null check makes unbind usable once; later calls fail instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv0 = null;
    target.iv1 = null;
    target.iv2 = null;
    target.titleView = null;
    target.rg = null;
    target.rb0 = null;
    target.rb1 = null;
    target.rb2 = null;
    target.vp = null;
  }
}
