/*
 * Runs a two-mode "follow" page inside a pull-to-refresh frame, and getData picks the mode from
 * whether the user follows anything. When the follow list comes back empty, llDoGZ is shown: it
 * holds one featured course, three recommendation grids, a card pager and three carousels of
 * columns not yet followed, plus a one-key follow button whose count is kept in totalNum.
 * Otherwise llGZ is shown, and resAdapter renders a paged list of resources from followed columns,
 * with startNum advancing by 10 on each pull-up. A pull-down refresh clears every list and calls
 * getData again. A broadcast and a static flag in BJHApplication can also trigger a refresh, but
 * only while isPageSee is true. Almost every tap opens an activity and sends an analytics map
 * through VollayRequest.collectMsg.
 */
package com.velmetix.bjh.fragment.main;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.LeadingMarginSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.iwgang.countdownview.CountdownView;

import com.velmetix.bjh.BJHApplication;
import com.velmetix.bjh.R;
import com.velmetix.bjh.activity.AddGZActivity;
import com.velmetix.bjh.activity.ArticleDetailActivity;
import com.velmetix.bjh.activity.ColumnVideoActivity;
import com.velmetix.bjh.activity.IpHomeActivity;
import com.velmetix.bjh.activity.LiveDetailActivity;
import com.velmetix.bjh.activity.LoginActivity;
import com.velmetix.bjh.activity.MyGZListActivity;
import com.velmetix.bjh.activity.OtherHomeActivity;
import com.velmetix.bjh.activity.PlayVideoActivity;
import com.velmetix.bjh.activity.ReviewLiveActivity;
import com.velmetix.bjh.activity.VideoDetailActivity;
import com.velmetix.bjh.activity.WKTVideoActivity;
import com.velmetix.bjh.activity.WebViewActivity;
import com.velmetix.bjh.cardstyle.CardPagerAdapter;
import com.velmetix.bjh.cardstyle.ShadowTransformer;
import com.velmetix.bjh.common.adapter.MyBaseAdapter;
import com.velmetix.bjh.common.adapter.MyViewHolder;
import com.velmetix.bjh.common.fragment.BaseFragment;
import com.velmetix.bjh.common.util.CardUtils;
import com.velmetix.bjh.common.util.Constants;
import com.velmetix.bjh.common.util.Utils;
import com.velmetix.bjh.common.view.GZLayoutCarouselLayout;
import com.velmetix.bjh.common.view.LoadingDialogUtils;
import com.velmetix.bjh.common.view.RoundImageView;
import com.velmetix.bjh.entity.AllGZResInfo;
import com.velmetix.bjh.entity.GZListInfo;
import com.velmetix.bjh.entity.HomeVideoListInfo;
import com.velmetix.bjh.entity.HomeVideoOneListInfo;
import com.velmetix.bjh.entity.MXInfo;
import com.velmetix.bjh.entity.OneBigGZInfo;
import com.velmetix.bjh.entity.TwoBigGZInfo;
import com.velmetix.bjh.entity.UnGZListInfo;
import com.velmetix.bjh.entity.UserInfo;
import com.velmetix.bjh.view.CancelGZDialog;
import com.velmetix.bjh.view.LikeView;
import com.velmetix.bjh.view.ShareDialog;
import com.velmetix.bjh.view.WrapContentLinearLayoutManager;
import com.velmetix.bjh.vollaydata.VollayRequest;
import com.velnetro.common_base.utils.NetUtil;
import com.velnetro.common_base.volleyutils.HttpUtil;
import com.velnetro.common_base.volleyutils.VollayInterface;
import com.luck.picture.lib.tools.DoubleUtils;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 关注
 */
public class AttentionFragment extends BaseFragment {
    /**
     * Container for the followed-columns mode. getData toggles it against llDoGZ, and
     * onLoadMoreBegin and getResNum read its visibility to tell which mode is active.
     */
    @BindView(R.id.ll_gz)
    LinearLayout llGZ;
    /**
     * Container for the mode where nothing is followed yet. getData shows it when the follow list
     * is null or empty.
     */
    @BindView(R.id.ll_do_gz)
    LinearLayout llDoGZ;

