/*
 * Recharge amount tile whose label toggles between a selected and a default colour and background;
 * label is null until a subclass binds it.
 */
package com.jalnono.citizencardapp.ui.view;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.just.library.R;

public class RechargeItemView extends LinearLayout {

    protected TextView label;

    public RechargeItemView(Context context) {
        super(context);
    }

    public void applySelected() {
        label.setTextColor(this.getResources().getColor(R.color.white));
        label.setBackgroundResource(R.drawable.recharge_item_selected);
    }

    public void setItemView(Integer p_amount) {
        // The Integer unboxes to int, so TextView.setText(int) treats it as a string resource id;
        // a null argument throws NullPointerException.
        label.setText(p_amount);
    }

    public void setToDefault() {
        label.setTextColor(this.getResources().getColor(R.color.ui_theme_blue));
        label.setBackgroundResource(R.drawable.recharge_item_normal);
    }
}
