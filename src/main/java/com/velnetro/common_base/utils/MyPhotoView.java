package com.velnetro.common_base.utils;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image view of a zoomable photo page.
 */
public class MyPhotoView extends AppCompatImageView {
    public MyPhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
