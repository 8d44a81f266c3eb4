/*
 * Binds six views of HBListInfoActivity from a root view and sends clicks on tv_mx to its
 * onViewClicked. unbind clears those fields, detaches the listener and may be called only once.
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

import com.velmetix.bjh.common.view.RoundImageView;
import com.velmetix.bjh.common.view.TitleView;

public class HBListInfoActivity_ViewBinding implements Unbinder {
  private HBListInfoActivity target;

  private View tvMxView;

  @UiThread
  public HBListInfoActivity_ViewBinding(HBListInfoActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HBListInfoActivity_ViewBinding(final HBListInfoActivity target, View source) {
    this.target = target;

    View view;
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TitleView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.tv_title_content, "field 'tvTitle'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.tv_num, "field 'tvNum'", TextView.class);
    // tv_mx is the only clickable view, so tvMxView is the one view whose listener unbind must
    // detach.
    view = Utils.findRequiredView(source, com.velmetix.bjh.R.id.tv_mx, "field 'tvMX' and method 'onViewClicked'");
    target.tvMX = Utils.castView(view, com.velmetix.bjh.R.id.tv_mx, "field 'tvMX'", TextView.class);
    tvMxView = view;
    // The debouncing listener ignores further clicks on debounced views until the main thread runs
    // the re-enable task it posts after a click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rv and riv_head resolve through cn.tallatra.bjhpm.R, not com.velmetix.bjh.R.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.rivHead = Utils.findRequiredViewAsType(source, R.id.riv_head, "field 'rivHead'", RoundImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HBListInfoActivity target = this.target;
    // A second call throws here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.tvTitle = null;
    target.tvNum = null;
    target.tvMX = null;
    target.rv = null;
    target.rivHead = null;

    tvMxView.setOnClickListener(null);
    tvMxView = null;
  }
}
