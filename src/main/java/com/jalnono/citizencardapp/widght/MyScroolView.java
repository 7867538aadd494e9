/*
 * A ScrollView subclass and a nested static RecyclerView subclass, both with only the standard
 * constructors and no overridden behaviour, so each acts like its parent class.
 */
package com.jalnono.citizencardapp.widght;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 外层滚动布局；MyRecyclerView 是放在其中的列表
 */
public class MyScroolView extends ScrollView {

    public MyScroolView(Context context) {
        super(context);
    }

    public MyScroolView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static class MyRecyclerView extends RecyclerView {

        public MyRecyclerView(Context context) {
            super(context);
        }

        public MyRecyclerView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }
    }
}
