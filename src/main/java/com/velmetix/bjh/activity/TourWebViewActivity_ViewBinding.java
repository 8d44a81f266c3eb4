/*
 * Binds TourWebViewActivity's status text, progress bar, bridge web view and title view to views
 * found in its layout, and later clears those fields. The one-argument constructor searches the
 * activity window's decor view. The two-argument constructor searches any given root view.
 */
package com.velmetix.bjh.activity;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velmetix.bjh.R;
import com.velmetix.bjh.common.view.TitleView;
import com.github.lzyzsd.jsbridge.BridgeWebView;

public class TourWebViewActivity_ViewBinding implements Unbinder {
  private TourWebViewActivity target;

  @UiThread
  public TourWebViewActivity_ViewBinding(TourWebViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TourWebViewActivity_ViewBinding(TourWebViewActivity target, View source) {
    this.target = target;

    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.pb = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'pb'", ProgressBar.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", BridgeWebView.class);
    target.titleView = Utils.findRequiredViewAsType(source, cn.tallatra.bjhpm.R.id.title_view, "field 'titleView'", TitleView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TourWebViewActivity target = this.target;
    // unbind may run only once per binding, because the target is nulled first and a second call
    // throws instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStatus = null;
    target.pb = null;
    target.webView = null;
    target.titleView = null;
  }
}
