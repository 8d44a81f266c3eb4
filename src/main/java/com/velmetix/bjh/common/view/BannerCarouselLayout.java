/*
 * Both constructors pass straight to ImageCarouselLayout, so the carousel, dots and timer behave
 * the same under this name.
 */
package com.velmetix.bjh.common.view;

import android.content.Context;

/** The picture carousel of ImageCarouselLayout under the name its screens use. */
public class BannerCarouselLayout extends ImageCarouselLayout {
    public BannerCarouselLayout(Context context) {
        super(context);
    }

    public BannerCarouselLayout(Context context, int type, int drawableNormal, int drawableSelect, int normalWidth, int selectWidth, int dotHeight) {
        super(context, type, drawableNormal, drawableSelect, normalWidth, selectWidth, dotHeight);
    }

    /**
     * Adds no methods, so any implementation is also an ImageCarouselLayout.ImageCycleViewListener
     * and can be passed to setImageResources.
     */
    public interface ImageCycleViewListener extends ImageCarouselLayout.ImageCycleViewListener {
    }
}
