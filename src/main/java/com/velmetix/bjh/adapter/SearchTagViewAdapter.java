/*
 * Supplies one text chip per SearchInfo to a list-style view, showing each item's content;
 * setItems swaps in the whole list and redraws.
 */
package com.velmetix.bjh.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velmetix.bjh.R;
import com.velmetix.bjh.entity.SearchInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Search-word chips (history or suggested words) for a FlowTagView.
 */
public class SearchTagViewAdapter extends BaseAdapter {
    private final Context context;
    private List<SearchInfo> list = new ArrayList<>();

    public SearchTagViewAdapter(Context context) {
        this.context = context;
    }

    public void setItems(List<SearchInfo> list) {
        // Stores the caller's list itself, not a copy; passing null empties the view, since
        // getCount treats null as zero.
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
        // The id is just the index, so it does not follow an item when the list is replaced.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled chip when one is passed in and only replaces its text; inflating with
        // a null parent means the layout params of the item's root are not applied.
        if (convertView == null) convertView = LayoutInflater.from(context).inflate(R.layout.list_item_tag_search_text, null);
        ((TextView) convertView.findViewById(R.id.tv_text)).setText(list.get(position).getContent());
        return convertView;
    }
}
