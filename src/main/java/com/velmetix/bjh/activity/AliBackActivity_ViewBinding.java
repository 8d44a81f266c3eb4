/*
 * Binds the views of an AliBackActivity layout into that activity's fields, and routes taps on its
 * two text buttons to the activity's onClick. It clears those references again in unbind. The
 * one-argument constructor uses the window's decor view as the lookup root. The two-argument
 * constructor finds each id under the given source view, and Butterknife's required-view lookups
 * throw if a view is absent or has the wrong type. The two clickable views are also kept here, so
 * unbind can detach their listeners once the activity fields are gone.
 */
package com.velmetix.bjh.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.tallatra.bjhpm.R;

import com.velmetix.bjh.common.view.TitleView;

public class AliBackActivity_ViewBinding implements Unbinder {
  private AliBackActivity target;

  /**
   * Kept so that unbind can remove the click listener after the target's own fields have been
   * nulled.
   */
  private View tvSeeOrderView;

  private View tvBackHomeView;

  @UiThread
  public AliBackActivity_ViewBinding(AliBackActivity target) {
    // The decor view only contains the layout once the activity's content view is set, so this
    // constructor must run after that point.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AliBackActivity_ViewBinding(final AliBackActivity target, View source) {
    this.target = target;

    View view;
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TitleView.class);
    view = Utils.findRequiredView(source, com.velmetix.bjh.R.id.tv_see_order, "field 'tvSeeOrder' and method 'onClick'");
    target.tvSeeOrder = Utils.castView(view, com.velmetix.bjh.R.id.tv_see_order, "field 'tvSeeOrder'", TextView.class);
    tvSeeOrderView = view;
    // Butterknife's DebouncingOnClickListener drops a click that comes right after one already
    // handled. Both buttons call the same onClick, so the activity has to tell them apart by view
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.velmetix.bjh.R.id.tv_back_home, "field 'tvBackHome' and method 'onClick'");
    target.tvBackHome = Utils.castView(view, com.velmetix.bjh.R.id.tv_back_home, "field 'tvBackHome'", TextView.class);
    tvBackHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvPaytype = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.tv_paytype, "field 'tvPaytype'", TextView.class);
    target.tvPayTime = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.tv_paytime, "field 'tvPayTime'", TextView.class);
    target.tvPayCode = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.tv_paycode, "field 'tvPayCode'", TextView.class);
    target.tvSyb = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.tv_syb, "field 'tvSyb'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AliBackActivity target = this.target;
    // The target is cleared before anything else, so a second unbind call throws here instead of
    // nulling fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.tvSeeOrder = null;
    target.tvBackHome = null;
    target.tvMoney = null;
    target.tvPaytype = null;
    target.tvPayTime = null;
    target.tvPayCode = null;
    target.tvSyb = null;

    // Removing the listeners drops the anonymous classes that capture the activity, so the views
    // no longer hold it.
    tvSeeOrderView.setOnClickListener(null);
    tvSeeOrderView = null;
    tvBackHomeView.setOnClickListener(null);
    tvBackHomeView = null;
  }
}
