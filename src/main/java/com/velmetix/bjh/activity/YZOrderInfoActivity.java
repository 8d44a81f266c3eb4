/*
 * Shows the details of one order, loaded by the id passed in the launching intent's "bean_id"
 * extra. doFlow sets up the title, the two lists and a broadcast receiver, and onResume then
 * fetches the order through VollayRequest.getYZOrderDetailInfo. On success the result is stored in
 * the shared info field and setInfo copies it into the labels and into the single-row goods list.
 * The goods-row adapter reads its price from that same info field, so info must be assigned before
 * the list is refreshed. A "jump_home" broadcast closes the screen, and the receiver is
 * unregistered in onDestroy.
 */
package com.velmetix.bjh.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velmetix.bjh.BJHApplication;
import com.velmetix.bjh.R;
import com.velmetix.bjh.common.activity.MBaseActivity;
import com.velmetix.bjh.common.adapter.MyBaseAdapter;
import com.velmetix.bjh.common.adapter.MyViewHolder;
import com.velmetix.bjh.common.util.Utils;
import com.velmetix.bjh.common.view.LoadingDialogUtils;
import com.velmetix.bjh.common.view.TitleView;
import com.velmetix.bjh.entity.BJOrderListInfo;
import com.velmetix.bjh.entity.YZOrderInfo;
import com.velmetix.bjh.view.CustomizationGoodInfo;
import com.velmetix.bjh.vollaydata.VollayRequest;
import com.velnetro.common_base.utils.CommonUtils;
import com.velnetro.common_base.volleyutils.VollayInterface;

import java.util.ArrayList;
import java.util.List;

public class YZOrderInfoActivity extends MBaseActivity {
    @BindView(cn.tallatra.bjhpm.R.id.title_view)
    TitleView titleView;

