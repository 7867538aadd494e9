/*
 * Icon-and-label cell for the pop-up grid. setItemView takes resource ids that are unboxed, so
 * neither may be null. The fields are bound by HomePopGridItemView_.
 */
package com.jalnono.citizencardapp.ui.view;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class HomePopGridItemView extends RelativeLayout {
    protected ImageView iconView;

    protected TextView labelView;

    public HomePopGridItemView(Context context) {
        super(context);
    }

    public void setItemView(Integer iconId, Integer labelId) {
        iconView.setBackgroundResource(iconId);
        labelView.setText(labelId);
    }
}
