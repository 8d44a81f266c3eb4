/*
 * ListView adapter for the goods rows inside one order. Each row shows the name, an image, the
 * quantity, an optional shipping status, an optional spec line, the price and a swap-goods badge.
 * Views are cached in a ViewHolder stored as the row's tag. The bb and flag values given at
 * construction apply to every row. When bb is positive, the price reads as coins plus any cash
 * part; otherwise it shows the cash figure next to the tvSYB label.
 */
package com.velmetix.bjh.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.tallatra.bjhpm.R;

import com.velmetix.bjh.common.util.Utils;
import com.velmetix.bjh.entity.BJOrderListInfo;

import java.util.List;

public class OrderItemAdapter extends ArrayAdapter<BJOrderListInfo.GoodsListBean> {
    private Context context;
    private int resource;
    private List<BJOrderListInfo.GoodsListBean> list;
    private LayoutInflater layoutInflater;
    /**
     * Coin amount shown for every row; any value above 0 switches all rows to coin pricing.
     */
    private int bb;
    /**
     * 0 lets rows show their ship status; any other value hides it.
     */
    private int is_show_status;

    public OrderItemAdapter(@NonNull Context context, int resource, int bb, @NonNull List<BJOrderListInfo.GoodsListBean> objects, int flag) {
        super(context, resource, objects);
        this.context = context;
        this.list = objects;
        this.bb = bb;
        this.is_show_status = flag;
        this.resource = resource;
        this.layoutInflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        ViewHolder holder = null;
        final BJOrderListInfo.GoodsListBean item = list.get(position);
        // A new row is inflated without a parent, and its holder is saved as the tag. Recycled
        // rows reuse the holder, so each field below must be set on every call.
        if(convertView==null){
            convertView = layoutInflater.inflate(resource,null);
            holder = new ViewHolder();
            holder.ivPic = convertView.findViewById(R.id.iv_pic);
            holder.tvName = convertView.findViewById(R.id.tv_name);
            holder.tvMoney = convertView.findViewById(R.id.tv_money);
            holder.tvNum = convertView.findViewById(com.velmetix.bjh.R.id.tv_num);
            holder.tvSYB = convertView.findViewById(com.velmetix.bjh.R.id.tv_syb);
            holder.tvHG = convertView.findViewById(com.velmetix.bjh.R.id.tv_hg);
            holder.tvSpecs = convertView.findViewById(com.velmetix.bjh.R.id.tv_specs);
            holder.tvStatus = convertView.findViewById(com.velmetix.bjh.R.id.tv_status);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder)convertView.getTag();
        }
        holder.tvName.setText(item.getGoods_name());
        // Uses the small spec image unless it is empty, then falls back to the original image.
        Utils.showImgUrl(context, TextUtils.isEmpty(item.getSpec_img_s())?item.getOriginal_img():item.getSpec_img_s(), holder.ivPic,3);
        holder.tvNum.setText("x"+item.getGoods_num());
        // Both branches set visibility, so a recycled row never keeps a status left over from an
        // earlier item.
        if(is_show_status == 0 && !TextUtils.isEmpty(item.getShip_status())){
            holder.tvStatus.setVisibility(View.VISIBLE);
            holder.tvStatus.setText(item.getShip_status());
        }else{
            holder.tvStatus.setVisibility(View.GONE);
        }

        // With a spec line the name is cut to one line, and without it to two, keeping the row
        // height similar.
        if(!TextUtils.isEmpty(item.getSpec_key_name())){
            holder.tvSpecs.setVisibility(View.VISIBLE);
            holder.tvSpecs.setText(item.getSpec_key_name());
            holder.tvName.setMaxLines(1);
            holder.tvName.setEllipsize(TextUtils.TruncateAt.END);
        }else{
            holder.tvSpecs.setVisibility(View.GONE);
            holder.tvName.setMaxLines(2);
            holder.tvName.setEllipsize(TextUtils.TruncateAt.END);
        }

        if(bb>0){
            holder.tvSYB.setVisibility(View.GONE);
            // Commas are removed before parsing, e.g. "1,299.00" parses as 1299. With bb 200 this
            // shows "200宝币+1,299元" after ".00" is dropped. A zero price shows "200宝币". A price
            // string that is not numeric makes Double.valueOf throw.
            if(Double.valueOf(item.getMember_goods_price_num().replaceAll(",",""))>0){
                holder.tvMoney.setText(bb+"宝币+"+item.getMember_goods_price_num()
                        .replace(".00","")+"元");
            }else{
                holder.tvMoney.setText(bb+"宝币");
            }
        }else{
            holder.tvSYB.setVisibility(View.VISIBLE);
            // Removes every ".00" in the string, so "58.00" becomes "58" while "58.50" stays as
            // is.
            holder.tvMoney.setText(""+item.getMember_goods_price_num().replace(".00",""));
        }
        // Only the value 1 shows the swap badge; any other value hides it.
        if (item.getIs_swap_goods() == 1){
            holder.tvHG.setVisibility(View.VISIBLE);
        }else {
            holder.tvHG.setVisibility(View.GONE);
        }
        return convertView;
    }

    private class ViewHolder{
        private ImageView ivPic;
        private TextView tvName;
        private TextView tvMoney;
        private TextView tvNum;
        private TextView tvSYB;
        private TextView tvHG;
        private TextView tvSpecs;
        private TextView tvStatus;
    }
}
