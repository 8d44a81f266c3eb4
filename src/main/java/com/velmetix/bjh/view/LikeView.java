package com.velmetix.bjh.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velmetix.bjh.R;
import com.velmetix.bjh.common.util.Utils;

/**
 * Like button with its count. setLike shows the state from the server; doLike changes it after a
 * like or unlike went through, adding or taking one from the count with a little bounce. The WKT
 * variants use the light icons of the video pages.
 */
public class LikeView extends LinearLayout {
    private final ImageView ivLike;
    private final TextView tvNum;
    private boolean liked, light;
    private int num;

    public LikeView(Context context) {
        this(context, null);
    }

    public LikeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        ivLike = new ImageView(context);
        tvNum = new TextView(context);
        tvNum.setTextSize(12);
        tvNum.setPadding(Utils.dp2px(4), 0, 0, 0);
        addView(ivLike, Utils.dp2px(20), Utils.dp2px(20));
        addView(tvNum);
    }

    public void setLike(boolean isLike, int count) {
        light = false;
        show(isLike, count);
    }

    public void setWKTLike(boolean isLike, int count) {
        light = true;
        show(isLike, count);
    }

    public void doLike(boolean isLike) {
        light = false;
        change(isLike);
    }

    public void doWKTLike(boolean isLike) {
        light = true;
        change(isLike);
    }

    private void change(boolean isLike) {
        if (isLike != liked) num = Math.max(0, num + (isLike ? 1 : -1));
        show(isLike, num);
        ivLike.setScaleX(1.3f);
        ivLike.setScaleY(1.3f);
        ivLike.animate().scaleX(1f).scaleY(1f).setDuration(200).start();
    }

    private void show(boolean isLike, int count) {
        liked = isLike;
        num = count;
        ivLike.setImageResource(isLike ? R.drawable.home_zan : (light ? R.drawable.ic_wkt_unzan : R.drawable.home_unzan));
        tvNum.setTextColor(light ? Color.WHITE : Color.parseColor("#666666"));
        tvNum.setText(String.valueOf(count));
    }
}
