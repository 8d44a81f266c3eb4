/*
 * Hosts a BridgeWebView page whose URL comes from the "path_url" intent extra, and lets that
 * page's JavaScript call native actions through named bridge handlers. doFlow runs webviewSet. It
 * registers a broadcast receiver, sizes a status-bar spacer, loads the page and registers the
 * handlers. The "getAddress" handler opens an address screen for a result, and onActivityResult
 * turns the returned extras into JSON and pushes them back into the page through the page's
 * "getAppAddress" handler. "shareGoods" runs sharing and tracking on a worker thread. onDestroy
 * tears down the WebView and unregisters the receiver.
 */
package com.velmetix.bjh.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import cn.tallatra.bjhpm.R;

import com.velmetix.bjh.common.activity.MBaseActivity;
import com.velmetix.bjh.common.util.Utils;
import com.velmetix.bjh.vollaydata.VollayRequest;
import com.velnetro.common_base.volleyutils.HttpUtil;
import com.velnetro.common_base.volleyutils.VollayInterface;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.github.lzyzsd.jsbridge.DefaultHandler;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MyYZActivity extends MBaseActivity {

    @BindView(com.velmetix.bjh.R.id.tv_status)
    TextView tvStatus;
    @BindView(com.velmetix.bjh.R.id.progressBar)
    ProgressBar pb;
    @BindView(com.velmetix.bjh.R.id.webview)
    BridgeWebView webView;
    /**
     * Created in webviewSet, so it stays null until doFlow runs; onDestroy checks for null before
     * unregistering.
     */
    DoJumpRecivier recivier;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @Override
    protected int getLayoutResId() {
        return com.velmetix.bjh.R.layout.activity_my_yz;
    }

    @Override
    public void doFlow() {
        webviewSet();
    }


    /**
     * Uses the bound views, so it must run after binding has filled tvTitle, ivBack, tvStatus and
     * webView.
     */
    private void webviewSet() {
        recivier = new DoJumpRecivier();
        IntentFilter filter = new IntentFilter();
        filter.addAction("jump_home");
        filter.addAction("jump_live_list");
        // Registered on context, and only unregistered in onDestroy; either action finishes this
        // screen.
        context.registerReceiver(recivier, filter);
        String pathUrl = getIntent().getStringExtra("path_url");
        String title = getIntent().getStringExtra("title");
        tvTitle.setText("");
        // The back arrow is hidden, so its click listener only fires if something makes it visible
        // again; the page leaves through the "goback" handler or one of the broadcasts instead.
        ivBack.setVisibility(View.GONE);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // On API 19 and above, the spacer is shown and given the status bar's height; below that
        // its layout visibility is left as is.
        if (Build.VERSION.SDK_INT >= 19) {
            tvStatus.setVisibility(View.VISIBLE);
            //获取状态栏高度
            ViewGroup.LayoutParams layoutParams = tvStatus.getLayoutParams();
            layoutParams.height = Utils.getStatusBarHeight(context);
            tvStatus.setLayoutParams(layoutParams);
        }

        webView.setDefaultHandler(new DefaultHandler());
        webView.setWebChromeClient(new WebChromeClient());
        webView.loadUrl(pathUrl);
        webView.registerHandler("getAddress", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                Log.e("TAG", "js返回：" + data);
                // Stays 0 when the data cannot be parsed or has no integer "type", because the
                // JSONException is caught. Example: {"type":1} opens AddressListActivity, while
                // {"type":2} or "{}" falls to the else branch and opens EditAddressActivity.
                int type = 0;
                try {
                    type = new JSONObject(data).getInt("type");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (type == 1) {
                    Intent intent = new Intent(context, AddressListActivity.class);
                    // Both screens get the extra type=2 and request code 1001, and their result
                    // returns through onActivityResult.
                    intent.putExtra("type", 2);
                    startActivityForResult(intent, 1001);
                } else {
                    Intent intent = new Intent(context, EditAddressActivity.class);
                    intent.putExtra("type", 2);
                    startActivityForResult(intent, 1001);
                }
            }
        });
        // Ignores the data and never answers the page callback; it only opens SignInActivity on
        // top of this screen.
        webView.registerHandler("goSignin", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                Intent intent = new Intent(context, SignInActivity.class);
                startActivity(intent);
            }
        });
        webView.registerHandler("shareGoods", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                Log.e("TAG", "js返回：" + data);
                // The raw JSON string is handed over unparsed; parsing happens on the worker
                // thread.
                doShareMiniProgrammer(data);
            }
        });

        //用来跳转到对应的原生界面
        webView.registerHandler("goCustomPage", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                try {
                    JSONObject object = new JSONObject(data);
                    String url = object.getString("url");
                    // getString throws when "url" is missing, and that is caught below; an empty
                    // URL just returns without navigating.
                    if (TextUtils.isEmpty(url)) {
                        return;
                    }
                    Utils.jumpCustomPage(context, url);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

        // Lets the page close this native screen.
        webView.registerHandler("goback", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                finish();
            }
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The whole teardown is one try block with an empty catch, so an exception in any step
        // silently skips the steps after it, including unregistering the receiver.
        try {
            // Detaches the WebView from its parent before stopping and destroying it.
            if (webView.getParent() != null) {
                ((ViewGroup) webView.getParent()).removeView(webView);
            }
            webView.stopLoading();
            // Turns JavaScript off so no script runs while the view is being torn down.
            webView.getSettings().setJavaScriptEnabled(false);
            webView.clearHistory();
            webView.removeAllViews();
            webView.destroy();
            if (recivier != null) {
                context.unregisterReceiver(recivier);
            }
        } catch (Exception e) {
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only when the result code is 1001 and an intent came back; the request code is not
        // examined.
        if (resultCode == 1001 && data != null) {
            String name = data.getStringExtra("name");
            String phone = data.getStringExtra("phone");
            String province = data.getStringExtra("province");
            String district = data.getStringExtra("district");
            String city = data.getStringExtra("city");
            String address = data.getStringExtra("address");
            // Renames the extras to the keys the page expects, e.g. "phone" becomes "tel" and
            // "address" becomes "detail". An extra that is absent is null, and org.json's put with
            // a null value leaves that key out of the object.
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
            // Any reply from the page is ignored by the empty callback.
            webView.callHandler("getAppAddress", object.toString(), new CallBackFunction() {
                @Override
                public void onCallBack(String data) {
                }
            });
        }

    }

    /**
     * Both registered actions lead to the same result: finishing this activity.
     */
    private class DoJumpRecivier extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("jump_live_list".equals(action)) {
                finish();
            } else if ("jump_home".equals(action)) {
                finish();
            }
        }
    }

    /**
     * Runs on a new Thread, so parsing, sharing and the two network calls stay off the UI thread.
     * A missing "thumb", "title" or "goodsId" throws, and the exception is logged with the raw
     * data, which stops the steps after it.
     */
    private void doShareMiniProgrammer(String data) {

        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    JSONObject object = new JSONObject(data);
                    String thumb = object.getString("thumb");
                    String title = object.getString("title");
                    String goodsId = object.getString("goodsId");
                    //分享小程序
                    Utils.shareMini(context, "MINI_PROGRAM_ID_PLACEHOLDER", HttpUtil.BASE_URL, title, "", Utils.addShareUrl("/pages/goods/detail?gid=" + goodsId), thumb, "");

                    // Tracking payload for the "TE_SHARE_CLICK" event; SHARE_URL uses the same
                    // addShareUrl result as the share itself.
                    Map map = new HashMap<>();
                    map.put("PAGE_ID", "GoodsDetail");
                    map.put("SHARE_STATUS", "1");
                    map.put("SHARE_TYPE", "3");
                    map.put("SHARE_URL", Utils.addShareUrl("/pages/goods/detail?gid=" + goodsId));
                    map.put("SHARE_PARAM", goodsId);
                    VollayRequest.collectMsg(Utils.parseCollectMsgParame(context, "TE_SHARE_CLICK", "商品详情页", map));
                    // Records the share with the bare path, without addShareUrl; success and
                    // failure are both ignored.
                    VollayRequest.doShareRecord("/pages/goods/detail?gid=" + goodsId, new VollayInterface.AsynCallBack() {
                        @Override
                        public void onSuccess(Object result) {

                        }

                        @Override
                        public void onFiled(Object result) {

                        }
                    });
                } catch (Exception e) {
                    Log.e("TAG", "shareGoods error: " + data, e);
                }
            }
        }.start();
    }

}
