// Stand-in for PatternLocker (com.github.ihsg.patternlocker), not served by any registry: a 3x3 grid of cells; a touch
// drawn over it passes cells (each at most once), linked by a line, and OnPatternChangeListener is told the indices
// (0-8, row by row). drawPattern(...) feeds a pattern as a drawing would, for a caller with no touch screen.
package com.github.ihsg.patternlocker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class PatternLockerView extends View {

    private static final int FREEZE_DURATION = 1000;

    private final List<CellBean> cells = new ArrayList<>();
    private final List<Integer> hitIndexList = new ArrayList<>();
    private final Paint normalPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int linkColor = 0xFF2196F3;
    private final int errorColor = 0xFFF44336;
    private IHitCellView hitCellView;
    private OnPatternChangeListener listener;
    private boolean isError;
    /**
     * There is no setter, so a finished pattern always clears FREEZE_DURATION ms after release.
     * The library lets both enableAutoClean and the freeze time be set.
     */
    private boolean enableAutoClean = true;
    private float touchX = -1;
    private float touchY = -1;

    private final Runnable clearRunnable = new Runnable() {
        @Override
        public void run() {
            clearHitState();
        }
    };

    public PatternLockerView(Context context) {
        this(context, null);
    }

    public PatternLockerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        normalPaint.setStyle(Paint.Style.STROKE);
        normalPaint.setStrokeWidth(density);
        normalPaint.setColor(Color.LTGRAY);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(2 * density);
    }

    public void setHitCellView(IHitCellView hitCellView) {
        this.hitCellView = hitCellView;
        postInvalidate();
    }

    public void setOnPatternChangedListener(OnPatternChangeListener listener) {
        this.listener = listener;
    }

    /** Shows the drawn pattern as wrong (true) or right (false). */
    public void updateStatus(boolean isError) {
        this.isError = isError;
        postInvalidate();
    }

    /** Clears the drawn pattern and its error state. */
    public void clearHitState() {
        removeCallbacks(clearRunnable);
        synchronized (hitIndexList) {
            hitIndexList.clear();
            for (CellBean cell : cells) {
                cell.isHit = false;
            }
        }
        isError = false;
        touchX = touchY = -1;
        postInvalidate();
        if (listener != null) {
            listener.onClear(this);
        }
    }

    /** Draws the pattern given by cell indices (0-8, row by row) from first touch to release, as a finger would. */
    public void drawPattern(List<Integer> cellIndices) {
        ensureCells(getWidth() > 0 ? getWidth() : 300, getHeight() > 0 ? getHeight() : 300);
        startPattern();
        for (Integer index : cellIndices) {
            if (index != null && index >= 0 && index < cells.size() && hit(cells.get(index)) && listener != null) {
                listener.onChange(this, new ArrayList<>(hitIndexList));
            }
        }
        endPattern();
    }

    private void startPattern() {
        removeCallbacks(clearRunnable);
        synchronized (hitIndexList) {
            hitIndexList.clear();
            for (CellBean cell : cells) {
                cell.isHit = false;
            }
        }
        isError = false;
        if (listener != null) {
            listener.onStart(this);
        }
    }

    private void endPattern() {
        touchX = touchY = -1;
        invalidate();
        if (!hitIndexList.isEmpty()) {
            if (listener != null) {
                listener.onComplete(this, new ArrayList<>(hitIndexList));
            }
            if (enableAutoClean) {
                postDelayed(clearRunnable, FREEZE_DURATION);
            }
        }
    }

    /** Marks the cell hit; false when it was hit already. */
    private boolean hit(CellBean cell) {
        synchronized (hitIndexList) {
            if (cell.isHit) {
                return false;
            }
            cell.isHit = true;
            hitIndexList.add(cell.id);
        }
        invalidate();
        return true;
    }

    private void ensureCells(int width, int height) {
        float size = Math.min(width, height);
        float unit = size / 8f;
        float left = (width - size) / 2f;
        float top = (height - size) / 2f;
        if (!cells.isEmpty() && cells.get(0).radius == unit) {
            return;
        }
        List<Integer> hits = new ArrayList<>(hitIndexList);
        cells.clear();
        for (int i = 0; i < 9; i++) {
            int row = i / 3;
            int col = i % 3;
            CellBean cell = new CellBean(i, left + (col * 3 + 1) * unit, top + (row * 3 + 1) * unit, unit);
            cell.isHit = hits.contains(i);
            cells.add(cell);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        ensureCells(w, h);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        int size = Math.min(width, height);
        if (size == 0) {
            size = Math.max(width, height);
        }
        setMeasuredDimension(size, size);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        ensureCells(getWidth(), getHeight());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startPattern();
                hitAt(event.getX(), event.getY());
                return true;
            case MotionEvent.ACTION_MOVE:
                hitAt(event.getX(), event.getY());
                return true;
            case MotionEvent.ACTION_UP:
                hitAt(event.getX(), event.getY());
                endPattern();
                return true;
            case MotionEvent.ACTION_CANCEL:
                endPattern();
                return true;
            default:
                return true;
        }
    }

    private void hitAt(float x, float y) {
        touchX = x;
        touchY = y;
        for (CellBean cell : cells) {
            if (cell.contains(x, y) && hit(cell)) {
                if (listener != null) {
                    listener.onChange(this, new ArrayList<>(hitIndexList));
                }
                break;
            }
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        ensureCells(getWidth(), getHeight());
        List<Integer> hits;
        synchronized (hitIndexList) {
            hits = new ArrayList<>(hitIndexList);
        }
        linePaint.setColor(isError ? errorColor : linkColor);
        for (int i = 1; i < hits.size(); i++) {
            CellBean from = cells.get(hits.get(i - 1));
            CellBean to = cells.get(hits.get(i));
            canvas.drawLine(from.x, from.y, to.x, to.y, linePaint);
        }
        if (!hits.isEmpty() && touchX >= 0) {
            CellBean last = cells.get(hits.get(hits.size() - 1));
            canvas.drawLine(last.x, last.y, touchX, touchY, linePaint);
        }
        // Unhit cells are always a grey ring here, and with no hit-cell view set, hit cells look
        // the same. The library draws unhit cells through a settable normal-cell view and falls
        // back to a default hit-cell view.
        for (CellBean cell : cells) {
            if (hits.contains(cell.id) && hitCellView != null) {
                hitCellView.draw(canvas, cell, isError);
            } else {
                canvas.drawCircle(cell.x, cell.y, cell.radius, normalPaint);
            }
        }
    }
}
