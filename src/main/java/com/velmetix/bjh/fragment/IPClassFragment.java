/*
 * Shows a pull-to-refresh list of video course items for the id passed in the fragment arguments,
 * loading pages of 20 and appending each page to columnList, which the adapter renders directly.
 * Each row wires a Jzvd player, like and share actions and a jump to ColumnVideoActivity, and
 * these click paths also send analytics events through VollayRequest.collectMsg. Autoplay needs
 * two flags: isVisibleToUser, set by setUserVisibleHint, and isLoadComplete, set after a
 * successful load. Either event posts CAN_AUTO_PLAY, and the handler starts playback only once
 * both hold. Scroll listeners hand the visible range to AutoPlayUtils to release or start videos.
 */
package com.velmetix.bjh.fragment;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.tallatra.bjhpm.R;
import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.velmetix.bjh.activity.ColumnVideoActivity;
import com.velmetix.bjh.common.adapter.MyBaseAdapter;
import com.velmetix.bjh.common.adapter.MyViewHolder;
import com.velmetix.bjh.common.fragment.BaseFragment;
import com.velmetix.bjh.common.util.Utils;
import com.velmetix.bjh.common.view.NullView;
import com.velmetix.bjh.entity.HomeVideoOneListInfo;
import com.velmetix.bjh.view.LikeView;
import com.velmetix.bjh.view.ShareDialog;
import com.velmetix.bjh.vollaydata.VollayRequest;
import com.velnetro.common_base.utils.AutoPlayUtils;
import com.velnetro.common_base.volleyutils.HttpUtil;
import com.velnetro.common_base.volleyutils.VollayInterface;
import com.bumptech.glide.Glide;
import com.luck.picture.lib.tools.DoubleUtils;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IPClassFragment extends BaseFragment {

    /**
     * Message code sent from both setUserVisibleHint and the load callback, so whichever of the
     * two conditions arrives last triggers the autoplay check.
     */
    private static final int CAN_AUTO_PLAY = 101;
    @BindView(R.id.null_view)
    NullView nullView;

    /**
     * Kept as a field because the handler and the scroll listener read the first and last visible
     * positions from it. The handler only reaches it after isLoadComplete is true, which happens
     * after initView has created it.
     */
    private LinearLayoutManager llm;
    @BindView(R.id.rv)
    RecyclerView rvVideo;
    private MyBaseAdapter<HomeVideoOneListInfo.DataBean> columnAdapter;
    /**
     * Backing list shared with columnAdapter. Each load appends to it, and only pull-to-refresh
     * clears it, so its size doubles as the offset for the next page.
     */
    private List<HomeVideoOneListInfo.DataBean> columnList = new ArrayList<>();
    /**
     * id is sent with every page request; name is only logged as COLUMN_NAME in jump2Detail.
     */
    private String id = "", name = "";
    private PtrClassicFrameLayout mPtrFrame;
    private int page = 1;
    private boolean isVisibleToUser = false;
    /**
     * Set on the first successful response and never reset, even by a refresh.
     */
    private boolean isLoadComplete = false;
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case CAN_AUTO_PLAY:
                    // If either flag is false the message is dropped; the next visibility change
                    // or completed load sends it again.
                    if (isVisibleToUser && isLoadComplete) {
                        // Playback starts one second later. The size check is repeated inside the
                        // runnable because a refresh may have cleared the list in the meantime.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (columnList.size()>0) {
                                    AutoPlayUtils.onScrollPlayVideo(rvVideo, R.id.jz_video, com.velmetix.bjh.R.id.rl1, columnList.size(),
                                            llm.findFirstVisibleItemPosition(), llm.findLastVisibleItemPosition());
                                }
                            }
                        }, 1000);
                    }
                    break;
            }
        }
    };

    @Override
    protected int getLayoutResId() {
        return com.velmetix.bjh.R.layout.fragment_ip_video;
    }

    @Override
    public void doFlow(View view) {
        // initView must run first because the load callback uses mPtrFrame, columnAdapter and
        // nullView.
        initView(view);
        getColumnData(0);
        Log.i("wrr","用户是否可见class");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        // Sent on every visibility change, including when the fragment becomes hidden; the handler
        // ignores it unless isVisibleToUser is true.
        handler.sendEmptyMessage(CAN_AUTO_PLAY);
    }

    private void initView(View view) {
        // getArguments() must be non-null and carry bean_id and name.
        id = getArguments().getString("bean_id");
        name = getArguments().getString("name");
        nullView.setNullText("暂无相关课程哦");
        columnAdapter = new MyBaseAdapter<HomeVideoOneListInfo.DataBean>(context, columnList, com.velmetix.bjh.R.layout.list_item_ip_column) {
            @Override
            public void convert(MyViewHolder holder, HomeVideoOneListInfo.DataBean info, int position) {

                // Each item must carry an expand object, which supplies the share count shown here
                // and the praise count used below.
                holder.setText(R.id.tv_title, info.getName())
                        .setText(com.velmetix.bjh.R.id.tv_desc, info.getDesc())
                        .setText(com.velmetix.bjh.R.id.tv_share_num, info.getExpand().getShares() + "");


                JzvdStd jzVideo = holder.getView(R.id.jz_video);
                String playUrl = info.getVideo_url();
                // The URL is bound each time a row is bound, because player views are recycled
                // between items.
                jzVideo.setUp(playUrl, "", JzvdStd.SCREEN_NORMAL);

                Glide.with(context).load(info.getThumb()).into(jzVideo.posterImageView);

                // Taps on the video surface and on the poster both open the detail page with the
                // item id and its list position.
                jzVideo.textureViewContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        jump2Detail(info.getId() + "", position);
                    }
                });

                jzVideo.posterImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        jump2Detail(info.getId() + "", position);
                    }
                });

                // Both branches set visibility explicitly because a recycled row may still have
                // the state of a previous item.
                if (info.getIp() == null) {
                    holder.getView(R.id.riv_head).setVisibility(View.GONE);
                    holder.getView(R.id.tv_name).setVisibility(View.GONE);
                    holder.getView(R.id.tv_type).setVisibility(View.GONE);
                } else {
                    holder.getView(R.id.riv_head).setVisibility(View.VISIBLE);
                    holder.getView(R.id.tv_name).setVisibility(View.VISIBLE);
                    holder.getView(R.id.tv_type).setVisibility(View.VISIBLE);
                    holder.setImageURI(R.id.riv_head, info.getIp().getAvatar())
                            .setText(R.id.tv_name, "讲师：" + info.getIp().getIp_name())
                            .setText(R.id.tv_type, info.getIp().getLabel());
                }

                LikeView likeView = holder.getView(com.velmetix.bjh.R.id.like_view);
                TextView tvlession = holder.getView(com.velmetix.bjh.R.id.tv_lession_num);
                RelativeLayout likeLayout = holder.getView(com.velmetix.bjh.R.id.rl_zan);

                // A count of zero hides the lesson label; a count of 12 shows it with 12.
                if (info.getResource_count() == 0) {
                    tvlession.setVisibility(View.GONE);
                } else {
                    tvlession.setVisibility(View.VISIBLE);
                    tvlession.setText("共" + info.getResource_count() + "课时");
                }
                // A count abbreviated with "w" (ten thousands), e.g. "1.2w", is shown as 12000.
                String praises = info.getExpand().getPraises();
                // For example, "1.25w" becomes round(1.25 * 10000) = 12500, while "830" is parsed
                // as 830. The item shows as liked only when is_praise equals 1.
                likeView.setLike(info.getIs_praise() == 1, praises.contains("w")
                        ? (int) Math.round(Double.parseDouble(praises.replace("w", "")) * 10000) : Integer.valueOf(praises));//是否点赞
                likeLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        doZan(info, likeView);
                    }
                });

                holder.getView(com.velmetix.bjh.R.id.rl_share).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Fast repeated taps are ignored, so one burst of taps opens at most one
                        // dialog or share.
                        if (!DoubleUtils.isFastDoubleClick()) {
                            // Paths containing "http" are shared as links through ShareDialog;
                            // other paths go to the mini-program share. fromId=18 is appended with
                            // "&" when the path already has a query, for example "a?x=1" becomes
                            // "a?x=1&fromId=18", and with "?" otherwise.
                            if (info.getShare_path().contains("http")) {
                                ShareDialog shareDialog = new ShareDialog(context, info.getShare_title(), info.getDesc(), Utils.addShareUrl(info.getShare_path().contains("?") ? info.getShare_path() + "&fromId=18" : info.getShare_path() + "?fromId=18"), info.getShare_url() + Utils.addImgSuffix(200, 200));
                                shareDialog.show();
                                shareDialog.setClicklistener(new ShareDialog.ClickListenerInterface() {
                                    @Override
                                    public void shareWechat() {
                                        Map<String, String> map = new HashMap<>();
                                        // SHARE_TYPE is 1 for this callback, 2 for the moment
                                        // share below and 3 for the mini-program branch.
                                        map.put("SHARE_TYPE", "1");
                                        map.put("PAGE_ID", "ColumnDetail");
                                        map.put("SHARE_STATUS", "1");
                                        map.put("SHARE_URL", Utils.addShareUrl(info.getShare_path()));
                                        map.put("SHARE_PARAM", info.getId() + "");
                                        map.put("COURSE_ID", info.getId() + "");
                                        VollayRequest.collectMsg(Utils.parseCollectMsgParame(context, "TE_SHARE_CLICK", "栏目详情页", map));
                                    }

                                    @Override
                                    public void shareWechatMoment() {
                                        Map<String, String> map = new HashMap<>();
                                        map.put("SHARE_TYPE", "2");
                                        map.put("PAGE_ID", "ColumnDetail");
                                        map.put("SHARE_STATUS", "1");
                                        map.put("SHARE_URL", Utils.addShareUrl(info.getShare_path()));
                                        map.put("SHARE_PARAM", info.getId() + "");
                                        map.put("COURSE_ID", info.getId() + "");
                                        VollayRequest.collectMsg(Utils.parseCollectMsgParame(context, "TE_SHARE_CLICK", "栏目详情页", map));
                                    }
                                });
                            } else {
                                doShareMiniProgrammer(info, position);
                                Map<String, String> map = new HashMap<>();
                                map.put("SHARE_TYPE", "3");
                                map.put("PAGE_ID", "ColumnDetail");
                                map.put("SHARE_STATUS", "1");
                                map.put("SHARE_URL", Utils.addShareUrl(info.getShare_path()));
                                map.put("COURSE_ID", info.getId() + "");
                                map.put("SHARE_PARAM", info.getId() + "");
                                VollayRequest.collectMsg(Utils.parseCollectMsgParame(context, "TE_SHARE_CLICK", "栏目详情页", map));
                            }
                            // Runs for both branches as soon as the dialog is shown or the
                            // mini-program share has started, not from the dialog callbacks.
                            doShare(info, position);
                        }
                    }
                });
            }
        };

        rvVideo.setAdapter(columnAdapter);

        llm = new LinearLayoutManager(context);
        rvVideo.setNestedScrollingEnabled(false);
        rvVideo.setLayoutManager(llm);
        rvVideo.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View view) {

            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View view) {
                // When a row detaches, the global current player is released only if it plays this
                // row's URL and is not in fullscreen. A fullscreen video keeps playing after its
                // row scrolls away.
                Jzvd jzvd = view.findViewById(R.id.jz_video);
                if (jzvd != null && Jzvd.CURRENT_JZVD != null && jzvd.jzDataSource.containsTheUrl(Jzvd.CURRENT_JZVD.jzDataSource.getCurrentUrl())) {
                    if (Jzvd.CURRENT_JZVD != null && Jzvd.CURRENT_JZVD.screen != Jzvd.SCREEN_FULLSCREEN) {
                        Jzvd.releaseAllVideos();
                    }
                }
            }
        });
        rvVideo.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Once scrolling settles, AutoPlayUtils gets the visible range and the list size
                // to choose a video to play.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {//滑动停止
                    AutoPlayUtils.onScrollPlayVideo(recyclerView, R.id.jz_video, com.velmetix.bjh.R.id.rl1, columnList.size(),
                            llm.findFirstVisibleItemPosition(), llm.findLastVisibleItemPosition());
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Horizontal-only movement (dy of 0) skips the release check.
                if (dy != 0) {
                    AutoPlayUtils.onScrollReleaseAllVideos(llm.findFirstVisibleItemPosition(), llm.findLastVisibleItemPosition(), 0.2f);
                }
            }
        });

        columnAdapter.setOnItemClickListener(new MyBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position indexes columnList directly, which matches the adapter because both
                // use the same list.
                jump2Detail(columnList.get(position).getId() + "", position);
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }

        });
        mPtrFrame = view.findViewById(com.velmetix.bjh.R.id.rotate_header_grid_view_frame);
        mPtrFrame.setLastUpdateTimeRelateObject(this);
        mPtrFrame.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // The current list size is the offset, so with 20 items loaded the next request
                // starts at 20.
                getColumnData(columnList.size());
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // The list is emptied and the adapter notified before offset 0 is requested, so
                // the fresh first page is not appended to old rows.
                columnList.clear();
                columnAdapter.notifyDataSetChanged();
                getColumnData(0);
            }
        });
    }

    /**
     * Receives the item id as a string, passes it to ColumnVideoActivity and logs it under several
     * keys. Nothing happens while the list is empty. I_INDEX is one-based, so position 0 is logged
     * as 1.
     */
    private void jump2Detail(String micro_url, int pos) {
        if (columnList.size() > 0) {
            Utils.startActivity(context, ColumnVideoActivity.class, micro_url);
            Map<String, String> map = new HashMap<>();
            map.put("PAGE_ID", "ColumnDetail");
            map.put("PAGE_PARAM", micro_url);
            map.put("COLUMN_ID", micro_url);
            map.put("COLUMN_NAME", name);
            map.put("TAB_ID", "0");
            map.put("TAB_NAME", "课程");
            map.put("I_INDEX", (pos + 1) + "");
            map.put("COURSE_ID", micro_url + "");
            map.put("SHARE_TITLE", "VideoDetail");
            VollayRequest.collectMsg(Utils.parseCollectMsgParame(context, "TE_COLUMN_CLICK", "栏目详情页", map));
        }
    }

    private void doShareMiniProgrammer(HomeVideoOneListInfo.DataBean info, int position) {
        // The mini-program share runs on a new thread, and any exception it throws is caught and
        // ignored, so a failure leaves no visible sign.
        new Thread(){
            @Override
            public void run() {
                super.run();
                try {
                    Utils.shareMini(context,"MINI_PROGRAM_ORIGINAL_ID", HttpUtil.BASE_URL,info.getShare_title(), "", Utils.addShareUrl(info.getShare_path().contains("?") ? info.getShare_path() + "&fromId=18" : info.getShare_path() + "?fromId=18"), info.getShare_url(), "");
                } catch (Exception e) {

                }
            }
        }.start();
    }

    private void doShare(HomeVideoOneListInfo.DataBean info, int position) {
        // Same request as doZan, with type 3 instead of 2; the local count changes only on
        // success.
        VollayRequest.newCoiumnZan(info.getId() + "", 3, 1, new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object result) {
                // The local share count goes up by one only when it has no "w"; an abbreviated
                // value such as "1.2w" stays as returned. notifyDataSetChanged then redraws the
                // rows with the new text.
                if (!info.getExpand().getShares().contains("w")) {
                    info.getExpand().setShares(Integer.valueOf(info.getExpand().getShares()) + 1 + "");
                    columnAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFiled(Object errMessage) {
            }
        });

        // The share path is also recorded separately; the result is ignored.
        VollayRequest.doShareRecord(info.getShare_path(), new VollayInterface.AsynCallBack() {

            @Override
            public void onSuccess(Object result) {
            }

            @Override
            public void onFiled(Object errMessage) {
            }
        });
    }

    /**
     * The analytics event is sent before the request, so it is logged even if the like fails. The
     * LikeView receives the outcome: doLike(true) on success and doLike(false) on failure.
     */
    private void doZan(HomeVideoOneListInfo.DataBean info, LikeView likeView) {
        Map<String, String> map = new HashMap<>();
        map.put("PAGE_ID", "ColumnDetail");
        map.put("COURSE_ID", info.getId() + "");
        VollayRequest.collectMsg(Utils.parseCollectMsgParame(context, "TE_LIKE_CLICK", "栏目详情", map));
        VollayRequest.newCoiumnZan(info.getId() + "", 2, 1, new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object result) {
                likeView.doLike(true);
            }

            @Override
            public void onFiled(Object errMessage) {
                likeView.doLike(false);
            }
        });
    }

    /**
     * Requests 20 items from the given offset for this column id. Data from a success is appended,
     * and the empty view is toggled to match. A null response shows the empty view only if nothing
     * is loaded yet. isLoadComplete is set and autoplay signalled on any success, even a null one,
     * but not on failure.
     */
    private void getColumnData(int offset) {
        VollayRequest.getNewHomeOneVideoData(id, 20, offset, 0, new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object result) {
                // Called on both paths so the pull header or load-more footer always stops.
                mPtrFrame.refreshComplete();
                HomeVideoOneListInfo info = (HomeVideoOneListInfo) result;
                if (null != info) {
                    columnList.addAll(info.getData());
                    columnAdapter.notifyDataSetChanged();
                    if(columnList.size() ==0){
                        nullView.setVisibility(View.VISIBLE);
                    }else{
                        nullView.setVisibility(View.GONE);
                    }
                }else{
                    if(columnList.size() ==0){
                        nullView.setVisibility(View.VISIBLE);
                    }
                }
                isLoadComplete = true;
                handler.sendEmptyMessage(CAN_AUTO_PLAY);
            }

            @Override
            public void onFiled(Object errMessage) {
                mPtrFrame.refreshComplete();
                if (columnList.size() == 0) {
                    nullView.setVisibility(View.VISIBLE);
                }
            }
        });
    }
}
