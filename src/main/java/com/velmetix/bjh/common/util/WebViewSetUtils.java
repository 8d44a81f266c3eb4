/*
 * Connects a JsBridge WebView to native app features. The constructors store the views and the
 * start URL, then call InitBaseComponent, which sets up the WebView, loads the URL and registers
 * named handlers. Page JavaScript calls these handlers with JSON string payloads, and they open
 * activities, start QR scanning, share to WeChat, save images, store or return the token, or pass
 * shake requests to an optional listener. Results go back to the page through callH5. Scan
 * results, shake events and save notices pass through the handler, keyed by message code. The
 * hosting Activity must forward onResume, onPause and onDestory so the page gets enter, pause and
 * exit events and the WebView is torn down.
 */
package com.velmetix.bjh.common.util;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.velmetix.bjh.BJHApplication;
import com.velmetix.bjh.R;
import com.velmetix.bjh.activity.AddressListActivity;
import com.velmetix.bjh.activity.CustomWebViewActivity;
import com.velmetix.bjh.activity.EditAddressActivity;
import com.velmetix.bjh.activity.GoodsDetailActivity;
import com.velmetix.bjh.activity.TourYZActivity;
import com.velmetix.bjh.activity.WebViewActivity;
import com.velmetix.bjh.common.view.LoadingDialogUtils;
import com.velmetix.bjh.common.view.MessageDialog;
import com.velmetix.bjh.common.view.TitleView;
import com.velmetix.bjh.entity.ZBGoodsDetailInfo;
import com.velmetix.bjh.view.BuyGoodsUtils;
import com.velmetix.bjh.view.ShareDialog;
import com.velmetix.bjh.view.WebInputDialog;
import com.velmetix.bjh.view.WxShareUtils;
import com.velmetix.bjh.vollaydata.VollayRequest;
import com.velnetro.common_base.BaseApplication;
import com.velnetro.common_base.volleyutils.HttpUtil;
import com.velnetro.common_base.volleyutils.VollayInterface;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.github.lzyzsd.jsbridge.DefaultHandler;
import com.google.gson.reflect.TypeToken;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.devilsen.czxing.Scanner;
import me.devilsen.czxing.code.BarcodeFormat;
import me.devilsen.czxing.util.BarCodeUtil;
import me.devilsen.czxing.view.ScanActivityDelegate;

import org.json.JSONException;
import org.json.JSONObject;

public class WebViewSetUtils {
    /**
     * Optional progress bar; it may be null, and the chrome client checks for that before touching
     * it.
     */
    ProgressBar pb;
    BridgeWebView webView;
    /**
     * Stays null when the four-argument constructor is used, and the showTitleBar handler then
     * returns without doing anything.
     */
    private TitleView titleView;
    private Context context;
    /**
     * Start URL that is loaded once at setup; its host is also the reference that getToken
     * compares the current page against.
     */
    private String path;
    private static final String SCAN_SIGNIN_RESULT = "1";
    private static final String SCAN_COUPON_RESULT = "2";
    private static String[] PERMISSIONS_STORAGE = {"android.permission.WRITE_EXTERNAL_STORAGE"};
    TextView tvStatus;
    /**
     * Editor on the app-wide preferences, obtained in InitBaseComponent and used only by
     * alterToken to persist a new token.
     */
    private SharedPreferences.Editor editor;
    /**
     * Message code used by doScan to hand the scanned text to handleMessage.
     */
    private static final int SCAN_RESULT = 1011;
    private long currTime = 0;
    /**
     * Loading dialog for the scan sign-in request; each doTourSignin call replaces it.
     */
    private Dialog dialog;

