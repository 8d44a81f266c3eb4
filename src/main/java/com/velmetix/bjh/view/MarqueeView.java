/*
 * startWithList turns each list element into a clickable single-line TextView child. ViewFlipper
 * then advances every 3000 ms with a 500 ms slide, the new line rising from below as the old one
 * leaves upward. The overridden showNext reports the text now shown, and clicks report the child's
 * list index; both listeners are read when the event happens.
 */
package com.velmetix.bjh.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.List;

/** Single text line that scrolls up through a list of texts every 3 seconds. */
public class MarqueeView extends ViewFlipper {
    private OnItemClickListener onItemClickListener;
    private OnItemChangeListener onItemChangeListener;

    public MarqueeView(Context context) {
        this(context, null);
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(3000);
        setInAnimation(slide(1f, 0f));
        setOutAnimation(slide(0f, -1f));
    }

    /**
     * Offsets are fractions of the view's own height, so 1 to 0 enters from one line below and 0
     * to -1 leaves one line up.
     */
    private static Animation slide(float from, float to) {
        Animation a = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, from, Animation.RELATIVE_TO_SELF, to);
        a.setDuration(500);
        return a;
    }

    public void startWithList(List<?> texts) {
        // Stopping and clearing first lets a new list replace the old one; a null or empty list
        // leaves the view blank and still.
        stopFlipping();
        removeAllViews();
        if (texts == null || texts.isEmpty()) return;
        for (int i = 0; i < texts.size(); i++) {
            final int pos = i;
            final TextView tv = new TextView(getContext());
            // String.valueOf takes any element's toString, and a null element shows as "null".
            tv.setText(String.valueOf(texts.get(i)));
            tv.setSingleLine();
            tv.setEllipsize(TextUtils.TruncateAt.END);
            tv.setGravity(Gravity.CENTER_VERTICAL);
            tv.setTextColor(Color.parseColor("#999999"));
            tv.setOnClickListener(v -> {
                if (onItemClickListener != null) onItemClickListener.onItemClick(pos, tv);
            });
            addView(tv, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        }
        // A single line is shown without flipping.
        if (texts.size() > 1) startFlipping();
    }

    @Override
    public void showNext() {
        super.showNext();
        // Reports only the flips that go through showNext, not the first line that startWithList
        // shows.
        if (onItemChangeListener != null && getCurrentView() instanceof TextView)
            onItemChangeListener.onItemChange(((TextView) getCurrentView()).getText().toString());
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnItemChangeListener(OnItemChangeListener onItemChangeListener) {
        this.onItemChangeListener = onItemChangeListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, TextView textView);
    }

    public interface OnItemChangeListener {
        void onItemChange(String text);
    }
}
