/*
 * Runs a customer-service chat screen that polls the server for messages, shows them in a list and
 * sends text, goods cards, activity messages and images back. Setup in initView reads the intent
 * extras, binds the input helper, builds the list adapter and starts a timer that calls getData
 * every 2000 ms; each answer is appended to the shared chats list and moves the msgId cursor
 * forward. The adapter draws every row from that same list, choosing the side by isSys and the
 * layout by type, and the one pending goods card is a local row that getData adds. Outgoing
 * messages go through sendMsg, while picked images go through the permission check, the picture
 * selector and UploadUtil, and onDestroy cancels the timer so polling stops with the screen.
 */
package com.velmetix.bjh.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velmetix.bjh.BJHApplication;
import com.velmetix.bjh.R;
import com.velmetix.bjh.common.activity.MBaseActivity;
import com.velmetix.bjh.common.adapter.MyBaseAdapter;
import com.velmetix.bjh.common.adapter.MyViewHolder;
import com.velmetix.bjh.common.util.UploadUtil;
import com.velmetix.bjh.common.util.Utils;
import com.velmetix.bjh.common.view.MessageDialog;
import com.velmetix.bjh.common.view.TitleView;
import com.velmetix.bjh.entity.ChatMsgInfo;
import com.velmetix.bjh.entity.UserInfo;
import com.velmetix.bjh.entity.ZBGoodsDetailInfo;
import com.velmetix.bjh.view.ChatUiHelper;
import com.velmetix.bjh.view.InputServiceDialog;
import com.velmetix.bjh.view.PhotoBrowserDialog;
import com.velmetix.bjh.vollaydata.VollayRequest;
import com.velnetro.common_base.volleyutils.HttpUtil;
import com.velnetro.common_base.volleyutils.VollayInterface;
import com.velnetro.common_base.weight.RoundedCornersTransformation2;
import com.velnetro.common_base.utils.Constants;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class ChatServiceActivity extends MBaseActivity implements UploadUtil.OnUploadProcessListener {


    /**
     * Bound by ButterKnife and styled in initView; the id comes from a second R class, so it must
     * exist in that resource set.
     */
    @BindView(cn.tallatra.bjhpm.R.id.title_view)
    TitleView titleView;
    @BindView(R.id.rv_chat_list)
    RecyclerView rvChat;
    /**
     * Built in initView over chats; anything that calls notifyDataSetChanged before initView has
     * run would find it null.
     */
    private MyBaseAdapter<ChatMsgInfo> adapter;
    /**
     * Shared by the adapter, the poll callback, the item click handler and the card's send button;
     * convert also reads the previous row to decide whether to show the time header.
     */
    private List<ChatMsgInfo> chats = new ArrayList<>();
    /**
     * Wires the text field, send button, bottom panel and add panel together so keyboard and panel
     * visibility switch as one.
     */
    ChatUiHelper mUiHelper;


    @BindView(R.id.bottom_layout)
    RelativeLayout rlBottom;

    @BindView(R.id.et_content)
    EditText etContent;

    @BindView(R.id.btn_send)
    TextView mBtnSend;

    @BindView(R.id.llAdd)
    LinearLayout mLlAdd;

    @BindView(R.id.ivAdd)
    ImageView mIvAdd;

    @BindView(R.id.ll_content)
    LinearLayout llContent;

    /**
     * Created in initView as a daemon timer; getData runs on its thread, and onDestroy cancels it.
     */
    private Timer timer;
    private TimerTask timerTask;


    /**
     * rlVideo sets it to 2, but show() still opens the gallery with the image mime type, so both
     * values only pick camera versus gallery.
     */
    private int phonType = 1;//1：拍照，其他：相册选择
    /**
     * Id of the newest server message, sent as the cursor of each poll; it stays empty until a row
     * with isSys other than 0 arrives, and sendMsg treats empty as a conversation with no server
     * messages yet.
     */
    private String msgId = "";
    /**
     * Goods passed in as the "bean" parcel; when it is null no pending goods card is ever built.
     */
    private ZBGoodsDetailInfo goodsInfo;
    /**
     * Filled asynchronously by getUserInfo; while it is null, taps on integral goods cards do
     * nothing.
     */
    UserInfo userInfo;
    /**
     * Cleared on the first poll that builds the goods card, so the card is added at most once per
     * screen instance.
     */
    private boolean isShowFristCard = true;
    /**
     * Reset on every poll and set only when that poll added the card, so the list also scrolls
     * when the card is the only new row.
     */
    private boolean isAddCard = false;

    /**
     * Builds the screen and starts polling, then loads the user profile; the two requests are
     * independent and may finish in either order.
     */
    @Override
    public void doFlow() {

        initView();

        getUserInfo();
    }

    /**
     * Reads the intent extras first, since the optional activity message and the goods card both
     * depend on them.
     */
    private void initView() {
        goodsInfo = getIntent().getParcelableExtra("bean");
        if (getIntent().getIntExtra("type", 0) != 0) {
            // A nonzero "type" extra sends a type 5 message with empty content and the "bean_id"
            // extra, or an empty id when that extra is absent; this runs before the adapter
            // exists, which works because sendMsg's callback never touches the list.
            sendMsg("", getIntent().getStringExtra("bean_id") == null ? "" : getIntent().getStringExtra("bean_id"), 5);
        }
        Utils.setTitleStyle(titleView, "BOJEM宝姐官方顾问", this);
        mUiHelper = ChatUiHelper.with(this);
        // Each bind returns the helper, so the chain hands every view to the same helper instance.
        mUiHelper.bindContentLayout(llContent)
                .bindttToSendButton(mBtnSend)
                .bindEditText(etContent)
                .bindBottomLayout(rlBottom)
                .bindAddLayout(mLlAdd)
                .bindToAddButton(mIvAdd);

        // A smaller bottom edge means the list got shorter, as when the keyboard opens, for
        // example from 1800 to 1100; the scroll is posted so it runs after the new layout is in
        // place.
        rvChat.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                if (bottom < oldBottom) {
                    rvChat.post(new Runnable() {
                        @Override
                        public void run() {
                            // With no rows, getItemCount() - 1 would be -1, so the scroll is
                            // skipped.
                            if (adapter.getItemCount() > 0)
                                rvChat.smoothScrollToPosition(adapter.getItemCount() - 1);
                        }
                    });
                }
            }
        });
        // Returning false leaves the touch to the list, so scrolling and item clicks still work
        // after the panels are hidden.
        rvChat.setOnTouchListener(new View.OnTouchListener() {//触摸列表时收起输入法和底部面板
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mUiHelper.hideBottomLayout(false);
                mUiHelper.hideSoftInput();
                etContent.clearFocus();
                return false;
            }
        });

        // Rows are recycled, so every branch below sets the visibility of each view it uses rather
        // than relying on the layout defaults.
        adapter = new MyBaseAdapter<ChatMsgInfo>(context, chats, R.layout.list_item_server_chat) {

            @Override
            public void convert(MyViewHolder holder, ChatMsgInfo info, int position) {
                RelativeLayout rl_send_goods = holder.getView(R.id.rl_send_goods);

                TextView tv_time = holder.getView(cn.tallatra.bjhpm.R.id.tv_time);
                TextView tv_server_name = holder.getView(R.id.tv_server_name);
                LinearLayout ll_chat = holder.getView(R.id.ll_chat);
                RelativeLayout rightLayout = holder.getView(R.id.rl_right);
                RelativeLayout leftLayout = holder.getView(R.id.rl_left);
                ImageView iv_right = holder.getView(R.id.iv_right);
                TextView tv_right = holder.getView(R.id.tv_right);
                RelativeLayout rl_right_good = holder.getView(R.id.rl_right_good);
                RelativeLayout rl_right_activity = holder.getView(R.id.rl_right_activity);

                ImageView iv_left = holder.getView(R.id.iv_left);
                TextView tv_left = holder.getView(R.id.tv_left);
                RelativeLayout rl_left_good = holder.getView(R.id.rl_left_good);
                String addtime = info.getAddtime();
                // addtime is a string of seconds; the time and name headers start visible, so the
                // first row always shows them.
                tv_time.setText(Utils.formatTime(addtime, ""));
                tv_time.setVisibility(View.VISIBLE);
                tv_server_name.setVisibility(View.VISIBLE);

                if (position != 0) {
                    // Headers show only when more than 300 seconds passed since the previous row,
                    // for example 1400 - 1000 = 400 shows them and 1250 - 1000 = 250 hides them; a
                    // non-numeric addtime makes Long.valueOf throw.
                    if (Long.valueOf(info.getAddtime()) - Long.valueOf(chats.get(position - 1).getAddtime()) > 300) {
                        tv_time.setVisibility(View.VISIBLE);
                        tv_server_name.setVisibility(View.VISIBLE);
                    } else {
                        tv_time.setVisibility(View.GONE);
                        tv_server_name.setVisibility(View.GONE);
                    }
                }

                // isSys 1 rows go on the right with the avatar URL saved under "head_pic" in
                // shared preferences; type 1 is text, 2 an image, 3 a goods card, 5 an activity,
                // and any other type falls back to a fixed text.
                if (info.getIsSys() == 1) {//右边
                    rl_send_goods.setVisibility(View.GONE);

                    leftLayout.setVisibility(View.GONE);
                    rightLayout.setVisibility(View.VISIBLE);
                    holder.setImageURI(R.id.riv_head_right, BJHApplication.sp.getString("head_pic", ""));
                    if (info.getType() == 1) {
                        tv_right.setVisibility(View.VISIBLE);
                        rl_right_good.setVisibility(View.GONE);
                        iv_right.setVisibility(View.GONE);
                        rl_right_activity.setVisibility(View.GONE);
                        tv_right.setText(info.getContent());
                    } else if (info.getType() == 2) {
                        rl_right_activity.setVisibility(View.GONE);
                        tv_right.setVisibility(View.GONE);
                        rl_right_good.setVisibility(View.GONE);
                        iv_right.setVisibility(View.VISIBLE);
                        // getScaleSize takes the stored width and height as strings and a bound of
                        // 45% of the screen width, 486 px on a 1080 px screen, and returns width
                        // then height for the image view.
                        List<Integer> scaleSizes = Utils.getScaleSize(ChatServiceActivity.this, info.getImg_width() + "", info.getImg_height() + "", Utils.getScreenWidth(ChatServiceActivity.this) * 0.45f);
                        holder.setImageURISize(R.id.iv_right, info.getContent(), scaleSizes.get(0), scaleSizes.get(1));
                    } else if (info.getType() == 3) {//商品卡片
                        tv_right.setVisibility(View.GONE);
                        rl_right_good.setVisibility(View.VISIBLE);
                        iv_right.setVisibility(View.GONE);
                        rl_right_activity.setVisibility(View.GONE);
                        // For goods cards, content holds the picture URL, and the name falls back
                        // to empty when the goods info is missing.
                        holder.setImageURI(R.id.siv_right, info.getContent(), 8)
                                .setText(R.id.tv_name_right, info.getGoodsInfo() == null ? "" : info.getGoodsInfo().getGoods_name());
                        TextView tv_money = holder.getView(R.id.tv_money_right);
                        TextView tv_syb1 = holder.getView(R.id.tv_syb1);
                        // With book price on, a red bold symbol precedes the price; integral goods
                        // instead show integral, the suffix and an optional cash part, where
                        // commas and tildes are removed before parsing, so "1,299~" becomes
                        // "+1299.0元".
                        if (info.getGoodsInfo().getIs_show_book_price() == 1) {
                            tv_syb1.setTextSize(13);
                            tv_syb1.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
                            tv_syb1.setTextColor(getResources().getColor(R.color.chat_red));
                            tv_syb1.setText("￥");
                            tv_money.setVisibility(View.VISIBLE);
                            if (info.getGoodsInfo() != null && info.getGoodsInfo().getIs_integral_good() == 1) {
                                tv_money.setText(info.getGoodsInfo().getIntegral() + "宝币" + (info.getGoodsInfo() == null ? "" : Double.valueOf(info.getGoodsInfo().getPrice().replaceAll(",", "").replaceAll("~", "")) > 0 ? "+" + Double.valueOf(info.getGoodsInfo().getPrice().replaceAll(",", "").replaceAll("~", "")) + "元" : ""));
                                tv_syb1.setVisibility(View.GONE);
                            } else {
                                tv_money.setText(info.getGoodsInfo() == null ? "" : info.getGoodsInfo().getPrice());
                                tv_syb1.setVisibility(View.VISIBLE);

                            }
                        } else {
                            // Without book price, the symbol view becomes a gray market-price line
                            // and the price view is hidden.
                            tv_syb1.setTextSize(15);
                            tv_syb1.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);
                            tv_syb1.setTextColor(getResources().getColor(R.color.colorGray69));
                            tv_syb1.setText("市场价：￥" + info.getGoodsInfo().getMarket_price());
                            tv_syb1.setVisibility(View.VISIBLE);
                            tv_money.setVisibility(View.GONE);
                        }
                        // These checks run in order and each may override the one before: hidden
                        // price replaces the price with fixed text, and a live-recommend flag then
                        // redraws the red symbol and, when the price is also hidden, shows
                        // hide_price_text instead of that fixed text.
                        if (info.getGoodsInfo().getIs_hide_price() == 1) {
                            tv_syb1.setVisibility(View.GONE);
                            tv_money.setVisibility(View.VISIBLE);
                            tv_money.setText("咨询价格");
                        }
                        if (info.getGoodsInfo().getLive_recommend_goods() == 1) {
                            tv_syb1.setTextSize(13);
                            tv_syb1.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
                            tv_syb1.setTextColor(getResources().getColor(R.color.chat_red));
                            tv_syb1.setText("￥");
                            tv_money.setVisibility(View.VISIBLE);
                            if (info.getGoodsInfo().getIs_hide_price() == 1) {
                                tv_money.setText(info.getGoodsInfo() != null ? info.getGoodsInfo().getHide_price_text() : "");
                                tv_syb1.setVisibility(View.VISIBLE);
                            } else {
                                if (info.getGoodsInfo() != null && info.getGoodsInfo().getIs_integral_good() == 1) {
                                    tv_money.setText(info.getGoodsInfo().getIntegral() + "宝币" + (info.getGoodsInfo() != null && Double.valueOf(info.getGoodsInfo().getPrice().replaceAll(",", "").replaceAll("~", "")) > 0 ? "+" + Double.valueOf(info.getGoodsInfo().getPrice().replaceAll(",", "").replaceAll("~", "")) + "元" : ""));
                                    tv_syb1.setVisibility(View.GONE);
                                } else {
                                    tv_money.setText(info.getGoodsInfo() != null ? info.getGoodsInfo().getPrice() : "");
                                    tv_syb1.setVisibility(View.VISIBLE);

                                }
                            }
                        }
                    } else if (info.getType() == 5) {//活动
                        tv_right.setVisibility(View.GONE);
                        rl_right_good.setVisibility(View.GONE);
                        iv_right.setVisibility(View.GONE);
                        rl_right_activity.setVisibility(View.VISIBLE);
                        // Only the first image of the list is shown; a URL containing "mp4" also
                        // gets the play icon, and line breaks are removed from the caption.
                        if (info.getImg_list().size() > 0 && !TextUtils.isEmpty(info.getImg_list().get(0).getUrl())) {
                            holder.setImageURI(R.id.siv_right_activity, info.getImg_list().get(0).getUrl(), 8, RoundedCornersTransformation2.CornerType.TOP);
                            holder.getView(R.id.siv_right_activity).setVisibility(View.VISIBLE);
                            if (info.getImg_list().get(0).getUrl().contains("mp4"))
                                holder.getView(R.id.iv_play_icon).setVisibility(View.VISIBLE);
                            else
                                holder.getView(R.id.iv_play_icon).setVisibility(View.GONE);
                        } else holder.getView(R.id.siv_right_activity).setVisibility(View.GONE);
                        holder.setText(R.id.tv_name_right_activity, info.getContent().replaceAll("\n", ""));

                    } else {
                        tv_right.setVisibility(View.VISIBLE);
                        rl_right_good.setVisibility(View.GONE);
                        iv_right.setVisibility(View.GONE);
                        rl_right_activity.setVisibility(View.GONE);
                        tv_right.setText("暂不支持该会话类型");
                    }
                } else if (info.getIsSys() == 2) {//左边
                    rl_send_goods.setVisibility(View.GONE);

                    leftLayout.setVisibility(View.VISIBLE);
                    rightLayout.setVisibility(View.GONE);
                    if (TextUtils.isEmpty(info.getAssistant_avatar()))
                        holder.setImageURI(R.id.riv_head_left, R.mipmap.ic_launcher);
                    else holder.setImageURI(R.id.riv_head_left, info.getAssistant_avatar());
                    if (info.getType() == 1) {
                        tv_left.setVisibility(View.VISIBLE);
                        rl_left_good.setVisibility(View.GONE);
                        iv_left.setVisibility(View.GONE);
                        tv_left.setText(info.getContent());
                    } else if (info.getType() == 2) {
                        tv_left.setVisibility(View.GONE);
                        rl_left_good.setVisibility(View.GONE);
                        iv_left.setVisibility(View.VISIBLE);
                        List<Integer> scaleSizes = Utils.getScaleSize(ChatServiceActivity.this, info.getImg_width() + "", info.getImg_height() + "", Utils.getScreenWidth(ChatServiceActivity.this) * 0.45f);
                        holder.setImageURISize(R.id.iv_left, info.getContent(), scaleSizes.get(0), scaleSizes.get(1));
                    } else if (info.getType() == 3) {//商品卡片
                        tv_left.setVisibility(View.GONE);
                        rl_left_good.setVisibility(View.VISIBLE);
                        iv_left.setVisibility(View.GONE);
                        // Name and price are set first, then the integral and live-recommend
                        // checks below may overwrite the price text.
                        holder.setImageURI(R.id.siv_left, info.getContent(), 8)
                                .setText(R.id.tv_name_left, info.getGoodsInfo().getGoods_name())
                                .setText(R.id.tv_money_left, info.getGoodsInfo().getPrice());
                        TextView tv_moneyLeft = holder.getView(R.id.tv_money_left);
                        TextView tv_syb_left = holder.getView(R.id.tv_syb_left);
                        if (info.getGoodsInfo().getIs_integral_good() == 1) {
                            tv_moneyLeft.setText(info.getGoodsInfo().getIntegral() + "宝币" + (info.getGoodsInfo() == null
                                    ? "" : Double.valueOf(info.getGoodsInfo().getPrice().replaceAll(",", "")) > 0 ? "+" + Double.valueOf(info.getGoodsInfo().getPrice().replaceAll(",", "")) + "元" : ""));
                            tv_syb_left.setVisibility(View.GONE);
                        } else {
                            tv_moneyLeft.setText(info.getGoodsInfo() == null ? "" : info.getGoodsInfo().getPrice());
                            tv_syb_left.setVisibility(View.VISIBLE);
                        }

                        // Live-recommend goods with a hidden price show hide_price_text; otherwise
                        // only the symbol text is set, so the price already written above stays.
                        if (info.getGoodsInfo().getLive_recommend_goods() == 1) {//直播商品
                            if (info.getGoodsInfo().getIs_hide_price() == 1) {//隐藏价格
                                tv_moneyLeft.setText(info.getGoodsInfo() != null ? info.getGoodsInfo().getHide_price_text() : "");
                                tv_moneyLeft.setVisibility(View.VISIBLE);
                                tv_syb_left.setVisibility(View.VISIBLE);

                            } else {
                                tv_syb_left.setText("￥");
                                tv_syb_left.setVisibility(View.VISIBLE);
                            }
                        }


                    } else {
                        tv_left.setVisibility(View.VISIBLE);
                        rl_left_good.setVisibility(View.GONE);
                        iv_left.setVisibility(View.GONE);
                        tv_left.setText("暂不支持该会话类型");
                    }
                } else {//待发送的商品卡片
                    rl_send_goods.setVisibility(View.VISIBLE);

                    leftLayout.setVisibility(View.GONE);
                    rightLayout.setVisibility(View.GONE);
                    tv_time.setVisibility(View.GONE);
                    tv_server_name.setVisibility(View.GONE);
                    holder.setImageURI(R.id.siv_pic, info.getContent(), 8).setText(cn.tallatra.bjhpm.R.id.tv_name, info.getGoodsInfo().getGoods_name());
                    TextView tv_money = holder.getView(cn.tallatra.bjhpm.R.id.tv_money);
                    TextView tv_syb = holder.getView(R.id.tv_syb);
                    // Plain prices use text size 20 and integral prices size 14, and the market
                    // price drops ".00", so "2999.00" becomes "2999".
                    if (info.getGoodsInfo().getIs_show_book_price() == 1) {
                        tv_syb.setTextSize(13);
                        tv_syb.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
                        tv_syb.setTextColor(getResources().getColor(R.color.chat_red));
                        tv_syb.setText("￥");
                        tv_money.setVisibility(View.VISIBLE);
                        if (info.getGoodsInfo().getIs_integral_good() == 1) {
                            tv_syb.setVisibility(View.GONE);
                            tv_money.setText(info.getGoodsInfo().getIntegral() + "宝币" + (Double.valueOf(info.getGoodsInfo().getPrice().replaceAll(",", "")) > 0 ?
                                    "+" + info.getGoodsInfo().getPrice() + "元" : ""));
                            tv_money.setTextSize(14);
                        } else {
                            tv_syb.setVisibility(View.VISIBLE);
                            tv_money.setText(info.getGoodsInfo().getPrice());
                            tv_money.setTextSize(20);
                        }
                    } else {
                        tv_syb.setVisibility(View.VISIBLE);
                        tv_syb.setTextSize(13);
                        tv_syb.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);
                        tv_syb.setTextColor(getResources().getColor(R.color.colorGray69));
                        tv_syb.setText("市场价：￥" + info.getGoodsInfo().getMarket_price().replace(".00", ""));
                        tv_money.setVisibility(View.GONE);
                    }
                    // As on the right side, hidden price and then live-recommend run last and
                    // decide the final text and visibility.
                    if (info.getGoodsInfo().getIs_hide_price() == 1) {
                        tv_syb.setVisibility(View.GONE);
                        tv_money.setText("咨询价格");
                        tv_money.setVisibility(View.VISIBLE);
                    }
                    if (info.getGoodsInfo().getLive_recommend_goods() == 1) {
                        tv_syb.setTextSize(13);
                        tv_syb.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
                        tv_syb.setTextColor(getResources().getColor(R.color.chat_red));
                        tv_syb.setText("￥");
                        tv_money.setVisibility(View.VISIBLE);
                        if (info.getGoodsInfo().getIs_hide_price() == 1) {
                            tv_money.setText(info.getGoodsInfo() != null ? info.getGoodsInfo().getHide_price_text() : "");
                            tv_syb.setVisibility(View.VISIBLE);
                        } else {
                            if (info.getGoodsInfo().getIs_integral_good() == 1) {
                                tv_syb.setVisibility(View.GONE);
                                tv_money.setText(info.getGoodsInfo().getIntegral() + "宝币" + (Double.valueOf(info.getGoodsInfo().getPrice().replaceAll(",", "")) > 0 ? "+" + info.getGoodsInfo().getPrice() + "元" : ""));
                                tv_money.setTextSize(14);
                            } else {
                                tv_syb.setVisibility(View.VISIBLE);
                                tv_money.setText(info.getGoodsInfo().getPrice());
                                tv_money.setTextSize(20);
                            }
                        }
                    }
                    // Sends the card as a type 3 message with the picture URL as content and
                    // removes it from the list; nothing adds the sent card locally, so it
                    // reappears only if a later poll returns it.
                    holder.getView(R.id.tv_send).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            sendMsg(info.getContent(), info.getGoods_id() + "", 3);
                            // position is the one this row was bound with; notifyDataSetChanged
                            // rebinds every row, so the next listener gets the new positions.
                            chats.remove(position);
                            adapter.notifyDataSetChanged();
                        }
                    });
                }
            }


        };
        // Only type 3 and type 2 rows react to taps; the pending card is also type 3, so tapping
        // it takes the same route as a sent card.
        adapter.setOnItemClickListener(new MyBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                ChatMsgInfo info = chats.get(position);
                if (info.getType() == 3) {//商品卡片
                    // prom_type 8 opens the live goods page, adding type 1 when live_status is 1;
                    // integral goods open their page with the user's integral, which is why
                    // userInfo must be loaded; everything else opens the normal goods page.
                    if (info.getGoodsInfo().getProm_type() == 8) {
                        Intent intent = new Intent(context, LiveGoodsDetailActivity.class);
                        intent.putExtra("bean_id", info.getGoods_id() + "");
                        if (info.getGoodsInfo().getLive_status() == 1)
                            intent.putExtra("type", 1);
                        startActivity(intent);
                    } else if (info.getGoodsInfo().getIs_integral_good() == 1) {
                        if (userInfo != null) {
                            Intent intent = new Intent(context, BBGoodsDetailActivity.class);
                            intent.putExtra("bean_id", info.getGoods_id() + "");
                            intent.putExtra("num", userInfo.getErp_info().getIntergral());
                            intent.putExtra("from", 0);

                            startActivity(intent);
                        }

                    } else {
                        Intent intent = new Intent(context, GoodsDetailActivity.class);
                        intent.putExtra("bean_id", info.getGoods_id() + "");
                        intent.putExtra("from", 0);
                        startActivity(intent);
                    }
                } else if (info.getType() == 2) {//大图预览
                    // Collects every image row in list order, from either side, so the browser can
                    // page through the whole conversation starting at the tapped URL.
                    List<String> imgs = new ArrayList<>();
                    for (int i = 0; i < chats.size(); i++) {
                        if (chats.get(i).getType() == 2) {
                            imgs.add(chats.get(i).getContent());
                        }
                    }
                    PhotoBrowserDialog dialog = new PhotoBrowserDialog();
                    Bundle bundle = new Bundle();
                    bundle.putString("curImageUrl", info.getContent());
                    bundle.putStringArray("imageUrls", imgs.toArray(new String[imgs.size()]));
                    dialog.setArguments(bundle);
                    dialog.show(getSupportFragmentManager(), "");
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
        // Stacking from the end keeps a short conversation pinned to the bottom of the list.
        rvChat.setAdapter(adapter);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        rvChat.setLayoutManager(manager);
        manager.setStackFromEnd(true);
        manager.scrollToPositionWithOffset(adapter.getItemCount() - 1, Integer.MIN_VALUE);
        timer = new Timer(true);
        // The task runs on the timer thread; getData only starts the request, and the list is
        // changed in its callback.
        timerTask = new TimerTask() {
            @Override
            public void run() {
                getData();
            }
        };

        // First run is immediate and later runs come every 2000 ms whether or not the previous
        // answer arrived, so several polls can be in flight with the same cursor.
        timer.schedule(timerTask, 0, 2000);
    }


    /**
     * Click ids are bound by ButterKnife; send trims the text and ignores it when empty, and the
     * photo and video entries only set phonType before the permission flow.
     */
    @OnClick({R.id.btn_send, R.id.rl_input, R.id.rlPhoto, R.id.rlVideo})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_send:
                String content = etContent.getText().toString().trim();
                if (TextUtils.isEmpty(content)) return;
                sendMsg(content, "", 1);
                etContent.setText("");
                break;
            case R.id.rl_input:
                showInput();
                break;


            case R.id.rlPhoto:
                phonType = 1;
                goResquestPermission();
                break;
            case R.id.rlVideo:
                phonType = 2;
                goResquestPermission();
                break;
        }
    }

    /**
     * Created on first use and then reused, so its listener is registered once.
     */
    InputServiceDialog inputServiceDialog;

    /**
     * onTextSend sends the dialog text as a type 1 message and clears the inline field; doAdd
     * closes the dialog and opens the add panel for photos.
     */
    private void showInput() {

        if (inputServiceDialog != null) {
            inputServiceDialog.show();
        } else {
            inputServiceDialog = new InputServiceDialog(this);
            inputServiceDialog.show();
            inputServiceDialog.setOnTextSendListener(new InputServiceDialog.OnTextSendListener() {//发送消息
                @Override
                public void onTextSend(String msg) {
                    sendMsg(msg, "", 1);
                    etContent.setText("");
                }
                @Override
                public void doAdd() {
                    inputServiceDialog.dismiss();
                    mLlAdd.setVisibility(View.VISIBLE);
                }
            });
        }


    }

    /**
     * When any of the three permissions is missing, an explanation dialog comes first and only its
     * confirm button continues to the request; cancel just closes it.
     */
    private void goResquestPermission() {
        boolean isAllGranted = XXPermissions.isGrantedPermission(context, "android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE");
        if (!isAllGranted) {
            MessageDialog messageDialog = new MessageDialog(context, "为了方便您上传图片/视频与我们交流会获取您摄像头和文件读写权限", "同意", "取消");
            messageDialog.show();
            messageDialog.setClicklistener(new MessageDialog.ClickListenerInterface() {
                @Override
                public void doConfirm() {
                    messageDialog.dismiss();
                    doResquestPermission();
                }

                @Override
                public void doCancel() {
                    messageDialog.dismiss();
                }
            });
        } else doResquestPermission();
    }

    /**
     * The picker opens only when all three permissions are granted; a partial grant does nothing,
     * and a permanent denial shows a toast and opens the permission settings page.
     */
    private void doResquestPermission() {
        XXPermissions.with(context)
                .permission("android.permission.CAMERA")
                .permission("android.permission.WRITE_EXTERNAL_STORAGE")
                .permission("android.permission.READ_EXTERNAL_STORAGE")
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (all) {
                            show();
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
     * Camera and gallery both return under request code 909, which onActivityResult handles; the
     * gallery allows exactly one compressed image and no GIFs.
     */
    private void show() {
        if (phonType == 1) {
            PictureSelector.create(this).openCamera(PictureMimeType.ofImage()).forResult(909);
        } else
            PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofImage())

                    .theme(R.style.picture_default_style)
                    .minSelectNum(1).maxSelectNum(1)
                    .imageSpanCount(4).selectionMode(2)
                    .previewImage(false).previewVideo(false).enablePreviewAudio(false)
                    .compressGrade(3).isCamera(true).isZoomAnim(true)
                    .compress(true).compressMode(2)
                    .glideOverride(160, 160).isGif(false).openClickSound(true)
                    .forResult(909);
    }

    /**
     * Stops future polls; a request already sent may still call back after this.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (timer != null) timer.cancel();
    }

    /**
     * Only successful results with code 909 are handled; an empty selection is ignored and only
     * the first picked file is uploaded.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {

                case 909:
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    if (selectList.size() == 0) return;
                    toUploadFile(selectList.get(0).getPath());
                    break;
            }
        }

    }


    /**
     * Posts the file as an "image" part with type "2", the image message type; token and union id
     * come from shared preferences and are empty when missing, and no local row is added, so the
     * image only shows through polling.
     */
    private void toUploadFile(String filePath) {
        String actionUrl = HttpUtil.BASE_URL_SHOP + "api/kefu/userSendSms";
        UploadUtil uploadUtil = UploadUtil.getInstance();
        // The activity receives the upload callbacks below.
        uploadUtil.setOnUploadProcessListener(this); //设置监听器监听上传状态

        Map<String, String> params = new HashMap<String, String>();
        params.put("platform", "3");
        params.put("requestFrom", "userCenter");
        params.put("token", BJHApplication.sp.getString("token", ""));
        params.put("unionKey", BJHApplication.sp.getString("union_id", ""));
        params.put("from", "1");
        params.put("type", "2");

        uploadUtil.uploadFile(filePath, "image", actionUrl, params);

    }

    /**
     * Progress callbacks are left empty, so no progress is shown.
     */
    @Override
    public void initUpload(int total) {

    }

    @Override
    public void onUploadProcess(int uploadSize) {

    }

    /**
     * Only responseCode 1 counts as success: the label prefix is removed, all spaces are stripped
     * and the rest is parsed as JSON, and a parse failure is only printed.
     */
    @Override
    public void onUploadDone(int responseCode, String message) {
        try {
            if (responseCode == 1) {
                String result = message.replace("上传结果：", "");
                JSONObject object = new JSONObject(result.replaceAll(" ", ""));
                Log.i("wrr", message);
            } else {
                Message message1 = new Message();
                message1.obj = "失败";
                message1.what = 1002;
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Snapshots the cursor so the callback can tell whether another poll moved msgId meanwhile.
     */
    private void getData() {
        String sentId = msgId;
        VollayRequest.getChatData(sentId, new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object result) {
                // An answer to a poll sent before msgId last moved repeats rows already in the list.
                if (!sentId.equals(msgId)) return;
                List<ChatMsgInfo> orders = (List<ChatMsgInfo>) result;
                // New rows go after any pending card, so the card stays above later messages.
                chats.addAll(orders);
                // The cursor moves only when the last row is a server row; if the pending card is
                // last, for example after a poll with no new rows, msgId keeps its value because
                // the card has no server id.
                if (chats.size() != 0 && chats.get(chats.size() - 1).getIsSys() != 0)
                    msgId = chats.get(chats.size() - 1).getId();
                isAddCard = false;
                // Runs only on the first poll whose answer passes the check above, and builds the
                // card from the goods passed in with an addtime in seconds so the header gap check
                // treats it like server rows.
                if (isShowFristCard && goodsInfo != null) {
                    isShowFristCard = false;
                    ChatMsgInfo info = new ChatMsgInfo();
                    info.setIsSys(0);
                    info.setType(3);
                    info.setAddtime(System.currentTimeMillis() / 1000 + "");
                    info.setGoods_id(goodsInfo.getGoods().getGoods_id());
                    info.setContent(goodsInfo.getGoods().getOriginal_img());
                    ChatMsgInfo.GoodsInfoBean cardGoodsInfo = new ChatMsgInfo.GoodsInfoBean();
                    cardGoodsInfo.setGoods_name(goodsInfo.getGoods().getGoods_name());
                    cardGoodsInfo.setIs_integral_good(goodsInfo.getGoods().getIs_integral_good());
                    cardGoodsInfo.setIs_integral_good(goodsInfo.getGoods().getIs_integral_good());
                    cardGoodsInfo.setIs_hide_price(goodsInfo.getGoods().getIs_hide_price());
                    cardGoodsInfo.setIntegral(goodsInfo.getGoods().getIntegral());
                    cardGoodsInfo.setLive_recommend_goods(goodsInfo.getGoods().getLive_recommend_goods());
                    cardGoodsInfo.setLive_recommend_goods(goodsInfo.getGoods().getLive_recommend_goods());
                    cardGoodsInfo.setHide_price_text(goodsInfo.getGoods().getHide_price_text());
                    // An active type 8 uses the active price, otherwise priceShow; for prom_type 8
                    // goods this is then replaced by the active or shop price without ".00", so
                    // "199.00" becomes "199".
                    cardGoodsInfo.setPrice(goodsInfo.getActiveInfo() != null && goodsInfo.getActiveInfo().getActiveType() == 8 ? goodsInfo.getActiveInfo().getActivePrice() :
                            goodsInfo.getGoods().getPriceShow());
                    if (goodsInfo.getGoods().getProm_type() == 8) {
                        cardGoodsInfo.setIs_show_book_price(goodsInfo.getGoods().getIs_show_book_price());
                        String price = goodsInfo.getGoods().getIs_active_price() == 1 ? goodsInfo.getGoods().getActive_price() :
                                goodsInfo.getGoods().getShop_price();
                        cardGoodsInfo.setPrice(price.replace(".00", ""));
                    }
                    if (goodsInfo.getInfo() != null)
                        cardGoodsInfo.setLive_status(goodsInfo.getInfo().getLive_status());
                    cardGoodsInfo.setMarket_price(goodsInfo.getGoods().getMarket_price().replace(".00", ""));
                    cardGoodsInfo.setProm_type(goodsInfo.getGoods().getProm_type());
                    info.setGoodsInfo(cardGoodsInfo);
                    chats.add(info);
                    isAddCard = true;
                }

                // The list is refreshed on every accepted poll but scrolled only when something
                // was added, so a user reading older rows is not pulled down on empty polls.
                adapter.notifyDataSetChanged();
                if (orders.size() != 0 || isAddCard)
                    rvChat.scrollToPosition(adapter.getItemCount() - 1);
            }

            @Override
            public void onFiled(Object error) {

            }
        });
    }


    /**
     * On success, a goods card sent while msgId is still empty triggers the auto reply, so the
     * first card in a fresh conversation gets an answer; failures are shown as a toast.
     */
    private void sendMsg(String content, String goodsId, int type) {
        VollayRequest.sendChatMsg(content, goodsId, type, new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object result) {
                if (TextUtils.isEmpty(msgId) && type == 3)
                    doAutoRely(goodsId);//自动应答
            }

            @Override
            public void onFiled(Object error) {
                Utils.showToast(error.toString());
            }
        });
    }

    /**
     * Asks the server for an automatic answer for the goods; both results are ignored, and any
     * answer arrives through polling.
     */
    private void doAutoRely(String goodsId) {

        VollayRequest.doAutoRely(goodsId, new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object result) {

            }

            @Override
            public void onFiled(Object error) {

            }
        });
    }

    /**
     * A login error opens the login screen once, a retry error repeats the request right away, and
     * any other error is only logged.
     */
    private void getUserInfo() {
        VollayRequest.getUserInfo(new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object result) {
                userInfo = (UserInfo) result;
            }

            @Override
            public void onFiled(Object error) {
                Log.i("wrr", error.toString());
                if (error.toString().equals(Constants.NEED_LOGIN)) {
                    Utils.startActivityNoSameActivity(context, LoginActivity.class);
                } else if (Constants.NEED_AGAIN_REQUEST.equals(error.toString())) {
                    getUserInfo();
                }

            }
        });
    }


    /**
     * The base activity inflates this layout, which holds every view bound above.
     */
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_chat_service;
    }
}
