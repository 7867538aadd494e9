// Stand-in for the com.intcreator.commmon utils library, not served by any registry: screen size.
package com.intcreator.commmon.android.util;

import android.content.res.Resources;

public final class ScreenUtils {

    private ScreenUtils() {
    }

    /** Screen width in pixels. */
    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }
}
