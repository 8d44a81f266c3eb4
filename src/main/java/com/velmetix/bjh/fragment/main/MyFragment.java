/*
 * Shows the user's personal page: a profile header, member rights, order counts with badges, two
 * server-configured button grids, a banner carousel, sleep and sport entry images, and a grid of
 * suggested goods. initView (reached through doFlow) builds each adapter over a field list,
 * registers with EventBus and a broadcast receiver, and paints cached user info from userInfo.txt
 * or shows a skeleton placeholder. Every onResume re-requests order counts, user info and goods. A
 * user-info success saves the data to the cache and then calls getConfig, which fills
 * casketConfigInfo and, through setUserConfig, the button grids, banner and entry images. Taps go
 * through onViewClicked or jump2BtnPage, which open a page and report the tap through
 * collectClickMsg; onDestroy removes the receiver and the EventBus registration.
 */
package com.velmetix.bjh.fragment.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.velmetix.bjh.BJHApplication;
import com.velmetix.bjh.R;
import com.velmetix.bjh.activity.AddressListActivity;
import com.velmetix.bjh.activity.BBShopActivity;
import com.velmetix.bjh.activity.GiftBagActivity;
import com.velmetix.bjh.activity.GoodsDetailActivity;
import com.velmetix.bjh.activity.LiveOrderActivity;
import com.velmetix.bjh.activity.LoginActivity;
import com.velmetix.bjh.activity.MemberRightsActivity;
import com.velmetix.bjh.activity.MyCasketActivity;
import com.velmetix.bjh.activity.MyGZListActivity;
import com.velmetix.bjh.activity.MyMsgActivity;
import com.velmetix.bjh.activity.MyYHQActivity;
import com.velmetix.bjh.activity.MyYZActivity;
import com.velmetix.bjh.activity.OrderListActivity;
import com.velmetix.bjh.activity.OrderWQActivity;
import com.velmetix.bjh.activity.PersonMsgActivity;
import com.velmetix.bjh.activity.SelectCasketStyleActivity;
import com.velmetix.bjh.activity.SettingActivity;
import com.velmetix.bjh.activity.SignInActivity;
import com.velmetix.bjh.activity.SportWebViewActivity;
import com.velmetix.bjh.activity.SuggestActivity;
import com.velmetix.bjh.activity.WalletActivity;
import com.velmetix.bjh.activity.WebViewActivity;
import com.velmetix.bjh.common.adapter.MyBaseAdapter;
import com.velmetix.bjh.common.adapter.MyViewHolder;
import com.velmetix.bjh.common.fragment.BaseFragment;
import com.velmetix.bjh.common.util.ChatServiceUtils;
import com.velmetix.bjh.common.util.Constants;
import com.velmetix.bjh.common.util.HtmlAddressUtil;
import com.velmetix.bjh.common.util.Utils;
import com.velmetix.bjh.common.view.BannerCarouselLayout;
import com.velmetix.bjh.common.view.NoDataView;
import com.velmetix.bjh.common.view.RoundImageView;
import com.velmetix.bjh.common.view.TitleView;
import com.velmetix.bjh.entity.BannerInfo;
import com.velmetix.bjh.entity.CasketConfigInfo;
import com.velmetix.bjh.entity.EventMsg;
import com.velmetix.bjh.entity.FunctionBtnInfo;
import com.velmetix.bjh.entity.MemberUserInfo;
import com.velmetix.bjh.entity.OrderNumInfo;
import com.velmetix.bjh.entity.UserConfigInfo;
import com.velmetix.bjh.entity.UserInfo;
import com.velmetix.bjh.entity.ZBGoodsInfo;
import com.velmetix.bjh.view.LiveLevelView;
import com.velmetix.bjh.view.MoneyTextView;
import com.velmetix.bjh.vollaydata.CasketVolleyRequest;
import com.velmetix.bjh.vollaydata.VollayRequest;
import com.velnetro.common_base.utils.CommonUtils;
import com.velnetro.common_base.volleyutils.HttpUtil;
import com.velnetro.common_base.volleyutils.VollayInterface;
import com.velnetro.common_base.weight.RoundedCornersTransformation2;
import com.ethanhua.skeleton.SkeletonScreen;
import com.google.gson.Gson;
import com.luck.picture.lib.tools.DoubleUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import q.rorbin.badgeview.QBadgeView;

/**
 * @描述: 我的
 */
