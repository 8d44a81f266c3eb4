/*
 * Holds one app-wide queue of gift messages and shows them in a container, at most two at once.
 * addAnimalMessage enqueues a message and calls showNext, which moves messages into view while
 * there is room. Each shown item schedules its own fade and removal, and that removal calls
 * showNext again, so the queue drains as slots free. Nothing appears until both init and
 * addGiftContainer have run, and init also clears anything queued before it. release stops pending
 * work and drops the activity and the container.
 */
package com.velmetix.bjh.livegift;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velmetix.bjh.common.util.Utils;

import java.util.LinkedList;

/**
 * Gift animations of the live room: gifts queue up and are shown at most two at a time in the
 * container, each sliding in and staying for its duration (3 s when none is given).
 */
public class LPAnimationManager {

    private static final int MAX_SHOWN = 2;
    private static Activity activity;
    private static LinearLayout container;
    private static final LinkedList<AnimMessage> queue = new LinkedList<>();
    private static final Handler handler = new Handler(Looper.getMainLooper());

    public static void init(Activity act) {
        activity = act;
        queue.clear();
    }

    public static void addGiftContainer(LinearLayout giftContainer) {
        container = giftContainer;
    }

    public static void addAnimalMessage(AnimMessage message) {
        if (message == null) return;
        queue.add(message);
        showNext();
    }

    public static void release() {
        // Drops every scheduled fade, so items on screen are removed only by removeAllViews below.
        // A fade already running still ends in showNext, which returns because container is null.
        handler.removeCallbacksAndMessages(null);
        queue.clear();
        if (container != null) container.removeAllViews();
        container = null;
        activity = null;
    }

    private static void showNext() {
        if (activity == null || container == null) return;
        // Example: with one item showing and three queued, one more is shown and two wait for a
        // slot.
        while (container.getChildCount() < MAX_SHOWN && !queue.isEmpty()) {
            show(queue.poll());
        }
    }

    private static void show(AnimMessage msg) {
        LinearLayout item = new LinearLayout(activity);
        item.setGravity(Gravity.CENTER_VERTICAL);
        item.setPadding(Utils.dp2px(3), Utils.dp2px(3), Utils.dp2px(10), Utils.dp2px(3));
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.parseColor("#66000000"));
        bg.setCornerRadius(Utils.dp2px(20));
        item.setBackground(bg);
        ImageView ivHead = new ImageView(activity);
        item.addView(ivHead, new LinearLayout.LayoutParams(Utils.dp2px(32), Utils.dp2px(32)));
        TextView tv = new TextView(activity);
        tv.setTextColor(Color.WHITE);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        tv.setPadding(Utils.dp2px(6), 0, Utils.dp2px(6), 0);
        tv.setText(msg.userName + "\n送出 " + msg.giftName);
        item.addView(tv);
        ImageView ivGift = new ImageView(activity);
        item.addView(ivGift, new LinearLayout.LayoutParams(Utils.dp2px(36), Utils.dp2px(36)));
        TextView tvNum = new TextView(activity);
        tvNum.setTextColor(Color.parseColor("#FFD36B"));
        tvNum.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        tvNum.setText(" x" + msg.giftNum);
        item.addView(tvNum);
        Utils.showImgUrl(activity, msg.headUrl, ivHead, 100);
        Utils.showImgUrlNoCrop(activity, msg.giftImgUrl, ivGift);

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.topMargin = Utils.dp2px(6);
        container.addView(item, lp);
        // Starts 300 dp left of its place and slides in over 300 ms.
        item.setTranslationX(-Utils.dp2px(300));
        item.animate().translationX(0).setDuration(300).start();
        // The container at show time is captured so the item is removed from the parent it was
        // added to, even if addGiftContainer swaps the container in the meantime.
        final LinearLayout shown = container;
        // The fade begins after the message's seconds: 5 gives 5000 ms, while 0 or less (a
        // non-number parses as 0) gives 3000 ms. Removal and the next showNext happen when the 300
        // ms fade ends.
        handler.postDelayed(() -> item.animate().alpha(0f).setDuration(300).withEndAction(() -> {
            shown.removeView(item);
            showNext();
        }).start(), (msg.duration > 0 ? msg.duration : 3) * 1000L);
    }
}
