// Stand-in for czxing (me.devilsen.czxing), not served by any registry: draws the scan box (border, corners, scan line)
// and the notice text over the camera area.
package me.devilsen.czxing.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.List;

public class ScanBoxView extends View {

    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint cornerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int boxTopOffset;
    private String scanNoticeText = "";
    private boolean flashLightIconVisible = true;

    public ScanBoxView(Context context) {
        this(context, null);
    }

    public ScanBoxView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(Color.WHITE);
        cornerPaint.setStyle(Paint.Style.STROKE);
        cornerPaint.setStrokeWidth(4 * density);
        cornerPaint.setColor(Color.GREEN);
        linePaint.setColor(Color.GREEN);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(14 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setBoxTopOffset(int offset) {
        boxTopOffset = offset;
        invalidate();
    }

    public void setBorderColor(int color) {
        borderPaint.setColor(color);
        invalidate();
    }

    public void setCornerColor(int color) {
        cornerPaint.setColor(color);
        invalidate();
    }

    /**
     * czxing fills the scan line with a gradient of these colors. This stub paints one solid
     * color, the middle entry: for three colors, index 1 is used.
     */
    public void setScanLineColor(List<Integer> colors) {
        if (colors != null && !colors.isEmpty()) {
            linePaint.setColor(colors.get(colors.size() / 2));
            invalidate();
        }
    }

    public void setScanNoticeText(String text) {
        scanNoticeText = text == null ? "" : text;
        invalidate();
    }

    public void invisibleFlashLightIcon() {
        flashLightIconVisible = false;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth(), getHeight()) * 0.6f;
        float left = (getWidth() - size) / 2f;
        float top = (getHeight() - size) / 2f + boxTopOffset;
        float corner = size / 10f;
        canvas.drawRect(left, top, left + size, top + size, borderPaint);
        canvas.drawLine(left, top, left + corner, top, cornerPaint);
        canvas.drawLine(left, top, left, top + corner, cornerPaint);
        canvas.drawLine(left + size, top, left + size - corner, top, cornerPaint);
        canvas.drawLine(left + size, top, left + size, top + corner, cornerPaint);
        canvas.drawLine(left, top + size, left + corner, top + size, cornerPaint);
        canvas.drawLine(left, top + size, left, top + size - corner, cornerPaint);
        canvas.drawLine(left + size, top + size, left + size - corner, top + size, cornerPaint);
        canvas.drawLine(left + size, top + size, left + size, top + size - corner, cornerPaint);
        // The scan line stays fixed across the middle of the box, whereas czxing animates it down
        // the box.
        canvas.drawLine(left, top + size / 2f, left + size, top + size / 2f, linePaint);
        canvas.drawText(scanNoticeText, getWidth() / 2f, top + size + textPaint.getTextSize() * 2, textPaint);
        if (flashLightIconVisible) {
            // czxing draws a flashlight icon here. This stub draws only a circle outline.
            canvas.drawCircle(getWidth() / 2f, top + size - corner, corner / 3f, borderPaint);
        }
    }
}
