/*
 * Abstract RecyclerView adapter for YZ item beans that leaves row binding to subclasses through
 * convert. One shared type value, set by setType, is returned as the view type for every position
 * and picks a list or grid layout in onCreateViewHolder. Each bind calls convert and then wires
 * click and long-click listeners that report the holder's current position to the registered
 * listener.
 */
package com.velmetix.bjh.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.velmetix.bjh.R;
import com.velmetix.bjh.common.adapter.MyBaseAdapter;
import com.velmetix.bjh.common.adapter.MyViewHolder;
import com.velmetix.bjh.entity.YZItemDetailInfo;

import java.util.ArrayList;
import java.util.List;

public abstract class YZChangeItemAdapter extends RecyclerView.Adapter<MyViewHolder> {
    /**
     * View type values for setType; any other value falls back to the list layout.
     */
    public static final int ITEM_LIST = 0;
    public static final int ITEM_GRID = 1;
    private MyBaseAdapter.OnItemClickListener onItemClickListener;
    private List<YZItemDetailInfo.ItemsBean> datas;
    private Context context;

    public YZChangeItemAdapter(Context context, List<YZItemDetailInfo.ItemsBean> datas) {
        this.datas = new ArrayList<>();
        this.context = context;
        // datas is kept by reference and must not be null, because getItemCount and
        // onBindViewHolder read it directly.
        this.datas = datas;
    }

    public abstract void convert(MyViewHolder mViewHolder, YZItemDetailInfo.ItemsBean o, int position);

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layoutId;
        switch (viewType) {
            case ITEM_LIST:
                layoutId = R.layout.list_item_yz_new_content;
                break;
            case ITEM_GRID:
                layoutId = R.layout.list_item_yz_gird;
                break;
            default:
                layoutId = R.layout.list_item_yz_new_content;
                break;
        }
        // Inflating with the parent and attachToRoot false applies the parent's layout params
        // without adding the view, which RecyclerView does itself.
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false), context);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        convert(holder, datas.get(position), position);
        setUpItemEvent(holder);
    }

    /**
     * Listeners are attached on each bind, and only when a listener is registered. The position is
     * read when the click happens, so it stays correct after items move, though it can be
     * RecyclerView.NO_POSITION for a row being removed.
     */
    public void setUpItemEvent(final MyViewHolder holder) {
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = holder.getAdapterPosition();
                    onItemClickListener.onItemClick(holder.itemView, position);
                }
            });
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int position = holder.getAdapterPosition();
                    onItemClickListener.onItemLongClick(holder.itemView, position);
                    // TODO: 必须返回false，不然onclick事件将会被拦截
                    return false;
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    public void setOnItemClickListener(MyBaseAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    private int type = ITEM_LIST;

    /**
     * Only stores the value and notifies nothing, so rows already on screen keep their layout
     * until they are bound again.
     */
    public void setType(int type) {
        this.type = type;
    }

    @Override
    public int getItemViewType(int position) {
        return type;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }
}
