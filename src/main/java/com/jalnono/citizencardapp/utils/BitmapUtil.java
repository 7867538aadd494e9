package com.jalnono.citizencardapp.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

/**
 * 图片转换
 */
public class BitmapUtil {

    /**
     * 服务器返回的 Base64 照片转为 Bitmap; null when the text is empty or not an image.
     */
    public static Bitmap ElestringtoBitmap(String base64) {
        if (base64 == null || base64.length() == 0) {
            return null;
        }
        try {
            // A data-URI prefix such as "data:image/png;base64," is skipped.
            int comma = base64.indexOf("base64,");
            if (comma >= 0) {
                base64 = base64.substring(comma + 7);
            }
            byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return null;
        }
    }
}
