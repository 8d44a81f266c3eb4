/*
 * Shows the user's messages in a list with pull-to-refresh and load-more, fetching one page per
 * request and appending it to list. page tracks the last page requested and is rolled back when a
 * load-more request fails. The title's right-hand word opens a confirmation dialog that clears
 * every message on the server and then empties the local list. nullView is shown whenever the list
 * ends up empty.
 */
package com.velmetix.bjh.activity;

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
import com.velmetix.bjh.common.view.MessageDialog;
import com.velmetix.bjh.common.view.NullView;
import com.velmetix.bjh.common.view.TitleView;
import com.velmetix.bjh.entity.MyMsgInfo;
import com.velmetix.bjh.entity.MyMsgListInfo;
import com.velmetix.bjh.vollaydata.VollayRequest;
import com.velnetro.common_base.volleyutils.VollayInterface;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class MyMsgActivity extends MBaseActivity {
    @BindView(R.id.null_view)
    NullView nullView;
    @BindView(R.id.title_view)
    TitleView titleView;
    @BindView(R.id.rv)
    RecyclerView rv;
    private MyBaseAdapter<MyMsgInfo> adapter;
    private PtrClassicFrameLayout mPtrFrame;
    /**
     * Page counts start at 1: a refresh resets it to 1 and each load-more raises it by one before
     * the request.
     */
    private int page = 1;
    private List<MyMsgInfo> list = new ArrayList<>();

    @Override
    protected int getLayoutResId() {
        return com.velmetix.bjh.R.layout.activity_my_msg;
    }

    @Override
    public void doFlow() {
        initView();
        // The first load uses page 1, and the result is appended to the empty list.
        getData();
    }

    private void initView() {
        Utils.setTitleStyle(titleView, "我的消息", this);
        titleView.setRightWord("清空");
        titleView.setRightWordColor(getResources().getColor(com.velmetix.bjh.R.color.black));
        nullView.setNullText("这里什么都没有哦~");
        titleView.setOnRightClickListener(new TitleView.OnRightClickListener() {
            @Override
            public void rightClick() {
                final MessageDialog messageDialog;
                // Clearing happens only after the user confirms; cancelling just closes the
                // dialog.
                messageDialog = new MessageDialog(context, "确认清空全部消息吗？", "清空", "取消");
                messageDialog.show();
                messageDialog.setClicklistener(new MessageDialog.ClickListenerInterface() {
                    @Override
                    public void doConfirm() {
                        messageDialog.dismiss();
                        clearMsg();
                    }

                    @Override
                    public void doCancel() {
                        messageDialog.dismiss();
                    }
                });
            }
        });
        adapter = new MyBaseAdapter<MyMsgInfo>(context, list, com.velmetix.bjh.R.layout.list_item_msg) {
            @Override
            public void convert(MyViewHolder holder, MyMsgInfo info, int position) {
                // The third line reads as "【type】content", with the type in brackets ahead of the
                // content.
                holder.setText(R.id.tv_time, info.getCreate_time())
                        .setText(R.id.tv_content, info.getReply_note())
                        .setText(com.velmetix.bjh.R.id.tv_content1, "【" + info.getType() + "】" + info.getContent());
                TextView view = holder.getView(com.velmetix.bjh.R.id.tv_isread);
                // Only is_read == 1 hides the unread marker; any other value shows it.
                if (info.getIs_read() == 1) {
                    view.setVisibility(View.GONE);
                } else {
                    view.setVisibility(View.VISIBLE);
                }
            }
        };
        rv.setAdapter(adapter);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        rv.setLayoutManager(manager);
        mPtrFrame = findViewById(com.velmetix.bjh.R.id.rotate_header_grid_view_frame);
        mPtrFrame.setLastUpdateTimeRelateObject(this);
        mPtrFrame.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // page is raised before the request, and onFiled lowers it again if the request
                // fails.
                page++;
                getData();
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // getData only appends, so a refresh empties the list first to avoid showing the
                // same rows twice.
                list.clear();
                adapter.notifyDataSetChanged();
                page = 1;
                getData();
            }
        });
    }

    private void getData() {
        VollayRequest.getMsgInfos(page, new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object data) {
                // Stops the refresh or load-more indicator whether or not any rows came back.
                mPtrFrame.refreshComplete();
                MyMsgListInfo info = (MyMsgListInfo) data;
                // Rows are appended after earlier pages: page 1 with 10 rows followed by page 2
                // with 10 rows gives 20 rows.
                list.addAll(info.getList());
                // The empty view depends on the whole list, so an empty later page keeps the rows
                // already shown.
                if (list.size() == 0) {
                    nullView.setVisibility(View.VISIBLE);
                } else {
                    nullView.setVisibility(View.GONE);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFiled(Object data) {
                // Undoes the load-more increment: if page 3 fails, page goes back to 2 and the
                // next load-more asks for 3 again. Page 1 is never lowered.
                if (page > 1) {
                    page--;
                }
                mPtrFrame.refreshComplete();
            }
        });
    }

    private void clearMsg() {
        VollayRequest.clearMyMsg(new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object data) {
                // The local list is cleared only after the server accepts; on failure the messages
                // stay on screen.
                list.clear();
                adapter.notifyDataSetChanged();
                nullView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFiled(Object data) {

            }
        });
    }
}
