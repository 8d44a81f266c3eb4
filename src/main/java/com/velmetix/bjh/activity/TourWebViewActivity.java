/*
 * Shows a web page in a BridgeWebView, set up like the sport page from the "title" and "path_url"
 * extras and using the same layout. Lifecycle events and camera-permission results are passed to
 * WebViewSetUtils, but the page isn't reloaded on resume. Address fields returned by another
 * activity are packed into JSON and sent to the page's "getAppAddress" handler.
 */
package com.velmetix.bjh.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.velmetix.bjh.R;
import com.velmetix.bjh.common.activity.MBaseActivity;
import com.velmetix.bjh.common.util.RomUtil;
import com.velmetix.bjh.common.util.Utils;
import com.velmetix.bjh.common.util.WebViewSetUtils;
import com.velmetix.bjh.common.view.TitleView;
import com.velnetro.common_base.utils.CommonUtils;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;

import org.json.JSONException;
import org.json.JSONObject;

public class TourWebViewActivity extends MBaseActivity {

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

    private void webviewSet() {
        String title = getIntent().getStringExtra("title");
        if (!TextUtils.isEmpty(title)) {
            titleView.setVisibility(View.VISIBLE);
            Utils.setTitleStyle(titleView, title, this);
            titleView.setStatusBarGone();
        }

        // On API 19 and above the tvStatus spacer is shown and given the status bar's height.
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
        // Guarded, so a resume before webviewSet has created the helper skips it. Unlike the sport
        // page, the page isn't reloaded here.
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
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 100) {
            try {
                // grantResults[0] is read inside the try, so an empty result array is swallowed
                // with no toast and no scan.
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    webViewSetUtils.doScan();
                } else {
                    Utils.showToast(context, "没有授予相机权限");
                }
            } catch (Exception e) {

            }

        }
    }

    @Override
    public void onBackPressed() {
        // Back presses are ignored outright when RomUtil.isOppo() returns true.
        if (RomUtil.isOppo()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected int getLayoutResId() {
        // Reuses the sport page's layout, so the same ids are bound.
        return R.layout.activity_sport_web_view;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The match is on resultCode 1001, not requestCode, so any launched activity that returns
        // 1001 with data is treated as an address result.
        if (resultCode == 1001 && data != null) {
            String name = data.getStringExtra("name");
            String phone = data.getStringExtra("phone");
            String province = data.getStringExtra("province");
            String district = data.getStringExtra("district");
            String city = data.getStringExtra("city");
            String address = data.getStringExtra("address");

            // The extras are renamed for the page: phone goes out as "tel", province, district and
            // city gain a "Name" suffix, and address becomes "detail". A missing extra leaves its
            // key out of the object.
            JSONObject object = new JSONObject();
            try {
                object.put("name", name);
                object.put("tel", phone);
                object.put("provinceName", province);
                object.put("districtName", district);
                object.put("cityName", city);
                object.put("detail", address);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // The page's reply in the callback is ignored.
            webView.callHandler("getAppAddress", object.toString(), new CallBackFunction() {
                @Override
                public void onCallBack(String data) {
                }
            });
        }
    }

}
