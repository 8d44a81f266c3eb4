// Stand-in for the indicator library's ColorBar (not served): a bar of one colour, height in px, under the selected
// tab; its width is the tab's unless set.
package com.shizhefei.view.indicator.slidebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

public class ColorBar {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int height;
    private int width;

    public ColorBar(Context context, int color, int height) {
        paint.setColor(color);
        this.height = height;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void draw(Canvas canvas, int left, int right, int bottom) {
        int w = width > 0 ? width : right - left, x = (left + right - w) / 2;
        canvas.drawRect(x, bottom - height, x + w, bottom, paint);
    }
}
