/*
 * Finds the activity's status text, progress bar, web view and title bar in the source view and
 * assigns them to its fields. It throws IllegalStateException if any id is missing or has the
 * wrong type, and unbind later sets those fields to null. No listeners are attached, so unbinding
 * only releases view references.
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

/**
 * The title view id comes from cn.tallatra.bjhpm.R, the other ids from com.velmetix.bjh.R.
 */
public class CollectCardActivity_ViewBinding implements Unbinder {
  private CollectCardActivity target;

  @UiThread
  public CollectCardActivity_ViewBinding(CollectCardActivity target) {
    // The decor view lets the ids be found anywhere in the window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CollectCardActivity_ViewBinding(CollectCardActivity target, View source) {
    this.target = target;

    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.pb = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'pb'", ProgressBar.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", BridgeWebView.class);
    target.titleView = Utils.findRequiredViewAsType(source, cn.tallatra.bjhpm.R.id.title_view, "field 'titleView'", TitleView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectCardActivity target = this.target;
    // target is cleared before the fields, so a second unbind throws rather than running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStatus = null;
    target.pb = null;
    target.webView = null;
    target.titleView = null;
  }
}
