/*
 * LinearLayout that strips the left, top and right system-window insets before default handling,
 * so any system padding it applies comes only from the bottom inset. Both the older
 * fitSystemWindows path and the newer onApplyWindowInsets path are overridden, covering either
 * dispatch route.
 */
package com.velmetix.bjh.common;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.view.WindowInsets;
import android.widget.LinearLayout;

import androidx.annotation.RequiresApi;

public class CustomLinearLayout extends LinearLayout {
    public CustomLinearLayout(Context context) {
        super(context);
    }

    public CustomLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public CustomLinearLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * 清除左、上、右方向的系统窗口边距，只保留底部边距。
     */
    @Override
    protected boolean fitSystemWindows(Rect rect) {
        // Below KitKat the rect reaches the default handling unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            rect.left = 0;
            rect.top = 0;
            rect.right = 0;
        }
        return super.fitSystemWindows(rect);
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT_WATCH)
    @Override
    public WindowInsets onApplyWindowInsets(WindowInsets insets) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // E.g. insets of (0, 72, 0, 48) become (0, 0, 0, 48) before the default handling sees
            // them.
            return super.onApplyWindowInsets(insets.replaceSystemWindowInsets(0, 0,
                    0, insets.getSystemWindowInsetBottom()));
        } else {
            // On this branch the insets are returned untouched without calling the superclass.
            return insets;
        }
    }
}
