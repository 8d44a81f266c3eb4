/*
 * Connects the fields of PMActivity to views in its inflated layout and sends clicks on many of
 * those views to the activity's single onViewClicked method, then undoes both. The constructor
 * walks the ids in a fixed order. For each one it finds the view under a source view, casts it to
 * the field's declared type and writes it into the activity. For clickable ids it also attaches a
 * debouncing listener and keeps the view in a matching bound field. unbind may run once after a
 * successful construction: it nulls every activity field the constructor set, then detaches each
 * stored listener.
 */
package com.velmetix.bjh.activity;

import android.view.SurfaceView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velmetix.bjh.R;
import com.velmetix.bjh.view.SuccessInRandView;

/**
 * Implements ButterKnife's Unbinder so the owner can release every view reference and listener
 * with one unbind call. The binding holds the activity only between construction and that call.
 */
public class PMActivity_ViewBinding implements Unbinder {
  /**
   * Doubles as the "already unbound" marker: unbind sets it to null first and checks for null
   * before anything else.
   */
  private PMActivity target;

  /**
   * Kept so unbind can detach the listener from this exact view. Every bound field below follows
   * the same pattern: it is written right before one setOnClickListener call in the constructor
   * and cleared in unbind.
   */
  private View boundIvBack;

  private View boundIvBackOver;

  private View boundFloatBg;

  private View boundIvPlay;

  private View boundIvDetail;

  private View boundFloatClose;

  private View boundFloatZs;

  private View boundFloatPpxx;

  private View boundFloatPpxx2;

  private View boundFloatPpjd;

  private View boundFloatPpjd2;

  private View boundFloatShare;

  private View boundTvLogin;

  private View boundKeyboard;

  private View boundAdd;

  private View boundPrice1;

  private View boundPrice2;

  private View boundPrice3;

  private View boundPrice4;

  private View boundPrice5;

  private View boundPrice6;

  private View boundPrice7;

  private View boundPrice8;

  private View boundPrice9;

  private View boundMoney;

  private View boundCoupons;

  private View boundIvOver;

  private View boundVideo;

  private View boundFullScreen;

  private View boundQxd1;

  private View boundRandList;

  /**
   * The only bound view with no matching activity field. send is wired for clicks alone, so this
   * reference is the sole handle unbind has to remove its listener.
   */
  private View boundSend;

