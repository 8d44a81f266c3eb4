/*
 * Fills a category grid in which header items act as banners and all other items are goods cells.
 * getItemViewType reads each item's isHeader flag. onCreateViewHolder inflates header_item or
 * list_item_class_goods for that type, and onBindViewHolder passes the item to the subclass's
 * convert and then attaches click handlers. When the RecyclerView uses a GridLayoutManager, a span
 * lookup makes banners two columns wide.
 */
package com.velmetix.bjh.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velmetix.bjh.R;
import com.velmetix.bjh.common.adapter.MyBaseAdapter;
import com.velmetix.bjh.common.adapter.MyViewHolder;
import com.velmetix.bjh.entity.ZBGoodsInfo;

import java.util.ArrayList;
import java.util.List;

public abstract class ClassRightAdapter extends RecyclerView.Adapter<MyViewHolder> {

    public static final int ITEM_BANNER = 0;
    public static final int ITEM_GOOD = 1;


    /**
     * The constructor swaps in the caller's list, and getItemCount, getItemViewType and binding
     * all read from it.
     */
    private List<ZBGoodsInfo> datas = new ArrayList<>();
    private Context context;

    public ClassRightAdapter(Context context, List<ZBGoodsInfo> datas) {
        this.context = context;
        this.datas = datas;
    }


    @Override
    public void onViewAttachedToWindow(@NonNull MyViewHolder holder) {
        super.onViewAttachedToWindow(holder);
    }


    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);

        // The span lookup is installed only if the layout manager is already a GridLayoutManager
        // when the adapter is attached, so the layout manager must be set before the adapter.
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {

            GridLayoutManager gridManager = ((GridLayoutManager) manager);

            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    //头部占两列
                    if (getItemViewType(position) == ITEM_BANNER) return 2;
                    //否则占一列
                    return 1;

                }
            });
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only ITEM_BANNER gets the header layout; every other view type gets the goods cell.
        int layoutId = viewType == ITEM_BANNER ? R.layout.header_item : R.layout.list_item_class_goods;
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false), context);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        convert(holder, datas.get(position), position);
        setUpItemEvent(holder);
    }


    public void setUpItemEvent(final MyViewHolder holder) {
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = holder.getAdapterPosition();
                    // Unlike the chat adapter, this passes the position on without checking for
                    // -1.
                    onItemClickListener.onItemClick(holder.itemView, position);
                }
            });

            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int position = holder.getAdapterPosition();
                    onItemClickListener.onItemLongClick(holder.itemView, position);
                    // Returning true consumes the long press, so releasing it does not also fire
                    // the click.
                    return true;
                }
            });
        }
    }


    @Override
    public int getItemCount() {
        return datas.size();
    }

    public abstract void convert(MyViewHolder holder, ZBGoodsInfo info, int position);


    /**
     * The listener type comes from MyBaseAdapter, so callers pass a
     * MyBaseAdapter.OnItemClickListener to setOnItemClickListener.
     */
    private MyBaseAdapter.OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(final MyBaseAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


    @Override
    public int getItemViewType(final int position) {
        // Example: with a two-column grid, a header item spans both columns and the goods after it
        // fill one column each.
        if (datas.get(position).isHeader())
            return ITEM_BANNER;
        return ITEM_GOOD;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

}
