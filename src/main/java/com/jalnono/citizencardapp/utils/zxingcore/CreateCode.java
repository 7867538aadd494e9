/*
 * Builds QR code bitmaps with ZXing and can put a logo at their centre. generateBitmap encodes
 * text as a UTF-8 QR matrix and turns each module into one pixel. addLogo copies an existing code
 * into a new bitmap and halves the logo's scale until it fits before drawing it centred.
 */
package com.jalnono.citizencardapp.utils.zxingcore;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.HashMap;
import java.util.Map;

public class CreateCode {

    /**
     * Returns a new ARGB bitmap; neither input bitmap is drawn on.
     */
    public static Bitmap addLogo(Bitmap qrBitmap, Bitmap logoBitmap) {
        int qrBitmapWidth = qrBitmap.getWidth();
        int qrBitmapHeight = qrBitmap.getHeight();
        int logoBitmapWidth = logoBitmap.getWidth();
        int logoBitmapHeight = logoBitmap.getHeight();
        Bitmap blankBitmap = Bitmap.createBitmap(qrBitmapWidth,qrBitmapHeight,Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(blankBitmap);
        canvas.drawBitmap(qrBitmap, 0, 0, null);
        canvas.save();
        float sx = 1;
        //如果logo大小超过二维码的五分之一，就按照合适的比例把logo缩小到五分之一
        while (logoBitmapWidth / sx > qrBitmapWidth / 5 || logoBitmapHeight / sx > qrBitmapHeight / 5) {
            sx *= 2;
        }
                /*
                    计算默认二维码正中心的位置
                 */
        canvas.scale(1 / sx, 1 / sx, qrBitmapWidth / 2, qrBitmapHeight / 2);
        // The logo is placed at its unscaled centred position, and the scale around the bitmap
        // centre shrinks it in place, so it stays centred.
        canvas.drawBitmap(logoBitmap, (qrBitmapWidth - logoBitmapWidth) / 2, (qrBitmapHeight - logoBitmapHeight) / 2, null);
        // Undoes the scale so that the returned bitmap's canvas state is back to its saved form.
        canvas.restore();
        return blankBitmap;
    }

    public static Bitmap generateBitmap(String content, int width, int height) {
        QRCodeWriter qrCodeWriter = new QRCodeWriter();
        Map<EncodeHintType, String> hints = new HashMap<EncodeHintType, String>();
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");//设置“UTF-8”，防止中文乱码
        try {
            // A WriterException is caught below and the method returns null, so callers have to
            // handle null.
            BitMatrix encode = qrCodeWriter.encode(content, BarcodeFormat.QR_CODE, width, height, hints);
            // Row-major layout: module (j, i) goes to index i * width + j, so with width 200, row
            // 3 and column 5 it lands at 605.
            int[] pixels = new int[width * height];
            for (int i = 0; i < height; i++) {
                for (int j = 0; j < width; j++) {
                    if (encode.get(j, i)) {
                        // RGB_565 has no alpha, so 0x00000000 shows as black and the unset modules
                        // become white.
                        pixels[i * width + j] = 0x00000000;
                    } else {
                        pixels[i * width + j] = 0xffffffff;
                    }
                }
            }
            return Bitmap.createBitmap(pixels, 0, width, width, height, Bitmap.Config.RGB_565);
        } catch (WriterException e) {
            e.printStackTrace();
        }
        return null;
    }
}
