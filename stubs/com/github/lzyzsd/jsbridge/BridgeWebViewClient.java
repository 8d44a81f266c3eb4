// Stand-in for jsbridge's BridgeWebViewClient (not served): when a page has loaded, gives it the
// window.WebViewJavascriptBridge object (callHandler / registerHandler / init / send) over BridgeWebView.
package com.github.lzyzsd.jsbridge;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public class BridgeWebViewClient extends WebViewClient {
    static final String JS = "(function(){if(window.WebViewJavascriptBridge)return;var h={},c={},n=0;"
            + "var b=window.WebViewJavascriptBridge={registerHandler:function(k,f){h[k]=f},init:function(f){h['']=f},"
            + "callHandler:function(k,d,f){var i='';if(f){i='j'+(++n);c[i]=f}BridgeNative.invoke(k,d==null?'':''+d,i)},"
            + "send:function(d,f){b.callHandler('',d,f)},"
            + "_fromNative:function(k,d,i){if(k==null){var f=c[i];delete c[i];if(f)f(d);return}var g=h[k]||h[''];"
            + "if(g)g(d,function(r){if(i)BridgeNative.respond(i,r==null?'':''+r)})}};"
            + "var e=document.createEvent('Events');e.initEvent('WebViewJavascriptBridgeReady');e.bridge=b;document.dispatchEvent(e)})()";

    /**
     * This stub ignores the webView argument, while jsbridge's client keeps it to carry bridge
     * messages; here the injected script sends them through BridgeNative.
     */
    public BridgeWebViewClient(BridgeWebView webView) {
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        view.evaluateJavascript(JS, null);
    }
}
