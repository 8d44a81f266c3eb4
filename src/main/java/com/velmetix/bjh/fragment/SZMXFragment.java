/*
 * Shows a paged list of money in/out records, where pull-down reloads page one and pull-up loads
 * the next page. doFlow builds the views and starts the first request. Every load goes through
 * getData, which appends the returned page to list and redraws. currPage and list are shared
 * between the gesture handlers and the network callbacks, so a refresh must reset both before it
 * requests.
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
import com.velmetix.bjh.common.util.Constants;
import com.velmetix.bjh.common.view.NullView;
import com.velmetix.bjh.entity.MoneyInOutInfo;
import com.velmetix.bjh.vollaydata.VollayRequest;
import com.velnetro.common_base.volleyutils.VollayInterface;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class SZMXFragment extends BaseFragment {

    @BindView(R.id.rv)
    RecyclerView  rv;

    @BindView(R.id.null_view)
    NullView nullView;

    private MyBaseAdapter<MoneyInOutInfo> adapter;
    private List<MoneyInOutInfo> list = new ArrayList<>();

    @Override
    public void doFlow(View view) {
        // initView must run first, because it reads the type argument and creates the adapter and
        // mPtrFrame that getData's callbacks use.
        initView(view);
        list.clear();
        getData();
    }

    /**
     * Record category taken from the "type" argument and sent with every request. The cast
     * unboxes, so the argument must be present as an Integer.
     */
    private int type;

    private void initView(View view) {
        type = (int)getArguments().get("type");

        adapter = new MyBaseAdapter<MoneyInOutInfo>(context,list, com.velmetix.bjh.R.layout.list_item_szmx) {
            @Override
            public void convert(MyViewHolder holder, MoneyInOutInfo item, int position) {
                holder.setText(R.id.tv_name, item.getTypeString())
                        .setText(com.velmetix.bjh.R.id.tv_status, item.getStatString())
                        .setText(R.id.tv_time,item.getCreate_time())
                        .setText(R.id.tv_money, item.getMoney());

                TextView tv_money=holder.getView(R.id.tv_money);
                // A comeType of 1 colours the amount colorGray7, and any other value uses
                // main_color. Both branches set a colour, so a recycled row never keeps the
                // previous row's colour.
                if (item.getComeType() == 1) {
                    tv_money.setTextColor(SZMXFragment.this.getResources().getColor(com.velmetix.bjh.R.color.colorGray7));
                } else {
                    tv_money.setTextColor(SZMXFragment.this.getResources().getColor(com.velmetix.bjh.R.color.main_color));
                }
            }
        };
        rv.setAdapter(adapter);
        LinearLayoutManager manager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        rv.setLayoutManager(manager);

        //下拉刷新
        mPtrFrame = view.findViewById(com.velmetix.bjh.R.id.rotate_header_grid_view_frame);
        mPtrFrame.setLastUpdateTimeRelateObject(this);
        mPtrFrame.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onRefreshBegin(PtrFrameLayout view) {
                // Refresh restarts at page 1 and empties the list first, because getData only
                // appends.
                currPage = 1;
                list.clear();
                adapter.notifyDataSetChanged();
                getData();
            }

            @Override
            public void onLoadMoreBegin(PtrFrameLayout view) {
                // The page advances before the request, and onFiled undoes this if the request
                // fails.
                currPage = currPage + 1;
                getData();
            }
        });

    }

    private PtrClassicFrameLayout mPtrFrame;
    private int currPage = 1;

    private void getData() {
        VollayRequest.getSRZCMXData(currPage,type, new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object result) {
                mPtrFrame.refreshComplete();
                List<MoneyInOutInfo> resList=(List<MoneyInOutInfo>)result;
                list.addAll(resList);
                // The empty view follows the accumulated list, so an empty later page leaves the
                // existing rows showing.
                if (list.size() == 0) {
                    nullView.setVisibility(View.VISIBLE);
                } else {
                    nullView.setVisibility(View.GONE);
                }

                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFiled(Object error) {
                mPtrFrame.refreshComplete();
                // An error equal to NEED_AGAIN_REQUEST reissues the same page. Otherwise a failed
                // load-more rolls the page back: currPage 3 becomes 2, so the next pull-up asks
                // for 3 again. Page 1 is never decremented.
                if (Constants.NEED_AGAIN_REQUEST.equals(error.toString()))
                    getData();
                else if (currPage > 1)
                    currPage = currPage - 1;
            }

        });
    }


    @Override
    protected int getLayoutResId() {
        return com.velmetix.bjh.R.layout.fragment_ip_video;
    }

}
