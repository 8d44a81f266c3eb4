/*
 * A single TextView fills the header. Each PtrUIHandler callback from the frame only rewrites its
 * text, so the view keeps no state of its own.
 */
package com.velmetix.bjh.view;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.velmetix.bjh.common.util.Utils;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

/**
 * Pull-to-refresh header that tells the pull state in text: pull, release, loading, done.
 */
public class HeadView extends FrameLayout implements PtrUIHandler {
    private final TextView tv;

    public HeadView(Context context) {
        super(context);
        tv = new TextView(context);
        tv.setTextSize(13);
        tv.setTextColor(0xFF999999);
        tv.setGravity(Gravity.CENTER);
        addView(tv, new LayoutParams(LayoutParams.MATCH_PARENT, Utils.dp2px(50)));
    }

    @Override
    public void onUIReset(PtrFrameLayout frame) {
        tv.setText("下拉刷新");
    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {
        tv.setText("下拉刷新");
    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
        tv.setText("加载中...");
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {
        tv.setText("刷新完成");
    }

    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator indicator) {
        // Acts only while the user is still dragging in the prepare state. Once the pull passes
        // the refresh offset the text asks to release, and it switches back if the finger returns:
        // with an offset of 80 px, a position of 95 px gives the release text.
        if (status == PtrFrameLayout.PTR_STATUS_PREPARE && isUnderTouch) {
            tv.setText(indicator.getCurrentPosY() > indicator.getOffsetToRefresh() ? "释放刷新" : "下拉刷新");
        }
    }
}
