/*
 * RecyclerView adapter for a looping strip of pictures. With two or more URLs it reports
 * Integer.MAX_VALUE items and maps each position back into the data with a modulo, so scrolling
 * never reaches an end. Zero or one URL is shown as is, with no looping. Each row draws its
 * picture plus the same border image and forwards picture taps to an optional listener, without
 * the position.
 */
package com.velmetix.bjh.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velmetix.bjh.R;
import com.velmetix.bjh.common.adapter.MyViewHolder;

import java.util.List;

public class AutoPollLimitTimeAdapter extends RecyclerView.Adapter<MyViewHolder> {
    private final Context mContext;
    private final List<String> mData;
    /**
     * 无限循环的开关
     */
    private boolean isCanPoll;

    private String borderUrl;

    public AutoPollLimitTimeAdapter(Context context, List<String> data, String border, boolean isCanPoll) {
        mContext = context;
        mData = data;
        this.isCanPoll = isCanPoll;
        this.borderUrl = border;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.list_item_home_limittime_goods_pic, parent, false);
        return new MyViewHolder(rootView, mContext);
    }

    //绑定数据，按位置循环取图片
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        // Example: with 3 URLs, position 7 maps to 7 % 3 = 1, the second URL.
        holder.setImageURI(cn.tallatra.bjhpm.R.id.iv_pic, mData.get(position % mData.size()), 1);
        holder.setImageURI(R.id.iv_border, borderUrl, 1);
        // The listener is read at click time, so it can be set after rows are bound.
        holder.getView(cn.tallatra.bjhpm.R.id.iv_pic).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick();
                }
            }
        });

    }

    //数据多于一条时返回极大的条目数，实现无限循环滚动
    @Override
    public int getItemCount() {
        // An empty list yields 0 rows, so the modulo in onBindViewHolder never runs with size 0.
        // One item yields a single, non-looping row.
        return mData.size() < 2 ? mData.size() : Integer.MAX_VALUE;
    }

    public interface OnItemClickListener {
        void onItemClick();
    }


    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
