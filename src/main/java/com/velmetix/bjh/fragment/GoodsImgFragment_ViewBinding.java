/*
 * Binds GoodsImgFragment's single ImageView by id when constructed. unbind drops the target
 * reference before nulling the field, so calling it a second time throws IllegalStateException
 * instead of silently clearing nothing.
 */
package com.velmetix.bjh.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.tallatra.bjhpm.R;

public class GoodsImgFragment_ViewBinding implements Unbinder {
  private GoodsImgFragment target;

  @UiThread
  public GoodsImgFragment_ViewBinding(GoodsImgFragment target, View source) {
    this.target = target;

    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsImgFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPic = null;
  }
}
