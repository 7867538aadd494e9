/*
 * Shows a single text tag in infoView, which must be assigned before setItemView is called,
 * because this class never sets it.
 */
package com.jalnono.citizencardapp.ui.view;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

public class PhoneInfoItemView extends LinearLayout {
    protected TextView infoView;

    public PhoneInfoItemView(Context context) {
        super(context);
    }

    public void setItemView(final String tag) {
        infoView.setText(tag);
    }

}
