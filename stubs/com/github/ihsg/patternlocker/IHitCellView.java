// Stand-in for PatternLocker (com.github.ihsg.patternlocker), not served by any registry: draws a cell the pattern has passed.
package com.github.ihsg.patternlocker;

import android.graphics.Canvas;

public interface IHitCellView {
    void draw(Canvas canvas, CellBean cellBean, boolean isError);
}
