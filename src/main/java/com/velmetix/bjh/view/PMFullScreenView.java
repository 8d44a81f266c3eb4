/*
 * Inflates a full-screen auction overlay and fills it: a vertical chat list, a horizontal row of
 * selectable bid amounts, goods and price labels, and buttons whose clicks go to a host-supplied
 * ClickListenerInterface. setBottomBtnIsShow stores the user and goods states, and from them
 * derives isCanCheck, which decides whether amounts can be picked and a bid confirmed. setPrices,
 * setBtnIschecked and setBtnCanChecked share the prices list and the currBtnChecked index that
 * doComfireBid reads. setData, notifyData and updataChatInRandList feed and refresh the chat
 * records. The listener is used without a null check, so setClicklistener must be called before
 * the user can tap anything.
 */
package com.velmetix.bjh.view;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.LeadingMarginSpan;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velmetix.bjh.R;
import com.velmetix.bjh.activity.PMActivity;
import com.velmetix.bjh.common.adapter.MyBaseAdapter;
import com.velmetix.bjh.common.adapter.MyViewHolder;
import com.velmetix.bjh.common.util.Utils;
import com.velmetix.bjh.entity.ChatRecordInfo;
import com.velmetix.bjh.entity.FullPriceInfo;
import com.velmetix.bjh.entity.SaleListInfo;

import java.util.ArrayList;
import java.util.List;

public class PMFullScreenView extends RelativeLayout implements View.OnClickListener {

    /**
     * Chat records behind the chat adapter, in display order; both setData overloads drop type-6
     * records before adding.
     */
    private List<ChatRecordInfo> list = new ArrayList<>();
    /**
     * Bid amounts behind the price row; isSelect is 1 for selected, 0 for selectable and -1 for
     * greyed out.
     */
    private List<FullPriceInfo> prices = new ArrayList<>();
    private TextView tvMarketPrice, tvCurrPrice, tvGoodsName, tvComfire;
    private MyBaseAdapter<ChatRecordInfo> adapter;
    private MyBaseAdapter<FullPriceInfo> priceAdapter;
    private ImageView ivFullEdit, ivFullPP, ivFullOther;
    private RecyclerView rvCJ, rv;
    private Context context;
    /**
     * Index into prices of the chosen amount, or -1 when none is chosen; setPrices,
     * setBtnCanChecked and a confirmed bid all reset it to -1.
     */
    private int currBtnChecked = -1;
    /**
     * Set only by setBottomBtnIsShow: true when userStat is 2 and goodsStat is 3. It gates both
     * picking an amount and confirming a bid.
     */
    private boolean isCanCheck = false;
    private ClickListenerInterface clickListenerInterface;
    /**
     * A value of 2 is treated as an approved user. It shows the price controls and allows opening
     * red-envelope messages.
     */
    private int userStat;
    /**
     * A value of 3 allows bidding. The toasts treat 1 or 2 as not started and any other value as
     * ended.
     */
    private int goodsStat;
    private Group groupPrice;
    private TextView tvContactServer;
    private Activity activity;
    private String userId;
    InputDialog inputDialog;
    /**
     * Cached so that later calls to setGoodsPricesMsg with an empty name or bidder keep showing
     * the last non-empty values.
     */
    private String goodsName = "";
    private String mBidder = "";
    /**
     * Screen height in pixels, used to cap picture messages at 15 percent of it.
     */
    private int height;

    /**
     * Layout-inflation constructor; activity stays null and height stays 0, both of which the
     * picture rows and the input dialog use.
     */
    public PMFullScreenView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    public PMFullScreenView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    /**
     * The only constructor that sets activity and height.
     */
    public PMFullScreenView(Context context, Activity activity,int height) {
        super(context);
        this.context = context;
        this.activity = activity;
        this.height = height;
        initView();
    }

