/*
 * Turns each tag into a bitmap. A view is inflated from tagLayout or built by label, its first
 * TextView gets the tag text and colour, and the view is measured, laid out and drawn offscreen.
 * The bitmap replaces the tag's own characters through an ImageSpan, and the plain content follows
 * after all the tags.
 */
package com.velnetro.common_base.weight;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.velnetro.common_base.utils.CommonUtils;

import java.util.List;

/**
 * Text view whose content follows tags, each drawn as an image of a tag view (from tagLayout, or a small outlined
 * label), in color when one is given.
 */
public class TagTextView extends AppCompatTextView {

    public TagTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setContentAndTag(String content, List<String> tags) {
        setContentAndTag(content, tags, 0, null);
    }

    public void setContentAndTag(String content, List<String> tags, int tagLayout) {
        setContentAndTag(content, tags, tagLayout, null);
    }

    public void setContentAndTag(String content, List<String> tags, int tagLayout, String color) {
        SpannableStringBuilder text = new SpannableStringBuilder();
        // tags must not be null; an empty list leaves only the content.
        for (String tag : tags) {
            View view = tagLayout == 0 ? null : LayoutInflater.from(getContext()).inflate(tagLayout, null);
            // textOf takes the first TextView in depth-first order, so a layout with several
            // TextViews fills the earliest one.
            TextView tv = view == null ? label() : textOf(view);
            if (view == null) view = tv;
            // A tag layout with no TextView drops that tag entirely, with no text or space for it.
            if (tv == null) continue;
            tv.setText(tag);
            // Only strings that start with # are parsed; any other colour value is ignored.
            if (!TextUtils.isEmpty(color) && color.startsWith("#")) tv.setTextColor(Color.parseColor(color));
            // The view has no parent, so it must be measured and laid out by hand before draw can
            // render it.
            view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
            // A view measuring 0 in either direction is skipped, because createBitmap rejects a
            // zero width or height.
            if (view.getMeasuredWidth() == 0 || view.getMeasuredHeight() == 0) continue;
            Bitmap bitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
            view.draw(new Canvas(bitmap));
            BitmapDrawable d = new BitmapDrawable(getResources(), bitmap);
            d.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
            int start = text.length();
            text.append(tag);
            // The span covers the tag's characters, so copied text still holds the tag words while
            // the screen shows the image.
            text.setSpan(new ImageSpan(d, ImageSpan.ALIGN_BASELINE), start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            text.append(" ");
        }
        setText(text.append(content == null ? "" : content));
    }

    private TextView label() {
        TextView tv = new TextView(getContext());
        tv.setTextSize(10);
        tv.setTextColor(getCurrentTextColor());
        tv.setPadding(CommonUtils.dp2px(3), 0, CommonUtils.dp2px(3), 0);
        GradientDrawable border = new GradientDrawable();
        // The stroke width is 1 px, not dp, and the border takes the view's current text colour.
        border.setStroke(1, getCurrentTextColor());
        border.setCornerRadius(CommonUtils.dp2px(2));
        tv.setBackground(border);
        return tv;
    }

    private static TextView textOf(View v) {
        if (v instanceof TextView) return (TextView) v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = textOf(((ViewGroup) v).getChildAt(i));
                if (t != null) return t;
            }
        return null;
    }
}
