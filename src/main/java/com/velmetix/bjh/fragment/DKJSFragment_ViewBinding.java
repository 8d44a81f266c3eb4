/*
 * Fills DKJSFragment's WebView field from the given source view and clears it again in unbind,
 * using ButterKnife's lookup helpers.
 */
package com.velmetix.bjh.fragment;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velmetix.bjh.R;

public class DKJSFragment_ViewBinding implements Unbinder {
  private DKJSFragment target;

  @UiThread
  public DKJSFragment_ViewBinding(DKJSFragment target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DKJSFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once this reference is dropped, the fragment no longer keeps the WebView reachable after its
    // view is gone.
    target.webView = null;
  }
}
