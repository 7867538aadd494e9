// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), not served by any registry: the classic text footer.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;

public class ClassicsFooter extends LinearLayout implements RefreshFooter {

    private static final String[] TEXTS = {"上拉加载更多", "上拉加载更多", "释放立即加载", "正在加载...", "加载完成"};

    protected TextView mTitleText;
    protected int mDrawableSize;

    public ClassicsFooter(Context context) {
        this(context, null);
    }

    public ClassicsFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        setPadding(0, pad, 0, pad);
        mTitleText = new TextView(context);
        mTitleText.setText(TEXTS[0]);
        addView(mTitleText);
    }

    public TextView getTitleText() {
        return mTitleText;
    }

    /** Size in dp of the arrow/progress drawable beside the text (this footer draws text only). */
    public ClassicsFooter setDrawableSize(float dp) {
        // Only stored and never read; in the library this sets the size of the arrow and progress
        // images.
        mDrawableSize = (int) (dp * getResources().getDisplayMetrics().density);
        return this;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onStateChanged(int state) {
        mTitleText.setText(TEXTS[state]);
    }

    @Override
    public void setPrimaryColors(int... colors) {
        if (colors.length > 0) {
            setBackgroundColor(colors[0]);
        }
        if (colors.length > 1) {
            mTitleText.setTextColor(colors[1]);
        }
    }
}
