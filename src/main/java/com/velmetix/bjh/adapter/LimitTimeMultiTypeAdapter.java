/*
 * Lists HomeDiscoverInfo items in three layouts chosen by type code: 0 gives an empty layout, 1 a
 * title layout, and anything else a content layout. A subclass fills each MyViewHolder in
 * convert(). Click and long-click listeners are attached on every bind, but only if a listener was
 * set before that bind.
 */
package com.velmetix.bjh.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velmetix.bjh.R;
import com.velmetix.bjh.common.adapter.MyBaseAdapter;
import com.velmetix.bjh.common.adapter.MyViewHolder;
import com.velmetix.bjh.entity.HomeDiscoverInfo;

import java.util.ArrayList;
import java.util.List;

public abstract class LimitTimeMultiTypeAdapter extends RecyclerView.Adapter<MyViewHolder> {

    /**
     * The empty list is replaced by the constructor argument, and that list is then held by
     * reference.
     */
    private List<HomeDiscoverInfo> datas = new ArrayList<>();
    private Context context;
    public static final int ITEM_NULL = 0;
    public static final int ITEM_TITLE = 1;
    public static final int ITEM_CONTENT = 2;

    private MyBaseAdapter.OnItemClickListener onItemClickListener;

    public LimitTimeMultiTypeAdapter(Context context, List<HomeDiscoverInfo> datas) {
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
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        int layoutId;
        // getItemViewType only returns the three listed codes, so the default branch serves only
        // view types passed from elsewhere.
        switch (viewType) {
            case ITEM_NULL:
                layoutId = R.layout.list_item_moment_activity_all_null;
                break;
            case ITEM_TITLE:
                layoutId = R.layout.list_item_moment_activity_all;
                break;
            case ITEM_CONTENT:
                layoutId = R.layout.list_item_moment_activitys;
                break;
            default:
                layoutId = R.layout.list_item_moment_activity_all_null;
        }
        return new MyViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(layoutId, viewGroup, false), context);


    }


    @Override
    public void onBindViewHolder(MyViewHolder viewHolder, int i) {
        convert(viewHolder, datas.get(i), i);
        // Listeners are attached after convert() on every bind, so a recycled holder receives new
        // listeners pointing at the same holder.
        setUpItemEvent(viewHolder);
    }

    public void setUpItemEvent(final MyViewHolder holder) {
        // With no listener set, nothing is attached, so setOnItemClickListener has to be called
        // before items are bound for clicks to reach it.
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time rather than captured at bind time, so the
                    // current position is reported after items move. RecyclerView may return
                    // NO_POSITION here, and the value is passed on as is.
                    int pos = holder.getAdapterPosition();
                    onItemClickListener.onItemClick(holder.itemView, pos);
                }
            });

            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int pos = holder.getAdapterPosition();
                    onItemClickListener.onItemLongClick(holder.itemView, pos);
                    // Returning true consumes the long press, so no click follows it.
                    return true;
                }
            });
        }
    }

    /**
     * 这个方法是在让子类实现， 填充item里的控件, 这里有两个参数， 一个是MyViewHolder，另一个是对应位置的bean
     *
     * @param myViewHolder   MyViewHolder
     * @param momentsActicityBean bean
     * @param position
     */
    public abstract void convert(MyViewHolder myViewHolder, HomeDiscoverInfo momentsActicityBean, int position);

    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * The type expected here is MyBaseAdapter's listener, not the OnItemClickListener declared in
     * this class.
     */
    public void setOnItemClickListener(MyBaseAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemViewType(int position) {
        int type = datas.get(position).getType();
        // Any code other than 0 or 1, for example 5, is treated as content.
        if (type == 1) {
            return ITEM_TITLE;
        } else if (type == 0) {
            return ITEM_NULL;
        } else {
            return ITEM_CONTENT;
        }
    }

    /**
     * item的点击事件
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }
}
