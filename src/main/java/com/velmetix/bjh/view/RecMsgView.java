/*
 * A recommendation card whose content and actions depend on the item's relate_type: 3 is a goods
 * item with prices, 2 a live stream that can be booked or watched, and 1 a link to a custom page.
 * setData fills the inflated layout and stores the item in info. Taps on the card or its button go
 * through seeDetail, which branches on the same type, and the close icon calls the registered
 * listener's doClose. Booking calls VollayRequest.doYY, and on success updates info and runs
 * setData again so the button shows the booked state. setData has to run before any tap, because
 * seeDetail reads info.
 */
package com.velmetix.bjh.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.velmetix.bjh.R;
import com.velmetix.bjh.activity.GoodsDetailActivity;
import com.velmetix.bjh.activity.LiveDetailActivity;
import com.velmetix.bjh.common.util.Utils;
import com.velmetix.bjh.entity.RecMsgInfo;
import com.velmetix.bjh.vollaydata.VollayRequest;
import com.velnetro.common_base.utils.CommonUtils;
import com.velnetro.common_base.volleyutils.VollayInterface;

/**
 * 推荐内容展示view
 */

public class RecMsgView extends RelativeLayout implements View.OnClickListener {
    private Context context;
    private RecMsgInfo info;
    private ImageView ivPic;
    private ImageView ivClose;
    private TextView tvName;
    private TextView tvBookNum;
    private MoneyTextView mtv;
    private TextView tvDesc;
    private TextView tvOldPrice;
    private TextView tvOpenTime;
    private TextView tvBtn;
    private RelativeLayout rlBtn;
    private ImageView ivLiving;
    private ConstraintLayout cl;
    private ClickListenerInterface clickListenerInterface;
    private Group priceHolder;
    /**
     * Passed to seeDetail to tell a button tap from a tap on the card body; they only differ for a
     * live stream that is not yet live.
     */
    private static final int BTN_CLICK = 1;
    private static final int OTHER_CLICK = 2;


