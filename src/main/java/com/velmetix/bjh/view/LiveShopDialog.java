/*
 * Shows the goods of a live session as a bottom dialog with a RecyclerView, where each row's
 * visibility, price text, countdown area, progress bar and buy button are worked out from flags on
 * its GoodBean and from the viewer's userLevel and is_old. The constructors only store state.
 * init, run from onCreate, inflates the layout, builds the adapter over the shared list and places
 * the window. Later updates change that same list in place, and the row binding itself writes
 * buy_time_status and the first-show flags back into each bean, which setPayBtnStatus and
 * updataTime then read. Clicks are forwarded to ClickListenerInterface without a null check, so
 * setClicklistener must be called before the user can tap. A Handler steps the progress-bar fill
 * animations one row at a time.
 */
package com.velmetix.bjh.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.airbnb.lottie.LottieAnimationView;
import com.velmetix.bjh.R;
import com.velmetix.bjh.common.adapter.MyBaseAdapter;
import com.velmetix.bjh.common.adapter.MyViewHolder;
import com.velmetix.bjh.common.util.ChatServiceUtils;
import com.velmetix.bjh.common.util.Utils;
import com.velmetix.bjh.common.view.MessageDialog;
import com.velmetix.bjh.common.view.NullView;
import com.velmetix.bjh.entity.GoodBean;
import com.velmetix.bjh.vollaydata.VollayRequest;
import com.velnetro.common_base.utils.TimeUtils;
import com.velnetro.common_base.volleyutils.VollayInterface;
import com.velnetro.common_base.weight.RoundedCornersTransformation2;
import com.luck.picture.lib.tools.DoubleUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播商品弹窗
 */
public class LiveShopDialog extends AlertDialog implements View.OnClickListener {
    /**
     * Used for inflating, for resources and colours, and as the parent of the confirmation
     * MessageDialog.
     */
    private Context context;
    private TextView tvTitle, tvOrder, tvServer, tvYHQ;
    private RecyclerView rv;
    /**
     * Every constructor replaces this default with the caller's list, so the caller and the dialog
     * hold the same List object. setGoodBeans clears and refills it rather than assigning a new
     * one, so it stays the object that was handed to the adapter in init.
     */
    private List<GoodBean> list = new ArrayList<>();
    private MyBaseAdapter<GoodBean> adapter;
    /**
     * Count shown after the title prefix and used to switch nullView. The caller supplies it,
     * except in setGoodBean, which recounts the visible on-sale rows.
     */
    private int saleNum;
    /**
     * goods_id is the row to scroll to once init runs, and -1 means no scroll. is_old and
     * userLevel drive the row filter: only_new_see 1 rows are hidden when is_old is 1, and
     * only_new_see 2 rows are hidden while userLevel is below limit_level_see.
     */
    private int goods_id, is_old, userLevel;
    private NullView nullView;
    /**
     * When true, the row's video button depends on timePoint. When false, replayType drives the
     * speaking indicator and the video button.
     */
    private boolean isReview = false;
    private boolean isShowServer = false;
    private boolean isShowCoupon = false;
    /**
     * Goods ids stored as strings. null means nothing is booked, and a successful booking appends
     * the new id here.
     */
    private List<String> recommendBookIds;
    /**
     * Sent with every booking request. Only the longest constructor sets it.
     */
    private String liveId;

    /**
     * Leaves isReview, isShowServer and isShowCoupon false and leaves recommendBookIds and liveId
     * null. No view is touched here, because the layout exists only after init.
     */
    public LiveShopDialog(Context context, int saleNum, List<GoodBean> list, int goods_id, int is_old, int userLevel) {
        super(context, R.style.bottom_dialog);
        this.context = context;
        this.list = list;
        this.saleNum = saleNum;
        this.goods_id = goods_id;
        this.is_old = is_old;
        this.userLevel = userLevel;
    }

    /**
     * Same as the shortest constructor but also takes the review and header-button flags.
     * recommendBookIds stays null, so every row starts out unbooked.
     */
    public LiveShopDialog(Context context, int saleNum, List<GoodBean> list, int goods_id, int is_old, int userLevel, boolean isReview, boolean isShowServer, boolean isShowCoupon) {
        super(context, R.style.bottom_dialog);
        this.context = context;
        this.list = list;
        this.saleNum = saleNum;
        this.goods_id = goods_id;
        this.is_old = is_old;
        this.isReview = isReview;
        this.userLevel = userLevel;
        this.isShowServer = isShowServer;
        this.isShowCoupon = isShowCoupon;
    }

    /**
     * Stores the caller's recommendBookIds object itself, so ids appended after a successful
     * booking also appear in the caller's list.
     */
    public LiveShopDialog(Context context, int saleNum, List<GoodBean> list, int goods_id, int is_old, int userLevel, boolean isReview, boolean isShowServer, boolean isShowCoupon, List<String> recommendBookIds, String liveId) {
        super(context, R.style.bottom_dialog);
        this.context = context;
        this.list = list;
        this.saleNum = saleNum;
        this.goods_id = goods_id;
        this.is_old = is_old;
        this.isReview = isReview;
        this.userLevel = userLevel;
        this.isShowServer = isShowServer;
        this.isShowCoupon = isShowCoupon;
        this.recommendBookIds = recommendBookIds;
        this.liveId = liveId;
    }

    /**
     * Routes the three header buttons. The order and coupon buttons go to the listener, and the
     * service button opens a chat through ChatServiceUtils with fixed source tags.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_order) {
            clickListenerInterface.showOrder();
        } else if (id == R.id.tv_server) {
            ChatServiceUtils.go2Chat(context, null, 0, "", "live_good", "", "LiveDetail");
        } else if (id == R.id.tv_yhq) {
            clickListenerInterface.showYHQ();
        }
    }

    /**
     * Updates both the flags and the views at once, so it needs init to have run first, or
     * tvServer is still null. isShowCoupon is a boxed Boolean, so passing null throws a
     * NullPointerException when it is unboxed for the if.
     */
    public void setIsShowServer(boolean isShowServer, Boolean isShowCoupon) {
        this.isShowServer = isShowServer;
        if (isShowServer) {
            tvServer.setVisibility(View.VISIBLE);
        } else {
            tvServer.setVisibility(View.GONE);
        }
        this.isShowCoupon = isShowCoupon;
        if (isShowCoupon) {
            tvYHQ.setVisibility(View.VISIBLE);
        } else {
            tvYHQ.setVisibility(View.GONE);
        }
    }

