/*
 * A Glide bitmap transformation that center-crops to the target size and then redraws the pixels
 * through a BitmapShader onto an ARGB_8888 bitmap, inside a rounded rectangle covering the whole
 * bitmap. The corner radius arrives in dp and is converted to pixels once, in the constructor.
 */
package com.jalnono.citizencardapp.utils.glide;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;

public class RoundTransform extends BitmapTransformation {


    /**
     * Holds the corner radius in pixels, after the density conversion.
     */
    private float radius = 0f;
    private Context context;

    public RoundTransform(Context context, int radius) {
        this.context = context;
        // The system display density is used rather than the Context's: radius 8 at density 3.0
        // gives 24 pixels.
        this.radius = Resources.getSystem().getDisplayMetrics().density * radius;
    }


    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // The crop first scales and trims the input to exactly outWidth by outHeight, so the
        // corners fall on the final edges.
        Bitmap bitmap = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        return roundCrop(pool, bitmap);
    }

    private Bitmap roundCrop(BitmapPool pool, Bitmap source) {
        if (source == null) return null;

        // A pooled bitmap of the same size is reused when one is available, and a new one is
        // created otherwise.
        Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(source.getWidth(), source.getHeight(),
                    Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        // CLAMP only matters outside the source bounds; the rectangle matches the source size, so
        // every pixel maps one to one.
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        RectF rectF = new RectF(0f, 0f, source.getWidth(), source.getHeight());
        // Equal x and y radii give circular corners.
        canvas.drawRoundRect(rectF, radius, radius, paint);

        return result;
    }
}
