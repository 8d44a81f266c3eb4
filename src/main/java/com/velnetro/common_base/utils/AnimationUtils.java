/*
 * Two view animation helpers: a fade built on the older view Animation API, and a pulse scale
 * built from ObjectAnimators in an AnimatorSet kept in a static field.
 */
package com.velnetro.common_base.utils;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;

/**
 * 功能描述： 动画工具类 包括：淡入淡出，缩放
 */
public class AnimationUtils {

    //淡入淡出动画
    public enum AnimationState {
        STATE_SHOW, STATE_HIDDEN
    }
    /**
     * STATE_SHOW sets VISIBLE and fades 0 to 1; STATE_HIDDEN sets INVISIBLE at once, then fades 1
     * to 0 with fillAfter holding the end alpha. A null state falls to the else branch and runs 0
     * to 0 without touching visibility.
     */
    public static void showAndHiddenAnimation(final View animationView, AnimationState
            animationState, long duration) {

        float fromAlpha = 0.0f;
        float toAlpha = 1.0f;
        if (animationState == AnimationState.STATE_SHOW) {
            animationView.setVisibility(View.VISIBLE);
            fromAlpha = 0.0f;
            toAlpha = 1.0f;
        } else if (animationState == AnimationState.STATE_HIDDEN) {
            animationView.setVisibility(View.INVISIBLE);
            fromAlpha = 1.0f;
            toAlpha = 0.0f;
        } else {
            toAlpha = 0.0f;
        }
        AlphaAnimation animation = new AlphaAnimation(fromAlpha, toAlpha);
        animation.setDuration(duration);
        animation.setFillAfter(true);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {


            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        animationView.setAnimation(animation);
        animation.start();
    }


    public static AnimatorSet ivSizeSet;

    //view缩放动画
    public static void scaleView(View view,long duration,boolean infinite){
        // Each axis goes 1 to 1.1 and back within duration; with 1000 ms and the linear
        // interpolator the 10% peak falls at 500 ms.
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", 1f, 1.1F, 1f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", 1f, 1.1f, 1f);
        if (infinite) {
            scaleX.setRepeatCount(ValueAnimator.INFINITE);
            scaleY.setRepeatCount(ValueAnimator.INFINITE);
        }
        // Each call replaces the static reference, so it points to the latest pulse; the earlier
        // set is not cancelled here.
        ivSizeSet = new AnimatorSet();
        ivSizeSet.playTogether(scaleX, scaleY);
        ivSizeSet.setDuration(duration);
        ivSizeSet.setInterpolator(new LinearInterpolator());
        if (!ivSizeSet.isRunning()){
            ivSizeSet.start();
        }
    }
}
