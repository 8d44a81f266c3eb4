/*
 * Shows a live auction chat room in a RecyclerView. The adapter's convert switch hands each
 * ChatRecordInfo in the shared list to a binder chosen by its type. Callers push records through
 * the two setData overloads. These recompute the bid lead flags and the time-display flags,
 * refresh the adapter and scroll to the newest row. After data changes or when scrolling stops,
 * setTopPrice checks whether a leading or closed bid row is on screen and fades the floating price
 * header out or in to match. Item taps either hand red packets to a host-supplied
 * ClickListenerInterface or load an auction preview dialog over the network.
 */
package com.velmetix.bjh.fragment;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.LeadingMarginSpan;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.velmetix.bjh.BJHApplication;
import com.velmetix.bjh.R;
import com.velmetix.bjh.activity.LoginActivity;
import com.velmetix.bjh.adapter.AuctionChatMultiTypeAdapter;
import com.velmetix.bjh.common.adapter.MyViewHolder;
import com.velmetix.bjh.common.fragment.BaseFragment;
import com.velmetix.bjh.common.util.Utils;
import com.velmetix.bjh.common.view.MessageDialog;
import com.velmetix.bjh.entity.ChatRecordInfo;
import com.velmetix.bjh.entity.NewPPJDListInfo;
import com.velmetix.bjh.entity.SaleListInfo;
import com.velmetix.bjh.view.LiveLevelView;
import com.velmetix.bjh.view.NewPMJDDialog;
import com.velmetix.bjh.view.PMFloatPriceInfoView;
import com.velmetix.bjh.view.PhotoBrowserDialog;
import com.velmetix.bjh.view.WrapContentLinearLayoutManager;
import com.velmetix.bjh.vollaydata.VollayRequest;
import com.velnetro.common_base.utils.AutoPlayUtils;
import com.velnetro.common_base.utils.NetUtil;
import com.velnetro.common_base.volleyutils.VollayInterface;

import java.util.ArrayList;
import java.util.List;

