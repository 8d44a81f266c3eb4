/*
 * Fragment that shows only a web page. It uses fragment_js as its layout, and doFlow hands the
 * layout's WebView to Utils.setWebView together with the brandIntro route under
 * HttpUtil.BASE_URL_HTML.
 */
package com.velmetix.bjh.fragment;

import android.view.View;
import android.webkit.WebView;

import com.velmetix.bjh.R;
import com.velmetix.bjh.common.fragment.BaseFragment;
import com.velmetix.bjh.common.util.Utils;
import com.velnetro.common_base.volleyutils.HttpUtil;

/**
 * 品牌介绍 page of GoVelnetroHomeActivity: the brand intro web page.
 */
public class JSFragment extends BaseFragment {

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_js;
    }

    @Override
    public void doFlow(View view) {
        WebView webView = view.findViewById(R.id.webView);
        // The part after #/ is a client-side route, so the request itself goes to
        // touringExhibition/.
        Utils.setWebView(context, webView, HttpUtil.BASE_URL_HTML + "touringExhibition/#/brandIntro", "");
    }
}
