/*
 * Binds GoodsTypeFragment's four views. The constructor looks each one up in source by id and
 * assigns it to the fragment field; findRequiredViewAsType fails when a view is missing or of
 * another type. unbind nulls the target reference before the fields, so a repeated call throws
 * IllegalStateException. It then clears all four fields so the fragment no longer holds the views.
 */
package com.velmetix.bjh.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.tallatra.bjhpm.R;

import com.velmetix.bjh.common.view.NullView;

/**
 * In this file R is cn.tallatra.bjhpm.R, so iv_banner alone is looked up through com.velmetix.bjh.R,
 * matching the fragment's BindView ids.
 */
public class GoodsTypeFragment_ViewBinding implements Unbinder {
  private GoodsTypeFragment target;

  @UiThread
  public GoodsTypeFragment_ViewBinding(GoodsTypeFragment target, View source) {
    this.target = target;

    target.nullView = Utils.findRequiredViewAsType(source, R.id.null_view, "field 'nullView'", NullView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    // The only lookup using the fully qualified R, because the fragment declares this id through
    // that class.
    target.ivBanner = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.iv_banner, "field 'ivBanner'", ImageView.class);
    target.nsv = Utils.findRequiredViewAsType(source, R.id.nsv, "field 'nsv'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsTypeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nullView = null;
    target.rv = null;
    target.ivBanner = null;
    target.nsv = null;
  }
}
