/*
 * Butter Knife view binding for MyYZActivity: it looks up five required views in a source view and
 * assigns them to the activity's fields, and unbind later clears those fields once.
 */
package com.velmetix.bjh.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velmetix.bjh.R;
import com.github.lzyzsd.jsbridge.BridgeWebView;

public class MyYZActivity_ViewBinding implements Unbinder {
    private MyYZActivity target;

    @UiThread
    public MyYZActivity_ViewBinding(MyYZActivity target) {
        // Without an explicit source, views are looked up under the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyYZActivity_ViewBinding(MyYZActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing or the view has another type; the
        // quoted field description goes into that error message.
        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
        target.pb = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'pb'", ProgressBar.class);
        target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", BridgeWebView.class);
        // ivBack and tvTitle take their ids from the cn.tallatra.bjhpm R class, while the other
        // three use com.velmetix.bjh.R.
        target.ivBack = Utils.findRequiredViewAsType(source, cn.tallatra.bjhpm.R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, cn.tallatra.bjhpm.R.id.tv_title, "field 'tvTitle'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyYZActivity target = this.target;
        // Nulling target below makes a second unbind call land here and throw, instead of clearing
        // twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvStatus = null;
        target.pb = null;
        target.webView = null;
        target.ivBack = null;
        target.tvTitle = null;
    }
}
