/*
 * Sets horizontal gaps for items in a staggered grid: full-span items get none, and other items
 * alternate by span-index parity between the outer margin and the normal gap.
 */
package com.velmetix.bjh.view;

import android.graphics.Rect;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int margin;
    private final int normal;

    public SpaceItemDecoration(int normal, int margin) {
        this.normal = normal;
        this.margin = margin;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // The cast requires a StaggeredGridLayoutManager. With normal 5 and margin 10, an
        // even-span item gets left 10 and right 5, and an odd-span item gets left 5 and right 10.
        StaggeredGridLayoutManager.LayoutParams params = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
        Log.i("wrr123", params.getSpanIndex()+"/");
        // Full-span items get no side offsets, and top and bottom stay at the zero set by the
        // superclass call.
        if (params.isFullSpan()){
            outRect.left = 0;
            outRect.right = 0;
        }else {
            if (params.getSpanIndex() % 2 == 0) {
                outRect.left = margin;
                outRect.right = normal;
            }else{
                //奇数列
                outRect.left = normal;
                outRect.right = margin;
            }

        }
    }

}
