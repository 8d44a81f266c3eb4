/*
 * Wires the views of a goods-detail screen into the matching fields of a GoodsDetailActivity and
 * routes the clicks of nine of those views into its single onViewClicked method. The constructor
 * looks up each view by id under a root view, checks its type and stores it on the activity. For
 * each clickable view it also keeps the view in a field of its own and attaches a listener. unbind
 * reverses all of this: it clears every activity field, detaches the nine listeners and drops its
 * own references, and calling it a second time throws.
 */
package com.velmetix.bjh.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.tallatra.bjhpm.R;

import com.velmetix.bjh.common.view.RoundImageView;
import com.velmetix.bjh.common.view.TitleView;
import com.velmetix.bjh.view.GoodsDetailActivityBar;
import com.velmetix.bjh.view.MoneyTextView;
import com.github.lzyzsd.jsbridge.BridgeWebView;

/**
 * Holds the activity only between construction and unbind; a null target marks the bindings as
 * cleared.
 */
public class GoodsDetailActivity_ViewBinding implements Unbinder {
  private GoodsDetailActivity target;

  /**
   * Each View field below keeps one clickable view so that unbind can still remove its listener
   * after the activity's own field has been set to null.
   */
  private View llBuyView;

  private View tvPjView;

  private View ivBView;

  private View ivSView;

  private View ivBackHomeView;

  private View tvYsRuleView;

  private View tvChatView;

  private View rlBookLiveInfoView;

  private View tvBookLiveView;

