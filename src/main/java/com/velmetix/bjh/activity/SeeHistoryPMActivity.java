/*
 * Shows a pull-to-refresh list of finished lots fetched from the server, with each row giving the
 * picture, name, winning buyer, hammer price and market price. doFlow builds the views and then
 * loads. getData appends the server result to the list that the adapter also holds, switches the
 * empty view and notifies the adapter. A pull-down clears the rows before reloading, so a failed
 * refresh leaves the screen empty. Tapping a row opens YZDetailActivity with that row's id and
 * name.
 */
package com.velmetix.bjh.activity;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.tallatra.bjhpm.R;

import com.velmetix.bjh.common.activity.MBaseActivity;
import com.velmetix.bjh.common.adapter.MyBaseAdapter;
import com.velmetix.bjh.common.adapter.MyViewHolder;
import com.velmetix.bjh.common.util.Utils;
import com.velmetix.bjh.common.view.NullView;
import com.velmetix.bjh.common.view.TitleView;
import com.velmetix.bjh.entity.HistoryPMInfo;
import com.velmetix.bjh.vollaydata.VollayRequest;
import com.velnetro.common_base.volleyutils.VollayInterface;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class SeeHistoryPMActivity extends MBaseActivity {


    @BindView(R.id.title_view)
    TitleView titleView;
    @BindView(R.id.null_view)
    NullView nullView;
    @BindView(R.id.rv)
    RecyclerView rv;

    private MyBaseAdapter<HistoryPMInfo> adapter;
    /**
     * The adapter is built on this same instance, so any change to it must be followed by
     * notifyDataSetChanged for the rows to match.
     */
    private List<HistoryPMInfo> list = new ArrayList<>();

    private PtrClassicFrameLayout mPtrFrame;

    @Override
    protected int getLayoutResId() {
        return com.velmetix.bjh.R.layout.activity_see_yzone;
    }

    @Override
    public void doFlow() {
        initView();
        // On first start the list is already empty, so this clear matters only if doFlow runs
        // again on the same instance.
        list.clear();
        getData();
    }

    private void initView() {
        Utils.setTitleStyle(titleView, "历史记录", this);
        adapter = new MyBaseAdapter<HistoryPMInfo>(context, list, com.velmetix.bjh.R.layout.list_item_see_history) {
            @Override
            public void convert(MyViewHolder holder, HistoryPMInfo info, int position) {
                holder.setImageURI(R.id.iv_pic, info.getPic())
                        .setText(R.id.tv_name, info.getName())
                        .setText(R.id.tv_cjr, "成交人  " + info.getHammerUser())
                        .setText(R.id.tv_curr_price, "成交价 ¥" + info.getHammerPrice())
                        .setText(R.id.tv_market_price, "市场价 ¥" + info.getMarketPrice())
                        ;
            }
        };
        rv.setAdapter(adapter);
        LinearLayoutManager manager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        rv.setLayoutManager(manager);

        //下拉刷新监听
        mPtrFrame = findViewById(com.velmetix.bjh.R.id.rotate_header_grid_view_frame);
        // Ties the refresh header's last-updated time to this activity.
        mPtrFrame.setLastUpdateTimeRelateObject(this);
        mPtrFrame.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // getData appends rather than replaces, so without this clear a refresh that shows
                // 3 rows would end up showing 6.
                list.clear();
                adapter.notifyDataSetChanged();
                getData();
            }
        });


        adapter.setOnItemClickListener(new MyBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent it = new Intent(context, YZDetailActivity.class);
                // The position indexes the shared list directly, which matches the adapter's rows
                // because both use the same list.
                it.putExtra("bean_id", list.get(position).getId());
                it.putExtra("title", list.get(position).getName());
                startActivity(it);
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        });
    }


    private void getData() {

        VollayRequest.getHistoryPM(new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object object) {
                // Runs on both success and failure so the pull header always stops spinning.
                mPtrFrame.refreshComplete();

                // Unchecked cast of the callback payload. Rows are appended, so callers must clear
                // the list first.
                list.addAll((List<HistoryPMInfo>) object);
                // The empty placeholder is shown only when the list is still empty after the
                // append.
                if (list.size() == 0) {
                    nullView.setVisibility(View.VISIBLE);
                } else {
                    nullView.setVisibility(View.GONE);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFiled(Object object) {
                // Failure only ends the refresh. The list keeps whatever it held, which after a
                // pull-down is nothing.
                mPtrFrame.refreshComplete();
            }
        });
    }

}
