/*
 * Binds OrderInfoActivity's layout to its fields and click handling. The constructor looks up each
 * view in a source view and stores it in the activity's matching field. For eight of those views
 * it also attaches a listener that forwards the tap to target.onViewClick, and keeps the view in
 * its own field so unbind can detach the listener later. unbind runs once after binding: it nulls
 * every activity field and listener, and a second call throws.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.tallatra.bjhpm.R;

import com.velmetix.bjh.common.view.TitleView;
import com.velmetix.bjh.view.CustomizationGoodInfo;

/**
 * Holds the activity only between construction and unbind; a null target is how unbind knows the
 * bindings were already cleared.
 */
public class OrderInfoActivity_ViewBinding implements Unbinder {
  private OrderInfoActivity target;

  /**
   * One cached field per view that has a click listener, eight in all; unbind reaches the views
   * through these, and tv_copy has no activity field, so view7f080618 is the only reference to it.
   */
  private View view7f080727;

  private View view7f0803f7;

  private View view7f0800cd;

  private View view7f080371;

  private View view7f0807a0;

  private View view7f080780;

  private View view7f0805fd;

  private View view7f080618;

  @UiThread
  public OrderInfoActivity_ViewBinding(OrderInfoActivity target) {
    // The window's decor view is the lookup root, so the activity's layout must already be in its
    // window; otherwise the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws if the id is absent from source or the view has another type, and
   * the quoted field text names the culprit in that error. Ids come from both cn.tallatra.bjhpm.R and
   * com.velmetix.bjh.R, and each must resolve to a view inside source.
   */
  @UiThread
  public OrderInfoActivity_ViewBinding(final OrderInfoActivity target, View source) {
    this.target = target;

    // Reused for each clickable id: the view is found once as a plain View, cast for the activity
    // field, cached here, and then given its listener.
    View view;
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
    target.ivIcon = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvFreightPrice = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.tv_freight_price, "field 'tvFreightPrice'", TextView.class);
    // Lookup and cast are split so one View object feeds the field, the cache and the listener;
    // the description names both the field and the handler, so a failed lookup points at both.
    view = Utils.findRequiredView(source, com.velmetix.bjh.R.id.tv_no_address, "field 'tvNoAddress' and method 'onViewClick'");
    target.tvNoAddress = Utils.castView(view, com.velmetix.bjh.R.id.tv_no_address, "field 'tvNoAddress'", TextView.class);
    view7f080727 = view;
    // A debouncing listener ignores a repeat tap that comes before the first has been handled, so
    // a double tap does not run onViewClick twice. All eight handlers call the same method with
    // the clicked view, which can branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, com.velmetix.bjh.R.id.rl_address, "field 'rlAddress' and method 'onViewClick'");
    target.rlAddress = Utils.castView(view, com.velmetix.bjh.R.id.rl_address, "field 'rlAddress'", RelativeLayout.class);
    view7f0803f7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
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
    // The ids contact and pay back the Button fields btnContact and btnPay; castView throws if the
    // layout gives either id another view type.
    view = Utils.findRequiredView(source, com.velmetix.bjh.R.id.contact, "field 'btnContact' and method 'onViewClick'");
    target.btnContact = Utils.castView(view, com.velmetix.bjh.R.id.contact, "field 'btnContact'", Button.class);
    view7f0800cd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, com.velmetix.bjh.R.id.pay, "field 'btnPay' and method 'onViewClick'");
    target.btnPay = Utils.castView(view, com.velmetix.bjh.R.id.pay, "field 'btnPay'", Button.class);
    view7f080371 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    target.tvBottomNum = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.tv_bottom_num, "field 'tvBottomNum'", TextView.class);
    target.rlSFK = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.rl_sfk, "field 'rlSFK'", RelativeLayout.class);
    target.cgi = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.cgi, "field 'cgi'", CustomizationGoodInfo.class);
    target.llCompanyStatus = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.ll_company_status, "field 'llCompanyStatus'", LinearLayout.class);
    target.rvCompanyStatus = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.rv_company_status, "field 'rvCompanyStatus'", RecyclerView.class);
    // The field name and id differ here: the layout's siv view must be a NestedScrollView, or the
    // lookup throws.
    target.scrollView = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.siv, "field 'scrollView'", NestedScrollView.class);
    target.rlYH = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.rl_yh, "field 'rlYH'", RelativeLayout.class);
    view = Utils.findRequiredView(source, com.velmetix.bjh.R.id.tv_see_express, "field 'tvSeeExpress' and method 'onViewClick'");
    target.tvSeeExpress = Utils.castView(view, com.velmetix.bjh.R.id.tv_see_express, "field 'tvSeeExpress'", TextView.class);
    view7f0807a0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    target.tvActivityType = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.tv_activity_type, "field 'tvActivityType'", TextView.class);
    target.llReturn = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.ll_return, "field 'llReturn'", LinearLayout.class);
    view = Utils.findRequiredView(source, com.velmetix.bjh.R.id.tv_return_money, "field 'tvReturnMoney' and method 'onViewClick'");
    target.tvReturnMoney = Utils.castView(view, com.velmetix.bjh.R.id.tv_return_money, "field 'tvReturnMoney'", TextView.class);
    view7f080780 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, com.velmetix.bjh.R.id.tv_chat_seriver, "field 'tvChatSeriver' and method 'onViewClick'");
    target.tvChatSeriver = Utils.castView(view, com.velmetix.bjh.R.id.tv_chat_seriver, "field 'tvChatSeriver'", TextView.class);
    view7f0805fd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    // Only a handler is bound for tv_copy, so the description names just the method, and no
    // activity field is set or later cleared for it.
    view = Utils.findRequiredView(source, com.velmetix.bjh.R.id.tv_copy, "method 'onViewClick'");
    view7f080618 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is copied to a local and this.target is cleared before anything else, so a second
    // call fails the null check and throws instead of clearing twice.
    OrderInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, each of these activity fields reads null, so any code touching them after unbind
    // must expect null rather than a view.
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
    target.ivIcon = null;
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
    target.llCompanyStatus = null;
    target.rvCompanyStatus = null;
    target.scrollView = null;
    target.rlYH = null;
    target.tvSeeExpress = null;
    target.tvActivityType = null;
    target.llReturn = null;
    target.tvReturnMoney = null;
    target.tvChatSeriver = null;

    // The anonymous listeners capture target, so each view would keep the activity reachable until
    // its listener is removed. All eight caches are set whenever the constructor completes, so
    // none is null here on the first unbind.
    view7f080727.setOnClickListener(null);
    view7f080727 = null;
    view7f0803f7.setOnClickListener(null);
    view7f0803f7 = null;
    view7f0800cd.setOnClickListener(null);
    view7f0800cd = null;
    view7f080371.setOnClickListener(null);
    view7f080371 = null;
    view7f0807a0.setOnClickListener(null);
    view7f0807a0 = null;
    view7f080780.setOnClickListener(null);
    view7f080780 = null;
    view7f0805fd.setOnClickListener(null);
    view7f0805fd = null;
    view7f080618.setOnClickListener(null);
    view7f080618 = null;
  }
}
