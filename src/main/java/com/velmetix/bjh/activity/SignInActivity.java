/*
 * Daily sign-in screen that shows the user's YZ total, a seven-column calendar of sign days, tasks
 * that award points and a banner carousel. doFlow builds the views and adapters once, and each
 * onResume sends the user-info, YZ-info, banner, mission and casket-config requests again. Their
 * asynchronous callbacks fill the shared fields yzInfo, userInfo, tasks, signList,
 * casketConfigInfo and yzNum, then refresh the bound views. Click handlers read those fields to
 * choose what to do. Sign-in and retroactive sign-in both end by calling getYZInfo again, which
 * redraws the calendar, the counters and the button state. Most user actions also send an
 * analytics event through collectMsg, keyed by ITEM_ID and ITEM_NAME.
 */
package com.velmetix.bjh.activity;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velmetix.bjh.BJHApplication;
import com.velmetix.bjh.R;
import com.velmetix.bjh.common.activity.MBaseActivity;
import com.velmetix.bjh.common.adapter.MyBaseAdapter;
import com.velmetix.bjh.common.adapter.MyViewHolder;
import com.velmetix.bjh.common.util.CardUtils;
import com.velmetix.bjh.common.util.Constants;
import com.velmetix.bjh.common.util.HtmlAddressUtil;
import com.velmetix.bjh.common.util.Utils;
import com.velmetix.bjh.common.view.BannerCarouselLayout;
import com.velmetix.bjh.common.view.LoadingDialogUtils;
import com.velmetix.bjh.common.view.MessageDialog;
import com.velmetix.bjh.common.view.RoundImageView;
import com.velmetix.bjh.common.view.RuleDialog;
import com.velmetix.bjh.common.view.TitleView;
import com.velmetix.bjh.entity.BannerInfo;
import com.velmetix.bjh.entity.CasketConfigInfo;
import com.velmetix.bjh.entity.GetYZInfo;
import com.velmetix.bjh.entity.MissionInfo;
import com.velmetix.bjh.entity.SeckillInfo;
import com.velmetix.bjh.entity.UserInfo;
import com.velmetix.bjh.entity.YZInfo;
import com.velmetix.bjh.vollaydata.CasketVolleyRequest;
import com.velmetix.bjh.vollaydata.VollayRequest;
import com.velnetro.common_base.utils.CommonUtils;
import com.velnetro.common_base.volleyutils.HttpUtil;
import com.velnetro.common_base.volleyutils.VollayInterface;
import com.ethanhua.skeleton.SkeletonScreen;
import com.luck.picture.lib.tools.DoubleUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Views are bound by ButterKnife, so they can be used from doFlow on. Every network callback
 * writes to these views directly.
 */
public class SignInActivity extends MBaseActivity {

    @BindView(R.id.sv)
    NestedScrollView sv;
    @BindView(R.id.iv_head_bac)
    ImageView ivHeadBac;
    @BindView(R.id.title_view)
    TitleView titleView;
    @BindView(R.id.title_view1)
    TitleView titleView1;
    @BindView(R.id.card_view)
    CardView cardView;
    @BindView(R.id.card_view1)
    CardView cardView1;

