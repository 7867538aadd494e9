/*
 * Builds a horizontal row of equal-width text tabs from a list of labels and keeps one of them
 * marked as selected. setTabTextList rebuilds the row and marks the first tab without calling any
 * listener. Each tab's click handler calls select and then every listener registered through
 * addTabSelectedListener, in the order they were added, but only when the tapped tab is not the
 * current one. The click handlers and select share the tab list and the selected index.
 */
package com.jalnono.citizencardapp.widght.changebutton;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 横排的切换标签（例如“为本人充值”“为他人充值”）；第一个标签初始选中，点击别的标签时回调其下标。
 */
public class YPKTabLayoutViewJava extends LinearLayout {

    private final List<TextView> tabs = new ArrayList<>();
    private final List<OnTabClickListener> listeners = new ArrayList<>();
    /**
     * Stays -1 until the first non-empty label list is set. A later empty list leaves the old
     * index in place, because select is not called for it.
     */
    private int selected = -1;

    public YPKTabLayoutViewJava(Context context) {
        this(context, null);
    }

    public YPKTabLayoutViewJava(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setTabTextList(List<String> textList) {
        // Clearing both the child views and the list keeps each tab's list index equal to its
        // child index. Registered listeners are kept across calls.
        removeAllViews();
        tabs.clear();
        for (int i = 0; i < textList.size(); i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(textList.get(i));
            tab.setGravity(Gravity.CENTER);
            // Ten density-independent pixels turned into real pixels; at density 3 this gives 30
            // px of top and bottom padding.
            int padding = (int) (10 * getResources().getDisplayMetrics().density);
            tab.setPadding(0, padding, 0, padding);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A repeated tap on the current tab does nothing, so listeners hear only real
                    // changes.
                    if (position != selected) {
                        select(position);
                        for (OnTabClickListener listener : listeners) {
                            listener.tabSelectedListener(position);
                        }
                    }
                }
            });
            // A width of 0 with weight 1 splits the row equally; with three tabs, each gets a
            // third of the width.
            addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            tabs.add(tab);
        }
        if (!tabs.isEmpty()) {
            // The first tab is selected directly, so no listener hears this initial choice,
            // including listeners added later.
            select(0);
        }
    }

    public void addTabSelectedListener(OnTabClickListener listener) {
        listeners.add(listener);
    }

    /**
     * Sets both the selected state and the text colour on every tab, so only the tab at position
     * is highlighted. A position outside the list highlights none.
     */
    private void select(int position) {
        selected = position;
        for (int i = 0; i < tabs.size(); i++) {
            tabs.get(i).setSelected(i == position);
            tabs.get(i).setTextColor(i == position ? Color.parseColor("#338AFB") : Color.parseColor("#666666"));
        }
    }
}
