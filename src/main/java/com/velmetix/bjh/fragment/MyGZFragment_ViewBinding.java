/*
 * Wires MyGZFragment's NullView and RecyclerView from the layout with ButterKnife. unbind drops
 * both references and makes this binder unusable afterwards.
 */
package com.velmetix.bjh.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.tallatra.bjhpm.R;
import com.velmetix.bjh.common.view.NullView;

public class MyGZFragment_ViewBinding implements Unbinder {
  private MyGZFragment target;

  @UiThread
  public MyGZFragment_ViewBinding(MyGZFragment target, View source) {
    this.target = target;

    // The order of lookups only matters when one fails: the views already found stay assigned in
    // the fragment.
    target.nullView = Utils.findRequiredViewAsType(source, R.id.null_view, "field 'nullView'", NullView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyGZFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nullView = null;
    target.rv = null;
  }
}
