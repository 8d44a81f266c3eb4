/*
 * Stores GiftBagActivity's eight view fields from views found by id under a root view, and nulls
 * them again in unbind. Each lookup uses Butter Knife's required-view helper, so a missing id or a
 * view of another type fails when binding, not later when the field is used.
 */
package com.velmetix.bjh.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velmetix.bjh.R;
import com.velmetix.bjh.common.view.TitleView;

public class GiftBagActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; unbind's null check relies on this to
   * reject a second call.
   */
  private GiftBagActivity target;

  @UiThread
  public GiftBagActivity_ViewBinding(GiftBagActivity target) {
    // Binds against the window's decor view, so the activity's layout must already be set before
    // this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GiftBagActivity_ViewBinding(GiftBagActivity target, View source) {
    this.target = target;

    target.iv0 = Utils.findRequiredViewAsType(source, R.id.iv0, "field 'iv0'", ImageView.class);
    target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv1, "field 'iv1'", ImageView.class);
    // title_view is taken from the cn.tallatra.bjhpm R class, while the other ids come from
    // com.velmetix.bjh.R.
    target.titleView = Utils.findRequiredViewAsType(source, cn.tallatra.bjhpm.R.id.title_view, "field 'titleView'", TitleView.class);
    target.rg = Utils.findRequiredViewAsType(source, R.id.rg, "field 'rg'", RadioGroup.class);
    target.rb0 = Utils.findRequiredViewAsType(source, R.id.rb0, "field 'rb0'", RadioButton.class);
    target.rb1 = Utils.findRequiredViewAsType(source, R.id.rb1, "field 'rb1'", RadioButton.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
    target.llTab = Utils.findRequiredViewAsType(source, R.id.ll_tab, "field 'llTab'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GiftBagActivity target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's references to the views, so the view tree is not
    // kept alive through them.
    target.iv0 = null;
    target.iv1 = null;
    target.titleView = null;
    target.rg = null;
    target.rb0 = null;
    target.rb1 = null;
    target.vp = null;
    target.llTab = null;
  }
}
