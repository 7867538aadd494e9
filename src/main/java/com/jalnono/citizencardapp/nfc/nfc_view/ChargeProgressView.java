/*
 * Draws a horizontal step indicator: a line through evenly spaced circles, each with a label below
 * it. The one current step gets the checked color and an outer ring. The constructor reads colors
 * and sizes from styled attributes, falling back to defaults, and onMeasure picks the view size.
 * onDraw lays out progressNum cells from the measured width. setProgress moves the 1-based current
 * step and redraws.
 */
package com.jalnono.citizencardapp.nfc.nfc_view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.utils.DisplayUtil;

public class ChargeProgressView extends View {

    /**
     * 灰色（未完成的）的颜色
     */
    private int originalColor;

    /**
     * 完成的颜色
     */
    private int checkedColor;

    /**
     * 线高度
     */
    private int lineHeight;

    /**
     * 圆半径
     */
    private int radius;
    /**
     * 所有进度数目
     */
    private int progressNum;
    /**
     * 文字距离圆的间距
     */
    private int textTopPadding;
    /**
     * 灰色（未完成的）笔
     */
    private Paint originalPaint;

    /**
     * 完成和当前的笔
     */
    private Paint borderPaint;

    /**
     * Stroke width of the current-step ring, 2dp in pixels; it is also added to the gap between
     * the circles and the labels.
     */
    private int borderWidth;

    /**
     * onDraw reads one label per step, so the array needs at least progressNum entries.
     */
    private String[] mDatas = {"查余额", "选金额", "支付", "充值"};

    /**
     * 当前进度
     */
    private int curProgress = 2;

    /**
     * 文字笔
     */
    private Paint textPaint;

    public ChargeProgressView(Context context) {
        this(context, null);
    }


    public ChargeProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChargeProgressView(Context context, AttributeSet attrs,
                              int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Attributes are read by their position in the styleable array, and each getter falls back
        // to its default when the attribute is unset.
        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.ChargeProgressView, defStyleAttr, 0);

        //灰色（未完成）颜色
        originalColor = a.getColor(3, ContextCompat.getColor(context, R.color.nfc_charge_warning));

        //已完成的颜色
        checkedColor = a.getColor(0, ContextCompat.getColor(context, R.color.color_008BFF));

        //线高度
        lineHeight = a.getDimensionPixelSize(1, (int) TypedValue
                .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1,
                        getResources().getDisplayMetrics()));

        radius = a.getDimensionPixelSize(2, (int) TypedValue
                .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5,
                        getResources().getDisplayMetrics()));

        // Number of steps, 4 by default, which matches the four default labels.
        progressNum = a.getInteger(4, 4);

        // 标题距离圆下方的padding值
        textTopPadding = a.getDimensionPixelSize(5, (int) TypedValue
                .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5,
                        getResources().getDisplayMetrics()));

        a.recycle();

        //初始化灰色（未完成的）笔
        originalPaint = new Paint();
        originalPaint.setAntiAlias(true);
        originalPaint.setDither(true);
        originalPaint.setColor(originalColor);

        //初始化边框笔
        borderPaint = new Paint();
        borderWidth = (int) TypedValue
                .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2,
                        getResources().getDisplayMetrics());
        borderPaint.setStrokeWidth(borderWidth);
        borderPaint.setAntiAlias(true);
        borderPaint.setDither(true);
        borderPaint.setColor(ContextCompat.getColor(context, R.color.D5E4F8));
        borderPaint.setStyle(Paint.Style.STROKE);
        //初始化文字笔
        textPaint = new TextPaint();
        textPaint.setAntiAlias(true);
        textPaint.setDither(true);
        textPaint.setColor(originalColor);
        textPaint.setTextSize((int) TypedValue
                .applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
                        getResources().getDisplayMetrics()));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);

        // For wrap_content (AT_MOST) the view takes the full screen width and a height of 80dp;
        // otherwise it uses the spec size.
        int width = widthMode == MeasureSpec.AT_MOST ? DisplayUtil.getScreenWidth(getContext()) : widthSize;
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int height = heightMode == MeasureSpec.AT_MOST ? (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 80, getResources().getDisplayMetrics()) : heightSize;

        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {

        //圆心y
        int centerY = getMeasuredHeight() / 2;
        //每一个圆的直接和间距之间的距离为1份，计算一份占比
        int widthCell = (getMeasuredWidth() / progressNum) / 2;

        // Each cell is half a step wide, and circle i sits at cell 2i+1. With a width of 1080 and
        // 4 steps, widthCell is 135 and the centers fall at 135, 405, 675 and 945.
        float startX = widthCell;
        float startY = centerY;
        // The line runs from the first circle center to the last, from 135 to 945 in that example.
        float stopX = widthCell * (progressNum * 2 - 1);
        float stopY = centerY;

        // The color is reset because the previous frame may have left the checked color on this
        // paint.
        originalPaint.setColor(originalColor);
        canvas.drawLine(startX, startY, stopX, stopY, originalPaint);

        for (int i = 0; i < progressNum; i++) {
            String text = mDatas[i];
            float textWidth = textPaint.measureText(text);

            Paint.FontMetricsInt fm = textPaint.getFontMetricsInt();
            // curProgress is 1-based, so the default of 2 marks i == 1, the second step.
            if (i + 1 == curProgress) {
                originalPaint.setColor(checkedColor);
                // The ring is drawn before the filled circle of the same radius, so the fill
                // covers the inner half of the stroke and only the outer half shows.
                canvas.drawCircle(widthCell * (2 * i + 1), centerY, radius, borderPaint);

                textPaint.setColor(checkedColor);
            } else {
                originalPaint.setColor(originalColor);
                textPaint.setColor(originalColor);
            }
            //计算baseline
            int baseline = centerY + radius + borderWidth + textTopPadding - fm.top;
            // fm.top is negative, so subtracting it moves the baseline down until the top of the
            // text sits textTopPadding below the ring. The x offset centers each label on its
            // circle.
            canvas.drawText(text, widthCell * (2 * i + 1) - textWidth / 2, baseline, textPaint);
            canvas.drawCircle(widthCell * (2 * i + 1), centerY, radius, originalPaint);
        }

    }

    /**
     * Negative input throws. Values above progressNum are clamped to it and 0 becomes 1, so 7 with
     * four steps marks step 4.
     */
    public void setProgress(int progress) {
        if (progress < 0) {
            throw new RuntimeException("progress 不能小于0");
        }
        if (progress > progressNum) {
            curProgress = progressNum;
        } else if (progress == 0) {
            curProgress = 1;
        } else {
            curProgress = progress;
        }
        invalidate();
    }

    /**
     * The array length must equal progressNum or a RuntimeException is thrown. Nothing is
     * invalidated here, so the new labels appear on the next draw.
     */
    public void setData(String[] strings) {
        mDatas = strings;
        if (mDatas.length != progressNum) {
            throw new RuntimeException("strings与progressNum数据不匹配");
        }
    }

}
