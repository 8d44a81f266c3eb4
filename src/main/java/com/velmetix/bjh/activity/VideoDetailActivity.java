/*
 * Shows one video item: it reads an id from the launching intent, fetches the item's details, then
 * fills the title, tag, like and share counts, the video player and an HTML body in a WebView. The
 * loaded info object is shared state, and the like and share click handlers do nothing until the
 * fetch has stored it. Page-view stats are sent on each pause with the seconds since the last
 * resume, and pausing also releases all player instances. Sharing runs on a background thread,
 * then records the share and bumps the shown count.
 */
package com.velmetix.bjh.activity;

import android.graphics.Bitmap;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.LeadingMarginSpan;
import android.view.View;
import android.view.ViewTreeObserver;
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
import com.velmetix.bjh.view.MyJzvdStd;
import com.velmetix.bjh.view.PopupWindowUtils;
import com.velmetix.bjh.vollaydata.VollayRequest;
import com.velnetro.common_base.volleyutils.HttpUtil;
import com.velnetro.common_base.volleyutils.VollayInterface;

import java.util.HashMap;
import java.util.Map;

public class VideoDetailActivity extends MBaseActivity {

    @BindView(cn.tallatra.bjhpm.R.id.jz_video)
    MyJzvdStd myJzvdStd;
    @BindView(cn.tallatra.bjhpm.R.id.title_view)
    TitleView titleView;
    private String id;
    private JSVideoInfo info;
    @BindView(R.id.tv_title1)
    TextView tvTitleName;

    @BindView(R.id.like_view)
    LikeView likeView;
    @BindView(R.id.tv_share_num)
    TextView tvShareNum;
    @BindView(R.id.tv_tag)
    TextView tvTag;
    @BindView(R.id.webview)
    WebView webView;


    /**
     * Set in onResume and read in onPause. The difference divided by 1000 in integer math gives
     * whole seconds, e.g. 63,500 ms gives 63.
     */
    private long enterTime = 0l;
    /**
     * Character count of the first tag once details load; stays 0 when there are no tags.
     */
    int taglen = 0;
    /**
     * Grows by one ideographic space (U+3000) for each character of the first tag.
     */
    String addSH = "";


    @Override
    protected void onPause() {

        // The stats map is built and sent before super.onPause and the player release. PAGE_PARAM
        // carries the item id, which is null if the intent had no extra.
        Map<String, String> map = new HashMap<String, String>();
        map.put("PAGE_ID", "TreasureDetail");
        map.put("PAGE_PARAM", id);
        // When the preference is absent, the key constant itself is passed as the default to
        // Utils.getCurrHomeFragmentName.
        map.put("F_PAGE_ID", Utils.getCurrHomeFragmentName(BJHApplication.sp.getString(BJHApplication.PRE_ACTIVITY_NAME, BJHApplication.PRE_ACTIVITY_NAME)));
        map.put("STAY_TIME", (System.currentTimeMillis() - enterTime) / 1000 + ""); //	停留时长

        VollayRequest.collectMsg(Utils.parseCollectMsgParame(context, "TE_PAGE_SHOW", "鉴赏详情页", map));
        super.onPause();

        Jzvd.releaseAllVideos();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restarts the stay timer on every resume, so each pause reports only the latest visible
        // stretch.
        enterTime = System.currentTimeMillis();
    }

    @Override
    public void onBackPressed() {
        // Lets the video player take the back press first; the activity closes only when the
        // player reports it did not handle it.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_video_detail;
    }

    @Override
    public void doFlow() {
        // initView must run first because it sets id, which getData sends in its request.
        initView();
        getData();

    }

    @OnClick({R.id.like_view, R.id.tv_share_num})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.like_view:
                // info is null until getData succeeds, so taps before then are ignored.
                if (info != null) {
                    doZan();
                }

                break;
            case R.id.tv_share_num:
                if (info != null) {
                    doShareMiniProgrammer();
                }

