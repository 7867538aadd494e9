/*
 * Draws a QR code into an ARGB bitmap and can paint a logo over its centre. The text is encoded as
 * UTF-8 with a one-module margin, copied pixel by pixel into an opaque black-and-white image, and
 * then covered by the logo when one is given. The method returns null both for empty content and
 * when encoding fails.
 */
package com.jalnono.citizencardapp.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.HashMap;
import java.util.Map;

/**
 * 带 logo 的二维码（乘车码、电子社保卡、图书馆码）
 */
public class NewQRcodeUtils {

    /**
     * type 1 is the long bus-code payload, drawn with error correction M so the code stays coarse
     * enough to scan; type 2 (short codes) uses H. The logo, when given, covers the middle fifth.
     * Null for empty content.
     */
    public static Bitmap createImage2(int type, String content, int width, int height, Bitmap logo) {
        if (content == null || content.length() == 0) {
            return null;
        }
        try {
            Map<EncodeHintType, Object> hints = new HashMap<>();
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            hints.put(EncodeHintType.ERROR_CORRECTION, type == 1 ? ErrorCorrectionLevel.M : ErrorCorrectionLevel.H);
            hints.put(EncodeHintType.MARGIN, 1);
            // Modules are read with matrix.get(x, y) for x below width and y below height only, so
            // the picture is exactly width × height.
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    pixels[y * width + x] = matrix.get(x, y) ? 0xff000000 : 0xffffffff;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            // A logo of zero width is skipped, because the scale below would divide by zero and
            // become infinite.
            if (logo == null || logo.getWidth() == 0) {
                return bitmap;
            }
            // The QR image is copied into a second bitmap, and the logo is painted over the copy.
            Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(result);
            canvas.drawBitmap(bitmap, 0, 0, null);
            // For example, a 500 px code with a 200 px logo gives 500 / 5 / 200 = 0.5, so the logo
            // is drawn 100 px wide.
            float scale = width * 1.0f / 5 / logo.getWidth();
            canvas.scale(scale, scale, width / 2f, height / 2f);
            // The canvas is scaled around its centre, so a logo drawn centred at full size stays
            // centred. In the example it is drawn from 150 to 350 and ends up spanning 200 to 300.
            canvas.drawBitmap(logo, (width - logo.getWidth()) / 2f, (height - logo.getHeight()) / 2f, null);
            return result;
        } catch (WriterException e) {
            e.printStackTrace();
            return null;
        }
    }
}
