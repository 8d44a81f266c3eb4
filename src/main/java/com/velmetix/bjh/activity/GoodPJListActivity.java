/*
 * Shows the entries returned for one id, taken from the bean_id intent extra, in a vertical
 * pull-to-refresh list. doFlow sets up the views and then loads. Each load passes the id to
 * VollayRequest.getPLList, and both of its callbacks update the empty placeholder, notify the
 * adapter and end the refresh. A pull clears the list and loads again, so after a refresh the list
 * holds only the newest response. Each row shows name, avatar, time and text, shows tv_zghf only
 * when the reply is non-empty, and nests a three-column grid of the entry's pictures.
 */
package com.velmetix.bjh.activity;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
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
import com.velmetix.bjh.entity.PLListInfo;
import com.velmetix.bjh.vollaydata.VollayRequest;
import com.velnetro.common_base.volleyutils.VollayInterface;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class GoodPJListActivity extends MBaseActivity {


    @BindView(R.id.title_view)
    TitleView titleView;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.null_view)
    NullView nullView;
    private PtrClassicFrameLayout mPtrFrame;
    /**
     * Shared with adapter, which renders it directly; every load appends to it, so it is cleared
     * before each request.
     */
    private List<PLListInfo> list = new ArrayList<>();
    private MyBaseAdapter<PLListInfo> adapter;
    /**
     * Read once in initView and passed unchanged to every request, including refreshes.
     */
    private String id;

    @Override
    protected int getLayoutResId() {
        return com.velmetix.bjh.R.layout.activity_good_pjlist;
    }

    @Override
    public void doFlow() {
        initView();
        // Clears before the first load so that getData's append starts from an empty list.
        list.clear();
        getData();
    }


    private void initView() {
        Utils.setTitleStyle(titleView, "评价", this);
        id = getIntent().getStringExtra("bean_id");
        adapter = new MyBaseAdapter<PLListInfo>(context, list, com.velmetix.bjh.R.layout.list_item_pj) {
            @Override
            public void convert(MyViewHolder holder, final PLListInfo info, int postion) {
                holder.setText(R.id.tv_name, info.getName())
                        .setImageURI(com.velmetix.bjh.R.id.riv_header, info.getHead())
                        .setText(R.id.tv_time, info.getTimie())
                        .setText(R.id.tv_content, info.getContent());
                // A recycled row can still hold a previous entry's visibility, so both branches
                // set it explicitly.
                if (TextUtils.isEmpty(info.getReply())) {
                    holder.getView(com.velmetix.bjh.R.id.tv_zghf).setVisibility(View.GONE);
                } else {
                    holder.getView(com.velmetix.bjh.R.id.tv_zghf).setVisibility(View.VISIBLE);
                }
                // A new picture adapter is built on every bind, so a recycled row's grid shows
                // only this entry's pics.
                MyBaseAdapter<String> pictureAdapter = new MyBaseAdapter<String>(GoodPJListActivity.this.context, info.getPics(), com.velmetix.bjh.R.layout.list_item_pl_pic) {
                    @Override
                    public void convert(MyViewHolder holder, String str, int position) {
                        holder.setImageURI(com.velmetix.bjh.R.id.siv_pic, str);

                    }
                };
                RecyclerView rv = holder.getView(R.id.rv);
                rv.setAdapter(pictureAdapter);
                // Three columns; for example, five pics fill one full row and leave two on a
                // second.
                rv.setLayoutManager(new GridLayoutManager(GoodPJListActivity.this.context, 3));
            }
        };
        rv.setAdapter(adapter);
        LinearLayoutManager volleyManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        rv.setLayoutManager(volleyManager);

        mPtrFrame = findViewById(com.velmetix.bjh.R.id.rotate_header_grid_view_frame);
        // Keys the pull header's last-update time to this activity.
        mPtrFrame.setLastUpdateTimeRelateObject(this);
        mPtrFrame.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Clearing and notifying before the request removes the old rows at once instead
                // of leaving them visible until the response arrives.
                list.clear();
                adapter.notifyDataSetChanged();
                getData();
            }
        });
    }

    private void getData() {
        VollayRequest.getPLList(id, new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object o) {
                // The result is cast to a list of PLListInfo and appended to whatever list already
                // holds.
                list.addAll((List<PLListInfo>) o);
                // Checked after the append, so the placeholder shows only when the response added
                // nothing to an empty list.
                if (list.size() == 0) {
                    nullView.setVisibility(View.VISIBLE);
                } else {
                    nullView.setVisibility(View.GONE);
                }
                adapter.notifyDataSetChanged();
                mPtrFrame.refreshComplete();
            }

            @Override
            public void onFiled(Object o) {
                // On failure the placeholder is only ever shown, never hidden, so rows already
                // loaded stay visible.
                if (list.size() == 0) {
                    nullView.setVisibility(View.VISIBLE);
                }
                adapter.notifyDataSetChanged();
                // Ends the refresh in the failure path too, so the pull header does not stay
                // spinning.
                mPtrFrame.refreshComplete();
            }
        });

    }
}
