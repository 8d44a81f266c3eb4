/*
 * Runs the shopping cart screen. On every resume it fetches the cart from the server, hands the
 * list to ShoppingCartAdapter and selects every eligible line. The adapter reports checkbox
 * changes, quantity steps and deletions back through the two interfaces this class implements.
 * Each handler updates the shared list, refreshes the adapter and calls statistics, which
 * recomputes the chosen-line count and price for the bottom bar. Settlement joins the chosen cart
 * ids, asks the server for an order, and on success opens MakeOrderActivity and closes the cart.
 */
package com.velmetix.bjh.activity;

import android.app.Dialog;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velmetix.bjh.R;
import com.velmetix.bjh.adapter.ShoppingCartAdapter;
import com.velmetix.bjh.common.activity.MBaseActivity;
import com.velmetix.bjh.common.util.Constants;
import com.velmetix.bjh.common.util.Utils;
import com.velmetix.bjh.common.view.LoadingDialogUtils;
import com.velmetix.bjh.common.view.NullView;
import com.velmetix.bjh.common.view.TitleView;
import com.velmetix.bjh.entity.CartInfo;
import com.velmetix.bjh.entity.GoodOrderInfo;
import com.velmetix.bjh.vollaydata.VollayRequest;
import com.velnetro.common_base.volleyutils.VollayInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity registers itself with the adapter as both callbacks in initView.
 */
public class ShopCartActivity extends MBaseActivity implements ShoppingCartAdapter.CheckInterface, ShoppingCartAdapter.ModifyCountInterface {

    @BindView(R.id.cb_all)
    CheckBox cbAll;
    @BindView(R.id.tv_show_price)
    TextView tvShowPrice;
    @BindView(R.id.tv_settlement)
    TextView tvSettlement;
    @BindView(R.id.rl_bottom)
    LinearLayout rlBottom;
    @BindView(R.id.list_shopping_cart)
    ListView lv;
    @BindView(cn.tallatra.bjhpm.R.id.null_view)
    NullView nullView;
    @BindView(cn.tallatra.bjhpm.R.id.title_view)
    TitleView titleView;
    /**
     * Replaced by the server's list in each getMyCart success; positions passed in by the adapter
     * index into this list.
     */
    private List<CartInfo> shoppingCartBeanList = new ArrayList<>();
    private ShoppingCartAdapter shoppingCartAdapter;
    /**
     * totalPrice and totalCount are rebuilt from zero in statistics. totalCount counts chosen
     * lines, not units, so two chosen lines with quantities 3 and 1 give a count of 2.
     */
    private double totalPrice = 0.00;//总价
    private int totalCount = 0;//购买的商品总数量
    private Dialog dialog;

    /**
     * Only sets up the views; the data loads in onResume, so the cart is fetched again every time
     * the screen returns to the foreground.
     */
    @Override
    public void doFlow() {
        initView();
    }


    @Override
    protected void onResume() {
        super.onResume();
        getMyCart();
    }

    private void initView() {
        Utils.setTitleStyle(titleView, "购物车", this);
        // Before the first statistics call the price is unformatted and shows as 0.0; statistics
        // later switches to two decimals.
        tvShowPrice.setText(Html.fromHtml("合计:" + "<font color='#FC0544'><big>" + "  ¥" + totalPrice + "</big></font>"));
        nullView.setImgUrl(R.drawable.no_goods);
        shoppingCartAdapter = new ShoppingCartAdapter(this);
        shoppingCartAdapter.setCheckInterface(this);//让adapter获得activity中的chechkbox的监听
        shoppingCartAdapter.setModifyCountInterface(this);//让adapter获得activity中的增加删除按钮的监听
        lv.setAdapter(shoppingCartAdapter);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_shop_cart;
    }

    @OnClick({R.id.cb_all, R.id.tv_settlement})
    public void onViewClicked(View view) {
        // Both the select-all checkbox and the settlement button come through here, told apart by
        // view id.
        switch (view.getId()) {
            case R.id.cb_all:
                checkAll();
                break;
            case R.id.tv_settlement:
                placeOrder();//结算订单
                break;
        }
    }

