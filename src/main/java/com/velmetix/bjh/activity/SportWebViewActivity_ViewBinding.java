/*
 * Binds SportWebViewActivity's four view fields from an inflated view tree and clears them again
 * on unbind. The one-argument constructor searches the activity's window decor view.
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

public class SportWebViewActivity_ViewBinding implements Unbinder {
  private SportWebViewActivity target;

  @UiThread
  public SportWebViewActivity_ViewBinding(SportWebViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SportWebViewActivity_ViewBinding(SportWebViewActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, so the layout must
    // contain all four views.
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.pb = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'pb'", ProgressBar.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", BridgeWebView.class);
    // titleView's id comes from cn.tallatra.bjhpm.R; the other ids come from com.velmetix.bjh.R.
    target.titleView = Utils.findRequiredViewAsType(source, cn.tallatra.bjhpm.R.id.title_view, "field 'titleView'", TitleView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SportWebViewActivity target = this.target;
    // A second unbind throws here, because the first call nulls target before it clears the
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStatus = null;
    target.pb = null;
    target.webView = null;
    target.titleView = null;
  }
}
