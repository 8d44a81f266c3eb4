/*
 * Clips an image view to an oval by setting its outline, not by reworking the bitmap. A square
 * view therefore shows as a circle, while a wider or taller view shows as an ellipse.
 */
package com.velmetix.bjh.common.view;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.appcompat.widget.AppCompatImageView;

/** Image view clipped to a circle (head pictures, dots). */
public class RoundImageView extends AppCompatImageView {
    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // The oval is built from the view's current width and height, so it always fills
                // the bounds.
                outline.setOval(0, 0, view.getWidth(), view.getHeight());
            }
        });
        // Without this call the outline would only shape shadows, and the image would stay
        // rectangular.
        setClipToOutline(true);
    }
}
