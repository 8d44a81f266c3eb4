/*
 * Binds the order-detail activity's view fields to views looked up by id under a root view, and
 * sends clicks on tv_copy to onViewClicked. The constructor must run after the activity's layout
 * is in place, because each field lookup is required and fails when its view is missing or has the
 * wrong type. unbind reverses the binding: it clears the target, nulls every bound field and
 * removes the click listener. It can run only once per binding object, and a second call throws
 * IllegalStateException.
 */
package com.velmetix.bjh.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.velmetix.bjh.view.CustomizationGoodInfo;

public class YZOrderInfoActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null, and the null check uses this to detect a second
   * call.
   */
  private YZOrderInfoActivity target;

  /**
   * The tv_copy view is kept so unbind can remove the listener set on it.
   */
  private View view7f080618;

  @UiThread
  public YZOrderInfoActivity_ViewBinding(YZOrderInfoActivity target) {
    // Uses the window's decor view as the root, so the activity's content view has to be set
    // before this constructor runs; otherwise the lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YZOrderInfoActivity_ViewBinding(final YZOrderInfoActivity target, View source) {
    this.target = target;

    // Each findRequiredViewAsType call throws if no view with that id exists under source or if
    // the view is not of the given class; the quoted field name is used only in that error
    // message.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TitleView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvStatusName = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.tv_status_name, "field 'tvStatusName'", TextView.class);
    target.ivStat = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.iv_stat, "field 'ivStat'", ImageView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    target.tvDiscountPrice = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.tv_discount_price, "field 'tvDiscountPrice'", TextView.class);
    target.tvOrderSN = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.tv_order_sn, "field 'tvOrderSN'", TextView.class);
    target.tvCreateTime = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.tv_create_time, "field 'tvCreateTime'", TextView.class);
    target.rlDJ = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.rl_dj, "field 'rlDJ'", RelativeLayout.class);
    target.tvDJPrice = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.tv_dj_price, "field 'tvDJPrice'", TextView.class);
    target.tvRealPrice = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.tv_real_price, "field 'tvRealPrice'", TextView.class);
    target.tvStatTime = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.tv_stat_time, "field 'tvStatTime'", TextView.class);
    target.rlPay = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.rl_pay, "field 'rlPay'", RelativeLayout.class);
    target.tvTS = Utils.findRequiredViewAsType(source, R.id.tv_ts, "field 'tvTS'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvFreightPrice = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.tv_freight_price, "field 'tvFreightPrice'", TextView.class);
    target.tvNoAddress = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.tv_no_address, "field 'tvNoAddress'", TextView.class);
    target.rlAddress = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.rl_address, "field 'rlAddress'", RelativeLayout.class);
    target.rvRedemptionGoods = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.rv_redemption_good, "field 'rvRedemptionGoods'", RecyclerView.class);
    target.llRedemption = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.ll_redemption, "field 'llRedemption'", LinearLayout.class);
    target.tvEndMoneyTime = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.tv_end_money_time, "field 'tvEndMoneyTime'", TextView.class);
    target.tvEndMoney = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.tv_end_money, "field 'tvEndMoney'", TextView.class);
    target.llDJMsg = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.ll_dj_msg, "field 'llDJMsg'", LinearLayout.class);
    target.tvDJ = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.tv_dj, "field 'tvDJ'", TextView.class);
    target.tvStageOne = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.tv_stage_one, "field 'tvStageOne'", TextView.class);
    target.tvStageTwo = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.tv_stage_two, "field 'tvStageTwo'", TextView.class);
    target.llBtn = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.ll_btn, "field 'llBtn'", LinearLayout.class);
    target.tvBottomMoney = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.tv_bottom_money, "field 'tvBottomMoney'", TextView.class);
    target.tvBottomMoneyType = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.tv_bottom_money_type, "field 'tvBottomMoneyType'", TextView.class);
    target.btnContact = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.contact, "field 'btnContact'", Button.class);
    target.btnPay = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.pay, "field 'btnPay'", Button.class);
    target.tvBottomNum = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.tv_bottom_num, "field 'tvBottomNum'", TextView.class);
    target.rlSFK = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.rl_sfk, "field 'rlSFK'", RelativeLayout.class);
    target.cgi = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.cgi, "field 'cgi'", CustomizationGoodInfo.class);
    target.tvNameNew = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.tv_name_new, "field 'tvNameNew'", TextView.class);
    target.ivArr = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.iv_arr, "field 'ivArr'", ImageView.class);
    // Looked up without a type check because only a View is needed to attach the click listener;
    // the quoted method name appears in the error if tv_copy is missing.
    view7f080618 = Utils.findRequiredView(source, com.velmetix.bjh.R.id.tv_copy, "method 'onViewClicked'");
    // DebouncingOnClickListener drops rapid repeat taps, so a burst of taps on tv_copy calls
    // onViewClicked once.
    view7f080618.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The final target captured here is the activity itself, so the listener holds a reference
        // to it until unbind removes the listener.
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Read into a local first so that the field can be cleared before the views are released.
    YZOrderInfoActivity target = this.target;
    // A second unbind, or an unbind after a failed construction, finds target already null and
    // throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first marks this binding as used, even if a later step throws.
    this.target = null;

    // Setting each field to null drops the activity's references to the bound views after
    // unbinding; any code that uses these fields after this point sees null.
    target.titleView = null;
    target.tvName = null;
    target.tvStatusName = null;
    target.ivStat = null;
    target.tvPhone = null;
    target.tvAddress = null;
    target.rv = null;
    target.tvTotalPrice = null;
    target.tvDiscountPrice = null;
    target.tvOrderSN = null;
    target.tvCreateTime = null;
    target.rlDJ = null;
    target.tvDJPrice = null;
    target.tvRealPrice = null;
    target.tvStatTime = null;
    target.rlPay = null;
    target.tvTS = null;
    target.tvType = null;
    target.tvFreightPrice = null;
    target.tvNoAddress = null;
    target.rlAddress = null;
    target.rvRedemptionGoods = null;
    target.llRedemption = null;
    target.tvEndMoneyTime = null;
    target.tvEndMoney = null;
    target.llDJMsg = null;
    target.tvDJ = null;
    target.tvStageOne = null;
    target.tvStageTwo = null;
    target.llBtn = null;
    target.tvBottomMoney = null;
    target.tvBottomMoneyType = null;
    target.btnContact = null;
    target.btnPay = null;
    target.tvBottomNum = null;
    target.rlSFK = null;
    target.cgi = null;
    target.tvNameNew = null;
    target.ivArr = null;

    // Removing the listener breaks the link from the view back to the activity through the
    // captured target.
    view7f080618.setOnClickListener(null);
    view7f080618 = null;
  }
}
