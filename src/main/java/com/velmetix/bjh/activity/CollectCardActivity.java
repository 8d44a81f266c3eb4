/*
 * Shows a page in a BridgeWebView whose URL comes from the launching intent's "path_url" extra. It
 * hands the progress bar, web view and URL to a WebViewSetUtils helper that runs the page. The
 * activity passes resume and destroy on to the helper, starts the helper's scan once camera
 * permission is granted, and ignores the back key on Oppo devices.
 */
package com.velmetix.bjh.activity;

import android.content.pm.PackageManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.velmetix.bjh.R;
import com.velmetix.bjh.common.activity.MBaseActivity;
import com.velmetix.bjh.common.util.RomUtil;
import com.velmetix.bjh.common.util.Utils;
import com.velmetix.bjh.common.util.WebViewSetUtils;
import com.velmetix.bjh.common.view.TitleView;
import com.github.lzyzsd.jsbridge.BridgeWebView;

public class CollectCardActivity extends MBaseActivity {
    @BindView(R.id.progressBar)
    ProgressBar pb;
    @BindView(R.id.webview)
    BridgeWebView webView;
    @BindView(R.id.tv_status)
    TextView tvStatus;

    @BindView(cn.tallatra.bjhpm.R.id.title_view)
    TitleView titleView;

    private WebViewSetUtils webViewSetUtils;
    private String path;

    @Override
    public void doFlow() {
        webviewSet();
    }

    private void webviewSet() {
        getIntent().getStringExtra("title");
        path = getIntent().getStringExtra("path_url");
        webViewSetUtils = new WebViewSetUtils(context, pb, webView, path);
    }

    @Override
    protected void onResume() {
        // The helper is created only in webviewSet, so it stays null until doFlow has run.
        if (webViewSetUtils != null) {
            webViewSetUtils.onResume();
        }
        super.onResume();
    }

    @Override
    public void onDestroy() {
        if (webViewSetUtils != null) {
            webViewSetUtils.onDestory();
        }
        super.onDestroy();
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_sport_web_view;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only request code 100 is handled. The first entry of grantResults decides the outcome,
        // and an empty array counts as a denial and shows the toast.
        if (requestCode == 100) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                webViewSetUtils.doScan();
            } else {
                Utils.showToast(context, "没有授予相机权限");
            }
        }
    }

    @Override
    public void onBackPressed() {
        // On Oppo ROMs the back key does nothing at all; elsewhere the superclass handling
        // applies.
        if(RomUtil.isOppo()){
            return;
        }
        super.onBackPressed();
    }
}
