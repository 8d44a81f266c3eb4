/*
 * Lays out a goods list in alternating left and right rows, choosing the layout only from whether
 * the position is even or odd. Each created holder is a MyViewHolder, and onBindViewHolder passes
 * it together with the matching ZBGoodsInfo to the subclass's convert.
 */
package com.velmetix.bjh.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velmetix.bjh.R;
import com.velmetix.bjh.common.adapter.MyViewHolder;
import com.velmetix.bjh.entity.ZBGoodsInfo;
import com.velmetix.bjh.view.SimpleCategoryViewHolder;

import java.util.List;

public abstract class BoomMultiTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int GOODS_LEFT = 0;
    public static final int GOODS_RIGHT = 1;


    private List<ZBGoodsInfo> mDataList;
    private Context context;

    public BoomMultiTypeAdapter(List<ZBGoodsInfo> mDataList, Context context) {
        this.mDataList = mDataList;
        this.context = context;
    }

    @Override
    public int getItemViewType(int position) {
        // Example: positions 0 and 2 get list_item_boom_good_left, and positions 1 and 3 get
        // list_item_boom_good_right, whatever the data holds.
        if (position % 2 == 0) {
            return GOODS_LEFT;
        } else {
            return GOODS_RIGHT;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int layoutId = R.layout.list_item_boom_good_left;
        if (viewType == GOODS_LEFT) {
            layoutId = R.layout.list_item_boom_good_left;
        } else if (viewType == GOODS_RIGHT) {
            layoutId = R.layout.list_item_boom_good_right;
        }
        // Both view types produce a MyViewHolder, so binding takes the convert branch below.
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false), context);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The bind step dispatches on the holder's class instead of its view type.
        if (holder instanceof MyViewHolder) {
            convert((MyViewHolder) holder, mDataList.get(position), position);
        } else if (holder instanceof SimpleCategoryViewHolder) {
            ((SimpleCategoryViewHolder) holder).bindData(mDataList.get(position));
        }

    }


    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    public abstract void convert(MyViewHolder holder, ZBGoodsInfo info, int position);

}
