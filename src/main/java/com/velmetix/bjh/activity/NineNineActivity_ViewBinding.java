/*
 * Binds NineNineActivity's view fields and its back-image click. The constructor finds each
 * required view by id, casts it, and gives ivB a debouncing listener that forwards to
 * onViewCLicked. unbind undoes this exactly once: it nulls the fields and removes the listener,
 * and a second call throws.
 */
package com.velmetix.bjh.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velmetix.bjh.R;
import com.velmetix.bjh.common.view.TitleView;

public class NineNineActivity_ViewBinding implements Unbinder {
  private NineNineActivity target;

  /**
   * Kept so that unbind can remove the click listener after target.ivB has been set to null.
   */
  private View viewIvB;

  @UiThread
  public NineNineActivity_ViewBinding(NineNineActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NineNineActivity_ViewBinding(final NineNineActivity target, View source) {
    this.target = target;

    View view;
    target.sv = Utils.findRequiredViewAsType(source, R.id.sv, "field 'sv'", NestedScrollView.class);
    target.rv = Utils.findRequiredViewAsType(source, cn.tallatra.bjhpm.R.id.rv, "field 'rv'", RecyclerView.class);
    target.titleView = Utils.findRequiredViewAsType(source, cn.tallatra.bjhpm.R.id.title_view, "field 'titleView'", TitleView.class);
    target.tvSt = Utils.findRequiredViewAsType(source, R.id.tv_st, "field 'tvSt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivB, "field 'ivB' and method 'onViewCLicked'");
    target.ivB = Utils.castView(view, R.id.ivB, "field 'ivB'", ImageView.class);
    viewIvB = view;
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
    NineNineActivity target = this.target;
    // target is nulled after the first unbind, so calling unbind again throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sv = null;
    target.rv = null;
    target.titleView = null;
    target.tvSt = null;
    target.ivB = null;

    // Detaches the listener so it no longer holds the activity.
    viewIvB.setOnClickListener(null);
    viewIvB = null;
  }
}
