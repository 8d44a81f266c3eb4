/*
 * Lists the boxes that items can be moved into. doFlow builds the list and requests the candidates
 * for the box id given in the "bean_id" extra, and shows the empty-state view when none come back.
 * Tapping a row sends the "bean_ids" extra and the chosen box's id to the move request behind a
 * loading dialog. On success the activity sets result code 1002 and finishes. On failure it shows
 * the message and stays open.
 */
package com.velmetix.bjh.activity;

import android.app.Dialog;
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
import com.velmetix.bjh.common.view.LoadingDialogUtils;
import com.velmetix.bjh.common.view.NullView;
import com.velmetix.bjh.common.view.TitleView;
import com.velmetix.bjh.entity.MoveCasketInfo;
import com.velmetix.bjh.vollaydata.CasketVolleyRequest;
import com.velnetro.common_base.volleyutils.VollayInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * 迁移藏品到其他首饰盒
 */

public class MoveCasketActivity extends MBaseActivity {


    @BindView(R.id.title_view)
    TitleView titleView;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.null_view)
    NullView nullView;


    private MyBaseAdapter<MoveCasketInfo> adapter;
    private List<MoveCasketInfo> list = new ArrayList<>();
    /**
     * The box id from the "bean_id" extra. It is used only to fetch the candidate boxes.
     */
    private String id;
    private Dialog dialog;

    @Override
    public void doFlow() {
        initView();
        getData();
    }

    private void initView() {
        id = getIntent().getStringExtra("bean_id");
        Utils.setTitleStyle(titleView, "移动到", this);
        nullView.setNullText("没有多余的首饰盒");
        adapter = new MyBaseAdapter<MoveCasketInfo>(context, list, com.velmetix.bjh.R.layout.list_item_move_casket) {
            @Override
            public void convert(MyViewHolder holder, MoveCasketInfo info, int position) {
                // Each row shows the box's name, its picture and its item count with a text
                // suffix.
                holder.setText(R.id.tv_name, info.getName())
                        .setImageURI(R.id.iv_pic, info.getPic())
                        .setText(com.velmetix.bjh.R.id.tv_num, info.getJewelry_num() + "件宝贝");
            }
        };

        rv.setAdapter(adapter);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        rv.setLayoutManager(manager);

        adapter.setOnItemClickListener(new MyBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The "bean_ids" extra, not the id field, is what gets moved. It is read fresh on
                // each click.
                doMove(getIntent().getStringExtra("bean_ids"), list.get(position).getId());
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
    }

    private void doMove(String id, String casket_id) {
        dialog = LoadingDialogUtils.createLoadingDialog(context, "加载中...");
        CasketVolleyRequest.moveCasketDetail(id, casket_id, new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object t) {
                LoadingDialogUtils.closeDialog(dialog);
                // The success result is shown as a toast through toString, and the activity then
                // finishes.
                Utils.showToast(t.toString());
                Intent intent = new Intent();
                // Returns result code 1002 with an empty intent to the caller.
                setResult(1002, intent);
                finish();
            }

            @Override
            public void onFiled(Object t) {
                Utils.showToast(t.toString());
                // On failure the dialog is closed and the activity stays open for another try.
                LoadingDialogUtils.closeDialog(dialog);
            }
        });
    }

    private void getData() {
        CasketVolleyRequest.getCanMoveCasket(id, new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object t) {
                // Appends without clearing, which holds because getData runs once per doFlow.
                list.addAll((List<MoveCasketInfo>) t);
                adapter.notifyDataSetChanged();
                // The empty-state view is toggled after the adapter is refreshed, based on the
                // final list size.
                if (list.size() > 0) {
                    nullView.setVisibility(View.GONE);
                } else {
                    nullView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFiled(Object t) {
                Utils.showToast(t.toString());
            }
        });
    }


    @Override
    protected int getLayoutResId() {
        return com.velmetix.bjh.R.layout.activity_move_casket;
    }
}
