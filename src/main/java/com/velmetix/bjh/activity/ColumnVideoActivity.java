/*
 * Shows a video column's detail page and plays its lessons. doFlow reads the column id and sets up
 * the views, then fetches the column detail. When the detail arrives, it fills the header, the
 * creator card, the follow button, the update label, the HTML content and a horizontal lesson
 * list, and then fetches the first lesson's stream for the player. Tapping a lesson marks it as
 * playing and loads and starts its stream. The share, like and follow buttons call the server and
 * also send analytics events through VollayRequest.collectMsg, while onResume and onPause time
 * each visit for daily totals and stay-time reports.
 */
package com.velmetix.bjh.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.Jzvd;

import com.velmetix.bjh.BJHApplication;
import com.velmetix.bjh.R;
import com.velmetix.bjh.common.activity.MBaseActivity;
import com.velmetix.bjh.common.adapter.MyBaseAdapter;
import com.velmetix.bjh.common.adapter.MyViewHolder;
import com.velmetix.bjh.common.util.CardUtils;
import com.velmetix.bjh.common.util.Utils;
import com.velmetix.bjh.common.view.LoadingDialogUtils;
import com.velmetix.bjh.common.view.RoundImageView;
import com.velmetix.bjh.entity.ColumnDetailInfo;
import com.velmetix.bjh.entity.KSDetailInfo;
import com.velmetix.bjh.view.LikeView;
import com.velmetix.bjh.view.MyJzvdStd;
import com.velmetix.bjh.view.PopupWindowUtils;
import com.velmetix.bjh.view.ShareDialog;
import com.velmetix.bjh.vollaydata.VollayRequest;
import com.velnetro.common_base.utils.NetUtil;
import com.velnetro.common_base.volleyutils.HttpUtil;
import com.velnetro.common_base.volleyutils.VollayInterface;
import com.luck.picture.lib.tools.DoubleUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The fields below are shared by the request callbacks and the click handlers, all of which run
 * after doFlow has set up the views.
 */
