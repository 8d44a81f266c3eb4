/*
 * Shows a screen with two lists inside one scroll view: a vertical list of video columns, each
 * with an inline player, and a two-span grid of single videos. doFlow builds both adapters and all
 * listeners, then requests the first page of each list. Pull-down refresh clears both lists and
 * reloads them. Pull-up appends videos, using the current video count as the offset. The
 * more-columns button switches the column page size from 3 to 10 and appends columns. Scrolling
 * drives inline auto-play, onPause releases players and adds the visit's time to today's stored
 * total, and onResume schedules a mission check on the shared handler.
 */
package com.velmetix.bjh.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.JZUtils;
import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.velmetix.bjh.BJHApplication;
import com.velmetix.bjh.R;
import com.velmetix.bjh.common.activity.MBaseActivity;
import com.velmetix.bjh.common.adapter.MyBaseAdapter;
import com.velmetix.bjh.common.adapter.MyViewHolder;
import com.velmetix.bjh.common.util.Utils;
import com.velmetix.bjh.common.view.TitleView;
import com.velmetix.bjh.entity.HomeAllVideoInfo;
import com.velmetix.bjh.entity.HomeVideoListInfo;
import com.velmetix.bjh.entity.HomeVideoOneListInfo;
import com.velmetix.bjh.entity.MissionDialogInfo;
import com.velmetix.bjh.view.LikeView;
import com.velmetix.bjh.view.MissionYZCompleteDialog;
import com.velmetix.bjh.view.MissonCompleteDialog;
import com.velmetix.bjh.view.ShareDialog;
import com.velmetix.bjh.vollaydata.VollayRequest;
import com.velnetro.common_base.utils.AutoPlayUtils;
import com.velnetro.common_base.volleyutils.HttpUtil;
import com.velnetro.common_base.volleyutils.VollayInterface;
import com.velnetro.common_base.weight.ObservableScrollView;
import com.luck.picture.lib.tools.DoubleUtils;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AllVideoActivity extends MBaseActivity {

    @BindView(R.id.tv_more_column)
    TextView tvMoreColumn;
    @BindView(R.id.rv_video)
    RecyclerView rvVideo;
    @BindView(R.id.title_view)
    TitleView titleView;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.nsv)
    ObservableScrollView nsv;
    @BindView(R.id.tv_more_video)
    TextView tvMoreVideo;
    @BindView(R.id.ll_zsjt)
    LinearLayout llZSJT;
    /**
     * Backs videoAdapter's grid. Each successful video request appends to it, and only a refresh
     * clears it, so its size is the count already loaded and serves as the offset for the next
     * request.
     */
    private List<HomeVideoListInfo> videoList = new ArrayList<>();
    /**
     * Backs columnAdapter. Its size is the offset for the more-columns request and the item count
     * handed to AutoPlayUtils when scrolling stops.
     */
    private List<HomeVideoOneListInfo.DataBean> columnList = new ArrayList<>();
    private MyBaseAdapter<HomeVideoListInfo> videoAdapter;
    private MyBaseAdapter<HomeVideoOneListInfo.DataBean> columnAdapter;
    /**
     * Kept as a field so the scroll listener can ask for the first and last visible column rows.
     */
    private LinearLayoutManager llm;
    private PtrClassicFrameLayout mPtrFrame;

    /**
     * Column page size: 3 for the first load and after a refresh, 10 after the more button is
     * tapped. getColumnData also reads it to choose which footer rule to apply.
     */
    private int limit = 3;
    /**
     * Stays true until an inline player actually starts on Wi-Fi. While it is true, any bound row
     * may try to auto-start. A refresh does not set it back to true.
     */
    private boolean isFirst = true;


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_all_video;
    }

    /**
     * initView must run before the two requests, because their callbacks call
     * mPtrFrame.refreshComplete and notify the adapters, and initView creates both.
     */
    @Override
    public void doFlow() {
        initView();
        getVideoData(0);
        getColumnData(0);


    }


    /**
     * Set in onResume and subtracted in onPause, which gives the milliseconds spent on this screen
     * during one visit.
     */
    private long lastUseTime = 0;


    /**
     * Creates the handler used by onResume and onPause, wires both lists and their click, scroll
     * and detach listeners, and sets up the pull-to-refresh frame.
     */
    private void initView() {
        Utils.setTitleStyle(titleView, "视频专栏", this);

        titleView.setHintViewLine();
        handler = new Handler();
        // Binds one column row: texts, inline player, author block, lesson count, like, share and
        // optional goods block. Each listener captures this row's info and position.
        columnAdapter = new MyBaseAdapter<HomeVideoOneListInfo.DataBean>(context, columnList, R.layout.list_item_column_new) {
            @Override
            public void convert(MyViewHolder holder, HomeVideoOneListInfo.DataBean info, int position) {
                holder.setText(R.id.tv_title, info.getName())
                        .setText(R.id.tv_desc, info.getDesc())
                        .setText(R.id.tv_share_num, (info.getExpand().getShares() + ""));
                // rl_head is hidden when the item's isPlaying flag is 1 and shown otherwise. The
                // same view id is handed to AutoPlayUtils.onScrollPlayVideo on scroll stop.
                RelativeLayout rlHead = holder.getView(R.id.rl_head);
                if (info.getIsPlaying() == 1) {
                    rlHead.setVisibility(View.GONE);
                } else {
                    rlHead.setVisibility(View.VISIBLE);
                }
                LikeView likeView = holder.getView(R.id.like_view);
                JzvdStd jzVideo = holder.getView(R.id.jz_video);

                // Taps on the player's texture and on its poster both go through jump2Detail with
                // this item's id and name, so they open the same detail screen as a row click.
                jzVideo.textureViewContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        jump2Detail(info.getId() + "", info.getName());
                    }
                });
                jzVideo.posterImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        jump2Detail(info.getId() + "", info.getName());
                    }
                });

                // The URL is bound with an empty title in normal screen mode, and the thumbnail is
                // then loaded into the player's poster image.
                jzVideo.setUp(info.getVideo_url(), "", JzvdStd.SCREEN_NORMAL);
                Utils.showImgUrl(context, info.getThumb(), jzVideo.posterImageView);
                // Row 0 tries to auto-play when no video is playing, and so does any row bound
                // while isFirst is still true. Playback starts only on Wi-Fi, so mobile data is
                // never used without a tap.
                if (isFirst || (position == 0 && Jzvd.CURRENT_JZVD == null)) {
                    if (JZUtils.isWifiConnected(context)) {
                        jzVideo.startVideo();
                        rlHead.setVisibility(View.GONE);
                        isFirst = false;
                    }
                }
                // With no ip object, the avatar, name and label views are all hidden. Otherwise
                // all three are shown and filled from it.
                if (info.getIp() == null) {
                    holder.getView(R.id.riv_head).setVisibility(View.GONE);
                    holder.getView(R.id.tv_name).setVisibility(View.GONE);
                    holder.getView(R.id.tv_type).setVisibility(View.GONE);

                } else {
                    holder.getView(R.id.riv_head).setVisibility(View.VISIBLE);
                    holder.getView(R.id.tv_name).setVisibility(View.VISIBLE);
                    holder.getView(R.id.tv_type).setVisibility(View.VISIBLE);
                    holder.setImageURI(R.id.riv_head, info.getIp().getAvatar())
                            .setText(R.id.tv_name, info.getIp().getIp_name())
                            .setText(R.id.tv_type, info.getIp().getLabel());
                }

                TextView tvLessionNum = holder.getView(R.id.tv_lession_num);
                RelativeLayout rlZan = holder.getView(R.id.rl_zan);
                // A lesson count of 0 hides the label. For example, a count of 12 shows as 共12课时.
                if (info.getResource_count() == 0) {
                    tvLessionNum.setVisibility(View.GONE);
                } else {
                    tvLessionNum.setVisibility(View.VISIBLE);
                    tvLessionNum.setText("共" + info.getResource_count() + "课时");
                }
                // The praise count arrives as a string and is parsed to an int. Together with
                // is_praise == 1, it gives LikeView its starting state.
                likeView.setLike(info.getIs_praise() == 1, Integer.valueOf(info.getExpand().getPraises()));

                rlZan.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        doZan(info, likeView);
                    }
                });
                // Guarded against fast double taps. A share_path containing http opens a link
                // share dialog. Otherwise a mini-program share runs and a type 3 event is logged
                // at once. In both cases doShare then bumps the share count, even if the dialog is
                // later closed without sharing.
                holder.getView(R.id.rl_share).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!DoubleUtils.isFastDoubleClick()) {
                            if (info.getShare_path().contains("http")) {
                                // fromId=18 is joined with & when the path already has a query and
                                // with ? when it does not. For example, /v?a=1 becomes
                                // /v?a=1&fromId=18 and /v becomes /v?fromId=18. The result then
                                // goes through Utils.addShareUrl.
                                ShareDialog shareDialog = new ShareDialog(context, info.getShare_title(), info.getDesc(), Utils.addShareUrl(info.getShare_path().contains("?") ? (info.getShare_path() + "&fromId=18") : (info.getShare_path() + "?fromId=18")),
                                        (info.getShare_url() + Utils.addImgSuffix(100, 100)));
                                shareDialog.show();
                                shareDialog.setClicklistener(new ShareDialog.ClickListenerInterface() {
                                    @Override
                                    public void shareWechat() {
                                        // Logged only when a target is picked in the dialog.
                                        // SHARE_TYPE 1 marks the chat target, 2 marks moments, and
                                        // 3 is used for the mini-program path.
                                        Map<String, String> map = new HashMap<>();
                                        map.put("SHARE_TYPE", "1");
                                        map.put("PAGE_ID", "VideoColumn");
                                        map.put("SHARE_STATUS", "1");
                                        map.put("SHARE_URL", Utils.addShareUrl(info.getShare_path()));
                                        map.put("VIDEO_ID", info.getId() + "");
                                        map.put("SHARE_PARAM", info.getId() + "");
                                        VollayRequest.collectMsg(Utils.parseCollectMsgParame(context, "TE_SHARE_CLICK", "视频列表页", map));
                                    }

                                    @Override
                                    public void shareWechatMoment() {
                                        Map<String, String> map = new HashMap<>();
                                        map.put("SHARE_TYPE", "2");
                                        map.put("PAGE_ID", "VideoColumn");
                                        map.put("SHARE_STATUS", "1");
                                        map.put("SHARE_URL", Utils.addShareUrl(info.getShare_path()));
                                        map.put("SHARE_PARAM", info.getId() + "");
                                        map.put("VIDEO_ID", info.getId() + "");
                                        VollayRequest.collectMsg(Utils.parseCollectMsgParame(context, "TE_SHARE_CLICK", "视频列表页", map));
                                    }
                                });
                            } else {
                                doShareMiniProgrammer(info, position);
                                Map<String, String> map = new HashMap<>();
                                map.put("SHARE_TYPE", "3");
                                map.put("PAGE_ID", "VideoColumn");
                                map.put("SHARE_STATUS", "1");
                                map.put("SHARE_URL", Utils.addShareUrl(info.getShare_path()));
                                map.put("VIDEO_ID", info.getId() + "");
                                map.put("SHARE_PARAM", info.getId() + "");
                                VollayRequest.collectMsg(Utils.parseCollectMsgParame(context, "TE_SHARE_CLICK", "视频列表页", map));
                            }
                            doShare(info, position);
                        }
                    }
                });
                // The goods block is hidden when there are no goods. The market price is struck
                // through, and the shown price is active_price when is_active_price is 1,
                // otherwise shop_price.
                LinearLayout llGoods = holder.getView(R.id.ll_goods);
                TextView tvGoodsMarketPrice = holder.getView(R.id.tv_goods_market_price);
                if (info.getGoods() == null) {
                    llGoods.setVisibility(View.GONE);
                } else {
                    llGoods.setVisibility(View.VISIBLE);
                    tvGoodsMarketPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);//设置中间横线
                    tvGoodsMarketPrice.getPaint().setAntiAlias(true);//抗锯齿
                    holder.setText(R.id.tv_goods_name, info.getGoods().getGoods_name())
                            .setText(R.id.tv_goods_market_price, "市场价：" + info.getGoods().getMarket_price())
                            .setText(R.id.tv_money, info.getGoods().getIs_active_price() == 1 ? info.getGoods().getActive_price() : info.getGoods().getShop_price())
                            .setText(R.id.tv_flag, info.getGoods().getGoodsTag())
                            .setText(R.id.tv_count, "库存" + info.getGoods().getStore_count() + "件")
                            .setImageURI(R.id.iv_goods_pic, info.getGoods().getOriginal_img(), 4);


                    // TextUtils.isEmpty treats null and empty alike, so a missing tag hides the
                    // flag view.
                    if (TextUtils.isEmpty(info.getGoods().getGoodsTag())) {
                        holder.getView(R.id.tv_flag).setVisibility(View.GONE);
                    } else {
                        holder.getView(R.id.tv_flag).setVisibility(View.VISIBLE);
                    }
                }

                // The listener is attached on every bind but can only be tapped when getGoods is
                // non-null, because ll_goods is GONE otherwise.
                llGoods.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, GoodsDetailActivity.class);
                        intent.putExtra("bean_id", info.getGoods().getGoods_id());
                        intent.putExtra("from", 0);
                        startActivity(intent);
                    }
                });
            }

        };
        // Nested scrolling is turned off on both lists so the enclosing ObservableScrollView does
        // the scrolling and its listener sees every scroll.
        rvVideo.setAdapter(columnAdapter);
        llm = new LinearLayoutManager(context);
        rvVideo.setNestedScrollingEnabled(false);
        rvVideo.setLayoutManager(llm);

        // When a row leaves the window and its player holds the URL now playing, all videos are
        // released, unless the current player is fullscreen. That lets fullscreen playback survive
        // the row being scrolled away.
        rvVideo.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View view) {

            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View view) {
                Jzvd jzvd = view.findViewById(R.id.jz_video);
                if (jzvd != null && Jzvd.CURRENT_JZVD != null && jzvd.jzDataSource.containsTheUrl(Jzvd.CURRENT_JZVD.jzDataSource.getCurrentUrl())) {
                    if (Jzvd.CURRENT_JZVD != null && Jzvd.CURRENT_JZVD.screen != Jzvd.SCREEN_FULLSCREEN) {

                        Jzvd.releaseAllVideos();
                    }
                }
            }
        });

        // While scrolling, players outside the visible range are released, with 0.2f passed
        // through. When scrolling stops, AutoPlayUtils picks a row to play among the visible
        // positions, using the column count.
        nsv.setOnScrollStatusListener(new ObservableScrollView.OnScrollStatusListener() {
            @Override
            public void onScrollStop() {
                Log.i("wrr", "滑动停止");
                AutoPlayUtils.onScrollPlayVideo(rvVideo, R.id.jz_video, R.id.rl_head, columnList.size(), llm.findFirstVisibleItemPosition(), llm.findLastVisibleItemPosition());
            }

            @Override
            public void onScrolling() {
                Log.i("wrr", "正在滑动");
                AutoPlayUtils.onScrollReleaseAllVideos(llm.findFirstVisibleItemPosition(), llm.findLastVisibleItemPosition(), 0.2f);
            }
        });


        // A tap anywhere else on a column row takes the same path as a tap on its player.
        columnAdapter.setOnItemClickListener(new MyBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int pos) {
                jump2Detail(columnList.get(pos).getId() + "", columnList.get(pos).getName());
            }

            @Override
            public void onItemLongClick(View v, int pos) {

            }
        });


        // The grid row shows only the square thumbnail and title. GridLayoutManager lays the
        // videos out in two spans.
        videoAdapter = new MyBaseAdapter<HomeVideoListInfo>(context, videoList, R.layout.list_item_video_colume) {
            @Override
            public void convert(MyViewHolder holder, HomeVideoListInfo info, int position) {
                holder.setImageURI(R.id.siv_pic, info.getSquare_thumb(), 3)
                        .setText(R.id.tv_name, info.getTitle());
            }
        };
        rv.setAdapter(videoAdapter);
        GridLayoutManager layoutManager = new GridLayoutManager(context, 2);
        rv.setNestedScrollingEnabled(false);
        rv.setLayoutManager(layoutManager);
        // Type 0 opens the article screen and logs ARTICLE_ID. Any other type opens the video
        // screen and logs VIDEO_ID. I_INDEX 2 separates grid taps from column taps, which log
        // I_INDEX 1 under the same event name.
        videoAdapter.setOnItemClickListener(new MyBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int pos) {
                if (!DoubleUtils.isFastDoubleClick()) {
                    Map<String, String> map = new HashMap<>();
                    map.put("PAGE_ID", "VideoColumn");
                    map.put("I_INDEX", "2");
                    map.put("SHARE_TITLE", videoList.get(pos).getTitle());
                    if (videoList.get(pos).getType() == 0) {
                        Utils.startActivity(context, ArticleDetailActivity.class, videoList.get(pos).getResource_id() + "");
                        map.put("ARTICLE_ID", videoList.get(pos).getResource_id() + "");
                        map.put("SHARE_URL", "com.velmetix.bjh.activity.ColumnVideoActivity");
                    } else {
                        Utils.startActivity(context, WKTVideoActivity.class, videoList.get(pos).getResource_id() + "");
                        map.put("VIDEO_ID", videoList.get(pos).getResource_id() + "");
                        map.put("SHARE_URL", "com.velmetix.bjh.activity.WKTVideoActivity");
                    }
                    VollayRequest.collectMsg(Utils.parseCollectMsgParame(context, "TE_VIDEOLIST_CLICK", "视频专栏页", map));
                }

            }

            @Override
            public void onItemLongClick(View v, int pos) {

            }
        });


        // Pull-up passes videoList.size() as the page argument. For example, after two full pages
        // of 10, the next request is sent with 20.
        mPtrFrame = findViewById(R.id.rotate_header_grid_view_frame);
        mPtrFrame.setLastUpdateTimeRelateObject(this);
        mPtrFrame.setPtrHandler(new PtrDefaultHandler2() {
            // 上拉加载更多...
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                getVideoData(videoList.size());
            }

            // Both lists are cleared and notified before the new requests, so old rows disappear
            // at once. limit goes back to 3 so the column footer uses the first-load rule again.
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) { // 刷新数据...
                videoList.clear();
                columnList.clear();
                videoAdapter.notifyDataSetChanged();
                columnAdapter.notifyDataSetChanged();
                limit = 3;
                getVideoData(0);
                getColumnData(0);

            }
        });
    }

    /**
     * Shared by player, poster and row taps. The fast-double-click guard keeps these from opening
     * the screen twice. The same id is logged as both COURSE_ID and COLUMN_ID.
     */
    private void jump2Detail(String id, String name) {
        if (!DoubleUtils.isFastDoubleClick()) {
            Utils.startActivity(context, ColumnVideoActivity.class, id);
            Map<String, String> map = new HashMap<>();
            map.put("PAGE_ID", "VideoColumn");
            map.put("I_INDEX", "1");
            map.put("COURSE_ID", id);
            map.put("COLUMN_ID", id);
            map.put("COLUMN_NAME", name);
            map.put("SHARE_URL", "com.velmetix.bjh.activity.ColumnVideoActivity");
            map.put("SHARE_TITLE", name);
            VollayRequest.collectMsg(Utils.parseCollectMsgParame(context, "TE_VIDEOLIST_CLICK", "视频专栏页", map));
        }
    }

    /**
     * Releases any playing video and drops every pending handler message, including a mission
     * check not yet run. It then adds the time since onResume to today's total.
     */
    @Override
    protected void onPause() {
        super.onPause();
        Jzvd.releaseAllVideos();
        handler.removeCallbacksAndMessages(null);
        long usedTime = System.currentTimeMillis() - lastUseTime;
        saveTodayPlayTime(context, usedTime);
    }

    /**
     * When Jzvd.backPress reports that it consumed the press, the activity stays open.
     */
    @Override
    public void onBackPressed() {
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    //小程序分享
    private void doShareMiniProgrammer(HomeVideoOneListInfo.DataBean info, int position) {
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    Utils.shareMini(context, "YOUR_MINI_PROGRAM_ID", HttpUtil.BASE_URL, info.getShare_title(), "", Utils.addShareUrl(info.getShare_path().contains("?") ? (info.getShare_path() + "&fromId=18") : (info.getShare_path() + "?fromId=18")),
                            info.getShare_url(), "");

                } catch (Exception e) {

                }
            }
        }.start();


    }

    /**
     * Sends two independent requests: the share counter, with type 3 where doZan sends type 2, and
     * a share record keyed by the share path. A failure of either leaves the screen unchanged.
     */
    private void doShare(HomeVideoOneListInfo.DataBean info, int position) {
        //分享加1
        VollayRequest.newCoiumnZan(info.getId() + "", 3, 1, new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object result) {
                // Share counts can come back as a string containing "w", which cannot be parsed,
                // so only plain numbers are increased locally. For example, "12" becomes "13". The
                // count is updated on the item that was bound to the row.
                if (!info.getExpand().getShares().contains("w")) {
                    info.getExpand().setShares((Integer.valueOf(info.getExpand().getShares()) + 1) + "");
                    columnAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFiled(Object result) {

            }
        });
        //记录分享
        VollayRequest.doShareRecord(info.getShare_path(), new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object result) {

            }

            @Override
            public void onFiled(Object result) {

            }
        });
    }

    /**
     * Logs the like tap before the request goes out, so the event is sent whether or not the like
     * succeeds. LikeView.doLike gets true on success and false on failure.
     */
    private void doZan(HomeVideoOneListInfo.DataBean bean, LikeView likeView) {
        Map<String, String> map = new HashMap<>();
        map.put("PAGE_ID", "VideoColumn");
        map.put("COURSE_ID", bean.getId() + "");
        VollayRequest.collectMsg(Utils.parseCollectMsgParame(context, "TE_LIKE_CLICK", "视频专栏", map));
        VollayRequest.newCoiumnZan(bean.getId() + "", 2, 1, new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object result) {
                likeView.doLike(true);
            }

            @Override
            public void onFiled(Object result) {
                likeView.doLike(false);
            }
        });
    }

    /**
     * Requests up to 10 videos at the given offset and appends them. tvMoreVideo is shown only
     * once the list size equals the server total. For example, with a total of 25 it stays hidden
     * at 10 and 20 and appears at 25. The pull frame is ended on success and on failure alike.
     */
    private void getVideoData(final int page) {

        VollayRequest.getHomeAllVideoList("6", page, 10, 0, new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object o) {
                mPtrFrame.refreshComplete();
                HomeAllVideoInfo result = (HomeAllVideoInfo) o;
                videoList.addAll(result.getData());
                videoAdapter.notifyDataSetChanged();
                if (videoList.size() == result.getTotal()) {
                    tvMoreVideo.setVisibility(View.VISIBLE);
                } else {
                    tvMoreVideo.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFiled(Object result) {
                mPtrFrame.refreshComplete();
            }
        });

    }

    private void getColumnData(final int page) {

        // Appends whatever columns come back, skipping a null data list, then sets the footer
        // according to limit.
        VollayRequest.getNewHomeOneVideoData(limit, page, 0, new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object o) {
                mPtrFrame.refreshComplete();
                HomeVideoOneListInfo result = (HomeVideoOneListInfo) o;
                if (result.getData() != null) {
                    columnList.addAll(result.getData());
                }

                columnAdapter.notifyDataSetChanged();

                // First-load rule: the section is hidden when no columns are loaded. The button is
                // hidden only when at most 3 columns are loaded and the total is exactly 3. For
                // example, a total of 3 hides it and a total of 7 shows it.
                if (limit == 3) {
                    tvMoreColumn.setText("点击查看更多知识课堂");
                    Drawable nav_up = getResources().getDrawable(R.drawable.video_xiala);
                    tvMoreColumn.setCompoundDrawablesWithIntrinsicBounds(null,// 左
                            null,// 上
                            nav_up,// 右
                            null);// 下
                    tvMoreColumn.setCompoundDrawablePadding(Utils.dp2px(6));
                    if (columnList.size() == 0) {
                        llZSJT.setVisibility(View.GONE);
                    } else {
                        llZSJT.setVisibility(View.VISIBLE);
                        if (columnList.size() <= 3 && result.getTotal() == 3) {
                            tvMoreColumn.setVisibility(View.GONE);
                        } else {
                            tvMoreColumn.setVisibility(View.VISIBLE);
                        }
                    }

                } else {
                    // Later pages keep the more text and arrow while fewer than total are loaded;
                    // otherwise they switch to the all-loaded text with no drawable. For example,
                    // with a total of 15, 3 + 10 = 13 keeps the arrow and reaching 15 shows all
                    // loaded.
                    if (result != null && columnList.size() < result.getTotal()) {
                        tvMoreColumn.setText("点击查看更多知识课堂");
                        Drawable nav_up = getResources().getDrawable(R.drawable.video_xiala);
                        tvMoreColumn.setCompoundDrawablesWithIntrinsicBounds(null,// 左
                                null,// 上
                                nav_up,// 右
                                null);// 下
                        tvMoreColumn.setCompoundDrawablePadding(Utils.dp2px(6));
                    } else {
                        tvMoreColumn.setText("已加载全部知识讲堂");
                        tvMoreColumn.setCompoundDrawablesWithIntrinsicBounds(null,// 左
                                null,// 上
                                null,// 右
                                null);// 下
                    }
                }

            }

            @Override
            public void onFiled(Object result) {
                mPtrFrame.refreshComplete();
            }
        });
    }


    /**
     * Switches to pages of 10 and asks for more starting at the current count. For example, with 3
     * columns shown, the offset is 3.
     */
    @OnClick({R.id.tv_more_column})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_more_column:
                if (!DoubleUtils.isFastDoubleClick()) {
                    limit = 10;
                    getColumnData(columnList.size());
                }
                break;
        }
    }

    /**
     * Shows the card reward dialog. Its button dismisses the dialog and opens the card collection
     * via Utils.go2CollectCard.
     */
    private void showCompleteDialog(MissionDialogInfo.CardBean bean) {
        MissonCompleteDialog dialog = new MissonCompleteDialog(context, bean.getImg(), bean.getName());
        dialog.show();
        dialog.setClicklistener(new MissonCompleteDialog.ClickListenerInterface() {
            @Override
            public void doClicked() {
                dialog.dismiss();
                Utils.go2CollectCard(context);
            }
        });
    }

    /**
     * Keeps one running total per day under Video plus the start-of-today millis. For example,
     * 60000 already stored plus a 30000 visit stores 90000. Yesterday's key, today's start minus
     * 86,400,000 ms, is removed if it holds a positive value. commit writes synchronously.
     */
    private void saveTodayPlayTime(Context context, long dValue) {
        Log.i("wrr", "保存了时间");
        //修改共享首选项中的时间
        SharedPreferences.Editor editor = BJHApplication.sp.edit();
        //保存今天使用的毫秒数
        long todayUseTime = BJHApplication.sp.getLong(String.valueOf("Video" + Utils.getTodayStartTime()), 0);
        editor.putLong(String.valueOf("Video" + Utils.getTodayStartTime()), todayUseTime + dValue);
        //如果大于0，删除昨天的数据
        if (BJHApplication.sp.getLong("Video" + String.valueOf(Utils.getTodayStartTime() - 24 * 3600 * 1000), 0) > 0) {
            editor.remove("Video" + String.valueOf(Utils.getTodayStartTime() - 24 * 3600 * 1000));
        }
        editor.commit();
    }

    /**
     * The card dialog and the mission dialog are checked separately, so both can appear. The media
     * page jump happens at most once while BJHApplication.IS_ALREAD_JUMP stays true, because the
     * flag is set before jumping.
     */
    private void veriftyMission() {

        VollayRequest.isMissionComplete(new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object result) {
                MissionDialogInfo info = (MissionDialogInfo) result;
                if (info.getCard() != null) {
                    showCompleteDialog(info.getCard());
                }
                if (info.getMission() != null) {
                    new MissionYZCompleteDialog(context).show();
                }
                if (info.getMedia().getIsMedia() == 1 && !BJHApplication.IS_ALREAD_JUMP) {
                    BJHApplication.IS_ALREAD_JUMP = true;
                    Utils.jumpCustomPage(context, info.getMedia().getUrl());
                }
            }

            @Override
            public void onFiled(Object result) {

            }
        });
    }

    /**
     * Created in initView. It carries the delayed mission check posted in onResume and is cleared
     * in onPause.
     */
    private Handler handler;

    /**
     * Records when the visit starts and runs the mission check after 1000 ms. If the screen is
     * paused within that second, onPause removes the check before it runs.
     */
    @Override
    protected void onResume() {
        super.onResume();
        lastUseTime = System.currentTimeMillis();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                veriftyMission();
            }
        }, 1000);
    }
}
