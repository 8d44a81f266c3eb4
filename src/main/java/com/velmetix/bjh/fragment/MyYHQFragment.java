/*
 * Shows one tab of the user's coupons. The "type" argument picks valid (0), used (1) or expired
 * (2) coupons, and the same value decides the empty text, which slice of the response is read and
 * how each row's action button looks. doFlow runs initView before getData, because getData's
 * callbacks use both the adapter and mPtrFrame. A pull-to-refresh clears the shared list and
 * fetches again, and the success callback appends to that same list, so the adapter sees the new
 * rows after notifyDataSetChanged. isOnLoading stops a pull from starting a second request while
 * one is still running.
 */
package com.velmetix.bjh.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.tallatra.bjhpm.R;

import com.velmetix.bjh.BJHApplication;
import com.velmetix.bjh.common.adapter.MyBaseAdapter;
import com.velmetix.bjh.common.adapter.MyViewHolder;
import com.velmetix.bjh.common.fragment.BaseFragment;
import com.velmetix.bjh.common.util.Utils;
import com.velmetix.bjh.common.view.NullView;
import com.velmetix.bjh.entity.MyYHQInfo;
import com.velmetix.bjh.entity.ShopYHQInfo;
import com.velmetix.bjh.vollaydata.VollayRequest;
import com.velnetro.common_base.volleyutils.VollayInterface;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class MyYHQFragment extends BaseFragment {
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.null_view)
    NullView nullView;
    private MyBaseAdapter<ShopYHQInfo> adapter;

    /**
     * Shared with the adapter, which renders it directly, so it has to be changed in place for the
     * adapter to see the changes.
     */
    private List<ShopYHQInfo> list = new ArrayList<>();
    /**
     * Read from the arguments in initView. A value other than 0, 1 or 2 sets no empty text, loads
     * no rows and leaves the button text as the layout has it.
     */
    private int type;
    private String id;
    private PtrClassicFrameLayout mPtrFrame;


    @Override
    protected int getLayoutResId() {
        return com.velmetix.bjh.R.layout.fragment_my_yhq;
    }

    @Override
    public void doFlow(View view) {
        initView(view);
        getData();

    }

    private void initView(View view) {
        // getArguments() must be non-null here. A missing "type" key reads as 0, which is the
        // valid tab.
        type = getArguments().getInt("type");
        if (type == 0) {
            nullView.setNullText("暂无可使用的优惠券哦");
        } else if (type == 1) {
            nullView.setNullText("您还没有使用过优惠券哦");
        } else if (type == 2) {
            nullView.setNullText("您还没有失效的优惠券哦");
        }
        adapter = new MyBaseAdapter<ShopYHQInfo>(context, list, com.velmetix.bjh.R.layout.list_item_use_yhq) {
            @Override
            public void convert(MyViewHolder holder, ShopYHQInfo info, int position) {
                // Category 1 labels the row with its spending threshold. Any other category starts
                // with the discount label, and the checks below may overwrite it.
                holder.setText(R.id.tv_money, info.getMoney())
                        .setText(R.id.tv_title, info.getName())
                        .setText(com.velmetix.bjh.R.id.tv_title1, info.getDes())
                        .setText(R.id.tv_time, "有效期：" + info.getEnd_time() + "前")
                        .setText(com.velmetix.bjh.R.id.tv_code, "券码：" + info.getCode())
                        .setText(R.id.tv_type, info.getCategory() == 1 ? "满" + info.getCondition() + "元可用" : "打折券");
                // A condition of "0" replaces the label with the no-threshold text whatever the
                // category. For example, category 1 with condition "0" would otherwise show a
                // threshold of zero.
                if ("0".equals(info.getCondition())) {
                    holder.setText(R.id.tv_type, "无门槛");
                }
                // Category 2 shows money_percent as a discount figure in place of the amount and
                // hides the currency mark. The else branch sets both back because holders are
                // recycled and may still carry category-2 state.
                if (info.getCategory() == 2) {
                    holder.setText(R.id.tv_money, info.getMoney_percent() + "折");
                    holder.getView(com.velmetix.bjh.R.id.tv_syb).setVisibility(View.INVISIBLE);
                    holder.setText(com.velmetix.bjh.R.id.tv_syb, "");
                } else {
                    holder.getView(com.velmetix.bjh.R.id.tv_syb).setVisibility(View.VISIBLE);
                    holder.setText(com.velmetix.bjh.R.id.tv_syb, "¥");
                }
                TextView tvUse = holder.getView(com.velmetix.bjh.R.id.tv_use);
                // Only the valid tab leaves the button enabled. The used and expired tabs disable
                // it, and the click handler below also acts only for type 0.
                if (type == 0) {
                    tvUse.setText("去使用");
                    tvUse.setEnabled(true);
                } else if (type == 1) {
                    tvUse.setText("已使用");
                    tvUse.setEnabled(false);
                } else if (type == 2) {
                    tvUse.setText("已失效");
                    tvUse.setEnabled(false);
                }


                // Tapping the code area passes the coupon code to Utils.copyContent and shows a
                // confirmation toast.
                holder.getView(com.velmetix.bjh.R.id.rl_code).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Utils.copyContent(context, info.getCode());
                        Utils.showToast("券码已复制成功，请联系顾问使用。");
                    }
                });
                holder.getView(com.velmetix.bjh.R.id.tv_use).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (type == 0) {
                            BJHApplication.getContext().getActivityManage().removeExceptMain();
                            // Coupons of type 3 broadcast the live-list action and all others
                            // broadcast the home action. position is the bind position captured
                            // when this row was last bound.
                            if (list.get(position).getType() == 3) {
                                // 跳转到直播活动列表
                                Intent intent = new Intent("jump_live_list");
                                context.sendBroadcast(intent);
                            } else {
                                // 跳转到首页
                                Intent intent = new Intent("jump_home");
                                context.sendBroadcast(intent);
                            }
                        }
                    }
                });

            }

        };
        rv.setAdapter(adapter);

        LinearLayoutManager manager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        rv.setLayoutManager(manager);
        // Looked up directly rather than bound, so it is set only after initView runs. getData's
        // callbacks call refreshComplete on it.
        mPtrFrame = view.findViewById(com.velmetix.bjh.R.id.rotate_header_grid_view_frame);

        mPtrFrame.setLastUpdateTimeRelateObject(this);
        mPtrFrame.setPtrHandler(new PtrDefaultHandler() {

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A pull made while a request is running is ignored, and its indicator stays until
                // that request's callback calls refreshComplete. Otherwise the list is emptied and
                // redrawn first, because the success callback appends rather than replaces.
                if (!isOnLoading) {
                    list.clear();
                    adapter.notifyDataSetChanged();
                    getData();
                }
            }

        });

    }

    /**
     * Set when a request starts and cleared by both callbacks.
     */
    boolean  isOnLoading = false;
    private void getData() {
        isOnLoading = true;
        VollayRequest.getMyYHQ(new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object result) {
                isOnLoading = false;
                mPtrFrame.refreshComplete();
                // The result is cast to MyYHQInfo, and only the list that matches type is
                // appended.
                MyYHQInfo info = (MyYHQInfo) result;
                if (type == 0) {
                    list.addAll(info.getValidCoupons());
                } else if (type == 1) {
                    list.addAll(info.getInValidCouponsUsed());
                } else if (type == 2) {
                    list.addAll(info.getInValidCouponsOut());
                }
                adapter.notifyDataSetChanged();
                // The empty view is updated only on success, so a failed request leaves it as it
                // was.
                if (list.size() == 0) {
                    nullView.setVisibility(View.VISIBLE);
                } else {
                    nullView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFiled(Object result) {
                // A failure only ends the loading state and the refresh indicator. After a pull
                // the list stays empty.
                isOnLoading = false;
                mPtrFrame.refreshComplete();
            }
        });
    }

}
