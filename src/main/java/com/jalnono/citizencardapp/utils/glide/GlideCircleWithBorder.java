/*
 * Crops the image to a circle with Glide's circleCrop, then strokes a ring of the border colour
 * just inside its edge. equals, hashCode and updateDiskCacheKey all depend on the same pair (pixel
 * border width, colour). This lets Glide's memory and disk caches keep transformations with
 * different borders apart.
 */
package com.jalnono.citizencardapp.utils.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide 圆形图片，外加一圈 borderWidth（dp）宽的边框
 */
public class GlideCircleWithBorder extends BitmapTransformation {
    /**
     * Fixed class-name bytes mixed into the disk cache key, so this transformation's entries
     * differ from other transformations' entries.
     */
    private static final byte[] ID = "com.jalnono.citizencardapp.utils.glide.GlideCircleWithBorder".getBytes(Charset.forName("UTF-8"));

    private final float borderWidth;
    private final int borderColor;

    public GlideCircleWithBorder(Context context, int borderWidth, int borderColor) {
        // The dp width is converted to pixels once here, e.g. 2 dp at density 3 gives 6 px.
        // Instances built at different densities therefore compare unequal.
        this.borderWidth = borderWidth * context.getResources().getDisplayMetrics().density;
        this.borderColor = borderColor;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap circle = TransformationUtils.circleCrop(pool, toTransform, outWidth, outHeight);
        // A zero or negative width returns the plain circle.
        if (borderWidth <= 0) {
            return circle;
        }
        // The ring is drawn in place on the bitmap that circleCrop returned.
        Canvas canvas = new Canvas(circle);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(borderWidth);
        paint.setColor(borderColor);
        // The stroke is centred on the path, so half its width is subtracted. A 100 px image with
        // a 6 px border gives radius 47, a ring spanning 44–50 that ends at the edge.
        float radius = Math.min(circle.getWidth(), circle.getHeight()) / 2f - borderWidth / 2;
        canvas.drawCircle(circle.getWidth() / 2f, circle.getHeight() / 2f, radius, paint);
        return circle;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GlideCircleWithBorder
                && ((GlideCircleWithBorder) o).borderWidth == borderWidth
                && ((GlideCircleWithBorder) o).borderColor == borderColor;
    }

    @Override
    public int hashCode() {
        return (GlideCircleWithBorder.class.getName() + borderWidth + borderColor).hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID);
        messageDigest.update((borderWidth + "," + borderColor).getBytes(Charset.forName("UTF-8")));
    }
}
