/*
 * Shows a list of orders in a RecyclerView with pull-to-refresh, and opens an order's detail
 * screen when it is tapped. doFlow builds the adapter and views in initView, then empties the
 * shared list and calls getData. The pull-to-refresh handler repeats that clear-and-getData step.
 * The adapter, both click listeners and the refresh handler all read the same list field. Rows and
 * position-based clicks stay in step only while the adapter is notified after each change to that
 * list.
 */
package com.velmetix.bjh.activity;

import android.text.Html;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.tallatra.bjhpm.R;

import com.velmetix.bjh.common.activity.MBaseActivity;
import com.velmetix.bjh.common.adapter.MyBaseAdapter;
import com.velmetix.bjh.common.adapter.MyViewHolder;
import com.velmetix.bjh.common.util.Utils;
import com.velmetix.bjh.common.view.MyListView;
import com.velmetix.bjh.common.view.NullView;
import com.velmetix.bjh.common.view.TitleView;
import com.velmetix.bjh.entity.OrderListInfo;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 维权订单
 */
public class OrderWQActivity extends MBaseActivity {
    @BindView(R.id.title_view)
    TitleView titleView;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.null_view)
    NullView nullView;

    /**
     * Passed to the adapter when it is built. The refresh handler clears this same object and then
     * notifies the adapter.
     */
    private List<OrderListInfo> list = new ArrayList<>();
    private MyBaseAdapter<OrderListInfo> adapter;

    private PtrClassicFrameLayout mPtrFrame;

    @Override
    protected int getLayoutResId() {
        return com.velmetix.bjh.R.layout.activity_order_wq;
    }

    @Override
    public void doFlow() {
        initView();
        list.clear();
        getData();
    }

    private void initView() {

        Utils.setTitleStyle(titleView, "维权订单", this);


        adapter = new MyBaseAdapter<OrderListInfo>(context, list, com.velmetix.bjh.R.layout.list_item_order) {
            @Override
            public void convert(MyViewHolder holder, final OrderListInfo bjhBean, int position) {
                LinearLayout llBtn = holder.getView(com.velmetix.bjh.R.id.ll_btn);

                // Set before the status switch so that a recycled row does not keep the red refund
                // text that is written below for another order.
                holder.setText(R.id.tv_time, bjhBean.getOrderTime());
                //商品
                MyListView myListView = holder.getView(com.velmetix.bjh.R.id.mlv);
                // Taps on the nested goods list follow the same routing as a tap on the whole row.
                // Stat 1 opens OrderDFKActivity and any other stat opens OrderInfoActivity, both
                // with the order id.
                myListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        if (bjhBean.getStat() == 1) {
                            Utils.startActivity(OrderWQActivity.this.context, OrderDFKActivity.class, bjhBean.getId());
                        } else {
                            Utils.startActivity(OrderWQActivity.this.context, OrderInfoActivity.class, bjhBean.getId());
                        }
                    }
                });
                // Hidden by default on every bind. Only stat 2 with a refundStat other than 1, 2
                // or 3 shows the button row again, so a recycled row never keeps a stale visible
                // state.
                llBtn.setVisibility(View.GONE);
                // Stays empty for a stat outside 1 to 6, which leaves the status label blank.
                String str = "";
                switch (bjhBean.getStat()) {
                    case 1:
                        str = "待付款";
                        break;
                    case 2:
                        // RefundStat 1, 2 and 3 replace the time text with a red refund status and
                        // keep the buttons hidden, while the status label still reads 待发货.
                        if (bjhBean.getRefundStat() == 1) {
                            llBtn.setVisibility(View.GONE);
                            holder.setText(R.id.tv_time, Html.fromHtml("<font color='#ff0000'>退款申请中</font>"));
                        } else if (bjhBean.getRefundStat() == 2) {
                            llBtn.setVisibility(View.GONE);
                            holder.setText(R.id.tv_time, Html.fromHtml("<font color='#ff0000'>退款处理中</font>"));
                        } else if (bjhBean.getRefundStat() == 3) {
                            llBtn.setVisibility(View.GONE);
                            holder.setText(R.id.tv_time, Html.fromHtml("<font color='#ff0000'>退款拒绝</font>"));
                        } else {
                            llBtn.setVisibility(View.VISIBLE);
                        }
                        str = "待发货";
                        break;
                    case 3:
                        str = "待收货";
                        break;
                    case 4:
                        str = "待评价";
                        break;
                    case 5:
                        str = "维权";
                        break;
                    case 6:
                        holder.getView(com.velmetix.bjh.R.id.ll_btn).setVisibility(View.GONE);
                        str = "交易关闭";
                        break;
                }
                // Freight is parsed as a double only for the comparison. A positive freight is
                // printed as-is after 含运费¥, and zero or less gives 免运费.
                String freightStr = Double.valueOf(bjhBean.getFreight()) > 0.00 ? "含运费¥" + bjhBean.getFreight() : "免运费";
                // Example: 3 items totalling 99 with no freight read 共3件商品,合计¥99元（免运费）.
                holder.setText(com.velmetix.bjh.R.id.tv_status_name, str)
                        .setText(com.velmetix.bjh.R.id.tv_total, "共" + bjhBean.getTotalNum() + "件商品,合计¥" + bjhBean.getTotalPrice() + "元（" + freightStr + "）");
            }
        };

        rv.setAdapter(adapter);
        LinearLayoutManager lm = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        rv.setLayoutManager(lm);


        // 刷新
        mPtrFrame = findViewById(com.velmetix.bjh.R.id.rotate_header_grid_view_frame);
        // 更新模式，显示时间
        mPtrFrame.setLastUpdateTimeRelateObject(this);
        mPtrFrame.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Rows are cleared and the adapter is told at once, so the RecyclerView holds no
                // positions the list no longer has while getData runs.
                list.clear();
                adapter.notifyDataSetChanged();
                getData();
            }
        });


        adapter.setOnItemClickListener(new MyBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position indexes the same list the adapter draws from. Stat 1 goes to
                // OrderDFKActivity and every other stat goes to OrderInfoActivity.
                if (list.get(position).getStat() == 1) {
                    Utils.startActivity(context, OrderDFKActivity.class, list.get(position).getId());
                } else {
                    Utils.startActivity(context, OrderInfoActivity.class, list.get(position).getId());
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
    }

    private void getData() {
    }


}
