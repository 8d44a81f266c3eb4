/*
 * Static helpers shared by the screens, working through the given context or the application
 * context. Toasts are posted to the main looper so workers can call them. Image helpers layer
 * Glide options over a shared default picture and skip views whose activity is destroyed.
 * Navigation helpers build explicit intents by class name, add NEW_TASK when the context is not an
 * activity, and swallow ActivityNotFoundException. jumpCustomPage turns server strings into such
 * intents, tab broadcasts or live-room loads, and the live helpers fetch the viewer's details
 * before a room opens.
 */
package com.velmetix.bjh.common.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Outline;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.velmetix.bjh.BJHApplication;
import com.velmetix.bjh.MainActivity;
import com.velmetix.bjh.activity.BZJActivity;
import com.velmetix.bjh.activity.CollectCardActivity;
import com.velmetix.bjh.activity.CustomWebViewActivity;
import com.velmetix.bjh.activity.LiveActivity;
import com.velmetix.bjh.activity.LoginActivity;
import com.velmetix.bjh.activity.PMActivity;
import com.velmetix.bjh.activity.PhotoBrowserActivity;
import com.velmetix.bjh.activity.ReviewLiveActivity;
import com.velmetix.bjh.activity.SeckillActivity;
import com.velmetix.bjh.R;
import com.velmetix.bjh.common.view.LoadingDialogUtils;
import com.velmetix.bjh.common.view.TitleView;
import com.velmetix.bjh.entity.SeckillInfo;
import com.velmetix.bjh.entity.UserInfo;
import com.velmetix.bjh.view.WxShareUtils;
import com.velmetix.bjh.vollaydata.VollayRequest;
import com.velnetro.common_base.volleyutils.HttpUtil;
import com.velnetro.common_base.volleyutils.VollayInterface;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.lang.reflect.Type;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * App-wide helpers: toasts, Glide image loading, navigation, the custom-page router (pages named by
 * the server by class name), analytics records and WeChat shares.
 */
public class Utils {
    /**
     * Package prefix for bare class names in jumpCustomPage: "PMActivity" becomes ACT +
     * "PMActivity".
     */
    private static final String ACT = "com.velmetix.bjh.activity.";
    /**
     * Main-looper handler, so toasts and tab broadcasts run on the UI thread even when a worker
     * calls.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    // ---------------------------------------------------------------- toasts
    public static void showToast(String msg) {
        toast(BJHApplication.getContext(), msg, Toast.LENGTH_SHORT);
    }

    public static void showToast(Context context, String msg) {
        toast(context == null ? BJHApplication.getContext() : context, msg, Toast.LENGTH_SHORT);
    }

    public static void showLongToast(String msg) {
        toast(BJHApplication.getContext(), msg, Toast.LENGTH_LONG);
    }

    /** Toast with html text, a background drawable, a text colour and a gravity (17 centre, 48 top). */
    public static void showToast(final String html, final int bacRes, final String color, final int gravity) {
        // The view and the toast are built inside the post because both must be made on the main
        // thread.
        MAIN.post(() -> {
            Context c = BJHApplication.getContext();
            TextView tv = new TextView(c);
            tv.setText(Html.fromHtml(html));
            tv.setBackgroundResource(bacRes);
            // color must be text that Color.parseColor accepts, such as "#FFFFFF"; anything else
            // throws inside the posted task.
            tv.setTextColor(Color.parseColor(color));
            int p = dp2px(12);
            tv.setPadding(p, p / 2, p, p / 2);
            Toast t = new Toast(c);
            t.setView(tv);
            // A top toast sits 100 dp down from the edge; other gravities get no offset.
            t.setGravity(gravity, 0, gravity == Gravity.TOP ? dp2px(100) : 0);
            t.setDuration(Toast.LENGTH_SHORT);
            t.show();
        });
    }

    /** Centred html toast in white on the given background (SignIn's "颜值 +n"). */
    public static void showToast(String html, int bacRes) {
        showToast(html, bacRes, "#FFFFFF", Gravity.CENTER);
    }

    private static void toast(final Context c, final String msg, final int len) {
        // Null or empty text shows nothing.
        if (TextUtils.isEmpty(msg)) return;
        // The application context keeps the toast from holding an activity that may finish before
        // the toast shows.
        MAIN.post(() -> Toast.makeText(c.getApplicationContext(), msg, len).show());
    }

    // ---------------------------------------------------------------- images
    private static RequestBuilder<Drawable> load(Context c, Object src, ImageView iv) {
        // null means skip the load: there is no view, or the activity is already destroyed, where
        // Glide.with would throw.
        if (iv == null || (c instanceof Activity && ((Activity) c).isDestroyed())) return null;
        // A null context falls back to the view's own context.
        return Glide.with(c == null ? iv.getContext() : c).load(src);
    }

    private static void show(Context c, Object src, ImageView iv, RequestOptions o) {
        RequestBuilder<Drawable> b = load(c, src, iv);
        if (b != null) b.apply(o).into(iv);
    }

    private static RequestOptions def() {
        // The same default picture shows while loading and on failure; the NoDefault variants
        // start from bare options instead.
        return new RequestOptions().placeholder(R.drawable.new_pic_default).error(R.drawable.new_pic_default);
    }