                break;
        }
    }

    private void doShareMiniProgrammer() {
        // The share call and stats run off the main thread. Any exception inside the try ends the
        // thread without a report and skips the remaining steps, including doShare.
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    Utils.shareMini(context, "gh_c499e225403d", HttpUtil.BASE_URL, info.getShare().getTitleX(), info.getDesc(), "/subpackage/pages/appVideoDetail/appVideoDetail", info.getShare().getThumb(), Utils.addShareUrl("?id=" + id + "&fromId=20"));

                    doShare();
                    Map<String, String> map = new HashMap<String, String>();
                    map.put("PAGE_ID", "TreasureDetail");
                    map.put("SHARE_STATUS", "1");
                    map.put("SHARE_URL", "/subpackage/pages/appVideoDetail/appVideoDetail" + Utils.addShareUrl("?id=" + id));
                    map.put("VIDEO_ID", id);
                    map.put("SHARE_PARAM", id);
                    VollayRequest.collectMsg(Utils.parseCollectMsgParame(context, "TE_SHARE_CLICK", "鉴赏详情页", map));
                } catch (Exception e) {

                }
            }
        }.start();
    }

    private void doZan() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("PAGE_ID", "TreasureDetail");
        map.put("VIDEO_ID", id);

        VollayRequest.collectMsg(Utils.parseCollectMsgParame(context, "TE_LIKE_CLICK", "鉴赏详情", map));
        // The like request and the share request in doShare use the same call, told apart only by
        // the second argument.
        VollayRequest.doVideoZan(id, 0, new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object o) {
                // On success both the cached info and the view are marked liked; on failure the
                // view gets doLike(false).
                info.setIs_praise(1);
                likeView.doLike(true);
            }

            @Override
            public void onFiled(Object o) {
                likeView.doLike(false);
            }
        });
    }

    private void doShare() {
        VollayRequest.doVideoZan(id, 4, new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object object) {
                // A share count containing "w" is shown as the server sent it. Otherwise the count
                // on screen is parsed and incremented, e.g. "12" becomes "13"; that parse throws
                // NumberFormatException if the text is not a plain integer.
                if (info.getShares().contains("w")) {
                    tvShareNum.setText(info.getShares());
                } else {
                    tvShareNum.setText((Integer.valueOf(tvShareNum.getText().toString()) + 1) + "");
                }
            }

            @Override
            public void onFiled(Object o) {
            }
        });

        // Records the share path with the raw id, separately from the count request above; both
        // callbacks ignore the result.
        VollayRequest.doShareRecord("/subpackage/pages/appVideoDetail/appVideoDetail" + "?id=" + id, new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object o) {
            }

            @Override
            public void onFiled(Object o) {
            }
        });
    }

    private void getData() {
        VollayRequest.getJSVideoInfo(id, new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object o) {
                info = (JSVideoInfo) o;

                // Without tags the badge is hidden and the title is shown plainly.
                if (TextUtils.isEmpty(info.getTags())) {
                    tvTag.setVisibility(View.GONE);
                    tvTitleName.setText(info.getTitle());
                } else {
                    tvTag.setVisibility(View.VISIBLE);
                    // Only the first comma-separated tag is shown, e.g. "art,vase" shows "art".
                    String[] tags = info.getTags().split(",");
                    tvTag.setText(tags[0]);
                    taglen = tags[0].length();
                    for (int i = 0; i < taglen; i++) {
                        addSH += "\u3000";
                    }
                    // The badge's width is known only after layout, so the title is indented in a
                    // pre-draw pass instead of here.
                    tvTag.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                        @Override
                        public boolean onPreDraw() {
                            SpannableString spannableString = new SpannableString(info.getTitle());
                            // Indents only the first line of the title by the badge width plus
                            // 10dp, so the title starts beside the tag and later lines use the
                            // full width.
                            spannableString.setSpan(new LeadingMarginSpan.Standard(tvTag.getWidth() + Utils.dp2px(10f), 0), 0, spannableString.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                            tvTitleName.setText(spannableString);
                            // Removed after one run so the span is built once. Returning false
                            // cancels this frame, so the next draw shows the new text.
                            tvTag.getViewTreeObserver().removeOnPreDrawListener(this);
                            return false;
                        }
                    });
                }
                tvShareNum.setText("" + info.getShares());
                // The praise count must be a plain integer string, or Integer.valueOf throws.
                likeView.setLike(info.getIs_praise() == 1, Integer.valueOf(info.getPraises()));
                Jzvd.setVideoImageDisplayType(0);
                myJzvdStd.setUp(info.getVideo_url(), "", 0);
                myJzvdStd.startVideo();
                webView.getSettings().setJavaScriptEnabled(true);   //开启JS支持
                webView.getSettings().setUserAgentString(webView.getSettings().getUserAgentString());    //设置UA
                // With a null base URL, the HTML from Utils.getNewContent is loaded as a string
                // rather than fetched.
                webView.loadDataWithBaseURL(null, Utils.getNewContent(info.getContent()), "text/html", "UTF-8", null);    //内容
                webView.setWebViewClient(new MyWebViewClient());
            }

            @Override
            public void onFiled(Object o) {

            }
        });
    }

    private void initView() {
        Utils.setTitleStyle(titleView, "鉴赏详情", this);
        // Reads the item id from the "bean_id" extra; it is null if the extra is absent.
        id = getIntent().getStringExtra("bean_id");

        titleView.setRightIcon(R.drawable.three_point_black);
        titleView.setOnRightClickListener(new TitleView.OnRightClickListener() {
            @Override
            public void rightClick() {
                PopupWindowUtils.showMorePopup(context, titleView.getBelowView());
            }
        });
    }


    /**
     * Turns JavaScript on again at both page start and page finish, and runs the image script once
     * the page has loaded.
     */
    public class MyWebViewClient extends WebViewClient {

        /**
         * The script runs here because the img elements exist only once the page has finished
         * loading.
         */
        public void onPageFinished(WebView view, String url) {

            view.getSettings().setJavaScriptEnabled(true);
            super.onPageFinished(view, url);
            //添加图片点击事件

            addImageClickListener(view);
        }

        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            view.getSettings().setJavaScriptEnabled(true);
            super.onPageStarted(view, url, favicon);

        }

        /**
         * 点击事件
         */
        private void addImageClickListener(WebView view) {
            // Runs an inline script over every img element in the loaded document, assigning each
            // one a function that passes its src to window.imagelistener.openImage.
            view.loadUrl("javascript:(function(){" +
                    "var objs = document.getElementsByTagName('img'); " +
                    "for(var i=0;i<objs.length;i++)  " +
                    "{    " +
                    "objs[i].\u03bfnclick=function()  " +
                    "    {  " +
                    "        window.imagelistener.openImage(this.src);  " +
                    "    }  " +
                    "}" +
                    "})()");
        }
    }
}
