/*
 * Shows a paged, pull-to-refresh vertical list of gift items with their shipping state, and an
 * empty-state view when nothing has loaded. doFlow builds the adapter and refresh handler, resets
 * to page 1 and clears the list, then loads. getData requests page currPage and appends the result
 * to the list the adapter renders. Pulling down clears the list and reloads page 1, while pulling
 * up advances the page before loading. Tapping a row opens its detail screen by id, and tapping
 * the empty-state view opens the chat screen.
 */
package com.velmetix.bjh.fragment;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.tallatra.bjhpm.R;

import com.velmetix.bjh.activity.SWDetailActivity;
import com.velmetix.bjh.common.adapter.MyBaseAdapter;
import com.velmetix.bjh.common.adapter.MyViewHolder;
import com.velmetix.bjh.common.fragment.BaseFragment;
import com.velmetix.bjh.common.util.ChatServiceUtils;
import com.velmetix.bjh.common.util.Constants;
import com.velmetix.bjh.common.util.Utils;
import com.velmetix.bjh.common.view.NullView;
import com.velmetix.bjh.entity.SWListInfo;
import com.velmetix.bjh.entity.SWListListInfo;
import com.velmetix.bjh.vollaydata.VollayRequest;
import com.velnetro.common_base.volleyutils.HttpUtil;
import com.velnetro.common_base.volleyutils.VollayInterface;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class GoodsFragment extends BaseFragment {
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.null_view)
    NullView nullView;
    private List<SWListInfo> list = new ArrayList<>();
    private MyBaseAdapter<SWListInfo> adapter;
    private PtrClassicFrameLayout mPtrFrame;
    /**
     * 1-based page number that getData reads. Load-more raises it before the request, and a
     * failure lowers it again, so a failed page 2 leaves it at 1 and the next pull-up asks for
     * page 2 again.
     */
    private int currPage = 1;

    @Override
    public void doFlow(View view) {
        initView(view);
        currPage = 1;
        list.clear();
        getData();
    }

    private void initView(final View view) {
        // The adapter holds the same list object, so items appended in getData appear once
        // notifyDataSetChanged runs.
        adapter = new MyBaseAdapter<SWListInfo>(context, list, com.velmetix.bjh.R.layout.list_item_sw) {
            @Override
            public void convert(MyViewHolder holder, SWListInfo bean, int position) {
                holder
                        .setImageURI(R.id.iv_pic, bean.getPic(), 2)
                        .setText(R.id.tv_name, bean.getTitle());
                // A stat of 1 shows only the claim time with the pending label. Every other value
                // shows courier company, tracking code and ship time. Both branches set all three
                // rows' visibility because a recycled holder keeps the previous row's state.
                if (bean.getStat()==1) {
                    holder.setText(com.velmetix.bjh.R.id.tv1, "领取时间：" + bean.getTime());
                    holder.setText(com.velmetix.bjh.R.id.tv_status, "待发货");
                    holder.getView(com.velmetix.bjh.R.id.tv1).setVisibility(View.VISIBLE);
                    // INVISIBLE rather than GONE keeps the row height the same as a shipped item.
                    holder.getView(com.velmetix.bjh.R.id.tv2).setVisibility(View.INVISIBLE);
                    holder.getView(com.velmetix.bjh.R.id.tv3).setVisibility(View.INVISIBLE);
                }else{
                    holder.setText(com.velmetix.bjh.R.id.tv1, "快递公司：" + bean.getExpressCompany());
                    holder.setText(com.velmetix.bjh.R.id.tv2, "快递单号：" + bean.getExpressCode());
                    holder.setText(com.velmetix.bjh.R.id.tv3, "发货时间：" + bean.getExpressTime());
                    holder.getView(com.velmetix.bjh.R.id.tv1).setVisibility(View.VISIBLE);
                    holder.getView(com.velmetix.bjh.R.id.tv2).setVisibility(View.VISIBLE);
                    holder.getView(com.velmetix.bjh.R.id.tv3).setVisibility(View.VISIBLE);
                    holder.setText(com.velmetix.bjh.R.id.tv_status, "已发货");
                }
            }
        };
        rv.setAdapter(adapter);
        LinearLayoutManager manager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        rv.setLayoutManager(manager);
        nullView.setNullText("暂无实物礼品，详情请咨询顾问");
        nullView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens chat with an activity class name built from HttpUtil.ACTIVITY_BASE_NAME,
                // which is passed along to the chat helper.
                ChatServiceUtils.go2Chat(context, null, 0, "", "", "", HttpUtil.ACTIVITY_BASE_NAME+"GigtBagActivity");
            }
        });
        // Looked up directly from the inflated view, since it has no binding field.
        mPtrFrame = view.findViewById(com.velmetix.bjh.R.id.rotate_header_grid_view_frame);
        //下拉刷新 上拉加载
        mPtrFrame.setLastUpdateTimeRelateObject(this);
        mPtrFrame.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // Raised before the request because getData reads currPage when it builds the
                // call.
                currPage++;
                getData();
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                currPage = 1;
                list.clear();
                // Notifying right after the clear keeps the adapter from holding a stale item
                // count while the new page is loading.
                adapter.notifyDataSetChanged();
                getData();
            }
        });
        adapter.setOnItemClickListener(new MyBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Guards against a click arriving while the list has been cleared for a refresh.
                if (list.size()>0) {
                    Utils.startActivity(context, SWDetailActivity.class, list.get(position).getId());
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
    }


    //加载数据
    private void getData() {
        VollayRequest.getSWList(currPage, new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object object) {
                // Appends rather than replaces; the refresh path clears the list first, so a
                // refresh still ends with only page 1.
                list.addAll(((SWListListInfo) object).getList());
                mPtrFrame.refreshComplete();
                // Judged on the whole list, so an empty later page after earlier results leaves
                // the list showing.
                if (list.size() == 0) {
                    nullView.setVisibility(View.VISIBLE);
                } else {
                    nullView.setVisibility(View.GONE);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFiled(Object object) {
                // Only this one failure code reissues the request with the current page. Any other
                // failure steps back an advanced page and ends the pull indicator.
                if (Constants.NEED_AGAIN_REQUEST.equals(object.toString())) {
                    getData();
                } else {
                    // Keeps the page at 1 or above, so a failed first-page refresh does not drop
                    // to 0.
                    if (currPage > 1) {
                        currPage--;
                    }
                    mPtrFrame.refreshComplete();
                }
            }
        });
    }

    @Override
    protected int getLayoutResId() {
        return com.velmetix.bjh.R.layout.fragment_goods;
    }
}
