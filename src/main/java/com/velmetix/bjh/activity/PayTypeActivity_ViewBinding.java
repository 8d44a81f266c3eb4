/*
 * Binds PayTypeActivity's title view, radio group, switch and three radio buttons under a root
 * view. It attaches no click listeners, so unbind only has to null the six fields. A second unbind
 * throws because target is already null.
 */
package com.velmetix.bjh.activity;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.tallatra.bjhpm.R;

import com.velmetix.bjh.common.view.TitleView;
import com.suke.widget.SwitchButton;

public class PayTypeActivity_ViewBinding implements Unbinder {
  private PayTypeActivity target;

  @UiThread
  public PayTypeActivity_ViewBinding(PayTypeActivity target) {
    // Binding against the decor view means all six ids must exist in the activity's content
    // layout, or the lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayTypeActivity_ViewBinding(PayTypeActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if its view is missing or has another type.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TitleView.class);
    target.rg = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.rg, "field 'rg'", RadioGroup.class);
    target.sb = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.sb, "field 'sb'", SwitchButton.class);
    target.rbAliPay = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.rb_alipay, "field 'rbAliPay'", RadioButton.class);
    target.rbWechatpay = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.rb_wechatpay, "field 'rbWechatpay'", RadioButton.class);
    target.rbBankPay = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.rb_bankpay, "field 'rbBankPay'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayTypeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.rg = null;
    target.sb = null;
    target.rbAliPay = null;
    target.rbWechatpay = null;
    target.rbBankPay = null;
  }
}
