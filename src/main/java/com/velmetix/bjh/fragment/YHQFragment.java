/*
 * Lists coupons in a vertical list and groups them by status, showing a section title on the first
 * item of each run with the same status. Pull-to-refresh resets to page 1 and clears the list, and
 * pull-to-load-more raises currPage. Each time, getData appends the returned page and shows or
 * hides the empty view. Tapping an item copies its coupon code, tapping the empty view opens a
 * chat, and the explanation row opens a dialog listing the rule lines kept in sms.
 */
package com.velmetix.bjh.fragment;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.tallatra.bjhpm.R;

import com.velmetix.bjh.common.adapter.MyBaseAdapter;
import com.velmetix.bjh.common.adapter.MyViewHolder;
import com.velmetix.bjh.common.fragment.BaseFragment;
import com.velmetix.bjh.common.util.CardUtils;
import com.velmetix.bjh.common.util.ChatServiceUtils;
import com.velmetix.bjh.common.util.Constants;
import com.velmetix.bjh.common.util.Utils;
import com.velmetix.bjh.common.view.NullView;
import com.velmetix.bjh.entity.YHQInfo;
import com.velmetix.bjh.entity.YHQListInfo;
import com.velmetix.bjh.view.YHQSMDialog;
import com.velmetix.bjh.vollaydata.VollayRequest;
import com.velnetro.common_base.volleyutils.HttpUtil;
import com.velnetro.common_base.volleyutils.VollayInterface;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 优惠券列表
 */