    /**
     * Does nothing before init, because adapter is only assigned there.
     */
    public void notifyDataSetChange() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Rewrites only the countdown text of one visible row without rebinding it, so it is cheap
     * enough to call on every tick. The remaining-time values are multiplied by 1000 before
     * formatting, so 90 becomes 90000. pos must be a valid index into list, or list.get throws.
     */
    public void updataTime(int pos) {
        GoodBean goodBean = list.get(pos);
        // RecyclerView returns null for a position that is not laid out, so rows off screen are
        // skipped and only the bean keeps the caller's value.
        MyViewHolder viewHolder = (MyViewHolder) rv.findViewHolderForAdapterPosition(pos);
        if (viewHolder != null) {
            if (list.get(pos) != null) {
                // Follows the same mode split as the row binding. Rush-plus-timed rows write
                // cv_qg, timed-only rows write cv_xs, and the rest only refresh the first-buy
                // state. buy_time_status is written by the binding, so a row must have been bound
                // at least once for this to pick the right branch.
                if (goodBean.getIs_rush_rate() == 1 && goodBean.getIs_buy_time() == 1) {
                    if (goodBean.getBuy_time_status() == 1) {
                        // A remaining time of zero or less leaves the previous text in place.
                        // Status 3 writes nothing at all.
                        if (goodBean.getStart_down_time() > 0) {
                            viewHolder.setText(R.id.cv_qg, TimeUtils.setTimeFormat(goodBean.getStart_down_time() * 1000, false, false));
                        }
                    } else if (goodBean.getBuy_time_status() == 2) {
                        if (goodBean.getEnd_down_time() > 0) {
                            viewHolder.setText(R.id.cv_qg, TimeUtils.setTimeFormat(goodBean.getEnd_down_time() * 1000, false, false));
                        }
                    }
                } else {
                    if (goodBean.getIs_buy_time() == 1) {
                        if (goodBean.getBuy_time_status() == 1) {
                            if (goodBean.getStart_down_time() > 0) {
                                viewHolder.setText(R.id.cv_xs, TimeUtils.setTimeFormat(goodBean.getStart_down_time() * 1000, false, true));
                            }
                        } else if (goodBean.getBuy_time_status() == 2) {
                            if (goodBean.getEnd_down_time() > 0) {
                                viewHolder.setText(R.id.cv_xs, TimeUtils.setTimeFormat(goodBean.getEnd_down_time() * 1000, false, true));
                            }
                        }
                    } else {
                        //首购时间
                        if (goodBean.getVip_first_buy() == 1) {
                            // Running setFirstBuyInfo again keeps the seconds label and the pay
                            // button in step with first_buy_second_diff as the caller counts it
                            // down.
                            setFirstBuyInfo(goodBean, viewHolder.getView(R.id.tv_pay), viewHolder.getView(R.id.tv_first_buy_time),viewHolder.getView(R.id.ll_first_buy));
                        }
                    }
                }
            }
        }
    }

    /**
     * Swaps the booked-id set, copies it into each bean's flag, and then rebinds every row so the
     * pay buttons show the new booked state. Before init only the bean flags change.
     */
    public void setRecommendBookIds(List<String> recommendBookIds) {
        this.recommendBookIds = recommendBookIds;
        handleDatas();
        if (adapter != null) {
            adapter.notifyItemRangeChanged(0, list.size());
        }
    }

    /**
     * The views exist only after this runs, which happens when the dialog is first shown. Public
     * methods that touch tvTitle, rv or the adapter must wait until then.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    /**
     * Copies membership in recommendBookIds onto each bean, so binding reads one boolean per row
     * instead of scanning the id list on every bind.
     */
    private void handleDatas() {
        for (int i = 0; i < list.size(); i++) {
            GoodBean goodBean = list.get(i);
            goodBean.setRecommendGoodsBook(checkIsRecommendBooked(goodBean.getGoods_id()));
        }
    }

    /**
     * Inflates the layout, wires the header buttons, builds the adapter and places the window. It
     * is public, but each call inflates and sets a new content view.
     */
    public void init() {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_live_shop, null);
        setContentView(view);
        tvServer = findViewById(R.id.tv_server);
        tvTitle = view.findViewById(R.id.tv_total_num);
        tvOrder = view.findViewById(R.id.tv_order);
        tvYHQ = view.findViewById(R.id.tv_yhq);
        rv = view.findViewById(cn.tallatra.bjhpm.R.id.rv);
        nullView = view.findViewById(cn.tallatra.bjhpm.R.id.null_view);
        // The title uses saleNum as passed in, not list.size(). With saleNum 5 and eight beans,
        // the title still shows 5.
        tvTitle.setText("全部商品 · " + saleNum);
        tvServer.setOnClickListener(this);
        tvOrder.setOnClickListener(this);
        tvYHQ.setOnClickListener(this);
        // Header buttons start from the flags given to the constructor. setIsShowServer changes
        // them later.
        if (isShowServer) {
            tvServer.setVisibility(View.VISIBLE);
        } else {
            tvServer.setVisibility(View.GONE);
        }

        if (isShowCoupon) {
            tvYHQ.setVisibility(View.VISIBLE);
        } else {
            tvYHQ.setVisibility(View.GONE);
        }

