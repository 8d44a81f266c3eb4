/*
 * Lists the coupons the user can use and lets them pick one for the calling screen. The list is
 * loaded by getCanUseYHQ and shown with pull-to-refresh. Tapping a coupon returns its list id and
 * money with result code 1002 and closes the screen. Tapping the code area copies the coupon code
 * instead.
 */
package com.velmetix.bjh.activity;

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
import com.velmetix.bjh.common.view.NullView;
import com.velmetix.bjh.common.view.TitleView;
import com.velmetix.bjh.entity.ShopYHQInfo;
import com.velmetix.bjh.vollaydata.VollayRequest;
import com.velnetro.common_base.volleyutils.VollayInterface;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class UseYHQActivity extends MBaseActivity {

    @BindView(R.id.title_view)
    TitleView titleView;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.null_view)
    NullView nullView;
    private MyBaseAdapter<ShopYHQInfo> adapter;
    private List<ShopYHQInfo> list = new ArrayList<>();
    private PtrClassicFrameLayout mPtrFrame;

    private String id;

    @Override
    protected int getLayoutResId() {
        return com.velmetix.bjh.R.layout.activity_use_yhq;
    }

    @Override
    public void doFlow() {
        initView();
        getData();
    }

    private void initView() {
        Utils.setTitleStyle(titleView, "可用优惠券", this);
        adapter = new MyBaseAdapter<ShopYHQInfo>(context, list, com.velmetix.bjh.R.layout.list_item_use_yhq) {
            @Override
            public void convert(MyViewHolder holder, final ShopYHQInfo info, int postion) {
                // The type label is "满减券" (amount off) for category 1 and "打折券" (discount) for any
                // other category. A condition of "0" then overwrites it with "无门槛" (no minimum
                // spend).
                holder.setText(R.id.tv_money, info.getMoney()).
                        setText(R.id.tv_title, info.getName()).
                        setText(com.velmetix.bjh.R.id.tv_title1, "满" + info.getCondition() + "元可用").
                        setText(R.id.tv_time, "有效期：" + info.getEnd_time() + "前").
                        setText(com.velmetix.bjh.R.id.tv_code, "券码：" + info.getCode()).
                        setText(R.id.tv_type, info.getCategory() == 1 ? "满减券" : "打折券");
                if("0".equals(info.getCondition())){
                    holder.setText(R.id.tv_type, "无门槛");
                }
                // Category 2 shows the percent value with the 折 suffix, e.g. 8 becomes "8折", and
                // hides the currency sign; all other categories show the money amount after "¥".
                if(info.getCategory()==2){
                    holder.setText(R.id.tv_money, info.getMoney_percent()+"折");
                    holder.getView(com.velmetix.bjh.R.id.tv_syb).setVisibility(View.INVISIBLE);
                    holder.setText(com.velmetix.bjh.R.id.tv_syb, "");
                }else{
                    holder.getView(com.velmetix.bjh.R.id.tv_syb).setVisibility(View.VISIBLE);
                    holder.setText(com.velmetix.bjh.R.id.tv_syb, "¥");
                }
                // A new listener is set on every bind, so a recycled row copies the code of the
                // coupon it now shows, not the one it showed before.
                holder.getView(com.velmetix.bjh.R.id.rl_code).setOnClickListener(new View.OnClickListener() {
                    /**
                     * Called when a view has been clicked.
                     *
                     * @param v The view that was clicked.
                     */
                    @Override
                    public void onClick(View v) {
                        Utils.copyContent(context,info.getCode());
                        Utils.showToast("券码已复制成功，请联系顾问使用。");
                    }
                });
            }
        };
        rv.setAdapter(adapter);
        LinearLayoutManager manager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        rv.setLayoutManager(manager);

        // Looked up directly rather than bound, so it must exist in this layout or later refresh
        // calls fail.
        mPtrFrame = findViewById(com.velmetix.bjh.R.id.rotate_header_grid_view_frame);

        mPtrFrame.setLastUpdateTimeRelateObject(this);
        mPtrFrame.setPtrHandler(new PtrDefaultHandler() {

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // The list is emptied before fetching because getData appends; without this, each
                // refresh would add duplicate coupons.
                list.clear();
                adapter.notifyDataSetChanged();
                getData();
            }
        });
        adapter.setOnItemClickListener(new MyBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The caller gets the chosen coupon's list id as a string under "bean_id" and its
                // money under "good_price".
                Intent intent = new Intent();
                intent.putExtra("bean_id", list.get(position).getList_id()+"");
                intent.putExtra("good_price", list.get(position).getMoney());
                setResult(1002,intent);
                finish();
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
    }

    private void getData() {
        VollayRequest.getCanUseYHQ(new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object data) {
                // Ends the pull-to-refresh animation on both success and failure so the spinner
                // never stays stuck.
                mPtrFrame.refreshComplete();
                // Appends the response to the current list, which is empty on first load and after
                // a pull-to-refresh.
                list.addAll((List<ShopYHQInfo>) data);
                adapter.notifyDataSetChanged();
                if (list.size() == 0) {
                    nullView.setVisibility(View.VISIBLE);
                } else {
                    nullView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFiled(Object error) {
                // On failure the list is left as it is, which after a refresh means an empty list
                // without the empty-state view being shown.
                mPtrFrame.refreshComplete();
            }
        });
    }
}