    private void initView() {
        // The layout is inflated with no parent, so its own root layout params are dropped; the
        // addView call below supplies MATCH_PARENT in both directions instead.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_full_screen, null);
        addView(view, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        ivFullEdit = view.findViewById(R.id.iv_full_edit);
        ivFullPP = view.findViewById(R.id.iv_full_pp);
        ivFullOther = view.findViewById(R.id.iv_full_other);
        groupPrice = view.findViewById(R.id.group_price);
        tvContactServer = view.findViewById(R.id.tv_contact_server);
        tvComfire = view.findViewById(R.id.tv_full_comfire);
        tvMarketPrice = view.findViewById(R.id.tv_full_market_price);
        tvCurrPrice = view.findViewById(R.id.tv_full_curr_price);
        tvGoodsName = view.findViewById(R.id.tv_full_goods_name);
        rv = view.findViewById(R.id.rv);
        rvCJ = view.findViewById(R.id.rv_cj);
        // All five controls share onClick below; the method references behave the same as passing
        // this.
        ivFullEdit.setOnClickListener(this);
        ivFullOther.setOnClickListener(this);
        ivFullPP.setOnClickListener(this::onClick);
        tvComfire.setOnClickListener(this::onClick);
        tvContactServer.setOnClickListener(this::onClick);
        // Confirm starts disabled and is enabled once an amount is selected or the bid state is
        // applied.
        tvComfire.setEnabled(false);
        // Rows are recycled, so each type branch sets the visibility of every shared view it uses,
        // or a row would keep views from the record it last showed.
        adapter = new MyBaseAdapter<ChatRecordInfo>(context, list, R.layout.list_item_pm_chat_full) {
            @Override
            public void convert(MyViewHolder holder, ChatRecordInfo info, int position) {
                ConstraintLayout cl_all = (ConstraintLayout) holder.getView(R.id.cl_all);
                cl_all.setVisibility(VISIBLE);
                cl_all.setBackgroundResource(R.drawable.bac_tran_black70_cir4); // 重置背景 不然滑动的时候 中红包的背景乱了

                View host_head = holder.getView(R.id.host_head);
                ImageView iv_pic = holder.getView(R.id.iv_pic);
                LiveLevelView levelView = holder.getView(R.id.levelView);
                View view_head_bac = holder.getView(R.id.view_head_bac);
                ImageView iv_mz_user = holder.getView(R.id.iv_mz_user);
                TextView tv_content = holder.getView(R.id.tv_content);
                View cl_bid = holder.getView(R.id.cl_bid);

                // The rank banner and user level are hidden by default; only type 17 turns them
                // back on.
                LiveLevelView level_user = holder.getView(R.id.level_user);
                TextView tv_success_in_rand = holder.getView(R.id.tv_success_in_rand);
                level_user.setVisibility(View.GONE);
                tv_success_in_rand.setVisibility(View.GONE);

                ImageView iv_dragon = holder.getView(R.id.iv_dragon);
                ImageView iv_dragon_user = holder.getView(R.id.iv_dragon_user);
                // This view may not exist in the row layout, hence the null check; it is reset to
                // invisible for every row.
                if (iv_dragon_user != null)
                    iv_dragon_user.setVisibility(INVISIBLE);
                // Type 1 is a bid row with avatar, nickname and price. The nickname is capped at
                // 50dp so the price stays visible.
                if (info.getType() == 1) {
                    host_head.setVisibility(GONE);
                    tv_content.setVisibility(GONE);
                    iv_pic.setVisibility(GONE);
                    //竞品出价消息显示
                    holder.getView(R.id.iv_head).setVisibility(VISIBLE);
                    cl_bid.setVisibility(VISIBLE);
                    //竞品                      头像   昵称                               价格
                    holder.setImageURI(R.id.iv_head, info.getHead()).setText(R.id.tv_nickname, info.getNick()).setText(R.id.tv_money, info.getPrice());
                    TextView tv_nickname = holder.getView(R.id.tv_nickname);
                    tv_nickname.setMaxWidth(Utils.dp2px(50));
                    if (info.getIs_invalid() == 1) {
                        holder.getView(R.id.tv_invalid).setVisibility(VISIBLE);
                    } else {
                        holder.getView(R.id.tv_invalid).setVisibility(GONE);
                    }

                    if (levelView != null) {
                        levelView.setVisibility(VISIBLE);
                        // userLevel7 takes priority when it is non-null, otherwise userLevel is
                        // used. This branch expects getRankInfo() to be non-null.
                        levelView.setMemberLevelSmallData(info.getRankInfo().getUserLevel7() == null ? info.getRankInfo().getUserLevel() : info.getRankInfo().getUserLevel7(), info.getRankInfo().getLevelNameX(), info.getRankInfo().getMedalImg());

                        if (iv_dragon != null) {
                            // The dragon image shows only when userLevel7 equals 7; the null check
                            // comes first because unboxing a null Integer would throw.
                            if (info.getRankInfo().getUserLevel7() != null && info.getRankInfo().getUserLevel7() == 7) {
                                if (iv_dragon.getVisibility() != View.VISIBLE) {//只有不显示的时候 才重新设置一次 这样会减少gif的 显示卡顿明显
                                    Utils.showImgUrlNoCrop(context, R.drawable.pic_long, iv_dragon);
                                }
                                iv_dragon.setVisibility(View.VISIBLE);
                            } else {
                                iv_dragon.setVisibility(INVISIBLE);
                            }
                        }

                        //是不是头1 2 3 排名  满足才显示
                        if (info.getRankInfo().getRankNo() == 1) {
                            view_head_bac.setVisibility(View.VISIBLE);
                            iv_mz_user.setVisibility(View.VISIBLE);
                            iv_mz_user.setImageResource(R.drawable.ic_first_mz);
                        } else if (info.getRankInfo().getRankNo() == 2) {
                            view_head_bac.setVisibility(View.VISIBLE);
                            iv_mz_user.setVisibility(View.VISIBLE);
                            iv_mz_user.setImageResource(R.drawable.two_mz);
                        } else if (info.getRankInfo().getRankNo() == 3) {
                            view_head_bac.setVisibility(View.VISIBLE);
                            iv_mz_user.setVisibility(View.VISIBLE);
                            iv_mz_user.setImageResource(R.drawable.three_mz);
                        } else {
                            view_head_bac.setVisibility(View.GONE);
                            iv_mz_user.setVisibility(View.GONE);
                        }
                    } else {
                        if (iv_dragon != null)
                            iv_dragon.setVisibility(INVISIBLE);
                    }
                } else if (info.getType() == 2) {
                    //参与竞拍消息
                    if (iv_dragon != null)
                        iv_dragon.setVisibility(INVISIBLE);
                    tv_content.setVisibility(GONE);
                    iv_pic.setVisibility(GONE);
                    host_head.setVisibility(GONE);
                    // Type 2 reuses the bid layout with no avatar or level. The content goes in
                    // the nickname slot, so it gets a wider 120dp cap. levelView is used here
                    // without the null check the type-1 branch has.
                    cl_bid.setVisibility(VISIBLE);
                    holder.getView(R.id.iv_head).setVisibility(GONE);
                    levelView.setVisibility(GONE);
                    iv_mz_user.setVisibility(GONE);
                    view_head_bac.setVisibility(GONE);
                    holder.setText(R.id.tv_nickname, info.getContent()).setText(R.id.tv_money, info.getPrice()).setImageURI(R.id.riv_header, info.getHead());

                    TextView tv_nickname = holder.getView(R.id.tv_nickname);
                    tv_nickname.setMaxWidth(Utils.dp2px(120));

                    if (info.getIs_invalid() == 1) {
                        holder.getView(R.id.tv_invalid).setVisibility(VISIBLE);
                    } else {
                        holder.getView(R.id.tv_invalid).setVisibility(GONE);
                    }
                } else if (info.getType() == 3) {
                    //系统消息
                    if (iv_dragon != null)
                        iv_dragon.setVisibility(INVISIBLE);
                    tv_content.setVisibility(VISIBLE);
                    iv_pic.setVisibility(GONE);
                    host_head.setVisibility(VISIBLE);
                    cl_bid.setVisibility(GONE);
                    // Type 3 renders the nickname in yellow followed by the content; Html.fromHtml
                    // applies the font colour.
                    holder.setText(R.id.tv_content, Html.fromHtml("<font color='#FFCC00'>" + info.getNick() + "：" + "</font>" + info.getContent()));
                    holder.setImageURI(R.id.riv_header, info.getHead());
                } else if (info.getType() == 4) {
                    //图片
                    if (iv_dragon != null)
                        iv_dragon.setVisibility(GONE);
                    tv_content.setVisibility(VISIBLE);
                    iv_pic.setVisibility(VISIBLE);
                    host_head.setVisibility(VISIBLE);
                    cl_bid.setVisibility(GONE);
                    holder.setText(R.id.tv_content, Html.fromHtml("<font color='#FFCC00'>" + info.getNick() + "：" + "</font>"));
                    holder.setImageURI(R.id.riv_header, info.getHead());

                    // The size limit is 15 percent of height. For example, height 2000 gives 300f.
                    // Index 0 and index 1 of the result go into the width and height slots of
                    // setImageURISize.
                    List<Integer> sizeW_H = Utils.getScaleSize((PMActivity) activity, info.getImg_width(), info.getImg_height(), height * (0.15f));
                   holder.setImageURISize(R.id.iv_pic, info.getContent(), sizeW_H.get(0), sizeW_H.get(1));
                } else if (info.getType() == 5 || info.getType() == 102) {
                    if (iv_dragon != null)
                        iv_dragon.setVisibility(INVISIBLE);
                    //普通聊天消息
                    Log.i("wrrChat", "进入了");
                    // Types 5 and 102 show plain text with a cyan nickname and no avatar.
                    tv_content.setVisibility(VISIBLE);
                    iv_pic.setVisibility(GONE);
                    host_head.setVisibility(GONE);
                    cl_bid.setVisibility(GONE);
                    holder.setText(R.id.tv_content, Html.fromHtml("<font color='#9CE6F5'>" + info.getNick() + "：" + "</font>" + info.getContent()));
                } else if (info.getType() == 6) {
                    //自己发的消息不显示
                    if (iv_dragon != null)
                        iv_dragon.setVisibility(INVISIBLE);
                    host_head.setVisibility(GONE);
                    tv_content.setVisibility(GONE);
                    cl_bid.setVisibility(GONE);
                    iv_pic.setVisibility(GONE);
                } else if (info.getType() == 7) {
                    //红包
                    if (iv_dragon != null)
                        iv_dragon.setVisibility(INVISIBLE);
                    tv_content.setVisibility(VISIBLE);
                    host_head.setVisibility(VISIBLE);
                    iv_pic.setVisibility(VISIBLE);
                    cl_bid.setVisibility(GONE);
                    // A red-envelope row shows the nickname prefix and a fixed envelope picture
                    // instead of text content.
                    holder.setText(R.id.tv_content, Html.fromHtml("<font color='#FFCC00'>" + info.getNick() + "：" + "</font>"));
                    holder.setImageURI(R.id.riv_header, info.getHead());

                    //红包消息显示
                    int w = 71;
                    int h = 53;
                    // The 53dp value goes in the width slot and the 71dp value in the height slot,
                    // the same argument order as the picture branch above.
                    holder.setImageURISize(R.id.iv_pic, R.drawable.ic_hongbao_pic, Utils.dp2px(h), Utils.dp2px(w));
                } else if (info.getType() == 17) {
                    //参与竞拍抽中红包消息
                    if (iv_dragon != null)
                        iv_dragon.setVisibility(GONE);
                    // Type 17 announces a bidder drawn in a red-envelope round. It swaps in its
                    // own background, which the reset at the top of convert undoes for the next
                    // record bound to this holder.
                    tv_content.setVisibility(VISIBLE);
                    iv_pic.setVisibility(GONE);
                    host_head.setVisibility(VISIBLE);
                    cl_bid.setVisibility(GONE);
                    holder.setText(R.id.tv_content, Html.fromHtml("<font color='#76450A'>" + info.getNick() + "：" + "恭喜" +  "</font>"));
                    holder.setImageURI(R.id.riv_header, info.getHead());

                    level_user.setVisibility(View.VISIBLE);
                    tv_success_in_rand.setVisibility(View.VISIBLE);
                    cl_all.setBackgroundResource(R.drawable.bac_full_chat_in_rand);
                    // This branch reads getUser_info() rather than getRankInfo(), using the same
                    // userLevel7-over-userLevel rule as type 1.
                    level_user.setMemberLevelData(info.getUser_info().getUserLevel7() == null ? info.getUser_info().getUserLevel() : info.getUser_info().getUserLevel7(), info.getUser_info().getUserLevelName(), info.getUser_info().getMedalImg(), true);

                    if (iv_dragon_user != null) {
                        if (info.getUser_info().getUserLevel7() != null && info.getUser_info().getUserLevel7() == 7) {
                            Utils.showImgUrlNoCrop(context, R.drawable.pic_long, iv_dragon_user);
                            iv_dragon_user.setVisibility(VISIBLE);
                        } else {
                            iv_dragon_user.setVisibility(GONE);
                        }
                    }
                    // 首行缩进，给等级控件留出位置
                    int leftPadding;
                    // The first-line indent depends on the level name length. An empty name gives
                    // 110dp. One or two characters give 115dp plus 52dp with a medal or 37dp
                    // without, for example 167dp for a two-character name with a medal. Three or
                    // more characters give 185dp.
                    if (info.getUser_info().getUserLevelName().length() == 0) {
                        // 无等级 110
                        leftPadding = Utils.dp2px(110);
                    } else if (info.getUser_info().getUserLevelName().length() <= 2) {
                        // 1/2个字 115 + 无勋章37 / 有勋章52
                        boolean isMedalImg = TextUtils.isEmpty(info.getUser_info().getMedalImg()) ? false:true;

                        leftPadding = Utils.dp2px(115) + Utils.dp2px(isMedalImg?52:37) ;
                }else {
                        // 185
                        leftPadding = Utils.dp2px(185);
                    }

                    // The text is the bold nickname, then the user text, then the rank between the
                    // two fixed phrases, with the rank number in big type.
                    String spanStr = info.getUser_info().getNick()+"  ";
                    String textStr = info.getUser_info().getText();
                    String rankStr = info.getUser_info().getRankNo()+"";
                    String sHtml = "<b>" + spanStr + "</b>"
                            +textStr
                            + "第  <big>" + rankStr + "</big>  席！";
                    SpannableString sHtmlSpan = new SpannableString(Html.fromHtml(sHtml));

                    // LeadingMarginSpan.Standard(first, rest) indents only the first line by
                    // leftPadding and wrapped lines by 0, leaving room for the level view drawn
                    // over the start of the text.
                    LeadingMarginSpan.Standard helloSpan = new LeadingMarginSpan.Standard(leftPadding, 0);
                    sHtmlSpan.setSpan(helloSpan, 0, sHtmlSpan.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    tv_success_in_rand.setText(sHtmlSpan);
                }

                // The listener is set on every bind and looks up list.get(position) at click time,
                // using the position captured when this row was bound.
                holder.getView(R.id.iv_pic).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // For a picture, every type-4 URL in list is collected in list order, so
                        // the viewer can swipe through all chat pictures starting from the tapped
                        // one.
                        if (list.get(position).getType() == 4) {//当该消息类型为图片消息时，才具备 预览功能
                            List<String> msg_content_url = new ArrayList<>();
                            for (int i = 0; i < list.size(); i++) {
                                if (list.get(i).getType() == 4) {
                                    msg_content_url.add(list.get(i).getContent()); //收集所有图片类型消息的url,点开大图时，可以滑动
                                }
                            }

                            PhotoBrowserDialog photoBrowserDialog = new PhotoBrowserDialog();
                            Bundle b = new Bundle();
                            b.putString("curImageUrl", list.get(position).getContent());//内容
                            // The browser dialog reads the current URL and the full array from
                            // these two Bundle keys.
                            b.putStringArray("imageUrls", msg_content_url.toArray(new String[msg_content_url.size()])); //所有的图片url
                            photoBrowserDialog.setArguments(b);

                            // The cast assumes activity is a PMActivity; its support fragment
                            // manager hosts the dialog.
                            photoBrowserDialog.show(((PMActivity) activity).getSupportFragmentManager(), "");
                        } else if (list.get(position).getType() == 7) {
                            //审核通过的用户才能抢红包
                            if(userStat != 2){

                                Utils.showToast("审核通过的用户才能抢红包");
                            }else {
                                clickListenerInterface.doOpenHB(list.get(position));
                            }
                        }
                    }
                });
            }
        };
        rv.setAdapter(adapter);
        WrapContentLinearLayoutManager wrapContentLinearLayoutManager = new WrapContentLinearLayoutManager(context,RecyclerView.VERTICAL,false);
        // stackFromEnd anchors rows to the bottom, so a short chat sits at the bottom like a
        // message feed.
        wrapContentLinearLayoutManager.setStackFromEnd(true);
        // list is still empty during initView, so pos here is -1. Scrolling to the newest row
        // afterwards is done by setData and notifyData.
        int pos = adapter.getItemCount()-1;
        wrapContentLinearLayoutManager.scrollToPositionWithOffset(pos,Integer.MIN_VALUE);
        rv.setLayoutManager(wrapContentLinearLayoutManager);

