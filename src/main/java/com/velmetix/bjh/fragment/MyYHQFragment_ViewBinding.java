/*
 * Butter Knife view binding for MyYHQFragment. The constructor looks up rv and nullView in the
 * inflated layout and fails if either id is missing or has the wrong type. unbind nulls both
 * fields.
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

public class MyYHQFragment_ViewBinding implements Unbinder {
  private MyYHQFragment target;

  @UiThread
  public MyYHQFragment_ViewBinding(MyYHQFragment target, View source) {
    this.target = target;

    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.nullView = Utils.findRequiredViewAsType(source, R.id.null_view, "field 'nullView'", NullView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyYHQFragment target = this.target;
    // unbind may run only once: a second call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.nullView = null;
  }
}
