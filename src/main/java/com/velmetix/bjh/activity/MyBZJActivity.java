/*
 * Shows the user's deposit screen: a pull-to-refresh list of deposit records and one or two
 * summary cards with refund buttons. doFlow sets up the list and the refresh handler, then sends
 * two independent requests. One appends records to the list shared with the adapter, and the other
 * fills the cards through setBtnAndMoney. Each card's button text also serves as its state:
 * onViewClicked reads it to choose between a pending notice and applyTK, whose dialog sends the
 * refund request and reloads the card data when it succeeds.
 */
package com.velmetix.bjh.activity;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.tallatra.bjhpm.R;

import com.velmetix.bjh.BJHApplication;
import com.velmetix.bjh.common.activity.MBaseActivity;
import com.velmetix.bjh.common.adapter.MyBaseAdapter;
import com.velmetix.bjh.common.adapter.MyViewHolder;
import com.velmetix.bjh.common.util.Constants;
import com.velmetix.bjh.common.util.Utils;
import com.velmetix.bjh.common.view.LoadingDialogUtils;
import com.velmetix.bjh.common.view.MessageDialog;
import com.velmetix.bjh.common.view.NullView;
import com.velmetix.bjh.common.view.TitleView;
import com.velmetix.bjh.entity.BZJInfo;
import com.velmetix.bjh.entity.BZJListInfo;
import com.velmetix.bjh.entity.BZJNewListInfo;
import com.velmetix.bjh.vollaydata.VollayRequest;
import com.velnetro.common_base.volleyutils.VollayInterface;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的保证金
 **/
public class MyBZJActivity extends MBaseActivity {
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(com.velmetix.bjh.R.id.tv_tk)
    TextView tvTK;
    @BindView(com.velmetix.bjh.R.id.tv_tk2)
    TextView tvTK2;
    @BindView(com.velmetix.bjh.R.id.tv_tk3)
    TextView tvTK3;
    @BindView(R.id.null_view)
    NullView nullView;
    /**
     * The adapter is built on this same list instance, so it is changed in place with clear and
     * addAll and then followed by notifyDataSetChanged; assigning a new list would leave the
     * adapter showing the old one.
     */
    private List<BZJListInfo> list = new ArrayList<>();
    //分页信息
    private int currPage = 1;
    /**
     * Created in initView; the request callbacks call notifyDataSetChanged on it, so they rely on
     * initView having run first.
     */
    private MyBaseAdapter<BZJListInfo> adapter;
    private PtrClassicFrameLayout mPtrFrame;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(com.velmetix.bjh.R.id.bzj2)
    TextView tvMoney2;
    @BindView(com.velmetix.bjh.R.id.bzj3)
    TextView tvMoney3;
    @BindView(com.velmetix.bjh.R.id.rl_bac1)
    RelativeLayout rlBac1;
    @BindView(com.velmetix.bjh.R.id.rl_bac2)
    RelativeLayout rlBac2;
    @BindView(com.velmetix.bjh.R.id.tv1)
    TextView tvSyb1;
    @BindView(com.velmetix.bjh.R.id.tv_syb2)
    TextView tvSyb2;
    @BindView(com.velmetix.bjh.R.id.tv_syb3)
    TextView tvSyb3;
    @BindView(R.id.title_view)
    TitleView titleView;
    private SharedPreferences.Editor editor;
    /**
     * Null until the first info response arrives; onViewClicked checks it, so taps on a refund
     * button before then do nothing.
     */
    private BZJInfo info;
    /**
     * Holds the loading dialog of the latest getBZJInfo call; each call replaces it, and the
     * callbacks close whichever dialog the field holds when they run.
     */
    private Dialog dialog;

    @Override
    protected int getLayoutResId() {
        return com.velmetix.bjh.R.layout.activity_my_bzj;
    }

    @Override
    public void doFlow() {
        // initView must come first because both request callbacks use adapter and mPtrFrame, which
        // it assigns.
        initView();
        list.clear();
        getData();
        getBZJInfo();
    }

