/*
 * Item decoration that reserves a gap under each row and paints a horizontal bar into it with one
 * shared Paint. getItemOffsets makes the gap and onDraw fills it, and both read mLineHeight, so
 * they stay the same height.
 */
package com.jalnono.citizencardapp.widght;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnono.citizencardapp.R;

/**
 * 列表分割线：每一项下方画一条横线
 */
public class RecyclerViewDivider extends RecyclerView.ItemDecoration {

    private Context mContext;
    private Paint mPaint;
    /**
     * Line height in pixels; 1 px until setLineHeight is called.
     */
    private int mLineHeight = 1;

    public RecyclerViewDivider(Context context) {
        this.mContext = context;
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setStyle(Paint.Style.FILL);
        // The default colour comes from R.color.separator until setLineColor changes it.
        mPaint.setColor(ContextCompat.getColor(context, R.color.separator));
    }

    public void setLineHeight(int lineHeight) {
        this.mLineHeight = lineHeight;
    }

    /**
     * @param colorRes a colour resource id, e.g. R.color.bg_color
     */
    public void setLineColor(int colorRes) {
        mPaint.setColor(ContextCompat.getColor(mContext, colorRes));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Every item, the last one included, gets the bottom gap.
        outRect.set(0, 0, 0, mLineHeight);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // The bar spans the list's inner width, between its left and right padding.
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The bar starts below the child's bottom margin. A child ending at 300 px with an 8
            // px margin gets a bar from 308 to 309 px at the default height.
            int top = child.getBottom() + params.bottomMargin;
            c.drawRect(left, top, right, top + mLineHeight, mPaint);
        }
    }
}
