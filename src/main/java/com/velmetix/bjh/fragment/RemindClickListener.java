/*
 * Click handler for one tour row's reminder button; it keeps the adapter, item and row position so
 * that a click can forward the toggle request to the owning fragment.
 */
package com.velmetix.bjh.fragment;

import android.view.View;

import com.velmetix.bjh.entity.YZItemDetailInfo;

class RemindClickListener implements View.OnClickListener{
    final YZChildTourAdapter adapter;
    final YZItemDetailInfo.ItemsBean bean;
    final int position;

    RemindClickListener(YZChildTourAdapter yzchildtouradapter, YZItemDetailInfo.ItemsBean itemsbean, int i)
    {
        super();
        adapter = yzchildtouradapter;
        bean = itemsbean;
        position = i;
    }

    @Override
    public void onClick(View view)
    {
        // Only items with stat 1 or 2 trigger the toggle. A click on an item with any other stat
        // value is ignored.
        if(bean.getStat() == 1 || bean.getStat() == 2)
            adapter.fragment.setOrCancelRemind(bean.getId(), position);
    }
}
