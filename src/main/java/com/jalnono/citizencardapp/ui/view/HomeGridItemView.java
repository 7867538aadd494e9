/*
 * Home grid cell that shows an icon as a background drawable and a label from a string resource.
 * getPic and getTv expose those two views. The fields are bound by HomeGridItemView_.
 */
package com.jalnono.citizencardapp.ui.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class HomeGridItemView extends RelativeLayout {

    protected ImageView iconView;

    protected TextView labelView;

    protected LinearLayout container;

    public HomeGridItemView(Context context) {
        super(context);
    }

    public View getPic() {
        return iconView;
    }

    public View getTv() {
        return labelView;
    }

    public void setItemView(Integer iconId, Integer labelId) {
        // Both arguments are resource ids. They are unboxed, so a null value throws.
        iconView.setBackgroundResource(iconId);
        labelView.setText(labelId);
    }

}
