package com.jalnono.citizencardapp.utils.log;

import android.util.Log;

/**
 * 日志工具类
 */
public class LogUtils {

    /**
     * A null message is logged as the text "null", so callers may pass values straight through.
     */
    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
