// Stand-in for xUtils 2 (com.lidroid.xutils): its log helper under the ProGuard names the code calls (a = debug,
// c = info, a(boolean) switches the debug lines on or off; on by default).
package com.lidroid.xutils.util;

import android.util.Log;

public class LogUtils {

    private static final String TAG = "xUtils";
    private static volatile boolean debug = true;

    public static void a(boolean enabled) {
        debug = enabled;
    }

    public static void a(String msg) {
        if (debug) {
            Log.d(TAG, String.valueOf(msg));
        }
    }

    public static void c(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }
}
