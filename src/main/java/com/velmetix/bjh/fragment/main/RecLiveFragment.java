/*
 * Builds a live-streaming tab: a banner pager with dot indicators, a horizontal list of IP
 * accounts, a list of upcoming lives with countdowns and booking buttons, and a list of replays
 * that can show up to three goods. getData fetches the banner, upcoming and replay data in one
 * request, and getIPList fetches the IP list. onResume, pull-to-refresh, countdown ends,
 * broadcasts and a long-term subscription all clear the three live lists and call getData again.
 * The four lists are shared by the adapters, the listeners and the network callbacks. setBannner
 * passes the banner list to InnerFragmentAdapter and then rebuilds the pages and the dots
 * together. getData depends on the views, adapters and refresh frame that initView creates.
 */
package com.velmetix.bjh.fragment.main;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.iwgang.countdownview.CountdownView;

import com.velmetix.bjh.BJHApplication;
import com.velmetix.bjh.R;
import com.velmetix.bjh.activity.IpHomeActivity;
import com.velmetix.bjh.activity.LiveDetailActivity;
import com.velmetix.bjh.activity.LoginActivity;
import com.velmetix.bjh.activity.ReviewLiveActivity;
import com.velmetix.bjh.common.adapter.MyBaseAdapter;
import com.velmetix.bjh.common.adapter.MyViewHolder;
import com.velmetix.bjh.common.fragment.BaseFragment;
import com.velmetix.bjh.common.util.CardUtils;
import com.velmetix.bjh.common.util.Constants;
import com.velmetix.bjh.common.util.SaveFileUtils;
import com.velmetix.bjh.common.util.Utils;
import com.velmetix.bjh.common.view.LiveLayoutCarouselLayout;
import com.velmetix.bjh.common.view.LoadingDialogUtils;
import com.velmetix.bjh.common.view.SquareViewPager;
import com.velmetix.bjh.entity.IPListInfo;
import com.velmetix.bjh.entity.RecLiveInfo;
import com.velmetix.bjh.entity.RecLiveListInfo;
import com.velmetix.bjh.entity.UserInfo;
import com.velmetix.bjh.fragment.LiveBannerFragment;
import com.velmetix.bjh.fragment.LivingBannerFragment;
import com.velmetix.bjh.view.LongTimeTakeDialog;
import com.velmetix.bjh.view.SubPtrClassicFrameLayout;
import com.velmetix.bjh.view.TakeSuccessDialog;
import com.velmetix.bjh.view.WrapContentLinearLayoutManager;
import com.velmetix.bjh.vollaydata.VollayRequest;
import com.velnetro.common_base.utils.CommonUtils;
import com.velnetro.common_base.utils.NetUtil;
import com.velnetro.common_base.volleyutils.HttpUtil;
import com.velnetro.common_base.volleyutils.VollayInterface;
import com.velnetro.common_base.weight.RoundedCornersTransformation2;
import com.ethanhua.skeleton.SkeletonScreen;
import com.luck.picture.lib.tools.DoubleUtils;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RecLiveFragment extends BaseFragment {

    /**
     * Registered for three actions in initView and unregistered in onDestroy; the null check there
     * covers the case where initView threw before registering it.
     */
    private RefreahRecivier recivier;

    /**
     * Long-term subscribe button; a tap opens showTakeDialog, and doLongTime hides or shows it
     * according to the server's answer.
     */
    @BindView(R.id.tv_take)
    TextView tvTake;

    /**
     * initView runs before getIPList, so the IP adapter exists before the response arrives. Any
     * exception is only logged, which can leave the fragment partly set up. The IP list loads here
     * and on pull-to-refresh, but not on every resume.
     */
    @Override
    public void doFlow(View view) {
        try {
            initView(view);
            getIPList();
        } catch (Exception e) {
            Log.e("error", e.toString());
        }
    }

    /**
     * Each time the fragment resumes, it reloads the live data, starts a background speed test and
     * asks whether a long-term subscription exists (type 3). The three live lists are emptied
     * first, so the response replaces their contents and is not appended.
     */
    @Override
    public void onResume() {
        super.onResume();
        try {
            liveReviewList.clear();
            liveBannerList.clear();
            liveNoticeList.clear();
            getData();
            getNetSpeed();
            doLongTime(3);
        } catch (Exception e) {
            Log.e("error", e.toString());
        }
    }

    /**
     * Stops carouselLayout when it is set, and unregisters the receiver so the context no longer
     * holds this fragment after it is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (carouselLayout != null) {
            carouselLayout.ondestory();
        }
        if (recivier != null) {
            context.unregisterReceiver(recivier);
        }
    }

    /**
     * Header and list of the IP section; getIPList hides it when the response has no entries.
     */
    @BindView(R.id.rl_gov_rec)
    RelativeLayout rlGovRec;

    @BindView(R.id.tv_live_title)
    TextView tvLiveTitle;

    /**
     * Banner section; getData hides it when the response has no banner entries.
     */
    @BindView(R.id.ll_adv)
    LinearLayout llAdv;

    /**
     * Replay section; getData hides it when the replay list comes back empty.
     */
    @BindView(R.id.ll_replay)
    LinearLayout llReplay;

    /**
     * Upcoming-live section; getData hides it when the booking list comes back empty.
     */
    @BindView(R.id.ll_yy)
    LinearLayout llYY;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_live_rec;
    }

    /**
     * Banner pager; getData turns swiping off and RefreshFragments or a failed load turns it back
     * on.
     */
    @BindView(R.id.vp)
    SquareViewPager vp;

    /**
     * Placeholder layout shown over the pull frame; only a successful getData hides it, so it
     * stays visible after a failed first load.
     */
    private SkeletonScreen skeletonScreen;

    private LiveLayoutCarouselLayout carouselLayout;

    /**
     * Backs adapterGovRec; getIPList replaces its contents and pull-to-refresh clears it.
     */
    private List<IPListInfo> listRec = new ArrayList<>();
    /**
     * Upcoming lives that back adapterLiveNotice, including each row's booking flag and booking
     * count, which the booking callback and the banneryy broadcast edit in place.
     */
    private List<RecLiveInfo> liveNoticeList = new ArrayList<>();
    /**
     * Replays that back adapterLiveReview.
     */
    private List<RecLiveInfo> liveReviewList = new ArrayList<>();
    /**
     * getData replaces this reference with the list in the response, and setBannner hands that
     * list to the pager adapter. From then on both share one list object, so clearing or editing
     * this field also changes the adapter's data.
     */
    private List<RecLiveInfo> liveBannerList = new ArrayList<>();

    @BindView(R.id.rv_live_notice)
    RecyclerView rvLiveNotice;

    @BindView(R.id.rv_live_review)
    RecyclerView rvLiveReview;

    @BindView(R.id.rv_gov_rec)
    RecyclerView rvGovRec;

    /**
     * Built in initView over the lists above; each adapter keeps its list reference, so the lists
     * are changed with clear and addAll and never reassigned.
     */
    private MyBaseAdapter<IPListInfo> adapterGovRec;
    private MyBaseAdapter<RecLiveInfo> adapterLiveNotice;
    private MyBaseAdapter<RecLiveInfo> adapterLiveReview;

    /**
     * Spacer that initView sizes to the status bar height.
     */
    @BindView(R.id.tv_status)
    TextView tvStatus;

    /**
     * Outer scroll view; the tab_live_refreah broadcast scrolls it to the top before starting an
     * automatic refresh.
     */
    @BindView(cn.tallatra.bjhpm.R.id.nsv)
    NestedScrollView nsv;

    /**
     * Estimated download speed in KB per second, written by the getNetSpeed save callback.
     */
    private double netSpeed = 0;

    /**
     * Handles only messages whose what is 100: it shows a toast with the text of msg.obj and
     * ignores every other message.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 100) {
                Utils.showToast("当前网速： " + msg.obj.toString());
            }
        }
    };

    /**
     * Time of the last accepted time_complete broadcast; any broadcast that arrives within 2000 ms
     * of it is dropped.
     */
    private long lastMilltime = 0L;

    /**
     * Set each time getData starts. The tab_live_refreah broadcast is ignored until 3000 ms have
     * passed since then.
     */
    private long refreshTime = 0L;

    /**
     * Time the last live-data response arrived. Each countdown subtracts the time elapsed since
     * then from the server's remaining seconds.
     */
    private long noticeLoadTime = 0L;

    /**
     * Sets up the pager and its dot tracking, the broadcast receiver, the status-bar spacer, the
     * three lists with their click handlers, and pull-to-refresh. The skeleton screen is attached
     * last because it wraps mPtrFrame, which must be looked up first.
     */
    private void initView(View view) {
        // Rounds the pager's corners to 8 dp.
        Utils.doParentRound(vp, Utils.dp2px(8));

        // The adapter starts with the still-empty banner list, so the pager has no pages until
        // setBannner runs.
        adapter = new InnerFragmentAdapter(getChildFragmentManager(), liveBannerList);
        vp.setAdapter(adapter);
        // Keeps three pages on each side of the current page alive, so nearby banner fragments are
        // not rebuilt while swiping.
        vp.setOffscreenPageLimit(3);
        vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {

                // Dots are updated only when there are at least two, which matches
                // setImageResources giving a single dot no background. For example, with 3 dots
                // and page 1 selected, dot 1 gets the selected background and dots 0 and 2 turn
                // gray.
                if (mImageViews.length > 1) {
                    // 把当前选中的图片给选中
                    int selectI = i % mImageViews.length;
                    mImageViews[selectI].setBackgroundResource(R.drawable.ad_line_select);
                    for (int n = 0; n < mImageViews.length; n++) {
                        if (selectI != n) {
                            mImageViews[n].setBackgroundResource(R.drawable.ad_unselect_gray);
                        }
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // Listens for tab_live_refreah (scroll up and refresh), banneryy (a booking made from a
        // banner) and time_complete (a countdown finished).
        recivier = new RefreahRecivier();
        IntentFilter filter = new IntentFilter();
        filter.addAction("tab_live_refreah");
        filter.addAction("banneryy");
        filter.addAction("time_complete");
        context.registerReceiver(recivier, filter);

        // On API 19 and above the spacer takes the status bar's height, so the content starts
        // below the status bar. On older versions the spacer is hidden.
        if (Build.VERSION.SDK_INT >= 19) {
            tvStatus.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams layoutParams = tvStatus.getLayoutParams();
            layoutParams.height = Utils.getStatusBarHeight(context);
            tvStatus.setLayoutParams(layoutParams);
        } else {
            tvStatus.setVisibility(View.GONE);
        }

        // Each IP card shows a name, label, image and platform tag; the tag view is hidden when
        // the platform label is empty.
        adapterGovRec = new MyBaseAdapter<IPListInfo>(context, listRec, R.layout.list_tiem_gov_rec_hor) {
            @Override
            public void convert(MyViewHolder holder, IPListInfo m, int position) {
                CardUtils.setCardShadowColor((CardView) holder.getView(R.id.card_view),
                        getResources().getColor(R.color.gray_line4), getResources().getColor(R.color.transparent));
                holder.setText(cn.tallatra.bjhpm.R.id.tv_name, m.getIp_name())
                        .setText(R.id.tv_jop, m.getLabel())
                        .setImageURI(R.id.siv_pic, m.getImage(), 3)
                        .setText(R.id.tv_rz_type, m.getPlatform_label())
                ;
                if (TextUtils.isEmpty(m.getPlatform_label())) {
                    holder.getView(R.id.tv_rz_type).setVisibility(View.GONE);
                }
            }
        };
        rvGovRec.setAdapter(adapterGovRec);
        // A horizontal wrap-content manager with nested scrolling off, so the outer
        // NestedScrollView does the vertical scrolling.
        WrapContentLinearLayoutManager manager = new WrapContentLinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        rvGovRec.setNestedScrollingEnabled(false);
        rvGovRec.setLayoutManager(manager);
        // Returning true consumes every touch while a load is in progress, which blocks both
        // scrolling and item taps until getData's callback clears mIsRefreshing.
        rvGovRec.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {

                if (mIsRefreshing) {
                    return true;
                }
                return false;
            }
        });

        // Taps do nothing beyond a toast when offline. The bounds check drops taps on positions
        // that no longer exist after the list has shrunk. For a valid tap, IpHomeActivity opens
        // with the column id, and a TE_RESOURCE_CLICK event is sent with a 1-based index (position
        // 0 gives I_INDEX "1").
        adapterGovRec.setOnItemClickListener(new MyBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (NetUtil.getNetWorkState(context) == -1) {
                    Utils.showToast("没有网络");
                    return;
                } else {
                    if (listRec.size() != 0 && position <= listRec.size() - 1) {
                        if (!DoubleUtils.isFastDoubleClick()) {
                            Utils.startActivity(context, IpHomeActivity.class, listRec.get(position).getColumn_id() + "");
                            Map<String, String> map1 = new HashMap<>();
                            map1.put("PAGE_ID", "LiveHome");
                            map1.put("I_INDEX", ((position + 1) + ""));
                            map1.put("F_ID", "10009");
                            map1.put("F_NAME", "averageImg");
                            map1.put("SHARE_TITLE", listRec.get(position).getIp_name());
                            map1.put("SHARE_URL", HttpUtil.ACTIVITY_BASE_NAME + "IpHomeActivity");
                            map1.put("SHARE_PARAM", listRec.get(position).getColumn_id() + "");
                            VollayRequest.collectMsg(Utils.parseCollectMsgParame(context, "TE_RESOURCE_CLICK", "直播页", map1));
                        }
                    }
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });


        // Each upcoming row shows its cover, host avatar, title, start time, booking button and
        // booked count, plus a countdown that starts from the server's remaining time.
        adapterLiveNotice = new MyBaseAdapter<RecLiveInfo>(context, liveNoticeList, R.layout.list_item_live_notice) {
            @Override
            public void convert(MyViewHolder holder, RecLiveInfo m, final int position) {
                CardUtils.setCardShadowColor((CardView) holder.getView(R.id.card_view),
                        getResources().getColor(R.color.gray_line4), getResources().getColor(R.color.transparent));
                holder.setImageURI(cn.tallatra.bjhpm.R.id.iv_pic, m.getRectangle_cover_img(), 8, RoundedCornersTransformation2.CornerType.ALL)
                        .setImageURI(R.id.iv_tran_bac, R.drawable.live_yg_bottom, 8)
                        .setImageURI(cn.tallatra.bjhpm.R.id.riv_head, m.getIp_head())
                        .setText(cn.tallatra.bjhpm.R.id.tv_name, m.getName())
                        .setText(cn.tallatra.bjhpm.R.id.tv_time, m.getTime_formate() + "开始")
                        .setText(R.id.tv_yy, m.getIs_book() == 0 ? "预约提醒" : "已预约")
                        .setText(R.id.tv_yy_num, m.getNum() + "人已预约");
                TextView tvYy = holder.getView(R.id.tv_yy);
                // is_book 0 means not yet booked: the button gets the highlighted colour and
                // border, and any other value gets the gray style.
                if (m.getIs_book() == 0) {
                    tvYy.setTextColor(getResources().getColor(R.color.qing));
                    tvYy.setBackgroundResource(R.drawable.border_qing_cirf);
                } else {
                    tvYy.setTextColor(getResources().getColor(R.color.colorGrayc9));
                    tvYy.setBackgroundResource(R.drawable.border_c9_cir20);
                }

                // The avatar tap does something only when the stored user_id is one of the five
                // listed values; in that case it calls Utils.getLiveMsg with the live id and
                // stream URL.
                holder.getView(cn.tallatra.bjhpm.R.id.riv_head).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String user_id = BJHApplication.sp.getString("user_id", "");

                        if ("10131".equals(user_id) || "10083".equals(user_id) || "9447".equals(user_id) || "10146".equals(user_id) || "10374".equals(user_id)) {
                            Utils.getLiveMsg(context, m.getId() + "", m.getStream_url());
                        }
                    }
                });

                //预约提醒
                holder.getView(R.id.tv_yy).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Booking needs a stored token. Without one, the user gets a toast and the
                        // login screen, and nothing is sent.
                        String token = BJHApplication.sp.getString("token", "");

                        if (TextUtils.isEmpty(token)) {
                            Utils.showToast("你还没有登录");
                            Utils.startActivityNoSameActivity(context, LoginActivity.class);
                            return;
                        }
                        // Only unbooked rows send a request; booked rows only show the
                        // already-booked toast. The loading dialog goes into the shared dialog
                        // field, which getReviewMsg also writes.
                        if (m.getIs_book() == 0) {
                            dialog = LoadingDialogUtils.createLoadingDialog(context, "加载中...");

                            // The click event is sent before the booking request, so it is
                            // recorded even when the booking fails.
                            Map<String, String> map = new HashMap<>();
                            map.put("PAGE_ID", "LiveHome");
                            map.put("I_INDEX", (position + 1) + "");
                            map.put("LIVE_ID", m.getId() + "");
                            map.put("SHARE_TITLE", "LiveDetail");
                            map.put("LIVE_STATUS", "0");
                            map.put("F_ID","10010");
                            map.put("F_NAME","contentlist");

                            VollayRequest.collectMsg(Utils.parseCollectMsgParame(context, "TE_RESOURCE_CLICK", "直播页", map));

                            // On success a TE_LIVEBOOK_SUCCESS event is sent, the dialog closes,
                            // and the matching rows in the notice and banner lists are marked
                            // booked.
                            VollayRequest.doYY(m.getId() + "", new VollayInterface.AsynCallBack() {
                                @Override
                                public void onSuccess(Object json) {
                                    Map<String, String> map = new HashMap<>();
                                    map.put("LIVE_ID", m.getId() + "");
                                    map.put("PAGE_ID", "LiveHome");
                                    VollayRequest.collectMsg(Utils.parseCollectMsgParame(context, "TE_LIVEBOOK_SUCCESS", "直播主页", map));

                                    Utils.showToast("预约提醒成功");
                                    LoadingDialogUtils.closeDialog(dialog);
                                    // The booked row is looked up by id, since the notice list
                                    // may have been reloaded while the request was running.
                                    for (int i = 0; i < liveNoticeList.size(); i++) {
                                        if (m.getId() == liveNoticeList.get(i).getId()) {
                                            liveNoticeList.get(i).setIs_book(1);
                                            // Only plain integer counts are incremented, so "41"
                                            // becomes "42". A count containing 万 is already
                                            // abbreviated and is left as it is.
                                            if (!liveNoticeList.get(i).getNum().contains("万")) {
                                                liveNoticeList.get(i).setNum((Integer.valueOf(liveNoticeList.get(i).getNum()) + 1) + "");
                                            }
                                        }
                                    }
                                    adapterLiveNotice.notifyDataSetChanged();

                                    //banner也要更新
                                    int today_id = m.getId();
                                    // Banner entries with the same id are updated too. Because
                                    // banner pages receive their bean through fragment arguments,
                                    // setBannner rebuilds every page for each match.
                                    for (int i = 0; i < liveBannerList.size(); i++) {
                                        if (today_id == liveBannerList.get(i).getId()) {
                                            liveBannerList.get(i).setIs_book(1);
                                            if (!liveBannerList.get(i).getNum().contains("万")) {
                                                liveBannerList.get(i).setNum((Integer.valueOf(liveBannerList.get(i).getNum()) + 1) + "");
                                            }
                                            setBannner();
                                        }
                                    }
                                }

                                @Override
                                public void onFiled(Object json) {
                                    // A failure closes the dialog. It shows the already-booked
                                    // toast unless the response is Constants.NEED_LOGIN, in which
                                    // case no toast is shown.
                                    if (!json.toString().equals(Constants.NEED_LOGIN)) {
                                        Utils.showToast("您已预约，直播开始前会通知你");
                                    }
                                    LoadingDialogUtils.closeDialog(dialog);
                                }
                            });

                        } else {
                            Utils.showToast("您已预约，直播开始前会通知你");
                        }
                    }
                });

                // The play icon appears only when the row has a non-empty mp4 address.
                if (TextUtils.isEmpty(m.getMp4())) {
                    holder.getView(R.id.iv_play).setVisibility(View.GONE);
                } else {
                    holder.getView(R.id.iv_play).setVisibility(View.VISIBLE);
                }

                //倒计时
                CountdownView cv = holder.getView(cn.tallatra.bjhpm.R.id.cv);
                // time_diff is in seconds. Multiplying by 1000L keeps the product a long, so large
                // values do not overflow int milliseconds. For example, 90 becomes 90000 ms. The
                // time elapsed since the list was loaded is subtracted.
                cv.start(m.getTime_diff() * 1000L - (System.currentTimeMillis() - noticeLoadTime));
                // When any row's countdown ends, the three live lists are emptied and reloaded,
                // so the finished item moves out of the notice list. Each row ending fires this
                // separately.
                cv.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
                    @Override
                    public void onEnd(CountdownView cv) {
                        //倒计时完毕
                        liveReviewList.clear();
                        liveBannerList.clear();
                        liveNoticeList.clear();
                        getData();
                    }
                });
            }
        };
        // Vertical list with nested scrolling off, so it scrolls as part of the outer scroll view.
        rvLiveNotice.setAdapter(adapterLiveNotice);
        LinearLayoutManager managerNotice = new LinearLayoutManager(context);
        rvLiveNotice.setNestedScrollingEnabled(false);
        rvLiveNotice.setLayoutManager(managerNotice);

        // Each replay row shows its image, duration, popularity, title, date, app tag and room
        // name, and either a strip of goods or the room name, depending on live_icon.
        adapterLiveReview = new MyBaseAdapter<RecLiveInfo>(context, liveReviewList, R.layout.list_item_live_review) {
            @Override
            public void convert(MyViewHolder holder, RecLiveInfo m, int position) {
                CardUtils.setCardShadowColor((CardView) holder.getView(R.id.card_view),
                        getResources().getColor(R.color.gray_line4), getResources().getColor(R.color.transparent));
                // The host line is rendered from HTML so the fan count appears in gray; the line
                // is hidden when the host name is empty.
                holder.setImageURI(cn.tallatra.bjhpm.R.id.iv_pic, m.getMain_image(), 8)
                        .setText(cn.tallatra.bjhpm.R.id.tv_time, m.getTimeLength())
                        .setText(R.id.tv_hot, "热度：" + m.getNum())
                        .setText(cn.tallatra.bjhpm.R.id.tv_name, m.getName())
                        .setText(R.id.tv_date, m.getTime_formate())
                        .setText(cn.tallatra.bjhpm.R.id.tv_type, m.getApp_tag())
                        .setText(R.id.tv_live_name, m.getRoom_name())
                        .setText(R.id.tv_desc, Html.fromHtml("主播：" + m.getIp_name() + " <font color='#999999'>(粉丝" + m.getFans_num() + ")</font>"));
                if (TextUtils.isEmpty(m.getIp_name())) {
                    holder.getView(R.id.tv_desc).setVisibility(View.GONE);
                } else {
                    holder.getView(R.id.tv_desc).setVisibility(View.VISIBLE);
                }
                // The app-tag view is hidden when the tag is empty.
                if (TextUtils.isEmpty(m.getApp_tag())) {
                    holder.getView(cn.tallatra.bjhpm.R.id.tv_type).setVisibility(View.GONE);
                } else {
                    holder.getView(cn.tallatra.bjhpm.R.id.tv_type).setVisibility(View.VISIBLE);
                }

                //标签
                if (m.getLive_icon() == 1 || m.getLive_icon() == 3) {
                    holder.getView(R.id.tv_live_name).setVisibility(View.GONE);
                    holder.getView(R.id.ll_goods).setVisibility(View.VISIBLE);
                    RelativeLayout relativeLayout1 = holder.getView(R.id.rl_goods1);
                    RelativeLayout relativeLayout2 = holder.getView(R.id.rl_goods2);
                    RelativeLayout relativeLayout3 = holder.getView(R.id.rl_goods3);
                    // Three goods slots exist, and there are branches only for list sizes 0 to 3.
                    // With no goods all slots become INVISIBLE, so the strip keeps its height.
                    if (m.getGoodsList().size() == 0) {
                        relativeLayout1.setVisibility(View.INVISIBLE);
                        relativeLayout2.setVisibility(View.INVISIBLE);
                        relativeLayout3.setVisibility(View.INVISIBLE);
                    } else {
                        //显示商品
                        if (m.getGoodsList().size() == 1) {
                            relativeLayout1.setVisibility(View.VISIBLE);
                            relativeLayout2.setVisibility(View.INVISIBLE);
                            relativeLayout3.setVisibility(View.INVISIBLE);
                            // Off-sale goods show a fixed label. Points goods show the points,
                            // plus "+price元" only when shop_price parses above zero: 100 points
                            // with price "0" gives "100宝币", and with "9.9" gives "100宝币+9.9元".
                            // Other goods show "¥9.9".
                            String tv1 = "已下架";
                            if (m.getGoodsList().get(0).getIs_on_sale() == 1) {
                                tv1 = m.getGoodsList().get(0).getIs_integral_good() == 1 ? m.getGoodsList().get(0).getIntegral() + "宝币" + (Double.valueOf(m.getGoodsList().get(0).getShop_price()) > 0 ? "+" + m.getGoodsList().get(0).getShop_price() + "元" : "") : "¥" + m.getGoodsList().get(0).getShop_price();
                            }
                            holder.setText(R.id.tv1, tv1)
                                    .setImageURI(R.id.iv1, m.getGoodsList().get(0).getOriginal_img(), 8)
                            ;

                        } else if (m.getGoodsList().size() == 2) {
                            relativeLayout1.setVisibility(View.VISIBLE);
                            relativeLayout2.setVisibility(View.VISIBLE);
                            relativeLayout3.setVisibility(View.INVISIBLE);
                            String tv1 = "已下架";
                            if (m.getGoodsList().get(0).getIs_on_sale() == 1) {
                                // Each slot's price label follows the same rule as the single-item
                                // case.
                                tv1 = m.getGoodsList().get(0).getIs_integral_good() == 1 ? m.getGoodsList().get(0).getIntegral() + "宝币" + (Double.valueOf(m.getGoodsList().get(0).getShop_price()) > 0 ? "+" + m.getGoodsList().get(0).getShop_price() + "元" : "") : "¥" + m.getGoodsList().get(0).getShop_price();
                            }
                            String tv2 = "已下架";
                            if (m.getGoodsList().get(1).getIs_on_sale() == 1) {
                                tv2 = m.getGoodsList().get(1).getIs_integral_good() == 1 ? m.getGoodsList().get(1).getIntegral() + "宝币" + (Double.valueOf(m.getGoodsList().get(1).getShop_price()) > 0 ? "+" + m.getGoodsList().get(1).getShop_price() + "元" : "") : "¥" + m.getGoodsList().get(1).getShop_price();
                            }

                            holder.setText(R.id.tv1, tv1)
                                    .setText(R.id.tv2, tv2)
                                    .setImageURI(R.id.iv1, m.getGoodsList().get(0).getOriginal_img(), 8)
                                    .setImageURI(R.id.iv2, m.getGoodsList().get(1).getOriginal_img(), 8);
                        } else if (m.getGoodsList().size() == 3) {
                            relativeLayout1.setVisibility(View.VISIBLE);
                            relativeLayout2.setVisibility(View.VISIBLE);
                            relativeLayout3.setVisibility(View.VISIBLE);

                            String tv1 = "已下架";
                            if (m.getGoodsList().get(0).getIs_on_sale() == 1) {
                                tv1 = m.getGoodsList().get(0).getIs_integral_good() == 1 ? m.getGoodsList().get(0).getIntegral() + "宝币" + (Double.valueOf(m.getGoodsList().get(0).getShop_price()) > 0 ? "+" + m.getGoodsList().get(0).getShop_price() + "元" : "") : "¥" + m.getGoodsList().get(0).getShop_price();
                            }
                            String tv2 = "已下架";
                            if (m.getGoodsList().get(1).getIs_on_sale() == 1) {
                                tv2 = m.getGoodsList().get(1).getIs_integral_good() == 1 ? m.getGoodsList().get(1).getIntegral() + "宝币" + (Double.valueOf(m.getGoodsList().get(1).getShop_price()) > 0 ? "+" + m.getGoodsList().get(1).getShop_price() + "元" : "") : "¥" + m.getGoodsList().get(1).getShop_price();
                            }
                            // In the three-slot case the third slot shows the total goods count
                            // from getGoodsNum instead of a price.
                            holder.setText(R.id.tv1, tv1)
                                    .setText(R.id.tv2, tv2)
                                    .setText(R.id.tv3, m.getGoodsNum() + "件" + "\n宝贝")
                                    .setImageURI(R.id.iv1, m.getGoodsList().get(0).getOriginal_img(), 8)
                                    .setImageURI(R.id.iv2, m.getGoodsList().get(1).getOriginal_img(), 8)
                                    .setImageURI(R.id.iv3, m.getGoodsList().get(2).getOriginal_img(), 8);
                        }
                    }


                } else {
                    // Other live_icon values show the server's description text in place of the
                    // goods.
                    holder.getView(R.id.tv_live_name).setVisibility(View.VISIBLE);
                    holder.setText(R.id.tv_live_name, m.getLive_icon_desc());
                    holder.getView(R.id.ll_goods).setVisibility(View.GONE);
                }
            }
        };
        // Vertical replay list, also scrolled by the outer scroll view.
        rvLiveReview.setAdapter(adapterLiveReview);
        LinearLayoutManager managerReiew = new LinearLayoutManager(context);
        rvLiveReview.setNestedScrollingEnabled(false);
        rvLiveReview.setLayoutManager(managerReiew);

        // An online tap that is not a fast double tap fetches the host's info through
        // getReviewMsg, which then opens the replay screen, and logs a TE_RESOURCE_CLICK event
        // with LIVE_STATUS "0".
        adapterLiveReview.setOnItemClickListener(new MyBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (NetUtil.getNetWorkState(context) == -1) {
                    Utils.showToast("没有网络");
                    return;
                } else {
                    if (!DoubleUtils.isFastDoubleClick() && liveReviewList.size() > 0) {
                        getReviewMsg(liveReviewList.get(position).getId() + "");


                        Map<String, String> map1 = new HashMap<>();
                        map1.put("PAGE_ID", "LiveHome");
                        map1.put("I_INDEX", (position + 1) + "");
                        map1.put("LIVE_ID", liveReviewList.get(position).getId() + "");
                        map1.put("SHARE_PARAM", liveReviewList.get(position).getId() + "");
                        map1.put("SHARE_URL", HttpUtil.ACTIVITY_BASE_NAME + "ReviewLiveActivity");
                        map1.put("SHARE_TITLE", liveReviewList.get(position).getName());
                        map1.put("LIVE_STATUS", "0");
                        map1.put("F_ID","10011");
                        map1.put("F_NAME","contentlist");

                        VollayRequest.collectMsg(Utils.parseCollectMsgParame(context, "TE_RESOURCE_CLICK", "直播页", map1));


                    }
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });

        // Pull-to-refresh frame; binding it to this fragment lets the frame track the last update
        // time for this fragment.
        mPtrFrame = view.findViewById(R.id.rotate_header_grid_view_frame);
        mPtrFrame.setLastUpdateTimeRelateObject(this);
        // A pull clears all four lists, including the IP list, reloads both requests and checks
        // the subscription state again.
        mPtrFrame.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout arg0) {
                liveReviewList.clear();
                liveNoticeList.clear();
                liveBannerList.clear();
                listRec.clear();
                getData();
                getIPList();
                doLongTime(3);

            }
        });
        // Tapping an upcoming row opens LiveDetailActivity with the live id and logs LIVE_STATUS
        // "2", while the booking button on the same row logs "0".
        adapterLiveNotice.setOnItemClickListener(new MyBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (NetUtil.getNetWorkState(context) == -1) {
                    Utils.showToast("没有网络");
                    return;
                } else {
                    if (!DoubleUtils.isFastDoubleClick() && liveNoticeList.size() > 0) {
                        Utils.startActivity(context, LiveDetailActivity.class, liveNoticeList.get(position).getId() + "");
                        Map<String, String> map1 = new HashMap<>();
                        map1.put("PAGE_ID", "LiveHome");
                        map1.put("I_INDEX", (position + 1) + "");
                        map1.put("LIVE_ID", liveNoticeList.get(position).getId() + "");
                        map1.put("SHARE_PARAM", liveNoticeList.get(position).getId() + "");
                        map1.put("SHARE_URL", HttpUtil.ACTIVITY_BASE_NAME + "LiveDetailActivity");
                        map1.put("SHARE_TITLE", liveNoticeList.get(position).getName());
                        map1.put("LIVE_STATUS", "2");
                        map1.put("F_ID","10010");
                        map1.put("F_NAME","contentlist");
                        VollayRequest.collectMsg(Utils.parseCollectMsgParame(context, "TE_RESOURCE_CLICK", "直播页", map1));

                    }
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
        //骨架屏
        skeletonScreen = CommonUtils.setSkeletonScreen(mPtrFrame, R.layout.fragment_live_rec_default);

    }

    /**
     * True from the start of getData until its response; while it is set the horizontal IP list
     * ignores all touches.
     */
    private boolean mIsRefreshing;
    private SubPtrClassicFrameLayout mPtrFrame;

    /**
     * Fetches the banner, upcoming and replay data in one request and fills the three lists, the
     * notice text and the pager. The callers empty the lists first, and the callbacks reset the
     * refresh state.
     */
    private void getData() {

        // Swiping is disabled from the start of a load until RefreshFragments rebuilds the pages
        // or the load fails. mIsRefreshing also blocks touches on the horizontal IP list; the
        // response clears it, whether it succeeds or fails.
        vp.setScrollable(false);
        mIsRefreshing = true;

        //发广播刷新tab
        Intent intent = new Intent("redresh_live");
        // Announces the reload through the redresh_live action; this fragment's own receiver does
        // not listen for that action.
        context.sendBroadcast(intent);

        // Start time for the 3-second guard on tab_live_refreah.
        refreshTime = System.currentTimeMillis();
        VollayRequest.getRecLiveData(new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object json) {
                // Only a successful load removes the skeleton placeholder.
                if (skeletonScreen != null) {
                    skeletonScreen.hide();
                }
                mPtrFrame.refreshComplete();
                // Recorded before the adapters are notified, so rows bind their countdowns against
                // this moment. For example, a time_diff of 90 bound 2000 ms later starts at 88000
                // ms.
                noticeLoadTime = System.currentTimeMillis();
                // Clearing again here means each response replaces the lists, so two overlapping
                // loads do not append duplicate rows.
                liveNoticeList.clear();
                liveReviewList.clear();
                RecLiveListInfo rl = (RecLiveListInfo) json;


                liveNoticeList.addAll(rl.getBookList());
                if (liveNoticeList.size() == 0) {
                    llYY.setVisibility(View.GONE);
                } else {
                    llYY.setVisibility(View.VISIBLE);
                }
                // Shows the notice text from the same response.
                tvNoction.setText(rl.getLiveNotice());
                liveReviewList.addAll(rl.getReplayList());
                if (liveReviewList.size() == 0) {
                    llReplay.setVisibility(View.GONE);
                } else {
                    llReplay.setVisibility(View.VISIBLE);
                }

                adapterLiveNotice.notifyDataSetChanged();
                adapterLiveReview.notifyDataSetChanged();

                //banner直播列表
                liveBannerList = rl.getHeadShow();

                if (liveBannerList.size() == 0) {
                    llAdv.setVisibility(View.GONE);
                }else {
                    llAdv.setVisibility(View.VISIBLE);
                }

                // Rebuilds the pager pages and dots from the new banner list; swiping is turned
                // back on inside RefreshFragments.
                setBannner();

                // Cleared only after the banner rebuild, so IP-list touches stay blocked until the
                // pager is ready.
                mIsRefreshing = false;
            }

            @Override
            public void onFiled(Object json) {
                // On failure the pull animation stops and touches and swiping are turned back on.
                // The lists keep whatever the caller left in them, and the skeleton stays visible.
                mPtrFrame.refreshComplete();
                mIsRefreshing = false;
                vp.setScrollable(true);
            }
        });
    }


    //IP政务列表
    private void getIPList() {
        // Requests the IP list with the argument 2, replaces listRec with the result and hides the
        // section when it is empty. Failures are ignored, so the list keeps its previous state.
        VollayRequest.getIPList(2, new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object json) {
                listRec.clear();
                listRec.addAll((List<IPListInfo>) json);
                adapterGovRec.notifyDataSetChanged();
                if (listRec.size() == 0) {
                    rlGovRec.setVisibility(View.GONE);
                } else {
                    rlGovRec.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFiled(Object json) {
            }
        });
    }

    /**
     * Handles the three actions registered in initView; each branch reads and changes the
     * fragment's lists and views directly.
     */
    private class RefreahRecivier extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if ("tab_live_refreah".equals(intent.getAction())) {
                // A refresh request arriving within 3000 ms of the last getData start is ignored.
                // For example, a load started at t skips a broadcast at t+2s and refreshes for one
                // at t+4s. Otherwise the page scrolls to the top and autoRefresh runs the pull
                // handler.
                if (System.currentTimeMillis() - refreshTime > 3000) {
                    nsv.scrollTo(0, 0);
                    mPtrFrame.autoRefresh();
                }
            } else if ("banneryy".equals(intent.getAction())) {
                // The bean_id extra marks the matching upcoming row as booked and increments its
                // count, using the same rule as the booking callback. A missing extra (-1) is
                // ignored, and the banner list is not touched here.
                int bean_id = intent.getIntExtra("bean_id", -1);

                if (bean_id != -1) {
                    for (int i = 0; i < liveNoticeList.size(); i++) {
                        if (bean_id == liveNoticeList.get(i).getId()) {
                            liveNoticeList.get(i).setIs_book(1);
                            if (!liveNoticeList.get(i).getNum().contains("万")) {
                                liveNoticeList.get(i).setNum((Integer.valueOf(liveNoticeList.get(i).getNum()) + 1) + "");
                            }
                            adapterLiveNotice.notifyDataSetChanged();
                        }
                    }
                }
            } else if ("time_complete".equals(intent.getAction())) {  //倒计时结束  当天直播列表
                // At most one reload is made every 2000 ms; time_complete broadcasts that arrive
                // sooner than that after an accepted one are dropped.
                long current = System.currentTimeMillis();
                Log.e("wrr", "进入的");
                if (current - lastMilltime > 2000) {

                    liveReviewList.clear();
                    liveNoticeList.clear();
                    liveBannerList.clear();

                    Log.i("wrr", "倒计时daol");
                    getData();
                    lastMilltime = current;
                }
            }
        }
    }

    /**
     * Loading dialog shared by booking and replay loading; each new dialog replaces the stored
     * reference.
     */
    private Dialog dialog;

    /**
     * Shows a loading dialog, fetches the user info for the replay id, and starts
     * ReviewLiveActivity with that info and the id as extras. A NEED_LOGIN failure opens the login
     * screen; any other failure only closes the dialog.
     */
    private void getReviewMsg(String bean_id) {
        dialog = LoadingDialogUtils.createLoadingDialog(context, "加载中...");
        VollayRequest.getLiveUserinfo(bean_id, new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object json) {
                LoadingDialogUtils.closeDialog(dialog);

                UserInfo info = (UserInfo) json;
                Intent intent = new Intent(context, ReviewLiveActivity.class);
                intent.putExtra("user_id", info.getUser_id());
                intent.putExtra("bean_id", bean_id);
                intent.putExtra("phone", info.getMoblie());
                intent.putExtra("name", info.getNickname());
                intent.putExtra("yz_num", info.getYanzhi());
                intent.putExtra("bb_num", info.getVelnetroCoin());
                intent.putExtra("is_old", info.getIs_old());
                context.startActivity(intent);
            }

            @Override
            public void onFiled(Object json) {
                LoadingDialogUtils.closeDialog(dialog);

                if (json.toString().equals(Constants.NEED_LOGIN)) {
                    Utils.showToast("你还没有登录");
                    Utils.startActivityNoSameActivity(context, LoginActivity.class);
                }
            }
        });
    }

    /**
     * On a new thread it downloads and decodes an image, then saves it with SaveFileUtils. The
     * save callback turns the saved size and the elapsed time into netSpeed. The elapsed time
     * covers connecting, downloading, decoding and saving. For example, 204800 bytes in 0.5 s
     * gives 200 KB / 0.5 / 2.0 = 200.
     */
    private void getNetSpeed() {

        new Thread() {
            @Override
            public void run() {
                HttpURLConnection con = null;
                try {
                    final long preTime = System.currentTimeMillis();

                    URL url = new URL("https://oss.example/shop/test.jpg");
                    con = (HttpURLConnection) url.openConnection();
                    con.setDoInput(true);
                    con.connect();
                    InputStream is = con.getInputStream();
                    Bitmap mBitmap = BitmapFactory.decodeStream(is);

                    SaveFileUtils.savePhoto(context, mBitmap, new SaveFileUtils.SaveResultCallback() {
                        @Override
                        public void onSavedSuccess(long size) {
                            double sizeKb = size / 1024.0;
                            double timeTakes = (System.currentTimeMillis() - preTime) / 1000.0;
                            netSpeed = sizeKb / timeTakes / 2.0;


                            Log.e("wrr", "使用时间：" + timeTakes + ",文件大小：" + sizeKb
                                    + ",下载速度：" + netSpeed);

                        }

                        @Override
                        public void onSavedFailed() {

                        }
                    });
                    // The stream is closed after the save call, and the finally block disconnects
                    // even when a step throws; exceptions are only logged.
                    is.close();
                } catch (Exception e) {
                    Log.e("wrr", e.toString());
                } finally {
                    if (con != null) {
                        con.disconnect();
                    }
                }

            }
        }.start();

    }


    /**
     * Container for the banner dots, rebuilt by setImageResources.
     */
    @BindView(R.id.viewGroup)
    ViewGroup mGroup;


    private ImageView mImageView = null;
    /**
     * One dot per banner entry; onPageSelected indexes into this array.
     */
    private ImageView[] mImageViews = null;

    /**
     * Replaces all dots with one ImageView per banner entry, each with a 30 px left margin. Dots
     * get backgrounds only when there are two or more, with the first marked selected; an empty
     * list leaves an empty array.
     */
    public void setImageResources(List<RecLiveInfo> listBanner) {
        mGroup.removeAllViews();
        // 将点点加入到ViewGroup中
        int size = listBanner.size();

        mImageViews = new ImageView[size];
        for (int i = 0; i < size; i++) {
            mImageView = new ImageView(context);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.leftMargin = 30;
            mImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            mImageView.setAdjustViewBounds(true);
            mImageView.setLayoutParams(params);
            mImageViews[i] = mImageView;

            if (size > 1) {
                if (i == 0) {
                    mImageViews[i].setBackgroundResource(R.drawable.ad_line_select);
                } else {
                    mImageViews[i].setBackgroundResource(R.drawable.ad_unselect_gray);
                }
            }
            mGroup.addView(mImageViews[i]);
        }
    }

    /**
     * Created once in initView; setBannner reuses it through RefreshFragments.
     */
    InnerFragmentAdapter adapter;


    //滑动的viewpager适配器
    class InnerFragmentAdapter extends FragmentStatePagerAdapter {

        /**
         * Banner fragments kept in the same order as list; initFragments fills it with one
         * fragment per entry.
         */
        private List<Fragment> fragments = new ArrayList<>();
        private FragmentManager fm;
        /**
         * Banner data; after setBannner this is the same list object as the fragment's
         * liveBannerList.
         */
        private List<RecLiveInfo> list; //适配器的数据源
        /**
         * Builds one fragment per entry of the starting list straight away, so getCount matches
         * that list.
         */
        public InnerFragmentAdapter(FragmentManager fm, List<RecLiveInfo> list) {
            super(fm);
            this.fm = fm;
            this.list = list;
            fragments = new ArrayList<Fragment>();
            initFragments();
        }

        /**
         * Returns the stored fragment for position i and attaches its arguments: the position as
         * type, the current time, and the entry as bean.
         */
        @Override
        public Fragment getItem(int i) {
            Fragment fragment = fragments.get(i);
            Bundle bundle = new Bundle();

            bundle.putInt("type", i);
            bundle.putLong("time",System.currentTimeMillis());
            bundle.putParcelable("bean", list.get(i));

            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return list.get(position).getName();
        }

        /**
         * An entry whose time_diff is at most 0 and whose img_or_video is 2 gets a
         * LivingBannerFragment; every other entry gets a LiveBannerFragment. For example,
         * time_diff 0 with img_or_video 1 gives a LiveBannerFragment.
         */
        public void initFragments() {
            for (RecLiveInfo i :
                    list) {
                if (i.getTime_diff()<=0&&i.getImg_or_video()==2){
                    fragments.add(new LivingBannerFragment());
                }else {
                    fragments.add(new LiveBannerFragment());
                }
            }
        }

        /**
         * Removes every old page from the manager in one transaction and runs it at once, so the
         * next getItem calls hand out new instances. commitAllowingStateLoss lets this run even
         * after the state has been saved. Swiping is turned back on at the end, matching getData
         * turning it off.
         */
        public void RefreshFragments(List<RecLiveInfo> list) {
            //刷新所有Fragments
            if (fragments != null) {
                FragmentTransaction ft = fm.beginTransaction();
                for (Fragment f : fragments) {
                    ft.remove(f);
                }
                ft.commitAllowingStateLoss();
                fm.executePendingTransactions();
            }
            this.list = list;
            fragments = new ArrayList<>();
            initFragments();
            notifyDataSetChanged();
            vp.setScrollable(true);
        }

        /**
         * Because every page reports POSITION_NONE, each notifyDataSetChanged in RefreshFragments
         * drops and recreates all pages.
         */
        @Override
        public int getItemPosition(Object object) {
            //获取当前child在adapter中的位置,不需要更新直接返回POSITION_UNCHANGED，需要更新直接返回POSITION_NONE
            return POSITION_NONE;
        }
    }

    /**
     * Rebuilds the pages, returns to the first page and then rebuilds the dots, so the first dot's
     * selected state comes from setImageResources.
     */
    private void setBannner() {
        adapter.RefreshFragments(liveBannerList);
        vp.setCurrentItem(0);
        setImageResources(liveBannerList);
    }

    /**
     * Butterknife routes tv_take taps here; fast double taps are ignored.
     */
    @OnClick({R.id.tv_take})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tv_take) {
            if (!DoubleUtils.isFastDoubleClick()) {
                showTakeDialog();

            }
        }

    }

    @BindView(R.id.tv_noction)
    TextView tvNoction;

    /**
     * Shows a confirmation dialog; confirming dismisses it and sends the subscribe request (type
     * 1). The local dialog hides the shared dialog field.
     */
    private void showTakeDialog() {
        final LongTimeTakeDialog dialog = new LongTimeTakeDialog(context);
        dialog.show();
        dialog.setClicklistener(new LongTimeTakeDialog.ClickListenerInterface() {
            @Override
            public void doClicked() {
                dialog.dismiss();
                doLongTime(1);
            }
        });
    }


    /**
     * 获取是否长期预约
     */
    private void doLongTime(int status_type) {

        // status_type 3 only queries the subscription: a response of "1" hides the subscribe
        // button and anything else shows it. status_type 1 subscribes, then reloads the live lists
        // and hides the button. Any failure shows the response text as a toast.
        VollayRequest.takeLongTimeLive(status_type, new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object json) {
                if (status_type == 1) {
                    //已经长期预约
                    new TakeSuccessDialog(context).show();
                    // After subscribing, the three live lists are reloaded so they show the
                    // booking state the server now returns.
                    liveReviewList.clear();
                    liveBannerList.clear();
                    liveNoticeList.clear();
                    getData();
                    tvTake.setVisibility(View.GONE);


                    // Logs a successful long-term subscription with ITEM_ID "2" on the live-list
                    // page.
                    Map<String, String> map = new HashMap<>();
                    map.put("PAGE_ID", "LiveHome");
                    map.put("ITEM_ID", "2");
                    map.put("ITEM_NAME", "长期订阅");
                    VollayRequest.collectMsg(Utils.parseCollectMsgParame(context, "TE_LIVEBOOK_SUCCESS", "直播列表页", map));

                } else {
                    if ("1".equals(json.toString())) {
                        tvTake.setVisibility(View.GONE);
                    } else {
                        tvTake.setVisibility(View.VISIBLE);
                    }

                }
            }

            @Override
            public void onFiled(Object json) {
                Utils.showToast(json.toString());
            }
        });
    }
}
