/*
 * Connects a LiveGoodsDetailActivity to the views of its layout. The constructor finds each id
 * under a root view, casts it to its widget type and stores it in an activity field, in the order
 * the fields are listed. Six views, tv_buy, tv_pj, ivB, ivS, ivHB and tv_chat, are wired to the
 * activity's onViewClicked. The binding also keeps those six in its own fields so unbind can
 * detach them later. tv_chat gets a listener but no activity field. unbind clears every field,
 * removes the six listeners and throws if it is called a second time.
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
import cn.iwgang.countdownview.CountdownView;

import com.velmetix.bjh.common.view.TitleView;
import com.github.lzyzsd.jsbridge.BridgeWebView;

public class LiveGoodsDetailActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound. unbind sets it to null, and that null is what makes a repeated unbind
     * throw.
     */
    private LiveGoodsDetailActivity target;

    /**
     * The six views carrying a listener. tvChatClickTarget is the only reference anywhere to the
     * tv_chat view, because that view has no counterpart field on the activity.
     */
    private View tvBuyClickTarget;
    private View tvPjClickTarget;
    private View ivBClickTarget;
    private View ivSClickTarget;
    private View ivHomeBackClickTarget;
    private View tvChatClickTarget;

    /**
     * Uses the window's decor view as the search root. setContentView must already have run, or
     * the first required lookup throws IllegalStateException.
     */
    @UiThread
    public LiveGoodsDetailActivity_ViewBinding(LiveGoodsDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup is required: a missing id, or a view of a different class, throws
     * IllegalStateException with the quoted field text in the message. Views bound before the
     * failing one stay assigned on the activity.
     */
    @UiThread
    public LiveGoodsDetailActivity_ViewBinding(final LiveGoodsDetailActivity target, View source) {
        this.target = target;

        // Only title_view, tv_name, tv_money and tv_chat resolve through cn.tallatra.bjhpm.R.
        // Every other id here comes from com.velmetix.bjh.R, and the inflated layout must contain
        // each id.
        target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TitleView.class);
        target.llAdv = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.ll_adv, "field 'llAdv'", LinearLayout.class);
        // view is reused for every clickable widget. It is found once without a type, cast for the
        // activity field, then stored for unbind before the listener is attached.
        View view;
        view = Utils.findRequiredView(source, com.velmetix.bjh.R.id.tv_buy, "field 'tvBuy' and method 'onViewClicked'");
        target.tvBuy = Utils.castView(view, com.velmetix.bjh.R.id.tv_buy, "field 'tvBuy'", TextView.class);
        tvBuyClickTarget = view;
        // The anonymous listener captures target. The debouncing base class ignores a second click
        // that lands before the main thread re-enables clicks, so a double tap on buy calls
        // onViewClicked only once. The clicked view is passed through so one method can serve all
        // six sources.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
        target.tvKC = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.tv_kc, "field 'tvKC'", TextView.class);
        target.tvXL = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.tv_xl, "field 'tvXL'", TextView.class);
        target.tvInfo = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.tv_info, "field 'tvInfo'", TextView.class);
        // webView must be a BridgeWebView, not a plain WebView, or castView throws.
        target.webView = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.webView, "field 'webView'", BridgeWebView.class);
        target.tvSelect = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.tv_select, "field 'tvSelect'", TextView.class);
        view = Utils.findRequiredView(source, com.velmetix.bjh.R.id.tv_pj, "field 'tvPJ' and method 'onViewClicked'");
        target.tvPJ = Utils.castView(view, com.velmetix.bjh.R.id.tv_pj, "field 'tvPJ'", TextView.class);
        tvPjClickTarget = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.llInfo = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.ll_info, "field 'llInfo'", LinearLayout.class);
        target.sv = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.sv, "field 'sv'", NestedScrollView.class);
        // ivB and ivS are bound both as fields and as click sources, the same pattern used for
        // tvBuy.
        view = Utils.findRequiredView(source, com.velmetix.bjh.R.id.ivB, "field 'ivB' and method 'onViewClicked'");
        target.ivB = Utils.castView(view, com.velmetix.bjh.R.id.ivB, "field 'ivB'", ImageView.class);
        ivBClickTarget = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, com.velmetix.bjh.R.id.ivS, "field 'ivS' and method 'onViewClicked'");
        target.ivS = Utils.castView(view, com.velmetix.bjh.R.id.ivS, "field 'ivS'", ImageView.class);
        ivSClickTarget = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.tvSt = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.tv_st, "field 'tvSt'", TextView.class);
        target.tvDJ = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.tv_dj, "field 'tvDJ'", TextView.class);
        target.rlActivity = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.rl_activity, "field 'rlActivity'", RelativeLayout.class);
        target.rlCommonPrice = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.rl_common_price, "field 'rlCommonPrice'", RelativeLayout.class);
        target.tvSaleNum = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.tv_sale_num, "field 'tvSaleNum'", TextView.class);
        target.tvNowPrice = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.tv_now_price, "field 'tvNowPrice'", TextView.class);
        target.tvTJNum = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.tv_tj_num, "field 'tvTJNum'", TextView.class);
        target.tvTJ = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.tv_tj, "field 'tvTJ'", TextView.class);
        // Several field names differ from their ids, such as tvStat and tv_stat_unstart,
        // ivHomeBack and ivHB, or tvMarketPrice and tv_mart_price. Search by id when tracing a
        // view in the layout.
        target.tvStat = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.tv_stat_unstart, "field 'tvStat'", TextView.class);
        target.rlStat = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.rl_stat, "field 'rlStat'", RelativeLayout.class);
        target.tvAlreadSale = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.tv_alread_sale, "field 'tvAlreadSale'", TextView.class);
        target.tvTag = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.tv_tag, "field 'tvTag'", TextView.class);
        // rlStatTime is typed LinearLayout here, so the tv_stat_time view must be a LinearLayout.
        target.rlStatTime = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.rl_stat_time, "field 'rlStatTime'", LinearLayout.class);
        // Two separate CountdownView instances are bound, cv_ms and cv_custom. Both must exist in
        // the layout even if only one is shown.
        target.cvMs = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.cv_ms, "field 'cvMs'", CountdownView.class);
        target.tvStatText = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.tv_stat_text, "field 'tvStatText'", TextView.class);
        target.tvJJSQ = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.tv_jjsw, "field 'tvJJSQ'", TextView.class);
        target.tvWhiteBac = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.tv_white_bac, "field 'tvWhiteBac'", TextView.class);
        target.tvSYB = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.tv_syb1, "field 'tvSYB'", TextView.class);
        target.rlCustomActivity = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.rl_custom_activity, "field 'rlCustomActivity'", RelativeLayout.class);
        target.tvCustomNowPrice = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.tv_custom_now_price, "field 'tvCustomNowPrice'", TextView.class);
        target.tvCustomOldPrice = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.tv_custom_old_price, "field 'tvCustomOldPrice'", TextView.class);
        target.tvCustomDJSName = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.tv_custom_djs_name, "field 'tvCustomDJSName'", TextView.class);
        target.cvCustom = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.cv_custom, "field 'cvCustom'", CountdownView.class);
        target.tvActEnd = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.tv_act_end, "field 'tvActEnd'", TextView.class);
        target.tvDesc = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.tv_desc, "field 'tvDesc'", TextView.class);
        view = Utils.findRequiredView(source, com.velmetix.bjh.R.id.ivHB, "field 'ivHomeBack' and method 'onViewClicked'");
        target.ivHomeBack = Utils.castView(view, com.velmetix.bjh.R.id.ivHB, "field 'ivHomeBack'", ImageView.class);
        ivHomeBackClickTarget = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.tvMarketPrice = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.tv_mart_price, "field 'tvMarketPrice'", TextView.class);
        target.tvLevelLimit = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.tv_level_limit, "field 'tvLevelLimit'", TextView.class);
        target.tvMYZX = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.tv_myzx, "field 'tvMYZX'", TextView.class);
        // tv_chat is looked up only for its click. The description names no field and the activity
        // receives no reference. The lookup is still required, so a layout without tv_chat throws
        // here.
        view = Utils.findRequiredView(source, R.id.tv_chat, "method 'onViewClicked'");
        tvChatClickTarget = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    /**
     * The activity reference is moved to a local and the field is nulled first. A second call then
     * fails at the null check rather than calling setOnClickListener on views already released.
     */
    @Override
    @CallSuper
    public void unbind() {
        LiveGoodsDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every activity field set in the constructor is reset. There is no activity field for
        // tv_chat, so it does not appear in this list.
        target.titleView = null;
        target.llAdv = null;
        target.tvBuy = null;
        target.tvName = null;
        target.tvMoney = null;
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
        target.rlActivity = null;
        target.rlCommonPrice = null;
        target.tvSaleNum = null;
        target.tvNowPrice = null;
        target.tvTJNum = null;
        target.tvTJ = null;
        target.tvStat = null;
        target.rlStat = null;
        target.tvAlreadSale = null;
        target.tvTag = null;
        target.rlStatTime = null;
        target.cvMs = null;
        target.tvStatText = null;
        target.tvJJSQ = null;
        target.tvWhiteBac = null;
        target.tvSYB = null;
        target.rlCustomActivity = null;
        target.tvCustomNowPrice = null;
        target.tvCustomOldPrice = null;
        target.tvCustomDJSName = null;
        target.cvCustom = null;
        target.tvActEnd = null;
        target.tvDesc = null;
        target.ivHomeBack = null;
        target.tvMarketPrice = null;
        target.tvLevelLimit = null;
        target.tvMYZX = null;

        // Detaching each listener breaks the reference from the view to the listener, and so to
        // the activity. Then the binding drops the view. tvChatClickTarget must be cleared here as
        // well, since no activity field ever pointed to that view.
        tvBuyClickTarget.setOnClickListener(null);
        tvBuyClickTarget = null;
        tvPjClickTarget.setOnClickListener(null);
        tvPjClickTarget = null;
        ivBClickTarget.setOnClickListener(null);
        ivBClickTarget = null;
        ivSClickTarget.setOnClickListener(null);
        ivSClickTarget = null;
        ivHomeBackClickTarget.setOnClickListener(null);
        ivHomeBackClickTarget = null;
        tvChatClickTarget.setOnClickListener(null);
        tvChatClickTarget = null;
    }
}
