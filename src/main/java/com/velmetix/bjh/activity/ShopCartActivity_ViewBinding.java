/*
 * Binds ShopCartActivity's seven annotated views into its fields and sends clicks on the
 * select-all checkbox and the settlement button to onViewClicked. The two clickable views are also
 * kept here so unbind can detach their listeners. unbind nulls the target first, so a second call
 * throws IllegalStateException.
 */
package com.velmetix.bjh.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.tallatra.bjhpm.R;

import com.velmetix.bjh.common.view.NullView;
import com.velmetix.bjh.common.view.TitleView;

public class ShopCartActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null to detect that the bindings were
   * already cleared.
   */
  private ShopCartActivity target;

  private View cbAllClickView;

  private View settlementClickView;

  @UiThread
  public ShopCartActivity_ViewBinding(ShopCartActivity target) {
    // Looks up ids under the window's decor view, so the cart layout must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopCartActivity_ViewBinding(final ShopCartActivity target, View source) {
    this.target = target;

    View view;
    // title_view and null_view resolve through the imported cn.tallatra.bjhpm.R and the rest through
    // com.velmetix.bjh.R, matching the activity's annotations.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TitleView.class);
    // A missing id or a view of the wrong type stops binding with an error that names the field
    // from the description string.
    target.lv = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.list_shopping_cart, "field 'lv'", ListView.class);
    target.nullView = Utils.findRequiredViewAsType(source, R.id.null_view, "field 'nullView'", NullView.class);
    view = Utils.findRequiredView(source, com.velmetix.bjh.R.id.cb_all, "field 'cbAll' and method 'onViewClicked'");
    target.cbAll = Utils.castView(view, com.velmetix.bjh.R.id.cb_all, "field 'cbAll'", CheckBox.class);
    cbAllClickView = view;
    // Both listeners forward to the one onViewClicked, which switches on the view id. The
    // debouncing base class drops a click that arrives while an earlier one is still being
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvShowPrice = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.tv_show_price, "field 'tvShowPrice'", TextView.class);
    view = Utils.findRequiredView(source, com.velmetix.bjh.R.id.tv_settlement, "field 'tvSettlement' and method 'onViewClicked'");
    target.tvSettlement = Utils.castView(view, com.velmetix.bjh.R.id.tv_settlement, "field 'tvSettlement'", TextView.class);
    settlementClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlBottom = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.rl_bottom, "field 'rlBottom'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopCartActivity target = this.target;
    // Clearing the target before the views means a repeated unbind fails fast instead of calling
    // methods on null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.lv = null;
    target.nullView = null;
    target.cbAll = null;
    target.tvShowPrice = null;
    target.tvSettlement = null;
    target.rlBottom = null;

    // Detaching the listeners releases the anonymous classes that capture the activity.
    cbAllClickView.setOnClickListener(null);
    cbAllClickView = null;
    settlementClickView.setOnClickListener(null);
    settlementClickView = null;
  }
}
