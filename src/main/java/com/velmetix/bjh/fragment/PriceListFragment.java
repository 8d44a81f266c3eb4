/*
 * Lists bid records, styling row 0 as the leading or concluded bid and every other row as outbid.
 * The parent feeds rows through setData, which may be called before the view exists. setData
 * always updates the shared lists but touches nullView and the adapter only once they have been
 * created, and initView later binds the adapter to whatever lists already holds. goodsStat, set by
 * setData, decides how row 0 reads, so it must be set before the rows are drawn.
 */
package com.velmetix.bjh.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.tallatra.bjhpm.R;

import com.velmetix.bjh.common.adapter.MyBaseAdapter;
import com.velmetix.bjh.common.adapter.MyViewHolder;
import com.velmetix.bjh.common.fragment.BaseFragment;
import com.velmetix.bjh.common.view.NullView;
import com.velmetix.bjh.entity.PriceListInfo;

import java.util.ArrayList;
import java.util.List;

public class PriceListFragment extends BaseFragment {

    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.null_view)
    NullView nullView;

    /**
     * Shared with the adapter. setData changes it in place.
     */
    private List<PriceListInfo> lists = new ArrayList<>();

    private MyBaseAdapter<PriceListInfo> adapter;

    @Override
    protected int getLayoutResId() {
        return com.velmetix.bjh.R.layout.fragment_price_list;
    }

    @Override
    public void doFlow(View view) {
        initView(view);

    }

    /**
     * The goods state passed to setData. A value of 4 gives row 0 the concluded label, and any
     * other value gives it the leading label.
     */
    private int goodsStat;

    private void initView(View view) {
        nullView.setNullText("暂时还没有出价记录哦~");
        adapter = new MyBaseAdapter<PriceListInfo>(context, lists, com.velmetix.bjh.R.layout.list_item_make_price) {
            @Override
            public void convert(MyViewHolder holder, PriceListInfo info, int position) {
                holder.setText(R.id.tv_money, "¥" + info.getPrice())
                        .setText(R.id.tv_time, info.getTime());
                // Type 2 rows show the avatar and name in the rl_zcr block and hide rl_header, and
                // other types do the reverse. Both visibilities are set each time because holders
                // are recycled.
                if (info.getType() == 2) {
                    // An empty head URL loads the default picture, replacing a recycled avatar.
                    holder.setImageURI(com.velmetix.bjh.R.id.riv_header_zcr, info.getHead());
                    holder.setText(R.id.tv_name, info.getNick());
                    holder.getView(com.velmetix.bjh.R.id.rl_header).setVisibility(View.GONE);
                    holder.getView(com.velmetix.bjh.R.id.rl_zcr).setVisibility(View.VISIBLE);

                } else {
                    holder.setImageURI(com.velmetix.bjh.R.id.riv_header, info.getHead());
                    holder.setText(R.id.tv_name, info.getNick());
                    holder.getView(com.velmetix.bjh.R.id.rl_header).setVisibility(View.VISIBLE);
                    holder.getView(com.velmetix.bjh.R.id.rl_zcr).setVisibility(View.GONE);
                }
                TextView tvName = holder.getView(R.id.tv_name);
                TextView tvMoney = holder.getView(R.id.tv_money);
                TextView tvType = holder.getView(R.id.tv_type);
                TextView tvTime = holder.getView(R.id.tv_time);
                // Only the first row gets red text and the concluded or leading label, and every
                // other row gets the outbid label in gray. Colors are set on both branches so that
                // a recycled first-row holder does not keep its red text.
                if (position == 0) {
                    if(goodsStat == 4){
                        holder.setText(R.id.tv_type, "成交");
                    }else {
                        holder.setText(R.id.tv_type, "领先");
                    }
                    tvMoney.setTextColor(getResources().getColor(com.velmetix.bjh.R.color.text_red));
                    tvName.setTextColor(getResources().getColor(com.velmetix.bjh.R.color.text_red));
                    tvType.setTextColor(getResources().getColor(com.velmetix.bjh.R.color.text_red));
                    tvTime.setTextColor(getResources().getColor(com.velmetix.bjh.R.color.text_red));
                } else {
                    holder.setText(R.id.tv_type, "出局");
                    tvMoney.setTextColor(getResources().getColor(com.velmetix.bjh.R.color.colorGray5));
                    tvName.setTextColor(getResources().getColor(com.velmetix.bjh.R.color.colorGray5));
                    tvType.setTextColor(getResources().getColor(com.velmetix.bjh.R.color.colorGray5));
                    tvTime.setTextColor(getResources().getColor(com.velmetix.bjh.R.color.colorGray5));
                }
            }
        };
        rv.setAdapter(adapter);

        LinearLayoutManager manager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        rv.setLayoutManager(manager);

    }

    private boolean lastMargin = false;

    /**
     * isClear empties the list before adding. A batch of more than one record is appended in
     * order, while a single record is inserted at the front so it becomes row 0. For example, [B,
     * A] plus [C] becomes [C, B, A]. A null list adds nothing but still updates the empty view and
     * the adapter.
     */
    public void setData(List<PriceListInfo> list, int goodsType, boolean isClear) {
        this.goodsStat = goodsType;
        if (isClear) {
            lists.clear();
        }
        if (list != null) {
            if (list.size() > 1) {
                lists.addAll(list);
            } else {
                lists.addAll(0, list);
            }
        }
        // nullView is null until the view is bound, so an early call only fills lists. The adapter
        // is null until initView, and when it is created it picks up the data already in lists.
        if (nullView != null) {
            if (lists.size() == 0) {
                nullView.setVisibility(View.VISIBLE);
            } else {
                nullView.setVisibility(View.GONE);
            }
        }

        if (adapter == null) return;
        adapter.notifyDataSetChanged();
    }


    public void setMargin(boolean last) {
    }
}
