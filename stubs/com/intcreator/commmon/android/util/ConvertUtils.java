// Stand-in for the com.intcreator.commmon utils library, not served by any registry: unit conversion.
package com.intcreator.commmon.android.util;

import android.content.res.Resources;

public final class ConvertUtils {

    private ConvertUtils() {
    }

    public static int dp2px(float dpValue) {
        float scale = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
