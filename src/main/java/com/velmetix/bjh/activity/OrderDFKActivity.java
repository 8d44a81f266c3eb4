/*
 * Shows one unpaid order by its id: the address block, goods list, freight, item count and total.
 * It also lets the user pick another address and start payment. doFlow runs initView, which reads
 * the order id from the intent, before getData, which requests the order with that id. Paying
 * sends the note and the chosen address id to get payment parameters, then passes them in a PayReq
 * to BJHApplication.api. The address picker answers through onActivityResult, which updates the
 * shown address and the addrId sent with the next payment.
 */
package com.velmetix.bjh.activity;

import android.app.Dialog;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velmetix.bjh.BJHApplication;
import com.velmetix.bjh.R;
import com.velmetix.bjh.common.activity.MBaseActivity;
import com.velmetix.bjh.common.adapter.MyBaseAdapter;
import com.velmetix.bjh.common.adapter.MyViewHolder;
import com.velmetix.bjh.common.util.Utils;
import com.velmetix.bjh.common.view.LoadingDialogUtils;
import com.velmetix.bjh.common.view.TitleView;
import com.velmetix.bjh.entity.BJOrderListInfo;
import com.velmetix.bjh.entity.WXInfo;
import com.velmetix.bjh.vollaydata.VollayRequest;
import com.velnetro.common_base.volleyutils.VollayInterface;
import com.tencent.mm.opensdk.modelpay.PayReq;

import java.util.ArrayList;
import java.util.List;

public class OrderDFKActivity extends MBaseActivity {
    /**
     * Backs the adapter, and setInfo appends the order's goods to it.
     */
    private List<BJOrderListInfo.GoodsListBean> list = new ArrayList<>();
    MyBaseAdapter<BJOrderListInfo.GoodsListBean> adapter;
    @BindView(cn.tallatra.bjhpm.R.id.title_view)
    TitleView titleView;
    @BindView(cn.tallatra.bjhpm.R.id.rv)
    RecyclerView rv;
    @BindView(R.id.tv_no_address)
    TextView tvNoAddress;
    @BindView(R.id.rl_address)
    RelativeLayout rlAddress;
    @BindView(cn.tallatra.bjhpm.R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_address)
    TextView tvAddress;

    @BindView(R.id.freight)
    TextView tvFreight;
    @BindView(R.id.totalNumInfo)
    TextView tvTotalNum;
    @BindView(R.id.totalMoney)
    TextView totalMoney;
    @BindView(R.id.note)
    EditText etNote;
    @BindView(R.id.pay)
    Button btnPay;

    private BJOrderListInfo info;
    private Dialog dialog;
    /**
     * Address id sent with payment. It stays empty until an address comes back from the address
     * list in onActivityResult.
     */
    private String addrId = "";
    /**
     * Static reference set in initView to the latest instance. Cleared in onDestroy.
     */
    public static OrderDFKActivity orderDFKActivity;
    private String type = "1";
    /**
     * Order id from the "bean_id" extra. It is used to load the detail and to pay, and is copied
     * to BJHApplication.ORDER_ID when payment starts.
     */
    private String id = "";

    @Override
    public void doFlow() {
        initView();
        getData();
    }

