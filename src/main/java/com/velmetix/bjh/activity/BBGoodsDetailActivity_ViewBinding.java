/*
 * Binds BBGoodsDetailActivity's product page views, among them the title bar, ad area, name,
 * price, description and limit texts, a bridge WebView and a scroll view. Debounced clicks on six
 * views (buy, ivB, ivS, the home back icon, tv_pj and tv_chat) all go to the one onViewClicked,
 * which must tell them apart by view id. Every lookup is required, so the constructor throws if
 * the layout lacks any id. unbind clears every field, detaches all six listeners and throws if
 * called twice.
 */
package com.velmetix.bjh.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.tallatra.bjhpm.R;

import com.velmetix.bjh.common.view.TitleView;
import com.github.lzyzsd.jsbridge.BridgeWebView;

public class BBGoodsDetailActivity_ViewBinding implements Unbinder {
  private BBGoodsDetailActivity target;

  /**
   * These six fields keep each clicked view so unbind can remove its listener, including tv_pj and
   * tv_chat, which have no field in the activity.
   */
  private View tvBuy;

  private View ivB;

  private View ivS;

  private View ivHomeBack;

  private View tvPj;

  private View tvChat;

  @UiThread
  public BBGoodsDetailActivity_ViewBinding(BBGoodsDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BBGoodsDetailActivity_ViewBinding(final BBGoodsDetailActivity target, View source) {
    this.target = target;

    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TitleView.class);
    target.llAdv = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.ll_adv, "field 'llAdv'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, com.velmetix.bjh.R.id.tv_buy, "field 'tvBuy' and method 'onViewClicked'");
    target.tvBuy = Utils.castView(view, com.velmetix.bjh.R.id.tv_buy, "field 'tvBuy'", TextView.class);
    tvBuy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_name, tv_money, tv_chat and title_view resolve through cn.tallatra.bjhpm.R; the other ids
    // use com.velmetix.bjh.R.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.webView, "field 'webView'", BridgeWebView.class);
    target.sv = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.sv, "field 'sv'", NestedScrollView.class);
    view = Utils.findRequiredView(source, com.velmetix.bjh.R.id.ivB, "field 'ivB' and method 'onViewClicked'");
    target.ivB = Utils.castView(view, com.velmetix.bjh.R.id.ivB, "field 'ivB'", ImageView.class);
    ivB = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.velmetix.bjh.R.id.ivS, "field 'ivS' and method 'onViewClicked'");
    target.ivS = Utils.castView(view, com.velmetix.bjh.R.id.ivS, "field 'ivS'", ImageView.class);
    ivS = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSt = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.tv_st, "field 'tvSt'", TextView.class);
    target.tvMarketPrice = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.tv_mart_price, "field 'tvMarketPrice'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.tvLevelLimit = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.tv_level_limit, "field 'tvLevelLimit'", TextView.class);
    target.tvDHTime = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.tv_dh_time, "field 'tvDHTime'", TextView.class);
    // The layout id ivHB fills the activity field ivHomeBack, so renaming either side has to keep
    // this pairing.
    view = Utils.findRequiredView(source, com.velmetix.bjh.R.id.ivHB, "field 'ivHomeBack' and method 'onViewClicked'");
    target.ivHomeBack = Utils.castView(view, com.velmetix.bjh.R.id.ivHB, "field 'ivHomeBack'", ImageView.class);
    ivHomeBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound only for its click; the activity keeps no reference to this view.
    view = Utils.findRequiredView(source, com.velmetix.bjh.R.id.tv_pj, "method 'onViewClicked'");
    tvPj = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_chat, "method 'onViewClicked'");
    tvChat = view;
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
    BBGoodsDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.llAdv = null;
    target.tvBuy = null;
    target.tvName = null;
    target.tvMoney = null;
    target.webView = null;
    target.sv = null;
    target.ivB = null;
    target.ivS = null;
    target.tvSt = null;
    target.tvMarketPrice = null;
    target.tvDesc = null;
    target.tvLevelLimit = null;
    target.tvDHTime = null;
    target.ivHomeBack = null;

    // Listeners are removed through the binding's own references, since the activity's fields were
    // nulled above.
    tvBuy.setOnClickListener(null);
    tvBuy = null;
    ivB.setOnClickListener(null);
    ivB = null;
    ivS.setOnClickListener(null);
    ivS = null;
    ivHomeBack.setOnClickListener(null);
    ivHomeBack = null;
    tvPj.setOnClickListener(null);
    tvPj = null;
    tvChat.setOnClickListener(null);
    tvChat = null;
  }
}
