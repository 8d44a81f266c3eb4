/*
 * Displays a web page given by the "path_url" extra under a title from the "title" extra, with a
 * progress bar that tracks loading. Setup happens once in doFlow, and onDestroy detaches and
 * destroys the WebView.
 */
package com.velmetix.bjh.activity;

import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.velmetix.bjh.R;
import com.velmetix.bjh.common.activity.MBaseActivity;
import com.velmetix.bjh.common.util.Utils;
import com.velmetix.bjh.common.view.TitleView;

public class WebViewActivity extends MBaseActivity {

    @BindView(R.id.progressBar)
    ProgressBar pb;
    @BindView(cn.tallatra.bjhpm.R.id.title_view)
    TitleView titleView;
    @BindView(R.id.webview)
    WebView webView;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_web_view;
    }

    @Override
    public void doFlow() {
        webviewSet();
    }

    private void webviewSet() {
        String pathUrl = getIntent().getStringExtra("path_url");
        String title = getIntent().getStringExtra("title");
        Utils.setTitleStyle(titleView, title, this);
        if (title.equals("用户协议")) {

        } else if (title.equals("隐私政策")) {

        } else if (title.equals("走进BOJEM宝姐")) {

        }
        titleView.setRightVisable(View.VISIBLE);
        titleView.setOnRightClickListener(new TitleView.OnRightClickListener() {
            @Override
            public void rightClick() {
            }
        });
        Utils.setWebView(context, webView, pathUrl, "");
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The bar is hidden only on reaching 100. Every lower value shows it again with
                // that percentage, so a new load after a finished one brings it back.
                if (newProgress == 100) {
                    pb.setVisibility(View.GONE);
                } else {
                    //如果加载中。。。。
                    pb.setVisibility(View.VISIBLE);
                    //更新进度条
                    pb.setProgress(newProgress);
                }
            }
        });

        /***http https *****/
        if (android.os.Build.VERSION.SDK_INT >= 21) {
            // Mixed content mode exists from API 21; compatibility mode lets a secure page load
            // some insecure subresources, such as images, while blocking others.
            WebSettings webSettings = webView.getSettings();
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The view is removed from its parent before it is stopped and destroyed, so it is no
        // longer attached to the window when destroy runs.
        ViewGroup parent = (ViewGroup) webView.getParent();
        if (parent != null) {
            parent.removeView(webView);
        }
        webView.stopLoading();
        webView.getSettings().setJavaScriptEnabled(false);
        webView.clearHistory();
        webView.removeAllViews();
        webView.destroy();
    }
}
