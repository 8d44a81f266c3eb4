/*
 * Rules dialog built in code during onCreate: a bold centered title, the rule text in a scroll
 * view, and a close label underneath. The window has a fixed size, so long rules scroll inside it
 * instead of making the dialog grow, and short rules leave empty space. The only way it closes
 * from inside is the close label, which calls dismiss.
 */
package com.velmetix.bjh.common.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * Rules text (HTML allowed) under a title, scrollable, closed with "我知道了".
 */
public class RuleDialog extends Dialog {
    private final String rule, title;

    public RuleDialog(Context context, String rule, String title) {
        super(context);
        // A null rule becomes empty, so the replace and the HTML parse below always get a string.
        this.rule = rule == null ? "" : rule;
        this.title = title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, or the framework rejects the request.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Context c = getContext();
        float d = c.getResources().getDisplayMetrics().density;
        LinearLayout layout = new LinearLayout(c);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding((int) (20 * d), (int) (16 * d), (int) (20 * d), (int) (8 * d));
        GradientDrawable bac = new GradientDrawable();
        bac.setColor(Color.WHITE);
        bac.setCornerRadius(10 * d);
        layout.setBackground(bac);
        TextView tvTitle = new TextView(c);
        tvTitle.setText(title);
        tvTitle.setTextSize(17);
        tvTitle.setTextColor(Color.BLACK);
        tvTitle.setTypeface(Typeface.DEFAULT_BOLD);
        tvTitle.setGravity(Gravity.CENTER);
        layout.addView(tvTitle);
        ScrollView sv = new ScrollView(c);
        TextView tvRule = new TextView(c);
        // Newlines are turned into <br> before parsing, because HTML parsing would merge them into
        // spaces. For example, "a\nb" then shows on two lines.
        tvRule.setText(Html.fromHtml(rule.replace("\n", "<br>")));
        tvRule.setTextSize(14);
        tvRule.setTextColor(0xFF333333);
        tvRule.setPadding(0, (int) (12 * d), 0, (int) (12 * d));
        sv.addView(tvRule);
        // Height 0 with weight 1 gives the scroll view whatever height the title and close label
        // leave, which keeps the close label on screen.
        layout.addView(sv, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        TextView tvOk = new TextView(c);
        tvOk.setText("我知道了");
        tvOk.setTextSize(15);
        tvOk.setTextColor(0xFF853345);
        tvOk.setGravity(Gravity.CENTER);
        tvOk.setOnClickListener(v -> dismiss());
        layout.addView(tvOk, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (40 * d)));
        setContentView(layout);
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The window is 85% of the screen width and 60% of its height, so a 1080×2400 screen gives
        // 918×1440 px whatever the text length.
        window.setLayout((int) (c.getResources().getDisplayMetrics().widthPixels * 0.85), (int) (c.getResources().getDisplayMetrics().heightPixels * 0.6));
    }
}