        priceAdapter = new MyBaseAdapter<FullPriceInfo>(context, prices, R.layout.list_item_full_cj) {
            @Override
            public void convert(MyViewHolder holder, FullPriceInfo
                    info, int position) {
                TextView tvPrice = holder.getView(R.id.tv_full_price);
                // Amounts are stored without a currency unit and get "元" appended only when shown.
                tvPrice.setText(info.getPrice() + "元");
                // The three styles match the isSelect values: 1 is highlighted, 0 is a white
                // selectable button, and -1 is white with grey text.
                if (info.getIsSelect() == 1) {
                    tvPrice.setBackgroundResource(R.drawable.btn_bmain_ctranmain);
                    tvPrice.setTextColor(context.getResources().getColor(R.color.main_color));
                } else if (info.getIsSelect() == 0) {
                    tvPrice.setBackgroundResource(R.drawable.btn_white);
                    tvPrice.setTextColor(context.getResources().getColor(R.color.black));
                } else {
                    tvPrice.setBackgroundResource(R.drawable.btn_white);
                    tvPrice.setTextColor(context.getResources().getColor(R.color.colorGray69));
                }

            }
        };
        rvCJ.setAdapter(priceAdapter);
        rvCJ.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        // When bidding is closed, tapping an amount shows the same goods-state toast as the
        // confirm button instead of selecting it.
        priceAdapter.setOnItemClickListener(new MyBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (isCanCheck) {
                    setBtnIschecked(position);
                } else {
                    if (goodsStat == 1 || goodsStat == 2) {
                        Utils.showToast("当前商品拍卖未开始，无法进行出价操作");
                    } else {
                        Utils.showToast("当前商品已结束拍卖，无法进行出价操作");
                    }
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_full_edit:
                showInput();
                break;
            case R.id.iv_full_pp:
                clickListenerInterface.showPP();
                break;
            case R.id.iv_full_other:
                clickListenerInterface.seeOther();
                break;
            // Confirm stays clickable even when bidding is closed, because setBtnCanChecked
            // enables it in both states; the gate is here, and a toast explains why the bid is
            // refused.
            case R.id.tv_full_comfire:

                if (isCanCheck) {
                    doComfireBid();
                } else {
                    if (goodsStat == 1 || goodsStat == 2) {
                        Utils.showToast("当前商品拍卖未开始，无法进行出价操作");
                    } else {
                        Utils.showToast("当前商品已结束拍卖，无法进行出价操作");
                    }
                }

                break;
            case R.id.tv_contact_server:
                clickListenerInterface.doContactStaff();
                break;

        }
    }

