/*
 * Shows a pageable list of orders of one type, chosen by the fragment's "type" argument, and
 * starts payment for unpaid orders. getData loads the current page into the shared list, and the
 * anonymous adapter in initView turns each order into a row. Each row's buttons are shown or
 * hidden from its status code and server flags. The pay button checks stock, picks a saved or
 * chosen pay type and calls goPay. Alipay results come back through handler message 1003 and
 * UnionPay results through onActivityResult; both call isSavePayType and then open the order
 * detail for orderId.
 */
package com.velmetix.bjh.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.tallatra.bjhpm.R;

import com.alipay.sdk.app.PayTask;
import com.velmetix.bjh.BJHApplication;
import com.velmetix.bjh.activity.OrderInfoActivity;
import com.velmetix.bjh.activity.PayableInfoActivity;
import com.velmetix.bjh.activity.SeeExpressActivity;
import com.velmetix.bjh.adapter.OrderItemAdapter;
import com.velmetix.bjh.common.adapter.MyBaseAdapter;
import com.velmetix.bjh.common.adapter.MyViewHolder;
import com.velmetix.bjh.common.fragment.BaseFragment;
import com.velmetix.bjh.common.util.ChatServiceUtils;
import com.velmetix.bjh.common.util.Utils;
import com.velmetix.bjh.common.view.LoadingDialogUtils;
import com.velmetix.bjh.common.view.MessageDialog;
import com.velmetix.bjh.common.view.MyListView;
import com.velmetix.bjh.common.view.NullView;
import com.velmetix.bjh.entity.BJAllOrderListInfo;
import com.velmetix.bjh.entity.BJOrderListInfo;
import com.velmetix.bjh.entity.PayResult;
import com.velmetix.bjh.entity.WXInfo;
import com.velmetix.bjh.view.PayTypeDialog;
import com.velmetix.bjh.vollaydata.VollayRequest;
import com.velnetro.common_base.utils.Constants;
import com.velnetro.common_base.volleyutils.HttpUtil;
import com.velnetro.common_base.volleyutils.VollayInterface;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.unionpay.UPPayAssistEx;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

