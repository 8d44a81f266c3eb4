/*
 * Rounds the corners of a Glide-loaded bitmap. The dp radius given at construction is converted
 * once to pixels. transform then draws the whole source through a bitmap shader as a rounded
 * rectangle onto a same-size ARGB_8888 bitmap taken from the pool. equals, hashCode and
 * updateDiskCacheKey tie cached results to that radius.
 */
package com.velmetix.bjh.common.view;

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

import java.nio.ByteBuffer;
import java.security.MessageDigest;

/**
 * Description : 圆角矩形
 */
public class GlideRoundTransform extends BitmapTransformation {

    private final String ID = "com.bumptech.glide.transformations.FillSpace";
    /**
     * Bytes of ID in Glide's CHARSET, computed once and written first into every disk cache key.
     */
    private final byte[] ID_ByTES = ID.getBytes(CHARSET);

    //圆角半径 , 10 就是 10dp
    private final float radius ;


    public GlideRoundTransform(int dp) {
        super();
        // Converts dp to pixels with the system display density, so density 3 and dp 10 give a
        // radius of 30f.
        radius = Resources.getSystem().getDisplayMetrics().density * dp ;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap bitmap, int outWidth, int outHeight) {
        // outWidth and outHeight are not read, so the output keeps the source bitmap's own size.
        return roundCrop(pool, bitmap);
    }

    private Bitmap roundCrop(BitmapPool pool, Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }

        Bitmap result = pool.get(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        if (result == null) {
            return Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        // CLAMP tiling is enough because the drawn rectangle matches the source bounds exactly, so
        // the shader maps pixel for pixel; anti-aliasing smooths the corner curves.
        BitmapShader shader =
                new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        paint.setShader(shader);
        //一个矩形
        RectF rectF = new RectF(0f, 0f, bitmap.getWidth(), bitmap.getHeight());
        //绘制一个指定的圆角矩形。 这个矩形就把图像资源不变形的情况下完整的显示出来
        canvas.drawRoundRect(rectF, radius, radius, paint);
        return result;
    }



    @Override
    public boolean equals(Object o) {
        if (o instanceof GlideRoundTransform) {
            GlideRoundTransform other = (GlideRoundTransform) o;
            return radius == other.radius ;
        }
        return false;
    }


    @Override
    public int hashCode() {
        // The hash comes from the fixed ID alone, so every instance hashes the same; this stays
        // consistent with equals, which compares radius.
        return ID.hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The key is the ID bytes followed by the radius cast to int as four big-endian bytes, so
        // 30f writes 0, 0, 0, 30.
        messageDigest.update(ID_ByTES);
        // 更新磁盘存储的 缓存key ，
        messageDigest.update(ByteBuffer.allocate(4).putInt((int)radius ).array());
    }
}