public class YHQFragment extends BaseFragment {
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.null_view)
    NullView nullView;
    private List<YHQInfo> list = new ArrayList<>();
    private MyBaseAdapter<YHQInfo> adapter;
    private PtrClassicFrameLayout mPtrFrame;
    private int currPage = 1;
    /**
     * Rule lines filled in initView and handed to the explanation dialog.
     */
    private List<String> sms = new ArrayList<>();

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_yhq;
    }

    @Override
    public void doFlow(View view) {
        initView(view);
        // The list is a field that outlives the view, so it is cleared to stop the first page
        // being appended to items from an earlier view.
        list.clear();
        getData();
    }

    private void initView(View view) {
        sms.add("1、每件拍品限用1张，不得重复使用；");
        sms.add("2、竞拍成功后，请联系顾问使用此券；");
        sms.add("3、抵用券最终解释权归ACME（示例）珠宝所有。");
        adapter = new MyBaseAdapter<YHQInfo>(context, list, R.layout.list_item_yhq) {
            @Override
            public void convert(MyViewHolder holder, YHQInfo info, int position) {
                holder.setText(R.id.money, info.getPrice()).setText(R.id.note, info.getNote())
                        .setText(R.id.time, info.getTime())
                        .setText(R.id.code, "优惠券码:" + info.getCode());
                // The card shadow colours are set again on every bind, together with the other
                // styling below.
                CardUtils.setCardShadowColor(
                        (CardView) holder.getView(R.id.card_view), getResources().getColor(R.color.gray_line4),
                        getResources().getColor(R.color.transparent));
                ImageView couponsView = holder.getView(R.id.coupons_l);
                ImageView useView = holder.getView(R.id.iv_use);
                TextView codeView = holder.getView(R.id.code);
                TextView timeView = holder.getView(R.id.time);
                TextView noteView = holder.getView(R.id.note);
                // stat 1 means unused and 2 means used, and any other value falls into the history
                // style. Every branch sets the same views because recycled holders keep whatever
                // an earlier item set.
                String title = "";
                if (info.getStat() == 1) {
                    couponsView.setImageResource(R.drawable.yhq_unuse_bac);
                    useView.setImageResource(R.drawable.used);
                    codeView.setTextColor(getResources().getColor(R.color.black));
                    noteView.setTextColor(getResources().getColor(R.color.main_color));
                    timeView.setTextColor(getResources().getColor(R.color.colorGray5));
                    title = "未使用";
                } else if (info.getStat() == 2) {
                    couponsView.setImageResource(R.drawable.yhq_used_bac);
                    useView.setImageResource(R.drawable.alredy_used);
                    codeView.setTextColor(getResources().getColor(R.color.colorGray4));
                    noteView.setTextColor(getResources().getColor(R.color.colorGray4));
                    timeView.setTextColor(getResources().getColor(R.color.colorGray4));
                    title = "已使用";
                } else {
                    couponsView.setImageResource(R.drawable.yhq_used_bac);
                    useView.setImageResource(R.drawable.yhq_timeout);
                    codeView.setTextColor(getResources().getColor(R.color.colorGray4));
                    noteView.setTextColor(getResources().getColor(R.color.colorGray4));
                    timeView.setTextColor(getResources().getColor(R.color.colorGray4));
                    title = "历史优惠券";
                }
                // A title is shown on the first row and wherever the status differs from the
                // previous row. For stats [1,1,2,3], titles appear at positions 0, 2 and 3. Items
                // with equal stat must be adjacent, or a status gets more than one title.
                if (position == 0) {
                    holder.getView(R.id.tv_title).setVisibility(View.VISIBLE);
                    holder.setText(R.id.tv_title, title);
                } else if (list.get(position - 1).getStat() != info.getStat()) {
                    holder.setText(R.id.tv_title, title);
                    holder.getView(R.id.tv_title).setVisibility(View.VISIBLE);
                } else {
                    // Hidden explicitly because a recycled holder may still have the title
                    // visible.
                    holder.getView(R.id.tv_title).setVisibility(View.GONE);
                }
            }
        };
        rv.setAdapter(adapter);

        LinearLayoutManager manager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        rv.setLayoutManager(manager);
        // Shown only while the list is empty. Tapping it opens a chat.
        nullView.setNullText("暂无拍卖优惠券，详情请咨询顾问");
        nullView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChatServiceUtils.go2Chat(context, null, 0, "", "", "", HttpUtil.ACTIVITY_BASE_NAME + "GigtBagActivity");
            }
        });

        mPtrFrame = view.findViewById(R.id.rotate_header_grid_view_frame);
        mPtrFrame.setLastUpdateTimeRelateObject(this);
        mPtrFrame.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                currPage++;
                getData();
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                currPage = 1;
                list.clear();
                adapter.notifyDataSetChanged();
                getData();
            }
        });

        adapter.setOnItemClickListener(new MyBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Copies the tapped coupon's code to the clipboard.
                Utils.copyContent(context, list.get(position).getCode());
                Utils.showToast("优惠券码已复制成功，请联系顾问使用。");
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
    }

    private void getData() {
        // Sends a cancel event to the list before each request, which ends any touch gesture in
        // progress on it.
        rv.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(),
                MotionEvent.ACTION_CANCEL, 0, 0, 0));
        VollayRequest.getYHQList(currPage, new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object map) {
                // Pages are appended. The empty view depends on the whole list, so an empty later
                // page keeps the existing items showing.
                list.addAll(((YHQListInfo) map).getList());
                mPtrFrame.refreshComplete();
                if (list.size() == 0) {
                    nullView.setVisibility(View.VISIBLE);
                } else {
                    nullView.setVisibility(View.GONE);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFiled(Object map) {
                // Stops the pull indicator on every failure before deciding whether to retry.
                mPtrFrame.refreshComplete();
                // Only a failure whose text equals "888" retries with the same page. Other
                // failures leave the list unchanged and step a load-more page back, so the next
                // pull asks for the same page again.
                if (Constants.NEED_AGAIN_REQUEST.equals(map.toString())) {
                    getData();
                } else if (currPage > 1) {
                    currPage--;
                }
            }
        });
    }


    @OnClick(R.id.rl_sm)
    public void onViewClicked(View view) {
        // Guards on the id even though only rl_sm is bound to this handler.
        if (view.getId() == R.id.rl_sm) {
            new YHQSMDialog(context, sms).show();
        }
    }
}
