/*
 * Binds an AccountSafeActivity to its layout. The constructor fills the title, phone,
 * binding-status, switch and switch-row fields and gives rl_change and tv_clicked debounced
 * listeners that both call onViewClicked. Those two views are kept here so unbind can detach their
 * listeners. unbind also nulls the activity's fields and throws if it is called again.
 */
package com.velmetix.bjh.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.tallatra.bjhpm.R;

import com.velmetix.bjh.common.view.TitleView;
import com.suke.widget.SwitchButton;

public class AccountSafeActivity_ViewBinding implements Unbinder {
  private AccountSafeActivity target;

  private View rlChangeClickView;

  private View tvClickedClickView;

  @UiThread
  public AccountSafeActivity_ViewBinding(AccountSafeActivity target) {
    // The lookup starts from the decor view, so every view in the activity's window is in reach.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountSafeActivity_ViewBinding(final AccountSafeActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an exception naming the field if the id is absent or the view has
    // another type.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TitleView.class);
    target.tvChange = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.tv_change, "field 'tvChange'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvIsBind = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.tv_isbind, "field 'tvIsBind'", TextView.class);
    target.sb = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.sb, "field 'sb'", SwitchButton.class);
    target.llSB = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.ll_sb, "field 'llSB'", LinearLayout.class);
    // rl_change and tv_clicked are click targets only and have no activity field; onViewClicked
    // tells them apart by id.
    view = Utils.findRequiredView(source, com.velmetix.bjh.R.id.rl_change, "method 'onViewClicked'");
    rlChangeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The tv_clicked listener is the only route by which a push-setting change reaches the server.
    view = Utils.findRequiredView(source, com.velmetix.bjh.R.id.tv_clicked, "method 'onViewClicked'");
    tvClickedClickView = view;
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
    AccountSafeActivity target = this.target;
    // A second call to unbind is rejected with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.tvChange = null;
    target.tvPhone = null;
    target.tvIsBind = null;
    target.sb = null;
    target.llSB = null;

    // The listeners are removed so these views no longer hold the activity through the anonymous
    // listener classes.
    rlChangeClickView.setOnClickListener(null);
    rlChangeClickView = null;
    tvClickedClickView.setOnClickListener(null);
    tvClickedClickView = null;
  }
}
