/*
 * Drives a RecyclerView whose row type is read from each HomeDiscoverInfo, inflating one of two
 * layouts per type and leaving all binding to the subclass's convert().
 */
package com.velmetix.bjh.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velmetix.bjh.R;
import com.velmetix.bjh.common.adapter.MyViewHolder;
import com.velmetix.bjh.entity.HomeDiscoverInfo;

import java.util.ArrayList;

/**
 * 拍品详情的两段: type 0 the pictures, price and adviser part, type 1 the keeper video and details part.
 * Subclasses bind each row in convert.
 */
public abstract class PreviewDetailMultiTypeAdapter extends RecyclerView.Adapter<MyViewHolder> {

    private Context context;
    /**
     * The list is kept by reference, so changes the caller makes to it show up once the caller
     * notifies the adapter.
     */
    private ArrayList<HomeDiscoverInfo> mDataList;

    public PreviewDetailMultiTypeAdapter(Context context, ArrayList<HomeDiscoverInfo> mDataList) {
        this.context = context;
        this.mDataList = mDataList;
    }

    @Override
    public int getItemViewType(int position) {
        return mDataList.get(position).getType();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any type other than 0 gets the part 2 layout, so a type of 1, 2 or anything else
        // inflates the same row.
        int layoutId = viewType == 0 ? R.layout.list_item_preview_detail_part1 : R.layout.list_item_preview_detail_part2;
        // Inflating with the parent but attachToRoot false applies the layout's own params while
        // leaving attachment to the RecyclerView.
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false), context);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // The position is passed on so that convert can tell apart rows of the same type.
        convert(holder, mDataList.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    public abstract void convert(MyViewHolder holder, HomeDiscoverInfo info, int position);
}