    private void getData() {
        // The loading dialog is closed in both callbacks, so it never stays up after a reply.
        dialog = LoadingDialogUtils.createLoadingDialog(context, "加载中...");
        VollayRequest.getOrderDetailInfo(id, "", new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object object) {
                LoadingDialogUtils.closeDialog(dialog);
                // setInfo reads this field, so it must be assigned before the call.
                info = (BJOrderListInfo) object;
                setInfo();
            }

            @Override
            public void onFiled(Object object) {
                LoadingDialogUtils.closeDialog(dialog);
            }
        });
    }

    private void setInfo() {
        // The order detail comes as BJOrderListInfo (as in OrderInfoActivity); an empty consignee
        // shows the no-address prompt instead of the address block.
        if (TextUtils.isEmpty(info.getConsignee())) {
            rlAddress.setVisibility(View.GONE);
            tvNoAddress.setVisibility(View.VISIBLE);
        } else {
            rlAddress.setVisibility(View.VISIBLE);
            tvNoAddress.setVisibility(View.GONE);
            tvName.setText(info.getConsignee());
            tvPhone.setText(info.getMobile());
            // The four address parts are joined with no separator into one string.
            tvAddress.setText(info.getWx_province() + info.getWx_city() + info.getWx_district() + info.getWx_address());
        }
        // Appends the goods to the adapter's list and redraws it.
        list.addAll(info.getGoods_list());
        adapter.notifyDataSetChanged();
        tvFreight.setText("" + info.getFreight());
        // A total of 3 shows as 共3件, and the amount is shown with a ¥ prefix.
        tvTotalNum.setText("共" + info.getGoods_total_num() + "件");
        totalMoney.setText("¥" + info.getOrder_amount_num());
    }

    private void initView() {
        Utils.setTitleStyle(titleView, "待付款订单", this);
        // Publishes this instance through the static field, which onDestroy clears again.
        orderDFKActivity = this;
        btnPay.setText("立即支付");
        type = getIntent().getStringExtra("type");
        id = getIntent().getStringExtra("bean_id");
        adapter = new MyBaseAdapter<BJOrderListInfo.GoodsListBean>(context, list, R.layout.list_item_good) {
            @Override
            public void convert(MyViewHolder holder, BJOrderListInfo.GoodsListBean bean, int position) {
                holder.setText(cn.tallatra.bjhpm.R.id.tv_name, bean.getGoods_name())
                        .setText(cn.tallatra.bjhpm.R.id.tv_money, "¥" + bean.getPrice_num())
                        .setText(R.id.tv_num, "x" + bean.getGoods_num())
                        .setImageURI(cn.tallatra.bjhpm.R.id.iv_pic, bean.getImg_url());
            }
        };
        rv.setAdapter(adapter);
        LinearLayoutManager manager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        rv.setLayoutManager(manager);
        // Tapping a goods row opens its detail page by goods id.
        adapter.setOnItemClickListener(new MyBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                Utils.startActivity(context, GoodsDetailActivity.class, list.get(position).getGoods_id());
            }

            @Override
            public void onItemLongClick(View v, int position) {
            }
        });

        etNote.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Fires on every change while the length is 199 or more, so the toast can repeat
                // with each keystroke. The listener does not shorten the text.
                if (etNote.getText().length() >= 199) {
                    Utils.showToast("备注最多输入200字");
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

    }

    @Override
    protected void onDestroy() {
        // Clears the static reference only if it still points here, so a newer instance that has
        // already taken it keeps it.
        if (orderDFKActivity == this) {
            orderDFKActivity = null;
        }
        super.onDestroy();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_order_dfk;
    }

    @OnClick({R.id.rl_address, R.id.tv_no_address, R.id.pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.pay:
                // The note is sent trimmed, and an empty note goes as an empty string.
                String note = etNote.getText().toString().trim();
                if (note == null) {
                    note = "";
                }
                doOrder(note);
                break;
            case R.id.tv_no_address:
            case R.id.rl_address:
                // Opens the address list with type 1, using request code 1001. The chosen address
                // comes back in onActivityResult.
                Intent intent = new Intent(context, AddressListActivity.class);
                intent.putExtra("type", 1);
                startActivityForResult(intent,1001);
                break;
        }
    }

    private void doOrder(String note) {
        dialog = LoadingDialogUtils.createLoadingDialog(context, "加载中...");
        VollayRequest.getWXPayInfo(id,note,addrId,new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object object) {
                LoadingDialogUtils.closeDialog(dialog);
                // ORDER_ID and PAY_TYPE (1 here) are set on the application object as payment
                // starts.
                BJHApplication.ORDER_ID = id;
                WXInfo info = (WXInfo) object;
                PayReq req = new PayReq();
                BJHApplication.PAY_TYPE = 1;
                // Each server field is copied one to one into the Tencent open SDK's PayReq, and
                // sendReq then hands the request to BJHApplication.api.
                req.appId = info.getAppid();
                req.partnerId = info.getPartnerid();
                req.prepayId = info.getPrepayid();
                req.nonceStr = info.getNoncestr();
                req.timeStamp = info.getTimestamp();
                req.packageValue = info.getPackageX();
                req.sign = info.getSign();
                req.extData = "app data";
                Toast.makeText(context, "正常调起支付...", Toast.LENGTH_SHORT).show();
                BJHApplication.api.sendReq(req);
            }

            @Override
            public void onFiled(Object object) {
                LoadingDialogUtils.closeDialog(dialog);
                // The failure object's text is shown to the user as is.
                Utils.showToast(object.toString());
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1001 is handled, whatever the request code. addrId is replaced even
        // when the name is empty, but then the shown address is left unchanged.
        if (resultCode == 1001) {
            if (data != null) {
                String name = data.getStringExtra("name");
                String phone = data.getStringExtra("phone");
                String address = data.getStringExtra("address");
                addrId = data.getStringExtra("address_id");
                if (!TextUtils.isEmpty(name)) {
                    tvNoAddress.setVisibility(View.GONE);
                    rlAddress.setVisibility(View.VISIBLE);
                    tvName.setText(name);
                    tvPhone.setText(phone);
                    tvAddress.setText(address);
                }
            }
        }
    }
}
