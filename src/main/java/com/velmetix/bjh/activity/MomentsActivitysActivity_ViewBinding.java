/*
 * Finds each of MomentsActivitysActivity's four view fields by id under a source view, which is
 * the window's decor view by default, and requires that each view exists and has the expected
 * type. unbind nulls the fields and the target.
 */
package com.velmetix.bjh.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.tallatra.bjhpm.R;

import com.velmetix.bjh.common.view.TitleView;

public class MomentsActivitysActivity_ViewBinding implements Unbinder {
  private MomentsActivitysActivity target;

  @UiThread
  public MomentsActivitysActivity_ViewBinding(MomentsActivitysActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MomentsActivitysActivity_ViewBinding(MomentsActivitysActivity target, View source) {
    this.target = target;

    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TitleView.class);
    target.rvTab = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.rv_tab, "field 'rvTab'", RecyclerView.class);
    target.vp = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.vp_momber, "field 'vp'", ViewPager.class);
    target.ivBac = Utils.findRequiredViewAsType(source, R.id.iv_bac, "field 'ivBac'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MomentsActivitysActivity target = this.target;
    // unbind works only once, because target is set to null just below. A second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.rvTab = null;
    target.vp = null;
    target.ivBac = null;
  }
}
