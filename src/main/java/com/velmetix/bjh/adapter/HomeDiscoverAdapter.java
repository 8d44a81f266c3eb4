/*
 * Builds the home discover feed from HomeDiscoverInfo items whose type field (0 to 3) selects a
 * banner, activity, recommendation or bottom layout. getItemViewType turns that field into a view
 * type, onCreateViewHolder inflates the matching layout, and onBindViewHolder calls the subclass's
 * convert and then attaches click handlers. Span handling depends on the layout manager. Under a
 * StaggeredGridLayoutManager, items of type 0, 1 or 3 are made full span when they attach to the
 * window. Under a GridLayoutManager, a span lookup installed when the adapter is attached assigns
 * each view type a width.
 */
package com.velmetix.bjh.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.velmetix.bjh.R;
import com.velmetix.bjh.common.adapter.MyBaseAdapter;
import com.velmetix.bjh.common.adapter.MyViewHolder;
import com.velmetix.bjh.entity.HomeDiscoverInfo;

import java.util.ArrayList;
import java.util.List;

public abstract class HomeDiscoverAdapter extends RecyclerView.Adapter<MyViewHolder> {

    public static final int ITEM_BANNER = 0;
    public static final int ITEM_ACTIVITY = 1;
    public static final int ITEM_REC = 2;
    public static final int ITEM_BOTTOM = 3;


    private List<HomeDiscoverInfo> datas = new ArrayList<>();
    private Context context;

    public HomeDiscoverAdapter(Context context, List<HomeDiscoverInfo> datas) {
        this.context = context;
        this.datas = datas;
    }


    @Override
    public void onViewAttachedToWindow(@NonNull MyViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // The layout position indexes datas directly, so the list must still match what was laid
        // out when the row attaches.
        int position = holder.getLayoutPosition();
        //活动、轮播图和底部条目在瀑布流中占满整行
        if (datas.get(position).getType() == 1 || datas.get(position).getType() == 0 || datas.get(position).getType() == 3) {
            ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
            // The instanceof check already fails for null, and it limits setFullSpan to
            // staggered-grid rows.
            if (layoutParams != null && layoutParams instanceof StaggeredGridLayoutManager.LayoutParams) {
                ((StaggeredGridLayoutManager.LayoutParams) layoutParams).setFullSpan(true);
            }
        }
    }


    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);

        // This runs only when the adapter is attached, so a GridLayoutManager must be set
        // beforehand for the lookup to take effect.
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {

            GridLayoutManager gridManager = ((GridLayoutManager) manager);

            // Banner, activity and bottom view types take 1 span and recommendations take 2; an
            // item of unknown type is treated as a banner here and so takes 1.
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    //轮播图、活动和底部条目占一列
                    if (getItemViewType(position) == ITEM_BANNER ||
                            ITEM_ACTIVITY == getItemViewType(position) || ITEM_BOTTOM == getItemViewType(position)) return 1;
                    //否则占两列
                    return 2;

                }
            });
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layoutId = R.layout.list_item_discover_banner;
        if (viewType == ITEM_BANNER) {
            layoutId = R.layout.list_item_discover_banner;
        } else if (viewType == ITEM_ACTIVITY) {
            layoutId = R.layout.list_item_discover_activity;
        } else if (viewType == ITEM_REC) {
            // Recommendation rows (raw type 2) use the home recommendation layout.
            layoutId = R.layout.list_item_home_rec;
        } else if (viewType == ITEM_BOTTOM) {
            layoutId = R.layout.list_item_home_discover_bottow;
        }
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
                    // The position is passed on without a check for -1, the value
                    // getAdapterPosition returns while a row is being removed.
                    onItemClickListener.onItemClick(holder.itemView, position);
                }
            });

            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int position = holder.getAdapterPosition();
                    onItemClickListener.onItemLongClick(holder.itemView, position);
                    // Returning false leaves the long press unconsumed, so the click listener may
                    // also run when the finger lifts.
                    return false;
                }
            });
        }
    }


    @Override
    public int getItemCount() {
        return datas.size();
    }

    public abstract void convert(MyViewHolder holder, HomeDiscoverInfo info, int position);


    /**
     * This uses MyBaseAdapter's listener type, so the OnItemClickListener declared below is not
     * the one setOnItemClickListener takes.
     */
    private MyBaseAdapter.OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(final MyBaseAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


    @Override
    public int getItemViewType(final int position) {
        //判断要构造的viewItem类型
        int viewType = datas.get(position).getType();
        // Starting from ITEM_BANNER means any type outside 0 to 3 is shown with the banner layout.
        int row = ITEM_BANNER;
        switch (viewType) {
            case 0: {
                //轮播图
                row = ITEM_BANNER;
                break;
            }
            case 1: {
                row = ITEM_ACTIVITY;
                break;
            }
            case 2: {
                row = ITEM_REC;
                break;
            }
            case 3: {
                row = ITEM_BOTTOM;
                break;
            }
        }
        // Example: type 2 returns ITEM_REC, type 3 returns ITEM_BOTTOM, and type 7 falls through
        // the switch to ITEM_BANNER.
        return row;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

}
