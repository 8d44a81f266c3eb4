/*
 * Lists preview sessions fetched from the server, with each row showing a picture, name, time and
 * a status line derived from subjectStat. Tapping a row opens SeeYZTwoActivity, passing that
 * session's id and name as extras. Unlike the sibling screens, the pull-down handler leaves the
 * rows alone and lets getData's success callback replace them. The list, adapter and refresh frame
 * are shared between initView's callbacks and getData.
 */
package com.velmetix.bjh.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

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
import com.velmetix.bjh.entity.YZOneItemInfo;
import com.velmetix.bjh.vollaydata.VollayRequest;
import com.velnetro.common_base.volleyutils.VollayInterface;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class SeeYZOneActivity extends MBaseActivity {


    @BindView(R.id.title_view)
    TitleView titleView;
    @BindView(R.id.null_view)
    NullView nullView;
    @BindView(R.id.rv)
    RecyclerView rv;

    private MyBaseAdapter<YZOneItemInfo> adapter;
    private List<YZOneItemInfo> list = new ArrayList<>();

    private PtrClassicFrameLayout mPtrFrame;

    @Override
    protected int getLayoutResId() {
        return com.velmetix.bjh.R.layout.activity_see_yzone;
    }

    @Override
    public void doFlow() {
        initView();
        // The list is already empty on first start. getData clears it again on success anyway.
        list.clear();
        getData();
    }

    private void initView() {
        Utils.setTitleStyle(titleView, "预展", this);
        adapter = new MyBaseAdapter<YZOneItemInfo>(context, list, com.velmetix.bjh.R.layout.list_item_yz_one) {
            @Override
            public void convert(MyViewHolder holder, YZOneItemInfo info, int position) {
                holder.setImageURI(R.id.iv_pic, info.getPic())
                        .setText(R.id.tv_type, info.getName())
                        .setText(R.id.tv_time, info.getTime())
                ;

                TextView tvAttentionNum = holder.getView(com.velmetix.bjh.R.id.tv_num);
                // Status 1 shows the total as upcoming. Status 2 shows the lot in progress as
                // finishCount + 1, so finishCount 3 with total 10 reads "第4件,共10件". Any other
                // value is treated as ended.
                if (info.getSubjectStat() == 1) {
                    tvAttentionNum.setText("即将开始：" + info.getTotalCount() + "件拍品");
                } else if (info.getSubjectStat() == 2) {
                    tvAttentionNum.setText("正在拍卖：第" + (info.getFinishCount() + 1) + "件,共" + info.getTotalCount() + "件");
                } else {
                    tvAttentionNum.setText("已结束：" + info.getTotalCount() + "件拍品");
                }
            }
        };
        rv.setAdapter(adapter);
        LinearLayoutManager manager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        rv.setLayoutManager(manager);

        //下拉刷新监听
        mPtrFrame = findViewById(com.velmetix.bjh.R.id.rotate_header_grid_view_frame);
        mPtrFrame.setLastUpdateTimeRelateObject(this);
        mPtrFrame.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // No clear here, so the current rows stay visible while the request runs.
                getData();
            }
        });


        adapter.setOnItemClickListener(new MyBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent it = new Intent(context, SeeYZTwoActivity.class);
                // These extra keys are the ones SeeYZTwoActivity.initView reads for its session id
                // and title.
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

        VollayRequest.getYZOneData(new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object object) {
                // Stops the pull header on both paths, so the spinner never stays active.
                mPtrFrame.refreshComplete();

                // Cleared only now, so a refresh that fails keeps the shown rows; addAll then leaves
                // only the fresh rows.
                list.clear();
                list.addAll((List<YZOneItemInfo>) object);
                if (list.size() == 0) {
                    nullView.setVisibility(View.VISIBLE);
                } else {
                    nullView.setVisibility(View.GONE);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFiled(Object object) {
                // On failure the existing rows stay untouched because the list is cleared only on
                // success.
                mPtrFrame.refreshComplete();
            }
        });
    }

}
