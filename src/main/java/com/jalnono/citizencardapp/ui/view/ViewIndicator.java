/*
 * Bottom tab bar of four tabs built in code, each an icon above a text. A click on a tab other
 * than the current one informs the listener, then setIndicator greys the old tab and highlights
 * the new one. The tab array and current index are static, so all instances share them and
 * setIndicator acts on the tabs of the most recently built instance.
 */
package com.jalnono.citizencardapp.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.jalnono.citizencardapp.R;

public class ViewIndicator extends LinearLayout implements View.OnClickListener {

    /**
     * Text colours for unselected and selected tabs; setIndicator switches between them.
     */
    private static final int grayColor = Color.argb(0x5C,0x80, 0x80, 0X80);
    private static final int highlightColor = Color.argb(0x64,0x2a, 0xa4, 0XFC);
    /**
     * Shared by all instances and rebuilt by each initTabs; null until a two-argument constructor
     * runs, so setIndicator before that throws NullPointerException.
     */
    private static View[] tabs;
    /**
     * Index of the highlighted tab; reset by each two-argument construction.
     */
    private static int currentIndex;
    private int initialIndex = 0;
    /**
     * While null, clicks change nothing at all.
     */
    private OnIndicateListener listener;

    /**
     * Builds no tabs and leaves the static state as it was.
     */
    public ViewIndicator(Context context) {
        super(context);
    }


