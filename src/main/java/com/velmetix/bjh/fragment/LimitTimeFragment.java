/*
 * Shows one tab of time-limited activities as a RecyclerView list built from the Fragment
 * arguments. Each activity group becomes a title row (type 1) followed by its content rows (type
 * 2), and a leading type-0 row is added when "is_end" is false. One Handler drives both a
 * countdown refresh of the title rows that have a view holder and the bookkeeping for background
 * image downloads. Scrolling reports an accumulated distance over EventBus, releases playing
 * videos after half a screen of travel, reports content rows once each after event 1016 enables
 * it, and on tab 0 of an ended list loads further pages. Registration on EventBus happens in
 * initView and ends in onDestroy, while onResume and onPause start and stop the countdown runnable
 * and the image carousels.
 */
package com.velmetix.bjh.fragment;

import android.Manifest;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.jzvd.JzvdStd;

import com.velmetix.bjh.R;
import com.velmetix.bjh.activity.ArticleDetailActivity;
import com.velmetix.bjh.activity.PhotoBrowserActivity;
import com.velmetix.bjh.activity.PlayVideoActivity;
import com.velmetix.bjh.adapter.LimitTimeMultiTypeAdapter;
import com.velmetix.bjh.common.adapter.MyBaseAdapter;
import com.velmetix.bjh.common.adapter.MyViewHolder;
import com.velmetix.bjh.common.fragment.BaseFragment;
import com.velmetix.bjh.common.util.ChatServiceUtils;
import com.velmetix.bjh.common.util.CommonUtil;
import com.velmetix.bjh.common.util.Utils;
import com.velmetix.bjh.common.view.LoadingDialogUtils;
import com.velmetix.bjh.common.view.NullView;
import com.velmetix.bjh.entity.EventMsg;
import com.velmetix.bjh.entity.HomeDiscoverInfo;
import com.velmetix.bjh.entity.LimitTimeAllInfo;
import com.velmetix.bjh.entity.LimitTimeListInfo;
import com.velmetix.bjh.entity.MomentsActivitysInfo;
import com.velmetix.bjh.view.HeadView;
import com.velmetix.bjh.view.LimitTimePicsCarouselLayout;
import com.velmetix.bjh.view.SubPtrClassicFrameLayout;
import com.velmetix.bjh.vollaydata.VollayRequest;
import com.velnetro.common_base.utils.ScreenUtils;
import com.velnetro.common_base.volleyutils.HttpUtil;
import com.velnetro.common_base.volleyutils.VollayInterface;
import com.velnetro.common_base.weight.MyCountdownView;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.luck.picture.lib.tools.DoubleUtils;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * currPage is this tab's own index and selectPage is the tab currently chosen. Only when the two
 * match does event 1016 trigger exposure reporting.
 */
public class LimitTimeFragment extends BaseFragment {

    /**
     * Pull-to-refresh container. Its refresh start posts event 1014, and event 1017 ends the
     * refresh animation.
     */
    @BindView(R.id.mPtrFrame)
    SubPtrClassicFrameLayout mPtrFrame;
    @BindView(cn.tallatra.bjhpm.R.id.null_view)
    NullView nullView;
    private LimitTimeMultiTypeAdapter adapter;
    @BindView(cn.tallatra.bjhpm.R.id.rv)
    RecyclerView rv;
    /**
     * The countdown runnable that is currently posted. startTime cancels the previous one before
     * creating a new one, and onPause removes it, so ticks stop while the fragment is paused.
     */
    private Runnable r;
    /**
     * Index of the tab currently selected. It comes from the "currentposition" argument and is
     * updated by event 1016 when that event's position is not -1.
     */
    private int selectPage;
    /**
     * This fragment's own tab index, from the "position" argument. Load-more only runs when it is
     * 0.
     */
    private int currPage;
    /**
     * Loading dialog created by doSavePics. The handler closes it once downLoadNum drops to zero.
     */
    private Dialog dialog;

    /**
     * What value handler receives when the countdown runnable asks for a refresh of the title
     * rows.
     */
    private static final int TIME_CODE = 80009;
    /**
     * What value handler receives after each image download thread finishes. msg.obj carries the
     * result text.
     */
    private static final int DOWNLOAD_SUCCESS_CODE = 80010;
    /**
     * Rows shown by the adapter, with indexes equal to adapter positions. After binding, each
     * row's height holds its cumulative bottom offset from the top of the list, which
     * getVisablePosition compares with distance.
     */
    private List<HomeDiscoverInfo> list = new ArrayList<>();
    /**
     * The tab's data, passed in as the "bean" argument. Its isEnd and beginDiff values feed TAB_ID
     * and TAB_NAME in every analytics map, and its booking flag is shared by all title rows.
     */
    private LimitTimeAllInfo.ActiveListBean activeListBean;
    private Thread thread;

