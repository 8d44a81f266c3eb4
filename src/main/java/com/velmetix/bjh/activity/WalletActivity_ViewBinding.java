/*
 * Binds WalletActivity's view fields and click handling to an inflated view tree, and undoes both
 * on unbind. The constructor looks up each required view by id and casts it into the matching
 * activity field. For the six clickable ids it installs a debouncing listener that forwards to
 * onViewClicked. Those six views are also kept in this object's own fields, since four of them
 * have no activity field and unbind needs each one to detach its listener.
 */
package com.velmetix.bjh.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.tallatra.bjhpm.R;

import com.velmetix.bjh.common.view.TitleView;

public class WalletActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which relies on null to detect a second call.
   */
  private WalletActivity target;

  private View viewRlBzj;

  private View viewRlBzj2;

  private View viewTvTx;

  private View viewTvSzmx;

  private View viewTvPwd;

  private View viewRlYe;

  @UiThread
  public WalletActivity_ViewBinding(WalletActivity target) {
    // Without an explicit root, lookups run against the window's decor view, so the activity's
    // content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WalletActivity_ViewBinding(final WalletActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or, for typed lookups, if the view is of another
    // class; the quoted text names the field or method in that error.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TitleView.class);
    target.tvYE = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.balance, "field 'tvYE'", TextView.class);
    target.tvBZJ = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.bzj, "field 'tvBZJ'", TextView.class);
    target.tvBZJ2 = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.bzj2, "field 'tvBZJ2'", TextView.class);
    // rl_bzj both fills a field and takes clicks, so it is found untyped, cast separately, and
    // then given its listener.
    view = Utils.findRequiredView(source, com.velmetix.bjh.R.id.rl_bzj, "field 'rlBZJ1' and method 'onViewClicked'");
    target.rlBZJ1 = Utils.castView(view, com.velmetix.bjh.R.id.rl_bzj, "field 'rlBZJ1'", RelativeLayout.class);
    viewRlBzj = view;
    // The debouncing listener drops clicks that follow too closely on one it has just passed to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, com.velmetix.bjh.R.id.rl_bzj2, "field 'rlBZJ2' and method 'onViewClicked'");
    target.rlBZJ2 = Utils.castView(view, com.velmetix.bjh.R.id.rl_bzj2, "field 'rlBZJ2'", RelativeLayout.class);
    viewRlBzj2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvBZJ3 = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.bzj3, "field 'tvBZJ3'", TextView.class);
    target.tvSyb = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.tv_syb, "field 'tvSyb'", TextView.class);
    target.tvSyb1 = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.tv_syb1, "field 'tvSyb1'", TextView.class);
    target.tvSyb2 = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.tv_syb2, "field 'tvSyb2'", TextView.class);
    // tv_tx, tv_szmx, tv_pwd and rl_ye have no activity field; only this object's reference lets
    // unbind reach them.
    view = Utils.findRequiredView(source, com.velmetix.bjh.R.id.tv_tx, "method 'onViewClicked'");
    viewTvTx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, com.velmetix.bjh.R.id.tv_szmx, "method 'onViewClicked'");
    viewTvSzmx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, com.velmetix.bjh.R.id.tv_pwd, "method 'onViewClicked'");
    viewTvPwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, com.velmetix.bjh.R.id.rl_ye, "method 'onViewClicked'");
    viewRlYe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WalletActivity target = this.target;
    // target is nulled right after this check, so any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the view fields drops the activity's references to the views.
    target.titleView = null;
    target.tvYE = null;
    target.tvBZJ = null;
    target.tvBZJ2 = null;
    target.rlBZJ1 = null;
    target.rlBZJ2 = null;
    target.tvBZJ3 = null;
    target.tvSyb = null;
    target.tvSyb1 = null;
    target.tvSyb2 = null;

    // Removing each listener drops the reference to the activity that the anonymous listener holds
    // through the captured target.
    viewRlBzj.setOnClickListener(null);
    viewRlBzj = null;
    viewRlBzj2.setOnClickListener(null);
    viewRlBzj2 = null;
    viewTvTx.setOnClickListener(null);
    viewTvTx = null;
    viewTvSzmx.setOnClickListener(null);
    viewTvSzmx = null;
    viewTvPwd.setOnClickListener(null);
    viewTvPwd = null;
    viewRlYe.setOnClickListener(null);
    viewRlYe = null;
  }
}