    /**
     * 全选和反选
     *
     */
    private void checkAll() {
        // Ticking select-all chooses only lines with stock above zero and a stat other than "2",
        // and other lines keep their state. Unticking clears every line. statistics runs even on
        // an empty list, which hides the bottom bar.
        if (shoppingCartBeanList.size() != 0) {

            if (cbAll.isChecked()) {
                for (int i = 0; i < shoppingCartBeanList.size(); i++) {
                    if (shoppingCartBeanList.get(i).getStock() > 0 && !shoppingCartBeanList.get(i).getStat().equals("2")) {
                        shoppingCartBeanList.get(i).setChoosed(true);
                    }
                }
                shoppingCartAdapter.notifyDataSetChanged();
            } else {
                for (int i = 0; i < shoppingCartBeanList.size(); i++) {
                    shoppingCartBeanList.get(i).setChoosed(false);
                }
                shoppingCartAdapter.notifyDataSetChanged();
            }
        }
        statistics();

    }

    /**
     * 单个商品选中状态改变
     *
     * @param position
     * @param isChecked
     */
    @Override
    public void checkGroup(int position, boolean isChecked) {
        // isAllCheck skips ineligible lines, so the select-all box can be ticked while
        // out-of-stock lines stay unchosen.
        shoppingCartBeanList.get(position).setChoosed(isChecked);//修改该商品的选中状态

        if (isAllCheck()) {
            cbAll.setChecked(true);
        } else {
            cbAll.setChecked(false);
        }
        shoppingCartAdapter.notifyDataSetChanged();
        statistics();
    }


    @Override
    public void doIncrease(int position, View view, boolean isChecked) {
        CartInfo shoppingCartBean = shoppingCartBeanList.get(position);
        int num = shoppingCartBean.getNum();
        // Blocks the step once the quantity reaches the stock: with stock 5 and quantity 5 a toast
        // appears and no request is sent. Type 2 tells changeCartNum how to roll back.
        if (shoppingCartBean.getStock() <= num) {
            Utils.showToast("库存不足");
            return;
        }
        changeCartNum(shoppingCartBean.getId(), (num + 1), view, shoppingCartBean, 2);
    }

    @Override
    public void doDecrease(int position, View view, boolean isChecked) {
        CartInfo shoppingCartBean = shoppingCartBeanList.get(position);
        int num = shoppingCartBean.getNum();
        // Quantity never drops below 1 here; removing a line goes through childDelete. Type 1
        // marks a decrease for rollback.
        if (num == 1) {
            return;
        }
        changeCartNum(shoppingCartBean.getId(), (num - 1), view, shoppingCartBean, 1);
    }


