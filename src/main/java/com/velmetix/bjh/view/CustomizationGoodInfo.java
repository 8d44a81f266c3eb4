package com.velmetix.bjh.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.velmetix.bjh.entity.SelectResultInfo;

/**
 * Custom-made choices of an order's goods (goodsMadeContent: the JSON list of name/value pairs that
 * GoodsSkuDialog sends), one "name：value" line each; hidden when there are none. With showTip the
 * no-return notice of made-to-order goods follows.
 */
public class CustomizationGoodInfo extends LinearLayout {
    public CustomizationGoodInfo(Context context) {
        this(context, null);
    }

    public CustomizationGoodInfo(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setVisibility(GONE);
    }

    public void setInfo(String content, boolean showTip) {
        removeAllViews();
        SelectResultInfo[] list = null;
        try {
            list = new Gson().fromJson(content, SelectResultInfo[].class);
        } catch (RuntimeException ignored) {
        }
        if (list == null || list.length == 0) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        line("定制信息", 0xFF333333);
        for (SelectResultInfo info : list) line(info.getName() + "：" + info.getValue(), 0xFF666666);
        if (showTip) line("定制商品不支持7天无理由退换", 0xFFFC0544);
    }

    private void line(String text, int color) {
        TextView tv = new TextView(getContext());
        tv.setText(text);
        tv.setTextSize(13);
        tv.setTextColor(color);
        tv.setPadding(0, 4, 0, 4);
        addView(tv, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }
}
