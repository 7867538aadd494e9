/*
 * Turns a string into a black-and-white CODE_128 barcode or QR code bitmap, using ZXing to build a
 * bit matrix that is then copied pixel by pixel into an Android bitmap. createBarcode can hand its
 * bitmap to showContent, which draws the encoded text on a white strip below the bars.
 * createQRImage can hand its bitmap to addLogo, which draws a logo scaled to one fifth of the
 * code's width at its centre. Both public methods return null when encoding throws a
 * WriterException.
 */
package com.jalnono.citizencardapp.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.HashMap;
import java.util.Map;

public class QRcodeUtils {

    /**
     * 生成条形码
     *
     * @param orderTradeNo  订单号
     * @param desiredWidth  宽
     * @param desiredHeight 高
     *                      showContnt 是否展示条形码数字
     */
    public static Bitmap createBarcode(String orderTradeNo, int desiredWidth, int desiredHeight, boolean showContnt) {
        // Null or empty input returns null before any hints or writer are created.
        if (TextUtils.isEmpty(orderTradeNo)) {
            return null;
        }
        Bitmap ruseltBitmap;
        // UTF-8 is given as the character set so that non-ASCII text is encoded as UTF-8 bytes.
        Map<EncodeHintType, Object> hst = new HashMap<>();
        hst.put(EncodeHintType.CHARACTER_SET, "utf-8");
        hst.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        MultiFormatWriter writer = new MultiFormatWriter();
        try {
            // The matrix is requested at the full bitmap size, so the loops below read it one bit
            // per output pixel.
            BitMatrix matrix = writer.encode(orderTradeNo, BarcodeFormat.CODE_128, desiredWidth, desiredHeight, hst);
            // Pixels are stored row by row: for a 300-pixel width, pixel (x=5, y=2) lands at index
            // 2*300+5 = 605.
            int[] pixels = new int[desiredWidth * desiredHeight];
            for (int y = 0; y < desiredHeight; y++) {
                for (int x = 0; x < desiredWidth; x++) {
                    if (matrix.get(x, y)) {
                        // Set bits become opaque black and clear bits opaque white, so the image
                        // has no transparent areas.
                        pixels[y * desiredWidth + x] = 0xff000000;
                    } else {
                        pixels[y * desiredWidth + x] = 0xffffffff;
                    }
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(desiredWidth, desiredHeight,
                    Bitmap.Config.ARGB_8888);
            // The stride equals the width, matching the row-major layout of the pixels array.
            bitmap.setPixels(pixels, 0, desiredWidth, 0, 0, desiredWidth, desiredHeight);
            // Only when showContnt is true does the result grow by a text strip; otherwise the
            // plain barcode is returned.
            if (showContnt) {
                ruseltBitmap = showContent(bitmap, orderTradeNo);
            } else {
                ruseltBitmap = bitmap;
            }

        } catch (WriterException e) {
            // On a WriterException the stack trace is printed and null is returned, so callers
            // must handle a null bitmap.
            e.printStackTrace();
            return null;
        }
        return ruseltBitmap;
    }


    /**
     * 展示条形码内容
     */
    private static Bitmap showContent(Bitmap bitmapCode, String contnt) {
        // The guard returns null, though createBarcode never reaches it with empty text or a null
        // bitmap.
        if (TextUtils.isEmpty(contnt) || bitmapCode == null) {
            return null;
        }
        Bitmap showSpaceBitmap = null;
        Paint paint = new Paint();
        paint.setColor(Color.BLACK);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        // The text size is set before measuring, because measureText and getFontMetrics depend on
        // it.
        paint.setTextSize(20);

        int codeWidth = (int) paint.measureText(contnt);
        Paint.FontMetrics fm = paint.getFontMetrics();
        // codeHeight is the full line height from the font's top to its bottom, and it sizes both
        // the strip and the baseline.
        int codeHeight = (int) (fm.bottom - fm.top);
        // The horizontal scale stretches the measured text to the image width: a 400-pixel image
        // with text measuring 160 gives a factor of 2.5.
        paint.setTextScaleX((float) bitmapCode.getWidth() / codeWidth); // 图片宽度 / 数字宽度（浮点除法）

        // The baseline sits one line height below the barcode, leaving the space above it for the
        // glyphs.
        int showContentY = bitmapCode.getHeight() + codeHeight;
        // The new bitmap is two text lines taller than the barcode and uses ARGB_4444, unlike the
        // ARGB_8888 barcode it copies.
        showSpaceBitmap = Bitmap.createBitmap(bitmapCode.getWidth(), bitmapCode.getHeight() + codeHeight * 2,
                Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas();
        canvas.setBitmap(showSpaceBitmap);
        // Filling with white first keeps the area under the barcode from staying transparent.
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(bitmapCode, 0, 0, null);
        // Drawing starts at one tenth of the image width.
        canvas.drawText(contnt, bitmapCode.getWidth() / 10, showContentY, paint);
        canvas.save();
        canvas.restore();
        return showSpaceBitmap;
    }


    /**
     * 生成二维码
     *
     * @param content 生成码的内容
     * @param size    宽、高
     */
    public static Bitmap createQRImage(String content, int size, Bitmap logoBitmap) {
        try {
            Bitmap bitmap;
            Map<EncodeHintType, Object> hints = new HashMap<>();
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
            QRCodeWriter writer = new QRCodeWriter();

            // There is no empty-content check here, and only WriterException is caught, so any
            // other exception from the writer reaches the caller.
            BitMatrix matrix = writer.encode(content, BarcodeFormat.QR_CODE, size, size, hints);

            // The square matrix is copied into a size-by-size pixel array in the same row-major,
            // black-or-white way as the barcode.
            int[] pixels = new int[size * size];
            for (int y = 0; y < size; y++) {
                for (int x = 0; x < size; x++) {
                    if (matrix.get(x, y)) {
                        pixels[y * size + x] = 0xff000000;
                    } else {
                        pixels[y * size + x] = 0xffffffff;
                    }
                }
            }
            bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, size, 0, 0, size, size);

            //设置logo图标
            if (logoBitmap != null) {
                // With a logo, the returned bitmap is a new one from addLogo, which can be null if
                // drawing fails.
                return addLogo(bitmap, logoBitmap);
            } else {
                return bitmap;

            }
        } catch (WriterException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 在二维码中间添加Logo图案
     */
    private static Bitmap addLogo(Bitmap qrBitmap, Bitmap logoBitmap) {
        // A missing QR bitmap gives null, and a missing logo gives the QR bitmap unchanged.
        if (qrBitmap == null) return null;
        if (logoBitmap == null) return qrBitmap;
        int qrBitmapWidth = qrBitmap.getWidth();
        int qrBitmapHeight = qrBitmap.getHeight();

        int logoBitmapWidth = logoBitmap.getWidth();
        int logoBitmapHeight = logoBitmap.getHeight();

        if (qrBitmapWidth == 0 || qrBitmapHeight == 0) {
            return null;
        }
        if (logoBitmapWidth == 0 || logoBitmapHeight == 0) {
            return qrBitmap;
        }

        // logo宽度缩放为二维码宽度的1/5
        float scaleSize = (qrBitmapWidth * 1.0f / 5) / logoBitmapWidth;
        Bitmap bmp = Bitmap.createBitmap(qrBitmapWidth, qrBitmapHeight, Bitmap.Config.ARGB_8888);
        try {
            Canvas canvas = new Canvas(bmp);
            canvas.drawBitmap(qrBitmap, 0, 0, null);
            // Scaling about the centre keeps the logo centred while shrinking it. For a 500-pixel
            // code and a 200-pixel logo the factor is 100/200 = 0.5, so the logo, drawn at
            // 150..350, ends up at 200..300. The height is scaled by the same factor, so the logo
            // keeps its aspect ratio.
            canvas.scale(scaleSize, scaleSize, qrBitmapWidth / 2, qrBitmapHeight / 2);
            //将logoBimap展示到画布的中央
            canvas.drawBitmap(logoBitmap, (qrBitmapWidth - logoBitmapWidth) / 2, (qrBitmapHeight - logoBitmapHeight) / 2, null);

            canvas.save();
            canvas.restore();
        } catch (Exception e) {
            // Any drawing failure makes the method return null in place of a partial image.
            bmp = null;
            e.getStackTrace();
        }
        return bmp;
    }
}
