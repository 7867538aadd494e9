/*
 * Draws captcha-style images: a 200 x 80 bitmap on light grey with the given text spread evenly
 * across it, crossed by three random coloured lines. One lazily created shared instance serves all
 * callers, and each draw uses the instance's own Random for colours, offsets and line ends.
 */
package com.jalnono.citizencardapp.widght;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.Random;

/**
 * 图形验证码：把服务器给的验证码文字画成带干扰线的图片
 */
public class CodeUtils {

    private static final int WIDTH = 200;
    private static final int HEIGHT = 80;
    private static CodeUtils instance;
    private final Random random = new Random();

    public static synchronized CodeUtils getInstance() {
        if (instance == null) {
            instance = new CodeUtils();
        }
        return instance;
    }

    /**
     * Draws each character with a small random offset and colour on a light background, then
     * crosses the picture with a few random lines. A null code gives an empty picture.
     */
    public Bitmap createBitmap(String code) {
        Bitmap bitmap = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.rgb(0xee, 0xee, 0xee));
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(HEIGHT * 0.6f);
        String text = code == null ? "" : code;
        // Each character gets an equal slot in the width left after a 10 px margin on each side. A
        // 4-character code gives (200 - 20) / 4 = 45, so slots start at x = 10, 55, 100 and 145.
        float step = text.length() == 0 ? 0 : (WIDTH - 20f) / text.length();
        for (int i = 0; i < text.length(); i++) {
            paint.setColor(randomColor());
            paint.setFakeBoldText(random.nextBoolean());
            // Adds 0 to 5 px of jitter to the right inside the slot.
            float x = 10 + i * step + random.nextInt(6);
            // The baseline sits at 56 px (0.7 of the height), moved by -5 to +4 px.
            float y = HEIGHT * 0.7f + random.nextInt(10) - 5;
            canvas.drawText(String.valueOf(text.charAt(i)), x, y, paint);
        }
        paint.setStrokeWidth(2);
        for (int i = 0; i < 3; i++) {
            paint.setColor(randomColor());
            canvas.drawLine(random.nextInt(WIDTH), random.nextInt(HEIGHT), random.nextInt(WIDTH), random.nextInt(HEIGHT), paint);
        }
        return bitmap;
    }

    private int randomColor() {
        // Each channel stays below 160, which keeps colours darker than the #eeeeee background.
        return Color.rgb(random.nextInt(160), random.nextInt(160), random.nextInt(160));
    }
}