//订单列表
public class OrderListFragment extends BaseFragment {
    @BindView(R.id.null_view)
    NullView nullView;
    @BindView(R.id.rv)
    RecyclerView rv;
    /**
     * Backed by list: getData changes that list in place and then calls notifyDataSetChanged, so
     * the adapter and the list must stay the same objects.
     */
    private MyBaseAdapter<BJOrderListInfo> adapter;
    /**
     * Page 1 results replace the contents; later pages are appended to them.
     */
    private List<BJOrderListInfo> list = new ArrayList<>();
    /**
     * Set in initView from BJHApplication.sp; isSavePayType writes through it, so it needs
     * initView to have run first.
     */
    private SharedPreferences.Editor editor;
    /**
     * Read once from the arguments and passed unchanged to getOrderList on every page request.
     */
    private String type;
    /**
     * Loading dialog, reassigned by doClose and doComfireData; message 2001 closes whichever
     * dialog is current.
     */
    private Dialog dialog;
    /**
     * Set from the tapped row when its pay button is pressed. The Alipay and UnionPay success
     * paths read it to open the detail screen, and the WeChat path copies it to
     * BJHApplication.ORDER_ID. If several orders are tapped, the last tap wins.
     */
    private String orderId = "";
    /**
     * Set to true only after UnionPay is started, so onActivityResult ignores results from other
     * screens. It is cleared after one result is handled.
     */
    private boolean isGoBankPay = false;
    private PtrClassicFrameLayout mPtrFrame;
    /**
     * Created together with the fragment, so it runs handleMessage on that thread's Looper. This
     * lets the Alipay worker thread in goPay hand its result back to the UI.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1003: {
                    // msg.obj is the map returned by PayTask.payV2 in goPay.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    @SuppressWarnings("unused") String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // Only the status string "9000" counts as success. Any other status, including
                    // null (TextUtils.equals accepts null), takes the failure branch and clears a
                    // first-time saved pay type.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        isSavePayType(true);
                        Utils.showToast(context, "支付成功");
                        Utils.startActivity(context, OrderInfoActivity.class,orderId);
                    } else {
                        isSavePayType(false);
                        Utils.showToast(context, "支付失败");
                    }
                    break;
                }
                // Shows msg.obj as a toast and closes the loading dialog; msg.obj must not be
                // null.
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
     * One-based page index. onResume and pull-to-refresh reset it to 1, load-more increments it,
     * and a failed load rolls it back.
     */
    int page = 1;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_goods;
    }

    @Override
    public void doFlow(View view) {
        initView(view);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from page 1 on every resume, so statuses are current when the user returns from
        // the detail, payment or express screens.
        page = 1;
        getData();
    }

    /**
     * Sets the fields that getData uses (adapter, mPtrFrame, and nullView's text), then attaches
     * the refresh handler.
     */
    private void initView(View view) {
        editor = BJHApplication.sp.edit();
        // Requires non-null arguments that contain "type"; otherwise getArguments() throws here.
        type = getArguments().getString("type");
        nullView.setNullText("您还没有相关订单哦");
        adapter = new MyBaseAdapter<BJOrderListInfo>(context, list, R.layout.list_item_order) {
            @Override
            public void convert(MyViewHolder holder, final BJOrderListInfo info, int position) {
                TextView tvComfire = holder.getView(R.id.tv_comfire);
                TextView tvPayable = holder.getView(R.id.tv_payable);
                TextView tvExpress = holder.getView(R.id.tv_express);
                TextView tvRemind = holder.getView(R.id.tv_remind);
                TextView tvPay = holder.getView(R.id.tv_pay);
                final TextView tvTime = holder.getView(R.id.tv_time);
                final TextView tvContact = holder.getView(R.id.tv_contact);
                TextView tvEndPayTime = holder.getView(R.id.tv_end_pay_time);
                RelativeLayout llBtn = holder.getView(R.id.ll_btn);
                // Copies the goods into a new list so the order's own lists are not changed.
                // getGoods_list() must not be null, because ArrayList.addAll(null) throws
                // NullPointerException; getSwaGoodsList may be null.
                List<BJOrderListInfo.GoodsListBean> goods_list = new ArrayList<>();
                goods_list.addAll(info.getGoods_list());
                if (info.getSwaGoodsList() != null) {
                    goods_list.addAll(info.getSwaGoodsList());
                }
                //构造方法
                OrderItemAdapter mAdapter = new OrderItemAdapter(OrderListFragment.this.context, R.layout.list_item_order_goods, info.getGoods_integral(), goods_list, info.getIs_use_order_status());
                MyListView listView = holder.getView(R.id.mlv);
                //设置适配器
                listView.setAdapter(mAdapter);
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        Intent intent = new Intent(OrderListFragment.this.context, OrderInfoActivity.class);
                        // erp_id is added only for ERP orders, while bean_id is always sent. Both
                        // carry the same order id.
                        if (info.getIs_erp_order() == 1) {
                            intent.putExtra("erp_id", info.getOrder_id());
                        }
                        intent.putExtra("bean_id", info.getOrder_id());
                        startActivity(intent);
                    }
                });
                TextView tvStatusName = holder.getView(R.id.tv_status_name);
                LinearLayout llCompanyStatus = holder.getView(R.id.ll_company_status);
                tvContact.setVisibility(View.GONE);
                tvEndPayTime.setVisibility(View.GONE);
                llCompanyStatus.setVisibility(View.GONE);
                // Status codes are compared case-insensitively by upper-casing them. A null code
                // skips every branch and hides the whole button bar.
                if (info.getOrder_status_code() != null) {
                    if (info.getOrder_status_code().toUpperCase().equals("WAITPAY")) {
                        // replace(".00", "") drops zero cents, so "128.00" shows as "128" while
                        // "128.50" stays unchanged.
                        holder.setText(R.id.tv_total, Html.fromHtml("共计" + info.getGoodsNum() + "件商品，未支付：<font color='#853345'>¥" + info.getPrice_int_num().replace(".00", "") + "</font>"));
                        tvComfire.setVisibility(View.GONE);
                        tvExpress.setVisibility(View.GONE);
                        tvRemind.setVisibility(View.GONE);
                        tvPay.setVisibility(View.VISIBLE);
                        tvPay.setText("付款");
                        llBtn.setVisibility(View.VISIBLE);
                        // Order_prom_type 4 with pay_status 2 and order_status 0 switches the row
                        // to balance (尾款) wording. Without presell_info the pay button reads
                        // 支付尾款.
                        if (info.getOrder_prom_type() == 4
                                && info.getPay_status() == 2 && info.getOrder_status() == 0) {
                            holder.setText(R.id.tv_total, Html.fromHtml("共计" + info.getGoodsNum() + "件商品，待支付尾款：<font color='#853345'>¥" + info.getPrice_int_num().replace(".00", "") + "</font>"));
                            // With presale timing active, a final_flag of 1 means the balance
                            // cannot be paid yet. The pay button is hidden and contact is shown
                            // instead. Otherwise the button reads as a balance payment. Both cases
                            // show the time line.
                            if (info.getPresell_info() != null && info.getPresell_info().getIs_presell_time() == 1) {
                                if (info.getPresell_info().getFinal_flag() == 1) {
                                    tvPay.setVisibility(View.GONE);
                                    tvContact.setVisibility(View.VISIBLE);
                                } else {
                                    tvPay.setText("支付尾款");
                                }
                                // final_flag 1 shows presell_start_time_two followed by a "starts"
                                // suffix. Any other flag shows presell_end_time_two followed by a
                                // "deadline" suffix.
                                tvEndPayTime.setText((info.getPresell_info().getFinal_flag() == 1 ? info.getPresell_info().getPresell_start_time_two() + "开始" : info.getPresell_info().getPresell_end_time_two() + "截止") + "支付尾款");
                                tvEndPayTime.setVisibility(View.VISIBLE);
                            } else {
                                tvPay.setText("支付尾款");
                            }
                        }
                        // Runs after the presale block, so for ERP orders it wins. A positive
                        // wait_pay_money hides the pay button and the bar and shows that amount.
                        // For example, "0.00" parses to 0 and leaves the row unchanged. The string
                        // must parse as a double, or Double.valueOf throws.
                        if (info.getIs_erp_order() == 1 && Double.valueOf(info.getWait_pay_money()) > 0) {
                            tvPay.setVisibility(View.GONE);
                            llBtn.setVisibility(View.GONE);
                            holder.setText(R.id.tv_total, Html.fromHtml("共计" + info.getGoodsNum() + "件商品，待支付尾款：<font color='#853345'>¥" + info.getWait_pay_money().replace(".00", "") + "</font>"));
                        }
                    } else if (info.getOrder_status_code().toUpperCase().equals("WAITSEND")) {
                        llBtn.setVisibility(View.VISIBLE);
                        tvComfire.setVisibility(View.GONE);
                        tvExpress.setVisibility(View.GONE);
                        // Waiting-to-ship ERP orders get no reminder button and no bar; other
                        // orders show the reminder.
                        if (info.getIs_erp_order() == 1) {
                            tvRemind.setVisibility(View.GONE);
                            llBtn.setVisibility(View.GONE);
                        } else {
                            tvRemind.setVisibility(View.VISIBLE);
                            llBtn.setVisibility(View.VISIBLE);
                        }
                        tvPay.setVisibility(View.GONE);
                        // A non-empty goodsStatus replaces the button bar with a tappable company
                        // status block that shows that text.
                        if (!TextUtils.isEmpty(info.getGoodsStatus())) {
                            llBtn.setVisibility(View.GONE);
                            llCompanyStatus.setVisibility(View.VISIBLE);
                            holder.setText(R.id.tv_company_status_name, info.getGoodsStatus());
                        }
                    } else if (info.getOrder_status_code().toUpperCase().equals("WAITRECEIVE")) {
                        // Clears the time text. The order-type block below writes to the same
                        // view, so for orders with orderTypeInfo that later text is what shows.
                        holder.setText(R.id.tv_time, "");
                        llBtn.setVisibility(View.VISIBLE);
                        tvComfire.setVisibility(View.GONE);
                        tvExpress.setVisibility(View.VISIBLE);
                        tvRemind.setVisibility(View.GONE);
                        tvPay.setVisibility(View.GONE);
                    } else if (info.getOrder_status_code().toUpperCase().equals("FINISH")) {
                        llBtn.setVisibility(View.VISIBLE);
                        tvComfire.setVisibility(View.GONE);
                        tvExpress.setVisibility(View.VISIBLE);
                        tvRemind.setVisibility(View.GONE);
                        tvPay.setVisibility(View.GONE);
                    } else if (info.getOrder_status_code().toUpperCase().equals("CANCEL")) {
                        tvComfire.setVisibility(View.GONE);
                        tvExpress.setVisibility(View.GONE);
                        tvRemind.setVisibility(View.GONE);
                        tvPay.setVisibility(View.GONE);
                        llBtn.setVisibility(View.GONE);
                    } else if (info.getOrder_status_code().toUpperCase().equals("REFUND")) {
                        tvComfire.setVisibility(View.GONE);
                        tvExpress.setVisibility(View.GONE);
                        tvRemind.setVisibility(View.GONE);
                        tvPay.setVisibility(View.GONE);
                        llBtn.setVisibility(View.GONE);
                    } else if (info.getOrder_status_code().toUpperCase().equals("REFUNDING")) {
                        // Only the bar is hidden here; the individual button visibilities are left
                        // as they are.
                        llBtn.setVisibility(View.GONE);
                    }
                } else {
                    llBtn.setVisibility(View.GONE);
                }
                // The status label is filled only when is_use_order_status is 1; otherwise it is
                // blanked.
                tvStatusName.setText(info.getIs_use_order_status() == 1 ? info.getOrder_status_desc() : "");
                // This flag overrides the status-based express choice. A value of 1 forces express
                // and the bar visible. Any other value hides express, and it hides the bar only
                // when the comfire, express, remind, pay and contact buttons are all GONE.
                if (info.getIs_show_delivery() == 1) {//展示查看物流按钮
                    tvExpress.setVisibility(View.VISIBLE);
                    if (llBtn.getVisibility() == View.GONE) {
                        llBtn.setVisibility(View.VISIBLE);
                    }
                } else {
                    tvExpress.setVisibility(View.GONE);
                    if (tvComfire.getVisibility() == View.GONE && tvExpress.getVisibility() == View.GONE && tvRemind.getVisibility() == View.GONE && tvPay.getVisibility() == View.GONE && tvContact.getVisibility() == View.GONE) {
                        llBtn.setVisibility(View.GONE);
                    }
                }
                // Checked after the delivery rule, so an instalment order always shows the bar and
                // the instalment button.
                if (info.getIs_show_instalment() == 1) {//展示分期详情按钮
                    llBtn.setVisibility(View.VISIBLE);
                    tvPayable.setVisibility(View.VISIBLE);
                } else {
                    tvPayable.setVisibility(View.GONE);
                }
                // Types 0 to 3 each pick an icon. Any other type sets the label text but leaves
                // the icon that the reused holder already had.
                if (info.getOrderTypeInfo() != null) {
                    tvTime.setText(info.getOrderTypeInfo().getTypeName());
                    if (info.getOrderTypeInfo().getType() == 0) {
                        holder.setImageURI(R.id.iv_icon, R.drawable.shop_order_icon);
                    } else if (info.getOrderTypeInfo().getType() == 1) {
                        holder.setImageURI(R.id.iv_icon, R.drawable.bb_order_icon);
                    } else if (info.getOrderTypeInfo().getType() == 2) {
                        holder.setImageURI(R.id.iv_icon, R.drawable.dy_order_icon);
                    } else if (info.getOrderTypeInfo().getType() == 3) {
                        holder.setImageURI(R.id.iv_icon, R.drawable.sph_order_icon);
                    }
                }
                // WAITPAY rows set their total text above. Here CANCEL shows the unpaid amount,
                // REFUND shows the refund amount, and every other non-null status shows the amount
                // paid.
                if (info.getOrder_status_code() != null && !info.getOrder_status_code().toUpperCase().equals("WAITPAY")) {
                    if (info.getOrder_status_code().toUpperCase().equals("CANCEL")) {
                        holder.setText(R.id.tv_total, Html.fromHtml("共计" + info.getGoodsNum() + "件商品，未支付：<font color='#853345'>¥" + info.getPrice_int_num().replace(".00", "") + "</font>"));
                    } else if (info.getOrder_status_code().toUpperCase().equals("REFUND")) {
                        holder.setText(R.id.tv_total, Html.fromHtml("共计" + info.getGoodsNum() + "件商品，退款金额：<font color='#853345'>¥" + info.getPrice_int_num().replace(".00", "") + "</font>"));
                    } else {
                        holder.setText(R.id.tv_total, Html.fromHtml("共计" + info.getGoodsNum() + "件商品，实付：<font color='#853345'>¥" + info.getPrice_int_num().replace(".00", "") + "</font>"));
                    }
                }
                tvContact.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tags the chat with "order_list-" plus the order id, so the chat is tied
                        // to this order.
                        ChatServiceUtils.go2Chat(context, null, 0, "", "order_list-" + info.getOrder_id(), info.getOrder_id(), HttpUtil.ACTIVITY_BASE_NAME + "OrderListActivity");
                    }
                });
                llCompanyStatus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(OrderListFragment.this.context, OrderInfoActivity.class);
                        // type 1 in the intent is the only thing that sets this detail launch
                        // apart from the goods-line tap.
                        intent.putExtra("type", 1);
                        if (info.getIs_erp_order() == 1) {
                            intent.putExtra("erp_id", info.getOrder_id());
                        }
                        intent.putExtra("bean_id", info.getOrder_id());
                        startActivity(intent);
                    }
                });
                tvPay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Stores order_id for the post-payment detail screen, while the payment
                        // call itself uses order_sn.
                        orderId = info.getOrder_id() + "";
                        // Checks stock before any payment starts. If the check fails, only the
                        // server message is shown.
                        VollayRequest.checkOrderStortCount(orderId, new VollayInterface.AsynCallBack() {
                            @Override
                            public void onSuccess(Object object) {
                                String payType = BJHApplication.sp.getString(Constants.PAY_TYPE, "");
                                // When the bank-pay flag is 0, a saved "unionPay" choice is
                                // ignored, so the user has to pick another method in the dialog.
                                if (BJHApplication.IS_IN_LIVE_BANKSHOW == 0 && "unionPay".equals(payType)) {
                                    payType = "";
                                }
                                if (TextUtils.isEmpty(payType)) {
                                    // With no usable saved type, the choice dialog opens, and
                                    // goPay runs only once a type is picked. Closing the dialog
                                    // does nothing.
                                    final PayTypeDialog payTypeDialog = new PayTypeDialog(context, 2);
                                    payTypeDialog.show();
                                    payTypeDialog.setClicklistener(new PayTypeDialog.ClickListenerInterface() {
                                        @Override
                                        public void dopayType(String payType) {
                                            goPay(payType, info.getOrder_sn());
                                        }

                                        @Override
                                        public void doClose() {

                                        }
                                    });
                                } else {
                                    goPay(payType, info.getOrder_sn());
                                }
                            }

                            @Override
                            public void onFiled(Object object) {
                                Utils.showToast(object.toString());
                            }
                        });
                    }
                });
                tvExpress.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(OrderListFragment.this.context, SeeExpressActivity.class);
                        // Passes getExpressNoAll() as the "code" extra to the express tracking
                        // screen.
                        intent.putExtra("code", info.getExpressNoAll());
                        startActivity(intent);
                    }
                });
                tvComfire.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final MessageDialog messageDialog = new MessageDialog(context, "温馨提示", "确认收货吗？", "确认", "取消");
                        messageDialog.show();
                        messageDialog.setClicklistener(new MessageDialog.ClickListenerInterface() {
                            @Override
                            public void doConfirm() {
                                messageDialog.dismiss();
                            }

                            @Override
                            public void doCancel() {
                                messageDialog.dismiss();
                            }
                        });
                    }
                });
                tvPayable.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the instalment detail screen with the order id.
                        Utils.startActivity(context, PayableInfoActivity.class, info.getOrder_id());
                    }
                });
                tvRemind.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        doRemind(info.getOrder_id());
                    }
                });
            }
        };
        rv.setAdapter(adapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        rv.setLayoutManager(linearLayoutManager);

        mPtrFrame = view.findViewById(R.id.rotate_header_grid_view_frame);
        mPtrFrame.setLastUpdateTimeRelateObject(this);
        // PtrDefaultHandler2 handles both pull gestures. Load-more increments page before
        // fetching, and refresh resets it to 1, so getData knows whether to append or replace.
        mPtrFrame.setPtrHandler(new PtrDefaultHandler2() {

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                page++;
                getData();
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                page = 1;
                getData();
            }
        });
        adapter.setOnItemClickListener(new MyBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
    }

    /**
     * Sends a reminder for the order. The server's reply text is shown as a toast whether the
     * request succeeds or fails.
     */
    private void doRemind(String orderId) {
        VollayRequest.getOrderRemind(orderId + "", new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object object) {
                Utils.showToast(object.toString());
            }

            @Override
            public void onFiled(Object object) {
                Utils.showToast(object.toString());
            }
        });
    }

    private void doClose(final String orderId, final int position) {
        dialog = LoadingDialogUtils.createLoadingDialog(context, "加载中...");
        final MessageDialog messageDialog = new MessageDialog(context, "温馨提示", "确认关闭订单", "确认", "取消");
        messageDialog.show();
        messageDialog.setClicklistener(new MessageDialog.ClickListenerInterface() {
            @Override
            public void doConfirm() {
                messageDialog.dismiss();
                VollayRequest.closeOrder(orderId, new VollayInterface.AsynCallBack() {
                    @Override
                    public void onSuccess(Object object) {
                        list.remove(position);
                        Utils.showToast(object.toString());
                        adapter.notifyDataSetChanged();
                        LoadingDialogUtils.closeDialog(dialog);
                    }

                    @Override
                    public void onFiled(Object object) {
                        LoadingDialogUtils.closeDialog(dialog);
                        if (Constants.NEED_AGAIN_REQUEST.equals(object.toString())) {
                            doClose(orderId, position);
                        } else {
                            Utils.showToast(object.toString());
                        }
                    }
                });
            }

            @Override
            public void doCancel() {
                messageDialog.dismiss();
                LoadingDialogUtils.closeDialog(dialog);
            }
        });
    }

    /**
     * Fetches the current page. On success it ends the refresh animation and, for page 1, clears
     * the list so a refresh replaces rows. It then appends the results and shows the empty view
     * when the combined list is empty. On failure it rolls page back; for example, if page 3
     * fails, page returns to 2 and the next pull-up asks for page 3 again. data.getList() must not
     * be null.
     */
    private void getData() {
        VollayRequest.getOrderList(type, page, new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object object) {
                mPtrFrame.refreshComplete();
                BJAllOrderListInfo data = (BJAllOrderListInfo) object;
                if (page == 1) {
                    list.clear();
                }
                list.addAll(data.getList());
                if (list.size() == 0) {
                    nullView.setVisibility(View.VISIBLE);
                } else {
                    nullView.setVisibility(View.GONE);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFiled(Object object) {
                mPtrFrame.refreshComplete();
                if (page > 1) {
                    page--;
                }
            }
        });
    }

    private void doComfireData(final String orderId, final int position) {
        dialog = LoadingDialogUtils.createLoadingDialog(context, "加载中...");
        VollayRequest.comfireGood(orderId, new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object object) {
                LoadingDialogUtils.closeDialog(dialog);
            }

            @Override
            public void onFiled(Object object) {
                LoadingDialogUtils.closeDialog(dialog);
                if (Constants.NEED_AGAIN_REQUEST.equals(object.toString())) {
                    doComfireData(orderId, position);
                } else {
                    Utils.showToast(object.toString());
                }
            }
        });
    }

    /**
     * Acts only when PAY_FIRST is "1". On success it stores "2", which keeps the saved pay type.
     * On failure it clears PAY_TYPE, so the next tap opens the choice dialog again. Any other
     * PAY_FIRST value leaves both settings unchanged.
     */
    private void isSavePayType(boolean payResult) {
        String str = BJHApplication.sp.getString(Constants.PAY_FIRST, "");
        if ("1".equals(str)) {
            if (payResult) {
                editor.putString(Constants.PAY_FIRST, "2");
                // commit() writes synchronously, so the new value is stored before the success
                // toast and the detail screen.
                editor.commit();
            } else {
                editor.putString(Constants.PAY_TYPE, "");
                editor.commit();
            }
        }
    }

    /**
     * Asks the server for payment data for order_sn and the chosen type; the result is cast to
     * WXInfo for every type. "aliPay" and "weixin" are matched exactly, and any other type goes to
     * UnionPay. payType must not be null because equals is called on it.
     */
    public void goPay(final String payType, final String orderNum) {
        VollayRequest.doLivePay(payType, orderNum, new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object object) {
                final WXInfo wxInfo = (WXInfo) object;
                if (payType.equals("aliPay")) {
                    // payV2 blocks until the Alipay flow ends, so it runs on a new thread. Its
                    // result map goes to handler as message 1003.
                    Runnable payRunnable = new Runnable() {
                        @Override
                        public void run() {
                            PayTask alipay = new PayTask(getActivity());
                            Map<String, String> result = alipay.payV2(wxInfo.getAliStr(), true);
                            Message msg = new Message();
                            msg.what = 1003;
                            msg.obj = result;
                            handler.sendMessage(msg);
                        }
                    };

                    Thread payThread = new Thread(payRunnable);
                    payThread.start();
                } else if ("weixin".equals(payType)) {
                    PayReq request = new PayReq();
                    // The WeChat request returns no result to this fragment. PAY_TYPE 10 and
                    // ORDER_ID are stored on BJHApplication before the request is sent.
                    BJHApplication.PAY_TYPE = 10;
                    BJHApplication.ORDER_ID = orderId;
                    request.appId = wxInfo.getAppid();
                    request.partnerId = wxInfo.getPartnerid();
                    request.prepayId = wxInfo.getPrepayid();
                    request.nonceStr = wxInfo.getNoncestr();
                    request.timeStamp = wxInfo.getTimestamp();
                    request.packageValue = wxInfo.getPackageX();
                    request.sign = wxInfo.getSign();
                    request.extData = "app data"; // optional
                    BJHApplication.api.sendReq(request);
                } else {
                    // UnionPay starts with the server's tn and HttpUtil.BANK_MODEL. Setting
                    // isGoBankPay lets onActivityResult handle the returned result.
                    UPPayAssistEx.startPay(context, null, null, wxInfo.getTn(), HttpUtil.BANK_MODEL);
                    isGoBankPay = true;
                }
            }

            @Override
            public void onFiled(Object object) {
                Utils.showToast(object.toString());
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only results that carry data and arrive after a UnionPay start. Both getExtras()
        // and "pay_result" must be non-null.
        if (data != null && isGoBankPay) {
            // 支付控件返回字符串:success、fail、cancel 分别代表支付成功，支付失败，支付取消
            String str = data.getExtras().getString("pay_result");
            Log.i("wrr", str);
            // Only "success", in any letter case, counts as success. Fail and cancel both take the
            // failure branch.
            if (str.equalsIgnoreCase("success")) {
                isSavePayType(true);
                Utils.showToast(context, "支付成功");
                Utils.startActivity(context, OrderInfoActivity.class,orderId);
            } else {
                isSavePayType(false);
                Utils.showToast(context, "支付失败");
            }
            // Cleared after handling, so a later unrelated activity result is ignored.
            isGoBankPay = false;
        }
    }

}