public class MyFragment extends BaseFragment {
    /**
     * The views below are injected by ButterKnife from the layout that getLayoutResId returns; a
     * few ids come from the cn.tallatra.bjhpm R class rather than the app's own R, and the click
     * handler switches on both.
     */
    @BindView(cn.tallatra.bjhpm.R.id.tv_status_bar)
    TextView tvStatusBar;
    @BindView(cn.tallatra.bjhpm.R.id.title_view)
    TitleView titleView;
    @BindView(cn.tallatra.bjhpm.R.id.no_data_view)
    NoDataView noDataView;
    @BindView(R.id.iv_set)
    ImageView ivSet;
    @BindView(R.id.iv_msg)
    ImageView ivMsg;
    @BindView(R.id.riv_header)
    RoundImageView rivHeader;
    @BindView(cn.tallatra.bjhpm.R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_bb_num)
    TextView tvBBNum;
    @BindView(R.id.tv_updata)
    TextView tvUpdata;
    @BindView(R.id.tv_bind_phone)
    TextView tvBindPhone;
    @BindView(R.id.tv_hot_phone)
    TextView tvHotPhone;
    @BindView(R.id.rl_dfk)
    RelativeLayout rlDFK;
    @BindView(R.id.rl_dfh)
    RelativeLayout rlDFH;
    @BindView(R.id.rl_dsh)
    RelativeLayout rlDSH;
    @BindView(R.id.rl_dpj)
    RelativeLayout rlDPJ;
    @BindView(R.id.rv_bbgn)
    RecyclerView rvBBGN;
    @BindView(R.id.rv_dk)
    RecyclerView rvDK;
    @BindView(R.id.view_white_bac)
    View viewWhiteBac;
    @BindView(R.id.iv_day_lottery)
    ImageView ivDayLottey;
    @BindView(R.id.level1)
    LiveLevelView levelView1;
    @BindView(R.id.level2)
    LiveLevelView levelView2;
    @BindView(R.id.ll_adv)
    LinearLayout llAdv;
    @BindView(R.id.rl_wq)
    RelativeLayout rlWQ;
    @BindView(R.id.sv)
    NestedScrollView sv;
    @BindView(R.id.rl_ip)
    RelativeLayout rlIP;
    @BindView(R.id.iv_my_head_bac)
    ImageView ivMyHeadBac;
    @BindView(R.id.tv_signin)
    TextView tvSignIn;
    @BindView(R.id.rv_member)
    RecyclerView rvMember;
    @BindView(R.id.gp_member)
    Group gpMember;
    @BindView(R.id.rv_contact_us)
    RecyclerView rvContactUs;
    @BindView(R.id.rl_adv)
    RelativeLayout rlAdv;
    @BindView(R.id.line1)
    View line1;
    @BindView(R.id.line2)
    View line2;
    @BindView(R.id.rl_order)
    RelativeLayout rlOrder;
    @BindView(R.id.iv_sleep)
    ImageView ivSleep;
    @BindView(R.id.tv_level)
    TextView tvLevelName;
    @BindView(R.id.iv_level_icon)
    ImageView ivLevelIcon;
    @BindView(R.id.ll_game)
    LinearLayout llGame;
    @BindView(R.id.iv_sport)
    ImageView ivSport;

    /**
     * Each list is passed to its adapter when the adapter is built, and is later changed only by
     * clear and addAll followed by notifyDataSetChanged on that adapter.
     */
    private List<ZBGoodsInfo> list = new ArrayList<>();
    private List<FunctionBtnInfo> bbgnList = new ArrayList<>();
    private List<FunctionBtnInfo> contactList = new ArrayList<>();
    private List<MemberUserInfo.RightsDiffBean> rights = new ArrayList<>();
    private MyBaseAdapter<ZBGoodsInfo> adapterDK;
    private MyBaseAdapter<FunctionBtnInfo> bbgnAdapter;
    private MyBaseAdapter<FunctionBtnInfo> contactAdapter;
    private MyBaseAdapter<MemberUserInfo.RightsDiffBean> rightAdapter;

    /**
     * Registered in initView for the "updatainfo" action and unregistered in onDestroy.
     */
    private UpdataInfoReceiver receiver;
    /**
     * Badges 1 to 4 are bound in getOrderNum to the pay, ship, receive and complete order rows,
     * badge 5 is bound inside the bbgn grid's convert, and badge 6 is bound to the message icon in
     * getUserInfo.
     */
    private QBadgeView qBadgeView1;
    private QBadgeView qBadgeView2;
    private QBadgeView qBadgeView3;
    private QBadgeView qBadgeView4;
    private QBadgeView qBadgeView5;
    /**
     * 聊天提示
     */
    private QBadgeView qBadgeView6;

    /**
     * Stays empty until setUserConfig gets a non-empty sign picture; while it is empty,
     * goDayLottery ignores taps.
     */
    private String dayLotteryPath = "";
    /**
     * Created only when no cached user info exists. The first user-info response hides it whether
     * the request succeeds or fails, and onDestroy drops the reference.
     */
    private SkeletonScreen skeletonScreen;

    /**
     * 轮播图
     */
    BannerCarouselLayout bannerCarouselLayout;