    /**
     * With no selection this only prompts. Otherwise any "元" is stripped from the stored amount,
     * the number string is forwarded to bid, and the selection is cleared.
     */
    private void doComfireBid() {
        if (currBtnChecked == -1) {
            Utils.showToast("请选择出价价格");
            return;
        }
        String money = prices.get(currBtnChecked).getPrice().replaceAll("元", "");
        clickListenerInterface.bid(money);
        // Passing -1 differs from any real index, so currBtnChecked becomes -1, confirm is
        // disabled and every amount returns to isSelect 0.
        setBtnIschecked(-1);
    }
    /**
     * A new dialog replaces the old reference on each call. The send listener is attached after
     * show and forwards the typed text to sendMsg.
     */
    public void showInput() {
        if (inputDialog!=null) {
            inputDialog = null;
        }
        inputDialog = new InputDialog(activity,true);
        inputDialog.show();
        inputDialog.setOnTextSendListener(new InputDialog.OnTextSendListener() {
            @Override
            public void onTextSend(String msg) {
                //点击发送按钮后，回调此方法，msg为输入框内的值
                clickListenerInterface.sendMsg(msg);
            }
        });
    }

    //暴露接口点击事件处理接口
    public interface ClickListenerInterface {
        void seeOther();

        void showPP();