    /**
     * Supplies the name that prefixes every comment line rendered in setComments.
     */
    private LimitTimeAllInfo.AssistantInfoBean assistantInfoBean;
    @BindView(R.id.rlList)
    RelativeLayout rlList;
    /**
     * Becomes true on the first doTimeDown pass that visits a row. Before that, the runnable
     * re-posts itself without delay; after it, the runnable waits one second between ticks.
     */
    private boolean timerIsInit = false;
    /**
     * Number of image downloads still pending in the current save batch. It is set in doSavePics
     * and decremented once per DOWNLOAD_SUCCESS_CODE message.
     */
    private int downLoadNum = 0;
    /**
     * Vertical scroll in pixels, summed from every dy since the last reset. It is reset to 0
     * whenever the list can no longer scroll up.
     */
    private int distance = 0;
    /**
     * Content ids already reported through TE_LIMIT_SHOW. Each id is sent at most once until event
     * 1016 clears the list.
     */
    private ArrayList<String> sendsIds = new ArrayList<>();
    /**
     * Set while a drag gesture is in progress, so event 1019 is posted once at the start of a drag
     * and once at the end, not on every state change.
     */
    private boolean isInScroll = false;
    /**
     * Scroll travel accumulated since a carousel reported a playing video. It is compared against
     * half the screen height.
     */
    private int videoDistance = 0;
    /**
     * True while a carousel video is reported as playing. Only then is videoDistance accumulated.
     */
    private boolean videoPlay = false;
    /**
     * Skips the carousel restart on the first onResume. Rows bound in setList start their own
     * carousel, and this flag is cleared after that first call.
     */
    private boolean isFristIn = true;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_limit_time;
    }

    /**
     * Delegates all view and data setup to initView.
     */
    @Override
    public void doFlow(View view) {
        initView(view);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (null != thread) {
            thread = null;
        }
        // Stops the countdown chain so no TIME_CODE messages are queued while paused. onResume
        // starts a fresh chain.
        if (null != handler && null != r) {
            handler.removeCallbacks(r);
        }
        // Stops the image timers of every content row that currently has a view holder. Rows
        // without a holder have no carousel running.
        doAllStartOrStopCarousel(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the first, so the countdowns pick up the current time
        // straight away.
        startTime();
        if (!isFristIn){
            doAllStartOrStopCarousel(true);

        }
        isFristIn = false;
    }

    /**
     * Starts a tick chain that asks handler for a countdown refresh. The chain spins without delay
     * until doTimeDown has visited at least one row, then repeats every 1000 ms.
     */
    private void startTime() {
        // Cancels any runnable from an earlier call, so two tick chains never run side by side.
        if (null != handler && null != r) {
            handler.removeCallbacks(r);
        }

        // Ticks the countdowns; runs immediately until the first tick has happened, then once per second
        r = new Runnable() {
            @Override
            public void run() {

                // The refresh itself runs in handleMessage through doTimeDown. That call is what
                // sets timerIsInit, which switches this runnable to the one-second delay below.
                handler.sendEmptyMessage(TIME_CODE);


                if (timerIsInit) {
                    handler.postDelayed(this, 1000);
                } else {
                    handler.post(this);
                }

            }
        };
        // The first tick is posted without delay.
        handler.post(r);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in initView, so this fragment stops receiving EventMsg once it
        // is destroyed.
        EventBus.getDefault().unregister(this);

    }

    /**
     * Created without an explicit Looper, so it uses the looper of the thread that builds the
     * fragment. Download threads send their results here, and the toast and dialog calls then run
     * on that thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case TIME_CODE:
                    doTimeDown();
                    break;
                case DOWNLOAD_SUCCESS_CODE:
                    // The download result text is shown as-is when it contains "失败" (failed).
                    // Otherwise it is shown as the place where the image was saved.
                    if (msg.obj.toString().contains("失败")) {
                        Utils.showToast(msg.obj.toString());

                    } else {
                        Utils.showToast("保存成功到：" + msg.obj.toString());
                    }
                    // Each finished download, successful or not, counts down once. Example: a
                    // batch of 3 images sets downLoadNum to 3, and the third message brings it to
                    // 0 and closes the dialog.
                    downLoadNum--;
                    if (downLoadNum == 0) {
                        LoadingDialogUtils.closeDialog(dialog);
                    }

                    break;

                default:
                    break;
            }
        }

    };
    /**
     * Id of the carousel video last reported as playing. onImageChange compares against it before
     * releasing videos.
     */
    private String videoPlayingId = "";
    /**
     * When true, the next onScrolled skips posting event 1013 and clears the flag again.
     */
    private boolean isAutoScroll = false;
    /**
     * Turned on by event 1016. Until then, getVisablePosition reports nothing.
     */
    private boolean isNeedTabClicked = false;
    /**
     * Ensures event 1016 triggers the immediate exposure pass only once, the first time this tab
     * matches the selected one.
     */
    private boolean isAlreadSend = false;

    /**
     * Reads the arguments "info", "bean", "currentposition", "position" and "is_end". It then
     * flattens the tab's groups into list and wires the adapter, scroll listener and
     * pull-to-refresh. getArguments and the "bean" list must be present, or this method fails at
     * the first access.
     */
    private void initView(View view) {
        // This registration is paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        screenWidth = ScreenUtils.getWidth(context);
        nullView.setNullText("正在加载中...");
        sendsIds.clear();
        assistantInfoBean = getArguments().getParcelable("info");
        activeListBean = getArguments().getParcelable("bean");
        selectPage = getArguments().getInt("currentposition");
        currPage = getArguments().getInt("position");
        // A tab not marked as ended gets a type-0 row at position 0. convert only measures that
        // row and does not bind any data to it.
        if (!getArguments().getBoolean("is_end")) {
            list.add(new HomeDiscoverInfo(0, null));
        }

        // For each group i, a title row is added, then its content rows. Each content row is
        // stamped with onePos i, the group's share info and the group id as oneId, and the last
        // row of the group is marked bottom. Example: groups with 2 and 1 items, not ended, give
        // placeholder, title0, c, c(bottom), title1, c(bottom).
        if (activeListBean.getList().size() > 0) {
            for (int i = 0; i < activeListBean.getList().size(); i++) {
                list.add(new HomeDiscoverInfo(1, activeListBean.getList().get(i)));
                for (int j = 0; j < activeListBean.getList().get(i).getContentList().size(); j++) {
                    activeListBean.getList().get(i).getContentList().get(j).setOnePos(i);
                    activeListBean.getList().get(i).getContentList().get(j).setShareInfo(activeListBean.getList().get(i).getShareInfo());
                    activeListBean.getList().get(i).getContentList().get(j).setOneId(activeListBean.getList().get(i).getId() + "");
                    list.add(new HomeDiscoverInfo(2, activeListBean.getList().get(i).getContentList().get(j)));
                    if (j == (activeListBean.getList().get(i).getContentList().size() - 1)) {
                        activeListBean.getList().get(i).getContentList().get(j).setBottom(true);
                    } else {
                        activeListBean.getList().get(i).getContentList().get(j).setBottom(false);
                    }

                }
            }
        }


        // The placeholder row counts here, so a tab that is not ended and has no groups still
        // hides nullView.
        if (list.size() > 0) {
            nullView.setVisibility(View.GONE);
        } else {
            nullView.setVisibility(View.VISIBLE);
        }

        // Binds title and content rows, then records each row's cumulative height.
        // getVisablePosition uses those heights to decide which content rows to report.
        adapter = new LimitTimeMultiTypeAdapter(context, list) {

            @Override
            public void convert(MyViewHolder holder, HomeDiscoverInfo item, int position) {

                // Type 1 rows hold a LimitTimeListInfo and type 2 rows a MomentsActivitysInfo.
                // Other types get no binding.
                if (item.getType() == 1) {
                    setTitle(holder, item, position);
                } else if (item.getType() == 2) {
                    setList(holder, item, position);
                }
                // Each item stores its bottom offset: its own height plus the offset of the item above
                holder.itemView.measure(View.MeasureSpec.makeMeasureSpec(Utils.getScreenWidth(getActivity()), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                // The offsets are right only when the rows above have been bound first, as happens
                // when scrolling down from the top. Example: measured heights 100, 300 and 200 are
                // stored as 100, 400 and 600.
                if (position == 0) {
                    item.setHeight(holder.itemView.getMeasuredHeight());
                } else {
                    item.setHeight(holder.itemView.getMeasuredHeight() + list.get(position - 1).getHeight());
                }
            }
        };

        LinearLayoutManager manager = new LinearLayoutManager(context);
        rv.setLayoutManager(manager);
        rv.setAdapter(adapter);
        // With no item animator, rows inserted by getData and rebinds after notifyDataSetChanged
        // appear without animation.
        rv.setItemAnimator(null);
        rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // When the list cannot scroll up it is at its top, so the accumulated dy is reset
                // to cancel any drift. Event 1013 is then posted with this tab, percent 1.0 and
                // distance 0.
                if (!recyclerView.canScrollVertically(-1)) {
                    distance = 0;
                    EventBus.getDefault().post(new EventMsg(1013, currPage, 1.0f, distance));
                }

                // Only the first DRAGGING state after idle posts true, and only the following IDLE
                // state posts false. Intermediate states such as SETTLING post nothing.
                if (newState == recyclerView.SCROLL_STATE_DRAGGING && !isInScroll) {
                    isInScroll = true;
                    EventBus.getDefault().post(new EventMsg(1019, isInScroll));

                }

                if (newState == recyclerView.SCROLL_STATE_IDLE && isInScroll) {
                    isInScroll = false;
                    EventBus.getDefault().post(new EventMsg(1019, isInScroll));

                }


                // Load-more applies only to tab 0 of an ended list. It fires when offset plus
                // extent reaches the scroll range, that is, at the bottom. Example: offset 3200 +
                // extent 1800 >= range 5000 triggers it. isLoadingMore blocks repeats until
                // getData's callback clears it.
                if (currPage == 0 && activeListBean.getIsEnd() == 1 && recyclerView.getChildCount() > 0) {
                    if (!isLoadingMore && (recyclerView.computeVerticalScrollOffset() + recyclerView.computeVerticalScrollExtent()) >= recyclerView.computeVerticalScrollRange()) {
                        isLoadingMore = true;
                        // The page is advanced before the request, and getData's failure path
                        // steps it back.
                        page = page + 1;
                        getData("");
                    }
                }

            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // dy is negative when scrolling up, so distance tracks the net offset since the
                // last reset at the top.
                distance += dy;
                // 35 dp in pixels, the distance over which the reported percent grows from 0 to 1.
                float dis = Utils.dp2px(35);
                if (videoPlay) {
                    videoDistance += dy;
                    // After more than half the screen height of scrolling in either direction
                    // since a video started, every Jzvd video is released and tracking stops.
                    // Example: a 2000 px screen releases after more than 1000 px.
                    if (Math.abs(videoDistance) > ScreenUtils.getHeight(context) / 2) {
                        JzvdStd.releaseAllVideos();
                        videoDistance = 0;
                        videoPlay = false;
                    }
                }
                // Example: with dis at 105 px and distance at 42, percent is 0.4; any distance
                // above 105 reports 1.0.
                float percent = distance <= dis ? distance / dis : 1.0f;
                if (!isAutoScroll) {
                    EventBus.getDefault().post(new EventMsg(1013, currPage, percent, distance));
                } else {
                    isAutoScroll = false;
                }

                // Exposure is checked only when the list is scrolled below its reset point.
                if (distance > 0) {
                    getVisablePosition();
                }

            }
        });
        HeadView headView = new HeadView(context);
        mPtrFrame.setHeaderView(headView);
        mPtrFrame.addPtrUIHandler(headView);
        // A pull posts event 1014 and resets page to 2, so the next load-more requests page 3.
        // Event 1017 later calls refreshComplete.
        mPtrFrame.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                EventBus.getDefault().post(new EventMsg("", 1014));
                page = 2;
            }
        });

    }

    /**
     * Binds a group's title row: its top background, the live or reminder button and the
     * countdown. Times are in epoch seconds, and the countdown is set in milliseconds.
     */
    private void setTitle(MyViewHolder holder, HomeDiscoverInfo item, int position) {
        LimitTimeListInfo info = (LimitTimeListInfo) item.getItem();
        long now = System.currentTimeMillis() / 1000;

        TextView tv_title = holder.getView(cn.tallatra.bjhpm.R.id.tv_title);
        ConstraintLayout clTiltle = holder.getView(cn.tallatra.bjhpm.R.id.cl_content);
        TextView tv_live = holder.getView(R.id.tv_live);
        TextView tvBook = holder.getView(R.id.tv_book);
        LinearLayout llBook = holder.getView(R.id.ll_book);
        View viewLive = holder.getView(R.id.viewLive);
        MyCountdownView mcv = holder.getView(R.id.mcv);


        // Positions 0 and 1 get the rounded-top background. This covers the first title whether or
        // not the type-0 row sits above it.
        if (position <= 1) {
            clTiltle.setBackgroundResource(R.drawable.dialog_bg6_top);
        } else {
            clTiltle.setBackgroundResource(R.color.white);
        }

        // Live types are handled as follows: 1 opens the custom live page, 2 opens live playback,
        // and any other type opens the replay. Types other than 1 post event 1015. The analytics
        // ITEM_ID follows the type, and for type 1 it also follows the booking state.
        viewLive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignored on fast double clicks or when the group has no live info.
                if (!DoubleUtils.isFastDoubleClick() && info.getLiveInfo() != null) {
                    Map<String, String> map = new HashMap<>();
                    map.put("PAGE_ID", HttpUtil.ACTIVITY_BASE_NAME + "MomentsActivitysFragment");
                    map.put("TAB_ID", CommonUtil.getLimitTimeStatus(activeListBean.getIsEnd() == 1, activeListBean.getBeginDiff()));
                    map.put("TAB_NAME", CommonUtil.getLimitTimeStatusName(activeListBean.getIsEnd() == 1, activeListBean.getBeginDiff()));
                    map.put("PAGE_PARAM", info.getId() + "");
                    map.put("ACTIVITY_ID", info.getId() + "");
                    map.put("F_ID", "10029");
                    map.put("F_NAME", "averageImg");
                    map.put("SHARE_PARAM", info.getLiveInfo().getLiveId() + "");
                    // SHARE_URL and ITEM_ID/ITEM_NAME are filled per branch, so the event sent
                    // below always carries the values of the branch taken.
                    if (info.getLiveInfo().getLiveType() == 1) {
                        Utils.jumpCustomPage(context, "RecLiveFragment?bean_id=" + info.getLiveInfo().getLiveId());
                        map.put("SHARE_URL", HttpUtil.ACTIVITY_BASE_NAME + "LiveAvtivity");
                        if (info.getLiveInfo().getIsBook()) {
                            map.put("ITEM_ID", "3");
                            map.put("ITEM_NAME", "查看预约直播详情");
                        } else {
                            map.put("ITEM_ID", "2");
                            map.put("ITEM_NAME", "预约直播");
                        }
                    } else if (info.getLiveInfo().getLiveType() == 2) {
                        Utils.getLiveMsg(context, info.getLiveInfo().getLiveId() + "", info.getLiveInfo().getUrl());
                        needNoResume();
                        map.put("SHARE_URL", HttpUtil.ACTIVITY_BASE_NAME + "LiveListFragment");
                        map.put("ITEM_ID", "4");
                        map.put("ITEM_NAME", "观看直播");
                    } else {
                        Utils.getReviewLiveMsg(context, info.getLiveInfo().getLiveId() + "", info.getLiveInfo().getReplyTime());
                        needNoResume();
                        map.put("SHARE_URL", HttpUtil.ACTIVITY_BASE_NAME + "ReviewLiveAvtivity");
                        map.put("ITEM_ID", "5");
                        map.put("ITEM_NAME", "观看回放");
                    }
                    VollayRequest.collectMsg(Utils.parseCollectMsgParame(context, "TE_RESOURCE_CLICK", "限时活动", map));

                }
            }
        });
        // Tabs of type 2 show the reminder control instead of the live button. A booked reminder
        // is drawn at 40% opacity with the static icon.
        if (activeListBean.getType() == 2) {
            tv_live.setVisibility(View.GONE);
            llBook.setVisibility(View.VISIBLE);
            if (activeListBean.isLimitActiveBook()) {
                tvBook.setText("已设提醒");
                llBook.setAlpha(0.4f);
                holder.setImageURI(R.id.iv_book_icon, R.drawable.ic_remind_in_xshd);
            } else {
                tvBook.setText("设置提醒");
                llBook.setAlpha(1f);
                holder.setImageURI(R.id.iv_book_icon, "https://assets.example/friend_circle/subnoscribedimg.gif");
            }

        } else {
            // For other tabs, the live button shows only when the group has live info, with its
            // text picked by live type and booking state.
            if (info.getLiveInfo() != null) {
                tv_live.setVisibility(View.VISIBLE);
                llBook.setVisibility(View.GONE);
                if (info.getLiveInfo().getLiveType() == 1) {
                    if (info.getLiveInfo().getIsBook()) {
                        tv_live.setText("查看预约详情");
                    } else {
                        tv_live.setText("点击预约直播");
                    }
                } else if (info.getLiveInfo().getLiveType() == 2) {
                    tv_live.setText("点击观看直播");
                } else {
                    tv_live.setText("点击观看讲解");
                }
            } else {
                tv_live.setVisibility(View.GONE);
                llBook.setVisibility(View.GONE);
            }
        }
        // The listener is attached on every bind, even when llBook is hidden.
        llBook.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                setBookActivity(info);
            }
        });
        // The countdown hides days, so long spans show in hours.
        mcv.isShowDay(false);
        mcv.setTimeTextColor("#000000");
        mcv.setTimeBacColor("#AA334F");
        mcv.setTimeTextColon();
        // There are three cases. An ended group shows its name with no countdown; a group not yet
        // started counts down to start_time; a running group counts down to end_time. Example: now
        // 1000, start 1600, end 5000 shows the start label and 600000 ms.
        if (now > info.getEnd_time()) {
            tv_title.setText(info.getName());
            mcv.setVisibility(View.GONE);
        } else {
            if (info.getStart_time() > now) {
                mcv.setVisibility(View.VISIBLE);
                tv_title.setText("距活动开始：");
                mcv.setTime((info.getStart_time() - now) * 1000);
            } else {
                mcv.setVisibility(View.VISIBLE);
                tv_title.setText("距活动结束：");
                mcv.setTime((info.getEnd_time() - now) * 1000);
            }
        }
    }

    /**
     * Sends the booking request for a group. On success it toasts the server text, marks the whole
     * tab as booked, rebinds all rows and reports ITEM_ID 1. On failure it only toasts.
     */
    private void setBookActivity(LimitTimeListInfo info) {
        VollayRequest.doBookActivity(info.getId() + "", new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object obj) {
                Utils.showToast(obj.toString());
                // The flag lives on the tab bean, not on the group, so every title row in this tab
                // switches to the booked look.
                activeListBean.setLimitActiveBook(true);
                adapter.notifyDataSetChanged();
                Map<String, String> map = new HashMap<>();
                map.put("PAGE_ID", HttpUtil.ACTIVITY_BASE_NAME + "MomentsActivitysFragment");
                map.put("TAB_ID", CommonUtil.getLimitTimeStatus(activeListBean.getIsEnd() == 1, activeListBean.getBeginDiff()));
                map.put("TAB_NAME", CommonUtil.getLimitTimeStatusName(activeListBean.getIsEnd() == 1, activeListBean.getBeginDiff()));
                map.put("PAGE_PARAM", info.getId() + "");
                map.put("ACTIVITY_ID", info.getId() + "");
                map.put("F_ID", "10029");
                map.put("F_NAME", "averageImg");
                map.put("ITEM_ID", "1");
                map.put("ITEM_NAME", "预约活动");
                map.put("SHARE_PARAM", info.getId() + "");
                VollayRequest.collectMsg(Utils.parseCollectMsgParame(context, "TE_RESOURCE_CLICK", "限时活动", map));

            }

            @Override
            public void onFiled(Object obj) {
                Utils.showToast(obj.toString());
            }
        });
    }

    /**
     * Reports each content row whose stored bottom offset is greater than the current scroll
     * distance, meaning the row has not been scrolled past the top. Index 0 is skipped. Example:
     * distance 500 with offsets 400 and 900 reports only the second row. Repeats are dropped in
     * sendShowInWindow.
     */
    private void getVisablePosition() {
        if (isNeedTabClicked) {
            for (int i = 1; i < list.size(); i++) {
                if (distance < list.get(i).getHeight() && list.get(i).getType() == 2) {
                    MomentsActivitysInfo info = (MomentsActivitysInfo) list.get(i).getItem();
                    sendShowInWindow(info.getOneId(), info.getId());
                }
            }
        }
    }

    /**
     * onePos receives the group id and position receives the content id. The content id alone
     * decides whether the event is sent again.
     */
    private void sendShowInWindow(String onePos, String position) {
        boolean isSend = true;
        // A linear scan of the ids sent so far; any match suppresses the event.
        for (int i = 0; i < sendsIds.size(); i++) {
            if (sendsIds.get(i).equals(position)) {
                isSend = false;
            }
        }
        if (isSend) {
            sendsIds.add(position);
            Map<String, String> map = new HashMap<>();
            map.put("PAGE_ID", HttpUtil.ACTIVITY_BASE_NAME + "MomentsActivitysFragment");
            map.put("TAB_ID", CommonUtil.getLimitTimeStatus(activeListBean.getIsEnd() == 1, activeListBean.getBeginDiff()));
            map.put("TAB_NAME", CommonUtil.getLimitTimeStatusName(activeListBean.getIsEnd() == 1, activeListBean.getBeginDiff()));
            map.put("PAGE_PARAM", onePos);
            map.put("ACTIVITY_ID", position);
            VollayRequest.collectMsg(Utils.parseCollectMsgParame(context, "TE_LIMIT_SHOW", "限时活动", map));

        }
    }

    /**
     * Posts event 1015 with the text "不要刷新" (do not refresh) before this tab opens another screen
     * or external flow.
     */
    private void needNoResume() {
        EventBus.getDefault().post(new EventMsg("不要刷新", 1015));

    }


    /**
     * Binds one content row: text, image carousel or plain buttons, article card, comments, and
     * the share, chat and like actions. Both button groups share the same handlers.
     */
    private void setList(MyViewHolder holder, HomeDiscoverInfo item, int position) {
        MomentsActivitysInfo info = (MomentsActivitysInfo) item.getItem();
        holder.setText(cn.tallatra.bjhpm.R.id.tv_content, info.getContent());
        TextView tv_comment_num = holder.getView(R.id.tv_comment_num);
        LimitTimePicsCarouselLayout picsCarouselLayout = holder.getView(R.id.ltpc);
        TextView tv_kf = holder.getView(R.id.tv_kf);
        Group gpFuntion = holder.getView(R.id.gp_function);
        Group gpFuntion1 = holder.getView(R.id.gp_function1);
        // A non-empty imgNewList shows the carousel with the gp_function buttons. Otherwise the
        // carousel is hidden and the gp_function1 buttons are shown instead.
        if (info.getImgNewList() != null && info.getImgNewList().size() > 0) {
            picsCarouselLayout.setVisibility(View.VISIBLE);
            gpFuntion.setVisibility(View.VISIBLE);
            gpFuntion1.setVisibility(View.GONE);
            picsCarouselLayout.setImageResources((ArrayList<MomentsActivitysInfo.ImgNewListBean>) info.getImgNewList(), info.getOneId(), info.getId(), activeListBean.getIsEnd(), activeListBean.getBeginDiff(), new LimitTimePicsCarouselLayout.ImageCycleViewListener() {
                @Override
                public void onVideoPlay(@NotNull String videoId, boolean isPlay) {
                    videoPlayingId = videoId;
                    videoPlay = isPlay;
                }

                @Override
                public void onImageChange(int position, @NotNull String videoId) {
                    // Videos are released only when the carousel changing page reports the id that
                    // last reported playing.
                    if (videoPlayingId.equals(videoId)) {
                        JzvdStd.releaseAllVideos();
                    }

                }

                @Override
                public void onImageClick(int imgPosition, @Nullable View imageView) {
                    // For an item of type 1 its url is passed as the current one, otherwise its
                    // img. seeBigPic decides between the video and photo screens from that string.
                    seeBigPic(info.getImgNewList(), info.getImgNewList().get(imgPosition).getType() == 1 ? info.getImgNewList().get(imgPosition).getUrl() : info.getImgNewList().get(imgPosition).getImg(), info, info.getOnePos(), imgPosition);
                }
            });
            // Auto-cycling starts only when the first item is not of type 1.
            if (info.getImgNewList().get(0).getType() != 1) {
                picsCarouselLayout.startImageCycle();
            }
        } else {
            picsCarouselLayout.setVisibility(View.GONE);
            gpFuntion.setVisibility(View.GONE);
            gpFuntion1.setVisibility(View.VISIBLE);
        }
        ConstraintLayout clContent = holder.getView(cn.tallatra.bjhpm.R.id.cl_content);
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) clContent.getLayoutParams();
        // The last row of a group gets the rounded bottom background and a 10 dp gap before the
        // next group. Other rows get no margin.
        if (info.isBottom()) {
            clContent.setBackgroundResource(R.drawable.dialog_bg6_bottom);
            params.bottomMargin = Utils.dp2px(10);
        } else {
            clContent.setBackgroundResource(R.color.white);
            params.bottomMargin = Utils.dp2px(0);
        }
        clContent.setLayoutParams(params);
        ConstraintLayout clArticle = holder.getView(R.id.cl_article);
        if (info.getArticleInfo() != null) {
            clArticle.setVisibility(View.VISIBLE);
            holder.setText(R.id.tv_article_title, info.getArticleInfo().getArticleTitle())
                    .setImageURI(R.id.iv_article_pic, info.getArticleInfo().getArticlePic());
            clArticle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A null article id returns before unboxing. Ids of 0 or below also do
                    // nothing.
                    if (info.getArticleInfo().getArticleId() == null) {
                        return;
                    }
                    if (info.getArticleInfo().getArticleId() > 0) {
                        Utils.startActivity(context, ArticleDetailActivity.class, info.getArticleInfo().getArticleId() + "");
                        needNoResume();
                        Map<String, String> map = new HashMap<>();
                        map.put("PAGE_ID", HttpUtil.ACTIVITY_BASE_NAME + "MomentsActivitysFragment");
                        map.put("TAB_ID", CommonUtil.getLimitTimeStatus(activeListBean.getIsEnd() == 1, activeListBean.getBeginDiff()));
                        map.put("TAB_NAME", CommonUtil.getLimitTimeStatusName(activeListBean.getIsEnd() == 1, activeListBean.getBeginDiff()));
                        map.put("PAGE_PARAM", info.getActiveId() + "");
                        map.put("ACTIVITY_ID", info.getId() + "");
                        map.put("F_ID", "10030");
                        map.put("F_NAME", "contentlist");
                        map.put("SHARE_PARAM", info.getArticleInfo().getArticleId() + "");
                        map.put("SHARE_URL", HttpUtil.ACTIVITY_BASE_NAME + "ArticleDetailActivity");
                        map.put("ITEM_ID", "1");
                        map.put("ITEM_NAME", "详情");
                        VollayRequest.collectMsg(Utils.parseCollectMsgParame(context, "TE_RESOURCE_CLICK", "限时活动", map));
                    }
                }
            });
        } else {
            clArticle.setVisibility(View.GONE);
        }
        RelativeLayout rlComment = holder.getView(R.id.rl_comment);
        ConstraintLayout.LayoutParams commentParams = (ConstraintLayout.LayoutParams) rlComment.getLayoutParams();
        // The count label appears only for more than one comment, with a 5 dp top margin.
        // Otherwise the margin is 12 dp. Example: 3 comments show "共3条评论".
        if (info.getCommentList() != null && info.getCommentList().size() > 1) {
            tv_comment_num.setText("共" + info.getCommentList().size() + "条评论");
            tv_comment_num.setVisibility(View.VISIBLE);
            commentParams.topMargin = Utils.dp2px(5);
        } else {
            tv_comment_num.setVisibility(View.GONE);
            commentParams.topMargin = Utils.dp2px(12);
        }
        rlComment.setLayoutParams(commentParams);
        setComments(holder, info);
        holder.getView(cn.tallatra.bjhpm.R.id.tv_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doShare(info);
            }
        });
        holder.getView(R.id.tv_share1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doShare(info);
            }
        });
        holder.getView(R.id.tv_kf).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doChatServer(info);
            }
        });
        holder.getView(R.id.tv_kf1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doChatServer(info);
            }
        });

        ImageView ivLike = holder.getView(R.id.iv_like);
        ImageView ivLike1 = holder.getView(R.id.iv_like1);
        // Both like icons show the state from the bound data. The tap handlers below each update
        // only the icon that was tapped.
        if (info.getIsLike() == 1) {
            ivLike.setImageResource(R.drawable.ic_inlike_in_limit_time);
            ivLike1.setImageResource(R.drawable.ic_inlike_in_limit_time);
        } else {
            ivLike.setImageResource(R.drawable.ic_like_in_limit_time);
            ivLike1.setImageResource(R.drawable.ic_like_in_limit_time);
        }
        holder.getView(R.id.iv_like).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doLike(info, ivLike);

            }
        });
        holder.getView(R.id.iv_like1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doLike(info, ivLike1);

            }
        });

    }

    /**
     * Sends the like toggle request. On success the icon follows the isLike value returned by the
     * server, and the scale animation plays only when the result is liked. On failure the server
     * text is toasted.
     */
    private void doLike(MomentsActivitysInfo info, ImageView ivLike) {
        VollayRequest.doLimitTimeLike(info.getId(), new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object obj) {
                if (((MomentsActivitysInfo) obj).getIsLike() == 1) {
                    ivLike.setImageResource(R.drawable.ic_inlike_in_limit_time);
                    startLikedAnimator(ivLike);
                } else {
                    ivLike.setImageResource(R.drawable.ic_like_in_limit_time);

                }
            }

            @Override
            public void onFiled(Object obj) {
                Utils.showToast(obj.toString());
            }
        });
    }

    /**
     * Opens the customer chat for this content item and reports ITEM_ID 3, unless the tap is a
     * fast double click. Event 1015 is posted after the report.
     */
    private void doChatServer(MomentsActivitysInfo info) {
        if (!DoubleUtils.isFastDoubleClick()) {
            ChatServiceUtils.go2Chat(context, null, 5, info.getId(), "activity", info.getId(), HttpUtil.ACTIVITY_BASE_NAME + "MomentsActivitysActivity");
            Map<String, String> map = new HashMap<>();
            map.put("PAGE_ID", HttpUtil.ACTIVITY_BASE_NAME + "MomentsActivitysFragment");
            map.put("TAB_ID", CommonUtil.getLimitTimeStatus(activeListBean.getIsEnd() == 1, activeListBean.getBeginDiff()));
            map.put("TAB_NAME", CommonUtil.getLimitTimeStatusName(activeListBean.getIsEnd() == 1, activeListBean.getBeginDiff()));
            map.put("PAGE_PARAM", info.getId() + "");
            map.put("ACTIVITY_ID", info.getId() + "");
            map.put("F_ID", "10030");
            map.put("F_NAME", "contentlist");
            map.put("SHARE_PARAM", info.getId());
            map.put("SHARE_URL", HttpUtil.ACTIVITY_BASE_NAME + "ChatServiceActivity");
            map.put("ITEM_ID", "3");
            map.put("ITEM_NAME", "咨询");
            VollayRequest.collectMsg(Utils.parseCollectMsgParame(context, "TE_RESOURCE_CLICK", "限时活动", map));

            needNoResume();
        }
    }

    /**
     * Does nothing when the row has no share info, which initView and getData copy from the group.
     */
    private void doShare(MomentsActivitysInfo info) {
        if (info.getShareInfo() != null) {
            LimitTimeListInfo.ShareInfoBean shareInfo = info.getShareInfo();
            doShareMiniProgrammer(shareInfo.getTitle(), shareInfo.getPath(), shareInfo.getImg(), info.getActiveId(), info.getId());
            needNoResume();
        }
    }

    /**
     * Requests both storage permissions. Images are saved only when every requested permission is
     * granted. A permanent denial opens the permission settings screen, and any other denial only
     * shows a toast.
     */
    private void goResquestPermission(MomentsActivitysInfo info) {
        XXPermissions.with(context)
                .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .permission(Manifest.permission.READ_EXTERNAL_STORAGE)
                .request(new OnPermissionCallback() {

                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (all) {
                            doSavePics(info);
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
     * Sets downLoadNum to the image count before any download starts, so the handler's decrements
     * end at zero after the last one. One download thread and one analytics event are created per
     * image in imgList.
     */
    private void doSavePics(MomentsActivitysInfo info) {
        if (!DoubleUtils.isFastDoubleClick()) {
            dialog = LoadingDialogUtils.createLoadingDialog(context, "正在保存中...");
            downLoadNum = info.getImgList().size();
            for (MomentsActivitysInfo.ImgListBean bean : info.getImgList()) {

                doSavePic(bean.getUrl());
                Map<String, String> map = new HashMap<>();
                map.put("PAGE_ID", HttpUtil.ACTIVITY_BASE_NAME + "MomentsActivitysFragment");
                map.put("TAB_ID", CommonUtil.getLimitTimeStatus(activeListBean.getIsEnd() == 1, activeListBean.getBeginDiff()));
                map.put("TAB_NAME", CommonUtil.getLimitTimeStatusName(activeListBean.getIsEnd() == 1, activeListBean.getBeginDiff()));
                map.put("PAGE_PARAM", info.getActiveId() + "");
                map.put("ACTIVITY_ID", info.getId() + "");
                map.put("F_ID", "10030");
                map.put("F_NAME", "contentlist");
                map.put("SHARE_PARAM", info.getId());
                map.put("SHARE_URL", HttpUtil.ACTIVITY_BASE_NAME + "ChatServiceActivity");
                map.put("ITEM_ID", "5");
                map.put("ITEM_NAME", "保存图片");
                VollayRequest.collectMsg(Utils.parseCollectMsgParame(context, "TE_RESOURCE_CLICK", "限时活动", map));
            }
        }
    }

    /**
     * Each download runs on its own thread. Utils.downloadShareImg receives handler and
     * DOWNLOAD_SUCCESS_CODE, and handleMessage expects a result string in msg.obj.
     */
    private void doSavePic(String url) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Utils.downloadShareImg(context, url, handler, DOWNLOAD_SUCCESS_CODE);
            }
        }).start();
    }

    /**
     * Runs the share call and its TE_SHARE_CLICK report on a new thread stored in thread. An
     * exception from either is caught and dropped, so nothing is reported in that case.
     */
    private void doShareMiniProgrammer(String title, String path, String img, String actiId, String id) {
        thread = new Thread() {
            public void run() {
                super.run();
                try {
                    Utils.shareMini(context, "YOUR_MINI_PROGRAM_ID", HttpUtil.BASE_URL_SHOP, title, title, Utils.addShareUrl(path), img, "");
                    Map<String, String> map = new HashMap<>();
                    map.put("PAGE_ID", HttpUtil.ACTIVITY_BASE_NAME + "MomentsActivityFragment");
                    map.put("SHARE_STATUS", "1");
                    map.put("SHARE_URL", Utils.addShareUrl(path));
                    map.put("SHARE_PARAM", id);
                    map.put("PAGE_PARAM", actiId);
                    map.put("SHARE_TYPE", "3");
                    VollayRequest.collectMsg(Utils.parseCollectMsgParame(context, "TE_SHARE_CLICK", "限时活动", map));

                } catch (Exception e) {
                }
            }

        };
        thread.start();

    }

    /**
     * Hides the comment area when the list is null or empty. Otherwise a new adapter is created on
     * every bind and nested scrolling is turned off, so the outer list handles scrolling.
     */
    private void setComments(MyViewHolder holder, MomentsActivitysInfo info) {
        if (info.getCommentList() == null) {
            holder.getView(R.id.rl_comment).setVisibility(View.GONE);
        } else if (info.getCommentList().size() <= 0) {
            holder.getView(R.id.rl_comment).setVisibility(View.GONE);

        } else {
            holder.getView(R.id.rl_comment).setVisibility(View.VISIBLE);
            RecyclerView rvComments = holder.getView(R.id.rv_comment);
            MyBaseAdapter<String> adapter = new MyBaseAdapter<String>(context, info.getCommentList(), R.layout.list_item_activitys_comments) {
                @Override
                public void convert(MyViewHolder holder, String item, int position) {

                    // Each comment is prefixed with the assistant name in bold colored HTML, and
                    // its line breaks become <br> so Html.fromHtml keeps them.
                    holder.setText(R.id.tv_comment,
                            Html.fromHtml("<font color='#853345'>" + "<b>" + assistantInfoBean.getAssistantName() + "：" + "</b>" + "</font>" + item.replaceAll("\n", "<br>")));
                }
            };
            rvComments.setLayoutManager(new LinearLayoutManager(context));
            rvComments.setAdapter(adapter);
            rvComments.setNestedScrollingEnabled(false);
        }
    }

    /**
     * Opens the clicked media. A currentUrl containing ".mp4" in any letter case opens the video
     * player; anything else opens the photo browser with the non-empty img values of items whose
     * type is not 1. Event 1015 is posted first, and the analytics event is sent after either
     * branch.
     */
    private void seeBigPic(List<MomentsActivitysInfo.ImgNewListBean> imgList, String currentUrl, MomentsActivitysInfo info, int position, int posImg) {
        needNoResume();
        Map<String, String> map = new HashMap<>();
        map.put("PAGE_ID", HttpUtil.ACTIVITY_BASE_NAME + "MomentsActivitysFragment");
        map.put("TAB_ID", CommonUtil.getLimitTimeStatus(activeListBean.getIsEnd() == 1, activeListBean.getBeginDiff()));
        map.put("TAB_NAME", CommonUtil.getLimitTimeStatusName(activeListBean.getIsEnd() == 1, activeListBean.getBeginDiff()));
        map.put("PAGE_PARAM", info.getActiveId() + "");
        map.put("ACTIVITY_ID", info.getId() + "");
        map.put("F_ID", "10030");
        map.put("F_NAME", "contentlist");
        map.put("ITEM_ID", "1");
        map.put("ITEM_NAME", "详情");
        map.put("SHARE_PARAM", currentUrl);
        List<String> urlList = new ArrayList<>();
        for (MomentsActivitysInfo.ImgNewListBean bean : imgList) {
            if (!TextUtils.isEmpty(bean.getImg()) && bean.getType() != 1) {
                urlList.add(bean.getImg());
            }
        }
        if (currentUrl.toLowerCase().contains(".mp4")) {
            Intent intent = new Intent(context, PlayVideoActivity.class);
            intent.putExtra("arg0", currentUrl);
            intent.putExtra("bean_id", info.getActiveId());
            startActivity(intent);
            map.put("SHARE_URL", HttpUtil.ACTIVITY_BASE_NAME + "PlayVideoActivity");
        } else {


            Intent intentImg = new Intent();
            intentImg.putExtra("imageUrls", urlList.toArray(new String[urlList.size()]));
            intentImg.putExtra("curImageUrl", currentUrl);
            // Both indexes are passed as 1-based strings. Example: group 0 and image 2 give
            // I_INDEX "1" and seePos "3".
            intentImg.putExtra("I_INDEX", (position + 1) + "");
            intentImg.putExtra("ACTIVITY_ID", info.getActiveId());
            intentImg.putExtra("DYNAMIC_ID", info.getId());
            intentImg.putExtra("seePos", (posImg + 1) + "");
            intentImg.setClass(context, PhotoBrowserActivity.class);
            intentImg.putExtra("IS_ZOOM", false);
            context.startActivity(intentImg);
            map.put("SHARE_URL", HttpUtil.ACTIVITY_BASE_NAME + "PhotoBrowserActivity");
        }
        VollayRequest.collectMsg(Utils.parseCollectMsgParame(context, "TE_RESOURCE_CLICK", "限时活动", map));

    }

    /**
     * Screen width in pixels, set in initView.
     */
    int screenWidth = 0;

    private void setPics(MyViewHolder holder, MomentsActivitysInfo info, int position) {
    }

    /**
     * Refreshes the countdown of each title row that currently has a view holder. Rows without one
     * are set from the clock again by setTitle when they are bound. Times are epoch seconds and
     * the view takes milliseconds.
     */
    private void doTimeDown() {
        for (int i = 0; i < list.size(); i++) {
            HomeDiscoverInfo info = list.get(i);
            MyViewHolder holder = (MyViewHolder) rv.findViewHolderForAdapterPosition(i);
            // Set on every pass that visits a row. The first such pass switches the tick runnable
            // to its one-second delay.
            timerIsInit = true;
            if (null != info && null != holder && info.getType() == 1) {
                LimitTimeListInfo item = (LimitTimeListInfo) info.getItem();
                MyCountdownView mcv = holder.getView(R.id.mcv);
                long now = System.currentTimeMillis() / 1000;

                // now at or before start counts down to start; now between start and end counts
                // down to end; now after end leaves the view unchanged. Example: start 1600 and
                // now 1000 set 600000 ms.
                if (now <= item.getStart_time()) {
                    mcv.setTime((item.getStart_time() - now) * 1000);
                    if (now >= item.getStart_time()) {
                        EventBus.getDefault().post(new EventMsg("更新列表", 1014));
                    }
                } else if (now > item.getStart_time() && now <= item.getEnd_time()) {
                    mcv.setTime((item.getEnd_time() - now) * 1000);
                    if (now >= item.getEnd_time()) {
                        EventBus.getDefault().post(new EventMsg("更新列表", 1014));
                    }
                } else if (now > item.getEnd_time()) {
                }
            }
        }

    }

    /**
     * Starts or stops the image timers of content rows that currently have a view holder. Called
     * from onResume after the first resume and from onPause.
     */
    private void doAllStartOrStopCarousel(boolean isCarousel) {
        for (int i = 0; i < list.size(); i++) {
            HomeDiscoverInfo info = list.get(i);
            MyViewHolder holder = (MyViewHolder) rv.findViewHolderForAdapterPosition(i);
            if (null != info && null != holder && info.getType() == 2) {
                LimitTimePicsCarouselLayout picsCarouselLayout = holder.getView(R.id.ltpc);
                if (picsCarouselLayout != null) {
                    if (isCarousel) {
                        picsCarouselLayout.startImageCycle();
                    } else {
                        picsCarouselLayout.stopImageTimerTask();

                    }
                }

            }
        }
    }

    /**
     * Next page number for load-more. It starts at 2, is incremented before each request, is
     * stepped back on failure and is reset to 2 by pull-to-refresh.
     */
    private int page = 2;

    /**
     * True while a load-more request is in flight.
     */
    private boolean isLoadingMore = false;

    /**
     * Event 1016 turns exposure reporting on, forgets ids already sent and updates the selected
     * tab unless its position is -1. The first time this tab is the selected one, it reports rows
     * right away. Event 1017 ends the pull-to-refresh animation.
     */
    @Subscribe
    public void onGetMessage(EventMsg eventMsg) {
        int code = eventMsg.getCode();
        int position = eventMsg.getPosition();
        if (code == 1016) {
            isNeedTabClicked = true;
            sendsIds.clear();
            if (position != -1) {
                selectPage = position;
            }
            if (currPage == selectPage && !isAlreadSend) {
                isAlreadSend = true;
                getVisablePosition();
            }
        } else if (code == 1017) {
            mPtrFrame.refreshComplete();
        }

    }

    /**
     * Scales the icon to 1.2 and back in both directions over 300 ms at a constant rate.
     */
    private void startLikedAnimator(ImageView ivLike) {
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator sx = ObjectAnimator.ofFloat(ivLike, "scaleX", 1f, 1.2f, 1f);
        ObjectAnimator sy = ObjectAnimator.ofFloat(ivLike, "scaleY", 1f, 1.2f, 1f);
        animatorSet.setDuration(300);
        animatorSet.setInterpolator(new LinearInterpolator());
        animatorSet.playTogether(sx, sy);
        animatorSet.start();
    }

    /**
     * Loads page `page` and appends only the first active list of the response, and only when that
     * list's isEnd is 1. The new groups are built the same way as in initView and then announced
     * as a range insertion.
     */
    private void getData(String id) {
        VollayRequest.getLimitTimeActivtysList(page, id, new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object obj) {
                // Cleared first, so the scroll listener can request the next page once this one
                // arrives.
                isLoadingMore = false;
                LimitTimeAllInfo allInfo = (LimitTimeAllInfo) obj;
                // Rows appended from here on are announced as inserted starting at this index.
                int old = list.size();
                // The new groups continue the numbering of the groups already in the list, which
                // are counted by their title entries.
                int onePos = -1;
                for (HomeDiscoverInfo entry : list) {
                    if (entry.getType() == 1) {
                        onePos++;
                    }
                }
                if (allInfo.getActiveList() != null && allInfo.getActiveList().size() > 0 && allInfo.getActiveList().get(0).getIsEnd() == 1) {
                    for (int i = 0; i < allInfo.getActiveList().get(0).getList().size(); i++) {
                        list.add(new HomeDiscoverInfo(1, allInfo.getActiveList().get(0).getList().get(i)));
                        for (int j = 0; j < allInfo.getActiveList().get(0).getList().get(i).getContentList().size(); j++) {
                            allInfo.getActiveList().get(0).getList().get(i).getContentList().get(j).setShareInfo(allInfo.getActiveList().get(0).getList().get(i).getShareInfo());
                            allInfo.getActiveList().get(0).getList().get(i).getContentList().get(j).setOneId(allInfo.getActiveList().get(0).getList().get(i).getId() + "");
                            // Example: if the last existing group has onePos 4, the new groups get
                            // 5, 6 and so on. In initView the numbering starts at 0.
                            allInfo.getActiveList().get(0).getList().get(i).getContentList().get(j).setOnePos(i + 1 + onePos);
                            list.add(new HomeDiscoverInfo(2, allInfo.getActiveList().get(0).getList().get(i).getContentList().get(j)));
                            if (j == (allInfo.getActiveList().get(0).getList().get(i).getContentList().size() - 1)) {
                                allInfo.getActiveList().get(0).getList().get(i).getContentList().get(j).setBottom(true);
                            } else {
                                allInfo.getActiveList().get(0).getList().get(i).getContentList().get(j).setBottom(false);
                            }
                        }
                    }
                }
                // When nothing was appended, the range count is 0.
                adapter.notifyItemRangeInserted(old, list.size() - old);
            }

            @Override
            public void onFiled(Object obj) {
                // On failure the page counter is stepped back so the same page is requested again,
                // and event 1017 is posted.
                isLoadingMore = false;
                page = page - 1;
                EventBus.getDefault().post(new EventMsg("", 1017));

            }
        });

    }
}