    @BindView(R.id.view_adv)
    View viewAdv;
    @BindView(R.id.riv_head)
    RoundImageView rivHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_yz)
    TextView tvYZ;
    @BindView(R.id.tv_signin)
    TextView tvSignIn;
    @BindView(R.id.tv_signin_day)
    TextView tvSignInDay;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.iv_sport)
    ImageView ivSport;
    @BindView(R.id.rv_task)
    RecyclerView rvTask;
    @BindView(R.id.ll_adv)
    LinearLayout llAdv;
    @BindView(R.id.ll_game)
    LinearLayout llGame;
    @BindView(R.id.iv_sleep)
    ImageView ivSleep;
    /**
     * Calendar adapter over signList, drawn in a seven-column grid. Its cells look at the next
     * item's state to colour the connector between days.
     */
    private MyBaseAdapter<YZInfo.SignDataBean> adapterSign;
    /**
     * Created once in initView and added to llAdv. Each banner response replaces its images.
     */
    private BannerCarouselLayout imageCarouselLayout;//轮播
    /**
     * Task list adapter over tasks. Its click handler looks items up by position in the same list.
     */
    private MyBaseAdapter<MissionInfo> adapter;
    /**
     * Latest successful getYZInfo response. It stays null until the first one arrives. The sign-in
     * button, the retroactive row and both rule buttons read it.
     */
    private YZInfo yzInfo;
    UserInfo userInfo;
    /**
     * Loading dialog shown while a task reward is claimed in getYZPoint. Both callbacks close it.
     */
    private Dialog dialog;
    /**
     * Displayed YZ total. onResume resets it to 0, getYZInfo overwrites it with the server value,
     * and getYZPoint adds claimed points to it locally.
     */
    private int yzNum = 0;
    /**
     * Shared between the task adapter and its click listener. getMissionData clears it and refills
     * it on every resume.
     */
    private List<MissionInfo> tasks = new ArrayList<>();
    private List<YZInfo.SignDataBean> signList = new ArrayList<>();
    /**
     * Placeholder layout laid over the scroll view in initView. It is hidden after the first
     * successful getYZInfo.
     */
    private SkeletonScreen skeletonScreen;
    /**
     * Stays null until getConfig succeeds. While it is null, tapping a type 5 or 6 task only sends
     * analytics and opens nothing.
     */
    CasketConfigInfo casketConfigInfo;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_sign_in;
    }

    @Override
    public void doFlow() {
        try {
            initView();
            getYZActivityPic();
        } catch (Exception e) {
        }
    }

    /**
     * Shows the sleep and step pictures side by side in llGame, each with a 3dp inner margin. When
     * one URL is empty, that image is hidden and the other gets 10dp on both sides. For example,
     * an empty sleep picture with a step picture hides ivSleep, gives ivSport left and right
     * margins of 10dp and keeps the row visible. When both are empty, the whole row is hidden.
     */
    private void getYZActivityPic() {
        VollayRequest.getYZActivityPic(new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object bean) {
                GetYZInfo getYZInfo = (GetYZInfo) bean;
                Utils.showImgUrl(context, getYZInfo.getSleep_pic(), ivSleep, 6);
                Utils.showImgUrl(context, getYZInfo.getSteps_pic(), ivSport, 6);
                // The casts assume both images sit directly in a LinearLayout. The margins are
                // changed on these objects and re-applied at the end.
                LinearLayout.LayoutParams sleep_params = (LinearLayout.LayoutParams) ivSleep.getLayoutParams();
                LinearLayout.LayoutParams sport_params = (LinearLayout.LayoutParams) ivSport.getLayoutParams();

                sport_params.leftMargin=Utils.dp2px(3);
                sleep_params.rightMargin=Utils.dp2px(3);

                // Everything is made visible first. The empty-URL checks below then hide only what
                // has no picture.
                llGame.setVisibility(View.VISIBLE);
                ivSleep.setVisibility(View.VISIBLE);
                ivSport.setVisibility(View.VISIBLE);

                if (TextUtils.isEmpty(getYZInfo.getSleep_pic())) {
                    ivSleep.setVisibility(View.GONE);
                    sport_params.leftMargin=Utils.dp2px(10);
                    sport_params.rightMargin=Utils.dp2px(10);
                } 
                if (TextUtils.isEmpty(getYZInfo.getSteps_pic())) {
                    ivSport.setVisibility(View.GONE);
                    sleep_params.leftMargin=Utils.dp2px(10);
                    sleep_params.rightMargin=Utils.dp2px(10);
                }
                if (TextUtils.isEmpty(getYZInfo.getSteps_pic()) && TextUtils.isEmpty(getYZInfo.getSleep_pic())) {
                    llGame.setVisibility(View.GONE);
                }
                // The changed params are set back so the new margins take effect on layout.
                ivSport.setLayoutParams(sport_params);
                ivSleep.setLayoutParams(sleep_params);

            }

            // On failure the row keeps whatever visibility the layout file gives it.
            @Override
            public void onFiled(Object msg) {
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        {
            getUserInfo();
            yzNum = 0;
            getYZInfo();
            getBanners();
            getMissionData();
            getConfig();
        }
    }

    /**
     * Sets up both title bars, the scroll fade, the two adapters, the carousel and the task click
     * routing. It must run before any request callback uses adapterSign, adapter or
     * imageCarouselLayout.
     */
    private void initView() {
        titleView.setTitle("签到");
        titleView.setTitleColor(R.color.white);
        titleView.setBgColor(getResources().getColor(R.color.transparent));
        titleView.setStatusBarVisible();
        titleView.setLeftIcon(R.drawable.ic_back_white);
        titleView.setOnLeftClickListener(new TitleView.OnLeftClickListener() {
            @Override
            public void leftClick() {
                finish();
            }
        });
        titleView.setRightWord("签到规则");
        titleView1.setRightWord("签到规则");
        titleView.setRightWordColor(getResources().getColor(R.color.white));
        titleView1.setRightWordColor(getResources().getColor(R.color.black));
        // Two title bars exist: a transparent one over the header and an opaque one that fades in
        // on scroll. Each needs its own rule handler. This one opens the rules dialog only when
        // the introduction text is non-empty.
        titleView.setOnRightClickListener(new TitleView.OnRightClickListener() {
            @Override
            public void rightClick() {
                if (yzInfo != null && !TextUtils.isEmpty(yzInfo.getSign_introduction())) {

                    new RuleDialog(context,
                            yzInfo.getSign_introduction(), "签到规则").show();
                }
            }
        });
        // The opaque bar's handler checks only that yzInfo has been loaded.
        titleView1.setOnRightClickListener(new TitleView.OnRightClickListener() {
            @Override
            public void rightClick() {
                if (yzInfo != null) {
                    new RuleDialog(context,
                            yzInfo.getSign_introduction(), "签到规则").show();
                }
            }
        });
        // The opaque bar starts fully transparent. The scroll listener below raises its alpha.
        titleView1.setAlpha(0);
        Utils.setTitleStyle(titleView1, "签到", this);
        //给scrollview设置一个渐变透明滑动监听
        sv.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView nestedScrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Starts at 0 and is replaced in both branches before it is applied.
                float alpha = 0;
                // Scroll offset drives the fade of the second title bar. For example, 175 px gives
                // 175 / 350 = 0.5. From 350 px on, the bar is fully opaque and the
                // transparent-background title is hidden.
                if (scrollY >= 350) {
                    alpha = 1;
                    titleView.setVisibility(View.GONE);
                } else {
                    alpha = scrollY / 350.0F;
                    titleView.setVisibility(View.VISIBLE);
                }
                titleView1.setAlpha(alpha);
            }
        });

        //圆角卡片设置阴影
        CardUtils.setCardShadowColor(cardView, getResources().getColor(R.color.colorGray1), getResources().getColor(R.color.transparent));
        CardUtils.setCardShadowColor(cardView1, getResources().getColor(R.color.colorGray1), getResources().getColor(R.color.transparent));

        // Each calendar cell draws its own left and right connector halves. The left half takes
        // this day's state and the right half takes the next day's state, so both halves of the
        // link into day i show day i's state. For example, states [1,1,0] give cell 0 a
        // highlighted right half, cell 1 a highlighted left half and a gray right half, and cell 2
        // a gray left half.
        adapterSign = new MyBaseAdapter<YZInfo.SignDataBean>(context, signList, R.layout.list_item_signin) {
            @Override
            public void convert(MyViewHolder holder, YZInfo.SignDataBean item, int position) {
                holder.setText(R.id.tv_day, item.getName()).setText(R.id.tv, "+" + item.getValue());
                TextView tv_day = holder.getView(R.id.tv_day);
                View left = holder.getView(R.id.left);
                View right = holder.getView(R.id.right);
                Log.i("wrr",position+"/"+signList.size());
                // The first cell has no left connector and the last has no right one. Only middle
                // cells need both halves.
                if (position == 0){
                    left.setVisibility(View.GONE);
                    right.setVisibility(View.VISIBLE);
                    if (signList.get(position+1).getState() == 1) {
                        right.setBackgroundResource(R.color.main_color_tran);
                    } else {
                        right.setBackgroundResource(R.color.gray_line);
                    }
                }else if (position ==signList.size()-1){
                    right.setVisibility(View.GONE);
                    left.setVisibility(View.VISIBLE);
                    if (item.getState() == 1) {
                        left.setBackgroundResource(R.color.main_color_tran);
                    } else {
                        left.setBackgroundResource(R.color.gray_line);
                    }
                }else {
                    right.setVisibility(View.VISIBLE);
                    left.setVisibility(View.VISIBLE);
                    if (item.getState() == 1) {
                        left.setBackgroundResource(R.color.main_color_tran);
                    } else {
                        left.setBackgroundResource(R.color.gray_line);
                    }

                    if (signList.get(position + 1).getState() == 1) {
                        right.setBackgroundResource(R.color.main_color_tran);
                    } else {
                        right.setBackgroundResource(R.color.gray_line);
                    }
                }

                // The background is cleared first because holders are reused. Otherwise a cell
                // that once showed a missed day would keep its gray circle.
                tv_day.setBackground(null);
                if (item.getState() == 1) {
                    holder.setImageResource(R.id.iv, R.drawable.alread_signin);
                    tv_day.setTextColor(getResources().getColor(R.color.colorGray6_7));
                } else {
                    holder.setImageResource(R.id.iv, R.drawable.un_signin);
                    // An unsigned day that is marked lost is drawn as white text on a gray circle.
                    // Other unsigned days get gray text only.
                    if (item.getIs_lost() == 1) {
                        tv_day.setTextColor(getResources().getColor(R.color.white));
                        tv_day.setBackgroundResource(R.drawable.bac_gray4_5_cir3);
                    } else {
                        tv_day.setTextColor(getResources().getColor(R.color.colorGray4_5));
                    }
                }
            }
        };
        rv.setAdapter(adapterSign);
        // Seven columns put one week on each row.
        GridLayoutManager gm = new GridLayoutManager(context, 7);
        rv.setLayoutManager(gm);

        // The title shows progress as completed over available, for example a title of "Share"
        // with 1 of 3 done shows "Share(1/3)". The button state follows finished: 2 is done and
        // disabled, 1 is ready to claim, and any other value is not done yet.
        adapter = new MyBaseAdapter<MissionInfo>(context, tasks, R.layout.list_item_task) {
            @Override
            public void convert(MyViewHolder holder, MissionInfo item, int position) {
                holder.setImageURINoCrop(R.id.iv_pic, item.getImg())
                        .setText(R.id.tv_title, item.getTitle() + "(" + item.getComplete_num() + "/" + item.getAvail_num() + ")")
                        .setText(R.id.tv_desc, item.getDescp());
                TextView tv_do = holder.getView(R.id.tv_do);
                if (item.getFinished() == 2) {
                    tv_do.setText("已完成");
                    tv_do.setEnabled(false);
                    tv_do.setTextColor(getResources().getColor(R.color.white));
                } else if (item.getFinished() == 1) {
                    tv_do.setText("领取");
                    tv_do.setEnabled(true);
                    tv_do.setBackgroundResource(R.drawable.btn_main_cir_selector);
                    tv_do.setTextColor(getResources().getColor(R.color.white));
                } else {
                    // Sub-type 4 tasks get a different label while unfinished, but the button
                    // stays enabled like the others.
                    if (item.getSub_type() == 4) {
                        tv_do.setText("未完成");
                        tv_do.setEnabled(true);
                    } else {
                        tv_do.setText("去完成");
                        tv_do.setEnabled(true);
                    }
                    tv_do.setBackgroundResource(R.drawable.btn_main_cir_selector2);
                    tv_do.setTextColor(getResources().getColor(R.color.main_color));
                }

            }
        };
        rvTask.setAdapter(adapter);
        LinearLayoutManager lm = new LinearLayoutManager(context);
        // Nested scrolling is turned off, so the task list scrolls with the outer NestedScrollView
        // instead of on its own.
        rvTask.setNestedScrollingEnabled(false);
        rvTask.setLayoutManager(lm);


        // The carousel is added once here. getBanners later supplies its images or hides llAdv.
        imageCarouselLayout = new BannerCarouselLayout(context);
        llAdv.addView(imageCarouselLayout);

        adapter.setOnItemClickListener(new MyBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Ignores a click whose position is beyond the list. This can happen after
                // getMissionData has cleared tasks on resume and before the refill arrives.
                if (tasks.size() - 1 < position) {
                    return;
                }
                if (DoubleUtils.isFastDoubleClick()) {// 防抖
                    return;
                }
                Map<String,String> map = new HashMap<String,String>();
                // A finished value of 1 claims the reward. A value of 0 opens the task's target:
                // the custom URL wins when present, otherwise the sub-type picks the target. A
                // value of 2 does nothing.
                if (tasks.get(position).getFinished() == 1) {
                   getYZPoint(position);
                } else if (tasks.get(position).getFinished() == 0) {
                    if (!TextUtils.isEmpty(tasks.get(position).getAnd_url())) {
                        Utils.jumpCustomPage(context, tasks.get(position).getAnd_url());
                    } else if (tasks.get(position).getSub_type() == 1) {
                        // Sends a broadcast with action jump_live_list, logs the click and closes
                        // this screen.
                        Intent intent = new Intent("jump_live_list");
                        sendBroadcast(intent);
                        map.put("ITEM_NAME","观看直播3分钟");
                        map.put("ITEM_ID","2");
                        VollayRequest.collectMsg(Utils.parseCollectMsgParame(context,"TE_SIGNITEM_CLICK","签到页",map));
                        finish();
                    } else if (tasks.get(position).getSub_type() == 2) {
                        Utils.startActivity(context, AllVideoActivity.class);
                        map.put("ITEM_NAME","观看视频3分钟");
                        map.put("ITEM_ID","3");
                        VollayRequest.collectMsg(Utils.parseCollectMsgParame(context,"TE_SIGNITEM_CLICK","签到页",map));
                    } else if (tasks.get(position).getSub_type() == 3) {
                        // finish only schedules the close, so the analytics call after it still
                        // runs.
                        Intent intent = new Intent("jump_home");
                        sendBroadcast(intent);
                        finish();
                        map.put("ITEM_NAME","分享内容给好友或朋友圈");
                        map.put("ITEM_ID","4");
                        VollayRequest.collectMsg(Utils.parseCollectMsgParame(context,"TE_SIGNITEM_CLICK","签到页",map));
                    } else if (tasks.get(position).getSub_type() == 4) {
                        map.put("ITEM_NAME","使用APP超过10分钟");
                        map.put("ITEM_ID","5");
                        VollayRequest.collectMsg(Utils.parseCollectMsgParame(context,"TE_SIGNITEM_CLICK","签到页",map));
                    }else if (tasks.get(position).getSub_type() == 5 ||tasks.get(position).getSub_type() == 6){
                        map.put("ITEM_NAME",tasks.get(position).getTitle());
                        map.put("ITEM_ID",tasks.get(position).getSub_type() == 5?"8":"9");
                        VollayRequest.collectMsg(Utils.parseCollectMsgParame(context,"TE_SIGNITEM_CLICK","签到页",map));
                        if (casketConfigInfo != null){
                            if (casketConfigInfo.getCover_pic() == 0){
                                Utils.startActivity(context,SelectCasketStyleActivity.class);
                            }else {
                                Utils.startActivity(context,MyCasketActivity.class);
                            }
                        }
                    }
                }

            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        });
        // Covers the scroll view until getYZInfo first succeeds and hides it.
        skeletonScreen = CommonUtils.setSkeletonScreen(sv, R.layout.activity_sign_in_default);
    }

    /**
     * Claims the task's reward by its id. On success the points are added to yzNum locally instead
     * of reloading, and the task is marked finished (2) so its button shows done. The analytics
     * ITEM_ID is 8 for sub-type 5, 9 for sub-type 6, and otherwise position plus 2, for example
     * "3" for the task at position 1.
     */
    private void getYZPoint(int position) {
        dialog = LoadingDialogUtils.createLoadingDialog(context, "加载中...");
        VollayRequest.getYZPoint(tasks.get(position).getId(), new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object bean) {
                LoadingDialogUtils.closeDialog(dialog);
                // This is a local of type GetYZInfo. It does not replace the yzInfo field.
                GetYZInfo yzInfo = (GetYZInfo) bean;
                Utils.showToast("颜值   <font color='#FBE945'><b>+" + yzInfo.getPoints() + "</b></font>", R.drawable.lq_icon);
                yzNum += yzInfo.getPoints();
                tvYZ.setText("颜值：" + yzNum);
                tasks.get(position).setFinished(2);
                // Redraws every task row, not only the one claimed.
                adapter.notifyItemRangeChanged(0, tasks.size());
                Map<String,String> map = new HashMap<String,String>();
                if (tasks.get(position).getSub_type() == 5){
                    map.put("ITEM_ID","8");
                }else if (tasks.get(position).getSub_type() == 6){
                    map.put("ITEM_ID","9");
                }else {
                    map.put("ITEM_ID",""+(position+2));
                }
                map.put("POINTS",""+yzInfo.getPoints());
                map.put("ITEM_NAME",tasks.get(position).getTitle());
                VollayRequest.collectMsg(Utils.parseCollectMsgParame(context,"TE_SIGN_SUCCESS","签到页",map));
            }

            @Override
            public void onFiled(Object msg) {
                // The loading dialog is closed on failure too, and the server message is shown.
                LoadingDialogUtils.closeDialog(dialog);
                Utils.showToast(msg.toString());
            }
        });
    }


    /**
     * 获取用户信息
     */
    private void getUserInfo() {
        // Success fills the avatar, the header background and the name. On failure, a NEED_LOGIN
        // message opens the login screen without a duplicate, and a NEED_AGAIN_REQUEST message
        // makes this method call itself again.
        VollayRequest.getUserInfo(new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object bean) {
                {
                    userInfo = (UserInfo) bean;
                    Utils.showImgUrl(context, userInfo.getHead(), rivHead);
                    Utils.showImgUrl(context, userInfo.getSign_pic(), ivHeadBac);
                    tvName.setText(userInfo.getName());
                }
            }

            @Override
            public void onFiled(Object msg) {
                Log.i("wrr", msg.toString());
                if (msg.toString().equals(Constants.NEED_LOGIN)) {
                    Utils.startActivityNoSameActivity(context, LoginActivity.class);
                } else if (Constants.NEED_AGAIN_REQUEST.equals(msg.toString())) {
                    getUserInfo();
                }
            }
        });
    }

    /**
     * An empty banner list hides the carousel and shows the viewAdv placeholder instead. Otherwise
     * picture URLs are collected in list order, so the carousel's position indexes straight into
     * bannerInfos in the click handler.
     */
    private void getBanners() {
        VollayRequest.getSignBanners(new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(final Object bean) {
                final List<BannerInfo> bannerInfos = (List<BannerInfo>) bean;
                if (bannerInfos.size() == 0) {
                    llAdv.setVisibility(View.GONE);
                    viewAdv.setVisibility(View.VISIBLE);
                } else {
                    viewAdv.setVisibility(View.GONE);
                    llAdv.setVisibility(View.VISIBLE);
                    ArrayList<String> list = new ArrayList<>();
                    for (BannerInfo bannerInfo : bannerInfos) {
                        list.add(bannerInfo.getPic());
                    }
                    imageCarouselLayout.setImageResources(list, new BannerCarouselLayout.ImageCycleViewListener() {

                        @Override
                        public void onImageClick(int position, View imageView) {
                            // The banner type picks the target. Most branches first drop a fast
                            // repeat tap.
                            if (bannerInfos.get(position).getType() == 1) {
                                if (DoubleUtils.isFastDoubleClick()) {// 防抖
                                    return;
                                }
                                // A live banner acts only when live content is present and its
                                // status is not 1.
                                if (bannerInfos.get(position).getLive_content() != null && bannerInfos.get(position).getLive_content().getLiveStatus() != 1) {
                                    Utils.getLiveMsg(context, bannerInfos.get(position).getEvent_id() + "", bannerInfos.get(position).getLive_content().getStreamUrl());
                                }
                            } else if (bannerInfos.get(position).getType() == 2) {
                                if (DoubleUtils.isFastDoubleClick()) {// 防抖
                                    return;
                                }
                                Utils.startActivity(context, ArticleDetailActivity.class, bannerInfos.get(position).getArticle_id() + "");
                            } else if (bannerInfos.get(position).getType() == 3) {//秒杀活动
                                if (DoubleUtils.isFastDoubleClick()) {// 防抖
                                    return;
                                } else {
                                    // For type 3, url_type chooses the activity screen. Value 1
                                    // first fetches seckill data and opens that screen from the
                                    // callback.
                                    if (bannerInfos.get(position).getUrl_type() == 1) {//秒杀
                                        getMSData();
                                    } else if (bannerInfos.get(position).getUrl_type() == 2) {
                                        Utils.startActivity(context, NewUserGoodsActivity.class);
                                    } else if (bannerInfos.get(position).getUrl_type() == 3) {//99
                                        Utils.startActivity(context, NineNineActivity.class);
                                    } else if (bannerInfos.get(position).getUrl_type() == 4) {//炸弹夺宝
                                        Utils.startActivity(context, BoomGoodsActivity.class);
                                    }
                                }
                            } else if (bannerInfos.get(position).getType() == 4) {//品牌专区

                                if (DoubleUtils.isFastDoubleClick()) {// 防抖
                                    return;
                                }
                                Intent intent = new Intent(context, WebViewActivity.class);
                                intent.putExtra("path_url", HttpUtil.BASE_URL_HTML + "touringExhibition/#/brandIntro");
                                intent.putExtra("title", "走进BOJEM宝姐");
                                startActivity(intent);

                            } else if (bannerInfos.get(position).getType() == 5) {//卡券

                                if (DoubleUtils.isFastDoubleClick()) {// 防抖
                                    return;
                                }

                                Utils.go2CollectCard(context);

                            } else if (bannerInfos.get(position).getType() == 7) {

                                if (DoubleUtils.isFastDoubleClick()) {// 防抖
                                    return;
                                }
                                Utils.startActivity(context, PMActivity.class);

                            }else if (bannerInfos.get(position).getType() == 8) {//颜值

                                if (DoubleUtils.isFastDoubleClick()) {// 防抖
                                   return;
                                }
                                Intent intent = new Intent("jump_yz");
                                context.sendBroadcast(intent);
                            }
                            else if (bannerInfos.get(position).getType() == 9) {//睡觉小游戏
                                if (DoubleUtils.isFastDoubleClick()) {// 防抖
                                    return;
                                }
                                Intent intent = new Intent(context, SleepWebViewActivity.class);
                                // The token comes from shared preferences, with an empty string
                                // when none is stored.
                                intent.putExtra("path_url", HttpUtil.BASE_URL_HTML + "/sleep_new_version/?token=" +BJHApplication.sp.getString("token","") + "&time=" + System.currentTimeMillis());
                                intent.putExtra("title", "");
                                startActivity(intent);

                            }else if (bannerInfos.get(position).getType() == 10) {//小视频
                                if (DoubleUtils.isFastDoubleClick()) {// 防抖
                                    return;
                                }
                                Utils.startActivity(context,VideoDetailActivity.class,bannerInfos.get(position).getUrl());

                            }else if (bannerInfos.get(position).getType() == 11) {//签到
                                if (DoubleUtils.isFastDoubleClick()) {// 防抖
                                    return;
                                }
                                // Type 11 opens this same sign-in screen.
                                Utils.startActivity(context,SignInActivity.class);
                            }else if (bannerInfos.get(position).getType() == 12) {//商品详情页
                                if (DoubleUtils.isFastDoubleClick()) {// 防抖
                                    return;
                                }
                                Intent intent = new Intent(context, GoodsDetailActivity.class);
                                intent.putExtra("bean_id", bannerInfos.get(position).getUrl());
                                intent.putExtra("act_id", "");
                                intent.putExtra("from", 0);
                                startActivity(intent);
                            }else if (bannerInfos.get(position).getType() == 13) {//导览优质内容H5

                                Intent intent = new Intent(context, TourWebViewActivity.class);
                                intent.putExtra("path_url", bannerInfos.get(position).getUrl());
                                startActivity(intent);
                            } else if (bannerInfos.get(position).getType() == 14) {//页面跳转

                                // Every type-14 banner jumps to its and_url. Only URLs containing
                                // "shakeswab" also send the analytics event with ITEM_ID 10.
                                if (bannerInfos.get(position).getAnd_url().contains("shakeswab")) {
                                    Map<String, String> map = new HashMap<String, String>();
                                    map.put("ITEM_ID", "10");
                                    map.put("ITEM_NAME", "每日摇签");
                                    VollayRequest.collectMsg(Utils.parseCollectMsgParame(context,"TE_SIGNITEM_CLICK","签到页",map));
                                }

                                Utils.jumpCustomPage(context, bannerInfos.get(position).getAnd_url());
                            }
                        }

                        @Override//轮播图切换时的回调
                        public void onImageChange(int position) {
                        }
                    });
                }
            }

            // On failure the banner area keeps its current state and only the message is logged.
            @Override
            public void onFiled(Object msg) {
                Log.i("wrr", msg.toString());
            }
        });
    }

    /**
     * The list is emptied and redrawn before the request is sent, so old rows vanish while it is
     * in flight. Success appends the new tasks and redraws.
     */
    private void getMissionData() {
        tasks.clear();
        adapter.notifyDataSetChanged();
        VollayRequest.getSignMission(new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object bean) {
                tasks.addAll((List<MissionInfo>) bean);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFiled(Object msg) {
            }
        });
    }

    /**
     * One handler for all header and action views, chosen by view id.
     */
    @OnClick({R.id.tv_signin,R.id.iv_sleep, R.id.tv_mx, R.id.tv_yz, R.id.riv_head, R.id.iv_sport,
            R.id.tv_name, R.id.tv_signin_remind, R.id.ll_retroactive})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The detail link and the YZ total open the same screen.
            case R.id.tv_mx://明细
            case R.id.tv_yz:
                if (DoubleUtils.isFastDoubleClick()) {// 防抖
                    return;
                }
                Utils.startActivity(context, YZMXActivity.class);
                break;
            case R.id.riv_head:
            case R.id.tv_name:
                if (DoubleUtils.isFastDoubleClick()) {// 防抖
                    return;
                }
                Utils.startActivity(context, PersonMsgActivity.class);

                break;
            case R.id.iv_sport://运动赚颜值

                if (DoubleUtils.isFastDoubleClick()) {// 防抖
                    return;
                }
                Intent intent = new Intent(context, SportWebViewActivity.class);
                // The token comes from shared preferences, with the current time in milliseconds
                // appended as a query parameter.
                intent.putExtra("path_url", HtmlAddressUtil.SPORT_HTML_ADDRESS + "?token=" + BJHApplication.sp.getString("token","") + "&time=" + System.currentTimeMillis());
                intent.putExtra("title", "");
                startActivity(intent);
                Map<String,String> sport = new HashMap<String,String>();
                sport.put("ITEM_ID","6");
                sport.put("ITEM_NAME","运动赚颜值");
                VollayRequest.collectMsg(Utils.parseCollectMsgParame(context,"TE_SIGNITEM_CLICK","签到页",sport));

                break;
            case R.id.tv_signin:
                if (DoubleUtils.isFastDoubleClick()) {// 防抖
                    return;
                }

                // Reads yzInfo as set by getYZInfo. When missed days exist, the user is asked
                // about retroactive signing instead of signing now. The analytics event is sent on
                // either path.
                if (yzInfo.isExist_lost_sign()) {
                    IsNeedRetroactive();
                } else {
                    doSignIn();
                }
                Map<String,String> signin = new HashMap<String,String>();
                signin.put("ITEM_ID","0");
                signin.put("ITEM_NAME","立即签到");
                VollayRequest.collectMsg(Utils.parseCollectMsgParame(context,"TE_SIGNITEM_CLICK","签到页",signin));
                break;
            case R.id.tv_signin_remind://签到提醒
                if (DoubleUtils.isFastDoubleClick()) {// 防抖
                    return;
                }
                if (userInfo != null) {
                    Utils.startActivity(context, SignInRemindActivity.class, userInfo.getApp_noticed() + "");
                }
                break;
            // Retroactive signing runs only when there are missed days and at least one card. For
            // example, missed days with 0 cards, or no missed days at all, both lead to the card
            // exchange dialog.
            case R.id.ll_retroactive://补签
                if (yzInfo.isExist_lost_sign()) {
                    if (yzInfo.getCard_number() > 0) {
                        doRetroactive();
                    } else {
                        exchangeRetroactiveCard();
                    }
                } else {
                    exchangeRetroactiveCard();
                }
                Map<String,String> buqian = new HashMap<String,String>();
                buqian.put("ITEM_ID","7");
                buqian.put("ITEM_NAME","补签");
                VollayRequest.collectMsg(Utils.parseCollectMsgParame(context,"TE_SIGNITEM_CLICK","签到页",buqian));
                break;
            case R.id.iv_sleep:
                if (DoubleUtils.isFastDoubleClick()) {// 防抖
                    return;
                }
                Intent iv_sleep = new Intent(context, SleepWebViewActivity.class);
                iv_sleep.putExtra("path_url", HttpUtil.BASE_URL_HTML + "sleep_new_version/index.html#/?token=" + BJHApplication.sp.getString("token", "") + "&time=" + System.currentTimeMillis());
                iv_sleep.putExtra("title", "");
                startActivity(iv_sleep);
                Map<String,String> sleep = new HashMap<String,String>();
                sleep.put("ITEM_ID","1");
                sleep.put("ITEM_NAME","睡觉赚颜值");
                VollayRequest.collectMsg(Utils.parseCollectMsgParame(context,"TE_SIGNITEM_CLICK","签到页",sleep));
                break;
        }
    }


    private String dayLotteryPath = "";//每日摇签跳转路径

    /**
     * Does nothing while dayLotteryPath is empty.
     */
    private void goDayLottery() {
        if (!TextUtils.isEmpty(dayLotteryPath)) {
            Utils.jumpCustomPage(context, dayLotteryPath);
        }
    }

    /**
     * Shows the server's description of the missed days. Confirming uses a card if one is held,
     * otherwise it offers the card exchange dialog.
     */
    private void IsNeedRetroactive() {
        MessageDialog dialog = new MessageDialog(context, yzInfo.getExist_lost_sign_desc(), "补签", "取消");
        dialog.show();
        dialog.setClicklistener(new MessageDialog.ClickListenerInterface() {
            @Override
            public void doConfirm() {
                dialog.dismiss();
                if (yzInfo.getCard_number() > 0) {//补签卡
                    doRetroactive();
                } else {//去兑换
                    exchangeRetroactiveCard();
                }
            }

            @Override
            public void doCancel() {
                dialog.dismiss();
            }
        });
    }


    /**
     * Confirming opens the mall page inside MyYZActivity with the stored token and current time.
     * Either button closes the dialog.
     */
    private void exchangeRetroactiveCard() {
        MessageDialog dialog = new MessageDialog(context,
                "没有补签卡了？赶紧去颜值商城兑换吧", "立即兑换", "暂不兑换");
        dialog.show();
        dialog.setClicklistener(new MessageDialog.ClickListenerInterface() {
            @Override
            public void doConfirm() {
                Intent intent = new Intent(context, MyYZActivity.class);
                intent.putExtra("path_url", HttpUtil.BASE_URL_HTML + "web/#/mine" + "?token=" + BJHApplication.sp.getString("token", "") + "&time=" + System.currentTimeMillis());
                startActivity(intent);
                dialog.dismiss();
            }

            @Override
            public void doCancel() {
                dialog.dismiss();
            }
        });
    }

    /**
     * On success, shows the awarded value and reloads getYZInfo, so the calendar, the card count
     * and the total reflect the new sign. A failure only shows the server message.
     */
    private void doRetroactive() {//补签
        VollayRequest.doRetroactive(new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object bean) {
                YZInfo yzInfo1 = (YZInfo) bean;
                Utils.showToast("颜值   <font color='#FBE945'><b>+" + yzInfo1.getValue() + "</b></font>", R.drawable.lq_icon);
                getYZInfo();
                Map<String,String> map = new HashMap<String,String>();
                map.put("ITEM_ID","7");
                map.put("ITEM_NAME","补签");
                map.put("POINTS",""+yzInfo1.getValue());
                VollayRequest.collectMsg(Utils.parseCollectMsgParame(context,"TE_SIGN_SUCCESS","签到页",map));
            }

            @Override
            public void onFiled(Object msg) {
                Utils.showToast(msg.toString());
            }
        });
    }

    /**
     * The button is disabled before the request, so repeated taps cannot send a second sign-in.
     * After success, getYZInfo sets it from is_sign. Only a failure re-enables it here.
     */
    private void doSignIn() {//签到

        tvSignIn.setEnabled(false);
        VollayRequest.doSignIn(new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object bean) {
                YZInfo yzInfo1 = (YZInfo) bean;
                Utils.showToast("颜值   <font color='#FBE945'><b>+" + yzInfo1.getValue() + "</b></font>", R.drawable.lq_icon);
                getYZInfo();
                Map<String,String> map = new HashMap<String,String>();
                map.put("ITEM_ID","0");
                map.put("ITEM_NAME","立即签到");
                map.put("POINTS",""+yzInfo1.getValue());
                VollayRequest.collectMsg(Utils.parseCollectMsgParame(context,"TE_SIGN_SUCCESS","签到页",map));
            }

            @Override
            public void onFiled(Object msg) {
                tvSignIn.setEnabled(true);
                Utils.showToast(msg.toString());
            }
        });
    }


    /**
     * Replaces yzInfo and the displayed total, streak count and card count with server values. It
     * then rebuilds signList and hides the skeleton. On failure, all of these keep their previous
     * values.
     */
    private void getYZInfo() {
        VollayRequest.getYZInfo(new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object bean) {
                yzInfo = (YZInfo) bean;
                yzNum = yzInfo.getYanzhi();
                tvYZ.setText("颜值：" + yzNum);
                tvSignInDay.setText(yzInfo.getSign_num() + "");
                tvNum.setText(yzInfo.getCard_number() + "");
                // The button label and enabled state follow the server's is_sign flag, so a day
                // already signed cannot be signed again from here.
                if (yzInfo.isIs_sign()) {
                    tvSignIn.setText("已签到");
                    tvSignIn.setEnabled(false);
                } else {
                    tvSignIn.setText("立即签到");
                    tvSignIn.setEnabled(true);
                }
                signList.clear();
                signList.addAll(yzInfo.getSign_data());
                adapterSign.notifyDataSetChanged();
                if (skeletonScreen != null){
                    skeletonScreen.hide();
                }
            }

            @Override
            public void onFiled(Object msg) {
            }
        });
    }

    /**
     * 秒杀活动
     */
    private void getMSData() {
        // Passes the size of the returned seckill list to the next screen as a string extra.
        VollayRequest.getMSData("0", new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object bean) {
                SeckillInfo info = (SeckillInfo) bean;
                Utils.startActivity(context, SeckillActivity.class, info.getList().size() + "");
            }

            @Override
            public void onFiled(Object msg) {

            }
        });
    }

    /**
     * Stores the casket config that the type 5 and 6 task clicks read. On failure, the previous
     * value, possibly null, is kept.
     */
    private void getConfig(){
        CasketVolleyRequest.getCasketConfig(new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object bean) {
                casketConfigInfo = (CasketConfigInfo)bean;
            }

            @Override
            public void onFiled(Object msg) {

            }
        });
    }



}
