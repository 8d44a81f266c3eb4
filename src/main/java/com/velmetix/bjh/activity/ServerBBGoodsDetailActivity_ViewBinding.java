/*
 * Binds the goods detail activity's views from a root view into its fields, and sends taps on six
 * of them to the activity's single onViewClicked(View) handler. The constructor finds each view by
 * id and casts it where the field has a type. It also keeps each clickable view in a private
 * field. unbind() later uses those saved views to null the activity's fields and remove every
 * listener. unbind() can run only once after binding, because a second call throws.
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

public class ServerBBGoodsDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and set back to null by unbind(), which uses the null to spot a
   * repeated unbind.
   */
  private ServerBBGoodsDetailActivity target;

  /**
   * Kept only so unbind() can remove the click listener set on it; the other five View fields
   * below work the same way.
   */
  private View tvBuyView;

  private View ivBView;

  private View ivSView;

  private View ivHBView;

  private View tvPjView;

  private View tvChatView;

  @UiThread
  public ServerBBGoodsDetailActivity_ViewBinding(ServerBBGoodsDetailActivity target) {
    // Uses the window's decor view as the root for the lookups, so every id must be somewhere in
    // the activity's own view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServerBBGoodsDetailActivity_ViewBinding(final ServerBBGoodsDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the field when the id is missing or the
    // view has another type. The ids come from two different R classes, so each one must resolve
    // in the layout that is actually inflated.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TitleView.class);
    target.llAdv = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.ll_adv, "field 'llAdv'", LinearLayout.class);
    view = Utils.findRequiredView(source, com.velmetix.bjh.R.id.tv_buy, "field 'tvBuy' and method 'onViewClicked'");
    target.tvBuy = Utils.castView(view, com.velmetix.bjh.R.id.tv_buy, "field 'tvBuy'", TextView.class);
    tvBuyView = view;
    // Debounced, so a tap is dropped while another click is still being handled and a fast double
    // tap gives one onViewClicked call. Every clickable view gets this same listener, so
    // onViewClicked must tell them apart by the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.webView, "field 'webView'", BridgeWebView.class);
    target.sv = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.sv, "field 'sv'", NestedScrollView.class);
    view = Utils.findRequiredView(source, com.velmetix.bjh.R.id.ivB, "field 'ivB' and method 'onViewClicked'");
    target.ivB = Utils.castView(view, com.velmetix.bjh.R.id.ivB, "field 'ivB'", ImageView.class);
    ivBView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.velmetix.bjh.R.id.ivS, "field 'ivS' and method 'onViewClicked'");
    target.ivS = Utils.castView(view, com.velmetix.bjh.R.id.ivS, "field 'ivS'", ImageView.class);
    ivSView = view;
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
    view = Utils.findRequiredView(source, com.velmetix.bjh.R.id.ivHB, "field 'ivHomeBack' and method 'onViewClicked'");
    target.ivHomeBack = Utils.castView(view, com.velmetix.bjh.R.id.ivHB, "field 'ivHomeBack'", ImageView.class);
    ivHBView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_pj and tv_chat are found only for their clicks; the activity has no field for either of
    // them.
    view = Utils.findRequiredView(source, com.velmetix.bjh.R.id.tv_pj, "method 'onViewClicked'");
    tvPjView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_chat, "method 'onViewClicked'");
    tvChatView = view;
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
    ServerBBGoodsDetailActivity target = this.target;
    // Setting target to null first makes any later call throw here, before it can touch views that
    // are already cleared.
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

    // Each anonymous listener captures target, so removing them stops the views from keeping the
    // activity reachable through a listener.
    tvBuyView.setOnClickListener(null);
    tvBuyView = null;
    ivBView.setOnClickListener(null);
    ivBView = null;
    ivSView.setOnClickListener(null);
    ivSView = null;
    ivHBView.setOnClickListener(null);
    ivHBView = null;
    tvPjView.setOnClickListener(null);
    tvPjView = null;
    tvChatView.setOnClickListener(null);
    tvChatView = null;
  }
}
