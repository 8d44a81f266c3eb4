/*
 * Shows a paged list of live-sale orders in a pull-to-refresh RecyclerView and lets the user
 * attach a delivery address to an order. doFlow builds the adapter and the pull handler, then
 * loads page 1. Each load appends its page to the shared list and the adapter redraws from it;
 * pulling down clears the list and restarts at page 1, while pulling up moves to the next page.
 * Tapping a row's address area opens AddressListActivity for a result and remembers that row in
 * selectPosition. onActivityResult writes the chosen address into that row and sends it to the
 * server through saveAddress.
 */
package com.velmetix.bjh.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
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
import com.velmetix.bjh.entity.LiveOrderInfo;
import com.velmetix.bjh.vollaydata.VollayRequest;
import com.velnetro.common_base.volleyutils.VollayInterface;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class LiveOrderActivity extends MBaseActivity {
    @BindView(R.id.title_view)
    TitleView titleView;
    @BindView(R.id.null_view)
    NullView nullView;
    @BindView(R.id.rv)
    RecyclerView rv;
    /**
     * Single backing list shared by the adapter, the loaders and onActivityResult; loads append to
     * it, while a refresh or a failed address save clears it first.
     */
    private List<LiveOrderInfo> list = new ArrayList<>();
    private MyBaseAdapter<LiveOrderInfo> adapter;

    @Override
    public void doFlow() {
        // initView must run before getData, because the load callbacks use mPtrFrame and adapter,
        // which only initView assigns.
        initView();
        getData();
    }

    private PtrClassicFrameLayout mPtrFrame;
    /**
     * 1-based page sent to getAllLiveOrder: raised before a load-more request, reset to 1 on
     * refresh, and stepped back when a load-more fails.
     */
    private int currPage = 1;

    private void initView() {
        Utils.setTitleStyle(titleView, "直播订单", this);
        adapter = new MyBaseAdapter<LiveOrderInfo>(context, list, com.velmetix.bjh.R.layout.list_item_live_order) {
            @Override
            public void convert(MyViewHolder holder, LiveOrderInfo liveOrderInfo, int position) {
                // The price label is the fixed prefix plus the raw goods_price, so a price of 99
                // shows as "现场价：¥99".
                holder.setText(R.id.tv_name, liveOrderInfo.getGoods_name())
                        .setImageURI(R.id.iv_pic, liveOrderInfo.getOriginal_img(), 4)
                        .setText(com.velmetix.bjh.R.id.tv_activity_price, "现场价：¥" + liveOrderInfo.getGoods_price());
                // Status rules: shipping_status 0 with goods_pay_type 1 gives 已预定, shipping_status
                // 0 with any other pay type gives 待发货, and any nonzero shipping_status gives 已发货.
                if (liveOrderInfo.getShipping_status() == 0) {
                    if (liveOrderInfo.getGoods_pay_type() == 1) {
                        holder.setText(com.velmetix.bjh.R.id.tv_status_name, "已预定");
                    } else {
                        holder.setText(com.velmetix.bjh.R.id.tv_status_name, "待发货");
                    }
                } else {
                    holder.setText(com.velmetix.bjh.R.id.tv_status_name, "已发货");
                }
                // need_address 1 shows only the no-address prompt; any other value shows the
                // consignee line and the address, which is province, city, district and detail
                // joined with no separators. Both branches set both visibilities because holders
                // are recycled between rows.
                if (liveOrderInfo.getNeed_address()==1) {
                    holder.getView(com.velmetix.bjh.R.id.ll_address).setVisibility(View.GONE);
                    holder.getView(com.velmetix.bjh.R.id.tv_no_address).setVisibility(View.VISIBLE);
                } else {
                    holder.getView(com.velmetix.bjh.R.id.ll_address).setVisibility(View.VISIBLE);
                    holder.getView(com.velmetix.bjh.R.id.tv_no_address).setVisibility(View.GONE);
                    holder.setText(com.velmetix.bjh.R.id.tv_person_name, liveOrderInfo.getConsignee() + "    " + liveOrderInfo.getMobile())
                            .setText(com.velmetix.bjh.R.id.tv_address, liveOrderInfo.getWx_province() + liveOrderInfo.getWx_city() + liveOrderInfo.getWx_district()
                                    + liveOrderInfo.getWx_address());
                }
                // The prompt always opens the picker with type 2 and request code 1001, and stores
                // this bind's position so the result updates the right row.
                holder.getView(com.velmetix.bjh.R.id.tv_no_address).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, AddressListActivity.class);
                        intent.putExtra("type", 2);
                        startActivityForResult(intent, 1001);
                        selectPosition = position;
                    }
                });
                // An address already shown can be changed only while shipping_status is 0; once
                // shipped, taps on it do nothing.
                holder.getView(com.velmetix.bjh.R.id.ll_address).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (liveOrderInfo.getShipping_status() == 0) {
                            Intent intent = new Intent(context, AddressListActivity.class);
                            intent.putExtra("type", 2);
                            startActivityForResult(intent, 1001);
                            selectPosition = position;
                        }
                    }
                });
            }
        };
        rv.setAdapter(adapter);
        LinearLayoutManager manager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        rv.setLayoutManager(manager);

        mPtrFrame = findViewById(com.velmetix.bjh.R.id.rotate_header_grid_view_frame);
        mPtrFrame.setLastUpdateTimeRelateObject(this);
        mPtrFrame.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // The page is advanced before the request; onFiled steps it back if the request
                // fails.
                currPage++;
                getData();
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // The list is cleared and redrawn before the request, so old rows vanish at once
                // and page 1 is appended to an empty list.
                list.clear();
                adapter.notifyDataSetChanged();
                currPage = 1;
                getData();
            }
        });
    }

    private void getData() {
        VollayRequest.getAllLiveOrder(currPage, new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object obj) {
                mPtrFrame.refreshComplete();
                List<LiveOrderInfo> temp = (List<LiveOrderInfo>) obj;
                list.addAll(temp);
                // The empty view depends on the accumulated list, not this page, so an empty later
                // page leaves the earlier rows showing.
                if (list.size() == 0) {
                    nullView.setVisibility(View.VISIBLE);
                } else {
                    nullView.setVisibility(View.GONE);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFiled(Object obj) {
                // A failure stops the pull indicator and steps a load-more page back, so the next
                // pull asks for it again; the list and the empty view stay as they were.
                mPtrFrame.refreshComplete();
                if (currPage > 1) {
                    currPage--;
                }
            }
        });
    }


    @Override
    protected int getLayoutResId() {
        return com.velmetix.bjh.R.layout.activity_live_order;
    }

    /**
     * Adapter position of the row whose address picker was opened last; it is 0 until a row is
     * tapped.
     */
    private int selectPosition;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This checks the result code, not the request code, so the picker must return 1001 as its
        // result code for the address to be applied.
        if (resultCode == 1001 && data != null) {
            String name = data.getStringExtra("name");
            String phone = data.getStringExtra("phone");
            String province = data.getStringExtra("province");
            String provinceCode = data.getStringExtra("province_code");
            String district = data.getStringExtra("district");
            String districtCode = data.getStringExtra("district_code");
            String city = data.getStringExtra("city");
            String cityCode = data.getStringExtra("city_code");
            String address = data.getStringExtra("address");
            // An empty or missing name means no address was chosen, and the row stays unchanged.
            // The region codes go only to the server and are not stored in the row.
            if (!TextUtils.isEmpty(name)) {
                list.get(selectPosition).setConsignee(name);
                list.get(selectPosition).setMobile(phone);
                list.get(selectPosition).setWx_province(province);
                list.get(selectPosition).setWx_city(city);
                list.get(selectPosition).setWx_district(district);
                list.get(selectPosition).setWx_address(address);
                // Setting need_address to 0 makes the row render the address block instead of the
                // prompt on the next bind.
                list.get(selectPosition).setNeed_address(0);
                adapter.notifyDataSetChanged();
                // The row is updated locally before the server call; saveAddress reloads from the
                // server only if the save fails.
                saveAddress(list.get(selectPosition).getOrder_id(), name, phone, province, city, district, address,provinceCode,cityCode,districtCode);
            }
        }
    }
    /**
     * On success the row keeps the address already set locally. On failure the reason is shown and
     * the list is loaded again from the first page, so the row shows what the server holds.
     */
    private void saveAddress(String order_id,String name,String mobile,String province,String city,String district,String address,String provinceCode  ,String cityCode ,String districtCode ){
        VollayRequest.saveLiveAddress(order_id, name, mobile, province, city, district, address,provinceCode,cityCode,districtCode, new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object obj) {

            }

            @Override
            public void onFiled(Object obj) {
                Utils.showToast(obj.toString());
                list.clear();
                adapter.notifyDataSetChanged();
                currPage = 1;
                getData();
            }
        });
    }
}
