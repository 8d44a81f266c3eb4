/*
 * Binds ApplyTKActivity's title bar, text input and commit button from an inflated view tree, and
 * forwards debounced clicks on the commit button to the activity's onViewClicked. Each lookup is
 * required, so a layout without one of these ids makes the constructor throw. unbind nulls the
 * activity's fields, detaches the listener and may run only once per binding.
 */
package com.velmetix.bjh.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.tallatra.bjhpm.R;

import com.velmetix.bjh.common.view.TitleView;

public class ApplyTKActivity_ViewBinding implements Unbinder {
  private ApplyTKActivity target;

  /**
   * Held so that unbind can remove the click listener after the activity's own tvCommit field has
   * been nulled.
   */
  private View tvCommitView;

  @UiThread
  public ApplyTKActivity_ViewBinding(ApplyTKActivity target) {
    // Uses the window's decor view as the search root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplyTKActivity_ViewBinding(final ApplyTKActivity target, View source) {
    this.target = target;

    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TitleView.class);
    target.etContent = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.et_content, "field 'etContent'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, com.velmetix.bjh.R.id.tv_commit, "field 'tvCommit' and method 'onViewClicked'");
    target.tvCommit = Utils.castView(view, com.velmetix.bjh.R.id.tv_commit, "field 'tvCommit'", TextView.class);
    tvCommitView = view;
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
    ApplyTKActivity target = this.target;
    // A second unbind finds target already null and throws instead of detaching listeners again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.etContent = null;
    target.tvCommit = null;

    tvCommitView.setOnClickListener(null);
    tvCommitView = null;
  }
}
