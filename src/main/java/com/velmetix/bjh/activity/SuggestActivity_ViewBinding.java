/*
 * Binds SuggestActivity's fields to views found by id and attaches click handlers to the commit
 * and select-server views. Both handlers call the activity's single onViewClicked, so that method
 * has to tell the two views apart by view id. The two clickable views are kept in fields so that
 * unbind can detach their listeners after it has nulled every bound field.
 */
package com.velmetix.bjh.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.tallatra.bjhpm.R;

import com.velmetix.bjh.common.view.TitleView;

public class SuggestActivity_ViewBinding implements Unbinder {
  private SuggestActivity target;

  /**
   * Kept only so unbind can remove the listener, because the activity's tvCommit field is nulled
   * before that step.
   */
  private View tvCommitView;

  private View tvSelectServerView;

  @UiThread
  public SuggestActivity_ViewBinding(SuggestActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SuggestActivity_ViewBinding(final SuggestActivity target, View source) {
    this.target = target;

    // titleView and tvType take their ids from cn.tallatra.bjhpm.R, all others from com.velmetix.bjh.R.
    // Both sets must exist in the layout inflated for SuggestActivity.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TitleView.class);
    target.etContent = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.et_content, "field 'etContent'", EditText.class);
    View view;
    // findRequiredView and castView are used here instead of findRequiredViewAsType because the
    // raw View is also needed, both to store it and to attach the listener.
    view = Utils.findRequiredView(source, com.velmetix.bjh.R.id.tv_commit, "field 'tvCommit' and method 'onViewClicked'");
    target.tvCommit = Utils.castView(view, com.velmetix.bjh.R.id.tv_commit, "field 'tvCommit'", TextView.class);
    tvCommitView = view;
    // DebouncingOnClickListener drops a click that follows another too quickly, then forwards the
    // clicked view to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etPhone = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.et_phone, "field 'etPhone'", EditText.class);
    target.rvIssue = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.rv_issue, "field 'rvIssue'", RecyclerView.class);
    target.rvType = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.rv_type, "field 'rvType'", RecyclerView.class);
    target.tvLen = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.tv_len, "field 'tvLen'", TextView.class);
    target.rvPhoto = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.rv_photo, "field 'rvPhoto'", RecyclerView.class);
    target.tvText = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.tv_text, "field 'tvText'", TextView.class);
    target.llSelectServer = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.ll_select_server, "field 'llSelectServer'", LinearLayout.class);
    target.tvServerName = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.tv_server_name, "field 'tvServerName'", TextView.class);
    view = Utils.findRequiredView(source, com.velmetix.bjh.R.id.tv_select_server, "field 'tvSelectServer' and method 'onViewClicked'");
    target.tvSelectServer = Utils.castView(view, com.velmetix.bjh.R.id.tv_select_server, "field 'tvSelectServer'", TextView.class);
    tvSelectServerView = view;
    // Same handler as the commit button; onViewClicked receives the select-server view itself as
    // its argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvBossEmail = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.tv_boss_email, "field 'tvBossEmail'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SuggestActivity target = this.target;
    // Throws on a second call, because target is cleared at once and the bindings can be released
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.etContent = null;
    target.tvCommit = null;
    target.etPhone = null;
    target.rvIssue = null;
    target.rvType = null;
    target.tvLen = null;
    target.rvPhoto = null;
    target.tvText = null;
    target.llSelectServer = null;
    target.tvServerName = null;
    target.tvSelectServer = null;
    target.tvType = null;
    target.tvBossEmail = null;

    // Listeners are detached last, from the stored views, so the views no longer reach the
    // activity through the anonymous handlers that captured it.
    tvCommitView.setOnClickListener(null);
    tvCommitView = null;
    tvSelectServerView.setOnClickListener(null);
    tvSelectServerView = null;
  }
}
