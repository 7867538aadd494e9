/*
 * AppCompatTextView subclass with only the two standard constructors and no scrolling or other
 * behaviour of its own.
 */
package com.jalnono.citizencardapp.widght;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 公告栏文字（首页旧版布局中的一行滚动公告）
 */
public class AutoVerticalScrollTextView extends AppCompatTextView {

    public AutoVerticalScrollTextView(Context context) {
        super(context);
    }

    public AutoVerticalScrollTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