  /**
   * Uses the window's decor view as the lookup root, so the layout must already be set on the
   * activity's window. Otherwise the first required lookup, mSurfaceView, finds nothing and
   * throws.
   */
  @UiThread
  public PMActivity_ViewBinding(PMActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds against any view subtree. target is final because each anonymous listener captures it. A
   * missing id or a wrong view type throws from Utils partway through, leaving earlier fields
   * assigned and earlier listeners attached, with no Unbinder returned to clear them.
   */
  @UiThread
  public PMActivity_ViewBinding(final PMActivity target, View source) {
    this.target = target;

    // Reused for every clickable id: it carries the found view through the cast into the target
    // field, the copy into a bound field and the listener attachment.
    View view;
    // Combines lookup and cast for fields that take no click. The quoted text only labels the
    // exception thrown when the id is absent or the view is not a SurfaceView.
    target.mSurfaceView = Utils.findRequiredViewAsType(source, R.id.mSurfaceView, "field 'mSurfaceView'", SurfaceView.class);
    // This id and some later ones are read from cn.tallatra.bjhpm.R, while the others come from
    // com.velmetix.bjh.R. Each one must resolve to the id actually used in the inflated layout.
    view = Utils.findRequiredView(source, cn.tallatra.bjhpm.R.id.iv_back, "field 'ivback' and method 'onViewClicked'");
    // Casts the view already found rather than searching again. The id here is used only to name
    // the view in the error message if the cast fails.
    target.ivback = Utils.castView(view, cn.tallatra.bjhpm.R.id.iv_back, "field 'ivback'", ImageView.class);
    boundIvBack = view;
    // The clicked view is forwarded as the only argument, so onViewClicked gets no other hint of
    // which control fired; every listener below has this same shape. ButterKnife's
    // DebouncingOnClickListener drops a further click that arrives before its re-enable step runs
    // on the main thread. Its flag is shared by all such listeners, so a quick tap on a second
    // control can be dropped too.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Resolved through com.velmetix.bjh.R, unlike iv_back just above. Both back views feed the
    // same handler, which receives whichever view was tapped.
    view = Utils.findRequiredView(source, R.id.iv_back_over, "field 'ivbackOver' and method 'onViewClicked'");
    target.ivbackOver = Utils.castView(view, R.id.iv_back_over, "field 'ivbackOver'", ImageView.class);
    boundIvBackOver = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only: no listener is attached, so unbind just nulls the field and has nothing to
    // detach.
    target.tvType = Utils.findRequiredViewAsType(source, cn.tallatra.bjhpm.R.id.tv_type, "field 'tvType'", TextView.class);
    // Assigned straight from findRequiredView without castView, so the field takes the view as a
    // plain View and no type check can fail here.
    view = Utils.findRequiredView(source, R.id.float_bg, "field 'viewBg' and method 'onViewClicked'");
    target.viewBg = view;
    boundFloatBg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_play, "field 'ivPlay' and method 'onViewClicked'");
    target.ivPlay = Utils.castView(view, R.id.iv_play, "field 'ivPlay'", ImageView.class);
    boundIvPlay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, cn.tallatra.bjhpm.R.id.iv_detail, "field 'ivDetail' and method 'onViewClicked'");
    target.ivDetail = Utils.castView(view, cn.tallatra.bjhpm.R.id.iv_detail, "field 'ivDetail'", ImageView.class);
    boundIvDetail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.float_close, "field 'floatClose' and method 'onViewClicked'");
    target.floatClose = Utils.castView(view, R.id.float_close, "field 'floatClose'", ImageView.class);
    boundFloatClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This and the four float_pp lookups after it are ImageViews. A layout that declares any of
    // these ids on another widget type makes castView throw.
    view = Utils.findRequiredView(source, R.id.float_zs, "field 'floatZS' and method 'onViewClicked'");
    target.floatZS = Utils.castView(view, R.id.float_zs, "field 'floatZS'", ImageView.class);
    boundFloatZs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.float_ppxx, "field 'floatPPXX' and method 'onViewClicked'");
    target.floatPPXX = Utils.castView(view, R.id.float_ppxx, "field 'floatPPXX'", ImageView.class);
    boundFloatPpxx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.float_ppxx2, "field 'floatPPXX2' and method 'onViewClicked'");
    target.floatPPXX2 = Utils.castView(view, R.id.float_ppxx2, "field 'floatPPXX2'", ImageView.class);
    boundFloatPpxx2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.float_ppjd, "field 'floatPPJD' and method 'onViewClicked'");
    target.floatPPJD = Utils.castView(view, R.id.float_ppjd, "field 'floatPPJD'", ImageView.class);
    boundFloatPpjd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.float_ppjd2, "field 'floatPPJD2' and method 'onViewClicked'");
    target.floatPPJD2 = Utils.castView(view, R.id.float_ppjd2, "field 'floatPPJD2'", ImageView.class);
    boundFloatPpjd2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.float_share, "field 'floatShare' and method 'onViewClicked'");
    target.floatShare = Utils.castView(view, R.id.float_share, "field 'floatShare'", ImageView.class);
    boundFloatShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The login view is a TextView made clickable by its listener. setOnClickListener marks a view
    // clickable if it was not already, so no layout attribute is needed for taps to reach it.
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onViewClicked'");
    target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
    boundTvLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The four containers in this run are bound only so the activity can reach them. None gets a
    // listener, so unbind only nulls them.
    target.llBtn = Utils.findRequiredViewAsType(source, R.id.btn_container, "field 'llBtn'", LinearLayout.class);
    target.llAddContailer = Utils.findRequiredViewAsType(source, cn.tallatra.bjhpm.R.id.add_container, "field 'llAddContailer'", LinearLayout.class);
    target.llPriceContainer = Utils.findRequiredViewAsType(source, R.id.price_container, "field 'llPriceContainer'", LinearLayout.class);
    target.llInputContailer = Utils.findRequiredViewAsType(source, cn.tallatra.bjhpm.R.id.input_container, "field 'llInputContailer'", LinearLayout.class);
    // A LinearLayout turned into a click target. Taps on its own area that its children do not
    // consume reach onViewClicked with this container as the argument.
    view = Utils.findRequiredView(source, cn.tallatra.bjhpm.R.id.keyboard, "field 'llKeyboard' and method 'onViewClicked'");
    target.llKeyboard = Utils.castView(view, cn.tallatra.bjhpm.R.id.keyboard, "field 'llKeyboard'", LinearLayout.class);
    boundKeyboard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add, "field 'llAdd' and method 'onViewClicked'");
    target.llAdd = Utils.castView(view, R.id.add, "field 'llAdd'", LinearLayout.class);
    boundAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The EditText gets no listener here, only a field reference. Text entry and editing are
    // unaffected by this binding.
    target.etContent = Utils.findRequiredViewAsType(source, cn.tallatra.bjhpm.R.id.content, "field 'etContent'", EditText.class);
    target.tvZBText = Utils.findRequiredViewAsType(source, R.id.tv_zb_text, "field 'tvZBText'", TextView.class);
    target.ivAddPic = Utils.findRequiredViewAsType(source, R.id.add_pic, "field 'ivAddPic'", ImageView.class);
    // price1 through price9 are bound and wired identically, each a TextView whose clicks go to
    // the same onViewClicked used by the navigation and float controls.
    view = Utils.findRequiredView(source, cn.tallatra.bjhpm.R.id.price1, "field 'tvPrice1' and method 'onViewClicked'");
    target.tvPrice1 = Utils.castView(view, cn.tallatra.bjhpm.R.id.price1, "field 'tvPrice1'", TextView.class);
    boundPrice1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, cn.tallatra.bjhpm.R.id.price2, "field 'tvPrice2' and method 'onViewClicked'");
    target.tvPrice2 = Utils.castView(view, cn.tallatra.bjhpm.R.id.price2, "field 'tvPrice2'", TextView.class);
    boundPrice2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, cn.tallatra.bjhpm.R.id.price3, "field 'tvPrice3' and method 'onViewClicked'");
    target.tvPrice3 = Utils.castView(view, cn.tallatra.bjhpm.R.id.price3, "field 'tvPrice3'", TextView.class);
    boundPrice3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.price4, "field 'tvPrice4' and method 'onViewClicked'");
    target.tvPrice4 = Utils.castView(view, R.id.price4, "field 'tvPrice4'", TextView.class);
    boundPrice4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.price5, "field 'tvPrice5' and method 'onViewClicked'");
    target.tvPrice5 = Utils.castView(view, R.id.price5, "field 'tvPrice5'", TextView.class);
    boundPrice5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.price6, "field 'tvPrice6' and method 'onViewClicked'");
    target.tvPrice6 = Utils.castView(view, R.id.price6, "field 'tvPrice6'", TextView.class);
    boundPrice6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.price7, "field 'tvPrice7' and method 'onViewClicked'");
    target.tvPrice7 = Utils.castView(view, R.id.price7, "field 'tvPrice7'", TextView.class);
    boundPrice7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.price8, "field 'tvPrice8' and method 'onViewClicked'");
    target.tvPrice8 = Utils.castView(view, R.id.price8, "field 'tvPrice8'", TextView.class);
    boundPrice8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.price9, "field 'tvPrice9' and method 'onViewClicked'");
    target.tvPrice9 = Utils.castView(view, R.id.price9, "field 'tvPrice9'", TextView.class);
    boundPrice9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Another clickable LinearLayout. The icon found inside it just below is bound separately,
    // with no listener of its own.
    view = Utils.findRequiredView(source, cn.tallatra.bjhpm.R.id.money, "field 'llMoney' and method 'onViewClicked'");
    target.llMoney = Utils.castView(view, cn.tallatra.bjhpm.R.id.money, "field 'llMoney'", LinearLayout.class);
    boundMoney = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The lookups from here to pb are plain field bindings. Each must exist in the layout with the
    // cast type shown, or construction stops at that line.
    target.ivMoneyIcon = Utils.findRequiredViewAsType(source, cn.tallatra.bjhpm.R.id.iv_money_icon, "field 'ivMoneyIcon'", ImageView.class);
    target.llCountDown = Utils.findRequiredViewAsType(source, R.id.countDown_container, "field 'llCountDown'", LinearLayout.class);
    target.rlCurrInfo = Utils.findRequiredViewAsType(source, R.id.rl_curr_info, "field 'rlCurrInfo'", RelativeLayout.class);
    target.ivFM = Utils.findRequiredViewAsType(source, cn.tallatra.bjhpm.R.id.iv_fm, "field 'ivFM'", ImageView.class);
    target.tvTimes = Utils.findRequiredViewAsType(source, R.id.times, "field 'tvTimes'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvName'", TextView.class);
    target.tvCurrPirce = Utils.findRequiredViewAsType(source, cn.tallatra.bjhpm.R.id.tv_curr_price, "field 'tvCurrPirce'", TextView.class);
    target.tvMarketPrice = Utils.findRequiredViewAsType(source, cn.tallatra.bjhpm.R.id.tv_market_price, "field 'tvMarketPrice'", TextView.class);
    target.tvCJR = Utils.findRequiredViewAsType(source, cn.tallatra.bjhpm.R.id.tv_cjr, "field 'tvCJR'", TextView.class);
    // The ViewPager and ProgressBar are bound by their own ids (vp_pm and loading), not ids
    // matching the field names, so renaming a field does not change the id that is looked up.
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp_pm, "field 'vp'", ViewPager.class);
    target.pb = Utils.findRequiredViewAsType(source, R.id.loading, "field 'pb'", ProgressBar.class);
    // Cast to ConstraintLayout, so this id must be declared on a ConstraintLayout or a subclass.
    // Any other widget there makes castView throw.
    view = Utils.findRequiredView(source, R.id.iv_coupons, "field 'ivCoupons' and method 'onViewClicked'");
    target.ivCoupons = Utils.castView(view, R.id.iv_coupons, "field 'ivCoupons'", ConstraintLayout.class);
    boundCoupons = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The three coupon text views are plain bindings that sit beside the clickable coupon layout
    // above.
    target.tvCouponsText = Utils.findRequiredViewAsType(source, R.id.tv_coupons_text, "field 'tvCouponsText'", TextView.class);
    target.tvCouponsMoney = Utils.findRequiredViewAsType(source, R.id.tv_coupons_money, "field 'tvCouponsMoney'", TextView.class);
    target.tvCouponsMoneyText = Utils.findRequiredViewAsType(source, R.id.tv_coupons_money_text, "field 'tvCouponsMoneyText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_over, "field 'ivOver' and method 'onViewClicked'");
    target.ivOver = Utils.castView(view, R.id.iv_over, "field 'ivOver'", ImageView.class);
    boundIvOver = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
    target.rlUserContent = Utils.findRequiredViewAsType(source, R.id.rl_user_content, "field 'rlUserContent'", RelativeLayout.class);
    // A clickable RelativeLayout. Its taps reach the handler only where its child views do not
    // consume them.
    view = Utils.findRequiredView(source, R.id.rl_video, "field 'rlVideo' and method 'onViewClicked'");
    target.rlVideo = Utils.castView(view, R.id.rl_video, "field 'rlVideo'", RelativeLayout.class);
    boundVideo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rl_all, rl_top and the other RelativeLayout fields here are bound without listeners.
    target.rlAll = Utils.findRequiredViewAsType(source, R.id.rl_all, "field 'rlAll'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_full_screen, "field 'tvFullScreen' and method 'onViewClicked'");
    target.tvFullScreen = Utils.castView(view, R.id.tv_full_screen, "field 'tvFullScreen'", TextView.class);
    boundFullScreen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_qxd1, "field 'tvQXD1' and method 'onViewClicked'");
    target.tvQXD1 = Utils.castView(view, R.id.tv_qxd1, "field 'tvQXD1'", TextView.class);
    boundQxd1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvActionname = Utils.findRequiredViewAsType(source, R.id.tv_action_name, "field 'tvActionname'", TextView.class);
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    target.ivCouponIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivCouponIcon'", ImageView.class);
    // Resolved to the project's own SuccessInRandView type, so the layout must use that class, or
    // a subclass, for this id.
    target.sirView = Utils.findRequiredViewAsType(source, R.id.sirView, "field 'sirView'", SuccessInRandView.class);
    // The last view that gets both a field and a listener. The send lookup after it differs only
    // in having no field.
    view = Utils.findRequiredView(source, R.id.tv_rand_list, "field 'tvRandList' and method 'onViewClicked'");
    target.tvRandList = Utils.castView(view, R.id.tv_rand_list, "field 'tvRandList'", TextView.class);
    boundRandList = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The message names only the click method because no field receives this view. The reference
    // lives on only in boundSend.
    view = Utils.findRequiredView(source, R.id.send, "method 'onViewClicked'");
    boundSend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Marked CallSuper, so a subclass that overrides unbind must still call this one for the fields
   * and listeners below to be released.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local before the field is cleared, so the rest of the method can still reach the
    // activity after this binding lets go of it.
    PMActivity target = this.target;
    // A second call fails here instead of repeating work on views whose bound fields are already
    // null, where setOnClickListener would throw a NullPointerException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this run every activity field set by the constructor is null. Activity code that
    // touches these views after unbinding fails with a NullPointerException.
    target.mSurfaceView = null;
    target.ivback = null;
    target.ivbackOver = null;
    target.tvType = null;
    target.viewBg = null;
    target.ivPlay = null;
    target.ivDetail = null;
    target.floatClose = null;
    target.floatZS = null;
    target.floatPPXX = null;
    target.floatPPXX2 = null;
    target.floatPPJD = null;
    target.floatPPJD2 = null;
    target.floatShare = null;
    target.tvLogin = null;
    target.llBtn = null;
    target.llAddContailer = null;
    target.llPriceContainer = null;
    target.llInputContailer = null;
    target.llKeyboard = null;
    target.llAdd = null;
    target.etContent = null;
    target.tvZBText = null;
    target.ivAddPic = null;
    target.tvPrice1 = null;
    target.tvPrice2 = null;
    target.tvPrice3 = null;
    target.tvPrice4 = null;
    target.tvPrice5 = null;
    target.tvPrice6 = null;
    target.tvPrice7 = null;
    target.tvPrice8 = null;
    target.tvPrice9 = null;
    target.llMoney = null;
    target.ivMoneyIcon = null;
    target.llCountDown = null;
    target.rlCurrInfo = null;
    target.ivFM = null;
    target.tvTimes = null;
    target.tvName = null;
    target.tvCurrPirce = null;
    target.tvMarketPrice = null;
    target.tvCJR = null;
    target.vp = null;
    target.pb = null;
    target.ivCoupons = null;
    target.tvCouponsText = null;
    target.tvCouponsMoney = null;
    target.tvCouponsMoneyText = null;
    target.ivOver = null;
    target.rlContent = null;
    target.rlUserContent = null;
    target.rlVideo = null;
    target.rlAll = null;
    target.tvFullScreen = null;
    target.tvQXD1 = null;
    target.tvActionname = null;
    target.rlTop = null;
    target.ivCouponIcon = null;
    target.sirView = null;
    // The send view needs no line in this run because it was never stored on the activity.
    target.tvRandList = null;

    // Listeners are removed only after the fields are cleared. Each anonymous listener captured
    // the activity, so detaching it breaks the view-to-listener-to-activity reference chain. A
    // construction that returned normally set every bound field, so none is null here on the first
    // call.
    boundIvBack.setOnClickListener(null);
    boundIvBack = null;
    boundIvBackOver.setOnClickListener(null);
    boundIvBackOver = null;
    boundFloatBg.setOnClickListener(null);
    boundFloatBg = null;
    boundIvPlay.setOnClickListener(null);
    boundIvPlay = null;
    boundIvDetail.setOnClickListener(null);
    boundIvDetail = null;
    boundFloatClose.setOnClickListener(null);
    boundFloatClose = null;
    boundFloatZs.setOnClickListener(null);
    boundFloatZs = null;
    boundFloatPpxx.setOnClickListener(null);
    boundFloatPpxx = null;
    boundFloatPpxx2.setOnClickListener(null);
    boundFloatPpxx2 = null;
    boundFloatPpjd.setOnClickListener(null);
    boundFloatPpjd = null;
    boundFloatPpjd2.setOnClickListener(null);
    boundFloatPpjd2 = null;
    boundFloatShare.setOnClickListener(null);
    boundFloatShare = null;
    boundTvLogin.setOnClickListener(null);
    boundTvLogin = null;
    boundKeyboard.setOnClickListener(null);
    boundKeyboard = null;
    boundAdd.setOnClickListener(null);
    boundAdd = null;
    boundPrice1.setOnClickListener(null);
    boundPrice1 = null;
    boundPrice2.setOnClickListener(null);
    boundPrice2 = null;
    boundPrice3.setOnClickListener(null);
    boundPrice3 = null;
    boundPrice4.setOnClickListener(null);
    boundPrice4 = null;
    boundPrice5.setOnClickListener(null);
    boundPrice5 = null;
    boundPrice6.setOnClickListener(null);
    boundPrice6 = null;
    boundPrice7.setOnClickListener(null);
    boundPrice7 = null;
    boundPrice8.setOnClickListener(null);
    boundPrice8 = null;
    boundPrice9.setOnClickListener(null);
    boundPrice9 = null;
    boundMoney.setOnClickListener(null);
    boundMoney = null;
    boundCoupons.setOnClickListener(null);
    boundCoupons = null;
    boundIvOver.setOnClickListener(null);
    boundIvOver = null;
    boundVideo.setOnClickListener(null);
    boundVideo = null;
    boundFullScreen.setOnClickListener(null);
    boundFullScreen = null;
    boundQxd1.setOnClickListener(null);
    boundQxd1 = null;
    boundRandList.setOnClickListener(null);
    boundRandList = null;
    // send has no activity field, so this is the only place its listener is detached.
    boundSend.setOnClickListener(null);
    boundSend = null;
  }
}
