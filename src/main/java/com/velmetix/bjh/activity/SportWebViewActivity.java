/*
 * Shows a web page in a BridgeWebView. doFlow reads the "title" and "path_url" intent extras, sets
 * up the optional title bar and a status-bar spacer, and passes the URL, progress bar and web view
 * to WebViewSetUtils. The lifecycle callbacks then drive that helper: it is resumed and destroyed
 * with the activity, and asked to scan once the camera permission under request code 100 is
 * granted. Every resume also reloads the page.
 */
package com.velmetix.bjh.activity;

import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.velmetix.bjh.R;
import com.velmetix.bjh.common.activity.MBaseActivity;
import com.velmetix.bjh.common.util.RomUtil;
import com.velmetix.bjh.common.util.Utils;
import com.velmetix.bjh.common.util.WebViewSetUtils;
import com.velmetix.bjh.common.view.TitleView;
import com.velnetro.common_base.utils.CommonUtils;
import com.github.lzyzsd.jsbridge.BridgeWebView;

public class SportWebViewActivity extends MBaseActivity {

    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.progressBar)
    ProgressBar pb;
    @BindView(R.id.webview)
    BridgeWebView webView;
    @BindView(cn.tallatra.bjhpm.R.id.title_view)
    TitleView titleView;
    private String path;
    private WebViewSetUtils webViewSetUtils;

    @Override
    public void doFlow() {
        webviewSet();
    }

    /**
     * The title bar is shown only when the "title" extra is non-empty; an absent or empty title
     * leaves titleView as the layout sets it.
     */
    private void webviewSet() {
        String title = getIntent().getStringExtra("title");
        if (!TextUtils.isEmpty(title)) {
            titleView.setVisibility(View.VISIBLE);
            Utils.setTitleStyle(titleView, title, this);
            titleView.setStatusBarGone();
        }

        // On API 19 and above the tvStatus spacer is made visible and given the status bar's
        // height.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            tvStatus.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams statusParams = tvStatus.getLayoutParams();
            statusParams.height = CommonUtils.getStatusBarHeight(context);
            tvStatus.setLayoutParams(statusParams);
        }

        path = getIntent().getStringExtra("path_url");
        webViewSetUtils = new WebViewSetUtils(context, pb, webView, path);
    }

    @Override
    protected void onResume() {
        // Relies on webviewSet having already created webViewSetUtils. The page is reloaded on
        // every resume, after the helper and the superclass have resumed.
        webViewSetUtils.onResume();
        super.onResume();
        webView.reload();
    }

    @Override
    public void onDestroy() {
        if (webViewSetUtils != null) {
            webViewSetUtils.onDestory();
        }
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 100) {
            // Only a grant in the first result slot starts the scan; an empty result array falls
            // through to the toast.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                webViewSetUtils.doScan();
            } else {
                Utils.showToast(context, "没有授予相机权限");
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back presses are swallowed entirely when RomUtil.isOppo() returns true; on other devices
        // the default handling applies.
        if (RomUtil.isOppo()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_sport_web_view;
    }
}
