/*
 * Animates one falling drop per adapter item, and uses the adapter only for getCount. startFalling
 * stamps the start time and requests a frame. Each onDraw then adds the drops whose slot has come,
 * places every live drop by the time since its slot, and removes those past the bottom. It asks
 * for another frame while any drop is falling or still due. Positions come from uptime, not frame
 * count, so slow frames skip ahead instead of slowing the fall.
 */
package com.velmetix.bjh.falling;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import com.cj.customwidget.page.falling.FallingAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Red-packet rain backdrop: lets the adapter's items fall one after another, one every 100 ms,
 * each from a random column to below the bottom edge.
 */
public class FallingView extends View {

    private static final long SPAWN_MS = 100, FALL_MS = 2500;
    private FallingAdapter adapter;
    private final List<float[]> drops = new ArrayList<>(); // {x, start offset from startTime, size}
    private final Random random = new Random();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    /**
     * Negative means not started or detached; onDraw draws nothing and requests no frame while it
     * is negative.
     */
    private long startTime = -1;
    /**
     * Counts the items already turned into drops; item k falls due at startTime + k * SPAWN_MS.
     */
    private int spawned;

    public FallingView(Context context) {
        super(context);
    }

    public FallingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FallingAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(FallingAdapter adapter) {
        this.adapter = adapter;
        // Spawning restarts from item 0, but startTime is left unchanged and no frame is requested
        // here.
        drops.clear();
        spawned = 0;
    }

    public void startFalling() {
        startTime = SystemClock.uptimeMillis();
        postInvalidateOnAnimation();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Makes onDraw return early, so the frame loop ends once the view is detached.
        startTime = -1;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (startTime < 0 || adapter == null || getWidth() == 0) return;
        long now = SystemClock.uptimeMillis();
        float density = getResources().getDisplayMetrics().density;
        // Spawns every item whose slot has passed, so a late frame adds several at once. Example:
        // 350 ms after start with 10 items, the slots at 0, 100, 200 and 300 are due, giving
        // spawned = 4.
        while (spawned < adapter.getCount() && startTime + spawned * SPAWN_MS <= now) {
            // Side of 24 to 39 dp, since nextInt(16) gives 0 to 15, scaled to pixels by density.
            float size = (24 + random.nextInt(16)) * density;
            // Storing the slot time rather than now means a late spawn already starts partway
            // down.
            drops.add(new float[]{random.nextFloat() * (getWidth() - size), spawned * SPAWN_MS, size});
            spawned++;
        }
        // Walks backwards so removing index i does not shift the drops not yet visited.
        for (int i = drops.size() - 1; i >= 0; i--) {
            float[] d = drops.get(i);
            // Fraction of the 2500 ms fall that has elapsed. Example: a drop with slot 300, 1550
            // ms after start, gives (1550 - 300) / 2500 = 0.5.
            float progress = ((now - startTime) - d[1]) / (float) FALL_MS;
            if (progress > 1f) {
                drops.remove(i);
                continue;
            }
            // The drop is size wide and 1.4 * size tall, moving linearly from just above the top
            // to getHeight(). Example: size 60, height 1000 and progress 0.5 give -84 + 0.5 * 1084
            // = 458.
            float y = -d[2] * 1.4f + progress * (getHeight() + d[2] * 1.4f);
            rect.set(d[0], y, d[0] + d[2], y + d[2] * 1.4f);
            paint.setColor(Color.parseColor("#E8322C"));
            canvas.drawRoundRect(rect, d[2] / 8, d[2] / 8, paint);
            paint.setColor(Color.parseColor("#F8D37A"));
            canvas.drawCircle(rect.centerX(), rect.top + d[2] * 0.55f, d[2] / 5, paint);
        }
        // Once every item has spawned and every drop has fallen, no further frame is requested.
        if (spawned < adapter.getCount() || !drops.isEmpty()) {
            postInvalidateOnAnimation();
        }
    }
}
