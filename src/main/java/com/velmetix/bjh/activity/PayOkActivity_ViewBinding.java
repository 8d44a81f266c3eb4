/*
 * Binds PayOkActivity's title view and two text views under a root view, and sends clicks on tv1
 * to the activity's onViewClicked. tv1 is also stored in this binding so unbind can detach its
 * listener; unbind clears all three fields and throws if it is called twice.
 */
package com.velmetix.bjh.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velmetix.bjh.R;
import com.velmetix.bjh.common.view.TitleView;

public class PayOkActivity_ViewBinding implements Unbinder {
  private PayOkActivity target;

  private View view7f080590;

  @UiThread
  public PayOkActivity_ViewBinding(PayOkActivity target) {
    // Searches the activity's whole window, so the content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayOkActivity_ViewBinding(final PayOkActivity target, View source) {
    this.target = target;

    View view;
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    // Found as a plain View and then cast, because it is both a field and a click target.
    view = Utils.findRequiredView(source, R.id.tv1, "field 'tv1' and method 'onViewClicked'");
    target.tv1 = Utils.castView(view, R.id.tv1, "field 'tv1'", TextView.class);
    view7f080590 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleView = Utils.findRequiredViewAsType(source, cn.tallatra.bjhpm.R.id.title_view, "field 'titleView'", TitleView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayOkActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv2 = null;
    target.tv1 = null;
    target.titleView = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    view7f080590.setOnClickListener(null);
    view7f080590 = null;
  }
}
