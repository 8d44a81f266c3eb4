/*
 * startWithList rebuilds the children as one horizontal row per text, and ViewFlipper moves to the
 * next row every 3000 ms with a 500 ms upward slide. The text and status lists are matched by
 * index.
 */
package com.velmetix.bjh.view;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import java.util.List;

/**
 * Vertical marquee of 宝币 entries: each line shows an HTML text with its status on the right,
 * flipping every 3 s.
 */
public class MyMarqueeView extends ViewFlipper {
    public MyMarqueeView(Context context) {
        this(context, null);
    }

    public MyMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(3000);
        setInAnimation(slide(1f, 0f));
        setOutAnimation(slide(0f, -1f));
    }

    private static Animation slide(float from, float to) {
        Animation a = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, from, Animation.RELATIVE_TO_SELF, to);
        a.setDuration(500);
        return a;
    }

    public void startWithList(List<String> texts, List<String> status) {
        stopFlipping();
        removeAllViews();
        for (int i = 0; i < texts.size(); i++) {
            LinearLayout line = new LinearLayout(getContext());
            line.setGravity(Gravity.CENTER_VERTICAL);
            // Width 0 with weight 1 gives the HTML text whatever space the status leaves, so a
            // long text is cut with an ellipsis rather than pushing the status off the row.
            line.addView(text(texts.get(i), true), new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            // A shorter or null status list leaves the status empty for the extra rows: three
            // texts and one status show a status only on the first row.
            line.addView(text(status != null && i < status.size() ? status.get(i) : "", false));
            addView(line, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        }
        // Flips only with two or more rows.
        if (texts.size() > 1) startFlipping();
    }

    private TextView text(String s, boolean html) {
        TextView tv = new TextView(getContext());
        tv.setText(html ? Html.fromHtml(s) : s);
        tv.setSingleLine();
        tv.setEllipsize(TextUtils.TruncateAt.END);
        tv.setTextSize(12);
        tv.setTextColor(Color.parseColor("#666666"));
        return tv;
    }
}
