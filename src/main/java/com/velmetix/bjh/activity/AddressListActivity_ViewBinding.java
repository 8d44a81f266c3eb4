/*
 * Connects AddressListActivity's title bar, list, empty view and two add buttons to views under a
 * root, and routes clicks on both buttons to the activity's onViewClicked. The button views are
 * kept in fields so unbind can detach their listeners; after that the binding cannot be used
 * again.
 */
package com.velmetix.bjh.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.tallatra.bjhpm.R;

import com.velmetix.bjh.common.view.NullView;
import com.velmetix.bjh.common.view.TitleView;

public class AddressListActivity_ViewBinding implements Unbinder {
  private AddressListActivity target;

  private View tvAddView;

  private View tvAdd1View;

  @UiThread
  public AddressListActivity_ViewBinding(AddressListActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddressListActivity_ViewBinding(final AddressListActivity target, View source) {
    this.target = target;

    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TitleView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.nullView = Utils.findRequiredViewAsType(source, R.id.null_view, "field 'nullView'", NullView.class);
    View view;
    // The button is looked up once as a plain View and then cast, so one view gets both the field
    // and the click listener.
    view = Utils.findRequiredView(source, com.velmetix.bjh.R.id.tv_add, "field 'tvAdd' and method 'onViewClicked'");
    target.tvAdd = Utils.castView(view, com.velmetix.bjh.R.id.tv_add, "field 'tvAdd'", TextView.class);
    tvAddView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before the first has been handled,
    // on top of the activity's own DoubleUtils check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, com.velmetix.bjh.R.id.tv_add1, "field 'tvAdd1' and method 'onViewClicked'");
    target.tvAdd1 = Utils.castView(view, com.velmetix.bjh.R.id.tv_add1, "field 'tvAdd1'", TextView.class);
    tvAdd1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.rv = null;
    target.nullView = null;
    target.tvAdd = null;
    target.tvAdd1 = null;

    // Removing the listeners drops their reference to the activity, which the views would
    // otherwise keep reachable.
    tvAddView.setOnClickListener(null);
    tvAddView = null;
    tvAdd1View.setOnClickListener(null);
    tvAdd1View = null;
  }
}
