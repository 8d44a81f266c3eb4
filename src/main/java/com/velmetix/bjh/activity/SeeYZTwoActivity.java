/*
 * Shows the lots of one session, whose id and title come from the launching intent. Each row shows
 * a picture, name, stone weight, weight, market price and a reminder toggle. Pull-down clears the
 * rows and reloads them through getData. The toggle calls setOrCancelRemind, which shows a loading
 * dialog, asks the server to flip the reminder, then rewrites that row's remind value from the
 * reply's type. It also handles login-required and retry replies.
 */
package com.velmetix.bjh.activity;

import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.tallatra.bjhpm.R;

import com.velmetix.bjh.common.activity.MBaseActivity;
import com.velmetix.bjh.common.adapter.MyBaseAdapter;
import com.velmetix.bjh.common.adapter.MyViewHolder;
import com.velmetix.bjh.common.util.Constants;
import com.velmetix.bjh.common.util.Utils;
import com.velmetix.bjh.common.view.LoadingDialogUtils;
import com.velmetix.bjh.common.view.NullView;
import com.velmetix.bjh.common.view.TitleView;
import com.velmetix.bjh.entity.RemindInfo;
import com.velmetix.bjh.entity.YZTwoItemInfo;
import com.velmetix.bjh.vollaydata.VollayRequest;
import com.velnetro.common_base.volleyutils.VollayInterface;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class SeeYZTwoActivity extends MBaseActivity {


    @BindView(R.id.title_view)
    TitleView titleView;
    @BindView(R.id.null_view)
    NullView nullView;
    @BindView(R.id.rv)
    RecyclerView rv;

    private MyBaseAdapter<YZTwoItemInfo> adapter;
    private List<YZTwoItemInfo> list = new ArrayList<>();

    private PtrClassicFrameLayout mPtrFrame;

    /**
     * Session id used by getData. initView must set it before getData runs, which doFlow's call
     * order ensures.
     */
    private String id;

    @Override
    protected int getLayoutResId() {
        return com.velmetix.bjh.R.layout.activity_see_yzone;
    }

    @Override
    public void doFlow() {
        initView();
        list.clear();
        getData();
    }

    private void initView() {
        // getStringExtra gives null if the extra is absent, and that null would be passed on to
        // the request.
        id = getIntent().getStringExtra("bean_id");
        String title = getIntent().getStringExtra("title");

        Utils.setTitleStyle(titleView, title, this);
        adapter = new MyBaseAdapter<YZTwoItemInfo>(context, list, com.velmetix.bjh.R.layout.list_item_two_yz) {
            @Override
            public void convert(MyViewHolder holder, YZTwoItemInfo info, int position) {
                holder.setImageURI(R.id.iv_pic, info.getPic())
                        .setText(R.id.tv_name, info.getName())
                        .setText(com.velmetix.bjh.R.id.tv_zszl, info.getStoneWeight())
                        .setText(com.velmetix.bjh.R.id.tv_zl, info.getWeight())
                        .setText(com.velmetix.bjh.R.id.tv_cjj, info.getMarketPrice())
                ;

                ImageView remindIcon = holder.getView(com.velmetix.bjh.R.id.iv_remind);
                TextView remindText = holder.getView(R.id.tv_remind);

                // A remind value of 2 renders the "提醒" button in the main colour. Any other value,
                // including 1, renders the grey "取消提醒" button.
                if (info.getRemind() == 2) {
                    remindIcon.setImageResource(com.velmetix.bjh.R.drawable.ic_remind_no);
                    remindText.setText("提醒");
                    remindText.setTextColor(getResources().getColor(com.velmetix.bjh.R.color.main_color));
                    remindText.setBackgroundResource(com.velmetix.bjh.R.drawable.border_main_cir);
                } else {
                    remindIcon.setImageResource(com.velmetix.bjh.R.drawable.ic_remind);
                    remindText.setText("取消提醒");
                    remindText.setTextColor(getResources().getColor(com.velmetix.bjh.R.color.colorGray3));
                    remindText.setBackgroundResource(com.velmetix.bjh.R.drawable.border_gray_cir4);
                }

                // The listener is set again on every bind, so a recycled row view clicks for its
                // current item rather than a previous one.
                remindText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setOrCancelRemind(position, info.getId());
                    }
                });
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
                list.clear();
                adapter.notifyDataSetChanged();
                getData();
            }
        });

    }


    private void getData() {

        VollayRequest.getYZTwoData(id, new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object object) {
                mPtrFrame.refreshComplete();

                list.addAll((List<YZTwoItemInfo>) object);
                if (list.size() == 0) {
                    nullView.setVisibility(View.VISIBLE);
                } else {
                    nullView.setVisibility(View.GONE);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFiled(Object object) {
                mPtrFrame.refreshComplete();
            }
        });
    }

    /**
     * Holds only the most recent loading dialog, and each setOrCancelRemind call overwrites it.
     */
    private Dialog dialog;

    private void setOrCancelRemind(final int position, final String id) {
        // The dialog stays up until one of the callbacks closes it.
        dialog = LoadingDialogUtils.createLoadingDialog(context, "设置中...");
        VollayRequest.setOrCancelRemind(id, new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object object) {
                LoadingDialogUtils.closeDialog(dialog);
                RemindInfo remindInfo = (RemindInfo) object;
                Utils.showToast(remindInfo.getMessage());
                // The list may have shrunk while the request ran, for example after a pull-down
                // cleared it, so an out-of-range position is dropped after the toast.
                if (position >= list.size()) {
                    return;
                }
                // Reply type 1 stores 2, which renders the "提醒" button. Any other type stores 1,
                // which renders the "取消提醒" button.
                if (remindInfo.getType() == 1) {
                    list.get(position).setRemind(2);
                } else {
                    list.get(position).setRemind(1);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFiled(Object object) {
                LoadingDialogUtils.closeDialog(dialog);
                // Failure payloads are compared as strings against the shared constants.
                String msg = object.toString();
                if (msg.equals(Constants.NEED_LOGIN)) {
                    // The login screen is opened through a helper that avoids stacking a duplicate
                    // of it.
                    Utils.startActivityNoSameActivity(context, LoginActivity.class);
                } else if (msg.equals(Constants.NEED_AGAIN_REQUEST)) {
                    // Each retry reply issues the same call again with the same position and id,
                    // and each new call opens a new dialog.
                    setOrCancelRemind(position, id);
                } else {
                    Utils.showToast(context, msg);
                }
            }
        });
    }
}
