/*
 * Connects the activity's annotated fields to views found by id in a source view, and routes
 * clicks on the like and share views to onViewClicked. The one-argument constructor uses the
 * window's decor view as the source. Binding must happen after the layout is set because every
 * lookup is required. unbind may be called only once; it clears the fields and both click
 * listeners.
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
import com.velmetix.bjh.view.MyJzvdStd;

public class VideoDetailActivity_ViewBinding implements Unbinder {
    private VideoDetailActivity target;

    /**
     * Kept only so unbind can detach the click listeners from the like and share views.
     */
    private View view2131231360;
    private View view2131232694;

    @UiThread
    public VideoDetailActivity_ViewBinding(VideoDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each required lookup throws if the id is missing from source; the quoted string names the
     * field in that error message.
     */
    @UiThread
    public VideoDetailActivity_ViewBinding(final VideoDetailActivity target, View source) {
        this.target = target;

        View view;
        target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TitleView.class);
        target.myJzvdStd = Utils.findRequiredViewAsType(source, R.id.jz_video, "field 'myJzvdStd'", MyJzvdStd.class);
        target.tvTitleName = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.tv_title1, "field 'tvTitleName'", TextView.class);
        view = Utils.findRequiredView(source, com.velmetix.bjh.R.id.like_view, "field 'likeView' and method 'onViewClicked'");
        target.likeView = Utils.castView(view, com.velmetix.bjh.R.id.like_view, "field 'likeView'", LikeView.class);
        view2131231360 = view;
        // DebouncingOnClickListener ignores repeat clicks that arrive in quick succession, so one
        // burst of taps calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, com.velmetix.bjh.R.id.tv_share_num, "field 'tvShareNum' and method 'onViewClicked'");
        target.tvShareNum = Utils.castView(view, com.velmetix.bjh.R.id.tv_share_num, "field 'tvShareNum'", TextView.class);
        view2131232694 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.tvTag = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.tv_tag, "field 'tvTag'", TextView.class);
        target.webView = Utils.findRequiredViewAsType(source, com.velmetix.bjh.R.id.webview, "field 'webView'", WebView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VideoDetailActivity target = this.target;
        // A second unbind finds target null and throws, so bindings are cleared exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleView = null;
        target.myJzvdStd = null;
        target.tvTitleName = null;
        target.likeView = null;
        target.tvShareNum = null;
        target.tvTag = null;
        target.webView = null;

        // Removing the listeners stops these views from holding the anonymous listeners, which
        // reference the activity.
        view2131231360.setOnClickListener(null);
        view2131231360 = null;
        view2131232694.setOnClickListener(null);
        view2131232694 = null;
    }
}
