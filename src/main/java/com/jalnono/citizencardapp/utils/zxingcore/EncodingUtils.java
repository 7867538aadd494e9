/*
 * Renders a string as a ZXing QR code bitmap and can stamp a logo over its centre. createQRCode
 * encodes the content into a BitMatrix. It maps each module to the colour from codeColor or to
 * opaque white, then passes the bitmap to addLogo when a logo is given. An encoding failure
 * returns null.
 */
package com.jalnono.citizencardapp.utils.zxingcore;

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
 * 生成二维码（付款码、市民码、工作证）
 */
public class EncodingUtils {

    /**
     * Draws content as a QR code of widthPix x heightPix in the colour that colorCode names
     * ("00" green, "01" yellow, "02" red; anything else black), with an optional logo in the
     * middle. Null for empty content.
     */
    public static Bitmap createQRCode(String content, int widthPix, int heightPix, Bitmap logoBm, String colorCode) {
        if (content == null || content.length() == 0) {
            return null;
        }
        try {
            Map<EncodeHintType, Object> hints = new HashMap<>();
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            // Level H error correction lets the code still scan with part of its middle covered by
            // the logo.
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
            // A margin of one module keeps the quiet zone around the code narrow.
            hints.put(EncodeHintType.MARGIN, 1);
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, widthPix, heightPix, hints);
            int color = codeColor(colorCode);
            // One ARGB int per pixel, row by row, so pixel (x, y) is at y * widthPix + x. For
            // example, (3, 2) in a 100-wide code is index 203.
            int[] pixels = new int[widthPix * heightPix];
            for (int y = 0; y < heightPix; y++) {
                for (int x = 0; x < widthPix; x++) {
                    // Dark modules take the chosen colour and light ones become opaque white.
                    pixels[y * widthPix + x] = matrix.get(x, y) ? color : 0xffffffff;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(widthPix, heightPix, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, widthPix, 0, 0, widthPix, heightPix);
            return logoBm == null ? bitmap : addLogo(bitmap, logoBm);
        } catch (WriterException e) {
            e.printStackTrace();
            return null;
        }
    }

    private static int codeColor(String colorCode) {
        if ("00".equals(colorCode)) {
            return 0xff2ba245;
        } else if ("01".equals(colorCode)) {
            return 0xfff5a623;
        } else if ("02".equals(colorCode)) {
            return 0xffe02020;
        }
        return 0xff000000;
    }

    /**
     * The logo is scaled to a fifth of the code's width and drawn in its centre.
     */
    static Bitmap addLogo(Bitmap src, Bitmap logo) {
        int srcWidth = src.getWidth();
        int srcHeight = src.getHeight();
        int logoWidth = logo.getWidth();
        int logoHeight = logo.getHeight();
        // A zero-sized logo would make the float scale below infinite, so the plain code is
        // returned instead.
        if (logoWidth == 0 || logoHeight == 0) {
            return src;
        }
        // Makes the logo a fifth of the code's width. A 500 px code and a 200 px logo give 500 / 5
        // / 200 = 0.5, so the logo is drawn 100 px wide. Its height uses the same factor, which
        // keeps its aspect ratio.
        float scale = srcWidth * 1.0f / 5 / logoWidth;
        Bitmap bitmap = Bitmap.createBitmap(srcWidth, srcHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawBitmap(src, 0, 0, null);
        // Scaling about the canvas centre, then drawing the unscaled logo centred at its own size,
        // leaves the scaled logo centred on the code.
        canvas.scale(scale, scale, srcWidth / 2f, srcHeight / 2f);
        canvas.drawBitmap(logo, (srcWidth - logoWidth) / 2f, (srcHeight - logoHeight) / 2f, null);
        return bitmap;
    }
}
