/*
 * Binds SKU spec options as text chips, each styled by its state. State 2 gets the main color with
 * the selected background, state 1 the normal gray style, and any other value a lighter gray
 * style. Rows cache their one TextView in a ViewHolder kept in the view tag, and setItems swaps
 * the whole list and refreshes.
 */
package com.velmetix.bjh.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velmetix.bjh.R;
import com.velmetix.bjh.entity.ZBGoodsDetailInfo;

import java.util.ArrayList;
import java.util.List;

public class TagViewSkuAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater mInflater;
    private List<ZBGoodsDetailInfo.GoodsSpecListBean.SpecListBean> list;

    public TagViewSkuAdapter(Context context) {
        this.context = context;
        this.mInflater = LayoutInflater.from(context);
        // Starts with an empty list, so getCount is 0 until setItems is called.
        this.list = new ArrayList<>();
    }

    public List<ZBGoodsDetailInfo.GoodsSpecListBean.SpecListBean> getList() {
        return list;
    }

    public void setItems(List<ZBGoodsDetailInfo.GoodsSpecListBean.SpecListBean> _list) {
        list = _list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int arg0) {
        return list.get(arg0);
    }

    @Override
    public long getItemId(int arg0) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.list_item_flow_text, null);
            holder.tv = convertView.findViewById(R.id.tv_text);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        ZBGoodsDetailInfo.GoodsSpecListBean.SpecListBean bean = list.get(position);
        // States are checked in order 2, then 1, then everything else; for example, state 0 and
        // state 3 both get the last style.
        if (bean.getState() == 2) {
            holder.tv.setTextColor(context.getResources().getColor(R.color.main_color));
            holder.tv.setBackgroundResource(R.drawable.bac_sku_select);
        } else if (bean.getState() == 1) {
            holder.tv.setTextColor(context.getResources().getColor(R.color.colorGray6_7));
            holder.tv.setBackgroundResource(R.drawable.bac_sku);
        } else {
            holder.tv.setTextColor(context.getResources().getColor(R.color.colorGrayc9));
            holder.tv.setBackgroundResource(R.drawable.bac_sku_enable);
        }
        // Text is set on every bind after the style, so a recycled chip never keeps an older
        // option's label.
        holder.tv.setText(bean.getItem());
        return convertView;
    }

    /**
     * Caches the row's TextView so rebinding skips the lookup.
     */
    private final class ViewHolder {
        private TextView tv;
    }

}
