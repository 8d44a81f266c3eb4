/*
 * Shows one entry's live content in three stacked lists: live now in rv1, upcoming in rv2 with
 * booking and a countdown, and replays in rv3. doFlow builds the adapters and pull-to-refresh
 * handler before calling getData. getData fills the three shared lists in place and shows the
 * empty view when all are empty. Pull-to-refresh and any upcoming row's countdown reaching zero
 * both clear the lists and fetch again. fetchTime is set by getData and read by the countdown
 * binding. Booking and replay taps go through network calls that share the dialog field for their
 * loading indicator.
 */
package com.velmetix.bjh.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.tallatra.bjhpm.R;
import cn.iwgang.countdownview.CountdownView;

import com.velmetix.bjh.BJHApplication;
import com.velmetix.bjh.activity.LiveDetailActivity;
import com.velmetix.bjh.activity.LoginActivity;
import com.velmetix.bjh.activity.PlayVideoActivity;
import com.velmetix.bjh.activity.ReviewLiveActivity;
import com.velmetix.bjh.common.adapter.MyBaseAdapter;
import com.velmetix.bjh.common.adapter.MyViewHolder;
import com.velmetix.bjh.common.fragment.BaseFragment;
import com.velmetix.bjh.common.util.Constants;
import com.velmetix.bjh.common.util.Utils;
import com.velmetix.bjh.common.view.LoadingDialogUtils;
import com.velmetix.bjh.common.view.NullView;
import com.velmetix.bjh.entity.RecLiveInfo;
import com.velmetix.bjh.entity.RecLiveListInfo;
import com.velmetix.bjh.entity.UserInfo;
import com.velmetix.bjh.vollaydata.VollayRequest;
import com.velnetro.common_base.utils.NetUtil;
import com.velnetro.common_base.volleyutils.VollayInterface;
import com.velnetro.common_base.weight.RoundedCornersTransformation2;
import com.luck.picture.lib.tools.DoubleUtils;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IPLiveFragment extends BaseFragment {
    /**
     * Rows for live-now entries, backed by liveBannerList through adapterLiving.
     */
    @BindView(com.velmetix.bjh.R.id.rv1)
    RecyclerView rv1;
    /**
     * Rows for upcoming entries, backed by liveNoticeList through adapterLiveNotice, each with a
     * booking button and countdown.
     */
    @BindView(com.velmetix.bjh.R.id.rv2)
    RecyclerView rv2;
    /**
     * Rows for replays, backed by liveReviewList through adapterLiveReview.
     */
    @BindView(com.velmetix.bjh.R.id.rv3)
    RecyclerView rv3;
    /**
     * Made visible only after a successful fetch in which all three lists came back empty, and
     * hidden again otherwise.
     */
    @BindView(R.id.null_view)
    NullView nullView;

    /**
     * Each adapter is built over one of the list fields below. The code only changes those lists
     * in place with clear and addAll, then notifies the matching adapter.
     */
    private MyBaseAdapter<RecLiveInfo> adapterLiveReview;
    private MyBaseAdapter<RecLiveInfo> adapterLiveNotice;
    private MyBaseAdapter<RecLiveInfo> adapterLiving;
    /**
     * Filled from the response's getBookList and shown in rv2.
     */
    private List<RecLiveInfo> liveNoticeList = new ArrayList<>();//未开始
    /**
     * Filled from the response's getReplayList and shown in rv3.
     */
    private List<RecLiveInfo> liveReviewList = new ArrayList<>(); //回顾
    /**
     * Filled from the response's getHeadShow and shown in rv1.
     */
    private List<RecLiveInfo> liveBannerList = new ArrayList<>();//直播中
    /**
     * Read from the "bean_id" argument. It is the key for getIPRecLiveData and is also sent as
     * column, tab and page ids in click events.
     */
    private String id;
    /**
     * Read from the "name" argument and sent only as COLUMN_NAME in click events.
     */
    private String name;
    private PtrClassicFrameLayout mPtrFrame;
    /**
     * Holds the most recent loading dialog. Booking and getReviewMsg both assign it before their
     * request and close it in both callbacks.
     */
    private Dialog dialog;
    /**
     * elapsedRealtime at the last successful response. Countdowns subtract the time passed since
     * then, and since this clock is monotonic, changes to the wall clock do not shift them.
     */
    private long fetchTime;

    @Override
    public void doFlow(View view) {
        // initView must run first, because getData's callbacks use the adapters and mPtrFrame that
        // initView creates.
        initView(view);
        getData();
    }


    private void initView(View view) {
        // Requires arguments that contain these keys; both values are stored for requests and
        // event parameters.
        id = getArguments().getString("bean_id");
        name = getArguments().getString("name");
        nullView.setNullText("暂无相关直播哦");
        // Live-now rows reuse the upcoming-row layout and restyle it as live: live icon, "watch
        // now" button, view count, and no countdown.
        adapterLiving = new MyBaseAdapter<RecLiveInfo>(context, liveBannerList, com.velmetix.bjh.R.layout.list_item_ip_live_notice) {
            @Override
            public void convert(MyViewHolder holder, final RecLiveInfo info, int i) {
                holder.setImageURI(R.id.iv_pic, info.getRectangle_cover_img(), 8, RoundedCornersTransformation2.CornerType.ALL)
                        .setImageURI(com.velmetix.bjh.R.id.iv_tran_bac, com.velmetix.bjh.R.drawable.live_yg_bottom, 8)
                        .setImageURI(R.id.riv_head, info.getIp_head())
                        .setText(R.id.tv_name, info.getName())
                        .setImageURI(com.velmetix.bjh.R.id.iv_living, com.velmetix.bjh.R.drawable.ic_living)
                        .setText(com.velmetix.bjh.R.id.tv_type_name, "直播中")
                        .setText(R.id.tv_time, info.getTime_formate() + "开始")
                        .setText(com.velmetix.bjh.R.id.tv_yy, "立即观看")
                        .setText(com.velmetix.bjh.R.id.tv_yy_num, info.getNum() + "次观看");
                // The button style is set on every bind, so a recycled holder never keeps another
                // row's colors.
                TextView tv = holder.getView(com.velmetix.bjh.R.id.tv_yy);
                tv.setBackgroundResource(com.velmetix.bjh.R.drawable.border_main_cirf);
                tv.setTextColor(getResources().getColor(com.velmetix.bjh.R.color.main_color));
                holder.getView(com.velmetix.bjh.R.id.ll_live).setBackgroundResource(com.velmetix.bjh.R.drawable.bac_living_shape);

                // The play icon appears only when the entry has an mp4 URL; both branches set
                // visibility because holders are reused.
                if (TextUtils.isEmpty(info.getMp4())) {
                    holder.getView(com.velmetix.bjh.R.id.iv_play).setVisibility(View.GONE);
                } else {
                    holder.getView(com.velmetix.bjh.R.id.iv_play).setVisibility(View.VISIBLE);
                }

                holder.getView(com.velmetix.bjh.R.id.iv_play).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // isFastDoubleClick drops a second tap in quick succession, so the player
                        // is not opened twice.
                        if (!DoubleUtils.isFastDoubleClick()) {
                            Intent intent = new Intent(context, PlayVideoActivity.class);
                            // The player gets the mp4 URL under the "arg0" extra.
                            intent.putExtra("arg0", info.getMp4());
                            startActivity(intent);
                        }
                    }
                });

                // The countdown container in the shared layout is hidden for live rows.
                holder.getView(com.velmetix.bjh.R.id.ll_djs).setVisibility(View.GONE);
            }
        };
        rv1.setAdapter(adapterLiving);
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(context);
        // Nested scrolling is turned off for each list, so the lists do not scroll on their own
        // inside their parent.
        rv1.setNestedScrollingEnabled(false);
        rv1.setLayoutManager(mLinearLayoutManager);

        // Upcoming rows show the booked count and a button whose text and style depend on is_book:
        // 0 means not booked.
        adapterLiveNotice = new MyBaseAdapter<RecLiveInfo>(context, liveNoticeList, com.velmetix.bjh.R.layout.list_item_ip_live_notice) {
            @Override
            public void convert(MyViewHolder holder, final RecLiveInfo info, final int position) {
                holder.setImageURI(R.id.iv_pic, info.getRectangle_cover_img(), 8, RoundedCornersTransformation2.CornerType.ALL)
                        .setImageURI(com.velmetix.bjh.R.id.iv_tran_bac, com.velmetix.bjh.R.drawable.live_yg_bottom, 8)
                        .setImageURI(R.id.riv_head, info.getIp_head())
                        .setText(R.id.tv_name, info.getName())
                        .setImageURI(com.velmetix.bjh.R.id.iv_living, com.velmetix.bjh.R.drawable.ic_yy_new)
                        .setText(com.velmetix.bjh.R.id.tv_type_name, "预约")
                        .setText(R.id.tv_time, info.getTime_formate() + "开始")
                        .setText(com.velmetix.bjh.R.id.tv_yy, info.getIs_book() == 0 ? "预约提醒" : "已预约")
                        .setText(com.velmetix.bjh.R.id.tv_yy_num, info.getNum() + "人已预约");
                TextView tv = holder.getView(com.velmetix.bjh.R.id.tv_yy);
                holder.getView(com.velmetix.bjh.R.id.ll_live).setBackgroundResource(com.velmetix.bjh.R.drawable.bac_yy_shape);
                // Both branches set color and background, so a recycled holder shows the correct
                // state.
                if (info.getIs_book() == 0) {
                    tv.setTextColor(getResources().getColor(com.velmetix.bjh.R.color.qing));
                    tv.setBackgroundResource(com.velmetix.bjh.R.drawable.border_qing_cirf);
                } else {
                    tv.setTextColor(getResources().getColor(com.velmetix.bjh.R.color.colorGrayc9));
                    tv.setBackgroundResource(com.velmetix.bjh.R.drawable.border_c9_cir20);
                }
                holder.getView(com.velmetix.bjh.R.id.tv_yy).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // An empty "token" in the shared preferences, including a missing key,
                        // counts as logged out and sends the user to login with no request made.
                        if (TextUtils.isEmpty(BJHApplication.sp.getString("token", ""))) {
                            Utils.showToast("你还没有登录");
                            Utils.startActivityNoSameActivity(context, LoginActivity.class);
                            return;
                        }
                        if (info.getIs_book() == 0) {
                            // The dialog is created before the booking request and closed in both
                            // callbacks.
                            dialog = LoadingDialogUtils.createLoadingDialog(context, "加载中...");
                            VollayRequest.doYY(info.getId() + "", new VollayInterface.AsynCallBack() {
                                @Override
                                public void onSuccess(Object o) {
                                    // On success a booking event is sent with the live id and the
                                    // page id, before the toast and the local state change.
                                    Map<String, String> params = new HashMap<>();
                                    params.put("LIVE_ID", info.getId() + "");
                                    params.put("PAGE_ID", "IpHome");
                                    VollayRequest.collectMsg(Utils.parseCollectMsgParame(context, "TE_LIVEBOOK_SUCCESS", "关注页", params));
                                    Utils.showToast("预约提醒成功");
                                    LoadingDialogUtils.closeDialog(dialog);
                                    // The row's data is updated locally rather than refetched, so
                                    // the button switches to its booked state on the rebind below.
                                    info.setIs_book(1);
                                    // Only a plain number is incremented, for example "12" becomes
                                    // "13". A count shown with "万" is left as it is.
                                    if (!info.getNum().contains("万")) {
                                        info.setNum(Integer.valueOf(info.getNum()) + 1 + "");
                                    }
                                    // Every row is rebound, so the tapped row shows its new button
                                    // text and color. This runs convert again, which restarts each
                                    // row's countdown from the time left since the data was fetched.
                                    adapterLiveNotice.notifyItemRangeChanged(0, liveNoticeList.size());
                                }

                                @Override
                                public void onFiled(Object o) {
                                    // A NEED_LOGIN failure shows no toast. Any other failure shows
                                    // the already-booked message, and the dialog closes in either
                                    // case.
                                    if (!o.toString().equals(Constants.NEED_LOGIN)) {
                                        Utils.showToast("您已预约，直播开始前会通知你");
                                    }
                                    LoadingDialogUtils.closeDialog(dialog);
                                }
                            });
                        } else {
                            // When is_book is already non-zero no request is sent; only the
                            // message is shown.
                            Utils.showToast("您已预约，直播开始前会通知你");
                        }


                    }
                });
                // Same rule as the live rows: the play icon is shown only when an mp4 URL exists.
                if (TextUtils.isEmpty(info.getMp4())) {
                    holder.getView(com.velmetix.bjh.R.id.iv_play).setVisibility(View.GONE);
                } else {
                    holder.getView(com.velmetix.bjh.R.id.iv_play).setVisibility(View.VISIBLE);
                }
                // Every bind restarts this countdown from the time remaining, so scrolling or
                // rebinding does not reset it to the full difference.
                CountdownView cv = holder.getView(R.id.cv);
                // The time difference is multiplied by 1000 because CountdownView counts in
                // milliseconds. With the long literal the product stays in long arithmetic, e.g.
                // 90 becomes 90000 ms, less the time passed since the data was fetched.
                cv.start(info.getTime_diff() * 1000L - (SystemClock.elapsedRealtime() - fetchTime));
                // When any row's countdown ends, all three lists are emptied and fetched again, so
                // every section reloads from the server.
                cv.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
                    @Override
                    public void onEnd(CountdownView cv) {
                        // The lists are cleared and notified before the request, so the screen
                        // stays empty until the response arrives; a failed fetch leaves it empty.
                        liveNoticeList.clear();
                        liveReviewList.clear();
                        liveBannerList.clear();
                        adapterLiveNotice.notifyDataSetChanged();
                        adapterLiveReview.notifyDataSetChanged();
                        adapterLiving.notifyDataSetChanged();
                        getData();
                    }
                });
            }
        };
        rv2.setAdapter(adapterLiveNotice);
        LinearLayoutManager noticeLayoutManager = new LinearLayoutManager(context);
        rv2.setNestedScrollingEnabled(false);
        rv2.setLayoutManager(noticeLayoutManager);
        // A tap on an upcoming row opens its detail screen with the entry id as a string.
        adapterLiveNotice.setOnItemClickListener(new MyBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // A network state of -1 stops the tap with a toast before anything else is
                // checked.
                if (NetUtil.getNetWorkState(context) == -1) {
                    Utils.showToast("没有网络");
                    return;
                }
                // The size check skips taps that arrive while the list is empty, such as during a
                // refresh.
                if (!DoubleUtils.isFastDoubleClick() && liveNoticeList.size() > 0) {
                    Utils.startActivity(context, LiveDetailActivity.class, liveNoticeList.get(position).getId() + "");
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
        // Replay rows show cover, length, heat, date, tag, room name and host line. Depending on
        // live_icon, a row shows either goods or an icon description.
        adapterLiveReview = new MyBaseAdapter<RecLiveInfo>(context, liveReviewList, com.velmetix.bjh.R.layout.list_item_ip_live_review) {
            @Override
            public void convert(MyViewHolder holder, final RecLiveInfo info, int i) {
                // Html.fromHtml renders the fan count in gray after the host name, for example
                // host plus "(粉丝120)" in #999999.
                holder.setImageURI(R.id.iv_pic, info.getMain_image(), 8)
                        .setText(R.id.tv_time, info.getTimeLength())
                        .setText(com.velmetix.bjh.R.id.tv_hot, "热度：" + info.getNum())
                        .setText(R.id.tv_name, info.getName())
                        .setText(com.velmetix.bjh.R.id.tv_date, info.getTime_formate())
                        .setText(R.id.tv_type, info.getApp_tag())
                        .setText(com.velmetix.bjh.R.id.tv_live_name, info.getRoom_name())
                        .setText(com.velmetix.bjh.R.id.tv_desc, Html.fromHtml("主播：" + info.getIp_name() + " <font color='#999999'>(粉丝" + info.getFans_num() + ")</font>"))
                ;
                // The host line is hidden when the host name is empty, so no line appears with
                // only the label and the fan count.
                if (TextUtils.isEmpty(info.getIp_name())) {
                    holder.getView(com.velmetix.bjh.R.id.tv_desc).setVisibility(View.GONE);
                } else {
                    holder.getView(com.velmetix.bjh.R.id.tv_desc).setVisibility(View.VISIBLE);
                }
                // The tag view is hidden when the entry has no tag.
                if (TextUtils.isEmpty(info.getApp_tag())) {
                    holder.getView(R.id.tv_type).setVisibility(View.GONE);
                } else {
                    holder.getView(R.id.tv_type).setVisibility(View.VISIBLE);
                }

                // live_icon 1 or 3 shows up to three goods, otherwise the icon description
                if (info.getLive_icon() == 1 || info.getLive_icon() == 3) {
                    // In the goods branch the room name is hidden and the goods row is shown.
                    holder.getView(com.velmetix.bjh.R.id.tv_live_name).setVisibility(View.GONE);
                    holder.getView(com.velmetix.bjh.R.id.ll_goods).setVisibility(View.VISIBLE);
                    RelativeLayout rl_goods1 = holder.getView(com.velmetix.bjh.R.id.rl_goods1);
                    RelativeLayout rl_goods2 = holder.getView(com.velmetix.bjh.R.id.rl_goods2);
                    RelativeLayout rl_goods3 = holder.getView(com.velmetix.bjh.R.id.rl_goods3);
                    // For goods counts 0 to 3, each branch sets all three slots. INVISIBLE keeps
                    // the empty slots' space, so the shown slots stay in the same place.
                    if (info.getGoodsList().size() == 0) {
                        rl_goods1.setVisibility(View.INVISIBLE);
                        rl_goods2.setVisibility(View.INVISIBLE);
                        rl_goods3.setVisibility(View.INVISIBLE);
                    } else if (info.getGoodsList().size() == 1) {
                        rl_goods1.setVisibility(View.VISIBLE);
                        rl_goods2.setVisibility(View.INVISIBLE);
                        rl_goods3.setVisibility(View.INVISIBLE);

                        // A slot shows "¥" plus the shop price when is_on_sale is 1, for example
                        // "¥59", and the off-sale text otherwise.
                        holder.setText(com.velmetix.bjh.R.id.tv1, info.getGoodsList().get(0).getIs_on_sale() == 1 ? "¥" + info.getGoodsList().get(0).getShop_price() : "已下架")
                                .setImageURI(com.velmetix.bjh.R.id.iv1, info.getGoodsList().get(0).getOriginal_img(), 3);
                    } else if (info.getGoodsList().size() == 2) {

                        rl_goods1.setVisibility(View.VISIBLE);
                        rl_goods2.setVisibility(View.VISIBLE);
                        rl_goods3.setVisibility(View.INVISIBLE);

                        holder.setText(com.velmetix.bjh.R.id.tv1, info.getGoodsList().get(0).getIs_on_sale() == 1 ? "¥" + info.getGoodsList().get(0).getShop_price() : "已下架")
                                .setText(com.velmetix.bjh.R.id.tv2, info.getGoodsList().get(1).getIs_on_sale() == 1 ? "¥" + info.getGoodsList().get(1).getShop_price() : "已下架")
                                .setImageURI(com.velmetix.bjh.R.id.iv1, info.getGoodsList().get(0).getOriginal_img(), 3)
                                .setImageURI(com.velmetix.bjh.R.id.iv2, info.getGoodsList().get(1).getOriginal_img(), 3)
                        ;
                    } else if (info.getGoodsList().size() == 3) {
                        // With three goods the first two slots show prices, but the third shows
                        // the total goods count.
                        rl_goods1.setVisibility(View.VISIBLE);
                        rl_goods2.setVisibility(View.VISIBLE);
                        rl_goods3.setVisibility(View.VISIBLE);

                        // The third text is getGoodsNum followed by the piece label on two lines,
                        // for example 8 gives "8件" over "宝贝". Its image is the third item's
                        // picture.
                        holder.setText(com.velmetix.bjh.R.id.tv1, info.getGoodsList().get(0).getIs_on_sale() == 1 ? "¥" + info.getGoodsList().get(0).getShop_price() : "已下架")
                                .setText(com.velmetix.bjh.R.id.tv2, info.getGoodsList().get(1).getIs_on_sale() == 1 ? "¥" + info.getGoodsList().get(1).getShop_price() : "已下架")
                                .setText(com.velmetix.bjh.R.id.tv3, info.getGoodsNum() + "件\n宝贝")
                                .setImageURI(com.velmetix.bjh.R.id.iv1, info.getGoodsList().get(0).getOriginal_img(), 3)
                                .setImageURI(com.velmetix.bjh.R.id.iv2, info.getGoodsList().get(1).getOriginal_img(), 3)
                                .setImageURI(com.velmetix.bjh.R.id.iv3, info.getGoodsList().get(2).getOriginal_img(), 3)
                        ;
                    }
                } else {
                    // Outside the goods branch the room-name view is reused to show
                    // live_icon_desc, and the goods row is hidden.
                    holder.getView(com.velmetix.bjh.R.id.tv_live_name).setVisibility(View.VISIBLE);
                    holder.setText(com.velmetix.bjh.R.id.tv_live_name, info.getLive_icon_desc());
                    holder.getView(com.velmetix.bjh.R.id.ll_goods).setVisibility(View.GONE);
                }
            }
        };
        rv3.setAdapter(adapterLiveReview);
        LinearLayoutManager reviewLayoutManager = new LinearLayoutManager(context);
        rv3.setNestedScrollingEnabled(false);
        rv3.setLayoutManager(reviewLayoutManager);
        // A tap on a replay loads the host's data through getReviewMsg, which opens the replay
        // screen, and sends a column-click event.
        adapterLiveReview.setOnItemClickListener(new MyBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, final int position) {
                if (liveReviewList.size() > 0 && !DoubleUtils.isFastDoubleClick()) {
                    getReviewMsg(liveReviewList.get(position).getId() + "");

                    // Here the page, column and tab ids are all this fragment's id.
                    Map<String, String> params = new HashMap<>();
                    params.put("PAGE_ID", "ColumnDetail");
                    params.put("PAGE_PARAM", id);
                    params.put("COLUMN_ID", id);
                    params.put("COLUMN_NAME", name);
                    params.put("TAB_ID", id);
                    params.put("TAB_NAME", "直播");

                    params.put("I_INDEX", (position + 1) + "");//栏目下的位置，从1开始
                    // LIVE_ID is the tapped row's entry id, the same one passed to getReviewMsg.
                    params.put("LIVE_ID", liveReviewList.get(position).getId() + "");
                    params.put("SHARE_TITLE", "VideoDetail");

                    VollayRequest.collectMsg(Utils.parseCollectMsgParame(context, "TE_COLUMN_CLICK", "栏目详情页", params));
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
        // A tap on a live row hands the entry id and stream URL to Utils.getLiveMsg and sends a
        // column-click event.
        adapterLiving.setOnItemClickListener(new MyBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, final int position) {
                if (!DoubleUtils.isFastDoubleClick() && liveBannerList.size() > 0) {
                    Utils.getLiveMsg(context, liveBannerList.get(position).getId() + "", liveBannerList.get(position).getStream_url());

                    Map<String, String> params = new HashMap<>();
                    params.put("PAGE_ID", "Live");
                    params.put("COLUMN_ID", id);
                    params.put("COLUMN_NAME", name);
                    // Unlike the replay event, TAB_ID here is the fixed "2" and not the fragment's
                    // id.
                    params.put("TAB_ID", "2");
                    params.put("TAB_NAME", "直播");

                    // Position 0 is sent as I_INDEX "1".
                    params.put("I_INDEX", (position + 1) + "");//栏目下的位置，从1开始
                    params.put("LIVE_ID", liveBannerList.get(position).getId() + "");
                    params.put("SHARE_TITLE", "LiveDetail");

                    VollayRequest.collectMsg(Utils.parseCollectMsgParame(context, "TE_COLUMN_CLICK", "栏目详情页", params));
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });


        // The refresh frame is looked up in the inflated view instead of being bound with
        // @BindView.
        mPtrFrame = view.findViewById(com.velmetix.bjh.R.id.rotate_header_grid_view_frame);
        // The last-update time is kept per fragment, so the header shows when this fragment last
        // refreshed.
        mPtrFrame.setLastUpdateTimeRelateObject(this);
        mPtrFrame.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                liveNoticeList.clear();
                liveReviewList.clear();
                liveBannerList.clear();
                adapterLiveNotice.notifyDataSetChanged();
                adapterLiveReview.notifyDataSetChanged();
                adapterLiving.notifyDataSetChanged();
                getData();
            }
        });
    }


    /**
     * Each response replaces the contents of all three lists, so overlapping fetches do not repeat
     * rows.
     */
    private void getData() {
        VollayRequest.getIPRecLiveData(id, new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object o) {
                // Refreshing ends first, on success and on failure alike.
                mPtrFrame.refreshComplete();
                // The callback's object is cast to RecLiveListInfo, the type this request's
                // success result is used as.
                RecLiveListInfo info = (RecLiveListInfo) o;
                // fetchTime is stored before the adapters are notified, so rows bound by the
                // notifications below start their countdowns from this new base.
                fetchTime = SystemClock.elapsedRealtime();
                liveNoticeList.clear();
                liveReviewList.clear();
                liveBannerList.clear();
                liveNoticeList.addAll(info.getBookList());
                liveReviewList.addAll(info.getReplayList());
                liveBannerList.addAll(info.getHeadShow());
                adapterLiveNotice.notifyDataSetChanged();
                adapterLiveReview.notifyDataSetChanged();
                adapterLiving.notifyDataSetChanged();
                // The empty view is shown only when all three lists are empty; one row in any list
                // hides it.
                if (liveNoticeList.size() == 0 && liveReviewList.size() == 0 && liveBannerList.size() == 0) {
                    nullView.setVisibility(View.VISIBLE);
                } else  {
                    nullView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFiled(Object errorNo) {
                // On failure only the refresh header stops. The lists keep whatever they held,
                // which is nothing after a refresh or a countdown end.
                mPtrFrame.refreshComplete();
            }
        });
    }

    @Override
    protected int getLayoutResId() {
        // The layout that contains rv1 to rv3, the empty view and the refresh frame used above.
        return com.velmetix.bjh.R.layout.fragment_ip_live;
    }

    /**
     * The id parameter is a replay's entry id and shadows the id field. The replay screen receives
     * it as "bean_id", together with the host data from the response.
     */
    private void getReviewMsg(final String id) {
        // The shared dialog is replaced here and closed in both callbacks.
        dialog = LoadingDialogUtils.createLoadingDialog(context, "加载中...");
        VollayRequest.getLiveUserinfo(id, new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object o) {
                LoadingDialogUtils.closeDialog(dialog);
                UserInfo info = (UserInfo) o;
                Intent intent = new Intent(context, ReviewLiveActivity.class);
                intent.putExtra("user_id", info.getUser_id());
                intent.putExtra("bean_id", id);
                intent.putExtra("phone", info.getMoblie());
                intent.putExtra("yz_num", info.getYanzhi());
                intent.putExtra("bb_num", info.getVelnetroCoin());
                intent.putExtra("name", info.getNickname());
                intent.putExtra("is_old", info.getIs_old());
                // The replay screen starts through context and gets the user id, phone, two
                // counters, nickname and is_old from the UserInfo response.
                context.startActivity(intent);
            }

            @Override
            public void onFiled(Object errorNo) {
                LoadingDialogUtils.closeDialog(dialog);
                // Only a NEED_LOGIN failure sends the user to login; other failures just close the
                // dialog and do nothing else.
                if (errorNo.toString().equals(Constants.NEED_LOGIN)) {
                    Utils.showToast("你还没有登录");
                    Utils.startActivityNoSameActivity(context, LoginActivity.class);
                }
            }
        });

    }


}
