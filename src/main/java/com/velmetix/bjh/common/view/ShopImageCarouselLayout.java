package com.velmetix.bjh.common.view;

import android.content.Context;

import java.util.List;

/** The picture carousel of ImageCarouselLayout under the name its screens use. */
public class ShopImageCarouselLayout extends ImageCarouselLayout {
    public ShopImageCarouselLayout(Context context) {
        super(context);
    }

    /** As setImageResources(urls, listener); without auto-play the pictures stay until the caller starts the timer. */
    public void setImageResources(List<String> imageUrls, ImageCycleViewListener listener, boolean isNeedAutoPlay) {
        setImageResources(imageUrls, listener);
        if (!isNeedAutoPlay) stopImageTimerTask();
    }

    public interface ImageCycleViewListener extends ImageCarouselLayout.ImageCycleViewListener {
    }
}
