/*
 * setWaveStart turns drawing on or off. While on, each onDraw paints two rings from the current
 * uptime and posts the next frame. Once start is false, no frame is posted and the loop stops by
 * itself.
 */
package com.velmetix.bjh.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

/**
 * Rings spreading out from the centre (around a live anchor's avatar) while started.
 */
public class WaveView extends View {
    private static final long PERIOD = 1500;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean start;

    public WaveView(Context context) {
        this(context, null);
    }

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        // Two dp, converted to pixels with the screen density.
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        paint.setColor(0xFFFC0544);
    }

    public void setWaveStart(boolean start) {
        this.start = start;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!start) return;
        // Rings grow from 60 % to 100 % of half the shorter side: a 200 by 300 view gives radii
        // from 60 to 100 px.
        float max = Math.min(getWidth(), getHeight()) / 2f, min = max * 0.6f;
        long now = SystemClock.uptimeMillis();
        for (int i = 0; i < 2; i++) {
            // The second ring runs half a period ahead. f is the phase from 0 to 1, so in the
            // example f 0.5 gives radius 80 px and alpha 127.
            float f = ((now + i * PERIOD / 2) % PERIOD) / (float) PERIOD;
            paint.setAlpha((int) (255 * (1 - f)));
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, min + (max - min) * f, paint);
        }
        postInvalidateOnAnimation();
    }
}
