/*
 * Looks up the five views GoVelnetroHomeActivity marks with @BindView under a root view, stores
 * them in its fields, and clears them in unbind. Each lookup fails at once if the id is absent or
 * the view has another type.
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

/**
 * Binds GoVelnetroHomeActivity's title, pager and radio views, and nulls them on unbind.
 */
public class GoVelnetroHomeActivity_ViewBinding implements Unbinder {
  private GoVelnetroHomeActivity target;

  @UiThread
  public GoVelnetroHomeActivity_ViewBinding(GoVelnetroHomeActivity target) {
    // The single-argument form searches the decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoVelnetroHomeActivity_ViewBinding(GoVelnetroHomeActivity target, View source) {
    this.target = target;

    // R here is cn.tallatra.bjhpm.R, so only title_view resolves from it; the other ids are qualified
    // with com.velmetix.bjh.R.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TitleView.class);
    target.vp = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.vp, "field 'vp'", ViewPager.class);
    target.rg = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.rg, "field 'rg'", RadioGroup.class);
    target.rb0 = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.rb0, "field 'rb0'", RadioButton.class);
    target.rb1 = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.rb1, "field 'rb1'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoVelnetroHomeActivity target = this.target;
    // target is nulled after the first unbind, so a second call ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls exactly the five fields the constructor assigned.
    target.titleView = null;
    target.vp = null;
    target.rg = null;
    target.rb0 = null;
    target.rb1 = null;
  }
}
