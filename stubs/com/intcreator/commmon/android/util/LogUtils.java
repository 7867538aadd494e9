// Stand-in for the com.intcreator.commmon utils library, not served by any registry: logging.
package com.intcreator.commmon.android.util;

import android.util.Log;

public final class LogUtils {

    private LogUtils() {
    }

    public static void e(String tag, Object... contents) {
        StringBuilder sb = new StringBuilder();
        for (Object content : contents) {
            sb.append(content);
        }
        Log.e(tag, sb.toString());
    }
}