        void bid(String money);

        void sendMsg(String msg);

        void doContactStaff();

        void doOpenHB(ChatRecordInfo chatRecordInfo);
    }

    /**
     * Must be called before any tap reaches onClick, the amount row or a red envelope, because
     * those call the listener without a null check.
     */
    public void setClicklistener(ClickListenerInterface clickListenerInterface) {
        this.clickListenerInterface = clickListenerInterface;
    }

    /**
     * 设置底部按钮是否显示
     *
     * @param userStat  -1 表示不更新
     * @param goodsStat -1 表示不更新
     */
    public void setBottomBtnIsShow(int userStat, int goodsStat) {

        if (userStat != -1) {
            this.userStat = userStat;
        }
        if (goodsStat != -1) {
            this.goodsStat = goodsStat;
        }
        if (this.userStat == 2) {
            //用户审核通过  出价  聊天按钮显示
            groupPrice.setVisibility(View.VISIBLE);
            tvContactServer.setVisibility(View.GONE);
            ivFullEdit.setVisibility(View.VISIBLE);
            // Only goodsStat 3 opens bidding. Every other state closes it, and setBtnCanChecked
            // then resets every amount to grey.
            if (this.goodsStat == 3) {
                //可以出价
                isCanCheck = true;
                setBtnCanChecked();
            } else {
                // goodsStat 4 first clears the selection through setBtnIschecked, which also
                // disables confirm before setBtnCanChecked re-enables it.
                if (this.goodsStat == 4) {
                    //取消选中
                    setBtnIschecked(-1);
                }
                //其他情况都不能出价
                isCanCheck = false;
                setBtnCanChecked();
            }
        } else {
            // For a user who is not approved, the price controls and chat entry are hidden and
            // contact is shown; isCanCheck keeps whatever value it already had.
            groupPrice.setVisibility(View.GONE);
            tvContactServer.setVisibility(View.VISIBLE);
            ivFullEdit.setVisibility(View.GONE);
        }
    }

