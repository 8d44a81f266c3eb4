/*
 * Maps each HomeDiscoverInfo's type to one of thirteen row layouts for the preview page, hands
 * binding to the subclass through convert(), and on a grid lets only type 10 rows share a line. An
 * optional listener set with setOnItemClickListener receives taps and long presses on whole rows,
 * reported by their current adapter position.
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
import com.velmetix.bjh.common.adapter.MyViewHolder;
import com.velmetix.bjh.entity.HomeDiscoverInfo;

import java.util.ArrayList;

/**
 * 预展页面的多类型列表。行类型即 HomeDiscoverInfo.type，子类在 convert 中按类型绑定。
 * Only the small two-column goods cell (type 10) takes one span of the grid; every other row fills it.
 */
public abstract class PreviewMultiTypeAdapter extends RecyclerView.Adapter<MyViewHolder> {

    /**
     * Values are the HomeDiscoverInfo.type numbers; 3 has no constant, and PRE_BOTTOM is not
     * tested in onCreateViewHolder but reaches the bottom layout through its final else.
     */
    public static final int PRE_HEADER = 0;
    public static final int PRE_ACTION_TABS = 1;
    public static final int PRE_GOODS = 2;
    public static final int PRE_REVIEW_TITLE = 4;
    public static final int PRE_BOTTOM = 5;
    public static final int PRE_BANNER = 6;
    public static final int PRE_CLASSES = 7;
    public static final int PRE_LIVE = 8;
    public static final int PRE_REVIEW = 9;
    public static final int PRE_GOODS_GRID = 10;
    public static final int PRE_GOODS_GRID_BIG = 11;
    public static final int PRE_SUBJECT_TITLE = 12;
    public static final int PRE_ARTICLES = 13;

    private Context context;
    private ArrayList<HomeDiscoverInfo> mDataList;
    /**
     * Null until setOnItemClickListener is called; rows bound while it is null get no click
     * handlers.
     */
    private OnItemClickListener onItemClickListener;

    public PreviewMultiTypeAdapter(Context context, ArrayList<HomeDiscoverInfo> mDataList) {
        this.context = context;
        this.mDataList = mDataList;
    }

    /**
     * setAdapter calls this method, so the grid layout manager must already be on the RecyclerView
     * when the adapter is set; a linear layout manager, or a grid set later, gets no span lookup.
     */
    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) layoutManager;
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // With a span count of 2, two type 10 rows side by side fill one line, while a
                    // banner or header row takes both spans and sits alone.
                    return getItemViewType(position) == PRE_GOODS_GRID ? 1 : grid.getSpanCount();
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        return mDataList.get(position).getType();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any type not listed, including PRE_BOTTOM (5) and the unused 3, falls through to the
        // bottom layout.
        int layoutId;
        if (viewType == PRE_HEADER) {
            layoutId = R.layout.list_item_preview_header;
        } else if (viewType == PRE_ACTION_TABS) {
            layoutId = R.layout.list_item_preview_action_tabs;
        } else if (viewType == PRE_GOODS) {
            layoutId = R.layout.list_item_preview_goods;
        } else if (viewType == PRE_REVIEW_TITLE) {
            layoutId = R.layout.list_item_preview_review_title;
        } else if (viewType == PRE_BANNER) {
            layoutId = R.layout.list_item_preview_banner;
        } else if (viewType == PRE_CLASSES) {
            layoutId = R.layout.list_item_preview_classes;
        } else if (viewType == PRE_LIVE) {
            layoutId = R.layout.list_item_preview_live;
        } else if (viewType == PRE_REVIEW) {
            layoutId = R.layout.list_item_preview_review;
        } else if (viewType == PRE_GOODS_GRID) {
            layoutId = R.layout.list_item_preview_goods_grid;
        } else if (viewType == PRE_GOODS_GRID_BIG) {
            layoutId = R.layout.list_item_preview_goods_grid_big;
        } else if (viewType == PRE_SUBJECT_TITLE) {
            layoutId = R.layout.list_item_preview_subject_title;
        } else if (viewType == PRE_ARTICLES) {
            layoutId = R.layout.list_item_preview_articles;
        } else {
            layoutId = R.layout.list_item_preview_bottom;
        }
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false), context);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, int position) {
        // convert runs before the listeners are attached, and the listeners are attached again on
        // each bind, so a recycled holder reports the row it currently shows.
        convert(holder, mDataList.get(position), position);
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition is read at tap time, so a row moved after binding reports
                    // its new index; it is RecyclerView.NO_POSITION (-1) while the row is being
                    // removed.
                    onItemClickListener.onItemClick(v, holder.getAdapterPosition());
                }
            });
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    onItemClickListener.onItemLongClick(v, holder.getAdapterPosition());
                    // Returning true consumes the long press, so a normal click is not also
                    // delivered.
                    return true;
                }
            });
        }
    }

    public abstract void convert(MyViewHolder holder, HomeDiscoverInfo info, int position);

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

    /**
     * Only affects rows bound after this call; rows already bound keep the handlers they got until
     * they are rebound.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
