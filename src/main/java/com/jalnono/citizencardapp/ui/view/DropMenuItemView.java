/*
 * Drop-down menu row with one label whose background marks selection: ui_divider when checked,
 * white when not. labelText is bound by DropMenuItemView_.
 */
package com.jalnono.citizencardapp.ui.view;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.just.library.R;

public class DropMenuItemView extends LinearLayout {

    protected TextView labelText;

    public DropMenuItemView(Context context) {
        super(context);

    }

    public void setUnchecked() {
        labelText.setBackgroundResource(R.color.white);
    }

    public void setCheckItem() {
        labelText.setBackgroundResource(R.color.ui_divider);
    }

    public void setItemView(String label) {
        labelText.setText(label);
    }
}
