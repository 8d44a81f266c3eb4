/*
 * Shows a home feed of mixed item kinds from a list of HomeDiscoverInfo, where each item's
 * getType() code picks both the view type and the layout to inflate. HOME_REC_VP items get a
 * SimpleCategoryViewHolder that binds itself and is also kept in a field. Every other kind gets a
 * MyViewHolder that a subclass fills in convert(). In a grid or staggered grid, HOME_REC items are
 * given a different width from all other items. getCurrentChildRecyclerView() and destroy() reach
 * the nested list and its cleanup through the kept holder, so they do nothing until a HOME_REC_VP
 * holder exists.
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
import com.velmetix.bjh.common.adapter.MyViewHolder;
import com.velmetix.bjh.entity.HomeDiscoverInfo;
import com.velmetix.bjh.view.ChildRecyclerView;
import com.velmetix.bjh.view.SimpleCategoryViewHolder;

import java.util.ArrayList;

public abstract class HomeMultiTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * These codes are used both as the values stored in HomeDiscoverInfo.getType() and as the
     * RecyclerView view types, so getItemViewType can return a data type unchanged.
     */
    public static final int HOME_BANNER = 0;
    //分类
    public static final int HOME_CLASS = 1;
    public static final int HOME_BANNER_PIC = 2;
    public static final int HOME_LIVE = 3;
    public static final int HOME_LIMIT_TIME = 4;
    public static final int HOME_WEEK_NEW = 5;
    public static final int HOME_BOOM_RAND = 6;
    public static final int HOME_REC_VP = 7;
    public static final int HOME_REC = 8;
    public static final int ITEM_BOTTOM = 9;
    public static final int HOME_REC_TITLE = 10;
    public static final int HOME_EMPTY_BANNER = 11;
    public static final int HOME_CIRCLE = 12;
    public static final int HOME_CUSTOMIZATION = 13;
    public static final int HOME_APPRECIATE = 14;
    /**
     * The caller's list is held by reference and indexed directly by adapter position, so the
     * caller must notify the adapter after changing it.
     */
    private ArrayList<HomeDiscoverInfo> mDataList;
    private Context context;

    /**
     * Holds the most recently created HOME_REC_VP holder; creating another one replaces it.
     */
    private SimpleCategoryViewHolder recViewHolder;

    public HomeMultiTypeAdapter(ArrayList<HomeDiscoverInfo> mDataList, Context context) {
        this.mDataList = mDataList;
        this.context = context;
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // The data type is read from the list rather than from holder.getItemViewType(). The
        // layout position is therefore assumed to index mDataList correctly.
        int position = holder.getLayoutPosition();
        int itemViewType = mDataList.get(position).getType();

        // 除推荐外的条目占满整行
        if (itemViewType != HOME_REC) {
            ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
            // This only has an effect under a StaggeredGridLayoutManager. There, every item except
            // HOME_REC spans all columns, and HOME_REC items share a row column by column.
            if (lp != null && lp instanceof StaggeredGridLayoutManager.LayoutParams) {
                StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) lp;
                layoutParams.setFullSpan(true);
            }
        }

    }


    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // Under a GridLayoutManager, HOME_REC items take 2 spans and all others take 1. With a
        // span count of 2, for example, each HOME_REC item fills a row while two items of any
        // other kind share one.
        if (layoutManager instanceof GridLayoutManager) {
            //设置 SpanSizeLookup
            ((GridLayoutManager) layoutManager).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    int viewItemType = getItemViewType(position);
                    if (HOME_REC != viewItemType) {
                        return 1;
                    } else {
                        return 2;
                    }
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Every listed code maps to itself. Any other code, for example 99, falls through to
        // HOME_REC_VP, so an unknown item gets the SimpleCategoryViewHolder.
        if (mDataList.get(position).getType() == HOME_BANNER) {
            return HOME_BANNER;
        } else if (HOME_CLASS == mDataList.get(position).getType()) {
            return HOME_CLASS;
        } else if (HOME_BANNER_PIC == mDataList.get(position).getType()) {
            return HOME_BANNER_PIC;
        } else if (HOME_LIVE == mDataList.get(position).getType()) {
            return HOME_LIVE;
        } else if (HOME_LIMIT_TIME == mDataList.get(position).getType()) {
            return HOME_LIMIT_TIME;
        } else if (HOME_WEEK_NEW == mDataList.get(position).getType()) {
            return HOME_WEEK_NEW;
        } else if (HOME_BOOM_RAND == mDataList.get(position).getType()) {
            return HOME_BOOM_RAND;
        } else if (HOME_REC_VP == mDataList.get(position).getType()) {
            return HOME_REC_VP;
        } else if (HOME_REC == mDataList.get(position).getType()) {
            return HOME_REC;
        } else if (ITEM_BOTTOM == mDataList.get(position).getType()) {
            return ITEM_BOTTOM;
        } else if (HOME_REC_TITLE == mDataList.get(position).getType()) {
            return HOME_REC_TITLE;
        } else if (HOME_EMPTY_BANNER == mDataList.get(position).getType()) {
            return HOME_EMPTY_BANNER;
        } else if (HOME_CIRCLE == mDataList.get(position).getType()) {
            return HOME_CIRCLE;
        } else if (HOME_CUSTOMIZATION == mDataList.get(position).getType()) {
            return HOME_CUSTOMIZATION;
        } else if (HOME_APPRECIATE == mDataList.get(position).getType()) {
            return HOME_APPRECIATE;
        } else {
            return HOME_REC_VP;
        }
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int layoutId;
        // Since getItemViewType only returns listed codes, the final else is reached only if this
        // method is called with some other view type.
        if (viewType == HOME_BANNER) {
            layoutId = R.layout.list_item_home_banner;
        } else if (viewType == HOME_CLASS) {
            layoutId = R.layout.list_item_home_classes;
        } else if (viewType == HOME_CIRCLE) {
            layoutId = R.layout.list_item_home_circle;
        } else if (viewType == HOME_CUSTOMIZATION) {
            layoutId = R.layout.list_item_home_customization;
        } else if (viewType == HOME_APPRECIATE) {
            layoutId = R.layout.list_item_home_appreciate;
        } else if (viewType == HOME_BANNER_PIC) {
            layoutId = R.layout.list_item_home_pic_banner;
        } else if (viewType == HOME_LIVE) {
            layoutId = R.layout.list_item_home_live;
        } else if (viewType == HOME_LIMIT_TIME) {
            layoutId = R.layout.list_item_home_limittime_activity;
        } else if (viewType == HOME_WEEK_NEW) {
            layoutId = R.layout.list_item_home_week_new;
        } else if (viewType == HOME_BOOM_RAND) {
            layoutId = R.layout.list_item_home_boom_goods;
        } else if (viewType == HOME_REC) {
            layoutId = R.layout.list_item_home_rec;
        } else if (viewType == HOME_REC_TITLE) {
            layoutId = R.layout.list_item_title_rec;
        } else if (viewType == ITEM_BOTTOM) {
            layoutId = R.layout.list_item_home_discover_bottow;
        } else if (viewType == HOME_EMPTY_BANNER) {
            layoutId = R.layout.layout_empty_banner;
        } else if (viewType == HOME_REC_VP) {
            // HOME_REC_VP returns early with its own holder type and stores it in recViewHolder.
            // Later lookups of the nested list and destroy() depend on that field.
            return recViewHolder = new SimpleCategoryViewHolder(LayoutInflater.from(parent.getContext()).inflate((R.layout.list_item_home_rec_vp), parent, false), context);
        } else {
            // 默认使用banner布局
            layoutId = R.layout.list_item_home_banner;
        }

        // Every other kind shares MyViewHolder, and only the layout differs.
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false), context);
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {

        // The holder's class decides the binding path: MyViewHolder goes to the subclass's
        // convert(), while SimpleCategoryViewHolder binds the item itself.
        if (holder instanceof MyViewHolder) {
            convert((MyViewHolder) holder, mDataList.get(position), position);
        } else if ((holder instanceof SimpleCategoryViewHolder)) {

            ((SimpleCategoryViewHolder) holder).bindData(mDataList.get(position));
        }
    }

    /**
     * Subclasses fill the views of every kind except HOME_REC_VP. The position is passed along
     * with the item taken from that position.
     */
    public abstract void convert(MyViewHolder myViewHolder, HomeDiscoverInfo discoverInfo, int position);

    @Override
    public int getItemCount() {
        return mDataList.size();
    }


    /**
     * Returns null while no HOME_REC_VP holder has been created yet.
     */
    public ChildRecyclerView getCurrentChildRecyclerView() {
        if (recViewHolder != null) {
            return recViewHolder.getCurrentChildRecyclerView();
        }
        return null;
    }
    /**
     * item的点击事件
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

    /**
     * 释放资源
     */
    public void destroy() {

        // Only the kept HOME_REC_VP holder is released here, and nothing happens if none was
        // created.
        if (recViewHolder != null) {
            recViewHolder.destroy();
        }
    }
}
