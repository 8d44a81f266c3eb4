/*
 * Shows an auction chat as a RecyclerView list whose rows use one of ten layouts, picked from each
 * ChatRecordInfo's numeric type and, for bids and text, whether the sender's user_id equals the
 * userId passed in. RecyclerView first calls getItemViewType to turn a record into a view-type
 * code, then onCreateViewHolder inflates that code's layout into a MyViewHolder. onBindViewHolder
 * hands the record to the subclass's convert and then attaches click and long-click handlers when
 * a listener is set. The records list and the listener are the state shared by these calls.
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
import com.velmetix.bjh.entity.ChatRecordInfo;

import java.util.ArrayList;
import java.util.List;

public abstract class AuctionChatMultiTypeAdapter extends RecyclerView.Adapter<MyViewHolder> {

    /**
     * These codes 0 to 9 are view types, not record types: getItemViewType maps record types such
     * as 5 or 4001 onto them, and onCreateViewHolder maps them onto layouts.
     */
    public static final int ITEM_SEND_PRICE_ME = 0;
    public static final int ITEM_SEND_PRICE_OTHER = 1;
    public static final int ITEM_SEND_TEXT_ME = 2;
    public static final int ITEM_SEND_TEXT_OTHER = 3;
    public static final int ITEM_SEND_RED_PACKET = 4;
    public static final int ITEM_SEND_PREVIEW = 5;
    public static final int ITEM_SEND_PIC = 6;
    public static final int ITEM_NULL = 7;
    public static final int ITEM_SUCCESS_IN_RAND = 8;
    public static final int ITEM_EMPTY = 9;


    /**
     * The constructor replaces this empty list with the caller's list, so the adapter reads the
     * same list the caller changes, and the caller must notify the adapter after each change.
     */
    private List<ChatRecordInfo> datas = new ArrayList<>();
    private Context context;
    /**
     * Bid records (type 1) and text records (types 5 and 102) are compared with this id to choose
     * the "me" or "other" layout.
     */
    private String userId;


    public AuctionChatMultiTypeAdapter(Context context, List<ChatRecordInfo> datas, String userId) {
        this.context = context;
        this.datas = datas;
        this.userId = userId;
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
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // This default layout is kept for any view type outside 0 to 9.
        int layoutId = R.layout.list_item_auction_user_send_price;
        if (viewType == ITEM_SEND_PRICE_OTHER) {
            //区分左右（自己发送的价格显示背景颜色为不同）
            layoutId = R.layout.list_item_auction_other_send_price;
        } else if (viewType == ITEM_SEND_PRICE_ME) {
            layoutId = R.layout.list_item_auction_user_send_price;
        } else if (viewType == ITEM_SEND_TEXT_ME) {
            layoutId = R.layout.list_item_auction_user_send_text;
        } else if (viewType == ITEM_SEND_TEXT_OTHER) {
            layoutId = R.layout.list_item_auction_other_send_text;
        } else if (viewType == ITEM_SEND_RED_PACKET) {
            layoutId = R.layout.list_item_auction_user_send_red_packet;
        } else if (viewType == ITEM_SEND_PREVIEW) {
            layoutId = R.layout.list_item_auction_send_preview;
        } else if (viewType == ITEM_SEND_PIC) {
            layoutId = R.layout.list_item_auction_send_pic;
        } else if (viewType == ITEM_NULL) {
            layoutId = R.layout.list_item_pm_chat_null;
        } else if (viewType == ITEM_SUCCESS_IN_RAND) {
            layoutId = R.layout.list_item_auction_send_in_rand;
        } else if (viewType == ITEM_EMPTY) {
            layoutId = R.layout.list_item_empty;
        }
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false), context);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // convert fills the row first; the handlers are then attached again on every bind, because
        // a recycled holder may last have been bound with a different listener field.
        convert(holder, datas.get(position), position);
        setUpItemEvent(holder);
    }


    public void setUpItemEvent(final MyViewHolder holder){
        if (onItemClickListener != null){
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition is -1 (NO_POSITION) while a row is being removed or while
                    // a data change is waiting for layout, so such taps are dropped.
                    int position = holder.getAdapterPosition();
                    if (position >=0){
                        onItemClickListener.onItemClick(holder.itemView,position);
                    }
                }
            });

            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Long presses at -1 are dropped, as clicks are.
                    int position = holder.getAdapterPosition();
                    if (position >= 0){
                        onItemClickListener.onItemLongClick(holder.itemView,position);
                    }
                    // Returning true consumes the long press, so releasing it does not also
                    // trigger the click listener.
                    return true;
                }
            });
        }
    }


    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * Subclasses fill in the row's views here; position is the bind position, and info is already
     * datas.get(position).
     */
    public abstract void convert(MyViewHolder holder, ChatRecordInfo info,int position);


    /**
     * The handlers read this field when a tap happens, so setting a new non-null listener also
     * affects rows that are already bound.
     */
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(final OnItemClickListener onItemClickListener){
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * 根据类型返回不同item条目
     */
    @Override
    public int getItemViewType(final int position) {
        //获取单条聊天记录
        ChatRecordInfo info = datas.get(position);
        //获取聊天记录类型
        int type = datas.get(position).getType();
        // Example: a type 1 record whose user_id equals userId becomes ITEM_SEND_PRICE_ME and uses
        // list_item_auction_user_send_price; any other sender gets the other-price layout.
        if (type == 1) {
            //价格出价类型
            //判断此item记录的id是用户自己还是拍卖官的id
            if (info.getUser_id().equals(userId)) {
                //是用户自己的
                return ITEM_SEND_PRICE_ME;
            } else {
                return ITEM_SEND_PRICE_OTHER;
            }

        } else if (type == 2) {
            // Type 2 records always use the other-sender price layout, whatever their user_id.
            return ITEM_SEND_PRICE_OTHER;

        } else if (type == 3) {
            return ITEM_SEND_TEXT_OTHER;

        } else if (type == 5 || type == 102) {
            //判断是用户还是竞拍的聊天消息（文字）
            if (info.getUser_id().equals(userId)) {
                //是用户自己的
                return ITEM_SEND_TEXT_ME;
            } else {
                // Types 5 and 102 share the same me/other check as bids, but they choose between
                // the two text layouts.
                return ITEM_SEND_TEXT_OTHER;
            }
        } else if (type == 4) {
            return ITEM_SEND_PIC;
        } else if (type == 6) {
            return ITEM_SEND_PREVIEW;
        } else if (type == 7) {
            return ITEM_SEND_RED_PACKET;
        } else if (type == 17) {
            return ITEM_SUCCESS_IN_RAND;
        } else if (type == 4001) {
            // Type 4001 gets the list_item_pm_chat_null layout.
            return ITEM_NULL;
        } else {
            // Any record type not listed above, such as 8, gets ITEM_EMPTY and so list_item_empty.
            return ITEM_EMPTY;
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
        void onItemLongClick(View view, int position);
    }


}
