/*
 * Multi-type RecyclerView adapter for the member benefits page. Each item's getType() value serves
 * directly as the view type, and onCreateViewHolder maps it to a layout. Types with no branch,
 * including ITEM_GOODS_REC, fall back to the goods-recommendation layout. Subclasses fill rows in
 * convert, and this class attaches the optional click listeners on every bind. In a
 * StaggeredGridLayoutManager, header, pray and fsk rows span the full width.
 */
package com.velmetix.bjh.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.velmetix.bjh.R;
import com.velmetix.bjh.common.adapter.MyBaseAdapter;
import com.velmetix.bjh.common.adapter.MyViewHolder;
import com.velmetix.bjh.entity.MemberRightBigInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 会员权益多类型适配器
 */
public abstract class MemberRightBigAdapter extends RecyclerView.Adapter<MyViewHolder> {


    private MyBaseAdapter.OnItemClickListener onItemClickListener;
    /**
     * Replaced by the constructor argument, which is held by reference, so the caller's list is
     * the live data source.
     */
    private  List<MemberRightBigInfo> datas = new ArrayList<>();
    private  Context context;
    /**
     * These values must equal what MemberRightBigInfo.getType() returns, because getItemViewType
     * passes that value straight through.
     */
    public static final int ITEM_HEADER = 0; //头
    public static final int ITEM_PRAY = 1; //祈福
    public static final int ITEM_BB = 2;
    public static final int ITEM_FSK = 3;
    public static final int ITEM_PM_SERVER = 4;
    public static final int ITEM_LIVE_ANIM = 5; //直播动画
    public static final int ITEM_FORWARD_BUY = 7; //预售
    public static final int ITEM_VIP_SERVER = 8; //vip服务
    public static final int ITEM_GOODS_REC = 9; //商品推荐
    public static final int ITEM_BANNER = 999; //轮播图
    public static final int ITEM_LIMIT_BUY = 12; //限时购



    public MemberRightBigAdapter(Context context,List<MemberRightBigInfo> datas) {
        this.context = context;
        this.datas = datas;

    }



    /**
     * Full-span is set when the row attaches rather than when it is created, because only then is
     * the LayoutParams known to come from a staggered grid. In a linear or plain grid layout the
     * instanceof check fails and nothing changes.
     */
    @Override
    public void onViewAttachedToWindow(@NonNull MyViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        int position = holder.getLayoutPosition();
        if (datas.get(position).getType() == ITEM_HEADER || datas.get(position).getType() == ITEM_PRAY || datas.get(position).getType() == ITEM_FSK){
            ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
            if (lp != null && lp instanceof StaggeredGridLayoutManager.LayoutParams) {
                ((StaggeredGridLayoutManager.LayoutParams) lp).setFullSpan(true);
            }
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        recyclerView.getLayoutManager();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Default layout: any view type not matched below, e.g. ITEM_GOODS_REC (9) or an unlisted
        // 6, inflates this one.
        int layoutId = R.layout.list_item_member_right_vip_goodsrec;
        if(viewType== ITEM_HEADER){
            layoutId = R.layout.list_item_member_right_head;
        }else if(viewType== ITEM_PRAY){
            layoutId = R.layout.list_item_member_right_pray;
        } else if(viewType== ITEM_BB){
            layoutId = R.layout.list_item_member_right_bb;
        } else if(viewType== ITEM_FSK){
            layoutId = R.layout.list_item_member_right_fsk;
        }else if(viewType== ITEM_BANNER){
            layoutId = R.layout.list_item_member_right_banner;
        }  else if(viewType== ITEM_LIMIT_BUY){
            layoutId = R.layout.list_item_member_right_limit_buy;
        }else if(viewType==ITEM_VIP_SERVER){
            layoutId= R.layout.list_item_member_right_vip_server;
        }else if(viewType==ITEM_FORWARD_BUY){
            layoutId= R.layout.list_item_member_right_vip_forwardbuy;
        }else if(viewType==ITEM_PM_SERVER){
            layoutId= R.layout.list_item_member_right_pmserver;
        }else if(viewType==ITEM_LIVE_ANIM){
            layoutId= R.layout.list_item_member_right_liveanim;
        }
        // The adapter's own context is handed to the holder, while inflation uses the parent's
        // context.
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false),context);
    }




    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        convert(holder, datas.get(position), position);
        // Listeners are reattached on each bind so recycled holders always carry them; if no
        // listener is set, recycled holders keep none from this adapter.
        setUpItemEvent(holder);
    }
    public abstract void convert(MyViewHolder holder, MemberRightBigInfo t, int postion);


    public void setUpItemEvent(final MyViewHolder holder) {
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition may be RecyclerView.NO_POSITION (-1) while the row is
                    // being removed; the value is passed on unchecked.
                    int layoutPosition = holder.getAdapterPosition();
                    onItemClickListener.onItemClick(holder.itemView ,layoutPosition);
                }
            });

            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int layoutPosition =holder.getAdapterPosition();
                    onItemClickListener.onItemLongClick(holder.itemView, layoutPosition);
                    // Returning false leaves the long press unconsumed, so Android can also
                    // deliver the normal click when the finger lifts.
                    return false;
                }
            });
        }

    }


    @Override
    public int getItemCount() {
        return datas.size();
    }


    /**
     * The setter takes MyBaseAdapter.OnItemClickListener, the type the click code above calls.
     */
    public void setOnItemClickListener(MyBaseAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemViewType(int position) {
        // The raw type is returned with no mapping or fallback, so the view type can be any int
        // the data holds.
        return datas.get(position).getType();
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
        void onItemLongClick(View view, int position);
    }
}
