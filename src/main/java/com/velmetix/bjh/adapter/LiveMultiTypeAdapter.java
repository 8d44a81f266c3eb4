/*
 * Lists live-stream entries from HomeDiscoverInfo in four layouts keyed by type code: living,
 * booked, review and VIP booked. A subclass fills each MyViewHolder in convert(). A click listener
 * set before binding receives taps with the item's current position.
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

public abstract class LiveMultiTypeAdapter extends RecyclerView.Adapter<MyViewHolder> {

    public static final int LIVE_LIVING = 0;
    public static final int LIVE_BOOK = 1;
    public static final int LIVE_REVIEW = 2;
    public static final int LIVE_BOOK_VIP = 3;
    /**
     * Held by reference and indexed directly by position, so changes made by the caller need a
     * notify call.
     */
    private ArrayList<HomeDiscoverInfo> mDataList;
    private Context context;

    private OnItemClickListener onItemClickListener;

    public LiveMultiTypeAdapter(ArrayList<HomeDiscoverInfo> mDataList, Context context) {
        this.mDataList = mDataList;
        this.context = context;
    }

    @Override
    public int getItemViewType(int position) {
        // Codes 0 to 3 map to themselves. Any other code, for example 7, becomes LIVE_BOOK and is
        // shown with the booked layout.
        if (mDataList.get(position).getType() == LIVE_LIVING) {
            return LIVE_LIVING;
        } else if (LIVE_BOOK == mDataList.get(position).getType()) {
            return LIVE_BOOK;
        } else if (LIVE_REVIEW == mDataList.get(position).getType()) {
            return LIVE_REVIEW;
        } else if (LIVE_BOOK_VIP == mDataList.get(position).getType()) {
            return LIVE_BOOK_VIP;
        }else {
            return LIVE_BOOK;
        }
    }


    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int layoutId;
        // getItemViewType never returns other codes, so the final else only serves view types
        // passed from outside that method.
        if (viewType == LIVE_LIVING) {
            layoutId = R.layout.list_item_live_living;
        }else if (viewType == LIVE_BOOK) {
            layoutId = R.layout.list_item_live_book_new;
        }  else if (viewType == LIVE_BOOK_VIP) {
            layoutId = R.layout.list_item_live_book_vip;
        } else if (viewType == LIVE_REVIEW) {
            layoutId = R.layout.list_item_live_list_review;
        }else {
            // 默认使用直播中布局
            layoutId = R.layout.list_item_live_living;
        }

        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false), context);
    }

    @Override
    public void onBindViewHolder(MyViewHolder viewHolder, int i) {
        convert(viewHolder,mDataList.get(i),i);
        // Listeners are set again on every bind, after the subclass has filled the views.
        setUpItemEvent(viewHolder);
    }

    public abstract void convert(MyViewHolder myViewHolder, HomeDiscoverInfo discoverInfo, int position);

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setUpItemEvent(final MyViewHolder holder) {
        // Without a listener, nothing is attached, and only plain clicks are handled, not long
        // presses.
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when tapped, so it follows later moves. RecyclerView
                    // can return NO_POSITION, which is passed on unchanged.
                    int pos = holder.getAdapterPosition();
                    onItemClickListener.onItemClick(holder.itemView, pos);
                }
            });
        }
    }

    /**
     * item的点击事件
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