    public static void showImgUrl(Context context, Object url, ImageView iv) {
        show(context, url, iv, def().centerCrop());
    }

    public static void showImgUrl(Context context, Object url, ImageView iv, int round) {
        // The radius is converted from dp and kept at 1 px or more because RoundedCorners rejects
        // a radius of zero.
        show(context, url, iv, def().transform(new CenterCrop(), new RoundedCorners(Math.max(1, dp2px(round)))));
    }

    public static void showImgUrl(Context context, Object url, ImageView iv, int width, int height) {
        show(context, url, iv, def().override(width, height).centerCrop());
    }

    /** Picture fitted to width (its height follows its ratio), with rounded corners. */
    public static void showImgUrl(Context context, ImageView iv, Object url, int round, int width) {
        if (iv != null) iv.setAdjustViewBounds(true);
        // The width is fixed and the height left at SIZE_ORIGINAL, so the decoded height follows
        // the picture's ratio and, with adjustViewBounds, the view sizes to match.
        show(context, url, iv, def().override(width, com.bumptech.glide.request.target.Target.SIZE_ORIGINAL)
                .transform(new RoundedCorners(Math.max(1, dp2px(round)))));
    }

    public static void showImgUrlHigh(Context context, Object url, ImageView iv, int round) {
        show(context, url, iv, def().format(com.bumptech.glide.load.DecodeFormat.PREFER_ARGB_8888)
                .transform(new CenterCrop(), new RoundedCorners(Math.max(1, dp2px(round)))));
    }

    public static void showImgUrlTop(Context context, Object url, ImageView iv, int round) {
        float r = dp2px(round);
        // Corner order is top-left, top-right, bottom-right, bottom-left, so only the two top
        // corners are rounded.
        show(context, url, iv, def().transform(new CenterCrop(), new GranularRoundedCorners(r, r, 0, 0)));
    }

    public static void showImgUrlNoCrop(Context context, Object url, ImageView iv) {
        show(context, url, iv, def().dontTransform());
    }

    public static void showImgUrlNoCropNoDefault(Context context, Object url, ImageView iv) {
        show(context, url, iv, new RequestOptions().dontTransform());
    }

    public static void showImgUrlNoDefaultPic(Context context, Object url, ImageView iv) {
        show(context, url, iv, new RequestOptions().centerCrop());
    }

    public static void showImgUrlLeft(Context context, Object url, ImageView iv) {
        // The scale type is set on the view itself and stays after this load; iv must not be null
        // here.
        iv.setScaleType(ImageView.ScaleType.FIT_START);
        show(context, url, iv, def().dontTransform());
    }

    public static void showBlurImgUrl(Context context, Object url, ImageView iv) {
        show(context, url, iv, new RequestOptions().transform(new CenterCrop(), new Blur()));
    }

    /** Cheap blur: shrinks the picture sixteen times and lets the view scale it back up smoothly. */
    private static class Blur extends BitmapTransformation {
        @Override
        protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap src, int w, int h) {
            // A 1600 x 900 picture shrinks to 100 x 56 and grows back, and the filtered scaling
            // smears each block into a blur; sides are kept at 1 px or more.
            Bitmap small = Bitmap.createScaledBitmap(src, Math.max(1, src.getWidth() / 16), Math.max(1, src.getHeight() / 16), true);
            return Bitmap.createScaledBitmap(small, src.getWidth(), src.getHeight(), true);
        }