    @BindView(cn.tallatra.bjhpm.R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_name_new)
    TextView tvNameNew;
    @BindView(R.id.tv_status_name)
    TextView tvStatusName;
    @BindView(R.id.iv_arr)
    ImageView ivArr;
    @BindView(R.id.iv_stat)
    ImageView ivStat;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(cn.tallatra.bjhpm.R.id.rv)
    RecyclerView rv;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.tv_discount_price)
    TextView tvDiscountPrice;
    @BindView(R.id.tv_order_sn)
    TextView tvOrderSN;
    @BindView(R.id.tv_create_time)
    TextView tvCreateTime;
    @BindView(R.id.rl_dj)
    RelativeLayout rlDJ;
    @BindView(R.id.tv_dj_price)
    TextView tvDJPrice;
    @BindView(R.id.tv_real_price)
    TextView tvRealPrice;
    @BindView(R.id.tv_stat_time)
    TextView tvStatTime;
    @BindView(R.id.rl_pay)
    RelativeLayout rlPay;
    @BindView(cn.tallatra.bjhpm.R.id.tv_ts)
    TextView tvTS;
    @BindView(cn.tallatra.bjhpm.R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_freight_price)
    TextView tvFreightPrice;
    @BindView(R.id.tv_no_address)
    TextView tvNoAddress;
    @BindView(R.id.rl_address)
    RelativeLayout rlAddress;
    @BindView(R.id.rv_redemption_good)
    RecyclerView rvRedemptionGoods;
    @BindView(R.id.ll_redemption)
    LinearLayout llRedemption;
    @BindView(R.id.tv_end_money_time)
    TextView tvEndMoneyTime;
    @BindView(R.id.tv_end_money)
    TextView tvEndMoney;
    @BindView(R.id.ll_dj_msg)
    LinearLayout llDJMsg;
    @BindView(R.id.tv_dj)
    TextView tvDJ;
    @BindView(R.id.tv_stage_one)
    TextView tvStageOne;
    @BindView(R.id.tv_stage_two)
    TextView tvStageTwo;
    @BindView(R.id.ll_btn)
    LinearLayout llBtn;
    @BindView(R.id.tv_bottom_money)
    TextView tvBottomMoney;
    @BindView(R.id.tv_bottom_money_type)
    TextView tvBottomMoneyType;
    @BindView(R.id.contact)
    Button btnContact;
    @BindView(R.id.pay)
    Button btnPay;
    @BindView(R.id.tv_bottom_num)
    TextView tvBottomNum;
    @BindView(R.id.rl_sfk)
    RelativeLayout rlSFK;
    @BindView(R.id.cgi)
    CustomizationGoodInfo cgi;

    /**
     * Backs list, which setInfo clears and refills with the current order, so it holds at most one
     * row.
     */
    private MyBaseAdapter<YZOrderInfo> adapter;
    private List<YZOrderInfo> list = new ArrayList<>();
    private MyBaseAdapter<BJOrderListInfo.GoodsListBean> myBaseAdapter;
    private List<BJOrderListInfo.GoodsListBean> redemptionGoods = new ArrayList<>();
    /**
     * Order id read once in initView and sent with every detail request; it is null when the
     * launching intent lacks the extra.
     */
    private String id;
    /**
     * Null until the first successful load; onViewClicked checks for null, and setInfo assumes it
     * is set.
     */
    private YZOrderInfo info;
    /**
     * Kept so onDestroy can unregister the same instance registered in initView.
     */
    private DoJumpRecivier recivier;

    private boolean is2Address = false;
    private boolean isNormalIn = true;
    private SharedPreferences.Editor editor;
    /**
     * Refers to the loading dialog of the most recent getData call.
     */
    private Dialog dialog;

    @Override
    public void doFlow() {
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, including the first one after doFlow, so the details are
        // fetched again each time the screen returns to the foreground.
        getData();
    }

    private void initView() {
        editor = BJHApplication.sp.edit();
        Utils.setTitleStyle(titleView,"订单详情",this);
        id = getIntent().getStringExtra("bean_id");
        ivArr.setVisibility(View.INVISIBLE);
        recivier = new DoJumpRecivier();
        IntentFilter filter = new IntentFilter();
        filter.addAction("jump_home");
        // Registered here and unregistered in onDestroy; these two calls must stay paired, or the
        // receiver outlives the activity.
        registerReceiver(recivier, filter);
        // The row's info parameter hides the field of the same name, so the price uses
        // YZOrderInfoActivity.this.info while the name and picture use the row's item; the
        // quantity is always "x1".
        adapter = new MyBaseAdapter<YZOrderInfo>(context,list,R.layout.list_item_yz_good) {
            @Override
            public void convert(MyViewHolder holder, YZOrderInfo info, int i) {
                holder.setText(cn.tallatra.bjhpm.R.id.tv_name,info.getG_name() )
                        .setImageURI(cn.tallatra.bjhpm.R.id.iv_pic,info.getG_thumb(),5)
                        .setText(R.id.tv_num,"x1")
                        .setText(R.id.tv_syb,"")
                        .setText(cn.tallatra.bjhpm.R.id.tv_money,YZOrderInfoActivity.this.info.getAmount()+"颜值");
                // Keeps long goods names to one line that ends with an ellipsis.
                TextView textView = holder.getView(cn.tallatra.bjhpm.R.id.tv_name);
                textView.setMaxLines(1);
                textView.setEllipsize(TextUtils.TruncateAt.END);
            }
        };
        rv.setAdapter(adapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        rv.setLayoutManager(layoutManager);
        /**
         * 换购商品列表
         */
        myBaseAdapter = new MyBaseAdapter<BJOrderListInfo.GoodsListBean>(context, redemptionGoods, R.layout.list_item_redemption_goods_vertical) {
            @Override
            public void convert(MyViewHolder myViewHolder, BJOrderListInfo.GoodsListBean goodsListBean, int i) {
                myViewHolder.setImageURI(cn.tallatra.bjhpm.R.id.iv_pic,goodsListBean.getOriginal_img(),5)
                        .setText(cn.tallatra.bjhpm.R.id.tv_title,goodsListBean.getGoods_name())
                        .setText(R.id.tv_old_price,"￥"+goodsListBean.getShop_price())
                        .setText(R.id.tv_num,"x"+goodsListBean.getGoods_num())
                        .setText(R.id.tv_price,goodsListBean.getMember_goods_price());
                TextView tv_syb = myViewHolder.getView(R.id.tv_money_syb);
                CommonUtils.setZHLine((TextView) myViewHolder.getView(R.id.tv_old_price));
                tv_syb.setText(Html.fromHtml("换购价:<font color='#000000'>￥</font>"));
            }
        };
        LinearLayoutManager goodsLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        rvRedemptionGoods.setAdapter(myBaseAdapter);
        // With nested scrolling off, this inner list moves with the outer page instead of
        // scrolling on its own.
        rvRedemptionGoods.setNestedScrollingEnabled(false);
        rvRedemptionGoods.setLayoutManager(goodsLayoutManager);
        myBaseAdapter.setOnItemClickListener(new MyBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
    }

    @OnClick(R.id.tv_copy)
    public void onViewClicked(View view) {
        switch (view.getId()){
            case R.id.tv_copy:
                // A tap before the first successful load has no order number to copy, so it does
                // nothing.
                if (info == null) {
                    break;
                }
                Utils.showToast("复制到剪贴板成功");
                Utils.copyContent(context,info.getOrder_sn());
                break;
        }
    }
    private void getData() {
        // Each call creates a new dialog, and the callback closes that same instance on both
        // success and failure.
        final Dialog loadingDialog = LoadingDialogUtils.createLoadingDialog(context, "加载中...");
        dialog = loadingDialog;
        VollayRequest.getYZOrderDetailInfo(id, new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object obj) {
                LoadingDialogUtils.closeDialog(loadingDialog);
                // The cast assumes the request hands back a YZOrderInfo; info must be assigned
                // before setInfo, which reads it.
                info = (YZOrderInfo) obj;
                YZOrderInfoActivity.this.setInfo();
            }
            @Override
            public void onFiled(Object text) {
                // On failure info keeps its previous value, so the view still shows the last
                // loaded order.
                LoadingDialogUtils.closeDialog(loadingDialog);
            }
        });
    }

    private void setInfo() {
        llRedemption.setVisibility(View.GONE);
        // Clearing before adding keeps the goods list at exactly one row after any number of
        // reloads.
        list.clear();
        list.add(info);
        adapter.notifyDataSetChanged();
        tvName.setText(info.getSh_realname());
        tvPhone.setText(info.getSh_phone());
        tvAddress.setText(info.getSh_address());
        tvOrderSN.setText("订单编号：" + info.getOrder_sn());
        tvFreightPrice.setText("¥" + info.getFreight());
        tvCreateTime.setText("创建时间：" + info.getAddtime_text());
        tvNameNew.setText("颜值");
        tvDiscountPrice.setText(""+info.getAmount());
        // A pay_time of 0 marks an unpaid order; INVISIBLE hides the time but keeps its space in
        // the layout.
        if (info.getPay_time()==0){
            tvStatTime.setVisibility(View.INVISIBLE);
        }else {
            tvStatTime.setVisibility(View.VISIBLE);
            tvStatTime.setText("付款时间："+info.getPay_time_txt());
        }
        tvType.setVisibility(View.GONE);

        rlPay.setVisibility(View.GONE);
        // replace(".00", "") drops whole-cent endings: "128.00" becomes "¥128", while "12.50"
        // stays "¥12.50".
        tvTotalPrice.setText("¥" + (info.getPrice()).replace(".00", ""));
        tvRealPrice.setText("¥" + (info.getReal_pay_money()).replace(".00", ""));
        // For goods_type 1 the cached order's state is overwritten with 40, so the chain below
        // always takes the final branch, showing "交易成功" with no address block.
        if (info.getGoods_type() == 1) {
            info.setOrder_state(40);
            rlAddress.setVisibility(View.GONE);
        }
        // States 10, 20 and 30 get their own text and image; every other value, 40 included, is
        // treated as completed, and the payment row is hidden again.
        if (info.getOrder_state() == 10) {//待付款
            rlPay.setVisibility(View.VISIBLE);
            tvStatusName.setText("等待买家付款");
            tvTS.setVisibility(View.GONE);
            ivStat.setImageResource(R.drawable.img_dfk);
        } else if (info.getOrder_state() == 20) {//待发货
            tvStatusName.setText("买家已付款");
            tvTS.setVisibility(View.GONE);
            ivStat.setImageResource(R.drawable.dfh_img);
        } else if (info.getOrder_state() == 30) {//待收货
            tvStatusName.setText("卖家已发货");
            tvTS.setVisibility(View.VISIBLE);
            tvTS.setText("等待收货中");
            ivStat.setImageResource(R.drawable.dsh_img);
        } else {
            tvStatusName.setText("交易成功");
            tvTS.setVisibility(View.GONE);
            ivStat.setImageResource(R.drawable.wc_img);
            rlPay.setVisibility(View.GONE);
        }

        llRedemption.setVisibility(View.GONE);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guards against initView never having run, in which case there is no receiver to
        // unregister.
        if (recivier != null) {
            unregisterReceiver(recivier);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_order_info;
    }

    /**
     * Closes this screen when a broadcast with action "jump_home" arrives; any other action is
     * ignored.
     */
    public class DoJumpRecivier extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("jump_home".equals(intent.getAction())) {
                finish();
            }
        }
    }
}
