package com.velnetro.common_base.weight;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.velnetro.common_base.R;

/**
 * Holder of the casket cards: the pager and the touch areas left and right of the current card.
 */
public class MainStarViewHolder extends RecyclerView.ViewHolder {
    public CustomViewPager mViewPager;
    public View viewLeft, viewRight;

    public MainStarViewHolder(View itemView) {
        super(itemView);
        mViewPager = itemView.findViewById(R.id.vp_star);
        viewLeft = itemView.findViewById(R.id.view_left);
        viewRight = itemView.findViewById(R.id.view_right);
    }
}
