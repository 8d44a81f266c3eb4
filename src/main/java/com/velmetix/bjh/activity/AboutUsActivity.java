/*
 * Shows an about-auctions screen. doFlow sets the title and then asks the server for the page
 * text, and the string under the response's data key goes into tvContent. The file also declares a
 * WebViewClient subclass that turns JavaScript on whenever a page starts or finishes loading. When
 * loading finishes, it runs a script over the page's img elements.
 */
package com.velmetix.bjh.activity;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;

import cn.tallatra.bjhpm.R;

import com.velmetix.bjh.common.activity.MBaseActivity;
import com.velmetix.bjh.common.util.Utils;
import com.velmetix.bjh.common.view.TitleView;
import com.velmetix.bjh.vollaydata.VollayRequest;
import com.velnetro.common_base.volleyutils.VollayInterface;

import org.json.JSONException;
import org.json.JSONObject;

public class AboutUsActivity extends MBaseActivity {

    @BindView(R.id.title_view)
    TitleView titleView;
    @BindView(R.id.tv_content)
    TextView tvContent;

    @Override
    protected int getLayoutResId() {
        return com.velmetix.bjh.R.layout.activity_about_us;
    }

    @Override
    public void doFlow() {
        initView();
        getData();
    }

    private void initView() {
        Utils.setTitleStyle(titleView, "关于拍卖", this);
    }

    private void getData() {
        // The response is handled as JSON text. Any parse error, or a missing data key, is only
        // printed and leaves tvContent as it was.
        VollayRequest.getAboutUsData(new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object response) {
                try {
                    JSONObject object = new JSONObject(response.toString());
                    tvContent.setText(object.getString("data"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFiled(Object error) {
            }
        });
    }

    public class MyWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            // JavaScript is enabled before calling the superclass and the image script, so the
            // javascript: URL loaded next can run.
            view.getSettings().setJavaScriptEnabled(true);
            super.onPageFinished(view, url);
            addImageClickListener(view);//待网页加载完全后设置图片点击的监听方法
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            view.getSettings().setJavaScriptEnabled(true);
            super.onPageStarted(view, url, favicon);
        }

        /**
         * The injected script calls window.imagelistener.openImage, so it only has an effect if an
         * object by that name is exposed to the page.
         */
        private void addImageClickListener(WebView view) {
            //这段js函数的功能就是，遍历所有的img几点，并添加onclick函数，函数的功能是在图片点击的时候调用本地java接口并传递url过去
            view.loadUrl("javascript:(function(){" +
                    "var objs = document.getElementsByTagName('img'); " +
                    "for(var i=0;i<objs.length;i++)  " +
                    "{    objs[i].\u03bfnclick=function()  " +
                    "    {" +
                    "          window.imagelistener.openImage(this.src);" +
                    "      }  " +
                    "}" +
                    "})()");
        }
    }
}
