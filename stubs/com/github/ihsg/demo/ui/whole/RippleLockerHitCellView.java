// Stand-in for PatternLocker's demo RippleLockerHitCellView (com.github.ihsg.demo), not served by any registry: draws a
// passed cell as a filled dot inside a pale ring, in the hit colour or, for a wrong pattern, the error colour.
package com.github.ihsg.demo.ui.whole;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.github.ihsg.patternlocker.CellBean;
import com.github.ihsg.patternlocker.IHitCellView;

public class RippleLockerHitCellView implements IHitCellView {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int hitColor = 0xFF2196F3;
    private int errorColor = 0xFFF44336;

    public RippleLockerHitCellView setHitColor(int hitColor) {
        this.hitColor = hitColor;
        return this;
    }

    public RippleLockerHitCellView setErrorColor(int errorColor) {
        this.errorColor = errorColor;
        return this;
    }

    @Override
    public void draw(Canvas canvas, CellBean cellBean, boolean isError) {
        int color = isError ? errorColor : hitColor;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.argb(0x40, Color.red(color), Color.green(color), Color.blue(color)));
        canvas.drawCircle(cellBean.x, cellBean.y, cellBean.radius, paint);
        paint.setColor(color);
        canvas.drawCircle(cellBean.x, cellBean.y, cellBean.radius / 3f, paint);
    }
}
