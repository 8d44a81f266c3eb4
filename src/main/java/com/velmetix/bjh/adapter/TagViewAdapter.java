/*
 * Turns a list of brands into text chips, reusing recycled chip views and rebuilding only their
 * label; setItems swaps in a new list and redraws.
 */
package com.velmetix.bjh.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velmetix.bjh.R;
import com.velmetix.bjh.entity.BrandListInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Brand chips for a FlowTagView: the brand name, with the English name after it when there is one.
 */
public class TagViewAdapter extends BaseAdapter {
    private final Context context;
    private List<BrandListInfo.BrandListBean> list = new ArrayList<>();

    public TagViewAdapter(Context context) {
        this.context = context;
    }

    public void setItems(List<BrandListInfo.BrandListBean> list) {
        // The caller's list is stored as it is; null gives a count of zero.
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
        // The index doubles as the id, so ids do not stay with an item across setItems calls.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) convertView = LayoutInflater.from(context).inflate(R.layout.list_item_flow_text, null);
        BrandListInfo.BrandListBean bean = list.get(position);
        ((TextView) convertView.findViewById(R.id.tv_text)).setText(TextUtils.isEmpty(bean.getEn_name()) ? bean.getName() : bean.getName() + " " + bean.getEn_name());
        return convertView;
    }
}
