/*
 * A Glide bitmap transformation that center-crops to the target size and then blurs, with
 * RenderScript's ScriptIntrinsicBlur at radius 25, a copy scaled to half that size. Its output is
 * half the requested dimensions, so displayBacground follows it with CenterCrop to scale back up.
 * The Context is kept only to create a RenderScript instance on each call.
 */
package com.jalnono.citizencardapp.utils.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import java.security.MessageDigest;

public class GlideBlurTransformation extends CenterCrop {
    private Context context;

    public GlideBlurTransformation(Context context) {
        this.context = context;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap bitmap = super.transform(pool, toTransform, outWidth, outHeight);

        // 25 is the largest radius ScriptIntrinsicBlur accepts, and blurring at half size spreads
        // it over twice the width of the final picture. For example, outWidth 401 becomes (int)
        // 200.5 = 200.
        return blurBitmap(context, bitmap, 25f, (int) (outWidth * 0.5), (int) (outHeight * 0.5));
    }

    public Bitmap blurBitmap(Context context, Bitmap image, float blurRadius, int width, int height) {

        // The false filter flag uses nearest-neighbour sampling for the downscale.
        Bitmap scaleBitmap = Bitmap.createScaledBitmap(image, width, height, false);
        Bitmap inputBitmap = Bitmap.createBitmap(scaleBitmap);

        // A new RenderScript context and script are created on every call and destroyed at the
        // end, so nothing is shared between transforms.
        RenderScript rs = RenderScript.create(context);
        ScriptIntrinsicBlur theIntrinsic = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
        Allocation tmpIn = Allocation.createFromBitmap(rs, scaleBitmap);
        Allocation tmpOut = Allocation.createFromBitmap(rs, inputBitmap);
        if (Build.VERSION.SDK_INT >= 17)
            theIntrinsic.setRadius(blurRadius);
        theIntrinsic.setInput(tmpIn);
        // The blurred pixels of scaleBitmap go into tmpOut, and copyTo moves them into
        // inputBitmap, which is returned.
        theIntrinsic.forEach(tmpOut);
        tmpOut.copyTo(inputBitmap);
        tmpIn.destroy();
        tmpOut.destroy();
        theIntrinsic.destroy();
        rs.destroy();
        return inputBitmap;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {

    }
}