    private void initView() {
        Utils.setTitleStyle(titleView, "保证金", this);
        editor = BJHApplication.sp.edit();
        // Binds each record's note, time and amount; the amount color shows is_done, for example 0
        // gives dark grey and any other value, such as 1, gives red.
        adapter = new MyBaseAdapter<BZJListInfo>(context, list, com.velmetix.bjh.R.layout.list_item_bzj) {
            @Override
            public void convert(MyViewHolder myViewHolder, BZJListInfo bzjListInfo, int position) {
                myViewHolder.setText(R.id.tv_name, bzjListInfo.getNote())
                        .setText(R.id.tv_time, bzjListInfo.getTime())
                        .setText(R.id.tv_money, bzjListInfo.getMoney());
                TextView tvMoney = myViewHolder.getView(R.id.tv_money);
                if (bzjListInfo.getIs_done() != 0) {
                    tvMoney.setTextColor(Color.parseColor("#E5221A"));
                } else {
                    tvMoney.setTextColor(Color.parseColor("#383838"));
                }
            }
        };
        rv.setAdapter(adapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        rv.setLayoutManager(layoutManager);

        mPtrFrame = findViewById(com.velmetix.bjh.R.id.rotate_header_grid_view_frame);
        mPtrFrame.setLastUpdateTimeRelateObject(this);
        mPtrFrame.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // getData appends to the list, so it is cleared first, otherwise a refresh would
                // repeat every record; notifying right after the clear keeps the RecyclerView from
                // holding positions that no longer exist.
                list.clear();
                adapter.notifyDataSetChanged();
                getData();
                getBZJInfo();
            }
        });
    }

    /**
     * Requests the record page for currPage and appends the result to list; both outcomes end the
     * pull-to-refresh animation.
     */
    private void getData() {
        VollayRequest.getBZJList(currPage, new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object o) {
                BZJNewListInfo bzjListInfo = (BZJNewListInfo) o;
                list.addAll(bzjListInfo.getList());
                // An is_show of 1 shows a toast telling the user a refund was rejected and may be
                // requested again.
                if (bzjListInfo.getIs_show() == 1) {
                    Utils.showToast("退款审核拒绝，你可再次发起退款申请！");
                }
                // The empty view depends on the whole accumulated list, not only this response, so
                // an empty page after earlier records keeps it hidden.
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
                // The refresh header is stopped before any repeat, so a repeated request does not
                // leave it spinning.
                mPtrFrame.refreshComplete();
                if (Constants.NEED_AGAIN_REQUEST.equals(o.toString())) {
                    getData();
                }
            }
        });
    }

    /**
     * Loads the deposit summary and picks a card layout from the size of its deposit list: rlBac1
     * for zero or one entry, rlBac2 for exactly two; other sizes change neither card.
     */
    private void getBZJInfo() {
        dialog = LoadingDialogUtils.createLoadingDialog(context, "加载中...");
        VollayRequest.getBZJInfo(new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object o) {
                LoadingDialogUtils.closeDialog(dialog);
                info = (BZJInfo) o;
                if (info.getDepositList().size() == 0) {
                    //都没有
                    rlBac1.setVisibility(View.VISIBLE);
                    rlBac2.setVisibility(View.GONE);
                    // With no entries the top-level deposit and stat fill the single card, and the
                    // type is fixed at 1, so the unit label reads 元.
                    setBtnAndMoney(tvMoney, tvTK, tvSyb1, info.getDeposit(), 1, info.getStat());
                } else if (info.getDepositList().size() == 1) {
                    //有普拍或者竞拍的保证金
                    rlBac1.setVisibility(View.VISIBLE);
                    rlBac2.setVisibility(View.GONE);
                    setBtnAndMoney(tvMoney, tvTK, tvSyb1, info.getDepositList().get(0).getDeposit(),
                            info.getDepositList().get(0).getType(), info.getDepositList().get(0).getDeposit_stat().toString());
                } else if (info.getDepositList().size() == 2) {
                    // With two entries each is routed by auction_type, so the order of the list
                    // does not matter.
                    rlBac1.setVisibility(View.GONE);
                    rlBac2.setVisibility(View.VISIBLE);
                    //都有
                    for (int i = 0; i < info.getDepositList().size(); i++) {
                        BZJInfo.DepositListBean depositListBean = info.getDepositList().get(i);
                        // An auction_type of 1 fills the third set of views, and any other value
                        // fills the second set; if both entries share a type, the second one
                        // overwrites the first in the same card.
                        if (depositListBean.getAuction_type() == 1) {
                            setBtnAndMoney(tvMoney3, tvTK3, tvSyb3, depositListBean.getDeposit(), depositListBean.getType(), depositListBean.getDeposit_stat().toString());
                        } else {
                            setBtnAndMoney(tvMoney2, tvTK2, tvSyb2, depositListBean.getDeposit(), depositListBean.getType(), depositListBean.getDeposit_stat().toString());
                        }
                    }
                }
            }

            @Override
            public void onFiled(Object o) {
                // As in getData, "888" triggers a repeat. The current dialog is closed before
                // the repeat opens a new one.
                LoadingDialogUtils.closeDialog(dialog);
                if (Constants.NEED_AGAIN_REQUEST.equals(o.toString())) {
                    getBZJInfo();
                }
            }
        });
    }

    /**
     * Fills one card: the unit label comes from type, with 1 giving 元 and any other value 宝币, and
     * the refund button comes from deposit_stat.
     */
    private void setBtnAndMoney(TextView tvMoney, TextView tvTK, TextView tvSyb, String deposit, int type, String deposit_stat) {
        if (type==1){
            tvSyb.setText("元");
        }else{
            tvSyb.setText("宝币");
        }
        tvMoney.setText(deposit);
        // For example, "1" hides the button, "2" shows 申请退款, and "3" shows 退款中, the text
        // onViewClicked treats as a pending request; any other value shows 申请退款.
        if ("1".equals(deposit_stat)) {
            tvTK.setVisibility(View.GONE);
        } else if ("2".equals(deposit_stat)) {
            tvTK.setVisibility(View.VISIBLE);
            tvTK.setText("申请退款");
        } else if ("3".equals(deposit_stat)) {
            tvTK.setVisibility(View.VISIBLE);
            tvTK.setText("退款中");
        }else{
            tvTK.setText("申请退款");
            tvTK.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({com.velmetix.bjh.R.id.tv_tk, com.velmetix.bjh.R.id.tv_tk2, com.velmetix.bjh.R.id.tv_tk3})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case com.velmetix.bjh.R.id.tv_tk:
                if (info != null) {
                    // The button's displayed text is the only record of a pending refund, so this
                    // check depends on setBtnAndMoney having set 退款中.
                    if ("退款中".equals(tvTK.getText().toString())) {
                        Utils.showToast("退款申请待审核");
                    } else if (!info.getDepositList().isEmpty()) {
                        // The single card sends the first entry's auction type. With no entry
                        // there is no type to send, so nothing is sent.
                        applyTK(info.getDepositList().get(0).getAuction_type());
                    }
                }
                break;
            case com.velmetix.bjh.R.id.tv_tk2:
                if (info != null) {
                    if ("退款中".equals(tvTK2.getText().toString())) {
                        Utils.showToast("退款申请待审核");
                    } else {
                        // This button sits on the card filled by entries whose auction_type is not
                        // 1, so it requests type 2; the third button below requests type 1,
                        // matching its card.
                        applyTK(2);
                    }
                }
                break;
            case com.velmetix.bjh.R.id.tv_tk3:
                if (info != null) {
                    if ("退款中".equals(tvTK3.getText().toString())) {
                        Utils.showToast("退款申请待审核");
                    } else {
                        applyTK(1);
                    }
                }
                break;
        }
    }

    /**
     * Opens a prompt warning that after a refund request the user cannot join auctions; the refund
     * request for auction_type is sent from one of its two callbacks.
     */
    private void applyTK(int auction_type) {
        MessageDialog messageDialog = new MessageDialog(context, "温馨提示",
                "确定要申请退还保证金？申请后将不能参加拍卖", "取消", "确认");
        messageDialog.show();
        messageDialog.setClicklistener(new MessageDialog.ClickListenerInterface() {
            @Override
            public void doConfirm() {
                messageDialog.dismiss();
            }

            @Override
            public void doCancel() {
                messageDialog.dismiss();
                VollayRequest.applyTK(auction_type, new VollayInterface.AsynCallBack() {
                    @Override
                    public void onSuccess(Object o) {
                        Utils.showToast(o.toString());
                        // Reloading the summary refreshes the button texts, so a further tap on a
                        // now-pending card shows the notice instead of sending again.
                        getBZJInfo();
                    }

                    @Override
                    public void onFiled(Object o) {
                        Utils.showToast(o.toString());
                    }
                });
            }
        });

    }
}
