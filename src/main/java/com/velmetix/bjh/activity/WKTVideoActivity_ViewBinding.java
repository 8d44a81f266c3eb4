/*
 * Connects WKTVideoActivity's annotated fields and its click handler to views found under a root
 * view, the window's decor view by default. Each required view is looked up and assigned, and the
 * clickable ones get debouncing listeners that forward to onViewClicked. The clickable views are
 * kept so unbind can detach their listeners. unbind clears every field and may run only once.
 */
package com.velmetix.bjh.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.tallatra.bjhpm.R;

import com.velmetix.bjh.view.LikeView;
import com.velmetix.bjh.view.RecMsgView;
import com.velmetix.bjh.view.WKTJzvdStd;

public class WKTVideoActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also marks the bindings as cleared.
   */
  private WKTVideoActivity target;

  /**
   * Kept only so unbind can remove the listeners set on these six views.
   */
  private View viewClickView;
  private View ivMoreView;
  private View ivBackView;
  private View rlZanView;
  private View rlServerView;
  private View rlShareView;

  @UiThread
  public WKTVideoActivity_ViewBinding(WKTVideoActivity target) {
    // Uses the decor view as the root, so the activity's layout must already be set when this is
    // built.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WKTVideoActivity_ViewBinding(final WKTVideoActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with the quoted field name if the view is missing or has the wrong type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.likeView = Utils.findRequiredViewAsType(source, R.id.like_view, "field 'likeView'", LikeView.class);
    target.tvShareNum = Utils.findRequiredViewAsType(source, R.id.tv_share_num, "field 'tvShareNum'", TextView.class);
    target.myJzvdStd = Utils.findRequiredViewAsType(source, R.id.jz_video, "field 'myJzvdStd'", WKTJzvdStd.class);
    view = Utils.findRequiredView(source, R.id.view_click, "field 'viewClicked' and method 'onViewClicked'");
    target.viewClicked = view;
    viewClickView = view;
    // The debouncing listener drops taps that arrive too close together before forwarding them.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivPlay = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'ivPlay'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_more, "field 'ivMore' and method 'onViewClicked'");
    // ivMore is cast from the view already found, because that one view needs both a field and a
    // listener.
    target.ivMore = Utils.castView(view, R.id.iv_more, "field 'ivMore'", ImageView.class);
    ivMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rmv = Utils.findRequiredViewAsType(source, R.id.rmv, "field 'rmv'", RecMsgView.class);
    // The back, like, chat and share views get only a listener, with no field in the activity.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_zan, "method 'onViewClicked'");
    rlZanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_server, "method 'onViewClicked'");
    rlServerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_share, "method 'onViewClicked'");
    rlShareView = view;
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
    WKTVideoActivity target = this.target;
    // A second call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvDesc = null;
    target.likeView = null;
    target.tvShareNum = null;
    target.myJzvdStd = null;
    target.viewClicked = null;
    target.ivPlay = null;
    target.ivMore = null;
    target.rmv = null;

    // Removing the listeners stops the views from keeping a reference to the activity after
    // unbinding.
    viewClickView.setOnClickListener(null);
    viewClickView = null;
    ivMoreView.setOnClickListener(null);
    ivMoreView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    rlZanView.setOnClickListener(null);
    rlZanView = null;
    rlServerView.setOnClickListener(null);
    rlServerView = null;
    rlShareView.setOnClickListener(null);
    rlShareView = null;
  }
}