  @UiThread
  public GoodsDetailActivity_ViewBinding(GoodsDetailActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set, or the required lookups find nothing and throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsDetailActivity_ViewBinding(final GoodsDetailActivity target, View source) {
    // A view that is missing under source, or whose class does not match its field, makes the
    // lookup throw an IllegalStateException naming the field, so a layout change that drops or
    // retypes one of these ids fails here, at binding time.
    this.target = target;

    View view;
    // R here is cn.tallatra.bjhpm.R, while most other ids come from com.velmetix.bjh.R. Both must
    // resolve to views in the same layout. The quoted text names the field in the exception raised
    // when the view is missing or has the wrong type.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TitleView.class);
    target.llAdv = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.ll_adv, "field 'llAdv'", LinearLayout.class);
    target.tvBuy = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.tv_buy, "field 'tvBuy'", TextView.class);
    // Clickable views take three steps: a plain lookup, a cast into the activity field, and the
    // uncast view kept for unbind. The message names both the field and the method, so a missing
    // id also reports which click handler lost its view.
    view = Utils.findRequiredView(source, com.velmetix.bjh.R.id.ll_buy, "field 'llBuy' and method 'onViewClicked'");
    target.llBuy = Utils.castView(view, com.velmetix.bjh.R.id.ll_buy, "field 'llBuy'", LinearLayout.class);
    llBuyView = view;
    // DebouncingOnClickListener ignores further clicks on any debounced view until the main thread
    // runs the re-enable task it posts, so a double tap calls onViewClicked once. All nine views
    // share that handler, which must tell them apart by p0's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvName is looked up through the imported R class, as titleView and tvChat are, while the
    // other ids use the fully qualified R.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.mtvMoney = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.mtv_price, "field 'mtvMoney'", MoneyTextView.class);
    target.tvKC = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.tv_kc, "field 'tvKC'", TextView.class);
    target.tvXL = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.tv_xl, "field 'tvXL'", TextView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.tv_info, "field 'tvInfo'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.webView, "field 'webView'", BridgeWebView.class);
    target.tvSelect = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.tv_select, "field 'tvSelect'", TextView.class);
    view = Utils.findRequiredView(source, com.velmetix.bjh.R.id.tv_pj, "field 'tvPJ' and method 'onViewClicked'");
    target.tvPJ = Utils.castView(view, com.velmetix.bjh.R.id.tv_pj, "field 'tvPJ'", TextView.class);
    tvPjView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llInfo = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.ll_info, "field 'llInfo'", LinearLayout.class);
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
    target.tvDJ = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.tv_dj, "field 'tvDJ'", TextView.class);
    target.rlCommonPrice = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.rl_common_price, "field 'rlCommonPrice'", RelativeLayout.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.tv_desc_detail, "field 'tvDesc'", TextView.class);
    target.rlSale = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.rl_sale, "field 'rlSale'", RelativeLayout.class);
    // The layout id ivHB fills the field ivBackHome, so here the id and field names differ, and
    // the error text uses the field name.
    view = Utils.findRequiredView(source, com.velmetix.bjh.R.id.ivHB, "field 'ivBackHome' and method 'onViewClicked'");
    target.ivBackHome = Utils.castView(view, com.velmetix.bjh.R.id.ivHB, "field 'ivBackHome'", ImageView.class);
    ivBackHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvYSRemind = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.tv_ys_remind, "field 'tvYSRemind'", TextView.class);
    view = Utils.findRequiredView(source, com.velmetix.bjh.R.id.tv_ys_rule, "field 'tvYSRule' and method 'onViewClicked'");
    target.tvYSRule = Utils.castView(view, com.velmetix.bjh.R.id.tv_ys_rule, "field 'tvYSRule'", TextView.class);
    tvYsRuleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.activityBar = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.activity_bar, "field 'activityBar'", GoodsDetailActivityBar.class);
    view = Utils.findRequiredView(source, R.id.tv_chat, "field 'tvChat' and method 'onViewClicked'");
    target.tvChat = Utils.castView(view, R.id.tv_chat, "field 'tvChat'", TextView.class);
    tvChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlAll = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.rl_all, "field 'rlAll'", RelativeLayout.class);
    view = Utils.findRequiredView(source, com.velmetix.bjh.R.id.rl_book_live_info, "field 'rlBookLiveInfo' and method 'onViewClicked'");
    target.rlBookLiveInfo = Utils.castView(view, com.velmetix.bjh.R.id.rl_book_live_info, "field 'rlBookLiveInfo'", RelativeLayout.class);
    rlBookLiveInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The booking row's avatar, name and time are plain fields with no listener; only the row
    // itself and tvBookLive react to clicks.
    target.rivBookHead = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.riv_book_head, "field 'rivBookHead'", RoundImageView.class);
    target.tvBookLiveName = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.tv_book_live_name, "field 'tvBookLiveName'", TextView.class);
    target.tvBookLiveTime = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.tv_book_live_time, "field 'tvBookLiveTime'", TextView.class);
    view = Utils.findRequiredView(source, com.velmetix.bjh.R.id.tv_book_live, "field 'tvBookLive' and method 'onViewClicked'");
    target.tvBookLive = Utils.castView(view, com.velmetix.bjh.R.id.tv_book_live, "field 'tvBookLive'", TextView.class);
    tvBookLiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears the activity's view fields, then detaches each stored listener. The listeners capture
   * target, so leaving them attached would let the views keep the activity reachable.
   */
  @Override
  @CallSuper
  public void unbind() {
    GoodsDetailActivity target = this.target;
    // The check comes before any field is touched, so a second call throws without changing
    // anything.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.llAdv = null;
    target.tvBuy = null;
    target.llBuy = null;
    target.tvName = null;
    target.mtvMoney = null;
    target.tvKC = null;
    target.tvXL = null;
    target.tvInfo = null;
    target.webView = null;
    target.tvSelect = null;
    target.tvPJ = null;
    target.llInfo = null;
    target.sv = null;
    target.ivB = null;
    target.ivS = null;
    target.tvSt = null;
    target.tvDJ = null;
    target.rlCommonPrice = null;
    target.tvDesc = null;
    target.rlSale = null;
    target.ivBackHome = null;
    target.tvYSRemind = null;
    target.tvYSRule = null;
    target.activityBar = null;
    target.tvChat = null;
    target.rlAll = null;
    target.rlBookLiveInfo = null;
    target.rivBookHead = null;
    target.tvBookLiveName = null;
    target.tvBookLiveTime = null;
    target.tvBookLive = null;

    // These stored views are non-null here because the constructor assigned all nine before it
    // could return.
    llBuyView.setOnClickListener(null);
    llBuyView = null;
    tvPjView.setOnClickListener(null);
    tvPjView = null;
    ivBView.setOnClickListener(null);
    ivBView = null;
    ivSView.setOnClickListener(null);
    ivSView = null;
    ivBackHomeView.setOnClickListener(null);
    ivBackHomeView = null;
    tvYsRuleView.setOnClickListener(null);
    tvYsRuleView = null;
    tvChatView.setOnClickListener(null);
    tvChatView = null;
    rlBookLiveInfoView.setOnClickListener(null);
    rlBookLiveInfoView = null;
    tvBookLiveView.setOnClickListener(null);
    tvBookLiveView = null;
  }
}
