/*
 * Wires a YEActivity to its layout. The constructor looks up the title view and the money text,
 * then attaches a debounced click handler to two more views; both handlers forward to
 * target.onViewCLicked. Those two views are kept in fields so that unbind can later detach their
 * listeners. unbind must run after the constructor, and only once.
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

public class YEActivity_ViewBinding implements Unbinder {
  private YEActivity target;

  private View view7f080703;

  private View view7f08081a;

  @UiThread
  public YEActivity_ViewBinding(YEActivity target) {
    // The one-argument form binds against the window's decor view, so the activity's content view
    // must already be set. Otherwise the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YEActivity_ViewBinding(final YEActivity target, View source) {
    this.target = target;

    View view;
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TitleView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    // This lookup is required, so a missing view throws instead of returning null. tv_mx and tv_tx
    // share one handler, so onViewCLicked must tell them apart by the view passed in.
    view = Utils.findRequiredView(source, com.velmetix.bjh.R.id.tv_mx, "method 'onViewCLicked'");
    view7f080703 = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive in quick succession, so a double
    // tap reaches onViewCLicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewCLicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.velmetix.bjh.R.id.tv_tx, "method 'onViewCLicked'");
    view7f08081a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewCLicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    YEActivity target = this.target;
    // A second call to unbind throws here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.tvMoney = null;

    // Removing the listeners means the views no longer hold handlers that call into the released
    // activity.
    view7f080703.setOnClickListener(null);
    view7f080703 = null;
    view7f08081a.setOnClickListener(null);
    view7f08081a = null;
  }
}
