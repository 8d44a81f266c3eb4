/*
 * Lists the user's exchange orders grouped by date, with pull-to-refresh and load-more paging.
 * Each outer row holds a nested vertical list of that date's orders. Tapping an order row opens
 * the order details, and the shipping button opens the express tracking screen; both send click
 * statistics. Pages are appended to list as they arrive, and currPage tracks the last page
 * requested, stepping back when a request fails.
 */
package com.velmetix.bjh.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.tallatra.bjhpm.R;

import com.velmetix.bjh.activity.SeeExpressActivity;
import com.velmetix.bjh.activity.YZOrderInfoActivity;
import com.velmetix.bjh.common.adapter.MyBaseAdapter;
import com.velmetix.bjh.common.adapter.MyViewHolder;
import com.velmetix.bjh.common.fragment.BaseFragment;
import com.velmetix.bjh.common.util.Utils;
import com.velmetix.bjh.common.view.NullView;
import com.velmetix.bjh.entity.YZOrderInfo;
import com.velmetix.bjh.entity.YZOrderListInfo;
import com.velmetix.bjh.vollaydata.VollayRequest;
import com.velnetro.common_base.volleyutils.HttpUtil;
import com.velnetro.common_base.volleyutils.VollayInterface;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class YZExchangeRecordFragment extends BaseFragment {

    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.null_view)
    NullView nullView;

    /**
     * Collects the date groups from every loaded page. It is cleared only on the first load and on
     * refresh.
     */
    private List<YZOrderListInfo> list = new ArrayList<>();
    private MyBaseAdapter<YZOrderListInfo> adapter;
    /**
     * One-based number of the page most recently requested.
     */
    private int currPage = 1;
    private PtrClassicFrameLayout mPtrFrame;

    @Override
    protected int getLayoutResId() {
        return com.velmetix.bjh.R.layout.fragment_goods;
    }

    @Override
    public void doFlow(View view) {
        initView(view);
        // Starting from an empty list and page 1 makes doFlow a full reload if it runs again.
        list.clear();
        currPage = 1;
        getData();
    }

    private void initView(View view) {
        adapter = new MyBaseAdapter<YZOrderListInfo>(context, list, com.velmetix.bjh.R.layout.list_item_yz_exchange_record_all) {
            @Override
            public void convert(MyViewHolder holder, final YZOrderListInfo item, int position) {
                holder.setText(R.id.tv_time, item.getDate());
                RecyclerView recyclerView = holder.getView(R.id.rv);
                // A new inner adapter is built on every outer bind, over this group's order list.
                MyBaseAdapter<YZOrderInfo> adapterAll = new MyBaseAdapter<YZOrderInfo>(context, item.getOrder(), com.velmetix.bjh.R.layout.list_item_yz_exchange_record) {
                    @Override
                    public void convert(MyViewHolder holder, final YZOrderInfo orderInfo, int position) {
                        holder.setText(R.id.tv_name, orderInfo.getG_name())
                                .setImageURI(R.id.iv_pic, orderInfo.getG_thumb(), 4)
                                .setText(com.velmetix.bjh.R.id.tv_num, orderInfo.getAmount() + "颜值")
                                .setText(R.id.tv_time, orderInfo.getAddtime_text())
                                .setText(com.velmetix.bjh.R.id.tv_status_name, orderInfo.getGoods_type() == 1 ? "已完成" : orderInfo.getOrder_state_txt());

                        TextView tvSee = holder.getView(com.velmetix.bjh.R.id.tv_see);
                        // The tracking button shows only for order_state 30 or 40 with a
                        // goods_type other than 1. For example, state 30 with goods_type 2 shows
                        // it, while state 30 with goods_type 1 hides it.
                        if (orderInfo.getOrder_state() == 30 || orderInfo.getOrder_state() == 40
                                ) {
                            if (orderInfo.getGoods_type() == 1) {
                                tvSee.setVisibility(View.GONE);
                            } else {
                                tvSee.setVisibility(View.VISIBLE);
                            }
                        } else {
                            tvSee.setVisibility(View.GONE);
                        }

                        tvSee.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent =
                                        new Intent(context, SeeExpressActivity.class);
                                intent.putExtra("code", orderInfo.getShipping_code());
                                startActivity(intent);
                                Map<String, String> params = new HashMap<>();
                                params.put("PAGE_ID", HttpUtil.ACTIVITY_BASE_NAME + "YZMXActivity");
                                params.put("ITEM_ID", "4");
                                params.put("ITEM_NAME", "查看物流");
                                VollayRequest.collectMsg(Utils.parseCollectMsgParame(context, "TE_PAGEITEM_CLICK", "颜值明细", params));
                            }
                        });
                    }
                };
                recyclerView.setAdapter(adapterAll);
                LinearLayoutManager linHome = new LinearLayoutManager(context,
                        LinearLayoutManager.VERTICAL, false);
                recyclerView.setNestedScrollingEnabled(false);
                recyclerView.setLayoutManager(linHome);

                adapterAll.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // position indexes this group's order list, which is the same list the
                        // inner adapter shows. The id is turned into a string for the extra.
                        Utils.startActivity(context, YZOrderInfoActivity.class, item.getOrder().get(position).getOrderId() + "");
                        Map<String, String> params = new HashMap<>();
                        params.put("PAGE_ID", HttpUtil.ACTIVITY_BASE_NAME + "YZMXActivity");
                        params.put("ITEM_ID", "3");
                        params.put("ITEM_NAME", "订单");
                        VollayRequest.collectMsg(Utils.parseCollectMsgParame(context, "TE_PAGEITEM_CLICK", "颜值明细", params));
                    }

                    @Override
                    public void onItemLongClick(View view, int position) {

                    }
                });
            }
        };
        rv.setAdapter(adapter);
        LinearLayoutManager linHome = new LinearLayoutManager(context,
                LinearLayoutManager.VERTICAL, false);
        rv.setLayoutManager(linHome);

        /**
         * 设置上拉加载，下拉刷新的控件
         */
        mPtrFrame = (PtrClassicFrameLayout) view.
                findViewById(com.velmetix.bjh.R.id.rotate_header_grid_view_frame);
        mPtrFrame.setLastUpdateTimeRelateObject(this);
        mPtrFrame.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // Load more asks for the next page and appends it. If the request fails, getData's
                // failure path steps currPage back, so the same page is requested next time.
                currPage++;
                getData();
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Refresh empties the list and notifies the adapter before the request, so the old
                // rows disappear while page 1 loads.
                list.clear();
                adapter.notifyDataSetChanged();
                currPage = 1;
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

    private void getData() {
        VollayRequest.getYZOrderList(currPage, new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object object) {
                // The pull header or footer is released before any data handling, on success and
                // on failure alike.
                mPtrFrame.refreshComplete();
                List<YZOrderListInfo> pageList =
                        (List<YZOrderListInfo>) object;
                // Pages are appended, never replaced. For example, pages 1 and 2 with 10 groups
                // each leave 20 groups in list.
                list.addAll(pageList);
                adapter.notifyDataSetChanged();
                // The empty view shows only while no loaded page has returned any group.
                if (list.size() > 0) {
                    nullView.setVisibility(View.GONE);
                } else {
                    nullView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFiled(Object object) {
                mPtrFrame.refreshComplete();
                // Undoes the increment from load more so that the page is requested again. Page 1
                // stays at 1.
                if (currPage > 1) {
                    currPage--;
                }
            }
        });
    }
}
