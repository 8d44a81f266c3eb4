/*
 * Feeds the picture URLs of a casket's jewellery list into image items made by
 * AutoPollGoodAdapter's shared 40 dp square holder, rounding every corner by 4. Positions past the
 * end of the list wrap with a modulo, so the huge item count cycles through the same pictures.
 */
package com.velnetro.common_base.weight;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velnetro.common_base.entry.CasketInfo;
import com.velnetro.common_base.utils.CommonUtils;

import java.util.List;

/**
 * Jewellery pictures of a casket for an AutoPollRecyclerView; two or more repeat without end.
 */
public class AutoPollAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private final List<CasketInfo.ListBean.JewelryListBean> data;

    public AutoPollAdapter(Context context, List<CasketInfo.ListBean.JewelryListBean> data, boolean isCanPoll) {
        this.context = context;
        this.data = data;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each item is a bare ImageView, which onBindViewHolder casts itemView back to.
        return AutoPollGoodAdapter.imageHolder(context, 40);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The modulo maps the virtual index back into the list: with 3 pictures, position 7 shows
        // picture 1.
        CommonUtils.showImgUrl(context, data.get(position % data.size()).getPic(), (ImageView) holder.itemView, 4,
                RoundedCornersTransformation2.CornerType.ALL);
    }

    @Override
    public int getItemCount() {
        // Two or more pictures repeat without end (as AutoPollLimitTimeAdapter).
        return data.size() < 2 ? data.size() : Integer.MAX_VALUE;
    }
}
