/*
 * Butter Knife binding for FullZSFragment that assigns six views to the fragment's fields and
 * wires both images' clicks to onViewClicked. The two clickable views are also kept in this object
 * so unbind can remove their listeners. unbind nulls the target's fields, then detaches and drops
 * the listeners, so it must run only once.
 */
package com.velmetix.bjh.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velmetix.bjh.R;

public class FullZSFragment_ViewBinding implements Unbinder {
  private FullZSFragment target;

  /**
   * Kept only so unbind can detach the listener from this view.
   */
  private View ivPicView;

  private View ivPic1View;

  @UiThread
  public FullZSFragment_ViewBinding(final FullZSFragment target, View source) {
    this.target = target;

    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    View view;
    // Looked up in cn.tallatra.bjhpm.R, the same class FullZSFragment uses in its @BindView and in
    // the first switch case, so both refer to one id.
    view = Utils.findRequiredView(source, cn.tallatra.bjhpm.R.id.iv_pic, "field 'ivPic' and method 'onViewClicked'");
    target.ivPic = Utils.castView(view, cn.tallatra.bjhpm.R.id.iv_pic, "field 'ivPic'", ImageView.class);
    ivPicView = view;
    // Butter Knife's debouncing listener ignores a repeat click that arrives before its posted
    // reset runs, so a double tap opens a single dialog.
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
    target.ll2 = Utils.findRequiredViewAsType(source, R.id.ll2, "field 'll2'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FullZSFragment target = this.target;
    // A second call throws here, before the listener fields that were already nulled are touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNum = null;
    target.ivPic = null;
    target.tvNote = null;
    target.ivPic1 = null;
    target.tvNote1 = null;
    target.ll2 = null;

    // Removing the listeners drops their reference to the fragment, so the views no longer call
    // into it after unbinding.
    ivPicView.setOnClickListener(null);
    ivPicView = null;
    ivPic1View.setOnClickListener(null);
    ivPic1View = null;
  }
}