        @Override
        public void updateDiskCacheKey(@NonNull MessageDigest md) {
            // The cache key names this transform, so blurred copies are cached apart from plain
            // ones.
            md.update("utils.blur".getBytes());
        }
    }

    public static void seeBigPic(Context context, String url) {
        List<String> list = new ArrayList<>();
        list.add(url);
        // A single address opens zoomable, with itself as the current picture.
        seeBigPic(context, list, url, true);
    }

    public static void seeBigPic(Context context, List<String> list, String curr, boolean isZoom) {
        Intent i = intent(context, PhotoBrowserActivity.class.getName());
        i.putExtra("imageUrls", list.toArray(new String[0]));
        i.putExtra("curImageUrl", curr);
        i.putExtra("IS_ZOOM", isZoom);
        start(context, i);
    }

    public static void seeBigPic(Context context, List<String> list, int position, boolean isZoom, boolean isSave) {
        Intent i = intent(context, PhotoBrowserActivity.class.getName());
        i.putExtra("imageUrls", list.toArray(new String[0]));
        // position must lie within the list.
        i.putExtra("curImageUrl", list.get(position));
        i.putExtra("IS_ZOOM", isZoom);
        i.putExtra("IS_SAVE", isSave);
        start(context, i);
    }

    public static String addImgSuffix(int w, int h) {
        // e.g. 200 and 100 give "?x-oss-process=image/resize,m_fill,w_200,h_100".
        return "?x-oss-process=image/resize,m_fill,w_" + w + ",h_" + h;
    }

    public static String addImgSuffix(String url, int w, int h) {
        if (TextUtils.isEmpty(url) || url.contains("x-oss-process")) return url;
        // An address that already has a query gets "&" and the suffix without its "?", and one
        // that already carries the processing query is returned as is; e.g. "a.jpg?v=1" becomes
        // "a.jpg?v=1&x-oss-process=image/resize,m_fill,w_200,h_100".
        return url + (url.contains("?") ? "&" : "") + addImgSuffix(w, h).substring(url.contains("?") ? 1 : 0);
    }

    /** Downloads an image into the app picture folder; the handler gets the path, or a failure text. */
    public static void downloadShareImg(final Context context, final String url, final Handler handler, final int what) {
        new Thread(() -> {
            // The message is tied to the caller's handler and what from the start; obj later holds
            // either the path or the failure text, so both outcomes arrive with the same what.
            Message m = Message.obtain(handler, what);
            try {
                // Blocks this worker until Glide has the file in its own cache; any failure goes
                // to the catch.
                File f = Glide.with(context.getApplicationContext()).downloadOnly().load(url).submit().get();
                // The file is copied out of Glide's cache into the disk cache folder under a
                // millisecond name, so the copy does not depend on Glide keeping its entry.
                File out = new File(FileUtils.getDiskCacheDir(context), System.currentTimeMillis() + ".jpg");
                try (FileInputStream in = new FileInputStream(f); FileOutputStream os = new FileOutputStream(out)) {
                    byte[] b = new byte[8192];
                    for (int n; (n = in.read(b)) > 0; ) os.write(b, 0, n);
                }
                m.obj = out.getAbsolutePath();
            } catch (Exception e) {
                m.obj = "图片保存失败";
            }
            m.sendToTarget();
        }).start();
    }

    // ---------------------------------------------------------------- navigation
    private static Intent intent(Context context, String className) {
        Intent i = new Intent().setClassName(context, className);
        // Starting an activity from a non-activity context without NEW_TASK throws, so the flag is
        // added only in that case.
        if (!(context instanceof Activity)) i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return i;
    }

    private static void start(Context context, Intent i) {
        try {
            context.startActivity(i);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    private static void start(Context context, String className, String beanId, String pathUrl) {
        Intent i = intent(context, className);
        // Extras are set only when given, so the target sees absent keys rather than null values.
        if (beanId != null) i.putExtra("bean_id", beanId);
        if (pathUrl != null) i.putExtra("path_url", pathUrl);
        start(context, i);
    }

    public static void startActivity(Context context, Class<?> cls) {
        start(context, cls.getName(), null, null);
    }

    public static void startActivity(Context context, Class<?> cls, Object beanId) {
        // The id is passed as its string form, e.g. 42 becomes "42".
        start(context, cls.getName(), beanId == null ? null : String.valueOf(beanId), null);
    }

    public static void startActivity(Context context, Class<?> cls, Object beanId, int requestCode) {
        Intent i = intent(context, cls.getName()).putExtra("bean_id", beanId == null ? null : String.valueOf(beanId));
        // A result needs an activity; any other context falls back to a plain start and
        // requestCode is dropped.
        if (context instanceof Activity) ((Activity) context).startActivityForResult(i, requestCode);
        else start(context, i);
    }

    /** Brings a running copy of the screen to the front instead of opening a second one. */
    public static void startActivityNoSameActivity(Context context, Class<?> cls) {
        // REORDER_TO_FRONT moves an existing instance of that class in the task to the top; if
        // none is running, a new one starts.
        start(context, intent(context, cls.getName()).addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT));
    }

    public static void goLoginActivity(Context context) {
        start(context, LoginActivity.class.getName(), null, null);
    }

    public static void go2Auction(Context context) {
        start(context, PMActivity.class.getName(), null, null);
    }

    public static void goDepositPage(Context context, String pageUrl, String id) {
        start(context, BZJActivity.class.getName(), id, pageUrl);
    }

    public static void go2CollectCard(Context context) {
        // The page address carries the saved token (empty if none) and the current milliseconds,
        // so each call builds a different address.
        start(context, CollectCardActivity.class.getName(), null, HttpUtil.BASE_URL_HTML + "sleep_new_version/index.html#/card?token="
                + BJHApplication.sp.getString("token", "") + "&time=" + System.currentTimeMillis());
    }

    /** Loads the seckill list and opens it with the number of rounds as bean_id. */
    public static void getMsData(final Context context) {
        VollayRequest.getMSData("0", new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object o) {
                start(context, SeckillActivity.class.getName(), "" + ((SeckillInfo) o).getList().size(), null);
            }

            @Override
            public void onFiled(Object o) {
                // The failure text is toasted and the seckill page does not open.
                showToast(String.valueOf(o));
            }
        });
    }

    public static void intent2Call(Context context, String phone) {
        Intent i = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        // ACTION_DIAL only fills in the dialler, so no call permission is needed.
        if (!(context instanceof Activity)) i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        start(context, i);
    }

    public static void goWechat(Context context) {
        // The launch intent is null when the package is not installed, which is how the install
        // check works.
        Intent i = context.getPackageManager().getLaunchIntentForPackage("com.tencent.mm");
        if (i == null) showToast("请先安装微信");
        else start(context, i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public static void launchAppDetail(Context context, String appPkg, String marketPkg) {
        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPkg)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (!TextUtils.isEmpty(marketPkg)) i.setPackage(marketPkg);
        start(context, i);
    }

    public static boolean isAvilible(Context context, String pkg) {
        try {
            // getPackageInfo throws NameNotFoundException for a package that is not installed,
            // which becomes false.
            return context.getPackageManager().getPackageInfo(pkg, 0) != null;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Opens a page named by the server or by old deep links: a web address, a class name (short
     * or with its package) with an optional "?key=value" query handed over as string extras, or
     * one of the main tabs, which are reached by bringing MainActivity forward and sending the
     * tab's broadcast (jump_home, jump_live_list, jump_yz, jump_activity) with "bean_id".
     */
    public static void jumpCustomPage(Context context, String url) {
        if (context == null || TextUtils.isEmpty(url)) return;
        url = url.trim();
        // Anything starting with "http" (https too) opens in CustomWebViewActivity with the
        // address as path_url.
        if (url.startsWith("http")) {
            start(context, CustomWebViewActivity.class.getName(), null, url);
            return;
        }
        // The query pairs become extras further down; bean_id among them is also what the tab
        // jumps pass on.
        Map<String, String> q = URLRequest(url);
        String name = url.contains("?") ? url.substring(0, url.indexOf('?')) : url;
        // Only the text after the last dot picks a special case, so "com.x.LiveActivity" and
        // "LiveActivity" match alike.
        String simple = name.substring(name.lastIndexOf('.') + 1);
        String id = q.get("bean_id");
        switch (simple) {
            case "HomeMianFragment": case "HomeMainFragment": case "NewHomeMainFragment": case "MainActivity":
                jumpTab(context, "jump_home", id); return;
            case "RecLiveFragment": case "NewLiveListFragment": case "LiveListFragment":
                jumpTab(context, "jump_live_list", id); return;
            case "YZFragment": case "PreviewFragment":
                jumpTab(context, "jump_yz", id); return;
            case "ShopFragment": case "ActivityFragment": case "MomentsActivitysFragment":
                jumpTab(context, "jump_activity", id); return;
            case "LiveActivity":
                // Live rooms take id, else bean_id, and stream_url, else path_url; e.g.
                // "LiveActivity?id=7&stream_url=s" loads room 7 with stream s.
                getLiveMsg(context, q.containsKey("id") ? q.get("id") : id, q.containsKey("stream_url") ? q.get("stream_url") : q.get("path_url"));
                return;
            case "SeckillActivity":
                getMsData(context); return;
        }
        // Any other name opens directly: a dotted name is taken as a full class name, and a bare
        // one gets ACT in front; e.g. "BZJActivity?bean_id=5" opens ACT + "BZJActivity" with
        // bean_id "5".
        Intent i = intent(context, name.contains(".") ? name : ACT + name);
        // Every query value is added as a string extra, bean_id included.
        for (Map.Entry<String, String> e : q.entrySet()) i.putExtra(e.getKey(), e.getValue());
        start(context, i);
    }

    private static void jumpTab(Context context, String action, String beanId) {
        // CLEAR_TOP with SINGLE_TOP closes the screens above an existing MainActivity and hands it
        // the intent instead of creating a new one.
        start(context, intent(context, MainActivity.class.getName())
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
        // setPackage limits the broadcast to this app's own receivers.
        Intent b = new Intent(action).setPackage(context.getPackageName());
        if (beanId != null) b.putExtra("bean_id", beanId);
        // Posted to the main looper, so the broadcast goes out after the current main-thread work,
        // which includes the start call above.
        MAIN.post(() -> context.sendBroadcast(b));
    }

    /** Opens a live room after loading the viewer's details (a loading dialog shows meanwhile). */
    public static void getLiveMsg(Context context, Object id, String streamUrl) {
        liveMsg(context, id, streamUrl, -1, false, true);
    }

    public static void getLiveMsgNoDialog(Context context, Object id, String streamUrl) {
        liveMsg(context, id, streamUrl, -1, false, false);
    }

    public static void getReviewLiveMsg(Context context, Object id) {
        liveMsg(context, id, null, -1, true, true);
    }

    public static void getReviewLiveMsg(Context context, Object id, long second) {
        liveMsg(context, id, null, second, true, true);
    }

    public static void getReviewLiveMsgNoDialog(Context context, Object id, long second, boolean isReview) {
        liveMsg(context, id, null, second, isReview, false);
    }

    private static void liveMsg(final Context context, Object sid, final String streamUrl, final long second,
                                final boolean review, boolean dialog) {
        // Any id type is sent as its string form, and the same string is passed on as bean_id.
        final String id = String.valueOf(sid);
        // d stays null when no dialog is asked for, and is passed to closeDialog in both callbacks
        // all the same.
        final Dialog d = dialog ? LoadingDialogUtils.createLoadingDialog(context, "加载中...") : null;
        VollayRequest.getLiveUserinfo(id, new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object o) {
                LoadingDialogUtils.closeDialog(d);
                UserInfo u = (UserInfo) o;
                // review picks the replay screen, otherwise the live screen; both get the same
                // viewer extras.
                Intent i = intent(context, (review ? ReviewLiveActivity.class : LiveActivity.class).getName());
                i.putExtra("user_id", u.getUser_id()).putExtra("is_old", u.getIs_old()).putExtra("bean_id", id)
                        .putExtra("phone", u.getMoblie()).putExtra("yz_num", u.getYanzhi())
                        .putExtra("bb_num", u.getVelnetroCoin()).putExtra("name", u.getNickname());
                if (streamUrl != null) i.putExtra("path_url", streamUrl);
                // A negative second, such as the -1 the public variants pass, leaves out
                // live_second.
                if (second >= 0) i.putExtra("live_second", second);
                if (review) i.putExtra("is_review", true);
                start(context, i);
            }

            @Override
            public void onFiled(Object error) {
                LoadingDialogUtils.closeDialog(d);
                // An error text equal to Constants.NEED_LOGIN sends the user to the login screen;
                // any other error is toasted as it is.
                if (Constants.NEED_LOGIN.equals(String.valueOf(error))) {
                    showToast("你还没有登录");
                    goLoginActivity(context);
                } else {
                    showToast(String.valueOf(error));
                }
            }
        });
    }

    // ---------------------------------------------------------------- analytics
    /** Builds the JSON record that VollayRequest.collectMsg posts to the collect host. */
    public static String parseCollectMsgParame(Context context, String type, String pageName, Map<String, ?> params) {
        try {
            JSONObject o = new JSONObject();
            o.put("LOG_TYPE", type);
            o.put("PAGE_NAME", pageName);
            // TIME is the epoch milliseconds when the record is built, not when it is sent.
            o.put("TIME", System.currentTimeMillis());
            o.put("USER_ID", BJHApplication.sp.getString("user_id", ""));
            o.put("TOKEN", BJHApplication.sp.getString("token", ""));
            o.put("PLATFORM", "android");
            // A null context falls back to the application context.
            o.put("VERSION", getAppVersionName(context == null ? BJHApplication.getContext() : context));
            o.put("FROM_ID", BJHApplication.FROM_ID);
            // Caller entries are added last, so one with the same key as a standard field replaces
            // it.
            if (params != null) for (Map.Entry<String, ?> e : params.entrySet()) o.put(e.getKey(), e.getValue());
            return o.toString();
        } catch (Exception e) {
            // A JSON failure gives an empty object rather than null, so the collect call still
            // gets a body.
            return "{}";
        }
    }

    public static void clickedCollectMsg(Context context, String pageId, String shareUrl, String shareTitle) {
        Map<String, String> map = new HashMap<>();
        map.put("PAGE_ID", pageId);
        map.put("SHARE_URL", shareUrl);
        map.put("SHARE_TITLE", shareTitle);
        // The share title also serves as PAGE_NAME.
        VollayRequest.collectMsg(parseCollectMsgParame(context, "TE_RESOURCE_CLICK", shareTitle, map));
    }

    /** Records that a floor was shown, with the floor's own power values. */
    public static void showPageCollect(String fId, String fName, String pageName, Map<String, String> map, Map<String, String> powers) {
        // map must not be null, since the copy constructor reads it; powers may be null, and its
        // entries overwrite matching keys of map before F_ID and F_NAME overwrite both.
        Map<String, String> all = new HashMap<>(map);
        if (powers != null) all.putAll(powers);
        all.put("F_ID", fId);
        all.put("F_NAME", fName);
        VollayRequest.collectMsg(parseCollectMsgParame(null, "TE_RESOURCE_SHOW", pageName, all));
    }

    /** MainActivity is recorded as "Home"; it stands for the tab on show. */
    public static String getCurrHomeFragmentName(String name) {
        if (!"Home".equals(name)) return name;
        String[] tabs = {"Home", "LiveHome", "AuctionHome", "ActHome", "My"};
        int p = BJHApplication.CUR_HOME_POSITION;
        // e.g. CUR_HOME_POSITION 1 gives "LiveHome"; a position out of range keeps "Home".
        return p >= 0 && p < tabs.length ? tabs[p] : name;
    }

    // ---------------------------------------------------------------- share
    /** Appends the sharer's user id to a mini program path. */
    public static String addShareUrl(String path) {
        if (path == null) path = "";
        // e.g. "pages/a?x=1" becomes "pages/a?x=1&share_user_id=" plus the saved user id; with no
        // saved id the key has no value.
        return path + (path.contains("?") ? "&" : "?") + "share_user_id=" + BJHApplication.sp.getString("user_id", "");
    }

    /** Shares the live room (type 4) or the live goods as a WeChat mini program; query joins the path. */
    public static void shareMini(Context context, int type, String query) {
        // Any type other than 4 shares with the goods settings.
        if (type == 4) shareMini(context, BJHApplication.MINI_LIVE_USERNAME, BJHApplication.MINI_LIVE_WEBURL, BJHApplication.MINI_LIVE_TITLE,
                BJHApplication.MINI_LIVE_DESC, BJHApplication.MINI_LIVE_PATH, BJHApplication.MINI_LIVE_IMAGE, query);
        else shareMini(context, BJHApplication.MINI_GOODS_USERNAME, BJHApplication.MINI_GOODS_WEBURL, BJHApplication.MINI_GOODS_TITLE,
                BJHApplication.MINI_GOODS_DESC, BJHApplication.MINI_GOODS_PATH, BJHApplication.MINI_GOODS_IMAGE, query);
    }

    public static void shareMini(Context context, String userName, String webUrl, String title, String desc, String path) {
        // Shares with no cover picture and an empty query.
        shareMini(context, userName, webUrl, title, desc, path, null, "");
    }

    public static void shareMini(Context context, String userName, String webUrl, String title, String desc, String path, String img) {
        shareMini(context, userName, webUrl, title, desc, path, img, "");
    }

    /** Call off the main thread: the cover picture is downloaded first. */
    public static void shareMini(Context context, String userName, String webUrl, String title, String desc, String path, String img, String query) {
        WXMiniProgramObject mini = new WXMiniProgramObject();
        mini.webpageUrl = webUrl;
        mini.miniprogramType = HttpUtil.MINIPROGRAM_SHARE_TYPE;
        mini.userName = userName;
        // The query is appended exactly as given, so the caller supplies its own "?" or "&".
        mini.path = (path == null ? "" : path) + (query == null ? "" : query);
        WXMediaMessage msg = new WXMediaMessage(mini);
        msg.title = title;
        msg.description = desc;
        try {
            // submit().get() blocks, and Glide throws if it is called on the main thread; the
            // cover is loaded at 500 x 400.
            Bitmap b = TextUtils.isEmpty(img) ? null : Glide.with(context.getApplicationContext()).asBitmap().load(img).submit(500, 400).get();
            if (b != null) {
                ByteArrayOutputStream os = new ByteArrayOutputStream();
                // JPEG at quality 80 turns the cover bitmap into the thumbnail bytes.
                b.compress(Bitmap.CompressFormat.JPEG, 80, os);
                msg.thumbData = os.toByteArray();
            }
        } catch (Exception e) {
            // A failed cover still shares, only without a thumbnail.
            e.printStackTrace();
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The millisecond suffix gives each request its own transaction tag.
        req.transaction = "miniProgram" + System.currentTimeMillis();
        req.message = msg;
        // The session scene sends the share to a chat.
        req.scene = SendMessageToWX.Req.WXSceneSession;
        BJHApplication.api.sendReq(req);
    }

    public static void shareImgToWX(String url) {
        WxShareUtils.doShareImgToWX(url, false);
    }

    // ---------------------------------------------------------------- sizes
    public static int dp2px(int dp) {
        return dp2px((float) dp);
    }

    public static int dp2px(float dp) {
        // Rounds to nearest: 10 dp at density 2.75 gives 27.5 + 0.5, so 28 px.
        return (int) (dp * BJHApplication.getContext().getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int px2sp(Context context, int px) {
        // scaledDensity includes the user's font scale; e.g. 42 px at 3.0 gives 14 sp.
        return (int) (px / context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // Falls back to 24 dp when the system dimension is not found.
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : dp2px(24);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /** Fits a w x h picture into a max x max box; returns [width, height]. */
    public static List<Integer> getScaleSize(Context context, Object w, Object h, float max) {
        // Numbers and numeric text both parse; anything unparseable counts as 0.
        float fw = toFloat(w), fh = toFloat(h);
        List<Integer> l = new ArrayList<>();
        // An unknown or non-positive size gives a square max x max box.
        if (fw <= 0 || fh <= 0) {
            l.add((int) max);
            l.add((int) max);
        } else if (fw >= fh) {
            l.add((int) max);
            // Wide or square: the width is max and the height scales; e.g. 800 x 600 into 300
            // gives 300 x 225.
            l.add((int) (max * fh / fw));
        } else {
            // Tall: the height is max; e.g. 600 x 800 into 300 gives 225 x 300.
            l.add((int) (max * fw / fh));
            l.add((int) max);
        }
        return l;
    }

    private static float toFloat(Object o) {
        try {
            return Float.parseFloat(String.valueOf(o));
        } catch (Exception e) {
            return 0;
        }
    }

    // ---------------------------------------------------------------- views
    public static void setTitleStyle(TitleView titleView, String title) {
        titleView.setTitle(title);
    }

    public static void setTitleStyle(TitleView titleView, String title, final Activity activity) {
        titleView.setTitle(title);
        titleView.setStatusBarVisible();
        // The back arrow finishes the given activity.
        titleView.setOnLeftClickListener(activity::finish);
    }

    public static void setTitleMainStyle(TitleView titleView, String title, Activity activity) {
        setTitleStyle(titleView, title, activity);
        titleView.setHintViewLine();
    }

    public static void setTextBold(TextView tv, boolean bold) {
        // Fake bold thickens the current font's strokes; invalidate redraws the text with them.
        tv.getPaint().setFakeBoldText(bold);
        tv.invalidate();
    }

    /** Strikes the text through (an old price). */
    public static void setZHLine(TextView tv) {
        // setFlags replaces all paint flags, leaving only strike-through and anti-aliasing.
        tv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
    }

    /** res -1 removes the left drawable. */
    public static void setDrawableLeft(Context context, TextView tv, int res) {
        tv.setCompoundDrawablesWithIntrinsicBounds(res == -1 ? null : ContextCompat.getDrawable(context, res), null, null, null);
    }

    public static void setDrawableLeftPadding(Context context, TextView tv, int res, int padding) {
        setDrawableLeftPadding(context, tv, ContextCompat.getDrawable(context, res), padding);
    }

    public static void setDrawableLeftPadding(Context context, TextView tv, Drawable d, int padding) {
        tv.setCompoundDrawablesWithIntrinsicBounds(d, null, null, null);
        tv.setCompoundDrawablePadding(dp2px(padding));
    }

    public static void setDrawableRight(Context context, TextView tv, int res) {
        tv.setCompoundDrawablesWithIntrinsicBounds(null, null, res == -1 ? null : ContextCompat.getDrawable(context, res), null);
    }

    /** Sizes in dp; 0 keeps the drawable's own size. */
    public static void setDrawableRight(Context context, TextView tv, int res, int w, int h, int padding, int paddingRight) {
        Drawable d = ContextCompat.getDrawable(context, res);
        // e.g. w 16 at density 3 gives a bound 48 px wide; 0 keeps the intrinsic size.
        d.setBounds(0, 0, w > 0 ? dp2px(w) : d.getIntrinsicWidth(), h > 0 ? dp2px(h) : d.getIntrinsicHeight());
        // setCompoundDrawables uses the bounds just set, where the WithIntrinsicBounds call would
        // reset them.
        tv.setCompoundDrawables(null, null, d, null);
        tv.setCompoundDrawablePadding(dp2px(padding));
        // paddingRight 0 keeps the current right padding.
        tv.setPadding(tv.getPaddingLeft(), tv.getPaddingTop(), paddingRight > 0 ? dp2px(paddingRight) : tv.getPaddingRight(), tv.getPaddingBottom());
    }

    public static Drawable changeIconColor(Context context, int res, String color) {
        // mutate gives this drawable its own state, so the tint does not recolour other users of
        // the same resource.
        Drawable d = DrawableCompat.wrap(ContextCompat.getDrawable(context, res).mutate());
        DrawableCompat.setTint(d, Color.parseColor(color));
        return d;
    }

    public static void changeBorderColor(View view, String color, float widthDp) {
        // An existing GradientDrawable background is mutated and given the new stroke; any other
        // background is replaced by a new empty one that has only the stroke.
        GradientDrawable g = view.getBackground() instanceof GradientDrawable
                ? (GradientDrawable) view.getBackground().mutate() : new GradientDrawable();
        g.setStroke(dp2px(widthDp), Color.parseColor(color));
        view.setBackground(g);
    }

    /** Clips the view to a rounded rectangle (radius in px). */
    public static void doParentRound(View view, final int radius) {
        view.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View v, Outline outline) {
                // The outline is computed from the view's current size each time it is asked for,
                // so it follows resizes.
                outline.setRoundRect(0, 0, v.getWidth(), v.getHeight(), radius);
            }
        });
        // Clipping to the outline is what makes the rounded corners cut the view's content.
        view.setClipToOutline(true);
    }

    public static void setMiuiStatusBarDarkMode(Activity activity, boolean dark) {
        View decor = activity.getWindow().getDecorView();
        int f = decor.getSystemUiVisibility();
        // dark true sets the light-status-bar flag, which draws dark icons; false clears it; other
        // flags are kept.
        decor.setSystemUiVisibility(dark ? f | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : f & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    public static void showSoftInputFromWindow(EditText et) {
        et.setFocusable(true);
        et.setFocusableInTouchMode(true);
        et.requestFocus();
        ((InputMethodManager) et.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(et, 0);
    }

    public static void hideSoftInput(Activity activity) {
        // With no focused view, the decor view's window token is used.
        View v = activity.getCurrentFocus() == null ? activity.getWindow().getDecorView() : activity.getCurrentFocus();
        ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    /** Loads a web address, or html text when url is not an address. */
    public static void setWebView(Context context, WebView webView, String url, String data) {
        WebSettings s = webView.getSettings();
        s.setJavaScriptEnabled(true);
        s.setDomStorageEnabled(true);
        s.setUseWideViewPort(true);
        s.setLoadWithOverviewMode(true);
        webView.setWebViewClient(new WebViewClient());
        // Addresses starting with "http" load directly; otherwise data, or url when data is empty,
        // is wrapped by addHtmlHead and loaded as html.
        if (url != null && url.startsWith("http")) webView.loadUrl(url);
        else webView.loadDataWithBaseURL(null, addHtmlHead(TextUtils.isEmpty(data) ? url : data), "text/html", "UTF-8", null);
    }

    public static void copyContent(Context context, String text) {
        ((ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("text", text));
        showToast("复制成功");
    }

    // ---------------------------------------------------------------- text, html, data
    public static String addHtmlHead(String body) {
        // The viewport fits the device width and pictures are capped at the page width; a null
        // body gives an empty page.
        return "<html><head><meta name=\"viewport\" content=\"width=device-width,initial-scale=1.0,user-scalable=no\">"
                + "<style>img{max-width:100%;height:auto;}body{margin:0;padding:0;word-wrap:break-word;}</style></head><body>"
                + (body == null ? "" : body) + "</body></html>";
    }

    public static String getHtmlData(String body) {
        return addHtmlHead(body);
    }

    /** Stretches every picture of an article to the page width. */
    public static String getNewContent(String html) {
        // The style is inserted right after "<img"; where a tag already has a style attribute,
        // HTML keeps the first one, which is the inserted one.
        return addHtmlHead(html == null ? "" : html.replaceAll("<img", "<img style=\"width:100%;height:auto\""));
    }

    public static List<String> getHrefs(String html) {
        List<String> l = new ArrayList<>();
        if (html == null) return l;
        // Captures the quoted value after href, in single or double quotes and in any case.
        Matcher m = Pattern.compile("href\\s*=\\s*[\"']([^\"']*)[\"']", Pattern.CASE_INSENSITIVE).matcher(html);
        while (m.find()) l.add(m.group(1));
        return l;
    }

    /** Query parameters of a link ("a?x=1&y=2" gives x and y). */
    public static Map<String, String> URLRequest(String url) {
        Map<String, String> map = new HashMap<>();
        if (url == null || !url.contains("?")) return map;
        // Only the text after the first "?" is split.
        for (String kv : url.substring(url.indexOf('?') + 1).split("&")) {
            int i = kv.indexOf('=');
            // Pairs without "=" or with an empty key are skipped, values are not decoded, and a
            // repeated key keeps its last value; e.g. "a?x=1&y&z=" gives x "1" and z "".
            if (i > 0) map.put(kv.substring(0, i).trim(), kv.substring(i + 1));
        }
        return map;
    }

    /** Type 0 gives the part before the query, any other type the query. */
    public static String TruncateUrlPage(String url, int type) {
        if (url == null) return "";
        int i = url.indexOf('?');
        // e.g. "p?a=1": type 0 gives "p", any other type gives "a=1".
        if (type == 0) return i < 0 ? url : url.substring(0, i);
        return i < 0 ? "" : url.substring(i + 1);
    }

    public static boolean isNumber(String s) {
        // After trimming: an optional minus, digits, and an optional decimal part; "-3.5" passes,
        // ".5" and "1e3" do not.
        return s != null && s.trim().matches("-?\\d+(\\.\\d+)?");
    }

    public static String replaceBlank(String s) {
        return s == null ? "" : s.replaceAll("\\s*|\t|\r|\n", "");
    }

    /** Formats a Date, or unix seconds / milliseconds; an empty pattern gives "yyyy-MM-dd HH:mm". */
    public static String formatTime(Object time, String pattern) {
        if (time == null) return "";
        // The pattern uses the default locale and time zone.
        SimpleDateFormat f = new SimpleDateFormat(TextUtils.isEmpty(pattern) ? "yyyy-MM-dd HH:mm" : pattern);
        if (time instanceof Date) return f.format((Date) time);
        try {
            // Numeric text, decimals included, is truncated to a long.
            long t = (long) Double.parseDouble(String.valueOf(time));
            // Values below 100,000,000,000 count as seconds: 1,700,000,000 becomes
            // 1,700,000,000,000 ms, while a millisecond value passes unchanged.
            return f.format(new Date(t < 100000000000L ? t * 1000 : t));
        } catch (NumberFormatException e) {
            // Non-numeric input comes back as its own text.
            return String.valueOf(time);
        }
    }

    public static long getTodayStartTime() {
        Calendar c = Calendar.getInstance();
        // Sets the clock to the start of today in the device's time zone; the result is epoch
        // milliseconds.
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    /** Cuts a list into pages of n items (the carousels show one page each). */
    public static List getSplitList(int n, List list) {
        List<List> pages = new ArrayList<>();
        if (list == null) return pages;
        // Each page is a copy, so later edits to the source do not reach it; n must be above 0;
        // e.g. 7 items with n 3 give pages of 3, 3 and 1.
        for (int i = 0; i < list.size(); i += n) pages.add(new ArrayList(list.subList(i, Math.min(list.size(), i + n))));
        return pages;
    }

    public static <T> T parse2Class(String json, Class<T> cls) {
        // A new Gson per call; malformed JSON throws JsonSyntaxException.
        return new Gson().fromJson(json, cls);
    }

    public static <T> T parse2Array(String json, Type type) {
        return new Gson().fromJson(json, type);
    }

    public static String getAppVersionName(Context context) {
        PackageInfo p = packageInfo(context);
        // Missing package info or a missing version name gives "".
        return p == null || p.versionName == null ? "" : p.versionName;
    }

    public static int getVersionCode(Context context) {
        PackageInfo p = packageInfo(context);
        // Missing package info gives 0.
        return p == null ? 0 : p.versionCode;
    }

    private static PackageInfo packageInfo(Context context) {
        try {
            // Any failure gives null, which both callers turn into a default.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            return null;
        }
    }
}