    /**
     * tvDesc, ivVideoPic, likeView, tvShareNum and tvLessionNum belong to the featured course
     * card. getResData fills them from the first item of oneInfo, and doShare and doColumnZan
     * update them afterwards.
     */
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.iv_video_pic)
    ImageView ivVideoPic;
    @BindView(R.id.like_view)
    LikeView likeView;
    @BindView(R.id.tv_share_num)
    TextView tvShareNum;
    @BindView(R.id.tv_lession_num)
    TextView tvLessionNum;

    /**
     * The three recommendation grids of the nothing-followed mode. getResData appends to their
     * lists and notifies the matching adapters.
     */
    @BindView(R.id.rv_video)
    RecyclerView rvVideo;
    @BindView(R.id.rv_bstj)
    RecyclerView rvBSTJ;
    @BindView(R.id.rv_sstj)
    RecyclerView rvSSTJ;
    @BindView(R.id.ll_gytj_content)
    LinearLayout llGYTJContent;
    @BindView(R.id.ll_bstj_content)
    LinearLayout llBSTJContent;
    @BindView(R.id.ll_sstj_content)
    LinearLayout llSSTJContent;
    /**
     * Label of the one-key follow button. It is rewritten with the current totalNum whenever that
     * count changes.
     */
    @BindView(R.id.tv_onekey_gz)
    TextView tvOnekeyGZ;

    /**
     * Hosts the card pager that getGZData builds from the first list of unfollowed columns.
     */
    @BindView(R.id.vp)
    ViewPager mViewPager;

    /**
     * llAdv1 to llAdv3 each receive one GZLayoutCarouselLayout in initView. getGZData later fills
     * those carousels.
     */
    @BindView(R.id.ll_adv1)
    LinearLayout llAdv1;
    @BindView(R.id.ll_adv2)
    LinearLayout llAdv2;
    @BindView(R.id.ll_adv3)
    LinearLayout llAdv3;
    /**
     * Root of the featured course card. getResData shows it only when that request returns at
     * least one item, and tapping it opens the course for the first item.
     */
    @BindView(R.id.ll_one)
    LinearLayout llOne;

    /**
     * Count shown on the one-key follow button. getTotalNum sets it from the server response, and
     * each card or carousel tap then moves it by one. Between refreshes it is a local running
     * figure.
     */
    private int totalNum;

    /**
     * Used only to post the delayed slide-out in getResNum. A no-argument Handler binds to the
     * Looper of the thread that creates the fragment, which is normally the main thread, so the
     * posted animation runs there.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    /**
     * Created in initView and added to llAdv1, llAdv2 and llAdv3 in that order. getGZData fills
     * them from the unfollowed lists requested with "2", "4" and "3".
     */
    private GZLayoutCarouselLayout gzLayout1, gzLayout2, gzLayout3;

    /**
     * Each adapter is built over the list of the same position on the next lines. Those lists are
     * cleared and appended in place, and the adapter is then notified, so the list objects
     * themselves are never replaced.
     */
    private MyBaseAdapter<HomeVideoListInfo> videoAdapter, bsAdapter, ssAdapter;
    private List<HomeVideoListInfo> videoList = new ArrayList<>();
    private List<HomeVideoListInfo> bsList = new ArrayList<>();
    private List<HomeVideoListInfo> ssList = new ArrayList<>();


    /**
     * Rebuilt together with mCardAdapter each time the first unfollowed-column list arrives in
     * getGZData.
     */
    private ShadowTransformer mCardShadowTransformer;
    private CardPagerAdapter mCardAdapter;
    /**
     * Last featured-course response, which stays null until getResData succeeds. Every reader uses
     * getData().get(0). The tap paths on ll_one, rl_share and rl_zan check this field for null
     * first.
     */
    HomeVideoOneListInfo oneInfo;
    /**
     * Last page returned by getMyGZRes, which stays null until the first page arrives.
     * onLoadMoreBegin reads its total to decide whether another page is fetched.
     */
    AllGZResInfo allGZResInfo;
    /**
     * Loading dialog shared by getReviewMsg and the booking tap. Each of them overwrites this
     * field before closing its own dialog in the callback.
     */
    private Dialog dialog;

    /**
     * tvTitle, tvType, tvName and rivHead are bound through the R class of the cn.tallatra.bjhpm
     * package rather than this app's R. getResData fills them for the featured course card.
     */
    @BindView(cn.tallatra.bjhpm.R.id.tv_title)
    TextView tvTitle;
    @BindView(cn.tallatra.bjhpm.R.id.tv_type)
    TextView tvType;
    @BindView(cn.tallatra.bjhpm.R.id.tv_name)
    TextView tvName;
    @BindView(cn.tallatra.bjhpm.R.id.riv_head)
    RoundImageView rivHead;

    /**
     * tvUpdataTS is the banner animated after a pull-down refresh. tvUpdataClick is the hint
     * animated in followed mode at other times. getResNum drives both.
     */
    @BindView(R.id.tv_updata_ts)
    TextView tvUpdataTS;
    @BindView(R.id.tv_updata_ts_click)
    TextView tvUpdataClick;

    /**
     * getData shows view1 in the nothing-followed mode and view2 in the followed mode, always
     * hiding the other one.
     */
    @BindView(R.id.view1)
    View view1;
    @BindView(R.id.view2)
    View view2;

    /**
     * List of resources from followed columns. It grows page by page through getAllResoure.
     */
    @BindView(R.id.rv_res)
    RecyclerView rvRes;

    /**
     * Outer scroll view. The refresh broadcast scrolls it back to the top before starting an
     * automatic refresh.
     */
    @BindView(cn.tallatra.bjhpm.R.id.nsv)
    NestedScrollView nsv;

    /**
     * resList only grows through getAllResoure. It is cleared before each pull-down refresh and
     * after an unfollow succeeds, so pages from an earlier load never mix with new ones.
     */
    private MyBaseAdapter<OneBigGZInfo> resAdapter;
    private List<OneBigGZInfo> resList = new ArrayList<>();
    /**
     * Looked up with findViewById in initView instead of being bound. Most request callbacks call
     * refreshComplete on it, so the header or footer closes when whichever request finishes first
     * returns.
     */
    private PtrClassicFrameLayout mPtrFrame;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_attention;
    }

    /**
     * Views, adapters and listeners are set up before getData runs, because its callbacks write
     * into the adapters and mPtrFrame. Any exception from either step is only logged, and the page
     * stays in whatever state it had reached.
     */
    @Override
    public void doFlow(View view) {
        try {
            initView(view);
            getData();
        } catch (Exception e) {
            Log.e("error", e.toString());
        }

    }

    /**
     * Mirrors the last value passed to setUserVisibleHint. The refresh broadcast and getResNum
     * both do nothing while it is false.
     */
    private boolean isPageSee = false;

    /**
     * When the page becomes visible and BJHApplication.REFRESH_GZ has been set, an automatic
     * refresh starts once. The flag is then cleared so that later visibility changes do not
     * refresh again.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isPageSee = isVisibleToUser;
        Log.e("wrr", isVisibleToUser + "是否可见");
        if (isVisibleToUser) {
            Log.e("wrr", "进入了这里uservis");
            if (BJHApplication.REFRESH_GZ) {
                mPtrFrame.autoRefresh();
                BJHApplication.REFRESH_GZ = false;
            }
        }
    }

    /**
     * Registered on context in initView and unregistered on the same context in onDestroy.
     */
    RefreahRecivier recivier;

    /**
     * Registers the refresh receiver, creates the three carousels and configures four adapters,
     * the pull-to-refresh handler and the click handler for the followed list. getData must run
     * after this, because its callbacks use every object created here.
     */
    private void initView(View view) {
        recivier = new RefreahRecivier();
        IntentFilter filter = new IntentFilter();
        // This action string must match the one the sender broadcasts. onReceive checks the same
        // string again.
        filter.addAction("tab_home_refreah");
        context.registerReceiver(recivier, filter);
        gzLayout1 = new GZLayoutCarouselLayout(context);
        gzLayout2 = new GZLayoutCarouselLayout(context);
        gzLayout3 = new GZLayoutCarouselLayout(context);
        llAdv1.addView(gzLayout1);
        llAdv2.addView(gzLayout2);
        llAdv3.addView(gzLayout3);

        // Two-column grid item showing the square thumbnail and the title.
        videoAdapter = new MyBaseAdapter<HomeVideoListInfo>(context, videoList, R.layout.list_item_video_colume) {
            @Override
            public void convert(MyViewHolder holder, HomeVideoListInfo homeVideoListInfo, int position) {
                holder.setImageURI(R.id.siv_pic, homeVideoListInfo.getSquare_thumb(), 3)
                        .setText(cn.tallatra.bjhpm.R.id.tv_name, homeVideoListInfo.getTitle());
            }
        };
        rvVideo.setAdapter(videoAdapter);
        GridLayoutManager videomanager = new GridLayoutManager(context, 2);
        // Turning off nested scrolling lets the grid move with the outer NestedScrollView instead
        // of scrolling on its own.
        rvVideo.setNestedScrollingEnabled(false);
        rvVideo.setLayoutManager(videomanager);
        videoAdapter.setOnItemClickListener(new MyBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // isFastDoubleClick drops a repeated tap. The size check stops a tap that lands
                // while a refresh has emptied the list.
                if (DoubleUtils.isFastDoubleClick() || videoList.size() <= 0) return;
                // Type 0 opens an article detail and any other type opens WKTVideoActivity. Both
                // send a TE_RESOURCE_CLICK event, with the id stored under ARTICLE_ID or VIDEO_ID
                // to match the destination.
                if (videoList.get(position).getType() == 0) {
                    //文章
                    Utils.startActivity(context, ArticleDetailActivity.class, videoList.get(position).getResource_id() + "");
                    Map<String, String> map = new HashMap<>();
                    map.put("PAGE_ID", "Home");
                    map.put("TAB_ID", "2");
                    map.put("TAB_NAME", "关注");
                    map.put("SHARE_URL", ArticleDetailActivity.class.getName());
                    map.put("ARTICLE_ID", videoList.get(position).getResource_id() + "");
                    VollayRequest.collectMsg(Utils.parseCollectMsgParame(context, "TE_RESOURCE_CLICK", "首页", map));
                } else {
                    //视频
                    Utils.startActivity(context, WKTVideoActivity.class, videoList.get(position).getResource_id() + "");
                    Map<String, String> map = new HashMap<>();
                    map.put("PAGE_ID", "Home");
                    map.put("TAB_ID", "2");
                    map.put("TAB_NAME", "关注");
                    map.put("SHARE_URL", WKTVideoActivity.class.getName());
                    map.put("VIDEO_ID", videoList.get(position).getResource_id() + "");
                    VollayRequest.collectMsg(Utils.parseCollectMsgParame(context, "TE_RESOURCE_CLICK", "首页", map));
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });

        // Card item for the second grid. It uses getThumb where the other grids use
        // getSquare_thumb. The card shadow colours are set again on every bind because the holders
        // are reused.
        bsAdapter = new MyBaseAdapter<HomeVideoListInfo>(context, bsList, R.layout.list_item_js_colume) {
            @Override
            public void convert(MyViewHolder holder, HomeVideoListInfo homeVideoListInfo, int position) {

                CardUtils.setCardShadowColor((CardView) holder.getView(R.id.card_view)
                        , getResources().getColor(R.color.gray_line4)
                        , getResources().getColor(R.color.transparent));

                holder.setImageURI(R.id.siv_pic, homeVideoListInfo.getThumb(), 3)
                        .setText(cn.tallatra.bjhpm.R.id.tv_name, homeVideoListInfo.getTitle());
            }
        };
        rvBSTJ.setAdapter(bsAdapter);
        GridLayoutManager bsmanager = new GridLayoutManager(context, 2);
        rvBSTJ.setNestedScrollingEnabled(false);
        rvBSTJ.setLayoutManager(bsmanager);
        // Same type test as the first grid, but a non-zero type opens VideoDetailActivity here
        // instead of WKTVideoActivity.
        bsAdapter.setOnItemClickListener(new MyBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (DoubleUtils.isFastDoubleClick() || bsList.size() <= 0) return;
                if (bsList.get(position).getType() == 0) {
                    //文章
                    Utils.startActivity(context, ArticleDetailActivity.class, bsList.get(position).getResource_id() + "");
                    Map<String, String> map = new HashMap<>();
                    map.put("PAGE_ID", "Home");
                    map.put("TAB_ID", "2");
                    map.put("TAB_NAME", "关注");
                    map.put("SHARE_URL", ArticleDetailActivity.class.getName());
                    map.put("ARTICLE_ID", bsList.get(position).getResource_id() + "");
                    VollayRequest.collectMsg(Utils.parseCollectMsgParame(context, "TE_RESOURCE_CLICK", "首页", map));
                } else {
                    //视频
                    Utils.startActivity(context, VideoDetailActivity.class, bsList.get(position).getResource_id() + "");
                    Map<String, String> map = new HashMap<>();
                    map.put("PAGE_ID", "Home");
                    map.put("TAB_ID", "2");
                    map.put("TAB_NAME", "关注");
                    map.put("SHARE_URL", VideoDetailActivity.class.getName());
                    map.put("VIDEO_ID", bsList.get(position).getResource_id() + "");
                    VollayRequest.collectMsg(Utils.parseCollectMsgParame(context, "TE_RESOURCE_CLICK", "首页", map));
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });

        // Card item for the third grid. Besides the thumbnail and title it shows the view count
        // and description.
        ssAdapter = new MyBaseAdapter<HomeVideoListInfo>(context, ssList, R.layout.list_item_article_colume) {
            @Override
            public void convert(MyViewHolder holder, HomeVideoListInfo homeVideoListInfo, int position) {

                CardUtils.setCardShadowColor((CardView) holder.getView(R.id.card_view)
                        , getResources().getColor(R.color.gray_line4)
                        , getResources().getColor(R.color.transparent));

                holder.setImageURI(R.id.siv_pic, homeVideoListInfo.getSquare_thumb(), 3)
                        .setText(cn.tallatra.bjhpm.R.id.tv_name, homeVideoListInfo.getTitle())
                        .setText(R.id.tv_see_num, homeVideoListInfo.getViews())
                        .setText(R.id.tv_desc, homeVideoListInfo.getDesc());
            }
        };
        rvSSTJ.setAdapter(ssAdapter);
        GridLayoutManager ssmanager = new GridLayoutManager(context, 2);
        rvSSTJ.setNestedScrollingEnabled(false);
        rvSSTJ.setLayoutManager(ssmanager);
        // Items in this grid always open ArticleDetailActivity, whatever their type.
        ssAdapter.setOnItemClickListener(new MyBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (DoubleUtils.isFastDoubleClick() || ssList.size() <= 0) return;
                Utils.startActivity(context, ArticleDetailActivity.class, ssList.get(position).getResource_id() + "");
                Map<String, String> map = new HashMap<>();
                map.put("PAGE_ID", "Home");
                map.put("TAB_ID", "2");
                map.put("TAB_NAME", "关注");
                map.put("SHARE_URL", ArticleDetailActivity.class.getName());
                map.put("ARTICLE_ID", ssList.get(position).getResource_id() + "");
                VollayRequest.collectMsg(Utils.parseCollectMsgParame(context, "TE_RESOURCE_CLICK", "首页", map));
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });

        // One row per resource from a followed column. The header shows the column names, and the
        // row also carries follow or unfollow controls. The row's tag picks one of four
        // sub-layouts: 0 for video, 1 for course, 2 for the 鉴赏 layout, and any other value for
        // live.
        resAdapter = new MyBaseAdapter<OneBigGZInfo>(context, resList, R.layout.list_item_gz_res) {
            @Override
            public void convert(final MyViewHolder holder, final OneBigGZInfo oneBigGZInfo, int position) {
                holder.setText(R.id.tv_name_title, oneBigGZInfo.getName())
                        .setText(R.id.tv_name_en, oneBigGZInfo.getName_en())
                        .setText(R.id.tv_tag_name1, oneBigGZInfo.getTop_column_name());

                LinearLayout llVideo = holder.getView(R.id.ll_video);
                LinearLayout llColume = holder.getView(R.id.ll_colume);
                RelativeLayout rlJS = holder.getView(R.id.ll_js);
                LinearLayout llLive = holder.getView(R.id.ll_live);
                // Each branch sets all four containers, because a recycled holder may still show
                // the container from the row it was last bound to.
                if (oneBigGZInfo.getTag() == 0) {
                    holder.setText(R.id.tv_type_title, "视频");
                    llVideo.setVisibility(View.VISIBLE);
                    llColume.setVisibility(View.GONE);
                    rlJS.setVisibility(View.GONE);
                    llLive.setVisibility(View.GONE);
                } else if (oneBigGZInfo.getTag() == 1) {
                    holder.setText(R.id.tv_type_title, "课程");
                    llVideo.setVisibility(View.GONE);
                    llColume.setVisibility(View.VISIBLE);
                    rlJS.setVisibility(View.GONE);
                    llLive.setVisibility(View.GONE);
                } else if (oneBigGZInfo.getTag() == 2) {
                    holder.setText(R.id.tv_type_title, "鉴赏");
                    llVideo.setVisibility(View.GONE);
                    llColume.setVisibility(View.GONE);
                    rlJS.setVisibility(View.VISIBLE);
                    llLive.setVisibility(View.GONE);
                } else {
                    holder.setText(R.id.tv_type_title, "直播");
                    llVideo.setVisibility(View.GONE);
                    llColume.setVisibility(View.GONE);
                    rlJS.setVisibility(View.GONE);
                    llLive.setVisibility(View.VISIBLE);
                }

                // When is_follow is 1, the unfollow icon is shown and the follow text is hidden.
                // Otherwise the follow text is shown and the icon becomes INVISIBLE, so it keeps
                // its space in the layout.
                final ImageView ivCancel = holder.getView(R.id.iv_cancel_gz);
                if (oneBigGZInfo.getIs_follow() == 1) {
                    holder.getView(R.id.tv_gz).setVisibility(View.GONE);
                    ivCancel.setVisibility(View.VISIBLE);
                } else {
                    holder.getView(R.id.tv_gz).setVisibility(View.VISIBLE);
                    ivCancel.setVisibility(View.INVISIBLE);
                }
                // The unfollow icon opens a confirm dialog whose doCamera callback is the confirm
                // action. On success all four lists are cleared and getData reloads the whole
                // page, so it can check again whether any follow remains and choose the mode.
                ivCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        final CancelGZDialog cancelGZDialog = new CancelGZDialog(context);
                        cancelGZDialog.show();
                        cancelGZDialog.setClicklistener(new CancelGZDialog.ClickListenerInterface() {
                            @Override
                            public void doCamera() {
                                cancelGZDialog.dismiss();
                                Map<String, String> map = new HashMap<>();
                                map.put("PAGE_ID", "Home");
                                map.put("COLUMN_ID", oneBigGZInfo.getColumn_id()+"");
                                map.put("COLUMN_NAME", oneBigGZInfo.getName());
                                map.put("FOLLOW_TYPE", "0");
                                VollayRequest.collectMsg(Utils.parseCollectMsgParame(context, "TE_FOLLOW_CLICK", "关注页", map));
                                VollayRequest.coiumnZan(oneBigGZInfo.getColumn_id() + "", 1, 2, new VollayInterface.AsynCallBack() {
                                    @Override
                                    public void onSuccess(Object o) {
                                        Utils.showToast(o.toString());
                                        resList.clear();
                                        videoList.clear();
                                        bsList.clear();
                                        ssList.clear();
                                        getData();
                                    }

                                    @Override
                                    public void onFiled(Object o) {
                                        Utils.showToast(o.toString());
                                    }
                                });
                            }

                            @Override
                            public void doCancel() {
                                cancelGZDialog.dismiss();
                            }
                        });

                    }
                });

                // Follow tap: sends the follow-click event and calls coiumnZan with 1, 1. On
                // success it swaps the follow text for the unfollow icon in this holder only,
                // without reloading the list.
                holder.getView(R.id.tv_gz).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Map<String, String> map = new HashMap<>();
                        map.put("PAGE_ID", "Home");
                        map.put("COLUMN_ID", oneBigGZInfo.getColumn_id()+"");
                        map.put("COLUMN_NAME", oneBigGZInfo.getName());
                        map.put("FOLLOW_TYPE", "0");
                        VollayRequest.collectMsg(Utils.parseCollectMsgParame(context, "TE_FOLLOW_CLICK", "关注页", map));
                        VollayRequest.coiumnZan(oneBigGZInfo.getColumn_id() + "", 1, 1, new VollayInterface.AsynCallBack() {
                            @Override
                            public void onSuccess(Object o) {
                                Utils.showToast(o.toString());
                                holder.getView(R.id.tv_gz).setVisibility(View.GONE);
                                ivCancel.setVisibility(View.VISIBLE);
                            }

                            @Override
                            public void onFiled(Object o) {
                                Utils.showToast(o.toString());
                            }
                        });
                    }
                });

                // Row tap: a positive ip_id opens IpHomeActivity and any other value opens
                // OtherHomeActivity. Both receive the column id and send matching analytics.
                holder.getView(R.id.rl_item).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (oneBigGZInfo.getIp_id()>0){
                            Utils.startActivity(context, IpHomeActivity.class, oneBigGZInfo.getColumn_id() + "");
                            Map<String, String> map = new HashMap<>();
                            map.put("PAGE_ID", "Home");
                            map.put("TAB_ID", "2");
                            map.put("TAB_NAME", "关注");
                            map.put("SHARE_URL", IpHomeActivity.class.getName());
                            map.put("COLUMN_ID", oneBigGZInfo.getColumn_id() + "");
                            map.put("COLUMN_NAME", oneBigGZInfo.getName());
                            VollayRequest.collectMsg(Utils.parseCollectMsgParame(context, "TE_RESOURCE_CLICK", "首页", map));
                        }else {
                            Utils.startActivity(context, OtherHomeActivity.class, oneBigGZInfo.getColumn_id() + "");
                            Map<String, String> map = new HashMap<>();
                            map.put("PAGE_ID", "Home");
                            map.put("TAB_ID", "2");
                            map.put("TAB_NAME", "关注");
                            map.put("SHARE_URL", OtherHomeActivity.class.getName());
                            map.put("COLUMN_ID", oneBigGZInfo.getColumn_id() + "");
                            map.put("COLUMN_NAME", oneBigGZInfo.getName());
                            VollayRequest.collectMsg(Utils.parseCollectMsgParame(context, "TE_RESOURCE_CLICK", "首页", map));
                        }

                    }
                });

                // Tag-specific payload. The same tag test as above decides which sub-layout's
                // views are filled from it.
                final TwoBigGZInfo twoBigGZInfo = oneBigGZInfo.getData();
                // Video branch: the thumbnail plus two fixed overlay drawables, the duration, a
                // publish date formatted as yyyy-MM-dd, the title, views and shares.
                if (oneBigGZInfo.getTag() == 0) {
                    //视频
                    holder.setImageURI(R.id.iv_pic_video, twoBigGZInfo.getThumb(), 8)
                            .setImageURI(R.id.top_bac, R.drawable.live_yg_top, 8)
                            .setImageURI(R.id.bottom_bac, R.drawable.live_yg_bottom, 8)
                            .setText(R.id.tv_video_time, twoBigGZInfo.getDuration())
                            .setText(R.id.tv_publish_time_video, "发布于" + Utils.formatTime(twoBigGZInfo.getPublish_time(), "yyyy-MM-dd"))
                            .setText(R.id.tv_name_video, twoBigGZInfo.getTitle())
                            .setText(R.id.tv_see_num, twoBigGZInfo.getViews())
                            .setText(R.id.tv_share_num, twoBigGZInfo.getShares());

                } else if (oneBigGZInfo.getTag() == 1) {
                    //课程
                    holder.setImageURI(R.id.iv_video_pic, twoBigGZInfo.getThumb(), 8)
                            .setText(R.id.tv_title_c, twoBigGZInfo.getName())
                            .setText(R.id.tv_desc_c, twoBigGZInfo.getDesc())
                            .setText(R.id.tv_share_num_c, twoBigGZInfo.getShares() + "");
                    // The lecturer avatar, name and label are hidden together when the course has
                    // no ip, and shown together otherwise.
                    if (twoBigGZInfo.getIp() == null) {
                        holder.getView(R.id.riv_head_c).setVisibility(View.GONE);
                        holder.getView(R.id.tv_name_c).setVisibility(View.GONE);
                        holder.getView(R.id.tv_type_c).setVisibility(View.GONE);
                    } else {
                        holder.getView(R.id.riv_head_c).setVisibility(View.VISIBLE);
                        holder.getView(R.id.tv_name_c).setVisibility(View.VISIBLE);
                        holder.getView(R.id.tv_type_c).setVisibility(View.VISIBLE);
                        holder.setImageURI(R.id.riv_head_c, twoBigGZInfo.getIp().getAvatar())
                                .setText(R.id.tv_name_c, "讲师" + twoBigGZInfo.getIp().getIp_name())
                                .setText(R.id.tv_type_c, twoBigGZInfo.getIp().getLabel());
                    }
                    // This local variable shadows the field of the same name. It refers to the
                    // lesson-count view inside the row, not the one on the featured card.
                    TextView tvLessionNum = holder.getView(R.id.tv_lession_num);
                    LikeView likeView = holder.getView(R.id.like_view_c);
                    RelativeLayout rlLike = holder.getView(R.id.rl_zan);

                    // A total of 0 hides the lesson count. For example, a total of 12 shows
                    // "共12课时".
                    if (twoBigGZInfo.getTotal() == 0) {
                        tvLessionNum.setVisibility(View.GONE);
                    } else {
                        tvLessionNum.setVisibility(View.VISIBLE);
                        tvLessionNum.setText("共" + twoBigGZInfo.getTotal() + "课时");
                    }
                    // The praise count arrives as a string and is parsed here for the like view.
                    likeView.setLike(twoBigGZInfo.getIs_praise() == 1, Integer.valueOf(twoBigGZInfo.getPraises()));
                    // Like tap: coiumnZan with 2, 1. On success it marks the payload as praised
                    // and plays the like animation. On failure it calls doLike(false).
                    rlLike.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            VollayRequest.coiumnZan(twoBigGZInfo.getColumn_id() + "", 2, 1, new VollayInterface.AsynCallBack() {
                                @Override
                                public void onSuccess(Object o) {
                                    twoBigGZInfo.setIs_praise(1);
                                    likeView.doLike(true);
                                }

                                @Override
                                public void onFiled(Object o) {
                                    likeView.doLike(false);
                                }
                            });
                        }
                    });
                } else if (oneBigGZInfo.getTag() == 2) {
                    //鉴赏
                    holder.setImageURI(R.id.siv_pic, twoBigGZInfo.getThumb(), 8)
                            .setText(R.id.tv_zan_num1, twoBigGZInfo.getPraises())
                            .setText(R.id.tv_share_num1, twoBigGZInfo.getShares());
                    // 鉴赏 branch: the like icon follows is_praise, and the tag shows only the first
                    // comma-separated tag name. For example, tags "A,B" show "A", and empty tags
                    // hide the tag view.
                    final TextView tvTag = holder.getView(R.id.tv_tag);
                    final TextView tvTitle = holder.getView(R.id.tv_title1);
                    TextView zan = holder.getView(R.id.tv_zan_num1);

                    if (twoBigGZInfo.getIs_praise() == 1) {
                        Utils.setDrawableLeftPadding(context, zan, R.drawable.home_zan, 4);
                    } else {
                        Utils.setDrawableLeftPadding(context, zan, R.drawable.home_unzan, 4);
                    }
                    if (TextUtils.isEmpty(twoBigGZInfo.getTags_names())) {
                        tvTag.setVisibility(View.GONE);
                    } else {
                        tvTag.setVisibility(View.VISIBLE);
                        tvTag.setText(twoBigGZInfo.getTags_names().split(",")[0]);

                    }
                    // Indent the title's first line past the tag once the tag width is known
                    tvTag.getViewTreeObserver().addOnPreDrawListener(new
                                                                             ViewTreeObserver.OnPreDrawListener() {
                                                                                 // Before layout, the tag width is 0, so the margin
                                                                                 // is computed in a pre-draw callback. For example, a
                                                                                 // tag 60px wide plus 5dp (15px at 3x density)
                                                                                 // indents the first line by 75px, while later lines
                                                                                 // use 0. The listener removes itself so repeated
                                                                                 // binds do not pile up, and returning false skips
                                                                                 // this frame so the next one draws the new text.
                                                                                 @Override
                                                                                 public boolean onPreDraw() {
                                                                                     SpannableString ss = new SpannableString(twoBigGZInfo.getTitle());
                                                                                     ss.setSpan(new LeadingMarginSpan.Standard(tvTag.getWidth() + Utils.dp2px(5), 0), 0, ss.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                                                                                     tvTitle.setText(ss);
                                                                                     tvTag.getViewTreeObserver().removeOnPreDrawListener(this);
                                                                                     return false;
                                                                                 }
                                                                             });
                } else {
                    // Live branch: cardView1 serves the booking and live-now states, and cardView2
                    // serves the replay state. Both get the same shadow colours.
                    final CardView cardView1 = holder.getView(R.id.card_view1_yy);
                    CardUtils.setCardShadowColor(cardView1
                            , getResources().getColor(R.color.gray_line4)
                            , getResources().getColor(R.color.transparent));
                    final CardView cardView2 = holder.getView(R.id.card_view2_yy);
                    CardUtils.setCardShadowColor(cardView2
                            , getResources().getColor(R.color.gray_line4)
                            , getResources().getColor(R.color.transparent));
                    // live_status 1 is the booking state, 2 is live now, and any other value falls
                    // to the replay branch.
                    if (twoBigGZInfo.getLive_status() == 1) {
                        //直播预约
                        cardView1.setVisibility(View.VISIBLE);
                        cardView2.setVisibility(View.GONE);
                        holder.setImageURI(R.id.iv_pic_yy, twoBigGZInfo.getRectangle_cover_img(), 8)
                                .setImageURI(R.id.iv_tran_bac_bottom, R.drawable.live_yg_bottom, 8)
                                .setImageURI(R.id.riv_head_yy, twoBigGZInfo.getIp_head())
                                .setText(R.id.tv_name_yy, twoBigGZInfo.getName())
                                .setImageURI(R.id.iv_living, R.drawable.ic_yy_new)
                                .setText(R.id.tv_type_name_yy, "预约")
                                .setText(R.id.tv_time_yy, Utils.formatTime(twoBigGZInfo.getLive_start_time(), "MM月dd日  HH:mm") + "开始")
                                .setText(R.id.tv_yy_yy, twoBigGZInfo.getIs_book() == 0 ? "预约提醒" : "已预约")
                                .setText(R.id.tv_yy_num, twoBigGZInfo.getBook_num() + "人已预约");
                        holder.getView(R.id.ll_live_new).setBackgroundResource(R.drawable.bac_yy_shape);
                        TextView tvYY = holder.getView(R.id.tv_yy_yy);
                        if (twoBigGZInfo.getIs_book() == 0) {
                            tvYY.setTextColor(getResources().getColor(R.color.qing));
                            tvYY.setBackgroundResource(R.drawable.border_qing_cirf);
                        } else {
                            tvYY.setTextColor(getResources().getColor(R.color.colorGrayc9));
                            tvYY.setBackgroundResource(R.drawable.border_c9_cir20);
                        }
                        // This listener reads the button's text at tap time, not the status at
                        // bind time. After the countdown rewrites the text to "立即观看", the same
                        // listener opens the live instead of booking.
                        holder.getView(R.id.tv_yy_yy).setOnClickListener(new YYWatchClickListener(holder, twoBigGZInfo));
                        // The play icon is shown only when the payload has an mp4 address.
                        if (TextUtils.isEmpty(twoBigGZInfo.getMp4()))
                            holder.getView(R.id.iv_play_yy).setVisibility(View.GONE);
                        else holder.getView(R.id.iv_play_yy).setVisibility(View.VISIBLE);

                        // Tapping the cover opens the live detail page through YYImgClickListener,
                        // which first checks the network.
                        holder.getView(R.id.iv_pic_yy).setOnClickListener(new YYImgClickListener(twoBigGZInfo));
                        holder.getView(R.id.ll_djs).setVisibility(View.VISIBLE);

                        CountdownView countdownView = holder.getView(cn.tallatra.bjhpm.R.id.cv);
                        // time_diff is multiplied by 1000 to give the milliseconds that
                        // CountdownView expects. For example, 90 starts a countdown of 90000 ms.
                        countdownView.start(twoBigGZInfo.getTime_diff() * 1000L);
                        countdownView.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
                            @Override
                            public void onEnd(CountdownView cv) {
                                // Countdown finished: switch the card to the live state
                                twoBigGZInfo.setLive_status(2);
                                // These labels, icon, colours and count match the status-2 branch
                                // below, so a card that counted down looks the same as one bound
                                // while already live. The status is also written to the model so
                                // that a later rebind takes the status-2 branch.
                                holder.setText(R.id.tv_type_name_yy, "直播中")
                                        .setImageURI(R.id.iv_living, R.drawable.ic_living)
                                        .setText(R.id.tv_yy_yy, "立即观看")
                                        .setText(R.id.tv_yy_num, twoBigGZInfo.getLook_num() + "次观看");
                                TextView tvWatch = holder.getView(R.id.tv_yy_yy);
                                tvWatch.setBackgroundResource(R.drawable.border_main_cirf);
                                tvWatch.setTextColor(getResources().getColor(R.color.main_color));
                                holder.getView(R.id.ll_djs).setVisibility(View.GONE);
                            }
                        });
                    } else if (twoBigGZInfo.getLive_status() == 2) {
                        //正在直播
                        cardView2.setVisibility(View.GONE);
                        // Live-now branch: the same card as the booking state, filled with the
                        // "直播中" labels and the watch count instead of the booking count.
                        cardView1.setVisibility(View.VISIBLE);

                        holder.setImageURI(R.id.iv_pic_yy, twoBigGZInfo.getRectangle_cover_img(), 8)
                                .setImageURI(R.id.iv_tran_bac_bottom, R.drawable.live_yg_bottom, 8)
                                .setImageURI(R.id.riv_head_yy, twoBigGZInfo.getIp_head())
                                .setText(R.id.tv_name_yy, twoBigGZInfo.getName())
                                .setText(R.id.tv_time_yy, Utils.formatTime(twoBigGZInfo.getLive_start_time(), "MM月dd日  HH:mm") + "开始")
                                .setText(R.id.tv_type_name_yy, "直播中")
                                .setImageURI(R.id.iv_living, R.drawable.ic_living)
                                .setText(R.id.tv_yy_yy, "立即观看")
                                .setText(R.id.tv_yy_num, twoBigGZInfo.getLook_num() + "次观看");
                        TextView tvYY = holder.getView(R.id.tv_yy_yy);
                        tvYY.setBackgroundResource(R.drawable.border_main_cirf);
                        tvYY.setTextColor(getResources().getColor(R.color.main_color));

                        holder.getView(R.id.ll_live_new).setBackgroundResource(R.drawable.bac_living_shape);


                        if (TextUtils.isEmpty(twoBigGZInfo.getMp4()))
                            holder.getView(R.id.iv_play_yy).setVisibility(View.GONE);
                        else holder.getView(R.id.iv_play_yy).setVisibility(View.VISIBLE);

                        // Tapping the play icon opens PlayVideoActivity with the mp4 address in
                        // the "arg0" extra, ignoring fast repeat taps.
                        holder.getView(R.id.iv_play_yy).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (!DoubleUtils.isFastDoubleClick()) {
                                    Intent intent = new Intent(context, PlayVideoActivity.class);
                                    intent.putExtra("arg0", twoBigGZInfo.getMp4());
                                    startActivity(intent);
                                }
                            }
                        });
                        // The countdown strip is hidden because the live has already started.
                        holder.getView(R.id.ll_djs).setVisibility(View.GONE);
                    } else {
                        //回放
                        cardView2.setVisibility(View.VISIBLE);
                        cardView1.setVisibility(View.GONE);
                        // The description is built with Html.fromHtml so that the fan count in the
                        // font tag is drawn in grey after the host name. The line is hidden when
                        // the host name is empty, and tv_type is hidden when app_tag is empty.
                        holder.setImageURI(R.id.iv_pic2, twoBigGZInfo.getMain_image(), 8)

                                .setText(R.id.tv_hot_hf, "热度：" + twoBigGZInfo.getReplay_num())
                                .setText(R.id.tv_name2_hf, twoBigGZInfo.getName())
                                .setText(R.id.tv_date_hf, twoBigGZInfo.getStart_time_formate())
                                .setText(R.id.tv_time2_hf, twoBigGZInfo.getDuration())
                                .setText(cn.tallatra.bjhpm.R.id.tv_type, twoBigGZInfo.getApp_tag())
                                .setText(R.id.tv_live_name, twoBigGZInfo.getLive_icon_desc())
                                .setText(R.id.tv_desc, Html.fromHtml("主播：" + twoBigGZInfo.getIp_name() + " <font color='#999999'>(粉丝" + twoBigGZInfo.getFans_num() + ")</font>"));
                        if (TextUtils.isEmpty(twoBigGZInfo.getIp_name())) {
                            holder.getView(R.id.tv_desc).setVisibility(View.GONE);
                        } else {
                            holder.getView(R.id.tv_desc).setVisibility(View.VISIBLE);
                        }
                        if (TextUtils.isEmpty(twoBigGZInfo.getApp_tag())) {
                            holder.getView(cn.tallatra.bjhpm.R.id.tv_type).setVisibility(View.GONE);
                        } else {
                            holder.getView(cn.tallatra.bjhpm.R.id.tv_type).setVisibility(View.VISIBLE);
                        }
                        // For live_icon values "1" and "3", the goods strip replaces the live-name
                        // text. For any other value, that text is shown and the strip is hidden.
                        if ("1".equals(twoBigGZInfo.getLive_icon()) || "3".equals(twoBigGZInfo.getLive_icon())) {
                            holder.getView(R.id.tv_live_name).setVisibility(View.GONE);
                            holder.getView(R.id.ll_goods).setVisibility(View.VISIBLE);

                            RelativeLayout rl1 = holder.getView(R.id.rl_goods1);
                            RelativeLayout rl2 = holder.getView(R.id.rl_goods2);
                            RelativeLayout rl3 = holder.getView(R.id.rl_goods3);
                            // The goods list size picks the slots to show: 0 leaves all three
                            // invisible, 1 and 2 show that many priced slots, and 3 shows two
                            // prices plus a third slot. Slots use INVISIBLE so the strip keeps its
                            // width.
                            if (twoBigGZInfo.getGoods().size() == 0) {
                                rl1.setVisibility(View.INVISIBLE);
                                rl2.setVisibility(View.INVISIBLE);
                                rl3.setVisibility(View.INVISIBLE);
                            } else if (twoBigGZInfo.getGoods().size() == 1) {
                                rl1.setVisibility(View.VISIBLE);
                                rl2.setVisibility(View.INVISIBLE);
                                rl3.setVisibility(View.INVISIBLE);
                                // An item with is_on_sale equal to 1 shows "¥" and its shop price.
                                // Any other value shows "已下架".
                                holder.setText(R.id.tv1, twoBigGZInfo.getGoods().get(0).getIs_on_sale() == 1 ? "¥" + twoBigGZInfo.getGoods().get(0).getShop_price() : "已下架")
                                        .setImageURI(R.id.iv1, twoBigGZInfo.getGoods().get(0).getOriginal_img(), 3);
                            } else if (twoBigGZInfo.getGoods().size() == 2) {
                                rl1.setVisibility(View.VISIBLE);
                                rl2.setVisibility(View.VISIBLE);
                                rl3.setVisibility(View.INVISIBLE);
                                holder.setText(R.id.tv1, twoBigGZInfo.getGoods().get(0).getIs_on_sale() == 1 ? "¥" + twoBigGZInfo.getGoods().get(0).getShop_price() : "已下架")
                                        .setText(R.id.tv2, twoBigGZInfo.getGoods().get(1).getIs_on_sale() == 1 ? "¥" + twoBigGZInfo.getGoods().get(1).getShop_price() : "已下架")
                                        .setImageURI(R.id.iv1, twoBigGZInfo.getGoods().get(0).getOriginal_img(), 3)
                                        .setImageURI(R.id.iv2, twoBigGZInfo.getGoods().get(1).getOriginal_img(), 3);
                            } else if (twoBigGZInfo.getGoods().size() == 3) {
                                rl1.setVisibility(View.VISIBLE);
                                rl2.setVisibility(View.VISIBLE);
                                rl3.setVisibility(View.VISIBLE);
                                // With three goods, the third slot shows the overall goods_num
                                // instead of a price. For example, 8 gives "8件" and "宝贝" on two
                                // lines.
                                holder.setText(R.id.tv1, twoBigGZInfo.getGoods().get(0).getIs_on_sale() == 1 ? "¥" + twoBigGZInfo.getGoods().get(0).getShop_price() : "已下架")
                                        .setText(R.id.tv2, twoBigGZInfo.getGoods().get(1).getIs_on_sale() == 1 ? "¥" + twoBigGZInfo.getGoods().get(1).getShop_price() : "已下架")
                                        .setText(R.id.tv3, twoBigGZInfo.getGoods_num() + "件\n宝贝")
                                        .setImageURI(R.id.iv1, twoBigGZInfo.getGoods().get(0).getOriginal_img(), 3)
                                        .setImageURI(R.id.iv2, twoBigGZInfo.getGoods().get(1).getOriginal_img(), 3)
                                        .setImageURI(R.id.iv3, twoBigGZInfo.getGoods().get(2).getOriginal_img(), 3);

                            }
                        } else {
                            // Without a goods strip, the live-name text from live_icon_desc is
                            // shown instead.
                            holder.getView(R.id.tv_live_name).setVisibility(View.VISIBLE);
                            holder.setText(R.id.tv_live_name, twoBigGZInfo.getLive_icon_desc());
                            holder.getView(R.id.ll_goods).setVisibility(View.GONE);
                        }
                    }


                }

            }
        };

        rvRes.setAdapter(resAdapter);
        // The list sits inside the outer scroll view, so it measures to its content and does not
        // scroll itself. The cache size of 2000 keeps up to that many off-screen rows bound
        // instead of handing them back to its own RecycledViewPool.
        WrapContentLinearLayoutManager linearLayoutManager = new WrapContentLinearLayoutManager(context);
        linearLayoutManager.setAutoMeasureEnabled(true);
        rvRes.setLayoutManager(linearLayoutManager);
        rvRes.setNestedScrollingEnabled(false);
        rvRes.setHasFixedSize(true);
        rvRes.setItemViewCacheSize(2000);
        RecyclerView.RecycledViewPool pool = new RecyclerView.RecycledViewPool();
        rvRes.setRecycledViewPool(pool);
        mPtrFrame = view.findViewById(R.id.rotate_header_grid_view_frame);

        // The "last updated" time shown in the refresh header is keyed to this fragment.
        mPtrFrame.setLastUpdateTimeRelateObject(this);
        // PtrDefaultHandler2 gives both a pull-down refresh and a pull-up load-more on the same
        // frame.
        mPtrFrame.setPtrHandler(new PtrDefaultHandler2() {

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // Load more only works in followed mode, and only while the last page's total is
                // non-zero. It moves the offset on by 10, so successive pages start at 0, 10, 20
                // and so on. In any other case it just closes the footer.
                if (llGZ.getVisibility() == View.VISIBLE) {
                    if (allGZResInfo.getTotal() != 0) {
                        startNum = startNum + 10;
                        getAllResoure();
                    } else {
                        mPtrFrame.refreshComplete();
                    }
                } else {
                    mPtrFrame.refreshComplete();
                }


            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Setting isRefresh makes the next getResNum result use the post-refresh banner.
                // The four lists are cleared first so that getData's callbacks append onto empty
                // lists.
                isRefresh = true;
                resList.clear();
                videoList.clear();
                bsList.clear();
                ssList.clear();
                getData();
            }
        });

        // The tap on a followed row uses the same tag split as binding. Tags 0 and 2 branch again
        // on the payload type. Tag 1 opens the course by column id. For live items, status 2 opens
        // the live and status 3 opens the replay. Each path sends TE_RESOURCE_CLICK with F_ID
        // 10020.
        resAdapter.setOnItemClickListener(new MyBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position is checked against resList because the list can be cleared by a
                // refresh while a tap is still pending.
                if (position >= resList.size()) return;
                OneBigGZInfo oneBigGZInfo = resList.get(position);
                if (DoubleUtils.isFastDoubleClick() || oneBigGZInfo.getData() == null)
                    return;
                if (oneBigGZInfo.getTag() == 0) {
                    //视频
                    if (oneBigGZInfo.getData().getType() == 0) {
                        Utils.startActivity(context, ArticleDetailActivity.class, oneBigGZInfo.getData().getResource_id() + "");
                        Map<String, String> map = new HashMap<>();
                        map.put("PAGE_ID", "Home");
                        map.put("TAB_ID", "2");
                        map.put("TAB_NAME", "关注");
                        map.put("F_ID", "10020");
                        map.put("F_NAME", "contentlist");
                        map.put("SHARE_URL", ArticleDetailActivity.class.getName());
                        map.put("SHARE_TITLE", "文章详情");
                        map.put("SHARE_PARAM", oneBigGZInfo.getData().getResource_id() + "");
                        VollayRequest.collectMsg(Utils.parseCollectMsgParame(context, "TE_RESOURCE_CLICK", "首页", map));
                    } else {
                        Utils.startActivity(context, WKTVideoActivity.class, oneBigGZInfo.getData().getResource_id() + "");
                        Map<String, String> map = new HashMap<>();
                        map.put("PAGE_ID", "Home");
                        map.put("TAB_ID", "2");
                        map.put("TAB_NAME", "关注");
                        map.put("F_ID", "10020");
                        map.put("F_NAME", "contentlist");
                        map.put("SHARE_URL", WKTVideoActivity.class.getName());
                        map.put("SHARE_TITLE", "视频详情");
                        map.put("SHARE_PARAM", oneBigGZInfo.getData().getResource_id() + "");
                        VollayRequest.collectMsg(Utils.parseCollectMsgParame(context, "TE_RESOURCE_CLICK", "首页", map));

                    }

                } else if (oneBigGZInfo.getTag() == 1) {
                    //课程
                    Utils.startActivity(context, ColumnVideoActivity.class, oneBigGZInfo.getData().getColumn_id() + "");
                    Map<String, String> map = new HashMap<>();
                    map.put("PAGE_ID", "Home");
                    map.put("TAB_ID", "2");
                    map.put("TAB_NAME", "关注");
                    map.put("F_ID", "10020");
                    map.put("F_NAME", "contentlist");
                    map.put("SHARE_URL", ColumnVideoActivity.class.getName());
                    map.put("SHARE_TITLE", "视频详情");
                    map.put("SHARE_PARAM", oneBigGZInfo.getData().getResource_id() + "");
                    VollayRequest.collectMsg(Utils.parseCollectMsgParame(context, "TE_RESOURCE_CLICK", "首页", map));
                } else if (oneBigGZInfo.getTag() == 2) {
                    //鉴赏
                    if (oneBigGZInfo.getData().getType() == 0) {
                        Utils.startActivity(context, ArticleDetailActivity.class, oneBigGZInfo.getData().getResource_id() + "");
                        Map<String, String> map = new HashMap<>();
                        map.put("PAGE_ID", "Home");
                        map.put("TAB_ID", "2");
                        map.put("TAB_NAME", "关注");
                        map.put("F_ID", "10020");
                        map.put("F_NAME", "contentlist");
                        map.put("SHARE_URL", ArticleDetailActivity.class.getName());
                        map.put("SHARE_TITLE", "文章详情");
                        map.put("SHARE_PARAM", oneBigGZInfo.getData().getResource_id() + "");
                        VollayRequest.collectMsg(Utils.parseCollectMsgParame(context, "TE_RESOURCE_CLICK", "首页", map));
                    } else {
                        Utils.startActivity(context, VideoDetailActivity.class, oneBigGZInfo.getData().getResource_id() + "");
                        Map<String, String> map = new HashMap<>();
                        map.put("PAGE_ID", "Home");
                        map.put("TAB_ID", "2");
                        map.put("TAB_NAME", "关注");
                        map.put("F_ID", "10020");
                        map.put("F_NAME", "contentlist");
                        map.put("SHARE_URL", VideoDetailActivity.class.getName());
                        map.put("SHARE_TITLE", "视频详情");
                        map.put("SHARE_PARAM", oneBigGZInfo.getData().getResource_id() + "");
                        VollayRequest.collectMsg(Utils.parseCollectMsgParame(context, "TE_RESOURCE_CLICK", "首页", map));

                    }
                } else {
                    // A live item in booking state (status 1) does nothing here. Its cover and
                    // button have their own listeners, set during binding.
                    if (oneBigGZInfo.getData().getLive_status() == 2) {
                        //正在直播
                        getLiveMsg(oneBigGZInfo.getData().getEvent_id() + "", oneBigGZInfo.getData().getStream_url());
                        Map<String, String> map = new HashMap<>();
                        map.put("PAGE_ID", "Home");
                        map.put("TAB_ID", "2");
                        map.put("TAB_NAME", "关注");
                        map.put("F_ID", "10020");
                        map.put("F_NAME", "contentlist");
                        map.put("SHARE_URL", "com.velmetix.bjh.activity.LiveActivity");
                        map.put("SHARE_TITLE", "直播详情");
                        map.put("SHARE_PARAM", oneBigGZInfo.getData().getEvent_id() + "");
                        VollayRequest.collectMsg(Utils.parseCollectMsgParame(context, "TE_RESOURCE_CLICK", "首页", map));
                    } else if (oneBigGZInfo.getData().getLive_status() == 3) {
                        //回放
                        getReviewMsg(oneBigGZInfo.getData().getEvent_id() + "");
                        Map<String, String> map = new HashMap<>();
                        map.put("PAGE_ID", "Home");
                        map.put("TAB_ID", "2");
                        map.put("TAB_NAME", "关注");
                        map.put("F_ID", "10020");
                        map.put("F_NAME", "contentlist");
                        map.put("SHARE_URL", ReviewLiveActivity.class.getName());
                        map.put("SHARE_TITLE", "直播详情");
                        map.put("SHARE_PARAM", oneBigGZInfo.getData().getEvent_id() + "");
                        VollayRequest.collectMsg(Utils.parseCollectMsgParame(context, "TE_RESOURCE_CLICK", "首页", map));
                    }
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
    }

    /**
     * getGZList decides the mode. With no follows, the no-follow containers are shown and four
     * independent loaders start. With follows, the followed list is shown and loaded from offset
     * 0. refreshComplete runs first so the header closes before the follow-up requests.
     */
    private void getData() {
        VollayRequest.getGZList("", 1, new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object o) {
                mPtrFrame.refreshComplete();
                GZListInfo gzListInfo = (GZListInfo) o;
                // The null test short-circuits, so getData() is never called on a null response.
                if (gzListInfo == null || gzListInfo.getData().size() == 0) {
                    llDoGZ.setVisibility(View.VISIBLE);
                    llGZ.setVisibility(View.GONE);

                    getTotalNum();
                    getResData();
                    getGZData();
                    view1.setVisibility(View.VISIBLE);
                    view2.setVisibility(View.GONE);
                } else {
                    llDoGZ.setVisibility(View.GONE);
                    llGZ.setVisibility(View.VISIBLE);
                    // Resetting the offset makes a refresh after several loaded pages start again
                    // from the first page.
                    startNum = 0;
                    getAllResoure();
                    view2.setVisibility(View.VISIBLE);
                    view1.setVisibility(View.GONE);
                }

            }

            @Override
            public void onFiled(Object o) {
                mPtrFrame.refreshComplete();
            }
        });
    }


    /**
     * Appends one page of followed resources at the offset in startNum. It then asks for the
     * update count with argument 1 and notifies the adapter.
     */
    private void getAllResoure() {
        VollayRequest.getMyGZRes(startNum, new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object o) {
                mPtrFrame.refreshComplete();
                allGZResInfo = (AllGZResInfo) o;
                // Pages accumulate here. Only onRefreshBegin, a successful unfollow and the clears
                // in other reload paths empty the list.
                resList.addAll(allGZResInfo.getData());

                getResNum(1);
                resAdapter.notifyDataSetChanged();


            }

            @Override
            public void onFiled(Object o) {
                mPtrFrame.refreshComplete();

            }
        });
    }

    /**
     * ButterKnife routes taps on these six ids here. Every case except rl_zan starts by dropping
     * fast repeat taps.
     */
    @OnClick({R.id.ll_one, R.id.tv_add_gz, R.id.tv_onekey_gz, R.id.rl_gz_manager, R.id.rl_share, R.id.rl_zan})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_one:
                // The featured card opens the course of the first oneInfo item and records its id
                // as COURSE_ID.
                if (DoubleUtils.isFastDoubleClick() || oneInfo == null) return;

                Utils.startActivity(context, ColumnVideoActivity.class, oneInfo.getData().get(0).getId() + "");
                Map<String, String> map = new HashMap<>();
                map.put("PAGE_ID", "Home");
                map.put("TAB_ID", "2");
                map.put("TAB_NAME", "关注");
                map.put("SHARE_URL", ColumnVideoActivity.class.getName());
                map.put("COURSE_ID", oneInfo.getData().get(0).getId() + "");
                VollayRequest.collectMsg(Utils.parseCollectMsgParame(context, "TE_RESOURCE_CLICK", "首页", map));
                break;
            case R.id.tv_add_gz:
                if (DoubleUtils.isFastDoubleClick()) return;
                Utils.startActivity(context, AddGZActivity.class);
                Map<String, String> mapgz = new HashMap<>();
                mapgz.put("PAGE_ID", "Home");
                mapgz.put("ITEM_ID", "2");
                mapgz.put("ITEM_NAME", "添加关注");
                VollayRequest.collectMsg(Utils.parseCollectMsgParame(context, "TE_FOLLOWITEM_CLICK", "首页", mapgz));
                Utils.clickedCollectMsg(context, "Home", AddGZActivity.class.getName(), "关注页");
                break;
            case R.id.tv_onekey_gz:
                if (DoubleUtils.isFastDoubleClick()) return;
                // The one-key follow request runs first. Its success reloads the page through
                // getData, while the analytics below are sent straight away.
                doOneKey();
                Map<String, String> mapone = new HashMap<>();
                mapone.put("PAGE_ID", "Home");
                mapone.put("ITEM_ID", "1");
                mapone.put("ITEM_NAME", "一键关注");
                VollayRequest.collectMsg(Utils.parseCollectMsgParame(context, "TE_FOLLOWITEM_CLICK", "首页", mapone));
                Utils.clickedCollectMsg(context, "Home", "", "关注页");
                break;
            case R.id.rl_gz_manager:
                if (DoubleUtils.isFastDoubleClick()) return;
                Utils.startActivity(context, MyGZListActivity.class);
                Map<String, String> mapglgl = new HashMap<>();
                mapglgl.put("PAGE_ID", "Home");
                mapglgl.put("ITEM_ID", "3");
                mapglgl.put("ITEM_NAME", "关注管理");
                VollayRequest.collectMsg(Utils.parseCollectMsgParame(context, "TE_FOLLOWITEM_CLICK", "首页", mapglgl));
                Utils.clickedCollectMsg(context, "Home", MyGZListActivity.class.getName(), "关注页");
                break;
            case R.id.rl_share:
                if (DoubleUtils.isFastDoubleClick()) return;
                // A share_path containing "http" is shared through ShareDialog, with fromId=18
                // appended using "&" when the path already has a query and "?" otherwise. For
                // example, "p?a=1" becomes "p?a=1&fromId=18" and "p" becomes "p?fromId=18". Any
                // other path goes to the mini-program share. doShare runs in both cases.
                if (oneInfo != null) {
                    if (oneInfo.getData().get(0).getShare_path().contains("http")) {
                        String title = oneInfo.getData().get(0).getShare_title();
                        String desc = oneInfo.getData().get(0).getDesc();
                        String path = oneInfo.getData().get(0).getShare_path().contains("?")
                                ? (oneInfo.getData().get(0).getShare_path() + "&fromId=18")
                                : (oneInfo.getData().get(0).getShare_path() + "?fromId=18");

                        // The icon address is the share_url plus the suffix that
                        // Utils.addImgSuffix builds for 100 by 100.
                        String icon = oneInfo.getData().get(0).getShare_url() + Utils.addImgSuffix(100, 100);
                        new ShareDialog(context, title, desc, path, icon).show();
                    } else {
                        //分享小程序

                        doShareMiniProgrammer();
                    }
                    doShare();
                }
                Utils.clickedCollectMsg(context, "Home", MyGZListActivity.class.getName(), "关注页");
                break;
            case R.id.rl_zan:
                // Unlike the other cases, the like tap has no fast-repeat guard. It only needs
                // oneInfo to be loaded.
                if (oneInfo != null) {
                    doColumnZan();
                    Utils.clickedCollectMsg(context, "Home", "", "关注页");
                }
                break;
        }
    }

    /**
     * Utils.shareMini runs on a fresh background thread, and any exception it throws is dropped
     * there.
     */
    private void doShareMiniProgrammer() {
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    Utils.shareMini(context, "YOUR_MINI_PROGRAM_ID", HttpUtil.BASE_URL, oneInfo.getData().get(0).getShare_title(), "",
                            oneInfo.getData().get(0).getShare_path(), oneInfo.getData().get(0).getShare_url(), "");
                } catch (Exception e) {

                }
            }
        }.start();

    }

    /**
     * Starts two independent requests for the first oneInfo item: newCoiumnZan with 3, 1, and a
     * share record keyed by share_path. Only the first one changes the screen.
     */
    private void doShare() {
        VollayRequest.newCoiumnZan(oneInfo.getData().get(0).getId() + "", 3, 1, new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object o) {

                // A count containing "w" is an abbreviated figure that can't be incremented, so it
                // is shown unchanged. A plain number is raised by one and shown, e.g. "41" becomes
                // 42. Any other text would make Integer.valueOf throw.
                if (oneInfo.getData().get(0).getExpand().getShares().contains("w")) {
                    // When the count contains "w", the server value is shown unchanged.
                    tvShareNum.setText(oneInfo.getData().get(0).getExpand().getShares());
                } else {
                    oneInfo.getData().get(0).getExpand().setShares((Integer.valueOf(oneInfo.getData().get(0).getExpand().getShares()) + 1) + "");
                    tvShareNum.setText(oneInfo.getData().get(0).getExpand().getShares());
                }

            }

            @Override
            public void onFiled(Object o) {

            }
        });
        VollayRequest.doShareRecord(oneInfo.getData().get(0).getShare_path(), new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object o) {

            }

            @Override
            public void onFiled(Object o) {

            }
        });
    }

    /**
     * On success, getData reloads the page, and it moves to followed mode if the one-key follow
     * added any follows.
     */
    private void doOneKey() {
        VollayRequest.doOneKeyGZ(new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object o) {
                Utils.showToast(o.toString());
                getData();
            }

            @Override
            public void onFiled(Object o) {
                Utils.showToast(o.toString());
            }
        });
    }

    /**
     * Handles the booking or watch button of a live card. It holds the holder so it can restyle
     * the button and change the count after a booking succeeds.
     */
    private class YYWatchClickListener implements View.OnClickListener {

        private TwoBigGZInfo oneBigGZInfo;
        private MyViewHolder holder;

        public YYWatchClickListener(MyViewHolder holder, TwoBigGZInfo oneBigGZInfo) {
            this.holder = holder;
            this.oneBigGZInfo = oneBigGZInfo;
        }

        @Override
        public void onClick(View view) {
            // An empty stored "token" means the user is not logged in, so the login screen opens
            // and nothing else happens.
            if (TextUtils.isEmpty(BJHApplication.sp.getString("token", ""))) {
                Utils.showToast("你还没有登录");
                Utils.startActivityNoSameActivity(context, LoginActivity.class);
                return;
            }
            TextView tvYY = holder.getView(R.id.tv_yy_yy);
            Log.i("wrr", tvYY.getText().toString().trim());
            if (tvYY.getText().toString().trim().equals("立即观看")) {
                //立即观看
                getLiveMsg(oneBigGZInfo.getEvent_id() + "", oneBigGZInfo.getStream_url());
            } else {
                // is_book 0 sends a booking request behind a loading dialog, and any other value
                // only shows the already-booked toast.
                if (oneBigGZInfo.getIs_book() == 0) {
                    //预约
                    dialog = LoadingDialogUtils.createLoadingDialog(context, "加载中...");
                    VollayRequest.doYY(oneBigGZInfo.getEvent_id() + "", new VollayInterface.AsynCallBack() {
                        @Override
                        public void onSuccess(Object o) {
                            Map<String, String> map = new HashMap<>();
                            map.put("LIVE_ID", oneBigGZInfo.getEvent_id() + "");
                            map.put("PAGE_ID", "Home");
                            VollayRequest.collectMsg(Utils.parseCollectMsgParame(context, "TE_LIVEBOOK_SUCCESS", "关注页", map));
                            Utils.showToast("预约提醒成功");
                            LoadingDialogUtils.closeDialog(dialog);
                            // A plain count is raised by one; for example, "12" becomes "13人已预约",
                            // and the button is restyled as booked. A count containing "万" is
                            // abbreviated, so the count and the button are left as they are.
                            if (!oneBigGZInfo.getBook_num().contains("万")) {
                                int yyNum = Integer.valueOf(oneBigGZInfo.getBook_num()) + 1;
                                holder.setText(R.id.tv_yy_num, yyNum + "人已预约");
                                tvYY.setTextColor(getResources().getColor(R.color.colorGrayc9));
                                tvYY.setBackgroundResource(R.drawable.border_c9_cir20);
                                tvYY.setText("已预约");
                            }
                        }

                        @Override
                        public void onFiled(Object o) {
                            // A failure shows the already-booked toast unless the response is the
                            // Constants.NEED_LOGIN marker.
                            if (!o.toString().equals(Constants.NEED_LOGIN)) {
                                Utils.showToast("您已预约，直播开始前会通知你");
                            }
                            LoadingDialogUtils.closeDialog(dialog);
                        }
                    });
                } else {
                    Utils.showToast("您已预约，直播开始前会通知你");
                }

            }

        }
    }

    /**
     * Handles a tap on a live card's cover. NetUtil.getNetWorkState returning -1 is treated as no
     * network, and a toast is shown instead of navigating.
     */
    private class YYImgClickListener implements View.OnClickListener {
        private TwoBigGZInfo oneBigGZInfo;

        public YYImgClickListener(TwoBigGZInfo oneBigGZInfo) {
            this.oneBigGZInfo = oneBigGZInfo;
        }

        @Override
        public void onClick(View view) {
            if (NetUtil.getNetWorkState(context) == -1) {
                Utils.showToast("没有网络");
                return;
            }
            if (!DoubleUtils.isFastDoubleClick()) {
                Utils.startActivity(context, LiveDetailActivity.class, oneBigGZInfo.getEvent_id() + "");
            }
        }
    }

    /**
     * Fetches the user info for the live and passes its fields as extras to ReviewLiveActivity,
     * together with the live id as "bean_id". A NEED_LOGIN failure opens the login screen instead,
     * and every outcome closes the dialog first.
     */
    private void getReviewMsg(final String id) {
        dialog = LoadingDialogUtils.createLoadingDialog(context, "加载中...");
        VollayRequest.getLiveUserinfo(id, new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object o) {
                LoadingDialogUtils.closeDialog(dialog);
                UserInfo userInfo = (UserInfo) o;
                Intent intent = new Intent(context, ReviewLiveActivity.class);
                intent.putExtra("user_id", userInfo.getUser_id());
                intent.putExtra("bean_id", id);
                intent.putExtra("phone", userInfo.getMoblie());
                intent.putExtra("yz_num", userInfo.getYanzhi());
                intent.putExtra("bb_num", userInfo.getVelnetroCoin());
                intent.putExtra("name", userInfo.getNickname());
                intent.putExtra("is_old", userInfo.getIs_old());
                context.startActivity(intent);
                Map<String, String> map = new HashMap<>();
                map.put("PAGE_ID", "Home");
                map.put("TAB_ID", "2");
                map.put("TAB_NAME", "关注");
                map.put("SHARE_URL", ReviewLiveActivity.class.getName());
                map.put("LIVE_ID", id);
                VollayRequest.collectMsg(Utils.parseCollectMsgParame(context, "TE_RESOURCE_CLICK", "首页", map));
            }

            @Override
            public void onFiled(Object o) {
                LoadingDialogUtils.closeDialog(dialog);
                if (o.toString().equals(Constants.NEED_LOGIN)) {
                    Utils.showToast("你还没有登录");
                    Utils.startActivityNoSameActivity(context, LoginActivity.class);
                }

            }
        });
    }


    /**
     * Sends the live click event and hands the id and stream address to Utils.getLiveMsg, which
     * does the opening.
     */
    private void getLiveMsg(String id, String url) {
        Map<String, String> map = new HashMap<>();
        map.put("PAGE_ID", "Home");
        map.put("TAB_ID", "2");
        map.put("TAB_NAME", "关注");
        map.put("SHARE_URL", "com.velmetix.bjh.activity.LiveActivity");
        map.put("LIVE_ID", id);
        VollayRequest.collectMsg(Utils.parseCollectMsgParame(context, "TE_RESOURCE_CLICK", "首页", map));
        Utils.getLiveMsg(context, id, url);
    }

    private void getTotalNum() {
        VollayRequest.getGZTotalNum(new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object o) {
                mPtrFrame.refreshComplete();
                // The response text is parsed as a whole number. For example, "7" sets totalNum to
                // 7 and the label to "一键关注（7）".
                totalNum = Integer.valueOf(o.toString());
                tvOnekeyGZ.setText("一键关注（" + totalNum + "）");
            }

            @Override
            public void onFiled(Object o) {
                mPtrFrame.refreshComplete();
            }
        });
    }

    /**
     * Starts four independent requests for the nothing-followed mode: the featured course and
     * three grids, requested with "6", "2" and "9". Each grid appends onto its list, which callers
     * clear beforehand. The featured request replaces oneInfo as a whole.
     */
    private void getResData() {
        VollayRequest.getNewHomeOneVideoData(1, 0, 1, new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object o) {
                oneInfo = (HomeVideoOneListInfo) o;
                // The featured card is shown only when at least one item came back. Otherwise it
                // is hidden, and oneInfo still holds the empty response.
                if (oneInfo.getData() != null && oneInfo.getData().size() != 0) {
                    llOne.setVisibility(View.VISIBLE);

                    Utils.showImgUrl(context, oneInfo.getData().get(0).getThumb(), ivVideoPic, 3);
                    tvTitle.setText(oneInfo.getData().get(0).getName());

                    if (oneInfo.getData().get(0).getIp() != null) {

                        Utils.showImgUrl(context, oneInfo.getData().get(0).getIp().getAvatar(), rivHead);
                        tvName.setText("讲师：" + oneInfo.getData().get(0).getIp().getIp_name());
                        tvType.setText(oneInfo.getData().get(0).getIp().getLabel());

                        tvName.setVisibility(View.VISIBLE);
                        tvType.setVisibility(View.VISIBLE);
                        rivHead.setVisibility(View.VISIBLE);
                    } else {
                        tvName.setVisibility(View.GONE);
                        tvType.setVisibility(View.GONE);
                        rivHead.setVisibility(View.GONE);
                    }

                    tvDesc.setText(oneInfo.getData().get(0).getDesc());

                    // A resource_count of 0 hides the lesson count. Any other value shows it, for
                    // example "共5课时".
                    if (oneInfo.getData().get(0).getResource_count() == 0)
                        tvLessionNum.setVisibility(View.GONE);
                    else {
                        tvLessionNum.setVisibility(View.VISIBLE);
                        tvLessionNum.setText("共" + oneInfo.getData().get(0).getResource_count() + "课时");
                    }

                    tvShareNum.setText(oneInfo.getData().get(0).getExpand().getShares() + "");
                    // As in the course rows, the praise count is a string and is parsed before
                    // being given to the like view.
                    likeView.setLike((oneInfo.getData().get(0).getIs_praise() == 1), Integer.valueOf(oneInfo.getData().get(0).getExpand().getPraises()));
                } else {
                    llOne.setVisibility(View.GONE);
                }

            }

            @Override
            public void onFiled(Object o) {
            }
        });
        // When each grid finishes, it also closes the refresh header. The featured-course request
        // above does not.
        VollayRequest.getHomeVideoList("6", 0, 2, 0, new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object o) {
                mPtrFrame.refreshComplete();
                videoList.addAll((List<HomeVideoListInfo>) o);
                videoAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFiled(Object o) {
                mPtrFrame.refreshComplete();
            }
        });

        VollayRequest.getHomeVideoList("2", 0, 4, 1, new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object o) {
                mPtrFrame.refreshComplete();
                bsList.addAll((List<HomeVideoListInfo>) o);
                bsAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFiled(Object o) {
                mPtrFrame.refreshComplete();
            }
        });
        VollayRequest.getHomeVideoList("9", 0, 4, 0, new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object o) {
                mPtrFrame.refreshComplete();
                ssList.addAll((List<HomeVideoListInfo>) o);
                ssAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFiled(Object o) {
                mPtrFrame.refreshComplete();
            }
        });
    }


    /**
     * Likes the featured course with newCoiumnZan(id, 2, 1). Success marks the item as praised and
     * plays the like animation, and failure calls doLike(false).
     */
    private void doColumnZan() {
        VollayRequest.newCoiumnZan(oneInfo.getData().get(0).getId() + "", 2, 1, new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object o) {
                oneInfo.getData().get(0).setIs_praise(1);
                likeView.doLike(true);
            }

            @Override
            public void onFiled(Object o) {
                likeView.doLike(false);
            }
        });
    }

    /**
     * Loads four lists of columns not yet followed: the first fills the card pager and the others
     * fill the three carousels. Every tap callback moves totalNum and rewrites the one-key label,
     * so that count follows the user's picks without another request.
     */
    private void getGZData() {
        VollayRequest.getUNGZList("1", "1", new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object o) {
                List<UnGZListInfo> gzListInfo = (List<UnGZListInfo>) o;
                mCardAdapter = new CardPagerAdapter();

                for (UnGZListInfo unGZListInfo : gzListInfo) {
                    mCardAdapter.addCardItem(unGZListInfo);
                }
                // One blank item is added after the fetched ones, so the pager gets at least one
                // page even when the list is empty.
                mCardAdapter.addCardItem(new UnGZListInfo());
                mCardShadowTransformer = new ShadowTransformer(mViewPager, mCardAdapter);

                mViewPager.setAdapter(mCardAdapter);
                mViewPager.setPageTransformer(false, mCardShadowTransformer);
                mViewPager.setOffscreenPageLimit(3);
                // With more than one fetched card, the pager opens on the second one. With one or
                // none, it stays on the first.
                if (gzListInfo.size() > 1)
                    mViewPager.setCurrentItem(1);

                mCardShadowTransformer.enableScaling(true);

                mCardAdapter.setClicklistener(new CardPagerAdapter.ClickListenerInterface() {
                    @Override
                    public void doClick(int type) {
                        // Callback type 0 opens a web page under HttpUtil.BASE_URL_HTML. Type 1
                        // lowers totalNum by one, and any other type raises it by one.
                        if (type == 0) {

                            Intent intent = new Intent(context, WebViewActivity.class);
                            intent.putExtra("path_url", HttpUtil.BASE_URL_HTML + "touringExhibition/#/brandIntro");
                            intent.putExtra("title", "走进示例品牌");
                            startActivity(intent);
                            Map<String, String> map = new HashMap<>();
                            map.put("PAGE_ID", "Home");
                            map.put("TAB_ID", "2");
                            map.put("TAB_NAME", "关注");
                            map.put("SHARE_URL", HttpUtil.BASE_URL_HTML + "touringExhibition/#/brandIntro");
                            VollayRequest.collectMsg(Utils.parseCollectMsgParame(context, "TE_RESOURCE_CLICK", "首页", map));
                        } else if (type == 1) {
                            totalNum--;
                            tvOnekeyGZ.setText("一键关注（" + totalNum + "）");
                        } else {
                            totalNum++;
                            tvOnekeyGZ.setText("一键关注（" + totalNum + "）");
                        }

                    }
                });
            }

            @Override
            public void onFiled(Object o) {

            }
        });
        VollayRequest.getUNGZList("2", "0", new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object o) {
                // The list is grouped by Utils.getSplitList with size 4 before it reaches the
                // carousel. Tap type 1 lowers totalNum by one and any other type raises it by one,
                // the same rule as the card pager.
                List<List<UnGZListInfo>> gzListInfos = Utils.getSplitList(4, (List<UnGZListInfo>) o);
                gzLayout1.setImageResources(gzListInfos, new GZLayoutCarouselLayout.ImageCycleViewListener() {
                    @Override
                    public void onClick(int type) {
                        if (type == 1) {
                            totalNum--;
                        } else {
                            totalNum++;
                        }
                        tvOnekeyGZ.setText("一键关注（" + totalNum + "）");
                    }

                });
            }

            @Override
            public void onFiled(Object o) {

            }
        });
        VollayRequest.getUNGZList("4", "0", new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object o) {
                List<List<UnGZListInfo>> gzListInfos = Utils.getSplitList(4, (List<UnGZListInfo>) o);
                gzLayout2.setImageResources(gzListInfos, new GZLayoutCarouselLayout.ImageCycleViewListener() {
                    @Override
                    public void onClick(int type) {
                        if (type == 1) {
                            totalNum--;
                        } else {
                            totalNum++;
                        }
                        tvOnekeyGZ.setText("一键关注（" + totalNum + "）");
                    }
                });
            }

            @Override
            public void onFiled(Object o) {

            }
        });
        VollayRequest.getUNGZList("3", "0", new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object o) {
                List<List<UnGZListInfo>> gzListInfos = Utils.getSplitList(4, (List<UnGZListInfo>) o);

                gzLayout3.setImageResources(gzListInfos, new GZLayoutCarouselLayout.ImageCycleViewListener() {
                    @Override
                    public void onClick(int type) {
                        if (type == 1) {
                            totalNum--;
                        } else {
                            totalNum++;
                        }
                        tvOnekeyGZ.setText("一键关注（" + totalNum + "）");
                    }
                });
            }

            @Override
            public void onFiled(Object o) {
            }
        });

    }

    /**
     * Offset passed to getMyGZRes. It is reset to 0 when getData enters followed mode and raised
     * by 10 on each load-more.
     */
    private int startNum = 0;
    /**
     * Set by a pull-down refresh. The next successful getResNum reads it and then clears it.
     */
    private boolean isRefresh = false;

    /**
     * Refreshes only when three things hold: the action matches, more than 3000 ms have passed
     * since the last broadcast-triggered refresh, and the page is visible. For example, two
     * broadcasts 2 s apart refresh once. It scrolls to the top before refreshing so the refresh
     * header can be seen.
     */
    private class RefreahRecivier extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if ("tab_home_refreah".equals(intent.getAction())
                    && (System.currentTimeMillis() - refreshTime) > 3000
                    && isPageSee) {
                // The time is recorded only when a refresh actually starts, so ignored broadcasts
                // do not push the 3000 ms window forward.
                refreshTime = System.currentTimeMillis();
                nsv.scrollTo(0, 0);
                mPtrFrame.autoRefresh();
            }
        }
    }

    private int enterTimes = 0;//进入次数
    private long refreshTime = 0
            ;//刷新时间

    /**
     * The first resume leaves isCanAutoRefresh false and every later one sets it true. Each resume
     * also asks for the update count with argument 0, which does nothing unless the page is
     * visible.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (enterTimes == 0) {
            isCanAutoRefresh = false;
        } else {
            isCanAutoRefresh = true;
        }
        enterTimes = 1;
        getResNum(0);
    }

    private boolean isCanAutoRefresh = false;

    // Query how many new items the followed columns have published and show a hint
    private void getResNum(int whichCom) {
        // Skips the request while the page is hidden. This also covers the calls from
        // getAllResoure, which then show no banner and leave isRefresh set.
        if (!isPageSee) return;
        VollayRequest.getResourceUpdataNum(whichCom, new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object o) {
                Log.e("wrr", "请求了这里的接口");
                MXInfo mxInfo = (MXInfo) o;
                // After a pull-down refresh, the banner reports the count, for example "已更新3条新内容",
                // or "没有新的内容" when the count is zero. At other times, the click hint appears only
                // in followed mode with a positive count, and otherwise it is hidden.
                if (isRefresh) {
                    tvUpdataTS.setVisibility(View.VISIBLE);
                    String ts = mxInfo.getTotal() > 0 ? ("已更新" + mxInfo.getTotal() + "条新内容") : "没有新的内容";
                    tvUpdataTS.setText(ts);
                    // The nine values are spread evenly over 2000 ms, one every 250 ms. The banner
                    // slides down from -110 to 100 by 500 ms, holds at 100 until 1500 ms, and
                    // slides back to -110 by 2000 ms.
                    ObjectAnimator animator = ObjectAnimator.ofFloat(tvUpdataTS, "translationY", -110, 0, 100, 100, 100, 100, 100, 0, -110);
                    animator.setDuration(2000);
                    animator.setRepeatCount(0);
                    animator.start();
                } else {
                    //我关注的栏目
                    if (llGZ.getVisibility() == View.VISIBLE && mxInfo.getTotal() > 0) {
                        tvUpdataClick.setVisibility(View.VISIBLE);
                        String ts = "点击查看" + mxInfo.getTotal() + "条新内容";
                        tvUpdataClick.setText(ts);
                        // Three values over 800 ms: -110 at the start, 0 at 400 ms and 100 at 800
                        // ms, where the hint then stays.
                        ObjectAnimator animator = ObjectAnimator.ofFloat(tvUpdataClick, "translationY", -110, 0, 100);
                        animator.setDuration(800);
                        animator.setRepeatCount(0);
                        animator.start();
                        // The slide-out is posted 3000 ms after the slide-in starts, so the hint
                        // rests at 100 for about 2200 ms. Then it reverses to -110 over another
                        // 800 ms.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                ObjectAnimator animator = ObjectAnimator.ofFloat(tvUpdataClick, "translationY", 100, 0, -110);
                                animator.setDuration(800);
                                animator.setRepeatCount(0);
                                animator.start();
                            }
                        }, 3000);
                    } else {
                        tvUpdataClick.setVisibility(View.GONE);
                    }

                }

                // Clearing the flag makes later checks, such as the one from onResume, take the
                // click-hint path instead of the post-refresh banner.
                isRefresh = false;
            }

            @Override
            public void onFiled(Object o) {

            }
        });

    }


    @Override
    public void onPause() {
        super.onPause();
        // Leaving the page clears isCanAutoRefresh. The next onResume sets it true again once the
        // page has been entered before.
        isCanAutoRefresh = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The receiver is unregistered on the same context used in initView. The null check covers
        // the case where initView never got far enough to create it.
        if (recivier != null) context.unregisterReceiver(recivier);
    }
}