    /**
     * A no-argument Handler binds to the looper of the thread that builds this object, so the
     * object must be created on the main thread for the dialogs and toasts below to work.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // The scanned text must be a JSON object with an "action" key. The whole raw text goes
            // to the server, and the action becomes the sign-in type. Text that is not JSON, or
            // has no action key, only produces the error toast.
            if (msg.what == SCAN_RESULT) {
                String content = (String) msg.obj;
                try {
                    JSONObject object = new JSONObject(content);
                    String type = object.getString("action");

                    doTourSignin(content, type);
                } catch (JSONException e) {
                    e.printStackTrace();
                    Utils.showToast("二维码有误");
                }
            } else if (msg.what == 1008) {
                // Load-failure prompt: confirming finishes the hosting Activity, and cancelling
                // only closes the dialog.
                MessageDialog messageDialog = new MessageDialog(context, "页面加载失败！", "离开", "取消");
                messageDialog.show();

                messageDialog.setClicklistener(new MessageDialog.ClickListenerInterface() {
                    @Override
                    public void doConfirm() {
                        messageDialog.dismiss();
                        ((Activity) context).finish();
                    }

                    @Override
                    public void doCancel() {
                        messageDialog.dismiss();
                    }
                });
            } else if (msg.what == 2002) {
                // msg.obj carries the saved file location; this code is the one doSavePic passes
                // to Utils.downloadShareImg together with this handler.
                Utils.showToast("保存成功到：" + msg.obj.toString());
            } else if (msg.what == 2003) {
                // 一秒内的多次摇动只通知一次
                if (System.currentTimeMillis() - pre_shake_time > 1000) {
                    // pre_shake_time starts at 0, so the first shake always passes. Example:
                    // shakes at 1000, 1500 and 2100 ms notify the page at 1000 (1000-0>1000 is
                    // false only if exactly 1000, so assume a later start) and at 2100, because
                    // 1500-1000=500 is too soon and 2100-1000=1100 is enough.
                    Log.i("wrrshaked", "shaked");
                    callH5("shaked", "androidShaked");
                    pre_shake_time = System.currentTimeMillis();
                }
            }
        }
    };
    /**
     * Supplied by the host through setEventlistener and null until then; the shake and big-picture
     * handlers skip the callback when it is null.
     */
    private EventListenerInterface eventListenerInterface;
    private long pre_shake_time = 0;
    /**
     * Holds only the most recent share or save worker; each new worker overwrites it.
     */
    private Thread thread;

    /**
     * Sets every field before InitBaseComponent runs, because that method loads the page and
     * registers handlers that read these fields.
     */
    public WebViewSetUtils(Context con, ProgressBar probar, TitleView titleView, TextView tv_status, BridgeWebView tbsWebView, String path) {
        this.context = con;
        this.pb = probar;
        this.webView = tbsWebView;
        this.titleView = titleView;
        this.tvStatus = tv_status;
        this.path = path;
        InitBaseComponent();
    }

    /**
     * Variant for screens without a title bar or status text; titleView and tvStatus stay null.
     */
    public WebViewSetUtils(Context con, ProgressBar probar, BridgeWebView tbsWebView, String path) {
        this.context = con;
        this.pb = probar;
        this.webView = tbsWebView;
        this.path = path;
        InitBaseComponent();
    }

