/*
 * Connects MyGZListFragment's null_view and rv1 fields to views in the given layout, and routes
 * tv_add clicks through a debouncing listener to onViewClicked; unbind undoes all of this.
 */
package com.velmetix.bjh.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.tallatra.bjhpm.R;

import com.velmetix.bjh.common.view.NullView;

public class MyGZListFragment_ViewBinding implements Unbinder {
  private MyGZListFragment target;

  private View tvAdd ;

  @UiThread
  public MyGZListFragment_ViewBinding(final MyGZListFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the view is missing or of another type.
    target.nullView = Utils.findRequiredViewAsType(source, R.id.null_view, "field 'nullView'", NullView.class);
    target.rv1 = Utils.findRequiredViewAsType(source, R.id.rv1, "field 'rv1'", RecyclerView.class);
    // The add view is kept so that unbind can remove its listener.
    tvAdd = Utils.findRequiredView(source, R.id.tv_add, "method 'onViewClicked'");
    tvAdd.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyGZListFragment target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;
    target.nullView = null;
    target.rv1 = null;
    tvAdd.setOnClickListener(null);
    tvAdd = null;
  }
}
