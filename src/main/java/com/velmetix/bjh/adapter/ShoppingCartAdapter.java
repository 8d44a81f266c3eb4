/*
 * Renders one cart row per CartInfo and forwards taps on its check box, plus, minus and delete
 * controls to two caller-supplied interfaces by list position. The adapter only reads the list and
 * never changes items or counts itself; the caller updates the CartInfo objects and calls
 * setShoppingCartBeanList or notifyDataSetChanged to redraw.
 */
package com.velmetix.bjh.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.velmetix.bjh.R;
import com.velmetix.bjh.common.util.Utils;
import com.velmetix.bjh.entity.CartInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Cart lines for ShopCartActivity: check box, picture, name, price and a -/count/+ stepper.
 * Lines out of stock or with stat "2" (off sale) cannot be chosen.
 */
public class ShoppingCartAdapter extends BaseAdapter {
    private final Context context;
    /**
     * Held by reference; getCount treats null as an empty list.
     */
    private List<CartInfo> list = new ArrayList<>();
    /**
     * Both interfaces are called directly from the click handlers, so they must be set before the
     * user can tap a row.
     */
    private CheckInterface checkInterface;
    private ModifyCountInterface modifyCountInterface;

    public ShoppingCartAdapter(Context context) {
        this.context = context;
    }

    public void setShoppingCartBeanList(List<CartInfo> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public void setCheckInterface(CheckInterface checkInterface) {
        this.checkInterface = checkInterface;
    }

    public void setModifyCountInterface(ModifyCountInterface modifyCountInterface) {
        this.modifyCountInterface = modifyCountInterface;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.list_item_shopping_cart, parent, false);
        }
        // Every view is looked up and every listener is reassigned on each call, because a
        // recycled row may still carry the previous item's text, state and position.
        final CartInfo bean = list.get(position);
        final CheckBox cb = convertView.findViewById(R.id.cb);
        final TextView tvNum = convertView.findViewById(R.id.tv_num);
        TextView tvState = convertView.findViewById(R.id.tv_state);
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(bean.getName());
        ((TextView) convertView.findViewById(R.id.tv_price)).setText("¥" + bean.getPrice());
        Utils.showImgUrl(context, bean.getPic(), (ImageView) convertView.findViewById(R.id.iv_pic));
        tvNum.setText(bean.getNum() + "");
        // For example, stock 5 with stat "2" is unusable and shows 已下架; stock 0 shows 库存不足
        // whatever the stat; stock 3 with stat "1" is usable and the label is hidden.
        boolean usable = bean.getStock() > 0 && !"2".equals(bean.getStat());
        cb.setEnabled(usable);
        // The stored choice is shown even when the box is disabled, so a line that went out of
        // stock can still appear checked.
        cb.setChecked(bean.isChoosed());
        tvState.setVisibility(usable ? View.GONE : View.VISIBLE);
        tvState.setText(bean.getStock() > 0 ? "已下架" : "库存不足");
        // cb.isChecked() is read after the tap has toggled the box, so checkGroup receives the new
        // state.
        cb.setOnClickListener(v -> checkInterface.checkGroup(position, cb.isChecked()));
        // tvNum is passed so the handler can write the new count into this row; the box's current
        // check state goes along with it.
        convertView.findViewById(R.id.tv_add).setOnClickListener(v -> modifyCountInterface.doIncrease(position, tvNum, cb.isChecked()));
        convertView.findViewById(R.id.tv_reduce).setOnClickListener(v -> modifyCountInterface.doDecrease(position, tvNum, cb.isChecked()));
        convertView.findViewById(R.id.tv_delete).setOnClickListener(v -> modifyCountInterface.childDelete(position));
        return convertView;
    }

    public interface CheckInterface {
        void checkGroup(int position, boolean isChecked);
    }

    public interface ModifyCountInterface {
        void doIncrease(int position, View showCountView, boolean isChecked);

        void doDecrease(int position, View showCountView, boolean isChecked);

        void childDelete(int position);
    }
}
