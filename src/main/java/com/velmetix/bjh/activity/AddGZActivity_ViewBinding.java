/*
 * Connects AddGZActivity's title bar, radio group, view pager and four radio buttons to views
 * found under a root view, and clears those references again on unbind.
 */
package com.velmetix.bjh.activity;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.tallatra.bjhpm.R;

import com.velmetix.bjh.common.view.TitleView;

public class AddGZActivity_ViewBinding implements Unbinder {
  private AddGZActivity target;

  /**
   * Uses the window's decor view as the root, so each id is searched across the whole activity
   * layout, which must already be set.
   */
  @UiThread
  public AddGZActivity_ViewBinding(AddGZActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddGZActivity_ViewBinding(AddGZActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the stated class; the quoted
    // text names the field in that error.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TitleView.class);
    target.rg = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.rg, "field 'rg'", RadioGroup.class);
    target.vp = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.vp, "field 'vp'", ViewPager.class);
    target.rb1 = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.rb1, "field 'rb1'", RadioButton.class);
    target.rb2 = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.rb2, "field 'rb2'", RadioButton.class);
    target.rb3 = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.rb3, "field 'rb3'", RadioButton.class);
    target.rb4 = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.rb4, "field 'rb4'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddGZActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding may be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.rg = null;
    target.vp = null;
    target.rb1 = null;
    target.rb2 = null;
    target.rb3 = null;
    target.rb4 = null;
  }
}
