/*
 * Shows live-channel rules from a RuleBean in an inflated layout. The title and content are set as
 * text, an optional text color is applied to both, and two images are loaded from URLs for the
 * background and the close control. The rule must be non-null, since its getters are called
 * directly in onCreate. Touching outside the dialog or tapping the know image closes it.
 */
package com.velmetix.bjh.common.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.velmetix.bjh.R;
import com.velmetix.bjh.common.util.Utils;
import com.velmetix.bjh.entity.LiveAllListInfo;

/**
 * Live-channel rules: title and text on the configured background, closed by the "know" image.
 */
public class RuleInLiveDialog extends Dialog {

    private Context context;
    private LiveAllListInfo.RuleBean rule;

    public RuleInLiveDialog(Context context, LiveAllListInfo.RuleBean rule) {
        super(context, R.style.dialog);
        this.context = context;
        this.rule = rule;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflating with a null parent ignores the root's layout params, so the size comes only
        // from the window attributes set below.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_rule_in_live, null);
        setContentView(view);
        TextView tvTitle = view.findViewById(cn.tallatra.bjhpm.R.id.tv_title);
        TextView tvContent = view.findViewById(cn.tallatra.bjhpm.R.id.tv_content);
        ImageView ivBg = view.findViewById(R.id.iv_bg);
        ImageView ivKnow = view.findViewById(R.id.iv_know);
        tvTitle.setText(rule.getLive_notice_title());
        tvContent.setText(rule.getLive_notice_content());
        // parseColor accepts forms such as "#RRGGBB". An unparsable value throws
        // IllegalArgumentException, which is caught, so the layout's own colors stay.
        if (!TextUtils.isEmpty(rule.getLive_notice_text_color())) {
            try {
                int color = Color.parseColor(rule.getLive_notice_text_color());
                tvTitle.setTextColor(color);
                tvContent.setTextColor(color);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
        // Both images load by URL through Utils. The dialog shows before they arrive.
        Utils.showImgUrlNoCrop(context, rule.getLive_notice_bg_img(), ivBg);
        Utils.showImgUrlNoCrop(context, rule.getLive_notice_know_img(), ivKnow);
        ivKnow.setOnClickListener(v -> dismiss());

        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        DisplayMetrics d = context.getResources().getDisplayMetrics();
        // The width is 80% of the screen, for example 864 px at 1080 px, and the height wraps the
        // content. setAttributes has to follow for the change to apply.
        lp.width = (int) (d.widthPixels * 0.8);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        setCanceledOnTouchOutside(true);
    }
}
