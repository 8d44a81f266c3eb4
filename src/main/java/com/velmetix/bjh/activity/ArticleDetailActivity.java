/*
 * Shows one article fetched by id. doFlow reads the id from the intent extra "bean_id", then
 * getData requests the article and, on success, fills in the title with its first tag, the view
 * count, the like state and an HTML body in the WebView. The fetched info is shared by the like
 * button, the share action and the link handling, so those depend on the request having succeeded
 * first. Sharing runs on a background thread. onResume records the entry time and onPause reports
 * the time spent on screen as a page-show event.
 */
package com.velmetix.bjh.activity;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.Jzvd;

import com.velmetix.bjh.BJHApplication;
import com.velmetix.bjh.R;
import com.velmetix.bjh.common.activity.MBaseActivity;
import com.velmetix.bjh.common.util.Utils;
import com.velmetix.bjh.common.view.TitleView;
import com.velmetix.bjh.entity.JSVideoInfo;
import com.velmetix.bjh.view.LikeView;
import com.velmetix.bjh.vollaydata.VollayRequest;
import com.velnetro.common_base.volleyutils.HttpUtil;
import com.velnetro.common_base.volleyutils.VollayInterface;
import com.velnetro.common_base.weight.TagTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ArticleDetailActivity extends MBaseActivity {
    @BindView(cn.tallatra.bjhpm.R.id.title_view)
    TitleView titleView;
    @BindView(R.id.tagView)
    TagTextView tagTextView;
    @BindView(R.id.like_view)
    LikeView likeView;
    @BindView(R.id.tv_share_num)
    TextView tvShareNum;
    @BindView(R.id.webview)
    WebView webView;

    /**
     * Starts empty and is replaced in initView, so every request and event built later sends
     * whatever the intent carried under "bean_id".
     */
    private String id = "";
    private JSVideoInfo info;
    /**
     * Link targets taken from the article HTML in getData; MyWebViewClient matches an intercepted
     * URL against them to recover the original href.
     */
    private List<String> hrefs;


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_article_detail;
    }

    @Override
    public void doFlow() {
        // initView must run first because getData requests the article by the id it reads.
        initView();
        getData();
    }

    /**
     * Reset on every resume, so STAY_TIME in onPause covers only the latest visible stretch, not
     * the whole lifetime of the activity.
     */
    private long enterTime = 0L;
    private String shareImg = "";

    @Override
    protected void onResume() {
        super.onResume();
        enterTime = System.currentTimeMillis();
    }

    private void initView() {
        Utils.setTitleStyle(titleView, "详情", this);
        Jzvd.setVideoImageDisplayType(0);
        id = getIntent().getStringExtra("bean_id");
        titleView.setOnRightClickListener(new TitleView.OnRightClickListener() {
            @Override
            public void rightClick() {
                doShareMiniProgrammer();
            }
        });
    }


    /**
     * Builds the mini-program share off the UI thread. The title falls back to the article title
     * when the share title is empty. doShare and the share-click event run only if shareMini
     * returns without throwing, and any exception, including one from info not yet being loaded,
     * ends the thread with nothing recorded.
     */
    private void doShareMiniProgrammer() {
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    Utils.shareMini(context,
                            "YOUR_MINI_PROGRAM_ID",
                            HttpUtil.BASE_URL,
                            TextUtils.isEmpty(info.getShare().getTitleX()) ? info.getTitle() : info.getShare().getTitleX(),
                            info.getDesc(),
                            Utils.addShareUrl(info.getShare().getShare_path()),
                            info.getShare().getThumb(),
                            "");
                    doShare();

                    Map<String, String> map = new HashMap<>();
                    map.put("PAGE_ID", "ArticleDetail");
                    map.put("SHARE_STATUS", "1");
                    // SHARE_URL is the article's mini-program page path with the id appended,
                    // passed through addShareUrl; SHARE_PARAM and ARTICLE_ID both carry the raw
                    // id.
                    map.put("SHARE_URL", Utils.addShareUrl("/subpackage/pages/appArticleDetail/appArticleDetail?id=" + id));
                    map.put("ARTICLE_ID", id);
                    map.put("SHARE_PARAM", id);
                    map.put("SHARE_TYPE", "3");
                    VollayRequest.collectMsg(Utils.parseCollectMsgParame(context, "TE_SHARE_CLICK", "文章详情页", map));
                } catch (Exception e) {

                }
            }
        }.start();

    }

    private void doShare() {
        // Reports the share through the same doVideoZan request that doZan uses, with type 4 where
        // a like uses 0; both results are ignored.
        VollayRequest.doVideoZan(id, 4, new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object data) {

            }

            @Override
            public void onFiled(Object msg) {

            }
        });
        VollayRequest.doShareRecord("/subpackage/pages/appArticleDetail/appArticleDetail?id=" + id, new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object data) {

            }

            @Override
            public void onFiled(Object msg) {

            }
        });
    }

    @OnClick({R.id.like_view})
    public void onViewClicked(View v) {
        if (v.getId() == R.id.like_view) {
            if (info == null) {
                return;
            }
            // An is_praise of 1 means already liked, so only the local like animation is played
            // with false and no request is sent.
            if (info.getIs_praise()!=1) {
                doZan();
            } else {
                likeView.doLike(false);
            }
        }
    }

    /**
     * Logs the like click first, then sends a type 0 doVideoZan. On success it shows the server's
     * message, plays the like animation and sets is_praise to 1, so a further tap takes the
     * no-request branch in onViewClicked.
     */
    private void doZan() {
        Map<String, String> map = new HashMap<>();
        map.put("PAGE_ID", "ArticleDetail");
        map.put("ARTICLE_ID",id);
        VollayRequest.collectMsg(Utils.parseCollectMsgParame(context,"TE_LIKE_CLICK","文章详情",map));
        VollayRequest.doVideoZan(id, 0, new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object data) {
                Utils.showToast(data.toString());
                likeView.doLike(true);
                info.setIs_praise(1);
            }

            @Override
            public void onFiled(Object msg) {

            }
        });
    }

    private void getData() {
        VollayRequest.getJSVideoInfo(id, new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object data) {
                info = (JSVideoInfo) data;

                List<String> list = new ArrayList<>();
                // Only the first comma-separated tag is shown, e.g. "news,sports" gives the single
                // tag "news".
                if (!TextUtils.isEmpty(info.getTags()))
                    list.add(info.getTags().split(",")[0]);
                tagTextView.setContentAndTag(info.getTitle(), list, R.layout.tag1);
                tvShareNum.setText("" + info.getViews());
                // Integer.valueOf throws NumberFormatException if praises is null or not a number.
                likeView.setLike(info.getIs_praise() == 1 ? true : false, Integer.valueOf(info.getPraises()));
                webView.getSettings().setJavaScriptEnabled(true);
                webView.getSettings().setUserAgentString(webView.getSettings().getUserAgentString());
                // The share icon appears only when share data with a thumbnail exists; without it
                // the right title button has no icon.
                if (info.getShare()!=null&&!TextUtils.isEmpty(info.getShare().getThumb())){
                    titleView.setRightIcon(R.drawable.home_share);
                }
                webView.loadDataWithBaseURL(null, Utils.addHtmlHead(info.getContent()), "text/html", "UTF-8", null);
                webView.setWebViewClient(new MyWebViewClient());
                // hrefs is filled only after the load call, but MyWebViewClient reads it only when
                // the user follows a link.
                hrefs = Utils.getHrefs(info.getContent());
            }

            @Override
            public void onFiled(Object msg) {
                if (msg != null) {
                    Utils.showToast(msg.toString());
                }
            }
        });
    }

    /**
     * Routes in-app links to native pages and, once a page has loaded, injects scripts that hook
     * images and resize them.
     */
    public class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            try {
                // Only URLs containing "com.velmetix" are intercepted. Others, and any exception,
                // fall through to the default handling.
                if (!TextUtils.isEmpty(url) && url.contains("com.velmetix")) {
                    String realHref = "";
                    for (String href : hrefs) {
                        if (!TextUtils.isEmpty(href)&&url.toLowerCase().replaceAll("/", "").equals(href.toLowerCase().replaceAll("/", ""))) {
                            realHref = href;
                        }
                    }
                    // Drops the first 8 characters of the matched href and keeps the text before
                    // the first "|", e.g. "12345678page|42" gives "page". With no match, realHref
                    // is empty, substring throws, and the URL goes to default handling.
                    String key = realHref.substring(8, realHref.length()).split("\\|")[0];
                    Utils.jumpCustomPage(context, key);
                    return true;
                }
            } catch (Exception e) {
            }
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // JavaScript is enabled again on both page start and page finish before the scripts
            // below are injected.
            view.getSettings().setJavaScriptEnabled(true);
            super.onPageFinished(view, url);
            addImageClickListener(view);//待html加载完毕后在执行js脚本
            imgReset();
        }


        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            view.getSettings().setJavaScriptEnabled(true);
            super.onPageStarted(view, url, favicon);
        }

        /**
         * Runs a script that gives every img element a function passing its src to
         * window.imagelistener.openImage.
         */
        private void addImageClickListener(WebView webView) {
            webView.loadUrl("javascript:(function(){" +
                    "var objs = document.getElementsByTagName('img'); " +
                    "for(var i=0;i<objs.length;i++)  " +
                    "{" +
                    "    objs[i]." +
                    "\u03bf" +
                    "nclick=function()  " +
                    "    {  " +
                    "        window.imagelistener.openImage(this.src);  " +
                    "    }  " +
                    "}" +
                    "})()");


        }

    }


    /**
     * STAY_TIME is in whole seconds by integer division, e.g. 65400 ms gives "65". F_PAGE_ID is
     * derived from the previous activity name in shared preferences, with the key itself as the
     * default value. The event is sent before super.onPause.
     */
    @Override
    protected void onPause() {
        Map<String, String> map = new HashMap<>();
        map.put("PAGE_ID", "ArticleDetail");
        map.put("PAGE_PARAM", id);
        map.put("F_PAGE_ID",
                Utils.getCurrHomeFragmentName(BJHApplication.sp.getString(
                        BJHApplication.PRE_ACTIVITY_NAME, BJHApplication.PRE_ACTIVITY_NAME)));
        map.put("STAY_TIME", "" + (System.currentTimeMillis() - enterTime) / 1000);
        VollayRequest.collectMsg(Utils.parseCollectMsgParame(context, "TE_PAGE_SHOW", "文章详情页", map));
        super.onPause();
    }

    /**
     * Caps each image at the WebView's width and sets height to auto so the aspect ratio is kept.
     */
    private void imgReset() {
        webView.loadUrl("javascript:(function(){" +
                "var objs = document.getElementsByTagName('img'); " +
                "for(var i=0;i<objs.length;i++)  " +
                "{" +
                "    var img = objs[i];       " +
                "    img.style.maxWidth = '100%'; img.style.height = 'auto';  " +
                "}" +
                "})()");

    }


}
