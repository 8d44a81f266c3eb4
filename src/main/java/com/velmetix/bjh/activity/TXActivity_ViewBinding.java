/*
 * Binds TXActivity's six view fields and routes clicks on the "all" and withdraw views into the
 * activity's onViewClicked, which switches on the view id. unbind nulls the fields and detaches
 * both listeners, and it can run only once.
 */
package com.velmetix.bjh.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.tallatra.bjhpm.R;

import com.velmetix.bjh.common.view.TitleView;

public class TXActivity_ViewBinding implements Unbinder {
  private TXActivity target;

  /**
   * The raw views are kept so unbind can detach their listeners after the activity's fields have
   * been nulled.
   */
  private View tvAllView;

  private View tvTxView;

  @UiThread
  public TXActivity_ViewBinding(TXActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TXActivity_ViewBinding(final TXActivity target, View source) {
    this.target = target;

    // titleView and tvTS resolve from cn.tallatra.bjhpm.R and the rest from com.velmetix.bjh.R. A
    // missing id or wrong view type throws here.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TitleView.class);
    target.tvTS = Utils.findRequiredViewAsType(source, R.id.tv_ts, "field 'tvTS'", TextView.class);
    target.etNum = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.et_num, "field 'etNum'", EditText.class);
    target.tvHint = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.tv_hint, "field 'tvHint'", TextView.class);
    View view;
    // The message names both the field and the method, because this single lookup serves the tvAll
    // binding and its click handler.
    view = Utils.findRequiredView(source, com.velmetix.bjh.R.id.tv_all, "field 'tvAll' and method 'onViewClicked'");
    target.tvAll = Utils.castView(view, com.velmetix.bjh.R.id.tv_all, "field 'tvAll'", TextView.class);
    tvAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.velmetix.bjh.R.id.tv_tx, "field 'tvTX' and method 'onViewClicked'");
    target.tvTX = Utils.castView(view, com.velmetix.bjh.R.id.tv_tx, "field 'tvTX'", TextView.class);
    tvTxView = view;
    // DebouncingOnClickListener drops a click that comes too soon after another, so quick repeated
    // taps on the withdraw view reach onViewClicked less often.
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
    TXActivity target = this.target;
    // target is cleared before anything else, so a second unbind reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.tvTS = null;
    target.etNum = null;
    target.tvHint = null;
    target.tvAll = null;
    target.tvTX = null;

    // Removing the listeners drops the anonymous handlers, which still reference the activity.
    tvAllView.setOnClickListener(null);
    tvAllView = null;
    tvTxView.setOnClickListener(null);
    tvTxView = null;
  }
}
