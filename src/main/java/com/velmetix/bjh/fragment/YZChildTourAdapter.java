/*
 * Binds each auction item to a list row and styles the row's reminder button according to the
 * item's state. It then attaches a RemindClickListener that calls back into the fragment held
 * here. The fragment provides the resources for the colours and also the setOrCancelRemind call
 * made on a click.
 */
package com.velmetix.bjh.fragment;

import android.content.Context;
import android.widget.TextView;

import com.velmetix.bjh.R;
import com.velmetix.bjh.common.adapter.MyBaseAdapter;
import com.velmetix.bjh.common.adapter.MyViewHolder;
import com.velmetix.bjh.entity.YZItemDetailInfo;

import java.util.List;

class YZChildTourAdapter extends MyBaseAdapter<YZItemDetailInfo.ItemsBean> {
    final YZChildTourFragment fragment;

    YZChildTourAdapter(YZChildTourFragment yzchildtourfragment, Context context, List list, int i)
    {
        super(context, list, i);
        fragment = yzchildtourfragment;
    }

    @Override
    public void convert(MyViewHolder myviewholder, YZItemDetailInfo.ItemsBean itemsbean, int i)
    {
        myviewholder.setImageURI(R.id.siv, itemsbean.getPic(), 8).setText(cn.tallatra.bjhpm.R.id.tv_name, itemsbean.getName()).setText(R.id.tv_qpj, "\u8D77\u62CD\u4EF7\uFF1A\u00A5" + itemsbean.getInitial_price()).setText(R.id.tv_scj, "\u5E02\u573A\u4EF7\uFF1A\u00A5" + itemsbean.getMarket_price()).setText(R.id.tv_yy_num, itemsbean.getUser_num() + "\u4EBA\u9884\u7EA6");
        TextView textview = myviewholder.getView(R.id.tv_yy);
        // The branches are checked in order. A sold item (is_sell 1) wins over any stat value, and
        // stat 3 or 4 wins over the alert flag. Each disabled branch uses the gray c9 style.
        if(itemsbean.getIs_sell() == 1)
        {
            textview.setEnabled(false);
            textview.setText("\u5DF2\u552E\u7F44");
            textview.setTextColor(fragment.getResources().getColor(R.color.colorGrayc9));
            textview.setBackgroundResource(R.drawable.border_c9_cir20);
        } else
        if(itemsbean.getStat() == 3)
        {
            textview.setEnabled(false);
            textview.setText("\u62CD\u5356\u4E2D");
            textview.setTextColor(fragment.getResources().getColor(R.color.colorGrayc9));
            textview.setBackgroundResource(R.drawable.border_c9_cir20);
        } else
        if(itemsbean.getStat() == 4)
        {
            textview.setEnabled(false);
            textview.setText("\u5DF2\u7ED3\u675F");
            textview.setTextColor(fragment.getResources().getColor(R.color.colorGrayc9));
            textview.setBackgroundResource(R.drawable.border_c9_cir20);
        } else
        if(itemsbean.getAlert() == 2)
        {
            textview.setEnabled(true);
            textview.setText("\u9884\u7EA6\u63D0\u9192");
            textview.setTextColor(fragment.getResources().getColor(R.color.main_color));
            textview.setBackgroundResource(R.drawable.border_main_cirf);
        } else
        {
            textview.setEnabled(true);
            textview.setText("\u5DF2\u9884\u7EA6");
            textview.setTextColor(fragment.getResources().getColor(R.color.colorGrayc9));
            textview.setBackgroundResource(R.drawable.border_c9_cir20);
        }
        // A new listener is attached on every bind, replacing the one from a recycled row, so a
        // click always uses this item and position. Disabled buttons do not deliver clicks.
        textview.setOnClickListener(new RemindClickListener(this, itemsbean, i));
    }
}
