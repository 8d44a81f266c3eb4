/*
 * Binds BindPhoneActivity's view fields and click handlers. The constructor looks up each view
 * under a root, the decor view by default, and stores it in the activity's package-visible fields.
 * Four of those views also get debouncing listeners that forward to onViewClicked. unbind clears
 * the fields and detaches the listeners, and it may run only once.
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

public class BindPhoneActivity_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind. unbind uses it to detect a second call.
   */
  private BindPhoneActivity target;

  /**
   * These view references are kept only so unbind can detach their listeners.
   */
  private View tvSendView;

  private View ivCloseView;

  private View timeButtonView;

  private View viewBacView;

  @UiThread
  public BindPhoneActivity_ViewBinding(BindPhoneActivity target) {
    // Uses the window's decor view as the search root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindPhoneActivity_ViewBinding(final BindPhoneActivity target, View source) {
    this.target = target;

    View view;
    // Butter Knife's required lookup throws if the id is missing or the view has another type. The
    // quoted text names the field in that error.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TitleView.class);
    target.tvTitle1 = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.tv_title1, "field 'tvTitle1'", TextView.class);
    target.tvTitle2 = Utils.findRequiredViewAsType(source, R.id.tv_title2, "field 'tvTitle2'", TextView.class);
    target.rlPhone = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.rl_phone, "field 'rlPhone'", RelativeLayout.class);
    // Clickable views are found once and then cast, so the same instance fills the field and gets
    // the listener.
    view = Utils.findRequiredView(source, com.velmetix.bjh.R.id.tv_send, "field 'tvSend' and method 'onViewClicked'");
    target.tvSend = Utils.castView(view, com.velmetix.bjh.R.id.tv_send, "field 'tvSend'", TextView.class);
    tvSendView = view;
    // The debouncing listener ignores clicks that follow each other too quickly. The activity
    // applies its own DoubleUtils check on top of this.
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
    target.etPhone = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.et_phone, "field 'etPhone'", EditText.class);
    view = Utils.findRequiredView(source, com.velmetix.bjh.R.id.tb, "field 'timeButton' and method 'onViewClicked'");
    target.timeButton = Utils.castView(view, com.velmetix.bjh.R.id.tb, "field 'timeButton'", NewTimeButton.class);
    timeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.passWordLayout = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.passLayout, "field 'passWordLayout'", PassWordLayout.class);
    view = Utils.findRequiredView(source, R.id.viewBac, "field 'viewBac' and method 'onViewClicked'");
    // The field is a plain View, so no cast is needed.
    target.viewBac = view;
    viewBacView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etQH = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.et_qh, "field 'etQH'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BindPhoneActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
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

    // Removing the listeners stops them holding the activity after unbind.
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
