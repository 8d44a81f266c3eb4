/*
 * Fetches header data each time the fragment resumes and shows its brand story as HTML in a
 * WebView, with JavaScript enabled. A failed request leaves the WebView unchanged.
 */
package com.velmetix.bjh.fragment;

import android.view.View;
import android.webkit.WebView;

import butterknife.BindView;

import com.velmetix.bjh.R;
import com.velmetix.bjh.common.fragment.BaseFragment;
import com.velmetix.bjh.common.util.Utils;
import com.velmetix.bjh.entity.HeadInfo;
import com.velmetix.bjh.vollaydata.VollayRequest;
import com.velnetro.common_base.volleyutils.VollayInterface;

public class BrandFragment extends BaseFragment {

    @BindView(R.id.webView)
    WebView webView;

    @Override
    public void doFlow(View view) {
        initView();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_brand;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Because the request runs in onResume rather than doFlow, the story is reloaded whenever
        // the screen becomes visible again.
        getHeadInfo();
    }

    private void getHeadInfo() {
        VollayRequest.getHeadInfo(new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object o) {
                HeadInfo headInfo = (HeadInfo) o;
                webView.getSettings().setJavaScriptEnabled(true);// 支持js
                webView.getSettings().setUserAgentString(webView.getSettings().getUserAgentString()); //设置用户代理
                // The brand story passes through Utils.getHtmlData before it is loaded as UTF-8
                // HTML text.
                webView.loadDataWithBaseURL("", Utils.getHtmlData(headInfo.getBrandStory()), "text/html", "utf-8", null);
            }

            @Override
            public void onFiled(Object o) {
            }
        });
    }

    private void initView() {
    }
}
