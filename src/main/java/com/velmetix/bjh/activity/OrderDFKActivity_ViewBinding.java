/*
 * Binds OrderDFKActivity's twelve view fields and its three clickable views, following Butter
 * Knife's generated pattern. The constructor finds each required view by id and casts it to the
 * field's type. For the no-address prompt, the address block and the pay button, it also keeps the
 * view and attaches a debouncing listener that forwards to onViewClicked, which switches on the
 * view id. unbind runs once: it nulls every field and detaches the three listeners, and a second
 * call throws.
 */
package com.velmetix.bjh.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.tallatra.bjhpm.R;

import com.velmetix.bjh.common.view.TitleView;

public class OrderDFKActivity_ViewBinding implements Unbinder {
  private OrderDFKActivity target;

  /**
   * Each clickable view is kept here so unbind can detach its listener after the target's field
   * has been cleared.
   */
  private View viewTvNoAddress;

  private View viewRlAddress;

  private View viewPay;

  @UiThread
  public OrderDFKActivity_ViewBinding(OrderDFKActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDFKActivity_ViewBinding(final OrderDFKActivity target, View source) {
    this.target = target;

    View view;
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TitleView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    // Finding a required view throws if the id is missing from the layout. The description string
    // names both the field and the method in any error.
    view = Utils.findRequiredView(source, com.velmetix.bjh.R.id.tv_no_address, "field 'tvNoAddress' and method 'onViewClicked'");
    target.tvNoAddress = Utils.castView(view, com.velmetix.bjh.R.id.tv_no_address, "field 'tvNoAddress'", TextView.class);
    viewTvNoAddress = view;
    // The debouncing listener drops rapid repeat clicks before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.velmetix.bjh.R.id.rl_address, "field 'rlAddress' and method 'onViewClicked'");
    target.rlAddress = Utils.castView(view, com.velmetix.bjh.R.id.rl_address, "field 'rlAddress'", RelativeLayout.class);
    viewRlAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click binding are only found and cast.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvFreight = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.freight, "field 'tvFreight'", TextView.class);
    target.tvTotalNum = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.totalNumInfo, "field 'tvTotalNum'", TextView.class);
    target.totalMoney = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.totalMoney, "field 'totalMoney'", TextView.class);
    target.etNote = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.note, "field 'etNote'", EditText.class);
    view = Utils.findRequiredView(source, com.velmetix.bjh.R.id.pay, "field 'btnPay' and method 'onViewClicked'");
    target.btnPay = Utils.castView(view, com.velmetix.bjh.R.id.pay, "field 'btnPay'", Button.class);
    viewPay = view;
    // The pay button's listener leads to doOrder through onViewClicked.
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
    OrderDFKActivity target = this.target;
    // target is nulled after the first unbind, so calling unbind again throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.rv = null;
    target.tvNoAddress = null;
    target.rlAddress = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvAddress = null;
    target.tvFreight = null;
    target.tvTotalNum = null;
    target.totalMoney = null;
    target.etNote = null;
    target.btnPay = null;

    // Listeners are removed through the kept views, because the target's fields are already null
    // by this point.
    viewTvNoAddress.setOnClickListener(null);
    viewTvNoAddress = null;
    viewRlAddress.setOnClickListener(null);
    viewRlAddress = null;
    viewPay.setOnClickListener(null);
    viewPay = null;
  }
}
