// Stand-in for czxing (me.devilsen.czxing), not served by any registry: reads a picture file into a bitmap small enough to decode.
package me.devilsen.czxing.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public final class BitmapUtil {

    private static final int MAX_SIDE = 1080;

    private BitmapUtil() {
    }

    /** The picture at path scaled down to at most about 1080 pixels a side, or null when it can't be read. */
    public static Bitmap getDecodeAbleBitmap(String picturePath) {
        if (picturePath == null) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(picturePath, options);
        int sampleSize = 1;
        while (options.outWidth / (sampleSize * 2) >= MAX_SIDE || options.outHeight / (sampleSize * 2) >= MAX_SIDE) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(picturePath, options);
    }
}
