package com.jalnono.citizencardapp.netpoint;

import android.content.Context;
import android.widget.PopupWindow;

/**
 * Drop-down window of the filter lists; its content, size and listeners are set by the caller.
 */
public class ServicePopWindow extends PopupWindow {

    public ServicePopWindow(Context context) {
        super(context);
    }
}
