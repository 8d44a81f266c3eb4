/*
 * Glide calls transform with the target size. The bitmap is first scaled by TransformationUtils,
 * then painted through a BitmapShader into a fresh pool bitmap, so only the rounded shape is
 * drawn. key joins every constructor value and drives the disk cache key, equals and hashCode, so
 * two instances with the same settings share cached results.
 */
package com.velnetro.common_base.weight;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;

/**
 * Glide transformation: crops (CENTER_CROP) or fits (CENTER_INSIDE) the image, then rounds all or only the top
 * corners by radius dp, inset by margin px.
 */
public class RoundedCornersTransformation2 extends BitmapTransformation {
    public enum CornerType {ALL, TOP}

    public enum ScaleType {CENTER_CROP, CENTER_INSIDE}

    /**
     * radius is in dp and is converted with the system density at draw time; margin is already in
     * pixels.
     */
    private final int radius, margin;
    private final CornerType cornerType;
    private final ScaleType scaleType;

    public RoundedCornersTransformation2(int radius, int margin, CornerType cornerType, ScaleType scaleType) {
        this.radius = radius;
        this.margin = margin;
        this.cornerType = cornerType;
        this.scaleType = scaleType;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap src = scaleType == ScaleType.CENTER_CROP ? TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight)
                : TransformationUtils.centerInside(pool, toTransform, outWidth, outHeight);
        int w = src.getWidth(), h = src.getHeight();
        // The output keeps the scaled bitmap's size, which under CENTER_INSIDE can be smaller than
        // outWidth by outHeight.
        Bitmap out = pool.get(w, h, Bitmap.Config.ARGB_8888);
        out.setHasAlpha(true);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(src, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        Canvas canvas = new Canvas(out);
        // With density 2, a radius of 4 dp becomes 8 px.
        float r = radius * Resources.getSystem().getDisplayMetrics().density;
        canvas.drawRoundRect(new RectF(margin, margin, w - margin, h - margin), r, r, paint);
        // For TOP, this second rectangle repaints everything below r, squaring the bottom corners
        // while the top ones stay rounded.
        if (cornerType == CornerType.TOP) canvas.drawRect(margin, margin + r, w - margin, h - margin, paint);
        return out;
    }

    private String key() {
        // The comma keeps radius and margin apart: 1 and 23 give "1,23", while 12 and 3 give
        // "12,3".
        return getClass().getName() + radius + "," + margin + cornerType + scaleType;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(key().getBytes(CHARSET));
    }

    @Override
    public boolean equals(Object o) {
        // Two transformations with the same settings compare equal, which lets Glide match them in
        // its memory cache.
        return o instanceof RoundedCornersTransformation2 && ((RoundedCornersTransformation2) o).key().equals(key());
    }

    @Override
    public int hashCode() {
        return key().hashCode();
    }
}
