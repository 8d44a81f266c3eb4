/*
 * Shows a vertical, paged list of point-balance records for the type given in the fragment
 * arguments. The first page loads once when the view is set up, not on each resume.
 * Pull-to-refresh empties the list and reloads page 1, and load-more appends the next page. Every
 * page lands in one shared list that the adapter reads directly. A failure whose payload equals
 * the retry constant repeats the same request.
 */
package com.velmetix.bjh.fragment;

import android.text.TextUtils;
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
import com.velmetix.bjh.entity.BBInfo;
import com.velmetix.bjh.view.WrapContentLinearLayoutManager;
import com.velmetix.bjh.vollaydata.VollayRequest;
import com.velnetro.common_base.volleyutils.VollayInterface;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class BBMXFragment extends BaseFragment {
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.null_view)
    NullView nullView;
    @BindView(com.velmetix.bjh.R.id.viewline)
    View viewline;
    private List<BBInfo> list = new ArrayList<>();
    private MyBaseAdapter<BBInfo> adapter;
    private PtrClassicFrameLayout mPtrFrame;
    /**
     * One-based page counter shared by the refresh and load-more handlers and by getData's failure
     * branch.
     */
    private int currPage = 1;
    private int type;

    /**
     * initView must run first, because getData's callbacks use the adapter and pull frame that it
     * creates.
     */
    @Override
    public void doFlow(View view) {
        initView(view);
        list.clear();
        getData();
    }

    private void initView(View view) {
        // The cast expects an Integer under "type". A missing key gives null, and unboxing null
        // throws.
        type = (Integer) getArguments().get("type");
        viewline.setVisibility(View.GONE);
        nullView.setNullText("暂时没有宝币明细");
        adapter = new MyBaseAdapter<BBInfo>(context, list, com.velmetix.bjh.R.layout.list_item_bbmx) {
            @Override
            public void convert(MyViewHolder holder, BBInfo bbInfo, int position) {
                // tv_num first gets the raw amount here, and only the non-type-2 branch below
                // overwrites it with the signed form.
                holder.setText(R.id.tv_name, bbInfo.getDesc())
                        .setText(R.id.tv_time, bbInfo.getCreatedTime())
                        .setText(com.velmetix.bjh.R.id.tv_num, bbInfo.getIntergral())
                        .setImageURI(R.id.iv_pic, bbInfo.getImg(), 5);
                TextView textView = holder.getView(com.velmetix.bjh.R.id.tv_num);
                TextView tv_status_name = holder.getView(com.velmetix.bjh.R.id.tv_status_name);
                if (TextUtils.isEmpty(bbInfo.getStatusDesc())) {
                    tv_status_name.setVisibility(View.GONE);
                } else {
                    tv_status_name.setVisibility(View.VISIBLE);
                    tv_status_name.setText(bbInfo.getStatusDesc());
                }
                // Type 2 records keep the raw amount in black. Every other type is drawn in the
                // main colour with a "+" prefix, so "50" shows as "+50".
                if (bbInfo.getType() == 2) {
                    textView.setTextColor(getResources().getColor(com.velmetix.bjh.R.color.black));
                } else {
                    textView.setTextColor(getResources().getColor(com.velmetix.bjh.R.color.main_color));
                    holder.setText(com.velmetix.bjh.R.id.tv_num, "+" + bbInfo.getIntergral());
                }

            }
        };
        rv.setAdapter(adapter);
        WrapContentLinearLayoutManager linearLayoutManager = new WrapContentLinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        rv.setLayoutManager(linearLayoutManager);

        mPtrFrame = view.findViewById(com.velmetix.bjh.R.id.rotate_header_grid_view_frame);
        mPtrFrame.setLastUpdateTimeRelateObject(this);
        mPtrFrame.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                currPage++;
                getData();
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                currPage = 1;
                // The size is read before clearing, because notifyItemRangeRemoved needs the old
                // count to remove exactly those rows.
                int num = list.size();
                list.clear();
                adapter.notifyItemRangeRemoved(0, num);
                getData();
            }
        });
    }

    /**
     * Requests currPage for type and appends the result to the list, cast to List<BBInfo>. The
     * empty view is shown only when the combined list has no entries.
     */
    private void getData() {
        VollayRequest.getBBMXList(currPage, type, new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object o) {
                mPtrFrame.refreshComplete();
                list.addAll((List<BBInfo>) o);
                if (list.size() == 0) {
                    nullView.setVisibility(View.VISIBLE);
                } else {
                    nullView.setVisibility(View.GONE);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFiled(Object o) {
                mPtrFrame.refreshComplete();
                // A failure payload of "888" refetches the same page; other failures end the
                // refresh indicator and step a load-more page back so it can be requested again.
                if (Constants.NEED_AGAIN_REQUEST.equals(o.toString())) {
                    getData();
                } else if (currPage > 1) {
                    currPage--;
                }
            }
        });
    }

    @Override
    protected int getLayoutResId() {
        return com.velmetix.bjh.R.layout.fragment_ip_video;
    }
}