    /**
     * 设置竞拍额度，只使用第4到第12个价格
     */
    public void setPrices(int price1, int price2, int price3, int price4, int price5, int price6, int price7, int price8, int price9, int price10, int price11, int price12) {
        prices.clear();
        // Dropping the selection index keeps doComfireBid from reading a stale position in the
        // rebuilt list.
        currBtnChecked = -1;
        prices.add(new FullPriceInfo("" + price4, 0));
        prices.add(new FullPriceInfo("" + price5, 0));
        prices.add(new FullPriceInfo("" + price6, 0));
        prices.add(new FullPriceInfo("" + price7, 0));
        prices.add(new FullPriceInfo("" + price8, 0));
        prices.add(new FullPriceInfo("" + price9, 0));
        prices.add(new FullPriceInfo("" + price10, 0));
        prices.add(new FullPriceInfo("" + price11, 0));
        prices.add(new FullPriceInfo("" + price12, 0));
        priceAdapter.notifyDataSetChanged();
    }

    /**
     * 作用： 判断哪个竞拍价被选中
     *
     * @param btnChecked
     */
    private void setBtnIschecked(int btnChecked) {
        if (currBtnChecked == btnChecked) {//如果之前点击的和当前点击的卡片一致，说明当前的意图是取消选中
            btnChecked = -1;
        }
        currBtnChecked = btnChecked;
        if (currBtnChecked == -1) {
            tvComfire.setEnabled(false);
        } else {
            tvComfire.setEnabled(true);
        }
        for (int i = 0; i < prices.size(); i++) {
            if (i == btnChecked) {
                //选中项取反，其余一律取消
                prices.get(i).setIsSelect(prices.get(i).getIsSelect() == 1 ? 0 : 1);
            } else {
                prices.get(i).setIsSelect(0);
            }
        }
        priceAdapter.notifyDataSetChanged();
    }

