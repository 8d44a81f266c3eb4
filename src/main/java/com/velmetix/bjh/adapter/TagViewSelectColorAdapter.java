/*
 * Draws each SelectColorInfo as a chip whose text colour and background follow its isSelect flag.
 * Selection lives in the items, so the caller changes the flags and calls setItems or
 * notifyDataSetChanged to redraw.
 */
package com.velmetix.bjh.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velmetix.bjh.R;
import com.velmetix.bjh.entity.SelectColorInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Value chips of one custom-made option; the selected value is drawn like a selected spec.
 */
public class TagViewSelectColorAdapter extends BaseAdapter {
    private final Context context;
    private List<SelectColorInfo> list = new ArrayList<>();

    public TagViewSelectColorAdapter(Context context) {
        this.context = context;
    }

    public void setItems(List<SelectColorInfo> list) {
        // Stored by reference; a null list shows no chips.
        this.list = list;
        notifyDataSetChanged();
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
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled chip may come from a selected item, so both text colour and background are
        // set on every call, not only in the selected case.
        if (convertView == null) convertView = LayoutInflater.from(context).inflate(R.layout.list_item_flow_text, null);
        TextView tv = convertView.findViewById(R.id.tv_text);
        SelectColorInfo bean = list.get(position);
        tv.setText(bean.getName());
        tv.setTextColor(context.getResources().getColor(bean.isSelect() ? R.color.main_color : R.color.colorGray6_7));
        tv.setBackgroundResource(bean.isSelect() ? R.drawable.bac_sku_select : R.drawable.bac_sku);
        return convertView;
    }
}