public class ColumnVideoActivity extends MBaseActivity {
    @BindView(R.id.card_view)
    CardView cardView;
    @BindView(R.id.like_view)
    LikeView likeView;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.tv_share_num)
    TextView tvShareNum;
    @BindView(R.id.rv_ks)
    RecyclerView rvKS;
    @BindView(R.id.tv_ip_name)
    TextView tvIPName;
    @BindView(R.id.tv_fans_num)
    TextView tvFansNum;
    @BindView(R.id.tv_gz)
    TextView tvGZ;
    @BindView(R.id.tv_play_times)
    TextView tvPlayTimes;
    @BindView(R.id.tv_updata)
    TextView tvUpdata;
    @BindView(R.id.iv_more)
    ImageView ivMore;
    @BindView(cn.tallatra.bjhpm.R.id.jz_video)
    MyJzvdStd myJzvdStd;
    @BindView(cn.tallatra.bjhpm.R.id.tv_title)
    TextView tvTitle;
    @BindView(cn.tallatra.bjhpm.R.id.riv_head)
    RoundImageView rivHead;

    private MyBaseAdapter<ColumnDetailInfo.ResourceBean> adapter;
    /**
     * Backs the adapter; it is filled once by getData and its is_playing flags are changed in
     * place by the click and player-start handlers.
     */
    private List<ColumnDetailInfo.ResourceBean> list = new ArrayList<>();
    /**
     * Stays null until the detail request succeeds, which is why the click handlers check it
     * before use.
     */
    private ColumnDetailInfo info;
    private String id;
    private Dialog dialog;

    /**
     * Holds the most recently fetched lesson's details, such as its stream URL, thumbnail and view
     * count.
     */
    KSDetailInfo ksDetailInfo;
    /**
     * Set to true in initView on the network state the comment there describes, and forced to true
     * by any lesson tap.
     */
    private boolean isAutoPlay = false;
    /**
     * Index of the last tapped lesson, starting at 0; playStart reads it to decide whether to
     * highlight the first item.
     */
    private int currPostion = 0;
    /**
     * Resource id of the lesson last requested; it is null until the first lesson fetch starts and
     * is sent as COURSE_ID when liking.
     */
    String res_id;

    /**
     * Both timestamps are reset in onResume and read in onPause, so each pause measures only the
     * time since the latest resume.
     */
    private long lastUseTime = 0;
    private long enterTime;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_column_video;
    }

    /**
     * initView must run first, because the detail callback in getData uses the adapter and the id
     * that initView sets.
     */
    @Override
    public void doFlow() {
        initView();
        getData();
    }

    /**
     * 分享小程序
     */
    private void doShareMiniProgrammer() {
        // Runs on a background thread and swallows any exception, so a failed mini-program share
        // gives the user no feedback; it reads info, which the caller has already checked for
        // null.
        new Thread(){
            @Override
            public void run() {
                super.run();
                try {
                    Utils.shareMini(context,"YOUR_MINI_PROGRAM_ID",HttpUtil.BASE_URL,info.getShare().getTitleX(),"",
                            Utils.addShareUrl(info.getShare().getUrl()), info.getShare().getThumb(), "");
                } catch (Exception e) {
                }
            }
        }.start();
    }

    /**
     * Reports a share action (arguments 3, 1) and records the shared URL, then bumps the share
     * count on screen without waiting for the server's value.
     */
    private void doShare() {
        VollayRequest.newCoiumnZan(id, 3, 1, new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object o) {
                // Counts containing "w" are abbreviated and cannot be parsed, so they are shown
                // unchanged; a plain count such as "12" becomes "13".
                if (info.getShares().contains("w")) {
                    tvShareNum.setText(info.getShares());
                } else {
                    info.setShares(Integer.valueOf(info.getShares()) + 1 + "");
                    tvShareNum.setText(info.getShares());
                }
            }

            @Override
            public void onFiled(Object o) {
            }
        });

        // The result is ignored either way; this call only logs the share on the server.
        VollayRequest.doShareRecord(info.getShare().getUrl(), new VollayInterface.AsynCallBack() {
            @Override
            public void onFiled(Object o) {

            }

            @Override
            public void onSuccess(Object o) {

            }
        });
    }

    /**
     * The loading dialog is closed in both callbacks, so a failed request also dismisses it, but
     * it leaves the page empty.
     */
    private void getData() {
        dialog = LoadingDialogUtils.createLoadingDialog(context, "加载中...");
        VollayRequest.getColumeDetailInfo(id, new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object o) {
                LoadingDialogUtils.closeDialog(dialog);
                info = (ColumnDetailInfo) o;
                // Title and description come from the first lesson, and only when at least one
                // lesson exists.
                if (info.getResource().size() != 0) {
                    tvTitle.setText(info.getResource().get(0).getTitle());
                    tvDesc.setText(info.getResource().get(0).getDesc());
                }

                tvShareNum.setText(info.getShares() + "");
                likeView.setLike(info.getIs_praise() == 1, Integer.valueOf(info.getPraises()));
                // A null creator hides the whole card, including the follow button.
                if (info.getIp() == null) {
                    cardView.setVisibility(View.GONE);
                } else {
                    cardView.setVisibility(View.VISIBLE);
                    Utils.showImgUrl(context, info.getIp().getAvatar(), rivHead);
                    tvIPName.setText(info.getIp().getName());
                    tvFansNum.setText(info.getFollows() + "粉丝");
                    // The follow button appears only when the creator's column id is positive; its
                    // text also serves as the follow state read by the tv_gz click.
                    if (info.getIp_column_id() > 0) {
                        tvGZ.setVisibility(View.VISIBLE);
                        if (info.getIs_follow() == 1) {
                            tvGZ.setText("已关注");
                            tvGZ.setBackgroundResource(R.drawable.btn_gray_cir);
                        } else {
                            tvGZ.setText("+关注");
                            tvGZ.setBackgroundResource(R.drawable.btn_main_cir_selector);
                        }
                    } else {
                        tvGZ.setVisibility(View.GONE);
                    }
                }
                // A column marked finished (is_stop == 1) appends a completed note; with 5 lessons
                // both branches report "第5课时".
                if (info.getIs_stop() == 1) {
                    tvUpdata.setText("更新至第" + info.getResource().size() + "课时    已完结");
                } else {
                    tvUpdata.setText("更新至第" + info.getResource().size() + "课时");
                }

                // Content is rewritten by Utils.getNewContent and loaded as HTML with an empty
                // base URL and JavaScript enabled.
                webView.getSettings().setJavaScriptEnabled(true);
                webView.getSettings().setUserAgentString(webView.getSettings().getUserAgentString());
                webView.loadDataWithBaseURL("", Utils.getNewContent(info.getContent()), "text/html", "UTF-8", null);

                // Appends without clearing first, since this callback runs only once per activity.
                list.addAll(info.getResource());
                adapter.notifyDataSetChanged();

                // The first lesson is loaded with isFirst set to true; a column with no lessons
                // hides the player instead.
                if (info.getResource().size() > 0) {
                    getResourceData(id, info.getResource().get(0).getResource_id(), true);
                } else {
                    myJzvdStd.setVisibility(View.GONE);
                }
            }


            @Override
            public void onFiled(Object o) {
                LoadingDialogUtils.closeDialog(dialog);
            }
        });
    }

    /**
     * Records res_id before sending the request, so the like button uses the latest choice even if
     * this fetch fails.
     */
    private void getResourceData(String id, String res_id, boolean isFirst) {
        this.res_id = res_id;
        VollayRequest.getResourceData(id, res_id, new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object o) {
                ksDetailInfo = (KSDetailInfo) o;
                tvPlayTimes.setText("共" + ksDetailInfo.getViews() + "次播放");
                // The player is set up with an empty title; the poster image comes from the lesson
                // thumbnail.
                myJzvdStd.setUp(ksDetailInfo.getUrl(), "", 0);
                Utils.showImgUrl(context, ksDetailInfo.getThumb(), myJzvdStd.posterImageView);
                // On the first load with autoplay, item 0 is flagged here; without autoplay, the
                // playStart listener flags it once the user presses play.
                if (isFirst && isAutoPlay) {
                    list.get(0).setIs_playing(true);
                }
                if (isAutoPlay) {
                    myJzvdStd.startVideo();
                }
            }

            @Override
            public void onFiled(Object o) {

            }
        });
    }

    /**
     * Dispatches every bound button click by view id.
     */
    @OnClick({cn.tallatra.bjhpm.R.id.iv_back, R.id.iv_wx, R.id.like_view, cn.tallatra.bjhpm.R.id.riv_head, R.id.tv_gz,R.id.iv_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case cn.tallatra.bjhpm.R.id.iv_back:
                // Ignores rapid repeat taps so a double tap cannot finish the activity twice.
                if(!DoubleUtils.isFastDoubleClick()){
                    finish();
                }
                break;
            case R.id.iv_wx:
                // Taps made before the detail has loaded do nothing.
                if(info != null){
                    // Share URLs containing "http" open the share dialog, with fromId=18 appended:
                    // "…/a?b=1" becomes "…/a?b=1&fromId=18", and "…/a" becomes "…/a?fromId=18".
                    // Any other URL goes to the mini-program share.
                    if(info.getShare().getUrl().contains("http")){
                        ShareDialog shareDialog =new ShareDialog(context,
                                info.getShare().getTitleX(),
                                info.getShare().getTitleX(),
                                Utils.addShareUrl(info.getShare().getUrl().contains("?")?info.getShare().getUrl()+"&fromId=18":info.getShare().getUrl()+"?fromId=18"),
                                info.getShare().getThumb()+Utils.addImgSuffix(200,200));
                        shareDialog.show();
                        shareDialog.setClicklistener(new ShareDialog.ClickListenerInterface() {
                            @Override
                            public void shareWechat() {
                                // Chat shares send SHARE_TYPE 1 and moments shares send 2 (with
                                // COURSE_ID added); both events fire when the user picks a target
                                // in the dialog.
                                Map<String,String> shareParams = new HashMap<>();
                                shareParams.put("SHARE_TYPE","1");
                                shareParams.put("PAGE_ID","CourseDetail");
                                shareParams.put("SHARE_STATUS","1");
                                shareParams.put("SHARE_URL", Utils.addShareUrl(info.getShare().getUrl()));
                                shareParams.put("SHARE_PARAM", info.getColumn_id()+"");
                                VollayRequest.collectMsg(Utils.parseCollectMsgParame(context, "TE_SHARE_CLICK", "栏目详情页", shareParams));
                            }

                            @Override
                            public void shareWechatMoment() {
                                Map<String,String> shareParams = new HashMap<>();
                                shareParams.put("SHARE_TYPE","2");
                                shareParams.put("PAGE_ID","CourseDetail");
                                shareParams.put("SHARE_STATUS","1");
                                shareParams.put("SHARE_URL",Utils.addShareUrl( info.getShare().getUrl()));
                                shareParams.put("SHARE_PARAM", info.getColumn_id()+"");
                                shareParams.put("COURSE_ID",info.getColumn_id()+"");
                                VollayRequest.collectMsg(Utils.parseCollectMsgParame(context, "TE_SHARE_CLICK", "栏目详情页", shareParams));
                            }
                        });
                    }else{
                      doShareMiniProgrammer();

                        Map<String,String> shareParams = new HashMap<>();
                        // Mini-program shares send SHARE_TYPE 3 right away, without SHARE_PARAM.
                        shareParams.put("SHARE_TYPE","3");
                        shareParams.put("PAGE_ID","CourseDetail");
                        shareParams.put("SHARE_STATUS","1");
                        shareParams.put("SHARE_URL",Utils.addShareUrl( info.getShare().getUrl()));
                        shareParams.put("COURSE_ID",info.getColumn_id()+"");
                        VollayRequest.collectMsg(Utils.parseCollectMsgParame(context, "TE_SHARE_CLICK", "栏目详情页", shareParams));
                    }
                    // Runs as soon as the dialog opens or the mini-program share starts, so the
                    // share count rises whether or not the user completes the share.
                    doShare();
                }
                break;
            case R.id.like_view:
                // Passes res_id as the analytics course id; the like request itself uses the
                // column id.
                doZan(res_id);
                break;
            case cn.tallatra.bjhpm.R.id.riv_head:
                if (info != null)
                    Utils.startActivity(context, IpHomeActivity.class, info.getIp_column_id() + "");
                break;
            case R.id.tv_gz:
                if (!DoubleUtils.isFastDoubleClick()) {
                    // The button's current text decides the action: "已关注" sends unfollow (type 2,
                    // FOLLOW_TYPE 0), and anything else sends follow (type 1, FOLLOW_TYPE 1).
                    String text = tvGZ.getText().toString().trim();
                    text = text.trim();
                    if (info != null){
                        Map<String,String> parames = new HashMap<>();
                        parames.put("PAGE_ID","CourseDetail");
                        parames.put("COLUMN_ID",id);
                        parames.put("COLUMN_NAME",info.getColumn_name());
                        if (text.equals("已关注")) {
                            doGZ(2);
                            parames.put("FOLLOW_TYPE","0");
                        } else {
                            doGZ(1);
                            parames.put("FOLLOW_TYPE","1");
                        }
                        VollayRequest.collectMsg(Utils.parseCollectMsgParame(context, "TE_FOLLOW_CLICK", "栏目详情", parames));
                    }
                }
                break;
            case R.id.iv_more:
                PopupWindowUtils.showMorePopup(context,ivMore);
                break;
        }
    }

    private void initView() {
        // 1: Wi-Fi connection, video starts playing automatically
        if (NetUtil.getNetWorkState(context) == 1) {
            isAutoPlay = true;
        }
        // The column id from the "bean_id" extra is used by every request on this page.
        id =getIntent().getStringExtra("bean_id");
        CardUtils.setCardShadowColor(cardView, getResources().getColor(R.color.colorGray1),
                getResources().getColor(R.color.transparent));
        adapter = new MyBaseAdapter<ColumnDetailInfo.ResourceBean>(context, list, R.layout.list_item_ks) {
            @Override
            public void convert(MyViewHolder holder, ColumnDetailInfo.ResourceBean item, int position) {
                // Lesson labels are 1-based, so position 0 shows "第1课时".
                holder.setImageURI(cn.tallatra.bjhpm.R.id.iv_pic, item.getThumb()).setText(R.id.tv_ks, "第" + (position + 1) + "课时");
                // The playing lesson shows the playing overlay, and every other lesson shows the
                // play icon.
                if (item.isIs_playing()) {
                    holder.getView(R.id.iv_play).setVisibility(View.GONE);
                    holder.getView(R.id.ll_playing).setVisibility(View.VISIBLE);
                    holder.setImageURI(R.id.iv_playing, R.drawable.ic_living);
                } else {
                    holder.getView(R.id.ll_playing).setVisibility(View.GONE);
                    holder.getView(R.id.iv_play).setVisibility(View.VISIBLE);
                }
            }
        };
        rvKS.setAdapter(adapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // Nested scrolling is turned off so this horizontal list does not take vertical scroll
        // from the surrounding page.
        rvKS.setNestedScrollingEnabled(false);
        rvKS.setLayoutManager(linearLayoutManager);
        adapter.setOnItemClickListener(new MyBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                currPostion = position;
                // Tapping the lesson already playing does nothing; otherwise exactly one lesson is
                // flagged, its text is shown, and its stream is fetched and started automatically.
                if (!list.get(position).isIs_playing()) {
                    for (int i = 0; i < list.size(); i++) {
                        if (i == position) {
                            list.get(i).setIs_playing(true);
                        } else {
                            list.get(i).setIs_playing(false);
                        }
                    }
                    adapter.notifyDataSetChanged();
                    tvTitle.setText(list.get(position).getTitle());
                    tvDesc.setText(list.get(position).getDesc());
                    isAutoPlay = true;
                    getResourceData(id, list.get(position).getResource_id(), false);
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
        // When the user starts playback on lesson 0, which is the initial lesson when nothing was
        // auto-played, it is highlighted in the list.
        myJzvdStd.setStartListeren(new MyJzvdStd.StartPlay() {
            @Override
            public void playStart() {
                if (currPostion == 0) {
                    list.get(currPostion).setIs_playing(true);
                    adapter.notifyDataSetChanged();
                }
            }
        });

    }

    @Override
    protected void onPause() {
        // Adds the time since the last resume to today's stored viewing total.
        saveTodayPlayTime(context, System.currentTimeMillis() - lastUseTime);
        Map<String,String> params = new HashMap<>();
        params.put("PAGE_ID","CourseDetail");
        params.put("PAGE_PARAM",id);
        params.put("F_PAGE_ID", Utils.getCurrHomeFragmentName(BJHApplication.sp.getString(BJHApplication.PRE_ACTIVITY_NAME,BJHApplication.PRE_ACTIVITY_NAME)));
        // Stay time is sent in whole seconds; for example, 95,400 ms becomes "95".
        params.put("STAY_TIME",(System.currentTimeMillis()-enterTime)/1000+"");
        VollayRequest.collectMsg(Utils.parseCollectMsgParame(context, "TE_PAGE_SHOW", "课程详情页", params));
        Log.i("wrr",BJHApplication.sp.getString(BJHApplication.PRE_ACTIVITY_NAME,BJHApplication.PRE_ACTIVITY_NAME));
        super.onPause();
        // Releases every player after the analytics are sent, so playback does not continue off
        // screen.
        Jzvd.releaseAllVideos();
    }

    @Override
    public void onBackPressed() {
        // Jzvd.backPress returns true when the player itself handles back, such as leaving
        // fullscreen; only otherwise does the activity close.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    /**
     * Sends the like analytics first, then asks the server to like the column (arguments 2, 1).
     */
    private void doZan(String resourceId) {
        Map<String,String> parames = new HashMap<>();
        parames.put("PAGE_ID","CourseDetail");
        parames.put("COURSE_ID",resourceId);
        VollayRequest.collectMsg(Utils.parseCollectMsgParame(context, "TE_LIKE_CLICK", "首页", parames));

        VollayRequest.newCoiumnZan(id, 2, 1, new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object o) {
                // On success, the praise flag is stored when the detail exists and the like
                // animation plays; a failure calls doLike(false) instead.
                if (info != null) {
                    info.setIs_praise(1);
                }
                likeView.doLike(true);
            }

            @Override
            public void onFiled(Object o) {
                likeView.doLike(false);
            }
        });
    }

    /**
     * Type 1 follows and type 2 unfollows the creator's column, keyed by its ip column id.
     */
    private void doGZ(int type) {
        VollayRequest.coiumnZan(info.getIp_column_id() + "", 1, type, new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object o) {
                if (type == 1) {
                    tvGZ.setText("已关注");
                    tvGZ.setBackgroundResource(R.drawable.btn_gray_cir);
                    // Only plain numeric follower counts are adjusted; abbreviated counts
                    // containing "w" or "万" keep the server's text. For example, "41" becomes "42"
                    // on follow.
                    if (!info.getFollows().contains("w") && !info.getFollows().contains("万")) {
                        info.setFollows((Integer.valueOf(info.getFollows()) + 1) + "");
                        tvFansNum.setText(info.getFollows() + "粉丝");
                    }
                } else {
                    tvGZ.setText("+关注");
                    tvGZ.setBackgroundResource(R.drawable.btn_main_cir_selector);
                    if (!info.getFollows().contains("w") && !info.getFollows().contains("万")) {
                        // Unfollowing a plain count lowers it by one, so "41" becomes "40".
                        info.setFollows((Integer.valueOf(info.getFollows()) - 1) + "");
                        tvFansNum.setText(info.getFollows() + "粉丝");
                    }
                }
            }

            @Override
            public void onFiled(Object o) {
                // A failed follow or unfollow shows the server's message as a toast and leaves the
                // button unchanged.
                Utils.showToast(o.toString());
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both timestamps restart on every resume, so returning to the page starts a new timing
        // window.
        lastUseTime = System.currentTimeMillis();
        enterTime = System.currentTimeMillis();
    }

    /**
     * Stores one running total per day under the key "Video" plus the day's start time, adding
     * playTime to whatever is already saved for today.
     */
    private void saveTodayPlayTime(Context context,long playTime){
        Log.i("wrr","保存了时间");
        SharedPreferences.Editor edit = BJHApplication.sp.edit();
        long todayPlayTime = BJHApplication.sp.getLong(String.valueOf("Video"+Utils.getTodayStartTime()),0);
        edit.putLong(String.valueOf("Video"+Utils.getTodayStartTime()),todayPlayTime+playTime);
        // Yesterday's key is today's start minus 86,400,000 ms (one day); it is removed when it
        // holds a positive value, and only that one earlier day is cleared.
        long lastPlayTime = BJHApplication.sp.getLong("Video"+String.valueOf(Utils.getTodayStartTime()-86400000),0);
        if(lastPlayTime>0){
            edit.remove("Video"+String.valueOf(Utils.getTodayStartTime()-86400000));
        }
        // commit writes the changes synchronously on the calling thread, which here is the UI
        // thread during onPause.
        edit.commit();
    }
}