    /**
     * Filled from the cache file at start and replaced on each successful getUserInfo; setInfo,
     * the "400dh" button and setUserConfig all read it without a null check.
     */
    private UserInfo userInfo;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_new_my;
    }

    @Override
    public void doFlow(View view) {
        initView();
    }

    private void initView() {
        // Makes onGetMessage receive events; it is paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this);
        titleView.setTitle("我的");
        titleView.setStatusBarVisible();
        titleView.setRightViewGone();
        // Sizes the status-bar spacer to the device's status-bar height so the page content starts
        // below the system bar.
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) tvStatusBar.getLayoutParams();
        params.height = Utils.getStatusBarHeight(context);
        tvStatusBar.setLayoutParams(params);

        // Built once here and added to llAdv. onPause, onResume and onDestroy check it for null
        // before pausing, restarting or stopping its cycle, and setUserConfig supplies its images.
        bannerCarouselLayout = new BannerCarouselLayout(context, 1, R.drawable.bac_cir_whitetran, R.drawable.bac_cir_white, 3, 14, 3);
        llAdv.addView(bannerCarouselLayout);

        // Badges are created empty; each is attached to a target view only when its data arrives.
        qBadgeView1 = new QBadgeView(getActivity());
        qBadgeView2 = new QBadgeView(getActivity());
        qBadgeView3 = new QBadgeView(getActivity());
        qBadgeView4 = new QBadgeView(getActivity());
        qBadgeView5 = new QBadgeView(getActivity());
        qBadgeView6 = new QBadgeView(getActivity());

        // Any broadcast with action "updatainfo" sent while this fragment is alive makes it reload
        // user info.
        IntentFilter filter = new IntentFilter();
        filter.addAction("updatainfo");
        receiver = new UpdataInfoReceiver();
        context.registerReceiver(receiver, filter);

        // Goods card: name, a stock line and the image rounded by 5 on its top corners; the price
        // view takes the whole item.
        adapterDK = new MyBaseAdapter<ZBGoodsInfo>(context, list, R.layout.list_item_inmy_you_like) {
            @Override
            public void convert(MyViewHolder holder, ZBGoodsInfo data, int position) {
                holder.setText(cn.tallatra.bjhpm.R.id.tv_name, data.getGoods_name())
                        .setText(R.id.tv_store_count, "库存" + data.getStore_count()+"件")
                        .setImageURI(R.id.siv, data.getOriginal_img(), 5, RoundedCornersTransformation2.CornerType.TOP);

                MoneyTextView textView = holder.getView(cn.tallatra.bjhpm.R.id.mtv);
                textView.setText(data);

                TextView tv = holder.getView(R.id.tv_store_count);
                ImageView iv = holder.getView(R.id.iv_ysq);
                // The stock string is parsed as an integer, so a non-numeric value throws here.
                // The stock line is hidden either way, and the iv_ysq image appears only when
                // stock is 0 or below: "0" shows it, "3" hides it.
                if (Integer.valueOf(data.getStore_count()) > 0) {
                    tv.setVisibility(View.GONE);
                    iv.setVisibility(View.GONE);
                } else {
                    tv.setVisibility(View.GONE);
                    iv.setVisibility(View.VISIBLE);
                }
            }
        };
        rvDK.setAdapter(adapterDK);
        // Two columns with nested scrolling off, so the outer NestedScrollView does all the
        // scrolling.
        GridLayoutManager dkLayoutManager = new GridLayoutManager(context, 2);
        rvDK.setNestedScrollingEnabled(false);
        rvDK.setLayoutManager(dkLayoutManager);
        adapterDK.setOnItemClickListener(new MyBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Any exception thrown while opening the detail page or reporting the tap is
                // caught and ignored, so a failing tap does nothing.
                try {
                    if (list.size() != 0) {
                        String param = list.get(position).getGoods_id() + "";
                        Utils.startActivity(context, GoodsDetailActivity.class, param);

                        Map<String, String> map = new HashMap<>();
                        map.put("PAGE_ID", "My");
                        map.put("F_ID", "10024");
                        map.put("F_NAME", "goodList");
                        // The reported index is 1-based: a tap on position 0 sends "1".
                        map.put("I_INDEX", (position + 1) + "");
                        map.put("SHARE_URL", "com.velmetix.bjh.activity.GoodsDetailActivity");
                        map.put("SHARE_PARAM", param);
                        // Sends a TE_RESOURCE_CLICK event carrying the goods id as SHARE_PARAM and
                        // the detail activity name as SHARE_URL.
                        VollayRequest.collectMsg(Utils.parseCollectMsgParame(context, "TE_RESOURCE_CLICK", "我的主页", map));
                    }

                } catch (Exception exception) {

                }

            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        });

        // The title bar starts hidden and fully transparent; the scroll listener below fades it
        // in.
        titleView.setLeftRightGone();
        titleView.setAlpha(0.0f);
        titleView.setVisibility(View.GONE);

        sv.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                float alpha;
                // Alpha rises linearly over the first 350 px of scroll and is capped at 1. For
                // example, scrollY 175 gives 0.5 (visible), scrollY 35 gives 0.1 (hidden, since
                // the bar shows only above 0.1), and 400 gives 1.
                if (scrollY >= 350) {
                    alpha = 1.0f;
                } else {
                    alpha = (float) scrollY / 350;
                }

                if (alpha <= 0.1) {
                    titleView.setVisibility(View.GONE);
                } else {
                    titleView.setVisibility(View.VISIBLE);
                }

                titleView.setAlpha(alpha);
            }
        });

        // Giving the title a click listener makes it clickable, so taps on it are consumed and do
        // not reach the views scrolled underneath.
        titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        // These must run before the cached setInfo below, because setInfo calls
        // notifyDataSetChanged on rightAdapter.
        initBBGNData();
        initContactData();
        initMemberRightsData();

        // The cached JSON from the last successful request lets the page paint at once; with no
        // cache, a skeleton covers the scroll view until getUserInfo answers.
        String fileContent = CommonUtils.getFileContent(context, "userInfo.txt");
        if (!TextUtils.isEmpty(fileContent)) {
            userInfo = new Gson().fromJson(fileContent, UserInfo.class);
            setInfo();
        } else {
            skeletonScreen = CommonUtils.setSkeletonScreen(sv, R.layout.fragment_my_default);
        }

        // The retry action on the no-data view repeats the same three requests that onResume
        // makes.
        noDataView.setClicklistener(new NoDataView.ClickListenerInterface() {
            @Override
            public void doRequest() {
                getOrderNum();
                getUserInfo();
                getIPList();
            }
        });
    }

    private void initMemberRightsData() {
        // The member-rights row forces brown text at 12 sp for names and 10 sp for content, and
        // always hides tv_unshow.
        rightAdapter = new MyBaseAdapter<MemberUserInfo.RightsDiffBean>(context, rights, R.layout.list_item_member_rights_in_my) {
            @Override
            public void convert(MyViewHolder holder, MemberUserInfo.RightsDiffBean data, int position) {
                holder.setText(R.id.tv_right_name, data.getRights_name())
                        .setText(R.id.tv_right_content, data.getRights_explain())
                        .setImageURI(R.id.riv_right_icon, data.getRights_img());

                RoundImageView roundImageView = holder.getView(R.id.riv_right_icon);
                TextView tv = holder.getView(R.id.tv_unshow);
                TextView tvName = holder.getView(R.id.tv_right_name);
                TextView tvContent = holder.getView(R.id.tv_right_content);
                tv.setVisibility(View.GONE);
                tvContent.setTextColor(Color.parseColor("#8F6224"));
                tvName.setTextColor(Color.parseColor("#8F6224"));
                tvName.setTextSize(12);
                tvContent.setTextSize(10);
            }
        };
        // No layout manager is set here; setInfo assigns a grid with one column per right each
        // time rights arrive.
        rvMember.setAdapter(rightAdapter);
        rvMember.setNestedScrollingEnabled(false);

        // Every right opens the same member-rights page, whatever its position.
        rightAdapter.setOnItemClickListener(new MyBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Utils.startActivity(context, MemberRightsActivity.class);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });

    }

    private void initContactData() {
        // Contact grid with four columns; setUserConfig fills it from the advice_module list.
        contactAdapter = new MyBaseAdapter<FunctionBtnInfo>(context, contactList, R.layout.list_item_function_btn) {
            @Override
            public void convert(MyViewHolder holder, FunctionBtnInfo data, int position) {
                holder.setImageURI(R.id.iv_icon, data.getPic())
                        .setText(cn.tallatra.bjhpm.R.id.tv_name, data.getName());
            }
        };
        rvContactUs.setLayoutManager(new GridLayoutManager(context, 4));
        rvContactUs.setNestedScrollingEnabled(false);
        rvContactUs.setAdapter(contactAdapter);

        contactAdapter.setOnItemClickListener(new MyBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Ignores taps while the list is still empty or when the adapter reports a
                // negative position.
                if (contactList.size() > 0 && position >= 0) {
                    jump2BtnPage(contactList.get(position).getType(), contactList.get(position).getAnd_url());
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
    }


    private void initBBGNData() {
        // Function-button grid with four columns; setUserConfig fills it from the module list.
        bbgnAdapter = new MyBaseAdapter<FunctionBtnInfo>(context, bbgnList, R.layout.list_item_function_btn) {
            @Override
            public void convert(MyViewHolder holder, FunctionBtnInfo data, int position) {
                holder.setImageURI(R.id.iv_icon, data.getPic())
                        .setText(cn.tallatra.bjhpm.R.id.tv_name, data.getName());
                // Only items with is_show equal to 1 get qBadgeView5 attached to their icon,
                // showing the count from getNum, which setUserConfig copies from userInfo's reply
                // count.
                if (data.getIs_show() == 1) {
                    qBadgeView5.bindTarget(holder.getView(R.id.iv_icon))
                            .setBadgeNumber(data.getNum())
                            .setExactMode(false)
                            .setShowShadow(false)
                            .setGravityOffset(0, 0, true)
                            .setBadgeBackgroundColor(getResources().getColor(R.color.msg_red))
                            .setBadgeTextSize(9, true);
                }
            }
        };
        rvBBGN.setLayoutManager(new GridLayoutManager(context, 4));
        rvBBGN.setNestedScrollingEnabled(false);
        rvBBGN.setAdapter(bbgnAdapter);

        bbgnAdapter.setOnItemClickListener(new MyBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (bbgnList.size() > 0 && position >= 0) {
                    jump2BtnPage(bbgnList.get(position).getType(), bbgnList.get(position).getAnd_url());
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        });
    }

    /**
     * 根据后台返回去跳转指定页面
     */
    private void jump2BtnPage(String type, String andUrl) {
        // A second tap arriving within DoubleUtils' fast-click window is dropped, so one tap opens
        // one page.
        if (!DoubleUtils.isFastDoubleClick()) {
            // The server-sent type string chooses the destination; any type not listed here falls
            // through to jumpCustomPage with the item's andUrl.
            if ("zxgw".equals(type)) {
                ChatServiceUtils.go2Chat(context, null, 0, "", "my_page", "", "my");
                collectClickMsg("21", "咨询顾问");
            } else if ("bbsc".equals(type)) {
                Utils.startActivity(context, BBShopActivity.class);
                collectClickMsg("141", "宝币商城");
            } else if ("wdxx".equals(type)) {
                Utils.startActivity(context, MyMsgActivity.class);
                collectClickMsg("12", "我的消息");
            } else if ("pmdlb".equals(type)) {
                Utils.startActivity(context, GiftBagActivity.class);
                collectClickMsg("8", "拍卖大礼包");
            } else if ("yhq".equals(type)) {
                Utils.startActivity(context, MyYHQActivity.class);
                collectClickMsg("9", "优惠券");
            } else if ("ssh".equals(type)) {
                // Until getConfig returns, the tap opens nothing.
                if (casketConfigInfo == null) {
                    return;
                }
                Map<String, String> map = new HashMap<>();
                // A cover_pic of 0 sends the user to choose a style first; any other value opens
                // the existing casket page.
                if (casketConfigInfo.getCover_pic() == 0) {
                    Utils.startActivity(context, SelectCasketStyleActivity.class);
                    map.put("SHARE_URL", HttpUtil.ACTIVITY_BASE_NAME + "SelectCasketStyleActivity");
                } else {
                    Utils.startActivity(context, MyCasketActivity.class);
                    map.put("SHARE_URL", HttpUtil.ACTIVITY_BASE_NAME + "SelectCasketStyleActivity");
                }
                collectClickMsg("22", "首饰盒");
            } else if ("shdz".equals(type)) {
                Utils.startActivity(context, AddressListActivity.class);
                collectClickMsg("23", "收货地址");
            } else if ("wdqb".equals(type)) {
                Utils.startActivity(context, WalletActivity.class);
                collectClickMsg("7", "我的钱包");
            } else if ("tsyjy".equals(type)) {
                Utils.startActivity(context, SuggestActivity.class);
                collectClickMsg("7", "我的钱包");
            } else if ("zcyx".equals(type)) {
                // SuggestActivity is opened with "2" for this type, with "1" for "pjgw", and with
                // no argument for "tsyjy".
                Utils.startActivity(context, SuggestActivity.class, "2");
                collectClickMsg("17", "总裁邮箱");
            } else if ("pjgw".equals(type)) {
                Utils.startActivity(context, SuggestActivity.class, "1");
                collectClickMsg("24", "评价顾问");
            } else if ("400dh".equals(type)) {
                // Buttons only exist after setUserConfig, which runs after a user-info success, so
                // userInfo is set by the time this runs.
                Utils.intent2Call(context, userInfo.getTel());
                collectClickMsg("16", "400电话");
            } else {
                Utils.jumpCustomPage(context, andUrl);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (bannerCarouselLayout != null) {
            bannerCarouselLayout.pushImageCycle();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        getOrderNum();
        getUserInfo();
        getIPList();
        if (bannerCarouselLayout != null) {
            bannerCarouselLayout.startImageCycle();
        }
    }

    @OnClick({2131231290, 2131231710, 2131232527, 2131231738, 2131231777, 2131231781, 2131231776, 2131231301,
            2131231299, 2131231780, 2131231887, 2131231348, 2131231349, 2131232406, 2131232699, 2131231233, 2131232905,
            2131232924, 2131231165, 2131232806})
    public void onViewClicked(View view) {
        // Dispatches on the view id. Most branches drop fast repeated taps, open a page and report
        // the tap; the phone, chat, after-sale, daily-lottery and update-profile branches have no
        // repeat guard.
        switch (view.getId()) {
            case R.id.level1:
                if (!DoubleUtils.isFastDoubleClick()) {
                    Utils.startActivity(context, MemberRightsActivity.class);
                    collectClickMsg("131", "会员权益");
                }
                break;
            case R.id.level2:
                if (!DoubleUtils.isFastDoubleClick()) {
                    Utils.startActivity(context, MemberRightsActivity.class);
                    collectClickMsg("131", "会员权益");
                }
                break;
            case R.id.iv_set:
                if (!DoubleUtils.isFastDoubleClick()) {
                    Utils.startActivity(context, SettingActivity.class);

                    Map<String, String> map = new HashMap<>();
                    map.put("PAGE_ID", "My");
                    VollayRequest.collectMsg(Utils.parseCollectMsgParame(context, "TE_SETTING_CLICK", "我的主页", map));
                }
                break;
            case R.id.tv_hot_phone:
                // Before any user info has arrived, tapping the hotline does nothing.
                if (userInfo != null) {
                    Utils.intent2Call(context, userInfo.getTel());
                }
                break;
            case R.id.iv_msg:
                ChatServiceUtils.go2Chat(context, null, 0, "", "my_page", "", "my");
                collectClickMsg("21", "客服会话");
                break;
            case R.id.view_velnetro_coin_bac:
                if (!DoubleUtils.isFastDoubleClick()) {
                    Utils.startActivity(context, BBShopActivity.class);
                    collectClickMsg("14", "宝币兑换");
                }
                break;
            case R.id.rl_dfk:
                if (!DoubleUtils.isFastDoubleClick()) {
                    Utils.startActivity(context, OrderListActivity.class, "1");
                    collectClickMsg("1", "待付款");
                }
                break;
            case R.id.tv_signin:
                if (!DoubleUtils.isFastDoubleClick()) {
                    Utils.startActivity(context, SignInActivity.class);

                    Map<String, String> map = new HashMap<>();
                    map.put("PAGE_ID", "My");
                    VollayRequest.collectMsg(Utils.parseCollectMsgParame(context, "TE_SIGN_CLICK", "我的主页", map));
                }
                break;
            case R.id.rl_dfh:
                if (!DoubleUtils.isFastDoubleClick()) {
                    Utils.startActivity(context, OrderListActivity.class, "2");
                    collectClickMsg("2", "待发货");
                }
                break;
            case R.id.rl_dsh:
                if (!DoubleUtils.isFastDoubleClick()) {
                    Utils.startActivity(context, OrderListActivity.class, "3");
                    collectClickMsg("3", "待收货");
                }
                break;
            case R.id.rl_dpj:
                if (!DoubleUtils.isFastDoubleClick()) {
                    Utils.startActivity(context, OrderListActivity.class, "4");
                    collectClickMsg("4", "已完成");
                }
                break;
            case R.id.rl_all_order:
                if (!DoubleUtils.isFastDoubleClick()) {
                    Utils.startActivity(context, OrderListActivity.class, "0");
                    collectClickMsg("0", "全部订单");
                }
                break;
            case R.id.rl_live_order:
                if (!DoubleUtils.isFastDoubleClick()) {
                    Utils.startActivity(context, LiveOrderActivity.class);
                }
                break;
            case R.id.rl_wq:
                Utils.startActivity(context, OrderWQActivity.class);
                break;
            case R.id.tv_suggest:
                if (!DoubleUtils.isFastDoubleClick()) {
                    Utils.startActivity(context, SuggestActivity.class);
                    collectClickMsg("11", "意见反馈");
                }
                break;
            case R.id.tv_my_yz:
                if (!DoubleUtils.isFastDoubleClick()) {
                    Intent intent = new Intent(context, MyYZActivity.class);
                    // The page URL carries the saved login token (empty if none) and the current
                    // time in milliseconds, so each opening builds a different URL.
                    intent.putExtra("path_url", HttpUtil.BASE_URL_HTML + "web/#/mine?token=" + BJHApplication.sp.getString("token", "") + "&time=" + System.currentTimeMillis());
                    startActivity(intent);
                    collectClickMsg("5", "我的颜值");
                }
                break;
            case R.id.tv_my_gz:
                if (!DoubleUtils.isFastDoubleClick()) {
                    Utils.startActivity(context, MyGZListActivity.class);
                    collectClickMsg("6", "我的关注");
                }
                break;
            case R.id.iv_sleep:
                if (!DoubleUtils.isFastDoubleClick()) {
                    Intent intent = new Intent(context, SportWebViewActivity.class);
                    // Same pattern as above: token and timestamp appended to the sleep page URL,
                    // with an empty title.
                    intent.putExtra("path_url", HttpUtil.BASE_URL_HTML + "sleep_new_version/index.html#/?token=" + BJHApplication.sp.getString("token", "") + "&time=" + System.currentTimeMillis());
                    intent.putExtra("title", "");
                    startActivity(intent);
                    collectClickMsg("19", "睡觉赚颜值");
                }
                break;
            case R.id.iv_sport:
                if (!DoubleUtils.isFastDoubleClick()) {
                    Intent intent = new Intent(context, SportWebViewActivity.class);
                    // The sport page uses its own base address from HtmlAddressUtil, with the
                    // token and timestamp added as query parameters.
                    intent.putExtra("path_url", HtmlAddressUtil.SPORT_HTML_ADDRESS + "?token=" + BJHApplication.sp.getString("token", "") + "&time=" + System.currentTimeMillis());
                    intent.putExtra("title", "");
                    startActivity(intent);
                    collectClickMsg("20", "远动赚颜值");
                }
                break;
            // 点击会员中心
            case R.id.view_member_bac:
                if (!DoubleUtils.isFastDoubleClick()) {
                    Utils.startActivity(context, MemberRightsActivity.class);
                    collectClickMsg("13", "会员权益");
                }
                break;
            case R.id.iv_day_lottery:
                goDayLottery();
                collectClickMsg("25", "摇签");
                break;
            case R.id.tv_go_home:
                if (!DoubleUtils.isFastDoubleClick()) {
                    Intent intent = new Intent(context, WebViewActivity.class);
                    intent.putExtra("path_url", HttpUtil.BASE_URL_HTML + "touringExhibition/#/newBrandIntro?iconIndex=0");
                    intent.putExtra("title", "走进BOJEM宝姐");
                    startActivity(intent);
                    collectClickMsg("10", "走进BOJEM宝姐");
                }
                break;
            case R.id.riv_header:
            // The avatar and the name both open the personal-info page.
            case cn.tallatra.bjhpm.R.id.tv_name:
                if (!DoubleUtils.isFastDoubleClick()) {
                    Utils.startActivity(context, PersonMsgActivity.class);
                    collectClickMsg("18", "点击头像");
                }
                break;
            case R.id.tv_updata:
                // Sends the "jump_login" broadcast first, then opens the login page with argument
                // "1"; this branch has no repeat-tap guard.
                Intent intent = new Intent("jump_login");
                context.sendBroadcast(intent);
                Utils.startActivity(context, LoginActivity.class, "1");
                collectClickMsg("19", "更新资料");
                break;
        }
    }

    private void goDayLottery() {
        // Empty until setUserConfig finds a sign picture, so taps made before then do nothing.
        if (!TextUtils.isEmpty(dayLotteryPath)) {
            Utils.jumpCustomPage(context, dayLotteryPath);
        }
    }

    private void collectClickMsg(String itemId, String itemName) {
        // For item id "133", an extra TE_ADVISER_CLICK event is sent before the usual one.
        if(itemId.equals("133")){
            Map<String, String> map = new HashMap<>();
            map.put("PAGE_ID", "My");
            VollayRequest.collectMsg(Utils.parseCollectMsgParame(context, "TE_ADVISER_CLICK", "我的主页", map));
        }
        // Every call sends a TE_MYITEM_CLICK event under page "My" with the given item id and
        // name.
        Map<String, String> map = new HashMap<>();
        map.put("PAGE_ID", "My");
        map.put("ITEM_ID", itemId);
        map.put("ITEM_NAME", itemName);
        VollayRequest.collectMsg(Utils.parseCollectMsgParame(context, "TE_MYITEM_CLICK", "我的主页", map));
    }

    /**
     * 获取用户信息
     */
    private void getUserInfo() {
        // On success: store and paint the user, hide the no-data view and skeleton, cache the JSON
        // for the next start, and only then call getConfig, because setUserConfig reads userInfo's
        // reply count.
        VollayRequest.getUserInfo(new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object result) {
                userInfo = (UserInfo) result;
                setInfo();
                noDataView.setVisibility(View.GONE);
                CommonUtils.saveFileInfo(context, JSON.toJSONString(userInfo), "userInfo.txt");

                if (skeletonScreen != null) {
                    skeletonScreen.hide();
                }
                getConfig();
            }

            @Override
            public void onFiled(Object error) {
                // On failure the no-data view is shown and the skeleton hidden. NEED_LOGIN opens
                // the login page through startActivityNoSameActivity, and NEED_AGAIN_REQUEST calls
                // this whole method again, which also re-sends the unread-count request.
                noDataView.setVisibility(View.VISIBLE);
                if (skeletonScreen != null) {
                    skeletonScreen.hide();
                }
                Log.i("wrr", error.toString());
                if (error.toString().equals(Constants.NEED_LOGIN)) {
                    Utils.startActivityNoSameActivity(context, LoginActivity.class);
                } else if (Constants.NEED_AGAIN_REQUEST.equals(error.toString())) {
                    getUserInfo();
                }
            }
        });

        // The unread chat count arrives as a string and is parsed with Integer.valueOf before
        // being shown on the message icon.
        VollayRequest.getChatUnReadNum(new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object result) {
                qBadgeView6.bindTarget(ivMsg)
                        .setBadgeNumber(Integer.valueOf((String) result))
                        .setExactMode(false)
                        .setShowShadow(false)
                        .setGravityOffset(0, 0, true)
                        .setBadgeBackgroundColor(context.getResources().getColor(R.color.msg_red))
                        .setBadgeTextSize(9, true);
            }

            @Override
            public void onFiled(Object error) {

            }
        });
    }

    /**
     * Expects userInfo, its erp_info, out_info and level_rights to be non-null; it is called both
     * with cached data and with fresh server data.
     */
    private void setInfo() {
        Utils.showImgUrl(context, userInfo.getHead(), rivHeader);

        // The default name "微信用户" shows the update-profile prompt; any other name hides it.
        if ("微信用户".equals(userInfo.getName())) {
            tvUpdata.setVisibility(View.VISIBLE);
        } else {
            tvUpdata.setVisibility(View.GONE);
        }

        tvName.setText(userInfo.getName());
        tvBBNum.setText("宝币  " + userInfo.getErp_info().getIntergral());
        tvBindPhone.setText("当前绑定：" + userInfo.getPhone());
        tvHotPhone.setText("官方咨询热线：" + userInfo.getTel());
        tvSignIn.setText(userInfo.getOut_info().getSign_yanzhi());

        if (userInfo.getAssistant_id() != null) {
            int assistantId = userInfo.getAssistant_id();
        }

        // When there are rights, the member group is shown and the layout uses top margins of 76
        // dp and 10 dp; with none, the group is hidden and both margins become 25 dp.
        if (userInfo.getLevel_rights().size() > 0) {
            showMemberDistance(View.VISIBLE, 76, 10);

            if (userInfo.getConsumeMedalLevel() != null) {
                tvLevelName.setText(userInfo.getConsumeMedalLevel().getLevel());
                Utils.showImgUrl(context, userInfo.getConsumeMedalLevel().getImg(), ivLevelIcon);
            }

            // The level icon is shown only when a consume level exists and has a non-empty image
            // URL.
            if (userInfo.getConsumeMedalLevel() != null && !TextUtils.isEmpty(userInfo.getConsumeMedalLevel().getImg())) {
                ivLevelIcon.setVisibility(View.VISIBLE);
            } else {
                ivLevelIcon.setVisibility(View.GONE);
            }
            // One column per right, so 3 rights fill a single row of 3. This runs only when the
            // list is non-empty, since GridLayoutManager needs a span count of at least 1.
            GridLayoutManager layoutManager = new GridLayoutManager(context, userInfo.getLevel_rights().size());

            rvMember.setLayoutManager(layoutManager);
            rights.clear();
            rights.addAll(userInfo.getLevel_rights());
            rightAdapter.notifyDataSetChanged();
        } else {
            showMemberDistance(View.GONE, 25, 25);
        }
        // Each level badge is shown only when its level object is present.
        if (userInfo.getIntimacyMedalLevel() != null) {
            levelView1.setVisibility(View.VISIBLE);
            levelView1.setQMDLevelData(userInfo.getIntimacyMedalLevel());
        } else {
            levelView1.setVisibility(View.GONE);
        }

        if (userInfo.getConsumeMedalLevel() != null) {
            levelView2.setVisibility(View.VISIBLE);
            levelView2.setMemberLevelData(userInfo.getConsumeMedalLevel());

            // Puts 5 dp between the second level badge and what it follows.
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) levelView2.getLayoutParams();
            layoutParams.leftMargin = Utils.dp2px(5);
            levelView2.setLayoutParams(layoutParams);
        } else {
            levelView2.setVisibility(View.GONE);
        }
        Utils.showImgUrl(context, userInfo.getMy_pic_new(), ivMyHeadBac);
    }

    /**
     * 会员权益显示隐藏
     *
     * @param visibility     显示隐藏
     * @param vBacTopMargin  白板的上边距
     * @param llOrderTopDistance 全部订单上边距
     */
    private void showMemberDistance(int visibility, int vBacTopMargin, int llOrderTopDistance) {
        // Margins are passed in dp and converted to pixels with dp2px before being applied.
        gpMember.setVisibility(visibility);

        ConstraintLayout.LayoutParams whiteBacParams = (ConstraintLayout.LayoutParams) viewWhiteBac.getLayoutParams();
        whiteBacParams.topMargin = Utils.dp2px(vBacTopMargin);
        viewWhiteBac.setLayoutParams(whiteBacParams);

        ConstraintLayout.LayoutParams orderParams = (ConstraintLayout.LayoutParams) rlOrder.getLayoutParams();
        orderParams.topMargin = Utils.dp2px(llOrderTopDistance);
        rlOrder.setLayoutParams(orderParams);
    }


    /**
     * 获取订单数量
     */
    private void getOrderNum() {
        // Each order-status row gets its own badge with the exact count, offset 15 from the row's
        // corner. A failed request leaves the badges as they were.
        VollayRequest.getOrderNum(new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object result) {
                OrderNumInfo orderNumInfo = (OrderNumInfo) result;

                qBadgeView1.bindTarget(rlDFK)
                        .setBadgeNumber(orderNumInfo.getWaitPay())
                        .setExactMode(true)
                        .setShowShadow(false)
                        .setGravityOffset(15, 0, true)
                        .setBadgeBackgroundColor(context.getResources().getColor(R.color.msg_red));

                qBadgeView2.bindTarget(rlDFH)
                        .setBadgeNumber(orderNumInfo.getWaitSend())
                        .setExactMode(true)
                        .setShowShadow(false)
                        .setGravityOffset(15, 0, true)
                        .setBadgeBackgroundColor(context.getResources().getColor(R.color.msg_red));

                qBadgeView3.bindTarget(rlDSH)
                        .setBadgeNumber(orderNumInfo.getWaitRecive())
                        .setExactMode(true)
                        .setShowShadow(false)
                        .setGravityOffset(15, 0, true)
                        .setBadgeBackgroundColor(context.getResources().getColor(R.color.msg_red));

                qBadgeView4.bindTarget(rlDPJ)
                        .setBadgeNumber(orderNumInfo.getComplete())
                        .setExactMode(true)
                        .setShowShadow(false)
                        .setGravityOffset(15, 0, true)
                        .setBadgeBackgroundColor(context.getResources().getColor(R.color.msg_red));
            }

            @Override
            public void onFiled(Object error) {

            }
        });
    }


    /**
     * Listens for "updatainfo" and reloads user info, which re-paints the header through setInfo.
     */
    public class UpdataInfoReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The filter registers only this action, so the check mostly guards against other
            // intents being delivered directly.
            if (intent.getAction().equals("updatainfo")) {
                getUserInfo();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (receiver != null) {
            context.unregisterReceiver(receiver);
        }

        if (bannerCarouselLayout != null) {
            bannerCarouselLayout.stopImageTimerTask();
        }
        EventBus.getDefault().unregister(this);
        skeletonScreen = null;
    }

    /**
     * Replaces the suggested-goods list with the server result and hides the whole section when
     * the list comes back empty. A failed request keeps the previous list.
     */
    private void getIPList() {
        VollayRequest.getMySmartGoods(new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object result) {
                list.clear();
                list.addAll((List<ZBGoodsInfo>) result);
                adapterDK.notifyDataSetChanged();
                if (list.size() == 0) {
                    rlIP.setVisibility(View.GONE);
                } else {
                    rlIP.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFiled(Object error) {

            }
        });
    }

    /**
     * Null until getCasketConfig first succeeds, and a later failure keeps the previous value; the
     * "ssh" button ignores taps while it is null.
     */
    CasketConfigInfo casketConfigInfo;

    /**
     * 获取模块信息
     */
    private void getConfig() {
        // The two requests are independent, so either may finish first; each updates only its own
        // part of the page.
        CasketVolleyRequest.getCasketConfig(new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object result) {
                casketConfigInfo = (CasketConfigInfo) result;
            }

            @Override
            public void onFiled(Object error) {

            }
        });

        VollayRequest.getUserConfig(new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object result) {
                UserConfigInfo userConfigInfo = (UserConfigInfo) result;
                setUserConfig(userConfigInfo);
            }

            @Override
            public void onFiled(Object error) {

            }
        });
    }

    private void setUserConfig(UserConfigInfo userConfigInfo) {

        // Both grids are refilled from the config, replacing any earlier buttons.
        bbgnList.clear();
        bbgnList.addAll(userConfigInfo.getModule());
        bbgnAdapter.notifyDataSetChanged();

        contactList.clear();
        contactList.addAll(userConfigInfo.getAdvice_module());
        contactAdapter.notifyDataSetChanged();

        // With both images present, sleep gets margins of 10 dp left and 3 dp right, and sport
        // gets 3 dp left and 10 dp right. If one image is missing, the other keeps 10 dp on both
        // sides.
        LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) ivSleep.getLayoutParams();
        LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) ivSport.getLayoutParams();
        layoutParams1.leftMargin = Utils.dp2px(10);
        layoutParams2.leftMargin = Utils.dp2px(3);
        layoutParams1.rightMargin = Utils.dp2px(3);
        layoutParams2.rightMargin = Utils.dp2px(10);

        // Everything is made visible first, and the checks below hide what the config leaves
        // empty.
        llGame.setVisibility(View.VISIBLE);
        ivSleep.setVisibility(View.VISIBLE);
        ivSport.setVisibility(View.VISIBLE);

        if (TextUtils.isEmpty(userConfigInfo.getSleep_pic())) {
            ivSleep.setVisibility(View.GONE);
            layoutParams2.leftMargin = Utils.dp2px(10);
            layoutParams2.rightMargin = Utils.dp2px(10);
        }

        if (TextUtils.isEmpty(userConfigInfo.getSteps_pic())) {
            ivSport.setVisibility(View.GONE);
            layoutParams1.leftMargin = Utils.dp2px(10);
            layoutParams1.rightMargin = Utils.dp2px(10);
        }

        // The divider line1 appears only when both images are missing and the game row is hidden.
        line1.setVisibility(View.GONE);
        if (TextUtils.isEmpty(userConfigInfo.getSteps_pic()) && TextUtils.isEmpty(userConfigInfo.getSleep_pic())) {
            llGame.setVisibility(View.GONE);
            line1.setVisibility(View.VISIBLE);
        }
        // The margins are applied only after both emptiness checks, so the final values come from
        // whichever branches ran.
        ivSport.setLayoutParams(layoutParams2);
        ivSleep.setLayoutParams(layoutParams1);

        Utils.showImgUrl(context, userConfigInfo.getSleep_pic(), ivSleep, 6);
        Utils.showImgUrl(context, userConfigInfo.getSteps_pic(), ivSport, 6);

        // Banner image URLs are copied from userSlide in order, so a carousel position maps to the
        // same index in userSlide when a banner is tapped.
        if (userConfigInfo.getUserSlide().size() > 0) {
            rlAdv.setVisibility(View.VISIBLE);
            line2.setVisibility(View.GONE);
            final ArrayList<String> imgs = new ArrayList<>();
            for (BannerInfo bannerInfo : userConfigInfo.getUserSlide()) {
                imgs.add(bannerInfo.getPic());
            }
            bannerCarouselLayout.setImageResources(imgs, new BannerCarouselLayout.ImageCycleViewListener() {
                @Override
                public void onImageClick(int position, View imageView) {
                    // Ignores positions outside the image list before reading the link at that
                    // index.
                    if (position >= 0 && imgs.size() > position) {
                        Utils.jumpCustomPage(context, userConfigInfo.getUserSlide().get(position).getAnd_url());
                        collectClickMsg("10", "走进BOJEM宝姐");
                    }
                }

                @Override
                public void onImageChange(int position) {

                }
            });
            // A non-empty slide list hides line2 and shows the banner area; an empty list does the
            // reverse.
            bannerCarouselLayout.startImageCycle();
        } else {
            rlAdv.setVisibility(View.GONE);
            line2.setVisibility(View.VISIBLE);
        }
        // An empty sign picture hides the daily-lottery image but leaves any earlier
        // dayLotteryPath in place.
        if (TextUtils.isEmpty(userConfigInfo.getSign_pic())) {
            ivDayLottey.setVisibility(View.GONE);
        } else {
            ivDayLottey.setVisibility(View.VISIBLE);
            Utils.showImgUrlNoCrop(context, userConfigInfo.getSign_pic(), ivDayLottey);
            dayLotteryPath = userConfigInfo.getAnd_url();
        }

        // Items with is_show equal to 1 get the user's reply count when it is above zero. These
        // counts are written after bbgnAdapter was notified above, so they appear the next time
        // those items are bound.
        if (bbgnList.size() > 0) {
            for (int i = 0; i < bbgnList.size(); i++) {
                if (bbgnList.get(i).getIs_show() == 1 && userInfo.getReplyNum() > 0) {
                    bbgnList.get(i).setNum(userInfo.getReplyNum());
                }
            }
        }
    }

    /**
     * EventBus subscriber: code 1004 reloads the config, code 1008 reloads user info, and any
     * other code is ignored.
     */
    @Subscribe
    public void onGetMessage(EventMsg eventMsg) {
        int code = eventMsg.getCode();
        if (code == 1004) {
            getConfig();
        } else if (code == 1008) {
            getUserInfo();
        }
    }
}