    public ViewIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Tab 0 is drawn highlighted in initTabs, so currentIndex must start at 0 to match.
        currentIndex = initialIndex;
        this.setOrientation(HORIZONTAL);
        initTabs();
    }

    /**
     * The group and both children get weight 1, so the tabs share the bar's spare width; the tags
     * let setIndicator find the icon and text later with findViewWithTag.
     */
    private View createTab(int icon, int text, int defaultColor,
            String iconTag, String textTag) {
        LinearLayout groupLayout = new LinearLayout(getContext());
        groupLayout.setOrientation(LinearLayout.VERTICAL);
        groupLayout.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        groupLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        groupLayout.setBackgroundResource(R.drawable.tab_group_bg);

        ImageView imageView = new ImageView(getContext());
        imageView.setTag(iconTag);
        LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT, 1);
        // Margins are in pixels: 10 above the icon, 3 below.
        imageParams.setMargins(0, 10, 0, 3);
        imageView.setLayoutParams(imageParams);
        imageView.setImageResource(icon);

        TextView textView = new TextView(getContext());
        textView.setTag(textTag);
        textView.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        textView.setTextColor(defaultColor);
        // Size is in scaled pixels, so it follows the user's font-size setting.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        textView.setText(text);

        groupLayout.addView(imageView);
        groupLayout.addView(textView);
        return groupLayout;
    }

    private void initTabs() {
        tabs = new View[4];

        tabs[0] = createTab(R.drawable.tab_home_selected,
                R.string.tab_label_home, highlightColor, "icon_tag_0",
                "text_tag_0");
        // Replaces the tab_group_bg background createTab set.
        tabs[0].setBackgroundResource(R.drawable.tab_item_bg);
        // The Integer tag is the tab's index, which onClick reads back.
        tabs[0].setTag(0);
        tabs[0].setOnClickListener(this);
        this.addView(tabs[0]);

        tabs[1] = createTab(R.drawable.tab_service_gray,
                R.string.tab_label_service, grayColor, "icon_tag_1",
                "text_tag_1");
        tabs[1].setBackgroundResource(R.drawable.tab_item_bg);
        tabs[1].setTag(1);
        tabs[1].setOnClickListener(this);
        this.addView(tabs[1]);

        tabs[2] = createTab(R.drawable.tab_nearby_gray,
                R.string.tab_label_nearby, grayColor, "icon_tag_2",
                "text_tag_2");
        tabs[2].setBackgroundResource(R.drawable.tab_item_bg);
        tabs[2].setTag(2);
        tabs[2].setOnClickListener(this);
        this.addView(tabs[2]);

        tabs[3] = createTab(R.drawable.tab_mine_gray,
                R.string.tab_label_mine, grayColor, "icon_tag_3",
                "text_tag_3");
        tabs[3].setBackgroundResource(R.drawable.tab_item_bg);
        tabs[3].setTag(3);
        tabs[3].setOnClickListener(this);
        this.addView(tabs[3]);
    }

    /**
     * Static, and acts on the shared tabs. E.g. from 0 to 2: tab 0 gets tab_home_normal and grey
     * text, tab 2 gets tab_nearby_selected and the highlight colour, currentIndex becomes 2. An
     * index outside 0 to 3 highlights nothing but is still stored.
     */
    public static void setIndicator(int index) {
        // Reset the previously selected tab, then highlight the new one
        switch (currentIndex) {
        case 0:
            ((ImageView) tabs[currentIndex].findViewWithTag("icon_tag_0"))
                    .setImageResource(R.drawable.tab_home_normal);
            ((TextView) tabs[currentIndex].findViewWithTag("text_tag_0"))
                    .setTextColor(grayColor);
            break;
        case 1:
            ((ImageView) tabs[currentIndex].findViewWithTag("icon_tag_1"))
                    .setImageResource(R.drawable.tab_service_normal);
            ((TextView) tabs[currentIndex].findViewWithTag("text_tag_1"))
                    .setTextColor(grayColor);
            break;
        case 2:
            ((ImageView) tabs[currentIndex].findViewWithTag("icon_tag_2"))
                    .setImageResource(R.drawable.tab_nearby_normal);
            ((TextView) tabs[currentIndex].findViewWithTag("text_tag_2"))
                    .setTextColor(grayColor);
            break;
        case 3:
            ((ImageView) tabs[currentIndex].findViewWithTag("icon_tag_3"))
                    .setImageResource(R.drawable.tab_mine_normal);
            ((TextView) tabs[currentIndex].findViewWithTag("text_tag_3"))
                    .setTextColor(grayColor);
            break;
        }

        switch (index) {
        case 0:
            ((ImageView) tabs[index].findViewWithTag("icon_tag_0"))
                    .setImageResource(R.drawable.tab_home_selected);
            ((TextView) tabs[index].findViewWithTag("text_tag_0"))
                    .setTextColor(highlightColor);
            break;
        case 1:
            ((ImageView) tabs[index].findViewWithTag("icon_tag_1"))
                    .setImageResource(R.drawable.tab_service_selected);
            ((TextView) tabs[index].findViewWithTag("text_tag_1"))
                    .setTextColor(highlightColor);
            break;
        case 2:
            ((ImageView) tabs[index].findViewWithTag("icon_tag_2"))
                    .setImageResource(R.drawable.tab_nearby_selected);
            ((TextView) tabs[index].findViewWithTag("text_tag_2"))
                    .setTextColor(highlightColor);
            break;
        case 3:
            ((ImageView) tabs[index].findViewWithTag("icon_tag_3"))
                    .setImageResource(R.drawable.tab_mine_selected);
            ((TextView) tabs[index].findViewWithTag("text_tag_3"))
                    .setTextColor(highlightColor);
            break;
        }

        // Must follow both switches, since the first one reads the old value.
        currentIndex = index;
    }

    @Override
    public void onClick(View v) {
        // The listener hears of the click before the bar changes, so during onIndicate
        // currentIndex still holds the old tab; clicking the current tab does nothing.
        if (listener != null) {
            // Only the four tabs carry this listener, so the tag is one of 0 to 3.
            int position = (Integer) v.getTag();
            switch (position) {
            case 0:
                if (currentIndex != 0) {
                    listener.onIndicate(v, 0);
                    setIndicator(0);
                }
                break;
            case 1:
                if (currentIndex != 1) {
                    listener.onIndicate(v, 1);
                    setIndicator(1);
                }
                break;
            case 2:
                if (currentIndex != 2) {
                    listener.onIndicate(v, 2);
                    setIndicator(2);
                }
                break;
            case 3:
                if (currentIndex != 3) {
                    listener.onIndicate(v, 3);
                    setIndicator(3);
                }
                break;
            }
        }
    }

    public void setOnIndicateListener(OnIndicateListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the clicked tab view and its index, only when that index differs from the current
     * one.
     */
    public interface OnIndicateListener {
        public void onIndicate(View v, int which);
    }
}
