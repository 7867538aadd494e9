/*
 * Custom view that fills a single blue hump rising from its bottom edge, redrawn on every onDraw.
 */
package com.jalnono.citizencardapp.widght;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

public class WaveView extends View {
    private Paint wavePaint;

    public WaveView(Context context) {
        super(context);
        init();
    }

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        wavePaint = new Paint();
        wavePaint.setColor(Color.BLUE);
        wavePaint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Path wavePath = new Path();
        wavePath.moveTo(0, getHeight()); // 移动路径到第一个锚点
        // The control point 100 px above the bottom makes the curve peak 50 px up at mid-width,
        // halfway to the control point; FILL closes the path along the bottom edge.
        wavePath.quadTo(getWidth () /2, getHeight() - 100, getWidth(), getHeight()); // 绘制曲线到下一个锚点
        canvas.drawPath(wavePath, wavePaint);
    }
}