    /**
     * 作用： 根据是否可出价设置确认按钮背景和竞拍额状态
     */
    private void setBtnCanChecked() {
        if (isCanCheck) {
            tvComfire.setEnabled(true);
            tvComfire.setBackgroundResource(R.drawable.btn_new_main_selector);
        } else {
            tvComfire.setEnabled(true);
            tvComfire.setBackgroundResource(R.drawable.btn_gray_c4);
        }
        currBtnChecked = -1;
        for (FullPriceInfo info : prices) {
            info.setIsSelect(isCanCheck ? 0 : -1);//-1 不可选的灰色文字
        }
        priceAdapter.notifyDataSetChanged();
    }

    /**
     * 设置各种显示文字
     *
     * @param marketPrice
     * @param currPrice
     * @param goodsName
     * @param bidder
     */
    public void setGoodsPricesMsg(String marketPrice, String marketPriceText, String currPrice, String goodsName, String bidder, boolean isShow) {
        if (!isShow) {
            tvMarketPrice.setVisibility(INVISIBLE);
            tvCurrPrice.setVisibility(INVISIBLE);
            tvGoodsName.setVisibility(INVISIBLE);
            return;
        }
        tvCurrPrice.setVisibility(View.VISIBLE);
        tvGoodsName.setVisibility(View.VISIBLE);

        // Ready-made marketPriceText wins. Otherwise marketPrice is parsed with commas removed:
        // "1,299.00" gives 1299.0 and shows "市场价：¥1,299.00" with the commas kept, while "0" hides
        // the label. Text that does not parse as a number throws NumberFormatException. When both
        // are empty, the label is left as it was.
        if (!TextUtils.isEmpty(marketPriceText)) {
            tvMarketPrice.setText(marketPriceText);
            tvMarketPrice.setVisibility(View.VISIBLE);
        } else if (!TextUtils.isEmpty(marketPrice)) {
            double mp = Double.valueOf(marketPrice.replaceAll(",", ""));
            if (mp > 0) {
                tvMarketPrice.setVisibility(View.VISIBLE);
                tvMarketPrice.setText("市场价：¥" + marketPrice);
            } else {
                tvMarketPrice.setText("");
                tvMarketPrice.setVisibility(View.GONE);
            }

        }
        if (!TextUtils.isEmpty(currPrice)) {
            tvCurrPrice.setText(currPrice);
        }
        if (!TextUtils.isEmpty(goodsName)) {
            this.goodsName = goodsName;
        }
        if (!TextUtils.isEmpty(bidder)) {
            this.mBidder = bidder;
        }
        // Uses the cached values, so an empty argument keeps the earlier name or bidder in the
        // "name(bidder)" text.
        tvGoodsName.setText(this.goodsName + "(" + this.mBidder + ")");
    }

