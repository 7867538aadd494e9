/*
 * Encodes a string as a QR code with ZXing and copies the module matrix into a 400×400 ARGB
 * bitmap, with set modules black and all others white.
 */
package com.jalnono.zxing.encoding;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.HashMap;
import java.util.Map;

/**
 * 生成二维码图片
 */
public class Create2DCode {

    /**
     * 边长，像素
     */
    private static final int SIZE = 400;

    public static Bitmap createQRCode(String content) throws WriterException {
        Map<EncodeHintType, Object> hints = new HashMap<EncodeHintType, Object>();
        // UTF-8 lets non-ASCII text such as Chinese be encoded. A margin of 1 module gives a
        // narrower quiet zone than ZXing's default.
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.MARGIN, 1);
        // A WriterException, for example when the content is too long for a QR code, goes straight
        // to the caller.
        BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, SIZE, SIZE, hints);
        // The size is read back from the matrix instead of assuming SIZE, so the pixel array
        // always matches the matrix.
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Row-major index: with a width of 400, pixel x=5, y=2 lands at 2*400+5 = 805.
                pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // The stride equals the width because rows are packed with no gaps.
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }
}
