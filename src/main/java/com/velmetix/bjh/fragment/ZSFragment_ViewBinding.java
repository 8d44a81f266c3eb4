/*
 * Binds ZSFragment's five view fields from the source view and attaches debouncing click listeners
 * to both images, each forwarding to the fragment's onViewClicked. Every lookup fails at bind time
 * if the view is missing or has the wrong type. unbind nulls the fields, detaches both listeners
 * and throws if bindings were already cleared.
 */
package com.velmetix.bjh.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velmetix.bjh.R;

public class ZSFragment_ViewBinding implements Unbinder {
  private ZSFragment target;

  /**
   * The clicked views are kept here so unbind can still remove their listeners after the
   * fragment's fields have been nulled.
   */
  private View ivPicView;

  private View ivPic1View;

  @UiThread
  public ZSFragment_ViewBinding(final ZSFragment target, View source) {
    this.target = target;

    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, cn.tallatra.bjhpm.R.id.iv_pic, "field 'ivPic' and method 'onViewClicked'");
    target.ivPic = Utils.castView(view, cn.tallatra.bjhpm.R.id.iv_pic, "field 'ivPic'", ImageView.class);
    ivPicView = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks, so a double tap opens one photo
    // dialog rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvNote = Utils.findRequiredViewAsType(source, R.id.note1, "field 'tvNote'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_pic2, "field 'ivPic1' and method 'onViewClicked'");
    target.ivPic1 = Utils.castView(view, R.id.iv_pic2, "field 'ivPic1'", ImageView.class);
    ivPic1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvNote1 = Utils.findRequiredViewAsType(source, R.id.note2, "field 'tvNote1'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZSFragment target = this.target;
    // A second unbind finds target already null and fails fast instead of touching cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNum = null;
    target.ivPic = null;
    target.tvNote = null;
    target.ivPic1 = null;
    target.tvNote1 = null;

    // Removing the listeners releases the anonymous listeners, which hold the fragment through the
    // captured target.
    ivPicView.setOnClickListener(null);
    ivPicView = null;
    ivPic1View.setOnClickListener(null);
    ivPic1View = null;
  }
}
