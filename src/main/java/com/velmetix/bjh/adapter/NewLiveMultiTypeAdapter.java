/*
 * Multi-type RecyclerView adapter for the home page's live announcement and booking list.
 * getItemViewType turns each HomeDiscoverInfo type into one of ten known constants, and
 * onCreateViewHolder maps that to a layout. Subclasses bind rows in convert, and a single click
 * callback is attached on every bind when a listener is set.
 */
package com.velmetix.bjh.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velmetix.bjh.R;
import com.velmetix.bjh.common.adapter.MyViewHolder;
import com.velmetix.bjh.entity.HomeDiscoverInfo;

import java.util.ArrayList;

/**
 * 首页开播公告、预约清单适配器
 */
public abstract class NewLiveMultiTypeAdapter extends RecyclerView.Adapter<MyViewHolder> {
    /**
     * These values must match HomeDiscoverInfo.getType(); any other value is treated as
     * LIVE_BOOK_BANNER.
     */
    public static final int LIVE_BOOK_BANNER = 0;
    public static final int LIVE_BOOK_ARTICE = 1;
    public static final int LIVE_BOOK_VIDEO = 2;
    public static final int LIVE_BOOK_GOODS_LIST = 3;
    public static final int LIVE_BOOK_NEXT_LIVE = 4;
    public static final int LIVE_NEXT_LIVE = 5;
    public static final int LIVE_LIVING = 6;
    public static final int LIVE_REPLY_GOODS_LIST = 7;
    public static final int LIVE_INTERVAL = 8;
    public static final int LIVE_BOOK_PIC = 9;
    private ArrayList<HomeDiscoverInfo> mDataList;
    private Context context;
    private OnItemClickListener onItemClickListener;


    public NewLiveMultiTypeAdapter(ArrayList<HomeDiscoverInfo> dataList, Context context) {
        this.mDataList = dataList;
        this.context = context;
    }

    @Override
    public int getItemViewType(int position) {
        // Each branch returns the same value it tests, so only known types pass through. For
        // example, type 5 yields LIVE_NEXT_LIVE, while an unknown 12 falls to the banner return
        // below.
        if (mDataList.get(position).getType() == LIVE_BOOK_BANNER) {
            return LIVE_BOOK_BANNER;
        } else if (LIVE_BOOK_ARTICE == mDataList.get(position).getType()) {
            return LIVE_BOOK_ARTICE;
        } else if (LIVE_BOOK_VIDEO == mDataList.get(position).getType()) {
            return LIVE_BOOK_VIDEO;
        } else if (LIVE_BOOK_GOODS_LIST == mDataList.get(position).getType()) {
            return LIVE_BOOK_GOODS_LIST;
        } else if (LIVE_BOOK_NEXT_LIVE == mDataList.get(position).getType()) {
            return LIVE_BOOK_NEXT_LIVE;
        } else if (LIVE_NEXT_LIVE == mDataList.get(position).getType()) {
            return LIVE_NEXT_LIVE;
        } else if (LIVE_LIVING == mDataList.get(position).getType()) {
            return LIVE_LIVING;
        } else if (LIVE_REPLY_GOODS_LIST == mDataList.get(position).getType()) {
            return LIVE_REPLY_GOODS_LIST;
        } else if(LIVE_INTERVAL == mDataList.get(position).getType()){
            return LIVE_INTERVAL;
        }else if(LIVE_BOOK_PIC == mDataList.get(position).getType()){
            return LIVE_BOOK_PIC;
        }

        return LIVE_BOOK_BANNER;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // This initial value is always replaced, because the chain ends in an else that covers
        // every remaining type.
        int layoutId = R.layout.list_item_new_live_book_goods_list;
        if (viewType == LIVE_BOOK_BANNER) {
            layoutId = R.layout.list_item_new_live_book_banner;
        } else if (viewType == LIVE_BOOK_ARTICE) {
            layoutId = R.layout.list_item_new_live_book_artice;
        } else if (viewType == LIVE_BOOK_VIDEO) {
            layoutId = R.layout.list_item_new_live_book_video;
        } else if (viewType == LIVE_BOOK_GOODS_LIST || viewType == LIVE_REPLY_GOODS_LIST) {
            layoutId = R.layout.list_item_new_live_book_goods_list;
        } else if (viewType == LIVE_BOOK_NEXT_LIVE) {
            layoutId = R.layout.list_item_new_live_book_next_live_more;
        } else if (viewType == LIVE_NEXT_LIVE) {
            layoutId = R.layout.list_item_new_live_see_next_live;
        } else if (viewType == LIVE_LIVING) {
            layoutId = R.layout.list_item_new_live_living;
        }else if (viewType == LIVE_INTERVAL) {
            layoutId = R.layout.list_item_new_live_item_interval;
        }else if (viewType == LIVE_BOOK_PIC) {
            layoutId = R.layout.list_item_new_live_book_pic;
        }else {
            layoutId = R.layout.list_item_new_live_book_banner;
        }
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false), context);

    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        convert(holder, mDataList.get(position), position);
        // Reattached on each bind so recycled holders pick up the current listener.
        setUpItemEvent(holder);

    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    public abstract void convert(MyViewHolder holder, HomeDiscoverInfo bannerInfo, int position);

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setUpItemEvent(final MyViewHolder holder) {
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // May be RecyclerView.NO_POSITION (-1) during removal; the value is passed on
                    // unchecked.
                    int layoutPosition = holder.getAdapterPosition();
                    onItemClickListener.onItemClick(holder.itemView, layoutPosition);
                }
            });
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