    /**
     * Shows a loading dialog and posts the scan content with its action type. On success the
     * server's reply is passed to the page's scanSigninResult handler; on failure the message is
     * shown as a toast. Both paths close the dialog.
     */
    private void doTourSignin(String content, String type) {
        dialog = LoadingDialogUtils.createLoadingDialog(context, "加载中...");
        VollayRequest.tourSignin(content, type, new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object o) {
                LoadingDialogUtils.closeDialog(dialog);

                callH5("scanSigninResult", o.toString());
            }

            @Override
            public void onFiled(Object o) {
                Utils.showToast(o.toString());

                LoadingDialogUtils.closeDialog(dialog);
            }
        });
    }

    ;

    /**
     * Configures the WebView, loads path, registers every bridge handler the page can call, and
     * installs a chrome client that drives the progress bar. Each handler receives the raw data
     * string sent by JavaScript and catches its own parse errors, so a malformed payload is logged
     * and does nothing.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void InitBaseComponent() {
        editor = BaseApplication.sp.edit();

        currTime = System.currentTimeMillis();

        this.webView.setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent)); //支持透明背景
        // This call comes after setBackgroundColor and replaces that background, so the view ends
        // up white.
        this.webView.setBackgroundResource(R.color.white); //设置背景色

        // Turns on localStorage and sessionStorage, which pages commonly need.
        this.webView.getSettings().setDomStorageEnabled(true);
        String appCachePath = context.getApplicationContext().getCacheDir().getAbsolutePath();
        this.webView.getSettings().setJavaScriptEnabled(true);
        // Subclassing BridgeWebViewClient and calling super in every override keeps the library's
        // handling of bridge messages.
        this.webView.setWebViewClient(new MyWebViewClient(webView));
        // Answers JavaScript messages sent without a handler name.
        this.webView.setDefaultHandler(new DefaultHandler());
        this.webView.loadUrl(path);


        //开启直播
        this.webView.registerHandler("goLive", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                try {
                    // The payload needs both session and streamUrl; if either is missing, the
                    // JSONException is printed and no live session starts.
                    JSONObject object = new JSONObject(data);
                    String session = object.getString("session");
                    String streamUrl = object.getString("streamUrl");

                    Utils.getLiveMsg(context, session, streamUrl);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });

        //跳转小程序
        this.webView.registerHandler("goMinProgram", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // Ignores the payload and always opens the same mini-program code and page path.
                WeChatUtils.jumpMinProgramePage("gh_placeholder_mini_a", "/subpackage/pages/getRunSteps/getRunSteps");
            }
        });

        //跳转到自定义小程序页面
        this.webView.registerHandler("goMinCustomProgram", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                try {
                    JSONObject object = new JSONObject(data);
                    // A type of 1 selects the first mini-program code, and any other number
                    // selects the second. Any exception, including a missing key, is swallowed
                    // without a log.
                    int type = object.getInt("type");
                    String url = object.getString("url");

                    final WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();

                    String xcxCode = type == 1 ? "gh_placeholder_mini_a" : "gh_placeholder_mini_b";

                    WeChatUtils.jumpMinProgramePage(xcxCode, url);
                } catch (Exception e) {
                }

            }
        });

        //返回处理
        this.webView.registerHandler("goBack", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                ((Activity) context).finish();
            }
        });

        //跳转预览页面
        this.webView.registerHandler("goPreview", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                Utils.startActivity(context, TourYZActivity.class);
            }
        });

        //h5跳转至扫码签到
        this.webView.registerHandler("goScan", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // Goes through the camera permission request first; scanning starts only once that
                // is granted.
                doStartScan();
            }
        });

        //h5跳转至文章详情
        this.webView.registerHandler("goArticle", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                try {
                    JSONObject object = new JSONObject(data);
                    String url = object.getString("url");
                    String title = object.getString("title");

                    // Both url and title are required keys, or the parse fails; an empty url opens
                    // nothing.
                    if (!TextUtils.isEmpty(url)) {
                        Intent intent = new Intent(context, WebViewActivity.class);
                        intent.putExtra("path_url", url);
                        intent.putExtra("title", title);
                        context.startActivity(intent);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

        //控制标题栏显示隐藏
        this.webView.registerHandler("showTitleBar", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                Log.i("titlebar", "调用了showtitlebar");

                if (titleView == null) {
                    return;
                }

                // Non-empty data is treated as a style description and applied with
                // Utils.setTitleStyle. Empty or null data hides the bar.
                if (!TextUtils.isEmpty(data)) {
                    titleView.setVisibility(View.VISIBLE);
                    Utils.setTitleStyle(titleView, data, (Activity) context);
                    titleView.setStatusBarGone();
                } else {
                    titleView.setVisibility(View.GONE);
                }
            }
        });

        //跳转商品详情
        this.webView.registerHandler("goGoodsDetail", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                //{'goods_id':主要id,'activity_id':放单id}
                try {
                    JSONObject json = new JSONObject(data);
                    String beanId = json.getString("goods_id");
                    String actId = json.getString("activity_id");

                    // from is fixed at 0 for launches that come from a web page.
                    Intent intent = new Intent(context, GoodsDetailActivity.class);
                    intent.putExtra("bean_id", beanId);
                    intent.putExtra("act_id", actId);
                    intent.putExtra("from", 0);
                    context.startActivity(intent);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

        //签到成功后跳转页面
        this.webView.registerHandler("goSignInSuccess", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                try {
                    JSONObject json = new JSONObject(data);
                    String url = json.getString("url");

                    // Opens the given URL in CustomWebViewActivity; an empty url is ignored.
                    if (!TextUtils.isEmpty(url)) {
                        Intent intent = new Intent(context, CustomWebViewActivity.class);
                        intent.putExtra("path_url", url);
                        context.startActivity(intent);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

        //跳转自定义页面
        this.webView.registerHandler("goCustomPage", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                try {
                    JSONObject json = new JSONObject(data);
                    // This local path shadows the field, so the start URL used by getToken is not
                    // changed.
                    String path = json.getString("url");

                    if (!TextUtils.isEmpty(path)) {
                        Utils.jumpCustomPage(context, path);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

        //去购买商品
        this.webView.registerHandler("doBuy", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                try {
                    // Parses the payload into ZBGoodsDetailInfo and passes the goods second_id as
                    // a string. Any failure, including a missing goods object, is caught and only
                    // logged.
                    ZBGoodsDetailInfo goodsDetailInfo = Utils.parse2Class(data, ZBGoodsDetailInfo.class);

                    BuyGoodsUtils.doBuy(context, goodsDetailInfo, goodsDetailInfo.getGoods().getSecond_id() + "");
                } catch (Exception w) {
                    Log.i("wrr", w.toString());
                }
            }
        });

        //去选择地址
        this.webView.registerHandler("getAddress", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                Log.e("TAG", "js返回：" + data);
                // type stays 0 when parsing fails, which routes to EditAddressActivity; only type
                // 1 opens the address list. Both use request code 1001, so the result reaches the
                // Activity's onActivityResult and not this class.
                int type = 0;

                try {
                    JSONObject object = new JSONObject(data);
                    type = object.getInt("type");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                if (type == 1) {
                    Intent intent = new Intent(context, AddressListActivity.class);
                    intent.putExtra("type", 2);
                    ((Activity) context).startActivityForResult(intent, 1001);
                } else {
                    Intent intent = new Intent(context, EditAddressActivity.class);
                    intent.putExtra("type", 2);
                    ((Activity) context).startActivityForResult(intent, 1001);
                }
            }
        });

        //收集信息回传
        this.webView.registerHandler("collectMsg2App", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                try {
                    JSONObject object = new JSONObject(data);
                    String op = object.getString("op");
                    String pageId = object.getString("page");
                    String msg = object.getString("msg");
                    // The msg field must itself be a string holding a JSON object; fastjson parses
                    // it into the map that is sent with op and page.
                    Map<String, String> map = (Map<String, String>) JSON.parse(msg);

                    VollayRequest.collectMsg(
                            Utils.parseCollectMsgParame(context, op, pageId, map));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

        //开启摇一摇监听
        this.webView.registerHandler("doStartShake", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                try {
                    Log.i("wrrshake", "dostartshake");
                    if (eventListenerInterface != null) {
                        // Only starts listening; each detected shake is expected back through
                        // doShaked, which throttles before notifying the page.
                        eventListenerInterface.doStartShake();
                    }
                } catch (Exception r) {
                    r.printStackTrace();
                }
            }
        });

        //停止摇一摇监听
        this.webView.registerHandler("doEndShake", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                try {
                    if (eventListenerInterface != null) {
                        eventListenerInterface.doEndShake();
                    }
                } catch (Exception r) {
                    r.printStackTrace();
                }
            }
        });

        //分享
        this.webView.registerHandler("doShare", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                shareData(data);
            }
        });

        //分享新类型
        this.webView.registerHandler("doShareNew", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                shareDataNew(data);
            }
        });

        //查看大图
        this.webView.registerHandler("doSeeBigPic", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                Log.i("wrr", data);
                try {
                    JSONObject json = new JSONObject(data);
                    String currImg = json.getString("currImg");

                    // Without imgList a single image opens. With it, the list arrives as a JSON
                    // array string and is parsed through a Gson TypeToken, and isZoom defaults to
                    // false when absent. The listener is told after the viewer opens.
                    if (!json.has("imgList")) {
                        Utils.seeBigPic(context, currImg);
                    } else {
                        boolean isZoom = json.optBoolean("isZoom");
                        String imgs = json.getString("imgList");
                        Type type = new TypeToken<ArrayList<String>>() {
                        }.getType();
                        List<String> imgList = (List<String>) Utils.parse2Array(imgs, type);

                        Utils.seeBigPic(context, imgList, currImg, isZoom);
                    }

                    if (eventListenerInterface != null) {
                        eventListenerInterface.doSeeBigPic();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        this.webView.registerHandler("alterToken", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                //H5修改新的token，放到本地
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    String newToken = jsonObject.getString("token");

                    // An empty token is ignored; commit writes synchronously, so the new token can
                    // be read right away.
                    if (!TextUtils.isEmpty(newToken)) {
                        editor.putString("token", newToken);
                        editor.commit();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

        this.webView.registerHandler("getToken", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // The stored token is returned only when the current page's host equals the host
                // of path. Example: if path has host "a", a page on "a" gets the token, while a
                // page on "b", or with no host, gets an empty string.
                String allowedHost = Uri.parse(path).getHost();
                String currentUrl = webView.getUrl();
                if (allowedHost != null && currentUrl != null && allowedHost.equals(Uri.parse(currentUrl).getHost())) {
                    function.onCallBack(BaseApplication.sp.getString("token", ""));
                } else {
                    function.onCallBack("");
                }
            }
        });

        //h5打开原生消息输入框
        this.webView.registerHandler("openMessage", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // Opens the native text input; text the user sends goes to the page as getMsg.
                showInput(data);
            }
        });

        this.webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar is hidden; any lower value shows it and sets that value.
                if (pb != null) {
                    if (newProgress == 100) {
                        pb.setVisibility(View.GONE);
                    } else {
                        pb.setVisibility(View.VISIBLE);
                        pb.setProgress(newProgress);
                    }
                }
            }
        });
    }

    /**
     * Most recent input dialog opened by showInput.
     */
    WebInputDialog inputDialog;

    /**
     * placeholder is optional and falls back to an empty string through optString. A payload that
     * is not valid JSON throws before the dialog is built, so no input appears.
     */
    public void showInput(String data) {
        String placeholder = "";
        try {
            JSONObject object = new JSONObject(data);
            placeholder = object.optString("placeholder");

            inputDialog = new WebInputDialog((Activity) context, placeholder);
            inputDialog.show();
            inputDialog.setOnTextSendListener(new WebInputDialog.OnTextSendListener() {
                @Override
                public void onTextSend(String msg) {
                    callH5("getMsg", msg);
                }
            });
        } catch (Exception d) {
            d.printStackTrace();
        }
    }

    /**
     * doScan runs only when every requested permission is granted. A permanent denial sends the
     * user to the app's permission settings; any other denial shows a toast.
     */
    private void doStartScan() {
        XXPermissions.with(context)
                .permission(Manifest.permission.CAMERA)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (all) {
                            doScan();
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        if (never) {
                            Utils.showToast("被永久拒绝授权，请手动授予权限");
                            XXPermissions.startPermissionActivity(context, permissions);
                        } else {
                            Utils.showToast("获取权限失败");
                        }
                    }
                });
    }

    public void doScan() {
        Resources resources = context.getResources();
        // Three colours for the scanning line: transparent, then the theme blue twice.
        List<Integer> colors = Arrays.asList(new Integer[]{
                resources.getColor(R.color.transparent),
                resources.getColor(R.color.twilight_blue),
                resources.getColor(R.color.twilight_blue)});

        // with 必须为 activity
        Scanner.with(context)
                .setMaskColor(resources.getColor(R.color.transparent))
                .setBorderColor(resources.getColor(R.color.white))
                .setBorderSize(BarCodeUtil.dp2px(context, 230))
                .setCornerColor(resources.getColor(R.color.twilight_blue))
                .setScanLineColors(colors)
                .setScanMode(1)
                .setTitle("扫一扫")
                .showAlbum(false)
                .setScanNoticeText("扫描二维码")
                .setFlashLightOnText("打开闪光灯")
                .setFlashLightOffText("关闭闪光灯")
                .setFlashLightOnDrawable(R.drawable.ic_alipay)
                .setFlashLightOffDrawable(R.drawable.ic_back)
                .setFlashLightInvisible()
                .enableOpenCVDetect(false)
                .setOnClickAlbumDelegate(new ScanActivityDelegate.OnClickAlbumDelegate() {
                    @Override
                    public void onClickAlbum(Activity activity) {
                        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        activity.startActivityForResult(intent, 10001);
                    }

                    @Override
                    public void onSelectData(int requestCode, Intent data) {

                    }
                }).setOnScanResultDelegate(new ScanActivityDelegate.OnScanDelegate() {
            @Override
            public void onScanResult(Activity activity, String result, BarcodeFormat barcodeFormat) {
                // Scanner callbacks hand the text to the handler, which parses it and starts the
                // sign-in request on the handler's thread.
                Message msg = new Message();
                msg.what = SCAN_RESULT;
                msg.obj = result;
                handler.sendMessage(msg);
            }
        }).start();
    }

    /**
     * 设置shake状态
     */
    public void doShaked() {
        // Called by the host for every detected shake; handleMessage drops shakes that come within
        // a second of the last one notified.
        Message msg = new Message();
        msg.what = 2003;
        msg.obj = "";
        handler.sendMessage(msg);
    }

    /**
     * 获取键盘高度
     */
    public void getSoftKeybordHeight(int height) {
        // Passes the keyboard height to the page as a decimal string.
        callH5("getSoftKeybordHeight", height + "");
    }

    /**
     * 调用H5
     */
    private void callH5(String key, String data) {
        // Calls the JavaScript handler named key with data; the page's reply is only logged.
        webView.callHandler(key, data, new CallBackFunction() {
            @Override
            public void onCallBack(String data) {
                Log.i("wrrs", data + "/data");
            }
        });
    }

    /**
     * Each override only delegates to the bridge client, so page events behave exactly as the
     * library defines them.
     */
    private class MyWebViewClient extends BridgeWebViewClient {
        public MyWebViewClient(BridgeWebView webView) {
            super(webView);
        }

        @Override
        public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
            super.onPageStarted(webView, s, bitmap);
        }

        @Override
        public void onPageFinished(WebView webView, String s) {
            super.onPageFinished(webView, s);

        }

        @Override
        public void onReceivedError(WebView webView, WebResourceRequest wr, WebResourceError we) {
            super.onReceivedError(webView, wr, we);
        }
    }

    /**
     * Runs Utils.shareMini on a new thread with the app base URL and the share URL built by
     * Utils.addShareUrl. If it throws, the failure toast is posted through the handler so it shows
     * on the handler's thread.
     */
    private void doShareMiniProgrammer(final String code, final String shareTitle, final String content, final String pathUrl, final String imgUrl) {
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    Utils.shareMini(context, code, HttpUtil.BASE_URL, shareTitle, content, Utils.addShareUrl(pathUrl), imgUrl, "");
                } catch (Exception e) {
                    e.printStackTrace();
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            Utils.showToast("分享失败");
                        }
                    });
                }
            }
        }.start();
    }

    public void onDestory() {
        // Sent first, while the bridge is still alive, so the page can react before teardown.
        callH5("exit", "");
        //销毁webview
        if (webView.getParent() != null) {
            ((ViewGroup) webView.getParent()).removeView(webView);
        }
        // Detaches from the parent, stops loading, turns off JavaScript and clears history before
        // destroy; the WebView must not be used after this method.
        webView.stopLoading();
        webView.getSettings().setJavaScriptEnabled(false);
        webView.removeAllViews();
        webView.clearHistory();
        webView.destroy();

        // Only drops the reference; a worker that is still running carries on.
        if (thread != null) {
            thread = null;
        }
    }

    /**
     * Implemented by the host screen to run shake detection and react to the big-image viewer
     * opening.
     */
    public interface EventListenerInterface {
        void doStartShake();

        void doEndShake();

        void doSeeBigPic();
    }

    public void onResume() {
        // Tells the page it is visible again and resets the shared jump flag so another navigation
        // can be triggered.
        callH5("enter", "");
        BJHApplication.IS_ALREAD_JUMP = false;
    }

    public void onPause() {
        // Notifies the page and resets the same shared jump flag as onResume.
        callH5("pause", "");
        BJHApplication.IS_ALREAD_JUMP = false;
    }

    public void setEventlistener(EventListenerInterface eventListenerInterface) {
        this.eventListenerInterface = eventListenerInterface;
    }

    /**
     * Handles the older share payload. title, path_url and img_url are required, and type also
     * throws if absent despite its default of 1; desc is optional. The image is resized to 100x100
     * through Utils.addImgSuffix. Type 1 opens the share dialog, and each platform button reports
     * a TE_SHARE_CLICK event.
     */
    private void shareData(String data) {
        try {
            int type = 1;
            String title = "";
            String content = "";
            String imgUrl = "";
            String pathUrl = "";
            JSONObject json = new JSONObject(data);
            type = json.getInt("type");
            title = json.getString("title");
            if (json.has("desc")) {
                content = json.getString("desc");
            }
            final String pathUrl2 = json.getString("path_url");
            imgUrl = json.getString("img_url");

            imgUrl = Utils.addImgSuffix(imgUrl, 100, 100);
            pathUrl = pathUrl2;

            if (type == 1) {
                final ShareDialog dialog = new ShareDialog(context, title, content, Utils.addShareUrl(pathUrl), imgUrl);
                dialog.show();
                dialog.setClicklistener(new ShareDialog.ClickListenerInterface() {
                    @Override
                    public void shareWechat() {
                        Map<String, String> param = new HashMap<>();
                        param.put("PAGE_ID", ((Activity) context).getLocalClassName());
                        // Each click is reported as a success, with SHARE_TYPE 1 for a chat share
                        // and 2 for moments.
                        param.put("SHARE_STATUS", "1");//        0 失败 1成功
                        param.put("SHARE_URL", Utils.addShareUrl(pathUrl2));
                        param.put("SHARE_PARAM", "");
                        param.put("SHARE_TYPE", "1");//        1微信 2朋友圈

                        VollayRequest.collectMsg(
                                Utils.parseCollectMsgParame(context, "TE_SHARE_CLICK", "web页", param));
                    }

                    @Override
                    public void shareWechatMoment() {
                        Map<String, String> param = new HashMap<>();
                        param.put("PAGE_ID", ((Activity) context).getLocalClassName());
                        param.put("SHARE_STATUS", "1");//        0 失败 1成功
                        param.put("SHARE_URL", Utils.addShareUrl(pathUrl2));
                        param.put("SHARE_PARAM", "");
                        param.put("SHARE_TYPE", "2");//        1微信 2朋友圈

                        VollayRequest.collectMsg(
                                Utils.parseCollectMsgParame(context, "TE_SHARE_CLICK", "web页", param));
                    }
                });
            } else {
                // Type 2 uses the second mini-program code, and any other non-1 type uses the
                // first; for example, type 3 maps to the first code.
                doShareMiniProgrammer(type == 2 ? "gh_placeholder_mini_b" : "gh_placeholder_mini_a", title, content, pathUrl, imgUrl);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles the newer share payload, in which type, title, desc, path_url and img_url are
     * required and id is optional. Types 1 and 2 share a web link with a thumbnail, 3 and 4 share
     * a mini program, 5 and 6 share the image, and 7 saves it after a storage permission check. An
     * analytics event follows for every type.
     */
    private void shareDataNew(String data) {
        try {
            JSONObject json = new JSONObject(data);
            int type = json.getInt("type");
            String title = json.getString("title");
            String content = json.getString("desc");
            String pathUrl = json.getString("path_url");
            final String imgUrl = json.getString("img_url");
            String id = json.has("id") ? json.getString("id") : "";

            if (type == 1 || type == 2) {
                SimpleTarget<Bitmap> simpleTarget = new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        // An empty description falls back to the title; type 2 sets the flag
                        // passed to WxShareUtils.shareWeb.
                        WxShareUtils.shareWeb(context, Utils.addShareUrl(pathUrl), title, TextUtils.isEmpty(content) ? title : content, resource, type == 2);
                    }
                };

                // The thumbnail is requested at 50x50 and loaded asynchronously, so the web share
                // starts only when Glide delivers the bitmap.
                Glide.with(context)
                        .asBitmap()
                        .load(Utils.addImgSuffix(imgUrl, 50, 50)).into(simpleTarget);
            } else if (type == 3 || type == 4) {
                doShareMiniProgrammer(type == 3 ? "gh_placeholder_mini_b" : "gh_placeholder_mini_a", title, content, Utils.addShareUrl(pathUrl), imgUrl);
            } else if (type == 5 || type == 6) {
                // The image share runs on a worker thread; type 6 sets the boolean flag passed to
                // WxShareUtils.doShareImgToWX.
                thread = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        WxShareUtils.doShareImgToWX(imgUrl, type == 6);
                    }
                });
                thread.start();
            } else if (type == 7) {
                goResquestPermission(imgUrl);
            }

            final Map<String, String> param = new HashMap<>();
            param.put("PAGE_ID", ((Activity) context).getLocalClassName());//页面唯一标识
            param.put("SHARE_STATUS", "1");//        0 失败 1成功
            param.put("SHARE_URL", Utils.addShareUrl(pathUrl));//本地页面地址（webview拼装ID之后的）
            param.put("PAGE_PARAM", id);//        各ID
            param.put("VIEW_PATH", pathUrl);//        微页面地址

            // Reporting map: types 1, 3 and 4 report item 1, type 2 reports item 2, and types 5, 6
            // and 7 report item 4. Any other type, such as 8, is still reported, but without
            // SHARE_TYPE or ITEM fields.
            if (type != 1 && type != 3 && type != 4) {
                if (type == 2) {
                    param.put("SHARE_TYPE", "2");
                    param.put("ITEM_ID", "2");
                    param.put("ITEM_NAME", "微信朋友圈");
                } else if (type == 5 || type == 6 || type == 7) {
                    param.put("SHARE_TYPE", "4");
                    param.put("ITEM_ID", "4");
                    param.put("ITEM_NAME", "分享海报");
                }
            } else {
                param.put("SHARE_TYPE", "1");
                param.put("ITEM_ID", "1");
                param.put("ITEM_NAME", "微信朋友");
            }

            VollayRequest.
                    collectMsg(Utils.parseCollectMsgParame(context, "TE_SHARE_CLICK", "web页", param));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Both read and write storage must be granted before doSavePic runs; denial is handled the
     * same way as for the camera.
     */
    private void goResquestPermission(final String imgurl) {
        XXPermissions.with(context)
                .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .permission(Manifest.permission.READ_EXTERNAL_STORAGE)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (all) {
                            doSavePic(imgurl);
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        if (never) {
                            Utils.showToast("被永久拒绝授权，请手动授予权限");
                            XXPermissions.startPermissionActivity(context, permissions);
                        } else {
                            Utils.showToast("获取权限失败");
                        }
                    }
                });
    }

    /**
     * Downloads on a new thread and passes the handler and code 2002, so the saved-location toast
     * is shown through handleMessage.
     */
    private void doSavePic(final String imgUrl) {
        thread = new Thread(new Runnable() {
            @Override
            public void run() {
                Log.i("save", "保存执行了一次");
                Utils.downloadShareImg(context, imgUrl, handler, 2002);
            }
        });
        thread.start();
    }

}
