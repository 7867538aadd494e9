/*
 * A RecyclerView subclass with no behaviour of its own. Both constructors pass straight to
 * RecyclerView, and the two-argument one lets it be inflated from XML.
 */
package com.jalnono.citizencardapp.widght.linkage.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 联动列表（首页旧版布局的右侧资讯列表）
 */
public class LinkageRecyclerView extends RecyclerView {

    public LinkageRecyclerView(Context context) {
        super(context);
    }

    public LinkageRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
