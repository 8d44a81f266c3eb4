/*
 * Binds a caller-owned data list to rows that all inflate one layout id. The list is held by
 * reference, so the caller edits it and then calls a notify method, and a null list counts as zero
 * rows. Each bind rewires the row's tap handlers before convert fills it, so the single listener
 * set here serves every row.
 */
package com.velmetix.bjh.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * RecyclerView adapter for rows of one layout. Subclasses fill each row in convert; taps and long
 * taps on a row go to the OnItemClickListener with the row's position.
 */
public abstract class MyBaseAdapter<T> extends RecyclerView.Adapter<MyViewHolder> {
    protected Context mContext;
    protected List<T> datas;
    protected int layoutId;
    private OnItemClickListener onItemClickListener;

    public MyBaseAdapter(Context context, List<T> datas, int layoutId) {
        this.mContext = context;
        this.datas = datas;
        this.layoutId = layoutId;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the holder also gets the
        // adapter's context for use in convert.
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false), mContext);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, int position) {
        // Handlers are set on every bind because row views are recycled, and getLayoutPosition()
        // is read at tap time, so a row that moved since binding reports where it is now, not the
        // bound position.
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) onItemClickListener.onItemClick(v, holder.getLayoutPosition());
        });
        holder.itemView.setOnLongClickListener(v -> {
            if (onItemClickListener != null) onItemClickListener.onItemLongClick(v, holder.getLayoutPosition());
            // Returns true only when a listener exists, which consumes the long tap so no ordinary
            // tap follows; with no listener the event passes on.
            return onItemClickListener != null;
        });
        convert(holder, datas.get(position), position);
    }

    public abstract void convert(MyViewHolder holder, T item, int position);

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }
}
