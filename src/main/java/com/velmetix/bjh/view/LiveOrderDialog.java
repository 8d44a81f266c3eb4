/*
 * Shows a bottom sheet listing a viewer's live-stream orders; each row shows the goods, the price
 * in 宝币 and/or yuan, the shipping status, and either a delivery address or a prompt to add one.
 * Row taps and the set-default-address link go out through ClickListenerInterface. Results come
 * back through updataMSg, which patches one order's address in the shared list, and
 * updataDefaultAddress, which queries the default address again. When there are no orders and
 * isHaveUserRunCenterGoods is true, a network request decides whether the set-default-address row
 * is shown.
 */
package com.velmetix.bjh.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velmetix.bjh.R;
import com.velmetix.bjh.activity.PayTypeActivity;
import com.velmetix.bjh.common.adapter.MyBaseAdapter;
import com.velmetix.bjh.common.adapter.MyViewHolder;
import com.velmetix.bjh.common.util.Utils;
import com.velmetix.bjh.common.view.NullView;
import com.velmetix.bjh.entity.AddressDetailInfo;
import com.velmetix.bjh.entity.LiveOrderInfo;
import com.velmetix.bjh.vollaydata.VollayRequest;
import com.velnetro.common_base.volleyutils.VollayInterface;
import com.luck.picture.lib.tools.DoubleUtils;

import java.util.ArrayList;
import java.util.List;

public class LiveOrderDialog extends AlertDialog implements View.OnClickListener {

    private ImageView ivClose;
    /**
     * The constructor replaces this with the caller's list, so updataMSg changes the caller's
     * order objects too.
     */
    private List<LiveOrderInfo> list = new ArrayList<>();
    private Context context;
    private RecyclerView rv;
    private MyBaseAdapter<LiveOrderInfo> adapter;
    private ClickListenerInterface clickListenerInterface;
    private TextView tvNum, tvSetDetaultAddress, tvChange;
    private LinearLayout llSetDefaultAddress;
    private NullView nullView;
    /**
     * Only decides whether the default-address request runs when there are no orders.
     */
    private boolean isHaveUserRunCenterGoods;

