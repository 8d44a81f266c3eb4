/*
 * Connects PersonMsgActivity's annotated view fields to views in the layout and routes clicks on
 * the four rows to onViewClicked. The one-argument constructor searches the window's decor view.
 * findRequiredView throws when an id is absent, so the layout must contain every id listed. unbind
 * clears the fields and listeners and may run only once per binding.
 */
package com.velmetix.bjh.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.tallatra.bjhpm.R;

import com.velmetix.bjh.common.view.RoundImageView;
import com.velmetix.bjh.common.view.TitleView;

public class PersonMsgActivity_ViewBinding implements Unbinder {
  private PersonMsgActivity target;

  /**
   * The row views are kept so unbind can remove their listeners.
   */
  private View rlHeadView;

  private View rlNameView;

  private View rlBrithdayView;

  private View rlSexView;

  @UiThread
  public PersonMsgActivity_ViewBinding(PersonMsgActivity target) {
    // The decor view holds the whole content, so every id bound below can be found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonMsgActivity_ViewBinding(final PersonMsgActivity target, View source) {
    this.target = target;

    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TitleView.class);
    target.rivHead = Utils.findRequiredViewAsType(source, R.id.riv_head, "field 'rivHead'", RoundImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvBrithday = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.tv_brithday, "field 'tvBrithday'", TextView.class);
    target.tvSex = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.tv_sex, "field 'tvSex'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, com.velmetix.bjh.R.id.rl_head, "method 'onViewClicked'");
    rlHeadView = view;
    // DebouncingOnClickListener drops repeat clicks that come in quick succession, so a fast
    // double tap opens one dialog, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.velmetix.bjh.R.id.rl_name, "method 'onViewClicked'");
    rlNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.velmetix.bjh.R.id.rl_brithday, "method 'onViewClicked'");
    rlBrithdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.velmetix.bjh.R.id.rl_sex, "method 'onViewClicked'");
    rlSexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonMsgActivity target = this.target;
    // A second unbind throws instead of failing on fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.rivHead = null;
    target.tvName = null;
    target.tvBrithday = null;
    target.tvSex = null;

    // Clearing the listeners, which hold target, stops the views from keeping the activity
    // reachable.
    rlHeadView.setOnClickListener(null);
    rlHeadView = null;
    rlNameView.setOnClickListener(null);
    rlNameView = null;
    rlBrithdayView.setOnClickListener(null);
    rlBrithdayView = null;
    rlSexView.setOnClickListener(null);
    rlSexView = null;
  }
}
