/*
 * Finds BZJActivity's views inside a source view and stores each one in the activity field of the
 * same name. The four clickable views are also kept in fields here, so that unbind can later take
 * their listeners off. unbind clears the activity's fields and these references, and it refuses a
 * second call.
 */
package com.velmetix.bjh.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.tallatra.bjhpm.R;

import com.velmetix.bjh.common.view.TitleView;

/**
 * Binds BZJActivity's views and sends clicks on rl_money, rl_velnetro_coin, tv_xy and btn_do to
 * onViewClicked, which switches on the view id.
 */
public class BZJActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind, which nulls it and uses that to detect a repeated call.
   */
  private BZJActivity target;

  /**
   * Kept only so unbind can remove the listeners, each of which captures target.
   */
  private View rlMoneyClickView;

  private View rlVelnetroCoinClickView;

  private View tvXyClickView;

  private View btnDoClickView;

  @UiThread
  public BZJActivity_ViewBinding(BZJActivity target) {
    // The decor view is searched, so setContentView must have run first or the required lookups
    // fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BZJActivity_ViewBinding(final BZJActivity target, View source) {
    this.target = target;

    View view;
    // title_view and tv_money are read from cn.tallatra.bjhpm.R and the rest from com.velmetix.bjh.R,
    // matching the ids in the activity's @BindView annotations.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TitleView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvVelnetroCoin = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.tv_velnetro_coin, "field 'tvVelnetroCoin'", TextView.class);
    // Each clickable view is looked up once, cast to its field type, and then given the listener,
    // so the field and the listener share one view; a wrong type fails the cast.
    view = Utils.findRequiredView(source, com.velmetix.bjh.R.id.rl_money, "field 'rlMoney' and method 'onViewClicked'");
    target.rlMoney = Utils.castView(view, com.velmetix.bjh.R.id.rl_money, "field 'rlMoney'", RelativeLayout.class);
    rlMoneyClickView = view;
    // The debouncing listener passes the clicked view on, so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.velmetix.bjh.R.id.rl_velnetro_coin, "field 'rlVelnetroCoin' and method 'onViewClicked'");
    target.rlVelnetroCoin = Utils.castView(view, com.velmetix.bjh.R.id.rl_velnetro_coin, "field 'rlVelnetroCoin'", RelativeLayout.class);
    rlVelnetroCoinClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivVelnetroCoinSelect = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.iv_velnetro_coin_select, "field 'ivVelnetroCoinSelect'", ImageView.class);
    target.ivMoneySelect = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.iv_money_select, "field 'ivMoneySelect'", ImageView.class);
    view = Utils.findRequiredView(source, com.velmetix.bjh.R.id.tv_xy, "field 'tvXY' and method 'onViewClicked'");
    target.tvXY = Utils.castView(view, com.velmetix.bjh.R.id.tv_xy, "field 'tvXY'", TextView.class);
    tvXyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.velmetix.bjh.R.id.btn_do, "field 'btnDO' and method 'onViewClicked'");
    target.btnDO = Utils.castView(view, com.velmetix.bjh.R.id.btn_do, "field 'btnDO'", Button.class);
    btnDoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Only the view is bound here; the activity attaches its own change listener afterwards.
    target.cb = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.cb, "field 'cb'", CheckBox.class);
    target.tvMoneyTitle = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.tv_money_title, "field 'tvMoneyTitle'", TextView.class);
    target.tvVelnetroCoinTitle = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.tv_velnetro_coin_title, "field 'tvVelnetroCoinTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BZJActivity target = this.target;
    // A second call throws, because target was nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from holding views after unbinding.
    target.titleView = null;
    target.tvMoney = null;
    target.tvVelnetroCoin = null;
    target.rlMoney = null;
    target.rlVelnetroCoin = null;
    target.ivVelnetroCoinSelect = null;
    target.ivMoneySelect = null;
    target.tvXY = null;
    target.btnDO = null;
    target.cb = null;
    target.tvMoneyTitle = null;
    target.tvVelnetroCoinTitle = null;

    // Listeners are removed first, because each one still references the activity through target.
    rlMoneyClickView.setOnClickListener(null);
    rlMoneyClickView = null;
    rlVelnetroCoinClickView.setOnClickListener(null);
    rlVelnetroCoinClickView = null;
    tvXyClickView.setOnClickListener(null);
    tvXyClickView = null;
    btnDoClickView.setOnClickListener(null);
    btnDoClickView = null;
  }
}
