/*
 * Shows the detail page of one live-stream preview, keyed by the "bean_id" extra kept in session.
 * initView wires the listeners and both list adapters. Each onResume reloads the details through
 * getData and the discussion list through getChats. setInfo then builds the tabs once and
 * refreshes the header, the video or poster, the booking state and the goods list. Two TabLayouts
 * share a set of section labels: holderTabLayout only reserves space in the content, while
 * realTabLayout is moved by translation so it pins at the top. Scroll offsets and tab taps are
 * mapped to section tops so that tab selection and scroll position follow each other. Most taps
 * also send a click event through VollayRequest.collectMsg.
 */
package com.velmetix.bjh.activity;

import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.iwgang.countdownview.CountdownView;
import cn.jzvd.Jzvd;

import com.velmetix.bjh.BJHApplication;
import com.velmetix.bjh.R;
import com.velmetix.bjh.common.activity.MBaseActivity;
import com.velmetix.bjh.common.adapter.MyBaseAdapter;
import com.velmetix.bjh.common.adapter.MyViewHolder;
import com.velmetix.bjh.common.util.Constants;
import com.velmetix.bjh.common.util.Utils;
import com.velmetix.bjh.common.view.LoadingDialogUtils;
import com.velmetix.bjh.common.view.MessageDialog;
import com.velmetix.bjh.common.view.RoundImageView;
import com.velmetix.bjh.common.view.TitleView;
import com.velmetix.bjh.entity.GoodBean;
import com.velmetix.bjh.entity.LiveDetailChatsInfo;
import com.velmetix.bjh.entity.LiveDetailInfo;
import com.velmetix.bjh.entity.LiveGoodsDetailInfo;
import com.velmetix.bjh.view.GoodsDetailDialog;
import com.velmetix.bjh.view.MyJzvdStd;
import com.velmetix.bjh.view.ShareDialog;
import com.velmetix.bjh.view.WantInputDialog;
import com.velmetix.bjh.vollaydata.VollayRequest;
import com.velnetro.common_base.utils.CustomCallbackScrollView;
import com.velnetro.common_base.utils.NetUtil;
import com.velnetro.common_base.volleyutils.HttpUtil;
import com.velnetro.common_base.volleyutils.VollayInterface;
import com.velnetro.common_base.weight.RoundedCornersTransformation2;
import com.google.android.material.tabs.TabLayout;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Shared state: tabTxt decides whether there are three or four sections, and lastPos and isScroll
 * keep the tab highlight and the scroll position from driving each other in a loop. liveDetailInfo
 * stays null until the first successful getData.
 */
public class LiveDetailActivity extends MBaseActivity {

    /**
     * Only sets up views and listeners here; no data is requested until onResume runs getData and
     * getChats.
     */
    @Override
    public void doFlow() {
        initView();
    }

