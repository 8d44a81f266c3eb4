/*
 * Binds YHQFragment's views. The constructor looks up rv and nullView in the source view, stores
 * them in the fragment's fields and wires rl_sm clicks through a debouncing listener to
 * onViewClicked. unbind clears these links and may run only once.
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

public class YHQFragment_ViewBinding implements Unbinder {
  private YHQFragment target;

  /**
   * Kept so unbind can remove the click listener.
   */
  private View rlSmView;

  @UiThread
  public YHQFragment_ViewBinding(final YHQFragment target, View source) {
    this.target = target;

    // A missing view or a wrong type makes this throw, naming the field in the message.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.nullView = Utils.findRequiredViewAsType(source, R.id.null_view, "field 'nullView'", NullView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.rl_sm, "method 'onViewClicked'");
    rlSmView = view;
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
    YHQFragment target = this.target;
    // The target is nulled next, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.nullView = null;

    // Detaching the listener stops the view from keeping the fragment reachable.
    rlSmView.setOnClickListener(null);
    rlSmView = null;
  }
}
