package com.velmetix.bjh.common.view;

import android.content.Context;

/** The picture carousel of ImageCarouselLayout under the name its screens use. */
public class ShopImageCarouselLayout extends ImageCarouselLayout {
    public ShopImageCarouselLayout(Context context) {
        super(context);
    }

    public interface ImageCycleViewListener extends ImageCarouselLayout.ImageCycleViewListener {
    }
}