    //----------------------聊天-----------------------

    /**
     * 批量添加数据
     *
     * @param data       数据
     * @param isNew      是否有新数据
     * @param isNotfiity 是否现在就刷新
     */
    public void setData(List<ChatRecordInfo> data, boolean isNew, boolean isNotfiity) {
        if (isNew) {
            list.clear();
        }
        if (data != null) {
            for (ChatRecordInfo info : data) {
                if (info.getType() != 6) {
                    //自己发的消息也不显示
                    list.add(info);
                }
            }
            if (adapter == null) return;
            if (isNotfiity) {
                adapter.notifyDataSetChanged();
                rv.scrollToPosition(list.size() - 1);
            }
        } else{
            if (isNotfiity) {
                adapter.notifyDataSetChanged();
            }
        }

    }

    /**
     * 添加单条数据
     *
     * @param info
     * @param isNotfiity
     */
    public void setData(ChatRecordInfo info, boolean isNotfiity) {
        if (info != null && info.getType() != 6) {
            list.add(info);
            if (adapter != null && isNotfiity) {
                adapter.notifyDataSetChanged();
                rv.scrollToPosition(list.size() - 1);
            }
        }
    }

    /**
     * The scroll is skipped for an empty list, where the last index would be -1.
     */
    public void notifyData() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        if (list.size() > 0) {
            rv.scrollToPosition(list.size() - 1);
        }
    }

    /**
     * 当有人出价更高之后，给之前参与竞拍的抽中红包的消息更新排名
     * @param rankList
     */
    public void updataChatInRandList(List<SaleListInfo.RankListBean> rankList) {
        for (int j = 0; j < list.size(); j++) {
            ChatRecordInfo bean = list.get(j);
            // 两个id对比
            if (rankList.size()>0) {
                for (int i = 0; i < rankList.size(); i++) {
                    SaleListInfo.RankListBean userRankInfo = rankList.get(i);
                    if (bean.getUser_id().equals(userRankInfo.getId())) {
                        bean.getRankInfo().setRankNo(i+1);
                    }
                }
            } else {
                // 排行为空时排名清零
                if (bean.getRankInfo()!=null)
                    bean.getRankInfo().setRankNo(0);
            }
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
