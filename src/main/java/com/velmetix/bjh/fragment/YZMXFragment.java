/*
 * Shows a paged list of YZMXInfo entries in a vertical RecyclerView, with pull-down refresh and
 * pull-up load-more. doFlow builds the adapter and refresh handlers, then fetches page 1. getData
 * asks for the page in currPage and appends the result to the list the adapter renders. Refresh
 * clears that list and resets currPage to 1, while load-more moves currPage forward first. A
 * failed load steps it back, and the NullView is shown when the list is still empty after a
 * successful load.
 */
package com.velmetix.bjh.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.tallatra.bjhpm.R;

import com.velmetix.bjh.common.adapter.MyBaseAdapter;
import com.velmetix.bjh.common.adapter.MyViewHolder;
import com.velmetix.bjh.common.fragment.BaseFragment;
import com.velmetix.bjh.common.util.Utils;
import com.velmetix.bjh.common.view.NullView;
import com.velmetix.bjh.entity.YZMXInfo;
import com.velmetix.bjh.vollaydata.VollayRequest;
import com.velnetro.common_base.volleyutils.VollayInterface;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class YZMXFragment extends BaseFragment {
    /**
     * The adapter is built on this same list object, so the screen only changes when this list is
     * changed and notifyDataSetChanged is called.
     */
    private List<YZMXInfo> list = new ArrayList<>();
    private MyBaseAdapter<YZMXInfo> adapter;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.null_view)
    NullView nullView;
    private PtrClassicFrameLayout mPtrFrame;
    /**
     * One-based page number. It cannot drop below 1, because the failure path only lowers it while
     * it is above 1.
     */
    private int currPage = 1;

    @Override
    protected int getLayoutResId() {
        return com.velmetix.bjh.R.layout.fragment_goods;
    }

    @Override
    public void doFlow(View v) {
        initView(v);
        getData();
    }

    private void initView(View v) {
        adapter = new MyBaseAdapter<YZMXInfo>(context, list, com.velmetix.bjh.R.layout.list_item_szmx) {
            @Override
            public void convert(MyViewHolder holder, YZMXInfo yzmxInfo, int position) {
                holder
                        .setText(R.id.tv_name, yzmxInfo.getDesp())
                        .setText(R.id.tv_time, Utils.formatTime(yzmxInfo.getTime(), ""))
                        .setText(R.id.tv_money, yzmxInfo.getValue());
                TextView tvMoney = holder.getView(R.id.tv_money);

                // The sign picks the colour. A value such as "+5.00" gets the main colour, and
                // anything without a plus, such as "-3.00", gets black.
                if (yzmxInfo.getValue().contains("+")) {
                    tvMoney.setTextColor(getResources().getColor(com.velmetix.bjh.R.color.main_color));
                } else {
                    tvMoney.setTextColor(getResources().getColor(com.velmetix.bjh.R.color.black));
                }
            }
        };
        rv.setAdapter(adapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);//创建布局管理
        rv.setLayoutManager(layoutManager);
        mPtrFrame = v.findViewById(com.velmetix.bjh.R.id.rotate_header_grid_view_frame);//刷新头部
        mPtrFrame.setLastUpdateTimeRelateObject(YZMXFragment.this);
        //下拉刷新上拉加载监听
        mPtrFrame.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {//上拉加载
                // The page number advances before the request goes out. onFiled puts it back.
                currPage++;
                getData();
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {//下拉刷新
                // The list is emptied before the request. onSuccess only appends, so skipping this
                // clear would duplicate page 1 on every refresh.
                list.clear();
                adapter.notifyDataSetChanged();
                currPage = 1;
                getData();
            }
        });
        adapter.setOnItemClickListener(new MyBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {

            }

            @Override
            public void onItemLongClick(View v, int i) {

            }
        });
    }

    private void getData() {
        VollayRequest.getYZMXList(currPage, new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object data) {
                mPtrFrame.refreshComplete();
                // Results are appended, not replaced, so load-more pages pile up after the earlier
                // ones in list order.
                list.addAll((List<YZMXInfo>) data);
                adapter.notifyDataSetChanged();
                // The empty view depends on the whole list, not on this page alone. An empty third
                // page keeps earlier rows showing and the empty view hidden.
                if (list.size() > 0) {
                    nullView.setVisibility(View.GONE);
                } else {
                    nullView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFiled(Object data) {
                // refreshComplete runs on both paths so the header or footer animation stops
                // either way. For example, if loading page 3 fails, currPage returns to 2 and the
                // next pull-up asks for page 3 again.
                mPtrFrame.refreshComplete();
                if (currPage > 1) {
                    currPage--;
                }
            }
        });
    }
}
