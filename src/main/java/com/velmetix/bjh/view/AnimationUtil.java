/*
 * Adds a text view to the activity's content frame, runs a scale-then-fade set on it and removes
 * it when the set ends. The tag lets a later call find and remove an overlay still on screen, so
 * calls from here never stack.
 */
package com.velmetix.bjh.view;

import android.app.Activity;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Auction countdown overlay: 3, 2 and 1 show the count, 0 the hammer fall. The figure zooms in
 * and fades out over the centre of the screen; a new call replaces the one still showing.
 */
public class AnimationUtil {

    private static final String TAG_VIEW = "auction_countdown_anim";

    public static void playAnimation(int type, Activity activity, boolean isFull) {
        if (activity == null || activity.isFinishing()) return;
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (content == null) return;
        View old = content.findViewWithTag(TAG_VIEW);
        if (old != null) {
            old.clearAnimation();
            content.removeView(old);
        }
        final TextView tv = new TextView(activity);
        tv.setTag(TAG_VIEW);
        tv.setText(type > 0 ? String.valueOf(type) : "落锤");
        tv.setTextColor(Color.parseColor("#BE9F7B"));
        // Full screen uses 96 sp for every figure; otherwise a digit gets 80 sp and the
        // hammer-fall word gets 56 sp.
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, isFull ? 96 : (type > 0 ? 80 : 56));
        tv.getPaint().setFakeBoldText(true);
        tv.setShadowLayer(6, 0, 2, Color.parseColor("#66000000"));
        content.addView(tv, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        AnimationSet set = new AnimationSet(true);
        // Grows from 30% to 120% of its size around its own centre in 500 ms. The fade starts at
        // 600 ms and ends at 900 ms.
        ScaleAnimation scale = new ScaleAnimation(0.3f, 1.2f, 0.3f, 1.2f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scale.setDuration(500);
        AlphaAnimation alpha = new AlphaAnimation(1f, 0f);
        alpha.setStartOffset(600);
        alpha.setDuration(300);
        set.addAnimation(scale);
        set.addAnimation(alpha);
        // Keeps the final faded state, so the view does not flash back at full opacity before it
        // is removed.
        set.setFillAfter(true);
        set.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Removal is posted rather than done inside the animation callback, which runs
                // during drawing. The parent check skips a view that a newer call has already
                // removed.
                tv.post(() -> {
                    if (tv.getParent() != null) ((ViewGroup) tv.getParent()).removeView(tv);
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        tv.startAnimation(set);
    }
}
