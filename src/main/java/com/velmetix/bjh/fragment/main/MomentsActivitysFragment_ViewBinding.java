/*
 * Binds the fragment's five view fields to views found in the inflated layout, and sets them back
 * to null on unbind.
 */
package com.velmetix.bjh.fragment.main;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.tallatra.bjhpm.R;

import com.velmetix.bjh.common.view.NoDataView;
import com.velmetix.bjh.common.view.TitleView;

public class MomentsActivitysFragment_ViewBinding implements Unbinder {
  private MomentsActivitysFragment target;

  @UiThread
  public MomentsActivitysFragment_ViewBinding(MomentsActivitysFragment target, View source) {
    this.target = target;

    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TitleView.class);
    target.rvTab = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.rv_tab, "field 'rvTab'", RecyclerView.class);
    target.vp = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.vp_momber, "field 'vp'", ViewPager.class);
    target.ivBac = Utils.findRequiredViewAsType(source, R.id.iv_bac, "field 'ivBac'", ImageView.class);
    target.noDataView = Utils.findRequiredViewAsType(source, R.id.no_data_view, "field 'noDataView'", NoDataView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MomentsActivitysFragment target = this.target;
    // The first unbind sets target to null, so a second call fails here instead of clearing fields
    // on nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.rvTab = null;
    target.vp = null;
    target.ivBac = null;
    target.noDataView = null;
  }
}