    @BindView(R.id.container)
    LinearLayout container;
    /**
     * Placeholder tab bar inside the scrolled content; its getTop() is the pin threshold used by
     * the scroll callback and the layout listener.
     */
    @BindView(R.id.tablayout_holder)
    TabLayout holderTabLayout;
    /**
     * Tab bar the user actually sees and taps; it is placed with setTranslationY and its custom
     * tab views are kept in realListView.
     */
    @BindView(R.id.tablayout_real)
    TabLayout realTabLayout;
    @BindView(R.id.iv_pre_goods)
    ImageView ivPreGoods;
    @BindView(R.id.tv_cg)
    TextView tvCG;
    @BindView(R.id.tv_detail)
    TextView tvDetail;
    @BindView(R.id.iv_poster)
    ImageView ivPoster;
    @BindView(R.id.ll_chats)
    LinearLayout llChats;
    @BindView(R.id.ll_living)
    LinearLayout llLiving;
    @BindView(R.id.ll_no_goods)
    LinearLayout lllNoGoods;
    @BindView(R.id.tv_yy)
    TextView tvYY;
    @BindView(R.id.rv_chat)
    RecyclerView rvChat;
    @BindView(R.id.rv_goods)
    RecyclerView rvGoods;
    @BindView(R.id.iv_living)
    ImageView ivLiving;
    @BindView(R.id.tv_live_time)
    TextView tvLiveTime;
    @BindView(R.id.tv_yy_num)
    TextView tvYYNum;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.tv_my_name)
    TextView tvMyName;
    @BindView(R.id.rl_chat)
    RelativeLayout rlChat;
    @BindView(R.id.rl_host_info)
    RelativeLayout rlHostInfo;
    @BindView(R.id.rl_goods)
    RelativeLayout rlGoods;
    @BindView(R.id.rl_live_welfare)
    RelativeLayout rlLiveWelfare;
    @BindView(R.id.iv_live_welfare)
    ImageView ivLiveWelfare;
    /**
     * Scroll view that reports offsets through setCallbacks; every section position below is
     * compared against its scroll offset t.
     */
    @BindView(R.id.csv)
    CustomCallbackScrollView scrollView;
    @BindView(R.id.cv)
    CountdownView cv;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.riv_head)
    RoundImageView rivHead;
    @BindView(R.id.iv_bac)
    ImageView ivBac;
    @BindView(R.id.title_view)
    TitleView titleView;
    @BindView(R.id.iv_chat)
    TextView ivChat;
    /**
     * Video player for the preview clip; it is shown only when the info has an mp4, and otherwise
     * ivPoster takes its place.
     */
    @BindView(R.id.jz_video)
    MyJzvdStd myJzvdStd;
    @BindView(R.id.tv_want)
    TextView tvWant;

    private boolean isYY = false;
    /**
     * Tab labels, filled once in setInfo; a size of 3 or 4 selects which index-to-section mapping
     * the scroll and tab listeners use.
     */
    private List<String> tabTxt = new ArrayList<>();
    /**
     * Index of the tab last highlighted, so setScrollPos repaints only when the section under the
     * scroll position changes.
     */
    private int lastPos = 0;
    /**
     * True only while a user drag is in progress (set on ACTION_DOWN); a tab tap clears it so its
     * smooth scroll does not reselect tabs on the way.
     */
    private boolean isScroll;
    private List<LiveDetailChatsInfo> chats = new ArrayList<>();
    private MyBaseAdapter<LiveDetailChatsInfo> chatAdapter;
    /**
     * Live id from the intent; used as the key for every request and as PAGE_PARAM or LIVE_ID in
     * the click events.
     */
    private String session = "";
    private LiveDetailInfo liveDetailInfo;
    /**
     * Loading dialog shared by getData, doCG and doYY; each call overwrites the field, so a
     * callback closes whichever dialog was stored last.
     */
    private Dialog dialog;

    /**
     * Set by setInfo when the time difference is not positive; lets taps on the poster or video
     * open the live room.
     */
    private boolean isInLive = false;

    private void initView() {
        session = getIntent().getStringExtra("bean_id");
        // A TabLayout's first child is the strip that holds the tab views, so dividers set here
        // appear between the real tabs.
        LinearLayout tabStrip = (LinearLayout) realTabLayout.getChildAt(0);
        tabStrip.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        tabStrip.setDividerDrawable(ContextCompat.getDrawable(this, R.drawable.tab_divider));
        tabStrip.setDividerPadding(Utils.dip2px(context, 14));

        // Runs after layout so that holderTabLayout.getTop() has a real value. It then places
        // realTabLayout over the placeholder and reveals it.
        listener = new ViewTreeObserver
                .OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int screenHeight = Utils.getScreenHeight(LiveDetailActivity.this);
                int statusBarHeight = Utils.getStatusBarHeight(context);
                int holerTabHeight = holderTabLayout.getHeight();
                realTabLayout.setTranslationY(holderTabLayout.getTop());
                realTabLayout.setVisibility(View.VISIBLE);
                // Removes itself after the first pass. Without this, every later layout would
                // reset the translation that the scroll callback manages.
                container.getViewTreeObserver().removeOnGlobalLayoutListener(listener);
            }
        };
        container.getViewTreeObserver().addOnGlobalLayoutListener(listener);


        // Returns false so the scroll view still receives and handles the event; it only marks the
        // following scroll as user driven.
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    isScroll = true;
                }
                return false;
            }
        });


        scrollView.setCallbacks(new CustomCallbackScrollView.Callbacks() {
            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                // Keeps the real tab bar at the placeholder's position until the offset passes it,
                // then moves it with the offset. With a holder top of 600, t=200 gives 600 and
                // t=800 gives 800.
                int translationY = Math.max(t, holderTabLayout.getTop());
                realTabLayout.setTranslationY(translationY);
                // Scrolling up collapses the chat entry and scrolling down past 100 px expands it.
                // isanim makes each direction start the animation only once, not on every scroll
                // event.
                if (oldt > t) {
                    if (isanim) {
                        isanim = false;
                        setWantAnim(false);
                    }
                } else {
                    if (t > 100 && !isanim) {
                        isanim = true;
                        setWantAnim(true);
                    }
                }

                if (isScroll) {
                    // Walks sections from last to first, so the deepest section whose top has been
                    // passed wins and the loop stops there.
                    for (int i = tabTxt.size() - 1; i >= 0; i--) {
                        int goodsY = 0;
                        // With three tabs, indexes 0–2 are host info, goods and chats. With four,
                        // the welfare block is inserted at index 2 and chats move to 3.
                        if (tabTxt.size() <= 3) {
                            if (i == 2) {
                                goodsY = llChats.getTop();
                            } else if (i == 1) {
                                goodsY = rlGoods.getTop();
                            } else {
                                goodsY = rlHostInfo.getTop();
                            }
                        } else {
                            if (i == 3) {
                                goodsY = llChats.getTop();
                            } else if (i == 2) {
                                goodsY = rlLiveWelfare.getTop();
                            } else if (i == 1) {
                                goodsY = rlGoods.getTop();
                            } else {
                                goodsY = rlHostInfo.getTop();
                            }
                        }

                        // The 183dp term matches the offset that onTabSelected adds to its scroll
                        // target. At density 3 this is 549 px, so a section at 1000 counts as
                        // reached when t - 549 > 990, i.e. t > 1539. A tab tap scrolling to 1549
                        // therefore lands inside that section.
                        if (t - Utils.dp2px(183) > goodsY - 10) {
                            setScrollPos(i);
                            return;
                        }
                    }
                }
            }
        });

        realTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tabs added in setInfo can fire selection before loading finishes, since an empty
                // TabLayout selects its first added tab. This guard ignores those events until
                // isLoadingComplet is true.
                if (!isLoadingComplet) {
                    return;
                }

                Map<String, String> param = new HashMap<>();
                // Stops the scroll callback from picking tabs while the smooth scroll below runs;
                // the next finger-down re-enables it.
                isScroll = false;
                int goodsY = 0;
                int pos = tab.getPosition();
                // Same index-to-section mapping as the scroll callback, plus the ITEM_NAME and
                // ITEM_ID pair reported for each tab.
                if (tabTxt.size() > 3) {
                    if (pos == 3) {
                        goodsY = llChats.getTop();
                        param.put("ITEM_NAME", "大家说");
                        param.put("ITEM_ID", "3");
                    } else if (pos == 2) {
                        goodsY = rlLiveWelfare.getTop();
                        param.put("ITEM_NAME", "直播福利");
                        param.put("ITEM_ID", "10");
                    } else if (pos == 1) {
                        goodsY = rlGoods.getTop();
                        param.put("ITEM_NAME", "商品预告");
                        param.put("ITEM_ID", "2");
                    } else {
                        goodsY = rlHostInfo.getTop();
                        param.put("ITEM_NAME", "直播预约");
                        param.put("ITEM_ID", "1");
                    }
                } else {
                    if (pos == 2) {
                        goodsY = llChats.getTop();
                        param.put("ITEM_NAME", "大家说");
                        param.put("ITEM_ID", "3");

                    } else if (pos == 1) {
                        goodsY = rlGoods.getTop();
                        param.put("ITEM_NAME", "商品预告");
                        param.put("ITEM_ID", "2");
                    } else {
                        goodsY = rlHostInfo.getTop();
                        param.put("ITEM_NAME", "直播预约");
                        param.put("ITEM_ID", "1");
                    }
                }

                // Scrolls to the section top plus 183dp, the same offset the scroll callback
                // subtracts, so both directions agree on where a section starts.
                scrollView.smoothScrollTo(0, goodsY + Utils.dp2px(183));
                // The highlight is drawn on the custom tab views, so it has to be repainted by
                // hand; lastPos is updated so setScrollPos does not repaint it again.
                setTabSelect(tab.getPosition());
                lastPos = tab.getPosition();

                param.put("PAGE_ID", "VideoPreview");
                param.put("PAGE_PARAM", session);
                VollayRequest.collectMsg(Utils.parseCollectMsgParame(context, "TE_PAGEITEM_CLICK", "直播预告", param));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            // Handles a reselect the same way, so tapping the current tab scrolls back to the
            // start of its section.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                onTabSelected(tab);
            }
        });
        titleView.setTitleColor(R.color.black);
        titleView.setLeftIcon(R.drawable.ic_back);
        titleView.setOnLeftClickListener(new TitleView.OnLeftClickListener() {
            @Override
            public void leftClick() {
                finish();
            }
        });
        titleView.setBgColor(getResources().getColor(R.color.transparent));

        titleView.setStatusBarVisible();
        titleView.setTitle("直播预告");
        titleView.setStatusColor(getResources().getColor(R.color.transparent));


        // Binds discussion rows. Type 3 rows use getHead_pic and a level badge. Every other type
        // uses getAvatar, a fixed host label and badge, and can show the pinned marker.
        chatAdapter = new MyBaseAdapter<LiveDetailChatsInfo>(context, chats, R.layout.list_item_live_detail_chat) {
            @Override
            public void convert(MyViewHolder holder, LiveDetailChatsInfo info, int position) {

                LinearLayout llL = holder.getView(R.id.ll_level);
                ImageView tvTp = holder.getView(R.id.tv_top);

                holder.setText(R.id.tv_content, info.getContent())
                        .setText(R.id.tv_name, info.getName());
                ImageView ivLevelHost = holder.getView(R.id.iv_leve_host);
                ImageView ivLevel = holder.getView(R.id.iv_leve);
                if (info.getType() == 3) {
                    ivLevelHost.setVisibility(View.GONE);
                    ivLevel.setVisibility(View.VISIBLE);

                    holder.setImageURI(R.id.riv_head, info.getHead_pic());

                    tvTp.setVisibility(View.GONE);
                    // A null level hides the badge block entirely; otherwise icon values 0 to 4
                    // each choose a background and icon pair.
                    if (info.getLevel() == null) {
                        llL.setVisibility(View.GONE);
                    } else {
                        llL.setVisibility(View.VISIBLE);
                        holder.setText(R.id.tv_level_name, info.getLevel().getLevel());
                        if (info.getLevel().getIcon() == 0) {
                            llL.setBackground(getResources().getDrawable(R.drawable.border_xf_cirf));
                            holder.setImageResource(R.id.iv_leve, R.drawable.ic_xf_icon);
                        } else if (info.getLevel().getIcon() == 1) {
                            llL.setBackground(getResources().getDrawable(R.drawable.border_tf_cirf));

                            holder.setImageResource(R.id.iv_leve, R.drawable.ic_tf_icon);
                        } else if (info.getLevel().getIcon() == 2) {
                            llL.setBackground(getResources().getDrawable(R.drawable.border_zf_cirf));

                            holder.setImageResource(R.id.iv_leve, R.drawable.ic_zf_icon);
                        } else if (info.getLevel().getIcon() == 3) {
                            llL.setBackground(getResources().getDrawable(R.drawable.border_za_cirf));

                            holder.setImageResource(R.id.iv_leve, R.drawable.ic_za_icon);
                        } else if (info.getLevel().getIcon() == 4) {
                            llL.setBackground(getResources().getDrawable(R.drawable.border_gf_cirf));

                            holder.setImageResource(R.id.iv_leve, R.drawable.ic_gfhf_icon);
                        }
                    }
                } else {
                    ivLevel.setVisibility(View.GONE);
                    ivLevelHost.setVisibility(View.VISIBLE);
                    holder.setImageURI(R.id.riv_head, info.getAvatar());
                    // Writing the constant first keeps a null is_top from throwing; null or any
                    // other value hides the pinned marker.
                    if ("1".equals(info.getIs_top())) {
                        tvTp.setVisibility(View.VISIBLE);
                    }else{
                        tvTp.setVisibility(View.GONE);
                    }
                    holder.setText(R.id.tv_level_name, "主播");

                    llL.setBackground(getResources().getDrawable(R.drawable.border_host_cirf));
                    holder.setImageResource(R.id.iv_leve_host, R.drawable.ic_mkf);
                }
            }
        };

        rvChat.setAdapter(chatAdapter);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        // Nested scrolling is off so the list scrolls with the outer scroll view, which the
        // section offsets depend on.
        rvChat.setNestedScrollingEnabled(false);
        rvChat.setLayoutManager(manager);


        // Binds goods rows from goods, a copy of liveDetailInfo.getGoodsList() made in setInfo, so
        // row positions match indexes in that list.
        goodsAdapter = new MyBaseAdapter<GoodBean>(context, goods, R.layout.list_item_live_detail_shop) {
            @Override
            public void convert(MyViewHolder holder, GoodBean info, int position) {

                holder.setImageURI(R.id.iv_pic, info.getOriginal_img(), 8, RoundedCornersTransformation2.CornerType.ALL)
                        .setText(R.id.tv_name, info.getGoods_name())
                        .setText(R.id.tv_desc, info.getGoods_remark());
                if (TextUtils.isEmpty(info.getMp4())) {
                    holder.getView(R.id.iv_play).setVisibility(View.GONE);
                } else {
                    holder.getView(R.id.iv_play).setVisibility(View.VISIBLE);
                }
                TextView tvXKZX = holder.getView(R.id.tv_xkzx);
                TextView tvName = holder.getView(R.id.tv_name);
                TextView tvLevevDesc = holder.getView(R.id.tv_level_desc);
                TextView tvPay = holder.getView(R.id.tv_pay);
                tvLevevDesc.setVisibility(View.GONE);
                TextView tvMarketPrice = holder.getView(R.id.tv_market_price);
                // Goods with is_integral_good 1 and text_decoration 1 show the integral price
                // after the original-price label; all others show the market price.
                if (info.getIs_integral_good() == 1) {
                    if (info.getText_decoration() == 1) {
                        tvMarketPrice.setText("原价:¥" + info.getIntegral_price());
                    } else {
                        tvMarketPrice.setText("市场价:¥" + info.getMarket_price());
                    }
                } else {
                    tvMarketPrice.setText("市场价:¥" + info.getMarket_price());
                }
                // The integral tag takes precedence over the new-customer tag; when neither flag
                // is 1 the tag is hidden.
                if (info.getIs_integral_good() == 1) {
                    tvXKZX.setVisibility(View.VISIBLE);
                    tvXKZX.setText("宝币兑换");
                    tvXKZX.setBackgroundResource(R.drawable.bac_goods_tj_shape);
                    //新客专享
                } else if (info.getOnly_new_see() == 1) {
                    tvXKZX.setVisibility(View.VISIBLE);
                    tvXKZX.setBackgroundResource(R.drawable.xkzx_bac);
                    tvXKZX.setText("新客专享");
                } else {
                    tvXKZX.setVisibility(View.GONE);
                }
                // A live_status of 3 hides the booking button. While liveDetailInfo is null the
                // button's visibility is left unchanged.
                if (liveDetailInfo != null) {
                    if (liveDetailInfo.getInfo().getLive_status() == 3) {
                        tvPay.setVisibility(View.GONE);
                    } else {
                        tvPay.setVisibility(View.VISIBLE);
                    }
                }
                if (info.getIsBooked() == 0) {
                    tvPay.setText("立即预约");
                    tvPay.setTextColor(getResources().getColor(R.color.qing));
                    tvPay.setBackgroundResource(R.drawable.border_qing_cirf);
                } else {
                    tvPay.setTextColor(getResources().getColor(R.color.colorGrayc9));
                    tvPay.setBackgroundResource(R.drawable.border_c9_cir20);
                    tvPay.setText("已预约");
                }


                // The picture opens the clip when the goods item has an mp4. Otherwise, like the
                // row itself, it opens the full detail page or the dialog according to
                // is_show_goods_content.
                holder.getView(R.id.iv_pic).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!TextUtils.isEmpty(info.getMp4())) {
                            seeVideo(position);
                        } else if (info.getIs_show_goods_content() == 1) {
                            seeGoodsDetail(info.getGoods_id());
                        } else {
                            seeDialogGoodsDetail(info.getGoods_id());
                        }
                    }
                });

                holder.getView(R.id.rl_click).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (info.getIs_show_goods_content() == 1) {

                            seeGoodsDetail(info.getGoods_id());
                        } else {
                            seeDialogGoodsDetail(info.getGoods_id());
                        }
                    }
                });

                holder.getView(R.id.tv_pay).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Only unbooked goods send a booking request; tapping a booked item does
                        // nothing.
                        if (info.getIsBooked() == 0) {

                            doGoodsYY(info.getGoods_id() + "",position);
                        }
                    }
                });
                holder.getView(R.id.tv_see_video).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
            }
        };
        rvGoods.setAdapter(goodsAdapter);
        LinearLayoutManager goodsManager = new LinearLayoutManager(context);
        rvGoods.setNestedScrollingEnabled(false);
        rvGoods.setLayoutManager(goodsManager);
    }

    /**
     * The click event is sent before the status check, so it is reported even when a live_status
     * of 3 shows the toast and blocks navigation.
     */
    private void seeGoodsDetail(int id) {
        Map<String, String> param = new HashMap<>();
        param.put("PAGE_ID", "VideoPreview");
        param.put("PAGE_PARAM",  session);
        param.put("ITEM_NAME",  "商品");
        param.put("ITEM_ID", "7");

        param.put("SHARE_PARAM", id + "");
        VollayRequest.collectMsg(Utils.parseCollectMsgParame(context, "TE_PAGEITEM_CLICK", "直播预告", param));

        // Reads liveDetailInfo without a null check. It is only reached from goods rows, which
        // exist only after setInfo has run.
        if (liveDetailInfo.getInfo().getLive_status() == 3) {

            Utils.showToast("直播已结束");
            return;
        }
        Intent intent = new Intent(context, LiveGoodsDetailActivity.class);
        intent.putExtra("bean_id", "" + id);
        intent.putExtra("type", 1);
        startActivity(intent);
    }

    /**
     * Fetches the goods detail and shows it in GoodsDetailDialog; on failure nothing is shown.
     */
    private void seeDialogGoodsDetail(int id) {
        Map<String, String> param = new HashMap<>();
        param.put("PAGE_ID", "VideoPreview");
        param.put("PAGE_PARAM",  session);
        param.put("ITEM_NAME",  "商品");
        param.put("ITEM_ID", "7");

        param.put("SHARE_PARAM", id + "");
        VollayRequest.collectMsg(Utils.parseCollectMsgParame(context, "TE_PAGEITEM_CLICK", "直播预告", param));


        // The cast to LiveGoodsDetailInfo relies on getDialogGoodsDetail delivering that type on
        // success.
        VollayRequest.getDialogGoodsDetail(id, new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object data) {

                LiveGoodsDetailInfo info = (LiveGoodsDetailInfo) data;
                GoodsDetailDialog.showDialog(getSupportFragmentManager(), info);

            }

            @Override
            public void onFiled(Object data) {

            }
        });
    }

    /**
     * Reloads everything on each resume. The chat list is emptied and redrawn before getChats,
     * because getChats appends to chats.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getData();
        chats.clear();
        chatAdapter.notifyDataSetChanged();
        getChats();
    }

    /**
     * Held in a field so the anonymous listener can remove itself after its first call.
     */
    private ViewTreeObserver.OnGlobalLayoutListener listener;

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    /**
     * Receives the section index found by the scroll callback and repaints tabs only when it
     * differs from lastPos.
     */
    private void setScrollPos(int i) {
        Log.i("wrr1232", "滑动了" + i);
        if (lastPos != i) {
            Log.i("wrr", i + "位置");
            setTabSelect(i);
        }
        lastPos = i;
    }

    /**
     * Placeholder tabs use the same view setup as the real ones so both bars get the same height;
     * their views are kept in holderListView.
     */
    public void addTabHolder(TabLayout tabLayout, String text) {
        View tabView = getTabView(context, text, Utils.dip2px(context, 30), Utils.dip2px(context, 3), 13);
        holderListView.add(tabView);
        tabLayout.addTab(tabLayout.newTab().setCustomView(tabView));
    }

    /**
     * The first real tab is drawn highlighted when it is added, since setTabSelect has not run
     * yet.
     */
    public void addTabReal(TabLayout tabLayout, String text) {
        View tabView = getTabView(context, text, Utils.dip2px(context, 30), Utils.dip2px(context, 3), 13);
        realListView.add(tabView);
        if (realListView.size() == 1) {
            TextView name = tabView.findViewById(R.id.tab_item_text);
            View indicator = tabView.findViewById(R.id.tab_item_indicator);
            name.setTextColor(Color.parseColor("#FF3366"));
            indicator.setVisibility(View.VISIBLE);
        }
        tabLayout.addTab(tabLayout.newTab().setCustomView(tabView));
    }

    /**
     * 获得TabView
     *
     * @param context     上下文
     * @param text        文本
     * @param indicaWidth 指示条目宽度
     * @param height      指示条目高度
     * @param textSize    文本大小
     */
    public static View getTabView(Context context, String text, int indicaWidth, int height, int textSize) {
        //加载布局文件
        View tabView = LayoutInflater.from(context).inflate(R.layout.tab_item_layout, null);
        //获得标题容器，设置指示条目大小
        TextView name = tabView.findViewById(R.id.tab_item_text);
        // Passing an indicaWidth of 0 or less keeps the indicator size given in the layout file.
        if (indicaWidth > 0) {//设置指示条目大小
            View indicator = tabView.findViewById(R.id.tab_item_indicator);
            ViewGroup.LayoutParams layoutParams = indicator.getLayoutParams();
            layoutParams.width = indicaWidth;
            layoutParams.height = height;
            indicator.setLayoutParams(layoutParams);
        }

        name.setTextSize(textSize);//设置标题大小
        name.setText(text);//设置标题文字
        return tabView;
    }


    /**
     * Becomes true once the tabs are built, which opens onTabSelected to taps.
     */
    private boolean isLoadingComplet = false;

    /**
     * Builds tabs only while tabTxt is empty, so repeated calls from onResume or the countdown
     * refresh the content without adding duplicate tabs.
     */
    private void setInfo() {
        if (tabTxt.size() <= 0) {
            // An empty welfare image gives three tabs and hides the welfare block. A present one
            // gives four tabs and loads the image at screen width minus 50dp.
            if (TextUtils.isEmpty(liveDetailInfo.getInfo().getGoods_well_img())) {

                tabTxt.add("直播预约");
                tabTxt.add("商品预告");
                tabTxt.add("大家说");
                rlLiveWelfare.setVisibility(View.GONE);
            } else {

                tabTxt.add("直播预约");
                tabTxt.add("商品预告");
                tabTxt.add("直播福利");
                tabTxt.add("大家说");
                rlLiveWelfare.setVisibility(View.VISIBLE);
                Utils.showImgUrl(context, ivLiveWelfare, liveDetailInfo.getInfo().getGoods_well_img(), 5, Utils.getScreenWidth(LiveDetailActivity.this) - Utils.dp2px(50));
            }

            for (int i = 0; i < tabTxt.size(); i++) {
                addTabHolder(holderTabLayout, tabTxt.get(i));
                addTabReal(realTabLayout, tabTxt.get(i));
            }
            Log.i("wrr1232", "加载王");
            isLoadingComplet = true;
        }
        // The greeting reads "name" from the application's shared preferences and falls back to an
        // empty string.
        tvMyName.setText("hi " + BJHApplication.sp.getString("name", ""));
        tvName.setText(liveDetailInfo.getInfo().getName());
        if (!TextUtils.isEmpty(liveDetailInfo.getInfo().getGoods_pre_img())) {
            ivPreGoods.setVisibility(View.VISIBLE);
            Utils.showImgUrl(context, ivPreGoods, liveDetailInfo.getInfo().getGoods_pre_img(), 5, Utils.getScreenWidth(LiveDetailActivity.this) - Utils.dp2px(50));
        } else {
            ivPreGoods.setVisibility(View.GONE);
        }

        // The title's top margin depends on the intro: 10dp when the intro is hidden, 0 when it is
        // shown.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) tvName.getLayoutParams();


        // isUrge 0 shows the active button; any other value shows the done state, which doCG also
        // sets after success.
        if (liveDetailInfo.getIsUrge() == 0) {
            tvCG.setText("催更");
            tvCG.setTextColor(getResources().getColor(R.color.qing));
            tvCG.setBackgroundResource(R.drawable.border_qing_cirf);
        } else {
            tvCG.setTextColor(getResources().getColor(R.color.colorGrayc9));
            tvCG.setBackgroundResource(R.drawable.border_c9_cir20);
            tvCG.setText("已催更");
        }
        if (TextUtils.isEmpty(liveDetailInfo.getInfo().getIntro())) {
            tvDetail.setVisibility(View.GONE);
            lp.topMargin = (Utils.dp2px(10));

        } else {
            tvDetail.setVisibility(View.VISIBLE);
            tvDetail.setText(liveDetailInfo.getInfo().getIntro());
            lp.topMargin = (0);
        }
        tvName.setLayoutParams(lp);
        // With no mp4 only the poster image is shown. Otherwise the player is set up with the same
        // cover image as its poster.
        if (TextUtils.isEmpty(liveDetailInfo.getInfo().getMp4())) {
            ivPoster.setVisibility(View.VISIBLE);
            myJzvdStd.setVisibility(View.GONE);
            Utils.showImgUrl(context, liveDetailInfo.getInfo().getRectangle_cover_img(), ivPoster);
        } else {
            ivPoster.setVisibility(View.GONE);
            myJzvdStd.setVisibility(View.VISIBLE);
            myJzvdStd.setUp(liveDetailInfo.getInfo().getMp4(), "", 0);
            Utils.showImgUrl(context, liveDetailInfo.getInfo().getRectangle_cover_img(), myJzvdStd.posterImageView);

            // Starts playback on its own only when NetUtil.getNetWorkState returns 1; otherwise
            // the user has to start it.
            if(NetUtil.getNetWorkState(context) == 1){
                myJzvdStd.startVideo();
            }
        }
        Utils.showImgUrl(context, liveDetailInfo.getImg(), rivHead);
        Utils.showBlurImgUrl(context, liveDetailInfo.getImg(), ivBac);
        tvLiveTime.setText(liveDetailInfo.getInfo().getTime_desc());
        if (liveDetailInfo.getInfo().getLive_status() == 3) {
            tvYY.setVisibility(View.GONE);
        }
        // A positive timeDiff is treated as seconds: 90 becomes 90000 passed to cv.start. The
        // booking button shows the booked state when getIsBook is 1.
        if (liveDetailInfo.getTimeDiff() > 0) {//倒计时还未开始
            llLiving.setVisibility(View.GONE);
            cv.setVisibility(View.VISIBLE);
            tvYYNum.setText(liveDetailInfo.getBookNum() + "人已预约");
            cv.start(liveDetailInfo.getTimeDiff() * 1000);
            if (liveDetailInfo.getIsBook() == 1) {
                tvYY.setEnabled(false);
                tvYY.setText("已预约");
            } else {
                tvYY.setEnabled(true);
                tvYY.setText("立即预约");
            }
            // Reloads the details when the countdown ends, so setInfo runs again and can take the
            // live branch.
            cv.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
                @Override
                public void onEnd(CountdownView cv) {

                    getData();
                }
            });
            isInLive = false;
        } else {
            isInLive = true;
            cv.setVisibility(View.GONE);
            llLiving.setVisibility(View.VISIBLE);
            // Status 3 returns here. This also skips the goods-list block at the end, so goods are
            // not refreshed on this path.
            if (liveDetailInfo.getInfo().getLive_status() == 3) {
                return;
            }
            tvYY.setEnabled(true);
            tvYY.setText("前往观看");
            Utils.showImgUrl(context, R.drawable.ic_living, ivLiving);
            // The prompt is shown on every setInfo in this branch, and setInfo runs on every
            // onResume.
            MessageDialog messageDialog = new MessageDialog(context, "当前直播已开始，是否进入直播间观看？", "是", "否");
            messageDialog.show();
            messageDialog.setClicklistener(new MessageDialog.ClickListenerInterface() {
                @Override
                public void doConfirm() {
                    messageDialog.dismiss();
                    Utils.getLiveMsg(context, session, liveDetailInfo.getStream_url());
                }

                @Override
                public void doCancel() {
                    messageDialog.dismiss();
                }
            });

        }
        // No goods and no preview image shows the empty view. Any goods replace the list. Only a
        // preview image adds a 10dp top margin to it.
        if (liveDetailInfo.getGoodsList().size() <= 0 && TextUtils.isEmpty(liveDetailInfo.getInfo().getGoods_pre_img())) {

            lllNoGoods.setVisibility(View.VISIBLE);
        } else if (liveDetailInfo.getGoodsList().size() > 0) {
            goods.clear();
            goods.addAll(liveDetailInfo.getGoodsList());
            goodsAdapter.notifyDataSetChanged();
            lllNoGoods.setVisibility(View.GONE);
        } else {
            RelativeLayout.LayoutParams lp1 = (RelativeLayout.LayoutParams) ivPreGoods.getLayoutParams();

            lp1.topMargin = (Utils.dp2px(10));
            ivPreGoods.setLayoutParams(lp1);
        }

    }

    /**
     * Created on the first showInput and reused after that.
     */
    WantInputDialog inputDialog;
    /**
     * True while the chat entry is expanded; read and flipped by the scroll callback.
     */
    boolean isanim = false;

    @Override
    public void onBackPressed() {
        // Lets the player use the back press first, for example to leave full screen, before the
        // activity finishes.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @OnClick({R.id.iv_poster, R.id.rl_chat, R.id.tv_cg, R.id.iv_share, R.id.jz_video, R.id.tv_yy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_yy:
                // Chooses the action by the button's current text, which setInfo sets to the watch
                // label only in the live branch.
                if ("前往观看".equals(tvYY.getText().toString())) {
                    Utils.getLiveMsg(context, session, liveDetailInfo.getStream_url());
                } else {
                    doYY();
                }
                break;
            case R.id.jz_video:
            case R.id.iv_poster:
                // Taps on the poster or the player open the live room only after setInfo has set
                // isInLive.
                if (isInLive) {
                    Utils.getLiveMsg(context, session, liveDetailInfo.getStream_url());
                }
                break;


            case R.id.tv_cg:
                if (liveDetailInfo == null) {
                    return;
                }
                doCG();
                Map<String, String> param3 = new HashMap<>();
                param3.put("PAGE_ID", "VideoPreview");
                param3.put("PAGE_PARAM", session);
                param3.put("ITEM_NAME", "催更");
                param3.put("ITEM_ID", "4");
                VollayRequest.collectMsg(Utils.parseCollectMsgParame(context, "TE_PAGEITEM_CLICK", "直播预告", param3));
                break;
            case R.id.rl_chat:
                showInput();
                break;
            case R.id.iv_share:
                doShare();
                Map<String, String> param2 = new HashMap<>();
                param2.put("PAGE_ID", "VideoPreview");
                param2.put("PAGE_PARAM", session);
                param2.put("ITEM_NAME", "分享");
                param2.put("ITEM_ID", "6");
                VollayRequest.collectMsg(Utils.parseCollectMsgParame(context, "TE_PAGEITEM_CLICK", "直播预告", param2));
                break;
        }
    }

    /**
     * Sends the urge request; on success the button switches to the done state and the local model
     * is marked, so the state holds until the next getData.
     */
    private void doCG() {

        if (liveDetailInfo == null) {
            return;
        }
        dialog = LoadingDialogUtils.createLoadingDialog(context, "加载中...");

        VollayRequest.doCG(session, new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object data) {
                Utils.showToast(data.toString());
                LoadingDialogUtils.closeDialog(dialog);
                tvCG.setTextColor(getResources().getColor(R.color.colorGrayc9));
                tvCG.setBackgroundResource(R.drawable.border_c9_cir20);
                tvCG.setText("已催更");
                liveDetailInfo.setIsUrge(1);
            }

            @Override
            public void onFiled(Object data) {
                Utils.showToast(data.toString());
                LoadingDialogUtils.closeDialog(dialog);
            }
        });
    }

    private void doShare() {
        if (liveDetailInfo == null) {
            return;
        }

        // A share_url containing "http" opens the share dialog with fromId=12 appended: "page"
        // becomes "page?fromId=12" and "page?a=1" becomes "page?a=1&fromId=12". Any other value
        // goes to the mini-program share.
        if (liveDetailInfo.getInfo().getShare_url().contains("http")) {


            ShareDialog shareDialog = new ShareDialog(context, liveDetailInfo.getInfo().getName(), liveDetailInfo.getInfo().getIntro(), Utils.addShareUrl(liveDetailInfo.getInfo().getShare_url() + (liveDetailInfo.getInfo().getShare_url().contains("?") ? "&fromId=12" : "?fromId=12")), liveDetailInfo.getInfo().getShare_img());
            shareDialog.show();
            shareDialog.setClicklistener(new ShareDialog.ClickListenerInterface() {
                @Override
                public void shareWechat() {
                    Map<String, String> param = new HashMap<>();
                    param.put("SHARE_TYPE", "1");
                    param.put("PAGE_ID", "VideoPreview");
                    param.put("SHARE_STATUS", "1");
                    param.put("SHARE_URL", Utils.addShareUrl(liveDetailInfo.getInfo().getShare_url()));
                    param.put("SHARE_PARAM", session);
                    param.put("LIVE_ID", session);
                    VollayRequest.collectMsg(Utils.parseCollectMsgParame(context, "TE_SHARE_CLICK", "直播讨论区", param));
                }

                @Override
                public void shareWechatMoment() {
                    Map<String, String> param = new HashMap<>();
                    param.put("SHARE_TYPE", "2");
                    param.put("PAGE_ID", "VideoPreview");
                    param.put("SHARE_STATUS", "1");
                    param.put("SHARE_URL", Utils.addShareUrl(liveDetailInfo.getInfo().getShare_url()));
                    param.put("SHARE_PARAM", session);
                    param.put("LIVE_ID", session);
                    VollayRequest.collectMsg(Utils.parseCollectMsgParame(context, "TE_SHARE_CLICK", "直播讨论区", param));
                }
            });
        } else {
            doShareMiniProgrammer();
            Map<String, String> param = new HashMap<>();
            param.put("SHARE_TYPE", "3");
            param.put("PAGE_ID", "VideoPreview");
            param.put("SHARE_STATUS", "1");
            param.put("SHARE_URL", Utils.addShareUrl(liveDetailInfo.getInfo().getShare_url()));
            param.put("SHARE_PARAM", session);
            param.put("LIVE_ID", session);
            VollayRequest.collectMsg(Utils.parseCollectMsgParame(context, "TE_SHARE_CLICK", "直播讨论区", param));

        }
        // Runs for both branches, right after the share UI is started and without waiting for the
        // user to pick a target.
        doShareRecord();
    }

    private void doShareRecord() {
        // The result is ignored; both callbacks are empty.
        VollayRequest.doShareRecord(liveDetailInfo.getInfo().getShare_url(), new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object data) {

            }

            @Override
            public void onFiled(Object data) {

            }
        });
    }

    private void doShareMiniProgrammer() {


        // Utils.shareMini runs on a new thread, and any exception it throws is caught there so the
        // thread simply ends.
        new Thread() {
            public void run() {
                super.run();
                try {
                    Utils.shareMini(context, "YOUR_MINI_PROGRAM_ID", HttpUtil.BASE_URL, liveDetailInfo.getInfo().getName(), liveDetailInfo.getInfo().getIntro(), Utils.addShareUrl(liveDetailInfo.getInfo().getShare_url()), liveDetailInfo.getInfo().getShare_img(), "");
                } catch (Exception e) {
                }
            }
        }.start();

    }


    private void doLike() {
        VollayRequest.doLiveDetailLike(session, new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object data) {

            }

            @Override
            public void onFiled(Object data) {

            }
        });
    }

    /**
     * pos is a row position from the goods adapter, which matches the index in getGoodsList
     * because goods is copied from it.
     */
    private void seeVideo(int pos) {
        Intent intent = new Intent(context, PlayVideoActivity.class);
        intent.putExtra("arg0", liveDetailInfo.getGoodsList().get(pos).getMp4());
        context.startActivity(intent);
    }


    /**
     * A reused dialog is only shown again, so the click event below is sent only the first time
     * the dialog is created.
     */
    public void showInput() {
        if (inputDialog != null) {
            inputDialog.show();
            return;
        }
        inputDialog = new WantInputDialog(this);
        inputDialog.show();
        inputDialog.setOnTextSendListener(new WantInputDialog.OnTextSendListener() {
            @Override
            public void onTextSend(String msg) {
                sendContent(msg);
            }
        });

        Map<String, String> param = new HashMap<>();
        param.put("PAGE_ID", "VideoPreview");
        param.put("PAGE_PARAM", session);
        param.put("ITEM_NAME", "想买");
        param.put("ITEM_ID", "5");
        VollayRequest.collectMsg(Utils.parseCollectMsgParame(context, "TE_PAGEITEM_CLICK", "直播预告", param));
    }


    /**
     * Shows the loading dialog, stores the result and calls setInfo. On failure only the dialog is
     * closed and the previous liveDetailInfo is kept.
     */
    private void getData() {
        dialog = LoadingDialogUtils.createLoadingDialog(context, "加载中...");
        VollayRequest.getLiveDetailInfo(session, new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object data) {
                LoadingDialogUtils.closeDialog(dialog);
                liveDetailInfo = (LiveDetailInfo) data;
                setInfo();
            }

            @Override
            public void onFiled(Object data) {
                LoadingDialogUtils.closeDialog(dialog);
            }
        });
    }


    /**
     * Reports the click and then books the goods item. On success only the local copy at position
     * is marked booked, and all rows are rebound so the button changes.
     */
    private void doGoodsYY(String pid,int position) {

        Map<String, String> param = new HashMap<>();
        param.put("PAGE_ID", "VideoPreview");
        param.put("PAGE_PARAM", session);
        param.put("ITEM_NAME","商品预约");
        param.put("ITEM_ID", "8");
        param.put("SHARE_PARAM",  pid);
        VollayRequest.collectMsg(Utils.parseCollectMsgParame(context, "TE_PAGEITEM_CLICK", "直播预告", param));

        VollayRequest.doLiveDetailGoodsYY(pid, new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object data) {
                Utils.showToast(data.toString());
                goods.get(position).setIsBooked(1);
                goodsAdapter.notifyItemRangeChanged(0,goods.size());
            }

            @Override
            public void onFiled(Object data) {
                Utils.showToast(data.toString());


            }
        });

    }
    private void doYY() {
        dialog = LoadingDialogUtils.createLoadingDialog(context, "加载中...");
        VollayRequest.doYY(session, new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object data) {
                Utils.showToast("预约提醒成功");
                LoadingDialogUtils.closeDialog(dialog);
                tvYY.setText("已预约");
                // Java evaluates getBookNum() + 1 before joining it to the text, so a count of 41
                // is shown as 42, not as "411".
                tvYYNum.setText(liveDetailInfo.getBookNum() + 1 + "人已预约");
                tvYY.setEnabled(false);
                Map<String, String> param = new HashMap<>();
                param.put("PAGE_ID", "VideoPreview");
                param.put("LIVE_ID", session);
                param.put("ITEM_NAME", "普通预约");
                param.put("ITEM_ID", "1");
                VollayRequest.collectMsg(Utils.parseCollectMsgParame(context, "TE_LIVEBOOK_SUCCESS", "直播预告", param));
            }

            @Override
            public void onFiled(Object data) {
                // Failures other than Constants.NEED_LOGIN show the already-booked message; a
                // login failure shows no toast.
                if (!data.toString().equals(Constants.NEED_LOGIN)) {
                    Utils.showToast("您已预约，直播开始前会通知你");
                }
                LoadingDialogUtils.closeDialog(dialog);
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releases every player when the page leaves the foreground; setInfo sets the video up
        // again after the next onResume.
        Jzvd.releaseAllVideos();
    }

    /**
     * Appends the fetched items to chats, so each caller has to clear the list first.
     */
    private void getChats() {
        VollayRequest.getLiveDetailChats(session, new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object data) {
                // The unchecked cast relies on getLiveDetailChats delivering a list of
                // LiveDetailChatsInfo on success.
                chats.addAll((List<LiveDetailChatsInfo>) data);
                chatAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFiled(Object data) {

            }
        });
    }

    private void sendContent(String content) {
        // Needs liveDetailInfo, because its type goes with the message. After a successful send
        // the list is cleared and fetched again, so the new entry shows in server order.
        VollayRequest.sendDiscussContent(session, liveDetailInfo.getType(), content, new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object data) {
                chats.clear();
                getChats();
            }

            @Override
            public void onFiled(Object data) {

            }
        });
    }

    /**
     * 通过反射 slidingTabIndicator 设置每个 tab 的左右间距
     *
     * @param tabLayout   TabLayout
     * @param leftDip     单位：dip 左间距
     * @param rightDip    单位：dip 右间距
     */
    public void setIndicator(TabLayout tabLayout, int leftDip, int rightDip) {
        // Reads the TabLayout field named "slidingTabIndicator" by reflection to reach the strip
        // of tab views.
        Class<?> tabLayoutClass = tabLayout.getClass();
        Field tabStrip = null;
        try {
            tabStrip = tabLayoutClass.getDeclaredField("slidingTabIndicator");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
        tabStrip.setAccessible(true);
        LinearLayout llTab = null;
        try {
            llTab = (LinearLayout) tabStrip.get(tabLayout);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        // Converts the dip margins to pixels with the system display metrics. Each tab then gets
        // zero padding, width 0 with weight 1, and these margins, so all tabs share the strip
        // equally.
        int left = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, leftDip, Resources.getSystem().getDisplayMetrics()));
        int right = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, rightDip, Resources.getSystem().getDisplayMetrics()));

        for (int i = 0; i < llTab.getChildCount(); i++) {
            View child = llTab.getChildAt(i);
            child.setPadding(0, 0, 0, 0);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
            params.leftMargin = left;
            params.rightMargin = right;
            child.setLayoutParams(params);
            child.invalidate();
        }
    }

    /**
     * Highlights only pos and clears every other real tab. A null view ends the loop early.
     */
    private void setTabSelect(int pos) {
        for (int i = 0; i < realListView.size(); i++) {
            View tabView = realListView.get(i);
            if (tabView == null) {
                return;
            }
            TextView name = tabView.findViewById(R.id.tab_item_text);
            View indicator = tabView.findViewById(R.id.tab_item_indicator);
            if (i == pos) {
                name.setTextColor(Color.parseColor("#FF3366"));
                indicator.setVisibility(View.VISIBLE);
            } else {
                name.setTextColor(getResources().getColor(R.color.black));
                indicator.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Placeholder tab views kept so they stay in step with the real ones; both lists are filled in
     * the same loop in setInfo.
     */
    private List<View> holderListView = new ArrayList<>();
    private List<View> realListView = new ArrayList<>();
    /**
     * Backing list of goodsAdapter, replaced from liveDetailInfo in setInfo and changed in place
     * by doGoodsYY.
     */
    private List<GoodBean> goods = new ArrayList<>();
    private MyBaseAdapter<GoodBean> goodsAdapter;


    /**
     * Animates rlChat's width over 500 ms between the screen width minus 81dp and 42dp; open swaps
     * the ends so it grows. On a 1080 px screen at density 3, opening goes from 126 to 837.
     */
    private void setWantAnim(boolean open) {

        int startWidth = Utils.getScreenWidth(this) - Utils.dp2px(81);
        int endWidth = Utils.dp2px(42);
        if (open) {
            int temp = startWidth;
            startWidth = endWidth;
            endWidth = temp;
        }
        ValueAnimator anim = ValueAnimator.ofInt(startWidth, endWidth)
                .setDuration(500);
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                rlChat.getLayoutParams().width = (Integer) animation.getAnimatedValue();
                rlChat.requestLayout();
                if (open) {
                    // The icon and text swap at different thresholds: past 50dp while opening (150
                    // px at density 3) and below 55dp while closing. The visibility checks make
                    // each swap happen only once per run.
                    if ((Integer) animation.getAnimatedValue() > Utils.dp2px(50)) {
                        if(ivChat.getVisibility() == View.VISIBLE){
                            ivChat.setVisibility(View.GONE);
                            tvWant.setVisibility(View.VISIBLE);
                        }

                    }
                } else {
                    if ((Integer) animation.getAnimatedValue() < Utils.dp2px(55)) {
                        if(ivChat.getVisibility() == View.GONE){
                            ivChat.setVisibility(View.VISIBLE);
                            tvWant.setVisibility(View.GONE);
                        }

                    }
                }


            }
        });
        anim.start();
    }
    @Override
    protected int getLayoutResId() {
        // Layout that the base class inflates for this page; the bound views above must exist in
        // it.
        return R.layout.activity_live_detail;
    }
}
