/*
 * Shows the detail screen for one order. The order id, an optional ERP id and a scroll hint come
 * from the launching intent. getData fetches the order, and setInfo fills the header, address,
 * price rows, goods list, swap goods and a status timeline whose rows nest three further lists
 * down to photo grids. Payment starts from the pay button through Alipay, WeChat or UnionPay, and
 * the Alipay and UnionPay results reload the order and report the outcome. The info field, written
 * only by getData, is what the click handlers read, while is2Address and isNormalIn decide whether
 * and how soon onResume reloads.
 */
package com.velmetix.bjh.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.velmetix.bjh.BJHApplication;
import com.velmetix.bjh.R;
import com.velmetix.bjh.common.activity.MBaseActivity;
import com.velmetix.bjh.common.adapter.MyBaseAdapter;
import com.velmetix.bjh.common.adapter.MyViewHolder;
import com.velmetix.bjh.common.util.ChatServiceUtils;
import com.velmetix.bjh.common.util.Utils;
import com.velmetix.bjh.common.view.LoadingDialogUtils;
import com.velmetix.bjh.common.view.TitleView;
import com.velmetix.bjh.entity.BJOrderListInfo;
import com.velmetix.bjh.entity.PayResult;
import com.velmetix.bjh.entity.ReasonInfo;
import com.velmetix.bjh.entity.UserInfo;
import com.velmetix.bjh.entity.WXInfo;
import com.velmetix.bjh.view.CustomizationGoodInfo;
import com.velmetix.bjh.view.PayTypeDialog;
import com.velmetix.bjh.view.ReturnMoneyDialog;
import com.velmetix.bjh.vollaydata.VollayRequest;
import com.velnetro.common_base.utils.CommonUtils;
import com.velnetro.common_base.utils.Constants;
import com.velnetro.common_base.volleyutils.HttpUtil;
import com.velnetro.common_base.volleyutils.VollayInterface;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.unionpay.UPPayAssistEx;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The views bound below are written only by setInfo and onActivityResult, so until the first
 * detail response they show whatever the layout gives them.
 */
