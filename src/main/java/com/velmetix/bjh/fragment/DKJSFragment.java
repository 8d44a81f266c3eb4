/*
 * Loads a fixed web address into the layout's WebView through Utils.setWebView when the fragment's
 * view flow starts.
 */
package com.velmetix.bjh.fragment;

import android.view.View;
import android.webkit.WebView;

import butterknife.BindView;

import com.velmetix.bjh.R;
import com.velmetix.bjh.common.fragment.BaseFragment;
import com.velmetix.bjh.common.util.Utils;

public class DKJSFragment extends BaseFragment {
    @BindView(R.id.webView)
    WebView webView;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_dkjs;
    }

    @Override
    public void doFlow(View view) {
        initView();
        getData();
    }


    private void initView() {
        Utils.setWebView(context, webView, "https://homeapptest.shop.example/web/", "");
    }

    private void getData() {

    }

}