    @Override
    public void childDelete(int position) {
        // The line is removed locally only after the server confirms. A failure matching
        // NEED_AGAIN_REQUEST calls childDelete again with the same position; any other failure is
        // shown as a toast.
        VollayRequest.doDeleteCart(shoppingCartBeanList.get(position).getId(), new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object bean) {
                shoppingCartBeanList.remove(position);
                shoppingCartAdapter.notifyDataSetChanged();
                statistics();
            }

            @Override
            public void onFiled(Object bean) {
                if (Constants.NEED_AGAIN_REQUEST.equals(bean.toString())) {
                    childDelete(position);
                } else {
                    Utils.showToast(bean.toString());
                }
            }
        });
    }

    //选中商品的购物车id，逗号分隔
    String id = "";

    /**
     * 结算订单
     *
     */
    private void placeOrder() {
        // Resets and rebuilds the shared id string in list order, so chosen cart ids 7 and 9 give
        // "7,9". The success callback reads the same field and passes it on as bean_id.
        id = "";
        for (CartInfo shoppingCartBean : shoppingCartBeanList) {
            if (shoppingCartBean.isChoosed()) {
                if (TextUtils.isEmpty(id)) {
                    id = shoppingCartBean.getId();
                } else {
                    id += ("," + shoppingCartBean.getId());
                }

            }
        }
        if (!TextUtils.isEmpty(id)) {
            // The loading dialog is closed in both callbacks, so it stays up until the server
            // answers.
            dialog = LoadingDialogUtils.createLoadingDialog(context, "加载中...");
            VollayRequest.cartOrder(id, new VollayInterface.AsynCallBack() {
                @Override
                public void onSuccess(Object bean) {
                    LoadingDialogUtils.closeDialog(dialog);
                    // The success result must be a GoodOrderInfo. The activity finishes after
                    // launching the order screen, so a later visit builds a new cart screen.
                    GoodOrderInfo goodOrderInfo = (GoodOrderInfo) bean;
                    Intent intent = new Intent(context, MakeOrderActivity.class);
                    intent.putExtra("bean", goodOrderInfo);
                    intent.putExtra("type", "2");
                    intent.putExtra("bean_id", id);
                    startActivity(intent);
                    finish();
                }

                @Override
                public void onFiled(Object bean) {
                    LoadingDialogUtils.closeDialog(dialog);
                    Utils.showToast(bean.toString());
                }
            });
        } else {
            Utils.showToast("请选择商品后结算");
        }

    }

    //判断购物车全选状态
    private boolean isAllCheck() {
        // Returns true for an empty list and for a list whose only unchosen lines are ineligible.
        for (CartInfo shoppingCartBean : shoppingCartBeanList) {
            if (!shoppingCartBean.isChoosed()) {
                if (shoppingCartBean.getStock() > 0 && !shoppingCartBean.getStat().equals("2")) {
                    return false;
                }
            }
        }
        return true;
    }

    //统计操作
    public void statistics() {
        // Resets before summing, so repeated calls never add up twice. An empty list hides the bar
        // and shows the empty view, but a non-empty list does not show them again; getMyCart
        // handles that.
        totalCount = 0;
        totalPrice = 0.00;
        if (shoppingCartBeanList.size() == 0) {
            rlBottom.setVisibility(View.GONE);
            nullView.setVisibility(View.VISIBLE);
        }
        for (int i = 0; i < shoppingCartBeanList.size(); i++) {
            CartInfo good = shoppingCartBeanList.get(i);
            if (good.isChoosed()) {
                totalCount++;
                // The price arrives as a string and is parsed for each line: price "12.50" with
                // quantity 2 adds 25.00, which is shown as 25.00 through %.2f.
                totalPrice += Double.valueOf(good.getPrice()) * good.getNum();

            }
        }
        tvShowPrice.setText(Html.fromHtml("合计:" + "<font color='#FC0544'><big>" + "  ¥" + String.format("%.2f", totalPrice) + "</big></font>"));
        tvSettlement.setText("结算(" + totalCount + ")");
    }


    //获取我的购物车
    private void getMyCart() {
        VollayRequest.getMyCart(new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object bean) {
                // The unchecked cast assumes the success result is a List of CartInfo.
                shoppingCartBeanList = (List<CartInfo>) bean;
                if (shoppingCartBeanList.size() == 0) {
                    shoppingCartAdapter.setShoppingCartBeanList(shoppingCartBeanList);
                    shoppingCartAdapter.notifyDataSetChanged();
                    nullView.setVisibility(View.VISIBLE);
                    rlBottom.setVisibility(View.GONE);
                } else {
                    nullView.setVisibility(View.GONE);
                    shoppingCartAdapter.setShoppingCartBeanList(shoppingCartBeanList);
                    shoppingCartAdapter.notifyDataSetChanged();
                    rlBottom.setVisibility(View.VISIBLE);
                    // Ticking the box and then calling checkAll selects every eligible line, so
                    // selections made before leaving the screen are not kept across resumes.
                    cbAll.setChecked(true);
                    checkAll();
                }
            }

            @Override
            public void onFiled(Object bean) {
                // NEED_LOGIN opens the login screen and NEED_AGAIN_REQUEST retries the fetch; any
                // other failure is ignored, and the list keeps its previous contents.
                if (bean.toString().equals(Constants.NEED_LOGIN)) {
                    Utils.startActivityNoSameActivity(context, LoginActivity.class);
                } else if (Constants.NEED_AGAIN_REQUEST.equals(bean.toString())) {
                    getMyCart();
                }
            }
        });
    }


    /**
     * num is the requested new quantity, and the model and the count view change only after the
     * server succeeds. On failure the original count is restored from type: a decrease (type 1)
     * from 3 sends 2 and restores 3, and an increase (type 2) from 3 sends 4 and restores 3. tvNum
     * must be a TextView because it is cast.
     */
    private void changeCartNum(String cartId, final int num, final View tvNum, final CartInfo shoppingCartBean, final int type) {
        VollayRequest.changeCartNum(cartId, num, new VollayInterface.AsynCallBack() {
            @Override
            public void onSuccess(Object bean) {
                shoppingCartBean.setNum(num);
                ((TextView) tvNum).setText(num + "");
                shoppingCartAdapter.notifyDataSetChanged();
                statistics();
            }

            @Override
            public void onFiled(Object bean) {
                if (type == 1) {
                    shoppingCartBean.setNum(num + 1);
                    ((TextView) tvNum).setText((num + 1) + "");
                } else {
                    shoppingCartBean.setNum(num - 1);
                    ((TextView) tvNum).setText((num - 1) + "");
                }
                shoppingCartAdapter.notifyDataSetChanged();
                statistics();
                Utils.showToast(bean.toString());
            }
        });
    }

}
