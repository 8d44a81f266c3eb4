/*
 * Shows a vertical list of videos and articles for one column, with inline players, auto-play,
 * detail navigation, sharing and click tracking. getVideoData loads pages of 20 into videoList;
 * success sets isLoadComplete and sends CAN_AUTO_PLAY, and setUserVisibleHint sends the same
 * message when visibility changes. The handler acts only once the page is visible and a load has
 * succeeded, then plays the visible video a second later. Scrolling releases players that move out
 * of view and starts one when scrolling stops, and a detached row releases the current player
 * unless it is fullscreen. Share taps open a share dialog or a mini-program share, then report the
 * share and raise the local count.
 */
package com.velmetix.bjh.fragment;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.tallatra.bjhpm.R;
import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.velmetix.bjh.activity.ArticleDetailActivity;
import com.velmetix.bjh.activity.WKTVideoActivity;
import com.velmetix.bjh.common.adapter.MyBaseAdapter;
import com.velmetix.bjh.common.adapter.MyViewHolder;
import com.velmetix.bjh.common.fragment.BaseFragment;
import com.velmetix.bjh.common.util.Utils;
import com.velmetix.bjh.common.view.NullView;
import com.velmetix.bjh.entity.HomeAllVideoInfo;
import com.velmetix.bjh.entity.HomeVideoListInfo;
import com.velmetix.bjh.view.ShareDialog;
import com.velmetix.bjh.vollaydata.VollayRequest;
import com.velnetro.common_base.utils.AutoPlayUtils;
import com.velnetro.common_base.volleyutils.HttpUtil;
import com.velnetro.common_base.volleyutils.VollayInterface;
import com.bumptech.glide.Glide;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IPVideoFragment extends BaseFragment {

    /**
     * The message code the handler accepts as a request to try auto-play.
     */
    private static final int CAN_AUTO_PLAY = 101;
    @BindView(R.id.rv)
    RecyclerView rv;
    private PtrClassicFrameLayout mPtrFrame;
    @BindView(R.id.null_view)
    NullView nullView;


    private MyBaseAdapter<HomeVideoListInfo> adapter;

    private String id = "";
    private String name = "";
    private List<HomeVideoListInfo> videoList = new ArrayList<>();
    private LinearLayoutManager llm;


    @Override
    public void doFlow(View contentView) {
        initView(contentView);
        getVideoData(0);
        Log.i("wrr", "用户是否可见video");
    }

    /**
     * These two flags gate auto-play. isVisibleToUser follows each visibility change, and
     * isLoadComplete turns true after the first successful load and is never reset.
     */
    private boolean isVisibleToUser = false;
    private boolean isLoadComplete = false;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        // The message is sent on every change, including when the page becomes hidden; the handler
        // ignores it unless both flags are true. Until a load succeeds, rv and llm are not touched
        // even if the view does not exist yet.
        handler.sendEmptyMessage(CAN_AUTO_PLAY);
    }

    private void initView(View contentView) {
        id = getArguments().getString("bean_id");
        name = getArguments().getString("name");
        nullView.setNullText("暂无相关视频哦");

        adapter = new MyBaseAdapter<HomeVideoListInfo>(context, videoList, com.velmetix.bjh.R.layout.list_item_ip_video) {

            @Override
            public void convert(MyViewHolder holder, HomeVideoListInfo info, final int position) {
                holder.setImageURI(com.velmetix.bjh.R.id.iv0, com.velmetix.bjh.R.drawable.live_yg_top, 3)
                        .setImageURI(com.velmetix.bjh.R.id.iv1, com.velmetix.bjh.R.drawable.live_yg_bottom, 3)
                        .setText(com.velmetix.bjh.R.id.tv_video_time, info.getDuration())
                        .setText(com.velmetix.bjh.R.id.tv_publish_time, "发布于" + Utils.formatTime(info.getPublish_time() + "", "yyyy-MM-dd"))
                        .setText(R.id.tv_name, info.getTitle())
                        .setText(com.velmetix.bjh.R.id.tv_see_num, info.getViews())
                        .setText(com.velmetix.bjh.R.id.tv_share_num, info.getShares());;

                JzvdStd jd = holder.getView(R.id.jz_video);
                // With no video URL the player is hidden, and the thumbnail and play icon are
                // shown in its place; otherwise the player is shown and they are hidden. setUp
                // runs for every row either way.
                if (TextUtils.isEmpty(info.getVideo_url())) {
                    jd.setVisibility(View.GONE);
                    holder.getView(R.id.iv_pic).setVisibility(View.VISIBLE);
                    holder.getView(com.velmetix.bjh.R.id.iv_play).setVisibility(View.VISIBLE);
                    holder.setImageURI(R.id.iv_pic, info.getThumb(), 3);
                } else {
                    jd.setVisibility(View.VISIBLE);
                    holder.getView(R.id.iv_pic).setVisibility(View.GONE);
                    holder.getView(com.velmetix.bjh.R.id.iv_play).setVisibility(View.GONE);
                }
                jd.setUp(info.getVideo_url(), "", Jzvd.SCREEN_NORMAL);
                // The poster is loaded with Glide straight into the player's posterImageView.
                Glide.with(IPVideoFragment.this.context).load(info.getThumb()).into(((JzvdStd) holder.getView(R.id.jz_video)).posterImageView);


                // Taps on the video surface and on the poster go to jump2Detail, using the
                // position captured when the row was bound.
                jd.textureViewContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        jump2Detail(position);
                    }
                });
                jd.posterImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        jump2Detail(position);
                    }
                });

                holder.getView(com.velmetix.bjh.R.id.tv_share_num).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (info != null) {
                            // A share URL containing "http" opens the share dialog, and each
                            // chosen target is tracked with SHARE_TYPE 1 or 2. Any other URL
                            // starts the mini-program share at once and is tracked with SHARE_TYPE
                            // 3.
                            if (info.getShare().getUrl().contains("http")) {
                                ShareDialog shareDialog = new ShareDialog(context, info.getShare().getTitleX(), info.getDesc(), Utils.addShareUrl(info.getShare().getUrl()), info.getShare().getThumb() + Utils.addImgSuffix(100, 100));
                                shareDialog.show();
                                shareDialog.setClicklistener(new ShareDialog.ClickListenerInterface() {
                                    @Override
                                    public void shareWechat() {
                                        Map<String, String> params = new HashMap<>();
                                        params.put("SHARE_TYPE", "1");
                                        params.put("PAGE_ID", "ColumnDetail");
                                        params.put("SHARE_STATUS", "1");
                                        params.put("SHARE_URL", Utils.addShareUrl(info.getShare().getUrl()));
                                        params.put("SHARE_PARAM", info.getResource_id() + "");
                                        params.put("VIDEO_ID", "" + info.getResource_id());

                                        VollayRequest.collectMsg(Utils.parseCollectMsgParame(context, "TE_SHARE_CLICK", "栏目详情页", params));
                                    }

                                    @Override
                                    public void shareWechatMoment() {
                                        Map<String, String> params = new HashMap<>();
                                        params.put("SHARE_TYPE", "2");
                                        params.put("PAGE_ID", "ColumnDetail");
                                        params.put("SHARE_STATUS", "1");
                                        params.put("SHARE_URL", Utils.addShareUrl(info.getShare().getUrl()));
                                        params.put("SHARE_PARAM", info.getResource_id() + "");
                                        params.put("VIDEO_ID", info.getResource_id() + "");

                                        VollayRequest.collectMsg(Utils.parseCollectMsgParame(context, "TE_SHARE_CLICK", "栏目详情页", params));
                                    }
                                });
                            } else {
                                doShareMiniProgrammer(info, position);

                                Map<String, String> params = new HashMap<>();
                                params.put("SHARE_TYPE", "3");
                                params.put("PAGE_ID", "ColumnDetail");
                                params.put("SHARE_STATUS", "1");
                                params.put("SHARE_URL", Utils.addShareUrl(info.getShare().getUrl()));
                                params.put("SHARE_PARAM", info.getResource_id() + "");
                                params.put("VIDEO_ID", info.getResource_id() + "");
                                VollayRequest.collectMsg(Utils.parseCollectMsgParame(context, "TE_SHARE_CLICK", "栏目详情页", params));
                            }
                            // doShare runs right after the dialog is shown or the mini-program
                            // share begins, not after the user picks a target.
                            doShare(info, position);
                        }
                    }
                });
            }
        };
        rv.setAdapter(adapter);
        llm = new LinearLayoutManager(context);
        rv.setLayoutManager(llm);
        rv.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View view) {

            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View view) {
                // If the detached row's player holds the URL of the globally current player, all
                // videos are released so playback stops off-screen. A fullscreen player is left
                // alone.
                Jzvd jzvd = view.findViewById(R.id.jz_video);
                if (jzvd != null && Jzvd.CURRENT_JZVD != null &&
                        jzvd.jzDataSource.containsTheUrl(Jzvd.CURRENT_JZVD.jzDataSource.getCurrentUrl())) {
                    if (Jzvd.CURRENT_JZVD != null && Jzvd.CURRENT_JZVD.screen != Jzvd.SCREEN_FULLSCREEN) {
                        Jzvd.releaseAllVideos();
                    }
                }
            }
        });

        rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only vertical movement triggers release; the first and last visible positions
                // and 0.2f are passed to AutoPlayUtils.
                if (dy != 0) {
                    AutoPlayUtils.onScrollReleaseAllVideos(llm.findFirstVisibleItemPosition(), llm.findLastVisibleItemPosition(), 0.2f);
                }
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // When scrolling settles, AutoPlayUtils looks for a player with id jz_video inside
                // the rl container among the visible rows.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    AutoPlayUtils.onScrollPlayVideo(recyclerView, R.id.jz_video, com.velmetix.bjh.R.id.rl, videoList.size(), llm.findFirstVisibleItemPosition(), llm.findLastVisibleItemPosition());
                }
            }
        });
        adapter.setOnItemClickListener(new MyBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // A tap anywhere else on the row follows the same navigation and tracking path as
                // a tap on the player.
                jump2Detail(position);
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        });

        mPtrFrame = contentView.findViewById(com.velmetix.bjh.R.id.rotate_header_grid_view_frame);
        mPtrFrame.setLastUpdateTimeRelateObject(this);
        mPtrFrame.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // Load-more asks from the current size, for example offset 20 after one full page,
                // and appends the results.
                getVideoData(videoList.size());
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // The list is cleared first so that reloading from 0 does not keep the old items.
                videoList.clear();
                adapter.notifyDataSetChanged();
                getVideoData(0);
            }
        });
    }

    /**
     * Type 0 opens ArticleDetailActivity and adds ARTICLE_ID; any other type opens
     * WKTVideoActivity and adds VIDEO_ID. For example, position 2 with type 1 and resource 57
     * opens the video screen with "57" and sends I_INDEX "3", VIDEO_ID "57" and SHARE_PARAM "57".
     */
    private void jump2Detail(int position) {
        if (videoList.size() > 0) {
            Map<String, String> params = new HashMap<>();
            params.put("PAGE_ID", "ColumnDetail");
            params.put("PAGE_PARAM", id);
            params.put("COLUMN_ID", id);
            params.put("COLUMN_NAME", name);
            params.put("TAB_ID", "1");
            params.put("TAB_NAME", "视频");
            params.put("I_INDEX", "" + (position + 1));
            if (videoList.get(position).getType() == 0) {
                // This local id hides the field; the column id was already put into params above.
                int id = videoList.get(position).getResource_id();
                Utils.startActivity(context, ArticleDetailActivity.class, id + "");
                params.put("ARTICLE_ID", videoList.get(position).getResource_id() + "");
                params.put("SHARE_TITLE", "ArticleDetail");
            } else {
                int id = videoList.get(position).getResource_id();
                Utils.startActivity(context, WKTVideoActivity.class, id + "");
                params.put("VIDEO_ID", "" + videoList.get(position).getResource_id());
                params.put("SHARE_TITLE", "VideoDetail");
            }
            params.put("SHARE_PARAM", videoList.get(position).getResource_id() + "");
            VollayRequest.collectMsg(Utils.parseCollectMsgParame(context, "TE_COLUMN_CLICK", "栏目详情页", params));
        }
    }

    private void doShareMiniProgrammer(final HomeVideoListInfo info, final int position) {
        // shareMini and its tracking call run on a new background thread, and any exception there
        // is logged rather than thrown.
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    Utils.shareMini(context, "YOUR_MINI_PROGRAM_ID", HttpUtil.BASE_URL, info.getShare().getTitleX(), info.getDesc(), Utils.addShareUrl(info.getShare().getUrl()), info.getShare().getThumb(), "");
                    Map<String, String> params = new HashMap<>();
                    params.put("PAGE_ID", "ColumnDetail");
                    params.put("SHARE_STATUS", "1");
                    params.put("SHARE_URL", Utils.addShareUrl(info.getShare().getUrl()));
                    params.put("COURSE_ID", info.getResource_id() + "");
                    params.put("SHARE_PARAM", info.getResource_id() + "");

                    VollayRequest.collectMsg(Utils.parseCollectMsgParame(context, "TE_SHARE_CLICK", "IP详情页", params));

                } catch (Exception e) {
                    Log.e("wrr", "mini program share failed", e);
                }
            }
        }.start();
    }


    private void doShare(final HomeVideoListInfo info, final int position) {
        // doVideoZan is called with the resource id and 4; on success the local share count goes
        // up by one.
        VollayRequest.doVideoZan(info.getResource_id() + "", 4, new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object d) {
                // A count containing "w" is not parsed as an integer and is left as it is; "12"
                // becomes "13".
                if (!info.getShares().contains("w")) {
                    info.setShares((Integer.valueOf(info.getShares()) + 1) + "");
                    // Every row is redrawn because the changed item's position is not looked up.
                    adapter.notifyItemRangeChanged(0, videoList.size());
                }
            }

            @Override
            public void onFiled(Object d) {

            }
        });
        // The share URL is recorded separately, and both results are ignored.
        VollayRequest.doShareRecord(info.getShare().getUrl(), new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object d) {
            }

            @Override
            public void onFiled(Object d) {
            }
        });
    }

    // Starts auto-play of the visible video once the page is visible and the list has loaded
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // Both flags must be true. Since CAN_AUTO_PLAY is sent on visibility changes and after
            // each load, whichever of the two comes last triggers playback.
            if (msg.what == CAN_AUTO_PLAY && isVisibleToUser && isLoadComplete) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The check runs 1000 ms later, when the list may have been cleared by a
                        // refresh in the meantime.
                        if (videoList.size() > 0) {
                            AutoPlayUtils.onScrollPlayVideo(rv, R.id.jz_video, com.velmetix.bjh.R.id.rl, videoList.size(), llm.findFirstVisibleItemPosition(), llm.findLastVisibleItemPosition());
                        }
                    }
                }, 1000);
            }
        }
    };

    private void getVideoData(int low) {
        VollayRequest.getHomeAllVideoList(id, low, 20, 0, new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object d) {
                // Set before the list is filled, and not changed on failure, so one earlier
                // success keeps auto-play enabled.
                isLoadComplete = true;
                mPtrFrame.refreshComplete();
                HomeAllVideoInfo homeList = (HomeAllVideoInfo) d;
                videoList.addAll(homeList.getData());
                adapter.notifyDataSetChanged();
                if (videoList.size() == 0) {
                    nullView.setVisibility(View.VISIBLE);
                } else {
                    nullView.setVisibility(View.GONE);
                }
                // After new rows are added, auto-play is requested again, which acts only if the
                // page is visible.
                handler.sendEmptyMessage(CAN_AUTO_PLAY);
            }

            @Override
            public void onFiled(Object d) {
                mPtrFrame.refreshComplete();
            }
        });
    }

    @Override
    protected int getLayoutResId() {
        // This layout must contain rv, null_view and the rotate_header_grid_view_frame
        // pull-to-refresh frame used above.
        return com.velmetix.bjh.R.layout.fragment_ip_video;
    }
}