public class OrderInfoActivity extends MBaseActivity {
    @BindView(cn.tallatra.bjhpm.R.id.title_view)
    TitleView titleView;
    @BindView(R.id.siv)
    NestedScrollView scrollView;
    @BindView(cn.tallatra.bjhpm.R.id.rv)
    RecyclerView rv;
    @BindView(R.id.rv_redemption_good)
    RecyclerView rvRedemptionGoods;
    @BindView(R.id.rv_company_status)
    RecyclerView rvCompanyStatus;
    @BindView(R.id.contact)
    Button btnContact;
    @BindView(R.id.pay)
    Button btnPay;
    @BindView(R.id.tv_see_express)
    TextView tvSeeExpress;
    @BindView(R.id.tv_return_money)
    TextView tvReturnMoney;
    @BindView(R.id.tv_activity_type)
    TextView tvActivityType;
    @BindView(R.id.cgi)
    CustomizationGoodInfo cgi;
    @BindView(cn.tallatra.bjhpm.R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_freight_price)
    TextView tvFreightPrice;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.tv_discount_price)
    TextView tvDiscountPrice;
    @BindView(R.id.tv_order_sn)
    TextView tvOrderSN;
    @BindView(R.id.tv_chat_seriver)
    TextView tvChatSeriver;
    @BindView(R.id.tv_create_time)
    TextView tvCreateTime;
    @BindView(R.id.tv_stat_time)
    TextView tvStatTime;
    @BindView(R.id.tv_status_name)
    TextView tvStatusName;
    @BindView(R.id.tv_stage_one)
    TextView tvStageOne;
    @BindView(R.id.tv_stage_two)
    TextView tvStageTwo;
    @BindView(R.id.tv_real_price)
    TextView tvRealPrice;
    @BindView(R.id.tv_bottom_num)
    TextView tvBottomNum;
    @BindView(R.id.tv_bottom_money_type)
    TextView tvBottomMoneyType;
    @BindView(R.id.tv_bottom_money)
    TextView tvBottomMoney;
    @BindView(R.id.iv_stat)
    ImageView ivStat;
    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(cn.tallatra.bjhpm.R.id.tv_type)
    TextView tvType;
    @BindView(cn.tallatra.bjhpm.R.id.tv_ts)
    TextView tvTS;
    @BindView(R.id.ll_return)
    LinearLayout llReturn;
    @BindView(R.id.ll_redemption)
    LinearLayout llRedemption;
    @BindView(R.id.ll_btn)
    LinearLayout llBtn;
    @BindView(R.id.ll_dj_msg)
    LinearLayout llDJMsg;
    @BindView(R.id.tv_dj)
    TextView tvDJ;
    @BindView(R.id.tv_end_money)
    TextView tvEndMoney;
    @BindView(R.id.tv_end_money_time)
    TextView tvEndMoneyTime;
    @BindView(R.id.tv_no_address)
    TextView tvNoAddress;
    @BindView(R.id.ll_company_status)
    LinearLayout llCompanyStatus;
    @BindView(R.id.rl_yh)
    RelativeLayout rlYH;
    @BindView(R.id.rl_dj)
    RelativeLayout rlDJ;
    @BindView(R.id.tv_dj_price)
    TextView tvDJPrice;
    @BindView(R.id.rl_pay)
    RelativeLayout rlPay;
    @BindView(R.id.rl_sfk)
    RelativeLayout rlSFK;
    @BindView(R.id.rl_address)
    RelativeLayout rlAddress;
    /**
     * Adapter for the ordered goods, built over list. Its rows read the outer info field for
     * integral pricing, which works because setInfo notifies it only after info has been assigned.
     */
    private MyBaseAdapter<BJOrderListInfo.GoodsListBean> adapter;
    /**
     * Adapter for the swap goods, built over redemptionGoods; its item clicks do nothing.
     */
    private MyBaseAdapter<BJOrderListInfo.GoodsListBean> myBaseAdapter;
    /**
     * Backing list for adapter. setInfo clears and refills this same object rather than replacing
     * it, then notifies the adapter built over it; the item click handler indexes into it by
     * position.
     */
    private List<BJOrderListInfo.GoodsListBean> list = new ArrayList<>();
    /**
     * Created and registered in initView and unregistered in onDestroy; the null check there
     * covers a destroy before initView ran.
     */
    private DoJumpRecivier recivier;

    /**
     * Order id from the intent extra "bean_id". It is also passed to the chat screen and used as
     * the order id when saving an edited address.
     */
    private String id;
    /**
     * Loading dialog from the latest getData call, kept here so that handler message 2001 can
     * close it.
     */
    private Dialog dialog;
    /**
     * Latest order detail. It is null until the first getData response, which is why the chat,
     * pay, copy and address click paths check it first, and it is replaced whole on every reload.
     */
    private BJOrderListInfo info;
    private MyBaseAdapter<BJOrderListInfo.GoodsStatusChangeListBean> goodsStatusAdapter;
    /**
     * Intent extra "type". A value of 1 makes setInfo scroll to the status timeline once, after
     * which it is set to 0.
     */
    private int type;
    /**
     * Preferences editor used by isSavePayType. It is created in initView, so no payment result
     * can be processed before initView has run.
     */
    private SharedPreferences.Editor editor;
    /**
     * True while the address picker is open. onResume skips getData while it is true, so a fresh
     * response does not replace the address just picked; the saveAddress callbacks or a result
     * without data clear it.
     */
    private boolean is2Address = false;
    /**
     * True only until the first getData runnable runs; every later reload waits one second before
     * requesting.
     */
    private boolean isNormalIn = true;

    /**
     * Backing lists for the swap goods and status timeline adapters, refilled in place by setInfo.
     */
    private List<BJOrderListInfo.GoodsListBean> redemptionGoods = new ArrayList<>();
    private List<BJOrderListInfo.GoodsStatusChangeListBean> goodsStatusList = new ArrayList<>();
    /**
     * Optional ERP order id from the intent. A missing extra is sent as "" by getData, and it is
     * also passed to chat.
     */
    private String erpOrderId = "";


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_order_info;

    }

    @Override
    public void doFlow() {
        initView();
    }

    /**
     * Runs on first show and on every return to this screen, for example from a payment app or the
     * address picker. User info and the address list are fetched each time because the goods click
     * and the address click depend on them.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (!is2Address) {
            getData();
        }
        getUserInfo();
        getAddressData();
    }

    /**
     * Reads the intent extras, registers the "jump_home" receiver and builds the three top-level
     * adapters with their layout managers. After this, setInfo only swaps data and calls
     * notifyDataSetChanged.
     */
    private void initView() {
        editor = BJHApplication.sp.edit();
        Utils.setTitleStyle(titleView, "订单详情", this);
        id = getIntent().getStringExtra("bean_id");
        type = getIntent().getIntExtra("type", 0);
        erpOrderId = getIntent().getStringExtra("erp_id");
        recivier = new DoJumpRecivier();
        IntentFilter filter = new IntentFilter();
        filter.addAction("jump_home");
        registerReceiver(recivier, filter);
        // Goods rows show the name, the image, "x" plus the count, a spec line when one is
        // present, and a price whose form depends on whether the whole order carries integral. The
        // parameter info shadows the field, so the order itself is reached as
        // OrderInfoActivity.this.info.
        adapter = new MyBaseAdapter<BJOrderListInfo.GoodsListBean>(context, list, R.layout.list_item_good) {
            @Override
            public void convert(MyViewHolder holder, BJOrderListInfo.GoodsListBean info, int position) {
                holder.setText(cn.tallatra.bjhpm.R.id.tv_name, info.getGoods_name())
                        .setImageURI(cn.tallatra.bjhpm.R.id.iv_pic, info.getImg_url(), 5)
                        .setText(R.id.tv_num, "x" + info.getGoods_num())
                ;
                TextView tvSpec = holder.getView(R.id.tv_spec);
                TextView tvGoodName = holder.getView(cn.tallatra.bjhpm.R.id.tv_name);
                // Both branches cap the name at one line with an ellipsis; only the visibility of
                // the spec line differs.
                if (!TextUtils.isEmpty(info.getSpec_key_name())) {
                    tvSpec.setText(info.getSpec_key_name());
                    tvSpec.setVisibility(View.VISIBLE);
                    tvGoodName.setMaxLines(1);
                    tvGoodName.setEllipsize(TextUtils.TruncateAt.END);
                } else {
                    tvSpec.setVisibility(View.GONE);
                    tvGoodName.setMaxLines(1);
                    tvGoodName.setEllipsize(TextUtils.TruncateAt.END);
                }
                // Integral orders show integral plus cash. Example: with order goods_integral 300
                // and row price "1,050.00", stripping the commas gives 1050 > 0 and the text
                // becomes "300宝币+1,050元" once ".00" is removed. A price of "0.00" gives just
                // "300宝币". The sign view is blanked in both cases.
                if (Double.valueOf(OrderInfoActivity.this.info.getGoods_integral()) > 0) {
                    if (Double.valueOf(info.getPrice_num().replaceAll(",", "")) > 0) {
                        holder.setText(cn.tallatra.bjhpm.R.id.tv_money, OrderInfoActivity.this.info.getGoods_integral() + "宝币+" + info.getPrice_num().replace(".00", "") + "元")
                                .setText(R.id.tv_syb, "");
                    } else {
                        holder.setText(cn.tallatra.bjhpm.R.id.tv_money, OrderInfoActivity.this.info.getGoods_integral() + "宝币")
                                .setText(R.id.tv_syb, "");
                    }
                } else {
                    // Non-integral rows show only the cash amount with ".00" removed, so "99.00"
                    // becomes "99" and "99.50" stays as it is, with "¥" placed in the separate
                    // sign view.
                    holder.setText(cn.tallatra.bjhpm.R.id.tv_money, info.getPrice_num().replace(".00", ""))
                            .setText(R.id.tv_syb, "¥");

                }
            }
        };
        rv.setAdapter(adapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        rv.setLayoutManager(layoutManager);
        // Item clicks open a product page only when the order's is_look_goods_info is 1. Orders
        // with integral, or flagged as integral orders, go to the integral product page and the
        // rest go to the normal one. Both receive the goods id as a string and "from" 0.
        adapter.setOnItemClickListener(new MyBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (OrderInfoActivity.this.info.getIs_look_goods_info() == 1) {
                    if (OrderInfoActivity.this.info.getGoods_integral() > 0 || OrderInfoActivity.this.info.getIs_integral_order() == 1) {
                        Intent intent = new Intent(context, BBGoodsDetailActivity.class);
                        intent.putExtra("bean_id", list.get(position).getGoods_id() + "");
                        // userInfo loads asynchronously from onResume, so a click made before that
                        // response arrives opens the page without the "num" extra.
                        if (userInfo != null) {
                            intent.putExtra("num", userInfo.getErp_info().getIntergral());
                        }
                        intent.putExtra("from", 0);
                        OrderInfoActivity.this.startActivity(intent);
                    } else {
                        Intent intent = new Intent(context, GoodsDetailActivity.class);
                        intent.putExtra("bean_id", list.get(position).getGoods_id() + "");
                        intent.putExtra("from", 0);
                        OrderInfoActivity.this.startActivity(intent);
                    }
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });

        // Swap rows show the shop price struck through and the member price after a "换购价:" label,
        // whose "￥" is set to black through HTML font markup.
        myBaseAdapter = new MyBaseAdapter<BJOrderListInfo.GoodsListBean>(context, redemptionGoods, R.layout.list_item_redemption_goods_vertical) {
            @Override
            public void convert(MyViewHolder holder, BJOrderListInfo.GoodsListBean info, int position) {
                holder.setImageURI(cn.tallatra.bjhpm.R.id.iv_pic, info.getOriginal_img(), 5)
                        .setText(cn.tallatra.bjhpm.R.id.tv_title, info.getGoods_name())
                        .setText(R.id.tv_old_price, "￥" + info.getShop_price())
                        .setText(R.id.tv_num, "x" + info.getGoods_num())
                        .setText(R.id.tv_price, info.getMember_goods_price());
                TextView tvPrice = holder.getView(R.id.tv_money_syb);
                CommonUtils.setZHLine(holder.getView(R.id.tv_old_price));
                tvPrice.setText(Html.fromHtml("换购价:<font color='#000000'>￥</font>"));
            }
        };
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        rvRedemptionGoods.setAdapter(myBaseAdapter);
        rvRedemptionGoods.setNestedScrollingEnabled(false);
        rvRedemptionGoods.setLayoutManager(layoutManager1);
        myBaseAdapter.setOnItemClickListener(new MyBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
        // Status timeline rows give the current node the red circle background and the others a
        // grey one. The connecting line is hidden on the last row, and the tracking link appears
        // only when the row has an express number.
        goodsStatusAdapter = new MyBaseAdapter<BJOrderListInfo.GoodsStatusChangeListBean>(context, goodsStatusList, R.layout.list_item_company_status) {
            @Override
            public void convert(MyViewHolder holder, BJOrderListInfo.GoodsStatusChangeListBean info, int position) {
                TextView tvStatusName = holder.getView(R.id.tv_status_name);
                tvStatusName.setText(info.getNode_short_name());
                holder.setText(R.id.tv_status_desc, info.getNode_name())
                        .setText(cn.tallatra.bjhpm.R.id.tv_time, info.getNode_state_time())
                        .setText(R.id.tv_desc, info.getNode_remark())
                ;
                if (info.getIs_current_node() == 1) {
                    tvStatusName.setBackgroundResource(R.drawable.bac_winered_cir);
                } else {
                    tvStatusName.setBackgroundResource(R.drawable.bac_gray_cir);
                }
                // This compares against the size of goodsStatusList, the same list the adapter was
                // built over, so the last row is still found after setInfo refills it.
                if (position == goodsStatusList.size() - 1) {
                    holder.getView(R.id.line).setVisibility(View.GONE);
                } else {
                    holder.getView(R.id.line).setVisibility(View.VISIBLE);
                }
                if (TextUtils.isEmpty(info.getExpress_no())) {
                    holder.getView(R.id.tv_see).setVisibility(View.GONE);
                } else {
                    holder.getView(R.id.tv_see).setVisibility(View.VISIBLE);

                }
                // A listener is set on every bind, replacing the one left on a recycled view, so a
                // click always reads this row's express number.
                holder.getView(R.id.tv_see).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(context, SeeExpressActivity.class);
                        intent.putExtra("code", info.getExpress_no());
                        OrderInfoActivity.this.startActivity(intent);
                    }
                });
                // Each bind builds a fresh nested adapter for this row's nodes; nothing is reused
                // across binds.
                setProgressData(holder, info, position);
            }
        };
        rvCompanyStatus.setAdapter(goodsStatusAdapter);
        LinearLayoutManager layoutManager2 = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        rvCompanyStatus.setNestedScrollingEnabled(false);
        rvCompanyStatus.setLayoutManager(layoutManager2);

    }

    /**
     * Second level of the timeline: one row per NodeDecBean with its name, each of which builds
     * the third level through setProgressContent. The parameter pos1 is not read.
     */
    private void setProgressData(MyViewHolder holder, BJOrderListInfo.GoodsStatusChangeListBean info1, int pos1) {
        RecyclerView rvNode = holder.getView(cn.tallatra.bjhpm.R.id.rv_content);
        MyBaseAdapter<BJOrderListInfo.GoodsStatusChangeListBean.NodeDecBean> nodeAdapter = new MyBaseAdapter<BJOrderListInfo.GoodsStatusChangeListBean.NodeDecBean>(context, info1.getNodeDec(), R.layout.list_item_company_progress) {
            @Override
            public void convert(MyViewHolder holder, BJOrderListInfo.GoodsStatusChangeListBean.NodeDecBean info, int position) {
                holder.setText(R.id.tv_progress_name, info.getName());
                setProgressContent(holder, info, position);
            }
        };
        rvNode.setAdapter(nodeAdapter);
        LinearLayoutManager layoutManager2 = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        rvNode.setNestedScrollingEnabled(false);
        rvNode.setLayoutManager(layoutManager2);
    }

    /**
     * Third level: each entry shows its creation time and a description. When an expected-send
     * value is present it sits on its own line before the remark, so an expected value E and
     * remark R give "E\nR", while an empty value gives just "R".
     */
    private void setProgressContent(MyViewHolder holder, BJOrderListInfo.GoodsStatusChangeListBean.NodeDecBean info2, int pos2) {
        RecyclerView rvNodeDesc = holder.getView(R.id.rv_progress);
        MyBaseAdapter<BJOrderListInfo.GoodsStatusChangeListBean.NodeDecBean.ListBean> listAdapter = new MyBaseAdapter<BJOrderListInfo.GoodsStatusChangeListBean.NodeDecBean.ListBean>(context, info2.getList(), R.layout.list_item_company_status_desc) {
            @Override
            public void convert(MyViewHolder holder, BJOrderListInfo.GoodsStatusChangeListBean.NodeDecBean.ListBean info3, int position) {
                holder.setText(R.id.tv_progress_time, info3.getCreate_at())
                        .setText(R.id.tv_progress_desc, (TextUtils.isEmpty(info3.getExpect_send_at()) ? "" : (info3.getExpect_send_at() + "\n")) + info3.getRemark())
                ;
                setPicData(holder, info3, position);
                // The divider under the last entry of info2's list is hidden; all other entries
                // show it.
                if (info2.getList().size() - 1 == position) {
                    holder.getView(R.id.view_line).setVisibility(View.GONE);

                } else {
                    holder.getView(R.id.view_line).setVisibility(View.VISIBLE);
                }
            }
        };
        rvNodeDesc.setAdapter(listAdapter);
        LinearLayoutManager layoutManager2 = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        rvNodeDesc.setNestedScrollingEnabled(false);
        rvNodeDesc.setLayoutManager(layoutManager2);
    }

    /**
     * Builds the three-column photo grid for one timeline entry. It fills a new list pics from the
     * entry's extend list, so the padding below changes pics and not the bean's own list.
     */
    private void setPicData(MyViewHolder holder, BJOrderListInfo.GoodsStatusChangeListBean.NodeDecBean.ListBean listBean, int pos3) {//图片
        RecyclerView rvPic = holder.getView(R.id.rv_pic);
        List<BJOrderListInfo.GoodsStatusChangeListBean.NodeDecBean.ListBean.ExtendBean> pics = new ArrayList<>();
        pics.addAll(listBean.getExtend());
        // With exactly four media items, blank beans are inserted at index 2 and appended at the
        // end. This gives six cells in the order A, B, blank, C, D, blank, so the three-column
        // grid shows two rows of two. Any other count is shown as it is.
        if (listBean.getExtend().size() == 4) {
            pics.add(2, new BJOrderListInfo.GoodsStatusChangeListBean.NodeDecBean.ListBean.ExtendBean());
            pics.add(new BJOrderListInfo.GoodsStatusChangeListBean.NodeDecBean.ListBean.ExtendBean());
        }
        MyBaseAdapter<BJOrderListInfo.GoodsStatusChangeListBean.NodeDecBean.ListBean.ExtendBean> adapter1 = new MyBaseAdapter<BJOrderListInfo.GoodsStatusChangeListBean.NodeDecBean.ListBean.ExtendBean>(context, pics, R.layout.list_item_casket_photo) {
            @Override
            public void convert(MyViewHolder holder, BJOrderListInfo.GoodsStatusChangeListBean.NodeDecBean.ListBean.ExtendBean info, int position) {
                // Padding beans have no path, so their image view is hidden, but the cell still
                // takes its slot in the grid.
                if (TextUtils.isEmpty(info.getPath())) {
                    holder.getView(R.id.siv_pic).setVisibility(View.GONE);
                } else {
                    holder.getView(R.id.siv_pic).setVisibility(View.VISIBLE);
                }
                String param = "";
                // Type 2 entries get the play overlay, and a video snapshot processing query is
                // appended to the path so the cell loads a still image. Other types load the path
                // unchanged.
                if (info.getType() == 2) {
                    holder.getView(R.id.iv_play).setVisibility(View.VISIBLE);
                    holder.getView(R.id.iv_play_bac).setVisibility(View.VISIBLE);
                    param = "?x-oss-process=video/snapshot,t_1000,f_png,m_fast";
                } else {
                    holder.getView(R.id.iv_play).setVisibility(View.GONE);
                    holder.getView(R.id.iv_play_bac).setVisibility(View.GONE);
                }
                holder.setImageURI(R.id.siv_pic, info.getPath() + param);

            }
        };
        rvPic.setAdapter(adapter1);
        rvPic.setLayoutManager(new GridLayoutManager(context, 3));
        rvPic.setNestedScrollingEnabled(false);
        // Clicks on padding cells do nothing. Any other cell opens the viewer with the whole
        // padded list, from which seeBigPic drops blanks and videos.
        adapter1.setOnItemClickListener(new MyBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (TextUtils.isEmpty(pics.get(position).getPath())) {
                    return;
                }
                seeBigPic(pics, pics.get(position).getPath());
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
    }


    /**
     * Shows a loading dialog and requests the order detail with id and the ERP id. On success the
     * result is stored in info and setInfo is called; both outcomes close the dialog.
     */
    private void getData() {
        final Dialog loading = LoadingDialogUtils.createLoadingDialog(context, "加载中...");
        dialog = loading;
        // The first call posts with a 0 ms delay. Any later call, such as after a payment, refund
        // or failed address save, waits 1000 ms before requesting.
        int time = 0;
        if (!isNormalIn) {
            time = 1000;
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The flag is cleared when the runnable runs, not when getData is called, so two
                // calls made before the first runnable runs both use 0 ms.
                isNormalIn = false;
                VollayRequest.getOrderDetailInfo(id, TextUtils.isEmpty(erpOrderId) ? "" : erpOrderId, new VollayInterface.AsynCallBack() {
                    @Override
                    public void onSuccess(Object paramObj) {
                        LoadingDialogUtils.closeDialog(loading);
                        info = (BJOrderListInfo) paramObj;
                        setInfo();
                    }

                    @Override
                    public void onFiled(Object paramObj) {
                        LoadingDialogUtils.closeDialog(loading);
                    }
                });
            }
        }, time);

    }

    /**
     * Builds the image list for the photo browser from paths that are non-empty and do not contain
     * ".mp4", then routes the click. The choice between video and image uses that ".mp4" substring
     * in the clicked path, not the type field that drove the thumbnail.
     */
    private void seeBigPic(List<BJOrderListInfo.GoodsStatusChangeListBean.NodeDecBean.ListBean.ExtendBean> pics, String imgUrl) {
        List<String> urls = new ArrayList<>();
        for (BJOrderListInfo.GoodsStatusChangeListBean.NodeDecBean.ListBean.ExtendBean temp : pics) {
            if (!TextUtils.isEmpty(temp.getPath()) && !temp.getPath().contains(".mp4")) {
                urls.add(temp.getPath());
            }
        }
        // A video path opens the player with the raw path as "arg0" and returns before the browser
        // intent is built.
        if (imgUrl.contains(".mp4")) {
            Intent intent = new Intent(context, PlayVideoActivity.class);
            intent.putExtra("arg0", imgUrl);
            startActivity(intent);
            return;
        }
        Intent intent = new Intent();
        // The browser receives all image urls as an array, plus the clicked url as the one to
        // start on.
        String[] strs = new String[urls.size()];
        intent.putExtra("imageUrls", urls.toArray(strs));
        intent.putExtra("curImageUrl", imgUrl);
        intent.setClass(context, PhotoBrowserActivity.class);
        context.startActivity(intent);
    }

    /**
     * Fills the whole screen from info in a fixed order. Some rows are written more than once: the
     * discount text is set inside the promotion branch and again further down, and the status name
     * set for each status code is replaced at the end, so the later writes are what shows.
     */
    private void setInfo() {
        // The timeline section is shown only for a non-empty list. When the list is empty the
        // section is hidden and goodsStatusList keeps its earlier content.
        if (info.getGoodsStatusChangeList().size() > 0) {
            goodsStatusList.clear();
            llCompanyStatus.setVisibility(View.VISIBLE);
            goodsStatusList.addAll(info.getGoodsStatusChangeList());
            goodsStatusAdapter.notifyDataSetChanged();
        } else {
            llCompanyStatus.setVisibility(View.GONE);
        }
        if (info.getIsShowRefundButton() == 1) {
            tvReturnMoney.setVisibility(View.VISIBLE);
        } else {
            tvReturnMoney.setVisibility(View.GONE);
        }

        // A null or empty swap list hides the swap section; only a non-empty list replaces the
        // adapter's data.
        if (info.getSwaGoodsList() != null) {
            if (info.getSwaGoodsList().size() > 0) {
                llRedemption.setVisibility(View.VISIBLE);
                redemptionGoods.clear();
                redemptionGoods.addAll(info.getSwaGoodsList());
                myBaseAdapter.notifyDataSetChanged();
            } else {
                llRedemption.setVisibility(View.GONE);
            }
        } else {
            llRedemption.setVisibility(View.GONE);
        }
        // The goods list is always replaced, so getGoods_list must return a list here, because
        // addAll with null throws.
        list.clear();
        list.addAll(info.getGoods_list());
        adapter.notifyDataSetChanged();
        // ERP orders take the name, phone and address from the shippingAddress object. Other
        // orders join province P, city C, district D and street S with no separator, giving
        // "PCDS".
        if (info.getIs_erp_order() == 1) {
            tvName.setText(info.getShippingAddress().getRealName());
            tvPhone.setText(info.getShippingAddress().getMobile());
            tvAddress.setText(info.getShippingAddress().getAddress());
        } else {
            tvName.setText(info.getConsignee());
            tvPhone.setText(info.getMobile());
            tvAddress.setText(info.getWx_province() + info.getWx_city() + info.getWx_district() + info.getWx_address());
        }
        tvOrderSN.setText("订单编号：" + info.getOrder_sn());
        if (!TextUtils.isEmpty(info.getProTypeDesc())) {
            tvActivityType.setText("活动类型：" + info.getProTypeDesc());
            tvActivityType.setVisibility(View.VISIBLE);
        } else {
            tvActivityType.setVisibility(View.GONE);
        }
        tvFreightPrice.setText("¥" + info.getFreight());
        tvCreateTime.setText("创建时间：" + Utils.formatTime(info.getAdd_time() + "", "yyyy-MM-dd HH:mm:ss"));
        // A pay_time of "0" hides the payment time row; any other value is formatted as yyyy-MM-dd
        // HH:mm:ss.
        if ("0".equals(info.getPay_time())) {
            tvStatTime.setVisibility(View.GONE);
        } else {
            tvStatTime.setVisibility(View.VISIBLE);
            tvStatTime.setText("付款时间：" + Utils.formatTime(info.getPay_time() + "", "yyyy-MM-dd HH:mm:ss"));
        }
        // Promotion types 8 and 10 have their own deposit, discount and address handling. Only
        // these types let the address row open the picker in onViewClick.
        if ((info.getOrder_prom_type() == 8) || (info.getOrder_prom_type() == 10)) {
            // A goods_pay_type of 1 shows the deposit row with order_amount_num; any other value
            // leaves rlDJ at its current visibility.
            if (info.getGoods_pay_type() == 1) {
                rlDJ.setVisibility(View.VISIBLE);
                tvDJPrice.setText("¥" + info.getOrder_amount_num().replace(".00", ""));
            }
            if (info.getGoods_integral() > 0) {
                // Integral orders show the integral difference price as the discount, and a
                // positive value, parsed after stripping commas, gets a minus sign. Example:
                // "1,200.00" parses to 1200 > 0 and shows "-¥1,200", while "0.00" shows "¥0".
                tvDiscountPrice.setText((Double.valueOf(info.getIntegral_difference_price().replaceAll(",", "")) > 0) ? "-¥" + info.getIntegral_difference_price().replace(".00", "") : "¥" + info.getIntegral_difference_price().replace(".00", ""));
            } else {
                // Non-integral orders use coupon_price. An empty string is parsed as "0", so it
                // fails the > 0 test and shows "¥" followed by the empty value. Example: "5.00"
                // shows "-¥5".
                tvDiscountPrice.setText((Double.valueOf(!info.getCoupon_price().isEmpty() ? info.getCoupon_price() : "0") > 0) ? "-¥" + info.getCoupon_price().replace(".00", "") : "¥" + info.getCoupon_price().replace(".00", ""));
            }
            // Without a consignee the address row is hidden, and the "no address" prompt shows
            // unless is_send_to_java_oa is 1. That same flag also blocks address editing in
            // onViewClick.
            if (TextUtils.isEmpty(info.getConsignee())) {
                if (info.getIs_send_to_java_oa() == 1) {
                    tvNoAddress.setVisibility(View.GONE);
                } else {
                    tvNoAddress.setVisibility(View.VISIBLE);
                }
                rlAddress.setVisibility(View.GONE);
            } else {
                tvNoAddress.setVisibility(View.GONE);
                rlAddress.setVisibility(View.VISIBLE);
            }
        } else {
            // For all other promotion types, ERP orders without integral hide the discount row
            // entirely.
            if (info.getGoods_integral() > 0) {
                tvDiscountPrice.setText((Double.valueOf(info.getIntegral_difference_price().replaceAll(",", "")) > 0) ? "-¥" + info.getIntegral_difference_price().replace(".00", "") : "¥" + info.getIntegral_difference_price().replace(".00", ""));
            } else {
                if (info.getIs_erp_order() == 1) {
                    rlYH.setVisibility(View.GONE);
                } else {
                    tvDiscountPrice.setText((Double.valueOf(!info.getCoupon_price().isEmpty() ? info.getCoupon_price() : "0") > 0) ? "-¥" + info.getCoupon_price().replace(".00", "") : "¥" + info.getCoupon_price().replace(".00", ""));
                }
            }
        }
        // Order types 0 to 3 each pick an icon; any other value leaves the icon set by the layout
        // or by a previous load.
        if (info.getOrderTypeInfo() != null) {
            tvType.setText(info.getOrderTypeInfo().getTypeName());
            if (info.getOrderTypeInfo().getType() == 0) {
                ivIcon.setImageResource(R.drawable.shop_order_icon);
            } else if (info.getOrderTypeInfo().getType() == 1) {
                ivIcon.setImageResource(R.drawable.bb_order_icon);
            } else if (info.getOrderTypeInfo().getType() == 2) {
                ivIcon.setImageResource(R.drawable.dy_order_icon);
            } else if (info.getOrderTypeInfo().getType() == 3) {
                ivIcon.setImageResource(R.drawable.sph_order_icon);
            }
        }
        // This runs for every promotion type after the branch above, so this discount text is the
        // one finally displayed.
        if (info.getGoods_integral() > 0) {
            tvDiscountPrice.setText((Double.valueOf(info.getIntegral_difference_price().replaceAll(",", "")) > 0) ? "-¥" + info.getIntegral_difference_price().replace(".00", "") : "¥" + info.getIntegral_difference_price().replace(".00", ""));
        } else {
            if (info.getIs_erp_order() == 1) {
                rlYH.setVisibility(View.GONE);
            } else {
                tvDiscountPrice.setText((Double.valueOf(!info.getCoupon_price().isEmpty() ? info.getCoupon_price() : "0") > 0) ? "-¥" + info.getCoupon_price().replace(".00", "") : "¥" + info.getCoupon_price().replace(".00", ""));
            }
        }
        // Only the first goods item's made content feeds the customization view. The second
        // argument tells it whether presell_info is absent.
        if (info.getGoods_list() != null && info.getGoods_list().size() > 0) {
            cgi.setInfo(info.getGoods_list().get(0).getGoodsMadeContent(), info.getPresell_info() == null);
        }
        tvTotalPrice.setText("¥" + info.getTotal_amount_num().replace(".00", ""));
        // Promotion type 4 uses staged payment. The real price is paid_money_num when pay_status
        // is 2 and order_amount_num otherwise. When presell_info is present, a deposit and tail
        // section replaces the paid row.
        if (info.getOrder_prom_type() == 4) {
            if (info.getPay_status() == 2) {
                tvRealPrice.setText("¥" + info.getPaid_money_num().replace(".00", ""));
            } else if (info.getPay_status() == 1) {
                tvRealPrice.setText("¥" + info.getOrder_amount_num().replace(".00", ""));
            } else {
                tvRealPrice.setText("¥" + info.getOrder_amount_num().replace(".00", ""));
            }
            // Without presell_info the deposit message block is hidden, and only the real price
            // row reflects pay_status.
            if (info.getPresell_info() != null) {
                if (info.getPresell_info().getIs_presell_time() == 1) {
                    tvEndMoneyTime.setVisibility(View.VISIBLE);
                } else {
                    tvEndMoneyTime.setVisibility(View.GONE);
                }
                rlSFK.setVisibility(View.GONE);
                llDJMsg.setVisibility(View.VISIBLE);
                tvDJ.setText("￥" + info.getPresell_info().getPresell_earnest());
                tvEndMoney.setText("￥" + info.getPresell_info().getPresell_tailMoney());
                // A final_flag of 1 shows the tail payment start time followed by "开始". Any other
                // value shows the end time followed by "截止". Both end with "支付尾款".
                boolean isChatfix = (info.getPresell_info().getFinal_flag() == 1) ? true : false;
                tvEndMoneyTime.setText((isChatfix ?
                        info.getPresell_info().getPresell_start_time_two() + "开始" :
                        info.getPresell_info().getPresell_end_time_two() + "截止") + "支付尾款");
                // A pay_status of 2 or 1 marks stage one as done and shows the deposit row as a
                // negative earnest amount, so earnest "100.00" shows "-¥100".
                if (info.getPay_status() == 2 || info.getPay_status() == 1) {
                    tvStageOne.setText("阶段 1：定金已完成");
                    rlDJ.setVisibility(View.VISIBLE);
                    tvDJPrice.setText("-¥" + info.getPresell_info().getPresell_earnest().replace(".00", ""));
                }

                // A pay_status of 1 also marks stage two as done and replaces the deposit row and
                // tail time with the paid row, overriding the visibilities set just above.
                if (info.getPay_status() == 1) {
                    tvStageOne.setText("阶段 1：定金已完成");
                    tvStageTwo.setText("阶段 2：尾款已完成");
                    tvEndMoneyTime.setVisibility(View.GONE);
                    rlDJ.setVisibility(View.GONE);
                    rlSFK.setVisibility(View.VISIBLE);
                }
            } else {
                llDJMsg.setVisibility(View.GONE);
            }
        } else {
            tvRealPrice.setText("¥" + info.getOrder_amount_num().replace(".00", ""));
        }
        // Status codes are compared upper-cased, so "waitPay" and "WAITPAY" reach the same branch.
        // An unknown code leaves the header image and hint from before.
        if (info.getOrder_status_code().toUpperCase().equals("WAITPAY")) {
            // For ERP orders the pay row shows only when wait_pay_money parses to zero or less:
            // "0" shows it and "20.5" hides it.
            if (info.getIs_erp_order() == 1) {
                if (Double.valueOf(info.getWait_pay_money()) > 0) {
                    rlPay.setVisibility(View.GONE);
                } else {
                    rlPay.setVisibility(View.VISIBLE);
                }
            } else {
                rlPay.setVisibility(View.VISIBLE);
            }
            tvStatusName.setText("等待买家付款");
            tvTS.setVisibility(View.GONE);
            ivStat.setImageResource(R.drawable.img_dfk);
            // For promotion type 4 the bottom bar shows what is due at the current stage: the
            // deposit at pay_status 0 and the tail at pay_status 2. Other pay_status values leave
            // the bar's labels as they were.
            if (info.getOrder_prom_type() == 4) {
                rlSFK.setVisibility(View.GONE);
                if (info.getPay_status() == 0) {
                    rlDJ.setVisibility(View.GONE);
                    tvBottomMoneyType.setText("定金：");
                    tvBottomMoney.setText("￥" + info.getPaid_money_num());
                } else if (info.getPay_status() == 2) {
                    tvBottomMoneyType.setText("尾款：");
                    tvBottomMoney.setText("￥" + info.getFinal_payment_num());
                    // With final_flag 1 the pay button is hidden and the button bar narrows from
                    // 180 to 125. Without presell_info the pay button stays visible.
                    if (info.getPresell_info() != null && info.getPresell_info().getFinal_flag() == 1) {
                        CommonUtils.setWeightLength(llBtn, 125);
                        btnContact.setBackgroundResource(R.drawable.btn_main_cir_shape_selector);
                        btnPay.setVisibility(View.GONE);
                    } else {
                        CommonUtils.setWeightLength(llBtn, 180);
                        btnContact.setBackgroundResource(R.drawable.btn_make_order_contact_selector);
                        btnPay.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                // Every other promotion type shows the full order amount as the total.
                tvBottomMoneyType.setText("合计：");
                tvBottomMoney.setText("¥" + info.getOrder_amount_num().replace(".00", ""));
            }
            // The goods count is written only for orders waiting for payment; other statuses keep
            // the previous text.
            tvBottomNum.setText("共计" + info.getGoods_total_num() + "件商品");
        } else if (info.getOrder_status_code().toUpperCase().equals("WAITSEND")) {
            tvStatusName.setText("买家已付款");
            tvTS.setVisibility(View.GONE);
            ivStat.setImageResource(R.drawable.dfh_img);
            rlPay.setVisibility(View.GONE);
            // Orders waiting for shipment show an expected ship hint only when the server sends
            // one.
            if (!TextUtils.isEmpty(info.getExpectSendAt())) {
                tvTS.setVisibility(View.VISIBLE);
                tvTS.setText("预计 " + info.getExpectSendAt() + " 发货");
            }
        } else if (info.getOrder_status_code().toUpperCase().equals("WAITRECEIVE")) {
            tvStatusName.setText("卖家已发货");
            tvTS.setVisibility(View.VISIBLE);
            tvTS.setText("等待收货中");
            ivStat.setImageResource(R.drawable.dsh_img);
            rlPay.setVisibility(View.GONE);
        } else if (info.getOrder_status_code().toUpperCase().equals("FINISH")) {
            tvStatusName.setText("交易成功");
            tvTS.setVisibility(View.GONE);
            ivStat.setImageResource(R.drawable.wc_img);
            rlPay.setVisibility(View.GONE);
        } else if (info.getOrder_status_code().toUpperCase().equals("CANCEL")) {
            tvStatusName.setText("订单已取消");
            tvTS.setVisibility(View.VISIBLE);
            tvTS.setText("已关闭");
            ivStat.setImageResource(R.drawable.close_img);
            rlPay.setVisibility(View.GONE);
        } else if (info.getOrder_status_code().toUpperCase().equals("REFUND")) {
            tvStatusName.setText("订单已退款");
            tvTS.setVisibility(View.VISIBLE);
            tvTS.setText("已关闭");
            ivStat.setImageResource(R.drawable.close_img);
            rlPay.setVisibility(View.GONE);
        } else if (info.getOrder_status_code().toUpperCase().equals("REFUNDING")) {
            tvStatusName.setText("订单退款中");
            tvTS.setVisibility(View.VISIBLE);
            tvTS.setText("已关闭");
            ivStat.setImageResource(R.drawable.close_img);
            rlPay.setVisibility(View.GONE);
        }
        // The server's status description replaces every status name set in the branches above.
        tvStatusName.setText(info.getOrder_status_desc());
        // scrollView.post defers the scroll until after layout, so llCompanyStatus.getTop() has
        // been measured. Resetting type stops later reloads from scrolling again.
        if (type == 1) {
            if (llCompanyStatus.getVisibility() == View.VISIBLE) {
                type = 0;
                scrollView.post(new Runnable() {
                    @Override
                    public void run() {
                        scrollView.scrollTo(0, llCompanyStatus.getTop());
                    }
                });

            }
        }

        // If both flags are 1, the delivery check runs second and the link reads "查看物流".
        // onViewClick chooses its target from this label text.
        if (info.getIs_show_instalment() == 1) {
            tvSeeExpress.setText("查看分期");
            tvSeeExpress.setVisibility(View.VISIBLE);
        } else {
            tvSeeExpress.setVisibility(View.GONE);
        }
        if (info.getIs_show_delivery() == 1) {
            tvSeeExpress.setVisibility(View.VISIBLE);
            tvSeeExpress.setText("查看物流");
        }
    }

    /**
     * Handles every click bound by ButterKnife: chat, pay, copy order number, refund, the
     * instalment or tracking link, and address.
     */
    @OnClick({R.id.pay, R.id.tv_chat_seriver, R.id.tv_copy, R.id.tv_return_money,
            R.id.tv_see_express, R.id.contact, R.id.rl_address, R.id.tv_no_address})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.tv_chat_seriver:
            case R.id.contact:
                // Both chat entries open customer service with "order_detail-" plus the id as the
                // source tag and a flag for whether the order is ERP. If info is still null, the
                // order is treated as not ERP.
                ChatServiceUtils.go2Chat(context, null, 0, "", "order_detail-" + id, id, HttpUtil.ACTIVITY_BASE_NAME + "OrderInfoActivity", info != null && info.getIs_erp_order() == 1, erpOrderId);
                break;
            case R.id.pay:
                if (info != null) {
                    // Pay first runs a server check with the order id. Payment starts only on
                    // success; a failure shows the server's message.
                    VollayRequest.checkOrderStortCount(info.getOrder_id() + "", new VollayInterface.AsynCallBack() {
                        @Override
                        public void onSuccess(Object paramObj) {
                            // A remembered pay type from preferences skips the chooser. When
                            // IS_IN_LIVE_BANKSHOW is 0, a remembered "unionPay" is dropped, so the
                            // chooser is shown instead.
                            String lastPayType = BJHApplication.sp.getString(Constants.PAY_TYPE, "");
                            if (BJHApplication.IS_IN_LIVE_BANKSHOW == 0) {
                                if ("unionPay".equals(lastPayType)) {
                                    lastPayType = "";
                                }
                            }
                            if (!TextUtils.isEmpty(lastPayType)) {
                                goPay(lastPayType, info.getOrder_sn());
                            } else {
                                // The chooser returns the pay type string passed to goPay, where
                                // "aliPay" and "weixin" pick those SDKs and anything else goes to
                                // UnionPay.
                                PayTypeDialog dialog = new PayTypeDialog(context, 2);
                                dialog.show();
                                dialog.setClicklistener(new PayTypeDialog.ClickListenerInterface() {
                                    @Override
                                    public void dopayType(String payType) {
                                        goPay(payType, info.getOrder_sn());
                                    }

                                    @Override
                                    public void doClose() {

                                    }
                                });
                            }

                        }

                        @Override
                        public void onFiled(Object paramObj) {
                            Utils.showToast(paramObj.toString());
                        }
                    });

                }
                break;
            case R.id.tv_copy:
                // Copies the order number; the toast is shown before the copy call.
                if (info != null) {
                    Utils.showToast("复制到剪贴板成功");
                    Utils.copyContent(context, info.getOrder_sn());
                }
                break;
            case R.id.tv_return_money:
                returnMoney();
                break;
            case R.id.tv_see_express:
                // The label set in setInfo decides the target: the instalment label opens the
                // payable screen with order_id, and any other label opens tracking with all
                // express numbers. The link is made visible only in setInfo, after info has been
                // assigned.
                if (tvSeeExpress.getText().toString().equals("查看分期")) {
                    Utils.startActivity(context, PayableInfoActivity.class, info.getOrder_id());
                } else {
                    Intent intent = new Intent(context, SeeExpressActivity.class);
                    intent.putExtra("code", info.getExpressNoAll());
                    startActivity(intent);
                }
                break;
            case R.id.rl_address:
            case R.id.tv_no_address:
                // Address changes are allowed only for promotion types 8 and 10, and only when
                // is_send_to_java_oa is not 1. isHaveAddress, refreshed in onResume, sends users
                // without saved addresses to the editor and the rest to the list; both use type 2
                // and request code 1001.
                if (info != null) {
                    if (info.getOrder_prom_type() == 8 || info.getOrder_prom_type() == 10) {
                        if (info.getIs_send_to_java_oa() == 1) {
                            //不能修改地址
                        } else {
                            // Setting is2Address before leaving stops onResume from reloading over
                            // the address the picker returns.
                            is2Address = true;
                            if (!isHaveAddress) {
                                Intent intent = new Intent(context, EditAddressActivity.class);
                                intent.putExtra("type", 2);
                                startActivityForResult(intent, 1001);
                            } else {
                                Intent intent = new Intent(context, AddressListActivity.class);
                                intent.putExtra("type", 2);
                                startActivityForResult(intent, 1001);
                            }
                        }
                    }
                }
                break;

        }
    }

    /**
     * Recreated on every refund click; the field always holds the dialog most recently shown.
     */
    ReturnMoneyDialog returnMoneyDialog;

    /**
     * Clears the selected flag on every refund reason before building the dialog, so a choice from
     * an earlier opening does not show as selected. info must already be loaded, and the refund
     * link becomes visible only through setInfo.
     */
    private void returnMoney() {
        if (returnMoneyDialog != null) {
            returnMoneyDialog = null;
        }
        for (int i = 0; i < info.getRefundReason().size(); i++) {
            ReasonInfo re = info.getRefundReason().get(i);
            re.setSelected(false);
        }
        returnMoneyDialog = new ReturnMoneyDialog(context, info.getRefundReason());
        returnMoneyDialog.show();
        returnMoneyDialog.setClicklistener(new ReturnMoneyDialog.ClickListenerInterface() {
            @Override
            public void doSubmit(int pos) {
                submitReturnMoney(pos);
            }
        });
    }


    /**
     * Sends the chosen reason index and shows the server's message as a toast in both outcomes.
     */
    private void submitReturnMoney(int pos) {

        // Orders with is_erp_order 1 send the velnetro order id. All others send order_id. After any
        // success the detail is reloaded to show the new state.
        VollayRequest.submitReturnMoney(info.getIs_erp_order() == 1 ? info.getVelnetroOrderId() : info.getOrder_id(), pos, new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object paramObj) {
                Utils.showToast(paramObj.toString());
                getData();
            }

            @Override
            public void onFiled(Object paramObj) {
                Utils.showToast(paramObj.toString());
            }
        });
    }

    /**
     * Acts only while the preference PAY_FIRST is "1". A success sets it to "2", and a failure
     * clears the remembered PAY_TYPE so the next pay click shows the chooser. Any other PAY_FIRST
     * value changes nothing.
     */
    private void isSavePayType(boolean isSuccess) {
        String payname = BJHApplication.sp.getString(Constants.PAY_FIRST, "");
        if ("1".equals(payname)) {
            if (isSuccess) {
                editor.putString(Constants.PAY_FIRST, "2");
                editor.commit();
            } else {
                editor.putString(Constants.PAY_TYPE, "");
                editor.commit();
            }
        }

    }

    /**
     * Created on the main thread together with the activity, so results posted from the Alipay
     * worker thread are handled on the UI thread, where views and toasts can be touched.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Alipay result map from the worker thread in goPay. Both outcomes update the
                // remembered pay type, show a toast and send a TE_ORDPAY_RES event with PAY_TYPE
                // "1" and the order number kept in BJHApplication.ORDER_SN; only success reloads
                // the order.
                case 1003: {
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);

                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息

                    String resultStatus = payResult.getResultStatus();

                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        isSavePayType(true);
                        Utils.showToast(context, "支付成功");
                        getData();
                        Map<String, String> map = new HashMap<>();
                        map.put("ORDER_SN", BJHApplication.ORDER_SN);
                        map.put("PAY_TYPE", "1");
                        map.put("PAY_STATUS", "1");
                        VollayRequest.collectMsg(Utils.parseCollectMsgParame(context, "TE_ORDPAY_RES", "订单详情", map));
                    } else {
                        isSavePayType(false);
                        Utils.showToast(context, "支付失败");
                        Map<String, String> map = new HashMap<>();
                        map.put("ORDER_SN", BJHApplication.ORDER_SN);
                        map.put("PAY_TYPE", "1");
                        map.put("PAY_STATUS", "0");
                        VollayRequest.collectMsg(Utils.parseCollectMsgParame(context, "TE_ORDPAY_RES", "订单详情", map));
                    }
                }
                break;
                // Messages with what 2001 show their text as a toast and close the loading dialog
                // from the latest getData.
                case 2001:
                    Utils.showToast(context, msg.obj.toString());
                    LoadingDialogUtils.closeDialog(dialog);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Asks the server for payment parameters for this order and the chosen channel, then hands
     * them to the matching SDK. The order number is stored on the application first, so the result
     * handlers in this class can report it.
     */
    public void goPay(String payType, String order_sn) {
        BJHApplication.ORDER_SN = order_sn;
        VollayRequest.doLivePay(payType, order_sn, new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object paramObj) {
                WXInfo info = (WXInfo) paramObj;
                // Alipay's payV2 blocks until the payment flow ends, so it runs on a new thread.
                // Its result map comes back through handler as message 1003.
                if (payType.equals("aliPay")) {
                    Runnable payRunnable = new Runnable() {
                        @Override
                        public void run() {
                            PayTask alipay = new PayTask(OrderInfoActivity.this);
                            Map<String, String> result = alipay.payV2(info.getAliStr(), true);
                            Message msg = new Message();
                            msg.what = 1003;
                            msg.obj = result;
                            handler.sendMessage(msg);
                        }
                    };

                    Thread payThread = new Thread(payRunnable);
                    payThread.start();
                } else if (payType.equals("weixin")) {
                    // The WeChat request is filled from the server's fields. PAY_TYPE 10 and an
                    // empty ORDER_ID are set on the application before sending, and the result is
                    // not handled in this class.
                    final PayReq req = new PayReq();
                    BJHApplication.PAY_TYPE = 10;
                    BJHApplication.ORDER_ID = "";
                    req.appId = info.getAppid();
                    req.partnerId = info.getPartnerid();
                    req.prepayId = info.getPrepayid();
                    req.nonceStr = info.getNoncestr();
                    req.timeStamp = info.getTimestamp();
                    req.packageValue = info.getPackageX();
                    req.sign = info.getSign();
                    req.extData = "app data"; // optional
                    BJHApplication.api.sendReq(req);
                } else {
                    // Any other type starts UnionPay with the server's transaction number; its
                    // result returns through onActivityResult as the "pay_result" extra.
                    UPPayAssistEx.startPay(context, null, null, info.getTn(), HttpUtil.BANK_MODEL);
                }
            }

            @Override
            public void onFiled(Object paramObj) {
                Utils.showToast(paramObj.toString());
            }
        });

    }

    /**
     * Filled by getUserInfo and read by goods item clicks for the user's integral.
     */
    UserInfo userInfo;

    /**
     * A NEED_LOGIN failure opens the login screen, and a NEED_AGAIN_REQUEST failure calls this
     * method again. Every other failure is only logged.
     */
    private void getUserInfo() {
        VollayRequest.getUserInfo(new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object paramObj) {
                userInfo = (UserInfo) paramObj;
            }

            @Override
            public void onFiled(Object paramObj) {
                Log.i("wrr", paramObj.toString());
                if (paramObj.toString().equals(Constants.NEED_LOGIN)) {
                    Utils.startActivityNoSameActivity(context, LoginActivity.class);
                } else if (Constants.NEED_AGAIN_REQUEST.equals(paramObj.toString())) {
                    getUserInfo();
                }
            }
        });
    }

    /**
     * Whether the user has any saved address, refreshed on every onResume; it decides between the
     * editor and the list screen.
     */
    private boolean isHaveAddress = false;

    private void getAddressData() {
        VollayRequest.getAddressList( // 接口
                1, new VollayInterface.AsynCallBack() {// 回调接口
                    @Override
                    public void onSuccess(Object paramObj) {
                        List<?> list = (List<?>) paramObj;
                        // A null list and an empty list both count as having no address.
                        isHaveAddress = list != null && list.size() > 0;
                    }

                    @Override
                    public void onFiled(Object paramObj) {
                    }
                });
    }

    /**
     * Handles both the address picker, which answers with result code 1001, and UnionPay, whose
     * result arrives with any other code plus data. requestCode is not checked.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A screen closed without returning data changes nothing except clearing is2Address, so
        // onResume reloads again.
        if (data == null) {
            is2Address = false;
            return;
        }

        if (resultCode == 1001) {
            String name = data.getStringExtra("name");
            String phone = data.getStringExtra("phone");
            String province = data.getStringExtra("province");
            String district = data.getStringExtra("district");
            String city = data.getStringExtra("city");
            String province_code = data.getStringExtra("province_code");
            String district_code = data.getStringExtra("district_code");
            String city_code = data.getStringExtra("city_code");
            String address = data.getStringExtra("address");
            // An empty name leaves the screen unchanged. A picked address is shown at once and
            // saved with the order id, with the arguments passed as province, city, district and
            // address, then the three codes.
            if (!TextUtils.isEmpty(name)) {
                tvNoAddress.setVisibility(View.GONE);
                rlAddress.setVisibility(View.VISIBLE);
                tvName.setText(name);
                tvPhone.setText(phone);
                tvAddress.setText(province + city + district + address);
                saveAddress(id, name, phone, province, city, district, address, province_code, city_code, district_code);
            }
        } else {
            // Any non-1001 result with data is read as a UnionPay result, and "success" in any
            // letter case counts as paid. Reporting follows the Alipay path but with PAY_TYPE "3".
            if (data.getExtras().getString("pay_result").equalsIgnoreCase("success")) {
                isSavePayType(true);
                Utils.showToast(context, "支付成功");
                getData();
                Map<String, String> map = new HashMap<>();
                map.put("ORDER_SN", BJHApplication.ORDER_SN);
                map.put("PAY_TYPE", "3");
                map.put("PAY_STATUS", "1");
                VollayRequest.collectMsg(Utils.parseCollectMsgParame(context, "TE_ORDPAY_RES", "订单详情", map));
            } else {
                isSavePayType(false);
                Utils.showToast(context, "支付失败");
                Map<String, String> map = new HashMap<>();
                map.put("ORDER_SN", BJHApplication.ORDER_SN);
                map.put("PAY_TYPE", "3");
                map.put("PAY_STATUS", "0");
                VollayRequest.collectMsg(Utils.parseCollectMsgParame(context, "TE_ORDPAY_RES", "订单详情", map));
            }
        }
    }

    /**
     * Saves the picked address for this order. Success clears is2Address so the next onResume
     * reloads. Failure also clears it, shows the message and reloads at once, so the server's
     * address replaces the one shown. Exceptions thrown while building the request are caught and
     * ignored.
     */
    private void saveAddress(String mOrderId, String consignee,
                             String mobile, String wxProvince,
                             String wxCity, String wxDistrict, String wxAddress, String wx_province3d, String wx_city3d, String wx_district3d) {
        try {
            VollayRequest.saveLiveAddress(mOrderId, consignee, mobile, wxProvince, wxCity, wxDistrict, wxAddress, wx_province3d, wx_city3d, wx_district3d, new VollayInterface.AsynCallBack() {
                @Override
                public void onSuccess(Object paramObj) {
                    is2Address = false;
                }

                @Override
                public void onFiled(Object paramObj) {
                    is2Address = false;
                    Utils.showToast(paramObj.toString());
                    getData();
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * Unregisters the receiver only if initView created it.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (recivier != null) {
            unregisterReceiver(recivier);
        }
    }


    /**
     * Closes this screen when a "jump_home" broadcast arrives; any other action is ignored.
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