    public LiveOrderDialog(Context context, List<LiveOrderInfo> list, boolean isHaveUserRunCenterGoods) {
        super(context, R.style.bottom_dialog);
        this.context = context;
        this.list = list;
        this.isHaveUserRunCenterGoods = isHaveUserRunCenterGoods;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == cn.tallatra.bjhpm.R.id.iv_close) {
            dismiss();
        } else if (id == R.id.tv_change_payType) {
            // Opens the payment-type screen and leaves this dialog open.
            Utils.startActivity(context, PayTypeActivity.class);
        } else if (id == R.id.tv_set_default_addrss) {
            // The listener is not called when DoubleUtils reports a fast repeated click.
            if (!DoubleUtils.isFastDoubleClick()) {
                clickListenerInterface.dosetDefaultAddress();
            }
        }
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    public void init() {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_live_order, null);
        setContentView(view);
        ivClose = view.findViewById(cn.tallatra.bjhpm.R.id.iv_close);
        rv = view.findViewById(cn.tallatra.bjhpm.R.id.rv);
        tvNum = view.findViewById(R.id.tv_num);
        tvSetDetaultAddress = view.findViewById(R.id.tv_set_default_addrss);
        llSetDefaultAddress = view.findViewById(R.id.ll_set_default_address);
        nullView = view.findViewById(cn.tallatra.bjhpm.R.id.null_view);
        tvChange = view.findViewById(R.id.tv_change_payType);
        // The count is set once here; for example, three orders give "全部订单  3". Later list changes
        // do not update it.
        tvNum.setText("全部订单  " + list.size());
        //点击事件处理
        ivClose.setOnClickListener(this::onClick);
        tvChange.setOnClickListener(this::onClick);
        tvSetDetaultAddress.setOnClickListener(this::onClick);
        // An empty list shows the empty view, and only then, if the flag is set, is the default
        // address requested.
        if (list.size() == 0) {
            nullView.setVisibility(View.VISIBLE);
            if (isHaveUserRunCenterGoods) {
                getDefaultAddress();
            }

        } else {
            nullView.setVisibility(View.GONE);
        }
        adapter = new MyBaseAdapter<LiveOrderInfo>(context, list, R.layout.list_item_live_order) {
            @Override
            public void convert(MyViewHolder holder, LiveOrderInfo liveOrderInfo, int i) {
                holder.setText(cn.tallatra.bjhpm.R.id.tv_name, liveOrderInfo.getGoods_name()).setImageURI(cn.tallatra.bjhpm.R.id.iv_pic, liveOrderInfo.getOriginal_img(), 4);
                TextView tvActivityPrice = (TextView) holder.getView(R.id.tv_activity_price);
                // With 宝币 above 0 and a price above 0, both are shown; for example, 100 and 9.9
                // give "现场价:100宝币+9.9元". With 宝币 above 0 and a price of 0, only 宝币 is shown.
                // Otherwise only "¥" and the price are shown.
                if (liveOrderInfo.getGoods_integral() > 0) {
                    if (Double.valueOf(liveOrderInfo.getGoods_price()) > 0) {
                        tvActivityPrice.setText("现场价:" + liveOrderInfo.getGoods_integral() + "宝币" + "+" + (liveOrderInfo.getGoods_price() + "元"));
                    } else {
                        tvActivityPrice.setText("现场价:" + liveOrderInfo.getGoods_integral() + "宝币");
                    }

                } else {
                    tvActivityPrice.setText("现场价：¥" + liveOrderInfo.getGoods_price());
                }


                // shipping_status 0 means not shipped yet: goods_pay_type 1 shows "已预定", and any
                // other value shows "待发货". Any other status shows "已发货".
                if (liveOrderInfo.getShipping_status() == 0) {
                    if (liveOrderInfo.getGoods_pay_type() == 1) {
                        holder.setText(R.id.tv_status_name, "已预定");
                    } else {
                        holder.setText(R.id.tv_status_name, "待发货");
                    }

                } else {
                    holder.setText(R.id.tv_status_name, "已发货");
                }
                // need_address 1 means the order has no address: the prompt shows instead.
                // Otherwise the name and phone are shown, and the address parts are joined with no
                // separators.
                if (liveOrderInfo.getNeed_address() == 1) {
                    holder.getView(R.id.ll_address).setVisibility(View.GONE);
                    holder.getView(R.id.tv_no_address).setVisibility(View.VISIBLE);
                } else {
                    holder.getView(R.id.ll_address).setVisibility(View.VISIBLE);
                    holder.getView(R.id.tv_no_address).setVisibility(View.GONE);
                    holder.setText(R.id.tv_person_name, liveOrderInfo.getConsignee() + "    " + liveOrderInfo.getMobile());
                    holder.setText(R.id.tv_address, liveOrderInfo.getWx_province() + liveOrderInfo.getWx_city() + liveOrderInfo.getWx_district() + liveOrderInfo.getWx_address());
                }
                // Both views send this row's order to do2Address. They are set again on each bind,
                // so a reused row always passes its current order.
                holder.getView(R.id.tv_no_address).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        clickListenerInterface.do2Address(liveOrderInfo);
                    }
                });
                holder.getView(R.id.ll_address).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        clickListenerInterface.do2Address(liveOrderInfo);
                    }
                });

            }
        };
        rv.setAdapter(adapter);
        LinearLayoutManager manage = new LinearLayoutManager(context);
        rv.setLayoutManager(manage);
        // Places the sheet at the bottom of the screen at full width, with its height following
        // the content.
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        context.getResources().getDisplayMetrics(); // 获取屏幕尺寸
        dialogWindow.setGravity(Gravity.BOTTOM);
        lp.width = WindowManager.LayoutParams.MATCH_PARENT; // 宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT; // 高度
        dialogWindow.setAttributes(lp);
        setCanceledOnTouchOutside(true);
    }

    public void setClicklistener(ClickListenerInterface clickListenerInterface) {
        this.clickListenerInterface = clickListenerInterface;

    }


    public interface ClickListenerInterface {

        void do2Address(LiveOrderInfo liveOrderInfo);

        void dosetDefaultAddress();
    }

    /**
     * Finds orders by order_id with equals, so each item's order_id must not be null. For every
     * match it copies the address fields and sets need_address to 0, so the row switches from the
     * prompt to the address view.
     */
    public void updataMSg(LiveOrderInfo info) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getOrder_id().equals(info.getOrder_id())) {
                list.get(i).setConsignee(info.getConsignee());
                list.get(i).setMobile(info.getMobile());
                list.get(i).setWx_province(info.getWx_province());
                list.get(i).setWx_city(info.getWx_city());
                list.get(i).setWx_district(info.getWx_district());
                list.get(i).setWx_address(info.getWx_address());
                list.get(i).setNeed_address(0);
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Shows the set-default row when there is no address, no province, or the address is not the
     * default, and hides it when isDefault is 1. On failure the row keeps its current visibility.
     */
    private void getDefaultAddress() {
        VollayRequest.getDefaultAddress(new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object o) {
                AddressDetailInfo info = (AddressDetailInfo) o;
                if (info == null || TextUtils.isEmpty(info.getProvinceName())) {
                    llSetDefaultAddress.setVisibility(View.VISIBLE);
                } else {
                    if (info.getIsDefault() == 1) {
                        llSetDefaultAddress.setVisibility(View.GONE);
                    } else {
                        llSetDefaultAddress.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onFiled(Object o) {
            }
        });
    }

    /**
     * Lets the caller refresh the set-default row after the default address has been changed.
     */
    public void updataDefaultAddress() {
        getDefaultAddress();
    }
}
