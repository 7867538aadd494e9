package com.jalnono.citizencardapp.utils;

import android.content.Context;

/**
 * dp 与 px 转换
 */
public class DipUtils {

    /**
     * Rounds to the nearest pixel, e.g. 10dp at density 3.0 gives 30px.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public static int dp2px(Context context, int dpValue) {
        return dip2px(context, (float) dpValue);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
