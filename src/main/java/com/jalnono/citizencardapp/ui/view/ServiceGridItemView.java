/*
 * Grid cell with an icon and a label, both given as resource ids: p_image becomes the icon's
 * background, p_desc the label's string.
 */
package com.jalnono.citizencardapp.ui.view;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class ServiceGridItemView extends RelativeLayout {

    protected ImageView icon;
    protected TextView label;

    public ServiceGridItemView(Context context) {
        super(context);
    }

    public void setItemView(Integer p_image, Integer p_desc) {
        icon.setBackgroundResource(p_image);
        label.setText(p_desc);
    }

}
