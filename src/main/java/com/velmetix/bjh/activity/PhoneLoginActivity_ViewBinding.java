/*
 * Binds PhoneLoginActivity's annotated fields to views in its layout and routes clicks on four of
 * them to onViewClicked. The constructor finds each view by id, casts it to the field's type and,
 * for clickable ones, attaches a debouncing listener. unbind reverses both, nulling the fields and
 * detaching the listeners. A missing required view fails the constructor, and unbind may run only
 * once.
 */
package com.velmetix.bjh.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.tallatra.bjhpm.R;

import com.velmetix.bjh.common.view.NewTimeButton;
import com.velmetix.bjh.common.view.TitleView;
import com.velmetix.bjh.view.PassWordLayout;

public class PhoneLoginActivity_ViewBinding implements Unbinder {
  private PhoneLoginActivity target;

  /**
   * The clickable views are also kept here so that unbind can detach their listeners after the
   * target's fields are cleared.
   */
  private View tvSendView;

  private View ivCloseView;

  private View timeButtonView;

  private View viewBacView;

  @UiThread
  public PhoneLoginActivity_ViewBinding(PhoneLoginActivity target) {
    // With no root given, views are searched from the activity window's decor view, so the content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhoneLoginActivity_ViewBinding(final PhoneLoginActivity target, View source) {
    this.target = target;

    View view;
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TitleView.class);
    target.tvTitle1 = Utils.findRequiredViewAsType(source, R.id.tv_title1, "field 'tvTitle1'", TextView.class);
    target.tvTitle2 = Utils.findRequiredViewAsType(source, R.id.tv_title2, "field 'tvTitle2'", TextView.class);
    target.rlPhone = Utils.findRequiredViewAsType(source, R.id.rl_phone, "field 'rlPhone'", RelativeLayout.class);
    // A view with both a field and a click binding is found once, then cast, stored and given a
    // listener. The description string names it in the error if the id is missing.
    view = Utils.findRequiredView(source, R.id.tv_send, "field 'tvSend' and method 'onViewClicked'");
    target.tvSend = Utils.castView(view, R.id.tv_send, "field 'tvSend'", TextView.class);
    tvSendView = view;
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tb, "field 'timeButton' and method 'onViewClicked'");
    target.timeButton = Utils.castView(view, R.id.tb, "field 'timeButton'", NewTimeButton.class);
    timeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.passWordLayout = Utils.findRequiredViewAsType(source, R.id.passLayout, "field 'passWordLayout'", PassWordLayout.class);
    view = Utils.findRequiredView(source, R.id.viewBac, "field 'viewBac' and method 'onViewClicked'");
    // viewBac is a plain View field, so it is assigned without a cast.
    target.viewBac = view;
    viewBacView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etQH = Utils.findRequiredViewAsType(source, R.id.et_qh, "field 'etQH'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing target first makes a second unbind throw instead of nulling the fields again.
    PhoneLoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.tvTitle1 = null;
    target.tvTitle2 = null;
    target.rlPhone = null;
    target.tvSend = null;
    target.ivClose = null;
    target.etPhone = null;
    target.timeButton = null;
    target.passWordLayout = null;
    target.viewBac = null;
    target.etQH = null;

    // Removing the listeners drops the views' references back to the activity.
    tvSendView.setOnClickListener(null);
    tvSendView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    timeButtonView.setOnClickListener(null);
    timeButtonView = null;
    viewBacView.setOnClickListener(null);
    viewBacView = null;
  }
}
