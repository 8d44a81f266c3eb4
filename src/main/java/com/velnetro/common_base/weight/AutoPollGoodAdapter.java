/*
 * Builds square image items through the shared imageHolder factory, which AutoPollAdapter also
 * uses. Each wrapped position's URL is then loaded either as a Glide circle crop or through
 * CommonUtils.showImgUrl with rounded corners. The list is read again on every bind, so its size
 * decides both the wrap and the item count.
 */
package com.velnetro.common_base.weight;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.velnetro.common_base.utils.CommonUtils;

import java.util.List;

/**
 * Goods (or, with isCircle, round head) pictures for an AutoPollRecyclerView; two or more repeat
 * without end.
 */
public class AutoPollGoodAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private final List<String> data;
    private final boolean isCircle;

    public AutoPollGoodAdapter(Context context, List<String> data, boolean isCanPoll) {
        this(context, data, isCanPoll, false);
    }

    public AutoPollGoodAdapter(Context context, List<String> data, boolean isCanPoll, boolean isCircle) {
        this.context = context;
        this.data = data;
        this.isCircle = isCircle;
    }

    /** A square picture of sizeDp with a small gap after it. */
    static RecyclerView.ViewHolder imageHolder(Context context, int sizeDp) {
        ImageView iv = new ImageView(context);
        RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(CommonUtils.dp2px(sizeDp), CommonUtils.dp2px(sizeDp));
        lp.rightMargin = CommonUtils.dp2px(5);
        iv.setLayoutParams(lp);
        iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // An empty anonymous subclass is needed because RecyclerView.ViewHolder is abstract. The
        // ImageView becomes its itemView, which the adapters cast back when binding.
        return new RecyclerView.ViewHolder(iv) {
        };
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Round heads use 24 dp items, all other pictures 40 dp.
        return imageHolder(context, isCircle ? 24 : 40);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // With 2 URLs, position 5 reads URL 1 (5 % 2).
        String url = data.get(position % data.size());
        // Circle mode skips showImgUrl and crops with Glide's circleCropTransform; otherwise all
        // four corners are rounded by 4.
        if (isCircle) Glide.with(context).load(url).apply(RequestOptions.circleCropTransform()).into((ImageView) holder.itemView);
        else CommonUtils.showImgUrl(context, url, (ImageView) holder.itemView, 4, RoundedCornersTransformation2.CornerType.ALL);
    }

    @Override
    public int getItemCount() {
        // Two or more pictures repeat without end (as AutoPollLimitTimeAdapter).
        return data.size() < 2 ? data.size() : Integer.MAX_VALUE;
    }
}