public class ChatRoomFragment extends BaseFragment {
    /**
     * Backing data, passed by reference to the adapter, so every change here must be followed by a
     * notify call. Adapter positions index straight into this list.
     */
    private List<ChatRecordInfo> list = new ArrayList<>();
    private List<String> ids = new ArrayList<>();
    WrapContentLinearLayoutManager layoutManager;
    private AuctionChatMultiTypeAdapter adapter;
    private String laetNote = "";
    private boolean lastMargin = false;
    /**
     * add_time of the last record that was flagged to show its time. setData(single) continues
     * from this value, so it must not be reset between incremental calls.
     */
    private long lastShowTime = 0;
    /**
     * Read once in initView. sendPic caps image size at 45% of this width.
     */
    private int screenWidth = 0;
    /**
     * -1 until the first setData call. When it is 4, updataLeadPrice marks the top valid bid as
     * closed (2) instead of leading (1).
     */
    private int goods_stat = -1;
    /**
     * "-1" is the default and means not logged in. It is compared with bid authors to pick own-bid
     * styling.
     */
    private String userId;
    /**
     * Used only for the delayed runnables posted by setTopPrice. Pending ones are cleared in
     * onDestroy.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    @Override
    public void doFlow(View contentView) {
        // Any exception from initView is swallowed, which can leave adapter null. setData and
        // notifyData check adapter before using it.
        try {
            initView(contentView);
        } catch (Exception e) {
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_chat;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-read on every resume so a login done elsewhere changes own-bid styling and the
        // red-packet login check.
        userId = BJHApplication.sp.getString("user_id", "-1");
    }

    public void setMargin(boolean isMargin) {
    }

    private void initView(View contentView) {
        list.clear();
        screenWidth = Utils.getScreenWidth(getActivity());
        userId = BJHApplication.sp.getString("user_id", "-1");
        // Registering a listener makes the header clickable, so taps on it are consumed rather
        // than passed to the rows underneath.
        priceInfoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // The adapter shares this fragment's list. Types 3, 5 and 102 are text, 4 is a picture, 1
        // and 2 are bids, 17 is a room entry, 6 is a preview and 7 is a red packet. Any other type
        // is left unbound.
        adapter = new AuctionChatMultiTypeAdapter(context, list, userId) {
            @Override
            public void convert(MyViewHolder holder, ChatRecordInfo item, int position) {
                switch (item.getType()) {
                    case 3:
                    case 5:
                    case 102:
                        sendContent(holder, item, position);
                        break;
                    case 4:
                        sendPic(holder, item, position);
                        break;
                    case 1:
                    case 2:
                        sendPrice(holder, item, position);
                        break;
                    case 17:
                        sendInRand(holder, item, position);
                        break;
                    case 6:
                        sendPreview(holder, item, position);
                        break;
                    case 7:
                        sendRedPacket(holder, item, position);
                        break;
                }
            }
        };
        rv.setAdapter(adapter);
        layoutManager = new WrapContentLinearLayoutManager(context, RecyclerView.VERTICAL, false);
        // Stacking from the end keeps a short history pinned to the bottom, next to the newest
        // message.
        layoutManager.setStackFromEnd(true);
        layoutManager.scrollToPositionWithOffset(adapter.getItemCount() - 1, Integer.MIN_VALUE);
        rv.setLayoutManager(layoutManager);
        adapter.setOnItemClickListener(new AuctionChatMultiTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (list.size() > 0) {
                    Log.e("wrr", list.size() + "/" + position + "/" + list.get(position).getContent());
                    // A red-packet tap passes three gates in order: logged in (an empty or "-1"
                    // userId opens login), user status equal to 2, and a network connection. Only
                    // then does the host get the item, so setClicklistener must have been called
                    // first.
                    if (list.get(position).getType() == 7) {
                        if (TextUtils.isEmpty(userId)||"-1".equals(userId)) {
                            Utils.startActivityNoSameActivity(context, LoginActivity.class);
                            return;
                        }
                        if (BJHApplication.USER_STAT != 2) {
                            Utils.showToast("审核通过的用户才能抢红包");
                            return;
                        }
                        Log.e("wrr", "这边有反应");
                        // A state of -1 means no network. The dialog's confirm button opens the
                        // system wireless settings.
                        if (NetUtil.getNetWorkState(context) == -1) {
                            MessageDialog messageDialog = new MessageDialog(context, "无网络连接",
                                    "请设置网络！", "设置", "取消");
                            messageDialog.show();
                            messageDialog.setClicklistener(new MessageDialog.ClickListenerInterface() {
                                @Override
                                public void doConfirm() {
                                    messageDialog.dismiss();
                                    Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
                                    startActivity(intent);
                                }

                                @Override
                                public void doCancel() {
                                    messageDialog.dismiss();
                                }
                            });
                        } else {
                            clickListenerInterface.doOpenHB(list.get(position));
                        }
                    } else {
                        // Preview rows load the auction list for their subject and show it in a
                        // dialog.
                        if (list.get(position).getType() == 6) {
                            getPMJD(list.get(position).getSubject_id());
                        }
                    }
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        });
        rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // When scrolling settles, the header check runs at once, because the visible rows
                // are already laid out.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    setTopPrice(0);
                }
            }
        });
    }

    /**
     * 进场
     */
    private void sendInRand(MyViewHolder myViewHolder, ChatRecordInfo item, int position) {
        // Renders a room-entry line. The level badge prefers userLevel7 over userLevel and gets an
        // empty medal string when none is set. The text is indented so it does not run under the
        // badge.
        setHeadAndName(myViewHolder, item);
        LiveLevelView levelView = myViewHolder.getView(R.id.levelView1);
        if (levelView != null) {
            levelView.setMemberLevelData(item.getUser_info().getUserLevel7() == null ? item.getUser_info().getUserLevel() :
                    item.getUser_info().getUserLevel7(), item.getUser_info().getUserLevelName(), item.getUser_info().getMedalImg()
                    == null ? "" : item.getUser_info().getMedalImg(), true);
            ImageView dragonView = myViewHolder.getView(R.id.iv_dragon_rand);
            if (dragonView != null) {
                // Only level-7 users get the dragon image. The null check comes first because the
                // comparison unboxes the Integer.
                if (item.getUser_info().getUserLevel7() != null && item.getUser_info().getUserLevel7() == 7) {
                    dragonView.setVisibility(View.VISIBLE);
                    Utils.showImgUrlNoCrop(context, R.drawable.pic_long, dragonView);
                } else {
                    dragonView.setVisibility(View.GONE);
                }
            }
        }
        TextView tvContent = myViewHolder.getView(cn.tallatra.bjhpm.R.id.tv_content);
        int len = 0;
        // The first-line indent depends on the level name, which must be non-null. An empty name
        // gives 29dp. A name of 1–2 characters gives 29+37 = 66dp, or 29+52 = 81dp with a medal. A
        // longer name gives 104dp.
        if (item.getUser_info().getUserLevelName().length() == 0) {
            len = Utils.dp2px(29);
        } else if (item.getUser_info().getUserLevelName().length() <= 2) {
            len = Utils.dp2px(29) + Utils.dp2px(TextUtils.isEmpty(item.getUser_info().getMedalImg()) ? 37 : 52);
        } else {
            len = Utils.dp2px(104);
        }
        Log.i("wrr", len + "////");
        String host = item.getUser_info().getNick() + "   ";

        String startHtml = "<b>" + host + "</b>";
        String endHtml = item.getUser_info().getText() + "第" + "  <big>" + item.getUser_info().getRankNo() + "</big>" + "  席！";
        // Html.fromHtml bolds the nickname and enlarges the rank number. Wrapping the result in a
        // SpannableString lets a margin span be added over it.
        SpannableString ss = new SpannableString(Html.fromHtml(startHtml + endHtml));

        // LeadingMarginSpan.Standard(len, 0) indents only the first line, so wrapped lines start
        // at the left edge.
        ss.setSpan(new LeadingMarginSpan.Standard(len, 0), 0, ss.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        tvContent.setText(ss);
    }

    /**
     * 普通红包
     */
    private void sendRedPacket(MyViewHolder myViewHolder, ChatRecordInfo item, int position) {
        setHeadAndName(myViewHolder, item);
        myViewHolder.setText(cn.tallatra.bjhpm.R.id.tv_title, item.getContent());
    }

    /**
     * Binds the header shared by every row type. Because holders are recycled, each branch sets
     * every view's visibility explicitly so nothing carries over from an earlier row.
     */
    private void setHeadAndName(MyViewHolder myViewHolder, ChatRecordInfo item) {
        myViewHolder.setText(cn.tallatra.bjhpm.R.id.tv_time, item.getTime())
                .setText(cn.tallatra.bjhpm.R.id.tv_nickname, item.getNick())
                .setText(R.id.tv_level, item.getLevelName())
                .setImageURI(cn.tallatra.bjhpm.R.id.riv_head, item.getHead());
        TextView tvLevel = myViewHolder.getView(R.id.tv_level);
        TextView tvTime = myViewHolder.getView(cn.tallatra.bjhpm.R.id.tv_time);
        ImageView ivMz = myViewHolder.getView(R.id.iv_mz);
        // Types 1, 5 and 102 show the text level label, which is hidden if the name is empty, and
        // hide iv_mz. All other types do the reverse.
        if (item.getType() == 1 || item.getType() == 5 ||
                item.getType() == 102) {
            tvLevel.setVisibility(View.VISIBLE);
            ivMz.setVisibility(View.GONE);
            if (TextUtils.isEmpty(item.getLevelName())) {
                tvLevel.setVisibility(View.GONE);
            }
        } else {
            tvLevel.setVisibility(View.GONE);
            ivMz.setVisibility(View.VISIBLE);
        }
        if (item.getIsShowTime() == 1) {
            tvTime.setVisibility(View.GONE);
        } else {
            tvTime.setVisibility(View.GONE);
        }
        ImageView dragonView = myViewHolder.getView(cn.tallatra.bjhpm.R.id.iv_dragon);
        LiveLevelView levelView = myViewHolder.getView(cn.tallatra.bjhpm.R.id.levelView);
        // levelView exists only in some row layouts. Without it, only the dragon is reset.
        if (levelView != null) {
            TextView tvRand = myViewHolder.getView(cn.tallatra.bjhpm.R.id.tv_rand);
            if (item.getRankInfo() != null) {
                if (item.getRankInfo().getUserLevel() != null) {
                    levelView.setVisibility(View.VISIBLE);
                    levelView.setMemberLevelData(item.getRankInfo().getUserLevel7() != null ? item.getRankInfo().getUserLevel7() :
                            item.getRankInfo().getUserLevel(), item.getRankInfo().getLevelNameX(), item.getRankInfo().getMedalImg(), true);
                    if (dragonView != null) {
                        if (item.getRankInfo().getUserLevel7() != null && item.getRankInfo().getUserLevel7() == 7) {
                            dragonView.setVisibility(View.VISIBLE);
                            Utils.showImgUrlNoCrop(context, R.drawable.pic_long, dragonView);
                        } else {
                            dragonView.setVisibility(View.GONE);
                        }
                    }
                } else {
                    levelView.setVisibility(View.GONE);
                }
                // A rank of 0 or less hides the ranking badge. updataChatInRandList sets 0 when
                // the ranking list is empty.
                if (item.getRankInfo() != null && item.getRankInfo().getRankNo() > 0) {
                    tvRand.setText("名媛榜 第" + item.getRankInfo().getRankNo() + "席");
                    tvRand.setVisibility(View.VISIBLE);
                } else {
                    tvRand.setVisibility(View.GONE);
                }
            } else {
                levelView.setVisibility(View.GONE);
                tvRand.setVisibility(View.GONE);
                if (dragonView != null) {
                    dragonView.setVisibility(View.GONE);
                }
            }
        } else {
            if (dragonView != null) {
                dragonView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 发送预告
     */
    private void sendPreview(MyViewHolder myViewHolder, ChatRecordInfo item, int position) {
        setHeadAndName(myViewHolder, item);

        // An empty or "-1" subject id means there is no subject. The row then shows a placeholder
        // picture and a blank name.
        if (!TextUtils.isEmpty(item.getSubject_id()) && !item.getSubject_id().equals("-1")) {
            myViewHolder.setImageURI(cn.tallatra.bjhpm.R.id.iv_pic, item.getSubjectPic(), 2);
            myViewHolder.setText(cn.tallatra.bjhpm.R.id.tv_name, item.getContent());
        } else {
            myViewHolder.setImageURI(cn.tallatra.bjhpm.R.id.iv_pic, R.drawable.theme_pic, 2);
            myViewHolder.setText(cn.tallatra.bjhpm.R.id.tv_name, "");
        }
    }

    /**
     * 发送图片
     */
    private void sendPic(MyViewHolder myViewHolder, ChatRecordInfo item, final int position) {
        setHeadAndName(myViewHolder, item);
        // getScaleSize fits the image into a box 45% of the screen width and returns [width,
        // height]. On a 1080px screen, for example, the limit is 486px.
        List<Integer> sizeList = Utils.getScaleSize(getActivity(), item.getImg_width(), item.getImg_height(), screenWidth * 0.45f);
        myViewHolder.setImageURISize(cn.tallatra.bjhpm.R.id.iv_pic, item.getContent(), sizeList.get(0), sizeList.get(1));

        // Each tap rebuilds the URL list of all picture rows in chat order, so the browser can
        // page through every image. It opens on the tapped one.
        myViewHolder.getView(cn.tallatra.bjhpm.R.id.iv_pic).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (list.get(position).getType() == 4) {
                    List<String> picList = new ArrayList<>();
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).getType() == 4) {
                            picList.add(list.get(i).getContent());
                        }
                    }
                    PhotoBrowserDialog photoBrowserDialog = new PhotoBrowserDialog();
                    Bundle bundle = new Bundle();
                    bundle.putString("curImageUrl", list.get(position).getContent());
                    bundle.putStringArray("imageUrls", picList.toArray(new String[picList.size()]));
                    photoBrowserDialog.setArguments(bundle);
                    photoBrowserDialog.show(getChildFragmentManager(), "");
                }
            }
        });
    }

    /**
     * 文字
     */
    private void sendContent(MyViewHolder myViewHolder, ChatRecordInfo item, int position) {
        setHeadAndName(myViewHolder, item);
        myViewHolder.setText(cn.tallatra.bjhpm.R.id.tv_content, item.getContent());
    }

    /**
     * 发送出价
     */
    private void sendPrice(MyViewHolder myViewHolder, ChatRecordInfo item, int position) {
        setHeadAndName(myViewHolder, item);
        myViewHolder.setText(R.id.tv_price, item.getPrice() + "")
                .setText(R.id.tv_add_price, "本次加价" + item.getMoney() + "元");
        TextView tvStatus = myViewHolder.getView(R.id.tv_status);
        TextView tvTitle = myViewHolder.getView(cn.tallatra.bjhpm.R.id.tv_title);
        ImageView ivBac = myViewHolder.getView(cn.tallatra.bjhpm.R.id.iv_bac);

        // Layout params are changed and then reassigned in both branches below so that recycled
        // holders take on the new height and margin.
        ConstraintLayout.LayoutParams ivBac_layoutParams = (ConstraintLayout.LayoutParams) ivBac.getLayoutParams();
        TextView tvOutLineName = myViewHolder.getView(R.id.tv_outline_name);
        TextView tvAddProce = myViewHolder.getView(R.id.tv_add_price);

        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) tvTitle.getLayoutParams();
        tvTitle.setText("出价 ￥");

        if (userId.equals(item.getUser_id())) {
            ivBac.setImageResource(R.drawable.send_price_right_bac_new);
        } else {
            ivBac.setImageResource(R.drawable.send_price_bac_new_small);
        }

        if (userId.equals(item.getUser_id()) && item.getCouponPrice() > 0) {
            tvAddProce.setText("券后价" + item.getCouponPrice() + "元");
        }

        // Type 2 rows show the content as an extra name line. They need a taller background (72dp
        // against 65dp) and a lower title (30dp against 15dp margin).
        if (item.getType() == 2) {
            ivBac_layoutParams.height = Utils.dp2px(72);
            tvOutLineName.setText(item.getContent());
            tvOutLineName.setVisibility(View.VISIBLE);
            layoutParams.topMargin = Utils.dp2px(30);
            ivBac.setImageResource(R.drawable.send_price_bac_new);
        } else {
            ivBac_layoutParams.height = Utils.dp2px(65);
            tvOutLineName.setVisibility(View.GONE);
            layoutParams.topMargin = Utils.dp2px(15);
        }
        tvTitle.setLayoutParams(layoutParams);
        ivBac.setLayoutParams(ivBac_layoutParams);

        // An invalid bid always shows the invalid label, whatever its lead flag. Otherwise flag 1
        // shows the leading label, 2 the closed label, and anything else the out label.
        // isShowTopPrice looks for the leading and closed labels.
        if (item.getIs_invalid() == 1) {
            tvStatus.setText("无效出价");
            tvStatus.setTextColor(Color.parseColor("#F2D7B1"));
        } else {
            if (item.getIsLeadPrice() == 1) {
                tvStatus.setTextColor(Color.parseColor("#FFF9F0"));
                tvStatus.setText("领先");
            } else if (item.getIsLeadPrice() == 2) {
                tvStatus.setTextColor(Color.parseColor("#FFF9F0"));
                tvStatus.setText("成交");
            } else {
                tvStatus.setTextColor(Color.parseColor("#F2D7B1"));
                tvStatus.setText("出局");
            }
        }
    }

    /**
     * Newest valid bid as found by updataLeadPrice, or null when there is none. setTopPrice keeps
     * the header hidden while this is null.
     */
    private ChatRecordInfo newSendPriceInfo;

    /**
     * 更新领先者
     */
    private void updataLeadPrice() {
        // Scans from newest to oldest. The first bid (type 1 or 2) that is not invalid gets flag
        // 1, or 2 when goods_stat is 4, and becomes the header's data. Every other record gets 0.
        // For example, with [bid A, text, invalid bid B], B gets 0, A gets 1 and the text gets 0.
        boolean isFist = false;
        for (int i = list.size() - 1; i >= 0; i--) {
            ChatRecordInfo item = list.get(i);
            if (item.getType() == 1 || item.getType() == 2) {
                if (!isFist) {
                    if (item.getIs_invalid() == 1) {
                        item.setIsLeadPrice(0);
                    } else {
                        if (goods_stat == 4) {
                            item.setIsLeadPrice(2);//已成交的拍卖会
                        } else {
                            item.setIsLeadPrice(1);
                        }
                        isFist = true;
                        newSendPriceInfo = item;
                        //更新头部出价信息
                        priceInfoView.setData(newSendPriceInfo, userId);
                    }
                } else {
                    item.setIsLeadPrice(0);
                }
            } else {
                item.setIsLeadPrice(0);
            }
        }
        // No valid bid was found, so the header must not keep stale data.
        if (!isFist) {
            newSendPriceInfo = null;
        }
    }

    /**
     * 相隔60秒以内的消息不重复显示时间
     */
    private void updataShowTime() {
        // Resetting to 0 makes the first record with add_time above 60 show its time. Each gap is
        // measured from the last shown time, not from the previous record. For add_times 1000,
        // 1030 and 1070 the flags are 1, 0, 1, because 1070 is more than 60 after 1000.
        lastShowTime = 0;
        for (int i = 0; i < list.size(); i++) {
            ChatRecordInfo chatRecordInfo = list.get(i);
            if ((chatRecordInfo.getAdd_time() - lastShowTime) > 60) {
                chatRecordInfo.setIsShowTime(1);
                lastShowTime = chatRecordInfo.getAdd_time();
            } else {
                chatRecordInfo.setIsShowTime(0);
            }
        }
    }

    /**
     * @param goods_stat 商品状态，4为已成交
     */
    public void setData(List<ChatRecordInfo> datas, boolean isFirst, boolean stopRv, int goods_stat) {
        // When isFirst is true, the list is replaced; otherwise records are appended. With stopRv
        // true the adapter is not notified. If adapter is null the method returns before
        // setTopPrice runs. Exceptions are swallowed.
        this.goods_stat = goods_stat;
        try {
            if (isFirst) {
                list.clear();
                newSendPriceInfo = null;
            }
            if (datas != null) {
                list.addAll(datas);
                updataLeadPrice();
                updataShowTime();
                if (adapter == null) {
                    return;
                }
                if (!stopRv) {
                    adapter.notifyDataSetChanged();
                    rv.scrollToPosition(list.size() - 1);
                }
            } else {
                // A null batch still refreshes the views, for example after a clear when isFirst
                // is true.
                if (!stopRv) {
                    adapter.notifyDataSetChanged();
                }
            }
            // The 500ms delay gives the RecyclerView time to lay out after the scroll, since
            // isShowTopPrice reads the attached child views.
            setTopPrice(500);
        } catch (Exception e) {
        }
    }

    /**
     * Appends one record. Its time flag is computed from the lastShowTime left by earlier calls,
     * with no full rescan. The whole list still goes through updataLeadPrice, because a new bid
     * demotes the previous leader. A null record is ignored.
     */
    public void setData(ChatRecordInfo data, boolean stopRv, int goods_stat) {
        this.goods_stat = goods_stat;
        if (data != null) {
            if ((data.getAdd_time() - lastShowTime) > 60) {
                data.setIsShowTime(1);
                lastShowTime = data.getAdd_time();
            } else {
                data.setIsShowTime(0);
            }
            list.add(data);
            updataLeadPrice();
            if (adapter != null && !stopRv) {
                adapter.notifyDataSetChanged();
                rv.scrollToPosition(list.size() - 1);
            }
            setTopPrice(50);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops pending header checks so they do not touch views after the fragment is destroyed.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Compares the wanted header state with the current one after the delay. If they differ, it
     * animates to the wanted state, but forces GONE when there is no lead bid. If they match while
     * visible and the lead bid is gone, it hides the header. For example, when the leading row
     * scrolls off, the header goes from GONE to VISIBLE and fades in.
     */
    public void setTopPrice(int dis) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                int isShowPrice = isShowTopPrice();
                if (isShowPrice != priceInfoView.getVisibility()) {
                    int newIsShowPrice = newSendPriceInfo == null ? View.GONE : isShowPrice;
                    setAnimPrice(newIsShowPrice);
                } else {
                    if (isShowPrice == View.VISIBLE && newSendPriceInfo == null) {
                        setAnimPrice(View.GONE);
                    }
                }
            }
        }, dis);
    }

    /**
     * When showing, the view is made visible first so the fade-in from alpha 0 can be seen. When
     * hiding, it is set GONE only once alpha reaches 0.
     */
    private void setAnimPrice(int isShowPrice) {
        if (isShowPrice == View.VISIBLE) {
            priceInfoView.setVisibility(isShowPrice);
            adapter.notifyItemChanged(0, list.size());
        }
        // Animates alpha from 0 to 1 to show, or from 1 to 0 to hide.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(isShowPrice == View.VISIBLE ? 0f : 1f, isShowPrice == View.VISIBLE ? 1f : 0f);
        valueAnimator.start();
        valueAnimator.setDuration(300);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (Float) animation.getAnimatedValue();
                priceInfoView.setAlpha(value);
                if (value == 0f && isShowPrice == View.GONE) {
                    priceInfoView.setVisibility(View.GONE);
                    adapter.notifyItemChanged(0, list.size());
                }
            }
        });
    }

    /**
     * Returns GONE when any on-screen row has a tv_status that is more than 10% visible and holds
     * the leading or closed label. Otherwise it returns VISIBLE. The loop indexes attached
     * children from 0 to (last − first) visible position. Any exception, for example before
     * layout, falls through to VISIBLE.
     */
    private int isShowTopPrice() {
        try {
            int last = layoutManager.findLastVisibleItemPosition() - layoutManager.findFirstVisibleItemPosition();
            for (int i = last; i >= 0; i--) {
                View view = rv.getChildAt(i);
                if (view != null) {
                    View priceView = view.findViewById(R.id.tv_status);
                    if (priceView != null && priceView instanceof TextView) {
                        TextView textView = (TextView) priceView;
                        String str = textView.getText().toString();
                        double percent = AutoPlayUtils.getViewVisiblePercent(textView);
                        if (percent > 0.1 && (str.contains("成") || str.contains("领"))) {
                            return View.GONE;
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
        return View.VISIBLE;
    }

    /**
     * Refreshes and jumps to the newest row. The null checks cover calls made before initView has
     * run.
     */
    public void notifyData() {
        if (adapter != null)
            adapter.notifyDataSetChanged();
        if (list.size() > 0)
            if (rv != null)
                rv.scrollToPosition(list.size() - 1);
    }

    /**
     * Set by the host and called from the red-packet tap. It stays null until setClicklistener is
     * called.
     */
    private ClickListenerInterface clickListenerInterface;

    public void setClicklistener(ClickListenerInterface clicklistener) {
        this.clickListenerInterface = clicklistener;
    }

    public interface ClickListenerInterface {
        void doOpenHB(ChatRecordInfo item);
    }

    @BindView(cn.tallatra.bjhpm.R.id.rv)
    RecyclerView rv;
    @BindView(R.id.price_view)
    PMFloatPriceInfoView priceInfoView;

    /**
     * Fetches the auction list. The entry whose id, as a string, equals subjectId is marked on
     * auction (1) and all others 0, then the dialog is shown. Failures are ignored.
     */
    private void getPMJD(final String subjectId) {
        VollayRequest.getNewPPJD(new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object object) {
                List<NewPPJDListInfo> infos = (List<NewPPJDListInfo>) object;
                for (int i = 0; i < infos.size(); i++) {
                    if (subjectId.equals(infos.get(i).getId() + "")) {
                        infos.get(i).setOn_auction(1);
                    } else {
                        infos.get(i).setOn_auction(0);
                    }
                }
                NewPMJDDialog bottomDetailDialog = new NewPMJDDialog(context, infos, "-1");
                bottomDetailDialog.show();
            }

            @Override
            public void onFiled(Object object) {

            }
        });
    }

    /**
     * Changes the newest bid still flagged as leading (1) to closed (2), then stops. If no bid is
     * leading, nothing changes and the adapter is not notified.
     */
    public void updataPriceList() {
        for (int i = list.size() - 1; i >= 0; i--) {
            ChatRecordInfo item = list.get(i);
            if (item.getType() == 1 || item.getType() == 2) {
                if (item.getIsLeadPrice() == 1) {
                    item.setIsLeadPrice(2);
                    if (adapter != null)
                        adapter.notifyDataSetChanged();
                    return;
                }
            }
        }
    }

    /**
     * Sets each record's rank to its author's index plus 1 in rankList, so the second entry gives
     * rank 2. Authors missing from a non-empty list keep their old rank. An empty list resets
     * every rank to 0. Each record's user id must be non-null.
     */
    public void updataChatInRandList(List<SaleListInfo.RankListBean> rankList) {
        for (ChatRecordInfo item : list) {
            if (rankList.size() > 0) {
                for (int i = 0; i < rankList.size(); i++) {
                    SaleListInfo.RankListBean rankListBean = rankList.get(i);
                    if (item.getUser_id().equals(rankListBean.getId())) {
                        if (item.getRankInfo() != null) {
                            item.getRankInfo().setRankNo(i + 1);
                        }
                    }
                }
            } else {
                if (item.getRankInfo() != null)
                    item.getRankInfo().setRankNo(0);
            }
        }
        // Rebinds every row so the ranking badges update, then pushes the current lead bid to the
        // header again.
        if (adapter != null)
            adapter.notifyDataSetChanged();
        //更新头部出价信息
        priceInfoView.setData(newSendPriceInfo, userId);
    }
}
