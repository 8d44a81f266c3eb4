/*
 * Butter Knife binding for ColumnVideoActivity. It looks up views under a root view, assigns
 * fifteen of them to the activity's fields, and routes clicks on six views to the activity's
 * single onViewClicked(View) handler, which receives the clicked view and must tell the views
 * apart itself. Every clicked view is also held here so that unbind() can detach its listener.
 * unbind() clears those views and all the fields, and may run only once per binding.
 */
package com.velmetix.bjh.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.tallatra.bjhpm.R;

import com.velmetix.bjh.common.view.RoundImageView;
import com.velmetix.bjh.view.LikeView;
import com.velmetix.bjh.view.MyJzvdStd;

public class ColumnVideoActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind() sets it to null and uses that to detect a second call.
   */
  private ColumnVideoActivity target;

  /**
   * Views with click listeners are kept in these fields, including iv_back and iv_wx which have no
   * activity field, so unbind() can remove every listener.
   */
  private View likeViewClickable;

  private View tvGzClickable;

  private View rivHeadClickable;

  private View ivMoreClickable;

  private View ivBackClickable;

  private View ivWxClickable;

  @UiThread
  public ColumnVideoActivity_ViewBinding(ColumnVideoActivity target) {
    // Uses the window's decor view as the search root, so every id must already be in the
    // activity's content hierarchy when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ColumnVideoActivity_ViewBinding(final ColumnVideoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not of the given class; the
    // quoted text only names the field in that error.
    target.myJzvdStd = Utils.findRequiredViewAsType(source, R.id.jz_video, "field 'myJzvdStd'", MyJzvdStd.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.tvPlayTimes = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.tv_play_times, "field 'tvPlayTimes'", TextView.class);
    target.tvShareNum = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.tv_share_num, "field 'tvShareNum'", TextView.class);
    // A view that is both a field and a click target is found once, cast for the field, then
    // reused as the listener host.
    view = Utils.findRequiredView(source, com.velmetix.bjh.R.id.like_view, "field 'likeView' and method 'onViewClicked'");
    target.likeView = Utils.castView(view, com.velmetix.bjh.R.id.like_view, "field 'likeView'", LikeView.class);
    likeViewClickable = view;
    // The debouncing listener ignores further clicks until the main thread has run once more, so a
    // fast double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.webView = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.webView, "field 'webView'", WebView.class);
    view = Utils.findRequiredView(source, com.velmetix.bjh.R.id.tv_gz, "field 'tvGZ' and method 'onViewClicked'");
    target.tvGZ = Utils.castView(view, com.velmetix.bjh.R.id.tv_gz, "field 'tvGZ'", TextView.class);
    tvGzClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvIPName = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.tv_ip_name, "field 'tvIPName'", TextView.class);
    target.tvFansNum = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.tv_fans_num, "field 'tvFansNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.riv_head, "field 'rivHead' and method 'onViewClicked'");
    target.rivHead = Utils.castView(view, R.id.riv_head, "field 'rivHead'", RoundImageView.class);
    rivHeadClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvKS = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.rv_ks, "field 'rvKS'", RecyclerView.class);
    target.tvUpdata = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.tv_updata, "field 'tvUpdata'", TextView.class);
    target.cardView = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.card_view, "field 'cardView'", CardView.class);
    view = Utils.findRequiredView(source, com.velmetix.bjh.R.id.iv_more, "field 'ivMore' and method 'onViewClicked'");
    target.ivMore = Utils.castView(view, com.velmetix.bjh.R.id.iv_more, "field 'ivMore'", ImageView.class);
    ivMoreClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // iv_back and iv_wx are only click targets, so they are found without a cast and no activity
    // field is set.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.velmetix.bjh.R.id.iv_wx, "method 'onViewClicked'");
    ivWxClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Call at most once, after the constructor has finished; an override must call this one.
   */
  @Override
  @CallSuper
  public void unbind() {
    ColumnVideoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else makes a repeated call fail at the check above instead
    // of clearing fields again.
    this.target = null;

    target.myJzvdStd = null;
    target.tvTitle = null;
    target.tvDesc = null;
    target.tvPlayTimes = null;
    target.tvShareNum = null;
    target.likeView = null;
    target.webView = null;
    target.tvGZ = null;
    target.tvIPName = null;
    target.tvFansNum = null;
    target.rivHead = null;
    target.rvKS = null;
    target.tvUpdata = null;
    target.cardView = null;
    target.ivMore = null;

    // Removing the listeners drops the anonymous classes' references to the activity, so these
    // views stop holding it.
    likeViewClickable.setOnClickListener(null);
    likeViewClickable = null;
    tvGzClickable.setOnClickListener(null);
    tvGzClickable = null;
    rivHeadClickable.setOnClickListener(null);
    rivHeadClickable = null;
    ivMoreClickable.setOnClickListener(null);
    ivMoreClickable = null;
    ivBackClickable.setOnClickListener(null);
    ivBackClickable = null;
    ivWxClickable.setOnClickListener(null);
    ivWxClickable = null;
  }
}
