/*
 * Binds ArticleDetailActivity's title bar, tag title, like button, share count and WebView from an
 * inflated view tree, and forwards debounced clicks on the like button to the activity's
 * onViewClicked. unbind nulls those fields and detaches the listener, and throws if called a
 * second time.
 */
package com.velmetix.bjh.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.tallatra.bjhpm.R;

import com.velmetix.bjh.common.view.TitleView;
import com.velmetix.bjh.view.LikeView;
import com.velnetro.common_base.weight.TagTextView;

public class ArticleDetailActivity_ViewBinding implements Unbinder {
  private ArticleDetailActivity target;

  /**
   * Kept separately from the activity's likeView so unbind can still reach the view to remove its
   * listener.
   */
  private View likeView;

  @UiThread
  public ArticleDetailActivity_ViewBinding(ArticleDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ArticleDetailActivity_ViewBinding(final ArticleDetailActivity target, View source) {
    this.target = target;

    // title_view resolves through cn.tallatra.bjhpm.R, while the other ids use com.velmetix.bjh.R. All
    // of them must exist in the bound layout, or binding throws.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TitleView.class);
    target.tagTextView = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.tagView, "field 'tagTextView'", TagTextView.class);
    View view;
    // One lookup serves both the field and the click method, so the same view is cast and given
    // the listener.
    view = Utils.findRequiredView(source, com.velmetix.bjh.R.id.like_view, "field 'likeView' and method 'onViewClicked'");
    target.likeView = Utils.castView(view, com.velmetix.bjh.R.id.like_view, "field 'likeView'", LikeView.class);
    likeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvShareNum = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.tv_share_num, "field 'tvShareNum'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.webview, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ArticleDetailActivity target = this.target;
    // target is nulled before the fields, so a repeated call throws rather than running the
    // cleanup twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.tagTextView = null;
    target.likeView = null;
    target.tvShareNum = null;
    target.webView = null;

    likeView.setOnClickListener(null);
    likeView = null;
  }
}