        // Runs before the adapter exists so the very first bind already sees the booked flags.
        handleDatas();
        // convert runs on every bind and rebind of a row. Besides setting views, it writes
        // buy_time_status and the first-show flags into the bean, and later calls to updataTime
        // and setPayBtnStatus rely on those values.
        adapter = new MyBaseAdapter<GoodBean>(context, list, R.layout.list_item_live_shop) {
            @Override
            public void convert(final MyViewHolder holder, final GoodBean info, int pos) {
                LinearLayout llContent = holder.getView(R.id.ll_content);
                LottieAnimationView ivSpeaking = holder.getView(R.id.iv_speaking);
                TextView cvQg = holder.getView(R.id.cv_qg);
                TextView cvXs = holder.getView(R.id.cv_xs);
                // Hidden rows stay in the list and are only collapsed through the holder, so
                // adapter positions always equal list indexes. updataTime, the handler and the
                // scroll loops depend on that.
                if (info.getIs_on_sale() == 1) {
                    // Example: is_old 1 with only_new_see 1 is hidden. only_new_see 2 with
                    // limit_level_see 3 is hidden at userLevel 2 and shown at userLevel 3.
                    // setGoodBean counts rows with the same rule.
                    if (is_old == 1 && info.getOnly_new_see() == 1) {
                        holder.setVisibility(false);
                    } else if (info.getOnly_new_see() == 2 && userLevel < info.getLimit_level_see()) {
                        holder.setVisibility(false);
                    } else {
                        holder.setVisibility(true);
                        holder.setImageURI(cn.tallatra.bjhpm.R.id.iv_pic, info.getOriginal_img(), 4, RoundedCornersTransformation2.CornerType.ALL)
                                .setText(cn.tallatra.bjhpm.R.id.tv_name, info.getGoods_name())
                                .setText(cn.tallatra.bjhpm.R.id.tv_rand, info.getGoods_no());
                        RelativeLayout rlFlag = holder.getView(R.id.rl_flag);
                        TextView tvFlag = holder.getView(R.id.tv_flag);
                        // An empty tag collapses the badge. An empty tag colour falls back to
                        // white, and Color.parseColor throws IllegalArgumentException for a colour
                        // string it cannot parse.
                        if (!TextUtils.isEmpty(info.getGoods_tag())) {
                            rlFlag.setVisibility(View.VISIBLE);
                            holder.setText(R.id.tv_flag, info.getGoods_tag()).setImageURINoCrop(R.id.iv_flag, TextUtils.isEmpty(info.getGoods_tag_img()) ? "" : info.getGoods_tag_img());
                            tvFlag.setTextColor(Color.parseColor(TextUtils.isEmpty(info.getGoods_tag_color()) ? "#ffffff" : info.getGoods_tag_color()));
                        } else {
                            rlFlag.setVisibility(View.GONE);
                        }
                        LinearLayout llPb = holder.getView(R.id.ll_pb);
                        LinearLayout llXs = holder.getView(R.id.ll_xs);
                        LinearLayout llLevel = holder.getView(R.id.ll_level);
                        TextView tvDesc = holder.getView(R.id.tv_desc);
                        TextView tvXkzx = holder.getView(R.id.tv_xkzx);
                        TextView tvMyzxDesc = holder.getView(R.id.tv_myzx_desc);
                        TextView tvLevelDesc = holder.getView(R.id.tv_level_desc);
                        ProgressBar pb = holder.getView(R.id.pb);
                        TextView tvProgress = holder.getView(R.id.tv_progress);
                        TextView tvQgStatus = holder.getView(R.id.tv_qg_status);
                        TextView tvCenterStatus = holder.getView(R.id.tv_center_status);
                        TextView tvEnd = holder.getView(R.id.tv_end);
                        TextView tvPay = holder.getView(R.id.tv_pay);
                        RelativeLayout rlPb = holder.getView(R.id.rl_pb);
                        LinearLayout llFirstBuy = holder.getView(R.id.ll_first_buy);
                        TextView tvFirstBuyLevelName = holder.getView(R.id.tv_first_buy_level_name);
                        TextView tvFirstBuyTime = holder.getView(R.id.tv_first_buy_time);

                        // Reset on every bind because a recycled row may still carry one of the
                        // booking backgrounds set further down.
                        tvPay.setBackgroundResource(R.drawable.btn_buy_selector);

                        if (TextUtils.isEmpty(info.getLevel_desc())) {
                            tvLevelDesc.setVisibility(View.GONE);
                        } else {
                            tvLevelDesc.setVisibility(View.VISIBLE);
                            tvLevelDesc.setText(info.getLevel_desc());
                        }

                        // The integral-exchange label wins over the new-customer label when a good
                        // has both flags.
                        if (info.getIs_integral_good() == 1) {
                            tvXkzx.setVisibility(View.VISIBLE);
                            tvXkzx.setText("宝币兑换");
                        } else if (info.getOnly_new_see() == 1) {
                            tvXkzx.setVisibility(View.VISIBLE);
                            tvXkzx.setText("新客专享");
                        } else {
                            tvXkzx.setVisibility(View.GONE);
                        }

                        if (TextUtils.isEmpty(info.getGoods_remark())) {
                            tvDesc.setVisibility(View.GONE);
                        } else {
                            tvDesc.setVisibility(View.VISIBLE);
                            tvDesc.setText(info.getGoods_remark());
                        }

                        // Picks one of four display modes: rush rate together with a timed sale,
                        // rush rate only, timed sale only, or plain.
                        if (info.getIs_rush_rate() == 1 && info.getIs_buy_time() == 1) {
                            //定时限时抢
                            llPb.setVisibility(View.VISIBLE);
                            llXs.setVisibility(View.GONE);
                            cvQg.setVisibility(View.VISIBLE);
                            // A rate from 0 to 99 shows the percentage, so 37 gives the grabbed
                            // text with 37%. 100 or a negative rate shows goods_rate_name in the
                            // centre instead.
                            if (info.getGoods_rate() < 100 && info.getGoods_rate() >= 0) {
                                tvProgress.setText("已抢" + info.getGoods_rate() + "%");
                                tvQgStatus.setVisibility(View.VISIBLE);
                                tvProgress.setVisibility(View.VISIBLE);
                                tvCenterStatus.setVisibility(View.GONE);
                            } else {
                                tvCenterStatus.setText(info.getGoods_rate_name());
                                tvQgStatus.setVisibility(View.GONE);
                                tvProgress.setVisibility(View.GONE);
                                tvCenterStatus.setVisibility(View.VISIBLE);
                            }

                            // Sold out needs both no stock and status 0. Zero stock with status 1
                            // is not treated as sold out; setPayBtnStatus handles that case
                            // separately.
                            if (info.getStore_count() <= 0 && info.getStatus() == 0) {
                                //卖完了
                                tvCenterStatus.setText("已售罄");
                                pb.setProgress(100);
                                // Clearing the first-show flag stops a later rebind from starting
                                // the fill animation on a finished row.
                                info.setIsfristShow(false);
                                info.setBuy_time_status(3);
                                cvQg.setVisibility(View.INVISIBLE);
                                tvQgStatus.setVisibility(View.GONE);
                                tvProgress.setVisibility(View.GONE);
                                tvCenterStatus.setVisibility(View.VISIBLE);
                                tvCenterStatus.setTextColor(context.getResources().getColor(R.color.white));
                            } else if (info.getStart_down_time() > 0) {
                                //未开始
                                tvQgStatus.setText("未开始");
                                tvCenterStatus.setText(info.getGoods_rate_name());
                                tvQgStatus.setVisibility(View.GONE);
                                tvProgress.setVisibility(View.GONE);
                                tvCenterStatus.setVisibility(View.VISIBLE);
                                tvCenterStatus.setTextColor(context.getResources().getColor(R.color.live_new_color));
                                pb.setProgress(info.getGoods_rate());
                                info.setBuy_time_status(1);
                                info.setIsfristShow(false);
                            } else if (info.getEnd_down_time() > 0) {
                                //在定时时间 展现假抢数据
                                tvQgStatus.setText("抢购中");
                                // Status 2 marks the sale as running, and showPBAnim decides
                                // whether to animate the fill or draw it at once.
                                info.setBuy_time_status(2);
                                showPBAnim(info, pb, true, tvProgress, tvQgStatus, tvCenterStatus, pos);
                            } else {
                                tvCenterStatus.setText("已结束");
                                pb.setProgress(100);
                                info.setIsfristShow(false);
                                info.setBuy_time_status(3);
                                cvQg.setVisibility(View.INVISIBLE);
                                tvQgStatus.setVisibility(View.GONE);
                                tvProgress.setVisibility(View.GONE);
                                tvCenterStatus.setVisibility(View.VISIBLE);
                                tvCenterStatus.setTextColor(context.getResources().getColor(R.color.white));
                            }
                        } else if (info.getIs_rush_rate() == 1) {
                            //限时数据不会有
                            //只有抢购 伪抢
                            llPb.setVisibility(View.VISIBLE);
                            cvQg.setVisibility(View.INVISIBLE);
                            llXs.setVisibility(View.GONE);
                            if (info.getGoods_rate() < 100 && info.getGoods_rate() >= 0) {
                                tvQgStatus.setText("抢购中");
                                tvProgress.setText("已抢" + info.getGoods_rate() + "%");
                                tvQgStatus.setVisibility(View.VISIBLE);
                                tvProgress.setVisibility(View.VISIBLE);
                                tvCenterStatus.setVisibility(View.GONE);
                                showPBAnim(info, pb, false, tvProgress, tvQgStatus, tvCenterStatus, pos);
                            } else {
                                tvCenterStatus.setText(info.getGoods_rate_name());
                                tvQgStatus.setVisibility(View.GONE);
                                tvProgress.setVisibility(View.GONE);
                                tvCenterStatus.setVisibility(View.VISIBLE);
                            }

                            // Runs after the rate texts above, so on a sold-out row it overrides
                            // them and sets status 3.
                            if (info.getStore_count() <= 0 && info.getStatus() == 0) {
                                //卖完了
                                tvCenterStatus.setText("已售罄");
                                pb.setProgress(100);
                                info.setIsfristShow(false);
                                info.setBuy_time_status(3);
                                cvQg.setVisibility(View.INVISIBLE);
                                tvQgStatus.setVisibility(View.GONE);
                                tvProgress.setVisibility(View.GONE);
                                tvCenterStatus.setVisibility(View.VISIBLE);
                                tvCenterStatus.setTextColor(context.getResources().getColor(R.color.white));
                            }
                        } else if (info.getIs_buy_time() == 1) {
                            //只有定时
                            llPb.setVisibility(View.GONE);
                            llXs.setVisibility(View.VISIBLE);
                            tvEnd.setVisibility(View.GONE);
                            cvXs.setVisibility(View.VISIBLE);
                            if (info.getStore_count() <= 0 && info.getStatus() == 0) {
                                info.setBuy_time_status(3);
                                cvXs.setVisibility(View.GONE);
                                tvEnd.setVisibility(View.VISIBLE);
                            } else if (info.getStart_down_time() > 0) {
                                tvQgStatus.setText("未开始");
                                info.setBuy_time_status(1);
                                tvEnd.setVisibility(View.GONE);
                            } else if (info.getEnd_down_time() > 0) {
                                tvQgStatus.setText("抢购中");
                                info.setBuy_time_status(2);
                                tvEnd.setVisibility(View.GONE);
                            } else {
                                tvQgStatus.setText("已结束");
                                info.setBuy_time_status(3);
                                cvXs.setVisibility(View.GONE);
                                tvEnd.setVisibility(View.VISIBLE);
                            }
                        } else {
                            //普通
                            llPb.setVisibility(View.GONE);
                            llXs.setVisibility(View.GONE);
                        }
                        // A goods number of "0" or empty hides the number label.
                        if ("0".equals(info.getGoods_no()) || TextUtils.isEmpty(info.getGoods_no())) {
                            holder.getView(cn.tallatra.bjhpm.R.id.tv_rand).setVisibility(View.GONE);
                        } else {
                            holder.getView(cn.tallatra.bjhpm.R.id.tv_rand).setVisibility(View.VISIBLE);
                        }

                        TextView tvActivityPrice = holder.getView(R.id.tv_activity_price);
                        TextView tvMyPriceName = holder.getView(R.id.tv_my_price_name);
                        TextView tvMarketPrice = holder.getView(cn.tallatra.bjhpm.R.id.tv_market_price);
                        TextView tvSyb = holder.getView(R.id.tv_syb);
                        // setFlags replaces the whole flag set with strike-through alone, which is
                        // why anti-aliasing is switched back on right after.
                        tvMarketPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                        tvMarketPrice.getPaint().setAntiAlias(true);//抗锯齿
                        tvMarketPrice.setVisibility(View.VISIBLE);
                        // Example: integral 200 and shop_price "9.90" give 200 coins plus 9.90
                        // yuan, while "0.00" gives just 200 coins. Double.valueOf throws if
                        // shop_price is null or not numeric. replace drops every ".00", so "12.00"
                        // becomes "12" and "12.50" stays.
                        if (info.getIs_integral_good() == 1) {
                            tvActivityPrice.setText(info.getIntegral() + "宝币"+ ((Double.valueOf(info.getShop_price()) > 0) ? ("+" + info.getShop_price().replace(".00", "") + "元") : ""));
                            tvSyb.setText("");
                            // text_decoration 1 crosses out integral_price as the original price.
                            // Any other value crosses out market_price.
                            if (info.getText_decoration() == 1) {
                                //商品原价
                                tvMarketPrice.setText("原价:¥" + info.getIntegral_price().replace(".00", ""));
                            } else {
                                tvMarketPrice.setText("市场价:¥" + info.getMarket_price().replace(".00", ""));
                            }
                            tvMyPriceName.setVisibility(View.GONE);
                        } else {
                            //展示网红价
                            if (info.getIs_celebrity_price() == 1 && userLevel >= 4) {
                                tvActivityPrice.setText("" + info.getCelebrity_price().replace(".00", ""));
                                tvMyPriceName.setVisibility(View.VISIBLE);
                                tvMyzxDesc.setText("活动价￥" + info.getShop_price().replace(".00", ""));
                                Utils.setZHLine(tvMyzxDesc);
                                tvMyzxDesc.setVisibility(View.VISIBLE);
                            } else {
                                tvActivityPrice.setText("" + info.getShop_price().replace(".00", ""));
                                tvMyPriceName.setVisibility(View.GONE);
                                tvMyzxDesc.setVisibility(View.GONE);
                            }
                            tvSyb.setText("¥");
                            tvMarketPrice.setText("市场价:¥" + info.getMarket_price().replace(".00", ""));
                        }

                        // First-buy goods hide the timed countdown row. The first-buy block and
                        // the pay button are set by setFirstBuyInfo, and when userLevel reaches
                        // first_buy_level the progress area is hidden as well.
                        if (info.getVip_first_buy() == 1) {
                            //有首购
                            tvFirstBuyLevelName.setText(info.getFirst_buy_level_name());
                            llXs.setVisibility(View.GONE);
                            setFirstBuyInfo(info, tvPay, tvFirstBuyTime,llFirstBuy);

                            if (userLevel >= info.getFirst_buy_level()) {
                                llFirstBuy.setVisibility(View.VISIBLE);
                                llPb.setVisibility(View.GONE);
                            } else {
                                llFirstBuy.setVisibility(View.GONE);
                            }
                        } else {
                            // Without first-buy, both first-buy views are collapsed so a recycled
                            // row cannot show another good's first-buy state.
                            llFirstBuy.setVisibility(View.GONE);
                            tvFirstBuyTime.setVisibility(View.GONE);
                            setPayBtnStatus(info, tvPay);
                        }

                        // The level container is shown if any of its three children is visible, so
                        // this must run after all three have been decided.
                        if (tvXkzx.getVisibility() == View.VISIBLE || tvLevelDesc.getVisibility() == View.VISIBLE || llFirstBuy.getVisibility() == View.VISIBLE) {
                            llLevel.setVisibility(View.VISIBLE);
                        } else {
                            llLevel.setVisibility(View.GONE);
                        }
                        // When a progress or countdown area and the level row both show, the
                        // remark line is collapsed.
                        if (llPb.getVisibility() == View.VISIBLE || llXs.getVisibility() == View.VISIBLE) {
                            if (llLevel.getVisibility() == View.VISIBLE) {
                                tvDesc.setVisibility(View.GONE);
                            }
                        }

                        // In review mode the video button depends only on a positive timePoint. In
                        // live mode, replayType 2 shows the speaking indicator with a pink
                        // background, and replayType 3 shows the video button.
                        if (isReview) {
                            if (info.getTimePoint() > 0) {
                                holder.getView(R.id.tv_see_video).setVisibility(View.VISIBLE);
                                holder.setText(R.id.tv_see_video, "看讲解");
                            } else {
                                holder.getView(R.id.tv_see_video).setVisibility(View.GONE);
                            }
                        } else {
                            if (info.getReplayType() == 2) {
                                // The isAnimating check keeps a rebind from restarting the looping
                                // Lottie animation that is already playing.
                                if (!ivSpeaking.isAnimating()) {
                                    ivSpeaking.setAnimation("speaking.json");
                                    ivSpeaking.setRepeatCount(ValueAnimator.INFINITE);
                                    ivSpeaking.playAnimation();
                                }
                                holder.getView(R.id.rl_speaking).setVisibility(View.VISIBLE);
                                llContent.setBackgroundResource(R.color.live_pink);
                            } else {
                                holder.getView(R.id.rl_speaking).setVisibility(View.GONE);
                                llContent.setBackgroundResource(R.color.white);
                            }

                            if (info.getReplayType() == 3) {
                                holder.getView(R.id.tv_see_video).setVisibility(View.VISIBLE);
                            } else {
                                holder.getView(R.id.tv_see_video).setVisibility(View.GONE);
                            }
                        }
                        // Listeners are set again on every bind and capture the current info, so a
                        // recycled holder always acts on the bean it now shows. The image and the
                        // row area behave the same way.
                        holder.getView(cn.tallatra.bjhpm.R.id.iv_pic).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The tap is dropped when DoubleUtils.isFastDoubleClick() returns
                                // true. is_show_goods_content 1 chooses seeGoodsDetail, and
                                // anything else chooses doSeeDetail.
                                if (!DoubleUtils.isFastDoubleClick()) {
                                    if (info.getIs_show_goods_content() == 1) {
                                        LiveShopDialog.this.clickListenerInterface.seeGoodsDetail("" + info.getGoods_id());
                                    } else {
                                        LiveShopDialog.this.clickListenerInterface.doSeeDetail("" + info.getGoods_id());
                                    }
                                }
                            }
                        });
                        holder.getView(R.id.rl_click).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (!DoubleUtils.isFastDoubleClick()) {
                                    if (info.getIs_show_goods_content() == 1) {
                                        LiveShopDialog.this.clickListenerInterface.seeGoodsDetail("" + info.getGoods_id());
                                    } else {
                                        LiveShopDialog.this.clickListenerInterface.doSeeDetail("" + info.getGoods_id());
                                    }
                                }
                            }
                        });
                        holder.getView(R.id.tv_pay).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Recommended goods send the pay tap to a booking request instead
                                // of a purchase.
                                if (info.getLive_recommend_goods() == 1) {
                                    doRecommedBook(info);
                                } else {
                                    // Only integral goods whose shop price parses to 0 or less ask
                                    // for confirmation first, since they cost coins alone. For
                                    // example, shop_price "0.00" opens the dialog, while "5.00"
                                    // goes straight to doPay.
                                    if (Double.valueOf(info.getShop_price()) <= 0 && info.getIs_integral_good() == 1) {
                                        MessageDialog messageDialog = new MessageDialog(context, "确定要消耗<font color='#F2503E'>" + info.getIntegral() + "宝币</font>兑换商品吗？", "确定", "再想想", 1);
                                        messageDialog.show();
                                        messageDialog.setClicklistener(new MessageDialog.ClickListenerInterface() {
                                            @Override
                                            public void doConfirm() {
                                                messageDialog.dismiss();
                                                LiveShopDialog.this.clickListenerInterface.doPay(info.getGoods_id() + "", info.getIs_need_address());
                                            }

                                            @Override
                                            public void doCancel() {
                                                messageDialog.dismiss();
                                            }
                                        });
                                    } else {
                                        LiveShopDialog.this.clickListenerInterface.doPay(info.getGoods_id() + "", info.getIs_need_address());
                                    }
                                }
                            }
                        });
                        holder.getView(R.id.tv_see_video).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Passes the row's time point and id, along with whether it is a
                                // recommended good, so the listener can seek the replay.
                                LiveShopDialog.this.clickListenerInterface.doSeeReview(info.getTimePoint(), info.getGoods_id(), info.getLive_recommend_goods() == 1 ? true : false);
                            }
                        });
                        // Applied last so it overrides the price and pay-button text set earlier.
                        // A hidden price shows hide_price_text, and is_show_crossed controls the
                        // crossed-out price.
                        if (info.getLive_recommend_goods() == 1) {
                            if (info.getIs_hide_price() == 1) {
                                tvActivityPrice.setText(info.getHide_price_text());
                                tvActivityPrice.setVisibility(View.VISIBLE);
                                tvSyb.setText("¥");
                                tvMyPriceName.setVisibility(View.GONE);
                                tvMyzxDesc.setVisibility(View.GONE);
                            }
                            if (info.getIs_show_crossed() != 1) {
                                tvMarketPrice.setVisibility(View.GONE);
                            } else {
                                tvMarketPrice.setVisibility(View.VISIBLE);
                            }
                            // Booking stays available unless stock is 0 and status is 0. In that
                            // case the button keeps the sold-out state from setPayBtnStatus.
                            if (info.getStore_count() >= 1 || info.getStatus() != 0) {
                                tvPay.setEnabled(true);
                                if (info.isRecommendGoodsBook()) {
                                    tvPay.setBackgroundResource(R.drawable.btn_live_recommenf_bac_enable);
                                    tvPay.setText("已预约");
                                } else {
                                    tvPay.setBackgroundResource(R.drawable.btn_live_recommenf_bac);
                                    tvPay.setText("预约提醒");
                                }
                            }
                        }

                    }
                } else {
                    holder.setVisibility(false);
                }
            }
        };
        // Change animations are turned off so the frequent notifyItemRangeChanged calls rebind
        // rows in place without the cross-fade.
        rv.setAdapter(adapter);
        WrapContentLinearLayoutManager linearLayoutManager = new WrapContentLinearLayoutManager(context);
        rv.setLayoutManager(linearLayoutManager);
        ((SimpleItemAnimator) rv.getItemAnimator()).setSupportsChangeAnimations(false);

        // The loop does not stop at the first match, so if an id appears more than once the last
        // match decides the scroll.
        if (goods_id != -1) {
            for (int i = 0; i < list.size(); i++) {
                GoodBean bean = list.get(i);
                if (bean.getGoods_id() == goods_id) {
                    Log.i("wrr123", "滑动到了商品id" + bean.getGoods_id());
                    rv.scrollToPosition(i);
                }
            }
        }

        // Pins the dialog to the bottom, full width and only as tall as its content. It closes
        // when the user touches outside it.
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        context.getResources().getDisplayMetrics();
        dialogWindow.setGravity(Gravity.BOTTOM);
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        setCanceledOnTouchOutside(true);
        // The empty view follows saleNum, not list.size().
        if (saleNum == 0) {
            nullView.setVisibility(View.VISIBLE);
        } else {
            nullView.setVisibility(View.GONE);
        }
    }

    /**
     * 首购信息展示
     *
     * @param goodBean
     * @param tvPay
     * @param tvFirstBuyTime
     * @param llFirstBuy
     */
    private void setFirstBuyInfo(GoodBean goodBean, TextView tvPay, TextView tvFirstBuyTime,LinearLayout llFirstBuy) {
        // Checks userLevel against first_buy_level. For a level name L and a diff of 30, the label
        // reads L（30s）. When the diff is zero or less, or the level is not reached, the label is
        // hidden. Both branches end up setting the pay button through setPayBtnStatus.
        if (userLevel >= goodBean.getFirst_buy_level()) {
            llFirstBuy.setVisibility(View.VISIBLE);
        } else {
            llFirstBuy.setVisibility(View.GONE);
        }

        if (userLevel >= goodBean.getFirst_buy_level()) {
            setPayBtnStatus(goodBean, tvPay);
            tvFirstBuyTime.setVisibility(View.GONE);
            if (goodBean.getFirst_buy_second_diff() > 0) {
                tvFirstBuyTime.setText(goodBean.getFirst_buy_level_name() + "（" + goodBean.getFirst_buy_second_diff() + "s）");
                tvFirstBuyTime.setVisibility(View.VISIBLE);
            } else {
                tvFirstBuyTime.setVisibility(View.GONE);
            }
        } else {
            tvFirstBuyTime.setVisibility(View.GONE);
            setPayBtnStatus(goodBean, tvPay);
        }
    }

    /**
     * On success it marks the bean as booked and rebinds all rows so the button shows the booked
     * text. It then tells the listener and appends the id to recommendBookIds, so later checks by
     * handleDatas or the merge methods keep the flag. On failure it only shows the returned
     * message as a toast.
     */
    private void doRecommedBook(GoodBean info) {
        VollayRequest.doRecommedBook(liveId, info.getGoods_id(), new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object object) {
                Utils.showToast("预约成功!商品开售将通知您。");
                info.setRecommendGoodsBook(true);
                adapter.notifyItemRangeChanged(0, list.size());
                clickListenerInterface.bookSuccess(info.getGoods_id() + "");
                recommendBookIds.add(info.getGoods_id() + "");
            }

            @Override
            public void onFiled(Object object) {
                Utils.showToast(object.toString());
            }
        });
    }

    public void setClicklistener(ClickListenerInterface clickListenerInterface) {
        this.clickListenerInterface = clickListenerInterface;
    }

    /**
     * Goods ids are passed as decimal strings, except in doSeeReview, which gets the int id, the
     * replay time point and whether the good is a recommended one.
     */
    public interface ClickListenerInterface {
        void seeGoodsDetail(String goods_id);

        void doSeeDetail(String goods_id);

        void doPay(String goods_id, int is_need_address);

        void doSeeReview(long timePoint, int goodsId, boolean isRecommend);

        void bookSuccess(String goods_id);

        void showOrder();

        void showYHQ();

    }

    private ClickListenerInterface clickListenerInterface;

    /**
     * Merges one bean into the list by goods_id and then recounts the visible on-sale goods with
     * the same filter the binding uses. An id not found in the list is inserted at the top. For
     * example, two visible goods plus a new visible one brings the title count to 3.
     */
    public void setGoodBean(GoodBean goodBean, int is_old) {
        this.is_old = is_old;
        int num = 0;
        int finish = 0;
        for (int i = 0; i < list.size(); i++) {
            if (goodBean.getGoods_id() == list.get(i).getGoods_id()) {
                // A non-empty name marks a full update, and every listed field is copied. An empty
                // name marks a stock-only update.
                if (!TextUtils.isEmpty(goodBean.getGoods_name())) {
                    list.get(i).setGoods_name(goodBean.getGoods_name());
                    list.get(i).setMarket_price(goodBean.getMarket_price());
                    list.get(i).setShop_price(goodBean.getShop_price());
                    list.get(i).setOriginal_img(goodBean.getOriginal_img());
                    list.get(i).setAttr_img(goodBean.getAttr_img());
                    list.get(i).setIs_on_sale(goodBean.getIs_on_sale());
                    list.get(i).setStore_count(goodBean.getStore_count());
                    list.get(i).setText_decoration(goodBean.getText_decoration());
                    list.get(i).setIntegral_price(goodBean.getIntegral_price());
                    list.get(i).setSort(goodBean.getSort());
                    list.get(i).setReal_count(goodBean.getReal_count());
                    list.get(i).setStatus(goodBean.getStatus());
                    list.get(i).setPay_type(goodBean.getPay_type());
                    list.get(i).setGoods_content(goodBean.getGoods_content());
                    list.get(i).setImgList(goodBean.getImgList());
                    list.get(i).setIs_need_address(goodBean.getIs_need_address());
                    list.get(i).setIs_integral_good(goodBean.getIs_integral_good());
                    list.get(i).setIntegral(goodBean.getIntegral());
                    list.get(i).setIs_show_goods_content(goodBean.getIs_show_goods_content());
                    list.get(i).setLimit_level_see(goodBean.getLimit_level_see());
                    list.get(i).setLevel_desc(goodBean.getLevel_desc());
                    list.get(i).setOnly_new_see(goodBean.getOnly_new_see());
                    list.get(i).setGoods_tag(goodBean.getGoods_tag());
                    list.get(i).setGoods_tag_img(goodBean.getGoods_tag_img());
                    list.get(i).setGoods_tag_color(goodBean.getGoods_tag_color());
                    list.get(i).setGoods_remark(goodBean.getGoods_remark());
                    list.get(i).setIs_rush_rate(goodBean.getIs_rush_rate());
                    list.get(i).setGoods_rate(goodBean.getGoods_rate());
                    list.get(i).setGoods_rate_name(goodBean.getGoods_rate_name());
                    list.get(i).setIs_buy_time(goodBean.getIs_buy_time());
                    list.get(i).setStart_down_time(goodBean.getStart_down_time());
                    list.get(i).setEnd_down_time(goodBean.getEnd_down_time());
                    list.get(i).setGoods_no(goodBean.getGoods_no());
                    list.get(i).setReplayType(goodBean.getReplayType());
                    list.get(i).setNew_goods_rate(goodBean.getNew_goods_rate());
                    Log.i("wrr", "goodsName" + list.get(i).getGoods_name());
                    list.get(i).setBuy_time_status(goodBean.getBuy_time_status());
                    // The booked flag is worked out again from recommendBookIds rather than copied
                    // from the incoming bean.
                    list.get(i).setRecommendGoodsBook(checkIsRecommendBooked(list.get(i).getGoods_id()));
                    list.get(i).setVip_first_buy(goodBean.getVip_first_buy());
                    list.get(i).setIs_hide_price(goodBean.getIs_hide_price());
                    list.get(i).setLive_recommend_goods(goodBean.getLive_recommend_goods());
                    list.get(i).setIs_show_crossed(goodBean.getIs_show_crossed());
                    list.get(i).setHide_price_text(goodBean.getHide_price_text());
                    list.get(i).setFirst_buy_second_diff(goodBean.getFirst_buy_second_diff());
                    list.get(i).setFirst_buy_level(goodBean.getFirst_buy_level());
                    list.get(i).setFirst_buy_level_name(goodBean.getFirst_buy_level_name());
                    adapter.notifyItemRangeChanged(0, list.size());
                } else {
                    // Setting status 1 on a stock-only update means zero stock leads
                    // setPayBtnStatus to the in-progress branch instead of sold out.
                    list.get(i).setStore_count(goodBean.getStore_count());
                    list.get(i).setStatus(1);
                    adapter.notifyItemRangeChanged(0, list.size());
                }
                finish = 1;
            }
            if (list.get(i).getIs_on_sale() == 1) {
                // Counts a row only if it is on sale and passes both the new-customer rule and the
                // level rule.
                if (!(is_old == 1 && list.get(i).getOnly_new_see() == 1) && !(userLevel < list.get(i).getLimit_level_see() && list.get(i).getOnly_new_see() == 2)) {
                    num++;
                }
            }
            // The title and the empty view are refreshed on each pass, so the last pass leaves the
            // full count. An empty list skips the loop, and the title only changes if an inserted
            // bean is counted.
            tvTitle.setText("全部商品 · " + num);
            saleNum = num;
            if (num == 0) {
                nullView.setVisibility(View.VISIBLE);
            } else {
                nullView.setVisibility(View.GONE);
            }
        }
        // finish stays 0 only when no row had the id. The bean is then put at index 0, which moves
        // every existing row down by one.
        if (finish == 0) {
            list.add(0, goodBean);
            adapter.notifyItemInserted(0);
            if (goodBean.getIs_on_sale() == 1 && !(is_old == 1 && goodBean.getOnly_new_see() == 1) && !(userLevel < goodBean.getLimit_level_see() && goodBean.getOnly_new_see() == 2)) {
                num++;
                tvTitle.setText("全部商品 · " + num);
                saleNum = num;
                nullView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 更新直播中 商品详情
     */

    public void setGoodBeanH(GoodBean goodBean) {
        for (int i = 0; i < list.size(); i++) {
            if (goodBean.getGoods_id() == list.get(i).getGoods_id()) {
                if (!TextUtils.isEmpty(goodBean.getGoods_name())) {
                    list.get(i).setGoods_name(goodBean.getGoods_name());
                    list.get(i).setMarket_price(goodBean.getMarket_price());
                    list.get(i).setIntegral(goodBean.getIntegral());
                    list.get(i).setIs_integral_good(goodBean.getIs_integral_good());
                    list.get(i).setShop_price(goodBean.getShop_price());
                    list.get(i).setOriginal_img(goodBean.getOriginal_img());
                    list.get(i).setAttr_img(goodBean.getAttr_img());
                    list.get(i).setIs_on_sale(goodBean.getIs_on_sale());
                    list.get(i).setStore_count(goodBean.getStore_count());
                    list.get(i).setSort(goodBean.getSort());
                    list.get(i).setLimit_level_see(goodBean.getLimit_level_see());
                    list.get(i).setReplayType(goodBean.getReplayType());
                    list.get(i).setReal_count(goodBean.getReal_count());
                    list.get(i).setStatus(goodBean.getStatus());
                    list.get(i).setPay_type(goodBean.getPay_type());
                    list.get(i).setGoods_content(goodBean.getGoods_content());
                    list.get(i).setText_decoration(goodBean.getText_decoration());
                    list.get(i).setIntegral_price(goodBean.getIntegral_price());
                    list.get(i).setImgList(goodBean.getImgList());
                    list.get(i).setOnly_new_see(goodBean.getOnly_new_see());
                    list.get(i).setIs_need_address(goodBean.getIs_need_address());
                    list.get(i).setIs_show_goods_content(goodBean.getIs_show_goods_content());
                    list.get(i).setGoods_tag(goodBean.getGoods_tag());
                    list.get(i).setNew_goods_rate(goodBean.getNew_goods_rate());
                    list.get(i).setGoods_tag_img(goodBean.getGoods_tag_img());
                    list.get(i).setGoods_tag_color(goodBean.getGoods_tag_color());
                    list.get(i).setGoods_remark(goodBean.getGoods_remark());
                    list.get(i).setIs_rush_rate(goodBean.getIs_rush_rate());
                    list.get(i).setGoods_rate(goodBean.getGoods_rate());
                    list.get(i).setGoods_rate_name(goodBean.getGoods_rate_name());
                    list.get(i).setGoods_no(goodBean.getGoods_no());
                    list.get(i).setIs_buy_time(goodBean.getIs_buy_time());
                    list.get(i).setStart_down_time(goodBean.getStart_down_time());
                    list.get(i).setEnd_down_time(goodBean.getEnd_down_time());
                    list.get(i).setBuy_time_status(goodBean.getBuy_time_status());
                    list.get(i).setVip_first_buy(goodBean.getVip_first_buy());
                    list.get(i).setLevel_desc(goodBean.getLevel_desc());
                    list.get(i).setLive_recommend_goods(goodBean.getLive_recommend_goods());
                    list.get(i).setIs_hide_price(goodBean.getIs_hide_price());
                    list.get(i).setIs_show_crossed(goodBean.getIs_show_crossed());
                    list.get(i).setHide_price_text(goodBean.getHide_price_text());
                    list.get(i).setFirst_buy_second_diff(goodBean.getFirst_buy_second_diff());
                    list.get(i).setFirst_buy_level(goodBean.getFirst_buy_level());
                    list.get(i).setFirst_buy_level_name(goodBean.getFirst_buy_level_name());
                    Log.i("wrr", "goodsName" + list.get(i).getGoods_name());
                    list.get(i).setRecommendGoodsBook(checkIsRecommendBooked(list.get(i).getGoods_id()));
                    adapter.notifyItemRangeChanged(0, list.size());
                } else {
                    if (goodBean.getFlagType() == 1) {
                        list.get(i).setReplayType(goodBean.getReplayType());
                    } else {
                        list.get(i).setStore_count(goodBean.getStore_count());
                        list.get(i).setStatus(0);
                    }
                    adapter.notifyItemRangeChanged(0, list.size());
                }

            }
        }
    }

    /*
     *更新所有商品数据
     */
    public void setGoodBeans(List<GoodBean> list, int saleNum, int is_old) {
        this.is_old = is_old;
        Log.i("wrr", "到这里了1");
        this.saleNum = saleNum;
        tvTitle.setText("全部商品 · " + saleNum);
        Log.i("wrr", "到这里了2");
        this.list.clear();
        this.list.addAll(list);
        for (int i = 0; i < this.list.size(); i++) {
            GoodBean goodBean = this.list.get(i);
            goodBean.setRecommendGoodsBook(checkIsRecommendBooked(goodBean.getGoods_id()));
        }
        adapter.notifyDataSetChanged();
        if (saleNum == 0) {
            nullView.setVisibility(View.VISIBLE);
        } else {
            nullView.setVisibility(View.GONE);
        }
        adapter.notifyItemRangeChanged(0, this.list.size());
    }

    /**
     * Scrolls to the row with this id, using the same search as init. -1 skips the search, and an
     * unknown id leaves the scroll unchanged.
     */
    public void scrollCurrPosition(int goodId) {
        Log.i("wrr123", "商品id" + goodId);
        if (goodId != -1) {
            for (int i = 0; i < list.size(); i++) {
                GoodBean bean = list.get(i);
                if (bean.getGoods_id() == goodId) {
                    Log.i("wrr123", "滑动到了商品id" + bean.getGoods_id());
                    rv.scrollToPosition(i);
                }
            }
        }
    }

    /**
     * pay_type 1 gives the deposit text, and any other value gives the buy or exchange text, each
     * with an integral variant. The button is always enabled. The celebrity override, for
     * userLevel 4 or more, only replaces the text when celebrity_pay_type is 1 or 2.
     */
    private void setBuyStatus(GoodBean goodBean, TextView tvPay) {
        if (goodBean.getPay_type() == 1) {
            if (goodBean.getIs_integral_good() == 1) {
                tvPay.setText("定金兑换");
            } else {
                tvPay.setText("付定金");
            }

            tvPay.setEnabled(true);
        } else {
            if (goodBean.getIs_integral_good() == 1) {
                tvPay.setText("去兑换");
            } else {
                tvPay.setText("去抢购");
            }
            tvPay.setEnabled(true);
        }

        if (goodBean.getIs_celebrity_price() == 1 && userLevel >= 4) {
            if (goodBean.getCelebrity_pay_type() == 1) {
                if (goodBean.getIs_integral_good() == 1) {
                    tvPay.setText("定金兑换");
                } else {
                    tvPay.setText("付定金");
                }
                tvPay.setEnabled(true);
            } else if (goodBean.getCelebrity_pay_type() == 2) {
                if (goodBean.getIs_integral_good() == 1) {
                    tvPay.setText("去兑换");
                } else {
                    tvPay.setText("去抢购");
                }
                tvPay.setEnabled(true);
            }
        }

    }

    /**
     * 设置按钮状态
     *
     * @param goodBean
     * @param tvPay
     */
    private void setBtnTxt(GoodBean goodBean, TextView tvPay) {
        if (goodBean.getIs_buy_time() == 1) {
            if (goodBean.getBuy_time_status() == 1) {
                tvPay.setText("即将开抢");
                tvPay.setEnabled(true);
            } else if (goodBean.getBuy_time_status() == 2) {
                setBuyStatus(goodBean, tvPay);
            } else {
                tvPay.setText("已结束");
                tvPay.setEnabled(false);
            }
        } else {
            if (goodBean.getVip_first_buy() == 1 && goodBean.getFirst_buy_second_diff() > 0 && userLevel < goodBean.getFirst_buy_level()) {
                tvPay.setText("即将开抢");
                tvPay.setEnabled(false);
            } else {
                setBuyStatus(goodBean, tvPay);
            }
        }
    }

    private int animPos = 0;

    /**
     * On a bean's first display, both first-show flags are cleared before the chain starts, so
     * rebinds during the animation do not restart it. rate is reset to 0 and message 9001 is
     * posted with the row position, and the handler then grows the fill. Otherwise the bar is
     * drawn straight at goods_rate.
     */
    private void showPBAnim(final GoodBean goodBean, final ProgressBar pb, boolean isQG, TextView tvProgress, TextView tvQgStatus, TextView tvCenterStatus, int pos) {
        if (goodBean.isIsfristShow() || goodBean.isFrist_on_sale()) {
            goodBean.setIsfristShow(false);
            goodBean.setFrist_on_sale(false);
            tvQgStatus.setVisibility(View.GONE);
            tvProgress.setVisibility(View.GONE);
            tvCenterStatus.setVisibility(View.VISIBLE);
            pb.setVisibility(View.VISIBLE);
            tvCenterStatus.setText("正在疯抢");
            goodBean.setIsfristShow(false);
            animPos = pos;
            goodBean.setRate(0);
            // With goods_rate 40, the chain takes 40 steps of at least 10 ms each, so the fill
            // lasts at least about 400 ms.
            handler.sendMessageDelayed(handler.obtainMessage(9001, pos, 0), 10);
        } else {
            tvQgStatus.setVisibility(View.VISIBLE);
            tvProgress.setVisibility(View.VISIBLE);
            tvCenterStatus.setVisibility(View.GONE);
            pb.setVisibility(View.VISIBLE);
            pb.setProgress(goodBean.getGoods_rate());
            if (isQG) {
                tvProgress.setText("已抢" + goodBean.getGoods_rate() + "%");
            } else {
                tvProgress.setText("已抢" + goodBean.getGoods_rate() + "%");
            }

        }
    }

    /**
     * Matches the id's decimal string exactly, so 15 matches "15" but not "015". A null id list
     * means nothing is booked.
     */
    private boolean checkIsRecommendBooked(int goodsId) {
        if (recommendBookIds == null) {
            return false;
        }
        for (String id : recommendBookIds) {
            if (id.equals("" + goodsId)) {
                return true;
            }
        }
        return false;
    }


    /**
     * The no-argument Handler binds to the Looper of the thread that creates the dialog, and the
     * view updates in handleMessage run on that thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 9001) {
                // Each message carries the position of the row whose fill it steps, so rows
                // started close together keep separate chains.
                int animPos = msg.arg1;
                GoodBean goodBean = list.get(animPos);
                MyViewHolder viewHolder = (MyViewHolder) rv.findViewHolderForAdapterPosition(animPos);
                // Steps rate by 1 per message until it reaches goods_rate. With goods_rate 3, rate
                // goes 0 to 1, 1 to 2 and 2 to 3, and the fourth message finds 3 not less than 3
                // and ends the chain. The bean is updated even when the row is off screen, so the
                // chain still completes.
                if (goodBean.getRate() < goodBean.getGoods_rate()) {
                    Log.i("wrr", "进度：" + goodBean.getRate());
                    list.get(animPos).setRate(goodBean.getRate() + (1));
                    if (viewHolder != null) {
                        ProgressBar pb = viewHolder.getView(R.id.pb);
                        pb.setProgress(goodBean.getRate());
                    }
                    handler.sendMessageDelayed(handler.obtainMessage(9001, animPos, 0), 10);
                } else {
                    // At the end of the fill, the percentage and status texts come back and the
                    // centre status is hidden. A row that is not laid out gets them on its next
                    // bind, because its first-show flags are already cleared.
                    if (viewHolder != null) {
                        TextView tvProgress = viewHolder.getView(R.id.tv_progress);
                        TextView tvCenterStatus = viewHolder.getView(R.id.tv_center_status);
                        TextView tvQgStatus = viewHolder.getView(R.id.tv_qg_status);
                        tvProgress.setVisibility(View.VISIBLE);
                        tvCenterStatus.setVisibility(View.GONE);
                        tvQgStatus.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    };

    /**
     * Decides the pay button from stock and status. Zero stock with status 1 and a running sale
     * gives a disabled in-progress or first-buy-locked text; with buy_time_status 1 or 3 it goes
     * to setBtnTxt instead. Zero stock with status 0 is sold out. Everything else, including zero
     * stock with any other status, goes to setBtnTxt. Example: stock 0, status 1 and
     * buy_time_status 2 give the disabled in-progress text.
     */
    private void setPayBtnStatus(GoodBean goodBean, TextView tvPay) {
        if (goodBean.getStore_count() < 1 && goodBean.getStatus() == 1) {
            if (goodBean.getBuy_time_status() != 3 && goodBean.getBuy_time_status() != 1) {
                if (goodBean.getVip_first_buy() == 1 && goodBean.getFirst_buy_second_diff() > 0 && userLevel < goodBean.getFirst_buy_level()) {
                    tvPay.setText("即将开抢");
                    tvPay.setEnabled(false);
                } else {
                    tvPay.setText("抢购中");
                    tvPay.setEnabled(false);
                }
            } else {
                setBtnTxt(goodBean, tvPay);
            }
        } else if (goodBean.getStore_count() < 1 && goodBean.getStatus() == 0) {
            tvPay.setText("已售罄");
            tvPay.setEnabled(false);
        } else {
            setBtnTxt(goodBean, tvPay);
        }
    }
}
