package com.velmetix.bjh.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.velmetix.bjh.common.util.Utils;

/**
 * Pull-up footer of a pull-to-refresh list: one centred line of text in the given colour (e.g. "#999999").
 */
public class MyFooterView extends FrameLayout {

    public MyFooterView(Context context, String text, String color) {
        super(context);
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTextSize(13);
        tv.setTextColor(Color.parseColor(color));
        tv.setGravity(Gravity.CENTER);
        addView(tv, new LayoutParams(LayoutParams.MATCH_PARENT, Utils.dp2px(50)));
    }
}
