/*
 * Generic single-layout RecyclerView adapter: every row is inflated from the layout id given at
 * construction and filled by the subclass's convert. Optional click and long-click callbacks are
 * attached on every bind. addData and deleteData change the shared list and fire the matching
 * notify call, so the RecyclerView animates the change.
 */
package com.velmetix.bjh.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.velmetix.bjh.common.adapter.MyViewHolder;

import java.util.List;

public abstract class MyHomePicAdapter<T> extends RecyclerView.Adapter<MyViewHolder> {
    /**
     * Public and held by reference; code that changes it directly must also call a notify method
     * itself.
     */
    public List<T> mDatas;
    private LayoutInflater mInflater;
    private int mlayoutId;
    private OnItemClickListener onItemClickListener;
    private Context context;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public MyHomePicAdapter(Context context, List<T> datas, int layoutId) {
        this.mDatas = datas;
        this.mlayoutId = layoutId;
        this.mInflater = LayoutInflater.from(context);
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // The modulo keeps the index inside the list. With the count equal to the list size,
        // position 3 in a list of 5 stays 3. With an empty list the count is 0, so this line never
        // runs and no division by zero occurs.
        convert(holder, mDatas.get(position % mDatas.size()), position % mDatas.size());
        setUpItemEvent(holder);
    }

    public void setUpItemEvent(final MyViewHolder holder) {
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int layoutPosition = holder.getAdapterPosition();
                    // Skips RecyclerView.NO_POSITION (-1), which arrives when the row is tapped
                    // while being removed.
                    if (layoutPosition >= 0){
                        onItemClickListener.onItemClick(holder.itemView, layoutPosition);
                    }
                }
            });

            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Unlike the click path, the long press passes the position unchecked, so -1
                    // can reach the callback.
                    int layoutPosition = holder.getAdapterPosition();
                    onItemClickListener.onItemLongClick(holder.itemView, layoutPosition);
                    return false;
                }
            });
        }

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(mInflater.inflate(mlayoutId, parent, false), context);
    }

    public abstract void convert(MyViewHolder holder, T t, int position);


    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

    /**
     * 添加数据
     *
     * @param position
     * @param t
     */
    public void addData(int position, T t) {
        // Index must be 0..size; otherwise List.add throws before any notify is sent.
        mDatas.add(position, t);
        notifyItemInserted(position);
    }

    public void deleteData(int position) {
        // Index must be 0..size-1; removing first and then notifying keeps the count in step with
        // the data.
        mDatas.remove(position);
        notifyItemRemoved(position);
    }
}
