// Stand-in for jsbridge's BridgeWebView (not served): a WebView whose native handlers are registered by name.
// The page reaches them through the "BridgeNative" JavaScript interface (invoke(name, data, callbackId), which
// BridgeWebViewClient's window.WebViewJavascriptBridge.callHandler uses); names without a handler go to the default
// handler. callHandler calls the page's handlers; the page answers through respond(callbackId, data).
package com.github.lzyzsd.jsbridge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class BridgeWebView extends WebView {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Map<String, BridgeHandler> handlers = new HashMap<>();
    private final Map<String, CallBackFunction> answers = new HashMap<>();
    private BridgeHandler defaultHandler = new DefaultHandler();
    private int seq;

    public BridgeWebView(Context context) {
        this(context, null);
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        // Messages travel through this JavaScript interface here, whereas jsbridge passes them
        // through specially formed URLs that its WebViewClient intercepts.
        addJavascriptInterface(this, "BridgeNative");
        setWebViewClient(new BridgeWebViewClient(this));
    }

    public void registerHandler(String name, BridgeHandler handler) {
        if (handler != null) handlers.put(name, handler);
    }

    public void setDefaultHandler(BridgeHandler handler) {
        defaultHandler = handler;
    }

    public void callHandler(String name, String data, CallBackFunction callback) {
        String id = "";
        if (callback != null) {
            id = "n" + (++seq);
            answers.put(id, callback);
        }
        toPage(JSONObject.quote(name), data, id);
    }

    private void toPage(String name, String data, String id) {
        evaluateJavascript("window.WebViewJavascriptBridge&&WebViewJavascriptBridge._fromNative(" + name + ","
                + JSONObject.quote(data == null ? "" : data) + "," + JSONObject.quote(id) + ")", null);
    }

    private void onMain(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) r.run();
        else main.post(r);
    }

    @JavascriptInterface
    public void invoke(String name, String data, String callbackId) {
        onMain(() -> {
            BridgeHandler h = handlers.get(name);
            (h != null ? h : defaultHandler).handler(data, answer -> {
                if (callbackId != null && !callbackId.isEmpty()) toPage("null", answer, callbackId);
            });
        });
    }

    @JavascriptInterface
    public void respond(String callbackId, String data) {
        onMain(() -> {
            CallBackFunction f = answers.remove(callbackId);
            if (f != null) f.onCallBack(data);
        });
    }
}