    public RecMsgView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public RecMsgView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public RecMsgView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    /**
     * Inflates without a parent, then adds the layout to fill this view; the card body, button and
     * close icon share one click handler.
     */
    private void initView() {
        View recView = LayoutInflater.from(context).inflate(R.layout.layout_video_rec, null);
        addView(recView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        priceHolder = recView.findViewById(R.id.price_holder);
        ivClose = recView.findViewById(cn.tallatra.bjhpm.R.id.iv_close);
        ivPic = recView.findViewById(cn.tallatra.bjhpm.R.id.iv_pic);
        ivLiving = recView.findViewById(R.id.iv_living);
        tvName = recView.findViewById(cn.tallatra.bjhpm.R.id.tv_name);
        tvBookNum = recView.findViewById(R.id.tv_book_num);
        tvOpenTime = recView.findViewById(R.id.tv_open_time);
        tvBtn = recView.findViewById(R.id.tv_btn);
        mtv = recView.findViewById(cn.tallatra.bjhpm.R.id.mtv);
        tvDesc = recView.findViewById(R.id.tv_desc);
        tvOldPrice = recView.findViewById(R.id.tv_old_price);
        rlBtn = recView.findViewById(R.id.rl_btn);
        cl = recView.findViewById(R.id.cl);

        rlBtn.setOnClickListener(this);
        ivClose.setOnClickListener(this);
        cl.setOnClickListener(this::onClick);
    }

    /**
     * The close icon calls doClose on the listener from setClicklistener, so that listener must be
     * set before the card can be closed.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.cl) {
            seeDetail(OTHER_CLICK);
        } else if (id == cn.tallatra.bjhpm.R.id.iv_close) {
            clickListenerInterface.doClose();
        } else if (id == R.id.rl_btn) {
            seeDetail(BTN_CLICK);
        }
    }

    public void setClicklistener(ClickListenerInterface clickListenerInterface) {
        this.clickListenerInterface = clickListenerInterface;
    }


    /**
     * doClose is called when the close icon is tapped.
     */
    public interface ClickListenerInterface {
        void doClose();

        void seeDetail();


    }


    /**
     * Resets the description size and the enabled state of the button first, because setData runs
     * again after booking and each branch sets only part of the view. A type other than 1, 2 or 3
     * keeps the rest of the previous state.
     */
    public void setData(RecMsgInfo detailInfo) {
        this.info = detailInfo;
        Utils.showImgUrl(context, detailInfo.getRelate_activity_thumb(), ivPic, 4);
        tvName.setText(detailInfo.getRelate_activity_title());
        tvDesc.setTextSize(12);
        rlBtn.setEnabled(true);
        if (detailInfo.getRelate_type() == 3) {
            tvDesc.setTextSize(10);
            tvDesc.setText(detailInfo.getRelate_activity_desc());
            priceHolder.setVisibility(VISIBLE);
            mtv.setText(detailInfo.getShop_price(), detailInfo.getIs_hide_price(), detailInfo.getActive_name());
            // When an active name is set, the struck-out market price is hidden.
            if(!TextUtils.isEmpty(detailInfo.getActive_name())){
                tvOldPrice.setVisibility(GONE);
            } else {
                tvOldPrice.setVisibility(VISIBLE);
            }
            tvOldPrice.setText("￥" + detailInfo.getMarket_price());
            CommonUtils.setZHLine(tvOldPrice);
            tvOpenTime.setVisibility(GONE);
            rlBtn.setBackgroundResource(R.drawable.red_red_bac_shape);
            ivLiving.setVisibility(GONE);
            Utils.setDrawableRight(context, tvBtn, R.drawable.ic_white_more_small);
            tvBookNum.setVisibility(GONE);
            tvBtn.setText("视频同款");
        } else if (detailInfo.getRelate_type() == 2) {
            tvDesc.setText("主播：" + detailInfo.getAnchor_name());
            tvBookNum.setVisibility(VISIBLE);
            tvBookNum.setText(detailInfo.getBookNum() + "人预约");
            priceHolder.setVisibility(GONE);
            tvOpenTime.setVisibility(VISIBLE);
            tvOpenTime.setText(detailInfo.getLive_start_time() + "开播");
            // Status 1 shows the booking button, enabled only while is_book is 0. Any other status
            // shows the stream as live and replaces the booking count with the viewer count.
            if (detailInfo.getLiveStatus() == 1) {

                rlBtn.setBackgroundResource(R.drawable.btn_yy_rec_selector);
                ivLiving.setVisibility(GONE);
                Utils.setDrawableRight(context, tvBtn, -1);
                if (detailInfo.getIs_book() == 0) {
                    rlBtn.setEnabled(true);
                    tvBtn.setText("预约提醒");

                } else {
                    rlBtn.setEnabled(false);
                    tvBtn.setText("已预约");


                }

            } else {
                tvBookNum.setText(detailInfo.getLookNum() + "人观看");
                rlBtn.setBackgroundResource(R.drawable.red_red_bac_shape);
                tvBtn.setText("直播中");
                ivLiving.setVisibility(VISIBLE);
                Utils.showImgUrl(context, R.drawable.ic_living, ivLiving);
                Utils.setDrawableRight(context, tvBtn, -1);


            }
        } else if (detailInfo.getRelate_type() == 1) {
            tvDesc.setMaxLines(2);
            if (detailInfo.getRelate_activity_desc().length() > 27) {
                tvDesc.setText(detailInfo.getRelate_activity_desc().substring(0, 24) + "...");
            } else {
                tvDesc.setText(detailInfo.getRelate_activity_desc());
            }
            tvBookNum.setVisibility(GONE);
            priceHolder.setVisibility(GONE);
            tvOpenTime.setVisibility(GONE);
            rlBtn.setBackgroundResource(R.drawable.red_red_bac_shape);
            ivLiving.setVisibility(GONE);
            tvBtn.setText("立即前往");
            Utils.setDrawableRight(context, tvBtn, -1);

        }
    }

    /**
     * For a live stream with status 2, either tap opens the stream with its id and stream URL. For
     * other statuses, a card tap (2) opens the live detail page, and a button tap books the stream
     * unless is_book is already 1.
     */
    private void seeDetail(int cliciked) {
        if (info.getRelate_type() == 3) {
            Utils.startActivity(context, GoodsDetailActivity.class, info.getId());

        } else if (info.getRelate_type() == 2) {
            if (info.getLiveStatus() == 2) {
            Utils.getLiveMsg(context,info.getId(),info.getStream_url());
            } else {
                if (cliciked == 2) {
                    Utils.startActivity(context,LiveDetailActivity.class,info.getId());
                } else {
                    if (info.getIs_book() != 1) {
                        doBook();
                    }
                }
            }
        } else if (info.getRelate_type() == 1) {
           Utils.jumpCustomPage(context,info.getAnd_url());
        }


    }

    /**
     * On success, shows the server's message, marks the item as booked and adds one to the count
     * (e.g. 41 becomes 42). setData then disables the button and shows it as booked. On failure
     * only a toast is shown and info is unchanged.
     */
    private void doBook() {
        VollayRequest.doYY(info.getId(), new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object o) {
                Utils.showToast(o.toString());
                info.setIs_book(1);
                info.setBookNum(info.getBookNum() + 1);
                setData(info);
            }

            @Override
            public void onFiled(Object o) {
                Utils.showToast(o.toString());
            }
        });
    }
}
