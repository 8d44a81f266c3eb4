/*
 * Drives its own scrolling with a Runnable that calls scrollBy(2, 2) and re-posts itself every 16
 * ms while both flags are set. start and stop own the flags and the pending callback. A press
 * stops the loop but keeps canRun, so the release restarts it.
 */
package com.velnetro.common_base.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView that scrolls by itself (start/stop); a touch pauses the scrolling until it ends.
 */
public class AutoPollRecyclerView extends RecyclerView {
    private static final long TIME_AUTO_POLL = 16;
    /**
     * running means a poll loop was started; canRun means scrolling should resume once a touch
     * ends.
     */
    private boolean running, canRun;
    private final Runnable poll = new Runnable() {
        @Override
        public void run() {
            if (running && canRun) {
                scrollBy(2, 2);
                postDelayed(this, TIME_AUTO_POLL);
            }
        }
    };

    public AutoPollRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void start() {
        // Stopping first removes any pending poll, so calling start twice still leaves a single
        // loop.
        if (running) stop();
        canRun = true;
        running = true;
        postDelayed(poll, TIME_AUTO_POLL);
    }

    public void stop() {
        running = false;
        canRun = false;
        removeCallbacks(poll);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (running) {
                    stop();
                    // canRun is set again after stop so the matching up or cancel event restarts
                    // scrolling.
                    canRun = true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_OUTSIDE:
                if (canRun) start();
                break;
        }
        return super.onTouchEvent(e);
    }
}
