/*
 * Binds a list of goods tag style beans into small tag rows for an AdapterView, one inflated
 * layout_selling_points row per bean. Each row is inflated once, and its four child views are
 * cached in a ViewHolder stored as the view tag so later binds reuse them. getView first resets
 * visibility and padding, then the bean's numeric id picks the first tag's text color, background
 * and left drawable. Ids 16 and 17 also show a second tag with two separate texts. A null bean or
 * an id below 1 hides the whole row.
 */
package com.velmetix.bjh.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velmetix.bjh.R;
import com.velmetix.bjh.common.util.Utils;
import com.velmetix.bjh.entity.HomeRecInfo;

import java.util.ArrayList;
import java.util.List;

public class TagViewSellingPointsAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater mInflater;
    private List<HomeRecInfo.GoodsTagStyleBean> list;

    /**
     * The caller's list is kept by reference, so later changes to it show up after
     * notifyDataSetChanged, and getList returns that same object.
     */
    public TagViewSellingPointsAdapter(Context context, List<HomeRecInfo.GoodsTagStyleBean> list) {
        this.context = context;
        this.mInflater = LayoutInflater.from(context);
        this.list = new ArrayList<>();
        this.list = list;
    }

    public List<HomeRecInfo.GoodsTagStyleBean> getList() {
        return list;
    }

    /**
     * Swaps in a new list, which may be null, and tells the attached view to query getCount and
     * getView again.
     */
    public void setItems(List<HomeRecInfo.GoodsTagStyleBean> _list) {
        list = _list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the view asks for no rows.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int arg0) {
        return list.get(arg0);
    }

    @Override
    public long getItemId(int arg0) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Only a fresh row pays for inflation and findViewById; a recycled row gets its holder
        // back from the tag set below.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.layout_selling_points, null);
            holder.tvTag1 = convertView.findViewById(R.id.tv_tag1);
            holder.tvTag2 = convertView.findViewById(R.id.tv_tag2);
            holder.ivIcon = convertView.findViewById(R.id.iv_icon);
            holder.rlRoot = convertView.findViewById(R.id.rl_root);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Items are read from the current list, so position must lie between 0 and getCount()-1 of
        // that same list.
        HomeRecInfo.GoodsTagStyleBean bean = list.get(position);
        // Only ids of 1 or more are drawn. For example, id 0 or a null bean goes to the hidden
        // branch, while an id above 17 passes this check but matches no case, so only the resets
        // before the switch apply.
        if (bean != null && bean.getId() >= 1) {
            holder.rlRoot.setVisibility(View.VISIBLE);
            holder.tvTag1.setVisibility(View.VISIBLE);
            int id = bean.getId();
            // A recycled row may last have shown style 16 or 17, so the second tag and the icon
            // are hidden here, and only those two cases turn them back on.
            holder.tvTag2.setVisibility(View.GONE);
            holder.ivIcon.setVisibility(View.GONE);
            // Single-text styles use this field; cases 16 and 17 overwrite it with the first of
            // their two texts.
            holder.tvTag1.setText(bean.getGoods_tag_style_text());
            // Both tags get 4 dp side padding on every bind, so padding changed by case 17 does
            // not carry over to a reused row.
            holder.tvTag1.setPadding(Utils.dp2px(4), 0, Utils.dp2px(4), 0);
            holder.tvTag2.setPadding(Utils.dp2px(4), 0, Utils.dp2px(4), 0);
            // Every case sets tvTag1's text color and background and calls one of the Utils
            // drawable helpers on it, so none of that styling is left over from the row's earlier
            // bean.
            switch (id) {
                case 1:
                    holder.tvTag1.setTextColor(Color.parseColor("#FF2B39"));
                    holder.tvTag1.setBackgroundResource(R.drawable.selling_points_style1);
                    Utils.setDrawableLeft(context, holder.tvTag1, -1);
                    break;
                case 2:
                    holder.tvTag1.setTextColor(Color.parseColor("#C7B08B"));
                    holder.tvTag1.setBackgroundResource(R.drawable.selling_points_style2);
                    Utils.setDrawableLeft(context, holder.tvTag1, -1);
                    break;
                case 3:
                    holder.tvTag1.setTextColor(Color.parseColor("#875D35"));
                    holder.tvTag1.setBackgroundResource(R.drawable.selling_points_style3);
                    Utils.setDrawableLeft(context, holder.tvTag1, -1);
                    break;
                case 4:
                    holder.tvTag1.setTextColor(Color.parseColor("#BD51FE"));
                    holder.tvTag1.setBackgroundResource(R.drawable.selling_points_style4);
                    Utils.setDrawableLeft(context, holder.tvTag1, -1);
                    break;
                case 5:
                    holder.tvTag1.setTextColor(Color.parseColor("#B8811D"));
                    holder.tvTag1.setBackgroundResource(R.drawable.selling_points_style5);
                    Utils.setDrawableLeft(context, holder.tvTag1, -1);
                    break;
                case 6:
                    holder.tvTag1.setTextColor(Color.parseColor("#FF445A"));
                    holder.tvTag1.setBackgroundResource(R.drawable.selling_points_style6);
                    Utils.setDrawableLeft(context, holder.tvTag1, -1);
                    break;
                case 7:
                    holder.tvTag1.setTextColor(Color.parseColor("#FF8A33"));
                    // Style 7 clears the background and instead passes a drawable and 3 to
                    // setDrawableLeftPadding.
                    holder.tvTag1.setBackground(null);
                    Utils.setDrawableLeftPadding(context, holder.tvTag1, R.drawable.selling_points_clock, 3);
                    break;
                case 8:
                    holder.tvTag1.setTextColor(Color.parseColor("#FFFFFF"));
                    holder.tvTag1.setBackgroundResource(R.drawable.selling_points_style8);
                    Utils.setDrawableLeft(context, holder.tvTag1, -1);
                    break;
                case 9:
                    holder.tvTag1.setTextColor(Color.parseColor("#FFFFFF"));
                    holder.tvTag1.setBackgroundResource(R.drawable.selling_points_style9);
                    Utils.setDrawableLeft(context, holder.tvTag1, -1);
                    break;
                case 10:
                    holder.tvTag1.setTextColor(Color.parseColor("#FFFFFF"));
                    holder.tvTag1.setBackgroundResource(R.drawable.selling_points_style10);
                    Utils.setDrawableLeft(context, holder.tvTag1, -1);
                    break;
                case 11:
                    holder.tvTag1.setTextColor(Color.parseColor("#C7B08B"));
                    // Uses the same text color as style 2, but with the background cleared.
                    holder.tvTag1.setBackground(null);
                    Utils.setDrawableLeft(context, holder.tvTag1, -1);
                    break;
                case 12:
                    holder.tvTag1.setTextColor(Color.parseColor("#FF445A"));
                    holder.tvTag1.setBackgroundResource(R.drawable.selling_points_style12);
                    Utils.setDrawableLeftPadding(context, holder.tvTag1, R.drawable.red_lb, 3);
                    break;
                case 13:
                    holder.tvTag1.setTextColor(Color.parseColor("#BD51FE"));
                    holder.tvTag1.setBackgroundResource(R.drawable.selling_points_style13);
                    Utils.setDrawableLeftPadding(context, holder.tvTag1, R.drawable.violet_lb, 3);
                    break;
                case 14:
                    holder.tvTag1.setTextColor(Color.parseColor("#FFAC1D"));
                    holder.tvTag1.setBackgroundResource(R.drawable.selling_points_style14);
                    Utils.setDrawableLeftPadding(context, holder.tvTag1, R.drawable.yellow_fire, 3);
                    break;
                case 15:
                    holder.tvTag1.setTextColor(Color.parseColor("#FF445A"));
                    holder.tvTag1.setBackground(null);
                    Utils.setDrawableLeftPadding(context, holder.tvTag1, R.drawable.red_quan, 3);
                    break;
                // Two-part tag: text_1 goes in the first tag and text_2 in the second, each with
                // its own background, while the icon stays hidden.
                case 16:
                    holder.tvTag2.setVisibility(View.VISIBLE);
                    holder.ivIcon.setVisibility(View.GONE);
                    holder.tvTag1.setText(bean.getGoods_tag_style_text_1());
                    holder.tvTag2.setText(bean.getGoods_tag_style_text_2());
                    holder.tvTag2.setTextColor(Color.parseColor("#191515"));
                    holder.tvTag1.setTextColor(Color.parseColor("#F8D9BA"));
                    holder.tvTag1.setBackgroundResource(R.drawable.selling_points_style16_1);
                    holder.tvTag2.setBackgroundResource(R.drawable.selling_points_style16_2);
                    Utils.setDrawableLeft(context, holder.tvTag1, -1);
                    break;
                // Works like 16, but with the icon shown and white text on both parts.
                case 17:
                    holder.tvTag2.setVisibility(View.VISIBLE);
                    holder.ivIcon.setVisibility(View.VISIBLE);
                    holder.tvTag1.setText(bean.getGoods_tag_style_text_1());
                    holder.tvTag2.setText(bean.getGoods_tag_style_text_2());
                    holder.tvTag2.setTextColor(Color.parseColor("#ffffff"));
                    holder.tvTag1.setTextColor(Color.parseColor("#ffffff"));
                    holder.tvTag1.setBackgroundResource(R.drawable.selling_points_style17_1);
                    holder.tvTag2.setBackgroundResource(R.drawable.selling_points_style17_2);
                    Utils.setDrawableLeft(context, holder.tvTag1, -1);
                    // Wider 7 dp padding on tvTag1's right and tvTag2's left replaces the 4 dp set
                    // before the switch.
                    holder.tvTag1.setPadding(Utils.dp2px(4), 0, Utils.dp2px(7), 0);
                    holder.tvTag2.setPadding(Utils.dp2px(7), 0, Utils.dp2px(4), 0);
                    break;
            }
        } else {
            // tvTag1 is hidden here too. The visible branch above sets it back to VISIBLE.
            holder.rlRoot.setVisibility(View.GONE);
            holder.tvTag1.setVisibility(View.GONE);
            holder.tvTag2.setVisibility(View.GONE);
            holder.ivIcon.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Holds the row's views, found once at inflation, so each bind skips findViewById.
     */
    private final class ViewHolder {
        private TextView tvTag1;
        private TextView tvTag2;
        private ImageView ivIcon;
        private RelativeLayout rlRoot;
    }

}
